package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Stand-in for the Xinge push SDK (served by no registry): its settings and the device token that
 * {@link XGPushManager#registerPush} keeps for this install.
 */
public class XGPushConfig {
	static final String TAG = "XGPush";
	/** The preferences the client keeps its token and bound account in. */
	public static final String PREFS = "xg_push";
	static final String KEY_TOKEN = "token";
	static final String KEY_ACCOUNT = "account";

	static boolean debug;

	static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void enableDebug(Context context, boolean debug) {
		XGPushConfig.debug = debug;
		Log.i(TAG, "debug " + debug);
	}

	/** The device token, "0" before registration. */
	public static String getToken(Context context) {
		return prefs(context).getString(KEY_TOKEN, "0");
	}
}
