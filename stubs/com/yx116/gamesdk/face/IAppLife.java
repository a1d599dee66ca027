package com.yx116.gamesdk.face;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface IAppLife {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void appOnCreate(Application application);

    void appAttachBaseContext(Application application, Context context);

    void onConfigurationChanged(Application application, Configuration configuration);
}
