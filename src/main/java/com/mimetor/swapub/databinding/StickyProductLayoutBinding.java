/*
 * Binds the sticky_product_layout tree to typed fields under a RelativeLayout root. The fields are
 * a message tab and an offer tab, each with an image and two AutoFitTextViewForStickyProduct
 * views, plus one LinearLayout. inflate builds the tree and delegates to bind. bind searches for
 * each child by ID in field order and builds the binding only if none is missing; otherwise it
 * throws naming the first absent ID. The sticky root field is taken from the root rather than
 * looked up, so it matches getRoot().
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextViewForStickyProduct;

public final class StickyProductLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageViewProductMessage;

  @NonNull
  public final ImageView imageViewProductOffer;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout relativeLayoutMessageTab;

  @NonNull
  public final RelativeLayout relativeLayoutOfferTab;

  /**
   * Same object as rootView; bind casts the root into this field instead of finding a child by ID.
   */
  @NonNull
  public final RelativeLayout relativeLayoutStickyRootview;

  @NonNull
  public final AutoFitTextViewForStickyProduct textViewMessageCount;

  @NonNull
  public final AutoFitTextViewForStickyProduct textViewOfferCount;

  @NonNull
  public final AutoFitTextViewForStickyProduct textViewProductMessage;

  @NonNull
  public final AutoFitTextViewForStickyProduct textViewProductOffer;

  /**
   * Arguments must follow the order bind passes them; four of them share the type
   * AutoFitTextViewForStickyProduct, so swapping two would still compile but would put the wrong
   * views in the fields.
   */
  private StickyProductLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageViewProductMessage, @NonNull ImageView imageViewProductOffer,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout relativeLayoutMessageTab,
      @NonNull RelativeLayout relativeLayoutOfferTab,
      @NonNull RelativeLayout relativeLayoutStickyRootview,
      @NonNull AutoFitTextViewForStickyProduct textViewMessageCount,
      @NonNull AutoFitTextViewForStickyProduct textViewOfferCount,
      @NonNull AutoFitTextViewForStickyProduct textViewProductMessage,
      @NonNull AutoFitTextViewForStickyProduct textViewProductOffer) {
    this.rootView = rootView;
    this.imageViewProductMessage = imageViewProductMessage;
    this.imageViewProductOffer = imageViewProductOffer;
    this.linearLayout1 = linearLayout1;
    this.relativeLayoutMessageTab = relativeLayoutMessageTab;
    this.relativeLayoutOfferTab = relativeLayoutOfferTab;
    this.relativeLayoutStickyRootview = relativeLayoutStickyRootview;
    this.textViewMessageCount = textViewMessageCount;
    this.textViewOfferCount = textViewOfferCount;
    this.textViewProductMessage = textViewProductMessage;
    this.textViewProductOffer = textViewProductOffer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickyProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree: with no parent the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickyProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching lets the inflater pick layout params from parent, with
    // the attach done separately by addView; so attachToParent true requires a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.sticky_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickyProductLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups follow the field order, and id is updated before each one, so the exception always
    // names the earliest absent view in this sequence.
    missingId: {
      id = R.id.imageView_product_message;
      // findViewById also matches rootView itself before descending, and if an ID occurs more than
      // once the first view found depth-first is returned.
      ImageView imageViewProductMessage = rootView.findViewById(id);
      if (imageViewProductMessage == null) {
        break missingId;
      }

      id = R.id.imageView_product_offer;
      ImageView imageViewProductOffer = rootView.findViewById(id);
      if (imageViewProductOffer == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.relativeLayout_message_tab;
      RelativeLayout relativeLayoutMessageTab = rootView.findViewById(id);
      if (relativeLayoutMessageTab == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer_tab;
      RelativeLayout relativeLayoutOfferTab = rootView.findViewById(id);
      if (relativeLayoutOfferTab == null) {
        break missingId;
      }

      // The sticky root is the layout root itself, so no ID check applies; a root of another type
      // fails this cast with ClassCastException.
      RelativeLayout relativeLayoutStickyRootview = (RelativeLayout) rootView;

      id = R.id.textView_message_count;
      AutoFitTextViewForStickyProduct textViewMessageCount = rootView.findViewById(id);
      if (textViewMessageCount == null) {
        break missingId;
      }

      id = R.id.textView_offer_count;
      AutoFitTextViewForStickyProduct textViewOfferCount = rootView.findViewById(id);
      if (textViewOfferCount == null) {
        break missingId;
      }

      id = R.id.textView_product_message;
      AutoFitTextViewForStickyProduct textViewProductMessage = rootView.findViewById(id);
      if (textViewProductMessage == null) {
        break missingId;
      }

      id = R.id.textView_product_offer;
      AutoFitTextViewForStickyProduct textViewProductOffer = rootView.findViewById(id);
      if (textViewProductOffer == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every non-null annotation on the
      // constructor holds here.
      return new StickyProductLayoutBinding((RelativeLayout) rootView, imageViewProductMessage,
          imageViewProductOffer, linearLayout1, relativeLayoutMessageTab, relativeLayoutOfferTab,
          relativeLayoutStickyRootview, textViewMessageCount, textViewOfferCount,
          textViewProductMessage, textViewProductOffer);
    }
    // id still carries the ID of the lookup that failed; a missing textView_offer_count, for
    // example, is reported by its full resource name ending in id/textView_offer_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
