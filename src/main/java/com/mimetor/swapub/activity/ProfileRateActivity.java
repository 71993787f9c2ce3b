/*
 * Shows star ratings with comments for the account given by KEY_ACCOUNT_ID in a paged
 * RecyclerView. The first page is requested with the current date-time as its anchor. Scrolling to
 * the last row calls loadMore, which requests the next page anchored at the last row's
 * last-updated date. Pull-to-refresh restarts from the current date-time as a refresh call. Every
 * response passes through mApiCallback, which appends parsed rows, re-renders the adapter, and
 * stops paging when a page comes back empty.
 */
package com.mimetor.swapub.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.RatingAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetStarRatingListAPI;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingStartCommentsInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RecyclerViewDivider;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.util.ArrayList;

public class ProfileRateActivity extends AppCompatActivity {
    private final String TAG = ProfileRateActivity.class.getSimpleName();
    /**
     * Intent extra key for the account id; a missing extra gives 0.
     */
    public static final String KEY_ACCOUNT_ID = "KEY_ACCOUNT_ID";

    private int mAccountID;
    private RecyclerView mRecyclerView;
    private RelativeLayout mDataEmptyRelativeLayout;
    private Toolbar mToolbar;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private RatingAdapter mRatingAdapter;
    /**
     * Accumulates rows across pages; only the onRefresh callback clears it.
     */
    private ArrayList<RatingStartCommentsInfo> mRatingInfoList = new ArrayList<>();
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;
    /**
     * Set false when a page returns no rows, which stops loadMore. Any later response with rows,
     * such as a refresh, sets it true again.
     */
    private boolean mHasMoreData = true;
    /**
     * Most recent request. loadMore checks its AsyncTask status to avoid sending overlapping page
     * requests.
     */
    private GetStarRatingListAPI mGetRatingList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_rating_list);

        try {
            mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        mAccountID = getIntent().getIntExtra(KEY_ACCOUNT_ID, 0);
        mLoadingDialog = new LoadingDialog(this);
        mRatingAdapter = new RatingAdapter(this, 5);

        mToolbar = findViewById(R.id.toolbar);
        mDataEmptyRelativeLayout = findViewById(R.id.relativeLayout_data_empty);
        mSwapubSwipeRefreshLayout = findViewById(R.id.swapubSwipeRefreshLayout_rating);
        mRecyclerView = findViewById(R.id.recyclerView_rating);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mRatingAdapter);
        RecyclerViewDivider recyclerViewDivider = new RecyclerViewDivider(getApplicationContext(), R.color.category_divider, R.dimen.recycler_view_divider_height, DividerItemDecoration.VERTICAL);
        recyclerViewDivider.setPadding(15, 0, 15, 0);
        mRecyclerView.addItemDecoration(recyclerViewDivider);
        mRecyclerView.addOnScrollListener(mRecyclerOnScrollListener);
        // The spinner is stopped immediately, and paging restarts from the current date-time as a
        // refresh call.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                getRatingList(true, Utilities.getNowDateTime());
            }
        });

        toolbarConfigure();
        // On a new instance the list has just been created empty, so the first page is requested
        // here.
        if (mRatingInfoList.isEmpty()) {
            getRatingList(false, Utilities.getNowDateTime());
        } else {
            mRatingAdapter.updateRatingInfoList(mRatingInfoList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation,
                R.anim.back_slide_out_to_right);
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "EvaluateView_Nav_Title");
        ImageButton imageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * Swipe refresh is enabled only while the first row is fully visible, so pulling down mid-list
     * scrolls instead of refreshing. Reaching the last index, for example position 19 of 20 rows,
     * calls loadMore on every scroll event there, so loadMore must guard against duplicates.
     */
    private RecyclerView.OnScrollListener mRecyclerOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                mSwapubSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwapubSwipeRefreshLayout.setEnabled(false);
            }
            if (layoutManager.findLastVisibleItemPosition() == mRatingInfoList.size() - 1) {
                loadMore();
            }
        }
    };

    private void loadMore() {
        // An empty list gives no anchor date, and mHasMoreData false means the server already
        // returned an empty page.
        if (mRatingInfoList != null && !mRatingInfoList.isEmpty() && mHasMoreData) {
            // 在 AsyncTask 執行狀態為 Status.RUNNING 時, 就不做動作
            if (mGetRatingList.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }

            // The last row's last-updated date is the cursor for the next page.
            getRatingList(false, mRatingInfoList.get(mRatingInfoList.size() - 1).getLastUpdatedDate());
        }
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String returnString) throws Exception {
            // Clears before sharing onRespond, so a refresh replaces the rows instead of appending
            // to them.
            mRatingInfoList.clear();
            onRespond(apiName, returnString);
        }

        @Override
        public void onRespond(String apiName, String returnString) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + returnString);
            try {
                ArrayList<RatingStartCommentsInfo> arrayList = GetStarRatingListAPI.parserData(returnString);
                // An empty page marks the end of the data for loadMore.
                mHasMoreData = arrayList.size() != 0;
                mRatingInfoList.addAll(arrayList);
                mRatingAdapter.updateRatingInfoList(mRatingInfoList);

                refreshEmptyView();
                hideLoadingDialog(apiName);
            } catch (Exception e) {
                e.printStackTrace();
                mRatingAdapter.updateRatingInfoList(mRatingInfoList);
                refreshEmptyView();
                hideLoadingDialog(apiName);
            }
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Builds a new request each time and replaces mGetRatingList. lastUpdatedDate is the paging
     * cursor: the current date-time for a first page or refresh, or the last row's date for
     * loadMore.
     */
    private void getRatingList(boolean isRefreshCall, String lastUpdatedDate) {
        showLoadingDialog(GetStarRatingListAPI.class.getSimpleName());
        mGetRatingList = new GetStarRatingListAPI(getApplicationContext(), mApiCallback, mAccountID, lastUpdatedDate);
        mGetRatingList.setIsRefreshCall(isRefreshCall);
        mGetRatingList.startExecute();
    }

    public int getAccountID() {
        return mAccountID;
    }

    /**
     * The placeholder is shown only when no rows have been accumulated.
     */
    private void refreshEmptyView() {
        if (mRatingInfoList.isEmpty()) {
            mDataEmptyRelativeLayout.setVisibility(View.VISIBLE);
        } else {
            mDataEmptyRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the API name as a tag and shows the dialog. Each call is matched by hideLoadingDialog
     * in the callback.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after 100 ms only once no tags remain.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}
