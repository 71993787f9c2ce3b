/*
 * Wraps the root ConstraintLayout of the photo view layout, which exposes no child views, so
 * binding only checks and casts the root; the inflate overloads create the tree and hand it to
 * bind.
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

import java.util.Objects;

public final class ActivityPhotoViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPhotoViewBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is "rootView", before
        // the cast is reached; a root of another type fails at the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        return new ActivityPhotoViewBinding((ConstraintLayout) rootView);
    }
}
