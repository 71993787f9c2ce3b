/*
 * Holds typed references to the views of the activity_signup_layout layout: the join button, the
 * name, email, phone and password inputs, and the tip, term and privacy texts. Both inflate
 * methods inflate the layout and pass its root to bind. bind finds the eleven required views in a
 * fixed order and constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first absent ID.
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

public final class ActivitySignupLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to LinearLayout, so it must be the layout's
   * root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView buttonJoin;

  @NonNull
  public final RemoteEditText editTextEmail;

  @NonNull
  public final RemoteEditText editTextName;

  @NonNull
  public final RemoteEditText editTextPassword;

  @NonNull
  public final RemoteEditText editTextPasswordConfirm;

  @NonNull
  public final RemoteEditText editTextPhone;

  @NonNull
  public final LinearLayout phoneLoginLayout;

  @NonNull
  public final RemoteTextView textViewOrangePointTip;

  @NonNull
  public final RemoteTextView textViewPrivacy;

  @NonNull
  public final RemoteTextView textViewTerm;

  @NonNull
  public final RemoteTextView textViewTip;

  /**
   * Private, so bind is the only source of instances and all fields are non-null.
   */
  private ActivitySignupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView buttonJoin, @NonNull RemoteEditText editTextEmail,
      @NonNull RemoteEditText editTextName, @NonNull RemoteEditText editTextPassword,
      @NonNull RemoteEditText editTextPasswordConfirm, @NonNull RemoteEditText editTextPhone,
      @NonNull LinearLayout phoneLoginLayout, @NonNull RemoteTextView textViewOrangePointTip,
      @NonNull RemoteTextView textViewPrivacy, @NonNull RemoteTextView textViewTerm,
      @NonNull RemoteTextView textViewTip) {
    this.rootView = rootView;
    this.buttonJoin = buttonJoin;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.editTextPasswordConfirm = editTextPasswordConfirm;
    this.editTextPhone = editTextPhone;
    this.phoneLoginLayout = phoneLoginLayout;
    this.textViewOrangePointTip = textViewOrangePointTip;
    this.textViewPrivacy = textViewPrivacy;
    this.textViewTerm = textViewTerm;
    this.textViewTip = textViewTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root stays detached and takes no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so parent only shapes layout params. The addView call below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly that view. For
    // example, if editText_phone is missing, the five lookups before it succeed, the sixth breaks,
    // and the message names editText_phone.
    missingId: {
      id = R.id.button_join;
      // The variable's type fixes the cast applied to findViewById's result, so a view of another
      // class under this ID throws ClassCastException rather than reaching the missing-view
      // message.
      RemoteTextView buttonJoin = rootView.findViewById(id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.editText_email;
      RemoteEditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_name;
      RemoteEditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editText_password;
      RemoteEditText editTextPassword = rootView.findViewById(id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editText_password_confirm;
      RemoteEditText editTextPasswordConfirm = rootView.findViewById(id);
      if (editTextPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      RemoteEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.phone_login_layout;
      LinearLayout phoneLoginLayout = rootView.findViewById(id);
      if (phoneLoginLayout == null) {
        break missingId;
      }

      id = R.id.textView_orange_point_tip;
      RemoteTextView textViewOrangePointTip = rootView.findViewById(id);
      if (textViewOrangePointTip == null) {
        break missingId;
      }

      id = R.id.textView_privacy;
      RemoteTextView textViewPrivacy = rootView.findViewById(id);
      if (textViewPrivacy == null) {
        break missingId;
      }

      id = R.id.textView_term;
      RemoteTextView textViewTerm = rootView.findViewById(id);
      if (textViewTerm == null) {
        break missingId;
      }

      id = R.id.textView_tip;
      RemoteTextView textViewTip = rootView.findViewById(id);
      if (textViewTip == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivitySignupLayoutBinding((LinearLayout) rootView, buttonJoin, editTextEmail,
          editTextName, editTextPassword, editTextPasswordConfirm, editTextPhone, phoneLoginLayout,
          textViewOrangePointTip, textViewPrivacy, textViewTerm, textViewTip);
    }
    // Only a break leads here. getResourceName turns the numeric ID into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
