/*
 * Lists wishes in the same card form as the plain wish list, adds a role button to each card, and
 * interleaves native image ads. A null entry in the wish list marks an ad slot. For such an entry,
 * getItemViewType returns ADS_VIEW, onCreateViewHolder builds the ad holder shared with
 * FairWaterfallAdapter, and onBindViewHolder loads an ad into it. setGoogleAdsCode supplies the ad
 * unit and the config key, and it must run before any ad slot binds.
 */
package com.mimetor.swapub.index.ui.profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.fair.adapter.FairWaterfallAdapter;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;

public class MyWishByMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private ArrayList<Wish2Info> wishList = new ArrayList<>();
    private String googleAdsCode;
    /**
     * Key looked up in ServerConfig's data; its value decides the boolean flag passed to the ad
     * loader.
     */
    private String mConfig;

    /**
     * View type for ad slots; wish rows use type 0.
     */
    private final static int ADS_VIEW = 202;

    public MyWishByMoreAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setWishList(ArrayList<Wish2Info> wishs) {
        wishList = wishs;
    }

    public void setGoogleAdsCode(String googleCode, String config) {
        googleAdsCode = googleCode;
        mConfig = config;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_wishs_by_more, parent, false);

        if (viewType == ADS_VIEW) { // Ads
            View ads = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_native_by_image, parent, false);
            return new FairWaterfallAdapter.MatchAdsViewHolder(ads);
        }

        return new MyWishByMoreAdapter.WishsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyWishByMoreAdapter.WishsViewHolder) {
            WishsViewHolder wishsViewHolder = (WishsViewHolder) holder;

            wishsViewHolder.setWishInfo(position);
        } else if (holder instanceof FairWaterfallAdapter.MatchAdsViewHolder) {
            // Load ads
            FairWaterfallAdapter.MatchAdsViewHolder adsViewHolder = (FairWaterfallAdapter.MatchAdsViewHolder) holder;
            // Boolean.parseBoolean is true only for the text "true" in any letter case, and a
            // missing entry gives null and so false. For example, a stored "TRUE" passes true and
            // "1" passes false.
            FunctionUtil.getInstance().loadNativeAdsByImage(mActivity, adsViewHolder.getAdView(), googleAdsCode,
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(mConfig)));
        }
    }

    @Override
    public int getItemCount() {
        // Ad slots are null entries in the same list, so the count includes them.
        return wishList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: for [wishA, null, wishB], positions 0 and 2 are wish rows and position 1 is an
        // ad slot.
        if (wishList.get(position) == null) {
            return ADS_VIEW;
        }

        return 0;
    }

    private final class WishsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout wishLayout;
        ImageView wishImage;
        TextView wishName;
        TextView wishDes;
        TextView msgCount;
        TextView date;
        Button merchantBtn;

        WishsViewHolder(View itemView) {
            super(itemView);
            wishLayout = itemView.findViewById(R.id.wish_layout);
            merchantBtn = itemView.findViewById(R.id.merchant_btn);
            wishImage = itemView.findViewById(R.id.wish_image);
            wishName = itemView.findViewById(R.id.wish_name);
            wishDes = itemView.findViewById(R.id.wish_des);
            msgCount = itemView.findViewById(R.id.msg_count);
            date = itemView.findViewById(R.id.date);
        }

        void setWishInfo(int position) {
            // Same rule as the plain wish list: an empty URL hides the image; otherwise the view
            // is made visible again before loading, since a recycled holder may have hidden it.
            if (!wishList.get(position).getPictureUrl().isEmpty()) {
                wishImage.setVisibility(View.VISIBLE);

                String url = wishList.get(position).getPictureUrl();
                Glide.with(mActivity).load(url).into(wishImage);
            } else {
                wishImage.setVisibility(View.GONE);
            }

            wishName.setText(wishList.get(position).getName());
            wishDes.setText(wishList.get(position).getDescription());
            // Converted to text explicitly, because an int passed to setText would be read as a
            // resource id.
            msgCount.setText(String.valueOf(wishList.get(position).getMessageCount()));
            String showDate = Utilities.getRelativeTimeFromNow(mActivity, wishList.get(position).getDate());
            date.setText(showDate);

            // Replaced on every bind; the tap opens the detail page for whichever wish is at this
            // position when tapped.
            wishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferWishDetailPage(mActivity, wishList.get(position).getID());
                }
            });

            // Styles the merchant button from the wish's role, passing the two rounded role
            // drawables to the utility.
            if (wishList.get(position) != null) {
                FunctionUtil.getInstance().userUnitTypeCheck(mActivity, wishList.get(position).getRole(),
                        merchantBtn, R.drawable.role_orange_radius, R.drawable.role_green_radius);
            }
        }

    }
}
