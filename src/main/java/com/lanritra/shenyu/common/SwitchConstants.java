/*
 * Build switches held as compile-time constants, so their values are inlined where read; changing
 * one means recompiling the code that reads it.
 */
package com.lanritra.shenyu.common;

public class SwitchConstants {

    public static final boolean LOG_SWITCH = false; // 日志开关

    public static final boolean SOURCE_SWITCH = false; // 渠道开关

    public static final int MERGE_SWITCH = 2; // 打包开关

    public static final int RELEASE_SWITCH = 1; // 内外网切换开关 1：外网      2：内网

    public static final boolean SUBMIT_TOAST_SWITCH = false; // 角色信息提交toast提示

}
