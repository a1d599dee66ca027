/*
 * Stores the game's most recent login, logout, exit and pay callbacks so DeepCallBackManager can
 * deliver MainSDK's results to them later. Each slot holds one callback; a setter overwrites it,
 * and a slot stays null until set, which DeepCallBackManager checks before every call.
 */
package com.yx116.bridgeshenyu;

import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.callback.YX116PayCallBack;

public class YX116CallBackManager {

    private static YX116CallBackManager callBackManager;

    private YX116CallBackManager() {

    }

    /**
     * Created on first call; DKPSDK writes to and DeepCallBackManager reads from the same
     * instance.
     */
    public static YX116CallBackManager getIncetance() {
        if (callBackManager == null) {
            callBackManager = new YX116CallBackManager();
        }
        return callBackManager;
    }

    private YX116LoginCallBack loginCallBack;

    public YX116LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(YX116LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    private YX116LogoutCallBack logoutCallBack;

    public YX116LogoutCallBack getLogoutCallBack() {
        return logoutCallBack;
    }

    public void setLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        this.logoutCallBack = logoutCallBack;
    }

    private YX116ExitCallBack exitCallBack;

    public YX116ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(YX116ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    /**
     * Also written when DKPSDK.pay rejects a request, so the slot holds the latest pay caller even
     * if MainSDK.pay was never called.
     */
    private YX116PayCallBack payCallBack;

    public YX116PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(YX116PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }
}
