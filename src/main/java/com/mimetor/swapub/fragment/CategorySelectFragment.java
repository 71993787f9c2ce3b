/*
 * Lists categories in a vertical RecyclerView and hands a selection listener and a wish-wall flag
 * to CategorySelectorAdapter. The flag comes from the arguments in onCreateView, and the adapter
 * is built in onViewCreated, so setOnCategorySelectedListener must be called before the view is
 * created for the listener to reach the adapter. The adapter calls back into scrollToPosition
 * through OnAdapterFuncListener.
 */
package com.mimetor.swapub.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.CategoryLocationActivity;
import com.mimetor.swapub.adapter.BaseCategorySelectorAdapter;
import com.mimetor.swapub.adapter.CategorySelectRecyclerViewAdapter;
import com.mimetor.swapub.adapter.CategorySelectorAdapter;
import com.mimetor.swapub.udclibrary.tracker.GATracker;

public class CategorySelectFragment extends Fragment implements BaseCategorySelectorAdapter.OnAdapterFuncListener {

    public static final String TAG = "CategorySelectFragment";
    private boolean mForWishWall = false;
    private CategoryLocationActivity.OnCategorySelectedListener onCategorySelectedListener;

    private View mMainView;

    private RecyclerView mRecyclerView;

    private CategorySelectorAdapter adapter;

    private Context mContext;
    private GATracker mTracker;
    private CategorySelectRecyclerViewAdapter mAdapter;

    public static CategorySelectFragment newInstance() {
        return new CategorySelectFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity serves as the context, and the cast below requires the application
        // object to be a UdcApplication.
        mContext = getActivity();
        UdcApplication application = (UdcApplication) mContext.getApplicationContext();
        mTracker = application.getDefaultTracker();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // With no arguments or no such key, mForWishWall stays false.
        if (bundle != null) mForWishWall = bundle.getBoolean("mForWishWall");

        return inflater.inflate(R.layout.fragment_category_select, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mMainView = view;

        mRecyclerView = (RecyclerView) view.findViewById(R.id.category_selector_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CategorySelectorAdapter(mContext, mForWishWall);
        adapter.setOnAdapterFuncListener(this);

        // Only a listener set before this point reaches the adapter; a later setter call updates
        // the field but not this adapter.
        if (onCategorySelectedListener != null) adapter.setOnCateSelectedListener(onCategorySelectedListener);

        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void scrollToPosition(int pos) {
        if (mRecyclerView != null) {
            // pos is used as a vertical pixel offset from the current scroll position, not an item
            // index: pos 200 scrolls 200 pixels down. Calls made before onViewCreated are ignored.
            mRecyclerView.smoothScrollBy(0, pos);
        }
    }

    public void setOnCategorySelectedListener(CategoryLocationActivity.OnCategorySelectedListener onCategorySelectedListener) {
        this.onCategorySelectedListener = onCategorySelectedListener;
    }
}
