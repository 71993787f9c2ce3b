/*
 * Binds the item_product_message_layout view tree to final fields: a RelativeLayout root and 26
 * required descendants of mixed platform and udclibrary view types. inflate builds the tree,
 * without attaching it by default, and hands the root to bind. bind resolves each id in a fixed
 * order, breaks out at the first one not found, and turns that id into a NullPointerException
 * message, so a returned binding never holds a null field. Callers reach the row through getRoot
 * and its named children through the fields.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.RoundedCornerImageView;

public final class ItemProductMessageLayoutBinding implements ViewBinding {
    /**
     * bind casts the passed view to RelativeLayout only in its final return, so this is set only
     * after all 26 lookups have succeeded.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * findViewById's result is cast to AvatarView when bind assigns it. A view with this id but of
     * another class throws ClassCastException instead of being reported as missing.
     */
    @NonNull
    public final AvatarView avatarViewOwner;

    @NonNull
    public final ImageView imageViewBackgroundIndicator;

    /**
     * One of three ExchangeProductPreviewView fields. They are declared and looked up as one,
     * three, two, matching the alphabetical order of their ids rather than their numbers.
     */
    @NonNull
    public final ExchangeProductPreviewView imageViewItemOne;

    @NonNull
    public final ExchangeProductPreviewView imageViewItemThree;

    @NonNull
    public final ExchangeProductPreviewView imageViewItemTwo;

    @NonNull
    public final ImageView imageViewMoneyIcon;

    @NonNull
    public final ImageView imageViewOpen;

    @NonNull
    public final ImageView imageViewServiceIcon;

    @NonNull
    public final RoundedCornerImageView offerDealImageView;

    @NonNull
    public final RelativeLayout relativeLayoutDetail;

    /**
     * Only the second and third items have RelativeLayout fields of their own; the first item has
     * none in this binding.
     */
    @NonNull
    public final RelativeLayout relativeLayoutItemThree;

    @NonNull
    public final RelativeLayout relativeLayoutItemTwo;

    @NonNull
    public final RelativeLayout relativeLayoutItems;

    @NonNull
    public final RelativeLayout relativeLayoutMoney;

    @NonNull
    public final RelativeLayout relativeLayoutOfferItemRoot;

    @NonNull
    public final RelativeLayout relativeLayoutService;

    @NonNull
    public final ImageView talentIcon;

    @NonNull
    public final TextView textViewItemOne;

    @NonNull
    public final TextView textViewItemTwo;

    /**
     * The only RemoteTextView here; like every other field, it is non-null once bind returns.
     */
    @NonNull
    public final RemoteTextView textViewMessage;

    @NonNull
    public final TextView textViewMoneyPlusIcon;

    /**
     * textViewOfferMoney, textViewOwnerName and textViewTime are the three AutoFitTextView fields.
     * The other text fields are plain TextView, so they expose no AutoFitTextView methods through
     * this binding.
     */
    @NonNull
    public final AutoFitTextView textViewOfferMoney;

    @NonNull
    public final TextView textViewOfferService;

    @NonNull
    public final AutoFitTextView textViewOwnerName;

    @NonNull
    public final TextView textViewServicePlusIcon;

    @NonNull
    public final AutoFitTextView textViewTime;

    /**
     * Parameters follow the field declaration order. bind's return must pass its arguments in
     * exactly this order. Because neighbours often share a type, such as the runs of
     * ExchangeProductPreviewView and RelativeLayout, a swap would still compile and quietly bind
     * the wrong view.
     */
    private ItemProductMessageLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull AvatarView avatarViewOwner, @NonNull ImageView imageViewBackgroundIndicator,
            @NonNull ExchangeProductPreviewView imageViewItemOne,
            @NonNull ExchangeProductPreviewView imageViewItemThree,
            @NonNull ExchangeProductPreviewView imageViewItemTwo, @NonNull ImageView imageViewMoneyIcon,
            @NonNull ImageView imageViewOpen, @NonNull ImageView imageViewServiceIcon,
            @NonNull RoundedCornerImageView offerDealImageView,
            @NonNull RelativeLayout relativeLayoutDetail, @NonNull RelativeLayout relativeLayoutItemThree,
            @NonNull RelativeLayout relativeLayoutItemTwo, @NonNull RelativeLayout relativeLayoutItems,
            @NonNull RelativeLayout relativeLayoutMoney,
            @NonNull RelativeLayout relativeLayoutOfferItemRoot,
            @NonNull RelativeLayout relativeLayoutService, @NonNull ImageView talentIcon,
            @NonNull TextView textViewItemOne, @NonNull TextView textViewItemTwo,
            @NonNull RemoteTextView textViewMessage, @NonNull TextView textViewMoneyPlusIcon,
            @NonNull AutoFitTextView textViewOfferMoney, @NonNull TextView textViewOfferService,
            @NonNull AutoFitTextView textViewOwnerName, @NonNull TextView textViewServicePlusIcon,
            @NonNull AutoFitTextView textViewTime) {
        this.rootView = rootView;
        this.avatarViewOwner = avatarViewOwner;
        this.imageViewBackgroundIndicator = imageViewBackgroundIndicator;
        this.imageViewItemOne = imageViewItemOne;
        this.imageViewItemThree = imageViewItemThree;
        this.imageViewItemTwo = imageViewItemTwo;
        this.imageViewMoneyIcon = imageViewMoneyIcon;
        this.imageViewOpen = imageViewOpen;
        this.imageViewServiceIcon = imageViewServiceIcon;
        this.offerDealImageView = offerDealImageView;
        this.relativeLayoutDetail = relativeLayoutDetail;
        this.relativeLayoutItemThree = relativeLayoutItemThree;
        this.relativeLayoutItemTwo = relativeLayoutItemTwo;
        this.relativeLayoutItems = relativeLayoutItems;
        this.relativeLayoutMoney = relativeLayoutMoney;
        this.relativeLayoutOfferItemRoot = relativeLayoutOfferItemRoot;
        this.relativeLayoutService = relativeLayoutService;
        this.talentIcon = talentIcon;
        this.textViewItemOne = textViewItemOne;
        this.textViewItemTwo = textViewItemTwo;
        this.textViewMessage = textViewMessage;
        this.textViewMoneyPlusIcon = textViewMoneyPlusIcon;
        this.textViewOfferMoney = textViewOfferMoney;
        this.textViewOfferService = textViewOfferService;
        this.textViewOwnerName = textViewOwnerName;
        this.textViewServicePlusIcon = textViewServicePlusIcon;
        this.textViewTime = textViewTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: no parent, no LayoutParams from a parent, no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent says, so the value returned is the
        // layout's own root rather than the parent. Attaching, when asked for, is the separate
        // addView step.
        View root = inflater.inflate(R.layout.item_product_message_layout, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductMessageLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId: {
            // id tracks the lookup in progress. Each break leaves it on the failing id, which the
            // code after the block turns into a resource name.
            id = R.id.avatarView_owner;
            AvatarView avatarViewOwner = rootView.findViewById(R.id.avatarView_owner);
            if (avatarViewOwner == null) {
                break missingId;
            }

            // findViewById has a generic return type, so the assignment casts to the declared
            // type. A view of the wrong class throws ClassCastException here instead of taking the
            // missing-id path.
            id = R.id.imageView_background_indicator;
            ImageView imageViewBackgroundIndicator = rootView.findViewById(R.id.imageView_background_indicator);
            if (imageViewBackgroundIndicator == null) {
                break missingId;
            }

            // The order decides what is reported. If imageView_item_two and textView_time are both
            // absent, the break at imageView_item_two fires first and only that id is named.
            id = R.id.imageView_item_one;
            ExchangeProductPreviewView imageViewItemOne = rootView.findViewById(R.id.imageView_item_one);
            if (imageViewItemOne == null) {
                break missingId;
            }

            id = R.id.imageView_item_three;
            ExchangeProductPreviewView imageViewItemThree = rootView.findViewById(R.id.imageView_item_three);
            if (imageViewItemThree == null) {
                break missingId;
            }

            id = R.id.imageView_item_two;
            ExchangeProductPreviewView imageViewItemTwo = rootView.findViewById(R.id.imageView_item_two);
            if (imageViewItemTwo == null) {
                break missingId;
            }

            id = R.id.imageView_money_icon;
            ImageView imageViewMoneyIcon = rootView.findViewById(R.id.imageView_money_icon);
            if (imageViewMoneyIcon == null) {
                break missingId;
            }

            id = R.id.imageView_open;
            ImageView imageViewOpen = rootView.findViewById(R.id.imageView_open);
            if (imageViewOpen == null) {
                break missingId;
            }

            id = R.id.imageView_service_icon;
            ImageView imageViewServiceIcon = rootView.findViewById(R.id.imageView_service_icon);
            if (imageViewServiceIcon == null) {
                break missingId;
            }

            // The declared type is RoundedCornerImageView, so a plain ImageView carrying this id
            // fails with ClassCastException, not with the missing-view message.
            id = R.id.offer_deal_image_view;
            RoundedCornerImageView offerDealImageView = rootView.findViewById(R.id.offer_deal_image_view);
            if (offerDealImageView == null) {
                break missingId;
            }

            // Each lookup is independent: finding relativeLayout_detail says nothing about its
            // children, so every id keeps its own null check.
            id = R.id.relativeLayout_detail;
            RelativeLayout relativeLayoutDetail = rootView.findViewById(R.id.relativeLayout_detail);
            if (relativeLayoutDetail == null) {
                break missingId;
            }

            id = R.id.relativeLayout_item_three;
            RelativeLayout relativeLayoutItemThree = rootView.findViewById(R.id.relativeLayout_item_three);
            if (relativeLayoutItemThree == null) {
                break missingId;
            }

            id = R.id.relativeLayout_item_two;
            RelativeLayout relativeLayoutItemTwo = rootView.findViewById(R.id.relativeLayout_item_two);
            if (relativeLayoutItemTwo == null) {
                break missingId;
            }

            id = R.id.relativeLayout_items;
            RelativeLayout relativeLayoutItems = rootView.findViewById(R.id.relativeLayout_items);
            if (relativeLayoutItems == null) {
                break missingId;
            }

            id = R.id.relativeLayout_money;
            RelativeLayout relativeLayoutMoney = rootView.findViewById(R.id.relativeLayout_money);
            if (relativeLayoutMoney == null) {
                break missingId;
            }

            // relativeLayout_offer_item_root is looked up like any descendant. It is not the row
            // root, which is only ever the view passed to bind.
            id = R.id.relativeLayout_offer_item_root;
            RelativeLayout relativeLayoutOfferItemRoot = rootView.findViewById(R.id.relativeLayout_offer_item_root);
            if (relativeLayoutOfferItemRoot == null) {
                break missingId;
            }

            id = R.id.relativeLayout_service;
            RelativeLayout relativeLayoutService = rootView.findViewById(R.id.relativeLayout_service);
            if (relativeLayoutService == null) {
                break missingId;
            }

            id = R.id.talent_icon;
            ImageView talentIcon = rootView.findViewById(R.id.talent_icon);
            if (talentIcon == null) {
                break missingId;
            }

            id = R.id.textView_item_one;
            TextView textViewItemOne = rootView.findViewById(R.id.textView_item_one);
            if (textViewItemOne == null) {
                break missingId;
            }

            id = R.id.textView_item_two;
            TextView textViewItemTwo = rootView.findViewById(R.id.textView_item_two);
            if (textViewItemTwo == null) {
                break missingId;
            }

            // findViewById searches the root and all of its descendants, so nesting depth in the
            // layout does not affect these lookups.
            id = R.id.textView_message;
            RemoteTextView textViewMessage = rootView.findViewById(R.id.textView_message);
            if (textViewMessage == null) {
                break missingId;
            }

            id = R.id.textView_money_plus_icon;
            TextView textViewMoneyPlusIcon = rootView.findViewById(R.id.textView_money_plus_icon);
            if (textViewMoneyPlusIcon == null) {
                break missingId;
            }

            id = R.id.textView_offer_money;
            AutoFitTextView textViewOfferMoney = rootView.findViewById(R.id.textView_offer_money);
            if (textViewOfferMoney == null) {
                break missingId;
            }

            id = R.id.textView_offer_service;
            TextView textViewOfferService = rootView.findViewById(R.id.textView_offer_service);
            if (textViewOfferService == null) {
                break missingId;
            }

            id = R.id.textView_owner_name;
            AutoFitTextView textViewOwnerName = rootView.findViewById(R.id.textView_owner_name);
            if (textViewOwnerName == null) {
                break missingId;
            }

            id = R.id.textView_service_plus_icon;
            TextView textViewServicePlusIcon = rootView.findViewById(R.id.textView_service_plus_icon);
            if (textViewServicePlusIcon == null) {
                break missingId;
            }

            // Last lookup. Reaching the return below means all 26 ids were found with the expected
            // types.
            id = R.id.textView_time;
            AutoFitTextView textViewTime = rootView.findViewById(R.id.textView_time);
            if (textViewTime == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only here, so a root of another type passes every
            // lookup and then throws ClassCastException rather than the missing-id
            // NullPointerException. Arguments must stay in constructor order.
            return new ItemProductMessageLayoutBinding((RelativeLayout) rootView, avatarViewOwner,
                    imageViewBackgroundIndicator, imageViewItemOne, imageViewItemThree, imageViewItemTwo,
                    imageViewMoneyIcon, imageViewOpen, imageViewServiceIcon, offerDealImageView,
                    relativeLayoutDetail, relativeLayoutItemThree, relativeLayoutItemTwo, relativeLayoutItems,
                    relativeLayoutMoney, relativeLayoutOfferItemRoot, relativeLayoutService, talentIcon,
                    textViewItemOne, textViewItemTwo, textViewMessage, textViewMoneyPlusIcon, textViewOfferMoney,
                    textViewOfferService, textViewOwnerName, textViewServicePlusIcon, textViewTime);
        }
        // getResourceName yields "package:type/name". For example, it yields
        // "com.mimetor.swapub:id/textView_time" when only the last lookup failed. An id absent
        // from these resources would throw Resources.NotFoundException instead of reaching the
        // message below.
        String missingId = rootView.getResources().getResourceName(id);
        // For the first lookup the message would read "Missing required view with ID:
        // com.mimetor.swapub:id/avatarView_owner".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
