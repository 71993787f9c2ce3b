/*
 * Binds the private_message_their_photo_view layout, rooted at a LinearLayout, to an AvatarView,
 * an ImageView, a SimpleDraweeView for the picture and a TextView for the time. inflate creates
 * the tree and passes it to bind. bind resolves the four IDs one after another and builds the
 * binding only when all are present. The first missing ID ends the search and is turned into a
 * resource name for the thrown exception.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class PrivateMessageTheirPhotoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imageView1;

  /**
   * Holds the picture under R.id.imageView_comment; if that view is not a SimpleDraweeView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView imageViewComment;

  @NonNull
  public final TextView textViewTime;

  private PrivateMessageTheirPhotoViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView imageView1,
      @NonNull SimpleDraweeView imageViewComment, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView1 = imageView1;
    this.imageViewComment = imageViewComment;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageTheirPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageTheirPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params. Attaching is done below with
    // addView, which is why attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.private_message_their_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageTheirPhotoViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView_comment;
      SimpleDraweeView imageViewComment = rootView.findViewById(id);
      if (imageViewComment == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      return new PrivateMessageTheirPhotoViewBinding((LinearLayout) rootView, avatarView,
          imageView1, imageViewComment, textViewTime);
    }
    // getResourceName turns the failed int ID into its package-qualified name, for example one
    // ending in id/imageView1 when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
