/*
 * Shows the user's bonus points: it reads the point count from the launching intent, greets the
 * account holder by name and lists records in a RecyclerView backed by BonusDetailAdapter. It
 * extends AppCompatActivity directly rather than BaseActivity, so it keeps its own tracker and
 * loading dialog and repeats the tag-based show and hide logic. Both the toolbar's left button and
 * the system back go through onBackPressed, which adds a slide-out exit animation.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.BonusDetailAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public class BonusDetailActivity extends AppCompatActivity {

    public static final String TAG = "BonusDetailActivity";
    private ImageView mBonusRecordImageView;
    private AutoFitTextView mHelloTextView;
    private ImageView mUserBonusBadge;
    private AutoFitTextView mUserBonusNumber;
    private RecyclerView mRecyclerView;
    private SwapubSwipeRefreshLayout mSwipeRefreshLayout;
    private BonusDetailAdapter mAdapter;
    private Toolbar toolbar;
    /**
     * Alias for this activity, used as the context for the dialog, the adapter and the account
     * lookup.
     */
    private Activity mActivity = this;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;
    private long mBonusPoint =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DKLog.d(TAG, Trace.getCurrentMethod());

        mLoadingDialog = new LoadingDialog(mActivity);

        mTracker = ((UdcApplication) this.getApplicationContext()).getDefaultTracker();

        setContentView(R.layout.activity_bonus_layout);

        // A missing BonusPoint extra yields 0, so the screen shows "0" instead of failing.
        mBonusPoint = getIntent().getLongExtra("BonusPoint", 0);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar field must be assigned before toolbarConfigure reads it.
        toolbarConfigure();

        mBonusRecordImageView = (ImageView) findViewById(R.id.bonus_record);
        mHelloTextView = (AutoFitTextView) findViewById(R.id.hello_textView);
        mUserBonusBadge = (ImageView) findViewById(R.id.user_bonus_badge);
        mUserBonusNumber = (AutoFitTextView) findViewById(R.id.user_bonus_number);

        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        // With no account info, the greeting reads "Hi " followed by nothing.
        String mUsername = (mAccountInfo != null) ? mAccountInfo.getName() : "";
        mHelloTextView.setText("Hi " + mUsername);
        // The count is shown as a plain decimal, for example 1500 becomes "1500", with no
        // grouping.
        mUserBonusNumber.setText(String.valueOf(mBonusPoint));
        // The badge stays hidden on this screen.
        mUserBonusBadge.setVisibility(View.GONE);

        mSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swapubSwipeRefreshLayout_bonus);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_bonus);
        // The layout manager is built with the application context, not the activity.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        if(mAdapter == null){
            mAdapter = new BonusDetailAdapter(mActivity);

        }
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh only clears the spinner; no data is reloaded, so the list stays as first
                // shown.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        mBonusRecordImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the record icon does nothing.
            }
        });
    }

    private void toolbarConfigure(){

        // The header title is passed as a literal string key, as it stands.
        ToolbarController.setHeaderTitleStringKey(toolbar, "紅利點數");

        ImageButton mLeftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.combo_navigation_back);
        ToolbarController.hideRightButton(toolbar);

        // The left button may come back null, so the listener is set only when it exists.
        if(mLeftButton != null){
            mLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the transition applies to this finishing activity: null_animation
        // for the screen coming back and back_slide_out_to_right for this one leaving.
        this.overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    public void showLoadingDialog(String tag){

        // The tag is logged before the null check, so the log line appears even when there is no
        // dialog.
        DKLog.d(TAG, Trace.getCurrentMethod()+ tag);

        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(String tag){

        // Hiding logs at warning level, while showing logs at debug level.
        DKLog.w(TAG, Trace.getCurrentMethod()+tag);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            // The dialog closes after 200 ms only when isProcessQueueEmpty reports true once this
            // tag is removed.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);

            }

        }
    }
}
