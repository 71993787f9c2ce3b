/*
 * Drives the product detail screen's RecyclerView. The list starts with a fixed run of rows:
 * product header, smart-match strip, AR match strip, an ad row when an ad model is set, and a tab
 * bar. After these come either public messages or offers, depending on which tab has focus.
 * getItemCount and getItemViewType derive the layout from the same shared state (ad model, tab
 * focus, list contents, loading and load-more flags), and onBindViewHolder turns adapter positions
 * back into list indexes by subtracting the rows in front. Paging, editing, deleting and tab
 * loading are handed to the host by casting mActivity to ProductActivity, while the adapter itself
 * starts the deal, report-status and tracking API calls and updates rows from their callbacks. A
 * tab bar outside the list can be registered and is kept in step with the one inside it.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Transformers.BaseTransformer;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProductActivity;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteTrack;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductTrackCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsReported;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostTrack;
import com.mimetor.swapub.udclibrary.apiclass.swapub.Report;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.DownloadCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferHashTagSearch;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.CustomAdInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.PublicMessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.share.IntentShare;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.AsyncDownloadVideoTask;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.view.ProductSliderView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built on the swipe library's RecyclerView adapter so public-message rows can slide open to a
 * delete action. The base class's item manager (mItemManger) records which swipe rows are open,
 * and update() closes them all before a full redraw.
 */
