/*
 * Holds typed references to the twenty-six views of the login layout, so callers reach them as
 * fields instead of repeated lookups. inflate builds the tree from R.layout.fragment_login_layout
 * and passes its root to bind, or a caller passes an inflated root to bind directly. bind looks up
 * every id in a fixed order. Only when all of them are found does it construct the holder through
 * the private constructor; otherwise it throws, naming the first absent id. Every reference is
 * final and set once, and getRoot hands back the bound root for use as the screen's content.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;

public final class FragmentLoginLayoutBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot. It is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of five Guideline references. bind treats these constraint helpers as required exactly
   * like the visible views.
   */
  @NonNull
  public final Guideline bfGuideline;

  @NonNull
  public final ImageView bfImage;

  @NonNull
  public final ConstraintLayout bfLayout;

  @NonNull
  public final AutoFitTextView bfLogin;

  /**
   * bind has no optional views. Any layout resource under this name that lacks
   * china_version_buttons, or any other id listed here, fails to bind.
   */
  @NonNull
  public final ConstraintLayout chinaVersionButtons;

  @NonNull
  public final ConstraintLayout chinaVersionGoogle;

  @NonNull
  public final Guideline fb2Guideline;

  @NonNull
  public final ImageView fb2Image;

  @NonNull
  public final Guideline fbGuideline;

  @NonNull
  public final ImageView fbImage;

  @NonNull
  public final Guideline googleGuideline;

  @NonNull
  public final ImageView googleImage;

  @NonNull
  public final ImageView imageViewTutorialBackground;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout loginButtons;

  /**
   * Declared as a plain TextView, while its text siblings are AutoFitTextView. The declared type
   * must match the view's class in the layout, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView textViewDeveloperMode;

  @NonNull
  public final AutoFitTextView textViewFb;

  @NonNull
  public final AutoFitTextView textViewFb2;

  @NonNull
  public final AutoFitTextView textViewGoogle;

  @NonNull
  public final AutoFitTextView textViewJoin;

  @NonNull
  public final AutoFitTextView textViewJoinHint;

  @NonNull
  public final AutoFitTextView textViewLogin;

  @NonNull
  public final AutoFitTextView textViewTwitter;

  @NonNull
  public final ConstraintLayout twitterConstraintLayout;

  @NonNull
  public final Guideline twitterGuideline;

  @NonNull
  public final ImageView twitterImage;

  /**
   * Private, so instances come only from bind. It copies the references bind has already checked
   * for null and adds no logic.
   */
  private FragmentLoginLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bfGuideline, @NonNull ImageView bfImage,
      @NonNull ConstraintLayout bfLayout, @NonNull AutoFitTextView bfLogin,
      @NonNull ConstraintLayout chinaVersionButtons, @NonNull ConstraintLayout chinaVersionGoogle,
      @NonNull Guideline fb2Guideline, @NonNull ImageView fb2Image, @NonNull Guideline fbGuideline,
      @NonNull ImageView fbImage, @NonNull Guideline googleGuideline,
      @NonNull ImageView googleImage, @NonNull ImageView imageViewTutorialBackground,
      @NonNull LinearLayout llButton, @NonNull LinearLayout loginButtons,
      @NonNull TextView textViewDeveloperMode, @NonNull AutoFitTextView textViewFb,
      @NonNull AutoFitTextView textViewFb2, @NonNull AutoFitTextView textViewGoogle,
      @NonNull AutoFitTextView textViewJoin, @NonNull AutoFitTextView textViewJoinHint,
      @NonNull AutoFitTextView textViewLogin, @NonNull AutoFitTextView textViewTwitter,
      @NonNull ConstraintLayout twitterConstraintLayout, @NonNull Guideline twitterGuideline,
      @NonNull ImageView twitterImage) {
    this.rootView = rootView;
    this.bfGuideline = bfGuideline;
    this.bfImage = bfImage;
    this.bfLayout = bfLayout;
    this.bfLogin = bfLogin;
    this.chinaVersionButtons = chinaVersionButtons;
    this.chinaVersionGoogle = chinaVersionGoogle;
    this.fb2Guideline = fb2Guideline;
    this.fb2Image = fb2Image;
    this.fbGuideline = fbGuideline;
    this.fbImage = fbImage;
    this.googleGuideline = googleGuideline;
    this.googleImage = googleImage;
    this.imageViewTutorialBackground = imageViewTutorialBackground;
    this.llButton = llButton;
    this.loginButtons = loginButtons;
    this.textViewDeveloperMode = textViewDeveloperMode;
    this.textViewFb = textViewFb;
    this.textViewFb2 = textViewFb2;
    this.textViewGoogle = textViewGoogle;
    this.textViewJoin = textViewJoin;
    this.textViewJoinHint = textViewJoinHint;
    this.textViewLogin = textViewLogin;
    this.textViewTwitter = textViewTwitter;
    this.twitterConstraintLayout = twitterConstraintLayout;
    this.twitterGuideline = twitterGuideline;
    this.twitterImage = twitterImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no parent to resolve against.
   * The caller must supply layout params when placing the returned root.
   */
  @NonNull
  public static FragmentLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so inflate returns the layout root rather
    // than the parent. The parent only supplies layout params, and the manual addView then
    // attaches the root when asked.
    View root = inflater.inflate(R.layout.fragment_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree, root included, contains all the ids below. This lets it bind a
   * tree that was inflated elsewhere. A view found under an id but of the wrong class fails with
   * ClassCastException at its assignment.
   */
  @NonNull
  public static FragmentLoginLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.bf_guideline;
      Guideline bfGuideline = rootView.findViewById(id);
      if (bfGuideline == null) {
        break missingId;
      }

      id = R.id.bfImage;
      ImageView bfImage = rootView.findViewById(id);
      if (bfImage == null) {
        break missingId;
      }

      id = R.id.bfLayout;
      ConstraintLayout bfLayout = rootView.findViewById(id);
      if (bfLayout == null) {
        break missingId;
      }

      id = R.id.bfLogin;
      AutoFitTextView bfLogin = rootView.findViewById(id);
      if (bfLogin == null) {
        break missingId;
      }

      id = R.id.china_version_buttons;
      ConstraintLayout chinaVersionButtons = rootView.findViewById(id);
      if (chinaVersionButtons == null) {
        break missingId;
      }

      id = R.id.china_version_google;
      ConstraintLayout chinaVersionGoogle = rootView.findViewById(id);
      if (chinaVersionGoogle == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing. With fb2Image and
      // twitterImage both absent, the block exits at fb2Image and the later id is never checked.
      id = R.id.fb2_guideline;
      Guideline fb2Guideline = rootView.findViewById(id);
      if (fb2Guideline == null) {
        break missingId;
      }

      id = R.id.fb2Image;
      ImageView fb2Image = rootView.findViewById(id);
      if (fb2Image == null) {
        break missingId;
      }

      id = R.id.fb_guideline;
      Guideline fbGuideline = rootView.findViewById(id);
      if (fbGuideline == null) {
        break missingId;
      }

      id = R.id.fbImage;
      ImageView fbImage = rootView.findViewById(id);
      if (fbImage == null) {
        break missingId;
      }

      id = R.id.google_guideline;
      Guideline googleGuideline = rootView.findViewById(id);
      if (googleGuideline == null) {
        break missingId;
      }

      id = R.id.googleImage;
      ImageView googleImage = rootView.findViewById(id);
      if (googleImage == null) {
        break missingId;
      }

      id = R.id.imageView_tutorial_background;
      ImageView imageViewTutorialBackground = rootView.findViewById(id);
      if (imageViewTutorialBackground == null) {
        break missingId;
      }

      id = R.id.ll_button;
      LinearLayout llButton = rootView.findViewById(id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.login_buttons;
      LinearLayout loginButtons = rootView.findViewById(id);
      if (loginButtons == null) {
        break missingId;
      }

      // The constant names mix styles, such as textView_developer_mode beside bfImage. Each must
      // match the id declared in the layout exactly, or findViewById returns null and bind fails
      // here.
      id = R.id.textView_developer_mode;
      TextView textViewDeveloperMode = rootView.findViewById(id);
      if (textViewDeveloperMode == null) {
        break missingId;
      }

      id = R.id.textView_fb;
      AutoFitTextView textViewFb = rootView.findViewById(id);
      if (textViewFb == null) {
        break missingId;
      }

      id = R.id.textView_fb2;
      AutoFitTextView textViewFb2 = rootView.findViewById(id);
      if (textViewFb2 == null) {
        break missingId;
      }

      id = R.id.textView_google;
      AutoFitTextView textViewGoogle = rootView.findViewById(id);
      if (textViewGoogle == null) {
        break missingId;
      }

      id = R.id.textView_join;
      AutoFitTextView textViewJoin = rootView.findViewById(id);
      if (textViewJoin == null) {
        break missingId;
      }

      id = R.id.textView_join_hint;
      AutoFitTextView textViewJoinHint = rootView.findViewById(id);
      if (textViewJoinHint == null) {
        break missingId;
      }

      id = R.id.textView_login;
      AutoFitTextView textViewLogin = rootView.findViewById(id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textView_twitter;
      AutoFitTextView textViewTwitter = rootView.findViewById(id);
      if (textViewTwitter == null) {
        break missingId;
      }

      id = R.id.twitter_constraintLayout;
      ConstraintLayout twitterConstraintLayout = rootView.findViewById(id);
      if (twitterConstraintLayout == null) {
        break missingId;
      }

      id = R.id.twitter_guideline;
      Guideline twitterGuideline = rootView.findViewById(id);
      if (twitterGuideline == null) {
        break missingId;
      }

      id = R.id.twitterImage;
      ImageView twitterImage = rootView.findViewById(id);
      if (twitterImage == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded. The cast requires the root passed to
      // bind to be a ConstraintLayout itself, not just to contain one, and otherwise throws
      // ClassCastException.
      return new FragmentLoginLayoutBinding((ConstraintLayout) rootView, bfGuideline, bfImage,
          bfLayout, bfLogin, chinaVersionButtons, chinaVersionGoogle, fb2Guideline, fb2Image,
          fbGuideline, fbImage, googleGuideline, googleImage, imageViewTutorialBackground, llButton,
          loginButtons, textViewDeveloperMode, textViewFb, textViewFb2, textViewGoogle, textViewJoin,
          textViewJoinHint, textViewLogin, textViewTwitter, twitterConstraintLayout, twitterGuideline,
          twitterImage);
    }
    // id still holds the value set just before the failed lookup. getResourceName expands it to
    // package:id/entry, for example com.mimetor.swapub:id/twitterImage, so the message names the
    // entry instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller can hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
