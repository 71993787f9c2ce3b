/*
 * Wraps the template_flat_23 layout, whose RelativeLayout root has one required child, a
 * background ImageView. Both inflate overloads hand the root to bind, which returns an instance
 * only when that ImageView is found.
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

public final class TemplateFlat23Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageViewBg;

    private TemplateFlat23Binding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imageViewBg) {
        this.rootView = rootView;
        this.imageViewBg = imageViewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateFlat23Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation. The root is attached by addView
     * when attachToParent is true, so parent must then be non-null.
     */
    @NonNull
    public static TemplateFlat23Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.template_flat_23, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateFlat23Binding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, a break here always means imageView_bg is absent, and the message
        // names that ID.
        missingId: {
            id = R.id.imageView_bg;
            ImageView imageViewBg = rootView.findViewById(id);
            if (imageViewBg == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout.
            return new TemplateFlat23Binding((RelativeLayout) rootView, imageViewBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
