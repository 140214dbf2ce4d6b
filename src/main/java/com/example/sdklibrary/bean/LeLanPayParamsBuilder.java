/*
 * Collects the 18 order fields of a LeLanPayParams one setter at a time and then creates the
 * object in one call. Each setter stores its argument and returns this, so calls chain, e.g. new
 * LeLanPayParamsBuilder().setProductId("p1").setBuyNum(1).createLeLanPayParams(). Fields never set
 * reach the new object as null or 0. The payment-session fields of LeLanPayParams, such as payType
 * or tradeNo, have no setter here and must be set on the created object.
 */
package com.example.sdklibrary.bean;

public class LeLanPayParamsBuilder {
    /**
     *  商品id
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
     * Each setter overwrites any earlier value, so calling one twice keeps the last value; no
     * setter checks its argument.
     */
    public LeLanPayParamsBuilder setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public LeLanPayParamsBuilder setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public LeLanPayParamsBuilder setProductDesc(String productDesc) {
        this.productDesc = productDesc;
        return this;
    }

    public LeLanPayParamsBuilder setPrice(String price) {
        this.price = price;
        return this;
    }

    public LeLanPayParamsBuilder setRatio(int ratio) {
        this.ratio = ratio;
        return this;
    }

    public LeLanPayParamsBuilder setBuyNum(int buyNum) {
        this.buyNum = buyNum;
        return this;
    }

    public LeLanPayParamsBuilder setCoinNum(int coinNum) {
        this.coinNum = coinNum;
        return this;
    }

    public LeLanPayParamsBuilder setServerId(String serverId) {
        this.serverId = serverId;
        return this;
    }

    public LeLanPayParamsBuilder setServerName(String serverName) {
        this.serverName = serverName;
        return this;
    }

    public LeLanPayParamsBuilder setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public LeLanPayParamsBuilder setRoleName(String roleName) {
        this.roleName = roleName;
        return this;
    }

    public LeLanPayParamsBuilder setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
        return this;
    }

    public LeLanPayParamsBuilder setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
        return this;
    }

    public LeLanPayParamsBuilder setVip(String vip) {
        this.vip = vip;
        return this;
    }

    public LeLanPayParamsBuilder setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public LeLanPayParamsBuilder setExtension(String extension) {
        this.extension = extension;
        return this;
    }

    public LeLanPayParamsBuilder setChannelPaySign(String channelPaySign) {
        this.channelPaySign = channelPaySign;
        return this;
    }

    public LeLanPayParamsBuilder setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * Passes the builder's current values positionally in the constructor's parameter order, so
     * adding or reordering a field means changing both lists together. Each call makes a new
     * LeLanPayParams, so the builder can be reused, and later setter calls do not touch objects
     * already created.
     */
    public LeLanPayParams createLeLanPayParams(){
        return new LeLanPayParams(productId,productName,productDesc,price,ratio,buyNum,coinNum,serverId,serverName,
                roleId,roleName,roleLevel,payNotifyUrl,vip,orderID,extension,channelPaySign,currency);
    }
}
