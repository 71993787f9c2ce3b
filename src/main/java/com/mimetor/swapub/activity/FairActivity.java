/*
 * Runs the main product feed screen inside the drawer shell. It loads pages of product sets from
 * the server into a RecyclerView through FairAdapter, choosing the request by the selected
 * category, nearby mode and device location, and keeps banners, a sticky header and a shrinking
 * banner area in step with scrolling. Lifecycle methods drive most of the work: onCreate seeds
 * products and banners from intent extras, and onResume reruns the notification, version,
 * maintenance, policy and activity-icon checks and reloads when UserProfile reports a category or
 * location change. onPause registers a broadcast receiver that records product uploads, edits and
 * deletes made elsewhere, and onResume unregisters it and refreshes the list if any were recorded.
 * mProductInfoSets, mIsLoading and mIsEndOfList are shared by the refresh, load-more and callback
 * paths; refresh callbacks replace the list while load-more callbacks append to it, and a handler
 * polls for newer products every 30 seconds.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.adapter.FairAdapter;
import com.mimetor.swapub.adapter.MissionCenterAdapter;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.notify.LalaMoveUtil;
import com.mimetor.swapub.notify.PushMarketingUtil;
import com.mimetor.swapub.notify.SwapubNotify;
import com.mimetor.swapub.udclibrary.activity.DrawerLayoutActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetMaintenanceStatus;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetSwapubAndroidVersion;
import com.mimetor.swapub.udclibrary.apiclass.payment.PaymentFlow_DoesUserHavePendingPayment;
import com.mimetor.swapub.udclibrary.apiclass.payment.PaymentFlow_DoesUserNeedFillInvoice;
import com.mimetor.swapub.udclibrary.apiclass.payment.SunTech_CancelPendingPayment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AgreePolicyVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.CheckEvaluationIconShow;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBannerList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBlockUserList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowFeed;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFreeProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNotifyCountWithType;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPopularSearchKeyword;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetYouMayLike;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsNewProductExist;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceToken;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserSettings;
import com.mimetor.swapub.udclibrary.apiclass.swapub.UserNeedAgreePolicyVersion;
import com.mimetor.swapub.udclibrary.banner.BannerSliderView;
import com.mimetor.swapub.udclibrary.banner.SwapubBanner;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.debug.WarningMessage;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.BeanGo;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ProductCache;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCategoryLocation;
import com.mimetor.swapub.udclibrary.interfaces.TransferClubPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferDealRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferFairPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInAppWebViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInvitePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMyRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferNotifyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSearchPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSettingPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSpecialRegion;
import com.mimetor.swapub.udclibrary.interfaces.TransferSunTechPayDirectly;
import com.mimetor.swapub.udclibrary.interfaces.TransferTrackingPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishWallPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.AndroidVersion;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.LogInfo;
import com.mimetor.swapub.udclibrary.objects.MaintenanceStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.ActiveInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ActiveResData;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.SpecialZoneInfo;
import com.mimetor.swapub.udclibrary.pojo.WebGameInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextViewForStickyProduct;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.MultiWebViewDialog;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.BannerPollingUtil;
import com.mimetor.swapub.utility.MissionCenterUtil;
import com.mimetor.swapub.utility.NetUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the adapter's scroll-detect listener so that FairAdapter can call onBottomAttach when
 * the bottom of the list comes into view, which shows the load-more spinner while a page is still
 * on its way.
 */
public class FairActivity extends DrawerLayoutActivity implements FairAdapter.OnScrollDetectListener {

    private static final String  TAG                          = "FairActivity";
    /**
     * Delay in milliseconds (30 000 ms = 30 s) used every time a message is posted to
     * mCheckIsNewProductExistHandler, from setupViewComponent, onResume, the refresh callbacks and
     * the poll's own retry paths.
     */
    private final       int     CHECK_NEW_PRODUCT_INTERVAL    = 30000;
    /**
     * Load more starts when the last visible row position is greater than the product-set count
     * minus this value; with 10 sets, reaching position 8 (8 > 7) asks for the next page, so a
     * fetch begins a few rows before the user hits the end.
     */
    private static final int PRELOAD_LENGTH = 3;

    public Toolbar mToolbar;

    private Activity                          mContext;
    private Bundle                            mParam;
    /**
     * Product sets shown by the list. Refresh callbacks swap in a new list object and pass it to
     * the adapter again, while load-more callbacks append to the existing object, so any new code
     * that replaces this reference must also call mAdapter.setProductInfoSetList.
     */
    private ArrayList<ProductInfoSet>         mProductInfoSets = new ArrayList<>();
    /**
     * Banners for the current category or country; getBanner empties it before each request and
     * mBannerCallback replaces it only when the server returns at least one banner.
     */
    private ArrayList<BannerInfo>             mBannerInfoList  = new ArrayList<>();
    private String                            mDealID;
    private String                            mSearchID;
    private LocationManager                   locationManager;
    private Location                          mCurrentLocation;
    private AndroidVersion                    mCurrentAndroidVersion;
    private SwapubSwipeRefreshLayout          mSwapubSwipeRefreshLayout;
    private RecyclerView                      mFairRecyclerView;
    private EmojiAppCompatTextView mLocationSubtitleText;
    private FloatingAddButton                 mAddButton;
    private FairAdapter                       mAdapter;
    private SliderLayout                      bannerSlider;
    private PagerIndicator                    pagerIndicator;
    private LoadingDialog                     mLoadingDialog;
    private ProductDealDialog                 mProductDealDialog;
    /**
     * True while a product page request is outstanding; both load-more methods return early while
     * it is set, and the product and follow-feed callbacks clear it on success and on error.
     */
    public  boolean                           mIsLoading             = false;
    /**
     * Set when a load-more page brings back fewer than two sets, which stops further load-more
     * until updateProductInfo or getFollowFeedProductData resets it to false.
     */
    private boolean                           mIsEndOfList           = false;
    private SwapubAlertDialog                 mLocationRequireDialog;
    private GetNotifyCountWithType            callGetNotifyCountWithType;
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    private SwapubAlertDialog                 pendingPaymentDialog;
    private SwapubAlertDialog                 mAskUpdateDialog;
    private SwapubAlertDialog                 needToFillInvoiceDialog;
    private PaymentFlow_DoesUserHavePendingPayment callPaymentFlow_DoesUserHavePendingPayment;
    private PaymentFlow_DoesUserNeedFillInvoice    callPaymentFlow_DoesUserNeedFillInvoice;
    private SunTech_CancelPendingPayment           callSunTech_CancelPendingPayment;
    private SwapubSpeechBubble                mSwapubSpeechBubble;
    private BeanGo                            beanGo;
    private UserNeedAgreePolicyVersion        mUserNeedAgreePolicyVersion;
    private GATracker                         mTracker;
    private View                              stickyView;
    private RelativeLayout                    coachMarkRelativeLayout;
    private ViewGroup                         emptyView;
    private ImageView                         emptyImg;
    private RemoteTextView                    emptyText;
    private ViewGroup                         emptyView2;
    private ImageView                         emptyImg2;
    private ImageView                         emptyArrow;
    private AutoFitTextViewForStickyProduct   emptyText2;
    /**
     * Product count sent as the offset of the next nearby load-more request, computed from the
     * sets already loaded just before each load-more call.
     */
    private int                               lastFairCountSize      = 0;
    private AutoFitTextViewForStickyProduct   watchViewText;
    private ViewGroup                         loadMoreContainer;
    private ImageView                         loadingImage;
    private LinearLayout                      linearLayout1;
    private LinearLayout                      linearLayout2;
    private RemoteTextView                    mNewProductButton;
    /**
     * Code written by UpdateBroadcastReceiver while the screen is paused: 1 for upload, 2 for
     * edit, 3 for delete. onResume refreshes the list for any value from 1 to 4 and then resets it
     * to 0.
     */
    int                                       mProdcutUpdateAction   = 0;
    private ViewGroup                         banner;
    /**
     * Scroll distance in pixels over which the banner shrinks from maxHeight to minHeigh;
     * setupViewComponent sets it equal to the full banner height.
     */
    private int                               speed                  = 600;
    /**
     * Smallest banner height, half the full height; -1 until setupViewComponent has measured the
     * screen.
     */
    private int                               minHeigh               = -1;
    /**
     * Full banner height; adjustBannerLayout does nothing while it is still -1, so scroll events
     * before setup are ignored.
     */
    private int                               maxHeight              = -1;
    private ConstraintLayout                  slideTab;
    private ImageView                         activeIcon;
    private ImageView                         cancelActiveIcon;
    private ActiveInfo                        activeInfo;
    private ActiveResData                     activeResData;
    private LogInfo                           logInfo;
    private MissionCenterAdapter              adapter;
    /**
     * Alternates on each onResume so the activity-icon check runs on one resume and is skipped on
     * a resume that finds it already set; the check's callbacks and onEvaluateResult also write
     * it.
     */
    private boolean                           isActivityChecked      = false;
    private Gson                              gson                   = new Gson();
    private WebGameInfo                       webGameInfo;
    private CheckEvaluationIconShow           checkEvaluationIconShow;
    private boolean                           mIsAskedLocationPermission = false;
    /**
     * Request code for the location permission prompt, matched in onRequestPermissionsResult.
     */
    private final int                         REQUEST_LOCATION_PERMISSION = 101;
    /**
     * Request code for the system location settings screen, matched in onActivityResult to retry
     * locating once a provider is on.
     */
    private final int                         REQUEST_LOCATION_TURN_ON = 102;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter position at or above which the sticky header stays hidden: -1 while no banner is
     * bound, 0 once setBannerInfoOldVer hands banners to the adapter, so the banner row itself
     * never shows the sticky header.
     */
    private int                               stickyViewPos = -1;
    /**
     * Behaviour record sent to the tracker; type 1 is written for the latest list and type 2 for
     * nearby mode, with module "Product" and action "Click" on request or "View" on response.
     */
    private LogInfo                           log_LatestOrNearBy     = new LogInfo();
    /**
     * Last argument given to updateProductInfo; it is also passed to the category/location page
     * opened from the toolbar subtitle.
     */
    private boolean                           isDefault = true;
    /**
     * Category key and value that select the follow feed instead of the normal product list;
     * refresh, scroll and resume paths compare it with UserProfile.getSelectedCateKey() to pick
     * getFollowFeedProductData over updateProductInfo.
     */
    private String                            friendsKey = "Friends";
    /**
     * Handle to the running shake animation, kept so the runnable below does not start a second
     * shake while one is still playing.
     */
    private YoYo.YoYoString personalHpAnim;
    /**
     * Kept so onResume can remove the listener it added on the previous resume before adding a new
     * one; without this each resume would stack another listener on the drawer.
     */
    private DrawerLayout.DrawerListener mFairDrawerListener;

    /**
     * Shakes the toolbar title for two seconds, but only when the selected category value is
     * "UserClassify" and no earlier shake is still running.
     */
    private Runnable setupPersonalHpAnim = new Runnable() {
        @Override
        public void run() {
            String key = UserProfile.getSelectedCategory().getValue();
            if(mToolbar != null) {
                RemoteTextView textView = mToolbar.findViewById(R.id.toolbar_title);
                if(textView != null && "UserClassify".equals(key)) {
                    if((personalHpAnim == null || !personalHpAnim.isRunning())) {
                        personalHpAnim = YoYo.with(Techniques.Shake)
                                             .duration(2000)
                                             .playOn(textView);
                    }
                }
            }
        }
    };

    /**
     * When another screen sets this, the next onResume resets the feed to the latest list through
     * checkFair and clears the flag again.
     */
    public static boolean isFair = false;
    private static boolean filterBar;
    private static boolean isFirstOpenApp = true;
    /**
     * When false, the next onPause skips registering the update receiver once and sets the flag
     * back to true.
     */
    public static boolean isRegister = true;
    private enum LocationRequireType
    {
        Permission, TurnOn
    }

    public enum TabFocus
    {
        None, Latest, Nearby
    }

