/*
 * Runs a wish search by hashtag and opens the wish search screen with the raw reply. It works like
 * the product search, but it keeps no list and does no parsing. The reply string is forwarded
 * unchanged under "WISH_SEARCHED_STUFF", so the receiving screen must parse it. Both onRefresh and
 * onRespond lead to the same redirect. Errors only untag the loading dialog.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishSearchResultByTag;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

public class TransferHashTagWishSearch {
    private static final String TAG = "TransferHashTagWishSearch";

    private LoadingDialog mLoadingDialog;

    private Activity mActivity;
    private String mTag;

    public TransferHashTagWishSearch(Activity act, String tag) {
        mActivity = act;
        mTag = tag;

        mLoadingDialog = new LoadingDialog(mActivity);
        doGetSpecialRegionWish();
    }

    private void doGetSpecialRegionWish() {
        showLoadingDialog(GetWishSearchResultByTag.class.getSimpleName());

        // The request carries the tag, the fixed argument 0 and the refresh flag, matching the
        // product search request.
        GetWishSearchResultByTag getWishSearchResultByTag = new GetWishSearchResultByTag(mActivity, mSpecialRegionCallback, mTag, 0);
        getWishSearchResultByTag.setIsRefreshCall(true);
        getWishSearchResultByTag.startExecute();
    }

    private ApiCallback mSpecialRegionCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);
            // There is no stored state to reset here, unlike the product search, so a refresh is
            // simply treated as a normal reply.
            onRespond(apiName, data);
        }

        @Override
        public void onRespond(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);

            // The dialog is untagged first and the screen is launched next. Each reply, whether
            // refreshed or not, opens the screen once.
            hideLoadingDialog(apiName);
            redirect(data);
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

    /**
     * The keyword and the unparsed JSON text travel as plain strings in the bundle, so their size
     * is bounded only by what the reply contains.
     */
    private void redirect(String data) {
        Intent mIntent = new Intent();
        mIntent.setClassName(mActivity, "com.mimetor.swapub.activity.HashTagSearchWishActivity");

        Bundle mBundle = new Bundle();
        mBundle.putString("KEYWORD", mTag);
        mBundle.putString("WISH_SEARCHED_STUFF", data);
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
