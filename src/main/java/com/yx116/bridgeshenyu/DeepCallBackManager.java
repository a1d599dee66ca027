/*
 * Holds the callbacks MainSDK reports to and turns each report into a call on the game's callback
 * held by YX116CallBackManager. The game callback is looked up when the event fires, not when the
 * bridge is created, so it reaches whichever callback was stored most recently, and a null one is
 * skipped. Apart from login's username and token, the strings MainSDK supplies are not passed on;
 * only the outcome is.
 */
package com.yx116.bridgeshenyu;

import com.lanritra.shenyu.bean.UserInfoBean;
import com.lanritra.shenyu.callback.ExitCallBack;
import com.lanritra.shenyu.callback.LoginCallBack;
import com.lanritra.shenyu.callback.LogoutCallBack;
import com.lanritra.shenyu.callback.PayCallBack;
import com.yx116.gamesdk.model.params.YX116UserInfo;

public class DeepCallBackManager {

    private static DeepCallBackManager callBackManager;

    private DeepCallBackManager() {

    }

    /**
     * Created on first call; DKPSDK reads the bridges from this one instance.
     */
    public static DeepCallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }
        return callBackManager;
    }

    /**
     * Handed to MainSDK in DKPSDK.onCreate; a replacement set later via setLoginCallBack is not
     * seen by MainSDK unless onCreate runs again.
     */
    LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void loginSuccess(Object data) {
            // data must be a UserInfoBean; the cast runs before the game-callback check, so
            // another type throws ClassCastException even when no game callback is stored. Only
            // username and token are copied into YX116UserInfo.
            UserInfoBean bean = (UserInfoBean) data;
            if (YX116CallBackManager.getIncetance().getLoginCallBack() != null) {
                YX116UserInfo userInfo = new YX116UserInfo();
                userInfo.setUserName(bean.getUsername());
                userInfo.setToken(bean.getToken());
                YX116CallBackManager.getIncetance().getLoginCallBack().onLoginSuccess(userInfo);
            }
        }

        @Override
        public void loginFaild(String errorMsg) {
            if (YX116CallBackManager.getIncetance().getLoginCallBack() != null) {
                YX116CallBackManager.getIncetance().getLoginCallBack().onLoginFailed();
            }
        }

        @Override
        public void loginCancel() {
            if (YX116CallBackManager.getIncetance().getLoginCallBack() != null) {
                YX116CallBackManager.getIncetance().getLoginCallBack().onLoginCanceled();
            }
        }
    };

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /**
     * Registered with MainSDK only in onCreate; success and failure map to onLogoutSuccess and
     * onLogoutFail.
     */
    private LogoutCallBack logoutCallBack = new LogoutCallBack() {
        @Override
        public void LogoutSuccess() {
            if (YX116CallBackManager.getIncetance().getLogoutCallBack() != null) {
                YX116CallBackManager.getIncetance().getLogoutCallBack().onLogoutSuccess();
            }
        }

        @Override
        public void LogoutFaild() {
            if (YX116CallBackManager.getIncetance().getLogoutCallBack() != null) {
                YX116CallBackManager.getIncetance().getLogoutCallBack().onLogoutFail();
            }
        }

        @Override
        public void LogoutCancel() {
            if (YX116CallBackManager.getIncetance().getLogoutCallBack() != null) {

            }
        }
    };

    public LogoutCallBack getLogoutCallBack() {
        return logoutCallBack;
    }

    public void setLogoutCallBack(LogoutCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    /**
     * exitSuccess becomes the game's onExit; this bridge is registered with MainSDK in onCreate.
     */
    private ExitCallBack exitCallBack = new ExitCallBack() {
        @Override
        public void exitSuccess() {
            if (YX116CallBackManager.getIncetance().getExitCallBack() != null) {
                YX116CallBackManager.getIncetance().getExitCallBack().onExit();
            }
        }

        @Override
        public void exitCancel() {
            if (YX116CallBackManager.getIncetance().getExitCallBack() != null) {

            }
        }

        @Override
        public void exitFail() {
            if (YX116CallBackManager.getIncetance().getExitCallBack() != null) {

            }
        }
    };

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    /**
     * Unlike the other bridges, this one is fetched on every DKPSDK.pay call, so setPayCallBack
     * affects the next payment. PaySuccess, PayFail and PayCancel map to onPaySuccess, onPayFailed
     * and onPayCancel, and the string argument is dropped.
     */
    private PayCallBack payCallBack = new PayCallBack() {
        @Override
        public void PaySuccess(String s) {
            if (YX116CallBackManager.getIncetance().getPayCallBack() != null) {
                YX116CallBackManager.getIncetance().getPayCallBack().onPaySuccess();
            }
        }

        @Override
        public void PayFail(String s) {
            if (YX116CallBackManager.getIncetance().getPayCallBack() != null) {
                YX116CallBackManager.getIncetance().getPayCallBack().onPayFailed();
            }
        }

        @Override
        public void PayCancel() {
            if (YX116CallBackManager.getIncetance().getPayCallBack() != null) {
                YX116CallBackManager.getIncetance().getPayCallBack().onPayCancel();
            }
        }
    };

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }
}
