/*
 * Gives typed access to the twelve views of the product detail layout. These are several Button
 * fields, two ImageView fields (one named as a button), a block-user message with its container,
 * owner and offer containers, a recycler view, and an included toolbar held as its own binding.
 * inflate creates the layout tree and passes its root to bind, which also accepts a tree inflated
 * elsewhere. bind resolves the twelve IDs in a fixed order and returns a holder with every field
 * non-null when all are found. Otherwise it throws a NullPointerException naming the first ID that
 * found nothing.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityProductDetallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button aiBtn;

    @NonNull
    public final TextView blockUserMessage;

    @NonNull
    public final ConstraintLayout blockUserMessageLayout;

    @NonNull
    public final Button copyBtn;

    @NonNull
    public final Button editBtn;

    /**
     * Declared as an ImageView, not a Button, so only ImageView methods are available through this
     * field.
     */
    @NonNull
    public final ImageView freeBtn;

    @NonNull
    public final ImageView icon;

    /**
     * Typed as ConstraintLayout despite its name, so code using it must treat it as a
     * ConstraintLayout and not as a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout linearLayoutOffer;

    @NonNull
    public final LinearLayout linearLayoutOwner;

    @NonNull
    public final Button messageBtn;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the ToolbarProductDetallBinding built from the view under R.id.toolbar, rather than
     * the view itself.
     */
    @NonNull
    public final ToolbarProductDetallBinding toolbar;

    private ActivityProductDetallBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button aiBtn, @NonNull TextView blockUserMessage,
            @NonNull ConstraintLayout blockUserMessageLayout, @NonNull Button copyBtn,
            @NonNull Button editBtn, @NonNull ImageView freeBtn, @NonNull ImageView icon,
            @NonNull ConstraintLayout linearLayoutOffer,
            @NonNull LinearLayout linearLayoutOwner, @NonNull Button messageBtn,
            @NonNull RecyclerView recyclerView, @NonNull ToolbarProductDetallBinding toolbar) {
        this.rootView = rootView;
        this.aiBtn = aiBtn;
        this.blockUserMessage = blockUserMessage;
        this.blockUserMessageLayout = blockUserMessageLayout;
        this.copyBtn = copyBtn;
        this.editBtn = editBtn;
        this.freeBtn = freeBtn;
        this.icon = icon;
        this.linearLayoutOffer = linearLayoutOffer;
        this.linearLayoutOwner = linearLayoutOwner;
        this.messageBtn = messageBtn;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProductDetallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProductDetallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent supplies only layout parameters; when
        // attachToParent is true, the root is added before bind runs, and a null parent then
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_product_detall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProductDetallBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Setting id before each search lets the shared throw below report whichever check failed;
        // if ai_btn and blockUserMessage resolve but blockUserMessageLayout does not, the message
        // names blockUserMessageLayout and no later lookup runs.
        missingId: {
            id = R.id.ai_btn;
            Button aiBtn = rootView.findViewById(id);
            if (aiBtn == null) {
                break missingId;
            }

            id = R.id.blockUserMessage;
            TextView blockUserMessage = rootView.findViewById(id);
            if (blockUserMessage == null) {
                break missingId;
            }

            id = R.id.blockUserMessageLayout;
            ConstraintLayout blockUserMessageLayout = rootView.findViewById(id);
            if (blockUserMessageLayout == null) {
                break missingId;
            }

            id = R.id.copy_btn;
            Button copyBtn = rootView.findViewById(id);
            if (copyBtn == null) {
                break missingId;
            }

            id = R.id.edit_btn;
            Button editBtn = rootView.findViewById(id);
            if (editBtn == null) {
                break missingId;
            }

            id = R.id.free_btn;
            ImageView freeBtn = rootView.findViewById(id);
            if (freeBtn == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.linearLayout_offer;
            ConstraintLayout linearLayoutOffer = rootView.findViewById(id);
            if (linearLayoutOffer == null) {
                break missingId;
            }

            id = R.id.linearLayout_owner;
            LinearLayout linearLayoutOwner = rootView.findViewById(id);
            if (linearLayoutOwner == null) {
                break missingId;
            }

            id = R.id.message_btn;
            Button messageBtn = rootView.findViewById(id);
            if (messageBtn == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is found as a plain View and only then passed to
            // ToolbarProductDetallBinding.bind, so a missing include is reported here by its ID,
            // while exceptions raised inside that call propagate from it directly.
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ActivityProductDetallBinding((ConstraintLayout) rootView, aiBtn,
                    blockUserMessage, blockUserMessageLayout, copyBtn, editBtn, freeBtn, icon,
                    linearLayoutOffer, linearLayoutOwner, messageBtn, recyclerView,
                    binding_toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
