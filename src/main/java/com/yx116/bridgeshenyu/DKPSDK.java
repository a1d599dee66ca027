/*
 * Bridges the yx116 game SDK interfaces to MainSDK through one lazily created instance. Each
 * request first stores the game's callback in YX116CallBackManager, then calls MainSDK; MainSDK
 * reports to the bridge callbacks in DeepCallBackManager, which look up and invoke the stored game
 * callback. The login, logout and exit bridges are handed to MainSDK only in onCreate, while the
 * pay bridge is passed on each pay call. Shared state is the activity from the latest login, used
 * for logout, and the role from the latest setUserGameRole, which pay requires.
 */
package com.yx116.bridgeshenyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.lanritra.shenyu.bean.AuthorInfoBean;
import com.lanritra.shenyu.bean.PayOrderInfoBean;
import com.lanritra.shenyu.bean.RoleInfoBean;
import com.lanritra.shenyu.bean.UserInfoBean;
import com.lanritra.shenyu.callback.AuthCallBack;
import com.lanritra.shenyu.main.MainSDK;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;

public class DKPSDK {
    public static final String TAG = "yx116_SDK_LOG";
    private static DKPSDK instance = null;

    /**
     * Created on first call and reused afterwards; every bridge class goes through this single
     * instance, so mActivity and mRoleInfo are shared by all of them.
     */
    public static DKPSDK getInstance() {
        if (instance == null) {
            instance = new DKPSDK();
        }
        return instance;
    }


    /**
     * 授权回调
     *
     * @param authCallBack
     */
    public void auth(final Context context, final YX116InitCallBack authCallBack) {
        Log.i(TAG, "-------------------------Bridge SDKMethod loginDefault-------------------------");
        // Fills the init bean from the yx116 configuration; non-string settings are turned into
        // their string form by concatenation.
        AuthorInfoBean authorInfo = new AuthorInfoBean();
        authorInfo.setScreentype(YX116SDK.getScreenType() + "");
        authorInfo.setFullScreen(YX116SDK.getFullScreen() + "");
        authorInfo.setPid(YX116SDK.getPId());
        authorInfo.setpKey(YX116SDK.getPKey());
        authorInfo.setIntroduction(YX116SDK.getIntroduction());
        authorInfo.setSourceId(YX116SDK.getSourceId());
        authorInfo.setOther(YX116SDK.getOther());
        authorInfo.setSwitchAco(YX116SDK.getAccountSwitch() + "");
        // context must be an Activity, since it is cast here. MainSDK's code and msg are dropped,
        // so the game learns only success or failure, and authCallBack must be non-null because
        // both branches call it without a check.
        MainSDK.initSdk((Activity) context, authorInfo, new AuthCallBack() {
            @Override
            public void onsuccess(String code, String msg) {
                authCallBack.onAuthSuccess();
            }

            @Override
            public void onfail(String code, String msg) {
                authCallBack.onAuthFailed();
            }
        });
    }

    /**
     * 游戏登录
     *
     * @param loginCallBack
     */

    public void login(final Activity context, YX116LoginCallBack loginCallBack) {
        Log.i(TAG, "-------------------------Bridge SDKMethod loginDefault-------------------------");
        // The game callback is stored before MainSDK starts, so the result MainSDK sends to
        // DeepCallBackManager's login bridge finds it; a later login call replaces it and only the
        // latest caller hears the result.
        YX116CallBackManager.getIncetance().setLoginCallBack(loginCallBack);
        // Kept for logoutAccount, which passes this activity to MainSDK.logout; it stays null
        // until a login has run.
        mActivity = context;
        MainSDK.checkAndLogin(context);
    }

    /**
     * Same steps as login.
     */
    public void loginDefault(Activity context, YX116LoginCallBack loginCallBack) {
        Log.i(TAG, "-------------------------Bridge SDKMethod loginDefault-------------------------");
        YX116CallBackManager.getIncetance().setLoginCallBack(loginCallBack);
        mActivity = context;
        MainSDK.checkAndLogin(context);
    }

    private Activity mActivity;

