/*
 * Holds typed references into the common_remind_bubble layout, whose root is a RelativeLayout. It
 * has seventeen public fields, one of them the root again, plus the private root that getRoot
 * returns. The inflate overloads inflate the layout and delegate to bind, and bind can also be
 * given a root inflated elsewhere. bind performs sixteen id lookups in a fixed order, with one
 * cast of the root placed among them, and stops at the first lookup that finds nothing by throwing
 * NullPointerException with that id's resource name. An instance is built only when every lookup
 * succeeds, so no public field is ever null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class CommonRemindBubbleBinding implements ViewBinding {
  /**
   * The root RelativeLayout that getRoot returns; bubbleOutside refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomArrows;

  /**
   * Not looked up by id: bind assigns the cast root here.
   */
  @NonNull
  public final RelativeLayout bubbleOutside;

  /**
   * Declared as RemoteTextView, so the view with id bubble_text_view must be a RemoteTextView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RemoteTextView bubbleTextView;

  @NonNull
  public final AutoFitTextView gotItButton;

  @NonNull
  public final RelativeLayout leftArrows;

  /**
   * Each of the eight ImageView fields starting here is required: bind throws if any of their ids
   * is missing from the layout.
   */
  @NonNull
  public final ImageView remindArrowBottomLeft;

  @NonNull
  public final ImageView remindArrowBottomRight;

  @NonNull
  public final ImageView remindArrowLeftDown;

  @NonNull
  public final ImageView remindArrowLeftUp;

  @NonNull
  public final ImageView remindArrowRightDown;

  @NonNull
  public final ImageView remindArrowRightUp;

  @NonNull
  public final ImageView remindArrowTopLeft;

  @NonNull
  public final ImageView remindArrowTopRight;

  @NonNull
  public final RelativeLayout remindMain;

  @NonNull
  public final RelativeLayout rightArrows;

  @NonNull
  public final RelativeLayout topArrows;

  @NonNull
  public final RelativeLayout wholeBubble;

  /**
   * Private; the argument order must match the call at the end of bind, where most parameters
   * share the types ImageView or RelativeLayout, so swapping two of the same type still compiles
   * but binds the wrong views to the fields.
   */
  private CommonRemindBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomArrows, @NonNull RelativeLayout bubbleOutside,
      @NonNull RemoteTextView bubbleTextView, @NonNull AutoFitTextView gotItButton,
      @NonNull RelativeLayout leftArrows, @NonNull ImageView remindArrowBottomLeft,
      @NonNull ImageView remindArrowBottomRight, @NonNull ImageView remindArrowLeftDown,
      @NonNull ImageView remindArrowLeftUp, @NonNull ImageView remindArrowRightDown,
      @NonNull ImageView remindArrowRightUp, @NonNull ImageView remindArrowTopLeft,
      @NonNull ImageView remindArrowTopRight, @NonNull RelativeLayout remindMain,
      @NonNull RelativeLayout rightArrows, @NonNull RelativeLayout topArrows,
      @NonNull RelativeLayout wholeBubble) {
    this.rootView = rootView;
    this.bottomArrows = bottomArrows;
    this.bubbleOutside = bubbleOutside;
    this.bubbleTextView = bubbleTextView;
    this.gotItButton = gotItButton;
    this.leftArrows = leftArrows;
    this.remindArrowBottomLeft = remindArrowBottomLeft;
    this.remindArrowBottomRight = remindArrowBottomRight;
    this.remindArrowLeftDown = remindArrowLeftDown;
    this.remindArrowLeftUp = remindArrowLeftUp;
    this.remindArrowRightDown = remindArrowRightDown;
    this.remindArrowRightUp = remindArrowRightUp;
    this.remindArrowTopLeft = remindArrowTopLeft;
    this.remindArrowTopRight = remindArrowTopRight;
    this.remindMain = remindMain;
    this.rightArrows = rightArrows;
    this.topArrows = topArrows;
    this.wholeBubble = wholeBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonRemindBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonRemindBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here; attaching happens solely
    // through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_remind_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonRemindBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if several ids are missing the message names bottom_arrows before any
      // other.
      RelativeLayout bottomArrows = rootView.findViewById(R.id.bottom_arrows);
      if (bottomArrows == null) {
        id = R.id.bottom_arrows;
        break missingId;
      }

      // The root cast sits between lookups: it is reached only after bottom_arrows is found, and a
      // root of another type then throws ClassCastException instead of a missing-view error.
      RelativeLayout bubbleOutside = (RelativeLayout) rootView;

      RemoteTextView bubbleTextView = rootView.findViewById(R.id.bubble_text_view);
      if (bubbleTextView == null) {
        id = R.id.bubble_text_view;
        break missingId;
      }

      AutoFitTextView gotItButton = rootView.findViewById(R.id.got_it_button);
      if (gotItButton == null) {
        id = R.id.got_it_button;
        break missingId;
      }

      RelativeLayout leftArrows = rootView.findViewById(R.id.left_arrows);
      if (leftArrows == null) {
        id = R.id.left_arrows;
        break missingId;
      }

      // The eight ImageView lookups start here, each returning the first match in the root's
      // subtree; with a duplicated id only that first view is bound.
      ImageView remindArrowBottomLeft = rootView.findViewById(R.id.remind_arrow_bottom_left);
      if (remindArrowBottomLeft == null) {
        id = R.id.remind_arrow_bottom_left;
        break missingId;
      }

      ImageView remindArrowBottomRight = rootView.findViewById(R.id.remind_arrow_bottom_right);
      if (remindArrowBottomRight == null) {
        id = R.id.remind_arrow_bottom_right;
        break missingId;
      }

      ImageView remindArrowLeftDown = rootView.findViewById(R.id.remind_arrow_left_down);
      if (remindArrowLeftDown == null) {
        id = R.id.remind_arrow_left_down;
        break missingId;
      }

      ImageView remindArrowLeftUp = rootView.findViewById(R.id.remind_arrow_left_up);
      if (remindArrowLeftUp == null) {
        id = R.id.remind_arrow_left_up;
        break missingId;
      }

      ImageView remindArrowRightDown = rootView.findViewById(R.id.remind_arrow_right_down);
      if (remindArrowRightDown == null) {
        id = R.id.remind_arrow_right_down;
        break missingId;
      }

      ImageView remindArrowRightUp = rootView.findViewById(R.id.remind_arrow_right_up);
      if (remindArrowRightUp == null) {
        id = R.id.remind_arrow_right_up;
        break missingId;
      }

      ImageView remindArrowTopLeft = rootView.findViewById(R.id.remind_arrow_top_left);
      if (remindArrowTopLeft == null) {
        id = R.id.remind_arrow_top_left;
        break missingId;
      }

      ImageView remindArrowTopRight = rootView.findViewById(R.id.remind_arrow_top_right);
      if (remindArrowTopRight == null) {
        id = R.id.remind_arrow_top_right;
        break missingId;
      }

      // remind_main is a LinearLayout in ClubRemindBubbleBinding but must be a RelativeLayout
      // here, since each binding casts the found view to its own declared type.
      RelativeLayout remindMain = rootView.findViewById(R.id.remind_main);
      if (remindMain == null) {
        id = R.id.remind_main;
        break missingId;
      }

      RelativeLayout rightArrows = rootView.findViewById(R.id.right_arrows);
      if (rightArrows == null) {
        id = R.id.right_arrows;
        break missingId;
      }

      RelativeLayout topArrows = rootView.findViewById(R.id.top_arrows);
      if (topArrows == null) {
        id = R.id.top_arrows;
        break missingId;
      }

      RelativeLayout wholeBubble = rootView.findViewById(R.id.whole_bubble);
      if (wholeBubble == null) {
        id = R.id.whole_bubble;
        break missingId;
      }

      // The root is passed twice, once as rootView and once through bubbleOutside, so both fields
      // hold the same object.
      return new CommonRemindBubbleBinding((RelativeLayout) rootView, bottomArrows, bubbleOutside,
          bubbleTextView, gotItButton, leftArrows, remindArrowBottomLeft, remindArrowBottomRight,
          remindArrowLeftDown, remindArrowLeftUp, remindArrowRightDown, remindArrowRightUp,
          remindArrowTopLeft, remindArrowTopRight, remindMain, rightArrows, topArrows, wholeBubble);
    }
    // id holds the first resource id not found; getResourceName turns it into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
