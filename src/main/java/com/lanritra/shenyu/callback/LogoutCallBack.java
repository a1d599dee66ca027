/*
 * Logout outcome callback. The three int constants tag why a logout happened; the methods
 * themselves take no arguments.
 */
package com.lanritra.shenyu.callback;

public interface LogoutCallBack {

    public static final int TYPE_SWITCH_ACCOUNT = 2;//登出类型：切换账号
    public static final int TYPE_TOKEN_INVALID = 3;//登出类型：token失效
    public static final int TYPE_NORMAL_LOGOUT = 1;//登出类型：正常登出

	public void LogoutSuccess();

	public void LogoutCancel();

	public void LogoutFaild();

}
