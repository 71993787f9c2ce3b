/*
 * Shows the user's private message list in a paged RecyclerView and keeps it current. A first page
 * is fetched through mMsgApiCallback when the view is created or the fragment is shown again; that
 * callback rebuilds the list and installs a new adapter. Pull-to-refresh, onResume and scrolling
 * near the end go through mApiCallback, which replaces or appends pages, using the last item's
 * comment time as the cursor. Every page passes through addGoogleAds, so mPrivateMessageList holds
 * null slots alongside messages. Toggling a conversation's notifications posts PostPushStatus and
 * rebinds the row on failure, and a broadcast marks the list for a refresh at the next onResume.
 */
package com.mimetor.swapub.index.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.PrivateMessageListAdapter;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetPrivateMessageList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostPushStatus;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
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
import java.util.ArrayList;
import java.util.List;

public class PrivateMessageListFragment extends Fragment implements  PrivateMessageListAdapter.OnAdapterFunction {
    private final static String TAG = "PrivateMessageListFragment";
    /**
     * The fragment holds the receiver only weakly. registerBroadcastReceiver creates one when this
     * is null or its referent is gone, and unregisterBroadcastReceiver nulls it so the next view
     * registers afresh.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    private RecyclerView mRecyclerView;
    private PrivateMessageListAdapter mAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mView;
    private Context mContext;
    /**
     * Backing list given to the adapter; it mixes messages with the null entries inserted by
     * addGoogleAds, so every size and index check below counts those slots too.
     */
    private ArrayList<PrivateMessageInfo> mPrivateMessageList = new ArrayList<>();
    /**
     * Last list request started by refresh, loadMore or onHiddenChanged; refreshPrivateMessageList
     * and loadMore skip starting another while this one is RUNNING.
     */
    private GetPrivateMessageList callGetPrivateMessageList;
    private LoadingDialog mLoadingDialog;
    private PostPushStatus postPushStatus;
    private GATracker mTracker;
    private SwapubAlertDialog swapubAlertDialog;
    /**
     * Set once a paging request returns an empty array; loadMore does nothing while it is true,
     * and both pull-to-refresh and mMsgApiCallback clear it.
     */
    private boolean mIsEndOfList = false;
    /**
     * Static, so every instance shares it; set when the view is created or the fragment is shown,
     * and consumed by onResume to trigger one refresh.
     */
    public static boolean isCurrentPage;
    private String title;
    /**
     * Set to 9 by UpdateBroadcastReceiver; onResume refreshes when it sees 9 and puts it back to
     * 0.
     */
    private int mProdcutUpdateAction = 0 ;

