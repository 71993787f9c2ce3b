/*
 * Runs the product feed screen inside the app's drawer layout. A RecyclerView driven by
 * StoreAdapter shows a banner row, a mission-center strip and pages of product sets, and a sticky
 * header appears once the list scrolls past the top rows. Data comes either from the launching
 * intent's extras or from updateProductInfo. Its callbacks replace the list on a refresh call and
 * append to it on a plain response, while getProductInfoLoadMore pages further near the bottom,
 * guarded by mIsLoading and mIsEndOfList. A Handler polls every 30 seconds for newer products and
 * reveals a button that starts a refresh. onCreate also handles intent actions, push-token posting
 * and pending payments; onResume re-checks OTP, policy agreement, server config keys, maintenance
 * and the activity icon; nearby mode first obtains a device location through a permission and
 * settings flow.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.MissionCenterAdapter;
import com.mimetor.swapub.adapter.StoreAdapter;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.index.ui.fair.FairFragment;
import com.mimetor.swapub.notify.SwapubNotify;
import com.mimetor.swapub.udclibrary.activity.DrawerLayoutActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetMaintenanceStatus;
import com.mimetor.swapub.udclibrary.apiclass.payment.PaymentFlow_DoesUserHavePendingPayment;
import com.mimetor.swapub.udclibrary.apiclass.payment.PaymentFlow_DoesUserNeedFillInvoice;
import com.mimetor.swapub.udclibrary.apiclass.payment.SunTech_CancelPendingPayment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.AgreePolicyVersion;
import com.mimetor.swapub.udclibrary.apiclass.swapub.CheckEvaluationIconShow;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBannerList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFreeProduct;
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
import com.mimetor.swapub.udclibrary.interfaces.BeanGo;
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
import com.mimetor.swapub.udclibrary.interfaces.TransferStoreSearchPage;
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
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.SpecialZoneInfo;
import com.mimetor.swapub.udclibrary.pojo.WebGameInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.MultiWebViewDialog;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.MissionCenterUtil;
import com.mimetor.swapub.utility.NetUtility;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements StoreAdapter.OnScrollDetectListener so the adapter can report through onBottomAttach
 * that its bottom row attached, which lets the activity show the load-more spinner while a page
 * request is still in flight.
 */
public class StoreActivity extends DrawerLayoutActivity implements StoreAdapter.OnScrollDetectListener {

    public static boolean isRegister = true;

    private static final String TAG = "StoreActivity";
    /**
     * Request code passed to the Play services error dialog built in mGmsParseResultHandler;
     * nothing in this class branches on it when a result comes back.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9981;
    /**
     * Load-more threshold counted in list positions: a page is requested once the last visible
     * position is greater than the set count minus 3. For example, with 10 sets a request fires
     * when position 8 or later is visible.
     */
    private static final int PRELOAD_LENGTH = 3;
    public Toolbar mToolbar;
    private ViewGroup banner;
    private DrawerLayout.DrawerListener mStoreDrawerListener;
    private SliderLayout bannerSlider;
    /**
     * 30,000 ms between checks for newer products; every reschedule of
     * mCheckIsNewProductExistHandler uses this value.
     */
    private final int CHECK_NEW_PRODUCT_INTERVAL = 30 * 1000;

    private PagerIndicator pagerIndicator;
    private ViewGroup loadMoreContainer;
    private ImageView loadingImage;
    private FloatingAddButton mAddButton;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;

    private RecyclerView mFairRecyclerView;
    /**
     * Adapter for the sticky header's horizontal mission list. It is created on the first scroll
     * that needs it and reused afterwards, so its click handler always indexes into whatever
     * getMissionCenterData returns at click time.
     */
    private MissionCenterAdapter adapter;
    /**
     * Shown only by mCheckNewProductCallback when the server reports newer products outside nearby
     * mode; hidden again when the user taps it or any refresh starts.
     */
    private RemoteTextView mNewProductButton;

    private StoreAdapter mAdapter;
    private Activity mContext;
    private Bundle mParam;

    private View stickyView;
    /**
     * Product sets in display order, handed to mAdapter. A refresh response replaces the list and
     * a load-more response appends to it. The poll reads the first set's first product and
     * load-more reads the last set's last product as time cursors, so the order must be kept.
     */
    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<>();

    private ProductDealDialog mProductDealDialog;
    /**
     * True once a page came back with fewer than two sets; getProductInfoLoadMore then returns at
     * once until updateProductInfo resets it to false.
     */
    private boolean mIsEndOfList = false;
    /**
     * True from the start of a product request until its callback finishes. It blocks overlapping
     * load-more calls and is mirrored into the adapter through setIsLoading.
     */
    public boolean mIsLoading = false;
    /**
     * Item offset sent with nearby load-more requests, recomputed in getProductInfoLoadMore from
     * the number of sets already held.
     */
    private int lastFairCountSize = 0;
    /**
     * Set by UpdateBroadcastReceiver: 1 after an upload, 2 after an edit, 3 after a delete.
     * onResume reloads the feed for values 1 to 4 and then resets it to 0, so several broadcasts
     * received while paused cause a single reload.
     */
    int mProdcutUpdateAction = 0;


    /**
     * speed, minHeigh and maxHeight drive adjustBannerLayout. setupViewComponent sets maxHeight to
     * the 16:9 banner height, minHeigh to half of it and speed (the scroll distance over which the
     * banner shrinks) to maxHeight. The -1 start values keep adjustBannerLayout inert until then.
     */
    private int speed = 600;
    private int minHeigh = -1;
    private int maxHeight = -1;

    /**
     * Shared by every call that shows or hides loading; onStop closes it and sets it to null, and
     * showLoadingDialog rebuilds it when needed.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Guards the activity-icon check in onResume. When false, onResume sets it and runs
     * checkHasActivity; when true, onResume only resets it to false. The check's callbacks and the
     * evaluation result path also write it, so one resume after returning from the evaluation page
     * skips the check.
     */
    private boolean isActivityChecked = false;
    private Gson gson = new Gson();
    private RelativeLayout coachMarkRelativeLayout;
    private SwapubAlertDialog needToFillInvoiceDialog;
    private SwapubAlertDialog pendingPaymentDialog;
    private SwapubSpeechBubble mSwapubSpeechBubble;
    /**
     * Read by hasLocationPermission: the settings dialog for a missing permission is offered only
     * while this is true.
     */
    private boolean mIsAskedLocationPermission = false;
    /**
     * Request codes for the runtime permission prompt and for the location settings screen;
     * onRequestPermissionsResult and onActivityResult switch on them.
     */
    private final int REQUEST_LOCATION_PERMISSION = 101;
    private final int REQUEST_LOCATION_TURN_ON = 102;
    private GATracker mTracker;
    private String mDealID;
    private String mSearchID;
    /**
     * Scroll listener on mFairRecyclerView. It pauses image loading while the user drags, triggers
     * load-more near the bottom, shrinks the banner with the scroll offset, and shows or hides the
     * sticky header and its two rows depending on the first visible position and the selected
     * category.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // While a finger drags the list, both image pipelines pause and the add button hides
            // at once. Any other state (idle or settling) resumes them and brings the button back
            // after 500 ms.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mAddButton.hideMainButtonImmediately();
                ImageLoader.getInstance().pause();
                Fresco.getImagePipeline().pause();
            } else {
                mAddButton.showMainButtonPostDelayed(500);
                ImageLoader.getInstance().resume();
                Fresco.getImagePipeline().resume();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            try {

                // Stores the manager in the shared field linearLayoutManager, which the rest of
                // this method reads; a layout manager that is not a LinearLayoutManager would
                // throw and be caught below.
                linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // Load-more needs both conditions: the list can no longer scroll down, and the
                // last visible position is past size minus PRELOAD_LENGTH. getProductInfoLoadMore
                // still drops the call if a load is running or the end was reached.
                if (!recyclerView.canScrollVertically(1)) {
                    if (lastVisibleItemPosition > mProductInfoSets.size() - PRELOAD_LENGTH) {
                        // the friends category does not load more pages here
                        if (!friendsKey.equals(UserProfile.getSelectedCateKey())) {
                            getProductInfoLoadMore(true);
                        }
                    }
                }

                // The vertical scroll offset in pixels drives the banner collapse; see
                // adjustBannerLayout for the height it produces.
                int offset = recyclerView.computeVerticalScrollOffset();
                adjustBannerLayout(offset);
                // The freeToGive and UserClassify categories take this branch; every other
                // category uses the else branch below, which treats position 0 and the first row
                // differently.
                if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    // stickyViewPos is 0 after banners were applied and -1 after getBanner cleared
                    // them. With 0, the header stays hidden while position 0 is the first visible
                    // row; with -1, any first visible position is greater, so the header shows
                    // from the top.
                    if (linearLayoutManager.findFirstVisibleItemPosition() <= stickyViewPos) {
                        stickyView.setVisibility(View.GONE);
                    } else {
                        stickyView.setVisibility(View.VISIBLE);
                        linearLayout1.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.VISIBLE);
                        // Row 1 of the header appears only once the first visible position is past
                        // 0; the next check hides it again for UserClassify and the friends
                        // category.
                        if (linearLayoutManager.findFirstVisibleItemPosition() > 0) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        }

                        if (UserProfile.getSelectedCategory().getValue().equals("UserClassify") || UserProfile.getSelectedCategory().getValue().equals(friendsKey)) {
                            linearLayout1.setVisibility(View.GONE);
                        }

                        // The mission row is filled only when the adapter has mission data; with
                        // none, linearLayout2 is hidden so no empty colored strip shows.
                        if (mAdapter.getMissionCenterData().size() != 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(StoreActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            // A new horizontal LinearLayoutManager is attached on each scroll
                            // event that reaches here, while the MissionCenterAdapter below is
                            // created just once.
                            RecyclerView recyclerView1 = stickyView.findViewById(R.id.recy_mission_center);

                            recyclerView1.setLayoutManager(layoutManager);
                            if (adapter == null) {
                                adapter = new MissionCenterAdapter(StoreActivity.this, mAdapter.getMissionCenterData());
                                recyclerView1.setAdapter(adapter);
                                // Each tap records a click event and then opens the tapped
                                // mission, both looked up by position in the adapter's current
                                // mission data.
                                adapter.setOnItemClickListener((view, position) -> {
                                    AddClickEventUtil.getInstance().missionCenterClickEvent(StoreActivity.this, mAdapter.getMissionCenterData().get(position));
                                    MissionCenterUtil.open(StoreActivity.this, mAdapter.getMissionCenterData().get(position));

                                });
                            }

                            // The strip background takes the red, green and blue values of the
                            // first mission item, so item 0 sets the color for the whole row.
                            int R = mAdapter.getMissionCenterData().get(0).getrColor();
                            int G = mAdapter.getMissionCenterData().get(0).getgColor();
                            int B = mAdapter.getMissionCenterData().get(0).getbColor();
                            linearLayout2.setBackgroundColor(Color.rgb(R, G, B));
                        } else {
                            linearLayout2.setVisibility(View.GONE);
                        }

                    }
                } else {
                    // Other categories: the header is hidden while the first visible position is
                    // at or below stickyViewPos, and also whenever position 0 is first visible,
                    // even when stickyViewPos is -1.
                    if (linearLayoutManager.findFirstVisibleItemPosition() <= stickyViewPos) {
                        stickyView.setVisibility(View.GONE);
                    } else {
                        stickyView.setVisibility(View.VISIBLE);
                        if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                            stickyView.setVisibility(View.GONE);
                        }

                        // Row 1 is turned on here only when position 1 is the first visible row;
                        // later rows keep whatever visibility it already had.
                        if (linearLayoutManager.findFirstVisibleItemPosition() == 1) {
                            linearLayout1.setVisibility(View.VISIBLE);
                        }

                        if (UserProfile.getSelectedCategory().getValue().equals("UserClassify") || UserProfile.getSelectedCategory().getValue().equals(friendsKey)) {
                            linearLayout1.setVisibility(View.GONE);
                        }


                        if (mAdapter.getMissionCenterData().size() != 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(StoreActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            RecyclerView recyclerView1 = stickyView.findViewById(R.id.recy_mission_center);

                            recyclerView1.setLayoutManager(layoutManager);
                            if (adapter == null) {
                                adapter = new MissionCenterAdapter(StoreActivity.this, mAdapter.getMissionCenterData());
                                recyclerView1.setAdapter(adapter);
                                adapter.setOnItemClickListener((view, position) -> {
                                    AddClickEventUtil.getInstance().missionCenterClickEvent(StoreActivity.this, mAdapter.getMissionCenterData().get(position));
                                    MissionCenterUtil.open(StoreActivity.this, mAdapter.getMissionCenterData().get(position));
                                });
                            }

                            // When mission data exists, both header rows are set visible here,
                            // after the category check above.
                            linearLayout1.setVisibility(View.VISIBLE);
                            linearLayout2.setVisibility(View.VISIBLE);
                            int R = mAdapter.getMissionCenterData().get(0).getrColor();
                            int G = mAdapter.getMissionCenterData().get(0).getgColor();
                            int B = mAdapter.getMissionCenterData().get(0).getbColor();
                            linearLayout2.setBackgroundColor(Color.rgb(R, G, B));
                        } else {
                            linearLayout2.setVisibility(View.GONE);
                        }

                    }
                }

            } catch (Exception e) {
                // Any failure during scroll handling, such as a missing view in the sticky layout,
                // is printed and ignored so scrolling itself never stops.
                e.printStackTrace();
            }
        }
    };
    /**
     * Activity-game info resolved in checkHasActivity from the server's activity ID; the activity
     * icon opens its page and showActiveIcon loads its image.
     */
    private WebGameInfo webGameInfo;
    private ConstraintLayout slideTab;
    private ImageView activeIcon;
    private ImageView cancelActiveIcon;
    /**
     * Behaviour log taken from the activity check response and sent when the activity icon is
     * tapped.
     */
    private LogInfo logInfo;
    private CheckEvaluationIconShow checkEvaluationIconShow;
    private ActiveInfo activeInfo;
    private ActiveResData activeResData;
    /**
     * Behaviour log for product views and clicks. Its type is 1 for the latest feed and 2 for
     * nearby, set before it is sent to the tracker.
     */
    private LogInfo log_LatestOrNearBy = new LogInfo();
    /**
     * Last argument given to updateProductInfo; the toolbar subtitle passes it on to the category
     * and location picker.
     */
    private boolean isDefault = true;
    /**
     * Category key of the friends feed. Compared with the selected key, it disables scroll
     * load-more, switches the empty view to emptyView2, and excludes that category from category
     * banners.
     */
    private String friendsKey = "Friends";
    /**
     * When set, it receives every activity result before this class's own request-code handling.
     */
    private BeanGo beanGo;
    private EmojiAppCompatTextView mLocationSubtitleText;
    /**
     * Handles of the last payment API calls, kept so a new call is skipped while the previous one
     * still reports AsyncTask.Status.RUNNING.
     */
    private PaymentFlow_DoesUserHavePendingPayment callPaymentFlow_DoesUserHavePendingPayment;
    private SunTech_CancelPendingPayment callSunTech_CancelPendingPayment;
    private PaymentFlow_DoesUserNeedFillInvoice callPaymentFlow_DoesUserNeedFillInvoice;
    /**
     * Receives the banner list. A refresh clears the held list first, so an empty or unparseable
     * refresh response leaves it empty and skips setBannerInfoOldVer. A plain response only
     * replaces the list when it parses to at least one banner.
     */
    private ApiCallback mBannerCallback = new ApiCallback() {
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
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
        }

