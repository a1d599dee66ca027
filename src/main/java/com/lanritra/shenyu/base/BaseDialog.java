package com.lanritra.shenyu.base;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's dialogs: keeps the context and lets a message be set.
 */
public class BaseDialog extends Dialog {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public void setMessage(CharSequence message) {
    }
}
