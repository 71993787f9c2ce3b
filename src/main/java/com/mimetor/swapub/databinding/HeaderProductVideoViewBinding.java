/*
 * Collects the views of the header_product_video_view layout: a texture surface, a preview image,
 * a play button, a loading spinner and a progress text. Both inflate overloads end in bind, which
 * resolves each child by id and throws as soon as one is absent. bind then passes the results to
 * the private constructor. relativeLayoutVideo and getRoot return the same RelativeLayout, because
 * bind uses the root for that field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class HeaderProductVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewPlayButton;

  @NonNull
  public final SimpleDraweeView imageViewVideoPreview;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final RelativeLayout relativeLayoutVideo;

  @NonNull
  public final TextView textViewVideoProgress;

  @NonNull
  public final TextureView textureViewVideo;

  private HeaderProductVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewPlayButton, @NonNull SimpleDraweeView imageViewVideoPreview,
      @NonNull ProgressBar progressBarLoading, @NonNull RelativeLayout relativeLayoutVideo,
      @NonNull TextView textViewVideoProgress, @NonNull TextureView textureViewVideo) {
    this.rootView = rootView;
    this.imageViewPlayButton = imageViewPlayButton;
    this.imageViewVideoPreview = imageViewVideoPreview;
    this.progressBarLoading = progressBarLoading;
    this.relativeLayoutVideo = relativeLayoutVideo;
    this.textViewVideoProgress = textViewVideoProgress;
    this.textureViewVideo = textureViewVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProductVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProductVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and the root is added by hand below. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.header_product_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProductVideoViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Five ids are checked in order: play button, preview, loading bar, progress text, texture.
    // For example, if only the texture view is absent, the first four pass and id is left at
    // R.id.textureView_video when the block is left.
    missingId: {
      id = R.id.imageView_play_button;
      ImageView imageViewPlayButton = (ImageView) rootView.findViewById(id);
      if (imageViewPlayButton == null) {
        break missingId;
      }

      id = R.id.imageView_video_preview;
      SimpleDraweeView imageViewVideoPreview = (SimpleDraweeView) rootView.findViewById(id);
      if (imageViewVideoPreview == null) {
        break missingId;
      }

      id = R.id.progressBar_loading;
      ProgressBar progressBarLoading = (ProgressBar) rootView.findViewById(id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // The video container is the root view itself. It is taken by cast instead of looked up, so
      // it cannot be missing.
      RelativeLayout relativeLayout_video = (RelativeLayout) rootView;

      id = R.id.textView_video_progress;
      TextView textViewVideoProgress = (TextView) rootView.findViewById(id);
      if (textViewVideoProgress == null) {
        break missingId;
      }

      id = R.id.textureView_video;
      TextureView textureViewVideo = (TextureView) rootView.findViewById(id);
      if (textureViewVideo == null) {
        break missingId;
      }

      // The root is cast again here on the same object, so the rootView and relativeLayoutVideo
      // fields end up referring to one view.
      return new HeaderProductVideoViewBinding((RelativeLayout) rootView, imageViewPlayButton,
          imageViewVideoPreview, progressBarLoading, relativeLayout_video, textViewVideoProgress,
          textureViewVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is raised whichever view is missing, with its resource name appended to
    // the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
