/*
 * Shows one private message thread in a RecyclerView: a stack of header rows (offer content,
 * make-offer/deal buttons, a warning header and, once payment info is set, a payment row), then a
 * load-more row while older pages may exist, then the comments in comparator order. Comment pages
 * come from GetCommentList through three callback objects that share one parser and differ in
 * whether a page replaces the list or is merged in as older history, with create dates as the
 * de-duplication key. getItemCount, getItemViewType and onBindViewHolder each work out row
 * positions from the same flags and header sizes, so any change to the header layout has to be
 * made in all three. The payment row, and a sticky copy of it outside the list, show the deal's
 * payment status and can start an availability check and a currency conversion. Requests share one
 * loading dialog, counted by tag, and every path that scrolls needs the adapter attached to its
 * RecyclerView first.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.PrivateMessageActivity;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.payment.PaymentGuideActivity;
import com.mimetor.swapub.payment.PaymentGuideWebActivity;
import com.mimetor.swapub.udclibrary.apiclass.dependency.GetCurrencyFromGoogle;
import com.mimetor.swapub.udclibrary.apiclass.payment.IsUserLocationPaymentFlowAvailable;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCommentList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.payment.PaymentFlowInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CommentInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.PrivateMessageOfferContentView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.signalr.SignalRUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.select.Elements;

/**
 * Most offer, deal and payment actions call methods of PrivateMessageActivity by casting
 * mActivity, so the hosting Activity is expected to be one; the deal-row setup and some payment
 * actions check with instanceof first, while several click handlers and the payment-row binding
 * cast directly.
 */
