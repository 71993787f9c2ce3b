/*
 * Holds six child views of the payment_agree_layout layout plus its LinearLayout root, which is
 * exposed twice: through getRoot and through agreeLayout. inflate creates the layout and passes
 * its root to bind. bind casts the root, then looks up the six children by id in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find. Instances come only from bind,
 * so every field refers to a view that was found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class PaymentAgreeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this from the root itself, not from an id lookup, so agreeLayout and getRoot return
   * the same view.
   */
  @NonNull
  public final LinearLayout agreeLayout;

  @NonNull
  public final RemoteTextView depositGuide;

  @NonNull
  public final AutoFitTextView textViewAgreeButton;

  @NonNull
  public final AutoFitTextView textViewDisagreeButton;

  @NonNull
  public final AutoFitTextView textViewMoneyButton;

  @NonNull
  public final AutoFitTextView textViewPaymentMoney;

  @NonNull
  public final RemoteTextView textViewPaymentTitle;

  /**
   * Receives the same LinearLayout as both rootView and agreeLayout.
   */
  private PaymentAgreeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreeLayout, @NonNull RemoteTextView depositGuide,
      @NonNull AutoFitTextView textViewAgreeButton,
      @NonNull AutoFitTextView textViewDisagreeButton,
      @NonNull AutoFitTextView textViewMoneyButton, @NonNull AutoFitTextView textViewPaymentMoney,
      @NonNull RemoteTextView textViewPaymentTitle) {
    this.rootView = rootView;
    this.agreeLayout = agreeLayout;
    this.depositGuide = depositGuide;
    this.textViewAgreeButton = textViewAgreeButton;
    this.textViewDisagreeButton = textViewDisagreeButton;
    this.textViewMoneyButton = textViewMoneyButton;
    this.textViewPaymentMoney = textViewPaymentMoney;
    this.textViewPaymentTitle = textViewPaymentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAgreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAgreeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout parameters while leaving it
    // unattached. addView then attaches it when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_agree_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAgreeLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // Because agreeLayout is the root cast directly, a root that is not a LinearLayout throws
      // ClassCastException here, before any child is looked up.
      LinearLayout agreeLayout = (LinearLayout) rootView;

      // From here, six children are looked up in order, and the first absent one ends the block
      // with id set to it.
      id = R.id.deposit_guide;
      RemoteTextView depositGuide = rootView.findViewById(id);
      if (depositGuide == null) {
        break missingId;
      }

      id = R.id.textView_agree_button;
      AutoFitTextView textViewAgreeButton = rootView.findViewById(id);
      if (textViewAgreeButton == null) {
        break missingId;
      }

      id = R.id.textView_disagree_button;
      AutoFitTextView textViewDisagreeButton = rootView.findViewById(id);
      if (textViewDisagreeButton == null) {
        break missingId;
      }

      id = R.id.textView_money_button;
      AutoFitTextView textViewMoneyButton = rootView.findViewById(id);
      if (textViewMoneyButton == null) {
        break missingId;
      }

      id = R.id.textView_payment_money;
      AutoFitTextView textViewPaymentMoney = rootView.findViewById(id);
      if (textViewPaymentMoney == null) {
        break missingId;
      }

      id = R.id.textView_payment_title;
      RemoteTextView textViewPaymentTitle = rootView.findViewById(id);
      if (textViewPaymentTitle == null) {
        break missingId;
      }

      // All six lookups succeeded. rootView and agreeLayout are passed as the same object.
      return new PaymentAgreeLayoutBinding((LinearLayout) rootView, agreeLayout, depositGuide,
          textViewAgreeButton, textViewDisagreeButton, textViewMoneyButton, textViewPaymentMoney,
          textViewPaymentTitle);
    }
    // Example: if deposit_guide is found but textView_agree_button is not, id holds
    // R.id.textView_agree_button. The remaining four children are never looked up, and only that
    // id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
