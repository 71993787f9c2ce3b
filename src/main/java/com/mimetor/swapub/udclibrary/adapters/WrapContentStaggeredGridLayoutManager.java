package com.mimetor.swapub.udclibrary.adapters;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * A StaggeredGridLayoutManager that logs and drops a layout pass that fails with the
 * "Inconsistency detected" IndexOutOfBoundsException, instead of ending the app; the next pass
 * lays out again.
 */
public class WrapContentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private static final String TAG = "WrapContentStaggeredLM";

    public WrapContentStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
