/*
 * A single callback saying whether a reward is waiting.
 */
package com.example.sdklibrary.listener.purchase;

public interface QueryRewardCallback {
    void onResult(boolean hasReward);
}