    /**
     * Handles refresh and load-more results. A non-empty array gains null slots and is appended,
     * and an empty array marks the end of the list; an empty result string changes neither.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String apiName, String result) throws Exception {
            if (!TextUtils.isEmpty(result)) {
                List<PrivateMessageInfo> privateMessageList = new Gson().fromJson(result,
                        new TypeToken<ArrayList<PrivateMessageInfo>>(){}.getType());
                if (privateMessageList.size() > 0){
                    List<PrivateMessageInfo> mList = addGoogleAds(privateMessageList);
                    mPrivateMessageList.addAll(mList);
                } else {
                    mIsEndOfList = true;
                }
            }
            if(mAdapter != null) {
                // Reuses the existing adapter, which exists only after mMsgApiCallback has built
                // one; results arriving earlier update the list alone.
                mAdapter.setPrivateMessageList(mPrivateMessageList);
                mAdapter.notifyDataSetChanged();
            }
            hideLoadingDialog(apiName);
        }
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            if (mPrivateMessageList == null){
                mPrivateMessageList = new ArrayList<>();
            }
            // Clearing first turns onRespond's append into a replacement, so a refresh returning
            // three messages leaves four entries: one null slot plus the three.
            mPrivateMessageList.clear();
            onRespond(apiName, result);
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // true表示隐藏，false表示显示
            isCurrentPage = true;
            setTitle( title );
            ((MainActivity)getActivity()).setCustomBarVisibility(false);
            // Reloads the first page through mMsgApiCallback, which rebuilds the adapter, and
            // stores the task so the RUNNING checks in refresh and loadMore see it.
            showLoadingDialog(GetPrivateMessageList.class.getSimpleName());
            callGetPrivateMessageList = new GetPrivateMessageList(getActivity(), mMsgApiCallback, Utilities.getNowDateTime());
            callGetPrivateMessageList.startExecute();
        }
    }

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            //通过LayoutManager找到当前显示的最后的item的position
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Fires when the last fully visible row is the final entry; NO_POSITION (-1) matches
            // only for an empty list, where loadMore returns at once.
            if (lastPosition == mPrivateMessageList.size() - 1) {
                DKLog.d(TAG, "Bottom");
                loadMore();
            }

            // Prefetches once the last fully visible row is within ten entries of the end; with 25
            // entries, position 16 or beyond triggers it. Repeated calls while a page is loading
            // are dropped by loadMore's RUNNING check.
            if (layoutManager.findLastCompletelyVisibleItemPosition() > (mPrivateMessageList.size() - 10)) {
                loadMore();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the container's context, so container has to be non-null here.
        mView = LayoutInflater.from(container.getContext())
                .inflate(R.layout.activity_private_message_list, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isCurrentPage = true;
        title = LanguageConfig.getInstance().messageTitle;
        mContext = getActivity();
        // On the first creation mLoadingDialog is still null, because it is built further down, so
        // this call records no tag and shows nothing.
        showLoadingDialog(GetPrivateMessageList.class.getSimpleName());
        // This task is not stored in callGetPrivateMessageList, so the RUNNING checks in
        // refreshPrivateMessageList and loadMore do not wait for it.
        new GetPrivateMessageList(getActivity(), mMsgApiCallback, Utilities.getNowDateTime()).startExecute();
        setTitle( title );
        ((MainActivity)getActivity()).setCustomBarVisibility(false);
        // A failed tracker lookup, including a failed cast, is only logged and leaves mTracker
        // null.
        try {
            mTracker = ((UdcApplication)getActivity().getApplicationContext()).getDefaultTracker();
        }catch (Exception e){
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.SwipeRefreshLayout_private_message);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the end flag lets paging resume after the refreshed first page.
                mIsEndOfList = false;
                refreshPrivateMessageList();
                // The swipe spinner is hidden at once; the loading dialog shown by
                // refreshPrivateMessageList stands in for it.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        mRecyclerView = (RecyclerView) mView.findViewById(R.id.private_message_recycler_view);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addOnScrollListener(onScrollListener);
        mLoadingDialog = new LoadingDialog(getActivity());
        swapubAlertDialog = new SwapubAlertDialog(getActivity());
        // Registered after the views exist; onDestroyView unregisters it, so each created view
        // holds one registration.
        registerBroadcastReceiver();
    }

    /**
     * Reads the toolbar from mView, so it can only run after onCreateView; INVISIBLE keeps the
     * back button's space in the toolbar.
     */
    public void setTitle(String titleText) {
        Toolbar mToolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        ImageView backButton = mToolbar.findViewById(R.id.back);
        backButton.setVisibility(View.INVISIBLE);
        ToolbarController.setTabTitle( mToolbar, titleText );
    }

