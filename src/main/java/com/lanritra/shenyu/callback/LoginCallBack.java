/*
 * Login outcome; SimpleLoginCtol passes a UserInfoBean on success and a message string on failure.
 */
package com.lanritra.shenyu.callback;

public interface LoginCallBack {

	public void loginCancel();

	public void loginFaild(String message);

	public void loginSuccess(Object data);
}
