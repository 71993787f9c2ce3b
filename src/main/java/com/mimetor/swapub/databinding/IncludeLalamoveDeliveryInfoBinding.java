/*
 * Binds a layout that embeds another layout under the id include_modelTitle. bind finds six plain
 * views by id. For the embedded one, it passes the found view to the title binding's own bind and
 * keeps that nested binding rather than the raw view. Lookups run in a fixed order, and the first
 * missing id ends bind with a NullPointerException naming it. A failure inside the nested bind
 * propagates with the nested id instead. inflate builds the tree from the layout resource and then
 * calls bind.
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
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class IncludeLalamoveDeliveryInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Holds the nested binding, not a view; its getRoot is the view found under include_modelTitle,
   * and its own field reaches the title text.
   */
  @NonNull
  public final IncludeLalamoveDeliveryTitleBinding includeModelTitle;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutInfoBottom;

  @NonNull
  public final LinearLayout layoutInfoTop;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  private IncludeLalamoveDeliveryInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressText,
      @NonNull IncludeLalamoveDeliveryTitleBinding includeModelTitle,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutInfoBottom,
      @NonNull LinearLayout layoutInfoTop, @NonNull TextView nameText,
      @NonNull TextView numberText) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.includeModelTitle = includeModelTitle;
    this.layoutCenter = layoutCenter;
    this.layoutInfoBottom = layoutInfoBottom;
    this.layoutInfoTop = layoutInfoTop;
    this.nameText = nameText;
    this.numberText = numberText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLalamoveDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLalamoveDeliveryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_lalamove_delivery_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLalamoveDeliveryInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addressText;
      TextView addressText = rootView.findViewById(id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.include_modelTitle;
      // Looked up as plain View because only its presence is checked here; the nested bind decides
      // what type the view must be.
      View includeModelTitle = rootView.findViewById(id);
      if (includeModelTitle == null) {
        break missingId;
      }
      // The nested bind casts the found view to LinearLayout and runs before the remaining
      // lookups, so a nested failure throws from inside this call even if later ids here are also
      // missing; for example, a missing lalaMoveTitle gives a message naming that id.
      IncludeLalamoveDeliveryTitleBinding binding_includeModelTitle = IncludeLalamoveDeliveryTitleBinding.bind(includeModelTitle);

      id = R.id.layoutCenter;
      LinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_infoBottom;
      LinearLayout layoutInfoBottom = rootView.findViewById(id);
      if (layoutInfoBottom == null) {
        break missingId;
      }

      id = R.id.layout_infoTop;
      LinearLayout layoutInfoTop = rootView.findViewById(id);
      if (layoutInfoTop == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.numberText;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      // The nested binding is passed where the constructor expects it, in place of the raw view
      // found under include_modelTitle.
      return new IncludeLalamoveDeliveryInfoBinding((ConstraintLayout) rootView, addressText,
          binding_includeModelTitle, layoutCenter, layoutInfoBottom, layoutInfoTop, nameText,
          numberText);
    }
    // id still holds the id that failed in this layout; failures inside the nested bind never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
