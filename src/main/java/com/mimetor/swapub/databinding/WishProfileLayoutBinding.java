/*
 * Binds the wish_profile_layout layout, whose LinearLayout root holds a single required
 * WishDetailView. inflate loads the layout and calls bind. bind looks up that one view by id and
 * either wraps it with the root or throws NullPointerException naming the id.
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
import com.mimetor.swapub.view.WishDetailView;

/**
 * Exposes exactly one child view plus the root, so a layout edit that renames wish_detail_view
 * breaks bind for every caller.
 */
public final class WishProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's WishDetailView class. This binding only finds and stores it.
   */
  @NonNull
  public final WishDetailView wishDetailView;

  private WishProfileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WishDetailView wishDetailView) {
    this.rootView = rootView;
    this.wishDetailView = wishDetailView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.wish_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishProfileLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    missingId: {
      id = R.id.wish_detail_view;
      WishDetailView wishDetailView = rootView.findViewById(id);
      if (wishDetailView == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is cast to LinearLayout. A layout whose root is
      // another type throws ClassCastException here.
      return new WishProfileLayoutBinding((LinearLayout) rootView, wishDetailView);
    }
    // The message names the full resource entry, ending in id/wish_detail_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
