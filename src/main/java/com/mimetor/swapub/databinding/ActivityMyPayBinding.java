/*
 * Binds the pay layout to a WebView and a nested toolbar binding. inflate builds the tree from the
 * layout and passes its root to bind. bind finds both children by id, toolbar first, and either
 * returns a filled binding or throws naming the first id it could not find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityMyPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarProductDetallBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityMyPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarProductDetallBinding toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, the root is added to parent by
    // hand, so a non-null parent is needed in that case.
    View root = inflater.inflate(R.layout.activity_my_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Only a break after a null lookup leaves this block without returning, which leads to the
    // exception below.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The field keeps this wrapper around the found toolbar view, not the view itself.
      ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a ConstraintLayout.
      return new ActivityMyPayBinding((ConstraintLayout) rootView, binding_toolbar, webView);
    }
    // The resource name, rather than the raw integer, goes into the message, so a missing web view
    // is reported under webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
