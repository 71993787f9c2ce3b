/*
 * Shows up to three offered products together with an optional money amount and an optional
 * service text, all taken from one OfferAllItemInfo. The constructor inflates the layout and
 * caches every child view, and initialization fills them in a fixed order: products, then money,
 * then service. Service runs last because the divider between money and service depends on the
 * money row's final visibility. Each step first hides its views and clears its text, so calling
 * initialization again on a reused view drops the old state. setBlockCurrencyTransform only takes
 * effect if it is called before initialization.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferAllItemInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;

import java.util.ArrayList;

public class MultipleExchangeProductPreviewView
        extends RelativeLayout
{
    private final String TAG = "MultipleExchangeProductPreviewView";
    /**
     * Matched against the item list size in initProductPreviewView; the three constants equal the
     * number of product slots in the layout.
     */
    private final int ONE_PRODUCT = 1;
    private final int TWO_PRODUCT = 2;
    private final int THREE_PRODUCT = 3;

    private Context mContext;

    private ExchangeProductPreviewView mProductPreviewView1 = null;
    private ExchangeProductPreviewView mProductPreviewView2 = null;
    private ExchangeProductPreviewView mProductPreviewView3 = null;

    private LinearLayout mProductPreviewViewsGroup1 = null;
    private LinearLayout mProductPreviewViewsGroup2 = null;
    private LinearLayout mMoneyLinearLayout = null;
    private LinearLayout mServiceLinearLayout = null;
    private AutoFitTextView mMoneyTextView = null;
    private AutoFitTextView mServiceTextView = null;

    private FrameLayout mDividerFrameLayout = null;
    private OfferAllItemInfo mOfferAllItemInfo;
    /**
     * Chooses how money is rendered: true prints the money object's toString as is, false lets
     * getCurrencyString produce the text.
     */
    private boolean mIsBlockCurrencyTransform = false;


    public MultipleExchangeProductPreviewView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_multiple_exchange_product_preview, this, true);

        mProductPreviewView1 =(ExchangeProductPreviewView)findViewById(R.id.exchangeProductPreviewView_1);
        mProductPreviewView2 =(ExchangeProductPreviewView)findViewById(R.id.exchangeProductPreviewView_2);
        mProductPreviewView3 =(ExchangeProductPreviewView)findViewById(R.id.exchangeProductPreviewView_3);
        mProductPreviewViewsGroup1 =(LinearLayout)findViewById(R.id.linearLayout_ProductPreviewViewsGroup_1);
        mProductPreviewViewsGroup2 =(LinearLayout)findViewById(R.id.linearLayout_ProductPreviewViewsGroup_2);

        mMoneyLinearLayout = (LinearLayout)findViewById(R.id.linearLayout_money);
        mServiceLinearLayout = (LinearLayout)findViewById(R.id.linearLayout_service);

        mMoneyTextView =(AutoFitTextView)findViewById(R.id.textView_money);
        mServiceTextView =(AutoFitTextView)findViewById(R.id.textView_service);
        mDividerFrameLayout = (FrameLayout)findViewById(R.id.divider);

    }


    /**
     * With a null argument the product slots keep whatever visibility they had, while money and
     * service are still hidden, because both of those steps check the stored field for null.
     */
    public void initialization(OfferAllItemInfo offerAllItemInfo)
    {
        mOfferAllItemInfo = offerAllItemInfo;

        if (offerAllItemInfo != null)
        {
            initProductPreviewView(offerAllItemInfo.getItems());
        }

        initOfferMoney();
        initOfferService();
    }


    /**
     * The list must be non-null, since its size is read directly; the caller only passes it when
     * the offer itself is non-null.
     */
    private void initProductPreviewView(ArrayList<OfferItemInfo> itemList )
    {
        /**
         * 隱藏所有的 Layout
         */
        mProductPreviewView3.setVisibility(View.GONE);
        mProductPreviewView2.setVisibility(View.GONE);
        mProductPreviewView1.setVisibility(View.GONE);

        mProductPreviewViewsGroup2.setVisibility(View.GONE);
        mProductPreviewViewsGroup1.setVisibility(View.GONE);

        // The cases fall through on purpose, so each size also shows every smaller slot: a size of
        // 2 shows view 2 and group 2, then drops into case 1 for view 1 and group 1. A size of 0,
        // or more than 3, leaves everything hidden.
        switch (itemList.size())
        {
            case THREE_PRODUCT:
                mProductPreviewView3.setVisibility(View.VISIBLE);
                mProductPreviewView3.initialization(itemList.get(2));
            case TWO_PRODUCT:
                mProductPreviewView2.setVisibility(View.VISIBLE);
                mProductPreviewView2.initialization(itemList.get(1));
                mProductPreviewViewsGroup2.setVisibility(View.VISIBLE);
            case ONE_PRODUCT:
                mProductPreviewView1.setVisibility(View.VISIBLE);
                mProductPreviewView1.initialization(itemList.get(0));
                mProductPreviewViewsGroup1.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    private void initOfferMoney()
    {
        mMoneyLinearLayout.setVisibility(View.GONE);
        mMoneyTextView.setText("");

        // The money row appears only for a value greater than zero, so a zero or negative amount
        // stays hidden with empty text.
        if ((mOfferAllItemInfo != null) && (mOfferAllItemInfo.getOfferMoney().getValue() > 0))
        {
            mMoneyLinearLayout.setVisibility(View.VISIBLE);

            if (mIsBlockCurrencyTransform)
            {
                mMoneyTextView.setText(mOfferAllItemInfo.getOfferMoney().toString());
            }
            else
            {
                // The text view itself is passed to getCurrencyString rather than having text set
                // here.
                mOfferAllItemInfo.getOfferMoney().getCurrencyString(mContext, mMoneyTextView);
            }
        }
    }


    private void initOfferService()
    {
        mServiceLinearLayout.setVisibility(View.GONE);
        mDividerFrameLayout.setVisibility(View.GONE);
        mServiceTextView.setText("");

        if (mOfferAllItemInfo != null)
        {
            String offerService = mOfferAllItemInfo.getOfferService();
            DKLog.d(TAG, "offer service : " + offerService);

            // getOfferService must not return null, since length() is called on it; an empty
            // string keeps the service row and the divider hidden.
            if (offerService.length() > 0)
            {
                // The divider appears only when both rows are shown, which relies on
                // initOfferMoney having already set the money row's visibility.
                if (mMoneyLinearLayout.getVisibility() == View.VISIBLE)
                {
                    mDividerFrameLayout.setVisibility(View.VISIBLE);
                }
                mServiceLinearLayout.setVisibility(View.VISIBLE);
                mServiceTextView.setText(offerService);
            }
        }
    }


    public void setBlockCurrencyTransform(boolean isBlock)
    {
        mIsBlockCurrencyTransform = isBlock;
    }


    /**
     * Applies to all three slots, including slots hidden for shorter lists.
     */
    public void hideStatusMark()
    {
        mProductPreviewView1.hideStatusMark();
        mProductPreviewView2.hideStatusMark();
        mProductPreviewView3.hideStatusMark();
    }


    public void setProductClickable(Activity activity, boolean isReadStatus)
    {
        mProductPreviewView1.setProductClickable(activity, isReadStatus);
        mProductPreviewView2.setProductClickable(activity, isReadStatus);
        mProductPreviewView3.setProductClickable(activity, isReadStatus);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The width spec is used for the height too
        int heightMeasureSpecNew = widthMeasureSpec;
        // With an exact width of 300px the view is also measured 300px tall, whatever height the
        // parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpecNew);
    }
}
