/*
 * Keeps a typed reference to the background ImageView of the template_pop_12 layout. The inflate
 * overloads inflate the layout detached and pass the root to bind. bind looks up imageView_bg and
 * returns the holder, or it throws a NullPointerException that carries the missing id's resource
 * name.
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

public final class TemplatePop12Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null once constructed, because bind calls the constructor only after findViewById has
   * found this view.
   */
  @NonNull
  public final ImageView imageViewBg;

  private TemplatePop12Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewBg) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePop12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePop12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the returned view is the layout root, which bind needs. The parent is joined
    // only through the addView below, and only when asked.
    View root = inflater.inflate(R.layout.template_pop_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePop12Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new TemplatePop12Binding((RelativeLayout) rootView, imageViewBg);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
