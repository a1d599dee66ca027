package com.valrovan.sdk.common;

import android.content.Context;
import android.os.AsyncTask;

/** The SDK's background task: an AsyncTask that keeps the context it runs for. */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context mContext;

    public BaseAsyncTask(Context context) {
        mContext = context;
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }
}
