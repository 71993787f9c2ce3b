/*
 * Binds the login layout's views to typed fields. inflate builds the view tree from the login
 * layout and hands its root to bind. bind finds each required child by id, in a fixed order, and
 * stores it in a final field. The first lookup that comes back null stops the binding with an
 * exception naming that id, so a caller gets either a fully filled object or none at all.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityLoginLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView buttonLogin;

  @NonNull
  public final RemoteEditText editTextEmail;

  @NonNull
  public final RemoteEditText editTextPassword;

  @NonNull
  public final LinearLayout edittextArea;

  @NonNull
  public final LinearLayout forgotArea;

  @NonNull
  public final RemoteTextView textViewForgotPassword;

  @NonNull
  public final RemoteTextView textViewResendVerification;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private ActivityLoginLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView buttonLogin, @NonNull RemoteEditText editTextEmail,
      @NonNull RemoteEditText editTextPassword, @NonNull LinearLayout edittextArea,
      @NonNull LinearLayout forgotArea, @NonNull RemoteTextView textViewForgotPassword,
      @NonNull RemoteTextView textViewResendVerification) {
    this.rootView = rootView;
    this.buttonLogin = buttonLogin;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.edittextArea = edittextArea;
    this.forgotArea = forgotArea;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewResendVerification = textViewResendVerification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false. With no parent, the inflater has no parent to build
   * layout params from, and the root is left unattached.
   */
  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, though parent can still supply layout params. Attaching
   * happens by hand below, and only when asked. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree that is already inflated. findViewById searches rootView itself and all
   * of its descendants.
   */
  @NonNull
  public static ActivityLoginLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this labeled block and skips the return, so the code after the block runs
    // only when a lookup failed. id is set before every break, so it always holds the failed
    // lookup's id.
    missingId: {
      // Checks stop at the first null. If both the password field and forgot_area are absent, the
      // message names editText_password, because it is looked up earlier.
      id = R.id.button_login;
      RemoteTextView buttonLogin = rootView.findViewById(id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.editText_email;
      RemoteEditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_password;
      RemoteEditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.edittext_area;
      LinearLayout edittextArea = rootView.findViewById(id);
      if (edittextArea == null) {
        break missingId;
      }

      id = R.id.forgot_area;
      LinearLayout forgotArea = rootView.findViewById(id);
      if (forgotArea == null) {
        break missingId;
      }

      id = R.id.textView_forgot_password;
      RemoteTextView textViewForgotPassword = rootView.findViewById(id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.textView_resend_verification;
      RemoteTextView textViewResendVerification = rootView.findViewById(id);
      if (textViewResendVerification == null) {
        break missingId;
      }

      // rootView is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here even when all the children were found.
      return new ActivityLoginLayoutBinding((LinearLayout) rootView, buttonLogin, editTextEmail,
          editTextPassword, edittextArea, forgotArea, textViewForgotPassword,
          textViewResendVerification);
    }
    // getResourceName turns the numeric id into its package:type/name form. A missing login button
    // is therefore reported by a name ending in id/button_login rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
