/*
 * Gives typed access to the Twitter SDK login button inside the twitter_login layout, whose root
 * is a RelativeLayout. Inflate builds the tree, and bind finds the button by ID, throwing with its
 * resource name if it is missing. The object holds only the button and the root.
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
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public final class TwitterLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TwitterLoginButton loginButton;

  private TwitterLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TwitterLoginButton loginButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind sees the layout root; attaching happens only through addView
    // when requested.
    View root = inflater.inflate(R.layout.twitter_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwitterLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.login_button;
      TwitterLoginButton loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // The cast runs only after the button was found and throws ClassCastException for a root
      // other than RelativeLayout.
      return new TwitterLoginBinding((RelativeLayout) rootView, loginButton);
    }
    // Only login_button can be missing, so id is R.id.login_button here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
