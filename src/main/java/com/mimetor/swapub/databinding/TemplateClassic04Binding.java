/*
 * Binds the template_classic_04 layout, exposing the RelativeLayout root, the EditText with id
 * editText1 and the ImageView with id imageView_bg. Either inflate overload inflates the resource,
 * optionally adds it to a parent, and passes the root to bind. bind searches the root's subtree
 * for each id in turn and stops at the first miss, reporting that id in a NullPointerException.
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

public final class TemplateClassic04Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final ImageView imageViewBg;

  private TemplateClassic04Binding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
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
  public static TemplateClassic04Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateClassic04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.template_classic_04, parent, false);
    // Only the root returned by inflate is added, once, and only when the caller asks for
    // attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateClassic04Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup; only a full set of found
    // views reaches the return inside it.
    missingId: {
      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      // If editText1 were absent the method would already have left the block, so this lookup runs
      // only after the first one succeeded.
      id = R.id.imageView_bg;
      ImageView imageViewBg = rootView.findViewById(id);
      if (imageViewBg == null) {
        break missingId;
      }

      return new TemplateClassic04Binding((RelativeLayout) rootView, editText1, imageViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
