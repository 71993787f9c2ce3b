/*
 * Lists Twitter followers handed in through the intent so the user can tick who to invite, then
 * sends the invites from the toolbar's confirm button. onCreate reads the follower list and share
 * link from the extras before building the views, because initViews needs the list to decide
 * whether to create the adapter. The activity and TwitterInviteListAdapter share one list of
 * TwitterUser objects. The select-all button here and the row checkboxes set the same selection
 * flags that postInviteMember later reads. The system back action and the toolbar's back button
 * both close with a slide-out-to-right transition.
 */
package com.mimetor.swapub.twitter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.util.ArrayList;

public class TwitterInviteActivity extends AppCompatActivity {
    private final String TAG = "TwitterInviteActivity";
    private GATracker mTracker;
    private Activity mContext;
    /**
     * Passed to the adapter as the same instance; becomes null if the extras lack the list key.
     */
    private ArrayList<TwitterUser> mTwitterFollowerList = new ArrayList<>();
    private RecyclerView mTwitterFollowerListRecyclerView;
    private TwitterInviteListAdapter mAdapter;
    private Button mMultiSelectButton;
    /**
     * Tracks only presses of the select-all button; ticking rows by hand does not change it, so
     * the next press acts on whatever this flag says.
     */
    private boolean isSelectedAll = false;
    /**
     * Empty when the extras omit it, but stays null if there are no extras at all.
     */
    private String mShareLink;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle bundle) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onCreate(bundle);

        mTracker = ((UdcApplication) getApplication()).getDefaultTracker();
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // Without extras the list keeps its initial empty value, so no adapter is made and the
        // confirm button has nothing to send.
        if (extras == null) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "No bundle...");
        } else {
            mTwitterFollowerList = extras.getParcelableArrayList("TwitterFollowerList");
            this.mShareLink = extras.getString("ShareLink", "");
        }

        setContentView(R.layout.activity_twitter_invite);
        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Follows the finish started by super so this transition replaces the default exit
        // animation.
        this.overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    private void toolbarConfigure() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ToolbarController.setHeaderTitle(toolbar, RemoteGetString.getRemoteString(mContext, "InviteFriendsView_Twitter"));
        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(toolbar, R.drawable.navigation_back_selector);
        ImageButton rightImageButton = ToolbarController.setRightButtonResource(toolbar, R.drawable.navigation_ok_selector);


        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TwitterInviteActivity.this.finish();
                    TwitterInviteActivity.this.overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                }
            });
        }

        // Invites go out only if an adapter exists, which requires a non-empty follower list.
        if (rightImageButton != null) {
            rightImageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAdapter != null) {
                        mAdapter.postInviteMember(mShareLink);
                    }
                }
            });
        }

    }

    private void initViews() {
        toolbarConfigure();
        mTwitterFollowerListRecyclerView = findViewById(R.id.twitter_invite_recycler_view);
        mTwitterFollowerListRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mTwitterFollowerListRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mMultiSelectButton = findViewById(R.id.button_multi_select);

        mMultiSelectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check sits in the loop condition, so with no list a press only flips
                // the flag and label.
                for (int i = 0; mTwitterFollowerList != null && i < mTwitterFollowerList.size(); i++) {
                    if (isSelectedAll) {
                        mTwitterFollowerList.get(i).setIsSelected(false);
                    } else {
                        mTwitterFollowerList.get(i).setIsSelected(true);
                    }

                }
                // Flipped after updating the rows; the label then names the opposite action, e.g.
                // after selecting all it offers to cancel all.
                isSelectedAll = !isSelectedAll;
                if (isSelectedAll) {
                    mMultiSelectButton.setText(RemoteGetString.getRemoteString(mContext, "InviteFriendsView_Cancel_All"));
                } else {
                    mMultiSelectButton.setText(RemoteGetString.getRemoteString(mContext, "InviteFriendsView_Invite_All"));
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        // With no followers the recycler view gets no adapter and mAdapter stays null, which both
        // button handlers check for.
        if (mTwitterFollowerList == null || mTwitterFollowerList.isEmpty()) {
            return;
        }

        mAdapter = new TwitterInviteListAdapter(mContext, mTwitterFollowerList);
        mTwitterFollowerListRecyclerView.setAdapter(mAdapter);
    }
}
