/*
 * Feeds a staggered-grid RecyclerView with wishes fetched page by page through GetWishs,
 * optionally mixing in null entries that render as native ad rows. The constructor calls
 * refreshList at once, and loadmore later asks for the next page keyed by the last entry's date.
 * Both requests answer through the shared mGetWishsCallback, which parses the JSON array into
 * Wish2Info objects, appends them to mWish2InfoList, updates the end-of-list and loading flags and
 * redraws the list. getItemViewType turns null entries into ad rows, and the view holders read
 * mWish2InfoList by position when binding.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.fair.adapter.FairWaterfallAdapter;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishs;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.view.WishDetailView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class WishWallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "WishWallAdapter";

    /**
     * Holds wishes and null ad placeholders side by side, so an index here is also the adapter
     * position. Every read by position must allow for null entries.
     */
    private ArrayList<Wish2Info> mWish2InfoList = new ArrayList<>();

    /**
     * Location and category filters are sent with every request. Changing them through the setters
     * takes effect only on the next refreshList or loadmore; the setters do not reload by
     * themselves.
     */
    private PoliticalSet mLastLocation;
    private String mLastCategory;

    private final int WISH_VIEW = 100;
    private final int LOADING_VIEW = 101;
    private final int EMPTY_VIEW = 102;
    private final static int ADS_VIEW = 202;

    /**
     * Set once a page returns fewer than FETCH_COUNT items, which stops loadmore. Only onRefresh
     * clears it again.
     */
    private boolean mIsEndOfList = false;
    /**
     * Stops loadmore from firing a second page request while one is pending. Every callback path
     * resets it to false, including parse failures and errors.
     */
    private boolean mIsLoading = false;
    /**
     * Page size sent with each request. It is also the threshold for detecting the last page: 20
     * asked and 13 returned means no more pages.
     */
    private final int FETCH_COUNT = 20;

    private LoadingDialog mLoadingDialog;
    private MainActivity mainActivity;

    private GATracker mTracker;

    /**
     * The constructor starts a fetch immediately, so lastLocation and lastCategory must already
     * hold the wanted filters when the adapter is created.
     */
    public WishWallAdapter(MainActivity mainActivity, PoliticalSet lastLocation, String lastCategory){
        DKLog.d(TAG,Trace.getCurrentMethod());
        this.mainActivity = mainActivity;
        this.mLastLocation = lastLocation;
        this.mLastCategory = lastCategory;
        initGATracker(mainActivity);

        this.mLoadingDialog = new LoadingDialog(mainActivity);
        refreshList();
    }

    public void setLocation(PoliticalSet lastLocation){
        mLastLocation = lastLocation;
    }

    public void setCategory(String category){
        mLastCategory = category;
    }

    //install GA tracker.
    private void initGATracker(Activity activity){
        // The cast assumes the activity's application object is a UdcApplication; any other
        // application class throws ClassCastException here.
        UdcApplication application = (UdcApplication)activity.getApplication();
        mTracker = application.getDefaultTracker();
    }

    /**
     * Uses the current time as the cursor and flags the request as a refresh. Unlike loadmore, it
     * shows the loading dialog under the GetWishs class name and neither checks nor sets
     * mIsLoading.
     */
    public void refreshList() {
        showLoadingDialog(GetWishs.class.getSimpleName());
        GetWishs getWishs = new GetWishs(mainActivity,mGetWishsCallback, Utilities.getNowDateTime(), mLastLocation,mLastCategory,FETCH_COUNT);

        getWishs.setIsRefreshCall(true);
        getWishs.startExecute();
    }

    /**
     * Fetches the next page, using the date of the last entry as the cursor, or the current time
     * while the list is empty (after a refresh whose answer was no list). The last entry is always
     * a wish, never an ad null, because addGoogleAds only inserts before existing entries.
     */
    public void loadmore() {
        if(mIsLoading) return;
        if(mIsEndOfList) return;
        mIsLoading = true;
        new GetWishs(mainActivity,mGetWishsCallback,mWish2InfoList.isEmpty() ? Utilities.getNowDateTime() : mWish2InfoList.get(mWish2InfoList.size()-1).getDate(), mLastLocation,mLastCategory,FETCH_COUNT).startExecute();
    }

    public int getWishSize(){
        if (mWish2InfoList == null) {
            return 0;
        }else{
            return mWish2InfoList.size();
        }
    }

    private ApiCallback mGetWishsCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String data) throws  Exception{
            // Clearing the list and the end flag before parsing makes a refresh replace the
            // current entries instead of appending to them.
            mWish2InfoList.clear();
            mIsEndOfList = false;
            onRespond(apiName, data);
        }

        @Override
        public void onRespond(String apiName, String data) throws  Exception{
            try {
                JSONArray jsonArray = new JSONArray(data);
                ArrayList<Wish2Info> wish2InfoList = new ArrayList<Wish2Info>();

                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject yields null for an array element that is not an object. That
                    // null goes straight into the Wish2Info constructor.
                    wish2InfoList.add(new Wish2Info(jsonArray.optJSONObject(i)));
                }

                //check in the server config whether ads are shown on the wish list
                String policy = ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_WishList.getValue());
                // Boolean.parseBoolean is true only for "true" in any letter case. A missing
                // config entry arrives as null and turns ads off.
                boolean show_admob_view = Boolean.parseBoolean(policy);

                if (show_admob_view){
                    wish2InfoList = addGoogleAds(wish2InfoList);
                }

                // Appends after any earlier pages, so ad placeholders from each page stay in place
                // within the combined list.
                mWish2InfoList.addAll(wish2InfoList);

                // Compares the raw JSON count, not the list size after ads were added. Inserted
                // placeholders therefore never hide a short last page.
                if (jsonArray.length() < FETCH_COUNT){
                    mIsEndOfList = true;
                }

                mIsLoading = false;
                // Redraws the whole list rather than notifying only the inserted range, so every
                // visible row is bound again.
                notifyDataSetChanged();
                hideLoadingDialog(apiName);

            }catch (JSONException e){
                e.printStackTrace();
                mIsLoading = false;
                notifyDataSetChanged();
                hideLoadingDialog(apiName);
            }
        }

        @Override
        public void onError(String apiName, int errorCode)  throws  Exception{
            DKLog.e(TAG,Trace.getCurrentMethod()+"apiName = "+apiName+", statusCode = " + errorCode);
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e)  throws  Exception{
            DKLog.e(TAG,Trace.getCurrentMethod()+"apiName = "+apiName+", exception = " + e.getMessage());
            mIsLoading = false;
            notifyDataSetChanged();
            hideLoadingDialog(apiName);
        }

        //insert null placeholders for google ads.
        public ArrayList<Wish2Info> addGoogleAds(ArrayList<Wish2Info> wish2InfoList){

            if (wish2InfoList.size() > 0) {

                for (int i = 0; i < wish2InfoList.size(); i++) {
                    if (i % 6 == 0) {
                        wish2InfoList.add(i ,null);
                    }
                }
            }

            return wish2InfoList;
        }
    };

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == WISH_VIEW) {  //wish view
            // Wish rows use WishViewHolderV2 and its layout, so onBindViewHolder reaches the V2
            // branch for them.
            View wishView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_wishs_by_more, parent, false);
            WishViewHolderV2 v2 = new WishViewHolderV2(wishView);
            return v2;

        } else if (viewType == LOADING_VIEW) {   //loading view
            View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_product_public_message_layout, parent, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(loadingView);
            return loadingViewHolder;

        } else if (viewType == EMPTY_VIEW) {   //empty view
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterview_placeholder, parent, false);
            int header_height = mainActivity.getResources().getDimensionPixelOffset(R.dimen.header_height);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // Sizes the placeholder to the screen height minus the header height, so the empty
            // message fills the area below the header.
            layoutParams.height = Utilities.getScreenHeight(mainActivity) - header_height;
            view.setLayoutParams(layoutParams);
            EmptyViewHolder emptyViewHolder = new EmptyViewHolder(view);
            return emptyViewHolder;

        }else if (viewType == ADS_VIEW){
            View adsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_native_by_image, parent, false);
            FairWaterfallAdapter.MatchAdsViewHolder adsViewHolder = new FairWaterfallAdapter.MatchAdsViewHolder(adsView);
            return adsViewHolder;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof WishViewHolder) {
            WishViewHolder v1 = (WishViewHolder) holder;
            // getAdapterPosition is read at bind time. The click listener captures that Wish2Info
            // object, not the index.
            final Wish2Info wish2Info = mWish2InfoList.get(holder.getAdapterPosition());

            v1.wishDetailView.setWish2Info(wish2Info);
            v1.wishDetailView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TransferWishDetailPage(mainActivity, wish2Info.getID());
                }
            });
        } else if(holder instanceof WishViewHolderV2){
                WishViewHolderV2 v2 = (WishViewHolderV2) holder;
                v2.setWishInfo(position);

        } else if (holder instanceof LoadingViewHolder) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Makes the loading row span every column of the staggered grid instead of sitting in
            // one.
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder v = (EmptyViewHolder) holder;
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            v.itemView.setLayoutParams(layoutParams);
            v.emptyViewImage.setImageResource(R.drawable.placeholder_no_wish2);
            // Compares the selected location's country key with the country code from GlobalConst,
            // ignoring case. On a match the "my location" title and the arrow are shown; otherwise
            // a generic title is shown and the arrow is removed from the layout.
            if (UserProfile.getSelectedLocation(mainActivity.getApplicationContext()).getCountry().getKey().equalsIgnoreCase(GlobalConst.getCountryCode(mainActivity.getApplicationContext()))) {
                v.emptyViewText.setTextKey("WishView_MyLocation_NoWish_Title");
                v.emptyViewArrow.setVisibility(View.VISIBLE);
            } else {
                v.emptyViewText.setTextKey("WishView_NoWish_Title");
                v.emptyViewArrow.setVisibility(View.GONE);
            }
        } else if(holder instanceof LoadingViewHolder){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
        }  else if (holder instanceof FairWaterfallAdapter.MatchAdsViewHolder){
            FairWaterfallAdapter.MatchAdsViewHolder v = (FairWaterfallAdapter.MatchAdsViewHolder) holder;

            // Reads the same server config flag that decided whether placeholders were inserted,
            // and passes it on to the native ad loader with the wish ad unit code.
            String policy = ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_WishList.getValue());
            boolean showAd = Boolean.parseBoolean(policy);

            FunctionUtil.getInstance().loadNativeAdsByImage(mainActivity, v.getAdView(), Config.GoogleAdsCode.wish.getValue(),showAd);
        }
    }

    @Override
    public int getItemCount() {
        return mWish2InfoList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is an ad placeholder from addGoogleAds. This check comes first because the
        // later branches assume a real entry.
        if(mWish2InfoList.get(position) == null){
            return ADS_VIEW;
        } else if (mIsEndOfList && mWish2InfoList.isEmpty() && position == 0) {
            return EMPTY_VIEW;
        }else if (mIsLoading && (position >= getWishSize()) ) {
            return LOADING_VIEW;
        } else {
            return WISH_VIEW;
        }
    }

    private class WishViewHolder extends RecyclerView.ViewHolder {
        WishDetailView wishDetailView;

        WishViewHolder(View itemView) {
            super(itemView);
            wishDetailView = (WishDetailView) itemView.findViewById(R.id.wish_detail_view);
            // Configures the detail view to a span of 2 and at most four description lines.
            wishDetailView.setSpan(2);
            wishDetailView.setDescriptionMaxLine(4);
        }
    }

    private class WishViewHolderV2 extends RecyclerView.ViewHolder{
        ConstraintLayout wishLayout;
        Button merchantBtn;
        ImageView wishImage;
        TextView wishName,wishDes,msgCount,date;

        WishViewHolderV2(View itemView){
            super(itemView);
            wishLayout = (ConstraintLayout) itemView.findViewById(R.id.wish_layout);
            merchantBtn = (Button) itemView.findViewById(R.id.merchant_btn);
            wishImage = (ImageView) itemView.findViewById(R.id.wish_image);
            wishName = (TextView) itemView.findViewById(R.id.wish_name);
            wishDes = (TextView) itemView.findViewById(R.id.wish_des);
            msgCount = (TextView) itemView.findViewById(R.id.msg_count);
            date = (TextView) itemView.findViewById(R.id.date);
        }

        public void setWishInfo(int position){

            // The picture is shown only when the URL is non-empty; otherwise the image view is set
            // to GONE so the text takes its space.
            if(!mWish2InfoList.get(position).getPictureUrl().isEmpty()){
                wishImage.setVisibility(View.VISIBLE);
                String avatarUrl = mWish2InfoList.get(position).getPictureUrl();

                //to prevent activity destroyed, result a glide problem.
                if (!NotifyRecyclerAdapter.isDestroy(mainActivity)){
                    Glide.with(mainActivity).load(avatarUrl).into(wishImage);
                }

            }else {
                wishImage.setVisibility(View.GONE);
            }

            wishName.setText(mWish2InfoList.get(position).getName());
            wishDes.setText(mWish2InfoList.get(position).getDescription());
            msgCount.setText(String.valueOf(mWish2InfoList.get(position).getMessageCount()));
            date.setText(Utilities.getRelativeTimeFromNow(mainActivity,mWish2InfoList.get(position).getDate()));

            wishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the list by the position captured at bind time when the click happens.
                    // If the list changed in between, a different entry's ID may be opened.
                    new TransferWishDetailPage(mainActivity, mWish2InfoList.get(position).getID());
                }
            });

            if(mWish2InfoList.get(position) != null){
                // Sets the merchant button's look from the wish's role, using the orange and green
                // rounded drawables.
                FunctionUtil.getInstance().userUnitTypeCheck(mainActivity,mWish2InfoList.get(position).getRole(),merchantBtn,R.drawable.role_orange_radius,R.drawable.role_green_radius);
            }
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage,emptyViewArrow;
        RemoteTextView emptyViewText;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyViewImage = (ImageView) itemView.findViewById(R.id.empty_view_image);
            emptyViewText = (RemoteTextView) itemView.findViewById(R.id.empty_view_text);
            emptyViewArrow = (ImageView) itemView.findViewById(R.id.empty_view_arrow);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            DKLog.w(TAG,Trace.getCurrentMethod());
            loadingImageView = (ImageView) itemView.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Tags are kept in a queue, so several callers can hold the dialog open at once.
     */
    private void showLoadingDialog(String tag){
        DKLog.d(TAG,Trace.getCurrentMethod()+tag);
        if (mLoadingDialog != null){
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String tag){
        DKLog.w(TAG,Trace.getCurrentMethod()+tag);
        if (mLoadingDialog != null){
            mLoadingDialog.removeProcessTag(tag);

            // The dialog closes only after the last tag is removed, with a 100 ms delay. While any
            // other tag remains it stays open.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }
}
