/*
 * Gives typed access to the frag_help_swipe_to_edit layout: the root RelativeLayout plus three
 * required children, which are an ImageView, an AspectRatioImageView2 and a TextView. Both inflate
 * overloads create the tree and pass it to bind. bind is the single place where ids are resolved
 * and checked.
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

public final class FragHelpSwipeToEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView20;

  private FragHelpSwipeToEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView20, @NonNull AspectRatioImageView2 imageViewBg,
      @NonNull TextView textView20) {
    this.rootView = rootView;
    this.imageView20 = imageView20;
    this.imageViewBg = imageViewBg;
    this.textView20 = textView20;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpSwipeToEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned without a parent and without layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpSwipeToEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplies parent for layout params only, then attaches manually when asked.
    View root = inflater.inflate(R.layout.frag_help_swipe_to_edit, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpSwipeToEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView20;
      ImageView imageView20 = rootView.findViewById(id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.imageView_bg;
      AspectRatioImageView2 imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        // For instance, if imageView20 is found but imageView_bg is not, id equals
        // R.id.imageView_bg here. textView20 is skipped, and the thrown message names
        // imageView_bg.
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a RelativeLayout.
      return new FragHelpSwipeToEditBinding((RelativeLayout) rootView, imageView20, imageViewBg,
          textView20);
    }
    // getResourceName maps the numeric id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
