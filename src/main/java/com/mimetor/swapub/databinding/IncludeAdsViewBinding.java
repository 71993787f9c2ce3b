/*
 * Binds the include_ads_view layout, a ConstraintLayout holding an AdView from Google Mobile Ads.
 * bind requires the ad_view child and reuses the root itself as adsLayout, so rootView and
 * adsLayout are one object.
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
import com.google.android.gms.ads.AdView;

public final class IncludeAdsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only finds this AdView; loading an ad into it is left to callers.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final ConstraintLayout adsLayout;

  private IncludeAdsViewBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView,
      @NonNull ConstraintLayout adsLayout) {
    this.rootView = rootView;
    this.adView = adView;
    this.adsLayout = adsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeAdsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeAdsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_ads_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeAdsViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.ad_view;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      // adsLayout is the root, not a looked-up child, so it cannot be missing; a root of another
      // class throws ClassCastException here.
      ConstraintLayout adsLayout = (ConstraintLayout) rootView;

      return new IncludeAdsViewBinding((ConstraintLayout) rootView, adView, adsLayout);
    }
    // ad_view is the only lookup that can break out of the block, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
