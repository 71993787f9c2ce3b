/*
 * Shows the comment thread under one rating and lets the deal's owner or offer user post replies.
 * onCreate fetches the star-rating comments for the rating ID passed in the intent. Each comments
 * response starts a deal-info fetch keyed by its change ID, and the adapter gets comments only
 * once both the comments and the offer status are held. Every request reports to one shared
 * ApiCallback, which tells them apart by API class simple name and tags the loading dialog per
 * request. While another screen covers this one, a receiver refetches comments when a
 * rating-modified broadcast arrives.
 */
package com.mimetor.swapub.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.adapter.RatingAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetRating;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetStarRatingComments;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutRatingComment;
import com.mimetor.swapub.udclibrary.data.rating.StarRatingComments;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingCommentsInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RecyclerViewDivider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;

public class RatingCommentActivity extends AppCompatActivity {

    private final String TAG = "RatingCommentActivity";

    /**
     * Intent extra holding the rating ID; if it is absent, onCreate starts no fetch and the screen
     * stays empty.
     */
    public final static String KEY_RATING_ID = "KEY_RATING_ID";
    /**
     * Broadcast action that makes a paused instance reload its comments through
     * UpdateBroadcastReceiver.
     */
    public final static String ACTION_MODIFY_RATING_SUCCESS = "ACTION_MODIFY_RATING_SUCCESS";

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private LinearLayout mSendMessageLinearLayout;
    private EditText mMessageTextView;
    private ImageView mSendMessageImageView;

    /**
     * Null means no receiver is registered; registerBroadcastReceiver and
     * unregisterBroadcastReceiver keep that rule so neither registers or unregisters twice.
     */
    private WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    private LoadingDialog mLoadingDialog;
    private RatingAdapter mRatingAdapter;
    private StarRatingComments mStarRatingComments;
    /**
     * Set only from a parsed GetRating response; the adapter's rating-and-deal update waits until
     * both this and mCOfferStatus are non-null.
     */
    private RatingInfo mRatingInfo;

