/*
 * Binds the views of the club_remind_bubble layout, whose root is a RelativeLayout, to typed
 * public fields. inflate creates the layout and delegates to bind. bind fetches four children by
 * id in a fixed order and throws NullPointerException naming the first one absent. Otherwise it
 * returns an instance holding the root and those children; the root appears twice, as rootView and
 * as bubbleOutside.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ClubRemindBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the root; bind fills it by casting the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout bubbleOutside;

  @NonNull
  public final AutoFitTextView gotItButton;

  @NonNull
  public final ImageView remindArrow;

  @NonNull
  public final LinearLayout remindMain;

  @NonNull
  public final RelativeLayout wholeBubble;

  private ClubRemindBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bubbleOutside, @NonNull AutoFitTextView gotItButton,
      @NonNull ImageView remindArrow, @NonNull LinearLayout remindMain,
      @NonNull RelativeLayout wholeBubble) {
    this.rootView = rootView;
    this.bubbleOutside = bubbleOutside;
    this.gotItButton = gotItButton;
    this.remindArrow = remindArrow;
    this.remindMain = remindMain;
    this.wholeBubble = wholeBubble;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClubRemindBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClubRemindBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the view is never attached
    // twice; with a null parent and attachToParent true, addView throws.
    View root = inflater.inflate(R.layout.club_remind_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClubRemindBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no null check; this cast throws ClassCastException before any lookup if the
      // root is of another type.
      RelativeLayout bubbleOutside = (RelativeLayout) rootView;

      AutoFitTextView gotItButton = rootView.findViewById(R.id.got_it_button);
      if (gotItButton == null) {
        id = R.id.got_it_button;
        break missingId;
      }

      ImageView remindArrow = rootView.findViewById(R.id.remind_arrow);
      if (remindArrow == null) {
        id = R.id.remind_arrow;
        break missingId;
      }

      LinearLayout remindMain = rootView.findViewById(R.id.remind_main);
      if (remindMain == null) {
        id = R.id.remind_main;
        break missingId;
      }

      // If more than one view carries this id, findViewById returns the first one found in the
      // tree and only that one is bound.
      RelativeLayout wholeBubble = rootView.findViewById(R.id.whole_bubble);
      if (wholeBubble == null) {
        id = R.id.whole_bubble;
        break missingId;
      }

      return new ClubRemindBubbleBinding((RelativeLayout) rootView, bubbleOutside, gotItButton,
          remindArrow, remindMain, wholeBubble);
    }
    // Runs only after a break; id then holds the resource id that had no matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
