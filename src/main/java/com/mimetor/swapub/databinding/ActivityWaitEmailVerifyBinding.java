/*
 * Binds the email-verification waiting layout, a LinearLayout root with two text views and an
 * inner LinearLayout, to an object holding direct references to them. inflate creates the views
 * and delegates to bind, which finds each child by ID, stops at the first one missing, and
 * otherwise passes all of them to the private constructor.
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
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityWaitEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView textViewResend;

  @NonNull
  public final RemoteTextView textViewTopMassageWithEmail;

  @NonNull
  public final LinearLayout topDescription;

  private ActivityWaitEmailVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView textViewResend,
      @NonNull RemoteTextView textViewTopMassageWithEmail,
      @NonNull LinearLayout topDescription) {
    this.rootView = rootView;
    this.textViewResend = textViewResend;
    this.textViewTopMassageWithEmail = textViewTopMassageWithEmail;
    this.topDescription = topDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is created without container layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, and addView below does it only
    // when asked, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_wait_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitEmailVerifyBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Each miss leaves id naming the absent view and jumps past the return, so the lines after the
    // block build the error only when a lookup failed.
    missingId: {
      id = R.id.textView_resend;
      RemoteTextView textViewResend = rootView.findViewById(id);
      if (textViewResend == null) {
        break missingId;
      }

      id = R.id.textView_top_massage_with_email;
      RemoteTextView textViewTopMassageWithEmail = rootView.findViewById(id);
      if (textViewTopMassageWithEmail == null) {
        break missingId;
      }

      id = R.id.top_description;
      LinearLayout topDescription = rootView.findViewById(id);
      if (topDescription == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type fails here with
      // ClassCastException.
      return new ActivityWaitEmailVerifyBinding((LinearLayout) rootView, textViewResend,
          textViewTopMassageWithEmail, topDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
