/*
 * Requests a verification code for either a phone number or an email address, posting one field to
 * ApiUrls.PHONE_CODE_URL or ApiUrls.EMAIL_CODE_URL. Both methods report through the same callback
 * type. Both read the server's text from the success field, whether the outcome is good or bad.
 * They differ in which codes they handle: the phone path treats 0, 2 and 3 as errors, while the
 * email path treats only 2 and 3 as errors. A transport failure in either path shows a toast and
 * does not call the callback.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_GetPhoneCodeCallBack;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.Activity;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 获取手机或邮箱验证码
 * 返回信息：code String 状态码（1 成功）
 * success String 提示信息
 **/

public class VerificationCodeApi {
    /**
     * Returns immediately. Code 1 calls getSuccess, and codes 0, 2 and 3 call getError, each
     * passing the text from the success field.
     */
    public static void getPhoneCode(final Activity activity, String phone, final Bjkyzh_GetPhoneCodeCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.PHONE_CODE_URL)
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(activity, "网络连接异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Codes outside 0 to 3 match no branch and are ignored.
                        if ("0".equals(code)) {
                            String success = map.get("success");
                            callback.getError(success);
                        } else if ("1".equals(code)) {
                            String success = map.get("success");
                            callback.getSuccess(success);
                        } else if ("2".equals(code)) {
                            String success = map.get("success");
                            callback.getError(success);
                        } else if ("3".equals(code)) {
                            String success = map.get("success");
                            callback.getError(success);
                        }
                    }
                });
    }

    /**
     * Same request shape as getPhoneCode, but the address is sent as the email parameter to its
     * own URL.
     */
    public static void getEmailCode(final Activity activity, String email, final Bjkyzh_GetPhoneCodeCallBack callback) {
        // Logs the address and the target URL at error level before the request is sent.
        Log.e("有没有值？", email);
        Log.e("地址：==", ApiUrls.EMAIL_CODE_URL);
        OkHttpUtils.post()
                .url(ApiUrls.EMAIL_CODE_URL)
                .addParams("email", email)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(activity, "网络连接异常！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Logs the raw reply on every response.
                        Log.e("邮箱验证码", response);
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Unlike getPhoneCode, there is no branch for code 0 here. Such a reply,
                        // or any code outside 1 to 3, reaches neither getSuccess nor getError.
                        if ("1".equals(code)) {
                            String success = map.get("success");
                            callback.getSuccess(success);
                        } else if ("2".equals(code)) {
                            String success = map.get("success");
                            callback.getError(success);
                        } else if ("3".equals(code)) {
                            String success = map.get("success");
                            callback.getError(success);
                        }
                    }
                });
    }
}
