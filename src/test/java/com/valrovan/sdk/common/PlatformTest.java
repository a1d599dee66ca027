/*
 * Logs in through YoulongSdkPlatform.doFusionSdkLogin with a token the back end never issued and
 * checks that the refusal reaches the game twice: first through the SdkListener registered on
 * CallbackHandler, then through the call's own ResponseListener, both with code 1001.
 */
package com.valrovan.sdk.common;

import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.exception.ValroVanException;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.platform.YoulongSdkPlatform;
import com.valrovan.standin.StandInTesting;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @Test
    public void fusionBackEndRefusingATokenTheDeepBackEndNeverIssuedTellsTheGame() {
        // Starts the back end the login is checked against.
        StandInTesting.standIn();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Callbacks add to this list while waitFor reads it, so it is a concurrent list.
        List<String> heard = new CopyOnWriteArrayList<>();
        CallbackHandler.setSdkListener(new CallbackHandler.SdkListener() {
            public void onLoginSuccess(LoginResponse response) {
                heard.add("login " + response.uid);
            }

            public void onLoginFailure(int code, String msg) {
                heard.add("login failure " + code + " " + msg);
            }

            public void onLogoutSuccess() {
            }

            public void onCompatCallback(String tag, String clazz, String method, JSONObject result) {
            }
        });
        YoulongSdkPlatform platform = new YoulongSdkPlatform();
        platform.doFusionSdkLogin(game, new ResponseListener<LoginResponse>() {
            public void onStart() {
            }

            public void onComplete(LoginResponse value) {
            }

            public void onError(ValroVanException e) {
                heard.add("error " + e.getCode());
            }
        }, null, "tester", "not-issued");
        // Polls until both callbacks have run.
        waitFor(() -> heard.size() == 2);
        // Order is checked too: the SdkListener hears the failure before the ResponseListener's
        // onError.
        assertEquals(List.of("login failure 1001 渠道登录校验失败", "error 1001"), heard);
    }
}
