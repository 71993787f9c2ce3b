/*
 * Holds typed references to the views of the header_club_banner layout: an image, a page
 * indicator, a slider and the root itself. The inflate overloads build the tree and pass it to
 * bind. bind looks up each child, fails on the first one that is absent, and hands the results to
 * the private constructor. frameLayoutBanner and getRoot return the same ConstraintLayout.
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

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.mimetor.swapub.R;

public final class HeaderClubBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonAD;

  @NonNull
  public final PagerIndicator customIndicator;

  @NonNull
  public final ConstraintLayout frameLayoutBanner;

  @NonNull
  public final SliderLayout slider;

  private HeaderClubBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView commonAD,
      @NonNull PagerIndicator customIndicator, @NonNull ConstraintLayout frameLayoutBanner,
      @NonNull SliderLayout slider) {
    this.rootView = rootView;
    this.commonAD = commonAD;
    this.customIndicator = customIndicator;
    this.frameLayoutBanner = frameLayoutBanner;
    this.slider = slider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderClubBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderClubBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be resolved, and attaching is done by hand. A
    // null parent with attachToParent true therefore throws at addView.
    View root = inflater.inflate(R.layout.header_club_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderClubBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups run commonAD, custom_indicator, slider. For example, with commonAD present and
    // custom_indicator absent, the break leaves id at R.id.custom_indicator, and the message names
    // that resource.
    missingId: {
      id = R.id.commonAD;
      ImageView commonAD = (ImageView) rootView.findViewById(id);
      if (commonAD == null) {
        break missingId;
      }

      id = R.id.custom_indicator;
      PagerIndicator customIndicator = (PagerIndicator) rootView.findViewById(id);
      if (customIndicator == null) {
        break missingId;
      }

      // The banner frame is the root view itself, so it needs no lookup and no null check.
      ConstraintLayout frameLayout_banner = (ConstraintLayout) rootView;

      id = R.id.slider;
      SliderLayout slider = (SliderLayout) rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      return new HeaderClubBannerBinding((ConstraintLayout) rootView, commonAD, customIndicator,
          frameLayout_banner, slider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
