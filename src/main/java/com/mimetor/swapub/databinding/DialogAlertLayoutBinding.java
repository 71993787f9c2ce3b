/*
 * Binds the views of the dialog_alert_layout resource: a RelativeLayout root, a button row, cancel
 * and ok buttons, a title and a message. inflate routes through bind, which checks five ids in
 * field order and throws on the first absent one, so a constructed binding exposes only non-null
 * views. Beside the lalamove alert binding above, the one extra lookup is cancel_button.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class DialogAlertLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final RemoteTextView dialogMessage;

  @NonNull
  public final AutoFitTextView dialogTitle;

  @NonNull
  public final AutoFitTextView okButton;

  /**
   * Reached only from bind, with every child argument already null-checked.
   */
  private DialogAlertLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull AutoFitTextView cancelButton,
      @NonNull RemoteTextView dialogMessage, @NonNull AutoFitTextView dialogTitle,
      @NonNull AutoFitTextView okButton) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only informs layout params. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_alert_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.button_area;
      LinearLayout buttonArea = rootView.findViewById(id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AutoFitTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      RemoteTextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AutoFitTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AutoFitTextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // Casting here, after all five lookups, means a non-RelativeLayout root raises
      // ClassCastException rather than a missing-view error.
      return new DialogAlertLayoutBinding((RelativeLayout) rootView, buttonArea, cancelButton,
          dialogMessage, dialogTitle, okButton);
    }
    // getResourceName yields the "package:type/entry" form. With cancel_button and dialog_title
    // both absent, the message ends in "com.mimetor.swapub:id/cancel_button", because
    // cancel_button is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
