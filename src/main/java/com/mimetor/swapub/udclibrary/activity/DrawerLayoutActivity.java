/*
 * Wraps a subclass's layout in a left slide-out menu drawer and keeps the drawer's avatar, name,
 * count badges, highlighted entry and club row in step with the signed-in account. A subclass
 * calls setContentView, which inflates the drawer layout, places the subclass layout in its
 * content frame and wires the menu rows to a shared click listener. The subclass then calls
 * highlightItem or disableDrawerLayout with the activity that menu navigation should start from.
 * Between onResume and onPause a broadcast receiver refreshes the badges and the club row when
 * update actions arrive. Opening the drawer refreshes account data and, until a preference flag is
 * saved, measures two menu views through a delayed handler to show a one-time full-screen
 * coachmark, after which speech bubbles introduce menu entries one per drawer opening.
 */
package com.mimetor.swapub.udclibrary.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferClubPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferDealRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferFairPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferInvitePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMyRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferNotifyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessageList;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSettingPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferTrackingPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishWallPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;

import java.lang.ref.WeakReference;

/**
 * Base activity for screens that carry the side menu. A subclass must call setContentView before
 * onResume runs, because onResume and setNotificationCount use drawer views without null checks,
 * and it must call super.onCreate first so the screen width is already measured.
 */
public class DrawerLayoutActivity extends AppCompatActivity {
    private static final String TAG = "DrawerLayoutActivity";

    /**
     * Count badges beside the menu rows, shown or hidden by setNotificationCount.
     */
    private TextView mPrivateMessageCountTextView;
    private TextView mDealCountTextView;
    private TextView mRecordCountTextView;
    private TextView mNotificationCountTextView;
    private RemoteTextView mClubCountTextView;
    /**
     * Shown only for store accounts and holds mDrawerUserNameTextView; other accounts use
     * mDrawerUserNameTextView2 and hide this layout.
     */
    private ConstraintLayout nameLayout;
    private ImageView talentIcon;

    /**
     * Null until setContentView runs, which is why closeDrawer, isDrawerOpen, onBackPressed and
     * the toggle button check it before use.
     */
    public DrawerLayout mDrawerLayout;

    /**
     * The subclass's own inflated layout; setNotificationCount looks for the toolbar inside it.
     */
    private View mContentView;
    private FrameLayout mContentFrame;
    /**
     * Set by highlightItem. The click handlers compare against it, so tapping the entry for the
     * screen already shown closes the drawer instead of opening that page again. While it is null,
     * every entry navigates.
     */
    private DrawerMenu mCurrentHighlightItem;

    private AvatarView mDrawerAvatarView;
    private TextView mDrawerUserNameTextView;
    private TextView mDrawerUserNameTextView2;
    /**
     * Whichever of the two name views matches the account's store flag; chosen in initDrawer, or
     * in onResume if the account was not yet available then.
     */
    private TextView userNname;
    private ImageView storeImg;
    private RemoteTextView mDrawerInviteTextView;
    private ImageView mDrawerSettingImageView;
    private TableRow mDrawerNotificationTableRow;
    private TableRow mDrawerMyRecordTableRow;
    private TableRow mDrawerDealRecordTableRow;
    private TableRow mDrawerPrivateMessageTableRow;
    private TableRow mDrawerTrackingTableRow;
    private TableRow mDrawerClubTableRow;
    private LinearLayout mDrawerFairLinearLayout;
    private LinearLayout mDrawerWishwallLinearLayout;
    private AutoFitTextView mDrawerNotifyTextView;
    private AutoFitTextView mDrawerMyRecordTextView;
    private AutoFitTextView mDrawerMyDealTextView;
    private AutoFitTextView mDrawerPrivateMessageTextView;
    private AutoFitTextView mDrawerTrackingTextView;
    private AutoFitTextView mDrawerClubTextView;
    private AutoFitTextView mDrawerFairTextView;
    private AutoFitTextView mDrawerWishwallTextView;
    private FrameLayout mLeftDrawerFrame;
    /**
     * Assigned through setDrawerToggleButton; setContentView installs the listener again when a
     * button was assigned before it ran.
     */
    private ImageButton mDrawerToggleButton;

    /**
     * Measured in onCreate and used by setContentView to size the drawer. If setContentView ran
     * first, -1 * 2 / 3 gives a width of 0 in integer math.
     */
    private int mScreenWidth = -1;
    /**
     * The bubble currently shown, if any. checkBlueBubble creates no new one while it is showing,
     * and onDrawerClosed dismisses it.
     */
    private SwapubSpeechBubble mSwapubSpeechBubble;

    /**
     * Null whenever no receiver is registered; registerBroadcastReceiver and
     * unregisterBroadcastReceiver test it to avoid registering or unregistering twice.
     */
    private WeakReference<UpdateBadgeBroadcastReceiver> mUpdateBadgeBroadcastReceiver;

    /**
     * Activity used to start pages, read preferences and host the coachmark dialog and bubbles.
     * Set by highlightItem or disableDrawerLayout; the menu click listener falls back to the
     * application's top activity when it is still null.
     */
    private Activity mChildActivity;

    private GATracker mTracker;
    /**
     * Screen name sent to the tracker again each time the drawer closes; while empty, nothing is
     * sent on close.
     */
    private String mScreenName = "";

