/*
 * Drives the search screen's result list, which shows popular keywords, wish results or user
 * results. When mShowKeyword is set, the keyword list fills the whole adapter; otherwise the
 * search type picks the wish or user list, read from a hosting SearchWishActivity in the
 * constructor and again in update(). The setters only swap in lists and flags without notifying
 * RecyclerView; update() re-reads the search type and calls notifyDataSetChanged(). getItemCount
 * and getItemViewType share the same rule: each list may be followed by one trailing loading row.
 * onCreateViewHolder inflates a layout for each view type, and onBindViewHolder fills it and wires
 * up clicks.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.SearchActivity;
import com.mimetor.swapub.activity.SearchWishActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.view.WishDetailView;

import java.util.ArrayList;

public class SearchWishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SearchListAdapter";

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the numbers
     * only need to be distinct.
     */
    public static final int WISH_VIEW = 300;
    public static final int LOADING_VIEW = 500;
    public static final int USER_VIEW = 100;
    public static final int KEYWORD_VIEW = 400;

    private ArrayList<UserInfo> mUserInfoList = new ArrayList<>();
    private ArrayList<KeywordInfo> mKeywordInfoList = new ArrayList<>();
    private ArrayList<Wish2Info> mWish2InfoList = new ArrayList<>();
    private Activity mActivity;
    private SelectCallback mSelectCallback;
    /**
     * Stays Wish unless the host activity is a SearchWishActivity.
     */
    private SearchWishActivity.Search mSearchType = SearchWishActivity.Search.Wish;
    /**
     * Each loading flag adds one trailing row to its own list's count, but only while that list's
     * search type is active and keyword mode is off.
     */
    private boolean mShowWishLoading = false;
    private boolean mShowUserLoading = false;
    /**
     * When true, the keyword list replaces both result lists regardless of search type, and the
     * loading flags are ignored.
     */
    private boolean mShowKeyword = false;

    interface SelectCallback {
        enum Event {Add, Remove}

        void onProductSelected(ProductInfo product, Event event);

        int getSelectedCount();
    }

    /**
     * A null activity, or one that is not a SearchWishActivity, leaves the search type at its Wish
     * default.
     */
    public SearchWishListAdapter(Activity activity) {
        mActivity = activity;

        if (mActivity != null && mActivity instanceof SearchWishActivity) {
            mSearchType = ((SearchWishActivity) mActivity).getSearchType();
        }

    }

    public void setKeywordInfoList(ArrayList<KeywordInfo> keywordInfoList) {
        mKeywordInfoList = keywordInfoList;
    }

    public void setShowKeywordList(boolean showKeyword) {
        mShowKeyword = showKeyword;
    }

    public void setUserInfoList(ArrayList<UserInfo> userInfoList) {
        mUserInfoList = userInfoList;
    }

    /**
     * The caller's list reference is kept without copying, so the keyword click handler's clear()
     * also empties the caller's list.
     */
    public void setWishInfoArrayList(ArrayList<Wish2Info> wish2InfoList) {
        mWish2InfoList = wish2InfoList;
    }

    public void setSelectCallback(SelectCallback selectCallback) {
        mSelectCallback = selectCallback;
    }

    public void setShowWishLoading(boolean showLoading) {
        mShowWishLoading = showLoading;
    }

    public void setShowUserLoading(boolean showLoading) {
        mShowUserLoading = showLoading;
    }

    private int getProductLoadingViewCount() {
        return mShowWishLoading ? 1 : 0;
    }

    private int getUserLoadingViewCount() {
        return mShowUserLoading ? 1 : 0;
    }

    /**
     * Call this after changing lists, flags or the activity's search type, because the setters
     * above do not notify the RecyclerView.
     */
    public void update() {
        if (mActivity != null && mActivity instanceof SearchWishActivity) {
            mSearchType = ((SearchWishActivity) mActivity).getSearchType();
            DKLog.d(TAG, Trace.getCurrentMethod() + "Switch to " + mSearchType.name());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == USER_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_user, parent, false);
            viewHolder = new UserViewHolder(view);
        } else if (viewType == KEYWORD_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_popular_keyword, parent, false);
            viewHolder = new KeywordViewHolder(view);
        } else if (viewType == WISH_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wish_profile_layout, parent, false);
            viewHolder = new WishViewHolder(view);
        } else if (viewType == LOADING_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_product_public_message_layout, parent, false);
            viewHolder = new LoadingViewHolder(view);
        } else {
            viewHolder = null;
        }
        return viewHolder;
    }

    /**
     * Any position at or past the end of the active list is the loading row. For example, with 3
     * wishes and loading on, the count is 4, positions 0–2 are WISH_VIEW and position 3 (3 > 2) is
     * LOADING_VIEW. With an empty list, size − 1 is −1, so position 0 is the loading row.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;

        if (mShowKeyword) {
            viewType = KEYWORD_VIEW;
            return viewType;
        }

        // The default branch pairs with getItemCount's default of 0, so it yields no rows in
        // practice.
        switch (mSearchType) {
            case Wish:
                if (position > mWish2InfoList.size() - 1) {
                    viewType = LOADING_VIEW;
                } else {
                    viewType = WISH_VIEW;
                }
                break;
            case User:
                if (position > mUserInfoList.size() - 1) {
                    viewType = LOADING_VIEW;
                } else {
                    viewType = USER_VIEW;
                }
                break;
            default:
                viewType = WISH_VIEW;
        }

        return viewType;
    }

    /**
     * Dispatches on the holder's class rather than the view type. The full-span casts require the
     * RecyclerView to use a StaggeredGridLayoutManager, otherwise a ClassCastException is thrown.
     * Wish cards are the only rows that do not take the full width, so they flow into the grid's
     * columns.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 int position) {
        if (viewHolder instanceof UserViewHolder) {
            // Add full span.
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);

            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;

            final UserInfo user = mUserInfoList.get(position);

            // The string ID goes through Integer.parseInt, so a non-numeric ID throws
            // NumberFormatException here and in the click handler.
            userViewHolder.avatarView.setUserInfo(Integer.parseInt(user.getID()));
            // The avatar is made non-clickable so that taps reach the row's own listener, which
            // opens the profile.
            userViewHolder.avatarView.setClickable(false);
            userViewHolder.userNameTextView.setText(user.getName());

            userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // TransferProfilePage is constructed only for its side effect; the instance is
                    // not kept.
                    new TransferProfilePage(mActivity, Integer.parseInt(user.getID()));
                }
            });
        } else if (viewHolder instanceof KeywordViewHolder) {
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);

            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) viewHolder;
            // In keyword mode the item count equals the keyword list size, so the position indexes
            // that list directly.
            final KeywordInfo info = mKeywordInfoList.get(position);
            keywordViewHolder.keywordTextView.setText(info.getKeyword());
            keywordViewHolder.keywordTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            keywordViewHolder.keywordTextView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Only a SearchActivity host reacts. The click clears both result lists so
                    // that stale results are not shown, focuses the product search and starts a
                    // search for the tapped keyword.
                    if (mActivity != null && mActivity instanceof SearchActivity) {
                        mWish2InfoList.clear();
                        mUserInfoList.clear();
                        ((SearchActivity) mActivity).setSearchFocus(SearchActivity.Search.Product);
                        ((SearchActivity) mActivity).startSearch(info.getKeyword());

                    }
                }
            });
        } else if (viewHolder instanceof WishViewHolder) {
            final WishViewHolder wishViewHolder = (WishViewHolder) viewHolder;
            final Wish2Info item = mWish2InfoList.get(viewHolder.getAdapterPosition());

            wishViewHolder.wishDetailView.setWish2Info(item);
            wishViewHolder.wishDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferWishDetailPage(mActivity, item.getID());
                }
            });
        } else if (viewHolder instanceof LoadingViewHolder) {
            // Add full span.
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);

            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;

            // Animation.RESTART has the same value as Animation.RELATIVE_TO_SELF, so the 0.5f
            // pivots put the pivot at the image centre. This gives one linear 359° turn per 1000
            // ms, repeated forever, and a new animation is started on every bind.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                    Animation.RESTART, 0.5f,
                    Animation.RESTART, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());

            loadingViewHolder.loadingImageView.startAnimation(rotateAnimation);
        }
    }

    /**
     * Must agree with getItemViewType: keyword mode counts only keywords, and each result type
     * adds its own loading row.
     */
    @Override
    public int getItemCount() {
        if (mShowKeyword) {
            return mKeywordInfoList.size();
        }
        switch (mSearchType) {
            case Wish:
                return mWish2InfoList.size() + getProductLoadingViewCount();
            case User:
                return mUserInfoList.size() + getUserLoadingViewCount();
            default:
                return 0;
        }
    }

    /**
     * The span and the four-line description limit are set once when the holder is created, so
     * they persist across every rebind of that holder.
     */
    private class WishViewHolder extends RecyclerView.ViewHolder {

        WishDetailView wishDetailView;

        WishViewHolder(View itemView) {
            super(itemView);
            wishDetailView = itemView.findViewById(R.id.wish_detail_view);
            wishDetailView.setSpan(2);
            wishDetailView.setDescriptionMaxLine(4);
        }
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {

        AvatarView avatarView;
        TextView userNameTextView;

        UserViewHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.avatarView_user);
            userNameTextView = itemView.findViewById(R.id.textView_user_name);
        }
    }

    private class KeywordViewHolder extends RecyclerView.ViewHolder {

        TextView keywordTextView;

        KeywordViewHolder(View itemView) {
            super(itemView);
            keywordTextView = itemView.findViewById(R.id.textView_keyword);
        }
    }

    /**
     * Creating a loading holder is logged at warning level.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            DKLog.w(TAG, Trace.getCurrentMethod());

            loadingImageView = itemView.findViewById(R.id.imageView_loading);
        }
    }

}
