/*
 * Holds shared constants for the billing code: two product type strings, a set of JSON field names
 * for product and purchase data, and a table of numeric billing error codes. Nothing here has
 * behaviour; other classes compare against or emit these values.
 */
package org.cocos2dx.javascript.BillingProcessor;

public class Constants {

    /**
     * These values equal the Play Billing library's product type strings for subscriptions and
     * one-time products, so they can be passed or compared wherever that library expects a product
     * type.
     */
    public static final String PRODUCT_TYPE_SUBSCRIPTION = "subs";
    public static final String PRODUCT_TYPE_MANAGED = "inapp";

    /**
     * The values are case-sensitive JSON keys; changing one changes every lookup made with that
     * constant.
     */
    public static final String RESPONSE_PRODUCT_ID = "productId";
    public static final String RESPONSE_TYPE = "type";
    public static final String RESPONSE_PRICE = "price";
    public static final String RESPONSE_PRICE_MICROS = "price_amount_micros";
    public static final String RESPONSE_PRICE_CURRENCY = "price_currency_code";
    public static final String RESPONSE_TITLE = "title";
    public static final String RESPONSE_DESCRIPTION = "description";
    public static final String RESPONSE_PRODUCT_DETAILS = "productDetails";
    public static final String RESPONSE_SUBSCRIPTION_PERIOD = "subscriptionPeriod";
    public static final String RESPONSE_FREE_TRIAL_PERIOD = "freeTrialPeriod";
    public static final String RESPONSE_INTRODUCTORY_PRICE = "introductoryPrice";
    public static final String RESPONSE_INTRODUCTORY_PRICE_PERIOD = "introductoryPricePeriod";
    public static final String RESPONSE_INTRODUCTORY_PRICE_CYCLES = "introductoryPriceCycles";
    public static final String RESPONSE_INTRODUCTORY_PRICE_MICROS = "introductoryPriceAmountMicros";
    public static final String RESPONSE_PACKAGE_NAME = "packageName";
    public static final String RESPONSE_PURCHASE_STATE = "purchaseState";
    public static final String RESPONSE_PURCHASE_TIME = "purchaseTime";
    public static final String RESPONSE_PURCHASE_TOKEN = "purchaseToken";
    public static final String RESPONSE_ORDER_ID = "orderId";
    public static final String RESPONSE_AUTO_RENEWING = "autoRenewing";
    public static final String RESPONSE_OFFER_DETAILS = "offerDetails";
    public static final String RESPONSE_OFFER_TOKEN = "offerToken";

    /**
     * The error codes start at 100 and are not contiguous: 105, 107 to 109, 113 and 114 are
     * unassigned here, so a new code can take one of those without clashing.
     */
    public static final int BILLING_ERROR_FAILED_LOAD_PURCHASES = 100;
    public static final int BILLING_ERROR_FAILED_TO_INITIALIZE_PURCHASE = 101;
    public static final int BILLING_ERROR_INVALID_SIGNATURE = 102;
    /**
     * It is still defined, so 103 stays taken, and any use compiles with a deprecation warning.
     */
    @Deprecated
    public static final int BILLING_ERROR_LOST_CONTEXT = 103;
    public static final int BILLING_ERROR_INVALID_MERCHANT_ID = 104;
    public static final int BILLING_ERROR_PRODUCT_ID_NOT_SPECIFIED = 106;
    public static final int BILLING_ERROR_OTHER_ERROR = 110;
    public static final int BILLING_ERROR_CONSUME_FAILED = 111;
    public static final int BILLING_ERROR_PRODUCT_DETAILS_FAILED = 112;
    public static final int BILLING_ERROR_FAILED_TO_ACKNOWLEDGE_PURCHASE = 115;
}
