/*
 * Decides whether the user may rate a deal and, if so, opens the take-rating screen, using a chain
 * of asynchronous API calls that all report to one shared callback. Each constructor enters the
 * chain at a different point: a lookup of earlier comments, a deal lookup by change ID, an
 * eligibility check for another user, or a direct launch. The callback routes each reply by
 * comparing its source with an API class's simple name and calls the next step, so the fields
 * carry state between calls. The same names tag the loading dialog, which closes once no tagged
 * call is pending.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.CheckCanEnterStarRating;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetStarRatingComments;
import com.mimetor.swapub.udclibrary.data.rating.StarRatingComments;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

public class TransferRatingPage {
    private final String TAG = "TransferRatingPage";
    private Activity mActivity;
    /**
     * Deal data for the rating screen; it stays null until a constructor supplies it or a deal
     * reply is parsed, and while it is null gotoTakeRating does nothing.
     */
    private COfferStatus mCOfferStatus;
    private GetStarRatingComments mGetStarRatingComments;
    /**
     * The earlier comment text and star value are forwarded only as a pair, and only when the
     * comment is non-null and the star value is non-zero.
     */
    private String mComment;
    private int mRatingStatus;
    private String mChangeID;
    private String mProductID;
    private String mRatingID;
    /**
     * Holds a numeric ID as text; checkHasGivenRatingV2 parses it with Integer.parseInt, so it
     * must be a valid int.
     */
    private String offerUserID;
    /**
     * Null in the direct-launch constructor, which turns the show and hide helpers into no-ops on
     * that path.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * One callback serves every request this object starts; onRespond dispatches on RESPONSE_FROM.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(final String RESPONSE_FROM, final String DATA) throws Exception {
            // Hiding first means a parse failure caught below cannot leave the spinner open.
            hideLoadingDialog(RESPONSE_FROM);
            try{
                if (RESPONSE_FROM.equals(GetStarRatingComments.class.getSimpleName())) {

                    StarRatingComments starRatingComments = new Gson().fromJson(DATA, new TypeToken<StarRatingComments>() {
                    }.getType());

                    // With an empty list the fields keep their current values (null and 0 on the
                    // first path), so no earlier rating is forwarded; only the first comment is
                    // read.
                    if(starRatingComments.getComments().size() != 0){
                        mComment = starRatingComments.getComments().get(0).getContent();
                        mRatingStatus = starRatingComments.getStarRating();
                    }

                    // The eligibility check runs whether or not an earlier comment was found.
                    checkHasGivenRating();
                } else if (RESPONSE_FROM.equals(CheckCanEnterStarRating.class.getSimpleName())) {
                    JSONObject responJsonObject = new JSONObject(DATA);
                    int result = responJsonObject.getInt("result");
                    // Result codes: 0 goes on to rating, 1 means already rated, 3 to 5 show a
                    // system error, and every other value, including 2, falls to default.
                    switch (result){
                        case 0:
                            // Paths that start with deal data launch at once; the rating-ID path
                            // has none yet, so it fetches the deal by product ID, and that reply
                            // lands in the else branch below.
                            if(mCOfferStatus != null) {
                                gotoTakeRating();
                            }else {
                                getDealInfoByProductID();
                            }
                            break;
                        case 1:
                            // Each alert has one confirm button whose only action is to dismiss
                            // it.
                            SwapubAlertDialog ratedSwapubAlertDialog = new SwapubAlertDialog(mActivity);
                            ratedSwapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapCompleteView_Already_Evaluate_Waring"));
                            ratedSwapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ratedSwapubAlertDialog.dismiss();
                                }
                            });
                            ratedSwapubAlertDialog.show();
                            break;
                        case 3:
                        case 4:
                        case 5:
                            SwapubAlertDialog userNotSwapubAlertDialog = new SwapubAlertDialog(mActivity);
                            userNotSwapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_System_Error"));
                            userNotSwapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    userNotSwapubAlertDialog.dismiss();
                                }
                            });
                            userNotSwapubAlertDialog.show();

                            break;
                        default:
                            // Over the rating date, and any other unknown result
                            SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                            swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "over_date"));
                            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    swapubAlertDialog.dismiss();
                                }
                            });
                            swapubAlertDialog.show();
                            break;
                    }
                } else {
                    // The only other requests this class starts are GetDealInfo and
                    // GetProductDeal; both replies are parsed with GetDealInfo.parseData, and the
                    // rating screen then opens with the result.
                    mCOfferStatus = GetDealInfo.parseData(DATA);
                    gotoTakeRating();
                }
            }catch(Exception e){
                // A failure in parsing or dialog setup is only printed and ends the chain with
                // nothing shown.
                e.printStackTrace();
            }
        }
        @Override
        public void onRefresh(String RESPONSE_FROM, String response_key) throws Exception {
            // A refresh is handled as a normal reply, with response_key passed in as the data.
            onRespond(RESPONSE_FROM, response_key);
        }
        @Override
        public void onError(String RESPONSE_FROM, int response_code) throws Exception {
            // On either kind of error the spinner closes, but no message is shown and the chain
            // stops.
            hideLoadingDialog(RESPONSE_FROM);
        }
        @Override
        public void onError(String RESPONSE_FROM, Exception exception) throws Exception {
            hideLoadingDialog(RESPONSE_FROM);
        }
    };
    // 進來時 需給予 mCOfferStatus 資料
    public TransferRatingPage(Activity activity, COfferStatus COfferStatus){
        // Path 1 fetches earlier comments for the deal's rating ID, and that reply triggers the
        // eligibility check; COfferStatus must be non-null because it is read immediately.
        mActivity = activity;
        mRatingID = COfferStatus.getRatingID();
        mLoadingDialog = new LoadingDialog(mActivity);
        mCOfferStatus = COfferStatus;

        showLoadingDialog(GetStarRatingComments.class.getSimpleName());
        mGetStarRatingComments = new GetStarRatingComments(activity , mApiCallback , mCOfferStatus.getRatingID());
        mGetStarRatingComments.startExecute();

    }
    // 進來時 需給予 mCOfferStatus 資料
    public TransferRatingPage(Activity activity, COfferStatus COfferStatus,String comment,int ratingStatus){
        // Path 2 makes no request and creates no loading dialog; it launches at once with the
        // given comment and star value.
        mActivity = activity;
        mComment = comment;
        mRatingStatus = ratingStatus;
        mCOfferStatus = COfferStatus;
        gotoTakeRating();
    }

    public TransferRatingPage(Activity activity, String changeID, String comment, int ratingStatus){
        // Path 3 fetches deal data by change ID; the callback's else branch parses the reply and
        // opens the rating screen without an eligibility check.
        mActivity = activity;
        mChangeID = changeID;
        mComment = comment;
        mRatingStatus = ratingStatus;
        mLoadingDialog = new LoadingDialog(mActivity);
        getDealInfoByChangeID();
    }

    public TransferRatingPage(Activity activity, String ratingID, String productID, String offerUserID) {
        // Path 4 has no deal data, so it first checks eligibility for offerUserID and fetches the
        // deal by product ID only when the result is 0.
        mActivity = activity;
        mRatingID = ratingID;
        mProductID = productID;
        this.offerUserID = offerUserID;
        mLoadingDialog = new LoadingDialog(mActivity);
        checkHasGivenRatingV2();
    }


    private void getDealInfoByChangeID() {
        // The tag must equal the RESPONSE_FROM of the reply, or hideLoadingDialog cannot remove
        // it.
        showLoadingDialog(GetDealInfo.class.getSimpleName());
        new GetDealInfo(mActivity, mApiCallback, mChangeID).startExecute();
    }

    private void getDealInfoByProductID() {
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        new GetProductDeal(mActivity, mApiCallback, mProductID).startExecute();
    }

    private void checkHasGivenRating() {
        showLoadingDialog(CheckCanEnterStarRating.class.getSimpleName());
        // Checks eligibility for the signed-in account's ID; the V2 variant uses the offering
        // user's ID instead.
        new CheckCanEnterStarRating(mActivity, mApiCallback, UserProfile.getMyAccountInfo(mActivity).getID(), mCOfferStatus.getRatingID()).startExecute();
    }

    private void checkHasGivenRatingV2() {
        showLoadingDialog(CheckCanEnterStarRating.class.getSimpleName());
        new CheckCanEnterStarRating(mActivity, mApiCallback, Integer.parseInt(offerUserID), mRatingID).startExecute();

    }


    private void gotoTakeRating() {

        // This guard matters on path 2, where COfferStatus comes straight from the caller.
        if (mCOfferStatus != null) {

            Intent intentToTakeRatingPage = new Intent();
            intentToTakeRatingPage.setClassName(mActivity, "com.mimetor.swapub.activity.TakeRatingActivity");
            intentToTakeRatingPage.putExtra("COfferStatus", mCOfferStatus);

            // Example: comment "Great" with star value 4 adds both extras; "Great" with 0, or a
            // null comment, adds neither, so the screen gets only the deal data.
            if(mComment != null && mRatingStatus != 0) {
                intentToTakeRatingPage.putExtra("Comment", mComment);
                intentToTakeRatingPage.putExtra("RatingStatus", mRatingStatus);
            }

            mActivity.startActivity(intentToTakeRatingPage);
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);

        }
    }

    private void showRatedDialog() {
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
        swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity, "SwapCompleteView_Already_Evaluate_Waring"));

        swapubAlertDialog.show();
    }

    private void showLoadingDialog(String providerName) {
        DKLog.d(TAG, Trace.getCurrentMethod() + providerName);
        // Each show adds one tag, so overlapping requests share one dialog.
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(providerName);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String providerName) {
        DKLog.w(TAG, Trace.getCurrentMethod() + providerName);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(providerName);
            // The dialog closes only when no tags remain, after 100 ms. Example: on path 1 the
            // comments reply removes its tag and schedules a close, and then the eligibility check
            // adds a new tag and shows the dialog again.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}
