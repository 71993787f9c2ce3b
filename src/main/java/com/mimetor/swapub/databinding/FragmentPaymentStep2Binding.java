/*
 * Binds the views of the fragment_payment_step_2 layout to typed final fields, so callers reach
 * each view without repeating id lookups. A caller either uses an inflate overload, which builds
 * the view tree and hands its root to bind, or calls bind on a tree it already has. bind looks up
 * every required child by id in a fixed order. Only when all of them are found does it pass them
 * to the private constructor, which stores them. The first missing id stops the process with an
 * exception that names it. An instance keeps no other state, and getRoot returns the
 * RelativeLayout the bound views were found under.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class FragmentPaymentStep2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It holds the same object that bind received,
   * cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a lookup that
   * bind has already checked, so it is never null while the binding exists.
   */
  @NonNull
  public final RemoteTextView bonusDiscount;

  @NonNull
  public final TextView bonusDiscountCurrencyTextView;

  @NonNull
  public final TextView bonusDiscountDollarSign;

  @NonNull
  public final LinearLayout bonusDiscountLayout;

  @NonNull
  public final LinearLayout bonusDiscountNumbers;

  @NonNull
  public final TextView bonusDiscountTextView;

  /**
   * The four payment-method views share the RemoteTextView type but are looked up and checked one
   * by one. Removing any one of them from the layout makes bind throw rather than leave a null
   * field.
   */
  @NonNull
  public final RemoteTextView buttonPaymentAlipay;

  @NonNull
  public final RemoteTextView buttonPaymentCreditCard;

  @NonNull
  public final RemoteTextView buttonPaymentGamapay;

  @NonNull
  public final RemoteTextView buttonPaymentPaypal;

  @NonNull
  public final AutoFitTextView cancelButton;

  @NonNull
  public final RemoteTextView fee;

  @NonNull
  public final TextView feeCurrencyTextView;

  @NonNull
  public final TextView feeDiscount;

  @NonNull
  public final TextView feeDiscountLeft;

  @NonNull
  public final TextView feeDiscountOrg;

  @NonNull
  public final TextView feeDiscountRight;

  @NonNull
  public final TextView feeDollarSign;

  /**
   * A container of type LinearLayout, separate from the RelativeLayout root. Code that needs the
   * outermost view should use getRoot, not this field.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final AvatarView myAvatarView;

  @NonNull
  public final TextView myFeeTextView;

  @NonNull
  public final LinearLayout myPaymentButtons;

  @NonNull
  public final TextView myPerformanceBondTextView;

  @NonNull
  public final TextView myTotalTextView;

  @NonNull
  public final AutoFitTextView payButton;

  @NonNull
  public final LinearLayout paymentTypeSelector;

  @NonNull
  public final RemoteTextView paymentTypeTextView;

  @NonNull
  public final RemoteTextView performanceBond;

  @NonNull
  public final TextView performanceBondCurrencyTextView;

  @NonNull
  public final TextView performanceBondDollarSign;

  /**
   * Declared as RelativeLayout, so the view with this id in the layout must be a RelativeLayout or
   * a subclass of it. Otherwise the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout statusDivider;

  @NonNull
  public final RemoteTextView statusDividerText;

  @NonNull
  public final RemoteTextView step2Title;

  @NonNull
  public final TextView theirAccountName;

  @NonNull
  public final AvatarView theirAvatarView;

  @NonNull
  public final RelativeLayout theirAvatarViewLayout;

  @NonNull
  public final TextView theirCurrencyTextView;

  @NonNull
  public final TextView theirPaidTimeTextView;

  @NonNull
  public final RemoteTextView theirPaymentHint;

  @NonNull
  public final RemoteTextView theirPaymentStatus;

  @NonNull
  public final TextView theirPaymentStatusDollarSign;

  @NonNull
  public final TextView theirPerformanceBondTextView;

  @NonNull
  public final RemoteTextView total;

  @NonNull
  public final TextView totalCurrencyTextView;

  @NonNull
  public final TextView totalDollarSign;

  @NonNull
  public final RemoteTextView useBonusButton;

  @NonNull
  public final ImageView useBonusHelpIcon;

  @NonNull
  public final LinearLayout useBonusLayout;

  /**
   * Private, so the only way to get an instance is through bind, directly or through inflate. The
   * parameter order must match the argument list bind passes in, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private FragmentPaymentStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull RemoteTextView bonusDiscount, @NonNull TextView bonusDiscountCurrencyTextView,
      @NonNull TextView bonusDiscountDollarSign, @NonNull LinearLayout bonusDiscountLayout,
      @NonNull LinearLayout bonusDiscountNumbers, @NonNull TextView bonusDiscountTextView,
      @NonNull RemoteTextView buttonPaymentAlipay, @NonNull RemoteTextView buttonPaymentCreditCard,
      @NonNull RemoteTextView buttonPaymentGamapay, @NonNull RemoteTextView buttonPaymentPaypal,
      @NonNull AutoFitTextView cancelButton, @NonNull RemoteTextView fee,
      @NonNull TextView feeCurrencyTextView, @NonNull TextView feeDiscount,
      @NonNull TextView feeDiscountLeft, @NonNull TextView feeDiscountOrg,
      @NonNull TextView feeDiscountRight, @NonNull TextView feeDollarSign,
      @NonNull LinearLayout mainView, @NonNull AvatarView myAvatarView,
      @NonNull TextView myFeeTextView, @NonNull LinearLayout myPaymentButtons,
      @NonNull TextView myPerformanceBondTextView, @NonNull TextView myTotalTextView,
      @NonNull AutoFitTextView payButton, @NonNull LinearLayout paymentTypeSelector,
      @NonNull RemoteTextView paymentTypeTextView, @NonNull RemoteTextView performanceBond,
      @NonNull TextView performanceBondCurrencyTextView,
      @NonNull TextView performanceBondDollarSign, @NonNull RelativeLayout statusDivider,
      @NonNull RemoteTextView statusDividerText, @NonNull RemoteTextView step2Title,
      @NonNull TextView theirAccountName, @NonNull AvatarView theirAvatarView,
      @NonNull RelativeLayout theirAvatarViewLayout, @NonNull TextView theirCurrencyTextView,
      @NonNull TextView theirPaidTimeTextView, @NonNull RemoteTextView theirPaymentHint,
      @NonNull RemoteTextView theirPaymentStatus,
      @NonNull TextView theirPaymentStatusDollarSign,
      @NonNull TextView theirPerformanceBondTextView, @NonNull RemoteTextView total,
      @NonNull TextView totalCurrencyTextView, @NonNull TextView totalDollarSign,
      @NonNull RemoteTextView useBonusButton, @NonNull ImageView useBonusHelpIcon,
      @NonNull LinearLayout useBonusLayout) {
    // Plain assignments with no checks of their own. The non-null guarantee rests on bind having
    // rejected every null lookup before this runs.
    this.rootView = rootView;
    this.bonusDiscount = bonusDiscount;
    this.bonusDiscountCurrencyTextView = bonusDiscountCurrencyTextView;
    this.bonusDiscountDollarSign = bonusDiscountDollarSign;
    this.bonusDiscountLayout = bonusDiscountLayout;
    this.bonusDiscountNumbers = bonusDiscountNumbers;
    this.bonusDiscountTextView = bonusDiscountTextView;
    this.buttonPaymentAlipay = buttonPaymentAlipay;
    this.buttonPaymentCreditCard = buttonPaymentCreditCard;
    this.buttonPaymentGamapay = buttonPaymentGamapay;
    this.buttonPaymentPaypal = buttonPaymentPaypal;
    this.cancelButton = cancelButton;
    this.fee = fee;
    this.feeCurrencyTextView = feeCurrencyTextView;
    this.feeDiscount = feeDiscount;
    this.feeDiscountLeft = feeDiscountLeft;
    this.feeDiscountOrg = feeDiscountOrg;
    this.feeDiscountRight = feeDiscountRight;
    this.feeDollarSign = feeDollarSign;
    this.mainView = mainView;
    this.myAvatarView = myAvatarView;
    this.myFeeTextView = myFeeTextView;
    this.myPaymentButtons = myPaymentButtons;
    this.myPerformanceBondTextView = myPerformanceBondTextView;
    this.myTotalTextView = myTotalTextView;
    this.payButton = payButton;
    this.paymentTypeSelector = paymentTypeSelector;
    this.paymentTypeTextView = paymentTypeTextView;
    this.performanceBond = performanceBond;
    this.performanceBondCurrencyTextView = performanceBondCurrencyTextView;
    this.performanceBondDollarSign = performanceBondDollarSign;
    this.statusDivider = statusDivider;
    this.statusDividerText = statusDividerText;
    this.step2Title = step2Title;
    this.theirAccountName = theirAccountName;
    this.theirAvatarView = theirAvatarView;
    this.theirAvatarViewLayout = theirAvatarViewLayout;
    this.theirCurrencyTextView = theirCurrencyTextView;
    this.theirPaidTimeTextView = theirPaidTimeTextView;
    this.theirPaymentHint = theirPaymentHint;
    this.theirPaymentStatus = theirPaymentStatus;
    this.theirPaymentStatusDollarSign = theirPaymentStatusDollarSign;
    this.theirPerformanceBondTextView = theirPerformanceBondTextView;
    this.total = total;
    this.totalCurrencyTextView = totalCurrencyTextView;
    this.totalDollarSign = totalDollarSign;
    this.useBonusButton = useBonusButton;
    this.useBonusHelpIcon = useBonusHelpIcon;
    this.useBonusLayout = useBonusLayout;
  }

  /**
   * Meets the ViewBinding contract with the narrower return type RelativeLayout. Callers get the
   * root without casting, and this is the view a host should display or return as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that delegates with no parent and attachToParent false. Without a parent,
   * LayoutInflater does not build layout params from the root element's layout attributes, so the
   * caller sets or supplies them when adding the view.
   */
  @NonNull
  public static FragmentPaymentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it to parent if asked, and then binds it. Any exception from
   * bind propagates, and no binding is returned in that case.
   */
  @NonNull
  public static FragmentPaymentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as attachToRoot, so inflate returns the layout's own root rather than
    // parent. Passing parent still lets LayoutInflater create layout params that suit that parent
    // type.
    View root = inflater.inflate(R.layout.fragment_payment_step_2, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, addView is called on null
    // and throws NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added. If a required view is missing, the exception is
    // thrown while the inflated tree stays attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the view must be the layout's RelativeLayout root and must contain every
   * required id below. Each lookup is a findViewById search of the tree under rootView.
   */
  @NonNull
  public static FragmentPaymentStep2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A labeled block stands in for a helper method. Any break leaves the block and falls through
    // to the throw after it, so normal completion can only end at the return inside.
    missingId: {
      // Lookups run in the order of the constructor parameters, and the first failure wins. If
      // both bonus_discount and fee were absent, the message would name bonus_discount, because it
      // is checked first and nothing after that point is looked up.
      id = R.id.bonus_discount;
      // findViewById is generic, so this assignment casts to RemoteTextView. A view with this id
      // but another class throws ClassCastException here instead of reaching the null check.
      RemoteTextView bonusDiscount = rootView.findViewById(id);
      if (bonusDiscount == null) {
        break missingId;
      }

      id = R.id.bonus_discount_currency_text_view;
      TextView bonusDiscountCurrencyTextView = rootView.findViewById(id);
      if (bonusDiscountCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.bonus_discount_dollar_sign;
      TextView bonusDiscountDollarSign = rootView.findViewById(id);
      if (bonusDiscountDollarSign == null) {
        break missingId;
      }

      id = R.id.bonus_discount_layout;
      LinearLayout bonusDiscountLayout = rootView.findViewById(id);
      if (bonusDiscountLayout == null) {
        break missingId;
      }

      id = R.id.bonus_discount_numbers;
      LinearLayout bonusDiscountNumbers = rootView.findViewById(id);
      if (bonusDiscountNumbers == null) {
        break missingId;
      }

      id = R.id.bonus_discount_text_view;
      TextView bonusDiscountTextView = rootView.findViewById(id);
      if (bonusDiscountTextView == null) {
        break missingId;
      }

      // A failed lookup at any point leaves id holding the failing resource id when the break
      // runs. That is the value the exception message resolves.
      id = R.id.button_payment_alipay;
      RemoteTextView buttonPaymentAlipay = rootView.findViewById(id);
      if (buttonPaymentAlipay == null) {
        break missingId;
      }

      id = R.id.button_payment_credit_card;
      RemoteTextView buttonPaymentCreditCard = rootView.findViewById(id);
      if (buttonPaymentCreditCard == null) {
        break missingId;
      }

      id = R.id.button_payment_gamapay;
      RemoteTextView buttonPaymentGamapay = rootView.findViewById(id);
      if (buttonPaymentGamapay == null) {
        break missingId;
      }

      id = R.id.button_payment_paypal;
      RemoteTextView buttonPaymentPaypal = rootView.findViewById(id);
      if (buttonPaymentPaypal == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      AutoFitTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The id names in this method are the resource names from the layout, not the field names.
      // For example, fee_currency_text_view is stored as feeCurrencyTextView, so renaming an id in
      // the layout means changing its R.id reference here too.
      id = R.id.fee;
      RemoteTextView fee = rootView.findViewById(id);
      if (fee == null) {
        break missingId;
      }

      id = R.id.fee_currency_text_view;
      TextView feeCurrencyTextView = rootView.findViewById(id);
      if (feeCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.fee_discount;
      TextView feeDiscount = rootView.findViewById(id);
      if (feeDiscount == null) {
        break missingId;
      }

      id = R.id.fee_discount_left;
      TextView feeDiscountLeft = rootView.findViewById(id);
      if (feeDiscountLeft == null) {
        break missingId;
      }

      id = R.id.fee_discount_org;
      TextView feeDiscountOrg = rootView.findViewById(id);
      if (feeDiscountOrg == null) {
        break missingId;
      }

      id = R.id.fee_discount_right;
      TextView feeDiscountRight = rootView.findViewById(id);
      if (feeDiscountRight == null) {
        break missingId;
      }

      id = R.id.fee_dollar_sign;
      TextView feeDollarSign = rootView.findViewById(id);
      if (feeDollarSign == null) {
        break missingId;
      }

      // The search covers the whole subtree, not only direct children. A view nested several
      // levels deep inside another bound container is still found.
      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.my_avatar_view;
      AvatarView myAvatarView = rootView.findViewById(id);
      if (myAvatarView == null) {
        break missingId;
      }

      id = R.id.my_fee_text_view;
      TextView myFeeTextView = rootView.findViewById(id);
      if (myFeeTextView == null) {
        break missingId;
      }

      id = R.id.my_payment_buttons;
      LinearLayout myPaymentButtons = rootView.findViewById(id);
      if (myPaymentButtons == null) {
        break missingId;
      }

      id = R.id.my_performance_bond_text_view;
      TextView myPerformanceBondTextView = rootView.findViewById(id);
      if (myPerformanceBondTextView == null) {
        break missingId;
      }

      id = R.id.my_total_text_view;
      TextView myTotalTextView = rootView.findViewById(id);
      if (myTotalTextView == null) {
        break missingId;
      }

      // Declared as AutoFitTextView, like cancelButton. The layout element for pay_button must be
      // that class or a subclass for the typed lookup to succeed.
      id = R.id.pay_button;
      AutoFitTextView payButton = rootView.findViewById(id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.payment_type_selector;
      LinearLayout paymentTypeSelector = rootView.findViewById(id);
      if (paymentTypeSelector == null) {
        break missingId;
      }

      id = R.id.payment_type_text_view;
      RemoteTextView paymentTypeTextView = rootView.findViewById(id);
      if (paymentTypeTextView == null) {
        break missingId;
      }

      id = R.id.performance_bond;
      RemoteTextView performanceBond = rootView.findViewById(id);
      if (performanceBond == null) {
        break missingId;
      }

      id = R.id.performance_bond_currency_text_view;
      TextView performanceBondCurrencyTextView = rootView.findViewById(id);
      if (performanceBondCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.performance_bond_dollar_sign;
      TextView performanceBondDollarSign = rootView.findViewById(id);
      if (performanceBondDollarSign == null) {
        break missingId;
      }

      // Both the container status_divider and status_divider_text are bound separately. Callers
      // can reach either one without searching inside the container.
      id = R.id.status_divider;
      RelativeLayout statusDivider = rootView.findViewById(id);
      if (statusDivider == null) {
        break missingId;
      }

      id = R.id.status_divider_text;
      RemoteTextView statusDividerText = rootView.findViewById(id);
      if (statusDividerText == null) {
        break missingId;
      }

      id = R.id.step2_title;
      RemoteTextView step2Title = rootView.findViewById(id);
      if (step2Title == null) {
        break missingId;
      }

      id = R.id.their_account_name;
      TextView theirAccountName = rootView.findViewById(id);
      if (theirAccountName == null) {
        break missingId;
      }

      // The two AvatarView lookups work the same way as the others. A layout that uses a plain
      // view for either id fails with ClassCastException rather than a missing-view error.
      id = R.id.their_avatar_view;
      AvatarView theirAvatarView = rootView.findViewById(id);
      if (theirAvatarView == null) {
        break missingId;
      }

      id = R.id.their_avatar_view_layout;
      RelativeLayout theirAvatarViewLayout = rootView.findViewById(id);
      if (theirAvatarViewLayout == null) {
        break missingId;
      }

      id = R.id.their_currency_text_view;
      TextView theirCurrencyTextView = rootView.findViewById(id);
      if (theirCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.their_paid_time_text_view;
      TextView theirPaidTimeTextView = rootView.findViewById(id);
      if (theirPaidTimeTextView == null) {
        break missingId;
      }

      id = R.id.their_payment_hint;
      RemoteTextView theirPaymentHint = rootView.findViewById(id);
      if (theirPaymentHint == null) {
        break missingId;
      }

      id = R.id.their_payment_status;
      RemoteTextView theirPaymentStatus = rootView.findViewById(id);
      if (theirPaymentStatus == null) {
        break missingId;
      }

      id = R.id.their_payment_status_dollar_sign;
      TextView theirPaymentStatusDollarSign = rootView.findViewById(id);
      if (theirPaymentStatusDollarSign == null) {
        break missingId;
      }

      id = R.id.their_performance_bond_text_view;
      TextView theirPerformanceBondTextView = rootView.findViewById(id);
      if (theirPerformanceBondTextView == null) {
        break missingId;
      }

      // Like fee, performance_bond and bonus_discount, this id is a RemoteTextView, paired with
      // separate TextView lookups for its currency and dollar-sign labels.
      id = R.id.total;
      RemoteTextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_currency_text_view;
      TextView totalCurrencyTextView = rootView.findViewById(id);
      if (totalCurrencyTextView == null) {
        break missingId;
      }

      id = R.id.total_dollar_sign;
      TextView totalDollarSign = rootView.findViewById(id);
      if (totalDollarSign == null) {
        break missingId;
      }

      id = R.id.use_bonus_button;
      RemoteTextView useBonusButton = rootView.findViewById(id);
      if (useBonusButton == null) {
        break missingId;
      }

      id = R.id.use_bonus_help_icon;
      ImageView useBonusHelpIcon = rootView.findViewById(id);
      if (useBonusHelpIcon == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every local holds a non-null view and control
      // moves on to build the binding.
      id = R.id.use_bonus_layout;
      LinearLayout useBonusLayout = rootView.findViewById(id);
      if (useBonusLayout == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every lookup has succeeded. A root of
      // another type throws ClassCastException at this point, not during the searches.
      return new FragmentPaymentStep2Binding((RelativeLayout) rootView, bonusDiscount,
          bonusDiscountCurrencyTextView, bonusDiscountDollarSign, bonusDiscountLayout,
          bonusDiscountNumbers, bonusDiscountTextView, buttonPaymentAlipay, buttonPaymentCreditCard,
          buttonPaymentGamapay, buttonPaymentPaypal, cancelButton, fee, feeCurrencyTextView,
          feeDiscount, feeDiscountLeft, feeDiscountOrg, feeDiscountRight, feeDollarSign, mainView,
          myAvatarView, myFeeTextView, myPaymentButtons, myPerformanceBondTextView, myTotalTextView,
          payButton, paymentTypeSelector, paymentTypeTextView, performanceBond,
          performanceBondCurrencyTextView, performanceBondDollarSign, statusDivider,
          statusDividerText, step2Title, theirAccountName, theirAvatarView, theirAvatarViewLayout,
          theirCurrencyTextView, theirPaidTimeTextView, theirPaymentHint, theirPaymentStatus,
          theirPaymentStatusDollarSign, theirPerformanceBondTextView, total, totalCurrencyTextView,
          totalDollarSign, useBonusButton, useBonusHelpIcon, useBonusLayout);
    }
    // getResourceName turns the integer id into its full package:type/entry form, ending in
    // something like id/use_bonus_layout. The message therefore names the exact layout id to look
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than a checked exception, so callers of bind and inflate
    // are not forced to handle it. Code that wants to recover from a missing view must catch
    // NullPointerException explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
