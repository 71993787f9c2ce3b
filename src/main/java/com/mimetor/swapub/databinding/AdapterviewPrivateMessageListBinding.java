/*
 * Holds typed references to the views of the adapterview_private_message_list layout: a
 * LinearLayout root containing a SwipeLayout, an avatar, a product view, store and notification
 * containers, and three text fields. Callers get an instance either from inflate, which inflates
 * the layout and then hands the root to bind, or from bind on a view that is already inflated.
 * bind resolves all sixteen child views by ID in a fixed order and throws on the first one it
 * cannot find. The private constructor then stores them in final fields, so every public field is
 * non-null once an instance exists.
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

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ProductView;

public final class AdapterviewPrivateMessageListBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts the view it is given
   * to LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewProductBorder;

  @NonNull
  public final AvatarView imageviewAvatar;

  @NonNull
  public final ConstraintLayout notifyBackground;

  @NonNull
  public final ConstraintLayout notifyDeleteContainer;

  @NonNull
  public final ConstraintLayout notifyTriggerContainer;

  @NonNull
  public final ImageView notifyTriggerIcon;

  @NonNull
  public final ProductView productView;

  @NonNull
  public final ImageView storeImg;

  @NonNull
  public final ConstraintLayout storeLayout;

  /**
   * Swipe container from the com.daimajia.swipe library. swipeBottom is looked up and held as a
   * separate field rather than reached through this view.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final ConstraintLayout swipeBottom;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final LinearLayout textArea;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private AdapterviewPrivateMessageListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewProductBorder, @NonNull AvatarView imageviewAvatar,
      @NonNull ConstraintLayout notifyBackground,
      @NonNull ConstraintLayout notifyDeleteContainer,
      @NonNull ConstraintLayout notifyTriggerContainer, @NonNull ImageView notifyTriggerIcon,
      @NonNull ProductView productView, @NonNull ImageView storeImg,
      @NonNull ConstraintLayout storeLayout, @NonNull SwipeLayout swipe,
      @NonNull ConstraintLayout swipeBottom, @NonNull ImageView talentIcon,
      @NonNull LinearLayout textArea, @NonNull TextView textViewDate,
      @NonNull TextView textViewMessage, @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.imageViewProductBorder = imageViewProductBorder;
    this.imageviewAvatar = imageviewAvatar;
    this.notifyBackground = notifyBackground;
    this.notifyDeleteContainer = notifyDeleteContainer;
    this.notifyTriggerContainer = notifyTriggerContainer;
    this.notifyTriggerIcon = notifyTriggerIcon;
    this.productView = productView;
    this.storeImg = storeImg;
    this.storeLayout = storeLayout;
    this.swipe = swipe;
    this.swipeBottom = swipeBottom;
    this.talentIcon = talentIcon;
    this.textArea = textArea;
    this.textViewDate = textViewDate;
    this.textViewMessage = textViewMessage;
    this.textViewName = textViewName;
  }

  /**
   * Returns the same view object that was passed to bind, not a copy, so changes made through it
   * appear in the displayed layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the inflater has no container
   * from which to build layout parameters for the root.
   */
  @NonNull
  public static AdapterviewPrivateMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterviewPrivateMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. When attaching, the
    // inflater would return the parent, but bind needs the layout's own root.
    View root = inflater.inflate(R.layout.adapterview_private_message_list, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterviewPrivateMessageListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a failed lookup can report which view is missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error path that follows it, and success
    // returns from inside. The code after the block therefore runs only when a view is missing.
    missingId: {
      id = R.id.imageView_product_border;
      ImageView imageViewProductBorder = rootView.findViewById(id);
      if (imageViewProductBorder == null) {
        break missingId;
      }

      id = R.id.imageview_avatar;
      AvatarView imageviewAvatar = rootView.findViewById(id);
      if (imageviewAvatar == null) {
        break missingId;
      }

      id = R.id.notify_background;
      ConstraintLayout notifyBackground = rootView.findViewById(id);
      if (notifyBackground == null) {
        break missingId;
      }

      id = R.id.notify_delete_container;
      ConstraintLayout notifyDeleteContainer = rootView.findViewById(id);
      if (notifyDeleteContainer == null) {
        break missingId;
      }

      id = R.id.notify_trigger_container;
      ConstraintLayout notifyTriggerContainer = rootView.findViewById(id);
      if (notifyTriggerContainer == null) {
        break missingId;
      }

      id = R.id.notify_trigger_icon;
      ImageView notifyTriggerIcon = rootView.findViewById(id);
      if (notifyTriggerIcon == null) {
        break missingId;
      }

      id = R.id.product_view;
      ProductView productView = rootView.findViewById(id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      // The resource ID keeps its mixed-case name store_Layout, while the field is storeLayout.
      id = R.id.store_Layout;
      ConstraintLayout storeLayout = rootView.findViewById(id);
      if (storeLayout == null) {
        break missingId;
      }

      // findViewById searches the root itself and all of its descendants, so a matching view may
      // sit at any depth in the tree.
      id = R.id.swipe;
      SwipeLayout swipe = rootView.findViewById(id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.swipe_bottom;
      ConstraintLayout swipeBottom = rootView.findViewById(id);
      if (swipeBottom == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.text_area;
      LinearLayout textArea = rootView.findViewById(id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = rootView.findViewById(id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textView_message;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast happens only after all sixteen lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here instead of the missing-view error.
      return new AdapterviewPrivateMessageListBinding((LinearLayout) rootView,
          imageViewProductBorder, imageviewAvatar, notifyBackground, notifyDeleteContainer,
          notifyTriggerContainer, notifyTriggerIcon, productView, storeImg, storeLayout, swipe,
          swipeBottom, talentIcon, textArea, textViewDate, textViewMessage, textViewName);
    }
    // id still holds the ID of the lookup that failed. For example, if textView_date is absent,
    // getResourceName yields that entry in package:type/entry form, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so a caller that wants to catch it must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
