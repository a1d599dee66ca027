/*
 * Shared helpers for the user-centre screen tests. They create and sign in players by posting
 * forms straight to ApiUrls.baseUrl and store the resulting session in the default shared
 * preferences. They also open activities, find views by resource name, type, click and wait for
 * toasts. player chains post, signIn and remember, so a test that calls it can open screens
 * without passing a session. NEXT is the only shared state and feeds both generated names and
 * phone numbers.
 */
package a987st.kyzh.com.activites;

import static com.valrovan.standin.StandInTesting.standIn;
import static com.valrovan.standin.StandInTesting.waitFor;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.util.CPResourceUtil;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.UtilBox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test help for the user-centre screens: players on the stand-in, signed in as LoginApi leaves them; views by name. */
final class Screens {
    /**
     * Starts somewhere in 1000000..1999999 for each run, so generated names and phones differ
     * between runs; a nanoTime ending in 000042 makes the first name c2p1000043.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(1000000 + (int) Math.floorMod(System.nanoTime(), 1000000L));

    private Screens() {
    }

    /** A new player (a guest from the tourist action, or a registered one), signed in: {uid, sessionid, name, password}. */
    static String[] player(boolean guest) throws Exception {
        String name = "c2p" + NEXT.incrementAndGet(), password = "pass1234";
        if (guest) {
            // The guest branch reads the account the back end made: the data field arrives as a
            // JSON string and is parsed a second time.
            Map<String, String> data = JsonUtil.parseJsonObject(JsonUtil.<String>parseJsonObject(
                    post("tourist", "appid", "1001", "member_id", "-1")).get("data"));
            name = data.get("user_name");
            password = data.get("password");
        } else {
            post("register", "user_name", name, "passwd", password, "member_id", "-1", "appid", "1001");
        }
        // If the sign-in is refused, signIn returns null and remember throws a
        // NullPointerException, so player only returns for an account that signed in.
        String[] session = remember(signIn(name, password));
        return new String[]{session[0], session[1], name, password};
    }

    /** Keeps a channel login {uid, sessionid} where LoginApi leaves it. */
    static String[] remember(String[] session) {
        // commit writes synchronously, so the values are in place before the next screen is built.
        // The app id is always stored as 1001, matching the appid that signIn sends.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ApiUrls.KEY_UID, session[0]).putString(ApiUrls.KEY_SESSION_ID, session[1])
                .putString(ApiUrls.KEY_APP_ID, "1001").commit();
        return session;
    }

    static String newPhone() {
        // Eleven digits while NEXT stays below 100000000; for example, NEXT 1000043 gives
        // 13901000043.
        return String.format("139%08d", NEXT.incrementAndGet());
    }

    /** A signed channel login: {uid, sessionid}, or null when the back end refuses it. */
    static String[] signIn(String name, String password) throws Exception {
        String time = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of name, password, app id, time and the login key joined in that
        // order. The same time string is also sent as the time field.
        Map<String, String> answer = JsonUtil.parseJsonObject(post("login", "appid", "1001", "user_name", name,
                "password", password, "time", time, "sign", UtilBox.md5(name + password + "1001" + time + "kyzh-demo-login-key")));
        // Any code other than the string "1" counts as refused, including a missing code.
        if (!"1".equals(answer.get("code"))) {
            return null;
        }
        Map<String, String> data = JsonUtil.parseJsonObject(answer.get("data"));
        return new String[]{data.get("uid"), data.get("sessionid")};
    }

    static String post(String action, String... params) throws Exception {
        standIn();
        FormBody.Builder form = new FormBody.Builder();
        // Params are name/value pairs; an odd count throws ArrayIndexOutOfBoundsException when
        // reading the last value.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // try-with-resources closes the response once the body has been read into a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(ApiUrls.baseUrl + "/?ct=" + action).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** Opens a screen with string extras (name, value, ...). */
    static <A extends Activity> A open(Class<A> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras use the same name/value pairing as post's params.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(screen, intent);
    }

    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        standIn();
        // setup drives the activity through create, start and resume, so its views exist when the
        // helpers look them up.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends View> T view(Activity a, String name) {
        // Views are found by the id that CPResourceUtil.getId gives for the name.
        return a.findViewById(CPResourceUtil.getId(a, name));
    }

    static <T extends View> T view(Dialog d, String name) {
        return d.findViewById(CPResourceUtil.getId(d.getContext(), name));
    }

    static void type(Activity a, String name, String text) {
        Screens.<TextView>view(a, name).setText(text);
    }

    static void click(Activity a, String name) {
        view(a, name).performClick();
        // Idling the main looper runs whatever the click posted, so a finish or a dialog is
        // visible before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    static String text(Activity a, String name) {
        return Screens.<TextView>view(a, name).getText().toString();
    }

    /** Waits until this toast shows (the answers come back from the stand-in). */
    static void toast(String text) {
        // Only the latest toast is compared, so call this after the action that should raise the
        // toast.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
