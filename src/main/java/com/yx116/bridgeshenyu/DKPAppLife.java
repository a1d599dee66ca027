/*
 * Adapts the game framework's IAppLife hooks onto the DKPSDK singleton: each activity callback is
 * passed straight through, and DKPSDK hands most of them on to MainSDK. onCreate matters most,
 * because DKPSDK.onCreate registers the login, logout and exit bridges with MainSDK before
 * initialising it, so it has to run before any of those results can reach the game. The
 * application-level hooks have empty bodies and touch nothing.
 */
package com.yx116.bridgeshenyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.yx116.gamesdk.face.IAppLife;

public class DKPAppLife implements IAppLife {
    /**
     * onResume
     *
     * @param mActivity
     */
    @Override
    public void onResume(Activity mActivity) {
        DKPSDK.getInstance().onResume(mActivity);
    }

    /**
     * onPause
     *
     * @param mActivity
     */
    @Override
    public void onPause(Activity mActivity) {
        DKPSDK.getInstance().onPause(mActivity);
    }

    /**
     * onCreate
     *
     * @param mActivity
     */
    @Override
    public void onCreate(Activity mActivity) {
        // Must reach DKPSDK before login, logout or exit are used, since it wires
        // DeepCallBackManager's bridges into MainSDK and then calls initCsdk.
        DKPSDK.getInstance().onCreate(mActivity);
    }

    /**
     * onStop
     *
     * @param mActivity
     */
    @Override
    public void onStop(Activity mActivity) {
        DKPSDK.getInstance().onStop(mActivity);
    }

    /**
     * onRestart
     *
     * @param mActivity
     */
    @Override
    public void onRestart(Activity mActivity) {
        DKPSDK.getInstance().onRestart(mActivity);
    }

    /**
     * onStart
     *
     * @param mActivity
     */
    @Override
    public void onStart(Activity mActivity) {
        DKPSDK.getInstance().onStart(mActivity);
    }

    /**
     * onNewIntent
     *
     * @param mActivity
     * @param intent
     */
    @Override
    public void onNewIntent(Activity mActivity, Intent intent) {
        // The activity is not passed on; DKPSDK.onNewIntent only writes a log line.
        DKPSDK.getInstance().onNewIntent(intent);
    }

    /**
     * onActivityResult
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(Activity mActivity, int requestCode, int resultCode, Intent data) {
        DKPSDK.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    /**
     * onDestroy
     *
     * @param mActivity
     */
    @Override
    public void onDestroy(Activity mActivity) {
        DKPSDK.getInstance().onDestroy(mActivity);
    }

    @Override
    public void onBackPressed() {
        // DKPSDK.onBackPressed only logs, so back presses have no effect on MainSDK.
        DKPSDK.getInstance().onBackPressed();
    }

    @Override
    public void appOnCreate(Application mApplication) {

    }

    @Override
    public void appAttachBaseContext(Application mApplication, Context mContext) {

    }

    @Override
    public void onConfigurationChanged(Application mApplication, Configuration mConfiguration) {

    }

}
