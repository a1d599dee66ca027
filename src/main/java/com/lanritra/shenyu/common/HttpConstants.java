/*
 * Defines the server endpoints for login, order creation, role submission and the pre-login
 * channel-token check. getDeepApi picks a base URL once when the class loads, and each endpoint is
 * that base plus a path. The Api/ and api/ sets differ only in the case of that path segment.
 */
package com.lanritra.shenyu.common;

public class HttpConstants {
    public static final int CONFIG_TYPE_OUT = 1;//配置类型，外网
    public static final int CONFIG_TYPE_IN = 2;//配置类型，内网

    public static final int CONFIG_TYPE_YLJH = 1;//渠道号
    public static final int CONFIG_TYPE_116JH = 2;//渠道号
    public static final int CONFIG_TYPE_HXJH = 3;//渠道号


    public static final String BASE_URL_DEEPSDK_OUT = "http://api.sdk-one.example/";
    public static final String BASE_URL_DEEPSDK_IN = "http://api.sdk-one.example/";
    public static final String BASE_URL_YLDEPPSDK_IN = "http://api.sdk-two.example/";
    public static final String BASE_URL_YLDEPPSDK_OUT = "http://api.sdk-two.example/";
    public static final String BASE_URL_HXDEEPSDK_OUT = "http://api.sdk-three.example/";
    public static final String BASE_URL_HXDEEPSDK_IN = "http://api.sdk-three.example/";

    private static final String getDeepApi(){
        // The switch tests CONFIG_TYPE_YLJH, which is 1 and so matches CONFIG_TYPE_OUT, so the
        // call returns BASE_URL_DEEPSDK_OUT. Any value other than 2 also reaches the default
        // external URL.
        switch (CONFIG_TYPE_YLJH){
            case CONFIG_TYPE_OUT:
            default:
                return BASE_URL_DEEPSDK_OUT;
            case CONFIG_TYPE_IN:
                return BASE_URL_DEEPSDK_IN;
        }
    }

    //深度sdk用户体系
    public static final String BASE_URL_DEEPAPI = getDeepApi();

    /**
     * Non-final, so it can be reassigned at run time; its value is the base URL followed by
     * api/login.
     */
    public static String DEEP_LOGIN_URL = BASE_URL_DEEPAPI + "api/login";
    public static String DEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI + "api/buildOrder";
    public static String DEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI + "api/getRole";

    //Api 大写路径
    public static String DLDEEP_LOGIN_URL = BASE_URL_DEEPAPI + "Api/login";
    public static String DLDEEP_CREATE_ORDER_URL = BASE_URL_DEEPAPI + "Api/buildOrder";
    public static String DLDEEP_SUBMITROLE_URL = BASE_URL_DEEPAPI + "Api/getRole";

    //登录前校验渠道token
    public static final String BEFORE_LOGIN_CHECK_UPPER = BASE_URL_DEEPAPI + "Api/checkChannelToken"; //大写
    public static final String BEFORE_LOGIN_CHECK_LOWer = BASE_URL_DEEPAPI + "api/checkChannelToken"; //小写

}
