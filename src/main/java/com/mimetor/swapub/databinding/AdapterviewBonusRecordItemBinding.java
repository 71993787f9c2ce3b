/*
 * Gives typed access to the eight child views of the adapterview_bonus_record_item layout. inflate
 * builds the row and hands it to bind; bind also works on a row that already exists. bind looks up
 * each view under the root in a fixed order, throws naming the first absent one, and otherwise
 * returns an instance holding the root and all eight views.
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
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class AdapterviewBonusRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView expireTime;

  @NonNull
  public final AutoFitTextView expireTimeTitle;

  @NonNull
  public final TextView itemAddOrMinus;

  @NonNull
  public final AutoFitTextView itemBonusNumber;

  /**
   * Typed as TextView, not ImageView; the image form of the icon is the separate itemIconImageView
   * field.
   */
  @NonNull
  public final TextView itemIcon;

  @NonNull
  public final ImageView itemIconImageView;

  @NonNull
  public final RemoteTextView itemName;

  @NonNull
  public final TextView itemTime;

  /**
   * Only bind calls this, after all eight lookups returned views, so none of the fields is null.
   */
  private AdapterviewBonusRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView expireTime, @NonNull AutoFitTextView expireTimeTitle,
      @NonNull TextView itemAddOrMinus, @NonNull AutoFitTextView itemBonusNumber,
      @NonNull TextView itemIcon, @NonNull ImageView itemIconImageView,
      @NonNull RemoteTextView itemName, @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.expireTime = expireTime;
    this.expireTimeTitle = expireTimeTitle;
    this.itemAddOrMinus = itemAddOrMinus;
    this.itemBonusNumber = itemBonusNumber;
    this.itemIcon = itemIcon;
    this.itemIconImageView = itemIconImageView;
    this.itemName = itemName;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterviewBonusRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewBonusRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the row itself; a given parent still supplies layout parameters,
    // and attaching is decided below.
    View root = inflater.inflate(R.layout.adapterview_bonus_record_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewBonusRecordItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // A break skips the return at the end of this block, so the code after it runs only when a
    // view was missing, with id pointing to it.
    missingId: {
      id = R.id.expire_time;
      AutoFitTextView expireTime = rootView.findViewById(id);
      if (expireTime == null) {
        break missingId;
      }

      id = R.id.expire_time_title;
      AutoFitTextView expireTimeTitle = rootView.findViewById(id);
      if (expireTimeTitle == null) {
        break missingId;
      }

      id = R.id.item_add_or_minus;
      TextView itemAddOrMinus = rootView.findViewById(id);
      if (itemAddOrMinus == null) {
        break missingId;
      }

      id = R.id.item_bonus_number;
      AutoFitTextView itemBonusNumber = rootView.findViewById(id);
      if (itemBonusNumber == null) {
        break missingId;
      }

      id = R.id.item_icon;
      TextView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_icon_image_view;
      ImageView itemIconImageView = rootView.findViewById(id);
      if (itemIconImageView == null) {
        break missingId;
      }

      id = R.id.item_name;
      RemoteTextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = rootView.findViewById(id);
      if (itemTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new AdapterviewBonusRecordItemBinding((LinearLayout) rootView, expireTime,
          expireTimeTitle, itemAddOrMinus, itemBonusNumber, itemIcon, itemIconImageView, itemName,
          itemTime);
    }
    // A row without its time text fails with a message ending in id/item_time, since
    // getResourceName returns package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
