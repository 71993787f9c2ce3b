/*
 * Records how the goods in a swap offer get shipped, offering three flows in one screen: a plain
 * carrier record (method, ship date, tracking number) posted with PostDelivery, a Presco
 * store-to-store shipment where the user picks a store and requests a shipping code, and a
 * Lalamove flow of quotation, then payment or cash order. onCreate binds views and then starts two
 * async loads: getSupportDelivery fills the method wheel from the shared DeliveryMethodsConst
 * lists or the server, and getDeliveryByProduct fetches any existing delivery, whose method
 * decides which panel updateDeliveryInfo shows. Replies come back through two ApiCallback objects
 * that dispatch on the API class's simple name. Each request adds a tag named after that API to a
 * shared LoadingDialog, and the reply removes it. State shared across these paths includes the
 * chosen store in mPrescoShipStoreInfo, the offer in mCOfferStatus and the static Lalamove
 * redirect URL.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AndroidRuntimeException;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsIntent;

import com.aigestudio.wheelpicker.WheelPicker;
import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.lalaMOVE.LaLaMoveMainActivity;
import com.mimetor.swapub.udclibrary.activity.PrescoShippingWebViewActivity;
import com.mimetor.swapub.udclibrary.apiclass.logistic.Lalamove_GetLogisticsList;
import com.mimetor.swapub.udclibrary.apiclass.logistic.Lalamove_GetPaymentURL;
import com.mimetor.swapub.udclibrary.apiclass.logistic.Lalamove_PlaceOrder;
import com.mimetor.swapub.udclibrary.apiclass.logistic.Lalamove_Quotation;
import com.mimetor.swapub.udclibrary.apiclass.swapub.Get711StoreInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCooperationDeliveryCompanyList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDeliveryByProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDeliveryCompanyList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetListPrescoShippingProviderList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPrescoShippingInfoByProductId;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDelivery;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostPrescoShipping;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.WebViewPolicyDialog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.DeliveryMethodsConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferMolPaymentPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.CountryCallingCode;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.Logistics_lalamove_GetLogisticsList;
import com.mimetor.swapub.udclibrary.objects.PrescoShipStoreInfo;
import com.mimetor.swapub.udclibrary.objects.PrescoShippingInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.DeliveryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultBool;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * One layout holds the plain, Presco and Lalamove forms together; the screen switches between them
 * only by changing view visibility, so every update method sets the visibility of each panel it
 * depends on.
 */
