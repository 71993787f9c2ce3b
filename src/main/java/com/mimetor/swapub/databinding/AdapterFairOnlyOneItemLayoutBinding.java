/*
 * Binds a single-product layout: a LinearLayout root containing one ProductView with the id
 * productView_0. Creation runs through inflate or directly through bind, which resolves that one
 * view and fails if it is absent.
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

public final class AdapterFairOnlyOneItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses the same id as the first slot of the twelve-slot fair layout, but is looked up only
   * within this layout's own root.
   */
  @NonNull
  public final ProductView productView0;

  private AdapterFairOnlyOneItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProductView productView0) {
    this.rootView = rootView;
    this.productView0 = productView0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFairOnlyOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFairOnlyOneItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached; attachment, if requested, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_fair_only_one_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFairOnlyOneItemLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.productView_0;
    ProductView productView0 = (ProductView) rootView.findViewById(id);
    if (productView0 == null) {
      // The message carries the full resource name for productView_0.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new AdapterFairOnlyOneItemLayoutBinding((LinearLayout) rootView, productView0);
  }
}
