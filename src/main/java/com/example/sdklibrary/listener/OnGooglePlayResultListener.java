/*
 * Three outcomes for a Google Play purchase, each with only a message.
 */
package com.example.sdklibrary.listener;

public interface OnGooglePlayResultListener {
    void onPlayError(String msg);
    void onPlayCancel(String msg);
    void onPlaySuccess(String msg);
}
