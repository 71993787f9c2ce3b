/*
 * Keeps typed references to every view the fragment_edit_photo layout must contain, among them
 * eight photo slots, several buttons, three RecyclerViews, a template pager, a seek bar and step
 * indicators. Construction always goes through bind, reached directly or through either inflate
 * overload, which resolves each id under the root in a fixed order. The private constructor runs
 * only after all lookups succeed; the first id that cannot be found ends binding with a
 * NullPointerException naming it. The fields are the view objects inside getRoot(), and the
 * binding holds no other state.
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

public final class FragmentEditPhotoBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; it differs from relativeLayoutRootView, which is a
   * descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * A ConstraintLayout Guideline only positions sibling views, yet it is bound like any other view
   * and must exist for bind to succeed.
   */
  @NonNull
  public final Guideline hgl;

  @NonNull
  public final ImageView icCompared;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * The three step indicators are typed as plain View, so the layout may use any view class for
   * them without a cast failure in bind; only their absence makes bind throw.
   */
  @NonNull
  public final View indicatorStep1;

  @NonNull
  public final View indicatorStep2;

  @NonNull
  public final View indicatorStep3;

  /**
   * Bound here as a RelativeLayout, while FragmentDisplayingBinding binds the same id as a
   * LinearLayout; the expected type is fixed per layout file.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout linearLayoutCover;

  @NonNull
  public final LinearLayout linearLayoutTabLayout;

  /**
   * TemplatePager is an interface type, so bind casts the found view to it and fails with
   * ClassCastException if that view does not implement it.
   */
  @NonNull
  public final TemplatePager pagerTemplate;

  /**
   * Each of the eight photo slots is a separate required field with its own lookup; removing any
   * single slot from the layout makes bind throw with that slot's id.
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

  /**
   * Despite its name, this is a RelativeLayout found by id under the root, not the object returned
   * by getRoot.
   */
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

  @NonNull
  public final Button submitBtn;

  /**
   * Takes the views in the same order bind looks them up. Being private, it is reached only after
   * all of them have been found non-null, so no field of an instance is ever null.
   */
  private FragmentEditPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSelectCover, @NonNull Button buttonSelectFilter,
      @NonNull Button buttonSelectTemplate, @NonNull ConstraintLayout comparedArea,
      @NonNull ConstraintLayout filterContainer, @NonNull FrameLayout frameLayoutCoachMark,
      @NonNull FrameLayout frameLayoutTitleBar, @NonNull Guideline hgl, @NonNull ImageView icCompared,
      @NonNull LinearLayout indicatorLayout, @NonNull View indicatorStep1,
      @NonNull View indicatorStep2, @NonNull View indicatorStep3, @NonNull RelativeLayout layout,
      @NonNull LinearLayout linearLayoutCover, @NonNull LinearLayout linearLayoutTabLayout,
      @NonNull TemplatePager pagerTemplate, @NonNull PhotoViewProduct photo1,
      @NonNull PhotoViewProduct photo2, @NonNull PhotoViewProduct photo3,
      @NonNull PhotoViewProduct photo4, @NonNull PhotoViewProduct photo5,
      @NonNull PhotoViewProduct photo6, @NonNull PhotoViewProduct photo7,
      @NonNull PhotoViewProduct photo8, @NonNull HorizontalScrollView photoGroup,
      @NonNull RecyclerView recyclerViewCoverFilter,
      @NonNull RecyclerView recyclerViewCoverTemplate,
      @NonNull RecyclerView recyclerViewFontStyle, @NonNull RelativeLayout relativeLayoutRootView,
      @NonNull ScrollView scrollView, @NonNull SeekBar seekBar,
      @NonNull SquareImageView squareImageViewCover,
      @NonNull SquareRelativeLayout squareRelativeLayout, @NonNull Button submitBtn) {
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
    this.indicatorLayout = indicatorLayout;
    this.indicatorStep1 = indicatorStep1;
    this.indicatorStep2 = indicatorStep2;
    this.indicatorStep3 = indicatorStep3;
    this.layout = layout;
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
    this.submitBtn = submitBtn;
  }

  /**
   * Returns the ConstraintLayout at the top of the tree, which is also the view to attach when the
   * binding was inflated without a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes from the XML are not applied until
   * the caller adds the root to a parent.
   */
  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_edit_photo, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from button_select_cover through submit_btn; the first null result breaks out of
    // this block with id still set to that lookup, and the code after the block reports it.
    missingId: {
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
      // The found view is cast to Guideline on assignment, so a view of another class under hgl
      // throws ClassCastException rather than reaching the missing-id path.
      Guideline hgl = rootView.findViewById(id);
      if (hgl == null) {
        break missingId;
      }

      id = R.id.ic_compared;
      ImageView icCompared = rootView.findViewById(id);
      if (icCompared == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = rootView.findViewById(id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.indicator_step1;
      // Assigned to a plain View, so no cast can fail for the three indicator ids; only a null
      // result counts.
      View indicatorStep1 = rootView.findViewById(id);
      if (indicatorStep1 == null) {
        break missingId;
      }

      id = R.id.indicator_step2;
      View indicatorStep2 = rootView.findViewById(id);
      if (indicatorStep2 == null) {
        break missingId;
      }

      id = R.id.indicator_step3;
      View indicatorStep3 = rootView.findViewById(id);
      if (indicatorStep3 == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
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
      // The slots are checked one by one: a layout that has photo1 through photo7 but no photo8
      // passes seven checks and then breaks out at photo8, and photo8's resource name is reported.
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

      id = R.id.submit_btn;
      Button submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Casts the root passed to bind to ConstraintLayout; a different root class throws
      // ClassCastException here after every child has already been found.
      return new FragmentEditPhotoBinding((ConstraintLayout) rootView, buttonSelectCover,
          buttonSelectFilter, buttonSelectTemplate, comparedArea, filterContainer,
          frameLayoutCoachMark, frameLayoutTitleBar, hgl, icCompared, indicatorLayout,
          indicatorStep1, indicatorStep2, indicatorStep3, layout, linearLayoutCover,
          linearLayoutTabLayout, pagerTemplate, photo1, photo2, photo3, photo4, photo5, photo6,
          photo7, photo8, photoGroup, recyclerViewCoverFilter, recyclerViewCoverTemplate,
          recyclerViewFontStyle, relativeLayoutRootView, scrollView, seekBar, squareImageViewCover,
          squareRelativeLayout, submitBtn);
    }
    // Converts the id left by the failed check into its package-qualified resource name, so the
    // message names a layout entry instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partial binding; any missing required view ends here, and
    // callers must catch the exception if they need to continue.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
