package com.lanritra.shenyu.utils;

import android.util.Log;

import com.lanritra.shenyu.common.SwitchConstants;

/**
 * The SDK's log: debug output only while SwitchConstants.LOG_SWITCH is on.
 */
public class LogUtil {

    private static final String TAG = "ShenYuSDK";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void debugOut(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.d(TAG, msg);
        }
    }
}
