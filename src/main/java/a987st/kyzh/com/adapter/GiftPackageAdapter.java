/*
 * Read-only list over the gift packages it was given, one row each with the name, the content and
 * a state label taken from the style.
 */
package a987st.kyzh.com.adapter;

import a987st.kyzh.com.bean.GiftPackageBean;
import a987st.kyzh.com.util.CPResourceUtil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The gift packages of the game: name, content and whether one can be claimed (style "3": none left). */
public class GiftPackageAdapter extends BaseAdapter {
    private final Context context;
    private final List<GiftPackageBean> list;

    public GiftPackageAdapter(Context context, List<GiftPackageBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled one is passed in; all three texts are set on
        // every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    CPResourceUtil.getLayoutId(context, "bjkyzh_item_giftpackage"), parent, false);
        }
        GiftPackageBean bean = list.get(position);
        ((TextView) convertView.findViewById(CPResourceUtil.getId(context, "tv_gift_name"))).setText(bean.getName());
        ((TextView) convertView.findViewById(CPResourceUtil.getId(context, "tv_gift_content"))).setText(bean.getContent());
        ((TextView) convertView.findViewById(CPResourceUtil.getId(context, "tv_gift_state"))).setText(
                "3".equals(bean.getStyle()) ? "已领完" : "2".equals(bean.getStyle()) ? "查看" : "领取");
        return convertView;
    }
}
