/*
 * Inflates the template_frame_06 layout into a holder of its root RelativeLayout, its editText1
 * EditText and its imageView_bg ImageView. The inflate overloads and direct calls on an existing
 * view all go through bind, which requires both child views to be found.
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

public final class TemplateFrame06Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ImageView imageViewBg;

  private TemplateFrame06Binding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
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
  public static TemplateFrame06Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFrame06Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here, so inflate hands back the layout's own root for bind. The
    // parent only provides layout params, and addView does the attaching.
    View root = inflater.inflate(R.layout.template_frame_06, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFrame06Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      // id is overwritten only after editText1 is found, so a break from this point names
      // imageView_bg. If editText1 was missing, the earlier break has already fired.
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new TemplateFrame06Binding((RelativeLayout) rootView, editText1, imageViewBg);
    }
    // The resource name of whichever id failed becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
