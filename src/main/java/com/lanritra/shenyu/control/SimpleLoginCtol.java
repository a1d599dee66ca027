/*
 * Drives a full SDK login: login shows a loading dialog and starts a DeepLoginControl request, and
 * the stored ActionCallBack handles the result. On success it saves the returned token and
 * username in UserHelper, shows the floating view and calls loginSuccess. On failure it clears the
 * user, closes the floating view, runs MainSDK.logout_in and calls loginFaild. The loading dialog
 * is closed in both cases.
 */
package com.lanritra.shenyu.control;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.lanritra.shenyu.bean.UserInfoBean;
import com.lanritra.shenyu.bean.response.LoginResponse;
import com.lanritra.shenyu.callback.ActionCallBack;
import com.lanritra.shenyu.callback.LoginCallBack;
import com.lanritra.shenyu.common.ResponseConstants;
import com.lanritra.shenyu.common.UserHelper;
import com.lanritra.shenyu.main.MainSDK;
import com.lanritra.shenyu.manager.DialogManager;
import com.lanritra.shenyu.utils.TelephoneUtil;

public class SimpleLoginCtol {

    private DeepLoginControl mDeepLoginControl;
    private LoginCallBack mCallback;
    private Context mContext;
    private ActionCallBack deepActionCallBack;

    public SimpleLoginCtol(Context context, LoginCallBack callback) {
        mContext = context;
        mCallback = callback;
        // Created once per instance and reused for every login. The Context must be an Activity,
        // since both branches cast it.
        deepActionCallBack = new ActionCallBack() {
            @Override
            public void onActionResult(int actionCode, Object data) {
                if (actionCode == ResponseConstants.REQUEST_SUCCESS){
                    LoginResponse resultVo = (LoginResponse) data;
                    UserInfoBean bean = new UserInfoBean();
                    bean.setToken(resultVo.getToken());
                    bean.setUsername(resultVo.getUsername());
                    MainSDK.showFloatView((Activity)mContext);
                    // Stored before loginSuccess runs, so UserHelper.isLogin() already returns
                    // true inside that callback.
                    UserHelper.setUserInfo(bean);
                    mCallback.loginSuccess(bean);
                }else {
                    UserHelper.setUserInfo(null);
                    MainSDK.closeFloatView((Activity)mContext);
                    MainSDK.logout_in((Activity) mContext);
                    // data is the message string DeepLoginControl passes on failure.
                    mCallback.loginFaild((String) data);
                }
                DialogManager.getInstance().closeLoadingDialog();
            }
        };
    }

    public void login(String openid, String token, String logintime){
        // Cancels a still-running earlier login before a new control replaces it.
        if(mDeepLoginControl != null){
            mDeepLoginControl.cancelTask();
        }

        // new Handler() binds to the calling thread's Looper, so login must run on a thread that
        // has one, normally the main thread. The dialog appears on a later pass of that loop.
        new Handler().post(new Runnable() {

            @Override
            public void run() {

                DialogManager.getInstance().showLoadingDialog(mContext, "登录中...");
            }
        });

        mDeepLoginControl = new DeepLoginControl(mContext);//深度sdk登陆
        mDeepLoginControl.deepLogin(openid, token, logintime, TelephoneUtil.getIMEI(mContext),deepActionCallBack);
    }
}
