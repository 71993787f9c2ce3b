/*
 * Gives typed access to the points mall layout: two recycler views, an empty-state text and its
 * container, a point text and its container, two image views, a top container, and an included
 * toolbar held as its own binding. Both inflate overloads inflate the layout and end in bind,
 * which can also bind a tree inflated elsewhere. bind checks the ten IDs one by one and throws on
 * the first one that is absent, so a successful result has every field non-null.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityPointsMallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView categoryRecyclerView;

    @NonNull
    public final TextView empty;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView point;

    @NonNull
    public final LinearLayout pointLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the ToolbarBinding built from the view under R.id.toolbar, rather than that view
     * itself.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final LinearLayout top;

    private ActivityPointsMallBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView categoryRecyclerView, @NonNull TextView empty,
            @NonNull LinearLayout emptyLayout, @NonNull ImageView imageView4,
            @NonNull ImageView imageView5, @NonNull TextView point,
            @NonNull LinearLayout pointLayout, @NonNull RecyclerView recyclerView,
            @NonNull ToolbarBinding toolbar, @NonNull LinearLayout top) {
        this.rootView = rootView;
        this.categoryRecyclerView = categoryRecyclerView;
        this.empty = empty;
        this.emptyLayout = emptyLayout;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.point = point;
        this.pointLayout = pointLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done on request
        // afterwards, and a true flag with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_points_mall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPointsMallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A missing view ends the block early with id still set to that view's ID; for example,
        // with category_recyclerView present but empty absent, the message names R.id.empty and
        // the later lookups never run.
        missingId: {
            id = R.id.category_recyclerView;
            RecyclerView categoryRecyclerView = rootView.findViewById(id);
            if (categoryRecyclerView == null) {
                break missingId;
            }

            id = R.id.empty;
            TextView empty = rootView.findViewById(id);
            if (empty == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            LinearLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = rootView.findViewById(id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = rootView.findViewById(id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.point;
            TextView point = rootView.findViewById(id);
            if (point == null) {
                break missingId;
            }

            id = R.id.point_layout;
            LinearLayout pointLayout = rootView.findViewById(id);
            if (pointLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is searched for as a plain View and wrapped by ToolbarBinding.bind only
            // after the null check, so a missing include is reported here by its ID.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            id = R.id.top;
            LinearLayout top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ActivityPointsMallBinding((ConstraintLayout) rootView, categoryRecyclerView,
                    empty, emptyLayout, imageView4, imageView5, point, pointLayout, recyclerView,
                    binding_toolbar, top);
        }
        // getResourceName gives the package-qualified name of the failing ID, which is
        // concatenated into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
