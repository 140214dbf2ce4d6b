/*
 * A single success callback with the parsed login; no failure method.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.LoginData;

public interface GoogleLoginListener {
    void onGoogleLoginSuccess(LoginData loginData);
}
