/*
 * Binds a LinearLayout-rooted layout that holds a TableLayout, four TableRows and four text views,
 * one of them a RemoteTextView. Callers either inflate through inflate, which always goes on to
 * bind, or bind an existing root directly. bind checks nine ids in a fixed order and throws a
 * NullPointerException naming the first missing one. As a result, any binding it returns has every
 * field set.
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

public final class ActivityEsunPaymentInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The rows and tlInfo are separate fields; bind does not check that the rows belong to that
   * table, only that each id exists under the root.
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
   * Declared with the RemoteTextView type, so the view at textview_pay_mode must be an instance of
   * that class for bind to succeed.
   */
  @NonNull
  public final RemoteTextView textviewPayMode;

  @NonNull
  public final TextView textviewSerialNo;

  @NonNull
  public final TextView textviewTime;

  @NonNull
  public final TableLayout tlInfo;

  /**
   * Called only from bind, with non-null views. The four TableRow parameters and the three
   * TextView parameters share types, so their order must match the call in bind, or fields get
   * swapped without a compile error.
   */
  private ActivityEsunPaymentInfoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityEsunPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEsunPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true; the attach happens through addView
    // below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.activity_esun_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEsunPaymentInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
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

      // The lookup result is cast to RemoteTextView, so a plain TextView at this id raises
      // ClassCastException instead of the missing-view error.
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

      // The root cast comes last, so a root that is not a LinearLayout is detected only after all
      // nine lookups pass.
      return new ActivityEsunPaymentInfoBinding((LinearLayout) rootView, tableRow1, tableRow2,
          tableRow3, tableRow4, textviewMoney, textviewPayMode, textviewSerialNo, textviewTime,
          tlInfo);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
