package com.lanritra.shenyu.bean.response;

/**
 * The deep back end's answer envelope: state "1" on success, and its message.
 */
public class ResultWrapper {

    private String state;
    private String msg;

    public String getState() {
        return state;
    }
    public String getMsg() {
        return msg;
    }
}
