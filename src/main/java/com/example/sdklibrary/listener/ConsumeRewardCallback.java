/*
 * Reports a reward consumption: success with nothing, failure with a message.
 */
package com.example.sdklibrary.listener;

public interface ConsumeRewardCallback {
    void onSuccess();
    void onFail(String msg);
}
