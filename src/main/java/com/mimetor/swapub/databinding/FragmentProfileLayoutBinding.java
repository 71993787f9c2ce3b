/*
 * Binds the profile layout: inflate loads R.layout.fragment_profile_layout and passes the root to
 * bind, which resolves seven direct views and one include under the root. The include with id
 * toolbar is wrapped in its own ToolbarTabBinding, so its inner views are reached through the
 * toolbar field rather than through this class. Every lookup must succeed before the private
 * constructor runs. The first failure throws a NullPointerException naming the missing id, and the
 * root is cast to ConstraintLayout.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;

public final class FragmentProfileLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockUserMessage;

  @NonNull
  public final ConstraintLayout blockUserMessageLayout;

  @NonNull
  public final Button dealHistoryBtn;

  @NonNull
  public final Button discussExchangeBtn;

  @NonNull
  public final LinearLayout exchangeHistoryLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included toolbar, built by ToolbarTabBinding.bind from the view found
   * under R.id.toolbar.
   */
  @NonNull
  public final ToolbarTabBinding toolbar;

  private FragmentProfileLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockUserMessage, @NonNull ConstraintLayout blockUserMessageLayout,
      @NonNull Button dealHistoryBtn, @NonNull Button discussExchangeBtn,
      @NonNull LinearLayout exchangeHistoryLayout, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarTabBinding toolbar) {
    this.rootView = rootView;
    this.blockUserMessage = blockUserMessage;
    this.blockUserMessageLayout = blockUserMessageLayout;
    this.dealHistoryBtn = dealHistoryBtn;
    this.discussExchangeBtn = discussExchangeBtn;
    this.exchangeHistoryLayout = exchangeHistoryLayout;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root; with true the
    // inflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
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

      id = R.id.deal_history_btn;
      Button dealHistoryBtn = rootView.findViewById(id);
      if (dealHistoryBtn == null) {
        break missingId;
      }

      id = R.id.discuss_exchange_btn;
      Button discussExchangeBtn = rootView.findViewById(id);
      if (discussExchangeBtn == null) {
        break missingId;
      }

      id = R.id.exchange_history_layout;
      LinearLayout exchangeHistoryLayout = rootView.findViewById(id);
      if (exchangeHistoryLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View and null-checked here, so a missing include reports R.id.toolbar.
      // Only then is it handed to ToolbarTabBinding.bind, and if that call fails this binding is
      // not built either.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarTabBinding binding_toolbar = ToolbarTabBinding.bind(toolbar);

      // The cast fails with ClassCastException if bind is given a view that is not a
      // ConstraintLayout, such as a child of this layout rather than its root.
      return new FragmentProfileLayoutBinding((ConstraintLayout) rootView, blockUserMessage,
          blockUserMessageLayout, dealHistoryBtn, discussExchangeBtn, exchangeHistoryLayout, icon,
          recyclerView, binding_toolbar);
    }
    // If, say, exchange_history_layout is missing, the four earlier lookups succeed, id stays at
    // R.id.exchange_history_layout, and the message ends in id/exchange_history_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
