/*
 * Runs the pre-login channel-token check on a background task and reports the outcome to an
 * ActionCallBack. beforeLoginGet stores the callback, then builds a BaseAsyncTask whose
 * doInBackground calls RequestApi.beforeLogin and whose onResponse maps the result. A response
 * with state "1" gives REQUEST_SUCCESS with the inner data; anything else gives REQUEST_FAIL with
 * a message. cancelTask stops the task if it has not finished.
 */
package com.lanritra.shenyu.control;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.shenyu.base.BaseAsyncTask;
import com.lanritra.shenyu.base.BaseControl;
import com.lanritra.shenyu.base.BaseYLException;
import com.lanritra.shenyu.bean.response.BeforeLoginDataBean;
import com.lanritra.shenyu.callback.ActionCallBack;
import com.lanritra.shenyu.callback.RequestCallBack;
import com.lanritra.shenyu.common.ResponseConstants;
import com.lanritra.shenyu.utils.TelephoneUtil;
import com.lanritra.shenyu.utils.http.RequestApi;

public class BeforeLoginControl extends BaseControl {
    private BaseAsyncTask mBaseAsyncTask;
    private ActionCallBack mActionCallBack;

    public BeforeLoginControl(Context context) {
        super(context);
    }

    public void beforeLoginGet(final String channelToken, ActionCallBack callBack){

        // onResponse reads the callback from this field, so a later call redirects any result
        // still pending to the newer callback.
        mActionCallBack = callBack;

        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BaseYLException {
                BeforeLoginDataBean beforeLoginBean = null;
                try {
                    beforeLoginBean = (BeforeLoginDataBean) RequestApi.beforeLogin(BeforeLoginDataBean.class,channelToken);
                } catch (Exception e) {
                    // Errors are printed and swallowed, leaving null. Both onResponse branches
                    // turn a null response into REQUEST_FAIL.
                    e.printStackTrace();
                }
                return beforeLoginBean;
            }

            @Override
            public void onResponse(int status, String msg, Object response) {
                BeforeLoginDataBean resultVo ;

                if (status == ResponseConstants.REQUEST_SUCCESS){
                    try {
                        resultVo = (BeforeLoginDataBean) response;
                        // The null check runs first. A body whose getState() is null throws inside
                        // the try and is reported with the fixed parse-error text.
                        if (resultVo != null && resultVo.getState().equals("1")) {
                            if (mActionCallBack != null) {
                                // Only the BeforeLoginInfoBean payload is passed on, not the
                                // wrapper.
                                mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, resultVo.getData());
                            }
                        }else {
                            if (mActionCallBack != null) {
                                mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, msg);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (mActionCallBack != null) {
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,"数据解析异常");
                        }
                    }
                }else {
                    try {
                        if (mActionCallBack != null) {
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, msg);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        if (mActionCallBack != null) {
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL,"数据解析异常");
                        }
                    }
                }
            }
        });

        // When hasHoneycomb() is true the task uses AsyncTask's shared thread pool, so it can run
        // alongside other tasks instead of queuing on the default serial executor.
        if (TelephoneUtil.hasHoneycomb()) {
            mBaseAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mBaseAsyncTask.execute();
        }
    }

    /**
     * cancel当前任务
     */
    public void cancelTask(){
        // Only a task that is pending or running gets onCancel; a finished task, or none at all,
        // is left alone.
        if (mBaseAsyncTask !=null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBaseAsyncTask.onCancel();
        }
    }
}
