/*
 * Binds the three ImageViews of the include_product_detall_product_message layout under a
 * ConstraintLayout root. The inflate overloads hand the inflated tree to bind. bind looks up
 * add_image, deal and product_image in that order and throws, naming the first one that is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class IncludeProductDetallProductMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView deal;

  @NonNull
  public final ImageView productImage;

  /**
   * Private and reached only from bind once all three lookups succeed, so no field is ever null.
   */
  private IncludeProductDetallProductMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addImage, @NonNull ImageView deal, @NonNull ImageView productImage) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.deal = deal;
    this.productImage = productImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetallProductMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetallProductMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the root below keeps the return value the
    // inflated layout instead of the parent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.include_product_detall_product_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetallProductMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block early with id still set to the value that failed.
    missingId: {
      id = R.id.add_image;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.deal;
      ImageView deal = rootView.findViewById(id);
      if (deal == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // A layout whose root is not a ConstraintLayout fails at this cast even when all three ids
      // resolve.
      return new IncludeProductDetallProductMessageBinding((ConstraintLayout) rootView, addImage,
          deal, productImage);
    }
    // If only product_image is missing, id still holds R.id.product_image here and the message
    // ends with its resource name, id/product_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
