package com.yx116.gamesdk.callback;

import com.yx116.gamesdk.model.params.YX116UserInfo;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface YX116LoginCallBack {
    void onLoginSuccess(YX116UserInfo params);

    void onLoginFailed();

    void onLoginCanceled();
}
