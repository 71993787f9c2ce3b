/*
 * Gives typed access to fourteen views of the point exchange layout, one of them an included
 * toolbar held as its own binding rather than as a view. inflate builds the layout tree and passes
 * it to bind, which can also be called on a tree built elsewhere. bind resolves each view by ID
 * one after another and constructs the holder only when every lookup succeeds. The first ID that
 * finds nothing is turned into its resource name and thrown in a NullPointerException, so a
 * returned holder never has a null field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityPointExchangeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btn;

    @NonNull
    public final LinearLayout btnLayout;

    @NonNull
    public final TextView des;

    @NonNull
    public final TextView desColumn;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView point;

    @NonNull
    public final LinearLayout pointLayout;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView remark;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView stockCount;

    /**
     * Not a view but the ToolbarBinding built from the view found under R.id.toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final TextView validDate;

    @NonNull
    public final TextView validDateColumn;

    private ActivityPointExchangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button btn,
            @NonNull LinearLayout btnLayout, @NonNull TextView des, @NonNull TextView desColumn,
            @NonNull TextView name, @NonNull TextView point,
            @NonNull LinearLayout pointLayout, @NonNull ImageView productImage,
            @NonNull TextView remark, @NonNull ScrollView scrollView,
            @NonNull TextView stockCount, @NonNull ToolbarBinding toolbar,
            @NonNull TextView validDate, @NonNull TextView validDateColumn) {
        this.rootView = rootView;
        this.btn = btn;
        this.btnLayout = btnLayout;
        this.des = des;
        this.desColumn = desColumn;
        this.name = name;
        this.point = point;
        this.pointLayout = pointLayout;
        this.productImage = productImage;
        this.remark = remark;
        this.scrollView = scrollView;
        this.stockCount = stockCount;
        this.toolbar = toolbar;
        this.validDate = validDate;
        this.validDateColumn = validDateColumn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPointExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPointExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent only supplies layout parameters; when
        // attachToParent is true the root is added afterwards, before bind runs, and a null parent
        // then throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_point_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPointExchangeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before every lookup, so a break from any check leaves it holding the
        // ID that was not found; for example, if btn and btn_layout resolve but des does not, the
        // thrown message carries the resource name of R.id.des and no later lookup runs.
        missingId: {
            id = R.id.btn;
            Button btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.btn_layout;
            LinearLayout btnLayout = rootView.findViewById(id);
            if (btnLayout == null) {
                break missingId;
            }

            id = R.id.des;
            TextView des = rootView.findViewById(id);
            if (des == null) {
                break missingId;
            }

            id = R.id.des_column;
            TextView desColumn = rootView.findViewById(id);
            if (desColumn == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.point;
            TextView point = rootView.findViewById(id);
            if (point == null) {
                break missingId;
            }

            id = R.id.point_layout;
            LinearLayout pointLayout = rootView.findViewById(id);
            if (pointLayout == null) {
                break missingId;
            }

            id = R.id.product_image;
            ImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.remark;
            TextView remark = rootView.findViewById(id);
            if (remark == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.stock_count;
            TextView stockCount = rootView.findViewById(id);
            if (stockCount == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The include is looked up as a plain View and handed to ToolbarBinding.bind only
            // after the null check, so a missing toolbar is reported by its ID here; an exception
            // raised inside that call propagates from it rather than through the missing-ID path.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

            // The lookups after the toolbar run only if ToolbarBinding.bind returned normally.
            id = R.id.valid_date;
            TextView validDate = rootView.findViewById(id);
            if (validDate == null) {
                break missingId;
            }

            id = R.id.valid_date_column;
            TextView validDateColumn = rootView.findViewById(id);
            if (validDateColumn == null) {
                break missingId;
            }

            // All fourteen references are non-null at this point; the cast throws
            // ClassCastException if the tree's root is not a ConstraintLayout.
            return new ActivityPointExchangeBinding((ConstraintLayout) rootView, btn, btnLayout,
                    des, desColumn, name, point, pointLayout, productImage, remark, scrollView,
                    stockCount, binding_toolbar, validDate, validDateColumn);
        }
        // Reached only through a break; the numeric ID is turned into its full resource name, and
        // a missing view is signalled as a NullPointerException carrying that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
