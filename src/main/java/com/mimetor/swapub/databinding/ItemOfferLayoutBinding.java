package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.ProductView;

public final class ItemOfferLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProductView imageViewProduct;

    /**
     * Same reference as rootView, filled from the root in bind rather than from a child lookup.
     */
    @NonNull
    public final RelativeLayout relativeLayoutProductInfo;

    private ItemOfferLayoutBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ProductView imageViewProduct,
                                   @NonNull RelativeLayout relativeLayoutProductInfo) {
        this.rootView = rootView;
        this.imageViewProduct = imageViewProduct;
        this.relativeLayoutProductInfo = relativeLayoutProductInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOfferLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOfferLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the RelativeLayout root comes back. If attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_offer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOfferLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.imageView_product;
            // ProductView is the app's own view class; a view under this id of any other class
            // throws ClassCastException rather than taking the break.
            ProductView imageViewProduct = rootView.findViewById(id);
            if (imageViewProduct == null) {
                break missingId;
            }

            // There is no lookup here because the root is this view. A non-RelativeLayout root
            // fails with ClassCastException, so only the ProductView can produce the missing-view
            // message.
            RelativeLayout relativeLayoutProductInfo = (RelativeLayout) rootView;

            return new ItemOfferLayoutBinding((RelativeLayout) rootView, imageViewProduct,
                    relativeLayoutProductInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
