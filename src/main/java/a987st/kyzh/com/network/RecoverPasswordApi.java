/*
 * Asks the server to send a password-reset code to a phone by posting the number to
 * ApiUrls.RECOVER_PASSWORD_URL. The reply carries its text in a field named success for every
 * outcome, so that one field feeds both callback methods. Code 1 shows a sent-message toast and
 * calls RecoverPasswordCodeSuccess, while codes 0, 2 and 3 call RecoverPasswordCodeError. A
 * transport failure only shows a toast.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.callback.Bjkyzh_RecoverPasswordCallBack;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.app.Activity;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 传递参数：phone String 手机
 * 返回信息：code String 状态码（1 成功）
 * success String 提示信息（验证码只发到手机，由服务器在重置密码时核对）
 */

public class RecoverPasswordApi {
    public static void recoverPassword(final Activity activity, String phone, final Bjkyzh_RecoverPasswordCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.RECOVER_PASSWORD_URL)
                .addParams("phone", phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown on a transport failure. Neither callback method is
                        // called.
                        ToastUtil.showShort(activity, "联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // The success field holds the server's explanation even when the code
                        // signals an error.
                        if ("0".equals(code)) {
                            String success = map.get("success");
                            callback.RecoverPasswordCodeError(success);
                        } else if ("1".equals(code)) {
                            // This toast text is fixed in the code and is shown before the
                            // callback, whatever text the server sent.
                            ToastUtil.showShort(activity, "短信发送成功！");
                            callback.RecoverPasswordCodeSuccess(map.get("success"));
                        } else if ("2".equals(code)) {
                            String success = map.get("success");
                            callback.RecoverPasswordCodeError(success);
                        } else if ("3".equals(code)) {
                            // Any code outside 0 to 3 ends with no callback.
                            String success = map.get("success");
                            callback.RecoverPasswordCodeError(success);
                        }
                    }
                });
    }
}
