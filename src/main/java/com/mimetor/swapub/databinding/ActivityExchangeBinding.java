/*
 * Connects the activity_exchange layout to typed references. inflate builds the tree and passes
 * its root to bind. bind finds the point_container FrameLayout and the toolbar view, wraps the
 * toolbar in ToolbarMyExchangeBinding, and builds the object through the private constructor. A
 * missing id throws a NullPointerException naming it, so any returned binding has both fields set.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityExchangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pointContainer;

  /**
   * A nested binding rather than a View. The toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarMyExchangeBinding toolbar;

  private ActivityExchangeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pointContainer, @NonNull ToolbarMyExchangeBinding toolbar) {
    this.rootView = rootView;
    this.pointContainer = pointContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only supplies layout params, and attaches explicitly through
    // addView. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // id is updated before each lookup, so after a break it names the view that was missing.
    // Lookup order is point_container, then toolbar.
    missingId: {
      id = R.id.point_container;
      FrameLayout pointContainer = rootView.findViewById(id);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarMyExchangeBinding binding_toolbar = ToolbarMyExchangeBinding.bind(toolbar);

      // Casts the root to ConstraintLayout. A root of another type throws ClassCastException after
      // both lookups succeed.
      return new ActivityExchangeBinding((ConstraintLayout) rootView, pointContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
