/*
 * Gives typed access to the views of the activity_chat_room layout through nineteen fields besides
 * the root. inflate builds the view tree and passes its root to bind, and bind can also wrap a
 * root inflated elsewhere. bind searches nineteen ids in a fixed order. Two of them are included
 * layouts that are wrapped at once: safety_alert in ItemChatRoomHeaderBinding and toolbar in
 * ToolbarProductDetallBinding. The object is created only when every lookup succeeds; otherwise
 * the first missing id is reported by name.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityChatRoomBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adsLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout appBarLinearLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView camera;

  /**
   * Bound to the id card_view. The similarly named cardView1 is a separate view found by the id
   * cardView.
   */
  @NonNull
  public final CardView cardView;

  /**
   * Bound to the id cardView, not card_view. The trailing 1 keeps the Java name from clashing with
   * the field above.
   */
  @NonNull
  public final CardView cardView1;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView imageViewMessageSend;

  @NonNull
  public final ImageView lastLoginImage;

  @NonNull
  public final TextView lastLoginTime;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button orderBtn;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Binding of the included layout with id safety_alert, typed by that include's own binding class
   * rather than as a View.
   */
  @NonNull
  public final ItemChatRoomHeaderBinding safetyAlert;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final LinearLayout textInputLayout;

  /**
   * Nested binding for the include with id toolbar. Its type is ToolbarProductDetallBinding, not
   * ToolbarBinding.
   */
  @NonNull
  public final ToolbarProductDetallBinding toolbar;

  private ActivityChatRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adsLayout, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout appBarLinearLayout, @NonNull ImageView avatar,
      @NonNull ImageView camera, @NonNull CardView cardView, @NonNull CardView cardView1,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView imageViewMessageSend,
      @NonNull ImageView lastLoginImage, @NonNull TextView lastLoginTime,
      @NonNull LinearLayout layout, @NonNull TextView name, @NonNull Button orderBtn,
      @NonNull RecyclerView recyclerView, @NonNull ItemChatRoomHeaderBinding safetyAlert,
      @NonNull EditText textInput, @NonNull LinearLayout textInputLayout,
      @NonNull ToolbarProductDetallBinding toolbar) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.appBarLayout = appBarLayout;
    this.appBarLinearLayout = appBarLinearLayout;
    this.avatar = avatar;
    this.camera = camera;
    this.cardView = cardView;
    this.cardView1 = cardView1;
    this.coordinatorLayout = coordinatorLayout;
    this.imageViewMessageSend = imageViewMessageSend;
    this.lastLoginImage = lastLoginImage;
    this.lastLoginTime = lastLoginTime;
    this.layout = layout;
    this.name = name;
    this.orderBtn = orderBtn;
    this.recyclerView = recyclerView;
    this.safetyAlert = safetyAlert;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to inflate, so root is the layout's own root rather than the
    // parent. bind needs that root for its lookups and its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.activity_chat_room, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Every null lookup breaks out here with id unchanged. For example, if everything through
    // lastLoginImage is found but lastLoginTime is missing, id is left as R.id.lastLoginTime, and
    // the thrown message names that id.
    missingId: {
      id = R.id.ads_layout;
      ConstraintLayout adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.app_bar_linear_layout;
      LinearLayout appBarLinearLayout = rootView.findViewById(id);
      if (appBarLinearLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.camera;
      ImageView camera = rootView.findViewById(id);
      if (camera == null) {
        break missingId;
      }

      // card_view and cardView are two separate ids, and each lookup must succeed on its own
      // before binding continues.
      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView1 = rootView.findViewById(id);
      if (cardView1 == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imageView_message_send;
      ImageView imageViewMessageSend = rootView.findViewById(id);
      if (imageViewMessageSend == null) {
        break missingId;
      }

      id = R.id.lastLoginImage;
      ImageView lastLoginImage = rootView.findViewById(id);
      if (lastLoginImage == null) {
        break missingId;
      }

      id = R.id.lastLoginTime;
      TextView lastLoginTime = rootView.findViewById(id);
      if (lastLoginTime == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_btn;
      Button orderBtn = rootView.findViewById(id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.safety_alert;
      // Kept as a plain View because it is only passed to the nested bind below, and the field
      // stores the binding.
      View safetyAlert = rootView.findViewById(id);
      if (safetyAlert == null) {
        break missingId;
      }
      // Runs before text_input is looked up, so if this nested bind throws, the later ids are
      // never checked.
      ItemChatRoomHeaderBinding binding_safetyAlert = ItemChatRoomHeaderBinding.bind(safetyAlert);

      id = R.id.text_input;
      EditText textInput = rootView.findViewById(id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      LinearLayout textInputLayout = rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include's root is handed to ToolbarProductDetallBinding, so its child lookups
      // stay inside that subtree.
      ToolbarProductDetallBinding binding_toolbar = ToolbarProductDetallBinding.bind(toolbar);

      // Reached only after all nineteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout or throws ClassCastException, and the arguments follow the constructor's
      // parameter order.
      return new ActivityChatRoomBinding((ConstraintLayout) rootView, adsLayout, appBarLayout,
          appBarLinearLayout, avatar, camera, cardView, cardView1, coordinatorLayout,
          imageViewMessageSend, lastLoginImage, lastLoginTime, layout, name, orderBtn, recyclerView,
          binding_safetyAlert, textInput, textInputLayout, binding_toolbar);
    }
    // getResourceName turns the integer id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
