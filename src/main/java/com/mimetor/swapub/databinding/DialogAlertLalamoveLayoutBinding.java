/*
 * Binds the views of the dialog_alert_lalamove_layout resource to typed fields: a RelativeLayout
 * root, a button row, a message, a title and one ok button. Either inflate overload inflates the
 * resource and passes its root to bind. bind finds the four children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class DialogAlertLalamoveLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final RemoteTextView dialogMessage;

  @NonNull
  public final AutoFitTextView dialogTitle;

  @NonNull
  public final AutoFitTextView okButton;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view; no child
   * field of a built binding is null.
   */
  private DialogAlertLalamoveLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull RemoteTextView dialogMessage,
      @NonNull AutoFitTextView dialogTitle, @NonNull AutoFitTextView okButton) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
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
  public static DialogAlertLalamoveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertLalamoveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot stays false and attaching
    // happens below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_lalamove_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertLalamoveLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.button_area;
      // findViewById also matches rootView itself. A view with this id but another type fails the
      // assignment with ClassCastException instead of the missing-view error.
      LinearLayout buttonArea = rootView.findViewById(id);
      if (buttonArea == null) {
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

      // The root is cast only after all four lookups pass, so a root other than a RelativeLayout
      // throws ClassCastException here.
      return new DialogAlertLalamoveLayoutBinding((RelativeLayout) rootView, buttonArea,
          dialogMessage, dialogTitle, okButton);
    }
    // Only the first missing id in lookup order is reported. If button_area and ok_button are both
    // absent, the message ends in "com.mimetor.swapub:id/button_area".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
