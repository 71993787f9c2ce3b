/*
 * Shows the following and follower account lists of one user in a single RecyclerView, with two
 * tabs to switch between them. onCreate reads the user id and starting tab from the intent, wires
 * the views, requests the two counts, then simulates a click on the starting tab. The tab listener
 * swaps the adapter's list and starts a load. Responses from the list, count and follow-status
 * requests all reach mApiCallback, which dispatches on the API class's simple name. A shared
 * LoadingDialog stays open while any process tag added by showLoadingDialog has not yet been
 * removed by a response or error.
 */
package com.mimetor.swapub.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.ProfileFollowAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostFollowStatus;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferInvitePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.FollowAccountInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用者的追蹤清單與粉絲清單, 以兩個分頁切換顯示<br>
 */
public class ProfileFollowActivity extends AppCompatActivity {
    private final String TAG = ProfileFollowActivity.class.getSimpleName();

    /**
     * Id of the user whose lists are shown; 0 when the "UserID" extra is missing. refreshEmptyView
     * compares it with the signed-in account to choose between own-profile and other-user empty
     * messages.
     */
    private int mUserID;
    /**
     * Backing list for the following tab. The tab click hands it to the adapter, and updateData
     * appends to it before notifying the adapter.
     */
    private ArrayList<FollowAccountInfo> mFollowingList;
    private ArrayList<FollowAccountInfo> mFollowerList;
    /**
     * Selected tab. It decides which list a response fills and which empty message is shown.
     * onCreate overwrites the constructor default with the "FocusTab" extra, which may be null.
     */
    private FollowType mCurrentFollowType;
    private ProfileFollowAdapter mProfileFollowAdapter;
    private LoadingDialog mLoadingDialog;
    private GATracker mTracker;

    // View
    private Toolbar mToolbar;
    private LinearLayout mFollowingLinearLayout, mFollowerLinearLayout;
    private TextView mFollowingCountTextView, mFollowerCountTextView, mFBTextView;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLinearLayout;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private TextView mEmptyMessageTextView;

    /**
     * Also passed as the Serializable "FocusTab" intent extra to choose the starting tab.
     */
    public enum FollowType {
        FOLLOWING, FOLLOWER
    }

