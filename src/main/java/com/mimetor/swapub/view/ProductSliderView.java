package com.mimetor.swapub.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;

/**
 * One page of a product's photo slider. It remembers its position in the product's photo list
 * (getIndex) so a tap can open the photo viewer at that photo, loads its picture with Glide (a
 * URL, a file path, or, for an album photo on Android 10 and later, its content Uri), and covers
 * the picture with the product's status badge the way ProductView does: status 2 shows the deal
 * badge, 3, 5 and 6 the closed badge, 11 and 12 the in-transit badge.
 */
public class ProductSliderView extends BaseSliderView {

    private final ProductInfo mProductInfo;
    private int mIndex;
    private int mDealStatus = -1;
    private Uri mUri;
    private boolean mIsAlbum;

    public ProductSliderView(Context context, ProductInfo productInfo) {
        super(context);
        mProductInfo = productInfo;
    }

    public ProductSliderView setIndex(int index) {
        mIndex = index;
        return this;
    }

    public int getIndex() {
        return mIndex;
    }

    public ProductSliderView setDealStatus(int dealStatus) {
        mDealStatus = dealStatus;
        return this;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    public void setIsAlbum(boolean isAlbum) {
        mIsAlbum = isAlbum;
    }

    @Override
    public View getView() {
        Context context = getContext();
        FrameLayout root = new FrameLayout(context);
        ImageView target = new ImageView(context);
        // Every caller sets ScaleType.Fit: the picture is stretched over the page.
        target.setScaleType(ImageView.ScaleType.FIT_XY);
        if (mProductInfo != null) {
            target.setContentDescription(mProductInfo.getProductName());
        }
        root.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int badge = statusBadge(mDealStatus);
        if (badge != 0) {
            View mask = new View(context);
            mask.setBackgroundColor(context.getResources().getColor(R.color.bg_product_preview_status));
            root.addView(mask, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView badgeView = new ImageView(context);
            badgeView.setImageResource(badge);
            root.addView(badgeView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
        }

        root.setOnClickListener(v -> {
            if (mOnSliderClickListener != null) {
                mOnSliderClickListener.onSliderClick(ProductSliderView.this);
            }
        });

        // Album photos from Android 10 on are read through their Uri, as the edit screens do.
        if (mIsAlbum && mUri != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Glide.with(context).load(mUri).into(target);
        } else if (getUrl() != null) {
            Glide.with(context).load(getUrl()).into(target);
        }
        return root;
    }

    private static int statusBadge(int status) {
        switch (status) {
            case ProductInfo.STATUS_DEAL:
                return R.drawable.common_deal_m;
            case ProductInfo.STATUS_CLOSED:
            case ProductInfo.STATUS_CLOSED_FROM_OFFICIAL:
            case ProductInfo.STATUS_DEAL_AND_THEN_CLOSED:
                return R.drawable.common_close_m;
            case ProductInfo.STATUS_PAYMENT:
            case ProductInfo.STATUS_SEND:
                return R.drawable.tran;
            default:
                return 0;
        }
    }
}
