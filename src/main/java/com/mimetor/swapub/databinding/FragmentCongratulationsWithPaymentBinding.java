/*
 * Holds direct references to the top LinearLayout of
 * R.layout.fragment_congratulations_with_payment and twenty-four of its descendants. These include
 * exchange-user, contact, delivery and deposit views, three LinearLayout sections, an offer view,
 * a ScrollView and three text views. The inflate methods build the tree and hand its top view to
 * bind, which looks up every id in declaration order and only then calls the private constructor,
 * so each field is assigned once and never null. The first id not found ends binding with a
 * NullPointerException naming it, and a view whose class does not match its field throws
 * ClassCastException.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentCongratulationsWithPaymentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the received view to LinearLayout before storing it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * These three ids are also bound by FragmentCongratulationsBinding. Lookups are confined to the
   * given root's tree, so the same ids in the two layouts do not interfere.
   */
  @NonNull
  public final AutoFitTextView autoFitTextViewExchangeUserEmail;

  @NonNull
  public final AutoFitTextView autoFitTextViewExchangeUserName;

  @NonNull
  public final AutoFitTextView autoFitTextViewExchangeUserPhone;

  /**
   * Field types must match the classes in the layout. For example, contactData and the other
   * LinearLayout fields fail with ClassCastException in bind if their id sits on a RelativeLayout
   * instead.
   */
  @NonNull
  public final LinearLayout contactData;

  /**
   * contact_divider, deposit_divider, delivery_layout and delivery_layout_dim are all typed
   * RelativeLayout, so the views with those ids must be RelativeLayout or a subclass.
   */
  @NonNull
  public final RelativeLayout contactDivider;

  @NonNull
  public final RemoteTextView contactTitle;

  @NonNull
  public final RelativeLayout deliveryLayout;

  /**
   * The only ImageButton in this binding; like every other field it is required, so a layout
   * without delivery_layout_close_button cannot be bound.
   */
  @NonNull
  public final ImageButton deliveryLayoutCloseButton;

  @NonNull
  public final RelativeLayout deliveryLayoutDim;

  @NonNull
  public final RemoteTextView deliveryLayoutTitle;

  /**
   * Typed AutoFitTextView, the same class as the three exchange-user fields, so the view with id
   * deposit_button must be an AutoFitTextView.
   */
  @NonNull
  public final AutoFitTextView depositButton;

  @NonNull
  public final RelativeLayout depositDivider;

  @NonNull
  public final RemoteTextView depositGuide;

  @NonNull
  public final RemoteTextView depositInfo;

  @NonNull
  public final LinearLayout depositLayout;

  @NonNull
  public final RemoteTextView depositTitle;

  @NonNull
  public final LinearLayout linearLayoutContact;

  @NonNull
  public final LinearLayout linearLayoutLogistic;

  @NonNull
  public final LinearLayout linearLayoutRating;

  /**
   * Shares the id offer_detail_view and the OfferDetailView type with
   * FragmentCongratulationsBinding, so code written against that class can take either binding's
   * field.
   */
  @NonNull
  public final OfferDetailView offerDetailView;

  /**
   * bind does not check how views are nested, so scrollview need not contain the other bound
   * views; each id only has to exist somewhere under the root.
   */
  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final RemoteTextView textViewDelivery;

  /**
   * Same id R.id.textView_information as in FragmentCongratulationsBinding, but typed
   * RemoteTextView here, so the two bindings' fields are not interchangeable.
   */
  @NonNull
  public final RemoteTextView textViewInformation;

  @NonNull
  public final RemoteTextView textViewTracking;

  /**
   * Private, so bind is its only caller and every view argument has already been found.
   */
  private FragmentCongratulationsWithPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView autoFitTextViewExchangeUserEmail,
      @NonNull AutoFitTextView autoFitTextViewExchangeUserName,
      @NonNull AutoFitTextView autoFitTextViewExchangeUserPhone,
      @NonNull LinearLayout contactData, @NonNull RelativeLayout contactDivider,
      @NonNull RemoteTextView contactTitle, @NonNull RelativeLayout deliveryLayout,
      @NonNull ImageButton deliveryLayoutCloseButton,
      @NonNull RelativeLayout deliveryLayoutDim,
      @NonNull RemoteTextView deliveryLayoutTitle, @NonNull AutoFitTextView depositButton,
      @NonNull RelativeLayout depositDivider, @NonNull RemoteTextView depositGuide,
      @NonNull RemoteTextView depositInfo, @NonNull LinearLayout depositLayout,
      @NonNull RemoteTextView depositTitle, @NonNull LinearLayout linearLayoutContact,
      @NonNull LinearLayout linearLayoutLogistic, @NonNull LinearLayout linearLayoutRating,
      @NonNull OfferDetailView offerDetailView, @NonNull ScrollView scrollview,
      @NonNull RemoteTextView textViewDelivery, @NonNull RemoteTextView textViewInformation,
      @NonNull RemoteTextView textViewTracking) {
    this.rootView = rootView;
    this.autoFitTextViewExchangeUserEmail = autoFitTextViewExchangeUserEmail;
    this.autoFitTextViewExchangeUserName = autoFitTextViewExchangeUserName;
    this.autoFitTextViewExchangeUserPhone = autoFitTextViewExchangeUserPhone;
    this.contactData = contactData;
    this.contactDivider = contactDivider;
    this.contactTitle = contactTitle;
    this.deliveryLayout = deliveryLayout;
    this.deliveryLayoutCloseButton = deliveryLayoutCloseButton;
    this.deliveryLayoutDim = deliveryLayoutDim;
    this.deliveryLayoutTitle = deliveryLayoutTitle;
    this.depositButton = depositButton;
    this.depositDivider = depositDivider;
    this.depositGuide = depositGuide;
    this.depositInfo = depositInfo;
    this.depositLayout = depositLayout;
    this.depositTitle = depositTitle;
    this.linearLayoutContact = linearLayoutContact;
    this.linearLayoutLogistic = linearLayoutLogistic;
    this.linearLayoutRating = linearLayoutRating;
    this.offerDetailView = offerDetailView;
    this.scrollview = scrollview;
    this.textViewDelivery = textViewDelivery;
    this.textViewInformation = textViewInformation;
    this.textViewTracking = textViewTracking;
  }

  /**
   * Returns the view given to bind, never the parent given to inflate, even when attachToParent is
   * true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratulationsWithPaymentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCongratulationsWithPaymentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view, which bind needs,
    // rather than the parent. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_congratulations_with_payment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout holding all twenty-four ids;
   * findViewById searches the root and all of its descendants.
   */
  @NonNull
  public static FragmentCongratulationsWithPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so when a search returns null and break leaves the block,
    // id still holds that missing one. For example, if the three exchange-user views are found but
    // contact_data is not, the block exits at the fourth check and the error names contact_data.
    missingId: {
      // Lookups stop at the first miss, so only one absent id is reported even when several are
      // missing.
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

      id = R.id.contact_data;
      LinearLayout contactData = rootView.findViewById(id);
      if (contactData == null) {
        break missingId;
      }

      id = R.id.contact_divider;
      RelativeLayout contactDivider = rootView.findViewById(id);
      if (contactDivider == null) {
        break missingId;
      }

      id = R.id.contact_title;
      RemoteTextView contactTitle = rootView.findViewById(id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.delivery_layout;
      RelativeLayout deliveryLayout = rootView.findViewById(id);
      if (deliveryLayout == null) {
        break missingId;
      }

      id = R.id.delivery_layout_close_button;
      ImageButton deliveryLayoutCloseButton = rootView.findViewById(id);
      if (deliveryLayoutCloseButton == null) {
        break missingId;
      }

      id = R.id.delivery_layout_dim;
      RelativeLayout deliveryLayoutDim = rootView.findViewById(id);
      if (deliveryLayoutDim == null) {
        break missingId;
      }

      id = R.id.delivery_layout_title;
      RemoteTextView deliveryLayoutTitle = rootView.findViewById(id);
      if (deliveryLayoutTitle == null) {
        break missingId;
      }

      id = R.id.deposit_button;
      AutoFitTextView depositButton = rootView.findViewById(id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.deposit_divider;
      RelativeLayout depositDivider = rootView.findViewById(id);
      if (depositDivider == null) {
        break missingId;
      }

      id = R.id.deposit_guide;
      RemoteTextView depositGuide = rootView.findViewById(id);
      if (depositGuide == null) {
        break missingId;
      }

      id = R.id.deposit_info;
      RemoteTextView depositInfo = rootView.findViewById(id);
      if (depositInfo == null) {
        break missingId;
      }

      id = R.id.deposit_layout;
      LinearLayout depositLayout = rootView.findViewById(id);
      if (depositLayout == null) {
        break missingId;
      }

      id = R.id.deposit_title;
      RemoteTextView depositTitle = rootView.findViewById(id);
      if (depositTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout_contact;
      LinearLayout linearLayoutContact = rootView.findViewById(id);
      if (linearLayoutContact == null) {
        break missingId;
      }

      id = R.id.linearLayout_logistic;
      LinearLayout linearLayoutLogistic = rootView.findViewById(id);
      if (linearLayoutLogistic == null) {
        break missingId;
      }

      id = R.id.linearLayout_rating;
      LinearLayout linearLayoutRating = rootView.findViewById(id);
      if (linearLayoutRating == null) {
        break missingId;
      }

      id = R.id.offer_detail_view;
      OfferDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textView_delivery;
      RemoteTextView textViewDelivery = rootView.findViewById(id);
      if (textViewDelivery == null) {
        break missingId;
      }

      id = R.id.textView_information;
      RemoteTextView textViewInformation = rootView.findViewById(id);
      if (textViewInformation == null) {
        break missingId;
      }

      id = R.id.textView_tracking;
      RemoteTextView textViewTracking = rootView.findViewById(id);
      if (textViewTracking == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentCongratulationsWithPaymentBinding((LinearLayout) rootView,
          autoFitTextViewExchangeUserEmail, autoFitTextViewExchangeUserName,
          autoFitTextViewExchangeUserPhone, contactData, contactDivider, contactTitle,
          deliveryLayout, deliveryLayoutCloseButton, deliveryLayoutDim, deliveryLayoutTitle,
          depositButton, depositDivider, depositGuide, depositInfo, depositLayout, depositTitle,
          linearLayoutContact, linearLayoutLogistic, linearLayoutRating, offerDetailView,
          scrollview, textViewDelivery, textViewInformation, textViewTracking);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
