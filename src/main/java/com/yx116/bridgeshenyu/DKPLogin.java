/*
 * Routes the framework's login, logout and login-state calls to DKPSDK, where the game's callbacks
 * are stored and later answered through DeepCallBackManager.
 */
package com.yx116.bridgeshenyu;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.face.ILogin;

public class DKPLogin implements ILogin {

    @Override
    public void Login(Activity context, YX116LoginCallBack loginCallBack) {
        DKPSDK.getInstance().login(context, loginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YX116LoginCallBack loginCallBack) {
        // Behaves exactly like Login, because DKPSDK runs the same steps for both.
        DKPSDK.getInstance().loginDefault(activity, loginCallBack);
    }

    /**
     * 注销账号
     */
    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    /**
     * 监听注销成功的回调
     *
     * @param logoutCallBack
     */
    @Override
    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        // Only the most recent callback is kept; registering again replaces the earlier one.
        DKPSDK.getInstance().registerLogoutCallBack(logoutCallBack);
    }

    /**
     * 是否登录
     *
     * @return
     */
    @Override
    public boolean isLogin() {
        return DKPSDK.getInstance().isLogin();
    }
}
