/*
 * Holds typed references to the views of the club_header_orange layout, whose root is a Toolbar. A
 * caller either inflates the layout through one of the inflate overloads, which both end in bind,
 * or passes a root inflated elsewhere straight to bind. bind looks up each required child by id
 * and stops at the first one not found, throwing with that id's resource name. Otherwise it builds
 * an instance whose public fields all point into that one view tree. getRoot hands back the root
 * so the caller can place it in a hierarchy or set it as content.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ClubHeaderOrangeBinding implements ViewBinding {
  /**
   * The same Toolbar that bind received; getRoot returns it, and the toolbar field refers to the
   * same object.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView notifyTrigger;

  @NonNull
  public final ConstraintLayout privateMsgNotiContainer;

  /**
   * Not a child view: bind fills this by casting the root itself, so it is the same object as
   * rootView.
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
   * Private, so instances come only from bind, after every required view has been found non-null.
   */
  private ClubHeaderOrangeBinding(@NonNull Toolbar rootView, @NonNull ImageView notifyTrigger,
      @NonNull ConstraintLayout privateMsgNotiContainer, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarLeftButton, @NonNull TextView toolbarNotificationCount,
      @NonNull ImageButton toolbarRightButton, @NonNull AutoFitTextView toolbarTitle) {
    this.rootView = rootView;
    this.notifyTrigger = notifyTrigger;
    this.privateMsgNotiContainer = privateMsgNotiContainer;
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
  public static ClubHeaderOrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubHeaderOrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent only supplies
    // layout params for the root and the addView below does the attaching; a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.club_header_orange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubHeaderOrangeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null records its id and leaves this labelled block, skipping the
    // rest; the code after the block runs only in that case, so the first missing view in this
    // order is the one reported.
    missingId: {
      ImageView notifyTrigger = rootView.findViewById(R.id.notify_trigger);
      if (notifyTrigger == null) {
        id = R.id.notify_trigger;
        break missingId;
      }

      ConstraintLayout privateMsgNotiContainer = rootView.findViewById(R.id.private_msg_noti_container);
      if (privateMsgNotiContainer == null) {
        id = R.id.private_msg_noti_container;
        break missingId;
      }

      // The root is cast here without a lookup; a root that is not a Toolbar throws
      // ClassCastException, but only once the two lookups above have succeeded.
      Toolbar toolbar = (Toolbar) rootView;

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

      ImageButton toolbarRightButton = rootView.findViewById(R.id.toolbar_right_button);
      if (toolbarRightButton == null) {
        id = R.id.toolbar_right_button;
        break missingId;
      }

      AutoFitTextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
      if (toolbarTitle == null) {
        id = R.id.toolbar_title;
        break missingId;
      }

      return new ClubHeaderOrangeBinding((Toolbar) rootView, notifyTrigger, privateMsgNotiContainer,
          toolbar, toolbarLeftButton, toolbarNotificationCount, toolbarRightButton, toolbarTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message names the
    // missing view readably instead of as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
