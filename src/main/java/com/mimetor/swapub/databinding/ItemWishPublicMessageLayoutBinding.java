/*
 * Gives typed, checked access to the views of the item_wish_public_message_layout resource, whose
 * root must be a RelativeLayout. Both inflate overloads funnel into bind, which also accepts a
 * view inflated elsewhere. bind finds eight child views by id and constructs the object only if
 * every lookup succeeds. Because the private constructor is reached only from bind, each public
 * field holds a view that was actually found, and none can be null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.HyperLinkPreviewView;

public final class ItemWishPublicMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarViewOwner;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final HyperLinkPreviewView hyperlinkPreview;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final AutoFitTextView textViewOwnerName;

  @NonNull
  public final AutoFitTextView textViewTime;

  private ItemWishPublicMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarViewOwner, @NonNull FrameLayout frameLayoutDivider,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull HyperLinkPreviewView hyperlinkPreview,
      @NonNull SwipeLayout swipe, @NonNull TextView textViewMessage,
      @NonNull AutoFitTextView textViewOwnerName, @NonNull AutoFitTextView textViewTime) {
    this.rootView = rootView;
    this.avatarViewOwner = avatarViewOwner;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.hyperlinkPreview = hyperlinkPreview;
    this.swipe = swipe;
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
  public static ItemWishPublicMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout parameters from a container, and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishPublicMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the parent to the inflater lets it build the root's layout parameters while still
    // returning the layout root itself. Attaching is done separately below, so the same code path
    // serves both values of attachToParent.
    View root = inflater.inflate(R.layout.item_wish_public_message_layout, parent, false);
    // attachToParent set to true with a null parent fails on this call, so callers that attach
    // must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishPublicMessageLayoutBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Labelled block: any null lookup breaks straight to the error code after it. Because id is
    // updated before every findViewById, that code knows which view was missing; findViewById
    // searches rootView itself and all its descendants.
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

      id = R.id.hyperlink_preview;
      HyperLinkPreviewView hyperlinkPreview = rootView.findViewById(id);
      if (hyperlinkPreview == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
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

      // All eight views were found; the cast requires rootView to be a RelativeLayout, otherwise
      // ClassCastException is thrown.
      return new ItemWishPublicMessageLayoutBinding((RelativeLayout) rootView, avatarViewOwner,
          frameLayoutDivider, frameLayoutSwipeDelete, hyperlinkPreview, swipe, textViewMessage,
          textViewOwnerName, textViewTime);
    }
    // Only the first missing view is reported. For example, if both hyperlink_preview and
    // textView_message are absent, the search stops at hyperlink_preview and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
