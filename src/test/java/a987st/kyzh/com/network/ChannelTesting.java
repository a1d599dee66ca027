/*
 * Shared helpers for the network tests: an activity for the APIs to run on, recording callbacks
 * whose calls are queued as strings, and direct HTTP posts that register and log in players
 * without going through any screen. StandInTesting.standIn() is called for the instance field and
 * again in post, so the back end is ready before a direct request. next() blocks in
 * StandInTesting.waitFor until some callback has recorded a call, then removes the oldest one.
 */
package a987st.kyzh.com.network;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.util.JsonUtil;
import a987st.kyzh.com.util.UtilBox;

import android.app.Activity;

import com.valrovan.standin.BackendStandIn;
import com.valrovan.standin.StandInTesting;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Test help for the channel calls: a screen, recorded callbacks, players made on the stand-in. */
class ChannelTesting {
    /**
     * The seed is floorMod(nanoTime, 100000) plus 100000, so names differ between runs; for
     * example a nanoTime ending in 34567 gives seed 134567 and a first name of p134568x.
     * incrementAndGet keeps names unique within one run.
     */
    private static final AtomicInteger NEXT = new AtomicInteger(100000 + (int) Math.floorMod(System.nanoTime(), 100000L));
    final BackendStandIn standIn = StandInTesting.standIn();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Holds calls in the order they were recorded; next() removes from the front.
     */
    private final List<String> calls = new ArrayList<>();

    /** A callback that records each call as "method arg arg...". */
    <T> T callback(Class<T> type) {
        // Each method called on the proxy is recorded and returns null; a method with no arguments
        // records just its name, because Proxy passes null args in that case.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            StringBuilder call = new StringBuilder(m.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                // append(Object) writes a null argument as "null", so a null still shows up in the
                // recorded text.
                call.append(' ').append(arg);
            }
            record(call.toString());
            return null;
        }));
    }

    void record(String call) {
        calls.add(call);
    }

    /** The next recorded call, waited for. */
    String next() {
        StandInTesting.waitFor(() -> !calls.isEmpty());
        return calls.remove(0);
    }

    static String uniqueName() {
        return "p" + NEXT.incrementAndGet() + "x";
    }

    /** Registers and logs in a new player on the channel back end: {uid, sessionid, name, password}. */
    static String[] newPlayer() throws Exception {
        String name = uniqueName();
        // The register reply is not checked; the login that follows is what shows whether the
        // account exists.
        post(ApiUrls.ACCOUNT_REGISTER_URL, "user_name", name, "passwd", "pass1234", "member_id", "-1", "appid", "1001");
        return login(name, "pass1234");
    }

    /** A signed channel login, as the login screen makes it: {uid, sessionid, name, password}. */
    static String[] login(String name, String password) throws Exception {
        // The same millisecond timestamp is both sent as "time" and put into the sign, so the two
        // must come from one value.
        String time = String.valueOf(System.currentTimeMillis());
        Map<String, String> answer = JsonUtil.parseJsonObject(post(ApiUrls.LOGIN_URL, "appid", "1001", "user_name", name,
                "password", password, "time", time, "sign", UtilBox.md5(name + password + "1001" + time + "kyzh-demo-login-key")));
        Map<String, String> data = JsonUtil.parseJsonObject(answer.get("data"));
        // uid and sessionid are read from the nested "data" object; the tests treat a null at
        // index 1 as a refused login.
        return new String[]{data.get("uid"), data.get("sessionid"), name, password};
    }

    static String join(String... parts) {
        return String.join(" ", parts);
    }

    static String post(String url, String... params) throws Exception {
        StandInTesting.standIn();
        FormBody.Builder form = new FormBody.Builder();
        // params alternate name and value, so their count must be even.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        // try-with-resources closes the response once its body has been read as a string.
        try (okhttp3.Response response = new OkHttpClient().newCall(
                new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }
}
