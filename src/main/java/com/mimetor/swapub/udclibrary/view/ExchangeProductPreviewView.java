/*
 * Shows one product as a thumbnail with an optional deal or closed badge over it, and can open
 * that product's page on tap. Each initialization overload takes a picture URL and status from a
 * different item type, passes them to the image loader and the status switch, and keeps the
 * product ID for the click handler. The click handler reads the stored ID and track info only at
 * tap time, so later calls to initialization or setTrackInfo change where a tap leads. With
 * forceSquare on, the height is measured from the width's spec.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CProductSimpleInfoWithID;
import com.mimetor.swapub.udclibrary.objects.swapub.CProductSimpleInfoWithID1;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.TrackInfo;

public class ExchangeProductPreviewView extends RelativeLayout {

    private final String TAG = "ExchangeProductPreviewView";

    private Context mContext;

    /**
     * Defaults to true, and the constructor overwrites it with the forceSquare XML attribute,
     * which also defaults to true when absent.
     */
    private boolean mForceSquare = true;

    private ImageView mProductPreviewImageView;
    private ImageView mExchangeProductStatusImageView;
    private LinearLayout mExchangeProductStatusLinearLayout;

    private String mProductId;
    private TrackInfo mTrackInfo;

    public ExchangeProductPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ExchangeProductPreviewView, 0, 0);

        try {
            mForceSquare = a.getBoolean(R.styleable.ExchangeProductPreviewView_forceSquare,true);
        }  finally {
            a.recycle();
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout with this view as the attached root, so the child lookups below
        // search inside it.
        inflater.inflate(R.layout.layout_exchange_product_preview, this, true);

        mProductPreviewImageView = (ImageView)findViewById(R.id.imageView_product_preview);
        mExchangeProductStatusImageView = (ImageView)findViewById(R.id.imageView_exchange_product_status);
        mExchangeProductStatusLinearLayout = (LinearLayout)findViewById(R.id.linearLayout_exchange_product_status);
    }

    /**
     * Unlike the CProductSimpleInfoWithID overload, this one has no null check, so item must not
     * be null.
     */
    public void initialization(CProductSimpleInfoWithID1 item) {
        setProductPreviewImageURL(item.getPictureURL(), item.getPictureColors());
        setExchangeProductStatus(item.getStatus());

        mProductId = item.getProductID();
    }

    /**
     * A null item is ignored, leaving the image, badge and stored product ID from the previous
     * binding in place.
     */
    public void initialization(CProductSimpleInfoWithID item) {
        if (item != null) {
            setProductPreviewImageURL(item.getPictureURL(), item.getPictureColors());
            setExchangeProductStatus(item.getStatus());

            mProductId = item.getProductID();
        }
    }

    public void initialization(OfferItemInfo item) {
        setProductPreviewImageURL(item.getPictureUrl(), item.getPictureColors());
        setExchangeProductStatus(item.getStatus());

        mProductId = item.getProductID();
    }

    public void initialization(OfferItemInfo item, String size) {
        // Passes the caller's size on to the image loader instead of the default "M" used by the
        // two-argument path.
        setProductPreviewImageURL(item.getPictureUrl(), item.getPictureColors(), size);
        setExchangeProductStatus(item.getStatus());

        mProductId = item.getProductID();
    }

    /**
     * For callers that already hold the fields; status uses the ProductInfo status codes handled
     * by setExchangeProductStatus.
     */
    public void initialization(String productId, String pictureUrl, CColor color, int status) {
        mProductId = productId;
        setProductPreviewImageURL(pictureUrl, color);
        setExchangeProductStatus(status);
    }

    /**
     * Restores the placeholder image and, since STATUS_OPEN hides the badge container, clears any
     * badge; the stored product ID and track info are kept.
     */
    public void reset() {
        mProductPreviewImageView.setImageResource(R.drawable.placeholder_small);
        setExchangeProductStatus(ProductInfo.STATUS_OPEN);
    }

    /**
     * Only stores the flag; nothing here requests a layout, so it takes effect on the next measure
     * pass.
     */
    public void setForceSquare(boolean forceSquare) {
        mForceSquare = forceSquare;
    }

    private void setProductPreviewImageURL(String pictureURL, CColor color) {
        setProductPreviewImageURL(pictureURL, color, "M");
    }

    private void setProductPreviewImageURL(String pictureURL, CColor color, String size) {
        // Glide loads the URL into the preview image view, bound to the context saved in the
        // constructor.
        Glide.with(mContext).load(pictureURL)
                .into(mProductPreviewImageView);
    }

    private void setExchangeProductStatus(int status) {
        // The container is made visible first so every listed status except open and processing
        // shows it; a status matching no case keeps it visible with whichever badge icon was set
        // before.
        mExchangeProductStatusLinearLayout.setVisibility(VISIBLE);
        switch (status) {
            case ProductInfo.STATUS_OPEN:
            case ProductInfo.STATUS_PROCESSING:
                mExchangeProductStatusLinearLayout.setVisibility(GONE);
                break;
            case ProductInfo.STATUS_DEAL:
                mExchangeProductStatusImageView.setImageResource(R.drawable.common_deal_m);
                break;
            case ProductInfo.STATUS_CLOSED:
            case ProductInfo.STATUS_CLOSED_FROM_OFFICIAL:
            case ProductInfo.STATUS_DEAL_AND_THEN_CLOSED:
                mExchangeProductStatusImageView.setImageResource(R.drawable.common_close_m);
                break;
        }

    }

    public void hideStatusMark() {
        mExchangeProductStatusLinearLayout.setVisibility(GONE);
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        mTrackInfo = trackInfo;
    }

    public void setProductClickable(final Activity activity, boolean clickable) {
        // When enabled, a tap opens the product page only if no track info is set or its status is
        // neither 9 nor 10, and only once a product ID has been stored; disabling removes the
        // listener entirely.
        if (clickable) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTrackInfo == null || (mTrackInfo.getStatus() != 9
                            && mTrackInfo.getStatus() != 10)) {
                        if (mProductId != null)    new TransferProductPage(activity, mProductId);
                    }
                }
            });
        }
        else {
            this.setOnClickListener(null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With forceSquare on, the width spec is reused as the height spec, so a view given a
        // 200px width is measured 200px tall.
        super.onMeasure(widthMeasureSpec, mForceSquare ? widthMeasureSpec : heightMeasureSpec);
    }

}
