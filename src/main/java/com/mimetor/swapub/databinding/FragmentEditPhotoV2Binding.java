/*
 * Binds the views of the fragment_edit_photo_v2 layout to typed final fields so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up 29 required ids under that root, in field order, and passes the results to
 * the private constructor. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it, so an instance exists only when every one of those views was
 * found. The fields are assigned once in the constructor and are final, so a binding always refers
 * to the same views.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.TemplatePager;
import com.mimetor.swapub.udclibrary.view.SquareImageView;
import com.mimetor.swapub.udclibrary.view.SquareRelativeLayout;
import com.mimetor.swapub.view.PhotoViewProduct;

/**
 * The class implements ViewBinding so code that works with any binding can ask for getRoot(). The
 * constructor is private, so every instance comes out of bind, whether called directly or through
 * inflate.
 */
public final class FragmentEditPhotoV2Binding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. It is held apart from
   * relativeLayoutRootView, which bind obtains by its own id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSelectCover;

  @NonNull
  public final Button buttonSelectFilter;

  @NonNull
  public final Button buttonSelectTemplate;

  @NonNull
  public final ConstraintLayout comparedArea;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final FrameLayout frameLayoutCoachMark;

  @NonNull
  public final FrameLayout frameLayoutTitleBar;

  /**
   * A ConstraintLayout positioning helper that draws nothing, yet bind still requires it like the
   * visible views, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline hgl;

  @NonNull
  public final ImageView icCompared;

  @NonNull
  public final LinearLayout linearLayoutCover;

  @NonNull
  public final LinearLayout linearLayoutTabLayout;

  @NonNull
  public final TemplatePager pagerTemplate;

  /**
   * photo1 through photo8 are eight separate fields rather than an array, so code that walks all
   * photo slots must name each one.
   */
  @NonNull
  public final PhotoViewProduct photo1;

  @NonNull
  public final PhotoViewProduct photo2;

  @NonNull
  public final PhotoViewProduct photo3;

  @NonNull
  public final PhotoViewProduct photo4;

  @NonNull
  public final PhotoViewProduct photo5;

  @NonNull
  public final PhotoViewProduct photo6;

  @NonNull
  public final PhotoViewProduct photo7;

  @NonNull
  public final PhotoViewProduct photo8;

  @NonNull
  public final HorizontalScrollView photoGroup;

  @NonNull
  public final RecyclerView recyclerViewCoverFilter;

  @NonNull
  public final RecyclerView recyclerViewCoverTemplate;

  @NonNull
  public final RecyclerView recyclerViewFontStyle;

  @NonNull
  public final RelativeLayout relativeLayoutRootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SquareImageView squareImageViewCover;

  @NonNull
  public final SquareRelativeLayout squareRelativeLayout;

  /**
   * Only stores references and performs no checks of its own; bind has already rejected any null
   * view before calling it.
   */
  private FragmentEditPhotoV2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonSelectCover, @NonNull Button buttonSelectFilter,
      @NonNull Button buttonSelectTemplate, @NonNull ConstraintLayout comparedArea,
      @NonNull ConstraintLayout filterContainer, @NonNull FrameLayout frameLayoutCoachMark,
      @NonNull FrameLayout frameLayoutTitleBar, @NonNull Guideline hgl, @NonNull ImageView icCompared,
      @NonNull LinearLayout linearLayoutCover, @NonNull LinearLayout linearLayoutTabLayout,
      @NonNull TemplatePager pagerTemplate, @NonNull PhotoViewProduct photo1,
      @NonNull PhotoViewProduct photo2, @NonNull PhotoViewProduct photo3,
      @NonNull PhotoViewProduct photo4, @NonNull PhotoViewProduct photo5,
      @NonNull PhotoViewProduct photo6, @NonNull PhotoViewProduct photo7,
      @NonNull PhotoViewProduct photo8, @NonNull HorizontalScrollView photoGroup,
      @NonNull RecyclerView recyclerViewCoverFilter, @NonNull RecyclerView recyclerViewCoverTemplate,
      @NonNull RecyclerView recyclerViewFontStyle, @NonNull RelativeLayout relativeLayoutRootView,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar,
      @NonNull SquareImageView squareImageViewCover,
      @NonNull SquareRelativeLayout squareRelativeLayout) {
    this.rootView = rootView;
    this.buttonSelectCover = buttonSelectCover;
    this.buttonSelectFilter = buttonSelectFilter;
    this.buttonSelectTemplate = buttonSelectTemplate;
    this.comparedArea = comparedArea;
    this.filterContainer = filterContainer;
    this.frameLayoutCoachMark = frameLayoutCoachMark;
    this.frameLayoutTitleBar = frameLayoutTitleBar;
    this.hgl = hgl;
    this.icCompared = icCompared;
    this.linearLayoutCover = linearLayoutCover;
    this.linearLayoutTabLayout = linearLayoutTabLayout;
    this.pagerTemplate = pagerTemplate;
    this.photo1 = photo1;
    this.photo2 = photo2;
    this.photo3 = photo3;
    this.photo4 = photo4;
    this.photo5 = photo5;
    this.photo6 = photo6;
    this.photo7 = photo7;
    this.photo8 = photo8;
    this.photoGroup = photoGroup;
    this.recyclerViewCoverFilter = recyclerViewCoverFilter;
    this.recyclerViewCoverTemplate = recyclerViewCoverTemplate;
    this.recyclerViewFontStyle = recyclerViewFontStyle;
    this.relativeLayoutRootView = relativeLayoutRootView;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.squareImageViewCover = squareImageViewCover;
    this.squareRelativeLayout = squareRelativeLayout;
  }

  /**
   * Returns the root narrowed to RelativeLayout, the type bind casts it to, so callers need no
   * cast of their own.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent-derived layout params are built for the root and nothing
   * is attached; the caller decides where the returned root goes.
   */
  @NonNull
  public static FragmentEditPhotoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Passing false keeps
    // the call returning the layout's own root rather than the parent, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_edit_photo_v2, parent, false);
    // Attaching is done by hand after inflation, so when attachToParent is true the parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root: each lookup searches rootView and its descendants, and
   * the final cast needs a RelativeLayout, otherwise it throws ClassCastException.
   */
  @NonNull
  public static FragmentEditPhotoV2Binding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // The labeled block lets any failed lookup jump to the single error path below with id still
    // holding the failing id; reaching the return inside means every lookup succeeded.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this
      // sequence is reported; for example, with both seek_bar and scrollView absent, the message
      // names scrollView, which is checked first.
      id = R.id.button_select_cover;
      Button buttonSelectCover = rootView.findViewById(id);
      if (buttonSelectCover == null) {
        break missingId;
      }

      id = R.id.button_select_filter;
      Button buttonSelectFilter = rootView.findViewById(id);
      if (buttonSelectFilter == null) {
        break missingId;
      }

      id = R.id.button_select_template;
      Button buttonSelectTemplate = rootView.findViewById(id);
      if (buttonSelectTemplate == null) {
        break missingId;
      }

      id = R.id.compared_area;
      ConstraintLayout comparedArea = rootView.findViewById(id);
      if (comparedArea == null) {
        break missingId;
      }

      id = R.id.filter_container;
      ConstraintLayout filterContainer = rootView.findViewById(id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.frameLayout_coach_mark;
      FrameLayout frameLayoutCoachMark = rootView.findViewById(id);
      if (frameLayoutCoachMark == null) {
        break missingId;
      }

      id = R.id.frameLayout_titleBar;
      FrameLayout frameLayoutTitleBar = rootView.findViewById(id);
      if (frameLayoutTitleBar == null) {
        break missingId;
      }

      id = R.id.hgl;
      Guideline hgl = rootView.findViewById(id);
      if (hgl == null) {
        break missingId;
      }

      id = R.id.ic_compared;
      ImageView icCompared = rootView.findViewById(id);
      if (icCompared == null) {
        break missingId;
      }

      id = R.id.linearLayout_cover;
      LinearLayout linearLayoutCover = rootView.findViewById(id);
      if (linearLayoutCover == null) {
        break missingId;
      }

      id = R.id.linearLayout_tabLayout;
      LinearLayout linearLayoutTabLayout = rootView.findViewById(id);
      if (linearLayoutTabLayout == null) {
        break missingId;
      }

      id = R.id.pager_template;
      TemplatePager pagerTemplate = rootView.findViewById(id);
      if (pagerTemplate == null) {
        break missingId;
      }

      id = R.id.photo1;
      PhotoViewProduct photo1 = rootView.findViewById(id);
      if (photo1 == null) {
        break missingId;
      }

      id = R.id.photo2;
      PhotoViewProduct photo2 = rootView.findViewById(id);
      if (photo2 == null) {
        break missingId;
      }

      id = R.id.photo3;
      PhotoViewProduct photo3 = rootView.findViewById(id);
      if (photo3 == null) {
        break missingId;
      }

      id = R.id.photo4;
      PhotoViewProduct photo4 = rootView.findViewById(id);
      if (photo4 == null) {
        break missingId;
      }

      id = R.id.photo5;
      PhotoViewProduct photo5 = rootView.findViewById(id);
      if (photo5 == null) {
        break missingId;
      }

      id = R.id.photo6;
      PhotoViewProduct photo6 = rootView.findViewById(id);
      if (photo6 == null) {
        break missingId;
      }

      id = R.id.photo7;
      PhotoViewProduct photo7 = rootView.findViewById(id);
      if (photo7 == null) {
        break missingId;
      }

      id = R.id.photo8;
      PhotoViewProduct photo8 = rootView.findViewById(id);
      if (photo8 == null) {
        break missingId;
      }

      id = R.id.photo_group;
      HorizontalScrollView photoGroup = rootView.findViewById(id);
      if (photoGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView_cover_filter;
      RecyclerView recyclerViewCoverFilter = rootView.findViewById(id);
      if (recyclerViewCoverFilter == null) {
        break missingId;
      }

      id = R.id.recyclerView_cover_template;
      RecyclerView recyclerViewCoverTemplate = rootView.findViewById(id);
      if (recyclerViewCoverTemplate == null) {
        break missingId;
      }

      id = R.id.recyclerView_font_style;
      RecyclerView recyclerViewFontStyle = rootView.findViewById(id);
      if (recyclerViewFontStyle == null) {
        break missingId;
      }

      // findViewById also tests rootView itself, so this lookup succeeds whether the id sits on
      // the root or on a descendant.
      id = R.id.relativeLayout_root_view;
      RelativeLayout relativeLayoutRootView = rootView.findViewById(id);
      if (relativeLayoutRootView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.squareImageView_cover;
      SquareImageView squareImageViewCover = rootView.findViewById(id);
      if (squareImageViewCover == null) {
        break missingId;
      }

      id = R.id.squareRelativeLayout;
      SquareRelativeLayout squareRelativeLayout = rootView.findViewById(id);
      if (squareRelativeLayout == null) {
        break missingId;
      }

      // Every argument here passed its null check, so the constructor receives only non-null
      // views; only the root cast can still fail at this point.
      return new FragmentEditPhotoV2Binding((RelativeLayout) rootView, buttonSelectCover,
          buttonSelectFilter, buttonSelectTemplate, comparedArea, filterContainer,
          frameLayoutCoachMark, frameLayoutTitleBar, hgl, icCompared, linearLayoutCover,
          linearLayoutTabLayout, pagerTemplate, photo1, photo2, photo3, photo4, photo5, photo6,
          photo7, photo8, photoGroup, recyclerViewCoverFilter, recyclerViewCoverTemplate,
          recyclerViewFontStyle, relativeLayoutRootView, scrollView, seekBar, squareImageViewCover,
          squareRelativeLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; this
    // runs only after a break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
