/*
 * Exposes authorisation to the framework by delegating both the auth request and the
 * authorised-state query to DKPSDK.
 */
package com.yx116.bridgeshenyu;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.face.IAuth;

public class DKPAuth implements IAuth {
    @Override
    public void auth(Context context, YX116InitCallBack authCallBack) {
        DKPSDK.getInstance().auth(context, authCallBack);
    }

    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
