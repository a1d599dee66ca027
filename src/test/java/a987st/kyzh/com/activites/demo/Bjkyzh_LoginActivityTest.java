/*
 * Tests the channel login screen as the SDK opens it. setUp calls initSDk on a host activity,
 * which starts Bjkyzh_LoginActivity, and openLogin builds that screen from the intent the host
 * recorded. The login and close callbacks write "login uid", "error msg" or "close msg" into told.
 * Each test then checks that list, the toasts, whether the screen finishes, and what was saved to
 * preferences or AccountDBDao. The view helpers are static so the register tests can share them.
 */
package a987st.kyzh.com.activites.demo;

import static com.valrovan.standin.StandInTesting.standIn;
import static com.valrovan.standin.StandInTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a987st.kyzh.com.bean.AccountNumber;
import a987st.kyzh.com.config.ApiUrls;
import a987st.kyzh.com.core.Bjkyzh_InitSdk;
import a987st.kyzh.com.db.AccountDBDao;
import a987st.kyzh.com.listener.SetLoginListener;
import a987st.kyzh.com.util.CPResourceUtil;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The channel login screen as a player uses it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class Bjkyzh_LoginActivityTest {
    /**
     * The tests need this account to exist already in the back end; the register tests also use it
     * as a name that is already taken.
     */
    static final String USER = "tester", PASS = "test1234";
    private final List<String> told = new ArrayList<>();
    private Activity game;

    @Before
    public void setUp() {
        standIn();
        game = Robolectric.setupActivity(Activity.class);
        // Besides registering the callbacks, this starts the login screen on game, which openLogin
        // reads back as the next started intent.
        Bjkyzh_InitSdk.getInstance().initSDk(game, "1001", "kyzh-demo-login-key", new SetLoginListener() {
            @Override
            public void setLoginSuccess(String uid, String sessionid) {
                told.add("login " + uid);
            }

            @Override
            public void setLoginError(String msg) {
                told.add("error " + msg);
            }
        }, msg -> told.add("close " + msg));
    }

    /**
     * Returns the controller rather than the activity so a test can drive pause and resume later.
     * It fails at once if initSDk started some other screen.
     */
    private ActivityController<Bjkyzh_LoginActivity> openLogin() {
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Bjkyzh_LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Bjkyzh_LoginActivity.class, intent).setup();
    }

    static <T extends View> T view(Activity a, String name) {
        return a.findViewById(CPResourceUtil.getId(a, name));
    }

    /**
     * Overload for views such as popup list rows, resolving the id through the row's own context.
     */
    static <T extends View> T view(View v, String name) {
        return v.findViewById(CPResourceUtil.getId(v.getContext(), name));
    }

    private static void type(Activity a, String user, String pass) {
        ((EditText) view(a, "dia_login_user_edit")).setText(user);
        ((EditText) view(a, "dia_login_psd_edit")).setText(pass);
    }

    @Test
    public void rightPasswordLogsInRemembersAndSavesSession() {
        Activity login = openLogin().get();
        type(login, USER, PASS);
        view(login, "bjkyzh_btn_login").performClick();
        // The login answer is asynchronous, so the rest is asserted only once the listener has
        // been told.
        waitFor(() -> !told.isEmpty());
        assertTrue(told.get(0).startsWith("login "));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The uid told to the game equals the one saved under KEY_UID.
        assertEquals(told.get(0), "login " + PreferenceManager.getDefaultSharedPreferences(login)
                .getString(ApiUrls.KEY_UID, ""));
        AccountDBDao dao = new AccountDBDao(login);
        dao.openDataBase();
        // The account just used becomes the first row of the remembered accounts.
        assertEquals(USER, dao.queryDataList().get(0).getUser_name());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsStayOnTheScreen() {
        Activity login = openLogin().get();
        type(login, "", PASS);
        view(login, "bjkyzh_btn_login").performClick();
        // Empty-field checks toast during the click itself, so no wait is needed. The wrong
        // password needs the back end's answer, hence the wait for the third toast.
        assertEquals("请输入账号！", ShadowToast.getTextOfLatestToast());
        type(login, USER, "");
        view(login, "bjkyzh_btn_login").performClick();
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        type(login, USER, "wrong-pass");
        view(login, "bjkyzh_btn_login").performClick();
        waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login reaches neither listener method.
        assertTrue(told.isEmpty());
    }

    @Test
    public void rememberedAccountsFillInAndDelete() {
        AccountDBDao dao = new AccountDBDao(game);
        dao.openDataBase();
        // first01 is inserted, then second02. The screen prefills second02, while the popup's
        // first row is first01.
        dao.insertOneData(new AccountNumber("first01", "pass0001"));
        dao.insertOneData(new AccountNumber("second02", "pass0002"));
        Activity login = openLogin().get();
        EditText user = view(login, "dia_login_user_edit"), pass = view(login, "dia_login_psd_edit");
        assertEquals("second02", user.getText().toString());

        view(login, "dia_login_popwindow").performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("first01", ((TextView) view(first, "user_name")).getText().toString());
        // Picking a row fills both the name and the password.
        list.performItemClick(first, 0, 0);
        assertEquals("first01", user.getText().toString());
        assertEquals("pass0001", pass.getText().toString());

        // The popup is opened again and its list fetched anew before deleting.
        view(login, "dia_login_popwindow").performClick();
        list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Deleting first01 leaves second02 in the name field and one row in the table.
        view(list.getAdapter().getView(0, null, list), "account_delete").performClick();
        assertEquals("second02", user.getText().toString());
        assertEquals(1, dao.queryDataList().size());
        view(list.getAdapter().getView(0, null, list), "account_delete").performClick();
        // Once the table is empty, queryDataList returns null rather than an empty list, and the
        // name field is cleared.
        assertNull(dao.queryDataList());
        assertEquals("", user.getText().toString());
    }

    @Test
    public void showPasswordToggleSwitchesTheInputType() {
        Activity login = openLogin().get();
        CheckBox toggle = view(login, "dia_login_psd_iv");
        EditText pass = view(login, "dia_login_psd_edit");
        toggle.setChecked(true);
        // Checked shows the password as visible text; unchecked masks it again.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pass.getInputType());
        toggle.setChecked(false);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pass.getInputType());
    }

    @Test
    public void closeTellsTheCloseListener() {
        Activity login = openLogin().get();
        view(login, "rl_close").performClick();
        // The close callback receives the string "dis".
        assertEquals("[close dis]", told.toString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void guestLoginLogsInWithTheAccountItIsGiven() {
        Activity login = openLogin().get();
        // The guest row signs in without anything being typed.
        view(login, "dia_rl_rd_login").performClick();
        waitFor(() -> !told.isEmpty());
        assertTrue(told.get(0).startsWith("login "));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registeringAnAccountLogsItIn() {
        ActivityController<Bjkyzh_LoginActivity> login = openLogin();
        view(login.get(), "bjkyzh_iv_regist").performClick();
        Intent phone = shadowOf(login.get()).getNextStartedActivity();
        Activity phoneReg = Robolectric.buildActivity(Bjkyzh_PhoneRegisterActivity.class, phone).setup().get();
        view(phoneReg, "bjkyzh_act_phone_register_change_userRegister").performClick();
        Intent account = shadowOf(phoneReg).getNextStartedActivity();
        Activity reg = Robolectric.buildActivity(Bjkyzh_UserRegisterActivity.class, account).setup().get();
        // The suffix is the last five digits of nanoTime, giving names like newbie42 or
        // newbie12345.
        String name = "newbie" + System.nanoTime() % 100000;
        ((EditText) view(reg, "user_name")).setText(name);
        ((EditText) view(reg, "register_passwodrd")).setText("newpass1");
        ((EditText) view(reg, "register_re_password")).setText("newpass1");
        view(reg, "bjkyzh_btn_register").performClick();
        waitFor(reg::isFinishing);

        // The login screen is paused and resumed, as when returning from the register screens.
        // After that it tells the listener of a login, finishes, and userName in PREF_NAME is
        // empty.
        login.pause().resume();
        waitFor(() -> !told.isEmpty());
        assertTrue(told.get(0).startsWith("login "));
        assertTrue(login.get().isFinishing());
        assertEquals("", login.get().getSharedPreferences(ApiUrls.PREF_NAME, 0).getString("userName", ""));
    }
}
