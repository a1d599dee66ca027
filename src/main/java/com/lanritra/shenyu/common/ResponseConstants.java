/*
 * Status codes the controls compare and report: success, fail, cancel.
 */
package com.lanritra.shenyu.common;

public class ResponseConstants {

	public static final int REQUEST_SUCCESS = 1;
	public static final int REQUEST_FAIL = 2;
	public static final int REQUEST_CANCEL = 3;

}
