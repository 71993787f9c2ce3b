/*
 * Binds the private_message_offer_status_view layout, rooted at a LinearLayout, to a
 * RemoteTextView for the status and a TextView for its time. inflate produces the tree and bind
 * looks up both IDs. bind returns a binding only when both exist, and otherwise throws with the
 * name of the first one missing.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class PrivateMessageOfferStatusViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as RemoteTextView, so the view under textView_status must be that class or bind throws
   * ClassCastException on assignment.
   */
  @NonNull
  public final RemoteTextView textViewStatus;

  @NonNull
  public final TextView textViewStatusTime;

  private PrivateMessageOfferStatusViewBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView textViewStatus, @NonNull TextView textViewStatusTime) {
    this.rootView = rootView;
    this.textViewStatus = textViewStatus;
    this.textViewStatusTime = textViewStatusTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageOfferStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageOfferStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only receives parent for layout params and the add happens next, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.private_message_offer_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageOfferStatusViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // If textView_status is absent, the block is left before textView_status_time is checked, so
    // only one name appears in the message.
    missingId: {
      id = R.id.textView_status;
      RemoteTextView textViewStatus = rootView.findViewById(id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.textView_status_time;
      TextView textViewStatusTime = rootView.findViewById(id);
      if (textViewStatusTime == null) {
        break missingId;
      }

      return new PrivateMessageOfferStatusViewBinding((LinearLayout) rootView, textViewStatus,
          textViewStatusTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
