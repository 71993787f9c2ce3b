/*
 * Lets the user pick a delivery company and enter a tracking number, then requests a tracking URL
 * and opens it in InAppWebViewActivity. Intent extras can preset the company and number; given
 * only an id, a GetDelivery request fills both. If the shared sorted company list is empty, two
 * list requests run, and mPendingCompanyLists holds checkUrlExist back until both have answered.
 * Only then does it fill the wheel picker and check the current choice. Each request tags the
 * loading dialog with its class simple name, and mApiCallback routes each response by that same
 * name.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.aigestudio.wheelpicker.WheelPicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCooperationDeliveryCompanyList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCooperationDeliveryTrackingUrl;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDelivery;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDeliveryCompanyList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDeliveryTrackingUrl;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.DeliveryMethodsConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferLalamoveDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.DeliveryInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InquiryShippingActivity extends AppCompatActivity {
    private final String TAG = InquiryShippingActivity.class.getSimpleName();
    /**
     * The activity itself, used as the context for API requests, dialogs and remote strings.
     */
    private Activity mContext = this;
    private RemoteTextView mInquiryButton;
    private TextView mSelectedDeliveryTextView;
    private EditText mShippingNumberEditText;
    private LoadingDialog mLoadingDialog;
    private WheelPicker mDeliveryTypePicker;
    private DeliveryInfo mDeliveryInfo;

    /**
     * Keys for the string extras read in onCreate: the simple class name plus a suffix, for
     * example "InquiryShippingActivity.KEY_DELIVERY_METHOD".
     */
    public static final String KEY_DELIVERY_METHOD = InquiryShippingActivity.class.getSimpleName() + ".KEY_DELIVERY_METHOD";
    public static final String KEY_DELIVERY_CODE = InquiryShippingActivity.class.getSimpleName() + ".KEY_DELIVERY_CODE";
    public static final String KEY_DELIVERY_ID = InquiryShippingActivity.class.getSimpleName() + ".KEY_DELIVERY_ID";

    /**
     * Current company choice. Empty means nothing is chosen, and the inquiry button then only
     * shows a warning.
     */
    private String mSelectedDeliveryMethod = "";
    /**
     * Values from the launching intent; each stays empty when its extra is absent.
     */
    private String mDeliveryMethod = "";
    private String mDeliverCode = "";
    private String mDeliverId = "";
    private GATracker mTracker;
    /**
     * Number of company-list responses still expected. It is set to 2 before both list requests
     * start and drops by one in onRefresh per list, and checkUrlExist returns early while it is
     * above zero.
     */
    private int mPendingCompanyLists = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(savedInstanceState);
        mContext = this;

        mTracker = ((UdcApplication) getApplication()).getDefaultTracker();

        // With no extras at all, the three values stay empty, and the screen starts with no
        // company and no number.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDeliveryMethod = extras.getString(KEY_DELIVERY_METHOD, "");
            mDeliverCode = extras.getString(KEY_DELIVERY_CODE, "");
            mDeliverId = extras.getString(KEY_DELIVERY_ID, "");
            DKLog.d(TAG, Trace.getCurrentMethod() + "mDeliveryMethod = " + mDeliveryMethod + ", mDeliverId = " + mDeliverId);
        }
        setContentView(R.layout.activity_inquiry_shipping_layout);
        toolbarConfigure();

        mLoadingDialog = new LoadingDialog(this);
        mSelectedDeliveryTextView = (TextView) findViewById(R.id.textView_inquiry_delivery_methods);
        mShippingNumberEditText = (EditText) findViewById(R.id.editText_inquiry_delivery_number);
        mInquiryButton = (RemoteTextView) findViewById(R.id.button_inquiry_shipping_info);
        mDeliveryTypePicker = (WheelPicker) findViewById(R.id.delivery_type_picker);

        if (!TextUtils.isEmpty(mDeliveryMethod)) {
            mSelectedDeliveryMethod = mDeliveryMethod;
            mSelectedDeliveryTextView.setText(mSelectedDeliveryMethod);
        }

        // A given tracking number wins over the id. Only without a number is the delivery record
        // fetched by id, and onRespond then fills both the company and the number.
        if (!TextUtils.isEmpty(mDeliverCode)) {
            mShippingNumberEditText.setText(mDeliverCode);
        } else if (!TextUtils.isEmpty(mDeliverId)) {
            // The tag must equal the apiName later passed to the callback, so that
            // hideLoadingDialog(apiName) removes the same tag.
            showLoadingDialog(GetDelivery.class.getSimpleName());
            new GetDelivery(mContext, mApiCallback, mDeliverId).startExecute();
        }
        mSelectedDeliveryTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Animates the picker's show/hide. The catch covers devices where the
                    // android.transition classes cannot be loaded, so the toggle still happens,
                    // only without animation.
                    TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.scrollView));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
                if (mDeliveryTypePicker.isShown()) {
                    mDeliveryTypePicker.setVisibility(View.GONE);
                } else {
                    mDeliveryTypePicker.setVisibility(View.VISIBLE);
                    final ArrayList<String> list = DeliveryMethodsConst.getSortedCompanyList();
                    // On opening the picker with nothing chosen, the first sorted entry becomes
                    // the choice. With an empty list, nothing is chosen.
                    if (TextUtils.isEmpty(mSelectedDeliveryMethod) && list.size() > 0) {
                        mSelectedDeliveryMethod = list.get(0);
                        mSelectedDeliveryTextView.setText(mSelectedDeliveryMethod);
                    }
                }
            }
        });

        // Focusing the tracking number field closes an open picker, see mOnFocusChangeListener.
        mShippingNumberEditText.setOnFocusChangeListener(mOnFocusChangeListener);
        Utilities.setupHideKeyboardTapOutside(mContext, findViewById(R.id.scrollView));
        mInquiryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order, company first and then number. Each missing value shows an
                // alert built from remote strings and sends no request.
                if (TextUtils.isEmpty(mSelectedDeliveryMethod)) {
                    SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(InquiryShippingActivity.this);
                    swapubAlertDialog.init(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Title")
                            , RemoteGetString.getRemoteString(mContext, "DeliveryView_Waring_Delivery_Type"));
                    swapubAlertDialog.show();
                } else {
                    if (Utilities.isEditTextEmpty(mShippingNumberEditText)) {
                        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(InquiryShippingActivity.this);
                        swapubAlertDialog.init(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "SwapubAlertView_Title")
                                , RemoteGetString.getRemoteString(mContext.getApplicationContext(), "DeliveryView_Waring_Delivery_Number"));
                        swapubAlertDialog.show();
                    } else {
                        mTracker.sendEvents("DeliveryInquiry", mSelectedDeliveryMethod, String.valueOf(UserProfile.getMyAccountInfo(mContext).getID()), true);
                        // Three routes. An exact match of KEY_PRESCO_SHIPPING uses the cooperation
                        // tracking-URL request. A case-insensitive match of the fixed name hands
                        // the trimmed number to TransferLalamoveDeliveryPage, with no loading
                        // dialog. Any other company uses the regular tracking-URL request. Both
                        // requests answer in onRespond.
                        if (mSelectedDeliveryMethod.equals(GlobalConst.KEY_PRESCO_SHIPPING)) {
                            showLoadingDialog(GetCooperationDeliveryTrackingUrl.class.getSimpleName());
                            new GetCooperationDeliveryTrackingUrl(mContext, mApiCallback, mSelectedDeliveryMethod, mShippingNumberEditText.getText().toString().trim()).startExecute();
                        } else if (mSelectedDeliveryMethod.equalsIgnoreCase("Lalamove")) {
                            AccountInfo accountInfo = UserProfile.getMyAccountInfo(getApplicationContext());
                            if (accountInfo != null) {
                                int userId = accountInfo.getID();
                                // This second event is sent only for a known account with a
                                // positive id.
                                if (userId > 0) {
                                    mTracker.sendEvents("DeliveryInquiryView_Lalamove_Submit", String.valueOf(userId), true);
                                }
                            }
                            new TransferLalamoveDeliveryPage(mContext, mShippingNumberEditText.getText().toString().trim());
                        } else {
                            showLoadingDialog(GetDeliveryTrackingUrl.class.getSimpleName());
                            new GetDeliveryTrackingUrl(mContext, mApiCallback, mSelectedDeliveryMethod, mShippingNumberEditText.getText().toString().trim()).startExecute();
                        }
                    }
                }
            }
        });

        // An empty cache triggers both list requests. The counter is set first, so the first
        // response to arrive cannot run checkUrlExist before the other list is in. With a filled
        // cache, the choice is checked at once.
        if (DeliveryMethodsConst.getSortedCompanyList().isEmpty()) {
            mPendingCompanyLists = 2;
            showLoadingDialog(GetDeliveryCompanyList.class.getSimpleName());
            GetDeliveryCompanyList getDeliveryCompanyList = new GetDeliveryCompanyList(mContext, mApiCallback, GlobalConst.getCountryCode(mContext.getApplicationContext()));
            // Both list responses are handled in the callback's onRefresh, which is where the
            // counter is decremented.
            getDeliveryCompanyList.setIsRefreshCall(true);
            getDeliveryCompanyList.startExecute();

            showLoadingDialog(GetCooperationDeliveryCompanyList.class.getSimpleName());
            GetCooperationDeliveryCompanyList getCooperationDeliveryCompanyList = new GetCooperationDeliveryCompanyList(mContext, mApiCallback, GlobalConst.getCountryCode(mContext.getApplicationContext()));
            getCooperationDeliveryCompanyList.setIsRefreshCall(true);
            getCooperationDeliveryCompanyList.startExecute();
        } else {
            checkUrlExist();
        }
    }

    /**
     * Runs only once no list response is pending. It loads the sorted list into the picker and
     * checks the current choice against it, ignoring case. A match shows the inquiry button; no
     * match clears the choice, code and number. Example: choice "abc" against ["ABC","XYZ"]
     * matches; against ["XYZ"], everything is cleared and the user must pick again.
     */
    private void checkUrlExist() {
        if (mPendingCompanyLists > 0) {
            return;
        }
        // The same list object is given to setData and captured by the listener, so wheel index i
        // always maps to the entry shown.
        final ArrayList<String> list = DeliveryMethodsConst.getSortedCompanyList();
        mDeliveryTypePicker.setData(list);
        mDeliveryTypePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrolled(int i) {

            }

            @Override
            public void onWheelSelected(int i) {
                mSelectedDeliveryMethod = list.get(i);
                mSelectedDeliveryTextView.setText(mSelectedDeliveryMethod);
            }

            @Override
            public void onWheelScrollStateChanged(int i) {

            }
        });
        // An empty choice only matches if the list holds an empty string; otherwise it takes the
        // clearing branch.
        boolean isDeliveryUrlExist = false;
        for (String deliveryMethod : list) {
            if (mSelectedDeliveryMethod.equalsIgnoreCase(deliveryMethod)) {
                isDeliveryUrlExist = true;
                break;
            }
        }
        if (isDeliveryUrlExist) {
            mInquiryButton.setVisibility(View.VISIBLE);
        } else {
            // The intent's company is not offered, so the code and the number field are cleared
            // with it, and the button is not made visible here.
            mSelectedDeliveryMethod = "";
            mSelectedDeliveryTextView.setText("");
            mDeliverCode = "";
            mShippingNumberEditText.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen tracking is reported on every resume, guarded in case the tracker was not
        // obtained.
        if (mTracker != null)
            mTracker.setScreenName("DeliveryInquiryView", false);
    }

    /**
     * Sets a remote-string title, a left close button that finishes with a slide-down exit, and
     * hides the right button.
     */
    private void toolbarConfigure() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ToolbarController.setHeaderTitle(myToolbar, RemoteGetString.getRemoteString(getApplicationContext(), "DeliverySearchView_Title"));
        ImageButton button = ToolbarController.setLeftButtonResource(myToolbar, R.drawable.navigation_close_selector);
        // setLeftButtonResource can return null, and then no close handler is attached.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
                }
            });
        }

        ToolbarController.hideRightButton(myToolbar);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Uses the same slide-down exit as the toolbar close button.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * Adds the tag to the dialog's process queue and shows the dialog, so several requests can
     * share one dialog.
     */
    public void showLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialogPostDelayed(long delay) {
        if (mLoadingDialog != null) {
            mLoadingDialog.closePostDelayed(delay);
        }
    }

    /**
     * The dialog closes only when no tags remain. With both list requests running, the first
     * response removes one tag and the dialog stays open until the second one arrives.
     */
    public void hideLoadingDialog(String processTag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.close();
            }
        }
    }

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Hides the picker only when the field gains focus while the picker is visible.
            if (mDeliveryTypePicker.isShown() && hasFocus) {
                try {
                    TransitionManager.beginDelayedTransition((ViewGroup) findViewById(R.id.scrollView));
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
                mDeliveryTypePicker.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Every request here reports back with its class simple name as apiName, and each handler
     * branches on it.
     */
    ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);
            JSONArray jsonArray;
            try {
                // A list response is a JSON array of strings. The shared list is cleared before
                // filling, so a repeat response replaces the old entries. The counter drops before
                // checkUrlExist, so the second response finds zero and proceeds.
                if (apiName.equals(GetDeliveryCompanyList.class.getSimpleName())) {
                    mPendingCompanyLists--;
                    DeliveryMethodsConst.DeliveryCompanyList.clear();
                    jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DeliveryMethodsConst.DeliveryCompanyList.add(jsonArray.optString(i));
                    }
                    checkUrlExist();
                } else if (apiName.equals(GetCooperationDeliveryCompanyList.class.getSimpleName())) {
                    mPendingCompanyLists--;
                    DeliveryMethodsConst.CooperationDeliveryCompanyList.clear();
                    jsonArray = new JSONArray(data);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        DeliveryMethodsConst.CooperationDeliveryCompanyList.add(jsonArray.optString(i));
                    }
                    checkUrlExist();
                } else if (apiName.equals(GetDelivery.class.getSimpleName())) {
                    onRespond(apiName, data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after both a successful parse and a JSONException, so a malformed response
            // still releases its dialog tag.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRespond(String apiName, String data) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + data);
            // The tracking-URL response may carry the URL inside JSON quotes, and every double
            // quote is stripped. For example, the body "\"abc\"" yields abc. The chosen company
            // becomes the page title.
            if (apiName.equals(GetCooperationDeliveryTrackingUrl.class.getSimpleName()) || apiName.equals(GetDeliveryTrackingUrl.class.getSimpleName())) {
                DKLog.d(TAG, Trace.getCurrentMethod() + data);
                hideLoadingDialog(apiName);
                Intent inAppWebIntent = new Intent();
                inAppWebIntent.setClass(mContext, InAppWebViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("InAppWebFrag.KEY_URL", data.replace("\"", ""));
                extras.putString("InAppWebFrag.KEY_TITLE", mSelectedDeliveryMethod);
                extras.putString("InAppWebFrag.KEY_SHIPPING_NUMBER", mShippingNumberEditText.getText().toString());
                inAppWebIntent.putExtras(extras);
                startActivity(inAppWebIntent);
                overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
            } else if (apiName.equals(GetDelivery.class.getSimpleName())) {
                try {
                    hideLoadingDialog(apiName);
                    JSONObject resJsonObject = new JSONObject(data);
                    mDeliveryInfo = new DeliveryInfo(resJsonObject);
                    mSelectedDeliveryTextView.setText(mDeliveryInfo.getDeliveryMethod());
                    mShippingNumberEditText.setText(mDeliveryInfo.getTrackingNumber());
                    mSelectedDeliveryMethod = mDeliveryInfo.getDeliveryMethod();
                    checkUrlExist();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onError(String apiName, int code) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + code);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };
}
