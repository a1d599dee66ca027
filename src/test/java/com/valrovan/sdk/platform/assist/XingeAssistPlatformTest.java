/*
 * Runs XingeAssistPlatform over the push client classes and checks what reaches the game. getToken
 * answers through the static SDK listener's compat callback, which startGame records as "tag
 * class.method result". The token and bound account are read from the push client's shared
 * preferences, where the token reads "0" until registration.
 */
package com.valrovan.sdk.platform.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.valrovan.push.ValroVanPush;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/** The push assist platform on the push stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XingeAssistPlatformTest {
	private final XingeAssistPlatform xinge = new XingeAssistPlatform();
	/**
	 * Holds one line per compat callback, in call order.
	 */
	private final List<String> compat = new ArrayList<>();
	private Activity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		CallbackHandler.setSdkListener(new CallbackHandler.SdkListener() {
			@Override public void onLoginSuccess(LoginResponse response) { }
			@Override public void onLoginFailure(int code, String msg) { }
			@Override public void onLogoutSuccess() { }
			@Override public void onCompatCallback(String tag, String clazz, String method, JSONObject result) {
				compat.add(tag + " " + clazz + "." + method + " " + result);
			}
		});
	}

	private String getToken() {
		compat.clear();
		xinge.invokeMethod(game, "xinge.getToken", "");
		// Each getToken call gives exactly one synchronous callback; the list is cleared first so
		// earlier calls do not count.
		assertEquals(1, compat.size());
		return compat.get(0);
	}

	@Test
	public void initRegistersAndBindsThenGetTokenAndStop() {
		// Before init no token is registered, so the result carries no token field.
		assertEquals("xinge XGPushConfig.getToken {}", getToken());

		xinge.init(game, new Properties());
		SharedPreferences push = game.getSharedPreferences(XGPushConfig.PREFS, 0);
		String token = push.getString("token", "0");
		assertNotEquals("0", token);
		// init binds the push id as the account, the same id from the activity or the application
		// context.
		assertEquals(ValroVanPush.getPushId(game), push.getString("account", null));
		assertEquals(ValroVanPush.getPushId(game), ValroVanPush.getPushId(game.getApplicationContext()));
		assertEquals("xinge XGPushConfig.getToken {\"token\":\"" + token + "\"}", getToken());

		xinge.invokeMethod(game, "xinge.stop", "");
		// After stop, the result is empty again.
		assertEquals("xinge XGPushConfig.getToken {}", getToken());
	}

	@Test
	public void foreignTypeIsIgnored() {
		xinge.init(game, new Properties());
		compat.clear();
		xinge.invokeMethod(game, "bugly.getToken", "");
		xinge.invokeMethod(game, "push.stop", "");
		assertTrue(compat.isEmpty());
		// The token survives, so "push.stop" was not run as a stop.
		assertNotEquals("0", XGPushConfig.getToken(game));
	}

	@Test
	public void resumeAndPauseReachThePushClient() {
		// activityCalls is static, so it is cleared before this test records the two calls.
		XGPushManager.activityCalls.clear();
		xinge.onResume(game);
		xinge.onPause(game);
		assertEquals(Arrays.asList("started Activity", "stopped Activity"), XGPushManager.activityCalls);
	}
}
