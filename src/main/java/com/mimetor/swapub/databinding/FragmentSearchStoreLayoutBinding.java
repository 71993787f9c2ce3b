/*
 * Connects the fragment_search_store_layout screen to typed Java fields so callers can reach its
 * views without looking each one up. The inflate methods build the view tree from the layout and
 * pass it to bind. bind finds every required view by id, wraps the four included sub-layouts in
 * their own binding classes, and passes all of it to the private constructor. Callers then keep
 * the returned instance and use getRoot for the fragment's view. If any required id is missing,
 * bind fails before any instance exists, so a held instance always has every field set.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
 * Holds one reference per id-bearing view that the layout requires, plus the root, and adds no
 * behaviour beyond getRoot and the static factories. Every field is final and set once in the
 * constructor, so each instance stays tied to the single view tree it was bound against.
 */
public final class FragmentSearchStoreLayoutBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout. bind casts the passed view to RelativeLayout, so a layout whose top element is
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RemoteTextView bubbleTextView;

  /**
   * Nested binding for an included layout. bind finds the include's root by id and hands it to
   * CommonFairSearchResultEmptyBinding.bind, so callers reach the views inside it through this
   * object rather than as plain View fields.
   */
  @NonNull
  public final CommonFairSearchResultEmptyBinding emptyResultView;

  @NonNull
  public final FragmentSearchHeaderLayoutBinding headerSearch;

  /**
   * Both header bindings are required side by side. The layout must contain both header_search and
   * header_search_v2, even if only one is shown at a time, or bind throws.
   */
  @NonNull
  public final FragmentSearchHeaderV2LayoutBinding headerSearchV2;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final StickyFairLayoutBinding includeStickyFairLayout;

  @NonNull
  public final LinearLayout linearLayoutSearchTab;

  @NonNull
  public final LinearLayout nearbyLayout;

  @NonNull
  public final RemoteTextView nearbyTextView;

  @NonNull
  public final RemoteTextView productText;

  @NonNull
  public final RecyclerView recyclerViewNearbyProductResult;

  @NonNull
  public final RecyclerView recyclerViewProductResult;

  @NonNull
  public final RecyclerView recyclerViewUserResult;

  @NonNull
  public final RecyclerView recyclerViewWishResult;

  /**
   * Typed as ConstraintLayout, so the element with this id must be a ConstraintLayout or subclass.
   * findViewById is generic, and the assignment in bind inserts a cast that throws
   * ClassCastException on a mismatch. The same id is a RelativeLayout in the wish layout's
   * binding.
   */
  @NonNull
  public final ConstraintLayout relativeLayoutHeader;

  @NonNull
  public final RelativeLayout relativeLayoutLocation;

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
   * Private so that bind is the only way to build an instance, which makes sure every argument has
   * already been checked for null. The argument order must match the call at the end of bind
   * exactly, because many parameters share a type and a swap would still compile.
   */
  private FragmentSearchStoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RemoteTextView bubbleTextView,
      @NonNull CommonFairSearchResultEmptyBinding emptyResultView,
      @NonNull FragmentSearchHeaderLayoutBinding headerSearch,
      @NonNull FragmentSearchHeaderV2LayoutBinding headerSearchV2,
      @NonNull ImageView imageView32, @NonNull ImageView imageView33,
      @NonNull StickyFairLayoutBinding includeStickyFairLayout,
      @NonNull LinearLayout linearLayoutSearchTab, @NonNull LinearLayout nearbyLayout,
      @NonNull RemoteTextView nearbyTextView, @NonNull RemoteTextView productText,
      @NonNull RecyclerView recyclerViewNearbyProductResult,
      @NonNull RecyclerView recyclerViewProductResult, @NonNull RecyclerView recyclerViewUserResult,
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
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.includeStickyFairLayout = includeStickyFairLayout;
    this.linearLayoutSearchTab = linearLayoutSearchTab;
    this.nearbyLayout = nearbyLayout;
    this.nearbyTextView = nearbyTextView;
    this.productText = productText;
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

  /**
   * Returns the same root object that was passed to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. The layout params of the XML root are
   * therefore not resolved against any container, and the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static FragmentSearchStoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * called on it directly. Passing null with false is allowed and gives the same result as the
   * one-argument overload.
   */
  @NonNull
  public static FragmentSearchStoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can build layout params of the right type for it.
    // Attaching is always deferred (false here) so the optional addView below is the only place
    // the root joins the parent.
    View root = inflater.inflate(R.layout.fragment_search_store_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the inflated root whether or not it was attached, so a missing id throws
    // after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, such as the view a fragment
   * receives. Lookups go through findViewById on rootView, so each view must be the root or a
   * descendant. The lookups run in a fixed order and stop at the first one that returns null.
   */
  @NonNull
  public static FragmentSearchStoreLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with one break.
    // Only a full run reaches the return, so the code after the block runs only on failure.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the id
      // that failed. For example, if empty_result_view were absent, id would be
      // R.id.empty_result_view and its resource name would go into the exception message.
      id = R.id.bubble_text_view;
      RemoteTextView bubbleTextView = rootView.findViewById(id);
      if (bubbleTextView == null) {
        break missingId;
      }

      id = R.id.empty_result_view;
      View emptyResultView = rootView.findViewById(id);
      if (emptyResultView == null) {
        break missingId;
      }
      // The nested bind runs only after the include root is confirmed non-null. Any check it makes
      // on its own children happens here, before the lookups that follow.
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
      FragmentSearchHeaderV2LayoutBinding binding_headerSearchV2 = FragmentSearchHeaderV2LayoutBinding.bind(headerSearchV2);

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
      StickyFairLayoutBinding binding_includeStickyFairLayout = StickyFairLayoutBinding.bind(includeStickyFairLayout);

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

      // Reached only when all 32 lookups succeeded. The cast decides the type that getRoot
      // returns.
      return new FragmentSearchStoreLayoutBinding((RelativeLayout) rootView, bubbleTextView,
          binding_emptyResultView, binding_headerSearch, binding_headerSearchV2, imageView32,
          imageView33, binding_includeStickyFairLayout, linearLayoutSearchTab, nearbyLayout,
          nearbyTextView, productText, recyclerViewNearbyProductResult, recyclerViewProductResult,
          recyclerViewUserResult, recyclerViewWishResult, relativeLayoutHeader,
          relativeLayoutLocation, relativeLayoutRoot, remindArrowTopRight, remindMain,
          remindMainLayout, searchProduct, searchUser, searchWish, textViewKeywordTitle,
          titleLocation, topArrows, userText, wholeBubble, wish, wishText);
    }
    // Turns the numeric id left by the failed lookup into its full resource name,
    // package:type/entry, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used for the missing view, so callers that catch it can read the
    // failing resource name from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
