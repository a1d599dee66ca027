/*
 * Confirmation dialog for leaving the game. show() builds and displays a separate AlertDialog
 * instead of this dialog's own window, and both buttons dismiss it and tell DialogManager to close
 * the exit dialog. Only the confirm button, and only when a callback was supplied, clears the
 * stored user info, calls MainSDK.exitSDK and then reports exitSuccess.
 */
package com.lanritra.shenyu.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lanritra.shenyu.base.BaseDialog;
import com.lanritra.shenyu.callback.ExitCallBack;
import com.lanritra.shenyu.common.UserHelper;
import com.lanritra.shenyu.main.MainSDK;
import com.lanritra.shenyu.manager.DialogManager;

/**
 * 功能描述： 退出游戏对话框
 */
public class ExitGameDialog extends BaseDialog {

    ExitCallBack exitCallBack;

    public ExitGameDialog(Context context, ExitCallBack callback) {
        super(context);
        this.exitCallBack = callback;
        setCancelable(true);
    }

    @Override
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage("确认退出吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogManager.getInstance().closeExitGameDialog();
                // With a null callback, confirming behaves like cancelling: the user info is kept
                // and the SDK is not exited.
                if (exitCallBack != null) {
                    // 清空用户登录信息
                    UserHelper.setUserInfo(null);
                    MainSDK.exitSDK();
                    // Runs only after the user info has been cleared and the SDK has exited.
                    exitCallBack.exitSuccess();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                DialogManager.getInstance().closeExitGameDialog();
            }
        });
        builder.create().show();
    }
}
