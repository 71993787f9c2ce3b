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

public final class ItemMyPointHeadersBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView month;

    private ItemMyPointHeadersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView month) {
        this.rootView = rootView;
        this.month = month;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMyPointHeadersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMyPointHeadersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given with attach false so layout params come from it while the root is
        // returned. A null parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.item_my_point_headers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMyPointHeadersBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // With a single lookup, any failure can only report the month id.
        missingId: {
            id = R.id.month;
            TextView month = rootView.findViewById(id);
            if (month == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast; month may sit at any depth below
            // it, since findViewById searches the whole subtree.
            return new ItemMyPointHeadersBinding((ConstraintLayout) rootView, month);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
