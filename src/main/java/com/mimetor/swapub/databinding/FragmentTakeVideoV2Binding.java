/*
 * Inflates or wraps the fragment_take_video_v2 layout and exposes its RelativeLayout root and
 * sixteen child views as final fields. It binds the same ids as FragmentTakeVideoBinding, except
 * bottom_layout, indicator_layout and the three indicator steps. Its root is a RelativeLayout
 * rather than a ConstraintLayout, so code moving between the two bindings must drop those fields
 * and change the root type. The flow is the same: inflate hands the view to bind, and bind checks
 * every id in order. It either throws for the first absent one or casts the root and calls the
 * private constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;

public final class FragmentTakeVideoV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonTakeVideo;

  @NonNull
  public final FrameLayout fragmentProgress;

  @NonNull
  public final FrameLayout fragmentTitleBar;

  @NonNull
  public final FrameLayout frameLayoutHeader;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewPlayButton;

  @NonNull
  public final ImageView imageViewSwitchCamera;

  @NonNull
  public final ImageView imageViewSwitchToCameraMode;

  @NonNull
  public final ProgressBar progressBarTimestamp;

  @NonNull
  public final RelativeLayout relativeLayoutButton;

  @NonNull
  public final RelativeLayout relativeLayoutCameraPreviewLayout;

  @NonNull
  public final RelativeLayout relativeLayoutCoachMark;

  @NonNull
  public final RelativeLayout relativeLayoutTimestamp;

  @NonNull
  public final SquareTextureView squareTexture;

  @NonNull
  public final SquareTextureView squareTextureMediaPlayView;

  @NonNull
  public final SquareTextureView squareTextureVideoView;

  /**
   * Private, so every instance passes through the null checks in bind. Several parameters share a
   * type, so the argument order in bind must match this list or views land in the wrong fields
   * without a compile error.
   */
  private FragmentTakeVideoV2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonTakeVideo, @NonNull FrameLayout fragmentProgress,
      @NonNull FrameLayout fragmentTitleBar, @NonNull FrameLayout frameLayoutHeader,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewPlayButton,
      @NonNull ImageView imageViewSwitchCamera, @NonNull ImageView imageViewSwitchToCameraMode,
      @NonNull ProgressBar progressBarTimestamp, @NonNull RelativeLayout relativeLayoutButton,
      @NonNull RelativeLayout relativeLayoutCameraPreviewLayout,
      @NonNull RelativeLayout relativeLayoutCoachMark, @NonNull RelativeLayout relativeLayoutTimestamp,
      @NonNull SquareTextureView squareTexture,
      @NonNull SquareTextureView squareTextureMediaPlayView,
      @NonNull SquareTextureView squareTextureVideoView) {
    this.rootView = rootView;
    this.buttonTakeVideo = buttonTakeVideo;
    this.fragmentProgress = fragmentProgress;
    this.fragmentTitleBar = fragmentTitleBar;
    this.frameLayoutHeader = frameLayoutHeader;
    this.imageViewDelete = imageViewDelete;
    this.imageViewPlayButton = imageViewPlayButton;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.imageViewSwitchToCameraMode = imageViewSwitchToCameraMode;
    this.progressBarTimestamp = progressBarTimestamp;
    this.relativeLayoutButton = relativeLayoutButton;
    this.relativeLayoutCameraPreviewLayout = relativeLayoutCameraPreviewLayout;
    this.relativeLayoutCoachMark = relativeLayoutCoachMark;
    this.relativeLayoutTimestamp = relativeLayoutTimestamp;
    this.squareTexture = squareTexture;
    this.squareTextureMediaPlayView = squareTextureMediaPlayView;
    this.squareTextureVideoView = squareTextureVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeVideoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Attachment happens in the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_take_video_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentTakeVideoV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The scan starts at button_take_video and follows field order. If imageView_delete and
      // square_texture are both absent, it stops at imageView_delete, fifth of sixteen, and never
      // checks square_texture.
      id = R.id.button_take_video;
      Button buttonTakeVideo = rootView.findViewById(id);
      if (buttonTakeVideo == null) {
        break missingId;
      }

      id = R.id.fragment_progress;
      FrameLayout fragmentProgress = rootView.findViewById(id);
      if (fragmentProgress == null) {
        break missingId;
      }

      id = R.id.fragment_titleBar;
      FrameLayout fragmentTitleBar = rootView.findViewById(id);
      if (fragmentTitleBar == null) {
        break missingId;
      }

      id = R.id.frameLayout_header;
      FrameLayout frameLayoutHeader = rootView.findViewById(id);
      if (frameLayoutHeader == null) {
        break missingId;
      }

      id = R.id.imageView_delete;
      ImageView imageViewDelete = rootView.findViewById(id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.imageView_play_button;
      ImageView imageViewPlayButton = rootView.findViewById(id);
      if (imageViewPlayButton == null) {
        break missingId;
      }

      id = R.id.imageView_switch_camera;
      ImageView imageViewSwitchCamera = rootView.findViewById(id);
      if (imageViewSwitchCamera == null) {
        break missingId;
      }

      id = R.id.imageView_switch_to_camera_mode;
      ImageView imageViewSwitchToCameraMode = rootView.findViewById(id);
      if (imageViewSwitchToCameraMode == null) {
        break missingId;
      }

      id = R.id.progressBar_timestamp;
      ProgressBar progressBarTimestamp = rootView.findViewById(id);
      if (progressBarTimestamp == null) {
        break missingId;
      }

      id = R.id.relativeLayout_button;
      RelativeLayout relativeLayoutButton = rootView.findViewById(id);
      if (relativeLayoutButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout_camera_preview_layout;
      RelativeLayout relativeLayoutCameraPreviewLayout = rootView.findViewById(id);
      if (relativeLayoutCameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_coach_mark;
      RelativeLayout relativeLayoutCoachMark = rootView.findViewById(id);
      if (relativeLayoutCoachMark == null) {
        break missingId;
      }

      id = R.id.relativeLayout_timestamp;
      RelativeLayout relativeLayoutTimestamp = rootView.findViewById(id);
      if (relativeLayoutTimestamp == null) {
        break missingId;
      }

      id = R.id.square_texture;
      SquareTextureView squareTexture = rootView.findViewById(id);
      if (squareTexture == null) {
        break missingId;
      }

      id = R.id.square_texture_media_play_view;
      SquareTextureView squareTextureMediaPlayView = rootView.findViewById(id);
      if (squareTextureMediaPlayView == null) {
        break missingId;
      }

      id = R.id.square_texture_video_view;
      SquareTextureView squareTextureVideoView = rootView.findViewById(id);
      if (squareTextureVideoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout, even when all
      // sixteen children were found.
      return new FragmentTakeVideoV2Binding((RelativeLayout) rootView, buttonTakeVideo,
          fragmentProgress, fragmentTitleBar, frameLayoutHeader, imageViewDelete,
          imageViewPlayButton, imageViewSwitchCamera, imageViewSwitchToCameraMode,
          progressBarTimestamp, relativeLayoutButton, relativeLayoutCameraPreviewLayout,
          relativeLayoutCoachMark, relativeLayoutTimestamp, squareTexture,
          squareTextureMediaPlayView, squareTextureVideoView);
    }
    // Reached only by a break, with id set to the first missing view. getResourceName gives its
    // package:type/entry form for the message, and throws Resources.NotFoundException for an id
    // these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result of bind, so no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
