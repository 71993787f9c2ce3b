/*
 * Holds a Toolbar-rooted header and its eight required views: a dropdown area, an arrow image, an
 * emoji-capable subtitle, left and right image buttons, a notification count text and an
 * auto-fitting title. inflate creates the tree from fair_header and delegates to bind. bind looks
 * up seven children by id in a fixed order and throws on the first one missing. The root Toolbar
 * is exposed twice, through getRoot and through the public toolbar field, which refer to the same
 * object.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FairHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout dropdownClickArea;

  @NonNull
  public final ImageView imageViewArrowSearch;

  @NonNull
  public final EmojiAppCompatTextView textViewSubtitle;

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

  private FairHeaderBinding(@NonNull Toolbar rootView, @NonNull FrameLayout dropdownClickArea,
      @NonNull ImageView imageViewArrowSearch, @NonNull EmojiAppCompatTextView textViewSubtitle,
      @NonNull Toolbar toolbar, @NonNull ImageButton toolbarLeftButton,
      @NonNull TextView toolbarNotificationCount, @NonNull ImageButton toolbarRightButton,
      @NonNull AutoFitTextView toolbarTitle) {
    this.rootView = rootView;
    this.dropdownClickArea = dropdownClickArea;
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
  public static FairHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FairHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, so the root is returned
    // directly and attached only by the explicit addView below.
    View root = inflater.inflate(R.layout.fair_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FairHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, so when several ids are absent the exception names the
    // earliest one, for example dropdown_click_area before toolbar_title.
    missingId: {
      id = R.id.dropdown_click_area;
      FrameLayout dropdownClickArea = rootView.findViewById(id);
      if (dropdownClickArea == null) {
        break missingId;
      }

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

      // The toolbar field is the root itself, not a searched child, so it needs no null check and
      // leaves id unchanged. The cast fails with ClassCastException if the root is not a Toolbar.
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

      // rootView and toolbar are passed as the same instance, so getRoot() == toolbar holds for
      // every holder built here.
      return new FairHeaderBinding((Toolbar) rootView, dropdownClickArea, imageViewArrowSearch,
          textViewSubtitle, toolbar, toolbarLeftButton, toolbarNotificationCount, toolbarRightButton,
          toolbarTitle);
    }
    // id names the lookup that failed, since each step assigns it before searching, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
