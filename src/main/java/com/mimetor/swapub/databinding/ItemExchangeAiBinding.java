/*
 * Gives typed, direct references to the views of the item_exchange_ai layout, so callers skip
 * repeated lookups. Both inflate overloads create the view tree and pass its root to bind, and
 * bind can also be called alone on a root inflated elsewhere. bind looks up sixteen child IDs in a
 * fixed order. It wraps the four included product views in IncludeExchangeAiProductBinding objects
 * and only then calls the private constructor, so no instance exists with a missing view. The
 * layout root must be a ConstraintLayout, because bind casts it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * Every field is final and set once by the constructor, and bind is the only path to the
 * constructor, so a binding never changes after creation.
 */
public final class ItemExchangeAiBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns the same object bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final CardView cardView;

  /**
   * The four include fields are nested bindings rather than plain views: each wraps the view found
   * under its include ID, and that view's children are reached through the nested binding's own
   * fields.
   */
  @NonNull
  public final IncludeExchangeAiProductBinding includeProduct1;

  @NonNull
  public final IncludeExchangeAiProductBinding includeProduct2;

  @NonNull
  public final IncludeExchangeAiProductBinding includeProduct3;

  @NonNull
  public final IncludeExchangeAiProductBinding includeProduct4;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button offBtn;

  @NonNull
  public final Button offerBtn;

  @NonNull
  public final TextView pairValue;

  @NonNull
  public final TextView pairingIndex;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  /**
   * Private so that bind is its only caller; it stores the references without checking them and
   * relies on bind having already rejected every null.
   */
  private ItemExchangeAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayout, @NonNull CardView cardView,
      @NonNull IncludeExchangeAiProductBinding includeProduct1,
      @NonNull IncludeExchangeAiProductBinding includeProduct2,
      @NonNull IncludeExchangeAiProductBinding includeProduct3,
      @NonNull IncludeExchangeAiProductBinding includeProduct4, @NonNull LinearLayout layout,
      @NonNull View line, @NonNull LinearLayout linearLayout, @NonNull Button offBtn,
      @NonNull Button offerBtn, @NonNull TextView pairValue, @NonNull TextView pairingIndex,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cardView = cardView;
    this.includeProduct1 = includeProduct1;
    this.includeProduct2 = includeProduct2;
    this.includeProduct3 = includeProduct3;
    this.includeProduct4 = includeProduct4;
    this.layout = layout;
    this.line = line;
    this.linearLayout = linearLayout;
    this.offBtn = offBtn;
    this.offerBtn = offerBtn;
    this.pairValue = pairValue;
    this.pairingIndex = pairingIndex;
    this.scrollView = scrollView;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, LayoutInflater has no container to
   * build the root's layout parameters from, so the root's layout_* attributes are not applied.
   */
  @NonNull
  public static ItemExchangeAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so the parent only supplies
   * the root's layout parameters and the explicit addView does the attaching. A true
   * attachToParent therefore needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemExchangeAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exchange_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExchangeAiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it. id is
    // assigned before every lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.include_product1;
      // An included layout is first found as a plain View and null-checked before its binding is
      // built, so a missing include is reported under its include ID.
      View includeProduct1 = rootView.findViewById(id);
      if (includeProduct1 == null) {
        break missingId;
      }
      IncludeExchangeAiProductBinding binding_includeProduct1 = IncludeExchangeAiProductBinding.bind(includeProduct1);

      id = R.id.include_product2;
      View includeProduct2 = rootView.findViewById(id);
      if (includeProduct2 == null) {
        break missingId;
      }
      IncludeExchangeAiProductBinding binding_includeProduct2 = IncludeExchangeAiProductBinding.bind(includeProduct2);

      id = R.id.include_product3;
      View includeProduct3 = rootView.findViewById(id);
      if (includeProduct3 == null) {
        break missingId;
      }
      IncludeExchangeAiProductBinding binding_includeProduct3 = IncludeExchangeAiProductBinding.bind(includeProduct3);

      id = R.id.include_product4;
      View includeProduct4 = rootView.findViewById(id);
      if (includeProduct4 == null) {
        break missingId;
      }
      IncludeExchangeAiProductBinding binding_includeProduct4 = IncludeExchangeAiProductBinding.bind(includeProduct4);

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.off_btn;
      Button offBtn = rootView.findViewById(id);
      if (offBtn == null) {
        break missingId;
      }

      id = R.id.offer_btn;
      Button offerBtn = rootView.findViewById(id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.pair_value;
      TextView pairValue = rootView.findViewById(id);
      if (pairValue == null) {
        break missingId;
      }

      id = R.id.pairing_index;
      TextView pairingIndex = rootView.findViewById(id);
      if (pairingIndex == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // This cast is why the layout root must be a ConstraintLayout; any other root type raises
      // ClassCastException here, after all lookups have succeeded.
      return new ItemExchangeAiBinding((ConstraintLayout) rootView, bottomLayout, cardView,
          binding_includeProduct1, binding_includeProduct2, binding_includeProduct3,
          binding_includeProduct4, layout, line, linearLayout, offBtn, offerBtn, pairValue,
          pairingIndex, scrollView, title, view);
    }
    // Example: if the line view is absent, the lookups from bottom_layout through linearLayout's
    // predecessor succeed, the break leaves id as R.id.line, getResourceName yields a name of the
    // form <package>:id/line, and the message ends with it. Only the first missing ID in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
