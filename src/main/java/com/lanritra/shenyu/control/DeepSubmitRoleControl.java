/*
 * Submits role data (user name, level, role name, server number and name) on a background task and
 * reports to an ActionCallBack. Each call cancels any unfinished earlier submission. A
 * ResultWrapper with state "1" is reported as REQUEST_SUCCESS with the wrapper. Every failure is
 * reported as REQUEST_FAIL with null data, so callers receive no message.
 */
package com.lanritra.shenyu.control;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.shenyu.base.BaseAsyncTask;
import com.lanritra.shenyu.base.BaseControl;
import com.lanritra.shenyu.base.BaseYLException;
import com.lanritra.shenyu.bean.response.ResultWrapper;
import com.lanritra.shenyu.callback.ActionCallBack;
import com.lanritra.shenyu.callback.RequestCallBack;
import com.lanritra.shenyu.common.ResponseConstants;
import com.lanritra.shenyu.utils.TelephoneUtil;
import com.lanritra.shenyu.utils.http.RequestApi;

public class DeepSubmitRoleControl extends BaseControl {

    private ActionCallBack mActionCallBack;
    private BaseAsyncTask mBaseAsyncTask;

    public DeepSubmitRoleControl(Context context) {
        super(context);
    }

    /**
     * 深度sdk提交角色信息
     * @param callBack ActionCallBack
     */
    public void submitRoleData(final String userName, final String level,final String roleName,
                               final String serverNum,final String serverName, ActionCallBack callBack){

        // onResponse reads the callback from this field when the task completes, so the latest
        // call's callback receives the result.
        mActionCallBack = callBack;
        // Cancels only if an earlier task is still pending or running.
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BaseYLException {
                ResultWrapper baseResponse;
                try {
                    // No cast is needed, because the request asks for ResultWrapper itself, the
                    // common base of LoginResponse and BeforeLoginDataBean.
                    baseResponse = RequestApi.deepSubmitGameData(ResultWrapper.class, userName, level,
                            roleName, serverNum, serverName);
                } catch (Exception e) {
                    // Any request failure is rethrown as a BaseYLException with a fixed
                    // submission-failure message.
                    throw new BaseYLException("提交角色信息失败！");
                }
                return baseResponse;
            }

            @Override
            public void onResponse(int status, String msg, Object response) {
                ResultWrapper resultVo;
                if (status == ResponseConstants.REQUEST_SUCCESS){
                    resultVo = (ResultWrapper) response;
                    // A present body must have a non-null state, since equals is called on it
                    // directly.
                    if (resultVo != null && resultVo.getState().equals("1")){
                        if (mActionCallBack !=null){
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, resultVo);
                        }
                    }else {
                        if (mActionCallBack !=null){
                            // Null here, unlike the login and order controls, which pass msg on
                            // failure.
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
                        }
                    }
                }else {
                    if (mActionCallBack !=null){
                        mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, null);
                    }
                }
            }
        });

        // Thread-pool execution when hasHoneycomb() is true, plain execute() otherwise.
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
        if (mBaseAsyncTask !=null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBaseAsyncTask.onCancel();
        }
    }
}
