/*
 * Binds the nearby list layout, a swipe-to-refresh container and a RecyclerView under a
 * LinearLayout root, to typed fields. The inflate overloads load the layout and pass its root to
 * bind, which checks both views before calling the private constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class ActivityNearbyListBinding implements ViewBinding {
    public final SwapubSwipeRefreshLayout SwipeRefreshLayoutNearby;
    public final RecyclerView recyclerViewNearby;
    private final LinearLayout rootView;

    private ActivityNearbyListBinding(LinearLayout rootView, SwapubSwipeRefreshLayout SwipeRefreshLayoutNearby, RecyclerView recyclerViewNearby) {
        this.rootView = rootView;
        this.SwipeRefreshLayoutNearby = SwipeRefreshLayoutNearby;
        this.recyclerViewNearby = recyclerViewNearby;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityNearbyListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNearbyListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params at this point; attaching happens below, and it
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_nearby_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the refresh layout first, then the list, and builds the binding only when both are
     * found.
     */
    public static ActivityNearbyListBinding bind(View rootView) {
        int id = R.id.SwipeRefreshLayout_nearby;
        SwapubSwipeRefreshLayout SwipeRefreshLayoutNearby = (SwapubSwipeRefreshLayout) rootView.findViewById(R.id.SwipeRefreshLayout_nearby);
        if (SwipeRefreshLayoutNearby != null) {
            id = R.id.recyclerView_nearby;
            RecyclerView recyclerViewNearby = (RecyclerView) rootView.findViewById(R.id.recyclerView_nearby);
            if (recyclerViewNearby != null) {
                // The root must be a LinearLayout, or this cast throws a ClassCastException.
                return new ActivityNearbyListBinding((LinearLayout) rootView, SwipeRefreshLayoutNearby, recyclerViewNearby);
            }
        }
        // id still holds the ID whose lookup returned null, so the exception names that view's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
