/*
 * Feeds a RecyclerView on the store screen with an optional banner slider at position 0, a filter
 * row with Latest and Nearby tabs plus a mission-center strip, and one grid row of up to twelve
 * products per ProductInfoSet. getItemCount recomputes the header and filter counts, and
 * onBindViewHolder uses them to turn an adapter position into an index in mProductInfoSets. Banner
 * video playback is a state switch: setting mIsBannerVideoPlaying and calling notifyItemChanged(0)
 * makes getItemViewType swap the banner row for a video row, and clearing the flag swaps it back.
 * Product deal lookups and mission-center loads run through ApiCallback fields that release a
 * tagged LoadingDialog when they finish. The tab mode is shared through tabFocus, which keeps the
 * in-list filter row and an external sticky copy highlighted the same way.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.StoreActivity;
import com.mimetor.swapub.index.ui.fair.FairFragment;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMissionCenterList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.banner.BannerSliderView;
import com.mimetor.swapub.udclibrary.banner.BannerVideoViewHolder;
import com.mimetor.swapub.udclibrary.banner.SwapubBanner;
import com.mimetor.swapub.udclibrary.data.GetMissionCenterData;
import com.mimetor.swapub.udclibrary.data.ServerConfig;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.IDeepLinkObserver;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferStorePage;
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
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.utility.MissionCenterUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Works only with a StoreActivity host, because the constructor casts to it and later calls its
 * updateProductInfo and showProductDealDialog methods.
 */
