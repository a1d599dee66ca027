package com.valrovan.sdk.open;

import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.vo.PayResult;

import org.json.JSONObject;

/**
 * What the SDK tells the game. Init, exit and pay answer the listener passed with the call; login,
 * logout and the compat calls of the assist platforms come later, through the one
 * {@link SdkListener} the game registers with {@link #setSdkListener}.
 */
public class CallbackHandler {
    public interface OnInitListener {
        void onSuccess();

        void onFailure(int code, String msg);
    }

    public interface OnExitListener {
        /** The channel showed its own exit screen and the player confirmed. */
        void onChannelExit();

        /** The channel has no exit screen: the game asks the player itself. */
        void onGameExit();
    }

    public interface OnChargeListener {
        void onSuccess(PayResult result);

        void onFailure(int code, String msg);
    }

    public interface SdkListener {
        void onLoginSuccess(LoginResponse response);

        void onLoginFailure(int code, String msg);

        void onLogoutSuccess();

        void onCompatCallback(String tag, String clazz, String method, JSONObject result);
    }

    private static SdkListener sdkListener;

    public static void setSdkListener(SdkListener listener) {
        sdkListener = listener;
    }

    public static void onLoginSuccess(LoginResponse response) {
        if (sdkListener != null) {
            sdkListener.onLoginSuccess(response);
        }
    }

    public static void onLoginFailure(int code, String msg) {
        if (sdkListener != null) {
            sdkListener.onLoginFailure(code, msg);
        }
    }

    public static void onLogoutSuccess() {
        if (sdkListener != null) {
            sdkListener.onLogoutSuccess();
        }
    }

    public static void compatCallback(String tag, String clazz, String method, JSONObject result) {
        if (sdkListener != null) {
            sdkListener.onCompatCallback(tag, clazz, method, result);
        }
    }
}
