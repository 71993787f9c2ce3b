/*
 * Connects the activity_forgot_layout layout, whose root is a LinearLayout, to its submit view and
 * email field. inflate creates the tree and calls bind. bind looks up button_submit and then
 * editText_email, and builds the object through the private constructor. A missing id ends in a
 * NullPointerException with that id's resource name, so every returned binding holds both
 * references.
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

public final class ActivityForgotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RemoteTextView, not as a Button. findViewById's generic result is assigned to this
   * type, so a view of an unrelated class at this id throws ClassCastException.
   */
  @NonNull
  public final RemoteTextView buttonSubmit;

  /**
   * Likewise bound as RemoteEditText. A view of another class at editText_email fails the same
   * way.
   */
  @NonNull
  public final RemoteEditText editTextEmail;

  private ActivityForgotLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView buttonSubmit, @NonNull RemoteEditText editTextEmail) {
    this.rootView = rootView;
    this.buttonSubmit = buttonSubmit;
    this.editTextEmail = editTextEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; parent only shapes its layout params.
    // attachToParent set to true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_forgot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the view that was not
    // found.
    missingId: {
      id = R.id.button_submit;
      RemoteTextView buttonSubmit = rootView.findViewById(id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.editText_email;
      RemoteEditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ActivityForgotLayoutBinding((LinearLayout) rootView, buttonSubmit, editTextEmail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
