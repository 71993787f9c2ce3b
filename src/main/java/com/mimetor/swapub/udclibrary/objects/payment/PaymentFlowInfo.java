/*
 * Holds one payment flow between two users, the product owner and the offer user, built either
 * from a server JSON object or from a Parcel. Each constructor compares the product owner ID with
 * the current user's ID and copies that side's status and sub-status into the "my" fields and the
 * other side's into the "their" fields. The messages, currency, bond, payment type and pay time
 * getters make the same comparison each time they are called. The JSON constructor also starts a
 * GetAccountInfo request for the other party. The shared callback stores the result by user ID and
 * pushes it into any avatar or name views registered so far, so views may be attached before or
 * after the response arrives.
 */
package com.mimetor.swapub.udclibrary.objects.payment;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.TextView;

import com.mimetor.swapub.udclibrary.apiclass.swapub.GetAccountInfo;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.view.AvatarView;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFlowInfo implements Parcelable {
    /**
     * Server identifier of the flow; isEmpty() judges the whole object by this string alone.
     */
    private String mID;
    private String mChangeID;

    private final String TAG = "PaymentFlowInfo";

    /**
     * Product owner side: ints default to -1 and the bond to -1.0 when the JSON key is missing, so
     * -1 means "not sent" rather than a real code.
     */
    private int mProductOwnerID;
    private int mProductOwnerCurrency;
    private int mProductOwnerPaymentType;
    private int mProductOwnerPaymentFlowStatus;
    private PaymentFlowSubStatus mProductOwnerPaymentFlowSubStatus;
    private int mProductOwnerReceiptStatus;
    private double mProductOwnerPerformanceBond;
    private ArrayList<String> mProductOwnerMessages = new ArrayList();

    /**
     * Offer side, same layout and same -1 defaults as the product owner block above.
     */
    private int mOfferUserID;
    private int mOfferCurrency;
    private int mOfferPaymentType;
    private int mOfferPaymentFlowStatus;
    private PaymentFlowSubStatus mOfferPaymentFlowSubStatus;
    private int mOfferReceiptStatus;
    private double mOfferPerformanceBond;
    private ArrayList<String> mOfferMessages = new ArrayList();

    /**
     * Flow-wide values; mCurrency and mPerformanceBond are what getCurrencyPerformanceBond()
     * formats.
     */
    private int mCurrency;
    private double mPerformanceBond;
    private int mStatus;
    private int mFeePercent;
    /**
     * ID compared against mProductOwnerID to decide which side is "mine"; any other value,
     * including -1, puts this user on the offer side.
     */
    private int mMyUserId;
    private AccountInfo myAccountInfo;
    private AccountInfo theirAccountInfo;
    /**
     * Copies of one side's status fields chosen by the constructors; they are not recomputed if
     * the IDs change later.
     */
    private int myPaymentFlowStatus;
    private int theirPaymentFlowStatus;
    private PaymentFlowSubStatus myPaymentFlowSubStatus;
    private PaymentFlowSubStatus theirPaymentFlowSubStatus;
    /**
     * Views filled in by the account callback; none of them, nor mContext, is written to the
     * Parcel, so a restored object starts with no views and a null context.
     */
    private AvatarView myAvatarView;
    private ArrayList<AvatarView> mTheirAvatarViews = new ArrayList();
    private TextView mTheirUserNameTextView;
    private Context mContext;
    private String mProductOwnerPayTime;
    private String mOfferPayTime;

    /**
     * Unlike the other ints this defaults to 0, both here and in the JSON fallback.
     */
    private int mFeeDiscountUseBonus = 0;

    /**
     * Parcelable factory used by the framework to rebuild instances through the Parcel
     * constructor.
     */
    public static final Creator<PaymentFlowInfo> CREATOR = new Creator<PaymentFlowInfo>() {
        public PaymentFlowInfo createFromParcel(Parcel parcel) {
            return new PaymentFlowInfo(parcel);
        }

        public PaymentFlowInfo[] newArray(int i) {
            return new PaymentFlowInfo[i];
        }
    };

    /**
     * Instance field initializers run before the constructor body, so this callback already exists
     * when the JSON constructor calls getAccountInfo().
     */
    private ApiCallback mAccountInfoCallback = new ApiCallback() {
        // Errors are ignored: the account fields and views keep whatever they held before the
        // request.
        public void onError(String TAG, Exception exception) throws Exception {
        }

        public void onError(String TAG, int responseCode) throws Exception {
        }

        // A refreshed response is handled exactly like a first response.
        public void onRefresh(String TAG, String response) throws Exception {
            onRespond(TAG, response);
        }

        public void onRespond(String TAG, String response) throws Exception {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(response);
                AccountInfo accountInfo = new AccountInfo(jsonObject);

                // The response is routed by the ID inside it, not by which request was made; any
                // ID other than mMyUserId is treated as the other party.
                if (accountInfo.getID() == mMyUserId) {
                    PaymentFlowInfo.this.myAccountInfo = accountInfo;

                    if (PaymentFlowInfo.this.myAvatarView != null) {
                        PaymentFlowInfo.this.myAvatarView.setAccountInfo(PaymentFlowInfo.this.myAccountInfo);
                    }
                } else {
                    // Every avatar registered through addTheirAvatarView() gets the new info, but
                    // only the last registered name view is updated.
                    PaymentFlowInfo.this.theirAccountInfo = accountInfo;

                    if (PaymentFlowInfo.this.mTheirAvatarViews != null) {
                        for (int i = 0; i < PaymentFlowInfo.this.mTheirAvatarViews.size(); i++) {
                            PaymentFlowInfo.this.mTheirAvatarViews.get(i).setAccountInfo(PaymentFlowInfo.this.theirAccountInfo);
                        }
                    }
                    if (PaymentFlowInfo.this.mTheirUserNameTextView != null) {
                        PaymentFlowInfo.this.mTheirUserNameTextView.setText(PaymentFlowInfo.this.theirAccountInfo.getName());
                    }
                }
            } catch (JSONException e) {
                // A malformed response is only logged, leaving the previous account info in place.
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads the current user's ID from the stored profile first, because the side split further
     * down depends on it. That profile info stays as myAccountInfo; only the other party's info is
     * fetched here.
     */
    public PaymentFlowInfo(Context context, JSONObject json) {
        this.mContext = context;
        this.myAccountInfo = UserProfile.getMyAccountInfo(context);

        this.mMyUserId = this.myAccountInfo.getID();
        this.mID = json.optString("ID");
        this.mChangeID = json.optString("ChangeID");
        this.mProductOwnerID = json.optInt("ProductOwnerID", -1);
        this.mProductOwnerCurrency = json.optInt("ProductOwnerCurrency", -1);
        this.mProductOwnerPaymentType = json.optInt("ProductOwnerPaymentType", -1);
        this.mProductOwnerPaymentFlowStatus = json.optInt("ProductOwnerPaymentFlowStatus", -1);

        try {
            // getJSONObject throws when the key is absent or not an object, so a missing
            // sub-status lands in the catch and the field stays null; the sub-status getters then
            // return a default object.
            JSONObject productOwnerPaymentFlowSubStatus = json.getJSONObject("ProductOwnerPaymentFlowSubStatus");
            if (productOwnerPaymentFlowSubStatus != null)
                this.mProductOwnerPaymentFlowSubStatus = new PaymentFlowSubStatus(productOwnerPaymentFlowSubStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.mProductOwnerReceiptStatus = json.optInt("ProductOwnerReceiptStatus", -1);
        this.mProductOwnerPerformanceBond = json.optDouble("ProductOwnerPerformanceBond", -1.0d);
        // A missing or non-array key leaves an empty list rather than null, so callers can iterate
        // without a null check.
        JSONArray productOwnerMessages = json.optJSONArray("ProductOwnerMessages");
        this.mProductOwnerMessages = new ArrayList();
        if (productOwnerMessages != null) {
            for (int i = 0; i < productOwnerMessages.length(); i++) {
                this.mProductOwnerMessages.add(productOwnerMessages.optString(i));
            }
        }
        this.mOfferUserID = json.optInt("OfferUserID", -1);
        this.mOfferCurrency = json.optInt("OfferCurrency", -1);
        this.mOfferPaymentType = json.optInt("OfferPaymentType", -1);
        this.mOfferPaymentFlowStatus = json.optInt("OfferPaymentFlowStatus", -1);

        try {
            JSONObject offerPaymentFlowSubStatus = json.getJSONObject("OfferPaymentFlowSubStatus");
            if (offerPaymentFlowSubStatus != null)
                this.mOfferPaymentFlowSubStatus = new PaymentFlowSubStatus(offerPaymentFlowSubStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.mOfferReceiptStatus = json.optInt("OfferReceiptStatus", -1);
        this.mOfferPerformanceBond = json.optDouble("OfferPerformanceBond", -1.0d);
        JSONArray offerMessages = json.optJSONArray("OfferMessages");
        this.mOfferMessages = new ArrayList();
        if (offerMessages != null) {
            for (int i = 0; i < offerMessages.length(); i++) {
                this.mOfferMessages.add(offerMessages.optString(i));
            }
        }
        // optDouble yields -1.0 for a missing bond, which getCurrencyPerformanceBond() would print
        // as "-1".
        this.mCurrency = json.optInt("Currency", -1);
        this.mPerformanceBond = json.optDouble("PerformanceBond", -1.0d);
        this.mStatus = json.optInt("Status", -1);
        this.mFeePercent = json.optInt("FeePercent", -1);

        // Example: with my ID 7, owner 7 and offer user 9, my status comes from the owner fields
        // and the request goes out for user 9; with owner 9 the roles swap and user 9 is again the
        // one fetched.
        if (this.mProductOwnerID == this.mMyUserId) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "Product Side");

            this.myPaymentFlowStatus = this.mProductOwnerPaymentFlowStatus;
            this.theirPaymentFlowStatus = this.mOfferPaymentFlowStatus;
            this.myPaymentFlowSubStatus = this.mProductOwnerPaymentFlowSubStatus;
            this.theirPaymentFlowSubStatus = this.mOfferPaymentFlowSubStatus;

            // Asynchronous; the result arrives later through mAccountInfoCallback and may come
            // after views are attached.
            getAccountInfo(this.mOfferUserID);
        } else {
            DKLog.d(TAG, Trace.getCurrentMethod() + "Offer Side");

            this.myPaymentFlowStatus = this.mOfferPaymentFlowStatus;
            this.theirPaymentFlowStatus = this.mProductOwnerPaymentFlowStatus;
            this.myPaymentFlowSubStatus = this.mOfferPaymentFlowSubStatus;
            this.theirPaymentFlowSubStatus = this.mProductOwnerPaymentFlowSubStatus;

            getAccountInfo(this.mProductOwnerID);
        }

        // optString gives an empty string for a missing key, so these are never null when built
        // from JSON.
        this.mProductOwnerPayTime = json.optString("ProductOwnerPayTime");
        this.mOfferPayTime = json.optString("OfferPayTime");
        this.mFeeDiscountUseBonus = json.optInt("FeeDiscountUseBonus", 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel() writes them; adding or moving a field
     * means changing both in step, or every later read shifts.
     */
    public PaymentFlowInfo(Parcel parcel) {
        this.mID = parcel.readString();
        this.mChangeID = parcel.readString();
        this.mProductOwnerID = parcel.readInt();
        this.mProductOwnerCurrency = parcel.readInt();
        this.mProductOwnerPaymentType = parcel.readInt();
        this.mProductOwnerPaymentFlowStatus = parcel.readInt();
        // Nested parcelables need a class loader; a null written by writeToParcel() comes back as
        // null here.
        this.mProductOwnerPaymentFlowSubStatus = parcel.readParcelable(PaymentFlowSubStatus.class.getClassLoader());
        this.mProductOwnerReceiptStatus = parcel.readInt();
        this.mProductOwnerPerformanceBond = parcel.readDouble();
        this.mProductOwnerMessages = new ArrayList();
        parcel.readStringList(this.mProductOwnerMessages);
        this.mOfferUserID = parcel.readInt();
        this.mOfferCurrency = parcel.readInt();
        this.mOfferPaymentType = parcel.readInt();
        this.mOfferPaymentFlowStatus = parcel.readInt();
        this.mOfferPaymentFlowSubStatus = parcel.readParcelable(PaymentFlowSubStatus.class.getClassLoader());
        this.mOfferReceiptStatus = parcel.readInt();
        this.mOfferPerformanceBond = parcel.readDouble();
        this.mOfferMessages = new ArrayList();
        parcel.readStringList(this.mOfferMessages);
        this.mCurrency = parcel.readInt();
        this.mPerformanceBond = parcel.readDouble();
        this.mStatus = parcel.readInt();
        this.mFeePercent = parcel.readInt();
        this.mMyUserId = parcel.readInt();
        // Account infos are restored from the Parcel instead of fetched again, and no request is
        // started because mContext is unavailable.
        this.myAccountInfo = parcel.readParcelable(AccountInfo.class.getClassLoader());
        this.theirAccountInfo = parcel.readParcelable(AccountInfo.class.getClassLoader());

        // The same side split as the JSON constructor, done after mMyUserId and both side IDs have
        // been read, since it needs all three.
        if (this.mProductOwnerID == this.mMyUserId) {
            this.myPaymentFlowStatus = this.mProductOwnerPaymentFlowStatus;
            this.theirPaymentFlowStatus = this.mOfferPaymentFlowStatus;
            this.myPaymentFlowSubStatus = this.mProductOwnerPaymentFlowSubStatus;
            this.theirPaymentFlowSubStatus = this.mOfferPaymentFlowSubStatus;
        } else {
            this.myPaymentFlowStatus = this.mOfferPaymentFlowStatus;
            this.theirPaymentFlowStatus = this.mProductOwnerPaymentFlowStatus;
            this.myPaymentFlowSubStatus = this.mOfferPaymentFlowSubStatus;
            this.theirPaymentFlowSubStatus = this.mProductOwnerPaymentFlowSubStatus;
        }

        // These come last in the stream because writeToParcel() writes them after the account
        // infos.
        this.mProductOwnerPayTime = parcel.readString();
        this.mOfferPayTime = parcel.readString();
        this.mFeeDiscountUseBonus = parcel.readInt();
    }

    public String getPaymentFlowID() {
        return this.mID;
    }

    public String getChangeID() {
        return this.mChangeID;
    }

    public int getProductOwnerID() {
        return this.mProductOwnerID;
    }

    public int getProductOwnerCurrency() {
        return this.mProductOwnerCurrency;
    }

    public int getProductOwnerPaymentType() {
        return this.mProductOwnerPaymentType;
    }

    public int getProductOwnerPaymentFlowStatus() {
        return this.mProductOwnerPaymentFlowStatus;
    }

    public int getProductOwnerReceiptStatus() {
        return this.mProductOwnerReceiptStatus;
    }

    public double getProductOwnerPerformanceBond() {
        return this.mProductOwnerPerformanceBond;
    }

    public ArrayList<String> getProductOwnerMessages() {
        return this.mProductOwnerMessages;
    }

    public int getOfferUserID() {
        return this.mOfferUserID;
    }

    public int getOfferCurrency() {
        return this.mOfferCurrency;
    }

    public int getOfferPaymentType() {
        return this.mOfferPaymentType;
    }

    public int getOfferPaymentFlowStatus() {
        return this.mOfferPaymentFlowStatus;
    }

    public int getOfferReceiptStatus() {
        return this.mOfferReceiptStatus;
    }

    public double getOfferPerformanceBond() {
        return this.mOfferPerformanceBond;
    }

    public ArrayList<String> getOfferMessages() {
        return this.mOfferMessages;
    }

    /**
     * Each of these "my/their" getters re-evaluates the ID comparison on every call, so they
     * follow setMyUserId() immediately.
     */
    public ArrayList<String> getMyMessages() {
        return this.mProductOwnerID == this.mMyUserId ? getProductOwnerMessages() : getOfferMessages();
    }

    public ArrayList<String> getTheirMessages() {
        return this.mProductOwnerID == this.mMyUserId ? getOfferMessages() : getProductOwnerMessages();
    }

    public int getMyCurrency() {
        return this.mMyUserId == this.mProductOwnerID ? this.mProductOwnerCurrency : this.mOfferCurrency;
    }

    public int getTheirCurrency() {
        return this.mMyUserId == this.mProductOwnerID ? this.mOfferCurrency : this.mProductOwnerCurrency;
    }

    /**
     * Returns this user's own side performance bond, the counterpart of getTheirPerformanceBond().
     */
    public double getMyFund() {
        return this.mMyUserId == this.mProductOwnerID ? this.mProductOwnerPerformanceBond : this.mOfferPerformanceBond;
    }

    public double getTheirPerformanceBond() {
        return this.mMyUserId == this.mProductOwnerID ? this.mOfferPerformanceBond : this.mProductOwnerPerformanceBond;
    }

    public int getMyPaymentType() {
        return this.mMyUserId == this.mProductOwnerID ? this.mProductOwnerPaymentType : this.mOfferPaymentType;
    }

    public int getCurrency() {
        return this.mCurrency;
    }

    /**
     * Uses the flow-wide currency, not either side's currency.
     */
    public String getCurrencyString() {
        return PaymentCurrency.getCurrencyString(this.mCurrency);
    }

    public double getPerformanceBond() {
        return this.mPerformanceBond;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public int getFeePercent() {
        return this.mFeePercent;
    }

    public int getMyUserId() {
        return this.mMyUserId;
    }

    public AccountInfo getMyAccountInfo() {
        return this.myAccountInfo;
    }

    public AccountInfo getTheirAccountInfo() {
        return this.theirAccountInfo;
    }

    /**
     * Never returns null: a missing sub-status is replaced by a freshly built default instance on
     * each call, so changes to that instance are not kept.
     */
    public PaymentFlowSubStatus getMyPaymentFlowSubStatus() {
        return this.myPaymentFlowSubStatus == null ? new PaymentFlowSubStatus() : this.myPaymentFlowSubStatus;
    }

    public PaymentFlowSubStatus getTheirPaymentFlowSubStatus() {
        return this.theirPaymentFlowSubStatus == null ? new PaymentFlowSubStatus() : this.theirPaymentFlowSubStatus;
    }

    public int getFeeDiscountUseBonus() {
        return this.mFeeDiscountUseBonus;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Positional format mirrored by the Parcel constructor; the order here is the contract.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mID);
        parcel.writeString(this.mChangeID);
        parcel.writeInt(this.mProductOwnerID);
        parcel.writeInt(this.mProductOwnerCurrency);
        parcel.writeInt(this.mProductOwnerPaymentType);
        parcel.writeInt(this.mProductOwnerPaymentFlowStatus);
        // writeParcelable accepts null and records it, so an absent sub-status survives the round
        // trip as null.
        parcel.writeParcelable(this.mProductOwnerPaymentFlowSubStatus, i);
        parcel.writeInt(this.mProductOwnerReceiptStatus);
        parcel.writeDouble(this.mProductOwnerPerformanceBond);
        parcel.writeStringList(this.mProductOwnerMessages);
        parcel.writeInt(this.mOfferUserID);
        parcel.writeInt(this.mOfferCurrency);
        parcel.writeInt(this.mOfferPaymentType);
        parcel.writeInt(this.mOfferPaymentFlowStatus);
        parcel.writeParcelable(this.mOfferPaymentFlowSubStatus, i);
        parcel.writeInt(this.mOfferReceiptStatus);
        parcel.writeDouble(this.mOfferPerformanceBond);
        parcel.writeStringList(this.mOfferMessages);
        parcel.writeInt(this.mCurrency);
        parcel.writeDouble(this.mPerformanceBond);
        parcel.writeInt(this.mStatus);
        parcel.writeInt(this.mFeePercent);
        parcel.writeInt(this.mMyUserId);
        // The account infos are written with a fixed return-value flag instead of the flags passed
        // in.
        parcel.writeParcelable(this.myAccountInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        parcel.writeParcelable(this.theirAccountInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        parcel.writeString(this.mProductOwnerPayTime);
        parcel.writeString(this.mOfferPayTime);
        parcel.writeInt(this.mFeeDiscountUseBonus);
    }

    /**
     * Debug text that also prints the view references and nested sub-status objects through their
     * own toString().
     */
    public String toString() {
        return "PaymentFlowInfo{" +
                "mID='" + mID + '\'' +
                ", mChangeID='" + mChangeID + '\'' +
                ", mProductOwnerID=" + mProductOwnerID +
                ", mProductOwnerCurrency=" + mProductOwnerCurrency +
                ", mProductOwnerPaymentType=" + mProductOwnerPaymentType +
                ", mProductOwnerPaymentFlowStatus=" + mProductOwnerPaymentFlowStatus +
                ", mProductOwnerReceiptStatus=" + mProductOwnerReceiptStatus +
                ", mProductOwnerPaymentFlowSubStatus=" + mProductOwnerPaymentFlowSubStatus +
                ", mProductOwnerPerformanceBond=" + mProductOwnerPerformanceBond +
                ", mProductOwnerMessages=" + mProductOwnerMessages +
                ", mOfferUserID=" + mOfferUserID +
                ", mOfferCurrency=" + mOfferCurrency +
                ", mOfferPaymentType=" + mOfferPaymentType +
                ", mOfferPaymentFlowStatus=" + mOfferPaymentFlowStatus +
                ", mOfferReceiptStatus=" + mOfferReceiptStatus +
                ", mOfferPaymentFlowSubStatus=" + mOfferPaymentFlowSubStatus +
                ", mOfferPerformanceBond=" + mOfferPerformanceBond +
                ", mOfferMessages=" + mOfferMessages +
                ", mCurrency=" + mCurrency +
                ", mPerformanceBond=" + mPerformanceBond +
                ", mStatus=" + mStatus +
                ", mFeePercent=" + mFeePercent +
                ", mMyUserId=" + mMyUserId +
                ", myAccountInfo=" + myAccountInfo +
                ", theirAccountInfo=" + theirAccountInfo +
                ", myPaymentFlowStatus=" + myPaymentFlowStatus +
                ", theirPaymentFlowStatus=" + theirPaymentFlowStatus +
                ", myPaymentFlowSubStatus=" + myPaymentFlowSubStatus +
                ", theirPaymentFlowSubStatus=" + theirPaymentFlowSubStatus +
                ", myAvatarView=" + myAvatarView +
                ", mTheirAvatarViews=" + mTheirAvatarViews +
                ", mTheirUserNameTextView=" + mTheirUserNameTextView +
                ", mProductOwnerPayTime='" + mProductOwnerPayTime + '\'' +
                ", mOfferPayTime='" + mOfferPayTime + '\'' +
                ", mFeeDiscountUseBonus='" + mFeeDiscountUseBonus + '\'' +
                '}';
    }

    /**
     * Empty string when built from JSON without the key; whatever was parceled otherwise.
     */
    public String getTheirPayTime() {
        return this.mMyUserId == this.mProductOwnerID ? this.mOfferPayTime : this.mProductOwnerPayTime;
    }

    public String getMyPayTime() {
        return this.mMyUserId == this.mProductOwnerID ? this.mProductOwnerPayTime : this.mOfferPayTime;
    }

    public String getProductOwnerPayTime() {
        return this.mProductOwnerPayTime;
    }

    public String getOfferPayTime() {
        return this.mOfferPayTime;
    }

    /**
     * Applies already loaded info at once; if the info arrives later, the callback updates this
     * view instead.
     */
    public void setMyAvatarView(AvatarView avatarView) {
        this.myAvatarView = avatarView;

        if (avatarView != null && this.myAccountInfo != null)
            this.myAvatarView.setAccountInfo(this.myAccountInfo);
    }

    /**
     * Avatar views accumulate in the list, while the name view replaces any earlier one.
     */
    public void addTheirAvatarView(AvatarView avatarView, TextView textView) {
        this.mTheirAvatarViews.add(avatarView);

        if (avatarView != null && this.theirAccountInfo != null)
            avatarView.setAccountInfo(this.theirAccountInfo);

        this.mTheirUserNameTextView = textView;

        if (this.mTheirUserNameTextView != null && this.theirAccountInfo != null) {
            this.mTheirUserNameTextView.setText(this.theirAccountInfo.getName());
        }
    }

    /**
     * Requests account info for both sides, and the callback files each response as mine or theirs
     * by comparing with this new ID. The status and sub-status fields copied in the constructors
     * are left unchanged.
     */
    public void setMyUserId(int userId) {
        this.mMyUserId = userId;

        getAccountInfo(this.mProductOwnerID);
        getAccountInfo(this.mOfferUserID);
    }

    /**
     * A flow with no ID, an empty ID or the literal text "null" in any case counts as empty.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(this.mID))
            return true;

        if (this.mID.equalsIgnoreCase("null"))
            return true;

        return false;
    }

    /**
     * The stored flag is checked on each call through the application context. Example: flag set
     * and server status 3 gives 4 while the flag stays. Once the server reports any other status,
     * the flag is removed and that status is returned. A restored object has no context and
     * returns the raw status.
     */
    public int getMyPaymentFlowStatus() {
        // A locally stored paid flag turns status 3 into 4; otherwise the flag is cleared.
        if (this.mContext != null) {
            if (SharedPrefsData.isPaymentFlowPaid(this.mContext.getApplicationContext(), this.mID)) {
                if (this.myPaymentFlowStatus == 3)
                    return 4;

                SharedPrefsData.cleanPaymentFlowPaidStatus(this.mContext.getApplicationContext(), this.mID);
            }
        }

        return this.myPaymentFlowStatus;
    }

    public int getTheirPaymentFlowStatus() {
        return this.theirPaymentFlowStatus;
    }

    /**
     * Starts the request immediately; the response goes to the shared callback, which picks the
     * target fields by the returned ID.
     */
    private void getAccountInfo(int userId) {
        new GetAccountInfo(mContext, mAccountInfoCallback, userId).startExecute();
    }

    /**
     * Pattern "#.#" keeps at most one decimal and drops a trailing zero, for example 5.0 becomes
     * "5" and 12.34 becomes "12.3", placed after the currency string and a space.
     */
    public String getCurrencyPerformanceBond() {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");

        return getCurrencyString() + " " + decimalFormat.format(getPerformanceBond());
    }

    /**
     * Reads the raw status field, so the local paid-flag promotion in getMyPaymentFlowStatus()
     * does not count here.
     */
    public boolean isTwoStepPay() {
        return this.getMyPaymentType() == 5 && this.myPaymentFlowStatus == 4;
    }

    /**
     * True only when my raw status is 4 or 5 and the bond part of my sub-status is 4 or 5; a
     * missing sub-status gives a default object whose values decide the answer.
     */
    public boolean isTwoStepPayPerformanceBondPaid() {
        if (this.myPaymentFlowStatus == 4 || this.myPaymentFlowStatus == 5)
            return (getMyPaymentFlowSubStatus().getPerformanceBondStatus() == 4 || getMyPaymentFlowSubStatus()
                    .getPerformanceBondStatus() == 5);

        return false;
    }

    /**
     * Same rule as the bond check, applied to the fee part of my sub-status.
     */
    public boolean isTwoStepPayFeePaid() {
        if (this.myPaymentFlowStatus == 4 || this.myPaymentFlowStatus == 5)
            return (getMyPaymentFlowSubStatus().getPerformanceBondFeeStatus() == 4 || getMyPaymentFlowSubStatus()
                    .getPerformanceBondFeeStatus() == 5);

        return false;
    }

    /**
     * Both parts must pass; each check also requires my raw status to be 4 or 5.
     */
    public boolean isTwoStepPayTotollyPaid() {
        return isTwoStepPayPerformanceBondPaid() && isTwoStepPayFeePaid();
    }

    /**
     * Acts as an exclusive or: true when exactly one of the two parts is paid, false when both or
     * neither are.
     */
    public boolean isTwoStepPayOnlyPaidOne() {
        if (isTwoStepPayPerformanceBondPaid()) {
            return !isTwoStepPayFeePaid();
        } else if (isTwoStepPayFeePaid()) {
            return !isTwoStepPayPerformanceBondPaid();
        } else {
            return false;
        }
    }
}
