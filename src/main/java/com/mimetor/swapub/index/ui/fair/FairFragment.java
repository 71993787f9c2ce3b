/*
 * Drives the main product feed screen: it loads pages of product sets from several server queries
 * into a RecyclerView adapter, fetches banners and popular keywords, and keeps the list fresh. A
 * load starts in updateProductInfo or getFollowFeedProductData, and its ApiCallback either
 * replaces mProductInfoSets on a refresh response or appends to it on a paged response, updating
 * the adapter's loading and end-of-list flags. Scrolling near the bottom calls the load-more
 * methods, which page by the last loaded product's update date. While resumed and not in nearby
 * mode, a Handler polls every 30 seconds for newer products, and onResume also replays pending
 * links, reloads after category or location changes and fetches missing server configuration,
 * policy and maintenance status.
 */
package com.mimetor.swapub.index.ui.fair;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.daimajia.androidanimations.library.Techniques;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.adapter.FairAdapter;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.fragment.ProfileV2Fragment;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.notify.LalaMoveUtil;
import com.mimetor.swapub.notify.PushMarketingUtil;
import com.mimetor.swapub.notify.SwapubNotify;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetMaintenanceStatus;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetSwapubAndroidVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AgreePolicyVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBannerList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBlockUserList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowFeed;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFreeProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPopularSearchKeyword;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetYouMayLike;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsNewProductExist;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceToken;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserSettings;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserNeedAgreePolicyVersion;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.debug.WarningMessage;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ProductCache;
import com.mimetor.swapub.udclibrary.interfaces.TransferClubPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInvitePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSearchPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSpecialRegion;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.LogInfo;
import com.mimetor.swapub.udclibrary.objects.MaintenanceStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.SpecialZoneInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.MultiWebViewDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.BannerPollingUtil;
import com.mimetor.swapub.utility.NetUtility;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that must live inside MainActivity, since onViewCreated and the scroll listener cast
 * the host to it; it also acts as the adapter's bottom-attach listener so the footer spinner can
 * be shown while a page is loading.
 */
@SuppressLint("SetTextI18n")
public class FairFragment extends Fragment implements FairAdapter.OnScrollDetectListener {
    private static final String TAG = "FairFragment";
    /**
     * Load more fires when the last visible position is greater than the set count minus this
     * value; with 10 sets, positions 8 and 9 qualify.
     */
    private static final int PRELOAD_LENGTH = 3;          // 拉近幾個的時候觸發 loadMore
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9981;
    /**
     * Delay between new-product checks, 30 × 1000 = 30000 ms; every re-arm of
     * mCheckIsNewProductExistHandler uses it.
     */
    private final int CHECK_NEW_PRODUCT_INTERVAL = 30 * 1000;  // 30seconds
    /**
     * Static request flag read by checkFair on each resume; when another screen sets it, the next
     * resume clears the category value and the change flag, reloads products and banners in
     * default mode, then sets it back to false.
     */
    public static boolean isFair = false;
    /**
     * Host activity captured in onViewCreated; requests, dialogs and permission checks all use it,
     * so none of them may run before the view has been created.
     */
    private Activity mContext;
    private View mView;
    private Bundle mParam;
    private SwapubAlertDialog mAskUpdateDialog;
    private SwapubAlertDialog mLocationRequireDialog;
    private UserNeedAgreePolicyVersion mUserNeedAgreePolicyVersion;

    private ImageView emptyArrow;
    private ImageView emptyImg;
    private RemoteTextView emptyText;
    /**
     * Product sets shown by the adapter; refresh handling replaces this reference and hands the
     * new list to the adapter, while paged handling appends in place, so the field and the adapter
     * must keep pointing at the same list.
     */
    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    /**
     * Header banners; getBanner empties it before each request, and onResume and onPause only
     * touch the shared banner rotation timer when more than one banner is held.
     */
    private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<>();
    private static boolean filterBar = false;
    private RecyclerView mFairRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private RelativeLayout coachMarkRelativeLayout;
    private ViewGroup emptyView;
    private ViewGroup emptyView2;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private FairAdapter mAdapter;
    /**
     * Set when a paged response returns fewer than two sets; both load-more methods do nothing
     * while it is true, and every full reload clears it.
     */
    private boolean mIsEndOfList = false;
    /**
     * Guards against overlapping page requests: set before a request starts and cleared by the
     * product callbacks on success or error.
     */
    public boolean mIsLoading = false;
    /**
     * Item offset passed to nearby paging, estimated from how many sets are loaded; see the
     * calculation in getProductInfoLoadMore.
     */
    private int lastFairCountSize = 0;
    private String mDealID;
    private String mSearchID;

    private LocationManager locationManager;
    /**
     * Last known device location; while it is null in nearby mode, product loads detour through
     * the permission and location flow instead of querying the server.
     */
    private Location mCurrentLocation;
    /**
     * Request code set by other code before this screen resumes; onResume reloads the feed,
     * keeping the selected category, when it is 1, 2, 3 or 4, and then resets it to 0.
     */
    int mProdcutUpdateAction = 0;
    /**
     * When true, hasLocationPermission reacts to a denied permission by showing the settings
     * dialog instead of returning silently.
     */
    private boolean mIsAskedLocationPermission = false;
    private ViewGroup loadMoreContainer;
    private ImageView loadingImage;

    /**
     * Request code matched in onRequestPermissionsResult for the location prompt.
     */
    private final int REQUEST_LOCATION_PERMISSION = 101;
    /**
     * Request code for the system location-source settings screen opened by gotoSettingsLocation.
     */
    private final int REQUEST_LOCATION_TURN_ON = 102;

    /**
     * Analytics record rebuilt on every feed request and refresh response; type 2 marks nearby
     * mode and type 1 every other query.
     */
    private LogInfo log_LatestOrNearBy = new LogInfo();
    /**
     * Last argument given to updateProductInfo, kept after the call returns.
     */
    private boolean isDefault = true;

    /**
     * Category key and value that select the followed-users feed; refresh, resume, scroll, paging
     * and the empty view all compare against it to route to GetFollowFeed instead of the product
     * queries.
     */
    private String friendsKey = "Friends";

    public FairFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates with the container's context; mView is the root that findView searches, so it must
     * exist before onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_fair_layout, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        // Registers the host activity under this class's simple name in a shared map and marks the
        // launch activity state as being on this screen.
        ActivityUtil.map.put(FairFragment.class.getSimpleName(), mContext);
        BaseLauchActivity.isFairActivity = true;

        findView();
        setupPersonalHpInfo();
        clubDeepLinkProcess();

        // Arguments let a recreated fragment start from product sets and banners already loaded; a
        // missing list is replaced by an empty one so later size checks never see null.
        mParam = getArguments();
        if (mParam != null) {
            mProductInfoSets = mParam.getParcelableArrayList("ProductInfoSet");
            if (mProductInfoSets == null) {
                mProductInfoSets = new ArrayList<>();
            }
            mBannerInfoList = mParam.getParcelableArrayList("BannerInfo");
            if (mBannerInfoList == null) {
                mBannerInfoList = new ArrayList<>();
            }
            mDealID = mParam.getString("DealID", "");
            mSearchID = mParam.getString("SearchID", "");
        }

