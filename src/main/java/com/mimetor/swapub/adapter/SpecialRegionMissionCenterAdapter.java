/*
 * Feeds a RecyclerView whose list starts with one banner row, followed by either a single
 * empty-state row or one grid card per ProductInfoSet, plus a spinner row at the end while
 * loading. getItemCount and getItemViewType both read mProductInfoSets and mIsLoading, so the row
 * layout is derived from these two fields on every query. onCreateViewHolder inflates a layout per
 * view type, and onBindViewHolder fills it by checking the holder's class. Tapping an unfocused
 * product in a card stores the new focus on its ProductInfoSet and rebinds the card, which
 * recomputes the grid spans. Tapping the focused product opens its page.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.SpecialRegionMissionCenterActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.util.ArrayList;

public class SpecialRegionMissionCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SpecialRegionMissionCenterAdapter";
    /**
     * View-type codes produced by getItemViewType and matched in onCreateViewHolder; the code
     * compares them only for equality.
     */
    private final static int BANNER_VIEW = 500;
    private final static int LOADING_VIEW = 502;
    private final static int EMPTY_VIEW = 503;
    private final static int FAIR_VIEW = 504;
    /**
     * Each set feeds the fair card at adapter position index + 1, because position 0 is the
     * banner; null and empty are both treated as the empty state.
     */
    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    private SpecialRegionMissionCenterActivity mActivity;
    private boolean mIsLoading = false;
    private String mBannerPicUrl = "";
    private GATracker mTracker;

    /**
     * The list is stored by reference, not copied, so later changes to it by the caller show up on
     * the next bind; the activity's application must be a UdcApplication for the tracker lookup.
     */
    public SpecialRegionMissionCenterAdapter(SpecialRegionMissionCenterActivity activity, ArrayList<ProductInfoSet> productInfoSets, String bannerPicUrl) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        this.mActivity = activity;
        this.mProductInfoSets = productInfoSets;
        this.mBannerPicUrl = bannerPicUrl;
        initGATracker(activity);
    }

    /**
     * Only swaps the reference; nothing is notified here, so the caller must notify the adapter
     * before the change shows.
     */
    public void setProductInfoSetList(ArrayList<ProductInfoSet> productInfoSets) {
        this.mProductInfoSets = productInfoSets;
    }

    /**
     * Adds or removes the trailing loading row in getItemCount; like the list setter, it leaves
     * notifying to the caller.
     */
    public void setLoading(boolean isLoading) {
        this.mIsLoading = isLoading;
    }

    private void initGATracker(Activity activity) {
        mTracker = ((UdcApplication) activity.getApplication()).getDefaultTracker();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == BANNER_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_region_banner_layout, parent, false);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The banner height is 9/16 of the parent's width, e.g. a width of 1080 px gives (int)
            // 607.5 = 607 px.
            layoutParams.height = (int) (parent.getWidth() * 0.5625F);
            view.setLayoutParams(layoutParams);
            return new BannerViewHolder(view);
        } else if (viewType == FAIR_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fair_layout, parent, false);
            return new FairViewHolder(view);
        } else if (viewType == LOADING_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_product_public_message_layout, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == EMPTY_VIEW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_empty_view, parent, false);
            // Recomputes the banner height with the same ratio as above, so the empty row fills
            // the screen below the header and banner. E.g. a screen of 1920 px, a 1080 px width
            // (banner 607) and a 200 px header give 1920 - 200 - 607 = 1113 px.
            int mBannerViewHeight = (int) (parent.getWidth() * 0.5625F);
            int mHeaderHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.header_height_with_statusbar);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = Utilities.getScreenHeight(mActivity) - mHeaderHeight - mBannerViewHeight;
            view.setLayoutParams(layoutParams);
            return new EmptyViewHolder(view);
        } else {
            // getItemViewType yields only the four types handled above, so this branch is not
            // reached from this adapter.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // An empty URL hides the banner image; any other value is loaded through the drawee
            // view.
            if ("".equals(mBannerPicUrl)) {
                bannerViewHolder.bannerImageView.setVisibility(View.GONE);
            } else {
                bannerViewHolder.bannerImageView.setVisibility(View.VISIBLE);
                bannerViewHolder.bannerImageView.setImageURI(mBannerPicUrl);
            }
        } else if (holder instanceof FairViewHolder) {
            FairViewHolder fairViewHolder = (FairViewHolder) holder;
            // Minus one skips the banner row, so adapter position 1 maps to the first set.
            ProductInfoSet item = mProductInfoSets.get(fairViewHolder.getAdapterPosition() - 1);
            // The card holds exactly 12 product slots in a 3-column grid. Slot i sits in column i
            // % 3 and row i / 3, e.g. slot 5 is column 2, row 1.
            for (int i = 0; i < 12; i += 1) {
                if (item.size() > i) {
                    int mColumnIndex = i % 3;
                    int mRowIndex = i / 3;
                    final ProductView tempProductView = fairViewHolder.productViews.get(i);
                    final ProductInfo tempProductInfo = item.getProductInfo(i);
                    GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(tempProductView.getLayoutParams());
                    // The focused product spans 2 rows and 2 columns. In the last column its row
                    // is pinned to its own row index, since a 2-wide item starting there would not
                    // fit; elsewhere the grid places it.
                    if (item.getFocusedIndex() == i) {
                        tempProductView.setFocused(true);
                        if (mColumnIndex == 2) {
                            layoutParams.rowSpec = GridLayout.spec(mRowIndex, 2, 1.0F);
                        } else {
                            layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1.0F);
                        }
                        layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1.0F);
                    } else {
                        tempProductView.setFocused(false);
                        // When the focused item is the next slot and this item is in the middle
                        // column, this item is pushed to column 0 so the 2x2 focused item can sit
                        // in columns 1 to 2. E.g. with focus on slot 5, slot 4 moves to column 0.
                        if (mColumnIndex == 1 && item.getFocusedIndex() == i + 1) {
                            layoutParams.columnSpec = GridLayout.spec(0, 1, 1.0F);
                        } else {
                            layoutParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0F);
                        }
                        layoutParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0F);
                    }
                    tempProductView.setLayoutParams(layoutParams);
                    tempProductView.setVisibility(View.VISIBLE);
                    tempProductView.setShowDealedView(true);
                    tempProductView.setProductInfo(item.getProductInfo(i), false);
                    final int productIndex = i;
                    // The listener captures this slot's view and product, so it is replaced on
                    // every bind to avoid acting on a recycled item.
                    tempProductView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tempProductView.isFocused()) {
                                TransferProductPage transferProductPage = new TransferProductPage(mActivity, tempProductInfo.getID());
                            } else {
                                // Focus is stored on the data set, not the view, so it survives
                                // recycling; the rebind below reapplies the spans from it.
                                item.setFocusedIndex(productIndex);
                                try {
                                    // The ChangeBounds transition animates the size change caused
                                    // by the rebind; if the class is missing at runtime, the error
                                    // is only printed and the rebind still runs.
                                    TransitionManager.beginDelayedTransition((ViewGroup) fairViewHolder.itemView, new ChangeBounds());
                                } catch (NoClassDefFoundError e) {
                                    e.printStackTrace();
                                }
                                notifyItemChanged(fairViewHolder.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    // Empty slots 0 to 6 stay INVISIBLE with 1x1 spans, so they still take grid
                    // cells, and their click and focus are cleared. Slots 7 to 11 become GONE and
                    // take no space.
                    if (i <= 6) {
                        fairViewHolder.productViews.get(i).setVisibility(View.INVISIBLE);
                        fairViewHolder.productViews.get(i).setOnClickListener(null);
                        fairViewHolder.productViews.get(i).setFocused(false);
                        GridLayout.LayoutParams emptyParams = new GridLayout.LayoutParams(fairViewHolder.productViews.get(i).getLayoutParams());
                        emptyParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0F);
                        emptyParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1.0F);
                        fairViewHolder.productViews.get(i).setLayoutParams(emptyParams);
                    } else {
                        fairViewHolder.productViews.get(i).setVisibility(View.GONE);
                    }
                }
            }
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            emptyViewHolder.emptyViewImage.setImageResource(R.drawable.search_result_empty);
            emptyViewHolder.emptyViewText.setTextKey("MainView_Category_Search_NoItem_Title");
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Spins the loading image around its centre once per second, linearly and forever; a
            // new animation is started on every bind.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0F, 359.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            loadingViewHolder.loadingImageView.startAnimation(rotateAnimation);
        }
    }

    @Override
    public int getItemCount() {
        // The empty case still returns 2 rows: the banner and the empty-state row.
        if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
            return 2;
        } else {
            // E.g. 4 sets while loading give 1 + 4 + 1 = 6 rows: banner at 0, cards at 1 to 4,
            // spinner at 5.
            int size = 1 /* BANNER */ + mProductInfoSets.size();
            if (mIsLoading) {
                size += 1;
            }
            return size;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BANNER_VIEW;
        } else if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
            return EMPTY_VIEW;
        } else if (mIsLoading && position == (getItemCount() - 1)) {
            return LOADING_VIEW;
        } else {
            return FAIR_VIEW;
        }
    }

    /**
     * Holds the card's 12 ProductViews in slot order 0 to 11; the bind loop indexes this list
     * directly, so the order must match the grid slots.
     */
    private static class FairViewHolder extends RecyclerView.ViewHolder {
        ArrayList<ProductView> productViews = new ArrayList<>();

        FairViewHolder(View view) {
            super(view);
            productViews.add((ProductView) view.findViewById(R.id.productView_0));
            productViews.add((ProductView) view.findViewById(R.id.productView_1));
            productViews.add((ProductView) view.findViewById(R.id.productView_2));
            productViews.add((ProductView) view.findViewById(R.id.productView_3));
            productViews.add((ProductView) view.findViewById(R.id.productView_4));
            productViews.add((ProductView) view.findViewById(R.id.productView_5));
            productViews.add((ProductView) view.findViewById(R.id.productView_6));
            productViews.add((ProductView) view.findViewById(R.id.productView_7));
            productViews.add((ProductView) view.findViewById(R.id.productView_8));
            productViews.add((ProductView) view.findViewById(R.id.productView_9));
            productViews.add((ProductView) view.findViewById(R.id.productView_10));
            productViews.add((ProductView) view.findViewById(R.id.productView_11));
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;

        EmptyViewHolder(View view) {
            super(view);
            emptyViewImage = view.findViewById(R.id.empty_view_image);
            emptyViewText = view.findViewById(R.id.empty_view_text);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View view) {
            super(view);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = view.findViewById(R.id.imageView_loading);
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView bannerImageView;

        BannerViewHolder(View view) {
            super(view);
            bannerImageView = view.findViewById(R.id.imageView_banner);
        }
    }
}
