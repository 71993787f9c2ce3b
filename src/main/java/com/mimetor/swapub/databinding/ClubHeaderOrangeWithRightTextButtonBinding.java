/*
 * Binds the views of the club_header_orange_with_right_text_button layout, whose root is a
 * Toolbar, into one object with a public field per required view. The inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind casts the root, then looks up four children in a fixed order and throws on the first one
 * absent, so a returned instance never holds a null field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ClubHeaderOrangeWithRightTextButtonBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarLeftButton;

  @NonNull
  public final TextView toolbarNotificationCount;

  /**
   * Typed as AutoFitTextView rather than ImageButton, so the view with id toolbar_right_button in
   * this layout must be that type or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoFitTextView toolbarRightButton;

  @NonNull
  public final AutoFitTextView toolbarTitle;

  private ClubHeaderOrangeWithRightTextButtonBinding(@NonNull Toolbar rootView,
      @NonNull Toolbar toolbar, @NonNull ImageButton toolbarLeftButton,
      @NonNull TextView toolbarNotificationCount, @NonNull AutoFitTextView toolbarRightButton,
      @NonNull AutoFitTextView toolbarTitle) {
    this.rootView = rootView;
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
  public static ClubHeaderOrangeWithRightTextButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root comes back unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubHeaderOrangeWithRightTextButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching is done below by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.club_header_orange_with_right_text_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubHeaderOrangeWithRightTextButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast first, before any lookup, so a root that is not a Toolbar fails with
      // ClassCastException before any missing child is reported; this field and rootView end up as
      // the same object.
      Toolbar toolbar = (Toolbar) rootView;

      // findViewById searches the root and its descendants, and its result is cast to the declared
      // type on assignment.
      ImageButton toolbarLeftButton = rootView.findViewById(R.id.toolbar_left_button);
      if (toolbarLeftButton == null) {
        id = R.id.toolbar_left_button;
        break missingId;
      }

      TextView toolbarNotificationCount = rootView.findViewById(R.id.toolbar_notification_count);
      if (toolbarNotificationCount == null) {
        id = R.id.toolbar_notification_count;
        break missingId;
      }

      AutoFitTextView toolbarRightButton = rootView.findViewById(R.id.toolbar_right_button);
      if (toolbarRightButton == null) {
        id = R.id.toolbar_right_button;
        break missingId;
      }

      AutoFitTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }

      return new ClubHeaderOrangeWithRightTextButtonBinding((Toolbar) rootView, toolbar,
          toolbarLeftButton, toolbarNotificationCount, toolbarRightButton, toolbarTitle);
    }
    // id holds the first resource id that had no match; the NullPointerException built from its
    // name reaches the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
