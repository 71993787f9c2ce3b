/*
 * Holds typed references into the item_ai_match layout: two text views, a LinearLayout, an image
 * and the ConstraintLayout root. A caller inflates through either inflate overload or wraps an
 * existing view with bind, and every path ends in bind. The order of lookups in bind decides which
 * id is reported when more than one is absent: info first, then linearLayout, product_match_image
 * and value.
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
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemAiMatchBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.info, the same id name ItemAiMatchNotifyBinding uses, and each binding
     * searches only within its own root.
     */
    @NonNull
    public final TextView info;

    /**
     * This is not a child: bind fills it with the root, so it is the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ImageView productMatchImage;

    @NonNull
    public final TextView value;

    private ItemAiMatchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView info,
            @NonNull ConstraintLayout layout, @NonNull LinearLayout linearLayout,
            @NonNull ImageView productMatchImage, @NonNull TextView value) {
        this.rootView = rootView;
        this.info = info;
        this.layout = layout;
        this.linearLayout = linearLayout;
        this.productMatchImage = productMatchImage;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind always receives the inflated item root. Attaching
        // through the inflater would make it return the parent instead.
        View root = inflater.inflate(R.layout.item_ai_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiMatchBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.info;
            TextView info = rootView.findViewById(id);
            if (info == null) {
                break missingId;
            }

            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.linearLayout;
            LinearLayout linearLayout = rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.product_match_image;
            ImageView productMatchImage = rootView.findViewById(id);
            if (productMatchImage == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, since any null jumps past this to the
            // throw.
            return new ItemAiMatchBinding((ConstraintLayout) rootView, info, layout, linearLayout,
                    productMatchImage, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
