/*
 * Asks OrderApi for the records of the session id extra. On success each OrderBean becomes one
 * text line in the ListView; on the empty callback the list is hidden and the empty text is shown.
 * Only the callback decides which of the two views is visible, so until it arrives both stay as
 * the layout sets them.
 */
package a987st.kyzh.com.activites;

import a987st.kyzh.com.base.Bjkyzh_BaseActivity;
import a987st.kyzh.com.bean.OrderBean;
import a987st.kyzh.com.callback.Bjkyzh_OrderCallBack;
import a987st.kyzh.com.network.OrderApi;
import a987st.kyzh.com.util.CPResourceUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The player's recharge records (OrderApi, for the "sessionid" extra), or a word when there are none. */
public class RechargeRecordAcitivy extends Bjkyzh_BaseActivity {
    private RechargeRecordAcitivy activity;
    private ListView listView;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(CPResourceUtil.getLayoutId(activity, "bjkyzh_act_recharge_record"));
        initTitleBar("充值记录");
        listView = (ListView) findViewById(CPResourceUtil.getId(activity, "lv_record"));
        emptyText = (TextView) findViewById(CPResourceUtil.getId(activity, "tv_empty"));
        // The session id extra is passed as read, null when missing.
        OrderApi.getOrderTracking(activity, getIntent().getStringExtra("sessionid"), new Bjkyzh_OrderCallBack() {
            @Override
            public void OrderTrackingSuccess(List<OrderBean> orders) {
                List<String> lines = new ArrayList<>();
                for (OrderBean order : orders) {
                    // Each line is the order id, the money after ￥, a status word in which only
                    // status "1" counts as paid, then the time on a second line. For example,
                    // "A1", "6", "1" gives "A1  ￥6" plus the paid word.
                    lines.add(order.getOrderid() + "  ￥" + order.getMoney() + "  "
                            + ("1".equals(order.getStatus()) ? "已支付" : "未支付") + "\n" + order.getTime());
                }
                // This ArrayAdapter constructor takes only a layout, so bjkyzh_item_record must be
                // a TextView layout.
                listView.setAdapter(new ArrayAdapter<>(activity,
                        CPResourceUtil.getLayoutId(activity, "bjkyzh_item_record"), lines));
                emptyText.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }

            @Override
            public void OrderTrackingEmpty(String msg) {
                // The message is not shown; the empty view keeps the text its layout gives it.
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
            }
        });
    }
}
