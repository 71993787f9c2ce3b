/*
 * Runs the quotation step of a delivery request, showing a form list whose rows come from
 * LaLaMoveViewData.getViewData. When the adapter asks for a quotation, the shared QuotationData
 * singleton serializes its current values and PostQuotation sends them. The response goes to
 * apiCallback, which writes the returned amounts back into the same singleton and refreshes the
 * adapter, or shows an error popup. A loading dialog keyed by request tag stays up until the
 * callback removes that tag. The adapter's other callback opens LaLaMoveDeliveryActivity, which
 * sees the same singleton state.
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
import com.mimetor.swapub.lalaMOVE.adapter.LaLaMoveMainAdapter;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.view.LaLaMoveViewData;
import com.mimetor.swapub.lalaMOVE.util.PopupUtil;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostQuotation;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity explain this is LaLaMove post quotation Activate .
 */
public class LaLaMoveMainActivity extends AppCompatActivity {
    private Toolbar mToolbar;
    /**
     * Process-wide singleton that holds the quotation data. It is read when the request is built
     * and updated from the response, so other screens of the flow see the same values.
     */
    private QuotationData bean = QuotationData.getInstance();
    private LoadingDialog mLoadingDialog;
    private LaLaMoveMainAdapter adapter;
    private PopupUtil popupUtil = PopupUtil.getPopupUtil();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lala_move_main);
        findViews();

        // Puts this instance into the shared ActivityUtil.map under its simple class name, so
        // other code can find it by that key.
        ActivityUtil.map.put(LaLaMoveMainActivity.class.getSimpleName(),this);

        //add RecyclerView
        RecyclerView recyclerView = findViewById(R.id.r_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //create Adapter and set Adapter to RecyclerView
        ArrayList<LaLaMoveViewData> js = LaLaMoveViewData.getViewData(this);
        adapter = new LaLaMoveMainAdapter(js,manager,this);
        recyclerView.setAdapter(adapter);

        //Listen to the Adapter Button button click event inspection
        adapter.setOnItemClickListener(new LaLaMoveMainAdapter.OnItemClickListener() {
            // Builds the request from the singleton's current state, shows the loading dialog,
            // then starts the call. The result arrives later in apiCallback.
            @Override
            public void postQuotation() {
                // setQuotationJson runs before getQuotationJson is read on the next line, so the
                // request body reflects what the form has stored in the singleton.
                bean.setQuotationJson();
                PostQuotation postQuotation = new PostQuotation(LaLaMoveMainActivity.this, bean.getQuotationJson(), apiCallback);
                // The tag is PostQuotation's simple name. The dialog is shown before startExecute,
                // so it is already up if the callback fires quickly. hideLoadingDialog later
                // removes whatever tag the callback receives.
                showLoadingDialog(PostQuotation.class.getSimpleName());
                postQuotation.startExecute();
            }

            // Moves on to the delivery screen. The quotation state stays in the singleton rather
            // than in the Intent.
            @Override
            public void presentActivity() {
                Intent intent = new Intent(LaLaMoveMainActivity.this,LaLaMoveDeliveryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sets up the shared toolbar layout for this screen: a fixed background colour, the right and
     * search controls hidden, and the left button turned into a close icon.
     */
    private void findViews() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.parseColor("#444444"));
        ToolbarController.setHeaderTitleStringKey(mToolbar, UserProfile.getSelectedCategory().getKey());

        ImageButton toolbarLeftButton = findViewById(R.id.toolbar_left_button);
        ImageButton toolbarRightButton = findViewById(R.id.toolbar_right_button);
        ImageView arrowSearchView = findViewById(R.id.imageView_arrow_search);
        AutoFitTextView titleView = findViewById(R.id.toolbar_title);
        toolbarRightButton.setVisibility(View.GONE);
        arrowSearchView.setVisibility(View.GONE);
        toolbarLeftButton.setImageResource(R.drawable.ic_close_black_24dp);
        titleView.setText("Lalamove");
        // Closing only finishes this activity and leaves the QuotationData singleton untouched.
        toolbarLeftButton.setOnClickListener(v -> finish());
    }

    /**
     * Network connection callback interface.
     */
    private ApiCallback apiCallback = new ApiCallback() {

        @Override
        public void onRespond(String tag, String result) {
            // A missing key or a value of the wrong type makes getInt or getString throw. That
            // case falls to the catch below, which shows the generic error popup instead of the
            // code-specific one.
            try {
                JSONObject json = new JSONObject(result);
                int errorCode = json.getInt("ErrorCode");
                switch (errorCode) {
                    // On success the three returned fields overwrite the singleton's discount,
                    // total and currency, and the adapter is refreshed to show them. Only this
                    // path calls setSubmit(false) and logs the click record.
                    case 0:
                        int DiscountAmount = json.getInt("DiscountAmount");
                        int TotalAmount = json.getInt("TotalAmount");
                        String Currency = json.getString("Currency");
                        bean.setDiscountAmount(DiscountAmount);
                        bean.setTotalAmount(TotalAmount);
                        bean.setCurrency(Currency);
                        // The singleton is updated before the refresh, so the redrawn rows read
                        // the new amounts.
                        adapter.setNotifyItemChanged();
                        adapter.setSubmit(false);
                        postCTRRecord();
                        break;
                    // Each recognised error code shows its own fixed message and sets
                    // setSubmit(true) on the adapter.
                    case 10011:
                        adapter.setSubmit(true);
                        popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "優惠碼已使用過");
                        break;
                    case 10012:
                        adapter.setSubmit(true);
                        popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "優惠碼長度超過20");
                        break;
                    case 10013:
                        adapter.setSubmit(true);
                        popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "錯誤優惠碼");
                        break;
                    case 10017:
                        adapter.setSubmit(true);
                        popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "地址錯誤");
                        break;
                    // Unlike the other error branches, this code only shows a popup and leaves the
                    // adapter's submit flag as it was.
                    case 100001:
                        popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "電話號碼錯誤");
                        break;
                    default:
                        adapter.setSubmit(true);
                        popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "其他錯誤(" + errorCode + ")");
                        break;
                }
            } catch (Exception ex) {
                // Parse failures end up here. They are treated like an unknown error code: the
                // flag is set, a generic popup appears, and the loading tag is still removed
                // below.
                ex.printStackTrace();
                adapter.setSubmit(true);
                popupUtil.showErrorPopup(LaLaMoveMainActivity.this, "其他錯誤");
            }
            // Outside the try, so the tag is removed whether the body parsed, matched an error
            // code, or threw.
            hideLoadingDialog(tag);
        }

        // Passes the refreshToken string to onRespond, which parses it as if it were a normal
        // response body.
        @Override
        public void onRefresh(String tag, String refreshToken) {
            onRespond(tag,refreshToken);
        }

        // Both error overloads only remove the loading tag. No popup is shown and the adapter
        // state is not changed.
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
     * Sends the quotation click event through AddClickEventUtil.
     */
    private void postCTRRecord(){
        // Builds the analytics payload from the singleton after the success branch has stored the
        // new total. Any exception is printed and swallowed, so a logging failure never affects
        // the quotation result.
        try{
            JSONObject json = new JSONObject();
            JSONObject senduer = new JSONObject();
            JSONObject receiver = new JSONObject();
            senduer.put("SenderName",bean.getSenderData().getName());
            senduer.put("SenderPhone",bean.getSenderData().getPhone());
            // Country, area and address are joined directly, with no separator between them.
            senduer.put("SenderAddress",bean.getSenderData().getCountry() +
                    bean.getSenderData().getArea() + bean.getSenderData().getAddress());
            receiver.put("ReceiverName",bean.getReceiverData().getName());
            receiver.put("ReceiverPhone",bean.getReceiverData().getPhone());
            receiver.put("ReceiverAddress",bean.getReceiverData().getCountry() +
                    bean.getReceiverData().getArea() + bean.getReceiverData().getAddress());
            json.put("Sender",senduer);
            json.put("Receiver",receiver);
            json.put("ChangeID",bean.getChangeID());
            json.put("DeliveryTime",bean.getDate() + bean.getTimeMillisecond());
            json.put("PromoCode",bean.getPromoCode());
            json.put("TotalAmount",bean.getTotalAmount());
            json.put("CarType",bean.getCarType());
            json.put("Page"," Quotation");
            json.put("Action","api/LalaMove/Quotation");
            AddClickEventUtil.getInstance().quotationClickEvent
                    (getApplicationContext(),json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The dialog is created lazily and reused. Each call adds a tag, so several requests can be in
     * flight while one dialog stays visible.
     */
    public void showLoadingDialog(String tag) {
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.putProcessTag(tag);
        mLoadingDialog.show();
    }

    /**
     * Removes one tag and closes the dialog, with a delay of 100, only once no tags remain. For
     * example, with tags A and B pending, hiding A keeps the dialog up until B is also hidden.
     */
    public void hideLoadingDialog(String tag) {
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(100);
        }
    }

}
