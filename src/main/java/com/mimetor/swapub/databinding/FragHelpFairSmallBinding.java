/*
 * Binds the frag_help_fair_small layout into an object exposing its root RelativeLayout and ten
 * required children: five ImageViews, one AspectRatioImageView2 and four TextViews. Both inflate
 * overloads create the view tree and pass it to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind checks the ten ids one by one and either returns the filled instance or
 * throws a NullPointerException naming the first id not found.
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

public final class FragHelpFairSmallBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that was passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  private FragHelpFairSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView17, @NonNull ImageView imageView18,
      @NonNull ImageView imageView19, @NonNull ImageView imageView22,
      @NonNull ImageView imageView23, @NonNull AspectRatioImageView2 imageViewBg,
      @NonNull TextView textView17, @NonNull TextView textView21, @NonNull TextView textView22,
      @NonNull TextView textView23) {
    this.rootView = rootView;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageViewBg = imageViewBg;
    this.textView17 = textView17;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpFairSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back unattached and its layout attributes are not applied
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpFairSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater create layout params suited
    // to parent for the root. The addView call below keeps those params.
    View root = inflater.inflate(R.layout.frag_help_fair_small, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpFairSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.imageView17;
      // findViewById searches rootView and its descendants. If an id appears more than once, the
      // first match found is the one bound.
      ImageView imageView17 = rootView.findViewById(id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = rootView.findViewById(id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = rootView.findViewById(id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = rootView.findViewById(id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = rootView.findViewById(id);
      if (imageView23 == null) {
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
        // Checks run in the order the fields are declared. Suppose textView17 is absent: id was
        // just set to R.id.textView17, the break skips textView21 through textView23, and the
        // message names textView17.
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = rootView.findViewById(id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned a view. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new FragHelpFairSmallBinding((RelativeLayout) rootView, imageView17, imageView18,
          imageView19, imageView22, imageView23, imageViewBg, textView17, textView21, textView22,
          textView23);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
