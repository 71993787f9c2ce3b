/*
 * Binds the views of the dialog resource to typed fields under a CardView root: a button row,
 * cancel and ok text buttons, a close image, a title, a message and a LinearLayout with the id
 * layout. Here the text views are plain TextView rather than the custom text views used by the
 * other dialog bindings. inflate hands the root to bind, which checks seven ids in alphabetical
 * order and throws a NullPointerException for the first missing one.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class DialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView okButton;

  /**
   * Only bind calls this, so every child field holds a view that was found.
   */
  private DialogBinding(@NonNull CardView rootView, @NonNull LinearLayout buttonArea,
      @NonNull TextView cancelButton, @NonNull ImageView close, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull LinearLayout layout, @NonNull TextView okButton) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.close = close;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.layout = layout;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params here. Attaching, when asked for, happens through
    // addView, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
      id = R.id.button_area;
      LinearLayout buttonArea = rootView.findViewById(id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close;
      // An ImageView, not a text button. A view with id close but another type throws
      // ClassCastException at this assignment.
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = rootView.findViewById(id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      // The CardView cast follows all seven lookups, so a wrong root type surfaces only when every
      // child is present.
      return new DialogBinding((CardView) rootView, buttonArea, cancelButton, close, dialogMessage,
          dialogTitle, layout, okButton);
    }
    // The message names the first absent id in lookup order. If close and layout are both missing,
    // it ends in "com.mimetor.swapub:id/close".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
