// Stand-in for the Google Play store behind the Play Billing library (com.android.billingclient),
// which no registry here serves: the signed-in user's account on this device. It sells every
// product asked for, but the user pays only when a test's own call says so (buyNext): every other
// billing flow ends as if the user closed the sheet (USER_CANCELED). What the user owns and has not
// consumed stays here; grant() gives an entitlement (a pre-registration reward) without a flow.
// Nothing else sets these: no system property, no setting.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayStoreStandIn {

    /** Unconsumed purchases of the user. */
    public static final List<Purchase> owned = new ArrayList<>();
    private static String nextSku;
    private static int orders;

    /** The user will pay for sku in the next billing flow that offers it. */
    public static synchronized void buyNext(String sku) {
        nextSku = sku;
    }

    /** The user owns sku without a billing flow (an entitlement such as a pre-registration reward). */
    public static synchronized Purchase grant(String sku) {
        Purchase purchase = new Purchase("GPA." + (++orders), sku, UUID.randomUUID().toString());
        owned.add(purchase);
        return purchase;
    }

    /** Forgets the account: nothing owned, no payment waiting. */
    public static synchronized void reset() {
        owned.clear();
        nextSku = null;
    }

    static synchronized BillingResult pay(String sku, List<Purchase> bought) {
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(sku)) {
                return new BillingResult(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned");
            }
        }
        if (!sku.equals(nextSku)) {
            return new BillingResult(BillingClient.BillingResponseCode.USER_CANCELED, "User canceled");
        }
        nextSku = null;
        bought.add(grant(sku));
        return new BillingResult(BillingClient.BillingResponseCode.OK, "");
    }

    static synchronized boolean consume(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return owned.remove(purchase);
            }
        }
        return false;
    }

    static synchronized List<Purchase> ownedNow() {
        return new ArrayList<>(owned);
    }
}
