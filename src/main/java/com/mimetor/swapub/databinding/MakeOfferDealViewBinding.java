/*
 * Gives typed access to the seven views of the make-offer/deal layout, whose root is a
 * ConstraintLayout. inflate builds the tree and hands the root to bind. bind resolves each
 * required child by id in a fixed order and breaks out at the first null, so the error names the
 * earliest missing view in that order. Only when all seven exist does the private constructor run,
 * so every public field is non-null for the binding's life.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class MakeOfferDealViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewOffer;

  /**
   * offerBtn is a RelativeLayout in this layout, not a Button, so any click handling must be set
   * on the container.
   */
  @NonNull
  public final RelativeLayout offerBtn;

  @NonNull
  public final RelativeLayout relativeLayoutMakeOfferDeal;

  @NonNull
  public final RelativeLayout relativeLayoutOffer;

  @NonNull
  public final RemoteTextView textViewButtonOffer;

  /**
   * textViewDeal is typed as a RelativeLayout, as its lookup below requires.
   */
  @NonNull
  public final RelativeLayout textViewDeal;

  @NonNull
  public final RemoteTextView textViewOffer;

  /**
   * Private and called only from bind after all seven lookups succeed.
   */
  private MakeOfferDealViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewOffer, @NonNull RelativeLayout offerBtn,
      @NonNull RelativeLayout relativeLayoutMakeOfferDeal,
      @NonNull RelativeLayout relativeLayoutOffer, @NonNull RemoteTextView textViewButtonOffer,
      @NonNull RelativeLayout textViewDeal, @NonNull RemoteTextView textViewOffer) {
    this.rootView = rootView;
    this.imageViewOffer = imageViewOffer;
    this.offerBtn = offerBtn;
    this.relativeLayoutMakeOfferDeal = relativeLayoutMakeOfferDeal;
    this.relativeLayoutOffer = relativeLayoutOffer;
    this.textViewButtonOffer = textViewButtonOffer;
    this.textViewDeal = textViewDeal;
    this.textViewOffer = textViewOffer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeOfferDealViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeOfferDealViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached; a non-null parent only supplies its layout parameters.
    View root = inflater.inflate(R.layout.make_offer_deal_view, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent fails, since addView needs a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeOfferDealViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order; if offer_btn and textView_offer are both absent, the error
      // names offer_btn, because it is checked second and breaks out first.
      id = R.id.imageView_offer;
      ImageView imageViewOffer = rootView.findViewById(id);
      if (imageViewOffer == null) {
        break missingId;
      }

      id = R.id.offer_btn;
      // findViewById also checks the root itself, so the root would match here if it carried this
      // id.
      RelativeLayout offerBtn = rootView.findViewById(id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout_make_offer_deal;
      RelativeLayout relativeLayoutMakeOfferDeal = rootView.findViewById(id);
      if (relativeLayoutMakeOfferDeal == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer;
      RelativeLayout relativeLayoutOffer = rootView.findViewById(id);
      if (relativeLayoutOffer == null) {
        break missingId;
      }

      id = R.id.textView_button_offer;
      RemoteTextView textViewButtonOffer = rootView.findViewById(id);
      if (textViewButtonOffer == null) {
        break missingId;
      }

      id = R.id.textView_deal;
      RelativeLayout textViewDeal = rootView.findViewById(id);
      if (textViewDeal == null) {
        break missingId;
      }

      id = R.id.textView_offer;
      RemoteTextView textViewOffer = rootView.findViewById(id);
      if (textViewOffer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child is found, so a wrong root type
      // surfaces as ClassCastException.
      return new MakeOfferDealViewBinding((ConstraintLayout) rootView, imageViewOffer, offerBtn,
          relativeLayoutMakeOfferDeal, relativeLayoutOffer, textViewButtonOffer, textViewDeal,
          textViewOffer);
    }
    // id still holds the value from the failed lookup, and getResourceName gives its readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
