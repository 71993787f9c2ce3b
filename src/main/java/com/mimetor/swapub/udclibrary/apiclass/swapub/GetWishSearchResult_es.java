/*
 * Runs a keyword search for wishes against the SWAPUB server as a retryable background call and
 * passes the raw response text to the caller's callback. The constructors store a URL-encoded
 * keyword, a skip offset and optional country, area, city and category filters. retryInBackground
 * builds the GET query from these fields and performs it. onPostExecute then delivers any non-null
 * result as either a refresh or a normal response.
 */
package com.mimetor.swapub.udclibrary.apiclass.swapub;

import android.content.Context;
import android.text.TextUtils;

import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.RetryableApiImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GetWishSearchResult_es extends RetryableApiImpl{
    private final String TAG = GetWishSearchResult_es.class.getSimpleName();

    private Context mContext;
    private ApiCallback mApiCallback;

    private String mKeyword;
    private int mSkip;

    private String mCountry;
    private String mArea;
    private String mCity;
    private String mCategoryID;

    public GetWishSearchResult_es(Context context, ApiCallback apiCallback, String keyword, int skip){
        super(context, apiCallback);
        setLaunchApiName(this.getClass().getSimpleName());

        try{
            this.mContext = context;
            this.mApiCallback = apiCallback;
            // UTF-8 form encoding lets spaces and reserved characters travel in the query string;
            // for example "red bike" becomes "red+bike".
            this.mKeyword = URLEncoder.encode(keyword, "UTF-8");
            this.mSkip = skip;
        }catch(UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }

    /**
     * Keyword and skip setup is delegated to the four-argument constructor, and the filters are
     * then stored as given, without the URL encoding applied to the keyword.
     */
    public GetWishSearchResult_es(Context context, ApiCallback apiCallback, String keyword, int skip, String Country, String Area, String City, String CategoryID){
        this(context, apiCallback, keyword, skip);
        this.mCountry = Country;
        this.mArea = Area;
        this.mCity = City;
        this.mCategoryID = CategoryID;
    }

    protected String retryInBackground(Void... params) {

        String url = "api/search_wish_es?keyword=" + mKeyword
                + "&skip=" + mSkip;

        // Each filter is appended only when it is non-null and non-empty, so a search with only a
        // city set ends "...&skip=0&City=<city>".
        if (!TextUtils.isEmpty(mCountry)) {
            url = url+ "&Country=" + mCountry;
        }

        if (!TextUtils.isEmpty(mArea)) {
            url = url+ "&Area=" + mArea;
        }

        if (!TextUtils.isEmpty(mCity)) {
            url = url+ "&City=" + mCity;
        }

        if (!TextUtils.isEmpty(mCategoryID)) {
            url = url+ "&categoryID=" + mCategoryID;
        }

        return getHttpGetUrlContent(url, SERVER.SWAPUB);
    }

    /**
     * //do something in onPostExecute, call super.onPostExecute() at first
     */
    @Override
    protected void onPostExecute(String result) {
        // The base class handles the result before the callback runs, and the callback is reached
        // only for a non-null result.
        super.onPostExecute(result);

        if(result != null){
            try {
                // Both branches pass the class's simple name, so one shared callback can tell
                // which API answered.
                if(isRefreshCall())
                    mApiCallback.onRefresh(this.getClass().getSimpleName(), result);
                else
                    mApiCallback.onRespond(this.getClass().getSimpleName(), result);
            }catch(Exception e){
                exceptionHandle(e);
            }
        }
    }
}
