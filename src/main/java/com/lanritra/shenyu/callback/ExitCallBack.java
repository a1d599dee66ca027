/*
 * Exit request outcome, reported as success, cancel or failure.
 */
package com.lanritra.shenyu.callback;

public interface ExitCallBack {

	public void exitSuccess();

	public void exitCancel();

	public void exitFail();
}
