/*
 * Binds the activity_reward_advertising_by_edit layout, exposing only its root ConstraintLayout
 * through getRoot. inflate builds the view tree and hands the root to bind, which rejects null and
 * casts the root; without child lookups, there is no missing-view path.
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

public final class ActivityRewardAdvertisingByEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityRewardAdvertisingByEditBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardAdvertisingByEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardAdvertisingByEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params fitted to that parent
    // while still returning the layout root itself; the root is added by hand when asked.
    View root = inflater.inflate(R.layout.activity_reward_advertising_by_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardAdvertisingByEditBinding bind(@NonNull View rootView) {
    // A null root is turned into a NullPointerException carrying the parameter name, since
    // @NonNull is only advisory at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated layout's top element is not a
    // ConstraintLayout.
    return new ActivityRewardAdvertisingByEditBinding((ConstraintLayout) rootView);
  }
}
