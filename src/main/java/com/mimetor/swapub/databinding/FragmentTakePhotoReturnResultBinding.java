/*
 * Gives typed access to the ten required child views of the fragment_take_photo_return_result
 * layout, whose root must be a RelativeLayout. The inflate overloads inflate the layout and pass
 * its root to bind. bind either finds every view by id in a fixed order or throws, naming the
 * first one that is absent. Fields are final and set once by the private constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;

public final class FragmentTakePhotoReturnResultBinding implements ViewBinding {
  /**
   * Always a RelativeLayout, because bind casts the root to that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView buttonSelectPicture;

  @NonNull
  public final Button buttonTakePicture;

  @NonNull
  public final View focusIndex;

  @NonNull
  public final FrameLayout fragmentTitleBar;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewPicturePreview;

  @NonNull
  public final ImageView imageViewSwitchCamera;

  /**
   * Typed as SquareRelativeLayout, while the same id is a RelativeLayout in the other take-photo
   * bindings here. The layout must therefore use that subclass, or the lookup in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final SquareRelativeLayout relativeLayoutCameraPreviewLayout;

  @NonNull
  public final SquareRelativeLayout squareRelativeLayoutCoverShadow;

  @NonNull
  public final SquareTextureView squareTextureView;

  /**
   * Private, so bind is the only way to get an instance, and it supplies all ten views after each
   * null check.
   */
  private FragmentTakePhotoReturnResultBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView buttonSelectPicture, @NonNull Button buttonTakePicture,
      @NonNull View focusIndex, @NonNull FrameLayout fragmentTitleBar,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewPicturePreview,
      @NonNull ImageView imageViewSwitchCamera,
      @NonNull SquareRelativeLayout relativeLayoutCameraPreviewLayout,
      @NonNull SquareRelativeLayout squareRelativeLayoutCoverShadow,
      @NonNull SquareTextureView squareTextureView) {
    this.rootView = rootView;
    this.buttonSelectPicture = buttonSelectPicture;
    this.buttonTakePicture = buttonTakePicture;
    this.focusIndex = focusIndex;
    this.fragmentTitleBar = fragmentTitleBar;
    this.imageViewDelete = imageViewDelete;
    this.imageViewPicturePreview = imageViewPicturePreview;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.relativeLayoutCameraPreviewLayout = relativeLayoutCameraPreviewLayout;
    this.squareRelativeLayoutCoverShadow = squareRelativeLayoutCoverShadow;
    this.squareTextureView = squareTextureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakePhotoReturnResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentTakePhotoReturnResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout's own root rather than parent; bind needs
    // that root to search and cast.
    View root = inflater.inflate(R.layout.fragment_take_photo_return_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs no bottom_area, photo slot or video-mode ids, so a layout without them still binds. If
   * both focus_index and square_texture_view are absent, the message names focus_index, since its
   * check comes first and the break skips the rest.
   */
  @NonNull
  public static FragmentTakePhotoReturnResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button_select_picture;
      ImageView buttonSelectPicture = rootView.findViewById(id);
      if (buttonSelectPicture == null) {
        break missingId;
      }

      id = R.id.button_take_picture;
      Button buttonTakePicture = rootView.findViewById(id);
      if (buttonTakePicture == null) {
        break missingId;
      }

      id = R.id.focus_index;
      View focusIndex = rootView.findViewById(id);
      if (focusIndex == null) {
        break missingId;
      }

      id = R.id.fragment_titleBar;
      FrameLayout fragmentTitleBar = rootView.findViewById(id);
      if (fragmentTitleBar == null) {
        break missingId;
      }

      id = R.id.imageView_delete;
      ImageView imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageView_picture_preview;
      ImageView imageViewPicturePreview = rootView.findViewById(id);
      if (imageViewPicturePreview == null) {
        break missingId;
      }

      id = R.id.imageView_switch_camera;
      ImageView imageViewSwitchCamera = rootView.findViewById(id);
      if (imageViewSwitchCamera == null) {
        break missingId;
      }

      id = R.id.relativeLayout_camera_preview_layout;
      SquareRelativeLayout relativeLayoutCameraPreviewLayout = rootView.findViewById(id);
      if (relativeLayoutCameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout_cover_shadow;
      SquareRelativeLayout squareRelativeLayoutCoverShadow = rootView.findViewById(id);
      if (squareRelativeLayoutCoverShadow == null) {
        break missingId;
      }

      id = R.id.square_texture_view;
      SquareTextureView squareTextureView = rootView.findViewById(id);
      if (squareTextureView == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      return new FragmentTakePhotoReturnResultBinding((RelativeLayout) rootView, buttonSelectPicture,
          buttonTakePicture, focusIndex, fragmentTitleBar, imageViewDelete, imageViewPicturePreview,
          imageViewSwitchCamera, relativeLayoutCameraPreviewLayout, squareRelativeLayoutCoverShadow,
          squareTextureView);
    }
    // id still holds the failed lookup's id; getResourceName gives its full package:id/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
