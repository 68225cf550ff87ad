package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the Play Billing library's PurchasesUpdatedListener. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
