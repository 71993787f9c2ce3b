/*
 * Wraps the item_ai_match_notify layout in an object with typed references to its date/time and
 * info text views, a plain View and its ConstraintLayout root. bind is the single place views are
 * resolved. The inflate overloads only create the tree and pass its root in, so a missing id
 * always surfaces as a NullPointerException naming it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemAiMatchNotifyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateTime;

    @NonNull
    public final TextView info;

    @NonNull
    public final ConstraintLayout layout;

    /**
     * Typed only as View, so a widget of any class carrying R.id.view satisfies bind.
     */
    @NonNull
    public final View view;

    private ItemAiMatchNotifyBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateTime, @NonNull TextView info, @NonNull ConstraintLayout layout,
            @NonNull View view) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.info = info;
        this.layout = layout;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiMatchNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiMatchNotifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ai_match_notify, parent, false);
        if (attachToParent) {
            // Reached only with attachToParent true, which needs a non-null parent. The
            // one-argument inflate passes false, so it never gets here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiMatchNotifyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.dateTime;
            TextView dateTime = rootView.findViewById(id);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            // There is no lookup here, because the root view is the layout. A root of another
            // class throws ClassCastException at this cast.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.view;
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            return new ItemAiMatchNotifyBinding((ConstraintLayout) rootView, dateTime, info,
                    layout, view);
        }
        // id still holds the value set just before the failed lookup, such as R.id.view if the
        // first two lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
