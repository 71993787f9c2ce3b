/*
 * Binds the activity_app_off_shelf layout, a LinearLayout root with a WebView and a toolbar
 * include that is wrapped by ToolbarProductDetallBinding. inflate builds the tree and bind fills
 * the fields, checking toolbar before webView. The first missing id stops binding with a
 * NullPointerException that carries its resource name.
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

public final class ActivityAppOffShelfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarProductDetallBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityAppOffShelfBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarProductDetallBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppOffShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppOffShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_off_shelf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppOffShelfBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is created before webView is checked, so if webView is absent
      // this object is dropped when the exception is thrown.
      ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; binding a view of another type fails
      // here with ClassCastException even when both children exist.
      return new ActivityAppOffShelfBinding((LinearLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
