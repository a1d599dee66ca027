/*
 * One row per remembered account, showing the user name and a delete control. A delete removes the
 * account by name from the database, then from the list the adapter reads, redraws the list and
 * tells the listener. The list is the caller's own, so the caller sees each removal.
 */
package a987st.kyzh.com.adapter;

import a987st.kyzh.com.bean.AccountNumber;
import a987st.kyzh.com.db.AccountDBDao;
import a987st.kyzh.com.util.CPResourceUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The login screen's remembered accounts; deleting one forgets it in {@link AccountDBDao}. */
public class AccountAdapter extends BaseAdapter {
    /** Told the user name of each account deleted from the list. */
    public interface DeleteListener {
        void onDelete(String userName);
    }

    private final Context context;
    /**
     * Held as given, not copied; getCount and getView read it live.
     */
    private final List<AccountNumber> accounts;
    private final DeleteListener deleteListener;

    public AccountAdapter(Context context, List<AccountNumber> accounts, DeleteListener deleteListener) {
        this.context = context;
        this.accounts = accounts;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in. The name and the delete
        // listener are set again on every call, so a reused row acts for its new account.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(CPResourceUtil.getLayoutId(context, "bjkyzh_item_account"), parent, false);
        }
        // Read when the row is bound, so the delete acts on the name that row shows.
        final String userName = accounts.get(position).getUser_name();
        ((TextView) convertView.findViewById(CPResourceUtil.getId(context, "user_name"))).setText(userName);
        convertView.findViewById(CPResourceUtil.getId(context, "account_delete")).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each delete makes a new DAO and opens it before deleting by name.
                        AccountDBDao dao = new AccountDBDao(context);
                        dao.openDataBase();
                        dao.deleteOneData(userName);
                        // Removes by the position captured when the row was bound;
                        // notifyDataSetChanged then binds the rows again with their new positions.
                        accounts.remove(position);
                        notifyDataSetChanged();
                        // Called last, after the database and the list have changed; the listener
                        // must not be null.
                        deleteListener.onDelete(userName);
                    }
                });
        return convertView;
    }
}
