/*
 * Gives typed access to the views of a ConstraintLayout-rooted section: an invoice check icon with
 * its label, two text inputs, two LinearLayout containers, and two nested title blocks. inflate
 * inflates the layout and hands its root to bind; bind finds each id in turn and builds the
 * instance only when all of them are present. The two titles are wrapped as
 * IncludeLalamoveTitleBinding objects through their include ids. The first missing id aborts the
 * lookup with a NullPointerException that names it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class AdapterLalamoveMainCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkBoxInvoice;

  @NonNull
  public final TextView checkBoxInvoiceText;

  @NonNull
  public final IncludeLalamoveTitleBinding includeAddresseeInfoTitle;

  @NonNull
  public final IncludeLalamoveTitleBinding includeInvoiceTitle;

  @NonNull
  public final EditText inputInfo;

  @NonNull
  public final EditText invoiceDelivery;

  @NonNull
  public final LinearLayout layoutInvoiceInfo;

  @NonNull
  public final LinearLayout layoutShippingAddress;

  /**
   * Private, so an instance exists only after bind has found every view; fields are set once and
   * never change.
   */
  private AdapterLalamoveMainCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkBoxInvoice, @NonNull TextView checkBoxInvoiceText,
      @NonNull IncludeLalamoveTitleBinding includeAddresseeInfoTitle,
      @NonNull IncludeLalamoveTitleBinding includeInvoiceTitle, @NonNull EditText inputInfo,
      @NonNull EditText invoiceDelivery, @NonNull LinearLayout layoutInvoiceInfo,
      @NonNull LinearLayout layoutShippingAddress) {
    this.rootView = rootView;
    this.checkBoxInvoice = checkBoxInvoice;
    this.checkBoxInvoiceText = checkBoxInvoiceText;
    this.includeAddresseeInfoTitle = includeAddresseeInfoTitle;
    this.includeInvoiceTitle = includeInvoiceTitle;
    this.inputInfo = inputInfo;
    this.invoiceDelivery = invoiceDelivery;
    this.layoutInvoiceInfo = layoutInvoiceInfo;
    this.layoutShippingAddress = layoutShippingAddress;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLalamoveMainCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static AdapterLalamoveMainCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout's own root instead of parent, which bind
    // needs; attaching is done separately just below.
    View root = inflater.inflate(R.layout.adapter_lalamove_main_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all eight ids below, or the final cast or a
   * failed lookup throws.
   */
  @NonNull
  public static AdapterLalamoveMainCenterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.checkBoxInvoice;
      ImageView checkBoxInvoice = rootView.findViewById(id);
      if (checkBoxInvoice == null) {
        break missingId;
      }

      id = R.id.checkBoxInvoiceText;
      TextView checkBoxInvoiceText = rootView.findViewById(id);
      if (checkBoxInvoiceText == null) {
        break missingId;
      }

      // This id belongs to the include tag, which replaces the included root's id, so the found
      // view is the title's root and is wrapped immediately.
      id = R.id.include_addresseeInfoTitle;
      View includeAddresseeInfoTitle = rootView.findViewById(id);
      if (includeAddresseeInfoTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includeAddresseeInfoTitle = IncludeLalamoveTitleBinding.bind(includeAddresseeInfoTitle);

      id = R.id.include_invoiceTitle;
      View includeInvoiceTitle = rootView.findViewById(id);
      if (includeInvoiceTitle == null) {
        break missingId;
      }
      IncludeLalamoveTitleBinding binding_includeInvoiceTitle = IncludeLalamoveTitleBinding.bind(includeInvoiceTitle);

      id = R.id.inputInfo;
      EditText inputInfo = rootView.findViewById(id);
      if (inputInfo == null) {
        break missingId;
      }

      id = R.id.invoiceDelivery;
      EditText invoiceDelivery = rootView.findViewById(id);
      if (invoiceDelivery == null) {
        break missingId;
      }

      id = R.id.layout_invoiceInfo;
      LinearLayout layoutInvoiceInfo = rootView.findViewById(id);
      if (layoutInvoiceInfo == null) {
        break missingId;
      }

      id = R.id.layout_shippingAddress;
      LinearLayout layoutShippingAddress = rootView.findViewById(id);
      if (layoutShippingAddress == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new AdapterLalamoveMainCenterBinding((ConstraintLayout) rootView, checkBoxInvoice,
          checkBoxInvoiceText, binding_includeAddresseeInfoTitle, binding_includeInvoiceTitle,
          inputInfo, invoiceDelivery, layoutInvoiceInfo, layoutShippingAddress);
    }
    // For example, a missing inputInfo is reported as "com.mimetor.swapub:id/inputInfo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
