/*
 * Holds the views of the template_flat_20 layout: a RelativeLayout root, one EditText and a
 * background ImageView. inflate creates the hierarchy and delegates to bind, which locates both
 * children by ID, throws when either is missing, and otherwise builds the instance through the
 * private constructor.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class TemplateFlat20Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final ImageView imageViewBg;

    private TemplateFlat20Binding(@NonNull RelativeLayout rootView,
            @NonNull EditText editText1, @NonNull ImageView imageViewBg) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.imageViewBg = imageViewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateFlat20Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The third argument to the inflater stays false whatever attachToParent says. Attaching is
     * done afterwards by addView, which needs a non-null parent, and bind always receives the
     * layout's own root.
     */
    @NonNull
    public static TemplateFlat20Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.template_flat_20, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateFlat20Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.editText1;
            EditText editText1 = rootView.findViewById(id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.imageView_bg;
            ImageView imageViewBg = rootView.findViewById(id);
            if (imageViewBg == null) {
                break missingId;
            }

            return new TemplateFlat20Binding((RelativeLayout) rootView, editText1, imageViewBg);
        }
        // getResourceName converts the numeric ID left in id into its resource name, so the
        // NullPointerException text says which view is missing. For example, the message names
        // imageView_bg when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
