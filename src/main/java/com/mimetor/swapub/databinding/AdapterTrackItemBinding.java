/*
 * Gives typed access to the eleven child views of the adapter_track_item layout, among them a
 * SwipeLayout from the daimajia swipe library. inflate builds the row and hands it to bind, and
 * bind can also be called on an existing row. bind looks up each view under the root in a fixed
 * order and either throws, naming the first missing one, or returns an instance holding the root
 * and all eleven views.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;

public final class AdapterTrackItemBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the row, returned by getRoot. It is separate from viewParent, which
   * is a RelativeLayout looked up beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoFitTextView autoFitTextViewProductLocation;

  @NonNull
  public final AutoFitTextView autoFitTextViewProductName;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ExchangeProductPreviewView exchangeProductPreviewView;

  @NonNull
  public final FrameLayout frameLayoutSwipeDelete;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewOfferCount;

  @NonNull
  public final RelativeLayout viewParent;

  /**
   * Typed as plain View, so the layout may use any view class for this id, and callers get only
   * View methods on it.
   */
  @NonNull
  public final View viewTopDivider;

  /**
   * Reached only from bind after all eleven lookups succeeded, so every field holds a non-null
   * view.
   */
  private AdapterTrackItemBinding(@NonNull LinearLayout rootView,
      @NonNull AutoFitTextView autoFitTextViewProductLocation,
      @NonNull AutoFitTextView autoFitTextViewProductName, @NonNull AvatarView avatarView,
      @NonNull ExchangeProductPreviewView exchangeProductPreviewView,
      @NonNull FrameLayout frameLayoutSwipeDelete, @NonNull SwipeLayout swipe,
      @NonNull ImageView talentIcon, @NonNull TextView textViewDistance,
      @NonNull TextView textViewOfferCount, @NonNull RelativeLayout viewParent,
      @NonNull View viewTopDivider) {
    this.rootView = rootView;
    this.autoFitTextViewProductLocation = autoFitTextViewProductLocation;
    this.autoFitTextViewProductName = autoFitTextViewProductName;
    this.avatarView = avatarView;
    this.exchangeProductPreviewView = exchangeProductPreviewView;
    this.frameLayoutSwipeDelete = frameLayoutSwipeDelete;
    this.swipe = swipe;
    this.talentIcon = talentIcon;
    this.textViewDistance = textViewDistance;
    this.textViewOfferCount = textViewOfferCount;
    this.viewParent = viewParent;
    this.viewTopDivider = viewTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root carries no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the row itself. A given parent still
    // supplies layout parameters, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.adapter_track_item, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTrackItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The block is left either by the return at its end or by a break. After a break, id still
    // holds the resource id of the lookup that failed.
    missingId: {
      id = R.id.autoFitTextView_product_location;
      AutoFitTextView autoFitTextViewProductLocation = rootView.findViewById(id);
      if (autoFitTextViewProductLocation == null) {
        break missingId;
      }

      id = R.id.autoFitTextView_product_name;
      AutoFitTextView autoFitTextViewProductName = rootView.findViewById(id);
      if (autoFitTextViewProductName == null) {
        break missingId;
      }

      id = R.id.avatarView;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.exchangeProductPreviewView;
      ExchangeProductPreviewView exchangeProductPreviewView = rootView.findViewById(id);
      if (exchangeProductPreviewView == null) {
        break missingId;
      }

      id = R.id.frameLayout_swipe_delete;
      FrameLayout frameLayoutSwipeDelete = rootView.findViewById(id);
      if (frameLayoutSwipeDelete == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_distance;
      TextView textViewDistance = rootView.findViewById(id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textView_offer_count;
      TextView textViewOfferCount = rootView.findViewById(id);
      if (textViewOfferCount == null) {
        break missingId;
      }

      id = R.id.viewParent;
      RelativeLayout viewParent = rootView.findViewById(id);
      if (viewParent == null) {
        break missingId;
      }

      id = R.id.view_top_divider;
      // A lookup typed as View cannot fail on the view's class, so only an absent id stops the
      // bind at this step.
      View viewTopDivider = rootView.findViewById(id);
      if (viewTopDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, which the rootView field
      // requires.
      return new AdapterTrackItemBinding((LinearLayout) rootView, autoFitTextViewProductLocation,
          autoFitTextViewProductName, avatarView, exchangeProductPreviewView,
          frameLayoutSwipeDelete, swipe, talentIcon, textViewDistance, textViewOfferCount,
          viewParent, viewTopDivider);
    }
    // For a row missing its swipe layout, the message ends in id/swipe, because getResourceName
    // returns the full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
