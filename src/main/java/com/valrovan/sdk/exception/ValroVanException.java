package com.valrovan.sdk.exception;

import com.valrovan.sdk.util.LogUtil;

/** A failed SDK request: a code and the message the player may be shown. */
public class ValroVanException extends Exception {
    private final int code;

    public ValroVanException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    /** detail (the URL, the raw answer) is for the log; the message stays the player's text. */
    public ValroVanException(int code, String msg, String detail, Throwable cause) {
        super(msg, cause);
        LogUtil.debug.log("ValroVanException", code + " " + detail);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
