/*
 * Success gets the parsed authentication reply; the error callback passes nothing.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.AuthenticationInfo;

public interface AuthenticationListener {
    void getauthenticationsuccess(AuthenticationInfo info);
    void getauthenticationerror();
}
