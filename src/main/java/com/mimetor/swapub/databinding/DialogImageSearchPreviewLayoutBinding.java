/*
 * Binds the views of the dialog_image_search_preview_layout resource: two FrameLayouts, a
 * SimpleDraweeView for the preview picture, a ScrollView, and three RemoteTextViews for the
 * confirm text and the cancel and ok actions. bind looks up seven ids and throws a
 * NullPointerException for the first one that is absent. relativeLayoutShare is not looked up; it
 * is the root itself, so it and getRoot() return the same object. Both inflate overloads end in
 * bind, so a missing view surfaces at inflation time.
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
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class DialogImageSearchPreviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutTitle;

  @NonNull
  public final SimpleDraweeView imageViewPreviewPicture;

  /**
   * Same object as rootView and as the value of getRoot(), so a change made through either one
   * affects both.
   */
  @NonNull
  public final RelativeLayout relativeLayoutShare;

  @NonNull
  public final ScrollView scrollViewContent;

  @NonNull
  public final RemoteTextView textViewConfirmText;

  @NonNull
  public final RemoteTextView textViewSharePreviewCancel;

  @NonNull
  public final RemoteTextView textViewSharePreviewOk;

  /**
   * Receives the root twice, once as rootView and once as relativeLayoutShare.
   */
  private DialogImageSearchPreviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutDivider, @NonNull FrameLayout frameLayoutTitle,
      @NonNull SimpleDraweeView imageViewPreviewPicture, @NonNull RelativeLayout relativeLayoutShare,
      @NonNull ScrollView scrollViewContent, @NonNull RemoteTextView textViewConfirmText,
      @NonNull RemoteTextView textViewSharePreviewCancel,
      @NonNull RemoteTextView textViewSharePreviewOk) {
    this.rootView = rootView;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutTitle = frameLayoutTitle;
    this.imageViewPreviewPicture = imageViewPreviewPicture;
    this.relativeLayoutShare = relativeLayoutShare;
    this.scrollViewContent = scrollViewContent;
    this.textViewConfirmText = textViewConfirmText;
    this.textViewSharePreviewCancel = textViewSharePreviewCancel;
    this.textViewSharePreviewOk = textViewSharePreviewOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageSearchPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageSearchPreviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, because attachToRoot is false; with attachToParent
    // true it must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_image_search_preview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageSearchPreviewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; breaks out with the id of the first missing one.
    int id;
    missingId: {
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

      id = R.id.imageView_preview_picture;
      // SimpleDraweeView comes from the Fresco library. A view with this id but another type
      // throws ClassCastException at this assignment.
      SimpleDraweeView imageViewPreviewPicture = rootView.findViewById(id);
      if (imageViewPreviewPicture == null) {
        break missingId;
      }

      // The share layout is the root view itself.
      RelativeLayout relativeLayoutShare = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when scrollView_content and the later views are missing.
      id = R.id.scrollView_content;
      ScrollView scrollViewContent = rootView.findViewById(id);
      if (scrollViewContent == null) {
        break missingId;
      }

      id = R.id.textView_confirm_text;
      RemoteTextView textViewConfirmText = rootView.findViewById(id);
      if (textViewConfirmText == null) {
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

      // This cast repeats the earlier one on the same view and cannot fail once that one has
      // passed.
      return new DialogImageSearchPreviewLayoutBinding((RelativeLayout) rootView,
          frameLayoutDivider, frameLayoutTitle, imageViewPreviewPicture, relativeLayoutShare,
          scrollViewContent, textViewConfirmText, textViewSharePreviewCancel,
          textViewSharePreviewOk);
    }
    // Seven ids are looked up, and only the first absent one is named. If only
    // textView_share_preview_ok is absent, the message ends in
    // "com.mimetor.swapub:id/textView_share_preview_ok".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
