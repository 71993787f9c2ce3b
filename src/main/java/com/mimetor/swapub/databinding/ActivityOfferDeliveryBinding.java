/*
 * Connects the views of the delivery screen's layout to typed, final fields so that callers never
 * look them up by id themselves. The inflate methods build the view tree from
 * R.layout.activity_offer_delivery and hand its root to bind. bind finds each of the 42 child
 * views in a fixed order and passes them all to the private constructor, or throws a
 * NullPointerException naming the first id it could not find. After construction the object only
 * holds references, and getRoot gives back the LinearLayout the tree hangs from.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * Instances come only from bind, directly or through an inflate overload, so every instance holds
 * a view for each field. Each field is final, so a binding always refers to the one view tree it
 * was built from; re-inflating the layout needs a new binding.
 */
public final class ActivityOfferDeliveryBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout because bind casts the view it was given to that type,
   * so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled from the id whose name it mirrors, so renaming an id in the layout
   * without changing the matching lookup in bind makes bind fail at run time with the missing-id
   * message.
   */
  @NonNull
  public final LinearLayout lalamoveDetailLayout;

  /**
   * Typed as a plain TextView, unlike most text fields here, which are RemoteTextView or
   * RemoteEditText; the declared type must match the element in the layout or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView lalamoveReceiverCountryCode;

  @NonNull
  public final LinearLayout lalamoveReceiverPhoneLayout;

  @NonNull
  public final TextView lalamoveSenderCountryCode;

  @NonNull
  public final LinearLayout lalamoveSenderPhoneLayout;

  @NonNull
  public final LinearLayout linearLayoutChooseStore;

  @NonNull
  public final LinearLayout linearLayoutDeliveryDate;

  @NonNull
  public final LinearLayout linearLayoutDeliveryDetail;

  @NonNull
  public final LinearLayout linearLayoutDeliveryInfo;

  @NonNull
  public final LinearLayout linearLayoutDeliveryNumber;

  @NonNull
  public final LinearLayout linearLayoutDeliveryType;

  @NonNull
  public final LinearLayout linearLayoutStoreInfo;

  /**
   * The field keeps the spelling of its id, R.id.linearyLayout_ship_info, and lookups depend on
   * that exact id name.
   */
  @NonNull
  public final LinearLayout linearyLayoutShipInfo;

  /**
   * Custom view type from the app's own library; bind only checks that a view with this id exists
   * and is assignable to OfferDetailView.
   */
  @NonNull
  public final OfferDetailView offerDetailView;

  @NonNull
  public final RemoteEditText remoteEditTextDeliveryCode;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveReceiverAddress;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveReceiverName;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveReceiverPhone;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveRemark;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveSenderAddress;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveSenderName;

  @NonNull
  public final RemoteEditText remoteEditTextLalamoveSenderPhone;

  @NonNull
  public final RemoteEditText remoteEditTextReceiverName;

  @NonNull
  public final RemoteEditText remoteEditTextReceiverPhone;

  @NonNull
  public final RemoteEditText remoteEditTextSenderName;

  @NonNull
  public final RemoteEditText remoteEditTextSenderPhone;

  @NonNull
  public final RemoteTextView remoteTextViewChooseStore;

  @NonNull
  public final RemoteTextView remoteTextViewDeliveryDate;

  @NonNull
  public final RemoteTextView remoteTextViewDeliveryType;

  @NonNull
  public final RemoteTextView remoteTextViewGetTrackNumber;

  @NonNull
  public final RemoteTextView remoteTextViewSend;

  @NonNull
  public final RemoteTextView remoteTextViewStoreAddress;

  @NonNull
  public final RemoteTextView remoteTextViewStoreId;

  @NonNull
  public final RemoteTextView remoteTextViewStoreName;

  /**
   * Holds the ScrollView with id scrollView; the root itself is the LinearLayout, so this is a
   * child inside it, not the top of the tree.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RemoteTextView textViewCopyCode;

  @NonNull
  public final TextView textViewDeliveryInfoModify;

  @NonNull
  public final RemoteTextView textViewShipMethod;

  @NonNull
  public final RemoteTextView textViewTrackInfo;

  @NonNull
  public final TextView textViewTrackingCode;

  /**
   * Comes from the wheelpicker library, as does the WheelPicker field below; bind treats them like
   * any other view and only checks presence and type.
   */
  @NonNull
  public final WheelDatePicker wheelDatePicker;

  @NonNull
  public final WheelPicker wheelPickerDeliveryType;

  private ActivityOfferDeliveryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lalamoveDetailLayout,
      @NonNull TextView lalamoveReceiverCountryCode,
      @NonNull LinearLayout lalamoveReceiverPhoneLayout,
      @NonNull TextView lalamoveSenderCountryCode,
      @NonNull LinearLayout lalamoveSenderPhoneLayout,
      @NonNull LinearLayout linearLayoutChooseStore, @NonNull LinearLayout linearLayoutDeliveryDate,
      @NonNull LinearLayout linearLayoutDeliveryDetail,
      @NonNull LinearLayout linearLayoutDeliveryInfo,
      @NonNull LinearLayout linearLayoutDeliveryNumber,
      @NonNull LinearLayout linearLayoutDeliveryType,
      @NonNull LinearLayout linearLayoutStoreInfo, @NonNull LinearLayout linearyLayoutShipInfo,
      @NonNull OfferDetailView offerDetailView,
      @NonNull RemoteEditText remoteEditTextDeliveryCode,
      @NonNull RemoteEditText remoteEditTextLalamoveReceiverAddress,
      @NonNull RemoteEditText remoteEditTextLalamoveReceiverName,
      @NonNull RemoteEditText remoteEditTextLalamoveReceiverPhone,
      @NonNull RemoteEditText remoteEditTextLalamoveRemark,
      @NonNull RemoteEditText remoteEditTextLalamoveSenderAddress,
      @NonNull RemoteEditText remoteEditTextLalamoveSenderName,
      @NonNull RemoteEditText remoteEditTextLalamoveSenderPhone,
      @NonNull RemoteEditText remoteEditTextReceiverName,
      @NonNull RemoteEditText remoteEditTextReceiverPhone,
      @NonNull RemoteEditText remoteEditTextSenderName,
      @NonNull RemoteEditText remoteEditTextSenderPhone,
      @NonNull RemoteTextView remoteTextViewChooseStore,
      @NonNull RemoteTextView remoteTextViewDeliveryDate,
      @NonNull RemoteTextView remoteTextViewDeliveryType,
      @NonNull RemoteTextView remoteTextViewGetTrackNumber,
      @NonNull RemoteTextView remoteTextViewSend,
      @NonNull RemoteTextView remoteTextViewStoreAddress,
      @NonNull RemoteTextView remoteTextViewStoreId,
      @NonNull RemoteTextView remoteTextViewStoreName, @NonNull ScrollView scrollView,
      @NonNull RemoteTextView textViewCopyCode, @NonNull TextView textViewDeliveryInfoModify,
      @NonNull RemoteTextView textViewShipMethod, @NonNull RemoteTextView textViewTrackInfo,
      @NonNull TextView textViewTrackingCode, @NonNull WheelDatePicker wheelDatePicker,
      @NonNull WheelPicker wheelPickerDeliveryType) {
    // Plain assignments with no checks or copies; the fields hold the very View objects found in
    // the tree, so changes made through them show on screen.
    this.rootView = rootView;
    this.lalamoveDetailLayout = lalamoveDetailLayout;
    this.lalamoveReceiverCountryCode = lalamoveReceiverCountryCode;
    this.lalamoveReceiverPhoneLayout = lalamoveReceiverPhoneLayout;
    this.lalamoveSenderCountryCode = lalamoveSenderCountryCode;
    this.lalamoveSenderPhoneLayout = lalamoveSenderPhoneLayout;
    this.linearLayoutChooseStore = linearLayoutChooseStore;
    this.linearLayoutDeliveryDate = linearLayoutDeliveryDate;
    this.linearLayoutDeliveryDetail = linearLayoutDeliveryDetail;
    this.linearLayoutDeliveryInfo = linearLayoutDeliveryInfo;
    this.linearLayoutDeliveryNumber = linearLayoutDeliveryNumber;
    this.linearLayoutDeliveryType = linearLayoutDeliveryType;
    this.linearLayoutStoreInfo = linearLayoutStoreInfo;
    this.linearyLayoutShipInfo = linearyLayoutShipInfo;
    this.offerDetailView = offerDetailView;
    this.remoteEditTextDeliveryCode = remoteEditTextDeliveryCode;
    this.remoteEditTextLalamoveReceiverAddress = remoteEditTextLalamoveReceiverAddress;
    this.remoteEditTextLalamoveReceiverName = remoteEditTextLalamoveReceiverName;
    this.remoteEditTextLalamoveReceiverPhone = remoteEditTextLalamoveReceiverPhone;
    this.remoteEditTextLalamoveRemark = remoteEditTextLalamoveRemark;
    this.remoteEditTextLalamoveSenderAddress = remoteEditTextLalamoveSenderAddress;
    this.remoteEditTextLalamoveSenderName = remoteEditTextLalamoveSenderName;
    this.remoteEditTextLalamoveSenderPhone = remoteEditTextLalamoveSenderPhone;
    this.remoteEditTextReceiverName = remoteEditTextReceiverName;
    this.remoteEditTextReceiverPhone = remoteEditTextReceiverPhone;
    this.remoteEditTextSenderName = remoteEditTextSenderName;
    this.remoteEditTextSenderPhone = remoteEditTextSenderPhone;
    this.remoteTextViewChooseStore = remoteTextViewChooseStore;
    this.remoteTextViewDeliveryDate = remoteTextViewDeliveryDate;
    this.remoteTextViewDeliveryType = remoteTextViewDeliveryType;
    this.remoteTextViewGetTrackNumber = remoteTextViewGetTrackNumber;
    this.remoteTextViewSend = remoteTextViewSend;
    this.remoteTextViewStoreAddress = remoteTextViewStoreAddress;
    this.remoteTextViewStoreId = remoteTextViewStoreId;
    this.remoteTextViewStoreName = remoteTextViewStoreName;
    this.scrollView = scrollView;
    this.textViewCopyCode = textViewCopyCode;
    this.textViewDeliveryInfoModify = textViewDeliveryInfoModify;
    this.textViewShipMethod = textViewShipMethod;
    this.textViewTrackInfo = textViewTrackInfo;
    this.textViewTrackingCode = textViewTrackingCode;
    this.wheelDatePicker = wheelDatePicker;
    this.wheelPickerDeliveryType = wheelPickerDeliveryType;
  }

  /**
   * Returns the same object that bind received as its argument, cast to LinearLayout, not a copy
   * and not a parent container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflater has no parent from which to build LayoutParams
   * for the root, and the root's layout attributes are not turned into LayoutParams.
   */
  @NonNull
  public static ActivityOfferDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it;
   * with a null parent that call throws NullPointerException after inflation has already happened.
   */
  @NonNull
  public static ActivityOfferDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, whatever the caller asked. With attach set to
    // true, LayoutInflater returns the parent instead of the layout root, and bind would then
    // search and cast the parent. Adding the root by hand afterwards keeps root pointing at the
    // layout's own top element.
    View root = inflater.inflate(R.layout.activity_offer_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure to find a child view surfaces from here as the NullPointerException thrown by
    // bind, after the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view, not only one made by inflate; findViewById searches the given view and its
   * descendants. Failures come in two kinds: a missing id gives the NullPointerException at the
   * end, while a view that exists under the id but has the wrong class throws ClassCastException
   * at the typed assignment.
   */
  @NonNull
  public static ActivityOfferDeliveryBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through a
    // break, and then id still holds the id whose lookup failed.
    missingId: {
      // Lookups run in the order written here, so when several views are absent the message names
      // the earliest; for example, if both offer_detail_view and scrollView are missing,
      // offer_detail_view is checked first and is the one reported.
      id = R.id.lalamove_detail_layout;
      LinearLayout lalamoveDetailLayout = rootView.findViewById(id);
      if (lalamoveDetailLayout == null) {
        break missingId;
      }

      id = R.id.lalamove_receiver_country_code;
      TextView lalamoveReceiverCountryCode = rootView.findViewById(id);
      if (lalamoveReceiverCountryCode == null) {
        break missingId;
      }

      id = R.id.lalamove_receiver_phone_layout;
      LinearLayout lalamoveReceiverPhoneLayout = rootView.findViewById(id);
      if (lalamoveReceiverPhoneLayout == null) {
        break missingId;
      }

      id = R.id.lalamove_sender_country_code;
      TextView lalamoveSenderCountryCode = rootView.findViewById(id);
      if (lalamoveSenderCountryCode == null) {
        break missingId;
      }

      id = R.id.lalamove_sender_phone_layout;
      LinearLayout lalamoveSenderPhoneLayout = rootView.findViewById(id);
      if (lalamoveSenderPhoneLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout_choose_store;
      LinearLayout linearLayoutChooseStore = rootView.findViewById(id);
      if (linearLayoutChooseStore == null) {
        break missingId;
      }

      id = R.id.linearLayout_delivery_date;
      LinearLayout linearLayoutDeliveryDate = rootView.findViewById(id);
      if (linearLayoutDeliveryDate == null) {
        break missingId;
      }

      id = R.id.linearLayout_delivery_detail;
      LinearLayout linearLayoutDeliveryDetail = rootView.findViewById(id);
      if (linearLayoutDeliveryDetail == null) {
        break missingId;
      }

      id = R.id.linearLayout_delivery_info;
      LinearLayout linearLayoutDeliveryInfo = rootView.findViewById(id);
      if (linearLayoutDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.linearLayout_delivery_number;
      LinearLayout linearLayoutDeliveryNumber = rootView.findViewById(id);
      if (linearLayoutDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.linearLayout_delivery_type;
      LinearLayout linearLayoutDeliveryType = rootView.findViewById(id);
      if (linearLayoutDeliveryType == null) {
        break missingId;
      }

      id = R.id.linearLayout_store_info;
      LinearLayout linearLayoutStoreInfo = rootView.findViewById(id);
      if (linearLayoutStoreInfo == null) {
        break missingId;
      }

      id = R.id.linearyLayout_ship_info;
      LinearLayout linearyLayoutShipInfo = rootView.findViewById(id);
      if (linearyLayoutShipInfo == null) {
        break missingId;
      }

      // A successful lookup here also proves the element is an OfferDetailView or a subclass,
      // because the generic findViewById result is cast to the local's declared type on
      // assignment.
      id = R.id.offer_detail_view;
      OfferDetailView offerDetailView = rootView.findViewById(id);
      if (offerDetailView == null) {
        break missingId;
      }

      // Each block reassigns id before the lookup and never afterwards, which keeps id equal to
      // the failing id when break runs.
      id = R.id.remoteEditText_delivery_code;
      RemoteEditText remoteEditTextDeliveryCode = rootView.findViewById(id);
      if (remoteEditTextDeliveryCode == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_receiver_address;
      RemoteEditText remoteEditTextLalamoveReceiverAddress = rootView.findViewById(id);
      if (remoteEditTextLalamoveReceiverAddress == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_receiver_name;
      RemoteEditText remoteEditTextLalamoveReceiverName = rootView.findViewById(id);
      if (remoteEditTextLalamoveReceiverName == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_receiver_phone;
      RemoteEditText remoteEditTextLalamoveReceiverPhone = rootView.findViewById(id);
      if (remoteEditTextLalamoveReceiverPhone == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_remark;
      RemoteEditText remoteEditTextLalamoveRemark = rootView.findViewById(id);
      if (remoteEditTextLalamoveRemark == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_sender_address;
      RemoteEditText remoteEditTextLalamoveSenderAddress = rootView.findViewById(id);
      if (remoteEditTextLalamoveSenderAddress == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_sender_name;
      RemoteEditText remoteEditTextLalamoveSenderName = rootView.findViewById(id);
      if (remoteEditTextLalamoveSenderName == null) {
        break missingId;
      }

      id = R.id.remoteEditText_lalamove_sender_phone;
      RemoteEditText remoteEditTextLalamoveSenderPhone = rootView.findViewById(id);
      if (remoteEditTextLalamoveSenderPhone == null) {
        break missingId;
      }

      id = R.id.remoteEditText_receiver_name;
      RemoteEditText remoteEditTextReceiverName = rootView.findViewById(id);
      if (remoteEditTextReceiverName == null) {
        break missingId;
      }

      id = R.id.remoteEditText_receiver_phone;
      RemoteEditText remoteEditTextReceiverPhone = rootView.findViewById(id);
      if (remoteEditTextReceiverPhone == null) {
        break missingId;
      }

      id = R.id.remoteEditText_sender_name;
      RemoteEditText remoteEditTextSenderName = rootView.findViewById(id);
      if (remoteEditTextSenderName == null) {
        break missingId;
      }

      id = R.id.remoteEditText_sender_phone;
      RemoteEditText remoteEditTextSenderPhone = rootView.findViewById(id);
      if (remoteEditTextSenderPhone == null) {
        break missingId;
      }

      id = R.id.remoteTextView_choose_store;
      RemoteTextView remoteTextViewChooseStore = rootView.findViewById(id);
      if (remoteTextViewChooseStore == null) {
        break missingId;
      }

      id = R.id.remoteTextView_delivery_date;
      RemoteTextView remoteTextViewDeliveryDate = rootView.findViewById(id);
      if (remoteTextViewDeliveryDate == null) {
        break missingId;
      }

      id = R.id.remoteTextView_delivery_type;
      RemoteTextView remoteTextViewDeliveryType = rootView.findViewById(id);
      if (remoteTextViewDeliveryType == null) {
        break missingId;
      }

      id = R.id.remoteTextView_get_track_number;
      RemoteTextView remoteTextViewGetTrackNumber = rootView.findViewById(id);
      if (remoteTextViewGetTrackNumber == null) {
        break missingId;
      }

      id = R.id.remoteTextView_send;
      RemoteTextView remoteTextViewSend = rootView.findViewById(id);
      if (remoteTextViewSend == null) {
        break missingId;
      }

      id = R.id.remoteTextView_store_address;
      RemoteTextView remoteTextViewStoreAddress = rootView.findViewById(id);
      if (remoteTextViewStoreAddress == null) {
        break missingId;
      }

      id = R.id.remoteTextView_store_id;
      RemoteTextView remoteTextViewStoreId = rootView.findViewById(id);
      if (remoteTextViewStoreId == null) {
        break missingId;
      }

      id = R.id.remoteTextView_store_name;
      RemoteTextView remoteTextViewStoreName = rootView.findViewById(id);
      if (remoteTextViewStoreName == null) {
        break missingId;
      }

      // The id is the bare name scrollView, distinct from the field only by its resource prefix;
      // the lookup matches on the integer id, not on the name.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Declared as RemoteTextView although its id begins with textView_; the layout element must
      // be a RemoteTextView or a subclass for this assignment to succeed.
      id = R.id.textView_copy_code;
      RemoteTextView textViewCopyCode = rootView.findViewById(id);
      if (textViewCopyCode == null) {
        break missingId;
      }

      id = R.id.textView_delivery_info_modify;
      TextView textViewDeliveryInfoModify = rootView.findViewById(id);
      if (textViewDeliveryInfoModify == null) {
        break missingId;
      }

      id = R.id.textView_ship_method;
      RemoteTextView textViewShipMethod = rootView.findViewById(id);
      if (textViewShipMethod == null) {
        break missingId;
      }

      id = R.id.textView_track_info;
      RemoteTextView textViewTrackInfo = rootView.findViewById(id);
      if (textViewTrackInfo == null) {
        break missingId;
      }

      id = R.id.textView_tracking_code;
      TextView textViewTrackingCode = rootView.findViewById(id);
      if (textViewTrackingCode == null) {
        break missingId;
      }

      // Found by the id wheelDatePicker; the layout must declare that element as a WheelDatePicker
      // or a subclass.
      id = R.id.wheelDatePicker;
      WheelDatePicker wheelDatePicker = rootView.findViewById(id);
      if (wheelDatePicker == null) {
        break missingId;
      }

      // Last of the 42 checks, in order; getting past it means every required view was found.
      id = R.id.wheelPicker_delivery_type;
      WheelPicker wheelPickerDeliveryType = rootView.findViewById(id);
      if (wheelPickerDeliveryType == null) {
        break missingId;
      }

      // The cast is unchecked until this point, so a root that is not a LinearLayout throws
      // ClassCastException here only after all 42 lookups have passed, not before them.
      return new ActivityOfferDeliveryBinding((LinearLayout) rootView, lalamoveDetailLayout,
          lalamoveReceiverCountryCode, lalamoveReceiverPhoneLayout, lalamoveSenderCountryCode,
          lalamoveSenderPhoneLayout, linearLayoutChooseStore, linearLayoutDeliveryDate,
          linearLayoutDeliveryDetail, linearLayoutDeliveryInfo, linearLayoutDeliveryNumber,
          linearLayoutDeliveryType, linearLayoutStoreInfo, linearyLayoutShipInfo, offerDetailView,
          remoteEditTextDeliveryCode, remoteEditTextLalamoveReceiverAddress,
          remoteEditTextLalamoveReceiverName, remoteEditTextLalamoveReceiverPhone,
          remoteEditTextLalamoveRemark, remoteEditTextLalamoveSenderAddress,
          remoteEditTextLalamoveSenderName, remoteEditTextLalamoveSenderPhone,
          remoteEditTextReceiverName, remoteEditTextReceiverPhone, remoteEditTextSenderName,
          remoteEditTextSenderPhone, remoteTextViewChooseStore, remoteTextViewDeliveryDate,
          remoteTextViewDeliveryType, remoteTextViewGetTrackNumber, remoteTextViewSend,
          remoteTextViewStoreAddress, remoteTextViewStoreId, remoteTextViewStoreName, scrollView,
          textViewCopyCode, textViewDeliveryInfoModify, textViewShipMethod, textViewTrackInfo,
          textViewTrackingCode, wheelDatePicker, wheelPickerDeliveryType);
    }
    // Turns the integer id back into its full resource name, which includes package, type and
    // entry, so the message shows a readable id. getResourceName throws
    // Resources.NotFoundException if the id is unknown to these resources, which would then
    // replace the intended error.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers get either a fully
    // filled binding or an exception, never a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
