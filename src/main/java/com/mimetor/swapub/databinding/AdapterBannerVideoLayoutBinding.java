/*
 * Binds the video banner layout, a RelativeLayout root with a loading image, a preview image, a
 * stop image and a TextureView for video, to an object exposing each view as a final field.
 * inflate creates the views and passes the root to bind, which finds all four children by ID in
 * order and builds the object only if every one exists. A missing view ends binding with a
 * NullPointerException naming its resource, so a created binding never holds a null view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class AdapterBannerVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewLoading;

  @NonNull
  public final SimpleDraweeView imageViewPreview;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final TextureView textureViewVideo;

  private AdapterBannerVideoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewLoading, @NonNull SimpleDraweeView imageViewPreview,
      @NonNull ImageView imageViewStop, @NonNull TextureView textureViewVideo) {
    this.rootView = rootView;
    this.imageViewLoading = imageViewLoading;
    this.imageViewPreview = imageViewPreview;
    this.imageViewStop = imageViewStop;
    this.textureViewVideo = textureViewVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBannerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the views without a parent, so the root gets no container layout parameters and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBannerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the explicit addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_banner_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBannerVideoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each miss keeps id pointing at the absent view and skips the return, so the lines after the
    // block run only on failure.
    missingId: {
      id = R.id.imageView_loading;
      ImageView imageViewLoading = rootView.findViewById(id);
      if (imageViewLoading == null) {
        break missingId;
      }

      id = R.id.imageView_preview;
      // The result is cast to SimpleDraweeView, so a view of another class under this ID throws
      // ClassCastException here.
      SimpleDraweeView imageViewPreview = rootView.findViewById(id);
      if (imageViewPreview == null) {
        break missingId;
      }

      id = R.id.imageView_stop;
      ImageView imageViewStop = rootView.findViewById(id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.textureView_video;
      TextureView textureViewVideo = rootView.findViewById(id);
      if (textureViewVideo == null) {
        break missingId;
      }

      return new AdapterBannerVideoLayoutBinding((RelativeLayout) rootView, imageViewLoading,
          imageViewPreview, imageViewStop, textureViewVideo);
    }
    // getResourceName gives package:type/entry, so a missing texture view is reported as
    // com.mimetor.swapub:id/textureView_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
