/*
 * Holds typed references into the adapterview_invite_list layout: a CheckBox, an AvatarView and an
 * AutoFitTextView under a RelativeLayout root. Both inflate overloads end in bind, which checks
 * the three IDs in a fixed order. It either returns a fully populated instance or throws, so no
 * instance ever has a null field.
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

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class AdapterviewInviteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBoxInviteCheck;

  @NonNull
  public final AvatarView imageviewAvatar;

  @NonNull
  public final AutoFitTextView textViewUserName;

  private AdapterviewInviteListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBoxInviteCheck, @NonNull AvatarView imageviewAvatar,
      @NonNull AutoFitTextView textViewUserName) {
    this.rootView = rootView;
    this.checkBoxInviteCheck = checkBoxInviteCheck;
    this.imageviewAvatar = imageviewAvatar;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
    // rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.adapterview_invite_list, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewInviteListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.checkBox_invite_check;
      CheckBox checkBoxInviteCheck = rootView.findViewById(id);
      if (checkBoxInviteCheck == null) {
        break missingId;
      }

      id = R.id.imageview_avatar;
      AvatarView imageviewAvatar = rootView.findViewById(id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.textView_user_name;
      AutoFitTextView textViewUserName = rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout's root is not a RelativeLayout.
      return new AdapterviewInviteListBinding((RelativeLayout) rootView, checkBoxInviteCheck,
          imageviewAvatar, textViewUserName);
    }
    // The lookup order decides which ID is reported. If the check box is present but both the
    // avatar and name views are missing, the avatar's ID appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
