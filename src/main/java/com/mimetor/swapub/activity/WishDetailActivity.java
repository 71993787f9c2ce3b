/*
 * Shows one wish with its message thread in a RecyclerView and lets the user reply with text, a
 * product or a picture. onCreate reads the Wish2Info and open options from the intent extras,
 * builds the adapter and toolbar, then asks the server for the owner's block status, hiding the
 * reply area when blocked or when no wish was passed. Text and product replies are added to the
 * list first and then posted, while pictures are uploaded first and added only from the upload
 * response. The LoadingDialog is driven by process tags: each showLoadingDialog tag must be
 * released by hideLoadingDialog with the same tag before it closes. While paused, a receiver
 * records wish-edit broadcasts so that onResume can reload the adapter once.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.CallbackManagerImpl;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.WishDetailAdapter;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostBlockStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostWishMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostWishMessagePicture;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.BlurDialog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2MessageInfo;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.tracker.Flurry;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AttachPictureDialogs;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubImagePicker;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.UTF8TextWatcher;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.CustomInsetsRelativeLayout;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.NetUtility;
import com.mimetor.swapub.view.WishDetailView;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WishDetailActivity extends AppCompatActivity
{
    private static final String TAG = "WishDetailActivity";

    /**
     * Set to this activity in onCreate; it is used both as an Activity and to reach
     * getApplicationContext.
     */
    private Activity mContext;
    private WishDetailAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private RemoteEditText mEditText;
    private RelativeLayout mSendMessageButton;
    private ImageButton mAddPicButton;
    private LoadingDialog mLoadingDialog;
    private CustomInsetsRelativeLayout customInsetsRelativeLayout;
    private ConstraintLayout blockUserMessageLayout;
    private TextView blockUserMessage;

    private Bundle mParam;
    private GATracker mTracker;
    private Wish2Info mWish2Info;

    private Toolbar mToolbar;
    private SwapubImagePicker mSwapubImagePicker;
    private ImageView mPortalButton;

    /**
     * 0 means no update is pending. UpdateBroadcastReceiver sets it to 6 while the screen is
     * paused, and onResume acts on it and resets it to 0.
     */
    int mUpdateAction = 0;

    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    /**
     * Read from the "OpenType" extra. A value of 1 makes scrollToSmartMatch scroll even when the
     * owner's smart-match tip is already known. Pull-to-refresh resets it to 0, so later calls
     * scroll only while the tip is unseen.
     */
    private int mOpenType = 0;
    private boolean mScrollToBottom = false;
    /**
     * speechBubble holds the smart-match tip and mSwapubSpeechBubble holds the home-button tip.
     * scrollToSmartMatch gives up while either one is showing, so the two tips never stack.
     */
    private SwapubSpeechBubble speechBubble;
    private SwapubSpeechBubble mSwapubSpeechBubble;
    /**
     * Non-null only from registerBroadcastReceiver in onPause until unregisterBroadcastReceiver;
     * the null check there is what tells whether a receiver is currently registered.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;

    /**
     * The chosen product id becomes the body of a PRODUCT_MESSAGE, so sendMessage shows it in the
     * thread at once and then posts it.
     */
    private AttachPictureDialogs.SelectCallback mProductSelectCallback = new AttachPictureDialogs.SelectCallback() {
        @Override
        public void onProductSelected(String id)
        {
            DKLog.d(TAG,"Product selected id = " + id);

            sendMessage(id,Wish2MessageInfo.PRODUCT_MESSAGE);
        }
    };

    /**
     * The tag equals the simple class name that mPostMessageApiCallback compares apiName against,
     * so its final hideLoadingDialog(apiName) releases this tag when the upload answers or fails.
     */
    private SwapubImagePicker.OnPickCropListener mOnPickCropListener = new SwapubImagePicker.OnPickCropListener()
    {
        @Override
        public void onPicked(String path, Uri origin)
        {
            showLoadingDialog("PostWishMessagePicture");
            sendMessage(path,Wish2MessageInfo.IMAGE_MESSAGE);
        }

        @Override
        public void onFailed(Exception e)
        {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam = getIntent().getExtras();
        mContext = this;
        mSwapubImagePicker = new SwapubImagePicker(this, 3, 4, 960, 1280);
        mLoadingDialog = new LoadingDialog(mContext);
        if(mParam != null)
        {
            mWish2Info = mParam.getParcelable("Wish2Info");
            mScrollToBottom = mParam.getBoolean("ScrollToBottom", false);
            mOpenType = mParam.getInt("OpenType", 0);
            // OpenType 1 always shows the loading tag. Otherwise it is shown only when the owner's
            // smart-match tip is unseen, which is the same test scrollToSmartMatch uses before it
            // hides this tag. No tag is shown when no wish was passed and the open type is not 1.
            if(mOpenType == 1)
            {
                showLoadingDialog("scrollToSmartMatch");
            }
            else
            {
                if(mWish2Info != null && mWish2Info.getUserInfo()!=null  && !SwapubSpeechRemind.getKnownWishSmartMatch(mContext.getApplicationContext(),
                        mWish2Info.getUserInfo().getID()))
                {
                    showLoadingDialog("scrollToSmartMatch");
                }
            }
        }
        // If the application is not a UdcApplication, the failure is only logged and mTracker
        // stays null.
        try
        {
            UdcApplication application = (UdcApplication) mContext.getApplicationContext();
            mTracker = application.getDefaultTracker();
        }
        catch (Exception e)
        {
            DKLog.e(TAG, Trace.getCurrentMethod()+e.toString());
        }

        setContentView(R.layout.fragment_wish_detail_layout_v2);

        mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.wish_detail_recycler_view);
        mEditText = (RemoteEditText) findViewById(R.id.editText_message);
        mSendMessageButton = (RelativeLayout) findViewById(R.id.rl_send_message);
        mAddPicButton = (ImageButton) findViewById(R.id.imageButton_send_pic);
        customInsetsRelativeLayout = (CustomInsetsRelativeLayout)findViewById(R.id.customInsetsRelativeLayout_wish);
        blockUserMessageLayout = (ConstraintLayout)findViewById(R.id.blockUserMessageLayout);
        blockUserMessage = (TextView)findViewById(R.id.blockUserMessage);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        try {
            blockUserMessage.setText(LanguageConfig.getInstance().No_Such_Item);
        }catch (Exception e){
            e.printStackTrace();
        }

        mEditText.addTextChangedListener(new UTF8TextWatcher(1000));

        mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // Requests both reloads and stops the spinner at once, without waiting for the
                // data to arrive. When the adapter is still null, nothing happens.
                mOpenType = 0;
                if (mAdapter != null) {
                    mAdapter.refreshList();
                    mAdapter.refreshWishInfo();
                    mSwapubSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext.getApplicationContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Utilities.setupHideKeyboardTapOutside(getApplicationContext(), mRecyclerView);


        // Reuses an adapter that is already attached and gives it the current wish. Otherwise one
        // is created around mWish2Info, which may be null when the extras had none.
        if (mAdapter != null && mRecyclerView.getAdapter() != null)
        {
            mAdapter.setWish2Info(mWish2Info);
            mAdapter.notifyDataSetChanged();
        }
        else
        {
            if (mAdapter == null)
            {
                mAdapter = new WishDetailAdapter(mContext, mWish2Info);
            }
            mRecyclerView.setAdapter(mAdapter);
        }
        // Tells the adapter whether the "ScrollToBottom" extra asked to open at the newest
        // message.
        mAdapter.setScrollToBottom(mScrollToBottom);

        mSendMessageButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sending stops at the first failing gate: phone verification, then expo mode,
                // then connectivity, then an empty body. The field is cleared before sendMessage,
                // so the text is gone even if the post later fails.
                if(!PhoneNumberVerificationUtil.getInstance().verificationProcess(WishDetailActivity.this)){
                    return;
                }

                if(DevelopeConsts.isExpoMode) return;

                if(NetUtility.isOnline(mContext))
                {
                    String body = mEditText.getText().toString();
                    if(!TextUtils.isEmpty(body))
                    {
                        mEditText.setText("");
                        sendMessage(body, Wish2MessageInfo.MESSAGE);
                    }
                }
                else
                {
                    Toast.makeText(mContext.getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(),"AlertView_NetWarning"),Toast.LENGTH_SHORT).show();
                }
            }
        });

        toolbarConfigure();

        // A wish with status 1 gets the report notice, and closing that dialog leaves the screen
        // through onBackPressed.
        if(mWish2Info != null && mWish2Info.getStatus() == 1)
        {
            BlurDialog dialog = BlurDialog.newInstance(RemoteGetString.getRemoteString(getApplicationContext(),"SwapubAlertView_Title"),RemoteGetString.getRemoteString(getApplicationContext(),"WishInfoView_ReportNotice"));
            dialog.setOnCloseListener(new BlurDialog.OnCloseListener() {
                @Override
                public void onClose()
                {
                   onBackPressed();
                }
            });
            dialog.show(mContext.getFragmentManager(),null);
        }

        // Has to run after toolbarConfigure, because the tip anchors to mPortalButton, which is
        // assigned there.
        checkBlueBubble();

        mAddPicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(DevelopeConsts.isExpoMode) return;

                AttachPictureDialogs attachPictureDialogs = new AttachPictureDialogs();
                attachPictureDialogs.attachOptions(mContext,mProductSelectCallback,mSwapubImagePicker,mOnPickCropListener);
            }
        });

        // Without a wish, the reply area is swapped for the No_Such_Item message. Otherwise
        // blockUserApiCallback decides visibility from the server answer. If the owner info is
        // null, the call throws, the catch swallows it, and the reply area stays visible.
        try{
            if(this.mWish2Info==null)
            {
                customInsetsRelativeLayout.setVisibility(View.GONE);
                blockUserMessageLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                new PostBlockStatus(this,blockUserApiCallback,String.valueOf(this.mWish2Info.getUserInfo().getID())).startExecute();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the home-button tip unless the stored preference already marks it known or a tip of
     * this kind is still showing. Tapping its button stores 1 and tapping outside stores 0, and
     * getKnownWishHomeButton reads that stored value back on later visits.
     */
    private void checkBlueBubble()
    {
        boolean knownWishHomeButton = SwapubSpeechRemind.getKnownWishHomeButton(mContext.getApplicationContext());


        if ((mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) && !knownWishHomeButton)
        {
            mSwapubSpeechBubble = new SwapubSpeechBubble(mContext,mPortalButton, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_RIGHT,-30,0);
            mSwapubSpeechBubble.setTextKey("BubbleView_Wish_Home_Button");
            mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v)
                        {
                            SwapubSpeechRemind.saveKnownWishHomeButton(mContext.getApplicationContext(), 1);
                        }
                    });
            mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    SwapubSpeechRemind.saveKnownWishHomeButton(mContext.getApplicationContext(), 0);
                }
            });
            mSwapubSpeechBubble.show();
        }
    }

    /**
     * Needs mWish2Info to be set. For images, body is a local file path: the file is uploaded as a
     * Uri, and the thread gets the server Url only in mPostMessageApiCallback. Every other type is
     * shown right away with body as its content and then posted; a text post answering Value 1
     * then reloads the list.
     */
    private void sendMessage(String body,int type)
    {
        if(type == Wish2MessageInfo.IMAGE_MESSAGE)
        {
            new PostWishMessagePicture(mContext,mPostMessageApiCallback,mWish2Info.getID(), Uri.fromFile(new File(body))).startExecute();
        }
        else
        {
            addMessage(body,type);
            new PostWishMessage(mContext.getApplicationContext(),mPostMessageApiCallback,mWish2Info.getID(),body,type).startExecute();
        }
    }

    /**
     * Raises the adapter's message count, appends the message, and rebinds position 0 so the first
     * row shows the new count. It then scrolls toward the item count: with 5 items, the target
     * passed is 5.
     */
    private void addMessage(String body,int type)
    {
        mAdapter.addMessageCount();
        mAdapter.addWishMessage(body,type);
        mAdapter.notifyItemChanged(0);
        mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, mAdapter.getItemCount());
    }


    /**
     * Drops every pending tag and closes the dialog. mLoadingDialog is left null, so
     * showLoadingDialog builds a fresh one later and hideLoadingDialog does nothing until then.
     */
    @Override
    public void onStop()
    {
        super.onStop();
        if(mLoadingDialog != null)
        {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onResume()
    {
        // Unregistering first means broadcasts are counted only while paused. Broadcasts received
        // while visible are not tracked here at all.
        super.onResume();
        DKLog.i(TAG, Trace.getCurrentMethod());
        unregisterBroadcastReceiver();
        // 6: a wish edit was broadcast while paused
        if(mUpdateAction == 6)
        {
            if(mAdapter != null)
            {
                mAdapter.refreshWishInfo();
                mAdapter.refreshList();

            }
        }
        mUpdateAction = 0;
    }

    @Override
    public void onPause() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // The receiver is registered only while paused, so an edit made on another screen is
        // caught before this one comes back.
        super.onPause();
        registerBroadcastReceiver();
    }

    /**
     * Returns null before the adapter exists; otherwise it returns the adapter's detail view,
     * which scrollToSmartMatch reads for the smart-match size and anchor.
     */
    public WishDetailView getWishDetailView()
    {
        if(mAdapter == null)
        {
            return null;
        }
        return mAdapter.getWishDetailView();
    }
    /**
     * Only replaces the field. The adapter, toolbar and block check set up in onCreate keep using
     * whatever wish they were given there.
     */
    public void setWish2Info(Wish2Info wish2Info)
    {
        mWish2Info = wish2Info;
    }

    /**
     * The title is the "WishInfoView_Title" remote string, with the owner name passed as its
     * argument. This method also assigns mPortalButton, which checkBlueBubble needs.
     */
    private void toolbarConfigure()
    {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mWish2Info != null)
        {
            String name = mWish2Info.getUserInfo().getName();
            ToolbarController.setHeaderTitle(mToolbar,RemoteGetString.getRemoteString(mContext.getApplicationContext(),"WishInfoView_Title",name));
        }
        ToolbarController.setToolbarBackground(mToolbar, R.color.swapub_orange);
        ImageButton defaultLeftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.navigation_back_selector);
        if (defaultLeftButton != null)
        {
            defaultLeftButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                   onBackPressed();
                }
            });
        }

        mPortalButton = ToolbarController.setRightPortalButton(mContext,mToolbar,1);

    }

    public void scrollToSmartMatch()
    {
        // A wish with no owner info has no tip to show; it is still scrolled to when opened for it.
        boolean noOwner = mWish2Info.getUserInfo() == null;
        // Runs only when the screen was opened for smart match or the owner's tip is unseen. Each
        // path inside this block releases the "scrollToSmartMatch" tag, either through an early
        // return or at the end.
        if(mOpenType == 1 || (!noOwner && !SwapubSpeechRemind.getKnownWishSmartMatch(mContext.getApplicationContext(),
                mWish2Info.getUserInfo().getID())))
        {
            // There are no smart-match items to scroll to, so only the loading tag is released.
            if(mAdapter.getWishDetailView().getSmartMatchItemSize() == 0)
            {
                hideLoadingDialog("scrollToSmartMatch");
                return;
            }

            if ((speechBubble != null && speechBubble.isShowing()) || (mSwapubSpeechBubble != null && mSwapubSpeechBubble.isShowing()))
            {
                 hideLoadingDialog("scrollToSmartMatch");
                return;
            }

            LinearLayoutManager layoutManager = (LinearLayoutManager)mRecyclerView.getLayoutManager();

            // Places item 1 half a screen below the top; on a 1920 px tall screen, for example,
            // the offset is 960.
            layoutManager.scrollToPositionWithOffset(1, Utilities.getScreenHeight(mContext.getApplicationContext()) / 2);
            if(!noOwner && !SwapubSpeechRemind.getKnownWishSmartMatch(mContext.getApplicationContext(),
                    mWish2Info.getUserInfo().getID()))
            {
                // The bubble is built after the next layout pass, once the scroll has placed the
                // smart-match view. The listener removes itself first, so the bubble is created
                // only once.
                mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout()
                    {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int width = Utilities.getScreenWidth(mContext.getApplicationContext());
                        // The offset is one fifth of the screen width, capped at 300. For example,
                        // 1080 px gives 216 and a last bubble argument of -366, while 1600 px
                        // gives 320, capped to 300, and -450.
                        int defaultWidth = width / 5;
                        defaultWidth = defaultWidth > 300 ? 300 : defaultWidth;
                        AccountInfo mine = UserProfile.getMyAccountInfo(mContext.getApplicationContext());
                        String textViewName;
                        // When the account info is null, or the owner is the current user, the "my
                        // wish" text is used.
                        if(mine != null && mWish2Info.getUserInfo().getID() != mine.getID())
                        {
                            textViewName = "WishInfoView_SmartMatchView_Remind_OtherWish"; // Other Wish
                        }
                        else
                        {
                            textViewName = "WishInfoView_SmartMatchView_Remind_MyWish"; // My Wish
                        }
                        speechBubble = new SwapubSpeechBubble(mContext, mAdapter.getWishDetailView().getSmartMatchView(),
                                SwapubSpeechBubble.PointLocation.BOTTOM,
                                SwapubSpeechBubble.ArrowDirection.BOTTOM_LEFT,
                                0,
                                -defaultWidth - 150);
                        speechBubble.setTextKey(textViewName)
                                .setButtonOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The known flag is stored per owner ID: 1 from the
                                        // bubble's button and 0 from a tap outside it.
                                        // getKnownWishSmartMatch reads it back in onCreate and
                                        // here.
                                        SwapubSpeechRemind.saveKnownWishSmartMatch(mContext.getApplicationContext(),
                                                mWish2Info.getUserInfo().getID(), 1);
                                    }
                                })
                                .setOnClickOutSideListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SwapubSpeechRemind.saveKnownWishSmartMatch(mContext.getApplicationContext(),
                                                mWish2Info.getUserInfo().getID(), 0);
                                    }
                                });

                        speechBubble.show();
                    }
                });
            }
            hideLoadingDialog("scrollToSmartMatch");
        }
    }

    /**
     * Adds the tag and shows the dialog, building a new one if onStop dropped the old one. Showing
     * several tags still gives one dialog.
     */
    public void showLoadingDialog(String processTag)
    {
        DKLog.d(TAG,Trace.getCurrentMethod()+processTag);
        if(mLoadingDialog == null)
        {
            mLoadingDialog = new LoadingDialog(mContext);
        }
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * The dialog closes, after 100 ms, only when no tag is left. For example, with both
     * "scrollToSmartMatch" and "PostWishMessagePicture" pending, hiding one keeps it open.
     */
    public void hideLoadingDialog(String processTag)
    {
        DKLog.w(TAG,Trace.getCurrentMethod()+processTag);
        if(mLoadingDialog != null)
        {
            mLoadingDialog.removeProcessTag(processTag);
            if(mLoadingDialog.isProcessQueueEmpty())
            {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Shared by both message posts. onRefresh is handled like a normal response.
     */
    private ApiCallback mPostMessageApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName,response);
        }

        @Override
        public void onRespond(String apiName, String response) throws Exception
        {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try
            {
                // A text or product post answering Value 1 reloads the list, so the placeholder
                // added by addMessage is replaced with server data. Any other value, or a missing
                // one, leaves the list as it is.
                if(apiName.equals(PostWishMessage.class.getSimpleName()))
                {
                    JSONObject jsonObject = new JSONObject(response);
                    int value = jsonObject.optInt("Value",0);
                    if(value == 1)
                    {
                        if(mAdapter != null)
                        {
                            mAdapter.refreshList();
                        }
                    }
                }
                else if(apiName.equals(PostWishMessagePicture.class.getSimpleName()))
                {
                    try{
                        JSONObject jsonObject = new JSONObject(response);
                        int Value = jsonObject.optInt("Value");
                        String url = jsonObject.optString("Url");
                        // A picture is added only here, with the Url returned by the server. A
                        // negative Value shows a toast instead.
                        if(Value >= 0)
                        {
                            addMessage(url, Wish2MessageInfo.IMAGE_MESSAGE);
                        }else
                        {
                            //SEND ERROR
                            Toast.makeText(mContext, "Reply fail",Toast.LENGTH_SHORT).show();
                        }

                    }catch (NumberFormatException numberFormatException){
                        numberFormatException.printStackTrace();
                    }
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
                // A response that is not valid JSON is reported as two tracker events keyed by the
                // api name and the current account ID.
                Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()), 0L);
                Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()), apiName, 0L);
            }
            // Runs after every response, parsed or not. Text posts show no tag, so this has an
            // effect only when it matches a shown tag such as the picture upload.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int responseStatusCode) throws Exception
        {
            DKLog.d(TAG,Trace.getCurrentMethod()+"apiName = "+apiName +", statusCode = "+responseStatusCode);
            // Failed posts only release the loading tag. Text and product messages already added
            // to the list stay there.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception exception) throws Exception
        {
            DKLog.d(TAG,Trace.getCurrentMethod()+exception.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Drives the reply area from the owner's block status. A missing BlockStatus reads as -1 and
     * changes nothing.
     */
    private ApiCallback blockUserApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) {
            onRespond(apiName,response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int blockStatus = jsonObject.optInt("BlockStatus", -1);
                // Statuses 1 and 2 both hide the reply area and show the message layout; any other
                // value leaves the layout as built in onCreate.
                if(blockStatus==1){
                    customInsetsRelativeLayout.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                }else if(blockStatus==2){
                    customInsetsRelativeLayout.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Both error paths do nothing, so a failed block check leaves the reply area visible.
        @Override
        public void onError(String apiName, int responseStatusCode) {

        }

        @Override
        public void onError(String apiName, Exception exception) {
        }
    };

    private void registerBroadcastReceiver()
    {
        DKLog.d(TAG,Trace.getCurrentMethod());

        // Registers a new receiver only when none is held, so repeated pauses do not register
        // twice. It listens for the "ACTION_WISH_EDIT" action only.
        if(mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null)
        {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_WISH_EDIT");
            registerReceiver(mUpdateBroadcastReceiver.get(), filter);

        }
    }

    private void unregisterBroadcastReceiver()
    {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Does nothing when no receiver is held, which lets onResume, onBackPressed and onDestroy
        // all call it in any order.
        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null)
        {
            unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }
    class UpdateBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            DKLog.d(TAG,Trace.getCurrentMethod()+action);
            // Only a wish edit is recorded, as the value 6 that onResume checks; the reload itself
            // waits until the screen resumes.
            if(action.equals("ACTION_WISH_EDIT"))
            {
                mUpdateAction = 6;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
    }
    @Override
    public void onBackPressed() {
        // Unregisters as the screen leaves and swaps the exit animation for a slide out to the
        // right.
        super.onBackPressed();
        unregisterBroadcastReceiver();
        overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);

        // 140: Twitter request code
        if (140 == requestCode)
        {
            TwitterUtility.onActivityResult(requestCode,resultCode, data);
        }
        else if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode)
        {
            FacebookSDKManager.onActivityResult(requestCode, resultCode, data);
        }
        if(mSwapubImagePicker != null)
        {
            mSwapubImagePicker.onActivityResult(requestCode,resultCode,data);
        }
    }
}
