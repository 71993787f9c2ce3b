/*
 * Opens a club topic's detail screen on construction. The club and topic IDs, the creator value
 * and the scroll flag go into fields, and startTransfer() packs them into a Bundle. The screen
 * slides up from the bottom.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;

public class TransferClubTopicPage {
    private final String TAG = TransferClubTopicPage.class.getSimpleName();

    private String mClubId = "";
    private String mTopicId = "";
    private int mCreator = -1;
    private boolean mScrollToBottom = false;
    private Activity mActivity = null;

    public TransferClubTopicPage(Activity activity, final String clubId, final String topicId, final int creator, final boolean scrollToBottom) {
        this.mActivity = activity;
        this.mClubId = clubId;
        this.mTopicId = topicId;
        this.mCreator = creator;
        this.mScrollToBottom = scrollToBottom;
        // Runs last so every field is already set when the Bundle is built.
        startTransfer();
    }

    private void startTransfer() {
        Intent i = new Intent();
        ComponentName comp = new ComponentName(mActivity, "com.mimetor.swapub.myclub.TopicInfoActivity");
        i.setComponent(comp);

        Bundle b = new Bundle();
        b.putBoolean("ScrollToBottom", mScrollToBottom);
        b.putString("ClubId", mClubId);
        b.putString("TopicId", mTopicId);
        // Creator is sent as an int, while both IDs are sent as strings.
        b.putInt("Creator", mCreator);
        i.putExtras(b);

        mActivity.startActivity(i);
        mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
    }
}
