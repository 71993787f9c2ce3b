/*
 * Keeps typed references into the template_mag_04 layout: two EditText fields and a background
 * ImageView. Both inflate overloads inflate the layout without attaching it and then call bind.
 * bind resolves editText1, editText2 and imageView_bg in that order. The first one it cannot find
 * ends the method with a NullPointerException that carries that id's resource name.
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

public final class TemplateMag04Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView imageViewBg;

  private TemplateMag04Binding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
      @NonNull EditText editText2, @NonNull ImageView imageViewBg) {
    this.rootView = rootView;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateMag04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateMag04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot set to false, the returned view is the layout root rather than parent, and
    // bind searches under that root. Attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.template_mag_04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateMag04Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      // If both text fields were found but this returns null, id is R.id.imageView_bg when the
      // break runs. The exception message therefore names the background view.
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout. Otherwise it throws a
      // ClassCastException.
      return new TemplateMag04Binding((RelativeLayout) rootView, editText1, editText2, imageViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
