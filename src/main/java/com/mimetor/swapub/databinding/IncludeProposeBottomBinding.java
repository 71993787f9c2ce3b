/*
 * Gives typed access to the forty-seven views of the include_propose_bottom layout under its
 * LinearLayout root. Both inflate overloads inflate the layout and pass its root to bind, which
 * callers holding an already inflated tree can also call themselves. bind looks every id up in a
 * fixed order, stops at the first one that is absent and throws a NullPointerException naming it.
 * Only when all lookups succeed does it pass the views to the private constructor. Every field is
 * final and set once there, so an instance keeps pointing at the views found at bind time even if
 * the tree later changes.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class IncludeProposeBottomBinding implements ViewBinding {
  /**
   * Declared as LinearLayout so getRoot can return that type; bind casts the view it receives to
   * match.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both CardView fields are required independently, so the layout must keep both card_view and
   * cargo_cardview ids for bind to succeed.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cargoCardview;

  @NonNull
  public final TextView cargoStore;

  @NonNull
  public final TextView carriageDes;

  @NonNull
  public final TextView carriageSend;

  /**
   * carriageSendBtn and meetBtn are ImageButtons, while editBtn and recipientStoreBtn are Buttons.
   * An ImageButton is not a Button, so swapping one kind for the other in the layout makes the
   * matching lookup throw ClassCastException.
   */
  @NonNull
  public final ImageButton carriageSendBtn;

  @NonNull
  public final LinearLayout carriageSendLayout;

  @NonNull
  public final TextView confirmAlert;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final LinearLayout editStoreLayout;

  /**
   * email and name are typed TextView, which an EditText in the layout would also satisfy, since
   * EditText extends TextView.
   */
  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailColumn;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView meet;

  @NonNull
  public final ImageButton meetBtn;

  @NonNull
  public final LinearLayout meetLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameColumn;

  /**
   * next and switchBtn are plain ImageViews, so an ImageButton with either id would still bind,
   * because ImageButton extends ImageView.
   */
  @NonNull
  public final ImageView next;

  @NonNull
  public final TextView numberDes;

  /**
   * phone, recipientEmail, recipientName and recipientPhone require EditText; a plain TextView
   * carrying any of these ids throws ClassCastException in bind.
   */
  @NonNull
  public final EditText phone;

  @NonNull
  public final TextView phoneColumn;

  @NonNull
  public final TextView precautions;

  @NonNull
  public final TextView precautions1;

  @NonNull
  public final TextView precautions2;

  @NonNull
  public final TextView pubcoinDes;

  @NonNull
  public final TextView rebateDes;

  @NonNull
  public final EditText recipientEmail;

  @NonNull
  public final TextView recipientEmailColumn;

  @NonNull
  public final TextView recipientEmailDes;

  @NonNull
  public final TextView recipientInformation;

  @NonNull
  public final EditText recipientName;

  @NonNull
  public final TextView recipientNameColumn;

  @NonNull
  public final TextView recipientNameDes;

  @NonNull
  public final EditText recipientPhone;

  @NonNull
  public final TextView recipientPhoneColumn;

  @NonNull
  public final TextView recipientPhoneDes;

  @NonNull
  public final TextView recipientStore;

  @NonNull
  public final Button recipientStoreBtn;

  @NonNull
  public final TextView storeAddress;

  @NonNull
  public final TextView storeAddressColumn;

  @NonNull
  public final LinearLayout storeLayout;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeNameColumn;

  @NonNull
  public final TextView storeNumber;

  @NonNull
  public final TextView storeNumberColumn;

  @NonNull
  public final ImageView switchBtn;

  /**
   * Private and called only from bind after all forty-seven lookups succeed, so every public field
   * is non-null for the life of the instance.
   */
  private IncludeProposeBottomBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull CardView cargoCardview, @NonNull TextView cargoStore,
      @NonNull TextView carriageDes, @NonNull TextView carriageSend,
      @NonNull ImageButton carriageSendBtn, @NonNull LinearLayout carriageSendLayout,
      @NonNull TextView confirmAlert, @NonNull Button editBtn,
      @NonNull LinearLayout editStoreLayout, @NonNull TextView email,
      @NonNull TextView emailColumn, @NonNull LinearLayout headerLayout, @NonNull TextView meet,
      @NonNull ImageButton meetBtn, @NonNull LinearLayout meetLayout, @NonNull TextView name,
      @NonNull TextView nameColumn, @NonNull ImageView next, @NonNull TextView numberDes,
      @NonNull EditText phone, @NonNull TextView phoneColumn, @NonNull TextView precautions,
      @NonNull TextView precautions1, @NonNull TextView precautions2, @NonNull TextView pubcoinDes,
      @NonNull TextView rebateDes, @NonNull EditText recipientEmail,
      @NonNull TextView recipientEmailColumn, @NonNull TextView recipientEmailDes,
      @NonNull TextView recipientInformation, @NonNull EditText recipientName,
      @NonNull TextView recipientNameColumn, @NonNull TextView recipientNameDes,
      @NonNull EditText recipientPhone, @NonNull TextView recipientPhoneColumn,
      @NonNull TextView recipientPhoneDes, @NonNull TextView recipientStore,
      @NonNull Button recipientStoreBtn, @NonNull TextView storeAddress,
      @NonNull TextView storeAddressColumn, @NonNull LinearLayout storeLayout,
      @NonNull TextView storeName, @NonNull TextView storeNameColumn,
      @NonNull TextView storeNumber, @NonNull TextView storeNumberColumn,
      @NonNull ImageView switchBtn) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cargoCardview = cargoCardview;
    this.cargoStore = cargoStore;
    this.carriageDes = carriageDes;
    this.carriageSend = carriageSend;
    this.carriageSendBtn = carriageSendBtn;
    this.carriageSendLayout = carriageSendLayout;
    this.confirmAlert = confirmAlert;
    this.editBtn = editBtn;
    this.editStoreLayout = editStoreLayout;
    this.email = email;
    this.emailColumn = emailColumn;
    this.headerLayout = headerLayout;
    this.meet = meet;
    this.meetBtn = meetBtn;
    this.meetLayout = meetLayout;
    this.name = name;
    this.nameColumn = nameColumn;
    this.next = next;
    this.numberDes = numberDes;
    this.phone = phone;
    this.phoneColumn = phoneColumn;
    this.precautions = precautions;
    this.precautions1 = precautions1;
    this.precautions2 = precautions2;
    this.pubcoinDes = pubcoinDes;
    this.rebateDes = rebateDes;
    this.recipientEmail = recipientEmail;
    this.recipientEmailColumn = recipientEmailColumn;
    this.recipientEmailDes = recipientEmailDes;
    this.recipientInformation = recipientInformation;
    this.recipientName = recipientName;
    this.recipientNameColumn = recipientNameColumn;
    this.recipientNameDes = recipientNameDes;
    this.recipientPhone = recipientPhone;
    this.recipientPhoneColumn = recipientPhoneColumn;
    this.recipientPhoneDes = recipientPhoneDes;
    this.recipientStore = recipientStore;
    this.recipientStoreBtn = recipientStoreBtn;
    this.storeAddress = storeAddress;
    this.storeAddressColumn = storeAddressColumn;
    this.storeLayout = storeLayout;
    this.storeName = storeName;
    this.storeNameColumn = storeNameColumn;
    this.storeNumber = storeNumber;
    this.storeNumberColumn = storeNumberColumn;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout bind received, so adding it to a container or changing its
    // visibility acts on the live hierarchy.
    return rootView;
  }

  @NonNull
  public static IncludeProposeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's XML layout parameters unresolved against any container;
    // callers that rely on the layout's width and height should pass a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProposeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create suitable LayoutParams. With false, the
    // inflater returns the inflated root itself rather than the parent, and attaching happens
    // once, below.
    View root = inflater.inflate(R.layout.include_propose_bottom, parent, false);
    // A true flag requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as any other view given to bind, so
    // a layout edit that drops an id fails here at inflation time.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids. findViewById checks the view itself and then
   * its descendants, and if an id appears more than once, the first match reached is the one
   * bound.
   */
  @NonNull
  public static IncludeProposeBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the
    // throw, while id still holds the value that failed.
    missingId: {
      // Checked first, so a missing card_view is reported even when many later ids are also
      // absent.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cargo_cardview;
      CardView cargoCardview = rootView.findViewById(id);
      if (cargoCardview == null) {
        break missingId;
      }

      id = R.id.cargo_store;
      TextView cargoStore = rootView.findViewById(id);
      if (cargoStore == null) {
        break missingId;
      }

      id = R.id.carriage_des;
      TextView carriageDes = rootView.findViewById(id);
      if (carriageDes == null) {
        break missingId;
      }

      id = R.id.carriage_send;
      TextView carriageSend = rootView.findViewById(id);
      if (carriageSend == null) {
        break missingId;
      }

      id = R.id.carriage_send_btn;
      ImageButton carriageSendBtn = rootView.findViewById(id);
      if (carriageSendBtn == null) {
        break missingId;
      }

      id = R.id.carriage_send_layout;
      LinearLayout carriageSendLayout = rootView.findViewById(id);
      if (carriageSendLayout == null) {
        break missingId;
      }

      id = R.id.confirm_alert;
      TextView confirmAlert = rootView.findViewById(id);
      if (confirmAlert == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      // The declared type is enforced by the cast on assignment: a view with id edit_btn that is
      // not a Button throws ClassCastException here rather than the missing-view exception.
      Button editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.edit_store_layout;
      LinearLayout editStoreLayout = rootView.findViewById(id);
      if (editStoreLayout == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_column;
      TextView emailColumn = rootView.findViewById(id);
      if (emailColumn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.meet;
      TextView meet = rootView.findViewById(id);
      if (meet == null) {
        break missingId;
      }

      id = R.id.meet_btn;
      ImageButton meetBtn = rootView.findViewById(id);
      if (meetBtn == null) {
        break missingId;
      }

      id = R.id.meet_layout;
      LinearLayout meetLayout = rootView.findViewById(id);
      if (meetLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_column;
      TextView nameColumn = rootView.findViewById(id);
      if (nameColumn == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.number_des;
      TextView numberDes = rootView.findViewById(id);
      if (numberDes == null) {
        break missingId;
      }

      id = R.id.phone;
      // Same rule for EditText: if the layout puts a TextView here, the lookup finds it but the
      // assignment fails.
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_column;
      TextView phoneColumn = rootView.findViewById(id);
      if (phoneColumn == null) {
        break missingId;
      }

      id = R.id.precautions;
      TextView precautions = rootView.findViewById(id);
      if (precautions == null) {
        break missingId;
      }

      id = R.id.precautions1;
      TextView precautions1 = rootView.findViewById(id);
      if (precautions1 == null) {
        break missingId;
      }

      id = R.id.precautions2;
      TextView precautions2 = rootView.findViewById(id);
      if (precautions2 == null) {
        break missingId;
      }

      id = R.id.pubcoin_des;
      TextView pubcoinDes = rootView.findViewById(id);
      if (pubcoinDes == null) {
        break missingId;
      }

      id = R.id.rebate_des;
      TextView rebateDes = rootView.findViewById(id);
      if (rebateDes == null) {
        break missingId;
      }

      id = R.id.recipient_email;
      EditText recipientEmail = rootView.findViewById(id);
      if (recipientEmail == null) {
        break missingId;
      }

      id = R.id.recipient_email_column;
      TextView recipientEmailColumn = rootView.findViewById(id);
      if (recipientEmailColumn == null) {
        break missingId;
      }

      id = R.id.recipient_email_des;
      TextView recipientEmailDes = rootView.findViewById(id);
      if (recipientEmailDes == null) {
        break missingId;
      }

      id = R.id.recipient_information;
      TextView recipientInformation = rootView.findViewById(id);
      if (recipientInformation == null) {
        break missingId;
      }

      id = R.id.recipient_name;
      EditText recipientName = rootView.findViewById(id);
      if (recipientName == null) {
        break missingId;
      }

      id = R.id.recipient_name_column;
      TextView recipientNameColumn = rootView.findViewById(id);
      if (recipientNameColumn == null) {
        break missingId;
      }

      id = R.id.recipient_name_des;
      TextView recipientNameDes = rootView.findViewById(id);
      if (recipientNameDes == null) {
        break missingId;
      }

      id = R.id.recipient_phone;
      EditText recipientPhone = rootView.findViewById(id);
      if (recipientPhone == null) {
        break missingId;
      }

      id = R.id.recipient_phone_column;
      TextView recipientPhoneColumn = rootView.findViewById(id);
      if (recipientPhoneColumn == null) {
        break missingId;
      }

      id = R.id.recipient_phone_des;
      TextView recipientPhoneDes = rootView.findViewById(id);
      if (recipientPhoneDes == null) {
        break missingId;
      }

      id = R.id.recipient_store;
      TextView recipientStore = rootView.findViewById(id);
      if (recipientStore == null) {
        break missingId;
      }

      id = R.id.recipient_store_btn;
      Button recipientStoreBtn = rootView.findViewById(id);
      if (recipientStoreBtn == null) {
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

      id = R.id.store_layout;
      LinearLayout storeLayout = rootView.findViewById(id);
      if (storeLayout == null) {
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

      // switch_btn is checked last, so it is named in the exception only when every other id was
      // found.
      id = R.id.switch_btn;
      ImageView switchBtn = rootView.findViewById(id);
      if (switchBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // even when all ids resolved.
      return new IncludeProposeBottomBinding((LinearLayout) rootView, cardView, cargoCardview,
          cargoStore, carriageDes, carriageSend, carriageSendBtn, carriageSendLayout, confirmAlert,
          editBtn, editStoreLayout, email, emailColumn, headerLayout, meet, meetBtn, meetLayout,
          name, nameColumn, next, numberDes, phone, phoneColumn, precautions, precautions1,
          precautions2, pubcoinDes, rebateDes, recipientEmail, recipientEmailColumn,
          recipientEmailDes, recipientInformation, recipientName, recipientNameColumn,
          recipientNameDes, recipientPhone, recipientPhoneColumn, recipientPhoneDes,
          recipientStore, recipientStoreBtn, storeAddress, storeAddressColumn, storeLayout,
          storeName, storeNameColumn, storeNumber, storeNumberColumn, switchBtn);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry. For example,
    // a missing switch_btn yields a message ending in id/switch_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
