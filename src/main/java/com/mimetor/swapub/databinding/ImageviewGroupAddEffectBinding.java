/*
 * Wraps the imageview_group_add_effect layout, whose root is a single ImageView with no child
 * lookups. bind casts the root and stores it twice, as rootView and as addEffect, so both
 * references point to one view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ImageviewGroupAddEffectBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView addEffect;

  private ImageviewGroupAddEffectBinding(@NonNull ImageView rootView, @NonNull ImageView addEffect) {
    this.rootView = rootView;
    this.addEffect = addEffect;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageviewGroupAddEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageviewGroupAddEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imageview_group_add_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageviewGroupAddEffectBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: with no child lookups, a null root would otherwise pass
    // the casts, since casting null does not throw, and a binding holding null would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // addEffect is the root itself, not a child; the cast throws ClassCastException if the root is
    // not an ImageView.
    ImageView addEffect = (ImageView) rootView;

    return new ImageviewGroupAddEffectBinding((ImageView) rootView, addEffect);
  }
}
