/*
 * Inflates or wraps the fragment_take_video layout and exposes its ConstraintLayout root and
 * twenty-one child views as final fields. The children are a button, four image views, three frame
 * layouts, two linear layouts, four relative layouts, a progress bar, three plain indicator views
 * and three SquareTextureView instances. Control runs from inflate to bind to the private
 * constructor. bind looks up each id in a fixed order; it either fails on the first absent one or
 * casts the root and passes every reference in. Nothing changes after construction, so each field
 * points at the same view for the binding's whole lifetime.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;

public final class FragmentTakeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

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
  public final LinearLayout indicatorLayout;

  /**
   * Typed as plain View, so bind accepts any widget class for indicator_step1. Callers must cast
   * it for anything type-specific, and the same holds for the two step fields below.
   */
  @NonNull
  public final View indicatorStep1;

  @NonNull
  public final View indicatorStep2;

  @NonNull
  public final View indicatorStep3;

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

  /**
   * Each of the three SquareTextureView fields comes from its own id, so the layout must contain
   * all three for bind to succeed.
   */
  @NonNull
  public final SquareTextureView squareTexture;

  @NonNull
  public final SquareTextureView squareTextureMediaPlayView;

  @NonNull
  public final SquareTextureView squareTextureVideoView;

  private FragmentTakeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button buttonTakeVideo,
      @NonNull FrameLayout fragmentProgress, @NonNull FrameLayout fragmentTitleBar,
      @NonNull FrameLayout frameLayoutHeader, @NonNull ImageView imageViewDelete,
      @NonNull ImageView imageViewPlayButton, @NonNull ImageView imageViewSwitchCamera,
      @NonNull ImageView imageViewSwitchToCameraMode, @NonNull LinearLayout indicatorLayout,
      @NonNull View indicatorStep1, @NonNull View indicatorStep2, @NonNull View indicatorStep3,
      @NonNull ProgressBar progressBarTimestamp, @NonNull RelativeLayout relativeLayoutButton,
      @NonNull RelativeLayout relativeLayoutCameraPreviewLayout,
      @NonNull RelativeLayout relativeLayoutCoachMark, @NonNull RelativeLayout relativeLayoutTimestamp,
      @NonNull SquareTextureView squareTexture,
      @NonNull SquareTextureView squareTextureMediaPlayView,
      @NonNull SquareTextureView squareTextureVideoView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonTakeVideo = buttonTakeVideo;
    this.fragmentProgress = fragmentProgress;
    this.fragmentTitleBar = fragmentTitleBar;
    this.frameLayoutHeader = frameLayoutHeader;
    this.imageViewDelete = imageViewDelete;
    this.imageViewPlayButton = imageViewPlayButton;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.imageViewSwitchToCameraMode = imageViewSwitchToCameraMode;
    this.indicatorLayout = indicatorLayout;
    this.indicatorStep1 = indicatorStep1;
    this.indicatorStep2 = indicatorStep2;
    this.indicatorStep3 = indicatorStep3;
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is detached and its root has no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false, so the inflater uses parent only to build the root's layout
    // params. Attachment is done by hand below, so a true attachToParent needs a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_take_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so if a child id is missing the exception comes after the view
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTakeVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups follow field order, which decides the reported id. If indicator_step2 and
      // square_texture are both absent, the scan stops at indicator_step2, twelfth of twenty-one,
      // and never reaches square_texture.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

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

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_step1;
      // findViewById searches rootView itself and all its descendants, so a view with this id
      // anywhere in the tree satisfies the check.
      View indicatorStep1 = rootView.findViewById(id);
      if (indicatorStep1 == null) {
        break missingId;
      }

      id = R.id.indicator_step2;
      View indicatorStep2 = rootView.findViewById(id);
      if (indicatorStep2 == null) {
        break missingId;
      }

      id = R.id.indicator_step3;
      View indicatorStep3 = rootView.findViewById(id);
      if (indicatorStep3 == null) {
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

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after all twenty-one lookups succeed.
      return new FragmentTakeVideoBinding((ConstraintLayout) rootView, bottomLayout, buttonTakeVideo,
          fragmentProgress, fragmentTitleBar, frameLayoutHeader, imageViewDelete,
          imageViewPlayButton, imageViewSwitchCamera, imageViewSwitchToCameraMode, indicatorLayout,
          indicatorStep1, indicatorStep2, indicatorStep3, progressBarTimestamp, relativeLayoutButton,
          relativeLayoutCameraPreviewLayout, relativeLayoutCoachMark, relativeLayoutTimestamp,
          squareTexture, squareTextureMediaPlayView, squareTextureVideoView);
    }
    // Reachable only through a break, so id is the first absent view's id. getResourceName turns
    // it into the full package:type/entry name, and throws Resources.NotFoundException instead if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull result of bind true on every path, so
    // a partly bound instance is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