    /**
     * Handles a new intent delivered to this running instance; getIntent() still returns the
     * launching intent because setIntent is not called here, so the new intent is passed
     * explicitly.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        DKLog.d(TAG, Trace.getCurrentMethod());

        // The new extras replace mParam before checkBeanGo runs, because checkBeanGo reads mParam
        // and requires it to be non-null.
        if((mParam = intent.getExtras()) != null)
        {
            checkBeanGo();
        }

        checkIntent(intent);
    }

    /**
     * Handles the BeanGo extras in mParam; callers must make sure mParam is non-null. When the
     * "launch_bonus" server config parses as true it binds the bonus and forwards any bind result
     * code to the settings page; otherwise a bind request only shows a not-available alert.
     */
    private void checkBeanGo()
    {
        boolean isEnable;
        // Boolean.parseBoolean gives true only for the text "true" in any letter case, so a
        // missing or different config value leaves the feature off.
        String launchBonus = UserProfile.getServerConfig("launch_bonus");
        try {
            isEnable = Boolean.parseBoolean(launchBonus);
        } catch (Exception e) {
            e.printStackTrace();
            isEnable = false;
        }

        if(isEnable) {
            // The bind runs only when the extras ask for it; an empty or missing BeangoID leaves
            // the BeanGo object's own ID in place.
            if (mParam.getBoolean("BeangoBind", false)) {
                // active BeanGo bonus
                String ID = mParam.getString("BeangoID", "");
                beanGo = new BeanGo(mContext);
                if (ID != null && !TextUtils.isEmpty(ID)) {
                    beanGo.setBeanGoID(ID);
                }
                beanGo.bindBonus();
                // Clearing the flag in mParam stops a later checkBeanGo call on the same bundle
                // from binding the bonus a second time.
                mParam.putBoolean("BeangoBind", false);
            }

            // A non-empty result code opens SettingActivity in profile-edit-only mode and passes
            // the code along in its extras.
            String resultCode = mParam.getString("BeangoBindResultCode", "");
            if (!TextUtils.isEmpty(resultCode)) {
                Intent intent = new Intent(mContext, SettingActivity.class);
                intent.putExtra("ONLY_SHOW_EDIT_PROFILE", true);
                Bundle bundle = new Bundle();
                bundle.putString("BeangoBindResultCode", resultCode);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                mContext.overridePendingTransition(R.anim.next_slide_in_from_right,
                                                   R.anim.null_animation);
            }
        }else{
            // With the feature off, only a bind request shows the not-available alert; a result
            // code alone is ignored.
            if (mParam.getBoolean("BeangoBind", false))
            {
                SwapubAlertDialog mDialog = new SwapubAlertDialog(mContext);
                mDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Function_Not_Available"));
                mDialog.show();
            }
        }
    }

    /**
     * Builds the screen in order: layout, views, the personal-homepage category, intent extras and
     * then setupViewComponent, which needs the extras, the category and mContext to be in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_fair_layout);
        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        // Static flag on BaseLauchActivity marking that the feed screen has been created.
        BaseLauchActivity.isFairActivity = true;
        findView();
        // Runs before setupViewComponent so that toolbarConfigure and the first product request
        // see the personal-homepage category when it applies.
        setupPersonalHpInfo();
        mParam                 = getIntent().getExtras();
        // Must be set before checkBeanGo and setupViewComponent, which both use mContext for
        // dialogs, API calls and intents.
        mContext               = this;
        if(mParam != null)
        {
            // Product sets and banners handed over by the launching screen let the first frame
            // show content without waiting for the network; a missing extra falls back to an empty
            // list so later size checks are safe.
            mProductInfoSets       = mParam.getParcelableArrayList("ProductInfoSet");
            if (mProductInfoSets == null)
            {
                mProductInfoSets = new ArrayList<>();
            }

            // setup banner
            mBannerInfoList = mParam.getParcelableArrayList("BannerInfo");
            if (mBannerInfoList == null)
            {
                mBannerInfoList = new ArrayList<>();
            }

            // Both default to an empty string when absent; deal and search extras are acted on by
            // checkIntent, which reads them from the intent again.
            mDealID = mParam.getString("DealID", "");
            mSearchID = mParam.getString("SearchID", "");
            checkBeanGo();
        }

        // Wiring the views last means every field it reads, including mProductInfoSets and
        // mBannerInfoList, already holds the extras or an empty list.
        setupViewComponent();
    }

    /**
     * Looks up every view once; the sticky header's two rows are found inside the included sticky
     * layout, not in the activity root.
     */
    private void findView(){
        mToolbar = findViewById(R.id.toolbar);
        banner = findViewById(R.id.banner);
        bannerSlider = findViewById(R.id.slider);
        pagerIndicator = findViewById(R.id.custom_indicator);
        loadMoreContainer = findViewById(R.id.loading_layout);
        loadingImage = findViewById(R.id.imageView_loading);
        mSwapubSwipeRefreshLayout = findViewById(R.id.SwipeRefreshLayout_fair);
        mFairRecyclerView = findViewById(R.id.fair_recycler_view);
        mNewProductButton = findViewById(R.id.new_product_button);
        mAddButton = findViewById(R.id.add_button);
        coachMarkRelativeLayout = findViewById(R.id.fair_coachamrk);
        emptyView = findViewById(R.id.empty_view);
        emptyImg = findViewById(R.id.empty_view_image);
        emptyText = findViewById(R.id.empty_view_text);
        emptyArrow = findViewById(R.id.empty_view_arrow);
        emptyView2 = findViewById(R.id.empty_view2);
        emptyImg2 = findViewById(R.id.empty_view_image2);
        emptyText2  = findViewById(R.id.empty_view_text2);
        watchViewText = findViewById(R.id.watch_view_text);
        stickyView = findViewById(R.id.include_sticky_fair_layout);
        linearLayout1 = stickyView.findViewById(R.id.linearLayout1);
        linearLayout2 = stickyView.findViewById(R.id.linearLayout2);
        // The second sticky row starts visible; the scroll listener and the follow-feed callback
        // toggle it later.
        linearLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * When UserProfile says the personal homepage is on, selects the "YouMayLike" category with
     * value "UserClassify", an orange colour (255, 113, 80) and the matching drawable, so the feed
     * opens on recommendations.
     */
    private void setupPersonalHpInfo(){
        if(UserProfile.isShowPersonalHp()) {
            UserProfile.setIsPersonalHp(true);
            CategoryInfo info = new CategoryInfo("YouMayLike", "UserClassify");
            info.setCategoryItemData(new CategoryItemData(new CColor(255, 113, 80), R.drawable.guess_you_like));
            UserProfile.setSelectedCategory(info);
            UserProfile.setSelectedCateKey("YouMayLike");
        }
    }

    /**
     * Sizes the banner, wires the RecyclerView and adapter, chooses between cached and fresh
     * products and banners, installs the click listeners, then fires the one-time startup requests
     * (intent routing, keywords, language, push token, pending payment, block list).
     */
    private void setupViewComponent()
    {
        // Created here and again on demand by showLoadingDialog, because onStop closes it and sets
        // it to null.
        mLoadingDialog = new LoadingDialog(mContext);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = Utilities.getScreenWidth(this);
        // The banner takes the full screen width at a 16:9 ratio; a 1080 px wide screen gives
        // (int)(1080 * 0.5625) = 607 px.
        layoutParams.height = (int)(layoutParams.width * 0.5625f);
        banner.setLayoutParams(layoutParams);
        // The banner can shrink to half its height over a scroll distance equal to its full
        // height: with 607 px, minHeigh is 303 and speed and maxHeight are both 607.
        minHeigh = layoutParams.height / 2;
        speed = maxHeight = layoutParams.height;
        ViewGroup.LayoutParams layoutParams1 = bannerSlider.getLayoutParams();
        layoutParams1.height = layoutParams.height;
        bannerSlider.setLayoutParams(layoutParams1);
        bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        bannerSlider.setCustomIndicator(pagerIndicator);
        bannerSlider.setDuration(5000);
        // Spins the load-more image endlessly, one full turn per second around its centre.
        RotateAnimation anim = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        anim.setDuration(1000);
        anim.setRepeatCount(-1);
        anim.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(anim);
        // setup toolbar
        toolbarConfigure();
        // setup product recycle view
        mFairRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFairRecyclerView.setItemAnimator(null);
        mFairRecyclerView.addOnScrollListener(onScrollListener);
        mFairRecyclerView.setHasFixedSize(true);
        mFairRecyclerView.setItemViewCacheSize(20);
        mFairRecyclerView.setDrawingCacheEnabled(true);
        mFairRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mFairRecyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);
        RecyclerView.ItemAnimator itemAnimator = mFairRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator)
        {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The adapter gets the same list object as mProductInfoSets, so appending in the load-more
        // callbacks is seen by the adapter without passing the list again.
        mAdapter = new FairAdapter(this);
        mAdapter.setOnScrollDetectListener(this);
        mAdapter.setProductInfoSetList(this.mProductInfoSets);
        UserProfile.getSelectedCategory().setValue("");
        UserProfile.getSelectedCategory().setValue("");
        if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
            mAdapter.setHasFilter(true);
        }else {
            mAdapter.setHasFilter(false);
        }
        // The adapter fills the sticky header view, which the scroll listener then shows or hides.
        mAdapter.setBindStickyView(stickyView);
        mFairRecyclerView.setAdapter(mAdapter);

        // With cached products only the new-product poll is scheduled; with none, a default
        // (latest) fetch starts at once.
        if (mProductInfoSets != null && !mProductInfoSets.isEmpty())
        {
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }
        else
        {
            updateProductInfo(true);
        }

        // Cached banners are bound after a delay by setBannerInfoOldVer; otherwise a fresh banner
        // request is made.
        if (mBannerInfoList != null && !mBannerInfoList.isEmpty())
        {
            setBannerInfoOldVer();
        }
        else
        {
            getBanner();
        }

