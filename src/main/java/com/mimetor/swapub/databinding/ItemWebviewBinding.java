/*
 * Holds a typed reference to the ObservableWebView of the item_webview layout under a
 * RelativeLayout root. inflate always ends in bind, which needs the webView ID below the root and
 * otherwise throws with that ID's name.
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
import com.mimetor.swapub.udclibrary.view.ObservableWebView;

public final class ItemWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ObservableWebView webView;

  private ItemWebviewBinding(@NonNull RelativeLayout rootView, @NonNull ObservableWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes layout params here; attaching is done by addView and
    // requires the parent to be non-null.
    View root = inflater.inflate(R.layout.item_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.webView;
      ObservableWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted items, this binding requires a RelativeLayout root; any
      // other root type fails this cast.
      return new ItemWebviewBinding((RelativeLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
