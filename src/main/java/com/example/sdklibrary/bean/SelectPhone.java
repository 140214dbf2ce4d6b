/*
 * Holds one account entry with snake_case String fields. It is filled through the default
 * constructor and the setters.
 */
package com.example.sdklibrary.bean;

/**
 * 作用：多手机绑定的用户信息
 */
public class SelectPhone {

    /**
     * Every field starts null, and no setter checks or changes the value it stores.
     */
    public String account_id;
    public String name;
    public String nickname;
    public String password;
    public String user_type;
    public String token;
    public String oauth_id;

    public String getAccount_id() {
        return account_id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOauth_id() {
        return oauth_id;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOauth_id(String oauth_id) {
        this.oauth_id = oauth_id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Prints six of the seven fields: nickname is left out, and oauth_id is labelled oauthid,
        // so any text matching this output must use that label. The password and token values are
        // written out as stored, and a null one shows as 'null'.
        return "SelectPhone{" +
                "account_id='" + account_id + '\'' +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", user_type='" + user_type + '\'' +
                ", token='" + token + '\'' +
                ", oauthid='" + oauth_id + '\'' +
                '}';
    }
}
