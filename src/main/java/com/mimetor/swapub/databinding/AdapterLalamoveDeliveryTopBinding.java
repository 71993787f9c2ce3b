/*
 * Binds the top section of a delivery layout, a ConstraintLayout root holding TextViews, the
 * ImageViews handling, insulationbags and press with matching Text views, five LinearLayout
 * containers, and six included sub-layouts. bind walks twenty IDs in a fixed order; for each
 * include it finds the included root and hands it to that sub-layout's own bind, so the result is
 * a tree of bindings rather than flat view references. inflate creates the views and delegates to
 * bind, and an absent direct child stops binding with a NullPointerException.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterLalamoveDeliveryTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carInfoText;

  @NonNull
  public final TextView deliveryTimeText;

  @NonNull
  public final ImageView handling;

  @NonNull
  public final TextView handlingText;

  /**
   * Four of the six include fields hold the title binding type and two hold the info binding type;
   * each is a whole binding for its sub-layout, so callers reach inner views through its own
   * fields.
   */
  @NonNull
  public final IncludeLalamoveDeliveryTitleBinding includeAddressTitle;

  @NonNull
  public final IncludeLalamoveDeliveryTitleBinding includeCarTitle;

  @NonNull
  public final IncludeLalamoveDeliveryTitleBinding includeDeliveryTimeTitle;

  @NonNull
  public final IncludeLalamoveDeliveryInfoBinding includeReceiveInfoTitle;

  @NonNull
  public final IncludeLalamoveDeliveryInfoBinding includeSenderTitle;

  @NonNull
  public final IncludeLalamoveDeliveryTitleBinding includeSpecialTitle;

  /**
   * handling, insulationbags and press are ImageViews bound alongside TextViews with matching
   * names; the binding keeps them as separate fields with no link between the pairs.
   */
  @NonNull
  public final ImageView insulationbags;

  @NonNull
  public final TextView insulationbagsText;

  @NonNull
  public final TextView invoiceAddressText;

  @NonNull
  public final LinearLayout layoutHandling;

  @NonNull
  public final LinearLayout layoutInsulationbags;

  @NonNull
  public final LinearLayout layoutLocomotive;

  @NonNull
  public final LinearLayout layoutPress;

  @NonNull
  public final LinearLayout layoutSpecialNeeds;

  @NonNull
  public final ImageView press;

  @NonNull
  public final TextView pressText;

  /**
   * Takes the six sub-bindings already built, so constructing this binding never touches the
   * included views again.
   */
  private AdapterLalamoveDeliveryTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carInfoText, @NonNull TextView deliveryTimeText,
      @NonNull ImageView handling, @NonNull TextView handlingText,
      @NonNull IncludeLalamoveDeliveryTitleBinding includeAddressTitle,
      @NonNull IncludeLalamoveDeliveryTitleBinding includeCarTitle,
      @NonNull IncludeLalamoveDeliveryTitleBinding includeDeliveryTimeTitle,
      @NonNull IncludeLalamoveDeliveryInfoBinding includeReceiveInfoTitle,
      @NonNull IncludeLalamoveDeliveryInfoBinding includeSenderTitle,
      @NonNull IncludeLalamoveDeliveryTitleBinding includeSpecialTitle,
      @NonNull ImageView insulationbags, @NonNull TextView insulationbagsText,
      @NonNull TextView invoiceAddressText, @NonNull LinearLayout layoutHandling,
      @NonNull LinearLayout layoutInsulationbags, @NonNull LinearLayout layoutLocomotive,
      @NonNull LinearLayout layoutPress, @NonNull LinearLayout layoutSpecialNeeds,
      @NonNull ImageView press, @NonNull TextView pressText) {
    this.rootView = rootView;
    this.carInfoText = carInfoText;
    this.deliveryTimeText = deliveryTimeText;
    this.handling = handling;
    this.handlingText = handlingText;
    this.includeAddressTitle = includeAddressTitle;
    this.includeCarTitle = includeCarTitle;
    this.includeDeliveryTimeTitle = includeDeliveryTimeTitle;
    this.includeReceiveInfoTitle = includeReceiveInfoTitle;
    this.includeSenderTitle = includeSenderTitle;
    this.includeSpecialTitle = includeSpecialTitle;
    this.insulationbags = insulationbags;
    this.insulationbagsText = insulationbagsText;
    this.invoiceAddressText = invoiceAddressText;
    this.layoutHandling = layoutHandling;
    this.layoutInsulationbags = layoutInsulationbags;
    this.layoutLocomotive = layoutLocomotive;
    this.layoutPress = layoutPress;
    this.layoutSpecialNeeds = layoutSpecialNeeds;
    this.press = press;
    this.pressText = pressText;
  }

  /**
   * Returns the ConstraintLayout passed to bind, the view a caller places in a container when
   * inflate did not attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLalamoveDeliveryTopBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation; sizing comes
    // from whichever container later adopts getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLalamoveDeliveryTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachment off keeps the parent's layout params; addView then
    // attaches the root and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_lalamove_delivery_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLalamoveDeliveryTopBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID of the first
    // missing direct child, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.carInfoText;
      TextView carInfoText = rootView.findViewById(id);
      if (carInfoText == null) {
        break missingId;
      }

      id = R.id.deliveryTimeText;
      TextView deliveryTimeText = rootView.findViewById(id);
      if (deliveryTimeText == null) {
        break missingId;
      }

      id = R.id.handling;
      ImageView handling = rootView.findViewById(id);
      if (handling == null) {
        break missingId;
      }

      id = R.id.handlingText;
      TextView handlingText = rootView.findViewById(id);
      if (handlingText == null) {
        break missingId;
      }

      id = R.id.include_addressTitle;
      // findViewById with the include's ID returns the included layout's root, which is why this
      // is typed as a plain View and passed to a nested bind.
      View includeAddressTitle = rootView.findViewById(id);
      if (includeAddressTitle == null) {
        break missingId;
      }
      // Only the include itself is checked here; its contents are left to the nested bind, and
      // anything that call throws propagates out of this method unchanged, since nothing here
      // catches it.
      IncludeLalamoveDeliveryTitleBinding binding_includeAddressTitle = IncludeLalamoveDeliveryTitleBinding.bind(includeAddressTitle);

      id = R.id.include_carTitle;
      View includeCarTitle = rootView.findViewById(id);
      if (includeCarTitle == null) {
        break missingId;
      }
      IncludeLalamoveDeliveryTitleBinding binding_includeCarTitle = IncludeLalamoveDeliveryTitleBinding.bind(includeCarTitle);

      id = R.id.include_deliveryTimeTitle;
      View includeDeliveryTimeTitle = rootView.findViewById(id);
      if (includeDeliveryTimeTitle == null) {
        break missingId;
      }
      IncludeLalamoveDeliveryTitleBinding binding_includeDeliveryTimeTitle = IncludeLalamoveDeliveryTitleBinding.bind(includeDeliveryTimeTitle);

      id = R.id.include_receiveInfoTitle;
      View includeReceiveInfoTitle = rootView.findViewById(id);
      if (includeReceiveInfoTitle == null) {
        break missingId;
      }
      // The receiver and sender includes use the info binding type while the other four use the
      // title type, so their fields differ even though the lookup pattern is identical.
      IncludeLalamoveDeliveryInfoBinding binding_includeReceiveInfoTitle = IncludeLalamoveDeliveryInfoBinding.bind(includeReceiveInfoTitle);

      id = R.id.include_senderTitle;
      View includeSenderTitle = rootView.findViewById(id);
      if (includeSenderTitle == null) {
        break missingId;
      }
      IncludeLalamoveDeliveryInfoBinding binding_includeSenderTitle = IncludeLalamoveDeliveryInfoBinding.bind(includeSenderTitle);

      id = R.id.include_specialTitle;
      View includeSpecialTitle = rootView.findViewById(id);
      if (includeSpecialTitle == null) {
        break missingId;
      }
      IncludeLalamoveDeliveryTitleBinding binding_includeSpecialTitle = IncludeLalamoveDeliveryTitleBinding.bind(includeSpecialTitle);

      id = R.id.insulationbags;
      ImageView insulationbags = rootView.findViewById(id);
      if (insulationbags == null) {
        break missingId;
      }

      id = R.id.insulationbagsText;
      TextView insulationbagsText = rootView.findViewById(id);
      if (insulationbagsText == null) {
        break missingId;
      }

      id = R.id.invoiceAddressText;
      TextView invoiceAddressText = rootView.findViewById(id);
      if (invoiceAddressText == null) {
        break missingId;
      }

      // The five LinearLayout containers are checked like any other child; findViewById searches
      // the whole tree, so a view inside them and the container itself are both found from
      // rootView.
      id = R.id.layout_handling;
      LinearLayout layoutHandling = rootView.findViewById(id);
      if (layoutHandling == null) {
        break missingId;
      }

      id = R.id.layout_insulationbags;
      LinearLayout layoutInsulationbags = rootView.findViewById(id);
      if (layoutInsulationbags == null) {
        break missingId;
      }

      id = R.id.layout_locomotive;
      LinearLayout layoutLocomotive = rootView.findViewById(id);
      if (layoutLocomotive == null) {
        break missingId;
      }

      id = R.id.layout_press;
      LinearLayout layoutPress = rootView.findViewById(id);
      if (layoutPress == null) {
        break missingId;
      }

      id = R.id.layout_specialNeeds;
      LinearLayout layoutSpecialNeeds = rootView.findViewById(id);
      if (layoutSpecialNeeds == null) {
        break missingId;
      }

      id = R.id.press;
      ImageView press = rootView.findViewById(id);
      if (press == null) {
        break missingId;
      }

      id = R.id.pressText;
      TextView pressText = rootView.findViewById(id);
      if (pressText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with each include represented by its nested
      // binding rather than its raw View.
      return new AdapterLalamoveDeliveryTopBinding((ConstraintLayout) rootView, carInfoText,
          deliveryTimeText, handling, handlingText, binding_includeAddressTitle,
          binding_includeCarTitle, binding_includeDeliveryTimeTitle, binding_includeReceiveInfoTitle,
          binding_includeSenderTitle, binding_includeSpecialTitle, insulationbags, insulationbagsText,
          invoiceAddressText, layoutHandling, layoutInsulationbags, layoutLocomotive, layoutPress,
          layoutSpecialNeeds, press, pressText);
    }
    // Reached only by a break, so id holds the first missing direct child; a failure thrown from a
    // nested bind never gets here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
