/*
 * Names the SDK's working folder, its log and resource subfolders, the resource APK and its
 * package, and an MD5 check value.
 */
package com.lanritra.shenyu.common;

import java.io.File;

public class FileConstants {
    
    public final static String RES_MD5_VALUE = "747731B34688A9D4101BA5201BE8080C"; //md5校验值

    public static String YD_FOLDER_PATH = "CSDK_ChuangWei_Main";
    public static String YD_LOG_PATH = "Log";
    public static String YD_RES_PATH = "Resource";
    public static String YD_RES_NAME = "YL_ShenYu_Res.apk";
    public static String YL_RES_PACKAGE_NAME = "com.lanritra.shenyu.res";
    /**
     * Built once at class load, e.g. CSDK_ChuangWei_Main/Resource/YL_ShenYu_Res.apk on Android;
     * later changes to the non-final parts do not update it.
     */
    public static String YD_RES_URI = YD_FOLDER_PATH + File.separator + YD_RES_PATH + File.separator + YD_RES_NAME;

}
