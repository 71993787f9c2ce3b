/*
 * Binds the views of the dialog_multiwebview_layout resource under a RelativeLayout root: a button
 * row, cancel and ok buttons, a ProgressBar, a RecyclerView, and a RelativeLayout, CheckBox and
 * TextView whose ids end in _optional. bind checks eight ids in a fixed order and throws a
 * NullPointerException naming the first missing one; both inflate overloads end in bind. The
 * binding only holds references, so filling the RecyclerView and toggling the ProgressBar are left
 * to the caller.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class DialogMultiwebviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final CheckBox checkBoxOptional;

  @NonNull
  public final AutoFitTextView okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerWebView;

  @NonNull
  public final RelativeLayout relativeLayoutConfirmOptional;

  @NonNull
  public final TextView textViewOptional;

  /**
   * Private; every child argument comes from a successful lookup in bind.
   */
  private DialogMultiwebviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull AutoFitTextView cancelButton,
      @NonNull CheckBox checkBoxOptional, @NonNull AutoFitTextView okButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerWebView,
      @NonNull RelativeLayout relativeLayoutConfirmOptional, @NonNull TextView textViewOptional) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.checkBoxOptional = checkBoxOptional;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.recyclerWebView = recyclerWebView;
    this.relativeLayoutConfirmOptional = relativeLayoutConfirmOptional;
    this.textViewOptional = textViewOptional;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiwebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no parent layout params until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiwebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_multiwebview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiwebviewLayoutBinding bind(@NonNull View rootView) {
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

      id = R.id.checkBox_optional;
      CheckBox checkBoxOptional = rootView.findViewById(id);
      if (checkBoxOptional == null) {
        break missingId;
      }

      id = R.id.ok_button;
      AutoFitTextView okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerWebView;
      // An androidx RecyclerView. A view with this id but another type throws ClassCastException
      // at this assignment, not the missing-view error.
      RecyclerView recyclerWebView = rootView.findViewById(id);
      if (recyclerWebView == null) {
        break missingId;
      }

      id = R.id.relativeLayout_confirm_optional;
      RelativeLayout relativeLayoutConfirmOptional = rootView.findViewById(id);
      if (relativeLayoutConfirmOptional == null) {
        break missingId;
      }

      id = R.id.textView_optional;
      TextView textViewOptional = rootView.findViewById(id);
      if (textViewOptional == null) {
        break missingId;
      }

      // The root cast follows all eight lookups, so a wrong root type throws ClassCastException
      // only when every child was found.
      return new DialogMultiwebviewLayoutBinding((RelativeLayout) rootView, buttonArea,
          cancelButton, checkBoxOptional, okButton, progressBar, recyclerWebView,
          relativeLayoutConfirmOptional, textViewOptional);
    }
    // Eight lookups come before this point. With progressBar and textView_optional both absent,
    // the fifth lookup breaks out and the message ends in "com.mimetor.swapub:id/progressBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
