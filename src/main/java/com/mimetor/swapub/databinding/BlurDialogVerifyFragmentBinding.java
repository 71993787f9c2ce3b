/*
 * Holds typed references to the title, message and OK button of the blur_dialog_verify_fragment
 * layout. Callers either inflate the layout through an inflate overload or pass an existing root
 * to bind. Both paths end in bind, which resolves the three views in a fixed order and constructs
 * the holder only when all of them are present, so a binding never carries a null view.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class BlurDialogVerifyFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogMsg;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final Button okButton;

  private BlurDialogVerifyFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogMsg, @NonNull TextView dialogTitle, @NonNull Button okButton) {
    this.rootView = rootView;
    this.dialogMsg = dialogMsg;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurDialogVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurDialogVerifyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing and the parent only supplies layout params; addView below does
    // the attaching, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.blur_dialog_verify_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurDialogVerifyFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run message, title, then button, and the first absent one ends the search; if both
    // title and button are missing, the exception names dialog_title.
    missingId: {
      id = R.id.dialog_msg;
      TextView dialogMsg = rootView.findViewById(id);
      if (dialogMsg == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      return new BlurDialogVerifyFragmentBinding((RelativeLayout) rootView, dialogMsg, dialogTitle,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
