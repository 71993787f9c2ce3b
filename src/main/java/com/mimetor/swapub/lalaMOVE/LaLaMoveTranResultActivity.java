/*
 * Handles the screen shown after a delivery is set up. Its adapter offers two actions: close the
 * screen, or place the order. Placing the order sends the ChangeID from the shared QuotationData
 * singleton through PostLalaMoveOrder, with a tagged loading dialog shown. On a successful
 * response the order details fill new SenderData and ReceiverData objects, the QuotationData
 * singleton and the EsafePaymentData singleton, and then LaLaMoveRecordActivity replaces this
 * screen. Other codes show an error popup. Both user actions and the order response are logged
 * through postCTRRecord.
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
import com.mimetor.swapub.lalaMOVE.adapter.LaLaMoveTranResultAdapter;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.lalaMOVE.util.PopupUtil;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLalaMoveOrder;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import org.json.JSONObject;

/**
 * Activity explain this is LaLaMove Result Activate .
 */
public class LaLaMoveTranResultActivity extends AppCompatActivity {
    private LoadingDialog mLoadingDialog;

    /**
     * The same process-wide singleton used by the earlier screens. Its ChangeID is the only value
     * this screen sends, and the order response writes into it.
     */
    private QuotationData bean = QuotationData.getInstance();
    private PopupUtil popupUtil = PopupUtil.getPopupUtil();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lala_move_main);
        findViews();
        ActivityUtil.map.put(LaLaMoveTranResultActivity.class.getSimpleName(),this);



        //add RecyclerView
        RecyclerView recyclerView = findViewById(R.id.r_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        //create Adapter and set Adapter to RecyclerView
        LaLaMoveTranResultAdapter adapter = new LaLaMoveTranResultAdapter(this);
        recyclerView.setAdapter(adapter);

        //Listen to the Adapter Button button click event inspection
        adapter.setOnItemClickListener(new LaLaMoveTranResultAdapter.OnItemClickListener() {
            // Finishes first and then logs the close event with fun 1. Logging uses the
            // application context, so it does not depend on this activity staying alive.
            @Override
            public void finishActivity() {
                finish();
                postCTRRecord(1);
            }

            @Override
            public void presentActivity() {
                // The request body holds only the ChangeID. A JSON exception is printed and
                // skipped before the dialog is shown, so no loading tag is left behind in that
                // case.
                try{
                    String ChangeID = bean.getChangeID();
                    JSONObject json = new JSONObject();
                    json.put("ChangeID",ChangeID);
                    PostLalaMoveOrder postLalaMoveOrder = new PostLalaMoveOrder(LaLaMoveTranResultActivity.this,json,apiCallback);
                    showLoadingDialog(PostLalaMoveOrder.class.getSimpleName());
                    postLalaMoveOrder.startExecute();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same toolbar setup as the other screens, but no click listener is attached to the left
     * button here.
     */
    private void findViews() {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.parseColor("#444444"));
        ToolbarController.setHeaderTitleStringKey(mToolbar, UserProfile.getSelectedCategory().getKey());

        ImageButton toolbarLeftButton = findViewById(R.id.toolbar_left_button);
        ImageButton toolbarRightButton = findViewById(R.id.toolbar_right_button);
        ImageView arrowSearchView = findViewById(R.id.imageView_arrow_search);
        AutoFitTextView titleView = findViewById(R.id.toolbar_title);
        toolbarRightButton.setVisibility(View.GONE);
        arrowSearchView.setVisibility(View.GONE);
        toolbarLeftButton.setImageResource(R.drawable.ic_close_black_24dp);
        titleView.setText("恭喜您");

    }

    /**
     * Any fun value other than 0 takes the close branch. Only 0 logs the order action. The two
     * branches pass different trailing numbers to establishedOrderClickEvent, and exceptions are
     * swallowed.
     */
    private void postCTRRecord(int fun){
        try{
            JSONObject json = new JSONObject();
            json.put("ChangeID",bean.getChangeID());
            if(fun == 0){
                json.put("Page","EstablishedOrder");
                json.put("Action","api/LalaMove/GetLalaMoveOrder");
                AddClickEventUtil.getInstance().establishedOrderClickEvent
                        (getApplicationContext(),json,14);
            }else{
                json.put("Page"," EstablishedOrder");
                json.put("Action","Close");
                AddClickEventUtil.getInstance().establishedOrderClickEvent
                        (getApplicationContext(),json,13);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Network connection callback interface.
     */
    private ApiCallback apiCallback = new ApiCallback() {

        @Override
        public void onRespond(String tag, String result) {
            try {
                // The tag is removed before parsing, so the dialog goes away even if parsing
                // throws below.
                hideLoadingDialog(tag);
                QuotationData bean = QuotationData.getInstance();
                EsafePaymentData esafePaymentData = EsafePaymentData.getInstance();
                SenderData senderData = new SenderData();
                ReceiverData receiverData = new ReceiverData();
                JSONObject json = new JSONObject(result);
                // A missing or non-integer ErrorCode throws here and goes straight to the catch,
                // without any popup or logging.
                int errorCode = json.getInt("ErrorCode");
                switch (errorCode) {
                    // Every key read in this branch except TitleOrTaxId is required. If one is
                    // missing, the read throws, and nothing later in the branch runs: no singleton
                    // update, no navigation, no log.
                    case 0:
                        String LalaMoveOrderId = json.getString("LalaMoveOrderId");
                        String TransId = json.getString("TransId");
                        int OrderStatus = json.getInt("OrderStatus");
                        String ReceiptAddress = json.getString("ReceiptAddress");
                        int CarType = json.getInt("CarType");
                        int SpecialType = json.getInt("SpecialType");
                        String DeliveryTime = json.getString("DeliveryTime");
                        String ReMark = json.getString("ReMark");
                        JSONObject Sender = json.getJSONObject("Sender");
                        String SenderName = Sender.getString("Name");
                        String SenderPhone = Sender.getString("Phone");
                        String SenderAddress = Sender.getString("Address");
                        String SenderContactName = Sender.getString("ContactName");
                        // TitleOrTaxId is optional. When the key is absent the field is set to an
                        // empty string rather than left unset.
                        String SenderTitleOrTaxId = "";
                        if(Sender.has("TitleOrTaxId")){SenderTitleOrTaxId = Sender.getString("TitleOrTaxId");}
                        senderData.setName(SenderName);
                        senderData.setPhone(SenderPhone);
                        senderData.setAddress(SenderAddress);
                        senderData.setContactName(SenderContactName);
                        senderData.setTitleOrTaxId(SenderTitleOrTaxId);
                        JSONObject Receiver = json.getJSONObject("Receiver");
                        String ReceiverName = Receiver.getString("Name");
                        String ReceiverPhone = Receiver.getString("Phone");
                        String ReceiverAddress = Receiver.getString("Address");
                        String ReceiverContactName = Receiver.getString("ContactName");
                        String ReceiverTitleOrTaxId = "";
                        if(Receiver.has("TitleOrTaxId")){ReceiverTitleOrTaxId = Receiver.getString("TitleOrTaxId");}
                        receiverData.setName(ReceiverName);
                        receiverData.setPhone(ReceiverPhone);
                        receiverData.setAddress(ReceiverAddress);
                        receiverData.setContactName(ReceiverContactName);
                        receiverData.setTitleOrTaxId(ReceiverTitleOrTaxId);
                        // The amounts come from the nested AllAmount object, not from the top
                        // level as in the quotation response.
                        JSONObject AllAmount = json.getJSONObject("AllAmount");
                        int TotalAmount = AllAmount.getInt("TotalAmount");
                        String Currency = AllAmount.getString("Currency");
                        int LalaAmount = AllAmount.getInt("LalaAmount");
                        int DiscountAmount = AllAmount.getInt("DiscountAmount");
                        // The order id goes to the payment singleton, and the rest of the order
                        // goes to QuotationData, so the next screens read from both.
                        esafePaymentData.setOrderRef(LalaMoveOrderId);
                        bean.setTransactionId(TransId);
                        bean.setInvoiceAddress(ReceiptAddress);
                        bean.setCarType(CarType);
                        bean.setSpecialType(SpecialType);
                        bean.setDeliveryTime(DeliveryTime);
                        bean.setReMark(ReMark);
                        bean.setTotalAmount(TotalAmount);
                        bean.setCurrency(Currency);
                        bean.setLalaAmount(LalaAmount);
                        bean.setDiscountAmount(DiscountAmount);
                        bean.setOrderStatus(OrderStatus);
                        // The sender and receiver objects are built fresh in this call and replace
                        // the ones the singleton held.
                        bean.setSenderData(senderData);
                        bean.setReceiverData(receiverData);
                        // Opens the record screen and then finishes this one, so the back button
                        // does not return here. This happens only after every field has been
                        // stored.
                        Intent intent = new Intent(LaLaMoveTranResultActivity.this, LaLaMoveRecordActivity.class);
                        startActivity(intent);
                        finish();
                        break;
                    // Error codes only show a fixed popup. The singleton is left unchanged and the
                    // screen stays open, so the order can be tried again.
                    case 10011:
                        popupUtil.showErrorPopup(LaLaMoveTranResultActivity.this, "優惠碼已使用過");
                        break;
                    case 10012:
                        popupUtil.showErrorPopup(LaLaMoveTranResultActivity.this, "優惠碼長度超過20");
                        break;
                    case 10013:
                        popupUtil.showErrorPopup(LaLaMoveTranResultActivity.this, "錯誤優惠碼");
                        break;
                    case 10017:
                        popupUtil.showErrorPopup(LaLaMoveTranResultActivity.this, "地址錯誤");
                        break;
                    case 100001:
                        popupUtil.showErrorPopup(LaLaMoveTranResultActivity.this, "電話號碼錯誤");
                        break;
                    default:
                        popupUtil.showErrorPopup(LaLaMoveTranResultActivity.this, "其他錯誤(" + errorCode + ")");
                        break;
                }
                // Runs after the switch for success and for every error code alike. It is skipped
                // only when an exception is thrown earlier in the try.
                postCTRRecord(0);
            } catch (Exception ex) {
                // Parse failures are only printed. The loading tag was already removed at the top,
                // so the dialog still closes.
                ex.printStackTrace();
            }
        }

        // Passes the refreshToken string to onRespond, which parses it as a normal response body.
        @Override
        public void onRefresh(String tag, String refreshToken) {
            onRespond(tag,refreshToken);
        }

        // Both error overloads only remove the loading tag. No popup or log record is produced.
        @Override
        public void onError(String tag, Exception e) {
            hideLoadingDialog(tag);
        }

        @Override
        public void onError(String tag, int errorCode) {
            hideLoadingDialog(tag);
        }

    };

    /**
     * The dialog is created lazily and reused. Each request adds its own tag to the dialog's queue
     * before the dialog is shown.
     */
    public void showLoadingDialog(String tag) {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(LaLaMoveTranResultActivity.this);
        mLoadingDialog.putProcessTag(tag);
        mLoadingDialog.show();
    }

    /**
     * Closes the dialog, with a delay of 100, only when this removal empties the tag queue. Any
     * request still pending keeps the dialog visible.
     */
    public void hideLoadingDialog(String tag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(100);
        }
    }

}
