/*
 * Shows the signed-in user's deal records in a paged, filterable list with pull-to-refresh,
 * infinite scroll and an empty-state placeholder. Every load goes through loadingData, which
 * starts a deal-list API call. Its results come back through mApiCallback: onRefresh clears the
 * list and onRespond appends to it, and both hand off to updateData. Paging uses the last entry's
 * updated date as the cursor, guarded by the isLoadMore and isEndOfEntities flags. A broadcast
 * receiver is registered only while the activity is paused; it records deal or payment changes so
 * that onResume can reload once the user returns.
 */
package com.mimetor.swapub.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.DealRecordRecyclerViewAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedListsWithDealStatus_v2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostClearUnreadOfferNum;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity_v2;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the list contents, the filter type and the paging flags as instance state shared by the
 * lifecycle methods, the listeners and the API callback.
 */
public class DealRecordActivity extends AppCompatActivity {

    private final String TAG = DealRecordActivity.class.getSimpleName();

    private Context mContext;

    private ImageButton mDrawerToggleButton;

    private Toolbar mToolbar;

    private LinearLayout mEmptyLayout;
    private ImageView mEmptyImageView;
    private ImageView mArrowImageView;
    private AutoFitTextView mEmptyTextView;

    /**
     * Top offset, in pixels, that the item decoration gives every row except the first.
     */
    private int mItemDivider = 25;

    private RecyclerView mRecyclerView;

    /**
     * Null whenever no receiver is registered; registerBroadcastReceiver and
     * unregisterBroadcastReceiver both check for a null reference and for a cleared referent.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;

    /**
     * Backing list passed to the adapter in onCreate, so the list is cleared and appended in place
     * rather than replaced.
     */
    private ArrayList<OfferEntity_v2> mOfferEntityArrayList;

    private DealRecordRecyclerViewAdapter mRecordRecyclerViewAdapter;

    // offer type filter: 2 = default, 6 = UNI, 5 = cash flow
    private int mCurrentType = 2;

    private FloatingAddButton mAddButton;

    private RemoteTextView mChooseTitleTextView;
    private RemoteTextView mChooseItem1TextView;
    private RemoteTextView mChooseItem2TextView;
    private RemoteTextView mChooseItem3TextView;

    /**
     * Zero means the filter header has not been measured yet; the item decoration keeps retrying
     * until it reads a nonzero height.
     */
    private int mFirstItemTopPadding = 0;

    private LinearLayout mChooseTitleLinearLayout;
    LinearLayout mChooseItemsLinearLayout;
    private LinearLayout mChooseTitleBGLinearLayout;

    private LoadingDialog mLoadingDialog;

    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;

    private boolean isLoaded = false;
    /**
     * Set once a page comes back with fewer than 20 entries, which stops loadMore; onRefresh
     * resets it before a full reload.
     */
    private boolean isEndOfEntities = false;
    /**
     * True while a page request from loadMore is in flight; updateData and both onError overloads
     * clear it.
     */
    private boolean isLoadMore = false;

    // 4 = deal changed, 8 = payment flow changed
    int mUpdateAction = 0;

