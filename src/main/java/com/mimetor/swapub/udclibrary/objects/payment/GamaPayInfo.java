package com.mimetor.swapub.udclibrary.objects.payment;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;

import org.json.JSONObject;

public class GamaPayInfo implements Parcelable{
    private final String TAG = "GamaPayInfo";
    private int mType;
    private String mReceiverLoginID;
    private String mTransactionToken;
    private String mSource;//來源
    private int mTransType;
    private int mScenesType;

    public static final Creator<GamaPayInfo> CREATOR = new Creator<GamaPayInfo>() {
        @Override
        public GamaPayInfo createFromParcel(Parcel source) {
            return new GamaPayInfo(source);
        }

        @Override
        public GamaPayInfo[] newArray(int size) {
            return null;
        }
    };

    /**
     * Private, so only CREATOR builds instances from a Parcel; fields are read in the order
     * writeToParcel writes them.
     */
    private GamaPayInfo(Parcel in) {
        this.mType = in.readInt();
        this.mReceiverLoginID = in.readString();
        this.mTransactionToken = in.readString();
        this.mSource = in.readString();
        this.mTransType = in.readInt();
        this.mScenesType = in.readInt();
    }

    /**
     * JSON Data: Type, ReceiverLoginID, TransactionToken, Source, TransType, ScenesType
     */
    public GamaPayInfo(JSONObject json) {
        // Missing integer keys read as -1 and missing string keys as "".
        this.mType = json.optInt("Type", -1);
        this.mReceiverLoginID = json.optString("ReceiverLoginID");
        this.mTransactionToken = json.optString("TransactionToken");
        this.mSource = json.optString("Source");
        this.mTransType = json.optInt("TransType", -1);
        this.mScenesType = json.optInt("ScenesType", -1);
    }

    /**
     * Builds the query by hand. A returnPath of "pay/done" gives a ReturnUrl of the fixed scheme
     * literal followed by ://pay/done, and the slash survives because "/" is passed to Uri.encode
     * as an allowed character. The three string fields are percent-encoded, and the integers are
     * appended as they are.
     */
    public Uri getGamaPayScheme(String returnPath) {
        String url = "gashpay://payment?" +
                "ReturnUrl=" + "SwapubGamaPay" + "://" + Uri.encode(returnPath, "/") +
                "&Type=" + mType +
                "&ReceiverLoginID=" + Uri.encode(mReceiverLoginID) +
                "&TransactionToken=" + Uri.encode(mTransactionToken) +
                "&Source=" + Uri.encode(mSource) +
                "&TransType=" + mTransType +
                "&ScenesType=" + mScenesType;
        // the transaction token is kept out of the log
        DKLog.d(TAG, Trace.getCurrentMethod() + returnPath);

        return Uri.parse(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the Parcel layout that the Parcel constructor reads back.
        dest.writeInt(this.mType);
        dest.writeString(this.mReceiverLoginID);
        dest.writeString(this.mTransactionToken);
        dest.writeString(this.mSource);
        dest.writeInt(this.mTransType);
        dest.writeInt(this.mScenesType);
    }

    @Override
    public String toString() {
        return "GamaPayInfo{" +
                "mType=" + mType +
                ", mReceiverLoginID='" + mReceiverLoginID + '\'' +
                ", mTransactionToken='" + mTransactionToken + '\'' +
                ", mSource='" + mSource + '\'' +
                ", mTransType=" + mTransType +
                ", mScenesType=" + mScenesType +
                '}';
    }
}
