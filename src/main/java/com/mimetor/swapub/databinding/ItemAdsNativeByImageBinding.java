/*
 * Binds the item_ads_native_by_image layout into one object of typed view references. The layout
 * is a CardView holding an ads image, a ConstraintLayout and a UnifiedNativeAdView from the Google
 * Mobile Ads SDK. Inflation goes through the three-argument inflate, which always ends in bind.
 * bind resolves views in a fixed order and stops at the first missing one, so only that id is
 * named in the exception.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class ItemAdsNativeByImageBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView adsImage;

    /**
     * Alias of rootView, since the root itself is the card, so getRoot and this field return the
     * same CardView.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout constraintLayoutMatchAds;

    @NonNull
    public final UnifiedNativeAdView unifiedNativeAdviewMactchAds;

    private ItemAdsNativeByImageBinding(@NonNull CardView rootView, @NonNull ImageView adsImage,
            @NonNull CardView cardView, @NonNull ConstraintLayout constraintLayoutMatchAds,
            @NonNull UnifiedNativeAdView unifiedNativeAdviewMactchAds) {
        this.rootView = rootView;
        this.adsImage = adsImage;
        this.cardView = cardView;
        this.constraintLayoutMatchAds = constraintLayoutMatchAds;
        this.unifiedNativeAdviewMactchAds = unifiedNativeAdviewMactchAds;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAdsNativeByImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build the root's LayoutParams from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAdsNativeByImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_ads_native_by_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAdsNativeByImageBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a failed lookup can be reported by name.
        int id;
        missingId: {
            id = R.id.ads_image;
            ImageView adsImage = rootView.findViewById(id);
            if (adsImage == null) {
                break missingId;
            }

            // The cast runs before the remaining lookups. A layout whose root is not a CardView
            // therefore fails with ClassCastException here, not with the missing-id exception.
            CardView cardView = (CardView) rootView;

            id = R.id.constraintLayout_match_ads;
            ConstraintLayout constraintLayoutMatchAds = rootView.findViewById(id);
            if (constraintLayoutMatchAds == null) {
                break missingId;
            }

            id = R.id.unified_nativeAdview_mactch_ads;
            // findViewById is generic, so a view with this id but a different class fails at this
            // assignment with ClassCastException, not at the null check.
            UnifiedNativeAdView unifiedNativeAdviewMactchAds = rootView.findViewById(id);
            if (unifiedNativeAdviewMactchAds == null) {
                break missingId;
            }

            return new ItemAdsNativeByImageBinding((CardView) rootView, adsImage, cardView,
                    constraintLayoutMatchAds, unifiedNativeAdviewMactchAds);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
