/*
 * Feeds a staggered-grid RecyclerView on the search screen, showing either a keyword list or one
 * of three result lists (users, products or wishes), each followed by an optional loading row.
 * mShowKeyword is checked first and then mSearchType, which is read from the host
 * SearchStoreActivity when the adapter is built and again on each update(). getItemCount and
 * getItemViewType must make the same choice, onCreateViewHolder turns the type into a holder, and
 * onBindViewHolder picks the list by holder class and indexes it by position. Setters only store
 * data, so callers call update() afterwards to redraw. Row taps open a profile, product or wish
 * page, and a keyword tap sends the keyword back to the activity and switches it to product
 * search.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.SearchStoreActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.swapub.KeywordInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.view.WishDetailView;

import java.util.ArrayList;

/**
 * There are five types of view.
 * 1. User view
 * 2. Product view
 * 3. Wish view
 * 4. Keyword view(user input keyword, like trending keyword)
 * 5. Loading view
 */
public class SearchStoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = "SearchListAdapter";

    // View Type Integer Defines
    public static final int USER_VIEW = 100;
    public static final int PRODUCT_VIEW = 200;
    public static final int WISH_VIEW = 300;
    public static final int KEYWORD_VIEW = 400;
    public static final int LOADING_VIEW = 500;

    private Activity mActivity;
    /**
     * The lists start empty, but each setter replaces the reference, so the adapter then reads the
     * caller's own list object; clearing it here, as the keyword click does, also clears the
     * caller's list.
     */
    private ArrayList<UserInfo> mUserInfoList = new ArrayList<>();
    private ArrayList<KeywordInfo> mKeywordInfoList = new ArrayList<>();
    private ArrayList<ProductInfo> mProductInfoArrayList = new ArrayList<>();
    private ArrayList<Wish2Info> mWish2InfoList = new ArrayList<>();
    private SelectCallback mSelectCallback;
    /**
     * Stays User unless the host activity is a SearchStoreActivity, in which case the constructor
     * and update() overwrite it.
     */
    private SearchStoreActivity.Search mSearchType = SearchStoreActivity.Search.User;
    /**
     * Each loading flag adds one trailing row only while its matching search type is active; the
     * other two flags are ignored for counting.
     */
    private boolean showProductLoading = false;
    private boolean showUserLoading = false;
    private boolean showWishLoading = false;
    /**
     * When true, this overrides mSearchType in both getItemCount and getItemViewType, and no
     * loading row is added.
     */
    private boolean mShowKeyword = false;

    interface SelectCallback {

        enum Event {
            Add, Remove
        }

        int getSelectedCount();

        void onProductSelected(ProductInfo productInfo, Event event);
    }

    /**
     * A null activity or one of another class leaves mSearchType at User; mActivity is still used
     * later for page transfers and screen width.
     */
    public SearchStoreListAdapter(Activity activity) {
        super();
        this.mActivity = activity;
        if (mActivity != null && mActivity instanceof SearchStoreActivity) {
            mSearchType = ((SearchStoreActivity) mActivity).getSearchType();
        }
    }

    /**
     * Like the other setters, this neither copies the list nor notifies the view; call update() to
     * show the change.
     */
    public void setKeywordInfoList(ArrayList<KeywordInfo> keywordInfoList) {
        this.mKeywordInfoList = keywordInfoList;
    }

    public void setShowKeywordList(boolean show) {
        this.mShowKeyword = show;
    }

    public void setUserInfoList(ArrayList<UserInfo> userInfoList) {
        this.mUserInfoList = userInfoList;
    }

    public void setProductInfoArrayList(ArrayList<ProductInfo> productInfoArrayList) {
        this.mProductInfoArrayList = productInfoArrayList;
    }

    public void setmWish2InfoList(ArrayList<Wish2Info> mWish2InfoList) {
        this.mWish2InfoList = mWish2InfoList;
    }

    public void setSelectCallback(SelectCallback mSelectCallback) {
        this.mSelectCallback = mSelectCallback;
    }

    public void setShowProductLoading(boolean showProductLoading) {
        this.showProductLoading = showProductLoading;
    }

    public void setShowWishLoading(boolean showWishLoading) {
        this.showWishLoading = showWishLoading;
    }

    public void setShowUserLoading(boolean showUserLoading) {
        this.showUserLoading = showUserLoading;
    }

    /**
     * Turns a loading flag into 0 or 1 extra rows for getItemCount.
     */
    private int getProductLoadingViewCount() {
        return showProductLoading ? 1 : 0;
    }

    private int getUserLoadingViewCount() {
        return showUserLoading ? 1 : 0;
    }

    private int getWishLoadingViewCount() {
        return showWishLoading ? 1 : 0;
    }

    /**
     * Re-reads the activity's current search type before the full rebind, so counts and view types
     * follow the tab the activity now shows.
     */
    public void update() {
        if (mActivity != null && mActivity instanceof SearchStoreActivity) {
            mSearchType = ((SearchStoreActivity) mActivity).getSearchType();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case USER_VIEW:
                view = inflater.inflate(R.layout.item_search_user, parent, false);
                // The cast needs the parent RecyclerView to use a StaggeredGridLayoutManager,
                // since inflating with the parent takes its layout params from the layout manager;
                // any other manager makes this throw ClassCastException.
                StaggeredGridLayoutManager.LayoutParams param = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // Full span stretches user, keyword and loading rows across every column, while
                // product and wish cells keep a single column.
                param.setFullSpan(true);
                viewHolder = new UserViewHolder(view);
                break;
            case PRODUCT_VIEW:
                viewHolder = new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_product, parent, false));
                break;
            case KEYWORD_VIEW:
                view = inflater.inflate(R.layout.item_search_popular_keyword, parent, false);
                param = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                param.setFullSpan(true);
                viewHolder = new KeywordViewHolder(view);
                break;
            case WISH_VIEW:
                viewHolder = new WishViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_profile_layout, parent, false));
                break;
            case LOADING_VIEW:
                view = inflater.inflate(R.layout.loading_product_public_message_layout, parent, false);
                param = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                param.setFullSpan(true);
                viewHolder = new LoadingViewHolder(view);
                break;
            default:
                // Unknown view types fall back to the product view.
                viewHolder = new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_product, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes the chosen list directly; this is valid because getItemViewType gives a
        // data type only for positions below that list's size, and any position past it becomes a
        // loading row.
        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            final UserInfo user = mUserInfoList.get(position);
            // The user ID must be a decimal integer string; otherwise Integer.parseInt throws
            // NumberFormatException here and again in the click listener.
            userViewHolder.avatarView.setUserInfo(Integer.parseInt(user.getID()));
            // Made non-clickable so a touch on the avatar reaches the row listener set below
            // rather than being consumed by the avatar.
            userViewHolder.avatarView.setClickable(false);
            userViewHolder.avatarView.setUserLevel(user.getLevel());
            userViewHolder.userNameTextView.setText(user.getName());
            userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferProfilePage(mActivity, Integer.parseInt(user.getID()));
                }
            });
            // Both branches set visibility because holders are recycled; setting only VISIBLE
            // would leave the badge on a later non-store user.
            if (user.isStore())
                userViewHolder.storeImg.setVisibility(View.VISIBLE);
            else
                userViewHolder.storeImg.setVisibility(View.GONE);
        } else if (holder instanceof KeywordViewHolder) {
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
            final KeywordInfo info = mKeywordInfoList.get(position);
            keywordViewHolder.keywordTextView.setText(info.getKeyword());
            // setTextSize(float) takes scaled pixels, so the keyword is drawn at 14sp whatever the
            // layout declares.
            keywordViewHolder.keywordTextView.setTextSize(14);
            keywordViewHolder.keywordTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mActivity != null && mActivity instanceof SearchStoreActivity) {
                        // The old product and user results are emptied before the keyword is set
                        // and the focus moves to Product, so the previous query's rows are not
                        // shown with the new keyword.
                        mProductInfoArrayList.clear();
                        mUserInfoList.clear();
                        ((SearchStoreActivity) mActivity).setSearchKeyword(info.getKeyword());
                        ((SearchStoreActivity) mActivity).setSearchFocus(SearchStoreActivity.Search.Product);
                    }
                }
            });
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            final ProductInfo info = mProductInfoArrayList.get(position);
            ColorDrawable drawable = null;
            // The else branch below resets every part of a recycled holder that this branch sets,
            // so a product without pictures shows no leftover image or video icon.
            if (!info.getPictureUrls().isEmpty()) {
                // prepare colors
                if (!info.getPictureColors().isEmpty()) {
                    // Only the first picture's first color is used, as a solid placeholder while
                    // the image loads.
                    drawable = new ColorDrawable(info.getPictureColors().get(0).getColor());
                }
                String url = info.getPictureUrls().get(0);
                // check support for video
                if (url.toLowerCase().contains(".mp4")) {
                    productViewHolder.iconImageView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.iconImageView.setVisibility(View.GONE);
                }

                // show
                GenericDraweeHierarchyBuilder builder =
                        new GenericDraweeHierarchyBuilder(mActivity.getApplicationContext().getResources());
                if (drawable == null) {
                    builder.setPlaceholderImage(R.drawable.placeholder_small);
                } else {
                    builder.setPlaceholderImage(drawable);
                }
                GenericDraweeHierarchy hierarchy = builder
                        .setFadeDuration(0)
                        .build();
                productViewHolder.productImageView.setHierarchy(hierarchy);
                // The first URL is passed with the "M" argument to Utilities.getProductImagePath,
                // which returns the address given to the image view.
                productViewHolder.productImageView.setImageURI(Utilities.getProductImagePath(url, "M"));
            } else {
                productViewHolder.iconImageView.setVisibility(View.GONE);
                productViewHolder.productImageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder_small);
                // Clearing the URI stops a recycled holder from keeping the previous product's
                // image.
                productViewHolder.productImageView.setImageURI((String) null);
            }
            // The listener is replaced on each bind so it captures this position's product rather
            // than one bound earlier to the same holder.
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferProductPage(mActivity, info.getID());
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder viewHolder = (LoadingViewHolder) holder;
            // Spins around the view's center from 0 to 359 degrees, one turn per second, forever,
            // at constant speed; a new animation starts on each bind of a loading row.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1000);
            rotateAnimation.setRepeatCount(RotateAnimation.INFINITE);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            viewHolder.loadingImageView.startAnimation(rotateAnimation);
        } else if (holder instanceof WishViewHolder) {
            WishViewHolder wishViewHolder = (WishViewHolder) holder;
            final Wish2Info wishInfo = mWish2InfoList.get(position);
            wishViewHolder.wishDetailView.setWish2Info(wishInfo);
            // The listener is set on the wish view itself, not on itemView, so only taps inside it
            // open the wish page.
            wishViewHolder.wishDetailView.setOnClickListener(view -> new TransferWishDetailPage(mActivity, wishInfo.getID()));
        }
    }

    @Override
    public int getItemCount() {
        // Keyword mode counts keywords only. Otherwise, for example, with search type Product, 5
        // products and showProductLoading true, the count is 5 + 1 = 6.
        if (mShowKeyword) {
            return mKeywordInfoList != null ? mKeywordInfoList.size() : 0;
        } else {
            int count;
            switch (mSearchType) {
                case User:
                    count = mUserInfoList != null ? mUserInfoList.size() : 0;
                    count += getUserLoadingViewCount();
                    return count;
                case Product:
                    count = mProductInfoArrayList != null ? mProductInfoArrayList.size() : 0;
                    count += getProductLoadingViewCount();
                    return count;
                case Wish:
                    count = mWish2InfoList != null ? mWish2InfoList.size() : 0;
                    count += getWishLoadingViewCount();
                    return count;
                // Any other search type shows no rows.
                default:
                    return 0;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mShowKeyword) {
            return KEYWORD_VIEW;
        } else {
            switch (mSearchType) {
                case User:
                    // position <= size - 1 is the same as position < size. With 5 users and the
                    // loading flag set, positions 0 to 4 are USER_VIEW and position 5 is
                    // LOADING_VIEW; with an empty list, position 0 gives 0 <= -1, which is false,
                    // so the only row is the loading row.
                    return position <= mUserInfoList.size() - 1 ? USER_VIEW : LOADING_VIEW;
                case Product:
                    return position <= mProductInfoArrayList.size() - 1 ? PRODUCT_VIEW : LOADING_VIEW;
                case Wish:
                    return position <= mWish2InfoList.size() - 1 ? WISH_VIEW : LOADING_VIEW;
                default:
                    // Never reached while getItemCount returns 0 for the same type.
                    return PRODUCT_VIEW;
            }
        }
    }

    public boolean isShowProductLoading() {
        return showProductLoading;
    }

    public boolean isShowUserLoading() {
        return showUserLoading;
    }

    public boolean isShowWishLoading() {
        return showWishLoading;
    }

    /**
     * When the host is a SearchStoreActivity, the next update() overwrites this value with the
     * activity's own search type.
     */
    public void setmSearchType(SearchStoreActivity.Search mSearchType) {
        this.mSearchType = mSearchType;
    }

    public SearchStoreActivity.Search getmSearchType() {
        return this.mSearchType;
    }

    /**
     * Non-static so it can read mActivity for the screen width. Each product cell is resized to a
     * square of one third of the screen width at creation; for example 1080 px gives 360 px, and
     * 1000 px gives 333 because integer division truncates.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout backgroundRelativeLayout;
        SimpleDraweeView productImageView;
        ImageView iconImageView;

        ProductViewHolder(View view) {
            super(view);
            backgroundRelativeLayout = view.findViewById(R.id.squareRelativeLayout_product);
            productImageView = view.findViewById(R.id.product_image);
            iconImageView = view.findViewById(R.id.product_with_video_imageview);

            // Resize image
            int imageSize = Utilities.getScreenWidth(mActivity) / 3;

            // The existing params object is changed and set back so the new size is applied at the
            // next layout.
            ViewGroup.LayoutParams params = backgroundRelativeLayout.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            backgroundRelativeLayout.setLayoutParams(params);
        }
    }

    private class UserViewHolder extends RecyclerView.ViewHolder {

        AvatarView avatarView;
        TextView userNameTextView;
        ImageView storeImg;

        UserViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.avatarView_user);
            userNameTextView = view.findViewById(R.id.textView_user_name);
            storeImg = view.findViewById(R.id.store_img);
        }
    }

    private class KeywordViewHolder extends RecyclerView.ViewHolder {

        TextView keywordTextView;

        KeywordViewHolder(View view) {
            super(view);
            this.keywordTextView = view.findViewById(R.id.textView_keyword);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {

        ImageView loadingImageView;

        LoadingViewHolder(View view) {
            super(view);
            this.loadingImageView = view.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Sets span 2 and a four-line description limit once, at creation, so these settings persist
     * on the view across rebinds of recycled holders.
     */
    private class WishViewHolder extends RecyclerView.ViewHolder {

        WishDetailView wishDetailView;

        public WishViewHolder(View view) {
            super(view);
            wishDetailView = view.findViewById(R.id.wish_detail_view);
            wishDetailView.setSpan(2);
            wishDetailView.setDescriptionMaxLine(4);
        }
    }
}