    /**
     * The coachmark dialog while it exists; its tap handler sets it back to null.
     */
    Dialog mCoachmarkDialog;
    /**
     * Measured positions and sizes of the club row and invite view in pixels; -1 means not yet
     * measured. The coachmark handler shows the coachmark only after all eight hold measured
     * values.
     */
    private int mSidebarClubViewX = -1;
    private int mSidebarClubViewY = -1;
    private int mSidebarClubViewWidth = -1;
    private int mSidebarClubViewHeight = -1;
    private int mSidebarInviteViewX = -1;
    private int mSidebarInviteViewY = -1;
    private int mSidebarInviteViewWidth = -1;
    private int mSidebarInviteViewHeight = -1;
    /**
     * Message codes telling mSidebarCoachmarkHandler which view's position a message carries.
     */
    private final int COACHMARK_CLUB_LOCATION = 0;
    private final int COACHMARK_INVITE_LOCATION = 1;

    /**
     * Menu entries used by highlightItem and the click guards. highlightItem has no case for
     * Profile, so selecting it only stops the avatar tap from reopening the profile page.
     */
    public enum DrawerMenu {
        Profile,
        Setting,
        Notify,
        MyRecord,
        MyDeal,
        PrivateMessage,
        Tracking,
        Club,
        Fair,
        WishWall
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If the application context is not a UdcApplication or the lookup throws, the error is
        // printed and mTracker stays null.
        super.onCreate(savedInstanceState);
        try {
            mTracker = ((UdcApplication) getApplicationContext()).getDefaultTracker();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The full display width in pixels, read once here for the drawer width in setContentView.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        mScreenWidth = outMetrics.widthPixels;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Badge broadcasts are handled only while the screen is in the foreground; onResume
        // registers the receiver again.
        unregisterBroadcastReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering first lets broadcasts that arrive during the refresh below update the
        // badges. The drawer is closed without animation so a returning screen never shows it
        // still open.
        registerBroadcastReceiver();
        if (mDrawerLayout != null && mLeftDrawerFrame != null) {
            mDrawerLayout.closeDrawer(mLeftDrawerFrame, false);
        }

        setNotificationCount();

        // Re-reads the account so changes made on other screens show here. If initDrawer found no
        // account, the name view is chosen now; once chosen it is kept and only its text is
        // refreshed.
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(this);
        if (accountInfo != null) {
            mDrawerAvatarView.setAccountInfo(accountInfo);
            mDrawerAvatarView.setOnlineStatus(accountInfo.getOnlineStatus());
            if (userNname == null) {
                nameLayout.setVisibility(accountInfo.isStore() ? View.VISIBLE : View.GONE);
                mDrawerUserNameTextView2.setVisibility(accountInfo.isStore() ? View.GONE : View.VISIBLE);
                userNname = accountInfo.isStore() ? mDrawerUserNameTextView : mDrawerUserNameTextView2;
            }
            userNname.setText(accountInfo.getName());
        }

        // The club row follows the current release flag on every resume; the receiver updates it
        // between resumes.
        if (UserProfile.isClubRelease()) {
            mDrawerClubTableRow.setVisibility(View.VISIBLE);
        } else {
            mDrawerClubTableRow.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also unregistered here; the call does nothing when onPause already unregistered.
        unregisterBroadcastReceiver();
    }

    @Override
    public void setContentView(int layoutResID) {
        // The given layout never becomes the window root: the drawer layout does, and the given
        // layout is inflated into its content_frame below.
        super.setContentView(R.layout.activity_drawerlayout);

        mContentFrame = (FrameLayout) findViewById(R.id.content_frame);
        // Inflated with no parent, so the root's layout_ attributes are not applied and addView
        // gives it the frame's default layout parameters.
        mContentView = getLayoutInflater().inflate(layoutResID, null);
        mContentFrame.addView(mContentView);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The listener slides the content, handles tracking, the coachmark and bubbles; see
        // mDrawerListener.
        mDrawerLayout.addDrawerListener(mDrawerListener);

        //Side Drawer
        mLeftDrawerFrame = (FrameLayout) findViewById(R.id.left_drawer);
        // The drawer takes two thirds of the screen width; for example, a 1080 px wide screen
        // gives a 720 px drawer.
        ViewGroup.LayoutParams layoutParams = mLeftDrawerFrame.getLayoutParams();
        layoutParams.width = mScreenWidth * 2 / 3;
        mLeftDrawerFrame.setLayoutParams(layoutParams);

        // Covers a toggle button assigned before this method ran.
        if (mDrawerToggleButton != null) {
            setDrawerToggleButton(mDrawerToggleButton);
        }
        // Must follow the drawer layout inflation above, since initDrawer finds its views there.
        initDrawer();
    }

    /**
     * Finds the drawer views, fills in the avatar and name, and attaches the click listeners. With
     * no account, the avatar gets no click listener and the name is left for onResume to fill.
     */
    private void initDrawer() {
        mDrawerAvatarView = (AvatarView) findViewById(R.id.avatarView_my_avatar);
        mDrawerInviteTextView = (RemoteTextView) findViewById(R.id.side_bar_invite);
        mDrawerUserNameTextView = (TextView) findViewById(R.id.textView_my_name);
        mDrawerUserNameTextView2 = (TextView) findViewById(R.id.textView_my_name2);
        mDrawerSettingImageView = (ImageView) findViewById(R.id.imageView_side_setting);
        mDrawerNotificationTableRow = (TableRow) findViewById(R.id.tableRow_notify);
        mDrawerMyRecordTableRow = (TableRow) findViewById(R.id.tableRow_record);
        mDrawerDealRecordTableRow = (TableRow) findViewById(R.id.tableRow_deal);
        mDrawerPrivateMessageTableRow = (TableRow) findViewById(R.id.tableRow_private_message);
        mDrawerTrackingTableRow = (TableRow) findViewById(R.id.tableRow_track);
        mDrawerClubTableRow = (TableRow) findViewById(R.id.tableRow_club);
        mDrawerFairLinearLayout = (LinearLayout) findViewById(R.id.tableRow_fair);
        mDrawerWishwallLinearLayout = (LinearLayout) findViewById(R.id.tableRow_wishwall);
        mDrawerNotifyTextView = (AutoFitTextView) findViewById(R.id.textView_side_notify);
        mDrawerMyRecordTextView = (AutoFitTextView) findViewById(R.id.textView_side_record);
        mDrawerMyDealTextView = (AutoFitTextView) findViewById(R.id.textView_side_deal);
        mDrawerPrivateMessageTextView = (AutoFitTextView) findViewById(R.id.textView_side_private_message);
        mDrawerTrackingTextView = (AutoFitTextView) findViewById(R.id.textView_side_track);
        mDrawerClubTextView = (AutoFitTextView) findViewById(R.id.textView_side_club);
        mDrawerFairTextView = (AutoFitTextView) findViewById(R.id.textView_side_fair);
        mDrawerWishwallTextView = (AutoFitTextView) findViewById(R.id.textView_side_wishwall);

        storeImg = (ImageView) findViewById(R.id.store_img);
        talentIcon = (ImageView) findViewById(R.id.talent_icon);
        nameLayout = (ConstraintLayout) findViewById(R.id.nameLayout);

        AccountInfo accountInfo = UserProfile.getMyAccountInfo(this);
        if (accountInfo != null) {
            mDrawerAvatarView.setAccountInfo(accountInfo);

            View.OnClickListener onProfileClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile page unless the profile is the highlighted item, in which
                    // case the drawer closes. Unlike the other entries, this uses mChildActivity
                    // without the top-activity fallback.
                    if (mCurrentHighlightItem != DrawerMenu.Profile) {
                        // Constructing the transfer object is the whole call; the object is not
                        // kept.
                        TransferProfilePage transferProfilePage = new TransferProfilePage(mChildActivity, UserProfile.getMyAccountInfo(getApplicationContext()), true);
                        mTracker.sendEvents("TouchMenuItem", "Profile", "", true);
                    } else {
                        mDrawerLayout.closeDrawer(mLeftDrawerFrame);
                    }
                }
            };
            mDrawerAvatarView.getImageView().setOnClickListener(onProfileClickListener);
            // Store accounts show the name inside nameLayout; others show it in the second name
            // view.
            if (accountInfo.isStore()){
                mDrawerUserNameTextView2.setVisibility(View.GONE);
                nameLayout.setVisibility(View.VISIBLE);
                userNname= mDrawerUserNameTextView;
            }else {
                nameLayout.setVisibility(View.GONE);
                mDrawerUserNameTextView2.setVisibility(View.VISIBLE);
                userNname= mDrawerUserNameTextView2;
            }
            // Applies the account's billboard data to the talent icon.
            new BillboardUserInfos().setBillboard(accountInfo.getBillboardUserInfos(), talentIcon);
            userNname.setText(accountInfo.getName());
        }


