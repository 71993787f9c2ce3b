/*
 * Opens the bonus detail screen as soon as it is constructed. The point total goes into the extras
 * under BonusPoint, and the target activity, named by a class string, slides in from the right.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;

public class TransferBonusDetailPage {

    private Activity mActivity;

    public TransferBonusDetailPage(Activity activity, long bonusPoint) {
        this.mActivity = activity;

        Intent nextPageIntent = new Intent();
        Bundle profileToNextPage = new Bundle();
        profileToNextPage.putLong("BonusPoint", bonusPoint);
        nextPageIntent.setClassName(this.mActivity, "com.mimetor.swapub.activity.BonusDetailActivity");
        nextPageIntent.putExtras(profileToNextPage);
        this.mActivity.startActivity(nextPageIntent);
        this.mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
    }

}
