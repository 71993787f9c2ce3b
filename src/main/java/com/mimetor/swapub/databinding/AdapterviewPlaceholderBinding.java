/*
 * Binds the adapterview_placeholder layout, which has a RelativeLayout root, to two ImageViews and
 * a RemoteTextView. Its IDs and view types match the fair placeholder binding; only the inflated
 * layout differs. inflate creates the tree, and bind resolves each child once into a final,
 * non-null field or throws, naming the first missing ID.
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

public final class AdapterviewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyViewArrow;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final RemoteTextView emptyViewText;

  private AdapterviewPlaceholderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView emptyViewArrow, @NonNull ImageView emptyViewImage,
      @NonNull RemoteTextView emptyViewText) {
    this.rootView = rootView;
    this.emptyViewArrow = emptyViewArrow;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the root to RelativeLayout, the type bind casts to.
    return rootView;
  }

  @NonNull
  public static AdapterviewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToRoot false keeps the returned view as the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.adapterview_placeholder, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewPlaceholderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.empty_view_arrow;
      ImageView emptyViewArrow = rootView.findViewById(id);
      if (emptyViewArrow == null) {
        break missingId;
      }

      id = R.id.empty_view_image;
      ImageView emptyViewImage = rootView.findViewById(id);
      if (emptyViewImage == null) {
        break missingId;
      }

      id = R.id.empty_view_text;
      RemoteTextView emptyViewText = rootView.findViewById(id);
      if (emptyViewText == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new AdapterviewPlaceholderBinding((RelativeLayout) rootView, emptyViewArrow,
          emptyViewImage, emptyViewText);
    }
    // id still holds the ID of the lookup that failed. If only the image view is missing,
    // empty_view_image is reported after the arrow lookup succeeds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
