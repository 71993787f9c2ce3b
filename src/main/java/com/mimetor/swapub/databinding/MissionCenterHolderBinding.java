/*
 * Wraps the mission_center_holder layout and exposes only its ConstraintLayout root. inflate
 * creates the layout, and bind checks the root for null and casts it, with no child lookups.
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

public final class MissionCenterHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MissionCenterHolderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionCenterHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionCenterHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout parameters from it without attaching; the explicit
    // addView does the attaching.
    View root = inflater.inflate(R.layout.mission_center_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionCenterHolderBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so this check stops a binding from being built around a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MissionCenterHolderBinding((ConstraintLayout) rootView);
  }
}
