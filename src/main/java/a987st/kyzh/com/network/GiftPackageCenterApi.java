/*
 * Claims one gift package by posting the session id, app id and gift id lb_id to
 * ApiUrls.GET_GIFT_PACKAGE_URL. The redeem code is taken from the reply's top-level cord_no field.
 * Every parsed reply reaches the callback: code 1 as a success carrying that code, and anything
 * else as an error carrying the server message. A transport failure only shows a toast on the
 * activity and never calls the callback.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_GetGiftPackageCenterCallBack;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.Activity;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 传递参数：sessionid String 登录sessionid
 * appid String 游戏号
 * lb_id String 礼包ID
 * 返回信息：cord_no String 礼包码
 */

public class GiftPackageCenterApi {
    public static void getGiftPackageCenter(final Activity activity, String sessionid, String appid, String lb_id, final Bjkyzh_GetGiftPackageCenterCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.GET_GIFT_PACKAGE_URL)
                .addParams("sessionid", sessionid)
                .addParams("appid", appid)
                .addParams("lb_id", lb_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(activity, "网络异常,获取失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Writes the raw reply to the error log under a fixed tag on every
                        // response.
                        Log.e("礼包数据", response);
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // message and cord_no are both read before the code check, and the branch
                        // taken below uses only one of them.
                        String message = map.get("message");
                        String cord_no = map.get("cord_no");
                        // This call has no list of known failure codes. Every code other than 1,
                        // including a missing code, goes to the error callback with the server
                        // message.
                        if ("1".equals(code)) {
                            callback.getGetGiftPackageSuccess(cord_no);
                        } else {
                            callback.getGetgiftPackageError(message);
                        }
                    }
                });
    }
}
