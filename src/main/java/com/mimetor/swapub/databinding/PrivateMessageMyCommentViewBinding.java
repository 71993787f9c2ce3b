/*
 * Binds the private_message_my_comment_view layout, rooted at a RelativeLayout, to four typed
 * child views held in final fields. Both inflate overloads end in bind. bind looks each child up
 * by ID under the root and either returns a fully populated binding or throws, so a constructed
 * instance never carries a null view. Code that already holds an inflated tree can call bind
 * directly, and getRoot hands back that same root.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class PrivateMessageMyCommentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final TextView textViewComment;

  @NonNull
  public final TextView textViewTime;

  private PrivateMessageMyCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull LinearLayout llMy,
      @NonNull TextView textViewComment, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.llMy = llMy;
    this.textViewComment = textViewComment;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageMyCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageMyCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from parent
    // while the add itself happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.private_message_my_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageMyCommentViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    // The first failed lookup leaves this labeled block with id still set. For example, a missing
    // ll_my makes the exception name ll_my, and the later lookups are skipped.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = rootView.findViewById(id);
      if (llMy == null) {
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new PrivateMessageMyCommentViewBinding((RelativeLayout) rootView, imageView2, llMy,
          textViewComment, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
