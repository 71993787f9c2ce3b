/*
 * Shows up to three offered products as previews in a grid, with one focused preview drawn large
 * and its product details listed below, plus optional money and service rows. initialization
 * stores the offers, money and service, then rebuilds the grid and the two extra rows. Product
 * details come from an asynchronous GetProduct request per product id and are cached in
 * productInfoHashMap, which lives as long as the view, so ids already fetched are shown without a
 * new request. Tapping a smaller preview moves mFocusItemIndex and rebuilds the grid, and each
 * arriving response refreshes the detail text for whichever offer is focused at that moment.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.swapub.CMoneyInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class PrivateMessageOfferContentView extends RelativeLayout {
    private static final String TAG                       = "ProductView";
    private final        int    ONE_PRODUCT               = 1;
    private final        int    TWO_PRODUCT               = 2;
    private final        int    THREE_PRODUCT             = 3;


    private       Context                           mContext;
    private       ExchangeProductPreviewView        mProductPreviewView1, mProductPreviewView2, mProductPreviewView3;
    private TextView mTitleTextView;
    private TextView mLocationTextView;
    private TextView mDescriptionTextView;
    private TextView mMoneyTextView;
    private TextView mServiceTextView;
    private TextView mTimeTextView;

    private       GridLayout                        mProductGrid;
    private       RelativeLayout mMoneyLayout;
    private RelativeLayout mServiceLayout;
    private LinearLayout mProductDetailLayout;

    private       ArrayList<OfferItemInfo>          mOffers;
    private       CMoneyInfo mCMoneyInfo;
    private       String mService;


    /**
     * Index into mOffers of the preview shown large and whose details are listed; initialization
     * and the click listeners keep it below the list size.
     */
    private       int                               mFocusItemIndex           = 0;
    /**
     * Cache of fetched products keyed by the id in each response, filled only by
     * mGetProductCallback.
     */
    private HashMap<String, ProductInfo> productInfoHashMap = new HashMap<>();
    private Gson gson = new Gson();

    public PrivateMessageOfferContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.private_message_offer_content, this, true);

        mProductGrid = findViewById(R.id.product_grid);
        mProductPreviewView1 = findViewById(R.id.product1);
        mProductPreviewView2 = findViewById(R.id.product2);
        mProductPreviewView3 = findViewById(R.id.product3);
        mProductDetailLayout = findViewById(R.id.product_detail_layout);

        mTitleTextView = findViewById(R.id.textview_title);
        mLocationTextView = findViewById(R.id.textview_location);
        mDescriptionTextView = findViewById(R.id.textView_description);
        mMoneyTextView = findViewById(R.id.textview_money);
        mServiceTextView = findViewById(R.id.textview_service);
        mTimeTextView = findViewById(R.id.textview_time);


        mMoneyLayout = findViewById(R.id.money_layout);
        mServiceLayout = findViewById(R.id.service_layout);

    }

    /**
     * Fills the view from one offer. The focus index is kept when it still fits the new list, so a
     * focus chosen earlier carries over to the new list.
     */
    public void initialization(ArrayList<OfferItemInfo> offers, CMoneyInfo cmoneyInfo, String service) {
        this.mOffers = offers;
        // Example: focus on the third item (index 2) and a new list of two offers gives 2 >= 2, so
        // focus returns to 0; with a list of three it stays on 2.
        if (offers == null || mFocusItemIndex >= offers.size()) mFocusItemIndex = 0;
        this.mCMoneyInfo = cmoneyInfo;
        this.mService = service;

        initProductPreviewView(mOffers);
        initOfferMoney();
        initOfferService();

    }


    /**
     * Rebuilds the grid for items in four steps: hide everything when no offer has a product id,
     * rebind the click listeners, show and fill one preview per item while fetching missing
     * details, and set the grid spans around the focused item.
     */
    private void initProductPreviewView(final ArrayList<OfferItemInfo> items) {

        // Any layout change that follows in the detail area is animated; NoClassDefFoundError is
        // caught so the rebuild goes on without animation when the transition classes cannot be
        // loaded.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                final ChangeBounds changeBounds = new ChangeBounds();
                TransitionManager.beginDelayedTransition(mProductDetailLayout,changeBounds);
            } catch(NoClassDefFoundError e){
                e.printStackTrace();
            }

        }

        if(items != null && !items.isEmpty()){

            // Stays true only when every item's id is empty or the literal text "null" in any
            // case, which hides the grid and details together.
            boolean isNoProductId = true;
            for (int i = 0; i < items.size(); i++) {
                if (!TextUtils.isEmpty(items.get(i).getProductID()) && !items.get(i).getProductID().equalsIgnoreCase("null"))
                    isNoProductId = false;
            }

            if (isNoProductId) {
                mProductGrid.setVisibility(GridLayout.GONE);
                mProductDetailLayout.setVisibility(GONE);
                return;
            } else {
                mProductGrid.setVisibility(GridLayout.VISIBLE);
                mProductDetailLayout.setVisibility(VISIBLE);
            }



            // The listeners are rebound on each rebuild so they capture the current items; tapping
            // the preview that is already focused returns early and changes nothing.
            mProductPreviewView1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFocusItemIndex == 0) return;
                    mFocusItemIndex = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            final ChangeBounds changeBounds = new ChangeBounds();
                            TransitionManager.beginDelayedTransition(mProductGrid, changeBounds);
                        } catch (NoClassDefFoundError e) {
                            e.printStackTrace();
                        }
                    }
                    // Recursing with the same list redoes the visibility, detail text and spans
                    // for the new focus inside the animated transition started above.
                    initProductPreviewView(items);
                }
            });

            mProductPreviewView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFocusItemIndex == 1) return;
                    mFocusItemIndex = 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            final ChangeBounds changeBounds = new ChangeBounds();
                            TransitionManager.beginDelayedTransition(mProductGrid, changeBounds);
                        } catch (NoClassDefFoundError e) {
                            e.printStackTrace();
                        }
                    }
                    initProductPreviewView(items);
                }
            });

            mProductPreviewView3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mFocusItemIndex == 2) return;
                    mFocusItemIndex = 2;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        try {
                            final ChangeBounds changeBounds = new ChangeBounds();
                            TransitionManager.beginDelayedTransition(mProductGrid, changeBounds);
                        } catch (NoClassDefFoundError e) {
                            e.printStackTrace();
                        }
                    }
                    initProductPreviewView(items);
                }
            });


            // All three are hidden first so that a shorter list does not leave earlier previews on
            // screen; the switch then shows only the ones in use.
            mProductPreviewView3.setVisibility(GridLayout.GONE);
            mProductPreviewView2.setVisibility(GridLayout.GONE);
            mProductPreviewView1.setVisibility(GridLayout.GONE);

            // Fills or blanks the details for the focused offer right away, before any fetch below
            // has answered.
            setProductDetail();
            // The cases fall through on purpose: three items run cases 3, 2 and 1 and show all
            // three previews, two items run cases 2 and 1. A list longer than three matches no
            // case, so every preview stays hidden.
            switch (items.size()) {
                case THREE_PRODUCT:
                    // A cached id only repaints the details when that item is focused; an uncached
                    // id starts a fetch whose response fills the details later. An id that was
                    // requested but not yet answered is requested again on the next rebuild.
                    if(productInfoHashMap.containsKey(items.get(2).getProductID())) {
                        if(mFocusItemIndex == 2) {
                            setProductDetail();
                        }
                    }
                    else {
                        getProductInfo(items.get(2).getProductID());
                    }

                    mProductPreviewView3.setVisibility(GridLayout.VISIBLE);
                    mProductPreviewView3.initialization(items.get(2));

                case TWO_PRODUCT:
                    if(productInfoHashMap.containsKey(items.get(1).getProductID())) {
                        if(mFocusItemIndex == 1) {
                            setProductDetail();
                        }
                    }
                    else {
                        getProductInfo(items.get(1).getProductID());
                    }

                    mProductPreviewView2.setVisibility(GridLayout.VISIBLE);
                    mProductPreviewView2.initialization(items.get(1));

                case ONE_PRODUCT:
                    if(productInfoHashMap.containsKey(items.get(0).getProductID())) {
                        if(mFocusItemIndex == 0) {
                            setProductDetail();
                        }
                    }
                    else {
                        getProductInfo(items.get(0).getProductID());
                    }

                    mProductPreviewView1.setVisibility(GridLayout.VISIBLE);
                    mProductPreviewView1.initialization(items.get(0));
                    break;
            }

            // The focused preview takes columns 0 to 1 and rows 0 to 1 with weight 2, and the
            // others stack in column 2. Example, three items with focus 1: preview 2 fills the
            // large 2 by 2 cell, preview 1 sits at column 2 row 0 and preview 3 at column 2 row 1.
            if (items.size() >= 2) {
                // New params are built from each view's current ones and given new specs, then set
                // back below so the GridLayout lays the views out again.
                GridLayout.LayoutParams gridParams1 = new GridLayout.LayoutParams(mProductPreviewView1.getLayoutParams());
                GridLayout.LayoutParams gridParams2 = new GridLayout.LayoutParams(mProductPreviewView2.getLayoutParams());
                GridLayout.LayoutParams gridParams3 = new GridLayout.LayoutParams(mProductPreviewView3.getLayoutParams());
                mProductPreviewView1.setForceSquare(true);
                mProductPreviewView2.setForceSquare(true);
                mProductPreviewView3.setForceSquare(true);

                if (mFocusItemIndex == 0) {
                    gridParams1.columnSpec = GridLayout.spec(0, 2, 2f);
                    gridParams1.rowSpec = GridLayout.spec(0, 2, 2f);

                    if (items.size() == 2) {
                        // With two items the small preview spans both rows of column 2, so it is
                        // not forced square and can stretch to the full height.
                        mProductPreviewView2.setForceSquare(false);
                        gridParams2.columnSpec = GridLayout.spec(2, 1, 1f);
                        gridParams2.rowSpec = GridLayout.spec(0, 2, 2f);
                    } else {
                        gridParams2.columnSpec = GridLayout.spec(2, 1, 1f);
                        gridParams2.rowSpec = GridLayout.spec(0, 1, 1f);
                        gridParams3.columnSpec = GridLayout.spec(2, 1, 1f);
                        gridParams3.rowSpec = GridLayout.spec(1, 1, 1f);
                    }
                } else if (mFocusItemIndex == 1) {
                    gridParams2.columnSpec = GridLayout.spec(0, 2, 2f);
                    gridParams2.rowSpec = GridLayout.spec(0, 2, 2f);

                    if (items.size() == 2) {
                        mProductPreviewView1.setForceSquare(false);
                        gridParams1.columnSpec = GridLayout.spec(2, 1, 1f);
                        gridParams1.rowSpec = GridLayout.spec(0, 2, 2f);
                    } else {
                        gridParams1.columnSpec = GridLayout.spec(2, 1, 1f);
                        gridParams1.rowSpec = GridLayout.spec(0, 1, 1f);
                        gridParams3.columnSpec = GridLayout.spec(2, 1, 1f);
                        gridParams3.rowSpec = GridLayout.spec(1, 1, 1f);
                    }
                } else if (mFocusItemIndex == 2) {
                    // Focus 2 is only reached by tapping the third preview, which is visible only
                    // with three items, so no two-item branch is needed here.
                    gridParams3.columnSpec = GridLayout.spec(0, 2, 2f);
                    gridParams3.rowSpec = GridLayout.spec(0, 2, 2f);

                    gridParams1.columnSpec = GridLayout.spec(2, 1, 1f);
                    gridParams1.rowSpec = GridLayout.spec(0, 1, 1f);
                    gridParams2.columnSpec = GridLayout.spec(2, 1, 1f);
                    gridParams2.rowSpec = GridLayout.spec(1, 1, 1f);
                }
                mProductPreviewView1.setLayoutParams(gridParams1);
                mProductPreviewView2.setLayoutParams(gridParams2);
                mProductPreviewView3.setLayoutParams(gridParams3);
            }
        }
        else {
            // A null or empty list hides the grid and details.
            mProductGrid.setVisibility(GridLayout.GONE);
            mProductDetailLayout.setVisibility(GONE);
        }
    }

    /**
     * Reads the focused offer from mOffers, not from the list a rebuild was given, and shows its
     * cached product or blanks the four fields so text from an earlier product does not stay.
     */
    private void setProductDetail() {
        if(mOffers == null || mOffers.isEmpty() ) return;

        // Relies on mFocusItemIndex being a valid index, which initialization keeps for each new
        // list.
        String productId = mOffers.get(mFocusItemIndex).getProductID();
        if(productInfoHashMap.containsKey(productId)) {
            ProductInfo productInfo = productInfoHashMap.get(productId);
            mTitleTextView.setText(productInfo.getProductName());
            mLocationTextView.setText(productInfo.getLocation().toFullPlaceString(mContext));
            mDescriptionTextView.setText(productInfo.getDescription());
            mTimeTextView.setText(Utilities.getRelativeTimeFromNow(mContext, productInfo.getLastUpdateDate()));

        } else {
            mTitleTextView.setText("");
            mLocationTextView.setText("");
            mDescriptionTextView.setText("");
            mTimeTextView.setText("");
        }
    }

    /**
     * The money row shows only for a non-null amount above zero; getCurrencyString writes the
     * formatted value into the given text view.
     */
    private void initOfferMoney() {
        if(mCMoneyInfo == null || mCMoneyInfo.getValue() <= 0) {
            mMoneyLayout.setVisibility(View.GONE);
            mMoneyTextView.setText("");
        }
        else {
            mMoneyLayout.setVisibility(View.VISIBLE);
            mCMoneyInfo.getCurrencyString(mContext, mMoneyTextView);
        }
    }

    private void initOfferService() {
        // A service of the literal text "null" in any case counts as absent, the same rule used
        // for product ids.
        if(TextUtils.isEmpty(mService) || mService.equalsIgnoreCase("null")) {
            mServiceLayout.setVisibility(GONE);
            mServiceTextView.setText("");

        }
        else {
            DKLog.d(TAG, "offer service : " + mService);
            mServiceLayout.setVisibility(View.VISIBLE);
            mServiceTextView.setText(mService);
        }
    }


    /**
     * Only a null product changes anything, hiding the grid and details; a non-null argument
     * leaves the view as it is.
     */
    public void setProductInfo(ProductInfo productInfo) {
        if(productInfo == null) {
            mProductGrid.setVisibility(GridLayout.GONE);
            mProductDetailLayout.setVisibility(GONE);
            return;
        }
    }

    /**
     * Starts one request for this id; its result arrives through mGetProductCallback and not as a
     * return value.
     */
    private void getProductInfo(String productId) {
        GetProduct getProduct = new GetProduct(mContext, mGetProductCallback, productId);
        getProduct.startExecute();
    }

    /**
     * Refreshes are handled the same way as first responses. Errors are only logged, so the detail
     * fields stay blank for that product.
     */
    private ApiCallback mGetProductCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            // The response body is parsed straight into a ProductInfo with the shared Gson
            // instance.
            ProductInfo info = gson.fromJson(result, ProductInfo.class);

            // A null parse result hides the detail text here and is passed on to the listener, if
            // one is set; nothing is cached, so the id is fetched again on the next rebuild.
            if(info == null) {
                setBlockUser();
                if(isetBlockUser!=null){
                    isetBlockUser.setBlockUser();
                }
                return;
            }
            // Stored under the id from the response; setProductDetail looks it up by the focused
            // offer's id, so the text only appears when the two match and that offer is focused.
            productInfoHashMap.put(info.getID(), info);
            setProductDetail();
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);

        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());

        }
    };
    /**
     * Hides the title, time, location and description; no code in this class shows them again.
     */
    public void setBlockUser(){
        mTitleTextView.setVisibility(GONE);
        mTimeTextView.setVisibility(GONE);
        mLocationTextView.setVisibility(GONE);
        mDescriptionTextView.setVisibility(GONE);
    }
    /**
     * Optional listener told when a product response parses to null; it may stay null, which the
     * callback checks.
     */
    public IsetBlockUser isetBlockUser;
    public void setIsetBlockUser(IsetBlockUser isetBlockUser){
        this.isetBlockUser = isetBlockUser;
    }
    public interface IsetBlockUser{
        public void setBlockUser();
    }

}
