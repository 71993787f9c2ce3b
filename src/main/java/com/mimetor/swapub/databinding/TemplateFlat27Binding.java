/*
 * Exposes the template_flat_27 layout's RelativeLayout root, two EditText views and a background
 * ImageView as fields. The inflate overloads create the hierarchy, and bind walks the three
 * required IDs in order, returning an instance only when all are present and throwing otherwise.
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

public final class TemplateFlat27Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final ImageView imageViewBg;

    private TemplateFlat27Binding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
            @NonNull EditText editText2, @NonNull ImageView imageViewBg) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.imageViewBg = imageViewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateFlat27Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. A true attachToParent triggers addView afterwards, so parent
     * must be non-null then, and either way bind sees the layout's root.
     */
    @NonNull
    public static TemplateFlat27Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.template_flat_27, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateFlat27Binding bind(@NonNull View rootView) {
        int id;
        // id is set before each findViewById so that a break leaves it on the missing view. With
        // all three views present, the return inside the block is reached and the throw below is
        // skipped.
        missingId: {
            id = R.id.editText1;
            EditText editText1 = rootView.findViewById(id);
            if (editText1 == null) {
                break missingId;
            }

            id = R.id.editText2;
            EditText editText2 = rootView.findViewById(id);
            if (editText2 == null) {
                break missingId;
            }

            id = R.id.imageView_bg;
            ImageView imageViewBg = rootView.findViewById(id);
            if (imageViewBg == null) {
                break missingId;
            }

            return new TemplateFlat27Binding((RelativeLayout) rootView, editText1, editText2,
                    imageViewBg);
        }
        // Turns the failed ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
