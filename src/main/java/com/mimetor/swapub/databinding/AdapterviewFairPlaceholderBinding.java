/*
 * Wraps the adapterview_fair_placeholder layout, which has a RelativeLayout root, in a holder with
 * typed references to two ImageViews and a RemoteTextView. inflate creates the layout and hands
 * its root to bind. bind looks up each child by ID once and stores it in a final, non-null field.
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

public final class AdapterviewFairPlaceholderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyViewArrow;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final RemoteTextView emptyViewText;

  private AdapterviewFairPlaceholderBinding(@NonNull RelativeLayout rootView,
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
    // Narrows the ViewBinding root type to RelativeLayout, which matches the cast made in bind.
    return rootView;
  }

  @NonNull
  public static AdapterviewFairPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewFairPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the optional addView below.
    View root = inflater.inflate(R.layout.adapterview_fair_placeholder, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewFairPlaceholderBinding bind(@NonNull View rootView) {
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

      return new AdapterviewFairPlaceholderBinding((RelativeLayout) rootView, emptyViewArrow,
          emptyViewImage, emptyViewText);
    }
    // This line is reached only through a break, so id names the first view whose lookup returned
    // null. If only the text view is absent, its ID is reported after both image lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
