/*
 * Holds twenty-three child views of the paymentflow_invoice_layout layout next to its LinearLayout
 * root. These are two wheel pickers, a checkbox, five edit fields, several containers, seven table
 * rows and four text views. inflate creates the layout and passes its root to bind. bind finds
 * every child by id in the order of the id names. It builds the instance through the private
 * constructor only when all are present. Otherwise it throws a NullPointerException naming the
 * first id not found.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class PaymentflowInvoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bankCodePicker and bankModePicker are WheelPicker widgets from the com.aigestudio.wheelpicker
   * library. Both are required, so bind throws if either id is absent.
   */
  @NonNull
  public final WheelPicker bankCodePicker;

  @NonNull
  public final WheelPicker bankModePicker;

  @NonNull
  public final CheckBox donateInvoice;

  /**
   * The five RemoteEditText fields are looked up in the order address, bank account, email, name,
   * phone. This matches the alphabetical order of their ids, as does the rest of bind.
   */
  @NonNull
  public final RemoteEditText editTextAddress;

  @NonNull
  public final RemoteEditText editTextBankAccount;

  @NonNull
  public final RemoteEditText editTextEmail;

  @NonNull
  public final RemoteEditText editTextName;

  @NonNull
  public final RemoteEditText editTextPhone;

  /**
   * mainView, refundLayout and scrollView are found with findViewById. It also matches the view it
   * is called on, so one of them could be the root itself if the root carried that id.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final LinearLayout refundLayout;

  @NonNull
  public final ScrollView scrollView;

  /**
   * tableRow1 through tableRow7 are seven separately required LinearLayouts. Removing any one from
   * the layout makes bind throw, even if no caller reads that field.
   */
  @NonNull
  public final LinearLayout tableRow1;

  @NonNull
  public final LinearLayout tableRow2;

  @NonNull
  public final LinearLayout tableRow3;

  @NonNull
  public final LinearLayout tableRow4;

  @NonNull
  public final LinearLayout tableRow5;

  @NonNull
  public final LinearLayout tableRow6;

  @NonNull
  public final LinearLayout tableRow7;

  @NonNull
  public final RemoteTextView textViewBankCode;

  @NonNull
  public final RemoteTextView textViewBankMode;

  @NonNull
  public final AutoFitTextView textViewInvoiceConfirmButton;

  @NonNull
  public final AutoFitTextView textViewInvoiceTitle;

  @NonNull
  public final LinearLayout tlInfo;

  /**
   * Only bind calls this, after all twenty-three lookups have returned non-null.
   */
  private PaymentflowInvoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WheelPicker bankCodePicker, @NonNull WheelPicker bankModePicker,
      @NonNull CheckBox donateInvoice, @NonNull RemoteEditText editTextAddress,
      @NonNull RemoteEditText editTextBankAccount, @NonNull RemoteEditText editTextEmail,
      @NonNull RemoteEditText editTextName, @NonNull RemoteEditText editTextPhone,
      @NonNull LinearLayout mainView, @NonNull LinearLayout refundLayout,
      @NonNull ScrollView scrollView, @NonNull LinearLayout tableRow1,
      @NonNull LinearLayout tableRow2, @NonNull LinearLayout tableRow3,
      @NonNull LinearLayout tableRow4, @NonNull LinearLayout tableRow5,
      @NonNull LinearLayout tableRow6, @NonNull LinearLayout tableRow7,
      @NonNull RemoteTextView textViewBankCode, @NonNull RemoteTextView textViewBankMode,
      @NonNull AutoFitTextView textViewInvoiceConfirmButton,
      @NonNull AutoFitTextView textViewInvoiceTitle, @NonNull LinearLayout tlInfo) {
    this.rootView = rootView;
    this.bankCodePicker = bankCodePicker;
    this.bankModePicker = bankModePicker;
    this.donateInvoice = donateInvoice;
    this.editTextAddress = editTextAddress;
    this.editTextBankAccount = editTextBankAccount;
    this.editTextEmail = editTextEmail;
    this.editTextName = editTextName;
    this.editTextPhone = editTextPhone;
    this.mainView = mainView;
    this.refundLayout = refundLayout;
    this.scrollView = scrollView;
    this.tableRow1 = tableRow1;
    this.tableRow2 = tableRow2;
    this.tableRow3 = tableRow3;
    this.tableRow4 = tableRow4;
    this.tableRow5 = tableRow5;
    this.tableRow6 = tableRow6;
    this.tableRow7 = tableRow7;
    this.textViewBankCode = textViewBankCode;
    this.textViewBankMode = textViewBankMode;
    this.textViewInvoiceConfirmButton = textViewInvoiceConfirmButton;
    this.textViewInvoiceTitle = textViewInvoiceTitle;
    this.tlInfo = tlInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentflowInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentflowInvoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens through addView, so
    // the value returned is the inflated root, not the parent. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.paymentflow_invoice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentflowInvoiceLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // The lookups run in a fixed order and the first null ends the block. When several views are
      // missing, only the earliest in this order is reported.
      id = R.id.bank_code_picker;
      WheelPicker bankCodePicker = rootView.findViewById(id);
      if (bankCodePicker == null) {
        break missingId;
      }

      id = R.id.bank_mode_picker;
      WheelPicker bankModePicker = rootView.findViewById(id);
      if (bankModePicker == null) {
        break missingId;
      }

      id = R.id.donate_invoice;
      CheckBox donateInvoice = rootView.findViewById(id);
      if (donateInvoice == null) {
        break missingId;
      }

      id = R.id.editText_address;
      RemoteEditText editTextAddress = rootView.findViewById(id);
      if (editTextAddress == null) {
        break missingId;
      }

      id = R.id.editText_bank_account;
      RemoteEditText editTextBankAccount = rootView.findViewById(id);
      if (editTextBankAccount == null) {
        break missingId;
      }

      id = R.id.editText_email;
      RemoteEditText editTextEmail = rootView.findViewById(id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editText_name;
      RemoteEditText editTextName = rootView.findViewById(id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editText_phone;
      RemoteEditText editTextPhone = rootView.findViewById(id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.refund_layout;
      LinearLayout refundLayout = rootView.findViewById(id);
      if (refundLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tableRow1;
      LinearLayout tableRow1 = rootView.findViewById(id);
      if (tableRow1 == null) {
        break missingId;
      }

      id = R.id.tableRow2;
      LinearLayout tableRow2 = rootView.findViewById(id);
      if (tableRow2 == null) {
        break missingId;
      }

      id = R.id.tableRow3;
      LinearLayout tableRow3 = rootView.findViewById(id);
      if (tableRow3 == null) {
        break missingId;
      }

      id = R.id.tableRow4;
      LinearLayout tableRow4 = rootView.findViewById(id);
      if (tableRow4 == null) {
        break missingId;
      }

      id = R.id.tableRow5;
      LinearLayout tableRow5 = rootView.findViewById(id);
      if (tableRow5 == null) {
        break missingId;
      }

      id = R.id.tableRow6;
      LinearLayout tableRow6 = rootView.findViewById(id);
      if (tableRow6 == null) {
        break missingId;
      }

      id = R.id.tableRow7;
      LinearLayout tableRow7 = rootView.findViewById(id);
      if (tableRow7 == null) {
        break missingId;
      }

      id = R.id.textView_bank_code;
      RemoteTextView textViewBankCode = rootView.findViewById(id);
      if (textViewBankCode == null) {
        break missingId;
      }

      id = R.id.textView_bank_mode;
      RemoteTextView textViewBankMode = rootView.findViewById(id);
      if (textViewBankMode == null) {
        break missingId;
      }

      id = R.id.textView_invoice_confirm_button;
      AutoFitTextView textViewInvoiceConfirmButton = rootView.findViewById(id);
      if (textViewInvoiceConfirmButton == null) {
        break missingId;
      }

      id = R.id.textView_invoice_title;
      AutoFitTextView textViewInvoiceTitle = rootView.findViewById(id);
      if (textViewInvoiceTitle == null) {
        break missingId;
      }

      id = R.id.tl_info;
      LinearLayout tlInfo = rootView.findViewById(id);
      if (tlInfo == null) {
        break missingId;
      }

      // Reached only when all twenty-three views exist. The cast then requires the layout's root
      // to be a LinearLayout.
      return new PaymentflowInvoiceLayoutBinding((LinearLayout) rootView, bankCodePicker,
          bankModePicker, donateInvoice, editTextAddress, editTextBankAccount, editTextEmail,
          editTextName, editTextPhone, mainView, refundLayout, scrollView, tableRow1, tableRow2,
          tableRow3, tableRow4, tableRow5, tableRow6, tableRow7, textViewBankCode, textViewBankMode,
          textViewInvoiceConfirmButton, textViewInvoiceTitle, tlInfo);
    }
    // Example: if every view through tableRow4 is found but tableRow5 is absent, id holds
    // R.id.tableRow5, the last seven lookups never run, and the message names tableRow5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
