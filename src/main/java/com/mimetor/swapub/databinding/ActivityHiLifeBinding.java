/*
 * Connects the activity_hi_life layout to a LinearLayout, a toolbar binding and a WebView. inflate
 * creates the tree and hands its root to bind. bind looks up linearLayout1, then toolbar, then
 * webView, wraps the toolbar view in ToolbarProductDetallBinding, and builds the object through
 * the private constructor. A missing id throws a NullPointerException with that id's resource
 * name, so every returned binding holds all three references.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityHiLifeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A reference to the LinearLayout with id linearLayout1. Its children are not bound individually
   * here.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Uses the same ToolbarProductDetallBinding type as the other WebView screen's binding. The
   * toolbar's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarProductDetallBinding toolbar;

  @NonNull
  public final WebView webView;

  private ActivityHiLifeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull ToolbarProductDetallBinding toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHiLifeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHiLifeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false; attaching is done by addView below. attachToParent set
    // to true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_hi_life, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHiLifeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // id is stored before each lookup, so after a break it names the first missing view in the
    // order linearLayout1, toolbar, webView.
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is fetched as a plain View and handed to its own binding's bind. Its inner
      // views are not checked in this method.
      ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException after
      // all three lookups succeed.
      return new ActivityHiLifeBinding((ConstraintLayout) rootView, linearLayout1, binding_toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
