/*
 * Holds the AvatarView and RemoteTextView of the otp_verify_success_dialog layout next to its
 * LinearLayout root. inflate creates the layout and passes its root to bind. bind finds
 * avatar_view and then user_email_text_view by id and builds the instance only when both exist.
 * Otherwise it throws a NullPointerException naming the first missing id.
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
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class OtpVerifySuccessDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final RemoteTextView userEmailTextView;

  private OtpVerifySuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull RemoteTextView userEmailTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.userEmailTextView = userEmailTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpVerifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerifySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here but is not attached to. addView below attaches
    // only when asked, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.otp_verify_success_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerifySuccessDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.user_email_text_view;
      RemoteTextView userEmailTextView = rootView.findViewById(id);
      if (userEmailTextView == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new OtpVerifySuccessDialogBinding((LinearLayout) rootView, avatarView,
          userEmailTextView);
    }
    // Example: if avatar_view is absent, id still holds R.id.avatar_view, user_email_text_view is
    // never looked up, and only avatar_view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
