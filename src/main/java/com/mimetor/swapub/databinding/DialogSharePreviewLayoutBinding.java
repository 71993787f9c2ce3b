/*
 * Holds typed references to the views of the dialog_share_preview_layout tree, whose root is a
 * RelativeLayout. Alongside plain FrameLayout and ScrollView children, the tree holds a
 * SimpleDraweeView from Fresco and RemoteEditText and RemoteTextView views from the app's own view
 * library. An inflate overload builds the tree and hands its root to bind. bind resolves each of
 * the seven child ids and reuses the root as relativeLayoutShare, and only then constructs the
 * object, so every field is set.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class DialogSharePreviewLayoutBinding implements ViewBinding {
  /**
   * Private root reference, the same object as relativeLayoutShare. getRoot returns it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteEditText editTextShareDescription;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutTitle;

  @NonNull
  public final SimpleDraweeView imageViewSharePreviewPicture;

  /**
   * Filled in bind by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutShare;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final RemoteTextView textViewSharePreviewCancel;

  @NonNull
  public final RemoteTextView textViewSharePreviewOk;

  private DialogSharePreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteEditText editTextShareDescription, @NonNull FrameLayout frameLayoutDivider,
      @NonNull FrameLayout frameLayoutTitle, @NonNull SimpleDraweeView imageViewSharePreviewPicture,
      @NonNull RelativeLayout relativeLayoutShare, @NonNull ScrollView scrollViewContent,
      @NonNull RemoteTextView textViewSharePreviewCancel,
      @NonNull RemoteTextView textViewSharePreviewOk) {
    this.rootView = rootView;
    this.editTextShareDescription = editTextShareDescription;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutTitle = frameLayoutTitle;
    this.imageViewSharePreviewPicture = imageViewSharePreviewPicture;
    this.relativeLayoutShare = relativeLayoutShare;
    this.scrollViewContent = scrollViewContent;
    this.textViewSharePreviewCancel = textViewSharePreviewCancel;
    this.textViewSharePreviewOk = textViewSharePreviewOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params. The caller decides where it
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root that bind expects, while a non-null parent
    // still shapes its layout params. The addView below is the only attach step, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePreviewLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id, which is reported below.
    int id;
    // findViewById's generic return is inferred from each local's declared type. So a view present
    // under the right id but of another class fails with ClassCastException at that assignment,
    // not through the missing-view path.
    missingId: {
      id = R.id.editText_share_description;
      RemoteEditText editTextShareDescription = rootView.findViewById(id);
      if (editTextShareDescription == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider;
      FrameLayout frameLayoutDivider = rootView.findViewById(id);
      if (frameLayoutDivider == null) {
        break missingId;
      }

      id = R.id.frameLayout_title;
      FrameLayout frameLayoutTitle = rootView.findViewById(id);
      if (frameLayoutTitle == null) {
        break missingId;
      }

      id = R.id.imageView_share_preview_picture;
      SimpleDraweeView imageViewSharePreviewPicture = rootView.findViewById(id);
      if (imageViewSharePreviewPicture == null) {
        break missingId;
      }

      // The root stands in for this field directly. A root of another type throws
      // ClassCastException here before the remaining lookups run.
      RelativeLayout relativeLayoutShare = (RelativeLayout) rootView;

      id = R.id.scrollView_content;
      ScrollView scrollViewContent = rootView.findViewById(id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.textView_share_preview_cancel;
      RemoteTextView textViewSharePreviewCancel = rootView.findViewById(id);
      if (textViewSharePreviewCancel == null) {
        break missingId;
      }

      id = R.id.textView_share_preview_ok;
      RemoteTextView textViewSharePreviewOk = rootView.findViewById(id);
      if (textViewSharePreviewOk == null) {
        break missingId;
      }

      // Both the rootView and relativeLayoutShare arguments are the same cast root.
      return new DialogSharePreviewLayoutBinding((RelativeLayout) rootView,
          editTextShareDescription, frameLayoutDivider, frameLayoutTitle,
          imageViewSharePreviewPicture, relativeLayoutShare, scrollViewContent,
          textViewSharePreviewCancel, textViewSharePreviewOk);
    }
    // If, say, textView_share_preview_ok is the only view absent, this resolves its id to the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
