/*
 * Holds the root RelativeLayout of a floating button group: a main ImageView plus left, center and
 * right ImageViews, each side button paired with a TextView label. inflate builds the tree, and
 * bind resolves all seven children by id. bind returns the holder only when every child is
 * present, and otherwise throws a NullPointerException that names the first missing id. This class
 * does no showing, hiding or animating; callers act on the public fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FloatingAddButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fabCenter;

  @NonNull
  public final TextView fabCenterText;

  @NonNull
  public final ImageView fabLeft;

  @NonNull
  public final TextView fabLeftText;

  @NonNull
  public final ImageView fabMain;

  @NonNull
  public final ImageView fabRight;

  @NonNull
  public final TextView fabRightText;

  private FloatingAddButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fabCenter, @NonNull TextView fabCenterText, @NonNull ImageView fabLeft,
      @NonNull TextView fabLeftText, @NonNull ImageView fabMain, @NonNull ImageView fabRight,
      @NonNull TextView fabRightText) {
    this.rootView = rootView;
    this.fabCenter = fabCenter;
    this.fabCenterText = fabCenterText;
    this.fabLeft = fabLeft;
    this.fabLeftText = fabLeftText;
    this.fabMain = fabMain;
    this.fabRight = fabRight;
    this.fabRightText = fabRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingAddButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingAddButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only; attaching happens in the step below.
    View root = inflater.inflate(R.layout.floating_add_button_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingAddButtonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run center, left, main, right, so if fab_center and fab_main are both
    // absent the exception names fab_center.
    missingId: {
      id = R.id.fab_center;
      ImageView fabCenter = rootView.findViewById(id);
      if (fabCenter == null) {
        break missingId;
      }

      id = R.id.fab_center_text;
      TextView fabCenterText = rootView.findViewById(id);
      if (fabCenterText == null) {
        break missingId;
      }

      id = R.id.fab_left;
      ImageView fabLeft = rootView.findViewById(id);
      if (fabLeft == null) {
        break missingId;
      }

      id = R.id.fab_left_text;
      TextView fabLeftText = rootView.findViewById(id);
      if (fabLeftText == null) {
        break missingId;
      }

      // fab_main is searched like the others, so the holder does not depend on where it sits in
      // the tree.
      id = R.id.fab_main;
      ImageView fabMain = rootView.findViewById(id);
      if (fabMain == null) {
        break missingId;
      }

      id = R.id.fab_right;
      ImageView fabRight = rootView.findViewById(id);
      if (fabRight == null) {
        break missingId;
      }

      id = R.id.fab_right_text;
      TextView fabRightText = rootView.findViewById(id);
      if (fabRightText == null) {
        break missingId;
      }

      // Only reached when all seven lookups found a view; the RelativeLayout cast is checked here,
      // after the children.
      return new FloatingAddButtonLayoutBinding((RelativeLayout) rootView, fabCenter, fabCenterText,
          fabLeft, fabLeftText, fabMain, fabRight, fabRightText);
    }
    // Builds a message ending in the missing id's resource name, for example fab_right_text when
    // that label is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
