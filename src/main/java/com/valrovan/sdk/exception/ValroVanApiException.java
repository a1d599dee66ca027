package com.valrovan.sdk.exception;

/** The back end could not be reached, or answered with an error code of its own. */
public class ValroVanApiException extends ValroVanException {
    public ValroVanApiException(int code, String msg) {
        super(code, msg);
    }

    public ValroVanApiException(int code, String msg, String detail, Throwable cause) {
        super(code, msg, detail, cause);
    }
}
