/*
 * Connects the Xinge push service to the BasePlatform lifecycle. init turns debug mode on or off
 * from the SDK's BuildConfig. It then registers the device for push twice, once plainly and once
 * bound to the ValroVanPush push id, and only logs each outcome. onResume and onPause report the
 * activity to XGPushManager. invokeMethod handles "xinge."-prefixed commands: it either fetches
 * the token and returns it through CallbackHandler or unregisters push.
 */
package com.valrovan.sdk.platform.assist;

import android.app.Activity;
import android.content.Intent;

import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.common.BasePlatform;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.util.LogUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.Properties;

import org.json.JSONObject;

public class XingeAssistPlatform extends BasePlatform {
	@Override
	public String getTag() {
		return "xinge";
	}

	@Override
	public void init(final Activity activity, Properties metaData) {
		// debug开发模式设置
		boolean debug = false;
		// DEBUG is read reflectively from com.valrovan.sdk.BuildConfig. If the class or field is
		// missing, the exception is printed and debug stays false.
		try {
			debug = (boolean) Class.forName("com.valrovan.sdk.BuildConfig").getField("DEBUG").get(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		XGPushConfig.enableDebug(activity, debug);

		// 启动Push服务
		XGPushManager.registerPush(activity.getApplicationContext(), new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				LogUtil.info.log(getTag(), "register token success");
				// The token itself is written only through LogUtil.debug, while the info log
				// records just the outcome.
				LogUtil.debug.log(getTag(), "Device token: " + data);
			}
			@Override
			public void onFail(Object data, int errCode, String msg) {
				LogUtil.info.log(getTag(), "register token fail");
				LogUtil.info.log(getTag(), "errCode=" + errCode + ", errMsg=" + msg);
			}
		});

		// 绑定账号
		final String pushId = ValroVanPush.getPushId(activity.getApplicationContext());
		// Second registration binds the device to the pushId from ValroVanPush. Failure is only
		// logged, and init does not retry.
		XGPushManager.registerPush(activity.getApplicationContext(), pushId, new XGIOperateCallback() {
			@Override
			public void onSuccess(Object data, int flag) {
				LogUtil.info.log(getTag(), "register pushId success");
				LogUtil.debug.log(getTag(), "Device token: " + data + ", pushId: " + pushId);
			}
			@Override
			public void onFail(Object data, int errCode, String msg) {
				LogUtil.info.log(getTag(), "register pushId fail");
				LogUtil.info.log(getTag(), "errCode=" + errCode + ", errMsg=" + msg + ", pushId=" + pushId);
			}
		});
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
		// Xinge's started and stopped calls are tied to resume and pause, not to onStart and
		// onStop, which stay empty here.
		XGPushManager.onActivityStarted(activity);
	}

	@Override
	public void onPause(Activity activity) {
		XGPushManager.onActivityStoped(activity);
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

	}

	@Override
	public void onLogout(Activity activity, String... params) {

	}

	@Override
	public void onExit(Activity activity) {

	}

	@Override
	public void onPay(Activity activity, JSONObject json) {

	}

	@Override
	public void onCollectData(Activity activity, JSONObject json) {

	}

	@Override
	public void invokeMethod(Activity activity, String compatType, String parameter) {
		if (compatType.startsWith(getTag()+".")){
			// result is created for every xinge command, but only the getToken branch fills and
			// sends it.
			JSONObject result = new JSONObject();

			if ("xinge.getToken".equals(compatType)) {
				String result_token = null;
				String token = XGPushConfig.getToken(activity);
				// Tokens "0" and "" are reported as no token. A null token also ends as null,
				// since neither equals check matches it.
				if (!"0".equals(token) && !"".equals(token)) {
					result_token = token;
				}
				try {
					// JSONObject.put with a null value removes the key, so with no token the
					// callback receives an empty object rather than one holding "token".
					result.put("token", result_token);
				}catch(Exception e){
					e.printStackTrace();
				}
				// The callback fires even when there is no token. It is tagged with "XGPushConfig"
				// and "getToken" so the receiver can tell which call it answers.
				CallbackHandler.compatCallback(getTag(), "XGPushConfig", "getToken", result);
			} else if ("xinge.stop".equals(compatType)) {
				XGPushManager.unregisterPush(activity);
			} else if ("xinge.notifylocal".equals(compatType)) {

			}
		}
	}
}