    public void pay(final Activity context, YX116PayParams payParams, final YX116PayCallBack payCallBack) {
        Log.i(TAG, "-------------------------Bridge SDKMethod pay-------------------------");
        // Stored first because MainSDK reports the payment to DeepCallBackManager's pay bridge,
        // which forwards to whatever pay callback is stored at that moment. The username check
        // below uses TextUtils.equals, under which two nulls count as equal.
        YX116CallBackManager.getIncetance().setPayCallBack(payCallBack);
        // Only the account MainSDK reports as logged in may pay. On a mismatch the game gets
        // onPayCancel and MainSDK is not called.
        if (!TextUtils.equals(payParams.getUsername(), getUserName())) {
            Toast.makeText(context, "用户信息不正确，请退出游戏重新登录!(username)", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
            return;
        }
        PayOrderInfoBean payInfo = new PayOrderInfoBean();
        // The amount's string form is parsed as a float, e.g. 6 gives 6.0f; a form that is not a
        // number throws NumberFormatException and no pay callback is invoked.
        payInfo.setAmount(Float.parseFloat(payParams.getAmount() + ""));
        payInfo.setProductName(payParams.getProductname());
        payInfo.setProductDesc(payParams.getProductDesc());
        // Quantity, product id, exchange rate, currency name and player level are fixed values
        // here, not taken from payParams.
        payInfo.setProductSum(1);
        payInfo.setProductId("1");
        payInfo.setExchangeRate(0);
        payInfo.setCurrencyName("");
        payInfo.setServerNum(payParams.getGameServerId());
        payInfo.setServerName(payParams.getGameServerName());
        payInfo.setPlayerCode(payParams.getRolenid());
        payInfo.setPlayerName(payParams.getRolename());
        payInfo.setPlayerLevel("0");
        payInfo.setOrder(payParams.getOrderid());
        payInfo.setExtra(payParams.getExtra());
        payInfo.setUserName(payParams.getUsername());
        // mRoleInfo is set only by setUserGameRole. Without a reported role a toast is shown, the
        // game gets onPayCancel and MainSDK.pay is not called.
        if (mRoleInfo == null) {
            Toast.makeText(context, "角色信息缺失！", Toast.LENGTH_SHORT).show();
            if (payCallBack != null) {
                payCallBack.onPayCancel();
            }
        } else {
            // The pay bridge is read from DeepCallBackManager on every call, so replacing it there
            // takes effect on the next payment.
            MainSDK.pay(context, payInfo, mRoleInfo, DeepCallBackManager.getIncetance().getPayCallBack());
        }
    }

    /**
     * Uses the activity saved by the last login; if none ran, MainSDK.logout receives null. The
     * result arrives at the logout bridge registered in onCreate.
     */
    public void logoutAccount() {
        Log.i(TAG, "-------------------------Bridge SDKMethod logoutAccount-------------------------");
        MainSDK.logout(mActivity);
    }


    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        Log.i(TAG, "-------------------------Bridge SDKMethod registerLogoutCallBack-------------------------");
        // Stored for DeepCallBackManager's logout bridge, which forwards success and failure to
        // it; a new registration replaces the old one.
        YX116CallBackManager.getIncetance().setLogoutCallBack(logoutCallBack);
    }


    public void showFloatView(Activity context) {
        MainSDK.showFloatView(context);
    }


    public void closeFloatView(Activity context) {
        MainSDK.closeFloatView(context);
    }

    /**
     * Static and replaced whole on each setUserGameRole call; pay refuses to proceed while it is
     * null, so a role must be reported before the first payment.
     */
    private static RoleInfoBean mRoleInfo;

    /**
     * @param context
     * @param userName
     * @param serviceId   服务器ID
     * @param serviceName 服务名
     * @param rolename    角色名
     * @param roleId      角色ID
     * @param roleLevel   角色等级
     */
    public void setUserGameRole(Context context, String userName, String serviceId, String serviceName, String rolename, String roleId, int roleLevel) {
        Log.i(TAG, "-------------------------Bridge SDKMethod setUserGameRole-------------------------");
        // A new bean is built on each call so the next payment uses the latest reported role; role
        // type is fixed at 1.
        mRoleInfo = new RoleInfoBean();
        mRoleInfo.setRole_type(1);
        mRoleInfo.setRole_id(roleId);
        mRoleInfo.setRole_level(roleLevel);
        mRoleInfo.setRole_name(rolename);
        mRoleInfo.setServer_id(serviceId);
        mRoleInfo.setServer_name(serviceName);
        // Both times are whole seconds since the epoch via integer division, e.g. 12345 ms gives
        // 12.
        mRoleInfo.setRolelevel_ctime(System.currentTimeMillis() / 1000);
        mRoleInfo.setRolelevel_mtime(System.currentTimeMillis() / 1000);
        // context must be an Activity, since it is cast here.
        MainSDK.upRoleMsg((Activity) context, mRoleInfo);
    }

