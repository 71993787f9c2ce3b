/*
 * Shows a three-column grid of products that match one hashtag, loading them page by page from the
 * server. onCreate reads the URL-encoded tag and an optional preloaded product list from the
 * intent extras. If the preloaded list has items it is shown at once; otherwise a first search
 * starts at offset 0. doSearch starts a GetProductSearchResultByTag task, and its results arrive
 * in mSpecialRegionCallback, which appends them to mProductInfoList and rebinds the adapter.
 * Scrolling near the end requests the next page, and pull-to-refresh clears the list and starts
 * again from offset 0.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.HashTagSearchAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResultByTag;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class HashTagSearchActivity extends AppCompatActivity {

    public static final String TAG = "HashTagSearchActivity";

    /**
     * Extra key for the tag. Its value is URL-encoded and is decoded in onCreate.
     */
    public static final String KEYWORD = "KEYWORD";
    /**
     * Extra key for a parcelable ArrayList of ProductInfo. When this list has items it is shown
     * without any request.
     */
    public static final String PRELOAD_SEARCHED_STUFF = "PRELOAD_SEARCHED_STUFF";

    /**
     * Number of grid columns. The span lookup gives view type 501 one column and every other row
     * the full width.
     */
    private int SEARCH_ROW_SPAN_COUNT = 3;

    private Activity mActivity = this;

    private Toolbar toolbar;

    private String mTag = "";

    private ArrayList<ProductInfo> mProductInfoList = new ArrayList<>();

    /**
     * Set when a page comes back empty, and cleared by the next non-empty page. While it is set,
     * scrolling does not request more pages.
     */
    private boolean mIsEndOfList = false;

    private RecyclerView mRecyclerView;

    private HashTagSearchAdapter mAdapter;

    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;

    /**
     * The task that is running or ran last. doSearch reads its status to decide whether a refresh
     * must cancel it or a page request must be skipped.
     */
    private GetProductSearchResultByTag mCallGetProductSearchResultByTag;

    private GATracker mTracker;

    private LoadingDialog mLoadingDialog;
    private Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = this;

        mTracker = ((UdcApplication)getApplicationContext()).getDefaultTracker();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String encodedTag = bundle.getString(KEYWORD, "");
            try {
                // For example, "summer%20sale" decodes to "summer sale". If decoding throws, mTag
                // keeps its default and toolbarConfigure shows a blank title.
                mTag = URLDecoder.decode(encodedTag, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }

            // This is null when the extra is absent. The null case is handled by the check in
            // onCreate and by doSearch, which creates an empty list.
            mProductInfoList = bundle.getParcelableArrayList(PRELOAD_SEARCHED_STUFF);

        }

        mLoadingDialog = new LoadingDialog(mActivity);

        setContentView(R.layout.activity_special_region_layout);

        toolbar = findViewById(R.id.toolbar);

        mSwapubSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        mRecyclerView = findViewById(R.id.product_recycler_view);

        final GridLayoutManager manager = new WrapContentGridLayoutManager(mActivity.getApplicationContext(), SEARCH_ROW_SPAN_COUNT);
        // The lookup reads mAdapter at layout time. Before an adapter is attached, every position
        // takes the full row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 501 occupies a single span, everything else the full row
                if (mAdapter != null && mAdapter.getItemViewType(position) == 501) {
                    return 1;
                } else {
                    return SEARCH_ROW_SPAN_COUNT;
                }
            }
        });

        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once. The refresh path of doSearch shows the
                // loading dialog instead.
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                doSearch(mTag, true);
            }
        });

        toolbarConfigure();

        // With a preloaded list, nothing is requested until the user scrolls near the end or pulls
        // to refresh.
        if (mProductInfoList != null && !mProductInfoList.isEmpty()) {
            setUpdateRecyclerView();
        } else {
            doSearch(mTag, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * A refresh cancels any running task, shows the loading dialog and fetches from offset 0. A
     * page request is dropped while a task is running; otherwise it uses the current list size as
     * the offset, so 30 loaded items give offset 30. Any exception is printed and swallowed.
     */
    private void doSearch(String tag, boolean isRefresh) {
        int offset = 0;
        try {
            if (isRefresh) {
                if (mCallGetProductSearchResultByTag != null && mCallGetProductSearchResultByTag.getStatus() == AsyncTask.Status.RUNNING) {
                    mCallGetProductSearchResultByTag.cancel(true);
                }

                showLoadingDialog(GetProductSearchResultByTag.class.getSimpleName());

            } else {
                // onScrolled fires for many events in a row. This early return keeps the same page
                // from being requested twice.
                if (mCallGetProductSearchResultByTag != null && mCallGetProductSearchResultByTag.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                } else if (mProductInfoList == null) {
                    mProductInfoList = new ArrayList<>();
                }

                offset = mProductInfoList.isEmpty() ? 0 : mProductInfoList.size();
            }

            mCallGetProductSearchResultByTag = new GetProductSearchResultByTag(mActivity.getApplicationContext(), mSpecialRegionCallback, tag, offset);
            mCallGetProductSearchResultByTag.setIsRefreshCall(isRefresh);
            mCallGetProductSearchResultByTag.startExecute();

            // Only page loads put the adapter into its loading state; refreshes rely on the
            // dialog. setUpdateRecyclerView clears the loading state when results arrive.
            if (!isRefresh && mAdapter != null) {
                mAdapter.setLoading(true);
                mAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first call attaches the adapter. Later calls hand the adapter the same list again, clear
     * its loading state and redraw everything.
     */
    private void setUpdateRecyclerView() {
        if (mAdapter != null && mRecyclerView.getAdapter() != null) {
            mAdapter.setProductInfoList(mProductInfoList);
            mAdapter.setLoading(false);
            mAdapter.notifyDataSetChanged();
        } else {
            if (mAdapter == null) {
                mAdapter = new HashTagSearchAdapter(this, mProductInfoList);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void toolbarConfigure() {
        if (TextUtils.isEmpty(mTag)) {
            ToolbarController.setHeaderTitle(toolbar, " ");
        } else {
            ToolbarController.setHeaderTitle(toolbar, "#" + mTag);
        }
        ToolbarController.hideRightButton(toolbar);
        ImageButton ibLeft = ToolbarController.setLeftButtonResource(toolbar, R.drawable.combo_navigation_close);
        if (ibLeft != null) {
            ibLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    public void showLoadingDialog(final String processTag) {
        // The dialog tracks a set of process tags, so overlapping requests keep it open until all
        // of them have finished.
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(final String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes 200 ms after the last tag is removed.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(200L);
            }
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (!mProductInfoList.isEmpty()) {
                // load the next page when nearing the end of the list
                if (manager.findLastCompletelyVisibleItemPosition() > mProductInfoList.size() - 5 && !mIsEndOfList) {
                    HashTagSearchActivity.this.doSearch(mTag, false);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    private ApiCallback mSpecialRegionCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // A refresh empties the list in place before onRespond appends the new first page, so
            // the adapter keeps the same list object.
            mProductInfoList.clear();
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            ArrayList<ProductInfo> productInfoList = gson.fromJson(response, new TypeToken<ArrayList<ProductInfo>>(){}.getType());
            mProductInfoList.addAll(productInfoList);

            // Any empty page marks the end of the list, even the first page after a refresh.
            if (productInfoList.size() == 0) {
                mIsEndOfList = true;
            } else {
                mIsEndOfList = false;
            }

            HashTagSearchActivity.this.setUpdateRecyclerView();
            HashTagSearchActivity.this.hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors only release the dialog tag. The list and mIsEndOfList stay as they were, so
            // a later scroll can retry the same offset.
            HashTagSearchActivity.this.hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            HashTagSearchActivity.this.hideLoadingDialog(apiName);
        }
    };
}
