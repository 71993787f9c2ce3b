/*
 * Binds activity_camera_search: a ConstraintLayout root with a FrameLayout container and an
 * include whose id is literally include. The inflate overloads build the tree and call bind, which
 * checks container before include and wraps the include as a ClubHeaderGrayBinding. If either id
 * is absent, no instance is made and a NullPointerException names that id.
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

public final class ActivityCameraSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Named after the include's id; it holds a ClubHeaderGrayBinding, not the included view.
   */
  @NonNull
  public final ClubHeaderGrayBinding include;

  private ActivityCameraSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ClubHeaderGrayBinding include) {
    this.rootView = rootView;
    this.container = container;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camera_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Bound only once both ids are known to exist, because container was checked first.
      ClubHeaderGrayBinding binding_include = ClubHeaderGrayBinding.bind(include);

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type, even after both lookups succeeded.
      return new ActivityCameraSearchBinding((ConstraintLayout) rootView, container,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
