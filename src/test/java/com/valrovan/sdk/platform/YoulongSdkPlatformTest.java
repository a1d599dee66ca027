package com.valrovan.sdk.platform;

import static com.valrovan.example.ExampleGameStart.SEED_PASSWORD;
import static com.valrovan.example.ExampleGameStart.SEED_USER;
import static com.valrovan.example.ExampleGameStart.open;
import static com.valrovan.example.ExampleGameStart.tap;
import static com.valrovan.example.ExampleGameStart.type;
import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import a987st.kyzh.com.ui.FloatViewService;

import com.google.gson.JsonObject;
import com.lanritra.shenyu.main.MainSDK;
import com.valrovan.sdk.common.Platform;
import com.valrovan.sdk.dto.LoginResponse;
import com.valrovan.sdk.open.CallbackHandler;
import com.valrovan.sdk.vo.GameRoleBean;
import com.valrovan.sdk.vo.PayResult;
import com.valrovan.standin.BackendStandIn;
import com.valrovan.standin.StandInTesting;
import com.yx116.bridgeshenyu.DKPSDK;
import com.yx116.bridgeshenyu.DeepCallBackManager;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IGetInfo;
import com.yx116.gamesdk.model.params.YX116PayParams;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The channel platform, from the game's calls down to the channel screens and back ends. */
@RunWith(RobolectricTestRunner.class)
public class YoulongSdkPlatformTest {
    private BackendStandIn standIn;
    private Platform platform;
    private Activity game;
    /**
     * One object serves as the static SDK listener and as the init, exit and charge listener, so
     * every callback lands in a single ordered list.
     */
    private final Heard heard = new Heard();

    @Before
    public void startGame() {
        standIn = StandInTesting.standIn();
        platform = PlatformCreater.createPlatform();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Login and logout results arrive through this static listener, since login and logout
        // take no listener argument.
        CallbackHandler.setSdkListener(heard);
        platform.onCreate(game);
        platform.init(game, new Properties(), heard);
        heard.clear();
    }

    @Test
    public void initFailsOnASettingsFaultAndExitGoesToTheGameOrTheChannel() throws Exception {
        Field field = YX116SDK.class.getDeclaredField("settings");
        field.setAccessible(true);
        // This is a static field, so any change lasts for every later init in this JVM until it is
        // restored.
        Properties settings = (Properties) field.get(null);
        String screenType = settings.getProperty("SCREEN_TYPE");
        // A landscape setting makes init fail with -201; exit after a failed init then goes to the
        // game's own exit.
        settings.setProperty("SCREEN_TYPE", "landscape");
        try {
            platform.init(game, new Properties(), heard);
        } finally {
            settings.setProperty("SCREEN_TYPE", screenType);
        }
        platform.exit(game, heard);
        assertEquals(List.of("failure -201 初始化失败", "game exit"), heard);

        heard.clear();
        platform.init(game, new Properties(), heard);
        platform.exit(game, heard);
        // After a successful init, exit opens the channel's logout screen, and tapping its Cancel
        // button reports a channel exit.
        tap(open(game, "Bjkyzh_LogOutActivity"), "bjkyzh_btn_Cancel");
        assertEquals(List.of("init success", "channel exit"), heard);
    }

