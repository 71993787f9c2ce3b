/*
 * Binds one row layout to typed references for 25 child views: four groups prefixed pickUp,
 * driver, going and arrived (each a dot and icon ImageView, a left and right line View and a
 * TextView), plus two inner LinearLayouts and the order number, order status and transport time
 * texts. Both inflate overloads build the view tree and pass it to bind. bind looks up every ID
 * once and fails fast if any is absent, and it can also wrap a tree that was inflated elsewhere.
 * The resulting object holds only final references, so callers read fields directly instead of
 * repeating findViewById.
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

/**
 * Immutable holder: every field is assigned once in the private constructor, and bind is the only
 * caller, after it has null-checked each of the 25 lookups, so every instance holds non-null
 * references throughout.
 */
public final class AdapterLalamoveRecordStatusBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as LinearLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrivedDot;

  @NonNull
  public final ImageView arrivedIcon;

  @NonNull
  public final View arrivedLeftLine;

  @NonNull
  public final View arrivedRightLine;

  @NonNull
  public final TextView arrivedText;

  @NonNull
  public final ImageView driverDot;

  @NonNull
  public final ImageView driverIcon;

  @NonNull
  public final View driverLeftLine;

  @NonNull
  public final View driverRightLine;

  @NonNull
  public final TextView driverText;

  @NonNull
  public final ImageView goingDot;

  @NonNull
  public final ImageView goingIcon;

  @NonNull
  public final View goingLeftLine;

  @NonNull
  public final View goingRightLine;

  @NonNull
  public final TextView goingText;

  @NonNull
  public final LinearLayout layoutProcess;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView orderNumberText;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final ImageView pickUpDot;

  @NonNull
  public final ImageView pickUpIcon;

  @NonNull
  public final View pickUpLeftLine;

  @NonNull
  public final View pickUpRightLine;

  @NonNull
  public final TextView pickUpText;

  @NonNull
  public final TextView transportTimeText;

  /**
   * Private so that instances come only from bind after every lookup has passed; it stores its
   * arguments as given and checks nothing itself.
   */
  private AdapterLalamoveRecordStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrivedDot, @NonNull ImageView arrivedIcon,
      @NonNull View arrivedLeftLine, @NonNull View arrivedRightLine,
      @NonNull TextView arrivedText, @NonNull ImageView driverDot,
      @NonNull ImageView driverIcon, @NonNull View driverLeftLine,
      @NonNull View driverRightLine, @NonNull TextView driverText,
      @NonNull ImageView goingDot, @NonNull ImageView goingIcon, @NonNull View goingLeftLine,
      @NonNull View goingRightLine, @NonNull TextView goingText,
      @NonNull LinearLayout layoutProcess, @NonNull LinearLayout layoutTop,
      @NonNull TextView orderNumberText, @NonNull TextView orderStatusText,
      @NonNull ImageView pickUpDot, @NonNull ImageView pickUpIcon, @NonNull View pickUpLeftLine,
      @NonNull View pickUpRightLine, @NonNull TextView pickUpText,
      @NonNull TextView transportTimeText) {
    this.rootView = rootView;
    this.arrivedDot = arrivedDot;
    this.arrivedIcon = arrivedIcon;
    this.arrivedLeftLine = arrivedLeftLine;
    this.arrivedRightLine = arrivedRightLine;
    this.arrivedText = arrivedText;
    this.driverDot = driverDot;
    this.driverIcon = driverIcon;
    this.driverLeftLine = driverLeftLine;
    this.driverRightLine = driverRightLine;
    this.driverText = driverText;
    this.goingDot = goingDot;
    this.goingIcon = goingIcon;
    this.goingLeftLine = goingLeftLine;
    this.goingRightLine = goingRightLine;
    this.goingText = goingText;
    this.layoutProcess = layoutProcess;
    this.layoutTop = layoutTop;
    this.orderNumberText = orderNumberText;
    this.orderStatusText = orderStatusText;
    this.pickUpDot = pickUpDot;
    this.pickUpIcon = pickUpIcon;
    this.pickUpLeftLine = pickUpLeftLine;
    this.pickUpRightLine = pickUpRightLine;
    this.pickUpText = pickUpText;
    this.transportTimeText = transportTimeText;
  }

  /**
   * Returns the narrowed LinearLayout type rather than View, which the ViewBinding interface
   * permits as a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the inflater has no container from which to
   * generate layout params for the root view.
   */
  @NonNull
  public static AdapterLalamoveRecordStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller passing attachToParent true must also pass a non-null parent, because that branch
   * calls parent.addView directly and a null parent throws NullPointerException there.
   */
  @NonNull
  public static AdapterLalamoveRecordStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout root itself rather than the parent,
    // while the parent, when given, still lets the root receive layout params generated for that
    // container type.
    View root = inflater.inflate(R.layout.adapter_lalamove_record_status, parent, false);
    // Attaching manually after inflation has the same effect as attachToRoot true, but it keeps
    // root as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attachment, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView in the fixed order below and builds a binding only
   * when all 25 IDs resolve. The first absent ID ends the search with a NullPointerException, and
   * the order of the checks, not the order of the layout, decides which ID is reported. The root
   * must also be a LinearLayout, or the cast in the constructor call throws ClassCastException.
   */
  @NonNull
  public static AdapterLalamoveRecordStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view, reported below.
    int id;
    missingId: {
      // Each step assigns id before the lookup that reads it, so after a break, id still holds the
      // ID that failed and the message below names that view, not the one checked before it.
      id = R.id.arrivedDot;
      ImageView arrivedDot = rootView.findViewById(id);
      if (arrivedDot == null) {
        break missingId;
      }

      id = R.id.arrivedIcon;
      ImageView arrivedIcon = rootView.findViewById(id);
      if (arrivedIcon == null) {
        break missingId;
      }

      id = R.id.arrivedLeftLine;
      View arrivedLeftLine = rootView.findViewById(id);
      if (arrivedLeftLine == null) {
        break missingId;
      }

      id = R.id.arrivedRightLine;
      View arrivedRightLine = rootView.findViewById(id);
      if (arrivedRightLine == null) {
        break missingId;
      }

      id = R.id.arrivedText;
      TextView arrivedText = rootView.findViewById(id);
      if (arrivedText == null) {
        break missingId;
      }

      id = R.id.driverDot;
      ImageView driverDot = rootView.findViewById(id);
      if (driverDot == null) {
        break missingId;
      }

      id = R.id.driverIcon;
      ImageView driverIcon = rootView.findViewById(id);
      if (driverIcon == null) {
        break missingId;
      }

      id = R.id.driverLeftLine;
      View driverLeftLine = rootView.findViewById(id);
      if (driverLeftLine == null) {
        break missingId;
      }

      id = R.id.driverRightLine;
      View driverRightLine = rootView.findViewById(id);
      if (driverRightLine == null) {
        break missingId;
      }

      id = R.id.driverText;
      TextView driverText = rootView.findViewById(id);
      if (driverText == null) {
        break missingId;
      }

      id = R.id.goingDot;
      ImageView goingDot = rootView.findViewById(id);
      if (goingDot == null) {
        break missingId;
      }

      id = R.id.goingIcon;
      ImageView goingIcon = rootView.findViewById(id);
      if (goingIcon == null) {
        break missingId;
      }

      id = R.id.goingLeftLine;
      View goingLeftLine = rootView.findViewById(id);
      if (goingLeftLine == null) {
        break missingId;
      }

      id = R.id.goingRightLine;
      View goingRightLine = rootView.findViewById(id);
      if (goingRightLine == null) {
        break missingId;
      }

      id = R.id.goingText;
      TextView goingText = rootView.findViewById(id);
      if (goingText == null) {
        break missingId;
      }

      // The XML ID is snake_case (layout_process) while the field is camelCase (layoutProcess);
      // search the layout for the former when tracing this view.
      id = R.id.layout_process;
      LinearLayout layoutProcess = rootView.findViewById(id);
      if (layoutProcess == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.orderNumberText;
      TextView orderNumberText = rootView.findViewById(id);
      if (orderNumberText == null) {
        break missingId;
      }

      id = R.id.orderStatusText;
      TextView orderStatusText = rootView.findViewById(id);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.pickUpDot;
      ImageView pickUpDot = rootView.findViewById(id);
      if (pickUpDot == null) {
        break missingId;
      }

      id = R.id.pickUpIcon;
      ImageView pickUpIcon = rootView.findViewById(id);
      if (pickUpIcon == null) {
        break missingId;
      }

      id = R.id.pickUpLeftLine;
      View pickUpLeftLine = rootView.findViewById(id);
      if (pickUpLeftLine == null) {
        break missingId;
      }

      id = R.id.pickUpRightLine;
      View pickUpRightLine = rootView.findViewById(id);
      if (pickUpRightLine == null) {
        break missingId;
      }

      id = R.id.pickUpText;
      TextView pickUpText = rootView.findViewById(id);
      if (pickUpText == null) {
        break missingId;
      }

      id = R.id.transportTimeText;
      TextView transportTimeText = rootView.findViewById(id);
      if (transportTimeText == null) {
        break missingId;
      }

      // Reached only when every check above has passed; the root cast comes last, so a root of the
      // wrong type surfaces only once all child IDs are present.
      return new AdapterLalamoveRecordStatusBinding((LinearLayout) rootView, arrivedDot,
          arrivedIcon, arrivedLeftLine, arrivedRightLine, arrivedText, driverDot, driverIcon,
          driverLeftLine, driverRightLine, driverText, goingDot, goingIcon, goingLeftLine,
          goingRightLine, goingText, layoutProcess, layoutTop, orderNumberText, orderStatusText,
          pickUpDot, pickUpIcon, pickUpLeftLine, pickUpRightLine, pickUpText, transportTimeText);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry. For
    // example, a layout that has all five arrived views but lacks driverDot stops at
    // R.id.driverDot, and the message ends in id/driverDot.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so any view tree passed to bind must come from this layout
    // or from one that defines the same IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
