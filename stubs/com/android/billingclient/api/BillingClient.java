/* Stand-in for the Play Billing client: no store is reachable here, so nothing is ever bought and every purchase flow answers "not purchased". */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(int responseCode, List<String> purchasedSkus);
    }

    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** The products this user owns: none, since there is no store. */
    public List<String> queryPurchases() {
        return Collections.emptyList();
    }

    /** Answers at once that the purchase did not go through. */
    public int launchBillingFlow(Activity activity, String sku) {
        listener.onPurchasesUpdated(BILLING_UNAVAILABLE, Collections.<String>emptyList());
        return BILLING_UNAVAILABLE;
    }
}
