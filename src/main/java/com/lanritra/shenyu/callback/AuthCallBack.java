/*
 * Authentication outcome: openid and token on success, error code and message on failure.
 */
package com.lanritra.shenyu.callback;

public interface AuthCallBack {
	public void onsuccess(String openid, String token);
	public void onfail(String errorcode, String msg);
}
