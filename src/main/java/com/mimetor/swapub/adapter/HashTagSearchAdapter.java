/*
 * Lists product search results with three kinds of rows: a product row, a trailing loading row
 * while more results arrive, and a single full-height empty row when there are none. getItemCount
 * and getItemViewType read the same two pieces of state, the product list and the loading flag, so
 * they agree on which position holds which row. The setters only replace that state and do not
 * notify the RecyclerView, so changes show up only after the caller notifies the adapter. Tapping
 * a product opens its page through TransferProductPage with the product's ID.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.HashTagSearchActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.util.ArrayList;

public class HashTagSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final String TAG = HashTagSearchAdapter.class.getSimpleName();

  /**
   * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
   */
  public static final int PRODUCT_VIEW = 501;
  private static final int LOADING_VIEW = 502;
  private static final int EMPTY_VIEW = 503;

  private HashTagSearchActivity mActivity;
  private GATracker mTracker;

  /**
   * May be null; a null list and an empty list both produce the single empty row.
   */
  private ArrayList<ProductInfo> mProductInfoList;
  /**
   * While true, one extra row is appended after the last product.
   */
  private boolean mIsLoading = false;

  public HashTagSearchAdapter(HashTagSearchActivity activity, ArrayList<ProductInfo> productInfoList) {
    DKLog.d(TAG, Trace.getCurrentMethod());
    mActivity = activity;
    mProductInfoList = productInfoList;
    initGATracker(activity);
  }

  public void setProductInfoList(ArrayList<ProductInfo> productInfoList) {
    this.mProductInfoList = productInfoList;
  }

  public void setLoading(boolean loading) {
    this.mIsLoading = loading;
  }

  private void initGATracker(Activity activity) {
    UdcApplication application = (UdcApplication) activity.getApplication();
    mTracker = application.getDefaultTracker();
  }

  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    if (viewType == PRODUCT_VIEW) {
      viewHolder = new ProductViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.product_profile_layout, viewGroup, false));
    } else if (viewType == LOADING_VIEW) {
      viewHolder = new LoadingViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.loading_product_public_message_layout, viewGroup, false));
    } else if (viewType == EMPTY_VIEW) {
      viewHolder = new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.profile_empty_view, viewGroup, false));

      // The empty view fills the screen below the header
      int headerHeight;
      headerHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.header_height_with_statusbar);
      final ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
      // For example, a 1920 px screen with a 210 px header gives the empty row a height of 1710
      // px.
      lp.height = Utilities.getScreenHeight(mActivity) - headerHeight;
      viewHolder.itemView.setLayoutParams(lp);
    }
    return viewHolder;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    if (viewHolder instanceof ProductViewHolder) {
      ProductViewHolder productViewHolder = (ProductViewHolder) viewHolder;
      // The position is read from the holder rather than from the method argument.
      ProductInfo productInfo = mProductInfoList.get(viewHolder.getAdapterPosition());
      // Focus is cleared again on every bind because holders are recycled between products.
      productViewHolder.productView.setFocused(false);
      productViewHolder.productView.setProductInfo(productInfo, false);
      productViewHolder.productView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The click handler captures this row's product, so a tap opens the page for the product
          // bound here.
          new TransferProductPage(mActivity, productInfo.getID());
        }
      });
    } else if (viewHolder instanceof EmptyViewHolder) {
      EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
      // The empty row's image and text key are set on each bind and never depend on the position.
      emptyViewHolder.emptyViewImage.setImageResource(R.drawable.search_result_empty);
      emptyViewHolder.emptyViewText.setTextKey("MainView_Category_Search_NoItem_Title");
    }
  }

  public int getItemCount() {
    // With no products the count is 1, not 0, so the empty row still shows.
    if (mProductInfoList == null || mProductInfoList.isEmpty()) {
      return 1;
    } else {
      int productProfileSize = mProductInfoList.size();
      // For example, 20 products while loading gives 21 rows, with the loading row at position 20.
      return mIsLoading ? productProfileSize + 1 : productProfileSize;
    }
  }

  public int getItemViewType(int position) {
    if (mProductInfoList == null || mProductInfoList.isEmpty()) {
      return EMPTY_VIEW;
    } else {
      // Only the last position becomes the loading row; with 20 products and loading set,
      // positions 0 to 19 are products and 20 is loading.
      if (mIsLoading && position == getItemCount() - 1) {
        return LOADING_VIEW;
      } else {
        return PRODUCT_VIEW;
      }
    }
  }

  private class ProductViewHolder extends RecyclerView.ViewHolder {
    ProductView productView;

    ProductViewHolder(View view) {
      super(view);
      productView = (ProductView) view.findViewById(R.id.product_view);
      // Focus is also cleared once at creation, before any bind.
      productView.setFocused(false);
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
   * Holds the image and text shown when there are no results.
   */
  private class EmptyViewHolder extends RecyclerView.ViewHolder {
    ImageView emptyViewImage;
    RemoteTextView emptyViewText;

    EmptyViewHolder(View view) {
      super(view);
      emptyViewImage = (ImageView) view.findViewById(R.id.empty_view_image);
      emptyViewText = (RemoteTextView) view.findViewById(R.id.empty_view_text);
    }
  }
}
