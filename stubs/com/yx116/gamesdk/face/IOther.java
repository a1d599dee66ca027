package com.yx116.gamesdk.face;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ExitCallBack;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface IOther {
    void exit(Context context, YX116ExitCallBack callBack);

    String getSDKVersion();

    String getFixSDKVersion();

    String getGameId();

    String getUserName();

    String getToken();
}
