/*
 * Shows user search results, where each entry is either a user card or, for a null entry, a native
 * ad row built with FairWaterfallAdapter's ad holder. getItemViewType maps null entries to
 * ADS_VIEW, and onCreateViewHolder picks the layout from that type. onBindViewHolder then fills a
 * user card from the list or asks FunctionUtil to load an ad into the ad view. setUserList only
 * replaces the list, so the caller must call notifyDataSetChanged.
 */
package com.mimetor.swapub.search.ui.adapter;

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
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.fair.adapter.FairWaterfallAdapter;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.objects.swapub.UserInfo;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;

public class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for ad slots; any value other than the 0 used for user rows keeps the two kinds of
     * view apart in RecyclerView's recycling.
     */
    private static final int ADS_VIEW = 202;
    private final Activity mActivity;
    private ArrayList<UserInfo> datas = new ArrayList<>();

    public UserSearchAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Stores the reference as given; the fragment passes its own growing list, so appended entries
     * show here once it notifies.
     */
    public void setUserList(ArrayList<UserInfo> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_layout, parent, false);
        // Ad rows get item_ads_native_by_image wrapped in the ad holder; every other type gets the
        // user layout inflated above.
        if (viewType == ADS_VIEW) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_native_by_image, parent, false);
            return new FairWaterfallAdapter.MatchAdsViewHolder(adView);
        }
        return new UserSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserSearchViewHolder) {
            ((UserSearchViewHolder) holder).setInfo(position);
        } else if (holder instanceof FairWaterfallAdapter.MatchAdsViewHolder) {
            FairWaterfallAdapter.MatchAdsViewHolder matchAdsViewHolder = (FairWaterfallAdapter.MatchAdsViewHolder) holder;
            // The last argument is true only when the AD_Search_ProFileList server config value
            // parses as "true"; Boolean.parseBoolean yields false for null or any other text.
            FunctionUtil.getInstance().loadNativeAdsByImage(mActivity, matchAdsViewHolder.getAdView(),
                    Config.GoogleAdsCode.search_user_other.getValue(),
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Search_ProFileList.getValue())));
        }
    }

    @Override
    public int getItemCount() {
        // Counts ad placeholders as well as users, since both are entries in the same list.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // null entries are placeholders for ads
        if (datas.get(position) == null) {
            return ADS_VIEW;
        }
        return 0;
    }

    private final class UserSearchViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        TextView name, lastLoginTime;
        ImageView avatarView;
        Button merchantBtn;

        public UserSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            merchantBtn = itemView.findViewById(R.id.merchant_btn);
            layout = itemView.findViewById(R.id.layout);
            avatarView = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            lastLoginTime = itemView.findViewById(R.id.lastLoginTime);
        }

        /**
         * Reads every field from datas at the given position and relies on that entry being a
         * user, which getItemViewType arranges by giving null entries the ad type.
         */
        public void setInfo(int position) {
            // The avatar URL is built from the user ID parsed as an int; Integer.parseInt throws
            // NumberFormatException if the ID is not a plain decimal number.
            String avatarUrl = ApiConst.getSwapubAvatarUrl(Integer.parseInt(datas.get(position).getID()));
            Glide.with(mActivity).load(avatarUrl).into(avatarView);
            name.setText(datas.get(position).getName());
            lastLoginTime.setText(FunctionUtil.getInstance().getLastDateTime(datas.get(position).getLastLoginTime(), mActivity));
            // The user's role, the button and both drawables go to FunctionUtil, which decides how
            // merchantBtn is shown.
            if (datas.get(position) != null)
                FunctionUtil.getInstance().userUnitTypeCheck(mActivity, datas.get(position).getRole(), merchantBtn, R.drawable.role_orange_radius, R.drawable.role_green_radius);

            // Tapping the card opens the profile for the position this holder was bound with,
            // reading that entry's ID again at tap time.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferProfilePage(mActivity, Integer.parseInt(datas.get(position).getID()));
                }

            });
        }
    }

}
