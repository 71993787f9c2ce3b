package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemKeywordHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView keyword;

    @NonNull
    public final LinearLayout keywordLayout;

    private ItemKeywordHistoryBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView keyword,
                                      @NonNull LinearLayout keywordLayout) {
        this.rootView = rootView;
        this.keyword = keyword;
        this.keywordLayout = keywordLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemKeywordHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKeywordHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the item root; attaching, when requested, is
        // done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_keyword_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemKeywordHistoryBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error message.
        int id;
        // Lookups run keyword first, then keywordLayout. If both are missing, only keyword's id
        // reaches the message.
        missingId: {
            id = R.id.keyword;
            TextView keyword = rootView.findViewById(id);
            if (keyword == null) {
                break missingId;
            }

            id = R.id.keywordLayout;
            // findViewById also checks the view it starts from, so if the root itself carries this
            // id, keywordLayout is the root.
            LinearLayout keywordLayout = rootView.findViewById(id);
            if (keywordLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here.
            return new ItemKeywordHistoryBinding((LinearLayout) rootView, keyword, keywordLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
