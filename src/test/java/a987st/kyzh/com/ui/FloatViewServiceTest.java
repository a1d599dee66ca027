/*
 * Drives Bjkyzh_InitSdk and FloatViewService under Robolectric to check when the floating button
 * exists. floatButton() idles the main looper, then scans every window root in WindowManagerGlobal
 * for an ImageView whose context is the service, so null means no button window is attached. The
 * second test has Robolectric hand the real service's binder to the SDK's mServiceConnection. It
 * then stores a session id in the default shared preferences and calls onResume, onPause and
 * LoginFailed to see when the button is added or removed.
 */
package a987st.kyzh.com.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;

/** The floating button: overlay permission, shown while logged in, a tap opens the user centre. */
@RunWith(RobolectricTestRunner.class)
public class FloatViewServiceTest {
    private static View floatButton() {
        // Runs queued main-thread tasks first, so any posted add or remove of the window has
        // happened before the scan.
        ShadowLooper.idleMainLooper();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // Matching on the service's context leaves out windows that belong to the activity.
            if (root instanceof ImageView && root.getContext() instanceof FloatViewService) {
                return root;
            }
        }
        return null;
    }

    @Test
    public void withoutOverlayPermissionInitAsksForIt() {
        // With overlay drawing denied, init takes the path that asks for the permission.
        ShadowSettings.setCanDrawOverlays(false);
        Activity game = Robolectric.setupActivity(Activity.class);
        Bjkyzh_InitSdk.getInstance().initSDKDemo(game);
        Intent ask = shadowOf(game).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertEquals(Bjkyzh_InitSdk.REQUEST_CODE, shadowOf(game).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void floatButtonShowsWhileLoggedInAndOpensTheUserCentre() {
        ShadowSettings.setCanDrawOverlays(true);
        Application app = RuntimeEnvironment.getApplication();
        FloatViewService service = Robolectric.setupService(FloatViewService.class);
        // Robolectric does not perform a real bind, so the shadow application is told which binder
        // to return for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FloatViewService.class), service.onBind(null));
        Activity game = Robolectric.setupActivity(Activity.class);
        Bjkyzh_InitSdk sdk = Bjkyzh_InitSdk.getInstance();
        sdk.initSDKDemo(game);
        game.bindService(new Intent(game, FloatViewService.class), Bjkyzh_InitSdk.mServiceConnection, 0);
        // Robolectric delivers the connection callback on the main looper, so idling it lets the
        // SDK hold the service before the first onResume.
        ShadowLooper.idleMainLooper();

        sdk.onResume();
        // No session id is stored yet, so onResume shows nothing.
        assertNull("not logged in: no button", floatButton());
        // commit() writes synchronously, so the next onResume sees the session.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(ApiUrls.KEY_SESSION_ID, "s1").commit();
        sdk.onResume();
        floatButton().performClick();
        assertEquals("a987st.kyzh.com.activites.Bjkyzh_MyUserContentActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // onPause removes the button even while the player is logged in.
        sdk.onPause();
        assertNull(floatButton());

        sdk.onResume();
        List<String> told = new ArrayList<>();
        // LoginFailed calls the given listener exactly once and removes the button, and the
        // onResume after it still shows none.
        sdk.LoginFailed(game, told::add);
        assertNull(floatButton());
        assertEquals(1, told.size());
        sdk.onResume();
        assertNull("logged out: no button", floatButton());
    }
}
