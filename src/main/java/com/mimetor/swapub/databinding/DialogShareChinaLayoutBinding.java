/*
 * Holds typed references to the views of the dialog_share_china_layout tree, whose root is a
 * RelativeLayout: two FrameLayouts, five LinearLayouts, a ScrollView, and the root itself a second
 * time. inflate builds the tree and passes its root to bind. bind searches below that root for
 * each child id in turn and constructs the object only after all seven are found, so no public
 * field is ever null on a live instance. The first id that cannot be found aborts the whole bind
 * with an exception naming it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class DialogShareChinaLayoutBinding implements ViewBinding {
  /**
   * The same object as relativeLayoutShare. This private copy is the one getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayoutDivider;

  @NonNull
  public final FrameLayout frameLayoutTitle;

  @NonNull
  public final LinearLayout linearLayoutShareCopy;

  @NonNull
  public final LinearLayout linearLayoutShareMail;

  @NonNull
  public final LinearLayout linearLayoutShareMessage;

  @NonNull
  public final LinearLayout linearLayoutShareWeibo;

  @NonNull
  public final LinearLayout linearLayoutShareWhatsapp;

  /**
   * Not found by id: bind fills it by casting the root view, so this field and getRoot always
   * point at the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeLayoutShare;

  @NonNull
  public final ScrollView scrollViewContent;

  private DialogShareChinaLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayoutDivider, @NonNull FrameLayout frameLayoutTitle,
      @NonNull LinearLayout linearLayoutShareCopy, @NonNull LinearLayout linearLayoutShareMail,
      @NonNull LinearLayout linearLayoutShareMessage, @NonNull LinearLayout linearLayoutShareWeibo,
      @NonNull LinearLayout linearLayoutShareWhatsapp,
      @NonNull RelativeLayout relativeLayoutShare, @NonNull ScrollView scrollViewContent) {
    this.rootView = rootView;
    this.frameLayoutDivider = frameLayoutDivider;
    this.frameLayoutTitle = frameLayoutTitle;
    this.linearLayoutShareCopy = linearLayoutShareCopy;
    this.linearLayoutShareMail = linearLayoutShareMail;
    this.linearLayoutShareMessage = linearLayoutShareMessage;
    this.linearLayoutShareWeibo = linearLayoutShareWeibo;
    this.linearLayoutShareWhatsapp = linearLayoutShareWhatsapp;
    this.relativeLayoutShare = relativeLayoutShare;
    this.scrollViewContent = scrollViewContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareChinaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareChinaLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes inflate return the layout's own root, which is what bind must
    // receive. A non-null parent is still used for layout params, and attaching is done separately
    // below. attachToParent true with a null parent would call addView on null.
    View root = inflater.inflate(R.layout.dialog_share_china_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareChinaLayoutBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id, which is reported below.
    int id;
    // Children are checked in declaration order. If both frameLayout_title and
    // linearLayout_share_mail are absent, only frameLayout_title is reported.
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

      id = R.id.linearLayout_share_copy;
      LinearLayout linearLayoutShareCopy = rootView.findViewById(id);
      if (linearLayoutShareCopy == null) {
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

      id = R.id.linearLayout_share_weibo;
      LinearLayout linearLayoutShareWeibo = rootView.findViewById(id);
      if (linearLayoutShareWeibo == null) {
        break missingId;
      }

      id = R.id.linearLayout_share_whatsapp;
      LinearLayout linearLayoutShareWhatsapp = rootView.findViewById(id);
      if (linearLayoutShareWhatsapp == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so it can never take the missing-view path. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout relativeLayoutShare = (RelativeLayout) rootView;

      id = R.id.scrollView_content;
      ScrollView scrollViewContent = rootView.findViewById(id);
      if (scrollViewContent == null) {
        break missingId;
      }

      // The root is cast once more for the rootView argument, so the constructor receives the same
      // RelativeLayout in two positions.
      return new DialogShareChinaLayoutBinding((RelativeLayout) rootView, frameLayoutDivider,
          frameLayoutTitle, linearLayoutShareCopy, linearLayoutShareMail, linearLayoutShareMessage,
          linearLayoutShareWeibo, linearLayoutShareWhatsapp, relativeLayoutShare, scrollViewContent);
    }
    // Converts the failing numeric id into its resource name so the exception text identifies the
    // view by name rather than by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
