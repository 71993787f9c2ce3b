/*
 * Binds matched items into square tiles for either a ProductActivity or a WishDetailActivity,
 * choosing product tiles or wish tiles from that activity's current match type. getItemViewType
 * and getItemCount read the match type on every call, from the activity itself or from its wish
 * detail view, and size the list from whichever list the setters supplied. Product tiles report a
 * click event and open the product page. Wish tiles take an icon and a background colour from the
 * shared category list, or show their own picture, and open the wish detail page. release and
 * setActivity decide which activity, if any, drives the counts.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProductActivity;
import com.mimetor.swapub.activity.WishDetailActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.google.android.gms.ads.AdLoader;

import java.util.ArrayList;

public class MatchViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MatchViewAdapter";

    private ArrayList<ProductInfo> mMatchProductList = new ArrayList<>();
    private ArrayList<Wish2Info> mMatchWishList = new ArrayList<>();
    /**
     * Category tree from GlobalConst, read once in the constructor and searched on every wish bind
     * to find that wish's icon and background colour.
     */
    private ArrayList<CategoryInfo> mCategoryDataList;
    private Activity mActivity;
    private GATracker mTracker;
    public static final int MATCH_PRODUCT_VIEW = 100;
    public static final int MATCH_WISH_VIEW = 200;
    public static final int MATCH_ADS_VIEW = 300;
    private AdLoader adLoader;

    /**
     * Take a reference from Activity context
     *
     * @param activity
     *            Activity context
     */
    public MatchViewAdapter(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        mCategoryDataList = GlobalConst.getCategoryInfos();
        mTracker = ((UdcApplication) mActivity.getApplication()).getDefaultTracker();
    }

    /**
     * Dropping the activity makes getItemCount return 0. The setters keep the caller's lists, so
     * clear() empties the caller's objects as well.
     */
    public void release()
    {
        try{
            mActivity = null;
            mMatchProductList.clear();
            mMatchWishList.clear();
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setActivity(Activity activity){
        mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Mirrors the branches of getItemCount, so type 0 comes only with a count of 0, and
        // onCreateViewHolder is asked only for the product or wish types.
        if(null != mActivity) {
            if (mActivity instanceof ProductActivity) {
                switch (((ProductActivity) mActivity).mMatchType){
                    case Product:
                        return MATCH_PRODUCT_VIEW;
                    case Wish:
                        return MATCH_WISH_VIEW;
                    default:
                        return 0;
                }
            }
            else if (mActivity instanceof WishDetailActivity) {
                // In a WishDetailActivity the match type is held by its wish detail view, not by
                // the activity.
                switch (((WishDetailActivity) mActivity).getWishDetailView().mMatchType){
                    case Product:
                        return MATCH_PRODUCT_VIEW;
                    case Wish:
                        return MATCH_WISH_VIEW;
                    default:
                        return 0;
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemCount(){
        if(null != mActivity) {
            if (mActivity instanceof ProductActivity){
                switch (((ProductActivity) mActivity).mMatchType){
                    case Product:
                        return mMatchProductList.size();
                    case Wish:
                        return mMatchWishList.size();
                    default:
                        return 0;
                }
            }
            else if (mActivity instanceof WishDetailActivity){
                DKLog.d(TAG, Trace.getCurrentMethod() + ((WishDetailActivity) mActivity).getWishDetailView().mMatchType);
                switch (((WishDetailActivity) mActivity).getWishDetailView().mMatchType){
                    case Product:
                        return mMatchProductList.size();
                    case Wish:
                        return mMatchWishList.size();
                    default:
                        return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Setter product list
     *
     * @param productlist
     *            set an array list of products
     */
    public void setMatchProductList(ArrayList<ProductInfo> productlist) {
        // Stores the list by reference, so release() and any later change by the caller affect the
        // list the adapter counts and binds.
        this.mMatchProductList = productlist;
    }

    /**
     * Setter can help list
     *
     * @param wishlist
     *            set an array list of can help Info
     */
    public void setMatchWishList(ArrayList<Wish2Info> wishlist) {
        this.mMatchWishList = wishlist;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        if (viewType == MATCH_PRODUCT_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.match_product_item_view, parent, false);
            return new MatchProductViewHolder(view);
        }
        else if (viewType == MATCH_WISH_VIEW) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.match_wish_item_view, parent, false);
            return new MatchWishViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        DKLog.w(TAG, Trace.getCurrentMethod() + position);
        try {
            if(viewholder instanceof MatchProductViewHolder) {
                MatchProductViewHolder productViewholder = (MatchProductViewHolder) viewholder;
                final ProductInfo info = mMatchProductList.get(position);

                productViewholder.productView.setProductInfo(info, false);
                productViewholder.productNameTextView.setText(info.getProductName());
                productViewholder.itemView.setOnClickListener(view -> {

                    //增加點擊事件
                    AddClickEventUtil.getInstance().esClickEvent(mActivity,mMatchProductList,position);


                    // The save mode and tracker event apply only in a ProductActivity. From a
                    // WishDetailActivity the click goes straight to the product page.
                    if (null != mActivity && mActivity instanceof ProductActivity) {
                        ((ProductActivity) mActivity).setSaveMode(ProductActivity.SaveMode.MatchProduct);
                        mTracker.sendEvents("SmartMatch_Product", info.getID(), String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), true);
                    }
                    new TransferProductPage(mActivity, info.getID());
                });
            }
            else if(viewholder instanceof MatchWishViewHolder) {
                MatchWishViewHolder wishViewholder = (MatchWishViewHolder) viewholder;
                final Wish2Info info = mMatchWishList.get(position);

                // Resets the recycled holder's image and background before the category search or
                // the picture decides what to show.
                wishViewholder.wishImageView.setImageResource(R.color.transparent);
                wishViewholder.wishImageView.setBackgroundResource(R.color.transparent);
                String category = "";
                boolean bFind = false;
                // Only the wish's first category is looked up. With no categories, or a null
                // value, the search compares against an empty string.
                if(info.getCategories().size() > 0 ) {
                    category = info.getCategories().get(0).getValue() != null ? info.getCategories().get(0).getValue() : "";
                }
                // Walks the top-level categories in order. For categories [A with subs a1, a2; B
                // without subs] and wish category "b": at i=0 the subs a1 and a2 miss; at i=1, B's
                // own value matches, so B's icon and colour are used. For "x" nothing matches, and
                // i=1, the last index, takes the fallback branch with B.
                for (int i=0;i<mCategoryDataList.size();i++) {
                    CategoryInfo previousCategoryInfo = mCategoryDataList.get(i);
                    if(previousCategoryInfo.getSubCategoryInfoList() != null && previousCategoryInfo.getSubCategoryInfoList().size() > 0){
                        for (int j=0;j<previousCategoryInfo.getSubCategoryInfoList().size();j++) {
                            if (previousCategoryInfo.getSubCategoryInfoList().get(j).getValue().equalsIgnoreCase(category)) {
                                bFind = true;
                                break;
                            }
                        }
                    }else if (previousCategoryInfo.getValue().equalsIgnoreCase(category)){
                        bFind = true;


                    }

                    // A match always sets the background colour, but sets the category icon only
                    // when the wish has no picture. The break ends the loop, so bFind never
                    // carries over to a later entry.
                    if(bFind){
                        if (info.getPictureUrl().isEmpty()){
                            wishViewholder.wishImageView.setVisibility(View.GONE);
                            wishViewholder.wishImageViewCategory.setVisibility(View.VISIBLE);
                            Glide.with(mActivity).load(previousCategoryInfo.getCategoryItemData().getIcon()).into(wishViewholder.wishImageViewCategory);
                        }
                        wishViewholder.bg.setBackgroundColor(previousCategoryInfo.getCategoryItemData().getCColor().getColor());
                        break;
                    }
                    else if (i == mCategoryDataList.size()-1 ){
                        wishViewholder.wishImageView.setVisibility(View.GONE);
                        wishViewholder.wishImageViewCategory.setVisibility(View.VISIBLE);
                        wishViewholder.wishImageViewCategory.setActualImageResource(previousCategoryInfo.getCategoryItemData().getIcon());
                        wishViewholder.bg.setBackgroundColor(previousCategoryInfo.getCategoryItemData().getCColor().getColor());
                    }
                }
                // A picture overrides any category icon chosen above, including the fallback one,
                // by hiding the category view again.
                if (!info.getPictureUrl().isEmpty()) {
                    wishViewholder.wishImageViewCategory.setVisibility(View.GONE);
                    wishViewholder.wishImageView.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(Utilities.getProductImagePath(info.getPictureUrl())).into(wishViewholder.wishImageView);
                }

                wishViewholder.wishNameTextView.setText(info.getName());
                wishViewholder.itemView.setOnClickListener(view -> {

                    // The save mode and the "SmartMatchMy_Product" event are sent only in a
                    // ProductActivity. The wish detail page opens in every case.
                    if (null != mActivity && mActivity instanceof ProductActivity) {
                        ((ProductActivity) mActivity).setSaveMode(ProductActivity.SaveMode.MatchProduct);
                        mTracker.sendEvents("SmartMatchMy_Product", info.getID(), String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), true);
                    }
                    new TransferWishDetailPage(mActivity, info.getID());
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, not static, so it can read the adapter's mActivity for the screen width; that
     * activity must be set when holders are created.
     */
    private class MatchProductViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public ProductView productView;
        public TextView productNameTextView;

        MatchProductViewHolder(View itemView) {
            super(itemView);
            productView = itemView.findViewById(R.id.productView);
            productNameTextView = itemView.findViewById(R.id.textView_match_product_name);
            /** set layoutParams width and height **/
            ViewGroup.LayoutParams p = productView.getLayoutParams();
            // Product tiles are a quarter of the screen width, capped at 300: a width of 1080
            // gives 270, and 1440 gives 360, which is cut to 300.
            int width = Utilities.getScreenWidth(mActivity)/4;
            if(width>300)
                width = 300;
            p.height = width;
            p.width = width;
            productView.setLayoutParams(p);
            productNameTextView.setWidth(width);
        }
    }

    /**
     * Holds two image views, one for the wish's own picture and one for the category icon.
     * onBindViewHolder shows exactly one of them.
     */
    private class MatchWishViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout root;
        public SimpleDraweeView wishImageView;
        public SimpleDraweeView wishImageViewCategory;
        public TextView wishNameTextView;
        public ConstraintLayout bg;

        MatchWishViewHolder(View itemView) {
            super(itemView);
            wishImageView = itemView.findViewById(R.id.wishView);
            wishImageViewCategory = itemView.findViewById(R.id.wishViewCategory);
            wishNameTextView = itemView.findViewById(R.id.textView_match_wish_name);
            bg = itemView.findViewById(R.id.background);
            /** set layoutParams width and height **/
            ViewGroup.LayoutParams p = bg.getLayoutParams();
            // Wish tiles are a fifth of the screen width, capped at 300: 1080 gives 216, and 1600
            // gives 320, which is cut to 300. The size is set on the background layout, and the
            // name text is given the same width.
            int width = Utilities.getScreenWidth(mActivity)/5;
            if(width>300)
                width = 300;
            p.height = width;
            p.width = width;
            bg.setLayoutParams(p);
            wishNameTextView.setWidth(width);
        }
    }

}
