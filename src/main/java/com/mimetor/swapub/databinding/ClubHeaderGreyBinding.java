/*
 * Binds the club_header_grey toolbar layout to typed fields for its two image buttons,
 * notification-count text and auto-fitting title. Callers inflate through an inflate overload or
 * hand an existing root to bind, and both ways end in bind. It takes the root as the Toolbar,
 * resolves the four children in sequence, and throws NullPointerException naming the first id with
 * no matching view. The private constructor is reached only after all lookups succeed.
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

public final class ClubHeaderGreyBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Refers to the same Toolbar as rootView, since the layout's root is the toolbar.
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

  private ClubHeaderGreyBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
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
  public static ClubHeaderGreyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubHeaderGreyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the parent's layout params on the root; a null parent with
    // attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.club_header_grey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubHeaderGreyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      Toolbar toolbar = (Toolbar) rootView;

      // The left button is checked first, so it is the id reported whenever it is missing,
      // whatever else is absent.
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

      return new ClubHeaderGreyBinding((Toolbar) rootView, toolbar, toolbarLeftButton,
          toolbarNotificationCount, toolbarRightButton, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
