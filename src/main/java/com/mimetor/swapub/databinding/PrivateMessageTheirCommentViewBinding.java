/*
 * Binds the private_message_their_comment_view layout, rooted at a LinearLayout, to an AvatarView,
 * an ImageView and two TextViews. Each inflate overload builds the tree and returns bind's result.
 * bind checks the four IDs in order, and the binding exists only if all four resolve; otherwise a
 * NullPointerException names the first missing ID. Unlike the my-comment binding, the root here is
 * a LinearLayout and the extra view is an AvatarView.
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

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class PrivateMessageTheirCommentViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewTime;

  private PrivateMessageTheirCommentViewBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ImageView imageView1,
      @NonNull TextView textViewComment, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageView1 = imageView1;
    this.textViewComment = textViewComment;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageTheirCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageTheirCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but without attaching gives the root layout params from that parent.
    // The explicit addView then attaches it, so a null parent is allowed only when attachToParent
    // is false.
    View root = inflater.inflate(R.layout.private_message_their_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageTheirCommentViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // The four IDs are checked in the order written, so a layout missing avatar_view fails here
      // before imageView1 is ever looked up.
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

      id = R.id.textView_comment;
      TextView textViewComment = rootView.findViewById(id);
      if (textViewComment == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; binding a tree with another root type throws
      // ClassCastException at this point.
      return new PrivateMessageTheirCommentViewBinding((LinearLayout) rootView, avatarView,
          imageView1, textViewComment, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
