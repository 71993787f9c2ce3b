/*
 * Wraps the item_product_load_more_layout view tree, whose LinearLayout root must contain one
 * required child, text_load_more, typed as RemoteTextView. inflate builds the tree and passes the
 * root to bind, which either returns a binding with that child set or throws.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ItemProductLoadMoreLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RemoteTextView textLoadMore;

    private ItemProductLoadMoreLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RemoteTextView textLoadMore) {
        this.rootView = rootView;
        this.textLoadMore = textLoadMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies LayoutParams. A true
        // attachToParent needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.item_product_load_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductLoadMoreLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.text_load_more;
            RemoteTextView textLoadMore = rootView.findViewById(R.id.text_load_more);
            if (textLoadMore == null) {
                break missingId;
            }

            // The root is cast only after the lookup. A root that is not a LinearLayout therefore
            // throws ClassCastException, and only once text_load_more has been found.
            return new ItemProductLoadMoreLayoutBinding((LinearLayout) rootView, textLoadMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // With a single lookup, the message can only ever name
        // "com.mimetor.swapub:id/text_load_more".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
