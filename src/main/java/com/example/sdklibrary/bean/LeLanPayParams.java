/*
 * Carries the data for one payment request as a mutable, Serializable holder. The 18-argument
 * constructor, called by LeLanPayParamsBuilder, fills the order, product, server and role fields.
 * The other fields (accoutId, authcode, reduce, retryTime, payType, tradeNo, paypalNonce,
 * purchaseToken and jsonObject) keep null or 0 until a setter or a direct assignment sets them,
 * since every field is public. jsonObject is transient, so after Java serialization it comes back
 * null while the other fields are kept. toString gives a brace-wrapped text of most fields.
 */
package com.example.sdklibrary.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 作用：封装 用于渠道支付的参数
 */
public class LeLanPayParams implements Serializable {
    /**
     *  乐蓝账号平台 ID
     */
    public String accoutId;

    /**
     *  乐蓝账号
     */
    public String authcode;

    /**
     *  原生json 数据 (not serialized: a JSONObject is not Serializable, and the params travel as
     *  the "pay_params" extra)
     */
    public transient JSONObject jsonObject;

    /**
     *  折扣率
     */
    public String reduce;
    /**
     *  请求次数
     */
    public int retryTime;
    /**
     *  支付类型
     */
    public String payType;
    /**
     *  回调参数
     */
    public String tradeNo;
    /**
     * No Chinese label and no constructor parameter here: it stays null until setPaypalNonce or a
     * direct assignment sets it, and toString does not print it.
     */
    public String paypalNonce;
    /**
     *  购买凭证
     */
    public String purchaseToken;

    /**
     * 商品id
     */
    public String productId;
    /**
     * 商品名称
     */
    public String productName;
    /**
     * 商品描述
     */
    public String productDesc;
    /**
     * 价格
     */
    public String price;
    /**
     * 游戏币和人民币的比率
     */
    public int ratio;
    /**
     * 购买数量
     */
    public int buyNum;
    /**
     * 购买乐币价值
     */
    public int coinNum;
    /**
     * 区服ID
     */
    public String serverId;
    /**
     * 区服名称
     */
    public String serverName;
    /**
     * 角色ID
     */
    public String roleId;
    /**
     * 角色名称
     */
    public String roleName;
    /**
     * 角色等级
     */
    public int roleLevel;
    /**
     * 支付结果回调地址
     */
    public String payNotifyUrl;
    /**
     * VIP
     */
    public String vip;
    /**
     * 商户单内ID
     */
    public String orderID;
    /**
     * 订单扩展字段
     */
    public String extension;
    /**
     * 渠道支付签名字段
     */
    public String channelPaySign;
    /**
     * 币种
     */
    public String currency;

    /**
     * Leaves every String null and every int 0. Callers fill the object afterwards through setters
     * or the public fields.
     */
    public LeLanPayParams() {
    }

    /**
     * Assigns the 18 order fields one to one in parameter order, and leaves the nine
     * payment-session fields at null or 0. Many adjacent parameters are Strings, so two arguments
     * passed in swapped order still compile and are stored in the wrong fields.
     * LeLanPayParamsBuilder.createLeLanPayParams relies on exactly this order.
     */
    public LeLanPayParams(String productId, String productName, String productDesc, String price, int ratio, int buyNum, int coinNum, String serverId, String serverName, String roleId, String roleName, int roleLevel, String payNotifyUrl, String vip, String orderID, String extension, String channelPaySign, String currency) {
        this.productId = productId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.price = price;
        this.ratio = ratio;
        this.buyNum = buyNum;
        this.coinNum = coinNum;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.payNotifyUrl = payNotifyUrl;
        this.vip = vip;
        this.orderID = orderID;
        this.extension = extension;
        this.channelPaySign = channelPaySign;
        this.currency = currency;
    }

    /**
     * accoutId is never set by either constructor, so this returns null until setAccoutId or a
     * direct assignment runs.
     */
    public String getAccoutId() {
        return accoutId;
    }

    public void setAccoutId(String accoutId) {
        this.accoutId = accoutId;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public String getChannelPaySign() {
        return channelPaySign;
    }

    public void setChannelPaySign(String channelPaySign) {
        this.channelPaySign = channelPaySign;
    }

    public int getCoinNum() {
        return coinNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Returns null on an instance rebuilt by Java deserialization, because the field is transient,
     * even if a JSONObject was set before the object was written.
     */
    public JSONObject getJsonObject() {
        return jsonObject;
    }

    /**
     * Stores the reference as given, so the JSONObject is shared with the caller and later changes
     * made through either reference show in both.
     */
    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getReduce() {
        return reduce;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    /**
     * Returns 0 unless a caller has set it, because neither constructor takes a retry count.
     */
    public int getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(int retryTime) {
        this.retryTime = retryTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getPaypalNonce() {
        return paypalNonce;
    }

    public void setPaypalNonce(String paypalNonce) {
        this.paypalNonce = paypalNonce;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    @Override
    public String toString() {
        // Builds a string that starts with a bare '{' and has no class name. String fields appear
        // as name='value', and a null one shows as 'null'; ints appear unquoted, e.g.
        // {productId='p1', ..., ratio=10, ...}. accoutId, authcode, jsonObject and paypalNonce are
        // left out, so two objects that differ only in those print the same text.
        return "{" +
                "productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDesc='" + productDesc + '\'' +
                ", price='" + price + '\'' +
                ", ratio=" + ratio +
                ", buyNum=" + buyNum +
                ", coinNum=" + coinNum +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel=" + roleLevel +
                ", payNotifyUrl='" + payNotifyUrl + '\'' +
                ", vip='" + vip + '\'' +
                ", orderID='" + orderID + '\'' +
                ", extension='" + extension + '\'' +
                ", channelPaySign='" + channelPaySign + '\'' +
                ", currency='" + currency + '\'' +
                ", reduce='" + reduce + '\'' +
                ", retryTime=" + retryTime +
                ", tradeNo='" + tradeNo + '\'' +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", payType='" + payType + '\'' +
                '}';
    }
}
