/*
 * Inflates the template_frame_10 layout and keeps references to its root RelativeLayout and its
 * imageView_bg ImageView. bind is the only place a holder is built, and it builds one only after
 * the image view has been found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class TemplateFrame10Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  private TemplateFrame10Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewBg) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFrame10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFrame10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is left false so the returned view stays this layout's root. addView handles the
    // attaching when attachToParent is true.
    View root = inflater.inflate(R.layout.template_frame_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFrame10Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      // Casting requires the layout's top-level view to be a RelativeLayout, and any other type
      // throws ClassCastException.
      return new TemplateFrame10Binding((RelativeLayout) rootView, imageViewBg);
    }
    // The resource name of the missing id is looked up for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
