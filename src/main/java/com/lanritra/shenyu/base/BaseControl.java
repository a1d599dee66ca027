package com.lanritra.shenyu.base;

import android.content.Context;

/**
 * Base of the request controls: holds the context their tasks and dialogs use.
 */
public class BaseControl {

    protected Context mContext;

    public BaseControl(Context context) {
        mContext = context;
    }
}
