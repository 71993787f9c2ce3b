/*
 * A reusable tile that shows one product: its first picture or video, status badges, owner avatar,
 * name and location, plus slots for a native ad and a custom ad. Callers set the focus flag, role
 * and dealt-sign switch first, then call setProductInfo, which reads those fields while binding.
 * Focus decides whether the video plays muted and whether the 45dp description strip opens or
 * collapses to zero height. reset clears the image, video, status and description so the tile can
 * be reused, and onMeasure makes the tile's height follow its width.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.CColors;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.yqritc.scalablevideoview.ScalableType;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The layout is inflated straight into this RelativeLayout, so every child lookup below runs
 * against this view's own tree.
 */
public class ProductView extends RelativeLayout {
    private static final String TAG = "ProductView";
    private Context mContext;
    private ImageView mProductImageView;
    private RemoteTextView mProductNameTextView;
    private EmojiAppCompatTextView mProductLocationTextView;
    private AvatarView mAvatarView;
    private ImageView mOfferStatusImageView;
    private LinearLayout linearLayoutRightTop;
    private LinearLayout offerStatusRatioYTop;
    private ImageView offerStatusImageViewTop;
    private LinearLayout linearLayoutRightBottom;
    private LinearLayout mOfferStatusRatioX;
    private LinearLayout mOfferStatusRatioY;
    private ConstraintLayout mProductDescriptionLayout;
    private LinearLayout mStatusMaskLayout;
    private ImageView mIsVideoImageView;
   private RemoteTextView mDealedView;
    private SwapubScalableVideoView mProductVideoView;
    private ImageView arrow;
    private ImageView storeImg;

    private ImageView talentIcon;

    /**
     * Holds the ad unit string last chosen by loadNativeAds, so the tile keeps it after the
     * request is built.
     */
    private String mAdcode = "";
    /**
     * Holds the body text of the last loaded native ad, which is also written into the advertiser
     * text view.
     */
    private String mAdContent = "";
    private UnifiedNativeAdView adView;
    private TextView adsTextView;
    private ImageView adsIcon;
    /**
     * Stands in for View focus: setProductInfo reads it to start the video and open the
     * description strip, and the video's prepared callback reads it again before playing.
     */
    private boolean mIsFocused = false;
    /**
     * Switch for the dealt sign. The sign appears only when this is true and the bound product's
     * status is STATUS_DEAL.
     */
    private boolean mShowDealedView = false;
    private ProductInfo mProductInfo;

    /**
     * One-shot role flag: a positive value picks the top-rounded merchant badge drawables for the
     * next binding and is then reset to 0.
     */
    private int mRole;

    //new ads
    private RelativeLayout fairView;
    private Button merchantBtn;


    public ProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        LayoutInflater layoutInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this tile and
        // findViewById can locate them right away.
        layoutInflater.inflate(R.layout.product_view, this, true);

        mProductImageView = (ImageView) findViewById(R.id.product_image);
        mProductNameTextView = (RemoteTextView) findViewById(R.id.textView_name);
        mProductLocationTextView = (EmojiAppCompatTextView) findViewById(R.id.textView_location);
        mAvatarView = (AvatarView) findViewById(R.id.avatar_view);
        mOfferStatusImageView = (ImageView) findViewById(R.id.offer_status_image_view);
        linearLayoutRightTop = (LinearLayout) findViewById(R.id.linearLayout_right_top);
        offerStatusRatioYTop = (LinearLayout) findViewById(R.id.offer_status_ratio_y_top);
        offerStatusImageViewTop = (ImageView) findViewById(R.id.offer_status_image_view_top);

