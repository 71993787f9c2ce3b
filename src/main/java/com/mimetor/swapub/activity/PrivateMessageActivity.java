/*
 * Runs a product chat screen for one product and one message thread: it lists the thread's
 * comments, sends text and photos, and handles the offer, change-offer, cancel-offer and deal
 * actions. Text goes out twice: live over the SignalR hub held by the shared SignalRUtil, and
 * stored through the PutComment API. When no thread exists yet, PostMessage creates one first and
 * its callback finishes the send. Offer hub events, adapter requests and some post results all go
 * through a main-looper handler that reloads the product and message. Loading-dialog tags pair
 * each API start with its callback, and payment-flow data drives a sticky header shown while
 * scrolling.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.transition.Fade;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.PrivateMessageAdapter;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.payment.GetPaymentFlow;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteOffer;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostBlockStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutComment;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.interfaces.TransferEmailVerifyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPaymentFlow;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CMoneyInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteEditText;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.utility.signalr.IPrivateMessageListener;
import com.mimetor.swapub.utility.signalr.RoomServerConfig;
import com.mimetor.swapub.utility.signalr.SignalRUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.microsoft.signalr.OnClosedCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields declared further down (the scroll listener, payment-flow callback and both handlers) are
 * set during construction, before onCreate runs, so onCreate can use them even though they appear
 * later in the file.
 */
public class PrivateMessageActivity extends AppCompatActivity {
    private static final String TAG = "PrivateMessageActivity";

    /**
     * Button modes held in mButtonType and read back by the adapter through getButtonType();
     * syncButtonType picks among the first four, and the broadcast receiver can switch to
     * TYPE_MAKE_DEAL.
     */
    public  static final int TYPE_SEND_MESSAGE = 0;
    public  static final int TYPE_MAKE_OFFER   = 1;
    public  static final int TYPE_CHANGE_OFFER = 2;
    public  static final int TYPE_DEAL         = 3;
    public  static final int TYPE_MAKE_DEAL    = 4;

    /**
     * The receiver is held only through this weak reference; a null reference or a cleared
     * referent both count as "not registered" for the register and unregister helpers.
     */
    private WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    private Activity context;
    private Bundle mParam;
    /**
     * Static flag shared across instances; when another screen sets it, onResume reloads the
     * thread once and clears it.
     */
    public static boolean isReload;
    /**
     * Static switch updated from the server config fetched in getServerConfig on every resume; it
     * keeps its previous value, starting at true, when that request fails.
     */
    public static boolean isOpenRoom = true;

    private boolean mIsEndOfList = false;
    private boolean mIsLoading = false;
    /**
     * Account ID of the other party, read from the launch extras; the block-status check posts it
     * as a string.
     */
    private int theirID;

    private Toolbar                  mToolbar;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private RecyclerView             mMessageRecyclerView;
    private RemoteEditText mEditText, mEditTextCenter;
    private RelativeLayout           mSendMessageButton, mTextViewDeal;
    private ImageView                mImageViewSendMessage;
    private ImageButton              mSendPicButton;
    private RelativeLayout           mMessageFooter;
    private RemoteTextView           mTextViewOffer;
    private ViewGroup stickyView;

    private LoadingDialog     mLoadingDialog;
    private GATracker         mTracker;
    private PrivateMessageAdapter mAdapter;

    private ProductInfo mProductInfo;
    private MessageInfo mMessageInfo;
    private String tempFilePath;
    /**
     * Current action mode; it stays TYPE_MAKE_OFFER until syncButtonType or the broadcast receiver
     * changes it.
     */
    private int mButtonType = TYPE_MAKE_OFFER;
    private SwapubSpeechBubble mSwapubSpeechBubble;

    private FrameLayout       mChangeOfferDim;
    private RelativeLayout    mChangeOfferLayout;
    private RemoteTextView    mChangeOfferButton, mCancelOfferButton;
    private ImageButton       mChangeOfferLayoutCloseButton;
    private ViewGroup notifyContainer;
    private ImageView notifyTrigger;
    /**
     * Notify setting captured at launch; onBackPressed compares it with the current value to
     * decide whether the message list screen must be told to refresh.
     */
    private boolean originNotifyStatus = true;

    private ProductDetallViewModel productDetallViewModel;

    /**
     * Shared SignalR helper; its mHubConnection is used directly for sends, state checks and
     * shutdown.
     */
    private SignalRUtil mSignalRUtil = SignalRUtil.getInstance();

