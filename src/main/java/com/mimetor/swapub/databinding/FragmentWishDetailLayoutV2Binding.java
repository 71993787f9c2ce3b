/*
 * Resolves the second wish detail layout into typed fields. It keeps the message list,
 * swipe-refresh container, edit text, send views and two RelativeLayouts of the first version, and
 * adds a TextView with its ConstraintLayout, a CustomInsetsRelativeLayout and an ImageView. As
 * before, inflate produces a detached tree, optionally attaches it, and hands it to bind. bind
 * looks up eleven ids in a fixed order and builds the binding only if every one resolves. A
 * missing id ends the search with a NullPointerException naming that id. The binding keeps
 * references only and sets no text, visibility or listeners.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.CustomInsetsRelativeLayout;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentWishDetailLayoutV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This TextView and blockUserMessageLayout are only looked up and held here. Whatever they show,
   * and whether they are visible, is left to code using the binding.
   */
  @NonNull
  public final TextView blockUserMessage;

  @NonNull
  public final ConstraintLayout blockUserMessageLayout;

  /**
   * Typed as CustomInsetsRelativeLayout, so the view in the layout must be of that class.
   * Otherwise the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomInsetsRelativeLayout customInsetsRelativeLayoutWish;

  @NonNull
  public final RemoteEditText editTextMessage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageButton imageButtonSendPic;

  @NonNull
  public final ImageView imageViewMessageSend;

  @NonNull
  public final RelativeLayout messageFooter;

  @NonNull
  public final RelativeLayout rlSendMessage;

  @NonNull
  public final SwapubSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView wishDetailRecyclerView;

  private FragmentWishDetailLayoutV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView blockUserMessage, @NonNull ConstraintLayout blockUserMessageLayout,
      @NonNull CustomInsetsRelativeLayout customInsetsRelativeLayoutWish,
      @NonNull RemoteEditText editTextMessage, @NonNull ImageView icon,
      @NonNull ImageButton imageButtonSendPic, @NonNull ImageView imageViewMessageSend,
      @NonNull RelativeLayout messageFooter, @NonNull RelativeLayout rlSendMessage,
      @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView wishDetailRecyclerView) {
    this.rootView = rootView;
    this.blockUserMessage = blockUserMessage;
    this.blockUserMessageLayout = blockUserMessageLayout;
    this.customInsetsRelativeLayoutWish = customInsetsRelativeLayoutWish;
    this.editTextMessage = editTextMessage;
    this.icon = icon;
    this.imageButtonSendPic = imageButtonSendPic;
    this.imageViewMessageSend = imageViewMessageSend;
    this.messageFooter = messageFooter;
    this.rlSendMessage = rlSendMessage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.wishDetailRecyclerView = wishDetailRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWishDetailLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishDetailLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attach is always false here. Attaching is done
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wish_detail_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishDetailLayoutV2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so a break reports the first absent view in this
    // order. For example, if blockUserMessage and blockUserMessageLayout resolve but
    // customInsetsRelativeLayout_wish does not, the exception names
    // customInsetsRelativeLayout_wish, and the eight later ids are never searched.
    missingId: {
      id = R.id.blockUserMessage;
      TextView blockUserMessage = rootView.findViewById(id);
      if (blockUserMessage == null) {
        break missingId;
      }

      id = R.id.blockUserMessageLayout;
      ConstraintLayout blockUserMessageLayout = rootView.findViewById(id);
      if (blockUserMessageLayout == null) {
        break missingId;
      }

      id = R.id.customInsetsRelativeLayout_wish;
      CustomInsetsRelativeLayout customInsetsRelativeLayoutWish = rootView.findViewById(id);
      if (customInsetsRelativeLayoutWish == null) {
        break missingId;
      }

      id = R.id.editText_message;
      RemoteEditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.icon;
      // findViewById returns the first view in the tree that carries this id. If more than one
      // descendant uses icon, the first one reached is the one held here.
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imageButton_send_pic;
      // The generic lookup casts on assignment, so a view with this id but of another class throws
      // ClassCastException rather than returning null.
      ImageButton imageButtonSendPic = rootView.findViewById(id);
      if (imageButtonSendPic == null) {
        break missingId;
      }

      id = R.id.imageView_message_send;
      ImageView imageViewMessageSend = rootView.findViewById(id);
      if (imageViewMessageSend == null) {
        break missingId;
      }

      id = R.id.message_footer;
      RelativeLayout messageFooter = rootView.findViewById(id);
      if (messageFooter == null) {
        break missingId;
      }

      id = R.id.rl_send_message;
      RelativeLayout rlSendMessage = rootView.findViewById(id);
      if (rlSendMessage == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      // This must match the custom refresh layout class exactly, or the assignment throws before
      // the null check.
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wish_detail_recycler_view;
      RecyclerView wishDetailRecyclerView = rootView.findViewById(id);
      if (wishDetailRecyclerView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type (two ImageViews and two RelativeLayouts), so a swap would compile and bind the
      // wrong views.
      return new FragmentWishDetailLayoutV2Binding((LinearLayout) rootView, blockUserMessage,
          blockUserMessageLayout, customInsetsRelativeLayoutWish, editTextMessage, icon,
          imageButtonSendPic, imageViewMessageSend, messageFooter, rlSendMessage,
          swipeRefreshLayout, wishDetailRecyclerView);
    }
    // getResourceName converts the last assigned id into its package:type/name form for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
