/*
 * Runs the delivery-list screen's order flow. An adapter row starts an add-order request, and a
 * chain of API callbacks then takes the order one of two ways: straight to placement when the
 * total is zero or less, or through a payment web view when it is above zero. Order data moves
 * between steps through the QuotationData and EsafePaymentData instances. totalAmount, read once
 * in onCreate, picks the branch in two callbacks. Each request adds a loading-dialog tag before it
 * starts and each callback removes it; on success the screen finishes itself and, through
 * ActivityUtil.map, the main LaLaMove and offer-delivery screens.
 */
package com.mimetor.swapub.lalaMOVE;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.OfferDeliveryActivity;
import com.mimetor.swapub.lalaMOVE.adapter.LaLaMoveDeliveryAdapter;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.lalaMOVE.model.view.LaLaMoveViewData;
import com.mimetor.swapub.lalaMOVE.util.PopupUtil;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostAddOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostCheckLalaMoveOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLalaMoveData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLalaMoveOrder;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

// 配送清單頁面
public class LaLaMoveDeliveryActivity extends AppCompatActivity {

    /**
     * Shared quotation state: onCreate reads the total from it, postAddOrder and the later steps
     * build request JSON from it, and apiCallback writes the placed order's details back into the
     * instance from QuotationData.getInstance.
     */
    private QuotationData bean = QuotationData.getInstance();
    private LoadingDialog mLoadingDialog;
    private PopupUtil popupUtil = PopupUtil.getPopupUtil();
    /**
     * Copied from bean once in onCreate. Later changes to the quotation total, including the one
     * apiCallback writes, don't update it, so the zero-or-paid branch is fixed when the screen is
     * created.
     */
    private int totalAmount;

