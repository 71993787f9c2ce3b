/*
 * Gives typed access to the root and the ads_layout container of the item_google_ads_banner
 * layout. Both inflate overloads end in bind, which looks up the child once and builds an
 * immutable holder; bind also works on a view that is already inflated.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemGoogleAdsBannerBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout adsLayout;

    private ItemGoogleAdsBannerBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout adsLayout) {
        this.rootView = rootView;
        this.adsLayout = adsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGoogleAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGoogleAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with false so the inflater can build layout params from it while
        // still returning the inflated root; a true flag here would return the parent instead. A
        // non-null parent is required whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_google_ads_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGoogleAdsBannerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.ads_layout;
            ConstraintLayout adsLayout = rootView.findViewById(id);
            if (adsLayout == null) {
                break missingId;
            }

            return new ItemGoogleAdsBannerBinding((ConstraintLayout) rootView, adsLayout);
        }
        // Only reached through the break, so id holds the lookup that failed; getResourceName
        // turns it into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
