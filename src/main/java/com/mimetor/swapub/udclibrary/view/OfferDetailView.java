/*
 * Fills an inflated offer-detail layout from one of three data sources: two product previews, two
 * avatars, a type icon, an optional AI-match marker and a title. Each initialization overload
 * first stores a type code in mType and then calls helpers that switch on it. That code decides
 * the icon, whether status marks show and which avatar holds the signed-in account. Codes 1 and 2
 * mirror each other in where the avatars go, 3 and 4 share one branch, and any other code leaves
 * the icon and avatars as they were. The COfferStatus overload fixes the code at 4 and fills the
 * avatars and click handling itself.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity_v2;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class OfferDetailView extends RelativeLayout {

    private String TAG = "OfferDetailView";

    private Context mContext;
    private ImageView mIconImageView = null;
    private AutoFitTextView mTitleAutoFitTextView = null;
    private MultipleExchangeProductPreviewView mMultipleProductView = null;
    private ExchangeProductPreviewView mProductView = null;
    private AvatarView mSingleProductsAvatarView = null;
    private AvatarView mMultipleProductsAvatarView = null;

    private int mType;

    private ImageView aiIcon;
    private LinearLayout layout;

    /**
     * Inflating with attachToRoot true makes the layout's children children of this view, so
     * findViewById works right after. Both avatars get setForSwapubUse(true) before any user data
     * is set on them.
     */
    public OfferDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_offer_detail, this, true);

        mIconImageView = (ImageView) findViewById(R.id.imageView_icon);
        mTitleAutoFitTextView = (AutoFitTextView) findViewById(R.id.autoFitTextView_title);
        mMultipleProductView = (MultipleExchangeProductPreviewView) findViewById(R.id.MultipleProductPreviewView_productsView);
        mProductView = (ExchangeProductPreviewView) findViewById(R.id.exchangeProductPreviewView_productView);
        mSingleProductsAvatarView = (AvatarView) findViewById(R.id.avatarView_singleProduct);
        mMultipleProductsAvatarView = (AvatarView) findViewById(R.id.avatarView_multipleProduct);
        aiIcon = (ImageView) findViewById(R.id.ai_icon);
        layout = (LinearLayout) findViewById(R.id.layout);

        mSingleProductsAvatarView.setForSwapubUse(true);
        mMultipleProductsAvatarView.setForSwapubUse(true);
    }

    /**
     * mType is assigned before the helpers because setIconFromType and setAvatarView read it. For
     * example, type 2 puts the target user on the multiple-products avatar and the own account on
     * the single-product one.
     */
    public void initialization(OfferEntity offerEntity, int type) {

        mType = type;

        mMultipleProductView.initialization(offerEntity.getOffer());
        mProductView.initialization(offerEntity.getProduct());

        setIconFromType();
        setAiIcon(offerEntity);
        setTitleText(offerEntity.getUpdatedDate());
        setAvatarView(offerEntity);
    }

    /**
     * Same sequence as the OfferEntity overload; only the entity class and the AI-marker helper
     * differ.
     */
    public void initialization(OfferEntity_v2 offerEntity, int type) {

        mType = type;

        mMultipleProductView.initialization(offerEntity.getOffer());
        mProductView.initialization(offerEntity.getProduct());

        setIconFromType();
        setAiIconV2(offerEntity);
        setTitleText(offerEntity.getUpdatedDate());
        setAvatarView(offerEntity);
    }


    /**
     * Type is forced to 4, so the deal icon shows and status marks are hidden. The avatars,
     * though, come from the offer and owner users in the status object instead of from
     * setAvatarView. The title is the given text in green rather than a relative time, and both
     * previews become clickable through the passed activity.
     */
    public void initialization(Activity activity, COfferStatus offerStatus, String statusText) {

        mType = 4;

        setIconFromType();
        mTitleAutoFitTextView.setText(statusText);
        mTitleAutoFitTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_GREEN));

        mMultipleProductView.initialization(offerStatus.getOffer());
        mProductView.initialization(offerStatus.getProduct());

        mMultipleProductsAvatarView.setActivity(activity);
        mSingleProductsAvatarView.setActivity(activity);

        mMultipleProductsAvatarView.setUserInfo(offerStatus.getOfferUser());
        mSingleProductsAvatarView.setUserInfo(offerStatus.getOwnerUser());

        mProductView.hideStatusMark();
        mMultipleProductView.hideStatusMark();

        mProductView.setProductClickable(activity, true);
        mMultipleProductView.setProductClickable(activity, true);

    }

    // Setter
    public void setProductClickable(Activity activity, boolean clickable) {
        mProductView.setProductClickable(activity, clickable);
        mMultipleProductView.setProductClickable(activity, clickable);
    }

    public void setBlockCurrencyTransform(boolean isBlock) {
        mMultipleProductView.setBlockCurrencyTransform(isBlock);
    }

    /**
     * Type 1 shows the signed-in account on the multiple-products avatar and the target user on
     * the single-product one, and type 2 swaps the sides. Types 3 and 4 show neither: both avatars
     * take the product's status arguments, with the level set to -1. Must run after mType is set,
     * and other codes change nothing.
     */
    public void setAvatarView(OfferEntity offerEntity) {
        switch (mType) {
            case 1: {
                mMultipleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                mSingleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                break;
            }
            case 2: {
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                mSingleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                break;
            }
            case 3:
            case 4: {
                mMultipleProductsAvatarView.setUserLevel(-1);
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu2());
                mSingleProductsAvatarView.setUserLevel(-1);
                mSingleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu1());
                break;
            }
        }
    }

    /**
     * Mirrors the OfferEntity version branch for branch, reading from OfferEntity_v2.
     */
    public void setAvatarView(OfferEntity_v2 offerEntity) {
        switch (mType) {
            case 1: {
                mMultipleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                mSingleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                break;
            }
            case 2: {
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                mSingleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                break;
            }
            case 3:
            case 4: {
                mMultipleProductsAvatarView.setUserLevel(-1);
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu2());
                mSingleProductsAvatarView.setUserLevel(-1);
                mSingleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu1());
                break;
            }
        }
    }

    /**
     * Utilities turns the date string into text relative to now, so the title reflects the moment
     * of this call and does not update afterwards.
     */
    public void setTitleText(String date) {
        mTitleAutoFitTextView.setText(Utilities.getRelativeTimeFromNow(mContext, date));
    }

    /**
     * Types 1 and 2 get the default record icon, while 3 and 4 get the deal icon and also hide the
     * status marks on both product previews. Any other code keeps the icon the layout already had.
     */
    private void setIconFromType() {
        switch (mType) {
            case 1:
            case 2: {
                mIconImageView.setImageResource(R.drawable.record_default);
                break;
            }
            case 3:
            case 4: {
                mProductView.hideStatusMark();
                mMultipleProductView.hideStatusMark();
                mIconImageView.setImageResource(R.drawable.record_deal);
                break;
            }
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the marker's space in the layout, so the rest of the row
     * sits in the same place for AI-match and other offers.
     */
    private void setAiIcon(OfferEntity offerEntity) {
        if (Config.EnumChangeType.getValue(offerEntity.getType()) == Config.EnumChangeType.AIMatch) {
            aiIcon.setVisibility(VISIBLE);
            layout.setVisibility(VISIBLE);
        } else {
            aiIcon.setVisibility(INVISIBLE);
            layout.setVisibility(INVISIBLE);
        }
    }

    private void setAiIconV2(OfferEntity_v2 offerEntity) {
        if (Config.EnumChangeType.getValue(offerEntity.getType()) == Config.EnumChangeType.AIMatch) {
            aiIcon.setVisibility(VISIBLE);
            layout.setVisibility(VISIBLE);
        } else {
            aiIcon.setVisibility(INVISIBLE);
            layout.setVisibility(INVISIBLE);
        }
    }
}
