/*
 * Inflates or wraps the item_search_user layout and binds five child views as typed fields,
 * including an AvatarView and an AutoFitTextView from the app's udclibrary package. inflate hands
 * the new root to bind, which looks up each id in order and either builds the binding or throws a
 * NullPointerException with the first missing id's resource name. The root must be a
 * RelativeLayout for the final cast.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarViewUser;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final AutoFitTextView textViewUserName;

  private ItemSearchUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewUser, @NonNull FrameLayout frameLayoutDivider,
      @NonNull ImageView storeImg, @NonNull ImageView talentIcon,
      @NonNull AutoFitTextView textViewUserName) {
    this.rootView = rootView;
    this.avatarViewUser = avatarViewUser;
    this.frameLayoutDivider = frameLayoutDivider;
    this.storeImg = storeImg;
    this.talentIcon = talentIcon;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarView_user;
      // The cast to AvatarView means the view with this id must be that class or a subclass; a
      // view of another type throws ClassCastException instead of the missing-view exception.
      AvatarView avatarViewUser = (AvatarView) rootView.findViewById(id);
      if (avatarViewUser == null) {
        break missingId;
      }

      // frameLayout_divider is the same id name ItemSearchPopularKeywordBinding looks up, so both
      // layouts must keep a FrameLayout under it for their bind calls to succeed.
      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = (FrameLayout) rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = (ImageView) rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = (ImageView) rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_user_name;
      // As with avatarViewUser, the field is typed as the custom class, so a view of another type
      // under textView_user_name throws ClassCastException during bind.
      AutoFitTextView textViewUserName = (AutoFitTextView) rootView.findViewById(id);
      if (textViewUserName == null) {
        break missingId;
      }

      return new ItemSearchUserBinding((RelativeLayout) rootView, avatarViewUser, frameLayoutDivider,
          storeImg, talentIcon, textViewUserName);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
