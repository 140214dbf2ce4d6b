/*
 * Success gets the result string; failure gets a code and a message.
 */
package com.example.sdklibrary.listener;

public interface TranslateCallback {
    void onSuccess(String result);
    void onFail(int code, String msg);
}
