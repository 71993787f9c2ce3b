/*
 * Inflates the fragment_payment_step_1 layout and binds its RelativeLayout root plus 23 descendant
 * views to final fields. These cover buttons, a currency wheel picker with its text views,
 * payment-type choices, an edit text, and paired text and check-image views. The inflate overloads
 * feed the inflated root into bind, which looks up all 23 IDs before calling the private
 * constructor. A binding therefore either has every field non-null or is never created, and its
 * references are never reassigned afterwards.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentPaymentStep1Binding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the LinearLayout roots of the other bindings, so bind's cast
   * requires this layout's top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoFitTextView agreeButton;

  @NonNull
  public final AutoFitTextView anotherMoneyButton;

  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final LinearLayout confirmPaymentButtons;

  @NonNull
  public final TextView convertedCurrencyTextView;

  @NonNull
  public final WheelPicker currencyPicker;

  @NonNull
  public final LinearLayout currencySelector;

  @NonNull
  public final TextView currencyTextView;

  @NonNull
  public final AutoFitTextView disagreeButton;

  @NonNull
  public final LinearLayout mainView;

  /**
   * The payment-type fields mix ImageView and LinearLayout, so code that handles them as one group
   * has to go through their common View type.
   */
  @NonNull
  public final ImageView paymentTypeAlipay;

  @NonNull
  public final LinearLayout paymentTypeCreditCard;

  @NonNull
  public final LinearLayout paymentTypeEpay;

  @NonNull
  public final ImageView paymentTypeGamapay;

  @NonNull
  public final ImageView paymentTypePaypal;

  @NonNull
  public final EditText performanceBondEditText;

  @NonNull
  public final LinearLayout requestPaymentButtons;

  /**
   * security2 and security3 each have a matching ImageView field ending in Check. bind finds these
   * under the IDs formed by adding _check to the text view's ID.
   */
  @NonNull
  public final RemoteTextView security2;

  @NonNull
  public final ImageView security2Check;

  @NonNull
  public final RemoteTextView security3;

  @NonNull
  public final ImageView security3Check;

  @NonNull
  public final RemoteTextView step1Title;

  @NonNull
  public final AutoFitTextView submitButton;

  /**
   * Many parameters share a type, so swapping two of them, say agreeButton and disagreeButton,
   * still compiles. The order here must match the argument order in bind's constructor call.
   */
  private FragmentPaymentStep1Binding(@NonNull RelativeLayout rootView,
      @NonNull AutoFitTextView agreeButton, @NonNull AutoFitTextView anotherMoneyButton,
      @NonNull AutoFitTextView cancelButton, @NonNull LinearLayout confirmPaymentButtons,
      @NonNull TextView convertedCurrencyTextView, @NonNull WheelPicker currencyPicker,
      @NonNull LinearLayout currencySelector, @NonNull TextView currencyTextView,
      @NonNull AutoFitTextView disagreeButton, @NonNull LinearLayout mainView,
      @NonNull ImageView paymentTypeAlipay, @NonNull LinearLayout paymentTypeCreditCard,
      @NonNull LinearLayout paymentTypeEpay, @NonNull ImageView paymentTypeGamapay,
      @NonNull ImageView paymentTypePaypal, @NonNull EditText performanceBondEditText,
      @NonNull LinearLayout requestPaymentButtons, @NonNull RemoteTextView security2,
      @NonNull ImageView security2Check, @NonNull RemoteTextView security3,
      @NonNull ImageView security3Check, @NonNull RemoteTextView step1Title,
      @NonNull AutoFitTextView submitButton) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.anotherMoneyButton = anotherMoneyButton;
    this.cancelButton = cancelButton;
    this.confirmPaymentButtons = confirmPaymentButtons;
    this.convertedCurrencyTextView = convertedCurrencyTextView;
    this.currencyPicker = currencyPicker;
    this.currencySelector = currencySelector;
    this.currencyTextView = currencyTextView;
    this.disagreeButton = disagreeButton;
    this.mainView = mainView;
    this.paymentTypeAlipay = paymentTypeAlipay;
    this.paymentTypeCreditCard = paymentTypeCreditCard;
    this.paymentTypeEpay = paymentTypeEpay;
    this.paymentTypeGamapay = paymentTypeGamapay;
    this.paymentTypePaypal = paymentTypePaypal;
    this.performanceBondEditText = performanceBondEditText;
    this.requestPaymentButtons = requestPaymentButtons;
    this.security2 = security2;
    this.security2Check = security2Check;
    this.security3 = security3;
    this.security3Check = security3Check;
    this.step1Title = step1Title;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root RelativeLayout's layout_ attributes from the XML are
    // not applied until the caller supplies params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the RelativeLayout itself, which bind
    // casts. The explicit addView afterwards does the attaching and needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_payment_step_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentStep1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    // IDs are tried in alphabetical order, so when several are missing the exception names the
    // first one in that order. With both main_view and submit_button absent, the break at
    // main_view leaves id on it, and submit_button is never looked up.
    missingId: {
      id = R.id.agree_button;
      // findViewById is generic, so a view with this ID but of another class fails with
      // ClassCastException at this assignment, not through the missing-view path.
      AutoFitTextView agreeButton = rootView.findViewById(id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.another_money_button;
      AutoFitTextView anotherMoneyButton = rootView.findViewById(id);
      if (anotherMoneyButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AutoFitTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_payment_buttons;
      LinearLayout confirmPaymentButtons = rootView.findViewById(id);
      if (confirmPaymentButtons == null) {
        break missingId;
      }

      id = R.id.converted_currency_text_view;
      TextView convertedCurrencyTextView = rootView.findViewById(id);
      if (convertedCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.currency_picker;
      WheelPicker currencyPicker = rootView.findViewById(id);
      if (currencyPicker == null) {
        break missingId;
      }

      id = R.id.currency_selector;
      LinearLayout currencySelector = rootView.findViewById(id);
      if (currencySelector == null) {
        break missingId;
      }

      id = R.id.currency_text_view;
      TextView currencyTextView = rootView.findViewById(id);
      if (currencyTextView == null) {
        break missingId;
      }

      id = R.id.disagree_button;
      AutoFitTextView disagreeButton = rootView.findViewById(id);
      if (disagreeButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.payment_type_alipay;
      ImageView paymentTypeAlipay = rootView.findViewById(id);
      if (paymentTypeAlipay == null) {
        break missingId;
      }

      id = R.id.payment_type_credit_card;
      LinearLayout paymentTypeCreditCard = rootView.findViewById(id);
      if (paymentTypeCreditCard == null) {
        break missingId;
      }

      id = R.id.payment_type_epay;
      LinearLayout paymentTypeEpay = rootView.findViewById(id);
      if (paymentTypeEpay == null) {
        break missingId;
      }

      id = R.id.payment_type_gamapay;
      ImageView paymentTypeGamapay = rootView.findViewById(id);
      if (paymentTypeGamapay == null) {
        break missingId;
      }

      id = R.id.payment_type_paypal;
      ImageView paymentTypePaypal = rootView.findViewById(id);
      if (paymentTypePaypal == null) {
        break missingId;
      }

      id = R.id.performance_bond_edit_text;
      EditText performanceBondEditText = rootView.findViewById(id);
      if (performanceBondEditText == null) {
        break missingId;
      }

      id = R.id.request_payment_buttons;
      LinearLayout requestPaymentButtons = rootView.findViewById(id);
      if (requestPaymentButtons == null) {
        break missingId;
      }

      id = R.id.security2;
      RemoteTextView security2 = rootView.findViewById(id);
      if (security2 == null) {
        break missingId;
      }

      id = R.id.security2_check;
      ImageView security2Check = rootView.findViewById(id);
      if (security2Check == null) {
        break missingId;
      }

      id = R.id.security3;
      RemoteTextView security3 = rootView.findViewById(id);
      if (security3 == null) {
        break missingId;
      }

      id = R.id.security3_check;
      ImageView security3Check = rootView.findViewById(id);
      if (security3Check == null) {
        break missingId;
      }

      id = R.id.step1_title;
      RemoteTextView step1Title = rootView.findViewById(id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AutoFitTextView submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned non-null. The cast throws ClassCastException if
      // bind was given a view that is not a RelativeLayout.
      return new FragmentPaymentStep1Binding((RelativeLayout) rootView, agreeButton,
          anotherMoneyButton, cancelButton, confirmPaymentButtons, convertedCurrencyTextView,
          currencyPicker, currencySelector, currencyTextView, disagreeButton, mainView,
          paymentTypeAlipay, paymentTypeCreditCard, paymentTypeEpay, paymentTypeGamapay,
          paymentTypePaypal, performanceBondEditText, requestPaymentButtons, security2,
          security2Check, security3, security3Check, step1Title, submitButton);
    }
    // The resource name has the form package:id/entry, for example
    // com.mimetor.swapub:id/currency_picker when the picker is absent. It is then appended to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
