/*
 * Fetches the gift package list for one game and session by posting sessionid and appid to
 * ApiUrls.GIFT_PACKAGE_LIST_URL. On a code 1 reply, the data array is turned into GiftPackageBean
 * objects and handed to GetGiftSuccess. A transport failure goes to GerGiftError with a fixed
 * message.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.bean.GiftPackageBean;
import a987st.kyzh.com.callback.Bjkyzh_GiftPackageCallBack;
import a987st.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 传递参数：sessionid String 登录sessionid
 * appid String 游戏号
 * 返回信息：code String 状态码（1 成功）
 * data 礼包列表
 */

public class GiftPackageApi {
    public static void getGiftPackage(final Activity activity, String sessionid, String appid, final Bjkyzh_GiftPackageCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.GIFT_PACKAGE_LIST_URL)
                .addParams("sessionid", sessionid)
                .addParams("appid", appid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.GerGiftError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Only code 1 is handled, so any other code, or a missing one, produces no
                        // callback. A caller waiting on this call cannot count on hearing back
                        // after a failed reply.
                        if ("1".equals(code)) {
                            String data = map.get("data");
                            // The anonymous TypeToken subclass keeps the generic
                            // List<GiftPackageBean> type at runtime, so Gson can build the list
                            // elements as GiftPackageBean.
                            List<GiftPackageBean> list = JsonUtil.getListFromJson(data, new TypeToken<List<GiftPackageBean>>() {
                            }.getType());
                            callback.GetGiftSuccess(list);
                        }
                    }
                });
    }
}
