/*
 * Inflates the fragment_otp_verify layout and binds its LinearLayout root and four child views to
 * final public fields. Either inflate overload leads into bind, which checks each ID under the
 * root before the private constructor runs, so no field is ever null. A layout missing one of the
 * four IDs produces an exception that names it, not a binding.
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

public final class FragmentOtpVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView buttonConfirm;

  @NonNull
  public final RemoteTextView buttonResend;

  @NonNull
  public final RemoteEditText editTextVerifyCode;

  @NonNull
  public final RemoteTextView textViewTips;

  private FragmentOtpVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView buttonConfirm, @NonNull RemoteTextView buttonResend,
      @NonNull RemoteEditText editTextVerifyCode, @NonNull RemoteTextView textViewTips) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.buttonResend = buttonResend;
    this.editTextVerifyCode = editTextVerifyCode;
    this.textViewTips = textViewTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the view is returned unattached and its root layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so inflate returns the inflated root itself.
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_otp_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpVerifyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // id is reassigned before each lookup, so after any break it holds exactly the ID not found.
    // For example, it holds R.id.button_resend when the confirm button exists but the resend one
    // does not.
    missingId: {
      id = R.id.button_confirm;
      RemoteTextView buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.button_resend;
      RemoteTextView buttonResend = rootView.findViewById(id);
      if (buttonResend == null) {
        break missingId;
      }

      id = R.id.editText_verify_code;
      RemoteEditText editTextVerifyCode = rootView.findViewById(id);
      if (editTextVerifyCode == null) {
        break missingId;
      }

      id = R.id.textView_tips;
      RemoteTextView textViewTips = rootView.findViewById(id);
      if (textViewTips == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root element to
      // be a LinearLayout.
      return new FragmentOtpVerifyBinding((LinearLayout) rootView, buttonConfirm, buttonResend,
          editTextVerifyCode, textViewTips);
    }
    // Turns the numeric ID that failed into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
