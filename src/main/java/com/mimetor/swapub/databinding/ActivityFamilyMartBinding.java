/*
 * Connects the activity_family_mart layout to a toolbar binding and a WebView. inflate creates the
 * tree and delegates to bind. bind looks up toolbar and then webView, wraps the toolbar view in
 * ToolbarProductDetallBinding, and constructs the object. If either id is absent, bind throws a
 * NullPointerException carrying the missing resource name, so every returned instance has both
 * fields non-null.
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

public final class ActivityFamilyMartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarProductDetallBinding toolbar;

  /**
   * bind only looks this view up. No settings are applied to the WebView here.
   */
  @NonNull
  public final WebView webView;

  private ActivityFamilyMartBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityFamilyMartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent only provides layout params, then adds the root itself when
    // asked. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_mart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMartBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // toolbar is checked before webView, so when both are missing the error names toolbar.
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityFamilyMartBinding((ConstraintLayout) rootView, binding_toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
