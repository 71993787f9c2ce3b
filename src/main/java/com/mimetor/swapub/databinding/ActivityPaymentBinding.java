/*
 * Gives typed access to the views of the activity_payment layout, whose root must be a
 * ConstraintLayout: buttons, text views, two edit fields, card views, image views, a scroll view
 * and a nested binding for the toolbar. Both inflate overloads build the tree from
 * R.layout.activity_payment and pass it to bind. bind looks up 45 child ids in alphabetical order
 * of their names, stops at the first absent one and throws naming it, and otherwise hands every
 * view to the private constructor. The resulting object never changes after construction, and
 * getRoot returns the root it was built from.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CardView cargoCardview;

  @NonNull
  public final TextView companyNumber;

  /**
   * One of the two EditText fields, the other being uniformNumbersInput; this class only holds the
   * references, and reading or checking their text is done by whoever uses the binding.
   */
  @NonNull
  public final EditText companyNumberInput;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountLayout;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView freightDiscountValue;

  @NonNull
  public final TextView invoice;

  /**
   * Bound from R.id.next as an ImageView, so a view of another class under that id fails the
   * implicit cast in bind rather than being stored.
   */
  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView paymentDetails;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceColumn;

  @NonNull
  public final CardView productCardView;

  @NonNull
  public final ImageView productImage;

  /**
   * productImage and productImage1 to productImage3 are four separate ImageViews, each under its
   * own id, and bind treats every one of them as required.
   */
  @NonNull
  public final ImageView productImage1;

  @NonNull
  public final ImageView productImage2;

  @NonNull
  public final ImageView productImage3;

  @NonNull
  public final TextView productName;

  /**
   * Named after the id R.id.proudct_layout exactly as it is spelled there; renaming the field
   * alone would not change which view bind looks up.
   */
  @NonNull
  public final LinearLayout proudctLayout;

  @NonNull
  public final LinearLayout proudctNameLayout;

  @NonNull
  public final TextView recipientName;

  @NonNull
  public final TextView recipientNameColumn;

  @NonNull
  public final TextView recipientPhone;

  @NonNull
  public final TextView recipientPhoneColumn;

  @NonNull
  public final TextView recipientStore;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView sendInfo;

  @NonNull
  public final TextView store;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeAddressColumn;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeNameColumn;

  @NonNull
  public final TextView storeNumber;

  @NonNull
  public final TextView storeNumberColumn;

  /**
   * Unlike every other field this holds a nested ToolbarBinding rather than a view, built in bind
   * from the view under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView totalFreightAmount;

  @NonNull
  public final TextView totalFreightAmountValue;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView uniformNumbers;

  @NonNull
  public final EditText uniformNumbersInput;

  @NonNull
  public final TextView used;

  /**
   * Private, so a binding only exists after bind has found all 45 child views and the root.
   */
  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout,
      @NonNull Button cancelBtn, @NonNull CardView cargoCardview, @NonNull TextView companyNumber,
      @NonNull EditText companyNumberInput, @NonNull TextView discount,
      @NonNull LinearLayout discountLayout, @NonNull TextView discountValue,
      @NonNull TextView freightDiscountValue, @NonNull TextView invoice, @NonNull ImageView next,
      @NonNull TextView paymentDetails, @NonNull TextView price, @NonNull TextView priceColumn,
      @NonNull CardView productCardView, @NonNull ImageView productImage,
      @NonNull ImageView productImage1, @NonNull ImageView productImage2,
      @NonNull ImageView productImage3, @NonNull TextView productName,
      @NonNull LinearLayout proudctLayout, @NonNull LinearLayout proudctNameLayout,
      @NonNull TextView recipientName, @NonNull TextView recipientNameColumn,
      @NonNull TextView recipientPhone, @NonNull TextView recipientPhoneColumn,
      @NonNull TextView recipientStore, @NonNull ScrollView scrollView, @NonNull Button sendBtn,
      @NonNull TextView sendInfo, @NonNull TextView store, @NonNull TextView storeAddress,
      @NonNull TextView storeAddressColumn, @NonNull TextView storeName,
      @NonNull TextView storeNameColumn, @NonNull TextView storeNumber,
      @NonNull TextView storeNumberColumn, @NonNull ToolbarBinding toolbar,
      @NonNull TextView totalFreightAmount, @NonNull TextView totalFreightAmountValue,
      @NonNull TextView totalPrice, @NonNull TextView totalValue, @NonNull TextView uniformNumbers,
      @NonNull EditText uniformNumbersInput, @NonNull TextView used) {
    // Assignments follow parameter order; the argument list in bind must keep that same order,
    // because many adjacent parameters share a type and a swap would still compile while wiring
    // the wrong view to a field.
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancelBtn = cancelBtn;
    this.cargoCardview = cargoCardview;
    this.companyNumber = companyNumber;
    this.companyNumberInput = companyNumberInput;
    this.discount = discount;
    this.discountLayout = discountLayout;
    this.discountValue = discountValue;
    this.freightDiscountValue = freightDiscountValue;
    this.invoice = invoice;
    this.next = next;
    this.paymentDetails = paymentDetails;
    this.price = price;
    this.priceColumn = priceColumn;
    this.productCardView = productCardView;
    this.productImage = productImage;
    this.productImage1 = productImage1;
    this.productImage2 = productImage2;
    this.productImage3 = productImage3;
    this.productName = productName;
    this.proudctLayout = proudctLayout;
    this.proudctNameLayout = proudctNameLayout;
    this.recipientName = recipientName;
    this.recipientNameColumn = recipientNameColumn;
    this.recipientPhone = recipientPhone;
    this.recipientPhoneColumn = recipientPhoneColumn;
    this.recipientStore = recipientStore;
    this.scrollView = scrollView;
    this.sendBtn = sendBtn;
    this.sendInfo = sendInfo;
    this.store = store;
    this.storeAddress = storeAddress;
    this.storeAddressColumn = storeAddressColumn;
    this.storeName = storeName;
    this.storeNameColumn = storeNameColumn;
    this.storeNumber = storeNumber;
    this.storeNumberColumn = storeNumberColumn;
    this.toolbar = toolbar;
    this.totalFreightAmount = totalFreightAmount;
    this.totalFreightAmountValue = totalFreightAmountValue;
    this.totalPrice = totalPrice;
    this.totalValue = totalValue;
    this.uniformNumbers = uniformNumbers;
    this.uniformNumbersInput = uniformNumbersInput;
    this.used = used;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received; nothing is looked up again.
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root element get no parent to resolve against,
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params suited to
    // parent without adding the view yet, so the add below stays under this method's control.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Ids are checked in alphabetical order of their names, so if both cancel_btn and used were
    // absent the exception would name cancel_btn, and one failure hides any later ones.
    missingId: {
      // findViewById searches rootView and its descendants and returns null when nothing carries
      // the id; a null result is what sends control to the error path.
      id = R.id.btn_layout;
      LinearLayout btnLayout = rootView.findViewById(id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cargo_cardview;
      CardView cargoCardview = rootView.findViewById(id);
      if (cargoCardview == null) {
        break missingId;
      }

      id = R.id.company_number;
      TextView companyNumber = rootView.findViewById(id);
      if (companyNumber == null) {
        break missingId;
      }

      // The generic findViewById result is cast to the declared type on assignment, so a view
      // under company_number_input that is not an EditText throws ClassCastException instead of
      // the missing-view error.
      id = R.id.company_number_input;
      EditText companyNumberInput = rootView.findViewById(id);
      if (companyNumberInput == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_layout;
      LinearLayout discountLayout = rootView.findViewById(id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = rootView.findViewById(id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.freight_discount_value;
      TextView freightDiscountValue = rootView.findViewById(id);
      if (freightDiscountValue == null) {
        break missingId;
      }

      id = R.id.invoice;
      TextView invoice = rootView.findViewById(id);
      if (invoice == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.payment_details;
      TextView paymentDetails = rootView.findViewById(id);
      if (paymentDetails == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_column;
      TextView priceColumn = rootView.findViewById(id);
      if (priceColumn == null) {
        break missingId;
      }

      id = R.id.product_card_view;
      CardView productCardView = rootView.findViewById(id);
      if (productCardView == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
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

      id = R.id.product_name;
      TextView productName = rootView.findViewById(id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.proudct_layout;
      LinearLayout proudctLayout = rootView.findViewById(id);
      if (proudctLayout == null) {
        break missingId;
      }

      id = R.id.proudct_name_layout;
      LinearLayout proudctNameLayout = rootView.findViewById(id);
      if (proudctNameLayout == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      TextView recipientName = rootView.findViewById(id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipient_name_column;
      TextView recipientNameColumn = rootView.findViewById(id);
      if (recipientNameColumn == null) {
        break missingId;
      }

      id = R.id.recipient_phone;
      TextView recipientPhone = rootView.findViewById(id);
      if (recipientPhone == null) {
        break missingId;
      }

      id = R.id.recipient_phone_column;
      TextView recipientPhoneColumn = rootView.findViewById(id);
      if (recipientPhoneColumn == null) {
        break missingId;
      }

      id = R.id.recipient_store;
      TextView recipientStore = rootView.findViewById(id);
      if (recipientStore == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_info;
      TextView sendInfo = rootView.findViewById(id);
      if (sendInfo == null) {
        break missingId;
      }

      id = R.id.store;
      TextView store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      id = R.id.store_address;
      TextView storeAddress = rootView.findViewById(id);
      if (storeAddress == null) {
        break missingId;
      }

      id = R.id.store_address_column;
      TextView storeAddressColumn = rootView.findViewById(id);
      if (storeAddressColumn == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = rootView.findViewById(id);
      if (storeName == null) {
        break missingId;
      }

      id = R.id.store_name_column;
      TextView storeNameColumn = rootView.findViewById(id);
      if (storeNameColumn == null) {
        break missingId;
      }

      id = R.id.store_number;
      TextView storeNumber = rootView.findViewById(id);
      if (storeNumber == null) {
        break missingId;
      }

      id = R.id.store_number_column;
      TextView storeNumberColumn = rootView.findViewById(id);
      if (storeNumberColumn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is handed to ToolbarBinding.bind rather than stored
      // directly; only its presence is checked here.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar is found, before the ids after it are
      // checked, so it is created even if a later lookup then fails.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.total_freight_amount;
      TextView totalFreightAmount = rootView.findViewById(id);
      if (totalFreightAmount == null) {
        break missingId;
      }

      id = R.id.total_freight_amount_value;
      TextView totalFreightAmountValue = rootView.findViewById(id);
      if (totalFreightAmountValue == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = rootView.findViewById(id);
      if (totalPrice == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = rootView.findViewById(id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.uniform_numbers;
      TextView uniformNumbers = rootView.findViewById(id);
      if (uniformNumbers == null) {
        break missingId;
      }

      id = R.id.uniform_numbers_input;
      EditText uniformNumbersInput = rootView.findViewById(id);
      if (uniformNumbersInput == null) {
        break missingId;
      }

      // The last id checked; reaching the constructor below means every one of the 45 lookups
      // returned a view.
      id = R.id.used;
      TextView used = rootView.findViewById(id);
      if (used == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child has already been found.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, btnLayout, cancelBtn,
          cargoCardview, companyNumber, companyNumberInput, discount, discountLayout, discountValue,
          freightDiscountValue, invoice, next, paymentDetails, price, priceColumn, productCardView,
          productImage, productImage1, productImage2, productImage3, productName, proudctLayout,
          proudctNameLayout, recipientName, recipientNameColumn, recipientPhone,
          recipientPhoneColumn, recipientStore, scrollView, sendBtn, sendInfo, store, storeAddress,
          storeAddressColumn, storeName, storeNameColumn, storeNumber, storeNumberColumn,
          binding_toolbar, totalFreightAmount, totalFreightAmountValue, totalPrice, totalValue,
          uniformNumbers, uniformNumbersInput, used);
    }
    // id still holds the value set just before the failed lookup, so getResourceName reports that
    // view, for example a name ending in id/send_btn when R.id.send_btn was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package:type/entry name, naming exactly one
    // missing view per failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
