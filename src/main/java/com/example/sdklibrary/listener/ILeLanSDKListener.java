package com.example.sdklibrary.listener;

import com.example.sdklibrary.bean.LeLanPayParams;

/**
 * The game's listener: every SDK result arrives here as a LeLanCode callback code and a message
 * (for a login or binding, the bean as JSON).
 */
public interface ILeLanSDKListener {
    void onResult(int code, String msg);
    /**
     * Carries the pay params in addition to the code and the message.
     */
    void onPlaySuccess(int code, String msg, LeLanPayParams payParams);
}
