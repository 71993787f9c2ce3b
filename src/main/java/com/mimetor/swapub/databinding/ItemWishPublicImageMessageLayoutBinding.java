/*
 * Gives typed, checked access to the views of the item_wish_public_image_message_layout resource,
 * whose root must be a RelativeLayout. Both inflate overloads end in bind, and bind can also wrap
 * a view that was inflated elsewhere. bind looks up seven child views by id and builds the object
 * only when all of them are found. The constructor is private and called from bind alone, so every
 * public field is set once and is never null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class ItemWishPublicImageMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarViewOwner;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final SimpleDraweeView imageViewReply;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AutoFitTextView textViewOwnerName;

  @NonNull
  public final AutoFitTextView textViewTime;

  private ItemWishPublicImageMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewOwner, @NonNull FrameLayout frameLayoutDivider,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull SimpleDraweeView imageViewReply,
      @NonNull SwipeLayout swipe, @NonNull AutoFitTextView textViewOwnerName,
      @NonNull AutoFitTextView textViewTime) {
    this.rootView = rootView;
    this.avatarViewOwner = avatarViewOwner;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.imageViewReply = imageViewReply;
    this.swipe = swipe;
    this.textViewOwnerName = textViewOwnerName;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishPublicImageMessageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishPublicImageMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive the root's layout parameters from it.
    // Attaching is always left to the next step, so root is the layout's own root view and not the
    // parent.
    View root = inflater.inflate(R.layout.item_wish_public_image_message_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishPublicImageMessageLayoutBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the first view that was not found, and the later views are not searched.
    missingId: {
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

      id = R.id.imageView_reply;
      SimpleDraweeView imageViewReply = rootView.findViewById(id);
      if (imageViewReply == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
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

      // Reached only when all seven lookups succeed; a rootView that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new ItemWishPublicImageMessageLayoutBinding((RelativeLayout) rootView,
          avatarViewOwner, frameLayoutDivider, frameLayoutSwipeDelete, imageViewReply, swipe,
          textViewOwnerName, textViewTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a layout lacking
    // textView_time ends here with a message naming that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
