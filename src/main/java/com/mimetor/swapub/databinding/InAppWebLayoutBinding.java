/*
 * Binds the in_app_web_layout layout, a LinearLayout holding an included toolbar and a WebView
 * with id webView_udc. bind finds the toolbar view and wraps it in a ClubHeaderOrangeBinding, so
 * the toolbar's own children are reached through that nested object. It then finds the WebView,
 * and an absent id ends in a NullPointerException naming it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class InAppWebLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; the toolbar's views are reached as its fields, and its
   * root is the view found by R.id.toolbar.
   */
  @NonNull
  public final ClubHeaderOrangeBinding toolbar;

  @NonNull
  public final WebView webViewUdc;

  private InAppWebLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ClubHeaderOrangeBinding toolbar, @NonNull WebView webViewUdc) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webViewUdc = webViewUdc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.in_app_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppWebLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      // The toolbar is bound before webView_udc is looked up, so anything the nested bind throws
      // surfaces before the WebView is checked.
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ClubHeaderOrangeBinding binding_toolbar = ClubHeaderOrangeBinding.bind(toolbar);

      id = R.id.webView_udc;
      WebView webViewUdc = rootView.findViewById(id);
      if (webViewUdc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException even though both
      // lookups succeeded.
      return new InAppWebLayoutBinding((LinearLayout) rootView, binding_toolbar, webViewUdc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
