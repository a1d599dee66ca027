/*
 * Drives the logout and pay screens through Bjkyzh_InitSdk from a plain host activity. Each test
 * makes the SDK start a screen, reads the intent the host recorded, opens that screen with
 * Screens.open, clicks views by name and checks which callback methods fired. Callbacks are
 * dynamic proxies that append to the shared told list, so the assertions compare lists of "method
 * arg" strings. The pay tests first need a signed-in player from Screens.player.
 */
package a987st.kyzh.com.activites;

import static a987st.kyzh.com.activites.Screens.click;
import static a987st.kyzh.com.activites.Screens.open;
import static a987st.kyzh.com.activites.Screens.player;
import static a987st.kyzh.com.activites.Screens.text;
import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a987st.kyzh.com.callback.Bjkyzh_CancelCallBack;
import a987st.kyzh.com.callback.Bjkyzh_PayResultCallBack;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The logout and pay screens, opened the way Bjkyzh_InitSdk opens them for the game. */
@RunWith(RobolectricTestRunner.class)
public class LogOutAndPayScreensTest {
    private final List<String> told = new ArrayList<>();
    /**
     * A bare Activity whose shadow records each intent the SDK starts from it; the tests read
     * those back with getNextStartedActivity.
     */
    private final Activity game = Robolectric.setupActivity(Activity.class);

    /** A callback that records each call as "method arg". */
    private <T> T callback(Class<T> type) {
        // Any interface fits as long as its methods return void or an object, since the handler
        // returns null. A call with arguments records only the first one, so payError called with
        // message m becomes "payError m".
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            told.add(m.getName() + (args == null ? "" : " " + args[0]));
            return null;
        }));
    }

    @Test
    public void logoutScreenConfirmTellsTheCancelCallback() {
        Bjkyzh_InitSdk.getInstance().setLogOut(game, callback(Bjkyzh_CancelCallBack.class));
        // setLogOut was called once, so this one intent is opened twice below: once to close the
        // screen and once to confirm it.
        Intent intent = shadowOf(game).getNextStartedActivity();
        Bjkyzh_LogOutActivity closed = open(Bjkyzh_LogOutActivity.class, intent);
        click(closed, "dia_login_close");
        assertTrue(closed.isFinishing());
        // Closing must not reach the callback at all, so nothing has been recorded yet.
        assertEquals(List.of(), told);

        Bjkyzh_LogOutActivity confirmed = open(Bjkyzh_LogOutActivity.class, intent);
        click(confirmed, "bjkyzh_btn_Cancel");
        assertEquals(List.of("cancelSuccess"), told);
        assertTrue(confirmed.isFinishing());
    }

    private Bjkyzh_PayActivity pay(String appId, String orderId, String uid) {
        // Only the app id, order id and uid vary between the cases; the "6" passed here is what
        // the pay_money text shows.
        Bjkyzh_InitSdk.getInstance().startPayActivity(game, appId, orderId, "s1", "hero", "6", uid, "ext",
                callback(Bjkyzh_PayResultCallBack.class));
        return open(Bjkyzh_PayActivity.class, shadowOf(game).getNextStartedActivity());
    }

    private String paid(Bjkyzh_PayActivity screen) {
        click(screen, "btn_pay");
        // The pay answer arrives asynchronously, so the screen is checked only after some callback
        // has fired.
        waitFor(() -> !told.isEmpty());
        assertTrue(screen.isFinishing());
        // Removing the entry empties told again, which the next call needs because its wait only
        // checks that something was recorded.
        return told.remove(0);
    }

    @Test
    public void payScreenSendsTheOrderAndTellsTheAnswer() throws Exception {
        String uid = player(false)[0];
        // The order id is built from the fresh uid, so each run uses a new order.
        Bjkyzh_PayActivity screen = pay("1001", "ord-" + uid, uid);
        assertEquals("订单号:ord-" + uid, text(screen, "pay_order"));
        assertEquals("金额:￥6", text(screen, "pay_money"));
        assertEquals("payError 未支付", paid(screen));
        // Each case opens a fresh pay screen and changes one thing from the first call: the app
        // id, an empty order id, or the uid "0".
        assertEquals("payNotConfigured 该游戏未配置支付", paid(pay("9999", "ord-2", uid)));
        assertEquals("payNoOldId 订单号不存在", paid(pay("1001", "", uid)));
        assertEquals("payError 登录已失效", paid(pay("1001", "ord-3", "0")));
    }

    @Test
    public void closingThePayScreenIsACancel() throws Exception {
        Bjkyzh_PayActivity screen = pay("1001", "ord-c", player(false)[0]);
        click(screen, "title_back");
        assertEquals(List.of("payCancel 取消支付"), told);
        assertTrue(screen.isFinishing());
    }
}
