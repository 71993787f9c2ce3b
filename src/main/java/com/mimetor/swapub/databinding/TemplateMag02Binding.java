/*
 * Keeps typed references into the template_mag_02 layout: one EditText and a background ImageView.
 * Each inflate overload inflates the layout and hands the root to bind. bind looks up editText1
 * and then imageView_bg. It builds the holder only when both exist, and otherwise it throws a
 * NullPointerException that names the id it stopped at.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class TemplateMag02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ImageView imageViewBg;

  private TemplateMag02Binding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
      @NonNull ImageView imageViewBg) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMag02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMag02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root itself, and that root
    // is what bind needs. The parent is joined only through the addView below.
    View root = inflater.inflate(R.layout.template_mag_02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMag02Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      // Suppose editText1 was found but this lookup returns null. The break leaves id set to
      // R.id.imageView_bg, and that resource name goes into the exception message.
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new TemplateMag02Binding((RelativeLayout) rootView, editText1, imageViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
