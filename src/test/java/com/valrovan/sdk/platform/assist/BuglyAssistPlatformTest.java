/*
 * Runs BuglyAssistPlatform against the Bugly crash-report SDK that the test application starts,
 * reading back what it stored through CrashReport's getters. The platform records its progress in
 * the user-data key "sdkmoment", which stage() reads. invokeMethod dispatches only
 * "bugly."-prefixed calls, taking their arguments as JSON.
 */
package com.valrovan.sdk.platform.assist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;
import com.valrovan.lib.assist_bugly.BuglyApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Properties;

/** The crash-report assist platform on the real Bugly SDK (the manifest's example app id; nothing can be uploaded from here). */
@RunWith(RobolectricTestRunner.class)
public class BuglyAssistPlatformTest {
	/**
	 * JUnit creates a new test instance for each test, so each test gets a fresh platform object.
	 */
	private final BuglyAssistPlatform bugly = new BuglyAssistPlatform();
	private Activity game;

	@Before
	public void startGame() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private String stage() {
		return CrashReport.getUserData(game, "sdkmoment");
	}

	@Test
	public void buglyStartsInTheHostsApplicationAndHoldsTheLoginUid() {
		// The application Robolectric created is BuglyApplication, so Bugly is already started
		// when a test begins.
		assertTrue(RuntimeEnvironment.getApplication() instanceof BuglyApplication);
		// initCrashReport found the manifest's app id, so Bugly started and takes the user id
		assertTrue(ShadowLog.getLogsForTag("CrashReport").stream().noneMatch(l -> l.msg.contains("BUGLY_APPID")));
		bugly.onLogin(game, "uid-7");
		assertEquals("uid-7", CrashReport.getUserId());
	}

	@Test
	public void initPutsKeysAndTheStageMoves() throws Exception {
		Properties metaData = new Properties();
		metaData.setProperty("ln_fusion_appid", "1001");
		bugly.init(game, metaData);
		assertEquals("1001", CrashReport.getUserData(game, "ln_fusion_appid"));
		// Keys missing from the metadata are stored as the text "null" rather than left out.
		assertEquals("null", CrashReport.getUserData(game, "ln_fusion_ver"));
		assertEquals("null", CrashReport.getUserData(game, "ln_fusion_ad_ver"));
		// Right after init the stage still reads "before init".
		assertEquals("before init", stage());

		bugly.onLogin(game, "uid-7");
		assertEquals("after login", stage());
		// Event "1" leaves the stage unchanged; only event "3" moves it to the entered-server
		// stage.
		bugly.onCollectData(game, new JSONObject().put("event", "1"));
		assertEquals("after login", stage());
		bugly.onCollectData(game, new JSONObject().put("event", "3"));
		assertEquals("after enter server", stage());
		bugly.onPay(game, new JSONObject());
		assertEquals("after pay", stage());
		bugly.onLogout(game);
		assertEquals("after logout", stage());
	}

	@Test
	public void invokeMethodHandlesBuglyTypesOnly() {
		// The integer tag in the JSON becomes the user scene tag.
		bugly.invokeMethod(game, "bugly.setUserSceneTag", "{\"tag\":7}");
		assertEquals(7, CrashReport.getUserSceneTagId(game));
		bugly.invokeMethod(game, "bugly.putUserData", "{\"key\":\"level\",\"value\":\"12\"}");
		assertEquals("12", CrashReport.getUserData(game, "level"));

		// bad JSON skips both data calls
		bugly.invokeMethod(game, "bugly.setUserSceneTag", "tag=9");
		bugly.invokeMethod(game, "bugly.putUserData", "{key");
		assertEquals(7, CrashReport.getUserSceneTagId(game));
		// a foreign type is ignored
		bugly.invokeMethod(game, "xinge.putUserData", "{\"key\":\"vip\",\"value\":\"1\"}");
		assertNull(CrashReport.getUserData(game, "vip"));

		// a test crash reaches the started Bugly, which throws it
		assertThrows(RuntimeException.class, () -> bugly.invokeMethod(game, "bugly.testJavaCrash", ""));
	}
}
