/*
 * Binds item_product_detall_info, a ConstraintLayout root with twenty-five required views: an ads
 * ConstraintLayout, a CardView, several LinearLayouts, title and value TextViews, and five plain
 * View fields, line through line5. Both inflate overloads route the inflated root to bind, which
 * resolves every id in field order before constructing the binding. The first id that cannot be
 * found ends the lookups and is thrown as a NullPointerException carrying its resource name, so a
 * partially bound instance never exists.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProductDetallInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout version without ads_layout cannot be bound at all, since every field here is required
   * rather than nullable.
   */
  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView buyColumn;

  @NonNull
  public final LinearLayout buyLayout;

  @NonNull
  public final TextView deliveryMode;

  @NonNull
  public final LinearLayout deliveryModeLayout;

  @NonNull
  public final TextView deliveryModeTitle;

  @NonNull
  public final TextView demandService;

  @NonNull
  public final TextView demandServiceTitle;

  /**
   * Uses the same des_layout id as desLayout in ItemProductDetallDesBinding. R.id values are
   * app-wide, but each bind searches only under its own rootView.
   */
  @NonNull
  public final CardView desLayout;

  @NonNull
  public final TextView exchangeProduct;

  @NonNull
  public final LinearLayout exchangeProductLayout;

  @NonNull
  public final TextView exchangeProductTitle;

  @NonNull
  public final LinearLayout exchangeServiceLayout;

  @NonNull
  public final LinearLayout freeLayout;

  @NonNull
  public final TextView freeToGiveTitle;

  /**
   * R.id.layout is also bound by ItemProductDetallHeaderBinding; here it is resolved only within
   * this class's root.
   */
  @NonNull
  public final LinearLayout layout;

  /**
   * line through line5 are held as plain View, so any widget class carrying these ids passes the
   * lookup without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final TextView priceRange;

  @NonNull
  public final TextView priceRangeColumn;

  @NonNull
  public final LinearLayout priceRangeLayout;

  /**
   * Private, so instances come only from bind, which guarantees every argument is non-null. Many
   * parameters share a type, so callers inside this class must keep arguments in exactly this
   * order.
   */
  private ItemProductDetallInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull TextView buy, @NonNull TextView buyColumn,
      @NonNull LinearLayout buyLayout, @NonNull TextView deliveryMode,
      @NonNull LinearLayout deliveryModeLayout, @NonNull TextView deliveryModeTitle,
      @NonNull TextView demandService, @NonNull TextView demandServiceTitle,
      @NonNull CardView desLayout, @NonNull TextView exchangeProduct,
      @NonNull LinearLayout exchangeProductLayout, @NonNull TextView exchangeProductTitle,
      @NonNull LinearLayout exchangeServiceLayout, @NonNull LinearLayout freeLayout,
      @NonNull TextView freeToGiveTitle, @NonNull LinearLayout layout, @NonNull View line,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull TextView priceRange, @NonNull TextView priceRangeColumn,
      @NonNull LinearLayout priceRangeLayout) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.buy = buy;
    this.buyColumn = buyColumn;
    this.buyLayout = buyLayout;
    this.deliveryMode = deliveryMode;
    this.deliveryModeLayout = deliveryModeLayout;
    this.deliveryModeTitle = deliveryModeTitle;
    this.demandService = demandService;
    this.demandServiceTitle = demandServiceTitle;
    this.desLayout = desLayout;
    this.exchangeProduct = exchangeProduct;
    this.exchangeProductLayout = exchangeProductLayout;
    this.exchangeProductTitle = exchangeProductTitle;
    this.exchangeServiceLayout = exchangeServiceLayout;
    this.freeLayout = freeLayout;
    this.freeToGiveTitle = freeToGiveTitle;
    this.layout = layout;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.priceRange = priceRange;
    this.priceRangeColumn = priceRangeColumn;
    this.priceRangeLayout = priceRangeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductDetallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductDetallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value the layout's own root, which bind casts to
    // ConstraintLayout. Attaching through the inflater would return parent instead. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_product_detall_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductDetallInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    // Lookups follow field order, twenty-five in all. For example, with line3 missing, adsLayout
    // through line2 resolve and id is set to R.id.line3. line4, line5 and the three price_range
    // views are then never looked up.
    missingId: {
      ConstraintLayout adsLayout = rootView.findViewById(R.id.ads_layout);
      if (adsLayout == null) {
        id = R.id.ads_layout;
        break missingId;
      }

      TextView buy = rootView.findViewById(R.id.buy);
      if (buy == null) {
        id = R.id.buy;
        break missingId;
      }

      TextView buyColumn = rootView.findViewById(R.id.buy_column);
      if (buyColumn == null) {
        id = R.id.buy_column;
        break missingId;
      }

      LinearLayout buyLayout = rootView.findViewById(R.id.buy_layout);
      if (buyLayout == null) {
        id = R.id.buy_layout;
        break missingId;
      }

      TextView deliveryMode = rootView.findViewById(R.id.delivery_mode);
      if (deliveryMode == null) {
        id = R.id.delivery_mode;
        break missingId;
      }

      LinearLayout deliveryModeLayout = rootView.findViewById(R.id.delivery_mode_layout);
      if (deliveryModeLayout == null) {
        id = R.id.delivery_mode_layout;
        break missingId;
      }

      TextView deliveryModeTitle = rootView.findViewById(R.id.delivery_mode_title);
      if (deliveryModeTitle == null) {
        id = R.id.delivery_mode_title;
        break missingId;
      }

      TextView demandService = rootView.findViewById(R.id.demand_service);
      if (demandService == null) {
        id = R.id.demand_service;
        break missingId;
      }

      TextView demandServiceTitle = rootView.findViewById(R.id.demand_service_title);
      if (demandServiceTitle == null) {
        id = R.id.demand_service_title;
        break missingId;
      }

      CardView desLayout = rootView.findViewById(R.id.des_layout);
      if (desLayout == null) {
        id = R.id.des_layout;
        break missingId;
      }

      TextView exchangeProduct = rootView.findViewById(R.id.exchange_product);
      if (exchangeProduct == null) {
        id = R.id.exchange_product;
        break missingId;
      }

      LinearLayout exchangeProductLayout = rootView.findViewById(R.id.exchange_product_layout);
      if (exchangeProductLayout == null) {
        id = R.id.exchange_product_layout;
        break missingId;
      }

      TextView exchangeProductTitle = rootView.findViewById(R.id.exchange_product_title);
      if (exchangeProductTitle == null) {
        id = R.id.exchange_product_title;
        break missingId;
      }

      LinearLayout exchangeServiceLayout = rootView.findViewById(R.id.exchange_service_layout);
      if (exchangeServiceLayout == null) {
        id = R.id.exchange_service_layout;
        break missingId;
      }

      LinearLayout freeLayout = rootView.findViewById(R.id.free_layout);
      if (freeLayout == null) {
        id = R.id.free_layout;
        break missingId;
      }

      // The id keeps the mixed-case resource name freeToGive_title. R.id field names mirror
      // resource names exactly, so renaming the id in the layout requires changing both references
      // here.
      TextView freeToGiveTitle = rootView.findViewById(R.id.freeToGive_title);
      if (freeToGiveTitle == null) {
        id = R.id.freeToGive_title;
        break missingId;
      }

      LinearLayout layout = rootView.findViewById(R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }

      // findViewById returns the first match it meets in rootView's subtree, so if R.id.line
      // occurred more than once in the layout, only one of those views would be bound.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      View line2 = rootView.findViewById(R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }

      View line3 = rootView.findViewById(R.id.line3);
      if (line3 == null) {
        id = R.id.line3;
        break missingId;
      }

      View line4 = rootView.findViewById(R.id.line4);
      if (line4 == null) {
        id = R.id.line4;
        break missingId;
      }

      View line5 = rootView.findViewById(R.id.line5);
      if (line5 == null) {
        id = R.id.line5;
        break missingId;
      }

      TextView priceRange = rootView.findViewById(R.id.price_range);
      if (priceRange == null) {
        id = R.id.price_range;
        break missingId;
      }

      TextView priceRangeColumn = rootView.findViewById(R.id.price_range_column);
      if (priceRangeColumn == null) {
        id = R.id.price_range_column;
        break missingId;
      }

      LinearLayout priceRangeLayout = rootView.findViewById(R.id.price_range_layout);
      if (priceRangeLayout == null) {
        id = R.id.price_range_layout;
        break missingId;
      }

      // Reached only with all twenty-five views non-null. The positional arguments must line up
      // with the constructor's parameter list. A swapped pair of same-typed views, two
      // LinearLayouts for example, would compile and silently bind the wrong widgets.
      return new ItemProductDetallInfoBinding((ConstraintLayout) rootView, adsLayout, buy,
          buyColumn, buyLayout, deliveryMode, deliveryModeLayout, deliveryModeTitle, demandService,
          demandServiceTitle, desLayout, exchangeProduct, exchangeProductLayout,
          exchangeProductTitle, exchangeServiceLayout, freeLayout, freeToGiveTitle, layout, line,
          line2, line3, line4, line5, priceRange, priceRangeColumn, priceRangeLayout);
    }
    // getResourceName yields the full package:id/name form. For example, a missing line3 produces
    // a message ending in id/line3 rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
