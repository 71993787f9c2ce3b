/*
 * Gives typed access to a location search list row from list_location_search: a RelativeLayout
 * root with an androidx EmojiTextView for the location text and a FrameLayout divider. inflate
 * creates the layout root and bind looks up the two children by id before building the binding
 * through the private constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiTextView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ListLocationSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final EmojiTextView locationText;

  private ListLocationSearchBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout divider,
      @NonNull EmojiTextView locationText) {
    this.rootView = rootView;
    this.divider = divider;
    this.locationText = locationText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLocationSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it;
   * inflating with attachToRoot false still returns the row's own root for bind.
   */
  @NonNull
  public static ListLocationSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_location_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the divider first, then the text. If both are missing, only the divider is reported,
   * because id last held R.id.divider when the block was left.
   */
  @NonNull
  public static ListLocationSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.location_text;
      EmojiTextView locationText = rootView.findViewById(id);
      if (locationText == null) {
        break missingId;
      }

      // Casting here means a root that is not a RelativeLayout fails with ClassCastException only
      // after both children are found.
      return new ListLocationSearchBinding((RelativeLayout) rootView, divider, locationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
