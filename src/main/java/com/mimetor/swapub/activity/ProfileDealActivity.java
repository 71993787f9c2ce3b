/*
 * Shows a paged list of one account's completed deals, for the AccountInfo passed in the intent.
 * onCreate wires the views, builds the adapter with a view model and sends the first
 * GetDealedLists request, using the current date-time as its cursor. Scrolling to the last row
 * asks for the next page, keyed by the last offer's updated date, and swipe-to-refresh asks again
 * from the current time. Responses come back through mApiCallback, which parses the JSON array
 * into OfferEntity rows and updates the empty placeholder. mIsLoadMore and mIsEndOfData gate
 * paging, and the loading dialog is tracked by request tag.
 */
package com.mimetor.swapub.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.RecordRecyclerViewAdapter;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedLists;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfileDealActivity extends AppCompatActivity {

	private final String TAG = "ProfileDealActivity";
	/**
	 * Intent extra key for the account whose deals are listed. mAccountInfo.getID() is used in the
	 * ownership check and in every request, so a missing extra makes those calls throw.
	 */
	public static final String KEY_ACCOUNT_INFO = "AccountInfo";
	private Context mContext;

	private FloatingAddButton mAddButton;

	private RecordRecyclerViewAdapter mRecordRecyclerViewAdapter;

	/**
	 * Backing list shared with the adapter: updateData appends to it, onRefresh clears it, and
	 * loadMore reads its last element as the paging cursor.
	 */
	private ArrayList<OfferEntity> mOfferEntitiesDealed;

	private RecyclerView mRecyclerView;
	private Toolbar mToolbar;
	private RelativeLayout mTabRelativeLayout;
	private LinearLayout mEmptyLayout;
	private ImageView mEmptyImageView;
	private AutoFitTextView mEmptyTextView;

	// record type shown by the adapter (deal records)
	private int mCurrentType = 4;
	/**
	 * Pixel gap the item decoration adds above every row.
	 */
	private int mItemDivider = 25;
	/**
	 * True while a load-more request is outstanding, so repeated onScrolled calls at the bottom
	 * don't send duplicate requests; updateData and both onError paths clear it.
	 */
	private boolean mIsLoadMore = false;
	/**
	 * Set when a page comes back empty, which stops loadMore until a refresh response resets it.
	 */
	private boolean mIsEndOfData = false;

	// refresh
	private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;

	private LoadingDialog mLoadingDialog;

	private GATracker mTracker;
	private AccountInfo mAccountInfo;

	private ProductDetallViewModel productDetallViewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_record);
		mAccountInfo = getIntent().getParcelableExtra(KEY_ACCOUNT_INFO);

		if (mOfferEntitiesDealed == null) {
			mOfferEntitiesDealed = new ArrayList<>();
		}
		mContext = this;

		// init to show loading dialog.
		mLoadingDialog = new LoadingDialog(this);

		mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();

		mToolbar = findViewById(R.id.toolbar);
		mTabRelativeLayout = findViewById(R.id.relativeLayout_tabLayout);
		mEmptyLayout = findViewById(R.id.linearLayout_emptyLayout);
		mEmptyImageView = findViewById(R.id.imageView_empty_icon);
		mEmptyTextView = findViewById(R.id.autoFitTextView_empty_text);
		mRecyclerView = findViewById(R.id.record_recyclerView);
		mAddButton = findViewById(R.id.add_button);
		mSwapubSwipeRefreshLayout = findViewById(R.id.swipeRefreshLayout_record_list);

		// hide tab
		mTabRelativeLayout.setVisibility(View.GONE);

		// add add_button
		mAddButton.bindActivity(this);
		mAddButton.setVisibility(View.GONE);

		// toolbar configure
		toolbarConfigure();

		if (mRecordRecyclerViewAdapter == null) {
			productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
			productDetallViewModel.setContext(this);
			mRecordRecyclerViewAdapter = new RecordRecyclerViewAdapter(
					this, mOfferEntitiesDealed, mCurrentType, productDetallViewModel);

			// other users' records open the product, own records open the item
			AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());
			// When viewing another user's deals, rows open the product. When viewing your own
			// deals, or when no logged-in account is found, rows open the item instead.
			if (myAccountInfo != null && myAccountInfo.getID() != mAccountInfo.getID()) {
				mRecordRecyclerViewAdapter.setItemClickable(false);
				mRecordRecyclerViewAdapter.setProductClickable(true);
			} else {
				mRecordRecyclerViewAdapter.setItemClickable(true);
				mRecordRecyclerViewAdapter.setProductClickable(false);
			}

			// call api.
			loadingData(false, Utilities.getNowDateTime());
		}

		mRecordRecyclerViewAdapter.disableReaderStatus();

		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext.getApplicationContext()));
		mRecyclerView.setAdapter(mRecordRecyclerViewAdapter);
		mRecyclerView.addOnScrollListener(mRecyclerOnScrollListener);
		// Adds mItemDivider pixels above each row, including the first.
		mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

			@Override
			public void getItemOffsets(Rect outRect, View view,
			                           RecyclerView parent, RecyclerView.State state) {
				outRect.top = mItemDivider;
			}
		});

		// swipeRefresh
		mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The swipe spinner is dismissed at once and the loading dialog shows progress
				// instead. The request is flagged as a refresh and starts from the current time.
				mSwapubSwipeRefreshLayout.setRefreshing(false);
				loadingData(true, Utilities.getNowDateTime());
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		mTracker.setScreenName("MyDealView", false);

		if (mAddButton != null)
			mAddButton.showMainButtonPostDelayed(500L);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
	}

	private void toolbarConfigure() {
		// Header
		ToolbarController.setHeaderTitleStringKey(mToolbar, "DealRecordView_Nav_Title");

		//LeftButton
		ImageButton backButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}

		// hideRightButton
		ToolbarController.hideRightButton(mToolbar);
	}

	/**
	 * Requests the next page, starting from the last loaded offer's updated date.
	 */
	private void loadMore() {
		// Skips the request when one is already in flight or the last page was empty.
		if (!mIsLoadMore && !mIsEndOfData) {
			mIsLoadMore = true;

			// The scroll listener calls this only when the list is non-empty, so the last index is
			// valid.
			String updateDateString = mOfferEntitiesDealed.get(mOfferEntitiesDealed.size() - 1).getUpdatedDate();

			loadingData(false, updateDateString);
		}
	}

	/**
	 * Every request uses the same dialog tag, the class's simple name, and the callback passes
	 * that tag back to hideLoadingDialog.
	 */
	private void loadingData(boolean isRefreshCall, String updatedDateString) {
		GetDealedLists getDealedLists =
				new GetDealedLists(mContext.getApplicationContext(), mApiCallback, updatedDateString, mAccountInfo.getID());
		getDealedLists.setIsRefreshCall(isRefreshCall);
		getDealedLists.startExecute();

		// loading dialog
		showLoadingDialog(GetDealedLists.class.getSimpleName());
	}

	/**
	 * Appends one response page to the list. For example, a page of 3 offers after 20 loaded ones
	 * leaves 23 rows. An empty array sets mIsEndOfData and appends nothing.
	 */
	private void updateData(String processTag, String apiResponseJSONString) {

		try {
			// set json
			JSONArray offersJsonArray = new JSONArray(apiResponseJSONString);

			// an empty page marks the end of the data
			if (offersJsonArray.length() == 0) {
				mIsEndOfData = true;
			}

			ArrayList<OfferEntity> offerEntities = new ArrayList<>();

			for (int i = 0; i < offersJsonArray.length(); i++) {
				JSONObject offerJson = offersJsonArray.getJSONObject(i);
				offerEntities.add(new OfferEntity(offerJson));
			}

			// Rows are added only after the whole array parses. A parse failure partway through
			// adds none of the offers from that page.
			mOfferEntitiesDealed.addAll(offerEntities);
			mRecordRecyclerViewAdapter.notifyDataSetChanged();

			updateEmptyView();
		} catch (JSONException e) {
			e.printStackTrace();
			mRecordRecyclerViewAdapter.notifyDataSetChanged();
			updateEmptyView();
		}

		// Reset after success or a parse failure, so the next bottom scroll can page again.
		mIsLoadMore = false;

		// loading dialog
		hideLoadingDialog(processTag);
	}

	private void updateEmptyView() {
		// set empty view
		mEmptyImageView.setImageResource(R.drawable.placeholder_myrecord_deal);
		mEmptyTextView.setTextKey("MyDealView_No_Deal");

		// update visible
		mEmptyLayout.setVisibility(View.GONE);
		// The placeholder is hidden first and shown again only when the adapter has no items.
		if (mRecordRecyclerViewAdapter.getItemCount() < 1) {
			mEmptyLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Enables pull-to-refresh only at the top and loads more at the bottom.
	 */
	private RecyclerView.OnScrollListener mRecyclerOnScrollListener =
			new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

					// refresh
					if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
						mSwapubSwipeRefreshLayout.setEnabled(true);
					} else {
						mSwapubSwipeRefreshLayout.setEnabled(false);
					}

					// load more
					switch (mCurrentType) {
						case 4:
							// Triggers when the last visible position is the last list index. With
							// 20 offers, reaching position 19 calls loadMore.
							if (mOfferEntitiesDealed.size() > 0 &&
									layoutManager.findLastVisibleItemPosition() == mOfferEntitiesDealed.size() - 1) {
								loadMore();
							}
							break;
					}
				}
			};

	public ApiCallback mApiCallback = new ApiCallback() {
		@Override
		public void onRefresh(String processTag, String apiResponseJSONString) throws Exception {
			// A refresh clears the end flag and the rows before appending, so the list holds only
			// the new first page.
			mIsEndOfData = false;
			mOfferEntitiesDealed.clear();

			updateData(processTag, apiResponseJSONString);
		}

		@Override
		public void onRespond(String processTag, String apiResponseJSONString) throws Exception {
			DKLog.d(TAG, "dealJson : " + apiResponseJSONString);
			updateData(processTag, apiResponseJSONString);
		}

		@Override
		public void onError(String processTag, int responseCode) throws Exception {
			// On failure the existing rows stay. The flag is cleared so paging can retry, and the
			// placeholder appears if nothing has loaded.
			mIsLoadMore = false;
			updateEmptyView();

			// loading dialog
			hideLoadingDialog(processTag);
		}

		@Override
		public void onError(String processTag, Exception e) throws Exception {
			mIsLoadMore = false;
			updateEmptyView();

			// loading dialog
			hideLoadingDialog(processTag);
		}
	};

	/**
	 * Each call adds the tag to the dialog's queue before showing it.
	 */
	private void showLoadingDialog(String processTag) {
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null) {
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	private void hideLoadingDialog(String processTag) {
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if (mLoadingDialog != null) {
			mLoadingDialog.removeProcessTag(processTag);
			// The dialog closes after 100 ms, and only once every queued tag has been removed.
			if (mLoadingDialog.isProcessQueueEmpty()) {
				mLoadingDialog.closePostDelayed(100);
			}
		}
	}
}
