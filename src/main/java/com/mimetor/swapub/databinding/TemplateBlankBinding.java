/*
 * Holds the root RelativeLayout of the template_blank resource, which has no child views looked up
 * by id. Both inflate overloads funnel into bind, which only checks the root and casts it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class TemplateBlankBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private TemplateBlankBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBlankBinding bind(@NonNull View rootView) {
    // There is no child lookup that could fail here, so a null root is the only missing-view case
    // this method reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TemplateBlankBinding((RelativeLayout) rootView);
  }
}
