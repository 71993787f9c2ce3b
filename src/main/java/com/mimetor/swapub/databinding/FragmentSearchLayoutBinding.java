/*
 * Holds typed references to the views of the fragment_search_layout layout, including nested
 * binding objects for sub-layouts that it finds by ID. An instance comes from either inflate
 * overload, which inflates the layout and passes the root to bind, or from calling bind directly.
 * bind walks a fixed list of IDs under the root. It turns each of the four sub-layout views into
 * its own binding with that class's bind before moving on, and throws on the first ID it cannot
 * find. When every lookup succeeds, the private constructor stores all references as final fields,
 * and getRoot returns the RelativeLayout at the top.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * Instances are created only in bind, so holding one means every field below refers to a view, or
 * a nested binding, that was found under the root.
 */
public final class FragmentSearchLayoutBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which meets the ViewBinding contract with the narrower
   * RelativeLayout return type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteTextView bubbleTextView;

  /**
   * Stores a nested binding rather than the raw View, so the sub-layout's children are reached as
   * emptyResultView's own fields; the sub-layout's root view is available through that binding's
   * getRoot.
   */
  @NonNull
  public final CommonFairSearchResultEmptyBinding emptyResultView;

  @NonNull
  public final FragmentSearchHeaderLayoutBinding headerSearch;

  @NonNull
  public final FragmentSearchHeaderV2LayoutBinding headerSearchV2;

  @NonNull
  public final TextView historyRecord;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final StickyFairLayoutBinding includeStickyFairLayout;

  /**
   * Declared as ConstraintLayout whatever its name suggests, so the view carrying
   * linearLayout_history must stay that class or the field's type must change with it.
   */
  @NonNull
  public final ConstraintLayout linearLayoutHistory;

  @NonNull
  public final LinearLayout linearLayoutSearchTab;

  @NonNull
  public final LinearLayout nearbyLayout;

  @NonNull
  public final RemoteTextView nearbyTextView;

  @NonNull
  public final RemoteTextView productText;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewNearbyProductResult;

  @NonNull
  public final RecyclerView recyclerViewProductResult;

  @NonNull
  public final RecyclerView recyclerViewUserResult;

  @NonNull
  public final RecyclerView recyclerViewWishResult;

  @NonNull
  public final ConstraintLayout relativeLayoutHeader;

  @NonNull
  public final RelativeLayout relativeLayoutLocation;

  /**
   * Also a ConstraintLayout despite its prefix, and distinct from rootView: it is a descendant
   * found by ID, while rootView is the RelativeLayout passed to bind.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutRoot;

  @NonNull
  public final ImageView remindArrowTopRight;

  @NonNull
  public final RelativeLayout remindMain;

  @NonNull
  public final LinearLayout remindMainLayout;

  @NonNull
  public final ConstraintLayout searchProduct;

  @NonNull
  public final ConstraintLayout searchUser;

  @NonNull
  public final ConstraintLayout searchWish;

  @NonNull
  public final AutoFitTextView textViewKeywordTitle;

  @NonNull
  public final EmojiAppCompatTextView titleLocation;

  @NonNull
  public final RelativeLayout topArrows;

  @NonNull
  public final RemoteTextView userText;

  @NonNull
  public final RelativeLayout wholeBubble;

  @NonNull
  public final ImageView wish;

  @NonNull
  public final RemoteTextView wishText;

  /**
   * Private so that the only caller is bind, which passes nested bindings it has already built in
   * place of the raw sub-layout views.
   */
  private FragmentSearchLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteTextView bubbleTextView, @NonNull CommonFairSearchResultEmptyBinding emptyResultView,
      @NonNull FragmentSearchHeaderLayoutBinding headerSearch,
      @NonNull FragmentSearchHeaderV2LayoutBinding headerSearchV2, @NonNull TextView historyRecord,
      @NonNull ImageView imageView32, @NonNull ImageView imageView33,
      @NonNull StickyFairLayoutBinding includeStickyFairLayout,
      @NonNull ConstraintLayout linearLayoutHistory, @NonNull LinearLayout linearLayoutSearchTab,
      @NonNull LinearLayout nearbyLayout, @NonNull RemoteTextView nearbyTextView,
      @NonNull RemoteTextView productText, @NonNull RecyclerView recyclerViewHistory,
      @NonNull RecyclerView recyclerViewNearbyProductResult,
      @NonNull RecyclerView recyclerViewProductResult,
      @NonNull RecyclerView recyclerViewUserResult,
      @NonNull RecyclerView recyclerViewWishResult,
      @NonNull ConstraintLayout relativeLayoutHeader,
      @NonNull RelativeLayout relativeLayoutLocation,
      @NonNull ConstraintLayout relativeLayoutRoot, @NonNull ImageView remindArrowTopRight,
      @NonNull RelativeLayout remindMain, @NonNull LinearLayout remindMainLayout,
      @NonNull ConstraintLayout searchProduct, @NonNull ConstraintLayout searchUser,
      @NonNull ConstraintLayout searchWish, @NonNull AutoFitTextView textViewKeywordTitle,
      @NonNull EmojiAppCompatTextView titleLocation, @NonNull RelativeLayout topArrows,
      @NonNull RemoteTextView userText, @NonNull RelativeLayout wholeBubble,
      @NonNull ImageView wish, @NonNull RemoteTextView wishText) {
    this.rootView = rootView;
    this.bubbleTextView = bubbleTextView;
    this.emptyResultView = emptyResultView;
    this.headerSearch = headerSearch;
    this.headerSearchV2 = headerSearchV2;
    this.historyRecord = historyRecord;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.includeStickyFairLayout = includeStickyFairLayout;
    this.linearLayoutHistory = linearLayoutHistory;
    this.linearLayoutSearchTab = linearLayoutSearchTab;
    this.nearbyLayout = nearbyLayout;
    this.nearbyTextView = nearbyTextView;
    this.productText = productText;
    this.recyclerViewHistory = recyclerViewHistory;
    this.recyclerViewNearbyProductResult = recyclerViewNearbyProductResult;
    this.recyclerViewProductResult = recyclerViewProductResult;
    this.recyclerViewUserResult = recyclerViewUserResult;
    this.recyclerViewWishResult = recyclerViewWishResult;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.relativeLayoutLocation = relativeLayoutLocation;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.remindArrowTopRight = remindArrowTopRight;
    this.remindMain = remindMain;
    this.remindMainLayout = remindMainLayout;
    this.searchProduct = searchProduct;
    this.searchUser = searchUser;
    this.searchWish = searchWish;
    this.textViewKeywordTitle = textViewKeywordTitle;
    this.titleLocation = titleLocation;
    this.topArrows = topArrows;
    this.userText = userText;
    this.wholeBubble = wholeBubble;
    this.wish = wish;
    this.wishText = wishText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false so the call returns the layout's own RelativeLayout rather than
    // the parent. bind casts that view, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchLayoutBinding bind(@NonNull View rootView) {
    // Always holds the ID of the latest lookup, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block past the return, so only a pass that
    // finds every view reaches the constructor. The label and the later String both named
    // missingId do not clash, because labels live in their own namespace.
    missingId: {
      id = R.id.bubble_text_view;
      RemoteTextView bubbleTextView = rootView.findViewById(id);
      if (bubbleTextView == null) {
        break missingId;
      }

      id = R.id.empty_result_view;
      // Kept as plain View here because it is only checked for null and then converted into its
      // nested binding on the next statement.
      View emptyResultView = rootView.findViewById(id);
      if (emptyResultView == null) {
        break missingId;
      }
      // Runs the nested class's bind immediately, before any later lookup here, so anything it
      // throws surfaces ahead of the remaining checks in this method.
      CommonFairSearchResultEmptyBinding binding_emptyResultView = CommonFairSearchResultEmptyBinding.bind(emptyResultView);

      id = R.id.header_search;
      View headerSearch = rootView.findViewById(id);
      if (headerSearch == null) {
        break missingId;
      }
      FragmentSearchHeaderLayoutBinding binding_headerSearch = FragmentSearchHeaderLayoutBinding.bind(headerSearch);

      id = R.id.header_search_v2;
      View headerSearchV2 = rootView.findViewById(id);
      if (headerSearchV2 == null) {
        break missingId;
      }
      // Each of the two header sub-layouts gets a separate binding class, and both IDs must be
      // present even though callers may show only one.
      FragmentSearchHeaderV2LayoutBinding binding_headerSearchV2 = FragmentSearchHeaderV2LayoutBinding.bind(headerSearchV2);

      id = R.id.historyRecord;
      TextView historyRecord = rootView.findViewById(id);
      if (historyRecord == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView imageView32 = rootView.findViewById(id);
      if (imageView32 == null) {
        break missingId;
      }

      id = R.id.imageView33;
      ImageView imageView33 = rootView.findViewById(id);
      if (imageView33 == null) {
        break missingId;
      }

      id = R.id.include_sticky_fair_layout;
      View includeStickyFairLayout = rootView.findViewById(id);
      if (includeStickyFairLayout == null) {
        break missingId;
      }
      // The last of the four sub-layouts converted here; its nested binding, not the include's
      // root view, is what the field holds.
      StickyFairLayoutBinding binding_includeStickyFairLayout = StickyFairLayoutBinding.bind(includeStickyFairLayout);

      id = R.id.linearLayout_history;
      ConstraintLayout linearLayoutHistory = rootView.findViewById(id);
      if (linearLayoutHistory == null) {
        break missingId;
      }

      id = R.id.linearLayout_search_tab;
      LinearLayout linearLayoutSearchTab = rootView.findViewById(id);
      if (linearLayoutSearchTab == null) {
        break missingId;
      }

      id = R.id.nearby_layout;
      LinearLayout nearbyLayout = rootView.findViewById(id);
      if (nearbyLayout == null) {
        break missingId;
      }

      id = R.id.nearby_text_view;
      RemoteTextView nearbyTextView = rootView.findViewById(id);
      if (nearbyTextView == null) {
        break missingId;
      }

      id = R.id.product_text;
      RemoteTextView productText = rootView.findViewById(id);
      if (productText == null) {
        break missingId;
      }

      id = R.id.recyclerView_history;
      RecyclerView recyclerViewHistory = rootView.findViewById(id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.recyclerView_nearby_product_result;
      RecyclerView recyclerViewNearbyProductResult = rootView.findViewById(id);
      if (recyclerViewNearbyProductResult == null) {
        break missingId;
      }

      id = R.id.recyclerView_product_result;
      RecyclerView recyclerViewProductResult = rootView.findViewById(id);
      if (recyclerViewProductResult == null) {
        break missingId;
      }

      id = R.id.recyclerView_user_result;
      RecyclerView recyclerViewUserResult = rootView.findViewById(id);
      if (recyclerViewUserResult == null) {
        break missingId;
      }

      id = R.id.recyclerView_wish_result;
      RecyclerView recyclerViewWishResult = rootView.findViewById(id);
      if (recyclerViewWishResult == null) {
        break missingId;
      }

      id = R.id.relativeLayout_header;
      ConstraintLayout relativeLayoutHeader = rootView.findViewById(id);
      if (relativeLayoutHeader == null) {
        break missingId;
      }

      id = R.id.relativeLayout_location;
      RelativeLayout relativeLayoutLocation = rootView.findViewById(id);
      if (relativeLayoutLocation == null) {
        break missingId;
      }

      id = R.id.relativeLayout_root;
      // The lookup relies on the generic findViewById to return ConstraintLayout. If the view with
      // this ID is another class, the assignment fails with ClassCastException instead of the
      // break path.
      ConstraintLayout relativeLayoutRoot = rootView.findViewById(id);
      if (relativeLayoutRoot == null) {
        break missingId;
      }

      id = R.id.remind_arrow_top_right;
      ImageView remindArrowTopRight = rootView.findViewById(id);
      if (remindArrowTopRight == null) {
        break missingId;
      }

      id = R.id.remind_main;
      RelativeLayout remindMain = rootView.findViewById(id);
      if (remindMain == null) {
        break missingId;
      }

      id = R.id.remindMainLayout;
      LinearLayout remindMainLayout = rootView.findViewById(id);
      if (remindMainLayout == null) {
        break missingId;
      }

      id = R.id.search_product;
      ConstraintLayout searchProduct = rootView.findViewById(id);
      if (searchProduct == null) {
        break missingId;
      }

      id = R.id.search_user;
      ConstraintLayout searchUser = rootView.findViewById(id);
      if (searchUser == null) {
        break missingId;
      }

      id = R.id.search_wish;
      ConstraintLayout searchWish = rootView.findViewById(id);
      if (searchWish == null) {
        break missingId;
      }

      id = R.id.textView_keyword_title;
      AutoFitTextView textViewKeywordTitle = rootView.findViewById(id);
      if (textViewKeywordTitle == null) {
        break missingId;
      }

      id = R.id.title_location;
      EmojiAppCompatTextView titleLocation = rootView.findViewById(id);
      if (titleLocation == null) {
        break missingId;
      }

      id = R.id.top_arrows;
      RelativeLayout topArrows = rootView.findViewById(id);
      if (topArrows == null) {
        break missingId;
      }

      id = R.id.user_text;
      RemoteTextView userText = rootView.findViewById(id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.whole_bubble;
      RelativeLayout wholeBubble = rootView.findViewById(id);
      if (wholeBubble == null) {
        break missingId;
      }

      id = R.id.wish;
      ImageView wish = rootView.findViewById(id);
      if (wish == null) {
        break missingId;
      }

      id = R.id.wish_text;
      RemoteTextView wishText = rootView.findViewById(id);
      if (wishText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child lookup succeeded.
      return new FragmentSearchLayoutBinding((RelativeLayout) rootView, bubbleTextView,
          binding_emptyResultView, binding_headerSearch, binding_headerSearchV2, historyRecord,
          imageView32, imageView33, binding_includeStickyFairLayout, linearLayoutHistory,
          linearLayoutSearchTab, nearbyLayout, nearbyTextView, productText, recyclerViewHistory,
          recyclerViewNearbyProductResult, recyclerViewProductResult, recyclerViewUserResult,
          recyclerViewWishResult, relativeLayoutHeader, relativeLayoutLocation, relativeLayoutRoot,
          remindArrowTopRight, remindMain, remindMainLayout, searchProduct, searchUser, searchWish,
          textViewKeywordTitle, titleLocation, topArrows, userText, wholeBubble, wish, wishText);
    }
    // Reached only through a break. For example, if header_search is absent, the lookups for
    // bubble_text_view and empty_result_view pass and the third breaks. The message then ends with
    // com.mimetor.swapub:id/header_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
