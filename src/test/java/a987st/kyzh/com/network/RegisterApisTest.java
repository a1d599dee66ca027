/*
 * Exercises guest login, account and phone registration, and phone and e-mail codes on a
 * Robolectric activity. Successes and some errors arrive as recorded callback calls through
 * ChannelTesting. Other refusals are checked only through the latest toast, which waitForToast
 * polls for because the reply comes back asynchronously. Codes are read back from the back end's
 * channel record with sentCode, so the test can register with the real code.
 */
package a987st.kyzh.com.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import a987st.kyzh.com.callback.Bjkyzh_GetPhoneCodeCallBack;
import a987st.kyzh.com.callback.Bjkyzh_TouristLoginCallBack;
import a987st.kyzh.com.callback.Bjkyzh_UserRegisterCallBack;

import com.valrovan.standin.StandInTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Guest login, account register, phone / e-mail codes and phone register against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterApisTest {
    private final ChannelTesting t = new ChannelTesting();

    private void waitForToast(String text) {
        // Polls until the most recent toast shows exactly this text, not merely any toast.
        StandInTesting.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void guestLoginHandsOutAnAccountThatLogsIn() throws Exception {
        TouristLoginApi.touristLogin(t.activity, "-1", "1001", t.callback(Bjkyzh_TouristLoginCallBack.class));
        // Logging in with the name and password from the call shows that the guest account really
        // exists.
        String[] call = t.next().split(" ");
        assertEquals("LoginSuccess", call[0]);
        assertNotNull(ChannelTesting.login(call[1], call[2])[1]);
    }

    @Test
    public void accountRegisterTakesEachNameOnce() throws Exception {
        String name = ChannelTesting.uniqueName();
        Bjkyzh_UserRegisterCallBack callback = t.callback(Bjkyzh_UserRegisterCallBack.class);
        AccountRegisterApi.accountRegister(t.activity, name, "pass1234", "-1", "1001", callback);
        assertEquals("registerSuccess " + name + " pass1234", t.next());
        assertNotNull(ChannelTesting.login(name, "pass1234")[1]);

        // Registering the same name again is checked only through the toast text.
        AccountRegisterApi.accountRegister(t.activity, name, "other123", "-1", "1001", callback);
        waitForToast("账号已存在");
        // A fresh name with the two-letter password "no" is refused for its format.
        AccountRegisterApi.accountRegister(t.activity, ChannelTesting.uniqueName(), "no", "-1", "1001", callback);
        waitForToast("账号或密码格式错误");
    }

    @Test
    public void phoneRegisterNeedsTheCodeSentToThatPhone() throws Exception {
        // Builds 139 plus an eight-digit number from nanoTime, so phones differ between runs; for
        // example a remainder of 1234567 gives 13911234567.
        String phone = "139" + (10000000 + (int) (System.nanoTime() % 89999999));
        Bjkyzh_GetPhoneCodeCallBack codes = t.callback(Bjkyzh_GetPhoneCodeCallBack.class);
        VerificationCodeApi.getPhoneCode(t.activity, "12345", codes);
        assertEquals("getError 手机号格式错误", t.next());
        VerificationCodeApi.getPhoneCode(t.activity, phone, codes);
        // The text after "getSuccess " is the ticket, which phoneRegister must get along with the
        // code.
        String ticket = t.next().substring("getSuccess ".length());
        String code = t.standIn.channel.sentCode(phone);

        Bjkyzh_UserRegisterCallBack callback = t.callback(Bjkyzh_UserRegisterCallBack.class);
        // Picks a six-digit code that is sure to differ from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        PhoneRegisterApi.phoneRegister(t.activity, phone, "pass1234", "-1", "1001", ticket, wrong, callback);
        waitForToast("验证码错误");
        PhoneRegisterApi.phoneRegister(t.activity, phone, "pass1234", "-1", "1001", ticket, code, callback);
        assertEquals("registerSuccess " + phone + " pass1234", t.next());
        assertNotNull(ChannelTesting.login(phone, "pass1234")[1]);

        // Once the phone is registered, asking for a code for it again is refused.
        VerificationCodeApi.getPhoneCode(t.activity, phone, codes);
        assertEquals("getError 该账号已注册", t.next());
    }

    @Test
    public void emailCodeGoesToAValidAddressOnly() {
        Bjkyzh_GetPhoneCodeCallBack codes = t.callback(Bjkyzh_GetPhoneCodeCallBack.class);
        // Only the success prefix is checked here; sentCode then confirms that a code was issued
        // for this address.
        VerificationCodeApi.getEmailCode(t.activity, "player@mail.example", codes);
        assertTrue(t.next().startsWith("getSuccess "));
        assertNotNull(t.standIn.channel.sentCode("player@mail.example"));
        VerificationCodeApi.getEmailCode(t.activity, "not-an-address", codes);
        assertEquals("getError 邮箱格式错误", t.next());
    }
}
