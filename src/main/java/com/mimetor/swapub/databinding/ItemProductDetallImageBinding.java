/*
 * Binds item_product_detall_image, whose ConstraintLayout root exposes the playVideo and
 * productImage ImageViews, a ProgressBar and a TextureView. inflate builds and optionally attaches
 * the tree. bind resolves the four ids in order and either returns a fully populated binding or
 * throws naming the first missing id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProductDetallImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView playVideo;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ProgressBar progressBarLoading;

  /**
   * Only located by bind; nothing here touches the TextureView's surface, so its setup is left to
   * the code holding the binding.
   */
  @NonNull
  public final TextureView textureView;

  private ItemProductDetallImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playVideo, @NonNull ImageView productImage,
      @NonNull ProgressBar progressBarLoading, @NonNull TextureView textureView) {
    this.rootView = rootView;
    this.playVideo = playVideo;
    this.productImage = productImage;
    this.progressBarLoading = progressBarLoading;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetallImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetallImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind always gets the layout's own root. When
    // attachToParent is true, a non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.item_product_detall_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetallImageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Four lookups in fixed order. For example, with progressBar_loading missing, playVideo and
    // productImage resolve, id takes R.id.progressBar_loading, and textureView is never searched.
    missingId: {
      ImageView playVideo = rootView.findViewById(R.id.play_video);
      if (playVideo == null) {
        id = R.id.play_video;
        break missingId;
      }

      ImageView productImage = rootView.findViewById(R.id.product_image);
      if (productImage == null) {
        id = R.id.product_image;
        break missingId;
      }

      ProgressBar progressBarLoading = rootView.findViewById(R.id.progressBar_loading);
      if (progressBarLoading == null) {
        id = R.id.progressBar_loading;
        break missingId;
      }

      TextureView textureView = rootView.findViewById(R.id.textureView);
      if (textureView == null) {
        id = R.id.textureView;
        break missingId;
      }

      // All four views are non-null at this point. A root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new ItemProductDetallImageBinding((ConstraintLayout) rootView, playVideo, productImage,
          progressBarLoading, textureView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
