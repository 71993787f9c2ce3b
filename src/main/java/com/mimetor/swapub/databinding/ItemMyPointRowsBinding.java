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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemMyPointRowsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateDay;

    @NonNull
    public final ImageView dot;

    @NonNull
    public final TextView feedbackPoint;

    /**
     * Guideline is a ConstraintLayout helper that positions other children; it is bound here like
     * any visible view, so moving it at runtime changes where constrained siblings sit.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView point;

    @NonNull
    public final TextView validDate;

    /**
     * Typed only as View, so any widget class under the view id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View view;

    private ItemMyPointRowsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateDay,
                                   @NonNull ImageView dot, @NonNull TextView feedbackPoint,
                                   @NonNull Guideline guideline, @NonNull Guideline guideline2,
                                   @NonNull LinearLayout layout, @NonNull TextView name,
                                   @NonNull TextView point, @NonNull TextView validDate,
                                   @NonNull View view) {
        this.rootView = rootView;
        this.dateDay = dateDay;
        this.dot = dot;
        this.feedbackPoint = feedbackPoint;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.layout = layout;
        this.name = name;
        this.point = point;
        this.validDate = validDate;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPointRowsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPointRowsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflate without attaching so the returned view is the row root. When attachToParent is
        // true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_my_point_rows, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPointRowsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Order is dateDay, dot, feedbackPoint, guideline, guideline2, layout, name, point,
        // valid_date, view. For example, a layout lacking both guideline2 and point reports only
        // guideline2, because the break happens before point is looked up.
        missingId: {
            id = R.id.dateDay;
            TextView dateDay = rootView.findViewById(id);
            if (dateDay == null) {
                break missingId;
            }

            id = R.id.dot;
            ImageView dot = rootView.findViewById(id);
            if (dot == null) {
                break missingId;
            }

            id = R.id.feedbackPoint;
            TextView feedbackPoint = rootView.findViewById(id);
            if (feedbackPoint == null) {
                break missingId;
            }

            id = R.id.guideline;
            // Assigning to Guideline means a view with this id of any other class throws
            // ClassCastException here, not the missing-view error.
            Guideline guideline = rootView.findViewById(id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = rootView.findViewById(id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.point;
            TextView point = rootView.findViewById(id);
            if (point == null) {
                break missingId;
            }

            id = R.id.valid_date;
            TextView validDate = rootView.findViewById(id);
            if (validDate == null) {
                break missingId;
            }

            id = R.id.view;
            // No cast is needed for a View, so only absence can fail this step.
            View view = rootView.findViewById(id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ItemMyPointRowsBinding((ConstraintLayout) rootView, dateDay, dot,
                    feedbackPoint, guideline, guideline2, layout, name, point, validDate, view);
        }
        // Only the break path reaches here, with id set to the failed lookup; the resource name
        // keeps the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
