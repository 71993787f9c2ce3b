/*
 * Marks offer records as read. The constructor packs type, isProductOwner, ChangeID and Time into
 * a JSON body. retryInBackground posts it to api/ReadOfferRecord, and onPostExecute forwards
 * non-null responses. The static constants name values for the type argument (1 to 3) and for
 * isProductOwner (0 or 1).
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class PostReadOfferRecord extends RetryableApiImpl
{
    private final String TAG = "PostClearUnreadOfferNum";
    private ApiCallback mApiCallback;
    private Context mContext;
    private JSONObject dataParams = new JSONObject();

    /**
     * The ints are sent without checks; for example, TYPE_DEAL with YES puts type 3 and
     * isProductOwner 1 into the body.
     */
    public PostReadOfferRecord(Context context, ApiCallback apiCallback, int type, int isProductOwner, String changeID, String time)
    {
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());
        this.mContext = context;
        this.mApiCallback = apiCallback;
        try
        {
            // The key casing is mixed (type and isProductOwner, then ChangeID and Time), and the
            // keys are sent exactly as written.
            dataParams.put("type", type);
            dataParams.put("isProductOwner", isProductOwner);
            dataParams.put("ChangeID", changeID);
            dataParams.put("Time", time);
        } catch (JSONException e)
        {
            // On a JSON error the body keeps only the fields added before the failure.
            e.printStackTrace();
        }
    }

    @Override
    protected String retryInBackground(Void... params) {
        return getHttpPostUrlContent("api/ReadOfferRecord", dataParams, SERVER.SWAPUB);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // A null result skips the callback entirely.
        if (result != null){
            try{
                if (isRefreshCall())
                    mApiCallback.onRefresh(getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(getClass().getSimpleName(), result);
            }catch (Exception ex){
                exceptionHandle(ex);
            }
        }

    }

    /**
     * Values for the type argument: 1, 2 and 3.
     */
    public final static int TYPE_OFFERING = 1;
    public final static int TYPE_GOTOFFER = 2;
    public final static int TYPE_DEAL = 3;
    /**
     * Values for isProductOwner: 0 for NO and 1 for YES.
     */
    public final static int NO = 0;
    public final static int YES = 1;
}
