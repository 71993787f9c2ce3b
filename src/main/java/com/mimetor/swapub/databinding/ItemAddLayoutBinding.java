/*
 * Inflates or wraps the item_add_layout view tree and holds typed references to its text view, its
 * add-product image and its RelativeLayout root. Both inflate overloads end in bind. bind looks
 * each child up by id and either returns an instance with every field set or throws a
 * NullPointerException naming the missing id, so callers never get a binding with a null field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class ItemAddLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AutoFitTextView aftView;

    @NonNull
    public final ImageView imageViewAddProduct;

    /**
     * This is the same object as rootView, because bind casts the root itself instead of looking
     * up a child.
     */
    @NonNull
    public final RelativeLayout relativeLayoutAddProduct;

    private ItemAddLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AutoFitTextView aftView,
            @NonNull ImageView imageViewAddProduct, @NonNull RelativeLayout relativeLayoutAddProduct) {
        this.rootView = rootView;
        this.aftView = aftView;
        this.imageViewAddProduct = imageViewAddProduct;
        this.relativeLayoutAddProduct = relativeLayoutAddProduct;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's LayoutParams from parent
        // without attaching it. Attaching happens below only on request, and then parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.item_add_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAddLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.aft_view;
            AutoFitTextView aftView = rootView.findViewById(id);
            if (aftView == null) {
                break missingId;
            }

            id = R.id.imageView_add_product;
            ImageView imageViewAddProduct = rootView.findViewById(id);
            if (imageViewAddProduct == null) {
                break missingId;
            }

            RelativeLayout relativeLayoutAddProduct = (RelativeLayout) rootView;

            return new ItemAddLayoutBinding((RelativeLayout) rootView, aftView,
                    imageViewAddProduct, relativeLayoutAddProduct);
        }
        // getResourceName turns the int id into its package:type/entry form. The id is the one
        // last assigned before the break, such as R.id.imageView_add_product when only that lookup
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
