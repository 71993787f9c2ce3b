/*
 * Holds typed references to every view with an id in the include_cargo_history layout, so callers
 * can read and update them without repeated lookups. Callers get an instance only through inflate
 * or bind. inflate builds the view tree from the layout resource and hands its root to bind. bind
 * looks up each id under that root, throws a NullPointerException naming the first id it cannot
 * find, and otherwise passes all the views it found to the private constructor. The instance keeps
 * references to the root and those views and copies nothing, so a change made through a field
 * shows in the displayed layout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the inflated tree
 * through getRoot; every field is final and set once in the constructor.
 */
public final class IncludeCargoHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts it to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException before an instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of five view groups that share a naming pattern: arrivalStore, cargoCenter, complete,
   * enRoute and send each have a main text view, Date and Time text views and a Dot image.
   */
  @NonNull
  public final TextView arrivalStore;

  @NonNull
  public final TextView arrivalStoreDate;

  @NonNull
  public final ImageView arrivalStoreDot;

  /**
   * Typed as plain View because bind looks it up as View, so any view class under this id is
   * accepted; of the five groups, only send has no Line field.
   */
  @NonNull
  public final View arrivalStoreLine;

  @NonNull
  public final TextView arrivalStoreTime;

  @NonNull
  public final TextView cargoCenter;

  @NonNull
  public final TextView cargoCenterDate;

  @NonNull
  public final ImageView cargoCenterDot;

  @NonNull
  public final View cargoCenterLine;

  @NonNull
  public final TextView cargoCenterTime;

  @NonNull
  public final TextView cargoType;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView completeDate;

  @NonNull
  public final ImageView completeDot;

  @NonNull
  public final View completeLine;

  @NonNull
  public final TextView completeTime;

  @NonNull
  public final ImageView copy;

  @NonNull
  public final TextView enRoute;

  @NonNull
  public final TextView enRouteDate;

  @NonNull
  public final ImageView enRouteDot;

  @NonNull
  public final View enRouteLine;

  @NonNull
  public final TextView enRouteTime;

  @NonNull
  public final TextView packageNumber;

  @NonNull
  public final TextView packageNumberColumn;

  @NonNull
  public final CardView productCardView;

  /**
   * Three separate image views with ids product_image1 to product_image3; bind requires all three,
   * so a layout with fewer of them fails at the first of these ids that is absent.
   */
  @NonNull
  public final ImageView productImage1;

  @NonNull
  public final ImageView productImage2;

  @NonNull
  public final ImageView productImage3;

  /**
   * Looked up by R.id.proudct_layout; the id in the layout must be spelled exactly that way or
   * bind throws.
   */
  @NonNull
  public final LinearLayout proudctLayout;

  /**
   * The send group carries four fields where each of the other groups carries five, because it has
   * no Line view.
   */
  @NonNull
  public final TextView send;

  @NonNull
  public final TextView sendDate;

  @NonNull
  public final ImageView sendDot;

  @NonNull
  public final TextView sendTime;

  @NonNull
  public final TextView store;

  /**
   * Private, so bind is the only way in, and bind passes only views it has already checked for
   * null; the constructor itself just assigns and does no lookup or check.
   */
  private IncludeCargoHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arrivalStore, @NonNull TextView arrivalStoreDate,
      @NonNull ImageView arrivalStoreDot, @NonNull View arrivalStoreLine,
      @NonNull TextView arrivalStoreTime, @NonNull TextView cargoCenter,
      @NonNull TextView cargoCenterDate, @NonNull ImageView cargoCenterDot,
      @NonNull View cargoCenterLine, @NonNull TextView cargoCenterTime, @NonNull TextView cargoType,
      @NonNull TextView complete, @NonNull TextView completeDate, @NonNull ImageView completeDot,
      @NonNull View completeLine, @NonNull TextView completeTime, @NonNull ImageView copy,
      @NonNull TextView enRoute, @NonNull TextView enRouteDate, @NonNull ImageView enRouteDot,
      @NonNull View enRouteLine, @NonNull TextView enRouteTime, @NonNull TextView packageNumber,
      @NonNull TextView packageNumberColumn, @NonNull CardView productCardView,
      @NonNull ImageView productImage1, @NonNull ImageView productImage2,
      @NonNull ImageView productImage3, @NonNull LinearLayout proudctLayout, @NonNull TextView send,
      @NonNull TextView sendDate, @NonNull ImageView sendDot, @NonNull TextView sendTime,
      @NonNull TextView store) {
    this.rootView = rootView;
    this.arrivalStore = arrivalStore;
    this.arrivalStoreDate = arrivalStoreDate;
    this.arrivalStoreDot = arrivalStoreDot;
    this.arrivalStoreLine = arrivalStoreLine;
    this.arrivalStoreTime = arrivalStoreTime;
    this.cargoCenter = cargoCenter;
    this.cargoCenterDate = cargoCenterDate;
    this.cargoCenterDot = cargoCenterDot;
    this.cargoCenterLine = cargoCenterLine;
    this.cargoCenterTime = cargoCenterTime;
    this.cargoType = cargoType;
    this.complete = complete;
    this.completeDate = completeDate;
    this.completeDot = completeDot;
    this.completeLine = completeLine;
    this.completeTime = completeTime;
    this.copy = copy;
    this.enRoute = enRoute;
    this.enRouteDate = enRouteDate;
    this.enRouteDot = enRouteDot;
    this.enRouteLine = enRouteLine;
    this.enRouteTime = enRouteTime;
    this.packageNumber = packageNumber;
    this.packageNumberColumn = packageNumberColumn;
    this.productCardView = productCardView;
    this.productImage1 = productImage1;
    this.productImage2 = productImage2;
    this.productImage3 = productImage3;
    this.proudctLayout = proudctLayout;
    this.send = send;
    this.sendDate = sendDate;
    this.sendDot = sendDot;
    this.sendTime = sendTime;
    this.store = store;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; after the one-argument inflate this root has no
    // parent, so the caller must add it to a container before it can show.
    return rootView;
  }

  @NonNull
  public static IncludeCargoHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCargoHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false, so LayoutInflater uses it only to build matching layout
    // params for the root; attaching is left to addView below so that bind receives the inflated
    // root rather than the parent.
    View root = inflater.inflate(R.layout.include_cargo_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the root is already inside parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Checks ids in a fixed order, and each findViewById searches rootView and all its descendants;
   * no binding is created until all 34 ids have been found.
   */
  @NonNull
  public static IncludeCargoHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if arrival_store is present but arrival_store_date is not, id holds
    // R.id.arrival_store_date at the break and the remaining 32 lookups never run.
    missingId: {
      id = R.id.arrival_store;
      // findViewById returns the type of the variable it is assigned to, so a view of an unrelated
      // class under this id fails here with a ClassCastException rather than giving null.
      TextView arrivalStore = rootView.findViewById(id);
      if (arrivalStore == null) {
        break missingId;
      }

      id = R.id.arrival_store_date;
      TextView arrivalStoreDate = rootView.findViewById(id);
      if (arrivalStoreDate == null) {
        break missingId;
      }

      id = R.id.arrival_store_dot;
      ImageView arrivalStoreDot = rootView.findViewById(id);
      if (arrivalStoreDot == null) {
        break missingId;
      }

      id = R.id.arrival_store_line;
      View arrivalStoreLine = rootView.findViewById(id);
      if (arrivalStoreLine == null) {
        break missingId;
      }

      id = R.id.arrival_store_time;
      TextView arrivalStoreTime = rootView.findViewById(id);
      if (arrivalStoreTime == null) {
        break missingId;
      }

      id = R.id.cargo_center;
      TextView cargoCenter = rootView.findViewById(id);
      if (cargoCenter == null) {
        break missingId;
      }

      id = R.id.cargo_center_date;
      TextView cargoCenterDate = rootView.findViewById(id);
      if (cargoCenterDate == null) {
        break missingId;
      }

      id = R.id.cargo_center_dot;
      ImageView cargoCenterDot = rootView.findViewById(id);
      if (cargoCenterDot == null) {
        break missingId;
      }

      id = R.id.cargo_center_line;
      View cargoCenterLine = rootView.findViewById(id);
      if (cargoCenterLine == null) {
        break missingId;
      }

      id = R.id.cargo_center_time;
      TextView cargoCenterTime = rootView.findViewById(id);
      if (cargoCenterTime == null) {
        break missingId;
      }

      id = R.id.cargo_type;
      TextView cargoType = rootView.findViewById(id);
      if (cargoType == null) {
        break missingId;
      }

      id = R.id.complete;
      TextView complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.complete_date;
      TextView completeDate = rootView.findViewById(id);
      if (completeDate == null) {
        break missingId;
      }

      id = R.id.complete_dot;
      ImageView completeDot = rootView.findViewById(id);
      if (completeDot == null) {
        break missingId;
      }

      id = R.id.complete_line;
      View completeLine = rootView.findViewById(id);
      if (completeLine == null) {
        break missingId;
      }

      id = R.id.complete_time;
      TextView completeTime = rootView.findViewById(id);
      if (completeTime == null) {
        break missingId;
      }

      id = R.id.copy;
      ImageView copy = rootView.findViewById(id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.en_route;
      TextView enRoute = rootView.findViewById(id);
      if (enRoute == null) {
        break missingId;
      }

      id = R.id.en_route_date;
      TextView enRouteDate = rootView.findViewById(id);
      if (enRouteDate == null) {
        break missingId;
      }

      id = R.id.en_route_dot;
      ImageView enRouteDot = rootView.findViewById(id);
      if (enRouteDot == null) {
        break missingId;
      }

      id = R.id.en_route_line;
      View enRouteLine = rootView.findViewById(id);
      if (enRouteLine == null) {
        break missingId;
      }

      id = R.id.en_route_time;
      TextView enRouteTime = rootView.findViewById(id);
      if (enRouteTime == null) {
        break missingId;
      }

      id = R.id.package_number;
      TextView packageNumber = rootView.findViewById(id);
      if (packageNumber == null) {
        break missingId;
      }

      id = R.id.package_number_column;
      TextView packageNumberColumn = rootView.findViewById(id);
      if (packageNumberColumn == null) {
        break missingId;
      }

      id = R.id.product_card_view;
      CardView productCardView = rootView.findViewById(id);
      if (productCardView == null) {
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

      id = R.id.send;
      TextView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.send_date;
      TextView sendDate = rootView.findViewById(id);
      if (sendDate == null) {
        break missingId;
      }

      id = R.id.send_dot;
      ImageView sendDot = rootView.findViewById(id);
      if (sendDot == null) {
        break missingId;
      }

      id = R.id.send_time;
      TextView sendTime = rootView.findViewById(id);
      if (sendTime == null) {
        break missingId;
      }

      id = R.id.store;
      TextView store = rootView.findViewById(id);
      if (store == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order exactly; many arguments
      // share the type TextView, so swapping two of them would still compile but wire the wrong
      // views.
      return new IncludeCargoHistoryBinding((ConstraintLayout) rootView, arrivalStore,
          arrivalStoreDate, arrivalStoreDot, arrivalStoreLine, arrivalStoreTime, cargoCenter,
          cargoCenterDate, cargoCenterDot, cargoCenterLine, cargoCenterTime, cargoType, complete,
          completeDate, completeDot, completeLine, completeTime, copy, enRoute, enRouteDate,
          enRouteDot, enRouteLine, enRouteTime, packageNumber, packageNumberColumn, productCardView,
          productImage1, productImage2, productImage3, proudctLayout, send, sendDate, sendDot,
          sendTime, store);
    }
    // Turns the numeric id back into its full resource name, of the form package:id/entry, so the
    // message names the view; for example, it ends in id/arrival_store_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, which keeps the @NonNull promise of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
