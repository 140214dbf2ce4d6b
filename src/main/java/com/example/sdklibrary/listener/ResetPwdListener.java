/*
 * Success gets the parsed reply; the error callback carries no details.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.ResetPwdInfo;

public interface ResetPwdListener {
    void getresetpswsuccess(ResetPwdInfo info);
    void getresetpswerror();
}
