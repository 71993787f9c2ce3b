/*
 * Submits a product offer, offer edit or deal through a chain of asynchronous API calls, all
 * answered by one shared callback. A constructor stores its inputs and starts the chain at once.
 * The callback dispatches on the API class's simple name: create a message, post or update the
 * offer, send a contact form and, in Deal mode, make the deal. Fields such as messageID, mMode and
 * the account read at start carry state between steps. On success the activity is closed and a
 * static listener is told; static flags are set to tell other screens to reload.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mimetor.swapub.activity.PrivateMessageActivity;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.record.ui.SendOrderFragment;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostChangeForm2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostOffer;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutMakeDeal;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutOffer;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.utils.LoadingUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TransferConfirmationPageV2 {

    private final String TAG = "TransferConfirmationPage";
    private final Activity mActivity;
    /**
     * Chooses the branch in startTransfer and decides what happens after the contact form
     * succeeds; None makes startTransfer do nothing.
     */
    private Mode mMode = Mode.None;
    private MessageInfo bundleMessageInfo;
    private ProductInfo bundleProductInfo;
    /**
     * The offer payload, sent as is with PostOffer or PutOffer.
     */
    private final JSONObject resultObject;
    private AccountInfo mAccountInfo = null;
    /**
     * Read in the start methods; fillContactForm takes the name and email for the form from it.
     */
    private AccountInfo myAccount;
    /**
     * Set from an existing message, a PostMessage reply or a GetMessage lookup, then copied into
     * TransferPrivateMessage when the offer is posted.
     */
    private String messageID;
    /**
     * Cleared after the first PostOffer reply, so the analytics event is sent at most once per
     * instance.
     */
    private boolean isAIChangeOffer;
    private String productId;
    /**
     * Static, so one listener is shared by every instance until it is replaced; it is called just
     * before the activity is finished.
     */
    private static ActivityFinish activityFinish;
    /**
     * Set true after a successful contact form; this class never sets it back to false.
     */
    public static boolean refreshProduct;
    /**
     * Only set by the AI constructor; 0 picks the pair-offer click event, any other value picks
     * the AI offer event.
     */
    private int fromPage;
    private double score;


    /**
     * Work begins inside the constructor, so creating an instance is enough to start the
     * submission; productId stays null when productInfo is null.
     */
    public TransferConfirmationPageV2(Activity activity, MessageInfo messageInfo, ProductInfo productInfo, JSONObject jsonObject, Mode mode, boolean isAIChangeOffer) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        bundleMessageInfo = messageInfo;
        bundleProductInfo = productInfo;
        resultObject = jsonObject;
        mMode = mode;
        this.isAIChangeOffer = isAIChangeOffer;
        if (productInfo != null) {
            productId = productInfo.getID();
        }

        startTransfer();
    }

    /**
     * Leaves bundleMessageInfo and bundleProductInfo null and always starts by creating a message
     * of the AIMatch change type, whatever the mode.
     */
    public TransferConfirmationPageV2(Activity activity, String productId, JSONObject jsonObject, Mode mode, int page, double score, boolean isAIChangeOffer) {
        DKLog.d(TAG, Trace.getCurrentMethod());

        mActivity = activity;
        this.productId = productId;
        resultObject = jsonObject;
        mMode = mode;
        this.isAIChangeOffer = isAIChangeOffer;
        fromPage = page;
        this.score = score;

        startTransferByAi();
    }

    public static void setActivityFinish(ActivityFinish fs) {
        activityFinish = fs;
    }

    /**
     * Instance field initializers run before the constructor body, so this callback already exists
     * when startTransfer or startTransferByAi hands it to the first request.
     */
    ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            Log.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            Log.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            // Each request reports its class's simple name, which picks the step to continue with.
            if (apiName.equals(GetMyAccount.class.getSimpleName())) {
                mAccountInfo = new AccountInfo(new JSONObject(response));
            } else if (apiName.equals(PostMessage.class.getSimpleName())) {
                Log.e(TAG, PostMessage.class.getSimpleName());
                // The reply is a quoted JSON string; stripping the quotes turns "\"123\"" into
                // 123.
                String messageId = response.replace("\"", "");
                messageID = messageId;
                DKLog.w(TAG, Trace.getCurrentMethod() + messageId);
                // An empty id means no message was created, so the existing message for this
                // product and the current user is looked up; its handler then posts the offer.
                if (!TextUtils.isEmpty(messageId)) {
                    new PostOffer(mActivity.getApplicationContext(), apiCallback, messageId, resultObject).startExecute();
                } else {
                    new GetMessage(mActivity.getApplicationContext(), apiCallback, productId, UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID()).startExecute();
                }
            } else if (apiName.equals(PostOffer.class.getSimpleName())) {
                Log.e(TAG, PostOffer.class.getSimpleName());
                DKLog.w(TAG, Trace.getCurrentMethod() + response);
                String changeID = response.replace("\"", "");
                // Static fields, so the latest message and change ids are visible outside this
                // instance.
                TransferPrivateMessage.messageID = messageID;
                TransferPrivateMessage.mChangeId = changeID;
                // The contact form is only sent when the server returned a change id.
                if (!TextUtils.isEmpty(changeID)) {
                    fillContactForm(changeID);
                }
                if (isAIChangeOffer) {
                    isAIChangeOffer = false;
                    if (fromPage == 0) {
                        AddClickEventUtil.getInstance().postAiPairOfferSubmitClick(mActivity, score, changeID);
                    } else {
                        AddClickEventUtil.getInstance().postAiOfferSubmitClick(mActivity, score, changeID);
                    }
                }
            } else if (apiName.equals(PutOffer.class.getSimpleName())) {
                Log.e(TAG, PutOffer.class.getSimpleName());
                // Tells SendOrderFragment, through its static flag, that an offer was changed.
                SendOrderFragment.isChange = true;
                DKLog.w(TAG, Trace.getCurrentMethod() + response);
                String changeId = response.replace("\"", "");
                if (!TextUtils.isEmpty(changeId)) {
                    fillContactForm(changeId);
                }
            } else if (apiName.equals(GetMessage.class.getSimpleName())) {
                Log.e(TAG, GetMessage.class.getSimpleName());
                // A literal null reply means no message was found, and the chain stops here.
                if (!response.equalsIgnoreCase("null")) {
                    JSONObject jsonObject = new JSONObject(response);
                    MessageInfo messageInfo = new MessageInfo(jsonObject);
                    messageID = messageInfo.getID();
                    new PostOffer(mActivity.getApplicationContext(), apiCallback, messageInfo.getID(), resultObject).startExecute();
                }
            } else if (apiName.equals(PostChangeForm2.class.getSimpleName())) {
                Log.e(TAG, PostChangeForm2.class.getSimpleName());
                JSONObject object = new JSONObject(response);
                // A missing Value counts as 0 and so as success; only a negative value is an
                // error.
                int value = object.optInt("Value", 0);
                if (value >= 0) {
                    switch (mMode) {
                        case NewOffer:
                        case EditOffer:
                            SharedPrefsData.clearProduct(mActivity);
                            break;
                        case Deal:
                            // In Deal mode the activity stays open until the PutMakeDeal reply
                            // arrives.
                            new PutMakeDeal(mActivity.getApplicationContext(), apiCallback, bundleMessageInfo.getChangeID()).startExecute();
                            break;
                        default:
                            break;
                    }
                    PrivateMessageActivity.isReload = true;
                    refreshProduct = true;
                    LoadingUtil.getInstance().dismiss();
                    // The no-argument Handler binds to the looper of the calling thread.
                    Handler handler = new Handler();
                    // Outside Deal mode, waits 1000 ms before notifying the listener and closing the
                    // activity; Deal mode closes it after the deal response.
                    if (mMode != Mode.Deal) handler.postDelayed(new Runnable() {
                        public void run() {
                            if (activityFinish != null) {
                                activityFinish.onActivityFinish();
                            }
                            mActivity.finish();
                        }
                    }, 1000);
                } else {
                    // On failure the activity stays open and the value is shown, for example
                    // {"Value":-1} gives "Get value: -1".
                    LoadingUtil.getInstance().dismiss();
                    Toast.makeText(mActivity.getApplicationContext(), "Get value: " + value, Toast.LENGTH_LONG).show();
                }
            } else if (apiName.equals(PutMakeDeal.class.getSimpleName())) {
                Log.e(TAG, PutMakeDeal.class.getSimpleName());
                JSONObject object = new JSONObject(response);
                int value = object.optInt("Value", 0);
                if (value >= 0) {
                    // A made deal clears the stored product and opens the congratulations page.
                    SharedPrefsData.clearProduct(mActivity);
                    new TransferCongratulationsPage(mActivity, productId, true);
                } else {
                    try {
                        Toast.makeText(mActivity.getApplicationContext(), "Get value: " + value, Toast.LENGTH_LONG).show();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                // The listener is notified and the activity finished whether the deal succeeded or
                // not.
                if (activityFinish != null) {
                    activityFinish.onActivityFinish();
                }
                mActivity.finish();
            }
        }

        @Override
        public void onError(String apiName, int i) throws Exception {
            Log.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + i);
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            Log.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            LoadingUtil.getInstance().dismiss();
        }
    };

    /**
     * Entry point for the first constructor; it picks the first request from mMode and the bundled
     * message.
     */
    private void startTransfer() {
        try {
            myAccount = UserProfile.getMyAccountInfo(mActivity);
            // Mobile number not verified yet: go through the OTP page first.
            if (myAccount != null) {
                // When the verified phone number differs from the account's mobile number, the OTP
                // page is shown and no request is sent; the check is skipped when no account is
                // found.
                if (!myAccount.getVerification().phoneNumber.equals(myAccount.getMobile())) {
                    new TransferOTPPage(mActivity, myAccount.getMobile(), true);
                    return;
                }
            }

            switch (mMode) {
                case NewOffer:
                    // With a known message id the offer is posted right away; otherwise a Normal
                    // message is created first, and only when product info was given.
                    if (bundleMessageInfo != null && !TextUtils.isEmpty(bundleMessageInfo.getID())) {
                        String changeId = bundleMessageInfo.getID();
                        Log.e(TAG, Trace.getCurrentMethod() + "Get message Id " + changeId);
                        messageID = changeId;
                        LoadingUtil.getInstance().process(mActivity);
                        new PostOffer(mActivity.getApplicationContext(), apiCallback, changeId, resultObject).startExecute();
                    } else {
                        Log.e(TAG, Trace.getCurrentMethod() + "No mesasge Id!");
                        if (bundleProductInfo != null) {
                            LoadingUtil.getInstance().process(mActivity);
                            new PostMessage(mActivity.getApplicationContext(), apiCallback, productId, Config.EnumChangeType.Normal.getValue()).startExecute();
                        }
                    }
                    break;
                case EditOffer:
                    // Editing needs an existing id; without bundled message info nothing is sent.
                    if (bundleMessageInfo != null) {
                        String changeId = bundleMessageInfo.getID();
                        Log.d(TAG, Trace.getCurrentMethod() + changeId);
                        if (!TextUtils.isEmpty(changeId)) {
                            LoadingUtil.getInstance().process(mActivity);
                            new PutOffer(mActivity.getApplicationContext(), apiCallback, changeId, resultObject).startExecute();
                        }
                    } else {
                        Log.e(TAG, Trace.getCurrentMethod() + "No mesasge Id!");
                    }
                    break;
                case Deal:
                    // Deal goes straight to the contact form using the change id of the bundled
                    // message.
                    fillContactForm(bundleMessageInfo.getChangeID());
                    break;
            }
        } catch (Exception ex) {
            // Any exception while starting is only printed, so no request is sent and the loading
            // indicator may stay shown.
            ex.printStackTrace();
        }
    }

    /**
     * Same phone check as startTransfer, then the chain always starts by creating a message;
     * fromPage and score are used only after the offer is posted.
     */
    private void startTransferByAi() {
        try {
            myAccount = UserProfile.getMyAccountInfo(mActivity);
            // Mobile number not verified yet: go through the OTP page first.
            if (myAccount != null) {
                if (!myAccount.getVerification().phoneNumber.equals(myAccount.getMobile())) {
                    new TransferOTPPage(mActivity, myAccount.getMobile(), true);
                    return;
                }
            }

            LoadingUtil.getInstance().process(mActivity);
            new PostMessage(mActivity.getApplicationContext(), apiCallback, productId, Config.EnumChangeType.AIMatch.getValue()).startExecute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends Name and Mail from myAccount with Mobile and Address left empty; its reply is handled
     * in the PostChangeForm2 branch of the callback.
     */
    private void fillContactForm(String changeId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ChangeID", changeId);
            jsonObject.put("Name", myAccount.getName());
            jsonObject.put("Mail", myAccount.getEmail());
            jsonObject.put("Mobile", "");
            jsonObject.put("Address", "");
            new PostChangeForm2(mActivity.getApplicationContext(), apiCallback, jsonObject).startExecute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public enum Mode {
        Deal,       // Click deal button, and make a deal!
        NewOffer,   // First time send orders.
        EditOffer,  // You already have offered but want to offer again.
        None        // Default state.
    }

    /**
     * Called just before the activity is finished, after a completed deal or after the contact
     * form succeeds outside Deal mode.
     */
    public interface ActivityFinish {
        void onActivityFinish();
    }
}
