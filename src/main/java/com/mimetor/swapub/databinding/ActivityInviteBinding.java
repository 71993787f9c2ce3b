/*
 * Binds the invite layout: a LinearLayout root holding a ScrollView and seven LinearLayout share
 * entries, exposed as final public fields. inflate inflates the layout and hands the result to
 * bind. bind resolves each child by id in a fixed order, then either builds the object with all
 * eight references or throws, naming the first id it could not find.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutShareCopy;

  @NonNull
  public final LinearLayout linearLayoutShareFacebook;

  @NonNull
  public final LinearLayout linearLayoutShareLine;

  @NonNull
  public final LinearLayout linearLayoutShareMail;

  @NonNull
  public final LinearLayout linearLayoutShareMessage;

  @NonNull
  public final LinearLayout linearLayoutShareTwitter;

  @NonNull
  public final LinearLayout linearLayoutShareWhatsapp;

  @NonNull
  public final ScrollView scrollViewContent;

  private ActivityInviteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutShareCopy,
      @NonNull LinearLayout linearLayoutShareFacebook, @NonNull LinearLayout linearLayoutShareLine,
      @NonNull LinearLayout linearLayoutShareMail,
      @NonNull LinearLayout linearLayoutShareMessage,
      @NonNull LinearLayout linearLayoutShareTwitter,
      @NonNull LinearLayout linearLayoutShareWhatsapp, @NonNull ScrollView scrollViewContent) {
    this.rootView = rootView;
    this.linearLayoutShareCopy = linearLayoutShareCopy;
    this.linearLayoutShareFacebook = linearLayoutShareFacebook;
    this.linearLayoutShareLine = linearLayoutShareLine;
    this.linearLayoutShareMail = linearLayoutShareMail;
    this.linearLayoutShareMessage = linearLayoutShareMessage;
    this.linearLayoutShareTwitter = linearLayoutShareTwitter;
    this.linearLayoutShareWhatsapp = linearLayoutShareWhatsapp;
    this.scrollViewContent = scrollViewContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still lets the inflater build layout params from it; the
    // view is then added only when asked.
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it identifies the missing view.
    int id;
    missingId: {
      // Lookups run top to bottom, so only the first absent id is reported. For example, if
      // linearLayout_share_line is missing, copy and facebook were found and are dropped, and the
      // exception names share_line even if later ids are absent too.
      id = R.id.linearLayout_share_copy;
      LinearLayout linearLayoutShareCopy = rootView.findViewById(id);
      if (linearLayoutShareCopy == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_facebook;
      LinearLayout linearLayoutShareFacebook = rootView.findViewById(id);
      if (linearLayoutShareFacebook == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_line;
      LinearLayout linearLayoutShareLine = rootView.findViewById(id);
      if (linearLayoutShareLine == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_mail;
      LinearLayout linearLayoutShareMail = rootView.findViewById(id);
      if (linearLayoutShareMail == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_message;
      LinearLayout linearLayoutShareMessage = rootView.findViewById(id);
      if (linearLayoutShareMessage == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_twitter;
      LinearLayout linearLayoutShareTwitter = rootView.findViewById(id);
      if (linearLayoutShareTwitter == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_whatsapp;
      LinearLayout linearLayoutShareWhatsapp = rootView.findViewById(id);
      if (linearLayoutShareWhatsapp == null) {
        break missingId;
      }

      id = R.id.scrollView_content;
      ScrollView scrollViewContent = rootView.findViewById(id);
      if (scrollViewContent == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new ActivityInviteBinding((LinearLayout) rootView, linearLayoutShareCopy,
          linearLayoutShareFacebook, linearLayoutShareLine, linearLayoutShareMail,
          linearLayoutShareMessage, linearLayoutShareTwitter, linearLayoutShareWhatsapp,
          scrollViewContent);
    }
    // getResourceName gives the full package:type/name form of the failed id rather than the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
