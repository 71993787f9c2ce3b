/*
 * Holds the root RelativeLayout of the frag_help_add_stuff layout and its four required children:
 * two ImageViews, an AspectRatioImageView2 background and a TextView. inflate builds the tree, and
 * bind looks up each child by id, throwing a NullPointerException that names the first one
 * missing. It binds the same four ids as FragHelpAddWishBinding and differs only in the layout it
 * inflates.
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

public final class FragHelpAddStuffBinding implements ViewBinding {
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

  private FragHelpAddStuffBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView13,
      @NonNull ImageView imageView7, @NonNull AspectRatioImageView2 imageViewBg,
      @NonNull TextView textView17) {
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
  public static FragHelpAddStuffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned detached, and layout parameters from its XML have no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpAddStuffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.frag_help_add_stuff, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpAddStuffBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on break it holds the first id whose view was not found.
    missingId: {
      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

      // The field's type must match the view found; a plain ImageView under this id fails with
      // ClassCastException.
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

      // The root cast is checked only after all four children are found.
      return new FragHelpAddStuffBinding((RelativeLayout) rootView, imageView13, imageView7,
          imageViewBg, textView17);
    }
    // The resource name, not the raw number, goes into the message, such as one ending in
    // textView17 when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
