/*
 * Checks that ProductDetailsWrapper and PurchaseData survive being written to a Parcel and read
 * back through their CREATORs, run under Robolectric so Parcel works in a JVM test. Product
 * details are built by calling the billing library's String constructor by reflection with a JSON
 * listing and are then wrapped. Each test compares the copy field by field, which pins what the
 * parcel keeps and what it drops, such as the wrapped original and PurchaseData.productId.
 */
package org.cocos2dx.javascript.BillingProcessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.billingclient.api.ProductDetails;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    /**
     * Writes with flags 0 and reads back from the same parcel; setDataPosition(0) rewinds to the
     * start, because after writing the position sits at the end and the creator would read past
     * everything written.
     */
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** Product details as the billing library builds them from the JSON that Play sends. */
    private static ProductDetails productDetails(String json) throws Exception {
        // getDeclaredConstructor with setAccessible reaches the String constructor whatever its
        // visibility, so a test can feed JSON shaped like what Play sends straight into
        // ProductDetails.
        Constructor<ProductDetails> constructor = ProductDetails.class.getDeclaredConstructor(String.class);
        constructor.setAccessible(true);
        return constructor.newInstance(json);
    }

    @Test
    public void productDetailsComeBackFromParcelWithoutTheOriginal() throws Exception {
        ProductDetails inapp = productDetails("{'productId':'gold','type':'inapp','title':'Gold','description':'A pile of gold',"
                + "'oneTimePurchaseOfferDetails':{'formattedPrice':'$1.99','priceAmountMicros':1990000,'priceCurrencyCode':'USD'}}");
        ProductDetailsWrapper copy = roundTrip(new ProductDetailsWrapper(inapp), ProductDetailsWrapper.CREATOR);
        assertEquals("gold", copy.productId);
        assertEquals("Gold", copy.title);
        assertEquals("A pile of gold", copy.description);
        assertEquals("inapp", copy.productType);
        assertEquals("$1.99", copy.oneTimePurchaseOfferDetails.formattedPrice);
        assertEquals(1990000L, copy.oneTimePurchaseOfferDetails.priceAmountMicros);
        assertEquals("USD", copy.oneTimePurchaseOfferDetails.priceCurrencyCode);
        // An in-app product comes back with an empty, not null, list of subscription offers, and
        // the wrapped ProductDetails is not carried across the parcel.
        assertTrue(copy.subscriptionOfferDetails.isEmpty());
        assertNull(copy.getOriginalProductDetails());

        ProductDetails subs = productDetails("{'productId':'vip','type':'subs','title':'VIP','description':'Monthly VIP','subscriptionOfferDetails':["
                + "{'basePlanId':'monthly','offerId':'intro','offerIdToken':'tok-1','pricingPhases':[]},"
                + "{'basePlanId':'yearly','offerIdToken':'tok-2','pricingPhases':[]}]}");
        copy = roundTrip(new ProductDetailsWrapper(subs), ProductDetailsWrapper.CREATOR);
        assertNull(copy.oneTimePurchaseOfferDetails);
        // Offers keep their order; the second offer has no offerId in its JSON, and its offerToken
        // is taken from offerIdToken.
        assertEquals(2, copy.subscriptionOfferDetails.size());
        assertEquals("monthly", copy.subscriptionOfferDetails.get(0).basePlanId);
        assertEquals("intro", copy.subscriptionOfferDetails.get(0).offerId);
        assertEquals("tok-2", copy.subscriptionOfferDetails.get(1).offerToken);
    }

    @Test
    public void productDetailsWrapperRejectsNull() {
        // The cast selects the constructor that takes ProductDetails; giving it null must fail at
        // once with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new ProductDetailsWrapper((ProductDetails) null));
    }

    @Test
    public void purchaseComesBackFromParcelWithoutProductId() {
        PurchaseData purchase = new PurchaseData();
        purchase.orderId = "GPA.1";
        purchase.packageName = "com.megafuncreative.vegasholic";
        purchase.productId = "gold";
        purchase.productIds = Arrays.asList("gold", "gems");
        purchase.purchaseTime = new Date(1700000000000L);
        purchase.purchaseState = PurchaseState.Refunded;
        purchase.purchaseToken = "token";
        purchase.isAcknowledged = true;
        purchase.originalJson = "{}";
        purchase.developerPayload = "payload";
        purchase.accountIdentifiers = "account";

        PurchaseData copy = roundTrip(purchase, PurchaseData.CREATOR);
        assertEquals("GPA.1", copy.orderId);
        assertEquals("com.megafuncreative.vegasholic", copy.packageName);
        // productId was set but comes back null, so only productIds carries the ids across;
        // isAutoRenewing was never set and reads its default false.
        assertNull(copy.productId);
        assertEquals(Arrays.asList("gold", "gems"), copy.productIds);
        assertEquals(new Date(1700000000000L), copy.purchaseTime);
        assertEquals(PurchaseState.Refunded, copy.purchaseState);
        assertEquals("token", copy.purchaseToken);
        assertTrue(copy.isAcknowledged);
        assertEquals(false, copy.isAutoRenewing);
        assertEquals("{}", copy.originalJson);
        assertEquals("payload", copy.developerPayload);
        assertEquals("account", copy.accountIdentifiers);
    }

    @Test
    public void purchaseKeepsNullTimeAndStateAsNull() {
        // A fresh PurchaseData has no time and no state, and both must read back as null rather
        // than as a default Date or enum constant.
        PurchaseData copy = roundTrip(new PurchaseData(), PurchaseData.CREATOR);
        assertNull(copy.purchaseTime);
        assertNull(copy.purchaseState);
    }
}
