/*
 * Result hook the controls call with a ResponseConstants code and a payload.
 */
package com.lanritra.shenyu.callback;

public interface ActionCallBack {

    /**
     * 请求结果
     */
    public void onActionResult(int actionCode, Object data);

}
