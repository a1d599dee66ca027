/*
 * Creates a payment order on a background task and reports to an ActionCallBack. deepCreateOrder
 * first cancels any unfinished earlier task, then runs RequestApi.deepCreateOrder with the
 * PayOrderInfoBean. A response with state "1" is passed whole as REQUEST_SUCCESS; any other result
 * is passed as REQUEST_FAIL with the status message.
 */
package com.lanritra.shenyu.control;

import android.content.Context;
import android.os.AsyncTask;

import com.lanritra.shenyu.base.BaseAsyncTask;
import com.lanritra.shenyu.base.BaseControl;
import com.lanritra.shenyu.base.BaseYLException;
import com.lanritra.shenyu.bean.PayOrderInfoBean;
import com.lanritra.shenyu.bean.response.DeepCreateResponse;
import com.lanritra.shenyu.callback.ActionCallBack;
import com.lanritra.shenyu.callback.RequestCallBack;
import com.lanritra.shenyu.common.ResponseConstants;
import com.lanritra.shenyu.utils.TelephoneUtil;
import com.lanritra.shenyu.utils.http.RequestApi;

public class DeepCreateOrderControl extends BaseControl{

    private ActionCallBack mActionCallBack;
    private BaseAsyncTask mBaseAsyncTask;

    public DeepCreateOrderControl(Context context) {
        super(context);
    }

    /**
     * 深度sdk创建订单
     * @param mPayOrderInfo PayOrderInfoBean
     * @param callBack ActionCallBack
     */
    public void deepCreateOrder(final PayOrderInfoBean mPayOrderInfo, ActionCallBack callBack){

        mActionCallBack = callBack;
        // Cancelling before the field is replaced keeps only the newest order request active;
        // otherwise the old task would keep running with no reference left to cancel it.
        cancelTask();
        mBaseAsyncTask = new BaseAsyncTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground() throws BaseYLException {
                DeepCreateResponse baseResponse;
                try {
                    baseResponse = (DeepCreateResponse) RequestApi.deepCreateOrder(DeepCreateResponse.class, mPayOrderInfo);
                } catch (Exception e) {
                    // Any failure, including a response that is not a DeepCreateResponse, surfaces
                    // as a BaseYLException with a fixed order-failure message.
                    throw new BaseYLException("创建订单失败！");
                }
                return baseResponse;
            }

            @Override
            public void onResponse(int status, String msg, Object response) {
                DeepCreateResponse resultVo;
                if (status == ResponseConstants.REQUEST_SUCCESS){
                    resultVo = (DeepCreateResponse) response;
                    // getState() is called directly, so a present body must carry a non-null
                    // state; a null body takes the failure branch.
                    if (resultVo != null && resultVo.getState().equals("1")){
                        if (mActionCallBack !=null){
                            // The whole response goes to the caller, unlike the pre-login check,
                            // which passes only its data.
                            mActionCallBack.onActionResult(ResponseConstants.REQUEST_SUCCESS, resultVo);
                        }
                    }else {
                        if (mActionCallBack !=null){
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

        // Same executor choice as the other controls: the thread pool when hasHoneycomb() is true,
        // plain execute() otherwise.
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
        // Skips a null or finished task, so calling it before any order has been made does
        // nothing.
        if (mBaseAsyncTask !=null && mBaseAsyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            mBaseAsyncTask.onCancel();
        }
    }
}
