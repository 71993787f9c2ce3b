/*
 * Feeds a RecyclerView waterfall of fair listings, turning each FairData entry into a product
 * card, a muted autoplaying video card, an in-house ad card or a native ad slot. getItemViewType
 * takes the kind from the entry's own view type, and a null entry in the list stands for a native
 * ad slot. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the
 * entry at that position. On a status-2 listing owned by someone else, a click runs
 * GetProductDeal, and the mApiCallback field picks the next screen from its response. Native ad
 * slots read the ad code and config key stored by setGoogleAdsCode at the moment they bind.
 */
package com.mimetor.swapub.index.ui.fair.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.fair.data.FairData;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductDeal;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.util.GetServerConfigUtil;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;
import com.mimetor.swapub.udclibrary.view.SwapubScalableVideoView;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yqritc.scalablevideoview.ScalableType;

import java.util.ArrayList;

public class FairWaterfallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Values 0 to 2 come from FairData.getViewTpye; any other value falls back to a product card
     * in onCreateViewHolder.
     */
    public static final int PRODUCT = 0;//產品圖片
    public static final int VIDEO = 1;//影片
    public static final int SWAPUB_AD = 2;//廣告
    /**
     * Read by position in every bind and click handler; null entries are allowed and mark native
     * ad slots.
     */
    private ArrayList<FairData> datas = new ArrayList<>();
    /**
     * Returned only for null list entries, so it stays apart from the values 0 to 2 that entries
     * report for themselves.
     */
    private static final int ADS_VIEW = 202;
    private String googleAdsCode;
    /**
     * Used as a key into ServerConfig's data map, and the value is parsed with
     * Boolean.parseBoolean when an ad slot binds. A missing key, or any text other than "true" in
     * any case, therefore gives false.
     */
    private String mConfig;
    private final Activity activity;


    public FairWaterfallAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list without copying it; as with any RecyclerView adapter, new contents
     * appear only after the adapter is notified, and this method does not notify.
     */
    public void setProductDatas(ArrayList<FairData> data) {
        this.datas = data;
    }
    /**
     * Both values are read only when a native ad slot binds, so setting them later affects only
     * slots bound afterwards.
     */
    public void setGoogleAdsCode(String googleAdsCode, String mConfig){
        this.googleAdsCode = googleAdsCode;
        this.mConfig = mConfig;
    }

    public static class MatchAdsViewHolder extends RecyclerView.ViewHolder {


        ImageView adsImage;
        UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView(){
            return adView;
        }
        public MatchAdsViewHolder(@NonNull View itemView) {
            super(itemView);

            adsImage = itemView.findViewById(R.id.ads_image);
            adView = itemView.findViewById(R.id.unified_nativeAdview_mactch_ads);
            // Registers the inflated image as the native ad view's image slot, so the ad loader
            // called in onBindViewHolder can fill it.
            adView.setImageView(adsImage);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The product layout is inflated on every call but used only by the PRODUCT and default
        // cases; the other cases inflate their own layouts.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_fair_image_layout, parent, false);
        RecyclerView.ViewHolder viewHolder;


        // Example: an entry with view type 1 gets a VideoViewHolder, a null entry reports 202 and
        // gets a MatchAdsViewHolder, and an unknown type such as 5 gets a product card.
        switch (viewType) {
            case VIDEO:
                View videoView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fair_video_layout, parent, false);
                viewHolder = new VideoViewHolder(videoView);
                break;
            case PRODUCT:
                viewHolder = new ProductViewHolder(view);
                break;
            case SWAPUB_AD:
                View swapubADView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_fair_swapub_ad_layout, parent, false);
                viewHolder = new SwapubADViewHolder(swapubADView);
                break;
            case ADS_VIEW:
                View adsview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ads_native_by_image,parent,false);
                viewHolder = new MatchAdsViewHolder(adsview);
                break;
            default:
                viewHolder = new ProductViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Binding dispatches on the holder's class rather than on the view type, so the holder
        // made in onCreateViewHolder decides which branch runs.
        if (viewHolder instanceof ProductViewHolder) {
            ProductViewHolder holder = (ProductViewHolder) viewHolder;
            // The card background is the first picture colour. A null or empty colour list throws,
            // and the exception is caught and printed, so the rest of the card still binds and a
            // recycled card keeps its earlier background.
            try {
            holder.productImage.setBackgroundColor(Color.rgb(datas.get(position).getPictureColors().get(0).getR(),
                    datas.get(position).getPictureColors().get(0).getG(), datas.get(position).getPictureColors().get(0).getB()));
            }catch(Exception e){e.printStackTrace();}
            String url;
            // Switches to the large image variant, so "a/b.jpg" becomes "a/b_L.jpg". replace
            // changes every ".jpg" occurrence, and URLs without ".jpg" are used unchanged. A
            // listing without pictures loads no image.
            if(datas.get(position).getPictureUrls() == null || datas.get(position).getPictureUrls().isEmpty())
                url = null;
            else if(datas.get(position).getPictureUrls().get(0).contains(".jpg"))
                url = datas.get(position).getPictureUrls().get(0).replace(".jpg", "_L.jpg");
            else
                url = datas.get(position).getPictureUrls().get(0);

            Glide.with(activity).load(url).into(holder.productImage);
            holder.description.setText(datas.get(position).getProductName());
            holder.avatarView.setAccountInfo(datas.get(position).getOwner());
            // On a status-2 listing, the owner goes straight to the congratulations page by ID.
            // Anyone else gets a loading indicator and a GetProductDeal request, and mApiCallback
            // decides where to go once the deal arrives. Every other status opens the product
            // page.
            holder.cardView.setOnClickListener(v -> {
                if (datas.get(position).getStatus() == 2) {
                    if (datas.get(position).getOwner().getID() == UserProfile.getMyUserId(activity)) {
                        new TransferCongratulationsPage(activity, datas.get(position).getId());
                    } else {
                        // The indicator shown here is dismissed by mApiCallback on its response
                        // path and on both error paths.
                        LoadingUtil.getInstance().process(activity);
                        new GetProductDeal(activity.getApplicationContext(), mApiCallback, datas.get(position).getId()).startExecute();
                    }

                } else {
                    new TransferProductPage(activity, datas.get(position).getId());
                }
            });
            // Visibility is set in both directions because holders are recycled; without the GONE
            // branch, a badge from an earlier status-2 listing would stay on the card.
            if (datas.get(position).getStatus() == 2) {
                holder.productStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.productStatusImage.setVisibility(View.GONE);
            }
            // The role check chooses between the orange and green badge drawables; an entry with
            // no owner leaves the merchant button as it was last bound.
            if (datas.get(position).getOwner() != null) {
                FunctionUtil.getInstance().userUnitTypeCheck(activity, datas.get(position).getOwner().getRole(), holder.merchantBtn, R.drawable.role_orange_radius, R.drawable.role_green_radius);
            }
        }else if(viewHolder instanceof VideoViewHolder) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;
            // The first picture URL serves as the video source, and videoPlayer resets the
            // playback state on every bind of a recycled holder.
            holder.videoPlayer(datas.get(position).getPictureUrls().get(0));
            holder.description.setText(datas.get(position).getProductName());
            holder.avatarView.setAccountInfo(datas.get(position).getOwner());
            // Unlike product cards, video cards open the product page whatever the listing's
            // status is.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TransferProductPage(activity, datas.get(position).getId());
                }
            });
            if (datas.get(position).getStatus() == 2) {
                holder.productStatusImage.setVisibility(View.VISIBLE);
            } else {
                holder.productStatusImage.setVisibility(View.GONE);
            }
            if (datas.get(position).getOwner() != null) {
                FunctionUtil.getInstance().userUnitTypeCheck(activity, datas.get(position).getOwner().getRole(), holder.merchantBtn, R.drawable.role_orange_radius, R.drawable.role_green_radius);
            }
        } else if (viewHolder instanceof SwapubADViewHolder) {
            SwapubADViewHolder holder = (SwapubADViewHolder) viewHolder;
            // The ad image comes from the entry's custom ad file path instead of its picture list.
            Glide.with(activity).load(datas.get(position).getCustomAdInfo().getFilePath()).into(holder.adImage);
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the entry's ad info so that onADClick can route by its redirect URL.
                    holder.onADClick(datas.get(position).getCustomAdInfo());
                }
            });
        } else if(viewHolder instanceof MatchAdsViewHolder){
            MatchAdsViewHolder holder = (MatchAdsViewHolder) viewHolder;
            // The final flag is the ServerConfig value stored under the key given to
            // setGoogleAdsCode.
            FunctionUtil.getInstance().loadNativeAdsByImage(activity,holder.getAdView(),googleAdsCode,
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(mConfig)));
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry has no view type of its own, so it maps to the native ad slot before
        // getViewTpye is called.
        if(datas.get(position) == null)
            return ADS_VIEW;
        return datas.get(position).getViewTpye();
    }

    private static class ProductViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        Button merchantBtn;
        ImageView productStatusImage;
        AvatarView avatarView;
        ImageView productImage;
        TextView description;
        TextView price;

        ProductViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            merchantBtn = view.findViewById(R.id.merchant_btn);
            productStatusImage = view.findViewById(R.id.product_status_image);
            avatarView = view.findViewById(R.id.avatar_view);
            productImage = view.findViewById(R.id.product_image);
            description = view.findViewById(R.id.description);
            price = view.findViewById(R.id.price);
        }
    }


    /**
     * Shared by every product card; onRefresh forwards to onRespond, so refreshed and first-time
     * deal responses are handled the same way.
     */
    private final ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String aApiName, String aObject) throws Exception {
            onRespond(aApiName, aObject);
        }

        @Override
        public void onRespond(String aApiName, String aObject) throws Exception {
            // Dismissed before parsing, so the indicator started by the card click closes even if
            // parsing or navigation then throws.
            LoadingUtil.getInstance().dismiss();

            // transform json to object
            COfferStatus offerStatus = GetProductDeal.parseData(aObject);
            // A null parse result ends here, and nothing is shown beyond the dismissed indicator.
            if (offerStatus != null) {
                // Transfer to offer page or contact page
                AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(activity.getApplicationContext());
                boolean isContact = false;

                // Example: if my ID is 7 and either the deal's owner or its offer user has ID 7,
                // the congratulations page opens. In every other case, including when no account
                // info is stored, the deal dialog is shown instead.
                if (myAccountInfo != null) {
                    // check, if current user was one of deal
                    if (myAccountInfo.getID() == offerStatus.getOwnerUser().getID()
                            || myAccountInfo.getID() == offerStatus.getOfferUser().getID()) {
                        // need to move to offer page
                        new TransferCongratulationsPage(activity, offerStatus);
                        isContact = true;
                    }
                }

                if (!isContact) {
                    ProductDealDialog productDealDialog = new ProductDealDialog(activity);                 // having data and show dialog
                    productDealDialog.show(offerStatus);
                }
            }
        }

        // Both error overloads only close the loading indicator, which leaves the user on the fair
        // list.
        @Override
        public void onError(String aApiName, int aReason) throws Exception {
            LoadingUtil.getInstance().dismiss();
        }

        @Override
        public void onError(String aApiName, Exception e) throws Exception {
            LoadingUtil.getInstance().dismiss();
        }
    };



    /**
     * Not static, because its listeners load images through the adapter's activity.
     */
    private class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on the first prepare and cleared on each bind, so only the first prepare after a
         * bind starts playback.
         */
        private boolean isPlayered = false;
        SwapubScalableVideoView mProductVideoView;
        ImageView productImage;
        ImageView productStatusImage;
        CardView cardView;
        Button merchantBtn;
        AvatarView avatarView;
        TextView description;
        TextView price;

        VideoViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            merchantBtn = view.findViewById(R.id.merchant_btn);
            productStatusImage = view.findViewById(R.id.product_status_image);
            productImage = view.findViewById(R.id.product_image);
            avatarView = view.findViewById(R.id.avatar_view);
            description = view.findViewById(R.id.description);
            price = view.findViewById(R.id.price);
            mProductVideoView = view.findViewById(R.id.product_video);
            // The media player is set up once per holder here; each bind only swaps the data
            // source in videoPlayer.
            mProductVideoView.initializeMediaPlayer();
            mProductVideoView.setScalableType(ScalableType.CENTER_CROP);
            mProductVideoView.invalidate();
        }


        public void videoPlayer(String videoPath) {
            isPlayered = false;
            try {
                // Shows the still image and hides the video first, so the card has content while
                // the video prepares and keeps it if any later step throws.
                productImage.setVisibility(View.VISIBLE);
                mProductVideoView.setVisibility(View.GONE);
                Glide.with(activity).load(videoPath).into(productImage);
                mProductVideoView.setDataSource(videoPath);
                mProductVideoView.setVolume(0, 0);
                // On completion the player is stopped and reset and the still image comes back, so
                // each video plays once per bind instead of looping.
                mProductVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        if (mProductVideoView != null && mProductVideoView.getMediaPlayer() != null) {
                            mProductVideoView.stop();
                            mProductVideoView.reset();
                            productImage.setVisibility(View.VISIBLE);
                            mProductVideoView.setVisibility(View.GONE);
                        }
                    }
                });
                // Preparation is asynchronous; the flag lets only the first prepare callback after
                // this bind start playback and swap the still image for the video.
                mProductVideoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        if (!isPlayered) {
                            isPlayered = true;
                            mProductVideoView.start();
                            productImage.setVisibility(View.GONE);
                            mProductVideoView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // When the video view reports that it was destroyed, the still image is shown
                // again so the card does not go blank.
                mProductVideoView.setDestroyedListener(new SwapubScalableVideoView.DestroyedListener() {
                    @Override
                    public void onDestroyed() {
                        productImage.setVisibility(View.VISIBLE);
                        mProductVideoView.setVisibility(View.GONE);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final class SwapubADViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView adImage;

        SwapubADViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            adImage = view.findViewById(R.id.ad_image);
        }

        /**
         * Fetches the server config first and routes the click only inside that result callback,
         * so nothing happens until the callback runs.
         */
        public void onADClick(FairData.CustomAdInfoBean data) {
            DeepLinkUtil deepLink = DeepLinkUtil.getInstance();
            Uri mUri = Uri.parse(data.getRedirectUrl());

            new GetServerConfigUtil().getServerConfig(activity, new GetServerConfigUtil.ServerConfigObserver() {
                @Override
                public void result(com.mimetor.swapub.udclibrary.data.ServerConfig aServerConfig) {
                    // URLs are routed by substring match, checked in order. The first deep-link
                    // prefix goes to setDeepLinkInfoV2, and the second goes to setDeepLinkInfo
                    // followed by deepLinkProcess. Any other URL is opened by whatever app handles
                    // ACTION_VIEW.
                    if(mUri.toString().contains("https://link.app.example/link?path=")){
                        deepLink.setDeepLinkInfoV2(mUri,activity,1);
                    }else if (mUri.toString().contains("https://www.app.example/?")) {
                        deepLink.setDeepLinkInfo(mUri);
                        deepLink.deepLinkProcess(activity);
                    } else {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mUri.toString()));
                        activity.startActivity(intent);
                    }
                }
            });

        }

    }

}
