/*
 * Binds the loading dialog layout, whose root is a RelativeLayout holding three images and a
 * RemoteTextView. inflate builds the tree and defers to bind, which resolves the views in a fixed
 * order: imageView0, imageView1, imageView26, textLoading. The instance exists only once all four
 * are found. Otherwise bind throws with the name of the first missing id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class LoadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final RemoteTextView textLoading;

  /**
   * Private, so bind is the only way to obtain an instance, and a caller cannot skip its checks.
   */
  private LoadingDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView0, @NonNull ImageView imageView1, @NonNull ImageView imageView26,
      @NonNull RemoteTextView textLoading) {
    this.rootView = rootView;
    this.imageView0 = imageView0;
    this.imageView1 = imageView1;
    this.imageView26 = imageView26;
    this.textLoading = textLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root itself, so addView below is the
    // only attachment.
    View root = inflater.inflate(R.layout.loading_dialog_layout, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView0;
      ImageView imageView0 = rootView.findViewById(id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = rootView.findViewById(id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.textLoading;
      // The declared type drives the cast of findViewById's result, so a view with this id that is
      // not a RemoteTextView throws ClassCastException here instead of reaching the missing-view
      // error.
      RemoteTextView textLoading = rootView.findViewById(id);
      if (textLoading == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type is reported only after all four
      // children are found.
      return new LoadingDialogLayoutBinding((RelativeLayout) rootView, imageView0, imageView1,
          imageView26, textLoading);
    }
    // If both imageView1 and textLoading are absent, id holds R.id.imageView1, because that lookup
    // runs first and breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
