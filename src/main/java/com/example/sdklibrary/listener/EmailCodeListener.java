/*
 * Success gets the parsed reply; failure gets only a message string.
 */
package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.Allbackinfo;

public interface EmailCodeListener {
    void ongetsmscodesuccess(Allbackinfo allbackinfo);
    void ongetsmscodeFailed(String msg);
}
