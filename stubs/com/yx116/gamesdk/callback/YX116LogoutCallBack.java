package com.yx116.gamesdk.callback;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface YX116LogoutCallBack {
    void onSwitch();

    void onLogoutSuccess();

    void onLogoutFail();
}
