/*
 * Binds a native ad item whose root is a UnifiedNativeAdView holding an ad icon view, a
 * ConstraintLayout container, an image, a RemoteTextView and a plain TextView. The inflate methods
 * create the view and pass it to bind, which resolves the five children in declaration order and
 * builds the binding only when all exist. The root is exposed both by getRoot and by a dedicated
 * field.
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

public final class AdapterFairAdsBinding implements ViewBinding {
  @NonNull
  private final UnifiedNativeAdView rootView;

  /**
   * Declared as plain View, so bind performs no cast on it and any view type with this id is
   * accepted.
   */
  @NonNull
  public final View adicon;

  @NonNull
  public final ConstraintLayout constraintLayoutMatchAds;

  @NonNull
  public final ImageView imageviewMatchAds;

  @NonNull
  public final RemoteTextView textView4;

  @NonNull
  public final TextView textviewMatchAds;

  /**
   * Same object as the root; bind assigns it from rootView without a lookup.
   */
  @NonNull
  public final UnifiedNativeAdView unifiedNativeAdviewMactchAds;

  private AdapterFairAdsBinding(@NonNull UnifiedNativeAdView rootView, @NonNull View adicon,
      @NonNull ConstraintLayout constraintLayoutMatchAds, @NonNull ImageView imageviewMatchAds,
      @NonNull RemoteTextView textView4, @NonNull TextView textviewMatchAds,
      @NonNull UnifiedNativeAdView unifiedNativeAdviewMactchAds) {
    this.rootView = rootView;
    this.adicon = adicon;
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
  public static AdapterFairAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFairAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a UnifiedNativeAdView, since bind casts it twice.
    View root = inflater.inflate(R.layout.adapter_fair_ads, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFairAdsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past the constructor with id holding the missing view's resource id,
    // for example textview_match_ads if every earlier lookup succeeded.
    missingId: {
      id = R.id.adicon;
      View adicon = rootView.findViewById(id);
      if (adicon == null) {
        break missingId;
      }

      id = R.id.constraintLayout_match_ads;
      ConstraintLayout constraintLayoutMatchAds = (ConstraintLayout) rootView.findViewById(id);
      if (constraintLayoutMatchAds == null) {
        break missingId;
      }

      id = R.id.imageview_match_ads;
      ImageView imageviewMatchAds = (ImageView) rootView.findViewById(id);
      if (imageviewMatchAds == null) {
        break missingId;
      }

      id = R.id.textView4;
      RemoteTextView textView4 = (RemoteTextView) rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textview_match_ads;
      TextView textviewMatchAds = (TextView) rootView.findViewById(id);
      if (textviewMatchAds == null) {
        break missingId;
      }

      UnifiedNativeAdView unifiedNativeAdviewMactchAds = (UnifiedNativeAdView) rootView;

      return new AdapterFairAdsBinding((UnifiedNativeAdView) rootView, adicon,
          constraintLayoutMatchAds, imageviewMatchAds, textView4, textviewMatchAds,
          unifiedNativeAdviewMactchAds);
    }
    // Only executed after a break; a successful pass returns from inside the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
