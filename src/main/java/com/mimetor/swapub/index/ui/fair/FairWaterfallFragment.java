/*
 * Drives the home feed: a two-column staggered product grid with a banner carousel above it, plus
 * several one-off server calls made when the view is created. onViewCreated binds the views, wires
 * pull-to-refresh, then requests popular keywords, banners, the first product page, the block
 * list, the push token and the language setting. Every product request, whatever its category,
 * returns through mAPICallback, which parses a page of FairData, may add ad placeholders, appends
 * the page to mDatas and redraws the adapter. Paging is driven by the scroll listener, which uses
 * the last item's update date as the cursor and the isMoreProcess flag to keep one load-more in
 * flight. Static flags owned by other classes (reload, block-account, current page) are read and
 * reset here to coordinate with the rest of the app.
 */
package com.mimetor.swapub.index.ui.fair;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProfileActivity;
import com.mimetor.swapub.adapter.BannerAdapter;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.fair.adapter.FairWaterfallAdapter;
import com.mimetor.swapub.index.ui.fair.data.FairData;
import com.mimetor.swapub.index.ui.message.PrivateMessageListFragment;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.notify.LalaMoveUtil;
import com.mimetor.swapub.notify.PushMarketingUtil;
import com.mimetor.swapub.notify.SwapubNotify;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBannerList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBlockUserList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowFeed;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFreeProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPopularSearchKeyword;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetYouMayLike;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceToken;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserSettings;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.BannerPollingUtil;
import com.mimetor.swapub.utility.RecyclerViewScrollListener;
import com.mimetor.swapub.utility.YouTubePlayerUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FairWaterfallFragment extends Fragment {
    private static final String TAG = FairWaterfallFragment.class.getSimpleName();
    /**
     * Compared against CategorySelectorAdapter.getCurrentCategory() to choose the free-to-give
     * requests in updateProductInfo and doLoadMoreProducts.
     */
    private static final String FREE_TO_GIVE_GATEGORY_ID = "MainView_Nav_FreeToGive_Title";
    private static final String youMayLike = "YouMayLike";
    private static final String friendsKey = "Friends";
    private FairWaterfallAdapter mFairWaterfallAdapter;
    private View mView;
    private ImageView loadingImage;
    private ViewGroup emptyView;
    private WrapContentStaggeredGridLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    /**
     * Static, so it stays set across fragment instances for the life of the process. Only a
     * product response that finds it false while the fragment is added sets it and holds the
     * loading overlay for two extra seconds.
     */
    public static boolean isFirstLoading;
    private AppBarLayout mAppBarLayout;
    private LinearLayout appBarLinearLayout;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<>();
    private FrameLayout mBanner;
    private ViewGroup loadMoreContainer;
    private RotateAnimation rotate;
    private ViewPager2 viewPager2;
    /**
     * Index of the banner page last selected. onPageSelected updates it, setBannerInfo restores it
     * when a new adapter is set, and the auto-advance reads it to pick the next page.
     */
    private int currentPosition = 0;
    /**
     * Replaced wholesale by each banner response, so the per-banner exposure flags set in
     * youtubePlayEvent start over with each new list. The size checks further down only start
     * polling when there is more than one banner.
     */
    private ArrayList<BannerInfo> bannerDatas = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When this fragment is shown again, the message list is told it is no longer the current
        // page.
        if (!hidden) {
            PrivateMessageListFragment.isCurrentPage = false;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation uses the container's context, so the fragment must be added with a non-null
        // container.
        mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_fair_waterfall, container, false);
        return mView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PrivateMessageListFragment.isCurrentPage = false;
        // Resetting the selected category to empty before the requests below has two effects.
        // getSearchKeyword sends an empty category, and getBanner takes the default, country-only
        // banner request.
        UserProfile.getSelectedCategory().setValue("");
        // The fragment outlives its view (MainActivity keeps it static), so the first page below
        // replaces what an earlier view held.
        mDatas.clear();
        // findView must run first. It creates mLayoutManager, mFairWaterfallAdapter and the
        // refresh layout, which onClick and the response handler use.
        findView();
        onClick();
        getSearchKeyword();
        getBanner();
        updateProductInfo(Utilities.getNowDateTimeV2());
        getBlockUser();
        UpdatePushToken();
        sentLanguageToServer();
    }


    /**
     * Shared callback for the product, banner and keyword requests, told apart by the API class's
     * simple name passed as apiName. Product results go to onProductInfoResponse from either
     * onRefresh or onRespond. Banner and keyword results arriving on onRefresh are handed to
     * onRespond, so both paths parse them the same way.
     */
    private final ApiCallback mAPICallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            if (apiName.equals(GetFreeProduct.class.getSimpleName())
                    || apiName.equals(GetYouMayLike.class.getSimpleName())
                    || apiName.equals(GetFollowFeed.class.getSimpleName())
                    || apiName.equals(GetProductWithLocationAndCategory_V2.class.getSimpleName())) {
                onProductInfoResponse(result);
            } else if (apiName.equals(GetBannerList.class.getSimpleName())) {
                onRespond(apiName, result);
            } else if (apiName.equals(GetPopularSearchKeyword.class.getSimpleName())) {
                onRespond(apiName, result);
            }
        }

        @Override
        public void onRespond(String apiName, String data) throws Exception {
            if (apiName.equals(GetFreeProduct.class.getSimpleName())
                    || apiName.equals(GetYouMayLike.class.getSimpleName())
                    || apiName.equals(GetFollowFeed.class.getSimpleName())
                    || apiName.equals(GetProductWithLocationAndCategory_V2.class.getSimpleName())) {
                onProductInfoResponse(data);
            } else if (apiName.equals(GetPopularSearchKeyword.class.getSimpleName())) {
                // Each array entry becomes a KeywordInfo, and the full list replaces the global
                // keyword list. A parse failure is caught and leaves the global list as it was.
                try {
                    ArrayList<KeywordInfo> keywordInfoArrayList = new ArrayList<>();
                    JSONArray datas = new JSONArray(data);
                    for (int i = 0; i < datas.length(); i++) {
                        JSONObject eachData = datas.getJSONObject(i);
                        KeywordInfo keywordInfo = new KeywordInfo(eachData);
                        DKLog.w(TAG, Trace.getCurrentMethod() + keywordInfo.getKeyword());
                        keywordInfoArrayList.add(keywordInfo);
                    }
                    GlobalConst.setKeywordInfoList(keywordInfoArrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (apiName.equals(GetBannerList.class.getSimpleName())) {
                // Gson yields null for a JSON null body, and the check below then skips the banner
                // setup.
                bannerDatas = new Gson().fromJson(data, new TypeToken<ArrayList<BannerInfo>>() {
                }.getType());
                // The banner section is set up for every list, and an empty one is hidden there.
                if (bannerDatas != null) {
                    setBannerInfo();
                }
            }
        }

        // Handles one page of products. It resets the list when a category reload is pending,
        // parses the page, adds ad slots when the server config enables them, appends the page to
        // mDatas and refreshes the adapter. Setting isMoreProcess back to true lets the next
        // scroll to the bottom start another load-more.
        private void onProductInfoResponse(String data) {
            isMoreProcess = true;

            setTabsMinHeight();
            // A category change sets CategorySelectorAdapter.isReloadData. Only when this fragment
            // is the visible tab does the response scroll to the top, expand the app bar and drop
            // the old items, so the new page replaces the list instead of extending it. Clearing
            // the flag here also stops later onResume calls from requesting again.
            if (CategorySelectorAdapter.isReloadData && FairWaterfallFragment.class.getSimpleName().equals(MainActivity.currentTabsPage)) {
                CategorySelectorAdapter.isReloadData = false;

                // SNAP_TO_START lines item 0 up with the top edge of the grid, rather than just
                // bringing it into view.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(requireActivity()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(0);
                mLayoutManager.startSmoothScroll(smoothScroller);

                mAppBarLayout = mView.findViewById(R.id.appBarLayout);
                mAppBarLayout.setExpanded(true, true);

                mDatas.clear();
                mFairWaterfallAdapter.notifyDataSetChanged();
            }

            // The body is parsed as a JSON array of FairData.
            ArrayList<FairData> gsons = new Gson().fromJson(data, new TypeToken<ArrayList<FairData>>() {
            }.getType());

            ArrayList<FairData> temp;
            // Boolean.parseBoolean treats anything other than a case-insensitive "true", including
            // null, as false, so a missing AD_MainPage value leaves the page without ad slots.
            if (Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_MainPage.getValue()))) {
                temp = addGoogleAds(gsons);
            } else {
                temp = gsons;
            }

            mDatas.addAll(temp);
            // The size is checked after appending. A later empty page therefore keeps the existing
            // items and the empty view stays hidden; only a list with nothing in it at all shows
            // the empty view.
            if (mDatas.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                cancelAnimation();
                emptyView.setVisibility(View.GONE);
            }
            // mDatas itself is handed to the adapter, and notifyDataSetChanged redraws the whole
            // grid; with no item animator set, the change is not animated.
            mFairWaterfallAdapter.setProductDatas(mDatas);
            mFairWaterfallAdapter.notifyDataSetChanged();
            // The first response while isFirstLoading is false shows the overlay again and holds
            // it for 2000 ms, then dismisses it and shows MainActivity's bottom bar. Every later
            // response just dismisses the overlay that updateProductInfo started.
            if (isFirstLoading) {
                LoadingUtil.getInstance().dismiss();
            } else {
                try {
                    if (isAdded()) {
                        isFirstLoading = true;
                        LoadingUtil.getInstance().dismiss();
                        LoadingUtil.getInstance().process(requireActivity());

                        final Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The delayed task can run after the fragment has detached, when
                                // requireActivity throws IllegalStateException. The catch absorbs
                                // that.
                                try {
                                    LoadingUtil.getInstance().dismiss();
                                    ((MainActivity) requireActivity()).getMainActivity().setBottomBarVisibility(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 2000);
                    }
                } catch (Exception e) {
                    ((MainActivity) requireActivity()).getMainActivity().setBottomBarVisibility(true);
                    e.printStackTrace();
                }
            }

        }

        // Inserts a null placeholder at indices 0, 6, 12 and so on, changing and returning the
        // given list. The loop bound re-reads the size as the list grows. For example, 50 products
        // gain ten nulls and end at 60 entries, each null followed by five products. Each null is
        // inserted before an existing element, so the last entry stays a product, which the
        // load-more cursor depends on.
        public ArrayList<FairData> addGoogleAds(ArrayList<FairData> infoDatas) {
            if (infoDatas.size() > 0) {
                for (int i = 0; i < infoDatas.size(); i++) {
                    if (i % 6 == 0) {
                        infoDatas.add(i, null);
                    }
                }
            }

            return infoDatas;
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            // Both error overloads reopen the load-more gate, stop the spinner and drop the
            // overlay, so a failed page can be retried by scrolling again. mDatas is left
            // unchanged.
            isMoreProcess = true;
            cancelAnimation();
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            isMoreProcess = true;
            cancelAnimation();
            LoadingUtil.getInstance().dismiss();
        }
    };

    /**
     * Backing list for the grid, shared by every request path. It can hold null ad slots from
     * addGoogleAds, and the load-more paths read its last element for the paging cursor.
     */
    private final ArrayList<FairData> mDatas = new ArrayList<>();


    /**
     * Fetches the FCM token asynchronously, and each outcome posts to the server. In the China
     * build the token goes with type 2 and country CN; otherwise it goes with type 1 and the
     * system locale's country. A failed task or an empty token still posts with type 1, using
     * fixed text in place of the token.
     */
    private void UpdatePushToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                DKLog.d(TAG, "getInstanceId failed");
                doPostDeviceToken(1, "Token Error", GlobalConst.getSystemLocale().getCountry());
                return;
            }

            // Get new FCM registration token
            String token = task.getResult().getToken();

            DKLog.d(TAG, token);
            // The token is stored in GlobalConst before any post is made.
            GlobalConst.setGcmRegID(token);
            // On Xiaomi devices the success path also clears empty notifications. The
            // requireActivity call there needs the fragment to still be attached when the task
            // completes.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                SwapubNotify.clearEmptyNotification(requireActivity());
            }

            if (!TextUtils.isEmpty(token)) {
                Log.e(TAG, "DeviceToken = " + token);
                if (DevelopeConsts.isChinaVersion) {
                    doPostDeviceToken(2, token, "CN");
                } else {
                    doPostDeviceToken(1, token, GlobalConst.getSystemLocale().getCountry());
                }
            } else {
                doPostDeviceToken(1, "Token Null", GlobalConst.getSystemLocale().getCountry());
            }
        });
    }

    private void onClick() {
        // Pull-to-refresh hides its spinner at once, drops every item and refetches the first page
        // with the current time as the cursor. The Friends category goes straight to the follow
        // feed.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);
            mDatas.clear();
            mFairWaterfallAdapter.notifyDataSetChanged();
            if (CategorySelectorAdapter.getCurrentCategory().equals("Friends")) {
                getFriendsDatas();
            } else {
                updateProductInfo(Utilities.getNowDateTimeV2());
            }
        });
    }

    /**
     * Gate that allows one load-more request at a time. The scroll listener sets it false before
     * asking for more, and any product response or error sets it back to true.
     */
    private boolean isMoreProcess = true;

    /**
     * Looks up the views and sets up the grid, then creates the adapter with the fair ad code and
     * the AD_MainPage config key. It also attaches the scroll listener that pages in more data.
     */
    private void findView() {
        mBanner = mView.findViewById(R.id.banner);
        RelativeLayout mCoachmakerLayout = mView.findViewById(R.id.fair_coachamrk);

        mAppBarLayout = mView.findViewById(R.id.appBarLayout);
        appBarLinearLayout = mView.findViewById(R.id.app_bar_linear_layout);

        emptyView = mView.findViewById(R.id.empty_view);
        loadMoreContainer = mView.findViewById(R.id.loading_layout);
        loadingImage = mView.findViewById(R.id.imageView_loading);

        mSwapubSwipeRefreshLayout = mView.findViewById(R.id.SwipeRefreshLayout_fair);
        recyclerView = mView.findViewById(R.id.fair_recycler_view);
        // Two columns laid out vertically in a staggered grid.
        mLayoutManager = new WrapContentStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        // With no item animator, the full-list notifyDataSetChanged calls below apply without
        // change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The recycled pool keeps up to 10 views of view type 100.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);

        // The cast requires this fragment to be hosted by MainActivity, and getMainActivity is
        // chained twice to reach the instance passed to the adapter.
        MainActivity mainActivity = ((MainActivity) getActivity()).getMainActivity().getMainActivity();
        mFairWaterfallAdapter = new FairWaterfallAdapter(mainActivity);
        mFairWaterfallAdapter.setGoogleAdsCode(Config.GoogleAdsCode.fair.getValue(), Config.ServerConfigType.AD_MainPage.getValue());
        recyclerView.setAdapter(mFairWaterfallAdapter);
        recyclerView.addOnScrollListener(new RecyclerViewScrollListener() {
            @Override
            public void onScrollToBottom() {
                // Load-more starts only once the list holds at least 50 entries, the size of one
                // page, so a first page shorter than that never pages further; 30 products stop
                // here. The count includes null ad slots, so 45 products with ads (54 entries)
                // pass. The Friends key is read from UserProfile here, unlike the other category
                // checks.
                if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                    if (mDatas.size() == 0) {
                        return;
                    }
                    if (mDatas.size() < 50) {
                        return;
                    }
                    if (isMoreProcess) {
                        isMoreProcess = false;
                        getFriendsDatasLoadMore();
                    }
                } else {
                    if (mDatas.size() < 50) {
                        return;
                    }
                    if (isMoreProcess) {
                        isMoreProcess = false;
                        doLoadMoreProducts();
                    }
                }
            }

            @Override
            public void onStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            }


        });


    }

    /**
     * Sets the app bar row's minimum height. Friends and you-may-like get 0; other categories get
     * 0 dp converted through Utilities.dpToPx.
     */
    private void setTabsMinHeight() {
        if (CategorySelectorAdapter.getCurrentCategory().equals(friendsKey) || CategorySelectorAdapter.getCurrentCategory().equals(youMayLike)) {
            appBarLinearLayout.setMinimumHeight(0);
        } else {
            appBarLinearLayout.setMinimumHeight(Utilities.dpToPx(requireActivity(), 0));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-arms banner polling, sets the three EditProductDetailFragment flags, and
        // runs the push-marketing, deep-link and LalaMoveUtil handlers against the activity.
        setYouTubePlayerListener();
        EditProductDetailFragment.isUpload = true;
        EditProductDetailFragment.isEdit = true;
        EditProductDetailFragment.isGetSettings = true;
        // A block made in ProfileActivity sets isBlockAccount. The feed is cleared and reloaded
        // once, and the flag is reset so later resumes skip this.
        if (ProfileActivity.isBlockAccount) {
            mDatas.clear();
            mFairWaterfallAdapter.notifyDataSetChanged();
            updateProductInfo(Utilities.getNowDateTimeV2());
            ProfileActivity.isBlockAccount = false;
        }
        // A pending category change reloads here only when this is the current tab. The flag
        // itself is cleared in onProductInfoResponse when the page arrives, together with the old
        // items.
        if (CategorySelectorAdapter.isReloadData && FairWaterfallFragment.class.getSimpleName().equals(MainActivity.currentTabsPage)) {
            updateProductInfo(Utilities.getNowDateTimeV2());
        }
        PushMarketingUtil.getInstance().receivePushMarketing(requireActivity());
        DeepLinkUtil.getInstance().deepLinkProcess(requireActivity());
        LalaMoveUtil.getInstance().receiveLalaMoveInfo(requireActivity());
        setTabsMinHeight();
    }

    private void getSearchKeyword() {
        // Requests popular keywords for the selected location and category. The result lands in
        // GlobalConst through mAPICallback.
        GetPopularSearchKeyword getPopularSearchKeyword = new GetPopularSearchKeyword(requireActivity(),
                mAPICallback,
                UserProfile.getSelectedLocation(requireActivity()),
                UserProfile.getSelectedCategory().getValue());
        getPopularSearchKeyword.setIsRefreshCall(true);
        getPopularSearchKeyword.startExecute();
    }

    private void getBanner() {
        // The list is cleared before the request. The empty, freeToGive, Friends and UserClassify
        // categories use the country-only banner request. Any other category asks for the banners
        // of CategorySelectorAdapter's current category. Both requests use the application
        // context.
        bannerDatas.clear();
        GetBannerList getBannerList = null;
        if (UserProfile.getSelectedCategory().getValue().equals("") ||
                UserProfile.getSelectedCategory().getValue().equals("freeToGive") ||
                UserProfile.getSelectedCategory().getValue().equals("Friends") ||
                UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
            getBannerList = new GetBannerList(requireActivity().getApplicationContext(), mAPICallback, GlobalConst.getCountryCode(requireActivity()));
        } else {
            getBannerList = new GetBannerList(requireActivity().getApplicationContext(), mAPICallback, CategorySelectorAdapter.getCurrentCategory(), GlobalConst.getCountryCode(requireActivity()), 0);
        }
        getBannerList.setIsRefreshCall(true);
        getBannerList.startExecute();
    }

    /**
     * lastTime is the paging cursor, and callers pass the current time for a first page. The
     * loading overlay started here is dismissed in onProductInfoResponse or onError. Only the
     * you-may-like request is marked as not a refresh call. The friends branch ignores lastTime,
     * because getFriendsDatas takes its own current time.
     */
    public void updateProductInfo(String lastTime) {
        LoadingUtil.getInstance().process(requireActivity());
        // The request depends on the category: free-to-give, you-may-like, friends (the follow
        // feed, as the refresh and load-more ask), or the general query for any other category.
        // Each asks for 50 items.
        if (CategorySelectorAdapter.getCurrentCategory().equals(FREE_TO_GIVE_GATEGORY_ID)) {
            GetFreeProduct getFreeProduct = new GetFreeProduct(requireActivity(),
                    mAPICallback,
                    lastTime,
                    "",
                    UserProfile.getSelectedLocation(requireActivity()),
                    50);
            getFreeProduct.setIsRefreshCall(true);
            getFreeProduct.startExecute();
        } else if (CategorySelectorAdapter.getCurrentCategory().equals(youMayLike)) {
            GetYouMayLike getYouMayLike = new GetYouMayLike(requireActivity(),
                    mAPICallback,
                    lastTime,
                    UserProfile.getSelectedCateValue(),
                    UserProfile.getSelectedLocation(requireActivity()),
                    50);
            getYouMayLike.setIsRefreshCall(false);
            getYouMayLike.startExecute();
        } else if (CategorySelectorAdapter.getCurrentCategory().equals(friendsKey)) {
            getFriendsDatas();
        } else {
            GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory_v2 = new GetProductWithLocationAndCategory_V2(requireActivity(),
                    mAPICallback,
                    lastTime,
                    UserProfile.getSelectedCateValue(),
                    UserProfile.getSelectedLocation(requireActivity()),
                    50,
                    false);
            getProductWithLocationAndCategory_v2.setIsRefreshCall(true);
            getProductWithLocationAndCategory_v2.startExecute();

        }
    }


    /**
     * Reached only from the scroll listener once mDatas holds 50 or more entries. So the last
     * element exists and, since addGoogleAds never ends a page with a null, it is a product whose
     * last update date becomes the cursor for the next 50. Free-to-give and the general categories
     * show the spinner and send a request. You-may-like sends nothing, so isMoreProcess stays
     * false until some other product response or error resets it.
     */
    private void doLoadMoreProducts() {
        FairData favInfo;
        String lastTime = Utilities.getNowDateTime();
        if (mDatas != null) {
            favInfo = mDatas.get(mDatas.size() - 1);
            lastTime = favInfo.getLastUpdateDate();
            int fromRow = ((mDatas.size() - 1) * 50 / 2);
            int toRow = (mDatas.size() - 1 + 50 / 2);
        }
        if (CategorySelectorAdapter.getCurrentCategory().equals(FREE_TO_GIVE_GATEGORY_ID)) {
            loadingAnimation();
            GetFreeProduct getFreeProduct = new GetFreeProduct(requireActivity(),
                    mAPICallback,
                    lastTime,
                    "",
                    UserProfile.getSelectedLocation(requireActivity()),
                    50);
            getFreeProduct.startExecute();
        } else if (CategorySelectorAdapter.getCurrentCategory().equals(youMayLike)) {

        } else {
            loadingAnimation();
            GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory_v2 = new GetProductWithLocationAndCategory_V2(requireActivity(),
                    mAPICallback,
                    lastTime,
                    UserProfile.getSelectedCateValue(),
                    UserProfile.getSelectedLocation(requireActivity()),
                    50, false);
            getProductWithLocationAndCategory_v2.startExecute();
        }

    }

    public void getFriendsDatas() {
        // Loads the first follow-feed page of 50 with the current time as the cursor, marked as a
        // refresh call. It is used by the initial load, pull-to-refresh and the friends branch of
        // updateProductInfo.
        GetFollowFeed getFollowFeed = new GetFollowFeed(requireActivity(),
                mAPICallback,
                Utilities.getNowDateTime(),
                50);
        getFollowFeed.setIsRefreshCall(true);
        getFollowFeed.startExecute();
    }

    public void getFriendsDatasLoadMore() {
        FairData favInfo;
        // Reached only with 50 or more entries in mDatas, so the last element exists. Its last
        // update date is the cursor for the next follow-feed page, and the request is marked as
        // not a refresh call.
        String lastTime = Utilities.getNowDateTime();
        if (mDatas != null) {
            favInfo = mDatas.get(mDatas.size() - 1);
            lastTime = favInfo.getLastUpdateDate();
        }
        GetFollowFeed getFollowFeed = new GetFollowFeed(requireActivity(),
                mAPICallback,
                lastTime,
                50);
        getFollowFeed.setIsRefreshCall(false);
        getFollowFeed.startExecute();
    }

    private void loadingAnimation() {
        loadingImage.setVisibility(View.VISIBLE);
        loadMoreContainer.setVisibility(View.VISIBLE);
        // Each call builds a new rotation from 0 to 359 degrees about the image centre: one turn
        // per second, linear, repeating without end. It is kept in rotate so cancelAnimation can
        // stop it.
        rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(rotate);
    }

    private void cancelAnimation() {
        // Does nothing until loadingAnimation has run once. After that it stops the current
        // rotation and hides the spinner row.
        if (rotate != null) {
            rotate.cancel();
            loadingImage.setVisibility(View.GONE);
            loadMoreContainer.setVisibility(View.GONE);
        }
    }

    private void setYouTubePlayerListener() {
        // Registers callbacks that YouTubePlayerUtil uses to advance, start and stop the banner
        // carousel. When more than one banner exists, it then starts BannerPollingUtil's runnable
        // after 5000 ms, removing any pending post first so a single one stays queued.
        YouTubePlayerUtil youTubePlayerUtil = new YouTubePlayerUtil();
        youTubePlayerUtil.setYouTubePlayerListener(new YouTubePlayerUtil.YouTubePlayerListener() {
            @Override
            public void setCurrentItem() {
                // Moves to the next banner, wrapping from the last page to the first. With three
                // banners, position 2 goes to 0 and position 1 goes to 2. The polling runnable is
                // then posted again for another 5000 ms, whatever the banner count.
                if (bannerDatas != null && bannerDatas.size() > 1) {
                    if (bannerDatas.size() - 1 == currentPosition) {
                        viewPager2.setCurrentItem(0);
                    } else {
                        viewPager2.setCurrentItem(currentPosition + 1);
                    }
                }
                BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
            }

            @Override
            public void pollingStart() {
                // Restarts the 5000 ms countdown, while pollingStop below cancels it. Both do
                // nothing when there are fewer than two banners.
                if (bannerDatas.size() > 1) {
                    BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                    BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
                    Log.e(TAG, "run: ");
                }
            }

            @Override
            public void pollingStop() {
                if (bannerDatas.size() > 1) {
                    BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                    Log.e(TAG, "end: ");
                }
            }
        });

        if (bannerDatas.size() > 1) {
            YouTubePlayerUtil.setPolling();
            BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
            BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
        }
    }

    private void youtubePlayEvent(int pos) {
        // Sends one exposure event per banner object. Custom ads go through the native exposure
        // event, guarded by their exposure flag; other banners go through bannerExposureEvent,
        // guarded by the CTR flag. The flags live on the BannerInfo objects, so selecting a page
        // again sends nothing until a new banner list replaces them. An out-of-range position is
        // caught along with the other exceptions.
        try {
            if (!bannerDatas.isEmpty()) {
                BannerInfo dataInfo = bannerDatas.get(pos);
                if (dataInfo.getCustomAdInfo() != null) {
                    if (!dataInfo.getCustomAdInfo().getIsExposure()) {
                        dataInfo.getCustomAdInfo().setIsExposure(true);
                        AddClickEventUtil.getInstance().postBannerNativeExposureEvent(requireActivity(), dataInfo.getCustomAdInfo());
                    }
                } else {
                    if (!dataInfo.isCTRRecord()) {
                        dataInfo.setCTRRecord(true);
                        AddClickEventUtil.getInstance().bannerExposureEvent(requireActivity(), bannerDatas.get(pos));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBannerInfo() {
        // Builds a new BannerAdapter over bannerDatas, restores the last selected page, and
        // registers a page callback that records the position and logs exposure. The
        // TabLayoutMediator links the tab strip to the pager, one tab per page, and its strategy
        // leaves each tab unconfigured.
        viewPager2 = mBanner.findViewById(R.id.viewpager2);
        TabLayout tabLayout = mBanner.findViewById(R.id.tabLayout);
        MainActivity mainActivity = ((MainActivity) getActivity()).getMainActivity().getMainActivity();
        BannerAdapter adapter = new BannerAdapter(mainActivity, bannerDatas);
        viewPager2.setAdapter(adapter);
        viewPager2.setCurrentItem(currentPosition);

        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                youtubePlayEvent(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });


        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {

            }
        }).attach();
        // Polling is re-armed for the new list. An empty list then hides the app bar row and sets
        // its height to 0 dp.
        setYouTubePlayerListener();
        if (bannerDatas != null && bannerDatas.size() == 0) {
            appBarLinearLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = appBarLinearLayout.getLayoutParams();
            layoutParams.height = Utilities.dpToPx(requireActivity(), 0);
            appBarLinearLayout.setLayoutParams(layoutParams);
        }
    }

    private void getBlockUser() {
        // Fetches the block list and stores it in the GetBlockUserDatas singleton. A parse failure
        // is caught, and request errors are ignored, so the singleton keeps whatever it held
        // before.
        GetBlockUserList getBlockUserList = new GetBlockUserList(requireActivity(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                onRespond(apiName, result);
            }

            @Override
            public void onRespond(String apiName, String data) throws Exception {
                try {
                    GetBlockUserDatas blockUserDatas = new Gson().fromJson(data, GetBlockUserDatas.class);
                    GetBlockUserDatas.getInstance().setBlockUserInfo(blockUserDatas.getBlockUserInfo());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String apiName, int errorCode) throws Exception {

            }

            @Override
            public void onError(String apiName, Exception error) throws Exception {

            }
        });
        getBlockUserList.startExecute();
    }

    private void doPostDeviceToken(int type, String id, String country) {
        // Builds the request with UdcApplication's context rather than the fragment's activity.
        // Every callback only logs, and any error while building or starting the request is
        // caught.
        try {
            Context ctx = UdcApplication.getAppContext();
            PostDeviceToken request = new PostDeviceToken(ctx,
                    new ApiCallback() {
                        @Override
                        public void onRefresh(String apiName, String result) throws Exception {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
                        }

                        @Override
                        public void onRespond(String apiName, String result) throws Exception {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
                        }

                        @Override
                        public void onError(String apiName, int errorCode) throws Exception {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
                        }

                        @Override
                        public void onError(String apiName, Exception error) throws Exception {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + error.getMessage());
                        }
                    }, id, type, country);
            request.startExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sentLanguageToServer() {
        // Posts the app language and country as LangCode and CountryCode, each replaced by "Other"
        // when empty. A null country code makes org.json's put remove the key, and the check that
        // follows then puts "Other".
        JSONObject object = new JSONObject();
        try {
            Locale mAppLocale = SharedPrefsData.getLocale(requireActivity());
            object.put("LangCode", LanguageCodeConverter.getLanguageCode(mAppLocale));
            object.put("CountryCode", GlobalConst.getCountryCode(requireActivity()));

            if (LanguageCodeConverter.getLanguageCode(mAppLocale).equals("")) {
                object.put("LangCode","Other");
            }
            if (GlobalConst.getCountryCode(requireActivity()) == null || GlobalConst.getCountryCode(requireActivity()).equals("")) {
                object.put("CountryCode","Other");
            }
            // Both onRefresh and onRespond log the body and parse it as a ResultInt. Malformed
            // JSON throws out of the callback rather than being caught here.
            PostUserSettings postUserSettings = new PostUserSettings(requireActivity(), new ApiCallback() {
                @Override
                public void onRefresh(String apiName, String result) throws Exception {
                    onRespond(apiName, result);
                }

                @Override
                public void onRespond(String apiName, String data) throws Exception {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);
                    JSONObject resultInfo = new JSONObject(data);
                    ResultInt resultInt = new ResultInt(resultInfo);
                    resultInt.isSuccess();
                }

                @Override
                public void onError(String apiName, int errorCode) throws Exception {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
                }

                @Override
                public void onError(String apiName, Exception error) throws Exception {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + error.getMessage());

                }
            }, object);
            postUserSettings.startExecute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showExitDialog() {
        // Shows a confirm dialog whose title and button texts are looked up by key through
        // RemoteGetString. Confirming dismisses it and finishes the host activity; cancelling only
        // dismisses it. An error while building the dialog is caught, and then no dialog appears.
        try {
            final SwapubAlertDialog mDialog = new SwapubAlertDialog(requireActivity());
            mDialog.init(RemoteGetString.getRemoteString(requireActivity(), "SwapubAlertView_Close"),
                    RemoteGetString.getRemoteString(requireActivity(), "SwapubAlertView_Close_App_Confirm"));
            mDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(requireActivity(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    requireActivity().finish();
                }
            });
            mDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(requireActivity(), "SwapubAlertView_Cancel_Button"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
