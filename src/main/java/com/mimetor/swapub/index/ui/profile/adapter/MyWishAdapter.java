/*
 * Lists the user's wishes as cards showing an optional picture, a name, a description, a message
 * count and a relative date, and each card opens the wish's detail page when tapped. The caller
 * supplies the list through setWishList. onBindViewHolder hands each position to
 * WishsViewHolder.setWishImage, which fills every view and attaches the tap handler. View
 * references are looked up once per holder and reused as RecyclerView recycles rows.
 */
package com.mimetor.swapub.index.ui.profile.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;

public class MyWishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Activity mActivity;
    /**
     * Starts empty so the list shows no rows before setWishList is called.
     */
    private ArrayList<Wish2Info> wishList = new ArrayList<>();

    public MyWishAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Keeps the caller's list object, not a copy, and triggers no notify call.
     */
    public void setWishList(ArrayList<Wish2Info> wishs) {
        wishList = wishs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_wishs, parent, false);

        return new MyWishAdapter.WishsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WishsViewHolder wishsViewHolder = (WishsViewHolder) holder;

        wishsViewHolder.setWishImage(position);
    }

    @Override
    public int getItemCount() {
        return wishList.size();
    }

    private final class WishsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout wishLayout;
        ImageView wishImage;
        TextView wishName;
        TextView wishDes;
        TextView msgCount;
        TextView date;

        WishsViewHolder(View itemView) {
            super(itemView);
            wishLayout = itemView.findViewById(R.id.wish_layout);
            wishImage = itemView.findViewById(R.id.wish_image);
            wishName = itemView.findViewById(R.id.wish_name);
            wishDes = itemView.findViewById(R.id.wish_des);
            msgCount = itemView.findViewById(R.id.msg_count);
            date=itemView.findViewById(R.id.date);
        }

        void setWishImage(int position) {
            // An empty picture URL hides the image view instead of loading anything. The view is
            // set back to visible whenever a URL is present, since a recycled holder may have
            // hidden it.
            if (!wishList.get(position).getPictureUrl().isEmpty()) {
                wishImage.setVisibility(View.VISIBLE);
                String url = wishList.get(position).getPictureUrl();
                Glide.with(mActivity).load(url).into(wishImage);
            } else {
                wishImage.setVisibility(View.GONE);
            }

            wishName.setText(wishList.get(position).getName());
            wishDes.setText(wishList.get(position).getDescription());
            // The count is converted to text explicitly, because an int passed directly to setText
            // would be taken as a string resource id.
            msgCount.setText(String.valueOf(wishList.get(position).getMessageCount()));
            String showDate = Utilities.getRelativeTimeFromNow(mActivity, wishList.get(position).getDate());
            date.setText(showDate);

            // A new listener is set on every bind, replacing the one left from the holder's
            // previous row, and it reads the list at this position when tapped.
            wishLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new TransferWishDetailPage(mActivity, wishList.get(position).getID());
                }
            });
        }
    }
}
