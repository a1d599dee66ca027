package com.lanritra.shenyu.base;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.shenyu.bean.response.ResultWrapper;
import com.lanritra.shenyu.callback.RequestCallBack;
import com.lanritra.shenyu.common.ResponseConstants;

/**
 * Runs a RequestCallBack's doInBackground off the main thread and hands the status, message and
 * result to its onResponse on the main thread. A BaseYLException becomes REQUEST_FAIL with its
 * message; a result the back end sent keeps the back end's message. A cancelled task reports nothing.
 */
public class BaseAsyncTask extends AsyncTask<Void, Void, Object> {

    protected Context mContext;
    private final RequestCallBack mCallBack;
    private int mStatus = ResponseConstants.REQUEST_SUCCESS;
    private String mMsg;

    public BaseAsyncTask(Context context, RequestCallBack callBack) {
        mContext = context;
        mCallBack = callBack;
    }

    @Override
    protected void onPreExecute() {
        mCallBack.onPreExecute();
    }

    @Override
    protected Object doInBackground(Void... params) {
        try {
            Object result = mCallBack.doInBackground();
            if (result instanceof ResultWrapper) {
                mMsg = ((ResultWrapper) result).getMsg();
            }
            return result;
        } catch (BaseYLException e) {
            mStatus = ResponseConstants.REQUEST_FAIL;
            mMsg = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        mCallBack.onResponse(mStatus, mMsg, result);
    }

    /**
     * Cancels the task; its callback then gets no response.
     */
    public void onCancel() {
        cancel(true);
    }
}
