/*
 * Shows the user's private message threads in a paged RecyclerView, starting from a list passed in
 * the launching Intent and otherwise fetched from the server. Fetches go through
 * GetPrivateMessageList: a refresh starts from the current time and clears the shared list, while
 * loadMore pages backward using the last thread's last comment time as a cursor. Both kinds of
 * fetch end in mApiCallback, which updates mPrivateMessageList and the adapter. The adapter
 * reports notification switch changes through changeMsgNotifyTrigger, which posts them with
 * PostPushStatus and then either stores the new state or redraws the row. A broadcast receiver
 * that is registered only between onPause and onResume marks the list as stale.
 */
package com.mimetor.swapub.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.PrivateMessageListAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPrivateMessageList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostPushStatus;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMsgNotifyInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's OnAdapterFunction so that row-level notification toggles are handled
 * here, where the network call and the loading dialog live.
 */
public class PrivateMessageListActivity extends AppCompatActivity implements PrivateMessageListAdapter.OnAdapterFunction {

    private static final String TAG = "PrivateMessageListActivity";

    private Context mContext;
    private LoadingDialog mLoadingDialog;

    /**
     * Shared row buffer that both the adapter and the callbacks use. Rows are appended in server
     * order, so the last element supplies the cursor for the next page. onCreate replaces it with
     * the Intent's list.
     */
    private ArrayList<PrivateMessageInfo> mPrivateMessageList = new ArrayList<PrivateMessageInfo>();

