/*
 * Gives typed access to the views of the activity_deal_info_confirm layout. inflate builds the
 * tree and passes its root to bind, which looks up ten required ids in a fixed order and returns
 * an instance only if all are found. Two of them are included layouts held as nested bindings:
 * layout in IncludeProposeBottomBinding and toolbar in ToolbarBinding. A missing id stops the
 * lookup and is reported by its resource name in a NullPointerException.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class ActivityDealInfoConfirmBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final Button cancelBtn;

  /**
   * Nested binding for the include with id layout. Its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final IncludeProposeBottomBinding layout;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final ImageView pickerCloseBtn;

  @NonNull
  public final ConstraintLayout pickerLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView terms;

  /**
   * Nested binding for the include with id toolbar, built from that include's root view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDealInfoConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLayout, @NonNull Button cancelBtn,
      @NonNull IncludeProposeBottomBinding layout, @NonNull NumberPicker picker,
      @NonNull ImageView pickerCloseBtn, @NonNull ConstraintLayout pickerLayout,
      @NonNull ScrollView scrollView, @NonNull Button sendBtn, @NonNull TextView terms,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.cancelBtn = cancelBtn;
    this.layout = layout;
    this.picker = picker;
    this.pickerCloseBtn = pickerCloseBtn;
    this.pickerLayout = pickerLayout;
    this.scrollView = scrollView;
    this.sendBtn = sendBtn;
    this.terms = terms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDealInfoConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDealInfoConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so root is the inflated layout root rather than the
    // parent. Passing parent still gives the root layout params built from it.
    View root = inflater.inflate(R.layout.activity_deal_info_confirm, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDealInfoConfirmBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null result breaks out of this block with id unchanged. For example, if btn_layout and
    // cancel_btn are found but layout is not, id still holds R.id.layout at the break, and the
    // exception names it.
    missingId: {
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

      id = R.id.layout;
      // Found as a plain View because it is only handed to IncludeProposeBottomBinding.bind, and
      // the resulting binding is what gets stored.
      View layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // Bound before picker is looked up, so if this nested bind throws, the remaining seven ids
      // are never checked.
      IncludeProposeBottomBinding binding_layout = IncludeProposeBottomBinding.bind(layout);

      id = R.id.picker;
      NumberPicker picker = rootView.findViewById(id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.picker_close_btn;
      ImageView pickerCloseBtn = rootView.findViewById(id);
      if (pickerCloseBtn == null) {
        break missingId;
      }

      id = R.id.picker_layout;
      ConstraintLayout pickerLayout = rootView.findViewById(id);
      if (pickerLayout == null) {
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

      id = R.id.terms;
      TextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the toolbar include's root; this is the last lookup, so reaching the next line means
      // all ten ids were found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a ConstraintLayout or throws ClassCastException.
      // Arguments follow the constructor's parameter order.
      return new ActivityDealInfoConfirmBinding((ConstraintLayout) rootView, btnLayout, cancelBtn,
          binding_layout, picker, pickerCloseBtn, pickerLayout, scrollView, sendBtn, terms,
          binding_toolbar);
    }
    // getResourceName gives the package:type/entry name of the id that was being searched when the
    // block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
