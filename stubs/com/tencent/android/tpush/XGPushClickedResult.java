package com.tencent.android.tpush;

/**
 * Stand-in for the Xinge push SDK (served by no registry): the notification click that opened an
 * activity. The stand-in shows no notifications, so none is ever handed out.
 */
public class XGPushClickedResult {
	private XGPushClickedResult() {
	}
}
