/*
 * Gives typed access to every named view of the side menu layout, whose root is a ConstraintLayout
 * holding a profile area, positioning guidelines and a TableLayout of menu rows with icons, labels
 * and count badges. inflate builds the view tree and forwards its root to bind. bind resolves 47
 * children by id in one fixed order and passes them to the private constructor, which stores them
 * in final fields. If any lookup fails, no binding is built and a NullPointerException names the
 * first missing id. Callers then read the public fields instead of searching the tree again.
 */
package com.mimetor.swapub.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

public final class SidebarLayoutBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot; it is the same object bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set once by the constructor; because bind will not build a binding while any view is absent,
   * this and every other public field is non-null for the life of the object.
   */
  @NonNull
  public final AvatarView avatarViewMyAvatar;

  /**
   * Guideline views draw nothing and only anchor ConstraintLayout constraints, yet bind treats all
   * seven guideline fields as required, so deleting one from the layout makes bind throw even if
   * no code reads that field.
   */
  @NonNull
  public final Guideline guidelineAvatar;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineHeight;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTalentHeight;

  @NonNull
  public final Guideline guidelineTalentWidth;

  /**
   * Nine icon fields start with imageViewSide; eight of them share a suffix with a textViewSide
   * label and a tableRow field, while imageViewSideSetting has neither.
   */
  @NonNull
  public final ImageView imageViewSideClub;

  @NonNull
  public final ImageView imageViewSideDeal;

  @NonNull
  public final ImageView imageViewSideFair;

  @NonNull
  public final ImageView imageViewSideNotify;

  @NonNull
  public final ImageView imageViewSidePrivateMessage;

  @NonNull
  public final ImageView imageViewSideRecord;

  @NonNull
  public final ImageView imageViewSideSetting;

  @NonNull
  public final ImageView imageViewSideTrack;

  @NonNull
  public final ImageView imageViewSideWishwall;

  /**
   * Typed as ConstraintLayout, so the view with this id must be a ConstraintLayout or a subclass;
   * any views nested inside it are still found, because the lookups in bind search the whole tree
   * from the root.
   */
  @NonNull
  public final ConstraintLayout myProfileLayout;

  @NonNull
  public final Guideline nameGuidelineStart;

  @NonNull
  public final ConstraintLayout nameLayout;

  /**
   * Like textViewClubCount, this is a RemoteTextView from the udclibrary view package rather than
   * a platform TextView; changing its class in the layout means changing the type here too.
   */
  @NonNull
  public final RemoteTextView sideBarInvite;

  @NonNull
  public final ImageView storeImg;

  /**
   * Container of the menu rows. The rows are also bound as separate fields, which gives direct
   * access to each one without indexing into this table's children.
   */
  @NonNull
  public final TableLayout tableLayout;

  @NonNull
  public final TableRow tableRowClub;

  @NonNull
  public final TableRow tableRowDeal;

  /**
   * Required like every other row: if the layout drops this row, bind throws even when the field
   * is never read.
   */
  @NonNull
  public final TableRow tableRowDummy;

  /**
   * Declared as LinearLayout rather than TableRow, as is tableRowWishwall. Since TableRow extends
   * LinearLayout, either class in the layout satisfies this type, but the TableRow-typed rows
   * would throw ClassCastException if their view were a plain LinearLayout.
   */
  @NonNull
  public final LinearLayout tableRowFair;

  @NonNull
  public final TableRow tableRowNotify;

  @NonNull
  public final TableRow tableRowPrivateMessage;

  @NonNull
  public final TableRow tableRowRecord;

  @NonNull
  public final TableRow tableRowTrack;

  @NonNull
  public final LinearLayout tableRowWishwall;

  @NonNull
  public final ImageView talentIcon;

  /**
   * The only count field typed as RemoteTextView; the other four count fields are plain TextView.
   */
  @NonNull
  public final RemoteTextView textViewClubCount;

  @NonNull
  public final TextView textViewDealCount;

  @NonNull
  public final TextView textViewMyName;

  /**
   * Bound from its own id, textView_my_name2, so it is a view separate from textViewMyName and not
   * a second reference to it.
   */
  @NonNull
  public final TextView textViewMyName2;

  @NonNull
  public final TextView textViewNotificationCount;

  @NonNull
  public final TextView textViewPrivateMessageCount;

  @NonNull
  public final TextView textViewRecordCount;

  /**
   * Eight AutoFitTextView labels, one for each menu entry that has a row field; the class comes
   * from the udclibrary view package and must match the class used in the layout.
   */
  @NonNull
  public final AutoFitTextView textViewSideClub;

  @NonNull
  public final AutoFitTextView textViewSideDeal;

  @NonNull
  public final AutoFitTextView textViewSideFair;

  @NonNull
  public final AutoFitTextView textViewSideNotify;

  @NonNull
  public final AutoFitTextView textViewSidePrivateMessage;

  @NonNull
  public final AutoFitTextView textViewSideRecord;

  @NonNull
  public final AutoFitTextView textViewSideTrack;

  @NonNull
  public final AutoFitTextView textViewSideWishwall;

  /**
   * Reached only from bind after all 47 lookups succeed, so no argument is null. Many parameters
   * share a type (Guideline, ImageView, TableRow, TextView, AutoFitTextView), so swapping two
   * arguments in the call from bind would compile and quietly tie fields to the wrong views; keep
   * the argument order identical to the parameter order.
   */
  private SidebarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarViewMyAvatar, @NonNull Guideline guidelineAvatar,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineHeight,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTalentHeight,
      @NonNull Guideline guidelineTalentWidth, @NonNull ImageView imageViewSideClub,
      @NonNull ImageView imageViewSideDeal, @NonNull ImageView imageViewSideFair,
      @NonNull ImageView imageViewSideNotify, @NonNull ImageView imageViewSidePrivateMessage,
      @NonNull ImageView imageViewSideRecord, @NonNull ImageView imageViewSideSetting,
      @NonNull ImageView imageViewSideTrack, @NonNull ImageView imageViewSideWishwall,
      @NonNull ConstraintLayout myProfileLayout, @NonNull Guideline nameGuidelineStart,
      @NonNull ConstraintLayout nameLayout, @NonNull RemoteTextView sideBarInvite,
      @NonNull ImageView storeImg, @NonNull TableLayout tableLayout,
      @NonNull TableRow tableRowClub, @NonNull TableRow tableRowDeal,
      @NonNull TableRow tableRowDummy, @NonNull LinearLayout tableRowFair,
      @NonNull TableRow tableRowNotify, @NonNull TableRow tableRowPrivateMessage,
      @NonNull TableRow tableRowRecord, @NonNull TableRow tableRowTrack,
      @NonNull LinearLayout tableRowWishwall, @NonNull ImageView talentIcon,
      @NonNull RemoteTextView textViewClubCount, @NonNull TextView textViewDealCount,
      @NonNull TextView textViewMyName, @NonNull TextView textViewMyName2,
      @NonNull TextView textViewNotificationCount, @NonNull TextView textViewPrivateMessageCount,
      @NonNull TextView textViewRecordCount, @NonNull AutoFitTextView textViewSideClub,
      @NonNull AutoFitTextView textViewSideDeal, @NonNull AutoFitTextView textViewSideFair,
      @NonNull AutoFitTextView textViewSideNotify,
      @NonNull AutoFitTextView textViewSidePrivateMessage,
      @NonNull AutoFitTextView textViewSideRecord, @NonNull AutoFitTextView textViewSideTrack,
      @NonNull AutoFitTextView textViewSideWishwall) {
    // A plain field-by-field copy: no view is changed, measured or attached here, so building a
    // binding has no effect on the view tree.
    this.rootView = rootView;
    this.avatarViewMyAvatar = avatarViewMyAvatar;
    this.guidelineAvatar = guidelineAvatar;
    this.guidelineEnd = guidelineEnd;
    this.guidelineHeight = guidelineHeight;
    this.guidelineStart = guidelineStart;
    this.guidelineTalentHeight = guidelineTalentHeight;
    this.guidelineTalentWidth = guidelineTalentWidth;
    this.imageViewSideClub = imageViewSideClub;
    this.imageViewSideDeal = imageViewSideDeal;
    this.imageViewSideFair = imageViewSideFair;
    this.imageViewSideNotify = imageViewSideNotify;
    this.imageViewSidePrivateMessage = imageViewSidePrivateMessage;
    this.imageViewSideRecord = imageViewSideRecord;
    this.imageViewSideSetting = imageViewSideSetting;
    this.imageViewSideTrack = imageViewSideTrack;
    this.imageViewSideWishwall = imageViewSideWishwall;
    this.myProfileLayout = myProfileLayout;
    this.nameGuidelineStart = nameGuidelineStart;
    this.nameLayout = nameLayout;
    this.sideBarInvite = sideBarInvite;
    this.storeImg = storeImg;
    this.tableLayout = tableLayout;
    this.tableRowClub = tableRowClub;
    this.tableRowDeal = tableRowDeal;
    this.tableRowDummy = tableRowDummy;
    this.tableRowFair = tableRowFair;
    this.tableRowNotify = tableRowNotify;
    this.tableRowPrivateMessage = tableRowPrivateMessage;
    this.tableRowRecord = tableRowRecord;
    this.tableRowTrack = tableRowTrack;
    this.tableRowWishwall = tableRowWishwall;
    this.talentIcon = talentIcon;
    this.textViewClubCount = textViewClubCount;
    this.textViewDealCount = textViewDealCount;
    this.textViewMyName = textViewMyName;
    this.textViewMyName2 = textViewMyName2;
    this.textViewNotificationCount = textViewNotificationCount;
    this.textViewPrivateMessageCount = textViewPrivateMessageCount;
    this.textViewRecordCount = textViewRecordCount;
    this.textViewSideClub = textViewSideClub;
    this.textViewSideDeal = textViewSideDeal;
    this.textViewSideFair = textViewSideFair;
    this.textViewSideNotify = textViewSideNotify;
    this.textViewSidePrivateMessage = textViewSidePrivateMessage;
    this.textViewSideRecord = textViewSideRecord;
    this.textViewSideTrack = textViewSideTrack;
    this.textViewSideWishwall = textViewSideWishwall;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers can use layout
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater creates no layout parameters from the root element's layout
   * attributes, and the returned root is left unattached.
   */
  @NonNull
  public static SidebarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the new sidebar view; had the inflater
    // attached it, the call would return parent instead and bind would search the wrong tree.
    // Attaching afterwards through addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.sidebar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups happen in bind, so inflate and a direct call to bind report a malformed
    // layout the same way.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as rootView is a ConstraintLayout that
   * contains every required id.
   */
  @NonNull
  public static SidebarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the constructor call and lands on the error path below, with
    // id still set to the failed lookup. Lookups run in this fixed order and stop at the first
    // miss, so if tableRow_dummy and textView_side_track were both absent, the message would name
    // only tableRow_dummy.
    missingId: {
      id = R.id.avatarView_my_avatar;
      // findViewById checks the root itself and then its descendants, returning the first match if
      // an id occurs twice. The result is cast to the declared variable type, so a view of the
      // wrong class fails here with ClassCastException rather than reaching the null check.
      AvatarView avatarViewMyAvatar = rootView.findViewById(id);
      if (avatarViewMyAvatar == null) {
        break missingId;
      }

      id = R.id.guideline_avatar;
      Guideline guidelineAvatar = rootView.findViewById(id);
      if (guidelineAvatar == null) {
        break missingId;
      }

      id = R.id.guidelineEnd;
      Guideline guidelineEnd = rootView.findViewById(id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_height;
      Guideline guidelineHeight = rootView.findViewById(id);
      if (guidelineHeight == null) {
        break missingId;
      }

      id = R.id.guidelineStart;
      Guideline guidelineStart = rootView.findViewById(id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_talent_height;
      Guideline guidelineTalentHeight = rootView.findViewById(id);
      if (guidelineTalentHeight == null) {
        break missingId;
      }

      id = R.id.guideline_talent_width;
      Guideline guidelineTalentWidth = rootView.findViewById(id);
      if (guidelineTalentWidth == null) {
        break missingId;
      }

      id = R.id.imageView_side_club;
      ImageView imageViewSideClub = rootView.findViewById(id);
      if (imageViewSideClub == null) {
        break missingId;
      }

      id = R.id.imageView_side_deal;
      ImageView imageViewSideDeal = rootView.findViewById(id);
      if (imageViewSideDeal == null) {
        break missingId;
      }

      id = R.id.imageView_side_fair;
      ImageView imageViewSideFair = rootView.findViewById(id);
      if (imageViewSideFair == null) {
        break missingId;
      }

      id = R.id.imageView_side_notify;
      ImageView imageViewSideNotify = rootView.findViewById(id);
      if (imageViewSideNotify == null) {
        break missingId;
      }

      id = R.id.imageView_side_private_message;
      ImageView imageViewSidePrivateMessage = rootView.findViewById(id);
      if (imageViewSidePrivateMessage == null) {
        break missingId;
      }

      id = R.id.imageView_side_record;
      ImageView imageViewSideRecord = rootView.findViewById(id);
      if (imageViewSideRecord == null) {
        break missingId;
      }

      id = R.id.imageView_side_setting;
      ImageView imageViewSideSetting = rootView.findViewById(id);
      if (imageViewSideSetting == null) {
        break missingId;
      }

      id = R.id.imageView_side_track;
      ImageView imageViewSideTrack = rootView.findViewById(id);
      if (imageViewSideTrack == null) {
        break missingId;
      }

      id = R.id.imageView_side_wishwall;
      ImageView imageViewSideWishwall = rootView.findViewById(id);
      if (imageViewSideWishwall == null) {
        break missingId;
      }

      id = R.id.my_profile_layout;
      ConstraintLayout myProfileLayout = rootView.findViewById(id);
      if (myProfileLayout == null) {
        break missingId;
      }

      id = R.id.nameGuidelineStart;
      Guideline nameGuidelineStart = rootView.findViewById(id);
      if (nameGuidelineStart == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      ConstraintLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.side_bar_invite;
      RemoteTextView sideBarInvite = rootView.findViewById(id);
      if (sideBarInvite == null) {
        break missingId;
      }

      id = R.id.store_img;
      ImageView storeImg = rootView.findViewById(id);
      if (storeImg == null) {
        break missingId;
      }

      id = R.id.table_layout;
      TableLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tableRow_club;
      TableRow tableRowClub = rootView.findViewById(id);
      if (tableRowClub == null) {
        break missingId;
      }

      id = R.id.tableRow_deal;
      TableRow tableRowDeal = rootView.findViewById(id);
      if (tableRowDeal == null) {
        break missingId;
      }

      id = R.id.tableRow_dummy;
      TableRow tableRowDummy = rootView.findViewById(id);
      if (tableRowDummy == null) {
        break missingId;
      }

      id = R.id.tableRow_fair;
      // The result is assigned to LinearLayout, so this lookup accepts either a LinearLayout or a
      // TableRow with this id.
      LinearLayout tableRowFair = rootView.findViewById(id);
      if (tableRowFair == null) {
        break missingId;
      }

      id = R.id.tableRow_notify;
      TableRow tableRowNotify = rootView.findViewById(id);
      if (tableRowNotify == null) {
        break missingId;
      }

      id = R.id.tableRow_private_message;
      TableRow tableRowPrivateMessage = rootView.findViewById(id);
      if (tableRowPrivateMessage == null) {
        break missingId;
      }

      id = R.id.tableRow_record;
      TableRow tableRowRecord = rootView.findViewById(id);
      if (tableRowRecord == null) {
        break missingId;
      }

      id = R.id.tableRow_track;
      TableRow tableRowTrack = rootView.findViewById(id);
      if (tableRowTrack == null) {
        break missingId;
      }

      id = R.id.tableRow_wishwall;
      // Same widened type as the tableRow_fair lookup: any LinearLayout or subclass with this id
      // passes.
      LinearLayout tableRowWishwall = rootView.findViewById(id);
      if (tableRowWishwall == null) {
        break missingId;
      }

      id = R.id.talent_icon;
      ImageView talentIcon = rootView.findViewById(id);
      if (talentIcon == null) {
        break missingId;
      }

      id = R.id.textView_club_count;
      // The view must be a RemoteTextView or a subclass; a plain TextView with this id would throw
      // ClassCastException on assignment.
      RemoteTextView textViewClubCount = rootView.findViewById(id);
      if (textViewClubCount == null) {
        break missingId;
      }

      id = R.id.textView_deal_count;
      TextView textViewDealCount = rootView.findViewById(id);
      if (textViewDealCount == null) {
        break missingId;
      }

      id = R.id.textView_my_name;
      TextView textViewMyName = rootView.findViewById(id);
      if (textViewMyName == null) {
        break missingId;
      }

      id = R.id.textView_my_name2;
      TextView textViewMyName2 = rootView.findViewById(id);
      if (textViewMyName2 == null) {
        break missingId;
      }

      id = R.id.textView_notification_count;
      TextView textViewNotificationCount = rootView.findViewById(id);
      if (textViewNotificationCount == null) {
        break missingId;
      }

      id = R.id.textView_private_message_count;
      TextView textViewPrivateMessageCount = rootView.findViewById(id);
      if (textViewPrivateMessageCount == null) {
        break missingId;
      }

      id = R.id.textView_record_count;
      TextView textViewRecordCount = rootView.findViewById(id);
      if (textViewRecordCount == null) {
        break missingId;
      }

      id = R.id.textView_side_club;
      AutoFitTextView textViewSideClub = rootView.findViewById(id);
      if (textViewSideClub == null) {
        break missingId;
      }

      id = R.id.textView_side_deal;
      AutoFitTextView textViewSideDeal = rootView.findViewById(id);
      if (textViewSideDeal == null) {
        break missingId;
      }

      id = R.id.textView_side_fair;
      AutoFitTextView textViewSideFair = rootView.findViewById(id);
      if (textViewSideFair == null) {
        break missingId;
      }

      id = R.id.textView_side_notify;
      AutoFitTextView textViewSideNotify = rootView.findViewById(id);
      if (textViewSideNotify == null) {
        break missingId;
      }

      id = R.id.textView_side_private_message;
      AutoFitTextView textViewSidePrivateMessage = rootView.findViewById(id);
      if (textViewSidePrivateMessage == null) {
        break missingId;
      }

      id = R.id.textView_side_record;
      AutoFitTextView textViewSideRecord = rootView.findViewById(id);
      if (textViewSideRecord == null) {
        break missingId;
      }

      id = R.id.textView_side_track;
      AutoFitTextView textViewSideTrack = rootView.findViewById(id);
      if (textViewSideTrack == null) {
        break missingId;
      }

      id = R.id.textView_side_wishwall;
      AutoFitTextView textViewSideWishwall = rootView.findViewById(id);
      if (textViewSideWishwall == null) {
        break missingId;
      }

      // Reached only when all 47 lookups returned non-null views. The cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new SidebarLayoutBinding((ConstraintLayout) rootView, avatarViewMyAvatar,
          guidelineAvatar, guidelineEnd, guidelineHeight, guidelineStart, guidelineTalentHeight,
          guidelineTalentWidth, imageViewSideClub, imageViewSideDeal, imageViewSideFair,
          imageViewSideNotify, imageViewSidePrivateMessage, imageViewSideRecord,
          imageViewSideSetting, imageViewSideTrack, imageViewSideWishwall, myProfileLayout,
          nameGuidelineStart, nameLayout, sideBarInvite, storeImg, tableLayout, tableRowClub,
          tableRowDeal, tableRowDummy, tableRowFair, tableRowNotify, tableRowPrivateMessage,
          tableRowRecord, tableRowTrack, tableRowWishwall, talentIcon, textViewClubCount,
          textViewDealCount, textViewMyName, textViewMyName2, textViewNotificationCount,
          textViewPrivateMessageCount, textViewRecordCount, textViewSideClub, textViewSideDeal,
          textViewSideFair, textViewSideNotify, textViewSidePrivateMessage, textViewSideRecord,
          textViewSideTrack, textViewSideWishwall);
    }
    // getResourceName turns the failing id into its full resource name for the message; this line
    // runs only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