public class PrivateMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String TAG = PrivateMessageAdapter.class.getSimpleName();
    private final int FETCH_NEW_COMMENT_INTEVAL = 30000;
    private Activity mActivity;
    private MessageInfo mMessageInfo;
    /**
     * Comments in display order after each sort by CommentInfoComparator. It is paired with
     * mCommentInfoHashMap, keyed by create date, which decides whether a server comment is already
     * present. addComment appends to this list without touching the map, so a locally added
     * comment stays until a refresh or newest-page fetch clears both and rebuilds them from the
     * server.
     */
    private ArrayList<CommentInfo> mCommentInfoList = new ArrayList<>();
    private HashMap<String, CommentInfo> mCommentInfoHashMap = new HashMap<>();
    /**
     * Maximum bubble widths and photo side, in pixels; the constructor replaces these defaults
     * using the screen width. They are static, so the values from the most recently constructed
     * adapter apply to view holders created by every instance.
     */
    private static int myMaxWidth = 720;
    private static int theirMaxWidth = 480;
    private static int picWidth = 200;
    /**
     * View type ids returned by getItemViewType and mapped to layouts and holder classes in
     * onCreateViewHolder.
     */
    private final int OFFER_CONTENT_VIEW = 0;
    private final int OFFER_WARNING_VIEW = 1;
    private final int OFFER_STATUS_VIEW = 2;
    private final int THEIR_COMMENT_VIEW = 3;
    private final int MY_COMMENT_VIEW = 4;
    private final int THEIR_PHOTO_VIEW = 5;
    private final int MY_PHOTO_VIEW = 6;
    private final int LOAD_MORE_VIEW = 7;
    private final int LOADING_VIEW = 8;
    private final int PAYMENT_FLOW_VIEW = 9;
    private final int MAKE_OFFER_DEAL_VIEW = 10;
    private static CountDownTimer mCountDownTimer;
    /**
     * DELIVERY_NOTICE is passed as the keyword to formatStyleSimple for delivery comments;
     * TRACKING_NO is the marker after which that method styles the rest of the text.
     */
    private static final String DELIVERY_NOTICE = "Delivery Notice";
    private static final String TRACKING_NO = "No.:";
    /**
     * Holder of the most recently bound offer-content row. The deal-row binding uses it to put
     * that row into its blocked state when the thread's account is on the block list; it stays
     * null until the first such row is bound.
     */
    private OfferContentViewHolder offerContentViewHolder;
    /**
     * Set by setPaymentFlowInfo, which also raises mPaymentFlowViewSize to 1. Nothing here sets
     * the size back to 0, so from then on the payment row stays counted among the header rows.
     */
    private PaymentFlowInfo mPaymentFlowInfo = null;
    private int mPaymentFlowViewSize = 0;
    private LoadingDialog mLoadingDialog;
    /**
     * Converted bond text such as "(≈ USD 13)", filled by doConvertCurrency. While it is empty,
     * initViews requests a conversion instead of appending it.
     */
    private String mConvertedCurrencyString = "";
    /**
     * Whether the offer-content row and the make-offer/deal row sit at the top of the list; both
     * count toward the header total used by getItemCount, getItemViewType and onBindViewHolder.
     */
    private boolean mShowOfferContent = true;
    private boolean mShowOfferDealView = true;
    private boolean mUseAutoRefresh = true;
    /**
     * When false, one load-more row sits between the header rows and the first comment, which
     * shifts every comment position by one. Pages shorter than 50 entries and empty responses set
     * it; refreshCommentList clears it.
     */
    private boolean mIsEndOfList = false;
    /**
     * True while a comment request is in flight; loadMore does nothing until a callback clears it.
     */
    private boolean mIsLoading = false;
    /**
     * Set once this adapter has shown a speech bubble and never cleared here. While it is set, no
     * further bubble is shown, and the callbacks and addComment(String, int) skip their own scroll
     * calls; the base parser still scrolls once per non-empty page.
     */
    private boolean mIsSpeechBubbleShown = false;
    /**
     * Pending or last availability request; checkPaymentFlowAvailable reads its AsyncTask status
     * so it does not start a second one while this one runs.
     */
    private IsUserLocationPaymentFlowAvailable callIsUserLocationPaymentFlowAvailable;
    /**
     * Result of the availability check, -99 until a response arrives. Values 11, 12 and 13 stop
     * any further checks in checkPaymentFlowAvailable; the deposit button shows a dialog for 11 or
     * 12 and starts the payment flow for 13.
     */
    private int mIsPaymentFlowAvailable = -99;
    /**
     * Static, so it is shared by every adapter instance and set through setInfo; the deal button
     * reads its product status to hide itself for closed products.
     */
    private static PrivateMessageInfo privateMessageInfo;
    private ProductInfo mProductInfo;
    private GATracker mTracker;
    private CheckAPICallback checkAPICallback;
    /**
     * Block list singleton searched in the deal-row binding; signalRUtil is the shared real-time
     * connection that reconnect sets up.
     */
    private GetBlockUserDatas data = GetBlockUserDatas.getInstance();
    private SignalRUtil signalRUtil = SignalRUtil.getInstance();
    private BlockStatusCallback blockStatusCallback;
    /**
     * Receives the block event reported by the offer-content view; set through setIsetBlockUser.
     */
    public IsetBlockUser isetBlockUser;

    /**
     * Created without a Looper, so it runs on the thread that builds the adapter. The constructor
     * posts what = 1 here to start the first refresh, with the loading dialog.
     */
    private Handler mInitCommentHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            DKLog.w(TAG, Trace.getCurrentMethod());
            switch (msg.what) {
                case 1:
                    refreshCommentList();
                    break;
            }
            return false;
        }
    });

    /**
     * Parsing shared by the three comment-list callbacks. Subclasses tell the adapter about new
     * rows either through onNewMessage, which receives the number of comments one response added,
     * or by overriding onRespond. Errors keep the current list and only end the loading state.
     */
    private class GetCommentListCallback implements ApiCallback {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            try {
                // The list and the create-date map are cleared before parsing, so a refresh or a
                // fetch of the newest page replaces the whole comment list (with the server's copies
                // of comments added locally); an older page is merged into it. Comments are
                // de-duplicated by create date, so two entries with the same timestamp collapse
                // into the first one seen.
                if (apiName.equals(GetCommentList.class.getSimpleName())) {
                    JSONArray jsonArray = new JSONArray(response);
                    int countNewByApi = 0;
                    // Identity check against the older-page callback instance; every other
                    // instance, including mGetCommentListCallback and mGetNewCommentListCallback,
                    // takes the replace path.
                    if (this != mGetMoreCommentListCallback) {
                        mCommentInfoList.clear();
                        mCommentInfoHashMap.clear();
                    }
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            CommentInfo commentInfo = new CommentInfo(jsonArray.optJSONObject(j));
                            if (!mCommentInfoHashMap.containsKey(commentInfo.getCreateDate())) {
                                countNewByApi++;
                                mCommentInfoList.add(commentInfo);
                                mCommentInfoHashMap.put(commentInfo.getCreateDate(), commentInfo);
                            }
                        }
                        // Sorting runs after the merge, so an older page lands in its ordered
                        // place; loadMore takes element 0 of this order as the cursor for the next
                        // page.
                        Collections.sort(mCommentInfoList, CommentInfo.CommentInfoComparator);
                        // A page shorter than 50 entries is taken as the last one: 50 entries keep
                        // the load-more row, 49 remove it. Only the raw entry count matters, so a
                        // full page made of duplicates still leaves the list open.
                        if (jsonArray.length() < 50) {
                            mIsEndOfList = true;
                        }
                        // Scrolls toward the end for every non-empty page, older pages included;
                        // the older-page callback then repositions from onNewMessage unless a
                        // bubble is shown.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                        linearLayoutManager.smoothScrollToPosition(mRecyclerView, null, getItemCount());
                    } else {
                        mIsEndOfList = true;
                        DKLog.d(TAG, "Is end of list");
                    }
                    // The dialog tag and the loading flag are released before onNewMessage runs,
                    // including when the page added nothing.
                    hideLoadingDialog(apiName);
                    mIsLoading = false;
                    // On the replace path the map was just cleared, so countNewByApi is the number
                    // of distinct create dates in the page and this fires for any non-empty
                    // response. On the older-page path it counts only comments not already
                    // present: a page of 50 that overlaps 3 existing ones gives 47.
                    if (countNewByApi > 0) {
                        onNewMessage(countNewByApi);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            mIsLoading = false;
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.getMessage());
            mIsLoading = false;
            hideLoadingDialog(apiName);
        }

        /**
         * Hook for subclasses, called with the count of comments that entered the list; the base
         * version does nothing.
         */
        public void onNewMessage(int count) {
            // callback for new message coming

        }
    }

    /**
     * Used by loadMore for the page older than the first comment. Because that page is merged
     * rather than replacing the list, only the new rows are announced, with item-range
     * notifications instead of a full rebind.
     */
    private ApiCallback mGetMoreCommentListCallback = new GetCommentListCallback() {
        @Override
        public void onNewMessage(int count) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "count = " + count);

            // startPos is the position of the first comment row, after all fixed header rows and
            // the load-more row, which a last page removes. The count rows are reported as
            // inserted from there.
            int startPos = (mShowOfferContent ? 1 : 0) + mPaymentFlowViewSize + getWarningViewSize() + getOfferDealViewSize();
            // For example, with the offer content row, no payment row, and the warning and deal
            // rows, startPos is 1 + 0 + 1 + 1 = 3. A last page removes the load-more row at 3 and
            // inserts at 3; otherwise the rows go in at 4.
            if (mIsEndOfList) {
                notifyItemRemoved(startPos);
            } else {
                startPos++;
            }
            notifyItemRangeInserted(startPos, count);
            // The new rows go in above the visible ones, so shifting the target by count keeps
            // roughly the same comments on screen: with row 8 as the last fully visible row and 5
            // new comments, it scrolls to 13.
            if (!mIsSpeechBubbleShown) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                mLayoutManager.scrollToPosition(mLayoutManager.findLastCompletelyVisibleItemPosition() + count);
            }
        }
    };

    /**
     * Used by refreshCommentList. It rebinds every row after each response, even one that added
     * nothing, and then scrolls to the end unless a speech bubble is shown.
     */
    private ApiCallback mGetCommentListCallback = new GetCommentListCallback() {
        @Override
        public void onRespond(String apiName, String response) throws Exception {
            super.onRespond(apiName, response);
            notifyDataSetChanged();
            DKLog.d(TAG, Trace.getCurrentMethod() + "Scroll to bottom");
            if (!mIsSpeechBubbleShown) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                layoutManager.smoothScrollToPosition(mRecyclerView, null, getItemCount() + 1);
            }
        }
    };

    /**
     * Used by getNewComments, which passes the current time as the cursor. Its notify comes only
     * from onNewMessage, which fires for any non-empty page because the replace path clears the
     * map first; an empty response still clears the list and sets mIsEndOfList, but nothing is
     * notified.
     */
    private ApiCallback mGetNewCommentListCallback = new GetCommentListCallback() {
        @Override
        public void onNewMessage(int count) {
            super.onNewMessage(count);
            // The newest page has replaced the list, so every row is rebound.
            notifyDataSetChanged();
            DKLog.d(TAG, Trace.getCurrentMethod() + "count : " + count);
            DKLog.d(TAG, Trace.getCurrentMethod() + "getItemCount() : " + getItemCount());
            if (!mIsSpeechBubbleShown) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                DKLog.d(TAG, Trace.getCurrentMethod() + "Scroll to bottom");
                mLayoutManager.smoothScrollToPosition(mRecyclerView, null, getItemCount());
            }
        }
    };

    /**
     * Takes sizes from the screen width. For a 1080-pixel screen both bubble widths become 648,
     * and picWidth is 1080 / 35 * 10 = 30 * 10 = 300, because the integer division runs first.
     */
    public PrivateMessageAdapter(Activity activity, MessageInfo messageInfo) {
        super();
        DKLog.d(TAG, Trace.getCurrentMethod() + messageInfo);
        mActivity = activity;
        mMessageInfo = messageInfo;
        // One loading dialog serves every request of this adapter; show and hide calls pair up by
        // tag.
        mLoadingDialog = new LoadingDialog(mActivity);
        initGATracker(activity);
        theirMaxWidth = (int) (Utilities.getScreenWidth(mActivity) * 0.6);
        myMaxWidth = (int) (Utilities.getScreenWidth(mActivity) * 0.6);
        picWidth = Utilities.getScreenWidth(mActivity) / 35 * 10;
        // A thread with content starts the first refresh 500 ms later through mInitCommentHandler,
        // together with the payment availability check. The refresh callbacks use mRecyclerView,
        // which is set only once the adapter is attached, so that refresh must not run before
        // attachment. An empty or null thread marks the list complete, so no load-more row is
        // counted.
        if (mMessageInfo != null && !mMessageInfo.isEmpty()) {
            Message msg = new Message();
            msg.what = 1;
            mInitCommentHandler.sendMessageDelayed(msg, 500);
            checkPaymentFlowAvailable();
        } else {
            mIsEndOfList = true;
            notifyDataSetChanged();
        }
    }

    public void setBlockStatusCallback(BlockStatusCallback blockStatusCallback) {
        this.blockStatusCallback = blockStatusCallback;
    }

    public void setCheckAPICallback(CheckAPICallback checkAPICallback) {
        this.checkAPICallback = checkAPICallback;
    }

    /**
     * Asks the registered callback to check block status only when a thread is set; with no
     * callback nothing happens.
     */
    public void setBlockStatus() {
        if (mMessageInfo != null && blockStatusCallback != null)
            blockStatusCallback.checkBlockStatus();
    }

    /**
     * Builds a PaymentFlowViewHolder on a layout outside the list and keeps it as mStickyView,
     * which setPaymentFlowInfo and doConvertCurrency redraw through initViews. Call it before
     * those two; otherwise the exception raised in setPaymentFlowInfo is caught and only printed.
     */
    public void setBindStickyView(ViewGroup mContentView) {
        try {
            mStickyView = new PaymentFlowViewHolder(mContentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to re-check whether the other side is blocked; setBlockStatus
     * triggers it.
     */
    public interface BlockStatusCallback {
        void checkBlockStatus();
    }

    public interface CheckAPICallback {
        void checkAPICallback();
    }

    /**
     * Adds the payment row to the header count and redraws mStickyView, but does not notify the
     * adapter, so the list shows the extra row only after its next notify.
     */
    public void setPaymentFlowInfo(PaymentFlowInfo info) {
        DKLog.d(TAG, Trace.getCurrentMethod());
        try {
            mPaymentFlowInfo = info;
            mPaymentFlowViewSize = 1;
            mStickyView.initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cast requires the activity's Application to be a UdcApplication.
     */
    private void initGATracker(Activity activity) {
        mTracker = ((UdcApplication) (activity.getApplication())).getDefaultTracker();
    }

    private PaymentFlowViewHolder mStickyView;

    /**
     * Inflates the layout for each view type returned by getItemViewType; an id with no branch
     * here yields null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OFFER_CONTENT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_private_message_offer_content, parent, false);
            return new OfferContentViewHolder(view);
        } else if (viewType == OFFER_WARNING_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_header, parent, false);
            return new OfferWarningViewHolder(view);
        } else if (viewType == OFFER_STATUS_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_offer_status_view, parent, false);
            return new OfferStatusViewHolder(view);
        } else if (viewType == THEIR_COMMENT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_their_comment_view, parent, false);
            return new MessageTheirCommentViewHolder(view);
        } else if (viewType == MY_COMMENT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_my_comment_view, parent, false);
            return new MessageMyCommentViewHolder(view);
        } else if (viewType == THEIR_PHOTO_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_their_photo_view, parent, false);
            return new PhotoTheirCommentViewHolder(view);
        } else if (viewType == MY_PHOTO_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.private_message_my_photo_view, parent, false);
            return new PhotoMyCommentViewHolder(view);
        } else if (viewType == LOAD_MORE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_load_more, parent, false);
            return new LoadMoreViewHolder(view);
        } else if (viewType == LOADING_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_product_public_message_layout, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == PAYMENT_FLOW_VIEW) {
            // The payment layout is taken as a ViewGroup because its holder starts a layout
            // transition on the root.
            ViewGroup mContentView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_agree_layout, parent, false);
            return new PaymentFlowViewHolder(mContentView);
        } else if (viewType == MAKE_OFFER_DEAL_VIEW) {
            ViewGroup mContentView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.make_offer_deal_view, parent, false);
            return new MakeOfferDealViewHolder(mContentView);
        }
        return null;
    }

    /**
     * Most recently bound deal row. The offer-content block callback hides its panel, so this row
     * is expected to be bound before that callback fires.
     */
    private MakeOfferDealViewHolder makeOfferDealViewHolder;

    /**
     * Binds by holder class, not by view type. Comment rows index mCommentInfoList with
     * commentPosition, which subtracts the header rows and, while the list is still open, the
     * load-more row: with offer content, payment, warning, deal and load-more rows, position 6
     * maps to 6 - 4 - 1 = 1.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int commentPosition = position - (
                (mShowOfferContent ? 1 : 0) +
                        mPaymentFlowViewSize +
                        getWarningViewSize() +
                        getOfferDealViewSize()) -
                (mIsEndOfList ? 0 : 1);
        // The offer content view is rebuilt from the thread's offers, money info and offer service
        // on each bind, and gets the current product info.
        if (viewHolder instanceof OfferContentViewHolder) {
            offerContentViewHolder = (OfferContentViewHolder) viewHolder;
            offerContentViewHolder.offerContentView.initialization(mMessageInfo.getOffers(), mMessageInfo.getCMoneyInfo(), mMessageInfo.getOfferService());
            offerContentViewHolder.offerContentView.setProductInfo(mProductInfo);
            // On a block event the deal panel is hidden at once, before the host is told.
            offerContentViewHolder.offerContentView.setIsetBlockUser(new PrivateMessageOfferContentView.IsetBlockUser() {
                @Override
                public void setBlockUser() {
                    makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.GONE);
                    if (isetBlockUser != null)
                        isetBlockUser.setBlockUser();
                }
            });
        } else if (viewHolder instanceof MakeOfferDealViewHolder) {
            makeOfferDealViewHolder = (MakeOfferDealViewHolder) viewHolder;

            // The deal row is configured here only when the host is a PrivateMessageActivity,
            // which supplies the button type and product status; other hosts skip straight to the
            // product-info check below.
            if (mActivity instanceof PrivateMessageActivity) {
                int buttonType = ((PrivateMessageActivity) mActivity).getButtonType();
                int productInfoStatus = ((PrivateMessageActivity) mActivity).getProductInfoStatus();

                makeOfferDealViewHolder.offerBtn.setVisibility(View.VISIBLE);
                makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.VISIBLE);
                // The panel starts hidden here; of the button types, only 2 and 3 make it visible
                // again.
                makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.GONE);
                // Any product status other than open hides both the standalone offer button and
                // the panel.
                if (productInfoStatus != ProductInfo.STATUS_OPEN) {
                    makeOfferDealViewHolder.offerBtn.setVisibility(View.GONE);
                    makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.GONE);
                } else {
                    makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setBackgroundColor(Color.WHITE);
                    // Tips are chained: a make-offer or change-offer bubble appears only when the
                    // add-photo tip is marked known and its own tip is not. Tapping the bubble's
                    // button saves that tip as known; tapping outside saves it as skipped.
                    boolean is_KnownPrivateMessageAddPhoto = SwapubSpeechRemind.getKnownPrivateMessageAddPhoto(mActivity.getApplicationContext());
                    boolean is_KnownPrivateMessageMakeOffer = SwapubSpeechRemind.getKnownPrivateMessageMakeOffer(mActivity.getApplicationContext());
                    boolean is_KnownPrivateMessageChangeOffer = SwapubSpeechRemind.getKnownPrivateMessageChangeOffer(mActivity.getApplicationContext());
                    SwapubSpeechBubble swapubSpeechBubble = ((PrivateMessageActivity) mActivity).getSwapubSpeechBubble();
                    // Button types 0 and 4 hide the whole row, 2 shows the orange change-offer
                    // button, 3 shows the deal button on the panel, and 1 shows the large
                    // make-offer image. Any other type keeps the hidden panel set above.
                    switch (buttonType) {
                        case 0:
                        case 4:
                            makeOfferDealViewHolder.offerBtn.setVisibility(View.GONE);
                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.GONE);
                            break;
                        case 2:
                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.VISIBLE);
                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.BG_EEE));
                            makeOfferDealViewHolder.mTextViewOffer.setTextKey("TextMessageView_Change_Offer_Button_Title");
                            makeOfferDealViewHolder.mTextViewOffer.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_FFF));
                            makeOfferDealViewHolder.mTextViewOffer.setBackgroundResource(R.drawable.normal_orange_button);
                            makeOfferDealViewHolder.mAddOfferImageView.setVisibility(View.GONE);
                            makeOfferDealViewHolder.mOfferRelativeLayout.setVisibility(View.VISIBLE);
                            makeOfferDealViewHolder.mOfferRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((PrivateMessageActivity) mActivity).changeOffer();
                                }
                            });

                            // A new bubble is built only when the activity's own bubble is absent
                            // or not showing.
                            if (swapubSpeechBubble == null || !swapubSpeechBubble.isShowing()) {
                                int mOffsetY = -30;
                                SwapubSpeechBubble.ArrowDirection mArrowDirection = SwapubSpeechBubble.ArrowDirection.BOTTOM_LEFT;

                                // With offers present, the bubble uses a -30 offset with its arrow
                                // at the bottom left; without offers it uses +30 with the arrow at
                                // the top left.
                                if (mMessageInfo.getOffers() != null && !mMessageInfo.getOffers().isEmpty()) {
                                    mOffsetY = -30;
                                } else {
                                    mOffsetY = 30;
                                    mArrowDirection = SwapubSpeechBubble.ArrowDirection.TOP_LEFT;
                                }


                                // Position 1 is where the deal row sits when the offer content row
                                // is above it, so this bubble appears only in that layout.
                                if (is_KnownPrivateMessageAddPhoto && !is_KnownPrivateMessageChangeOffer && makeOfferDealViewHolder.getAdapterPosition() == 1 && !mIsSpeechBubbleShown) {
                                    SwapubSpeechBubble speechBubble = new SwapubSpeechBubble(mActivity, makeOfferDealViewHolder.mTextViewOffer, SwapubSpeechBubble.PointLocation.CENTER, mArrowDirection, 0, mOffsetY);
                                    speechBubble.setTextKey("BubbleView_PrivateMessage_Change_Offer");
                                    speechBubble.setButtonOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SwapubSpeechRemind.saveKnownPrivateMessageChangeOffer(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                                        }
                                    });
                                    speechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SwapubSpeechRemind.saveKnownPrivateMessageChangeOffer(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                                        }
                                    });
                                    speechBubble.show();
                                    // Recording the bubble blocks further bubbles and the
                                    // automatic scrolls elsewhere in the adapter.
                                    mIsSpeechBubbleShown = true;
                                }
                            }
                            makeOfferDealViewHolder.offerBtn.setVisibility(View.GONE);
                            break;
                        case 3:
                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.VISIBLE);
                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setBackgroundColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.BG_EEE));
                            makeOfferDealViewHolder.mTextViewOffer.setBackgroundResource(R.drawable.normal_green_button_round);
                            makeOfferDealViewHolder.mTextViewDeal.setVisibility(View.VISIBLE);
                            // Any of these three closed product statuses, from the info passed to
                            // setInfo, hides the deal button again.
                            if (privateMessageInfo != null &&
                                    (privateMessageInfo.getProductStatus() == ProductInfo.STATUS_CLOSED ||
                                            privateMessageInfo.getProductStatus() == ProductInfo.STATUS_CLOSED_FROM_OFFICIAL ||
                                            privateMessageInfo.getProductStatus() == ProductInfo.STATUS_DEAL_AND_THEN_CLOSED)) {
                                makeOfferDealViewHolder.mTextViewDeal.setVisibility(View.GONE);
                            }
                            makeOfferDealViewHolder.mTextViewDeal.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((PrivateMessageActivity) mActivity).dealOffer();
                                }
                            });

                            makeOfferDealViewHolder.offerBtn.setVisibility(View.GONE);
                            // Scans the block list: each entry that does not match the thread's
                            // account shows the panel, and a match hides it, blocks the offer
                            // content row and stops. For entries [other, match] the panel is shown
                            // and then hidden; with an empty list it keeps the visibility set
                            // above. An exception from the list is printed and ignored.
                            try {
                                if (data != null) {
                                    for (GetBlockUserDatas.BlockUserInfoBean blocklist : data.getBlockUserInfo()) {
                                        if (blocklist.getAccountId() == mMessageInfo.getAccountID()) {
                                            if (offerContentViewHolder != null)
                                                offerContentViewHolder.offerContentView.setBlockUser();
                                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.GONE);
                                            break;
                                        } else {
                                            makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            makeOfferDealViewHolder.mTextViewOffer.setTextKey("PrivateMessageView_Add_Offer_Info");
                            makeOfferDealViewHolder.mTextViewOffer.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            makeOfferDealViewHolder.mTextViewOffer.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_444));
                            makeOfferDealViewHolder.mTextViewOffer.setBackgroundColor(mActivity.getResources().getColor(R.color.transparent));
                            makeOfferDealViewHolder.mAddOfferImageView.setVisibility(View.VISIBLE);
                            makeOfferDealViewHolder.mOfferRelativeLayout.setVisibility(View.VISIBLE);
                            makeOfferDealViewHolder.mOfferRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((PrivateMessageActivity) mActivity).makeOffer();
                                }
                            });
                            // Same chaining as the change-offer bubble, anchored at the add-offer
                            // image with an 80 offset; unlike that bubble, it does not require the
                            // row to be at position 1.
                            if ((swapubSpeechBubble == null || !swapubSpeechBubble.isShowing())
                                    && is_KnownPrivateMessageAddPhoto && !is_KnownPrivateMessageMakeOffer && !mIsSpeechBubbleShown) {
                                SwapubSpeechBubble speechBubble = new SwapubSpeechBubble(mActivity, makeOfferDealViewHolder.mAddOfferImageView, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT, 0, 80);
                                speechBubble.setTextKey("BubbleView_PrivateMessage_Make_Offer");
                                speechBubble.setButtonOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SwapubSpeechRemind.saveKnownPrivateMessageMakeOffer(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                                    }
                                });
                                speechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SwapubSpeechRemind.saveKnownPrivateMessageMakeOffer(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                                    }
                                });
                                speechBubble.show();
                                mIsSpeechBubbleShown = true;
                            }
                            break;
                    }
                }
            }
            // Without product info both buttons stay hidden, whatever the host or button type set
            // above; this check also runs for hosts other than PrivateMessageActivity.
            try {
                if (mProductInfo == null) {
                    makeOfferDealViewHolder.offerBtn.setVisibility(View.GONE);
                    makeOfferDealViewHolder.mMakeOfferDealRelativeLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The standalone offer button sends its click to the host's makeOffer, like the large
            // make-offer image in button type 1.
            makeOfferDealViewHolder.offerBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((PrivateMessageActivity) mActivity).makeOffer();
                }
            });
        } else if (viewHolder instanceof OfferWarningViewHolder) {
            // the warning header has nothing to bind
        } else if (viewHolder instanceof OfferStatusViewHolder) {
            // Status rows exist only for change-offer and cancel-offer events, as decided in
            // getItemViewType, so one of the two keys is set here.
            CommentInfo commentInfo = mCommentInfoList.get(commentPosition);
            OfferStatusViewHolder offerStatusViewHolder = (OfferStatusViewHolder) viewHolder;
            if (commentInfo.getType() == CommentInfo.ChangeOffer) {
                offerStatusViewHolder.offerStatusTextView.setTextKey("PrivateMessageView_System_Message_Change_Offer");
            } else if (commentInfo.getType() == CommentInfo.CancelOffer) {
                offerStatusViewHolder.offerStatusTextView.setTextKey("PrivateMessageView_System_Message_Cancel_Offer");
            }
            offerStatusViewHolder.offerStatusTimeTextView.setText(Utilities.getReadableDateTime(commentInfo.getCreateDate()));
        } else if (viewHolder instanceof MessageCommentViewHolder) {
            // Text rows serve both normal and delivery comments; only the other side's rows carry
            // an avatar, loaded from the comment's account id.
            final CommentInfo commentInfo = mCommentInfoList.get(commentPosition);
            final MessageCommentViewHolder messageCommentViewHolder = (MessageCommentViewHolder) viewHolder;
            if (viewHolder instanceof MessageTheirCommentViewHolder) {
                ((MessageTheirCommentViewHolder) messageCommentViewHolder).avatarView.setUserInfo(commentInfo.getAccountID());
            }
            messageCommentViewHolder.timeTextView.setText(Utilities.getReadableDateTime(commentInfo.getCreateDate()));
            // In both branches the literal two-character sequence /n in the comment is replaced
            // with a real newline before display.
            if (commentInfo.getType() == CommentInfo.Delivery) {
                //物流公告
                String DeliveryNotice = commentInfo.getComment().replace("/n","\n");
                SpannableStringBuilder style = formatStyleSimple(DeliveryNotice, DELIVERY_NOTICE);
                messageCommentViewHolder.commentTextView.setText(style);
                messageCommentViewHolder.commentTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                messageCommentViewHolder.commentTextView.setText(commentInfo.getComment().replace("/n","\n"));
            }
            // A long press copies the displayed text, with the styled delivery text reduced to
            // plain characters, and shows a toast. Returning false reports the long click as not
            // consumed.
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    try {
                        messageCommentViewHolder.commentTextView.setSelectAllOnFocus(true);
                        String copyMessage = messageCommentViewHolder.commentTextView.getText().toString();
                        ClipboardManager clipboardManager = (ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("text label", copyMessage);
                        clipboardManager.setPrimaryClip(clipData);
                        Toast.makeText(mActivity.getApplicationContext(), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Copy_OK"), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });
        } else if (viewHolder instanceof PhotoCommentViewHolder) {
            final CommentInfo commentInfo = mCommentInfoList.get(commentPosition);
            PhotoCommentViewHolder photoCommentViewHolder = (PhotoCommentViewHolder) viewHolder;
            if (viewHolder instanceof PhotoTheirCommentViewHolder) {
                ((PhotoTheirCommentViewHolder) photoCommentViewHolder).avatarView.setUserInfo(commentInfo.getAccountID());
            }
            // Remote photos load straight from their URL. A comment without an http prefix is read
            // as a local file path and decoded as a 100-pixel square through a controller that
            // reuses the view's old one.
            if (commentInfo.getComment().startsWith("http")) {
                photoCommentViewHolder.commentImageView.setImageURI(commentInfo.getComment());
            } else {
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(commentInfo.getComment())))
                        .setResizeOptions(ResizeOptions.forSquareSize(100))
                        .build();
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(photoCommentViewHolder.commentImageView.getController())
                        .setImageRequest(request)
                        .build();
                photoCommentViewHolder.commentImageView.setController(controller);
            }
            photoCommentViewHolder.timeTextView.setText(Utilities.getReadableDateTime(commentInfo.getCreateDate()));
            // Only remote photos open the full-screen viewer; taps on local files do nothing.
            photoCommentViewHolder.commentImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentInfo.getComment().startsWith("http")) {
                        new TransferPhotoViewPage(mActivity, "PrivateMessagePhotoView", mMessageInfo.getID(), commentInfo.getComment());
                    }
                }
            });
        } else if (viewHolder instanceof LoadMoreViewHolder) {
            // Tapping the load-more row requests the next older page through loadMore.
            LoadMoreViewHolder mLoadMoreViewHolder = (LoadMoreViewHolder) viewHolder;
            mLoadMoreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // load more
                    loadMore();
                }
            });
        } else if (viewHolder instanceof PaymentFlowViewHolder) {
            // The payment row collapses unless the thread has offers and the host's deal target is
            // this thread's account. When UserProfile.isPaymentRelease() is false, it also needs
            // non-empty payment info; when true, it is shown without that check.
            PaymentFlowViewHolder mPaymentFlowViewHolder = (PaymentFlowViewHolder) viewHolder;
            if (mMessageInfo == null || mMessageInfo.getOffers() == null || mMessageInfo.getOffers().isEmpty() || ((PrivateMessageActivity) mActivity).getDealTarget() != mMessageInfo.getAccountID()) {
                mPaymentFlowViewHolder.setVisibility(false);
            } else {
                if (!UserProfile.isPaymentRelease()) {
                    if (mPaymentFlowInfo == null || mPaymentFlowInfo.isEmpty()) {
                        mPaymentFlowViewHolder.setVisibility(false);
                    } else {
                        mPaymentFlowViewHolder.initViews();
                        mPaymentFlowViewHolder.setVisibility(true);
                    }
                } else {
                    mPaymentFlowViewHolder.initViews();
                    mPaymentFlowViewHolder.setVisibility(true);
                }
            }
            // Without product info, the agree buttons' layout is hidden even when the row is
            // shown.
            try {
                if (mProductInfo == null) {
                    mPaymentFlowViewHolder.agreeLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebinds only the deal row, which sits at 1 below the offer content row, or at 0 without it.
     */
    public void updateMakeDealButton() {
        if (mShowOfferContent) {
            notifyItemChanged(1);
        } else {
            notifyItemChanged(0);
        }
    }

    private int getOfferDealViewSize() {
        if (mShowOfferDealView) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Header rows, comments and, while more pages may exist, the load-more row. With offer
     * content, a payment row, 10 comments and the list open, this is 1 + 1 + 1 + 1 + 10 + 1 = 15.
     */
    @Override
    public int getItemCount() {
        return (mShowOfferContent ? 1 : 0) +
                mPaymentFlowViewSize + getWarningViewSize() + getOfferDealViewSize() + mCommentInfoList.size() + (mIsEndOfList ? 0 : 1);
    }

    /**
     * Fixed slots come first. With offer content, 0 is offer content, 1 is the deal row, 2 the
     * warning, and 3 the payment row once info is set, otherwise load-more while the list is open.
     * Without offer content, 0 is the deal row, 1 the warning and 2 load-more. Other positions map
     * to comments by subtracting the header count and the load-more row.
     */
    @Override
    public int getItemViewType(int position) {
        int startCommentIndex = (mShowOfferContent ? 1 : 0) +
                mPaymentFlowViewSize +
                getWarningViewSize() +
                getOfferDealViewSize();
        if (mShowOfferContent) {
            if (position == 0) {
                return OFFER_CONTENT_VIEW;
            } else if (position == 1) {
                return MAKE_OFFER_DEAL_VIEW;
            } else if (position == 2) {
                return OFFER_WARNING_VIEW;
            } else if (position == 3) {
                if (mPaymentFlowInfo != null) {
                    DKLog.e(TAG, Trace.getCurrentMethod() + "mPaymentFlowInfo == null");
                    return PAYMENT_FLOW_VIEW;
                } else if (!mIsEndOfList) {
                    return LOAD_MORE_VIEW;
                }
            } else if (position == 4) {
                if (!mIsEndOfList) {
                    return LOAD_MORE_VIEW;
                }
            }
        } else {
            if (position == 0) {
                return MAKE_OFFER_DEAL_VIEW;
            } else if (position == 1) {
                return OFFER_WARNING_VIEW;
            } else if (!mIsEndOfList && position == 2) {
                return LOAD_MORE_VIEW;
            }
        }
        // Example: with payment info set and the list open, position 5 gives 5 - 4 - 1 = 0, the
        // first comment.
        int commentPosition = position - startCommentIndex - (mIsEndOfList ? 0 : 1);
        if (commentPosition >= 0 && commentPosition < mCommentInfoList.size()) {
            CommentInfo commentInfo = mCommentInfoList.get(commentPosition);
            if (commentInfo.getType() == CommentInfo.Normal || commentInfo.getType() == CommentInfo.Delivery) {
                // The sender is found by comparing the comment's account id with the logged-in
                // account, so the same comment renders as a MY_ row for its author and as a THEIR_
                // row for the other side; delivery notices use the text rows too.
                if (commentInfo.getAccountID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                    return MY_COMMENT_VIEW;
                } else {
                    return THEIR_COMMENT_VIEW;
                }
            } else if (commentInfo.getType() == CommentInfo.Picture) {
                if (commentInfo.getAccountID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                    return MY_PHOTO_VIEW;
                } else {
                    return THEIR_PHOTO_VIEW;
                }
            } else if (commentInfo.getType() == CommentInfo.CancelOffer || commentInfo.getType() == CommentInfo.ChangeOffer) {
                return OFFER_STATUS_VIEW;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Replaces the thread and rebinds every row; comments already loaded stay in place.
     */
    public void setMessageInfo(MessageInfo messageInfo) {
        mMessageInfo = messageInfo;
        notifyDataSetChanged();
    }

    /**
     * Holds the custom offer view that is bound from the thread's offers.
     */
    private class OfferContentViewHolder extends RecyclerView.ViewHolder {
        PrivateMessageOfferContentView offerContentView;

        public OfferContentViewHolder(View itemView) {
            super(itemView);
            offerContentView = (PrivateMessageOfferContentView) itemView.findViewById(R.id.offer_content_view);
        }
    }

    private class OfferWarningViewHolder extends RecyclerView.ViewHolder {

        public OfferWarningViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Status row for change-offer and cancel-offer events, with their time.
     */
    private class OfferStatusViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView offerStatusTextView;
        TextView offerStatusTimeTextView;

        public OfferStatusViewHolder(View itemView) {
            super(itemView);
            offerStatusTextView = (RemoteTextView) itemView.findViewById(R.id.textView_status);
            offerStatusTimeTextView = (TextView) itemView.findViewById(R.id.textView_status_time);
        }
    }

    // 聊天訊息
    private class MessageCommentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields shared by the text rows; subclasses only set the bubble width and, for the other
         * side, the avatar.
         */
        TextView commentTextView;
        TextView timeTextView;

        public MessageCommentViewHolder(View itemView) {
            super(itemView);
            commentTextView = (TextView) itemView.findViewById(R.id.textView_comment);
            timeTextView = (TextView) itemView.findViewById(R.id.textView_time);
        }
    }

    // 我的聊天訊息
    private class MessageMyCommentViewHolder extends MessageCommentViewHolder {

        public MessageMyCommentViewHolder(View itemView) {
            super(itemView);
            // The width is fixed when the holder is created, so it uses the static value current
            // at that moment.
            commentTextView.setMaxWidth(myMaxWidth);
        }
    }

    // 對方的聊天訊息
    private class MessageTheirCommentViewHolder extends MessageCommentViewHolder {
        AvatarView avatarView;

        public MessageTheirCommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
            avatarView.setForSwapubUse(true);
            commentTextView.setMaxWidth(theirMaxWidth);
        }
    }

    // 照片訊息
    private class PhotoCommentViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView commentImageView;
        TextView timeTextView;

        public PhotoCommentViewHolder(View itemView) {
            super(itemView);
            commentImageView = (SimpleDraweeView) itemView.findViewById(R.id.imageView_comment);
            timeTextView = (TextView) itemView.findViewById(R.id.textView_time);

            // Photo rows are square at picWidth, for example 300 by 300 on a 1080-pixel screen.
            ViewGroup.LayoutParams layoutParams = commentImageView.getLayoutParams();
            layoutParams.width = picWidth;
            layoutParams.height = picWidth;
            commentImageView.setLayoutParams(layoutParams);
        }
    }

    // 我方的照片訊息
    private class PhotoMyCommentViewHolder extends PhotoCommentViewHolder {
        public PhotoMyCommentViewHolder(View itemView) {
            super(itemView);
        }
    }

    // 對方的照片訊息
    private class PhotoTheirCommentViewHolder extends PhotoCommentViewHolder {
        AvatarView avatarView;

        public PhotoTheirCommentViewHolder(View itemView) {
            super(itemView);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatar_view);
            avatarView.setForSwapubUse(true);
        }
    }

    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        ImageView loadingImageView;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            loadingImageView = (ImageView) itemView.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Renders the payment status. One instance can sit in the list as PAYMENT_FLOW_VIEW and
     * another outside it as mStickyView, both drawing from the adapter's shared mPaymentFlowInfo.
     */
    private class PaymentFlowViewHolder extends RecyclerView.ViewHolder {
        RemoteTextView titleTextView;
        AutoFitTextView moneyTextView;
        AutoFitTextView mAgreeButton;
        AutoFitTextView mDisagreeButton;
        AutoFitTextView mDepositButton;
        RemoteTextView mDepositGuide;
        LinearLayout agreeLayout;

        public PaymentFlowViewHolder(ViewGroup mContentView) {
            super(mContentView);
            try {
                // Animates the next layout change of this row; the NoClassDefFoundError catch
                // covers runtimes without the android.transition classes.
                TransitionManager.beginDelayedTransition(mContentView);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
            titleTextView = (RemoteTextView) mContentView.findViewById(R.id.textView_payment_title);
            moneyTextView = (AutoFitTextView) mContentView.findViewById(R.id.textView_payment_money);
            moneyTextView.setVisibility(View.GONE);
            mAgreeButton = (AutoFitTextView) mContentView.findViewById(R.id.textView_agree_button);
            mDisagreeButton = (AutoFitTextView) mContentView.findViewById(R.id.textView_disagree_button);
            mDepositButton = (AutoFitTextView) mContentView.findViewById(R.id.textView_money_button);
            mDepositGuide = (RemoteTextView) mContentView.findViewById(R.id.deposit_guide);
            agreeLayout = mContentView.findViewById(R.id.agreeLayout);
            // The help link records whether payment info exists, then opens the payment guide,
            // sliding in from the bottom: a native screen when DevelopeConsts.isChinaVersion is
            // set, a web screen otherwise.
            mDepositGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mPaymentFlowInfo != null && !mPaymentFlowInfo.isEmpty()) {
                        mTracker.sendEvents("TouchPaymentFlowHelpButton", "FromPrivateMessageView_HasPayment", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), true);
                    } else {
                        mTracker.sendEvents("TouchPaymentFlowHelpButton", "FromPrivateMessageView", String.valueOf(UserProfile.getMyAccountInfo(mActivity).getID()), true);
                    }
                    Intent intent = new Intent();
                    if (DevelopeConsts.isChinaVersion) {
                        intent.setClass(mActivity, PaymentGuideActivity.class);
                    } else {
                        intent.setClass(mActivity, PaymentGuideWebActivity.class);
                    }
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("FromPayment", true);
                    intent.putExtras(mBundle);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
                }
            });
        }

        /**
         * Hiding sets GONE and a 0-by-0 size so the row takes no space in the list; showing
         * restores wrap-content height and full width.
         */
        public void setVisibility(boolean visible) {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }

        private void showViews(View... views) {
            for(View view: views) {
                view.setVisibility(View.VISIBLE);
            }
        }

        private void hideViews(View... views) {
            for(View view: views) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Maps the overall payment status to the title text and the buttons shown. Statuses -3 to
         * 0 invite a deposit; 1 and 2 depend on this user's and the other side's own statuses; 3
         * to 6 set fixed texts; 7 picks texts by this user's status and pay time. Each branch that
         * sets texts hides the agree and disagree buttons. An unknown status changes nothing but
         * still installs the deposit listener; any exception is printed.
         */
        void initViews() {
            try {
                if (mPaymentFlowInfo != null) {
                    DKLog.d(TAG, Trace.getCurrentMethod() + mPaymentFlowInfo.toString());
                    switch (mPaymentFlowInfo.getStatus()) {
                        case -3:
                        case -2:
                        case -1:
                        case 0:
                            titleTextView.setTextKey("PrivateMessageCashView_InfoCountStr");
                            mDepositButton.setTextKey("DepositStepView_User_PaymentFlow");
                            hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                            showViews(mDepositButton);
                            break;
                        case 1:
                            // The description is the waiting text, then the bond with its currency
                            // and, when the payment currency differs from the user's saved one,
                            // the converted amount. On the first pass the conversion is only
                            // requested; its response redraws mStickyView and the list with the
                            // amount appended.
                            if (1 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                StringBuilder description = new StringBuilder();
                                description.append(RemoteGetString.getRemoteString(mActivity, "DepositStepView_Waiting_For_Response"));
                                description.append(" ");
                                description.append(mPaymentFlowInfo.getCurrencyPerformanceBond());
                                if (!mPaymentFlowInfo.getCurrencyString().equalsIgnoreCase(SharedPrefsData.getCurrency(mActivity))) {
                                    if (!TextUtils.isEmpty(mConvertedCurrencyString)) {
                                        description.append(" ");
                                        description.append(mConvertedCurrencyString);
                                    } else {
                                        doConvertCurrency(mPaymentFlowInfo.getCurrencyString(), mPaymentFlowInfo.getPerformanceBond());
                                    }
                                }

                                // set Description text
                                titleTextView.setText(description.toString());
                                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                                hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                                showViews(mDepositButton);
                            } else if (2 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                StringBuilder description = new StringBuilder();

                                if (mActivity instanceof PrivateMessageActivity) {
                                    description.append(RemoteGetString.getRemoteString(mActivity, "PrivateMessageCashView_Wanna_Use_CashFlow", ((PrivateMessageActivity) mActivity).getOtherSideName()));
                                }
                                description.append("\n");
                                description.append(mPaymentFlowInfo.getCurrencyPerformanceBond());
                                if (!mPaymentFlowInfo.getCurrencyString().equalsIgnoreCase(SharedPrefsData.getCurrency(mActivity))) {
                                    if (!TextUtils.isEmpty(mConvertedCurrencyString)) {
                                        description.append(" ");
                                        description.append(mConvertedCurrencyString);
                                    } else {
                                        doConvertCurrency(mPaymentFlowInfo.getCurrencyString(), mPaymentFlowInfo.getPerformanceBond());
                                    }
                                }

                                // set Description text
                                titleTextView.setText(description.toString());
                                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                                hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                                showViews(mDepositButton);
                            } else if (6 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                titleTextView.setTextKey("DepositStepView_Re_Waiting_For_Response");
                                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                                hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                                showViews(mDepositButton);
                            }
                            break;
                        case 2: {
                            StringBuilder description = new StringBuilder();
                            description.append(RemoteGetString.getRemoteString(mActivity, "PrivateMessageCashView_Use_CashFlow"));
                            description.append(", ");
                            description.append(RemoteGetString.getRemoteString(mActivity, "CashPayCheckView_Go_To_Deposit"));
                            // The default text is replaced by the first matching case, checked in
                            // this order: a two-step payment with only one part paid, then this
                            // user's status 5 or 4, then the other side's status 5.
                            if (mPaymentFlowInfo.isTwoStepPay() && mPaymentFlowInfo.isTwoStepPayOnlyPaidOne()) {
                                description = new StringBuilder();
                                description.append(RemoteGetString.getRemoteString(mActivity, "CashPayPreviewView_PayFee_Title"));
                            } else if (5 == mPaymentFlowInfo.getMyPaymentFlowStatus() || 4 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                description = new StringBuilder();
                                description.append(RemoteGetString.getRemoteString(mActivity, "DepositStepView_You_Pay_OK"));
                                description.append(", ");
                                description.append(RemoteGetString.getRemoteString(mActivity, "DepositStepView_Go_To_Check"));
                            } else if (5 == mPaymentFlowInfo.getTheirPaymentFlowStatus()) {
                                description = new StringBuilder();
                                description.append(RemoteGetString.getRemoteString(mActivity, "CashPayCheckView_Wait_You_Deposit"));
                                description.append(", ");
                                description.append(RemoteGetString.getRemoteString(mActivity, "CashPayCheckView_Go_To_Deposit"));
                            }

                            // set Description text
                            titleTextView.setText(description.toString());
                            mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                            hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                            showViews(mDepositButton);
                            break;
                        }
                        case 3:
                            titleTextView.setTextKey("DepositStepView_Pay_Ok_Can_Send");
                            mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                            hideViews(mAgreeButton, mDisagreeButton);
                            showViews(mDepositButton);
                            break;
                        case 4:
                        case 6:
                            titleTextView.setTextKey("CashConfirmView_Good_Receipt");
                            mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                            hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                            showViews(mDepositButton);
                            break;
                        case 5:
                            titleTextView.setTextKey("NotificationView_paymentFlowAlreadyRefunded");
                            mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                            hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                            showViews(mDepositButton);
                            break;
                        case 7:
                            if (10 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                // A pay time starting with 0001-01-01 hides the deposit button
                                // along with the others; any other pay time keeps it shown with
                                // the cancel label.
                                if (mPaymentFlowInfo.getMyPayTime().startsWith("0001-01-01")) {
                                    titleTextView.setTextKey("CashPayPreviewView_I_Cancel_Other_Deposited");
                                    mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_My_Side");
                                    hideViews(mAgreeButton, mDisagreeButton, moneyTextView, mDepositButton);
                                } else {
                                    titleTextView.setTextKey("CashPayPreviewView_Cancel_Title");
                                    mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_My_Side");
                                    hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                                    showViews(mDepositButton);
                                }
                            } else if (9 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                if (mPaymentFlowInfo.getMyPayTime().startsWith("0001-01-01")) {
                                    titleTextView.setTextKey("CashPayPreviewView_Other_Cancel_Title");
                                    mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_Other_Side");
                                    hideViews(mAgreeButton, mDisagreeButton, moneyTextView, mDepositButton);
                                } else {
                                    titleTextView.setTextKey("CashPayPreviewView_Other_Cancel_My_Deposited");
                                    mDepositButton.setTextKey("DepositStepView_Cancel_Transaction_From_Other_Side");
                                    hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                                    showViews(mDepositButton);
                                }
                            } else if (12 == mPaymentFlowInfo.getMyPaymentFlowStatus()) {
                                titleTextView.setTextKey("NotificationView_paymentFlowAlreadyRefunded");
                                mDepositButton.setTextKey("DepositStepView_Go_To_CashFlowView");
                                hideViews(mAgreeButton, mDisagreeButton, moneyTextView);
                                showViews(mDepositButton);
                            }
                            break;
                        default:
                            break;
                    }

                    // With payment info, the deposit button starts the flow in the host. Without
                    // it, a check result of 11 or 12 explains in a dialog why payment is not
                    // available, 13 starts the flow, and any other value, such as the initial -99
                    // or the value left after a failed check, runs the availability check again.
                    mDepositButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mPaymentFlowInfo != null && !mPaymentFlowInfo.isEmpty()) {
                                if (mActivity instanceof PrivateMessageActivity) {
                                    ((PrivateMessageActivity) mActivity).startPaymentFlow();
                                }
                            }
                            else {
                                mTracker.sendEvents("TouchPaymentFlowButton", "FromPrivateMessageView", String.valueOf(UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID()), true);
                                // Stays 0 when there is no account, which skips the tracking
                                // events below but not the dialogs.
                                int myAccountID = 0;
                                AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                                if (mAccountInfo != null) {
                                    myAccountID = mAccountInfo.getID();
                                }
                                if (mIsPaymentFlowAvailable != 13 && (mPaymentFlowInfo == null || mPaymentFlowInfo.isEmpty())) {
                                    if (mIsPaymentFlowAvailable == 11) {
                                        if (myAccountID > 0 && mMessageInfo != null && !mMessageInfo.isEmpty()) {
                                            mTracker.sendEvents("PrivateMessageView_MyPaymentFlow_NotRelease", String.valueOf(myAccountID), mMessageInfo.getChangeID(), true);
                                        }
                                        showSwapubDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashSupplyView_Not_Available_For_You"));
                                    } else if (mIsPaymentFlowAvailable == 12) {
                                        if (myAccountID > 0 && mMessageInfo != null && !mMessageInfo.isEmpty()) {
                                            mTracker.sendEvents("PrivateMessageView_TheirPaymentFlow_NotRelease", String.valueOf(myAccountID), mMessageInfo.getChangeID(), true);
                                        }
                                        showSwapubDialog(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "CashSupplyView_Not_Available_For_The_Other_Side"));
                                    } else {
                                        checkPaymentFlowAvailable();
                                    }
                                } else if (mActivity instanceof PrivateMessageActivity) {
                                    ((PrivateMessageActivity) mActivity).startPaymentFlow();
                                }

                            }

                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Holder for the deal row; the deal button and offer layout start hidden, and the binding
     * decides what to show. The add-offer image is a square one third of the screen width, 360
     * pixels on a 1080-pixel screen, and panel size changes animate through ChangeBounds where
     * transitions exist.
     */
    private class MakeOfferDealViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout offerBtn;
        RelativeLayout mTextViewDeal;
        RelativeLayout mOfferRelativeLayout;
        ImageView mAddOfferImageView;
        RemoteTextView mTextViewOffer;
        RelativeLayout mMakeOfferDealRelativeLayout;

        public MakeOfferDealViewHolder(View itemView) {
            super(itemView);
            mMakeOfferDealRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_make_offer_deal);
            offerBtn = (RelativeLayout) itemView.findViewById(R.id.offer_btn);
            mTextViewDeal = (RelativeLayout) itemView.findViewById(R.id.textView_deal);
            mOfferRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_offer);
            mTextViewOffer = (RemoteTextView) itemView.findViewById(R.id.textView_offer);
            mAddOfferImageView = (ImageView) itemView.findViewById(R.id.imageView_offer);
            mTextViewDeal.setVisibility(View.GONE);
            mOfferRelativeLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mAddOfferImageView.getLayoutParams();
            layoutParams.width = layoutParams.height = Utilities.getScreenWidth(mActivity) / 3;
            mAddOfferImageView.setLayoutParams(layoutParams);
            try {
                ChangeBounds transition = new ChangeBounds();
                TransitionManager.beginDelayedTransition(mMakeOfferDealRelativeLayout, transition);
            } catch (NoClassDefFoundError e) {
                e.printStackTrace();
            }
        }
    }

    public void stopCountDown() {
    }

    /**
     * Cancels the shared static timer, if there is one, and drops it so a later call does nothing.
     */
    public void stopCountDownV2() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        stopCountDown();
    }

    private int getWarningViewSize() {
        // the warning header is always shown
        return 1;
    }

    /**
     * Appends a comment by the logged-in user, stamped with the current UTC time, rebinds all rows
     * and scrolls to the end unless a bubble is shown. The comment is neither sorted nor added to
     * the date map, and nothing happens without an account. The adapter must be attached, since
     * this uses mRecyclerView.
     */
    public void addComment(String comment, int type) {
        AccountInfo mAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
        if (mAccountInfo != null) {
            CommentInfo commentInfo = new CommentInfo(mAccountInfo, comment, type, Utilities.getNowDateUTCTime());
            if (mCommentInfoList == null) {
                mCommentInfoList = new ArrayList<>();
            }
            mCommentInfoList.add(commentInfo);
            notifyDataSetChanged();
            if (!mIsSpeechBubbleShown) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                layoutManager.smoothScrollToPosition(mRecyclerView, null, getItemCount());
            }
        }
    }

    /**
     * Appends a comment under the given account id with the current UTC time, and after 100 ms
     * rebinds all rows and scrolls to the end, even when a speech bubble is shown. Like the other
     * addComment, it skips sorting and the date map.
     */
    public void addComment(Integer AccountID, String comment, int type) {
        AccountInfo mAccountInfo = new AccountInfo();
        mAccountInfo.setID(AccountID);
        CommentInfo commentInfo = new CommentInfo(mAccountInfo, comment, type, Utilities.getNowDateUTCTime());
        if (mCommentInfoList == null) {
            mCommentInfoList = new ArrayList<>();
        }
        mCommentInfoList.add(commentInfo);
        mRecyclerView.postDelayed(() -> {
            notifyDataSetChanged();
            mRecyclerView.smoothScrollToPosition(getItemCount());
        }, 100);
    }

    public void refreshCommentList() {
        refreshCommentList(true);
    }

    /**
     * Reloads the newest page with the current time as the cursor, through
     * mGetCommentListCallback, which replaces the list. The load-more row is counted again until
     * the response settles the end of the list. isRefreshCall only controls the loading dialog;
     * the request itself is always marked as a refresh call. mMessageInfo must not be null.
     */
    public void refreshCommentList(boolean isRefreshCall) {
        if (mMessageInfo.isEmpty()) {
            return;
        }
        mIsEndOfList = false;
        mIsLoading = true;
        if (isRefreshCall) {
            showLoadingDialog(GetCommentList.class.getSimpleName());
        }
        try {
            GetCommentList getCommentListRefresh = new GetCommentList(mActivity, mGetCommentListCallback, mMessageInfo.getID(), Utilities.getNowDateTime());
            getCommentListRefresh.setIsRefreshCall(true);
            getCommentListRefresh.startExecute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the newest page without a dialog and without resetting mIsEndOfList;
     * mGetNewCommentListCallback replaces the list and rebinds it when the page is not empty.
     */
    public void getNewComments() {
        if (mMessageInfo.isEmpty()) {
            return;
        }
        mIsLoading = true;
        new GetCommentList(mActivity, mGetNewCommentListCallback, mMessageInfo.getID(), Utilities.getNowDateTime()).startExecute();
    }

    /**
     * Bound to the main Looper so the background thread in reconnect can trigger a silent refresh;
     * every message it receives does the same thing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            refreshCommentList(false);
        }
    };

    /**
     * Requests the page older than the first sorted comment, using that comment's create date as
     * the cursor. The nested negation lets it run only when the list is open and no request is
     * active; with no comments, nothing is requested and mIsLoading stays false.
     */
    private void loadMore() {
        if (mMessageInfo.isEmpty()) {
            return;
        }
        if (!(!mIsEndOfList && !mIsLoading)) {
            return;
        }
        DKLog.d(TAG, Trace.getCurrentMethod() + "Do load more, list count = " + mCommentInfoList.size());
        if (!mCommentInfoList.isEmpty()) {
            mIsLoading = true;
            showLoadingDialog(GetCommentList.class.getSimpleName());
            new GetCommentList(mActivity, mGetMoreCommentListCallback, mMessageInfo.getID(), mCommentInfoList.get(0).getCreateDate()).startExecute();
        }
    }

    /**
     * Set on attach and used by the comment callbacks and both addComment methods for scrolling
     * and posting, so those need the adapter attached first.
     */
    private RecyclerView mRecyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /**
     * On a new thread, connects the shared SignalR helper for the current message id with the
     * user's token and registers its receiver, then, once that setup returns, asks mHandler to
     * refresh the list on the main thread.
     */
    private void reconnect() {
        new Thread(() -> {
            signalRUtil.init(mActivity, TransferPrivateMessage.messageID,
                    ApiConst.getToken(mActivity));
            signalRUtil.messageRegisterReveiver();
            mHandler.obtainMessage().sendToTarget();    // refresh the comment list once connected
        }).start();
    }

    /**
     * Asks the server whether payment is available for this exchange. A stored result of 11, 12 or
     * 13 is kept for the adapter's lifetime, and a running request is not duplicated. The response
     * is parsed as a ResultInt; a parse failure or an error leaves the old value, and every
     * outcome releases the dialog tag.
     */
    private void checkPaymentFlowAvailable() {
        if (mIsPaymentFlowAvailable == 11 ||
                mIsPaymentFlowAvailable == 12 ||
                mIsPaymentFlowAvailable == 13) {
            return;
        }

        if (callIsUserLocationPaymentFlowAvailable != null &&
                callIsUserLocationPaymentFlowAvailable.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        showLoadingDialog(IsUserLocationPaymentFlowAvailable.class.getSimpleName());
        callIsUserLocationPaymentFlowAvailable = new IsUserLocationPaymentFlowAvailable(mActivity, new ApiCallback() {
            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    ResultInt result = new ResultInt(json);
                    mIsPaymentFlowAvailable = result.getValue();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoadingDialog(apiName);
            }

            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
                hideLoadingDialog(apiName);
            }
        }, mMessageInfo.getChangeID());
        callIsUserLocationPaymentFlowAvailable.startExecute();
    }

    /**
     * Shows a titled alert with the given message and a confirm button that only dismisses it.
     */
    private void showSwapubDialog(String message) {
        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
        swapubAlertDialog.init(
                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                message);
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    /**
     * Requests a conversion of fee from paymentCurrencyString and reads the first span with class
     * bld in the HTML reply. Its text must split on spaces into exactly an amount and a currency;
     * the amount is rounded up, so "12.3 USD" gives "(≈ USD 13)". A zero, unparsable or
     * non-two-part result gives a 0 amount, while a reply with no such span leaves the text empty.
     * Errors are ignored.
     */
    private void doConvertCurrency(String paymentCurrencyString, double fee) {
        new GetCurrencyFromGoogle(mActivity, new ApiCallback() {
            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.e(TAG, "apiName : " + apiName + " , response" + response);
                try {
                    String toCurrency = "";
                    double total = 0.0;
                    Elements results = Jsoup.parse(response).select("span[class=bld]");
                    if (results.size() > 0) {
                        String[] div = results.get(0).text().split(" ");
                        if (div.length == 2) {
                            try {
                                total = Float.valueOf(div[0]);
                                toCurrency = div[1];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (total <= 0) {
                            mConvertedCurrencyString = String.format("(\u2248 %s 0)", toCurrency);
                        } else {
                            mConvertedCurrencyString = String.format(Locale.getDefault(), "(\u2248 %s %d)", toCurrency, (int) Math.ceil(total));
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Both displays are redrawn on every response, even when no amount was found.
                mStickyView.initViews();
                notifyDataSetChanged();
            }

            @Override
            public void onRefresh(String apiName, String response) throws Exception {
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
            }
        }, fee, paymentCurrencyString).startExecute();
    }

    /**
     * Stored for the next bind; this does not notify the adapter.
     */
    public void setProductInfo(ProductInfo info) {
        mProductInfo = info;
    }

    /**
     * Each request adds its tag and shows the dialog; hideLoadingDialog removes a tag and closes
     * the dialog 100 ms later only once no tags remain, so overlapping requests keep it open until
     * the last one finishes.
     */
    public void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    public void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Sets the static thread info shared by all adapter instances; the deal binding reads its
     * product status.
     */
    public static void setInfo(PrivateMessageInfo info) {
        privateMessageInfo = info;
    }

    /**
     * Copies content into a span builder and, when the No.: marker is present, makes the rest of
     * the text after it blue, underlined and clickable with an empty action. For "Delivery
     * Notice\nNo.:AB12" the marker is at 16, so the spans cover 20 to 24. Without the marker the
     * text is returned unstyled.
     */
    private SpannableStringBuilder formatStyleSimple(String content, String keyWord) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(content);
        int start = content.indexOf(keyWord);
        int length = keyWord.length();

        // highlight the tracking number after the "No.:" marker
        start = content.indexOf(TRACKING_NO);
        if (start >= 0){
            style.setSpan(new ForegroundColorSpan(Color.BLUE),start + TRACKING_NO.length() , content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new UnderlineSpan(),start + TRACKING_NO.length() , content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }
            }, start + TRACKING_NO.length() , content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return style;
    }


    /**
     * Merges a comment JSON array supplied by the caller into the list without clearing it,
     * skipping create dates already in the map, then sorts and applies the same 50-entry end rule.
     * It resets mIsLoading but touches no dialog tag, and after 100 ms it rebinds every row and
     * scrolls to the end. A malformed array is printed and ignored.
     */
    public void setCommentList(String responseString) {
        try {
            JSONArray jsonArray = new JSONArray(responseString);
            if (jsonArray.length() > 0) {
                for (int j = 0; j < jsonArray.length(); j++) {
                    CommentInfo commentInfo = new CommentInfo(jsonArray.optJSONObject(j));
                    if (!mCommentInfoHashMap.containsKey(commentInfo.getCreateDate())) {
                        mCommentInfoList.add(commentInfo);
                        mCommentInfoHashMap.put(commentInfo.getCreateDate(), commentInfo);
                    }
                }
                Collections.sort(mCommentInfoList, CommentInfo.CommentInfoComparator);
                if (jsonArray.length() < 50) {
                    mIsEndOfList = true;
                }
            } else {
                mIsEndOfList = true;
                DKLog.d(TAG, "Is end of list");
            }
            mIsLoading = false;
            mRecyclerView.postDelayed(() -> {
                notifyDataSetChanged();
                mRecyclerView.smoothScrollToPosition(getItemCount());
            }, 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether this adapter has already shown a tip bubble.
     */
    public boolean isSpeechBubbleShown() {
        return mIsSpeechBubbleShown;
    }
 /**
  * Implemented by the host to react when the offer content view reports a block.
  */
 public interface IsetBlockUser {
        void setBlockUser();
    }

    public void setIsetBlockUser(IsetBlockUser isetBlockUser) {
        this.isetBlockUser = isetBlockUser;
    }
}