    /**
     * 退出游戏
     */
    public void exit(Context mContext, YX116ExitCallBack mYX116ExitCallBack) {
        Log.i(TAG, "-------------------------Bridge SDKMethod exit-------------------------");
        // Stored before MainSDK.exit so the exit bridge can forward exitSuccess as onExit;
        // mContext must be an Activity because it is cast.
        YX116CallBackManager.getIncetance().setExitCallBack(mYX116ExitCallBack);
        MainSDK.exit((Activity) mContext);
    }

    /**
     * 是否登录
     */
    public boolean isLogin() {
        return MainSDK.isLogin();
    }

    /**
     * 是否授权
     */
    public boolean isAuthed() {
        // Authorised here means MainSDK reports its init as done.
        return MainSDK.isYLSdkInit();
    }

    /**
     * 获取游戏id
     * @return 空
     */
    public String getGameId() {
        return "";
    }



    /**
     * 获取token
     * @return token
     */
    public String getToken() {
        return getCsdkUserInfo().getToken();
    }

    /**
     * 获取用户名
     *
     * @return 用户名
     */
    public String getUserName() {
        return getCsdkUserInfo().getUsername();
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public String getUserId() {
        return getCsdkUserInfo().getUid();
    }

    /**
     * 取csdk登录后返回的数据（检查获取自己需要的）
     *
     * @return
     */
    public UserInfoBean getCsdkUserInfo() {
        // Never returns null: when MainSDK has no user info yet, a fresh UserInfoBean is returned,
        // so getToken, getUserName and getUserId read its default fields instead of throwing
        // NullPointerException.
        UserInfoBean userInfo = MainSDK.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfoBean();
        }
        return userInfo;
    }

    /**
     * 获取SDK版本号
     * @return SDK版本号
     */
    public String getSDKVersion() {
        return MainSDK.getSDKVersion();
    }


    /**
     * 获取修复包 SDM版本号
     * @return 修复包 SDM版本号
     */
    public String getFixSDKVersion() {
        return MainSDK.getFixSDKVersion();
    }




    /**
     * onCreate
     */
    public void onCreate(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onCreate-------------------------");
        // The three bridges are read from DeepCallBackManager once, here, and handed to MainSDK
        // before initCsdk; replacing them in DeepCallBackManager later does not change what
        // MainSDK holds, and without this call login, logout and exit results never reach the
        // game.
        MainSDK.setLoginCallBack(DeepCallBackManager.getIncetance().getLoginCallBack(), activity);
        MainSDK.setLogoutCallBack(DeepCallBackManager.getIncetance().getLogoutCallBack());
        MainSDK.setExitCallBack(DeepCallBackManager.getIncetance().getExitCallBack());
        MainSDK.initCsdk(activity, null);
    }

    /**
     * onStart
     *
     * @param activity
     */
    public void onStart(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onStart-------------------------");
        MainSDK.onStart(activity);
    }

    /**
     * onResume   在 activity  上进行
     */
    public void onResume(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onResume-------------------------");
        MainSDK.onResume(activity);
    }

    /**
     * onRestart
     *
     * @param activity
     */
    public void onRestart(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onRestart-------------------------");
        MainSDK.onRestart(activity);
    }

    /**
     * onStop
     *
     * @param activity
     */
    public void onStop(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onStop-------------------------");
        MainSDK.onStop(activity);
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onActivityResult-------------------------");
        MainSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * onNewIntent
     *
     * @param intent
     */
    public void onNewIntent(Intent intent) {
        // Only logs; nothing is forwarded to MainSDK.
        Log.i(TAG, "-------------------------Bridge LifeMethod onNewIntent-------------------------");
    }

    /**
     * onPause
     *
     * @param activity
     */
    public void onPause(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onPause-------------------------");
        MainSDK.onPause(activity);
    }

    /**
     * onConfigurationChanged
     *
     * @param newConfig
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Only logs; MainSDK is not told of configuration changes.
        Log.i(TAG, "-------------------------Bridge LifeMethod onConfigurationChanged-------------------------");
    }

    /**
     * onDestroy
     *
     * @param activity
     */
    public void onDestroy(Activity activity) {
        Log.i(TAG, "-------------------------Bridge LifeMethod onDestroy-------------------------");
        MainSDK.onDestroy(activity);
    }


    /**
     * onBackPressed
     */
    public void onBackPressed() {
        // Only logs; the back press is not passed to MainSDK.
        Log.i(TAG, "-------------------------Bridge LifeMethod onBackPressed-------------------------");
    }

}
