/*
 * Hooks a BaseAsyncTask takes: setup, a background request that may throw BaseYLException, and a
 * status-coded result.
 */
package com.lanritra.shenyu.callback;

import com.lanritra.shenyu.base.BaseYLException;

public interface RequestCallBack {
	void onPreExecute();

	Object doInBackground() throws BaseYLException;

	void onResponse(int status, String msg, Object response);
}
