/*
 * Payment outcome: a message on success or failure, none on cancel.
 */
package com.lanritra.shenyu.callback;

public interface PayCallBack {

	public void PaySuccess(String message);

	public void PayFail(String message);

	public void PayCancel();
}
