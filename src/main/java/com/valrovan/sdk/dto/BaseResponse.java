package com.valrovan.sdk.dto;

/** The envelope of every fusion back-end answer: ret 0 with a msg is success. */
public class BaseResponse {
    public int ret;
    public String msg;
}
