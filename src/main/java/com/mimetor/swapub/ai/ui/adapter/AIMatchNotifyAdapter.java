/*
 * Feeds a RecyclerView list of AI-match notifications mixed with native ad rows. A null entry in
 * datas marks an ad slot. getItemViewType maps that entry to ADS_VIEW, onCreateViewHolder inflates
 * the ad layout for it, and onBindViewHolder loads a native ad into it. Non-null entries show a
 * sentence with the item count and the match score highlighted. Tapping such a row opens
 * AiMatchActivity with the entry's date and ID. setAIMatchChangeList must be called before the
 * list is laid out, because getItemCount reads datas.size().
 */
package com.mimetor.swapub.ai.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.model.AiNotifyDatas;
import com.mimetor.swapub.ai.ui.AiMatchActivity;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public class AIMatchNotifyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private ArrayList<AiNotifyDatas> datas;
    /**
     * A static flag, so its value is shared by every instance. It is passed unchanged to every
     * native ad load.
     */
    public static boolean isCTRRecord = false;
    /**
     * The view type for null entries. All other entries use type 0.
     */
    private static final int ADS_VIEW = 202;
    public AIMatchNotifyAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * Only stores the list reference. The adapter reads it live on every bind and count.
     */
    public void setAIMatchChangeList(ArrayList<AiNotifyDatas> datas) {
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ai_match_notify, parent, false);
        if (viewType == ADS_VIEW){
            View adsView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.match_ads_item_view, parent, false);
            return new MatchAdsViewHolder(adsView);
        }
        return new AIMatchNotifyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AIMatchNotifyViewHolder){
            AIMatchNotifyViewHolder aiMatchNotifyViewHolder = (AIMatchNotifyViewHolder) holder;
            aiMatchNotifyViewHolder.setInfo(datas.get(position));
            aiMatchNotifyViewHolder.layout.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, AiMatchActivity.class);
                Bundle bundle = new Bundle();
                // getArguStr() is read by index: 0 is the item count, 1 is the match score and 2
                // is the date. Each entry therefore needs at least three strings. Index 2 is also
                // shown in the dateTime view.
                bundle.putString("FilterDate",datas.get(position).getArguStr().get(2));
                bundle.putString("notificationId",datas.get(position).getID());
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
        }else if (holder instanceof MatchAdsViewHolder){
            MatchAdsViewHolder matchAdsViewHolder = (MatchAdsViewHolder) holder;
            // The ad is requested again on every bind, so an ad row that is recycled and scrolled
            // back into view loads a new ad.
            FunctionUtil.getInstance().loadNativeAds(mActivity,matchAdsViewHolder.getAdView(), Config.GoogleAdsCode.notifycation.getValue(),3,AIMatchNotifyAdapter.isCTRRecord,true);
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks an ad slot and is never passed to setInfo.
        if(datas.get(position) == null){
            return ADS_VIEW;
        }
        return 0;
    }

    public static class MatchAdsViewHolder extends RecyclerView.ViewHolder {
        UnifiedNativeAdView adView;
        ConstraintLayout adConstraintLayout;
        ImageView mImageView;
        TextView mTextView;
        UnifiedNativeAdView getAdView(){
            return adView;
        }
        MatchAdsViewHolder(@NonNull View itemView){
            super(itemView);
            adView = itemView.findViewById(R.id.unified_nativeAdview_mactch_ads);
            adConstraintLayout = itemView.findViewById(R.id.constraintLayout_match_ads);
            // Registers the image and text views with the native ad view so the ad loader can fill
            // them.
            adView.setImageView(adView.findViewById(R.id.imageview_match_ads));
            adView.setAdvertiserView(adView.findViewById(R.id.textview_match_ads));
        }
    }

    private final class AIMatchNotifyViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout layout;
        TextView info;
        TextView value;
        TextView dateTime;

        public AIMatchNotifyViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            info =itemView.findViewById(R.id.info);
            value =itemView.findViewById(R.id.value);
            dateTime =itemView.findViewById(R.id.dateTime);
        }

        private void setInfo(AiNotifyDatas aiNotifyDatas) {
            String size = aiNotifyDatas.getArguStr().get(0);
            String match = aiNotifyDatas.getArguStr().get(1);
            // Distance from the end of the text back to the end of the size value
            int tailIndex = " 個物品最高配對指數達 ".length() + match.length() + " ，快去看看吧!!".length();
            // Start of the match value
            int bodyIndex = size.length() + "Swapub的AI換物功能已經幫您新上傳的物品配對 ".length() + " 個物品最高配對指數達 ".length();
            // The text is prefix + size + middle + match + tail. The first span runs from the end
            // of the prefix to length minus tailIndex, which equals prefix + size, so it covers
            // exactly the size. The second span runs from bodyIndex to length minus tail, so it
            // covers exactly the match. With size "3" and match "85", the first span covers 1
            // character and the second covers 2.
            info.setText("Swapub的AI換物功能已經幫您新上傳的物品配對 "
                    + size + " 個物品最高配對指數達 "
                    + match
                    + " ，快去看看吧!!");
            // The span offsets are computed from the same constant pieces that build this text, so
            // they stay correct only if these literals match the ones used above.
            SpannableStringBuilder spanText = new SpannableStringBuilder(info.getText().toString());
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.swapub)),
                    "Swapub的AI換物功能已經幫您新上傳的物品配對 ".length() ,
                    info.getText().length() - tailIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.swapub)),
                    bodyIndex,
                    info.getText().length()-" ，快去看看吧!!".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            info.setText(spanText);
            dateTime.setText(aiNotifyDatas.getArguStr().get(2));
        }
    }
}
