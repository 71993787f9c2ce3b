/*
 * Turns the item_cargo_discount layout into an object with typed references to its button, three
 * text views, image and LinearLayout, all under a FrameLayout root. Inflating and binding are
 * separate steps: inflate creates the tree and optionally adds it to a parent, then bind resolves
 * all six children in field order. Every field is set once in the private constructor, so a
 * binding either has all its views or is never created.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemCargoDiscountBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton cargoBtn;

    @NonNull
    public final TextView cargoName;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView des;

    @NonNull
    public final ImageView image;

    /**
     * Unlike the layout fields in the other item bindings, this is a child found by R.id.layout
     * and not the root, which here is a FrameLayout.
     */
    @NonNull
    public final LinearLayout layout;

    private ItemCargoDiscountBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton cargoBtn, @NonNull TextView cargoName, @NonNull TextView date,
            @NonNull TextView des, @NonNull ImageView image, @NonNull LinearLayout layout) {
        this.rootView = rootView;
        this.cargoBtn = cargoBtn;
        this.cargoName = cargoName;
        this.date = date;
        this.des = des;
        this.image = image;
        this.layout = layout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCargoDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCargoDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded. Passing true would make the inflater return parent, and
        // bind would then search the parent instead of this item.
        View root = inflater.inflate(R.layout.item_cargo_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCargoDiscountBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        // Lookups run in field order, so if both cargo_btn and image are missing, the message
        // names cargo_btn.
        missingId: {
            id = R.id.cargo_btn;
            ImageButton cargoBtn = rootView.findViewById(id);
            if (cargoBtn == null) {
                break missingId;
            }

            id = R.id.cargo_name;
            TextView cargoName = rootView.findViewById(id);
            if (cargoName == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = rootView.findViewById(id);
            if (date == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = rootView.findViewById(id);
            if (des == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            // The root is cast only here, after all six lookups. A root that is not a FrameLayout
            // throws ClassCastException instead of the missing-id exception.
            return new ItemCargoDiscountBinding((FrameLayout) rootView, cargoBtn, cargoName, date,
                    des, image, layout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
