/*
 * Shows the delivery record screen as a fixed three-row list, using the same layout as the
 * quotation screen. The adapter's button and the toolbar close button both log a close record
 * through AddClickEventUtil, clear the shared QuotationData singleton and finish. onDestroy clears
 * the singleton again, so its state is reset however the screen is left.
 */
package com.mimetor.swapub.lalaMOVE;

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
import com.mimetor.swapub.lalaMOVE.adapter.LaLaMoveRecordAdapter;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.view.LaLaMoveViewData;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Activity explain this is LaLaMove Record Activate .
 */
public class LaLaMoveRecordActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lala_move_main);
        findViews();
        ActivityUtil.map.put(LaLaMoveRecordActivity.class.getSimpleName(),this);

        //create List and set data on list
        ArrayList<LaLaMoveViewData> li = new ArrayList<>();
        // The rows carry no text. The first passes the adapter's VIEW_HOLDER_STATUS in the second
        // constructor slot, and the other two pass literal values in that slot.
        li.add(new LaLaMoveViewData("",LaLaMoveRecordAdapter.VIEW_HOLDER_STATUS,true,0));
        li.add(new LaLaMoveViewData("",0,true,0));
        li.add(new LaLaMoveViewData("",2,true,0));

        //add RecyclerView
        RecyclerView recyclerView = findViewById(R.id.r_recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);

        //create Adapter and set Adapter to RecyclerView
        LaLaMoveRecordAdapter adapter = new LaLaMoveRecordAdapter(li, this);
        recyclerView.setAdapter(adapter);
        
        //Listen to the Adapter Button button click event inspection
        adapter.setOnItemClickListener(() -> {
            // The record is posted before clearData, so the payload still holds the current
            // ChangeID. The data is then cleared and the screen finished.
            QuotationData bean = QuotationData.getInstance();
            postCTRRecord(bean);
            bean.clearData();
            finish();
        });
    }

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
        titleView.setText("配送紀錄");
        // The close button clears the singleton and finishes before posting the record, which is
        // the reverse of the adapter button's order.
        toolbarLeftButton.setOnClickListener(v -> {
            QuotationData bean = QuotationData.getInstance();
            bean.clearData();
            finish();
            postCTRRecord(bean);
        });
    }

    /**
     * Sends the ChangeID with fixed page and action strings. Exceptions are printed and swallowed,
     * so callers never see a failure.
     */
    private void postCTRRecord(QuotationData bean){
        try{
            JSONObject json = new JSONObject();
            json.put("ChangeID",bean.getChangeID());
            json.put("Page"," DeliveryRecord");
            json.put("Action","Close");
            AddClickEventUtil.getInstance().deliveryRecordClickEvent
                    (getApplicationContext(),json);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the singleton on every destroy, including after the explicit clearData calls
        // above. A later flow therefore starts from empty data.
        QuotationData.getInstance().clearData();
    }
}
