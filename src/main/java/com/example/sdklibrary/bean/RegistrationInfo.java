/*
 * Public fields with getters and no setters: a caller assigns the fields directly, and any field
 * left unset reads back as null.
 */
package com.example.sdklibrary.bean;

/**
 * The pre-registration reward a game hands to GooglePlayHelper.consumeGooglePreRegistrationEntity:
 * the rewarded product and the role it goes to.
 */
public class RegistrationInfo {
    /**
     * The getters return these fields exactly as assigned, with no checks or defaults.
     */
    public String productId;
    public String subject;
    /**
     * Kept as text; nothing here parses it or checks it against currency.
     */
    public String price;
    public String serverId;
    public String serverName;
    public String roleId;
    public String callBackUrl;
    public String extension;
    public String currency;

    public String getProductId() {
        return productId;
    }

    public String getSubject() {
        return subject;
    }

    public String getPrice() {
        return price;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public String getExtension() {
        return extension;
    }

    public String getCurrency() {
        return currency;
    }
}
