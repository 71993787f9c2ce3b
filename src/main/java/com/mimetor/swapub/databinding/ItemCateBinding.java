/*
 * Binds the item_cate layout: a ConstraintLayout root holding a highlight frame, an icon inside
 * its own container, an indicator image and an AutoFitTextView name. ItemCateGroupBinding also
 * calls bind on four included views, so this class serves as the child binding for that group as
 * well as on its own. bind resolves the five children in order and throws at the first missing
 * one, naming it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ItemCateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout highLight;

    @NonNull
    public final ImageView icon;

    /**
     * A nested ConstraintLayout separate from the root, which bind finds by R.id.icon_container.
     */
    @NonNull
    public final ConstraintLayout iconContainer;

    @NonNull
    public final ImageView indicator;

    /**
     * Typed as the project's AutoFitTextView, so a plain TextView under R.id.name fails the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final AutoFitTextView name;

    private ItemCateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout highLight,
            @NonNull ImageView icon, @NonNull ConstraintLayout iconContainer,
            @NonNull ImageView indicator, @NonNull AutoFitTextView name) {
        this.rootView = rootView;
        this.highLight = highLight;
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.indicator = indicator;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so that bind is given the item root. The addView
        // below attaches it only on request.
        View root = inflater.inflate(R.layout.item_cate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also called on views found inside item_cate_group. Those views must contain this layout's
     * ids as descendants, or this method throws for the first one missing.
     */
    @NonNull
    public static ItemCateBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.high_light;
            FrameLayout highLight = rootView.findViewById(id);
            if (highLight == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.icon_container;
            ConstraintLayout iconContainer = rootView.findViewById(id);
            if (iconContainer == null) {
                break missingId;
            }

            id = R.id.indicator;
            ImageView indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.name;
            AutoFitTextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Any of the five nulls skips this return and reaches the throw with the id of that
            // lookup.
            return new ItemCateBinding((ConstraintLayout) rootView, highLight, icon, iconContainer,
                    indicator, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
