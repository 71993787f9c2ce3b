/*
 * Gives typed access to the back and message images and the message count and title texts of the
 * toolbar_product_detall layout, and to its Toolbar root. The inflate overloads build the tree and
 * delegate to bind. bind resolves the four child IDs in order and throws, naming the first missing
 * one. The toolbar field and getRoot return the same root object.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ToolbarProductDetallBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView message;

  @NonNull
  public final TextView messageCount;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarProductDetallBinding(@NonNull Toolbar rootView, @NonNull ImageView back,
      @NonNull ImageView message, @NonNull TextView messageCount, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.message = message;
    this.messageCount = messageCount;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductDetallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductDetallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView, so bind always receives
    // this layout's root.
    View root = inflater.inflate(R.layout.toolbar_product_detall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductDetallBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.message;
      ImageView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_count;
      TextView messageCount = rootView.findViewById(id);
      if (messageCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Taken from the root rather than looked up by ID, and cast only after all four children
      // were found. A wrong root type therefore surfaces as ClassCastException rather than as the
      // missing-view exception.
      Toolbar toolbar = (Toolbar) rootView;

      return new ToolbarProductDetallBinding((Toolbar) rootView, back, message, messageCount, title,
          toolbar);
    }
    // id names the missing view; for a missing message_count it is R.id.message_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
