/*
 * Binds the store_header tree, whose root is a Toolbar, to typed fields. The fields are left and
 * right ImageButtons, a title AutoFitTextView, an emoji-capable subtitle, a notification count
 * TextView and an arrow ImageView. inflate creates the tree and hands it to bind. bind finds each
 * child by ID in field order and builds the binding only when all are present. The toolbar field
 * is the root itself, not a looked-up child.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class StoreHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView imageViewArrowSearch;

  @NonNull
  public final EmojiAppCompatTextView textViewSubtitle;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarLeftButton;

  @NonNull
  public final TextView toolbarNotificationCount;

  @NonNull
  public final ImageButton toolbarRightButton;

  @NonNull
  public final AutoFitTextView toolbarTitle;

  /**
   * The two ImageButton arguments sit apart but share a type, so their positions must match bind's
   * call or left and right would be swapped silently.
   */
  private StoreHeaderBinding(@NonNull Toolbar rootView, @NonNull ImageView imageViewArrowSearch,
      @NonNull EmojiAppCompatTextView textViewSubtitle, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarLeftButton, @NonNull TextView toolbarNotificationCount,
      @NonNull ImageButton toolbarRightButton, @NonNull AutoFitTextView toolbarTitle) {
    this.rootView = rootView;
    this.imageViewArrowSearch = imageViewArrowSearch;
    this.textViewSubtitle = textViewSubtitle;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarNotificationCount = toolbarNotificationCount;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the Toolbar root gets no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it; addView
    // attaches afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.store_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is updated before each lookup, which lets the exception name the first missing view in
    // this order.
    missingId: {
      id = R.id.imageView_arrow_search;
      ImageView imageViewArrowSearch = rootView.findViewById(id);
      if (imageViewArrowSearch == null) {
        break missingId;
      }

      id = R.id.textView_subtitle;
      EmojiAppCompatTextView textViewSubtitle = rootView.findViewById(id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      // Takes the root directly; the cast throws ClassCastException if the layout root is not a
      // Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_left_button;
      ImageButton toolbarLeftButton = rootView.findViewById(id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_notification_count;
      TextView toolbarNotificationCount = rootView.findViewById(id);
      if (toolbarNotificationCount == null) {
        break missingId;
      }

      id = R.id.toolbar_right_button;
      ImageButton toolbarRightButton = rootView.findViewById(id);
      if (toolbarRightButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutoFitTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast to Toolbar twice, once here and once above, so rootView and toolbar refer
      // to one object.
      return new StoreHeaderBinding((Toolbar) rootView, imageViewArrowSearch, textViewSubtitle,
          toolbar, toolbarLeftButton, toolbarNotificationCount, toolbarRightButton, toolbarTitle);
    }
    // Reached only through a break, so the reported name is that of the failed lookup, for example
    // one ending in id/toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
