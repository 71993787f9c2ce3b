/*
 * Binds the web-view layout: a LinearLayout root with an included header and a WebView, with the
 * header wrapped in FairHeaderLalaBinding. bind resolves the header before the WebView and returns
 * an instance only when both are present.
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

public final class ActivityLalamoveWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included header view with id toolbar.
   */
  @NonNull
  public final FairHeaderLalaBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityLalamoveWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FairHeaderLalaBinding toolbar, @NonNull WebView webView) {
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
  public static ActivityLalamoveWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLalamoveWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lalamove_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLalamoveWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before the WebView lookup, so if webView is missing, this nested binding has already
      // been created and is simply dropped when the method throws.
      FairHeaderLalaBinding binding_toolbar = FairHeaderLalaBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost element to be a LinearLayout.
      return new ActivityLalamoveWebviewBinding((LinearLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resolved resource name of whichever id was being
    // looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