    private GATracker mTracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.fragment_deal_record);

        if (null == mOfferEntityArrayList) {
            mOfferEntityArrayList = new ArrayList<>();
        }

        mLoadingDialog = new LoadingDialog(this);

        // Registers this instance in the shared ActivityUtil map under the class's simple name.
        ActivityUtil.map.put(DealRecordActivity.class.getSimpleName(), this);

        UdcApplication udcApplication = (UdcApplication) getApplicationContext();
        mTracker = udcApplication.getDefaultTracker();

        // The adapter reads mOfferEntityArrayList directly, which is why later code only mutates
        // that list and calls notifyDataSetChanged.
        mRecordRecyclerViewAdapter = new DealRecordRecyclerViewAdapter(this, mOfferEntityArrayList, 3);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mEmptyLayout = (LinearLayout) findViewById(R.id.linearLayout_emptyLayout);

        mEmptyImageView = (ImageView) findViewById(R.id.imageView_empty_icon);
        mArrowImageView = (ImageView) findViewById(R.id.imageView_choose_arrow);

        mEmptyTextView = (AutoFitTextView) findViewById(R.id.autoFitTextView_empty_text);

        mRecyclerView = (RecyclerView) findViewById(R.id.record_recyclerView);

        mAddButton = (FloatingAddButton) findViewById(R.id.add_button);
        mAddButton.bindActivity(this);

        mChooseTitleTextView = (RemoteTextView) findViewById(R.id.remoteTextView_choose_title);
        mChooseItem1TextView = (RemoteTextView) findViewById(R.id.remoteTextView_choose_item1);
        mChooseItem2TextView = (RemoteTextView) findViewById(R.id.remoteTextView_choose_item2);
        mChooseItem3TextView = (RemoteTextView) findViewById(R.id.remoteTextView_choose_item3);

        mChooseTitleLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_choose_title);
        mChooseItemsLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_choose_items);
        mChooseTitleBGLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_choose_title_bg);

        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout_record_list);
        // The filter header is hidden unless payments are released, so the type can then only stay
        // at its initial value.
        if (!UserProfile.isPaymentRelease())
        {
            mChooseTitleLinearLayout.setVisibility(View.GONE);
        }

        // The second filter item is hidden, so type 6 cannot be chosen by tapping it.
        mChooseItem2TextView.setVisibility(View.GONE);

        mAddButton.showMainButtonPostDelayed(500);

        mChooseItem1TextView.setOnClickListener(mChooseItemOnClickListener);
        mChooseItem2TextView.setOnClickListener(mChooseItemOnClickListener);
        mChooseItem3TextView.setOnClickListener(mChooseItemOnClickListener);

        toolbarConfigure();

        // The first row is pushed down by the filter header's height so that it starts below the
        // header. For example, a 120 px header gives row 0 a top offset of 120 and every later row
        // 25. A height of 0 (the header not yet laid out) is not cached, so it is read again on
        // the next layout pass.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (0 == parent.getChildAdapterPosition(view)) {
                    if (0 == mFirstItemTopPadding) {
                        mFirstItemTopPadding = mChooseTitleBGLinearLayout.getHeight();
                    }
                    outRect.top = mFirstItemTopPadding;
                } else {
                    outRect.top = mItemDivider;
                }
            }
        });

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mRecordRecyclerViewAdapter);

        // The swipe spinner is stopped at once and the loading dialog shows progress instead. The
        // reload uses the current time as its cursor and asks for the list to be cleared.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);
            loadingData(true, Utilities.getNowDateTime());
        });
        mRecyclerView.addOnScrollListener(mRecyclerOnScrollListener);
        // The visibility check runs before the visibility changes, so rotateArrow receives true
        // when the menu is about to open.
        mChooseTitleLinearLayout.setOnClickListener((view) -> {
            rotateArrow(mChooseItemsLinearLayout.getVisibility() == View.GONE);

            if (mChooseItemsLinearLayout.getVisibility() == View.GONE) {
                mChooseItemsLinearLayout.setVisibility(View.VISIBLE);
                Animation anim = AnimationUtils.loadAnimation(DealRecordActivity.this, R.anim.category_slide_in);
                mChooseItemsLinearLayout.startAnimation(anim);
            } else {
                // When the menu closes, it stays visible until the slide-out ends and only then
                // becomes GONE; hiding it immediately would cut the animation.
                Animation anim = AnimationUtils.loadAnimation(DealRecordActivity.this, R.anim.category_slide_out);
                mChooseItemsLinearLayout.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        mChooseItemsLinearLayout.setVisibility(View.GONE);
                    }
                });
            }

        });

        // On creation the first page is requested with the current time as cursor and without the
        // clear flag, into the still-empty list.
        if (!isLoaded) {
            isLoaded = true;
            loadingData(false, Utilities.getNowDateTime());
        } else {

            mRecordRecyclerViewAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mRecordRecyclerViewAdapter.notifyDataSetChanged();

        if (null != mAddButton) {
            mAddButton.showMainButtonPostDelayed(500);
        }

        // Restores the header title from mCurrentType; type 2 or any other value falls through to
        // the default title.
        String typeTitleString = "MyDealFilterView_Default_Title";

        switch (mCurrentType) {
            case 6:
                typeTitleString = "MyDealFilterView_UNI_Title";
                break;
            case 5:
                typeTitleString = "MyDealFilterView_CashFlow_Title";
                break;
        }
        mChooseTitleTextView.setTextKey(typeTitleString);

        // Sends two clear-unread requests, one for platform 4 and one for platform 3.
        clearUnreadOfferNum(4);
        clearUnreadOfferNum(3);
        // The receiver only needs to record changes while the activity is in the background, so it
        // is removed on resume.
        unregisterBroadcastReceiver();

        // A flag of 4 or 8 was set by UpdateBroadcastReceiver while the activity was paused. It is
        // reset before the reload so that the same change is not reloaded twice.
        if (4 == mUpdateAction || 8 == mUpdateAction) {
            mUpdateAction = 0;
            loadingData(true, Utilities.getNowDateTime());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Registered on pause and removed on resume, so the receiver only listens while the user
        // is on another screen.
        registerBroadcastReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Covers the case where the activity is destroyed while paused, when the receiver is still
        // registered.
        unregisterBroadcastReceiver();
    }

    /**
     * The response is ignored: onRefresh has an empty branch for this API name.
     */
    private void clearUnreadOfferNum(int platform) {
        DKLog.d(TAG, Trace.getCurrentMethod() + platform);

        PostClearUnreadOfferNum instance = new PostClearUnreadOfferNum(mContext, mApiCallback, platform);
        instance.setIsRefreshCall(true);
        instance.startExecute();//call API
    }

    private void toolbarConfigure() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        ToolbarController.setHeaderTitleStringKey(mToolbar, "MyDealView_Nav_Title");

        mDrawerToggleButton = (ImageButton) findViewById(R.id.toolbar_left_button);
        ToolbarController.hideRightButton(mToolbar);

        // Turns the toolbar's left button into a tinted back arrow that finishes the activity
        // instead of toggling a drawer.
        ImageButton leftBackUpArrowButton = (ImageButton) mToolbar.findViewById(R.id.toolbar_left_button);
        leftBackUpArrowButton.setImageResource(R.drawable.navigation_back);
        leftBackUpArrowButton.setColorFilter(getResources().getColor(R.color.swapub));
        leftBackUpArrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the next page request. The guard stops a second request while one is in flight and
     * stops requests after the last page. The cursor is the updated date of the last loaded entry,
     * so the server is asked for entries up to that point under the current filter type.
     */
    private void loadMore() {
        if (isLoadMore || isEndOfEntities) {
            return;
        } else {
            isLoadMore = true;
        }

        if (null == mOfferEntityArrayList || mOfferEntityArrayList.isEmpty()) {
            return;
        }

        String endDateTime = mOfferEntityArrayList.get(mOfferEntityArrayList.size() - 1).getUpdatedDate();
        loadingData(false, endDateTime);
    }

    /**
     * Each request adds its API class name as a tag to the loading dialog, and hideLoadingDialog
     * later removes the same tag. needToClear is passed to the API object as its refresh flag.
     */
    private void loadingData(boolean needToClear, String endDateTime) {
        GetDealedListsWithDealStatus_v2 instance = new GetDealedListsWithDealStatus_v2(mContext
                , mApiCallback
                , endDateTime
                , mCurrentType);

        showLoadingDialog(GetDealedListsWithDealStatus_v2.class.getSimpleName());
        instance.setIsRefreshCall(needToClear);
        instance.startExecute();//call API
    }

    /**
     * Parses the response as a JSON array of offers and appends them to the shared list. For
     * example, a 20-entry page leaves paging open, while a 7-entry page marks the end. If parsing
     * fails, the list is left unchanged, but the paging flag is still cleared and the dialog tag
     * removed, because those steps come after the catch.
     */
    private void updateData(String apiName, String dealJson) {
        try {
            JSONArray jsonArray = new JSONArray(dealJson);
            ArrayList<OfferEntity_v2> makeOfferArrayList = new ArrayList<OfferEntity_v2>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OfferEntity_v2 entity = new OfferEntity_v2(jsonObject);
                makeOfferArrayList.add(entity);
            }
            // a page shorter than 20 entries means there is nothing more to load
            if (jsonArray.length() < 20) {
                isEndOfEntities = true;
            }
            mOfferEntityArrayList.addAll(makeOfferArrayList);
            mRecordRecyclerViewAdapter.notifyDataSetChanged();
            updateEmptyView();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        isLoadMore = false;
        hideLoadingDialog(apiName);
    }

    /**
     * The placeholder is shown only when the adapter reports no items. It is hidden first so that
     * a non-empty reload always removes it.
     */
    private void updateEmptyView() {
        mEmptyImageView.setImageResource(R.drawable.placeholder_myrecord_deal);
        mEmptyTextView.setTextKey("MyDealView_No_Deal");

        mEmptyLayout.setVisibility(View.GONE);
        if (mRecordRecyclerViewAdapter.getItemCount() < 1) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rotates the arrow around its centre for the platform's short animation time. At the end it
     * swaps in the static up or down drawable, depending on whether the menu was opening.
     */
    private void rotateArrow(boolean show) {

        if (null == mArrowImageView) {
            return;
        }

        // Copied into a final local so that the anonymous listener can read it after the animation
        // ends.
        final boolean isShowing = show;
        float start = 0;
        float end = 179;

        RotateAnimation rotation_forward =
                new RotateAnimation(start, end, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        rotation_forward.setInterpolator(new LinearInterpolator());
        rotation_forward.setFillEnabled(true);

        rotation_forward.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));

        rotation_forward.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {

                if (isShowing) {
                    mArrowImageView.setImageResource(R.drawable.location_arrow_up);
                } else {
                    mArrowImageView.setImageResource(R.drawable.location_arrow);
                }
            }
        });
        mArrowImageView.startAnimation(rotation_forward);
    }

    //registerBroadcastReceiver
    class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);

            if (action.equals("ACTION_PRODUCT_CHANGE_OFFER")) {
                mUpdateAction = 4;
            } else if (action.equals("ACTION_PRODUCT_MAKE_DEAL")) {
                mUpdateAction = 4;
            } else if (action.equals("ACTION_PAYMENT_FLOW_CHANGE")) {
                mUpdateAction = 8;
            }
        }
    }

    /**
     * Creates and registers a new receiver only if none is held, so repeated pauses do not
     * register duplicates.
     */
    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (null == mUpdateBroadcastReceiver || null == mUpdateBroadcastReceiver.get()) {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_PRODUCT_CHANGE_OFFER");
            filter.addAction("ACTION_PRODUCT_MAKE_DEAL");
            filter.addAction("ACTION_PAYMENT_FLOW_CHANGE");
            registerReceiver(mUpdateBroadcastReceiver.get(), filter);
        }
    }

    /**
     * Unregisters the receiver, then clears and drops the reference so that a later
     * registerBroadcastReceiver creates a fresh one.
     */
    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (null != mUpdateBroadcastReceiver && null != mUpdateBroadcastReceiver.get()) {
            unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    private RecyclerView.OnScrollListener mRecyclerOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            DKLog.d(TAG, "newState = " + newState);

            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                mAddButton.hideMainButtonImmediately();
            } else {
                mAddButton.showMainButtonPostDelayed(500);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastInScreen = layoutManager.findLastVisibleItemPosition();

            if (lastInScreen == mOfferEntityArrayList.size() - 1) {
                loadMore();
            }
        }
    };
    private View.OnClickListener mChooseItemOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String typeTitleString = "";
            switch (view.getId()) {
                case R.id.remoteTextView_choose_item1:
                    mCurrentType = 2;
                    typeTitleString = "MyDealFilterView_Default_Title";
                    break;
                case R.id.remoteTextView_choose_item2:
                    mCurrentType = 6;
                    typeTitleString = "MyDealFilterView_UNI_Title";
                    break;
                case R.id.remoteTextView_choose_item3:
                    mCurrentType = 5;
                    typeTitleString = "MyDealFilterView_CashFlow_Title";
                    break;
            }
            mChooseTitleTextView.setTextKey(typeTitleString);
            loadingData(true, Utilities.getNowDateTime());

            mChooseTitleLinearLayout.performClick();
        }
    };

    public ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String jsonResult) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);
            if (apiName.equals(GetDealedListsWithDealStatus_v2.class.getSimpleName())) {
                isEndOfEntities = false;
                mOfferEntityArrayList.clear();
                updateData(apiName, jsonResult);
            } else if (apiName.equals(PostClearUnreadOfferNum.class.getSimpleName())) {
            }
        }

        @Override
        public void onRespond(String apiName, String jsonResult) {
            DKLog.d(TAG, "dealJson : " + jsonResult);
            updateData(apiName, jsonResult);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            isLoadMore = false;
            updateEmptyView();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            isLoadMore = false;
            updateEmptyView();
            hideLoadingDialog(apiName);
        }

    };

    /**
     * Adds the tag to the dialog before showing it, so that a matching hideLoadingDialog can
     * account for it.
     */
    private void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes the dialog only when no other tagged request is still pending, after a 100 ms delay.
     */
    private void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default exit transition with a slide-out to the right.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }
}
