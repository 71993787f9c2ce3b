/*
 * Wraps the frag_help_take_video layout as references to its root RelativeLayout and four required
 * children. Its fields are those of FragHelpTakePhotoBinding plus imageView21, which bind checks
 * first. Both inflate overloads produce the tree and hand it to bind. bind returns the instance
 * only if every id resolves; otherwise it throws a NullPointerException naming the first id that
 * did not resolve.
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

public final class FragHelpTakeVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView21;

  private FragHelpTakeVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView21, @NonNull ImageView imageView7,
      @NonNull AspectRatioImageView2 imageViewBg, @NonNull TextView textView21) {
    this.rootView = rootView;
    this.imageView21 = imageView21;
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
  public static FragHelpTakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpTakeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create the root's layout params. Attaching is handled
    // below.
    View root = inflater.inflate(R.layout.frag_help_take_video, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpTakeVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView21;
      ImageView imageView21 = rootView.findViewById(id);
      if (imageView21 == null) {
        // If imageView21 itself is absent, this break fires with id still R.id.imageView21. None
        // of the other three ids are searched, and the message names imageView21.
        break missingId;
      }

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
      if (textView21 == null) {
        break missingId;
      }

      // Reached once all four views were found. The cast needs a RelativeLayout root.
      return new FragHelpTakeVideoBinding((RelativeLayout) rootView, imageView21, imageView7,
          imageViewBg, textView21);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
