/*
 * Requests one page of an owner's individual-page products with a GET to the SWAPUB server. The
 * constructor encrypts the owner ID once with a generated key. The background step then builds the
 * query from that value plus the filter date, count and product type, each concatenated as given.
 * The response string comes back in the result step and goes to onRefresh for refresh calls and to
 * onRespond otherwise; a null result triggers neither.
 */
package com.mimetor.swapub.index.repository.api;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetIndividualPageProducts extends RetryableApiImpl {
    private final ApiCallback mApiCallback;
    private String encryptOwnerIdStr;
    private final String filterDate;
    private final int count;
    private final int individualPageProductType;

    public GetIndividualPageProducts(Context context, ApiCallback aApiCallback, int ownerID, String filterDate, int count, int individualPageProductType) {
        super(context, aApiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mApiCallback = aApiCallback;
        this.filterDate = filterDate;
        this.count = count;
        this.individualPageProductType = individualPageProductType;

        try {
            // Runs once per instance, so every retry of retryInBackground reuses this same
            // encrypted value; if encryption throws, the exception is only printed and the field
            // keeps its default.
            encryptOwnerIdStr = EncryptionUtils.encrypt(Integer.toString(ownerID), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... voids) {
        return getHttpGetUrlContent("api/GetIndividualPageProducts?Encrypt_ownerID=" + encryptOwnerIdStr +
                        "&filterDate=" + filterDate + "&count=" + count + "&IndividualPageProductType=" + individualPageProductType,
                SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String aResult) {
        super.onPostExecute(aResult);
        if (aResult != null) {
            try {
                if (isRefreshCall()) {
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), aResult);
                } else {
                    mApiCallback.onRespond(this.getClass().getSimpleName(), aResult);
                }
            } catch (Exception e) {
                // Exceptions thrown by either callback are caught here, so they go through
                // exceptionHandle and do not escape the result step.
                exceptionHandle(e);
            }
        }
    }
}
