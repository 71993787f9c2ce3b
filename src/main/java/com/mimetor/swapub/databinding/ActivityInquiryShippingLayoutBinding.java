/*
 * Wraps the views of the shipping-inquiry layout so callers get typed, non-null references instead
 * of repeated findViewById calls. Either inflate the layout through inflate, which then calls
 * bind, or call bind on a view that is already inflated. bind looks up the five child views and
 * throws if any is absent, so every public field is set once the object exists. The root is kept
 * private and exposed through getRoot.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityInquiryShippingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView buttonInquiryShippingInfo;

  @NonNull
  public final WheelPicker deliveryTypePicker;

  @NonNull
  public final RemoteEditText editTextInquiryDeliveryNumber;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RemoteTextView textViewInquiryDeliveryMethods;

  /**
   * Private, so an instance can only come from bind, which has already checked each view for null.
   */
  private ActivityInquiryShippingLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView buttonInquiryShippingInfo, @NonNull WheelPicker deliveryTypePicker,
      @NonNull RemoteEditText editTextInquiryDeliveryNumber, @NonNull ScrollView scrollView,
      @NonNull RemoteTextView textViewInquiryDeliveryMethods) {
    this.rootView = rootView;
    this.buttonInquiryShippingInfo = buttonInquiryShippingInfo;
    this.deliveryTypePicker = deliveryTypePicker;
    this.editTextInquiryDeliveryNumber = editTextInquiryDeliveryNumber;
    this.scrollView = scrollView;
    this.textViewInquiryDeliveryMethods = textViewInquiryDeliveryMethods;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInquiryShippingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInquiryShippingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The view is added by hand just below, and parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inquiry_shipping_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInquiryShippingLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, so reaching its end means every view was found.
    // Lookups run in order and stop at the first missing one.
    missingId: {
      id = R.id.button_inquiry_shipping_info;
      RemoteTextView buttonInquiryShippingInfo = rootView.findViewById(id);
      if (buttonInquiryShippingInfo == null) {
        break missingId;
      }

      id = R.id.delivery_type_picker;
      WheelPicker deliveryTypePicker = rootView.findViewById(id);
      if (deliveryTypePicker == null) {
        break missingId;
      }

      id = R.id.editText_inquiry_delivery_number;
      RemoteEditText editTextInquiryDeliveryNumber = rootView.findViewById(id);
      if (editTextInquiryDeliveryNumber == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView_inquiry_delivery_methods;
      RemoteTextView textViewInquiryDeliveryMethods = rootView.findViewById(id);
      if (textViewInquiryDeliveryMethods == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ActivityInquiryShippingLayoutBinding((LinearLayout) rootView,
          buttonInquiryShippingInfo, deliveryTypePicker, editTextInquiryDeliveryNumber, scrollView,
          textViewInquiryDeliveryMethods);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, if the
    // picker were absent, the message would end in id/delivery_type_picker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
