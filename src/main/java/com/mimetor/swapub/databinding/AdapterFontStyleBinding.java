/*
 * Binds a font style row: a LinearLayout root with one TextView whose id is textView_font_style.
 * bind checks that view exists, throwing a NullPointerException with its resource name otherwise,
 * and both inflate overloads route through bind.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterFontStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewFontStyle;

  private AdapterFontStyleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewFontStyle) {
    this.rootView = rootView;
    this.textViewFontStyle = textViewFontStyle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given at construction, which is the view passed to bind.
    return rootView;
  }

  @NonNull
  public static AdapterFontStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFontStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_font_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFontStyleBinding bind(@NonNull View rootView) {
    int id = R.id.textView_font_style;
    // findViewById also matches the root itself if it carries this id, since View.findViewById
    // checks the view before its children.
    TextView textViewFontStyle = (TextView) rootView.findViewById(id);
    if (textViewFontStyle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Any root type other than LinearLayout fails this cast.
    return new AdapterFontStyleBinding((LinearLayout) rootView, textViewFontStyle);
  }
}