    /**
     * The lists are created here so the adapter built in onCreate receives a non-null list. An
     * attention click on a row posts a follow-status change for that row's account id.
     */
    public ProfileFollowActivity() {
        mFollowingList = new ArrayList<>();
        mFollowerList = new ArrayList<>();
        mCurrentFollowType = FollowType.FOLLOWING;
        mOnAttentionClickListener = accountId -> postFollowStatus(accountId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_follow);

        mUserID = getIntent().getIntExtra("UserID", 0);
        // Null when the extra is absent; the branch at the end of onCreate then falls to the
        // following tab.
        mCurrentFollowType = ((FollowType) getIntent().getSerializableExtra("FocusTab"));
        try {
            mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }
        mLoadingDialog = new LoadingDialog(this);
        // Starts on the following list; the simulated tab click at the end of onCreate replaces it
        // with the selected tab's list.
        mProfileFollowAdapter = new ProfileFollowAdapter(this, mFollowingList, mOnAttentionClickListener);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mFollowingLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_following);
        mFollowerLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_follower);
        mFollowingCountTextView = (TextView) findViewById(R.id.textView_following_count);
        mFollowerCountTextView = (TextView) findViewById(R.id.textView_follower_count);
        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mEmptyLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_emptyLayout);
        mEmptyMessageTextView = (TextView) findViewById(R.id.textView_empty_message);
        mFBTextView = (TextView) findViewById(R.id.textView_fb);

        mFollowingLinearLayout.setOnClickListener(mTabOnClickListener);
        mFollowerLinearLayout.setOnClickListener(mTabOnClickListener);
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        mRecyclerView.setAdapter(mProfileFollowAdapter);

        // The invite entry is hidden when isChinaVersion is set; otherwise tapping it opens
        // TransferInvitePage.
        if (DevelopeConsts.isChinaVersion) {
            mFBTextView.setVisibility(View.GONE);
        } else {
            mFBTextView.setVisibility(View.VISIBLE);
            mFBTextView.setOnClickListener(view -> new TransferInvitePage(ProfileFollowActivity.this));
        }

        // The swipe spinner is stopped at once because the loading dialog shows progress instead.
        // The reload is marked as a refresh call.
        mSwapubSwipeRefreshLayout.setOnRefreshListener(() -> {
            mSwapubSwipeRefreshLayout.setRefreshing(false);
            loadingData(true);
        });

        toolbarConfigure();
        // Counts are fetched independently of the list, so both requests can hold loading-dialog
        // tags at the same time.
        getFollowCount();

        // performClick runs mTabOnClickListener, which sets mCurrentFollowType, tab backgrounds
        // and the adapter list, and issues the first list load. Any value other than FOLLOWER,
        // including null, selects the following tab.
        if (mCurrentFollowType == FollowType.FOLLOWER) {
            mFollowerLinearLayout.performClick();
        } else {
            mFollowingLinearLayout.performClick();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.null_animation,
                R.anim.back_slide_out_to_right);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTracker.setScreenName("FollowView", false);
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "FollowerView_Nav_Title");
        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(view1 -> onBackPressed());
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * Every click reloads with isRefreshCall true, including a click on the tab that is already
     * selected.
     */
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.linearLayout_following:
                    mCurrentFollowType = FollowType.FOLLOWING;
                    mFollowingLinearLayout.setBackgroundResource(R.drawable.tab_button_left_green);
                    mFollowerLinearLayout.setBackgroundResource(R.drawable.combo_tab_button_right_grey_green);
                    mProfileFollowAdapter.setFollowAccountInfoList(mFollowingList);
                    break;
                case R.id.linearLayout_follower:
                    mCurrentFollowType = FollowType.FOLLOWER;
                    mFollowingLinearLayout.setBackgroundResource(R.drawable.combo_tab_button_left_grey_green);
                    mFollowerLinearLayout.setBackgroundResource(R.drawable.tab_button_right_green);
                    mProfileFollowAdapter.setFollowAccountInfoList(mFollowerList);
                    break;
            }
            loadingData(true);
        }
    };

    private ProfileFollowAdapter.OnAttentionClickListener mOnAttentionClickListener;
    /**
     * Shared by the count, follow-status and list requests. The list request reaches it only
     * through the tab-checking wrapper in loadingData.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String returnString) throws Exception {
            // The list cleared is the selected tab's. loadingData drops a response that comes
            // back after the tab it was sent for has been left.
            if (mCurrentFollowType == FollowType.FOLLOWER){
                mFollowerList.clear();
            }else{
                mFollowingList.clear();
            }

            // After clearing, the same parsing and dispatch as a normal response runs.
            onRespond(apiName, returnString);
        }

        @Override
        public void onRespond(String apiName, String returnString) {
            DKLog.e(TAG, "apiName : " + apiName + " , response : " + returnString);

            // Dispatch is by the request class's simple name. GetFollowList, and any other name,
            // falls to updateData.
            if (apiName.equals(GetFollowCount.class.getSimpleName())) {
                try {
                    JSONObject jsonObject = new JSONObject(returnString);
                    // optInt yields 0 for a missing key, so an absent count shows as "0".
                    mFollowerCountTextView.setText(String.valueOf(jsonObject.optInt("Follower")));
                    mFollowingCountTextView.setText(String.valueOf(jsonObject.optInt("Following")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (apiName.equals(PostFollowStatus.class.getSimpleName())) {
                // After a follow or unfollow, only the counts are fetched again; the displayed
                // list is not reloaded.
                getFollowCount();
            } else {
                updateData(returnString);
            }

            // Runs after every branch, including a caught JSONException, so the request's tag is
            // always released.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            hideLoadingDialog(apiName);
        }
    };

    private void loadingData(boolean isRefreshCall) {
        // Halts any in-progress scroll before the list under it is refilled.
        mRecyclerView.stopScroll();
        boolean getFollowerList = (mCurrentFollowType == FollowType.FOLLOWER);
        showLoadingDialog(GetFollowList.class.getSimpleName());
        // The tab is captured at send time. For example, if FOLLOWER is requested and the user
        // switches to FOLLOWING before the reply, requestType FOLLOWER no longer equals the
        // current tab, so the reply is dropped and only its tag is released. Errors are forwarded
        // unconditionally because they only release the tag.
        final FollowType requestType = mCurrentFollowType;
        GetFollowList status = new GetFollowList(getApplicationContext(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String returnString) throws Exception {
                if (requestType == mCurrentFollowType) {
                    mApiCallback.onRefresh(apiName, returnString);
                } else {
                    hideLoadingDialog(apiName);
                }
            }

            @Override
            public void onRespond(String apiName, String returnString) throws Exception {
                if (requestType == mCurrentFollowType) {
                    mApiCallback.onRespond(apiName, returnString);
                } else {
                    hideLoadingDialog(apiName);
                }
            }

            @Override
            public void onError(String apiName, int errorCode) throws Exception {
                mApiCallback.onError(apiName, errorCode);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                mApiCallback.onError(apiName, e);
            }
        }, getFollowerList, mUserID);
        status.setIsRefreshCall(isRefreshCall);
        status.startExecute();
    }

    /**
     * Its response sets both count labels through mApiCallback.
     */
    private void getFollowCount(){
        showLoadingDialog(GetFollowCount.class.getSimpleName());
        GetFollowCount getFollowCount = new GetFollowCount(getApplicationContext(), mApiCallback, mUserID);
        getFollowCount.startExecute();
    }

    /**
     * accountId comes from the tapped row; the response triggers getFollowCount.
     */
    private void postFollowStatus(int accountId){
        showLoadingDialog(PostFollowStatus.class.getSimpleName());
        PostFollowStatus postFollowStatus = new PostFollowStatus(getApplicationContext(), mApiCallback, accountId);
        postFollowStatus.startExecute();
    }

    /**
     * Parses a JSON array into accounts. If the whole string is not a JSON array, the exception is
     * printed and an empty batch is appended.
     */
    private void updateData(String returnString) {
        ArrayList<FollowAccountInfo> followAccountInfoList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(returnString);
            for (int i = 0; i < jsonArray.length(); i++) {
                followAccountInfoList.add(new FollowAccountInfo(jsonArray.optJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Appends to the selected tab's list. Only the onRefresh path clears it first, so a
        // non-refresh response adds to the existing rows.
        if (mCurrentFollowType == FollowType.FOLLOWER) {
            mFollowerList.addAll(followAccountInfoList);
        } else {
            mFollowingList.addAll(followAccountInfoList);
        }
        mProfileFollowAdapter.notifyDataSetChanged();

        refreshEmptyView();
    }

    /**
     * Picks one of four empty messages: own or other user, combined with the follower or following
     * tab. The placeholder is hidden when the selected list has items.
     */
    private void refreshEmptyView() {
        if (mCurrentFollowType == FollowType.FOLLOWER && mFollowerList.isEmpty()) {
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
            if (UserProfile.getMyAccountInfo(this).getID() == mUserID){
                mEmptyMessageTextView.setText(getResources().getString(R.string.FollowerView_No_Fans));
            }else{
                mEmptyMessageTextView.setText(getResources().getString(R.string.FollowerView_OtherUser_No_Fans));
            }
        } else if (mCurrentFollowType == FollowType.FOLLOWING && mFollowingList.isEmpty()) {
            mEmptyLinearLayout.setVisibility(View.VISIBLE);
            if (UserProfile.getMyAccountInfo(this).getID() == mUserID){
                mEmptyMessageTextView.setText(getResources().getString(R.string.FollowerView_No_Follow));
            }else{
                mEmptyMessageTextView.setText(getResources().getString(R.string.FollowerView_OtherUser_No_Follow));
            }
        } else {
            mEmptyLinearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a tag for this request and shows the dialog. The dialog remains until every tag is
     * removed.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Closes only when no tags remain, after a 100 ms delay. For example, with the count and list
     * requests both pending, the first reply leaves the other tag, so the dialog stays open.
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

}