    /**
     * Opens the photo picker only for accounts with both email and phone verified; others are sent
     * to the verification page. Demo mode ignores the tap.
     */
    private View.OnClickListener mPicButtonOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (DevelopeConsts.isExpoMode) {
                return;
            }
            // A null account fails this check and goes to the verification page rather than
            // throwing.
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(context.getApplicationContext());
            if (accountInfo != null &&
                    accountInfo.getVerification().emailVerified &&
                    accountInfo.getVerification().phoneNumberVerified
                    ) {
                // An empty MessageInfo is put in place so getID() can be read even before any
                // thread exists; the picked file comes back through onActivityResult under
                // TransferCameraPage.REQUEST_CODE.
                if (mMessageInfo == null || mMessageInfo.isEmpty()) {
                    mMessageInfo = new MessageInfo();
                }
                TransferCameraPage transferCameraPage = new TransferCameraPage(context, mMessageInfo.getID());
            } else {
                TransferEmailVerifyPage transferEmailVerifyPage = new TransferEmailVerifyPage(context);
            }

        }
    };

    /**
     * Asks for confirmation before deleting the offer; only the confirm button calls cancelOffer,
     * and both buttons dismiss the dialog first.
     */
    private View.OnClickListener mCancelOfferOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SwapubAlertDialog alertDialog = new SwapubAlertDialog(context);
            alertDialog.init(
                    RemoteGetString.getRemoteString(context.getApplicationContext(), "SwapubAlertView_Title"),
                    RemoteGetString.getRemoteString(context.getApplicationContext(), "PrivateMessageView_Cancel_Offer_Alert")
            );
            alertDialog.setConfirmButtonOnClickListener(
                    RemoteGetString.getRemoteString(context.getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            cancelOffer();
                        }
                    });
            alertDialog.setCancelButtonOnClickListener(
                    RemoteGetString.getRemoteString(context.getApplicationContext(), "SwapubAlertView_Cancel_Button"),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    }
            );
            alertDialog.show();
        }
    };

    /**
     * Handles the DeleteOffer result. onRefresh goes through onRespond so cached and live results
     * take the same path.
     */
    private ApiCallback mOfferCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            // Success path: refresh the comment list, tell the other side over the hub that the
            // offer was cancelled, reload the thread, notify other screens, then close the
            // change-offer panel.
            mAdapter.refreshCommentList(false);

            cancelOfferProcess();
            getMessage();


            Intent updateIntent = new Intent("ACTION_PRODUCT_CHANGE_OFFER");
            context.sendBroadcast(updateIntent);
            // The close listener is called directly with its own button so the panel hides with
            // the same transition as a user tap.
            mChangeOfferLayoutCloseOnClick.onClick(mChangeOfferLayoutCloseButton);
            // Each error path also removes the DeleteOffer tag, so the loading dialog can close
            // whatever the outcome.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private View.OnClickListener mChangeOfferOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TransferConfirmationPageV2.Mode mode = TransferConfirmationPageV2.Mode.EditOffer;
            Bundle bundle = new Bundle();
            bundle.putParcelable("ProductInfo", mProductInfo);
            bundle.putParcelable("MessageInfo", mMessageInfo);
            bundle.putSerializable("Mode", mode);

            mChangeOfferLayoutCloseOnClick.onClick(mChangeOfferLayoutCloseButton);
        }
    };

    /**
     * Hides the dim backdrop and the change-offer panel. beginDelayedTransition is started before
     * each visibility change so the change is animated; a missing transition class only skips the
     * animation, and the views still hide.
     */
    private View.OnClickListener mChangeOfferLayoutCloseOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Fade is used only from KitKat on; older devices hide the dim with no animation.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {
                try {
                    TransitionManager.beginDelayedTransition(mChangeOfferDim, new Fade());
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
            }
            mChangeOfferDim.setVisibility(View.GONE);

            // The panel slides out from Lollipop on and fades out on KitKat.
            try {
                if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
                    TransitionManager.beginDelayedTransition(mChangeOfferLayout, new Slide());
                } else if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(mChangeOfferLayout, new Fade());
                }
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
            mChangeOfferLayout.setVisibility(View.GONE);
        }
    };

    /**
     * Continues the photo flow once PostMessage has created a thread: it stores the new thread ID,
     * then sends the photo kept in tempFilePath.
     */
    private ApiCallback mPhotoCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            // Only the PostMessage result is acted on; any other API name just clears its loading
            // tag.
            if (apiName.equals(PostMessage.class.getSimpleName())) {

                if (mMessageInfo == null) {
                    mMessageInfo = new MessageInfo();
                }
                // The response is the new ID wrapped in JSON quotes, so the quotes are stripped,
                // e.g. "\"42\"" becomes 42.
                mMessageInfo.setID(result.replace("\"",""));

                Intent updateIntent = new Intent("ACTION_PRODUCT_CHANGE_OFFER");
                context.sendBroadcast(updateIntent);

                // tempFilePath was set in onActivityResult before getMessageIDPhoto started this
                // request, so the path survives the round trip.
                sendPhoto(tempFilePath);
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() +  "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Main callback for text sending and thread loading; the apiName string picks the branch,
     * matched against each request class's simple name.
     */
    private ApiCallback mMessageCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            // A thread was just created for a first message: keep its ID, then send the text still
            // in the input box.
            if (apiName.equals(PostMessage.class.getSimpleName())) {

                if (mMessageInfo == null) {
                    mMessageInfo = new MessageInfo();
                }
                mMessageInfo.setID(result.replace("\"",""));

                // The text is read before sendMessage clears the box, so the typed message is the
                // one sent.
                String message = mEditText.getText().toString();
                sendMessage(message);

                Intent updateIntent = new Intent("ACTION_PRODUCT_CHANGE_OFFER");
                context.sendBroadcast(updateIntent);
            } else if (apiName.equals(PutComment.class.getSimpleName())) {
                // PutComment answers with the literal "true" on success; a thread with no change
                // ID gets a hub connection and a full reload through the handler, while others
                // only refresh the list.
                if (result.equalsIgnoreCase("true") && mAdapter != null) {
                    if(mMessageInfo.getChangeID()==null){
                        init(mMessageInfo.getID());
                        mHandler.obtainMessage().sendToTarget();
                    }else {
                        mAdapter.refreshCommentList(false);
                    }
                }
            } else if (apiName.equals(GetMessage.class.getSimpleName())) {
                // The GetMessage body is not parsed here; the adapter just gets the current
                // mMessageInfo again.
                try {
                    mAdapter.setMessageInfo(mMessageInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Shown after every response, whatever its API name, so the notify area appears once
            // the thread has activity.
            notifyContainer.setVisibility(View.VISIBLE);

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles a photo post: it refreshes the list when the result matches the given string,
     * connects and reloads when the thread has no change ID, and pushes the returned picture
     * content to the hub.
     */
    private ApiCallback mPostPhotoCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            if (result.equals("HttpURLConnection.HTTP_OK") && mAdapter != null) {
                mAdapter.refreshCommentList(false);
            }
            try {
                if (mMessageInfo.getChangeID() == null) {
                    init(mMessageInfo.getID());
                    mHandler.obtainMessage().sendToTarget();
                }
                // The picture content comes back quoted and is sent to the hub without the quotes.
                String pictureContent = result.replace("\"", "");
                uploadCommentPicture(pictureContent);
                hideLoadingDialog(apiName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Reads the thread and product from the launch extras, binds all views and listeners, builds
     * the adapter and decides the initial button mode. The extras must carry a MessageInfo,
     * because it is read without a null check from the toolbar setup on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mParam = this.getIntent().getExtras();

        context = this;
        mLoadingDialog = new LoadingDialog(context);

        try {
            mTracker = ((UdcApplication) context.getApplicationContext()).getDefaultTracker();
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        // With no extras, mMessageInfo and mProductInfo stay null.
        if (mParam != null) {
            mMessageInfo = mParam.getParcelable("MessageInfo");
            mProductInfo = mParam.getParcelable("ProductInfo");
            try {
                // Bundle.getInt returns 0 when a key is absent, so theirID and mDealTarget default
                // to 0.
                theirID = mParam.getInt("theirID");
            } catch (Exception e) {
                DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
            }

            mDealTarget = mParam.getInt("DealTarget");

            // Clears the system notification for this thread, using the product ID as tag and the
            // other account's ID as notification ID, so opening the chat removes its alert.
            if ( mMessageInfo != null &&
                 !mMessageInfo.isEmpty()  &&
                 mProductInfo != null
                    ) {
                NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(mProductInfo.getID(), mMessageInfo.getAccountID());
                // Only set when the thread and product are both present; otherwise it stays true.
                originNotifyStatus = mMessageInfo.isNotifyOn();
            }
        }
        setContentView(R.layout.fragment_private_message_layout);
        stickyView = findViewById(R.id.include_sticky_private_paymentflow_header);
        stickyView.setVisibility(View.GONE);
        mSwapubSwipeRefreshLayout=(SwapubSwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mMessageRecyclerView = (RecyclerView) findViewById(R.id.private_message_list);
        mSendPicButton = (ImageButton) findViewById(R.id.send_pic_button);
        mEditText = (RemoteEditText) findViewById(R.id.editText_message);
        mEditTextCenter = findViewById(R.id.editText_message_center);
        mSendMessageButton = (RelativeLayout) findViewById(R.id.rl_send_message);
        mTextViewDeal = (RelativeLayout) findViewById(R.id.textView_deal);
        mTextViewOffer = (RemoteTextView) findViewById(R.id.textView_offer);
        mImageViewSendMessage = (ImageView) findViewById(R.id.imageView_message_send);
        mMessageFooter = (RelativeLayout) findViewById(R.id.message_footer);
        mChangeOfferDim = (FrameLayout) findViewById(R.id.change_offer_layout_dim);
        mChangeOfferLayout = (RelativeLayout) findViewById(R.id.change_offer_layout);
        mChangeOfferButton = (RemoteTextView) findViewById(R.id.textView_change_offer);
        mCancelOfferButton = (RemoteTextView) findViewById(R.id.textView_cancel_offer);
        mChangeOfferLayoutCloseButton = (ImageButton) findViewById(R.id.change_offer_layout_close_button);
        mChangeOfferButton.setOnClickListener(mChangeOfferOnClick);
        mCancelOfferButton.setOnClickListener(mCancelOfferOnClick);
        mChangeOfferLayoutCloseButton.setOnClickListener(mChangeOfferLayoutCloseOnClick);
        mChangeOfferDim.setOnClickListener(mChangeOfferLayoutCloseOnClick);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        notifyContainer = mToolbar.findViewById(R.id.private_msg_noti_container);
        notifyTrigger = mToolbar.findViewById(R.id.notify_trigger);
        // The trigger's enabled state mirrors the thread's notify setting and is flipped again by
        // the notify-toggle callback.
        notifyTrigger.setEnabled(mMessageInfo.isNotifyOn());
        // A null offer list is replaced by an empty one so that isNewOffer, checkIsCanDeal and the
        // scroll listener can call isEmpty() and size() safely.
        if(mMessageInfo.getOffers() == null) {
            mMessageInfo.setOffers(new ArrayList<>());
        }
        // The notify area shows only for a thread with some offer or a last message, e.g. zero
        // offers and no last message keeps it hidden.
        boolean isNotifyVisible = (mMessageInfo.getOffers() != null && !mMessageInfo.getOffers().isEmpty()) || mMessageInfo.getLastMessage() != null;
        notifyContainer.setVisibility(isNotifyVisible ? View.VISIBLE : View.GONE);
        notifyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        toolbarConfigure();

        // Called before the adapter exists, so its updateMakeDealButton step is skipped here.
        syncButtonType();

        mMessageRecyclerView.setLayoutManager(
                new WrapContentLinearLayoutManager(context.getApplicationContext()));
        mMessageRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The same listener drives the sticky payment-flow header.
        mMessageRecyclerView.addOnScrollListener(mOnScrollListener);

        if (mMessageInfo != null) {
            if (mAdapter == null) {
                mAdapter = new PrivateMessageAdapter(context, mMessageInfo);
                mMessageRecyclerView.setAdapter(mAdapter);
                // When asked, the adapter triggers a block-status request for theirID; the result
                // locks the input in blockUserApiCallback.
                mAdapter.setBlockStatusCallback(new PrivateMessageAdapter.BlockStatusCallback() {
                                                    @Override
                                                    public void checkBlockStatus() {
                                                        new PostBlockStatus(PrivateMessageActivity.this,blockUserApiCallback,String.valueOf(theirID)).startExecute();}
                });
                mAdapter.setBlockStatus();
            } else {
                if (mMessageRecyclerView.getAdapter() == null) {
                    mMessageRecyclerView.setAdapter(mAdapter);
                    mAdapter.refreshCommentList();
                    getMessage();
                }
                mAdapter.setMessageInfo(mMessageInfo);
            }
            // Static thread ID that onResume uses to open the hub connection; the adapter can also
            // request a reload through the handler.
            TransferPrivateMessage.messageID = mMessageInfo.getmID();
            mAdapter.setCheckAPICallback(new PrivateMessageAdapter.CheckAPICallback() {
                @Override
                public void checkAPICallback() {
                    mHandler.obtainMessage().sendToTarget();
                }
            });
        }
        // Pull-to-refresh is turned off; new comments arrive through the hub and reloads.
        mSwapubSwipeRefreshLayout.setEnabled(false);

        // Touching the list moves focus off the input; returning false leaves the touch to the
        // list so scrolling still works.
        mMessageRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mMessageRecyclerView.requestFocus();
                return false;
            }
        });

        // Watches the list's height to spot the keyboard. heightDiff is root height minus list
        // height: with a 1920 root and a 1500 list it is 420; when a keyboard shrinks the list to
        // 800 it becomes 1120, which is larger, so the list scrolls to the end.
        mMessageRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeightDiff = 0;
            @Override
            public void onGlobalLayout() {
                final int heightDiff = mMessageRecyclerView.getRootView().getHeight() - mMessageRecyclerView.getHeight();

                boolean keyboardUp = heightDiff > lastHeightDiff;
                // The auto-scroll is held back while the adapter shows a speech bubble, so the
                // bubble keeps its place.
                if (keyboardUp && mAdapter != null && !mAdapter.isSpeechBubbleShown()) {
                    mMessageRecyclerView.smoothScrollToPosition(mAdapter.getItemCount());
                }

                // Remembered after every layout pass, so only growth since the last pass counts,
                // not the absolute size.
                lastHeightDiff = heightDiff;
            }
        });

        // Sends typed text, or creates the thread first when none exists; demo mode ignores the
        // tap.
        mSendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DevelopeConsts.isExpoMode) {
                    return;
                }
                // Empty input does nothing; input made only of spaces, e.g. "   ", is cleared and
                // not sent. Only the space character is removed by this test.
                if (TextUtils.isEmpty(mEditText.getText())) {
                    return;
                } else if (TextUtils.isEmpty(mEditText.getText().toString().replace(" ", ""))) {
                    mEditText.setText("");
                    return;
                }

                // An existing thread sends at once; otherwise getMessageID creates it and
                // mMessageCallback finishes the send with the box's text.
                if (mMessageInfo != null && !mMessageInfo.isEmpty()) {
                    sendMessage(mEditText.getText().toString());
                } else {
                    getMessageID();
                }
            }
        });

        mSendPicButton.setOnClickListener(mPicButtonOnClick);

        // The add-photo hint bubble appears only when the stored flag says the hint is not yet
        // known and no bubble is already showing.
        boolean isKnownPrivateMsgAddPhotoHint = SwapubSpeechRemind.getKnownPrivateMessageAddPhoto(context.getApplicationContext());
        if ((mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) && !isKnownPrivateMsgAddPhotoHint) {
            mSwapubSpeechBubble = new SwapubSpeechBubble(
                    context,
                    mSendPicButton,
                    SwapubSpeechBubble.PointLocation.CENTER,
                    SwapubSpeechBubble.ArrowDirection.BOTTOM_LEFT,
                    50,
                    0
            );
            mSwapubSpeechBubble.setTextKey("BubbleView_PrivateMessage_Add_Photo");
            mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bubble's button saves 1 and a tap outside saves 0 through
                    // saveKnownPrivateMessageAddPhoto.
                    SwapubSpeechRemind.saveKnownPrivateMessageAddPhoto(context.getApplicationContext(), 1);
                }
            });
            mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwapubSpeechRemind.saveKnownPrivateMessageAddPhoto(context.getApplicationContext(), 0);
                }
            });
            mSwapubSpeechBubble.show();
        }

        setGone();
        mAdapter.setProductInfo(mProductInfo);
        // The view model comes from ViewModelProvider, so it outlives configuration changes;
        // getMessage and getProduct observe its data with this activity as lifecycle owner.
        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(this);

        // Threads of type 1 hide the change-offer option; getMessage() also skips loading for that
        // type.
        if(mMessageInfo.getType() == 1) {
            mChangeOfferButton.setVisibility(View.GONE);
        }else {
            mChangeOfferButton.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the product's threads and continues with the first one whose change ID equals
     * changeId; no match leaves the screen unchanged. The observer runs again on each new
     * emission.
     */
    public void getMessage(String productId, String changeId){
        productDetallViewModel.getMessage(productId).observe(this, listMessage -> {
            for (MessageInfo item : listMessage){
                if(item.getChangeID().equals(changeId)){
                    getProduct(productId, item);
                    break;
                }
            }
        });
    }

    /**
     * Replaces the product and thread together once the product arrives, then pushes the thread to
     * the adapter and recomputes the button mode.
     */
    public void getProduct(String productId, MessageInfo messageInfo){
        productDetallViewModel.getProduct(productId).observe(PrivateMessageActivity.this, item -> {
            mProductInfo = item;
            mMessageInfo = messageInfo;
            if (mAdapter != null) {
                mAdapter.setMessageInfo(messageInfo);
                syncButtonType();
            }
        });
    }

    /**
     * Keeps the sticky header hidden while there is no product to describe.
     */
    private void setGone(){
        if(mProductInfo == null) {
            stickyView.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the notify setting only when the server answers the literal "true"; any other body
     * leaves it as it was.
     */
    private ApiCallback getChangeNotifyTriggerCallback() {
        return new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                onRespond(apiName, result);
            }

            @Override
            public void onRespond(String apiName, String result) {
                hideLoadingDialog(apiName);
                if (!TextUtils.isEmpty(result) && Boolean.toString(true).equals(result)) {
                    mMessageInfo.setNotifyOn(!mMessageInfo.isNotifyOn());
                    notifyTrigger.setEnabled(mMessageInfo.isNotifyOn());
                }
            }

            @Override
            public void onError(String apiName, int statusCode) {
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) {
                hideLoadingDialog(apiName);
            }
        };
    }

    /**
     * Lets the adapter check whether the hint bubble exists and is showing.
     */
    public SwapubSpeechBubble getSwapubSpeechBubble() {
        return mSwapubSpeechBubble;
    }

    /**
     * The loading dialog is closed and dropped here with its pending tags; showLoadingDialog makes
     * a new one on demand, and hideLoadingDialog does nothing while it is null.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mLoadingDialog != null) {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
        if(mAdapter != null){
            mAdapter.stopCountDownV2();
        }
    }

    /**
     * The update receiver is registered on pause and unregistered on resume, so broadcasts are
     * collected only while another screen is in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        registerBroadcastReceiver();
        if(mAdapter != null){
            mAdapter.stopCountDownV2();
        }
    }

    /**
     * On every return to the screen: refresh the server config, stop the receiver, reload the
     * thread if asked, fetch new comments, reset the buttons, refresh the payment flow, and
     * reconnect the hub when needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        getServerConfig();

        unregisterBroadcastReceiver();

        if (isReload) {
            try {
                // Cleared before the reload so a failure in the reload cannot cause a repeat on
                // the next resume.
                isReload = false;
                if (mProductInfo != null && mMessageInfo != null) {
                    getMessage(mProductInfo.getID(), TransferPrivateMessage.mChangeId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Resets whatever the receiver recorded while the screen was in the background.
        mUpdateAction = 0;
        mAdapter.getNewComments();
        updateButton();
        getPaymentFlow();

        // The hub is reopened when no connection exists or when its state reads "DISCONNECTED"; a
        // connected or connecting hub is left alone.
        if (mSignalRUtil.mHubConnection != null) {
            if ("DISCONNECTED".equals(mSignalRUtil.mHubConnection.getConnectionState().toString())) {
                if (mMessageInfo != null) {
                    init(TransferPrivateMessage.messageID);
                }
            }
        } else {
            if (mMessageInfo != null) {
                init(TransferPrivateMessage.messageID);
            }
        }
    }


    /**
     * Unregisters the receiver, cancels queued payment-flow retries so they cannot fire after the
     * activity is gone, and stops the shared hub connection.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterBroadcastReceiver();
        mRetryGetPaymentFlowHandler.removeCallbacksAndMessages(null);
        if (mSignalRUtil.mHubConnection != null) {
            mSignalRUtil.mHubConnection.stop();
            // The closed callback is attached after stop() and only logs.
            mSignalRUtil.mHubConnection.onClosed(new OnClosedCallback() {
                @Override
                public void invoke(Exception exception) {
                    Log.e(TAG, "signalR: onClosed");
                }
            });
        }
    }

    /**
     * Registering is skipped while a live receiver is held, so repeated pauses register only once.
     */
    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        // Both actions are handled by UpdateBroadcastReceiver.
        if (mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference<>(new UpdateBroadcastReceiver());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_PRODUCT_CHANGE_OFFER");
            intentFilter.addAction("ACTION_PRODUCT_MAKE_DEAL");
            registerReceiver(mUpdateBroadcastReceiver.get(), intentFilter);
        }
    }

    /**
     * The weak reference is cleared and nulled so the next registerBroadcastReceiver call builds a
     * fresh receiver.
     */
    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {
            unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }
    }

    /**
     * Returns the other participant's account ID, or -1 when no thread exists yet.
     */
    public int getOfferUserId() {
        if (mMessageInfo != null && !mMessageInfo.isEmpty()){
            return mMessageInfo.getAccountID();
        }
        return -1;
    }

    /**
     * Returns null when no product is loaded.
     */
    public String getProductId() {
        if (mProductInfo != null) {
            return mProductInfo.getID();
        }

        return null;
    }

    /**
     * Reloads the thread for this product and the signed-in account through mMessageCallback. Type
     * 1 threads are skipped, and any failure such as a missing product or account is logged and
     * ignored.
     */
    private void getMessage() {
        try {
            if (mMessageInfo.getType() == 1) return;

            GetMessage gm = new GetMessage(
                    context.getApplicationContext(),
                    mMessageCallback,
                    mProductInfo.getID(),
                    UserProfile.getMyAccountInfo(context.getApplicationContext()).getID());
            gm.startExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void makeOffer() {
        if (DevelopeConsts.isExpoMode) {
            return;
        }
        TransferConfirmationPageV2.Mode mode = TransferConfirmationPageV2.Mode.NewOffer;
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductInfo", mProductInfo);
        if (mMessageInfo == null || mMessageInfo.isEmpty()) {
            bundle.putParcelable("MessageInfo", mMessageInfo);
        }
        bundle.putSerializable("Mode", mode);
    }

    /**
     * Shows the change-offer panel over a dimmed backdrop, the reverse of
     * mChangeOfferLayoutCloseOnClick with the same version checks; demo mode does nothing.
     */
    public void changeOffer() {
        if (DevelopeConsts.isExpoMode) {
            return;
        }
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {
            try {
                TransitionManager.beginDelayedTransition(mChangeOfferDim, new Fade());
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
        mChangeOfferDim.setVisibility(View.VISIBLE);

        try {
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionManager.beginDelayedTransition(mChangeOfferLayout, new Slide());
            } else if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT) {
                TransitionManager.beginDelayedTransition(mChangeOfferLayout, new Fade());
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        mChangeOfferLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the confirmation page in Deal mode when checkIsCanDeal allows it; otherwise it shows
     * an alert with no buttons set.
     */
    public void dealOffer() {
        if (DevelopeConsts.isExpoMode) {
            return;
        }
        if (checkIsCanDeal()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("Mode", ConfirmationActivity.Mode.Deal);
            bundle.putParcelable("ProductInfo", mProductInfo);
            bundle.putParcelable("MessageInfo", mMessageInfo);
            TransferConfirmationPage transferConfirmationPage = new TransferConfirmationPage(context, bundle);
        } else {
            SwapubAlertDialog alertDialog = new SwapubAlertDialog(context);
            alertDialog.init(
                    RemoteGetString.getRemoteString(context.getApplicationContext(), "SwapubAlertView_Title"),
                    RemoteGetString.getRemoteString(context.getApplicationContext(), "PrivateMessageView_Deal_Offer_Error")
            );
            alertDialog.show();
        }

    }

    /**
     * A deal is allowed only when the product's status is 1 and every offer's status is 1. An
     * empty offer list with product status 1 passes; one offer with status 3 fails.
     */
    private boolean checkIsCanDeal() {
        boolean isCanDeal = false;

        if (mProductInfo.getStatus() == 1) {
            isCanDeal = true;
            for (int i = 0; i < mMessageInfo.getOffers().size(); i++) {
                if (mMessageInfo.getOffers().get(i).getStatus() != 1) {
                    isCanDeal = false;
                }
            }
        }

        return isCanDeal;
    }

    /**
     * The DeleteOffer tag keeps the loading dialog open until mOfferCallback removes it.
     */
    private void cancelOffer() {
        showLoadingDialog(DeleteOffer.class.getSimpleName());
        DeleteOffer offer = new DeleteOffer(context.getApplicationContext(), mOfferCallback, mMessageInfo.getID());
        offer.startExecute();
    }

    /**
     * Creates a thread for a photo sent before any thread exists; mPhotoCallback then stores the
     * ID and sends the photo.
     */
    private void getMessageIDPhoto() {
        showLoadingDialog(PostMessage.class.getSimpleName());
        PostMessage postMessage = new PostMessage(
                context.getApplicationContext(),
                mPhotoCallback,
                mProductInfo.getID(),
                Config.EnumChangeType.Normal.getValue()
        );
        postMessage.startExecute();
    }

    /**
     * Creates a thread for a first text message, using the Normal change type; without a product
     * ID there is nothing to create, so it returns.
     */
    private void getMessageID() {
        if (mProductInfo == null || TextUtils.isEmpty(mProductInfo.getID())) {
            return;
        }
        showLoadingDialog(PostMessage.class.getSimpleName());
        PostMessage postMessage = new PostMessage(
                context.getApplicationContext(),
                mMessageCallback,
                mProductInfo.getID(),
                Config.EnumChangeType.Normal.getValue()
        );
        postMessage.startExecute();
    }

    /**
     * Sends text live through the hub when the adapter exists, clears the input, then stores the
     * text with PutComment under the thread ID; mMessageCallback handles that result.
     */
    private void sendMessage(String text) {
        if (mAdapter != null) {
            postComment(text);
        }

        // Logs the hub's connection state.
        String connectionString = "" + mSignalRUtil.mHubConnection.getConnectionState().toString();
        Log.e(TAG,"sendMessage: " + connectionString);

        mEditText.setText("");
        PutComment putComment = new PutComment(
                context.getApplicationContext(),
                mMessageCallback,
                mMessageInfo.getID(),
                text
        );

        putComment.startExecute();
    }

    private void sendPhoto(String photo) {
        if (mMessageInfo != null && !mMessageInfo.isEmpty()) {
            TextUtils.isEmpty(photo);
        }
    }

    /**
     * Chooses the action mode. A product with a status other than 1 allows only messages; the
     * owner gets TYPE_SEND_MESSAGE for a new thread and TYPE_DEAL once an offer exists; anyone
     * else gets TYPE_MAKE_OFFER, then TYPE_CHANGE_OFFER. E.g. status 1, owner 7, me 9, one offer
     * with a product ID gives TYPE_CHANGE_OFFER.
     */
    private void syncButtonType() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mMessageInfo);

        if (mProductInfo != null && mProductInfo.getStatus() != 1) {
            mButtonType = TYPE_SEND_MESSAGE;
            return;
        } else if (mProductInfo != null &&
                mProductInfo.getOwner() != null &&
                UserProfile.getMyAccountInfo(context.getApplicationContext()) != null &&
                mProductInfo.getOwner().getID() == UserProfile.getMyAccountInfo(context.getApplicationContext()).getID()
                ) {
            if (mMessageInfo == null || isNewOffer()) {
                mButtonType = TYPE_SEND_MESSAGE;
            } else {
                mButtonType = TYPE_DEAL;
            }
        } else {
            if (mMessageInfo == null || isNewOffer()) {
                mButtonType = TYPE_MAKE_OFFER;
            } else {
                mButtonType = TYPE_CHANGE_OFFER;
            }
        }

        if (mAdapter != null) {
            mAdapter.updateMakeDealButton();
        }

        DKLog.d(TAG, Trace.getCurrentMethod() + "Button type: " + mButtonType);
    }

    /**
     * A thread counts as new until it holds any offered content: an offer with a product ID that
     * is neither empty nor the text "null", a getCMoneyInfo value above 0, or an offer-service
     * string that is neither empty nor "null". The checks run in that order and stop at the first
     * hit.
     */
    private boolean isNewOffer() {
        DKLog.d(TAG, Trace.getCurrentMethod() + mMessageInfo);
        boolean isNewOffer = true;

        //check offer
        if (!mMessageInfo.getOffers().isEmpty()) {
            for (int i = 0; i < mMessageInfo.getOffers().size(); i++) {
                if (!TextUtils.isEmpty(mMessageInfo.getOffers().get(i).getProductID()) &&
                        !mMessageInfo.getOffers().get(i).getProductID().equalsIgnoreCase("null")) {
                    isNewOffer = false;
                    // Setting i to the size ends the loop at the first real offer.
                    i = mMessageInfo.getOffers().size();
                }
            }
        }

        //check cmoney
        if (isNewOffer) {
            CMoneyInfo cMoneyInfo = mMessageInfo.getCMoneyInfo();

            if (cMoneyInfo != null && cMoneyInfo.getValue() > 0) {
                isNewOffer = false;
            }
        }

        //check service
        if (isNewOffer) {
            // The service offer arrives as a JSON string; a literal "null" counts as absent.
            String serviceJsonString = mMessageInfo.getOfferService();

            if (!TextUtils.isEmpty(serviceJsonString) && !serviceJsonString.equalsIgnoreCase("null")) {
                isNewOffer = false;
            }
        }

        return isNewOffer;
    }

    /**
     * Read by the adapter to decide which action button to draw.
     */
    public int getButtonType() {
        return mButtonType;
    }

    /**
     * Returns 0 when no product is loaded.
     */
    public int getProductInfoStatus() {
        if (mProductInfo != null) {
            return mProductInfo.getStatus();
        }

        return 0;
    }

    /**
     * Hides the deal and offer views and shows the send icon whatever the mode, then redraws all
     * rows.
     */
    private void updateButton() {
        mTextViewDeal.setVisibility(View.GONE);
        mTextViewOffer.setVisibility(View.GONE);
        mImageViewSendMessage.setVisibility(View.VISIBLE);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Names the other participant: when the signed-in user owns the product that is the thread's
     * name, otherwise the owner's name; an empty string when the product or account is missing.
     */
    public String getOtherSideName() {
        AccountInfo accountInfo = UserProfile.getMyAccountInfo(context.getApplicationContext());
        if (mProductInfo != null && accountInfo != null) {
            return (mProductInfo.getOwner().getID() == accountInfo.getID()) ?
                    mMessageInfo.getName() : mProductInfo.getOwner().getName();
        } else {
            return "";
        }
    }

    /**
     * The title is the product name and opens the product page, passing the thread's account ID
     * when a thread exists; the right button and notify trigger are hidden and back uses
     * onBackPressed.
     */
    private void toolbarConfigure()
    {
        if (mProductInfo != null) {
            ToolbarController.setHeaderTitleStringKey(mToolbar, mProductInfo.getProductName());
        } else {
            ToolbarController.setHeaderTitleStringKey(mToolbar, "");
        }
        ToolbarController.setHeaderTitleClickListener(mToolbar, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mProductInfo == null) {
                    return;
                }

                if (mMessageInfo == null) {
                    TransferProductPage transferProductPage = new TransferProductPage(context, mProductInfo.getID());
                } else {
                    TransferProductPage transferProductPage = new TransferProductPage(context, mProductInfo.getID(), mMessageInfo.getAccountID());
                }

            }
        });

        ImageButton imageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        ToolbarController.hideRightButton(mToolbar);
        ((ImageButton) mToolbar.findViewById(R.id.toolbar_right_button)).setVisibility(View.INVISIBLE);
        notifyTrigger.setVisibility(View.INVISIBLE);

        if (imageButton != null) {
            imageButton.setOnClickListener(view -> {
                onBackPressed();
            });
        }
    }

    /**
     * Hands the sticky header view and payment-flow data to the adapter and redraws; this only
     * happens once the adapter exists.
     */
    private void initPaymentFlow(){
        if (mAdapter != null) {
            mAdapter.setBindStickyView(stickyView);
            mAdapter.setPaymentFlowInfo(mPaymentFlowInfo);
            mMessageRecyclerView.addOnScrollListener(mOnScrollListener);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Decides whether the sticky payment-flow header shows, based on the first visible row and the
     * payment state.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                try {
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // The top three rows (positions 0 to 2) keep the header hidden, e.g. first
                    // visible item 2 hides it and 3 allows it.
                    if(firstVisibleItem <= 2)
                    {
                        stickyView.setVisibility(View.GONE);
                    }
                    else if (mPaymentFlowInfo != null && !mPaymentFlowInfo.isEmpty()) {
                        // With payment-flow data loaded the header shows.
                        stickyView.setVisibility(View.VISIBLE);
                    }else if (UserProfile.isPaymentRelease() &&
                            (mProductInfo.getStatus() == 2 ||
                                    mProductInfo.getStatus() == 6) &&
                            mDealTarget != 0 &&
                            mDealTarget == mMessageInfo.getAccountID() &&
                            mMessageInfo.getOffers() != null && !mMessageInfo.getOffers().isEmpty()) {
                        stickyView.setVisibility(View.VISIBLE);
                        setGone();
                    }else {
                        stickyView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    };

    /**
     * Filled by mPaymentFlowCallback; null until a GetPaymentFlow response arrives.
     */
    private PaymentFlowInfo mPaymentFlowInfo;

    /**
     * Parses JSON results for GetPaymentFlow or GetMessage; a body that is not a JSON object is
     * logged, and the loading tag is still removed afterwards.
     */
    private ApiCallback mPaymentFlowCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (apiName.equals(GetPaymentFlow.class.getSimpleName())) {
                    mPaymentFlowInfo = new PaymentFlowInfo(context.getApplicationContext(), jsonObject);
                    DKLog.d(TAG, Trace.getCurrentMethod() + mPaymentFlowInfo);
                    // The payment UI is wired when payment is released or the returned flow is not
                    // empty.
                    if (UserProfile.isPaymentRelease() || (mPaymentFlowInfo != null && !mPaymentFlowInfo.isEmpty())){
                        initPaymentFlow();
                    }
                } else if (apiName.equals(GetMessage.class.getSimpleName())) {
                    // A fresh thread replaces the current one, its notification is cleared, and
                    // the payment flow is fetched again for it.
                    mMessageInfo = new MessageInfo(jsonObject);

                    if (mMessageInfo != null && !mMessageInfo.isEmpty() && mProductInfo != null) {
                        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(mProductInfo.getID(), mMessageInfo.getAccountID());
                    }

                    getPaymentFlow();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Each failure schedules another getPaymentFlow five seconds later; onDestroy drops
            // any that are pending.
            mRetryGetPaymentFlowHandler.sendEmptyMessageDelayed(0, 5000);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
            mRetryGetPaymentFlowHandler.sendEmptyMessageDelayed(0, 5000);
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Built during construction on the main thread, so it uses the main looper; every message just
     * calls getPaymentFlow again.
     */
    private Handler mRetryGetPaymentFlowHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            getPaymentFlow();
            return true;
        }
    });

    /**
     * Rebuilds the screen from GetProduct and GetMessage results started by mHandler: the product
     * comes first, then the thread is fetched with this same callback.
     */
    private ApiCallback productApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String result) {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRespond(String apiName, String result) {

            // The product is parsed with Gson; the thread is requested only when
            // TransferPrivateMessage holds a nonzero account ID.
            if (apiName.equals(GetProduct.class.getSimpleName())) {
                Gson gson = new Gson();
                mProductInfo = gson.fromJson(result, ProductInfo.class);
                if (TransferPrivateMessage.mAccountID != 0) {
                    GetMessage gm = new GetMessage(PrivateMessageActivity.this, productApiCallback, TransferPrivateMessage.mProductID, TransferPrivateMessage.mAccountID);
                    gm.startExecute();
                }
            } else {
                // Any result that is not GetProduct is taken as the thread: it updates the shared
                // thread ID, reattaches the adapter with both objects, refreshes the list and
                // recomputes the button mode.
                Gson gson = new Gson();
                mMessageInfo = gson.fromJson(result, new TypeToken<MessageInfo>() {
                }.getType());

                TransferPrivateMessage.messageID = mMessageInfo.getID();

                mAdapter.setMessageInfo(mMessageInfo);
                mAdapter.setProductInfo(mProductInfo);
                mMessageRecyclerView.setAdapter(mAdapter);
                mAdapter.refreshCommentList(false);


                syncButtonType();
            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            hideLoadingDialog(apiName);
        }

    };

    /**
     * Fetches payment-flow data only for a thread with offers and a non-empty ID on a product with
     * status 2 or 6; the request is keyed by the thread's change ID.
     */
    private void getPaymentFlow() {
        if(mProductInfo != null && mMessageInfo != null && mMessageInfo.getOffers() != null && !mMessageInfo.getOffers().isEmpty()) {
            if (mProductInfo.getStatus() == 2 || mProductInfo.getStatus() == 6) {
                if (mMessageInfo != null && !TextUtils.isEmpty(mMessageInfo.getID())) {
                    showLoadingDialog(GetPaymentFlow.class.getSimpleName());
                    GetPaymentFlow flow = new GetPaymentFlow(
                            context.getApplicationContext(),
                            mPaymentFlowCallback,
                            mMessageInfo.getChangeID()
                    );
                    flow.startExecute();
                }
            }
        }
    }

    /**
     * Account ID from the launch extras, or 0 when absent.
     */
    public int getDealTarget() {
        return mDealTarget;
    }

    /**
     * Logs a tracker event with the signed-in account ID, then opens the payment flow with the
     * current flow, thread and product.
     */
    public void startPaymentFlow() {
        mTracker.sendEvents("TouchPaymentFlowButton", "FromPrivateMessageView_HasPayment", String.valueOf(UserProfile.getMyAccountInfo(context.getApplicationContext()).getID()), true);
        TransferPaymentFlow transferPaymentFlow = new TransferPaymentFlow(context, mPaymentFlowInfo, mMessageInfo, mProductInfo, true);
    }

    /**
     * Each request adds its tag to the dialog's queue; the dialog is recreated here after onStop
     * dropped it.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(context);
        }
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * The dialog closes 100 ms after the last pending tag is removed, so back-to-back requests do
     * not make it flicker.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Receives offer changes and deals broadcast by other screens while this one is paused.
     */
    class UpdateBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);
            if (action.equals("ACTION_PRODUCT_CHANGE_OFFER")) {
                mUpdateAction = TYPE_MAKE_DEAL;
            } else if (action.equals("ACTION_PRODUCT_MAKE_DEAL")) {
                mUpdateAction = TYPE_MAKE_DEAL;
                if (intent != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        ProductInfo productInfo = bundle.getParcelable("ProductInfo");
                        // Only a deal on this same product, matched by ID, changes local state:
                        // the status is set to 2 and the button to TYPE_MAKE_DEAL, then the rows
                        // redraw.
                        if (mProductInfo != null && productInfo != null && productInfo.getID().equals(mProductInfo.getID())) {
                            mProductInfo.setStatus(2);
                            mButtonType = TYPE_MAKE_DEAL;

                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Last update kind recorded by the receiver; onResume resets it to 0.
     */
    int mUpdateAction = 0;
    private int mDealTarget = 0;

    /**
     * Requests the server config under the key "comment_polling_isenable" and stores its result in
     * isOpenRoom; errors are ignored.
     */
    public void getServerConfig() {
        GetServerConfig commentPollingIsenable = new GetServerConfig(this, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) {
                onRespond(apiName,result);
            }

            @Override
            public void onRespond(String apiName, String result) {
                Gson gson = new Gson();

                // 將 JSON 字串轉換為 RoomServerConfig 物件
                RoomServerConfig roomServerConfig = gson.fromJson(result, new TypeToken<RoomServerConfig>() {
                }.getType());
                isOpenRoom = roomServerConfig.getResultData();
            }

            @Override
            public void onError(String apiName, int statusCode) {

            }

            @Override
            public void onError(String apiName, Exception e) {

            }
        },"comment_polling_isenable");
        commentPollingIsenable.startExecute();
    }

    /**
     * A photo picked under TransferCameraPage.REQUEST_CODE is sent into the thread, or a thread is
     * created first when none exists; other results and cancellations are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TransferCameraPage.REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
                notifyContainer.setVisibility(View.VISIBLE);
                // Kept in a field so mPhotoCallback can send it once the thread is created.
                tempFilePath = data.getStringExtra("FilePath");
                DKLog.d(TAG, Trace.getCurrentMethod() + tempFilePath);

                if (mMessageInfo != null && !mMessageInfo.isEmpty()) {
                    sendPhoto(tempFilePath);
                } else {
                    getMessageIDPhoto();
                }
            }
        }
    }

    /**
     * After the normal back handling the receiver is released; when the notify setting changed
     * during the visit, UPDATE_PRIVATE_MSG_LIST is broadcast so the thread list can refresh.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            unregisterBroadcastReceiver();
            overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
            if (originNotifyStatus != mMessageInfo.isNotifyOn()) {
                Intent intent = new Intent("UPDATE_PRIVATE_MSG_LIST");
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the chat input when the block check reports a block, or when the other account is in
     * the local block list; it also gives the adapter a hook that applies the same lock later.
     */
    private ApiCallback blockUserApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String result) {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            try {

                JSONObject jsonObject = new JSONObject(result);
                // A missing BlockStatus reads as -1, which leaves the input enabled; both 1 and 2
                // lock it.
                int blockStatus = jsonObject.optInt("BlockStatus", -1);
                if (blockStatus == 1 ) {
                    mEditText.setVisibility(View.GONE);
                    mEditTextCenter.setVisibility(View.VISIBLE);
                    mEditTextCenter.setText(getString(R.string.block_account));
                    mEditTextCenter.setFocusable(false);
                    // Removing these listeners stops both sending text and picking photos.
                    mSendPicButton.setOnClickListener(null);
                    mSendMessageButton.setOnClickListener(null);
                }else if (blockStatus == 2) {
                    mEditText.setVisibility(View.GONE);
                    mEditTextCenter.setVisibility(View.VISIBLE);
                    mEditTextCenter.setText(getString(R.string.block_account));
                    mEditTextCenter.setFocusable(false);
                    mSendPicButton.setOnClickListener(null);
                    mSendMessageButton.setOnClickListener(null);
                }

                // The local block list is checked as well, so a block recorded on this device
                // locks the input even when the server reports no block.
                List<GetBlockUserDatas.BlockUserInfoBean> blockUserInfos = GetBlockUserDatas.getInstance().getBlockUserInfo();
                for (GetBlockUserDatas.BlockUserInfoBean blockUserInfo :blockUserInfos) {
                    if (blockUserInfo.getAccountId() == mMessageInfo.getAccountID()){
                        mEditText.setVisibility(View.GONE);
                        mEditTextCenter.setVisibility(View.VISIBLE);
                        mEditTextCenter.setText(getString(R.string.block_account));
                        mEditTextCenter.setFocusable(false);
                        mSendPicButton.setOnClickListener(null);
                        mSendMessageButton.setOnClickListener(null);
                    }
                }

                mAdapter.setIsetBlockUser(new PrivateMessageAdapter.IsetBlockUser() {
                    @Override
                    public void setBlockUser() {
                        mEditText.setVisibility(View.GONE);
                        mEditTextCenter.setVisibility(View.VISIBLE);
                        mEditTextCenter.setText(getString(R.string.block_account));
                        mEditTextCenter.setFocusable(false);
                        mSendPicButton.setOnClickListener(null);
                        mSendMessageButton.setOnClickListener(null);
                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) {

        }

        @Override
        public void onError(String apiName, Exception e) {

        }
    };

    /**
     * Runs on the main looper, so reloads asked for by hub events, the adapter or post results run
     * on the main thread. Every message starts GetProduct for TransferPrivateMessage.mProductID
     * when it is set, and productApiCallback continues from there.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (TransferPrivateMessage.mProductID != null && TransferPrivateMessage.mProductID.length() != 0) {
                    GetProduct getProduct = new GetProduct(PrivateMessageActivity.this, productApiCallback, TransferPrivateMessage.mProductID);
                    getProduct.startExecute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * Opens the hub connection for a thread ID on a background thread, using the API token, and at
     * once installs the listener that turns hub events into screen updates.
     */
    private void init(String id) {
        new Thread(() -> {
            mSignalRUtil.init(this, id, ApiConst.getToken(this));
            mSignalRUtil.messageRegisterReveiver();
        }).start();

        mSignalRUtil.setIPrivateMessageListener(new IPrivateMessageListener() {
            @Override
            public void getComment(Integer accountID, String content) {
                if (mAdapter != null) {
                    // Incoming text is added as type 0 and pictures as type 5.
                    mAdapter.addComment(accountID, content, 0);
                }
            }

            @Override
            public void getPicture(int accountID, String content) {
                mAdapter.addComment( accountID, content, 5);
            }

            @Override
            public void getCancelOffer(int accountID) {
                Log.e(TAG,"getCancelOffer: " + accountID);
                try {
                    // Cancel, change and deal events all reload the product and thread through the
                    // handler instead of patching local state.
                    mHandler.obtainMessage().sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getChangeOffer(int accountID, String content) {
                try {
                    Log.e(TAG,"getChangeOffer: " + accountID);
                    mHandler.obtainMessage().sendToTarget();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getMakeDeal(int accountID, String content) {
                Log.e(TAG,"getMakeDeal: " + content);
                mHandler.obtainMessage().sendToTarget();
            }
        });
    }

    /**
     * Broadcasts the text live on the calling thread; a failure such as a missing connection is
     * logged and the REST send still goes ahead.
     */
    private void postComment(String content){
        try {
            mSignalRUtil.mHubConnection.send("BroadcastComment",content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the picture content to the hub on a new thread.
     */
    private void uploadCommentPicture(String content){
        new Thread(() -> {
            try {
                mSignalRUtil.mHubConnection.send("UploadCommentPicture", content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Tells the other side over the hub that the offer was cancelled; a failure is only logged.
     */
    private void cancelOfferProcess(){
        try {
            mSignalRUtil.mHubConnection.send("CancelOffer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