    /**
     * Requests the first page from the current time through mApiCallback, flagged as a refresh
     * call. It returns early while the previous list task is still RUNNING, before showing the
     * dialog, so no tag is left behind.
     */
    private void refreshPrivateMessageList() {
        if(callGetPrivateMessageList != null && callGetPrivateMessageList.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.closeAllItems();
        }

        showLoadingDialog(GetPrivateMessageList.class.getSimpleName());
        callGetPrivateMessageList = new GetPrivateMessageList(mContext, mApiCallback, Utilities.getNowDateTime());
        callGetPrivateMessageList.setIsRefreshCall(true);
        callGetPrivateMessageList.startExecute();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((UdcApplication) getActivity().getApplication()).getNotificationCount();
        // A refresh requested by the broadcast is applied only when the fragment resumes.
        if (mProdcutUpdateAction == 9){
            refreshPrivateMessageList();
            mProdcutUpdateAction = 0;
        }
        // Turns one view creation or show into one refresh here, then resets the shared flag.
        if(isCurrentPage){
            isCurrentPage = false;
            refreshPrivateMessageList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters through getActivity() while the fragment is still attached, before its view
        // goes away.
        unregisterBroadcastReceiver();
        super.onDestroyView();
    }


    /**
     * Requests the page older than the last entry by passing that entry's getLastCommentTime as
     * the cursor. The last entry is never a null slot: addGoogleAds only inserts at an index below
     * the current size, so a real message always follows each slot.
     */
    private void loadMore() {
        if(mIsEndOfList) {
            return;
        }
        if(callGetPrivateMessageList != null && callGetPrivateMessageList.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        // With nothing loaded there is no cursor, so no request is made.
        if (!mPrivateMessageList.isEmpty()) {
            callGetPrivateMessageList = new GetPrivateMessageList(mContext, mApiCallback, mPrivateMessageList.get(mPrivateMessageList.size() - 1).getLastCommentTime());
            callGetPrivateMessageList.startExecute();
        }
    }

    /**
     * Each pending request adds its tag, and the dialog stays up until hideLoadingDialog has
     * removed them all.
     */
    private void showLoadingDialog(String processTag){
        DKLog.d(TAG,  Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes the tag passed as apiName; the dialog is closed, after a 100 ms delay, only once
     * isProcessQueueEmpty reports no tags left.
     */
    private void hideLoadingDialog(String processTag){
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if(mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if(mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }

    }

    @Override
    public void changeMsgNotifyTrigger(PrivateMsgNotifyInfo privateMsgNotifyInfo) {
        // A new PostPushStatus replaces the field on every toggle. The request starts only for a
        // non-null info whose index is below the list size, and that size includes null slots.
        postPushStatus = new PostPushStatus(mContext, getChangeNotifyTriggerCallback(privateMsgNotifyInfo), privateMsgNotifyInfo);
        if( mPrivateMessageList != null) {
            if( privateMsgNotifyInfo != null ) {
                if (mPrivateMessageList.size() > privateMsgNotifyInfo.getIndex()) {
                    showLoadingDialog(PostPushStatus.class.getSimpleName());
                    postPushStatus.startExecute();
                }
            }
        }
    }

    /**
     * The callback keeps the notify info of the request it was created for, so a later
     * changeMsgNotifyTrigger call does not change the row it updates.
     */
    private ApiCallback getChangeNotifyTriggerCallback(PrivateMsgNotifyInfo requestInfo){
        // Every result path removes the PostPushStatus tag from the loading dialog before acting.
        return new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                onRespond(apiName, result);
            }

            @Override
            public void onRespond(String apiName, String result) {
                hideLoadingDialog(apiName);
                // Only the exact text true counts as success; any other reply, empty or not, takes
                // the failure path.
                if(!TextUtils.isEmpty(result) && Boolean.toString(true).equals(result)) {
                    if(postPushStatus != null
                            && mPrivateMessageList != null) {
                        PrivateMsgNotifyInfo mPrivateMsgNotifyInfo = requestInfo;
                        if(mPrivateMsgNotifyInfo != null) {
                            int index = mPrivateMsgNotifyInfo.getIndex();
                            // Stores the new state in the list item so later rebinds show it; an
                            // index outside the list is ignored.
                            if(index > -1 && index < mPrivateMessageList.size()) {
                                PrivateMessageInfo privateMessageInfo = mPrivateMessageList.get(index);
                                privateMessageInfo.setNotifyOn(mPrivateMsgNotifyInfo.isOpen());
                            }
                        }
                    }
                } else {
                    showAlertDialog( RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                            "SwapubAlertView_Title" ),
                            RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                                    "Private_Msg_Push_SetFail" ) );
                    recoverNotifyIcon();
                }
            }

            @Override
            public void onError(String apiName, int statusCode) {
                hideLoadingDialog(apiName);
                showAlertDialog( RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                        "SwapubAlertView_Title" ),
                        RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                                "Private_Msg_Push_SetFail" ) );
                recoverNotifyIcon();
            }

            @Override
            public void onError(String apiName, Exception exception) {
                hideLoadingDialog(apiName);
                showAlertDialog( RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                        "SwapubAlertView_Title" ),
                        RemoteGetString.getRemoteString(mContext.getApplicationContext(),
                                "Private_Msg_Push_SetFail" ) );
                recoverNotifyIcon();
            }

