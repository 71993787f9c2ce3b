/*
 * Gives typed, checked access to the views of the item_wish_public_product_message_layout
 * resource, whose root must be a RelativeLayout. Inflating through either overload and calling
 * bind on an existing view both end in bind. bind looks up seven child views by id and fails with
 * a named error as soon as one is absent. Instances come only from bind through the private
 * constructor, so the public fields are final and never null.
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
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.SimpleProductView;

public final class ItemWishPublicProductMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarViewOwner;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final SimpleProductView productView;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final AutoFitTextView textViewOwnerName;

  @NonNull
  public final AutoFitTextView textViewTime;

  private ItemWishPublicProductMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewOwner, @NonNull FrameLayout frameLayoutDivider,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull SimpleProductView productView,
      @NonNull SwipeLayout swipe, @NonNull AutoFitTextView textViewOwnerName,
      @NonNull AutoFitTextView textViewTime) {
    this.rootView = rootView;
    this.avatarViewOwner = avatarViewOwner;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.productView = productView;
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
  public static ItemWishPublicProductMessageLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters are not taken from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishPublicProductMessageLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but always false for attaching gives the root parameters suited to that
    // parent and returns the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_wish_public_product_message_layout, parent, false);
    // The parent must be non-null here when attaching is asked for, because addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishPublicProductMessageLayoutBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // id always holds the id of the lookup in progress, so the break jumps out with the id of the
    // first absent view; lookups run in field-declaration order.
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

      id = R.id.product_view;
      SimpleProductView productView = rootView.findViewById(id);
      if (productView == null) {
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

      // Constructed only after all seven views are found; the cast fails with ClassCastException
      // if the bound root is not a RelativeLayout.
      return new ItemWishPublicProductMessageLayoutBinding((RelativeLayout) rootView,
          avatarViewOwner, frameLayoutDivider, frameLayoutSwipeDelete, productView, swipe,
          textViewOwnerName, textViewTime);
    }
    // For example, a layout missing product_view stops at the fourth lookup, and the thrown
    // message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
