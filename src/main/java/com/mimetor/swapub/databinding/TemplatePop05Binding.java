/*
 * Keeps a typed reference to the background ImageView of the template_pop_05 layout. Both inflate
 * overloads end in bind. bind checks that imageView_bg exists under the root and builds the
 * holder, or it throws a NullPointerException that names the id it could not find.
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

public final class TemplatePop05Binding implements ViewBinding {
  /**
   * The root view that was handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  private TemplatePop05Binding(@NonNull RelativeLayout rootView, @NonNull ImageView imageViewBg) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplatePop05Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplatePop05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root and not parent. bind
    // therefore searches the right tree, and attaching is left to the addView below.
    View root = inflater.inflate(R.layout.template_pop_05, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplatePop05Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a RelativeLayout. A different type throws a
      // ClassCastException.
      return new TemplatePop05Binding((RelativeLayout) rootView, imageViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
