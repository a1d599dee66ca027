/*
 * Gives the current session's user an account name and password by posting the session id,
 * user_name and passwd to ApiUrls.SET_USER_URL. Code 1 passes the server message to
 * setUserSuccess. Codes 0 and 2 go to setUserError with the server message, and a transport
 * failure goes there with a fixed text.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_SetUserCallBack;
import a987st.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 描述：给用户设置账号密码
 * 传递参数：sessionid String 登录sessionid
 * user_name String 账号
 * passwd String 密码
 * 返回信息：code String 状态码（0、2 错误，1 成功）
 * message String 提示信息
 */

public class SetUserApi {
    /**
     * Returns before the server answers, and the result arrives later through the callback. The
     * activity parameter is not used.
     */
    public static void setUser(Activity activity, String sessionid, String user_name, String passwd, final Bjkyzh_SetUserCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.SET_USER_URL)
                .addParams("sessionid", sessionid)
                .addParams("user_name", user_name)
                .addParams("passwd", passwd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.setUserError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // The constant-first equals keeps a missing code from throwing. Such a
                        // reply, like any code other than 0, 1 and 2, reaches neither callback
                        // method.
                        if ("1".equals(code)) {
                            String message = map.get("message");
                            callback.setUserSuccess(message);
                        } else if ("0".equals(code)) {
                            String message = map.get("message");
                            callback.setUserError(message);
                        } else if ("2".equals(code)) {
                            String message = map.get("message");
                            callback.setUserError(message);
                        }
                    }
                });
    }
}
