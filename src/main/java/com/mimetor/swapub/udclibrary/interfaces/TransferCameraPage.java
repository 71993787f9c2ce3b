/*
 * Opens the upload product screen as a side effect of construction, packing the photo mode,
 * origin, message ID, edit flag and product into intent extras. Each public constructor fills its
 * own fixed defaults and passes them to one private constructor, which stores them and calls
 * transfer() at once, so nothing needs calling after new. Only wish and private message modes
 * start the screen for a result under REQUEST_CODE, which the calling activity has to match in its
 * onActivityResult.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;

public class TransferCameraPage {
    private final String TAG = TransferCameraPage.class.getSimpleName();

    /**
     * Request code used by transfer(). The caller's onActivityResult sees 19 only for MODE_WISH or
     * MODE_PRIVATE_MESSAGE launches.
     */
    public static final int REQUEST_CODE = 19;

    public static final int FROM_NORMAL = 0;
    public static final int FROM_FAIR = 1;
    public static final int FROM_PROFILE = 2;

    public static final int MODE_AVATAR = 6;
    public static final int MODE_COVER = 7;
    public static final int MODE_WISH = 8;
    public static final int MODE_PRIVATE_MESSAGE = 9;

    private boolean mGetPhotoResult = true;
    private boolean mEditProductDetail = false;
    private String mTransferClassName = "com.mimetor.swapub.activity.UploadProductActivity";

    private Activity mActivity = null;
    private int mPhotoMode = -1;
    private int mFrom = FROM_NORMAL;
    private String mMessageID = "";
    private ProductInfo mProductInfo = null;

    public TransferCameraPage(Activity activity) {
        this(activity, -1, false, false, "", null, FROM_NORMAL);
    }

    public TransferCameraPage(Activity activity, int photoMode) {
        // Sends KEY_GET_PHOTO_RESULT as true for any mode, but only wish or private message modes
        // start for a result; MODE_COVER, for example, still opens with a plain startActivity.
        this(activity, photoMode, true, false, "", null, FROM_NORMAL);
    }

    public TransferCameraPage(Activity activity, String messageID) {
        this(activity, MODE_PRIVATE_MESSAGE, true, false, messageID, null, FROM_NORMAL);
    }

    public TransferCameraPage(Activity activity, ProductInfo productInfo) {
        this(activity, -1, false, true, "", productInfo, FROM_NORMAL);
    }

    public TransferCameraPage(Activity activity, int photoMode, int from) {
        // Unlike the two-argument form, this sends KEY_GET_PHOTO_RESULT as false and passes the
        // given origin in KEY_FROM.
        this(activity, photoMode, false, false, "", null, from);
    }

    private TransferCameraPage(Activity activity, int photoMode, boolean getPhotoResult, boolean editProductDetail, String messageID, ProductInfo productInfo, int from) {
        this.mActivity = activity;
        this.mPhotoMode = photoMode;
        this.mGetPhotoResult = getPhotoResult;
        this.mEditProductDetail = editProductDetail;
        this.mMessageID = messageID;
        this.mProductInfo = productInfo;
        this.mFrom = from;
        transfer();
    }

    private void transfer() {
        Intent i = new Intent();
        ComponentName comp = new ComponentName(mActivity, mTransferClassName);

        i.setComponent(comp);
        i.putExtra("KEY_PHOTO_MODE", mPhotoMode);
        i.putExtra("KEY_GET_PHOTO_RESULT", mGetPhotoResult);
        i.putExtra("KEY_EDIT_PRODUCT_DETAIL", mEditProductDetail);
        i.putExtra("KEY_PRIVATE_MESSAGE_ID", mMessageID);
        i.putExtra("KEY_FROM", mFrom);
        i.putExtra("ProductInfo", mProductInfo);
        // Wish and private message modes return the taken photo to the caller
        if (mPhotoMode == MODE_WISH || mPhotoMode == MODE_PRIVATE_MESSAGE) {
            mActivity.startActivityForResult(i, REQUEST_CODE);
        } else {
            mActivity.startActivity(i);
        }
        // Runs right after the start call so the new screen uses the slide-in from the bottom,
        // paired with null_animation for the screen being left.
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }
}
