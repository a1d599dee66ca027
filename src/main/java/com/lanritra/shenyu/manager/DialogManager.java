package com.lanritra.shenyu.manager;

import android.content.Context;

import com.lanritra.shenyu.widget.LoadingDialog;

/**
 * The loading dialog shown during login and pay, one at a time.
 */
public class DialogManager {

    private static DialogManager instance;
    private LoadingDialog mLoadingDialog;

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /** Shows the loading dialog with the message, in place of any one still open. */
    public void showLoadingDialog(Context context, String message) {
        closeLoadingDialog();
        mLoadingDialog = new LoadingDialog(context);
        mLoadingDialog.show();
        mLoadingDialog.setMessage(message);
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Called when ExitGameDialog's question is answered: that dialog dismisses its own window and no
     * other dialog is open then, so there is nothing left to close here.
     */
    public void closeExitGameDialog() {
    }
}