    private GATracker mTracker;
    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private PrivateMessageListAdapter mAdapter;
    private GetPrivateMessageList callGetPrivateMessageList;
    private PostPushStatus postPushStatus;
    /**
     * Becomes true once a page comes back as an empty array, which stops loadMore; every refresh
     * resets it to false.
     */
    private boolean mIsEndOfList = false;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    // set to 9 by the broadcast receiver when the list needs refreshing
    private int mProdcutUpdateAction = 0;
    /**
     * Non-null only while a receiver is registered: registerBroadcastReceiver sets it and
     * unregisterBroadcastReceiver nulls it again.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;

    private SwapubAlertDialog swapubAlertDialog;

    /**
     * 收取各種API傳回的資料
     */
    private ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String string) throws Exception {
            // Empties the list first so that the response replaces the rows rather than adding to
            // them. The list is recreated here if onCreate received none.
            if (mPrivateMessageList == null) {
                mPrivateMessageList = new ArrayList<PrivateMessageInfo>();
            }
            mPrivateMessageList.clear();
            onRespond(apiName, string);
        }

        @Override
        public void onRespond(String apiName, String string) throws Exception {

            if (!TextUtils.isEmpty(string)) {

                Type type = new TypeToken<ArrayList<PrivateMessageInfo>>() {
                }.getType();
                List<PrivateMessageInfo> get = new Gson().fromJson(string, type);
                // A non-empty page is appended, and an empty array means there is nothing older,
                // so paging stops. An empty response string leaves both the list and the end flag
                // untouched.
                if (get.size() > 0) {
                    mPrivateMessageList.addAll(get);
                } else {
                    mIsEndOfList = true;
                }
            }


            // The adapter is given the same list instance on every response, so it reflects both
            // appends and clears.
            if (mAdapter != null) {
                mAdapter.setPrivateMessageList(mPrivateMessageList);
            }
            // The success path and both error paths each release this API's tag from the loading
            // dialog.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // There are two triggers: reaching the very last row, or having the last fully visible
            // row within the final nine positions. With 25 rows, position 16 already exceeds 15
            // and starts a prefetch. At position 24 both conditions hold in the same callback, so
            // loadMore depends on its own end-of-list and running-task checks.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == mPrivateMessageList.size() - 1) {
                DKLog.d(TAG, "Bottom");
                loadMore();
            }
            if (layoutManager.findLastCompletelyVisibleItemPosition() > mPrivateMessageList.size() - 10) {
                loadMore();
            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.mContext = this;

        // The launching Intent must carry extras, and the list under this key becomes the initial
        // rows.
        this.mPrivateMessageList = getIntent().getExtras().getParcelableArrayList("PrivateMessageList");

        setContentView(R.layout.activity_private_message_list);

        // A failed tracker lookup is only logged, which leaves mTracker null.
        try {
            UdcApplication application = (UdcApplication) getApplicationContext();
            this.mTracker = application.getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbarConfigure();

        mSwipeRefreshLayout = findViewById(R.id.SwipeRefreshLayout_private_message);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end flag and refreshes, then hides the swipe spinner straight away
                // because the loading dialog shows progress instead.
                mIsEndOfList = false;
                refreshPrivateMessageList();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        // setting RecyclerView
        this.mRecyclerView = findViewById(R.id.private_message_recycler_view);

        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        mRecyclerView.addOnScrollListener(onScrollListener);

        mLoadingDialog = new LoadingDialog(this);

        // The adapter shares the mPrivateMessageList instance with this activity.
        mAdapter = new PrivateMessageListAdapter(this,mPrivateMessageList);
        mRecyclerView.setAdapter(mAdapter);
        // set on adpter function
        mAdapter.setOnAdapterFunction(this);

        // Starts a fetch here only when the Intent supplied no rows.
        if (!mIsEndOfList && (mPrivateMessageList == null || mPrivateMessageList.isEmpty())) {
            refreshPrivateMessageList();
        }
        swapubAlertDialog = new SwapubAlertDialog(this);
    }


    /**
     *
     * 刷新私訊列表
     */
    private void refreshPrivateMessageList(){

        // Ignored while any fetch, whether a refresh or a page load, is still running, so
        // responses cannot interleave in the shared list.
        if (callGetPrivateMessageList != null && callGetPrivateMessageList.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        if (mAdapter != null) {
            mAdapter.closeAllItems();
        }

        showLoadingDialog(GetPrivateMessageList.class.getSimpleName());

        mIsEndOfList = false;
        // Starts from the current time rather than from a row's timestamp, so the first page is
        // the newest. setIsRefreshCall marks this call apart from loadMore's page calls.
        callGetPrivateMessageList = new GetPrivateMessageList(this, mApiCallback, Utilities.getNowDateTime());
        callGetPrivateMessageList.setIsRefreshCall(true);
        callGetPrivateMessageList.startExecute();

    }

    @Override
    public void onResume() {
        super.onResume();

        ((UdcApplication) getApplication()).getNotificationCount();
        // Stops listening while the screen is visible, so broadcasts are only recorded while the
        // activity is paused.
        unregisterBroadcastReceiver();
        // A broadcast received while paused leaves 9 in the flag, and it is consumed here. The
        // list is refreshed on every resume either way, and the second call returns early if the
        // first fetch is still running.
        if (mProdcutUpdateAction == 9) {
            refreshPrivateMessageList();
            mProdcutUpdateAction = 0;
        }
        refreshPrivateMessageList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The receiver is registered here and removed in onResume, so update broadcasts are
        // recorded rather than acted on while the screen is not in the foreground.
        registerBroadcastReceiver();
    }

    private void loadMore() {
        if (mIsEndOfList) {
            return;
        }

        if (callGetPrivateMessageList != null && callGetPrivateMessageList.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        // Cursor paging: the last row's last comment time asks the server for older threads. An
        // empty list gives no cursor, so nothing is fetched, and page loads show no loading
        // dialog.
        if (!mPrivateMessageList.isEmpty()) {

            callGetPrivateMessageList = new GetPrivateMessageList(this, mApiCallback, mPrivateMessageList.get(mPrivateMessageList.size() - 1).getLastCommentTime());
            callGetPrivateMessageList.startExecute();
        }
    }


    private void toolbarConfigure() {

        this.mToolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView titleTextView = (TextView) this.mToolbar.findViewById(R.id.title);
        ImageView backImageView = (ImageView) this.mToolbar.findViewById(R.id.back);

        titleTextView.setText(getString(R.string.SwapCompleteView_Private_Message));

        // The toolbar back button calls finish() directly, so it does not play the slide-out
        // animation that onBackPressed adds.
        backImageView.setOnClickListener(view -> PrivateMessageListActivity.this.finish());
    }

    // 顯示資料讀取畫面
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (this.mLoadingDialog != null) {
            // Tags let several requests share one dialog, with each caller adding its own tag when
            // it shows the dialog.
            this.mLoadingDialog.putProcessTag(processTag);
            this.mLoadingDialog.show();
        }
    }

    // 隱藏資料讀取畫面
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes after 100 ms, and only once every tag is removed. A push status
            // update and a list fetch running together therefore keep it open until both have
            // ended.
            if (this.mLoadingDialog.isProcessQueueEmpty()) {
                this.mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    @Override
    public void changeMsgNotifyTrigger(PrivateMsgNotifyInfo privateMsgNotifyInfo) {
        // The request object is stored even when the check below stops it from being sent, because
        // the callback reads the row index back from postPushStatus.
        this.postPushStatus = new PostPushStatus(this, getChangeNotifyTriggerCallback(), privateMsgNotifyInfo);

        // Sent only when the index is below the list size; a negative index passes this check and
        // is filtered in the callback instead.
        if (this.mPrivateMessageList != null && privateMsgNotifyInfo != null && this.mPrivateMessageList.size() > privateMsgNotifyInfo.getIndex()) {
            showLoadingDialog(PostPushStatus.class.getSimpleName());
            postPushStatus.startExecute();
        }

    }

    private ApiCallback getChangeNotifyTriggerCallback() {
        ApiCallback apiCallback = new ApiCallback() {

            @Override
            public void onRefresh(String apiName, String string) throws Exception {
                onRespond(apiName, string);
            }

            @Override
            public void onRespond(String apiName, String string) {

                hideLoadingDialog(apiName);

                // server端回傳true
                if (!TextUtils.isEmpty(string) && Boolean.toString(true).equals(string)) {
                    if (postPushStatus == null || mPrivateMessageList == null) {
                        return;
                    }

                    PrivateMsgNotifyInfo privateMsgNotifyInfo = postPushStatus.getPrivateMsgNotifyInfo();

                    if (privateMsgNotifyInfo != null) {
                        int index = privateMsgNotifyInfo.getIndex();

                        // The model row is updated only on success, so the stored notify state
                        // changes only when the server accepted it.
                        if (index > -1 && index < mPrivateMessageList.size()) {
                            mPrivateMessageList.get(index).setNotifyOn(privateMsgNotifyInfo.isOpen());
                        }
                    }
                }
                // server端非回傳true
                else {
                    showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(),  "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "Private_Msg_Push_SetFail"));
                    recoverNotifyIcon();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) {
                hideLoadingDialog(apiName);
                showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(),  "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "Private_Msg_Push_SetFail"));
                recoverNotifyIcon();
            }

            @Override
            public void onError(String apiName, Exception exception) {
                hideLoadingDialog(apiName);
                showAlertDialog(RemoteGetString.getRemoteString(getApplicationContext(),  "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "Private_Msg_Push_SetFail"));
                recoverNotifyIcon();
            }

            // 將推送開關狀態復原
            private void recoverNotifyIcon() {

                // Rebinding the row redraws the switch from the list entry, which was not changed
                // on failure, and so undoes the toggle shown on screen. For example, toggling row
                // 3 and getting "false" redraws row 3 in its stored state.
                PrivateMsgNotifyInfo privateMsgNotifyInfo = postPushStatus.getPrivateMsgNotifyInfo();
                if (privateMsgNotifyInfo != null && privateMsgNotifyInfo.getIndex() > -1) {
                    mAdapter.notifyItemChanged(privateMsgNotifyInfo.getIndex());
                }
            }
        };

        return apiCallback;
    }

    private void showAlertDialog(String title, String context){
        // A new dialog is built for each alert, replacing the one created in onCreate.
        swapubAlertDialog = new SwapubAlertDialog(this);
        swapubAlertDialog.init(title, context);
        swapubAlertDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the slide-out-to-right exit animation instead of the default transition.
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }


    private void registerBroadcastReceiver(){

        // Registers only when no receiver is held, so repeated onPause calls do not add a second
        // receiver.
        if(mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            // Register for Message Service Updates
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("UPDATE_PRIVATE_MSG_LIST");
            registerReceiver(mUpdateBroadcastReceiver.get(), intentFilter);
        }

    }

    private void unregisterBroadcastReceiver(){

        if(mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {

            unregisterReceiver(mUpdateBroadcastReceiver.get());
            // Clearing and nulling the reference lets the next onPause register a fresh receiver.
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }

    }

    class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if("UPDATE_PRIVATE_MSG_LIST".equals(action)){
                // This only records that an update was requested; the refresh itself happens in
                // onResume.
                mProdcutUpdateAction = 9;
            }
        }
    }
}
