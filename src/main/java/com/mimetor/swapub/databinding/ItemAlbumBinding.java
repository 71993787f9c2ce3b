/*
 * Binds the item_album layout, a ConstraintLayout root with a single product image, and exposes
 * the image as a non-null field. inflate builds the tree and hands its root to bind, which throws
 * a NullPointerException naming the id if the image is absent.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemAlbumBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView productImage;

    private ItemAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView productImage) {
        this.rootView = rootView;
        this.productImage = productImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added by hand, so the view handed to bind is the
        // inflated root and not parent.
        View root = inflater.inflate(R.layout.item_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlbumBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        // With a single lookup, the only id this block can report is R.id.product_image.
        missingId: {
            id = R.id.product_image;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout, and any other root class
            // throws ClassCastException here.
            return new ItemAlbumBinding((ConstraintLayout) rootView, productImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
