/*
 * Submits a real-name check by posting the session id, name and ID card number to
 * ApiUrls.VERIFIED_URL. Code 1 passes the server message to VerifiedSuccess and code 0 passes it
 * to VeifiedError. A transport failure sends VeifiedError a fixed text, so every failure the
 * caller hears about comes through one method.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_VerifiedCallBack;
import a987st.kyzh.com.util.JsonUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 描述：身份认证
 * 传递参数：sessionid String 登录sessionid
 * name String 姓名
 * idcard String 身份证
 * 返回信息：code String 状态码（0 错误，1 成功）
 * message String 提示信息
 */

public class IdentityVerifyApi {
    /**
     * Returns immediately, and results arrive later through the callback. The activity parameter
     * is not used.
     */
    public static void verifyIdentity(Activity activity, String sessionid, String name, String idcard, final Bjkyzh_VerifiedCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.VERIFIED_URL)
                .addParams("sessionid", sessionid)
                .addParams("name", name)
                .addParams("idcard", idcard)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.VeifiedError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Codes other than 1 and 0, or a reply with no code, fall through both
                        // branches and trigger no callback.
                        if ("1".equals(code)) {
                            String message = map.get("message");
                            callback.VerifiedSuccess(message);
                        } else if ("0".equals(code)) {
                            String message = map.get("message");
                            callback.VeifiedError(message);
                        }
                    }
                });
    }
}
