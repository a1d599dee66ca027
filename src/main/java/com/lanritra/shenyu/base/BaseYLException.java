package com.lanritra.shenyu.base;

/**
 * An SDK failure with a message for the caller and, where one is known, a code.
 */
public class BaseYLException extends Exception {

    private int code;

    public BaseYLException(int code, String message) {
        super(message);
        this.code = code;
    }

    public BaseYLException(String message) {
        super(message);
    }

    public int getCode() {
        return code;
    }
}
