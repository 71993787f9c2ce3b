/*
 * Detects when a RecyclerView has been scrolled to its end. Each scroll records the position of
 * the last fully visible item. When scrolling settles to idle with that position at or past the
 * final adapter index, onScrollToBottom fires. Subclasses override the two BottomListener hooks,
 * which do nothing here; onStateChanged is called on every state change, before the bottom check.
 */
package com.mimetor.swapub.utility;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewScrollListener extends RecyclerView.OnScrollListener implements BottomListener{
    private int lastCompletelyVisibleItemPosition;
    private int[] lastCompletelyVisiblePositions;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutM = ((StaggeredGridLayoutManager) layoutManager);
            // Allocated on the first scroll with one slot per span, then reused by later scrolls.
            if(lastCompletelyVisiblePositions == null)
                lastCompletelyVisiblePositions = new int[layoutM.getSpanCount()];
            layoutM.findLastCompletelyVisibleItemPositions(lastCompletelyVisiblePositions);
            lastCompletelyVisibleItemPosition = getMaxPosition(lastCompletelyVisiblePositions);
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager layoutM = ((GridLayoutManager) layoutManager);
            lastCompletelyVisibleItemPosition = layoutM.findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager layoutM = ((LinearLayoutManager) layoutManager);
            lastCompletelyVisibleItemPosition = layoutM.findLastCompletelyVisibleItemPosition();
        } else {
            // Any other layout manager makes the first scroll throw.
            throw new RuntimeException("Unsupported LayoutManager.");
        }
    }
    /**
     * Returns the largest of the per-span positions, for example {7, 9} gives 9. The array must
     * hold at least one entry.
     */
    private int getMaxPosition(int[] positions) {
        int maxPosition = positions[0];
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] > maxPosition)
                maxPosition = positions[i];
        }
        return maxPosition;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        onStateChanged(recyclerView, newState);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Example: with 20 items and a last fully visible index of 19, 19 >= 19 so the hook
            // fires. The position comes from the last onScrolled, so a list that was never
            // scrolled keeps 0 and fires only when it has exactly one item. visibleItemCount > 0
            // keeps an empty list from firing.
            if (visibleItemCount > 0 && lastCompletelyVisibleItemPosition >= totalItemCount - 1) {
                onScrollToBottom();
            }
        }
    }

    @Override
    public void onStateChanged(RecyclerView recyclerView, int state) {

    }

    @Override
    public void onScrollToBottom() {}


}
