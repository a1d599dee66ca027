/*
 * Registers an ordinary account by posting the user name, password, guest member id and app id to
 * ApiUrls.ACCOUNT_REGISTER_URL through OkHttpUtils, then reads the JSON reply into a flat string
 * map. The caller hears back in two ways. A transport failure goes to the callback's
 * registerError, while a parsed reply is sorted by its code field. Only code 1 calls
 * registerSuccess, passing the account name and password the server sends back. Codes 0 and 2 to 6
 * show the server's message as a short toast and call nothing on the callback.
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
 * 描述：普通账号注册
 * 传递参数：user_name String 用户名
 * passwd String 用户密码
 * member_id String 游客id
 * appid String 游戏号
 * 返回信息：code String 状态码（1 成功）
 * message String 提示信息
 * data JSON 账号返回数据
 * ——user_name String 账号
 * ——password String 密码
 */

public class AccountRegisterApi {
    /**
     * Returns at once, because the request runs asynchronously and its result arrives later in the
     * StringCallback below. The activity is used only as the context for the toasts.
     */
    public static void accountRegister(Activity activity, String user_name, String passwd, String member_id, String appid, final Bjkyzh_UserRegisterCallBack callback) {
        OkHttpUtils.post()
                .url(ApiUrls.ACCOUNT_REGISTER_URL)
                .addParams("user_name", user_name)
                .addParams("passwd", passwd)
                .addParams("member_id", member_id)
                .addParams("appid", appid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped here, so the caller gets only this fixed
                        // message and cannot tell one kind of transport error from another.
                        callback.registerError("联网失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The reply is a JSON object holding code, message and data. Nested
                        // objects come out of this map as strings, which is why data is parsed a
                        // second time below.
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        // Codes 0 and 2 to 6 are non-success codes whose text is only toasted. A
                        // code outside 0 to 6 falls through every branch and gives the caller no
                        // callback at all.
                        if (code.equals("0")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (code.equals("1")) {
                            String message = map.get("message");
                            String data = map.get("data");
                            // The message is toasted before the callback runs, so the user sees
                            // the server's text on success too.
                            ToastUtil.showShort(activity, message);
                            // data is itself a JSON object holding user_name and password. For
                            // example, {"user_name":"u1","password":"p1"} leads to
                            // registerSuccess("u1", "p1").
                            Map<String, String> dataMap = JsonUtil.parseJsonObject(data);
                            String resultUserName = dataMap.get("user_name");
                            String resultPassword = dataMap.get("password");
                            callback.registerSuccess(resultUserName, resultPassword);
                        } else if (code.equals("2")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (code.equals("3")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (code.equals("4")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (code.equals("5")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        } else if (code.equals("6")) {
                            String message = map.get("message");
                            ToastUtil.showShort(activity, message);
                        }
                    }
                });
    }
}
