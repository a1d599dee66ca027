/*
 * A list of records, or a message when there are none; the recharge record screen ignores that
 * message.
 */
package a987st.kyzh.com.callback;

import a987st.kyzh.com.bean.OrderBean;

import java.util.List;

/** The player's recharge records. */
public interface Bjkyzh_OrderCallBack {
    void OrderTrackingSuccess(List<OrderBean> orders);

    void OrderTrackingEmpty(String msg);
}
