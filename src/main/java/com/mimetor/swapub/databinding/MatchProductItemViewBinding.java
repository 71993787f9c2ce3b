/*
 * Binds a product match list item: a ProductView, an inner RelativeLayout and a name label under a
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind resolves the three
 * children by id in order and throws with the first missing one's name. The instance is built only
 * after all three lookups succeed.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class MatchProductItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProductView productView;

  /**
   * relativeLayoutMatchProductRoot is found by id, not taken from the root, so it is a separate
   * view unless the root itself carries that id.
   */
  @NonNull
  public final RelativeLayout relativeLayoutMatchProductRoot;

  @NonNull
  public final RemoteTextView textViewMatchProductName;

  /**
   * Reached only from bind, with all three children already checked for null.
   */
  private MatchProductItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ProductView productView,
      @NonNull RelativeLayout relativeLayoutMatchProductRoot,
      @NonNull RemoteTextView textViewMatchProductName) {
    this.rootView = rootView;
    this.productView = productView;
    this.relativeLayoutMatchProductRoot = relativeLayoutMatchProductRoot;
    this.textViewMatchProductName = textViewMatchProductName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchProductItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchProductItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only provides layout parameters for the new root.
    View root = inflater.inflate(R.layout.match_product_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when this branch runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchProductItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.productView;
      // The declared ProductView type casts the result, so a view with this id of another class
      // throws ClassCastException rather than the missing-view error.
      ProductView productView = rootView.findViewById(id);
      if (productView == null) {
        break missingId;
      }

      id = R.id.relativeLayout_match_product_root;
      // findViewById checks the root before its children, so a root with this id would be returned
      // here.
      RelativeLayout relativeLayoutMatchProductRoot = rootView.findViewById(id);
      if (relativeLayoutMatchProductRoot == null) {
        break missingId;
      }

      id = R.id.textView_match_product_name;
      RemoteTextView textViewMatchProductName = rootView.findViewById(id);
      if (textViewMatchProductName == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a wrong root type shows up only once every child
      // is found.
      return new MatchProductItemViewBinding((RelativeLayout) rootView, productView,
          relativeLayoutMatchProductRoot, textViewMatchProductName);
    }
    // If productView is absent, id still holds R.id.productView, and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