    @Test
    public void lifecycleReachesMainSDK() {
        // The callbacks are cleared first, so the assertSame checks prove that onCreate itself
        // installs the bridge's login and exit callbacks into MainSDK.
        MainSDK.setLoginCallBack(null, game);
        MainSDK.setExitCallBack(null);
        platform.onCreate(game);
        assertSame(DeepCallBackManager.getIncetance().getLoginCallBack(), MainSDK.getLoginCallBack());
        assertSame(DeepCallBackManager.getIncetance().getExitCallBack(), MainSDK.getExitCallBack());
        assertNotNull(MainSDK.mBjkyzh_initSdk);
        platform.onStart(game);
        platform.onResume(game);
        platform.onPause(game);
        platform.onStop(game);
        platform.onDestroy(game);
        // onDestroy stops the floating-view service, which is the next stop the shadow application
        // recorded.
        Intent stopped = shadowOf(game.getApplication()).getNextStoppedService();
        assertEquals(FloatViewService.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void loginOnTheChannelScreenTellsTheGameAndCancelIsMinus202() throws Exception {
        login();
        String user = YX116SDK.getUserName();
        assertEquals(List.of("login " + standIn.fusion.users.get(user)), heard);
        // the getters, answered by MainSDK through the bridge
        assertTrue(YX116SDK.isLogin());
        assertEquals(standIn.deep.tokens.get(user), YX116SDK.getToken());
        assertEquals("1.0", YX116SDK.getSDKVersion());
        assertEquals("1.0", YX116SDK.getFixSDKVersion());

        heard.clear();
        platform.login(game);
        // Closing the login screen without logging in reports -202.
        tap(open(game, "Bjkyzh_LoginActivity"), "rl_close");
        assertEquals(List.of("login failure -202 取消登录"), heard);
    }

    @Test
    public void roleReportReachesTheDeepBackEndAndLogoutTellsTheGame() throws Exception {
        login();
        String user = YX116SDK.getUserName();
        // The roles are cleared so the later wait can only pass on a role reported by this test.
        standIn.deep.roles.remove(user);
        // the role goes to the YX116 SDK with the logged-in account's name
        Field getInfo = YX116SDK.class.getDeclaredField("getInfo");
        getInfo.setAccessible(true);
        IGetInfo bridge = (IGetInfo) getInfo.get(null);
        List<String> names = new CopyOnWriteArrayList<>();
        // This wrapper records the account name, then calls the real bridge so the report still
        // reaches the back end.
        getInfo.set(null, (IGetInfo) (c, name, serverId, serverName, roleName, roleId, level) -> {
            names.add(name);
            bridge.setUserGameRole(c, name, serverId, serverName, roleName, roleId, level);
        });
        try {
            platform.setRoleData(game, role());
        } finally {
            // The real bridge is put back in finally because getInfo is static.
            getInfo.set(null, bridge);
        }
        assertEquals(List.of(user), names);
        waitFor(() -> standIn.deep.roles.containsKey(user));
        assertEquals("Hero", standIn.deep.roles.get(user).get(0).get("role"));

        heard.clear();
        platform.logout(game);
        waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("logout"), heard);
        // Logout also clears the YX116 SDK's login state.
        assertFalse(YX116SDK.isLogin());
    }

    @Test
    public void payBeforeARoleToastsAWrongUserCancelsAndUnpaidFails() throws Exception {
        Field roleInfo = DKPSDK.class.getDeclaredField("mRoleInfo");
        roleInfo.setAccessible(true);
        // With no stored role, the pay attempt has no role to send.
        roleInfo.set(null, null);
        login();
        heard.clear();
        platform.parseOrderAndPay(game, order(), heard);
        // Without a role the channel shows a toast and reports the payment as cancelled with -203.
        assertEquals("角色信息缺失！", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("failure -203 取消支付"), heard);

        heard.clear();

        YX116PayParams params = new YX116PayParams();
        params.setUsername("someone-else");
        // The name differs from the logged-in account's, and onPayCancel is answered
        // synchronously, as the assertion made without waiting shows.
        YX116SDK.pay(game, params, new YX116PayCallBack() {
            public void onPaySuccess() {
            }

            public void onPayFailed() {
            }

            public void onPayChecking() {
            }

            public void onPayCancel() {
                heard.add("pay cancel");
            }
        });
        assertEquals(List.of("pay cancel"), heard);

        heard.clear();
        platform.setRoleData(game, role());
        platform.parseOrderAndPay(game, order(), heard);
        Activity payScreen = open(game, "Bjkyzh_PayActivity");
        // Tapping pay without completing a third-party payment ends in failure -203.
        tap(payScreen, PAY_BUTTON);
        waitFor(() -> !heard.isEmpty());
        assertEquals(List.of("failure -203 第三方支付失败"), heard);
    }

    @Test
    public void defaultPlatformIsTheOfficialStandIn() {
        // On the fallback platform, init succeeds and exit goes to the game, but login and pay
        // fail at once with -202 and -203.
        Platform official = PlatformCreater.createDefaultPlatform();
        official.init(game, new Properties(), heard);
        official.login(game);
        official.parseOrderAndPay(game, order(), heard);
        official.exit(game, heard);
        assertEquals(List.of("init success", "login failure -202 官方平台未包含在此版本中",
                "failure -203 官方平台未包含在此版本中", "game exit"), heard);
    }

    /**
     * This is the resource name of the pay screen's pay button.
     */
    static final String PAY_BUTTON = "btn_pay";

    private void login() throws Exception {
        platform.login(game);
        Activity screen = open(game, "Bjkyzh_LoginActivity");
        type(screen, "dia_login_user_edit", SEED_USER);
        type(screen, "dia_login_psd_edit", SEED_PASSWORD);
        tap(screen, "bjkyzh_btn_login");
        // Any line starting with "login", a failure included, ends the wait, so a failed login
        // shows up in the caller's assertion rather than as a timeout.
        waitFor(() -> heard.stream().anyMatch(s -> s.startsWith("login")));
    }

    private static GameRoleBean role() {
        GameRoleBean role = new GameRoleBean();
        role.setServer_id("1");
        role.setServer_name("Server 1");
        role.setRoleid("1001");
        role.setRolename("Hero");
        // The name "Hero" matches the order's cp_roleName and is what the deep back-end check
        // reads back.
        role.setLevel("12");
        return role;
    }

    private static JsonObject order() {
        JsonObject order = new JsonObject();
        // nanoTime gives each order its own id, so repeated pays never share one.
        order.addProperty("order_id", "G" + System.nanoTime());
        order.addProperty("gold", 6);
        order.addProperty("cp_amount", 6);
        order.addProperty("cp_goodName", "60 gems");
        order.addProperty("cp_serverNo", "1");
        order.addProperty("cp_roleName", "Hero");
        order.addProperty("ext", "test");
        return order;
    }

    /** What the game heard, one line a callback. */
    static class Heard extends CopyOnWriteArrayList<String> implements CallbackHandler.SdkListener,
            CallbackHandler.OnInitListener, CallbackHandler.OnExitListener, CallbackHandler.OnChargeListener {
        public void onLoginSuccess(LoginResponse response) {
            add("login " + response.uid);
        }

        public void onLoginFailure(int code, String msg) {
            add("login failure " + code + " " + msg);
        }

        public void onLogoutSuccess() {
            add("logout");
        }

        public void onCompatCallback(String tag, String clazz, String method, JSONObject result) {
            // Only the tag is kept.
            add("compat " + tag);
        }

        /**
         * This is init success; the PayResult overload below belongs to the charge listener, and
         * onFailure serves both init and pay, so a "failure" line alone does not tell which flow
         * sent it.
         */
        public void onSuccess() {
            add("init success");
        }

        public void onFailure(int code, String msg) {
            add("failure " + code + " " + msg);
        }

        public void onChannelExit() {
            add("channel exit");
        }

        public void onGameExit() {
            add("game exit");
        }

        public void onSuccess(PayResult result) {
            add("paid " + result.getAmount());
        }
    }
}
