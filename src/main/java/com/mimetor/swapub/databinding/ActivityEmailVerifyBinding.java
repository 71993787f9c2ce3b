/*
 * Holds a confirm button, an email field and a help text from a layout rooted at a LinearLayout.
 * The inflate methods create the view tree and pass it to bind. bind looks the three views up by
 * id in order and either builds the binding or throws a NullPointerException naming the first id
 * not found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final TextView textViewHelpMsg;

  private ActivityEmailVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button buttonConfirm,
      @NonNull EditText editTextEmail, @NonNull TextView textViewHelpMsg) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.editTextEmail = editTextEmail;
    this.textViewHelpMsg = textViewHelpMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only helps build layout parameters; attaching, if requested, happens
    // next through addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.activity_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere; the cast to LinearLayout at the end throws
   * ClassCastException for any other root type, but only after all three lookups have succeeded.
   */
  @NonNull
  public static ActivityEmailVerifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_confirm;
      Button buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // The result is cast to EditText, so a plain TextView at this id fails with
      // ClassCastException instead of being reported as missing.
      id = R.id.editText_email;
      EditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.textView_help_msg;
      TextView textViewHelpMsg = rootView.findViewById(id);
      if (textViewHelpMsg == null) {
        break missingId;
      }

      return new ActivityEmailVerifyBinding((LinearLayout) rootView, buttonConfirm, editTextEmail,
          textViewHelpMsg);
    }
    // Reaching this point means one of the three lookups returned null, and id names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
