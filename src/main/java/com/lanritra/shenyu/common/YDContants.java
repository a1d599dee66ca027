/*
 * Mutable static settings for a channel build: PID and PKEY (null until assigned), screen
 * orientation, full-screen and account-switch flags, and free-form strings. PACKAGE_NAME starts as
 * the text "null", not a null reference.
 */
package com.lanritra.shenyu.common;

public class YDContants {
	// 渠道分包常量
	/**
	 * PID
	 */
	public static String PID;
	/**
	 * PKEY
	 */
	public static String PKEY;
	/**
	 * 竖屏横屏开关
	 */
	public static int SCREEN_TYPE = YDContants.SCREEN_LAND;

	/**
	 * 是否全屏显示，true：全屏显示，false：非全屏显示
	 */
	public static boolean FULL_SCREEN = true;

	/**
	 * 是否打开切换账号功能的开关，true：打开切换账号功能
	 */
	public static boolean SWITCH_FUNCTION = true;

	/**
	 * 服务器商简称
	 */
	public static String INTRODUCTION = "";

	/**
	 * 渠道ID
	 */
	public static String SOURCEID = "";

	/**
	 * 自定义参数
	 */
	public static String OTHER = "";
	/**
	 * 包名
	 */
	public static String PACKAGE_NAME = "null";

	/**
	 * 常量 - 横屏
	 */
	public static final int SCREEN_LAND = 0x01;
	/**
	 * 常量 - 竖屏
	 */
	public static int SCREEN_PORT = 0x02;
}
