/*
 * Gives typed, checked access to the views of the layout_avatar_view resource, whose root must be
 * a RelativeLayout. Either inflate overload inflates the layout and hands its root to bind; bind
 * also works on a view that already exists. bind resolves three child views by id and builds the
 * object only when all three are found, so its public fields are never null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class LayoutAvatarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView imageViewAvatar;

  @NonNull
  public final ImageView imageViewUserLevel;

  @NonNull
  public final ImageView onlineHint;

  private LayoutAvatarViewBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView imageViewAvatar, @NonNull ImageView imageViewUserLevel,
      @NonNull ImageView onlineHint) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewUserLevel = imageViewUserLevel;
    this.onlineHint = onlineHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container supplies the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attaching happens in the next step,
    // which calls addView on the parent and so needs it to be non-null.
    View root = inflater.inflate(R.layout.layout_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarViewBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // id is set before each lookup so that, on a null result, the break leaves it pointing at the
    // missing view; findViewById also checks rootView itself.
    missingId: {
      id = R.id.imageView_avatar;
      SimpleDraweeView imageViewAvatar = rootView.findViewById(id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.imageView_user_level;
      ImageView imageViewUserLevel = rootView.findViewById(id);
      if (imageViewUserLevel == null) {
        break missingId;
      }

      id = R.id.online_hint;
      ImageView onlineHint = rootView.findViewById(id);
      if (onlineHint == null) {
        break missingId;
      }

      // Built only after all three views are found; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new LayoutAvatarViewBinding((RelativeLayout) rootView, imageViewAvatar,
          imageViewUserLevel, onlineHint);
    }
    // For example, if online_hint alone is absent, the first two lookups succeed and the message
    // names online_hint in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
