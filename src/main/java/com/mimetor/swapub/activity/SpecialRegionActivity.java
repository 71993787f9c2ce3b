/*
 * Shows a list of product sets found for a keyword from the launching intent, under a banner
 * image, and loads more sets as the user scrolls. onCreate reads the extras and sets up the
 * RecyclerView and pull-to-refresh. It then either binds a preloaded list or starts the first
 * search. doSearch starts a GetSearchResult task whose callback appends the parsed sets to
 * mProductInfoSets, and setUpdateRecyclerView creates or refreshes the adapter. Paging uses the
 * last product's update date as a cursor, and the loading dialog is tracked by API-name tags so it
 * closes only once no tag remains.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.SpecialRegionAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetSearchResult;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SpecialRegionActivity extends AppCompatActivity {
    public static final String TAG = "SpecialRegionActivity";

    /**
     * Extras key for a preloaded ArrayList of ProductInfoSet; when it yields a non-empty list,
     * onCreate shows it instead of searching first.
     */
    public static final String PRELOAD_SPECIAL_REGION_STUFF = "PRELOAD_SPECIAL_REGION_STUFF";

    private int SEARCH_ROW_SPAN_COUNT = 3;
    /**
     * How close to the end of mProductInfoSets the last visible position must get before the next
     * page is requested: with 20 sets, a position of 18 or 19 (above 20 - 3 = 17) triggers
     * doSearch.
     */
    private static final int PRELOAD_LENGTH = 3;

    private Activity mActivity = this;

    private LoadingDialog mLoadingDialog;

    private GATracker mTracker ;
    private Toolbar toolbar;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GetSearchResult mCallGetSearchResult;

    private SpecialRegionAdapter mAdapter;

    /**
     * Filled from the "RedirectUrl" extra and sent to GetSearchResult as the search keyword.
     */
    private String mKeyword = "";

    private String mBannerUrl = "";
    private String mTitle = "";

    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    /**
     * Set when a response array is empty; while true, scrolling no longer requests pages.
     */
    private boolean mIsEndOfList = false;

    /**
     * Size of mProductInfoSets just before the latest append, used as the start of the inserted
     * range.
     */
    private int lastFairCountSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = this;
        mTracker = ((UdcApplication)getApplicationContext()).getDefaultTracker();
        Bundle bundle = getIntent().getExtras();
        if( bundle != null ) {
            mKeyword = bundle.getString("RedirectUrl", "");
            mBannerUrl = bundle.getString("ImageUrl", "");
            mTitle     = bundle.getString("title", "");
            // getParcelableArrayList returns null when the key is absent, so the list can be null
            // here; the check before the first search covers that.
            mProductInfoSets = bundle.getParcelableArrayList(PRELOAD_SPECIAL_REGION_STUFF);
        }
        mLoadingDialog = new LoadingDialog(mActivity);
        setContentView(R.layout.activity_special_region_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.product_recycler_view);

        // Returning one screen height as extra layout space makes the layout manager lay out that
        // much content beyond the visible area.
        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity.getApplicationContext()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return Utilities.getScreenHeight(mActivity.getApplicationContext());
            }
        };
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);

        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        // Turning off change animations keeps full notifyDataSetChanged rebinds from cross-fading
        // every row.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because a refresh shows the loading dialog
                // instead.
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                doSearch(mKeyword, true);
            }
        });

        toolbarConfigure();
        // Null covers extras without the preload key, and empty covers no extras at all, since the
        // field then keeps its initial empty list.
        if( mProductInfoSets == null || mProductInfoSets.isEmpty())
            doSearch(mKeyword, false);
        else
            setUpdateRecyclerView();
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cancels a request still in flight when the screen is destroyed.
        if (mCallGetSearchResult != null)
            mCallGetSearchResult.cancel(true);
        super.onDestroy();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            // Fires on every scroll event past the threshold; doSearch ignores the call while a
            // request is running, so this does not stack requests.
            if(manager.findLastVisibleItemPosition() > (mProductInfoSets.size() - PRELOAD_LENGTH)){
                if ( ! mIsEndOfList)
                    doSearch(mKeyword, false);
            }
        }
    };

    /**
     * A refresh cancels any running request, shows the dialog and searches from the current time.
     * A paging call returns early if a request is running and otherwise continues from the last
     * loaded product.
     */
    private void doSearch( String keyword, boolean isRefresh) {
        String searchTime = Utilities.getNowDateTime();
        if( isRefresh){
            if( mCallGetSearchResult != null &&
                    mCallGetSearchResult.getStatus() == AsyncTask.Status.RUNNING) {
                mCallGetSearchResult.cancel(true);

            }
            showLoadingDialog(GetSearchResult.class.getSimpleName());

        } else {
            if( mCallGetSearchResult != null &&
                    mCallGetSearchResult.getStatus() == AsyncTask.Status.RUNNING)
                return;
            if( mProductInfoSets == null)
                mProductInfoSets = new ArrayList<>();

            if( ! mProductInfoSets.isEmpty() )
                searchTime = mProductInfoSets.get(mProductInfoSets.size() - 1).getLastProduct().getLastUpdateDate();
        }

        mCallGetSearchResult = new GetSearchResult(mActivity.getApplicationContext(), mSpecialRegionCallback,
                keyword, searchTime, UserProfile.getSelectedLocation(mActivity.getApplicationContext()));
        // Marks the call as a refresh; onRefresh below clears the list before the parsed results
        // are appended.
        mCallGetSearchResult.setIsRefreshCall(isRefresh);
        mCallGetSearchResult.startExecute();

        // Only paging calls show the adapter's loading row; a refresh relies on the dialog.
        if( ! isRefresh && mAdapter != null) {
            mAdapter.setLoading(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    private ApiCallback mSpecialRegionCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // Clearing first lets a refresh reuse the append path in onRespond, starting again
            // from an empty list.
            mProductInfoSets.clear();
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                // The raw array is parsed separately so its length can decide end-of-list
                // regardless of what the set parser returns.
                JSONArray productSetArray = new JSONArray(response);

                ArrayList<ProductInfoSet> list = GetProductWithLocationAndCategory_V2.parseProductSetList(response);

                if (!list.isEmpty()) {

                    // For example, with 10 sets loaded and 5 new ones, the inserted range starts
                    // at 10 with length 5.
                    lastFairCountSize = mProductInfoSets.size();
                    mProductInfoSets.addAll(list);
                    // the adapter is only created by setUpdateRecyclerView below on the first load
                    if (mAdapter != null) {
                        mAdapter.setProductInfoSetList(mProductInfoSets);
                        mAdapter.notifyItemRangeInserted(
                                lastFairCountSize,
                                list.size());
                    }
                }

                // Only an empty response array ends paging; any non-empty page keeps scrolling
                // loads enabled.
                mIsEndOfList = productSetArray.length() == 0;


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure, so the loading row is cleared and the adapter
            // exists after the first response.
            setUpdateRecyclerView();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors clear the loading row so it does not stay on screen.
            if (mAdapter != null) {
                mAdapter.setLoading(false);
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            if (mAdapter != null) {
                mAdapter.setLoading(false);
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingDialog(apiName);
        }
    };

    /**
     * The first call creates the adapter around mProductInfoSets and attaches it. Later calls pass
     * the list in again, clear the loading state and redraw everything.
     */
    private void setUpdateRecyclerView() {
        if( mAdapter != null && mRecyclerView.getAdapter() != null) {
            mAdapter.setProductInfoSetList(mProductInfoSets);
            mAdapter.setLoading(false);
            mAdapter.notifyDataSetChanged();
        }else {
            if( mAdapter == null )
                mAdapter = new SpecialRegionAdapter(this, mProductInfoSets, mBannerUrl);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void toolbarConfigure() {
        // A single space is used when no title was passed, so the header still receives a
        // non-empty string.
        if( TextUtils.isEmpty(mTitle))
            ToolbarController.setHeaderTitle(toolbar, " ");
        else
            ToolbarController.setHeaderTitle(toolbar, mTitle);
        ToolbarController.hideRightButton(toolbar);

        ImageButton closeIb = ToolbarController.setLeftButtonResource(toolbar, R.drawable.combo_navigation_close);
        if (closeIb != null) {
            closeIb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }


    /**
     * Tags the dialog with the API name so hideLoadingDialog can tell when every tagged call has
     * ended.
     */
    public void showLoadingDialog(String apiName) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(apiName);

            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(String apiName) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(apiName);
            // Closes after 200 ms only when no process tag remains.
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(200);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen leaves by sliding out to the bottom while the screen below does not animate.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}
