/*
 * Lists point-mall products, each row showing the first image, name, point cost of the first
 * exchange option and remaining stock. setPointMallList only swaps the list reference, so the
 * caller must notify the adapter. A product with zero stock shows the redeemed marker and is not
 * clickable. Any other product opens PointExchangeActivity after being stored in the
 * PointMallProduct singleton, which is how that activity receives it.
 */
package com.mimetor.swapub.point.ui.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.mimetor.swapub.point.model.PointMallProduct;
import com.mimetor.swapub.point.ui.PointExchangeActivity;

import java.util.ArrayList;

public class PointsMallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    /**
     * Starts empty so the list shows nothing until setPointMallList replaces it with the caller's
     * list.
     */
    private ArrayList<PointMallProduct> datas = new ArrayList<>();

    public PointsMallAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public void setPointMallList(ArrayList<PointMallProduct> list) {
        datas = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_point_mall_product, parent, false);

        return new PointMallViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PointMallViewHolder viewHolder = (PointMallViewHolder) holder;
        // When there are no image paths, the image view is cleared.
        if (datas.get(position).getImagePaths().size() > 0) {
            Glide.with(mActivity).load(datas.get(position).getImagePaths().get(0)).into(viewHolder.productImage);
        } else {
            // Clearing cancels any load started for an earlier row bound to this recycled holder,
            // so that image cannot arrive later and overwrite the empty state.
            Glide.with(mActivity).clear(viewHolder.productImage);
            viewHolder.productImage.setImageDrawable(null);
        }
        viewHolder.productName.setText(datas.get(position).getName());
        // Requires at least one exchange option per product; only the first option's point cost is
        // shown, converted to text by the empty-string concatenation.
        viewHolder.point.setText(datas.get(position).getExchange().get(0).getPoint() + "");
        viewHolder.quantity.setText(datas.get(position).getStockCount() + "份");
        if (datas.get(position).getStockCount() == 0) {
            viewHolder.redeemed.setVisibility(View.VISIBLE);
            // Removing the listener matters because a recycled holder may still carry the click
            // handler set for an in-stock product.
            viewHolder.productLayout.setOnClickListener(null);
        } else {
            viewHolder.redeemed.setVisibility(View.GONE);
            viewHolder.productLayout.setOnClickListener(view -> {
                // The product is placed in the shared singleton before starting the activity,
                // because the intent itself carries no extras.
                PointMallProduct.getInstance().setPointMallProduct(datas.get(position));
                Intent intent = new Intent(mActivity, PointExchangeActivity.class);
                mActivity.startActivity(intent);
            });
        }
    }


    @Override
    public int getItemCount() {
        return datas.size();
    }

    private static final class PointMallViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage, redeemed;
        TextView productName;
        TextView point;
        TextView quantity;
        ConstraintLayout productLayout;

        public PointMallViewHolder(@NonNull final View itemView) {
            super(itemView);
            productLayout = itemView.findViewById(R.id.product_layout);
            productImage = itemView.findViewById(R.id.product_image);
            productName = itemView.findViewById(R.id.product_name);
            point = itemView.findViewById(R.id.point);
            quantity = itemView.findViewById(R.id.quantity);
            redeemed = itemView.findViewById(R.id.redeemed);
        }
    }

}
