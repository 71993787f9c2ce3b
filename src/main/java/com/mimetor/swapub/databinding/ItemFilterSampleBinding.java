/*
 * Gives typed references to the item_filter_sample views: an AutoFitTextView, a FrameLayout and an
 * ImageView. inflate creates the view tree and passes its root to bind. bind checks the three IDs
 * in order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ItemFilterSampleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The element at autoFitTextView must be an AutoFitTextView or a subclass, or the assignment in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AutoFitTextView autoFitTextView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageView;

  private ItemFilterSampleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoFitTextView autoFitTextView, @NonNull FrameLayout frame,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.autoFitTextView = autoFitTextView;
    this.frame = frame;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then attaches through addView if requested, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static ItemFilterSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_filter_sample, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterSampleBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break leaves it naming the failed view.
    missingId: {
      id = R.id.autoFitTextView;
      AutoFitTextView autoFitTextView = rootView.findViewById(id);
      if (autoFitTextView == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new ItemFilterSampleBinding((ConstraintLayout) rootView, autoFitTextView, frame,
          imageView);
    }
    // Example: if frame is missing, autoFitTextView is found, id is left as R.id.frame, and the
    // message ends with a name of the form <package>:id/frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
