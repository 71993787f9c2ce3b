/*
 * Binds the profile_add_product_view layout, whose root is a SquareRelativeLayout holding one
 * required ImageView. inflate creates the tree and delegates to bind, which throws if that view is
 * missing.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;

public final class ProfileAddProductViewBinding implements ViewBinding {
  @NonNull
  private final SquareRelativeLayout rootView;

  @NonNull
  public final ImageView addProductImageView;

  private ProfileAddProductViewBinding(@NonNull SquareRelativeLayout rootView,
      @NonNull ImageView addProductImageView) {
    this.rootView = rootView;
    this.addProductImageView = addProductImageView;
  }

  @Override
  @NonNull
  public SquareRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAddProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view stays detached and the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAddProductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind needs. The parent only
    // lends layout parameters. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.profile_add_product_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAddProductViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.add_product_image_view;
      ImageView addProductImageView = rootView.findViewById(id);
      if (addProductImageView == null) {
        break missingId;
      }

      // The SquareRelativeLayout cast is checked only after the lookup succeeds, so a different
      // root type throws ClassCastException here.
      return new ProfileAddProductViewBinding((SquareRelativeLayout) rootView, addProductImageView);
    }
    // id can only be R.id.add_product_image_view at this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
