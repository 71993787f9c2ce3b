/*
 * Shows a scrollable list of nearby products handed over by the previous screen, fetches further
 * pages from the server as the user nears the end, and returns the grown list with its distance
 * range when the user goes back. onCreate reads the list, current location and distance bounds
 * from the intent extras. Both the scroll listener and pull-to-refresh go through
 * getNearByProduct, which starts a GetNearByProduct task whose callback appends results to
 * mNearbyProductList and refreshes the adapter. The loading dialog is shown before each request
 * and hidden in every callback branch, and mIsEndOfList stops paging after an empty page until a
 * refresh resets it.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.NearbyListAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetNearByProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.NearByProductInfo;
import com.mimetor.swapub.udclibrary.objects.ProductInfoWithLocation;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 附近頁面
 */
public class NearbyListActivity extends AppCompatActivity {

    private final String TAG = "NearbyActivity";

    /************** 相關參數   ***************/
    private boolean                  mIsEndOfList = false;
    private boolean                  mIsAskedLocationPermission = false;

    /************** private class member   **************/
    private Activity                        mActivity;

    /************** 頁面物件  **************/
    private Toolbar                         mToolbar;
    /**
     * Keeps a set of process tags and stays open until the last tag is removed in
     * hideLoadingDialog.
     */
    private LoadingDialog                   mLoadingDialog;
    private SwapubSwipeRefreshLayout        mSwapubSwipeRefreshLayout;
    private RecyclerView                    mRecyclerView;
    /**
     * Built over mNearbyProductList in onCreate; the callback calls notifyDataSetChanged after
     * each change to that list.
     */
    private NearbyListAdapter               mAdapter;

    /***************GPS相關參數   ***************/
    private LocationManager mLocationManager;
    private final int REQUEST_LOCATION_PERMISSION = 101;
    /**
     * In this class it is only assigned from the intent extras, so without a "CurrentLocation"
     * extra getNearByProduct never sends a request.
     */
    private Location mCurrentLocation;

    /**
     * Latest request task; its RUNNING status keeps a second request from starting while one is in
     * flight.
     */
    private GetNearByProduct                mGetNearByProduct;
    // 可選擇的最小距離
    private double                          mMinDistance = -1;
    // 可選擇的最大距離
    private double                          mMaxDistance = -1;
    // 目前選擇的最大距離
    private Integer                         selectMaxDistance = 10;

    // GA物件
    private GATracker                       mTracker;

    /************** 相關物件   **************/
    private ArrayList<ProductInfoWithLocation> mNearbyProductList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        mActivity = this;

