/*
 * Inflates the fragment_otp_request layout and keeps typed, final references to its LinearLayout
 * root and six child views. Both inflate overloads end in bind. bind resolves each ID under the
 * root and only then runs the private constructor, so every public field is non-null for the
 * object's life. A layout that lacks any of the six IDs makes bind throw instead of returning a
 * partial binding.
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

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentOtpRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView buttonConfirm;

  @NonNull
  public final WheelPicker countryPicker;

  @NonNull
  public final RemoteEditText editTextMobile;

  @NonNull
  public final RemoteTextView textViewCountry;

  @NonNull
  public final TextView textViewCountryCallingCode;

  @NonNull
  public final RemoteTextView textViewHelpMsg;

  private FragmentOtpRequestBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView buttonConfirm, @NonNull WheelPicker countryPicker,
      @NonNull RemoteEditText editTextMobile, @NonNull RemoteTextView textViewCountry,
      @NonNull TextView textViewCountryCallingCode, @NonNull RemoteTextView textViewHelpMsg) {
    this.rootView = rootView;
    this.buttonConfirm = buttonConfirm;
    this.countryPicker = countryPicker;
    this.editTextMobile = editTextMobile;
    this.textViewCountry = textViewCountry;
    this.textViewCountryCallingCode = textViewCountryCallingCode;
    this.textViewHelpMsg = textViewHelpMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view comes back detached and the layout_ attributes on its root
    // in the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs. A
    // non-null parent still supplies the LayoutParams. Passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_otp_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpRequestBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // The labeled block sends every failed lookup to the single throw below. The return inside it
    // runs only when all six views are found.
    missingId: {
      id = R.id.button_confirm;
      RemoteTextView buttonConfirm = rootView.findViewById(id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.country_picker;
      WheelPicker countryPicker = rootView.findViewById(id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.editText_mobile;
      RemoteEditText editTextMobile = rootView.findViewById(id);
      if (editTextMobile == null) {
        break missingId;
      }

      id = R.id.textView_country;
      RemoteTextView textViewCountry = rootView.findViewById(id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.textView_country_calling_code;
      TextView textViewCountryCallingCode = rootView.findViewById(id);
      if (textViewCountryCallingCode == null) {
        break missingId;
      }

      id = R.id.textView_help_msg;
      RemoteTextView textViewHelpMsg = rootView.findViewById(id);
      if (textViewHelpMsg == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentOtpRequestBinding((LinearLayout) rootView, buttonConfirm, countryPicker,
          editTextMobile, textViewCountry, textViewCountryCallingCode, textViewHelpMsg);
    }
    // id still holds the ID whose lookup failed. For example, getResourceName yields
    // com.mimetor.swapub:id/country_picker when that picker is absent, which names the exact view
    // to restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
