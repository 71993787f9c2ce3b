/*
 * Binds activity_camera2, a LinearLayout root containing a capture Button and a FrameLayout
 * preview area. inflate produces the hierarchy and bind resolves button_capture, then
 * camera_preview. It returns an instance only when both exist and otherwise throws a
 * NullPointerException that names the missing id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityCamera2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonCapture;

  /**
   * Typed as a FrameLayout, so callers get FrameLayout's methods without a cast; the layout must
   * declare camera_preview as a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout cameraPreview;

  private ActivityCamera2Binding(@NonNull LinearLayout rootView, @NonNull Button buttonCapture,
      @NonNull FrameLayout cameraPreview) {
    this.rootView = rootView;
    this.buttonCapture = buttonCapture;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamera2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, addView adds the root afterwards,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_camera2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCamera2Binding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.button_capture;
      Button buttonCapture = rootView.findViewById(id);
      if (buttonCapture == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      return new ActivityCamera2Binding((LinearLayout) rootView, buttonCapture, cameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
