/*
 * Holds direct references to the top LinearLayout of R.layout.fragment_congratulations and twelve
 * of its descendants, so callers use them without further lookups. Both inflate methods build the
 * view tree and pass its top view to bind. bind resolves each child id and only then calls the
 * private constructor, so every field is set once and is non-null. A missing id ends binding with
 * a NullPointerException naming it, and a view of the wrong class throws ClassCastException.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;

public final class FragmentCongratulationsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to LinearLayout before storing
   * it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so it keeps pointing at the
   * same view for the life of the binding.
   */
  @NonNull
  public final AutoFitTextView autoFitTextViewButtonCall;

  @NonNull
  public final AutoFitTextView autoFitTextViewButtonDelivery;

  @NonNull
  public final AutoFitTextView autoFitTextViewButtonDeliveryInquiry;

  @NonNull
  public final AutoFitTextView autoFitTextViewButtonEmail;

  @NonNull
  public final AutoFitTextView autoFitTextViewButtonPrivateMessage;

  @NonNull
  public final AutoFitTextView autoFitTextViewButtonRating;

  @NonNull
  public final AutoFitTextView autoFitTextViewExchangeUserEmail;

  @NonNull
  public final AutoFitTextView autoFitTextViewExchangeUserName;

  @NonNull
  public final AutoFitTextView autoFitTextViewExchangeUserPhone;

  @NonNull
  public final LinearLayout linearLayoutDeliveryPanel;

  @NonNull
  public final OfferDetailView offerDetailView;

  @NonNull
  public final TextView textViewInformation;

  /**
   * Private, so bind is its only caller and every view argument has already been found.
   */
  private FragmentCongratulationsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView autoFitTextViewButtonCall,
      @NonNull AutoFitTextView autoFitTextViewButtonDelivery,
      @NonNull AutoFitTextView autoFitTextViewButtonDeliveryInquiry,
      @NonNull AutoFitTextView autoFitTextViewButtonEmail,
      @NonNull AutoFitTextView autoFitTextViewButtonPrivateMessage,
      @NonNull AutoFitTextView autoFitTextViewButtonRating,
      @NonNull AutoFitTextView autoFitTextViewExchangeUserEmail,
      @NonNull AutoFitTextView autoFitTextViewExchangeUserName,
      @NonNull AutoFitTextView autoFitTextViewExchangeUserPhone,
      @NonNull LinearLayout linearLayoutDeliveryPanel, @NonNull OfferDetailView offerDetailView,
      @NonNull TextView textViewInformation) {
    this.rootView = rootView;
    this.autoFitTextViewButtonCall = autoFitTextViewButtonCall;
    this.autoFitTextViewButtonDelivery = autoFitTextViewButtonDelivery;
    this.autoFitTextViewButtonDeliveryInquiry = autoFitTextViewButtonDeliveryInquiry;
    this.autoFitTextViewButtonEmail = autoFitTextViewButtonEmail;
    this.autoFitTextViewButtonPrivateMessage = autoFitTextViewButtonPrivateMessage;
    this.autoFitTextViewButtonRating = autoFitTextViewButtonRating;
    this.autoFitTextViewExchangeUserEmail = autoFitTextViewExchangeUserEmail;
    this.autoFitTextViewExchangeUserName = autoFitTextViewExchangeUserName;
    this.autoFitTextViewExchangeUserPhone = autoFitTextViewExchangeUserPhone;
    this.linearLayoutDeliveryPanel = linearLayoutDeliveryPanel;
    this.offerDetailView = offerDetailView;
    this.textViewInformation = textViewInformation;
  }

  /**
   * Returns the view passed to bind, never the parent given to inflate, even when attachToParent
   * is true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and does not attach, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentCongratulationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratulationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view, which bind needs,
    // rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_congratulations, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratulationsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a null result leaves id holding exactly the
    // missing one when break exits the block. For example, if autoFitTextView_button_call is found
    // but autoFitTextView_button_delivery is not, the block exits at the second check and the
    // message names the delivery id.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only one absent id is reported
      // even if several are missing.
      id = R.id.autoFitTextView_button_call;
      AutoFitTextView autoFitTextViewButtonCall = rootView.findViewById(id);
      if (autoFitTextViewButtonCall == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_button_delivery;
      AutoFitTextView autoFitTextViewButtonDelivery = rootView.findViewById(id);
      if (autoFitTextViewButtonDelivery == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_button_delivery_inquiry;
      AutoFitTextView autoFitTextViewButtonDeliveryInquiry = rootView.findViewById(id);
      if (autoFitTextViewButtonDeliveryInquiry == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_button_email;
      AutoFitTextView autoFitTextViewButtonEmail = rootView.findViewById(id);
      if (autoFitTextViewButtonEmail == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_button_private_message;
      AutoFitTextView autoFitTextViewButtonPrivateMessage = rootView.findViewById(id);
      if (autoFitTextViewButtonPrivateMessage == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_button_rating;
      AutoFitTextView autoFitTextViewButtonRating = rootView.findViewById(id);
      if (autoFitTextViewButtonRating == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_exchange_user_email;
      AutoFitTextView autoFitTextViewExchangeUserEmail = rootView.findViewById(id);
      if (autoFitTextViewExchangeUserEmail == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_exchange_user_name;
      AutoFitTextView autoFitTextViewExchangeUserName = rootView.findViewById(id);
      if (autoFitTextViewExchangeUserName == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_exchange_user_phone;
      AutoFitTextView autoFitTextViewExchangeUserPhone = rootView.findViewById(id);
      if (autoFitTextViewExchangeUserPhone == null) {
        break missingId;
      }

      id = R.id.linearLayout_delivery_panel;
      LinearLayout linearLayoutDeliveryPanel = rootView.findViewById(id);
      if (linearLayoutDeliveryPanel == null) {
        break missingId;
      }

      id = R.id.offer_detail_view;
      OfferDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      id = R.id.textView_information;
      TextView textViewInformation = rootView.findViewById(id);
      if (textViewInformation == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentCongratulationsBinding((LinearLayout) rootView,
          autoFitTextViewButtonCall, autoFitTextViewButtonDelivery,
          autoFitTextViewButtonDeliveryInquiry, autoFitTextViewButtonEmail,
          autoFitTextViewButtonPrivateMessage, autoFitTextViewButtonRating,
          autoFitTextViewExchangeUserEmail, autoFitTextViewExchangeUserName,
          autoFitTextViewExchangeUserPhone, linearLayoutDeliveryPanel, offerDetailView,
          textViewInformation);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
