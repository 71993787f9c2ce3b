/*
 * Fills a RecyclerView with square tiles: position 0 is always an add-product tile, and every
 * later position shows one ProductInfo from the offer list. Tapping an offer tile toggles its
 * selection on both the view and the ProductInfo and reports the change through SelectCallback.
 * The same callback supplies the current selected count, which caps selection at three. Tapping
 * the add tile asks the hosting OfferActivity to start adding a product. Callers that change the
 * list in place refresh it with update or updateItemChanged.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.OfferActivity;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.ProductView;

import java.util.ArrayList;

public class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "OfferListAdapter";
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    public static final int OFFER_VIEW = 100;
    public static final int ADD_PRODUCT = 200;
    private Activity mActivity;

    private ArrayList<ProductInfo> mOfferList;
    private SelectCallback mSelectCallback;
    private GATracker mTracker;

    /**
     * Swaps the list reference without notifying the RecyclerView; call update afterwards to
     * redraw.
     */
    public void setOfferList(ArrayList<ProductInfo> OfferList) {
        this.mOfferList = OfferList;
    }

    public void setSelectCallback(SelectCallback selectCallback) {
        this.mSelectCallback = selectCallback;
    }

    /**
     * Implemented by the host, which owns the running selection count; it must be set before an
     * offer tile is tapped, since the click handler calls it unchecked.
     */
    public interface SelectCallback {
        enum Event {
            Add,
            Remove
        }

        int getSelectedCount();

        void onProductSelected(ProductInfo item, Event event);
    }

    public OfferListAdapter(Activity activity, ArrayList<ProductInfo> OfferList) {
        mActivity = activity;
        mOfferList = OfferList;

        initGATracker(mActivity);
    }

    private void initGATracker(Activity activity) {
        UdcApplication application = (UdcApplication) activity.getApplication();
        mTracker = application.getDefaultTracker();
    }

    public void update() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two defined, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == OFFER_VIEW) {
            viewHolder = new OfferViewHolder(adjustView(parent, R.layout.item_offer_layout));
        } else if (viewType == ADD_PRODUCT) {
            viewHolder = new AddProductViewHolder(adjustView(parent, R.layout.item_add_layout));
        }
        return viewHolder;
    }

    private View adjustView(ViewGroup parent, int layoutID) {
        // Each tile is a square a quarter of the screen width: on a 1080-pixel-wide screen it is
        // 270 by 270.
        int width = Utilities.getScreenWidth(parent.getContext()) / 4;
        int height = width;

        View adjustedLayout = LayoutInflater.from(parent.getContext())
                .inflate(layoutID, parent, false);
        adjustedLayout.getLayoutParams().width = width;
        adjustedLayout.getLayoutParams().height = height;
        return adjustedLayout;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OfferViewHolder) {
            OfferViewHolder mOfferViewHolder = ((OfferViewHolder) holder);
            // Skips the add tile at position 0, so adapter position 3 reads mOfferList index 2.
            final ProductInfo item = mOfferList.get(holder.getAdapterPosition() - getAddProductViewSize());

            mOfferViewHolder.productInfoProductView.setProductInfo(item, false);
            mOfferViewHolder.productInfoProductView.setFocused(false);

            // Selection is restored from the ProductInfo, so a recycled view does not keep the
            // selected state of the item it showed before.
            if (item.isSelected()) {
                mOfferViewHolder.itemView.setSelected(true);
            } else {
                mOfferViewHolder.itemView.setSelected(false);
            }

            mOfferViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOfferViewHolder.itemView.isSelected()) {
                        mOfferViewHolder.itemView.setSelected(false);
                        item.setSelected(false);
                        mSelectCallback.onProductSelected(item, SelectCallback.Event.Remove);
                    } else {
                        // Adding is allowed only while the host reports fewer than three selected;
                        // at three, the tap leaves both tile and item unselected and the callback
                        // is not told.
                        if (mSelectCallback.getSelectedCount() < 3) {
                            mOfferViewHolder.itemView.setSelected(true);
                            item.setSelected(true);
                            mSelectCallback.onProductSelected(item, SelectCallback.Event.Add);
                        } else {
                            mOfferViewHolder.itemView.setSelected(false);
                            item.setSelected(false);
                        }
                    }
                }
            });
        } else if (holder instanceof AddProductViewHolder) {
            AddProductViewHolder mAddProductViewHolder = ((AddProductViewHolder) holder);
            mAddProductViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an OfferActivity host can start adding; under any other activity the
                    // tile does nothing.
                    if (mActivity != null && mActivity instanceof OfferActivity) {
                        ((OfferActivity) mActivity).startAddProduct();
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the add tile and every other position is an offer.
        if (position == 0) {
            return ADD_PRODUCT;
        }else
            return OFFER_VIEW;
    }

    @Override
    public int getItemCount() {
        // One more than the offer count, so an empty offer list still shows the add tile.
        return mOfferList.size() + getAddProductViewSize();
    }

    private int getAddProductViewSize() {
        return 1;
    }

    public class OfferViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout productInfoRelativeLayout;
        ProductView productInfoProductView;

        public OfferViewHolder(View view) {
            super(view);

            productInfoRelativeLayout = view.findViewById(R.id.relativeLayout_product_info);
            productInfoProductView = view.findViewById(R.id.imageView_product);
        }
    }

    public class AddProductViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout addProductRelativeLayout;
        ImageView addProductImageView;

        public AddProductViewHolder(View view) {
            super(view);

            addProductRelativeLayout = view.findViewById(R.id.relativeLayout_add_product);
            addProductImageView = view.findViewById(R.id.imageView_add_product);
        }
    }

    /**
     * Takes an index into the offer list and shifts it past the add tile: offer 2 refreshes
     * adapter position 3.
     */
    public void updateItemChanged(int position) {
        notifyItemChanged(position + getAddProductViewSize());
    }
}