        // Parses the JSON array with Gson into BannerInfo objects; only a non-null, non-empty
        // result replaces mBannerInfoList and pushes it to the adapter.
        private void updateBanner(String response) throws JSONException {
            if (!TextUtils.isEmpty(response)) {
                ArrayList<BannerInfo> bannerInfoList = gson.fromJson(response, new TypeToken<ArrayList<BannerInfo>>() {
                }.getType());
                if (bannerInfoList != null && !bannerInfoList.isEmpty()) {
                    mBannerInfoList = bannerInfoList;
                    setBannerInfoOldVer();
                }
            }
        }
    };
    /**
     * List position at or below which the sticky header stays hidden: 0 once banners are set, -1
     * after getBanner starts a new load.
     */
    private int stickyViewPos = -1;
    private ViewGroup emptyView;
    private ImageView emptyImg;
    private ViewGroup emptyView2;
    private RemoteTextView emptyText;
    private ImageView emptyArrow;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Callback for GetFreeProduct and GetProductWithLocationAndCategory_V2. Requests started with
     * setIsRefreshCall(true), as updateProductInfo does, answer in onRefresh and replace the list;
     * load-more requests answer in onRespond and append.
     */
    private ApiCallback mProductInfoCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onProductInfoResponse(response, true);
            hideLoadingDialog(apiName);
            log_LatestOrNearBy = new LogInfo();
            log_LatestOrNearBy.setModule("Product");
            log_LatestOrNearBy.setAction("View");
            log_LatestOrNearBy.setDataId("");
            // Any pending poll is dropped first. Polling restarts only outside nearby mode,
            // because the nearby feed is not ordered by a single update time.
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);

            if (UserProfile.isNearbyMode()) {
                log_LatestOrNearBy.setType(2);
            } else {
                log_LatestOrNearBy.setType(1);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
            }
            // The view log is sent after each refresh, typed 1 for the latest feed and 2 for
            // nearby.
            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            onProductInfoResponse(response, false);
            hideLoadingDialog(apiName);
            LinearLayoutManager linearLayoutManager1 = ((LinearLayoutManager) mFairRecyclerView.getLayoutManager());
            // After appending a page, another page is chained at once if the last visible position
            // is still past the threshold. For example, with 6 sets and position 4 visible, 4 > 3
            // and the next page is requested, which fills the screen when pages are short.
            if (linearLayoutManager1.findLastVisibleItemPosition() > mProductInfoSets.size() - PRELOAD_LENGTH) {
                getProductInfoLoadMore(true);
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors clear the loading flags so a later scroll can retry; mIsEndOfList is left as
            // it was.
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        private void onProductInfoResponse(String response, boolean isRefresh) {

            ArrayList<ProductInfoSet> productInfoSetList = GetProductWithLocationAndCategory_V2.parseProductSetList(response);

            // Refresh path: the parsed list becomes the new mProductInfoSets and the adapter
            // receives the new reference along with the filter setting and the sticky header.
            if (isRefresh) {
                setEmptyView(productInfoSetList);
                mProductInfoSets = productInfoSetList;
                mAdapter.setProductInfoSetList(mProductInfoSets);
                // freeToGive and UserClassify show no filter row; every other category does, the
                // same rule setupViewComponent applies.
                if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    mAdapter.setHasFilter(false);
                } else {
                    mAdapter.setHasFilter(true);
                }
                mAdapter.setBindStickyView(stickyView);
                // The recycled view pool is cleared before notifyDataSetChanged so holders bound
                // to the replaced list are not reused for the new one.
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                // A page with fewer than 2 sets marks the end of the list. For example, 1 set
                // returned means it is appended and no further load-more runs until the next
                // refresh; 0 sets marks the end and inserts nothing.
                if (productInfoSetList.size() < 2) {
                    mAdapter.setIsEndOfList(mIsEndOfList = true);
                }
                // The insertion start is the adapter's item count before the append, so the new
                // rows are announced right after everything the adapter already shows.
                int lastSize = mAdapter.getItemCount();
                mProductInfoSets.addAll(productInfoSetList);
                mAdapter.notifyItemRangeInserted(lastSize, productInfoSetList.size());
            }

            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
        }

    };

    /**
     * Callback for GetYouMayLike in the UserClassify category. Both refresh and plain responses
     * take the same path, which clears mProductInfoSets in place and refills it rather than
     * appending.
     */
    private ApiCallback mProductInfoLikeCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            onProductInfoResponse(response, false);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        private void onProductInfoResponse(String response, boolean isRefresh) {

            ArrayList<ProductInfoSet> productInfoSetList = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
            mProductInfoSets.clear();
            // Fewer than 2 sets marks the end for the adapter, but unlike the other callbacks this
            // path does not write the mIsEndOfList field.
            if (productInfoSetList.size() < 2) {
                mAdapter.setIsEndOfList(true);
            }
            mProductInfoSets.addAll(productInfoSetList);
            mAdapter.notifyDataSetChanged();
            mAdapter.setIsLoading(false);
            loadMoreContainer.setVisibility(View.GONE);

            try {
                // A non-empty UserClassify result hides both empty views; the try block keeps a
                // failing category lookup from interrupting the callback.
                if (UserProfile.getSelectedCategory().getValue().equals("UserClassify") && productInfoSetList.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    emptyView2.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };
    /**
     * Replaces mProductDealDialog with a new dialog for the given offer status, so onResume and
     * onStop resume and pause the most recent one.
     */
    public void showProductDealDialog(COfferStatus oFferStatus) {
        mProductDealDialog = new ProductDealDialog(mContext);
        mProductDealDialog.show(oFferStatus);
    }

    /**
     * Same replace-or-append handling as mProductInfoCallback. In addition, an empty refresh
     * result hides the sticky header's mission row so it does not remain over the empty view.
     */
    private ApiCallback friendsProductDataCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onProductInfoResponse(response, true);
            hideLoadingDialog(apiName);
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
            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            onProductInfoResponse(response, false);
            hideLoadingDialog(apiName);
            LinearLayoutManager linearLayoutManager1 = ((LinearLayoutManager) mFairRecyclerView.getLayoutManager());
            if (linearLayoutManager1.findLastVisibleItemPosition() > mProductInfoSets.size() - PRELOAD_LENGTH) {
                getProductInfoLoadMore(true);
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
            hideLoadingDialog(apiName);
        }

        private void onProductInfoResponse(String response, boolean isRefresh) {

            ArrayList<ProductInfoSet> productInfoSetList = GetProductWithLocationAndCategory_V2.parseProductSetList(response);

            if (isRefresh) {
                if (productInfoSetList.size() == 0) {
                    try {
                        linearLayout2.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                setEmptyView(productInfoSetList);
                mProductInfoSets = productInfoSetList;

                mAdapter.setProductInfoSetList(mProductInfoSets);
                if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    mAdapter.setHasFilter(false);
                } else {
                    mAdapter.setHasFilter(true);
                }
                mAdapter.setBindStickyView(stickyView);
                mFairRecyclerView.getRecycledViewPool().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                if (productInfoSetList.size() < 2) {
                    mAdapter.setIsEndOfList(mIsEndOfList = true);
                }
                int lastSize = mAdapter.getItemCount();
                mProductInfoSets.addAll(productInfoSetList);
                mAdapter.notifyItemRangeInserted(lastSize, productInfoSetList.size());
            }

            mAdapter.setIsLoading(mIsLoading = false);
            loadMoreContainer.setVisibility(View.GONE);
        }

    };

    /**
     * Shared callback for UserNeedAgreePolicyVersion, AgreePolicyVersion and GetProductDeal.
     * Refresh answers are told apart by API class name; anything other than the two policy calls
     * falls through to onRespond as a deal response.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            if (apiName.equals(UserNeedAgreePolicyVersion.class.getSimpleName())) {

                DKLog.d(TAG, Trace.getCurrentMethod() + response);
                // The server answers with the text true when the user has to accept a newer
                // policy; any other text leaves the screen as is.
                if (response.equalsIgnoreCase("true")) {
                    showUserNeedAgreePolicyVersion();
                }
            } else if (apiName.equals(AgreePolicyVersion.class.getSimpleName())) {

                DKLog.d(TAG, Trace.getCurrentMethod() + response);
            } else {
                onRespond(apiName, response);
            }
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // The deal response is parsed into an offer status and opens the congratulations page,
            // and then releases the loading tag set by getProductDeal.
            COfferStatus oFferStatus = GetProductDeal.parseData(response);
            new TransferCongratulationsPage(mContext, oFferStatus);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Poll for newer products. Each message either reschedules itself, when there is nothing to
     * compare with, or sends IsNewProductExist, whose callback decides whether to schedule the
     * next check.
     */
    private Handler mCheckIsNewProductExistHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // With no products yet, there is no update time to compare, so the check is simply
            // tried again after the interval.
            if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
                mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
                mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
                return false;
            }

            // For freeToGive and UserClassify no request is sent and nothing is rescheduled, so
            // polling stops until onResume or a refresh response posts a new message.
            if (!UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                ProductInfo productInfo = mProductInfoSets.get(0).getFirstProduct();
                // The newest known update time is taken from the first product of the first set,
                // together with the selected category and location.
                new IsNewProductExist(mContext.getApplicationContext(), mCheckNewProductCallback, productInfo.getLastUpdateDate(), UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext)).startExecute();
            }
            return true;
        }
    });
    /**
     * Each message calls GlobalConst.checkCategoryInfos with mGetCategoryCallback; onDestroy
     * removes any pending message.
     */
    private Handler mCheckCategoryInfoHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            GlobalConst.checkCategoryInfos(mContext.getApplicationContext(), mGetCategoryCallback);
            return true;
        }
    });
    /**
     * Handles the newer-product check. It removes pending polls and then schedules the next one
     * only when nothing new was found or the call failed; a positive count shows the refresh
     * button and leaves polling stopped.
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
                JSONObject jObject = new JSONObject(response);
                ResultInt ri = new ResultInt(jObject);
                mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);

                // A result of 0 or less means nothing newer. In expo builds the feed reloads right
                // away; otherwise the next check is scheduled and the button stays hidden.
                if (ri.getValue() <= 0) {
                    if (DevelopeConsts.isExpoMode) {
                        updateProductInfo(false);
                    } else {
                        mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
                        mNewProductButton.setVisibility(View.GONE);
                    }
                } else {
                    // Newer products exist; the button shows only outside nearby mode.
                    if (UserProfile.isNearbyMode()) {
                        mNewProductButton.setVisibility(View.GONE);
                    } else {
                        mNewProductButton.setVisibility(View.VISIBLE);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors reschedule the check so a single failed call does not end polling.
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }
    };
    /**
     * Number of 500 ms waits askUpdate has spent for the force_update config to arrive; reset to 0
     * once it stops waiting.
     */
    int askUpdateRetryCount = 0;
    private UserNeedAgreePolicyVersion mUserNeedAgreePolicyVersion;
    private SwapubAlertDialog mAskUpdateDialog;

    /**
     * Parsed force_update config; when true the update dialog gets no cancel button and is shown
     * again on each askUpdate call.
     */
    boolean isForceUpdate = false;
    /**
     * Category check callback that only logs results and errors.
     */
    private ApiCallback mGetCategoryCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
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
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
        }
    };

    private AndroidVersion mCurrentAndroidVersion;
    private LocationManager locationManager;
    /**
     * Last location read in startGetLocation. Once set it is kept for the activity's life, and
     * nearby requests reuse it without reading a new fix.
     */
    private Location mCurrentLocation;
    private SwapubAlertDialog mLocationRequireDialog;
    /**
     * Shows the Play services error dialog when the problem is user resolvable and the activity is
     * not finishing; cancelling that dialog finishes the activity. China builds return at once
     * without checking.
     */
    private Handler mGmsParseResultHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (DevelopeConsts.isChinaVersion) {
                return true;
            }

            try {
                GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
                int gCode = gApi.isGooglePlayServicesAvailable(mContext.getApplicationContext());
                DKLog.e(TAG, Trace.getCurrentMethod() + "No Google Play services...");

                if (gApi.isUserResolvableError(gCode) && !mContext.isFinishing()) {
                    gApi.getErrorDialog(mContext, gCode, PLAY_SERVICES_RESOLUTION_REQUEST, new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            finish();
                        }
                    }).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    });

    /**
     * The two rows of the sticky header: linearLayout1 is the upper row and linearLayout2 holds
     * the mission-center strip; onScrolled toggles both.
     */
    private LinearLayout linearLayout1;
    private LinearLayout linearLayout2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_layout);
        // Static flag set on each creation; other classes can read it to know this screen was
        // opened.
        BaseLauchActivity.isFairActivity = true;
        findView();
        mParam = getIntent().getExtras();
        mContext = this;
        // Products and banners passed in the extras are shown at once without a fetch. Missing
        // keys fall back to empty lists so later size checks never meet null.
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

        try {
            UdcApplication application = (UdcApplication) mContext.getApplicationContext();
            mTracker = application.getDefaultTracker();
            // Creating a WebView for the first time can reset the process locale, so one is
            // created and destroyed before setApplicationLocale applies the app's locale.
            WebView webView = new WebView(mContext);
            webView.destroy();
            application.setApplicationLocale();

            // The signed-in user's ID is recorded to the server and set as tracker field 1 in
            // string form; any exception in this block is logged and setup continues.
            int userID = UserProfile.getMyAccountInfo(StoreActivity.this).getID();
            boolean isManual = true;
            boolean isShutdown = false;
            mTracker.recordToServer(StoreActivity.this, userID, isManual, isShutdown);

            String googleAnalyticsUserID = Integer.toString(userID);
            mTracker.set(1, googleAnalyticsUserID);

        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
        setupViewComponent();
        ToolbarController.setHeaderTitleStringKey(mToolbar, "StoreTitle");


    }

    /**
     * Looks up every view used later; it must run before setupViewComponent and before any scroll
     * callback, which read these fields.
     */
    private void findView() {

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
        stickyView = findViewById(R.id.include_sticky_fair_layout);
        linearLayout1 = stickyView.findViewById(R.id.linearLayout1);
        linearLayout2 = stickyView.findViewById(R.id.linearLayout2);

        // The mission strip starts visible; onScrolled and the friends callback hide it when there
        // is no mission data or no product.
        linearLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Sizes the banner, configures the slider, spinner, toolbar and list, and then either uses the
     * data from the intent or requests it. It finishes with intent actions, language settings,
     * push token posting, pending payment and bubble checks.
     */
    private void setupViewComponent() {
        mLoadingDialog = new LoadingDialog(mContext);

        // The banner is screen wide and 9/16 as tall. For example, a 1080 px width gives (int)
        // 607.5 = 607 px, so minHeigh becomes 303 and both speed and maxHeight become 607.
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = Utilities.getScreenWidth(this);
        layoutParams.height = (int) (layoutParams.width * (9f / 16f));
        banner.setLayoutParams(layoutParams);

        minHeigh = layoutParams.height / 2;
        speed = maxHeight = layoutParams.height;
        layoutParams = bannerSlider.getLayoutParams();
        layoutParams.height = maxHeight;
        bannerSlider.setLayoutParams(layoutParams);

        bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        bannerSlider.setCustomIndicator(pagerIndicator);
        bannerSlider.setDuration(5000);

        // Endless 1 s linear spin around the image center for the load-more spinner.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        loadingImage.startAnimation(rotateAnimation);

        toolbarConfigure();

        // The item animator is removed and the view cache enlarged to 20, so appended pages and
        // rebinds appear without animation.
        mFairRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mFairRecyclerView.setItemAnimator(null);
        mFairRecyclerView.addOnScrollListener(onScrollListener);
        mFairRecyclerView.setHasFixedSize(true);
        mFairRecyclerView.setItemViewCacheSize(20);
        mFairRecyclerView.setDrawingCacheEnabled(true);
        mFairRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        mFairRecyclerView.getRecycledViewPool().setMaxRecycledViews(100, 10);

        RecyclerView.ItemAnimator itemAnimator = mFairRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // The adapter gets the scroll-detect listener, the current list, the filter setting and
        // the sticky header before it is attached. Its filter callback runs the activity-icon
        // check whenever the filter row reports a result.
        mAdapter = new StoreAdapter(this);
        mAdapter.setOnScrollDetectListener(this);
        mAdapter.setProductInfoSetList(mProductInfoSets);
        mAdapter.setFilterViewHolderCallBack(new StoreAdapter.FilterViewHolderCallBack() {
            @Override
            public void onDataResult(boolean hasData) {
                checkHasActivity();
            }
        });
        if (UserProfile.getSelectedCategory().getValue().equals("freeToGive") || UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
            mAdapter.setHasFilter(false);
        } else {
            mAdapter.setHasFilter(true);
        }
        mAdapter.setBindStickyView(stickyView);
        mFairRecyclerView.setAdapter(mAdapter);

        // Products from the intent only need polling to start; without them a full default load
        // runs, which also resets the selected category key.
        if (mProductInfoSets != null && !mProductInfoSets.isEmpty()) {
            mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        } else {
            updateProductInfo(true);
        }
        // Banners from the intent go straight to the adapter; otherwise getBanner fetches them.
        if (mBannerInfoList != null && !mBannerInfoList.isEmpty()) {
            setBannerInfoOldVer();
        } else {
            getBanner();
        }


        // The swipe spinner stops at once and the feed reloads with the selected category
        // (isDefault false); progress shows only through the loading dialog, where a loading
        // dialog is used.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                updateProductInfo(false);
        });

        // Tapping the new-product button hides it and reloads the selected category.
        mNewProductButton.setOnClickListener((view) -> {
            mNewProductButton.setVisibility(View.GONE);
            updateProductInfo(false);
        });

        mAddButton.bindActivity(this);
        mAddButton.showMainButtonPostDelayed(500);

        // The add button is visible only for store accounts.
        if (UserProfile.getMyAccountInfo(this).isStore()) {
            mAddButton.setVisibility(View.VISIBLE);
        } else {
            mAddButton.setVisibility(View.GONE);
        }

        // The coach mark stays until tapped; the tap stores its history under FairView and then
        // offers the header speech bubble, which needs that history.
        if (!SharedPrefsData.getCoachMarkHistory(mContext, "FairView")) {
            coachMarkRelativeLayout.setVisibility(View.VISIBLE);

            coachMarkRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    coachMarkRelativeLayout.setVisibility(View.GONE);
                    SharedPrefsData.setCoachMarkHistory(mContext, "FairView");
                    checkBlueBubble();
                }
            });
        }


        // Listeners are registered only when the icon views exist. A tap opens the game page in
        // the in-app web view on API 21 and above, and on older versions shows an alert instead.
        if (activeIcon != null) activeIcon.setOnClickListener((v) -> {
            if (webGameInfo != null && webGameInfo.getWebPageUrl() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Log.d("uraaalalalla", webGameInfo.getWebPageUrl());
                    TransferInAppWebViewPage transferInAppWebViewPage = new TransferInAppWebViewPage(this, webGameInfo.getWebPageUrl(), 1);
                    transferInAppWebViewPage.setBackgroundColor(webGameInfo.getBackGroundColor());
                    transferInAppWebViewPage.startInAppWebViewForResult();
                    if (logInfo != null) {
                        mTracker.recordBehaviorToServer(mContext, logInfo);
                    }
                } else {
                    SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mContext);
                    swapubAlertDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "AndroidUpdateForGame", ""));
                    swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), (view) -> {
                        swapubAlertDialog.dismiss();
                    });
                    swapubAlertDialog.show();
                }
            }
        });

        if (cancelActiveIcon != null) cancelActiveIcon.setOnClickListener((v) -> {
            hideActiveIcon();
        });




        // Intent actions are handled after the list is set up, so pages opened from them sit above
        // a working feed.
        checkIntent(this.getIntent());

        sentLanguageToServer();

        highlightItem(this, DrawerMenu.Fair);

        UpdatePushToken();
        checkPendingPayment();

        checkBlueBubble();
    }

    /**
     * Applies mBannerInfoList to the adapter row when there are banners and the adapter exists,
     * sets stickyViewPos to 0 and shares the list with MissionCenterUtil.
     */
    private void setBannerInfoOldVer() {
        if (mBannerInfoList != null && !mBannerInfoList.isEmpty() && mAdapter != null) {
            stickyViewPos = 0;
            mAdapter.setBannerInfoList(mBannerInfoList);
            mAdapter.notifyDataSetChanged();
            MissionCenterUtil.setBannerInfoList(mBannerInfoList);
        }
    }

    /**
     * Builds one slider page per banner, each carrying its redirect data in a Bundle that
     * SwapubBanner.open reads on click. Auto cycling runs only with two or more banners, and a
     * null list hides the banner.
     */
    private void setBannerInfo() {
        if (mBannerInfoList != null) {
            bannerSlider.removeAllSliders();
            for (BannerInfo info : mBannerInfoList) {
                BannerSliderView sliderView = new BannerSliderView(this);
                sliderView
                        .description(info.getImageUrl())
                        .image(info.getImageUrl())
                        .setScaleType(BaseSliderView.ScaleType.FitCenterCrop)
                        .setOnSliderClickListener(slider -> SwapubBanner.open(this, slider.getBundle()));
                // Starting a banner video stops auto cycling, so the slider does not move away
                // while the video plays.
                sliderView.setVideoPlayClickListener(() -> {
                    if (!TextUtils.isEmpty(info.getmExtInfo().getVideoUrl()) && bannerSlider != null) {
                        bannerSlider.stopAutoCycle();
                    }
                });

                Bundle bundle = new Bundle();
                bundle.putString("RedirectUrl", info.getRedirectUrl());
                bundle.putInt("OpenType", info.getOpenType());
                bundle.putString("ImageUrl", info.getImageUrl());
                bundle.putString("title", info.getmExtInfo().getTitle());
                sliderView.bundle(bundle);
                bannerSlider.addSlider(sliderView);
            }
            banner.setVisibility(View.VISIBLE);
            if (mBannerInfoList.size() == 1) {
                bannerSlider.stopAutoCycle();
            } else {
                bannerSlider.startAutoCycle();
            }
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * Shrinks the banner linearly from maxHeight to minHeigh over the first speed pixels of scroll
     * and then holds it at minHeigh. With 607 and 303: an offset of 303 gives 607 - (int)(304 *
     * 303 / 607) = 607 - 151 = 456 px, and an offset of 607 or more gives 303.
     */
    private void adjustBannerLayout(int offset) {
        if (maxHeight > 0) {
            ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
            if (offset < speed) {
                layoutParams.height = maxHeight - (int) ((maxHeight - minHeigh) * ((double) offset / (double) speed));
                banner.setLayoutParams(layoutParams);
            } else if (layoutParams.height > minHeigh) {
                layoutParams.height = minHeigh;
                banner.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Shows the header speech bubble once the coach mark was seen and the header bubble is not yet
     * marked as known, and only if no bubble is already showing. The button stores 1 and an
     * outside tap stores 0.
     */
    private void checkBlueBubble() {
        boolean isShow = SharedPrefsData.getCoachMarkHistory(mContext, "FairView");
        boolean wasShow = SwapubSpeechRemind.getKnownFairHeader(getApplicationContext());
        if ((mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) && isShow && !wasShow) {
            mSwapubSpeechBubble = new SwapubSpeechBubble(mContext, mLocationSubtitleText, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT);
            mSwapubSpeechBubble.setTextKey("BubbleView_Fair_Header");
            mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Refreshes state each time the screen returns: toolbar count, tracking, add button, deal
     * dialog, pending reloads and polling; then OTP or policy checks, missing server config,
     * maintenance status, the drawer listener and the activity icon.
     */
    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();
        ToolbarController.setNotifyCount(mToolbar, 0);
        UdcApplication application = (UdcApplication) mContext.getApplicationContext();
        mTracker.setScreenName("FairView", false);

        if (mAddButton != null) {
            mAddButton.showMainButtonPostDelayed(500);
        }
        if (mProductDealDialog != null) {
            mProductDealDialog.resume();
        }
        // A product upload, edit or delete seen while away reloads the selected category once; the
        // action is then reset.
        if (mProdcutUpdateAction == 1 || mProdcutUpdateAction == 2 || mProdcutUpdateAction == 3 || mProdcutUpdateAction == 4) {
            updateProductInfo(false);
        }
        mProdcutUpdateAction = 0;

        // Polling is restarted from scratch on each resume and skipped in nearby mode.
        mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
        if (!UserProfile.isNearbyMode()) {
            mCheckIsNewProductExistHandler.sendEmptyMessageDelayed(0, CHECK_NEW_PRODUCT_INTERVAL);
        }

        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(this.getApplicationContext());
        if (myAccountInfo != null) {
            boolean isOtpRequire = SharedPrefsData.isOtpRequire(this.getApplicationContext(), myAccountInfo.getVerification().email);
            // A pending OTP requirement opens the OTP page and clears the flag, and the policy
            // check is left for the OTP page's result; otherwise the policy check runs now.
            if (isOtpRequire) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "isOtpRequire");
                new TransferOTPPage(mContext, null, null, myAccountInfo.getVerification().registerPhoneCountryCode + ";" + myAccountInfo.getVerification().registerPhoneNumber, R.anim.slide_in_from_bottom, true);
                SharedPrefsData.clearOtpRequire(this.getApplicationContext(), myAccountInfo.getVerification().email);
            } else {
                doCheckUserNeedAgreePolicyVersion();
            }
        }
        // China builds also send users whose phone number is not verified to the OTP page.
        if (DevelopeConsts.isChinaVersion && myAccountInfo != null && !myAccountInfo.getVerification().phoneNumberVerified) {
            new TransferOTPPage(mContext, "", false);
        }

        // Each config key is fetched only while the profile does not yet hold it, so later resumes
        // send no request for keys already loaded.
        if (! UserProfile.hasServerConfig("web_game_version")) {
            application.getServerConfig("web_game_version");
        }

        if (! UserProfile.hasServerConfig("personal_hp")) {
            application.getServerConfig("personal_hp");
        }

        if (! UserProfile.hasServerConfig("launch_gps_option")) {
            application.getServerConfig("launch_gps_option");
        }

        if (! UserProfile.hasServerConfig("launch_bonus")) {
            application.getServerConfig("launch_bonus");
        }

        if (! UserProfile.hasServerConfig("launch_performance_bond_gamapay")) {
            application.getServerConfig("launch_performance_bond_gamapay");
        }

        if (! UserProfile.hasServerConfig("launch_performance_bond_suntech_creditcard")) {
            application.getServerConfig("launch_performance_bond_suntech_creditcard");
        }

        if (! UserProfile.hasServerConfig("launch_711_announcement")) {
            application.getServerConfig("launch_711_announcement");
        }

        if (! UserProfile.hasServerConfig("launch_fastlinkmenu_invite")) {
            // This key is fetched with the add button passed along so the result can be applied to
            // it.
            application.getServerConfig("launch_fastlinkmenu_invite", mAddButton);
        }

        if (! UserProfile.hasServerConfig("launch_wish_image_search")) {
            application.getServerConfig("launch_wish_image_search");
        }

        if (! UserProfile.hasServerConfig("launch_nearby")) {
            application.getServerConfig("launch_nearby");
        }

        if (! UserProfile.hasServerConfig("fee_discount_percent")) {
            application.getServerConfig("fee_discount_percent");
        }

        if (! UserProfile.hasServerConfig("force_update")) {
            application.getServerConfig("force_update");
        }

        // The maintenance status is checked on every resume; when maintenance is on, its dialog
        // closes the app.
        checkMaintenanceStatus();

        // The drawer listener is removed before a new one is added, so repeated resumes leave
        // exactly one listener, and opening the drawer stops any banner video.
        if (mDrawerLayout != null) {
            if (mStoreDrawerListener != null) {
                mDrawerLayout.removeDrawerListener(mStoreDrawerListener);
            }
            mDrawerLayout.addDrawerListener(mStoreDrawerListener = new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) { }

                @Override
                public void onDrawerOpened(View drawerView) {
                    if (mAdapter != null) {
                        mAdapter.stopBannerVideo();
                    }
                }

                @Override
                public void onDrawerClosed(View drawerView) { }

                @Override
                public void onDrawerStateChanged(int newState) { }
            });
        }
        if (!isActivityChecked) {
            isActivityChecked = true;
            checkHasActivity();
        } else {
            isActivityChecked = false;
        }
    }

    /**
     * Asks the server whether the activity icon should show. A valid answer stores the log info
     * and the game info and then shows or hides the icon; every callback path clears
     * isActivityChecked.
     */
    private void checkHasActivity() {
        checkEvaluationIconShow = new CheckEvaluationIconShow(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                DKLog.v(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + " res1: " + response);
                isActivityChecked = false;
                onResponse(response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.v(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + " res2: " + response);
                isActivityChecked = false;
                onResponse(response);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.v(TAG, apiName + "Error status code: " + statusCode);
                isActivityChecked = false;
            }

            @Override
            public void onError(String apiName, Exception ex) throws Exception {
                DKLog.v(TAG, apiName + "Exception");
                isActivityChecked = false;
            }

            private void onResponse(String response) {
                // An empty response leaves the current icon state; a response whose check fails
                // also changes nothing.
                if (!TextUtils.isEmpty(response)) {
                    activeInfo = gson.fromJson(response, ActiveInfo.class);
                    if (activeInfo.isCheckOk()) {
                        boolean result = activeInfo.getResponseData().isResult();
                        activeResData = activeInfo.getResponseData();
                        logInfo = activeResData.getLogInfo();
                        webGameInfo = UserProfile.getOfficialActivityInfoById(activeInfo.getResponseData().getGameInfo().getActivityId());
                        MissionCenterUtil.setWebGameInfo(webGameInfo);

                        if (result) {
                            showActiveIcon();
                        } else {
                            hideActiveIcon();
                        }
                    }
                }
            }
        });
        checkEvaluationIconShow.startExecute();


    }

    /**
     * Returns true when (int)(Math.random() * 100) is 61 to 99, which is 39 of the 100 possible
     * values.
     */
    private boolean randomShow() {
        return (int) (Math.random() * 100) > 60 ? true : false;
    }

    private void hideActiveIcon() {
        if (slideTab != null) {
            slideTab.setVisibility(View.GONE);
        }
    }

    /**
     * The icon shows only when the slide tab exists and the game info has a non-empty image URL;
     * Glide falls back to the default game drawable when loading fails.
     */
    private void showActiveIcon() {
        if (slideTab != null && webGameInfo != null && webGameInfo.getImageUrl() != null && !webGameInfo.getImageUrl().equals("")) {
            RequestOptions requestOptions = new RequestOptions().error(R.drawable.ic_guess_game);
            Glide.with(this).load(webGameInfo.getImageUrl()).apply(requestOptions).into(activeIcon);
            slideTab.setVisibility(View.VISIBLE);
        } else {
            hideActiveIcon();
        }
    }

    /**
     * Asks whether the user has a pending payment, skipping the call while the previous one is
     * still running or the pending dialog is open. ResultCode 3 leads to cancelPendingPayment with
     * the product ID and the payment flow ID.
     */
    private void checkPendingPayment() {
        if (callPaymentFlow_DoesUserHavePendingPayment != null && callPaymentFlow_DoesUserHavePendingPayment.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (pendingPaymentDialog != null && pendingPaymentDialog.isShown()) {
            return;
        }

        ApiCallback api = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {

                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

                JSONObject jsonObject = new JSONObject(response);
                int resultCode = jsonObject.optInt("ResultCode", 0);
                if (resultCode == 3) {
                    String productId = jsonObject.optString("ProductId");
                    int totalPendingPayment = jsonObject.optInt("TotalPendingPayment");
                    String pendingPaymentId = jsonObject.optString("PaymentFlowId");
                    cancelPendingPayment(productId, pendingPaymentId);
                }
                hideLoadingDialog(apiName);

            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
                hideLoadingDialog(apiName);
            }

        };

        callPaymentFlow_DoesUserHavePendingPayment = new PaymentFlow_DoesUserHavePendingPayment(mContext, api);
        callPaymentFlow_DoesUserHavePendingPayment.startExecute();
    }

    /**
     * Cancels the pending payment flow under a loading tag. ResultCode 1 then shows the dialog
     * that links to the product's congratulations page; other codes just release the tag.
     */
    private void cancelPendingPayment(final String productId, final String pendingPaymentId) {
        if (callSunTech_CancelPendingPayment != null && callSunTech_CancelPendingPayment.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (pendingPaymentDialog != null && pendingPaymentDialog.isShown()) {
            return;
        }

        showLoadingDialog(SunTech_CancelPendingPayment.class.getSimpleName());
        ApiCallback api = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);

            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                JSONObject jsonObject = new JSONObject(response);
                int resultCode = jsonObject.optInt("ResultCode", 0);
                if (resultCode == 1) {
                    showPendingPaymentDialog(productId);
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                hideLoadingDialog(apiName);
            }
        };
        callSunTech_CancelPendingPayment = new SunTech_CancelPendingPayment(mContext, api, pendingPaymentId);
        callSunTech_CancelPendingPayment.startExecute();
    }

    /**
     * Confirm opens the congratulations page for the product; the close button only dismisses the
     * dialog.
     */
    private void showPendingPaymentDialog(final String productId) {
        pendingPaymentDialog = new SwapubAlertDialog(mContext);
        pendingPaymentDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "NotificationView_Nav_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "CashPayPreviewView_Not_Paid_Yet_Popup"));
        pendingPaymentDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "CashPayPreviewView_GoToCheck_Button"), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingPaymentDialog.dismiss();
                new TransferCongratulationsPage(mContext, productId);

            }
        });
        pendingPaymentDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Close_Button"), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pendingPaymentDialog.dismiss();
            }
        });

        pendingPaymentDialog.show();
    }

    /**
     * Runs only when the country code, read without the system locale, is tw, and skips while a
     * previous call runs or the dialog is shown. ResultCode 3 opens the invoice dialog for the
     * returned product.
     */
    @Deprecated
    private void checkIfNeedFillInvoice() {
        String countryCode = GlobalConst.getCountryCodeIgnoreSystemLocale(mContext.getApplicationContext());
        if (!countryCode.equalsIgnoreCase("tw")) {
            return;
        }
        if (callPaymentFlow_DoesUserNeedFillInvoice != null && callPaymentFlow_DoesUserNeedFillInvoice.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (needToFillInvoiceDialog != null && needToFillInvoiceDialog.isShown()) {
            return;
        }

        ApiCallback api = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {

                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

                JSONObject jsonObject = new JSONObject(response);
                int resultCode = jsonObject.optInt("ResultCode", 0);
                if (resultCode == 3) {
                    String productId = jsonObject.optString("ProductId");
                    int totalAmount = jsonObject.optInt("TotalAmount");
                    showNeedToFillInvoiceDialog(productId);
                }
                hideLoadingDialog(apiName);

            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
                hideLoadingDialog(apiName);
            }

        };

        callPaymentFlow_DoesUserNeedFillInvoice = new PaymentFlow_DoesUserNeedFillInvoice(mContext, api);
        callPaymentFlow_DoesUserNeedFillInvoice.startExecute();
    }

    /**
     * Continue dismisses the dialog and opens direct payment for the product with mode 1; the
     * dialog has no cancel button.
     */
    @Deprecated
    private void showNeedToFillInvoiceDialog(final String productId) {
        needToFillInvoiceDialog = new SwapubAlertDialog(mContext);
        needToFillInvoiceDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "InvoiceView_Close_Popup"));
        needToFillInvoiceDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Continue_Button"), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                needToFillInvoiceDialog.dismiss();
                new TransferSunTechPayDirectly(mContext, productId, 1);

            }
        });

        needToFillInvoiceDialog.show();
    }

    /**
     * Dispatches on the Action extra, which defaults to NOTHING. The default branch may open
     * several pages from one bundle (product, wish, deal, profile, club, search, special zone, web
     * page) in that order; named actions open one page and most send a menu tracking event.
     */
    private void checkIntent(Intent intent) {

        DKLog.d(TAG, Trace.getCurrentMethod());

        if (intent != null) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                String action = bundle.getString("Action", "NOTHING");
                DKLog.d(TAG, Trace.getCurrentMethod() + action);
                if (action.equals("NOTHING")) {
                    String notifyMSG = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
                    if (!notifyMSG.equals("")) {
                        showNotifyDialog(notifyMSG);
                    }
                    String productID = bundle.getString("ProductID", "");
                    int offerUserID = bundle.getInt("OfferUserID", -1);

                    int openType = bundle.getInt("OpenType", -1);
                    TransferProductPage.OpenType productType = TransferProductPage.OpenType.None;
                    // OpenType 1 means SmartMatch; any other value keeps None, which selects the
                    // plain constructors below.
                    if (openType == 1)
                        productType = TransferProductPage.OpenType.SmartMatch;
                    if (!TextUtils.isEmpty(productID)) {
                        // OfferUserID -1 means no offer user was given; otherwise the product page
                        // opens with that user's offer.
                        if (offerUserID == -1) {
                            if (productType == TransferProductPage.OpenType.None) {
                                new TransferProductPage(mContext, productID);
                            } else {
                                new TransferProductPage(mContext, productID, productType);
                            }
                        } else {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "productId = " + productID + ", offerUserId = " + offerUserID);
                            new TransferProductPage(this.mContext, productID, offerUserID);
                        }

                    }
                    String wishID = bundle.getString("WishID", "");
                    if (!TextUtils.isEmpty(wishID)) {
                        if (productType == TransferProductPage.OpenType.None) {
                            new TransferWishDetailPage(mContext, wishID);
                        } else {
                            new TransferWishDetailPage(mContext, wishID, productType, false);
                        }
                    }
                    String dealID = bundle.getString("DealID", "");
                    if (!TextUtils.isEmpty(dealID)) {
                        getProductDeal(dealID);
                    }
                    String profileID = bundle.getString("ProfileID", "");
                    if (!TextUtils.isEmpty(profileID)) {
                        new TransferProfilePage(mContext, Integer.parseInt(profileID));
                    }
                    String clubID = bundle.getString("ClubID", "");
                    if (!TextUtils.isEmpty(clubID)) {
                        new TransferClubPage(mContext, clubID, TransferClubPage.CLUB_PAGE.MyClubCoverInfoActivity);
                    }
                    String searchId = bundle.getString("SearchID", "");
                    if (!TextUtils.isEmpty(searchId)) {
                        new TransferSearchPage(mContext, searchId);
                    }
                    String specialZone = bundle.getString("SpecialZone", "");
                    if (!TextUtils.isEmpty(specialZone)){
                        // The special zone arrives as JSON and is parsed with Gson for its search
                        // key, image and title.
                        SpecialZoneInfo info = gson.fromJson(specialZone,SpecialZoneInfo.class);
                        new TransferSpecialRegion(mContext, info.getSearchKey(), info.getImageUrl(),info.getTitle());
                    }
                    String webUrl = bundle.getString("WebUrl", "");
                    if (!TextUtils.isEmpty(webUrl)){
                        new TransferInAppWebViewPage(mContext, webUrl, "", 1);
                    }

                } else if (action.equals("ACTION_GOTO_MY_PROFILE")) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "go to my profile");
                    new TransferProfilePage(mContext, UserProfile.getMyAccountInfo(mContext), true);
                    mTracker.sendEvents("TouchMenuItem", "Profile", true);
                } else if (action.equals("ACTION_GOTO_NOTIFY")) {
                    new TransferNotifyPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "Notification", true);
                } else if (action.equals("ACTION_GOTO_SETTINGS")) {
                    new TransferSettingPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "Setting", true);
                } else if (action.equals("ACTION_GOTO_RECORD")) {
                    new TransferMyRecordPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "MyRecord", true);
                } else if (action.equals("ACTION_GOTO_MY_DEAL")) {
                    new TransferDealRecordPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "MyDeal", true);
                } else if (action.equals("ACTION_GOTO_TRACK")) {
                    new TransferTrackingPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "MyTracking", true);
                } else if (action.equals("ACTION_GOTO_MY_WISH")) {
                    new TransferWishWallPage(mContext);
                    mTracker.sendEvents("TouchMenuItem", "WishWall", true);
                } else if (action.equals("ACTION_GOTO_MY_FAIR")) {
                    new TransferFairPage(mContext, bundle);
                    mTracker.sendEvents("TouchMenuItem", "Fair", true);
                } else if (action.equals("ACTION_GOTO_INVITE")) {
                    new TransferInvitePage(mContext);
                } else if (action.equals("ACTION_GOTO_IN_APP_WEB_VIEW")) {
                    new TransferInAppWebViewPage(mContext, bundle.getString("Url"), "", 1);
                } else if (action.equals("ACTION_GOTO_PRODUCT")) {
                    try {
                        String redirectUrl = bundle.getString("RedirectUrl");
                        new TransferProductPage(mContext, redirectUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("ACTION_GOTO_WISH")) {
                    try {
                        String redirectUrl = bundle.getString("RedirectUrl");
                        new TransferWishDetailPage(mContext, redirectUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (action.equals("ACTION_GOTO_PROFILE")) {
                    try {
                        // RedirectUrl holds the user ID as text and defaults to -1; when it is -1
                        // the integer UserId extra is used, and text that is not a number is
                        // caught and nothing opens.
                        int userId = Integer.parseInt(bundle.getString("RedirectUrl", "-1"));
                        userId = (userId == -1) ? bundle.getInt("UserId", -1) : userId;

                        new TransferProfilePage(mContext, userId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("ACTION_GOTO_FB_INVITE")) {
                    try {

                        new TransferInvitePage(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("ACTION_GOTO_SPECIAL_REGION")) {
                    new TransferSpecialRegion(mContext, bundle.getString("RedirectUrl", ""), bundle.getString("ImageUrl", ""), bundle.getString("title", ""));
                } else if (action.equals("ACTION_GOTO_PRIVATE_MESSAGE")) {
                    new TransferPrivateMessage(mContext, bundle);
                } else {
                    String notifyMSG = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
                    if (!notifyMSG.equals("")) {
                        showNotifyDialog(notifyMSG);
                    }
                    String productID = bundle.getString("ProductID", "");
                    if (!productID.equals("")) {
                        new TransferProductPage(mContext, productID);
                    }
                    String wishID = bundle.getString("WishID", "");
                    if (!wishID.equals("")) {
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


    /**
     * Single-button alert showing the push message under the notification title.
     */
    public void showNotifyDialog(String notifyMSG) {
        DKLog.d(TAG, Trace.getCurrentMethod() + "Notification msg=" + notifyMSG);
        SwapubAlertDialog dialog;
        dialog = new SwapubAlertDialog(mContext);
        dialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "NotificationView_Nav_Title"), notifyMSG);
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Stops polling, banner video and the activity tab so nothing runs while the screen is hidden;
     * onResume restarts polling.
     */
    @Override
    public void onPause() {
        super.onPause();
        mCheckIsNewProductExistHandler.removeCallbacksAndMessages(null);
        if (mAdapter != null) {
            mAdapter.stopBannerVideo();
        }
        if (slideTab != null) {
            slideTab.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the loading dialog and drops its queued tags, caches the first product set, and
     * pauses an open deal dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (mLoadingDialog != null) {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }

        // At most the first set is cached: size 0 gives index 0 and an empty list, and any larger
        // size gives index 1.
        int offsetIndex = mProductInfoSets.size() < 1 ? mProductInfoSets.size() : 1;
        ProductCache.saveProductInfoSet(mContext.getApplicationContext(), new ArrayList<>(mProductInfoSets.subList(0, offsetIndex)));

        if (mProductDealDialog != null && mProductDealDialog.isShown()) {
            mProductDealDialog.pause();
        }
    }

    /**
     * Drops pending category checks and cancels the notification posted with ID 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCheckCategoryInfoHandler.removeCallbacksAndMessages(null);
        onCancelPushNotify();
    }

    private void onCancelPushNotify() {
        try {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the terms and privacy pages with the device language appended to each URL. Confirm
     * requires the checkbox and then posts AgreePolicyVersion; ignoring asks again and logs out
     * when confirmed.
     */
    private void showUserNeedAgreePolicyVersion() {
        if (mSwapubSpeechBubble != null) {
            mSwapubSpeechBubble.dismiss();
        }
        String devlanguageCode = GlobalConst.getDeviceLanguage(mContext.getApplicationContext());
        final String[] urls = {RemoteGetString.getRemoteString(mContext.getApplicationContext(), "TermsOfServiceView_TermsOfService_URL") + devlanguageCode, RemoteGetString.getRemoteString(mContext.getApplicationContext(), "PrivacyPolicyView_PrivacyPolicy_URL") + devlanguageCode};
        final String[] titleIds = {RemoteGetString.getRemoteString(mContext.getApplicationContext(), "TermsOfServiceView_Nav_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "PrivacyPolicyView_Nav_Title")};

        MultiWebViewDialog dialog = new MultiWebViewDialog(mContext);
        dialog.init(urls, titleIds, RemoteGetString.getRemoteString(mContext.getApplicationContext(), "Privacy_Read_In_Detail"), true);
        dialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "ApplyView_Btn_Ignore"), (view) -> {
            SwapubAlertDialog alert = new SwapubAlertDialog(mContext);
            alert.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "ApplyView_Policy_Disagree_Alert"));
            alert.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Confirm_Button"), (tempview) -> {
                Utilities.doLogout(mContext);
                dialog.dismiss();
                alert.dismiss();
            });
            alert.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Cancel_Button"), (tempview) -> {
                alert.dismiss();
            });
            alert.show();
        });
        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "ApplyView_Btn_Confirm"), (view) -> {
            // Without the checkbox the dialog stays open and the checkbox swings to draw
            // attention.
            if (dialog.getIsCheckBoxCheck()) {
                dialog.dismiss();
                AgreePolicyVersion policyVersionAPI = new AgreePolicyVersion(mContext.getApplicationContext(), mApiCallback);
                policyVersionAPI.setIsRefreshCall(true);
                policyVersionAPI.startExecute();
            } else {
                dialog.setCheckBoxAnimator(Techniques.Swing);
            }
        });

        dialog.show();
    }


    /**
     * Clears the banners, sets stickyViewPos to -1, and requests a category banner list when a
     * real category is selected. An empty key, freeToGive, UserClassify and the friends key use
     * the country-only list.
     */
    private void getBanner() {
        mBannerInfoList.clear();
        stickyViewPos = -1;
        GetBannerList bannerListAPI;
        if (!UserProfile.getSelectedCategory().getValue().equals("") && !UserProfile.getSelectedCategory().getValue().equals("freeToGive") && !(UserProfile.getSelectedCategory().getValue().equals("UserClassify")) && !(UserProfile.getSelectedCategory().getValue().equals(friendsKey))) {
            bannerListAPI = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, UserProfile.getSelectedCategory().getValue(), GlobalConst.getCountryCode(getApplicationContext()), 0);
        } else {
            bannerListAPI = new GetBannerList(mContext.getApplicationContext(), mBannerCallback, GlobalConst.getCountryCode(getApplicationContext()));
        }
        bannerListAPI.setIsRefreshCall(true);
        bannerListAPI.startExecute();
    }

    /**
     * Starts a full reload. Offline it only shows a network warning. freeToGive uses
     * GetFreeProduct; nearby mode without a location starts the permission flow instead of a
     * request; otherwise GetProductWithLocationAndCategory_V2 or GetYouMayLike is sent with page
     * size 24.
     */
    public void updateProductInfo(boolean isDefault) {
        this.isDefault = isDefault;
        if (!NetUtility.isOnline(mContext.getApplicationContext())) {
            WarningMessage warningMSG = new WarningMessage(mContext.getApplicationContext(), "AlertView_NetWarning", "");
            warningMSG.show();
            return;
        }
        // A reload clears the end flag and marks loading before any request is sent.
        mIsEndOfList = false;
        mAdapter.setIsEndOfList(mIsEndOfList);
        mIsLoading = true;
        mNewProductButton.setVisibility(View.GONE);
        if (UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
            String startTime = Utilities.getNowDateTime();

            // Only the freeToGive request shows the loading dialog; mProductInfoCallback releases
            // the tag when it answers.
            showLoadingDialog(GetFreeProduct.class.getSimpleName());
            GetFreeProduct getFreeProduct = new GetFreeProduct(mContext.getApplicationContext(), mProductInfoCallback, startTime, "", UserProfile.getSelectedLocation(mContext), 24);
            getFreeProduct.setIsRefreshCall(true);
            getFreeProduct.startExecute();
        } else {
            // The location flow calls this method again with isDefault true once a location is
            // found.
            if (UserProfile.isNearbyMode() && mCurrentLocation == null) {
                requestLocationPermission();
            } else {
                log_LatestOrNearBy = new LogInfo();
                log_LatestOrNearBy.setModule("Product");
                log_LatestOrNearBy.setAction("Click");
                log_LatestOrNearBy.setDataId("");

                String startTime = Utilities.getNowDateTimeV2();
                GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategoryV2;

                // Nearby mode sends the stored longitude and latitude with offset 0. isDefault
                // true uses an empty category and false the selected one; both are logged as type
                // 2.
                if (UserProfile.isNearbyMode() && UserProfile.getSelectedCategory().getValue().equals("UserClassify") == false) {
                    if (isDefault) {
                        getProductWithLocationAndCategoryV2 = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, startTime, "", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, mCurrentLocation.getLongitude(), mCurrentLocation.getLatitude(), 0, true);
                        log_LatestOrNearBy.setType(2);
                    } else {
                        getProductWithLocationAndCategoryV2 = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, startTime, UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, mCurrentLocation.getLongitude(), mCurrentLocation.getLatitude(), 0, true);
                        log_LatestOrNearBy.setType(2);
                    }
                } else {
                    // Non-default latest: UserClassify goes to GetYouMayLike and other categories
                    // to a category request. This path logs and sends its own request and returns,
                    // so the shared send below is skipped.
                    if (!isDefault) {
                        if (UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                            // GetYouMayLike is not a refresh call, so mProductInfoLikeCallback
                            // answers through onRespond.
                            GetYouMayLike recommend = new GetYouMayLike(mContext.getApplicationContext(), mProductInfoLikeCallback, Utilities.getNowDateTime(), UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24);
                            log_LatestOrNearBy.setType(1);
                            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
                            recommend.setIsRefreshCall(false);
                            recommend.startExecute();
                            mAdapter.setIsLoading(false);
                        } else {
                            getProductWithLocationAndCategoryV2 = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, startTime, UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, true);
                            log_LatestOrNearBy.setType(1);
                            mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
                            getProductWithLocationAndCategoryV2.setIsRefreshCall(true);
                            getProductWithLocationAndCategoryV2.startExecute();
                        }
                        return;
                    } else {
                        // The default latest feed clears the selected category key before
                        // requesting all categories.
                        UserProfile.getSelectedCategory().setKey("");
                        getProductWithLocationAndCategoryV2 = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, startTime, "", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, true);
                        log_LatestOrNearBy.setType(1);
                    }
                }

                mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
                getProductWithLocationAndCategoryV2.setIsRefreshCall(true);
                getProductWithLocationAndCategoryV2.startExecute();
            }
        }
    }

    /**
     * Requests the next page after the last held product's update time, or the current time when
     * there is none. Offline, a running load or the end of list makes it return at once.
     */
    private void getProductInfoLoadMore(boolean isOld) {

        if (mIsEndOfList || mIsLoading || !NetUtility.isOnline(mContext.getApplicationContext())) {
            return;
        }

        mIsLoading = true;
        mAdapter.setIsLoading(true);
        String startTime = Utilities.getNowDateTime();
        if (mProductInfoSets != null && !mProductInfoSets.isEmpty()) {
            // The cursor is the last product of the last set, and lastFairCountSize counts the
            // earlier sets as 12 each plus the last set's size. For example, 3 sets with 5 in the
            // last give 2 * 24 / 2 + 5 = 29.
            ProductInfo lastProduct = mProductInfoSets.get(mProductInfoSets.size() - 1).getLastProduct();
            if (lastProduct != null) {
                startTime = lastProduct.getLastUpdateDate();
            }

            lastFairCountSize = (mProductInfoSets.size() - 1) * 24 / 2;
            lastFairCountSize += mProductInfoSets.get(mProductInfoSets.size() - 1).size();
        }
        // The spinner row shows only for calls with isOld false; the scroll and chained calls pass
        // true.
        if (isOld == false) {
            loadMoreContainer.setVisibility(View.VISIBLE);
        }

        // freeToGive pages use GetFreeProduct with the same cursor and no loading dialog.
        if (UserProfile.getSelectedCategory().getValue().equals("freeToGive")) {
            GetFreeProduct getFreeProduct = new GetFreeProduct(mContext.getApplicationContext(), mProductInfoCallback, startTime, "", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24);
            getFreeProduct.startExecute();
        } else {
            if (UserProfile.isNearbyMode() && mCurrentLocation == null) {
                requestLocationPermission();
            } else {
                // UserClassify has no further pages: the flags are cleared and the spinner hidden
                // without a request.
                if (UserProfile.getSelectedCategory().getValue().equals("UserClassify")) {
                    mAdapter.setIsLoading(mIsLoading = false);
                    loadMoreContainer.setVisibility(View.GONE);
                    return;
                }
                // Nearby mode sends the location and lastFairCountSize as the offset; the latest
                // feed relies on the time cursor alone.
                GetProductWithLocationAndCategory_V2 getProductWithLocationAndCategoryV2 = UserProfile.isNearbyMode() && UserProfile.getSelectedCategory().getValue().equals("UserClassify") == false ?
                        new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, startTime, UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, mCurrentLocation.getLongitude(), mCurrentLocation.getLatitude(), lastFairCountSize, true) :
                        new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, startTime, UserProfile.getSelectedCategory().getValue(), UserProfile.getSelectedLocation(mContext.getApplicationContext()), 24, true);
                getProductWithLocationAndCategoryV2.startExecute();
            }
        }
    }

    /**
     * For an empty result, the friends category shows emptyView2 instead of emptyView. Other
     * categories keep emptyView with a text chosen by whether the selected country matches the
     * device country code. Any result hides both views.
     */
    private void setEmptyView(ArrayList<ProductInfoSet> list) {
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            emptyImg.setImageResource(R.drawable.placeholder_no_stuff);

            if (UserProfile.getSelectedLocation(getApplicationContext()).getCountry().getKey().equalsIgnoreCase(GlobalConst.getCountryCode(getApplicationContext()))) {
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
     * Sets the title and the location subtitle, a back button that calls close, a search button
     * that opens product store search, and a subtitle tap that opens the category and location
     * picker with the current isDefault.
     */
    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "StoreTitle");
        mLocationSubtitleText = ToolbarController.setSubtitleText(mToolbar, UserProfile.getSelectedLocation(getApplicationContext()).getFullString());
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_back_rollover);
        ImageButton rightButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.navbar_search);

        if (leftButton != null) {
            leftButton.setOnClickListener((view) -> {
                close();
            });
        }

        if (rightButton != null) {
            rightButton.setOnClickListener((view) -> {
                Bundle bundle = new Bundle();
                bundle.putSerializable("SearchType", SearchStoreActivity.Search.Product);
                new TransferStoreSearchPage(this, bundle);

            });
        }
        ToolbarController.setSubtitleClickListener(mToolbar, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new TransferCategoryLocation(mContext, false, isDefault);
            }
        });

    }

    /**
     * Loads a deal under a loading tag named after GetProductDeal; mApiCallback opens the result
     * and releases the tag.
     */
    private void getProductDeal(String dealID) {
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        new GetProductDeal(mContext, mApiCallback, dealID).startExecute();
    }

    /**
     * Replaces the toolbar subtitle with the given location text.
     */
    public void setLocation(String location) {
        ToolbarController.setSubtitleText(mToolbar, location);
    }

    /**
     * Adds a tag to the dialog's process queue and shows it, creating the dialog after onStop
     * nulled it. Each tag needs a matching hideLoadingDialog call with the same text.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    public void hideLoadingDialogPostDelayed(long delayMillis) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMillis);
        }
    }

    /**
     * Removes one tag and closes the dialog 100 ms later only when no tag remains. The callbacks
     * pass apiName, so it must equal the class name used when the tag was added.
     */
    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Deletes both temp photo folders, releases the profile and keyword data, clears the image
     * caches and finishes; the maintenance dialog uses it to shut the screen down.
     */
    private void totallyClose() {
        File file = new File(GlobalConst.TEMP_PHOTOS_FOLDER);
        if (file.exists()) {
            deleteFolder(file);
        }
        file = new File(ContextCompat.getDataDir(getApplicationContext()).getAbsolutePath() + "/temp_photos/");
        if (file.exists()) {
            deleteFolder(file);
        }

        UserProfile.release();
        GlobalConst.clearKeywordInfoList();
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
        Fresco.getImagePipeline().clearCaches();

        finish();
    }

    /**
     * Posts the locale's language code and the country code, sending Other for an empty language
     * code and for a null or empty country code.
     */
    private void sentLanguageToServer() {
        JSONObject jos = new JSONObject();
        try {
            Locale locale = SharedPrefsData.getLocale(getApplicationContext());
            jos.put("LangCode", LanguageCodeConverter.getLanguageCode(locale));
            jos.put("CountryCode", GlobalConst.getCountryCode(getApplicationContext()));
            if (LanguageCodeConverter.getLanguageCode(locale).equals("")) {
                jos.put("LangCode", "Other");
            }
            if (GlobalConst.getCountryCode(getApplicationContext()) == null || GlobalConst.getCountryCode(getApplicationContext()).equals("")) {
                jos.put("CountryCode", "Other");
            }
            DKLog.v("PostUserSettings", Trace.getCurrentMethod() + "  " + GlobalConst.getCountryCode(getApplicationContext()));
            new PostUserSettings(getApplicationContext(), new ApiCallback() {
                @Override
                public void onRefresh(String s, String s1) throws Exception {
                    onRespond(s, s1);
                }

                @Override
                public void onRespond(String s, String s1) throws Exception {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + s + ", response = " + s1);
                    JSONObject jsonObject = new JSONObject(s1);
                    ResultInt result = new ResultInt(jsonObject);
                    boolean isSuccess = result.isSuccess();
                }

                @Override
                public void onError(String s, int i) throws Exception {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + s + ", statusCode = " + i);
                }

                @Override
                public void onError(String s, Exception e) throws Exception {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + s + ", Exception = " + e.getMessage());

                }
            }, jos).startExecute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Deletes depth first so each directory is empty when its own delete runs. An exception, for
     * example from a directory that cannot be listed, is logged and ends the deletion of that
     * entry.
     */
    private static void deleteFolder(File file) {
        try {
            if (file.isDirectory()) {
                for (File c : file.listFiles()) {
                    deleteFolder(c);
                }
            }
            file.delete();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
    }


    /**
     * Asks the server for maintenance status; when maintenance is on, a dialog shows the server
     * message and confirming it runs totallyClose.
     */
    private void checkMaintenanceStatus() {
        GetMaintenanceStatus maintenanceStatus = new GetMaintenanceStatus(mContext.getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String s, String s1) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + s + ", response = " + s1);

                MaintenanceStatus maintenanceStatus = GetMaintenanceStatus.parseResult(s1);
                if (maintenanceStatus != null && maintenanceStatus.isInMaintenance()) {

                    SwapubAlertDialog alertDialog = new SwapubAlertDialog(mContext);

                    alertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), maintenanceStatus.getMessage());
                    alertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                            totallyClose();
                        }
                    });

                    alertDialog.show();

                }
            }

            @Override
            public void onError(String s, int i) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + s + ", statusCode = " + i);

            }

            @Override
            public void onError(String s, Exception e) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + s + ", Exception = " + e.getMessage());
            }
        });

        maintenanceStatus.startExecute();
    }

    /**
     * Shows the update dialog once the force_update config is known. Until then it re-calls itself
     * every 500 ms while askUpdateRetryCount is 0 to 5, which is six waits or about 3 s, and then
     * continues with whatever config is held.
     */
    public void askUpdate() {

        if (!UserProfile.hasServerConfig("force_update") && askUpdateRetryCount <= 5) {
            new Handler().postDelayed(() -> {

                askUpdate();

            }, 500);

            askUpdateRetryCount++;
            return;
        } else {
            askUpdateRetryCount = 0;
        }

        // Once the user chose to skip the update, nothing shows.
        if (GlobalConst.isIgnoreUpdate()) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "isIgnore: " + GlobalConst.isIgnoreUpdate());
            return;
        }

        String force_update = UserProfile.getServerConfig("force_update");

        try {
            // Boolean.parseBoolean gives true only for the text true, ignoring case; a missing
            // config gives false.
            isForceUpdate = Boolean.parseBoolean(force_update);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The dialog is built once and reused; the confirm button opens the app's download
            // page, a different one for China builds.
            if (mAskUpdateDialog == null || mAskUpdateDialog.isEmpty()) {
                mAskUpdateDialog = new SwapubAlertDialog(mContext);
                mAskUpdateDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Content"));

                mAskUpdateDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Right_Button"), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    	String url = "https://play.google.com/store/apps/details?id=com.mimetor.swapub";

                        if (DevelopeConsts.isChinaVersion) {
                            url = "http://sj.qq.com/myapp/detail.htm?apkName=com.mimetor.swapub";
                        }


                        try {

                            Intent i = new Intent(Intent.ACTION_VIEW);
                            i.setData(Uri.parse(url));
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mContext.startActivity(i);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        mAskUpdateDialog.dismiss();
                    }
                });

                // The cancel button exists only for optional updates and marks the update as
                // ignored for later calls.
                if (isForceUpdate == false) {
                    mAskUpdateDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_NewVersion_Left_Button"), new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            GlobalConst.setIgnoreUpdate(true);
                            mAskUpdateDialog.dismiss();
                        }
                    });
                }


            }

            // An optional update is not shown twice over; a forced one is shown again on each
            // call.
            if (!mAskUpdateDialog.isShown() || isForceUpdate) {
                mAskUpdateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets the push token from Firebase and posts it. A failed task posts the text Token Error and
     * an empty token posts Token Null, both as platform 1 with the system locale country.
     */
    private void UpdatePushToken() {

        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                DKLog.d(TAG, "getInstanceId failed");
                doPostDeviceToken(1, "Token Error", GlobalConst.getSystemLocale().getCountry());
                return;
            }

            String token = task.getResult().getToken();

            DKLog.d(TAG, token);
            GlobalConst.setGcmRegID(token);

            // On devices whose manufacturer matches the checked name, empty notifications are
            // cleared once the token arrives.
            if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                SwapubNotify.clearEmptyNotification(mContext);
            }

            if (!TextUtils.isEmpty(token)) {
                Log.e(TAG, "DeviceToken = " + token);

                // China builds post the token as platform 2 with country CN; others use platform 1
                // and the system locale country.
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

    /**
     * Posts the token, platform and country; each result is only logged.
     */
    private void doPostDeviceToken(int platform, String deviceToken, String countryCode) {

        PostDeviceToken mAPI2 = new PostDeviceToken(mContext.getApplicationContext(), new ApiCallback() {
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
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            }
        }, deviceToken, platform, countryCode);

        mAPI2.startExecute();
    }


    /**
     * Returns true when Play services report SUCCESS; any other code posts to
     * mGmsParseResultHandler and returns false.
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability gApi = GoogleApiAvailability.getInstance();
        int gCode = gApi.isGooglePlayServicesAvailable(this);
        if (gCode == ConnectionResult.SUCCESS) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Find Google Play services...");
            return true;
        } else {
            mGmsParseResultHandler.sendEmptyMessage(0);
            return false;
        }

    }

    /**
     * Runs the policy check once per activity instance; after that the field is set and later
     * calls do nothing.
     */
    private void doCheckUserNeedAgreePolicyVersion() {
        if (mUserNeedAgreePolicyVersion == null) {
            mUserNeedAgreePolicyVersion = new UserNeedAgreePolicyVersion(mContext.getApplicationContext(), mApiCallback);
            mUserNeedAgreePolicyVersion.setIsRefreshCall(true);
            mUserNeedAgreePolicyVersion.startExecute();
        }
    }


    /**
     * The current request code is forwarded to beanGo first, then handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onActivityResult(requestCode, resultCode, data);
        if (beanGo != null) {
            beanGo.onActivityResult(requestCode, resultCode, data);
        }
        switch (requestCode) {
            // result of the evaluation page
            case 0:
                isActivityChecked = true;
                onEvaluateResult(data);
                break;
            // result of the policy agreement page
            case TransferOTPPage.REQUEST_CODE:
                doCheckUserNeedAgreePolicyVersion();
                break;
            // Location settings return RESULT_CANCELED whatever was done there, so the providers
            // are read again instead: with GPS or network on, the location is tried again, and
            // otherwise the tab falls back to Latest.
            case (REQUEST_LOCATION_TURN_ON):
                locationManager = (LocationManager) getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    startGetLocation();
                } else {
                    mAdapter.setMode(FairFragment.TabFocus.Latest);
                }
                break;
        }
    }

    /**
     * Logs how the evaluation page was left and keeps isActivityChecked set so the next resume
     * skips the icon check.
     */
    private void onEvaluateResult(Intent data) {
        if (data != null) {
            String backType = data.getStringExtra("METHOD_OF_BACK_FAIR");
            DKLog.v(TAG, "METHOD_OF_BACK_FAIR: " + backType);
            isActivityChecked = true;
        }
    }

    /**
     * Shows the spinner row only while a page is loading and more pages may exist.
     */
    @Override
    public void onBottomAttach() {
        if (mIsLoading && !mIsEndOfList) {
            if (loadMoreContainer != null) {
                loadMoreContainer.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Asks for fine location if it is missing. hasLocationPermission runs in either case and
     * starts reading the location at once when coarse or fine access is already granted.
     */
    private void requestLocationPermission() {
        ArrayList<String> requestPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        hasLocationPermission();

        if (requestPermissions.size() > 0) {
            String[] permissions = new String[requestPermissions.size()];
            requestPermissions.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Returns false when neither fine nor coarse access is granted, offering the permission dialog
     * only when mIsAskedLocationPermission is set; otherwise it starts the location read and
     * returns true.
     */
    public boolean hasLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (mIsAskedLocationPermission) {
                showLocationRequireDialog(LocationRequireType.Permission);
            }
            return false;

        } else {
            startGetLocation();
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Both fine and coarse access must be granted to continue; anything less switches the
            // adapter to the Latest tab.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                hasLocationPermission();
            } else {
                mAdapter.setMode(FairFragment.TabFocus.Latest);
            }
        }
    }

    /**
     * Reads the last known GPS location when fine access is granted, falling back to the network
     * provider. A found location reloads the feed as default nearby; none shows the turn-on
     * dialog. Exceptions are printed and leave the state unchanged.
     */
    private void startGetLocation() {
        try {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");
                locationManager = (LocationManager) getApplicationContext().getSystemService(android.content.Context.LOCATION_SERVICE);
                Criteria criteria = new Criteria();
                String bestProvider = locationManager.getBestProvider(criteria, true);
                Location location = null;
                if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                if (location == null) {
                    Location networkLoc = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (networkLoc != null) {
                        mCurrentLocation = networkLoc;
                    }
                } else {
                    mCurrentLocation = location;
                }

                if (mCurrentLocation == null) {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + null + ", Longitude: " + null);
                    if("gps".equals(bestProvider) || "network".equals(bestProvider)) {
                        if (mCurrentLocation == null) {
                            showLocationRequireDialog(LocationRequireType.TurnOn);
                        } else {
                            mAdapter.setMode(FairFragment.TabFocus.Latest);
                        }
                    } else {
                        showLocationRequireDialog(LocationRequireType.TurnOn);
                    }
                } else {
                    DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
                    updateProductInfo(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens at most one dialog at a time. Not now switches to the Latest tab; the settings button
     * opens app permissions or location settings depending on requireType.
     */
    private void showLocationRequireDialog(LocationRequireType requireType) {
        if (mLocationRequireDialog != null && mLocationRequireDialog.isShown()) {
            return;
        }

        mLocationRequireDialog = new SwapubAlertDialog(this);
        mLocationRequireDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Notice"),
                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_Location"));

        mLocationRequireDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_NotNow"), (view) -> {
            mLocationRequireDialog.dismiss();
            mAdapter.setMode(FairFragment.TabFocus.Latest);
        });
        mLocationRequireDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Ask_OpenSetting"), (view) -> {
            mLocationRequireDialog.dismiss();
            if (requireType == LocationRequireType.Permission) {
                gotoSettingsPermission(mContext);
            } else if (requireType == LocationRequireType.TurnOn) {
                gotoSettingsLocation(mContext);
            }
        });

        mLocationRequireDialog.show();
    }

    /**
     * Opens this app's details page in settings as a new task that stays out of history and
     * recents.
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
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // Started for a result: onActivityResult with REQUEST_LOCATION_TURN_ON retries the
        // location if a provider is on there, or falls back to Latest.
        startActivityForResult(intent, REQUEST_LOCATION_TURN_ON);
    }

    @Override
    public void onBackPressed() {
        close();
    }

    /**
     * The exit animation is set right after finish so it applies to this screen's closing.
     */
    private void close() {
        finish();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    public enum TabFocus {
        None,
        Latest,
        Nearby
    }


    /**
     * Which settings screen the location dialog opens: Permission for app permissions, TurnOn for
     * location sources.
     */
    private enum LocationRequireType {
        Permission,
        TurnOn
    }

    /**
     * Records product changes announced by broadcast so onResume reloads the feed once; other
     * actions leave the value unchanged.
     */
    class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);

            if (action.equals("ACTION_PRODUCT_UPLOAD")) {
                mProdcutUpdateAction = 1;
            } else if (action.equals("ACTION_PRODUCT_EDIT")) {
                mProdcutUpdateAction = 2;
            } else if (action.equals("ACTION_PRODUCT_DELETE")) {
                mProdcutUpdateAction = 3;
            }
        }
    }
}
