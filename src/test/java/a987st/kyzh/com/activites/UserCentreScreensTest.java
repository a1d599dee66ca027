/*
 * Walks a signed-in player through the user centre and the screens it starts: profile and
 * nickname, guest user name, password change, phone binding, identity check, recharge records and
 * the platform-coin page. Each test first makes a player with Screens.player, whose stored session
 * lets the centre open without extras; other screens receive the session id as an extra. Answers
 * arrive asynchronously, so every step that depends on the back end waits with waitFor or
 * Screens.toast before asserting. Results are then checked by signing in again or by reopening the
 * centre.
 */
package a987st.kyzh.com.activites;

import static a987st.kyzh.com.activites.Screens.click;
import static a987st.kyzh.com.activites.Screens.open;
import static a987st.kyzh.com.activites.Screens.player;
import static a987st.kyzh.com.activites.Screens.post;
import static a987st.kyzh.com.activites.Screens.signIn;
import static a987st.kyzh.com.activites.Screens.text;
import static a987st.kyzh.com.activites.Screens.toast;
import static a987st.kyzh.com.activites.Screens.type;
import static a987st.kyzh.com.activites.Screens.view;
import static com.valrovan.standin.StandInTesting.standIn;
import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a987st.kyzh.com.util.Code;
import a987st.kyzh.com.util.JsonUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user centre and the screens it opens, as a signed-in player uses them, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreScreensTest {

    @Test
    public void userCentreShowsTheProfileAndChangesTheNickname() throws Exception {
        String[] p = player(false);
        Bjkyzh_MyUserContentActivity centre = open(Bjkyzh_MyUserContentActivity.class);
        // The profile arrives after the screen opens, so the test waits for the account label
        // before checking the rest.
        waitFor(() -> text(centre, "user_name").equals("账号:" + p[2]));
        // Until it is changed, the nickname shows the account name.
        assertEquals(p[2], text(centre, "act_myuser_nc"));
        // A registered player sees the rl_zhaq row and not rl_setuser; the guest test expects
        // rl_setuser to show.
        assertEquals(View.VISIBLE, view(centre, "rl_zhaq").getVisibility());
        assertEquals(View.GONE, view(centre, "rl_setuser").getVisibility());

        click(centre, "change_userName");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming an empty field is refused with a toast and leaves the dialog open for the
        // next try.
        view(dialog, "confirm").performClick();
        toast("请输入昵称！");
        // The surrounding spaces are dropped: " 小明 " becomes the nickname 小明 shown in
        // act_myuser_nc.
        Screens.<EditText>view(dialog, "et_userName").setText(" 小明 ");
        view(dialog, "confirm").performClick();
        toast("修改成功");
        waitFor(() -> text(centre, "act_myuser_nc").equals("小明"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void guestSetsAUserNameAndSignsInWithIt() throws Exception {
        String[] p = player(true);
        Bjkyzh_MyUserContentActivity centre = open(Bjkyzh_MyUserContentActivity.class);
        waitFor(() -> view(centre, "rl_setuser").getVisibility() == View.VISIBLE);
        click(centre, "rl_setuser");
        Intent intent = shadowOf(centre).getNextStartedActivity();
        // The set-user-name screen receives the guest's session id p[1] as an extra.
        assertEquals(p[1], intent.getStringExtra("sessionid"));
        Bjkyzh_SetTheUserNameActivity screen = open(Bjkyzh_SetTheUserNameActivity.class, intent);
        String name = "n" + p[2];
        type(screen, "user_name", name);
        // A three-character password is refused and the screen stays open for a second attempt.
        type(screen, "password", "abc");
        click(screen, "btn_qr");
        toast("请输入6-15位密码");
        type(screen, "password", "newpass99");
        click(screen, "btn_qr");
        toast("设置成功");
        assertTrue(screen.isFinishing());
        // Signing in with the new name and password shows that both were stored.
        assertNotNull(signIn(name, "newpass99"));
    }

    @Test
    public void changePasswordNeedsTheCaptchaAndAWrongOneRedraws() throws Exception {
        String[] p = player(false);
        Bjkyzh_ChangePassWordActivity screen = open(Bjkyzh_ChangePassWordActivity.class, "sessionid", p[1]);
        // On this screen the field named user_name takes the old password.
        type(screen, "user_name", p[3]);
        type(screen, "new_password", "changed77");
        type(screen, "re_new_password", "changed78");
        click(screen, "btn_qr");
        toast("两次密码输入不一致！");
        type(screen, "re_new_password", "changed77");
        // The test expects this captcha to be refused. The refusal must clear the field and draw a
        // new image, which is checked by bitmap identity.
        type(screen, "new_password_code", "0000");
        ImageView captcha = view(screen, "sj_yzm");
        Object before = ((BitmapDrawable) captcha.getDrawable()).getBitmap();
        click(screen, "btn_qr");
        toast("验证码输入错误！");
        assertEquals("", text(screen, "new_password_code"));
        assertNotSame(before, ((BitmapDrawable) captcha.getDrawable()).getBitmap());

        type(screen, "user_name", "wrong000");
        // Code is read after the redraw, so it holds the captcha now on screen. This lets the step
        // get past the captcha and fail on the wrong old password instead.
        type(screen, "new_password_code", Code.getInstance().getCode().toUpperCase());
        click(screen, "btn_qr");
        toast("原密码错误");
        type(screen, "user_name", p[3]);
        click(screen, "btn_qr");
        toast("密码修改成功");
        assertTrue(screen.isFinishing());
        // After the change, the old password no longer signs in and the new one does.
        assertNull(signIn(p[2], p[3]));
        assertNotNull(signIn(p[2], "changed77"));
    }

    /** Goes through the three steps of the phone screen: password, phone and its code, done. */
    private static void bindSteps(Bjkyzh_BindPhoneActivity screen, String password, String phone, String done) {
        // Each step's refusal is tried before its success: first a wrong password, then a wrong
        // code, then a phone other than the one the code was sent to.
        type(screen, "password", "wrong000");
        click(screen, "btn_next");
        toast("密码不正确");
        type(screen, "password", password);
        click(screen, "btn_next");
        waitFor(() -> view(screen, "rl_phone").getVisibility() == View.VISIBLE);
        type(screen, "phoneNumber", phone);
        click(screen, "re_phone_code");
        // The sent code is read back from standIn().channel; waiting for it avoids reading null
        // later.
        waitFor(() -> standIn().channel.sentCode(phone) != null);
        type(screen, "phone_code", "000000");
        // The test treats button text starting with "(" as the sign that the code request was
        // made.
        waitFor(() -> text(screen, "re_phone_code").startsWith("("));
        click(screen, "btn_wc");
        toast("验证码错误");
        type(screen, "phone_code", standIn().channel.sentCode(phone));
        // A correct code with a different phone is refused, so the code is tied to the phone it
        // was sent to.
        type(screen, "phoneNumber", Screens.newPhone());
        click(screen, "btn_wc");
        toast("请先获取验证码");
        // Back on the phone the code was sent to, the step completes with the done toast and
        // rl_yzcg shows.
        type(screen, "phoneNumber", phone);
        click(screen, "btn_wc");
        toast(done);
        assertEquals(View.VISIBLE, view(screen, "rl_yzcg").getVisibility());
    }

    @Test
    public void bindAPhoneThenChangeTheBoundPhone() throws Exception {
        String[] p = player(false);
        // securityRow opens a fresh centre each time, so the row's target reflects the binding
        // made just before.
        Intent bind = securityRow();
        // Type 0 goes with no bound phone; after binding, the row passes type 1 and the phone
        // extra.
        assertEquals("0", bind.getStringExtra("type"));
        String first = Screens.newPhone(), second = Screens.newPhone();
        bindSteps(open(Bjkyzh_BindPhoneActivity.class, bind), p[3], first, "绑定成功");

        Intent change = securityRow();
        assertEquals(Bjkyzh_BindPhoneActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("1", change.getStringExtra("type"));
        assertEquals(first, change.getStringExtra("phone"));
        bindSteps(open(Bjkyzh_BindPhoneActivity.class, change), p[3], second, "更换成功");
        // The third look shows that the second phone has replaced the first.
        assertEquals(second, securityRow().getStringExtra("phone"));
    }

    @Test
    public void anEmailOnlyAccountGetsTheBindScreen() throws Exception {
        String email = "c2p" + Screens.newPhone() + "@mail.example";
        // The success field of the emailcode answer is sent on as the sessionid of phonereg,
        // together with the code sent to that address.
        String ticket = JsonUtil.<String>parseJsonObject(post("emailcode", "email", email)).get("success");
        post("phonereg", "phone", email, "passwd", "pass1234", "member_id", "-1", "appid", "1001",
                "sessionid", ticket, "code", standIn().channel.sentCode(email));
        // The e-mail serves as the login name; remember stores the session so that the centre
        // opens as this account.
        Screens.remember(signIn(email, "pass1234"));
        Intent bind = securityRow();
        assertEquals("0", bind.getStringExtra("type"));
        // An account with no phone gets the bind screen with type 0 and no phone extra.
        assertNull(bind.getStringExtra("phone"));
    }

    /** What the user centre's security row opens once the profile is shown. */
    private static Intent securityRow() {
        Bjkyzh_MyUserContentActivity centre = open(Bjkyzh_MyUserContentActivity.class);
        // The row is clicked only once it is visible, after the profile has loaded.
        waitFor(() -> view(centre, "rl_zhaq").getVisibility() == View.VISIBLE);
        click(centre, "rl_zhaq");
        return shadowOf(centre).getNextStartedActivity();
    }

    @Test
    public void identityVerification() throws Exception {
        String[] p = player(false);
        // idCard NO opens the form; once the player is verified, the centre passes YES instead.
        Bjkyzh_VerifiedActivity screen = open(Bjkyzh_VerifiedActivity.class, "sessionid", p[1], "idCard", "NO");
        click(screen, "btn_qr");
        toast("请输入真实姓名！");
        type(screen, "et_name", "张三");
        // This number is refused; the next one, which differs only in its last character, is
        // accepted.
        type(screen, "et_idcard", "110105194912310021");
        click(screen, "btn_qr");
        toast("身份证号码错误");
        type(screen, "et_idcard", "11010519491231002x");
        click(screen, "btn_qr");
        toast("认证成功");
        assertTrue(screen.isFinishing());

        Bjkyzh_MyUserContentActivity centre = open(Bjkyzh_MyUserContentActivity.class);
        waitFor(() -> view(centre, "rl_smrz").getVisibility() == View.VISIBLE);
        click(centre, "rl_smrz");
        Intent shown = shadowOf(centre).getNextStartedActivity();
        assertEquals("YES", shown.getStringExtra("idCard"));
        Bjkyzh_VerifiedActivity done = open(Bjkyzh_VerifiedActivity.class, shown);
        // With idCard YES, the rl_verify form is hidden and tv_verified carries the verified name.
        assertEquals(View.GONE, view(done, "rl_verify").getVisibility());
        assertTrue(text(done, "tv_verified").contains("张三"));
    }

    @Test
    public void rechargeRecordsListOrSayThereAreNone() throws Exception {
        String[] p = player(false);
        // A new player has no orders, so the empty label shows instead of the list.
        RechargeRecordAcitivy empty = open(RechargeRecordAcitivy.class, "sessionid", p[1]);
        waitFor(() -> view(empty, "tv_empty").getVisibility() == View.VISIBLE);
        assertEquals("暂无充值记录", text(empty, "tv_empty"));

        // Records one order for this player's uid on the channel. A new screen is opened because
        // the first one has already loaded its list.
        standIn().channel.recordOrder(p[0], "ord-1", "6", "0");
        RechargeRecordAcitivy list = open(RechargeRecordAcitivy.class, "sessionid", p[1]);
        ListView records = view(list, "lv_record");
        waitFor(() -> records.getVisibility() == View.VISIBLE);
        assertEquals(1, records.getAdapter().getCount());
        // The single row begins with the order id, two spaces, the amount with ￥, two spaces, then
        // the state text.
        assertTrue(records.getAdapter().getItem(0).toString().startsWith("ord-1  ￥6  未支付"));
    }

    @Test
    public void platformCoinPageOfThePlayer() throws Exception {
        String[] p = player(false);
        Bjkyzh_MyUserContentActivity centre = open(Bjkyzh_MyUserContentActivity.class);
        click(centre, "rl_ptbcz");
        PTB_H5Pay_Activity page = open(PTB_H5Pay_Activity.class, shadowOf(centre).getNextStartedActivity());
        // The page loads the ptb action with the player's uid p[0] as user_id.
        assertEquals("http://api.sdk-channel.example/?ct=ptb&user_id=" + p[0],
                shadowOf((WebView) view(page, "ptb_webview")).getLastLoadedUrl());
    }
}
