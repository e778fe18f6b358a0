package org.cocos2dx.javascript.BillingProcessor;

/**
 * State of a purchase record. PurchaseData parcels it by ordinal, so new states go at the end.
 */
public enum PurchaseState {
    PurchasedSuccessfully,
    Canceled,
    Refunded
}
