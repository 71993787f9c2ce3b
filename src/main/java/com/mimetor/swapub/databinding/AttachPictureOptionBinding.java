/*
 * Binds the attach_picture_option layout: a RelativeLayout root with two RemoteTextView buttons,
 * one for adding a picture and one for adding a product. inflate creates the layout and delegates
 * to bind. bind looks up both buttons by ID and fails with the missing ID's resource name if
 * either is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class AttachPictureOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * If the view with this ID is not a RemoteTextView, the generic findViewById result fails the
   * assignment in bind with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final RemoteTextView buttonAddPicture;

  @NonNull
  public final RemoteTextView buttonAddProduct;

  private AttachPictureOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteTextView buttonAddPicture, @NonNull RemoteTextView buttonAddProduct) {
    this.rootView = rootView;
    this.buttonAddPicture = buttonAddPicture;
    this.buttonAddProduct = buttonAddProduct;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachPictureOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachPictureOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than parent, which
    // keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.attach_picture_option, parent, false);
    // Attaching requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachPictureOptionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failed lookup can report which view is missing.
    int id;
    // The picture button is checked first. If both buttons are missing, the error names
    // button_add_picture.
    missingId: {
      id = R.id.button_add_picture;
      RemoteTextView buttonAddPicture = rootView.findViewById(id);
      if (buttonAddPicture == null) {
        break missingId;
      }

      id = R.id.button_add_product;
      RemoteTextView buttonAddProduct = rootView.findViewById(id);
      if (buttonAddProduct == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root cast fails with ClassCastException if it
      // is not a RelativeLayout.
      return new AttachPictureOptionBinding((RelativeLayout) rootView, buttonAddPicture,
          buttonAddProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
