/*
 * Binds the views of the item_profile_specialized layout to typed final fields. inflate builds the
 * tree from that layout and hands its root to bind, which also accepts a tree inflated elsewhere.
 * bind finds three child views by id and uses the root itself as myService. It passes them all to
 * the private constructor, and it throws on the first id that is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ItemProfileSpecializedBinding implements ViewBinding {
  /**
   * Private top of the tree. The same object is also stored in the public field myService.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buy;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout myService;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ItemProfileSpecializedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buy,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout myService,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.buy = buy;
    this.linearLayout = linearLayout;
    this.myService = myService;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileSpecializedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileSpecializedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. Attaching is done below by hand, so bind
    // receives the inflated root.
    View root = inflater.inflate(R.layout.item_profile_specialized, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileSpecializedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order and each sets id first. If buy and title are both absent, the message
    // names buy.
    missingId: {
      id = R.id.buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // myService is the root cast to ConstraintLayout, with no search and no null check. It is
      // the same object that getRoot returns.
      ConstraintLayout myService = (ConstraintLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All arguments are non-null by this point. A failed cast would already have thrown
      // ClassCastException when myService was set.
      return new ItemProfileSpecializedBinding((ConstraintLayout) rootView, buy, linearLayout,
          myService, recyclerView, title);
    }
    // The id left by the last lookup becomes a full name such as
    // com.mimetor.swapub:id/recyclerView, and the method throws NullPointerException with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
