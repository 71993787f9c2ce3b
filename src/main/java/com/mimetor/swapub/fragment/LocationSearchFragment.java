/*
 * Searches locations as the user types and shows the matches in a RecyclerView with a
 * LocationSearchResultAdapter. A TextWatcher strips spaces and newlines from the text, and each
 * real change restarts a 500 ms Handler delay. When the delay ends, the previous
 * AsyncSearchLocationTask is cancelled and a new one runs. That task queries LocationSearchDB for
 * country, area and city names, and onPostExecute shows or hides the results. Focus listeners show
 * and hide the cancel button and soft keyboard. The links to the location selector and the nearby
 * page react to focus as well as to clicks. The nearby link is shown only when the "launch_nearby"
 * server config parses as true.
 */
package com.mimetor.swapub.fragment;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.EventBusModel.LocationSearchEventModel;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.adapter.LocationSearchResultAdapter;
import com.mimetor.swapub.location.LocationSearchDB;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TransferNearbyPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LocationSearchFragment extends Fragment {
	public static final String TAG = "LocationSearchFragment";

	private Context mContext;
	private RecyclerView mRecyclerView;
	private LinearLayout mSearchHintLayout;
	private ImageView mSearchClearButton;
	private LocationSearchResultAdapter mAdapter;
	private GATracker mTracker;
	private LinearLayout mLocationSearchLayout;
	private RemoteTextView mSearchCancelButton;
	private RemoteEditText mSearchEditText;
	private RemoteTextView mGoLocationSelector;
	private RemoteTextView mNearbyTextView;
	/**
	 * Posted on the event bus inside a LocationSearchEventModel when the keyboard's editor action
	 * fires.
	 */
	private String ACTION_SEARCH = "ACTION_SEARCH";
	private EventBus mEventBus;
	private LinearLayout mNearbyLayout;
	public static Boolean mIsAutoSearch = false;

	public static LocationSearchFragment newInstance() {
		LocationSearchFragment fragment = new LocationSearchFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DKLog.d(TAG, Trace.getCurrentMethod());
		mEventBus = EventBus.getDefault();
		mContext = getActivity();
		mTracker = ((UdcApplication) mContext.getApplicationContext()).getDefaultTracker();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		View root = inflater.inflate(R.layout.fragment_location_search, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		DKLog.d(TAG, Trace.getCurrentMethod());

		mLocationSearchLayout = (LinearLayout) view;

		// Setup RecyclerView
		mRecyclerView = (RecyclerView) view.findViewById(R.id.location_search_result_recycler_view);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		// Any drag or fling on the results hides the soft keyboard so it does not cover the list.
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState != RecyclerView.SCROLL_STATE_IDLE) {
					Utilities.hideSoftKeyboard(mContext, mSearchEditText);
				}
			}
		});

		mSearchEditText = (RemoteEditText) view.findViewById(R.id.location_search_edittext);
		mSearchEditText.addTextChangedListener(mSearchTextWatcher);
		mSearchEditText.setOnFocusChangeListener(onFocusChangeListener);

		mSearchClearButton = (ImageView) view.findViewById(R.id.search_clear_button);
		mSearchClearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text runs the TextWatcher, which cancels any running search and
				// hides the results.
				mSearchEditText.setText("");
			}
		});

		mSearchCancelButton = (RemoteTextView) view.findViewById(R.id.location_search_cancel);
		mSearchCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focus moves to the selector link so the edit text loses focus, which hides the
				// cancel button and keyboard. Because that link clicks itself on focus, this also
				// asks the activity to switch to the location selector.
				mSearchEditText.setText("");
				mSearchEditText.clearFocus();
				mGoLocationSelector.requestFocus();
				hideSearchResult();
			}
		});
		mSearchCancelButton.setVisibility(View.GONE);

		mSearchHintLayout = (LinearLayout) view.findViewById(R.id.search_hint);

		mGoLocationSelector = (RemoteTextView) view.findViewById(R.id.go_location_select);
		// OR-ing in the underline flag keeps the view's existing paint flags.
		int flag = mGoLocationSelector.getPaintFlags();
		mGoLocationSelector.setPaintFlags(flag | Paint.UNDERLINE_TEXT_FLAG);
		mGoLocationSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DKLog.d(TAG, Trace.getCurrentMethod() + "mGoLocationSelector");
				((CategoryLocationActivity) getActivity()).changeFragment(CategoryLocationActivity.FRAGMENT_LOCATION_SELECTOR);
			}
		});

		// Focus alone triggers the link's click, so moving focus here acts like tapping it.
		mGoLocationSelector.setOnFocusChangeListener(onClickWhenFocus);

		mNearbyLayout = (LinearLayout) view.findViewById(R.id.nearby_layout);
		mNearbyTextView = (RemoteTextView) view.findViewById(R.id.nearby_text_view);
		flag = mNearbyTextView.getPaintFlags();
		mNearbyTextView.setPaintFlags(flag | Paint.UNDERLINE_TEXT_FLAG);

		mNearbyLayout.setOnFocusChangeListener(onClickWhenFocus);
		mNearbyLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event is sent only for a signed-in account with a non-zero ID, but the
				// nearby page is opened in every case.
				AccountInfo accountInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());
				if (accountInfo != null) {
					int id = accountInfo.getID();
					if (id != 0) {
						mTracker.sendEvents("LocationHeaderView_Goto_Nearby", String.valueOf(id), true);
					}
				}
				TransferNearbyPage nearbyPage = new TransferNearbyPage(getActivity());
			}
		});
		mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Posting the event hands the search action to bus subscribers. Setting TYPE_NULL
				// then stops the field taking keyboard input. Returning true marks the action as
				// handled.
				if(mSearchEditText.getText() != null) {
					LocationSearchEventModel model = new LocationSearchEventModel();
					model.setMessage(ACTION_SEARCH);
					mEventBus.post(model);
					mSearchEditText.setInputType(InputType.TYPE_NULL);
				}

			return true;
			}
		});

		// Boolean.parseBoolean does not throw: null or any text other than "true" in any case
		// gives false. For example "TRUE" shows the nearby link, while "1" hides it.
		String s = UserProfile.getServerConfig("launch_nearby");
		boolean isTrue = false;
		try {

			isTrue = Boolean.parseBoolean(s);

		} catch (Exception e) {
			e.printStackTrace();
			isTrue = false;
		}

		if (isTrue) {
			mNearbyLayout.setVisibility(View.VISIBLE);
		} else {
			mNearbyLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Taking the result adapter off its list makes it leave the event bus with this screen.
		if (mAdapter != null) {
			mRecyclerView.setAdapter(null);
		}
	}

	/**
	 * Both hide and show start an AutoTransition on the root layout first, so the visibility swap
	 * is animated. A missing transition class is caught so the swap still happens.
	 */
	private void hideSearchResult() {
		// Hide searching result with animation
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				TransitionManager.beginDelayedTransition(mLocationSearchLayout, new AutoTransition());
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}

		mSearchHintLayout.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
	}

	private void showSearchResult() {
		// Show searching result with animation
		try {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
				TransitionManager.beginDelayedTransition(mLocationSearchLayout, new AutoTransition());
		} catch (NoClassDefFoundError e) {
			e.printStackTrace();
		}

		mSearchHintLayout.setVisibility(View.GONE);
		mRecyclerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Last normalized query. It is compared with new text to skip edits that do not change the
	 * search.
	 */
	private String searchText = "";
	private final int START_LOCATION_SEARCH = 0;
	private View.OnFocusChangeListener onClickWhenFocus = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			DKLog.d(TAG, Trace.getCurrentMethod());

			if(hasFocus) {
				v.performClick();
			}
		}
	};

	private View.OnFocusChangeListener onFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			DKLog.d(TAG, Trace.getCurrentMethod());

			// Show/hide cancel button with animation
			if (v == mSearchEditText) {
				try {
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT)
						TransitionManager.beginDelayedTransition(mLocationSearchLayout, new AutoTransition());
				} catch (NoClassDefFoundError e) {
					e.printStackTrace();
				}

				if (hasFocus) {
					mSearchCancelButton.setVisibility(View.VISIBLE);

				} else {
					mSearchCancelButton.setVisibility(View.GONE);

					Utilities.hideSoftKeyboard(mContext, mSearchEditText);
				}
			}
		}
	};

	/**
	 * The Handler is created during field setup and is bound to that thread's looper. The search
	 * is therefore started from that thread, and AsyncTask.execute needs this. Only one task runs
	 * at a time, because the previous task is cancelled before it is replaced.
	 */
	private Handler mSearchLocationHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == START_LOCATION_SEARCH) {
				DKLog.d(TAG, Trace.getCurrentMethod());
				if (mAsyncSearchLocationTask != null) {
					mAsyncSearchLocationTask.cancel(true);
				}
				mAsyncSearchLocationTask = new AsyncSearchLocationTask(searchText);
				mAsyncSearchLocationTask.execute();
			}
			return true;
		}
	});

	private TextWatcher mSearchTextWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// The clear button appears only while the field holds text.
			if (TextUtils.isEmpty(s)) {
				mSearchClearButton.setVisibility(View.GONE);
			} else {
				mSearchClearButton.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// Spaces and newlines are removed and the comparison ignores case. For example "New
			// York" becomes "NewYork", and typing "newyork" afterwards starts no new search.
			String tmp = s.toString().replace(" ", "");
			tmp = tmp.replace("\n", "");
			if (!tmp.equalsIgnoreCase(searchText)) {

				// A real change in the search text is recorded in this shared UserProfile flag.
				UserProfile.mIsCategoryOrLocationFairChanged = true;

				searchText = tmp;

				DKLog.d(TAG, Trace.getCurrentMethod() + "s = " + searchText);
				// Debounce: restart the delayed search on each change
				if (mSearchLocationHandler.hasMessages(START_LOCATION_SEARCH)) {
					mSearchLocationHandler.removeMessages(START_LOCATION_SEARCH);
				}
				// Empty text searches nothing. It cancels the running task so its result cannot
				// show results again, then hides the list.
				if (TextUtils.isEmpty(searchText)) {
					if (mAsyncSearchLocationTask != null) {
						mAsyncSearchLocationTask.cancel(true);
					}
					hideSearchResult();
				} else {
					mSearchLocationHandler.sendEmptyMessageDelayed(START_LOCATION_SEARCH, 500);
				}
			}
		}
	};

	AsyncSearchLocationTask mAsyncSearchLocationTask;

	private class AsyncSearchLocationTask extends AsyncTask<Void, Void, ArrayList<PoliticalSet>> {

		private String keyword = "";
		private ArrayList<PoliticalSet> mResult;

		/**
		 * The keyword is copied when the task is built, so later edits to searchText do not change
		 * a search already queued.
		 */
		public AsyncSearchLocationTask(String searchText) {
			keyword = searchText;
		}

		@Override
		protected ArrayList<PoliticalSet> doInBackground(Void... params) {
			DKLog.d(TAG, Trace.getCurrentMethod() + "keyword = " + keyword);
			long start = System.currentTimeMillis();
			// A LocationSearchDB is opened for each search and closed at the end of
			// doInBackground. The reported time covers only the open.
			LocationSearchDB locationSearchDb = new LocationSearchDB(mContext);
			if (!locationSearchDb.isOpened()) {
				locationSearchDb.open();
			}
			long end = System.currentTimeMillis();
			DKLog.w(TAG, Trace.getCurrentMethod() + "Spent " + (end - start) + " to open DB");
			mResult = new ArrayList<>();

			ArrayList<PoliticalSet> countryResultList;

			// The three queries are independent. An SQLiteException in one gives an empty list for
			// that part, so the others still add results. Countries come first, then areas, then
			// cities, and the list keeps that order.
			try{
				countryResultList = locationSearchDb.searchOnlyCountryName(keyword);
			} catch(SQLiteException e) {
				e.printStackTrace();
				countryResultList = new ArrayList<>();;
			}

			mResult.addAll(countryResultList);

			if (DevelopeConsts.isDebug) {
				for (int i = 0; i < countryResultList.size(); i++) {
					DKLog.d(TAG, Trace.getCurrentMethod() + "Countries result #" + i + ": " + countryResultList.get(i));
				}
			}
			ArrayList<PoliticalSet> areaResultList;

			try {
				areaResultList = locationSearchDb.searchOnlyAreaName(keyword);
			} catch (SQLiteException e) {
				e.printStackTrace();
				areaResultList = new ArrayList<>();
			}

			mResult.addAll(areaResultList);

			if (DevelopeConsts.isDebug) {
				for (int i = 0; i < areaResultList.size(); i++) {
					DKLog.d(TAG, Trace.getCurrentMethod() + "Areas result #" + i + ": " + areaResultList.get(i));
				}
			}

			ArrayList<PoliticalSet> cityResultList;
			try {
				cityResultList = locationSearchDb.searchCityNameArray(keyword);
			} catch (SQLiteException e) {
				e.printStackTrace();
				cityResultList = new ArrayList<>();
			}

			mResult.addAll(cityResultList);

			if (DevelopeConsts.isDebug) {
				for (int i = 0; i < cityResultList.size(); i++) {
					DKLog.d(TAG, Trace.getCurrentMethod() + "Cities result #" + i + ": " + cityResultList.get(i));
				}
			}

			if (locationSearchDb.isOpened()) {
				locationSearchDb.close();
			}
			DKLog.d(TAG, Trace.getCurrentMethod() + "Spent " + (System.currentTimeMillis() - start) + " to finish location search");

			return mResult;
		}

		@Override
		protected void onPostExecute(ArrayList<PoliticalSet> politicalSets) {
			super.onPostExecute(politicalSets);

			try {
				// No match for the keyword hides the list and shows the search hint again.
				if (politicalSets.isEmpty()) {
					hideSearchResult();
				} else {
					showSearchResult();

					// The adapter is built on the first non-empty result. The listener is attached
					// only if the fragment is still attached to an activity. Later results replace
					// the adapter's data through setSearchResult.
					if (mAdapter == null) {
						mAdapter = new LocationSearchResultAdapter(mContext, politicalSets);
						if (getActivity() != null) {
							mAdapter.setOnLocationSelectedListener(((CategoryLocationActivity) getActivity()).getOnLocationSelectedListener());
						}
						mRecyclerView.setAdapter(mAdapter);
					} else {
						mAdapter.setSearchResult(politicalSets);
					}

					if(mRecyclerView.getAdapter() == null) {
						mRecyclerView.setAdapter(mAdapter);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
