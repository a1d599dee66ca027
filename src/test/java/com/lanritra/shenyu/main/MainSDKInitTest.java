/*
 * Checks MainSDK.initSdk from an AuthorInfoBean: the asset resource package copied into the files
 * directory, the settings written into static fields of YDContants, and which introduction, other
 * and source id values survive later launches. init() fills the bean with a fixed pid, key and
 * flags and stores either "ok" or the failure message in result, and tests read that right after
 * the call. YDContants and MainSDK keep static state between tests in the same class loader, so
 * one test loads YDContants in a fresh loader to see its starting value.
 */
package com.lanritra.shenyu.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanritra.shenyu.bean.AuthorInfoBean;
import com.lanritra.shenyu.callback.AuthCallBack;
import com.lanritra.shenyu.common.FileConstants;
import com.lanritra.shenyu.common.YDContants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

/** MainSDK.initSdk: the resource package, the settings, and what is kept across launches. */
@RunWith(RobolectricTestRunner.class)
public class MainSDKInitTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String result;

    private void init(String screen, String introduction, String other, String sourceId) {
        AuthorInfoBean bean = new AuthorInfoBean();
        bean.setScreentype(screen);
        bean.setFullScreen("true");
        bean.setSwitchAco("false");
        bean.setPid("2001");
        bean.setpKey("deep-demo-pkey-2001");
        bean.setIntroduction(introduction);
        bean.setOther(other);
        bean.setSourceId(sourceId);
        // Reset first, so a value left by the previous init is not mistaken for this init's
        // outcome.
        result = null;
        MainSDK.initSdk(activity, bean, new AuthCallBack() {
            @Override
            public void onsuccess(String openid, String token) {
                result = "ok";
            }

            @Override
            public void onfail(String errorcode, String msg) {
                result = msg;
            }
        });
    }

    @Test
    public void initCopiesTheResourcePackageAndAppliesTheSettings() throws Exception {
        File res = new File(activity.getFilesDir(), FileConstants.YD_RES_URI);
        res.getParentFile().mkdirs();
        // An older file already at the target path shows that init overwrites it rather than
        // keeping it.
        Files.write(res.toPath(), "an older package".getBytes());

        init("2", "yl", "o", "s");

        assertEquals("ok", result);
        try (InputStream asset = activity.getAssets().open(FileConstants.YD_RES_NAME)) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(res.toPath()));
        }
        assertEquals("2001", YDContants.PID);
        assertEquals("deep-demo-pkey-2001", YDContants.PKEY);
        // Screen type "2" is parsed to the int 2, and the flag strings "true" and "false" become
        // booleans.
        assertEquals(2, YDContants.SCREEN_TYPE);
        assertTrue(YDContants.FULL_SCREEN);
        assertFalse(YDContants.SWITCH_FUNCTION);
        assertTrue(MainSDK.isYLSdkInit());
    }

    @Test
    public void screenTypeIsLandscapeBeforeInit() throws Exception {
        // the class as a game first loads it, before any init has set the screen type
        URL classes = new File("target/classes").toURI().toURL();
        // With a null parent, the class is loaded afresh from target/classes rather than taken
        // from the test's loader, so its static starting value shows even after other tests have
        // run init.
        Class<?> fresh = new URLClassLoader(new URL[]{classes}, null).loadClass(YDContants.class.getName());
        assertEquals(YDContants.SCREEN_LAND, fresh.getField("SCREEN_TYPE").getInt(null));
    }

    @Test
    public void launchWithoutIntroductionRestoresTheSavedOnes() {
        init("1", "yl", "other1", "src1");
        // An introduction of "0" keeps the introduction, other and source id saved by the earlier
        // launch instead of taking the new values.
        init("1", "0", "other2", "src2");
        assertEquals("yl|other1|src1", YDContants.INTRODUCTION + "|" + YDContants.OTHER + "|" + YDContants.SOURCEID);

        // An empty introduction is handled the same way as "0".
        init("1", "", "other3", "src3");
        assertEquals("yl|other1|src1", YDContants.INTRODUCTION + "|" + YDContants.OTHER + "|" + YDContants.SOURCEID);

        // A real introduction replaces all three saved values.
        init("1", "hx", "other4", "src4");
        assertEquals("hx|other4|src4", YDContants.INTRODUCTION + "|" + YDContants.OTHER + "|" + YDContants.SOURCEID);
    }

    @Test
    public void badScreenTypeOrUnreadableResourcePackageFails() {
        // A screen type that is not a number fails init and leaves the SDK uninitialised.
        init("landscape", "yl", "o", "s");
        assertEquals("数据初始化异常", result);
        assertFalse(MainSDK.isYLSdkInit());

        File res = new File(activity.getFilesDir(), FileConstants.YD_RES_URI);
        // Putting a directory where the package file should be makes the copy fail.
        res.delete();
        res.mkdirs();
        init("1", "yl", "o", "s");
        assertEquals("sdk初始化失败(资源包初始化失败)!", result);
        assertFalse(MainSDK.isYLSdkInit());
    }
}
