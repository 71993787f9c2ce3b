/*
 * Feeds a RecyclerView list of AI match results. Each row shows the first picture of the
 * proposed-to product, a sentence naming both products, and the match score as a whole percentage.
 * Tapping the row opens PushNotifyAiActivity with that product's ID, first image, name, owner ID
 * and status. Tapping the image opens the product page through TransferProductPage.
 * setAIMatchChangeList must run before the list is shown. Every entry needs at least one picture
 * URL, because index 0 is read without a check.
 */
package com.mimetor.swapub.ai.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.mimetor.swapub.ai.model.AiMatchChangeList;
import com.mimetor.swapub.ai.ui.PushNotifyAiActivity;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.utils.FunctionUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AiMatchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private ArrayList<AiMatchChangeList> datas;

    public AiMatchAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only stores the list reference. Binds and the item count read it directly.
     */
    public void setAIMatchChangeList(ArrayList<AiMatchChangeList> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_match, parent, false);
        return new AiMatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AiMatchViewHolder aiMatchViewHolder = (AiMatchViewHolder) holder;
        aiMatchViewHolder.setInfo(datas.get(position));
        // The listener captures the bind position and reads datas at click time, so the extras
        // come from whatever entry holds that position when the user taps.
        aiMatchViewHolder.layout.setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, PushNotifyAiActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ProductID", datas.get(position).getBeenProposePid());
            bundle.putString("ProductImage", datas.get(position).getBeenProposeProduct().getPictureUrls().get(0));
            bundle.putString("ProductName", datas.get(position).getBeenProposeProduct().getProductName());
            bundle.putInt("ProductOwnerID", datas.get(position).getBeenProposeProduct().getOwner().getID());
            bundle.putInt("Status", datas.get(position).getBeenProposeProduct().getStatus());
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        });
        aiMatchViewHolder.productMatchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same proposed-to product ID that the row click sends as ProductID.
                new TransferProductPage(mActivity,datas.get(position).getBeenProposePid());
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private final class AiMatchViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout layout;
        ImageView productMatchImage;
        TextView info;
        TextView value;

        public AiMatchViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            productMatchImage = itemView.findViewById(R.id.product_match_image);
            info = itemView.findViewById(R.id.info);
            value = itemView.findViewById(R.id.value);
        }

        private void setInfo(AiMatchChangeList aiMatchChangeList) {
            Glide.with(mActivity).load(aiMatchChangeList.getBeenProposeProduct().getPictureUrls().get(0)).into(productMatchImage);
            DecimalFormat df = new DecimalFormat("#");
            // The score is a fraction scaled to a percent and rounded to a whole number by the "#"
            // pattern, then parsed back. For example, 0.8567 becomes 85.67, then "86", then 86.0.
            // String.valueOf then gives "86.0", which is passed through subZeroAndDot before
            // display.
            double score = Double.parseDouble(df.format(aiMatchChangeList.getScore() * 100));
            info.setText("您上傳的"
                    + aiMatchChangeList.getProposeProduct().getProductName()
                    + "與" + aiMatchChangeList.getBeenProposeProduct().getProductName()
                    + "配對指數達"
                    + FunctionUtil.getInstance().subZeroAndDot(String.valueOf(score))
                    + "%，點我看更多！");
            // Shows the same processed percentage string that appears in the sentence above.
            value.setText(FunctionUtil.getInstance().subZeroAndDot(String.valueOf(score)) + "%");
        }
    }
}
