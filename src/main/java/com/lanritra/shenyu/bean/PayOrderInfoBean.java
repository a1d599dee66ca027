/*
 * A mutable holder for one payment request. Setters store values unchanged, and toString lists all
 * fifteen fields. productDesc, productSum, productId, exchangeRate and currencyName have setters
 * but no getters, so outside this class only toString shows them. Unset strings read null and
 * unset numbers read 0.
 */
package com.lanritra.shenyu.bean;

/**
 * One order the game asks to pay.
 */
public class PayOrderInfoBean {

    /**
     * A binary float, so a value such as 0.1 is not held exactly.
     */
    private float amount;
    private String productName;
    private String productDesc;
    /**
     * Reads 0 if never set.
     */
    private int productSum;
    private String productId;
    /**
     * Reads 0 if never set.
     */
    private int exchangeRate;
    private String currencyName;
    private String serverNum;
    private String serverName;
    private String playerCode;
    private String playerName;
    private String playerLevel;
    private String order;
    private String extra;
    private String userName;

    public float getAmount() {
        return amount;
    }
    public void setAmount(float amount) {
        this.amount = amount;
    }
    public String getProductName() {
        return productName;
    }
    public void setProductName(String productName) {
        this.productName = productName;
    }
    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
    public void setProductSum(int productSum) {
        this.productSum = productSum;
    }
    public void setProductId(String productId) {
        this.productId = productId;
    }
    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }
    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }
    public String getServerNum() {
        return serverNum;
    }
    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }
    public String getServerName() {
        return serverName;
    }
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    public String getPlayerCode() {
        return playerCode;
    }
    public void setPlayerCode(String playerCode) {
        this.playerCode = playerCode;
    }
    public String getPlayerName() {
        return playerName;
    }
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }
    public String getPlayerLevel() {
        return playerLevel;
    }
    public void setPlayerLevel(String playerLevel) {
        this.playerLevel = playerLevel;
    }
    public String getOrder() {
        return order;
    }
    public void setOrder(String order) {
        this.order = order;
    }
    public String getExtra() {
        return extra;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public String getUserName() {
        return userName;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Null fields print as "null", and amount uses the float's text form, so 6 prints as
        // "amount=6.0".
        return "PayOrderInfoBean{amount=" + amount + ", productName=" + productName + ", productDesc=" + productDesc
                + ", productSum=" + productSum + ", productId=" + productId + ", exchangeRate=" + exchangeRate
                + ", currencyName=" + currencyName + ", serverNum=" + serverNum + ", serverName=" + serverName
                + ", playerCode=" + playerCode + ", playerName=" + playerName + ", playerLevel=" + playerLevel
                + ", order=" + order + ", extra=" + extra + ", userName=" + userName + "}";
    }
}
