/*
 * Binds the wish_detail_view layout, a RelativeLayout root with 31 required child views: images,
 * buttons, text views, nested containers and a RecyclerView. inflate loads the layout and forwards
 * the root to bind. bind resolves every id in a fixed order, stops at the first one missing and
 * throws with its resource name. Otherwise it passes all 31 views to the private constructor in
 * one call. Callers set texts, images, listeners and list contents through the public fields after
 * binding, because this class only locates views and configures none of them.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

/**
 * Adding or removing a view in the layout requires matching changes in four places here: the
 * field, the constructor parameter and assignment, the lookup in bind, and the argument list of
 * the constructor call.
 */
public final class WishDetailViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * AvatarView and RemoteTextView are project view classes. The binding treats them only as views
   * to find by id and store.
   */
  @NonNull
  public final AvatarView avatarView;

  /**
   * divider and frameLayoutDividerLineMatch are both FrameLayouts. They are told apart only by
   * their ids, divider and frameLayout_divider_line_match.
   */
  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final FrameLayout frameLayoutDividerLineMatch;

  @NonNull
  public final ImageView imageViewDeleteButton;

  @NonNull
  public final ImageView imageViewEditOrReport;

  @NonNull
  public final ImageView imageViewLikeButton;

  @NonNull
  public final ImageView imageViewReplyButton;

  @NonNull
  public final ImageView imageViewShareButton;

  /**
   * imageViewWish is typed as Fresco's SimpleDraweeView, not ImageView, so callers can use
   * Fresco's API on it without casting.
   */
  @NonNull
  public final SimpleDraweeView imageViewWish;

  @NonNull
  public final RelativeLayout layoutEditOrReport;

  @NonNull
  public final LinearLayout layoutLikeAndReply;

  @NonNull
  public final RelativeLayout layoutShareButton;

  @NonNull
  public final LinearLayout mainView;

  /**
   * The binding sets no adapter or layout manager. A RecyclerView displays no items until the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView matchRecyclerView;

  /**
   * merchantBtn is the only Button in the layout; the other tappable elements are typed as
   * ImageView, RelativeLayout or text views.
   */
  @NonNull
  public final Button merchantBtn;

  @NonNull
  public final LinearLayout personalDataLayout;

  @NonNull
  public final RelativeLayout relativeLayoutMatch;

  @NonNull
  public final ImageView talentIcon;

  @NonNull
  public final TextView textViewDescription;

  /**
   * Several action labels share the RemoteTextView type: edit-or-report, like, reply, share, match
   * title and title. The counts, name, time, description and hashtag stay plain TextView.
   */
  @NonNull
  public final RemoteTextView textViewEditOrReport;

  @NonNull
  public final RemoteTextView textViewLikeButton;

  @NonNull
  public final TextView textViewLikeCount;

  @NonNull
  public final RemoteTextView textViewMatchTitle;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewProductHashtag;

  @NonNull
  public final RemoteTextView textViewReplyButton;

  @NonNull
  public final TextView textViewReplyCount;

  @NonNull
  public final RemoteTextView textViewShareButton;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final RemoteTextView textViewTitle;

  /**
   * Positional parameters of repeated types (ImageView five times, RemoteTextView six times) make
   * this signature easy to misuse. Only bind calls it, and bind passes each lookup under its
   * matching name.
   */
  private WishDetailViewBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView avatarView,
      @NonNull FrameLayout divider, @NonNull RelativeLayout footer,
      @NonNull FrameLayout frameLayoutDividerLineMatch, @NonNull ImageView imageViewDeleteButton,
      @NonNull ImageView imageViewEditOrReport, @NonNull ImageView imageViewLikeButton,
      @NonNull ImageView imageViewReplyButton, @NonNull ImageView imageViewShareButton,
      @NonNull SimpleDraweeView imageViewWish, @NonNull RelativeLayout layoutEditOrReport,
      @NonNull LinearLayout layoutLikeAndReply, @NonNull RelativeLayout layoutShareButton,
      @NonNull LinearLayout mainView, @NonNull RecyclerView matchRecyclerView,
      @NonNull Button merchantBtn, @NonNull LinearLayout personalDataLayout,
      @NonNull RelativeLayout relativeLayoutMatch, @NonNull ImageView talentIcon,
      @NonNull TextView textViewDescription, @NonNull RemoteTextView textViewEditOrReport,
      @NonNull RemoteTextView textViewLikeButton, @NonNull TextView textViewLikeCount,
      @NonNull RemoteTextView textViewMatchTitle, @NonNull TextView textViewName,
      @NonNull TextView textViewProductHashtag, @NonNull RemoteTextView textViewReplyButton,
      @NonNull TextView textViewReplyCount, @NonNull RemoteTextView textViewShareButton,
      @NonNull TextView textViewTime, @NonNull RemoteTextView textViewTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.divider = divider;
    this.footer = footer;
    this.frameLayoutDividerLineMatch = frameLayoutDividerLineMatch;
    this.imageViewDeleteButton = imageViewDeleteButton;
    this.imageViewEditOrReport = imageViewEditOrReport;
    this.imageViewLikeButton = imageViewLikeButton;
    this.imageViewReplyButton = imageViewReplyButton;
    this.imageViewShareButton = imageViewShareButton;
    this.imageViewWish = imageViewWish;
    this.layoutEditOrReport = layoutEditOrReport;
    this.layoutLikeAndReply = layoutLikeAndReply;
    this.layoutShareButton = layoutShareButton;
    this.mainView = mainView;
    this.matchRecyclerView = matchRecyclerView;
    this.merchantBtn = merchantBtn;
    this.personalDataLayout = personalDataLayout;
    this.relativeLayoutMatch = relativeLayoutMatch;
    this.talentIcon = talentIcon;
    this.textViewDescription = textViewDescription;
    this.textViewEditOrReport = textViewEditOrReport;
    this.textViewLikeButton = textViewLikeButton;
    this.textViewLikeCount = textViewLikeCount;
    this.textViewMatchTitle = textViewMatchTitle;
    this.textViewName = textViewName;
    this.textViewProductHashtag = textViewProductHashtag;
    this.textViewReplyButton = textViewReplyButton;
    this.textViewReplyCount = textViewReplyCount;
    this.textViewShareButton = textViewShareButton;
    this.textViewTime = textViewTime;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the RelativeLayout that bind cast and stored, the view to add to a container or return
   * from a fragment.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, so the root carries no parent-derived LayoutParams until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, lets the inflater build LayoutParams from the root's layout
    // attributes. attachToRoot stays false so that the value returned here is the layout's root.
    View root = inflater.inflate(R.layout.wish_detail_view, parent, false);
    if (attachToParent) {
      // Attaching before binding means a failed bind leaves the root in the parent. A null parent
      // with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishDetailViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step first stores the next id, then looks it up. A failed lookup breaks out with id
    // still holding that value, so the code after the block always knows which id failed.
    missingId: {
      // The lookups run from avatar_view to textView_title. With several views absent, only the
      // earliest in this sequence is reported.
      id = R.id.avatar_view;
      AvatarView avatarView = rootView.findViewById(id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.divider;
      // findViewById returns the first view in the hierarchy with the id. If the layout repeated
      // an id, this binding would hold only that first match.
      FrameLayout divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = rootView.findViewById(id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.frameLayout_divider_line_match;
      FrameLayout frameLayoutDividerLineMatch = rootView.findViewById(id);
      if (frameLayoutDividerLineMatch == null) {
        break missingId;
      }

      id = R.id.imageView_delete_button;
      ImageView imageViewDeleteButton = rootView.findViewById(id);
      if (imageViewDeleteButton == null) {
        break missingId;
      }

      id = R.id.imageView_edit_or_report;
      ImageView imageViewEditOrReport = rootView.findViewById(id);
      if (imageViewEditOrReport == null) {
        break missingId;
      }

      id = R.id.imageView_like_button;
      ImageView imageViewLikeButton = rootView.findViewById(id);
      if (imageViewLikeButton == null) {
        break missingId;
      }

      id = R.id.imageView_reply_button;
      ImageView imageViewReplyButton = rootView.findViewById(id);
      if (imageViewReplyButton == null) {
        break missingId;
      }

      id = R.id.imageView_share_button;
      ImageView imageViewShareButton = rootView.findViewById(id);
      if (imageViewShareButton == null) {
        break missingId;
      }

      id = R.id.imageView_wish;
      SimpleDraweeView imageViewWish = rootView.findViewById(id);
      if (imageViewWish == null) {
        break missingId;
      }

      id = R.id.layout_edit_or_report;
      RelativeLayout layoutEditOrReport = rootView.findViewById(id);
      if (layoutEditOrReport == null) {
        break missingId;
      }

      id = R.id.layout_like_and_reply;
      LinearLayout layoutLikeAndReply = rootView.findViewById(id);
      if (layoutLikeAndReply == null) {
        break missingId;
      }

      id = R.id.layout_share_button;
      RelativeLayout layoutShareButton = rootView.findViewById(id);
      if (layoutShareButton == null) {
        break missingId;
      }

      id = R.id.main_view;
      LinearLayout mainView = rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // A lookup succeeds on id alone. The typed local is assigned through findViewById's generic
      // return, so a view of a different class under this id would throw ClassCastException rather
      // than break out.
      id = R.id.match_recycler_view;
      RecyclerView matchRecyclerView = rootView.findViewById(id);
      if (matchRecyclerView == null) {
        break missingId;
      }

      id = R.id.merchant_btn;
      Button merchantBtn = rootView.findViewById(id);
      if (merchantBtn == null) {
        break missingId;
      }

      id = R.id.personal_data_layout;
      LinearLayout personalDataLayout = rootView.findViewById(id);
      if (personalDataLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout_match;
      RelativeLayout relativeLayoutMatch = rootView.findViewById(id);
      if (relativeLayoutMatch == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_description;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textView_edit_or_report;
      RemoteTextView textViewEditOrReport = rootView.findViewById(id);
      if (textViewEditOrReport == null) {
        break missingId;
      }

      id = R.id.textView_like_button;
      RemoteTextView textViewLikeButton = rootView.findViewById(id);
      if (textViewLikeButton == null) {
        break missingId;
      }

      id = R.id.textView_like_count;
      TextView textViewLikeCount = rootView.findViewById(id);
      if (textViewLikeCount == null) {
        break missingId;
      }

      id = R.id.textView_match_title;
      RemoteTextView textViewMatchTitle = rootView.findViewById(id);
      if (textViewMatchTitle == null) {
        break missingId;
      }

      id = R.id.textView_name;
      TextView textViewName = rootView.findViewById(id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textView_product_hashtag;
      TextView textViewProductHashtag = rootView.findViewById(id);
      if (textViewProductHashtag == null) {
        break missingId;
      }

      id = R.id.textView_reply_button;
      RemoteTextView textViewReplyButton = rootView.findViewById(id);
      if (textViewReplyButton == null) {
        break missingId;
      }

      id = R.id.textView_reply_count;
      TextView textViewReplyCount = rootView.findViewById(id);
      if (textViewReplyCount == null) {
        break missingId;
      }

      id = R.id.textView_share_button;
      RemoteTextView textViewShareButton = rootView.findViewById(id);
      if (textViewShareButton == null) {
        break missingId;
      }

      id = R.id.textView_time;
      TextView textViewTime = rootView.findViewById(id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textView_title;
      RemoteTextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all 31 locals are non-null. The cast of rootView here is the last point
      // that can fail, and it fails with ClassCastException, not the missing-view message.
      return new WishDetailViewBinding((RelativeLayout) rootView, avatarView, divider, footer,
          frameLayoutDividerLineMatch, imageViewDeleteButton, imageViewEditOrReport,
          imageViewLikeButton, imageViewReplyButton, imageViewShareButton, imageViewWish,
          layoutEditOrReport, layoutLikeAndReply, layoutShareButton, mainView, matchRecyclerView,
          merchantBtn, personalDataLayout, relativeLayoutMatch, talentIcon, textViewDescription,
          textViewEditOrReport, textViewLikeButton, textViewLikeCount, textViewMatchTitle,
          textViewName, textViewProductHashtag, textViewReplyButton, textViewReplyCount,
          textViewShareButton, textViewTime, textViewTitle);
    }
    // getResourceName turns the failed id into package:type/entry text. For example, a layout
    // lacking the share label yields a message ending in id/textView_share_button.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals the missing required view, so callers catching a narrower type
    // will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
