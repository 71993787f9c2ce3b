/*
 * Binds a native ad item layout whose root is a Google Mobile Ads UnifiedNativeAdView. inflate
 * builds the tree and hands it to bind. bind resolves four children by id in order, then takes
 * unifiedNativeAdviewMactchAds from the root itself rather than by lookup. The instance is built
 * only when every child is present.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class MatchAdsItemViewBinding implements ViewBinding {
  @NonNull
  private final UnifiedNativeAdView rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutMatchAds;

  @NonNull
  public final ImageView imageviewMatchAds;

  @NonNull
  public final RemoteTextView textView4;

  @NonNull
  public final TextView textviewMatchAds;

  /**
   * unifiedNativeAdviewMactchAds refers to the same object as rootView, so it and getRoot() return
   * one view.
   */
  @NonNull
  public final UnifiedNativeAdView unifiedNativeAdviewMactchAds;

  /**
   * Only bind calls this, with unifiedNativeAdviewMactchAds and rootView being the same object.
   */
  private MatchAdsItemViewBinding(@NonNull UnifiedNativeAdView rootView,
      @NonNull ConstraintLayout constraintLayoutMatchAds, @NonNull ImageView imageviewMatchAds,
      @NonNull RemoteTextView textView4, @NonNull TextView textviewMatchAds,
      @NonNull UnifiedNativeAdView unifiedNativeAdviewMactchAds) {
    this.rootView = rootView;
    this.constraintLayoutMatchAds = constraintLayoutMatchAds;
    this.imageviewMatchAds = imageviewMatchAds;
    this.textView4 = textView4;
    this.textviewMatchAds = textviewMatchAds;
    this.unifiedNativeAdviewMactchAds = unifiedNativeAdviewMactchAds;
  }

  @Override
  @NonNull
  public UnifiedNativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchAdsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchAdsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; a parent, when given, only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.match_ads_item_view, parent, false);
    if (attachToParent) {
      // This path needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchAdsItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.constraintLayout_match_ads;
      ConstraintLayout constraintLayoutMatchAds = rootView.findViewById(id);
      if (constraintLayoutMatchAds == null) {
        break missingId;
      }

      id = R.id.imageview_match_ads;
      ImageView imageviewMatchAds = rootView.findViewById(id);
      if (imageviewMatchAds == null) {
        break missingId;
      }

      id = R.id.textView4;
      // The declared RemoteTextView type casts the result, so a view with this id of another class
      // throws ClassCastException here.
      RemoteTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textview_match_ads;
      TextView textviewMatchAds = rootView.findViewById(id);
      if (textviewMatchAds == null) {
        break missingId;
      }

      // No lookup is done, so this can never trigger the missing-view path; a root that is not a
      // UnifiedNativeAdView throws ClassCastException here instead.
      UnifiedNativeAdView unifiedNativeAdviewMactchAds = (UnifiedNativeAdView) rootView;

      return new MatchAdsItemViewBinding((UnifiedNativeAdView) rootView, constraintLayoutMatchAds,
          imageviewMatchAds, textView4, textviewMatchAds, unifiedNativeAdviewMactchAds);
    }
    // Only the four looked-up ids can reach this point, because the last field never breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
