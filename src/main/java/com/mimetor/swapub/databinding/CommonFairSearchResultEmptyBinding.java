/*
 * Wraps the common_fair_search_result_empty layout, a ConstraintLayout root with an ImageView and
 * a TextView, in a binding object. Both inflate overloads end in bind, which requires both
 * children to be present and throws, naming the first one missing.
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

public final class CommonFairSearchResultEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyMsg;

  private CommonFairSearchResultEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyIcon, @NonNull TextView emptyMsg) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyMsg = emptyMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonFairSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonFairSearchResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params; the root is attached
    // only by the addView below, and only when requested.
    View root = inflater.inflate(R.layout.common_fair_search_result_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonFairSearchResultEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before empty_msg, so if both are missing the message names empty_icon.
      ImageView emptyIcon = rootView.findViewById(R.id.empty_icon);
      if (emptyIcon == null) {
        id = R.id.empty_icon;
        break missingId;
      }

      TextView emptyMsg = rootView.findViewById(R.id.empty_msg);
      if (emptyMsg == null) {
        id = R.id.empty_msg;
        break missingId;
      }

      // The root cast comes last, after both lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException only when both children exist.
      return new CommonFairSearchResultEmptyBinding((ConstraintLayout) rootView, emptyIcon,
          emptyMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
