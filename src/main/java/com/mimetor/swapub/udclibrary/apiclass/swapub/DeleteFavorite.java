/*
 * Deletes one favorite by sending a DELETE to api/DeleteFavorite with the favorite ID in the query
 * string and no body. The constructor stores the ID, and retryInBackground builds the path from
 * it. onPostExecute forwards a non-null response to onRefresh or onRespond per isRefreshCall().
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

public class DeleteFavorite extends RetryableApiImpl {

    private final String TAG = DeleteFavorite.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private String mFavoriteId;

    public DeleteFavorite(Context context, ApiCallback apiCallback, String favoriteId) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        mFavoriteId = favoriteId;
    }

    @Override
    protected String retryInBackground(Void... arg) {
        // The ID is appended as given, so an ID of 17 produces api/DeleteFavorite?FavoriteId=17.
        String path = "api/DeleteFavorite?FavoriteId=" + mFavoriteId;
        return getHttpDeleteUrlContent(path, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result produces no callback, and an exception from the callback goes to
        // exceptionHandle.
        if (result != null) {
            try {
                if (isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            } catch (Exception e) {
                exceptionHandle(e);
            }
        }
    }
}
