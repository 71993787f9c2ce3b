/*
 * Gives typed access to the views of the activity_lala_move_main layout: a LinearLayout root, a
 * RecyclerView, and an included header whose own binding is built during bind. The ids looked up
 * are the same as in ActivityLalaMoveDeliveryBinding. Only the inflated layout resource differs,
 * and the two classes share no type beyond ViewBinding.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityLalaMoveMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rRecyclerView;

  /**
   * Holds the nested binding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final FairHeaderLalaBinding toolbar;

  private ActivityLalaMoveMainBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rRecyclerView, @NonNull FairHeaderLalaBinding toolbar) {
    this.rootView = rootView;
    this.rRecyclerView = rRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLalaMoveMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLalaMoveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below, so bind always
    // receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_lala_move_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLalaMoveMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.r_recyclerView;
      RecyclerView rRecyclerView = rootView.findViewById(id);
      if (rRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A missing header breaks out before its nested binding is attempted.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      FairHeaderLalaBinding binding_toolbar = FairHeaderLalaBinding.bind(toolbar);

      return new ActivityLalaMoveMainBinding((LinearLayout) rootView, rRecyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
