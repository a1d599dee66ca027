package com.valrovan.sdk.exception;

/** The back end answered, but not with a body the SDK can read. */
public class ValroVanNetworkException extends ValroVanException {
    public ValroVanNetworkException(int code, String msg) {
        super(code, msg);
    }

    public ValroVanNetworkException(int code, String msg, String detail, Throwable cause) {
        super(code, msg, detail, cause);
    }
}
