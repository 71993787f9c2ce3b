/*
 * Holds typed references to the views of the dialog_point layout, whose root is a CardView. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each required
 * child by id and passes them all to the private constructor, so an instance only exists once
 * every public field is non-null. Callers then reach the children through the fields and the root
 * through getRoot.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class DialogPointBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, whose return type is narrowed to CardView so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView title;

  private DialogPointBinding(@NonNull CardView rootView, @NonNull TextView backBtn,
      @NonNull LinearLayout btnLayout, @NonNull TextView cancelButton, @NonNull TextView message,
      @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnLayout = btnLayout;
    this.cancelButton = cancelButton;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root rather than the parent, which bind
    // needs. The parent still supplies layout params, and the addView below does the attaching.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order, so when several views are missing, only the first of them
    // in this sequence is named in the exception.
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new DialogPointBinding((CardView) rootView, backBtn, btnLayout, cancelButton, message,
          okButton, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. For example,
    // when title is the first view not found, the message ends in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
