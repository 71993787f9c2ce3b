/*
 * Holds typed references to the views of R.layout.activity_suntech_payment_info: a LinearLayout
 * root with two LinearLayout groups and eight views typed as TextView or RemoteTextView. The
 * inflate overloads create the tree and pass it to bind. bind resolves each id in a fixed order
 * and builds the binding only when all ten views are present; otherwise it throws
 * NullPointerException naming the first absent id. The fields are public and final, so callers can
 * read and update the views directly but cannot replace them.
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
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivitySuntechPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feeInfo;

  @NonNull
  public final LinearLayout performanceBondInfo;

  @NonNull
  public final TextView textviewFeeMoney;

  /**
   * Typed as RemoteTextView rather than TextView. The view under this id must be of that type, or
   * the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final RemoteTextView textviewFeePayMode;

  @NonNull
  public final TextView textviewFeeSerialNo;

  @NonNull
  public final TextView textviewFeeTime;

  @NonNull
  public final TextView textviewMoney;

  @NonNull
  public final RemoteTextView textviewPayMode;

  @NonNull
  public final TextView textviewSerialNo;

  @NonNull
  public final TextView textviewTime;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivitySuntechPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feeInfo, @NonNull LinearLayout performanceBondInfo,
      @NonNull TextView textviewFeeMoney, @NonNull RemoteTextView textviewFeePayMode,
      @NonNull TextView textviewFeeSerialNo, @NonNull TextView textviewFeeTime,
      @NonNull TextView textviewMoney, @NonNull RemoteTextView textviewPayMode,
      @NonNull TextView textviewSerialNo, @NonNull TextView textviewTime) {
    this.rootView = rootView;
    this.feeInfo = feeInfo;
    this.performanceBondInfo = performanceBondInfo;
    this.textviewFeeMoney = textviewFeeMoney;
    this.textviewFeePayMode = textviewFeePayMode;
    this.textviewFeeSerialNo = textviewFeeSerialNo;
    this.textviewFeeTime = textviewFeeTime;
    this.textviewMoney = textviewMoney;
    this.textviewPayMode = textviewPayMode;
    this.textviewSerialNo = textviewSerialNo;
    this.textviewTime = textviewTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuntechPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not applied until the view is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuntechPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case. The root is added to parent only if attachToParent is true,
    // and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_suntech_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuntechPaymentInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name below.
    int id;
    // Every failed lookup leaves this block early with id set to the missing view's id; the code
    // after the block runs only on failure.
    missingId: {
      id = R.id.fee_info;
      LinearLayout feeInfo = rootView.findViewById(id);
      if (feeInfo == null) {
        break missingId;
      }

      id = R.id.performance_bond_info;
      LinearLayout performanceBondInfo = rootView.findViewById(id);
      if (performanceBondInfo == null) {
        break missingId;
      }

      id = R.id.textview_fee_money;
      TextView textviewFeeMoney = rootView.findViewById(id);
      if (textviewFeeMoney == null) {
        break missingId;
      }

      id = R.id.textview_fee_pay_mode;
      RemoteTextView textviewFeePayMode = rootView.findViewById(id);
      if (textviewFeePayMode == null) {
        break missingId;
      }

      id = R.id.textview_fee_serial_no;
      TextView textviewFeeSerialNo = rootView.findViewById(id);
      if (textviewFeeSerialNo == null) {
        break missingId;
      }

      id = R.id.textview_fee_time;
      TextView textviewFeeTime = rootView.findViewById(id);
      if (textviewFeeTime == null) {
        break missingId;
      }

      id = R.id.textview_money;
      TextView textviewMoney = rootView.findViewById(id);
      if (textviewMoney == null) {
        break missingId;
      }

      id = R.id.textview_pay_mode;
      RemoteTextView textviewPayMode = rootView.findViewById(id);
      if (textviewPayMode == null) {
        break missingId;
      }

      id = R.id.textview_serial_no;
      TextView textviewSerialNo = rootView.findViewById(id);
      if (textviewSerialNo == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = rootView.findViewById(id);
      if (textviewTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens last, so it is reached only when all ten lookups
      // have succeeded.
      return new ActivitySuntechPaymentInfoBinding((LinearLayout) rootView, feeInfo,
          performanceBondInfo, textviewFeeMoney, textviewFeePayMode, textviewFeeSerialNo,
          textviewFeeTime, textviewMoney, textviewPayMode, textviewSerialNo, textviewTime);
    }
    // The lookups stop at the first miss. If fee_info is absent, no later view is checked, and the
    // message names fee_info even if others are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
