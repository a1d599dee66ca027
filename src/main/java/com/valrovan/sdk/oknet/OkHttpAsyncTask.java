/*
 * Runs one POST request on a background thread and delivers either a typed response or an
 * exception to a ResponseListener. onPreExecute registers the task in the shared static set and
 * calls onStart. doInBackground posts, trims and parses the JSON, and records any failure in
 * mValroVanException and isNetWorkError. onPostExecute unregisters the task and chooses between
 * onComplete, onError and a retry dialog. A retry builds a new task for the same request and draws
 * on a retry count shared by every task, and stopAllHttpTask cancels every task still registered.
 */
package com.valrovan.sdk.oknet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.valrovan.sdk.exception.ValroVanApiException;
import com.valrovan.sdk.exception.ValroVanException;
import com.valrovan.sdk.exception.ValroVanNetworkException;
import com.valrovan.sdk.common.BaseAsyncTask;
import com.valrovan.sdk.common.MessageCatalog;
import com.valrovan.sdk.common.ResponseListener;
import com.valrovan.sdk.dto.BaseRequest;
import com.valrovan.sdk.dto.BaseResponse;
import com.valrovan.sdk.util.JsonUtil;
import com.valrovan.sdk.util.LogUtil;
import com.valrovan.sdk.util.StringUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OkHttpAsyncTask<Result extends BaseResponse> extends BaseAsyncTask<BaseRequest, Void, Result> {
    private static final String TAG = "OkHttpAsyncTask";
    /**
     * Holds each task from onPreExecute until onPostExecute or onCancelled removes it. Despite the
     * name it is an unordered HashSet, which stopAllHttpTask walks.
     */
    public static Set<OkHttpAsyncTask<?>> httpTaskStack = new HashSet<OkHttpAsyncTask<?>>();
    /**
     * Static, so every task shares it: each retry accepted in the dialog lowers it by one, and
     * once it reaches zero a network error goes straight to onError.
     */
    public static int retryTimesLimit = 2;
    BaseRequest mRequest;
    /**
     * Default error, so onError always has an exception even when no branch in doInBackground
     * replaces it.
     */
    ValroVanException mValroVanException = new ValroVanException(-99, MessageCatalog.Messages.requestErrorMsg);
    ResponseListener<Result> mResponseListener;
    Class<?> rspClazz;
    boolean isShowNetworkError = true;
    /**
     * Set only in doInBackground, and true only when doHttpPost throws a ValroVanApiException.
     * Together with isShowNetworkError, it is what enables the retry dialog.
     */
    private boolean isNetWorkError = false;

    public OkHttpAsyncTask(ResponseListener<Result> mResponseListener, Class clazz, Context context) {
        super(context);
        rspClazz = clazz;
        this.mResponseListener = mResponseListener;
    }

    public OkHttpAsyncTask(ResponseListener<Result> mResponseListener, Class clazz, Context context, boolean isShowNetworkError) {
        super(context);
        this.isShowNetworkError = isShowNetworkError;
        rspClazz = clazz;
        this.mResponseListener = mResponseListener;
    }

    protected String doHttpPost(BaseRequest request) throws ValroVanApiException, ValroVanNetworkException {
        String jsonData = OkHttpUtil.getInstance(mContext).doPost(request);
        String jsonBody;
        try {
            // Cut off anything after the closing brace of the JSON body
            jsonBody = jsonData.substring(0, jsonData.lastIndexOf("}") + 1);
        } catch (Exception e) {
            // Reached when the substring step throws, for example when doPost returned null; the
            // URL and the raw data go into the exception detail.
            throw new ValroVanNetworkException(-101, MessageCatalog.Messages.responseParseErrorMsg, request.getApiUrl() + ", " + jsonData, e);
        }
        LogUtil.debug.log("OkHttpAsyncTask-response", jsonBody);
        return jsonBody;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        httpTaskStack.remove(this);
        mValroVanException = new ValroVanApiException(-102, MessageCatalog.Messages.requestCancelledMsg);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        httpTaskStack.add(this);
        if (mResponseListener != null)
            mResponseListener.onStart();
    }

    @Override
    protected Result doInBackground(BaseRequest... requests) {
        Result response = null;
        super.doInBackground(requests);
        BaseRequest request = requests[0];
        mRequest = request;
        try {
            String json = doHttpPost(request);
            // Parses once into BaseResponse only to read ret and msg; the typed parse into
            // rspClazz happens only on success. Example: ret 0 with msg "ok" parses into rspClazz,
            // ret 5 with msg "bad" becomes ValroVanApiException(5, "bad"), and an empty msg
            // becomes the generic -99 error whatever ret is.
            BaseResponse base = JsonUtil.getInstance().fromJson(BaseResponse.class, json);
            if (base.ret == 0 && !StringUtil.isEmpty(base.msg)) {
                response = (Result) JsonUtil.getInstance().fromJson(rspClazz, json);
                isNetWorkError = false;
            } else if (!StringUtil.isEmpty(base.msg)) {
                mValroVanException = new ValroVanApiException(base.ret, base.msg);
                isNetWorkError = false;
            } else {
                mValroVanException = new ValroVanNetworkException(-99, MessageCatalog.Messages.requestErrorMsg);
                isNetWorkError = false;
            }
        } catch (ValroVanApiException e) {
            e.printStackTrace();
            mValroVanException = e;
            isNetWorkError = true;
        } catch (ValroVanNetworkException e) {
            mValroVanException = e;
            isNetWorkError = false;
        } catch (Exception e) {
            e.printStackTrace();
            mValroVanException = new ValroVanApiException(-99, MessageCatalog.Messages.requestErrorMsg, request.getApiUrl(), e);
            isNetWorkError = false;
        }
        // A cancelled task returns null, so no typed response escapes after a cancel.
        return isCancelled() ? null : response;
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        httpTaskStack.remove(this);
        // With no result and no dialog shown (or the dialog declined), the listener receives the
        // last stored exception. After a cancel, that is the -102 one. Once retryTimesLimit retries
        // have been used, a network error goes to the listener without the dialog.
        if (result != null) {
            if (mResponseListener != null)
                mResponseListener.onComplete(result);
        } else {
            // The dialog appears only when all three conditions allow it. With the default limit
            // of 2, failures after the first and second accepted retries still show it; after a
            // third failure the error goes to onError.
            if (result == null && isShowNetworkError && isNetWorkError && retryTimesLimit > 0) {
                new AlertDialog.Builder(mContext).setTitle(MessageCatalog.Messages.networkDialogTitle).setMessage(MessageCatalog.Messages.networkDialogMessage).setPositiveButton(MessageCatalog.Messages.networkDialogPositive, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        retryTimesLimit--;
                        // The retry is a fresh task reusing the listener, response class, context
                        // and dialog setting, so the listener receives onStart again before the
                        // second result.
                        new OkHttpAsyncTask<Result>(mResponseListener, rspClazz, mContext, isShowNetworkError).execute(mRequest);
                    }

                }).setNegativeButton(MessageCatalog.Messages.networkDialogNegative, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // declining cancels the dialog: the cancel listener reports the error
                        dialog.cancel();
                    }

                }).setOnCancelListener(new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialog) {
                        if (mResponseListener != null)
                            mResponseListener.onError(mValroVanException);
                    }

                }).show();
            } else {
                if (mResponseListener != null)
                    mResponseListener.onError(mValroVanException);
            }
        }
    }

    public static void stopAllHttpTask() {
        Iterator i = httpTaskStack.iterator();
        while (i.hasNext()) {
            OkHttpAsyncTask t = (OkHttpAsyncTask) i.next();
            // cancel(false) lets a running request finish its background work; doInBackground then
            // returns null because the task is cancelled.
            t.cancel(false);
        }
        // Cleared after the loop so the set is empty at once, without waiting for each task's
        // onCancelled to remove it.
        httpTaskStack.clear();
    }
}
