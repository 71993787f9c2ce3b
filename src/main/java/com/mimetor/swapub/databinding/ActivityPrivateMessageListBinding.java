/*
 * Gives typed access to the private message list layout: a custom swipe-refresh container, the
 * message recycler view, and an included tab toolbar held as a ToolbarTabBinding. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the three IDs in turn and
 * builds the holder only when all of them are present. Otherwise it throws for the first ID that
 * is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class ActivityPrivateMessageListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.SwipeRefreshLayout_private_message; the field name starts with a capital
     * letter, like that ID.
     */
    @NonNull
    public final SwapubSwipeRefreshLayout SwipeRefreshLayoutPrivateMessage;

    @NonNull
    public final RecyclerView privateMessageRecyclerView;

    @NonNull
    public final ToolbarTabBinding toolbar;

    private ActivityPrivateMessageListBinding(@NonNull LinearLayout rootView,
            @NonNull SwapubSwipeRefreshLayout SwipeRefreshLayoutPrivateMessage,
            @NonNull RecyclerView privateMessageRecyclerView,
            @NonNull ToolbarTabBinding toolbar) {
        this.rootView = rootView;
        this.SwipeRefreshLayoutPrivateMessage = SwipeRefreshLayoutPrivateMessage;
        this.privateMessageRecyclerView = privateMessageRecyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; with attachToParent true and a null parent,
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_private_message_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateMessageListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out with id set to the ID it searched for; if the recycler
        // view is missing, for instance, the swipe-refresh lookup has already succeeded and the
        // message names private_message_recycler_view.
        missingId: {
            id = R.id.SwipeRefreshLayout_private_message;
            SwapubSwipeRefreshLayout SwipeRefreshLayoutPrivateMessage = rootView.findViewById(id);
            if (SwipeRefreshLayoutPrivateMessage == null) {
                break missingId;
            }

            id = R.id.private_message_recycler_view;
            RecyclerView privateMessageRecyclerView = rootView.findViewById(id);
            if (privateMessageRecyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is looked up as a plain View and wrapped by ToolbarTabBinding.bind only
            // after the null check, so a missing include is reported by its ID here.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarTabBinding binding_toolbar = ToolbarTabBinding.bind(toolbar);

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ActivityPrivateMessageListBinding((LinearLayout) rootView,
                    SwipeRefreshLayoutPrivateMessage, privateMessageRecyclerView, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
