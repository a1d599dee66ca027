package com.lanritra.shenyu.bean.response;

/**
 * The deep back end's answer to an order: the order id it made.
 */
public class DeepCreateResponse extends ResultWrapper {

    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
