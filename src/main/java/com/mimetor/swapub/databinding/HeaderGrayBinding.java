/*
 * Gives typed access to the views of the header_gray toolbar layout: two image buttons, a
 * notification count text, an auto-fitting title and the toolbar root. inflate builds the tree and
 * hands it to bind. bind finds each child and throws for the first one that is absent, and the
 * private constructor only stores what was found. The root and the toolbar field hold the same
 * Toolbar object, so changes through either one affect a single view.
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

public final class HeaderGrayBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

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

  private HeaderGrayBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarLeftButton, @NonNull TextView toolbarNotificationCount,
      @NonNull ImageButton toolbarRightButton, @NonNull AutoFitTextView toolbarTitle) {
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
  public static HeaderGrayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned tree stays detached until the caller
    // adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderGrayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, and the root is added by hand when requested.
    // That step needs a non-null parent.
    View root = inflater.inflate(R.layout.header_gray, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderGrayBinding bind(@NonNull View rootView) {
    // The root is the toolbar itself. This cast runs before any lookup, so a root of another type
    // fails with ClassCastException rather than with the missing-view message.
    Toolbar toolbar = (Toolbar) rootView;

    // id holds the last looked-up view id so a missing view can be reported by name
    int id;
    // Lookups go left button, notification count, right button, title. The first null ends the
    // block with id naming that view.
    missingId: {
      id = R.id.toolbar_left_button;
      ImageButton toolbarLeftButton = (ImageButton) rootView.findViewById(id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_notification_count;
      TextView toolbarNotificationCount = (TextView) rootView.findViewById(id);
      if (toolbarNotificationCount == null) {
        break missingId;
      }

      id = R.id.toolbar_right_button;
      ImageButton toolbarRightButton = (ImageButton) rootView.findViewById(id);
      if (toolbarRightButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutoFitTextView toolbarTitle = (AutoFitTextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new HeaderGrayBinding((Toolbar) rootView, toolbar, toolbarLeftButton,
          toolbarNotificationCount, toolbarRightButton, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
