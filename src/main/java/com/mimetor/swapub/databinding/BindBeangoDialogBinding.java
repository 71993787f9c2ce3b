/*
 * Binds the bind_beango_dialog layout, a LinearLayout root holding an AvatarView and two TextViews
 * for a user's name and email. inflate creates the layout and delegates to bind, which looks up
 * the three children and throws NullPointerException naming the first missing ID.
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
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class BindBeangoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view with this ID is not an AvatarView, the assignment in bind throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final TextView userEmailTextView;

  @NonNull
  public final TextView userNameTextView;

  private BindBeangoDialogBinding(@NonNull LinearLayout rootView, @NonNull AvatarView avatarView,
      @NonNull TextView userEmailTextView, @NonNull TextView userNameTextView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.userEmailTextView = userEmailTextView;
    this.userNameTextView = userNameTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindBeangoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindBeangoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the layout root instead of the parent.
    View root = inflater.inflate(R.layout.bind_beango_dialog, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindBeangoDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failed lookup can report which view is missing.
    int id;
    // Lookups run as avatar, email, then name. A failure leaves id at that view's ID and jumps
    // past the return to the error path.
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.user_email_text_view;
      TextView userEmailTextView = rootView.findViewById(id);
      if (userEmailTextView == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed; any type other than LinearLayout
      // throws ClassCastException.
      return new BindBeangoDialogBinding((LinearLayout) rootView, avatarView, userEmailTextView,
          userNameTextView);
    }
    // id identifies the failed lookup, so the message names exactly the view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
