/*
 * Binds the use-bonus layout, a LinearLayout root with twenty named descendants of text, edit,
 * button-like and layout types, to one object with a final field per view. Callers either inflate
 * it, which creates the views and then calls bind, or call bind on a root they already have. bind
 * finds every view by ID in a fixed order and only builds the object when all of them exist, so
 * any instance is fully populated and its fields never change afterwards.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityUseBonusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteTextView bonusName;

  @NonNull
  public final AutoFitTextView confirmButton;

  /**
   * Found by its own ID like the other views, not taken from the root, so it is a separate
   * reference from rootView unless the root itself carries that ID.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final RemoteTextView mostDiscount;

  @NonNull
  public final TextView mostDiscountDollarSign;

  @NonNull
  public final RemoteTextView mostDiscountInfoTextView;

  @NonNull
  public final TextView mostDiscountTextView;

  @NonNull
  public final TextView myBonusCurrency;

  @NonNull
  public final LinearLayout myBonusLayout;

  @NonNull
  public final TextView myBonusNumber;

  @NonNull
  public final TextView myBonusPrice;

  @NonNull
  public final LinearLayout myBonusPriceLayout;

  @NonNull
  public final RemoteTextView myDiscount;

  @NonNull
  public final TextView myDiscountDollarSign;

  @NonNull
  public final EditText myDiscountEditText;

  @NonNull
  public final RelativeLayout remainBonusLayout;

  @NonNull
  public final RemoteTextView remainBonusName;

  @NonNull
  public final TextView remainBonusNumber;

  @NonNull
  public final RemoteTextView remainBonusTitle;

  @NonNull
  public final RemoteTextView useBonusTitle;

  /**
   * Private so that only bind creates instances; it stores each reference as given, and the
   * non-null guarantee comes from the checks bind makes before calling it.
   */
  private ActivityUseBonusBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteTextView bonusName, @NonNull AutoFitTextView confirmButton,
      @NonNull LinearLayout mainView, @NonNull RemoteTextView mostDiscount,
      @NonNull TextView mostDiscountDollarSign,
      @NonNull RemoteTextView mostDiscountInfoTextView, @NonNull TextView mostDiscountTextView,
      @NonNull TextView myBonusCurrency, @NonNull LinearLayout myBonusLayout,
      @NonNull TextView myBonusNumber, @NonNull TextView myBonusPrice,
      @NonNull LinearLayout myBonusPriceLayout, @NonNull RemoteTextView myDiscount,
      @NonNull TextView myDiscountDollarSign, @NonNull EditText myDiscountEditText,
      @NonNull RelativeLayout remainBonusLayout, @NonNull RemoteTextView remainBonusName,
      @NonNull TextView remainBonusNumber, @NonNull RemoteTextView remainBonusTitle,
      @NonNull RemoteTextView useBonusTitle) {
    this.rootView = rootView;
    this.bonusName = bonusName;
    this.confirmButton = confirmButton;
    this.mainView = mainView;
    this.mostDiscount = mostDiscount;
    this.mostDiscountDollarSign = mostDiscountDollarSign;
    this.mostDiscountInfoTextView = mostDiscountInfoTextView;
    this.mostDiscountTextView = mostDiscountTextView;
    this.myBonusCurrency = myBonusCurrency;
    this.myBonusLayout = myBonusLayout;
    this.myBonusNumber = myBonusNumber;
    this.myBonusPrice = myBonusPrice;
    this.myBonusPriceLayout = myBonusPriceLayout;
    this.myDiscount = myDiscount;
    this.myDiscountDollarSign = myDiscountDollarSign;
    this.myDiscountEditText = myDiscountEditText;
    this.remainBonusLayout = remainBonusLayout;
    this.remainBonusName = remainBonusName;
    this.remainBonusNumber = remainBonusNumber;
    this.remainBonusTitle = remainBonusTitle;
    this.useBonusTitle = useBonusTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUseBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUseBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, with attaching left to the explicit
    // addView, so when attachToParent is true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_use_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUseBonusBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first miss, so if both confirm_button and
    // my_discount were absent, only confirm_button would be reported, since it is checked second.
    missingId: {
      id = R.id.bonus_name;
      // findViewById searches the root and all its descendants and the result is cast to the
      // declared type, so a view with this ID but another class throws ClassCastException here.
      RemoteTextView bonusName = rootView.findViewById(id);
      if (bonusName == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      AutoFitTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.most_discount;
      RemoteTextView mostDiscount = rootView.findViewById(id);
      if (mostDiscount == null) {
        break missingId;
      }

      id = R.id.most_discount_dollar_sign;
      TextView mostDiscountDollarSign = rootView.findViewById(id);
      if (mostDiscountDollarSign == null) {
        break missingId;
      }

      id = R.id.most_discount_info_text_view;
      RemoteTextView mostDiscountInfoTextView = rootView.findViewById(id);
      if (mostDiscountInfoTextView == null) {
        break missingId;
      }

      id = R.id.most_discount_text_view;
      TextView mostDiscountTextView = rootView.findViewById(id);
      if (mostDiscountTextView == null) {
        break missingId;
      }

      id = R.id.my_bonus_currency;
      TextView myBonusCurrency = rootView.findViewById(id);
      if (myBonusCurrency == null) {
        break missingId;
      }

      id = R.id.my_bonus_layout;
      LinearLayout myBonusLayout = rootView.findViewById(id);
      if (myBonusLayout == null) {
        break missingId;
      }

      id = R.id.my_bonus_number;
      TextView myBonusNumber = rootView.findViewById(id);
      if (myBonusNumber == null) {
        break missingId;
      }

      id = R.id.my_bonus_price;
      TextView myBonusPrice = rootView.findViewById(id);
      if (myBonusPrice == null) {
        break missingId;
      }

      id = R.id.my_bonus_price_layout;
      LinearLayout myBonusPriceLayout = rootView.findViewById(id);
      if (myBonusPriceLayout == null) {
        break missingId;
      }

      id = R.id.my_discount;
      RemoteTextView myDiscount = rootView.findViewById(id);
      if (myDiscount == null) {
        break missingId;
      }

      id = R.id.my_discount_dollar_sign;
      TextView myDiscountDollarSign = rootView.findViewById(id);
      if (myDiscountDollarSign == null) {
        break missingId;
      }

      id = R.id.my_discount_edit_text;
      // Typed as EditText, so the layout must give my_discount_edit_text an EditText or a subclass
      // of it.
      EditText myDiscountEditText = rootView.findViewById(id);
      if (myDiscountEditText == null) {
        break missingId;
      }

      id = R.id.remain_bonus_layout;
      RelativeLayout remainBonusLayout = rootView.findViewById(id);
      if (remainBonusLayout == null) {
        break missingId;
      }

      id = R.id.remain_bonus_name;
      RemoteTextView remainBonusName = rootView.findViewById(id);
      if (remainBonusName == null) {
        break missingId;
      }

      id = R.id.remain_bonus_number;
      TextView remainBonusNumber = rootView.findViewById(id);
      if (remainBonusNumber == null) {
        break missingId;
      }

      id = R.id.remain_bonus_title;
      RemoteTextView remainBonusTitle = rootView.findViewById(id);
      if (remainBonusTitle == null) {
        break missingId;
      }

      id = R.id.use_bonus_title;
      RemoteTextView useBonusTitle = rootView.findViewById(id);
      if (useBonusTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; the cast requires the inflated root to
      // be a LinearLayout.
      return new ActivityUseBonusBinding((LinearLayout) rootView, bonusName, confirmButton,
          mainView, mostDiscount, mostDiscountDollarSign, mostDiscountInfoTextView,
          mostDiscountTextView, myBonusCurrency, myBonusLayout, myBonusNumber, myBonusPrice,
          myBonusPriceLayout, myDiscount, myDiscountDollarSign, myDiscountEditText,
          remainBonusLayout, remainBonusName, remainBonusNumber, remainBonusTitle, useBonusTitle);
    }
    // getResourceName gives package:type/entry, so a missing use_bonus_title produces the message
    // "Missing required view with ID: com.mimetor.swapub:id/use_bonus_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
