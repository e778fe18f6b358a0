package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library's product details: a plain holder of the values it is built
 * from.
 */
public class f_2 {
    private final String productId;
    private final String productType;
    private final String title;
    private final String description;
    private final b_2 oneTimeOffer;
    private final List<e_2> subscriptionOffers;

    public f_2(String productId, String productType, String title, String description,
               b_2 oneTimeOffer, List<e_2> subscriptionOffers) {
        this.productId = productId;
        this.productType = productType;
        this.title = title;
        this.description = description;
        this.oneTimeOffer = oneTimeOffer;
        this.subscriptionOffers = subscriptionOffers;
    }

    /** Description. */
    public String a() {
        return description;
    }

    /** One-time offer, or null. */
    public b_2 b() {
        return oneTimeOffer;
    }

    /** Product id. */
    public String c() {
        return productId;
    }

    /** Product type. */
    public String d() {
        return productType;
    }

    /** Subscription offers, or null. */
    public List<e_2> e() {
        return subscriptionOffers;
    }

    /** Title. */
    public String f() {
        return title;
    }

    /** A one-time purchase offer. */
    public static class b_2 {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        public b_2(String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
        }

        public String a() {
            return formattedPrice;
        }

        public long b() {
            return priceAmountMicros;
        }

        public String c() {
            return priceCurrencyCode;
        }
    }

    /** A subscription offer. */
    public static class e_2 {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;

        public e_2(String basePlanId, String offerId, String offerToken) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.offerToken = offerToken;
        }

        public String a() {
            return basePlanId;
        }

        public String b() {
            return offerId;
        }

        public String c() {
            return offerToken;
        }
    }
}
