/*
 * Inflates or wraps the dialog_wheel_picker_layout view tree and exposes its root RelativeLayout
 * plus six required child views as final fields. Both inflate overloads end in bind. bind looks up
 * each child by id and either builds the holder or throws, so a caller that holds an instance can
 * use every field without null checks. The fields point at the live views, so changes made through
 * them show on screen.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class DialogWheelPickerLayoutBinding implements ViewBinding {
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

  @NonNull
  public final WheelPicker wheelPicker;

  private DialogWheelPickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull AutoFitTextView cancelButton,
      @NonNull RemoteTextView dialogMessage, @NonNull AutoFitTextView dialogTitle,
      @NonNull AutoFitTextView okButton, @NonNull WheelPicker wheelPicker) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
    this.wheelPicker = wheelPicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWheelPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container; use the
    // three-argument form when the view will go into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWheelPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is always done by hand below, so the returned view is the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.dialog_wheel_picker_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and parent null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWheelPickerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching. When a lookup returns null and the block is left
    // early, id still holds the first missing view's id for the error message below.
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

      id = R.id.wheel_picker;
      WheelPicker wheelPicker = rootView.findViewById(id);
      if (wheelPicker == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new DialogWheelPickerLayoutBinding((RelativeLayout) rootView, buttonArea, cancelButton,
          dialogMessage, dialogTitle, okButton, wheelPicker);
    }
    // Turns the numeric id into its resource name so the exception names the missing view, for
    // example one ending in cancel_button when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
