/*
 * Opens PhotoViewActivity on a list of photo URLs as soon as an instance is built. It passes a
 * screen name, the URLs and the index to show first. The first two constructors rewrite each URL
 * with Utilities.replaceS3toCDN and catch any exception. The third rewrites with
 * Utilities.getImagePath and lets exceptions reach the caller. redirect does the launch and does
 * nothing when the context is null.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.udclibrary.activity.PhotoViewActivity;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;

import java.util.ArrayList;

@SuppressWarnings("all")
public class TransferPhotoViewPage {
    private Context mContext;
    // Google Analytics
    private GATracker mTracker;

    public TransferPhotoViewPage(final Context context, final String trackerName, final String actionName, final String photoUrl) {
        try {
            mContext = context;

            ArrayList<String> photoUrls = new ArrayList<String>();
            // A single URL becomes a one-element list, so the start index is always 0.
            photoUrls.add(Utilities.replaceS3toCDN(photoUrl));
            final int photoIndex = 0;

            redirect(trackerName, photoUrls, photoIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public TransferPhotoViewPage(final Context context, final String trackerName, final String actionName,
                                 final ArrayList<String> photoUrls, final int photoIndex) {
        try {
            mContext = context;

            // ArrayList.set rewrites the caller's list in place, so after this call the caller
            // holds the converted URLs too.
            for (int i = 0; i < photoUrls.size(); i++) {
                photoUrls.set(i, Utilities.replaceS3toCDN(photoUrls.get(i)));
            }

            redirect(trackerName, photoUrls, photoIndex);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The action argument is passed on as the screen name. With no try/catch here, a null list or
     * a failing getImagePath throws to the caller.
     */
    public TransferPhotoViewPage(final Context context, final String action, final ArrayList<String> photoUrls, final int photoIndex) {
        mContext = context;

        // Converts in place like the other constructors, but through getImagePath instead of the
        // CDN rewrite.
        for (int i = 0; i < photoUrls.size(); i++) {
            photoUrls.set(i, Utilities.getImagePath(photoUrls.get(i)));
        }

        redirect(action, photoUrls, photoIndex);
    }

    /**
     * Maps each of the seven known tracker names to a PhotoView_ event category and sends
     * actionName with the signed-in account ID as the label, using 0 when there is no account. Any
     * other name sends nothing.
     */
    private void sendGAEvent(final String trackerName, final String actionName) {
        int id = 0;
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());
        if(accountInfo != null){
            id = accountInfo.getID();
        }

        if (trackerName.equals("ProductPhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_Product", actionName, String.valueOf(id), true);
        } else if (trackerName.equals("WishPhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_Wish", actionName, String.valueOf(id), true);
        } else if (trackerName.equals("PrivateMessagePhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_PrivateMessage", actionName, String.valueOf(id), true);
        } else if (trackerName.equals("ClubTopicPhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_ClubTopic", actionName, String.valueOf(id), true);
        } else if (trackerName.equals("ClubTopicMessagePhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_ClubTopicMessage", actionName, String.valueOf(id), true);
        } else if (trackerName.equals("ClubTopicReplyPhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_ClubTopicReply", actionName, String.valueOf(id), true);
        } else if (trackerName.equals("AvatarPhotoView")) {
            mTracker.setScreenName(trackerName, false);
            mTracker.sendEvents("PhotoView_Avatar", actionName, String.valueOf(id), true);
        }
    }

    /**
     * Bundles the screen name, URL list and start index under the keys PhotoViewActivity reads.
     */
    private void redirect(final String screenName, final ArrayList<String> photoUrls, final int photoIndex) {
        DKLog.d("PhotoViewActivity", Trace.getCurrentMethod()
                + "mScreenName = " + screenName
                + ", mPhotoUrls = " + photoUrls);

        if (mContext != null) {
            Intent intent = new Intent();
            intent.setClass(mContext, PhotoViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ScreenName", screenName);
            bundle.putStringArrayList("PhotoUrls", photoUrls);
            bundle.putInt("PhotoIndex", photoIndex);
            intent.putExtras(bundle);
            // NEW_TASK lets a Context that is not an Activity, such as the application context,
            // start the screen without an exception.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            mContext.startActivity(intent);
        }
    }
}
