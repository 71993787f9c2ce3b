/*
 * Binds the frag_help_take_photo layout to an object exposing its root RelativeLayout and three
 * required children: imageView7, imageViewBg and textView21. The take-video binding here uses the
 * same ids, but each bind searches only the tree it is given, so the shared ids do not clash.
 * Inflation and lookup go through bind, which either returns the instance or throws on the first
 * missing id.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.view.AspectRatioImageView2;

public final class FragHelpTakePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView21;

  private FragHelpTakePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView7, @NonNull AspectRatioImageView2 imageViewBg,
      @NonNull TextView textView21) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.imageViewBg = imageViewBg;
    this.textView21 = textView21;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment is done below and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.frag_help_take_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpTakePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      AspectRatioImageView2 imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      // If imageView7 and imageViewBg are present but textView21 is not, id is R.id.textView21 at
      // this break and the message names it.
      if (textView21 == null) {
        break missingId;
      }

      return new FragHelpTakePhotoBinding((RelativeLayout) rootView, imageView7, imageViewBg,
          textView21);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
