/*
 * Binds the private_message_my_photo_view layout, rooted at a RelativeLayout, to an ImageView, a
 * SimpleDraweeView, a LinearLayout and a TextView. inflate builds the tree and calls bind. bind
 * finds each view by ID in a fixed order and either constructs the binding with all four or
 * throws, naming the first ID it could not find. The result exposes only views and holds no other
 * state.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;

public final class PrivateMessageMyPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Unlike the comment layout, the message body here is a SimpleDraweeView under
   * R.id.imageView_comment rather than a text view.
   */
  @NonNull
  public final SimpleDraweeView imageViewComment;

  @NonNull
  public final LinearLayout llMy;

  @NonNull
  public final TextView textViewTime;

  private PrivateMessageMyPhotoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView2, @NonNull SimpleDraweeView imageViewComment,
      @NonNull LinearLayout llMy, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageViewComment = imageViewComment;
    this.llMy = llMy;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageMyPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateMessageMyPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the caller must pass a non-null parent, because the root is
    // added with addView after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.private_message_my_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageMyPhotoViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      // findViewById returns a generic type, so if imageView_comment exists but is not a
      // SimpleDraweeView, the assignment throws ClassCastException instead of taking the
      // missing-view branch.
      id = R.id.imageView_comment;
      SimpleDraweeView imageViewComment = rootView.findViewById(id);
      if (imageViewComment == null) {
        break missingId;
      }

      id = R.id.ll_my;
      LinearLayout llMy = rootView.findViewById(id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      return new PrivateMessageMyPhotoViewBinding((RelativeLayout) rootView, imageView2,
          imageViewComment, llMy, textViewTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
