/*
 * Records how a product was shipped. The constructor packs the product ID, delivery method,
 * delivery date and tracking number into a JSON body, which the background step posts to the
 * PostDelivery endpoint. Any non-null reply is passed to the callback.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDelivery extends RetryableApiImpl {

    private final String TAG = "PostDelivery";

    private Context mContext;
    private ApiCallback mApiCallback;

    /**
     * Filled once in the constructor and never changed afterwards, so every retry of this task
     * sends the same four fields.
     */
    private JSONObject mDataParams = new JSONObject();

    public PostDelivery(Context context, ApiCallback apiCallback, String productID, String deliveryMethod, String dateOfDelivery, String trackingNumber) {
        super(context, apiCallback);

        setLaunchApiName(this.getClass().getSimpleName());

        mContext = context;
        mApiCallback = apiCallback;

        // All four values go in as strings exactly as passed; a null argument leaves its key out
        // of the body instead of sending a JSON null.
        try {
            mDataParams.put("ProductID",  productID);

            mDataParams.put("DeliveryMethod", deliveryMethod);

            mDataParams.put("DateOfDelivery", dateOfDelivery);

            mDataParams.put("TrackingNumber", trackingNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String retryInBackground(Void... params) {

        String response = getHttpPostUrlContent("api/PostDelivery", mDataParams, SERVER.SWAPUB);

        return response;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        // An empty reply is still forwarded; only null is dropped. Callback exceptions go to
        // exceptionHandle.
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

}
