/*
 * Shows each offer as a row pairing the listed product's picture with the picture of the first
 * item offered for it, plus two avatars. The caller hands over the list through setProductList.
 * RecyclerView then calls onCreateViewHolder, which inflates the deal layout and looks up its
 * views once in DealViewHolder. onBindViewHolder fills those views from the entity at that
 * position. Pictures load asynchronously through Glide, scoped to the activity passed to the
 * constructor.
 */
package com.mimetor.swapub.index.ui.profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.view.AvatarView;

import java.util.ArrayList;

public class DealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Activity mActivity;
    /**
     * Starts empty so getItemCount returns 0 before any list is supplied.
     */
    private ArrayList<OfferEntity> datas = new ArrayList<>();

    public DealAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Keeps the caller's list object itself rather than a copy and calls no notify method, so the
     * view refreshes only when the caller triggers it.
     */
    public void setProductList(ArrayList<OfferEntity> datas) {
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_adapter, parent, false);

        return new DealViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DealViewHolder dealViewHolder = (DealViewHolder) holder;
        OfferEntity offerEntity = datas.get(position);

        // The owner avatar always shows the signed-in user's account, and the offer avatar shows
        // the account held statically by AccountInfo, whatever the row.
        dealViewHolder.avatarOwner.setAccountInfo(UserProfile.getMyAccountInfo(mActivity));
        dealViewHolder.avatarOffer.setAccountInfo(AccountInfo.getmAccountInfo());

        Glide.with(mActivity).load(offerEntity.getProduct().getPictureURL()).into(dealViewHolder.productOwner);

        // Only the first offered item is shown; an offer whose item list is empty makes get(0)
        // throw IndexOutOfBoundsException during binding.
        OfferItemInfo offerItem = offerEntity.getOffer().getItems().get(0);
        Glide.with(mActivity).load(offerItem.getPictureUrl()).into(dealViewHolder.productOffer);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static final class DealViewHolder extends RecyclerView.ViewHolder {
        ImageView productOwner;
        ImageView productOffer;
        AvatarView avatarOwner;
        AvatarView avatarOffer;
        TextView dateTime;

        public DealViewHolder(@NonNull View itemView) {
            super(itemView);

            productOwner = itemView.findViewById(R.id.product_owner);
            productOffer =itemView.findViewById(R.id.product_offer);
            avatarOwner = itemView.findViewById(R.id.avatar_owner);
            avatarOffer =itemView.findViewById(R.id.avatar_offer);
            dateTime =itemView.findViewById(R.id.dateTime);
        }
    }
}
