/*
 * Binds the delivery layout, whose LinearLayout root holds a RecyclerView and an included header.
 * The header is not stored as a plain view: bind finds it by id and wraps it in its own
 * FairHeaderLalaBinding, so callers reach the header's children through toolbar.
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

public final class ActivityLalaMoveDeliveryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rRecyclerView;

  @NonNull
  public final FairHeaderLalaBinding toolbar;

  private ActivityLalaMoveDeliveryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityLalaMoveDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the result is detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLalaMoveDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lala_move_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLalaMoveDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports r_recyclerView.
      id = R.id.r_recyclerView;
      RecyclerView rRecyclerView = rootView.findViewById(id);
      if (rRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its nested binding is kept.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates from there, not through this
      // method's missingId path.
      FairHeaderLalaBinding binding_toolbar = FairHeaderLalaBinding.bind(toolbar);

      return new ActivityLalaMoveDeliveryBinding((LinearLayout) rootView, rRecyclerView,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
