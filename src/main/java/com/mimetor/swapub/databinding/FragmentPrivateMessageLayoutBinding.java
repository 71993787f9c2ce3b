/*
 * Connects the inflated fragment_private_message_layout to typed references for its seventeen
 * child views, one of which is itself a binding for an included header layout. The inflate
 * overloads inflate the layout and hand its root to bind. bind resolves the ids in a fixed order
 * and stops at the first absent one with a NullPointerException naming it; otherwise it builds the
 * instance through the private constructor. The included header is found as a plain View and
 * passed to PaymentAgreeLayoutBinding.bind, so that inner binding is created in the middle of this
 * one's lookups. getRoot returns the top LinearLayout that the whole tree hangs from.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentPrivateMessageLayoutBinding implements ViewBinding {
  /**
   * The view passed to bind, held as a LinearLayout; it is the only field not found by an id
   * lookup and is what getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changeOfferLayout;

  @NonNull
  public final ImageButton changeOfferLayoutCloseButton;

  @NonNull
  public final FrameLayout changeOfferLayoutDim;

  @NonNull
  public final RemoteTextView changeOfferLayoutTitle;

  @NonNull
  public final RemoteEditText editTextMessage;

  @NonNull
  public final RemoteEditText editTextMessageCenter;

  @NonNull
  public final ImageView imageViewMessageSend;

  /**
   * Holds the included layout's binding rather than its view, so the header's children are reached
   * through this object's own fields.
   */
  @NonNull
  public final PaymentAgreeLayoutBinding includeStickyPrivatePaymentflowHeader;

  @NonNull
  public final RelativeLayout messageFooter;

  @NonNull
  public final RecyclerView privateMessageList;

  @NonNull
  public final RelativeLayout rlSendMessage;

  @NonNull
  public final ImageButton sendPicButton;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RemoteTextView textViewCancelOffer;

  @NonNull
  public final RemoteTextView textViewChangeOffer;

  @NonNull
  public final RelativeLayout textViewDeal;

  @NonNull
  public final RemoteTextView textViewOffer;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded, so no argument is
   * null; it stores references without changing any view.
   */
  private FragmentPrivateMessageLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changeOfferLayout,
      @NonNull ImageButton changeOfferLayoutCloseButton, @NonNull FrameLayout changeOfferLayoutDim,
      @NonNull RemoteTextView changeOfferLayoutTitle, @NonNull RemoteEditText editTextMessage,
      @NonNull RemoteEditText editTextMessageCenter, @NonNull ImageView imageViewMessageSend,
      @NonNull PaymentAgreeLayoutBinding includeStickyPrivatePaymentflowHeader,
      @NonNull RelativeLayout messageFooter, @NonNull RecyclerView privateMessageList,
      @NonNull RelativeLayout rlSendMessage, @NonNull ImageButton sendPicButton,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RemoteTextView textViewCancelOffer, @NonNull RemoteTextView textViewChangeOffer,
      @NonNull RelativeLayout textViewDeal, @NonNull RemoteTextView textViewOffer) {
    this.rootView = rootView;
    this.changeOfferLayout = changeOfferLayout;
    this.changeOfferLayoutCloseButton = changeOfferLayoutCloseButton;
    this.changeOfferLayoutDim = changeOfferLayoutDim;
    this.changeOfferLayoutTitle = changeOfferLayoutTitle;
    this.editTextMessage = editTextMessage;
    this.editTextMessageCenter = editTextMessageCenter;
    this.imageViewMessageSend = imageViewMessageSend;
    this.includeStickyPrivatePaymentflowHeader = includeStickyPrivatePaymentflowHeader;
    this.messageFooter = messageFooter;
    this.privateMessageList = privateMessageList;
    this.rlSendMessage = rlSendMessage;
    this.sendPicButton = sendPicButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textViewCancelOffer = textViewCancelOffer;
    this.textViewChangeOffer = textViewChangeOffer;
    this.textViewDeal = textViewDeal;
    this.textViewOffer = textViewOffer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance bind received, so the fields and getRoot() always describe one
    // view tree.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not derived from any container.
   */
  @NonNull
  public static FragmentPrivateMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, because the parent is then used
   * directly to add the view.
   */
  @NonNull
  public static FragmentPrivateMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size layout params for that parent
    // while keeping root as the layout's own top view; attaching during inflation would return the
    // parent, and bind's LinearLayout cast would then apply to the wrong view.
    View root = inflater.inflate(R.layout.fragment_private_message_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps the returned reference on the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, and each findViewById searches the
   * root and all its descendants.
   */
  @NonNull
  public static FragmentPrivateMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported below.
    int id;
    // Every failed lookup breaks to the throw after this block, and the return at its end is the
    // only normal exit. For example, if the root lacks message_footer, lookups stop there, id
    // holds R.id.message_footer, and later ids such as private_message_list are never searched.
    missingId: {
      id = R.id.change_offer_layout;
      RelativeLayout changeOfferLayout = rootView.findViewById(id);
      if (changeOfferLayout == null) {
        break missingId;
      }

      id = R.id.change_offer_layout_close_button;
      ImageButton changeOfferLayoutCloseButton = rootView.findViewById(id);
      if (changeOfferLayoutCloseButton == null) {
        break missingId;
      }

      id = R.id.change_offer_layout_dim;
      FrameLayout changeOfferLayoutDim = rootView.findViewById(id);
      if (changeOfferLayoutDim == null) {
        break missingId;
      }

      id = R.id.change_offer_layout_title;
      RemoteTextView changeOfferLayoutTitle = rootView.findViewById(id);
      if (changeOfferLayoutTitle == null) {
        break missingId;
      }

      id = R.id.editText_message;
      RemoteEditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.editText_message_center;
      RemoteEditText editTextMessageCenter = rootView.findViewById(id);
      if (editTextMessageCenter == null) {
        break missingId;
      }

      id = R.id.imageView_message_send;
      ImageView imageViewMessageSend = rootView.findViewById(id);
      if (imageViewMessageSend == null) {
        break missingId;
      }

      id = R.id.include_sticky_private_paymentflow_header;
      // The include's id is looked up as an untyped View because it is only needed as the root
      // handed to the nested bind.
      View includeStickyPrivatePaymentflowHeader = rootView.findViewById(id);
      if (includeStickyPrivatePaymentflowHeader == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any exception it throws propagates
      // from here before a later missing view such as message_footer could be reported; the id
      // variable is not updated by it.
      PaymentAgreeLayoutBinding binding_includeStickyPrivatePaymentflowHeader = PaymentAgreeLayoutBinding.bind(includeStickyPrivatePaymentflowHeader);

      id = R.id.message_footer;
      RelativeLayout messageFooter = rootView.findViewById(id);
      if (messageFooter == null) {
        break missingId;
      }

      id = R.id.private_message_list;
      RecyclerView privateMessageList = rootView.findViewById(id);
      if (privateMessageList == null) {
        break missingId;
      }

      id = R.id.rl_send_message;
      RelativeLayout rlSendMessage = rootView.findViewById(id);
      if (rlSendMessage == null) {
        break missingId;
      }

      id = R.id.send_pic_button;
      ImageButton sendPicButton = rootView.findViewById(id);
      if (sendPicButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textView_cancel_offer;
      RemoteTextView textViewCancelOffer = rootView.findViewById(id);
      if (textViewCancelOffer == null) {
        break missingId;
      }

      id = R.id.textView_change_offer;
      RemoteTextView textViewChangeOffer = rootView.findViewById(id);
      if (textViewChangeOffer == null) {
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

      // The cast assumes the layout's top view is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new FragmentPrivateMessageLayoutBinding((LinearLayout) rootView, changeOfferLayout,
          changeOfferLayoutCloseButton, changeOfferLayoutDim, changeOfferLayoutTitle,
          editTextMessage, editTextMessageCenter, imageViewMessageSend,
          binding_includeStickyPrivatePaymentflowHeader, messageFooter, privateMessageList,
          rlSendMessage, sendPicButton, swipeRefreshLayout, textViewCancelOffer, textViewChangeOffer,
          textViewDeal, textViewOffer);
    }
    // getResourceName turns the numeric id of the first absent view into its full
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
