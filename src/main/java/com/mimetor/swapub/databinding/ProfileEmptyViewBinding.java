/*
 * Binds the profile_empty_view layout: a LinearLayout root holding an ImageView and a
 * RemoteTextView. inflate builds the tree and calls bind, which looks both ids up and either
 * returns the binding or throws naming the first one it could not find.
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
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ProfileEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final RemoteTextView emptyViewText;

  private ProfileEmptyViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyViewImage,
      @NonNull RemoteTextView emptyViewText) {
    this.rootView = rootView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value for bind. The view is attached afterwards,
    // and only when attachToParent is true; that path needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEmptyViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.empty_view_image;
      ImageView emptyViewImage = rootView.findViewById(id);
      if (emptyViewImage == null) {
        break missingId;
      }

      // Reached only when empty_view_image was found, so a failure here names empty_view_text.
      id = R.id.empty_view_text;
      RemoteTextView emptyViewText = rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here after both
      // lookups succeed.
      return new ProfileEmptyViewBinding((LinearLayout) rootView, emptyViewImage, emptyViewText);
    }
    // id holds whichever of the two ids returned null; the message carries its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
