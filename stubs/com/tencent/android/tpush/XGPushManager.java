package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Xinge push SDK (served by no registry): a push client with no service behind
 * it. Registering makes a device token once and keeps it (binding the account given with it),
 * unregistering forgets both; the activity calls are recorded.
 */
public class XGPushManager {
	/** The activity calls, oldest first, as "started ClassName" / "stopped ClassName". */
	public static final List<String> activityCalls = new ArrayList<>();

	public static void registerPush(Context context, XGIOperateCallback callback) {
		registerPush(context, null, callback);
	}

	public static void registerPush(Context context, String account, XGIOperateCallback callback) {
		SharedPreferences prefs = XGPushConfig.prefs(context);
		String token = prefs.getString(XGPushConfig.KEY_TOKEN, null);
		if (token == null) {
			token = UUID.randomUUID().toString().replace("-", "");
		}
		SharedPreferences.Editor editor = prefs.edit().putString(XGPushConfig.KEY_TOKEN, token);
		if (account != null) {
			editor.putString(XGPushConfig.KEY_ACCOUNT, account);
		}
		editor.apply();
		if (XGPushConfig.debug) {
			Log.d(XGPushConfig.TAG, "registered " + token + (account != null ? " as " + account : ""));
		}
		callback.onSuccess(token, 0);
	}

	public static void unregisterPush(Context context) {
		XGPushConfig.prefs(context).edit().clear().apply();
		Log.i(XGPushConfig.TAG, "unregistered");
	}

	/** The notification click that opened the activity: none, as no notification is shown. */
	public static XGPushClickedResult onActivityStarted(Activity activity) {
		activityCalls.add("started " + activity.getClass().getSimpleName());
		return null;
	}

	public static void onActivityStoped(Activity activity) {
		activityCalls.add("stopped " + activity.getClass().getSimpleName());
	}
}
