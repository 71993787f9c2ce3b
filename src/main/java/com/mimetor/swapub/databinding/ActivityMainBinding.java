/*
 * Binds the main layout's views to typed fields, including a nested toolbar binding for the
 * customBar view. inflate builds the tree from the main layout and passes its root to bind, which
 * looks up each child by id in a fixed order. bind either returns an object with every field set
 * or throws naming the first id it could not find. Most views come in four groups that share a
 * prefix (aboutMe, home, message, notify): each group has a ConstraintLayout, an ImageView, a text
 * TextView and a badge TextView. Alongside them are an add button, an empty layout and a fragment
 * container.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutMeBadge;

  @NonNull
  public final ImageView aboutMeIcon;

  @NonNull
  public final ConstraintLayout aboutMeLayout;

  @NonNull
  public final TextView aboutMeText;

  @NonNull
  public final FloatingAddButton addButton;

  /**
   * Held as a plain ConstraintLayout found by id, so only ConstraintLayout and View methods are
   * available on it here.
   */
  @NonNull
  public final ConstraintLayout bottomNavigationView;

  /**
   * The same object as rootView, because bind fills it by casting the root instead of looking it
   * up.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A binding rather than a View: bind wraps the found customBar view with ToolbarFairBinding.bind
   * and stores the result here.
   */
  @NonNull
  public final ToolbarFairBinding customBar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final TextView homeBadge;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final ConstraintLayout homeLayout;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final TextView messageBadge;

  @NonNull
  public final ImageView messageIcon;

  @NonNull
  public final ConstraintLayout messageLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView notifyBadge;

  @NonNull
  public final ImageView notifyIcon;

  @NonNull
  public final ConstraintLayout notifyLayout;

  @NonNull
  public final TextView notifyText;

  /**
   * Private, so the only way to get an instance is through bind, once every required lookup has
   * succeeded.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutMeBadge,
      @NonNull ImageView aboutMeIcon, @NonNull ConstraintLayout aboutMeLayout,
      @NonNull TextView aboutMeText, @NonNull FloatingAddButton addButton,
      @NonNull ConstraintLayout bottomNavigationView, @NonNull ConstraintLayout container,
      @NonNull ToolbarFairBinding customBar, @NonNull ConstraintLayout emptyLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull TextView homeBadge,
      @NonNull ImageView homeIcon, @NonNull ConstraintLayout homeLayout,
      @NonNull TextView homeText, @NonNull TextView messageBadge, @NonNull ImageView messageIcon,
      @NonNull ConstraintLayout messageLayout, @NonNull TextView messageText,
      @NonNull TextView notifyBadge, @NonNull ImageView notifyIcon,
      @NonNull ConstraintLayout notifyLayout, @NonNull TextView notifyText) {
    this.rootView = rootView;
    this.aboutMeBadge = aboutMeBadge;
    this.aboutMeIcon = aboutMeIcon;
    this.aboutMeLayout = aboutMeLayout;
    this.aboutMeText = aboutMeText;
    this.addButton = addButton;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.customBar = customBar;
    this.emptyLayout = emptyLayout;
    this.fragmentContainer = fragmentContainer;
    this.homeBadge = homeBadge;
    this.homeIcon = homeIcon;
    this.homeLayout = homeLayout;
    this.homeText = homeText;
    this.messageBadge = messageBadge;
    this.messageIcon = messageIcon;
    this.messageLayout = messageLayout;
    this.messageText = messageText;
    this.notifyBadge = notifyBadge;
    this.notifyIcon = notifyIcon;
    this.notifyLayout = notifyLayout;
    this.notifyText = notifyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root still has to be placed
   * into a hierarchy, for example with setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false keeps the inflater from attaching, while parent still supplies layout params. The
   * explicit addView below then attaches only on request. A true attachToParent with a null parent
   * fails at addView, so a parent is required in that case.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes any view whose tree holds these ids. findViewById searches the root and every level
   * beneath it, so nesting depth does not matter.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Reaching the end of this block is impossible on success because it ends in return. Only a
    // break, taken right after a null lookup, falls through to the throw.
    missingId: {
      // Lookups run in this order and stop at the first null. With both homeIcon and notifyText
      // absent, the message names homeIcon, because it is checked earlier.
      id = R.id.aboutMeBadge;
      TextView aboutMeBadge = rootView.findViewById(id);
      if (aboutMeBadge == null) {
        break missingId;
      }

      id = R.id.aboutMeIcon;
      ImageView aboutMeIcon = rootView.findViewById(id);
      if (aboutMeIcon == null) {
        break missingId;
      }

      id = R.id.aboutMeLayout;
      ConstraintLayout aboutMeLayout = rootView.findViewById(id);
      if (aboutMeLayout == null) {
        break missingId;
      }

      id = R.id.aboutMeText;
      TextView aboutMeText = rootView.findViewById(id);
      if (aboutMeText == null) {
        break missingId;
      }

      id = R.id.add_button;
      FloatingAddButton addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      ConstraintLayout bottomNavigationView = rootView.findViewById(id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so container can never be the reported missing
      // view. A root of any other type fails this cast with ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.customBar;
      // Fetched as a plain View because it is handed to ToolbarFairBinding.bind instead of being
      // stored directly.
      View customBar = rootView.findViewById(id);
      if (customBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, and it is stored in the
      // customBar field.
      ToolbarFairBinding binding_customBar = ToolbarFairBinding.bind(customBar);

      id = R.id.emptyLayout;
      ConstraintLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.homeBadge;
      TextView homeBadge = rootView.findViewById(id);
      if (homeBadge == null) {
        break missingId;
      }

      id = R.id.homeIcon;
      ImageView homeIcon = rootView.findViewById(id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.homeLayout;
      ConstraintLayout homeLayout = rootView.findViewById(id);
      if (homeLayout == null) {
        break missingId;
      }

      id = R.id.homeText;
      TextView homeText = rootView.findViewById(id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.messageBadge;
      TextView messageBadge = rootView.findViewById(id);
      if (messageBadge == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      ImageView messageIcon = rootView.findViewById(id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.messageLayout;
      ConstraintLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = rootView.findViewById(id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.notifyBadge;
      TextView notifyBadge = rootView.findViewById(id);
      if (notifyBadge == null) {
        break missingId;
      }

      id = R.id.notifyIcon;
      ImageView notifyIcon = rootView.findViewById(id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.notifyLayout;
      ConstraintLayout notifyLayout = rootView.findViewById(id);
      if (notifyLayout == null) {
        break missingId;
      }

      id = R.id.notifyText;
      TextView notifyText = rootView.findViewById(id);
      if (notifyText == null) {
        break missingId;
      }

      // rootView is cast once more for the private root field, so getRoot and container return the
      // same object.
      return new ActivityMainBinding((ConstraintLayout) rootView, aboutMeBadge, aboutMeIcon,
          aboutMeLayout, aboutMeText, addButton, bottomNavigationView, container,
          binding_customBar, emptyLayout, fragmentContainer, homeBadge, homeIcon, homeLayout,
          homeText, messageBadge, messageIcon, messageLayout, messageText, notifyBadge, notifyIcon,
          notifyLayout, notifyText);
    }
    // Converts the failed id to its resource name, so the exception text carries the id name, such
    // as homeBadge, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
