/*
 * Holds typed, non-null references to a row layout's avatar image, block button and user name
 * label. Either inflate method creates the view and passes it to bind, which looks up each child
 * once and throws if any is absent, so callers never null-check the fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterBlockuserlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final Button blockUser;

  @NonNull
  public final TextView userName;

  private AdapterBlockuserlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull Button blockUser, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.blockUser = blockUser;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBlockuserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBlockuserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the explicit addView
    // below, so a true flag with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.adapter_blockuserlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBlockuserlistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view in the
    // order avatar, blockUser, userName.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.blockUser;
      Button blockUser = (Button) rootView.findViewById(id);
      if (blockUser == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = (TextView) rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AdapterBlockuserlistBinding((LinearLayout) rootView, avatar, blockUser, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
