/*
 * Binds the views of the dialog_custom_layout resource under a RelativeLayout root: a button row,
 * cancel and ok buttons, and a FrameLayout named uiContainer. inflate passes the inflated root to
 * bind, which checks four ids in order and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class DialogCustomLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final AutoFitTextView okButton;

  @NonNull
  public final FrameLayout uiContainer;

  /**
   * Called only from bind, after all four lookups succeed.
   */
  private DialogCustomLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull AutoFitTextView cancelButton,
      @NonNull AutoFitTextView okButton, @NonNull FrameLayout uiContainer) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.uiContainer = uiContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; attachToParent true
    // requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_custom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.ok_button;
      AutoFitTextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ui_container;
      // A view with id ui_container that is not a FrameLayout fails this assignment with
      // ClassCastException rather than the missing-view error.
      FrameLayout uiContainer = rootView.findViewById(id);
      if (uiContainer == null) {
        break missingId;
      }

      // The root cast runs last, after every lookup has passed.
      return new DialogCustomLayoutBinding((RelativeLayout) rootView, buttonArea, cancelButton,
          okButton, uiContainer);
    }
    // If cancel_button and ui_container are both absent, cancel_button is checked first, so the
    // message ends in "com.mimetor.swapub:id/cancel_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
