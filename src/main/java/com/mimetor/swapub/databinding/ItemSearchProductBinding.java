/*
 * Inflates or wraps the item_search_product layout, binding a SimpleDraweeView and an ImageView by
 * id plus the root itself as a third field. bind finds the two ids in order and throws a
 * NullPointerException naming the first one missing; the third field needs no lookup because it is
 * the root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class ItemSearchProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView productImage;

  @NonNull
  public final ImageView productWithVideoImageview;

  /**
   * Holds the same object as rootView and getRoot, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final RelativeLayout squareRelativeLayoutProduct;

  private ItemSearchProductBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView productImage, @NonNull ImageView productWithVideoImageview,
      @NonNull RelativeLayout squareRelativeLayoutProduct) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productWithVideoImageview = productWithVideoImageview;
    this.squareRelativeLayoutProduct = squareRelativeLayoutProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.product_image;
      SimpleDraweeView productImage = (SimpleDraweeView) rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_with_video_imageview;
      ImageView productWithVideoImageview = (ImageView) rootView.findViewById(id);
      if (productWithVideoImageview == null) {
        break missingId;
      }

      // Assigned from rootView by cast instead of findViewById, so this field can never be
      // missing; the root must be a RelativeLayout, or this line throws ClassCastException before
      // the constructor runs.
      RelativeLayout squareRelativeLayoutProduct = (RelativeLayout) rootView;

      return new ItemSearchProductBinding((RelativeLayout) rootView, productImage,
          productWithVideoImageview, squareRelativeLayoutProduct);
    }
    // Only the two looked-up ids can end here, since the root assignment step has no break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
