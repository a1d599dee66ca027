/*
 * Shows ExitGameDialog over a Robolectric activity, clicks one of its buttons and checks that the
 * dialog closes, how often the callback's exitSuccess ran and whether UserHelper still reports a
 * login. UserHelper holds the user statically, so each test logs in again before it starts.
 */
package com.lanritra.shenyu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lanritra.shenyu.bean.UserInfoBean;
import com.lanritra.shenyu.callback.ExitCallBack;
import com.lanritra.shenyu.common.UserHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The confirm-exit dialog: confirm with and without a callback, cancel. */
@RunWith(RobolectricTestRunner.class)
public class ExitGameDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Counts exitSuccess calls; JUnit makes a new test instance per test, so it starts at zero
     * each time.
     */
    private int exits;
    private final ExitCallBack callBack = new ExitCallBack() {
        @Override
        public void exitSuccess() {
            exits++;
        }

        @Override
        public void exitCancel() {
        }

        @Override
        public void exitFail() {
        }
    };

    @Before
    public void logIn() {
        UserInfoBean user = new UserInfoBean();
        user.setToken("t");
        // Gives UserHelper a user with a token, which isLogin then reports as logged in.
        UserHelper.setUserInfo(user);
    }

    private AlertDialog answer(ExitCallBack callBack, int button) {
        new ExitGameDialog(activity, callBack).show();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("确认退出吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(button).performClick();
        // Runs what the click posted to the main looper, so dismissal and callbacks have happened
        // before the asserts.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void confirmClearsTheUserAndTellsTheGame() {
        AlertDialog dialog = answer(callBack, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, exits);
        // Confirming with a callback clears the stored user.
        assertFalse(UserHelper.isLogin());
    }

    @Test
    public void confirmWithoutCallbackOrCancelKeepsTheUser() {
        // With a null callback the confirm still closes the dialog but leaves the user logged in.
        assertFalse(answer(null, DialogInterface.BUTTON_POSITIVE).isShowing());
        assertTrue(UserHelper.isLogin());

        assertFalse(answer(callBack, DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(0, exits);
        assertTrue(UserHelper.isLogin());
    }
}
