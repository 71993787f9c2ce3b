/*
 * Binds the adapterview_invite_list_item layout, which has a RelativeLayout root, to a CheckBox, a
 * SimpleDraweeView and an AutoFitTextView. It uses the same three view IDs as the invite list
 * binding, but here the avatar ID must resolve to a SimpleDraweeView. inflate creates the view
 * tree, and bind resolves and checks the children, returning a holder whose final fields are never
 * null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class AdapterviewInviteListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxInviteCheck;

  @NonNull
  public final SimpleDraweeView imageviewAvatar;

  @NonNull
  public final AutoFitTextView textViewUserName;

  private AdapterviewInviteListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxInviteCheck, @NonNull SimpleDraweeView imageviewAvatar,
      @NonNull AutoFitTextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxInviteCheck = checkBoxInviteCheck;
    this.imageviewAvatar = imageviewAvatar;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root as the RelativeLayout that bind cast it to.
    return rootView;
  }

  @NonNull
  public static AdapterviewInviteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewInviteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root that parent's layout params.
    // It still returns the root itself for bind.
    View root = inflater.inflate(R.layout.adapterview_invite_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The one-argument inflate avoids this branch by passing
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewInviteListItemBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.checkBox_invite_check;
      CheckBox checkBoxInviteCheck = rootView.findViewById(id);
      if (checkBoxInviteCheck == null) {
        break missingId;
      }

      id = R.id.imageview_avatar;
      // findViewById casts its result at this assignment, so a view of another type under this ID
      // throws a ClassCastException.
      SimpleDraweeView imageviewAvatar = rootView.findViewById(id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.textView_user_name;
      AutoFitTextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      return new AdapterviewInviteListItemBinding((RelativeLayout) rootView, checkBoxInviteCheck,
          imageviewAvatar, textViewUserName);
    }
    // Reports the first missing ID in lookup order. For example, when only the name view is
    // absent, textView_user_name is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
