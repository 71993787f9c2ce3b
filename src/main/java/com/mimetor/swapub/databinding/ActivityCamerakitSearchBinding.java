/*
 * Binds activity_camerakit_search: a ConstraintLayout root holding a CameraView from the
 * otaliastudios cameraview library, an ImageView, a RemoteTextView and three Buttons. The inflate
 * methods create the views and pass the root to bind. bind looks up all six ids in order and
 * constructs the instance only when every one is found. None of the children are includes, so each
 * field holds the view itself rather than a nested binding.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.otaliastudios.cameraview.CameraView;

public final class ActivityCamerakitSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id cameraView; the typed lookup in bind requires the layout to declare this view as
   * com.otaliastudios.cameraview.CameraView or a subclass of it.
   */
  @NonNull
  public final CameraView cameraView;

  @NonNull
  public final ImageView imageView;

  /**
   * Looked up by the new_product_button id and typed as RemoteTextView, so a view of another class
   * under that id makes bind fail with ClassCastException.
   */
  @NonNull
  public final RemoteTextView newProductButton;

  @NonNull
  public final Button photoButtons;

  @NonNull
  public final Button photoalbumButtons;

  @NonNull
  public final Button toolbarBt;

  private ActivityCamerakitSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull ImageView imageView,
      @NonNull RemoteTextView newProductButton, @NonNull Button photoButtons,
      @NonNull Button photoalbumButtons, @NonNull Button toolbarBt) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.imageView = imageView;
    this.newProductButton = newProductButton;
    this.photoButtons = photoButtons;
    this.photoalbumButtons = photoalbumButtons;
    this.toolbarBt = toolbarBt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamerakitSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamerakitSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_camerakit_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamerakitSearchBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cameraView;
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.new_product_button;
      RemoteTextView newProductButton = rootView.findViewById(id);
      if (newProductButton == null) {
        break missingId;
      }

      id = R.id.photoButtons;
      Button photoButtons = rootView.findViewById(id);
      if (photoButtons == null) {
        break missingId;
      }

      id = R.id.photoalbumButtons;
      Button photoalbumButtons = rootView.findViewById(id);
      if (photoalbumButtons == null) {
        break missingId;
      }

      id = R.id.toolbarBt;
      Button toolbarBt = rootView.findViewById(id);
      if (toolbarBt == null) {
        break missingId;
      }

      // The three Buttons are passed as photoButtons, photoalbumButtons and toolbarBt, in that
      // order; because they share a type, swapping any two would compile but assign the wrong view
      // to a field.
      return new ActivityCamerakitSearchBinding((ConstraintLayout) rootView, cameraView, imageView,
          newProductButton, photoButtons, photoalbumButtons, toolbarBt);
    }
    // Example: if cameraView, imageView and new_product_button resolve but photoButtons does not,
    // id is R.id.photoButtons and the message reports its id/photoButtons resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
