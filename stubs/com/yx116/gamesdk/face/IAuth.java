package com.yx116.gamesdk.face;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116InitCallBack;

/** STAND-IN for the YX116 aggregate SDK (outside code, served by no registry): only the members this SDK calls. */
public interface IAuth {
    void auth(Context context, YX116InitCallBack callBack);

    boolean isAuthed();
}
