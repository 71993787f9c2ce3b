/*
 * Feeds a RecyclerView for the fair screen: row 0 is a banner carousel when banners exist, and
 * each other row is one ProductInfoSet laid out as up to twelve ProductViews in a three-column
 * grid. Callers push data through setProductInfoSetList and setBannerInfoList, and the item count
 * and view types are worked out again from those two lists on every call. Tapping a product first
 * expands it in place by rebinding its row, and a second tap opens the deal flow, an ad link or
 * the product page. One LoadingDialog is shared through process tags so the deal request can show
 * and hide it, and the Latest/Nearby tab state is kept in step between an inline filter holder and
 * a sticky header copy.
 */
package com.mimetor.swapub.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.index.ui.fair.FairFragment;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.banner.BannerSliderView;
import com.mimetor.swapub.udclibrary.banner.BannerVideoViewHolder;
import com.mimetor.swapub.udclibrary.banner.SwapubBanner;
import com.mimetor.swapub.udclibrary.data.ServerConfig;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.IDeepLinkObserver;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.CustomAdInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.AsyncDownloadVideoTask;
import com.mimetor.swapub.udclibrary.util.GetServerConfigUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.utility.BannerPollingUtil;
import com.mimetor.swapub.utility.YouTubePlayerUtil;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A {@link RecyclerView.Adapter} that can display a {@link ProductInfo}.
 *
 */
