/*
 * Holds one login option as a display name, two int resource values and a loginType string, all
 * fixed by the constructor. There are getters only, but the fields are public and can still be
 * assigned directly.
 */
package com.example.sdklibrary.bean;

/**
 * 作用：登陆类型Bean
 */
public class LoginTypeBean {

    public String loginTypeName;
    public int loginTypeIconRes;
    public int loginTypeDrawableRes;
    public String loginType;

    public LoginTypeBean(String loginTypeName, int loginTypeIconRes, int loginTypeDrawableRes, String loginType) {
        this.loginTypeName = loginTypeName;
        this.loginTypeIconRes = loginTypeIconRes;
        this.loginTypeDrawableRes = loginTypeDrawableRes;
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }

    public int getLoginTypeDrawableRes() {
        return loginTypeDrawableRes;
    }

    public int getLoginTypeIconRes() {
        return loginTypeIconRes;
    }

    public String getLoginTypeName() {
        return loginTypeName;
    }

}
