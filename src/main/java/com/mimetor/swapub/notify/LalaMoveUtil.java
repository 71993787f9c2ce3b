/*
 * Keeps a pending change id in the shared QuotationData singleton and turns it into a loaded order
 * screen. A pushLalaMoveInfo overload stores the id, either from a launching intent or from a
 * push; the push variants also post a local notification. Later, receiveLalaMoveInfo sends the id
 * through PostLalaMoveOrder. The callback hides the loading dialog on every outcome. Only when
 * ErrorCode is 0 does it copy the order, sender, receiver and amount fields into QuotationData and
 * EsafePaymentData, then start LaLaMoveRecordActivity from the activity stored by
 * receiveLalaMoveInfo. All of this state lives in one lazily created instance.
 */
package com.mimetor.swapub.notify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.lalaMOVE.LaLaMoveRecordActivity;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLalaMoveOrder;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class LalaMoveUtil {
    private static LalaMoveUtil util;
    /**
     * Fetched once when the instance is built; every pushLalaMoveInfo overload writes the change
     * id here, and receiveLalaMoveInfo reads it back.
     */
    private QuotationData quotationData = QuotationData.getInstance();
    /**
     * Set only by receiveLalaMoveInfo just before the request, and used by the callback to start
     * the record screen.
     */
    private Activity activity;
    private LoadingDialog mLoadingDialog;
    /**
     * The activity the current dialog was built with; checked on each show to decide whether the
     * dialog must be rebuilt.
     */
    private Activity mLoadingDialogActivity;

    /**
     * Handles the request started by receiveLalaMoveInfo; every path hides the loading dialog for
     * the tag it is given.
     */
    private ApiCallback apiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String processTag, String message) {
            // A refresh result is treated exactly like a normal response.
            onRespond(processTag, message);
        }

        @Override
        public void onRespond(String processTag, String message) {
            try {

                // Done before any parsing, so the dialog closes even when the body is malformed or
                // a required key is missing.
                hideLoadingDialog(processTag);

                /*
                 * LalaMovePostOrderResponse Body
                 *
                 *  ErrorCode, Message, LalaMoveOrderId, OrderStatus, ReceiptAddress,
                 *  CarType, SpecialType, DeliveryTime, ReMark,
                 *  Sender { Name, Phone, Address, ContactName },
                 *  Receiver { Name, Phone, Address, ContactName },
                 *  AllAmount { TotalAmount, Currency, LalaAmount, DiscountAmount }
                 */

                QuotationData quotationData = QuotationData.getInstance();
                EsafePaymentData esafePaymentData = EsafePaymentData.getInstance();

                // Used by sender and receiver
                String titleOrTaxId = "";
                String contactName = "";

                SenderData senderData = new SenderData();
                ReceiverData receiverData = new ReceiverData();

                // A JSONException from here or from any later get call is caught below, so nothing
                // is stored and no screen opens.
                JSONObject jsonObject = new JSONObject(message);
                int errorCode = jsonObject.getInt("ErrorCode");

                // A nonzero code only closes the dialog; QuotationData keeps its previous values.
                if (errorCode == 0) {
                    // [0 - 4] 為 ErrorCode ~ OrderStatus
                    String lalaMoveOrderId = jsonObject.getString("LalaMoveOrderId");

                    String transId;
                    // TransId is optional and becomes an empty string when absent; the other keys
                    // read with get methods are required.
                    if (jsonObject.has("TransId"))
                        transId = jsonObject.getString("TransId");
                    else
                        transId = "";

                    int orderStatus = jsonObject.getInt("OrderStatus");

                    // [5]
                    String receiptAddress = jsonObject.getString("ReceiptAddress");

                    // [6 - 7]
                    int carType = jsonObject.getInt("CarType");
                    int specialType = jsonObject.getInt("SpecialType");

                    // [8]
                    String deliveryTime = jsonObject.getString("DeliveryTime");

                    // [9]
                    String reMark = jsonObject.getString("ReMark");

                    // [10] Sender Data
                    JSONObject senderDataJSON = jsonObject.getJSONObject("Sender");

                    // These locals are reused for the receiver below, so the sender values are
                    // stored before being overwritten.
                    String name = senderDataJSON.getString("Name");
                    String phone = senderDataJSON.getString("Phone");
                    String address = senderDataJSON.getString("Address");
                    contactName = senderDataJSON.getString("ContactName");

                    // Set in both branches so a sender tax id never carries over to the receiver.
                    if (senderDataJSON.has("TitleOrTaxId"))
                        titleOrTaxId = senderDataJSON.getString("TitleOrTaxId");
                    else
                        titleOrTaxId = "";

                    senderData.setName(name);
                    senderData.setPhone(phone);
                    senderData.setAddress(address);
                    senderData.setContactName(contactName);
                    senderData.setTitleOrTaxId(titleOrTaxId);

                    // [11] Receiver Data
                    JSONObject receiverDataJSON = jsonObject.getJSONObject("Receiver");
                    name = receiverDataJSON.getString("Name");
                    phone = receiverDataJSON.getString("Phone");
                    address = receiverDataJSON.getString("Address");
                    contactName = receiverDataJSON.getString("ContactName");

                    if (receiverDataJSON.has("TitleOrTaxId"))
                        titleOrTaxId = receiverDataJSON.getString("TitleOrTaxId");
                    else
                        titleOrTaxId = "";

                    receiverData.setName(name);
                    receiverData.setPhone(phone);
                    receiverData.setAddress(address);
                    receiverData.setContactName(contactName);
                    receiverData.setTitleOrTaxId(titleOrTaxId);

                    // [12] AllAmount Data
                    JSONObject allAmountDataJSON = jsonObject.getJSONObject("AllAmount");

                    // getInt truncates fractional numbers, so 150.7 is stored as 150, and it
                    // throws on non-numeric values.
                    int totalAmount = allAmountDataJSON.getInt("TotalAmount");
                    String currency = allAmountDataJSON.getString("Currency");
                    int lalaAmount = allAmountDataJSON.getInt("LalaAmount");
                    int discountAmount = allAmountDataJSON.getInt("DiscountAmount");

                    // QuotationData
                    esafePaymentData.setOrderRef(lalaMoveOrderId);
                    // Only the order id went to EsafePaymentData just above; the remaining fields
                    // go into QuotationData before the record screen is started.
                    quotationData.setTransactionId(transId);
                    quotationData.setInvoiceAddress(receiptAddress);
                    quotationData.setCarType(carType);
                    quotationData.setSpecialType(specialType);
                    quotationData.setDeliveryTime(deliveryTime);
                    quotationData.setReMark(reMark);
                    quotationData.setTotalAmount(totalAmount);
                    quotationData.setCurrency(currency);
                    quotationData.setLalaAmount(lalaAmount);
                    quotationData.setDiscountAmount(discountAmount);
                    quotationData.setOrderStatus(orderStatus);

                    quotationData.setSenderData(senderData);
                    quotationData.setReceiverData(receiverData);
                    // Started only after every field is written; relies on activity having been
                    // set by receiveLalaMoveInfo.
                    Intent intent = new Intent(activity, LaLaMoveRecordActivity.class);
                    activity.startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String processTag, int errorCode) {
            // On failure only the dialog is closed; the stored change id stays, so a later
            // receiveLalaMoveInfo call sends the same id again.
            hideLoadingDialog(processTag);
        }

        @Override
        public void onError(String processTag, Exception e) {
            hideLoadingDialog(processTag);
        }
    };

    public static LalaMoveUtil getInstance() {
        if (util == null)
            util = new LalaMoveUtil();
        return util;
    }

    /**
     * Takes the id from the intent's ChangeId extra. A missing key stores null, and an intent with
     * no extras throws NullPointerException, which this overload does not catch.
     */
    public void pushLalaMoveInfo(Intent intent) {
        Bundle bundle = intent.getExtras();
        String changeId = Objects.requireNonNull(bundle).getString("ChangeId");
        quotationData.setChangeID(changeId);
    }

    void pushLalaMoveInfo(Context context, Map<String, String> data, RemoteMessage remoteMessage) {
        try {
            // The title is read first, so a message without a notification payload throws before
            // setChangeID and the previous id is kept; the exception is printed and swallowed.
            String title = Objects.requireNonNull(remoteMessage.getNotification()).getTitle();
            String changeId = data.get("ChangeId");
            quotationData.setChangeID(changeId);
            // A null title becomes an empty string before trimming, so sendNotification always
            // gets non-null text.
            SwapubNotify.sendNotification(context, "", "", (title == null ? "" : title).trim(), null, "Swapub");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void pushLalaMoveInfo(Context context, String changeID, String messageBody) {
        try {
            // The id is stored before the notification is sent, so it stays set even if
            // sendNotification throws.
            quotationData.setChangeID(changeID);
            SwapubNotify.sendNotification(context, "", "", (messageBody == null ? "" : messageBody).trim(), null, "Swapub");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void receiveLalaMoveInfo(Activity activity) {
        try {
            // An empty id skips the request; a null id throws on equals and is caught, which also
            // skips it.
            if (!quotationData.getChangeID().equals("")) {
                this.activity = activity;
                String changeId = quotationData.getChangeID();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ChangeID", changeId);
                PostLalaMoveOrder postLalaMoveOrder = new PostLalaMoveOrder(activity, jsonObject, apiCallback);
                // Shown before startExecute so the dialog and its tag already exist when the
                // callback hides it.
                showLoadingDialog(PostLalaMoveOrder.class.getSimpleName(), activity);
                postLalaMoveOrder.startExecute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is built with the activity passed in and reused for later calls, even from
     * other activities, until that activity is finished or destroyed.
     */
    public void showLoadingDialog(String processTag, Activity activity) {
        // The null check comes first, so mLoadingDialogActivity is read only once a dialog exists;
        // when the dialog is reused, the activity passed in is ignored.
        if (mLoadingDialog == null || mLoadingDialogActivity.isFinishing() || mLoadingDialogActivity.isDestroyed()) {
            mLoadingDialog = new LoadingDialog(activity);
            mLoadingDialogActivity = activity;
        }
        // Each call adds its tag and shows again, so overlapping requests share one dialog.
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * Does nothing before any dialog is built. The dialog closes after 100 ms, and only when
     * isProcessQueueEmpty is true after this tag is removed; with two tags shown, hiding one
     * leaves the dialog open.
     */
    public void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
