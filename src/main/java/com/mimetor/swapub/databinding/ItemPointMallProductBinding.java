package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemPointMallProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final TextView point;

  @NonNull
  public final LinearLayout pointLayout;

  @NonNull
  public final ImageView productImage;

  /**
   * Same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView quantity;

  /**
   * Looked up under the redeemed id like the other children, so the layout must contain it even
   * when it is not shown.
   */
  @NonNull
  public final ImageView redeemed;

  private ItemPointMallProductBinding(@NonNull ConstraintLayout rootView, @NonNull View line,
      @NonNull TextView point, @NonNull LinearLayout pointLayout, @NonNull ImageView productImage,
      @NonNull ConstraintLayout productLayout, @NonNull TextView productName,
      @NonNull TextView quantity, @NonNull ImageView redeemed) {
    this.rootView = rootView;
    this.line = line;
    this.point = point;
    this.pointLayout = pointLayout;
    this.productImage = productImage;
    this.productLayout = productLayout;
    this.productName = productName;
    this.quantity = quantity;
    this.redeemed = redeemed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointMallProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointMallProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the ConstraintLayout root is returned. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_point_mall_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointMallProductBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run line, point, point_layout, product_image, product_name, quantity, redeemed. The
    // first null breaks out with id still naming it.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_layout;
      LinearLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      // Placed between lookups but changes no id. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the first four children were found.
      ConstraintLayout productLayout = (ConstraintLayout) rootView;

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.quantity;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.redeemed;
      ImageView redeemed = rootView.findViewById(id);
      if (redeemed == null) {
        break missingId;
      }

      return new ItemPointMallProductBinding((ConstraintLayout) rootView, line, point, pointLayout,
          productImage, productLayout, productName, quantity, redeemed);
    }
    // Only the break path arrives here; the resource name of the failed lookup goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
