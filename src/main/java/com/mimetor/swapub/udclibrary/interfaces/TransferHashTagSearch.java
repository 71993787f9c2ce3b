/*
 * Searches products by hashtag and opens the hashtag search screen preloaded with the results.
 * Creating the object starts the request, which is marked as a refresh call and carries the tag
 * with the fixed argument 0. Replies are parsed with Gson and appended to mProductInfoList. Once
 * the dialog is untagged, redirect hands that list to the search activity. Errors only untag the
 * dialog, so no screen opens.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResultByTag;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class TransferHashTagSearch {
    private static final String TAG = "TransferHashTagSearch";

    private LoadingDialog mLoadingDialog;

    private Activity mActivity;
    private Gson gson;
    private String mTag;
    /**
     * Shared between the callback, which fills it, and redirect, which puts this same list into
     * the bundle.
     */
    private ArrayList<ProductInfo> mProductInfoList = new ArrayList<ProductInfo>();

    public TransferHashTagSearch(Activity act, String tag) {
        gson = new Gson();

        mActivity = act;
        mTag = tag;

        mLoadingDialog = new LoadingDialog(mActivity);
        doGetSpecialRegionProduct();
    }

    private void doGetSpecialRegionProduct() {
        showLoadingDialog(GetProductSearchResultByTag.class.getSimpleName());

        GetProductSearchResultByTag getProductSearchResultByTag = new GetProductSearchResultByTag(mActivity, mSpecialRegionCallback, mTag, 0);
        // Flagged as a refresh call. If the reply comes back through onRefresh, the list is
        // emptied first.
        getProductSearchResultByTag.setIsRefreshCall(true);
        getProductSearchResultByTag.startExecute();
    }

    private ApiCallback mSpecialRegionCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);
            // Clearing before delegating makes a refresh replace earlier results instead of
            // appending to them. For example, 5 old items plus 3 refreshed ones gives 3 items, not
            // 8.
            mProductInfoList.clear();
            onRespond(apiName, data);
        }

        @Override
        public void onRespond(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);

            // The anonymous TypeToken subclass keeps the generic type ArrayList<ProductInfo>,
            // which a plain Class object cannot express because of erasure.
            ArrayList<ProductInfo> productInfoList = gson.fromJson(data, new TypeToken<ArrayList<ProductInfo>>() {}.getType());
            mProductInfoList.addAll(productInfoList);

            // The dialog is untagged before the new screen starts, so it can begin its delayed
            // close while the search activity opens.
            hideLoadingDialog(apiName);
            redirect();
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void redirect() {
        Intent mIntent = new Intent();
        mIntent.setClassName(mActivity, "com.mimetor.swapub.activity.HashTagSearchActivity");

        Bundle mBundle = new Bundle();
        mBundle.putString("KEYWORD", mTag);
        // putParcelableArrayList requires the element type to be Parcelable, so ProductInfo must
        // stay Parcelable.
        mBundle.putParcelableArrayList("PRELOAD_SEARCHED_STUFF", mProductInfoList);
        mIntent.putExtras(mBundle);

        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }


    private void showLoadingDialog(String processTag) {
        if(mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }


    /**
     * Closes the dialog after 200 ms, and only once no other process tag remains in its queue.
     */
    private void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);

            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }
}
