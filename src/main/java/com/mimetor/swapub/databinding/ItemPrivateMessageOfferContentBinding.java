/*
 * Ties the item_private_message_offer_content layout to typed references. Either inflate overload
 * turns the layout into a view tree and hands its root to bind. bind finds the one required
 * PrivateMessageOfferContentView and wraps it together with the LinearLayout root. Callers then
 * read offerContentView directly and use getRoot() wherever the row's view is needed.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.PrivateMessageOfferContentView;

public final class ItemPrivateMessageOfferContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrivateMessageOfferContentView offerContentView;

  private ItemPrivateMessageOfferContentBinding(@NonNull LinearLayout rootView,
      @NonNull PrivateMessageOfferContentView offerContentView) {
    this.rootView = rootView;
    this.offerContentView = offerContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrivateMessageOfferContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrivateMessageOfferContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params for the root.
    // Adding it afterwards means bind receives the inflated root itself. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_private_message_offer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrivateMessageOfferContentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id and is reported below.
    int id;
    missingId: {
      PrivateMessageOfferContentView offerContentView = rootView.findViewById(R.id.offer_content_view);
      if (offerContentView == null) {
        id = R.id.offer_content_view;
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ItemPrivateMessageOfferContentBinding((LinearLayout) rootView, offerContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
