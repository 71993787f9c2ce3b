/*
 * Holds typed references to the four views of the payment guide web layout, so callers avoid
 * repeated lookups by ID. Callers either inflate the layout through one of the inflate overloads,
 * which both end in bind, or pass an already inflated tree straight to bind. bind looks each view
 * up by ID in a fixed order. It builds the holder only when every view is found, and otherwise
 * throws an exception naming the first missing ID.
 */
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
import com.mimetor.swapub.udclibrary.view.ObservableWebView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class ActivityPaymentGuideWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agreeTerm;

    @NonNull
    public final LinearLayout confirmStartArea;

    @NonNull
    public final ObservableWebView guideWebView;

    @NonNull
    public final RemoteTextView textViewStart;

    private ActivityPaymentGuideWebBinding(@NonNull LinearLayout rootView,
            @NonNull TextView agreeTerm,
            @NonNull LinearLayout confirmStartArea,
            @NonNull ObservableWebView guideWebView,
            @NonNull RemoteTextView textViewStart) {
        this.rootView = rootView;
        this.agreeTerm = agreeTerm;
        this.confirmStartArea = confirmStartArea;
        this.guideWebView = guideWebView;
        this.textViewStart = textViewStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentGuideWebBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means the root gets no layout parameters from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentGuideWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, because attaching is done separately
        // below; with attachToParent true and a null parent, the addView call throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_payment_guide_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentGuideWebBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id holding exactly
        // the ID that found nothing; the checks run in field order, so only the first missing view
        // is reported.
        missingId: {
            id = R.id.agree_term;
            TextView agreeTerm = rootView.findViewById(id);
            if (agreeTerm == null) {
                break missingId;
            }

            id = R.id.confirm_start_area;
            LinearLayout confirmStartArea = rootView.findViewById(id);
            if (confirmStartArea == null) {
                break missingId;
            }

            id = R.id.guide_web_view;
            ObservableWebView guideWebView = rootView.findViewById(id);
            if (guideWebView == null) {
                break missingId;
            }

            id = R.id.textView_start;
            RemoteTextView textViewStart = rootView.findViewById(id);
            if (textViewStart == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of the given tree is not a
            // LinearLayout.
            return new ActivityPaymentGuideWebBinding((LinearLayout) rootView, agreeTerm,
                    confirmStartArea, guideWebView, textViewStart);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
