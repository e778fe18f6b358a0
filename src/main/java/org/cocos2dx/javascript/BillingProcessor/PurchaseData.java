/*
 * Mutable holder for one purchase's fields that can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order. A null date or a null
 * state is encoded as -1.
 */
package org.cocos2dx.javascript.BillingProcessor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.List;

public class PurchaseData implements Parcelable {
    public String orderId;
    public String packageName;
    public String productId;
    public List<String> productIds;
    public Date purchaseTime;
    public PurchaseState purchaseState;
    public String purchaseToken;
    public boolean isAcknowledged;
    public boolean isAutoRenewing;
    public String originalJson;
    public String developerPayload;
    public String accountIdentifiers;

    public PurchaseData() {}

    protected PurchaseData(Parcel in) {
        orderId = in.readString();
        packageName = in.readString();
        productIds = in.createStringArrayList();
        long tmpPurchaseTime = in.readLong();
        // -1 marks a null purchaseTime, because writeToParcel writes -1 for null; a date of
        // exactly -1 ms after the epoch would also come back as null.
        purchaseTime = tmpPurchaseTime == -1 ? null : new Date(tmpPurchaseTime);
        int tmpPurchaseState = in.readInt();
        // The state is carried as its enum ordinal, so ordinal 1 is read back as values()[1];
        // reordering the PurchaseState constants changes how parcels that were already written
        // decode.
        purchaseState = tmpPurchaseState == -1 ? null : PurchaseState.values()[tmpPurchaseState];
        purchaseToken = in.readString();
        // Booleans are carried as a byte, 1 for true and 0 for false.
        isAcknowledged = in.readByte() != 0;
        isAutoRenewing = in.readByte() != 0;
        originalJson = in.readString();
        developerPayload = in.readString();
        accountIdentifiers = in.readString();
    }

    public static final Creator<PurchaseData> CREATOR = new Creator<PurchaseData>() {
        @Override
        public PurchaseData createFromParcel(Parcel in) {
            return new PurchaseData(in);
        }

        @Override
        public PurchaseData[] newArray(int size) {
            return new PurchaseData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(orderId);
        parcel.writeString(packageName);
        parcel.writeStringList(productIds);
        parcel.writeLong(purchaseTime != null ? purchaseTime.getTime() : -1);
        parcel.writeInt(purchaseState == null ? -1 : purchaseState.ordinal());
        parcel.writeString(purchaseToken);
        parcel.writeByte((byte) (isAcknowledged ? 1 : 0));
        parcel.writeByte((byte) (isAutoRenewing ? 1 : 0));
        parcel.writeString(originalJson);
        parcel.writeString(developerPayload);
        parcel.writeString(accountIdentifiers);
    }
}
