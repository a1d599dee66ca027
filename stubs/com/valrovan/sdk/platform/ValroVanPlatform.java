package com.valrovan.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrovan.sdk.common.Platform;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Properties;

import org.json.JSONObject;

/**
 * STAND-IN for the official ValroVan account-and-billing platform (PlatformCreater's default
 * platform), which is not part of this repository. It only lets a caller run: init succeeds,
 * login and pay fail saying the official platform is not included, exit leaves it to the game.
 */
public class ValroVanPlatform extends Platform {
    static final String NOT_INCLUDED = "官方平台未包含在此版本中";

    @Override
    public void init(Activity activity, Properties prop, CallbackHandler.OnInitListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    public void login(Activity activity) {
        // Login always fails in this stub with code -202 and the not-included message, sent
        // through CallbackHandler; nothing is shown to the player.
        CallbackHandler.onLoginFailure(-202, NOT_INCLUDED);
    }

    @Override
    public void parseOrderAndPay(Context context, JsonObject object, CallbackHandler.OnChargeListener listener) {
        // Payment is never attempted: a given listener always gets failure -203, and the order
        // object is ignored.
        if (listener != null) {
            listener.onFailure(-203, NOT_INCLUDED);
        }
    }

    @Override
    public void exit(Activity activity, CallbackHandler.OnExitListener listener) {
        if (listener != null) {
            listener.onGameExit();
        }
    }

    @Override
    protected JSONObject getLoginParam(String... params) {
        return new JSONObject();
    }

    @Override
    public void logout(Activity activity) {
    }

    @Override
    public void setRoleData(Context context, GameRoleBean gameRoleBean) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
