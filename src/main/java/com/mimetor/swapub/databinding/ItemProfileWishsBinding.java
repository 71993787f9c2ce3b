/*
 * Binds the views of the item_profile_wishs layout to typed final fields. Either inflate overload
 * builds the tree and passes its root to bind, and bind can also run on a tree inflated elsewhere.
 * bind finds six views by id, takes the root itself as wishLayout, and passes everything to the
 * private constructor. The first id it cannot find makes it throw an exception naming that id.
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

public final class ItemProfileWishsBinding implements ViewBinding {
  /**
   * Private top of the tree. wishLayout holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView msgCount;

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
   * Only bind calls this, after every lookup has passed its null check.
   */
  private ItemProfileWishsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView msgCount, @NonNull TextView wishDes, @NonNull ImageView wishImage,
      @NonNull ConstraintLayout wishLayout, @NonNull LinearLayout wishLayout2,
      @NonNull TextView wishName) {
    this.rootView = rootView;
    this.date = date;
    this.msgCount = msgCount;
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
  public static ItemProfileWishsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileWishsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params. The manual addView below keeps the return
    // value as the inflated root.
    View root = inflater.inflate(R.layout.item_profile_wishs, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileWishsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching. A break therefore carries the failing id to the
    // message, and only the first missing view in order is named.
    missingId: {
      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.msg_count;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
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

      // wishLayout is the root itself. No id is searched, so this step cannot break, but a root
      // that is not a ConstraintLayout throws ClassCastException here, before the later lookups
      // run.
      ConstraintLayout wishLayout = (ConstraintLayout) rootView;

      id = R.id.wish_layout2;
      // findViewById also searches nested children, so wish_layout2 can sit at any depth under the
      // root.
      LinearLayout wishLayout2 = rootView.findViewById(id);
      if (wishLayout2 == null) {
        break missingId;
      }

      id = R.id.wish_name;
      TextView wishName = rootView.findViewById(id);
      if (wishName == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument. It is the same object as wishLayout.
      return new ItemProfileWishsBinding((ConstraintLayout) rootView, date, msgCount, wishDes,
          wishImage, wishLayout, wishLayout2, wishName);
    }
    // Reached only by a break. The failing id becomes a name such as
    // com.mimetor.swapub:id/msg_count, and the method throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
