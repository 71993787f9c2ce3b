/*
 * Holds the single RemoteTextView of the private_message_header layout next to its LinearLayout
 * root. inflate creates the layout and passes its root to bind. bind looks up the notice view by
 * id and builds the instance only when it exists. Otherwise it throws a NullPointerException
 * naming that id.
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

public final class PrivateMessageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView notice;

  private PrivateMessageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView notice) {
    this.rootView = rootView;
    this.notice = notice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching. The addView below attaches only when
    // requested, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.private_message_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageHeaderBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.notice;
      RemoteTextView notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new PrivateMessageHeaderBinding((LinearLayout) rootView, notice);
    }
    // With a single lookup, id here can only be R.id.notice, so the message names that view
    // whenever it is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