        setupViewComponent();
    }

    private void findView() {
        loadMoreContainer = mView.findViewById(R.id.loading_layout);
        loadingImage = mView.findViewById(R.id.imageView_loading);
        mSwapubSwipeRefreshLayout = mView.findViewById(R.id.SwipeRefreshLayout_fair);
        mFairRecyclerView = mView.findViewById(R.id.fair_recycler_view);
        coachMarkRelativeLayout = mView.findViewById(R.id.fair_coachamrk);
        emptyView = mView.findViewById(R.id.empty_view);
        emptyImg = mView.findViewById(R.id.empty_view_image);
        emptyText = mView.findViewById(R.id.empty_view_text);
        emptyArrow = mView.findViewById(R.id.empty_view_arrow);
        emptyView2 = mView.findViewById(R.id.empty_view2);
    }

    /**
     * When the personalised home page is enabled, forces the selected category to key YouMayLike
     * with value UserClassify; that value later routes loads to GetYouMayLike and turns the
     * adapter filter off.
     */
    private void setupPersonalHpInfo() {
        if (UserProfile.isShowPersonalHp()) {
            UserProfile.setIsPersonalHp(true);

            CategoryInfo categoryInfo = new CategoryInfo("YouMayLike", "UserClassify");
            categoryInfo.setCategoryItemData(new CategoryItemData(new CColor(0xFF, 0x71, 0x50), R.drawable.guess_you_like));
            UserProfile.setSelectedCategory(categoryInfo);
            UserProfile.setSelectedCateKey("YouMayLike");
        }
    }

    /**
     * Builds the list and starts the first loads: a fresh fragment requests products, while one
     * restored with products only re-arms the new-product poll.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupViewComponent() {
        //loading
        RotateAnimation rotateAnimation = new RotateAnimation(
                0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        // Spins the footer loading icon one turn per 1000 ms around its centre, forever, at
        // constant speed; the container's visibility decides whether it is seen.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(rotateAnimation);

        // Item animations are turned off and up to 20 off-screen item views are kept bound, so
        // scrolling back over recent rows does not rebind them.
        mFairRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mFairRecyclerView.setItemAnimator(null);
        mFairRecyclerView.addOnScrollListener(onScrollListener);
        mFairRecyclerView.setHasFixedSize(true);
        mFairRecyclerView.setItemViewCacheSize(20);
        mFairRecyclerView.setDrawingCacheEnabled(true);
        mFairRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        //Recycler View settings
        mFairRecyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);

        //Item animator
        RecyclerView.ItemAnimator itemAnimator = mFairRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The adapter is created from the main activity, so this fragment only works when hosted
        // by MainActivity.
        mAdapter = new FairAdapter(((MainActivity) getActivity()).getMainActivity());
        mAdapter.setOnScrollDetectListener(this);
        mAdapter.setProductInfoSetList(this.mProductInfoSets);
        // Without the personal page the category value is cleared, so the filter is shown; with it
        // the value stays UserClassify and the filter is hidden. freeToGive and UserClassify are
        // the only values that hide the filter.
        if (!UserProfile.isShowPersonalHp()) {
            UserProfile.getSelectedCategory().setValue("");
        }
        if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
            mAdapter.setHasFilter(true);
        } else {
            mAdapter.setHasFilter(false);
        }

        mFairRecyclerView.setAdapter(mAdapter);

        // An empty list means a first load of the default feed; otherwise the data came from
        // arguments and only the 30-second poll is restarted, after removing queued checks so just
        // one is pending.
        if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
            updateProductInfo(true);
        } else {
            // start to check when fragment recreate
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        // Banners passed in through arguments are shown directly; otherwise they are requested
        // from the server.
        if (mBannerInfoList != null && !mBannerInfoList.isEmpty()) {
            setBannerInfoOldVer();
        } else {
            getBanner();
        }

        // Pull-to-refresh hides its own spinner at once and relies on the global loading view; the
        // followed-users feed reloads through GetFollowFeed, anything else through a non-default
        // product query that keeps the selected category.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);
            if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                getFollowFeedProductData();
            } else {
                updateProductInfo(false);
            }
        });

        //coach mark
        if (!SharedPrefsData.getCoachMarkHistory(mContext, "FairView")) {
            // The coach mark appears until tapped once; the tap records it in preferences under
            // FairView so it is not shown on later visits.
            coachMarkRelativeLayout.setVisibility(View.VISIBLE);
            coachMarkRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    coachMarkRelativeLayout.setVisibility(View.GONE);
                    SharedPrefsData.setCoachMarkHistory(mContext, "FairView");
                }
            });
        }
        // Keywords, language settings, the push token and the blocked-user list are fetched on
        // every view creation, independently of the product load.
        getPopularSearchKeyword();
        sentLanguageToServer();
        UpdatePushToken();

        new GetBlockUserList(mContext, mBlockUserApiCallback).startExecute();
    }

    /**
     * Hands banners to the adapter and re-attaches it so the header rebuilds; does nothing with no
     * banners or before the adapter exists.
     */
    private void setBannerInfoOldVer() {
        try {
            if (mBannerInfoList != null && !mBannerInfoList.isEmpty() && mAdapter != null) {
                mAdapter.setBannerInfoList(mBannerInfoList);
                mFairRecyclerView.setAdapter(mAdapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Consumes the isFair request; clearing the category value and passing true to
     * updateProductInfo loads the unfiltered default feed.
     */
    private void checkFair() {
        if (isFair) {
            UserProfile.getSelectedCategory().setValue("");
            UserProfile.mIsCategoryOrLocationFairChanged = false;
            isFair = false;
            updateProductInfo(true);
            getBanner();
        }
    }

    /**
     * Runs on every return to the screen; checkFair and the block-account reload can start
     * requests before the category-change branch decides whether to reload again, so the step
     * order matters when adding new reload paths.
     */
    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();

        try {
            // Banner rotation needs two or more banners; any pending tick is removed before a new
            // one is posted 5000 ms later, so repeated resumes do not stack timers.
            if (mBannerInfoList.size() > 1) {
                BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Static flags read by the edit-product screen, set each time the feed is shown.
        EditProductDetailFragment.isEdit = true;
        EditProductDetailFragment.isGetSettings = true;

        checkFair();

        // Another screen sets isBlockAccount after blocking a user; the feed reloads in default
        // mode so that user's items can drop out, and the flag is cleared.
        if (ProfileV2Fragment.isBlockAccount) {
            updateProductInfo(true);
            ProfileV2Fragment.isBlockAccount = false;
        }

        filterBar = false;

        //deep link
        PushMarketingUtil.getInstance().receivePushMarketing(mContext);
        // Each of the three notification helpers processes anything pending for the host activity
        // on every resume, which is how links and pushes reach their target pages.
        DeepLinkUtil.getInstance().deepLinkProcess(mContext);
        LalaMoveUtil.getInstance().receiveLalaMoveInfo(mContext);

        UdcApplication udcApplication = (UdcApplication) mContext.getApplicationContext();
        udcApplication.getMyAccount();
        // When the category or location changed elsewhere, the list jumps to the top and products,
        // banners and keywords are reloaded for the new selection, then the change flag is
        // cleared; otherwise the recycled pool is cleared and every row rebound so returning rows
        // show current data.
        if (UserProfile.isCategoryOrLocationFairChanged()) {
            if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                mFairRecyclerView.scrollToPosition(0);
                getFollowFeedProductData();
                getBanner();
                getPopularSearchKeyword();
            } else {
                mFairRecyclerView.scrollToPosition(0);
                updateProductInfo(false);
                getBanner();
                getPopularSearchKeyword();
            }
            UserProfile.mIsCategoryOrLocationFairChanged = false;
        } else {
            if (mAdapter != null) {
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            }
        }

        // Values 1 to 4 each trigger a reload that keeps the selected category; any other value
        // does nothing here.
        if (mProdcutUpdateAction == 1 || mProdcutUpdateAction == 2 || mProdcutUpdateAction == 3 || mProdcutUpdateAction == 4) {
            updateProductInfo(false);
        }

        // Only one poll is queued at a time: existing messages are dropped before re-arming, and
        // nearby mode does not poll.
        mProdcutUpdateAction = 0;
        mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
        if (!UserProfile.isNearbyMode()) {
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mContext);
        if (accountInfo != null) {
            // A pending OTP requirement for the account's email opens the OTP page with the
            // registered phone as countryCode;number and clears the flag so it opens once; the
            // policy check runs only when no OTP is pending.
            if (SharedPrefsData.isOtpRequire(mContext, accountInfo.getVerification().email)) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "isOtpRequire");
                new TransferOTPPage(mContext, null, null, accountInfo.getVerification().registerPhoneCountryCode
                        + ";" + accountInfo.getVerification().registerPhoneNumber, R.anim.slide_in_from_bottom, true);
                SharedPrefsData.clearOtpRequire(mContext, accountInfo.getVerification().email);
            } else {
                // do the policy version check here
                doCheckUserNeedAgreePolicyVersion();
            }
        }

        // In the China build, an account with an unverified phone number opens the OTP page on
        // every resume until it is verified.
        if (DevelopeConsts.isChinaVersion && accountInfo != null) {
            if (!accountInfo.getVerification().phoneNumberVerified) {
                new TransferOTPPage(mContext, "", false);
            }
        }

        // Each server configuration key is fetched only if UserProfile does not hold it yet;
        // askUpdate waits for force_update among these.
        if (!UserProfile.hasServerConfig("web_game_version")) {
            udcApplication.getServerConfig("web_game_version");
        }
        if (!UserProfile.hasServerConfig("personal_hp")) {
            udcApplication.getServerConfig("personal_hp");
        }
        if (!UserProfile.hasServerConfig("launch_gps_option")) {
            udcApplication.getServerConfig("launch_gps_option");
        }
        if (!UserProfile.hasServerConfig("launch_bonus")) {
            udcApplication.getServerConfig("launch_bonus");
        }
        if (!UserProfile.hasServerConfig("launch_performance_bond_gamapay")) {
            udcApplication.getServerConfig("launch_performance_bond_gamapay");
        }
        if (!UserProfile.hasServerConfig("launch_performance_bond_suntech_creditcard")) {
            udcApplication.getServerConfig("launch_performance_bond_suntech_creditcard");
        }
        if (!UserProfile.hasServerConfig("launch_711_announcement")) {
            udcApplication.getServerConfig("launch_711_announcement");
        }
        if (!UserProfile.hasServerConfig("launch_wish_image_search")) {
            udcApplication.getServerConfig("launch_wish_image_search");
        }
        if (!UserProfile.hasServerConfig("launch_nearby")) {
            udcApplication.getServerConfig("launch_nearby");
        }
        if (!UserProfile.hasServerConfig("fee_discount_percent")) {
            udcApplication.getServerConfig("fee_discount_percent");
        }
        if (!UserProfile.hasServerConfig("force_update")) {
            udcApplication.getServerConfig("force_update");
        }

        // Maintenance is checked on every resume; a positive result shows a dialog whose button
        // closes the app.
        checkMaintenanceStatus();
    }


    /**
     * Routes a notification or link intent to its page. With no Action extra, every ID extra
     * present opens its own page, so one bundle can open several; with an Action, only the named
     * target opens, and unknown actions fall back to the product, wish and deal IDs.
     */
    private void checkIntent(Intent intent) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String action = bundle.getString("Action", "NOTHING");
                DKLog.d(TAG, Trace.getCurrentMethod() + action);
                if (action.equals("NOTHING")) {
                    String notificationMsg = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
                    if (!notificationMsg.equals("")) {
                        showNotifyDialog(notificationMsg);
                    }
                    String productID = bundle.getString("ProductID", "");
                    int offerUserId = bundle.getInt("OfferUserID", -1);

                    // OpenType 1 selects OpenType.SmartMatch; any other value, including the -1
                    // default, keeps None and the plain page constructors.
                    int openType = bundle.getInt("OpenType", -1);
                    TransferProductPage.OpenType productOpenType = TransferProductPage.OpenType.None;
                    if (openType == 1) {
                        productOpenType = TransferProductPage.OpenType.SmartMatch;
                    }

                    if (!TextUtils.isEmpty(productID)) {
                        // OfferUserID -1, the default, means no offer user, so the product page
                        // opens with only the product id.
                        if (offerUserId == -1) {
                            if (productOpenType == TransferProductPage.OpenType.None)
                                new TransferProductPage(mContext, productID);
                            else
                                new TransferProductPage(mContext, productID, productOpenType);
                        } else {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "productId = " + productID + ", offerUserId = " + offerUserId);
                            new TransferProductPage(mContext, productID, offerUserId);
                        }
                    }
                    String wishID = bundle.getString("WishID", "");
                    if (!TextUtils.isEmpty(wishID)) {
                        //trigger -> new transfer wish page
                        if (productOpenType == TransferProductPage.OpenType.None)
                            new TransferWishDetailPage(mContext, wishID);
                        else
                            new TransferWishDetailPage(mContext, wishID, productOpenType, false);
                    }

                    String dealID = bundle.getString("DealID", "");
                    if (!TextUtils.isEmpty(dealID)) {
                        getProductDeal(dealID);
                    }

                    String argProfileID = bundle.getString("ProfileID", "");
                    if (!TextUtils.isEmpty(argProfileID)) {
                        // ProfileID must be numeric; Integer.parseInt throws NumberFormatException
                        // otherwise, and nothing in this branch catches it.
                        new TransferProfilePage(mContext, Integer.parseInt(argProfileID));
                    }

                    String argClubID = bundle.getString("ClubID", "");
                    if (!TextUtils.isEmpty(argClubID)) {
                        new TransferClubPage(mContext, argClubID, TransferClubPage.CLUB_PAGE.MyClubCoverInfoActivity);
                    }

                    String argSearchID = bundle.getString("SearchID", "");
                    if (!TextUtils.isEmpty(argSearchID)) {
                        new TransferSearchPage(mContext, argSearchID);
                    }

                    String argSpecialRegion = bundle.getString("SpecialZone", "");
                    if (!TextUtils.isEmpty(argSpecialRegion)) {
                        // SpecialZone carries JSON for a SpecialZoneInfo; its search key, image
                        // URL and title fill the special region page.
                        SpecialZoneInfo special = new Gson().fromJson(argSpecialRegion, SpecialZoneInfo.class);
                        new TransferSpecialRegion(mContext, special.getSearchKey(), special.getImageUrl(), special.getTitle());
                    }

                    String webPage = bundle.getString("WebUrl", "");
                    if (!TextUtils.isEmpty(webPage)) {
                        new TransferInAppWebViewPage(mContext, webPage, "", 1);
                    }

                } else {
                    if (action.equals("ACTION_GOTO_INVITE")) {
                        new TransferInvitePage(mContext);

                    } else if (action.equals("ACTION_GOTO_IN_APP_WEB_VIEW")) {
                        new TransferInAppWebViewPage(mContext, bundle.getString("Url"), "", 1);

                    } else if (action.equals("ACTION_GOTO_PRODUCT")) {
                        try {
                            String productId = bundle.getString("RedirectUrl");
                            new TransferProductPage(mContext, productId);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (action.equals("ACTION_GOTO_WISH")) {
                        try {
                            String wishId = bundle.getString("RedirectUrl");
                            new TransferWishDetailPage(mContext, wishId);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (action.equals("ACTION_GOTO_PROFILE")) {
                        try {
                            // The user id comes from RedirectUrl, or from the UserId int extra
                            // when RedirectUrl is absent or -1; with both absent the profile page
                            // gets -1, and a non-numeric RedirectUrl is caught so no page opens.
                            int userId = Integer.parseInt(bundle.getString("RedirectUrl", "-1"));
                            if (userId == -1) {
                                userId = bundle.getInt("UserId", -1);
                            }

                            new TransferProfilePage(mContext, userId);
                        } catch (NumberFormatException ex) {
                            ex.printStackTrace();
                        }
                    } else if (action.equals("ACTION_GOTO_FB_INVITE")) {
                        try {
                            new TransferInvitePage(mContext);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (action.equals("ACTION_GOTO_SPECIAL_REGION")) {
                        new TransferSpecialRegion(mContext, bundle.getString("RedirectUrl", ""), bundle.getString("ImageUrl", ""), bundle.getString("title", ""));
                    } else if (action.equals("ACTION_GOTO_PRIVATE_MESSAGE")) {
                        new TransferPrivateMessage(mContext, bundle);
                    } else {
                        String notificationMsg = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
                        if (!notificationMsg.equals("")) {
                            showNotifyDialog(notificationMsg);
                        }
                        String productID = bundle.getString("ProductID", "");
                        if (!productID.equals("")) {
                            new TransferProductPage(mContext, productID);
                        }
                        String wishID = bundle.getString("WishID", "");
                        if (!wishID.equals("")) {
                            //trigger -> new transfer wish page
                            new TransferWishDetailPage(mContext, wishID);
                        }

                        String dealID = bundle.getString("DealID", "");
                        if (!dealID.equals("")) {
                            getProductDeal(dealID);
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows msg in a one-button alert titled from remote strings; the button only dismisses it.
     */
    public void showNotifyDialog(String msg) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "Notification msg=" + msg);
        final SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
        dialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "NotificationView_Nav_Title")
                , msg);
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Undoes what onResume starts: the new-product poll, the banner video and the banner rotation
     * stop while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            mAdapter.stopBannerVideo();
        }

        try {
            if (mBannerInfoList.size() > 1) {
                BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches at most the first product set for the next launch: count is 0 for an empty list and 1
     * otherwise, so 5 sets save only set 0. The sublist is copied into a new list before saving.
     */
    @Override
    public void onStop() {
        super.onStop();
        int count = mProductInfoSets.size() < 1 ? mProductInfoSets.size() : 1;
        ProductCache.saveProductInfoSet(mContext.getApplicationContext(),
                new ArrayList<>(mProductInfoSets.subList(0, count)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onCancelPushNotify();
    }

    /**
     * Cancel push notification
     */
    private void onCancelPushNotify() {
        try {
            // Only the notification with id 0 is cancelled; any failure, including a null service,
            // is printed and ignored.
            Objects.requireNonNull((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Shows the terms and privacy pages together, each URL being a remote string with the device
     * language appended. Ignoring asks for confirmation and then logs out; confirming needs the
     * checkbox ticked, otherwise the checkbox swings and the dialog stays, and with it ticked the
     * agreement is posted through mApiCallback.
     */
    private void showUserNeedAgreePolicyVersion() {
        final String webLanguage = GlobalConst.getDeviceLanguage(mContext.getApplicationContext());
        final String[] url = new String[2];
        url[0] = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "TermsOfServiceView_TermsOfService_URL") + webLanguage;
        url[1] = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "PrivacyPolicyView_PrivacyPolicy_URL") + webLanguage;
        final String[] title = new String[2];
        title[0] = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "TermsOfServiceView_Nav_Title");
        title[1] = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "PrivacyPolicyView_Nav_Title");
        String message = RemoteGetString.getRemoteString(mContext.getApplicationContext(), "Privacy_Read_In_Detail");
        final MultiWebViewDialog dialog = new MultiWebViewDialog(mContext);
        dialog.init(url, title, message, true);
        dialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "ApplyView_Btn_Ignore"), v -> {
            final SwapubAlertDialog dialog2 = new SwapubAlertDialog(mContext);
            dialog2.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title")
                    , RemoteGetString.getRemoteString(mContext.getApplicationContext(), "ApplyView_Policy_Disagree_Alert"));
            dialog2.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), v1 -> {
                Utilities.doLogout(mContext);
                dialog.dismiss();
                dialog2.dismiss();
            });
            dialog2.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Cancel_Button"), v1 -> dialog2.dismiss());
            dialog2.show();
        });
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "ApplyView_Btn_Confirm"), v -> {
            if (dialog.getIsCheckBoxCheck()) {
                dialog.dismiss();
                AgreePolicyVersion agreePolicyVersion = new AgreePolicyVersion(mContext.getApplicationContext(), mApiCallback);
                agreePolicyVersion.setIsRefreshCall(true);
                agreePolicyVersion.startExecute();
            } else {
                dialog.setCheckBoxAnimator(Techniques.Swing);
            }
        });
        dialog.show();
    }

    /**
     * Requests popular keywords for the selected location and category; the callback stores them
     * globally in GlobalConst rather than on this screen.
     */
    private void getPopularSearchKeyword() {
        final GetPopularSearchKeyword getPopularSearchKeyword = new GetPopularSearchKeyword(mContext.getApplicationContext(),
                mPopularSearchKeywordCallback, UserProfile.getSelectedLocation(mContext.getApplicationContext()),
                UserProfile.getSelectedCategory().getValue());
        getPopularSearchKeyword.setIsRefreshCall(true);
        getPopularSearchKeyword.startExecute();
    }

    /**
     * Empties the banners, then requests them by the selected category value, using NormalNineGrid
     * when the value is empty; for example freeToGive requests freeToGive banners and an empty
     * value requests NormalNineGrid.
     */
    private void getBanner() {
        mBannerInfoList.clear();

        GetBannerList getBannerList;
        if (!UserProfile.getSelectedCategory().getValue().equals("") && !UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals(friendsKey) && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
            if (UserProfile.getSelectedCategory().getValue().equals("")) {
                getBannerList = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, "NormalNineGrid", GlobalConst.getCountryCode(mContext), 0);
            } else {
                getBannerList = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, UserProfile.getSelectedCategory().getValue(), GlobalConst.getCountryCode(mContext), 0);

            }
        } else {
            if (UserProfile.getSelectedCategory().getValue().equals("")) {
                getBannerList = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, "NormalNineGrid", GlobalConst.getCountryCode(mContext), 0);
            } else {
                getBannerList = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, UserProfile.getSelectedCategory().getValue(), GlobalConst.getCountryCode(mContext), 0);
            }
        }
        getBannerList.setIsRefreshCall(true);
        getBannerList.startExecute();
    }

    /**
     * Starts a fresh followed-users feed from the current time, 24 items per page, and switches
     * the selected category key and value plus the selector's highlighted key to Friends, so later
     * scroll and resume logic keeps taking the follow-feed path.
     */
    public void getFollowFeedProductData() {
        mAdapter.setIsEndOfList(mIsEndOfList = false);
        GetFollowFeed getFollowFeed = new GetFollowFeed(mContext.getApplicationContext(), friendsProductDataCallback, Utilities.getNowDateTime(), 24);
        getFollowFeed.setIsRefreshCall(true);
        getFollowFeed.startExecute();
        UserProfile.getSelectedCategory().setKey(friendsKey);
        UserProfile.getSelectedCategory().setValue(friendsKey);
        CategorySelectorAdapter.setCurrentOnclikKey(friendsKey);
    }

    /**
     * Pages the follow feed only when not at the end, not already loading and online; the cursor
     * is the last loaded product's update date, or now when there is no data.
     */
    public void getFollowFeedProductDataLoadMore() {
        if (!mIsEndOfList && !mIsLoading && NetUtility.isOnline(mContext.getApplicationContext())) {
            mAdapter.setIsLoading(mIsLoading = true);
            mIsLoading = true;

            String sDateTime = Utilities.getNowDateTime();
            if (mProductInfoSets != null && !mProductInfoSets.isEmpty()) {
                ProductInfo lastProductInfo = mProductInfoSets.get(mProductInfoSets.size() - 1).getLastProduct();
                if (lastProductInfo != null) {
                    sDateTime = lastProductInfo.getLastUpdateDate();
                }
                // Each earlier set counts as 24 / 2 = 12 products, plus the real size of the last
                // set: 3 sets with 8 in the last give 2 × 24 / 2 + 8 = 32. Multiplying before
                // dividing keeps the result exact.
                int preProductCount = (mProductInfoSets.size() - 1) * 24 / 2;
                lastFairCountSize = preProductCount + mProductInfoSets.get(mProductInfoSets.size() - 1).size();
            }

            GetFollowFeed getFollowFeed = new GetFollowFeed(mContext.getApplicationContext(), friendsProductDataCallback, sDateTime, 24);
            getFollowFeed.setIsRefreshCall(false);
            getFollowFeed.startExecute();
        }
    }

    /**
     * Starts a full reload and shows the global loading view; isDefault true ignores the selected
     * category and false keeps it. The query is chosen in this order: freeToGive, then nearby
     * without a location, which asks for location instead, then a nearby query, then UserClassify
     * through GetYouMayLike, then the plain category query.
     */
    public void updateProductInfo(boolean isDefault) {
        LoadingUtil.getInstance().process(requireActivity());
        this.isDefault = isDefault;

        // Offline, a network warning is shown and no request starts.
        if (!NetUtility.isOnline(mContext.getApplicationContext())) {
            new WarningMessage(mContext.getApplicationContext(), "AlertView_NetWarning", "").show();
        } else {
            // A reload resets the end-of-list flag so paging can continue after the new first
            // page.
            mAdapter.setIsEndOfList(mIsEndOfList = false);
            mIsLoading = true;

            if (UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
                GetFreeProduct getFreeProduct = new GetFreeProduct(mContext.getApplicationContext(), mProductInfoCallback,
                        Utilities.getNowDateTime(), "", UserProfile.getSelectedLocation(mContext), 24);
                getFreeProduct.setIsRefreshCall(true);
                getFreeProduct.startExecute();
            } else {
                // Nearby mode needs coordinates; without them the permission flow runs, and
                // startGetLocation calls back here with true once a last known location is found.
                if (UserProfile.isNearbyMode() && mCurrentLocation == null) {
                    requestLocationPermission();
                } else {
                    log_LatestOrNearBy = new LogInfo();
                    log_LatestOrNearBy.setModule("Product");
                    log_LatestOrNearBy.setAction("Click");
                    log_LatestOrNearBy.setDataId("");
                    if (UserProfile.isNearbyMode() && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                        // Offset 0 starts nearby results from the first item; load more passes
                        // lastFairCountSize instead.
                        int loadCount = 0;
                        GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory = null;

                        if (isDefault) {
                            getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(
                                    mContext.getApplicationContext(),
                                    mProductInfoCallback,
                                    Utilities.getNowDateTimeV2(),
                                    "",
                                    UserProfile.getSelectedLocation(mContext.getApplicationContext()),
                                    24,
                                    mCurrentLocation.getLongitude(),
                                    mCurrentLocation.getLatitude(),
                                    loadCount, false);
                            log_LatestOrNearBy.setType(2);
                        } else {
                            getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(
                                    mContext.getApplicationContext(),
                                    mProductInfoCallback,
                                    Utilities.getNowDateTimeV2(),
                                    UserProfile.getSelectedCategory().getValue(),
                                    UserProfile.getSelectedLocation(mContext.getApplicationContext()),
                                    24,
                                    mCurrentLocation.getLongitude(),
                                    mCurrentLocation.getLatitude(),
                                    loadCount, false);
                            log_LatestOrNearBy.setType(2);
                        }

                        getProductWithLocationAndCategory.setIsRefreshCall(true);
                        getProductWithLocationAndCategory.startExecute();

                    } else {
                        if (!isDefault) {
                            if (UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                                // UserClassify goes to GetYouMayLike, whose callback replaces the
                                // whole list on every response, and the adapter's loading flag is
                                // cleared straight away.
                                GetYouMayLike getYouMayLike = new GetYouMayLike(mContext.getApplicationContext(), mProductInfoLikeCallback,
                                        Utilities.getNowDateTime(), UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24);
                                log_LatestOrNearBy.setType(1);
                                getYouMayLike.setIsRefreshCall(false);
                                getYouMayLike.startExecute();
                                mAdapter.setIsLoading(false);
                            } else {
                                GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback,
                                        Utilities.getNowDateTimeV2(), UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, false);
                                log_LatestOrNearBy.setType(1);
                                getProductWithLocationAndCategory.setIsRefreshCall(true);
                                getProductWithLocationAndCategory.startExecute();
                            }
                        } else {
                            // Default mode clears the selected category key and queries with an
                            // empty category, giving the unfiltered feed.
                            UserProfile.getSelectedCategory().setKey("");
                            GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback,
                                    Utilities.getNowDateTimeV2(), "", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, false);
                            log_LatestOrNearBy.setType(1);
                            getProductWithLocationAndCategory.setIsRefreshCall(true);
                            getProductWithLocationAndCategory.startExecute();
                        }
                    }
                }
            }
        }
    }


    /**
     * Requests the page after the last loaded product for the same kind of query as the current
     * feed, appended through mProductInfoCallback; returns at once when at the end, already
     * loading or offline. UserClassify has no paged query here, and nearby mode without a location
     * goes to the permission flow.
     */
    private void getProductInfoLoadMore(boolean isShowLoading) {
        if (!mIsEndOfList && !mIsLoading && NetUtility.isOnline(mContext.getApplicationContext())) {
            mAdapter.setIsLoading(mIsLoading = true);
            mIsLoading = true;

            String sDateTime = Utilities.getNowDateTime();
            if (mProductInfoSets != null && !mProductInfoSets.isEmpty()) {
                ProductInfo lastProductInfo = mProductInfoSets.get(mProductInfoSets.size() - 1).getLastProduct();
                if (lastProductInfo != null) {
                    sDateTime = lastProductInfo.getLastUpdateDate();
                }
                int preProductCount = (mProductInfoSets.size() - 1) * 24 / 2;
                lastFairCountSize = preProductCount + mProductInfoSets.get(mProductInfoSets.size() - 1).size();
            }
            // The footer container is made visible only when isShowLoading is false; the scroll
            // path passes true and relies on onBottomAttach to show it.
            if (!isShowLoading) {
                loadMoreContainer.setVisibility(View.VISIBLE);
            }

            if (UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
                GetFreeProduct getFreeProduct =
                        new GetFreeProduct(mContext.getApplicationContext(), mProductInfoCallback,
                                sDateTime, "", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24);
                getFreeProduct.startExecute();
            } else {
                if (UserProfile.isNearbyMode() && mCurrentLocation == null) {
                    requestLocationPermission();
                } else {
                    if (!UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                        GetProductWithLocationAndCategory_V2 product = null;
                        if (UserProfile.isNearbyMode() && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                            // Nearby paging sends lastFairCountSize as the item offset together
                            // with the date cursor.
                            product = new GetProductWithLocationAndCategory_V2(
                                    mContext.getApplicationContext(),
                                    mProductInfoCallback,
                                    sDateTime,
                                    UserProfile.getSelectedCategory().getValue(),
                                    UserProfile.getSelectedLocation(mContext.getApplicationContext()),
                                    24,
                                    mCurrentLocation.getLongitude(),
                                    mCurrentLocation.getLatitude(),
                                    lastFairCountSize, false);
                        } else {
                            product = new GetProductWithLocationAndCategory_V2(
                                    mContext.getApplicationContext(),
                                    mProductInfoCallback,
                                    sDateTime,
                                    UserProfile.getSelectedCategory().getValue(),
                                    UserProfile.getSelectedLocation(mContext.getApplicationContext()),
                                    24, false);
                        }
                        product.startExecute();
                    }
                }
            }
        }
    }

    /**
     * Modes handed to the adapter's setMode; this class only switches it to Latest, when location
     * cannot be used.
     */
    public enum TabFocus {
        None, Latest, Nearby
    }

    /**
     * Shows a placeholder only for an empty refresh result. The followed-users feed uses the
     * second empty view instead; other feeds choose the text by whether the selected location's
     * country key matches the device country code, ignoring case.
     */
    private void setEmptyView(ArrayList<ProductInfoSet> response) {
        if (response.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);

            emptyImg.setImageResource(R.drawable.placeholder_no_stuff);

            if (UserProfile.getSelectedLocation(mContext).getCountry().getKey().equalsIgnoreCase(GlobalConst.getCountryCode(mContext))) {
                if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                    emptyView2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView2.setVisibility(View.GONE);
                    emptyText.setTextKey("MainView_Category_Search_MyLocation_NoItem_Title");
                    emptyArrow.setVisibility(View.GONE);
                    emptyArrow.setColorFilter(getResources().getColor(R.color.BG_LIGHT_GRAY));
                }
            } else {
                if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                    emptyView2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView2.setVisibility(View.GONE);
                    emptyText.setTextKey("MainView_Category_Search_NoItem_Title");
                    emptyArrow.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            emptyView2.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Parses a JSON array of keyword objects into KeywordInfo and publishes the list globally; a
     * malformed response throws out of onRespond. Every outcome dismisses the shared loading view.
     */
    private ApiCallback mPopularSearchKeywordCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            ArrayList<KeywordInfo> arrKeywordInfo = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                KeywordInfo keywordInfo = new KeywordInfo(jsonObject);
                DKLog.w(TAG, Trace.getCurrentMethod() + keywordInfo.getKeyword());
                arrKeywordInfo.add(keywordInfo);
            }
            GlobalConst.setKeywordInfoList(arrKeywordInfo);

            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            LoadingUtil.getInstance().dismiss();
        }
    };

    /**
     * Pauses both image loaders while the user drags and resumes them in any other state; shows
     * the host's bottom bar and add button when scrolling stops and hides them on any vertical
     * movement.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                ImageLoader.getInstance().pause();
                Fresco.getImagePipeline().pause();
            } else {
                ImageLoader.getInstance().resume();
                Fresco.getImagePipeline().resume();
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                ((MainActivity) mContext).getMainActivity().setBottomBarVisibility(true);
                ((MainActivity) mContext).getMainActivity().mAddButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                // Load more needs both conditions: the list cannot scroll further down, and the
                // last visible position is within PRELOAD_LENGTH of the set count; with 10 sets,
                // position 8 or 9 triggers it.
                if (!recyclerView.canScrollVertically(1)) {
                    if (lastVisibleItem > mProductInfoSets.size() - PRELOAD_LENGTH) {
                        if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                            if (mProductInfoSets.size() != 0) {
                                // Follow-feed paging starts only with at least two sets loaded: 2
                                // × 12 = 24 passes, 1 × 12 = 12 does not.
                                if (mProductInfoSets.size() * 12 >= 24) {
                                    getFollowFeedProductDataLoadMore();
                                }
                            }
                        } else {
                            getProductInfoLoadMore(true);
                        }
                    }
                }
                // Any vertical movement hides the bottom bar and add button; onScrollStateChanged
                // brings them back when scrolling becomes idle.
                if (dy != 0) {
                    ((MainActivity) mContext).getMainActivity().setBottomBarVisibility(false);
                    ((MainActivity) mContext).getMainActivity().mAddButton.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses a JSON array of BannerInfo with Gson; an empty string or empty array leaves the
     * current list alone, otherwise it replaces the list and rebinds the adapter. onRefresh
     * empties the list first, so an empty refresh result leaves no banners.
     */
    private ApiCallback mBannerCallback = new ApiCallback() {
        private void updateBanner(String response) throws JSONException {
            if (!TextUtils.isEmpty(response)) {
                ArrayList<BannerInfo> arrBannerInfo = new Gson().fromJson(response, new TypeToken<ArrayList<BannerInfo>>() {
                }.getType());
                if (arrBannerInfo != null && !arrBannerInfo.isEmpty()) {
                    mBannerInfoList = arrBannerInfo;
                    setBannerInfoOldVer();
                }
            }
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            try {
                mBannerInfoList.clear();
                updateBanner(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            try {
                updateBanner(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
        }
    };

    /**
     * Shared by every product query. updateProductInfo marks its requests as refresh calls and
     * load-more requests are not marked; onRefresh replaces the list and restarts the poll outside
     * nearby mode, while onRespond appends and may chain another page.
     */
    private ApiCallback mProductInfoCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onProductInfoResponse(response, true);
            LoadingUtil.getInstance().dismiss();

            log_LatestOrNearBy = new LogInfo();
            log_LatestOrNearBy.setModule("Product");
            log_LatestOrNearBy.setAction("View");
            log_LatestOrNearBy.setDataId("");

            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            if (UserProfile.isNearbyMode()) {
                log_LatestOrNearBy.setType(2);
            } else {
                log_LatestOrNearBy.setType(1);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
            }
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            onProductInfoResponse(response, false);
            LoadingUtil.getInstance().dismiss();

            // Chained paging: if the last visible row is still within PRELOAD_LENGTH of the new
            // count, the next page is requested at once, so a short page on a tall screen keeps
            // loading until the list fills or the end flag stops it.
            int lastVisibleItem = ((LinearLayoutManager) mFairRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItem > mProductInfoSets.size() - PRELOAD_LENGTH) {
                if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                    getFollowFeedProductDataLoadMore();
                } else {
                    getProductInfoLoadMore(true);
                }
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors leave the existing list untouched and only clear the loading state and
            // footer, so the next scroll to the bottom retries the same page.
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            LoadingUtil.getInstance().dismiss();
        }

        // Refresh data replaces the list, updates the empty view and filter flag, clears the
        // recycled pool and redraws everything; paged data is appended and announced as a range
        // starting at the adapter's item count before the addition. A page with fewer than two
        // sets marks the end. Loading state and footer are cleared either way.
        private void onProductInfoResponse(String response, boolean isClearData) {
            LoadingUtil.getInstance().dismiss();
            // Every feed response, whichever API produced it, is parsed with this one set-list
            // parser.
            ArrayList<ProductInfoSet> arrProductInfoSet = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
            if (isClearData) {
                setEmptyView(arrProductInfoSet);
                mProductInfoSets = arrProductInfoSet;
                mAdapter.setProductInfoSetList(mProductInfoSets);

                if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    mAdapter.setHasFilter(false);
                } else {
                    mAdapter.setHasFilter(true);
                }
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                if (arrProductInfoSet.size() < 2) {
                    mAdapter.setIsEndOfList(mIsEndOfList = true);
                }

                int sizeIndex = mAdapter.getItemCount();
                mProductInfoSets.addAll(arrProductInfoSet);
                mAdapter.notifyItemRangeInserted(sizeIndex, arrProductInfoSet.size());

            }
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Used only for GetYouMayLike: every response, refresh or not, clears the list in place and
     * refills it, so these results are never paged. Fewer than two sets set only the adapter's end
     * flag, and a non-empty UserClassify result hides both empty views.
     */
    private ApiCallback mProductInfoLikeCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            onProductInfoResponse(response, false);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            LoadingUtil.getInstance().dismiss();
        }

        private void onProductInfoResponse(String response, boolean isClearData) {
            LoadingUtil.getInstance().dismiss();
            ArrayList<ProductInfoSet> arrProductInfoSet = GetProductWithLocationAndCategory_V2.parseProductSetList(response);

            mProductInfoSets.clear();
            if (arrProductInfoSet.size() < 2) {
                mAdapter.setIsEndOfList(true);
            }

            mProductInfoSets.addAll(arrProductInfoSet);
            mAdapter.notifyDataSetChanged();

            mAdapter.setIsLoading(false);
            loadMoreContainer.setVisibility(View.GONE);
            try {
                if (UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    if (arrProductInfoSet.size() != 0) {
                        emptyView.setVisibility(View.GONE);
                        emptyView2.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * Follow-feed counterpart of mProductInfoCallback with the same replace-or-append handling:
     * getFollowFeedProductData marks its request as a refresh call and the load-more request is
     * not marked, so the first page replaces the list and later pages append.
     */
    private ApiCallback friendsProductDataCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onProductInfoResponse(response, true);
            LoadingUtil.getInstance().dismiss();

            log_LatestOrNearBy = new LogInfo();
            log_LatestOrNearBy.setModule("Product");
            log_LatestOrNearBy.setAction("View");
            log_LatestOrNearBy.setDataId("");

            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            if (UserProfile.isNearbyMode()) {
                log_LatestOrNearBy.setType(2);
            } else {
                log_LatestOrNearBy.setType(1);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
            }
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            onProductInfoResponse(response, false);
            LoadingUtil.getInstance().dismiss();

            int lastVisibleItem = ((LinearLayoutManager) mFairRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
            if (lastVisibleItem > mProductInfoSets.size() - PRELOAD_LENGTH) {
                if (friendsKey.equals(UserProfile.getSelectedCateKey())) {
                    getFollowFeedProductDataLoadMore();
                } else {
                    getProductInfoLoadMore(true);
                }
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            LoadingUtil.getInstance().dismiss();
        }

        private void onProductInfoResponse(String response, boolean isClearData) {
            ArrayList<ProductInfoSet> arrProductInfoSet = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
            if (isClearData) {
                setEmptyView(arrProductInfoSet);
                mProductInfoSets = arrProductInfoSet;
                mAdapter.setProductInfoSetList(mProductInfoSets);

                if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    mAdapter.setHasFilter(false);
                } else {
                    mAdapter.setHasFilter(true);
                }

                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                if (arrProductInfoSet.size() < 2) {
                    mAdapter.setIsEndOfList(mIsEndOfList = true);
                }

                int sizeIndex = mAdapter.getItemCount();
                mProductInfoSets.addAll(arrProductInfoSet);
                mAdapter.notifyItemRangeInserted(sizeIndex, arrProductInfoSet.size());

            }
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Fetches a deal by id; mApiCallback.onRespond turns the result into a congratulations page.
     */
    private void getProductDeal(String dealId) {
        new GetProductDeal(mContext, mApiCallback, dealId).startExecute();
    }

    /**
     * Shared by the policy check, the policy agreement and the deal lookup, told apart by apiName
     * in onRefresh: a UserNeedAgreePolicyVersion reply of true, in any case, opens the agreement
     * dialog, and any name other than the two policy APIs falls through to onRespond, which parses
     * the response as a deal.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            if (apiName.equals(UserNeedAgreePolicyVersion.class.getSimpleName())) {
                DKLog.d(TAG, Trace.getCurrentMethod() + response);
                if (response.equalsIgnoreCase("true")) {
                    showUserNeedAgreePolicyVersion();
                }
            } else if (apiName.equals(AgreePolicyVersion.class.getSimpleName())) {
                DKLog.d(TAG, Trace.getCurrentMethod() + response);
                response.equalsIgnoreCase("true");
            } else {
                onRespond(apiName, response);
            }
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            COfferStatus offerStatus = GetProductDeal.parseData(response);
            new TransferCongratulationsPage(mContext, offerStatus);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            LoadingUtil.getInstance().dismiss();
        }
    };

    /**
     * Called by the adapter when the bottom row attaches; shows the footer only while a page is
     * loading and more pages remain, and does nothing before findView has set the container.
     */
    @Override
    public void onBottomAttach() {
        if (mIsLoading && !mIsEndOfList && loadMoreContainer != null)
            loadMoreContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Asks the system only for fine location, and only when it is not granted yet; before asking
     * it calls hasLocationPermission, which already fetches a location when fine or coarse access
     * exists.
     */
    private void requestLocationPermission() {
        ArrayList<String> list = new ArrayList<>();
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {
            list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        hasLocationPermission();

        if (list.size() > 0) {
            ActivityCompat.requestPermissions(mContext, list.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Access counts as granted when either fine or coarse location is granted, so coarse alone
     * returns true. Granted starts a location fetch; denied shows the settings dialog only when
     * mIsAskedLocationPermission is true.
     */
    public boolean hasLocationPermission() {
        boolean granted = !(ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED);

        if (granted) {
            startGetLocation();
        } else {
            if (mIsAskedLocationPermission) {
                showLocationRequireDialog(LocationRequireType.Permission);
            }
        }

        return granted;
    }

    /**
     * After the system prompt, both fine and coarse must be granted to retry the location path;
     * otherwise the adapter falls back to Latest mode.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED
                    && (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED
            ) {
                hasLocationPermission();
            } else {
                mAdapter.setMode(TabFocus.Latest);
            }
        }
    }

    /**
     * Chooses which settings screen the location dialog opens: the app's permission details or the
     * location sources.
     */
    private enum LocationRequireType {
        Permission, TurnOn
    }

    /**
     * Reads a last known location without waiting for a fresh fix: GPS when fine access is
     * granted, otherwise the network provider. A found location reloads the feed in default mode,
     * and with none the dialog asks the user to turn location on. If both lookups return null, a
     * previously stored mCurrentLocation is kept.
     */
    @SuppressLint("MissingPermission")
    private void startGetLocation() {
        try {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ||
                    ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
                locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
                String bestProvider = locationManager.getBestProvider(new Criteria(), true);

                Location fineLocation = null;
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    fineLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (fineLocation == null) {

                    Location coarseLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (coarseLocation != null) {
                        mCurrentLocation = coarseLocation;
                    }
                } else {
                    mCurrentLocation = fineLocation;
                }

                if (mCurrentLocation == null) {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: null, Longitude: null");
                    if ((LocationManager.GPS_PROVIDER.equals(bestProvider) || LocationManager.NETWORK_PROVIDER.equals(bestProvider))
                            &&
                            mCurrentLocation != null
                    ) {
                        mAdapter.setMode(TabFocus.Latest);
                    } else {
                        showLocationRequireDialog(LocationRequireType.TurnOn);
                    }
                } else {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
                    updateProductInfo(true);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows at most one location dialog at a time: a visible one makes this return. Not now falls
     * back to Latest mode; Open settings opens the screen matching type.
     */
    private void showLocationRequireDialog(final FairFragment.LocationRequireType type) {
        if (mLocationRequireDialog != null && mLocationRequireDialog.isShown()) {
            return;
        }

        mLocationRequireDialog = new SwapubAlertDialog(mContext);
        mLocationRequireDialog.init(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Notice"), RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Ask_Location"));
        mLocationRequireDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Ask_NotNow"), v -> {
            mLocationRequireDialog.dismiss();
            mAdapter.setMode(TabFocus.Latest);
        });
        mLocationRequireDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Ask_OpenSetting"), v -> {
            mLocationRequireDialog.dismiss();

            if (type == LocationRequireType.Permission) {
                gotoSettingsPermission(mContext);
            } else if (type == LocationRequireType.TurnOn) {
                gotoSettingsLocation(mContext);
            }
        });
        mLocationRequireDialog.show();
    }

    /**
     * Opens this app's details page in system settings as a new task with no history and excluded
     * from recents.
     */
    private void gotoSettingsPermission(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startActivity(intent);
    }

    private void gotoSettingsLocation(Activity activity) {
        // Opens the location source settings for a result under REQUEST_LOCATION_TURN_ON.
        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_TURN_ON);
    }


    /**
     * Polls for newer products: each message asks whether anything newer than the first loaded
     * product exists for the selected category and location. With no data yet it re-arms itself
     * for 30 seconds; for freeToGive and UserClassify it sends nothing and does not re-arm, so
     * polling stops until another path schedules it. The Handler uses the looper of the thread
     * that creates the fragment.
     */
    private Handler mCheckIsNewProductExistHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
                // call this method after data is ready.
                mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
                return false;
            }

            if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive")
                    &&
                    !UserProfile.getSelectedCategory().getValue().equals("UserClassify")
            ) {
                // The first product of the first set supplies the reference timestamp for newer
                // items.
                ProductInfo product = mProductInfoSets.get(0).getFirstProduct();
                IsNewProductExist isNewProductExist = new IsNewProductExist(mContext.getApplicationContext(), mCheckNewProductCallback,
                        product.getLastUpdateDate(),
                        UserProfile.getSelectedCategory().getValue(),
                        UserProfile.getSelectedLocation(mContext));
                isNewProductExist.startExecute();
            }
            return true;
        }
    });
    /**
     * Reads a ResultInt: a positive count schedules no further check here, while zero or less
     * re-arms the 30-second check, or reloads the feed at once when DevelopeConsts.isExpoMode is
     * set. Both error paths re-arm the check, so a failing server is retried every 30 seconds.
     */
    private ApiCallback mCheckNewProductCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                JSONObject jsonObject = new JSONObject(response);
                ResultInt resultInt = new ResultInt(jsonObject);

                mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
                if (resultInt.getValue() > 0) {
                    //There is a new product.
                    UserProfile.isNearbyMode();
                } else {
                    if (DevelopeConsts.isExpoMode)
                        updateProductInfo(false);
                    else
                        mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }
    };

    /**
     * Stores the blocked-user list from the JSON response in the GetBlockUserDatas singleton;
     * parse failures are printed and leave the previous list in place.
     */
    private ApiCallback mBlockUserApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                GetBlockUserDatas.getInstance()
                        .setBlockUserInfo(new Gson().fromJson(response, GetBlockUserDatas.class).getBlockUserInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) {
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception exception) {
            LoadingUtil.getInstance().dismiss();
        }
    };

    /**
     * Tears the app down after a maintenance notice: deletes both temp photo folders, releases the
     * user profile and keyword list, clears the memory and disk caches of both image loaders, then
     * finishes the host activity.
     */
    private void totallyClose() {
        File file = new File(GlobalConst.TEMP_PHOTOS_FOLDER);
        if (file.exists())
            deleteFolder(file);
        file = new File(ContextCompat.getDataDir(mContext).getAbsolutePath() + "/temp_photos/");
        if (file.exists())
            deleteFolder(file);
        UserProfile.release();
        GlobalConst.clearKeywordInfoList();

        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        Fresco.getImagePipeline().clearCaches();

        mContext.finish();
    }

    /**
     * Posts the stored locale's language code and the country code as user settings; an empty
     * language code becomes Other, as does a null or empty country code. The reply is parsed but
     * does not change this screen.
     */
    private void sentLanguageToServer() {
        JSONObject jsonObject = new JSONObject();
        try {
            Locale locale = SharedPrefsData.getLocale(mContext);
            jsonObject.put("LangCode", LanguageCodeConverter.getLanguageCode(locale));
            jsonObject.put("CountryCode", GlobalConst.getCountryCode(mContext));

            if (LanguageCodeConverter.getLanguageCode(locale).equals(""))
                jsonObject.put("LangCode", "Other");

            if (GlobalConst.getCountryCode(mContext) == null || GlobalConst.getCountryCode(mContext).equals(""))
                jsonObject.put("CountryCode", "Other");

            DKLog.v("PostUserSettings", Trace.getCurrentMethod() + "  " + GlobalConst.getCountryCode(mContext));

            final PostUserSettings postUserSettings = new PostUserSettings(mContext, new ApiCallback() {
                @Override
                public void onRefresh(String apiName, String response) throws Exception {
                    onRespond(apiName, response);
                }

                @Override
                public void onRespond(String apiName, String response) throws Exception {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                    ResultInt resultInt = new ResultInt(new JSONObject(response));
                    resultInt.isSuccess();
                }

                @Override
                public void onError(String apiName, int statusCode) throws Exception {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                }

                @Override
                public void onError(String apiName, Exception exception) throws Exception {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
                }
            }, jsonObject);
            postUserSettings.startExecute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first so each directory is emptied before delete is called on it; an
     * exception, such as from a null file listing, is logged and stops deletion at that level
     * while the parent continues.
     */
    private static void deleteFolder(File folder) {
        try {
            if (folder.isDirectory()) {
                File[] files = folder.listFiles();

                for (File file : files)
                    deleteFolder(file);
            }

            folder.delete();

        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }

    /**
     * Asks the server whether this build needs an update and calls askUpdate when
     * NeedUpdateVersion is true; a missing or malformed field is printed and ignored.
     */
    private void checkNewestVersion() {
        GetSwapubAndroidVersion getSwapubAndroidVersion = new GetSwapubAndroidVersion(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                GetSwapubAndroidVersion.parseResult(response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean NeedUpdateVersion = jsonObject.getBoolean("NeedUpdateVersion");
                    boolean NeedUpdateRemind = jsonObject.getBoolean("NeedUpdateRemind");
                    if (NeedUpdateVersion) {
                        askUpdate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            }
        });
        getSwapubAndroidVersion.startExecute();
    }

    /**
     * Whole days since the time stored in preferences, truncated toward zero: 36 hours gives 1,
     * and a stored time 12 hours ahead gives 0. Returns 0 if the read fails.
     */
    public int verificationDate() {
        int day = 0;
        try
        {
            long cur_tm = System.currentTimeMillis();
            day = (int) ((cur_tm - SharedPrefsData.getCurrentTimeMillis(mContext)) / (1000 * 60 * 60 * 24));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return (day);
    }

    /**
     * Shows a notice when the server reports maintenance; its only button calls totallyClose, so
     * confirming exits the app. Errors are only logged and the screen stays usable.
     */
    private void checkMaintenanceStatus() {
        GetMaintenanceStatus getMaintenanceStatus = new GetMaintenanceStatus(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                MaintenanceStatus maintenanceStatus = GetMaintenanceStatus.parseResult(response);
                if (maintenanceStatus != null && maintenanceStatus.isInMaintenance()) {
                    final SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
                    dialog.init(RemoteGetString.getRemoteString(mContext
                            , "SwapubAlertView_Title"), maintenanceStatus.getMessage());
                    dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext
                            , "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            totallyClose();
                        }
                    });
                    dialog.show();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            }
        });
        getMaintenanceStatus.startExecute();
    }


    /**
     * Counts the 500 ms waits askUpdate makes for the force_update config; reset to 0 once it
     * proceeds.
     */
    int askUpdateRetryCount = 0;
    /**
     * True when force_update parses as true; the dialog then gets no ignore button and is shown on
     * every call.
     */
    boolean isForceUpdate = false;

    /**
     * Waits for the force_update config by re-posting itself every 500 ms while it is missing and
     * the count is at most 5: counts 0 to 5 give six waits, about 3 seconds, before it proceeds
     * anyway. An earlier choice to ignore updates then ends it; otherwise the dialog is built
     * once, unless empty, and reused.
     */
    public void askUpdate() {
        if (!UserProfile.hasServerConfig("force_update") && askUpdateRetryCount <= 5) {
            new Handler().postDelayed(() -> askUpdate(), 500);
            askUpdateRetryCount++;
        } else {
            askUpdateRetryCount = 0;

            if (GlobalConst.isIgnoreUpdate()) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "isIgnore: " + GlobalConst.isIgnoreUpdate());
                return;
            }

            String force_update = UserProfile.getServerConfig("force_update");

            try {
                // parseBoolean returns true only for true in any letter case; a missing config
                // gives null and therefore false, an optional update.
                isForceUpdate = Boolean.parseBoolean(force_update);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (mAskUpdateDialog == null || mAskUpdateDialog.isEmpty()) {
                    mAskUpdateDialog = new SwapubAlertDialog(mContext);
                    mAskUpdateDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title")
                            , RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Content"));
                    mAskUpdateDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Right_Button"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String url = "https://play.google.com/store/apps/details?id=com.mimetor.swapub"; //Google Play
                            if (DevelopeConsts.isChinaVersion) //依渠道分別走不同市集
                                url = "http://sj.qq.com/myapp/detail.htm?apkName=com.mimetor.swapub";//Tencent

                            try {
                                // A failure to open the store page is printed and the dialog still
                                // closes.
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            mAskUpdateDialog.dismiss();
                        }
                    });

                    // A forced update omits the second button, leaving only the update action;
                    // otherwise that button records the choice to ignore updates globally.
                    if (!isForceUpdate) {
                        mAskUpdateDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Left_Button"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GlobalConst.setIgnoreUpdate(true);
                                mAskUpdateDialog.dismiss();
                            }
                        });
                    }
                }
                // A non-forced dialog is not shown again while already visible; a forced one is
                // shown on every call.
                if (!mAskUpdateDialog.isShown() || isForceUpdate) {
                    mAskUpdateDialog.show();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //*********** for fcm
    private void UpdatePushToken() {
        // Gets the Firebase instance token asynchronously and posts it with a device type and
        // country; a failed task or an empty token posts a placeholder text instead. The China
        // build sends type 2 with country CN, all others type 1 with the system locale's country.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        DKLog.d(TAG, "getInstanceId failed");
                        doPostDeviceToken(1, "Token Error", GlobalConst.getSystemLocale().getCountry());
                    } else {
                        // Get new Instance ID token
                        String gcmRegID = Objects.requireNonNull(task.getResult()).getToken();
                        DKLog.d(TAG, "getInstanceId succeeded");
                        // The token is stored globally before it is posted.
                        GlobalConst.setGcmRegID(gcmRegID);

                        // For one specific device manufacturer, empty notifications are also
                        // cleared here.
                        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                            SwapubNotify.clearEmptyNotification(mContext);
                        }

                        if (gcmRegID != null && !TextUtils.isEmpty(gcmRegID)) {
                            Log.e(TAG, "DeviceToken received");
                            if (DevelopeConsts.isChinaVersion)
                                doPostDeviceToken(2, gcmRegID, "CN");
                            else
                                doPostDeviceToken(1, gcmRegID, GlobalConst.getSystemLocale().getCountry());
                        } else {
                            doPostDeviceToken(1, "Token Null", GlobalConst.getSystemLocale().getCountry());
                        }
                    }
                });
    }

    /**
     * Posts the token; every outcome is only logged.
     */
    private void doPostDeviceToken(int devicetype, String gcmRegID, String countryName) {
        PostDeviceToken postDeviceToken = new PostDeviceToken(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            }
        }, gcmRegID, devicetype, countryName);
        postDeviceToken.startExecute();
    }

    /**
     * Runs the policy check at most once per fragment instance: the request object is kept, so
     * later resumes skip it.
     */
    private void doCheckUserNeedAgreePolicyVersion() {
        if (mUserNeedAgreePolicyVersion == null) {
            mUserNeedAgreePolicyVersion = new UserNeedAgreePolicyVersion(mContext.getApplicationContext(), mApiCallback);
            mUserNeedAgreePolicyVersion.setIsRefreshCall(true);
            mUserNeedAgreePolicyVersion.startExecute();
        }
    }

    /**
     * No-argument form for callers outside this class; loads the default, category-free feed.
     */
    public void updateProductInfo() {
        updateProductInfo(true);
    }

    private void clubDeepLinkProcess() {
    }
}
