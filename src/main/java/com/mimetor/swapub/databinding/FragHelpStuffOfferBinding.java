/*
 * Wraps the frag_help_stuff_offer layout as typed references to its root RelativeLayout and four
 * required children: an AspectRatioImageView2, two LinearLayouts and a RelativeLayout. Its fields
 * match FragHelpStuffMsgBinding except that llFooter is absent. Both inflate overloads feed bind,
 * which looks the ids up in order and throws on the first one that is absent.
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

public final class FragHelpStuffOfferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final LinearLayout llArrow;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RelativeLayout rlGridCm;

  private FragHelpStuffOfferBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView2 imageViewBg, @NonNull LinearLayout llArrow,
      @NonNull LinearLayout llTab, @NonNull RelativeLayout rlGridCm) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.llArrow = llArrow;
    this.llTab = llTab;
    this.rlGridCm = rlGridCm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpStuffOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container and returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpStuffOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here. Adding the root to parent is a separate
    // step.
    View root = inflater.inflate(R.layout.frag_help_stuff_offer, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpStuffOfferBinding bind(@NonNull View rootView) {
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

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        // If ll_tab is the first id not found, the break leaves id as R.id.ll_tab and the message
        // names it. rl_grid_cm is then never looked up.
        break missingId;
      }

      id = R.id.rl_grid_cm;
      RelativeLayout rlGridCm = rootView.findViewById(id);
      if (rlGridCm == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded. The root must be a RelativeLayout.
      return new FragHelpStuffOfferBinding((RelativeLayout) rootView, imageViewBg, llArrow, llTab,
          rlGridCm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
