/*
 * Asks the SWAPUB server, by GET, whether an account may enter a star rating. The request sends
 * the account ID encrypted with EncryptionUtils and the rating ID as query parameters. The
 * constructor encrypts the ID once, and retryInBackground reuses that ciphertext in the path.
 * onPostExecute forwards a non-null response to onRefresh or onRespond.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

/**
 * To check to enter StarRating
 */
public class CheckCanEnterStarRating extends RetryableApiImpl {

    private final String TAG = CheckCanEnterStarRating.class.getSimpleName();
    private Context mContext;
    private ApiCallback mApiCallback;

    private int mAccountID;
    private String mRatingID;

    private String encryptAccountID;


    public CheckCanEnterStarRating(Context context, ApiCallback apiCallback, int n_accountID, String ratingID) {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        mContext = context;
        mApiCallback = apiCallback;

        mAccountID = n_accountID;
        mRatingID = ratingID;

        try {
            // The int is first turned into its decimal text, so account 42 is encrypted as the
            // string "42", using a key from EncryptionUtils.generatorKey() taken at construction
            // time. If encryption throws, the trace is printed and encryptAccountID keeps its
            // default null.
            encryptAccountID = EncryptionUtils.encrypt(Integer.toString(n_accountID), EncryptionUtils.generatorKey());//AccountID
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... arg) {
        // Both values are concatenated as-is after their parameter names. A null encryptAccountID
        // appears in the query as the text null.
        String path = "api/CheckCanEnterStarRating?Encrypt_accountID="
                         + encryptAccountID + "&ratingID=" + mRatingID;//RatingID
        return getHttpGetUrlContent(path, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback, and a callback exception goes to exceptionHandle.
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
