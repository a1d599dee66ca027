/*
 * Calls the account network APIs from a Robolectric activity, against the back end that
 * ChannelTesting gets from StandInTesting.standIn(), and checks what reaches each callback. Most
 * callbacks are recording proxies from ChannelTesting.callback, so every call becomes a string
 * "method arg..." that next() waits for and hands out in arrival order. A few anonymous callbacks
 * record their own summary instead. Players come from ChannelTesting.newPlayer, which registers a
 * fresh name and returns {uid, sessionid, name, password}, so tests do not share accounts. The
 * network-failure test changes the process-wide proxy port and puts the proxy back in finally.
 */
package a987st.kyzh.com.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import a987st.kyzh.com.bean.DataBean;
import a987st.kyzh.com.bean.VipBean;
import a987st.kyzh.com.callback.Bjkyzh_ChangePassWordCallBack;
import a987st.kyzh.com.callback.Bjkyzh_MyUserContentCallback;
import a987st.kyzh.com.callback.Bjkyzh_RecoverPasswordCallBack;
import a987st.kyzh.com.callback.Bjkyzh_SetUserCallBack;
import a987st.kyzh.com.callback.Bjkyzh_TouristLoginCallBack;
import a987st.kyzh.com.callback.Bjkyzh_UserRegisterCallBack;
import a987st.kyzh.com.callback.Bjkyzh_VerifiedCallBack;
import a987st.kyzh.com.callback.LogingListenerCallBack;

import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import okhttp3.OkHttpClient;

