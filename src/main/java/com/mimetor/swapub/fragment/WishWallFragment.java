/*
 * Shows a wish wall: a two-column staggered grid of wishes fed by WishWallAdapter, with a banner
 * carousel above it. onViewCreated builds the grid and the pull-to-refresh action, then requests
 * banners; the banner callback fills mBannerInfoList and rebuilds the ViewPager2, its tab dots and
 * a 5-second auto-advance. A broadcast receiver is registered in onPause and removed in onResume;
 * while it is registered, wish upload, edit and delete broadcasts set the static mUpdateAction.
 * onResume reads mUpdateAction, refreshes the list for codes 5, 6 and 7, and resets it to 0.
 * Scrolling loads more wishes near the end of the list and hides or shows the host activity's
 * bottom bar.
 */
package com.mimetor.swapub.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.BannerAdapter;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.adapter.WishWallAdapter;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBannerList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.BannerPollingUtil;
import com.mimetor.swapub.utility.YouTubePlayerUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WishWallFragment extends Fragment
{
    private static final String TAG = "WishWallFragment";

    /**
     * How close the last visible item may get to the end of the loaded wishes before the scroll
     * listener asks the adapter for more.
     */
    private static final int PRELOAD_LENGTH = 9;

    /**
     * Pending change code written by UpdateBroadcastReceiver (5 upload, 6 edit, 7 delete) and
     * consumed and reset to 0 by onResume. Being static, it is shared by every instance of this
     * fragment.
     */
    public static int mUpdateAction = 0;

    public WishWallAdapter mAdapter;

    private GATracker mTracker;
    private View mView;
    private Bundle mParam;
    /**
     * Set when a result with request code 0 arrives, and flipped on every onResume.
     */
    private boolean isActivityChecked = false;


    // UI
    private RecyclerView mRecyclerView;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    /**
     * Non-null only between registerBroadcastReceiver and unregisterBroadcastReceiver, so the two
     * calls can tell whether a receiver is currently registered.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    private FrameLayout bannerLayout;

    private ViewGroup loadMoreContainer;
    private LoadingDialog mLoadingDialog;
    private AppBarLayout mAppBarLayout;
    /**
     * Banner data for the carousel. The banner callback replaces this list with a new one, so
     * adapters built from an earlier list keep that earlier list.
     */
    private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<>();

    private ViewPager2 viewPager2;
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;
    private TabLayoutMediator mTabLayoutMediator;

    boolean isFree = false;

    /**
     * Last selected banner page. It is restored when the carousel is rebuilt and is used by the
     * auto-advance to choose the next page.
     */
    private int currentPosition = 0;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with the container's context and keeps the root in mView, which onViewCreated
        // uses for every view lookup.
        mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_fair_layout_v2, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Analytics tracker lookup; a failure is only logged, so mTracker can stay null.
            mTracker = ((UdcApplication)getActivity().getApplicationContext()).getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        mLoadingDialog = new LoadingDialog(getActivity());

        // The free-to-give category is sent to the adapter as an empty category string.
        isFree = isFreeToGive();

        loadMoreContainer    = (ViewGroup)mView.findViewById(R.id.loading_layout);
        // The loading-more container starts hidden.
        loadMoreContainer.setVisibility(View.GONE);
        mAppBarLayout = (AppBarLayout) mView.findViewById(R.id.appBarLayout);
        bannerLayout = (FrameLayout)mView.findViewById(R.id.banner) ;

        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout)mView.findViewById(R.id.SwipeRefreshLayout_fair);
        mRecyclerView = (RecyclerView)mView.findViewById(R.id.fair_recycler_view);
        // Two vertical columns.
        StaggeredGridLayoutManager layoutManager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(onScrollListener);

        // mAdapter is a field and survives view recreation, so an existing adapter is kept with
        // its loaded data. It gets the current location and category; it is only constructed when
        // none exists yet.
        if (mAdapter != null && mRecyclerView.getAdapter() != null) {
            mAdapter.setLocation(UserProfile.getSelectedLocation(getActivity().getApplicationContext()));
            mAdapter.setCategory(isFree ? "" : UserProfile.getSelectedCategoryWishWall().getValue());
            mAdapter.notifyDataSetChanged();
        } else {
            if (mAdapter == null) {
                mAdapter = new WishWallAdapter((MainActivity) getActivity(),
                        UserProfile.getSelectedLocation(getActivity().getApplicationContext()),
                                isFree ? "" : UserProfile.getSelectedCategoryWishWall().getValue());
            }
            mRecyclerView.setAdapter(mAdapter);
        }
        mRecyclerView.onScrolled(0, 0);


        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once rather than when loading ends; the adapter
                // and the banner request do their own reloading.
                mSwapubSwipeRefreshLayout.setRefreshing(false);

                if (mAdapter != null) {
                    mAdapter.refreshList();
                    getBanner();
                }

            }
        });
        getBanner();
    }


    /**
     * True only when the selected wish wall category value is exactly "freeToGive".
     */
    private boolean isFreeToGive() {
        final String freeToGive = UserProfile.getSelectedCategoryWishWall().getValue();
        return freeToGive.equals("freeToGive") ? true : false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 sets the flag; other results are ignored here.
        if (requestCode == 0) {
            isActivityChecked = true;
        }
    }

    @Override
    public void onResume()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());

        super.onResume();

        // Set outside this class when the category or location changes. The adapter is then given
        // the new filters and reloaded before the later block clears the flag.
        if (CategorySelectorAdapter.isReloadData) {
            DKLog.d(TAG, "Category or Location changed");
            isFree = isFreeToGive();
            mAdapter.setLocation(UserProfile.getSelectedLocation(getActivity().getApplicationContext()));
            mAdapter.setCategory(isFree ? "" : UserProfile.getSelectedCategoryWishWall().getValue());
            mAdapter.refreshList();
        }
        // The receiver only needs to listen while this fragment is paused; by now any broadcast
        // has already been stored in mUpdateAction.
        unregisterBroadcastReceiver();

        // 5: uploaded, 6: edited, 7: deleted
        switch (mUpdateAction) {
            case 5:
            case 6:
            case 7:
                if (mAdapter != null)
                    mAdapter.refreshList();
                break;
            default:
                break;
        }

        // The shared flag is cleared only by the fragment whose class name matches the current
        // tab. Another tab's fragment therefore still sees it set when it resumes.
        if (CategorySelectorAdapter.isReloadData && getClass().getSimpleName().equals(MainActivity.currentTabsPage)) {
            CategorySelectorAdapter.isReloadData = false;
            try {
                mAdapter.refreshList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Clearing the code here means the next resume does not refresh again for the same
        // broadcast.
        mUpdateAction = 0;
        // Flips the flag on each resume; a result with request code 0 sets it to true just before
        // the resume that follows.
        if (!isActivityChecked) {
            isActivityChecked = true;
        } else {
            isActivityChecked = false;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Empties the dialog's queue before closing it, and drops the reference so it is not used
        // after destroy.
        if (mLoadingDialog != null) {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
        // Covers the case where the fragment is destroyed while still paused, with the receiver
        // registered in onPause.
        unregisterBroadcastReceiver();
    }

    @Override
    public void onPause()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onPause();
        // Registered while paused so that changes made on other screens are recorded for the next
        // onResume.
        registerBroadcastReceiver();
    }

    public void getBanner(){
        // The list is emptied before the request, so the carousel data stays empty until a
        // response arrives.
        mBannerInfoList.clear();
        GetBannerList fairBannerAPI;
        // An empty selected category asks for the "NormalNineGrid" banners; otherwise the category
        // value itself is sent as the banner type, along with the country code.
        if(UserProfile.getSelectedCategory().getValue().equals("")){
             fairBannerAPI = new GetBannerList(getActivity().getApplicationContext(), mBannerCallback, "NormalNineGrid", GlobalConst.getCountryCode(getActivity()), 1);
        }else {
             fairBannerAPI = new GetBannerList(getActivity().getApplicationContext(), mBannerCallback, UserProfile.getSelectedCategory().getValue(), GlobalConst.getCountryCode(getActivity()), 1);
        }

        // Marks the request as a refresh call.
        fairBannerAPI.setIsRefreshCall(true);
        fairBannerAPI.startExecute();
    }

    private void setBannerInfo(){

        YouTubePlayerUtil youTubePlayerUtil = new YouTubePlayerUtil();

        viewPager2 = (ViewPager2)bannerLayout.findViewById(R.id.viewpager2);
        TabLayout tabLayout = (TabLayout)bannerLayout.findViewById(R.id.tabLayout);

        // Each call builds a fresh adapter over the current mBannerInfoList, so the pager always
        // shows the latest response.
        BannerAdapter mViewPagerAdapter = new BannerAdapter((MainActivity) getActivity(), mBannerInfoList);
        mViewPagerAdapter.setAppBarLayout(mAppBarLayout);

        viewPager2.setAdapter(mViewPagerAdapter);

        // Returns to the page that was showing before the rebuild.
        viewPager2.setCurrentItem(currentPosition);
        // Removes the callback from the previous rebuild so page events are not handled twice.
        if (mPageChangeCallback != null) {
            viewPager2.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the auto-advance in step with manual swipes.
                currentPosition = position;

                youtubePlayEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
                super.onPageScrollStateChanged(state);
            }
        };
        viewPager2.registerOnPageChangeCallback(mPageChangeCallback);

        if(mBannerInfoList != null){
            ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
            // Sizes the tab dot strip at 20 dp per banner; for example, 4 banners give 80 dp.
            layoutParams.width = Utilities.dpToPx(getActivity(), 20 * mBannerInfoList.size());
            tabLayout.setLayoutParams(layoutParams);
        }

        // Detaches the previous mediator before linking the tabs to the new adapter.
        if (mTabLayoutMediator != null) {
            mTabLayoutMediator.detach();
        }
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                    }
                });
        tabLayoutMediator.attach();
        mTabLayoutMediator = tabLayoutMediator;

        youTubePlayerUtil.setYouTubePlayerListener(new YouTubePlayerUtil.YouTubePlayerListener() {
            @Override
            public void setCurrentItem() {
                // Advances one page and wraps from the last page to the first; with 3 banners,
                // position 2 goes to 0 and position 1 goes to 2. Nothing moves with a single
                // banner.
                if(mBannerInfoList.size() > 1) {
                    if(mBannerInfoList.size() - 1 == currentPosition){
                        viewPager2.setCurrentItem(0);
                    }else {
                        viewPager2.setCurrentItem(currentPosition + 1);
                    }
                }

                // Reschedules the shared polling runnable, keeping the carousel advancing every 5
                // seconds.
                BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);

            }

            @Override
            public void pollingStart() {
                if(mBannerInfoList.size() > 1) {
                    // Removing before posting keeps only one pending advance on the shared
                    // handler.
                    BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                    BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
                    Log.e(TAG, "run: ");
                }
            }

            @Override
            public void pollingStop() {
                if(mBannerInfoList.size() > 1) {
                    BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                    Log.e(TAG, "end: ");
                }
            }
        });

        // The auto-advance only starts when there is more than one banner to rotate.
        if(mBannerInfoList.size() > 1 ) {
            YouTubePlayerUtil.setPolling();
            BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
            BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
        }

    }

    private final ApiCallback mBannerCallback = new ApiCallback()
    {
        private void updateBanner(String response)
        {
            if (!TextUtils.isEmpty(response))
            {
                // Replaces the list with the parsed JSON array of BannerInfo. A blank response
                // leaves the list as it was, which after getBanner is empty.
                mBannerInfoList = new Gson().fromJson(response, new TypeToken<ArrayList<BannerInfo>>()
                {
                }.getType());

                // With no banners the whole app bar is hidden; otherwise it is shown and the
                // carousel rebuilt.
                if (mBannerInfoList.isEmpty())
                {
                    mAppBarLayout.setVisibility(View.GONE);
                }
                else
                {
                    mAppBarLayout.setVisibility(View.VISIBLE);
                    setBannerInfo();
                }
            }
        }

        @Override
        public void onRefresh(String apiCommand, String response)
        {
            try
            {
                // A refresh response starts from an empty list before parsing; parse or view
                // errors are caught and only printed.
                mBannerInfoList.clear();
                updateBanner(response);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onRespond(String apiCommand, String response)
        {
            try
            {
                updateBanner(response);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiCommand, int errorCode)
        {

        }

        @Override
        public void onError(String apiCommand, Exception ex)
        {

        }
    };

    /**
     * Records a banner impression at most once per BannerInfo, using its own flag. A custom ad
     * uses its exposure flag and native exposure event. Any other banner uses its CTR flag and
     * reports on the parsed redirect URL.
     */
    private void youtubePlayEvent(int position){
        try {
            if (mBannerInfoList.isEmpty()) return;
            BannerInfo bannerInfo = mBannerInfoList.get(position);
            if (bannerInfo.getCustomAdInfo() != null) {
                if (!bannerInfo.getCustomAdInfo().getIsExposure()) {
                    bannerInfo.getCustomAdInfo().setIsExposure(true);
                    AddClickEventUtil.getInstance().postBannerNativeExposureEvent(getActivity(), bannerInfo.getCustomAdInfo());
                }
            } else {
                if (bannerInfo.isCTRRecord()) return;;
                bannerInfo.setCTRRecord(true);
                DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                Uri uri = Uri.parse(bannerInfo.getRedirectUrl());
                String key = deepLinkUtil.getKey(uri);
                // A deep link with key "YoutubePlay" reports a video exposure, using the query
                // parameter of the same name as the video id; other links report a banner
                // exposure.
                if ("YoutubePlay".equals(key)) {
                    String youtubeVideoId = uri.getQueryParameter("YoutubePlay");
                    AddClickEventUtil.getInstance().
                            postYoutubePlayExposure((MainActivity) getActivity(), youtubeVideoId);
                } else {
                    AddClickEventUtil.getInstance().
                            bannerExposureEvent((MainActivity) getActivity(), mBannerInfoList.get(position));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /*
     * Register Broadcast receiver
     */
    private void registerBroadcastReceiver()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());

        // A new receiver is created and registered only when none is held or the weak reference
        // has been cleared. It listens for the three wish actions.
        if (mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null)
        {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_WISH_UPLOAD");
            intentFilter.addAction("ACTION_WISH_EDIT");
            intentFilter.addAction("ACTION_WISH_DELETE");
            getActivity().registerReceiver(mUpdateBroadcastReceiver.get(), intentFilter);
        }
    }

    /*
     * Unregister Broadcast receiver
     */
    private void unregisterBroadcastReceiver()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());

        // Unregisters only a receiver this fragment still holds, then drops the reference so a
        // later register creates a new one.
        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null)
        {
            getActivity().unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    class UpdateBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);

            // Remember the change so onResume can refresh the list
            switch (action)
            {
                case "ACTION_WISH_UPLOAD":
                    mUpdateAction = 5;
                    break;
                case "ACTION_WISH_EDIT":
                    mUpdateAction = 6;
                    break;
                case "ACTION_WISH_DELETE":
                    mUpdateAction = 7;
                    break;
            }

        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //preload logic
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            // Gets one last-visible position per column and uses the last array entry.
            int[] lastVisibleItemIDList = layoutManager.findLastVisibleItemPositions(null);
            int lastVisibleItemID = lastVisibleItemIDList[lastVisibleItemIDList.length-1];
            // For example, with 30 wishes loaded the threshold is 21, so a last visible position
            // of 22 asks the adapter to load more. This can fire on every scroll event past the
            // threshold.
            if (lastVisibleItemID > mAdapter.getWishSize() - PRELOAD_LENGTH) {
                mAdapter.loadmore();
            }

            // Any vertical movement hides the host activity's bottom bar and add button.
            if(dy != 0){
                ((MainActivity)getActivity()).getMainActivity().setBottomBarVisibility(false);
                ((MainActivity) getActivity()).getMainActivity().mAddButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // The bottom bar comes back once scrolling stops; the add button is not restored here.
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                ((MainActivity)getActivity()).getMainActivity().setBottomBarVisibility(true);
            }
        }
    };
}