            // Rebinds the row at the request's index from its list item, whose notify flag was
            // left unchanged on failure; a negative index is skipped.
            private void recoverNotifyIcon(){
                PrivateMsgNotifyInfo mPrivateMsgNotifyInfo = requestInfo;
                if(mPrivateMsgNotifyInfo != null) {
                    int index = mPrivateMsgNotifyInfo.getIndex();
                    if(index > -1) {
                        mAdapter.notifyItemChanged(index);
                    }
                }
            }
        };
    }

    /**
     * A fresh dialog is created for each alert and replaces the one made in onViewCreated.
     */
    private void showAlertDialog(String title, String message){
        swapubAlertDialog = new SwapubAlertDialog(getActivity());
        swapubAlertDialog.init(title, message);
        swapubAlertDialog.show();
    }




    /**
     * Registers only when no live receiver is held, so repeated calls do not register twice; the
     * filter matches only UPDATE_PRIVATE_MSG_LIST.
     */
    private void registerBroadcastReceiver(){
        if(mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter filter=new IntentFilter();
            filter.addAction( "UPDATE_PRIVATE_MSG_LIST" );
            getActivity().registerReceiver(mUpdateBroadcastReceiver.get(), filter);
        }
    }

    private void unregisterBroadcastReceiver(){
        // Clearing and nulling the reference lets the next registerBroadcastReceiver create a new
        // receiver.
        if(mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {
            getActivity().unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    /**
     * Does not refresh directly; it only marks the list so the next onResume refreshes it.
     */
    class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("UPDATE_PRIVATE_MSG_LIST".equals(intent.getAction())) {
                mProdcutUpdateAction = 9;
            }
        }
    }

    /**
     * Handles the first-page load started on view creation or show. It always clears the list and
     * the end flag first. For a non-empty result it then builds a new adapter around the list and
     * registers this fragment for adapter callbacks.
     */
    private ApiCallback mMsgApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String apiName, String result) throws Exception {
            mPrivateMessageList.clear();
            mIsEndOfList = false;
            Gson gson = new Gson();
            if(!TextUtils.isEmpty(result)) {
                List<PrivateMessageInfo> privateMessageList = gson.fromJson(result,
                        new TypeToken<List<PrivateMessageInfo>>(){}.getType());
                List<PrivateMessageInfo> mList = addGoogleAds(privateMessageList);
                mPrivateMessageList.addAll(mList);
                mAdapter = new PrivateMessageListAdapter(getActivity(), mPrivateMessageList);
                mRecyclerView.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                mAdapter.setOnAdapterFunction(PrivateMessageListFragment.this);
                if(!mIsEndOfList) {
                    // Only an empty JSON array leaves the list empty here, since addGoogleAds adds
                    // nothing to an empty list; that case falls back to a refresh through
                    // mApiCallback.
                    if(mPrivateMessageList == null || mPrivateMessageList.isEmpty()) {
                        refreshPrivateMessageList();
                    }
                }
            }
            hideLoadingDialog(apiName);
        }
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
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

    /**
     * Changes and returns the same list, inserting null at indices 0, 6, 12 and so on. Each insert
     * grows the list, so the loop keeps going until no index remains. For example, 6 messages
     * become 8 entries, with nulls at 0 and 6 and the sixth message last.
     */
    public List<PrivateMessageInfo> addGoogleAds(List<PrivateMessageInfo> messageList){
        if (messageList.size() > 0){
            int i;
            for (i=0;i<messageList.size();i++){
                if (i % 6 == 0){
                    messageList.add(i, null);
                }
            }
        }
        return messageList;
    }
}
