/*
 * Binds the views of the dialog_blur_layout resource under a RelativeLayout root: a button row,
 * cancel and ok buttons, a title, a message, a RadioGroup and a ScrollView. Either inflate
 * overload funnels into bind, which checks seven ids in a fixed order and throws a
 * NullPointerException naming the first absent one. The radio group and the scroll view are
 * separate fields, so callers reach each one directly without walking the hierarchy.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class DialogBlurLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final AutoFitTextView dialogTitle;

  @NonNull
  public final AutoFitTextView okButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ScrollView radioGroupScrollview;

  /**
   * Private; bind passes each child view only after its null check, so all seven child fields are
   * non-null.
   */
  private DialogBlurLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull AutoFitTextView cancelButton,
      @NonNull TextView dialogMsg, @NonNull AutoFitTextView dialogTitle,
      @NonNull AutoFitTextView okButton, @NonNull RadioGroup radioGroup,
      @NonNull ScrollView radioGroupScrollview) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
    this.radioGroup = radioGroup;
    this.radioGroupScrollview = radioGroupScrollview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlurLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlurLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params. Attaching stays
    // under the attachToParent check below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_blur_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlurLayoutBinding bind(@NonNull View rootView) {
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

      // The message id here is dialog_msg, not the dialog_message id the other dialog bindings
      // look up; a layout that uses the latter fails this check.
      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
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

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group_scrollview;
      ScrollView radioGroupScrollview = rootView.findViewById(id);
      if (radioGroupScrollview == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a root of another type throws ClassCastException
      // only after all seven children were found.
      return new DialogBlurLayoutBinding((RelativeLayout) rootView, buttonArea, cancelButton,
          dialogMsg, dialogTitle, okButton, radioGroup, radioGroupScrollview);
    }
    // With only radio_group_scrollview missing, the seventh lookup breaks out and the message ends
    // in "com.mimetor.swapub:id/radio_group_scrollview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
