package com.valrovan.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.ValroVanException;
import com.valrovan.sdk.oknet.OkHttpAsyncTask;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A channel platform as the game sees it. After the channel's own login, the platform checks the
 * channel login with the fusion back end ({@link #doFusionSdkLogin}); the game hears the result
 * through {@link CallbackHandler}.
 */
public abstract class Platform {
    static final String FUSION_LOGIN_URL = "http://api.fusion.example/sdk/login";

    public abstract void init(Activity activity, Properties prop, CallbackHandler.OnInitListener listener);

    public abstract void login(Activity activity);

    public abstract void logout(Activity activity);

    public abstract void exit(Activity activity, CallbackHandler.OnExitListener listener);

    public abstract void setRoleData(Context context, GameRoleBean gameRoleBean);

    public abstract void parseOrderAndPay(Context context, JsonObject object, CallbackHandler.OnChargeListener listener);

    public abstract void onCreate(Activity activity);

    public abstract void onStart(Activity activity);

    public abstract void onRestart(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onPause(Activity activity);

    public abstract void onStop(Activity activity);

    public abstract void onDestroy(Activity activity);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    /** The channel login's fields, as the fusion back end reads them. */
    protected abstract JSONObject getLoginParam(String... params) throws JSONException;

    public String getApplicationName(Activity activity) {
        return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
    }

    /**
     * Posts the channel login (params as getLoginParam reads them) to the fusion back end, tells
     * the game the result through CallbackHandler, then the listener.
     */
    protected void doFusionSdkLogin(Activity activity, final ResponseListener<LoginResponse> listener, String... params) {
        JSONObject loginParam;
        try {
            loginParam = getLoginParam(params);
        } catch (JSONException e) {
            CallbackHandler.onLoginFailure(-202, e.getMessage());
            return;
        }
        new OkHttpAsyncTask<LoginResponse>(new ResponseListener<LoginResponse>() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onComplete(LoginResponse value) {
                CallbackHandler.onLoginSuccess(value);
                listener.onComplete(value);
            }

            @Override
            public void onError(ValroVanException e) {
                CallbackHandler.onLoginFailure(e.getCode(), e.getMessage());
                listener.onError(e);
            }
        }, LoginResponse.class, activity).execute(new BaseRequest(FUSION_LOGIN_URL, loginParam));
    }
}
