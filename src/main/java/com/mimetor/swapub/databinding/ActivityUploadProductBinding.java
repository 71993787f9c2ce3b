/*
 * Binds R.layout.activity_upload_product, a RelativeLayout root holding a FrameLayout and an
 * ImageView. inflate builds the tree detached and passes it to bind. bind checks both ids in order
 * and throws NullPointerException naming the first missing one. It casts the root to
 * RelativeLayout only after both views are found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityUploadProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView imageViewIndicator;

  private ActivityUploadProductBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentLayout, @NonNull ImageView imageViewIndicator) {
    this.rootView = rootView;
    this.fragmentLayout = fragmentLayout;
    this.imageViewIndicator = imageViewIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. parent only supplies the root's LayoutParams, and attaching is
    // done by hand when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // A failed lookup leaves this block with id set to the id just tried; the throw after the
    // block runs only in that case.
    missingId: {
      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.imageView_indicator;
      ImageView imageViewIndicator = rootView.findViewById(id);
      if (imageViewIndicator == null) {
        break missingId;
      }

      return new ActivityUploadProductBinding((RelativeLayout) rootView, fragmentLayout,
          imageViewIndicator);
    }
    // If fragment_layout is missing, the message names it and imageView_indicator is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
