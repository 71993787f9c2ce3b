/*
 * Opens club screens on construction. The one-argument form goes to the club landing page. The
 * three-argument form uses the CLUB_PAGE value to pick between a club's cover info and a category
 * search list. Both slide the new screen in from the right.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;

public class TransferClubPage {
    public enum CLUB_PAGE {MyClubCoverInfoActivity, ClubSearchListActivity}

    private Activity mActivity = null;
    private String mClubId = "";

    public TransferClubPage(Activity activity) {
        this.mActivity = activity;
        Intent i = new Intent();
        ComponentName comp = new ComponentName(mActivity, "com.mimetor.swapub.myclub.ClubLandingPageActivity");
        i.setComponent(comp);

        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }

    public TransferClubPage(Activity activity, String clubId, CLUB_PAGE cp) {
        this.mActivity = activity;
        this.mClubId = clubId;

        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // Any other value, null included, falls through to the search list, where the same clubId
        // string is read as a category number.
        if (cp == CLUB_PAGE.MyClubCoverInfoActivity) {
            ComponentName comp = new ComponentName(mActivity, "com.mimetor.swapub.myclub.MyClubCoverInfoActivity");
            i.setComponent(comp);
            bundle.putString("ClubId", this.mClubId);
        } else {
            ComponentName comp = new ComponentName(mActivity, "com.mimetor.swapub.myclub.ClubSearchListActivity");
            i.setComponent(comp);
            bundle.putString("ClubSearchType", "GetClubInfoByCategoryAndLanguage");
            // Integer.parseInt throws NumberFormatException unless clubId is a decimal integer.
            // "12" sends 12, but "abc" or an empty string throws before the activity starts.
            bundle.putInt("ClubSearchCategory", Integer.parseInt(this.mClubId));
        }
        i.putExtras(bundle);
        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }
}
