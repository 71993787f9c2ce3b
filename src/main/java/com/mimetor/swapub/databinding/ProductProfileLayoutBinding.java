/*
 * Binds the product_profile_layout layout, rooted at a LinearLayout, to its single ProductView
 * under product_view. inflate builds the tree and hands it to bind, which returns a binding when
 * the view is found and otherwise throws naming product_view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.ProductView;

public final class ProductProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProductView productView;

  private ProductProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProductView productView) {
    this.rootView = rootView;
    this.productView = productView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and the add happens below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.product_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductProfileLayoutBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.product_view;
      ProductView productView = rootView.findViewById(id);
      if (productView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast; the ProductView was searched for
      // among the root and its descendants.
      return new ProductProfileLayoutBinding((LinearLayout) rootView, productView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
