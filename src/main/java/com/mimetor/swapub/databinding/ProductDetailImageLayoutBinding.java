/*
 * Binds the product_detail_image_layout layout, rooted at a RelativeLayout, to a SimpleDraweeView
 * for the image, an ImageView for the product status, a ProgressBar and a LinearLayout under
 * product_status_bg. Both inflate overloads create the tree and pass it to bind. bind checks the
 * four IDs in a fixed order and constructs the binding only when every one is found. Any absent ID
 * stops the search and is reported by name in a NullPointerException, and the final cast requires
 * a RelativeLayout root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class ProductDetailImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The image view must be a SimpleDraweeView; a view of another class under daimajia_slider_image
   * makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView daimajiaSliderImage;

  @NonNull
  public final ImageView imageViewExchangeProductStatus;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final LinearLayout productStatusBg;

  private ProductDetailImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView daimajiaSliderImage,
      @NonNull ImageView imageViewExchangeProductStatus, @NonNull ProgressBar loadingBar,
      @NonNull LinearLayout productStatusBg) {
    this.rootView = rootView;
    this.daimajiaSliderImage = daimajiaSliderImage;
    this.imageViewExchangeProductStatus = imageViewExchangeProductStatus;
    this.loadingBar = loadingBar;
    this.productStatusBg = productStatusBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. With attachToParent true, the root is
    // then added with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.product_detail_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailImageLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups follow the order written, so a layout lacking both loading_bar and product_status_bg
    // reports loading_bar only.
    missingId: {
      id = R.id.daimajia_slider_image;
      SimpleDraweeView daimajiaSliderImage = rootView.findViewById(id);
      if (daimajiaSliderImage == null) {
        break missingId;
      }

      id = R.id.imageView_exchange_product_status;
      ImageView imageViewExchangeProductStatus = rootView.findViewById(id);
      if (imageViewExchangeProductStatus == null) {
        break missingId;
      }

      id = R.id.loading_bar;
      ProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.product_status_bg;
      LinearLayout productStatusBg = rootView.findViewById(id);
      if (productStatusBg == null) {
        break missingId;
      }

      return new ProductDetailImageLayoutBinding((RelativeLayout) rootView, daimajiaSliderImage,
          imageViewExchangeProductStatus, loadingBar, productStatusBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