        /************** 讀取前頁傳入資料   **************/
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null)
        {
            // Replaces the default empty list with the caller's list, so paging continues from
            // where the previous screen stopped.
            mNearbyProductList = bundle.getParcelableArrayList("NearbyProduct");
            mCurrentLocation = bundle.getParcelable("CurrentLocation");
            // The 0 defaults apply only when extras exist but the key is missing; with no extras
            // the -1 sentinels remain, and getNearByProduct then leaves the bounds unset.
            mMinDistance = bundle.getDouble("MinDistance", 0);
            mMaxDistance = bundle.getDouble("MaxDistance", 0);
            selectMaxDistance = bundle.getInt("mSelectMaxDistance", 10);
        }

        /************** 頁面繪製   **************/
        setContentView(R.layout.activity_nearby_list);

        /************** GA埋點   **************/
        try
        {
            // A failed lookup is only logged, leaving mTracker null.
            mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        }
        catch (Exception exception)
        {
            DKLog.e(TAG, Trace.getCurrentMethod() + exception.toString());
        }

        /************** 讀轉圈圈的物件   **************/
        mLoadingDialog = new LoadingDialog(mActivity);

        /************** 設定toolbar   **************/
        mToolbar = (Toolbar)findViewById(R.id.toolbar);
        // Needs mToolbar assigned on the line above.
        toolbarConfigure();

        /************** 設定下拉刷新與RecyclerView   **************/
        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.SwipeRefreshLayout_nearby);
        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The swipe spinner is dismissed at once; the loading dialog shows progress
                // instead.
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                // Clearing the flag and passing true lets a refresh run even after paging ended,
                // and skips the saved distance bounds and offset.
                mIsEndOfList = false;
                getNearByProduct(true);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_nearby);

        // The scroll listener casts the layout manager to LinearLayoutManager, so a replacement
        // must remain one.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // 設定RecyclerView Listener
        mRecyclerView.addOnScrollListener(onScrollListener);

        // 設定RecyclerView adapter
        mAdapter = new NearbyListAdapter(this, mNearbyProductList);
        mRecyclerView.setAdapter(mAdapter);

        // 移動到倒數第二十筆
        int postNum = mNearbyProductList.size() - 20;
        if(postNum < 0) { postNum = 0; }
        // Starts near the end of the handed-over list: with 35 items it scrolls to position 15,
        // with 12 items the negative result is clamped to 0.
        mRecyclerView.scrollToPosition(postNum);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        mTracker.setScreenName("NearbyListView", true);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Called again in onDestroy; the fields are nulled only when a location permission is
        // held, so without one mLocationManager stays set.
        releaseLocationListener();
    }

    @Override
    protected void onDestroy() {

        releaseLocationListener();

        super.onDestroy();
    }


    /**
     * 釋放位置資訊
     */
    private void releaseLocationListener(){
        if (mLocationManager != null) {

            boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            // LocationManager calls are permission-checked by Android, so removeUpdates runs only
            // when fine or coarse location is granted.
            if (hasFineLocationPermission || hasCoarseLocationPermission) {
                if (mLocationListener != null) {
                    mLocationManager.removeUpdates(mLocationListener);
                }

                mLocationManager = null;
                mLocationListener = null;
            }
        }
    }

    /**
     * 取得附近的商品
     */
    private void getNearByProduct(boolean isRefreshCall)
    {
        //最後一頁
        if (!isRefreshCall && mIsEndOfList) {
            // Paging has ended; only a refresh call gets past this check.
            return;
        }

        //仍在讀取中
        if(mGetNearByProduct!=null && mGetNearByProduct.getStatus() == AsyncTask.Status.RUNNING)
        {
            // Scroll events fire repeatedly, so while a request runs this shows the dialog again
            // and returns without starting another.
            showLoadingDialog(GetNearByProduct.class.getSimpleName());
            return;
        }

        //沒有取得位置資訊
        if(mCurrentLocation == null)
        {
            // No location means no request and no dialog.
            return;
        }

        // The tag is the task's simple class name; every callback branch removes the tag it
        // receives as apiName.
        showLoadingDialog(GetNearByProduct.class.getSimpleName());

        // For a paging call the saved bounds are sent unless still -1, and skip is the current
        // list size, e.g. 40 loaded items give skip 40.
        mGetNearByProduct = new GetNearByProduct(mActivity, mGetNearbyCallback,
                                                 mCurrentLocation.getLatitude(),
                                                 mCurrentLocation.getLongitude());

        //延續之前的距離
        if (!isRefreshCall) {
            //最小距離
            if (mMinDistance != -1)
            { mGetNearByProduct.setMinDistance(mMinDistance); }

            //最大距離
            if (mMaxDistance != -1)
            { mGetNearByProduct.setMaxDistance(mMaxDistance); }

            //設定要略過的第一筆商品為
            mGetNearByProduct.setSkip(mNearbyProductList.size());
        }

        mGetNearByProduct.setIsRefreshCall(isRefreshCall);

        // Runs asynchronously; results arrive through mGetNearbyCallback.
        mGetNearByProduct.startExecute();
    }

    /**
     * 設定Toolbar
     */
    private void toolbarConfigure() {
        //Title文字
        ToolbarController.setHeaderTitleStringKey(mToolbar, "NearbyView_List_Nav_Title");
        // Going back through onBackPressed makes sure the result data is set before the screen
        // closes.
        ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_back_selector).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回前一頁
                onBackPressed();
            }
        });
        ToolbarController.hideRightButton(mToolbar);
    }

    private void showLoadingDialog(String key)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + key);

        if(mLoadingDialog!=null) {
            mLoadingDialog.putProcessTag(key);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String key)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + key);

        if(mLoadingDialog!=null)
        {
            mLoadingDialog.removeProcessTag(key);

            if(mLoadingDialog.isProcessQueueEmpty())
            {
                // Closes after 100 ms only when no tags remain, so overlapping requests keep it
                // open.
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * RecyclerView的onScrolled Listener
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Both checks can fire on one scroll event: with 30 items, position 29 meets the
            // first, and positions 21 to 29 meet the second, whose call then finds the task
            // running and returns.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

            //最後一個位置
            if (manager.findLastCompletelyVisibleItemPosition() == mNearbyProductList.size() - 1)
            {
                DKLog.d(TAG, "Bottom");

                //打API
                getNearByProduct(false);
            }

            //還有十筆就往下刷新
            if (manager.findLastCompletelyVisibleItemPosition() > mNearbyProductList.size() - 10)
            {
                //打API
                getNearByProduct(false);
            }
        }
    };

    /**
     * CallBack
     */
    private ApiCallback mGetNearbyCallback = new ApiCallback()
    {
        // A refresh empties the list first, so onRespond rebuilds it from the first page.
        @Override
        public void onRefresh(String apiName, String jsonString) throws Exception
        {
            //刷新
            mNearbyProductList.clear();

            onRespond(apiName, jsonString);
        }

        @Override
        public void onRespond(String apiName, String jsonString) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + jsonString);

            // Gson maps the JSON onto NearByProductInfo; fields not in the class are ignored.
            NearByProductInfo mNearByProductInfo = new Gson().fromJson(jsonString, NearByProductInfo.class);

            // When the result is false the list and bounds stay unchanged, but the dialog is still
            // hidden below.
            if (mNearByProductInfo.isResult())
            {
                //設定最小與最大距離
                mMinDistance = mNearByProductInfo.getMinDistance();
                // The server's bounds replace the saved ones, are sent with the next paging call
                // and returned on back.
                mMaxDistance = mNearByProductInfo.getMaxDistance();

                //加商品進List
                for(int i = 0; i < mNearByProductInfo.getData().size(); ++i)
                {
                    ProductInfoWithLocation mProductInfo = mNearByProductInfo.getData().get(i);
                    DKLog.d(TAG, Trace.getCurrentMethod() + mProductInfo);
                    mNearbyProductList.add(mProductInfo);
                }

                //只要抓到一次空的回傳值，就停止繼續打API
                if (mNearByProductInfo.getData().size() == 0) {
                    // An empty page ends paging until pull-to-refresh clears the flag.
                    mIsEndOfList = true;
                }

                if (mAdapter != null)
                {
                    // Rebinds the whole list after appending.
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Runs whatever the result, so the dialog tag is always released.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int resultCode) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + resultCode);
            // Errors are only logged; mIsEndOfList is unchanged, so scrolling near the end starts
            // a new request.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Android 位置資訊監聽
     */
    private LocationListener mLocationListener = new LocationListener()
    {
        public void onLocationChanged(Location location)
        {
            DKLog.i(TAG, Trace.getCurrentMethod() + "Latitude: " + mCurrentLocation.getLatitude() + ", Longitude: " + mCurrentLocation.getLongitude());
        }

        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

        public void onProviderEnabled(String provider)
        {
        }

        public void onProviderDisabled(String provider)
        {
        }
    };

    /**
     * 回上一頁
     */
    @Override
    public void onBackPressed()
    {
        /************** 回傳資料給前一頁   **************/
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // The keys match those read in onCreate, so the previous screen can pass them back in;
        // selectMaxDistance is not returned.
        bundle.putParcelableArrayList("NearbyProduct", mNearbyProductList);
        bundle.putDouble("MinDistance", mMinDistance);
        bundle.putDouble("MaxDistance", mMaxDistance);
        i.putExtras(bundle);

        // Must precede super.onBackPressed, which finishes the activity.
        setResult(RESULT_OK, i);

        super.onBackPressed();

        // Runs after finishing to replace the exit animation with a slide out to the right.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }
}
