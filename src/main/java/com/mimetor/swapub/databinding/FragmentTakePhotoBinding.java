/*
 * Gives typed access to the views of the fragment_take_photo layout so callers avoid repeated id
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * of the 26 required child views by id in a fixed order, then either builds an instance holding
 * all of them or throws, naming the first id it could not find. Every field is final and set only
 * by the private constructor, so an instance never changes after bind returns. getRoot returns the
 * layout root, which bind requires to be a ConstraintLayout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;
import com.mimetor.swapub.view.PhotoViewProduct;

public final class FragmentTakePhotoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private so callers reach it only through getRoot, and it is
   * always a ConstraintLayout because bind casts to that type before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomArea;

  @NonNull
  public final ImageView buttonSelectPicture;

  @NonNull
  public final Button buttonTakePicture;

  @NonNull
  public final View focusIndex;

  @NonNull
  public final FrameLayout fragmentTitleBar;

  /**
   * A ConstraintLayout Guideline. It draws nothing, but bind still treats it as a required view,
   * so taking its id out of the layout makes bind throw.
   */
  @NonNull
  public final Guideline hgl;

  @NonNull
  public final ImageView imageViewDelete;

  @NonNull
  public final ImageView imageViewPicturePreview;

  @NonNull
  public final ImageView imageViewSwitchCamera;

  @NonNull
  public final ImageView imageViewSwitchToVideoMode;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final View indicatorStep1;

  @NonNull
  public final View indicatorStep2;

  @NonNull
  public final View indicatorStep3;

  @NonNull
  public final LinearLayout linearLayoutCoachMark;

  /**
   * photo1 to photo8 are eight separate PhotoViewProduct fields, each bound from its own id. bind
   * requires all eight to be present.
   */
  @NonNull
  public final PhotoViewProduct photo1;

  @NonNull
  public final PhotoViewProduct photo2;

  @NonNull
  public final PhotoViewProduct photo3;

  @NonNull
  public final PhotoViewProduct photo4;

  @NonNull
  public final PhotoViewProduct photo5;

  @NonNull
  public final PhotoViewProduct photo6;

  @NonNull
  public final PhotoViewProduct photo7;

  @NonNull
  public final PhotoViewProduct photo8;

  @NonNull
  public final HorizontalScrollView photoGroup;

  @NonNull
  public final RelativeLayout relativeLayoutCameraPreviewLayout;

  @NonNull
  public final SquareTextureView squareTextureView;

  /**
   * Private, so bind is the only way to get an instance, and it passes a non-null reference for
   * every parameter. Many parameters share a type, so the argument order must follow the parameter
   * list exactly: a swapped pair would still compile.
   */
  private FragmentTakePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomArea, @NonNull ImageView buttonSelectPicture,
      @NonNull Button buttonTakePicture, @NonNull View focusIndex,
      @NonNull FrameLayout fragmentTitleBar, @NonNull Guideline hgl,
      @NonNull ImageView imageViewDelete, @NonNull ImageView imageViewPicturePreview,
      @NonNull ImageView imageViewSwitchCamera, @NonNull ImageView imageViewSwitchToVideoMode,
      @NonNull LinearLayout indicatorLayout, @NonNull View indicatorStep1,
      @NonNull View indicatorStep2, @NonNull View indicatorStep3,
      @NonNull LinearLayout linearLayoutCoachMark, @NonNull PhotoViewProduct photo1,
      @NonNull PhotoViewProduct photo2, @NonNull PhotoViewProduct photo3,
      @NonNull PhotoViewProduct photo4, @NonNull PhotoViewProduct photo5,
      @NonNull PhotoViewProduct photo6, @NonNull PhotoViewProduct photo7,
      @NonNull PhotoViewProduct photo8, @NonNull HorizontalScrollView photoGroup,
      @NonNull RelativeLayout relativeLayoutCameraPreviewLayout,
      @NonNull SquareTextureView squareTextureView) {
    this.rootView = rootView;
    this.bottomArea = bottomArea;
    this.buttonSelectPicture = buttonSelectPicture;
    this.buttonTakePicture = buttonTakePicture;
    this.focusIndex = focusIndex;
    this.fragmentTitleBar = fragmentTitleBar;
    this.hgl = hgl;
    this.imageViewDelete = imageViewDelete;
    this.imageViewPicturePreview = imageViewPicturePreview;
    this.imageViewSwitchCamera = imageViewSwitchCamera;
    this.imageViewSwitchToVideoMode = imageViewSwitchToVideoMode;
    this.indicatorLayout = indicatorLayout;
    this.indicatorStep1 = indicatorStep1;
    this.indicatorStep2 = indicatorStep2;
    this.indicatorStep3 = indicatorStep3;
    this.linearLayoutCoachMark = linearLayoutCoachMark;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
    this.photo7 = photo7;
    this.photo8 = photo8;
    this.photoGroup = photoGroup;
    this.relativeLayoutCameraPreviewLayout = relativeLayoutCameraPreviewLayout;
    this.squareTextureView = squareTextureView;
  }

  /**
   * Returns the view bind was given, typed as ConstraintLayout, and the same instance on every
   * call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved against any
   * container and the view is left unattached.
   */
  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so LayoutInflater returns the layout's own root. With true it would
    // return parent, and bind would then search and cast the wrong view. parent is still passed so
    // that its layout parameters apply to the root.
    View root = inflater.inflate(R.layout.fragment_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself as well as its descendants, and with duplicate ids the
   * first match found is bound. A view whose class differs from the declared local type fails with
   * a ClassCastException at its assignment, not with the missing-view message.
   */
  @NonNull
  public static FragmentTakePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.bottom_area;
      LinearLayout bottomArea = rootView.findViewById(id);
      if (bottomArea == null) {
        break missingId;
      }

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

      id = R.id.hgl;
      Guideline hgl = rootView.findViewById(id);
      if (hgl == null) {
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

      id = R.id.imageView_switch_to_video_mode;
      ImageView imageViewSwitchToVideoMode = rootView.findViewById(id);
      if (imageViewSwitchToVideoMode == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_step1;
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

      id = R.id.linearLayout_coach_mark;
      LinearLayout linearLayoutCoachMark = rootView.findViewById(id);
      if (linearLayoutCoachMark == null) {
        break missingId;
      }

      // Example: if photo3 and photo5 are both absent, the checks from bottomArea through photo2
      // pass and id becomes R.id.photo3. That lookup returns null and the break skips every later
      // lookup, so the message names photo3 and photo5 goes unreported.
      id = R.id.photo1;
      PhotoViewProduct photo1 = rootView.findViewById(id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo2;
      PhotoViewProduct photo2 = rootView.findViewById(id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo3;
      PhotoViewProduct photo3 = rootView.findViewById(id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo4;
      PhotoViewProduct photo4 = rootView.findViewById(id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo5;
      PhotoViewProduct photo5 = rootView.findViewById(id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.photo6;
      PhotoViewProduct photo6 = rootView.findViewById(id);
      if (photo6 == null) {
        break missingId;
      }

      id = R.id.photo7;
      PhotoViewProduct photo7 = rootView.findViewById(id);
      if (photo7 == null) {
        break missingId;
      }

      id = R.id.photo8;
      PhotoViewProduct photo8 = rootView.findViewById(id);
      if (photo8 == null) {
        break missingId;
      }

      id = R.id.photo_group;
      HorizontalScrollView photoGroup = rootView.findViewById(id);
      if (photoGroup == null) {
        break missingId;
      }

      id = R.id.relativeLayout_camera_preview_layout;
      RelativeLayout relativeLayoutCameraPreviewLayout = rootView.findViewById(id);
      if (relativeLayoutCameraPreviewLayout == null) {
        break missingId;
      }

      id = R.id.square_texture_view;
      SquareTextureView squareTextureView = rootView.findViewById(id);
      if (squareTextureView == null) {
        break missingId;
      }

      // The cast runs only after all 26 lookups succeed. A root of another class therefore passes
      // every check and then fails here with a ClassCastException.
      return new FragmentTakePhotoBinding((ConstraintLayout) rootView, bottomArea,
          buttonSelectPicture, buttonTakePicture, focusIndex, fragmentTitleBar, hgl,
          imageViewDelete, imageViewPicturePreview, imageViewSwitchCamera,
          imageViewSwitchToVideoMode, indicatorLayout, indicatorStep1, indicatorStep2,
          indicatorStep3, linearLayoutCoachMark, photo1, photo2, photo3, photo4, photo5, photo6,
          photo7, photo8, photoGroup, relativeLayoutCameraPreviewLayout, squareTextureView);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into the full resource name, of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // It is a NullPointerException, so callers that catch that type also catch a missing view. A
    // missing photo3, for example, gives a message ending in id/photo3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
