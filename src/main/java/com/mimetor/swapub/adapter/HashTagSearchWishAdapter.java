/*
 * Lists wish search results with two kinds of rows: one row per Wish2Info, or a single empty row
 * filling the screen below the header when the list is null or empty. getItemCount and
 * getItemViewType both test the list in the same way, so they always agree on which mode applies,
 * and onCreateViewHolder builds the matching holder. Tapping a wish opens its detail page through
 * TransferWishDetailPage with the wish's ID. setWishInfoList only swaps the list, so the caller
 * must notify the adapter for the change to appear.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.view.WishDetailView;

import java.util.ArrayList;

public class HashTagSearchWishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private final String TAG = HashTagSearchWishAdapter.class.getSimpleName();

  /**
   * These view type ids match the values HashTagSearchAdapter uses for its product and empty rows.
   */
  public static final int WISH_VIEW = 501;
  private static final int EMPTY_VIEW = 503;

  private Activity mActivity;
  private GATracker mTracker;

  /**
   * May be null; a null list and an empty list are treated the same.
   */
  private ArrayList<Wish2Info> wish2Infos;

  public HashTagSearchWishAdapter(Activity activity, ArrayList<Wish2Info> wish2Infos) {
    DKLog.d(TAG, Trace.getCurrentMethod());
    mActivity = activity;
    this.wish2Infos = wish2Infos;
    initGATracker(activity);
  }

  public void setWishInfoList(ArrayList<Wish2Info> wish2Infos) {
    this.wish2Infos = wish2Infos;
  }

  private void initGATracker(Activity activity) {
    UdcApplication application = (UdcApplication) activity.getApplication();
    mTracker = application.getDefaultTracker();
  }

  public  RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    if (viewType == WISH_VIEW) {
      viewHolder = new WishViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.wish_profile_layout, viewGroup, false));
    } else if (viewType == EMPTY_VIEW) {
      viewHolder = new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext())
          .inflate(R.layout.profile_empty_view, viewGroup, false));

      // The empty view fills the screen below the header
      int headerHeight;
      headerHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.header_height_with_statusbar);
      final ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
      // For example, a 2400 px screen with a 240 px header makes the empty row 2160 px tall.
      lp.height = Utilities.getScreenHeight(mActivity) - headerHeight;
      viewHolder.itemView.setLayoutParams(lp);
    }
    return viewHolder;
  }

  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    if (viewHolder instanceof WishViewHolder) {
      WishViewHolder wishViewHolder = (WishViewHolder) viewHolder;
      // The wish is looked up by the holder's adapter position, not by the argument i.
      Wish2Info wish = wish2Infos.get(viewHolder.getAdapterPosition());
      wishViewHolder.wishDetailView.setWish2Info(wish);
      // The lambda captures this row's wish, so a tap opens the detail page of the wish bound
      // here.
      wishViewHolder.wishDetailView.setOnClickListener((view) -> new TransferWishDetailPage(mActivity, wish.getID()));
    } else if (viewHolder instanceof EmptyViewHolder) {
      EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
      emptyViewHolder.emptyViewImage.setImageResource(R.drawable.search_result_empty);
      emptyViewHolder.emptyViewText.setTextKey("MainView_Category_Search_NoItem_Title");
    }
  }

  public int getItemCount() {
    // For example, no wishes gives 1 row (the empty row) and 5 wishes gives 5 rows.
    return wish2Infos == null || wish2Infos.isEmpty() ? 1 : wish2Infos.size();
  }

  public int getItemViewType(int position) {
    // The type does not depend on position: every row is either the empty row or a wish row.
    return wish2Infos == null || wish2Infos.isEmpty() ? EMPTY_VIEW : WISH_VIEW;
  }

  private class WishViewHolder extends RecyclerView.ViewHolder {
    WishDetailView wishDetailView;

    WishViewHolder(View view) {
      super(view);
      wishDetailView = (WishDetailView) view.findViewById(R.id.wish_detail_view);
      // Span and description line limit are set once per holder at creation, so every wish row
      // uses 2 and 4.
      wishDetailView.setSpan(2);
      wishDetailView.setDescriptionMaxLine(4);
    }
  }

  private class LoadingViewHolder extends RecyclerView.ViewHolder {
    ImageView loadingImageView;

    LoadingViewHolder(View view) {
      super(view);
      DKLog.w(TAG, Trace.getCurrentMethod());
      loadingImageView = (ImageView) view.findViewById(R.id.imageView_loading);
    }
  }

  /**
   * Holds the image and text shown when no wishes match.
   */
  private class EmptyViewHolder extends RecyclerView.ViewHolder {
    ImageView emptyViewImage;
    RemoteTextView emptyViewText;

    EmptyViewHolder(View view) {
      super(view);
      emptyViewImage = (ImageView) view.findViewById(R.id.empty_view_image);
      emptyViewText = (RemoteTextView) view.findViewById(R.id.empty_view_text);
    }
  }
}