public class ProductViewAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private static final String TAG = "ProductViewAdapter";

    /**
     * Public key string exposed to other classes; nothing in this adapter reads it.
     */
    public static final String KEY_TAB_FOCUS = "KEY_TAB_FOCUS";

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder. The values
     * 100 to 109 only need to be distinct from each other.
     */
    public static final int HEADER_VIEW = 100;

    public static final int STICKY_VIEW = 101;

    public static final int PUBLIC_MESSAGE_VIEW = 102;

    public static final int EMPTY_VIEW = 103;

    public static final int LOADING_VIEW = 104;

    public static final int LOAD_MORE_VIEW = 105;

    public static final int MESSAGE_VIEW = 106;

    public static final int MATCH_VIEW = 107;

    public static final int MATCH_AR_VIEW = 108;

    public static final int ADS_VIEW = 109;

    /**
     * Host activity. Most user actions are passed to it after an instanceof ProductActivity check,
     * and its application context supplies strings, colors and API contexts, so binding needs it
     * non-null; release() sets it to null.
     */
    private Activity mActivity;


    /**
     * Handed to ShareDialogs.open when the header's share button is tapped, so the caller receives
     * the share result.
     */
    private ShareDialogs.ShareCallback mShareCallback;

    /**
     * Name of the cache subfolder for downloaded product videos. getVideoFolder and
     * deleteBannerVideo both build the same path from getCacheDir() and this name.
     */
    private final String FILE_FOLDER = "ProductVideos";

    /**
     * Analytics tracker taken from the application, used for hashtag and report events; stays null
     * when the constructor gets a null activity.
     */
    private GATracker mTracker;

    /**
     * Set true once a header row has been fully bound and set back to false by reset().
     */
    private boolean isHeaderInited = false;

    /**
     * Each flag adds one to the count of rows in front of the message or offer rows, which
     * onBindViewHolder subtracts to get a list index. Only mIsADSEnable ever changes, and it
     * changes inside getItemViewType: false whenever there is no ad model, true when position 3 is
     * asked for while one exists.
     */
    private boolean mIsHeaderEnable = true;
    private boolean mIsStickyEnable = true;
    private boolean mIsMatchEnable = true;
    private boolean mIsMatchAREnable = true;
    private boolean mIsADSEnable = true;

    /**
     * Fixed-row counts summed in getItemCount. They stay 1 throughout this class, which matches
     * the hard-coded positions 0 to 3 (0 to 4 with an ad) in getItemViewType.
     */
    private int headerCount = 1;
    private int matchCount = 1;
    private int matchARCount = 1;
    private int stickyCount = 1;

    /**
     * While true, an empty tab list is shown as one spinning LOADING_VIEW row instead of the
     * EMPTY_VIEW placeholder.
     */
    private boolean mShowLoading = true;

    /**
     * When true, one LOAD_MORE_VIEW row sits right after the tab bar, ahead of the messages, and
     * is counted in getItemCount and in the bind-time index offset.
     */
    private boolean mCanPublicMessageLoadMore = false;

    private boolean mCanOfferLoadMore = false;

    /**
     * Holder around the tab bar that lives outside the list, registered through setBindStickyView.
     * The count setters and the in-list tab bar copy their state onto it so both bars show the
     * same tab and counts.
     */
    private StickyViewHolder mStickyView;

    /**
     * Counts shown in parentheses on the two tabs; they are display values only and do not affect
     * the row count.
     */
    private int mMessageCount = 0;

    private int mOfferCount = 0;

    /**
     * Tab whose list fills the rows after the tab bar; offers have focus until setTabFocus or a
     * tab tap changes it.
     */
    private TransferProductPage.TabFocus mTabFocus = TransferProductPage.TabFocus.Offer;

    /**
     * Public messages for the message tab, stored as the caller's own list object by
     * setPublicMessageInfoList.
     */
    private ArrayList<PublicMessageInfo> mPublicMessageInfoList = new ArrayList<>();

    /**
     * Offers for the offer tab, also stored by reference through setMessageInfoList.
     */
    private ArrayList<MessageInfo> mMessageInfoList = new ArrayList<>();

    /**
     * Product shown in the header. getItemViewType reads its offer count and the header holder
     * constructor reads its owner, so it must be set before the list is laid out.
     */
    private ProductInfo mProductInfo;

    /**
     * Sizes the nested match adapter has already been told about. Each match-row bind reports only
     * the range appended since then, then moves these forward to the new size.
     */
    private int lastMatchProductCountSize = 0;
    private int lastMatchWishCountSize = 0;

    /**
     * Match sources for the two strips; they are replaced by reference through their setters.
     */
    private ArrayList<ProductInfo> mMatchProductList = new ArrayList<>();
    private ArrayList<ProductInfo> mMatchProductListAR = new ArrayList<>();
    private ArrayList<Wish2Info> mMatchWishList = new ArrayList<>();

    /**
     * Nested adapters for the two strips. They are created by the first holder of each kind and
     * reused by later holders through swapAdapter.
     */
    private MatchViewAdapter matchViewAdapter;
    private MatchViewARAdapter matchViewARAdapter;

    /**
     * Index into mMessageInfoList, not an adapter position, of the offer row drawn highlighted; -1
     * means no row is highlighted.
     */
    private int mFocusPosition = -1;

    /**
     * Callback for the GetProductDeal call started in setProduct. A matching response stores the
     * parsed deal status and redraws the whole list so the winning offer gets its hammer icon.
     * Every outcome hides the loading dialog keyed by the API's simple class name, the same key
     * used when it was shown.
     */
    private ApiCallback mGetProductDealApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String jsonResult) throws Exception {
            // A refreshed result takes exactly the same path as a fresh response.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);
            onRespond(apiName, jsonResult);
        }

        @Override
        public void onRespond(String apiName, String jsonResult) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);
            // The callback interface carries the API name, so the response is only parsed when it
            // comes from GetProductDeal.
            if (apiName.equals(GetProductDeal.class.getSimpleName())) {
                mCOfferStatus = GetProductDeal.parseData(jsonResult);
                notifyDataSetChanged();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception ex) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex);
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Deal status from GetProductDeal; while it is null no offer row shows the deal hammer.
     */
    private COfferStatus mCOfferStatus;

    /**
     * Only stores the activity and fetches the tracker; no data is loaded until setProduct and the
     * list setters are called.
     */
    public ProductViewAdapter(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        initGATracker(activity);
    }

    /**
     * Releases both nested match adapters and nulls them, so the next match holder builds new
     * ones, then drops the activity, share callback and external tab bar. The lists are cleared in
     * place, which also empties the same ArrayList objects the callers passed to the setters. Any
     * exception is only printed.
     */
    public void release() {
        try {

            if (matchViewAdapter != null) {
                matchViewAdapter.release();
                matchViewAdapter = null;
            }

            if (matchViewARAdapter != null) {
                matchViewARAdapter.release();
                matchViewARAdapter = null;
            }

            mActivity = null;

            mShareCallback = null;

            mStickyView = null;


            mPublicMessageInfoList.clear();

            mMessageInfoList.clear();
            mMatchProductList.clear();
            mMatchWishList.clear();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast means the app must run under UdcApplication; a null activity leaves the tracker
     * unset.
     */
    private void initGATracker(Activity activity) {
        if (activity != null) {
            mTracker = ((UdcApplication) activity.getApplication()).getDefaultTracker();
        }
    }

    /**
     * Replaces the host after construction, for example after release() has cleared it; the
     * tracker is not fetched again.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only stores the tab; nothing is redrawn until a notify call such as update().
     */
    public void setTabFocus(TransferProductPage.TabFocus focus) {
        mTabFocus = focus;
    }

    public TransferProductPage.TabFocus getTabFocus() {
        return mTabFocus;
    }

    /**
     * Wraps an external tab-bar view. Tapping one of its tabs repaints that bar first and then
     * calls setMode, which only does anything when the tab really changes and the host is a
     * ProductActivity. A second call replaces the previously registered bar.
     */
    public void setBindStickyView(View view) {
        mStickyView = new StickyViewHolder(view);
        mStickyView.messageRelativeLayout.setOnClickListener(v -> {
            DKLog.d(TAG, Trace.getCurrentMethod() + "messageRelativeLayout");
            if (mStickyView != null) {
                mStickyView.focusPublicMessage();
            }
            setMode(TransferProductPage.TabFocus.Message);
        });
        mStickyView.offerRelativeLayout.setOnClickListener(v -> {
            DKLog.d(TAG, Trace.getCurrentMethod() + "swapRelativeLayout");
            if (mStickyView != null) {
                mStickyView.focusOffer();
            }
            setMode(TransferProductPage.TabFocus.Offer);
        });
    }

    /**
     * Kept until release() clears it.
     */
    public void setShareCallback(ShareDialogs.ShareCallback shareCallback) {
        mShareCallback = shareCallback;
    }

    /**
     * Takes effect on the next layout pass; a notify call is needed to swap a visible loading row
     * for the empty row.
     */
    public void setShowLoading(boolean showLoading) {
        mShowLoading = showLoading;
    }

    /**
     * Stores the count and writes it as "(12)" for 12 onto the external bar at once; the in-list
     * tab bar picks it up on its next bind.
     */
    public void setMessageCount(int messageCount) {
        mMessageCount = messageCount;
        if (mStickyView != null) {
            mStickyView.messageCountTextView.setText("(" + mMessageCount + ")");
        }
    }

    /**
     * Same as setMessageCount for the offer tab, e.g. 3 becomes "(3)".
     */
    public void setOfferCount(int offerCount) {
        mOfferCount = offerCount;
        if (mStickyView != null) {
            mStickyView.offerCountTextView.setText("(" + mOfferCount + ")");
        }
    }

    public int getMessageCount() {
        return mMessageCount;
    }

    /**
     * Changes both the row count and the index offset used in bind, so it should be followed by a
     * full redraw.
     */
    public void setCanPublicMessageLoadMore(boolean canLoadMore) {
        mCanPublicMessageLoadMore = canLoadMore;
    }

    public void setCanOfferLoadMore(boolean canLoadMore) {
        mCanOfferLoadMore = canLoadMore;
    }

    public boolean getCanOfferLoadMore() {
        return mCanOfferLoadMore;
    }

    /**
     * Stores the product. For a product already in deal status it also shows the loading dialog
     * and starts GetProductDeal, whose callback redraws the list. mActivity must be set first
     * because its application context is used for the call.
     */
    public void setProduct(ProductInfo product) {
        mProductInfo = product;
        if (mProductInfo != null && mProductInfo.getStatus() == ProductInfo.STATUS_DEAL) {
            showLoadingDialog(GetProductDeal.class.getSimpleName());
            new GetProductDeal(mActivity.getApplicationContext(), mGetProductDealApiCallback, mProductInfo.getID()).startExecute();
        }
    }

    /**
     * Closes any swiped-open rows before the full redraw, so an open delete action does not stay
     * on a holder that now shows another row.
     */
    public void update() {
        closeAllItems();
        notifyDataSetChanged();
    }

    /**
     * Negative values are ignored, so the highlight can be moved to another offer here but never
     * cleared. It shows on the next bind of the offer rows.
     */
    public void setFocusOfferUserPosition(int position) {
        if(position < 0){
            return;
        }
        mFocusPosition = position;
    }

    /**
     * Positions 0 to 2 are always header, match and AR match. With an ad model, 3 is the ad row
     * and 4 the tab bar; without one, 3 is the tab bar. Later positions depend on the focused tab:
     * an empty list gives a single loading or empty row, otherwise the first row after the tab bar
     * is load-more when paging is allowed and the rest are message or offer rows. Example without
     * ad, offer tab, two offers, load-more on: 4 is load-more, 5 and 6 are offers.
     */
    @Override
    public int getItemViewType(int position) {
        if (mAdsModel != null) {
            if (position == 0) {
                return HEADER_VIEW;
            } else if (position == 1) {
                return MATCH_VIEW;
            } else if (position == 2) {
                return MATCH_AR_VIEW;
            } else if (position == 3) {
                // This assignment is what onBindViewHolder relies on to subtract the ad row, so
                // bind uses whatever ad state the last type lookup saw.
                mIsADSEnable = true;
                return ADS_VIEW;
            } else if (position == 4) {
                return STICKY_VIEW;
            } else {
                switch (mTabFocus) {
                    case Message:
                        if(mPublicMessageInfoList == null || mPublicMessageInfoList.isEmpty()) {
                            if(mShowLoading) {
                                return LOADING_VIEW;
                            }else {
                                return EMPTY_VIEW;
                            }
                        }else {
                            // Only the first row after the tab bar can be load-more; every later
                            // position is a message row.
                            if (position == 5 && mCanPublicMessageLoadMore) {
                                return LOAD_MORE_VIEW;
                            } else {
                                return PUBLIC_MESSAGE_VIEW;
                            }
                        }
                    case Offer:
                        if(mMessageInfoList == null || mMessageInfoList.isEmpty()) {
                            if(mShowLoading) {
                                return LOADING_VIEW;
                            }else {
                                // For offers, a positive offer count on the product keeps the
                                // loading row even after loading is switched off, since offers
                                // exist but have not arrived yet. This dereferences mProductInfo,
                                // so setProduct must have run.
                                if(mProductInfo.getOfferNum() > 0) {
                                    return LOADING_VIEW;
                                }
                                return EMPTY_VIEW;
                            }
                        }else {
                            if (position == 5 && mCanOfferLoadMore) {
                                return LOAD_MORE_VIEW;
                            } else {
                                return MESSAGE_VIEW;
                            }
                        }
                    default:
                        return EMPTY_VIEW;
                }
            }
        } else {
            // Without an ad model the flag is forced off, so bind stops subtracting an ad row.
            mIsADSEnable = false;
            if (position == 0) {
                return HEADER_VIEW;
            } else if (position == 1) {
                return MATCH_VIEW;
            } else if (position == 2) {
                return MATCH_AR_VIEW;
            } else if (position == 3) {
                return STICKY_VIEW;
            } else {
                switch (mTabFocus) {
                    case Message:
                        if(mPublicMessageInfoList == null || mPublicMessageInfoList.isEmpty()) {
                            if(mShowLoading) {
                                return LOADING_VIEW;
                            }else {
                                return EMPTY_VIEW;
                            }
                        }else {
                            if (position == 4 && mCanPublicMessageLoadMore) {
                                return LOAD_MORE_VIEW;
                            } else {
                                return PUBLIC_MESSAGE_VIEW;
                            }
                        }
                    case Offer:
                        if(mMessageInfoList == null || mMessageInfoList.isEmpty()) {
                            if(mShowLoading) {
                                return LOADING_VIEW;
                            }else {
                                if(mProductInfo.getOfferNum() > 0) {
                                    return LOADING_VIEW;
                                }
                                return EMPTY_VIEW;
                            }
                        }else {
                            if (position == 4 && mCanOfferLoadMore) {
                                return LOAD_MORE_VIEW;
                            } else {
                                return MESSAGE_VIEW;
                            }
                        }
                    default:
                        return EMPTY_VIEW;
                }
            }
        }
    }

    /**
     * Four fixed rows (header, match, AR match, tab bar), plus one ad row when an ad model exists,
     * plus either one placeholder row for an empty list or the list size and one load-more row
     * when paging is allowed. Example with ad, message tab, 10 messages, load-more on: 10 + 4 + 1
     * + 1 = 16. The conditions must stay identical to getItemViewType or positions and types drift
     * apart.
     */
    @Override
    public int getItemCount() {
        if (mAdsModel != null) {
            switch (mTabFocus) {
                case Message:
                    int a_public = mCanPublicMessageLoadMore ? 1 : 0;
                    if(mPublicMessageInfoList == null || mPublicMessageInfoList.isEmpty()) {
                        if(mShowLoading) {
                            // Loading and empty each take exactly one row, so both branches give
                            // the same total; the last 1 is the ad row.
                            return headerCount + matchCount + stickyCount + matchARCount + 1 + 1;
                        }else {
                            return headerCount + matchCount + stickyCount + matchARCount + 1 + 1;
                        }
                    }else {
                        // List rows plus fixed rows plus the optional load-more row plus the ad
                        // row.
                        return mPublicMessageInfoList.size() + headerCount + matchCount + stickyCount + matchARCount + a_public + 1;
                    }
                case Offer:
                    int a_offer = mCanOfferLoadMore ? 1 : 0;
                    if(mMessageInfoList == null || mMessageInfoList.isEmpty()) {
                        if(mShowLoading) {
                            return headerCount + matchCount + stickyCount + matchARCount + 1 + 1;
                        }else {
                            return headerCount + matchCount + stickyCount + matchARCount + 1 + 1;
                        }
                    }else {
                        return mMessageInfoList.size() + headerCount + matchCount + stickyCount + matchARCount + a_offer + 1;
                    }
                default:
                    return headerCount + matchCount + stickyCount + matchARCount + 1 + 1;
            }
        } else {
            switch (mTabFocus) {
                case Message:
                    int a_public = mCanPublicMessageLoadMore ? 1 : 0;
                    if(mPublicMessageInfoList == null || mPublicMessageInfoList.isEmpty()) {
                        if(mShowLoading) {
                            // Without an ad: four fixed rows and the single placeholder, i.e. 5.
                            return headerCount + matchCount + stickyCount + matchARCount + 1;
                        }else {
                            return headerCount + matchCount + stickyCount + matchARCount + 1;
                        }
                    }else {
                        // Example without ad, 2 messages, no load-more: 2 + 4 + 0 = 6.
                        return mPublicMessageInfoList.size() + headerCount + matchCount + stickyCount + matchARCount + a_public;
                    }
                case Offer:
                    int a_offer = mCanOfferLoadMore ? 1 : 0;
                    if(mMessageInfoList == null || mMessageInfoList.isEmpty()) {
                        if(mShowLoading) {
                            return headerCount + matchCount + stickyCount + matchARCount + 1;
                        }else {
                            return headerCount + matchCount + stickyCount + matchARCount + 1;
                        }
                    }else {
                        return mMessageInfoList.size() + headerCount + matchCount + stickyCount + matchARCount + a_offer;
                    }
                default:
                    return headerCount + matchCount + stickyCount + matchARCount + 1;
            }
        }

    }

    /**
     * Stores the caller's list object, so later changes made by the caller are seen on the next
     * bind; a notify call is still needed to refresh the rows.
     */
    public void setPublicMessageInfoList(ArrayList<PublicMessageInfo> publicMessageInfoList) {
        mPublicMessageInfoList = publicMessageInfoList;
    }

    /**
     * Same reference semantics as setPublicMessageInfoList, for offers.
     */
    public void setMessageInfoList(ArrayList<MessageInfo> messageInfoList) {
        mMessageInfoList = messageInfoList;
    }


    /**
     * Inflates one layout per view type; a type outside the ten constants returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == HEADER_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_product_view, viewGroup, false);
            // The header holder's constructor reads mProductInfo's owner and starts report and
            // track-count requests, so a header can only be created after setProduct.
            return new HeaderViewHolder(view);
        } else if (viewType == STICKY_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sticky_product_layout, viewGroup, false);
            return new StickyViewHolder(view);
        } else if (viewType == PUBLIC_MESSAGE_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_public_message_layout, viewGroup, false);
            return new MessageViewHolder(view);
        } else if (viewType == LOADING_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loading_product_public_message_layout, viewGroup, false);
            return new LoadingViewHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_load_more_layout, viewGroup, false);
            return new LoadMoreViewHolder(view);
        } else if (viewType == MESSAGE_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_message_layout, viewGroup, false);
            return new OfferMessageViewHolder(view);
        } else if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.topic_placeholder, viewGroup, false);
            return new EmptyViewHolder(view);
        } else if (viewType == MATCH_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_product_view, viewGroup, false);
            return new MatchViewHolder(view);
        } else if (viewType == MATCH_AR_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.match_product_ar_view, viewGroup, false);
            return new MatchARViewHolder(view);
        } else if (viewType == ADS_VIEW) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_ads_layout, viewGroup, false);
            return new adsViewHolder(view);
        }
        return null;
    }

    /**
     * Dispatches on the holder's class rather than the view type. The whole body sits in one try,
     * so an exception while binding one row is printed and leaves that row partly filled instead
     * of ending the app. Each branch logs how long its bind took.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DKLog.w(TAG, Trace.getCurrentMethod() + position);

        try {
            long startTime = System.currentTimeMillis();
            if (viewHolder instanceof HeaderViewHolder) {
                final HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                // Nothing in the header is filled until a product is set; an unbound header keeps
                // its inflated defaults.
                if (mProductInfo != null) {
                    if (mProductInfo.getOwner() != null) {
                        AccountInfo ownerAccountInfo = mProductInfo.getOwner();
                        headerViewHolder.ownerNameTextView.setText(ownerAccountInfo.getName());

                        headerViewHolder.avatarView.setAccountInfo(ownerAccountInfo);
                        headerViewHolder.avatarView.setOnlineStatus(ownerAccountInfo.getOnlineStatus());
                        // Copies the product's billboard data onto the owner account object
                        // itself, changing that shared AccountInfo.
                        ownerAccountInfo.setBillboardUserInfos(mProductInfo.getBillboardUserInfos());
                    }

                    if (mProductInfo.getLocation() != null) {
                        headerViewHolder.ownerLocationTextView.setText(mProductInfo.getLocation().toFullPlaceString(mActivity.getApplicationContext()));
                    }

                    // Distance shows only when the viewer's location is known and the distance is
                    // not the -1 sentinel.
                    if (mProductInfo.getMyLocation() != null && mProductInfo.getDistanceWithMe() != -1) {
                        headerViewHolder.distanceTextView.setVisibility(View.VISIBLE);
                        double distanceWithMe = mProductInfo.getDistanceWithMe();
                        // Metres become kilometres with one decimal and a floor of 0.5: 230 m
                        // gives 0.23, raised to 0.5; 12345 m gives 12.3.
                        double km = (double) distanceWithMe / 1000.0;

                        if (km < 0.5) {
                            km = 0.5;
                        }

                        String distance = String.format(Locale.getDefault(), "%.1f %s", km, RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TrackView_KM"));
                        headerViewHolder.distanceTextView.setText(distance);

                    } else {
                        headerViewHolder.distanceTextView.setVisibility(View.GONE);
                    }

                    headerViewHolder.descriptionTextView.setText(mProductInfo.getDescription());

                    // The description is selectable, and a long press also copies all of it to the
                    // clipboard with a toast.
                    headerViewHolder.descriptionTextView.setTextIsSelectable(true);
                    headerViewHolder.descriptionTextView.setOnLongClickListener(v -> {
                        try {
                            headerViewHolder.descriptionTextView.setSelectAllOnFocus(true);
                            String text = headerViewHolder.descriptionTextView.getText().toString();
                            ClipboardManager clipboard = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("text label", text);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext().getApplicationContext(), "SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Returning false leaves the long press unconsumed, so the view's own
                        // long-click handling (text selection) still runs after the copy.
                        return false;
                    });

                    // Tags are rebuilt from an empty text on every bind, so a recycled holder does
                    // not collect duplicates. Each tag becomes "#tag " with a clickable span that
                    // logs events by user ID when signed in and by product ID, then opens the
                    // hashtag search.
                    headerViewHolder.hashTagTextView.setText("");
                    for (int i = 0; i < mProductInfo.getTags().size(); i++) {
                        String text = mProductInfo.getTags().get(i);
                        SpannableString link = makeLinkSpan("#" + text, v -> {
                            DKLog.d(TAG, "v = " + v.getId() + ", text = #" + text);
                            AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                            if (myAccountInfo != null) {
                                mTracker.sendEvents("ProductHashTagByUserID", text, String.valueOf(myAccountInfo.getID()), true);
                            }
                            if (mProductInfo != null) {
                                mTracker.sendEvents("ProductHashTagByProductID", text, mProductInfo.getID(), true);
                            }
                            new TransferHashTagSearch(mActivity, text);
                        });
                        headerViewHolder.hashTagTextView.append(link);
                        headerViewHolder.hashTagTextView.append(" ");
                    }

                    headerViewHolder.hashTagTextView.setMovementMethod(new ScrollingMovementMethod());
                    // Asking the parent not to intercept lets the tag line scroll on its own
                    // inside the list; returning false still lets the TextView handle the touch.
                    headerViewHolder.hashTagTextView.setOnTouchListener((v, event) -> {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;
                    });
                    // The ScrollingMovementMethod set just before is not a LinkMovementMethod, so
                    // this swaps in LinkMovementMethod (itself a scrolling method) when links are
                    // clickable; that swap is what makes the tag spans receive taps.
                    makeLinksFocusable(headerViewHolder.hashTagTextView);

                    headerViewHolder.dateTextView.setText(Utilities.getRelativeTimeFromNow(mActivity.getApplicationContext(), mProductInfo.getLastUpdateDate()));

                    headerViewHolder.likeCountTextView.setText(String.valueOf(mProductInfo.getLikeCount()));

                    // The feature row is hidden for products in deal or closed status and shown
                    // for every other status.
                    if (mProductInfo.getStatus() == ProductInfo.STATUS_DEAL || mProductInfo.getStatus() == ProductInfo.STATUS_CLOSED) {
                        headerViewHolder.featureRelativeLayout.setVisibility(View.GONE);
                    } else {
                        headerViewHolder.featureRelativeLayout.setVisibility(View.VISIBLE);
                    }

                    setLikeColor(headerViewHolder);

                    // Taps within 500 ms of the last accepted tap on this holder are dropped. An
                    // accepted tap flips like status and count locally first, e.g. 7 and not liked
                    // becomes 8 and liked, repaints, then asks the activity to send the like for
                    // the product ID. This only happens when the host is a ProductActivity.
                    headerViewHolder.likeImageView.setOnClickListener(v -> {
                        final long DEFAULT_PERIOD = 500;
                        long currentTimeMillis = System.currentTimeMillis();
                        long difference = currentTimeMillis - headerViewHolder.lastClickTime;

                        if (difference < DEFAULT_PERIOD) {
                            return;
                        }

                        headerViewHolder.lastClickTime = currentTimeMillis;

                        if (mActivity != null && mActivity instanceof ProductActivity) {
                            if (!mProductInfo.isLikeStatus()) {
                                mProductInfo.setLikeCount(mProductInfo.getLikeCount() + 1);
                                headerViewHolder.likeCountTextView.setText(String.valueOf(mProductInfo.getLikeCount()));
                                mProductInfo.setLikeStatus(true);
                            } else {
                                mProductInfo.setLikeCount(mProductInfo.getLikeCount() - 1);
                                headerViewHolder.likeCountTextView.setText(String.valueOf(mProductInfo.getLikeCount()));
                                mProductInfo.setLikeStatus(false);
                            }

                            setLikeColor(headerViewHolder);

                            ((ProductActivity) mActivity).putLikes(mProductInfo.getID());
                        }
                    });

                    // Paints the report or edit icon from mIsReported: orange when 1, grey for 0
                    // or the unknown -1. The owner's edit pen uses the same views, so it is
                    // repainted the same way.
                    if (mIsReported == 1) {
                        headerViewHolder.reportOrEditImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                        headerViewHolder.reportOrEditImageView.setVisibility(View.VISIBLE);
                        headerViewHolder.reportOrEditTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                        headerViewHolder.reportOrEditTextView.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.reportOrEditImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                        headerViewHolder.reportOrEditImageView.setVisibility(View.VISIBLE);
                        headerViewHolder.reportOrEditTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                        headerViewHolder.reportOrEditTextView.setVisibility(View.VISIBLE);
                    }

                    // The share link comes from the product ID. The owner gets a personal share
                    // text with the product name, anyone else a generic text with an empty name.
                    // The preview image is the first picture at size "L", so the product needs at
                    // least one picture URL.
                    headerViewHolder.shareImageView.setOnClickListener(v -> {
                        ShareDialogs shareDialogs = new ShareDialogs();
                        String urlString= shareDialogs.getProductShareLink(mProductInfo.getID());
                        String shareText;
                        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());

                        if (myAccountInfo != null && mProductInfo != null && mProductInfo.getOwner() != null && myAccountInfo.getID() == mProductInfo.getOwner().getID()) {
                            shareText = IntentShare.getMyShareProductString(mActivity, mProductInfo.getProductName(), urlString);
                        } else {
                            String otherName = "";
                            shareText = IntentShare.getOtherUserShareProductString(mActivity, otherName, urlString);
                        }
                        Bundle bundle = shareDialogs.createShareInfo(shareText,
                                Utilities.getProductImagePath(mProductInfo.getPictureUrls().get(0), "L"),
                                ShareDialogs.ShareItem.Product,
                                mProductInfo.getProductName());
                        bundle.putString("KEY_SHARE_LINK", urlString);
                        shareDialogs.open(mActivity, bundle, mShareCallback);

                    });

                    // Builds the wish text: a money wish first, then every non-empty wanted item
                    // on its own line. Free-to-give products show their badge and skip the money
                    // part, but their wanted items are still added.
                    String deatil = "";
                    if (mProductInfo.isFreeToGive()) {
                        headerViewHolder.freeToGiveRelativeLayout.setVisibility(View.VISIBLE);
                    } else {
                        headerViewHolder.freeToGiveRelativeLayout.setVisibility(View.GONE);

                        if (mProductInfo.getWants() != null && mProductInfo.getWants().getMoneyInfo() != null && mProductInfo.getWants().getMoneyInfo().getValue() > 0) {
                            // Money in the user's own currency is printed from toString. For other
                            // currencies getCurrencyString is handed the TextView and the text
                            // gets a single space, so it is non-empty and the wish block appears;
                            // that space is removed before display. Example: foreign currency with
                            // wants ["Book"] gives " Book\n", shown as "Book\n".
                            if (SharedPrefsData.getCurrency(mActivity.getApplicationContext()).equalsIgnoreCase(mProductInfo.getWants().getMoneyInfo().getType())) {
                                deatil = mProductInfo.getWants().getMoneyInfo().toString() + "\n";
                            } else {
                                mProductInfo.getWants().getMoneyInfo().getCurrencyString(mActivity.getApplicationContext(), headerViewHolder.wishDetailTextView);
                                deatil = deatil + " ";
                            }
                        }
                    }

                    if (mProductInfo.getWants() != null && mProductInfo.getWants().getData() != null) {
                        for (int i = 0; i < mProductInfo.getWants().getData().size(); i++) {
                            String want = mProductInfo.getWants().getData().get(i);
                            if (!TextUtils.isEmpty(want)) {
                                deatil = deatil + want + "\n";
                            }
                        }
                    }

                    // Only a leading space is removed; any other text passes unchanged into the
                    // selectable, copyable wish text.
                    if (!TextUtils.isEmpty(deatil)) {
                        if (deatil.indexOf(" ") == 0) {
                            deatil = deatil.replaceFirst(" ", "");
                        }
                        headerViewHolder.wishInfoRelativeLayout.setVisibility(View.VISIBLE);
                        headerViewHolder.wishDetailTextView.setText(deatil);
                        headerViewHolder.wishDetailTextView.setTextIsSelectable(true);
                        headerViewHolder.wishDetailTextView.setOnLongClickListener(v -> {
                            try {
                                headerViewHolder.wishDetailTextView.setSelectAllOnFocus(true);
                                String text = headerViewHolder.wishDetailTextView.getText().toString();
                                ClipboardManager clipboard = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("text label", text);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        });
                    } else {
                        headerViewHolder.wishInfoRelativeLayout.setVisibility(View.GONE);
                    }

                    // The same variable is reused for delivery details, starting with the
                    // non-empty info lines. Only when there are none does options entry 3 equal to
                    // 1 add the postal delivery line, and the size check keeps that read inside
                    // the list.
                    deatil = "";
                    for (int i = 0; i < mProductInfo.getInfos().size(); i++) {
                        String info = mProductInfo.getInfos().get(i);
                        if (!TextUtils.isEmpty(info)) {
                            deatil = deatil + info + "\n";
                        }
                    }

                    if (TextUtils.isEmpty(deatil)) {
                        if (mProductInfo.getOptions() != null && mProductInfo.getOptions().size() > 3 && Integer.parseInt(mProductInfo.getOptions().get(3)) == 1) {
                            String delivery = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "EditProductInfoView_Delivery_Post");
                            deatil = deatil + delivery + "\n";
                        }
                    }

                    // Options 1 and 2 add the global and in-person lines. They are parsed in their
                    // own try, so a short or non-numeric options list only skips these two lines.
                    try {
                        if (mProductInfo.getOptions() != null && Integer.parseInt(mProductInfo.getOptions().get(1)) == 1) {
                            String deliverGlobal = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_Info_Global_Swapping");
                            deatil = deatil + deliverGlobal + "\n";
                        }
                        if (mProductInfo.getOptions() != null && Integer.parseInt(mProductInfo.getOptions().get(2)) == 1) {
                            String deliverInPerson = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_Info_In_Person_Swapping");
                            deatil = deatil + deliverInPerson;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Face-to-face entries come after one separating newline and are joined by
                    // newlines, with none after the last index. Example: "Post\n" followed by
                    // ["Station", "Park"] gives "Post\n\nStation\nPark".
                    if(mProductInfo.getFaceToFaceInfos().size() > 0 ){
                        deatil = deatil + "\n" ;
                    }
                    for (int i = 0; i < mProductInfo.getFaceToFaceInfos().size(); i++) {
                        String info = mProductInfo.getFaceToFaceInfos().get(i);
                        if (!TextUtils.isEmpty(info)) {
                            deatil = deatil + info;
                            if(i != mProductInfo.getFaceToFaceInfos().size() - 1) {
                                deatil = deatil + "\n";
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(deatil)) {
                        headerViewHolder.deliveryInfoRelativeLayout.setVisibility(View.VISIBLE);
                        headerViewHolder.deliveryDetailTextView.setText(deatil);
                        headerViewHolder.deliveryDetailTextView.setTextIsSelectable(true);
                        headerViewHolder.deliveryDetailTextView.setOnLongClickListener(v -> {
                            try {
                                headerViewHolder.deliveryDetailTextView.setSelectAllOnFocus(true);
                                String text = headerViewHolder.deliveryDetailTextView.getText().toString();
                                ClipboardManager clipboard = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = ClipData.newPlainText("text label", text);
                                clipboard.setPrimaryClip(clip);
                                Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return false;
                        });
                    } else {
                        headerViewHolder.deliveryInfoRelativeLayout.setVisibility(View.GONE);
                    }

                    // A first picture URL ending in ".mp4" switches the header to video mode;
                    // otherwise all pictures go into the slider. With no pictures only the video
                    // area is hidden.
                    if(mProductInfo.getPictureUrls() != null && !mProductInfo.getPictureUrls().isEmpty()) {
                        if (mProductInfo.getPictureUrls().get(0).endsWith(".mp4")) {
                            headerViewHolder.squareSliderLayout.setVisibility(View.GONE);
                            headerViewHolder.videoRelativeLayout.setVisibility(View.VISIBLE);
                            headerViewHolder.videoPreviewImageView.setVisibility(View.VISIBLE);
                            headerViewHolder.playVideoImageView.setVisibility(View.VISIBLE);
                            Uri thumbUri = Uri.parse(Utilities.getProductImagePath(mProductInfo.getPictureUrls().get(0), "M"));
                            ImageRequest request=
                                    ImageRequestBuilder.newBuilderWithSource(Uri.parse(Utilities.getProductImagePath(mProductInfo.getPictureUrls().get(0), "XL")))
                                            .setProgressiveRenderingEnabled(true)
                                            .setResizeOptions(ResizeOptions.forSquareSize(600))
                                            .build();
                            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                                    .setLowResImageRequest(ImageRequest.fromUri(thumbUri))
                                    .setImageRequest(request)
                                    .setOldController(headerViewHolder.videoPreviewImageView.getController())
                                    .build();
                            headerViewHolder.videoPreviewImageView.setController(controller);
                            // Tapping play hides the button, shows the spinner and downloads the
                            // video into the cache folder. On completion initMediaPlayer builds a
                            // player on this holder's surface; on failure the play button and
                            // preview come back. The task is kept on the holder.
                            headerViewHolder.playVideoImageView.setOnClickListener(v -> {
                                try {
                                    headerViewHolder.playVideoImageView.setVisibility(View.GONE);
                                    headerViewHolder.loadingProgressBar.setVisibility(View.VISIBLE);
                                    headerViewHolder.mAsyncDownloadVideoTask = new AsyncDownloadVideoTask(mActivity, new DownloadCallback() {
                                        @Override
                                        public void onStarted() {
                                        }

                                        @Override
                                        public void onCompleted(File file) {
                                            DKLog.d(TAG, Trace.getCurrentMethod() + "file = " + file.getAbsolutePath());
                                            boolean success = headerViewHolder.initMediaPlayer(file);
                                            if (!success) {
                                                DKLog.e(TAG, Trace.getCurrentMethod() + "initMediaPlayer fail = " + file.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onFailed(String e) {
                                            DKLog.e(TAG, Trace.getCurrentMethod() + "e = " + e);
                                            headerViewHolder.playVideoImageView.setVisibility(View.VISIBLE);
                                            headerViewHolder.videoPreviewImageView.setVisibility(View.VISIBLE);
                                            headerViewHolder.loadingProgressBar.setVisibility(View.GONE);
                                        }
                                    }, mProductInfo.getPictureUrls().get(0), getVideoFolder(mActivity));
                                    headerViewHolder.mAsyncDownloadVideoTask.execute();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            });
                        } else {
                            // Sliders are removed before adding, so a rebind does not duplicate
                            // pages. A single picture gets a transformer that does nothing and a
                            // hidden indicator, so it shows as a still image.
                            headerViewHolder.squareSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                            headerViewHolder.squareSliderLayout.setVisibility(View.VISIBLE);
                            headerViewHolder.pagerIndicator.setVisibility(View.VISIBLE);
                            headerViewHolder.videoRelativeLayout.setVisibility(View.GONE);
                            headerViewHolder.squareSliderLayout.removeAllSliders();
                            if (mProductInfo.getPictureUrls().size() == 1) {
                                headerViewHolder.squareSliderLayout.setPagerTransformer(false, new BaseTransformer() {
                                    @Override
                                    protected void onTransform(View view, float position) {

                                    }
                                });
                                headerViewHolder.pagerIndicator.setVisibility(View.GONE);
                            }

                            for (int i = 0; i < mProductInfo.getPictureUrls().size(); i++) {
                                // Each slider view carries its index, so the slider click listener
                                // opens the photo viewer at that picture.
                                ProductSliderView sliderView = new ProductSliderView(mActivity.getApplicationContext(), mProductInfo);
                                String url = mProductInfo.getPictureUrls().get(i);
                                DKLog.d(TAG, Trace.getCurrentMethod() + url);
                                sliderView.setDealStatus(mProductInfo.getStatus())
                                        .setIndex(i)
                                        .description(url)
                                        .image(url)
                                        .setScaleType(BaseSliderView.ScaleType.Fit)
                                        .setOnSliderClickListener(onSliderClickListener);
                                sliderView.bundle(new Bundle());
                                headerViewHolder.squareSliderLayout.addSlider(sliderView);
                            }
                        }
                    }else {
                        headerViewHolder.videoRelativeLayout.setVisibility(View.GONE);
                    }
                    isHeaderInited = true;

                    // The store badge follows a static flag on ProductActivity rather than
                    // anything on the product.
                    if(ProductActivity.isStroe) {
                        headerViewHolder.storeImg.setVisibility(View.VISIBLE);
                    }else {
                        headerViewHolder.storeImg.setVisibility(View.GONE);
                    }
                    BillboardUserInfos mBUserinfos = new BillboardUserInfos();
                    // Billboard data decides the talent icon drawn next to the owner.
                    mBUserinfos.setBillboard(mProductInfo.getBillboardUserInfos(), headerViewHolder.talentIcon);

                }
                DKLog.w(TAG, Trace.getCurrentMethod() + "Init HeaderViewHolder: " + (System.currentTimeMillis() - startTime));
            } else if (viewHolder instanceof MessageViewHolder) {
                // Public message rows: the list index is the adapter position minus every row in
                // front of them. Example without ad, load-more on: position 5 − (1 header + 1 tab
                // bar + 1 match + 1 load-more + 1 AR match + 0 ad) = 0.
                final MessageViewHolder messageViewHolder = (MessageViewHolder) viewHolder;
                PublicMessageInfo messageInfo = null;

                int headerViewCount = mIsHeaderEnable ? 1 : 0;
                int stikeyViewCount = mIsStickyEnable ? 1 : 0;
                int matchViewCount = mIsMatchEnable ? 1 : 0;
                int matchViewARCount = mIsMatchAREnable ? 1 : 0;
                int loadMorePublicMessageViewCount = mCanPublicMessageLoadMore ? 1 : 0;
                int adsViewCount = mIsADSEnable ? 1 : 0;

                int messagePosition = viewHolder.getAdapterPosition() - headerViewCount - stikeyViewCount - matchViewCount - loadMorePublicMessageViewCount - matchViewARCount - adsViewCount;
                try {
                    messageInfo = mPublicMessageInfoList.get(messagePosition);
                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfo = mPublicMessageInfoList.get(messagePosition - 1);
                } finally {
                    String name = messageInfo.getName();
                    messageViewHolder.avatarView.setUserInfo(messageInfo.getAccountID(), name);
                    messageViewHolder.avatarView.setUserLevel(messageInfo.getLevel());
                    messageViewHolder.ownerNameTextView.setText(name);
                    messageViewHolder.messageTextView.setText(messageInfo.getMessage());
                    messageViewHolder.timeTextView.setText(Utilities.getReadableDateTime(messageInfo.getCreateDate()));
                    AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    // Swipe-to-delete is enabled only on rows written by the signed-in user whose
                    // message ID is not the literal text "MessageID"; every other row has swipe
                    // turned off so a recycled holder does not keep it. Delete asks for
                    // confirmation, then calls the activity's deleteMessage.
                    if (myAccountInfo != null && myAccountInfo.getID() == messageInfo.getAccountID() && !messageInfo.getMessageID().equalsIgnoreCase("MessageID")) {
                        messageViewHolder.swipeLayout.setSwipeEnabled(true);
                        PublicMessageInfo finalMessageInfo = messageInfo;
                        messageViewHolder.swipeDeleteFrameLayout.setOnClickListener(v -> {
                            DKLog.d(TAG, Trace.getCurrentMethod() + finalMessageInfo.getMessageID());
                            SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                            dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_Delete_Alert_View_Content"));
                            dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), v1 -> {
                                dialog.dismiss();
                                if (mActivity != null && mActivity instanceof ProductActivity) {
                                    ((ProductActivity) mActivity).deleteMessage(finalMessageInfo.getMessageID());
                                }
                            });
                            dialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"), v12 -> dialog.dismiss());
                            dialog.show();
                        });
                    } else {
                        messageViewHolder.swipeLayout.setSwipeEnabled(false);
                    }
                    // The author's name is green when they own the product and orange otherwise;
                    // this reads the product's owner, so it must be set.
                    if(messageInfo.getAccountID() != mProductInfo.getOwner().getID()) {
                        messageViewHolder.ownerNameTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                    }else {
                        messageViewHolder.ownerNameTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_GREEN));
                    }
                    // Registers the row with the swipe manager under its adapter position, so the
                    // open or closed state follows the position across rebinds.
                    mItemManger.bindView(viewHolder.itemView, viewHolder.getAdapterPosition());
                    BillboardUserInfos mBUserinfos = new BillboardUserInfos();
                    mBUserinfos.setBillboard(messageInfo.getBillboardUserInfos(), messageViewHolder.talentIcon);
                    DKLog.w(TAG, Trace.getCurrentMethod() + "Init MessageViewHolder: " + (System.currentTimeMillis() - startTime));
                }
            } else if (viewHolder instanceof LoadingViewHolder) {
                DKLog.w(TAG, Trace.getCurrentMethod() + "LoadingViewHolder");
                final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
                // The loading icon turns from 0 to 359 degrees about its own center, one turn per
                // second, linearly and without end.
                RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setDuration(1000);
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                loadingViewHolder.loadingImageView.startAnimation(rotateAnimation);
                DKLog.w(TAG, Trace.getCurrentMethod() + "Init LoadingViewHolder: " + (System.currentTimeMillis() - startTime));
            } else if (viewHolder instanceof OfferMessageViewHolder) {
                final OfferMessageViewHolder offerMessageViewHolder = (OfferMessageViewHolder) viewHolder;
                MessageInfo messageInfo = null;

                int headerViewCount = mIsHeaderEnable ? 1 : 0;
                int stikeyViewCount = mIsStickyEnable ? 1 : 0;
                int loadMoreOfferViewCount = mCanOfferLoadMore ? 1 : 0;
                int matchViewCount = mIsMatchEnable ? 1 : 0;
                int matchViewARCount = mIsMatchAREnable ? 1 : 0;
                int adsViewCount = mIsADSEnable ? 1 : 0;

                Log.d("getAdapterPosition", "" + viewHolder.getAdapterPosition());

                Log.d("position", "" + position);

                // Offer rows use the same offset with the offer load-more flag. Example with ad
                // and load-more on: position 6 − (1 + 1 + 1 + 1 + 1 + 1) = 0.
                int messagePosition = viewHolder.getAdapterPosition() - headerViewCount - stikeyViewCount - matchViewCount - loadMoreOfferViewCount - matchViewARCount - adsViewCount;
                try {
                    messageInfo = mMessageInfoList.get(messagePosition);
                } catch (Exception e) {
                    e.printStackTrace();
                    messageInfo = mMessageInfoList.get(messagePosition - 1);
                    Log.e(TAG, "onBindViewHolder: " + "catch");
                } finally {
                    String myAccountName = messageInfo.getName();

                    offerMessageViewHolder.avatarView.setUserInfo(messageInfo.getAccountID(), myAccountName);
                    offerMessageViewHolder.avatarView.setUserLevel(messageInfo.getLevel());
                    offerMessageViewHolder.ownerNameTextView.setText(myAccountName);
                    offerMessageViewHolder.timeTextView.setText(Utilities.getReadableDateTime(messageInfo.getLastUpdatedDate()));

                    // The highlight compares the list index, not the adapter position, with
                    // mFocusPosition; every other row is reset to the normal background so
                    // recycled holders lose an old highlight.
                    if(mFocusPosition == messagePosition) {
                        offerMessageViewHolder.detailRelativeLayout.setBackgroundResource(R.drawable.listview_bg_product_offer_focus);
                        offerMessageViewHolder.indicatorImageView.setImageResource(R.drawable.product_common_comment_arrow_focus);
                        offerMessageViewHolder.indicatorImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.BG_ORANGE));
                    }else {
                        offerMessageViewHolder.detailRelativeLayout.setBackgroundResource(R.drawable.listview_bg_product_offer);
                        offerMessageViewHolder.indicatorImageView.setImageResource(R.drawable.product_common_comment_arrow);
                        offerMessageViewHolder.indicatorImageView.setColorFilter(null);
                    }

                    AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    // Only the product owner or the offer's author gets the open icon and a tap
                    // through to offer details; other rows clear the listener so a recycled holder
                    // does not keep it.
                    if (myAccountInfo != null && (myAccountInfo.getID() == mProductInfo.getOwner().getID() || myAccountInfo.getID() == messageInfo.getAccountID())) {
                        offerMessageViewHolder.openImageView.setVisibility(View.VISIBLE);

                        MessageInfo finalOfferInfo = messageInfo;
                        offerMessageViewHolder.offerRootRelativeLayout.setOnClickListener(v -> {
                            if (mActivity instanceof ProductActivity) {
                                ((ProductActivity) mActivity).gotoOfferDetail(finalOfferInfo, mProductInfo);
                            }
                        });
                    } else {
                        offerMessageViewHolder.openImageView.setVisibility(View.GONE);
                        offerMessageViewHolder.offerRootRelativeLayout.setOnClickListener(null);
                    }

                    // Offered items count only when at least one has a product ID that is
                    // non-empty and not the text "null".
                    boolean isAllNone = true;
                    for (int i = 0; i < messageInfo.getOffers().size(); i++) {
                        if (!TextUtils.isEmpty(messageInfo.getOffers().get(i).getProductID()) && !messageInfo.getOffers().get(i).getProductID().equalsIgnoreCase("null")) {
                            isAllNone = false;
                        }
                    }

                    if (messageInfo.getOffers() != null && !isAllNone) {
                        offerMessageViewHolder.itemsRelativeLayout.setVisibility(View.VISIBLE);

                        // Previews are reset first so images from a recycled row do not linger.
                        // One to three offers fill that many slots; any other count hides the
                        // items block.
                        offerMessageViewHolder.itemOneImageView.reset();
                        offerMessageViewHolder.itemTwoImageView.reset();
                        offerMessageViewHolder.itemThreeImageView.reset();
                        if (messageInfo.getOffers().size() == 3) {
                            offerMessageViewHolder.itemTwoRelativeLayout.setVisibility(View.VISIBLE);
                            offerMessageViewHolder.itemThreeRelativeLayout.setVisibility(View.VISIBLE);

                            offerMessageViewHolder.itemOneImageView.initialization(messageInfo.getOffers().get(0), "S");
                            offerMessageViewHolder.itemTwoImageView.initialization(messageInfo.getOffers().get(1), "S");
                            offerMessageViewHolder.itemThreeImageView.initialization(messageInfo.getOffers().get(2), "S");
                        } else if (messageInfo.getOffers().size() == 2) {
                            offerMessageViewHolder.itemTwoRelativeLayout.setVisibility(View.VISIBLE);
                            offerMessageViewHolder.itemThreeRelativeLayout.setVisibility(View.GONE);

                            offerMessageViewHolder.itemOneImageView.initialization(messageInfo.getOffers().get(0), "S");
                            offerMessageViewHolder.itemTwoImageView.initialization(messageInfo.getOffers().get(1), "S");

                        } else if (messageInfo.getOffers().size() == 1) {
                            offerMessageViewHolder.itemTwoRelativeLayout.setVisibility(View.GONE);
                            offerMessageViewHolder.itemThreeRelativeLayout.setVisibility(View.GONE);

                            offerMessageViewHolder.itemOneImageView.initialization(messageInfo.getOffers().get(0), "S");
                        } else {
                            offerMessageViewHolder.itemsRelativeLayout.setVisibility(View.GONE);
                        }
                    } else {
                        offerMessageViewHolder.itemsRelativeLayout.setVisibility(View.GONE);
                    }

                    // The money block appears only for a value above zero; getCurrencyString
                    // writes the amount into the given TextView.
                    if (messageInfo.getCMoneyInfo() != null && messageInfo.getCMoneyInfo().getValue() > 0) {
                        offerMessageViewHolder.offerMoneyRelativeLayout.setVisibility(View.VISIBLE);
                        messageInfo.getCMoneyInfo().getCurrencyString(mActivity.getApplicationContext(), offerMessageViewHolder.offerMoneyTextView);
                    } else {
                        offerMessageViewHolder.offerMoneyRelativeLayout.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(messageInfo.getOfferService()) && !messageInfo.getOfferService().equals("null")) {
                        offerMessageViewHolder.offerServiceRelativeLayout.setVisibility(View.VISIBLE);
                        offerMessageViewHolder.serviceTextView.setText(messageInfo.getOfferService());
                    } else {
                        offerMessageViewHolder.offerServiceRelativeLayout.setVisibility(View.GONE);
                    }

                    // The plain message text shows only when no items, money or service block is
                    // visible. It reads the visibilities set just above, so those steps must stay
                    // before it.
                    if (offerMessageViewHolder.itemsRelativeLayout.getVisibility() == View.VISIBLE) {
                        offerMessageViewHolder.messageTextView.setVisibility(View.GONE);
                    } else if (offerMessageViewHolder.offerMoneyRelativeLayout.getVisibility() == View.VISIBLE) {
                        offerMessageViewHolder.messageTextView.setVisibility(View.GONE);
                    } else if (offerMessageViewHolder.offerServiceRelativeLayout.getVisibility() == View.VISIBLE) {
                        offerMessageViewHolder.messageTextView.setVisibility(View.GONE);
                    } else {
                        offerMessageViewHolder.messageTextView.setVisibility(View.VISIBLE);
                    }

                    // The hammer marks the offer whose author matches the deal's offer user.
                    if(mCOfferStatus != null && mCOfferStatus.getOfferUser().getID() == messageInfo.getAccountID()){
                        offerMessageViewHolder.dealHammer.setVisibility(View.VISIBLE);
                    }else {
                        offerMessageViewHolder.dealHammer.setVisibility(View.GONE);
                    }

                    BillboardUserInfos mBUserinfos = new BillboardUserInfos();
                    mBUserinfos.setBillboard(messageInfo.getBillboardUserInfos(), offerMessageViewHolder.talentIcon);
                    DKLog.w(TAG, Trace.getCurrentMethod() + "Init " + messagePosition + " OfferMessageViewHolder: " + (System.currentTimeMillis() - startTime));
                }
            } else if (viewHolder instanceof StickyViewHolder) {
                // The in-list tab bar repaints both itself and the external bar and writes the
                // counts to both, so whichever bar is on screen shows the same state. Taps call
                // setMode, which ignores the tab that is already focused.
                final StickyViewHolder stickyViewHolder = (StickyViewHolder) viewHolder;

                stickyViewHolder.messageRelativeLayout.setOnClickListener(v -> {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "messageRelativeLayout");
                    stickyViewHolder.focusPublicMessage();
                    if (mStickyView != null) {
                        mStickyView.focusPublicMessage();
                    }
                    setMode(TransferProductPage.TabFocus.Message);
                });
                stickyViewHolder.offerRelativeLayout.setOnClickListener(v -> {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "offerRelativeLayout");
                    stickyViewHolder.focusOffer();
                    if (mStickyView != null) {
                        mStickyView.focusOffer();
                    }
                    setMode(TransferProductPage.TabFocus.Offer);
                });
                stickyViewHolder.messageCountTextView.setText("(" + mMessageCount + ")");
                stickyViewHolder.offerCountTextView.setText("(" + mOfferCount + ")");
                switch (mTabFocus) {
                    case Message:
                        stickyViewHolder.focusPublicMessage();
                        break;
                    case Offer:
                        stickyViewHolder.focusOffer();
                        break;
                    default:
                        break;
                }
                if (mStickyView != null) {
                    mStickyView.messageCountTextView.setText("(" + mMessageCount + ")");
                    mStickyView.offerCountTextView.setText("(" + mOfferCount + ")");
                    switch (mTabFocus) {
                        case Message:
                            mStickyView.focusPublicMessage();
                            break;
                        case Offer:
                            mStickyView.focusOffer();
                            break;
                        default:
                            break;
                    }
                }
                DKLog.w(TAG, Trace.getCurrentMethod() + "Init StickyViewHolder: " + (System.currentTimeMillis() - startTime));
            } else if (viewHolder instanceof LoadMoreViewHolder) {
                final LoadMoreViewHolder loadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
                // Title and action follow the focused tab: the message tab calls the activity's
                // loadMoreProduct, the offer tab loadMoreOffer. The message title is the fallback
                // for any other tab.
                String title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_More_Message_Title");
                switch (mTabFocus) {
                    case Message:
                        title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_More_Message_Title");
                        break;
                    case Offer:
                        title = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_More_Swapr_Title");
                        break;
                    default:
                        break;
                }
                loadMoreViewHolder.loadMoreTextView.setText(title);
                loadMoreViewHolder.loadMoreTextView.setOnClickListener(v -> {
                    DKLog.d(TAG, Trace.getCurrentMethod());
                    if (mActivity instanceof ProductActivity) {
                        switch (mTabFocus) {
                            case Message:
                                ((ProductActivity) mActivity).loadMoreProduct();
                                break;
                            case Offer:
                                ((ProductActivity) mActivity).loadMoreOffer();
                                break;
                            default:
                                break;
                        }
                    }
                });
                DKLog.w(TAG, Trace.getCurrentMethod() + "Init LoadMoreViewHolder: " + (System.currentTimeMillis() - startTime));
            } else if (viewHolder instanceof EmptyViewHolder) {
                final EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
                // Placeholder text follows the focused tab; the message text is used when no case
                // matches.
                String emptyString = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_No_Message_Title");
                switch (mTabFocus) {
                    case Message:
                        emptyString = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_No_Message_Title");
                        break;
                    case Offer:
                        emptyString = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_No_Swapr_Title");
                        break;
                    default:
                        break;
                }
                emptyViewHolder.emptyViewText.setText(emptyString);
                DKLog.w(TAG, Trace.getCurrentMethod() + "Init EmptyViewHolder: " + (System.currentTimeMillis() - startTime));
            } else if (viewHolder instanceof MatchViewHolder) {
                // Shows matched products or wishes, depending on the activity's mMatchType; an
                // empty list hides the strip. The nested adapter is only told about the newly
                // appended range: last size 10 and now 20 gives an insert at 10 of 10 items. The
                // saved scroll state is restored afterwards.
                final MatchViewHolder matchViewHolder = (MatchViewHolder) viewHolder;
                if (mActivity != null && mActivity instanceof ProductActivity) {
                    switch (((ProductActivity) mActivity).mMatchType) {
                        case Product:
                            if(!mMatchProductList.isEmpty()) {
                                matchViewHolder.matchRelativeLayout.setVisibility(View.VISIBLE);
                                matchViewAdapter.setMatchProductList(mMatchProductList);

                                matchViewAdapter.notifyItemRangeInserted(lastMatchProductCountSize, mMatchProductList.size() - lastMatchProductCountSize);

                                lastMatchProductCountSize = mMatchProductList.size();
                                matchViewHolder.matchRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                            }else {
                                matchViewHolder.matchRelativeLayout.setVisibility(View.GONE);
                            }
                            break;
                        case Wish:
                            if(!mMatchWishList.isEmpty()) {
                                matchViewHolder.matchRelativeLayout.setVisibility(View.VISIBLE);
                                matchViewHolder.productTitleTextView.setText(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ProductInfoView_SmartMatchView_Title_MyProduct"));
                                matchViewAdapter.setMatchWishList(mMatchWishList);

                                matchViewAdapter.notifyItemRangeInserted(lastMatchWishCountSize, mMatchWishList.size() - lastMatchWishCountSize);

                                lastMatchWishCountSize = mMatchWishList.size();
                                matchViewHolder.matchRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                            }else {
                                matchViewHolder.matchRelativeLayout.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            break;
                    }
                }
            } else if (viewHolder instanceof MatchARViewHolder) {
                // The AR strip is shown only for product matches; wish matches always hide it.
                final MatchARViewHolder matchARViewHolder = (MatchARViewHolder) viewHolder;
                if (mActivity != null && mActivity instanceof ProductActivity) {
                    switch (((ProductActivity) mActivity).mMatchType) {
                        case Product:
                            if(!mMatchProductListAR.isEmpty()) {
                                matchARViewHolder.matchRelativeLayoutAR.setVisibility(View.VISIBLE);
                                matchViewARAdapter.setMatchProductList(mMatchProductListAR, mMatchProductList);

                                // ProductActivity replaces the AR list with each batch it gets, so
                                // the whole nested list is reported anew. recyclerViewState is
                                // shared with the plain match list, because both scroll listeners
                                // write the same field.
                                matchViewARAdapter.notifyDataSetChanged();

                                matchARViewHolder.matchRecyclerViewAR.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                            }else {
                                matchARViewHolder.matchRelativeLayoutAR.setVisibility(View.GONE);
                            }
                            break;
                        case Wish:
                            matchARViewHolder.matchRelativeLayoutAR.setVisibility(View.GONE);
                            break;
                        default:
                            break;
                    }
                }
            } else if (viewHolder instanceof adsViewHolder) {
                // The ads row has nothing to bind.
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when both accounts exist and their IDs are equal; a null target or no signed-in
     * user gives false.
     */
    private boolean isUserOwner(AccountInfo targetUser) {
        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity);
        return targetUser != null && myAccountInfo != null && targetUser.getID() == myAccountInfo.getID();
    }

    /**
     * Liked products show the filled icon with orange count and label; unliked ones the outline
     * icon in grey.
     */
    private void setLikeColor(final HeaderViewHolder headerViewHolder) {
        if (mProductInfo.isLikeStatus()) {
            headerViewHolder.likeImageView.setImageResource(R.drawable.like_like_rollover);
            headerViewHolder.likeCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
            headerViewHolder.likeTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
        } else {
            headerViewHolder.likeImageView.setImageResource(R.drawable.like_like);
            headerViewHolder.likeCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            headerViewHolder.likeTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
        }
    }

    /**
     * Does nothing when the tab does not change. With a ProductActivity host it tells the
     * activity, starts the first load when the new tab's list is empty, then redraws through
     * update(). With any other host only mTabFocus changes and nothing is redrawn.
     */
    private void setMode(TransferProductPage.TabFocus focus) {
        if (mTabFocus != focus) {
            mTabFocus = focus;
            if (mActivity != null && mActivity instanceof ProductActivity) {
                ((ProductActivity) mActivity).setMode(focus);
                switch (mTabFocus) {
                    case Message:
                        if (mPublicMessageInfoList.isEmpty()) {
                            ((ProductActivity) mActivity).initPublicMessage();
                        }
                        break;
                    case Offer:
                        if (mMessageInfoList.isEmpty()) {
                            ((ProductActivity) mActivity).initOffer();
                        }
                        break;
                    default:
                        break;
                }
                update();
            }
        }
    }

    /**
     * Stores the list by reference without a notify; callers refresh the strip through
     * updateMatchProductList. The log call reads the size, so a null list throws here.
     */
    public void setMatchProductList(ArrayList<ProductInfo> matchProductList) {
        DKLog.d(TAG, Trace.getCurrentMethod() + matchProductList.size());
        mMatchProductList = matchProductList;
    }

    /**
     * Unlike the other match setters, this one redraws the AR row at once.
     */
    public void setMatchProductListAR(ArrayList<ProductInfo> matchProductList) {
        DKLog.d(TAG, Trace.getCurrentMethod() + matchProductList.size());
        mMatchProductListAR = matchProductList;
        updateMatchProductListAR();
    }

    public void setMatchWishList(ArrayList<Wish2Info> matchWishList) {
        DKLog.d(TAG, Trace.getCurrentMethod() + matchWishList.size());
        mMatchWishList = matchWishList;
    }

    /**
     * Whether an ad model is set switches the layout between four and five fixed rows, shifting
     * the tab bar and every message by one position, so the caller needs a full redraw afterwards.
     */
    public void setAdsData(CustomAdInfo adsData) {
        mAdsModel = adsData;
    }

    /**
     * Positions 0 to 2 are fixed, so these helpers can refresh single rows by number.
     */
    public void updateProductInfo() {
        notifyItemChanged(0);
    }

    public void updateMatchProductList() {
        notifyItemChanged(1);
    }

    public void updateMatchProductListAR() {
        notifyItemChanged(2);
    }

    /**
     * Position 3 is the ad row only while an ad model exists; without one it is the tab bar.
     */
    public void updateMatchAdsView() {
        notifyItemChanged(3);
    }

    /**
     * Wishes share the match row at position 1 with matched products.
     */
    public void updateMatchWishList() {
        notifyItemChanged(1);
    }

    /**
     * Unlike setBindStickyView, the returned holder gets no tab listeners and is not stored.
     */
    public StickyViewHolder getStickyViewHolder(View view) {
        return new StickyViewHolder(view);
    }

    /**
     * The dialog is keyed by API name so the activity can match each show with its hide.
     */
    private void showLoadingDialog(String apiName) {
        if (mActivity != null && mActivity instanceof ProductActivity) {
            ((ProductActivity) mActivity).showLoadingDialog(apiName);
        }
    }

    private void hideLoadingDialog(String apiName) {
        if (mActivity != null && mActivity instanceof ProductActivity) {
            ((ProductActivity) mActivity).hideLoadingDialog(apiName);
        }
    }

    /**
     * The swipe library looks up this id in each row; every swipeable row uses the same
     * R.id.swipe.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Only clears the header flag; nothing is redrawn here.
     */
    public void reset() {
        isHeaderInited = false;
    }

    /**
     * Saved by both nested strips' scroll listeners and restored on every match-row bind, so the
     * two strips share a single saved position.
     */
    private Parcelable recyclerViewState;

    /**
     * Last track-count and report-status requests, kept on the adapter so a new request is skipped
     * while the previous one is still running, across all header holders.
     */
    private GetProductTrackCount callGetProductTrackCount;
    private IsReported callIsReported;

    /**
     * mIsReported is -1 while unknown, 0 when not reported and 1 when reported. mReportReason is
     * the 1-based reason sent with a report.
     */
    private int mIsReported = -1;
    private int mReportReason = 1;

    /**
     * Holds the header views and an API callback of its own. The constructor sets up owner or
     * visitor controls and starts the report-status and track-count requests, while
     * onBindViewHolder fills the content on every bind. The holder also owns the video player and
     * the surface it draws on.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        SliderLayout squareSliderLayout;
        PagerIndicator pagerIndicator;
        AvatarView avatarView;
        TextView ownerNameTextView;
        EmojiAppCompatTextView ownerLocationTextView;
        TextView dateTextView;
        TextView descriptionTextView;
        TextView hashTagTextView;
        TextView wishDetailTextView;
        TextView deliveryDetailTextView;
        ImageView likeImageView;
        TextView likeTextView;
        TextView likeCountTextView;
        ImageView shareImageView;
        ImageView reportOrEditImageView;
        RemoteTextView reportOrEditTextView;


        RelativeLayout trackRelativeLayout;
        ImageView trackImageView;
        TextView trackTextView;
        TextView trackCountTextView;

        ImageView deleteImageView;

        RelativeLayout freeToGiveRelativeLayout;
        RelativeLayout wishInfoRelativeLayout;
        RelativeLayout deliveryInfoRelativeLayout;
        RelativeLayout featureRelativeLayout;

        RecyclerView matchRecyclerView;

        /**
         * Time of the last accepted like tap, used for the 500 ms debounce.
         */
        long lastClickTime;

        RelativeLayout videoRelativeLayout;
        TextureView videoTextureView;
        ImageView playVideoImageView;
        SimpleDraweeView videoPreviewImageView;
        MediaPlayer mMediaPlayer;
        ProgressBar loadingProgressBar;
        Surface mSurface;
        AsyncDownloadVideoTask mAsyncDownloadVideoTask;

        TextView distanceTextView;

        ImageView storeImg;

        ImageView talentIcon;

        RelativeLayout relativeLayoutCopy;

        /**
         * Handles IsReported, GetProductTrackCount, DeleteTrack and PostTrack responses by
         * updating this holder's views and the shared product; errors are only logged, so the
         * views keep their last state.
         */
        private ApiCallback mApiCallback = new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String jsonResult) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);
                onRespond(apiName, jsonResult);
            }

            @Override
            public void onRespond(String apiName, String jsonResult) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonResult);
                if (apiName.equals(IsReported.class.getSimpleName())) {
                    JSONObject jsonObject = new JSONObject(jsonResult);
                    // A missing Value is read as 1, i.e. reported. Values other than 0 and 1 leave
                    // the state unchanged.
                    int result = jsonObject.optInt("Value", 1);

                    if (result == 1) {
                        mIsReported = 1;
                        reportOrEditImageView.setImageResource(R.drawable.report);
                        reportOrEditImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                        reportOrEditTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                        reportOrEditImageView.setVisibility(View.VISIBLE);
                        reportOrEditTextView.setVisibility(View.VISIBLE);
                    } else if (result == 0) {
                        mIsReported = 0;
                        reportOrEditImageView.setImageResource(R.drawable.report);
                        reportOrEditImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                        reportOrEditTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                        reportOrEditImageView.setVisibility(View.VISIBLE);
                        reportOrEditTextView.setVisibility(View.VISIBLE);
                    }
                } else if (apiName.equals(GetProductTrackCount.class.getSimpleName())) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        ResultInt result = new ResultInt(jsonObject);
                        // Counts of zero or less are shown as "0". The track color is refreshed
                        // here because a track toggle ends in this refetch.
                        if (result.getValue() > 0) {
                            trackCountTextView.setText(String.valueOf(result.getValue()));
                        } else {
                            trackCountTextView.setText("0");
                        }
                        setTrackColor();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (apiName.equals(DeleteTrack.class.getSimpleName())) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        ResultInt result = new ResultInt(jsonObject);
                        // The tracked flag only changes when Value is above zero; the count is
                        // refetched either way, and its response repaints the icon.
                        if(result.getValue() > 0) {
                            mProductInfo.setIsTracked(false);
                        }
                        getTrackCount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (apiName.equals(PostTrack.class.getSimpleName())) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonResult);
                        ResultInt result = new ResultInt(jsonObject);
                        if(result.getValue() > 0) {
                            mProductInfo.setIsTracked(true);
                        }
                        getTrackCount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(String apiName, int statusCode) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            }

            @Override
            public void onError(String apiName, Exception ex) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex);
            }
        };


        /**
         * Looks up every view, then splits on whether the signed-in user owns the product. Owners
         * get delete, an edit pen and no tracking; others get the report flow and tracking. Both
         * end with a track-count request.
         */
        HeaderViewHolder(View view) {
            super(view);
            squareSliderLayout = (SliderLayout) view.findViewById(R.id.slider);

            pagerIndicator = (PagerIndicator) view.findViewById(R.id.custom_indicator);

            avatarView = (AvatarView) view.findViewById(R.id.avatarView_product_owner);
            ownerNameTextView = (TextView) view.findViewById(R.id.textView_owner_name);
            ownerNameTextView.setTypeface(ownerNameTextView.getTypeface(), Typeface.BOLD);
            ownerLocationTextView = (EmojiAppCompatTextView) view.findViewById(R.id.emojiconTextView_owner_location);
            dateTextView = (TextView) view.findViewById(R.id.textView_product_date);
            descriptionTextView = (TextView) view.findViewById(R.id.textView_product_description);
            hashTagTextView = (TextView) view.findViewById(R.id.textView_product_hashtag);
            wishDetailTextView = (TextView) view.findViewById(R.id.textView_wish_swap_detail);
            deliveryDetailTextView = (TextView) view.findViewById(R.id.textView_delivery_detail);
            likeImageView = (ImageView) view.findViewById(R.id.imageView_like_button);
            likeTextView = (TextView) view.findViewById(R.id.textView_like_button);
            likeCountTextView = (TextView) view.findViewById(R.id.textView_like_count);
            shareImageView = (ImageView) view.findViewById(R.id.imageView_share_button);
            reportOrEditImageView = (ImageView) view.findViewById(R.id.imageView_report_and_edit);
            reportOrEditTextView = (RemoteTextView) view.findViewById(R.id.textView_report_and_edit);

            trackRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_track);
            trackImageView = (ImageView) view.findViewById(R.id.imageView_track_button);
            trackTextView = (TextView) view.findViewById(R.id.textView_track_button);
            trackCountTextView = (TextView) view.findViewById(R.id.textView_track_count);

            deleteImageView = (ImageView) view.findViewById(R.id.imageView_delete_button);

            freeToGiveRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_free_to_give);
            wishInfoRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_wish_swap);
            deliveryInfoRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_delivery);
            featureRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_feature);

            matchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_product_match);

            distanceTextView = (TextView) view.findViewById(R.id.textView_distance);
            storeImg = (ImageView) view.findViewById(R.id.store_img);
            talentIcon = (ImageView) view.findViewById(R.id.talent_icon);
            relativeLayoutCopy = (RelativeLayout) view.findViewById(R.id.relativeLayout_copy);

            AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity);
            // The header holder needs mProductInfo and its owner to be non-null when it is
            // created, or this line throws. Only the signed-in owner sees the copy
            // button.
            if(myAccountInfo != null && mProductInfo.getOwner().getID() == myAccountInfo.getID()){
                relativeLayoutCopy.setVisibility(View.VISIBLE);
            }else {
                relativeLayoutCopy.setVisibility(View.GONE);
            }

            // Auto-cycling is off and the custom indicator is attached; the page listener's
            // callbacks do nothing.
            squareSliderLayout.stopAutoCycle();
            squareSliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            squareSliderLayout.setCustomIndicator(pagerIndicator);
            squareSliderLayout.addOnPageChangeListener(onPageChangeListener);

            // Slider, video area and texture are each given the screen width as height, making
            // them square: a 1080-pixel-wide screen gives 1080-pixel-tall views.
            ViewGroup.LayoutParams squareSliderLayoutLayoutParams = squareSliderLayout.getLayoutParams();
            squareSliderLayoutLayoutParams.height = Utilities.getScreenWidth(mActivity.getApplicationContext());
            squareSliderLayout.setLayoutParams(squareSliderLayoutLayoutParams);

            videoRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_video);
            ViewGroup.LayoutParams videoRelativeLayoutLayoutParams = videoRelativeLayout.getLayoutParams();
            videoRelativeLayoutLayoutParams.height = Utilities.getScreenWidth(mActivity.getApplicationContext());
            videoRelativeLayout.setLayoutParams(videoRelativeLayoutLayoutParams);

            videoTextureView = (TextureView) view.findViewById(R.id.textureView_video);
            ViewGroup.LayoutParams videoTextureViewLayoutParams = videoTextureView.getLayoutParams();
            videoTextureViewLayoutParams.height = Utilities.getScreenWidth(mActivity.getApplicationContext());
            videoTextureView.setLayoutParams(videoTextureViewLayoutParams);
            // The texture listener supplies the Surface the media player draws on and tears the
            // player down when the texture goes away.
            videoTextureView.setSurfaceTextureListener(mSurfaceTextureListener);

            playVideoImageView = (ImageView) view.findViewById(R.id.imageView_play_button);
            RelativeLayout.LayoutParams playVideoImageViewLayoutParams = (RelativeLayout.LayoutParams) playVideoImageView.getLayoutParams();
            playVideoImageViewLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            playVideoImageView.setLayoutParams(playVideoImageViewLayoutParams);

            videoPreviewImageView = (SimpleDraweeView) view.findViewById(R.id.imageView_video_preview);

            loadingProgressBar = (ProgressBar) view.findViewById(R.id.progressBar_loading);
            RelativeLayout.LayoutParams loadingProgressBarLayoutParams = (RelativeLayout.LayoutParams) loadingProgressBar.getLayoutParams();
            loadingProgressBarLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            loadingProgressBar.setLayoutParams(loadingProgressBarLayoutParams);
            // The copy button and the owner's edit button both open the product editor after
            // setting the three static EditProductDetailFragment flags; they differ only in
            // isEdit, false here and true for edit.
            relativeLayoutCopy.setOnClickListener(v-> {
                if(mActivity != null && mActivity instanceof ProductActivity) {
                    EditProductDetailFragment.isEdit = false;
                    EditProductDetailFragment.isUpload = false;
                    EditProductDetailFragment.isGetSettings = false;
                    ((ProductActivity) mActivity).editProduct();
                }
            });

            AccountInfo currentAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            // Owner branch: delete and edit are offered and tracking is hidden. The delete button
            // is brought to the front so it sits above the overlapping header views.
            if (mProductInfo != null && mProductInfo.getOwner() != null && currentAccountInfo != null && mProductInfo.getOwner().getID() == currentAccountInfo.getID()) {
                deleteImageView.setVisibility(View.VISIBLE);

                reportOrEditImageView.setVisibility(View.VISIBLE);
                reportOrEditImageView.setImageResource(R.drawable.product_edit_pen);
                reportOrEditTextView.setTextKey("ProductInfoView_Icon_Edit");

                reportOrEditImageView.setOnClickListener(v -> {
                    if (mActivity != null && mActivity instanceof ProductActivity) {
                        EditProductDetailFragment.isEdit = true;
                        EditProductDetailFragment.isUpload = false;
                        EditProductDetailFragment.isGetSettings = false;
                        ((ProductActivity) mActivity).editProduct();
                    }
                });
                trackRelativeLayout.setVisibility(View.GONE);
                trackCountTextView.setVisibility(View.GONE);

                if (deleteImageView != null) {
                    // Deletion asks for confirmation first; only the confirm button calls the
                    // activity's deleteProduct.
                    deleteImageView.setOnClickListener(v -> {
                        SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                        dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_Delete_Alert_View_Content"));
                        dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), v1 -> {
                            dialog.dismiss();
                            ((ProductActivity) mActivity).deleteProduct();
                        });
                        dialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"), v12 -> dialog.dismiss());
                        dialog.show();
                    });
                    deleteImageView.bringToFront();
                }
            } else {
                if (deleteImageView != null) {
                    deleteImageView.setVisibility(View.GONE);
                }

                if (reportOrEditImageView != null) {
                    reportOrEditImageView.setImageResource(R.drawable.report);
                    reportOrEditTextView.setTextKey("ProductInfoView_Icon_Report");
                    reportOrEditImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                    reportOrEditImageView.setOnClickListener(v -> {
                        // A report tap stops when phone verification does not pass or in expo
                        // mode. With mIsReported 0 it offers three reasons with confirm disabled
                        // until one is picked; with 1 or the unknown -1 it shows the
                        // already-reported notice.
                        if(!PhoneNumberVerificationUtil.getInstance().verificationProcess(mActivity)){
                            return;
                        }
                        if(DevelopeConsts.isExpoMode) {
                            return;
                        }
                        if (mIsReported == 0) {
                            String public_states[] = new String[]{
                                    RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_1"),
                                    RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_2"),
                                    RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_3")

                            };

                            AlertDialog.Builder builder = new ThemeAlertDialog.Builder(mActivity);
                            builder.setSingleChoiceItems(public_states, -1, (dialog, which) -> {
                                DKLog.d(TAG, "which = " + which);
                                // Picking the second reason gives which = 1 and a stored reason of
                                // 2; the pick also enables the confirm button.
                                mReportReason = which + 1;
                                AlertDialog alertDialog = (AlertDialog) dialog;
                                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                            });

                            builder.setTitle(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Title"));
                            builder.setPositiveButton(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Confirm_Button"), (dialog, which) -> {
                                if (mProductInfo != null) {
                                    // Sends the report with the chosen reason, the fixed type 2
                                    // that IsReported also uses, and the product ID. The state
                                    // turns reported and orange at once without waiting for the
                                    // response, and a confirmation dialog follows.
                                    new Report(mActivity.getApplicationContext(), mApiCallback, mReportReason, 2, mProductInfo.getID()).startExecute();
                                    mIsReported = 1;
                                    reportOrEditImageView.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                                    reportOrEditTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                                    mTracker.sendEvents("ReportProduct", mProductInfo.getProductName(), String.valueOf(mReportReason), true);
                                    SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                                    swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Respone_Message_Title"));
                                    swapubAlertDialog.show();
                                }
                            });
                            builder.setNegativeButton(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Cancel_Button"), null);

                            AlertDialog alertDialog = builder.create();
                            // The positive button only exists once the dialog is shown, so it is
                            // disabled in the show listener; this keeps confirm off until a reason
                            // is chosen.
                            alertDialog.setOnShowListener(dialog -> {
                                AlertDialog alertDialog1 = (AlertDialog) dialog;
                                alertDialog1.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
                            });
                            alertDialog.show();
                        } else {
                            SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                            dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reported"));
                            dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Confirm_Button"), v1 -> dialog.dismiss());
                            dialog.show();
                        }
                    });
                }
                // The report-status response recolors the icon later through mApiCallback.
                checkReportStatus();
                if (mProductInfo != null) {
                    setTrackColor();
                    if (mActivity != null && mActivity instanceof ProductActivity) {
                        trackImageView.setOnClickListener(v -> {
                            if (mProductInfo.isIsTracked()) {
                                new DeleteTrack(mActivity.getApplicationContext(), mApiCallback, mProductInfo.getID()).startExecute();
                            } else {
                                new PostTrack(mActivity.getApplicationContext(), mApiCallback, mProductInfo.getID()).startExecute();
                            }
                        });
                    }
                }
            }
            // In expo mode the report or edit tap is removed for every user.
            if(DevelopeConsts.isExpoMode) {
                if (reportOrEditImageView != null) {
                    reportOrEditImageView.setOnClickListener(null);
                }
            }
            // Runs for owners too, although their track views are hidden.
            getTrackCount();
        }

        /**
         * Tracked products show the filled icon with orange count and label; untracked ones the
         * outline icon in grey.
         */
        private void setTrackColor() {
            if (mProductInfo.isIsTracked()) {
                trackImageView.setImageResource(R.drawable.feed_clip_rollover);
                trackCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                trackTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
            } else {
                trackImageView.setImageResource(R.drawable.feed_clip);
                trackCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                trackTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            }
        }

        /**
         * Skips while a previous count request is still running; a finished or never-started one
         * is replaced by a new request.
         */
        private void getTrackCount() {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (mProductInfo == null) {
                return;
            }

            if (callGetProductTrackCount != null) {
                if (callGetProductTrackCount.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }
            }

            callGetProductTrackCount = new GetProductTrackCount(mActivity.getApplicationContext(), mApiCallback, mProductInfo.getID());
            callGetProductTrackCount.startExecute();
        }

        /**
         * Same guard as getTrackCount; the response sets mIsReported and repaints the icon.
         */
        private void checkReportStatus() {
            DKLog.d(TAG, Trace.getCurrentMethod());
            if (mProductInfo != null) {
                if (callIsReported != null) {
                    if (callIsReported.getStatus() == AsyncTask.Status.RUNNING) {
                        return;
                    }
                }

                callIsReported = new IsReported(mActivity.getApplicationContext(), mApiCallback, mProductInfo.getID(), 2);
                callIsReported.startExecute();
            }
        }

        /**
         * 建立 MediaPlayer 一次只讓其中一個影片去初始化
         */
        synchronized boolean initMediaPlayer(final File tempFile) {
            try {
                DKLog.d(TAG, Trace.getCurrentMethod());
                // An existing player is released first, so every call builds a new one. The
                // method returns false only when setup throws, after the partly built player has
                // been released.
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                if (mMediaPlayer == null) {
                    long startInitVideo = System.currentTimeMillis();
                    mMediaPlayer = new MediaPlayer();
                    // Set audio stream type
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // Set data source
                    mMediaPlayer.setDataSource(tempFile.getAbsolutePath());
                    mMediaPlayer.setSurface(mSurface);
                    // Scaling mode is only available from API 16
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    }
                    // prepareAsync returns immediately; the prepared listener later sizes the
                    // texture and starts playback.
                    mMediaPlayer.prepareAsync();
                    mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                    // An error restores the play button and preview. Returning false tells
                    // MediaPlayer the error was not handled, so the completion listener is also
                    // called.
                    mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                        DKLog.e(TAG, Trace.getCurrentMethod() + what);
                        playVideoImageView.setVisibility(View.VISIBLE);    // 顯示播放影片 Play Icon
                        videoPreviewImageView.setVisibility(View.VISIBLE);  // 顯示影片預覽圖
                        loadingProgressBar.setVisibility(View.GONE);  // 關閉讀取條
                        return false;
                    });
                    // At the end of playback the holder returns to its idle look so the user can
                    // tap play again.
                    mMediaPlayer.setOnCompletionListener(mp -> {
                        playVideoImageView.setVisibility(View.VISIBLE); // 顯示播放影片 Play Icon
                        videoPreviewImageView.setVisibility(View.VISIBLE); // 顯示影片預覽圖
                        loadingProgressBar.setVisibility(View.GONE); // 關閉讀取條
                    });
                    long startTime = System.currentTimeMillis();
                    DKLog.d(TAG, Trace.getCurrentMethod() + (startTime - startInitVideo) + " ms");
                }

            } catch (Exception e) {
                DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
                mMediaPlayer.release();
                mMediaPlayer = null;
                return false;
            }
            return true;
        }

        /**
         * 重播影片
         */
        synchronized boolean replay(final File tempFile) {
            // An existing player restarts from zero; otherwise a new player is built from the
            // file.
            if (mMediaPlayer != null) {
                mMediaPlayer.seekTo(0);
                mMediaPlayer.start();
                return true;
            } else {
                return initMediaPlayer(tempFile);
            }
        }

        /**
         * Corrects the aspect of the square texture by scaling Y by scaleY / scaleX about the
         * center. Example on a 1080-pixel screen with 640×480 video: both sides are smaller, so
         * scaleY = 1080/640 = 1.6875 and scaleX = 1080/480 = 2.25, and Y is scaled by 0.75, giving
         * a 4:3 picture. A 1920×1080 video matches none of the size conditions and keeps a scale
         * of 1.
         */
        private void updateTextureViewSize(MediaPlayer mp) {
            try {
                float viewWidth = Utilities.getScreenWidth(mActivity.getApplicationContext());
                float viewHeight = Utilities.getScreenWidth(mActivity.getApplicationContext());

                int videoWidth = mp.getVideoWidth();
                int videoHeight = mp.getVideoHeight();

                float scaleX = 1.0f;
                float scaleY = 1.0f;

                if (videoWidth > viewWidth && videoHeight > viewHeight) {
                    scaleX = (float) videoWidth / (float) viewWidth;
                    scaleY = (float) videoHeight / (float) viewHeight;
                } else if (videoWidth < viewWidth && videoHeight < viewHeight) {
                    scaleY = (float) viewWidth / (float) videoWidth;
                    scaleX = (float) viewHeight / (float) videoHeight;
                } else if (viewWidth > videoWidth) {
                    scaleY = ((float) viewWidth / (float) videoWidth) / ((float) viewHeight / (float) videoHeight);
                } else if (viewHeight > videoHeight) {
                    scaleX = ((float) viewHeight / (float) videoHeight) / ((float) viewWidth / (float) videoWidth);
                }

                Matrix matrix = new Matrix();
                float pivotX = (float) (viewWidth / 2.0);
                float pivotY = (float) (viewHeight / 2.0);
                matrix.setScale(1, scaleY / scaleX, pivotX, pivotY);
                videoTextureView.setTransform(matrix);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The surface is created when the texture becomes available. When it is destroyed, the
         * player is stopped and released so the next play builds a new one, and returning true
         * lets the view release the SurfaceTexture.
         */
        TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                mSurface = null;
                if (mMediaPlayer != null) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        };

        /**
         * Once prepared, the video is fitted to the square view, the spinner and preview are
         * hidden, and playback starts.
         */
        MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                DKLog.d(TAG, Trace.getCurrentMethod());
                updateTextureViewSize(mp);
                loadingProgressBar.setVisibility(View.GONE);
                videoPreviewImageView.setVisibility(View.GONE);
                mMediaPlayer.start();
            }

        };

    }

    /**
     * Horizontal strip of matches, hidden until a bind finds items. All match holders share one
     * matchViewAdapter: the first creates and sets it, and later ones swap it in.
     */
    private class MatchViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout matchRelativeLayout;
        RecyclerView matchRecyclerView;
        TextView productTitleTextView;

        MatchViewHolder(View view) {
            super(view);
            matchRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_match);
            matchRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_product_match);
            productTitleTextView = (TextView) view.findViewById(R.id.textView_match_title);
            setLinearLayoutManager(matchRelativeLayout, matchRecyclerView);
        }

        private void setLinearLayoutManager(RelativeLayout relativeLayout, RecyclerView recyclerView) {
            relativeLayout.setVisibility(View.GONE);
            Context appContext = mActivity.getApplicationContext();
            LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(25));
            recyclerView.setScrollbarFadingEnabled(true);
            recyclerView.addOnScrollListener(mOnScrollListener);

            if (matchViewAdapter == null) {
                matchViewAdapter = new MatchViewAdapter(mActivity);
                matchViewAdapter.setActivity(mActivity);
                recyclerView.setAdapter(matchViewAdapter);
            } else {
                recyclerView.swapAdapter(matchViewAdapter, false);
            }

            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            // Strip height is a fifth of the screen width, capped at 300, plus 150: 1080 gives 216
            // + 150 = 366; 1600 gives 320, capped to 300, then 450.
            int height = Utilities.getScreenWidth(mActivity.getApplicationContext()) / 5;
            if (height > 300) {
                height = 300;
            }
            height = height + 150;
            layoutParams.height = height;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Same setup as MatchViewHolder for the AR strip, with its own adapter and scroll listener.
     */
    private class MatchARViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout matchRelativeLayoutAR;
        RecyclerView matchRecyclerViewAR;
        TextView productTitleTextViewAR;

        MatchARViewHolder(View view) {
            super(view);
            matchRelativeLayoutAR = (RelativeLayout) view.findViewById(R.id.relativeLayout_match_ar);
            matchRecyclerViewAR = (RecyclerView) view.findViewById(R.id.recyclerView_product_match_ar);
            productTitleTextViewAR = (TextView) view.findViewById(R.id.textView_match_title_ar);
            setLinearLayoutManager(matchRelativeLayoutAR, matchRecyclerViewAR);
        }

        private void setLinearLayoutManager(RelativeLayout relativeLayout, RecyclerView recyclerView) {
            relativeLayout.setVisibility(View.GONE);
            Context appContext = mActivity.getApplicationContext();
            LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(appContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(25));
            recyclerView.setScrollbarFadingEnabled(true);
            recyclerView.addOnScrollListener(mOnScrollListenerAR);

            if (matchViewARAdapter == null) {
                matchViewARAdapter = new MatchViewARAdapter(mActivity);
                matchViewARAdapter.setActivity(mActivity);
                recyclerView.setAdapter(matchViewARAdapter);
            } else {
                recyclerView.swapAdapter(matchViewARAdapter, false);
            }

            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            int height = Utilities.getScreenWidth(mActivity.getApplicationContext()) / 5;
            if (height > 300) {
                height = 300;
            }
            height = height + 150;
            layoutParams.height = height;
            recyclerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Adds a fixed gap to the right of every item in the horizontal strips; both strips pass 25
     * pixels.
     */
    private class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private final int horzontalSpaceweight;

        HorizontalSpaceItemDecoration(int horzontalSpaceweight) {
            this.horzontalSpaceweight = horzontalSpaceweight;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = horzontalSpaceweight;
        }

    }

    /**
     * Tab bar holder used both inside the list and for the external bar. The focus methods only
     * repaint: the chosen tab turns orange with white text and the other grey; they never change
     * mTabFocus.
     */
    public class StickyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rootRelativeLayout;

        RelativeLayout messageRelativeLayout;
        RelativeLayout offerRelativeLayout;

        ImageView messageImageView;
        TextView messageTextView;
        public TextView messageCountTextView;

        ImageView offerImageView;
        TextView offerTextView;
        public TextView offerCountTextView;

        StickyViewHolder(View view) {
            super(view);
            rootRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_sticky_rootview);
            messageRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_message_tab);
            offerRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_offer_tab);

            messageImageView = (ImageView) view.findViewById(R.id.imageView_product_message);
            messageTextView = (TextView) view.findViewById(R.id.textView_product_message);
            messageCountTextView = (TextView) view.findViewById(R.id.textView_message_count);

            offerImageView = (ImageView) view.findViewById(R.id.imageView_product_offer);
            offerTextView = (TextView) view.findViewById(R.id.textView_product_offer);
            offerCountTextView = (TextView) view.findViewById(R.id.textView_offer_count);
        }

        void focusPublicMessage() {
            messageRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            messageTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
            messageCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
            messageImageView.setImageResource(R.drawable.product_message_message);

            offerRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            offerTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            offerCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            offerImageView.setImageResource(R.drawable.product_message_offer_rollover);
        }

        public void focusOffer() {
            messageRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            messageTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            messageCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            messageImageView.setImageResource(R.drawable.product_message_message_rollover);

            offerRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            offerTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
            offerCountTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
            offerImageView.setImageResource(R.drawable.product_message_offer);
        }
    }

    /**
     * Public message row; the swipe layout and delete frame work with the swipe item manager.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;

        FrameLayout swipeDeleteFrameLayout;

        AvatarView avatarView;
        TextView ownerNameTextView;
        TextView messageTextView;
        TextView timeTextView;
        ImageView talentIcon;

        MessageViewHolder(View view) {
            super(view);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            swipeDeleteFrameLayout = (FrameLayout) view.findViewById(R.id.frameLayout_swipe_delete);
            avatarView = (AvatarView) view.findViewById(R.id.avatarView_owner);
            ownerNameTextView = (TextView) view.findViewById(R.id.textView_owner_name);
            messageTextView = (TextView) view.findViewById(R.id.textView_message);
            timeTextView = (TextView) view.findViewById(R.id.textView_time);
            talentIcon = (ImageView) view.findViewById(R.id.talent_icon);

        }
    }

    /**
     * Offer row showing up to three offered items, money, a service, and the deal hammer.
     */
    private class OfferMessageViewHolder extends RecyclerView.ViewHolder {

        AvatarView avatarView;
        TextView ownerNameTextView;
        TextView messageTextView;
        TextView timeTextView;
        ExchangeProductPreviewView itemOneImageView;
        ExchangeProductPreviewView itemTwoImageView;
        ExchangeProductPreviewView itemThreeImageView;
        ImageView openImageView;
        RelativeLayout detailRelativeLayout;
        RelativeLayout itemsRelativeLayout;
        RelativeLayout itemTwoRelativeLayout;
        RelativeLayout itemThreeRelativeLayout;
        RelativeLayout offerMoneyRelativeLayout;
        TextView offerMoneyTextView;
        RelativeLayout offerServiceRelativeLayout;
        TextView serviceTextView;
        RelativeLayout offerRootRelativeLayout;
        ImageView indicatorImageView;
        ImageView dealHammer;

        //自訂頭像右上角圖示
        ImageView talentIcon;

        OfferMessageViewHolder(View view) {
            super(view);
            offerRootRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_offer_item_root);
            avatarView = (AvatarView) view.findViewById(R.id.avatarView_owner);
            ownerNameTextView = (TextView) view.findViewById(R.id.textView_owner_name);
            messageTextView = (TextView) view.findViewById(R.id.textView_message);
            timeTextView = (TextView) view.findViewById(R.id.textView_time);
            itemOneImageView = (ExchangeProductPreviewView) view.findViewById(R.id.imageView_item_one);
            itemTwoImageView = (ExchangeProductPreviewView) view.findViewById(R.id.imageView_item_two);
            itemThreeImageView = (ExchangeProductPreviewView) view.findViewById(R.id.imageView_item_three);
            openImageView = (ImageView) view.findViewById(R.id.imageView_open);
            detailRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_detail);
            itemsRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_items);
            itemTwoRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_item_two);
            itemThreeRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_item_three);
            offerMoneyRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_money);
            offerMoneyTextView = (TextView) view.findViewById(R.id.textView_offer_money);
            offerServiceRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_service);
            serviceTextView = (TextView) view.findViewById(R.id.textView_offer_service);

            dealHammer = (ImageView) view.findViewById(R.id.offer_deal_image_view);

            indicatorImageView = (ImageView) view.findViewById(R.id.imageView_background_indicator);

            talentIcon = (ImageView) view.findViewById(R.id.talent_icon);
        }
    }

    /**
     * The load-more view is cast to RemoteTextView but kept as a plain TextView, since bind only
     * sets text and a click listener on it.
     */
    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        TextView loadMoreTextView;

        LoadMoreViewHolder(View view) {
            super(view);
            loadMoreTextView = (RemoteTextView) view.findViewById(R.id.text_load_more);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        AutoFitTextView emptyViewText;

        EmptyViewHolder(View view) {
            super(view);
            emptyViewText = (AutoFitTextView) view.findViewById(R.id.text_placeholder);
        }
    }

    /**
     * Row whose icon bind sets spinning.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ImageView loadingImageView;

        LoadingViewHolder(View view) {
            super(view);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = (ImageView) view.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Scroll listener of the plain match strip. When the last fully visible item is the last entry
     * of the list for the current match type, it asks the activity for more, then saves the scroll
     * state into the shared recyclerViewState.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (mActivity != null && mActivity instanceof ProductActivity) {
                switch (((ProductActivity) mActivity).mMatchType) {
                    case Product:
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mMatchProductList.size() - 1) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Match list end!");
                            if(mActivity instanceof ProductActivity) {
                                ((ProductActivity) mActivity).loadMoreMatchProduct();
                            }
                        }
                        break;
                    case Wish:
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mMatchWishList.size() - 1) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Match list end!");
                            if(mActivity instanceof ProductActivity) {
                                ((ProductActivity) mActivity).loadMoreMatchWish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            recyclerViewState = linearLayoutManager.onSaveInstanceState();
        }
    };

    /**
     * AR strip listener. For products it only asks for more when the AR list is empty, in which
     * case the last fully visible position is -1 (RecyclerView.NO_POSITION). Wish paging and state
     * saving match the plain strip.
     */
    private RecyclerView.OnScrollListener mOnScrollListenerAR = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager linearLayoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (mActivity != null && mActivity instanceof ProductActivity) {
                switch (((ProductActivity) mActivity).mMatchType) {
                    case Product:
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mMatchProductListAR.size() - 1) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Match list end!");
                            if(mActivity instanceof ProductActivity && mMatchProductListAR.size() == 0) {
                                ((ProductActivity) mActivity).loadMoreMatchProductAR();
                            }
                        }
                        break;
                    case Wish:
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == mMatchWishList.size() - 1) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Match list end!");
                            if(mActivity instanceof ProductActivity) {
                                ((ProductActivity) mActivity).loadMoreMatchWish();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            recyclerViewState = linearLayoutManager.onSaveInstanceState();
        }
    };

    /**
     * Opens the photo viewer on the product's pictures at the tapped slider's index; nothing
     * happens without a product.
     */
    BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            if (mProductInfo == null) {
                return;
            }

            new TransferPhotoViewPage(mActivity, "ProductPhotoView", mProductInfo.getID(), mProductInfo.getPictureUrls(), ((ProductSliderView) slider).getIndex());
        }
    };

    /**
     * Returns the video folder under the app cache, creating it when it does not exist yet.
     */
    private File getVideoFolder(Context context) {
        String filePath = context.getCacheDir() + File.separator + FILE_FOLDER;
        File f = new File(filePath);
        if (!f.exists() && !f.isDirectory()) {
            f.mkdir();
        }
        return f;
    }

    /**
     * Deletes the whole video folder under the cache, files first and then the directory, through
     * deleteVideoFolder.
     */
    public void deleteBannerVideo(Context context) {
        File file = new File(context.getCacheDir() + File.separator + FILE_FOLDER);
        DKLog.d(TAG, Trace.getCurrentMethod() + "Delete folder " + file.getAbsolutePath());
        deleteVideoFolder(file);
    }

    /**
     * Depth-first: children of a directory are deleted before the directory itself, since a
     * non-empty directory cannot be deleted.
     */
    private void deleteVideoFolder(File file) {
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                deleteVideoFolder(child);
        }
        file.delete();
    }

    /**
     * Registered on the header slider; all three callbacks do nothing.
     */
    private ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Click span that forwards taps to a View.OnClickListener and draws its text without underline
     * in the club_blue color.
     */
    private static class ClickableString extends ClickableSpan  {
        private View.OnClickListener mListener;
        private Context mContext;

        public ClickableString(Context context, View.OnClickListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false); // set to false to remove underline
            ds.setColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.club_blue));
        }
    }

    /**
     * The span covers the whole text, so the "#" and the tag are one tap target;
     * INCLUSIVE_EXCLUSIVE also stretches it over text typed at its start.
     */
    private SpannableString makeLinkSpan(CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableString(mActivity, listener), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }
    /**
     * Switches to LinkMovementMethod only when the current method is not one already and links are
     * clickable. Long click is then turned off.
     */
    private void makeLinksFocusable(TextView tv) {
        MovementMethod m = tv.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setLongClickable(false);
            }
        }
    }
    /**
     * Builds a JSON event with the ad's ID, redirect URL and the product's first category value.
     * Type 18 posts it as a click, any other type as an exposure, and failures are only printed.
     */
    private void postProductSwapubAD(CustomAdInfo adinfo, int typeId) {
        try {
            JSONObject googleJsonObject = new JSONObject();
            googleJsonObject.put("ID", adinfo.getmId());
            googleJsonObject.put("RedirectUrl", adinfo.getmRedirectUrl());
            googleJsonObject.put("CategoryID", mProductInfo.getCategories().get(0).getValue());
            if (typeId == 18) {
                AddClickEventUtil.getInstance().postProductSwapubADClickEvent(mActivity, googleJsonObject);
            } else {
                AddClickEventUtil.getInstance().postProductSwapubADExposureEvent(mActivity, googleJsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only whether this is null matters for the layout; nothing from its content is bound into the
     * ad row.
     */
    private CustomAdInfo mAdsModel;

    /**
     * Holds only the inflated ad layout; there are no views to look up.
     */
    private static class adsViewHolder extends RecyclerView.ViewHolder {

        adsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
