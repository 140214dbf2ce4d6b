/*
 * Success gets the binding result; failure gets only a message string.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.BindingAccount;

public interface BingdingAccountWithEmailListener {
    void onBindingSuccess(BindingAccount bindingAccount);
    void onBindingFail(String message);
}
