/*
 * Feeds app state from the BasePlatform callbacks into the Bugly crash reporter. init copies three
 * fusion metadata values into the crash report's user data. Login, logout, pay and enter-server
 * events each overwrite the "sdkmoment" key, so a report carries the last of these stages reached.
 * invokeMethod routes "bugly."-prefixed commands to Bugly's test crashes, scene tag or custom user
 * data. The other lifecycle callbacks do nothing.
 */
package com.valrovan.sdk.platform.assist;

import android.app.Activity;
import android.content.Intent;

import com.valrovan.sdk.common.BasePlatform;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

public class BuglyAssistPlatform extends BasePlatform {
	@Override
	public String getTag() {
		return "bugly";
	}

	@Override
	public void init(Activity activity, Properties metaData) {
		// Missing keys are recorded as the literal string "null" rather than skipped, so all three
		// keys are always present in the report data.
		String appId = metaData.getProperty("ln_fusion_appid", "null");
		String fusionVer = metaData.getProperty("ln_fusion_ver", "null");
		String adVer = metaData.getProperty("ln_fusion_ad_ver", "null");

		CrashReport.putUserData(activity, "ln_fusion_appid", appId);
		CrashReport.putUserData(activity, "ln_fusion_ver", fusionVer);
		CrashReport.putUserData(activity, "ln_fusion_ad_ver", adVer);
		CrashReport.putUserData(activity, "sdkmoment", "before init");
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

	@Override
	public void onLogin(Activity activity, String... params) {
		// params[0] must exist: calling onLogin with no params throws
		// ArrayIndexOutOfBoundsException before sdkmoment is updated.
		CrashReport.setUserId(params[0]);
		CrashReport.putUserData(activity, "sdkmoment", "after login");
	}

	@Override
	public void onLogout(Activity activity, String... params) {
		CrashReport.putUserData(activity, "sdkmoment", "after logout");
	}

	@Override
	public void onExit(Activity activity) {

	}

	@Override
	public void onPay(Activity activity, JSONObject json) {
		CrashReport.putUserData(activity, "sdkmoment", "after pay");
	}

	@Override
	public void onCollectData(Activity activity, JSONObject json) {
		// optString returns "" for a missing event, so only an explicit event "3" marks entering a
		// server. json itself must be non-null.
		if (json.optString("event").equals("3")) {
			CrashReport.putUserData(activity, "sdkmoment", "after enter server");
		}
	}

	@Override
	public void invokeMethod(Activity activity, String compatType, String parameter) {
		if (compatType.startsWith(getTag()+".")){
			JSONObject args = null;
			// A malformed parameter only prints the stack trace and leaves args null. The three
			// crash tests below still run, while the two commands that read arguments are skipped.
			try {
				args = new JSONObject(parameter);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if ("bugly.testJavaCrash".equals(compatType)) {
				CrashReport.testJavaCrash();
			} else if ("bugly.testANRCrash".equals(compatType)) {
				CrashReport.testANRCrash();
			} else if ("bugly.testNativeCrash".equals(compatType)) {
				CrashReport.testNativeCrash();
			} else if ("bugly.setUserSceneTag".equals(compatType)) {
				if (args!=null){
					// optInt yields 0 when "tag" is absent or not numeric, so such a call sets
					// scene tag 0.
					CrashReport.setUserSceneTag(activity, args.optInt("tag"));
				}
			} else if ("bugly.putUserData".equals(compatType)) {
				if (args!=null){
					CrashReport.putUserData(activity, args.optString("key"), args.optString("value"));
				}
			}
		}
	}
}
