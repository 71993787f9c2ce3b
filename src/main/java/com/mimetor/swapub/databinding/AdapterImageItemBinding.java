/*
 * Wraps an inflated adapter_image_item layout, whose root is a LinearLayout, with typed references
 * to its AutoFitTextView and ImageView. Both inflate overloads funnel into bind, which finds each
 * child once so callers read fields instead of searching the view tree.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class AdapterImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView autoFitTextView;

  @NonNull
  public final ImageView imageView;

  private AdapterImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView autoFitTextView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.autoFitTextView = autoFitTextView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // later adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens in the next step, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterImageItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last ID looked up, so breaking out of this block on a null result lets the
    // code below name the missing view.
    missingId: {
      id = R.id.autoFitTextView;
      AutoFitTextView autoFitTextView = rootView.findViewById(id);
      if (autoFitTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      return new AdapterImageItemBinding((LinearLayout) rootView, autoFitTextView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
