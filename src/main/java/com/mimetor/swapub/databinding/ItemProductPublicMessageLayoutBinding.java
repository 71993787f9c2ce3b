/*
 * Binds a RelativeLayout list item that holds an owner avatar, owner name and time texts, a
 * message text, an icon, a divider, and a SwipeLayout with a delete frame. Both inflate overloads
 * end in bind, which resolves the eight children by id in a fixed order and builds the holder only
 * if every one is present. The first missing child stops the search, and its name goes into a
 * NullPointerException. One call therefore reports one missing id, even when several are absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class ItemProductPublicMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarViewOwner;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  /**
   * findViewById is generic, so assigning its result to SwipeLayout inserts a cast. A view with
   * this id but of another type throws ClassCastException inside bind.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final TextView textViewMessage;

  /**
   * The name and time fields are AutoFitTextView rather than TextView, so a plain TextView under
   * either id fails the cast in bind.
   */
  @NonNull
  public final AutoFitTextView textViewOwnerName;

  @NonNull
  public final AutoFitTextView textViewTime;

  private ItemProductPublicMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewOwner, @NonNull FrameLayout frameLayoutDivider,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull SwipeLayout swipe,
      @NonNull ImageView talentIcon, @NonNull TextView textViewMessage,
      @NonNull AutoFitTextView textViewOwnerName, @NonNull AutoFitTextView textViewTime) {
    this.rootView = rootView;
    this.avatarViewOwner = avatarViewOwner;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.swipe = swipe;
    this.talentIcon = talentIcon;
    this.textViewMessage = textViewMessage;
    this.textViewOwnerName = textViewOwnerName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductPublicMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_* attributes have nothing to resolve against, and
    // the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductPublicMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; parent only shapes the layout params. addView below runs
    // only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_product_public_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductPublicMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups follow the field order. findViewById searches the root and all its descendants, so
      // a view with this id anywhere in the tree satisfies the check.
      id = R.id.avatarView_owner;
      AvatarView avatarViewOwner = rootView.findViewById(id);
      if (avatarViewOwner == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.frameLayout_swipe_delete;
      FrameLayout frameLayoutSwipeDelete = rootView.findViewById(id);
      if (frameLayoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_owner_name;
      AutoFitTextView textViewOwnerName = rootView.findViewById(id);
      if (textViewOwnerName == null) {
        break missingId;
      }

      id = R.id.textView_time;
      AutoFitTextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      return new ItemProductPublicMessageLayoutBinding((RelativeLayout) rootView, avatarViewOwner,
          frameLayoutDivider, frameLayoutSwipeDelete, swipe, talentIcon, textViewMessage,
          textViewOwnerName, textViewTime);
    }
    // The name has the form package:type/entry, e.g. "com.mimetor.swapub:id/textView_time".
    String missingId = rootView.getResources().getResourceName(id);
    // This point is reached only through a break, so a successful bind never calls
    // getResourceName. The message is the fixed prefix joined by concat to the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
