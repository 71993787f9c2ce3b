/*
 * Starts the nearby product list screen for a result, as soon as an instance is built, with a
 * non-null Activity. The constructor stores the product list, current location, distance range and
 * selected maximum distance, and redirect copies them into a bundle under fixed keys that the
 * receiving screen must read back. The loading dialog helpers follow the tag-counting pattern: a
 * show adds a token, and the dialog closes once every token is removed.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.ProductInfoWithLocation;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;

import java.util.ArrayList;

public class TransferNearbyListPage
{
    private Activity                        mActivity;

    /**
     * A fixed string rather than the class name, used as the log tag by the loading dialog
     * helpers.
     */
    public static final String              TAG              = "TransferNearbyPage";
    private LoadingDialog                   mLoadingDialog;

    private ArrayList<ProductInfoWithLocation>          mNearbyProductList;
    private Location                        mCurrentLocation;
    private double                          mMinDistance     = 0d;
    private double                          mMaxDistance     = 0d;
    /**
     * The default of 10 is always replaced by the constructor argument; a null value passes
     * through unchanged.
     */
    private Integer                         mSelectMaxDistance     = 10;

    /**
     * The calling activity's onActivityResult receives this code when the list screen returns.
     */
    public static final int                 REQUEST_CODE     = 42118;

    public TransferNearbyListPage(Activity activity, ArrayList<ProductInfoWithLocation> nearbyProduct, Location location, double minDistance,
            double maxDistance, Integer selectMaxDistance)
    {
        mActivity = activity;
        mNearbyProductList = nearbyProduct;
        mCurrentLocation = location;
        mMinDistance = minDistance;
        mMaxDistance = maxDistance;
        mSelectMaxDistance = selectMaxDistance;

        // With a null Activity, no dialog is created and no screen opens, so the instance does
        // nothing.
        if (mActivity != null)
        {
            mLoadingDialog = new LoadingDialog(mActivity);
            redirect();
        }
    }

    private void redirect()
    {
        Intent intent = new Intent();
        intent.setClassName(mActivity, "com.mimetor.swapub.activity.NearbyListActivity");
        Bundle bundle = new Bundle();
        // putParcelableArrayList takes only a list of Parcelable elements, so
        // ProductInfoWithLocation must stay Parcelable.
        bundle.putParcelableArrayList("NearbyProduct", mNearbyProductList);
        bundle.putParcelable("CurrentLocation", mCurrentLocation);
        bundle.putDouble("MinDistance", mMinDistance);
        bundle.putDouble("MaxDistance", mMaxDistance);
        // The key keeps its "m" prefix and must match on the receiving side; putInt unboxes the
        // Integer, so a null selectMaxDistance throws here.
        bundle.putInt("mSelectMaxDistance", mSelectMaxDistance);
        intent.putExtras(bundle);

        mActivity.startActivityForResult(intent, REQUEST_CODE);
        mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }

    /**
     * Adds the token to the dialog's process tags before showing it, so the dialog stays up until
     * every tag has been removed.
     */
    private void showLoadingDialog(String token)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + token);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.putProcessTag(token);
            mLoadingDialog.show();
        }
    }

    /**
     * The dialog closes after 100 ms only when this removal empties the tag queue.
     */
    private void hideLoadingDialog(String token)
    {
        DKLog.w(TAG, Trace.getCurrentMethod() + token);
        if (mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(token);

            if (mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
