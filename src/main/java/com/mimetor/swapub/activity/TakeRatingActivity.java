/*
 * A screen where the user gives a star rating and a written comment for one offer and sends them
 * to the server. onCreate binds the views, then initView fills the offer view, the rating bar and
 * the comment from the Intent extras "COfferStatus", "Comment" and "RatingStatus". The rating bar
 * listener keeps mRatingStatus current. The toolbar OK button and the send button both lead to
 * putRating, which validates the input and starts PutStarRating with mApiCallback. On success the
 * callback broadcasts ACTION_MODIFY_RATING_SUCCESS and shows a thank-you dialog whose confirm
 * button closes the screen.
 */
package com.mimetor.swapub.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutRating;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutStarRating;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;

public class TakeRatingActivity extends AppCompatActivity {
    private final String TAG = TakeRatingActivity.class.getSimpleName();

    private final int RATING_GOOD = 1;
    private final int RATING_BAD = 2;

    // Toolbar
    private Toolbar mToolbar;
    /**
     * Offer being rated, taken from the "COfferStatus" extra; while it is null, putRating
     * validates the input but sends nothing.
     */
    private COfferStatus mCOfferStatus;
    private OfferDetailView mOfferDetailView;
    private AvatarView mAvatarView;
    private RemoteEditText mCommentEditText;
    private BaseRatingBar baseRatingBar;
    private ImageView sendBtn;

