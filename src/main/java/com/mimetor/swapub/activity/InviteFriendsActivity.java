/*
 * Shows a screen for inviting friends. onCreate reads an InviteType from the intent extras,
 * falling back to NONE, then creates the loading dialog, inflates the layout and wires the views
 * through initViews, which sets up the toolbar first. The selection state is held in mInviteList
 * and isSelectedAll, which the multi-select button flips together before asking the adapter, when
 * one is set, to redraw. The loading-dialog methods track process tags, so the dialog closes only
 * once every shown tag has been removed.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.InviteFriendsListAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.InviteFriendInfo;
import com.mimetor.swapub.udclibrary.sdk.LoginCallback;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

import java.util.ArrayList;

public class InviteFriendsActivity extends AppCompatActivity {

	private final String TAG = InviteFriendsActivity.class.getSimpleName();
	private Activity mContext = this;
	private Toolbar toolbar;
	private LoadingDialog mLoadingDialog;
	private GATracker mTracker;
	/**
	 * Entries whose selected flags the multi-select button changes in place; the list object
	 * itself is never replaced.
	 */
	private ArrayList<InviteFriendInfo> mInviteList = new ArrayList<>();
	private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
	private FrameLayout mContentFrameLayout;
	private RecyclerView mInviteListRecyclerView;
	private RelativeLayout mMultiSelectArea;
	private Button mMultiSelectButton;
	private InviteFriendsListAdapter mAdapter;
	/**
	 * Whether the last multi-select press selected every entry; it starts false, so the first
	 * press selects all.
	 */
	private boolean isSelectedAll = false;

	/**
	 * Stays NONE when the extras are missing, lack the "InviteType" key, hold null or hold a value
	 * that fails the cast.
	 */
	InviteType mInviteType = InviteType.NONE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onCreate(savedInstanceState);

		UdcApplication udcApplication = (UdcApplication) getApplication();
		mTracker = udcApplication.getDefaultTracker();

		Bundle bundle;
		// A failed lookup or cast is caught here and only prints a stack trace, so onCreate
		// carries on with mInviteType still NONE instead of crashing.
		try {
			bundle = getIntent().getExtras();
			if (bundle == null) {
				DKLog.e(TAG, Trace.getCurrentMethod() + "No bundle...");
			}
			else
			{
				mInviteType = (InviteType) bundle.getSerializable("InviteType");
				// getSerializable yields null for an absent key; without this reset, the name()
				// call below and the later switch would throw NullPointerException.
				if (mInviteType == null) {
					mInviteType = InviteType.NONE;
				}
				DKLog.d(TAG, Trace.getCurrentMethod() + mInviteType.name());
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// The dialog exists before any view is wired, so the show and hide methods below can use
		// it from then on.
		mLoadingDialog = new LoadingDialog(this);

		// The layout must be inflated before initViews, because its findViewById lookups would
		// otherwise return null.
		setContentView(R.layout.activity_swapub_invite_list_layout);

		initViews();

		switch(mInviteType)
		{
			case FACEBOOK:
				break;
			case TWITTER:
				break;
			case WEIBO:
				break;
			case SWAPUB:
				break;
		}

	}

	LoginCallback mLoginCallback = new LoginCallback() {
		@Override
		public void onNormalLogin() {

		}

		@Override
		public void onNormalLoginResult(Result resultCode) {

		}

		@Override
		public void onGoogleLogin() {

		}

		@Override
		public void onGoogleLoginResult(Result resultCode) {

		}

		@Override
		public void onFacebookLogin() {

		}

		@Override
		public void onFacebookLoginResult(Result resultCode) {

		}

		@Override
		public void onTwitterLogin() {

		}

		@Override
		public void onTwitterLoginResult(Result result) {

		}

		@Override
		public void onNormalJoin() {

		}

		@Override
		public void onNormalJoinResult(Result resultCode) {

		}

		@Override
		public void onDorlelioLogin() {

		}

		@Override
		public void onDorlelioLoginResult(Result result) {

		}

		@Override
		public void onWeiboLogin() {

		}

		// Only SUCCESS and FAILED reach the tracker; FAILED also shows a long toast with a
		// remotely fetched message, and any other result is only logged.
		@Override
		public void onWeiboLoginResult(Result result) {
			DKLog.d(TAG, Trace.getCurrentMethod() + result.name());
			if (result == Result.SUCCESS) {
				mTracker.sendEvents("Login", "WeiboLoginOK",
						String.valueOf(result), true);
			} else if (result == Result.FAILED) {
				Toast.makeText(
						mContext,
						RemoteGetString.getRemoteString(mContext, "WelcomeView_Weibo_Data_Error"),
						Toast.LENGTH_LONG).show();
				mTracker.sendEvents("Login",
						"WeiboLoginFailure", String.valueOf(result), true);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen reports it again.
		mTracker.setScreenName("InviteFriendsView", false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		DKLog.d(TAG, Trace.getCurrentMethod() + String.format("requestCode: %s, resultCode: %s", requestCode, resultCode));

		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initViews() {

		toolbarConfigure();

		mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swapubSwipeRefreshLayout_invite);
		mContentFrameLayout = (FrameLayout) findViewById(R.id.frameLayout_invite_content);
		mInviteListRecyclerView = (RecyclerView) findViewById(R.id.swapub_invite_recycler_view);
		mMultiSelectArea = (RelativeLayout) findViewById(R.id.relativeLayout_multi_select_area);
		mMultiSelectButton = (Button) findViewById(R.id.button_multi_select);

		// The spinner is cleared at once on every pull, whatever the invite type.
		mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				mSwapubSwipeRefreshLayout.setRefreshing(false);
				switch (mInviteType){
					case FACEBOOK:
					case TWITTER:
					case WEIBO:
					case SWAPUB:
					default:
						break;
				}
			}
		});

		mInviteListRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
		mInviteListRecyclerView.setItemAnimator(new DefaultItemAnimator());

		mMultiSelectButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Every entry is set to the opposite of the current flag; for example, with
				// isSelectedAll false all entries become selected, then the flag turns true and
				// the label switches to the cancel-all key. On an empty list only the flag and
				// label change.
				for (int i = 0; i < mInviteList.size(); i++){
					if (isSelectedAll) {
						mInviteList.get(i).setIsSelected(false);
					}
					else {
						mInviteList.get(i).setIsSelected(true);
					}
				}

				isSelectedAll = !isSelectedAll;

				if (isSelectedAll) {
					mMultiSelectButton.setText(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "InviteFriendsView_Cancel_All"));
				} else {
					mMultiSelectButton.setText(RemoteGetString.getRemoteString(mContext.getApplicationContext(), "InviteFriendsView_Invite_All"));
				}
				// Entries were changed in place rather than added or removed, so a full
				// notifyDataSetChanged redraws them.
				if (mAdapter != null)
					mAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// Runs after the activity finishes so the screen slides out to the bottom; the left
		// toolbar button uses the same animation pair.
		overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
	}

	private void toolbarConfigure(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ToolbarController.setHeaderTitle(toolbar, RemoteGetString.getRemoteString(mContext, "InviteClubFriendView_Nav_Title"));

		ImageButton leftInviteButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
		ImageButton rightInviteButton = ToolbarController.setRightButtonResource(toolbar, R.drawable.navigation_ok_selector);

		// Listeners are attached only when ToolbarController returned a button.
		if (leftInviteButton != null) {
			leftInviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
					overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
				}
			});
		}

		if (rightInviteButton != null){
			rightInviteButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mAdapter != null){
						ArrayList<InviteFriendInfo> selectedList = mAdapter.getInviteList();
						for (int i = 0; i < selectedList.size(); i++){
							selectedList.get(i).isSelected();
						}
					}
				}
			});
		}
	}

	/**
	 * Pair each call with hideLoadingDialog using the same tag; the tag keeps the dialog open
	 * until it is removed.
	 */
	public void showLoadingDialog(String processTag) {
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null) {
			this.mLoadingDialog.putProcessTag(processTag);
			this.mLoadingDialog.show();
		}
	}

	/**
	 * Closes after the delay whether or not other tags are still registered.
	 */
	public void hideLoadingDialogPostDelayed(long delayMilliseconds) {
		DKLog.w(TAG, Trace.getCurrentMethod());
		if (mLoadingDialog != null) {
			this.mLoadingDialog.closePostDelayed(delayMilliseconds);
		}
	}

	/**
	 * With tags "A" and "B" shown, hiding "A" keeps the dialog open and hiding "B" then closes it
	 * after 100 ms.
	 */
	public void hideLoadingDialog(String processTag) {
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null) {
			this.mLoadingDialog.removeProcessTag(processTag);
			if (mLoadingDialog.isProcessQueueEmpty()) {
				this.mLoadingDialog.closePostDelayed(100);
			}
		}
	}

	/**
	 * Read from the "InviteType" extra in onCreate; NONE is the fallback.
	 */
	public enum InviteType{
		SWAPUB,
		FACEBOOK,
		TWITTER,
		WEIBO,
		NONE
	}

}
