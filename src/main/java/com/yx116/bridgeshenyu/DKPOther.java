/*
 * Delegates exit and the read-only queries (versions, game id, user name, token) to DKPSDK, which
 * answers them from MainSDK.
 */
package com.yx116.bridgeshenyu;

import android.content.Context;

import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.face.IOther;

public class DKPOther implements IOther {

    /**
     * 退出sdk
     *
     * @param mContext
     * @param exitCallBack
     */
    @Override
    public void exit(Context mContext, YX116ExitCallBack exitCallBack) {
        // mContext must be an Activity, since DKPSDK casts it before calling MainSDK.exit.
        DKPSDK.getInstance().exit(mContext, exitCallBack);
    }

    /**
     * 获取sdk版本号
     *
     * @return
     */
    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    /**
     * 获取修复包 SDM版本号
     *
     * @return
     */
    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    /**
     * 获取游戏id
     *
     * @return
     */
    @Override
    public String getGameId() {
        // DKPSDK returns an empty string for every call.
        return DKPSDK.getInstance().getGameId();
    }

    /**
     * 获取用户名
     *
     * @return
     */
    @Override
    public String getUserName() {
        // Reads MainSDK's current user info; DKPSDK substitutes an empty UserInfoBean when none
        // exists, so a missing login does not lead to a null dereference.
        return DKPSDK.getInstance().getUserName();
    }

    /**
     * 获取token
     *
     * @return
     */
    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
