/*
 * Robolectric tests that drive the gift package screen and the recover-password screen as a player
 * would, through the static helpers of Screens, and use waitFor wherever a back-end answer arrives
 * in the background. The gift test checks the two list states, shows that a used-up package opens
 * no dialog, and copies a claimed code to the clipboard. The recovery test binds a fresh phone to
 * a new player, then goes through the three steps twice: once with a wrong code, which leaves the
 * old password in place, and once with the code that was sent, after which the new password signs
 * in.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The gift packages and the recover-password screen as a player uses them, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GiftAndRecoverScreensTest {

    /**
     * Builds the row at that position with no view to recycle and reads its state label.
     */
    private static String state(ListView list, int position) {
        return ((TextView) view(list.getAdapter().getView(position, null, list), "tv_gift_state")).getText().toString();
    }

    /**
     * Finds a child of a list row by resource name, resolving the id at run time through
     * CPResourceUtil.
     */
    private static <T extends View> T view(View item, String name) {
        return item.findViewById(a987st.kyzh.com.util.CPResourceUtil.getId(item.getContext(), name));
    }

    @Test
    public void giftPackagesListClaimAndCopyTheCode() throws Exception {
        player(false);
        Bjkyzh_GiftPackageCenterActivity screen = open(Bjkyzh_GiftPackageCenterActivity.class);
        ListView list = Screens.view(screen, "my_listView");
        // The adapter is set only after the list answer arrives, so reading it earlier would give
        // null.
        waitFor(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("新手礼包", ((TextView) view(adapter.getView(0, null, list), "tv_gift_name")).getText().toString());
        assertEquals("领取", state(list, 0));
        assertEquals("已领完", state(list, 1));

        // Row 1 is the used-up package, so clicking it must open no dialog.
        list.performItemClick(null, 1, 1);
        assertNull(ShadowDialog.getLatestDialog());
        list.performItemClick(null, 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = ((TextView) Screens.view(dialog, "lb_card")).getText().toString();
        assertTrue(code, code.startsWith("LB"));
        // Copying is checked twice: by the toast, and by the first clip item matching the code
        // shown in the dialog.
        Screens.view(dialog, "btn_fz").performClick();
        toast("复制成功！");
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.view(dialog, "btn_close").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recoverPasswordInThreeSteps() throws Exception {
        // p[1] is used as the session id and p[2] as the sign-in name.
        String[] p = player(false);
        String phone = Screens.newPhone();
        // Recovery needs a phone on the account, so the test first requests a bind code and then
        // confirms it with the code recorded as sent to that phone.
        post("bindcode", "sessionid", p[1], "phone", phone);
        post("bindphone", "sessionid", p[1], "phone", phone, "code", standIn().channel.sentCode(phone));
        // A wrong code must show the error toast and leave the password unchanged, which is why
        // signing in with "reset99x" gives null.
        recoverSteps(p[2], phone, "000000");
        toast("验证码错误");
        assertNull(signIn(p[2], "reset99x"));
        // Passing null makes recoverSteps use the code that was actually sent.
        Bjkyzh_Recover_PasswordActivity screen = recoverSteps(p[2], phone, null);
        toast("密码重置成功");
        assertTrue(screen.isFinishing());
        assertNotNull(signIn(p[2], "reset99x"));
    }

    /** Goes through the steps with this code (null: the one sent) and confirms; the screen stays open for the answer. */
    private static Bjkyzh_Recover_PasswordActivity recoverSteps(String name, String phone, String code) {
        Bjkyzh_Recover_PasswordActivity screen = open(Bjkyzh_Recover_PasswordActivity.class);

        // Each press of btn_go moves to the next step, and the test checks the matching layout is
        // visible: user name, then phone, then password.
        click(screen, "btn_go");
        assertEquals(View.VISIBLE, Screens.view(screen, "rl_user_name").getVisibility());
        type(screen, "user_name", name);
        click(screen, "btn_go");
        assertEquals(View.VISIBLE, Screens.view(screen, "rl_phone").getVisibility());

        type(screen, "phoneNumber", phone);
        click(screen, "re_phone_code");
        // The label switches to a countdown starting with "(" once the code request has gone out,
        // so the sent code can be read only after that.
        waitFor(() -> text(screen, "re_phone_code").startsWith("("));
        type(screen, "phone_code", code == null ? standIn().channel.sentCode(phone) : code);
        click(screen, "btn_go");
        assertEquals(View.VISIBLE, Screens.view(screen, "rl_password").getVisibility());
        // On the password step the button reads "确认" (confirm) instead of advancing to a further
        // step.
        assertEquals("确认", text(screen, "btn_go"));

        type(screen, "new_password", "reset99x");
        // The repeat password differs on purpose, to check the mismatch toast before the matching
        // one is typed.
        type(screen, "re_new_password", "reset98x");
        click(screen, "btn_go");
        toast("两次密码不一致！");
        type(screen, "re_new_password", "reset99x");
        // The screen is returned without waiting, so the caller checks the answer's toast and
        // whether the screen is finishing.
        click(screen, "btn_go");
        return screen;
    }
}
