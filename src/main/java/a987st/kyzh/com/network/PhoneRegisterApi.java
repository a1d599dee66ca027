/*
 * Registers an account by phone, posting the phone number, password, guest member id, app id,
 * session id and an SMS code to ApiUrls.PHONE_REGISTER_URL. Replies are handled the same way as in
 * AccountRegisterApi. A transport failure goes to registerError with a fixed message. Code 1
 * toasts the server message and calls registerSuccess with the user name and password read from
 * the nested data object. Codes 0 and 2 to 6 only toast the message.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_UserRegisterCallBack;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 传递参数：phone String 手机号码
 * passwd String 密码
 * member_id String 游客id
 * appid String APPID
 * sessionid String 登录sessionid
 * code String 验证码
 * 返回信息：code String 状态码（1 成功）
 * message String 提示信息
 * data JSON 返回的数据包
 * ——user_name String 账号
 * ——password String 密码
 */

public class PhoneRegisterApi {
    /**
     * The code parameter is the verification code sent in the request, not the reply status. The
     * password parameter is the one the user chose.
     */
    public static void phoneRegister(final Activity activity, String phone, String password, String member_id, String appId, String sessionId, String code, final Bjkyzh_UserRegisterCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.PHONE_REGISTER_URL)
                .addParams("phone", phone)
                .addParams("passwd", password)
                .addParams("member_id", member_id)
                .addParams("appid", appId)
                .addParams("sessionid", sessionId)
                .addParams("code", code)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // As in ordinary registration, the exception is dropped and only this
                        // fixed text reaches registerError.
                        callback.registerError("联网失败！");

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        // Named resultCode so it stays distinct from the code parameter, which is
                        // still in scope inside onResponse.
                        String resultCode = map.get("code");
                        // Codes outside 0 to 6 match no branch, leaving the caller with neither a
                        // toast nor a callback.
                        if (resultCode.equals("0")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (resultCode.equals("1")) {
                            String message = map.get("message");
                            String data = map.get("data");
                            ToastUtil.showShort(activity, message);
                            // data is a JSON object held as a string, so it is parsed a second
                            // time.
                            Map<String, String> dataMap = JsonUtil.parseJsonObject(data);
                            String user_name = dataMap.get("user_name");
                            // This local password shadows the method's password parameter. From
                            // here on it holds the value the server returned.
                            String password = dataMap.get("password");
                            callback.registerSuccess(user_name, password);
                        } else if (resultCode.equals("2")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (resultCode.equals("3")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (resultCode.equals("4")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (resultCode.equals("5")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (resultCode.equals("6")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        }
                    }
                });
    }
}
