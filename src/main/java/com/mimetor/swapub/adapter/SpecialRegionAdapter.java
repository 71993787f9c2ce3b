/*
 * Builds the special-region list: position 0 is always a banner image, followed by one "fair" grid
 * row per ProductInfoSet, plus an optional trailing loading row. When there are no sets, a single
 * empty-state row sized to fill the rest of the screen follows the banner instead. Each fair row
 * places up to 12 ProductViews in a three-column GridLayout, where the focused product spans 2×2.
 * The focus index lives in the ProductInfoSet, so it survives view recycling. Tapping an unfocused
 * product moves the focus and rebinds the row with an animated bounds change, and tapping the
 * focused one opens its product page. The setters do not notify the RecyclerView.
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
import com.mimetor.swapub.activity.SpecialRegionActivity;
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

public class SpecialRegionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SpecialRegionAdapter";

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int BANNER_VIEW = 500;
    private static final int LOADING_VIEW = 502;
    private static final int EMPTY_VIEW = 503;
    private static final int FAIR_VIEW = 504;

    private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<>();
    private SpecialRegionActivity mActivity;
    private String mBannerPicUrl = "";
    private boolean mIsLoading = false;
    private GATracker mTracker;

    /**
     * productInfoSets may be null; getItemCount and getItemViewType then show the empty state.
     */
    public SpecialRegionAdapter(SpecialRegionActivity activity, ArrayList<ProductInfoSet> productInfoSets, String bannerPicUrl) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        mProductInfoSets = productInfoSets;
        mBannerPicUrl = bannerPicUrl;

        initGATracker(activity);
    }

    public void setProductInfoSetList(ArrayList<ProductInfoSet> productInfoSets) {
        mProductInfoSets = productInfoSets;
    }

    public void setLoading(boolean state) {
        mIsLoading = state;
    }

    /**
     * Requires the activity's Application to be a UdcApplication, otherwise the cast throws
     * ClassCastException.
     */
    private void initGATracker(Activity activity) {
        UdcApplication application = (UdcApplication) activity.getApplication();
        mTracker = application.getDefaultTracker();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == BANNER_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_region_banner_layout, parent, false);
            // Banner height is 0.5625 (9/16) of the list width. For example, 1080 px wide gives
            // (int) 607.5 = 607 px.
            int height = (int) (0.5625f * parent.getWidth());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            viewHolder = new BannerViewHolder(view);
        } else if (viewType == FAIR_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fair_layout, parent, false);
            viewHolder = new FairViewHolder(view);
        } else if (viewType == LOADING_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_product_public_message_layout, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_empty_view, parent, false);
            int height = (int) (0.5625f * parent.getWidth());
            // The empty row takes the screen height minus the header and the banner height, so
            // that banner and empty row together fill the screen below the header. With a
            // 1080-px-wide list, that is screen height − header − 607.
            int headerHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.header_height_with_statusbar);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = Utilities.getScreenHeight(mActivity) - headerHeight - height;
            view.setLayoutParams(layoutParams);
            viewHolder = new EmptyViewHolder(view);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            bannerViewHolder.bannerImageView.setImageURI(mBannerPicUrl);
        } else if (holder instanceof FairViewHolder) {
            FairViewHolder fairViewHolder = (FairViewHolder) holder;
            // Subtracts 1 because position 0 is the banner, so adapter position 1 maps to set 0.
            int index = fairViewHolder.getAdapterPosition() - 1;
            final ProductInfoSet item = mProductInfoSets.get(index);

            // Twelve slots form 4 rows × 3 columns: slot i sits at column i % 3 and row i / 3. For
            // example, slot 7 is column 1, row 2.
            for (int i = 0; i < 3 * 4; i++) {
                if (item.size() > i) {
                    int column = i % 3;
                    int row = i / 3;

                    final ProductView tempProductView = fairViewHolder.productViews.get(i);

                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(tempProductView.getLayoutParams());

                    // The focused slot spans 2 rows and 2 columns. In the rightmost column it is
                    // pinned to its own row (i / 3); elsewhere GridLayout places the row
                    // automatically.
                    if (item.getFocusedIndex() == i) {
                        tempProductView.setFocused(true);
                        if (column == 2) {
                            params.rowSpec = GridLayout.spec(row, 2, 1f);
                        } else {
                            params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1f);
                        }
                        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 2, 1f);
                    } else {
                        tempProductView.setFocused(false);

                        // If the next slot is the focused one in column 2, this slot is moved to
                        // column 0, which leaves columns 1 and 2 for the 2-wide cell. For example,
                        // with focus on slot 5 (row 1, column 2), slot 4 moves from column 1 to
                        // column 0.
                        if (column == 1 && item.getFocusedIndex() == i + 1) {
                            params.columnSpec = GridLayout.spec(0, 1, 1f);
                        } else {
                            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                        }
                        params.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                    }

                    tempProductView.setLayoutParams(params);
                    tempProductView.setVisibility(View.VISIBLE);
                    tempProductView.setShowDealedView(true);
                    tempProductView.setProductInfo(item.getProductInfo(i), false);
                    ProductInfo tempProductInfo = item.getProductInfo(i);
                    // Copied into an effectively final local because the anonymous listener cannot
                    // capture the changing loop variable.
                    final int finalI = i;
                    tempProductView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The focus index is stored in the set before notifyItemChanged
                            // rebinds the row with the new spans. The ChangeBounds transition
                            // animates the resulting moves, and if its class is missing the error
                            // is caught so that the rebind still happens.
                            if (tempProductView.isFocused()) {
                                new TransferProductPage(mActivity, tempProductInfo.getID());
                            } else {
                                item.setFocusedIndex(finalI);
                                try {
                                    TransitionManager.beginDelayedTransition(((ViewGroup) fairViewHolder.itemView), new ChangeBounds());
                                } catch(NoClassDefFoundError e){
                                    e.printStackTrace();
                                }
                                notifyItemChanged(fairViewHolder.getAdapterPosition());
                            }
                        }
                    });
                } else {
                    // Missing slots up to index 6 become invisible 1×1 cells with no click
                    // listener and no focus, so they still take space; later slots become GONE.
                    // For example, a set of 5 products leaves slots 5–6 invisible and slots 7–11
                    // gone.
                    if (i <= 6) {
                        fairViewHolder.productViews.get(i).setVisibility(View.INVISIBLE);
                        fairViewHolder.productViews.get(i).setOnClickListener(null);
                        fairViewHolder.productViews.get(i).setFocused(false);
                        GridLayout.LayoutParams emptyParams = new GridLayout.LayoutParams(fairViewHolder.productViews.get(i).getLayoutParams());
                        emptyParams.rowSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
                        emptyParams.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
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
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                    Animation.RESTART, 0.5f,
                    Animation.RESTART, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());

            loadingViewHolder.loadingImageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * An empty or null list gives 2 rows (banner and empty view), and the loading flag is then
     * ignored. Otherwise the count is sets + 1, plus 1 while loading; for example, 3 sets while
     * loading gives 5 rows, with row 4 as the loading row.
     */
    @Override
    public int getItemCount() {
        if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
            return 2;
        }

        int itemCount = mProductInfoSets.size() + 1;
        if (mIsLoading) {
            itemCount += 1;
        }

        return itemCount;
    }

    /**
     * Must match getItemCount: position 0 is the banner, the last row is the loading row while
     * loading, and every other position is a fair row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return BANNER_VIEW;
        }

        if (mProductInfoSets == null || mProductInfoSets.isEmpty()) {
            return EMPTY_VIEW;
        } else if (mIsLoading && (position == (getItemCount() - 1))) {
            return LOADING_VIEW;
        } else {
            return FAIR_VIEW;
        }
    }

    private class BannerViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView bannerImageView;

        BannerViewHolder(View itemView) {
            super(itemView);
            bannerImageView = itemView.findViewById(R.id.imageView_banner);
        }
    }

    /**
     * The twelve views are added in slot order 0–11, which is the index onBindViewHolder uses for
     * slot i.
     */
    private static class FairViewHolder extends RecyclerView.ViewHolder {
        ArrayList<ProductView> productViews;

        FairViewHolder(View itemView) {
            super(itemView);
            productViews = new ArrayList<>();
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

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            DKLog.w(TAG, Trace.getCurrentMethod());
            loadingImageView = itemView.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Bound with a fixed image and a text key, so every empty row looks the same.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyViewImage = itemView.findViewById(R.id.empty_view_image);
            emptyViewText = itemView.findViewById(R.id.empty_view_text);
        }
    }
}
