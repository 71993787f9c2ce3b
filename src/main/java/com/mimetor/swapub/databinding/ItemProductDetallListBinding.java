/*
 * Holds typed references to the views of the item_product_detall_list layout. inflate builds the
 * view tree from that layout and hands its root to bind, which looks up each required id under
 * that root and passes the results to the private constructor. Any lookup that finds nothing makes
 * bind throw, so a returned instance has every field set. The root must itself be a
 * ConstraintLayout; getRoot and the constraintLayout field expose that same object.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProductDetallListBinding implements ViewBinding {
    /**
     * Same object as constraintLayout, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout arLayout;

    @NonNull
    public final LinearLayout arLinearLayout;

    /**
     * Only the reference is bound here; this class sets no adapter or layout manager on either
     * RecyclerView.
     */
    @NonNull
    public final RecyclerView arRecyclerView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final LinearLayout esLayout;

    @NonNull
    public final LinearLayout esLinearLayout;

    @NonNull
    public final RecyclerView esRecyclerView;

    @NonNull
    public final TextView titleAr;

    @NonNull
    public final TextView titleEs;

    @NonNull
    public final View view;

    /**
     * Private, so instances come only from bind, after every lookup has returned non-null.
     */
    private ItemProductDetallListBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout arLayout,
            @NonNull LinearLayout arLinearLayout, @NonNull RecyclerView arRecyclerView,
            @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout esLayout,
            @NonNull LinearLayout esLinearLayout, @NonNull RecyclerView esRecyclerView, @NonNull TextView titleAr,
            @NonNull TextView titleEs, @NonNull View view) {
        this.rootView = rootView;
        this.arLayout = arLayout;
        this.arLinearLayout = arLinearLayout;
        this.arRecyclerView = arRecyclerView;
        this.constraintLayout = constraintLayout;
        this.esLayout = esLayout;
        this.esLinearLayout = esLinearLayout;
        this.esRecyclerView = esRecyclerView;
        this.titleAr = titleAr;
        this.titleEs = titleEs;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemProductDetallListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes have no parent to build LayoutParams
        // from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemProductDetallListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root. A given
        // parent only supplies LayoutParams, and attaching is done by the explicit addView below.
        View root = inflater.inflate(R.layout.item_product_detall_list, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemProductDetallListBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its id is reported below.
        int id;
        missingId: {
            // id is set before each lookup, so when a lookup breaks out, the variable still names
            // the view that was not found.
            id = R.id.ar_layout;
            LinearLayout arLayout = rootView.findViewById(R.id.ar_layout);
            if (arLayout == null) {
                break missingId;
            }

            id = R.id.ar_linearLayout;
            LinearLayout arLinearLayout = rootView.findViewById(R.id.ar_linearLayout);
            if (arLinearLayout == null) {
                break missingId;
            }

            id = R.id.ar_recyclerView;
            RecyclerView arRecyclerView = rootView.findViewById(R.id.ar_recyclerView);
            if (arRecyclerView == null) {
                break missingId;
            }

            // The root is cast, not looked up. If it is not a ConstraintLayout this throws
            // ClassCastException, which bypasses the missing-id message. The cast runs only after
            // the three ar lookups have succeeded.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.es_layout;
            LinearLayout esLayout = rootView.findViewById(R.id.es_layout);
            if (esLayout == null) {
                break missingId;
            }

            id = R.id.es_linearLayout;
            LinearLayout esLinearLayout = rootView.findViewById(R.id.es_linearLayout);
            if (esLinearLayout == null) {
                break missingId;
            }

            id = R.id.es_recyclerView;
            RecyclerView esRecyclerView = rootView.findViewById(R.id.es_recyclerView);
            if (esRecyclerView == null) {
                break missingId;
            }

            id = R.id.title_ar;
            TextView titleAr = rootView.findViewById(R.id.title_ar);
            if (titleAr == null) {
                break missingId;
            }

            id = R.id.title_es;
            TextView titleEs = rootView.findViewById(R.id.title_es);
            if (titleEs == null) {
                break missingId;
            }

            id = R.id.view;
            View view = rootView.findViewById(R.id.view);
            if (view == null) {
                break missingId;
            }

            return new ItemProductDetallListBinding((ConstraintLayout) rootView, arLayout, arLinearLayout,
                    arRecyclerView, constraintLayout, esLayout, esLinearLayout, esRecyclerView, titleAr, titleEs,
                    view);
        }
        // getResourceName gives "package:type/name". For example, it gives
        // "com.mimetor.swapub:id/title_es" when only the title_es lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The prefix is joined to the resource name, so the full message reads "Missing required
        // view with ID: com.mimetor.swapub:id/title_es".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
