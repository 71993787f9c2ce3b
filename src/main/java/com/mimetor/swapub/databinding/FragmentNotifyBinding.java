/*
 * Binds the views of R.layout.fragment_notify to typed final fields so callers can reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands its root to
 * bind. bind looks up each required id under that root, one at a time, and passes the found views
 * to the private constructor. The first id that is not found stops the lookup and raises a
 * NullPointerException naming it. The view under R.id.toolbar is kept not as a view but as the
 * ToolbarTabBinding that ToolbarTabBinding.bind returns for it.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;

/**
 * Every field is final and set only by the private constructor, so bind is the only way to get an
 * instance, and it builds one only when all views are present.
 */
public final class FragmentNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwapubSwipeRefreshLayout SwipeRefreshLayoutNotify;

  @NonNull
  public final FloatingAddButton addButton;

  @NonNull
  public final TextView aiNotifyCount;

  @NonNull
  public final TextView aiTab;

  @NonNull
  public final TextView feedCountTextView;

  @NonNull
  public final TextView feedTab;

  @NonNull
  public final RecyclerView notifyRecyclerView;

  @NonNull
  public final TextView officialCountTextView;

  @NonNull
  public final TextView officialTab;

  @NonNull
  public final CardView tabs;

  /**
   * Holds the nested binding built from the view with id toolbar, not that view itself.
   */
  @NonNull
  public final ToolbarTabBinding toolbar;

  @NonNull
  public final TextView tradeCountTextView;

  @NonNull
  public final TextView tradeTab;

  /**
   * Typed as a plain View, so any view class at R.id.view is accepted; the other lookups need
   * their matching class.
   */
  @NonNull
  public final View view;

  private FragmentNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull SwapubSwipeRefreshLayout SwipeRefreshLayoutNotify,
      @NonNull FloatingAddButton addButton, @NonNull TextView aiNotifyCount, @NonNull TextView aiTab,
      @NonNull TextView feedCountTextView, @NonNull TextView feedTab,
      @NonNull RecyclerView notifyRecyclerView, @NonNull TextView officialCountTextView,
      @NonNull TextView officialTab, @NonNull CardView tabs, @NonNull ToolbarTabBinding toolbar,
      @NonNull TextView tradeCountTextView, @NonNull TextView tradeTab, @NonNull View view) {
    this.rootView = rootView;
    this.SwipeRefreshLayoutNotify = SwipeRefreshLayoutNotify;
    this.addButton = addButton;
    this.aiNotifyCount = aiNotifyCount;
    this.aiTab = aiTab;
    this.feedCountTextView = feedCountTextView;
    this.feedTab = feedTab;
    this.notifyRecyclerView = notifyRecyclerView;
    this.officialCountTextView = officialCountTextView;
    this.officialTab = officialTab;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.tradeCountTextView = tradeCountTextView;
    this.tradeTab = tradeTab;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the layout root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent; parent, when given, still supplies the root's layout parameters, and attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.fragment_notify, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotifyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the id that was missing.
    int id;
    // Lookups run in this fixed order and stop at the first miss, so only one missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.SwipeRefreshLayout_notify;
      // findViewById searches rootView and its descendants, and the result is cast on assignment,
      // so a view of another class at this id throws ClassCastException instead of taking the
      // break.
      SwapubSwipeRefreshLayout SwipeRefreshLayoutNotify = rootView.findViewById(id);
      if (SwipeRefreshLayoutNotify == null) {
        break missingId;
      }

      id = R.id.add_button;
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.ai_notify_count;
      TextView aiNotifyCount = rootView.findViewById(id);
      if (aiNotifyCount == null) {
        break missingId;
      }

      id = R.id.ai_tab;
      TextView aiTab = rootView.findViewById(id);
      if (aiTab == null) {
        break missingId;
      }

      id = R.id.feed_count_text_view;
      TextView feedCountTextView = rootView.findViewById(id);
      if (feedCountTextView == null) {
        break missingId;
      }

      id = R.id.feed_tab;
      TextView feedTab = rootView.findViewById(id);
      if (feedTab == null) {
        break missingId;
      }

      id = R.id.notify_recycler_view;
      RecyclerView notifyRecyclerView = rootView.findViewById(id);
      if (notifyRecyclerView == null) {
        break missingId;
      }

      id = R.id.official_count_text_view;
      TextView officialCountTextView = rootView.findViewById(id);
      if (officialCountTextView == null) {
        break missingId;
      }

      id = R.id.official_tab;
      TextView officialTab = rootView.findViewById(id);
      if (officialTab == null) {
        break missingId;
      }

      id = R.id.tabs;
      CardView tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only once the toolbar view is found, so the nested bind never gets null; anything it
      // throws passes straight out of this method.
      ToolbarTabBinding binding_toolbar = ToolbarTabBinding.bind(toolbar);

      id = R.id.trade_count_text_view;
      TextView tradeCountTextView = rootView.findViewById(id);
      if (tradeCountTextView == null) {
        break missingId;
      }

      id = R.id.trade_tab;
      TextView tradeTab = rootView.findViewById(id);
      if (tradeTab == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; casting rootView to LinearLayout throws
      // ClassCastException if the inflated root is another class.
      return new FragmentNotifyBinding((LinearLayout) rootView, SwipeRefreshLayoutNotify, addButton,
          aiNotifyCount, aiTab, feedCountTextView, feedTab, notifyRecyclerView, officialCountTextView,
          officialTab, tabs, binding_toolbar, tradeCountTextView, tradeTab, view);
    }
    // Reached only through a break. The message carries the full resource name, e.g.
    // "com.mimetor.swapub:id/tabs" when the tabs card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
