/*
 * Shows a user's bonus point total and a paged list of bonus records, or closes at once with a
 * toast when server config does not enable the feature. The total and the first page arrive in the
 * launching intent. Later pages are fetched with GetBonusRecord, keyed by the time of the last
 * record held, when scrolling nears the end. Pull-to-refresh refetches from the current time
 * behind a loading dialog. Every fetch reports to one shared callback that appends to the list,
 * updates the adapter, marks the end of data on an empty page and removes the loading tag.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.BonusRecordAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBonusRecord;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.util.ArrayList;

public class BonusRecordActivity extends AppCompatActivity {
    public static final String TAG = "BonusRecordActivity";

    private Activity mActivity = this;
    private BonusPointInfo mBonusPointInfo;
    /**
     * Backing list shared with the adapter. onCreate replaces this empty list with the intent's
     * list, and the API callback clears or appends to it in place.
     */
    private ArrayList<BonusInfo> mBonusInfoList = new ArrayList<>();
    private SwapubSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private BonusRecordAdapter mAdapter;
    private ImageView mBonusHelpImageView;
    private GATracker mTracker;
    /**
     * Set when a fetch returns no records, so loadMore stops paging; only a pull-to-refresh clears
     * it again.
     */
    private boolean mIsEndOfList = false;

    private Toolbar toolbar;

    private LinearLayout mHeaderLayout;
    private AutoFitTextView mHelloTextView;
    private ImageView mUserBonusBadge;
    private AutoFitTextView mUserBonusNumber;
    private LinearLayout mDividerLayout;
    private AutoFitTextView mDividerTextView;
    private ImageView mDividerArrow;
    private LinearLayout mItemLayout;
    private LoadingDialog mLoadingDialog;
    /**
     * Latest fetch, kept so loadMore can see whether it is still running and skip starting
     * another.
     */
    private GetBonusRecord callGetBonusRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        // The bonus feature is toggled by server config
        boolean isEnable = false;
        final String isLaunchedStr = UserProfile.getServerConfig("launch_bonus");
        try {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so a missing or
            // other config value leaves the feature off.
            isEnable = Boolean.parseBoolean(isLaunchedStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onResume reads it, so it is set before the screen may close below.
        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        if (!isEnable) {
            Toast.makeText(
                    getApplicationContext(),
                    RemoteGetString.getRemoteString(getApplicationContext(), "SwapCompleteView_No_Mobile"),
                    Toast.LENGTH_SHORT)
                    .show();
            finish();
            // Returning here skips all view setup, so mLoadingDialog stays null; the dialog
            // helpers check for that.
            return;
        }
        mLoadingDialog = new LoadingDialog(mActivity);

        setContentView(R.layout.activity_bonus_record_layout);
        // The header total is read from mBonusPointInfo, and the list extra becomes the first page
        // of records.
        mBonusPointInfo = getIntent().getParcelableExtra("BonusPointInfo");
        mBonusInfoList = getIntent().getParcelableArrayListExtra("BonusInfoList");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarConfigure();

        mSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swapubSwipeRefreshLayout_bonus);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_bonus);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        if (mAdapter == null) {
            // The adapter is given the same list object, so in-place changes made by the callback
            // are what it redraws on update.
            mAdapter = new BonusRecordAdapter(mActivity, mBonusInfoList);
        }
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(onScrollListener);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Clearing the end flag lets scrolling fetch older pages again after the refresh.
                mIsEndOfList = false;
                // The swipe spinner is stopped at once, because refreshBonusRecord shows the
                // loading dialog as the progress indicator instead.
                mSwipeRefreshLayout.setRefreshing(false);
                refreshBonusRecord();
            }
        });

        mHeaderLayout = (LinearLayout) findViewById(R.id.header_layout);
        mHelloTextView = (AutoFitTextView) findViewById(R.id.hello_textView);
        mUserBonusBadge = (ImageView) findViewById(R.id.user_bonus_badge);
        mUserBonusNumber = (AutoFitTextView) findViewById(R.id.user_bonus_number);
        mDividerLayout = (LinearLayout) findViewById(R.id.divider_layout);
        mDividerTextView = (AutoFitTextView) findViewById(R.id.divider_text);
        mDividerArrow = (ImageView) findViewById(R.id.divider_arrow);
        mBonusHelpImageView = (ImageView) findViewById(R.id.bonus_help_imageView);

        mBonusHelpImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if (accountInfo != null) {
                    int userId = accountInfo.getID();
                    if (userId > 0) {
                        // The help click is tracked only for an account with a positive ID; the
                        // terms page opens either way.
                        mTracker.sendEvents("BonusRecordView_Help_Click", String.valueOf(userId), true);
                    }
                }
                new TransferInAppWebViewPage(
                        mActivity,
                        "https://points.example/BonusPointEULA",
                        RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TermsOfServiceView_Nav_Title"),
                        1);
            }
        });

        mItemLayout = (LinearLayout) findViewById(R.id.item_layout);

        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        String userName = "";
        if (accountInfo != null) {
            userName = accountInfo.getName();
        }
        mHelloTextView.setText("Hi " + userName);
        // The total comes from the intent extra and is not updated when later pages load.
        mUserBonusNumber.setText(String.valueOf(mBonusPointInfo.getTotalPoint()));
        mUserBonusBadge.setImageResource(R.drawable.bonus_diamond);
        // The badge image is set but then hidden, so only the number shows.
        mUserBonusBadge.setVisibility(View.GONE);

        mDividerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The divider collapses or expands the record list: GONE becomes VISIBLE with the
                // arrow at 90 degrees, otherwise the list hides and the arrow turns to 270.
                if (mRecyclerView.getVisibility() == View.GONE) {
                    // On Lollipop and later the list slides from the top inside mItemLayout; older
                    // releases use the default transition on the refresh layout.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TransitionManager.beginDelayedTransition(mItemLayout, new Slide(Gravity.TOP));
                    } else {
                        TransitionManager.beginDelayedTransition(mSwipeRefreshLayout);
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mDividerArrow.setRotation( 90 );
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        TransitionManager.beginDelayedTransition(mItemLayout, new Slide(Gravity.TOP));
                    } else {
                        TransitionManager.beginDelayedTransition(mSwipeRefreshLayout);
                    }
                    mRecyclerView.setVisibility(View.GONE);
                    mDividerArrow.setRotation( 270 );
                }
            }
        });
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // With 25 records, reaching position 24, the last index, counts as the bottom and asks
            // for more.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == mBonusInfoList.size() - 1) {
                DKLog.d(TAG, "Bottom");
                loadMore();
            }

            // Prefetch before the bottom: with 25 records, any last fully visible position above
            // 15 triggers loadMore. Repeated calls are dropped there while a fetch is running or
            // the end is reached.
            if (layoutManager.findLastCompletelyVisibleItemPosition() > (mBonusInfoList.size() - 10)) {
                loadMore();
            }
        }
    };

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String stringData) throws Exception {
            // Emptying the list first makes the response replace it rather than extend it;
            // onRespond then appends the new page and updates the adapter.
            mBonusInfoList.clear();

            onRespond(apiName, stringData); // RecyclerView Adapter will update items.
        }

        @Override
        public void onRespond(String apiName, String stringData) throws Exception {
            if (mBonusInfoList == null) {
                mBonusInfoList = new ArrayList<>();
            }
            ArrayList<BonusInfo> tempBonusInfoList = GetBonusRecord.parseList(stringData);
            // A null or empty page means no older records remain: paging stops, and the adapter is
            // still updated so a refresh that returns nothing shows an empty list.
            if (tempBonusInfoList == null || tempBonusInfoList.isEmpty()) {
                mIsEndOfList = true;
                if (mAdapter != null) {
                    mAdapter.update(mBonusInfoList);
                }
                hideLoadingDialog(apiName);
                return;
            }
            // New records go after the old ones, so the last item stays the oldest and supplies
            // the next paging time.
            mBonusInfoList.addAll(tempBonusInfoList);
            if (mAdapter == null) {
                mAdapter = new BonusRecordAdapter(mActivity, mBonusInfoList);
            } else {
                mAdapter.update(mBonusInfoList);
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors only log and drop the loading tag; the list and the end flag stay as they
            // were, so further scrolling can retry.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }

    };

    @Override
    protected void onResume() {
        super.onResume();

        mTracker.setScreenName("BonusRecordView", true);
    }

    private void loadMore() {

        // No more pages once a fetch has come back empty.
        if (mIsEndOfList) {
            return;
        }
        // Only one fetch at a time: a task that still reports RUNNING blocks a new one.
        if (callGetBonusRecord != null) {
            if (callGetBonusRecord.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
        }

        // Paging needs a last record to take the time from, so an empty list fetches nothing here
        // and only a refresh can load data.
        if (!mBonusInfoList.isEmpty()) {
            // The time of the last record held is the cursor, so the request asks for records from
            // that point on.
            callGetBonusRecord = new GetBonusRecord(BonusRecordActivity.this, mApiCallback, mBonusInfoList.get(mBonusInfoList.size() - 1).getTime());
            callGetBonusRecord.startExecute();
        }
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(toolbar, "BonusRecordView_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.combo_navigation_back);
        ToolbarController.hideRightButton(toolbar);

        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void refreshBonusRecord() {
        showLoadingDialog(GetBonusRecord.class.getSimpleName());
        // Refresh starts from the current time instead of the last record, so it fetches the
        // newest page.
        callGetBonusRecord = new GetBonusRecord(mActivity, mApiCallback, Utilities.getNowDateTime());
        // Marked as a refresh so the response takes the callback's refresh path, which clears the
        // list before appending.
        callGetBonusRecord.setIsRefreshCall(true);
        callGetBonusRecord.startExecute();
    }

    @Override
    public void onBackPressed() {
        // The close event is tracked only for an account with a positive ID; the screen closes
        // either way.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (accountInfo != null) {
            int userId = accountInfo.getID();
            if (userId > 0) {
                mTracker.sendEvents("BonusRecordView_Close_Button", String.valueOf(userId), true);
            }
        }
        super.onBackPressed();
        // The back navigation leaves the incoming screen unanimated while this one slides out to
        // the right.
        overridePendingTransition(com.mimetor.swapub.R.anim.null_animation, com.mimetor.swapub.R.anim.back_slide_out_to_right);
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            // Tags are queued so the dialog stays up while any tagged process is still pending.
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes only after every queued tag has been removed, so the apiName
            // passed back must match the tag that showLoadingDialog queued.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }

}
