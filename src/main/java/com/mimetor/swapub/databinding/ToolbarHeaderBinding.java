/*
 * Gives typed access to the clear button, the left and right image buttons, the search field and
 * the auto-fitting title of the toolbar_header layout, plus the Toolbar root itself. The inflate
 * overloads build the tree and delegate to bind. bind checks the five child IDs in order and stops
 * at the first missing one. Only references are stored, and the toolbar field and getRoot both
 * return the same root object.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;

public final class ToolbarHeaderBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView cleanSearchTextButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton toolbarLeftButton;

  @NonNull
  public final ImageButton toolbarRightButton;

  @NonNull
  public final RemoteEditText toolbarSearchText;

  @NonNull
  public final AutoFitTextView toolbarTitle;

  private ToolbarHeaderBinding(@NonNull Toolbar rootView,
      @NonNull ImageView cleanSearchTextButton, @NonNull Toolbar toolbar,
      @NonNull ImageButton toolbarLeftButton, @NonNull ImageButton toolbarRightButton,
      @NonNull RemoteEditText toolbarSearchText, @NonNull AutoFitTextView toolbarTitle) {
    this.rootView = rootView;
    this.cleanSearchTextButton = cleanSearchTextButton;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarRightButton = toolbarRightButton;
    this.toolbarSearchText = toolbarSearchText;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the layout root; when attaching is
    // requested, it happens through addView.
    View root = inflater.inflate(R.layout.toolbar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.clean_search_text_button;
      ImageView cleanSearchTextButton = rootView.findViewById(id);
      if (cleanSearchTextButton == null) {
        break missingId;
      }

      // The toolbar is the root view itself, not a child, so it is cast instead of looked up. The
      // cast throws ClassCastException if the layout root is not a Toolbar, which can only happen
      // once the clear button was found.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_left_button;
      ImageButton toolbarLeftButton = rootView.findViewById(id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_right_button;
      ImageButton toolbarRightButton = rootView.findViewById(id);
      if (toolbarRightButton == null) {
        break missingId;
      }

      id = R.id.toolbar_search_text;
      RemoteEditText toolbarSearchText = rootView.findViewById(id);
      if (toolbarSearchText == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      AutoFitTextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarHeaderBinding((Toolbar) rootView, cleanSearchTextButton, toolbar,
          toolbarLeftButton, toolbarRightButton, toolbarSearchText, toolbarTitle);
    }
    // Reached only by a break, with id set to the ID whose lookup returned null; getResourceName
    // turns it into package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
