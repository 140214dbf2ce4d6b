/*
 * Holds the settings sdk/init returned: the logo, suspension, user agreement, verification and
 * binding switches, maintenance and notice flags with their texts, help, language and the login
 * types to show. The fields are public so LeLanInitInfoBuilder can set them, and any field it
 * never sets stays null, 0 or false.
 */
package com.example.sdklibrary.bean;

import java.util.ArrayList;

/**
 * What sdk/init answered (built by LeLanInitInfoBuilder). result is true only when the server
 * answered code 0 with its data.
 */
public class LeLanInitInfo {

    /**
     * 10001 when the init request threw in LeLanSDK.initData, with message then holding the
     * exception text.
     */
    public int code;
    public String message;
    /**
     * isInitSucceeded needs this to be true and leLanMainTain to be anything other than "1".
     * onInit also switches the app language only when this is true.
     */
    public boolean result;
    public String lelanLogo;
    public String lelanSuspension;
    public String leLanUserProtocol;
    public String leLanAuthName;
    public String leLanAuthPay;
    public String leLanBindPhone;
    public String leLanAccountReg;
    public String leLanPayWarning;
    public String leLanFirstPage;
    /**
     * "1" means maintenance: init then reports INIT_FAIL with leLanMainTainBrief as its message
     * and shows the maintenance dialog.
     */
    public String leLanMainTain;
    public String leLanNotice;
    public String leLanMainTainBrief;
    public String leLanNoticeBrief;
    public String leLanKfQQNumber;
    public String leLanNoCodeBrief;
    public String leLanCardauthname;
    public String leLanHelp;
    public String leLanLanguage;
    /**
     * Null unless the builder set it; the field holds whatever list reference the builder was
     * given.
     */
    public ArrayList<String> leLanShowLoginType;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isResult() {
        return result;
    }

    public String getLelanLogo() {
        return lelanLogo;
    }

    public String getLelanSuspension() {
        return lelanSuspension;
    }

    public String getLeLanUserProtocol() {
        return leLanUserProtocol;
    }

    public String getLeLanAuthName() {
        return leLanAuthName;
    }

    public String getLeLanAuthPay() {
        return leLanAuthPay;
    }

    public String getLeLanBindPhone() {
        return leLanBindPhone;
    }

    public String getLeLanAccountReg() {
        return leLanAccountReg;
    }

    public String getLeLanPayWarning() {
        return leLanPayWarning;
    }

    public String getLeLanFirstPage() {
        return leLanFirstPage;
    }

    public String getLeLanMainTain() {
        return leLanMainTain;
    }

    public String getLeLanNotice() {
        return leLanNotice;
    }

    public String getLeLanMainTainBrief() {
        return leLanMainTainBrief;
    }

    public String getLeLanNoticeBrief() {
        return leLanNoticeBrief;
    }

    public String getLeLanKfQQNumber() {
        return leLanKfQQNumber;
    }

    public String getLeLanNoCodeBrief() {
        return leLanNoCodeBrief;
    }

    public String getLeLanCardauthname() {
        return leLanCardauthname;
    }

    public String getLeLanHelp() {
        return leLanHelp;
    }

    public String getLeLanLanguage() {
        return leLanLanguage;
    }

    public ArrayList<String> getLeLanShowLoginType() {
        return leLanShowLoginType;
    }
}
