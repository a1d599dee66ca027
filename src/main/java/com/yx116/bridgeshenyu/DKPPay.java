package com.yx116.bridgeshenyu;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.model.params.YX116PayParams;

public class DKPPay implements IPay {
    @Override
    public void Pay(Activity context, YX116PayParams YX116PayParams, YX116PayCallBack payCallBack) {
        // The parameter name shadows its type. The call passes the instance, not the class.
        DKPSDK.getInstance().pay(context, YX116PayParams, payCallBack);
    }
}
