/*
 * Inflates or wraps the fragment_take_rating layout. It exposes the LinearLayout root and six
 * child views as final fields, among them a BaseRatingBar, a RemoteEditText and the ImageView
 * bound to send_btn. Both inflate overloads end in bind, which is the only caller of the private
 * constructor. bind resolves each id in order and throws a NullPointerException naming the first
 * one that is absent. The references are fixed at construction, and the binding holds no other
 * state.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;

public final class FragmentTakeRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView autoFitTextView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final BaseRatingBar baseRatingBar;

  @NonNull
  public final RemoteEditText editTextComment;

  @NonNull
  public final OfferDetailView offerDetailView;

  @NonNull
  public final ImageView sendBtn;

  /**
   * Private, so the null checks in bind run before any instance can exist.
   */
  private FragmentTakeRatingBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView autoFitTextView, @NonNull AvatarView avatarView,
      @NonNull BaseRatingBar baseRatingBar, @NonNull RemoteEditText editTextComment,
      @NonNull OfferDetailView offerDetailView, @NonNull ImageView sendBtn) {
    this.rootView = rootView;
    this.autoFitTextView = autoFitTextView;
    this.avatarView = avatarView;
    this.baseRatingBar = baseRatingBar;
    this.editTextComment = editTextComment;
    this.offerDetailView = offerDetailView;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTakeRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTakeRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and the view is not added. The
    // branch below attaches it, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_take_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root attached just above stays inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTakeRatingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If avatarView and send_btn are both absent,
      // the scan stops at avatarView, second of six, and never checks send_btn.
      id = R.id.autoFitTextView;
      AutoFitTextView autoFitTextView = rootView.findViewById(id);
      if (autoFitTextView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.baseRatingBar;
      BaseRatingBar baseRatingBar = rootView.findViewById(id);
      if (baseRatingBar == null) {
        break missingId;
      }

      id = R.id.editText_comment;
      RemoteEditText editTextComment = rootView.findViewById(id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.offer_detail_view;
      OfferDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout, even when all six children
      // were found.
      return new FragmentTakeRatingBinding((LinearLayout) rootView, autoFitTextView, avatarView,
          baseRatingBar, editTextComment, offerDetailView, sendBtn);
    }
    // Reached only by a break, so id holds the first missing view. getResourceName gives its
    // package:type/entry name for the message, and throws Resources.NotFoundException for an id
    // these resources lack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
