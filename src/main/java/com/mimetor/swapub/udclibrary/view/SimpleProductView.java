/*
 * Compact product card that shows a product's name, location and first picture. setProductId
 * either reuses a ProductInfo from a cache map handed in by setProductCache or fetches it with
 * GetProduct; the JSON reply is parsed with Gson, stored in that map and passed to setProductInfo.
 * Replies for an id that is no longer the latest requested one are dropped, and the view measures
 * itself square from its width.
 */
package com.mimetor.swapub.udclibrary.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.emoji.widget.EmojiAppCompatTextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.gson.Gson;

import java.util.HashMap;

public class SimpleProductView extends RelativeLayout {
    private static final String TAG = SimpleProductView.class.getSimpleName();

    private Context mContext;

    private SimpleDraweeView mProductImageView;
    private RemoteTextView mProductNameTextView;
    private EmojiAppCompatTextView mProductLocationTextView;

    private ProductInfo mProductInfo;
    private HashMap<String, ProductInfo> mProductCacheHashMap;
    private String mProductCacheId;
    /**
     * Latest id passed to setProductId; each reply's id is compared with it so that an earlier,
     * slower request cannot overwrite a newer product.
     */
    private String mRequestedProductId;
    private Gson gson = new Gson();

    public SimpleProductView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.simple_product_view, this, true);

        mProductImageView = findViewById(R.id.product_image);
        mProductNameTextView = findViewById(R.id.textView_name);
        mProductLocationTextView = findViewById(R.id.textView_location);
    }

    public void setProductId(String productId) {
        mRequestedProductId = productId;
        // The cache is checked under mProductCacheId, the id given to setProductCache, not under
        // productId, so a hit needs setProductCache called with the matching id first.
        if(mProductCacheHashMap != null && !TextUtils.isEmpty(mProductCacheId) && mProductCacheHashMap.containsKey(mProductCacheId)) {
            setProductInfo(mProductCacheHashMap.get(mProductCacheId));
        } else {
            // The small placeholder is shown while the request runs and stays if the reply has no
            // picture URLs.
            mProductImageView.setImageResource(R.drawable.placeholder_small);
            (new GetProduct(mContext, currentOnly(productId), productId)).startExecute();
        }
    }

    /**
     * Example: setProductId("a") then setProductId("b") before the reply for a arrives; that reply
     * fails the equals check and is ignored, and the reply for b is shown. Both error callbacks
     * are forwarded without that check, and they only log.
     */
    private ApiCallback currentOnly(final String productId) {
        return new ApiCallback() {
            @Override
            public void onRefresh(String tag, String responseString) throws Exception {
                if (TextUtils.equals(productId, mRequestedProductId)) {
                    mGetProductCallback.onRefresh(tag, responseString);
                }
            }

            @Override
            public void onRespond(String tag, String responseString) throws Exception {
                if (TextUtils.equals(productId, mRequestedProductId)) {
                    mGetProductCallback.onRespond(tag, responseString);
                }
            }

            @Override
            public void onError(String tag, int ret) throws Exception {
                mGetProductCallback.onError(tag, ret);
            }

            @Override
            public void onError(String tag, Exception e) throws Exception {
                mGetProductCallback.onError(tag, e);
            }
        };
    }

    public void setProductCache(String productId, HashMap<String, ProductInfo> productCacheHashMap) {
        mProductCacheId = productId;
        mProductCacheHashMap = productCacheHashMap;
    }

    private ApiCallback mGetProductCallback = new ApiCallback() {
        @Override
        public void onRefresh(String tag, String responseString) throws Exception {
            // Refresh replies take the same parse, cache and display path as normal replies.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", response = " + responseString);
            onRespond(tag, responseString);
        }

        @Override
        public void onRespond(String tag, String responseString) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", response = " + responseString);

            // The whole response body is parsed as ProductInfo JSON; a parse failure throws out of
            // this callback before anything is cached or shown.
            ProductInfo _productInfo = gson.fromJson(responseString, ProductInfo.class);

            if(mProductCacheHashMap != null && !TextUtils.isEmpty(mProductCacheId)) {
                // Written only when both a map and a non-empty cache id were supplied; later
                // setProductId calls with the same cache id then skip the network.
                mProductCacheHashMap.put(mProductCacheId, _productInfo);
            }

            setProductInfo(_productInfo);
        }

        @Override
        public void onError(String tag, int ret) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + tag + ", statusCode = " + ret);
        }

        @Override
        public void onError(String tag, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
        }
    };

    /**
     * Any failure here is caught and printed, leaving the views partly filled. An empty color list
     * leaves the image without a placeholder color and a null location clears the location text.
     */
    public void setProductInfo(ProductInfo productInfo) {
        try {
            mProductInfo = productInfo;

            mProductNameTextView.setText(mProductInfo.getProductName());
            mProductLocationTextView.setText(mProductInfo.getLocation() != null ? mProductInfo.getLocation().toFullPlaceString(mContext) : "");

            // Uses the first picture color as the placeholder when there is one.
            ColorDrawable placeholderColor = mProductInfo.getPictureColors().isEmpty() ? null : new ColorDrawable(mProductInfo.getPictureColors().get(0).getColor());

            if (!mProductInfo.getPictureUrls().isEmpty()) {
                // Only the first URL is used, turned into a path by Utilities.getProductImagePath
                // with the "M" argument.
                String productImagePath = Utilities.getProductImagePath(mProductInfo.getPictureUrls().get(0), "M");
                // A new hierarchy is built on each call so the placeholder colour matches this
                // product; zero fade shows the image without a transition, and a null colour means
                // no placeholder.
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(mContext.getApplicationContext().getResources()).setPlaceholderImage(placeholderColor).setFadeDuration(0).build();
                mProductImageView.setHierarchy(hierarchy);
                mProductImageView.setImageURI(productImagePath);
            }

        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(int arg0, int arg1) {
        // The width spec is passed for both dimensions, so the card is measured as tall as it is
        // wide.
        super.onMeasure(arg0, arg0);
    }

}
