/*
 * Shows a paged list of TrackInfo entries fetched with GetTrackList, with an empty view when there
 * are none. The first page is requested with the current time; each later page is requested with
 * the createDate of the last loaded item once the user scrolls to the end. mApiCallback appends
 * each page to mTrackInfoList, which the adapter shares, and onRefresh clears the list first.
 * After every response or error, mCheckEmptyViewDisplayableHandler toggles the empty view. The
 * device's last known location is requested at start and handed to the adapter.
 */
package com.mimetor.swapub.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.TrackAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetTrackList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.swapub.TrackInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends Activity {
    private final String TAG = TrackActivity.class.getSimpleName();

    private static final int REQUEST_LOCATION_PERMISSION = 102;

    private LinearLayout mEmptyLinearLayout;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    /**
     * The request in flight; getTrackList looks at its status to drop a new request while this one
     * is still running.
     */
    private GetTrackList getTrackList;
    private TrackAdapter mTrackAdapter;
    /**
     * The same list instance is given to TrackAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<TrackInfo> mTrackInfoList = new ArrayList<>();
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private ImageButton mDrawerToggleButton;
    /**
     * Set from the size of the last page received; an empty page stops further paging until a
     * later response with items.
     */
    private boolean mHasMoreData = false;
    private FloatingAddButton mAddButton;
    /**
     * Filled by getLocation. If permission is already granted, getLocation runs inside
     * requestPermission before the adapter exists, and the value reaches the adapter through its
     * constructor. A later permission grant goes through setLocation.
     */
    private Location mLocation;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_track);
        mTracker = ((UdcApplication)getApplication()).getDefaultTracker();
        // Runs before the adapter is created, so a location found at once is passed to the
        // TrackAdapter constructor below.
        requestPermission();
        mLoadingDialog = new LoadingDialog(this);
        mEmptyLinearLayout = (LinearLayout) this.findViewById(R.id.linearLayout_emptyView);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mAddButton = (FloatingAddButton) findViewById(R.id.add_button);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        mTrackAdapter = new TrackAdapter(this, mTrackInfoList, mLocation);
        mRecyclerView.setAdapter(mTrackAdapter);
        mRecyclerView.addOnScrollListener(mRecyclerOnScrollListener);
        mAddButton.bindActivity(this);
        mAddButton.showMainButtonPostDelayed(500);

        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because the loading dialog shows progress
                // for the refresh.
                mSwapubSwipeRefreshLayout.setRefreshing(false);
                getTrackList(true, Utilities.getNowDateTime());
            }
        });
        toolbarConfigure();
        getTrackList(true, Utilities.getNowDateTime());
    }

    @Override
    public void onResume() {
        super.onResume();
        if(this.mAddButton != null) {
            this.mAddButton.showMainButtonPostDelayed(500);
        }
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(this.mToolbar, "TrackView_Nav_Title");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftButton != null) {
            leftButton.setOnClickListener(view1 -> onBackPressed());
        }

        mDrawerToggleButton = (ImageButton) findViewById(R.id.toolbar_left_button);
        ToolbarController.hideRightButton(mToolbar);
    }

    private void getTrackList(boolean isRefreshCall, String lastReportDateTime) {
        // onScrolled fires many times near the end of the list; this guard keeps those calls from
        // starting duplicate page requests. A refresh asked for during a running load is dropped
        // as well.
        if (getTrackList != null && getTrackList.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        showLoadingDialog(GetTrackList.class.getSimpleName());
        getTrackList = new GetTrackList(getApplicationContext(), mApiCallback, lastReportDateTime);
        // The refresh flag is given to the request; the onRefresh path of the callback is the one
        // that clears the list before the new page is added.
        getTrackList.setIsRefreshCall(isRefreshCall);
        getTrackList.startExecute();
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String s, String s1) throws Exception {
            // Clearing before onRespond makes a refresh replace the list instead of adding to it.
            mTrackInfoList.clear();
            onRespond(s, s1);
        }

        @Override
        public void onRespond(String s, String s1) throws Exception {
            ArrayList<TrackInfo> getList = GetTrackList.parserData(s1);
            // Example: a page of 10 items sets mHasMoreData to true; a following page of 0 sets it
            // to false, so scrolling to the end stops requesting.
            mHasMoreData = (getList.size() != 0);
            mTrackInfoList.addAll(getList);
            mTrackAdapter.notifyDataSetChanged();
            // The empty-view check is posted to the handler and runs after the current callback
            // returns, on the looper of the thread that created the activity.
            mCheckEmptyViewDisplayableHandler.sendEmptyMessage(0);
            hideLoadingDialog(s);
        }

        @Override
        public void onError(String processTag, int i) throws Exception {
            // On an error the list is left unchanged, but the empty view is still re-checked so a
            // first load that failed shows it.
            mCheckEmptyViewDisplayableHandler.sendEmptyMessage(0);
            hideLoadingDialog(processTag);
        }

        @Override
        public void onError(String processTag, Exception e) throws Exception {
            mCheckEmptyViewDisplayableHandler.sendEmptyMessage(0);
            hideLoadingDialog(processTag);
        }
    };

    Handler mCheckEmptyViewDisplayableHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            // Visible only when no items are loaded, for example after a refresh that returned an
            // empty page.
            if (mTrackInfoList.size() > 0) {
                mEmptyLinearLayout.setVisibility(View.GONE);
            } else {
                mEmptyLinearLayout.setVisibility(View.VISIBLE);
            }
            return true;
        }
    });

    private RecyclerView.OnScrollListener mRecyclerOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Pull-to-refresh is enabled only while the first item is fully visible, so a downward
            // drag in the middle of the list scrolls instead of refreshing.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                mSwapubSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwapubSwipeRefreshLayout.setEnabled(false);
            }
            if (mTrackInfoList.size() > 0) {
                // Example: with 20 items, when position 19 becomes visible and more data is
                // expected, the next page is requested with item 19's createDate as its cursor.
                if (layoutManager.findLastVisibleItemPosition() == mTrackInfoList.size() - 1 && mHasMoreData) {
                    getTrackList(false,
                            mTrackInfoList.get(mTrackInfoList.size() - 1).getCreateDate());
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            DKLog.d(TAG, "newState = " + newState);
            // The floating add button hides while the user drags and reappears 500 ms after any
            // other scroll state.
            if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                mAddButton.hideMainButtonImmediately();
            } else {
                mAddButton.showMainButtonPostDelayed(500);
            }
        }
    };

    private void getLocation(){
        DKLog.e(TAG, Trace.getCurrentMethod());
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        // Either permission is enough; with neither granted the method returns and mLocation keeps
        // its previous value.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            return;
        }

        // GPS is tried first, then the network provider; both can return null, in which case the
        // adapter receives null.
        mLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if(mLocation == null){
            mLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if(mTrackAdapter != null) {
            mTrackAdapter.setLocation(mLocation);
        }
    }

    private void requestPermission(){
        List<String> neededPermissionList = new ArrayList<>();
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            neededPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            neededPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Only permissions not yet granted are requested; when both are already held, getLocation
        // runs directly.
        if(neededPermissionList.size() > 0) {
            ActivityCompat.requestPermissions(this, neededPermissionList.toArray(new String[0]), REQUEST_LOCATION_PERMISSION);
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                boolean anyGranted = grantResults.length == 0;
                // One granted permission is enough. An empty result, such as a cancelled
                // prompt, counts as granted, but getLocation checks again.
                for(int result: grantResults){
                    if(result == PackageManager.PERMISSION_GRANTED){
                        anyGranted = true;
                    }
                }
                // With no grant, the list still loads, but the adapter gets no location.
                if(anyGranted){
                    getLocation();
                }
                break;
        }
    }

    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        // Guard so a call made before the dialog is created does nothing; requests are counted by
        // their process tag.
        if (mLoadingDialog == null) return;
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) return;
        mLoadingDialog.removeProcessTag(processTag);

        // The dialog closes 100 ms after the last outstanding tag is removed.
        if (mLoadingDialog.isProcessQueueEmpty()) {
            mLoadingDialog.closePostDelayed(100);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Exit slides out to the right, the reverse of a forward navigation.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

}
