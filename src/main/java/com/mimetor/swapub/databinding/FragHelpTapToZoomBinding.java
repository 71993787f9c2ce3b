/*
 * Builds a typed view holder for the frag_help_tap_to_zoom layout, exposing four child views as
 * final fields so callers need no repeated lookups. Each inflate overload creates the view tree
 * and hands its root to bind. bind finds each child by id and builds the binding only when all
 * four are present.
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
import com.mimetor.swapub.view.AspectRatioImageView;
import com.mimetor.swapub.view.AspectRatioImageView2;

public final class FragHelpTapToZoomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView imageView13;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView17;

  private FragHelpTapToZoomBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView imageView13, @NonNull ImageView imageView7,
      @NonNull AspectRatioImageView2 imageViewBg, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.imageView7 = imageView7;
    this.imageViewBg = imageViewBg;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpTapToZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpTapToZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the root here; any attaching is done
    // by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_help_tap_to_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpTapToZoomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageView13;
      AspectRatioImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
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

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the cast throws ClassCastException if the
      // view passed to bind is not a RelativeLayout.
      return new FragHelpTapToZoomBinding((RelativeLayout) rootView, imageView13, imageView7,
          imageViewBg, textView17);
    }
    // id still holds the lookup that failed, so a layout lacking imageView_bg yields a message
    // naming that entry, in the package:id/name form getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
