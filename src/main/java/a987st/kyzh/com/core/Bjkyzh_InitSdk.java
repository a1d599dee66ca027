package a987st.kyzh.com.core;

import a987st.kyzh.com.activites.Bjkyzh_LogOutActivity;
import a987st.kyzh.com.activites.Bjkyzh_PayActivity;
import a987st.kyzh.com.activites.demo.Bjkyzh_LoginActivity;
import a987st.kyzh.com.callback.Bjkyzh_CancelCallBack;
import a987st.kyzh.com.callback.Bjkyzh_LoginfailedCallBack;
import a987st.kyzh.com.callback.Bjkyzh_PayResultCallBack;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.listener.IBtn_CloseListener;
import a987st.kyzh.com.listener.SetLoginListener;
import a987st.kyzh.com.ui.FloatViewService;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The channel SDK's entry point: keeps the game's app id, login key and listeners, opens the
 * account screens and shows the floating user-centre button while a player is logged in.
 */
public class Bjkyzh_InitSdk {
    /** Request code of the overlay-permission screen (the floating button needs it). */
    public static final int REQUEST_CODE = 1234;
    public static String APPID;
    public static String LoginKey;

    private static Bjkyzh_InitSdk instance;
    private static FloatViewService floatViewService;

    /** The connection the account screens bind FloatViewService with. */
    public static ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof FloatViewService.FloatBinder) {
                floatViewService = ((FloatViewService.FloatBinder) service).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            floatViewService = null;
        }
    };

    private Context mContext;
    private SetLoginListener mLoginListener;
    private IBtn_CloseListener mIBtn_closeListener;
    private Bjkyzh_CancelCallBack bjkyzh_cancelCallBack;
    private Bjkyzh_PayResultCallBack payResultCallBack;

    public static synchronized Bjkyzh_InitSdk getInstance() {
        if (instance == null) {
            instance = new Bjkyzh_InitSdk();
        }
        return instance;
    }

    public static void showFloatingView() {
        if (floatViewService != null) {
            floatViewService.showFloat();
        }
    }

    private static void hideFloatingView() {
        if (floatViewService != null) {
            floatViewService.hideFloat();
        }
    }

    /** Readies the SDK for the game's activity; asks for the overlay permission where it is missing. */
    public void initSDKDemo(Activity activity) {
        mContext = activity.getApplicationContext();
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(activity)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName())), REQUEST_CODE);
        }
    }

    /** Keeps the game's key and listeners and opens the login screen. */
    public void initSDk(Activity activity, String appId, String loginKey, SetLoginListener loginListener,
                        IBtn_CloseListener closeListener) {
        mContext = activity.getApplicationContext();
        APPID = appId;
        LoginKey = loginKey;
        mLoginListener = loginListener;
        mIBtn_closeListener = closeListener;
        activity.startActivity(new Intent(activity, Bjkyzh_LoginActivity.class));
    }

    public SetLoginListener getmLoginListener() {
        return mLoginListener;
    }

    public IBtn_CloseListener getmIBtn_closeListener() {
        return mIBtn_closeListener;
    }

    public Bjkyzh_CancelCallBack getBjkyzh_cancelCallBack() {
        return bjkyzh_cancelCallBack;
    }

    public Bjkyzh_PayResultCallBack getPayResultCallBack() {
        return payResultCallBack;
    }

    /** The channel's logout: forgets the saved session, hides the floating button, reports it. */
    public void LoginFailed(Activity activity, Bjkyzh_LoginfailedCallBack callBack) {
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                .remove(ApiUrls.KEY_UID).remove(ApiUrls.KEY_SESSION_ID).commit();
        hideFloatingView();
        callBack.loginFailed("注销成功");
    }

    /** Keeps the callback and opens the logout screen. */
    public void setLogOut(Context context, Bjkyzh_CancelCallBack callBack) {
        bjkyzh_cancelCallBack = callBack;
        start(context, new Intent(context, Bjkyzh_LogOutActivity.class));
    }

    /** Keeps the callback and opens the channel pay screen for this order. */
    public void startPayActivity(Context context, String appId, String cporderid, String serverid, String charid,
                                 String money, String uid, String extinfo, Bjkyzh_PayResultCallBack callBack) {
        payResultCallBack = callBack;
        Intent intent = new Intent(context, Bjkyzh_PayActivity.class);
        intent.putExtra("appid", appId);
        intent.putExtra("cporderid", cporderid);
        intent.putExtra("serverid", serverid);
        intent.putExtra("charid", charid);
        intent.putExtra("money", money);
        intent.putExtra("uid", uid);
        intent.putExtra("extinfo", extinfo);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Shows the floating button again while a player is logged in. */
    public void onResume() {
        if (mContext != null && !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(mContext)
                .getString(ApiUrls.KEY_SESSION_ID, ""))) {
            showFloatingView();
        }
    }

    public void onPause() {
        hideFloatingView();
    }

    /** Removes the floating button and stops its service. */
    public void destroy(Activity activity) {
        hideFloatingView();
        activity.stopService(new Intent(activity, FloatViewService.class));
    }
}