        // Every menu row shares one listener, which tells the rows apart by view id.
        mDrawerInviteTextView.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerSettingImageView.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerNotificationTableRow.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerMyRecordTableRow.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerDealRecordTableRow.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerPrivateMessageTableRow.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerTrackingTableRow.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerClubTableRow.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerFairLinearLayout.setOnClickListener(mDrawerItemOnClickListener);
        mDrawerWishwallLinearLayout.setOnClickListener(mDrawerItemOnClickListener);

        // Badge views, looked up after the listeners because only setNotificationCount uses them.
        mNotificationCountTextView = (TextView) findViewById(R.id.textView_notification_count);
        mRecordCountTextView = (TextView) findViewById(R.id.textView_record_count);
        mDealCountTextView = (TextView) findViewById(R.id.textView_deal_count);
        mPrivateMessageCountTextView = (TextView) findViewById(R.id.textView_private_message_count);
        mClubCountTextView = (RemoteTextView) findViewById(R.id.textView_club_count);

        // With the invite entry hidden, isShown is false for it in onDrawerOpened, so its position
        // is never measured for the coachmark.
        if (DevelopeConsts.isChinaVersion) {
            mDrawerInviteTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the drawer closed and stops badge broadcasts for screens that have no menu. onResume
     * registers the receiver again, and setNotificationCount then shows 0 on the toolbar because
     * the drawer is locked.
     */
    public void disableDrawerLayout(Activity activity) {
        mChildActivity = activity;

        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        unregisterBroadcastReceiver();
    }

    /**
     * Unlocks the drawer, records the item for the click guards and restyles that item's row. Only
     * the given item's row is changed here; no other row's look is restored.
     */
    public void highlightItem(Activity activity, DrawerMenu item) {
        try {
            mChildActivity = activity;
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            ImageView imageView;
            mCurrentHighlightItem = item;
            // Profile reaches the default case and leaves every row unchanged.
            switch (item) {
                case Setting:
                    mDrawerSettingImageView.setImageResource(R.drawable.sidebar_setting_rollover);
                    break;
                case Notify:
                    // The row icon is looked up by id on each call; only the setting icon is kept
                    // in a field.
                    imageView = (ImageView) findViewById(R.id.imageView_side_notify);
                    imageView.setImageResource(R.drawable.sidebar_notice_rollover);
                    mDrawerNotificationTableRow.setBackgroundResource(R.color.TEXT_222);
                    break;
                case MyRecord:
                    imageView = (ImageView) findViewById(R.id.imageView_side_record);
                    imageView.setImageResource(R.drawable.sidebar_offer_rollover);
                    mDrawerMyRecordTableRow.setBackgroundResource(R.color.TEXT_222);
                    break;
                case MyDeal:
                    imageView = (ImageView) findViewById(R.id.imageView_side_deal);
                    imageView.setImageResource(R.drawable.sidebar_deal_rollover);
                    mDrawerDealRecordTableRow.setBackgroundResource(R.color.TEXT_222);
                    break;
                case PrivateMessage:
                    imageView = (ImageView) findViewById(R.id.imageView_side_private_message);
                    imageView.setImageResource(R.drawable.sidebar_message_rollover);
                    mDrawerPrivateMessageTableRow.setBackgroundResource(R.color.TEXT_222);
                    break;
                case Tracking:
                    imageView = (ImageView) findViewById(R.id.imageView_side_track);
                    imageView.setImageResource(R.drawable.sidebar_track_rollover);
                    mDrawerTrackingTableRow.setBackgroundResource(R.color.TEXT_222);
                    break;
                // Club, Fair and WishWall tint their icon white instead of swapping the drawable,
                // and use their own background colours.
                case Club:
                    imageView = (ImageView) findViewById(R.id.imageView_side_club);
                    imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                            android.R.color.white));
                    mDrawerClubTableRow.setBackgroundResource(R.color.club_blue);
                    break;
                case Fair:
                    imageView = (ImageView) findViewById(R.id.imageView_side_fair);
                    imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                            android.R.color.white));
                    mDrawerFairLinearLayout.setBackgroundResource(R.color.swapub_orange);
                    break;
                case WishWall:
                    imageView = (ImageView) findViewById(R.id.imageView_side_wishwall);
                    imageView.setColorFilter(ContextCompat.getColor(getApplicationContext(),
                            android.R.color.white));
                    mDrawerWishwallLinearLayout.setBackgroundResource(R.color.swapub_orange);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // An exception from any lookup is printed; the lock mode and mCurrentHighlightItem set
            // above stay in effect.
            e.printStackTrace();
        }
    }

    /**
     * Fills the toolbar count and the drawer badges from the shared notification counts; does
     * nothing while no counts have been loaded.
     */
    private void setNotificationCount() {
        if (UserProfile.getNotificationCount() != null) {
            int totalNotifyCount;
            // The toolbar is searched in the subclass layout only; screens without one skip the
            // toolbar count.
            Toolbar toolbar = (Toolbar) mContentView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // With the drawer locked closed the menu cannot be opened, so the toolbar shows 0
                // instead of the total.
                if (mDrawerLayout.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
                    ToolbarController.setNotifyCount(toolbar, 0);
                } else {
                    ToolbarController.setNotifyCount(toolbar, UserProfile.getNotificationCount().getTotalCount());
                }
            }

            // The drawer's notification badge sums trade, feed and official counts rather than
            // using the total count. For example, 40 + 50 + 20 = 110 is shown as "99+", 7 as "7",
            // and 0 hides the badge.
            totalNotifyCount = UserProfile.getNotificationCount().getTradeCount()
                            + UserProfile.getNotificationCount().getFeedCount()
                            + UserProfile.getNotificationCount().getOfficialCount();

            if (totalNotifyCount > 0) {
                mNotificationCountTextView.setText(totalNotifyCount > 99 ? "99+" : totalNotifyCount + "");
                mNotificationCountTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not
                // shift.
                mNotificationCountTextView.setVisibility(View.INVISIBLE);
            }

            int recordCount = UserProfile.getNotificationCount().getOfferRecordCount();
            if (recordCount > 0) {
                mRecordCountTextView.setText(recordCount > 99 ? "99+" : recordCount + "");
                mRecordCountTextView.setVisibility(View.VISIBLE);
            } else {
                mRecordCountTextView.setVisibility(View.INVISIBLE);
            }

            int dealCount = UserProfile.getNotificationCount().getDealRecordCount();
            if (dealCount > 0) {
                mDealCountTextView.setText(dealCount > 99 ? "99+" : dealCount + "");
                mDealCountTextView.setVisibility(View.VISIBLE);
            } else {
                mDealCountTextView.setVisibility(View.INVISIBLE);
            }

            // The private message badge shows the comment count.
            int commentCount = UserProfile.getNotificationCount().getCommentCount();
            if (commentCount > 0) {
                mPrivateMessageCountTextView.setText(commentCount > 99 ? "99+" : commentCount + "");
                mPrivateMessageCountTextView.setVisibility(View.VISIBLE);
            } else {
                mPrivateMessageCountTextView.setVisibility(View.INVISIBLE);
            }

            // The club badge shows a fixed text key instead of a number.
            if (UserProfile.getNotificationCount().isClubHasNewTopic()) {
                mClubCountTextView.setTextKey("MyClubView_NewTopic_Bubble");
                mClubCountTextView.setVisibility(View.VISIBLE);
            } else {
                mClubCountTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Dispatches menu taps by view id. An entry whose screen is not the highlighted one opens its
     * page and returns with the drawer left as it is; every other tap reaches closeDrawer at the
     * end.
     */
    private View.OnClickListener mDrawerItemOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Covers menus used before highlightItem or disableDrawerLayout set an activity.
            if (mChildActivity == null) {
                mChildActivity = ((UdcApplication)getApplication()).getTopActivity();
            }
            int id = v.getId();
            // Invite has no highlight guard, so it always opens its page and always returns
            // without closing the drawer.
            if (id == R.id.side_bar_invite) {
                TransferInvitePage transferInvitePage = new TransferInvitePage(mChildActivity);
                return;
            } else if (id == R.id.imageView_side_setting) {
                // For example, on the Setting screen a tap on the setting icon skips this block
                // and falls through to close the drawer.
                if (mCurrentHighlightItem != DrawerMenu.Setting) {
                    TransferSettingPage transferSettingPage = new TransferSettingPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "Setting", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_notify) {
                if (mCurrentHighlightItem != DrawerMenu.Notify) {
                    TransferNotifyPage transferNotifyPage = new TransferNotifyPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "Notification", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_record) {
                if (mCurrentHighlightItem != DrawerMenu.MyRecord) {
                    TransferMyRecordPage transferMyRecordPage = new TransferMyRecordPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "MyRecord", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_deal) {
                if (mCurrentHighlightItem != DrawerMenu.MyDeal) {
                    TransferDealRecordPage transferDealRecordPage = new TransferDealRecordPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "MyDeal", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_private_message) {
                if (mCurrentHighlightItem != DrawerMenu.PrivateMessage) {
                    TransferPrivateMessageList transferPrivateMessageList = new TransferPrivateMessageList(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "PrivateMessage", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_track) {
                if (mCurrentHighlightItem != DrawerMenu.Tracking) {
                    TransferTrackingPage transferTrackingPage = new TransferTrackingPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "MyTracking", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_club) {
                if (mCurrentHighlightItem != DrawerMenu.Club) {
                    TransferClubPage transferClubPage = new TransferClubPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "MyClub", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_fair) {
                if (mCurrentHighlightItem != DrawerMenu.Fair) {
                    // The Fair page is opened with null as its second argument.
                    TransferFairPage transferFairPage = new TransferFairPage(mChildActivity, null);
                    mTracker.sendEvents("TouchMenuItem", "Fair", "", true);
                    return;
                }
            } else if (id == R.id.tableRow_wishwall) {
                if (mCurrentHighlightItem != DrawerMenu.WishWall) {
                    TransferWishWallPage transferWishWallPage = new TransferWishWallPage(mChildActivity);
                    mTracker.sendEvents("TouchMenuItem", "WishWall", "", true);
                    return;
                }
            }

            // Reached when the tapped entry is the highlighted one, or when the id matches no
            // entry.
            mDrawerLayout.closeDrawer(mLeftDrawerFrame);
        }
    };

    /**
     * Re-applies the text keys of the drawer labels so they show the current strings; the badge
     * and coachmark texts are not included.
     */
    public void refreshString() {
        mDrawerInviteTextView.setTextKey("ProfileView_Invite_Button");
        mDrawerNotifyTextView.setTextKey("MenuView_Notification");
        mDrawerMyRecordTextView.setTextKey("MenuView_My_Record_Cash");
        mDrawerMyDealTextView.setTextKey("MenuView_My_Deal");
        mDrawerPrivateMessageTextView.setTextKey("SwapCompleteView_Private_Message");
        mDrawerTrackingTextView.setTextKey("MenuView_My_Tracking");
        mDrawerClubTextView.setTextKey("MenuView_My_Club");
        mDrawerFairTextView.setTextKey("MenuView_Fair");
        mDrawerWishwallTextView.setTextKey("MenuView_Wishwall");
    }

    /**
     * Slides the content with the drawer, switches the tracked screen name, and on opening
     * refreshes data and drives the coachmark and bubbles.
     */
    private DrawerLayout.DrawerListener mDrawerListener = new DrawerLayout.DrawerListener() {
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            // Moves the content by the visible part of the drawer; for a 720 px drawer at offset
            // 0.5 the content shifts 360 px right.
            float moveFactor = (drawerView.getWidth() * slideOffset);
            mContentFrame.setTranslationX(moveFactor);
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Reports the menu screen name while the drawer is open; onDrawerClosed switches back
            // to mScreenName.
            mTracker.setScreenName("MenuView", false);

            try {
                // Asks the application to refresh the account, notification counts and release
                // flags; the return values are not used here.
                UdcApplication udcApplication = (UdcApplication) getApplicationContext();
                udcApplication.getMyAccount();
                udcApplication.getNotificationCount();
                udcApplication.checkIsClubRelease();
                udcApplication.checkIsPaymentFlowRelease();

                // While the coachmark flag is not saved, the club and invite positions are read
                // 100 ms later in mSidebarCoachmarkHandler, which shows the coachmark once both
                // are known.
                SharedPreferences sPref = mChildActivity.getSharedPreferences("Xchange000", MODE_PRIVATE);
                boolean isShow = sPref.getBoolean("CM_SIDEBAR", false);
                if (!isShow) {
                    Message message = new Message();
                    message.what = COACHMARK_CLUB_LOCATION;
                    message.obj = mDrawerClubTableRow;
                    mSidebarCoachmarkHandler.sendMessageDelayed(message, 100);
                    if (mDrawerInviteTextView.isShown()) {
                        message = new Message();
                        message.what = COACHMARK_INVITE_LOCATION;
                        message.obj = mDrawerInviteTextView;
                        mSidebarCoachmarkHandler.sendMessageDelayed(message, 100);
                    }
                }

                // Runs on every opening but shows nothing until the coachmark flag has been saved.
                checkBlueBubble();
            } catch (Exception e) {
                // An exception in any step, including a null mChildActivity, is printed and the
                // remaining steps are skipped.
                e.printStackTrace();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // Restores the screen name of the screen behind the drawer.
            if (!TextUtils.isEmpty(mScreenName)) {
                mTracker.setScreenName(mScreenName, true);
            }

            // Overlays anchored to drawer views are dismissed with the drawer.
            if (mCoachmarkDialog != null && mCoachmarkDialog.isShowing()) {
                mCoachmarkDialog.dismiss();
            }

            if (mSwapubSpeechBubble != null && mSwapubSpeechBubble.isShowing()) {
                mSwapubSpeechBubble.dismiss();
            }
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }
    };

    /**
     * Shows at most one speech bubble, picking the first unseen item in the order setting, avatar,
     * invite, club; the club bubble also needs the club release flag. Each bubble's button saves
     * STATE_KNOWN and a tap outside saves STATE_SKIP for its item, so later openings read the
     * saved state through the matching getter.
     */
    private void checkBlueBubble() {
        SharedPreferences sPref = mChildActivity.getSharedPreferences("Xchange000", MODE_PRIVATE);
        boolean isCoachmarkDrawerShow = sPref.getBoolean("CM_SIDEBAR", false);
        boolean isClubVisited = SwapubSpeechRemind.getClubVisited(mChildActivity.getApplicationContext());
        boolean isSidebarSettingKnown = SwapubSpeechRemind.getKnownSidebarSetting(mChildActivity.getApplicationContext());
        boolean isSidebarAvatarKnown = SwapubSpeechRemind.getKnownSidebarAvatar(mChildActivity.getApplicationContext());
        boolean isSidebarInviteKnown = SwapubSpeechRemind.getKnownSidebarInvite(mChildActivity.getApplicationContext());

        // Bubbles wait until the coachmark has been dismissed, and never stack on a bubble that is
        // still showing.
        if ((mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing())
                && isCoachmarkDrawerShow) {
            if (!isSidebarSettingKnown) {
                mSwapubSpeechBubble = new SwapubSpeechBubble(mChildActivity, mDrawerSettingImageView,
                        SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT,
                        50, 30);
                mSwapubSpeechBubble.setTextKey("BubbleView_Sidebar_Setting");
                mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownSidebarSetting(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                    }
                });
                mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownSidebarSetting(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                    }
                });
                mSwapubSpeechBubble.show();
            } else if (!isSidebarAvatarKnown) {
                mSwapubSpeechBubble = new SwapubSpeechBubble(mChildActivity, mDrawerAvatarView,
                        SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT,
                        0, 60);
                mSwapubSpeechBubble.setTextKey("BubbleView_Sidebar_Avatar");
                mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownSidebarAvatar(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                    }
                });
                mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownSidebarAvatar(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                    }
                });
                mSwapubSpeechBubble.show();
            } else if (!isSidebarInviteKnown) {
                mSwapubSpeechBubble = new SwapubSpeechBubble(mChildActivity, mDrawerInviteTextView,
                        SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_RIGHT,
                        0, 10);
                mSwapubSpeechBubble.setTextKey("BubbleView_Sidebar_Invite");
                mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownSidebarInvite(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                    }
                });
                mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownSidebarInvite(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                    }
                });
                mSwapubSpeechBubble.show();
            } else if (!isClubVisited && UserProfile.isClubRelease()) {
                mSwapubSpeechBubble = new SwapubSpeechBubble(mChildActivity, mDrawerClubTableRow,
                        SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.BOTTOM_LEFT,
                        0, -30);
                mSwapubSpeechBubble.setTextKey("BubbleView_Sidebar_Club_Content");
                mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveClubVisited(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                    }
                });
                mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveClubVisited(mChildActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                    }
                });
                mSwapubSpeechBubble.show();
            }
        }
    }

    /**
     * Receives the delayed position messages from onDrawerOpened. Created in a field initializer,
     * it runs on the thread that constructs the activity.
     */
    private Handler mSidebarCoachmarkHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int[] location = new int[2];
            View view = (View) msg.obj;
            // Screen coordinates include the status bar; subtracting its height gives the top
            // margin used in showSidebarCoachmark. For example, a row at screen y 600 with a 72 px
            // status bar is stored as 528.
            view.getLocationOnScreen(location);

            if (msg.what == COACHMARK_CLUB_LOCATION) {
                mSidebarClubViewX = location[0];
                mSidebarClubViewY = location[1] - Utilities.getStatusBarHeight(mChildActivity.getApplicationContext());
                mSidebarClubViewWidth = view.getWidth();
                mSidebarClubViewHeight = view.getHeight();
            } else if (msg.what == COACHMARK_INVITE_LOCATION){
                mSidebarInviteViewX = location[0];
                mSidebarInviteViewY = location[1] - Utilities.getStatusBarHeight(mChildActivity.getApplicationContext());
                mSidebarInviteViewWidth = view.getWidth();
                mSidebarInviteViewHeight = view.getHeight();
            }
            DKLog.d(TAG, "location: x = " + location[0] + ", y = " + location[1] + ", width = "
                        + view.getWidth() + " , height = " + view.getHeight());
            // The club and invite messages arrive one at a time, so the first one to be handled
            // does nothing here. The flag is read again because the coachmark may have been
            // dismissed since the messages were sent.
            if (mSidebarClubViewX != -1 && mSidebarClubViewY != -1
                    && mSidebarClubViewWidth != -1 && mSidebarClubViewHeight != -1
                    && mSidebarInviteViewX != -1 && mSidebarInviteViewY != -1
                    && mSidebarInviteViewWidth != -1 && mSidebarInviteViewHeight != -1) {
                SharedPreferences sPref = mChildActivity.getSharedPreferences("Xchange000", MODE_PRIVATE);
                boolean isShow = sPref.getBoolean("CM_SIDEBAR", false);
                if (!isShow) {
                    showSidebarCoachmark();
                }
            }

            // Returning true marks the message as handled.
            return true;
        }
    });

    /**
     * Makes the given button open the drawer when closed and close it when open; safe to call
     * before setContentView because the click checks mDrawerLayout.
     */
    public void setDrawerToggleButton(ImageButton imageButton) {
        mDrawerToggleButton = imageButton;
        mDrawerToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout != null) {
                    if (mDrawerLayout.isDrawerOpen(mLeftDrawerFrame)) {
                        mDrawerLayout.closeDrawer(mLeftDrawerFrame);
                    } else {
                        mDrawerLayout.openDrawer(mLeftDrawerFrame);
                    }
                }
            }
        });
    }

    /**
     * For subclasses; does nothing when the drawer is missing or already closed.
     */
    protected void closeDrawer() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mLeftDrawerFrame)) {
            mDrawerLayout.closeDrawer(mLeftDrawerFrame);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and only otherwise leaves the screen. When
        // setContentView never ran, back does nothing.
        if (mDrawerLayout != null) {
            if (mDrawerLayout.isDrawerOpen(mLeftDrawerFrame)) {
                mDrawerLayout.closeDrawer(mLeftDrawerFrame);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * False before setContentView has created the drawer.
     */
    protected boolean isDrawerOpen() {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mLeftDrawerFrame);
    }

    /**
     * Registers a new receiver only when none is held, so repeated onResume calls do not register
     * twice.
     */
    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBadgeBroadcastReceiver == null
                || mUpdateBadgeBroadcastReceiver.get() == null) {
            // One receiver handles both the badge and the club status actions.
            mUpdateBadgeBroadcastReceiver = new WeakReference<>(new UpdateBadgeBroadcastReceiver());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.mimetor.swapub.UpdateBadge");
            intentFilter.addAction("com.mimetor.swapub.UpdateClubStatus");
            registerReceiver(mUpdateBadgeBroadcastReceiver.get(), intentFilter);
        }
    }

    /**
     * Clearing and nulling the reference lets the next registerBroadcastReceiver create a new
     * receiver.
     */
    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBadgeBroadcastReceiver != null
                && mUpdateBadgeBroadcastReceiver.get() != null) {
            unregisterReceiver(mUpdateBadgeBroadcastReceiver.get());
            mUpdateBadgeBroadcastReceiver.clear();
            mUpdateBadgeBroadcastReceiver = null;
        }
    }

    /**
     * Refreshes the badges on the badge action and shows or hides the club row on the club status
     * action; other actions are ignored.
     */
    class UpdateBadgeBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);
            if (action.equals("com.mimetor.swapub.UpdateBadge")) {
                setNotificationCount();
            } else if (action.equals("com.mimetor.swapub.UpdateClubStatus")) {
                if (UserProfile.isClubRelease()) {
                    mDrawerClubTableRow.setVisibility(View.VISIBLE);
                } else {
                    mDrawerClubTableRow.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Builds a full-screen dialog that redraws snapshots of the invite view and, with the club
     * release flag, the club row at their measured positions, each with an arrow and a text.
     * Nothing is built while a coachmark dialog is already showing.
     */
    private void showSidebarCoachmark() {
        if (mCoachmarkDialog == null || !mCoachmarkDialog.isShowing()) {
            RelativeLayout coachmarkLayout = new RelativeLayout(mChildActivity);
            int margin = Utilities.dpToPx(mChildActivity.getApplicationContext(), 8);

            //邀請好友的示意圖
            Bitmap inviteBitmap = Utilities.loadBitmapFromView(mDrawerInviteTextView);
            // Each view is added before its layout params are read, because addView is what gives
            // it the RelativeLayout params cast below.
            ImageView inviteIconImage = new ImageView(mChildActivity);
            inviteIconImage.setId(R.id.coachmark_sidebar_invite);
            coachmarkLayout.addView(inviteIconImage);
            coachmarkLayout.setBackgroundColor(ContextCompat.getColor(mChildActivity.getApplicationContext(), R.color.COACHMARK_BG));
            inviteIconImage.setImageBitmap(inviteBitmap);
            ViewGroup.MarginLayoutParams inviteImageLayoutParams = (ViewGroup.MarginLayoutParams) inviteIconImage.getLayoutParams();
            inviteImageLayoutParams.width = mSidebarInviteViewWidth;
            inviteImageLayoutParams.height = mSidebarInviteViewHeight;
            // Margins from the parent's top left place the snapshot exactly over the measured
            // invite view.
            inviteImageLayoutParams.setMargins(mSidebarInviteViewX, mSidebarInviteViewY, 0, 0);
            inviteIconImage.setLayoutParams(inviteImageLayoutParams);

            ImageView inviteArrow = new ImageView(mChildActivity);
            inviteArrow.setId(R.id.coachmark_sidebar_invite_arrow);
            coachmarkLayout.addView(inviteArrow);
            inviteArrow.setImageResource(R.drawable.help_edit_poster_arrow);
            RelativeLayout.LayoutParams inviteArrowLayoutParams = (RelativeLayout.LayoutParams) inviteArrow.getLayoutParams();
            // The arrow sits below the snapshot, starting at the same x.
            inviteArrowLayoutParams.setMargins(mSidebarInviteViewX, 15, 0, 0);
            inviteArrowLayoutParams.addRule(RelativeLayout.BELOW, inviteIconImage.getId());
            inviteArrow.setLayoutParams(inviteArrowLayoutParams);

            RemoteTextView inviteText = new RemoteTextView(mChildActivity);
            coachmarkLayout.addView(inviteText);
            inviteText.setTextKey("CoachMarkView_SidebarInviteFriend");
            inviteText.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams inviteTextLayoutParams = (RelativeLayout.LayoutParams) inviteText.getLayoutParams();
            inviteTextLayoutParams.addRule(RelativeLayout.BELOW, inviteArrow.getId());
            // The text starts 50 px left of the invite view's x, below the arrow.
            inviteTextLayoutParams.setMargins(mSidebarInviteViewX - 50, margin, 0, 0);
            inviteText.setLayoutParams(inviteTextLayoutParams);

            //若沒有 club feature 的 user 就不要出現 club 的示意圖
            if (UserProfile.isClubRelease()) {
                //我的俱樂部
                Bitmap clubBitmap = Utilities.loadBitmapFromView(mDrawerClubTableRow);
                // Same layout as the invite snapshot, using the club row's measured position and
                // size.
                ImageView clubIconImage = new ImageView(mChildActivity);
                clubIconImage.setId(R.id.coachmark_sidebar_club);
                coachmarkLayout.addView(clubIconImage);
                clubIconImage.setImageBitmap(clubBitmap);
                ViewGroup.MarginLayoutParams clubImageLayoutParams = (ViewGroup.MarginLayoutParams) clubIconImage.getLayoutParams();
                clubImageLayoutParams.width = mSidebarClubViewWidth;
                clubImageLayoutParams.height = mSidebarClubViewHeight;
                clubImageLayoutParams.setMargins(mSidebarClubViewX, mSidebarClubViewY, 0, 0);
                clubIconImage.setLayoutParams(clubImageLayoutParams);

                ImageView clubArrow = new ImageView(mChildActivity);
                clubArrow.setId(R.id.coachmark_sidebar_club_arrow);
                coachmarkLayout.addView(clubArrow);
                clubArrow.setImageResource(R.drawable.help_stuff_msg_arrow);
                RelativeLayout.LayoutParams clubArrowLayoutParams = (RelativeLayout.LayoutParams) clubArrow.getLayoutParams();
                // RelativeLayout places a view ABOVE an anchor at the anchor's top minus the
                // anchor's top margin and this view's bottom margin. A bottom margin of margin - y
                // cancels the anchor's top margin: with y = 900 and margin = 24, the arrow's
                // bottom lands at 900 - (900 - 876) = 876, 24 px above the row.
                clubArrowLayoutParams.addRule(RelativeLayout.ABOVE, clubIconImage.getId());
                // The arrow's x is the row's centre less 25 px; a row at x 0 and 720 px wide gives
                // 335.
                clubArrowLayoutParams.setMargins(mSidebarClubViewX + mSidebarClubViewWidth / 2 - 25, 0, 0, margin - mSidebarClubViewY);
                clubArrow.setLayoutParams(clubArrowLayoutParams);

                RemoteTextView clubText = new RemoteTextView(mChildActivity);
                coachmarkLayout.addView(clubText);
                clubText.setTextKey("CoachMarkView_SidebarMyClub");
                clubText.setTextColor(Color.WHITE);
                RelativeLayout.LayoutParams clubTextLayoutParams = (RelativeLayout.LayoutParams) clubText.getLayoutParams();
                clubTextLayoutParams.addRule(RelativeLayout.ABOVE, clubArrow.getId());
                // The text sits margin pixels above the arrow, at the arrow's x.
                clubTextLayoutParams.setMargins(mSidebarClubViewX + mSidebarClubViewWidth / 2 - 25, 0, 0, margin);
                clubText.setLayoutParams(clubTextLayoutParams);
            }

            // A tap anywhere dismisses the overlay and saves the flag, so neither onDrawerOpened
            // nor the handler shows it again.
            coachmarkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCoachmarkDialog.dismiss();
                    mCoachmarkDialog = null;
                    SharedPreferences sPref = mChildActivity.getSharedPreferences("Xchange000", MODE_PRIVATE);
                    SharedPreferences.Editor shareprefs = sPref.edit();
                    shareprefs.putBoolean("CM_SIDEBAR", true);
                    shareprefs.apply();

                    //若沒有顯示過sidebar的示意圖，就不會顯示之後的藍泡泡，所以要呼叫
                    checkBlueBubble();
                }
            });

            // The dialog covers the whole screen from the origin, so the margins above match
            // screen positions less the status bar height.
            mCoachmarkDialog = new Dialog(mChildActivity, R.style.FloatDialog);
            mCoachmarkDialog.setContentView(coachmarkLayout);
            WindowManager.LayoutParams lp = mCoachmarkDialog.getWindow().getAttributes();
            lp.windowAnimations = R.style.CategoryDialogAnimation;
            lp.width = Utilities.getScreenWidth(mChildActivity.getApplicationContext());
            lp.height = Utilities.getScreenHeight(mChildActivity.getApplicationContext());
            lp.x = 0;
            lp.y = 0;
            mCoachmarkDialog.getWindow().setAttributes(lp);
            try {
                // The dialog is shown only while the host activity is not finishing; a
                // BadTokenException from a window that is already gone is printed instead of
                // thrown.
                if (mChildActivity != null && !mChildActivity.isFinishing()) {
                    mCoachmarkDialog.show();
                }
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the screen name for onDrawerClosed and reports it to the tracker at once.
     */
    public void setDrawerScreenName(String screenName) {
        mScreenName = screenName;
        mTracker.setScreenName(screenName, false);
    }
}
