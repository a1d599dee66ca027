/*
 * Holds the fixed Chinese texts that the request layer shows the player, one string constant per
 * case in the nested Messages class: a failed request, an unreadable answer, a cancelled request,
 * and the title, message and two buttons of a network retry dialog.
 */
package com.valrovan.sdk.common;

/** The texts the SDK's request layer shows the player. */
public class MessageCatalog {
    public static class Messages {
        public static final String requestErrorMsg = "请求失败，请稍后再试";
        public static final String responseParseErrorMsg = "服务器返回数据有误";
        public static final String requestCancelledMsg = "请求已取消";
        public static final String networkDialogTitle = "网络错误";
        public static final String networkDialogMessage = "网络连接失败，是否重试？";
        public static final String networkDialogPositive = "重试";
        public static final String networkDialogNegative = "取消";
    }
}
