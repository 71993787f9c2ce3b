/*
 * Shows a list of BannerInfo entries as a mixed RecyclerView carousel. getItemViewType picks one
 * of five layouts per entry, onCreateViewHolder inflates the matching holder, and onBindViewHolder
 * fills image, custom-ad and YouTube rows. Image and custom-ad rows load their picture through
 * setImage, which tags each ImageView with its pending Glide request so a rebound view drops the
 * old one. setOnClick packs the entry into a Bundle for SwapubBanner.open. YouTube rows follow the
 * activity lifecycle and, when setAppBarLayout ran before they were built, pause while the app bar
 * is away from offset 0. Native-ad and video rows start loading in their holder constructors, not
 * at bind time.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mimetor.swapub.R;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.udclibrary.banner.SwapubBanner;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.util.GetServerConfigUtil;
import com.mimetor.swapub.utility.YouTubePlayerUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; a code not matched by a
     * case falls to the YouTube layout through the default label.
     */
    private static final int IMAGE_VIEW_TYPE=0, ADS_VIEW_TYPE=1, SWAPUB_VIEW_TYPE=2, VIDEO_VIEW_TYPE=3, YOUTUBE_VIEW_TYPE=4;
    public static final int VIEW_GROUP_SIZE=20;
    private final AppCompatActivity mActivity;
    /**
     * Read by position in every bind, type lookup and click. The adapter keeps the caller's list
     * reference, so changes show only after the caller notifies the adapter.
     */
    private final ArrayList<BannerInfo> list;
    /**
     * Read once by each YoutubePlayViewHolder constructor; while null, new YouTube rows get no
     * offset listener.
     */
    private AppBarLayout mAppBarLayout;

    public BannerAdapter(AppCompatActivity activity, ArrayList<BannerInfo> list) {
        this.mActivity= activity;
        this.list=list;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType){
            case IMAGE_VIEW_TYPE:
                view = inflater.inflate(R.layout.item_banner,parent,false);
                viewHolder= new BannerViewHolder(view);
                break;
            case ADS_VIEW_TYPE:
                view = inflater.inflate(R.layout.item_google_ads,parent,false);
                viewHolder= new GoogleADSViewHolder(view);
                break;
            case SWAPUB_VIEW_TYPE:
                view = inflater.inflate(R.layout.item_swapub_ads,parent,false);
                viewHolder= new SwapubADSViewHolder(view);
                break;
            case VIDEO_VIEW_TYPE:
                view = inflater.inflate(R.layout.item_video,parent,false);
                viewHolder= new VideoViewHolder(view);
                break;
            case YOUTUBE_VIEW_TYPE:
            default:
                view = inflater.inflate(R.layout.item_youtube_play,parent,false);
                viewHolder= new YoutubePlayViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type. Native-ad and video holders
        // need no binding here because they load their content in their constructors.
        if(holder instanceof BannerViewHolder){
            BannerViewHolder bannerViewHolder=(BannerViewHolder)holder;
            setImage(list.get(position).getImageUrl(),bannerViewHolder.imageView);
            setOnClick(bannerViewHolder.imageView,position);
        } else if(holder instanceof SwapubADSViewHolder){
            SwapubADSViewHolder swapubADSViewHolder=(SwapubADSViewHolder) holder;
            // Custom-ad rows use the ad's file path as the image source instead of the entry's
            // image URL. This holder is only created when getCustomAdInfo is non-null.
            setImage(list.get(position).getCustomAdInfo().getmFilePath(),swapubADSViewHolder.imageView);
            setOnClick(swapubADSViewHolder.imageView,position);
        } else if(holder instanceof YoutubePlayViewHolder){
            YoutubePlayViewHolder youtubePlayViewHolder=(YoutubePlayViewHolder) holder;
            // Each bind passes the new position's redirect URL to util.init, so a recycled holder
            // is re-initialised for its new entry.
            youtubePlayViewHolder.playing(position);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        DeepLinkUtil deepLinkUtil=DeepLinkUtil.getInstance();
        // An empty list yields IMAGE_VIEW_TYPE, although RecyclerView only asks for types at
        // positions below getItemCount.
        if(list.size() == 0){
            return IMAGE_VIEW_TYPE;
        } else if(list.get(position).getCustomAdInfo() != null){
            if(list.get(position).getCustomAdInfo().getmSourceType() == 0){
                return SWAPUB_VIEW_TYPE;
            }else{
                return ADS_VIEW_TYPE;
            }
        } else{
            // Otherwise the key DeepLinkUtil reads from the redirect URL decides. "YoutubePlay"
            // gives the player layout; any other key, including null, falls through to the plain
            // image layout.
            String openType = deepLinkUtil.getKey(Uri.parse(list.get(position).getRedirectUrl()));
            if("YoutubePlay".equals(openType)){
                return YOUTUBE_VIEW_TYPE;
            }
        }
        return IMAGE_VIEW_TYPE;
    }


    public AppBarLayout getAppBarLayout() {
        return mAppBarLayout;
    }

    public void setAppBarLayout(AppBarLayout mAppBarLayout) {
        this.mAppBarLayout = mAppBarLayout;
    }

    /**
     * Holder for plain image rows; its ImageView receives both the picture from setImage and the
     * click handler from setOnClick.
     */
    private static class BannerViewHolder extends RecyclerView.ViewHolder{
        private final ImageView imageView;

        BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);

        }
    }

    /**
     * Non-static so it can use mActivity, list and getAppBarLayout of the enclosing adapter.
     */
    class YoutubePlayViewHolder extends RecyclerView.ViewHolder{
        private final YouTubePlayerView youTubePlayerView;
        private final ImageView voiceBtn;
        /**
         * isMute tracks the voice button and flips only when a player exists. isPlay is set true
         * when the offset listener has paused the player, so a later resume undoes only a pause
         * that the listener made itself.
         */
        private boolean isPlay, isMute=true;
        private final YouTubePlayerUtil util = new YouTubePlayerUtil();

        YoutubePlayViewHolder(@NonNull View itemView) {
            super(itemView);
            youTubePlayerView=(YouTubePlayerView)itemView.findViewById(R.id.youtube_player_view);
            voiceBtn=(ImageView)itemView.findViewById(R.id.voice_btn);
            // Registers the player view as an observer of the activity lifecycle; each holder adds
            // its own observer.
            mActivity.getLifecycle().addObserver(youTubePlayerView);
            // Taps before util holds a player change nothing, so the icon and isMute stay in step
            // with the real player.
            voiceBtn.setOnClickListener(v -> {
                if(isMute){
                    if(util.getmYouTubePlayer() != null){
                        isMute = false;
                        util.getmYouTubePlayer().unMute();
                        voiceBtn.setImageResource(R.drawable.voice);
                    }
                }else{
                    if(util.getmYouTubePlayer() != null){
                        isMute = true;
                        util.getmYouTubePlayer().mute();
                        voiceBtn.setImageResource(R.drawable.mute);
                    }
                }
            });
            // The listener is added only if setAppBarLayout ran before this holder was built. Each
            // attached holder keeps one listener on the same app bar.
            if(getAppBarLayout() != null){
                AppBarLayout appBar = getAppBarLayout();
                AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                        if(util.getmYouTubePlayer() != null) {
                            // Offset 0 means the app bar is fully expanded, and the player resumes
                            // there. For example, scrolling to offset -120 pauses the player once
                            // and sets isPlay; later non-zero offsets skip the pause until offset
                            // 0 plays it again.
                            if (i == 0) {
                                if (isPlay) {
                                    isPlay = false;
                                    util.getmYouTubePlayer().play();
                                }
                            } else {
                                if (!isPlay) {
                                    isPlay = true;
                                    util.getmYouTubePlayer().pause();
                                }
                            }
                        }
                    }
                };
                // Adding the listener on attach and removing it on detach means a detached row
                // stops reacting to app-bar movement until it is attached again.
                itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        appBar.addOnOffsetChangedListener(offsetListener);
                    }
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        appBar.removeOnOffsetChangedListener(offsetListener);
                    }
                });
            }

        }
        private void playing(int position){
            // The player configuration comes from the redirect URL's YoutubePlay query parameter.
            // If that parameter is absent, strJSON is null and is passed to util.init as is.
            Uri parsedUri=Uri.parse(list.get(position).getRedirectUrl());
            String strJSON = parsedUri.getQueryParameter("YoutubePlay");
            util.init(mActivity,youTubePlayerView,strJSON);

        }
        /**
         * play and pause both do nothing until util has created a player.
         */
        public void play(){
            if(util.getmYouTubePlayer() != null) {
                util.getmYouTubePlayer().play();
            }
        }
        public void pause(){
            if(util.getmYouTubePlayer() != null) {
                util.getmYouTubePlayer().pause();
            }
        }
    }

    /**
     * Each holder requests one native ad when it is constructed, so rebinding a recycled holder
     * does not request another ad.
     */
    private class GoogleADSViewHolder extends RecyclerView.ViewHolder{
        private final UnifiedNativeAdView adView;
        private String mAdContent;

        GoogleADSViewHolder(@NonNull View itemView) {
            super(itemView);
            adView=(UnifiedNativeAdView)itemView.findViewById(R.id.unified_nativeAdview_mactch_ads);
            // Registers the image and advertiser views with the ad view; the advertiser TextView
            // is then used to show the ad body text.
            adView.setImageView(adView.findViewById(R.id.imageview_match_ads));
            adView.setAdvertiserView(adView.findViewById(R.id.textview_match_ads));

            loadNativeAds();
        }

        private void loadNativeAds() {
            // The success callback fills the views, and the AdListener below only logs.
            AdLoader.Builder builder = new AdLoader.Builder(mActivity, "ca-app-pub-3940256099942544/2247696110");
            builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.e("MainActivity", "successfully.");
                    mAdContent = unifiedNativeAd.getBody();
                    // 連結內文到文字
                    ((TextView) adView.getAdvertiserView()).setText(mAdContent);
                    RequestOptions requestOptions = new RequestOptions().priority(Priority.NORMAL);
                    // Exceptions from Glide or setNativeAd are caught and printed, so a failing ad
                    // leaves the row in place.
                    try{
                        // 圖片不為空，連結到image view來顯示圖片
                        if(unifiedNativeAd.getIcon()!=null){
                            Glide.with(mActivity)
                                    .load(unifiedNativeAd.getIcon().getUri())
                                    .apply(requestOptions)
                                    .into((ImageView) adView.getImageView());
                        }else{
                            Glide.with(mActivity)
                                    .load(adView.getImageView())
                                    .apply(requestOptions)
                                    .into((ImageView) adView.getImageView());
                        }
                        // 連結廣告至UnifiedNativeAdView
                        adView.setNativeAd(unifiedNativeAd);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                            + " load another.");
                }

                @Override
                public void onAdClicked() {
                    Log.e("MainActivity", "onAdClicked.");
                }
            }).build();
            // Requests exactly one ad; onAdFailedToLoad only logs, so the views keep their layout
            // contents.
            adLoader.loadAds(new AdRequest.Builder().build(), 1);

        }

    }
    /**
     * Holder for custom (source type 0) ad rows; it is filled by setImage and setOnClick like a
     * plain image row.
     */
    private static class SwapubADSViewHolder extends RecyclerView.ViewHolder{
        private final ImageView imageView;

        SwapubADSViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.imageView);
        }
    }
    /**
     * Sets a fixed video source and starts playback in the constructor, before any binding
     * happens.
     */
    private static class VideoViewHolder extends RecyclerView.ViewHolder{
        private final VideoView mVideoView;
        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            mVideoView=(VideoView)itemView.findViewById(R.id.videoView);
            mVideoView.setVideoURI(Uri.parse("https://www.radiantmediaplayer.com/media/bbb-360p.mp4"));
            // On completion it seeks to 1 ms without calling start, so playback rests near the
            // first frame.
            mVideoView.setOnCompletionListener(mp -> mVideoView.seekTo(1));
            mVideoView.setOnPreparedListener(mp -> {

            });
            start();
        }
        public void start(){
            mVideoView.start();
        }
        public void stop(){
            mVideoView.pause();
        }
    }

    /**
     * True when the activity is null, finishing or, on API 17 and later where isDestroyed exists,
     * destroyed. setImage skips loading in that case, because Glide.with rejects a destroyed
     * activity.
     */
    public static boolean isDestroy(Activity mActivity){
        return mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }
    private void setImage(String urlStr, ImageView imageView){
        if(!isDestroy(mActivity)){
            // The tag holds the FutureTarget from this method's previous call. Clearing it cancels
            // a load still running for an earlier position of a recycled view.
            Object previous = imageView.getTag();
            if(previous instanceof FutureTarget){
                Glide.with(mActivity).clear((FutureTarget<?>) previous);
            }
            // submit() loads the bitmap into a FutureTarget rather than the view. That target is
            // stored as the tag and later compared with the callback's target.
            imageView.setTag(Glide.with(mActivity)
                .asBitmap()
                .load(urlStr)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Posted even on the UI thread: a memory-cache hit answers inside
                        // submit(), before the tag below holds this request.
                        imageView.post(()-> {
                            // Stale results are dropped. For example, bind position 3, then
                            // recycle the view to position 7: when position 3's bitmap arrives,
                            // the tag holds position 7's target, so the method returns without
                            // setting the image.
                            if(imageView.getTag() != target){
                                return;
                            }
                            BitmapDrawable drawable = new BitmapDrawable(mActivity.getResources(), resource);
                            imageView.setImageDrawable(drawable);
                        });
                        // Returning false keeps Glide's normal delivery to the FutureTarget.
                        return false;
                    }
                }).submit());
        }
    }

    private void setOnClick(ImageView imageView,int position){
        // The position is captured at bind time and looked up again on click; any failure in the
        // lookup or the opening is caught and printed.
        imageView.setOnClickListener(v -> {
            try {
                BannerInfo item=list.get(position);
                // SwapubBanner.open receives these keys. Ad, extra, log and game fields are added
                // only when the entry carries them, and custom ad info is stored both as separate
                // strings and as one serializable.
                Bundle bundle=new Bundle();
                bundle.putString("BannerID",item.getBannerID());
                bundle.putString("RedirectUrl",item.getRedirectUrl());
                bundle.putInt("OpenType",item.getOpenType());
                bundle.putString("ImageUrl",item.getImageUrl());
                if(item.getCustomAdInfo() != null) {
                    bundle.putString("ID", item.getCustomAdInfo().getmId());
                    bundle.putString("RedirectUrlAD", item.getCustomAdInfo().getmRedirectUrl());
                }
                if(item.getmExtInfo() != null) {
                    bundle.putString("title", item.getmExtInfo().getTitle());
                }
                if(item.getLogInfo() != null) {
                    bundle.putSerializable("LogInfo", item.getLogInfo());
                }if(item.getCustomAdInfo() != null) {
                    bundle.putSerializable("CustomAdInfo", item.getCustomAdInfo());
                }
                if(item.getGameInfo() != null) {
                    bundle.putParcelable("GameInfo", item.getGameInfo());
                }
                SwapubBanner.open(mActivity, bundle);
                // The observer is set again on every click. Each callback first fetches the server
                // config and routes the URL only inside that callback.
                SwapubBanner.setIDeepLinkObserver(url -> {
                    DeepLinkUtil util = DeepLinkUtil.getInstance();
                    GetServerConfigUtil getServerConfigUtil=new GetServerConfigUtil();
                    getServerConfigUtil.getServerConfig(mActivity, config -> {
                        // URLs with the link-path prefix go to setDeepLinkInfoV2 with the value 1.
                        // URLs with the site query prefix are stored and then processed by
                        // DeepLinkUtil. Any other URL is sent to the system as an ACTION_VIEW
                        // intent.
                        if (url.toString().contains("https://link.swapub.com/link?path=")) {
                            util.setDeepLinkInfoV2(url, mActivity, 1);
                        } else if (url.toString().contains("https://www.swapub.com/?")) {
                            util.setDeepLinkInfo(url);
                            util.deepLinkProcess(mActivity);
                        } else {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri url1 = Uri.parse(url.toString());
                            intent.setData(url1);
                            mActivity.startActivity(intent);
                        }
                    });
                });
            }catch(Exception e){
                e.printStackTrace();
            }
        });
    }
}
