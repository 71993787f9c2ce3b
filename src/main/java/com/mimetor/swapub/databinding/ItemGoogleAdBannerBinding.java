/*
 * Gives a typed reference to the single required child of the item_google_ad_banner layout, a
 * ConstraintLayout at ads_layout. inflate creates the tree and hands the root to bind, which
 * checks that one ID before constructing the binding.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemGoogleAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  private ItemGoogleAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoogleAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters; attaching is done by addView when attachToParent
   * is true, which needs a non-null parent.
   */
  @NonNull
  public static ItemGoogleAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_google_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoogleAdBannerBinding bind(@NonNull View rootView) {
    // With one required view, no labelled block or id variable is needed; the null check and throw
    // are inline and name R.id.ads_layout directly.
    ConstraintLayout adsLayout = rootView.findViewById(R.id.ads_layout);
    if (adsLayout == null) {
      String missingId = rootView.getResources().getResourceName(R.id.ads_layout);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ItemGoogleAdBannerBinding((ConstraintLayout) rootView, adsLayout);
  }
}
