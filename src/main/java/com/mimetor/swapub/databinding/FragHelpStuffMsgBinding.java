/*
 * Binds the frag_help_stuff_msg layout, whose root is a RelativeLayout. Its five required children
 * are mostly containers: three LinearLayouts, a RelativeLayout and an AspectRatioImageView2.
 * Either inflate overload produces the tree and passes it to bind. bind resolves each id in turn
 * and builds the instance only when all five were found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.view.AspectRatioImageView2;

public final class FragHelpStuffMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlGridCm;

  private FragHelpStuffMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView2 imageViewBg, @NonNull LinearLayout llArrow,
      @NonNull LinearLayout llFooter, @NonNull LinearLayout llTab,
      @NonNull RelativeLayout rlGridCm) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.llArrow = llArrow;
    this.llFooter = llFooter;
    this.llTab = llTab;
    this.rlGridCm = rlGridCm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpStuffMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpStuffMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false gives the root layout params for that
    // parent without adding it yet.
    View root = inflater.inflate(R.layout.frag_help_stuff_msg, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpStuffMsgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView_bg;
      AspectRatioImageView2 imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.ll_arrow;
      LinearLayout llArrow = rootView.findViewById(id);
      if (llArrow == null) {
        break missingId;
      }

      id = R.id.ll_footer;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        // Example: with imageViewBg and llArrow found but llFooter missing, id still holds
        // R.id.ll_footer at this break. The message names ll_footer, and ll_tab and rl_grid_cm are
        // never searched.
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.rl_grid_cm;
      RelativeLayout rlGridCm = rootView.findViewById(id);
      if (rlGridCm == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragHelpStuffMsgBinding((RelativeLayout) rootView, imageViewBg, llArrow,
          llFooter, llTab, rlGridCm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
