/*
 * Holds typed references to the views of the item_video layout, an image view commonAD and a
 * VideoView, under a ConstraintLayout root. inflate always ends in bind, which looks both IDs up
 * below the root, commonAD first, and throws naming the first one missing.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonAD;

  @NonNull
  public final VideoView videoView;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView commonAD,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.commonAD = commonAD;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attachToParent true adds it through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the throw below can name the exact missing view after a
    // break.
    missingId: {
      id = R.id.commonAD;
      ImageView commonAD = rootView.findViewById(id);
      if (commonAD == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though both lookups
      // succeeded.
      return new ItemVideoBinding((ConstraintLayout) rootView, commonAD, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
