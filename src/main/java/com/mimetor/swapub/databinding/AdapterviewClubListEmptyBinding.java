/*
 * Gives typed access to the image and text of the adapterview_club_list_empty layout, whose root
 * is a ConstraintLayout. inflate builds the view and passes it to bind, which can also take an
 * existing view. bind finds both children under the root in order, throws naming the first one
 * absent, and otherwise returns an instance holding the root and both views.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class AdapterviewClubListEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyViewImage;

  @NonNull
  public final RemoteTextView emptyViewText;

  /**
   * Called only from bind after both lookups succeeded, so neither view field is null.
   */
  private AdapterviewClubListEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyViewImage, @NonNull RemoteTextView emptyViewText) {
    this.rootView = rootView;
    this.emptyViewImage = emptyViewImage;
    this.emptyViewText = emptyViewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewClubListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the empty view root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewClubListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this view itself, and a parent, if given, still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.adapterview_club_list_empty, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewClubListEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Leaving the block by break skips the return, so the code after it reports the id of the view
    // that was not found.
    missingId: {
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

      // Throws ClassCastException unless the root is a ConstraintLayout.
      return new AdapterviewClubListEmptyBinding((ConstraintLayout) rootView, emptyViewImage,
          emptyViewText);
    }
    // If the text view is absent, the message ends in id/empty_view_text, from getResourceName's
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
