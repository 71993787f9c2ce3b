/*
 * Draws a fixed strip of four rows that carries no data. Binding sets only the arrow icon that
 * follows each row. The second-to-last row gets the next_orange drawable, the last row hides its
 * icon, and the other rows get group_445. The row count is constant, so the choice depends only on
 * the position.
 */
package com.mimetor.swapub.ai.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;

public class ExchangeAiProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;

    public ExchangeAiProductAdapter(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_exchange_ai_product, parent, false);
        return new ExchangeAiProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ExchangeAiProductViewHolder viewHolder = (ExchangeAiProductViewHolder) holder;
        viewHolder.setInfo(position);
    }

    @Override
    public int getItemCount() {
        // A constant count of 4, so setInfo's position checks always resolve against 4.
        return 4;
    }

    private final class ExchangeAiProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        ImageView avatarImage;
        ImageView nextIcon;

        public ExchangeAiProductViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_image);
            productImage = itemView.findViewById(R.id.product_image);
            nextIcon = itemView.findViewById(R.id.next_icon);
        }

        private void setInfo(int position) {
            // Visibility is reset first because a recycled holder may come from the last row,
            // where the icon was set to GONE.
            nextIcon.setVisibility(View.VISIBLE);
            // With 4 rows, positions 0 and 1 get group_445, position 2 gets next_orange, and
            // position 3 hides the icon.
            if (position == getItemCount() - 2) {
                nextIcon.setImageResource(R.drawable.next_orange);
            } else if(position == getItemCount() - 1){
                nextIcon.setVisibility(View.GONE);
            }else {
                nextIcon.setImageResource(R.drawable.group_445);
            }
        }
    }

}
