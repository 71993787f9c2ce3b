/*
 * Holds typed references to the views of the dialog_webview_layout tree, whose root is a
 * RelativeLayout. Its ten children include a CheckBox, a ProgressBar, and several views from the
 * app's own view library: AutoFitTextView, RemoteTextView, ObservableWebView and VerticalSeekBar.
 * An inflate overload builds the tree and passes its root to bind. bind looks up all ten ids in a
 * fixed order and calls the private constructor only when every one is found, so no public field
 * is null. Unlike the share bindings, no field aliases the root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.ObservableWebView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.VerticalSeekBar;

public final class DialogWebviewLayoutBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. It is not also exposed as a public field in this binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonArea;

  /**
   * Uses the cancel_button id name that DialogPointBinding also uses. The field type here follows
   * this layout, and bind casts whatever view it finds under that id to AutoFitTextView.
   */
  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final CheckBox checkBoxOptional;

  @NonNull
  public final AutoFitTextView dialogTitle;

  @NonNull
  public final AutoFitTextView okButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeLayoutConfirmOptional;

  @NonNull
  public final RemoteTextView textViewOptional;

  @NonNull
  public final ObservableWebView webView;

  @NonNull
  public final VerticalSeekBar webViewScrollbar;

  private DialogWebviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonArea, @NonNull AutoFitTextView cancelButton,
      @NonNull CheckBox checkBoxOptional, @NonNull AutoFitTextView dialogTitle,
      @NonNull AutoFitTextView okButton, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout relativeLayoutConfirmOptional,
      @NonNull RemoteTextView textViewOptional, @NonNull ObservableWebView webView,
      @NonNull VerticalSeekBar webViewScrollbar) {
    this.rootView = rootView;
    this.buttonArea = buttonArea;
    this.cancelButton = cancelButton;
    this.checkBoxOptional = checkBoxOptional;
    this.dialogTitle = dialogTitle;
    this.okButton = okButton;
    this.progressBar = progressBar;
    this.relativeLayoutConfirmOptional = relativeLayoutConfirmOptional;
    this.textViewOptional = textViewOptional;
    this.webView = webView;
    this.webViewScrollbar = webViewScrollbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement and layout params to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so the result is this layout's root, which bind requires; with true, the
    // parent would come back instead. A non-null parent still provides layout params. Attaching
    // happens only through the addView below, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_webview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id, which is reported below.
    int id;
    // Ten lookups in declaration order. For example, if both progressBar and webView are missing,
    // the exception names progressBar because it is checked first.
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

      id = R.id.dialog_title;
      AutoFitTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Looked up by id under rootView only, so a view with the same id elsewhere in the window is
      // never picked up.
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

      id = R.id.relativeLayout_confirm_optional;
      RelativeLayout relativeLayoutConfirmOptional = rootView.findViewById(id);
      if (relativeLayoutConfirmOptional == null) {
        break missingId;
      }

      id = R.id.textView_optional;
      RemoteTextView textViewOptional = rootView.findViewById(id);
      if (textViewOptional == null) {
        break missingId;
      }

      id = R.id.webView;
      ObservableWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.webView_scrollbar;
      VerticalSeekBar webViewScrollbar = rootView.findViewById(id);
      if (webViewScrollbar == null) {
        break missingId;
      }

      // All ten found children are passed in constructor order. The root cast here requires a
      // RelativeLayout root; any other root type throws ClassCastException after the lookups have
      // succeeded.
      return new DialogWebviewLayoutBinding((RelativeLayout) rootView, buttonArea, cancelButton,
          checkBoxOptional, dialogTitle, okButton, progressBar, relativeLayoutConfirmOptional,
          textViewOptional, webView, webViewScrollbar);
    }
    // Translates the id left by the failed lookup into its full resource name for the message. For
    // example, when webView_scrollbar alone is missing, the name ends in id/webView_scrollbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
