/*
 * Wraps the upload-product layout, a RelativeLayout root holding a FrameLayout and an ImageView,
 * in an object whose final fields reach those views directly. Either inflate overload loads the
 * layout and passes the new root to bind, which looks up both children once and hands them to the
 * private constructor, so every instance has all fields set.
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

public final class ActivityUploadProductV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final ImageView imageViewIndicator;

  private ActivityUploadProductV2Binding(@NonNull RelativeLayout rootView,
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
  public static ActivityUploadProductV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadProductV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the new root; passing false stops the
    // inflater from attaching it, and addView below does that instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upload_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadProductV2Binding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // A failed lookup breaks out with id still holding that view's ID, while success returns from
    // inside the block, so the lines after it run only on a miss.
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

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new ActivityUploadProductV2Binding((RelativeLayout) rootView, fragmentLayout,
          imageViewIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
