/*
 * Binds the sticky_profile_layout tree to typed fields under a RelativeLayout root. The fields are
 * two tab containers, each with an ImageView and an AutoFitTextView. inflate builds the tree and
 * passes it to bind, which looks up each required child by ID in field order. bind returns a
 * binding only when every child was found and throws naming the first missing ID otherwise. The
 * sticky root field is the root itself.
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

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class StickyProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProfileStuff;

  @NonNull
  public final ImageView imageViewProfileWish;

  /**
   * Same instance as rootView; bind fills it with the cast root rather than with a child lookup.
   */
  @NonNull
  public final RelativeLayout relativeLayoutStickyRootview;

  @NonNull
  public final RelativeLayout relativeLayoutStuffTab;

  @NonNull
  public final RelativeLayout relativeLayoutWishTab;

  @NonNull
  public final AutoFitTextView textViewProfileStuff;

  @NonNull
  public final AutoFitTextView textViewProfileWish;

  /**
   * The arguments come in same-typed pairs, two ImageViews, two RelativeLayout tabs and two
   * AutoFitTextViews, so their order must match the call in bind or views would be bound to the
   * wrong fields without any compile error.
   */
  private StickyProfileLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProfileStuff, @NonNull ImageView imageViewProfileWish,
      @NonNull RelativeLayout relativeLayoutStickyRootview,
      @NonNull RelativeLayout relativeLayoutStuffTab, @NonNull RelativeLayout relativeLayoutWishTab,
      @NonNull AutoFitTextView textViewProfileStuff, @NonNull AutoFitTextView textViewProfileWish) {
    this.rootView = rootView;
    this.imageViewProfileStuff = imageViewProfileStuff;
    this.imageViewProfileWish = imageViewProfileWish;
    this.relativeLayoutStickyRootview = relativeLayoutStickyRootview;
    this.relativeLayoutStuffTab = relativeLayoutStuffTab;
    this.relativeLayoutWishTab = relativeLayoutWishTab;
    this.textViewProfileStuff = textViewProfileStuff;
    this.textViewProfileWish = textViewProfileWish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no container-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attach stays false; addView then attaches
    // explicitly, so attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.sticky_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyProfileLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // id is set before every lookup, so when several views are missing only the first in this
    // order is reported.
    missingId: {
      id = R.id.imageView_profile_stuff;
      ImageView imageViewProfileStuff = rootView.findViewById(id);
      if (imageViewProfileStuff == null) {
        break missingId;
      }

      id = R.id.imageView_profile_wish;
      ImageView imageViewProfileWish = rootView.findViewById(id);
      if (imageViewProfileWish == null) {
        break missingId;
      }

      // Needs no lookup because this is the root; a non-RelativeLayout root fails here with
      // ClassCastException.
      RelativeLayout relativeLayoutStickyRootview = (RelativeLayout) rootView;

      id = R.id.relativeLayout_stuff_tab;
      RelativeLayout relativeLayoutStuffTab = rootView.findViewById(id);
      if (relativeLayoutStuffTab == null) {
        break missingId;
      }

      id = R.id.relativeLayout_wish_tab;
      RelativeLayout relativeLayoutWishTab = rootView.findViewById(id);
      if (relativeLayoutWishTab == null) {
        break missingId;
      }

      id = R.id.textView_profile_stuff;
      AutoFitTextView textViewProfileStuff = rootView.findViewById(id);
      if (textViewProfileStuff == null) {
        break missingId;
      }

      id = R.id.textView_profile_wish;
      AutoFitTextView textViewProfileWish = rootView.findViewById(id);
      if (textViewProfileWish == null) {
        break missingId;
      }

      // rootView and relativeLayoutStickyRootview receive the same object, so either can be used
      // to reach the root.
      return new StickyProfileLayoutBinding((RelativeLayout) rootView, imageViewProfileStuff,
          imageViewProfileWish, relativeLayoutStickyRootview, relativeLayoutStuffTab,
          relativeLayoutWishTab, textViewProfileStuff, textViewProfileWish);
    }
    // Reached only through a break; a missing textView_profile_wish, for example, is reported by
    // its full resource name ending in id/textView_profile_wish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
