package com.yx116.gamesdk.face;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface ILogin {
    void Login(Activity activity, YX116LoginCallBack callBack);

    void LoginDefault(Activity activity, YX116LoginCallBack callBack);

    void logoutAccount();

    void registerLogoutCallBack(YX116LogoutCallBack callBack);

    boolean isLogin();
}
