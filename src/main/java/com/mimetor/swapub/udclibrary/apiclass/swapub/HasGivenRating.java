/*
 * Asks SWAPUB whether the signed-in account has already given a particular rating, and decodes the
 * answer. The constructor reads the current account ID from UserProfile and encrypts it.
 * retryInBackground sends the encrypted ID together with the rating ID, and onPostExecute forwards
 * any non-null response to the callback. isGivenRating turns that response text into a boolean.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultBool;
import com.mimetor.swapub.udclibrary.util.EncryptionUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HasGivenRating extends RetryableApiImpl {

    private final String TAG = "GetProductDeal";

    private Context mContext;
    private ApiCallback mApiCallback;

    private int mAccountID;
    private String mRatingID;
    private String encryptAccountID;

    public HasGivenRating(Context context, ApiCallback apiCallback, String ratingID){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        this.mContext = context;
        this.mApiCallback = apiCallback;
        // The account is read once, at construction, so a later account change does not affect a
        // request that has already been built.
        this.mAccountID = UserProfile.getMyAccountInfo(context).getID();
        this.mRatingID = ratingID;
        try {
            // If encryption throws, the error is printed and encryptAccountID stays null.
            encryptAccountID = EncryptionUtils.encrypt(Integer.toString(mAccountID), EncryptionUtils.generatorKey());
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    protected String retryInBackground(Void... params) {

        String url = "api/HasGivenRating?Encrypt_accountID=" + encryptAccountID+ "&ratingID=" + mRatingID;

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        // The base class processes the result first; the callback below runs only for a non-null
        // result.
        super.onPostExecute(result);

        if(result != null){
            try {
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }catch(Exception e){
                exceptionHandle(e);
            }
        }
    }

    public static boolean isGivenRating(String data){
        try{
            // The response is parsed as a JSON object and read through ResultBool; malformed JSON
            // returns false, so callers cannot tell an unreadable reply from "not given".
            ResultBool resultBool = new ResultBool(new JSONObject(data));
            return resultBool.isTrue();

        }
        catch (JSONException e){
            e.printStackTrace();
            return false;
        }
    }
}
