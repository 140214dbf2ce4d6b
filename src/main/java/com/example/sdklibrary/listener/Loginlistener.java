/*
 * Success gets the parsed login; failure gets only a message string.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.LoginData;

public interface Loginlistener {
    void onLoginSuccess(LoginData loginData);
    void onLoginFailed(String msg);
}