        // The swipe spinner is dismissed at once because the loading dialog shows progress
        // instead; the refresh also updates the toolbar badge and reloads either the follow feed
        // or the current product list, without default mode.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);
            setNotificationCount();
            if(friendsKey.equals(UserProfile.getSelectedCateKey()))
            {
                getFollowFeedProductData();
            }
            else {
                updateProductInfo(false);
            }
        });

        // The new-products button hides itself and reloads the current list from the top.
        mNewProductButton.setOnClickListener(view -> {
            mNewProductButton.setVisibility(View.GONE);
            updateProductInfo(false);
        });

        // The floating add button needs the activity to open its actions and appears half a second
        // after setup.
        mAddButton.bindActivity(this);
        mAddButton.showMainButtonPostDelayed(500);

        // The coach mark shows until it is tapped once; the tap records it in shared preferences
        // and then lets checkBlueBubble show the header bubble, which waits for the coach mark to
        // be read.
        if (!SharedPrefsData.getCoachMarkHistory(mContext, "FairView"))
        {
            coachMarkRelativeLayout.setVisibility(View.VISIBLE);
            coachMarkRelativeLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    coachMarkRelativeLayout.setVisibility(View.GONE);
                    SharedPrefsData.setCoachMarkHistory(mContext, "FairView");
                    checkBlueBubble();
                }
            });
        }

        // The activity icon opens the web game page for the current activity; the tap is also
        // logged to the server when the activity check returned log info.
        if (activeIcon != null) activeIcon.setOnClickListener((View v)->{
            if (webGameInfo!=null && webGameInfo.getWebPageUrl()!=null) {
                // The in-app web view page is only opened on Lollipop or later; older systems get
                // an alert asking for an update.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.d("uraaalalalla", webGameInfo.getWebPageUrl());
                    TransferInAppWebViewPage page = new TransferInAppWebViewPage(FairActivity.this,
                                                                                 webGameInfo.getWebPageUrl(),
                                                                                 1);
                    page.setBackgroundColor(webGameInfo.getBackGroundColor());
                    page.startInAppWebViewForResult();
                    if (logInfo!=null){
                        mTracker.recordBehaviorToServer(mContext, logInfo);
                    }

                }else{
                    SwapubAlertDialog mDialog = new SwapubAlertDialog(mContext);
                    mDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"),
                                 RemoteGetString.getRemoteString(mContext.getApplicationContext(), "AndroidUpdateForGame", ""));
                    mDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), confirmView -> mDialog.dismiss());
                    mDialog.show();
                }
            }
        });

        // The close icon on the activity tab hides the tab for this screen until a later activity
        // check shows it again.
        if (cancelActiveIcon != null) cancelActiveIcon.setOnClickListener((View v)->{
            hideActiveIcon();
        });

        // Startup routing uses the launching intent; later intents go through onNewIntent.
        checkIntent(getIntent());
        getPopularSearchKeyword();
        sentLanguageToServer();
        highlightItem(this, DrawerLayoutActivity.DrawerMenu.Fair);
        UpdatePushToken();
        checkPendingPayment();
        checkBlueBubble();
        // Fetches the blocked-user list once per creation and stores it in the GetBlockUserDatas
        // singleton through mBlockUserApiCallback.
        new GetBlockUserList(FairActivity.this, mBlockUserApiCallback).startExecute();
    }
    /**
     * Hands the banner list to the adapter after a 1.5 s delay on the main thread, and marks
     * position 0 as the banner row for the sticky-header logic. Exceptions inside the delayed
     * runnable are caught and printed.
     */
    private void setBannerInfoOldVer()
    {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mBannerInfoList != null && !mBannerInfoList.isEmpty() && mAdapter != null) {
                        stickyViewPos = 0;
                        mAdapter.setBannerInfoList(mBannerInfoList);

                        // When no product sets are loaded yet but the adapter already holds
                        // product views, a non-default reload is started so the banner does not
                        // sit above an empty list.
                        if(mProductInfoSets.size() == 0 && FairAdapter.getmProductViews().size() != 0){
                            updateProductInfo(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1500);

    }
    /**
     * Fills the slider with one BannerSliderView per banner; each slide's bundle carries the
     * redirect URL, open type, image URL and title that SwapubBanner.open receives on click. A
     * null list hides the banner area.
     */
    private void setBannerInfo()
    {
        if (mBannerInfoList != null)
        {
            // setup slider layout
            bannerSlider.removeAllSliders();
            for (BannerInfo bannerInfo : mBannerInfoList)
            {
                BannerSliderView textSliderView = new BannerSliderView(this);
                // configure the slider view
                textSliderView.description(bannerInfo.getImageUrl()).image(bannerInfo.getImageUrl())
                              .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                              .setOnSliderClickListener(slider -> {
                                  Bundle bundle = slider.getBundle();
                                  SwapubBanner.open(FairActivity.this, bundle);
                              });

                // Tapping the video control stops auto-cycling only when this banner has a video
                // URL, so the slider does not move on while the video plays.
                textSliderView.setVideoPlayClickListener(() -> {
                    if (!TextUtils.isEmpty(bannerInfo.getmExtInfo().getVideoUrl()))
                    {
                        if (bannerSlider != null)
                        {
                            bannerSlider.stopAutoCycle();
                        }
                    }
                });
                // add your extra information
                Bundle bundle = new Bundle();
                bundle.putString("RedirectUrl", bannerInfo.getRedirectUrl());
                bundle.putInt("OpenType", bannerInfo.getOpenType());
                bundle.putString("ImageUrl", bannerInfo.getImageUrl());
                bundle.putString("title", bannerInfo.getmExtInfo().getTitle());
                textSliderView.bundle(bundle);
                bannerSlider.addSlider(textSliderView);
            }

            banner.setVisibility(View.VISIBLE);
            // A single banner is not auto-cycled; two or more cycle every 5 s as set in
            // setupViewComponent.
            if (mBannerInfoList.size() == 1)
            {
                bannerSlider.stopAutoCycle();
            }
            else
            {
                bannerSlider.startAutoCycle();
            }
        }
        else
        {
            banner.setVisibility(View.GONE);
        }
    }
    /**
     * Shrinks the banner linearly with the scroll offset, then pins it at minHeigh. With maxHeight
     * 607, minHeigh 303 and speed 607, an offset of 303 gives factor 0.499 and height 607 -
     * (int)(304 * 0.499) = 456.
     */
    private void adjustBannerLayout(int verticalScrollOffset){
        if(maxHeight > 0){
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            if (verticalScrollOffset < speed) {
                double factor = (double) verticalScrollOffset / (double) speed;
                layoutParams.height = maxHeight - (int) ((maxHeight - minHeigh) * factor);
                banner.setLayoutParams(layoutParams);
            } else if (layoutParams.height > minHeigh) {
                layoutParams.height = minHeigh;
                banner.setLayoutParams(layoutParams);
            }
        }
    }
    /**
     * Shows the header speech bubble once the coach mark has been read and the bubble has not yet
     * been acknowledged, and only if no bubble is already showing.
     */
    private void checkBlueBubble(){
        boolean isCoachRead = SharedPrefsData.getCoachMarkHistory(mContext, "FairView");
        boolean known = SwapubSpeechRemind.getKnownFairHeader(getApplicationContext());
        if ((mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) && isCoachRead && !known) {
            // The bubble points at the toolbar subtitle saved by toolbarConfigure, so this must
            // run after the toolbar is set up.
            mSwapubSpeechBubble = new SwapubSpeechBubble(mContext, mLocationSubtitleText, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT);

            mSwapubSpeechBubble.setTextKey("BubbleView_Fair_Header");
            mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pressing the bubble's button stores 1 and tapping outside stores 0; the flag
                    // read back by getKnownFairHeader decides whether the bubble is offered again.
                    SwapubSpeechRemind.saveKnownFairHeader(getApplicationContext(), 1);
                }
            });
            mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SwapubSpeechRemind.saveKnownFairHeader(getApplicationContext(), 0);
                }
            });
            mSwapubSpeechBubble.show();
        }
    }

    /**
     * Resets the feed to the latest list when another screen raised isFair: clears the category
     * value, sets the title and screen name, drops any pending change flag and reloads products
     * and banners.
     */
    private void checkFair(){
        if(isFair){
            UserProfile.getSelectedCategory().setValue("");
            ToolbarController.setHeaderTitleStringKey(mToolbar, "MainView_Nav_Latest_Title");
            mTracker.setScreenName("FairView", false);
            UserProfile.mIsCategoryOrLocationFairChanged = false;
            isFair                          = false;
            updateProductInfo(true);
            getBanner();
        }
    }

    /**
     * Rebuilds state every time the screen comes back: restarts banner polling, processes pending
     * push, deep-link and delivery data, refreshes counts and categories, reloads on a category or
     * location change, applies recorded product updates, restarts the new-product poll and runs
     * the account, version, maintenance and activity checks.
     */
    @Override
    public void onResume()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();

        // Banner polling only runs with more than one banner; the old callback is removed first so
        // resumes never queue it twice, and it restarts 5 s later.
        try {
            if(mBannerInfoList.size() > 1) {
                BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Static flags on the edit screen are set back to true each time the feed is shown.
        EditProductDetailFragment.isUpload     = true;
        EditProductDetailFragment.isEdit       = true;
        EditProductDetailFragment.isGetSettings = true;
        checkFair();
        filterBar                       = false;
        PushMarketingUtil.getInstance().receivePushMarketing(this);
        DeepLinkUtil.getInstance().deepLinkProcess(this);
        LalaMoveUtil.getInstance().receiveLalaMoveInfo(this);
        getNotificationCount();
        // Category data is checked on each resume; mGetCategoryCallback only logs the result.
        GlobalConst.checkCategoryInfos(mContext.getApplicationContext(), mGetCategoryCallback);
        // A category or location change moves to the top, restores the full banner height and
        // reloads products, banners and popular keywords; the follow feed uses its own loader.
        if (UserProfile.isCategoryOrLocationFairChanged())
        {
            // An empty category value means the latest list, which has a fixed title and the plain
            // screen name; any other category uses its key for both.
            if (UserProfile.getSelectedCategory().getValue().equals(""))
            {
                ToolbarController.setHeaderTitleStringKey(mToolbar, "MainView_Nav_Latest_Title");
                mTracker.setScreenName("FairView", false);
            }
            else
            {
                ToolbarController.setHeaderTitleStringKey(mToolbar, UserProfile.getSelectedCategory().getKey());
                mTracker.setScreenName("FairView_" + UserProfile.getSelectedCategory().getKey(), false);
            }
            ToolbarController.setSubtitleText(mToolbar, UserProfile.getSelectedLocation(mContext.getApplicationContext()).getFullString());
            if(friendsKey.equals(UserProfile.getSelectedCateKey()))
            {
                // get  follow feed datas
                mFairRecyclerView.scrollToPosition(0);
                adjustBannerLayout(0);
                getFollowFeedProductData();
                getBanner();
                getPopularSearchKeyword();
            }
            else {
                // update product info
                mFairRecyclerView.scrollToPosition(0);
                adjustBannerLayout(0);
                updateProductInfo(false);
                getBanner();
                getPopularSearchKeyword();
            }
            // Cleared only after the reload has been started so that each change causes exactly
            // one reload.
            UserProfile.mIsCategoryOrLocationFairChanged = false;
        }else{
            // Without a change the list is simply redrawn; clearing the recycled view pool first
            // makes every row bind again instead of reusing stale views.
            if(mAdapter!=null) {
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            }
        }

        if (mAddButton != null)
        {
            mAddButton.showMainButtonPostDelayed(500);
        }

        if (mProductDealDialog != null)
        {
            mProductDealDialog.resume();
        }

        // The receiver registered in onPause is removed here; any updates it recorded meanwhile
        // sit in mProdcutUpdateAction.
        unregisterBroadcastReceiver();
        // A product was uploaded, edited or deleted while the screen was away, so the current list
        // is reloaded in non-default mode.
        if(mProdcutUpdateAction == 1 || mProdcutUpdateAction == 2
                || mProdcutUpdateAction == 3 || mProdcutUpdateAction == 4)
        {
            updateProductInfo(false);
        }

        mProdcutUpdateAction = 0;
        // Any pending poll is cancelled first; polling restarts only outside nearby mode.
        mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
        if (!UserProfile.isNearbyMode())
        {
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        AccountInfo accountInfo;
        // A pending OTP requirement for the signed-in account opens the OTP page with
        // "countryCode;number" and clears the requirement; otherwise the policy-version check
        // runs. onActivityResult runs the policy check after the OTP page returns.
        if ((accountInfo = UserProfile.getMyAccountInfo(getApplicationContext())) != null) {
            if (SharedPrefsData.isOtpRequire(getApplicationContext(), accountInfo.getVerification().email)) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "isOtpRequire");
                new TransferOTPPage(mContext, null, null, accountInfo.getVerification().registerPhoneCountryCode + ";" + accountInfo.getVerification().registerPhoneNumber, R.anim.slide_in_from_bottom, true);
                SharedPrefsData.clearOtpRequire(getApplicationContext(), accountInfo.getVerification().email);
            } else {
                this.doCheckUserNeedAgreePolicyVersion();
            }
        }

        // Both checks run on every resume; a required update or active maintenance shows its
        // dialog from the callback.
        checkNewestVersion();
        checkMaintenanceStatus();

        // Opening the drawer stops any banner video in the list; the listener from the previous
        // resume is removed first so only one stays attached.
        if (mDrawerLayout != null)
        {
            if (mFairDrawerListener != null)
            {
                mDrawerLayout.removeDrawerListener(mFairDrawerListener);
            }
            mDrawerLayout.addDrawerListener(mFairDrawerListener = new DrawerLayout.DrawerListener()
            {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset)
                {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView)
                {
                    if (mAdapter != null) {
                        mAdapter.stopBannerVideo();
                    }
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView)
                {

                }

                @Override
                public void onDrawerStateChanged(int newState)
                {

                }
            });
        }
        // When the flag is false the check starts and the flag is set; a resume that finds it set
        // skips the check and clears the flag, so the following resume checks again.
        if(!isActivityChecked)
        {
            isActivityChecked = true;
            checkHasActivity();
        }
        else
        {
            isActivityChecked = false;
        }
    }

    /**
     * Asks the server whether an activity icon should be shown; both callback paths parse the JSON
     * into ActiveInfo, store the log and game info, and show or hide the sliding tab. Every
     * outcome clears isActivityChecked.
     */
    private void checkHasActivity()
    {
        checkEvaluationIconShow = new CheckEvaluationIconShow(this, new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                DKLog.v(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + " res1: " + response);
                isActivityChecked = false;
                onResponse(response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.v(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + " res2: " + response);
                isActivityChecked = false;
                onResponse(response);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.v(TAG, apiName + "Error status code: " + statusCode);
                isActivityChecked = false;
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception
            {
                DKLog.v(TAG, apiName + "Exception");
                isActivityChecked = false;
            }

            private void onResponse(String res)
            {
                // An empty response leaves the tab as it is; a response whose check fails also
                // changes nothing.
                if(!TextUtils.isEmpty(res)){
                    activeInfo =  gson.fromJson(res, ActiveInfo.class);
                    if(activeInfo.isCheckOk()){
                        boolean isActive = activeInfo.getResponseData().isResult();
                        activeResData = activeInfo.getResponseData();
                        logInfo = activeResData.getLogInfo();
                        // The game info comes from UserProfile's official activity list by the
                        // returned activity ID and is shared with MissionCenterUtil;
                        // showActiveIcon still hides the tab if that info has no image URL.
                        webGameInfo = UserProfile.getOfficialActivityInfoById(activeInfo.getResponseData().getGameInfo().getActivityId());
                        MissionCenterUtil.setWebGameInfo(webGameInfo);
                        if (isActive){
                            showActiveIcon();
                        }else{
                            hideActiveIcon();
                        }
                    }

                }
            }
        });
        checkEvaluationIconShow.startExecute();
    }

    /**
     * (int)(Math.random() * 100) is 0 to 99, so values 61 to 99 pass and the result is true about
     * 39% of the time.
     */
    private boolean randomShow(){
        int random = (int) (Math.random()*100);
        return random > 60;
    }

    private void hideActiveIcon(){
        if (slideTab != null) {
            slideTab.setVisibility(View.GONE);
        }
    }

    /**
     * The tab is shown only with a non-empty image URL; Glide loads the image into the icon and
     * falls back to the default game drawable on error.
     */
    private void showActiveIcon(){
        if (slideTab!=null){
            if(webGameInfo!=null && webGameInfo.getImageUrl()!=null && !webGameInfo.getImageUrl().equals("")) {
                RequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_guess_game);
                Glide.with(this)
                     .load(webGameInfo.getImageUrl())
                     .apply(requestOptions)
                     .into(activeIcon);
                slideTab.setVisibility(View.VISIBLE);
            }else{
                hideActiveIcon();
            }
        }
    }

    /**
     * Asks whether the user has a pending payment, unless that request is already running or the
     * pending-payment dialog is showing. A result code of 3 leads to cancelPendingPayment with the
     * product and payment-flow IDs.
     */
    private void checkPendingPayment()
    {
        if (callPaymentFlow_DoesUserHavePendingPayment != null)
        {
            if (callPaymentFlow_DoesUserHavePendingPayment.getStatus() == AsyncTask.Status.RUNNING)
            {
                return;
            }
        }

        if (pendingPaymentDialog != null && pendingPaymentDialog.isShown())
        {
            return;
        }

        callPaymentFlow_DoesUserHavePendingPayment = new PaymentFlow_DoesUserHavePendingPayment(mContext, new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                JSONObject jsonObject = new JSONObject(response);
                int resultCode = jsonObject.optInt("ResultCode", 0);
                // Only result code 3 leads anywhere; every path hides the loading tag for this
                // API, which is harmless when no tag was added.
                if (resultCode == 3)
                {
                    String productId = jsonObject.optString("ProductId");
                    int totalPendingPayment = jsonObject.optInt("TotalPendingPayment");
                    String paymentFlowId = jsonObject.optString("PaymentFlowId");
                    cancelPendingPayment(productId, paymentFlowId);
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
                hideLoadingDialog(apiName);
            }
        });
        callPaymentFlow_DoesUserHavePendingPayment.startExecute();
    }

    /**
     * Cancels the pending payment flow and, on result code 1, shows the not-paid-yet dialog for
     * the product. It returns early when a cancel request is running or the dialog is already up.
     */
    private void cancelPendingPayment(String productId, String paymentFlowId)
    {
        if (callSunTech_CancelPendingPayment != null)
        {
            if (callSunTech_CancelPendingPayment.getStatus() == AsyncTask.Status.RUNNING)
            {
                return;
            }
        }

        if (pendingPaymentDialog != null && pendingPaymentDialog.isShown())
        {
            return;
        }

        // The tag is the API class's simple name, the same form the callbacks compare apiName
        // against, so hideLoadingDialog(apiName) removes it when the call ends.
        showLoadingDialog(SunTech_CancelPendingPayment.class.getSimpleName());

        callSunTech_CancelPendingPayment = new SunTech_CancelPendingPayment(mContext, new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                JSONObject jsonObject = new JSONObject(response);
                int resultCode = jsonObject.optInt("ResultCode", 0);
                if (resultCode == 1)
                {
                    showPendingPaymentDialog(productId);
                }

                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                hideLoadingDialog(apiName);
            }
        }, paymentFlowId);
        callSunTech_CancelPendingPayment.startExecute();
    }

    /**
     * Builds a fresh dialog each time and keeps it in the field, which is what the isShown guards
     * in the payment checks read; confirming opens the congratulations page for the product.
     */
    private void showPendingPaymentDialog(String productId)
    {
        pendingPaymentDialog = new SwapubAlertDialog(mContext);
        pendingPaymentDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "NotificationView_Nav_Title"),
                                  RemoteGetString.getRemoteString(mContext.getApplicationContext(), "CashPayPreviewView_Not_Paid_Yet_Popup"));
        pendingPaymentDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "CashPayPreviewView_GoToCheck_Button"), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                pendingPaymentDialog.dismiss();
                new TransferCongratulationsPage(mContext, productId);
            }
        });
        pendingPaymentDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Close_Button"), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                pendingPaymentDialog.dismiss();
            }
        });
        pendingPaymentDialog.show();
    }

    /**
     * Only runs when the country code, ignoring the system locale, equals "tw" in any case; it
     * skips while a request is running or the invoice dialog is showing, and result code 3 opens
     * that dialog for the returned product.
     */
    @Deprecated
    private void checkIfNeedFillInvoice()
    {
        if (!GlobalConst.getCountryCodeIgnoreSystemLocale(mContext.getApplicationContext()).equalsIgnoreCase("tw"))
            return;

        if (callPaymentFlow_DoesUserNeedFillInvoice != null)
        {
            if (callPaymentFlow_DoesUserNeedFillInvoice.getStatus() == AsyncTask.Status.RUNNING)
            {
                return;
            }
        }

        if (needToFillInvoiceDialog != null && needToFillInvoiceDialog.isShown())
        {
            return;
        }

        callPaymentFlow_DoesUserNeedFillInvoice = new PaymentFlow_DoesUserNeedFillInvoice(mContext, new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                JSONObject jsonObject = new JSONObject(response);
                int resultCode = jsonObject.optInt("ResultCode", 0);
                if (resultCode == 3)
                {
                    String productId = jsonObject.optString("ProductId");
                    int totalAmount = jsonObject.optInt("TotalAmount");
                    showNeedToFillInvoiceDialog(productId);
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
                hideLoadingDialog(apiName);
            }
        });
        callPaymentFlow_DoesUserNeedFillInvoice.startExecute();
    }

    /**
     * Confirming opens direct payment for the product with mode 1; the dialog has no cancel
     * button.
     */
    @Deprecated
    private void showNeedToFillInvoiceDialog(String productId)
    {
        needToFillInvoiceDialog = new SwapubAlertDialog(mContext);
        needToFillInvoiceDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"),
                                     RemoteGetString.getRemoteString(mContext.getApplicationContext(), "InvoiceView_Close_Popup"));
        needToFillInvoiceDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Continue_Button"), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                needToFillInvoiceDialog.dismiss();
                new TransferSunTechPayDirectly(mContext, productId, 1);
            }
        });
        needToFillInvoiceDialog.show();
    }

    /**
     * Routes an intent's extras to other pages. With no "Action" key every known ID extra is
     * checked on its own, so one intent can open several pages; named actions open a single page,
     * and an unknown action only handles the message, product, wish and deal extras.
     */
    private void checkIntent(Intent intent)
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (intent != null)
        {
            Bundle bundle = intent.getExtras();
            if (bundle != null)
            {
                // A missing "Action" defaults to "NOTHING", which selects the extras-driven branch
                // below.
                String action = bundle.getString("Action", "NOTHING");
                DKLog.d(TAG, Trace.getCurrentMethod() + action);
                if (action.equals("NOTHING"))
                {
                    String msg = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
                    if (!msg.equals(""))
                    {
                        showNotifyDialog(msg);
                    }

                    String productId = bundle.getString("ProductID", "");
                    int offerUserId = bundle.getInt("OfferUserID", -1);
                    int openType = bundle.getInt("OpenType", -1);
                    TransferProductPage.OpenType type = TransferProductPage.OpenType.None;
                    // OpenType 1 selects the smart-match form of the product and wish pages; any
                    // other value, including the -1 default, keeps the normal form.
                    if(openType == 1){
                        type = TransferProductPage.OpenType.SmartMatch;
                    }
                    if (!TextUtils.isEmpty(productId))
                    {
                        // An OfferUserID of -1 means none was given; a real ID opens the product
                        // page for that offer user instead of applying the open type.
                        if(offerUserId == -1){
                            if (type == TransferProductPage.OpenType.None){
                                new TransferProductPage(mContext, productId);
                            }else{
                                new TransferProductPage(this.mContext, productId, type);
                            }
                        }else{
                            DKLog.d(TAG, Trace.getCurrentMethod() + "productId = " + productId + ", offerUserId = " + offerUserId);
                            new TransferProductPage(this.mContext, productId, offerUserId);
                        }
                    }

                    String wishId = bundle.getString("WishID", "");
                    if (!TextUtils.isEmpty(wishId))
                    {
                        if(type == TransferProductPage.OpenType.None){
                            new TransferWishDetailPage(mContext, wishId);
                        }else{
                            new TransferWishDetailPage(mContext, wishId, type, false);
                        }

                    }

                    String dealId = bundle.getString("DealID", "");
                    if (!TextUtils.isEmpty(dealId))
                    {
                        getProductDeal(dealId);
                    }

                    String profileId = bundle.getString("ProfileID", "");
                    if (!TextUtils.isEmpty(profileId))
                    {
                        new TransferProfilePage(mContext, Integer.parseInt(profileId));
                    }

                    String clubId = bundle.getString("ClubID", "");
                    if (!TextUtils.isEmpty(clubId))
                    {
                        new TransferClubPage(mContext, clubId, TransferClubPage.CLUB_PAGE.MyClubCoverInfoActivity);
                    }

                    String searchId = bundle.getString("SearchID", "");
                    if (!TextUtils.isEmpty(searchId))
                    {
                        new TransferSearchPage(mContext, searchId);
                    }

                    String specialZone = bundle.getString("SpecialZone", "");
                    if (!TextUtils.isEmpty(specialZone))
                    {
                        // The special-zone extra is a JSON string parsed with Gson into the search
                        // key, image and title that the special-region page needs.
                        SpecialZoneInfo specialZoneInfo = gson.fromJson(specialZone, SpecialZoneInfo.class);
                        new TransferSpecialRegion(mContext, specialZoneInfo.getSearchKey(), specialZoneInfo.getImageUrl(), specialZoneInfo.getTitle());
                    }

                    String webUrl = bundle.getString("WebUrl", "");
                    if(!TextUtils.isEmpty(webUrl))
                    {
                        new TransferInAppWebViewPage(mContext, webUrl, "", 1);
                    }
                }
                else if (action.equals("ACTION_GOTO_MY_PROFILE"))
                {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "go to my profile");
                    new TransferProfilePage(mContext, UserProfile.getMyAccountInfo(mContext), true);
                    mTracker.sendEvents("TouchMenuItem", "Profile", true);
                }
                else if (action.equals("ACTION_GOTO_NOTIFY"))
                {
                    new TransferNotifyPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "Notification", true);
                }
                else if (action.equals("ACTION_GOTO_SETTINGS"))
                {
                    new TransferSettingPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "Setting", true);
                }
                else if (action.equals("ACTION_GOTO_RECORD"))
                {
                    new TransferMyRecordPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "MyRecord", true);
                }
                else if (action.equals("ACTION_GOTO_MY_DEAL"))
                {
                    new TransferDealRecordPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "MyDeal", true);
                }
                else if (action.equals("ACTION_GOTO_TRACK"))
                {
                    new TransferTrackingPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "MyTracking", true);
                }
                else if (action.equals("ACTION_GOTO_MY_WISH"))
                {
                    new TransferWishWallPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "WishWall", true);
                }
                else if (action.equals("ACTION_GOTO_MY_FAIR"))
                {
                    // The whole bundle is passed on so the fair page receives the same extras.
                    new TransferFairPage(mContext, bundle);
                    mTracker.sendEvents("TouchMenuItem", "Fair", true);
                }
                else if (action.equals("ACTION_GOTO_INVITE"))
                {
                    new TransferInvitePage(mContext);
                }
                else if (action.equals("ACTION_GOTO_IN_APP_WEB_VIEW"))
                {
                    new TransferInAppWebViewPage(mContext, bundle.getString("Url"), "", 1);
                }
                else if (action.equals("ACTION_GOTO_PRODUCT"))
                {
                    // A missing RedirectUrl or a failure while opening the page is caught and
                    // printed instead of ending the routing.
                    try{
                        String redirectUrl = bundle.getString("RedirectUrl");
                        new TransferProductPage(mContext, redirectUrl);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if (action.equals("ACTION_GOTO_WISH"))
                {
                    try
                    {
                        String redirectUrl = bundle.getString("RedirectUrl");
                        new TransferWishDetailPage(mContext, redirectUrl);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (action.equals("ACTION_GOTO_PROFILE"))
                {
                    try
                    {
                        // The profile ID comes from RedirectUrl, and "UserId" is used when
                        // RedirectUrl is absent: no RedirectUrl gives "-1", parsed to -1, so the
                        // UserId int (default -1) is used. Non-numeric text is caught below.
                        int profileId = Integer.parseInt(bundle.getString("RedirectUrl", "-1"));
                        if (profileId == -1)
                        {
                            profileId = bundle.getInt("UserId", -1);
                        }
                        new TransferProfilePage(mContext, profileId);
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (action.equals("ACTION_GOTO_FB_INVITE"))
                {
                    try
                    {
                        new TransferInvitePage(mContext);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (action.equals("ACTION_GOTO_SPECIAL_REGION"))
                {
                    new TransferSpecialRegion(mContext, bundle.getString("RedirectUrl", ""), bundle.getString("ImageUrl", ""), bundle.getString("title", ""));
                }
                else if(action.equals("ACTION_GOTO_PRIVATE_MESSAGE"))
                {
                    new TransferPrivateMessage(mContext, bundle);
                }
                else
                {
                    // Unknown actions fall back to the message, product, wish and deal extras,
                    // without open types or offer users.
                    String msg = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
                    if (!msg.equals(""))
                    {
                        showNotifyDialog(msg);
                    }

                    String productId = bundle.getString("ProductID", "");
                    if (!productId.equals(""))
                    {
                        new TransferProductPage(mContext, productId);
                    }

                    String wishId = bundle.getString("WishID", "");
                    if (!wishId.equals(""))
                    {
                        new TransferWishDetailPage(mContext, wishId);
                    }

                    String dealId = bundle.getString("DealID", "");
                    if (!dealId.equals(""))
                    {
                        getProductDeal(dealId);
                    }
                }
            }
        }
    }

    /**
     * Shows a notification message in an alert with a single confirm button that only dismisses
     * it.
     */
    public void showNotifyDialog(String msg)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + "Notification msg=" + msg);
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mContext);
        swapubAlertDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "NotificationView_Nav_Title"), msg);
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    /**
     * Registers the update receiver so product changes made on other screens are recorded while
     * away, stops the new-product poll, banner video and banner polling, and hides the activity
     * tab.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        // isRegister lets another screen skip registration for one pause; the flag is restored
        // right away.
        if (isRegister)
        {
            registerBroadcastReceiver();
        }
        else
        {
            isRegister = true;
        }


        mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            mAdapter.stopBannerVideo();
        }

        if(slideTab!=null) {
            slideTab.setVisibility(View.GONE);
        }

        try {
            if(mBannerInfoList.size() > 1) {
                BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes and drops the loading dialog with its pending tags, then caches at most the first
     * product set for the next launch.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
        if (mLoadingDialog != null)
        {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }

        // size becomes min(1, number of sets): with 5 sets only the first is copied, with 0 sets
        // an empty list is saved, so subList never goes past the end.
        int size = 1;
        if (mProductInfoSets.size() < size)
        {
            size = mProductInfoSets.size();
        }
        ProductCache.saveProductInfoSet(mContext.getApplicationContext(), new ArrayList<>(mProductInfoSets.subList(0, size)));

        // A showing deal dialog is paused here and resumed by onResume.
        if (mProductDealDialog != null && mProductDealDialog.isShown())
        {
            mProductDealDialog.pause();
        }
    }

    /**
     * Stops the category handler, removes the update receiver if it is still registered and
     * cancels the notification with ID 0.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        mCheckCategoryInfoHandler.removeCallbacksAndMessages(null);
        unregisterBroadcastReceiver();
        onCancelPushNotify();
    }

    /**
     * Cancels the notification posted with ID 0; a missing service or any other failure is caught
     * and printed.
     */
    private void onCancelPushNotify()
    {
        try
        {
            Object service = getSystemService(Context.NOTIFICATION_SERVICE);
            Objects.requireNonNull(service);
            NotificationManager nm = (NotificationManager) service;
            nm.cancel(0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Shows terms of service and privacy policy pages that the user must accept. Ignoring asks for
     * confirmation and logs out; confirming requires the checkbox, then sends AgreePolicyVersion
     * through mApiCallback.
     */
    private void showUserNeedAgreePolicyVersion() {
        if (mSwapubSpeechBubble != null){
            mSwapubSpeechBubble.dismiss();
        }
        String currentLang = GlobalConst.getDeviceLanguage(this.mContext.getApplicationContext());
        // The device language code is appended to each remote URL string, so both pages open in
        // the user's language.
        String[] pages = {
                RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "TermsOfServiceView_TermsOfService_URL") + currentLang,
                RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "PrivacyPolicyView_PrivacyPolicy_URL") + currentLang
        };

        String[] titles = {
                RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "TermsOfServiceView_Nav_Title"),
                RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "PrivacyPolicyView_Nav_Title")
        };

        final MultiWebViewDialog mRequireMinVersionDialog;
        mRequireMinVersionDialog = new MultiWebViewDialog(this.mContext);
        mRequireMinVersionDialog.init(pages, titles, RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "Privacy_Read_In_Detail"), true);
        mRequireMinVersionDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "ApplyView_Btn_Ignore"), (View view) -> {
            final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mContext);
            swapubAlertDialog.init(RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "ApplyView_Policy_Disagree_Alert"));

            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), (View v) ->
            {
                Utilities.doLogout(mContext);
                mRequireMinVersionDialog.dismiss();
                swapubAlertDialog.dismiss();
            });

            swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "SwapubAlertView_Cancel_Button"), (View l) -> swapubAlertDialog.dismiss());

            swapubAlertDialog.show();
        });

        // Without the checkbox ticked the dialog stays open and the checkbox swings to draw
        // attention.
        mRequireMinVersionDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(this.mContext.getApplicationContext(), "ApplyView_Btn_Confirm"), (View view) -> {
            if (mRequireMinVersionDialog.getIsCheckBoxCheck()) {
                mRequireMinVersionDialog.dismiss();
                AgreePolicyVersion agreePolicyVersion = new AgreePolicyVersion(this.mContext.getApplicationContext(), this.mApiCallback);
                agreePolicyVersion.setIsRefreshCall(true);
                agreePolicyVersion.startExecute();
            } else {
                mRequireMinVersionDialog.setCheckBoxAnimator(Techniques.Swing);
            }
        });

        mRequireMinVersionDialog.show();
    }

    /**
     * Loads popular search keywords for the selected location and category;
     * mPopularSearchKeywordCallback stores them in GlobalConst.
     */
    private void getPopularSearchKeyword()
    {
        GetPopularSearchKeyword getPopularSearchKeyword = new GetPopularSearchKeyword(mContext.getApplicationContext(), mPopularSearchKeywordCallback, UserProfile.getSelectedLocation(mContext.getApplicationContext()), UserProfile.getSelectedCategory().getValue());
        getPopularSearchKeyword.setIsRefreshCall(true);
        getPopularSearchKeyword.startExecute();
    }

    /**
     * Empties the banner list and resets the sticky position before asking the server again; until
     * banners arrive the sticky header follows the no-banner rule.
     */
    private void getBanner(){
        mBannerInfoList.clear();
        stickyViewPos = -1;
        GetBannerList getBannerList;

        // A real category value asks for that category's banners (with 0 as the last argument);
        // the latest list, free items, the follow feed and recommendations use the country-wide
        // banners.
        if(!UserProfile.getSelectedCategory().getValue().equals("") && !UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals(friendsKey) && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")){
            getBannerList = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, UserProfile.getSelectedCategory().getValue(), GlobalConst.getCountryCode(getApplicationContext()), 0);
        }else{
            getBannerList = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, GlobalConst.getCountryCode(getApplicationContext()));
        }
        getBannerList.setIsRefreshCall(true);
        getBannerList.startExecute();
    }

    /**
     * Starts a fresh follow-feed load of up to 24 items from the current time and switches the
     * selected category, selector key and toolbar title to the follow feed.
     * friendsProductDataCallback replaces the list on the refresh path.
     */
    public void getFollowFeedProductData()
    {
        mAdapter.setIsEndOfList(mIsEndOfList = false);
        showLoadingDialog(GetFollowFeed.class.getSimpleName());
        GetFollowFeed getFollowFeed = new GetFollowFeed(mContext.getApplicationContext(), friendsProductDataCallback, Utilities.getNowDateTime(), 24);
        getFollowFeed.setIsRefreshCall(true);
        getFollowFeed.startExecute();
        UserProfile.getSelectedCategory().setKey(friendsKey);
        UserProfile.getSelectedCategory().setValue(friendsKey);
        CategorySelectorAdapter.setCurrentOnclikKey(friendsKey);
        ToolbarController.setHeaderTitleStringKey(mToolbar, friendsKey);
    }

    /**
     * Loads the next follow-feed page starting at the last loaded product's update date, or now
     * when none is loaded; skipped while loading, at the end of the list or offline.
     */
    public void getFollowFeedProductDataLoadMore()
    {
        if ((!mIsEndOfList) && (!mIsLoading) && (NetUtility.isOnline(mContext.getApplicationContext())))
        {
            mAdapter.setIsLoading(mIsLoading = true);
            mIsLoading = true;
            String lastUpdateDate = Utilities.getNowDateTime();
            if (mProductInfoSets != null && !mProductInfoSets.isEmpty())
            {
                ProductInfo lastProductInfo = mProductInfoSets.get(mProductInfoSets.size() - 1).getLastProduct();
                if (lastProductInfo != null)
                {
                    lastUpdateDate = lastProductInfo.getLastUpdateDate();
                }
                // Counts every set before the last as 12 products (24 / 2) plus the size of the
                // last set: 3 sets with 5 in the last give (3 - 1) * 24 / 2 + 5 = 29.
                lastFairCountSize = ((mProductInfoSets.size() - 1) * 24 / 2) + mProductInfoSets.get(mProductInfoSets.size() - 1).size();
            }

            GetFollowFeed getFollowFeed = new GetFollowFeed(mContext.getApplicationContext(), friendsProductDataCallback, lastUpdateDate, 24);
            getFollowFeed.setIsRefreshCall(false);
            getFollowFeed.startExecute();
        }
    }

    /**
     * Reloads the product list from scratch. Offline it only shows a warning and changes nothing;
     * otherwise it picks free items, a location prompt, recommendations or the
     * location-and-category query from the selected category, nearby mode and isDefault.
     */
    public void updateProductInfo(boolean isDefault)
    {
        this.isDefault = isDefault;
        if (!NetUtility.isOnline(mContext.getApplicationContext()))
        {
            new WarningMessage(mContext.getApplicationContext(), "AlertView_NetWarning", "").show();
            return;
        }

        // Resetting end-of-list lets load-more run again on the new list, and the new-products
        // button is hidden because a reload is starting.
        mAdapter.setIsEndOfList(mIsEndOfList = false);
        mIsLoading          = true;
        mNewProductButton.setVisibility(View.GONE);
        if (UserProfile.getSelectedCategory().getValue().equals("freeToGive"))
        {
            showLoadingDialog(GetFreeProduct.class.getSimpleName());
            GetFreeProduct getFreeProduct = new GetFreeProduct(mContext.getApplicationContext(), mProductInfoCallback, Utilities.getNowDateTime(), "", UserProfile.getSelectedLocation(mContext), 24);
            getFreeProduct.setIsRefreshCall(true);
            getFreeProduct.startExecute();
        }
        else if(UserProfile.isNearbyMode() && mCurrentLocation == null)
        {
            // Nearby mode needs a device location; requestLocationPermission leads to
            // startGetLocation, which calls updateProductInfo(true) again once a location is
            // known.
            requestLocationPermission();
        }
        else
        {
            log_LatestOrNearBy = new LogInfo();
            log_LatestOrNearBy.setModule("Product");
            log_LatestOrNearBy.setAction("Click");
            log_LatestOrNearBy.setDataId("");
            GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory;
            // Nearby requests send the device longitude and latitude with offset 0; default mode
            // sends an empty category and the selected category otherwise.
            if (UserProfile.isNearbyMode()&& !UserProfile.getSelectedCategory().getValue().equals("UserClassify"))
            {
                if(isDefault) {
                    getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, Utilities.getNowDateTimeV2(), "",
                                                                                                 UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, mCurrentLocation.getLongitude(),
                                                                                                 mCurrentLocation.getLatitude(), 0, false);
                    log_LatestOrNearBy.setType(2);
                }else{
                    getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, Utilities.getNowDateTimeV2(),
                                                                                                 UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, mCurrentLocation.getLongitude(),
                                                                                                 mCurrentLocation.getLatitude(), 0, false);
                    log_LatestOrNearBy.setType(2);
                }

            }
            else
            {
                if(!isDefault)
                {
                    // Recommendations use GetYouMayLike, whose callback always replaces the list;
                    // the request is logged as type 1 and the method returns before the shared
                    // logging and start below.
                    if(UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                        GetYouMayLike getYouMayLike = new GetYouMayLike(mContext.getApplicationContext(),
                                mProductInfoLikeCallback,
                                Utilities.getNowDateTime(),
                                UserProfile.getSelectedCategory().getValue(),
                                UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24);
                        log_LatestOrNearBy.setType(1);
                        mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
                        getYouMayLike.setIsRefreshCall(false);
                        getYouMayLike.startExecute();
                        mAdapter.setIsLoading(false);
                        return;
                    }
                    getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback,
                                                                                                 Utilities.getNowDateTimeV2(),
                                                                                                 UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, false);
                    log_LatestOrNearBy.setType(1);
                }
                else
                {
                    // Default mode clears the selected category key and asks for all categories,
                    // which is the latest list.
                    UserProfile.getSelectedCategory().setKey("");
                    getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback,
                                                                                                 Utilities.getNowDateTimeV2(), "",
                                                                                                 UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, false);
                    log_LatestOrNearBy.setType(1);
                }
            }
            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
            getProductWithLocationAndCategory.setIsRefreshCall(true);
            getProductWithLocationAndCategory.startExecute();
        }
    }

    /**
     * Appends the next page, starting at the last loaded product's update date, or now when none
     * is loaded; skipped while loading, at the end of the list or offline. isSilent suppresses the
     * spinner shown below.
     */
    private void getProductInfoLoadMore(boolean isSilent)
    {
        if ((!mIsEndOfList) && (!mIsLoading) && (NetUtility.isOnline(mContext.getApplicationContext())))
        {
            mAdapter.setIsLoading(mIsLoading = true);
            String lastUpdateDate = Utilities.getNowDateTime();
            if (mProductInfoSets != null && !mProductInfoSets.isEmpty())
            {
                ProductInfo lastProductInfo = mProductInfoSets.get(mProductInfoSets.size() - 1).getLastProduct();
                if (lastProductInfo != null)
                {
                    lastUpdateDate = lastProductInfo.getLastUpdateDate();
                }
                // Same count as the follow feed: every earlier set is taken as 12 products plus
                // the last set's size, and nearby requests send it as the offset.
                lastFairCountSize = ((mProductInfoSets.size() - 1) * 24 / 2) + mProductInfoSets.get(mProductInfoSets.size() - 1).size();
            }

            if (!isSilent)
            {
                loadMoreContainer.setVisibility(View.VISIBLE);
            }
            if (UserProfile.getSelectedCategory().getValue().equals("freeToGive"))
            {
                GetFreeProduct getFreeProduct = new GetFreeProduct(mContext.getApplicationContext(), mProductInfoCallback, lastUpdateDate, "", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24);
                getFreeProduct.startExecute();
            }else if(UserProfile.isNearbyMode() && mCurrentLocation == null)
            {
                requestLocationPermission();
            } else
            {
                // Recommendations arrive as one whole list from GetYouMayLike, so no further page
                // is requested for them.
                if(UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    return;
                }
                GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategory;
                if (UserProfile.isNearbyMode()&& !UserProfile.getSelectedCategory().getValue().equals("UserClassify"))
                {
                    // Nearby pages pass the product count already loaded as the offset; other
                    // pages page by lastUpdateDate alone.
                    getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, lastUpdateDate, UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, mCurrentLocation.getLongitude(), mCurrentLocation.getLatitude(), lastFairCountSize, false);
                }
                else
                {
                    getProductWithLocationAndCategory = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, lastUpdateDate, UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, false);
                }

                getProductWithLocationAndCategory.startExecute();
            }
        }
    }

    /**
     * Shows one of two empty states when a refresh brings no sets: the follow feed uses the second
     * empty view, other lists use the first with a text chosen by whether the selected location's
     * country matches the app's country code.
     */
    private void setEmptyView(ArrayList<ProductInfoSet> newProductInfoSets)
    {
        if (newProductInfoSets.size() == 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.placeholder_no_stuff);
            // For the user's own country the arrow is removed and tinted light grey; for another
            // country the arrow keeps its space but is invisible.
            if (UserProfile.getSelectedLocation(getApplicationContext()).getCountry().getKey().equalsIgnoreCase(GlobalConst.getCountryCode(getApplicationContext())))
            {
                if(friendsKey.equals(UserProfile.getSelectedCateKey())){
                    emptyView2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }else {
                    emptyView2.setVisibility(View.GONE);
                    emptyText.setTextKey("MainView_Category_Search_MyLocation_NoItem_Title");
                    emptyArrow.setVisibility(View.GONE);
                    emptyArrow.setColorFilter(getResources().getColor(R.color.BG_LIGHT_GRAY));
                }
            }
            else
            {
                if(friendsKey.equals(UserProfile.getSelectedCateKey())){
                    emptyView2.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }else {
                    emptyView2.setVisibility(View.GONE);
                    emptyText.setTextKey("MainView_Category_Search_NoItem_Title");
                    emptyArrow.setVisibility(View.INVISIBLE);
                }
            }
        }
        else
        {
            emptyView2.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title and subtitle, keeps the subtitle text view as the speech-bubble anchor, and
     * wires the drawer toggle, the product search button and the subtitle tap that opens the
     * category/location page.
     */
    private void toolbarConfigure()
    {
        if (UserProfile.getSelectedCategory().getValue().equals(""))
        {
            ToolbarController.setHeaderTitleStringKey(mToolbar, "MainView_Nav_Latest_Title");
        }
        else
        {
            ToolbarController.setHeaderTitleStringKey(mToolbar, "MainView_Nav_Latest_Title");
        }

        mLocationSubtitleText = ToolbarController.setSubtitleText(mToolbar, UserProfile.getSelectedLocation(getApplicationContext()).getFullString());

        ImageButton leftButton  = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.header_menu_button);
        ImageButton rightButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.navbar_search);

        if (leftButton != null)
        {
            setDrawerToggleButton(leftButton);
        }
        if (rightButton != null)
        {
            rightButton.setOnClickListener((View view) -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SearchType", SearchActivity.Search.Product);
                new TransferSearchPage(FairActivity.this, bundle);
            });
        }

        ToolbarController.setSubtitleClickListener(mToolbar, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // isDefault is read when the subtitle is tapped, so the page gets the mode of the
                // most recent updateProductInfo call.
                new TransferCategoryLocation(mContext, false, isDefault);
            }
        });
    }

    /**
     * Loads a deal by ID under a loading tag; mApiCallback.onRespond parses it and opens the
     * congratulations page.
     */
    private void getProductDeal(String dealID)
    {
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        GetProductDeal getProductDeal = new GetProductDeal(mContext, mApiCallback, dealID);
        getProductDeal.startExecute();
    }

    public void setLocation(String location)
    {
        ToolbarController.setSubtitleText(mToolbar, location);
    }

    /**
     * Each call creates a new dialog and keeps it so onResume and onStop can resume and pause it.
     */
    public void showProductDealDialog(COfferStatus cOfferStatus)
    {
        mProductDealDialog = new ProductDealDialog(mContext);
        mProductDealDialog.show(cOfferStatus);
    }

    /**
     * Adds a tag to the loading dialog and shows it, recreating the dialog if onStop dropped it;
     * each tag must later be removed by hideLoadingDialog with the same string.
     */
    public void showLoadingDialog(String tag)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog == null)
        {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.putProcessTag(tag);
        mLoadingDialog.show();
    }

    /**
     * Closes the dialog after the delay whatever tags are still queued.
     */
    public void hideLoadingDialogPostDelayed(long millis)
    {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null)
        {
            mLoadingDialog.closePostDelayed(millis);
        }
    }

    /**
     * Removes one tag and closes the dialog 100 ms later only when no tags remain; with tags A and
     * B open, hiding A keeps it up and hiding B closes it.
     */
    public void hideLoadingDialog(String tag)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Registers for upload, edit and delete actions only when no receiver is held, so repeated
     * pauses never register twice.
     */
    private void registerBroadcastReceiver()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (this.mUpdateBroadcastReceiver == null || this.mUpdateBroadcastReceiver.get() == null)
        {
            this.mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_PRODUCT_UPLOAD");
            intentFilter.addAction("ACTION_PRODUCT_EDIT");
            intentFilter.addAction("ACTION_PRODUCT_DELETE");
            registerReceiver(this.mUpdateBroadcastReceiver.get(), intentFilter);
        }
    }

    /**
     * Unregisters and drops the receiver only when one is held, so it is safe to call from
     * onResume, onDestroy and totallyClose in any order.
     */
    private void unregisterBroadcastReceiver()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (this.mUpdateBroadcastReceiver != null && this.mUpdateBroadcastReceiver.get() != null)
        {
            unregisterReceiver(this.mUpdateBroadcastReceiver.get());
            this.mUpdateBroadcastReceiver.clear();
            this.mUpdateBroadcastReceiver = null;
        }
    }

    /**
     * Closes an open drawer first. Otherwise it stops banner video and either asks to exit (on
     * recommendations) or, with the personal homepage on, switches back to recommendations and
     * reruns onResume, whose change flag triggers the reload.
     */
    @Override
    public void onBackPressed()
    {
        if (isDrawerOpen())
        {
            closeDrawer();
        }
        else
        {
            if(mAdapter!=null) {
                mAdapter.stopBannerVideo();
            }
            if(UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                showExitDialog();
            }else {
                if (UserProfile.isShowPersonalHp()) {
                CategoryInfo categoryInfo = new CategoryInfo("YouMayLike", "UserClassify");
                categoryInfo.setCategoryItemData(new CategoryItemData(new CColor(255, 113, 80), R.drawable.guess_you_like));
                UserProfile.setSelectedCateKey("YouMayLike");
                UserProfile.setSelectedCategory(categoryInfo);
                UserProfile.setCategoryOrLocationChanged(true);
                CategorySelectorAdapter.setCurrentOnclikKey("YouMayLike");
                }
                // onResume is called directly so its category-change branch reloads the list at
                // once.
                onResume();
            }
        }
    }

    /**
     * Asks before leaving the app; confirming runs totallyClose, cancelling only dismisses.
     * Failures while building the dialog are caught and printed.
     */
    public void showExitDialog()
    {
        try
        {
            final SwapubAlertDialog mDialog = new SwapubAlertDialog(mContext);
            mDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Close"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Close_App_Confirm"));
            mDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mDialog.dismiss();
                    totallyClose();
                }
            });

            mDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Cancel_Button"), new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes both temporary photo folders, removes the receiver, releases the user profile and
     * keyword list, clears the image caches of both image libraries and finishes the activity.
     */
    private void totallyClose()
    {
        File file = new File(GlobalConst.TEMP_PHOTOS_FOLDER);
        if (file.exists())
        {
            deleteFolder(file);
        }

        String deletePath = ContextCompat.getDataDir(getApplicationContext()).getAbsolutePath() + "/temp_photos/";
        File file2 = new File(deletePath);
        if (file2.exists())
        {
            deleteFolder(file2);
        }
        unregisterBroadcastReceiver();
        UserProfile.release();
        GlobalConst.clearKeywordInfoList();

        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        Fresco.getImagePipeline().clearCaches();
        FairActivity.this.finish();
    }

    /**
     * Sends the device language and country to the server; an empty language code or a null or
     * empty country code is sent as "Other". The response is only parsed.
     */
    private void sentLanguageToServer()
    {
        JSONObject params = new JSONObject();
        try
        {
            Locale locale = SharedPrefsData.getLocale(getApplicationContext());
            params.put("LangCode", LanguageCodeConverter.getLanguageCode(locale));
            params.put("CountryCode", GlobalConst.getCountryCode(getApplicationContext()));

            if (LanguageCodeConverter.getLanguageCode(locale).equals(""))
            {
                params.put("LangCode", "Other");
            }

            if (GlobalConst.getCountryCode(getApplicationContext()) == null || GlobalConst.getCountryCode(getApplicationContext()).equals(""))
            {
                params.put("CountryCode", "Other");
            }

            DKLog.v("PostUserSettings", Trace.getCurrentMethod() + "  " + GlobalConst.getCountryCode(getApplicationContext()));
            PostUserSettings PPS = new PostUserSettings(getApplicationContext(), new ApiCallback()
            {
                @Override
                public void onRefresh(String apiName, String response) throws Exception
                {
                    onRespond(apiName, response);
                }

                @Override
                public void onRespond(String apiName, String response) throws Exception
                {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    ResultInt result = new ResultInt(jsonObject);
                    if (result.isSuccess())
                    {

                    }
                    else
                    {

                    }
                }

                @Override
                public void onError(String apiName, int statusCode) throws Exception
                {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                }

                @Override
                public void onError(String apiName, Exception exception) throws Exception
                {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
                }
            }, params);

            PPS.startExecute();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth first so each directory is empty before it is deleted, since File.delete does
     * not remove a non-empty directory; errors are logged and stop that branch.
     */
    private static void deleteFolder(File folder)
    {
        try
        {
            if (folder.isDirectory())
            {
                File[] files = folder.listFiles();
                for (File file : files)
                {
                    deleteFolder(file);
                }
            }
            folder.delete();
        }
        catch (Exception ex)
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + ex.toString());
        }
    }

    /**
     * Stores the server's Android version info and calls askUpdate when NeedUpdateVersion is true;
     * a missing field throws inside the try and only prints the error.
     */
    private void checkNewestVersion()
    {
        GetSwapubAndroidVersion getSwapubAndroidVersion = new GetSwapubAndroidVersion(mContext.getApplicationContext(), new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                mCurrentAndroidVersion = GetSwapubAndroidVersion.parseResult(response);
                boolean mNeedUpdateVersion;
                boolean mNeedUpdateRemind;

                try
                {
                    JSONObject jsonObject = new JSONObject(response);
                    mNeedUpdateVersion = jsonObject.getBoolean("NeedUpdateVersion");
                    mNeedUpdateRemind = jsonObject.getBoolean("NeedUpdateRemind");
                    if (mNeedUpdateVersion)
                    {
                        askUpdate();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            }
        });
        getSwapubAndroidVersion.startExecute();
    }

    /**
     * Whole days since the time stored in SharedPrefsData: the difference in milliseconds is
     * divided by 86 400 000, so 2.5 days gives 2. Any failure returns 0.
     */
    public int verificationDate()
    {
        // a day, time = 1000 * 60 * 60 * 24
        int verificationAge = 0;
        try
        {
            verificationAge = (int) ((System.currentTimeMillis() - SharedPrefsData.getCurrentTimeMillis(this)) / (1000 * 60 * 60 * 24));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return verificationAge;
    }

    /**
     * Checks maintenance on each resume; when the server reports maintenance, the dialog's only
     * button closes the app through totallyClose.
     */
    private void checkMaintenanceStatus()
    {
        new GetMaintenanceStatus(mContext.getApplicationContext(), new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                MaintenanceStatus maintenanceStatus = GetMaintenanceStatus.parseResult(response);
                if (maintenanceStatus != null)
                {
                    if (maintenanceStatus.isInMaintenance())
                    {
                        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mContext);
                        swapubAlertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), maintenanceStatus.getMessage());
                        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                swapubAlertDialog.dismiss();
                                totallyClose();
                            }
                        });
                        swapubAlertDialog.show();
                    }
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            }
        }).startExecute();
    }

    /**
     * Counts half-second retries while waiting for the "force_update" server config.
     */
    int askUpdateRetryCount = 0;
    boolean isForceUpdate = false;

    /**
     * Waits for the "force_update" config by retrying every 500 ms; after six retries (count 6 >
     * 5, about 3 s) it goes on anyway. It then returns if the user chose to ignore updates, else
     * builds and shows the update dialog.
     */
    public void askUpdate()
    {
        if ((UserProfile.hasServerConfig("force_update")) || (askUpdateRetryCount > 5))
        {
            askUpdateRetryCount = 0;
            if (GlobalConst.isIgnoreUpdate())
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "isIgnore: " + GlobalConst.isIgnoreUpdate());
                return;
            }

            boolean isEnable;
            String forceUpdate = UserProfile.getServerConfig("force_update");
            try{
                isEnable = Boolean.parseBoolean(forceUpdate);
                isForceUpdate = isEnable;
            }catch (Exception e){
                e.printStackTrace();
            }

            try
            {
                // The dialog is built once and reused; whether a cancel button exists is decided
                // by isForceUpdate at build time.
                if (mAskUpdateDialog == null || mAskUpdateDialog.isEmpty())
                {
                    mAskUpdateDialog = new SwapubAlertDialog(mContext);
                    mAskUpdateDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Content"));
                    mAskUpdateDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Right_Button"), new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            try
                            {
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.mimetor.swapub"));
                                browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mContext.startActivity(browserIntent);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }

                            mAskUpdateDialog.dismiss();
                        }
                    });

                    // Only a non-forced update can be skipped; skipping sets the ignore flag that
                    // makes later calls return early.
                    if(!isForceUpdate) {
                        mAskUpdateDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Left_Button"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                GlobalConst.setIgnoreUpdate(true);
                                mAskUpdateDialog.dismiss();
                            }
                        });
                    }
                }

                // A forced update is shown again even if already visible; otherwise it is shown
                // only when hidden.
                if (!mAskUpdateDialog.isShown() || isForceUpdate)
                {
                    mAskUpdateDialog.show();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            new Handler().postDelayed(() -> askUpdate(), 500);
            askUpdateRetryCount++;
        }
    }

    /**
     * Fetches the push instance token and stores it in GlobalConst. A failed task or an empty
     * token is reported to the server with device type 1 and an error text in place of the token;
     * a received token is only logged here.
     */
    private void UpdatePushToken()
    {
        FirebaseInstanceId.getInstance().getInstanceId()
                          .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>()
                          {
                              @Override
                              public void onComplete(@NonNull Task<InstanceIdResult> task)
                              {
                                  if (!task.isSuccessful())
                                  {
                                      DKLog.d(TAG, "getInstanceId failed");
                                      doPostDeviceToken(1, "Token Error", GlobalConst.getSystemLocale().getCountry());
                                      return;
                                  }

                                  // Get new Instance ID token
                                  String token = task.getResult().getToken();

                                  GlobalConst.setGcmRegID(token);
                                  // Devices from one manufacturer also get their empty
                                  // notifications cleared once the token arrives.
                                  if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi"))
                                  {
                                      // Clear empty notifications on Xiaomi devices
                                      SwapubNotify.clearEmptyNotification(mContext);
                                  }

                                  if (!TextUtils.isEmpty(token))
                                  {
                                      Log.e(TAG, "DeviceToken received");
                                  }
                                  else

                                  {
                                      doPostDeviceToken(1, "Token Null", GlobalConst.getSystemLocale().getCountry());
                                  }
                              }
                          });
    }

    /**
     * Posts a device token record; the callback only logs, so failures are not retried.
     */
    private void doPostDeviceToken(int deviceType, String deviceToken, String langCode)
    {
        PostDeviceToken postDeviceToken = new PostDeviceToken(mContext.getApplicationContext(), new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            }
        }, deviceToken, deviceType, langCode);
        postDeviceToken.startExecute();
    }

    /**
     * Returns true when Play services are available; otherwise posts to mGmsParseResultHandler,
     * which offers the resolution dialog.
     */
    private boolean isGooglePlayServicesAvailable()
    {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (resultCode == ConnectionResult.SUCCESS)
        {
            // Google Play services available
            DKLog.w(TAG, Trace.getCurrentMethod() + "Find Google Play services...");
            return true;
        }
        else
        {
            mGmsParseResultHandler.sendEmptyMessage(0);
            return false;
        }
    }

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9981;

    /**
     * Shows the Play services error dialog when the error can be resolved by the user and the
     * activity is not finishing; cancelling the dialog finishes the activity.
     */
    private Handler mGmsParseResultHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            try
            {
                GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
                int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mContext.getApplicationContext());
                // Google Play services not available
                DKLog.e(TAG, Trace.getCurrentMethod() + "No Google Play services...");
                if (googleApiAvailability.isUserResolvableError(resultCode))
                {
                    if (!mContext.isFinishing())
                    {
                        googleApiAvailability.getErrorDialog(mContext, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST, new DialogInterface.OnCancelListener()
                        {
                            @Override
                            public void onCancel(DialogInterface dialog)
                            {
                                finish();
                            }
                        }).show();
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return true;
        }
    });

    /**
     * Runs the policy-version check once per activity instance: the request object stays in the
     * field, so later resumes skip it. A response of "true" shows the policy dialog through
     * mApiCallback.
     */
    private void doCheckUserNeedAgreePolicyVersion()
    {
        if (mUserNeedAgreePolicyVersion == null)
        {
            mUserNeedAgreePolicyVersion = new UserNeedAgreePolicyVersion(mContext.getApplicationContext(), mApiCallback);
            mUserNeedAgreePolicyVersion.setIsRefreshCall(true);
            mUserNeedAgreePolicyVersion.startExecute();
        }
    }

    /**
     * Handles the latest, nearby and free-item requests. onRefresh replaces the list, logs a
     * "View" and restarts polling outside nearby mode; onRespond appends a page and chains another
     * silent load while the list still ends within PRELOAD_LENGTH of the last visible row.
     */
    private ApiCallback mProductInfoCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onProductInfoResponse(response, true);
            hideLoadingDialog(apiName);
            /** Record interested behavior  */
            log_LatestOrNearBy = new LogInfo();
            log_LatestOrNearBy.setModule("Product");
            log_LatestOrNearBy.setAction("View");
            log_LatestOrNearBy.setDataId("");
            // The poll is cancelled first so a refresh never leaves two pending polls, then
            // restarted only outside nearby mode.
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            if (UserProfile.isNearbyMode())
            {
                log_LatestOrNearBy.setType(2);
            }
            else
            {
                log_LatestOrNearBy.setType(1);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
            }
            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            onProductInfoResponse(response, false);

            hideLoadingDialog(apiName);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mFairRecyclerView.getLayoutManager();

            // After an append, a short list that still reaches the bottom asks for the next page
            // right away: with 4 sets and position 3 visible, 3 > 1 loads more, until the screen
            // is filled or the end is reached.
            if (linearLayoutManager.findLastVisibleItemPosition() > mProductInfoSets.size() - PRELOAD_LENGTH)
            {
                if(friendsKey.equals(UserProfile.getSelectedCateKey()))
                {
                    getFollowFeedProductDataLoadMore();
                }
                else
                {
                    getProductInfoLoadMore(true);
                }
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        // On refresh the list object is replaced and the filter bar, sticky view and recycled
        // views are reset; on append the new sets are added to the existing list and only the
        // inserted range is announced.
        private void onProductInfoResponse(String response, boolean isRefresh)
        {
            ArrayList<ProductInfoSet> newProductInfoSets = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
            if (isRefresh)
            {
                setEmptyView(newProductInfoSets);
                mProductInfoSets = newProductInfoSets;
                mAdapter.setProductInfoSetList(mProductInfoSets);
                if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals("UserClassify"))
                {
                    mAdapter.setHasFilter(true);
                }else{
                    mAdapter.setHasFilter(false);
                }
                mAdapter.setBindStickyView(stickyView);
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            }
            else
            {
                // A page with fewer than two sets ends the list; a full 24-item request fills two
                // sets of 12, so one set or none means nothing more is available.
                if (newProductInfoSets.size() < 2)
                {
                    mAdapter.setIsEndOfList(mIsEndOfList = true);
                }
                // The insert starts at the adapter's item count before the append, so any extra
                // rows the adapter shows are taken into account.
                int size = mAdapter.getItemCount();
                mProductInfoSets.addAll(newProductInfoSets);
                mAdapter.notifyItemRangeInserted(size, newProductInfoSets.size());
            }
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Handles the GetYouMayLike recommendation list; both paths go to the replacing handler below.
     */
    private ApiCallback mProductInfoLikeCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            onProductInfoResponse(response, false);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        private void onProductInfoResponse(String response, boolean isRefresh)
        {
            ArrayList<ProductInfoSet> newProductInfoSets = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
            // The like list is always replaced, never extended. Refresh and normal responses both
            // end here, and the whole adapter is refreshed after the list is replaced.
            mProductInfoSets.clear();
            // Fewer than two sets marks the end in the adapter, so no load-more spinner follows
            // the recommendations.
            if (newProductInfoSets.size() < 2)
            {
                mAdapter.setIsEndOfList(true);
            }
            mProductInfoSets.addAll(newProductInfoSets);
            mAdapter.notifyDataSetChanged();

            mAdapter.setIsLoading(false);
            loadMoreContainer.setVisibility(View.GONE);
            try {
                // A non-empty recommendation list hides both empty views, because this path never
                // calls setEmptyView.
                if(UserProfile.getSelectedCategory().getValue().equals("UserClassify") && newProductInfoSets.size() != 0 ) {
                    emptyView.setVisibility(View.GONE);
                    emptyView2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Same flow as mProductInfoCallback for the follow feed, except that an empty refresh also
     * hides the sticky header's second row.
     */
    private ApiCallback friendsProductDataCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onProductInfoResponse(response, true);
            hideLoadingDialog(apiName);
            /** Record interested behavior  */
            log_LatestOrNearBy = new LogInfo();
            log_LatestOrNearBy.setModule("Product");
            log_LatestOrNearBy.setAction("View");
            log_LatestOrNearBy.setDataId("");
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            if (UserProfile.isNearbyMode())
            {
                log_LatestOrNearBy.setType(2);
            }
            else
            {
                log_LatestOrNearBy.setType(1);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
            }
            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            onProductInfoResponse(response, false);

            hideLoadingDialog(apiName);
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mFairRecyclerView.getLayoutManager();
            if (linearLayoutManager.findLastVisibleItemPosition() > mProductInfoSets.size() - PRELOAD_LENGTH)
            {
                if(friendsKey.equals(UserProfile.getSelectedCateKey()))
                {
                    getFollowFeedProductDataLoadMore();
                }
                else
                {
                    getProductInfoLoadMore(true);
                }
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        private void onProductInfoResponse(String response, boolean isRefresh)
        {
            ArrayList<ProductInfoSet> newProductInfoSets = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
            if (isRefresh)
            {
                // An empty follow feed has nothing under the sticky header, so its second row is
                // hidden.
                if(newProductInfoSets.size() == 0){
                    try
                    {
                        linearLayout2.setVisibility(View.GONE);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                setEmptyView(newProductInfoSets);
                mProductInfoSets = newProductInfoSets;
                mAdapter.setProductInfoSetList(mProductInfoSets);
                if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals("UserClassify"))
                {
                    mAdapter.setHasFilter(true);
                }else{
                    mAdapter.setHasFilter(false);
                }
                mAdapter.setBindStickyView(stickyView);
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            }
            else
            {
                if (newProductInfoSets.size() < 2)
                {
                    mAdapter.setIsEndOfList(mIsEndOfList = true);
                }
                int size = mAdapter.getItemCount();
                mProductInfoSets.addAll(newProductInfoSets);
                mAdapter.notifyItemRangeInserted(size, newProductInfoSets.size());
            }
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
        }
    };

    /**
     * Passes results to BeanGo first, then retries locating after the location settings screen and
     * runs the policy check after the OTP page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onActivityResult(requestCode, resultCode, data);
        if (beanGo != null) {
            beanGo.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode)
        {
            case REQUEST_LOCATION_TURN_ON:
                // The location settings screen returns RESULT_CANCELED whatever was done there, so
                // the providers are read again instead: locating starts again only with GPS or
                // network on.
                locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                {
                    startGetLocation();
                }
                break;
            // The OTP page blocks the policy check in onResume, so it runs here once the OTP page
            // returns.
            case TransferOTPPage.REQUEST_CODE:
                doCheckUserNeedAgreePolicyVersion();
                break;
        }
    }

    /**
     * Marks the activity check as done for the next resume; the returned action is only logged.
     */
    private void onEvaluateResult(Intent data)
    {
        if (data != null)
        {
            String action = data.getStringExtra("METHOD_OF_BACK_FAIR");
            DKLog.v(TAG, "METHOD_OF_BACK_FAIR: " + action);
            isActivityChecked = true;

            if ("back_fair_page".equals(action))
            {
            }
            else if ("close_page".equals(action))
            {
            }

        }
    }

    /**
     * Shows the load-more spinner when the list bottom appears while a page is still loading and
     * the end has not been reached.
     */
    @Override
    public void onBottomAttach()
    {
        if (mIsLoading && !mIsEndOfList)
        {
            if (loadMoreContainer != null)
            {
                loadMoreContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requests fine location when it is missing; meanwhile hasLocationPermission starts locating
     * right away if fine or coarse location is already granted.
     */
    private void requestLocationPermission()
    {
        List<String> permissionList = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        hasLocationPermission();

        if (permissionList.size() > 0)
        {
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Returns false when neither fine nor coarse location is granted; otherwise starts locating as
     * a side effect and returns true.
     */
    public boolean hasLocationPermission()
    {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        else
        {
            startGetLocation();
            return true;
        }
    }

    /**
     * After the prompt, locating starts only when both fine and coarse location are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults)
    {

        if (requestCode == REQUEST_LOCATION_PERMISSION)
        {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                hasLocationPermission();
            }
        }
    }

    /**
     * Takes the last known GPS fix when fine location is granted, else the network fix.
     * mCurrentLocation changes only when a fix is found, and a known location reloads the default
     * list; every failure is caught and printed.
     */
    private void startGetLocation()
    {
        try
        {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                return;
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria = new Criteria();
            //Network when using WiFi and mobile network state
            //Gps when using GPS sensors
            String Provider = locationManager.getBestProvider(criteria, true);
            Location gpsLocation = null;
            // GPS last-known location needs fine permission, so with coarse only the network
            // provider is tried.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (gpsLocation == null)
            {
                Location networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (networkLocation != null)
                {
                    mCurrentLocation = networkLocation;
                }
            }
            else
            {
                mCurrentLocation = gpsLocation;
            }
            if (mCurrentLocation == null)
            {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: null" + ", Longitude: null");
                if (LocationManager.GPS_PROVIDER.equals(Provider))
                {

                }
                else if (LocationManager.NETWORK_PROVIDER.equals(Provider))
                {

                }
                else
                {
                    if(mCurrentLocation != null)
                    {

                    }
                }
            }
            else
            {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
                // With a location in hand, updateProductInfo no longer takes the permission path
                // in nearby mode.
                updateProductInfo(true);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Opens this app's system settings page in a new task that stays out of history and recents.
     */
    private void gotoSettingsPermission(Activity activity)
    {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * The result returns as REQUEST_LOCATION_TURN_ON, which onActivityResult uses to check the
     * providers again.
     */
    private void gotoSettingsLocation(Activity activity)
    {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_LOCATION_TURN_ON);
    }

    /**
     * To get noification count from swapub server, then show number of value on UI.
     */
    public void getNotificationCount()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Without a usable login token there is nothing to ask for, so the badge stays as it is.
        if (TextUtils.isEmpty(ApiConst.getToken(FairActivity.this)) || ApiConst.getToken(FairActivity.this).equalsIgnoreCase("CANT_GET_TOKEN"))
        {
            return;
        }

        // A running request is not duplicated; the next resume asks again.
        if (callGetNotifyCountWithType != null)
        {
            if (callGetNotifyCountWithType.getStatus() == AsyncTask.Status.RUNNING)
            {
                return;
            }
        }

        callGetNotifyCountWithType = new GetNotifyCountWithType(FairActivity.this, new ApiCallback()
        {
            @Override
            public void onRefresh(String apiName, String response) throws Exception
            {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                try
                {
                    // Stores the counts in UserProfile, pushes the total to the launcher badge,
                    // broadcasts a badge update and redraws the toolbar count; bad JSON or a
                    // missing field is caught and printed.
                    JSONObject jsonObject = new JSONObject(response);
                    NotificationCount Allcount = new NotificationCount(jsonObject);
                    UserProfile.setNotificationCount(Allcount);
                    Utilities.sendNotificationCountToLauncher(FairActivity.this, Allcount.getTotalCount());
                    Intent broadcastIntent = new Intent("com.mimetor.swapub.UpdateBadge");
                    FairActivity.this.sendBroadcast(broadcastIntent);
                    setNotificationCount();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                catch (NullPointerException e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception
            {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            }
        });
        callGetNotifyCountWithType.startExecute();
    }

    /**
     * Redraws the toolbar badge from the stored counts; nothing happens before the first count
     * arrives.
     */
    private void setNotificationCount()
    {
        if (UserProfile.getNotificationCount() != null)
        {
            Toolbar toolbar = this.mToolbar.findViewById(R.id.toolbar);
            if (toolbar != null)
            {
                // A drawer locked closed shows 0, since the count cannot be reached from the menu.
                if (mDrawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                {
                    ToolbarController.setNotifyCount(toolbar, 0);
                }
                else
                {
                    ToolbarController.setNotifyCount(toolbar, UserProfile.getNotificationCount().getTotalCount());
                }
            }
        }
    }

    /**
     * Hides the add button and pauses both image loaders while the user drags, resumes them on any
     * other state, and on each scroll loads more, resizes the banner and updates the sticky
     * header.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener()
    {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            if (RecyclerView.SCROLL_STATE_DRAGGING == newState)
            {
                mAddButton.hideMainButtonImmediately();
                ImageLoader.getInstance().pause();
                Fresco.getImagePipeline().pause();
            }
            else
            {
                mAddButton.showMainButtonPostDelayed(500);
                ImageLoader.getInstance().resume();
                Fresco.getImagePipeline().resume();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);
            try {
                View topView = stickyView;
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Load more needs both the bottom to be reached (no further downward scroll) and
                // the last visible row within PRELOAD_LENGTH of the set count.
                if(recyclerView.canScrollVertically(1) == false && lastItemPosition > mProductInfoSets.size()-PRELOAD_LENGTH)
                {
                    if(friendsKey.equals(UserProfile.getSelectedCateKey()))
                    {
                        if(mProductInfoSets.size() != 0){
                            // The follow feed loads more only with at least two sets: 1 set gives
                            // 12 < 24, 2 sets give 24.
                            if(mProductInfoSets.size() * 12 >= 24){
                                getFollowFeedProductDataLoadMore();
                            }
                        }
                    }
                    else
                    {
                        getProductInfoLoadMore(true);
                    }

                }
                // The total vertical scroll offset drives the banner height, so it follows the
                // list's position rather than each scroll step.
                int topOffset = recyclerView.computeVerticalScrollOffset();
                adjustBannerLayout(topOffset);
                // Free items and recommendations show the sticky header past the banner row, with
                // the first row added once past position 0; recommendations and the follow feed
                // never show the first row.
                if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")){
                    if (linearLayoutManager.findFirstVisibleItemPosition() <= stickyViewPos) {
                        topView.setVisibility(View.GONE);
                    }
                    else if (linearLayoutManager.findFirstVisibleItemPosition() > stickyViewPos){
                        topView.setVisibility(View.VISIBLE);
                        linearLayout1.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        if (linearLayoutManager.findFirstVisibleItemPosition() > 0){
                            linearLayout1.setVisibility(View.VISIBLE);
                        }
                        if(UserProfile.getSelectedCategory().getValue().equals("UserClassify") || UserProfile.getSelectedCategory().getValue().equals(friendsKey)) {
                            linearLayout1.setVisibility(View.GONE);
                        }
                    }
                }else{
                    // Other lists hide the sticky header at position 0 and show its first row from
                    // position 1.
                    if (linearLayoutManager.findFirstVisibleItemPosition() <= stickyViewPos) {
                        topView.setVisibility(View.GONE);
                    }else if (linearLayoutManager.findFirstVisibleItemPosition() > stickyViewPos){
                        topView.setVisibility(View.VISIBLE);
                        if (linearLayoutManager.findFirstVisibleItemPosition() == 0){
                            topView.setVisibility(View.GONE);
                        }
                        if(linearLayoutManager.findFirstVisibleItemPosition() == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        }
                        if(UserProfile.getSelectedCategory().getValue().equals("UserClassify") || UserProfile.getSelectedCategory().getValue().equals(friendsKey)) {
                            linearLayout1.setVisibility(View.GONE);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses the banner list with Gson and, when it is non-empty, replaces mBannerInfoList and
     * binds it after the usual delay; an empty or unparsable response leaves the list empty.
     */
    private ApiCallback mBannerCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            try
            {
                // The refresh path empties the list again before parsing, so an empty reply leaves
                // no old banners.
                mBannerInfoList.clear();
                onBannerInfoResponse(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            try
            {
                onBannerInfoResponse(response);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
        }

        private void onBannerInfoResponse(String response) throws JSONException
        {
            if (!TextUtils.isEmpty(response))
            {
                ArrayList<BannerInfo> bannerInfos = gson.fromJson(response, new TypeToken<ArrayList<BannerInfo>>()
                {
                }.getType());
                if (bannerInfos != null && !bannerInfos.isEmpty())
                {
                    mBannerInfoList = bannerInfos;
                    setBannerInfoOldVer();
                }
            }
        }
    };

    /**
     * Parses the keyword array into KeywordInfo objects and stores them in GlobalConst; a
     * malformed array throws out of onRespond before the store.
     */
    private ApiCallback mPopularSearchKeywordCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            ArrayList<KeywordInfo> keywordInfos = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                KeywordInfo keywordInfo = new KeywordInfo(jsonObject);
                DKLog.w(TAG, Trace.getCurrentMethod() + keywordInfo.getKeyword());
                keywordInfos.add(keywordInfo);
            }
            GlobalConst.setKeywordInfoList(keywordInfos);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Category results are only logged; GlobalConst.checkCategoryInfos is what updates the
     * category data.
     */
    private ApiCallback mGetCategoryCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
        }
    };

    /**
     * Parses the block-user reply with Gson and stores its list in the GetBlockUserDatas
     * singleton; parse failures are caught and printed.
     */
    private ApiCallback mBlockUserApiCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response)
        { onRespond(apiName,response);
        }

        @Override
        public void onRespond(String apiName, String response)
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                GetBlockUserDatas getBlockUserDatas = new Gson().fromJson(response, GetBlockUserDatas.class);
                GetBlockUserDatas.getInstance().setBlockUserInfo(getBlockUserDatas.getBlockUserInfo());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode)
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception)
        {
            DKLog.d(TAG,Trace.getCurrentMethod() + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Shared by the policy-version check, the policy agreement and the deal lookup. The refresh
     * path tells them apart by apiName; any other name falls through to onRespond, which treats
     * the reply as a deal.
     */
    private ApiCallback mApiCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            if (apiName.equals(UserNeedAgreePolicyVersion.class.getSimpleName()))
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + response);
                if (response.equalsIgnoreCase("true"))
                {
                    showUserNeedAgreePolicyVersion();
                }
            }
            else if (apiName.equals(AgreePolicyVersion.class.getSimpleName()))
            {
                DKLog.d(TAG, Trace.getCurrentMethod() + response);
                if (response.equalsIgnoreCase("true"))
                {

                }
            }
            else
            {
                onRespond(apiName, response);
            }
        }

        // Parses the reply as a deal offer status and opens the congratulations page with it, then
        // removes the deal's loading tag.
        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            COfferStatus cOfferStatus;
            cOfferStatus = GetProductDeal.parseData(response);
            new TransferCongratulationsPage(mContext, cOfferStatus);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }

    };

    /**
     * Records which kind of product change was broadcast while the screen was paused; onResume
     * acts on it and resets it.
     */
    class UpdateBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);
            if (action.equals("ACTION_PRODUCT_UPLOAD"))
            {
                mProdcutUpdateAction = 1;
            }
            else if (action.equals("ACTION_PRODUCT_EDIT"))
            {
                mProdcutUpdateAction = 2;
            }
            else if (action.equals("ACTION_PRODUCT_DELETE"))
            {
                mProdcutUpdateAction = 3;
            }
        }
    }

    /**
     * Polls for newer products. An empty list just reschedules; free items and recommendations
     * stop the cycle; other lists ask the server whether anything is newer than the first
     * product's update date.
     */
    private Handler mCheckIsNewProductExistHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            // Without products there is no date to compare against, so the poll is moved 30 s
            // later instead of dropped.
            if (mProductInfoSets == null || mProductInfoSets.isEmpty())
            {
                mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
                return false;
            }

            // Returning without posting a new message ends the cycle here until a refresh or
            // resume schedules it again.
            if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify"))
            {
                // no new-product check for these categories
            }
            else
            {
                // The first product of the first set is taken as the newest date, and the server
                // compares it within the selected category and location.
                ProductInfoSet productInfoSet = mProductInfoSets.get(0);
                ProductInfo productInfo = productInfoSet.getFirstProduct();
                IsNewProductExist isNewProductExist = new IsNewProductExist(mContext.getApplicationContext(), mCheckNewProductCallback, productInfo.getLastUpdateDate(), UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext));
                isNewProductExist.startExecute();
            }

            return true;
        }
    });

    /**
     * Re-checks category data whenever it receives a message; onDestroy removes its pending
     * messages.
     */
    private Handler mCheckCategoryInfoHandler = new Handler(new Handler.Callback()
    {
        @Override
        public boolean handleMessage(Message msg)
        {
            GlobalConst.checkCategoryInfos(mContext.getApplicationContext(), mGetCategoryCallback);
            return true;
        }
    });

    /**
     * A successful reply stops the poll cycle; only the error paths post the next poll, 30 s
     * later.
     */
    private ApiCallback mCheckNewProductCallback = new ApiCallback()
    {
        @Override
        public void onRefresh(String apiName, String response) throws Exception
        {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try
            {
                JSONObject jsonObject = new JSONObject(response);
                new ResultInt(jsonObject);
                // Pending polls are removed after any parsable reply; the cycle restarts on the
                // next refresh or resume.
                mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // After a failed check the poll is rescheduled 30 s later, so temporary network errors
            // do not stop polling.
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }
    };
}
