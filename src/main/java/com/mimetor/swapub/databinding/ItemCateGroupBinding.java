/*
 * Binds the item_cate_group layout, whose ConstraintLayout root holds four category items, a
 * RecyclerView of sub-categories and the FrameLayout around it. Each of the four items is found by
 * id and then bound again with ItemCateBinding.bind, so those fields are nested bindings rather
 * than views. A missing item id is reported by this class, while a missing view inside an item is
 * reported by ItemCateBinding's own exception. All lookups happen once in bind, and the inflate
 * overloads only create the tree and pass it on.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemCateGroupBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the view with R.id.cate_1. Its getRoot is that view, which
     * ItemCateBinding casts to ConstraintLayout.
     */
    @NonNull
    public final ItemCateBinding cate1;

    @NonNull
    public final ItemCateBinding cate2;

    @NonNull
    public final ItemCateBinding cate3;

    @NonNull
    public final ItemCateBinding cate4;

    /**
     * Alias of rootView, set from the cast root.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView subCate;

    @NonNull
    public final FrameLayout subCateContainer;

    private ItemCateGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ItemCateBinding cate1,
            @NonNull ItemCateBinding cate2, @NonNull ItemCateBinding cate3,
            @NonNull ItemCateBinding cate4, @NonNull ConstraintLayout root,
            @NonNull RecyclerView subCate, @NonNull FrameLayout subCateContainer) {
        this.rootView = rootView;
        this.cate1 = cate1;
        this.cate2 = cate2;
        this.cate3 = cate3;
        this.cate4 = cate4;
        this.root = root;
        this.subCate = subCate;
        this.subCateContainer = subCateContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCateGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCateGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_cate_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCateGroupBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.cate_1;
            // Kept as a plain View because it only serves as the root passed to
            // ItemCateBinding.bind, which does the typed lookups.
            View cate1 = rootView.findViewById(id);
            if (cate1 == null) {
                break missingId;
            }
            // If cate_1 exists but lacks an inner id such as R.id.icon, this call throws its own
            // NullPointerException and the remaining group lookups never run.
            ItemCateBinding binding_cate1 = ItemCateBinding.bind(cate1);

            id = R.id.cate_2;
            View cate2 = rootView.findViewById(id);
            if (cate2 == null) {
                break missingId;
            }
            ItemCateBinding binding_cate2 = ItemCateBinding.bind(cate2);

            id = R.id.cate_3;
            View cate3 = rootView.findViewById(id);
            if (cate3 == null) {
                break missingId;
            }
            ItemCateBinding binding_cate3 = ItemCateBinding.bind(cate3);

            id = R.id.cate_4;
            View cate4 = rootView.findViewById(id);
            if (cate4 == null) {
                break missingId;
            }
            ItemCateBinding binding_cate4 = ItemCateBinding.bind(cate4);

            ConstraintLayout root = (ConstraintLayout) rootView;

            // findViewById searches the whole subtree and returns the first match. An id used here
            // must therefore not also appear earlier inside an included item, or that inner view
            // would be returned.
            id = R.id.sub_cate;
            RecyclerView subCate = rootView.findViewById(id);
            if (subCate == null) {
                break missingId;
            }

            id = R.id.sub_cate_container;
            FrameLayout subCateContainer = rootView.findViewById(id);
            if (subCateContainer == null) {
                break missingId;
            }

            return new ItemCateGroupBinding((ConstraintLayout) rootView, binding_cate1, binding_cate2,
                    binding_cate3, binding_cate4, root, subCate, subCateContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
