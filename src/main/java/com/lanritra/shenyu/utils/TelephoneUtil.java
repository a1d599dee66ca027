package com.lanritra.shenyu.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class TelephoneUtil {

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * The device id: apps may no longer read the IMEI (API 29+), so the Android id stands for it.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
