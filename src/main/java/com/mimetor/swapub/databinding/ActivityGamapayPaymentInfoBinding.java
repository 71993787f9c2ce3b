/*
 * Connects the activity_gamapay_payment_info layout to typed references. The layout holds a
 * TableLayout with four TableRow views and four value views for money, pay mode, serial number and
 * time. inflate creates the tree and calls bind. bind looks up the nine views in a fixed order and
 * builds the object through the private constructor. A missing view throws a NullPointerException
 * naming its id, so every returned binding has all nine fields set.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityGamapayPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four row fields hold the rows themselves, separate from the value views listed below them.
   * Hiding a row hides everything inside it.
   */
  @NonNull
  public final TableRow tableRow1;

  @NonNull
  public final TableRow tableRow2;

  @NonNull
  public final TableRow tableRow3;

  @NonNull
  public final TableRow tableRow4;

  @NonNull
  public final TextView textviewMoney;

  /**
   * The only value field typed as RemoteTextView; the other three are plain TextView. A view of an
   * unrelated class at textview_pay_mode throws ClassCastException during bind.
   */
  @NonNull
  public final RemoteTextView textviewPayMode;

  @NonNull
  public final TextView textviewSerialNo;

  @NonNull
  public final TextView textviewTime;

  /**
   * The TableLayout is looked up last, after its rows and value views. If it alone is missing, the
   * error names tl_info.
   */
  @NonNull
  public final TableLayout tlInfo;

  private ActivityGamapayPaymentInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TableRow tableRow1, @NonNull TableRow tableRow2, @NonNull TableRow tableRow3,
      @NonNull TableRow tableRow4, @NonNull TextView textviewMoney,
      @NonNull RemoteTextView textviewPayMode, @NonNull TextView textviewSerialNo,
      @NonNull TextView textviewTime, @NonNull TableLayout tlInfo) {
    this.rootView = rootView;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.textviewMoney = textviewMoney;
    this.textviewPayMode = textviewPayMode;
    this.textviewSerialNo = textviewSerialNo;
    this.textviewTime = textviewTime;
    this.tlInfo = tlInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamapayPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamapayPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the root is attached only through addView. attachToParent
    // set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_gamapay_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamapayPaymentInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the error below.
    int id;
    // The check order is tableRow1 to tableRow4, then textview_money, textview_pay_mode,
    // textview_serial_no, textview_time and tl_info. The first id found missing in that order is
    // the one reported.
    missingId: {
      id = R.id.tableRow1;
      TableRow tableRow1 = rootView.findViewById(id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      TableRow tableRow2 = rootView.findViewById(id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      TableRow tableRow3 = rootView.findViewById(id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      TableRow tableRow4 = rootView.findViewById(id);
      if (tableRow4 == null) {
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

      id = R.id.tl_info;
      TableLayout tlInfo = rootView.findViewById(id);
      if (tlInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException after all
      // nine lookups succeed.
      return new ActivityGamapayPaymentInfoBinding((LinearLayout) rootView, tableRow1, tableRow2,
          tableRow3, tableRow4, textviewMoney, textviewPayMode, textviewSerialNo, textviewTime,
          tlInfo);
    }
    // getResourceName converts the failed int id to package:id/entry text. For example, a missing
    // textview_time yields text ending in id/textview_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
