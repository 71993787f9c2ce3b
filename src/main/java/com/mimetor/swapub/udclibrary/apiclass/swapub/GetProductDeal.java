/*
 * Fetches deal data for a product ID from the SWAPUB server, with five boolean flags sent
 * alongside the ID, and can parse a response into a COfferStatus. retryInBackground builds the
 * query from the ID and the flags. onPostExecute forwards a non-null result to onRefresh or
 * onRespond by isRefreshCall(). Callers may then pass that text to the static parseData.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductDeal extends RetryableApiImpl {

    private final String TAG = "GetProductDeal";
    private ApiCallback mApiCallback;
    private Context mContext;
    private String mProductID;
    private boolean mProduct, mOwnerUser, mOffer, mOfferUser, mDealTarget;

    public GetProductDeal(Context context, ApiCallback apiCallback, String productID) {
        // Sets all five flags to true, so every flag parameter in the query reads true.
        this(context, apiCallback, productID, true, true, true, true, true);
    }

    public GetProductDeal(Context context, ApiCallback apiCallback, String productID, boolean product, boolean ownerUser, boolean offer, boolean offerUser, boolean dealTarget) {
        super(context, apiCallback);
        setLaunchApiName(getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;
        mProductID = productID;
        mProduct = product;
        mOwnerUser = ownerUser;
        mOffer = offer;
        mOfferUser = offerUser;
        mDealTarget = dealTarget;
    }

    @Override
    protected String retryInBackground(Void... params) {
        // Booleans print as true or false, so with the two-argument constructor and ID X the path
        // is
        // api/ProductDeal?productID=X&Product=true&OwnerUser=true&Offer=true&OfferUser=true&DealTarget=true.
        String result = getHttpGetUrlContent("api/ProductDeal?productID=" + mProductID + "&Product=" + mProduct + "&OwnerUser=" + mOwnerUser + "&Offer=" + mOffer + "&OfferUser=" + mOfferUser + "&DealTarget=" + mDealTarget, SERVER.SWAPUB);
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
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
     * This method is static and needs no instance. Malformed JSON raises a JSONException, which is
     * printed and turned into a null return, so callers must handle null.
     */
    public static COfferStatus parseData(String response) {
        JSONObject data = null;
        try {
            data = new JSONObject(response);
            return new COfferStatus(data);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
