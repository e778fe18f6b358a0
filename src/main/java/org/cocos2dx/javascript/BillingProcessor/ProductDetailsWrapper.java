/*
 * Copies the fields of a Play Billing ProductDetails into plain final fields and two nested offer
 * types so product data can be written to and rebuilt from a Parcel. The public constructors read
 * from the library objects once, and the Parcel constructors rebuild the same fields. Each Parcel
 * constructor must read in exactly the order its writeToParcel writes. The library object itself
 * is kept only in memory and is never parcelled, so an instance made from a Parcel returns null
 * from getOriginalProductDetails.
 */
package org.cocos2dx.javascript.BillingProcessor;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsWrapper implements Parcelable {
    /**
     * transient also keeps it out of Java serialization, and writeToParcel skips it, so it is null
     * on any instance built from a Parcel.
     */
    private transient ProductDetails originalProductDetails;

    public final String productId;
    public final String title;
    public final String description;
    public final String productType;
    public final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    public final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    protected ProductDetailsWrapper(Parcel in) {
        productId = in.readString();
        title = in.readString();
        description = in.readString();
        productType = in.readString();
        oneTimePurchaseOfferDetails = in.readParcelable(OneTimePurchaseOfferDetails.class.getClassLoader());
        // The subscription offers are written with writeTypedList, so they must be read back with
        // the matching CREATOR; an empty list comes back as an empty list.
        subscriptionOfferDetails = in.createTypedArrayList(SubscriptionOfferDetails.CREATOR);
    }

    public static final Creator<ProductDetailsWrapper> CREATOR = new Creator<ProductDetailsWrapper>() {
        @Override
        public ProductDetailsWrapper createFromParcel(Parcel in) {
            return new ProductDetailsWrapper(in);
        }

        @Override
        public ProductDetailsWrapper[] newArray(int size) {
            return new ProductDetailsWrapper[size];
        }
    };

    /**
     * For a one-time product the library returns no subscription offers, so this constructor
     * leaves subscriptionOfferDetails as an empty list rather than null; for a subscription the
     * one-time offer is null.
     */
    public ProductDetailsWrapper(ProductDetails originalProductDetails) {
        if (originalProductDetails == null) {
            throw new IllegalArgumentException("ProductDetails cannot be null");
        }
        this.originalProductDetails = originalProductDetails;
        this.productId = originalProductDetails.getProductId();
        this.title = originalProductDetails.getTitle();
        this.description = originalProductDetails.getDescription();
        this.productType = originalProductDetails.getProductType();
        // The null check matters because the nested constructor calls getters on its argument
        // directly.
        this.oneTimePurchaseOfferDetails = originalProductDetails.getOneTimePurchaseOfferDetails() != null ?
                new OneTimePurchaseOfferDetails(originalProductDetails.getOneTimePurchaseOfferDetails()) : null;
        this.subscriptionOfferDetails = new ArrayList<>();
        if (originalProductDetails.getSubscriptionOfferDetails() != null) {
            for (ProductDetails.SubscriptionOfferDetails details : originalProductDetails.getSubscriptionOfferDetails()) {
                this.subscriptionOfferDetails.add(new SubscriptionOfferDetails(details));
            }
        }
    }

    public ProductDetails getOriginalProductDetails() {
        return originalProductDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(productType);
        // writeParcelable records null when there is no one-time offer, and readParcelable then
        // returns null, so the field's null state survives the round trip.
        dest.writeParcelable(oneTimePurchaseOfferDetails, flags);
        dest.writeTypedList(subscriptionOfferDetails);
    }

    /**
     * Represents details of a one-time purchase offer.
     */
    public static class OneTimePurchaseOfferDetails implements Parcelable {
        public final String formattedPrice;
        /**
         * This is the price in micro-units of the currency: 1,990,000 with code USD means 1.99
         * USD, while formattedPrice holds the display text.
         */
        public final long priceAmountMicros;
        public final String priceCurrencyCode;

        protected OneTimePurchaseOfferDetails(Parcel in) {
            formattedPrice = in.readString();
            priceAmountMicros = in.readLong();
            priceCurrencyCode = in.readString();
        }

        public static final Creator<OneTimePurchaseOfferDetails> CREATOR = new Creator<OneTimePurchaseOfferDetails>() {
            @Override
            public OneTimePurchaseOfferDetails createFromParcel(Parcel in) {
                return new OneTimePurchaseOfferDetails(in);
            }

            @Override
            public OneTimePurchaseOfferDetails[] newArray(int size) {
                return new OneTimePurchaseOfferDetails[size];
            }
        };

        public OneTimePurchaseOfferDetails(ProductDetails.OneTimePurchaseOfferDetails details) {
            this.formattedPrice = details.getFormattedPrice();
            this.priceAmountMicros = details.getPriceAmountMicros();
            this.priceCurrencyCode = details.getPriceCurrencyCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(formattedPrice);
            dest.writeLong(priceAmountMicros);
            dest.writeString(priceCurrencyCode);
        }
    }

    /**
     * Represents details of a subscription offer.
     */
    public static class SubscriptionOfferDetails implements Parcelable {
        public final String basePlanId;
        public final String offerId;
        /**
         * Only these three identifiers are copied; the offer's pricing phases and tags are not
         * kept. offerId is null for a base plan without an offer, and writeString carries that
         * null through.
         */
        public final String offerToken;

        protected SubscriptionOfferDetails(Parcel in) {
            basePlanId = in.readString();
            offerId = in.readString();
            offerToken = in.readString();
        }

        public static final Creator<SubscriptionOfferDetails> CREATOR = new Creator<SubscriptionOfferDetails>() {
            @Override
            public SubscriptionOfferDetails createFromParcel(Parcel in) {
                return new SubscriptionOfferDetails(in);
            }

            @Override
            public SubscriptionOfferDetails[] newArray(int size) {
                return new SubscriptionOfferDetails[size];
            }
        };

        public SubscriptionOfferDetails(ProductDetails.SubscriptionOfferDetails details) {
            this.basePlanId = details.getBasePlanId();
            this.offerId = details.getOfferId();
            this.offerToken = details.getOfferToken();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(basePlanId);
            dest.writeString(offerId);
            dest.writeString(offerToken);
        }
    }
}