        linearLayoutRightBottom = (LinearLayout) findViewById(R.id.linearLayout_right_bottom);
        mOfferStatusRatioX = (LinearLayout) findViewById(R.id.offer_status_ratio_x);
        mOfferStatusRatioY = (LinearLayout) findViewById(R.id.offer_status_ratio_y);
        mProductDescriptionLayout = (ConstraintLayout) findViewById(R.id.product_description_layout);
        mStatusMaskLayout = (LinearLayout) findViewById(R.id.click_area);
        mIsVideoImageView = (ImageView) findViewById(R.id.imageView_is_video);
        mDealedView = (RemoteTextView) findViewById(R.id.dealed_sign);
        mProductVideoView = (SwapubScalableVideoView) findViewById(R.id.product_video);
        arrow = (ImageView) findViewById(R.id.arrow);
        storeImg = (ImageView) findViewById(R.id.store_img);
        talentIcon = (ImageView) findViewById(R.id.talent_icon);

        adView = (UnifiedNativeAdView) findViewById(R.id.unified_nativeAdview_mactch_ads);
        adsTextView =  (TextView)adView.findViewById(R.id.textview_match_ads);
        adsIcon =  (ImageView)adView.findViewById(R.id.imageview_match_ads);
        // Registering the image and advertiser views lets the native ad view map the ad's assets
        // onto them when setNativeAd is called.
        adView.setImageView(adView.findViewById(R.id.imageview_match_ads));
        adView.setAdvertiserView(adView.findViewById(R.id.textview_match_ads));

        fairView = (RelativeLayout)findViewById(R.id.fairView);
        merchantBtn = (Button)findViewById(R.id.merchant_btn);




        // The media player is created once, here, so the setDataSource and prepareAsync calls in
        // setProductInfo have a player to work with.
        mProductVideoView.initializeMediaPlayer();
        mProductVideoView.setScalableType(ScalableType.CENTER_CROP);
        mProductVideoView.invalidate();

