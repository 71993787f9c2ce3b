/*
 * Passes a change ID to the MakeDealMail_V2 endpoint in the query string, with an empty string as
 * the body. Any non-null reply goes to the callback, as a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

/**
 * 做到這個階段，兩方都已經選好要寄出的東西跟對方想要的東西。 送出 ChangeID 給 Server，請 Server 寄出成交Email給兩邊
 */
public class PostDealMail extends RetryableApiImpl {

    private final String TAG = "PostDealMail";

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mChangeID;

    public PostDealMail(Context context, ApiCallback apiCallback, String changeID) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        mChangeID = changeID;
    }

    @Override
    protected String retryInBackground(Void... params) {

        // The ID is appended unencoded: "A1" yields "api/MakeDealMail_V2?changeID=A1", and a null
        // ID becomes the text "null" through string concatenation.
        String response = getHttpPostUrlContent("api/MakeDealMail_V2" + "?changeID=" + mChangeID, "", SERVER.SWAPUB);
        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // An empty reply is still forwarded; only null is skipped.
        if (result != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
                }

            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }

    /**
     * Eight negative codes, from -1 down to -8, one for each named failure. This class forwards
     * the raw response string and never compares it against these codes itself.
     */
    public static final int ERROR_CODE_CHANGE_ID_NOT_FOUND_OR_NOT_DEALED = -1;
    public static final int ERROR_CODE_CHANGE_ID_NOT_MATCH = -2;
    public static final int ERROR_CODE_REFERENCE_PRODUCT_NOT_FOUND = -3;
    public static final int ERROR_CODE_DEAL_IMAGE_NOT_FOUND = -4;
    public static final int ERROR_CODE_PRODUCT_OWNER_INFO_NOT_FOUND = -5;
    public static final int ERROR_CODE_OFFER_INFO_NOT_FOUND = -6;
    public static final int ERROR_CODE_EMAIL_SENT_FAIL = -7;
    public static final int ERROR_NEED_BOTH_SIDES_WROTE_CHANGEFORM = -8;
}
