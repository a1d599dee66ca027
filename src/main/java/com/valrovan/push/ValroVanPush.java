package com.valrovan.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The push identity of this install. */
public class ValroVanPush {
	private static final String PREFS = "valrovan_push";
	private static final String KEY_PUSH_ID = "push_id";

	/** The id this install is known by to push: made on first use, then kept. */
	public static synchronized String getPushId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String pushId = prefs.getString(KEY_PUSH_ID, null);
		if (pushId == null) {
			pushId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_PUSH_ID, pushId).apply();
		}
		return pushId;
	}
}