public class OfferDeliveryActivity extends AppCompatActivity {
    private final String TAG = OfferDeliveryActivity.class.getSimpleName();
    private WheelDatePicker mWheelDatePicker;
    private WheelPicker mWheelPicker;
    private LinearLayout mDeliveryTypeLinearLayout;
    private LinearLayout mDeliveryDateLinearLayout;
    private LinearLayout mDeliveryNumberLinearLayout;
    private LinearLayout mShipInfoLinearLayout;
    private TextView mTrackingCodeTextView;
    private TextView mDeliveryTypeTextView;
    private TextView mDeliveryDateTextView;
    private EditText mDeliveryCodeEditText;
    private LinearLayout mDeliveryDetailLinearLayout;
    private LinearLayout mStoreInfoLinearLayout;
    private LinearLayout mChooseStoreLinearLayout;
    private TextView mStoreNameTextView;
    private TextView mStoreIDTextView;
    private TextView mStoreAddressTextView;
    private TextView mChooseStoreTextView;
    private TextView mGetTrackNumberTextView;
    private TextView mDeliveryInfoModifyTextView;
    private EditText mSenderNameEditText;
    private EditText mSenderPhoneEditText;
    private EditText mReceiverNameEditText;
    private EditText mReceiverPhoneEditText;
    /**
     * Starts as an empty object and is replaced whenever a PostPrescoShipping call is answered by
     * a GetPrescoShippingInfoByProductId reply.
     */
    private PrescoShippingInfo mPrescoShippingInfo = new PrescoShippingInfo();
    /**
     * Starts empty, so getTrackNumber rejects the request until a store comes back from the
     * store-picker web view (updateStoreInfo) or from saved shipping info
     * (updatePrescoShippingInfo).
     */
    private PrescoShipStoreInfo mPrescoShipStoreInfo = new PrescoShipStoreInfo();
    private RemoteTextView mSendTextView;
    private Toolbar mToolbar;
    private OfferDetailView mOfferDetailView;
    /**
     * Set only by setDeliveryDate and read by doPostDelivery; the date text can also be filled
     * from the server in updateDeliveryInfo, which leaves this field untouched.
     */
    private Date mDeliveryDate;
    private Activity mActivity;
    /**
     * Cleared on the first opening of the method wheel, which selects entry 0 so the method row
     * shows a value without the user scrolling.
     */
    private boolean isFirstChoiceDeliveryType = true;
    /**
     * When true, updatePrescoShippingInfo shows a one-off toast with the tracking code and resets
     * the flag to false.
     */
    private boolean isShowPrescoCodeToast = false;
    private COfferStatus mCOfferStatus;
    private ClipboardManager mClipboardManager;
    private TextView mCopyTrackingCodeTextView;
    private ScrollView mScrollView;
    private LoadingDialog mLoadingDialog;
    private LinearLayout mLalamoveDetailLayout;
    private EditText mLalamoveSenderNameEditText;
    private TextView mLalamoveSenderCountryCode;
    private LinearLayout mLalamoveSenderPhoneLayout;
    private EditText mLalamoveSenderPhoneEditText;
    private EditText mLalamoveSenderAddressEditText;
    private EditText mLalamoveReceiverNameEditText;
    private TextView mLalamoveReceiverCountryCode;
    private LinearLayout mLalamoveReceiverPhoneLayout;
    private EditText mLalamoveReceiverPhoneEditText;
    private EditText mLalamoveReceiverAddressEditText;
    private EditText mLalamoveRemarksEditText;
    /**
     * Refers to the same list object as DeliveryMethodsConst.CooperationDeliveryCompanyList, so
     * later clear/add calls on that shared list also change what this field holds.
     */
    private ArrayList<String> mlist;
    private GATracker mTracker;
    private CountryCallingCode mCountry;
    private LinearLayout mDeliveryInfoLayout;
    private String mChangeId;
    /**
     * Compared case-insensitively against the picker text and the server's delivery method to
     * route into the Lalamove flow, and added as an entry to the cooperation list.
     */
    private String LALAMOVE = "Lalamove";
    /**
     * The call handles are kept so each doLalamove_* method can refuse to start a second request
     * of the same kind while the previous one reports AsyncTask.Status.RUNNING.
     */
    private Lalamove_PlaceOrder callLalamove_PlaceOrder;
    private Lalamove_GetPaymentURL callLalamove_GetPaymentURL;
    private ArrayList<String> paymentList;
    private ArrayList<DeliveryMethodsConst> datas = new ArrayList<>();
    private Lalamove_GetLogisticsList callLalamove_GetLogisticsList;
    /**
     * Static, so it outlives this activity. It is set from a Type 1 provider entry with a
     * non-empty RedirectUrl, and the provider list is fetched only while the shared method cache
     * is empty. When set, Send opens this URL instead of LaLaMoveMainActivity.
     */
    private static String lalaMOVERedirectUrl;
    private RemoteTextView mShipMethodTextView;
    private RemoteTextView mTrackInfoTextView;
    /**
     * Collapses the delivery-method wheel when a Presco sender or receiver field gains focus, so
     * the keyboard and the wheel are not both on screen; enableDeliveryDetailView attaches it only
     * while the Presco form is shown.
     */
    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean isFocus) {
            if (mWheelPicker.isShown() && isFocus) {
                try {
                    // Animates the visibility change that follows; catching NoClassDefFoundError
                    // lets the wheel still be hidden where the transition classes cannot be
                    // loaded.
                    TransitionManager.beginDelayedTransition(mScrollView);
                } catch (NoClassDefFoundError noClassDefFoundError) {
                    noClassDefFoundError.printStackTrace();
                }
                mWheelPicker.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_delivery);
        mActivity = this;
        // Registers this instance in ActivityUtil.map under its simple class name, so code holding
        // that map can reach the running screen by that key.
        ActivityUtil.map.put(OfferDeliveryActivity.class.getSimpleName(), this);

        // A failure here is only logged and leaves mTracker null; getTrackNumber checks for null
        // before sending its event.
        try {
            mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        // The offer may be absent; getMyProductID then falls back to the "ProductID" extra.
        // ChangeId is the key for the Lalamove logistics lookup and for the tracking events.
        mCOfferStatus = getIntent().getParcelableExtra("COfferStatus");
        mChangeId = getIntent().getStringExtra("ChangeId");
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // One dialog serves every request on this screen; showLoadingDialog and hideLoadingDialog
        // keep it open while any API tag is still pending.
        mLoadingDialog = new LoadingDialog(this);

        mToolbar = findViewById(R.id.toolbar);
        mOfferDetailView = findViewById(R.id.offer_detail_view);
        mWheelDatePicker = findViewById(R.id.wheelDatePicker);
        mWheelPicker = findViewById(R.id.wheelPicker_delivery_type);
        mDeliveryTypeLinearLayout = findViewById(R.id.linearLayout_delivery_type);
        mDeliveryDateLinearLayout = findViewById(R.id.linearLayout_delivery_date);
        mDeliveryNumberLinearLayout = findViewById(R.id.linearLayout_delivery_number);
        mStoreInfoLinearLayout = findViewById(R.id.linearLayout_store_info);
        mChooseStoreLinearLayout = findViewById(R.id.linearLayout_choose_store);
        mDeliveryDetailLinearLayout = findViewById(R.id.linearLayout_delivery_detail);
        mShipInfoLinearLayout = findViewById(R.id.linearyLayout_ship_info);
        mTrackingCodeTextView = findViewById(R.id.textView_tracking_code);
        mDeliveryDateTextView = findViewById(R.id.remoteTextView_delivery_date);
        mDeliveryTypeTextView = findViewById(R.id.remoteTextView_delivery_type);
        mStoreIDTextView = findViewById(R.id.remoteTextView_store_id);
        mStoreNameTextView = findViewById(R.id.remoteTextView_store_name);
        mStoreAddressTextView = findViewById(R.id.remoteTextView_store_address);
        mChooseStoreTextView = findViewById(R.id.remoteTextView_choose_store);
        mGetTrackNumberTextView = findViewById(R.id.remoteTextView_get_track_number);
        mSendTextView = findViewById(R.id.remoteTextView_send);
        mCopyTrackingCodeTextView = findViewById(R.id.textView_copy_code);
        mDeliveryInfoModifyTextView = findViewById(R.id.textView_delivery_info_modify);
        mDeliveryCodeEditText = findViewById(R.id.remoteEditText_delivery_code);
        mSenderNameEditText = findViewById(R.id.remoteEditText_sender_name);
        mSenderPhoneEditText = findViewById(R.id.remoteEditText_sender_phone);
        mReceiverNameEditText = findViewById(R.id.remoteEditText_receiver_name);
        mReceiverPhoneEditText = findViewById(R.id.remoteEditText_receiver_phone);
        mScrollView = findViewById(R.id.scrollView);

        mDeliveryInfoLayout = findViewById(R.id.linearLayout_delivery_info);
        mLalamoveDetailLayout = findViewById(R.id.lalamove_detail_layout);
        mLalamoveSenderNameEditText = findViewById(R.id.remoteEditText_lalamove_sender_name);
        mLalamoveSenderCountryCode = findViewById(R.id.lalamove_sender_country_code);
        mLalamoveSenderPhoneLayout = findViewById(R.id.lalamove_sender_phone_layout);
        mLalamoveSenderPhoneEditText = findViewById(R.id.remoteEditText_lalamove_sender_phone);
        mLalamoveSenderAddressEditText = findViewById(R.id.remoteEditText_lalamove_sender_address);
        mLalamoveReceiverNameEditText = findViewById(R.id.remoteEditText_lalamove_receiver_name);
        mLalamoveReceiverCountryCode = findViewById(R.id.lalamove_receiver_country_code);
        mLalamoveReceiverPhoneLayout = findViewById(R.id.lalamove_receiver_phone_layout);
        mLalamoveReceiverPhoneEditText = findViewById(R.id.remoteEditText_lalamove_receiver_phone);
        mLalamoveReceiverAddressEditText = findViewById(R.id.remoteEditText_lalamove_receiver_address);
        mLalamoveRemarksEditText = findViewById(R.id.remoteEditText_lalamove_remark);
        mShipMethodTextView = findViewById(R.id.textView_ship_method);
        mTrackInfoTextView = findViewById(R.id.textView_track_info);

        //設置監聽事件
        mDeliveryTypeLinearLayout.setOnClickListener(mOnClickListener);
        // Every row and button goes to the single mOnClickListener, which dispatches on the view
        // id.
        mDeliveryDateLinearLayout.setOnClickListener(mOnClickListener);
        mDeliveryNumberLinearLayout.setOnClickListener(mOnClickListener);
        mDeliveryInfoModifyTextView.setOnClickListener(mOnClickListener);
        mChooseStoreTextView.setOnClickListener(mOnClickListener);
        mGetTrackNumberTextView.setOnClickListener(mOnClickListener);
        mCopyTrackingCodeTextView.setOnClickListener(mOnClickListener);
        mSendTextView.setOnClickListener(mOnClickListener);
        // Wires the whole view tree so that tapping outside an input hides the soft keyboard.
        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), getWindow().getDecorView().getRootView());

        // Draws the offer header from the intent's offer; updateDeliveryInfo may draw it again
        // with the deal info from the server.
        if (mCOfferStatus != null) {
            mOfferDetailView.initialization(this, mCOfferStatus, "");
        }
        toolbarConfigure();//配置ToolBar
        // Both loads below are asynchronous, and their replies can arrive in any order; clearing
        // the wheel first in getSupportDelivery keeps stale entries from showing before the list
        // is ready.
        getSupportDelivery();//獲取物流配置
        wheelDatePickerConfigure();//配置年月日選擇滾輪
        getDeliveryByProduct();
        mDeliveryTypeTextView.setTextColor(Color.parseColor("#F16722"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            //用於處理選取物流和選取發貨日期時的動畫
            if (view.getId() != R.id.linearLayout_delivery_type && mWheelPicker.isShown()) {
                try {
                    TransitionManager.beginDelayedTransition(mScrollView);
                } catch (NoClassDefFoundError noClassDefFoundError) {
                    noClassDefFoundError.printStackTrace();
                }
                mWheelPicker.setVisibility(View.GONE);
            }

            switch (view.getId()) {
                case R.id.linearLayout_delivery_type:
                    //控制選取物流
                    if (mWheelDatePicker.isShown()) {
                        mWheelDatePicker.setVisibility(View.GONE);//關閉選擇年月日滾輪
                    }
                    if (mWheelPicker.isShown()) {
                        mWheelPicker.setVisibility(View.GONE);
                    } else {
                        mWheelPicker.setVisibility(View.VISIBLE);
                        // Example: with the wheel data holding two names, the first opening
                        // selects index 0, writes the first name into the method row and lets
                        // enableDeliveryDetailView pick the matching form. With empty data nothing
                        // is selected, but the flag is still cleared, so later openings never
                        // auto-select.
                        if (isFirstChoiceDeliveryType) {
                            isFirstChoiceDeliveryType = false;
                            if (mWheelPicker != null && !mWheelPicker.getData().isEmpty()) {
                                mWheelPicker.setSelectedItemPosition(0);
                                mDeliveryTypeTextView.setText(String.valueOf(mWheelPicker.getData().get(0)));
                                enableDeliveryDetailView();//顯示選取到的物流
                            }
                        }
                    }
                    break;
                case R.id.linearLayout_delivery_date:
                    //控制選取發貨日期
                    if (mWheelDatePicker.isShown()) {
                        mWheelDatePicker.setVisibility(View.GONE);
                    } else {
                        // Opening the date wheel writes its current date at once, so the date row
                        // and mDeliveryDate are filled even if the user never scrolls.
                        mWheelDatePicker.setVisibility(View.VISIBLE);
                        setDeliveryDate(mWheelDatePicker.getCurrentDate());//顯示選取的日期
                    }
                    break;
                case R.id.remoteTextView_get_track_number: //獲得物流單號
                    getTrackNumber();
                    break;
                case R.id.textView_delivery_info_modify: //控制編輯物流信息屬性
                    // The enabled state of the sender-name field is the toggle:
                    // deliveryInfoModifiable keeps it in step with all other inputs, so inverting
                    // it flips the whole form between edit and locked.
                    deliveryInfoModifiable(!mSenderNameEditText.isEnabled());
                    break;
                case R.id.textView_copy_code: //複製物流單號
                    try {
                        // Copies whatever the tracking-code view shows, which is the Presco code
                        // or the Lalamove order number, depending on which update filled it.
                        ClipData clip = ClipData.newPlainText("text label", mTrackingCodeTextView.getText().toString());
                        mClipboardManager.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(),
                                RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Copy_OK"),
                                Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.remoteTextView_send:
                    // With Lalamove selected, Send either opens the server-provided redirect URL
                    // in a Custom Tab or starts LaLaMoveMainActivity; any other method goes
                    // through the plain doPostDelivery checks.
                    if (mDeliveryTypeTextView.getText().toString().equalsIgnoreCase(LALAMOVE)) {
                        if (lalaMOVERedirectUrl != null && !"".equals(lalaMOVERedirectUrl)) {
                            try {
                                CustomTabsIntent builder = new CustomTabsIntent.Builder().build();
                                builder.launchUrl(OfferDeliveryActivity.this, Uri.parse(lalaMOVERedirectUrl));
                            } catch (AndroidRuntimeException ae) {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(lalaMOVERedirectUrl));
                                startActivity(i);
                            }
                        } else {
                            Intent intent = new Intent(OfferDeliveryActivity.this, LaLaMoveMainActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        doPostDelivery();
                    }
                    break;
                case R.id.remoteTextView_choose_store: //選取或更改門店
                    Intent intent = new Intent();
                    intent.setClass(OfferDeliveryActivity.this, PrescoShippingWebViewActivity.class);
                    // The picked store comes back in onActivityResult under
                    // PrescoShippingWebViewActivity.REQUEST_CODE and is applied by
                    // updateStoreInfo.
                    startActivityForResult(intent, PrescoShippingWebViewActivity.REQUEST_CODE);
                    overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);//啟動從右側滑動出現的動畫
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The loading tag is this API's simple name; the onRespond branch for GetDeliveryByProduct and
     * the shared hideLoadingDialog call remove the same tag.
     */
    private void getDeliveryByProduct() {
        showLoadingDialog(GetDeliveryByProduct.class.getSimpleName());
        new GetDeliveryByProduct(this, mPrescoShipApiCallback, getMyProductID()).startExecute();
    }

    /**
     * Uses the cached, shared method lists when DeliveryMethodsConst already has a sorted company
     * list; otherwise it fetches the carrier list and the Presco provider list from the server for
     * the device's country code.
     */
    private void getSupportDelivery() {
        mWheelPicker.setData(new ArrayList<>());
        if (DeliveryMethodsConst.getSortedCompanyList().isEmpty()) {//如果物流信息为空从从server獲取
            GetDeliveryCompanyList apiGetForAd =
                    new GetDeliveryCompanyList(this, mPrescoShipApiCallback, GlobalConst.getCountryCode(getApplicationContext()));
            // Marked as refresh calls; the branches that parse these two lists are in onRefresh of
            // mPrescoShipApiCallback, which then runs wheelPickerConfigure for the provider list.
            apiGetForAd.setIsRefreshCall(true);
            apiGetForAd.startExecute();//物流列表

            GetListPrescoShippingProviderList apiList =
                    new GetListPrescoShippingProviderList(this, mPrescoShipApiCallback, GlobalConst.getCountryCode(getApplicationContext()));
            apiList.setIsRefreshCall(true);
            apiList.startExecute();
        } else {
            wheelPickerConfigure();//配置選取物流
        }

    }

    /**
     * Runs again after each list reply, replacing the listener each time. It binds the wheel to
     * the shared static list, so the wheel shows whatever the most recent list reply put there.
     */
    private void wheelPickerConfigure() {
        mlist = DeliveryMethodsConst.CooperationDeliveryCompanyList;
        mWheelPicker.setData(mlist);
        mWheelPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Picking Lalamove relabels Send as the quotation key and hides the Presco form;
                // any other pick restores the Send label and hides the Lalamove form. In the code
                // here, the Lalamove form becomes visible only in updateLalamoveShippingInfo.
                if (data instanceof String) {
                    if(((String) data).equalsIgnoreCase(LALAMOVE)){
                        mSendTextView.setTextKey("DeliveryInfoView_Quotation");
                        mDeliveryDetailLinearLayout.setVisibility(View.GONE);
                    }else{
                        mSendTextView.setTextKey("DeliveryView_Send");
                        mLalamoveDetailLayout.setVisibility(View.GONE);
                    }
                    mDeliveryTypeTextView.setText(String.valueOf(data));
                    enableDeliveryDetailView();//顯示選取到的物流
                }
            }
        });
    }

    private void wheelDatePickerConfigure() {
        // Converts 20 sp into pixels by hand for the wheel's text size; for example, a
        // scaledDensity of 2.0 gives (int)(2.0 * 20) = 40 px.
        final float scaleFactor = getResources().getDisplayMetrics().scaledDensity;
        final int baseTextSize = 20;
        final int textSize = (int) (scaleFactor * baseTextSize);
        mWheelDatePicker.setSelectedItemTextColor(getResources().getColor(R.color.TEXT_222));
        mWheelDatePicker.setCurved(true);
        // Cyclic scrolling wraps from the last value of a column back to the first, and five rows
        // are visible at a time.
        mWheelDatePicker.setCyclic(true);
        mWheelDatePicker.setVisibleItemCount(5);
        mWheelDatePicker.setItemTextSize(textSize);
        mWheelDatePicker.setOnDateSelectedListener(new WheelDatePicker.OnDateSelectedListener() {
            @Override
            public void onDateSelected(WheelDatePicker picker, Date date) {
                setDeliveryDate(date);

            }
        });
    }

    /**
     * A null record means no delivery exists yet, so the screen is tracked as the create view.
     * Otherwise the saved method, date and tracking number are filled in and the method picks the
     * follow-up: Presco shipping info, the Lalamove logistics list, or a read-only plain record.
     */
    private void updateDeliveryInfo(DeliveryInfo deliveryInfo) {
        if (deliveryInfo != null) {
            mTracker.setScreenName("DeliveryGetView", false);
            COfferStatus tempCOffer = deliveryInfo.getDealInfo();
            mCOfferStatus = tempCOffer;
            if (tempCOffer != null) {
                mOfferDetailView.initialization(this, mCOfferStatus, "");
            }
            mDeliveryTypeTextView.setText(deliveryInfo.getDeliveryMethod());
            mDeliveryDateTextView.setText(deliveryInfo.getDateOfDelivery());
            mDeliveryCodeEditText.setText(deliveryInfo.getTrackingNumber());
            // Presco is matched with case-sensitive equals against
            // GlobalConst.KEY_PRESCO_SHIPPING, while Lalamove is matched ignoring case; both of
            // these branches leave the loading dialog to the tag-based hide.
            if (deliveryInfo.getDeliveryMethod().equals(GlobalConst.KEY_PRESCO_SHIPPING)) {
                //获取711信息
                new GetPrescoShippingInfoByProductId(this, mPrescoShipApiCallback, getMyProductID()).startExecute();
            } else if (deliveryInfo.getDeliveryMethod().equalsIgnoreCase(LALAMOVE)) {
                // Looks up Lalamove logistics by mChangeId, the id from the intent, not by the
                // product id from getMyProductID.
                doLalamove_GetLogisticsList(mChangeId);
            } else {
                // An existing record for any other carrier is locked and Send is hidden, so it
                // cannot be posted again from here; an empty method leaves the form editable.
                if (!TextUtils.isEmpty(deliveryInfo.getDeliveryMethod())) {
                    mDeliveryTypeTextView.setEnabled(false);
                    mDeliveryDateTextView.setEnabled(false);
                    mDeliveryCodeEditText.setEnabled(false);
                    mSendTextView.setVisibility(View.GONE);
                }
                // Clears every pending tag, not just this request's tag, then closes the dialog
                // after 500 ms.
                hideLoadingDialogPostDelayed(500);
            }
        } else {
            mTracker.setScreenName("DeliveryCreateView", false);
            hideLoadingDialogPostDelayed(500);
        }
    }

    /**
     * 設置發貨日期及UI顯示
     *
     * @param date 日期
     */
    private void setDeliveryDate(Date date) {
        // Keeps the Date for the server call and shows it in the default locale as year/month/day
        // separated by slashes.
        mDeliveryDate = date;
        String dateString = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(date);
        mDeliveryDateTextView.setText(dateString);
    }

    /**
     * Handles the generic carrier APIs and the Presco APIs. Each parse runs inside try/catch, so
     * even a malformed reply reaches hideLoadingDialog with its API name and cannot leave the
     * dialog stuck on that tag.
     */
    ApiCallback mPrescoShipApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                if (apiName.equals(GetDeliveryCompanyList.class.getSimpleName())) {
                    // The carrier list is emptied and rebuilt from the JSON string array, so it
                    // mirrors the latest reply exactly.
                    DeliveryMethodsConst.DeliveryCompanyList.clear();
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        DeliveryMethodsConst.DeliveryCompanyList.add(array.optString(i));
                    }
                } else if (apiName.equals(GetCooperationDeliveryCompanyList.class.getSimpleName())) {
                    DeliveryMethodsConst.CooperationDeliveryCompanyList.clear();
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        DeliveryMethodsConst.CooperationDeliveryCompanyList.add(array.optString(i));
                        DeliveryMethodsConst.CooperationDeliveryCompanyList.add(LALAMOVE);
                    }
                    wheelPickerConfigure();
                } else if (apiName.equals(GetListPrescoShippingProviderList.class.getSimpleName())) {
                    // Rebuilds the shared cooperation list from the provider objects. Example:
                    // [{Type:0}, {Type:2, Name:"X"}, {Type:1}] becomes [KEY_PRESCO_SHIPPING, "X",
                    // "Lalamove"]. The list is cleared first, so it reflects this reply alone.
                    DeliveryMethodsConst.CooperationDeliveryCompanyList.clear();     // presco 			Type == 0
                    JSONArray array = new JSONArray(response);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        if (jsonObject.getInt("Type") == 0) {
                            DeliveryMethodsConst.CooperationDeliveryCompanyList.add(GlobalConst.KEY_PRESCO_SHIPPING);
                        } else if (jsonObject.getInt("Type") == 1) { //                Lalamove		Type == 1
                            //獲取redirect_url
                            if (jsonObject.has("RedirectUrl")) {
                                String url = jsonObject.getString("RedirectUrl");
                                // An empty RedirectUrl keeps any URL stored earlier, because the
                                // field is static and is only ever overwritten with a non-empty
                                // value.
                                if (!url.equals("")) {
                                    lalaMOVERedirectUrl = url;
                                }
                            }
                            DeliveryMethodsConst.CooperationDeliveryCompanyList.add(LALAMOVE);
                        } else {
                            DeliveryMethodsConst.CooperationDeliveryCompanyList.add(jsonObject.getString("Name"));
                        }
                    }
                    wheelPickerConfigure();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                // A non-negative Value means the shipping request was accepted, and the saved
                // shipping info is fetched to show the new code. A negative Value shows a toast
                // built from the error label, the reply's type and the code, e.g. Value -2 with
                // type "X" gives "<label> : X (-2)".
                if (apiName.equals(PostPrescoShipping.class.getSimpleName())) {
                    JSONObject job = new JSONObject(response);
                    int code = job.optInt("Value");
                    String msg = job.optString("type");
                    if (code >= 0) {
                        showLoadingDialog(GetPrescoShippingInfoByProductId.class.getSimpleName());
                        new GetPrescoShippingInfoByProductId(getApplicationContext(), mPrescoShipApiCallback, getMyProductID()).startExecute();
                    } else {
                        Toast.makeText(getApplicationContext(),
                                String.format(Locale.getDefault(), "%s : %s (%d)",
                                        RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_Get_Tracking_Number_Error"),
                                        msg, code),
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (apiName.equals(GetPrescoShippingInfoByProductId.class.getSimpleName())) {
                    // Replaces the cached shipping info with the reply and redraws the Presco
                    // panel from it.
                    mPrescoShippingInfo = new PrescoShippingInfo(new JSONObject(response));
                    updatePrescoShippingInfo(mPrescoShippingInfo);
                } else if (apiName.equals(Get711StoreInfo.class.getSimpleName())) {
                    try {
                        // The store reply is parsed as markup with Jsoup; the combined text of all
                        // Address elements becomes the address line that updatePrescoShippingInfo
                        // had blanked.
                        Document doc = Jsoup.parse(response);
                        Elements addressElements = doc.select("Address");
                        DKLog.d(TAG, Trace.getCurrentMethod() + addressElements.text());
                        mStoreAddressTextView.setText(addressElements.text());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (apiName.equals(GetDeliveryByProduct.class.getSimpleName())) {
                    DeliveryInfo deliveryInfo = null;

                    // A null reply goes to updateDeliveryInfo as null, which switches the screen
                    // to create mode.
                    if (response != null)
                        deliveryInfo = new DeliveryInfo(new JSONObject(response));
                    updateDeliveryInfo(deliveryInfo);

                } else if (apiName.equals(PostDelivery.class.getSimpleName())) {
                    ResultBool bool = new ResultBool(new JSONObject(response));
                    // A successful post closes the screen through onBackPressed with its exit
                    // animation; a false result keeps the screen open without a message.
                    if (bool.isTrue()) {
                        onBackPressed();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            // Errors only release this request's loading tag; the user sees no message, and
            // whatever the form showed stays as it was.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-to-bottom exit; the toolbar close button also goes through here, so
        // both exits share the same animation.
        overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
    }

    /**
     * 配置Toolbar
     */
    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "DeliveryView_Nav_Title");
        // The left toolbar button becomes a close icon; the null check covers the case where
        // setLeftButtonResource returns no button, and then no close listener is attached.
        ImageButton imageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_close);
        if (imageButton != null) {
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * 當用戶確認添加發貨消息后的動作
     */
    private void doPostDelivery() {
        // Checks are in order (method, date, tracking number); the first empty field shows its
        // warning and stops the post.
        if (mDeliveryTypeTextView.getText().toString().isEmpty()) {
            showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(), "DeliveryView_Waring_Delivery_Type"));
            return;
        }
        if (mDeliveryDateTextView.getText().toString().isEmpty()) {
            showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(), "DeliveryView_Waring_Delivery_Date"));
            return;
        }
        if (mDeliveryCodeEditText.getText().toString().isEmpty()) {
            showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(), "DeliveryView_Waring_Delivery_Number"));
            return;
        }
        showLoadingDialog(PostDelivery.class.getSimpleName());
        // The date is sent in the server's text format from toServerTimeString; the tracking
        // number is sent as typed.
        new PostDelivery(getApplicationContext(), mPrescoShipApiCallback, getMyProductID(),
                mDeliveryTypeTextView.getText().toString(), toServerTimeString(mDeliveryDate), mDeliveryCodeEditText.getText().toString()).startExecute();
    }

    /**
     * 轉換時間格式
     *
     * @param date 時間
     * @return 指定的時間格式
     */
    public String toServerTimeString(Date date) {
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            return df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void doPostPrescoShippingBeforeShowPolicy() {
        boolean launch711Announcement = false;
        // Boolean.parseBoolean is true only for the text "true" in any letter case; a null or any
        // other value counts as false, so the announcement is skipped.
        String launch711AnnouncementStr = UserProfile.getServerConfig("launch_711_announcement");
        DKLog.d(TAG, Trace.getCurrentMethod() + "launch711Announcement = " + launch711AnnouncementStr);
        try {
            launch711Announcement = Boolean.parseBoolean(launch711AnnouncementStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DKLog.d(TAG, Trace.getCurrentMethod() + "isLaunch711Announcement = " + launch711Announcement);

        if (launch711Announcement) {
            // Shows the announcement page with its cancel button hidden; the shipping request is
            // posted only from the agree button.
            WebViewPolicyDialog dialog = new WebViewPolicyDialog(mActivity,
                    RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TermsOfServiceView_Nav_Title")
                    , "https://www.shop-portal.example/Home/Logistics_711_Announcement");
            dialog.setAgreeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doPostPrescoShipping();
                }
            });
            dialog.setConfirmButtonTextKey("SwapubAlertView_Confirm_Button");
            dialog.hideCancelButton(true);
            dialog.show();
        } else {
            doPostPrescoShipping();
        }
    }

    /**
     * Posts the four contact fields as typed, together with mPrescoShipStoreInfo, which holds the
     * store picked in the web view or the one restored from saved shipping info.
     */
    private void doPostPrescoShipping() {
        showLoadingDialog(PostPrescoShipping.class.getSimpleName());
        new PostPrescoShipping(getApplicationContext(), mPrescoShipApiCallback, getMyProductID(),
                mSenderNameEditText.getText().toString(),
                mSenderPhoneEditText.getText().toString(),
                mReceiverNameEditText.getText().toString(),
                mReceiverPhoneEditText.getText().toString(),
                mPrescoShipStoreInfo).startExecute();
    }

    /**
     * 控制發貨信息的版面是否可編輯
     *
     * @param isEditable 是否可編輯
     */
    private void deliveryInfoModifiable(boolean isEditable) {
        try {
            TransitionManager.beginDelayedTransition(mScrollView);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            noClassDefFoundError.printStackTrace();
        }
        mDeliveryTypeLinearLayout.setEnabled(isEditable);
        mSenderNameEditText.setEnabled(isEditable);
        mSenderPhoneEditText.setEnabled(isEditable);
        mReceiverNameEditText.setEnabled(isEditable);
        mReceiverPhoneEditText.setEnabled(isEditable);
        mGetTrackNumberTextView.setEnabled(isEditable);

        mLalamoveSenderNameEditText.setEnabled(isEditable);
        mLalamoveSenderPhoneEditText.setEnabled(isEditable);
        mLalamoveSenderPhoneLayout.setEnabled(isEditable);
        mLalamoveSenderAddressEditText.setEnabled(isEditable);
        mLalamoveReceiverNameEditText.setEnabled(isEditable);
        mLalamoveReceiverPhoneEditText.setEnabled(isEditable);
        mLalamoveReceiverPhoneLayout.setEnabled(isEditable);
        mLalamoveReceiverAddressEditText.setEnabled(isEditable);
        mLalamoveRemarksEditText.setEnabled(isEditable);

        if (isEditable) {
            mChooseStoreLinearLayout.setVisibility(View.VISIBLE);
            mDeliveryInfoModifyTextView.setText(getString(R.string.DeliveryView_UnEdit_Button));
            mDeliveryTypeLinearLayout.setOnClickListener(mOnClickListener);
            mLalamoveSenderCountryCode.setVisibility(View.VISIBLE);
            mLalamoveReceiverCountryCode.setVisibility(View.VISIBLE);
        } else {
            mChooseStoreLinearLayout.setVisibility(View.GONE);
            mDeliveryInfoModifyTextView.setText(getString(R.string.DeliveryView_Edit_Button));
            mDeliveryTypeLinearLayout.setOnClickListener(null);
            mLalamoveSenderCountryCode.setVisibility(View.GONE);
            mLalamoveReceiverCountryCode.setVisibility(View.GONE);
        }
    }

    /**
     * 更新711物流信息
     *
     * @param info 物流信息
     */
    public void updatePrescoShippingInfo(PrescoShippingInfo info) {
        if (info != null) {
            try {
                TransitionManager.beginDelayedTransition(mScrollView);
            } catch (NoClassDefFoundError noClassDefFoundError) {
                noClassDefFoundError.printStackTrace();
            }
            mDeliveryDetailLinearLayout.setVisibility(View.VISIBLE);
            mStoreInfoLinearLayout.setVisibility(View.VISIBLE);
            mDeliveryInfoModifyTextView.setVisibility(View.VISIBLE);
            mGetTrackNumberTextView.setVisibility(View.VISIBLE);
            deliveryInfoModifiable(false);
            mDeliveryDateLinearLayout.setVisibility(View.GONE);
            mDeliveryNumberLinearLayout.setVisibility(View.GONE);
            mSendTextView.setVisibility(View.GONE);
            mSenderNameEditText.setText(info.getSenderName());
            mSenderPhoneEditText.setText(info.getSenderPhone());
            mReceiverNameEditText.setText(info.getReceiverName());
            mReceiverPhoneEditText.setText(info.getReceiverPhone());
            mStoreIDTextView.setText(info.getReceiverStoreid());
            mStoreNameTextView.setText(info.getReceiverStoreName());
            // The address is blanked here and filled in later by the Get711StoreInfo reply started
            // a few lines below.
            mStoreAddressTextView.setText("");
            mTrackingCodeTextView.setText(info.getTrackingCode());

            // The row with the tracking code and its copy button appears only once the server has
            // issued a code.
            if (TextUtils.isEmpty(info.getTrackingCode())) {
                mShipInfoLinearLayout.setVisibility(View.GONE);
            } else {
                mShipInfoLinearLayout.setVisibility(View.VISIBLE);
            }

            // Syncing the id and name means that after the user unlocks the form, getTrackNumber
            // passes its store-id check without a new store pick.
            mPrescoShipStoreInfo.setStoreId(info.getReceiverStoreid());
            mPrescoShipStoreInfo.setStoreName(info.getReceiverStoreName());

            new Get711StoreInfo(getApplicationContext(), mPrescoShipApiCallback, info.getReceiverStoreid()).startExecute();
            mScrollView.smoothScrollTo(0, 0);
            if (isShowPrescoCodeToast) {
                Toast.makeText(getApplicationContext(),
                        "取得送貨碼囉! " + info.getTrackingCode(),
                        Toast.LENGTH_SHORT).show();
                isShowPrescoCodeToast = false;
            }
        }
    }

    /**
     * 更新Lalamove物流信息
     *
     * @param info 物流信息
     */
    public void updateLalamoveShippingInfo(Logistics_lalamove_GetLogisticsList info) {
        // Redraws the screen for an existing Lalamove order: stop 1 fills the sender fields, stop
        // 2 the receiver fields, and the Lalamove order id takes the tracking-code slot, with its
        // own title key.
        if (info != null) {
            try {
                TransitionManager.beginDelayedTransition(mScrollView);
            } catch (NoClassDefFoundError noClassDefFoundError) {
                noClassDefFoundError.printStackTrace();
            }
            mDeliveryDetailLinearLayout.setVisibility(View.GONE);
            mStoreInfoLinearLayout.setVisibility(View.VISIBLE);
            mDeliveryInfoModifyTextView.setVisibility(View.VISIBLE);
            mGetTrackNumberTextView.setVisibility(View.VISIBLE);
            mDeliveryInfoLayout.setVisibility(View.GONE);
            mLalamoveDetailLayout.setVisibility(View.VISIBLE);
            mShipMethodTextView.setTextKey("DeliveryInfoView_Lalamove_TrackNumber_Title");
            mTrackInfoTextView.setVisibility(View.GONE);
            deliveryInfoModifiable(false);
            mDeliveryDateLinearLayout.setVisibility(View.GONE);
            mDeliveryNumberLinearLayout.setVisibility(View.GONE);
            mSendTextView.setVisibility(View.GONE);

            mLalamoveSenderNameEditText.setText(info.getStop1_ContactName());
            mLalamoveSenderPhoneEditText.setText(info.getStop1_ContactPhone());
            mLalamoveSenderAddressEditText.setText(info.getStop1_Address());
            mLalamoveReceiverNameEditText.setText(info.getStop2_ContactName());
            mLalamoveReceiverPhoneEditText.setText(info.getStop2_ContactPhone());
            mLalamoveReceiverAddressEditText.setText(info.getStop2_Address());
            mLalamoveRemarksEditText.setText(info.getRemarks());
            mTrackingCodeTextView.setText(info.getLalamoveOrderID());

            if (TextUtils.isEmpty(info.getLalamoveOrderID())) {
                mShipInfoLinearLayout.setVisibility(View.GONE);
            } else {
                mShipInfoLinearLayout.setVisibility(View.VISIBLE);
            }

            // These hide the get-number and edit buttons that were made visible above in the same
            // pass, so for a Lalamove order both end up hidden.
            mGetTrackNumberTextView.setVisibility(View.GONE);
            mDeliveryInfoModifyTextView.setVisibility(View.GONE);
            mScrollView.smoothScrollTo(0, 0);

        }
    }

    /**
     * 更新711商店信息
     *
     * @param politicalTarget 商店信息
     */
    private void updateStoreInfo(Bundle politicalTarget) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        try {
            try {
                TransitionManager.beginDelayedTransition(mScrollView);
            } catch (NoClassDefFoundError noClassDefFoundError) {
                noClassDefFoundError.printStackTrace();
            }
            String shipStoreInfo = politicalTarget.getString("PrescoShippingWebViewActivity.KEY_POI");
            DKLog.d(TAG, Trace.getCurrentMethod() + shipStoreInfo);
            mPrescoShipStoreInfo = new PrescoShipStoreInfo(new JSONObject(shipStoreInfo));
            mStoreInfoLinearLayout.setVisibility(View.VISIBLE);
            mStoreIDTextView.setText(mPrescoShipStoreInfo.getStoreId());
            mStoreNameTextView.setText(mPrescoShipStoreInfo.getStoreName());
            mStoreAddressTextView.setText(mPrescoShipStoreInfo.getStroeAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 依選取的物流顯示或隱藏發貨表單細節
     */
    private void enableDeliveryDetailView() {
        try {
            TransitionManager.beginDelayedTransition(mScrollView);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            noClassDefFoundError.printStackTrace();
        }
        if (!TextUtils.isEmpty(mDeliveryTypeTextView.getText()) && (mDeliveryTypeTextView.getText().toString().equals(GlobalConst.KEY_PRESCO_SHIPPING))) {
            // The isShown check stops a repeated selection of Presco from re-running the setup
            // while the form is already visible.
            if (!mDeliveryDetailLinearLayout.isShown()) {
                mDeliveryDetailLinearLayout.setVisibility(View.VISIBLE);
                mGetTrackNumberTextView.setVisibility(View.VISIBLE);
                mSendTextView.setVisibility(View.GONE);
                mDeliveryDateLinearLayout.setVisibility(View.GONE);
                mDeliveryNumberLinearLayout.setVisibility(View.GONE);
                mSenderNameEditText.setOnFocusChangeListener(mOnFocusChangeListener);
                mSenderPhoneEditText.setOnFocusChangeListener(mOnFocusChangeListener);
                mReceiverNameEditText.setOnFocusChangeListener(mOnFocusChangeListener);
                mReceiverPhoneEditText.setOnFocusChangeListener(mOnFocusChangeListener);
            }
        } else {
            mDeliveryDetailLinearLayout.setVisibility(View.GONE);
            mGetTrackNumberTextView.setVisibility(View.GONE);
            mSendTextView.setVisibility(View.VISIBLE);
            mDeliveryDateLinearLayout.setVisibility(View.VISIBLE);
            mDeliveryNumberLinearLayout.setVisibility(View.GONE);
            mSenderNameEditText.setOnFocusChangeListener(null);
            mSenderPhoneEditText.setOnFocusChangeListener(null);
            mReceiverNameEditText.setOnFocusChangeListener(null);
            mReceiverPhoneEditText.setOnFocusChangeListener(null);
            mLalamoveDetailLayout.setVisibility(View.GONE);
            mDeliveryInfoLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The owner of the offer ships their own product; the other party ships the first item of
     * their offer. Without an offer, the "ProductID" extra is used. Otherwise the literal
     * "PRODUCT_ID_NOT_FOUND" is returned and sent to the server as is.
     */
    private String getMyProductID() {
        if (mCOfferStatus != null) {
            DKLog.d(TAG, Trace.getCurrentMethod() + mCOfferStatus);
            if (mCOfferStatus.getOwnerUser().getID() == UserProfile.getMyAccountInfo(getApplicationContext()).getID()) {
                return mCOfferStatus.getProduct().getProductID();
            } else {
                // An offerer with no items skips the intent extra and falls through to the
                // "PRODUCT_ID_NOT_FOUND" text.
                if (mCOfferStatus.getOffer().getItems().size() > 0) {
                    return mCOfferStatus.getOffer().getItems().get(0).getProductID();
                }
            }
        } else if (getIntent().getStringExtra("ProductID") != null) {
            return getIntent().getStringExtra("ProductID");
        }
        return "PRODUCT_ID_NOT_FOUND";
    }

    /**
     * 獲取物流單號
     */
    private void getTrackNumber() {
        // Collects every missing field into one multi-line warning. A phone shorter than 10
        // characters counts as missing, e.g. a sender phone of "0912" (4 characters) adds only the
        // sender-phone line when the other fields are valid.
        String warningText = "";
        if (Utilities.isEditTextEmpty(mSenderNameEditText)) {
            warningText += RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_Sender_Name_Placeholder") + "\n";
        }
        if (Utilities.isEditTextEmpty(mSenderPhoneEditText) || Utilities.getEditTextLength(mSenderPhoneEditText) < 10) {
            warningText += RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_Sender_Phone_Placeholder") + "\n";
        }
        if (Utilities.isEditTextEmpty(mReceiverNameEditText)) {
            warningText += RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_Addressee_Name_Placeholder") + "\n";
        }
        if (Utilities.isEditTextEmpty(mReceiverPhoneEditText) || Utilities.getEditTextLength(mReceiverPhoneEditText) < 10) {
            warningText += RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_Addressee_Phone_Placeholder") + "\n";
        }

        if (!TextUtils.isEmpty(warningText)) {
            showAlertDialog(warningText);
            return;
        } else if (Utilities.isEditTextContainsForbiddenSymbol(mSenderNameEditText) ||
                Utilities.isEditTextContainsForbiddenSymbol(mReceiverNameEditText)) {
            showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_Word_Error"));
            return;
        }
        // A store must be known before the shipping request; see mPrescoShipStoreInfo for how it
        // gets filled.
        if (TextUtils.isEmpty(mPrescoShipStoreInfo.getStoreId())) {
            showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(), "UNIDeliveryInfoView_StoreID_Error"));
            return;
        }
        if (mTracker != null) {
            mTracker.sendEvents("DeliveryCreate",
                    mDeliveryTypeTextView.getText().toString(),
                    String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()),
                    true);
        }

        doPostPrescoShippingBeforeShowPolicy();
    }


    /**
     * Returns without any message while mCountry is null. It then checks the six required Lalamove
     * fields in order, with only the first failure alerted, and builds E.164-style phone strings
     * before asking for a quotation.
     */
    private void checkLalamove() {
        if (mCountry == null) {
            return;
        }
        if (TextUtils.isEmpty(mLalamoveSenderNameEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CreatInvoiceView_Name_Error"));
            return;
        }
        if (TextUtils.isEmpty(mLalamoveSenderPhoneEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CreatInvoiceView_Phone_Error"));
            return;
        }
        if (TextUtils.isEmpty(mLalamoveSenderAddressEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CreatInvoiceView_Address_Error"));
            return;
        }

        if (TextUtils.isEmpty(mLalamoveReceiverNameEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CreatInvoiceView_Name_Error"));
            return;
        }
        if (TextUtils.isEmpty(mLalamoveReceiverPhoneEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CreatInvoiceView_Phone_Error"));
            return;
        }
        if (TextUtils.isEmpty(mLalamoveReceiverAddressEditText.getText())) {
            showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CreatInvoiceView_Address_Error"));
            return;
        }

        String remark = "";
        if (!TextUtils.isEmpty(mLalamoveRemarksEditText.getText())) {
            remark = mLalamoveRemarksEditText.getText().toString();
        }

        // Each phone becomes "+", then the calling code, then the number with a leading zero
        // ensured, e.g. calling code 60 with "123456" gives "+600123456", and "0123456" also gives
        // "+600123456".
        StringBuilder senderPhone = new StringBuilder("+").append(mCountry.getCallingCode());
        String pho = mLalamoveSenderPhoneEditText.getText().toString();
        if (!pho.startsWith("0")) {
            pho = "0" + pho;
        }
        senderPhone.append(pho);

        StringBuilder receiverPhone = new StringBuilder("+").append(mCountry.getCallingCode());
        String rpho = mLalamoveReceiverPhoneEditText.getText().toString();
        if (!rpho.startsWith("0")) {
            rpho = "0" + rpho;
        }
        receiverPhone.append(rpho);

        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        // The quotation event is sent only for a positive account id and a non-empty change id;
        // the same guard protects every Lalamove tracking event.
        if (accountInfo != null) {
            int accountID = accountInfo.getID();
            if (accountID > 0 && !TextUtils.isEmpty(mChangeId)) {
                mTracker.sendEvents("DeliveryCreateView_Lalamove_Quotation", String.valueOf(accountID), mChangeId, true);
            }
        }

        doLalamoveQuotation(mCountry.getKey(),
                mLalamoveSenderNameEditText.getText().toString(),
                senderPhone.toString(),
                mLalamoveSenderAddressEditText.getText().toString(),

                mLalamoveReceiverNameEditText.getText().toString(),
                receiverPhone.toString(),
                mLalamoveReceiverAddressEditText.getText().toString(),
                remark
        );
    }

    private Lalamove_Quotation callLalamove_Quotation;

    private void doLalamoveQuotation(String countryCode, String senderName, String senderPhone, String sendAddress,
                                     String receiverName, String receiverPhone, String receiverAddress, String remark) {
        // getStatus is the AsyncTask state, so a tap while the previous quotation is still RUNNING
        // is ignored; a finished call lets a new one start. The other doLalamove_* methods use the
        // same guard.
        if (callLalamove_Quotation != null && callLalamove_Quotation.getStatus() == AsyncTask.Status.RUNNING)
            return;
        showLoadingDialog(Lalamove_Quotation.class.getSimpleName());
        callLalamove_Quotation = new Lalamove_Quotation(this.getApplicationContext(),
                mLalamoveApiCallback, mChangeId, countryCode, senderName,
                senderPhone, sendAddress, receiverName, receiverPhone, receiverAddress, remark);
        callLalamove_Quotation.startExecute();
    }


    private void doLalamove_GetPaymentURL(String logisticsID, String paymentType) {
        if (callLalamove_GetPaymentURL != null && callLalamove_GetPaymentURL.getStatus() == AsyncTask.Status.RUNNING)
            return;
        showLoadingDialog(Lalamove_GetPaymentURL.class.getSimpleName());
        // The returned PaymentURL is opened in the Lalamove callback through
        // TransferMolPaymentPage.
        callLalamove_GetPaymentURL = new Lalamove_GetPaymentURL(mActivity, mLalamoveApiCallback, logisticsID, paymentType);
        callLalamove_GetPaymentURL.startExecute();
    }


    private void doLalamove_PlaceOrder(String logisticsID) {
        if (callLalamove_PlaceOrder != null && callLalamove_PlaceOrder.getStatus() == AsyncTask.Status.RUNNING)
            return;
        showLoadingDialog(Lalamove_PlaceOrder.class.getSimpleName());
        callLalamove_PlaceOrder = new Lalamove_PlaceOrder(mActivity, mLalamoveApiCallback, logisticsID);
        callLalamove_PlaceOrder.startExecute();
    }

    /**
     * The parameter receives mChangeId from updateDeliveryInfo; the reply is matched to the
     * current user in the callback.
     */
    private void doLalamove_GetLogisticsList(String productID) {
        if (callLalamove_GetLogisticsList != null && callLalamove_GetLogisticsList.getStatus() == AsyncTask.Status.RUNNING)
            return;
        showLoadingDialog(Lalamove_GetLogisticsList.class.getSimpleName());
        callLalamove_GetLogisticsList = new Lalamove_GetLogisticsList(mActivity, mLalamoveApiCallback, productID);
        callLalamove_GetLogisticsList.startExecute();
    }


    private ApiCallback mLalamoveApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            // Refresh replies are handled the same way as normal replies.
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            if (apiName.equals(Lalamove_Quotation.class.getSimpleName())) {
                JSONObject job = new JSONObject(response);
                // A reply without Value is treated as -99, which shows the system-error alert.
                final int value = job.optInt("Value", -99);
                if (value == 0) {
                    final String logisticsID = job.optString("LogisticsID");
                    final int amount = job.optInt("Amount", -1);
                    final String currency = job.optString("Currency");

                    JSONArray jsonArray = job.optJSONArray("PaymentList");
                    paymentList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        paymentList.add(jsonArray.getString(i));
                    }
                    // Cash is chosen only when the PaymentList holds exactly one entry equal to
                    // "cash" in any case. A list such as ["card", "cash"] goes to the payment-URL
                    // path with its first entry, "card".
                    final boolean isCash = paymentList.size() == 1 && paymentList.get(0).equalsIgnoreCase("cash");
                    final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                    swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfoView_Pay"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfoView_Shipping_Amount_Confirm", currency, amount));
                    swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            swapubAlertDialog.dismiss();
                        }
                    });
                    String okTxt = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfoView_Pay");
                    if (isCash)
                        okTxt = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfoView_Send_Order");
                    swapubAlertDialog.setConfirmButtonOnClickListener(okTxt, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cash places the order directly, and the order number arrives in the
                            // Lalamove_PlaceOrder branch. Other methods fetch a payment page whose
                            // result returns in onActivityResult.
                            if (isCash) {
                                DKLog.d(TAG, Trace.getCurrentMethod() + "Payment info: Cash " + currency + " " + amount);
                                doLalamove_PlaceOrder(logisticsID);
                            } else {
                                DKLog.d(TAG, Trace.getCurrentMethod() + "Payment info: " + paymentList + " " + currency + " " + amount);
                                doLalamove_GetPaymentURL(logisticsID, paymentList.get(0));
                            }

                            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                            if (accountInfo != null) {
                                int accountID = accountInfo.getID();
                                if (accountID > 0 && !TextUtils.isEmpty(mChangeId)) {
                                    mTracker.sendEvents("DeliveryCreateView_Lalamove_Pay",
                                            String.valueOf(accountID), mChangeId, true);
                                }
                            }
                            swapubAlertDialog.dismiss();
                        }
                    });
                    swapubAlertDialog.show();
                } else if (value == -1) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Param_Error"));
                } else if (value == -2) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Phone_Error"));
                } else if (value == -3) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Address_Error"));
                } else if (value == -99) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_System_Error"));
                }

                // tracker
                if (value != 0) {
                    AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                    if (accountInfo != null) {
                        int accountID = accountInfo.getID();
                        if (accountID > 0 && !TextUtils.isEmpty(mChangeId)) {
                            // Sends the failing Value as the event's numeric value, e.g. -2 for a
                            // rejected phone number.
                            mTracker.sendEvents("DeliveryCreateView_Lalamove_QuotationError",
                                    String.valueOf(accountID), mChangeId, Long.valueOf(value), true);
                        }
                    }
                }
            } else if (apiName.equals(Lalamove_GetPaymentURL.class.getSimpleName())) {
                JSONObject job = new JSONObject(response);
                final int value = job.optInt("Value", -99);
                if (value == 0) {
                    final String url = job.optString("PaymentURL");
                    // An empty PaymentURL with Value 0 silently does nothing; the payment page's
                    // result is handled under TransferMolPaymentPage.MOL_REQUEST_CODE in
                    // onActivityResult.
                    if (!TextUtils.isEmpty(url)) {
                        new TransferMolPaymentPage(mActivity, url);
                    }
                } else if (value == -1) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Param_Error"));
                } else if (value == -2) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Not_Supported_Payment"));
                } else if (value == -3) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Cant_Find_Order_ID"));
                } else if (value == -99) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_System_Error"));
                }

            } else if (apiName.equals(Lalamove_PlaceOrder.class.getSimpleName())) {
                JSONObject job = new JSONObject(response);
                final int value = job.optInt("Value", -99);
                if (value == 0) {
                    // A placed order shows its Lalamove order number in the tracking row and locks
                    // the form against further edits.
                    mShipInfoLinearLayout.setVisibility(View.VISIBLE);
                    mTrackInfoTextView.setVisibility(View.GONE);
                    mShipMethodTextView.setTextKey("DeliveryInfoView_Lalamove_TrackNumber_Title");
                    final String orderNo = job.optString("LalamoveOrderNo");
                    mTrackingCodeTextView.setText(orderNo);
                    deliveryInfoModifiable(false);
                } else if (value == -1) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Param_Error"));
                } else if (value == -2) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_Cant_Find_Order_ID"));
                } else if (value == -99) {
                    showAlertDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "DeliveryInfo_System_Error"));
                }

            } else if (apiName.equals(Lalamove_GetLogisticsList.class.getSimpleName())) {
                Logistics_lalamove_GetLogisticsList deliveryInfo = null;
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // Picks the first logistics entry whose AccountID matches the logged-in
                    // account. If none matches, or there is no account, the screen is left
                    // unchanged.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject info = jsonArray.optJSONObject(i);
                        Logistics_lalamove_GetLogisticsList temp_deliveryInfo = new Logistics_lalamove_GetLogisticsList(info);
                        AccountInfo myAccount = UserProfile.getMyAccountInfo(getApplicationContext());
                        if (myAccount != null && temp_deliveryInfo.getAccountID() == myAccount.getID()) {
                            deliveryInfo = temp_deliveryInfo;
                            break;
                        }
                    }
                    if (deliveryInfo != null) {
                        updateLalamoveShippingInfo(deliveryInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Runs after every Lalamove branch, releasing the tag that the matching doLalamove_*
            // call added.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * A single-button alert with the shared title; confirming only dismisses it.
     */
    private void showAlertDialog(String message) {
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(OfferDeliveryActivity.this);
        swapubAlertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), message);
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A store picked in the web view updates the Presco store; a cancel or empty result keeps
        // the current store.
        if (requestCode == PrescoShippingWebViewActivity.REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                Bundle politicalTarget = data.getExtras();
                updateStoreInfo(politicalTarget);
            }
        } else if (requestCode == TransferMolPaymentPage.MOL_REQUEST_CODE) {
            // Payment results lock the form and map the status "00", "11" and "22" to Success,
            // Failure and Pending alerts with matching tracking events; any other status shows no
            // alert and sends no event, because eventName stays empty.
            if (resultCode == RESULT_OK && data != null) {
                String eventName = "";
                mShipInfoLinearLayout.setVisibility(View.VISIBLE);
                mTrackInfoTextView.setVisibility(View.GONE);
                mShipMethodTextView.setTextKey("DeliveryInfoView_Lalamove_TrackNumber_Title");
                deliveryInfoModifiable(false);
                Bundle datas = data.getExtras();
                final boolean result = datas.getBoolean("result", false);
                final int code = datas.getInt("code", -99);
                final String status = datas.getString("status");
                if (status.equals("00")) {
                    String text = "Success";
                    eventName = "DeliveryCreateView_Lalamove_Paid_Success";
                    showAlertDialog(text);
                } else if (status.equals("11")) {
                    String text = "Failure";
                    eventName = "DeliveryCreateView_Lalamove_Paid_Failure";
                    showAlertDialog(text);
                } else if (status.equals("22")) {
                    String text = "Pending";
                    eventName = "DeliveryCreateView_Lalamove_Paid_Pending";
                    showAlertDialog(text);
                }
                // GA
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                if (accountInfo != null) {
                    int accountID = accountInfo.getID();
                    if (accountID > 0 && !TextUtils.isEmpty(mChangeId) && !TextUtils.isEmpty(eventName)) {
                        mTracker.sendEvents(eventName, String.valueOf(accountID), mChangeId, true);
                    }
                }
            }
        }
    }

    /**
     * Each pending request adds its API name as a tag, so overlapping requests share one visible
     * dialog.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * The dialog closes 100 ms after the last tag is removed, e.g. with a quotation and a
     * logistics lookup both pending, finishing one keeps the dialog up until the other finishes.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Unlike hideLoadingDialog, this drops every pending tag at once and then closes the dialog
     * after the given delay in milliseconds.
     */
    public void hideLoadingDialogPostDelayed(long delayMillis) {
        if (mLoadingDialog != null) {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.closePostDelayed(delayMillis);
        }
    }


}
