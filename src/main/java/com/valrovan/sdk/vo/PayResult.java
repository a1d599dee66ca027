package com.valrovan.sdk.vo;

/** A paid order as the game hears it: which platform charged it and the order's amount. */
public class PayResult {
    private String payIdentify;
    private long amount;

    public String getPayIdentify() {
        return payIdentify;
    }

    public void setPayIdentify(String payIdentify) {
        this.payIdentify = payIdentify;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
