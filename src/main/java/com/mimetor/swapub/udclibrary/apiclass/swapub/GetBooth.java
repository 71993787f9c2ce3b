/*
 * Requests the products of one owner, sending the encrypted owner ID, a filter date and a count as
 * GET query parameters. The owner ID is encrypted once in the constructor, and retryInBackground
 * reuses the stored value on each call. onPostExecute delivers non-null response text to the
 * ApiCallback through onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

public class GetBooth extends RetryableApiImpl {
    private final String TAG = "GetCommentList";
    private Context mContext;
    private ApiCallback mApiCallback;
    private int mOwnerID;
    private String mFilterDate;
    private int mCount;
    private String encryptUserId;

    public GetBooth(Context context, ApiCallback apiCallback, int ownerId, String filterDate, int count) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        this.mOwnerID = ownerId;
        this.mFilterDate = filterDate;
        this.mCount = count;
        // If encryption throws, the stack trace is printed and encryptUserId stays null. mOwnerID
        // keeps the plain ID, but the request does not send it.
        try {
            encryptUserId = EncryptionUtils.encrypt(Integer.toString(ownerId), EncryptionUtils.generatorKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected String retryInBackground(Void... voids) {
        // With filter date F and count 20, the query reads
        // Encrypt_ownerID=<token>&filterDate=F&count=20, in that order.
        return getHttpGetUrlContent("api/Product?" +
                "Encrypt_ownerID=" + encryptUserId +
                "&filterDate=" + mFilterDate +
                "&count=" + mCount
                , SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) return;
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
