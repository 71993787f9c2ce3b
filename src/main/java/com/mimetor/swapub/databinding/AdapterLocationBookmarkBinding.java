/*
 * Binds a list-row layout rooted at a RelativeLayout to its bookmark image, two FrameLayouts, an
 * EmojiTextView for the location text and a SwipeLayout from the daimajia swipe library. inflate
 * creates the tree, attaches it manually if asked, and hands it to bind, which resolves all five
 * IDs or throws, naming the first one missing.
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
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;

/**
 * Instances exist only through bind, so each of the five view fields is non-null once construction
 * succeeds.
 */
public final class AdapterLocationBookmarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bookmarkSign;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final EmojiTextView locationText;

  /**
   * The SwipeLayout is looked up by ID like the other children, so it may sit anywhere in the
   * subtree rather than being the root.
   */
  @NonNull
  public final SwipeLayout swipe;

  private AdapterLocationBookmarkBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bookmarkSign, @NonNull FrameLayout divider,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull EmojiTextView locationText,
      @NonNull SwipeLayout swipe) {
    this.rootView = rootView;
    this.bookmarkSign = bookmarkSign;
    this.divider = divider;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.locationText = locationText;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLocationBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLocationBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root itself; with attachToParent true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_location_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in the order bookmark_sign, divider, frameLayout_swipe_delete, location_text,
   * swipe, so if several are missing, the exception names the earliest of these.
   */
  @NonNull
  public static AdapterLocationBookmarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.bookmark_sign;
      ImageView bookmarkSign = rootView.findViewById(id);
      if (bookmarkSign == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frameLayout_swipe_delete;
      FrameLayout frameLayoutSwipeDelete = rootView.findViewById(id);
      if (frameLayoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.location_text;
      EmojiTextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      // Last lookup: the binding is built only once all five references are in hand.
      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      // Cast to RelativeLayout, which fails with ClassCastException if the inflated root is a
      // different type.
      return new AdapterLocationBookmarkBinding((RelativeLayout) rootView, bookmarkSign, divider,
          frameLayoutSwipeDelete, locationText, swipe);
    }
    // Converts the stored ID to its package:id/entry name; for example, a missing swipe view
    // yields a message ending in id/swipe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
