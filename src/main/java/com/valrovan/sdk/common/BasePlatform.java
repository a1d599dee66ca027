package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Intent;

import java.util.Properties;

import org.json.JSONObject;

/**
 * The base of the assist platforms (crash report, push): each hears the game's lifecycle and the
 * SDK's stages and answers the compat calls that carry its tag as prefix.
 */
public abstract class BasePlatform {
    public abstract String getTag();

    public abstract void init(Activity activity, Properties metaData);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onLogin(Activity activity, String... params);

    public abstract void onLogout(Activity activity, String... params);

    public abstract void onExit(Activity activity);

    public abstract void onPay(Activity activity, JSONObject json);

    public abstract void onCollectData(Activity activity, JSONObject json);

    public abstract void invokeMethod(Activity activity, String compatType, String parameter);
}
