/*
 * Carries two status codes for one side of a payment flow, read from JSON or passed between
 * components as a Parcelable. Both start at -1, and the JSON constructor also falls back to -1 for
 * an absent key, so -1 means unknown on every path. The Parcel constructor restores exactly what
 * writeToParcel wrote.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * The sub-status of one side of a two-step payment flow: the state of its performance bond and of
 * the bond's fee (4 or 5 count as paid). An unknown state is -1.
 */
public class PaymentFlowSubStatus implements Parcelable {
    /**
     * The empty constructor leaves these -1 defaults, so a new instance reads as unknown rather
     * than as status 0.
     */
    private int mPerformanceBondStatus = -1;
    private int mPerformanceBondFeeStatus = -1;

    public PaymentFlowSubStatus() {
    }

    public PaymentFlowSubStatus(JSONObject jsonObject) {
        mPerformanceBondStatus = jsonObject.optInt("PerformanceBondStatus", -1);
        mPerformanceBondFeeStatus = jsonObject.optInt("PerformanceBondFeeStatus", -1);
    }

    /**
     * Reads the two ints in the order writeToParcel writes them. Changing one order without the
     * other swaps the values.
     */
    protected PaymentFlowSubStatus(Parcel in) {
        mPerformanceBondStatus = in.readInt();
        mPerformanceBondFeeStatus = in.readInt();
    }

    public static final Creator<PaymentFlowSubStatus> CREATOR = new Creator<PaymentFlowSubStatus>() {
        @Override
        public PaymentFlowSubStatus createFromParcel(Parcel in) {
            return new PaymentFlowSubStatus(in);
        }

        @Override
        public PaymentFlowSubStatus[] newArray(int size) {
            return new PaymentFlowSubStatus[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPerformanceBondStatus);
        dest.writeInt(mPerformanceBondFeeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getPerformanceBondStatus() {
        return mPerformanceBondStatus;
    }

    public int getPerformanceBondFeeStatus() {
        return mPerformanceBondFeeStatus;
    }

    @Override
    public String toString() {
        // Shows both raw codes, -1 included, for logging.
        return "PaymentFlowSubStatus{" +
                "PerformanceBondStatus=" + mPerformanceBondStatus +
                ", PerformanceBondFeeStatus=" + mPerformanceBondFeeStatus +
                '}';
    }
}
