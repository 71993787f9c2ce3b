/*
 * Turns the frag_help_long_press layout into an object holding its root RelativeLayout and four
 * required children: two ImageViews, an AspectRatioImageView2 and a TextView. The inflate
 * overloads build the tree and delegate to bind. bind resolves the four ids in order and stops at
 * the first one it cannot find.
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

public final class FragHelpLongPressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView17;

  private FragHelpLongPressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView13, @NonNull ImageView imageView7,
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
  public static FragHelpLongPressBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form with no parent and no attaching, so the root is
    // returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpLongPressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by hand below, so bind runs on
    // the same root either way.
    View root = inflater.inflate(R.layout.frag_help_long_press, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpLongPressBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      // Example: if imageView13 exists but imageView7 does not, id is R.id.imageView7 when the
      // break fires. imageView_bg and textView17 are then never looked up, and the message names
      // imageView7.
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

      return new FragHelpLongPressBinding((RelativeLayout) rootView, imageView13, imageView7,
          imageViewBg, textView17);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