/** User info, change password, recovery code, set user and identity verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountApisTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity and
     * an empty list of recorded calls.
     */
    private final ChannelTesting t = new ChannelTesting();

    @Test
    public void userInfoGivesTheSessionsProfile() throws Exception {
        String[] player = ChannelTesting.newPlayer();
        UserInfoApi.getUserInfo(t.activity, player[0], player[1], new Bjkyzh_MyUserContentCallback() {
            @Override
            public void MyUserContentSuccess(DataBean info, VipBean vip) {
                // Name, getShiwan, getIdcard_verify and the VIP level are joined into one string,
                // so a single assertEquals covers all four.
                t.record(ChannelTesting.join(info.getUser_name(), info.getShiwan(), info.getIdcard_verify(), vip.getLevel()));
            }

            @Override
            public void MyUserContentError(String error) {
            }
        });
        // A newly registered player reports its own name, and the other three fields are all "0".
        assertEquals(player[2] + " 0 0 0", t.next());
    }

    @Test
    public void changePasswordChecksTheOldOne() throws Exception {
        String[] player = ChannelTesting.newPlayer();
        Bjkyzh_ChangePassWordCallBack callback = t.callback(Bjkyzh_ChangePassWordCallBack.class);
        // Wrong old password first, then an unknown session, then the right one; each reply is
        // taken before the next call, because next() waits for it.
        ChangePasswordApi.changePassword(t.activity, player[1], "wrong123", "newpass1", "newpass1", callback);
        assertEquals("ChangeError 原密码错误", t.next());
        ChangePasswordApi.changePassword(t.activity, "no-such-session", "pass1234", "newpass1", "newpass1", callback);
        assertEquals("ChangeError 登录已失效", t.next());
        ChangePasswordApi.changePassword(t.activity, player[1], "pass1234", "newpass1", "newpass1", callback);
        assertEquals("ChangeSuccess 密码修改成功", t.next());
        // After the change the old password gives no session (index 1 of login's result is null)
        // and the new one does.
        assertNull(ChannelTesting.login(player[2], "pass1234")[1]);
        assertNotNull(ChannelTesting.login(player[2], "newpass1")[1]);
    }

    @Test
    public void aNetworkFailureReachesTheErrorCallbacks() throws Exception {
        // no pooled connection to the stand-in is left, and new ones go to a closed port
        Field client = OkHttpUtils.class.getDeclaredField("CLIENT");
        // CLIENT is a private static field of OkHttpUtils, so it is reached by reflection;
        // evicting its idle connections means every request below has to open a new connection.
        client.setAccessible(true);
        ((OkHttpClient) client.get(null)).connectionPool().evictAll();
        // Binding port 0 gets a free port, and closing it straight away leaves nothing listening
        // there; the proxy port is pointed at it so new connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // No reply ever arrives, so the session "s" is never looked at, and each API passes
            // the same network-failure text to its error callback.
            ChangePasswordApi.changePassword(t.activity, "s", "pass1234", "newpass1", "newpass1", t.callback(Bjkyzh_ChangePassWordCallBack.class));
            assertEquals("ChangeError 联网失败！", t.next());
            IdentityVerifyApi.verifyIdentity(t.activity, "s", "张三", "11010519491231002X", t.callback(Bjkyzh_VerifiedCallBack.class));
            assertEquals("VeifiedError 联网失败！", t.next());
            AccountRegisterApi.accountRegister(t.activity, "player77", "pass1234", "-1", "1001", t.callback(Bjkyzh_UserRegisterCallBack.class));
            assertEquals("registerError 联网失败！", t.next());
        } finally {
            // Restores the back end as the proxy even when an assertion fails, so later tests in
            // the same JVM can still connect.
            t.standIn.useAsProxy();
        }
    }

    @Test
    public void loginRejectedTellsTheCaller() {
        // The sign is not the md5 that ChannelTesting.login computes, so the back end refuses, and
        // its message is what logingError carries.
        LoginApi.login(t.activity, "1001", "tester", "wrong999", 1L, "bad-sign", t.callback(LogingListenerCallBack.class));
        assertEquals("logingError 签名错误", t.next());
    }

    @Test
    public void recoveryCodeGoesToABoundPhoneOnly() {
        Bjkyzh_RecoverPasswordCallBack callback = t.callback(Bjkyzh_RecoverPasswordCallBack.class);
        // The first number gets a code and the second is refused as unbound, so the back end
        // already holds a binding for the first number only.
        RecoverPasswordApi.recoverPassword(t.activity, "13800138000", callback);
        String call = t.next();
        assertEquals("RecoverPasswordCodeSuccess 发送成功", call);
        RecoverPasswordApi.recoverPassword(t.activity, "13700000001", callback);
        assertEquals("RecoverPasswordCodeError 该手机号未绑定账号", t.next());
    }

    @Test
    public void setUserNamesAGuestOnce() throws Exception {
        TouristLoginApi.touristLogin(t.activity, "-1", "1001", t.callback(Bjkyzh_TouristLoginCallBack.class));
        // The recorded call is "LoginSuccess name password", so after the split, index 1 is the
        // guest name and index 2 its password.
        String[] guest = t.next().split(" ");
        String session = ChannelTesting.login(guest[1], guest[2])[1];
        String name = ChannelTesting.uniqueName();
        Bjkyzh_SetUserCallBack callback = t.callback(Bjkyzh_SetUserCallBack.class);
        // "tester" already exists, so this first attempt is refused without using up the guest's
        // one rename.
        SetUserApi.setUser(t.activity, session, "tester", "mypass12", callback);
        assertEquals("setUserError 用户名已存在", t.next());
        SetUserApi.setUser(t.activity, session, name, "mypass12", callback);
        assertEquals("setUserSuccess 设置成功", t.next());
        assertNotNull(ChannelTesting.login(name, "mypass12")[1]);
        // A second rename, even to another fresh name, is refused, so a guest can set a user name
        // only once.
        SetUserApi.setUser(t.activity, session, ChannelTesting.uniqueName(), "mypass12", callback);
        assertEquals("setUserError 已设置过用户名", t.next());
    }

    @Test
    public void identityVerifyChecksTheIdCard() throws Exception {
        String[] player = ChannelTesting.newPlayer();
        Bjkyzh_VerifiedCallBack callback = t.callback(Bjkyzh_VerifiedCallBack.class);
        // The two ID numbers differ only in the last character, the check character; only the one
        // ending in X is accepted, which shows that the check character is validated.
        IdentityVerifyApi.verifyIdentity(t.activity, player[1], "张三", "110105194912310021", callback);
        assertEquals("VeifiedError 身份证号码错误", t.next());
        IdentityVerifyApi.verifyIdentity(t.activity, player[1], "张三", "11010519491231002X", callback);
        assertEquals("VerifiedSuccess 认证成功", t.next());
        // Verifying again with the same data after a success is refused.
        IdentityVerifyApi.verifyIdentity(t.activity, player[1], "张三", "11010519491231002X", callback);
        assertEquals("VeifiedError 已实名认证", t.next());
    }
}
