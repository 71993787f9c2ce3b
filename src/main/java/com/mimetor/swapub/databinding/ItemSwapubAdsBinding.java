/*
 * Holds typed references to the two image views of the item_swapub_ads layout, commonAD and
 * imageView, under a ConstraintLayout root. inflate always ends in bind, which looks both IDs up
 * below the root in that order and throws, naming the ID, on the first one missing.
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

public final class ItemSwapubAdsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonAD;

  @NonNull
  public final ImageView imageView;

  private ItemSwapubAdsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView commonAD,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.commonAD = commonAD;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwapubAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSwapubAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; with attachToParent true the root is added through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_swapub_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwapubAdsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the single throw path below report whichever of the two
    // IDs was missing first.
    missingId: {
      id = R.id.commonAD;
      ImageView commonAD = rootView.findViewById(id);
      if (commonAD == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException after both
      // lookups have succeeded.
      return new ItemSwapubAdsBinding((ConstraintLayout) rootView, commonAD, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
