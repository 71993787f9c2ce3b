/*
 * Callbacks for a scrolling list: every scroll-state change, and reaching its last item.
 */
package com.mimetor.swapub.utility;

import androidx.recyclerview.widget.RecyclerView;

public interface BottomListener {
    void onStateChanged(RecyclerView recyclerView, int newState);

    void onScrollToBottom();
}
