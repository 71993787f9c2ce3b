/*
 * Connects the activity_google_ads_by_interstitial layout, which exposes no child views, to a
 * binding that holds only its root. inflate creates the tree and delegates to bind. bind checks
 * the root for null and casts it to ConstraintLayout.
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

public final class ActivityGoogleAdsByInterstitialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityGoogleAdsByInterstitialBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleAdsByInterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleAdsByInterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only provides layout params. A non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_google_ads_by_interstitial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleAdsByInterstitialBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds, so without this check a null root would be stored silently.
    // The explicit check fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a ConstraintLayout throws ClassCastException here.
    return new ActivityGoogleAdsByInterstitialBinding((ConstraintLayout) rootView);
  }
}
