/*
 * Supplies a RecyclerView with search rows in one of four modes: popular keywords, users, a
 * product grid or wishes, and each of the last three can end in one spinning loading row. The
 * caller hands in lists, flags and a callback through setters, then calls update(), which reads
 * the current search type from the SearchActivity and redraws everything. getItemCount and
 * getItemViewType choose the rows from mShowKeyword and mSearchType. onCreateViewHolder inflates a
 * layout for each type and onBindViewHolder fills it by holder class. Row clicks open a profile,
 * product or wish page, or start a product search for the tapped keyword.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.SearchActivity;
import com.mimetor.swapub.search.model.KeywrodDatas;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.view.WishDetailView;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SearchListAdapter";

    public static boolean isShowRecycleView = true;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder. The
     * values only need to differ from each other.
     */
    public static final int USER_VIEW = 100;
    public static final int PRODUCT_VIEW = 200;
    public static final int WISH_VIEW = 300;
    public static final int KEYWORD_VIEW = 400;
    public static final int LOADING_VIEW = 500;

    private Activity mActivity;
    /**
     * Chooses which list the item count and view types come from, unless keyword mode is on. It
     * starts as User and is refreshed from a SearchActivity by the constructor and by update().
     */
    private SearchActivity.Search mSearchType;
    private ArrayList<UserInfo> mUserInfoList;
    private ArrayList<KeywrodDatas> mKeywordInfoList;
    private ArrayList<ProductInfo> mProductInfoArrayList;
    private ArrayList<Wish2Info> mWish2InfoList;

    /**
     * Each loading flag adds one trailing row, but only while its own mode is active. Keyword mode
     * ignores all three.
     */
    private boolean showProductLoading;
    private boolean showUserLoading;
    private boolean showWishLoading;
    /**
     * When true, only the keyword list is shown, whatever the search type is.
     */
    private boolean mShowKeyword;
    private ConstraintLayout historyLayout;

    private SelectCallback mSelectCallback;

    /**
     * The lists start empty, so the count is zero until data is set. When the activity is a
     * SearchActivity, its current search type replaces the User default; a null activity fails the
     * instanceof test and keeps User.
     */
    public SearchListAdapter(Activity activity) {
        mUserInfoList = new ArrayList<>();
        mKeywordInfoList = new ArrayList<>();
        mProductInfoArrayList = new ArrayList<>();
        mWish2InfoList = new ArrayList<>();

        mSearchType = SearchActivity.Search.User;
        showProductLoading = false;
        showUserLoading = false;
        showWishLoading = false;
        mShowKeyword = false;

        mActivity = activity;

        if (activity!= null && activity instanceof SearchActivity) {
            mSearchType = ((SearchActivity) mActivity).getSearchType();
        }
    }

    /**
     * Each list setter keeps the caller's list object, not a copy, so later edits on either side
     * are shared. The change shows on screen only after update() or another notify call.
     */
    public void setKeywordInfoList(ArrayList<KeywrodDatas> mKeywordInfoList) {
        this.mKeywordInfoList = mKeywordInfoList;
    }

    public void setShowKeywordList(boolean mShowKeyword) {
        this.mShowKeyword = mShowKeyword;
    }

    public void setUserInfoList(ArrayList<UserInfo> userInfoList) {
        mUserInfoList = userInfoList;
    }

    public void setProductInfoArrayList(ArrayList<ProductInfo> productInfoArrayList) {
        mProductInfoArrayList = productInfoArrayList;
    }

    public void setmWish2InfoList(ArrayList<Wish2Info> wish2InfoList) {
        mWish2InfoList = wish2InfoList;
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
     * Turns the flag into the 0 or 1 extra row that getItemCount adds after the product list. The
     * user and wish versions below work the same way.
     */
    private int getProductLoadingViewCount(){
        if(showProductLoading){
            return 1;
        }else
            return 0;
    }
    private int getUserLoadingViewCount(){
        if(showUserLoading){
            return 1;
        }else
            return 0;
    }

    private int getWishLoadingViewCount(){
        if(showWishLoading){
            return 1;
        }else
            return 0;
    }

    public void setHistoryLayout(ConstraintLayout historyLayout) {
        this.historyLayout = historyLayout;
    }

    /**
     * The search type is re-read before notifying so that the count and view types match the
     * activity's current mode. notifyDataSetChanged then rebinds every row, with no item
     * animations.
     */
    public void update() {
        if (mActivity!= null && mActivity instanceof SearchActivity) {
            mSearchType = ((SearchActivity) mActivity).getSearchType();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case USER_VIEW:
                view = inflater.inflate(R.layout.item_search_user, parent, false);

                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);

                viewHolder = new SearchListAdapter.UserViewHolder(view);
                break;
            case KEYWORD_VIEW:
                view = inflater.inflate(R.layout.item_search_popular_keyword, parent, false);
                // Each keyword row also spans every column, so keywords stand one to a line.
                StaggeredGridLayoutManager.LayoutParams keywordLayoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                keywordLayoutParams.setFullSpan(true);

                viewHolder = new SearchListAdapter.KeywordViewHolder(view);
                break;
            case PRODUCT_VIEW:
                viewHolder = new SearchListAdapter.ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_product, parent, false));
                break;
            case WISH_VIEW:
                viewHolder = new SearchListAdapter.WishViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_profile_layout, parent, false));
                break;
            case LOADING_VIEW:
                view = inflater.inflate(R.layout.loading_product_public_message_layout, parent, false);
                // This reuses the layoutParams variable declared in the USER_VIEW case, which Java
                // allows because every case shares the switch's scope.
                layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                layoutParams.setFullSpan(true);

                viewHolder = new SearchListAdapter.LoadingViewHolder(view);
                break;
            // Any unknown type falls back to a product cell, matching the fallback in
            // getItemViewType.
            default:
                viewHolder = new SearchListAdapter.ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_product, parent, false));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            final UserInfo user = mUserInfoList.get(position);
            // User IDs come as strings and are parsed to int here and again in the click listener.
            // A non-numeric ID throws NumberFormatException.
            userViewHolder.avatarView.setUserInfo(Integer.parseInt(user.getID()));
            // The avatar itself is made not clickable, and the click listener set on the whole row
            // opens the profile.
            userViewHolder.avatarView.setClickable(false);
            userViewHolder.avatarView.setUserLevel(user.getLevel());
            userViewHolder.userNameTextView.setText(user.getName());
            userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TransferProfilePage(mActivity, Integer.parseInt(user.getID()));
                }
            });
            // Visibility is set in both branches because holders are recycled, and a store badge
            // from an earlier user would otherwise stay on screen.
            if (user.isStore()) {
                userViewHolder.storeImg.setVisibility(View.VISIBLE);
            } else {
                userViewHolder.storeImg.setVisibility(View.GONE);
            }
            // A new BillboardUserInfos helper is made on each bind only to set this user's talent
            // icon.
            BillboardUserInfos billboardUserInfos = new BillboardUserInfos();
            billboardUserInfos.setBillboard(user.getBillboardUserInfos(), userViewHolder.talentIcon);
        } else if (holder instanceof KeywordViewHolder) {
            KeywordViewHolder keywordViewHolder = (KeywordViewHolder) holder;
            // The click clears the product and user lists, which are the same list objects the
            // caller passed in, then sets the keyword and switches the activity to Product mode.
            // The cleared lists drop stale results before the new search fills them.
            final KeywrodDatas keyword = mKeywordInfoList.get(position);
            keywordViewHolder.keywordTextView.setText(keyword.getKeyword());
            keywordViewHolder.keywordTextView.setTextSize(14);
            keywordViewHolder.keywordTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mActivity!= null && mActivity instanceof SearchActivity) {
                        mProductInfoArrayList.clear();
                        mUserInfoList.clear();
                        ((SearchActivity) mActivity).setSearchKeyword(keyword.getKeyword());
                        ((SearchActivity) mActivity).setSearchFocus(SearchActivity.Search.Product);
                    }
                }
            });
        } else if (holder instanceof KeywordViewHolderV2) {
            // The keyword tag row is not bound here.
        } else if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Placeholder choice: if the product has pictures and picture colors, the first color
            // is used, otherwise placeholder_small. The video badge shows when the first URL
            // contains ".mp4" in any case, e.g. "clip.MP4" lowercases to "clip.mp4" and matches.
            final ProductInfo product = mProductInfoArrayList.get(position);
            ColorDrawable colorDrawable = null;
            if (!product.getPictureUrls().isEmpty()) {
                if (!product.getPictureColors().isEmpty()) {
                    colorDrawable = new ColorDrawable(product.getPictureColors().get(0).getColor());
                }

                String url = product.getPictureUrls().get(0);
                if (url.toLowerCase().contains(".mp4")) {
                    productViewHolder.iconImageView.setVisibility(View.VISIBLE);
                } else {
                    productViewHolder.iconImageView.setVisibility(View.GONE);
                }

                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mActivity.getApplicationContext().getResources());

                if (colorDrawable == null) {
                    builder.setPlaceholderImage(R.drawable.placeholder_small);
                } else {
                    builder.setPlaceholderImage(colorDrawable);
                }

                // A new hierarchy is built on each bind so the placeholder matches this product's
                // color. A fade duration of 0 makes the image appear without fading in.
                GenericDraweeHierarchy hierarchy = builder.setFadeDuration(0).build();
                productViewHolder.productImageView.setHierarchy(hierarchy);
                // Only the first picture is loaded, through the path Utilities builds for it with
                // the size argument "M".
                productViewHolder.productImageView.setImageURI(Utilities.getProductImagePath(url, "M"));
            } else{
                // With no pictures, the badge and placeholder are reset and the URI is set to
                // null, which clears any image left from this holder's earlier product.
                productViewHolder.iconImageView.setVisibility(View.GONE);
                productViewHolder.productImageView.getHierarchy().setPlaceholderImage(R.drawable.placeholder_small);
                productViewHolder.productImageView.setImageURI((String) null);
            }
            productViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferProductPage(mActivity, product.getID());
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                // Rotates 0 to 359 degrees around the view's center, one turn per 1000 ms. A
                // repeat count of -1 is Animation.INFINITE, and the linear interpolator keeps the
                // speed steady. A new animation starts on each bind.
                RotateAnimation rotate = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

                rotate.setDuration(1000);
                rotate.setRepeatCount(-1);
                rotate.setInterpolator(new LinearInterpolator());

                loadingViewHolder.loadingImageView.startAnimation(rotate);

        } else if (holder instanceof WishViewHolder) {
            WishViewHolder wishViewHolder = (WishViewHolder) holder;
            Wish2Info wish2Info = mWish2InfoList.get(position);
            wishViewHolder.wishDetailView.setWish2Info(wish2Info);
            // The lambda captures this bind's wish2Info, so a recycled holder opens the wish it
            // currently shows.
            wishViewHolder.wishDetailView.setOnClickListener(v -> new TransferWishDetailPage(mActivity, wish2Info.getID()));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        if (mShowKeyword) {
            count += (mKeywordInfoList!= null)?mKeywordInfoList.size():0;

        } else {
            switch (mSearchType) {
                case User:
                    count += (mUserInfoList!= null) ?mUserInfoList.size():0;
                    count += getUserLoadingViewCount();
                    break;
                case Product:
                    count += (mProductInfoArrayList!= null)?mProductInfoArrayList.size():0;
                    count += getProductLoadingViewCount();
                    break;
                case Wish:
                    count += (mWish2InfoList!= null)?mWish2InfoList.size():0;
                    count += getWishLoadingViewCount();
                    break;
            }
        }

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // In keyword mode every position is a keyword row; otherwise positions go by the active
        // list. Past the end of that list comes the loading row, e.g. 5 products
        // with loading on give a count of 6, and position 5 is LOADING_VIEW.
        if (mShowKeyword)
            return KEYWORD_VIEW;

        switch (mSearchType) {
            case User:
                // With an empty list, size() - 1 is -1, so every position counts as
                // loading.
                if (position > mUserInfoList.size() - 1)
                    return LOADING_VIEW;
                else
                    return USER_VIEW;

            case Product:
                if (position > mProductInfoArrayList.size() - 1)
                    return LOADING_VIEW;
                else
                    return PRODUCT_VIEW;
            case Wish:
                if (position > mWish2InfoList.size() - 1)
                    return LOADING_VIEW;
                else
                    return WISH_VIEW;
        }
        // Reached only for a search type other than User, Product or Wish.
        return PRODUCT_VIEW;
    }

    /**
     * Holds the avatar, name, store badge and talent icon views of a user row, looked up once per
     * inflated row.
     */
    private class UserViewHolder extends RecyclerView.ViewHolder {

        AvatarView  avatarView;
        ImageView storeImg;
        TextView userNameTextView;
        ImageView talentIcon;

        public UserViewHolder(View view) {
            super(view);

            avatarView = (AvatarView) view.findViewById(R.id.avatarView_user);
            userNameTextView = (TextView) view.findViewById(R.id.textView_user_name);
            storeImg = (ImageView) view.findViewById(R.id.store_img);

            talentIcon = (ImageView) view.findViewById(R.id.talent_icon);
        }
    }

    /**
     * Holds the image that onBindViewHolder spins while more results load.
     */
    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View view) {
            super(view);

            loadingImageView = (ImageView)view.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Holds a nested RecyclerView found by id. It has no fields that depend on the adapter, so it
     * is a static class.
     */
    private static class KeywordViewHolderV2 extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        KeywordViewHolderV2(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
        }

    }

    /**
     * Holds the keyword text, which gets both its text and its click listener on bind.
     */
    private class KeywordViewHolder extends RecyclerView.ViewHolder {
        TextView keywordTextView;

        KeywordViewHolder(View view) {
            super(view);

            keywordTextView = (TextView) view.findViewById(R.id.textView_keyword);
        }
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout backgroundRelativeLayout;
        SimpleDraweeView productImageView;
        ImageView iconImageView;

        /**
         * The cell is made square at one third of the screen width, using integer division, e.g.
         * 1080 px gives 360 x 360 and 1081 px also gives 360. This sizing runs once, when the
         * holder is created, not on each bind.
         */
        ProductViewHolder(View view) {
            super(view);

            backgroundRelativeLayout = (RelativeLayout) view.findViewById(R.id.squareRelativeLayout_product);
            productImageView = (SimpleDraweeView) view.findViewById(R.id.product_image);
            iconImageView = (ImageView)view.findViewById(R.id.product_with_video_imageview);

            int screenWidth = (Utilities.getScreenWidth(mActivity)/3);
            int rectWidth = screenWidth;

            ViewGroup.LayoutParams lpCell = backgroundRelativeLayout.getLayoutParams();

            lpCell.width = rectWidth;
            lpCell.height = rectWidth;

            backgroundRelativeLayout.setLayoutParams(lpCell);
        }
    }

    private class WishViewHolder extends RecyclerView.ViewHolder {
        WishDetailView wishDetailView;

        public WishViewHolder(View view) {
            // The span of 2 and the four-line description limit are set once per holder, so every
            // bind reuses this setup.
            super(view);

            wishDetailView = view.findViewById(R.id.wish_detail_view);
            wishDetailView.setSpan(2);
            wishDetailView.setDescriptionMaxLine(4);
        }
    }

    /**
     * Callback contract for product selection: the adapter can ask for the selected count and
     * report each product as added or removed. An implementation is stored through
     * setSelectCallback.
     */
    interface SelectCallback {
        enum Event {
            Add,
            Remove
        }

        int getSelectedCount();

        void onProductSelected(ProductInfo product, Event event);
    }

    /**
     * These getters report the loading flags as they were last set, which decide whether the
     * active mode ends in a loading row.
     */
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
     * Sets the mode directly. If the adapter's activity is a SearchActivity, the next update()
     * replaces it with the activity's search type.
     */
    public void setmSearchType(SearchActivity.Search  mSearchType) {
        this.mSearchType = mSearchType;
    }

    public SearchActivity.Search getmSearchType() {
        return mSearchType;
    }
}
