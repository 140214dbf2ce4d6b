// Stand-in for the Play Billing library's listener (com.android.billingclient): a consume's outcome.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
