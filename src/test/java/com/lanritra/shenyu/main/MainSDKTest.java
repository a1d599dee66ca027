/*
 * Runs MainSDK end to end the way its bridge does. Before every test, initSdk gets the pid and key
 * from the assets config, the login, logout and exit callbacks point at the inner Game, and
 * initCsdk starts the channel SDK. Game turns each callback into a string in events; that is a
 * copy-on-write list because replies come back on other threads while tests poll it with waitFor.
 * started() takes the matching intent from the activity's started list and builds that screen, and
 * click and type drive it by resource id name. Results are checked in events and in the channel
 * and deep parts of standIn.
 */
package com.lanritra.shenyu.main;

import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import com.lanritra.shenyu.bean.AuthorInfoBean;
import com.lanritra.shenyu.bean.PayOrderInfoBean;
import com.lanritra.shenyu.bean.RoleInfoBean;
import com.lanritra.shenyu.bean.response.BeforeLoginInfoBean;
import com.lanritra.shenyu.callback.AuthCallBack;
import com.lanritra.shenyu.callback.ExitCallBack;
import com.lanritra.shenyu.callback.LoginCallBack;
import com.lanritra.shenyu.callback.LogoutCallBack;
import com.lanritra.shenyu.callback.PayCallBack;
import com.lanritra.shenyu.common.UserHelper;
import com.lanritra.shenyu.common.YDContants;
import com.lanritra.shenyu.control.BeforeLoginControl;
import com.lanritra.shenyu.utils.FileUtil;
import com.valrovan.standin.BackendStandIn;
import com.valrovan.standin.DeepBackend;
import com.valrovan.standin.StandInTesting;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MainSDK driven as the bridge drives it (settings, callbacks, initCsdk), against the back-end
 * stand-in and the channel's own screens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainSDKTest {
    /**
     * Class name of the channel login screen that checkAndLogin starts.
     */
    private static final String LOGIN = "a987st.kyzh.com.activites.demo.Bjkyzh_LoginActivity";
    /**
     * Shared by every test in the class and set once in startStandIn.
     */
    private static BackendStandIn standIn;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final Game game = new Game();
    private Activity activity;

    /** What the game is told. */
    private class Game implements AuthCallBack, LoginCallBack, LogoutCallBack, ExitCallBack, PayCallBack {
        public void onsuccess(String openid, String token) {
        }
        public void onfail(String errorcode, String msg) {
            events.add("initFail:" + msg);
        }
        public void loginCancel() {
            events.add("loginCancel");
        }
        public void loginFaild(String message) {
            events.add("loginFaild:" + message);
        }
        public void loginSuccess(Object data) {
            // Records a bare "loginSuccess" only when data is the same object as UserHelper's
            // current user; any other payload shows up in the event text.
            events.add(data == UserHelper.getUserInfo() ? "loginSuccess" : "loginSuccess:" + data);
        }
        public void LogoutSuccess() {
            events.add("LogoutSuccess");
        }
        public void LogoutCancel() {
        }
        public void LogoutFaild() {
        }
        public void exitSuccess() {
            events.add("exitSuccess");
        }
        public void exitCancel() {
        }
        public void exitFail() {
        }
        public void PaySuccess(String message) {
            events.add("PaySuccess");
        }
        public void PayFail(String message) {
            events.add("PayFail:" + message);
        }
        public void PayCancel() {
            events.add("PayCancel");
        }
    }

    @BeforeClass
    public static void startStandIn() {
        standIn = StandInTesting.standIn();
    }

    @Before
    public void initAsTheBridgeDoes() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears any user left by an earlier test, so no test starts logged in.
        UserHelper.clearUserMsg();
        AuthorInfoBean settings = new AuthorInfoBean();
        settings.setScreentype("1");
        // initSdk writes pId and pKey into YDContants, which also undoes a PKEY changed by an
        // earlier test.
        settings.setPid(FileUtil.getStrConfigFassets(activity, "pId"));
        settings.setpKey(FileUtil.getStrConfigFassets(activity, "pKey"));
        MainSDK.initSdk(activity, settings, game);
        MainSDK.setLoginCallBack(game, activity);
        MainSDK.setLogoutCallBack(game);
        MainSDK.setExitCallBack(game);
        MainSDK.initCsdk(activity, null);
    }

    /** Opens the screen of that class if the game activity started it, else null. */
    @SuppressWarnings("unchecked")
    private Activity started(String className) throws Exception {
        Intent intent;
        // Intents before the wanted one are consumed and dropped, so a later call only sees
        // screens started after this one.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(className)) {
                // The screen is built with the intent that started it, so it gets the extras the
                // SDK put in.
                return Robolectric.buildActivity((Class<Activity>) Class.forName(className), intent).setup().get();
            }
        }
        return null;
    }

    private static void click(Activity screen, String id) {
        View view = screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()));
        view.performClick();
        // Runs whatever the click posted to the main thread before the test continues.
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity screen, String id, String text) {
        ((EditText) screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName()))).setText(text);
    }

    /** The player logs in with the seeded channel account on the channel's login screen. */
    private void logInOnScreen(String password) throws Exception {
        MainSDK.checkAndLogin(activity);
        Activity screen = started(LOGIN);
        assertNotNull("login screen opened", screen);
        // "tester" is the seeded channel account; logIn uses its password test1234.
        type(screen, "dia_login_user_edit", "tester");
        type(screen, "dia_login_psd_edit", password);
        click(screen, "bjkyzh_btn_login");
    }

    private String logIn() throws Exception {
        logInOnScreen("test1234");
        waitFor(() -> events.contains("loginSuccess"));
        // Clears the login event, so later assertions see only what the test itself triggers.
        events.clear();
        return UserHelper.getUserInfo().getUsername();
    }

    private String channelSession() {
        // The channel keeps its session in the default shared preferences under "sessionid"; an
        // empty string means there is none.
        return PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("sessionid", "");
    }

    @Test
    public void loginOnTheChannelScreenLogsInOnTheDeepBackEnd() throws Exception {
        logInOnScreen("test1234");
        waitFor(() -> !events.isEmpty());

        assertEquals(List.of("loginSuccess"), events);
        // The deep user name is derived from the channel uid of the stored session, and the token
        // must be the one the deep back end issued to that name.
        String uid = standIn.channel.uidForSession(channelSession());
        String user = UserHelper.getUserInfo().getUsername();
        assertEquals(DeepBackend.userName(uid), user);
        assertEquals(standIn.deep.tokens.get(user), UserHelper.getUserInfo().getToken());
    }

    @Test
    public void deepLoginRefusedLogsTheChannelOutAndFails() throws Exception {
        // A wrong key makes the deep login's signature fail after the channel login has already
        // succeeded.
        YDContants.PKEY = "not-the-app-key";
        logInOnScreen("test1234");
        waitFor(() -> events.size() >= 2);

        // Two loginFaild events arrive: first the channel logout's message, then the deep
        // signature error. The channel session is left empty afterwards.
        assertEquals(List.of("loginFaild:注销成功", "loginFaild:签名错误"), events);
        assertFalse(UserHelper.isLogin());
        assertEquals("", channelSession());
    }

    @Test
    public void closingTheLoginScreenCancels() throws Exception {
        MainSDK.checkAndLogin(activity);
        // rl_close is the login screen's close control; no wait is needed, because click already
        // idled the looper.
        click(started(LOGIN), "rl_close");
        assertEquals(List.of("loginCancel"), events);
    }

    @Test
    public void loginNeedsACallbackAndAReadyChannel() throws Exception {
        // With a null login callback, checkAndLogin stops with a toast and opens no screen.
        MainSDK.setLoginCallBack(null, activity);
        MainSDK.checkAndLogin(activity);
        assertEquals("请先设置登陆回调监听！", ShadowToast.getTextOfLatestToast());
        assertNull(started(LOGIN));

        MainSDK.setLoginCallBack(game, activity);
        // ChannelSdkInit is private and static, so it is reached by reflection and set false to
        // act as a channel that is not ready.
        Field ready = MainSDK.class.getDeclaredField("ChannelSdkInit");
        ready.setAccessible(true);
        ready.set(null, false);
        MainSDK.checkAndLogin(activity);
        assertEquals("资源初始化失败，重新初始化中！", ShadowToast.getTextOfLatestToast());
        assertNull(started(LOGIN));
        // Besides refusing, checkAndLogin starts the channel init again, and the flag is true
        // afterwards.
        assertTrue((Boolean) ready.get(null));
    }

    @Test
    public void logoutAndSwitchAccountClearTheUser() throws Exception {
        // Before any login, logout and switchAccount only show a toast.
        MainSDK.logout(activity);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());
        MainSDK.switchAccount(activity);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        logIn();
        // Without a logout callback, neither call logs the user out.
        MainSDK.setLogoutCallBack(null);
        MainSDK.logout(activity);
        assertEquals("请先设置注销回调！", ShadowToast.getTextOfLatestToast());
        MainSDK.switchAccount(activity);
        assertEquals("请先设置注销回调！", ShadowToast.getTextOfLatestToast());
        assertTrue(UserHelper.isLogin());

        MainSDK.setLogoutCallBack(game);
        MainSDK.logout(activity);
        // logout clears both the deep user and the channel session and tells the game exactly
        // once.
        assertFalse(UserHelper.isLogin());
        assertEquals("", channelSession());
        assertEquals(List.of("LogoutSuccess"), events);
        logIn();
        // logIn cleared events, so the single LogoutSuccess here comes from switchAccount.
        MainSDK.switchAccount(activity);
        assertFalse(UserHelper.isLogin());
        assertEquals(List.of("LogoutSuccess"), events);
    }

    @Test
    public void exitConfirmedOnTheLogoutScreenClearsTheUser() throws Exception {
        MainSDK.setExitCallBack(null);
        MainSDK.exit(activity);
        assertEquals("请先设置退出回调！", ShadowToast.getTextOfLatestToast());

        MainSDK.setExitCallBack(game);
        logIn();
        MainSDK.exit(activity);
        // Clicking bjkyzh_btn_Cancel on the logout screen is what gives exitSuccess and clears the
        // user.
        click(started("a987st.kyzh.com.activites.Bjkyzh_LogOutActivity"), "bjkyzh_btn_Cancel");
        assertEquals(List.of("exitSuccess"), events);
        assertFalse(UserHelper.isLogin());
    }

    private static RoleInfoBean role() {
        RoleInfoBean role = new RoleInfoBean();
        role.setRole_id("r1");
        role.setRole_level(30);
        role.setRole_name("英雄");
        role.setServer_id("s1");
        role.setServer_name("One");
        return role;
    }

    @Test
    public void roleReportReachesTheDeepBackEnd() throws Exception {
        MainSDK.upRoleMsg(activity, role());
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        String user = logIn();
        MainSDK.upRoleMsg(activity, role());
        // The report arrives asynchronously, so the test waits until the deep back end holds a
        // role list for this user.
        waitFor(() -> standIn.deep.roles.containsKey(user));
        Map<String, String> sent = standIn.deep.roles.get(user).get(0);
        // The role name arrives URL-encoded, so it is decoded; level 30, server s1 and the name
        // are compared as one string.
        assertEquals("30|s1|英雄", sent.get("level") + "|" + sent.get("server") + "|" + URLDecoder.decode(sent.get("role"), "UTF-8"));
    }

    private PayOrderInfoBean order(String user) {
        PayOrderInfoBean order = new PayOrderInfoBean();
        order.setAmount(6);
        order.setOrder("cp-1");
        order.setUserName(user);
        order.setProductName("Gems");
        order.setServerNum("s1");
        order.setServerName("One");
        order.setPlayerCode("r1");
        order.setPlayerName("Hero");
        order.setPlayerLevel("0");
        return order;
    }

    @Test
    public void payCreatesTheDeepOrderThenOpensTheChannelPayScreen() throws Exception {
        // Paying before login only shows a toast.
        MainSDK.pay(activity, order("nobody"), role(), game);
        assertEquals("请先登录！", ShadowToast.getTextOfLatestToast());

        String user = logIn();
        MainSDK.pay(activity, order(user), role(), game);
        List<Intent> opened = new ArrayList<>();
        // Started intents are polled, and ones that are not for the pay screen are dropped, until
        // Bjkyzh_PayActivity's intent appears, because the deep order is created over the network
        // first.
        waitFor(() -> {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().endsWith("Bjkyzh_PayActivity")) {
                opened.add(intent);
            }
            return !opened.isEmpty();
        });
        Intent pay = opened.get(0);
        // cporderid carries the deep order id, and looking it up in the deep back end gives back
        // the game's own order cp-1.
        String orderId = pay.getStringExtra("cporderid");
        assertEquals("cp-1", standIn.deep.orders.get(orderId).get("order"));
        assertEquals(standIn.channel.uidForSession(channelSession()), pay.getStringExtra("uid"));
        assertEquals("1001", pay.getStringExtra("appid"));
        // Opening the pay screen is not yet a result, so the game has heard nothing.
        assertTrue(events.isEmpty());

        @SuppressWarnings("unchecked")
        Class<Activity> screen = (Class<Activity>) Class.forName(pay.getComponent().getClassName());
        // Clicking btn_pay without a completed payment ends in a single PayFail.
        click(Robolectric.buildActivity(screen, pay).setup().get(), "btn_pay");
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("PayFail:未支付"), events);
    }

    @Test
    public void payWithAnOrderTheDeepBackEndRefusesFails() throws Exception {
        String user = logIn();
        PayOrderInfoBean order = order(user);
        // An amount of 0 is refused by the deep back end, and the refusal shows both as PayFail
        // and as a toast with the same message.
        order.setAmount(0);
        MainSDK.pay(activity, order, role(), game);
        waitFor(() -> !events.isEmpty());
        assertEquals(List.of("PayFail:订单信息错误"), events);
        assertEquals("订单信息错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void beforeLoginChecksTheChannelToken() throws Exception {
        logIn();
        String uid = standIn.channel.uidForSession(channelSession());
        List<Object> results = new CopyOnWriteArrayList<>();
        BeforeLoginControl control = new BeforeLoginControl(activity);
        // The callback gets a code and either a BeforeLoginInfoBean, recorded by its openid, or an
        // error message.
        control.beforeLoginGet(channelSession(), (code, data) -> results.add(code + ":"
                + (data instanceof BeforeLoginInfoBean ? ((BeforeLoginInfoBean) data).getOpenid() : data)));
        // Waiting between the two calls keeps the results in call order.
        waitFor(() -> results.size() == 1);
        control.beforeLoginGet("no-such-token", (code, data) -> results.add(code + ":" + data));
        waitFor(() -> results.size() == 2);
        // A valid channel session gives code 1 with the channel uid as openid, and an unknown
        // token gives code 2.
        assertEquals(List.of("1:" + uid, "2:渠道token无效"), results);
    }

    @Test
    public void lifecycleReachesTheChannelSdk() {
        MainSDK.onResume(activity);
        MainSDK.onPause(activity);
        // REQUEST_CODE is read through the mBjkyzh_initSdk instance field.
        MainSDK.onActivityResult(activity, MainSDK.mBjkyzh_initSdk.REQUEST_CODE, 0, null);
        MainSDK.onDestroy(activity);
        // The first service stopped for the application is FloatViewService.
        Intent stopped = shadowOf(activity.getApplication()).getNextStoppedService();
        assertEquals("a987st.kyzh.com.ui.FloatViewService", stopped.getComponent().getClassName());
    }
}
