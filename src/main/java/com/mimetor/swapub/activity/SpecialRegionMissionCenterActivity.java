/*
 * Shows product sets for a keyword from the launching intent under a banner, on the same layout,
 * backed by GetDesignatedAreaByProducts. onCreate binds whatever preloaded list was passed and
 * starts no request, so new data arrives only through pull-to-refresh. The response is a JSON
 * object whose "ProductInfos" array is parsed into sets, appended to mProductInfoSets and pushed
 * to the adapter through setUpdateRecyclerView. Scrolling does not fetch pages. Each onResume
 * reports the screen and a keyword event to the tracker.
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
import com.mimetor.swapub.adapter.SpecialRegionMissionCenterAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDesignatedAreaByProducts;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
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
import org.json.JSONObject;

public class SpecialRegionMissionCenterActivity extends AppCompatActivity {
    public static final String TAG = "SpecialRegionActivity";

    /**
     * Extras key for a preloaded ArrayList of ProductInfoSet that onCreate shows directly.
     */
    public static final String PRELOAD_SPECIAL_REGION_STUFF = "PRELOAD_SPECIAL_REGION_STUFF";

    private int SEARCH_ROW_SPAN_COUNT = 3;
    /**
     * Threshold used by the scroll listener; scrolling past it starts no request here.
     */
    private static final int PRELOAD_LENGTH = 3;

    private Activity mActivity = this;

    private LoadingDialog mLoadingDialog;

    private GATracker mTracker ;
    private Toolbar toolbar;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private GetDesignatedAreaByProducts getDesignatedAreaByProducts;

    private SpecialRegionMissionCenterAdapter mAdapter;

    /**
     * Filled from the "RedirectUrl" extra and sent to GetDesignatedAreaByProducts on refresh.
     */
    private String mKeyword = "";

    private String mBannerUrl = "";
    private String mTitle = "";

    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    /**
     * Set when the "ProductInfos" array comes back empty.
     */
    private boolean mIsEndOfList = false;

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
            // Null when the extras lack the preload key.
            mProductInfoSets = bundle.getParcelableArrayList(PRELOAD_SPECIAL_REGION_STUFF);
        }
        mLoadingDialog = new LoadingDialog(mActivity);
        setContentView(R.layout.activity_special_region_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.product_recycler_view);

        WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity.getApplicationContext()) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return Utilities.getScreenHeight(mActivity.getApplicationContext());
            }
        };
        mRecyclerView.setLayoutManager(wrapContentLinearLayoutManager);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The pool for view type 100 keeps up to 10 recycled views.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);

        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }

        mRecyclerView.addOnScrollListener(mOnScrollListener);

        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped at once because a refresh shows the loading dialog
                // instead.
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                doSearch(mKeyword, true);
            }
        });

        toolbarConfigure();
        // Binds the preloaded list right away and creates the adapter, which onRespond later
        // relies on; no request is made until the user pulls to refresh.
        setUpdateRecyclerView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to the tracker on each resume, not only on first creation.
        mTracker.setScreenName("SpecialRegionView", true);

        // The event carries the keyword and the current account's ID.
        mTracker.sendEvents("SpecialRegionView", mKeyword, String.valueOf(UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID()), true);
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

            // paging is not loaded on scroll here
            if(manager.findLastVisibleItemPosition() > (mProductInfoSets.size() - PRELOAD_LENGTH)){
                if ( ! mIsEndOfList) {
                }
            }
        }
    };

    /**
     * A refresh cancels any running request and shows the dialog. Other calls return early while a
     * request runs and make sure the list exists; no search-time cursor is sent.
     */
    private void doSearch( String keyword, boolean isRefresh) {
        if( isRefresh){
            if( getDesignatedAreaByProducts != null &&
                    getDesignatedAreaByProducts.getStatus() == AsyncTask.Status.RUNNING) {
                getDesignatedAreaByProducts.cancel(true);

            }
            showLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());

        } else {
            if( getDesignatedAreaByProducts != null &&
                    getDesignatedAreaByProducts.getStatus() == AsyncTask.Status.RUNNING)
                return;
            if( mProductInfoSets == null)
                mProductInfoSets = new ArrayList<>();
        }
        // The callback tags the dialog with this class's simple name, matching the tag put in
        // showLoadingDialog, so each response or error removes that exact tag.
        getDesignatedAreaByProducts = new GetDesignatedAreaByProducts(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) {

                // Clearing first lets a refresh reuse the append path in onRespond.
                mProductInfoSets.clear();
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws JSONException when "ProductInfos" is missing; the catch
                    // below still lets the list and dialog update.
                    JSONArray productSetArray = jsonObject.getJSONArray("ProductInfos");
                    // The array is turned back into a string because the shared parser takes JSON
                    // text.
                    ArrayList<ProductInfoSet> productInfoSets = GetProductWithLocationAndCategory_V2.parseProductSetList(productSetArray.toString());
                    if (!productInfoSets.isEmpty()) {

                        mProductInfoSets.addAll(productInfoSets);
                        // Assumes the adapter exists, which holds because onCreate calls
                        // setUpdateRecyclerView before any request can start.
                        mAdapter.setProductInfoSetList(mProductInfoSets);
                        mAdapter.notifyItemRangeInserted(
                                lastFairCountSize,
                                productInfoSets.size());
                    }

                    // An empty "ProductInfos" array marks the end of the list.
                    mIsEndOfList = productSetArray.length() == 0;


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also runs after a parse failure; it clears the loading flag and redraws the
                // whole list.
                setUpdateRecyclerView();
                hideLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());
            }

            @Override
            public void onError(String apiName, int statusCode) {
                // Errors only close the dialog; the adapter's loading flag is left as it is.
                hideLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());
            }

            @Override
            public void onError(String apiName, Exception exception) {
                hideLoadingDialog(GetDesignatedAreaByProducts.class.getSimpleName());
            }
        }, keyword);

        // Marks the call as a refresh; onRefresh above clears the list before appending.
        getDesignatedAreaByProducts.setIsRefreshCall(isRefresh);
        getDesignatedAreaByProducts.startExecute();

        // Only non-refresh calls show the adapter's loading row.
        if( ! isRefresh && mAdapter != null) {
            mAdapter.setLoading(true);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * The first call creates the adapter around mProductInfoSets and attaches it. Later calls pass
     * the list again, clear the loading state and redraw everything.
     */
    private void setUpdateRecyclerView() {
        if( mAdapter != null && mRecyclerView.getAdapter() != null) {
            mAdapter.setProductInfoSetList(mProductInfoSets);
            mAdapter.setLoading(false);
            mAdapter.notifyDataSetChanged();
        }else {
            if( mAdapter == null )
                mAdapter = new SpecialRegionMissionCenterAdapter(this, mProductInfoSets, mBannerUrl);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    private void toolbarConfigure() {
        // A single space stands in when no title was passed.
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
     * Adds the API-name tag before showing the dialog, so it stays open until that tag is removed.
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
            // Closes after 200 ms only once no process tag remains.
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(200);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen leaves by sliding out to the bottom.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }
}
