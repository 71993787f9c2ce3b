/*
 * Shows one product on a single RecyclerView screen, with its offers and public messages in two
 * tabs, smart-match lists of other products or wishes, ads, likes, sharing and a message footer.
 * Data comes from API task objects, most of which report to mApiCallback: onRefresh replaces a
 * list from a fresh first page, onRespond adds older pages and handles one-off actions, and both
 * end by removing that API's tag from the loading dialog. Both tabs and these callbacks share the
 * adapter, the list fields and the paging flags mIsLoading and mIsEndOfList. onCreate reads the
 * intent extras, builds the adapter and starts the counts and match searches. A broadcast receiver
 * registered in onPause and removed in onResume records product changes made on other screens and
 * replays them when this screen returns.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.util.Attributes;
import com.facebook.internal.CallbackManagerImpl;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.ProductViewAdapter;
import com.mimetor.swapub.ai.ui.ExchangeAiActivity;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeletePublicMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCustomAdSlotInfoWithProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessageList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessageListCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResult_ar;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResult_es;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPublicMessageCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPublicMessageList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishSearchResult_es;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostBlockStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostPublicMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutLikes;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.BlurDialog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage.TabFocus;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.CustomAdInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.PublicMessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.tracker.Flurry;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.UTF8TextWatcher;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.CustomInsetsRelativeLayout;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.NetUtility;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class ProductActivity extends AppCompatActivity {
    /**
     * Also used as a loading-dialog tag in onPause; it equals
     * ProductActivity.class.getSimpleName(), which editProduct uses as its tag, so pausing removes
     * the tag that editProduct added.
     */
    public static final String TAG = "ProductActivity";

    private Activity mContext = this;

    /**
     * startGetMatchList sets Wish when the viewer owns the product and Product otherwise; close()
     * sets it to null.
     */
    public enum MatchType {Product, Wish, None}

    /**
     * gotoOfferDetail sets PrivateMessage and close() sets null; other values arrive through
     * setSaveMode.
     */
    public enum SaveMode {MatchProduct, PrivateMessage, EditProduct, None}

    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mStickyView;
    private CustomInsetsRelativeLayout customInsetsRelativeLayout;
    private ConstraintLayout blockUserMessageLayout;
    private TextView blockUserMessage;
    private RelativeLayout footerRelativeLayout;
    private RelativeLayout messageRelativeLayout;
    private EditText messageEditText;
    private ConstraintLayout offerRelativeLayout;
    private RelativeLayout offerButton;
    private RelativeLayout sendMessageButton;
    private RelativeLayout coachMarkRelativeLayout;
    private View coachMarkStickyView;
    private View coachMarkIndicatorView;
    private ProductViewAdapter.StickyViewHolder coachMarkStickyViewHolder;
    private LoadingDialog mLoadingDialog;

    private Toolbar toolbar;
    private LinearLayout privateMessage;
    private LinearLayout aiRecommend;
    private LinearLayout buy;
    private RemoteTextView textViewButtonOffer;
    private Button offerBtn;
    private Button aiBtn;

    /**
     * Static, so the "isStore" extra of the most recently created instance is what every instance
     * and any other class reading the field sees.
     */
    public static boolean isStroe;

    private GetMessageList mGetMessageList;
    private GetMessageListCount mGetMessageListCount;
    private GetPublicMessageList mGetPublicMessageList;
    private GetPublicMessageCount mGetPublicMessageCount;
    private GetCustomAdSlotInfoWithProduct callGetCustomAdSlotInfoWithProduct;
    private GetProductSearchResult_es callGetProductSearchResult_es;
    private GetWishSearchResult_es callGetWishSearchResult_es;
    private GetProductSearchResult_ar callGetProductSearchResult_ar;
    private PutLikes mPutLikes;

    private ProductInfo mProductInfo;
    private ProductViewAdapter mProductViewAdapter;
    private String mProductId = "";
    /**
     * One flag serves both the offer and the public-message tab: a page shorter than 20 sets it,
     * and a first page of 20 or more clears it, so switching tabs can carry an end-of-list state
     * across.
     */
    private boolean mIsEndOfList = false;
    /**
     * Blocks overlapping load-more requests; it is cleared on each list response and in both
     * onError overloads so paging can retry after a failure.
     */
    private boolean mIsLoading = false;
    private ArrayList<PublicMessageInfo> mPublicMessageInfoList = new ArrayList<>();
    private ArrayList<MessageInfo> mMessageInfoList = new ArrayList<>();
    /**
     * Action recorded by UpdateBroadcastReceiver while another screen is on top: 2 comes from
     * ACTION_PRODUCT_EDIT and 4 from ACTION_PRODUCT_CHANGE_OFFER. onResume acts on it once and
     * resets it to 0.
     */
    int mUpdateAction = 0;
    private TabFocus bundleFocus = null;
    private GATracker mTracker;
    /**
     * ID of the public message whose delete is in flight; a second deleteMessage before the
     * response overwrites it, and the response removes entries matching the newer ID.
     */
    private String mDeletingMessageId;

    /**
     * Product matches from the text search, without the product shown here; filled from offset 0
     * by startGetMatchList and extended by loadMoreMatchProduct.
     */
    private ArrayList<ProductInfo> mMatchProductList = new ArrayList<>();
    /**
     * Wish matches, requested only when the viewer owns the product.
     */
    private ArrayList<Wish2Info> mMatchWishList = new ArrayList<>();
    /**
     * Product matches from the ID-based _ar search; each response replaces its contents.
     */
    private ArrayList<ProductInfo> mMatchProductListAR = new ArrayList<>();

    public SaveMode mSaveMode = SaveMode.None;
    public MatchType mMatchType = MatchType.None;
    /**
     * Null, or a cleared reference, means no receiver is registered; registerBroadcastReceiver and
     * unregisterBroadcastReceiver both test it that way.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    /**
     * Static switch read by onPause: when false, one pause skips registering the receiver and sets
     * it back to true.
     */
    public static boolean isRegister = true;

    /**
     * Taken from the "OpenType" extra. At 1, match-search responses scroll to the smart-match row;
     * pull-to-refresh and the product-edit broadcast reset it to 0.
     */
    private int mOpenType = 0;
    /**
     * Account whose offer should be highlighted, from the "HighlightMessageUserId" extra; -1 means
     * none and also keeps the first-run coach mark from showing.
     */
    public int mFocusUserId = -1;

    /**
     * True once the coach mark history for "ProductInfoView" is stored. Hint bubbles and
     * scrollToSmartMatch run only when it is true, so neither runs while the coach mark is still
     * pending.
     */
    private boolean isCoachMarkDisabled = false;
    /**
     * Message codes for mCoachmarkHandler: SHOW_COACHMARK positions the overlay views over adapter
     * row 2, SHOW_COACHMARK_LAYOUT just makes the overlay container visible.
     */
    private static final int HANDLER_SHOW_COACHMARK = 1;
    private static final int HANDLER_SHOW_COACHMARK_LAYOUT = 2;
    /**
     * One-shot request from the "ScrollToBottom" extra, used and cleared by the first
     * public-message page that arrives.
     */
    private boolean mScrollToBottom = false;
    private SwapubSpeechBubble mSwapubSpeechBubble;

    /**
     * Set after a permission result that lacks fine or coarse access, so onResume stops asking
     * again while no location is known.
     */
    private boolean mIsAskedLocationPermission = false;
    private Location mCurrentLocation;
    private LocationManager locationManager;
    /**
     * Request codes matched in onRequestPermissionsResult and onActivityResult respectively.
     */
    private final int REQUEST_LOCATION_PERMISSION = 101;
    private final int REQUEST_LOCATION_TURN_ON = 102;

    private ImageView mPortalButton;

    private Gson gson = new Gson();

    /**
     * Shows the pinned tab header once the list has scrolled past its top rows.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int currentFirstVisible = layoutManager.findFirstVisibleItemPosition();
            // Rows 0 to 3 are the product header area, where the tab bar scrolls inline; e.g. with
            // row 5 first visible the sticky copy is shown, and scrolling back to row 2 hides it.
            if (currentFirstVisible <= 3)
                mStickyView.setVisibility(View.GONE);
            else if (mStickyView.getVisibility() != View.VISIBLE)
                mStickyView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Shared callback for the product, list, count, match, ad, like, message and delete API tasks;
     * each branch is chosen by comparing apiName with the task class's simple name.
     */
    ApiCallback mApiCallback = new ApiCallback() {
        // Scrolls to and highlights the offer of mFocusUserId, paging older offers until it is
        // found. If it is not on the loaded page, loadMoreOffer fetches the next one, whose
        // onRespond calls this again, so the search repeats page by page until a match or the end
        // of the list.
        private void startFocusOfferUser() {
            int index = -1;
            if (mFocusUserId != -1) {
                for (int i = 0; i < mMessageInfoList.size(); i++) {
                    if (mMessageInfoList.get(i).getAccountID() == mFocusUserId) {
                        index = i;
                        break;
                    }
                }
                if (index != -1) {
                    hideLoadingDialog("loadMoreOffer");
                    // Adapter rows before the offers take three positions, plus one for the
                    // load-more row when it is shown; e.g. a match at index 2 with load-more
                    // enabled scrolls to row 6.
                    smoothScrollToPosition(index + 3 + (mProductViewAdapter.getCanOfferLoadMore() ? 1 : 0));
                    if (mProductViewAdapter != null) mProductViewAdapter.setFocusOfferUserPosition(index);
                } else {
                    // Tag shown before the request; if loadMoreOffer declined to start one (end of
                    // list, already loading or empty list), mGetMessageList is still the same
                    // object and the tag is removed at once so the dialog cannot stay open.
                    showLoadingDialog("loadMoreOffer");
                    GetMessageList previousGetMessageList = mGetMessageList;
                    loadMoreOffer();//-- load more offers
                    if (mGetMessageList == previousGetMessageList)
                        hideLoadingDialog("loadMoreOffer");
                }
                // Removes the tag that onCreate shows when a highlight user is given; it runs on
                // every pass while mFocusUserId is set.
                hideLoadingDialog("startFocusOfferUser");
            }
        }

        @Override
        public void onError(String apiName, int errorCode) {
            // Both error overloads do the same cleanup: remove the API's tag, release the paging
            // guard and stop the pull-to-refresh spinner.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            hideLoadingDialog(apiName);
            mIsLoading = false;
            mSwapubSwipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
            mIsLoading = false;
            mSwapubSwipeRefreshLayout.setRefreshing(false);
        }

        // Handles first-page (refresh) responses: lists are replaced rather than extended, and any
        // parse failure is caught below so the loading tag is still removed.
        @Override
        public void onRefresh(String apiName, String responseString) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + responseString);
            try {
                // First page of public messages, anchored at the current time by
                // initPublicMessage.
                if (apiName.equals(GetPublicMessageList.class.getSimpleName())) {
                    mPublicMessageInfoList.clear();

                    JSONArray jsonArray = new JSONArray(responseString);
                    for (int k = 0; k < jsonArray.length(); k++) {
                        PublicMessageInfo publicMessageInfo = new PublicMessageInfo(jsonArray.getJSONObject(k));
                        DKLog.w(TAG, publicMessageInfo.toString());
                        mPublicMessageInfoList.add(publicMessageInfo);
                    }

                    //-- 最新的資訊要在最下面
                    Collections.reverse(mPublicMessageInfoList);

                    mProductViewAdapter.setPublicMessageInfoList(mPublicMessageInfoList);
                    mProductViewAdapter.setShowLoading(false);
                    // Pages hold 20 items, so a shorter page means there is nothing older to load;
                    // a full page re-enables paging.
                    if (jsonArray.length() < 20)
                        mProductViewAdapter.setCanPublicMessageLoadMore(false);
                    else {
                        mProductViewAdapter.setCanPublicMessageLoadMore(true);
                        mIsEndOfList = false;
                    }
                    mProductViewAdapter.update();
                    mIsLoading = false;
                    mSwapubSwipeRefreshLayout.setRefreshing(false);

                    // Scrolling to getItemCount() targets the end of the list, where the newest
                    // message sits after the reversal.
                    if (mScrollToBottom) {
                        smoothScrollToPosition(mProductViewAdapter.getItemCount());
                        mScrollToBottom = false;
                    }
                } else if (apiName.equals(GetMessageList.class.getSimpleName())) {
                    mMessageInfoList.clear();

                    Gson gson = new Gson();
                    mMessageInfoList = gson.fromJson(responseString, new TypeToken<ArrayList<MessageInfo>>() {
                    }.getType());
                    Collections.reverse(mMessageInfoList);
                    mProductViewAdapter.setMessageInfoList(mMessageInfoList);
                    mProductViewAdapter.setShowLoading(false);
                    if (mMessageInfoList.size() < 20)
                        mProductViewAdapter.setCanOfferLoadMore(false);
                    else {
                        mProductViewAdapter.setCanOfferLoadMore(true);
                        mIsEndOfList = false;
                    }
                    mProductViewAdapter.update();
                    mIsLoading = false;
                    mSwapubSwipeRefreshLayout.setRefreshing(false);
                    // If the current user has an offer with at least one item in this page, the
                    // footer button switches to the change-offer text key.
                    int id = UserProfile.getMyAccountInfo(ProductActivity.this).getID();
                    for (int i = 0; i < mMessageInfoList.size(); i++) {
                        if (id == mMessageInfoList.get(i).getAccountID() && mMessageInfoList.get(i).getOffers().size() > 0) {
                            textViewButtonOffer.setTextKey("TextMessageView_Change_Offer_Button_Title");
                        }
                    }
                    // Starts or continues the highlight search once the first offer page is in
                    // place.
                    startFocusOfferUser();
                } else if (apiName.equals(GetPublicMessageCount.class.getSimpleName())) {
                    // This count arrives as a bare integer; unparsable text leaves it at 0 and
                    // takes the empty branch.
                    int countNum = 0;
                    try {
                        countNum = Integer.parseInt(responseString);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    // A positive count loads the list only when the Message tab is focused; a zero
                    // count turns off the loading row and paging and stops the spinner for that
                    // tab.
                    if (countNum > 0) {
                        if (mProductViewAdapter.getTabFocus() == TabFocus.Message)
                            initPublicMessage();

                        mProductViewAdapter.setMessageCount(countNum);
                        // The coach-mark copy of the tab bar shows the same count, e.g. "(12)".
                        coachMarkStickyViewHolder.messageCountTextView.setText("(" + String.valueOf(countNum) + ")");
                    } else {
                        mProductViewAdapter.setShowLoading(false);
                        mProductViewAdapter.setCanPublicMessageLoadMore(false);
                        if (mProductViewAdapter.getTabFocus() == TabFocus.Message)
                            mSwapubSwipeRefreshLayout.setRefreshing(false);
                    }
                    mProductViewAdapter.update();

                } else if (apiName.equals(GetMessageListCount.class.getSimpleName())) {
                    // Unlike the public count, the offer count is a JSON object whose "Value"
                    // field holds the number, defaulting to 0.
                    JSONObject jsonObject = new JSONObject(responseString);
                    int countNum = jsonObject.optInt("Value", 0);

                    if (countNum > 0) {
                        if (mProductViewAdapter.getTabFocus() == TabFocus.Offer)
                            initOffer();

                        mProductViewAdapter.setOfferCount(countNum);
                        coachMarkStickyViewHolder.offerCountTextView.setText("(" + String.valueOf(countNum) + ")");
                    } else {
                        mProductViewAdapter.setShowLoading(false);
                        mProductViewAdapter.setCanOfferLoadMore(false);
                        if (mProductViewAdapter.getTabFocus() == TabFocus.Offer)
                            mSwapubSwipeRefreshLayout.setRefreshing(false);
                    }
                    mProductViewAdapter.update();
                } else if (apiName.equals(GetProduct.class.getSimpleName())) {
                    // A refresh of the product builds a brand new adapter and resets the tab to
                    // Offer. The match lists and counts are then requested again for the fresh
                    // product data, which shows, unless its owner's block status hides it.
                    mProductInfo = gson.fromJson(responseString, ProductInfo.class);
                    if (mCurrentLocation != null) {
                        mProductInfo.setMyLocation(mCurrentLocation);
                    }
                    ToolbarController.setHeaderTitle(toolbar, mProductInfo.getProductName());

                    mProductViewAdapter = new ProductViewAdapter(mContext);
                    mProductViewAdapter.setActivity(ProductActivity.this);
                    mProductViewAdapter.setShareCallback(mShareCallback);
                    mProductViewAdapter.setBindStickyView(mStickyView);
                    mProductViewAdapter.setProduct(mProductInfo);
                    mProductViewAdapter.setMode(Attributes.Mode.Single);
                    setMode(TabFocus.Offer);
                    mRecyclerView.setAdapter(mProductViewAdapter);

                    startGetMatchList();

                    initCount();
                    customInsetsRelativeLayout.setVisibility(View.VISIBLE);
                    blockUserMessageLayout.setVisibility(View.GONE);
                    new PostBlockStatus(ProductActivity.this, blockUserApiCallback, String.valueOf(mProductInfo.getOwner().getID())).startExecute();
                } else if (apiName.equals(GetMessage.class.getSimpleName())) {
                    // Refresh and normal responses for this API are handled the same way in
                    // onRespond.
                    onRespond(apiName, responseString);
                } else if (apiName.equals(GetProductSearchResult_es.class.getSimpleName())) {
                    // Each match list is emptied before onRespond appends to it, so a refresh
                    // starts that search from scratch.
                    mMatchProductList.clear();
                    onRespond(apiName, responseString);
                } else if (apiName.equals(GetWishSearchResult_es.class.getSimpleName())) {
                    mMatchWishList.clear();
                    onRespond(apiName, responseString);
                } else if (apiName.equals(GetProductSearchResult_ar.class.getSimpleName())) {
                    mMatchProductListAR.clear();
                    onRespond(apiName, responseString);
                } else if (apiName.equals(GetCustomAdSlotInfoWithProduct.class.getSimpleName())) {
                    onRespond(apiName, responseString);
                }

            } catch (Exception e) {
                // Parse failures are sent to Flurry with the API name and the user ID when an
                // account exists, then swallowed.
                if (UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null) {
                    Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()), 0L);
                    Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(mContext).getID()), apiName, 0L);
                }

                e.printStackTrace();
            }

            // Runs after both success and caught failure, so the tag added for this API is always
            // removed here.
            hideLoadingDialog(apiName);
        }

        // Handles follow-up pages and one-off actions: older pages are put in front of the current
        // list, and actions update the product, counts or screen.
        @Override
        public void onRespond(String apiName, String responseString) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + responseString);
            try {
                if (apiName.equals(GetPublicMessageList.class.getSimpleName())) {
                    JSONArray jsonArray = new JSONArray(responseString);
                    ArrayList<PublicMessageInfo> tempList = new ArrayList<PublicMessageInfo>();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        PublicMessageInfo msgInfo = new PublicMessageInfo(jsonArray.getJSONObject(k));
                        tempList.add(msgInfo);
                    }

                    //-- 最新的資訊要在最下面
                    Collections.reverse(tempList);

                    // The older page is reversed to oldest-first and put in front; e.g. 20 loaded
                    // messages plus an older page of 20 gives 40, oldest at index 0, which becomes
                    // the next paging cursor.
                    mPublicMessageInfoList.addAll(0, tempList);
                    mProductViewAdapter.setPublicMessageInfoList(mPublicMessageInfoList);
                    if (tempList.size() < 20) {
                        mProductViewAdapter.setCanPublicMessageLoadMore(false);
                        // A short page ends paging for both tabs through the shared flag.
                        mIsEndOfList = true;
                    }
                    mProductViewAdapter.update();
                    mIsLoading = false;
                } else if (apiName.equals(PostPublicMessage.class.getSimpleName())) {
                    // Only the literal "true" (any case) reloads the first page, which replaces
                    // the local placeholder added by the send button with server data.
                    if (responseString.equalsIgnoreCase("true")) {
                        initPublicMessage();
                    }
                    mProductViewAdapter.update();
                    smoothScrollToPosition(mProductViewAdapter.getItemCount());
                } else if (apiName.equals(DeletePublicMessage.class.getSimpleName())) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int statusNum = jsonObject.optInt("Value", -1);
                    // A "Value" below 0, or no "Value" at all (default -1), leaves the list and
                    // count unchanged.
                    if (statusNum >= 0) {
                        // Removes every entry whose ID matches the pending delete, then lowers the
                        // shown count by one.
                        for (int k = 0; k < mPublicMessageInfoList.size(); k++) {
                            if (mPublicMessageInfoList.get(k).getMessageID().equals(mDeletingMessageId)) {
                                mPublicMessageInfoList.remove(k);
                            }
                        }
                        int messageCount = mProductViewAdapter.getMessageCount() - 1;
                        mProductViewAdapter.setMessageCount(messageCount);
                        mProductViewAdapter.update();
                    }
                } else if (apiName.equals(PutLikes.class.getSimpleName())) {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // Missing fields give a like count of -1 and an unliked state, and those
                    // values are written into the product as they are.
                    int likeCount = jsonObject.optInt("LikeCount", -1);
                    boolean isLiked = jsonObject.optBoolean("IsLiked", false);

                    mProductInfo.setLikeCount(likeCount);
                    mProductInfo.setLikeStatus(isLiked);
                    mProductViewAdapter.setProduct(mProductInfo);
                    mProductViewAdapter.update();
                } else if (apiName.equals(GetMessageList.class.getSimpleName())) {
                    JSONArray jsonArray = new JSONArray(responseString);
                    ArrayList<MessageInfo> tempList = new ArrayList<>();
                    // Older offer page: the offer-button text check runs per item, as on the first
                    // page, before the page is reversed and put in front.
                    int id = UserProfile.getMyAccountInfo(ProductActivity.this).getID();
                    for (int k = 0; k < jsonArray.length(); k++) {
                        MessageInfo msgInfo = new MessageInfo(jsonArray.getJSONObject(k));
                        tempList.add(msgInfo);
                        if (id == msgInfo.getAccountID() && msgInfo.getOffers().size() > 0) {
                            textViewButtonOffer.setTextKey("TextMessageView_Change_Offer_Button_Title");
                        }
                    }

                    Collections.reverse(tempList);
                    mMessageInfoList.addAll(0, tempList);
                    mProductViewAdapter.setMessageInfoList(mMessageInfoList);
                    if (tempList.size() < 20) {
                        mProductViewAdapter.setCanOfferLoadMore(false);
                        mIsEndOfList = true;
                    }
                    mProductViewAdapter.update();
                    mIsLoading = false;

                    // Continues the page-by-page search for the highlighted offer.
                    startFocusOfferUser();
                } else if (apiName.equals(GetProduct.class.getSimpleName())) {
                    // Unlike the refresh path, the existing adapter is reset and reused, so tab
                    // state and match lists are not rebuilt or re-requested.
                    mProductInfo = gson.fromJson(responseString, ProductInfo.class);
                    if (mCurrentLocation != null) {
                        mProductInfo.setMyLocation(mCurrentLocation);
                    }
                    ToolbarController.setHeaderTitle(toolbar, mProductInfo.getProductName());
                    mProductViewAdapter.reset();
                    mProductViewAdapter.setProduct(mProductInfo);
                    mProductViewAdapter.update();
                } else if (apiName.equals(DeleteProduct.class.getSimpleName())) {
                    // On "true", ACTION_PRODUCT_DELETE is broadcast through the application
                    // context so other screens can drop the product, then this screen closes.
                    if (responseString.equals("true")) {
                        Intent intent = new Intent("ACTION_PRODUCT_DELETE");
                        mContext.getApplicationContext().sendBroadcast(intent);
                        close();
                    }
                } else if (apiName.equals(GetMessage.class.getSimpleName())) {
                    // The literal text "null" opens the private-message screen with an empty
                    // MessageInfo; any other body is parsed as the existing conversation.
                    if (responseString.equalsIgnoreCase("null")) {
                        gotoOfferDetail(new MessageInfo(), mProductInfo);
                    } else {
                        MessageInfo messageInfo = new Gson().fromJson(responseString, MessageInfo.class);
                        gotoOfferDetail(messageInfo, mProductInfo);
                    }
                } else if (apiName.equals(GetProductSearchResult_es.class.getSimpleName())) {
                    ArrayList<ProductInfo> tempList = gson.fromJson(responseString, new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType());

                    for (ProductInfo productInfo : tempList) {
                        // Drops the product shown on this screen from its own match results.
                        if (productInfo.getID().equals(mProductInfo.getID()))
                            continue;

                        mMatchProductList.add(productInfo);
                    }

                    mProductViewAdapter.setMatchProductList(mMatchProductList);
                    mProductViewAdapter.updateMatchProductList();
                    // OpenType 1 jumps to the smart-match row; an empty result only removes the
                    // "scrollToSmartMatch" tag that onCreate may have shown.
                    if (mOpenType == 1) {
                        if (mMatchProductList.isEmpty()) {
                            hideLoadingDialog("scrollToSmartMatch");
                        } else {
                            scrollToSmartMatch();
                        }
                    }
                } else if (apiName.equals(GetWishSearchResult_es.class.getSimpleName())) {
                    JSONArray jsonArray = new JSONArray(responseString);
                    for (int k = 0; k < jsonArray.length(); k++) {
                        Wish2Info wish2Info = new Wish2Info(jsonArray.optJSONObject(k));
                        mMatchWishList.add(wish2Info);
                    }
                    mProductViewAdapter.setMatchWishList(mMatchWishList);
                    mProductViewAdapter.updateMatchWishList();
                    // Scrolls when OpenType is 1 and the product has an owner, or when the owner's
                    // smart-match hint has not been acknowledged in SwapubSpeechRemind.
                    if (mProductInfo.getOwner() != null && mOpenType == 1 || !SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) {
                        if (mMatchWishList.isEmpty()) {
                            hideLoadingDialog("scrollToSmartMatch");
                        } else {
                            scrollToSmartMatch();
                        }
                    }
                } else if (apiName.equals(GetProductSearchResult_ar.class.getSimpleName())) {
                    // Emptied before adding, so the list holds only the latest response, and the
                    // next loadMoreMatchProductAR offset is that response's size.
                    mMatchProductListAR.clear();
                    ArrayList<ProductInfo> tempList = gson.fromJson(responseString, new TypeToken<ArrayList<ProductInfo>>() {
                    }.getType());

                    for (ProductInfo productInfo : tempList) {
                        // A missing ID becomes "" so the equals test against the shown product's
                        // ID cannot throw.
                        if (productInfo.getID() == null) {
                            productInfo.setID("");
                        }
                        if (productInfo.getID().equals(mProductInfo.getID()))
                            continue;

                        mMatchProductListAR.add(productInfo);
                    }

                    mProductViewAdapter.setMatchProductListAR(mMatchProductListAR);
                    mProductViewAdapter.updateMatchProductListAR();
                    if (mOpenType == 1 || !SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) {
                        if (mMatchProductListAR.isEmpty()) {
                            hideLoadingDialog("scrollToSmartMatch");
                        } else {
                            scrollToSmartMatch();
                        }
                    }
                } else if (apiName.equals(GetCustomAdSlotInfoWithProduct.class.getSimpleName())) {
                    // The ad slot data replaces whatever the adapter held; nothing else here reads
                    // it.
                    CustomAdInfo customAdInfo = gson.fromJson(responseString, new TypeToken<CustomAdInfo>() {
                    }.getType());
                    mProductViewAdapter.setAdsData(customAdInfo);
                }
            } catch (Exception e) {
                if (UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null) {
                    Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()), 0L);
                    Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(mContext).getID()), apiName, 0L);
                }

                e.printStackTrace();
            }

            hideLoadingDialog(apiName);
        }
    };

    /**
     * Requests the next page of product matches at offset mMatchProductList.size(); e.g. with 20
     * loaded the request starts at 20. callGetProductSearchResult_es must already exist, which
     * startGetMatchList ensures for viewers who are not the owner.
     */
    public void loadMoreMatchProduct() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (callGetProductSearchResult_es.getStatus() == AsyncTask.Status.RUNNING) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching....");
            return;
        }
        callGetProductSearchResult_es = new GetProductSearchResult_es(mContext.getApplicationContext(), mApiCallback, mProductInfo.getProductName(), mMatchProductList.size());
        callGetProductSearchResult_es.startExecute();
    }

    /**
     * Ads are chosen by the value of the product's first category with the fixed string "TW"; a
     * product without categories throws here, and the exception is logged and ignored.
     */
    public void loadMoreAds_Data() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        try {
            callGetCustomAdSlotInfoWithProduct = new GetCustomAdSlotInfoWithProduct(mContext.getApplicationContext(), mApiCallback, mProductInfo.getCategories().get(0).getValue(), "TW");
            callGetCustomAdSlotInfoWithProduct.startExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wish counterpart of loadMoreMatchProduct; needs callGetWishSearchResult_es from
     * startGetMatchList, which runs that search only for the owner.
     */
    public void loadMoreMatchWish() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (callGetWishSearchResult_es.getStatus() == AsyncTask.Status.RUNNING) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching....");
            return;
        }
        callGetWishSearchResult_es = new GetWishSearchResult_es(mContext.getApplicationContext(), mApiCallback, mProductInfo.getProductName(), mMatchWishList.size());
        callGetWishSearchResult_es.startExecute();
    }

    /**
     * Unlike the other match pagers, this one tolerates a null task and starts from the current
     * list size; a running request makes it return without starting another.
     */
    public void loadMoreMatchProductAR() {
        try {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (callGetProductSearchResult_ar == null) {
                callGetProductSearchResult_ar = new GetProductSearchResult_ar(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), mMatchProductListAR.size());
                callGetProductSearchResult_ar.startExecute();
                return;
            }
            if (callGetProductSearchResult_ar.getStatus() == AsyncTask.Status.RUNNING) {
                DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching....");
                return;
            }
            callGetProductSearchResult_ar = new GetProductSearchResult_ar(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), mMatchProductListAR.size());
            callGetProductSearchResult_ar.startExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-fetches the product by ID, plus the _ar matches and ads. The flag goes to the task
     * through setIsRefreshCall; the GetProduct handlers differ in that onRefresh builds a new
     * adapter and requests counts, matches and block status again, while onRespond resets and
     * reuses the adapter.
     */
    private void refreshProductFragment(boolean isRefresh) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        showLoadingDialog(GetProduct.class.getSimpleName());
        // The full-screen loading dialog replaces the pull-to-refresh spinner for this reload.
        mSwapubSwipeRefreshLayout.setRefreshing(false);

        // Emptying these makes startGetMatchList request both searches again from offset 0; the
        // _ar list is not emptied here.
        if (isRefresh) {
            if (mMatchWishList != null) mMatchWishList.clear();
            if (mMatchProductList != null) mMatchProductList.clear();
        }

        // Before the product has loaded, the ID comes from the "ProductId" extra.
        if (mProductInfo == null) {
            GetProduct getProduct = new GetProduct(mContext.getApplicationContext(), mApiCallback, mProductId);
            getProduct.setIsRefreshCall(isRefresh);
            getProduct.startExecute();
        } else {
            GetProduct getProduct = new GetProduct(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID());
            getProduct.setIsRefreshCall(isRefresh);
            getProduct.startExecute();
        }

        loadMoreMatchProductAR();
        loadMoreAds_Data();
    }

    /**
     * Requests both tab counts. Their handlers set the tab labels and, when the count is positive,
     * load the list of whichever tab is focused.
     */
    private void initCount() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (mProductInfo != null) {
            mGetMessageListCount = new GetMessageListCount(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID());
            mGetMessageListCount.setIsRefreshCall(true);
            mGetMessageListCount.startExecute();

            mGetPublicMessageCount = new GetPublicMessageCount(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID());
            mGetPublicMessageCount.setIsRefreshCall(true);
            mGetPublicMessageCount.startExecute();
        }
    }

    /**
     * Focuses the Offer tab and requests its first page anchored at the current time; nothing
     * happens before the product is known.
     */
    public void initOffer() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (mProductInfo != null) {
            mProductViewAdapter.setTabFocus(TabFocus.Offer);
            mProductViewAdapter.setShowLoading(true);

            mGetMessageList = new GetMessageList(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), Utilities.getNowDateTime());
            mGetMessageList.setIsRefreshCall(true);
            mGetMessageList.startExecute();
        }
    }

    /**
     * Message-tab counterpart of initOffer.
     */
    public void initPublicMessage() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (mProductInfo != null) {
            mProductViewAdapter.setTabFocus(TabFocus.Message);
            mProductViewAdapter.setShowLoading(true);

            mGetPublicMessageList = new GetPublicMessageList(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), Utilities.getNowDateTime());
            mGetPublicMessageList.setIsRefreshCall(true);
            mGetPublicMessageList.startExecute();
        }
    }

    /*
    * Important : onPause() is also called when user click [home] or [recent app]
    * */
    @Override
    public void onPause() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onPause();

        // Dismisses whatever was shown under this activity's name, such as the tag editProduct
        // adds before opening the camera page.
        hideLoadingDialog(TAG);

        // Listening starts on pause so changes made on screens opened from here are recorded while
        // this one is in the background.
        if (isRegister) {
            registerBroadcastReceiver();
        } else {
            isRegister = true;
        }
    }

    @Override
    public void onStop() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onStop();
    }

    @Override
    public void onStart() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onStart();
    }

    @Override
    public void onResume() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onResume();

        // Stops listening once visible again; anything recorded meanwhile is applied by the switch
        // below.
        unregisterBroadcastReceiver();

        // 2 reloads the product without clearing matches, 4 reloads the first offer page; the
        // value is reset so a later resume does not repeat it.
        switch (mUpdateAction) {
            case 2:
                refreshProductFragment(false);
                break;

            case 4:
                initOffer();
                break;

            default:
                break;
        }
        mUpdateAction = 0;

        mTracker.setScreenName("ProductInfoView", false);

        //-- 取得目前位置
        if (mCurrentLocation == null && !mIsAskedLocationPermission) {
            requestLocationPermission();
        }

        // Static flag in TransferConfirmationPageV2 consumed once here, triggering a full refresh
        // with cleared match lists.
        if(TransferConfirmationPageV2.refreshProduct){
            TransferConfirmationPageV2.refreshProduct = false;
            refreshProductFragment(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        unregisterBroadcastReceiver();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Goes through close() so the deferred adapter and task cleanup also runs for the back
        // key.
        close();
    }

    public void setSaveMode(SaveMode saveMode) {
        DKLog.d(TAG, Trace.getCurrentMethod() + saveMode.name());
        mSaveMode = saveMode;
    }

    /**
     * Opens the private-message screen with both objects as parcelables; any exception is logged
     * and the screen is not opened.
     */
    public void gotoOfferDetail(MessageInfo messageInfo, ProductInfo productInfo) {
        try {
            mSaveMode = SaveMode.PrivateMessage;
            Bundle args = new Bundle();
            args.putParcelable("MessageInfo", messageInfo);
            args.putParcelable("ProductInfo", productInfo);
            if (mContext != null)
                new TransferPrivateMessage(mContext, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void editProduct() {
        // The tag is removed when the activity pauses as the camera page opens, since onPause
        // hides the same name.
        showLoadingDialog(ProductActivity.class.getSimpleName());
        new TransferCameraPage(mContext, mProductInfo);
    }

    /**
     * Loads older public messages using the createDate of index 0, the oldest loaded message, as
     * cursor. It needs at least one loaded message and does nothing at the end of the list or
     * while another page is loading.
     */
    public void loadMoreProduct() {
        if (mIsEndOfList || mIsLoading || mPublicMessageInfoList.size() <= 0)
            return;

        mIsLoading = true;
        showLoadingDialog(GetPublicMessageList.class.getSimpleName());
        mGetPublicMessageList = new GetPublicMessageList(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), mPublicMessageInfoList.get(0).getCreateDate());
        mGetPublicMessageList.setIsRefreshCall(false);
        mGetPublicMessageList.startExecute();
    }

    /**
     * Offer counterpart of loadMoreProduct; its cursor is the last-updated date of the oldest
     * loaded offer.
     */
    public void loadMoreOffer() {
        if (mIsEndOfList || mIsLoading || mMessageInfoList.size() <= 0)
            return;

        mIsLoading = true;
        showLoadingDialog(GetMessageList.class.getSimpleName());
        mGetMessageList = new GetMessageList(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), mMessageInfoList.get(0).getLastUpdatedDate());
        mGetMessageList.setIsRefreshCall(false);
        mGetMessageList.startExecute();
    }

    /**
     * Switches the footer between the message input and the offer buttons with slide animations;
     * missing animation resources are logged and skipped.
     */
    public void setMode(TabFocus tabFocus) {
        try {
            Animation inFromLeft = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.back_slide_in_from_left);
            Animation outToRight = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.back_slide_out_to_right);
            switch (tabFocus) {
                case Message:
                    // For the owner of a product with status 1, the Message tab restores the
                    // footer to footer_height at the bottom of the parent, since the owner has an
                    // input only on that tab.
                    if (mProductInfo != null && mProductInfo.getOwner() != null && UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null && mProductInfo.getOwner().getID() == UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID() && mProductInfo.getStatus() == 1) {
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.footer_height));
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        footerRelativeLayout.setLayoutParams(lp);
                    }

                    // Reloads the same animations as the defaults above; the Offer branch loads
                    // the mirrored pair.
                    inFromLeft = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.back_slide_in_from_left);
                    outToRight = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.back_slide_out_to_right);

                    //-- public message
                    messageRelativeLayout.setVisibility(View.VISIBLE);
                    offerRelativeLayout.setVisibility(View.GONE);

                    messageRelativeLayout.setAnimation(inFromLeft);
                    offerRelativeLayout.setAnimation(outToRight);
                    break;

                case Offer:
                    // The owner's Offer tab has no footer controls, so the footer height is set to
                    // 0.
                    if (mProductInfo != null && mProductInfo.getOwner() != null && UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null && mProductInfo.getOwner().getID() == UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID() && mProductInfo.getStatus() == 1) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) footerRelativeLayout.getLayoutParams();
                        lp.height = 0;
                        footerRelativeLayout.setLayoutParams(lp);
                    }

                    inFromLeft = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.next_slide_in_from_right);
                    outToRight = AnimationUtils.loadAnimation(mContext.getApplicationContext(), R.anim.next_slide_out_to_left);
                    //-- customer offer
                    messageRelativeLayout.setVisibility(View.GONE);
                    offerRelativeLayout.setVisibility(View.VISIBLE);

                    messageRelativeLayout.setAnimation(outToRight);
                    offerRelativeLayout.setAnimation(inFromLeft);
                    break;

                default:
                    break;
            }
            // Started explicitly because setAnimation alone only attaches the animation to the
            // view.
            outToRight.startNow();
            inFromLeft.startNow();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions past the last row, such as getItemCount(), are used to reach the bottom of the
     * list.
     */
    public void smoothScrollToPosition(int position) {
        DKLog.d(TAG, Trace.getCurrentMethod() + position);

        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).smoothScrollToPosition(mRecyclerView, null, position);
    }

    /**
     * Scrolls the smart-match row into view and, if the owner has not acknowledged it yet, points
     * a speech bubble at that row. Every path removes the "scrollToSmartMatch" loading tag.
     */
    public void scrollToSmartMatch() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        // Returns while either bubble is on screen or while the coach mark has not been dismissed,
        // so hints never stack.
        if (speechBubble != null && speechBubble.isShowing() || !isCoachMarkDisabled) {
            hideLoadingDialog("scrollToSmartMatch");
            return;
        }

        if (mSwapubSpeechBubble != null && mSwapubSpeechBubble.isShowing()) {
            hideLoadingDialog("scrollToSmartMatch");
            return;
        }

        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(1, 200);


        // The bubble needs the row's laid-out view, so it is built in a global-layout callback
        // after the scroll has taken effect.
        if (!SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) {
            mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs only once, even though layouts keep
                    // happening.
                    mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    View smartProductLayout;
                    smartProductLayout = mRecyclerView.getLayoutManager().findViewByPosition(1);

                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());
                    // The owner sees the my-product hint text; a logged-in viewer of someone
                    // else's product sees the other-product text.
                    String text = "ProductInfoView_SmartMatchView_Remind_MyProduct";
                    if (accountInfo != null && mProductInfo != null && mProductInfo.getOwner() != null && mProductInfo.getOwner().getID() != accountInfo.getID()) {
                        text = "ProductInfoView_SmartMatchView_Remind_OtherProduct";
                    }

                    speechBubble = new SwapubSpeechBubble(mContext, smartProductLayout, SwapubSpeechBubble.PointLocation.TOP, SwapubSpeechBubble.ArrowDirection.BOTTOM_LEFT, 0, 100);
                    speechBubble
                            .setTextKey(text)
                            .setButtonOnClickListener(view -> {
                                // Tapping the bubble's button stores 1, tapping outside stores 0,
                                // under the owner's ID; either way the stored entry means the hint
                                // is not raised again by the checks that read it.
                                SwapubSpeechRemind.saveKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID(), 1);
                            })
                            .setOnClickOutSideListener(view -> {
                                SwapubSpeechRemind.saveKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID(), 0);
                            })
                            .show();
                }
            });
        }

        hideLoadingDialog("scrollToSmartMatch");
    }

    /**
     * Remembers the ID for the response handler, which removes matching entries and lowers the
     * count.
     */
    public void deleteMessage(String messageId) {
        mDeletingMessageId = messageId;
        showLoadingDialog(DeletePublicMessage.class.getSimpleName());
        new DeletePublicMessage(mContext.getApplicationContext(), mApiCallback, messageId).startExecute();
    }

    /**
     * Allows one like request at a time; a tap while one is running is logged and dropped, and the
     * response sets count and liked state from the server.
     */
    public void putLikes(String productId) {
        if (mPutLikes == null) {
            mPutLikes = new PutLikes(mContext.getApplicationContext(), mApiCallback, productId);
            mPutLikes.startExecute();
        } else if (mPutLikes.getStatus() != AsyncTask.Status.RUNNING) {
            mPutLikes = new PutLikes(mContext.getApplicationContext(), mApiCallback, productId);
            mPutLikes.startExecute();
        } else {
            DKLog.w(TAG, Trace.getCurrentMethod() + "skip api call...");
        }
    }

    /**
     * Smart-match hint bubble, kept apart from mSwapubSpeechBubble so scrollToSmartMatch can check
     * both.
     */
    private SwapubSpeechBubble speechBubble;

    /**
     * The response handler closes the screen only when the server answers "true".
     */
    public void deleteProduct() {
        DeleteProduct deleteProduct = new DeleteProduct(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID());
        deleteProduct.startExecute();
    }

    /**
     * The dialog tracks a set of process tags: each caller adds its own, and the dialog stays up
     * until hideLoadingDialog has removed all of them.
     */
    public void showLoadingDialog(String key) {
        DKLog.d(TAG, Trace.getCurrentMethod() + key);

        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(key);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the delay regardless of any tags still held.
     */
    public void hideLoadingDialogPostDelayed(long delayMilliSecond) {
        DKLog.w(TAG, Trace.getCurrentMethod());

        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMilliSecond);
        }
    }

    /**
     * Removes one tag and closes 200 ms later only when none are left; e.g. with "GetProduct" and
     * "scrollToSmartMatch" both shown, removing only the first keeps the dialog visible.
     */
    public void hideLoadingDialog(String key) {
        DKLog.w(TAG, Trace.getCurrentMethod() + key);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(key);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(200);
        }
    }

    /**
     * Finishes at once with a slide-out transition and defers cleanup by 500 ms, after the screen
     * has started leaving.
     */
    private void close() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            try {
                if (null != mRecyclerView) {
                    // The adapter is detached from the list before it is released and cleared.
                    mRecyclerView.setAdapter(null);
                }

                if (mProductViewAdapter != null) {
                    mProductViewAdapter.release();
                    mProductViewAdapter.deleteBannerVideo(mContext.getApplicationContext());
                    mProductViewAdapter.reset();
                    mProductViewAdapter = null;
                }

                // Dropping pending messages keeps coach-mark steps from running against views of a
                // finished screen.
                if (mCoachmarkHandler != null) {
                    mCoachmarkHandler.removeCallbacksAndMessages(null);
                    mCoachmarkHandler = null;
                }

                coachMarkRelativeLayout = null;
                coachMarkStickyViewHolder = null;

                mMatchProductList.clear();
                mMatchWishList.clear();
                mMatchProductListAR.clear();

                mSaveMode = null;
                mMatchType = null;

                unregisterBroadcastReceiver();

                mUpdateAction = 0;

                // Cancels every tracked API task; null entries are skipped in releaseAsyncTask.
                releaseAsyncTask(callGetProductSearchResult_es, callGetWishSearchResult_es, mGetMessageList, mGetMessageListCount, mGetPublicMessageList, mGetPublicMessageCount, mPutLikes, callGetCustomAdSlotInfoWithProduct, callGetProductSearchResult_ar);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 500);

        finish();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    /**
     * Cancels each non-null task with interruption; an exception stops the loop and is logged.
     */
    private void releaseAsyncTask(AsyncTask... asyncTasks) {
        try {
            for (AsyncTask asyncTask : asyncTasks) {
                if (asyncTask != null) {
                    asyncTask.cancel(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toolbarConfigure() {
        // Must run before checkBlueBubble, which anchors the home-button hint on mPortalButton.
        toolbar = findViewById(R.id.toolbar);

        //-- << Setup the header >>
        if (mProductInfo == null) {
            ToolbarController.setHeaderTitle(toolbar, "");
        } else {
            ToolbarController.setHeaderTitle(toolbar, mProductInfo.getProductName());
        }
        ToolbarController.setToolbarBackground(toolbar, R.color.swapub_orange);
        ImageButton closeImageButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);

        if (closeImageButton != null) closeImageButton.setOnClickListener(view -> close());
        // Keeps the portal button for the home-button speech bubble.
        mPortalButton = ToolbarController.setRightPortalButton(ProductActivity.this, toolbar, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DKLog.d(TAG, Trace.getCurrentMethod());

        // Created before anything can call showLoadingDialog, which silently does nothing while
        // the dialog is null.
        mLoadingDialog = new LoadingDialog(mContext);
        // Registers this instance in ActivityUtil.map under its class name.
        ActivityUtil.map.put(ProductActivity.class.getSimpleName(), this);

        mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();

        setContentView(R.layout.fragment_product_layout);


        mSwapubSwipeRefreshLayout = findViewById(R.id.swapubSwipeRefreshLayout_product);
        mRecyclerView = findViewById(R.id.recyclerView_product);
        mStickyView = findViewById(R.id.include_sticky_product_layout);
        customInsetsRelativeLayout = findViewById(R.id.customInsetsRelativeLayout);
        blockUserMessageLayout = findViewById(R.id.blockUserMessageLayout);
        blockUserMessage = findViewById(R.id.blockUserMessage);
        footerRelativeLayout = findViewById(R.id.relativeLayout_footer);
        messageRelativeLayout = findViewById(R.id.relativeLayout_message);
        messageEditText = findViewById(R.id.editText_message);
        offerRelativeLayout = findViewById(R.id.relativeLayout_offer);
        offerButton = findViewById(R.id.relativeLayout_button_offer);
        sendMessageButton = findViewById(R.id.relativeLayout_button_message);
        coachMarkRelativeLayout = findViewById(R.id.relativeLayout_product_coachmark);
        coachMarkStickyView = findViewById(R.id.coachmark_sticky_product_layout);
        coachMarkIndicatorView = findViewById(R.id.coachmark_indicator_layout);
        privateMessage = findViewById(R.id.private_message);
        aiRecommend = findViewById(R.id.ai_recommend);
        buy = findViewById(R.id.buy);
        textViewButtonOffer = findViewById(R.id.textView_button_offer);
        offerBtn = findViewById(R.id.offer_btn);
        aiBtn = findViewById(R.id.ai_btn);

        // The scroll listener and smoothScrollToPosition cast this manager to LinearLayoutManager.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext.getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        try {
            blockUserMessage.setText(getApplicationContext().getString(R.string.No_Such_Item));
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageEditText.addTextChangedListener(new UTF8TextWatcher(1000));//-- No More Than 1,000 Byte...

        // Dismissing the coach mark stores its history, enables hint bubbles and smart-match
        // scrolling, then starts the match searches that the first-run path postponed.
        coachMarkRelativeLayout.setOnClickListener(view1 -> {
            if (coachMarkRelativeLayout != null)
                coachMarkRelativeLayout.setVisibility(View.GONE);

            SharedPrefsData.setCoachMarkHistory(ProductActivity.this, "ProductInfoView");
            isCoachMarkDisabled = true;

            checkBlueBubble();

            //-- check if showSmartMatch or not
            startGetMatchList();
        });
        // Pull-to-refresh drops any offer highlight and OpenType 1 behaviour before a full
        // refresh.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mFocusUserId = -1;
            mOpenType = 0;
            refreshProductFragment(true);
        });
        // Sending needs phone verification, a mode other than expo and a network connection, each
        // failing check ending the tap; empty text sends nothing.
        sendMessageButton.setOnClickListener(view -> {
            if(!PhoneNumberVerificationUtil.getInstance().verificationProcess(this)){
                return;
            }
            if (DevelopeConsts.isExpoMode)
                return;

            if (!NetUtility.isOnline(mContext.getApplicationContext())) {
                Toast.makeText(mContext.getApplicationContext(), RemoteGetString.getRemoteString(mContext.getApplicationContext(), "AlertView_NetWarning"), Toast.LENGTH_SHORT).show();
                return;
            }

            String text = messageEditText.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                //-- Insert to UI while posting...
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());
                if (accountInfo != null) {
                    // A local placeholder with literal "AvatarUrl" and "MessageID" strings is
                    // shown and counted at once; a successful post reloads the list from the
                    // server.
                    PublicMessageInfo publicMessageInfo = new PublicMessageInfo(accountInfo.getID(), "AvatarUrl", accountInfo.getName(), text, Utilities.getNowDateUTCTime(), "MessageID", accountInfo.getLevel());
                    mPublicMessageInfoList.add(publicMessageInfo);
                    int messageCount = mProductViewAdapter.getMessageCount() + 1;
                    mProductViewAdapter.setMessageCount(messageCount);
                    messageEditText.setText("");
                    mProductViewAdapter.update();
                    mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, mProductViewAdapter.getItemCount());
                }
                //-- END: Insert to UI while posting...

                sendMessage(text);
            }
        });
        // Read before the adapter setup so the smart-match loading tag below is shown only when
        // the coach mark is already done.
        isCoachMarkDisabled = SharedPrefsData.getCoachMarkHistory(ProductActivity.this, "ProductInfoView");

        try {
            // A new instance starts with no adapter, so setup and the argument handling happen in
            // this branch.
            if (mProductViewAdapter == null) {
                mProductViewAdapter = new ProductViewAdapter(mContext);
                mProductViewAdapter.setActivity(ProductActivity.this);
                mProductViewAdapter.setShareCallback(mShareCallback);
                mProductViewAdapter.setBindStickyView(mStickyView);

                // Extras come from the launching intent through getArguments, which returns null
                // when there are none.
                if (getArguments() != null) {
                    bundleFocus = (TabFocus) getArguments().getSerializable("KEY_TAB_FOCUS");
                    if (bundleFocus != null) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + bundleFocus.name());
                        mProductViewAdapter.setTabFocus(bundleFocus);
                    }

                    mProductId = getArguments().getString("ProductId");
                    mProductInfo = getArguments().getParcelable("ProductInfo");
                    mScrollToBottom = getArguments().getBoolean("ScrollToBottom", false);
                    mOpenType = getArguments().getInt("OpenType", 0);
                    mFocusUserId = getArguments().getInt("HighlightMessageUserId", -1);
                    isStroe = getArguments().getBoolean("isStore", false);
                    // Only an ID was passed, so the product is fetched; with neither ID nor
                    // product nothing is requested and the no-item layout stays.
                    if (mProductInfo == null) {
                        if (!TextUtils.isEmpty(mProductId))
                            refreshProductFragment(true);
                    } else {
                        mProductViewAdapter.setProduct(mProductInfo);
                    }
                    // The dialog is shown in advance under the tag that the match handlers or
                    // scrollToSmartMatch remove once the scroll decision is made.
                    if (mProductInfo != null && mProductInfo.getOwner() != null && (mOpenType == 1 || !SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) && isCoachMarkDisabled) {
                        showLoadingDialog("scrollToSmartMatch");
                    }
                    // Covered until startFocusOfferUser finds the offer or gives up.
                    if(mFocusUserId != -1) showLoadingDialog("startFocusOfferUser");
                }

                mProductViewAdapter.setMode(Attributes.Mode.Single);
                mRecyclerView.setAdapter(mProductViewAdapter);
                initCount();
            } else {
                mProductViewAdapter.setActivity(ProductActivity.this);
                mProductViewAdapter.setShareCallback(mShareCallback);
                mProductViewAdapter.setBindStickyView(mStickyView);
                mProductViewAdapter.setMode(Attributes.Mode.Single);
                mRecyclerView.setAdapter(mProductViewAdapter);
            }

            // The coach-mark overlay uses the adapter's sticky-header holder to show the tab
            // counts.
            coachMarkStickyViewHolder = mProductViewAdapter.getStickyViewHolder(coachMarkStickyView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbarConfigure();
        if (bundleFocus == TabFocus.Offer) messageRelativeLayout.setVisibility(View.GONE);

        // The owner cannot make offers, so the offer footer is hidden; with the Offer tab focused
        // the whole footer collapses to zero height.
        if (mProductInfo != null && UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null && mProductInfo.getOwner() != null && mProductInfo.getOwner().getID() == UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()) {
            offerRelativeLayout.setVisibility(View.GONE);
            if (bundleFocus == TabFocus.Offer) {
                ViewGroup.LayoutParams lp = footerRelativeLayout.getLayoutParams();
                lp.height = 0;
                footerRelativeLayout.setLayoutParams(lp);
            }
        } else {
            // Other viewers see the message input on the Message tab and the offer buttons on any
            // other focus, including none.
            if (bundleFocus == TabFocus.Message) {
                messageRelativeLayout.setVisibility(View.VISIBLE);
                offerRelativeLayout.setVisibility(View.GONE);
            } else {
                messageRelativeLayout.setVisibility(View.GONE);
                offerRelativeLayout.setVisibility(View.VISIBLE);
            }
        }

        // A product whose status is not 1 gets no footer at all.
        if (mProductInfo != null && mProductInfo.getStatus() != 1) {
            ViewGroup.LayoutParams lp = footerRelativeLayout.getLayoutParams();
            lp.height = 0;
            footerRelativeLayout.setLayoutParams(lp);
            // Status 5 shows a blocking dialog that closes the screen when dismissed; the owner
            // gets a different remote message key from other viewers.
            if (mProductInfo.getStatus() == 5) {
                String message = RemoteGetString.getRemoteString(getApplicationContext(), "Product_ReportNotice");
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
                if (accountInfo != null && accountInfo.getID() == mProductInfo.getOwner().getID())
                    message = RemoteGetString.getRemoteString(getApplicationContext(), "NotificationView_ReportNotice_Product");
                BlurDialog dialog = BlurDialog.newInstance
                        (RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), message);
                dialog.setOnCloseListener(this::close);
                dialog.show(mContext.getFragmentManager(), null);
            }
        }


        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), mRecyclerView);

        //-- coachmark
        coachMarkRelativeLayout.setVisibility(View.GONE);
        // First visit without an offer highlight: the overlay appears after 650 ms and is
        // positioned over row 2 after 700 ms, with match searches deferred until it is dismissed.
        if (!SharedPrefsData.getCoachMarkHistory(ProductActivity.this, "ProductInfoView") && (mFocusUserId == -1)) {
            Message msg;
            msg = new Message();
            msg.what = HANDLER_SHOW_COACHMARK_LAYOUT;
            mCoachmarkHandler.sendMessageDelayed(msg, 650);

            if (coachMarkStickyViewHolder != null)
                coachMarkStickyViewHolder.focusOffer();

            // Brings rows 1 and 2 on screen so the handler can find row 2's view holder.
            mRecyclerView.scrollToPosition(1);
            msg = new Message();
            msg.what = HANDLER_SHOW_COACHMARK;
            mCoachmarkHandler.sendMessageDelayed(msg, 700);
        } else {
            startGetMatchList();
        }

        //-- bubble
        checkBlueBubble();

        loadMoreAds_Data();

        // Without product data, the blocked/no-item layout is shown instead of the content until
        // GetProduct answers. Otherwise the owner's block status decides.
        if (mProductInfo == null) {
            customInsetsRelativeLayout.setVisibility(View.GONE);
            blockUserMessageLayout.setVisibility(View.VISIBLE);
        } else {
            new PostBlockStatus(ProductActivity.this, blockUserApiCallback, String.valueOf(mProductInfo.getOwner().getID())).startExecute();
        }

        onClick();
    }


    /**
     * Shows at most one hint bubble, and only after the coach mark: first the home-button hint,
     * then, once that is known, the private-message hint for a logged-in viewer who does not own
     * the product.
     */
    private void checkBlueBubble() {
        boolean isKnownProductHomeButton = SwapubSpeechRemind.getKnownProductHomeButton(mContext.getApplicationContext());
        boolean isKnownProductGoToPrivateMessage = SwapubSpeechRemind.getKnownProductGoToPrivateMessage(mContext.getApplicationContext());


        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());

        if (mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) {
            if (isCoachMarkDisabled) {
                if (!isKnownProductHomeButton) {
                    mSwapubSpeechBubble = new SwapubSpeechBubble(mContext, mPortalButton, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_RIGHT, -30, 0);
                    mSwapubSpeechBubble
                            .setTextKey("BubbleView_Product_Home_Button")
                            .setButtonOnClickListener(view -> {
                                SwapubSpeechRemind.saveKnownProductHomeButton(mContext.getApplicationContext(), 1);
                            })
                            .setOnClickOutSideListener(view -> {
                                SwapubSpeechRemind.saveKnownProductHomeButton(mContext.getApplicationContext(), 0);
                            })
                            .show();
                } else if (!isKnownProductGoToPrivateMessage && accountInfo != null && !accountInfo.isEmpty() && mProductInfo != null && mProductInfo.getOwner() != null && mProductInfo.getOwner().getID() != accountInfo.getID()) {
                    mSwapubSpeechBubble = new SwapubSpeechBubble(mContext, offerButton, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.BOTTOM_LEFT);
                    mSwapubSpeechBubble
                            .setTextKey("BubbleView_Product_Go_To_PrivateMessage")
                            .setButtonOnClickListener(view -> {
                                SwapubSpeechRemind.saveKnownProductGoToPrivateMessage(mContext.getApplicationContext(), 1);
                            })
                            .setOnClickOutSideListener(view -> {
                                SwapubSpeechRemind.saveKnownProductGoToPrivateMessage(mContext.getApplicationContext(), 0);
                            })
                            .show();
                }
            }
        }
    }

    /**
     * Runs the coach-mark steps on the main thread; message codes are the HANDLER_ constants
     * above.
     */
    private Handler mCoachmarkHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                DKLog.d(TAG, Trace.getCurrentMethod());

                RecyclerView.ViewHolder viewHolder;
                View view;
                int[] location = new int[2];

                switch (message.what) {
                    case HANDLER_SHOW_COACHMARK:
                        // Row 2 may not be laid out yet after the scroll; a missing holder or view
                        // reschedules the step every 200 ms, replacing any pending copy.
                        viewHolder = mRecyclerView.findViewHolderForAdapterPosition(2);
                        if (viewHolder != null) {
                            view = viewHolder.itemView;
                            if (view != null) {
                                view.getLocationOnScreen(location);
                                DKLog.d(TAG, "location: x = " + location[0] + ", y = " + location[1]);

                                // Screen coordinates include the status bar and header, so both
                                // are subtracted; e.g. a row at screen y 600 with a 168 px header
                                // and 72 px status bar places the sticky copy at 360 and the
                                // indicator its own height above it.
                                int locationY = getResources().getDimensionPixelSize(R.dimen.header_height);
                                location[1] -= locationY;
                                location[1] -= Utilities.getStatusBarHeight(getApplicationContext());

                                coachMarkStickyView.setY(location[1]);
                                coachMarkIndicatorView.setY(location[1] - coachMarkIndicatorView.getHeight());

                                Utilities.setShowAnimation(coachMarkStickyView);
                                coachMarkStickyView.setVisibility(View.VISIBLE);

                                Utilities.setShowAnimation(coachMarkIndicatorView);
                                coachMarkIndicatorView.setVisibility(View.VISIBLE);
                            } else {
                                DKLog.d(TAG, Trace.getCurrentMethod() + "view == null, Retry coachmark");
                                if (mCoachmarkHandler.hasMessages(HANDLER_SHOW_COACHMARK)) {
                                    mCoachmarkHandler.removeMessages(HANDLER_SHOW_COACHMARK);
                                }
                                Message msg = new Message();
                                msg.what = HANDLER_SHOW_COACHMARK;
                                mCoachmarkHandler.sendMessageDelayed(msg, 200);
                            }
                        } else {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "viewHolder == null, Retry coachmark");
                            if (mCoachmarkHandler.hasMessages(HANDLER_SHOW_COACHMARK)) {
                                mCoachmarkHandler.removeMessages(HANDLER_SHOW_COACHMARK);
                            }
                            Message msg = new Message();
                            msg.what = HANDLER_SHOW_COACHMARK;
                            mCoachmarkHandler.sendMessageDelayed(msg, 200);
                        }
                        break;

                    case HANDLER_SHOW_COACHMARK_LAYOUT:
                        coachMarkRelativeLayout.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    });


    /**
     * Both share targets use the product's first picture URL, so a product without pictures throws
     * here.
     */
    ShareDialogs.ShareCallback mShareCallback = new ShareDialogs.ShareCallback() {
        @Override
        public void shareFacebook(String subject, String message) {
            FacebookSDKManager.shareToFB(mContext, subject, mProductInfo.getProductName(), mProductInfo.getDescription(), message, mProductInfo.getPictureUrls().get(0));
        }

        @Override
        public void shareTwitter(String message) {
            TwitterUtility.setTwitterTempShareName(mProductInfo.getProductName());
            TwitterUtility.doShareTweetCheckLoginBefore(ProductActivity.this, message, mProductInfo.getPictureUrls().get(0), 1);
        }

        @Override
        public void shareWeibo(String message) {

        }
    };

    /**
     * Handles PostBlockStatus for the product owner: BlockStatus 1 or 2 swaps the content for the
     * block message layout, and any other value or an error leaves the screen as it is.
     */
    private ApiCallback blockUserApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String responseString) {
            onRespond(apiName, responseString);
        }

        @Override
        public void onRespond(String apiName, String responseString) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                int blockStatus = jsonObject.optInt("BlockStatus", -1);
                if (blockStatus == 1) {
                    customInsetsRelativeLayout.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                } else if (blockStatus == 2) {
                    customInsetsRelativeLayout.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int errorCode) {

        }

        @Override
        public void onError(String apiName, Exception e) {

        }
    };

    private Bundle getArguments() {
        return getIntent().getExtras();
    }

    /**
     * Starts the match searches at offset 0 for lists that are empty: wishes for the owner, text
     * and _ar product matches for other viewers. A list that is already filled instead goes
     * straight to scrollToSmartMatch when OpenType is 1 or the hint is not yet known.
     */
    private void startGetMatchList() {
        try {
            if (mProductInfo != null && mProductInfo.getOwner() != null && UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null && mProductInfo.getOwner().getID() == UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()) {
                if (mMatchWishList.isEmpty()) {
                    mMatchType = MatchType.Wish;
                    callGetWishSearchResult_es = new GetWishSearchResult_es(mContext.getApplicationContext(), mApiCallback, mProductInfo.getProductName(), 0);
                    callGetWishSearchResult_es.setIsRefreshCall(true);
                    callGetWishSearchResult_es.startExecute();
                } else if (mOpenType == 1 || !SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) {
                    scrollToSmartMatch();
                }
            } else {
                if (mMatchProductList.isEmpty()) {
                    mMatchType = MatchType.Product;
                    callGetProductSearchResult_es = new GetProductSearchResult_es(mContext.getApplicationContext(), mApiCallback, mProductInfo.getProductName(), 0);
                    callGetProductSearchResult_es.setIsRefreshCall(true);
                    callGetProductSearchResult_es.startExecute();
                } else if (mOpenType == 1 || !SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) {
                    scrollToSmartMatch();
                }
                if (mMatchProductListAR.isEmpty()) {
                    callGetProductSearchResult_ar = new GetProductSearchResult_ar(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), 0);
                    callGetProductSearchResult_ar.setIsRefreshCall(true);
                    callGetProductSearchResult_ar.startExecute();
                } else if (mOpenType == 1 || !SwapubSpeechRemind.getKnownProductSmartMatch(mContext.getApplicationContext(), mProductInfo.getOwner().getID())) {
                    scrollToSmartMatch();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMessage(final String message) {
        new PostPublicMessage(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), message).startExecute();
    }

    /**
     * Records product changes made elsewhere while this screen is paused. An edit also refreshes
     * at once, a changed offer waits for onResume, and a deal on the same product marks it status
     * 2 locally before refreshing.
     */
    class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);

            if (action.equals("ACTION_PRODUCT_EDIT")) {
                mUpdateAction = 2;
                mFocusUserId = -1;
                mOpenType = 0;
                refreshProductFragment(true);
            } else if (action.equals("ACTION_PRODUCT_CHANGE_OFFER")) {
                mUpdateAction = 4;
            } else if (action.equals("ACTION_PRODUCT_MAKE_DEAL")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    ProductInfo responseProductInfo = extras.getParcelable("ProductInfo");
                    // Deals on other products are ignored by comparing IDs with the shown product.
                    if (mProductInfo != null && responseProductInfo != null && responseProductInfo.getID().equals(mProductInfo.getID())) {
                        mProductInfo.setStatus(2);
                        refreshProductFragment(true);
                    }
                }
            }
        }
    }

    /**
     * Registers a new receiver for the three product actions only when none is held, so repeated
     * pauses do not register twice.
     */
    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_PRODUCT_EDIT");
            intentFilter.addAction("ACTION_PRODUCT_CHANGE_OFFER");
            intentFilter.addAction("ACTION_PRODUCT_MAKE_DEAL");
            registerReceiver(mUpdateBroadcastReceiver.get(), intentFilter);
        }
    }

    /**
     * Unregisters and forgets the receiver; safe to call when none is registered, which onResume,
     * onDestroy and close rely on.
     */
    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {
            unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 140 goes to TwitterUtility and the Facebook login code to the Facebook
        // manager; an accepted location-settings request reads the location again.
        if (140 == requestCode) {
            TwitterUtility.onActivityResult(requestCode, resultCode, data);
        } else if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            FacebookSDKManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_LOCATION_TURN_ON) {
            if (resultCode == RESULT_OK) {
                startGetLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // When fine or coarse access is still missing after the dialog, the request is marked as
        // asked so onResume stops prompting, and whichever permission was granted is still used.
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                mIsAskedLocationPermission = true;
                hasLocationPermission();
            }
        }
    }

    /**
     * Requests only fine location when it is missing, but first tries to read a location with
     * whatever permission is already granted.
     */
    private void requestLocationPermission() {
        ArrayList<String> permissionList = new ArrayList<String>();

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }

        hasLocationPermission();

        if (permissionList.size() > 0) {
            ActivityCompat.requestPermissions(ProductActivity.this, permissionList.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        }
    }

    /**
     * Either fine or coarse permission is enough to try reading a location.
     */
    public void hasLocationPermission() {
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startGetLocation();
        }
    }

    /**
     * Reads last-known fixes only, without asking for updates: GPS when fine permission exists,
     * otherwise network. A found location is stored on the product and the adapter redraws it.
     */
    private void startGetLocation() {
        DKLog.d(TAG, Trace.getCurrentMethod());

        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "PERMISSION_GRANTED");

            locationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = null;

            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }

            // A null network fix leaves any earlier mCurrentLocation in place.
            if (location == null) {
                Location lastKnownLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);

                if (lastKnownLocation != null)
                    mCurrentLocation = lastKnownLocation;
            } else {
                mCurrentLocation = location;
            }

            if (mCurrentLocation != null) {
                DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());

                if (mProductInfo != null) {
                    mProductInfo.setMyLocation(mCurrentLocation);
                    if (mProductViewAdapter != null)
                        mProductViewAdapter.updateProductInfo();
                }
            }
        }
    }

    /**
     * Binds the footer buttons; called at the end of onCreate, after the views are found.
     */
    private void onClick() {
        // Fetches the viewer's existing conversation for this product, and the GetMessage response
        // opens the private-message screen. Expo mode, a missing product or no account does
        // nothing.
        privateMessage.setOnClickListener(v -> {
            if (DevelopeConsts.isExpoMode) return;//-- 無法點私訊按鈕

            if (mProductInfo != null && UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null) {
                showLoadingDialog(GetMessage.class.getSimpleName());
                new GetMessage(mContext.getApplicationContext(), mApiCallback, mProductInfo.getID(), UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()).startExecute();
            }
        });
        offerBtn.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putParcelable("ProductInfo", mProductInfo);
            args.putSerializable("Mode", TransferConfirmationPageV2.Mode.NewOffer);
        });
        // Passes the product's ID, first picture, name and owner ID to the AI exchange screen.
        aiBtn.setOnClickListener(v -> {
            Intent intent = new Intent(ProductActivity.this, ExchangeAiActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ProductID", mProductInfo.getID());
            bundle.putString("ProductImage", mProductInfo.getPictureUrls().get(0));
            bundle.putString("ProductName", mProductInfo.getProductName());
            bundle.putInt("ProductOwnerID", mProductInfo.getOwner().getID());
            intent.putExtras(bundle);
            startActivity(intent);
        });
        buy.setOnClickListener(v -> {

        });
    }
}