public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = StoreAdapter.class.getSimpleName();

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; each type is
     * tied to one ViewHolder class there.
     */
    public static final int FAIR_VIEW = 100;

    private static final int BANNER_VIEW = 102;
    private static final int LOADING_VIEW = 103;
    public static final int BANNER_VIDEO_VIEW = 105;
    public static final int FAIR_VIEW_FILETER = 106;
    public static final int MISSION_CENTER_HOLDER = 107;

    /**
     * Each ProductInfoSet fills one grid row; list index equals adapter position minus
     * mHeaderCount minus one filter row.
     */
    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<>();
    private StoreActivity mActivity;
    private GATracker mTracker;
    /**
     * 1 when banners exist and 0 otherwise; getItemCount rewrites it on every call, and the
     * product bind path reads it to offset positions.
     */
    private int mHeaderCount = 0;
    private boolean mIsLoading = false;
    /**
     * When true and there are no product sets, getItemCount adds one extra row to the count.
     */
    private boolean mIsEndOfList = false;
    private LoadingDialog mLoadingDialog;
    /**
     * Decides whether position 0 is shown as the image slider or as the video player; set by a
     * banner play click and cleared on stop or detach.
     */
    private boolean mIsBannerVideoPlaying = false;
    /**
     * Index into mBannerInfoList of the banner whose video is requested; -1 means none, and the
     * banner bind then resets the slider to its first slide.
     */
    private int mBannerVideoIndex = -1;
    private BannerVideoViewHolder mBannerVideoViewHolder;
    /**
     * Latest bound banner holder, kept so the page-change listener can toggle its commonAD marker.
     */
    private BannerViewHolder bannerViewHolder;
    /**
     * Read by getItemCount for filterCount and by the filter bind for linearLayout1 visibility.
     */
    private boolean hasFilter = true;
    private int filterCount = 0;
    /**
     * Current tab; the filter bind highlights from it, and setMode changes it only when the value
     * differs.
     */
    private FairFragment.TabFocus tabFocus = FairFragment.TabFocus.Latest;
    /**
     * Set inside the BannerViewHolder constructor so the video play click can stop auto-cycling
     * without a holder reference.
     */
    private SliderLayout mBannerSlider;
    private ArrayList<GetMissionCenterData> missionCenterData = new ArrayList<>();
    private FilterViewHolderCallBack callBack;
    private OnScrollDetectListener onScrollDetectListener;

    /**
     * Sticky copy of the filter row, outside the list, created by setBindStickyView; every tab
     * change is mirrored onto it when it is not null.
     */
    private FilterViewHolder filterView;

    public void setFilterViewHolderCallBack(FilterViewHolderCallBack command) {
        callBack = command;
    }

    /**
     * Replaces the list reference without notifying; the caller has to refresh the adapter for the
     * change to appear.
     */
    public void setProductInfoSetList(ArrayList<ProductInfoSet> list) {
        mProductInfoSets = list;
    }

    public void setHasFilter(boolean hasFilter) {
        this.hasFilter = hasFilter;
    }

    public boolean isHasFilter() {
        return hasFilter;
    }

    /**
     * The activity must be a StoreActivity whose application is a UdcApplication, otherwise the
     * casts here throw ClassCastException.
     */
    public StoreAdapter(Activity activity) {
        mActivity = (StoreActivity) activity;
        mLoadingDialog = new LoadingDialog(mActivity);
        mTracker = ((UdcApplication) activity.getApplication()).getDefaultTracker();
    }

    /**
     * Delegates to the single-argument constructor first, so the loading dialog and tracker are
     * set up before the list is stored.
     */
    public StoreAdapter(Activity activity, ArrayList<ProductInfoSet> productInfoSetList) {
        this(activity);
        mProductInfoSets = productInfoSetList;
    }

    /**
     * Builds a holder for each view type; any type not listed falls through to null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == BANNER_VIEW) {
            View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_club_banner, parent, false);

            ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
            // 0.5625 is 9/16, so the banner keeps a 16:9 box; a 1080 px wide parent gives 1080 *
            // 0.5625 = 607.5, truncated to 607 px.
            layoutParams.height = (int) (parent.getWidth() * 0.5625f);
            mainView.setLayoutParams(layoutParams);

            return new BannerViewHolder(mainView);
        } else if (viewType == BANNER_VIDEO_VIEW) {
            View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_banner_video_layout, parent, false);

            ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
            // Same 16:9 height as the image banner, so swapping between slider and video keeps the
            // row height unchanged.
            layoutParams.height = (int) (parent.getWidth() * 0.5625f);
            mainView.setLayoutParams(layoutParams);

            return new BannerVideoViewHolder(mActivity, mainView);
        } else if (viewType == FAIR_VIEW) {
            View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fair_layout, parent, false);
            return new FairViewHolder(mainView);
        } else if (viewType == LOADING_VIEW) {
            View mainView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_product_public_message_layout, parent, false);
            return new LoadingViewHolder(mainView);
        } else if (viewType == FAIR_VIEW_FILETER) {
            View stickyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sticky_fair_layout, parent, false);
            return new FilterViewHolder(stickyView);
        }

        return null;
    }

    /**
     * Stops playback when rows scroll off so that no video keeps running for a row that is no
     * longer on screen.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof BannerVideoViewHolder) {
            // Only the flag is cleared here with no notification, so the next time position 0 is
            // laid out getItemViewType returns the image banner type again.
            mIsBannerVideoPlaying = false;
            ((BannerVideoViewHolder) holder).stopVideo();
        } else if (holder instanceof FairViewHolder) {
            // All twelve product cells hide their inline video views, whether or not they showed
            // one.
            for (ProductView productView : ((FairViewHolder) holder).productViews) {
                productView.hideVideoView();
            }
        }
    }

    /**
     * Binds by holder class, not by viewType, so each branch below matches one of the holder
     * classes.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding the last row is treated as reaching the bottom, letting the listener load the
        // next page. This call also runs getItemCount, which refreshes mHeaderCount before the
        // product branch uses it.
        if (position == getItemCount() - 1) {
            if (onScrollDetectListener != null) {
                onScrollDetectListener.onBottomAttach();
            }
        }

        // Start time used only to log how long the banner bind took.
        final long time = System.currentTimeMillis();
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Saved in the field so onPageChangeListener can reach this holder's commonAD view on
            // later page changes.
            this.bannerViewHolder = bannerViewHolder;
            if (!mBannerInfoList.isEmpty()) {
                bannerViewHolder.bannerView.setVisibility(View.VISIBLE);
                // Sliders are cleared before re-adding so a rebind, for example after
                // notifyItemChanged(0), does not pile up duplicate slides.
                bannerViewHolder.bannerSlider.removeAllSliders();

                for (int i = 0; i < mBannerInfoList.size(); ++i) {
                    final BannerInfo info = mBannerInfoList.get(i);
                    BannerSliderView bannerSliderView = new BannerSliderView(mActivity.getApplicationContext());
                    // A banner carrying custom-ad data is shown from the ad's file path, but only
                    // when its source type is 0; for other source types the slider gets no image
                    // and no click listener from this block.
                    if (info.getCustomAdInfo() != null) {
                        if (info.getCustomAdInfo().getmSourceType() == 0) {
                            bannerSliderView
                                    .description(info.getCustomAdInfo().getmFilePath())
                                    .image(info.getCustomAdInfo().getmFilePath())
                                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                    .setOnSliderClickListener(onSliderClickListener);
                        }
                    } else {
                        bannerSliderView
                                .description(info.getImageUrl())
                                .image(info.getImageUrl())
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(onSliderClickListener);
                    }

                    // for video
                    final int index = i;
                    // The play listener is attached to every slide, even slides with no video; the
                    // check inside drops clicks that have no video URL.
                    bannerSliderView.setVideoPlayClickListener(new BannerSliderView.VideoPlayClickListener() {
                        @Override
                        public void onPlayClick() {
                            if (info.getmExtInfo() == null || TextUtils.isEmpty(info.getmExtInfo().getVideoUrl())) {
                                return;
                            }

                            // Auto-cycling is stopped so the slider does not move while the video
                            // row is swapped in.
                            if (mBannerSlider != null) {
                                mBannerSlider.stopAutoCycle();
                            }
                            mBannerVideoIndex = index;
                            mIsBannerVideoPlaying = true;
                            // Rebinding position 0 with the flag set makes getItemViewType return
                            // BANNER_VIDEO_VIEW, so a video holder replaces the slider.
                            notifyItemChanged(0);
                        }
                    });

                    //add your extra information
                    bannerSliderView.bundle(new Bundle());

                    // The bundle carries everything a slide click needs; onSliderClickListener
                    // passes it whole to TransferStorePage. Custom-ad keys are added only for ad
                    // banners, and the optional extras only when present.
                    if (info.getCustomAdInfo() != null) {
                        bannerSliderView.getBundle().putString("ID", info.getCustomAdInfo().getmId());
                        bannerSliderView.getBundle().putString("RedirectUrlAD", info.getCustomAdInfo().getmRedirectUrl());
                    }
                    bannerSliderView.getBundle().putString("BannerID", info.getBannerID());
                    bannerSliderView.getBundle().putString("RedirectUrl", info.getRedirectUrl());
                    bannerSliderView.getBundle().putInt("OpenType", info.getOpenType());
                    bannerSliderView.getBundle().putString("ImageUrl", info.getImageUrl());
                    if (info.getmExtInfo() != null) {
                        bannerSliderView.getBundle().putString("title", info.getmExtInfo().getTitle());
                    }
                    if (info.getLogInfo() != null) {
                        bannerSliderView.getBundle().putSerializable("LogInfo", info.getLogInfo());
                    }
                    if (info.getCustomAdInfo() != null) {
                        bannerSliderView.getBundle().putSerializable("CustomAdInfo", info.getCustomAdInfo());
                    }
                    if (info.getGameInfo() != null) {
                        bannerSliderView.getBundle().putParcelable("GameInfo", info.getGameInfo());
                    }

                    // Slides are added in list order, so slider page numbers equal mBannerInfoList
                    // indices, which onPageChangeListener relies on.
                    bannerViewHolder.bannerSlider.addSlider(bannerSliderView);
                }
            } else {
                // With no banners the banner body is hidden, though getItemViewType would not
                // produce this row type for an empty list.
                bannerViewHolder.bannerView.setVisibility(View.GONE);
            }

            // After a video stops, the slider returns to the slide that played it (smooth scroll);
            // otherwise it starts at slide 0 without animation.
            if (mBannerVideoIndex == -1) {
                bannerViewHolder.bannerSlider.setCurrentPosition(0, false);
            } else {
                bannerViewHolder.bannerSlider.setCurrentPosition(mBannerVideoIndex, true);
            }

            // Auto-cycling only makes sense with two or more slides; a single slide stays still.
            if (mBannerInfoList != null && mBannerInfoList.size() > 1) {
                bannerViewHolder.bannerSlider.startAutoCycle();
            } else {
                bannerViewHolder.bannerSlider.stopAutoCycle();
            }
            DKLog.w(TAG, Trace.getCurrentMethod() + "Init BannerViewHolder: " + (System.currentTimeMillis() - time));
        } else if (holder instanceof BannerVideoViewHolder) {
            mBannerVideoViewHolder = (BannerVideoViewHolder) holder;

            // mBannerVideoIndex must still hold the index set by the play click; a -1 here would
            // make get() throw.
            BannerInfo info = mBannerInfoList.get(mBannerVideoIndex);

            // The video is loaded only for banners with open type 3 while playback is requested;
            // otherwise the holder is left as it is.
            if (info.getOpenType() == 3) {
                if (mIsBannerVideoPlaying) {
                    //設定預覽圖
                    mBannerVideoViewHolder.previewImageView.setImageURI(info.getImageUrl());

                    // The download runs asynchronously into the holder's video folder and reports
                    // back through the holder's downloadCallback, which presumably plays the file;
                    // the preview image above covers the wait.
                    mBannerVideoViewHolder.mAsyncDownloadVideoTask = new AsyncDownloadVideoTask(
                            mActivity,
                            mBannerVideoViewHolder.downloadCallback,
                            info.getmExtInfo().getVideoUrl(),
                            mBannerVideoViewHolder.getVideoFolder(mActivity));
                    mBannerVideoViewHolder.mAsyncDownloadVideoTask.execute();

                    // When the video ends or is stopped, clearing the flag and rebinding position
                    // 0 turns the row back into the slider, which then reopens on the same slide.
                    mBannerVideoViewHolder.setBannerVideoCallback(new BannerVideoViewHolder.BannerVideoCallback() {
                        @Override
                        public void onVideoStop() {
                            mIsBannerVideoPlaying = false;
                            notifyItemChanged(0);
                        }
                    });
                }
            }
        } else if (holder instanceof FairViewHolder) {
            // Product row: one ProductInfoSet laid out on a 3-column GridLayout with twelve fixed
            // cells, where the focused product takes a 2x2 block.
            FairViewHolder fairViewHolder = (FairViewHolder) holder;

            // Guards against binding a product row before any sets exist, since the index below
            // would be out of range.
            if (mProductInfoSets.size() == 0) {
                return;
            }
            // The filter row is always counted here, matching the extra row getItemCount adds
            // whenever the set list is not null.
            filterCount = 1;
            // Example with banners: adapter position 2 minus header 1 minus filter 1 gives set
            // index 0; without banners, position 1 maps to index 0.
            final ProductInfoSet productInfoSet = mProductInfoSets.get(fairViewHolder.getAdapterPosition() - mHeaderCount - filterCount);

            // Loop runs over all twelve cells, 3 columns by 4 rows; cells beyond the set's size
            // are hidden in the else branch.
            for (int i = 0; i < 3 * 4; i++) {
                if (productInfoSet.size() > i) {
                    // Cell i sits at column i % 3 and row i / 3, so i = 5 gives column 2, row 1.
                    int column = i % 3;
                    int row = i / 3;

                    final ProductView productView = fairViewHolder.productViews.get(i);

                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(productView.getLayoutParams());

                    // Ad cells report an exposure only once, using the ad's exposure flag, so
                    // rebinding the row does not send it again.
                    if (productInfoSet.getProductInfo(i).getCustomAdInfo() != null) {
                        if (!productInfoSet.getProductInfo(i).getCustomAdInfo().getIsExposure()) {
                            productInfoSet.getProductInfo(i).getCustomAdInfo().setIsExposure(true);
                            // 廣告上報
                            postFairSwapubAD(productInfoSet.getProductInfo(i).getCustomAdInfo(), 21);
                        }
                        // Ad products get status -2 before setProductInfo below, so the view is
                        // drawn with that status.
                        productInfoSet.getProductInfo(i).setStatus(-2);
                        //set AD
                        final int finalI = i;
                        // Tapping the ad overlay only moves the focus to this cell and animates
                        // the grid into its new layout.
                        productView.setADViewOnClickListener(new ProductView.ADViewOnClickListener() {
                            @Override
                            public void adViewClick() {
                                productInfoSet.setFocusedIndex(finalI);
                                try {
                                    // If the transition classes cannot be loaded, the error is
                                    // printed and the rebind below still runs, just without
                                    // animation.
                                    TransitionManager.beginDelayedTransition((ViewGroup) fairViewHolder.itemView, new ChangeBounds());
                                } catch (NoClassDefFoundError noClassDefFoundError) {
                                    noClassDefFoundError.printStackTrace();
                                }
                                notifyItemChanged(fairViewHolder.getAdapterPosition());
                            }
                        });
                    }

                    // Non-focused cells take a 1x1 span; focus is kept on the ProductInfoSet, so
                    // it survives rebinds and recycling.
                    if (productInfoSet.getFocusedIndex() != i) {
                        productView.setFocused(false);
                        // When the focused cell is the next one and sits in column 2, this
                        // column-1 cell is pinned to column 0 instead of auto-placed, so the
                        // focused 2-column block can fit. Example: focus on 5 pins cell 4 to
                        // column 0.
                        if (column == 1 && productInfoSet.getFocusedIndex() == i + 1) {
                            layoutParams.columnSpec = GridLayout.spec(0, 1, 1.0f);
                        } else {
                            layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
                        }
                        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
                    } else {
                        // The focused cell spans two rows and two columns; in column 2 its row is
                        // pinned to its own row index (i = 5 gives row 1), elsewhere GridLayout
                        // places it.
                        productView.setFocused(true);
                        if (column == 2) {
                            layoutParams.rowSpec = GridLayout.spec(row, 2, 1.0f);
                        } else {
                            layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1.0f);
                        }

                        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1.0f);
                    }

                    // New LayoutParams are set on every bind because recycled holders keep the
                    // spans of whichever set they showed before.
                    productView.setLayoutParams(layoutParams);
                    productView.setVisibility(View.VISIBLE);
                    productView.setShowDealedView(true);
                    // Passes this cell's ProductInfo to the view; for ads it already carries the
                    // -2 status set above.
                    productView.setProductInfo(productInfoSet.getProductInfo(i), true);

                    final ProductInfo tempProductInfo = productInfoSet.getProductInfo(i);
                    final int finalI1 = i;
                    // First tap on an unfocused cell only focuses it; a tap on the focused cell
                    // acts: a dealt product opens the deal lookup, an ad opens its redirect URL,
                    // and anything else opens the product page.
                    productView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (productView.isFocused()) {
                                // Products already in deal status go through getProductDeal, which
                                // fetches the offer before choosing a page or dialog.
                                if (tempProductInfo.getStatus() == ProductInfo.STATUS_DEAL) {
                                    getProductDeal(tempProductInfo);
                                } else {
                                    if (productInfoSet.getProductInfo(finalI1).getCustomAdInfo() != null) {
                                        final DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                                        final String uri = productInfoSet.getProductInfo(finalI1).getCustomAdInfo().getmRedirectUrl();
                                        final Uri mUri = Uri.parse(uri);
                                        // Server config is fetched before routing: when its result
                                        // flag is true and the URL is an app deep link, it is
                                        // handled in-app; in every other case it is opened with an
                                        // ACTION_VIEW intent.
                                        GetServerConfigUtil getServerConfigUtil = new GetServerConfigUtil();
                                        getServerConfigUtil.getServerConfig(mActivity, new GetServerConfigUtil.ServerConfigObserver() {
                                            @Override
                                            public void result(ServerConfig serverConfig) {
                                                if (serverConfig.getResultData()) {
                                                    if (deepLinkUtil.isDeepLink(mUri)) {
                                                        deepLinkUtil.setDeepLinkInfo(mUri);
                                                        deepLinkUtil.deepLinkProcess(mActivity);
                                                    } else {
                                                        Intent intent = new Intent();
                                                        intent.setAction("android.intent.action.VIEW");
                                                        intent.setData(Uri.parse(uri));
                                                        mActivity.startActivity(intent);
                                                    }
                                                } else {
                                                    Intent intent = new Intent();
                                                    intent.setAction("android.intent.action.VIEW");
                                                    intent.setData(Uri.parse(uri));
                                                    mActivity.startActivity(intent);
                                                }
                                            }
                                        });
                                    } else {
                                        // Only the TransferProductPage constructor is called; the
                                        // object is not kept afterwards.
                                        TransferProductPage productPage = new TransferProductPage(mActivity, tempProductInfo.getID());
                                    }
                                }
                                // An ad click is reported with type 20 once the action above has
                                // been started, which postFairSwapubAD sends as a click event.
                                if (productInfoSet.getProductInfo(finalI1).getCustomAdInfo() != null) {
                                    // 廣告上報
                                    postFairSwapubAD(productInfoSet.getProductInfo(finalI1).getCustomAdInfo(), 20);
                                }
                            } else {
                                // Same focus change as the ad overlay tap: store the index,
                                // animate, and rebind this row so the spans are recomputed.
                                productInfoSet.setFocusedIndex(finalI1);
                                try {
                                    TransitionManager.beginDelayedTransition((ViewGroup) fairViewHolder.itemView, new ChangeBounds());
                                } catch (NoClassDefFoundError noClassDefFoundError) {
                                    noClassDefFoundError.printStackTrace();
                                }
                                notifyItemChanged(fairViewHolder.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    // Empty cells 0 to 6 stay INVISIBLE with 1x1 spans so they still take up grid
                    // space; cells 7 to 11 become GONE. A set of 4 products leaves cells 4 to 6
                    // invisible and 7 to 11 gone.
                    if (i <= 6) {
                        fairViewHolder.productViews.get(i).setVisibility(View.INVISIBLE);
                        // Clearing the listener and focus stops a recycled cell from acting on a
                        // product from an earlier bind.
                        fairViewHolder.productViews.get(i).setOnClickListener(null);
                        fairViewHolder.productViews.get(i).setFocused(false);
                        GridLayout.LayoutParams emptyParams = new GridLayout.LayoutParams(fairViewHolder.productViews.get(i).getLayoutParams());
                        emptyParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
                        emptyParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0f);
                        fairViewHolder.productViews.get(i).setLayoutParams(emptyParams);
                    } else {
                        fairViewHolder.productViews.get(i).setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof FairOneItemViewHolder) {
            // Single-product row: it always shows its product as focused, and a tap opens the deal
            // lookup or the product page directly.
            FairOneItemViewHolder fairOneItemViewHolder = (FairOneItemViewHolder) holder;
            // Offset here subtracts only the header count, unlike the grid row, which also
            // subtracts the filter row.
            ProductInfoSet productInfoSet = mProductInfoSets.get(fairOneItemViewHolder.getAdapterPosition() - mHeaderCount);
            final ProductInfo tempProductInfo = productInfoSet.getProductInfo(0);
            fairOneItemViewHolder.productView.setFocused(true);
            fairOneItemViewHolder.productView.setShowDealedView(true);
            fairOneItemViewHolder.productView.setProductInfo(productInfoSet.getProductInfo(0), true);
            fairOneItemViewHolder.productView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tempProductInfo.getStatus() == ProductInfo.STATUS_DEAL) {
                        getProductDeal(tempProductInfo);
                    } else {
                        TransferProductPage productPage = new TransferProductPage(mActivity, tempProductInfo.getID());
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "LoadingViewHolder");
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;

            // Spins the loading icon a full turn around its own center every 1000 ms, linear and
            // endless, for as long as the row is shown.
            RotateAnimation rotateAnimation = new RotateAnimation(
                    0f,
                    359f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f);

            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());

            loadingViewHolder.loadingImageView.startAnimation(rotateAnimation);
        } else if (holder instanceof FilterViewHolder) {
            DKLog.w(TAG, Trace.getCurrentMethod() + "FilterViewHolder");
            FilterViewHolder mFilterViewHolder = (FilterViewHolder) holder;
            // Both the in-list filter row and the sticky copy are highlighted from tabFocus, so
            // the two stay in step after a rebind.
            switch (tabFocus) {
                case Latest:
                    mFilterViewHolder.focusLatest();
                    if (filterView != null)
                        filterView.focusLatest();
                    break;
                case Nearby:
                    mFilterViewHolder.focusNearby();
                    if (filterView != null)
                        filterView.focusNearby();
                    break;
            }
            // A tab tap restyles both copies at once, then setMode reloads data only if the tab
            // actually changed.
            mFilterViewHolder.latestRelativeLayout.setOnClickListener(view -> {
                mFilterViewHolder.focusLatest();
                if (filterView != null)
                    filterView.focusLatest();
                setMode(FairFragment.TabFocus.Latest);
            });
            mFilterViewHolder.nearbyRelativeLayout.setOnClickListener(view -> {
                mFilterViewHolder.focusNearby();
                if (filterView != null)
                    filterView.focusNearby();
                setMode(FairFragment.TabFocus.Nearby);
            });
            // Mission-center strip is shown only after missionCenterCallback has filled
            // missionCenterData; a fresh adapter and layout manager are created on every bind.
            if (getMissionCenterData().size() != 0) {
                mFilterViewHolder.linearLayout2.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                mFilterViewHolder.recy_mission_center.setLayoutManager(linearLayoutManager);
                // The adapter is given the live missionCenterData list, so it reads later changes
                // to that list too.
                MissionCenterAdapter mMissionCenterAdapter = new MissionCenterAdapter(mActivity, missionCenterData);
                mFilterViewHolder.recy_mission_center.setAdapter(mMissionCenterAdapter);

                mMissionCenterAdapter.setOnItemClickListener((view, itemPosition) -> {
                    AddClickEventUtil.getInstance().missionCenterClickEvent(mActivity, missionCenterData.get(itemPosition));
                    MissionCenterUtil.open(mActivity, missionCenterData.get(itemPosition));
                });

                // linearLayout1 is set from hasFilter here, but the category check in the try
                // block below runs afterwards and decides its final visibility.
                if (hasFilter) {
                    mFilterViewHolder.linearLayout1.setVisibility(View.VISIBLE);
                }else {
                    mFilterViewHolder.linearLayout1.setVisibility(View.GONE);
                }

                // The strip's background color comes from the first mission item's RGB values
                // only.
                int rColor = missionCenterData.get(0).getrColor();
                int gColor = missionCenterData.get(0).getgColor();
                int bColor = missionCenterData.get(0).getbColor();

                mFilterViewHolder.linearLayout2.setBackgroundColor(Color.rgb(rColor, gColor, bColor));
            }else {
                mFilterViewHolder.linearLayout2.setVisibility(View.GONE);
            }

            // Categories "UserClassify" and "Friends" hide linearLayout1 regardless of hasFilter;
            // if reading the category throws, the earlier visibility stays.
            try {
                if (UserProfile.getSelectedCategory().getValue().equals("UserClassify") || UserProfile.getSelectedCategory().getValue().equals("Friends")) {
                    mFilterViewHolder.linearLayout1.setVisibility(View.GONE);
                }else{
                    mFilterViewHolder.linearLayout1.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless a video is playing; otherwise it resets the index so the slider restarts
     * at slide 0, rebinds position 0, and stops the held video holder.
     */
    public void stopBannerVideo() {
        if (!mIsBannerVideoPlaying) {
            return;
        }

        mIsBannerVideoPlaying = false;
        mBannerVideoIndex = -1;
        notifyItemChanged(0);

        if (mBannerVideoViewHolder != null) {
            mBannerVideoViewHolder.stopVideo();
        }
    }

    /**
     * Only a non-empty list triggers a rebind of position 0; a null or empty list sends no
     * notification from this method.
     */
    public void setBannerInfoList(ArrayList<BannerInfo> bannerList) {
        mBannerInfoList = bannerList;
        if (mBannerInfoList != null && !mBannerInfoList.isEmpty()) {
            notifyItemChanged(0);
        }
    }

    /**
     * Layout: with banners, position 0 is the banner (or video while playing) and position 1 the
     * filter row; without banners the filter row is position 0. Every other position is a product
     * grid row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mBannerInfoList == null || mBannerInfoList.isEmpty()) {
            if (position == 0) {
                return FAIR_VIEW_FILETER;
            }

        } else {
            if (position == 0) {
                // The play flag alone picks the video row; no index check is made here.
                if (mIsBannerVideoPlaying) {
                    return BANNER_VIDEO_VIEW;
                }
                return BANNER_VIEW;
            } else if (position == 1) {
                return FAIR_VIEW_FILETER;
            }
        }

        // Every product-set case ends in FAIR_VIEW.
        if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
        } else if (mProductInfoSets.size() == 1) {
            return FAIR_VIEW;
        }

        return FAIR_VIEW;
    }

    /**
     * Also refreshes mHeaderCount and filterCount as a side effect, and onBindViewHolder depends
     * on those values.
     */
    @Override
    public int getItemCount() {
        // Example: banners present, 5 sets, not at the end gives 1 + 0 + 5 + 1 = 7 rows: banner at
        // 0, filter at 1, sets at 2 to 6.
        mHeaderCount = 0;
        int emptyCount = 0;
        if (mBannerInfoList == null || mBannerInfoList.isEmpty()) {
        } else {
            mHeaderCount += 1;
        }
        if (!hasFilter) {
            filterCount = 0;
        } else {
            filterCount = 1;
        }

        // End of list with no sets adds one row, so the count stays above the header and filter
        // rows alone.
        if (mIsEndOfList && (mProductInfoSets == null || mProductInfoSets.isEmpty())) {
            emptyCount = 1;
        }

        // Only a null set list uses filterCount; a non-null list always counts the filter row as
        // 1, whatever hasFilter is.
        if (mProductInfoSets == null) {
            return mHeaderCount + emptyCount + filterCount;
        } else {
            // the filter row is always present in the list
            return mHeaderCount + emptyCount + mProductInfoSets.size() + 1;
        }
    }

    /**
     * Wraps an external view, such as a pinned header, in a FilterViewHolder so it has the same
     * tabs; its taps restyle only the sticky copy, and setMode then rebuilds the list, which
     * restyles the in-list row from tabFocus.
     */
    public void setBindStickyView(View view) {
        filterView = new FilterViewHolder(view);
        filterView.latestRelativeLayout.setOnClickListener(view1 -> {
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

    /**
     * Repeated taps on the current tab are ignored; a real change updates the nearby flag in
     * UserProfile before asking the activity to reload products and redrawing every row.
     */
    public void setMode(FairFragment.TabFocus mode) {
        if (this.tabFocus != mode) {
            this.tabFocus = mode;
            switch (mode) {
                case Latest:
                    UserProfile.setIsNearbyMode(false);
                    break;
                case Nearby:
                    UserProfile.setIsNearbyMode(true);
                    break;
            }
            // The argument false is passed straight to the activity's updateProductInfo.
            mActivity.updateProductInfo(false);
            notifyDataSetChanged();
        }
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
    }

    public void setIsEndOfList(boolean isEndOfList) {
        mIsEndOfList = isEndOfList;
    }

    /**
     * Inner (non-static) so its constructor can use the adapter's TAG.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = itemView.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Holds the twelve cells in index order 0 to 11; the bind loop's i addresses this list
     * directly, so the order must match the grid.
     */
    private static class FairViewHolder extends RecyclerView.ViewHolder {
        ArrayList<ProductView> productViews = new ArrayList<>();

        FairViewHolder(@NonNull View itemView) {
            super(itemView);
            productViews.add((ProductView) itemView.findViewById(R.id.productView_0));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_1));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_2));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_3));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_4));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_5));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_6));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_7));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_8));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_9));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_10));
            productViews.add((ProductView) itemView.findViewById(R.id.productView_11));
        }
    }

    /**
     * Holder for a one-product row; it wraps just productView_0.
     */
    private static class FairOneItemViewHolder extends RecyclerView.ViewHolder {
        ProductView productView;

        FairOneItemViewHolder(@NonNull View itemView) {
            super(itemView);
            productView = (ProductView) itemView.findViewById(R.id.productView_0);
        }
    }

    /**
     * Inner class because the constructor writes the adapter's mBannerSlider field and registers
     * the adapter's page listener.
     */
    private class BannerViewHolder extends RecyclerView.ViewHolder {
        SliderLayout bannerSlider;
        ConstraintLayout bannerView;
        PagerIndicator pagerIndicator;
        ImageView commonAD;

        BannerViewHolder(@NonNull final View itemView) {
            super(itemView);

            commonAD = itemView.findViewById(R.id.commonAD);
            bannerView = itemView.findViewById(R.id.frameLayout_banner);
            // Writing the adapter field here means mBannerSlider always points at the most
            // recently created banner holder's slider.
            mBannerSlider = itemView.findViewById(R.id.slider);
            bannerSlider = mBannerSlider;
            pagerIndicator = itemView.findViewById(R.id.custom_indicator);

            bannerSlider.setPresetTransformer(SliderLayout.Transformer.Default);
            bannerSlider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
            bannerSlider.setCustomIndicator(pagerIndicator);
            // Each slide stays 5000 ms before auto-cycling moves on.
            bannerSlider.setDuration(5000);
            // Registered once per holder, so page changes report exposures through
            // onPageChangeListener.
            bannerSlider.addOnPageChangeListener(onPageChangeListener);
        }
    }

    /**
     * Inner class because its styling methods read colors through mActivity; used for both the
     * in-list row and the sticky copy.
     */
    private class FilterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootRelativeLayout;
        RelativeLayout latestRelativeLayout;
        RelativeLayout nearbyRelativeLayout;
        ImageView latestImageView;
        ImageView nearbyImageView;
        AutoFitTextView latestTextView;
        AutoFitTextView nearbyTextView;
        LinearLayout linearLayout1;
        LinearLayout linearLayout2;
        RecyclerView recy_mission_center;

        /**
         * Highlights Latest with an orange background, white text and a white icon tint, and greys
         * out Nearby; focusNearby is the mirror image.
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

        /**
         * Nearby's icon starts grey-tinted; the bind or setBindStickyView then applies the real
         * highlight.
         */
        FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            DKLog.w(TAG, Trace.getCurrentMethod());
            rootRelativeLayout = itemView.findViewById(R.id.relativeLayout_sticky_rootview);
            latestRelativeLayout = itemView.findViewById(R.id.relativeLayout_latest_tab);
            nearbyRelativeLayout = itemView.findViewById(R.id.relativeLayout_nearby_tab);
            latestImageView = itemView.findViewById(R.id.imageView_latest);
            latestTextView = itemView.findViewById(R.id.textView_latest);
            nearbyImageView = itemView.findViewById(R.id.imageView_nearby);
            nearbyTextView = itemView.findViewById(R.id.textView_nearby);
            linearLayout1 = itemView.findViewById(R.id.linearLayout1);
            linearLayout2 = itemView.findViewById(R.id.linearLayout2);
            recy_mission_center = itemView.findViewById(R.id.recy_mission_center);

            // The tab titles are set by text key rather than by literal text.
            latestTextView.setTextKey("MainView_Latest_Button_Title");
            nearbyTextView.setTextKey("Recent_Distance_Title");

            nearbyImageView.setColorFilter(mActivity.getResources().getColor(R.color.TEXT_AAA));
        }
    }

    /**
     * Shared by every slide; passes the slide's bundle to TransferStorePage and registers a
     * deep-link observer for any URI that page later forwards.
     */
    private BaseSliderView.OnSliderClickListener onSliderClickListener = new BaseSliderView.OnSliderClickListener() {
        @Override
        public void onSliderClick(BaseSliderView slider) {
            TransferStorePage storePage = new TransferStorePage(mActivity, slider.getBundle());
            // The observer is set statically on SwapubBanner at each click, replacing any earlier
            // one, so only the most recent click's observer handles forwarding.
            SwapubBanner.setIDeepLinkObserver(new IDeepLinkObserver() {
                @Override
                public void pageForwardProcess(Uri uri) {
                    final DeepLinkUtil deepLinkUtil = DeepLinkUtil.getInstance();
                    GetServerConfigUtil getServerConfigUtil = new GetServerConfigUtil();
                    getServerConfigUtil.getServerConfig(mActivity, new GetServerConfigUtil.ServerConfigObserver() {
                        @Override
                        public void result(ServerConfig serverConfig) {
                            // Same routing as ad cells: in-app deep-link handling only when the
                            // server config flag is true and the URI is recognized; otherwise an
                            // ACTION_VIEW intent.
                            if (serverConfig.getResultData()) {
                                if (deepLinkUtil.isDeepLink(uri)) {
                                    deepLinkUtil.setDeepLinkInfo(uri);
                                    deepLinkUtil.deepLinkProcess(mActivity);
                                } else {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    intent.setData(Uri.parse(uri.toString()));
                                    mActivity.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(uri.toString()));
                                mActivity.startActivity(intent);
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Reports banner impressions as slides become visible; page numbers line up with
     * mBannerInfoList because slides were added in list order.
     */
    private ViewPagerEx.OnPageChangeListener onPageChangeListener = new ViewPagerEx.OnPageChangeListener() {
        @Override
        public void onPageSelected(int page) {
            try {
                // The list can change between slider build and page change, so the whole body is
                // wrapped in a try and failures are printed.
                if (!mBannerInfoList.isEmpty()) {
                    BannerInfo info = mBannerInfoList.get(page);
                    // commonAD is shown only while an ad banner is the current page.
                    if (info.getCustomAdInfo() != null) {
                        bannerViewHolder.commonAD.setVisibility(View.VISIBLE);
                    } else {
                        bannerViewHolder.commonAD.setVisibility(View.GONE);
                    }

                    // An ad banner's first view sends a native exposure event and returns early;
                    // later views of it, and every view of a non-ad banner, send the generic
                    // banner exposure.
                    if (info.getCustomAdInfo() != null) {
                        if (!info.getCustomAdInfo().getIsExposure()) {
                            info.getCustomAdInfo().setIsExposure(true);
                            AddClickEventUtil.getInstance().postBannerNativeExposureEvent(mActivity, info.getCustomAdInfo());
                            return;
                        }
                    }
                    AddClickEventUtil.getInstance().bannerExposureEvent(mActivity, mBannerInfoList.get(page));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * 取得COffer物件
     *
     * @param productInfo productInfo
     */
    private void getProductDeal(ProductInfo productInfo) {
        // The dialog tag is the request class's simple name; mApiCallback removes tags by the
        // apiName it receives, so the dialog closes only when those two names match.
        showLoadingDialog(GetProductDeal.class.getSimpleName());

        // Uses the application context so the request does not hold the activity.
        new GetProductDeal(mActivity.getApplicationContext(), mApiCallback, productInfo.getID()).startExecute();

        // Any playing banner video is stopped when a deal lookup starts.
        stopBannerVideo();
    }

    /**
     * Told whether the mission-center response had any items; nothing in this class triggers a
     * redraw on that result.
     */
    public interface FilterViewHolderCallBack {
        void onDataResult(boolean hasData);
    }

    /**
     * Rebuilds missionCenterData from a JSON array response and reports to callBack whether it was
     * empty; the dialog tag is released whether parsing succeeds or fails.
     */
    private ApiCallback missionCenterCallback = new ApiCallback() {
        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                // The list is cleared first, so a parse failure partway through leaves only the
                // items read before it, and callBack is not called in that case.
                missionCenterData.clear();
                JSONArray jsonArray = new JSONArray(response);

                for (int i = 0; i < jsonArray.length(); i++) {
                    GetMissionCenterData getMissionCenterData = new GetMissionCenterData();

                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Every field except RedirectUrl is required: getString, getInt and
                    // getJSONObject throw on a missing key, ending the loop. RedirectUrl defaults
                    // to "".
                    String missionCenterID = jsonObject.getString("MissionCenterID");
                    String imageUrl = jsonObject.getString("ImageUrl");
                    String redirectUrl = "";
                    if (jsonObject.has("RedirectUrl")) {
                        redirectUrl = jsonObject.getString("RedirectUrl");
                    }
                    int openType = jsonObject.getInt("OpenType");
                    String title = jsonObject.getString("Title");
                    String sortNum = jsonObject.getString("SortNum");

                    JSONObject BackgroundColorObject = jsonObject.getJSONObject("BackgroundColor");
                    int rColor = BackgroundColorObject.getInt("R");
                    int gColor = BackgroundColorObject.getInt("G");
                    int bColor = BackgroundColorObject.getInt("B");

                    getMissionCenterData.setImageUrl(imageUrl);
                    getMissionCenterData.setMissionCenterID(missionCenterID);
                    getMissionCenterData.setRedirectUrl(redirectUrl);
                    getMissionCenterData.setOpenType(openType);
                    getMissionCenterData.setTitle(title);
                    getMissionCenterData.setSortNum(sortNum);
                    getMissionCenterData.setrColor(rColor);
                    getMissionCenterData.setgColor(gColor);
                    getMissionCenterData.setbColor(bColor);

                    missionCenterData.add(getMissionCenterData);
                }

                // Empty means the response array had length 0, not that parsing failed.
                if (jsonArray.length() == 0) {
                    if (callBack != null) {
                        callBack.onDataResult(false);
                    }
                } else {
                    if (callBack != null) {
                        callBack.onDataResult(true);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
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
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // A refreshed response is handled exactly like a fresh one.
            onRespond(apiName, response);
        }
    };

    /**
     * Starts a mission-center request for the selected category and country; results arrive in
     * missionCenterCallback, which also closes the dialog opened here.
     */
    public void getMissionCenterList() {
        showLoadingDialog(GetMissionCenterList.class.getSimpleName());

        String categoryID = UserProfile.getSelectedCategory().getValue();
        // An empty category or "UserClassify" is sent as "NormalNineGrid" instead.
        if (categoryID.equals("") || categoryID.equals("UserClassify")) {
            categoryID = "NormalNineGrid";
        }
        Log.d("categoryIDssss", UserProfile.getSelectedCategory().getValue());
        String countryCode = GlobalConst.getCountryCode(mActivity.getApplicationContext());
        new GetMissionCenterList(mActivity.getApplicationContext(), missionCenterCallback, categoryID, countryCode).startExecute();
    }

    /**
     * Handles the deal lookup: a parsed offer opens the congratulations page when the current user
     * is its owner or offerer, and otherwise asks the activity to show the deal dialog.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // A null parse result skips both pages, but the dialog tag below is still released.
            COfferStatus cOfferStatus = GetProductDeal.parseData(response);
            if (cOfferStatus != null) {
                DKLog.d(TAG, Trace.getCurrentMethod() + "cOfferStatus = " + cOfferStatus);
                final AccountInfo info = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                // Account IDs are compared with ==, so the current user must match either side of
                // the offer exactly.
                if (info != null && (info.getID() == cOfferStatus.getOwnerUser().getID() || info.getID() == cOfferStatus.getOfferUser().getID())) {
                    TransferCongratulationsPage congratulationsPage = new TransferCongratulationsPage(mActivity, cOfferStatus);
                } else {
                    mActivity.showProductDealDialog(cOfferStatus);
                }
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
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }
    };

    /**
     * Tags let overlapping requests share one dialog: each request adds its tag and the dialog
     * stays up until all tags are removed.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes after the delay no matter which process tags are still queued.
     */
    public void hideLoadingDialogPostDelayed(long delayMill) {
        DKLog.w(TAG, Trace.getCurrentMethod());
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delayMill);
        }
    }

    /**
     * Example: if two requests added tags A and B, hiding A keeps the dialog; hiding B empties the
     * queue and closes it after 100 ms.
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
     * Returns the live list, not a copy, so callers see and affect the same data the filter row
     * shows.
     */
    public ArrayList<GetMissionCenterData> getMissionCenterData() {
        return missionCenterData;
    }

    public void setOnScrollDetectListener(OnScrollDetectListener onScrollDetectListener) {
        this.onScrollDetectListener = onScrollDetectListener;
    }

    /**
     * onBottomAttach fires each time the last adapter position is bound.
     */
    public interface OnScrollDetectListener{
        void onBottomAttach();
    }

    /**
     * Reports a fair-grid ad event together with the selected category key and value; type 20
     * sends a click event and any other value, such as the 21 used at bind time, sends an exposure
     * event.
     */
    private void postFairSwapubAD(CustomAdInfo customAdInfo, int type) {
        /*customAdInfo 中的 mRedirectUrl: 導連網址
         customAdInfo 中的 mId: 廣告ID*/
        try {
            // Payload holds the ad ID, its redirect URL and the selected category, sent the same
            // way for clicks and exposures.
            JSONObject objectValue = new JSONObject();
            objectValue.put("ID", customAdInfo.getmId());
            objectValue.put("RedirectUrl", customAdInfo.getmRedirectUrl());
            objectValue.put("FairCategoryKey", UserProfile.getSelectedCategory().getKey());
            objectValue.put("FairCategoryValue", UserProfile.getSelectedCategory().getValue());

            if (type == 20) {
                // 廣告上報 PostFairSwapubADClickEvent
                AddClickEventUtil.getInstance().postFairSwapubADClickEvent(mActivity, objectValue);
            } else {
                // 廣告上報 PostFairSwapubADExposureEvent
                AddClickEventUtil.getInstance().postFairSwapubADExposureEvent(mActivity, objectValue);
            }
        } catch (Exception e) {
            // A JSON or category lookup failure is printed and no event is sent.
            e.printStackTrace();
        }
    }
}
