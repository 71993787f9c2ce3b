package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class ItemGoogleAdsBinding implements ViewBinding {

    @NonNull
    private final UnifiedNativeAdView rootView;

    @NonNull
    public final ConstraintLayout constraintLayoutMatchAds;

    @NonNull
    public final ImageView imageviewMatchAds;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textviewMatchAds;

    /**
     * Same object as rootView; bind fills both fields from the one root, so either can be used to
     * register the ad's asset views.
     */
    @NonNull
    public final UnifiedNativeAdView unifiedNativeAdviewMactchAds;

    private ItemGoogleAdsBinding(@NonNull UnifiedNativeAdView rootView,
                                 @NonNull ConstraintLayout constraintLayoutMatchAds,
                                 @NonNull ImageView imageviewMatchAds, @NonNull TextView textView4,
                                 @NonNull TextView textviewMatchAds,
                                 @NonNull UnifiedNativeAdView unifiedNativeAdviewMactchAds) {
        this.rootView = rootView;
        this.constraintLayoutMatchAds = constraintLayoutMatchAds;
        this.imageviewMatchAds = imageviewMatchAds;
        this.textView4 = textView4;
        this.textviewMatchAds = textviewMatchAds;
        this.unifiedNativeAdviewMactchAds = unifiedNativeAdviewMactchAds;
    }

    @Override
    @NonNull
    public UnifiedNativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoogleAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoogleAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still uses the parent's layout params, and the returned view
        // stays the inflated root rather than the parent. When attachToParent is true, parent must
        // not be null.
        View root = inflater.inflate(R.layout.item_google_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoogleAdsBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // The label lets any failed lookup skip the return. id always holds the last id tried, so
        // the error names the first absent view, and the lookups after it never run.
        missingId: {
            id = R.id.constraintLayout_match_ads;
            ConstraintLayout constraintLayoutMatchAds = rootView.findViewById(id);
            if (constraintLayoutMatchAds == null) {
                break missingId;
            }

            id = R.id.imageview_match_ads;
            ImageView imageviewMatchAds = rootView.findViewById(id);
            if (imageviewMatchAds == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textview_match_ads;
            TextView textviewMatchAds = rootView.findViewById(id);
            if (textviewMatchAds == null) {
                break missingId;
            }

            // There is no lookup here because the root is this view. A layout whose root is not a
            // UnifiedNativeAdView fails with ClassCastException, not the missing-view error.
            UnifiedNativeAdView unifiedNativeAdviewMactchAds = (UnifiedNativeAdView) rootView;

            return new ItemGoogleAdsBinding((UnifiedNativeAdView) rootView,
                    constraintLayoutMatchAds, imageviewMatchAds, textView4, textviewMatchAds,
                    unifiedNativeAdviewMactchAds);
        }
        // getResourceName maps the numeric id back to its resource name for the message. It throws
        // Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