public class FairAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "FairAdapter";

    /**
     * View-type codes returned by getItemViewType and dispatched on in onCreateViewHolder;
     * getItemViewType itself only ever produces BANNER_VIEW and FAIR_VIEW, while
     * onCreateViewHolder also has branches for the video, loading and filter codes.
     */
    public static final int FAIR_VIEW = 100;
    public static final int BANNER_VIEW = 102;
    public static final int BANNER_VIDEO_VIEW = 105;
    public static final int FAIR_VIEW_FILETER = 106;
    public static final int TAB = 107;
    private static final int LOADING_VIEW = 103;

    private AppCompatActivity mActivity;

    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    /**
     * Drives row 0: an empty list means no banner row, and then every product row moves up by one.
     * Several methods call isEmpty or size on it with no null check, so a null list must never be
     * passed in.
     */
    private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<BannerInfo>();

    /**
     * Slider of the legacy BannerViewHolder, captured in that holder's constructor so the video
     * play callback can stop its auto-cycling.
     */
    private SliderLayout mBannerSlider;
    /**
     * Header rows subtracted in the single-item holder's position math; it stays 0, so in that
     * branch the adapter position is used as the set index as it is.
     */
    private int mHeaderCount = 0;

    private ApiCallback mApiCallback;
    private LoadingDialog mLoadingDialog;

    /**
     * Last bound legacy banner holder; onPageChangeListener reads its commonAD view to show or
     * hide the ad marker.
     */
    private BannerViewHolder bannerViewHolder;
    /**
     * Sticky header copy of the filter tabs, set by setBindStickyView; it is repainted alongside
     * the inline filter row whenever a tab is tapped in that row.
     */
    private FilterViewHolder filterView;

    private boolean mIsLoading = false;
    private boolean mIsEndOfList = false;

    private GATracker mTracker;

    /**
     * True while a banner video is showing; together with mBannerVideoIndex it decides whether the
     * banner video holder starts a download and playback.
     */
    private boolean mIsBannerVideoPlaying = false;

    private BannerVideoViewHolder mBannerVideoViewHolder;
    /**
     * -1 means no banner video is selected; any other value is an index into mBannerInfoList.
     */
    private int mBannerVideoIndex = -1;

    private OnScrollDetectListener onScrollDetectListener;

    /**
     * Static, so it is shared by every adapter instance: each new FairViewHolder overwrites it
     * with its own twelve views, and setBannerInfoList checks its size to tell whether any product
     * row has been built yet.
     */
    private static ArrayList<ProductView> mProductViews = new ArrayList<>();

    private boolean hasFilter = true;

    /**
     * Current sort tab; it changes only through setMode, which also pushes it to UserProfile.
     */
    private FairFragment.TabFocus tabFocus = FairFragment.TabFocus.Latest;

    /**
     * Swaps the list reference without any notify call, so the caller has to refresh the adapter
     * itself after setting new sets.
     */
    public void setProductInfoSetList(ArrayList<ProductInfoSet> value) {
        mProductInfoSets = value;
    }

    public void setHasFilter(boolean value) {
        hasFilter = value;
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    /**
     * Requires an AppCompatActivity whose Application is a UdcApplication, because the tracker is
     * taken by casting it.
     */
    public FairAdapter(AppCompatActivity activity) {
        mActivity = activity;
        mLoadingDialog = new LoadingDialog(mActivity);
        mTracker = ((UdcApplication)activity.getApplication()).getDefaultTracker();
        // Shared callback for GetProductDeal requests. Every path ends in hideLoadingDialog with
        // the api name, so the dialog opened by getProductDeal is released on success, on a
        // response that fails to parse, and on both kinds of error.
        mApiCallback = new ApiCallback() {
            @Override
            public void onRefresh(String s, String s1) throws Exception {
                // A refreshed response is handled exactly like a fresh one.
                onRespond(s, s1);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                COfferStatus cOfferStatus = GetProductDeal.parseData(response);
                if (cOfferStatus != null) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + "cOfferStatus = " + cOfferStatus);
                    AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    // The congratulations page opens only when the signed-in user is the owner or
                    // the offering user of the deal; anyone else, or no signed-in account at all,
                    // gets the ProductDealDialog instead.
                    if (myAccountInfo != null &&
                            (myAccountInfo.getID() == cOfferStatus.getOwnerUser().getID() ||
                                    myAccountInfo.getID() == cOfferStatus.getOfferUser().getID())
                    ) {
                        new TransferCongratulationsPage(mActivity, cOfferStatus);
                    } else {
                        new ProductDealDialog(mActivity).show(cOfferStatus);
                    }
                }
                // Runs even when parseData returns null, so a response that fails to parse still
                // closes the dialog and shows nothing.
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception exception) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
                hideLoadingDialog(apiName);
            }
        };
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Both banner types are sized to 16:9 from the parent width. For example, a 1080 px
            // wide list gives 1080 × 0.5625 = 607.5, which the int cast truncates to 607 px. If
            // the parent has not been measured yet, its width is 0 and the height comes out 0.
            if (viewType == BANNER_VIEW) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_banner_v2, parent, false);

                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (parent.getWidth() * 0.5625f); //16:9
                view.setLayoutParams(params);

                // BANNER_VIEW builds the ViewPager2-based holder, not the slider-based
                // BannerViewHolder.
                return new BannerViewHolderV2(view);
            }else if (viewType == BANNER_VIDEO_VIEW) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_banner_video_layout, parent, false);

                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (int) (parent.getWidth() * 0.5625f); //16:9
                view.setLayoutParams(params);

                return new BannerVideoViewHolder(mActivity, view);
            } else if (viewType == FAIR_VIEW) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.adapter_fair_layout, parent, false);

                return new FairViewHolder(view);
            }  else if (viewType == LOADING_VIEW) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loading_product_public_message_layout, parent, false);

                return new LoadingViewHolder(view);
            } else if (viewType == FAIR_VIEW_FILETER) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.sticky_fair_layout, parent, false);
                return new FilterViewHolder(view);
        }

        // A view type with no branch above yields null.
        return null;
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops work that should not outlive a row once it leaves the screen: a banner video is
        // stopped and its playing flag cleared, and any video inside the twelve product views is
        // hidden.
        super.onViewDetachedFromWindow(holder);
        if(holder instanceof BannerVideoViewHolder){
            mIsBannerVideoPlaying = false;
            BannerVideoViewHolder videoViewHolder = (BannerVideoViewHolder) holder;
            videoViewHolder.stopVideo();
        }else if(holder instanceof FairViewHolder){
            FairViewHolder fairViewHolder = (FairViewHolder) holder;
            for(ProductView productView : fairViewHolder.productViews){
                productView.hideVideoView();
            }
        }
    }

    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Binding the last row tells the listener the bottom of the list has been reached. Rows
        // can be bound again, so this can fire more than once for the same bottom, and the
        // listener has to cope with repeats.
        if (position == getItemCount() - 1) {
            if (onScrollDetectListener!=null) onScrollDetectListener.onBottomAttach();
        }

        // s and e time only the legacy banner bind, which logs the elapsed milliseconds.
        long e;
        long s = System.currentTimeMillis();

        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Remembered so onPageChangeListener can toggle this holder's ad marker when the page
            // changes.
            this.bannerViewHolder = bannerViewHolder;
            if (!mBannerInfoList.isEmpty()) {
                bannerViewHolder.bannerView.setVisibility(View.VISIBLE);

                // Sliders are rebuilt from scratch on every bind so they always match the current
                // banner list.
                bannerViewHolder.bannerSlider.removeAllSliders();

                for (int i = 0; i < mBannerInfoList.size(); i++) {
                    final BannerInfo info = mBannerInfoList.get(i);

                    BannerSliderView textSliderView = new BannerSliderView(mActivity.getApplicationContext());
                    // A custom ad gets a description, an image and a click listener only when its
                    // source type is 0; with any other source type the slider is added with none
                    // of these.
                    if (info.getCustomAdInfo() != null){
                        if (info.getCustomAdInfo().getmSourceType() == 0){
                            textSliderView
                                    .description(info.getCustomAdInfo().getmFilePath())
                                    .image(info.getCustomAdInfo().getmFilePath())
                                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                    .setOnSliderClickListener(onSliderClickListener);
                        }

                    }else{

                        textSliderView
                                .description(info.getImageUrl())
                                .image(info.getImageUrl())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(onSliderClickListener);
                    }

                    final int index = i;
                    // Tapping play on a banner that has a video URL stops auto-cycling, records
                    // which banner to play, sets the playing flag and rebinds row 0; that rebind
                    // is how playback is requested. Banners without a video URL ignore the tap.
                    textSliderView.setVideoPlayClickListener(new BannerSliderView.VideoPlayClickListener() {
                        @Override
                        public void onPlayClick() {
                            if (TextUtils.isEmpty(info.getmExtInfo().getVideoUrl())) {
                                return;
                            }
                            if (mBannerSlider != null) {
                                mBannerSlider.stopAutoCycle();
                            }
                            mBannerVideoIndex = index;
                            mIsBannerVideoPlaying = true;
                            notifyItemChanged(0);
                        }
                    });

                    // The bundle carries what SwapubBanner.open reads when this slider is tapped;
                    // the ad, title, log and game entries are added only when present.
                    textSliderView.bundle(new Bundle());
                    if (info.getCustomAdInfo() != null){
                        textSliderView.getBundle().putString("ID", info.getCustomAdInfo().getmId());
                        textSliderView.getBundle().putString("RedirectUrlAD", info.getCustomAdInfo().getmRedirectUrl());
                    }
                    textSliderView.getBundle().putString("BannerID", info.getBannerID());
                    textSliderView.getBundle().putString("RedirectUrl", info.getRedirectUrl());
                    textSliderView.getBundle().putInt("OpenType", info.getOpenType());
                    textSliderView.getBundle().putString("ImageUrl", info.getImageUrl());
                    if (info.getmExtInfo() != null) {
                        textSliderView.getBundle().putString("title", info.getmExtInfo().getTitle());
                    }
                    if (info.getLogInfo() != null) {
                        textSliderView.getBundle().putSerializable("LogInfo", info.getLogInfo());
                    }
                    if (info.getCustomAdInfo() != null) {
                        textSliderView.getBundle().putSerializable("CustomAdInfo", info.getCustomAdInfo());
                    }
                    if (info.getGameInfo() != null) {
                        textSliderView.getBundle().putParcelable("GameInfo", info.getGameInfo());
                    }

                    bannerViewHolder.bannerSlider.addSlider(textSliderView);
                }
            } else {
                bannerViewHolder.bannerView.setVisibility(View.GONE);
            }
            // With no video selected the slider jumps to the first banner without animation;
            // otherwise it moves, animated, to the banner whose video was chosen.
            if (mBannerVideoIndex == -1) {
                bannerViewHolder.bannerSlider.setCurrentPosition(0, false);
            } else  {
                bannerViewHolder.bannerSlider.setCurrentPosition(mBannerVideoIndex, true);
            }

            // Auto-cycling runs only with two or more banners; a single banner stays still.
            if (mBannerInfoList != null && mBannerInfoList.size() > 1) {
                bannerViewHolder.bannerSlider.startAutoCycle();
            } else {
                bannerViewHolder.bannerSlider.stopAutoCycle();
            }
            e = System.currentTimeMillis();
            DKLog.w(TAG, Trace.getCurrentMethod() + "Init BannerViewHolder: " + (e - s));
        } else if (holder instanceof BannerVideoViewHolder) {
            mBannerVideoViewHolder = (BannerVideoViewHolder) holder;
            // Reads mBannerVideoIndex directly, so this branch expects a banner to have been
            // selected; at -1 the get call throws.
            BannerInfo info = mBannerInfoList.get(mBannerVideoIndex);
            // The video is downloaded and played only for banners of open type 3 while the playing
            // flag is set. Its stop callback clears the flag and rebinds row 0 so the row shows
            // the banner again.
            if (info.getOpenType() == 3 && mIsBannerVideoPlaying) {
                mBannerVideoViewHolder.previewImageView.setImageURI(info.getImageUrl());
                mBannerVideoViewHolder.mAsyncDownloadVideoTask = new AsyncDownloadVideoTask(mActivity, mBannerVideoViewHolder.downloadCallback, info.getmExtInfo().getVideoUrl(), mBannerVideoViewHolder.getVideoFolder(mActivity));
                mBannerVideoViewHolder.mAsyncDownloadVideoTask.execute();
                mBannerVideoViewHolder.setBannerVideoCallback(new BannerVideoViewHolder.BannerVideoCallback() {
                    @Override
                    public void onVideoStop() {
                        mIsBannerVideoPlaying = false;
                        notifyItemChanged(0);
                    }
                });
            }
        } else if (holder instanceof FairViewHolder) {
            try {
                final FairViewHolder fairViewHolder = (FairViewHolder) holder;
                // With no sets loaded the row is left as it is and the bind returns early.
                if (mProductInfoSets.size() == 0) {
                    return;
                }
                // Row p shows set p - 1 when row 0 is the banner, and set p otherwise. Example:
                // position 3 shows set 2 below a banner.
                int rowIndex = (mBannerInfoList != null && !mBannerInfoList.isEmpty()) ? position - 1 : position;
                // Turns -1 into 0, so this line never hands -1 to get.
                rowIndex = (rowIndex == -1) ? 0 : rowIndex;
                final ProductInfoSet productInfoSet = mProductInfoSets.get(rowIndex);
                // Twelve fixed slots: slot i shows product i when the set is larger than i;
                // otherwise the slot is hidden in the else branch below.
                for (int i = 0; i < 12; i++) {
                    if (productInfoSet.size() > i) {
                        // for GridLayout
                        int columnCount = 3;
                        // Slot i sits at column i % 3 and row i / 3; for example, slot 7 is column
                        // 1, row 2.
                        int columnIndex = i % columnCount;
                        int rowIndexNow = i / columnCount;
                        final ProductView productView = fairViewHolder.productViews.get(i);
                        // New params are built on every bind, so the spans chosen below replace
                        // any spans this recycled view kept from an earlier binding.
                        GridLayout.LayoutParams params = new GridLayout.LayoutParams(productView.getLayoutParams());
                        // Ad slots report one exposure per CustomAdInfo: the flag stored on the
                        // info object stops the report from repeating when the row is bound again.
                        // Event type 21 is sent as an exposure by postFairSwapubAD.
                        if (productInfoSet.getProductInfo(i).getCustomAdInfo() != null){
                            if (!productInfoSet.getProductInfo(i).getCustomAdInfo().getIsExposure()){
                                productInfoSet.getProductInfo(i).getCustomAdInfo().setIsExposure(true);
                                postFairSwapubAD(productInfoSet.getProductInfo(i).getCustomAdInfo(), 21);
                            }
                            // Each ad slot has its status overwritten with -2 on every bind.
                            productInfoSet.getProductInfo(i).setStatus(-2);
                            final int index = i;
                            // Tapping the ad view focuses this slot, starts a ChangeBounds
                            // transition on the row and rebinds it. A NoClassDefFoundError from
                            // the transition call is printed, and the rebind still happens.
                            productView.setADViewOnClickListener(new ProductView.ADViewOnClickListener() {
                                @Override
                                public void adViewClick() {
                                    productInfoSet.setFocusedIndex(index);
                                    try {
                                        TransitionManager.beginDelayedTransition((ViewGroup) fairViewHolder.itemView, new ChangeBounds());
                                    }catch (NoClassDefFoundError noClassDefFoundError){
                                        noClassDefFoundError.printStackTrace();
                                    }
                                    notifyItemChanged(fairViewHolder.getAdapterPosition());
                                }
                            });
                        }
                        // The focused slot is drawn as a 2×2 tile. In the last column its row
                        // start is pinned to its own row and GridLayout picks the column; in the
                        // other columns both starts are left to auto-flow.
                        if (productInfoSet.getFocusedIndex() == i) {
                            productView.setRole(1);
                            productView.setFocused(true);
                            if (columnIndex == columnCount - 1) {
                                params.rowSpec = GridLayout.spec(rowIndexNow, 2, 1);
                            } else {
                                params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1);
                            }
                            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1);
                        } else {
                            productView.setFocused(false);
                            // When this slot is in the middle column and the next slot is the
                            // focused one, this slot is pinned to column 0. For example, with slot
                            // 5 focused, slot 4 is placed in column 0.
                            if (columnIndex == 1 && productInfoSet.getFocusedIndex() == i + 1) {
                                params.columnSpec = GridLayout.spec(0, 1, 1);
                            } else {
                                params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1);
                            }
                            params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1);
                        }
                        productView.setLayoutParams(params);
                        productView.setVisibility(View.VISIBLE);
                        productView.setShowDealedView(true);
                        productView.setProductInfo(productInfoSet.getProductInfo(i), true);
                        ProductInfo productInfo = productInfoSet.getProductInfo(i);
                        // Holds the slot index, not a row index, for the listener below.
                        final int finalRowIndex = i;
                        productView.setOnClickListener(new View.OnClickListener() {
                            /**
                             * Called when a view has been clicked.
                             *
                             * @param view The view that was clicked.
                             */
                            @Override
                            public void onClick(View view) {

                                // Two-tap flow: the first tap only focuses and enlarges the tile,
                                // and the second tap acts on it.
                                if (productView.isFocused()) {

                                    // A product already in a deal starts the deal lookup instead
                                    // of opening the product page.
                                    if (productInfo.getStatus() == ProductInfo.STATUS_DEAL) {
                                        getProductDeal(productInfo);
                                    } else {
                                        // An ad's redirect URL is handled only once the server
                                        // config callback runs. A URL holding the first prefix
                                        // goes to setDeepLinkInfoV2, one holding the second goes
                                        // through setDeepLinkInfo and deepLinkProcess, and any
                                        // other URL is opened with ACTION_VIEW.
                                        if (productInfoSet.getProductInfo(finalRowIndex).getCustomAdInfo() != null){
                                            DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                                            Uri mUri = Uri.parse(productInfoSet.getProductInfo(finalRowIndex).getCustomAdInfo().getmRedirectUrl());

                                            GetServerConfigUtil mServerConfigUtil = new GetServerConfigUtil();
                                            mServerConfigUtil.getServerConfig(mActivity, new GetServerConfigUtil.ServerConfigObserver() {
                                                @Override
                                                public void result(ServerConfig serverConfig) {
                                                    if (mUri.toString().contains("https://link.swapub.com/link?path=")){
                                                        deepLinkUtil.setDeepLinkInfoV2(mUri, mActivity, 1);
                                                    }else if (mUri.toString().contains("https://www.swapub.com/?")){

                                                        deepLinkUtil.setDeepLinkInfo(mUri);
                                                        deepLinkUtil.deepLinkProcess(mActivity);
                                                    }else {
                                                        Intent mIntent = new Intent();
                                                        mIntent.setAction(Intent.ACTION_VIEW);
                                                        mIntent.setData(Uri.parse(mUri.toString()));
                                                        mActivity.startActivity(mIntent);
                                                    }
                                                }
                                            });

                                        }else{
                                            // A product that is neither an ad nor in a deal opens
                                            // its product page by ID.
                                            new TransferProductPage(mActivity, productInfo.getID());
                                        }
                                    }
                                    // The ad click event, type 20, is posted on every tap of a
                                    // focused ad slot, after the navigation above has been
                                    // started.
                                    if (productInfoSet.getProductInfo(finalRowIndex).getCustomAdInfo() != null){
                                        postFairSwapubAD(productInfoSet.getProductInfo(finalRowIndex).getCustomAdInfo(),20);
                                    }

                                } else {

                                    // The focus index is stored on the set itself, so it survives
                                    // recycling and decides the spans on the next bind of this
                                    // row.
                                    productInfoSet.setFocusedIndex(finalRowIndex);
                                    productView.setRole(1);
                                    try {
                                        TransitionManager.beginDelayedTransition((ViewGroup) fairViewHolder.itemView, new ChangeBounds());
                                    }catch (NoClassDefFoundError noClassDefFoundError){
                                        noClassDefFoundError.printStackTrace();
                                    }
                                    notifyItemChanged(fairViewHolder.getAdapterPosition());
                                }
                            }
                        });
                    } else {
                        // Empty slots 0 to 6 become INVISIBLE, so they keep their cells and the
                        // first rows keep their shape, while slots 7 to 11 become GONE. For
                        // example, a set of 4 products leaves slots 4 to 6 invisible and 7 to 11
                        // gone.
                        if (i <= 6) {
                            fairViewHolder.productViews.get(i).setVisibility(View.INVISIBLE);
                            fairViewHolder.productViews.get(i).setOnClickListener(null);
                        } else {
                            fairViewHolder.productViews.get(i).setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        } else if (holder instanceof FairOneItemViewHolder) {
            FairOneItemViewHolder itemViewHolder = (FairOneItemViewHolder) holder;

            // Only the first product of the set is shown here, and the set is chosen by adapter
            // position minus mHeaderCount.
            ProductInfoSet productInfoSet = mProductInfoSets.get(itemViewHolder.getAdapterPosition() - mHeaderCount);
            final ProductInfo productInfo = productInfoSet.getProductInfo(0);

            // Always focused, so a single tap acts at once without the expand step.
            itemViewHolder.productView.setFocused(true);
            itemViewHolder.productView.setShowDealedView(true);
            itemViewHolder.productView.setProductInfo(productInfoSet.getProductInfo(0), true);
            itemViewHolder.productView.setOnClickListener(new View.OnClickListener() {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @Override
                public void onClick(View v) {
                    if (productInfo.getStatus() == ProductInfo.STATUS_DEAL) {
                        getProductDeal(productInfo);
                    } else {
                        new TransferProductPage(mActivity, productInfo.getID());
                    }
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "LoadingViewHolder");
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // The loading image spins from 0 to 359 degrees around its centre every 1000 ms, with
            // a linear interpolator, repeating endlessly.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
            );
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            loadingViewHolder.loadingImageView.startAnimation(rotateAnimation);

        }  else if (holder instanceof FilterViewHolder) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "FilterViewHolder");
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            // The inline filter row and the sticky copy are both painted from tabFocus, so they
            // always show the same selected tab after a bind.
            switch (tabFocus) {
                case Latest:
                    filterViewHolder.focusLatest();
                    if (filterView != null) {
                        filterView.focusLatest();
                    }
                    break;
                case Nearby:
                    filterViewHolder.focusNearby();
                    if (filterView != null) {
                        filterView.focusNearby();
                    }
                    break;
            }
            // A tab tap repaints both copies first and then calls setMode, which refreshes the
            // list only when the tab actually changes.
            filterViewHolder.latestRelativeLayout.setOnClickListener(view -> {
                filterViewHolder.focusLatest();
                if (filterView != null) {
                    filterView.focusLatest();
                }
                setMode(FairFragment.TabFocus.Latest);

            });

            filterViewHolder.nearbyRelativeLayout.setOnClickListener(view -> {
                filterViewHolder.focusNearby();
                if (filterView != null) {
                    filterView.focusNearby();
                }
                setMode(FairFragment.TabFocus.Nearby);

            });
            try {
                // The first LinearLayout is hidden for the UserClassify and Friends categories. If
                // reading the selected category throws, the exception is caught and the visibility
                // is left as it was.
                if (UserProfile.getSelectedCategory().getValue().equals("UserClassify") || UserProfile.getSelectedCategory().getValue().equals("Friends")) {


                    filterViewHolder.linearLayout1.setVisibility(View.GONE);
                } else {

                    filterViewHolder.linearLayout1.setVisibility(View.VISIBLE);

                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (holder instanceof BannerViewHolderV2) {
            BannerViewHolderV2 bannerViewHolderV2 = (BannerViewHolderV2) holder;
            // This is a reference comparison, so the pager adapter is rebuilt only when
            // setBannerInfoList was given a different list object, not when the same list was
            // changed in place. The mediator is detached before the new adapter is set and
            // attached after it, so its tabs follow the new adapter.
            if (bannerViewHolderV2.bannerList != mBannerInfoList) {
                bannerViewHolderV2.bannerList = mBannerInfoList;
                bannerViewHolderV2.mediator.detach();
                bannerViewHolderV2.viewPager2.setAdapter(new BannerAdapter(mActivity, mBannerInfoList));
                bannerViewHolderV2.mediator.attach();
            }


        }
    }

    public void stopBannerVideo() {
        // Does nothing unless a video is playing. Otherwise it clears the selection back to -1,
        // rebinds row 0 and stops the last bound video holder.
        if (!mIsBannerVideoPlaying) return;
        mIsBannerVideoPlaying = false;
        mBannerVideoIndex = -1;
        notifyItemChanged(0);
        if (mBannerVideoViewHolder != null) {
            mBannerVideoViewHolder.stopVideo();
        }
    }


    /**
     * Row 0 is refreshed only for a non-empty list. A full refresh runs when there are no product
     * sets yet but product views have already been built, or when banners appear or disappear.
     */
    public void setBannerInfoList(ArrayList<BannerInfo> infoList) {
        // Whether banners exist before and after the swap decides whether the row count changed; a
        // change needs a full refresh, because every product row moves by one.
        boolean hadBanner = mBannerInfoList != null && !mBannerInfoList.isEmpty();
        mBannerInfoList = infoList;
        if (hadBanner != (mBannerInfoList != null && !mBannerInfoList.isEmpty())) {
            notifyDataSetChanged();
        }
        if (mBannerInfoList != null && !mBannerInfoList.isEmpty()) {
            notifyItemChanged(0);
        }
        if (mProductInfoSets.size() == 0 && mProductViews.size() != 0) {
            notifyDataSetChanged();
        }
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public void setIsEndOfList(boolean isEndOfList) {
        mIsEndOfList = isEndOfList;
    }

    private void getProductDeal(ProductInfo productInfo) {
        // The dialog is tagged with the request's simple class name and closes once
        // hideLoadingDialog has removed that tag and no other tags remain. Any playing banner
        // video is stopped as well.
        showLoadingDialog(GetProductDeal.class.getSimpleName());
        new GetProductDeal(mActivity.getApplicationContext(), mApiCallback, productInfo.getID()).startExecute();
        stopBannerVideo();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Row 0 is the banner only when banners exist; every other position, and row 0 when there
        // are no banners, is a product row. The non-short-circuit & evaluates isEmpty even when
        // the position is not 0.
        if (position == 0 & !mBannerInfoList.isEmpty()) {
            viewType = BANNER_VIEW;
        } else {
            viewType = FAIR_VIEW;
        }
        return viewType;
    }

    @Override
    public int getItemCount() {
        // The count is the number of product sets, plus one row for the banner when there are
        // banners; no loading row is added.
        return mProductInfoSets.size() + ((mBannerInfoList != null && !mBannerInfoList.isEmpty()) ? 1 : 0);
    }

    public void setBindStickyView(View view) {
        // Wraps the header view passed in by the caller in a FilterViewHolder. Its tab taps
        // repaint only the sticky copy; the inline row is repainted by the full refresh that
        // setMode triggers.
        filterView = new FilterViewHolder(view);
        filterView.latestRelativeLayout.setOnClickListener(view12 -> {
            if (filterView != null) {
                filterView.focusLatest();
            }
            setMode(FairFragment.TabFocus.Latest);
        });

        filterView.nearbyRelativeLayout.setOnClickListener(view1 -> {

            if (filterView != null) {
                filterView.focusNearby();
            }
            setMode(FairFragment.TabFocus.Nearby);
        });
    }

    public void setMode(FairFragment.TabFocus type) {
        // Choosing the tab that is already current is ignored. A real change sets UserProfile's
        // nearby mode to match and refreshes every row.
        if (this.tabFocus != type) {
            this.tabFocus = type;
            switch (tabFocus) {
                case Latest:
                    UserProfile.setIsNearbyMode(false);
                    break;
                case Nearby:
                    UserProfile.setIsNearbyMode(true);
                    break;
            }
            notifyDataSetChanged();

        }
    }

    /**
     * Tags let overlapping processes share one dialog: each show adds a tag, and hideLoadingDialog
     * closes the dialog only once the tag queue is empty.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the given delay without checking for remaining tags.
     */
    public void hideLoadingDialogPostDelayed(long delayMillis) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMillis);
        }
    }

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
     * Banner row built on ViewPager2. It remembers which list object it was built from, so
     * onBindViewHolder can tell when to rebuild, and it drives auto-advance through the shared
     * handler and runnable of BannerPollingUtil.
     */
    private class BannerViewHolderV2 extends RecyclerView.ViewHolder {
        private FrameLayout layout;
        private ViewPager2 viewPager2;
        /**
         * Last selected page; the polling callback advances from here.
         */
        private int currentPosition = 0;
        private TabLayoutMediator mediator;
        private ArrayList<BannerInfo> bannerList;

        BannerViewHolderV2(View view) {
            super(view);
            YouTubePlayerUtil mYouTubePlayerUtil = new YouTubePlayerUtil();
            viewPager2 = view.findViewById(R.id.viewpager2);
            layout = view.findViewById(R.id.layout);
            TabLayout tabLayout = view.findViewById(R.id.tabLayout);

            // Binds the pager and records the list object, so later binds can compare against it.
            viewPager2.setAdapter(new BannerAdapter(mActivity, mBannerInfoList));
            bannerList = mBannerInfoList;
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
                    // Each page selection records the position and reports that banner's exposure.
                    youtubePlayEvent(position);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);

                }
            });

            if (mBannerInfoList != null) {
                ViewGroup.LayoutParams params = tabLayout.getLayoutParams();
                // The indicator is 20 dp wide per banner; for example, 4 banners give an 80 dp
                // strip.
                params.width = Utilities.dpToPx(mActivity, (mBannerInfoList.size() * 20));
                tabLayout.setLayoutParams(params);
            }
            // Tabs get no text or icon, so the TabLayout shows only one tab per page.
            mediator = new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(TabLayout.Tab tab, int position) {

                }
            });
            mediator.attach();

            mYouTubePlayerUtil.setYouTubePlayerListener(new YouTubePlayerUtil.YouTubePlayerListener() {
                @Override
                public void setCurrentItem() {
                    // Advances one page, wrapping from the last page to the first: with 3 banners
                    // at position 2, the next page is 0. The next advance is then posted 5000 ms
                    // later.
                    if (mBannerInfoList.size() > 1) {
                        if (mBannerInfoList.size() - 1 == currentPosition) {
                            viewPager2.setCurrentItem(0);
                        } else {
                            viewPager2.setCurrentItem(currentPosition + 1);
                        }
                    }
                    BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
                }

                @Override
                public void pollingStart() {
                    // Start removes any pending runnable before posting a new one, so only one
                    // advance is queued at a time. Both start and stop do nothing when there are
                    // fewer than two banners.
                    if (mBannerInfoList.size() > 1) {
                        BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                        BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
                        Log.e(TAG, "run: ");

                    }
                }

                @Override
                public void pollingStop() {
                    if (mBannerInfoList.size() > 1) {
                        BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                        Log.e(TAG, "end: ");
                    }
                }
            });
            // Polling starts at construction only with two or more banners, and the first advance
            // is posted 5000 ms later.
            if (mBannerInfoList.size() > 1) {
                YouTubePlayerUtil.setPolling();
                BannerPollingUtil.getmHandler().removeCallbacks(BannerPollingUtil.getmRunnable());
                BannerPollingUtil.getmHandler().postDelayed(BannerPollingUtil.getmRunnable(), 5000);
            }

            // With no banners the whole layout is hidden and its height set to zero.
            if (mBannerInfoList.size() == 0) {
                layout.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = layout.getLayoutParams();
                params.height = Utilities.dpToPx(mActivity, 0);
                layout.setLayoutParams(params);
            }
        }

        /**
         * Reports a banner's exposure only the first time: ads rely on their isExposure flag,
         * other banners on their CTR flag. For a non-ad banner whose redirect deep-link key is
         * YoutubePlay, the YoutubePlay query value is sent instead of the generic banner event.
         * Any failure, such as a bad position, is printed and ignored.
         */
        private void youtubePlayEvent(int position) {
            try {
                if (!mBannerInfoList.isEmpty()) {
                    BannerInfo info = mBannerInfoList.get(position);
                    if (info.getCustomAdInfo() != null) {
                        if (!info.getCustomAdInfo().getIsExposure()) {
                            info.getCustomAdInfo().setIsExposure(true);
                            AddClickEventUtil.getInstance().postBannerNativeExposureEvent(mActivity, info.getCustomAdInfo());
                        }
                    } else {
                        if (!info.isCTRRecord()) {

                            info.setCTRRecord(true);
                            DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                            Uri mUri = Uri.parse(info.getRedirectUrl());
                            String mKey = deepLinkUtil.getKey(mUri);
                            if ("YoutubePlay".equals(mKey)) {
                                String mEventValue = mUri.getQueryParameter("YoutubePlay");
                                AddClickEventUtil.getInstance().postYoutubePlayExposure(mActivity, mEventValue);
                            } else {
                                AddClickEventUtil.getInstance().bannerExposureEvent(mActivity, mBannerInfoList.get(position));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnScrollDetectListener(OnScrollDetectListener onScrollDetectListener) {
        this.onScrollDetectListener = onScrollDetectListener;
    }

    public interface OnScrollDetectListener {
        void onBottomAttach();
    }

    /**
     * Slider-based banner row with a custom indicator and 5000 ms per slide; its page changes go
     * to onPageChangeListener for exposure reporting.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView commonAD;
        ConstraintLayout bannerView;
        SliderLayout bannerSlider;
        PagerIndicator pagerIndicator;

        BannerViewHolder(View view) {
            super(view);

            commonAD = view.findViewById(R.id.commonAD);
            bannerView = view.findViewById(R.id.frameLayout_banner);
            bannerSlider = view.findViewById(R.id.slider);
            // Makes the slider available to the play callback set up in onBindViewHolder.
            mBannerSlider = bannerSlider;
            pagerIndicator = view.findViewById(R.id.custom_indicator);
            bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            bannerSlider.setCustomIndicator(pagerIndicator);
            bannerSlider.setDuration(5000);
            bannerSlider.addOnPageChangeListener(onPageChangeListener);
        }
    }

    private static class FairViewHolder extends RecyclerView.ViewHolder {
        ArrayList<ProductView> productViews;

        FairViewHolder(final View view) {
            super(view);

            productViews = new ArrayList<>();

            // The list order must match slot index i in onBindViewHolder: slot i is productView_i.
            productViews.add((ProductView)view.findViewById(R.id.productView_0));//0
            productViews.add((ProductView)view.findViewById(R.id.productView_1));//1
            productViews.add((ProductView)view.findViewById(R.id.productView_2));//2
            productViews.add((ProductView)view.findViewById(R.id.productView_3));//3
            productViews.add((ProductView)view.findViewById(R.id.productView_4));//4
            productViews.add((ProductView)view.findViewById(R.id.productView_5));//5
            productViews.add((ProductView)view.findViewById(R.id.productView_6));//6
            productViews.add((ProductView)view.findViewById(R.id.productView_7));//7
            productViews.add((ProductView)view.findViewById(R.id.productView_8));//8
            productViews.add((ProductView)view.findViewById(R.id.productView_9));//9
            productViews.add((ProductView)view.findViewById(R.id.productView_10));//10
            productViews.add((ProductView)view.findViewById(R.id.productView_11));//11


            // Overwrites the shared static list with this row's views.
            mProductViews = productViews;
        }
    }
    private static class FairOneItemViewHolder extends RecyclerView.ViewHolder {
        ProductView productView;
        FairOneItemViewHolder(View view) {
            super(view);

            productView = (ProductView) view.findViewById(R.id.productView_0);
        }
    }
    private class FilterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootRelativeLayout;
        RelativeLayout latestRelativeLayout, nearbyRelativeLayout;
        ImageView latestImageView, nearbyImageView;
        AutoFitTextView latestTextView, nearbyTextView;
        LinearLayout linearLayout1, linearLayout2;
        RecyclerView recy_mission_center;

        /**
         * The selected tab gets the orange background with white text and icon, and the other tab
         * turns grey; focusNearby does the same with the roles swapped.
         */
        void focusLatest() {
            latestRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            latestTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
            latestImageView.setImageResource(R.drawable.fair_latest_w);
            latestImageView.setColorFilter(mActivity.getResources().getColor(R.color.BG_WHITE));
            nearbyRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            nearbyTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            nearbyImageView.setImageResource(R.drawable.fair_nearby_w);
            nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));
        }

        void focusNearby() {
            latestRelativeLayout.setBackgroundResource(R.drawable.product_tab_bg_grey);
            latestTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            latestImageView.setImageResource(R.drawable.fair_latest_w);
            latestImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));
            nearbyRelativeLayout.setBackgroundResource(R.color.BG_ORANGE);
            nearbyTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
            nearbyImageView.setImageResource(R.drawable.fair_nearby_w);
            nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.BG_WHITE));
        }

        FilterViewHolder(View view) {
            super(view);
            DKLog.w(TAG, Trace.getCurrentMethod());
            rootRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_sticky_rootview);
            latestRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_latest_tab);
            nearbyRelativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_nearby_tab);
            latestImageView = (ImageView) view.findViewById(R.id.imageView_latest);
            latestTextView = (AutoFitTextView) view.findViewById(R.id.textView_latest);
            nearbyImageView = (ImageView) view.findViewById(R.id.imageView_nearby);
            nearbyTextView = (AutoFitTextView) view.findViewById(R.id.textView_nearby);
            linearLayout1 = (LinearLayout) view.findViewById(R.id.linearLayout1);
            linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
            recy_mission_center = (RecyclerView) view.findViewById(R.id.recy_mission_center);

            // Texts are set by key, and the nearby icon starts greyed out.
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            nearbyTextView.setTextKey("Recent_Distance_Title");
            nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));


        }
    }
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View view) {
            super(view);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = (ImageView) view.findViewById(R.id.imageView_loading);
        }

    }
    /**
     * Returns the shared static list, so callers get the views of the most recently created
     * product row.
     */
    public static ArrayList<ProductView> getmProductViews(){
        return mProductViews;
    }

    /**
     * Opens the tapped banner from its bundle, then registers an observer for page forwarding. A
     * forwarded URI waits for the server config: when its result data is true and the URI is a
     * deep link, it is handled in the app, and in every other case it is opened with ACTION_VIEW.
     */
    private BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            SwapubBanner.open(mActivity, slider.getBundle());
            SwapubBanner.setIDeepLinkObserver(new IDeepLinkObserver() {
                @Override
                public void pageForwardProcess(Uri uri) {
                    DeepLinkUtil mDeepLinkUtil = DeepLinkUtil.getInstance();
                    GetServerConfigUtil mServerConfigUtil = new GetServerConfigUtil();
                    mServerConfigUtil.getServerConfig(mActivity, new GetServerConfigUtil.ServerConfigObserver() {
                        @Override
                        public void result(ServerConfig serverConfig) {
                            if (serverConfig.getResultData()) {
                                if (mDeepLinkUtil.isDeepLink(uri)) {
                                    mDeepLinkUtil.setDeepLinkInfo(uri);
                                    mDeepLinkUtil.deepLinkProcess(mActivity);
                                } else {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction(Intent.ACTION_VIEW);
                                    mIntent.setData(Uri.parse(uri.toString()));
                                    mActivity.startActivity(mIntent);
                                }
                            } else {
                                Intent mIntent = new Intent();
                                mIntent.setAction(Intent.ACTION_VIEW);
                                mIntent.setData(Uri.parse(uri.toString()));
                                mActivity.startActivity(mIntent);
                            }
                        }
                    });
                }
            });
        }
    };

    private ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {

                // Shows the ad marker for custom ad banners. Ads send a native exposure the first
                // time and the generic banner exposure after that; other banners send the generic
                // one on every selection. Any exception here is caught and printed.
                if (!mBannerInfoList.isEmpty()) {
                    BannerInfo info = mBannerInfoList.get(position);

                    if (info.getCustomAdInfo() != null){
                        bannerViewHolder.commonAD.setVisibility(View.VISIBLE);
                    }else{
                        bannerViewHolder.commonAD.setVisibility(View.GONE);
                    }

                    if (info.getCustomAdInfo() != null){
                        if (!info.getCustomAdInfo().getIsExposure()){
                            info.getCustomAdInfo().setIsExposure(true);
                            AddClickEventUtil.getInstance().postBannerNativeExposureEvent(mActivity, info.getCustomAdInfo());
                        }else{
                            AddClickEventUtil.getInstance().bannerExposureEvent(mActivity, mBannerInfoList.get(position));
                        }
                    }else{
                        AddClickEventUtil.getInstance().bannerExposureEvent(mActivity, mBannerInfoList.get(position));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Builds one JSON event with the ad's ID, its redirect URL and the selected fair category.
     * Type 20 is sent as a click, and any other value, such as 21, as an exposure. If building the
     * event fails, the error is printed and no event is sent.
     */
    private void postFairSwapubAD(CustomAdInfo info, int eventType){
        try {
            JSONObject event = new JSONObject();
            event.put("ID", info.getmId());
            event.put("RedirectUrl", info.getmRedirectUrl());
            event.put("FairCategoryKey", UserProfile.getSelectedCategory().getKey());
            event.put("FairCategoryValue", UserProfile.getSelectedCategory().getValue());
            if (eventType == 20){
                AddClickEventUtil.getInstance().postFairSwapubADClickEvent(mActivity, event);
            }else{
                AddClickEventUtil.getInstance().postFairSwapubADExposureEvent(mActivity, event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
