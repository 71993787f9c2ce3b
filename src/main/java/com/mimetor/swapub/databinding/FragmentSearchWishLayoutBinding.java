/*
 * Links the fragment_search_wish_layout screen to typed fields: inflate builds the view tree and
 * bind turns it into a checked set of references. bind looks up each required id in a fixed order,
 * wraps the two included layouts in their own bindings, and stops at the first id it cannot find.
 * It does this by throwing a NullPointerException that names that id. Callers keep the returned
 * instance and attach or return getRoot; the instance holds no other state.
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
import androidx.emoji.widget.EmojiAppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

/**
 * Every reference is final and non-null once built. Code holding an instance can use any field
 * without null checks, as long as the tree is not changed later.
 */
public final class FragmentSearchWishLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonFairSearchResultEmptyBinding emptyResultView;

  @NonNull
  public final FragmentSearchHeaderLayoutBinding headerSearch;

  @NonNull
  public final ImageView imageView32;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final LinearLayout linearLayoutSearchTab;

  @NonNull
  public final RecyclerView recyclerViewProductResult;

  /**
   * Here this id resolves to a RelativeLayout, unlike the store layout's binding, where the same
   * id is typed as ConstraintLayout. Code shared between the two screens cannot assume one
   * container class for it.
   */
  @NonNull
  public final RelativeLayout relativeLayoutHeader;

  @NonNull
  public final RelativeLayout relativeLayoutLocation;

  @NonNull
  public final RelativeLayout relativeLayoutRoot;

  @NonNull
  public final RelativeLayout searchUser;

  @NonNull
  public final RelativeLayout searchWish;

  @NonNull
  public final AutoFitTextView textViewKeywordTitle;

  @NonNull
  public final EmojiAppCompatTextView titleLocation;

  /**
   * Private and reached only from bind, after all fourteen arguments have passed the null checks.
   * The parameter order has to line up with the call in bind, since several adjacent parameters
   * share a type.
   */
  private FragmentSearchWishLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonFairSearchResultEmptyBinding emptyResultView,
      @NonNull FragmentSearchHeaderLayoutBinding headerSearch, @NonNull ImageView imageView32,
      @NonNull ImageView imageView33, @NonNull LinearLayout linearLayoutSearchTab,
      @NonNull RecyclerView recyclerViewProductResult,
      @NonNull RelativeLayout relativeLayoutHeader,
      @NonNull RelativeLayout relativeLayoutLocation,
      @NonNull RelativeLayout relativeLayoutRoot, @NonNull RelativeLayout searchUser,
      @NonNull RelativeLayout searchWish, @NonNull AutoFitTextView textViewKeywordTitle,
      @NonNull EmojiAppCompatTextView titleLocation) {
    this.rootView = rootView;
    this.emptyResultView = emptyResultView;
    this.headerSearch = headerSearch;
    this.imageView32 = imageView32;
    this.imageView33 = imageView33;
    this.linearLayoutSearchTab = linearLayoutSearchTab;
    this.recyclerViewProductResult = recyclerViewProductResult;
    this.relativeLayoutHeader = relativeLayoutHeader;
    this.relativeLayoutLocation = relativeLayoutLocation;
    this.relativeLayoutRoot = relativeLayoutRoot;
    this.searchUser = searchUser;
    this.searchWish = searchWish;
    this.textViewKeywordTitle = textViewKeywordTitle;
    this.titleLocation = titleLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent: nothing is attached, and the
   * root's XML layout params are not resolved against a container.
   */
  @NonNull
  public static FragmentSearchWishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchWishLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the layout params type while attachment is always deferred. The root is
    // added by the explicit addView only when asked for, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_wish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id checks run in order and the first absent id ends the method with an exception. For
   * example, if imageView32 and search_wish were both missing, only imageView32 would be reported.
   * The root must be a RelativeLayout, or the cast at the end fails.
   */
  @NonNull
  public static FragmentSearchWishLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only the return at the end leaves this block normally. Every break leads to the error lines
    // below it, with id still set to the lookup that failed.
    missingId: {
      id = R.id.empty_result_view;
      View emptyResultView = rootView.findViewById(id);
      if (emptyResultView == null) {
        break missingId;
      }
      // The include's root is found as a plain View and then passed to the nested binding's bind,
      // which reads that sub-layout's own children.
      CommonFairSearchResultEmptyBinding binding_emptyResultView = CommonFairSearchResultEmptyBinding.bind(emptyResultView);

      id = R.id.header_search;
      View headerSearch = rootView.findViewById(id);
      if (headerSearch == null) {
        break missingId;
      }
      FragmentSearchHeaderLayoutBinding binding_headerSearch = FragmentSearchHeaderLayoutBinding.bind(headerSearch);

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

      id = R.id.linearLayout_search_tab;
      LinearLayout linearLayoutSearchTab = rootView.findViewById(id);
      if (linearLayoutSearchTab == null) {
        break missingId;
      }

      id = R.id.recyclerView_product_result;
      RecyclerView recyclerViewProductResult = rootView.findViewById(id);
      if (recyclerViewProductResult == null) {
        break missingId;
      }

      id = R.id.relativeLayout_header;
      RelativeLayout relativeLayoutHeader = rootView.findViewById(id);
      if (relativeLayoutHeader == null) {
        break missingId;
      }

      id = R.id.relativeLayout_location;
      RelativeLayout relativeLayoutLocation = rootView.findViewById(id);
      if (relativeLayoutLocation == null) {
        break missingId;
      }

      id = R.id.relativeLayout_root;
      RelativeLayout relativeLayoutRoot = rootView.findViewById(id);
      if (relativeLayoutRoot == null) {
        break missingId;
      }

      id = R.id.search_user;
      RelativeLayout searchUser = rootView.findViewById(id);
      if (searchUser == null) {
        break missingId;
      }

      id = R.id.search_wish;
      RelativeLayout searchWish = rootView.findViewById(id);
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

      // Reached only after all twelve lookups are non-null. The cast fixes getRoot's return type
      // to RelativeLayout.
      return new FragmentSearchWishLayoutBinding((RelativeLayout) rootView,
          binding_emptyResultView, binding_headerSearch, imageView32, imageView33,
          linearLayoutSearchTab, recyclerViewProductResult, relativeLayoutHeader,
          relativeLayoutLocation, relativeLayoutRoot, searchUser, searchWish, textViewKeywordTitle,
          titleLocation);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
