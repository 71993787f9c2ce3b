/*
 * Wraps the item_product_ads_layout row. inflate builds the view tree from that layout and passes
 * its root to bind. bind resolves the ad_view_container ConstraintLayout and stores it with the
 * LinearLayout root, so code holding the binding reaches the container through the field and the
 * whole row through getRoot().
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProductAdsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout adViewContainer;

  private ItemProductAdsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout adViewContainer) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductAdsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater applies no parent-derived layout params and the root stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductAdsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_product_ads_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductAdsLayoutBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    missingId: {
      ConstraintLayout adViewContainer = rootView.findViewById(R.id.ad_view_container);
      if (adViewContainer == null) {
        id = R.id.ad_view_container;
        break missingId;
      }

      return new ItemProductAdsLayoutBinding((LinearLayout) rootView, adViewContainer);
    }
    // Turns the missing id into its full resource name, in the package:id/ad_view_container form,
    // so the exception names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
