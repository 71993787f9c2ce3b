/*
 * Gives typed access to the views of the item_profile_owner_user_card layout. The inflate
 * overloads build the tree from that layout and pass its root to bind, and bind also accepts a
 * tree inflated elsewhere. bind looks up eight ids under the root and stops at the first one
 * absent. Otherwise it gives the views and the root to the private constructor, which stores them
 * in final fields that never change afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProfileOwnerUserCardBinding implements ViewBinding {
  /**
   * Private top of the tree, returned as ConstraintLayout by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exchangePoint;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final TextView myPoint;

  @NonNull
  public final TextView myPubcoin;

  @NonNull
  public final ConstraintLayout ownerLayout;

  /**
   * Reachable only through bind, so every argument here has already passed the null checks.
   */
  private ItemProfileOwnerUserCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exchangePoint, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout linearLayout3,
      @NonNull TextView myPoint, @NonNull TextView myPubcoin,
      @NonNull ConstraintLayout ownerLayout) {
    this.rootView = rootView;
    this.exchangePoint = exchangePoint;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.myPoint = myPoint;
    this.myPubcoin = myPubcoin;
    this.ownerLayout = ownerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileOwnerUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileOwnerUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only so it can build layout params. Attaching is done by
    // hand below, so bind receives the inflated root and not the container.
    View root = inflater.inflate(R.layout.item_profile_owner_user_card, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileOwnerUserCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so a break leaves the failing id in it. If
    // my_point and my_pubcoin are both absent, the message names my_point, because it is checked
    // first.
    missingId: {
      id = R.id.exchange_point;
      TextView exchangePoint = rootView.findViewById(id);
      if (exchangePoint == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = rootView.findViewById(id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      // This id is looked up as a ConstraintLayout. A view of another class with this id throws
      // ClassCastException at the assignment instead of reaching the missing-id message.
      ConstraintLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.my_point;
      TextView myPoint = rootView.findViewById(id);
      if (myPoint == null) {
        break missingId;
      }

      id = R.id.my_pubcoin;
      TextView myPubcoin = rootView.findViewById(id);
      if (myPubcoin == null) {
        break missingId;
      }

      id = R.id.owner_layout;
      // findViewById also tests rootView itself, so owner_layout resolves to the root only if the
      // root carries that id.
      ConstraintLayout ownerLayout = rootView.findViewById(id);
      if (ownerLayout == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemProfileOwnerUserCardBinding((ConstraintLayout) rootView, exchangePoint,
          guideline3, guideline4, linearLayout2, linearLayout3, myPoint, myPubcoin, ownerLayout);
    }
    // Builds the message from the full resource name, for example
    // com.mimetor.swapub:id/exchange_point, then throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
