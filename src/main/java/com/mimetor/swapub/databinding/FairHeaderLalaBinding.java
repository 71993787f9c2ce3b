/*
 * Holds a Toolbar-rooted header and its seven required views: a dropdown area, an arrow image,
 * left and right image buttons, a notification count text and an auto-fitting title, with the root
 * itself also exposed as toolbar. It has the same shape as FairHeaderBinding minus the subtitle
 * field. inflate creates the tree and delegates to bind, which resolves six children by id in
 * order and throws on the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class FairHeaderLalaBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final FrameLayout dropdownClickArea;

  @NonNull
  public final ImageView imageViewArrowSearch;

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

  private FairHeaderLalaBinding(@NonNull Toolbar rootView, @NonNull FrameLayout dropdownClickArea,
      @NonNull ImageView imageViewArrowSearch, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarLeftButton, @NonNull TextView toolbarNotificationCount,
      @NonNull ImageButton toolbarRightButton, @NonNull AutoFitTextView toolbarTitle) {
    this.rootView = rootView;
    this.dropdownClickArea = dropdownClickArea;
    this.imageViewArrowSearch = imageViewArrowSearch;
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
  public static FairHeaderLalaBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FairHeaderLalaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fair_header_lala, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FairHeaderLalaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every search, so the error message always names the lookup that
    // failed first in this order.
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

      // Taken straight from the root with no search; a root that is not a Toolbar fails with
      // ClassCastException before any later lookup runs.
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

      // The first and fourth arguments are the same object, so getRoot() and the toolbar field
      // return one view.
      return new FairHeaderLalaBinding((Toolbar) rootView, dropdownClickArea, imageViewArrowSearch,
          toolbar, toolbarLeftButton, toolbarNotificationCount, toolbarRightButton, toolbarTitle);
    }
    // Converts the failing id to its resource name for the exception message, for example one
    // ending in toolbar_title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
