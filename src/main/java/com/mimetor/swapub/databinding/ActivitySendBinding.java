/*
 * Holds typed references to the views of the activity_send layout, so callers reach them without
 * repeated lookups. Both inflate methods inflate the layout and pass its root to bind. bind looks
 * up each required child by ID, wraps the toolbar include in its own ToolbarBinding, and only then
 * calls the private constructor. Since an instance is built only after every lookup succeeds, each
 * public field of a returned binding is non-null. A missing view ends in a NullPointerException
 * instead.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivitySendBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it is given to ConstraintLayout,
   * so that view must be the layout's root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView cargoType;

  @NonNull
  public final View line;

  @NonNull
  public final Button offerBtn;

  @NonNull
  public final TextView packageInfo;

  @NonNull
  public final ImageView productImage1;

  @NonNull
  public final ImageView productImage2;

  @NonNull
  public final ImageView productImage3;

  @NonNull
  public final LinearLayout proudctLayout;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sendNumber;

  @NonNull
  public final TextView storeInfo;

  /**
   * Holds the nested binding for the toolbar include, not the included view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only way to obtain an instance and every field is set from a
   * successful lookup.
   */
  private ActivitySendBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull TextView cargoType, @NonNull View line, @NonNull Button offerBtn,
      @NonNull TextView packageInfo, @NonNull ImageView productImage1,
      @NonNull ImageView productImage2, @NonNull ImageView productImage3,
      @NonNull LinearLayout proudctLayout, @NonNull ImageView qrCode, @NonNull ScrollView scrollView,
      @NonNull TextView sendNumber, @NonNull TextView storeInfo, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cargoType = cargoType;
    this.line = line;
    this.offerBtn = offerBtn;
    this.packageInfo = packageInfo;
    this.productImage1 = productImage1;
    this.productImage2 = productImage2;
    this.productImage3 = productImage3;
    this.proudctLayout = proudctLayout;
    this.qrCode = qrCode;
    this.scrollView = scrollView;
    this.sendNumber = sendNumber;
    this.storeInfo = storeInfo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached root that takes no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false, so parent is used only to build layout params. Attaching
    // is done separately by addView, which means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the absent
    // view. For example, if qr_code is missing, the nine lookups before it succeed and the tenth
    // breaks, so the message names qr_code. A view later in the order that is also missing is not
    // reported.
    missingId: {
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cargo_type;
      TextView cargoType = rootView.findViewById(id);
      if (cargoType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.offer_btn;
      Button offerBtn = rootView.findViewById(id);
      if (offerBtn == null) {
        break missingId;
      }

      id = R.id.package_info;
      TextView packageInfo = rootView.findViewById(id);
      if (packageInfo == null) {
        break missingId;
      }

      id = R.id.product_image1;
      ImageView productImage1 = rootView.findViewById(id);
      if (productImage1 == null) {
        break missingId;
      }

      id = R.id.product_image2;
      ImageView productImage2 = rootView.findViewById(id);
      if (productImage2 == null) {
        break missingId;
      }

      id = R.id.product_image3;
      ImageView productImage3 = rootView.findViewById(id);
      if (productImage3 == null) {
        break missingId;
      }

      id = R.id.proudct_layout;
      LinearLayout proudctLayout = rootView.findViewById(id);
      if (proudctLayout == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = rootView.findViewById(id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_number;
      TextView sendNumber = rootView.findViewById(id);
      if (sendNumber == null) {
        break missingId;
      }

      id = R.id.store_info;
      TextView storeInfo = rootView.findViewById(id);
      if (storeInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its binding is kept; ToolbarBinding.bind builds that
      // nested binding from it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySendBinding((ConstraintLayout) rootView, cardView, cargoType, line,
          offerBtn, packageInfo, productImage1, productImage2, productImage3, proudctLayout, qrCode,
          scrollView, sendNumber, storeInfo, binding_toolbar);
    }
    // Only a break reaches here, because the block ends in a return. The resource name turns the
    // numeric ID into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
