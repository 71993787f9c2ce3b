/*
 * Shows the location bookmark list in a RecyclerView and lets the hosting CategoryLocationActivity
 * add to and save that history through the LocationBookmarkAdapter. The adapter is created once,
 * when the view is first built, and gets the activity's location-selected listener. addHistory and
 * saveHistory pass through to the adapter. Hiding the fragment collapses any open items and saves
 * the history.
 */
package com.mimetor.swapub.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.adapter.LocationBookmarkAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.tracker.GATracker;

public class LocationBookmarkFragment extends Fragment {
	public static final String TAG = "LocationSelectorFragment";

	private Context mContext;
	private RecyclerView mRecyclerView;
	private LinearLayout mLocationBookmarkLayout;
	private LocationBookmarkAdapter mAdapter;
	private GATracker mTracker;

	public static LocationBookmarkFragment newInstance() {
		LocationBookmarkFragment fragment = new LocationBookmarkFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host activity is kept as the context for the layout manager and for looking up the
		// application's tracker.
		mContext = getActivity();
		mTracker = ((UdcApplication) mContext.getApplicationContext()).getDefaultTracker();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_location_bookmark, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		DKLog.d(TAG, Trace.getCurrentMethod());

		mLocationBookmarkLayout = (LinearLayout) view;

		// Setup RecyclerView
		mRecyclerView = (RecyclerView) view.findViewById(R.id.location_bookmark_recycler_view);
		mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());

		// The adapter lives as long as the fragment, so when the view is rebuilt the existing
		// adapter is refreshed instead of losing its history.
		if (mAdapter == null) {
			mAdapter = new LocationBookmarkAdapter(this);
			mAdapter.setOnLocationSelectedListener(((CategoryLocationActivity)getActivity()).getOnLocationSelectedListener());
			mRecyclerView.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}

		// On a rebuilt view the new RecyclerView has no adapter yet, so the kept adapter is
		// attached here.
		if(mRecyclerView.getAdapter() == null) {
			mRecyclerView.setAdapter(mAdapter);
		}
	}

	/**
	 * Does nothing until onViewCreated has built the adapter, so history added before then is
	 * dropped.
	 */
	public void addHistory(PoliticalSet politicalSet) {
		if (mAdapter != null) {
			mAdapter.addHistory(politicalSet);
		}
	}

	public void saveHistory() {
		if (mAdapter != null) {
			mAdapter.saveHistory();
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hiding is the point where open rows are collapsed and the history is saved, so switching
		// fragments saves it.
		if (hidden) {
			mAdapter.closeAllItems();
			saveHistory();
		}
	}
}
