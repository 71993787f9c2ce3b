/*
 * Binds the item_product_offer_exchange_message view tree, whose root is a ConstraintLayout, to
 * typed fields. bind looks up each required id under the root and breaks out at the first miss.
 * Three of the ids, product_layout1 to product_layout3, are found as plain views and each is
 * passed to IncludeProductDetallProductMessageBinding.bind, so their fields hold nested bindings
 * rather than views. The root is exposed twice, through getRoot and through constraintLayout.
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
import com.mimetor.swapub.udclibrary.view.AvatarView;

public final class ItemProductOfferExchangeMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AvatarView avatarImage;

    /**
     * Same instance as rootView, because bind casts the root once and passes it for both.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView date;

    @NonNull
    public final ImageView indicator;

    /**
     * Found by the id layout through findViewById, not by casting the root as constraintLayout is.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ImageView offerDeal;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final TextView privateMessage;

    @NonNull
    public final LinearLayout productLayout;

    /**
     * Holds what IncludeProductDetallProductMessageBinding.bind returned for the view with id
     * product_layout1, not that view itself.
     */
    @NonNull
    public final IncludeProductDetallProductMessageBinding productLayout1;

    @NonNull
    public final IncludeProductDetallProductMessageBinding productLayout2;

    @NonNull
    public final IncludeProductDetallProductMessageBinding productLayout3;

    @NonNull
    public final TextView service;

    @NonNull
    public final LinearLayout serviceLayout;

    @NonNull
    public final LinearLayout textLayout;

    @NonNull
    public final TextView userName;

    /**
     * Parameters must keep declaration order. The three nested bindings share one type, so
     * swapping them would compile and mix up which included row each field refers to.
     */
    private ItemProductOfferExchangeMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AvatarView avatarImage,
            @NonNull ConstraintLayout constraintLayout, @NonNull TextView date,
            @NonNull ImageView indicator, @NonNull ConstraintLayout layout, @NonNull ImageView offerDeal,
            @NonNull TextView price, @NonNull LinearLayout priceLayout, @NonNull TextView privateMessage,
            @NonNull LinearLayout productLayout,
            @NonNull IncludeProductDetallProductMessageBinding productLayout1,
            @NonNull IncludeProductDetallProductMessageBinding productLayout2,
            @NonNull IncludeProductDetallProductMessageBinding productLayout3, @NonNull TextView service,
            @NonNull LinearLayout serviceLayout, @NonNull LinearLayout textLayout,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.constraintLayout = constraintLayout;
        this.date = date;
        this.indicator = indicator;
        this.layout = layout;
        this.offerDeal = offerDeal;
        this.price = price;
        this.priceLayout = priceLayout;
        this.privateMessage = privateMessage;
        this.productLayout = productLayout;
        this.productLayout1 = productLayout1;
        this.productLayout2 = productLayout2;
        this.productLayout3 = productLayout3;
        this.service = service;
        this.serviceLayout = serviceLayout;
        this.textLayout = textLayout;
        this.userName = userName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductOfferExchangeMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductOfferExchangeMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the parent only supplies LayoutParams. Attaching is the
        // addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_product_offer_exchange_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductOfferExchangeMessageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId: {
            id = R.id.avatar_image;
            AvatarView avatarImage = rootView.findViewById(R.id.avatar_image);
            if (avatarImage == null) {
                break missingId;
            }

            // The root is cast after only the avatar lookup. A root that is not a ConstraintLayout
            // therefore throws ClassCastException early, outside the missing-id path, before any
            // later id is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.date;
            TextView date = rootView.findViewById(R.id.date);
            if (date == null) {
                break missingId;
            }

            id = R.id.indicator;
            ImageView indicator = rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = rootView.findViewById(R.id.layout);
            if (layout == null) {
                break missingId;
            }

            id = R.id.offer_deal;
            ImageView offerDeal = rootView.findViewById(R.id.offer_deal);
            if (offerDeal == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(R.id.price);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_layout;
            LinearLayout priceLayout = rootView.findViewById(R.id.price_layout);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.private_message;
            TextView privateMessage = rootView.findViewById(R.id.private_message);
            if (privateMessage == null) {
                break missingId;
            }

            id = R.id.product_layout;
            LinearLayout productLayout = rootView.findViewById(R.id.product_layout);
            if (productLayout == null) {
                break missingId;
            }

            // Looked up as a plain View, so only the id is required here; the class of the
            // included root is left to the nested bind.
            id = R.id.product_layout1;
            View productLayout1 = rootView.findViewById(R.id.product_layout1);
            if (productLayout1 == null) {
                break missingId;
            }
            // The nested bind runs right away. If it throws, the exception leaves this method
            // directly, and ids from product_layout2 onward are never checked.
            IncludeProductDetallProductMessageBinding binding_productLayout1 = IncludeProductDetallProductMessageBinding.bind(productLayout1);

            id = R.id.product_layout2;
            View productLayout2 = rootView.findViewById(R.id.product_layout2);
            if (productLayout2 == null) {
                break missingId;
            }
            IncludeProductDetallProductMessageBinding binding_productLayout2 = IncludeProductDetallProductMessageBinding.bind(productLayout2);

            // For example, with product_layout2 present but product_layout3 absent, the nested
            // bind for product_layout2 has already run when the break here reports
            // product_layout3.
            id = R.id.product_layout3;
            View productLayout3 = rootView.findViewById(R.id.product_layout3);
            if (productLayout3 == null) {
                break missingId;
            }
            IncludeProductDetallProductMessageBinding binding_productLayout3 = IncludeProductDetallProductMessageBinding.bind(productLayout3);

            id = R.id.service;
            TextView service = rootView.findViewById(R.id.service);
            if (service == null) {
                break missingId;
            }

            id = R.id.service_layout;
            LinearLayout serviceLayout = rootView.findViewById(R.id.service_layout);
            if (serviceLayout == null) {
                break missingId;
            }

            id = R.id.text_layout;
            LinearLayout textLayout = rootView.findViewById(R.id.text_layout);
            if (textLayout == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = rootView.findViewById(R.id.user_name);
            if (userName == null) {
                break missingId;
            }

            // Arguments must match constructor order, and constraintLayout is the same object as
            // the cast root passed first.
            return new ItemProductOfferExchangeMessageBinding((ConstraintLayout) rootView, avatarImage,
                    constraintLayout, date, indicator, layout, offerDeal, price, priceLayout, privateMessage,
                    productLayout, binding_productLayout1, binding_productLayout2, binding_productLayout3,
                    service, serviceLayout, textLayout, userName);
        }
        // For example, this gives "com.mimetor.swapub:id/user_name" when only the last lookup
        // failed. Failures inside the included layouts are not reported through this line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
