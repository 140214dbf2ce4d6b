/*
 * Fills in one LeLanInitInfo field by field. Each setter writes a single field of the info object
 * held since construction and returns the builder, so calls chain, and createLeLanInitInfo hands
 * that same object back. On a failed request, LeLanSDK.initData sets only code, result and message
 * and leaves the rest null.
 */
package com.example.sdklibrary.bean;

import java.util.ArrayList;

public class LeLanInitInfoBuilder {

    /**
     * Created with the builder and never replaced, so a second createLeLanInitInfo returns the
     * same object, and setters called after it change the info already handed out.
     */
    private final LeLanInitInfo info = new LeLanInitInfo();

    public LeLanInitInfoBuilder setCode(int code) {
        info.code = code;
        return this;
    }

    public LeLanInitInfoBuilder setMessage(String message) {
        info.message = message;
        return this;
    }

    /**
     * Together with setLeLanMainTain, decides whether LeLanSDK reports INIT_SUCCESS: init succeeds
     * when this is true and the maintenance value is anything other than "1".
     */
    public LeLanInitInfoBuilder setResult(boolean result) {
        info.result = result;
        return this;
    }

    public LeLanInitInfoBuilder setLelanLogo(String lelanLogo) {
        info.lelanLogo = lelanLogo;
        return this;
    }

    public LeLanInitInfoBuilder setLelanSuspension(String lelanSuspension) {
        info.lelanSuspension = lelanSuspension;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanUserProtocol(String leLanUserProtocol) {
        info.leLanUserProtocol = leLanUserProtocol;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanAuthName(String leLanAuthName) {
        info.leLanAuthName = leLanAuthName;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanAuthPay(String leLanAuthPay) {
        info.leLanAuthPay = leLanAuthPay;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanBindPhone(String leLanBindPhone) {
        info.leLanBindPhone = leLanBindPhone;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanAccountReg(String leLanAccountReg) {
        info.leLanAccountReg = leLanAccountReg;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanPayWarning(String leLanPayWarning) {
        info.leLanPayWarning = leLanPayWarning;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanFirstPage(String leLanFirstPage) {
        info.leLanFirstPage = leLanFirstPage;
        return this;
    }

    /**
     * "1" turns init into INIT_FAIL even when result is true; null or any other value does not.
     */
    public LeLanInitInfoBuilder setLeLanMainTain(String leLanMainTain) {
        info.leLanMainTain = leLanMainTain;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanNotice(String leLanNotice) {
        info.leLanNotice = leLanNotice;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanMainTainBrief(String leLanMainTainBrief) {
        info.leLanMainTainBrief = leLanMainTainBrief;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanNoticeBrief(String leLanNoticeBrief) {
        info.leLanNoticeBrief = leLanNoticeBrief;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanKfQQNumber(String leLanKfQQNumber) {
        info.leLanKfQQNumber = leLanKfQQNumber;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanNoCodeBrief(String leLanNoCodeBrief) {
        info.leLanNoCodeBrief = leLanNoCodeBrief;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanCardauthname(String leLanCardauthname) {
        info.leLanCardauthname = leLanCardauthname;
        return this;
    }

    public LeLanInitInfoBuilder setLeLanHelp(String leLanHelp) {
        info.leLanHelp = leLanHelp;
        return this;
    }

    /**
     * Passed to LanguageUtils.changeAppLanguage only when result is true.
     */
    public LeLanInitInfoBuilder setLeLanLanguage(String leLanLanguage) {
        info.leLanLanguage = leLanLanguage;
        return this;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show through the
     * info.
     */
    public LeLanInitInfoBuilder setLeLanShowLoginType(ArrayList<String> leLanShowLoginType) {
        info.leLanShowLoginType = leLanShowLoginType;
        return this;
    }

    /**
     * Performs no checks: a builder with nothing set gives code 0, result false and null texts.
     */
    public LeLanInitInfo createLeLanInitInfo() {
        return info;
    }
}
