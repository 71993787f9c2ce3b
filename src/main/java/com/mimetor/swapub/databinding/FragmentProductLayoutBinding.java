/*
 * Holds typed references to every view the product screen layout needs, so callers reach them as
 * fields instead of repeated lookups. Either inflate method turns R.layout.fragment_product_layout
 * into a view tree and hands its root to bind. bind looks up each required id under that root and
 * wraps the two included sticky product views in their own StickyProductLayoutBinding objects.
 * Only after all of that succeeds does it build the instance through the private constructor. A
 * missing id aborts binding with a NullPointerException naming that id, so a returned binding
 * never has a null field, and the root must be a LinearLayout because bind casts it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.CustomInsetsRelativeLayout;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentProductLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button aiBtn;

  @NonNull
  public final LinearLayout aiRecommend;

  @NonNull
  public final TextView blockUserMessage;

  @NonNull
  public final ConstraintLayout blockUserMessageLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final RemoteTextView buttonChangeOffer;

  @NonNull
  public final LinearLayout buy;

  @NonNull
  public final RelativeLayout coachmarkIndicatorLayout;

  /**
   * Nested binding bound from a different view id than includeStickyProductLayout, so the two
   * fields are separate binding objects even though they share a type.
   */
  @NonNull
  public final StickyProductLayoutBinding coachmarkStickyProductLayout;

  @NonNull
  public final CustomInsetsRelativeLayout customInsetsRelativeLayout;

  @NonNull
  public final RemoteEditText editTextMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imageViewLeftArrow;

  @NonNull
  public final ImageView imageViewMessageSend;

  @NonNull
  public final ImageView imageViewRightArrow;

  /**
   * Second sticky product binding, bound from R.id.include_sticky_product_layout.
   */
  @NonNull
  public final StickyProductLayoutBinding includeStickyProductLayout;

  @NonNull
  public final Button offerBtn;

  @NonNull
  public final LinearLayout privateMessage;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  @NonNull
  public final RelativeLayout relativeLayoutButtonMessage;

  @NonNull
  public final RelativeLayout relativeLayoutButtonOffer;

  @NonNull
  public final RelativeLayout relativeLayoutFooter;

  @NonNull
  public final RelativeLayout relativeLayoutMessage;

  /**
   * Typed as ConstraintLayout, not RelativeLayout, so callers must use it through ConstraintLayout
   * or its supertypes.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutOffer;

  @NonNull
  public final RelativeLayout relativeLayoutProductCoachmark;

  @NonNull
  public final SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutProduct;

  @NonNull
  public final RemoteTextView textViewButtonOffer;

  @NonNull
  public final RemoteTextView textViewHintText;

  /**
   * Reachable only from bind, which passes views it has already checked for null; the constructor
   * itself does no checks and only stores them.
   */
  private FragmentProductLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button aiBtn,
      @NonNull LinearLayout aiRecommend, @NonNull TextView blockUserMessage,
      @NonNull ConstraintLayout blockUserMessageLayout, @NonNull LinearLayout btnLayout,
      @NonNull RemoteTextView buttonChangeOffer, @NonNull LinearLayout buy,
      @NonNull RelativeLayout coachmarkIndicatorLayout,
      @NonNull StickyProductLayoutBinding coachmarkStickyProductLayout,
      @NonNull CustomInsetsRelativeLayout customInsetsRelativeLayout,
      @NonNull RemoteEditText editTextMessage, @NonNull ImageView icon,
      @NonNull ImageView imageViewLeftArrow, @NonNull ImageView imageViewMessageSend,
      @NonNull ImageView imageViewRightArrow,
      @NonNull StickyProductLayoutBinding includeStickyProductLayout, @NonNull Button offerBtn,
      @NonNull LinearLayout privateMessage, @NonNull RecyclerView recyclerViewProduct,
      @NonNull RelativeLayout relativeLayoutButtonMessage,
      @NonNull RelativeLayout relativeLayoutButtonOffer,
      @NonNull RelativeLayout relativeLayoutFooter, @NonNull RelativeLayout relativeLayoutMessage,
      @NonNull ConstraintLayout relativeLayoutOffer,
      @NonNull RelativeLayout relativeLayoutProductCoachmark,
      @NonNull SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutProduct,
      @NonNull RemoteTextView textViewButtonOffer, @NonNull RemoteTextView textViewHintText) {
    this.rootView = rootView;
    this.aiBtn = aiBtn;
    this.aiRecommend = aiRecommend;
    this.blockUserMessage = blockUserMessage;
    this.blockUserMessageLayout = blockUserMessageLayout;
    this.btnLayout = btnLayout;
    this.buttonChangeOffer = buttonChangeOffer;
    this.buy = buy;
    this.coachmarkIndicatorLayout = coachmarkIndicatorLayout;
    this.coachmarkStickyProductLayout = coachmarkStickyProductLayout;
    this.customInsetsRelativeLayout = customInsetsRelativeLayout;
    this.editTextMessage = editTextMessage;
    this.icon = icon;
    this.imageViewLeftArrow = imageViewLeftArrow;
    this.imageViewMessageSend = imageViewMessageSend;
    this.imageViewRightArrow = imageViewRightArrow;
    this.includeStickyProductLayout = includeStickyProductLayout;
    this.offerBtn = offerBtn;
    this.privateMessage = privateMessage;
    this.recyclerViewProduct = recyclerViewProduct;
    this.relativeLayoutButtonMessage = relativeLayoutButtonMessage;
    this.relativeLayoutButtonOffer = relativeLayoutButtonOffer;
    this.relativeLayoutFooter = relativeLayoutFooter;
    this.relativeLayoutMessage = relativeLayoutMessage;
    this.relativeLayoutOffer = relativeLayoutOffer;
    this.relativeLayoutProductCoachmark = relativeLayoutProductCoachmark;
    this.swapubSwipeRefreshLayoutProduct = swapubSwipeRefreshLayoutProduct;
    this.textViewButtonOffer = textViewButtonOffer;
    this.textViewHintText = textViewHintText;
  }

  /**
   * Returns the same LinearLayout passed to bind, with the return type narrowed from View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragmentProductLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, otherwise parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the parent's type, while attach
    // false makes inflate return the layout root; with true it would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_product_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses findViewById on rootView, which checks rootView itself and then its
   * descendants, so required views may sit at any depth. Ids are checked in constructor-parameter
   * order, so when several are absent only the earliest is reported.
   */
  @NonNull
  public static FragmentProductLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error code below, with id holding the last id tried. For example, if the layout lacks
    // R.id.buy, the six lookups from ai_btn through button_change_offer succeed, id is set to
    // R.id.buy, findViewById returns null, and the break leaves the block with id still equal to
    // R.id.buy.
    missingId: {
      id = R.id.ai_btn;
      Button aiBtn = rootView.findViewById(id);
      if (aiBtn == null) {
        break missingId;
      }

      id = R.id.ai_recommend;
      LinearLayout aiRecommend = rootView.findViewById(id);
      if (aiRecommend == null) {
        break missingId;
      }

      id = R.id.blockUserMessage;
      TextView blockUserMessage = rootView.findViewById(id);
      if (blockUserMessage == null) {
        break missingId;
      }

      id = R.id.blockUserMessageLayout;
      ConstraintLayout blockUserMessageLayout = rootView.findViewById(id);
      if (blockUserMessageLayout == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.button_change_offer;
      RemoteTextView buttonChangeOffer = rootView.findViewById(id);
      if (buttonChangeOffer == null) {
        break missingId;
      }

      id = R.id.buy;
      LinearLayout buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.coachmark_indicator_layout;
      RelativeLayout coachmarkIndicatorLayout = rootView.findViewById(id);
      if (coachmarkIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.coachmark_sticky_product_layout;
      // Included layouts are fetched as plain View, and the null check runs before delegating, so
      // a missing include reports this include's id.
      View coachmarkStickyProductLayout = rootView.findViewById(id);
      if (coachmarkStickyProductLayout == null) {
        break missingId;
      }
      // Delegates binding of the views inside the include to StickyProductLayoutBinding.bind; if
      // that call throws, this binding is never built.
      StickyProductLayoutBinding binding_coachmarkStickyProductLayout = StickyProductLayoutBinding.bind(coachmarkStickyProductLayout);

      id = R.id.customInsetsRelativeLayout;
      CustomInsetsRelativeLayout customInsetsRelativeLayout = rootView.findViewById(id);
      if (customInsetsRelativeLayout == null) {
        break missingId;
      }

      id = R.id.editText_message;
      RemoteEditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageView_left_arrow;
      ImageView imageViewLeftArrow = rootView.findViewById(id);
      if (imageViewLeftArrow == null) {
        break missingId;
      }

      id = R.id.imageView_message_send;
      ImageView imageViewMessageSend = rootView.findViewById(id);
      if (imageViewMessageSend == null) {
        break missingId;
      }

      id = R.id.imageView_right_arrow;
      ImageView imageViewRightArrow = rootView.findViewById(id);
      if (imageViewRightArrow == null) {
        break missingId;
      }

      id = R.id.include_sticky_product_layout;
      View includeStickyProductLayout = rootView.findViewById(id);
      if (includeStickyProductLayout == null) {
        break missingId;
      }
      // Binds the second include to its own StickyProductLayoutBinding instance, distinct from the
      // coachmark one.
      StickyProductLayoutBinding binding_includeStickyProductLayout = StickyProductLayoutBinding.bind(includeStickyProductLayout);

      id = R.id.offer_btn;
      Button offerBtn = rootView.findViewById(id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.private_message;
      LinearLayout privateMessage = rootView.findViewById(id);
      if (privateMessage == null) {
        break missingId;
      }

      id = R.id.recyclerView_product;
      RecyclerView recyclerViewProduct = rootView.findViewById(id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.relativeLayout_button_message;
      RelativeLayout relativeLayoutButtonMessage = rootView.findViewById(id);
      if (relativeLayoutButtonMessage == null) {
        break missingId;
      }

      id = R.id.relativeLayout_button_offer;
      RelativeLayout relativeLayoutButtonOffer = rootView.findViewById(id);
      if (relativeLayoutButtonOffer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_footer;
      RelativeLayout relativeLayoutFooter = rootView.findViewById(id);
      if (relativeLayoutFooter == null) {
        break missingId;
      }

      id = R.id.relativeLayout_message;
      RelativeLayout relativeLayoutMessage = rootView.findViewById(id);
      if (relativeLayoutMessage == null) {
        break missingId;
      }

      id = R.id.relativeLayout_offer;
      ConstraintLayout relativeLayoutOffer = rootView.findViewById(id);
      if (relativeLayoutOffer == null) {
        break missingId;
      }

      id = R.id.relativeLayout_product_coachmark;
      RelativeLayout relativeLayoutProductCoachmark = rootView.findViewById(id);
      if (relativeLayoutProductCoachmark == null) {
        break missingId;
      }

      id = R.id.swapubSwipeRefreshLayout_product;
      SwapubSwipeRefreshLayout swapubSwipeRefreshLayoutProduct = rootView.findViewById(id);
      if (swapubSwipeRefreshLayoutProduct == null) {
        break missingId;
      }

      id = R.id.textView_button_offer;
      RemoteTextView textViewButtonOffer = rootView.findViewById(id);
      if (textViewButtonOffer == null) {
        break missingId;
      }

      id = R.id.textView_hint_text;
      RemoteTextView textViewHintText = rootView.findViewById(id);
      if (textViewHintText == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a LinearLayout, for example when bind is given a child view instead of this
      // layout's root.
      return new FragmentProductLayoutBinding((LinearLayout) rootView, aiBtn, aiRecommend,
          blockUserMessage, blockUserMessageLayout, btnLayout, buttonChangeOffer, buy,
          coachmarkIndicatorLayout, binding_coachmarkStickyProductLayout, customInsetsRelativeLayout,
          editTextMessage, icon, imageViewLeftArrow, imageViewMessageSend, imageViewRightArrow,
          binding_includeStickyProductLayout, offerBtn, privateMessage, recyclerViewProduct,
          relativeLayoutButtonMessage, relativeLayoutButtonOffer, relativeLayoutFooter,
          relativeLayoutMessage, relativeLayoutOffer, relativeLayoutProductCoachmark,
          swapubSwipeRefreshLayoutProduct, textViewButtonOffer, textViewHintText);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry,
    // ending in id/buy for the example above; for an id these resources do not know it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception also escapes both inflate overloads, so a layout missing any required id
    // fails at binding time rather than later, when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
