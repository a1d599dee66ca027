/*
 * Loads the profile for a uid and session by posting both to ApiUrls.USER_INFO_URL. A code 1 reply
 * yields two objects from the same data payload. The whole payload is mapped to DataBean, its
 * nested vip object is mapped to VipBean, and both are passed together to MyUserContentSuccess.
 * Every other code sends the server message to MyUserContentError, and a transport failure sends
 * it a fixed text.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.bean.DataBean;
import a987st.kyzh.com.bean.VipBean;
import a987st.kyzh.com.callback.Bjkyzh_MyUserContentCallback;
import a987st.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 描述：获取用户信息
 * 传递参数： uid String 用户ID
 * sessionid String 登录sessionid
 * 返回信息：code String 状态码（1 成功）
 * data JSON Data数据包
 * ——vip JSON vip数据包
 */

public class UserInfoApi {
    public static void getUserInfo(final Activity activity, final String uid, String sessionid, final Bjkyzh_MyUserContentCallback callback) {
        OkHttpUtils.post()
                .url(ApiUrls.USER_INFO_URL)
                .addParams("uid", uid)
                .addParams("sessionid", sessionid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.MyUserContentError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Every code other than 1, including a missing code, goes to the error
                        // branch below, so failure replies are always reported.
                        if ("1".equals(code)) {
                            String data = map.get("data");
                            // Gson fills DataBean from the whole data object, and the TypeToken
                            // supplies the target type.
                            DataBean dataBean = JsonUtil.getObjFromJson(data, new TypeToken<DataBean>() {
                            }.getType());
                            // data is parsed again as a flat map only to lift the vip object out
                            // as a string for its own conversion.
                            Map<String, String> dataMap = JsonUtil.parseJsonObject(data);
                            String vip = dataMap.get("vip");
                            VipBean vipBean = JsonUtil.getObjFromJson(vip, new TypeToken<VipBean>() {
                            }.getType());
                            callback.MyUserContentSuccess(dataBean, vipBean);
                        } else {
                            callback.MyUserContentError(map.get("message"));
                        }
                    }
                });
    }
}