    // 0:未評、1:推薦,2:不推薦
    private int mRatingStatus = 3;
    /**
     * Comment passed in by the caller; when it is non-null the edit text is filled with it and
     * locked.
     */
    private String comment;
    /**
     * Loading dialog that counts outstanding requests by process tag, so it stays open until every
     * started request has reported back.
     */
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_take_rating);
        mLoadingDialog = new LoadingDialog(this);
        mTracker = ((UdcApplication)getApplicationContext()).getDefaultTracker();
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mOfferDetailView = (OfferDetailView) findViewById(R.id.offer_detail_view);
        mAvatarView = (AvatarView) findViewById(R.id.avatarView);
        baseRatingBar = (BaseRatingBar) findViewById(R.id.baseRatingBar);
        mCommentEditText = (RemoteEditText) findViewById(R.id.editText_comment);
        sendBtn = findViewById(R.id.send_btn);
        sendBtn.setOnClickListener(mOnClickListener);

        baseRatingBar.setEmptyDrawable(getDrawable(R.drawable.ic_baseline_star_empty_48));
        baseRatingBar.setFilledDrawable(getDrawable(R.drawable.ic_baseline_star_48));
        mToolbar.setOnTouchListener(mOnTouchListener);
        toolbarConfigure();
        initView();
        // The float rating is truncated to an int, so 3.5 would become 3; a value of 0 is treated
        // by putRating as "no rating chosen".
        baseRatingBar.setOnRatingChangeListener((ratingBar, rating, fromUser) -> {
            mRatingStatus = (int)rating;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // All three extras are optional: a missing "RatingStatus" gives 0, which makes putRating
        // ask for a rating, and a missing offer leaves the offer view empty.
        mCOfferStatus = (COfferStatus) getIntent().getParcelableExtra("COfferStatus");
        comment = getIntent().getStringExtra("Comment");
        mRatingStatus = getIntent().getIntExtra("RatingStatus", 0);
        baseRatingBar.setRating(mRatingStatus);
        // A comment that already exists cannot be edited here, but the star rating can still be
        // changed and sent again with it.
        if (comment != null) {
            mCommentEditText.setText(comment);
            mCommentEditText.setEnabled(false);
        }
        if (mCOfferStatus != null) {
            mOfferDetailView.initialization(this, mCOfferStatus, "");
        }
        mAvatarView.setForSwapubUse(true);
        mAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(TakeRatingActivity.this));

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen slides out to the bottom, matching its use as a bottom-up modal closed by the
        // X button.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "SwapEvaluateView_Tip");
        // The X button hides the keyboard before leaving, so it does not stay open over the
        // previous screen.
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utilities.hideSoftKeyboard(getApplicationContext(), view);
                    onBackPressed();
                }
            });
        }

        ImageButton rightRefreshButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.combo_navigation_ok);
        if(rightRefreshButton != null) {
            rightRefreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utilities.hideSoftKeyboard(getApplicationContext(), view);
                    // In expo mode the toolbar OK button only hides the keyboard; the send button
                    // has no such check.
                    if (DevelopeConsts.isExpoMode) return;
                    putRating();
                }
            });
        }
    }

    /**
     * Checks run in order: a rating of 0 shows the "select a rating" dialog, then an empty comment
     * shows the "leave a comment" dialog. Whitespace-only text counts as non-empty. Example:
     * rating 4 with comment "ok" sends the offer's rating ID, "ok" and 4.
     */
    private void putRating() {
        if(mRatingStatus == 0) {
            showDialog("SwapEvaluateView_Please_Select_Evaluate", null);
        } else if(mCommentEditText.getText().toString().isEmpty()) {
            showDialog("SwapEvaluateView_Please_Leave_Comment", null);
        } else {
            comment = mCommentEditText.getText().toString();
            if(mCOfferStatus != null) {
                // The loading dialog is keyed by "PutStarRating"; every callback branch calls
                // hideLoadingDialog with its processTag, so the dialog is released on success and
                // on error alike.
                showLoadingDialog(PutStarRating.class.getSimpleName());
                new PutStarRating(TakeRatingActivity.this,
                        mApiCallback,
                        mCOfferStatus.getRatingID(),
                        comment,
                        mRatingStatus).startExecute();
            }
        }

    }

    /**
     * When onClickListener is null no confirm button listener is set; both callers in putRating
     * pass null.
     */
    private void showDialog(String dialogBody, View.OnClickListener onClickListener){
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(this);
        swapubAlertDialog.init(
                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"),
                RemoteGetString.getRemoteString(getApplicationContext(), dialogBody));
        if(onClickListener != null) {
            swapubAlertDialog.setConfirmButtonOnClickListener(
                    RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                    onClickListener);
        }
        swapubAlertDialog.show();
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        // Guard so a call made before onCreate creates the dialog does nothing.
        if (mLoadingDialog == null) return;
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) return;
        mLoadingDialog.removeProcessTag(processTag);

        // The dialog closes 100 ms after the last tag is removed, so a request that starts right
        // away can keep it open.
        if (mLoadingDialog.isProcessQueueEmpty()) {
            mLoadingDialog.closePostDelayed(100);
        }
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the toolbar hides the keyboard; returning false lets the toolbar buttons
            // still receive the touch.
            Utilities.hideSoftKeyboard(getApplicationContext(), v);
            return false;
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.send_btn:
                    putRating();
                    break;
            }
        }
    };

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String processTag, String s) throws Exception {
            // A refresh response is handled exactly like a normal response.
            onRespond(processTag, s);
        }

        @Override
        public void onRespond(String processTag, String s) throws Exception {
            // The loading dialog is released before the response is parsed, so it closes even when
            // parsing throws.
            hideLoadingDialog(processTag);
            try {
                // PutRating.IsSuccess judges the PutStarRating response; when it is false the user
                // sees no message and stays on the screen.
                if(PutRating.IsSuccess(s)) {

                    Intent intent = new Intent("ACTION_MODIFY_RATING_SUCCESS");
                    // Broadcast so that other screens listening for ACTION_MODIFY_RATING_SUCCESS
                    // can reload the rating.
                    sendBroadcast(intent);

                    SwapubAlertDialog dialog = new SwapubAlertDialog(TakeRatingActivity.this);
                    dialog.init(
                            RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"),
                            RemoteGetString.getRemoteString(getApplicationContext(), "SwapEvaluateView_Thanks_For_Rating"));
                    dialog.setConfirmButtonOnClickListener(
                            RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Dismissing before onBackPressed keeps the dialog from
                                    // outliving the finished activity; onBackPressed also plays
                                    // the slide-down exit.
                                    dialog.dismiss();
                                    // TakeRatingActivity 編輯完即關閉離開
                                    onBackPressed();
                                }
                            });
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String processTag, int i) throws Exception {
            // Errors only close the loading dialog; no message is shown and the user can press
            // send again.
            hideLoadingDialog(processTag);
        }

        @Override
        public void onError(String processTag, Exception e) throws Exception {
            hideLoadingDialog(processTag);
        }
    };
}
