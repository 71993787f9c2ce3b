/*
 * Binds the adapterview_nearby_item layout, whose root is a LinearLayout, to six children: three
 * TextViews, a SimpleDraweeView, a plain ImageView and a RelativeLayout container. Both inflate
 * overloads inflate the layout and delegate to bind. bind looks up the six IDs in a fixed order
 * and either builds an instance with every field non-null or throws, naming the first missing ID.
 * Callers can keep the instance and read fields directly instead of repeating lookups.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class AdapterviewNearbyItemBinding implements ViewBinding {
  /**
   * Private root, which getRoot returns typed as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final SimpleDraweeView imageViewProduct;

  @NonNull
  public final ImageView imageViewProductBorder;

  /**
   * bind searches the whole tree from the root, so this container and the other views are found
   * whatever their nesting.
   */
  @NonNull
  public final RelativeLayout productLayout;

  @NonNull
  public final TextView productNameTextView;

  private AdapterviewNearbyItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateTextView, @NonNull TextView distanceTextView,
      @NonNull SimpleDraweeView imageViewProduct, @NonNull ImageView imageViewProductBorder,
      @NonNull RelativeLayout productLayout, @NonNull TextView productNameTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.distanceTextView = distanceTextView;
    this.imageViewProduct = imageViewProduct;
    this.imageViewProductBorder = imageViewProductBorder;
    this.productLayout = productLayout;
    this.productNameTextView = productNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewNearbyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewNearbyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, which bind requires, rather
    // than the parent.
    View root = inflater.inflate(R.layout.adapterview_nearby_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewNearbyItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.date_text_view;
      TextView dateTextView = rootView.findViewById(id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.distance_text_view;
      TextView distanceTextView = rootView.findViewById(id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.imageView_product;
      SimpleDraweeView imageViewProduct = rootView.findViewById(id);
      if (imageViewProduct == null) {
        break missingId;
      }

      id = R.id.imageView_product_border;
      ImageView imageViewProductBorder = rootView.findViewById(id);
      if (imageViewProductBorder == null) {
        break missingId;
      }

      id = R.id.product_layout;
      RelativeLayout productLayout = rootView.findViewById(id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_name_text_view;
      TextView productNameTextView = rootView.findViewById(id);
      if (productNameTextView == null) {
        break missingId;
      }

      // Throws a ClassCastException here if the layout's root is not a LinearLayout.
      return new AdapterviewNearbyItemBinding((LinearLayout) rootView, dateTextView,
          distanceTextView, imageViewProduct, imageViewProductBorder, productLayout,
          productNameTextView);
    }
    // id is the ID of the lookup that broke out. If product_layout and product_name_text_view are
    // both missing, product_layout is named because it is checked fifth of the six.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
