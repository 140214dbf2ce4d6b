/*
 * Success gets the check's binding bean; failure gets only a message.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.BindingAccount;

public interface JudgeBindingAccountWithEmailListener {
    void onJudgeSuccess(BindingAccount bindingAccount);
    void onJudgeFail(String message);
}
