/*
 * Shows and sends the invoice details of one payment flow, then hands the flow back to the screen
 * that started it. onCreate reads the flow and the SunTech payment type from the extras, wires the
 * donate switch, the two bank pickers and the confirm button, and starts the invoice and bank code
 * requests. Every reply comes back through mApiCallback, which tells replies apart by the
 * request's simple class name. Invoice data fills the fields, bank codes fill the pickers, and a
 * successful invoice post calls finishWithInvoice. The binding, mPaymentFlowInfo and
 * mSunTechPaymentType are the state these steps share.
 */
package com.mimetor.swapub.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.mimetor.swapub.R;
import com.mimetor.swapub.databinding.PaymentflowInvoiceLayoutBinding;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetPaymentFlowDefaultInvoiceInfo;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetPaymentFlowInvoiceInfo;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetTWBankCode;
import com.mimetor.swapub.udclibrary.apiclass.payment.PostPaymentFlowDefaultInvoiceInfo;
import com.mimetor.swapub.udclibrary.apiclass.payment.PostPaymentFlowInvoiceInfo;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.objects.payment.BankCategoryInfo;
import com.mimetor.swapub.udclibrary.objects.payment.BankInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.sdk.TWBankManager;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 發票資訊: the invoice details of an escrow deposit by SunTech card, started by
 * TransferPaymentFlowInvoicePage for a result. The flow's invoice (or else the person's default
 * one) fills the fields; confirm sends the invoice of the flow (or a donated invoice) and keeps the
 * details as the default, then hands back PaymentFlowID, PaymentType and the total it was handed (TotalTWD).
 */
public class PaymentFlowInvoiceActivity extends AppCompatActivity {

    private final String TAG = PaymentFlowInvoiceActivity.class.getSimpleName();

    private PaymentflowInvoiceLayoutBinding binding;

