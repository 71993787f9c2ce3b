/*
 * Wraps the template_flat_26 layout, with a RelativeLayout root, three EditText views and a
 * background ImageView kept in final fields. Construction goes only through bind, reached directly
 * or via inflate, which checks editText1, editText2, editText3 and imageView_bg in turn and builds
 * the object only after all four lookups succeed.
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

public final class TemplateFlat26Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final EditText editText3;

    @NonNull
    public final ImageView imageViewBg;

    private TemplateFlat26Binding(@NonNull RelativeLayout rootView, @NonNull EditText editText1,
            @NonNull EditText editText2, @NonNull EditText editText3,
            @NonNull ImageView imageViewBg) {
        this.rootView = rootView;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.editText3 = editText3;
        this.imageViewBg = imageViewBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateFlat26Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so bind always receives the layout's own root. When attachToParent is true
     * the root is then added to parent, which must be non-null.
     */
    @NonNull
    public static TemplateFlat26Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.template_flat_26, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateFlat26Binding bind(@NonNull View rootView) {
        int id;
        // A null from any lookup breaks out with id holding that view's ID. For example, editText1
        // and editText2 found but editText3 missing skips the imageView_bg lookup and reports
        // editText3.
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

            id = R.id.editText3;
            EditText editText3 = rootView.findViewById(id);
            if (editText3 == null) {
                break missingId;
            }

            id = R.id.imageView_bg;
            ImageView imageViewBg = rootView.findViewById(id);
            if (imageViewBg == null) {
                break missingId;
            }

            // Any root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new TemplateFlat26Binding((RelativeLayout) rootView, editText1, editText2,
                    editText3, imageViewBg);
        }
        // The resource name of the stored ID becomes part of the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
