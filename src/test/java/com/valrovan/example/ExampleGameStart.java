/*
 * Plays ExampleGameActivity end to end by tapping views and waiting for lines in its logView. Each
 * wait searches only past the end of the previous match, kept in the static seen, so reports must
 * appear in the order the test expects. Robolectric only records the activities the SDK starts, so
 * open takes the recorded intent and builds that activity itself; the stage after each step is
 * read from the crash report's "sdkmoment" user data.
 */
package com.valrovan.example;

import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.valrovan.standin.BackendStandIn;
import com.valrovan.standin.StandInTesting;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the example game under Robolectric with the back-end stand-in running and
 * plays it as a player would: init, login on the channel's login screen with the channel
 * stand-in's seeded account, role, push token, pay (the billing stand-in answers unpaid), logout, exit. What the
 * SDK reports is printed as "[game] ...".
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameStart {
    /**
     * Started once for the whole class; the test later reads the roles it recorded.
     */
    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws Exception {
        standIn = StandInTesting.standIn();
    }

    @Test
    public void playerPlaysTheGame() throws Exception {
        ExampleGameActivity game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        // seen is static, so it is reset before the first wait.
        seen = 0;
        game.report("game started");

        tap(game, "init");
        waitForReport(game, "init success");

        tap(game, "login");
        Activity login = open(game, "Bjkyzh_LoginActivity");
        type(login, "dia_login_user_edit", SEED_USER);
        type(login, "dia_login_psd_edit", SEED_PASSWORD);
        tap(login, "bjkyzh_btn_login");
        waitForReport(game, "login success: uid=");
        // seen now points just past "uid=", so the log up to the next space is the uid: a log
        // continuing "42 ok" gives "42".
        String uid = game.logView.getText().toString().substring(seen).split(" ")[0];
        waitForReport(game, "crash report user id: " + uid);
        assertEquals("after login", stage(game));

        tap(game, "push token");
        // The token is matched as the start of the JSON the compat callback prints.
        waitForReport(game, "compat xinge XGPushConfig.getToken: {\"token\":\"" + XGPushConfig.getToken(game));

        tap(game, "role");
        // The role tap reports nothing, so the test waits for the back end to record a role.
        waitFor(() -> !standIn.deep.roles.isEmpty());
        assertEquals("after enter server", stage(game));

        tap(game, "pay");
        Activity payScreen = open(game, "Bjkyzh_PayActivity");
        tap(payScreen, "btn_pay");
        waitForReport(game, "pay failed: -203");
        assertEquals("after pay", stage(game));

        tap(game, "logout");
        waitForReport(game, "logout success");
        assertEquals("after logout", stage(game));
        tap(game, "pay");
        // After logout, pay answers with a toast rather than starting a pay screen.
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        tap(game, "login");
        login = open(game, "Bjkyzh_LoginActivity");
        // No account is typed on this second login.
        tap(login, "bjkyzh_btn_login");
        waitForReport(game, "login success: uid=F");

        tap(game, "exit");
        Activity exitScreen = open(game, "Bjkyzh_LogOutActivity");
        tap(exitScreen, "bjkyzh_btn_Cancel");
        waitForReport(game, "exit: confirmed");
        assertTrue(game.isFinishing());
    }

    public static final String SEED_USER = "tester";
    public static final String SEED_PASSWORD = "test1234";

    private static int seen;

    private static String stage(Activity game) {
        return CrashReport.getUserData(game, "sdkmoment");
    }

    /** Waits for the game to report that text after what it reported before. */
    static void waitForReport(ExampleGameActivity game, String text) {
        waitFor(() -> game.logView.getText().toString().indexOf(text, seen) >= 0);
        // Moves seen to the end of the match: with seen 0 and "init success" at index 4, seen
        // becomes 16.
        seen = game.logView.getText().toString().indexOf(text, seen) + text.length();
    }

    /** Taps the view with that tag (the game's buttons) or that resource name (the SDK's screens). */
    public static void tap(Activity activity, String name) {
        view(activity, name).performClick();
        // Runs work the click posted to the main looper before the caller checks anything.
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, String name, String text) {
        ((EditText) view(activity, name)).setText(text);
    }

    public static View view(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        View view = root.findViewWithTag(name);
        if (view == null) {
            // Views without that tag are looked up by an id resource of that name in the
            // activity's package.
            view = root.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
        }
        return view;
    }

    /** Opens the next activity the SDK starts whose class name ends with that name. */
    public static Activity open(Activity from, String name) throws Exception {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so earlier non-matching
            // starts are dropped.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().endsWith(name)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        Intent intent = found[0];
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Builds the started activity with the intent the SDK sent, so its extras reach it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
