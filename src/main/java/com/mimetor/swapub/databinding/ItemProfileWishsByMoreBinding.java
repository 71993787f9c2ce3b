/*
 * Binds the views of the item_profile_wishs_by_more layout to typed final fields. inflate builds
 * the tree from that layout and passes its root to bind, which also accepts a tree inflated
 * elsewhere. bind searches eight ids and uses the root itself as wishLayout. It then stores the
 * nine views and the root through the private constructor. It throws on the first id it cannot
 * find, so no binding ever holds a null field.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProfileWishsByMoreBinding implements ViewBinding {
  /**
   * Private top of the tree. It is the same object that is stored in wishLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final View view;

  @NonNull
  public final TextView wishDes;

  @NonNull
  public final ImageView wishImage;

  @NonNull
  public final ConstraintLayout wishLayout;

  @NonNull
  public final LinearLayout wishLayout2;

  @NonNull
  public final TextView wishName;

  /**
   * Private, so only bind creates instances, and only after all lookups succeed.
   */
  private ItemProfileWishsByMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull Button merchantBtn, @NonNull TextView msgCount, @NonNull View view,
      @NonNull TextView wishDes, @NonNull ImageView wishImage,
      @NonNull ConstraintLayout wishLayout, @NonNull LinearLayout wishLayout2,
      @NonNull TextView wishName) {
    this.rootView = rootView;
    this.date = date;
    this.merchantBtn = merchantBtn;
    this.msgCount = msgCount;
    this.view = view;
    this.wishDes = wishDes;
    this.wishImage = wishImage;
    this.wishLayout = wishLayout;
    this.wishLayout2 = wishLayout2;
    this.wishName = wishName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileWishsByMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileWishsByMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params. Attaching is done below by hand so that bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.item_profile_wishs_by_more, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileWishsByMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id for the message. If
    // merchant_btn and wish_name are both absent, merchant_btn is reported.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.merchant_btn;
      // The view must be a Button. A view of another class with this id throws ClassCastException
      // at the assignment instead of taking the missing-id path.
      Button merchantBtn = rootView.findViewById(id);
      if (merchantBtn == null) {
        break missingId;
      }

      id = R.id.msg_count;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        break missingId;
      }

      id = R.id.view;
      // Typed as plain View, so any view class with this id is accepted.
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.wish_des;
      TextView wishDes = rootView.findViewById(id);
      if (wishDes == null) {
        break missingId;
      }

      id = R.id.wish_image;
      ImageView wishImage = rootView.findViewById(id);
      if (wishImage == null) {
        break missingId;
      }

      // wishLayout is the root cast to ConstraintLayout, with no search. This step never breaks,
      // but it throws ClassCastException for a root of another type.
      ConstraintLayout wishLayout = (ConstraintLayout) rootView;

      id = R.id.wish_layout2;
      LinearLayout wishLayout2 = rootView.findViewById(id);
      if (wishLayout2 == null) {
        break missingId;
      }

      id = R.id.wish_name;
      TextView wishName = rootView.findViewById(id);
      if (wishName == null) {
        break missingId;
      }

      // Every argument is non-null here. rootView and wishLayout are the same object.
      return new ItemProfileWishsByMoreBinding((ConstraintLayout) rootView, date, merchantBtn,
          msgCount, view, wishDes, wishImage, wishLayout, wishLayout2, wishName);
    }
    // Builds the full resource name, for example com.mimetor.swapub:id/wish_des, and throws
    // NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
