/*
 * Changes the logged-in user's password by posting the session id, the old password and the new
 * password twice to ApiUrls.CHANGE_PASSWORD_URL. A transport failure and a reply with code 0 both
 * end in ChangeError, so the caller handles a single error path. Code 1 passes the server's
 * message to ChangeSuccess.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_ChangePassWordCallBack;
import a987st.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 传递参数：sessionid String 登录sessionid
 * old_passwd String 原密码
 * passwd String 新密码
 * re_passwd String 确认密码
 * 返回信息：code String 状态码（0 错误，1 成功）
 * message String 提示信息
 */

public class ChangePasswordApi {
    /**
     * Asynchronous, so the method returns before the server answers. The activity parameter plays
     * no part in the request or its handling.
     */
    public static void changePassword(final Activity activity, String sessionid, String oldPassword, String passwd, String rePasswd, final Bjkyzh_ChangePassWordCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.CHANGE_PASSWORD_URL)
                .addParams("sessionid", sessionid)
                .addParams("old_passwd", oldPassword)
                .addParams("passwd", passwd)
                .addParams("re_passwd", rePasswd)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.ChangeError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // The constant-first comparison means a reply without a code field matches
                        // neither branch instead of throwing. Any code other than 0 or 1 also gets
                        // no callback.
                        if ("0".equals(code)) {
                            String message = map.get("message");
                            callback.ChangeError(message);
                        } else if ("1".equals(code)) {
                            String message = map.get("message");
                            callback.ChangeSuccess(message);
                        }
                    }
                });
    }
}
