/*
 * Shows a swipeable list of tracked products, one TrackInfo per row, with the owner's avatar, a
 * product preview, the name, the offer count and the distance from the current location.
 * mLocation, set in the constructor or through setLocation, is compared with each product's GPS
 * pair during bind. Swiping a row reveals a delete area that sends a DeleteTrack request and
 * removes the row from the list right away. The swipe state of each row is handled by mItemManger,
 * which RecyclerSwipeAdapter provides.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteTrack;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.TrackInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ExchangeProductPreviewView;

import java.util.ArrayList;
import java.util.Locale;

public class TrackAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private final String TAG = "TrackAdapter";
    private ArrayList<TrackInfo> mTrackInfoList;
    private Activity mActivity;
    private Location mLocation;

    /**
     * The list is held by reference; deleting a row removes it from this same list.
     */
    public TrackAdapter(Activity activity, ArrayList<TrackInfo> trackInfoList, Location location) {
        this.mActivity = activity;
        this.mTrackInfoList = trackInfoList;
        this.mLocation = location;
    }

    /**
     * Notifies the whole data set, because every row's distance depends on the location.
     */
    public void setLocation(Location location) {
        this.mLocation = location;
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TrackViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.adapter_track_item, parent, false);
        return new TrackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TrackViewHolder mViewHolder = (TrackViewHolder) holder;
        // The row is looked up through the holder's adapter position rather than the position
        // parameter.
        final TrackInfo trackInfo = mTrackInfoList.get(mViewHolder.getAdapterPosition());
        mViewHolder.avatarView.setUserInfo(trackInfo.getOwnerID());
        mViewHolder.avatarView.setUserLevel(trackInfo.getOwnerLevel());
        mViewHolder.exchangeProductPreviewView.initialization(trackInfo.getProductID(), trackInfo.getPictureUrl(), trackInfo.getPictureColors(), trackInfo.getStatus());
        mViewHolder.exchangeProductPreviewView.setProductClickable(mActivity, true);
        mViewHolder.exchangeProductPreviewView.setTrackInfo(trackInfo);
        mViewHolder.viewParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows whose status is 9 or 10 do not open the product page on tap; every other
                // status does.
                if (trackInfo.getStatus() != 9 && trackInfo.getStatus() != 10) {
                    TransferProductPage transferProductPage = new TransferProductPage(mActivity, trackInfo.getProductID());
                }
            }
        });
        mViewHolder.productNameTextView.setText(trackInfo.getProductName());
        mViewHolder.offerCountTextView.setText(String.valueOf(trackInfo.getOfferNum()));
        if (trackInfo.isOffered()) {
            mViewHolder.offerCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_offer_rollover, 0, 0, 0);
        } else {
            mViewHolder.offerCountTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.feed_offer, 0, 0, 0);
        }

        Location mProductLocation = null;
        // A product location is built only from a two-element GPS array read as [latitude,
        // longitude]. Either coordinate being exactly zero counts as no location, and the row then
        // shows "N/A".
        if (trackInfo.getGps() != null && trackInfo.getGps().length == 2) {
            final double mGpsLatitude = trackInfo.getGps()[0];
            final double mGpsLongitude = trackInfo.getGps()[1];
            if (mGpsLatitude != 0F && mGpsLongitude != 0F) {
                mProductLocation = new Location("");
                mProductLocation.setLatitude(mGpsLatitude);
                mProductLocation.setLongitude(mGpsLongitude);
            }
        }

        if (mLocation != null && mProductLocation != null) {
            float distance = mLocation.distanceTo(mProductLocation);
            mViewHolder.distanceTextView.setText(parserDistance(distance));
        } else {
            mViewHolder.distanceTextView.setText("N/A");
        }

        // Only the last row gets 10 dp of bottom padding. The else branch resets it, because a
        // recycled view may have been the last row before.
        if ((mTrackInfoList.size() - 1) == mViewHolder.getAdapterPosition()) {
            mViewHolder.itemView.setPadding(0, 0, 0, Utilities.dpToPx(mActivity, 10));
        } else {
            mViewHolder.itemView.setPadding(0, 0, 0, 0);
        }

        mViewHolder.swipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The request is started and the row is removed at once, without waiting for
                    // the server's reply.
                    new DeleteTrack(mActivity, mApiCallback, trackInfo.getProductID()).startExecute();
                    mViewHolder.swipeLayout.close();
                    // The position is checked against NO_POSITION and the list size, so a double
                    // tap or a stale holder does not remove the wrong item or throw.
                    if (mViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        if (mViewHolder.getAdapterPosition() < mTrackInfoList.size()) {
                            final int removedPosition = mViewHolder.getAdapterPosition();
                            mTrackInfoList.remove(removedPosition);
                            notifyItemRemoved(removedPosition);
                            // Rebinds the following rows so their click listeners and last-row
                            // padding match the shifted positions.
                            notifyItemRangeChanged(removedPosition, getItemCount());
                        }
                    }
                    mItemManger.closeAllItems();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Registers this row with the swipe item manager under its current position; the manager
        // tracks which rows are open.
        mItemManger.bindView(holder.itemView, holder.getAdapterPosition());

        // Talent Icon
        BillboardUserInfos billboardUserInfos = new BillboardUserInfos();
        billboardUserInfos.setBillboard(trackInfo.getBillboardUserInfos(), mViewHolder.talentIcon);
    }

    /**
     * Formats a distance given in metres, which is the unit Location.distanceTo returns. At 1000 m
     * or more it uses kilometres with two decimals, e.g. 1534.7 becomes "1.53" plus the km label;
     * below that it uses whole metres, e.g. 850.4 becomes "850" plus the metres label. Both labels
     * are remote strings, and the decimal separator follows the default locale.
     */
    private String parserDistance(float distance) {
        if (distance >= 1000) {
            return String.format(Locale.getDefault(), "%.2f %s", distance / 1000F, RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TrackView_KM"));
        } else {
            return String.format(Locale.getDefault(), "%.0f %s", distance, RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TrackView_Meters"));
        }
    }

    @Override
    public int getItemCount() {
        return mTrackInfoList.size();
    }

    /**
     * Every row uses the same SwipeLayout id, whatever its position.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    private class TrackViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        FrameLayout swipeDeleteFrameLayout;
        AvatarView avatarView;
        ExchangeProductPreviewView exchangeProductPreviewView;
        TextView productNameTextView;
        TextView locationTextView;
        TextView offerCountTextView;
        TextView distanceTextView;
        RelativeLayout viewParent;
        ImageView talentIcon;

        TrackViewHolder(View view) {
            super(view);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            swipeDeleteFrameLayout = (FrameLayout) view.findViewById(R.id.frameLayout_swipe_delete);
            avatarView = (AvatarView) view.findViewById(R.id.avatarView);
            exchangeProductPreviewView = (ExchangeProductPreviewView) view.findViewById(R.id.exchangeProductPreviewView);
            productNameTextView = (TextView) view.findViewById(R.id.autoFitTextView_product_name);
            locationTextView = (TextView) view.findViewById(R.id.autoFitTextView_product_location);
            offerCountTextView = (TextView) view.findViewById(R.id.textView_offer_count);
            distanceTextView = (TextView) view.findViewById(R.id.textView_distance);
            viewParent = (RelativeLayout) view.findViewById(R.id.viewParent);
            talentIcon = (ImageView) view.findViewById(R.id.talent_icon);
        }
    }

    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String respondJson, String apiTag) throws Exception {
        }

        @Override
        public void onRefresh(String respondJson, String apiTag) throws Exception {
        }

        @Override
        public void onError(String apiTag, int statusCode) throws Exception {
        }

        @Override
        public void onError(String apiTag, Exception exception) throws Exception {
        }
    };
}