    /**
     * Parsed from GetDealInfo; must be non-null before refreshSendMessageView runs, and it gates
     * both adapter updates.
     */
    private COfferStatus mCOfferStatus;
    private GetStarRatingComments mGetStarRatingComments;
    private String mRatingID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rating_comment);

        mRatingID = getIntent().getStringExtra(KEY_RATING_ID);

        mLoadingDialog = new LoadingDialog(this);
        mRatingAdapter = new RatingAdapter(this, 6);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mSendMessageLinearLayout = (LinearLayout)findViewById(R.id.linearLayout_send_message_layout);
        mMessageTextView  = (EditText)findViewById(R.id.editText_message);
        mSendMessageImageView = (ImageView)findViewById(R.id.imageView_message_send);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_rating);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mRatingAdapter);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(getApplicationContext(),R.color.TEXT_AAA, R.dimen.recycler_view_divider_height, RecyclerView.VERTICAL);
        recyclerViewDivider.setPadding(15, 0, 15, 0);
        mRecyclerView.addItemDecoration(recyclerViewDivider);

        mSendMessageImageView.setOnClickListener(mOnClickListener);
        toolbarConfigure();

        // The fetch chain starts only when a rating ID arrived: comments first, then deal info
        // from the comments' change ID.
        if (mRatingInfo == null && mRatingID != null) {
            getStarRatingComments(mRatingID);
        }else if(mRatingInfo != null && mCOfferStatus != null){
            mRatingAdapter.updateRatingInfoAndDealStatus(mRatingInfo, mCOfferStatus);
            refreshSendMessageView();
        }

        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), getWindow().getDecorView().getRootView());
        // Posts from the keyboard action the same way the send icon does; returning true only when
        // text was sent leaves empty input to default handling.
        mMessageTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (!TextUtils.isEmpty(mMessageTextView.getText())) {
                showLoadingDialog(PutRatingComment.class.getSimpleName());
                new PutRatingComment(getApplicationContext(),
                        mApiCallback,
                        mRatingID,
                        mMessageTextView.getText().toString()).startExecute();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this slide-out replaces the default closing transition.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "EvaluateReplyView_Nav_Title");
        ImageButton imageButtonBack = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (imageButtonBack != null) {
            imageButtonBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    private void refreshSendMessageView(){
        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
        // Example: my ID 7 with owner 7 and offer user 9 shows the bar; my ID 5 matches neither
        // and hides it. A null mCOfferStatus would throw here.
        if(myAccountInfo.getID() != mCOfferStatus.getOwnerUser().getID()
                && myAccountInfo.getID() != mCOfferStatus.getOfferUser().getID()) {
            mSendMessageLinearLayout.setVisibility(View.GONE);
        }else{
            mSendMessageLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // In expo mode the send icon is ignored and no comment is posted.
            if (DevelopeConsts.isExpoMode) {
                return;
            }
            if (!TextUtils.isEmpty(mMessageTextView.getText())) {
                showLoadingDialog(PutRatingComment.class.getSimpleName());
                new PutRatingComment(getApplicationContext(),
                        mApiCallback,
                        mRatingID,
                        mMessageTextView.getText().toString()).startExecute();
            }
        }
    };

    private void getDealInfo(){
        // Needs mStarRatingComments already parsed, because the change ID is read from it; the
        // callback calls this only after that parse.
        showLoadingDialog(GetDealInfo.class.getSimpleName());
        new GetDealInfo(getApplicationContext(),
                mApiCallback,
                mStarRatingComments.getChangeID()).startExecute();
    }

    private void getRatingInfo(){
        showLoadingDialog(GetRating.class.getSimpleName());
        new GetRating(getApplicationContext(),
                mApiCallback,
                mRatingID).startExecute();
    }

    private void getStarRatingComments(String RatingID ){
        showLoadingDialog(GetStarRatingComments.class.getSimpleName());
        // Kept in a field, and the request is started on the next line.
        mGetStarRatingComments = new GetStarRatingComments(getApplicationContext(),
                mApiCallback,
                RatingID);
        mGetStarRatingComments.startExecute();
    }

    private ApiCallback mApiCallback = new ApiCallback(){

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refreshed response is handled exactly like a fresh one.
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            // The tag is removed before parsing, so a parse exception still lets the dialog close.
            hideLoadingDialog(apiName);
            if(apiName.equals(GetDealInfo.class.getSimpleName())){
                mCOfferStatus = GetDealInfo.parseData(response);
                // Re-evaluated on each deal-info response, since the owner and offer user come
                // from it.
                refreshSendMessageView();

            }else if(apiName.equals(GetRating.class.getSimpleName())){
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                mRatingInfo = GetRating.parserData(response);
                getDealInfo();

            }else if(apiName.equals(GetStarRatingComments.class.getSimpleName())){
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                // Gson builds the whole StarRatingComments object from the response. The following
                // getDealInfo call means every comments reload also reloads the deal status.
                mStarRatingComments = new Gson().fromJson(response,
                        new TypeToken<StarRatingComments>() {
                        }.getType());
                getDealInfo();

            }else if(apiName.equals(PutRatingComment.class.getSimpleName())){
                // On success the thread is fetched again from the server instead of inserting the
                // new comment locally.
                if(PutRatingComment.isSuccess(response)){
                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
                    RatingCommentsInfo ratingCommentsInfo = new RatingCommentsInfo(accountInfo.getID(),
                            accountInfo.getAddress(),
                            accountInfo.getName(),
                            mMessageTextView.getText().toString(),
                            Utilities.getNowDateUTCTime(), accountInfo.getLevel());

                    getStarRatingComments(mRatingID);

                    // The field is cleared only after the refetch has started; the response comes
                    // back later through this same callback.
                    mMessageTextView.setText("");
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    // Scrolls to the item count as it was before the refetch, which lands at the
                    // current end of the list.
                    linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, mRatingAdapter.getItemCount());
                }
            }

            // Skipped for PutRatingComment responses, because a post carries no new rating or deal
            // data.
            if(mRatingInfo != null &&
                    mCOfferStatus != null &&
                    !apiName.equals(PutRatingComment.class.getSimpleName())) {
                mRatingAdapter.updateRatingInfoAndDealStatus(mRatingInfo, mCOfferStatus);
            }

            // Runs after every successful response once comments and deal status are both present,
            // so the list redraws whenever either one changes.
            if(mStarRatingComments != null &&
                    mCOfferStatus != null){
                mRatingAdapter.setStarRatingComments(mStarRatingComments, mCOfferStatus);
                mRatingAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors only release the dialog tag; held data stays as it was and nothing is
            // retried.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            hideLoadingDialog(apiName);
        }
    };

    // Listens for rating changes only while another screen covers this one
    @Override
    public void onPause() {
        super.onPause();

        // Registered on pause and removed on resume, so broadcasts are handled only while this
        // screen is hidden.
        registerBroadcastReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();

        unregisterBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        // Covers the case where the activity is destroyed while still paused and the receiver is
        // still registered.
        unregisterBroadcastReceiver();
        super.onDestroy();
    }

    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // A live receiver is never registered a second time.
        if (mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter mainActivityActionFilter = new IntentFilter();
            mainActivityActionFilter.addAction(ACTION_MODIFY_RATING_SUCCESS);
            registerReceiver(mUpdateBroadcastReceiver.get(), mainActivityActionFilter);
        }
    }

    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {
            unregisterReceiver(mUpdateBroadcastReceiver.get());
            // Clearing and nulling marks the receiver as unregistered for the next pause.
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    //===================UI===================
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if(mLoadingDialog != null) {
            // Each request adds its own tag before the dialog shows, so overlapping requests share
            // one dialog.
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(final String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if(mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes, after a 100 ms delay, only once removing this tag leaves no other
            // request pending.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }


    class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);

            if (action.equals(ACTION_MODIFY_RATING_SUCCESS)) {
                // Reloads the comments, which in turn triggers a fresh deal-info fetch.
                getStarRatingComments(mRatingID);
            }
        }
    }
}
