/*
 * Shows a two-column grid of wishes that match one hashtag, loading them page by page from the
 * server. onCreate takes the tag as-is and an optional JSON string of preloaded wishes from the
 * intent extras. If that list is empty, the first search runs through the refresh path, which
 * shows the loading dialog. doSearch starts a GetWishSearchResultByTag task, and
 * mSpecialRegionCallback parses each JSON object into a Wish2Info and appends it to wish2Infos.
 * setUpdateRecyclerView then chooses the layout manager from the list size and rebinds the
 * adapter. Scrolling near the end requests the next page, and pull-to-refresh starts again from
 * offset 0.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.HashTagSearchWishAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishSearchResultByTag;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HashTagSearchWishActivity extends AppCompatActivity {

    public static final String TAG = "HashTagSearchActivity";

    public static final String KEYWORD = "KEYWORD";
    /**
     * Extra key whose value is JSON text for a list of Wish2Info, not a parcelable list.
     */
    public static String WISH_SEARCHED_STUFF = "WISH_SEARCHED_STUFF";

    private int SEARCH_ROW_SPAN_COUNT = 2;

    private Activity mActivity = this;

    private Toolbar toolbar;

    private String mTag = "";

    /**
     * One list object is handed to the adapter. The callback clears it and appends to it in place,
     * and replaces it only when the preloaded JSON parses to a non-null list.
     */
    private ArrayList<Wish2Info> wish2Infos = new ArrayList<>();

    private boolean mIsEndOfList = false;

    private RecyclerView mRecyclerView;

    private HashTagSearchWishAdapter mAdapter;

    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;

    private GetWishSearchResultByTag mCallGetWishSearchResultByTag;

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
            // The tag is used exactly as given, with no URL decoding.
            mTag = bundle.getString(KEYWORD, "");
            String wishSearchedStuff = bundle.getString(WISH_SEARCHED_STUFF);
            try {
                // Gson returns null for a null string, so a missing extra leaves the default empty
                // list. Malformed JSON is caught and printed.
                ArrayList<Wish2Info> searchedWishes = gson.fromJson(wishSearchedStuff, new TypeToken<ArrayList<Wish2Info>>(){}.getType());
                if (searchedWishes != null) {
                    wish2Infos = searchedWishes;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mLoadingDialog = new LoadingDialog(mActivity);

        setContentView(R.layout.activity_special_region_layout);

        toolbar = findViewById(R.id.toolbar);

        mSwapubSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);

        mRecyclerView = findViewById(R.id.product_recycler_view);

        // No layout manager is set here. setUpdateRecyclerView picks one once data, or an empty
        // result, arrives.
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);

            doSearch(mTag, true);
        });

        toolbarConfigure();

        // An empty or missing preloaded list starts the first search on the refresh path. That
        // path shows the dialog, uses offset 0 and cancels any running task.
        if (wish2Infos != null && !wish2Infos.isEmpty()) {
            setUpdateRecyclerView();
        } else {
            doSearch(mTag, true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The screen name is reported to the tracker on every resume, not only on first creation.
        mTracker.setScreenName("ProductHashTagView", false);
    }

    /**
     * A refresh cancels a running task and shows the dialog. A page request is dropped while a
     * task runs; otherwise it uses the list size as the offset, so 20 wishes give offset 20.
     * Unlike the refresh path, page loads show no dialog.
     */
    private void doSearch(String tag, boolean isRefresh) {
        int offset = 0;
        if (isRefresh) {
            if (mCallGetWishSearchResultByTag != null && mCallGetWishSearchResultByTag.getStatus() == AsyncTask.Status.RUNNING) {
                mCallGetWishSearchResultByTag.cancel(true);
            }

            showLoadingDialog(GetWishSearchResultByTag.class.getSimpleName());

        } else {
            if (mCallGetWishSearchResultByTag != null && mCallGetWishSearchResultByTag.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            } else if (wish2Infos == null) {
                wish2Infos = new ArrayList<>();
            }

            offset = wish2Infos.isEmpty() ? 0 : wish2Infos.size();
        }

        mCallGetWishSearchResultByTag = new GetWishSearchResultByTag(mActivity.getApplicationContext(), mSpecialRegionCallback, tag, offset);
        mCallGetWishSearchResultByTag.setIsRefreshCall(isRefresh);
        mCallGetWishSearchResultByTag.startExecute();

        if (!isRefresh && mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The layout manager is replaced only when the column count changes, so going from empty to
     * non-empty switches from one column to two.
     */
    private void setUpdateRecyclerView() {
        // a single column for the empty result, a grid otherwise
        RecyclerView.LayoutManager currentManager = mRecyclerView.getLayoutManager();
        // An existing one-span GridLayoutManager is kept, so repeated empty results do not rebuild
        // the layout.
        if (wish2Infos.size() == 0) {
            if (!(currentManager instanceof GridLayoutManager) || ((GridLayoutManager) currentManager).getSpanCount() != 1) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity.getApplicationContext(), 1);
                mRecyclerView.setLayoutManager(gridLayoutManager);
            }
        } else if (!(currentManager instanceof WrapContentGridLayoutManager)) {
            WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(mActivity.getApplicationContext(), SEARCH_ROW_SPAN_COUNT);
            mRecyclerView.setLayoutManager(layoutManager);
        }


        // The adapter is created and attached only once. Every call still redraws everything,
        // because the callback changed the shared list in place.
        if (mAdapter == null || mRecyclerView.getAdapter() == null) {
            if (mAdapter == null) {
                mAdapter = new HashTagSearchWishAdapter(this, wish2Infos);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void toolbarConfigure() {
        if (TextUtils.isEmpty(mTag)) {
            ToolbarController.setHeaderTitle(toolbar, " ");
        } else {
            ToolbarController.setHeaderTitle(toolbar, "#" + mTag);
        }
        ToolbarController.hideRightButton(toolbar);
        final ImageButton ibLeft = ToolbarController.setLeftButtonResource(toolbar, R.drawable.combo_navigation_close);
        if (ibLeft != null) {
            ibLeft.setOnClickListener(view -> onBackPressed());
        }
    }

    public void showLoadingDialog(final String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(final String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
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
            try {
                // With nothing loaded there is no page to extend. Any failure in the cast or
                // position lookup below is printed and ignored.
                if (wish2Infos.size() == 0) {
                    return;
                }
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (!wish2Infos.isEmpty()) {
                    // load the next page when nearing the end of the list
                    if (manager.findLastCompletelyVisibleItemPosition() > wish2Infos.size() - 5 && !mIsEndOfList) {
                        HashTagSearchWishActivity.this.doSearch(mTag, false);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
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
            // A refresh empties the shared list before the new first page is appended, so the
            // adapter's list is never swapped out.
            wish2Infos.clear();
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            JSONArray jsonArray;
            try {

                // If any element fails to parse, the loop stops. Items already added stay in the
                // list and mIsEndOfList keeps its previous value.
                jsonArray = new JSONArray(response);
                int dataSize = jsonArray.length();
                for (int i = 0; i < dataSize; i++) {

                    JSONObject j = jsonArray.getJSONObject(i);
                    Wish2Info wi = new Wish2Info(j);
                    wish2Infos.add(wi);
                }

                // An empty page stops further scroll-triggered requests until a later response has
                // items.
                if (dataSize == 0) {
                    mIsEndOfList = true;
                } else {
                    mIsEndOfList = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs even after a parse failure, so the view shows whatever was added and the dialog
            // tag is still released.
            HashTagSearchWishActivity.this.setUpdateRecyclerView();
            HashTagSearchWishActivity.this.hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors only release the dialog tag. The list and mIsEndOfList are unchanged, so the
            // same offset is requested again on the next qualifying scroll.
            HashTagSearchWishActivity.this.hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            HashTagSearchWishActivity.this.hideLoadingDialog(apiName);
        }
    };

}
