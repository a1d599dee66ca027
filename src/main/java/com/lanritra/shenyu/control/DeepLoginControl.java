/*
 * Performs the SDK login on a background task and reports to an ActionCallBack. deepLogin cancels
 * any unfinished earlier login, then sends openid, channel token, login time and IMEI through
 * RequestApi.deepLogin. A LoginResponse with state "1" is reported as REQUEST_SUCCESS with the
 * whole response; anything else is reported as REQUEST_FAIL with the status message.
 * SimpleLoginCtol relies on that split of payload types.
 */
package com.lanritra.shenyu.control;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.shenyu.base.BaseAsyncTask;
import com.lanritra.shenyu.base.BaseControl;
import com.lanritra.shenyu.base.BaseYLException;
import com.lanritra.shenyu.bean.response.LoginResponse;
import com.lanritra.shenyu.callback.ActionCallBack;
import com.lanritra.shenyu.callback.RequestCallBack;
import com.lanritra.shenyu.common.ResponseConstants;
import com.lanritra.shenyu.utils.TelephoneUtil;
import com.lanritra.shenyu.utils.http.RequestApi;

public class DeepLoginControl extends BaseControl {

    private ActionCallBack mActionCallBack;
    private BaseAsyncTask mBaseAsyncTask;

    public DeepLoginControl(Context context) {
        super(context);
    }

    /**
     * 深度sdk登陆
     * @param openid 用户id
     * @param token 渠道返回的token
     * @param callBack ActionCallBack
     */
    public void deepLogin(final String openid, final String token, final String logintime, final String imei,final ActionCallBack callBack){

        // onResponse reads the callback back from this field, so a newer deepLogin call redirects
        // results to its own callback.
        mActionCallBack = callBack;
        // Keeps only one login request active per control.
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BaseYLException {
                LoginResponse baseResponse;
                try {
                    baseResponse = (LoginResponse) RequestApi.deepLogin(LoginResponse.class,openid,token,logintime,imei);
                } catch (Exception e) {
                    // Network or parsing failures become a BaseYLException with a fixed
                    // login-failure message instead of a null result.
                    throw new BaseYLException("深度登录失败！");
                }
                return baseResponse;
            }

            @Override
            public void onResponse(int status, String msg, Object response) {
                LoginResponse resultVo;
                if (status == ResponseConstants.REQUEST_SUCCESS){
                    resultVo = (LoginResponse) response;
                    // A null body fails. A body with a null state would throw, since equals is
                    // called on getState() directly.
                    if (resultVo != null && resultVo.getState().equals("1")){
                        if (mActionCallBack !=null){
                            // Success carries the LoginResponse itself; SimpleLoginCtol casts data
                            // back to that type.
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, resultVo);
                        }
                    }else {
                        if (mActionCallBack !=null){
                            // Failure carries msg, which SimpleLoginCtol casts to String.
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, msg);
                        }
                    }
                }else {
                    if (mActionCallBack !=null){
                        mActionCallBack.onActionResult(ResponseConstants.REQUEST_FAIL, msg);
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
        // No effect when no task exists or it has already finished.
        if (mBaseAsyncTask !=null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBaseAsyncTask.onCancel();
        }
    }
}