        // mShowDealedView is still at its initial false here, so the dealt sign always starts
        // hidden until setShowDealedView or setProductInfo shows it.
        if (!mShowDealedView) {
            mDealedView.setVisibility(GONE);
        }

    }

    public void setFocused(boolean isFocused) {
        mIsFocused = isFocused;
    }

    /**
     * Overrides View.isFocused, so any caller, framework code included, sees the flag set through
     * setFocused rather than real input focus.
     */
    @Override
    public boolean isFocused() {
        return mIsFocused;
    }

    /**
     * The sign is shown only if a product is already bound and its status is STATUS_DEAL. When no
     * product is bound, or the switch is off, the sign is hidden. setProductInfo repeats this
     * check after each binding.
     */
    public void setShowDealedView(boolean isShow) {
        mShowDealedView = isShow;
        if (mShowDealedView) {
            if (mProductInfo != null && mProductInfo.getStatus() == ProductInfo.STATUS_DEAL) {
                mDealedView.setVisibility(VISIBLE);
                return;
            }
        }
        mDealedView.setVisibility(GONE);
    }

    /**
     * Binds a product in a fixed order: the picture or custom-ad media, then the status-specific
     * badges and mask, then the dealt sign, then the focused or unfocused description strip, and
     * last the store, talent and merchant badges. setFocused and setRole must come first because
     * this method reads their fields.
     */
    public void setProductInfo(ProductInfo productInfo, boolean bPreferLargePicture) {
        mProductInfo = productInfo;

        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(getContext().getApplicationContext().getResources());
        // The placeholder choice: a colour list that is present but empty selects the small
        // placeholder drawable, and a non-empty list uses its first colour. A null list sets no
        // placeholder.
        if (productInfo.getPictureColors() !=null && productInfo.getPictureColors().isEmpty()) {
            builder.setPlaceholderImage(R.drawable.placeholder_small);
        }
        else {
            ArrayList<CColors> picturecc = productInfo.getPictureColors();
            if(picturecc!= null && picturecc.size()>0) {
                builder.setPlaceholderImage(new ColorDrawable(picturecc.get(0).getColor()));
            }
        }
        if (!productInfo.getPictureUrls().isEmpty()) {
            String firstPicture = productInfo.getPictureUrls().get(0);
            if (bPreferLargePicture) {
                // lastIndexOf targets the final ".jpg". For example "a/b.jpg?x" becomes
                // "a/b_L.jpg?x", and URLs without ".jpg" are left unchanged.
                int jpgIndex = firstPicture.lastIndexOf(".jpg");
                if (jpgIndex >= 0) firstPicture = firstPicture.substring(0, jpgIndex) + "_L.jpg" + firstPicture.substring(jpgIndex + 4);
            }
            try {
                // The first picture colour fills the background while the image loads; an empty
                // or missing colour list falls back to black.
                mProductImageView.setBackgroundColor(Color.rgb(productInfo.getPictureColors().get(0).getR(),
                        productInfo.getPictureColors().get(0).getG(),
                        productInfo.getPictureColors().get(0).getB())
                );
            }catch (IndexOutOfBoundsException | NullPointerException e) {
                mProductImageView.setBackgroundColor(Color.rgb(0,0,0));
            }
            // Glide loads the (possibly large) first URL into the image view. An ".mp4" URL is
            // passed to Glide as well, and the video view is set up next.
            Glide.with(getContext()).load(firstPicture).into(mProductImageView);

            // video play
            if (firstPicture.endsWith(".mp4") ) {

                mIsVideoImageView.setVisibility(VISIBLE);

                try {
                    // Only a focused tile loads the video. An unfocused tile swaps back to the
                    // still image and stops any playback already running.
                    if (mIsFocused) {
                        mProductVideoView.setDataSource(firstPicture);
                        // Volume is zeroed on both channels so the preview plays muted.
                        mProductVideoView.setVolume(0f,0f);
                        mProductVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // When playback ends, the tile returns to the still image.
                                hideVideoView();
                            }
                        });
                        mProductVideoView.prepareAsync(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                // Preparation is asynchronous, so focus is checked again here. A
                                // tile that lost focus before preparing finished does not start
                                // the video or hide the picture.
                                if (mIsFocused) {
                                    mProductVideoView.start();
                                    mProductImageView.setVisibility(GONE);
                                    mProductVideoView.setVisibility(VISIBLE);
                                }
                            }
                        });
                    }else {
                        hideVideoView();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            } else {
                mIsVideoImageView.setVisibility(GONE);
            }

        }else if(this.mProductInfo.getCustomAdInfo() != null && this.mProductInfo.getCustomAdInfo().getmSourceType() == 0) {

            adView.setVisibility(GONE);
            fairView.setVisibility(VISIBLE);
            String firstPicture = this.mProductInfo.getCustomAdInfo().getmFilePath();
            if(this.mProductInfo.getCustomAdInfo().getmMediaType() == 0) {
                Glide.with(getContext()).load(firstPicture).into(mProductImageView);
            }

        }

        // Each binding starts with the bottom-right status area shown and the top-right badge
        // hidden. The -1 and -2 branches swap them.
        linearLayoutRightBottom.setVisibility(VISIBLE);
        linearLayoutRightTop.setVisibility(GONE);
        // Only the 2, 3, 5, 6, -2 and default branches set avatar, arrow and text colour. Statuses
        // 11, 12 and -1 keep whatever the previous binding left, so a reused tile can carry them
        // over.
        if (mProductInfo.getStatus() == ProductInfo.STATUS_DEAL) {
            //show avatar view
            mAvatarView.setVisibility(VISIBLE);
            arrow.setVisibility(VISIBLE);
            mProductLocationTextView.setTextColor(Color.parseColor("#60D6C4"));

            // Dealt, closed, payment and send statuses tint the status mask. The other branches
            // make it transparent.
            mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_product_preview_status));
            mOfferStatusImageView.setVisibility(VISIBLE);
            mOfferStatusImageView.setImageResource(R.drawable.common_deal_m);

        } else if (mProductInfo.getStatus() == ProductInfo.STATUS_CLOSED || mProductInfo.getStatus() == ProductInfo.STATUS_CLOSED_FROM_OFFICIAL || mProductInfo.getStatus() == ProductInfo.STATUS_DEAL_AND_THEN_CLOSED) {
            mAvatarView.setVisibility(VISIBLE);
            arrow.setVisibility(VISIBLE);
            mProductLocationTextView.setTextColor(Color.parseColor("#60D6C4"));

            // show transparent gray close status mask
            mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_product_preview_status));
            mOfferStatusImageView.setVisibility(VISIBLE);
            mOfferStatusImageView.setImageResource(R.drawable.common_close_m);
        } else if (mProductInfo.getStatus() == ProductInfo.STATUS_PAYMENT || mProductInfo.getStatus() == ProductInfo.STATUS_SEND) {
            // show transparent status mask
            mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(R.color.bg_product_preview_status));
            mOfferStatusImageView.setVisibility(VISIBLE);
            // Payment and send statuses show a badge image but leave the avatar, arrow and text
            // colour untouched.
            mOfferStatusImageView.setImageResource(R.drawable.tran);

        } else if (mProductInfo.getStatus() == -1) {
            // Status -1 marks a plain ad tile: only the top-right ad badge shows, over a
            // transparent mask.
            linearLayoutRightBottom.setVisibility(GONE);
            mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            linearLayoutRightTop.setVisibility(VISIBLE);
            offerStatusImageViewTop.setImageResource(R.drawable.common_ad);
        }else if (mProductInfo.getStatus() == -2) {
            // custom advertisement
            mProductLocationTextView.setTextColor(Color.parseColor("#FFFFFF"));
            // Custom ads hide the owner-related views, including the talent icon and merchant
            // button. The talent icon can be changed again later in this method by setBillboard.
            arrow.setVisibility(GONE);
            mAvatarView.setVisibility(GONE);
            linearLayoutRightBottom.setVisibility(GONE);
            talentIcon.setVisibility(GONE);
            merchantBtn.setVisibility(GONE);
            mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            linearLayoutRightTop.setVisibility(VISIBLE);
            offerStatusImageViewTop.setImageResource(R.drawable.common_ad_v2);

        } else {
            // always show avatar view
            mAvatarView.setVisibility(VISIBLE);
            arrow.setVisibility(VISIBLE);
            mProductLocationTextView.setTextColor(Color.parseColor("#60D6C4"));
            mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            mOfferStatusImageView.setVisibility(GONE);
        }

        // show the dealt sign only when enabled and the product is dealt
        if (mShowDealedView && mProductInfo != null && mProductInfo.getStatus() == ProductInfo.STATUS_DEAL) {
            mDealedView.setVisibility(VISIBLE);
        } else {
            mDealedView.setVisibility(GONE);
        }


        // Focused tiles open the description strip to 45dp and fill in the name and location.
        // Unfocused tiles collapse it to zero height but keep the existing text.
        if (mIsFocused) {
            //show product name;
            try {
               // Failures here are printed and skipped, leaving the avatar as it was.
               if (mProductInfo !=null) {

                   AccountInfo tempAccountInfo = mProductInfo.getOwner();
                   if(tempAccountInfo != null && mProductInfo.getBillboardUserInfos()!=null){
                       // The billboard data is copied onto the owner before the avatar is given
                       // that account, so the avatar can use it.
                       tempAccountInfo.setBillboardUserInfos(mProductInfo.getBillboardUserInfos());
                   }


                   mDealedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                   mAvatarView.setAccountInfo(tempAccountInfo);
               }
            } catch (Exception e) {
            	e.printStackTrace();
            }

            ViewGroup.LayoutParams params = mProductDescriptionLayout.getLayoutParams();
            params.height = Utilities.dpToPx(mContext, 45);
            mProductDescriptionLayout.setLayoutParams(params);
            mProductDescriptionLayout.setVisibility(VISIBLE);
            mProductNameTextView.setText(mProductInfo.getProductName());
            mProductLocationTextView.setText(mProductInfo.getLocation().toFullPlaceString(mContext));
            // For custom ads, the product name and location set just above are replaced with the
            // ad's title and content, both at 14sp.
            if(this.mProductInfo.getStatus() == -2) {
                mProductNameTextView.setText(mProductInfo.getCustomAdInfo().getTitle());
                mProductLocationTextView.setText(mProductInfo.getCustomAdInfo().getContent());
                mProductNameTextView.setTextSize(14);
                mProductLocationTextView.setTextSize(14);
            }

        } else {
            mDealedView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            ViewGroup.LayoutParams params = mProductDescriptionLayout.getLayoutParams();
            params.height = Utilities.dpToPx(mContext, 0);
            mProductDescriptionLayout.setLayoutParams(params);
        }

        // The store badge follows isStore on every binding, so a reused tile never keeps a stale
        // badge.
        if(productInfo.isStore()) {
            storeImg.setVisibility(VISIBLE);
        } else {
            storeImg.setVisibility(GONE);
        }

        // talent badge
        BillboardUserInfos billboardUserInfos = new BillboardUserInfos();
        // The talent icon is driven entirely by the product's billboard infos through a fresh
        // BillboardUserInfos instance.
        billboardUserInfos.setBillboard(productInfo.getBillboardUserInfos(), talentIcon);

        // merchant role badge
        if (mProductInfo.getOwner()!=null){
            // A positive role is consumed here: it becomes 0 after use, so later bindings fall
            // back to the right-radius drawables unless setRole is called again beforehand.
            if (mRole > 0) {
                mRole = 0;
                FunctionUtil.getInstance().userUnitTypeCheck(mContext, mProductInfo.getOwner().getRole(), merchantBtn, R.drawable.role_orange_top_left_right_radius, R.drawable.role_green_left_top_right_radius);

            } else {
                FunctionUtil.getInstance().userUnitTypeCheck(mContext, mProductInfo.getOwner().getRole(), merchantBtn, R.drawable.role_orange_right_radius, R.drawable.role_green_right_radius);
            }
        }



    }

    /**
     * Must be called before setProductInfo to take effect, because only that method reads and then
     * clears the value.
     */
    public void setRole(int role) {
        this.mRole = role;
    }



    /**
     * Turns a ratio into a layout weight of 1/ratio − 1 and applies it to both spacer layouts. For
     * example, 0.25 gives 3, 0.5 gives 1, and 1 gives 0.
     */
    public void setOfferStatusRatio(float ratio){
        float weight = (1/ratio)-1;

        LinearLayout.LayoutParams params= (LinearLayout.LayoutParams)mOfferStatusRatioX.getLayoutParams();
        params.weight = weight;
        mOfferStatusRatioX.setLayoutParams(params);
        LinearLayout.LayoutParams params2= (LinearLayout.LayoutParams)mOfferStatusRatioY.getLayoutParams();
        params2.weight = weight;
        mOfferStatusRatioY.setLayoutParams(params2);
    }

    /**
     * Clears only the product reference, image, video, status badge, description height and mask.
     * The avatar, texts, badges and dealt sign stay until the next setProductInfo.
     */
    public void reset() {
        mProductInfo = null;
        mProductImageView.setImageBitmap(null);
        // The add-offer drawable replaces the background colour that setProductInfo set from the
        // picture colours.
        mProductImageView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.add_offer));
        mProductVideoView.setVisibility(GONE);
        mIsVideoImageView.setVisibility(GONE);
        mOfferStatusImageView.setVisibility(GONE);


        ViewGroup.LayoutParams params = mProductDescriptionLayout.getLayoutParams();
        params.height = Utilities.dpToPx(mContext, 0);
        mProductDescriptionLayout.setLayoutParams(params);

        mStatusMaskLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));

    }

    public ProductInfo getProductInfo() {
        return mProductInfo;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the tile measures its height the same
        // way as its width and becomes square when both are constrained alike.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Visibility is swapped back to the still image first, every time. The player is then stopped
     * and reset only if it exists and is playing.
     */
    public void hideVideoView() {

            mProductVideoView.setVisibility(GONE);
            mProductImageView.setVisibility(VISIBLE);

        if (mProductVideoView != null && mProductVideoView.getMediaPlayer() !=null && mProductVideoView.isPlaying() )  {
            mProductVideoView.stop();
            mProductVideoView.reset();
        }

    }


    /**
     * Static, so the flag is shared by every ProductView. It is set once a native ad is bound and
     * is not cleared by any code here.
     */
    public static boolean isCTRRecord = false;
    /**
     * Receives ad clicks. While it is null, clicks on the ad are logged and otherwise ignored.
     */
    private ADViewOnClickListener listener = null;
    public interface ADViewOnClickListener {
        void adViewClick();
    }
    /**
     * Shows the native ad view in place of the fair view, builds a loader for one unified native
     * ad, and binds the result when it arrives. The ad unit depends on DevelopeConsts.isDebug, and
     * the chosen string is kept in mAdcode.
     */
    private void loadNativeAds(Context context, UnifiedNativeAdView unifiedNativeAdView) {

        unifiedNativeAdView.setVisibility(VISIBLE);
        fairView.setVisibility(GONE);

        AdLoader.Builder builder ;
        // The debug flag chooses between the two ad unit strings, and the same string is used for
        // the loader.
        if(DevelopeConsts.isDebug) {
            mAdcode = "ca-app-pub-3940256099942544/2247696110";
            builder = new AdLoader.Builder(context, "ca-app-pub-3940256099942544/2247696110");
        }else {
            mAdcode = "YOUR_AD_UNIT_ID";
            builder = new AdLoader.Builder(context, "YOUR_AD_UNIT_ID");
        }

        AdLoader adLoader = builder.forUnifiedNativeAd(
                unifiedNativeAd -> {
                    // Show the ad.
                    mAdContent = unifiedNativeAd.getBody();
                    ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(mAdContent);


                    RequestOptions options = new RequestOptions().priority(Priority.NORMAL);
                    try {
                        // The ad icon's URI is loaded into the registered image view when the ad
                        // has an icon. Otherwise Glide is handed the image view object itself as
                        // the model.
                        if(unifiedNativeAd.getIcon() != null) {
                            Glide.with(context)
                                    .load(unifiedNativeAd.getIcon().getUri())
                                    .apply(options)
                                    .into((ImageView) unifiedNativeAdView.getImageView());
                        }else {
                            Glide.with(context)
                                    .load(unifiedNativeAdView.getImageView())
                                    .apply(options)
                                    .into((ImageView) unifiedNativeAdView.getImageView());
                        }

                        // setNativeAd binds the ad to its view. Any exception from binding or the
                        // image loads is printed and skipped, so the ad may stay partly filled in.
                        unifiedNativeAdView.setNativeAd(unifiedNativeAd);
                        if(!isCTRRecord) {
                            isCTRRecord = true;
                        }

                    }catch (Exception e) {
                        e.printStackTrace();
                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActivity","The previous native ad failed to load. Attempting to load another.");
                    }

                    @Override
                    public void onAdClicked() {
                        Log.e("MainActivity","onAdClicked.");
                        if(listener != null) {
                            listener.adViewClick();
                        }
                    }

                })
                .build();

        // A plain click on the ad view also notifies the listener, so clicks are reported through
        // this path as well as the SDK callback.
        unifiedNativeAdView.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View view) {
                Log.e("MainActivity","onClick.");
                if(listener != null) {
                    listener.adViewClick();
                }
            }
        });

        // Requests one ad with a default request. The result arrives later through the loader
        // callbacks above.
        adLoader.loadAds(new AdRequest.Builder().build(), 1);

    }

    /**
     * Replaces any earlier listener. Passing null turns off ad click notifications.
     */
    public void setADViewOnClickListener(ADViewOnClickListener listener) {
        this.listener = listener;
    }
}
