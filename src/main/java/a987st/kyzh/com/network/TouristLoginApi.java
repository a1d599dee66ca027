/*
 * Gets guest credentials for a member id and app id by posting both to ApiUrls.TOURIST_LOGIN_URL.
 * On code 1 the nested data object is parsed for user_name and password, which go to LoginSuccess.
 * A transport failure goes to LoginError with a fixed message.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_TouristLoginCallBack;
import a987st.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 描述：游客登录
 * 传递参数：member_id String 游客id
 * appid String 游戏号
 * 返回信息：code String 状态码（1 成功）
 * data JSON 游客账号密码数据包
 * ——user_name String 账号
 * ——password String 密码
 */

public class TouristLoginApi {
    public static void touristLogin(Activity activity, String member_id, String appid, final Bjkyzh_TouristLoginCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.TOURIST_LOGIN_URL)
                .addParams("member_id", member_id)
                .addParams("appid", appid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.LoginError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Only code 1 is handled, so a failure reply of any code calls neither
                        // LoginSuccess nor LoginError.
                        if ("1".equals(code)) {
                            String data = map.get("data");
                            // data comes back as a JSON string and is parsed again. For example,
                            // {"user_name":"g1","password":"p1"} leads to LoginSuccess("g1",
                            // "p1").
                            Map<String, String> dataMap = JsonUtil.parseJsonObject(data);
                            String user_name = dataMap.get("user_name");
                            String password = dataMap.get("password");
                            callback.LoginSuccess(user_name, password);
                        }
                    }
                });
    }
}
