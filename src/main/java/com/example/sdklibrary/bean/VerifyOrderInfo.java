/*
 * Holds the data for checking one purchase: product, order, buy token, game version and retry
 * count. The only constructor takes all five values, so there is no empty instance, and the
 * setters can replace each value afterwards.
 */
package com.example.sdklibrary.bean;

/**
 * 作用：验证订单的Bean
 */
public class VerifyOrderInfo {
    public String productId;
    public String orderId;
    public String buyToken;
    public String gameVersion;
    public int retryTime;

    public VerifyOrderInfo(String productId, String orderId, String buyToken, String gameVersion, int retryTime) {
        this.productId = productId;
        this.orderId = orderId;
        this.buyToken = buyToken;
        this.gameVersion = gameVersion;
        this.retryTime = retryTime;
    }

    public String getBuyToken() {
        return buyToken;
    }

    public String getGameVersion() {
        return gameVersion;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns whatever count the caller passed; nothing in this class increments it.
     */
    public int getRetryTime() {
        return retryTime;
    }

    public void setBuyToken(String buyToken) {
        this.buyToken = buyToken;
    }

    public void setGameVersion(String gameVersion) {
        this.gameVersion = gameVersion;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    @Override
    public String toString() {
        // Includes all five fields. Strings are quoted and a null one prints as 'null', e.g.
        // VerifyOrderInfo{productId='p1', orderId='null', ..., retryTime=0}.
        return "VerifyOrderInfo{" +
                "productId='" + productId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", buyToken='" + buyToken + '\'' +
                ", gameVersion='" + gameVersion + '\'' +
                ", retryTime=" + retryTime +
                '}';
    }
}
