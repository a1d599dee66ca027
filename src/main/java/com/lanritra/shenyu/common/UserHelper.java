/*
 * Keeps the current user in one static field shared across the process. isLogin is true only when
 * a user is set and its token is non-null. SimpleLoginCtol sets the user on login success and sets
 * it to null on failure.
 */
package com.lanritra.shenyu.common;

import com.lanritra.shenyu.bean.UserInfoBean;

public class UserHelper {

	private static UserInfoBean userInfo = null;

	public static UserInfoBean getUserInfo() {
		return userInfo;
	}

	public static void setUserInfo(UserInfoBean userInfo) {
        UserHelper.userInfo = userInfo;
	}

	public static boolean isLogin() {
		boolean isLogin = false;
		if (null!=userInfo) {
		    if (null!=userInfo.getToken()) {
                isLogin = true;
            }
        }
		return isLogin;
	}
	
	/**
	 * 清空userInfo
	 */
	public static void clearUserMsg() {
	    if (userInfo!=null) {
	        userInfo = null;
        }
	}

}
