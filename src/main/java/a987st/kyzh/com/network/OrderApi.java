/*
 * Looks up the current session's orders by posting the session id to ApiUrls.ORDER_URL. Code 1
 * turns the reply's order array into OrderBean objects and passes them to OrderTrackingSuccess.
 * Code 0 reports OrderTrackingEmpty with the fixed word "empty". A transport failure shows a toast
 * without calling the callback.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.bean.OrderBean;
import a987st.kyzh.com.callback.Bjkyzh_OrderCallBack;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 描述：单号查询
 * 传递参数：sessionid String 登录sessionid
 * 返回信息：code String 状态码（0 暂无记录，1 有记录）
 * order Array 订单数据包
 */

public class OrderApi {
    public static void getOrderTracking(Activity activity, String sessionid, final Bjkyzh_OrderCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.ORDER_URL)
                .addParams("sessionid", sessionid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown here, so the callback never learns that the
                        // request failed.
                        ToastUtil.showShort(activity, "联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Codes other than 1 and 0 match no branch, so the caller receives nothing
                        // for them.
                        if ("1".equals(code)) {
                            String order = map.get("order");
                            // The order array arrives as a JSON string. The TypeToken subclass
                            // carries List<OrderBean> so that Gson builds each element as an
                            // OrderBean.
                            List<OrderBean> orderBeanList = JsonUtil.getListFromJson(order, new TypeToken<List<OrderBean>>() {
                            }.getType());
                            callback.OrderTrackingSuccess(orderBeanList);
                        } else if ("0".equals(code)) {
                            callback.OrderTrackingEmpty("empty");
                        }
                    }
                });
    }
}
