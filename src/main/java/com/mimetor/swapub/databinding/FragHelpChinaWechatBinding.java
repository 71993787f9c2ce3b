/*
 * Wraps the frag_help_china_wechat layout so callers get its root RelativeLayout and its one
 * required child, imageViewBg, as typed fields. Both inflate overloads inflate the layout and pass
 * the result to bind, which looks up the child and builds the instance. bind can also be called by
 * itself on a view tree that already exists.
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
import com.mimetor.swapub.view.AspectRatioImageView2;

public final class FragHelpChinaWechatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioImageView2 imageViewBg;

  private FragHelpChinaWechatBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioImageView2 imageViewBg) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHelpChinaWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHelpChinaWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without attaching it. Attaching, when asked for, happens just below.
    View root = inflater.inflate(R.layout.frag_help_china_wechat, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHelpChinaWechatBinding bind(@NonNull View rootView) {
    AspectRatioImageView2 imageViewBg = rootView.findViewById(R.id.imageView_bg);
    if (imageViewBg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imageView_bg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new FragHelpChinaWechatBinding((RelativeLayout) rootView, imageViewBg);
  }
}
