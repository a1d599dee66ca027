/*
 * Exercises the account register screen and the phone/e-mail register screen, opened directly with
 * Robolectric without a host game. setUp sets Bjkyzh_InitSdk's app id and login key fields. Each
 * test then fills fields by name, clicks register and reads the latest toast. Field checks toast
 * during the click, so toastOnRegister reads the toast at once; steps that need the back end wait
 * for a toast count, a countdown label or the screen finishing.
 */
package a987st.kyzh.com.activites.demo;

import static a987st.kyzh.com.activites.demo.Bjkyzh_LoginActivityTest.view;
import static com.valrovan.standin.StandInTesting.standIn;
import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The register screens (by account; by phone or e-mail code) against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Bjkyzh_RegisterActivitiesTest {
    @Before
    public void setUp() {
        standIn();
        // These are set straight on the static fields because initSDk is not called in this class.
        Bjkyzh_InitSdk.APPID = "1001";
        Bjkyzh_InitSdk.LoginKey = "kyzh-demo-login-key";
    }

    private static void fill(Activity a, String... nameAndText) {
        // Takes pairs of view name and text; an odd count throws when reading the last text.
        for (int i = 0; i < nameAndText.length; i += 2) {
            ((EditText) view(a, nameAndText[i])).setText(nameAndText[i + 1]);
        }
    }

    private static String toastOnRegister(Activity a) {
        view(a, "bjkyzh_btn_register").performClick();
        // Only valid for checks that toast during the click; an asynchronous answer would still
        // leave the previous toast here.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void accountRegisterChecksEachField() {
        Activity reg = Robolectric.setupActivity(Bjkyzh_UserRegisterActivity.class);
        // Each correction below brings the next check forward, so the toasts show the order of
        // checks: empty name, short password, missing repeat, short name, then mismatch.
        assertEquals("账号不能为空！", toastOnRegister(reg));
        fill(reg, "user_name", "player77", "register_passwodrd", "12");
        assertEquals("请输入正确6-16位密码", toastOnRegister(reg));
        fill(reg, "register_passwodrd", "secret77");
        assertEquals("请再次输入密码", toastOnRegister(reg));
        fill(reg, "user_name", "ab", "register_re_password", "secret77");
        assertEquals("请输入正确账号", toastOnRegister(reg));
        fill(reg, "user_name", "player77", "register_re_password", "secret78");
        assertEquals("两次密码输入不一致", toastOnRegister(reg));
        ((CheckBox) view(reg, "bjkyzh_cb")).setChecked(false);
        // Unticking the agreement box toasts at once and disables the register button.
        assertEquals("不同意协议无法注册哦", ShadowToast.getTextOfLatestToast());
        assertFalse(view(reg, "bjkyzh_btn_register").isEnabled());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void accountRegisterRefusesATakenName() {
        Activity reg = Robolectric.setupActivity(Bjkyzh_UserRegisterActivity.class);
        fill(reg, "user_name", Bjkyzh_LoginActivityTest.USER, "register_passwodrd", "secret77",
                "register_re_password", "secret77");
        view(reg, "bjkyzh_btn_register").performClick();
        // The refusal arrives asynchronously, so the test waits for its toast. No user name is
        // saved under PREFS_NAME.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(reg.isFinishing());
        assertEquals("", reg.getSharedPreferences(ApiUrls.PREFS_NAME, 0).getString("userName", ""));
    }

    @Test
    public void phoneRegisterChecksItsFields() {
        Activity reg = Robolectric.setupActivity(Bjkyzh_PhoneRegisterActivity.class);
        assertEquals("账号不能为空！", toastOnRegister(reg));
        fill(reg, "phone_reg_user", "12345");
        // Five digits fail the phone format, both on register and on the get-code button.
        assertEquals("手机号格式错误！", toastOnRegister(reg));
        view(reg, "phone_reg_phoneCode").performClick();
        assertEquals("手机号格式不正确！", ShadowToast.getTextOfLatestToast());
        fill(reg, "phone_reg_user", "13800138000");
        assertEquals("密码不能为空！", toastOnRegister(reg));
        fill(reg, "phone_reg_password", "secret77");
        assertEquals("验证码不能为空！", toastOnRegister(reg));
    }

    @Test
    public void phoneRegisterWithTheCodeSent() {
        Activity reg = Robolectric.setupActivity(Bjkyzh_PhoneRegisterActivity.class);
        // An 11-digit number starting with 139; for example, a remainder of 5 gives 13910000005.
        String phone = "139" + (10000000 + System.nanoTime() % 89999999);
        fill(reg, "phone_reg_user", phone, "phone_reg_password", "secret77");
        Button getCode = view(reg, "phone_reg_phoneCode");
        getCode.performClick();
        // The test waits for the label starting with "(" as the sign that the code request went
        // out.
        waitFor(() -> getCode.getText().toString().startsWith("("));

        fill(reg, "phone_reg_reCode", "bad");
        view(reg, "bjkyzh_btn_register").performClick();
        // A bad code gives one toast and the screen stays open.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertFalse(reg.isFinishing());

        // The real code is read back from standIn().channel.
        fill(reg, "phone_reg_reCode", standIn().channel.sentCode(phone));
        view(reg, "bjkyzh_btn_register").performClick();
        waitFor(reg::isFinishing);
        assertTrue(ShadowToast.showedToast("注册成功"));
        // On success, the phone is saved as userName under PREFS_NAME.
        assertEquals(phone, reg.getSharedPreferences(ApiUrls.PREFS_NAME, 0).getString("userName", ""));
    }

    @Test
    public void emailRegisterWithTheCodeSent() {
        Activity reg = Robolectric.setupActivity(Bjkyzh_PhoneRegisterActivity.class);
        String email = "p" + System.nanoTime() + "@mail.example";
        // The same field accepts an e-mail; the code goes to that address, and the e-mail becomes
        // the saved userName.
        fill(reg, "phone_reg_user", email, "phone_reg_password", "secret77");
        Button getCode = view(reg, "phone_reg_phoneCode");
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().startsWith("("));
        fill(reg, "phone_reg_reCode", standIn().channel.sentCode(email));
        view(reg, "bjkyzh_btn_register").performClick();
        waitFor(reg::isFinishing);
        assertEquals(email, reg.getSharedPreferences(ApiUrls.PREFS_NAME, 0).getString("userName", ""));
    }
}