    /**
     * Null when the extras lack it. Then no invoice is fetched and sendInvoice returns at once, so
     * finishWithInvoice, which reads this field, is never reached.
     */
    private PaymentFlowInfo mPaymentFlowInfo;
    /**
     * Stays -1 when not passed, and goes back unchanged as the PaymentType result extra.
     */
    private int mSunTechPaymentType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentflowInvoiceLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPaymentFlowInfo = bundle.getParcelable("PaymentFlowInfo");
            mSunTechPaymentType = bundle.getInt("SunTechPaymentType", -1);
        }

        // A donated invoice hides the personal fields, and sendInvoice then skips their checks.
        binding.donateInvoice.setOnCheckedChangeListener((button, isChecked) ->
                binding.tlInfo.setVisibility(isChecked ? View.GONE : View.VISIBLE));
        // The picked category's position indexes TWBankManager's category list in showBanks.
        binding.bankModePicker.setOnItemSelectedListener((picker, data, position) -> showBanks(position));
        binding.textViewInvoiceConfirmButton.setOnClickListener(v -> sendInvoice());

        // Only the invoice request needs the flow's change id; the bank codes are requested even
        // without a flow.
        if (mPaymentFlowInfo != null) {
            new GetPaymentFlowInvoiceInfo(this, mApiCallback, mPaymentFlowInfo.getChangeID()).startExecute();
        }
        new GetTWBankCode(this, mApiCallback).startExecute();
    }

    /**
     * optString gives an empty string for a missing key, so an absent field clears its edit text
     * instead of keeping old input.
     */
    private void showInvoice(JSONObject invoice) {
        binding.editTextName.setText(invoice.optString("Name"));
        binding.editTextPhone.setText(invoice.optString("Phone"));
        binding.editTextAddress.setText(invoice.optString("Address"));
        binding.editTextEmail.setText(invoice.optString("Email"));
    }

    /**
     * Names are added in list order, so picker position i is category i of TWBankManager; the
     * first category's banks are shown straight away.
     */
    private void showBankCategories() {
        List<String> names = new ArrayList<>();
        for (BankCategoryInfo category : TWBankManager.getBankCategoryInfoList()) {
            names.add(category.getCategoryName());
        }
        binding.bankModePicker.setData(names);
        showBanks(0);
    }

    private void showBanks(int categoryIndex) {
        ArrayList<BankCategoryInfo> categories = TWBankManager.getBankCategoryInfoList();
        // An index past the end, such as 0 on an empty list, leaves the bank picker as it was.
        if (categoryIndex < categories.size()) {
            binding.bankCodePicker.setData(categories.get(categoryIndex).getBankInfoList());
            binding.bankCodePicker.setSelectedItemPosition(0);
        }
    }

    private String selectedBankCode() {
        // The picker's data is the BankInfo list set in showBanks, hence the cast below.
        List data = binding.bankCodePicker.getData();
        int position = binding.bankCodePicker.getCurrentItemPosition();
        // No data, or a position outside it such as -1, gives an empty bank code.
        if (data == null || position < 0 || position >= data.size()) {
            return "";
        }
        return ((BankInfo) data.get(position)).getBankCode();
    }

    private void sendInvoice() {
        if (mPaymentFlowInfo == null) {
            return;
        }
        // Donating sends one post with only the change id and the flag, and none of the typed
        // fields.
        if (binding.donateInvoice.isChecked()) {
            new PostPaymentFlowInvoiceInfo(this, mApiCallback, mPaymentFlowInfo.getChangeID(), true).startExecute();
            return;
        }
        // Checks run in the order name, phone, address; the first empty one shows its alert and
        // stops. Email and bank account may be empty.
        if (TextUtils.isEmpty(binding.editTextName.getText())) {
            showAlertDialog("CreatInvoiceView_Name_Error");
            return;
        }
        if (TextUtils.isEmpty(binding.editTextPhone.getText())) {
            showAlertDialog("CreatInvoiceView_Phone_Error");
            return;
        }
        if (TextUtils.isEmpty(binding.editTextAddress.getText())) {
            showAlertDialog("CreatInvoiceView_Address_Error");
            return;
        }
        String name = binding.editTextName.getText().toString();
        String phone = binding.editTextPhone.getText().toString();
        String address = binding.editTextAddress.getText().toString();
        String email = binding.editTextEmail.getText().toString();
        // Both posts start together. Only the PostPaymentFlowInvoiceInfo reply has a branch in the
        // callback, so the default-invoice reply is only logged.
        new PostPaymentFlowDefaultInvoiceInfo(this, mApiCallback, name, phone, address, email).startExecute();
        new PostPaymentFlowInvoiceInfo(this, mApiCallback, mPaymentFlowInfo.getChangeID(), name, phone, address, email,
                selectedBankCode(), binding.editTextBankAccount.getText().toString()).startExecute();
    }

    private void showAlertDialog(String messageKey) {
        SwapubAlertDialog dialog = new SwapubAlertDialog(this);
        // Title and message are both looked up by key through RemoteGetString.
        dialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"),
                RemoteGetString.getRemoteString(getApplicationContext(), messageKey));
        dialog.show();
    }

    private void finishWithInvoice() {
        Intent data = new Intent();
        data.putExtra("PaymentFlowID", mPaymentFlowInfo.getPaymentFlowID());
        data.putExtra("PaymentType", mSunTechPaymentType);
        // The total comes from the intent that started this screen, or -1 if it had none, and is
        // handed back as is.
        data.putExtra("TotalTWD", getIntent().getIntExtra("TotalTWD", -1));
        setResult(Activity.RESULT_OK, data);
        finish();
        // Runs after finish so the screen leaves by sliding down.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * Shared by every request this screen starts. Exceptions thrown here, such as a JSONException
     * from a reply that is not JSON, leave onRespond, since it declares throws Exception.
     */
    private final ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String apiName, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            if (apiName.equals(GetPaymentFlowInvoiceInfo.class.getSimpleName())) {
                JSONObject invoice = new JSONObject(result);
                // A flow without its own invoice yet takes the person's default one.
                if (TextUtils.isEmpty(invoice.optString("Name"))) {
                    new GetPaymentFlowDefaultInvoiceInfo(PaymentFlowInvoiceActivity.this, mApiCallback).startExecute();
                } else {
                    showInvoice(invoice);
                }
            } else if (apiName.equals(GetPaymentFlowDefaultInvoiceInfo.class.getSimpleName())) {
                showInvoice(new JSONObject(result));
            } else if (apiName.equals(GetTWBankCode.class.getSimpleName())) {
                // The bank list is parsed only when TWBankManager holds none yet, so a second
                // reply reuses the first list.
                if (TWBankManager.getBankCategoryInfoList().isEmpty()) {
                    TWBankManager.initial(new JSONArray(result));
                }
                showBankCategories();
            } else if (apiName.equals(PostPaymentFlowInvoiceInfo.class.getSimpleName())) {
                // A reply that is not a success leaves the screen open with no message.
                if (new ResultInt(new JSONObject(result)).isSuccess()) {
                    finishWithInvoice();
                }
            }
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors are only logged; the screen stays as it is and the user can confirm again.
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
        }

        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            // A refreshed reply goes through the same dispatch as a first one.
            onRespond(apiName, result);
        }
    };
}
