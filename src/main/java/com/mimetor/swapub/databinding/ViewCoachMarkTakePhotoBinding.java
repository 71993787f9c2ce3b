/*
 * Binds the view_coach_mark_take_photo layout. inflate loads the layout and hands the root to
 * bind. bind looks up seven views by id: a title frame, a photo row, three PhotoView instances, a
 * camera preview container and a SquareTextureView. It returns a binding only when every one is
 * found. The lookups run in a fixed order, and the first id that fails decides the exception
 * message, so reordering them changes which id is reported when several are absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.PhotoView;
import com.mimetor.swapub.udclibrary.view.SquareTextureView;

/**
 * Fields are public and final and are assigned once in the private constructor, so the set of
 * views is fixed for the binding's lifetime. Rebinding means calling bind again on a root.
 */
public final class ViewCoachMarkTakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentTitleBar;

  @NonNull
  public final LinearLayout linearLayoutPhotos;

  /**
   * photoView1, photoView2 and photoView3 come from three separate ids, so each must exist on its
   * own; two of them present is still a failure.
   */
  @NonNull
  public final PhotoView photoView1;

  @NonNull
  public final PhotoView photoView2;

  @NonNull
  public final PhotoView photoView3;

  @NonNull
  public final RelativeLayout relativeLayoutCameraPreviewLayout;

  @NonNull
  public final SquareTextureView squareTextureView;

  private ViewCoachMarkTakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentTitleBar, @NonNull LinearLayout linearLayoutPhotos,
      @NonNull PhotoView photoView1, @NonNull PhotoView photoView2, @NonNull PhotoView photoView3,
      @NonNull RelativeLayout relativeLayoutCameraPreviewLayout,
      @NonNull SquareTextureView squareTextureView) {
    this.rootView = rootView;
    this.fragmentTitleBar = fragmentTitleBar;
    this.linearLayoutPhotos = linearLayoutPhotos;
    this.photoView1 = photoView1;
    this.photoView2 = photoView2;
    this.photoView3 = photoView3;
    this.relativeLayoutCameraPreviewLayout = relativeLayoutCameraPreviewLayout;
    this.squareTextureView = squareTextureView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received, now typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ViewCoachMarkTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoachMarkTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build LayoutParams for the root. Attaching happens
    // below, so the returned binding always wraps the inflated root.
    View root = inflater.inflate(R.layout.view_coach_mark_take_photo, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing, the root remains in
      // the parent when the exception propagates.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoachMarkTakePhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_titleBar;
      FrameLayout fragmentTitleBar = rootView.findViewById(id);
      if (fragmentTitleBar == null) {
        break missingId;
      }

      id = R.id.linearLayout_photos;
      LinearLayout linearLayoutPhotos = rootView.findViewById(id);
      if (linearLayoutPhotos == null) {
        break missingId;
      }

      id = R.id.photoView1;
      PhotoView photoView1 = rootView.findViewById(id);
      if (photoView1 == null) {
        break missingId;
      }

      id = R.id.photoView2;
      PhotoView photoView2 = rootView.findViewById(id);
      if (photoView2 == null) {
        break missingId;
      }

      id = R.id.photoView3;
      PhotoView photoView3 = rootView.findViewById(id);
      if (photoView3 == null) {
        break missingId;
      }

      // The preview container is a RelativeLayout nested in the root, found by its own id, and
      // kept separate from the root field returned by getRoot.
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

      // Argument order must match the constructor's parameter list exactly; several parameters
      // share a type, so a swap would compile and silently misassign views.
      return new ViewCoachMarkTakePhotoBinding((RelativeLayout) rootView, fragmentTitleBar,
          linearLayoutPhotos, photoView1, photoView2, photoView3, relativeLayoutCameraPreviewLayout,
          squareTextureView);
    }
    // Only the first missing id is reported; for example, if photoView2 and the texture view are
    // both absent, the message names photoView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
