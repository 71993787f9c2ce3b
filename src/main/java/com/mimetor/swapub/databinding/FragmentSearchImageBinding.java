/*
 * Holds typed references to the views of the fragment_search_image layout, so callers can reach
 * them without repeated lookups. An instance comes from either inflate overload, which inflates
 * the layout and passes its root to bind, or from calling bind directly on a tree that is already
 * inflated. bind looks up each required ID under that root. It either builds the object through
 * the private constructor or throws on the first ID it cannot find. Once built, every reference is
 * final and non-null, and getRoot returns the top-level ConstraintLayout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;

/**
 * Instances are created only in bind, so any instance proves that all thirteen child views and the
 * root were found.
 */
public final class FragmentSearchImageBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which meets the ViewBinding contract with the narrower
   * ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonSelectPicture;

  @NonNull
  public final Button buttonTakePicture;

  /**
   * Declared as plain View, so its lookup accepts whatever view class carries the focus_index ID
   * without a narrowing cast.
   */
  @NonNull
  public final View focusIndex;

  @NonNull
  public final FrameLayout fragmentTitleBar;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewPicturePreview;

  @NonNull
  public final ImageView imageViewPicturePreviews;

  @NonNull
  public final ImageView imageViewSwitchCamera;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final RelativeLayout relativeLayoutCameraPreviewLayout;

  @NonNull
  public final AutoFitTextView searchImage;

  @NonNull
  public final SquareRelativeLayout squareRelativeLayoutCoverShadow;

  @NonNull
  public final TextureView squareTextureView;

  /**
   * Private so that the only caller is bind, which has already checked every argument for null.
   */
  private FragmentSearchImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonSelectPicture, @NonNull Button buttonTakePicture,
      @NonNull View focusIndex, @NonNull FrameLayout fragmentTitleBar,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewPicturePreview,
      @NonNull ImageView imageViewPicturePreviews, @NonNull ImageView imageViewSwitchCamera,
      @NonNull LinearLayout layoutCenter, @NonNull RelativeLayout relativeLayoutCameraPreviewLayout,
      @NonNull AutoFitTextView searchImage,
      @NonNull SquareRelativeLayout squareRelativeLayoutCoverShadow,
      @NonNull TextureView squareTextureView) {
    this.rootView = rootView;
    this.buttonSelectPicture = buttonSelectPicture;
    this.buttonTakePicture = buttonTakePicture;
    this.focusIndex = focusIndex;
    this.fragmentTitleBar = fragmentTitleBar;
    this.imageViewDelete = imageViewDelete;
    this.imageViewPicturePreview = imageViewPicturePreview;
    this.imageViewPicturePreviews = imageViewPicturePreviews;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.layoutCenter = layoutCenter;
    this.relativeLayoutCameraPreviewLayout = relativeLayoutCameraPreviewLayout;
    this.searchImage = searchImage;
    this.squareRelativeLayoutCoverShadow = squareRelativeLayoutCoverShadow;
    this.squareTextureView = squareTextureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when attaching. The parent still supplies layout params,
    // but the call returns the layout's own top view rather than the parent. bind needs that view
    // for its lookups and its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.fragment_search_image, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchImageBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so only a pass that
    // finds every view reaches the constructor. The label can share its name with the String
    // declared after the block because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.button_select_picture;
      // findViewById searches rootView itself and all its descendants, and returns null when no
      // view has the ID.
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

      id = R.id.imageView_picture_previews;
      ImageView imageViewPicturePreviews = rootView.findViewById(id);
      if (imageViewPicturePreviews == null) {
        break missingId;
      }

      id = R.id.imageView_switch_camera;
      ImageView imageViewSwitchCamera = rootView.findViewById(id);
      if (imageViewSwitchCamera == null) {
        break missingId;
      }

      id = R.id.layout_center;
      LinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.relativeLayout_camera_preview_layout;
      RelativeLayout relativeLayoutCameraPreviewLayout = rootView.findViewById(id);
      if (relativeLayoutCameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.searchImage;
      AutoFitTextView searchImage = rootView.findViewById(id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout_cover_shadow;
      SquareRelativeLayout squareRelativeLayoutCoverShadow = rootView.findViewById(id);
      if (squareRelativeLayoutCoverShadow == null) {
        break missingId;
      }

      id = R.id.square_texture_view;
      TextureView squareTextureView = rootView.findViewById(id);
      if (squareTextureView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child lookup succeeded.
      return new FragmentSearchImageBinding((ConstraintLayout) rootView, buttonSelectPicture,
          buttonTakePicture, focusIndex, fragmentTitleBar, imageViewDelete,
          imageViewPicturePreview, imageViewPicturePreviews, imageViewSwitchCamera, layoutCenter,
          relativeLayoutCameraPreviewLayout, searchImage, squareRelativeLayoutCoverShadow,
          squareTextureView);
    }
    // Reached only through a break. For example, if focus_index is absent, the first two lookups
    // succeed and the third breaks. The message then ends with a resource name in
    // package:type/entry form, such as com.mimetor.swapub:id/focus_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
