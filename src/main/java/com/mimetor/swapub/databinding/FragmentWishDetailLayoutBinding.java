/*
 * Resolves the wish detail layout into typed fields: a LinearLayout root and seven descendants,
 * namely a RemoteEditText, an ImageButton, an ImageView, two RelativeLayouts, a
 * SwapubSwipeRefreshLayout and a RecyclerView. Inflation builds the tree detached, attaches it
 * only on request, then passes it to bind. bind checks the seven ids in a fixed order and
 * constructs the binding only when every view is found; otherwise it throws a NullPointerException
 * that names the first absent id. The binding only holds these views and sets no state on them.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

public final class FragmentWishDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteEditText editTextMessage;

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

  private FragmentWishDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteEditText editTextMessage, @NonNull ImageButton imageButtonSendPic,
      @NonNull ImageView imageViewMessageSend, @NonNull RelativeLayout messageFooter,
      @NonNull RelativeLayout rlSendMessage, @NonNull SwapubSwipeRefreshLayout swipeRefreshLayout,
      @NonNull RecyclerView wishDetailRecyclerView) {
    this.rootView = rootView;
    this.editTextMessage = editTextMessage;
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
  public static FragmentWishDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWishDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used just for layout params because attach is forced to false. When
    // attachToParent is true the view is added by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.fragment_wish_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWishDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The search stops at the first null. For example, if editText_message and
    // imageButton_send_pic are found but imageView_message_send is not, the exception names
    // imageView_message_send. The remaining four ids are never searched.
    missingId: {
      id = R.id.editText_message;
      // findViewById is generic, so its result is checked against RemoteEditText on assignment. A
      // view with this id but another class throws ClassCastException here, before the null check
      // is reached.
      RemoteEditText editTextMessage = rootView.findViewById(id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.imageButton_send_pic;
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
      // message_footer and rl_send_message are both RelativeLayouts and differ only by id.
      // Swapping the two ids would bind each field to the other view without any error.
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
      // Like the edit text, this custom type must match the view class in the layout, or the
      // assignment fails with ClassCastException.
      SwapubSwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.wish_detail_recycler_view;
      RecyclerView wishDetailRecyclerView = rootView.findViewById(id);
      if (wishDetailRecyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; getRoot returns this same cast reference.
      return new FragmentWishDetailLayoutBinding((LinearLayout) rootView, editTextMessage,
          imageButtonSendPic, imageViewMessageSend, messageFooter, rlSendMessage,
          swipeRefreshLayout, wishDetailRecyclerView);
    }
    // The id left by the last assignment before the break is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
