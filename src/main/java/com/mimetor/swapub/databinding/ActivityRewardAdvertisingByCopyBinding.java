/*
 * Provides a binding for the activity_reward_advertising_by_copy layout that holds nothing but its
 * root ConstraintLayout. inflate creates the tree, optionally adds it to the given parent, and
 * passes the root to bind, which only null-checks and casts it, since no child views are looked
 * up.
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

public final class ActivityRewardAdvertisingByCopyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRewardAdvertisingByCopyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardAdvertisingByCopyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardAdvertisingByCopyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reward_advertising_by_copy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardAdvertisingByCopyBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null argument, so this check fails fast with a message
    // naming rootView instead of producing an instance that wraps null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ActivityRewardAdvertisingByCopyBinding((ConstraintLayout) rootView);
  }
}
