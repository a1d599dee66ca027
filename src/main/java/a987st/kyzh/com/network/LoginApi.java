/*
 * Logs a user in with an app id, credentials, a timestamp and a signature, and on success records
 * the session in three places. The account name and password go into the local account database.
 * The app id, uid and session id go into the default SharedPreferences under ApiUrls keys. The uid
 * and session id also go to both the caller's callback and the login listener held by the
 * Bjkyzh_InitSdk singleton. Codes 0 and 2 pass the reply's data field to logingError, and a
 * transport failure shows a toast and passes the exception message.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.bean.AccountNumber;
import a987st.kyzh.com.callback.LogingListenerCallBack;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.db.AccountDBDao;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.ToastUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 传递参数：appid String 游戏号
 * user_name String 用户名
 * password String 用户密码
 * time String 时间
 * sign String 签名
 * 返回信息：code String 状态码（0 失败/1 成功）
 * message String 提示信息
 * data String 数据
 * ——uid String 用户id
 * ——sessionid String 登录sessionid
 */

public class LoginApi {
    /**
     * Shared across all calls. Each login call reassigns it before sending, and the response
     * handler reads it later when the reply arrives.
     */
    private static SharedPreferences sharedPreferences;

    public static void login(final Context context, final String gameId, final String userName, final String password, Long sing_time, String sing_data, final LogingListenerCallBack callback) {
        // Built from the application context, so the stored object holds no reference to the
        // caller's own context.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // time and sign are sent exactly as given. String.valueOf renders the Long timestamp as
        // decimal text, so 12345 becomes "12345".
        OkHttpUtils.post()
                .url(ApiUrls.LOGIN_URL)
                .addParams("appid", gameId)
                .addParams("user_name", userName)
                .addParams("password", password)
                .addParams("time", String.valueOf(sing_time))
                .addParams("sign", sing_data)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShort(context, "请检查网络！");
                        // The caller receives the exception's own message, in addition to the
                        // fixed toast shown above.
                        callback.logingError(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Map<String, String> map = JsonUtil.parseJsonObject(response);
                        String code = map.get("code");
                        String message = map.get("message");
                        String data = map.get("data");
                        // The account database is opened for every parsed reply, before the code
                        // is checked.
                        AccountDBDao accountDBDao = new AccountDBDao(context);
                        accountDBDao.openDataBase();
                        if ("1".equals(code)) {
                            // Saves the credentials the caller supplied, not values read from the
                            // reply.
                            accountDBDao.insertOneData(new AccountNumber(userName, password));
                            // data is a nested JSON object held as a string, so it is parsed a
                            // second time to pull out uid and sessionid.
                            Map<String, String> dataMap = JsonUtil.parseJsonObject(data);
                            String uid = dataMap.get("uid");
                            String sessionid = dataMap.get("sessionid");
                            SharedPreferences.Editor edit = sharedPreferences.edit();
                            // 这个相当于一个重置的过程
                            edit.remove(ApiUrls.KEY_UID);
                            edit.remove(ApiUrls.KEY_SESSION_ID);
                            edit.remove(ApiUrls.KEY_APP_ID);
                            // 只有调用 commit 这个方法，sharedpreferences 里面的数据才会更新
                            edit.putString(ApiUrls.KEY_APP_ID, gameId);
                            edit.putString(ApiUrls.KEY_UID, uid);
                            edit.putString(ApiUrls.KEY_SESSION_ID, sessionid);
                            // commit writes synchronously, so the new app id, uid and session id
                            // are stored before either listener below runs.
                            edit.commit();
                            // The caller's callback is told first, then the SDK-wide login
                            // listener, both with the same uid and session id.
                            callback.logingSuccsses(uid, sessionid);
                            Bjkyzh_InitSdk.getInstance().getmLoginListener().setLoginSuccess(uid, sessionid);
                        } else if ("0".equals(code)) {
                            // On failure the text passed on comes from data, not from message.
                            callback.logingError(data);
                        } else if ("2".equals(code)) {
                            // Code 2 is handled the same way as code 0. Any other code gets no
                            // callback.
                            callback.logingError(data);
                        }
                    }
                });
    }
}