    /**
     * Handles the add-order response. With ErrorCode 0 it saves the TransactionId, rebuilds the
     * LaLaMove JSON from bean and sends it on: totalAmount 0 goes to PostCheckLalaMoveOrder, while
     * 150 goes to PostLalaMoveData. Each listed error code gets its own fixed popup text; any
     * other code is shown in the popup by number.
     */
    private ApiCallback transApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String ApiName, String rtnJsonStr) {
            try {
                // Hiding comes before parsing, so a malformed body or a missing ErrorCode still
                // releases the dialog tag. The JSONException lands in the catch and only prints a
                // stack trace, with no popup.
                hideLoadingDialog(ApiName);
                JSONObject rtnJsonObj = new JSONObject(rtnJsonStr);
                int ErrorCode = rtnJsonObj.getInt("ErrorCode");
                switch (ErrorCode) {
                    case 0:
                        String TransactionId = rtnJsonObj.getString("TransactionId");
                        bean.setTransactionId(TransactionId);
                        bean.setLalaMoveJson();
                        if (totalAmount <= 0) {
                            PostCheckLalaMoveOrder postCheckOrder = new PostCheckLalaMoveOrder(
                                    LaLaMoveDeliveryActivity.this, bean.getLalaMoveJson(), checkOrderApiCallback);
                            showLoadingDialog(postCheckOrder.getClass().getSimpleName());
                            postCheckOrder.startExecute();
                        } else {
                            PostLalaMoveData postLaLaMove = new PostLalaMoveData(LaLaMoveDeliveryActivity.this,
                                    bean.getLalaMoveJson(), lalaApiCallback);
                            showLoadingDialog(postLaLaMove.getClass().getSimpleName());
                            postLaLaMove.startExecute();
                        }
                        break;
                    case 100001:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "電話號碼錯誤");
                        break;
                    case 10013:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "錯誤優惠碼");
                        break;
                    case 10011:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "優惠碼已使用過");
                        break;
                    case 10012:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "優惠碼長度超過20");
                        break;
                    case 10017:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "地址錯誤");
                        break;
                    default:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "其他錯誤(" + ErrorCode + ")");
                        break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Transport errors only release the dialog tag; no message is shown and the flow stops
        // here.
        @Override
        public void onError(String ApiName, int code) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onError(String ApiName, Exception e) {
            hideLoadingDialog(ApiName);
        }

        // Refreshed data is handled exactly like a first response.
        @Override
        public void onRefresh(String ApiName, String rtnJsonStr) {
            onRespond(ApiName, rtnJsonStr);
        }
    };

    // 總金額大於0
    private ApiCallback lalaApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String ApiName, String rtnJsonStr) {
            try {
                hideLoadingDialog(ApiName);
                // On ErrorCode 0 the endpoint and post parameters are saved on this instance
                // before the web view opens. The Intent carries no extras, so these values leave
                // this screen only through that shared object.
                EsafePaymentData esafePayment = EsafePaymentData.getInstance();
                JSONObject rtnJsonObj = new JSONObject(rtnJsonStr);
                int ErrorCode = rtnJsonObj.getInt("ErrorCode");
                switch (ErrorCode) {
                    case 0:
                        String EndPoint = rtnJsonObj.getString("EndPoint");
                        String PostDataParam = rtnJsonObj.getString("PostDataParam");
                        esafePayment.setEndPoint(EndPoint);
                        esafePayment.setPostDataParam(PostDataParam);
                        presentLaLaMoveWebViewActivity();
                        break;
                    case 100001:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "電話號碼錯誤");
                        break;
                    case 10013:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "錯誤優惠碼");
                        break;
                    case 10011:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "優惠碼已使用過");
                        break;
                    case 10012:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "優惠碼長度超過20");
                        break;
                    case 10017:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "地址錯誤");
                        break;
                    default:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "其他錯誤(" + ErrorCode + ")");
                        break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        // Errors only release the dialog tag, as in transApiCallback.
        @Override
        public void onError(String ApiName, int code) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onError(String ApiName, Exception e) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onRefresh(String ApiName, String rtnJsonStr) {
            onRespond(ApiName, rtnJsonStr);
        }
    };

    // 檢查訂單；總金額不大於0時直接送出訂單
    private ApiCallback checkOrderApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String ApiName, String rtnJsonStr) {
            try {
                hideLoadingDialog(ApiName);
                // On this branch the check response isn't parsed. Any response, whatever its
                // ErrorCode, leads to PostLalaMoveOrder with only the ChangeID in the body, and
                // apiCallback handles its reply.
                if (totalAmount <= 0) {
                    String ChangeID = bean.getChangeID();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ChangeID", ChangeID);
                    PostLalaMoveOrder postLaLaMoveOrder = new PostLalaMoveOrder(LaLaMoveDeliveryActivity.this,
                            jsonObject, apiCallback);
                    showLoadingDialog(postLaLaMoveOrder.getClass().getSimpleName());
                    postLaLaMoveOrder.startExecute();
                } else {
                    EsafePaymentData esafePayment = EsafePaymentData.getInstance();
                    JSONObject rtnJsonObj = new JSONObject(rtnJsonStr);
                    int ErrorCode = rtnJsonObj.getInt("ErrorCode");
                    // Only ErrorCode 0 continues on the paid path. Any other code closes the
                    // dialog and shows an error popup on this screen.
                    switch (ErrorCode) {
                        case 0:
                            String OrderRef = rtnJsonObj.getString("OrderRef");
                            esafePayment.setOrderRef(OrderRef);
                            // The result screen starts before this one finishes. Each
                            // requireNonNull throws if that screen isn't registered in
                            // ActivityUtil.map; the catch prints it, and a throw on the first one
                            // skips finishing the second.
                            Intent orderStatusIntent = new Intent(LaLaMoveDeliveryActivity.this,
                                    LaLaMoveTranResultActivity.class);
                            startActivity(orderStatusIntent);
                            finish();
                            Objects.requireNonNull(
                                    ActivityUtil.map.get(LaLaMoveMainActivity.class.getSimpleName())).finish();
                            Objects.requireNonNull(
                                    ActivityUtil.map.get(OfferDeliveryActivity.class.getSimpleName())).finish();
                            break;
                        default:
                            popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "其他錯誤(" + ErrorCode + ")");
                            break;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onError(String ApiName, int code) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onError(String ApiName, Exception e) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onRefresh(String ApiName, String rtnJsonStr) {
            onRespond(ApiName, rtnJsonStr);
        }
    };

    /**
     * Handles the placed-order response. On ErrorCode 0 it reads the order, sender, receiver and
     * amount fields, writes them into the QuotationData and EsafePaymentData instances, then opens
     * the record screen.
     */
    private ApiCallback apiCallback = new ApiCallback() {
        @Override
        public void onRespond(String ApiName, String rtnJsonStr) {
            try {
                hideLoadingDialog(ApiName);
                QuotationData quotationData = QuotationData.getInstance();
                EsafePaymentData esafePayment = EsafePaymentData.getInstance();
                // New sender and receiver objects are filled on each response and then set on
                // quotationData, replacing the ones it held.
                SenderData senderData = new SenderData();
                ReceiverData receiverData = new ReceiverData();
                // 建立物件

                JSONObject rtnJsonObj = new JSONObject(rtnJsonStr);
                // 解析成JSONObject
                int ErrorCode = rtnJsonObj.getInt("ErrorCode");
                switch (ErrorCode) {
                    case 0:
                        String LalaMoveOrderId = rtnJsonObj.getString("LalaMoveOrderId");
                        String TransId = rtnJsonObj.getString("TransId");
                        int OrderStatus = rtnJsonObj.getInt("OrderStatus");
                        String ReceiptAddress = rtnJsonObj.getString("ReceiptAddress");
                        int CarType = rtnJsonObj.getInt("CarType");
                        int SpecialType = rtnJsonObj.getInt("SpecialType");
                        String DeliveryTime = rtnJsonObj.getString("DeliveryTime");
                        String ReMark = rtnJsonObj.getString("ReMark");
                        JSONObject Sender = rtnJsonObj.getJSONObject("Sender");
                        // 寄件人物件

                        String Name = Sender.getString("Name");
                        String Phone = Sender.getString("Phone");
                        String Address = Sender.getString("Address");
                        String ContactName = Sender.getString("ContactName");
                        // TitleOrTaxId is optional in both Sender and Receiver. Every other field
                        // here is read with get*, so a missing key throws before any shared
                        // instance is changed, and nothing is stored or opened.
                        String TitleOrTaxId = Sender.has("TitleOrTaxId") ? Sender.getString("TitleOrTaxId") : "";
                        senderData.setName(Name);
                        senderData.setPhone(Phone);
                        senderData.setAddress(Address);
                        senderData.setContactName(ContactName);
                        senderData.setTitleOrTaxId(TitleOrTaxId);

                        JSONObject Receiver = rtnJsonObj.getJSONObject("Receiver");
                        // 收件人物件取資料
                        String Name2 = Receiver.getString("Name");
                        String Phone2 = Receiver.getString("Phone");
                        String Address2 = Receiver.getString("Address");
                        String ContactName2 = Receiver.getString("ContactName");
                        String TitleOrTaxId2 = Receiver.has("TitleOrTaxId") ? Receiver.getString("TitleOrTaxId") : "";
                        receiverData.setName(Name2);
                        receiverData.setPhone(Phone2);
                        receiverData.setAddress(Address2);
                        receiverData.setContactName(ContactName2);
                        receiverData.setTitleOrTaxId(TitleOrTaxId2);

                        JSONObject AllAmount = rtnJsonObj.getJSONObject("AllAmount");
                        int TotalAmount = AllAmount.getInt("TotalAmount");
                        String Currency = AllAmount.getString("Currency");
                        int LalaAmount = AllAmount.getInt("LalaAmount");
                        int DiscountAmount = AllAmount.getInt("DiscountAmount");

                        // The LaLaMove order id goes into the same OrderRef slot that
                        // checkOrderApiCallback fills on the paid path.
                        esafePayment.setOrderRef(LalaMoveOrderId);
                        quotationData.setTransactionId(TransId);
                        quotationData.setInvoiceAddress(ReceiptAddress);
                        quotationData.setCarType(CarType);
                        quotationData.setSpecialType(SpecialType);
                        quotationData.setDeliveryTime(DeliveryTime);
                        quotationData.setReMark(ReMark);
                        // Only the object from QuotationData.getInstance gets this total; the
                        // totalAmount field keeps the value read in onCreate.
                        quotationData.setTotalAmount(TotalAmount);
                        quotationData.setCurrency(Currency);
                        quotationData.setLalaAmount(LalaAmount);
                        quotationData.setDiscountAmount(DiscountAmount);
                        quotationData.setOrderStatus(OrderStatus);
                        quotationData.setSenderData(senderData);
                        quotationData.setReceiverData(receiverData);

                        presentLaLaMoveRecordActivity();
                        break;
                    case 100001:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "電話號碼錯誤");
                        break;
                    case 10013:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "錯誤優惠碼");
                        break;
                    case 10011:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "優惠碼已使用過");
                        break;
                    case 10012:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "優惠碼長度超過20");
                        break;
                    case 10017:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "地址錯誤");
                        break;
                    default:
                        popupUtil.showErrorPopup(LaLaMoveDeliveryActivity.this, "其他錯誤(" + ErrorCode + ")");
                        break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void onError(String ApiName, int code) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onError(String ApiName, Exception e) {
            hideLoadingDialog(ApiName);
        }

        @Override
        public void onRefresh(String ApiName, String rtnJsonStr) {
            onRespond(ApiName, rtnJsonStr);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lala_move_main);
        findViews();
        totalAmount = bean.getTotalAmount();
        // Registers this screen under its simple class name in ActivityUtil.map, the same map this
        // screen uses to finish the main and offer-delivery screens.
        ActivityUtil.map.put(LaLaMoveDeliveryActivity.class.getSimpleName(), this);
        RecyclerView recyclerView = findViewById(R.id.r_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LaLaMoveDeliveryActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ArrayList<LaLaMoveViewData> list = new ArrayList<>();
        // Two rows go to the adapter; what each row shows is decided by the adapter from these
        // values.
        list.add(new LaLaMoveViewData("", 0, true, 0));
        list.add(new LaLaMoveViewData("", 2, true, 0));
        LaLaMoveDeliveryAdapter adapter = new LaLaMoveDeliveryAdapter(list, LaLaMoveDeliveryActivity.this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LaLaMoveDeliveryAdapter.OnItemClickListener() {
            @Override
            public void postAddOrder() {
                bean.setAddOrderJson();
                PostAddOrder postAddOrder = new PostAddOrder(LaLaMoveDeliveryActivity.this, bean.getAddOrderJson(),
                        transApiCallback);
                showLoadingDialog(postAddOrder.getClass().getSimpleName());
                postAddOrder.startExecute();
                postCTRRecord(0);
            }

            @Override
            public void activityfinish() {
                // Closes this screen and logs click event 1, which postCTRRecord records as the
                // Modify action.
                LaLaMoveDeliveryActivity.this.finish();
                postCTRRecord(1);
            }
        });
    }

    /**
     * Sets up the toolbar. The header title is keyed by the selected category. The right button
     * and the search arrow are hidden. The left button becomes a close icon that finishes the
     * screen.
     */
    private void findViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#444444"));
        ToolbarController.setHeaderTitleStringKey(toolbar, UserProfile.getSelectedCategory().getKey());
        ImageButton goBack = findViewById(R.id.toolbar_left_button);
        ImageButton share = findViewById(R.id.toolbar_right_button);
        ImageView arrow = findViewById(R.id.imageView_arrow_search);
        AutoFitTextView title = findViewById(R.id.toolbar_title);
        share.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
        goBack.setImageResource(R.drawable.ic_close_black_24dp);
        title.setText("配送清單");
        goBack.setOnClickListener(v -> finish());
    }

    /**
     * Sends a click event for the current ChangeID: method 0 records the add-order action with
     * action id 12, and any other value records Modify with id 11. Both use the same Page value.
     * Exceptions are printed and never reach the caller, so logging can't stop the order flow.
     */
    private void postCTRRecord(int method) {
        try {
            int actionID;
            JSONObject jsonObject;
            jsonObject = new JSONObject();
            jsonObject.put("ChangeID", bean.getChangeID());
            if (method == 0) {
                jsonObject.put("Page", " DeliveryList");
                jsonObject.put("Action", "api/LalaMove/AddOrder");
                actionID = 12;
            } else {
                jsonObject.put("Page", " DeliveryList");
                jsonObject.put("Action", "Modify");
                actionID = 11;
            }
            AddClickEventUtil.getInstance().deliveryListClickEvent(getApplicationContext(), jsonObject, actionID);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the payment web view with request code 1, which onActivityResult matches to continue
     * the flow.
     */
    public void presentLaLaMoveWebViewActivity() {
        Intent orderIntent = new Intent(LaLaMoveDeliveryActivity.this, LaLaMoveWebViewActivity.class);
        startActivityForResult(orderIntent, 1);
        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }

    /**
     * Used once an order is placed. It opens the record screen, then finishes this one and the two
     * screens registered in ActivityUtil.map. requireNonNull throws if either screen is missing,
     * and when called from apiCallback that throw lands in its catch.
     */
    public void presentLaLaMoveRecordActivity() {
        Intent orderIntent = new Intent(LaLaMoveDeliveryActivity.this, LaLaMoveRecordActivity.class);
        startActivity(orderIntent);
        finish();
        Objects.requireNonNull(ActivityUtil.map.get(LaLaMoveMainActivity.class.getSimpleName())).finish();
        Objects.requireNonNull(ActivityUtil.map.get(OfferDeliveryActivity.class.getSimpleName())).finish();
    }

    /**
     * Adds a tag for the request and shows the dialog. The dialog is created on first use and
     * reused after that, so every request on this screen shares one tag queue.
     */
    public void showLoadingDialog(String method) {
        if (null == mLoadingDialog)
            mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.putProcessTag(method);
        mLoadingDialog.show();
    }

    /**
     * Removes the request's tag and closes the dialog after 100 ms only when no tags remain, so
     * with two requests in flight the dialog stays up until both have answered. Does nothing if no
     * dialog was ever shown.
     */
    public void hideLoadingDialog(String method) {
        if (null != mLoadingDialog) {
            mLoadingDialog.removeProcessTag(method);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK continues: the LaLaMove JSON is rebuilt and sent to
        // the order check, and on the paid branch checkOrderApiCallback reads OrderRef from the
        // reply. A cancelled or failed payment does nothing and leaves the user on this screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                bean.setLalaMoveJson();
                PostCheckLalaMoveOrder postCheckOrder = new PostCheckLalaMoveOrder(
                        LaLaMoveDeliveryActivity.this, bean.getLalaMoveJson(), checkOrderApiCallback);
                showLoadingDialog(postCheckOrder.getClass().getSimpleName());
                postCheckOrder.startExecute();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
