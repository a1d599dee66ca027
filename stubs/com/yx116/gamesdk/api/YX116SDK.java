package com.yx116.gamesdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IAppLife;
import com.yx116.gamesdk.face.IAuth;
import com.yx116.gamesdk.face.IGetInfo;
import com.yx116.gamesdk.face.ILogin;
import com.yx116.gamesdk.face.IOther;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.model.params.YX116PayParams;

import java.io.InputStream;
import java.util.Properties;

/**
 * STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members
 * this SDK calls. Like an aggregate SDK it knows no channel itself: it reads its settings from
 * assets/sdk_config.properties, loads the channel bridge named there (the classes
 * YX116_BRIDGE + "Auth", "AppLife", "Login", "Pay", "GetInfo", "Other", which implement the face
 * interfaces) and hands every call to them. Before the settings are read (no call with a context
 * yet) or without a bridge, calls do nothing and getters answer false or null.
 */
public class YX116SDK {
    private static final String TAG = "YX116SDK";
    private static final String SETTINGS = "sdk_config.properties";
    private static Properties settings;
    private static IAuth auth;
    private static IAppLife appLife;
    private static ILogin login;
    private static IPay pay;
    private static IGetInfo getInfo;
    private static IOther other;

    private static synchronized void load(Context context) {
        if (settings != null) {
            return;
        }
        settings = new Properties();
        try (InputStream in = context.getAssets().open(SETTINGS)) {
            settings.load(in);
            String bridge = settings.getProperty("YX116_BRIDGE");
            auth = (IAuth) Class.forName(bridge + "Auth").newInstance();
            appLife = (IAppLife) Class.forName(bridge + "AppLife").newInstance();
            login = (ILogin) Class.forName(bridge + "Login").newInstance();
            pay = (IPay) Class.forName(bridge + "Pay").newInstance();
            getInfo = (IGetInfo) Class.forName(bridge + "GetInfo").newInstance();
            other = (IOther) Class.forName(bridge + "Other").newInstance();
        } catch (Exception e) {
            Log.e(TAG, "no channel bridge: " + e);
        }
    }

    private static String setting(String key) {
        return settings == null ? null : settings.getProperty(key);
    }

    /** extras: not read by this stand-in (the SDK passes none). */
    public static void auth(Activity activity, Bundle extras, YX116InitCallBack callBack) {
        load(activity);
        if (auth == null) {
            callBack.onAuthFailed();
        } else {
            auth.auth(activity, callBack);
        }
    }

    public static boolean isAuth() {
        return auth != null && auth.isAuthed();
    }

    public static String getScreenType() {
        return setting("SCREEN_TYPE");
    }

    public static String getFullScreen() {
        return setting("FULL_SCREEN");
    }

    public static String getPId() {
        return setting("pId");
    }

    public static String getPKey() {
        return setting("pKey");
    }

    public static String getIntroduction() {
        return setting("INTRODUCTION");
    }

    public static String getSourceId() {
        return setting("SOURCE_ID");
    }

    public static String getOther() {
        return setting("OTHER");
    }

    public static String getAccountSwitch() {
        return setting("ACCOUNT_SWITCH");
    }

    public static void login(Activity activity, YX116LoginCallBack callBack) {
        load(activity);
        if (login != null) {
            login.Login(activity, callBack);
        }
    }

    public static void logoutAccount() {
        if (login != null) {
            login.logoutAccount();
        }
    }

    public static void registerLogoutCallBack(YX116LogoutCallBack callBack) {
        if (login != null) {
            login.registerLogoutCallBack(callBack);
        }
    }

    public static boolean isLogin() {
        return login != null && login.isLogin();
    }

    public static void pay(Activity activity, YX116PayParams params, YX116PayCallBack callBack) {
        load(activity);
        if (pay != null) {
            pay.Pay(activity, params, callBack);
        }
    }

    public static void setUserGameRole(Context context, String userName, String serverId, String serverName, String roleName, String roleId, int roleLevel) {
        load(context);
        if (getInfo != null) {
            getInfo.setUserGameRole(context, userName, serverId, serverName, roleName, roleId, roleLevel);
        }
    }

    public static void exit(Activity activity, YX116ExitCallBack callBack) {
        load(activity);
        if (other != null) {
            other.exit(activity, callBack);
        }
    }

    public static String getSDKVersion() {
        return other == null ? null : other.getSDKVersion();
    }

    public static String getFixSDKVersion() {
        return other == null ? null : other.getFixSDKVersion();
    }

    public static String getUserName() {
        return other == null ? null : other.getUserName();
    }

    public static String getToken() {
        return other == null ? null : other.getToken();
    }

    public static void onCreate(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onCreate(activity);
        }
    }

    public static void onStart(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onStart(activity);
        }
    }

    public static void onRestart(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onRestart(activity);
        }
    }

    public static void onResume(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onResume(activity);
        }
    }

    public static void onPause(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onPause(activity);
        }
    }

    public static void onStop(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onStop(activity);
        }
    }

    public static void onDestroy(Activity activity) {
        load(activity);
        if (appLife != null) {
            appLife.onDestroy(activity);
        }
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        if (appLife != null) {
            appLife.onNewIntent(activity, intent);
        }
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (appLife != null) {
            appLife.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
