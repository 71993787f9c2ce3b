/*
 * Wraps the template_flat_09 layout, exposing its RelativeLayout root and the ImageView with id
 * imageView_bg. The parameterless-parent inflate delegates to the full one, which inflates the
 * resource, optionally attaches it and then calls bind. bind is the sole route to the constructor
 * and throws instead of returning when the image view is absent.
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

public final class TemplateFlat09Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  private TemplateFlat09Binding(@NonNull RelativeLayout rootView,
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
  public static TemplateFlat09Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFlat09Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params; attachment is left to the check
    // that follows.
    View root = inflater.inflate(R.layout.template_flat_09, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFlat09Binding bind(@NonNull View rootView) {
    int id;
    // A single lookup guards the block, so the exception below can only ever name imageView_bg.
    missingId: {
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new TemplateFlat09Binding((RelativeLayout) rootView, imageViewBg);
    }
    // The resource name replaces the bare integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
