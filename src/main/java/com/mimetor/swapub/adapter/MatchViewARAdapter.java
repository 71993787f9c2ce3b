/*
 * Binds a list of matched products, which may include ad entries, into product tiles for a
 * ProductActivity, and reports ad exposures and clicks. The owning activity hands over the lists
 * through setMatchProductList and can replace or drop itself with setActivity and release.
 * getItemCount and getItemViewType read the activity's mMatchType on every call, so rows appear
 * only while the activity is a ProductActivity in Product match mode. Binding marks ad items,
 * posts an exposure event, fills the tile and sets a click that either opens the ad URL in a
 * Custom Tab or records the match and opens the product page.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProductActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.ProductView;

import java.util.ArrayList;

public class MatchViewARAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "MatchViewAdapter";

    private ArrayList<ProductInfo> mMatchProductList = new ArrayList<>();
    /**
     * Only its first element is read: it is the reference product sent with every ad exposure and
     * ad click event.
     */
    private ArrayList<ProductInfo> mProductList = new ArrayList<>();
    private ArrayList<Wish2Info> mMatchWishList = new ArrayList<>();
    private ArrayList<CategoryInfo> mCategoryDataList;
    private Activity mActivity;
    private GATracker mTracker;
    public static final int MATCH_PRODUCT_VIEW = 100;
    public static final int MATCH_WISH_VIEW = 200;

    /**
     * Take a reference from Activity context
     *
     * @param activity
     *            Activity context
     */
    public MatchViewARAdapter(Activity activity) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        mActivity = activity;
        mCategoryDataList = GlobalConst.getCategoryInfos();
        mTracker = ((UdcApplication) mActivity.getApplication()).getDefaultTracker();
    }

    /**
     * Dropping the activity makes getItemCount return 0. The setters keep the caller's list
     * objects, so clear() empties those same lists for the caller too.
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
        // Uses the same condition as getItemCount, so whenever the count is above zero every row
        // is MATCH_PRODUCT_VIEW; the 0 result comes only when there is nothing to show.
        if(null != mActivity && mActivity instanceof ProductActivity) {
            if(((ProductActivity) mActivity).mMatchType ==ProductActivity.MatchType.Product)
                return MATCH_PRODUCT_VIEW;
        }
        return 0;
    }

    @Override
    public int getItemCount(){
        if(null != mActivity && mActivity instanceof ProductActivity) {
            if(((ProductActivity) mActivity).mMatchType ==ProductActivity.MatchType.Product) {
                return mMatchProductList.size();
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
    public void setMatchProductList(ArrayList<ProductInfo> productlist,ArrayList<ProductInfo> mproductlist) {
        // Stores both lists by reference, not as copies, so later changes by the caller and
        // release() act on the same objects.
        this.mMatchProductList = productlist;
        this.mProductList=mproductlist;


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


        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, final int position) {
        DKLog.w(TAG, Trace.getCurrentMethod() + position);
        try {
            if(viewholder instanceof MatchProductViewHolder) {
                MatchProductViewHolder productViewholder = (MatchProductViewHolder) viewholder;
                final ProductInfo info = mMatchProductList.get(position);
                // Needs a non-empty mProductList: on an empty one get(0) throws, the catch below
                // logs it, and the holder keeps whatever it showed before.
                final ProductInfo sInfo=mProductList.get(0);
                // An empty ad URL marks a normal match. Any other value makes the item an ad, and
                // its status is forced to -1 before setProductInfo reads it.
                if(!"".equals(info.getAdUrl())){
                    info.setStatus(-1);
                }
                // Posted on every bind with the whole list and the position, so a row scrolled
                // back into view is reported again.
                AddClickEventUtil.getInstance().postARADExposureEvent(mActivity,mMatchProductList,sInfo,position);
				productViewholder.productView.setProductInfo(info, false);
                productViewholder.productNameTextView.setText(info.getProductName());
                productViewholder.itemView.setOnClickListener(view -> {
                    if (null != mActivity && mActivity instanceof ProductActivity) {
                        // Ad items open their URL in a Custom Tab and return early, which skips
                        // the product page. Normal items are tracked, set the activity's save mode
                        // and then go on to TransferProductPage.
                        if(!"".equals(info.getAdUrl())){
                            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                            CustomTabsIntent customTabsIntent = builder.build();
                            customTabsIntent.launchUrl(mActivity, Uri.parse(info.getAdUrl()));
                            AddClickEventUtil.getInstance().postARADClickEvent(mActivity,info,sInfo);
                            return;
                        }else{
                            AddClickEventUtil.getInstance().postARClickEvent(mActivity,info);
                            ((ProductActivity) mActivity).setSaveMode(ProductActivity.SaveMode.MatchProduct);
                            mTracker.sendEvents("SmartMatch_Product", info.getID(), String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), true);
                        }
                    }
                    // Reached with no tracking when mActivity is not a ProductActivity.
                    new TransferProductPage(mActivity, info.getID());

                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, not static, so the constructor can read the adapter's mActivity for the screen width;
     * that activity must therefore be set when holders are created.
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
            // Tiles are square, a quarter of the screen width, capped at 300: a width of 1080
            // gives 270, and 1440 gives 360, which is cut to 300. The name text is given the same
            // width.
            int width = Utilities.getScreenWidth(mActivity)/4;
            if(width>300)
                width = 300;
            p.height = width;
            p.width = width;
            productView.setLayoutParams(p);
            productNameTextView.setWidth(width);
        }
    }

}
