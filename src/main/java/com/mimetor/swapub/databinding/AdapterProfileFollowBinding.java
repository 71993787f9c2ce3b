/*
 * Binds a row layout rooted at a LinearLayout to an AvatarView and two TextViews. inflate creates
 * the tree and attaches it manually when asked, then bind resolves the three IDs in sequence and
 * either returns a populated instance or throws, naming the first ID that was absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;

/**
 * Built only by bind, so all three public fields are non-null for the lifetime of an instance.
 */
public final class AdapterProfileFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarViewAvatar;

  @NonNull
  public final TextView textViewAttention;

  @NonNull
  public final TextView textViewName;

  private AdapterProfileFollowBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarViewAvatar, @NonNull TextView textViewAttention,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.avatarViewAvatar = avatarViewAvatar;
    this.textViewAttention = textViewAttention;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProfileFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProfileFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_profile_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up avatarView_avatar, textView_attention and textView_name in that order; the first null
   * result ends the search with a NullPointerException carrying that ID's resource name.
   */
  @NonNull
  public static AdapterProfileFollowBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.avatarView_avatar;
      AvatarView avatarViewAvatar = rootView.findViewById(id);
      if (avatarViewAvatar == null) {
        break missingId;
      }

      id = R.id.textView_attention;
      TextView textViewAttention = rootView.findViewById(id);
      if (textViewAttention == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // Runs only after all three checks pass; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new AdapterProfileFollowBinding((LinearLayout) rootView, avatarViewAvatar,
          textViewAttention, textViewName);
    }
    // For example, a layout with the avatar but no textView_attention reports a name ending in
    // id/textView_attention.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
