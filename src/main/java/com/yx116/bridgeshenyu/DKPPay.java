/*
 * Hands the framework's pay request to DKPSDK, which checks the user and the reported role before
 * calling MainSDK.pay.
 */
package com.yx116.bridgeshenyu;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.model.params.YX116PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(Activity context, YX116PayParams payParams, YX116PayCallBack payCallBack) {
        DKPSDK.getInstance().pay(context, payParams, payCallBack);
    }
}
