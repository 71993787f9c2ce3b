/*
 * Binds a layout rooted at a ConstraintLayout to typed references for 17 children: three Buttons
 * (cancelOrder, close, historyRecord), four LinearLayout containers and ten TextViews. inflate
 * builds the tree and delegates to bind, which checks every ID in sequence and either returns a
 * fully populated instance or throws naming the first absent view. Fields are public and final, so
 * the caller wires listeners and text onto them directly after construction.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * Every instance comes from bind, so all 17 public fields are non-null references into the same
 * view tree that getRoot returns.
 */
public final class AdapterLalamoveTranResultBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, matching the cast in bind; a layout whose root is another ViewGroup
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelOrder;

  @NonNull
  public final Button close;

  @NonNull
  public final TextView customerServiceTelText;

  @NonNull
  public final TextView deliveryRecordText;

  @NonNull
  public final Button historyRecord;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutCenter;

  @NonNull
  public final LinearLayout layoutOrder;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView linkText;

  @NonNull
  public final TextView newsletterText;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView swapubTitle;

  @NonNull
  public final TextView tranInfoText;

  @NonNull
  public final TextView tranItemText;

  @NonNull
  public final TextView transportTimeText;

  /**
   * Private, with arguments in the same order as the fields; adding a view to the layout means
   * extending this signature, the field list and the lookup sequence together.
   */
  private AdapterLalamoveTranResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelOrder, @NonNull Button close, @NonNull TextView customerServiceTelText,
      @NonNull TextView deliveryRecordText, @NonNull Button historyRecord,
      @NonNull TextView infoText, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutCenter, @NonNull LinearLayout layoutOrder,
      @NonNull LinearLayout layoutTop, @NonNull TextView linkText, @NonNull TextView newsletterText,
      @NonNull TextView orderNumberText, @NonNull TextView swapubTitle,
      @NonNull TextView tranInfoText, @NonNull TextView tranItemText,
      @NonNull TextView transportTimeText) {
    this.rootView = rootView;
    this.cancelOrder = cancelOrder;
    this.close = close;
    this.customerServiceTelText = customerServiceTelText;
    this.deliveryRecordText = deliveryRecordText;
    this.historyRecord = historyRecord;
    this.infoText = infoText;
    this.layoutBottom = layoutBottom;
    this.layoutCenter = layoutCenter;
    this.layoutOrder = layoutOrder;
    this.layoutTop = layoutTop;
    this.linkText = linkText;
    this.newsletterText = newsletterText;
    this.orderNumberText = orderNumberText;
    this.swapubTitle = swapubTitle;
    this.tranInfoText = tranInfoText;
    this.tranItemText = tranItemText;
    this.transportTimeText = transportTimeText;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the root gets no layout params generated from a
   * container.
   */
  @NonNull
  public static AdapterLalamoveTranResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLalamoveTranResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the inflated layout root and not the parent;
    // with attachToParent true and a null parent, the next branch throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_lalamove_tran_result, parent, false);
    if (attachToParent) {
      // Added only after inflation, which gives the same result as attaching during inflate but
      // leaves root as the value passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child under rootView in the order below, stops at the first null lookup, and
   * reports that view's resource name in a NullPointerException. The constructor runs only when
   * all 17 lookups have succeeded.
   */
  @NonNull
  public static AdapterLalamoveTranResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view, reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still identifies the ID that was
      // not found.
      id = R.id.cancelOrder;
      Button cancelOrder = rootView.findViewById(id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.close;
      Button close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.customerServiceTelText;
      TextView customerServiceTelText = rootView.findViewById(id);
      if (customerServiceTelText == null) {
        break missingId;
      }

      id = R.id.deliveryRecordText;
      TextView deliveryRecordText = rootView.findViewById(id);
      if (deliveryRecordText == null) {
        break missingId;
      }

      id = R.id.historyRecord;
      Button historyRecord = rootView.findViewById(id);
      if (historyRecord == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // The four container IDs use snake_case in the layout (layout_bottom, layout_center,
      // layout_order, layout_top), while the fields are camelCase.
      id = R.id.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_center;
      LinearLayout layoutCenter = rootView.findViewById(id);
      if (layoutCenter == null) {
        break missingId;
      }

      id = R.id.layout_order;
      LinearLayout layoutOrder = rootView.findViewById(id);
      if (layoutOrder == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = rootView.findViewById(id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.newsletterText;
      TextView newsletterText = rootView.findViewById(id);
      if (newsletterText == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.swapubTitle;
      TextView swapubTitle = rootView.findViewById(id);
      if (swapubTitle == null) {
        break missingId;
      }

      id = R.id.tranInfoText;
      TextView tranInfoText = rootView.findViewById(id);
      if (tranInfoText == null) {
        break missingId;
      }

      id = R.id.tranItemText;
      TextView tranItemText = rootView.findViewById(id);
      if (tranItemText == null) {
        break missingId;
      }

      id = R.id.transportTimeText;
      TextView transportTimeText = rootView.findViewById(id);
      if (transportTimeText == null) {
        break missingId;
      }

      // Only reachable after every null check has passed; the root cast runs here, after all child
      // lookups.
      return new AdapterLalamoveTranResultBinding((ConstraintLayout) rootView, cancelOrder, close,
          customerServiceTelText, deliveryRecordText, historyRecord, infoText, layoutBottom,
          layoutCenter, layoutOrder, layoutTop, linkText, newsletterText, orderNumberText,
          swapubTitle, tranInfoText, tranItemText, transportTimeText);
    }
    // getResourceName yields the package:id/entry form; for example, a layout missing cancelOrder
    // fails at the first check and the message ends in id/cancelOrder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
