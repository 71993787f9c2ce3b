/*
 * Shows nearby products in a RecyclerView, one row per ProductInfoWithLocation with a cover image,
 * name, distance and relative update time. The adapter reads from a list it holds by reference,
 * and update swaps in a new list and redraws every row. Tapping a row logs a tracker event when a
 * signed-in account with a nonzero ID is found, then opens that product's page through
 * TransferProductPage.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.ProductInfoWithLocation;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;
import java.util.Locale;

public class NearbyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "NearbyListAdapter";
    private final LayoutInflater mLayoutInflater;
    /**
     * Replaced whole by the constructor and by update and never copied or edited here, so the rows
     * show whatever the caller's list holds.
     */
    private ArrayList<ProductInfoWithLocation> mNearbyProductList = new ArrayList<>();
    private final Activity mActivity;

    private class NearbyItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView productImageView;
        TextView nameTextView;
        TextView distanceTextView;
        TextView dateTextView;

        NearbyItemViewHolder(View view) {
            super(view);
            productImageView = view.findViewById(R.id.imageView_product);
            nameTextView = view.findViewById(R.id.product_name_text_view);
            distanceTextView = view.findViewById(R.id.distance_text_view);
            dateTextView = view.findViewById(R.id.date_text_view);
        }
    }

    public NearbyListAdapter(Activity activity, ArrayList<ProductInfoWithLocation> nearbyProductList) {
        mActivity = activity;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNearbyProductList = nearbyProductList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NearbyItemViewHolder(mLayoutInflater.inflate(R.layout.adapterview_nearby_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final NearbyItemViewHolder viewHolder = (NearbyItemViewHolder) holder;
        // Reads the item by the holder's adapter position rather than the position argument; both
        // point at the same row at bind time.
        final ProductInfoWithLocation item = mNearbyProductList.get(holder.getAdapterPosition());

        // A fresh hierarchy is set on every bind, so each bound row shows the small placeholder at
        // once, with fade set to 0, until its own cover image loads.
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mActivity.getApplicationContext().getResources())
                .setPlaceholderImage(R.drawable.placeholder_small)
                .setFadeDuration(0)
                .build();
        viewHolder.productImageView.setHierarchy(hierarchy);
        viewHolder.productImageView.setImageURI(Utilities.getProductImagePath(item.getCoverImagePath(), "S"));

        viewHolder.nameTextView.setText(item.getProductName());

        double distance = item.getDistanceWithMe();

        // One decimal in the device's default locale plus a fixed km suffix: 2.36 becomes 2.4km,
        // or 2,4km in a locale that uses a decimal comma.
        String toShow = String.format(Locale.getDefault(), "%.1f", distance) + "km";
        viewHolder.distanceTextView.setText(toShow);
        viewHolder.dateTextView.setText(Utilities.getRelativeTimeFromNow(mActivity.getApplicationContext(), item.getLastUpdateDate()));

        // The listener captures this bind's item, so rebinding a recycled row replaces it with a
        // listener for the new product.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UdcApplication application = ((UdcApplication) mActivity.getApplicationContext());
                GATracker tracker = application.getDefaultTracker();
                AccountInfo info = UserProfile.getMyAccountInfo(application);
                // The event is sent only for a known account with a nonzero ID, which becomes the
                // event label; taps without an account still navigate below.
                if (info != null) {
                    int accountId = info.getID();
                    if (accountId != 0) {
                        tracker.sendEvents("NearbyListView_Click_Product",
                                String.valueOf(accountId),
                                item.getID(),
                                true);
                    }
                }
                // Runs on every tap, whether or not the event was sent.
                new TransferProductPage(mActivity, item.getID());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNearbyProductList.size();
    }

    /**
     * Takes the new list by reference and redraws every row, because no per-item change is
     * computed.
     */
    public void update (ArrayList<ProductInfoWithLocation> nearbyProductList) {
        mNearbyProductList = nearbyProductList;
        notifyDataSetChanged();
    }
}
