/*
 * Gives typed access to the frag_help_edit_poster layout: its root RelativeLayout plus six
 * required children, which are an AspectRatioImageView, an AspectRatioImageView2, two ImageViews
 * and two TextViews. Either inflate overload leads into bind. bind finds each child under the
 * root, then either builds the instance or throws a NullPointerException naming the first child it
 * could not find. Every field is final, so an instance stays tied to the tree it was bound to.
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

public final class FragHelpEditPosterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView imageView14;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  private FragHelpEditPosterBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView imageView14, @NonNull ImageView imageView15,
      @NonNull ImageView imageView16, @NonNull AspectRatioImageView2 imageViewBg,
      @NonNull TextView textView18, @NonNull TextView textView19) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView16 = imageView16;
    this.imageViewBg = imageViewBg;
    this.textView18 = textView18;
    this.textView19 = textView19;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpEditPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root comes back detached and its layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpEditPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root. Attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.frag_help_edit_poster, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpEditPosterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView14;
      AspectRatioImageView imageView14 = rootView.findViewById(id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = rootView.findViewById(id);
      if (imageView16 == null) {
        // Example: if imageView14 and imageView15 are present but imageView16 is absent, this
        // break leaves id equal to R.id.imageView16. The thrown message then names that view, and
        // the later lookups are skipped.
        break missingId;
      }

      id = R.id.imageView_bg;
      AspectRatioImageView2 imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root must be a RelativeLayout, or this
      // cast throws ClassCastException.
      return new FragHelpEditPosterBinding((RelativeLayout) rootView, imageView14, imageView15,
          imageView16, imageViewBg, textView18, textView19);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
