/*
 * Backs the detail screen of one wish with a RecyclerView adapter that shows a header, one
 * optional status row, then the wish's reply messages as text, image or product rows. Pages of
 * replies arrive through GetWishMessageList callbacks, which append, sort and re-render the shared
 * message list, while GetWishInfo and DeleteMessage callbacks update the wish itself and remove
 * replies. getItemCount recomputes mHeaderCount from the list, the end-of-list flag and the
 * loading flag, and getItemViewType and every bind branch subtract that count to turn an adapter
 * position into a list index. Replies written by the signed-in user can be swiped open and deleted
 * after a confirmation dialog. Every network callback releases its tag from a shared loading
 * dialog, which closes once no tag remains.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.WishDetailActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteMessage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishInfo;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishMessageList;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.LinkParserResult;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2MessageInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AutoFitTextView;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.HyperLinkPreviewView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SimpleProductView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.view.WishDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the swipe library's adapter so each reply row can slide open a delete action, with the
 * open/closed state kept by the inherited item manager.
 */
public class WishDetailAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
    private final String TAG = "WishDetailAdapter";
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters, not their values.
     */
    private final int HEADER_VIEW = 1;
    private final int EMPTY_VIEW = 2;
    private final int LOADING_VIEW = 3;
    private final int LOAD_MORE_VIEW = 4;
    private final int MESSAGE_VIEW = 5;
    private final int IMAGE_MESSAGE_VIEW = 6;
    private final int PRODUCT_MESSAGE_VIEW = 7;
    /**
     * Adapter position of the message row most recently bound, overwritten on every message bind.
     */
    private int lastMessagePosition = 0;

    private Wish2Info mWish2Info;
    /**
     * Reply messages for this wish, kept sorted by Wish2MessageInfo.Comparators.ORDER after each
     * fetched page is appended; row positions after the status rows map onto it one to one.
     */
    private ArrayList<Wish2MessageInfo> mWish2MessageInfoList = new ArrayList<>();
    /**
     * Parsed link previews shared with every HyperLinkPreviewView row, so a message's preview is
     * kept in this adapter-owned map rather than in a single recycled view.
     */
    private HashMap<String, LinkParserResult> mLinkParserResultHashMap = new HashMap<>();
    /**
     * Product details shared with product rows and keyed by message ID, so a rebound row can find
     * a product already looked up.
     */
    private HashMap<String, ProductInfo> mReplyProductCacheHashMap = new HashMap<>();
    /**
     * Set once a page returns fewer than FETCH_COUNT messages; while false and the list is
     * non-empty, position 1 is the load more row.
     */
    private boolean mIsEndOfList = false;
    /**
     * Guards loadMore against overlapping requests; every branch of the message callbacks resets
     * it to false.
     */
    private boolean mIsLoading = false;

    private WishDetailActivity mActivity;
    private RecyclerView mRecyclerView;
    private WishDetailView mWishDetailView;

    /**
     * Page size for every message fetch, also used to detect the last page: a reply shorter than
     * this means nothing older remains.
     */
    private final int FETCH_COUNT = 20;
    /**
     * Number of rows before the first message: the header plus at most one status row. Written
     * only by getItemCount, so the adapter must have asked for the count before positions are
     * translated.
     */
    private int mHeaderCount = 1;
    /**
     * One-shot request to scroll to the end after the next page handled by mGetMessageCallback;
     * cleared once used.
     */
    private boolean mScrollToBottom = false;

    private LoadingDialog mLoadingDialog;

    private GATracker mTracker;

    /**
     * Requires a WishDetailActivity, since the activity is cast and later given the refreshed wish
     * info. The first page of messages is requested right away, before the adapter is attached to
     * a RecyclerView.
     */
    public WishDetailAdapter(Activity activity, Wish2Info wish2Info) {
        DKLog.d(TAG, Trace.getCurrentMethod() + wish2Info);
        mActivity = (WishDetailActivity) activity;
        mWish2Info = wish2Info;
        mLoadingDialog = new LoadingDialog(mActivity);
        initGATracker(activity);
        refreshList();
    }

    private void initGATracker(Activity activity) {
        mTracker = ((UdcApplication) activity.getApplication()).getDefaultTracker();
    }

    /**
     * Inflates the layout for each view type code; an unknown code yields null, though
     * getItemViewType only returns the seven codes handled here.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wish_profile_layout, parent, false);
            return new HeaderViewHolder(v);
        }

        if (viewType == LOAD_MORE_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_load_more_layout, parent, false);
            return new LoadMoreViewHolder(v);
        }

        if (viewType == LOADING_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_product_public_message_layout, parent, false);
            return new LoadingViewHolder(v);
        }

        if (viewType == MESSAGE_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_public_message_layout, parent, false);
            return new MessageViewHolder(v);
        }

        if (viewType == EMPTY_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_placeholder, parent, false);
            return new EmptyViewHolder(v);
        }

        if (viewType == IMAGE_MESSAGE_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_public_image_message_layout, parent, false);
            return new ImageMessageViewHolder(parent.getContext(), v);
        }

        if (viewType == PRODUCT_MESSAGE_VIEW) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wish_public_product_message_layout, parent, false);
            return new ProductMessageViewHolder(v);
        }

        return null;
    }

    /**
     * Fills one row. Message rows turn the holder's adapter position into a list index, show
     * author, time and content, enable swipe-to-delete only for the signed-in author's saved
     * messages, and color the author name by whether they own the wish.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DKLog.w(TAG, Trace.getCurrentMethod() + holder.getAdapterPosition());
        long startTime = System.currentTimeMillis();
        if (holder instanceof HeaderViewHolder) {
            // The header is set up in HeaderViewHolder itself
        } else if (holder instanceof LoadMoreViewHolder) {
            LoadMoreViewHolder viewHolder = (LoadMoreViewHolder) holder;
            // The listener is set again on every bind, so a recycled load more row always calls
            // this adapter's loadMore.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
        } else if (holder instanceof ImageMessageViewHolder) {
            lastMessagePosition = holder.getAdapterPosition();
            ImageMessageViewHolder viewHolder = (ImageMessageViewHolder) holder;

            // The index is fixed when the row is bound. The delete dialog acts on this index, so
            // the list must not shift between binding and confirmation.
            final int pos = holder.getAdapterPosition() - mHeaderCount;

            // With 20 messages and more pages pending, mHeaderCount is 2, so the row at adapter
            // position 2 shows list index 0.
            final Wish2MessageInfo item = mWish2MessageInfoList.get(pos);
            viewHolder.avatarView.setSimpleUserInfo(item.getUserInfo());
            viewHolder.avatarView.setForSwapubUse(true);
            viewHolder.ownerNameTextView.setText(item.getUserInfo().getName());

            DKLog.d(TAG, "Reply Image url = " + Utilities.replaceS3toCDN(item.getMessage()));

            final String message = item.getMessage();

            // A message starting with "http" is an uploaded image URL and is loaded remotely after
            // Utilities.replaceS3toCDN; anything else is treated as a local file path, as for an
            // image just picked by the user.
            if (message.startsWith("http")) {
                viewHolder.simpleDraweeView.setImageURI(Utilities.replaceS3toCDN(message));
            } else {
                // Local images are decoded at 100x100 to limit memory while the row waits for the
                // real upload.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(item.getMessage())))
                        .setResizeOptions(new ResizeOptions(100, 100))
                        .build();
                // Passing the old controller lets Fresco reuse the recycled view's controller
                // instead of building a fresh one each bind.
                AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(viewHolder.simpleDraweeView.getController())
                        .setImageRequest(request)
                        .build();
                viewHolder.simpleDraweeView.setController(controller);
            }

            viewHolder.simpleDraweeView.setOnClickListener(new ReplyMessageClickListener(item) {
                @Override
                public void onClick(View v) {
                    // Only remote images open the photo viewer; tapping a local file path row does
                    // nothing.
                    if (!item.getMessage().startsWith("http")) {
                        return;
                    }

                    new TransferPhotoViewPage(mActivity, "WishPhotoView",
                            item.getID(),
                            item.getMessage()
                    );
                }
            });

            viewHolder.timeTextView.setText(Utilities.getReadableDateTime(item.getDate()));

            // Swipe-to-delete needs a signed-in account whose ID equals the message author's, and
            // a message whose ID is not the "MessageID" placeholder given to replies added locally
            // by addWishMessage, since those have no server ID to delete.
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            if (accountInfo != null &&
                    accountInfo.getID() == item.getUserInfo().getID()
                    && !item.getID().equalsIgnoreCase("MessageID")) {

                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.swipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + item.getID());
                        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                        swapubAlertDialog.init(
                                RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity, "WishInfoView_Delete_Alert_View_Content"));
                        swapubAlertDialog.setConfirmButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                        deleteMessage(pos);
                                    }
                                }
                        );
                        swapubAlertDialog.setCancelButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Cancel_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                    }
                                }
                        );
                        swapubAlertDialog.show();
                    }
                });
            } else {
                viewHolder.swipeLayout.setSwipeEnabled(false);
            }

            // Replies from the wish owner show the author name in green and replies from anyone
            // else in orange.
            if (item.getUserInfo().getID() != mWish2Info.getUserInfo().getID()) {
                viewHolder.ownerNameTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_ORANGE));
            } else {
                viewHolder.ownerNameTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_GREEN));
            }

            // Registers the row with the swipe item manager at this position so its open or closed
            // state follows the position across recycling.
            mItemManger.bindView(holder.itemView, holder.getAdapterPosition());

            DKLog.w(TAG, Trace.getCurrentMethod() + "Init MessageViewHolder: "
                    + (System.currentTimeMillis() - startTime));

        } else if (holder instanceof ProductMessageViewHolder) {
            lastMessagePosition = holder.getAdapterPosition();
            ProductMessageViewHolder viewHolder = (ProductMessageViewHolder) holder;

            // Same position-to-index mapping as the other message rows, using the mHeaderCount
            // from the last getItemCount call.
            final int pos = holder.getAdapterPosition() - mHeaderCount;

            final Wish2MessageInfo item = mWish2MessageInfoList.get(pos);

            viewHolder.avatarView.setSimpleUserInfo(item.getUserInfo());
            viewHolder.avatarView.setForSwapubUse(true);
            viewHolder.ownerNameTextView.setText(item.getUserInfo().getName());
            // The product view reads and fills the shared cache under this message's ID.
            viewHolder.productView.setProductCache(item.getID(), mReplyProductCacheHashMap);
            // For product replies the message text holds the product ID.
            viewHolder.productView.setProductId(item.getMessage());

            viewHolder.productView.setOnClickListener(new ReplyMessageClickListener(item) {
                @Override
                public void onClick(View v) {
                    // Opens the product page for the product ID held in the captured item's
                    // message.
                    new TransferProductPage(mActivity, getItem().getMessage());
                }
            });

            viewHolder.timeTextView.setText(Utilities.getReadableDateTime(item.getDate()));

            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            if (accountInfo != null &&
                    accountInfo.getID() == item.getUserInfo().getID()
                    && !item.getID().equalsIgnoreCase("MessageID")) {

                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.swipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + item.getID());
                        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                        swapubAlertDialog.init(
                                RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity, "WishInfoView_Delete_Alert_View_Content"));
                        swapubAlertDialog.setConfirmButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                        deleteMessage(pos);
                                    }
                                }
                        );
                        swapubAlertDialog.setCancelButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Cancel_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                    }
                                }
                        );
                        swapubAlertDialog.show();
                    }
                });
            } else {
                viewHolder.swipeLayout.setSwipeEnabled(false);
            }

            if (item.getUserInfo().getID() != mWish2Info.getUserInfo().getID()) {
                viewHolder.ownerNameTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_ORANGE));
            } else {
                viewHolder.ownerNameTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_GREEN));
            }

            mItemManger.bindView(holder.itemView, holder.getAdapterPosition());

            DKLog.w(TAG, Trace.getCurrentMethod() + "Init MessageViewHolder: "
                    + (System.currentTimeMillis() - startTime));

        } else if (holder instanceof MessageViewHolder) {
            // Plain text replies; also the fallback for any reply type that is neither image nor
            // product.
            lastMessagePosition = holder.getAdapterPosition();
            MessageViewHolder viewHolder = (MessageViewHolder) holder;

            final int pos = holder.getAdapterPosition() - mHeaderCount;

            final Wish2MessageInfo item = mWish2MessageInfoList.get(pos);

            viewHolder.avatarView.setSimpleUserInfo(item.getUserInfo());
            viewHolder.avatarView.setForSwapubUse(true);
            viewHolder.ownerNameTextView.setText(item.getUserInfo().getName());
            viewHolder.messageTextView.setText(item.getMessage());
            // The preview view parses links out of the text and keeps results in the shared map
            // across rebinds.
            viewHolder.previewView.setMessageText(item.getMessage(), mLinkParserResultHashMap);
            viewHolder.timeTextView.setText(Utilities.getReadableDateTime(item.getDate()));

            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
            if (accountInfo != null &&
                    accountInfo.getID() == item.getUserInfo().getID()
                    && !item.getID().equalsIgnoreCase("MessageID")) {

                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.swipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DKLog.d(TAG, Trace.getCurrentMethod() + item.getID());
                        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                        swapubAlertDialog.init(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "WishInfoView_Delete_Alert_View_Content"));
                        swapubAlertDialog.setConfirmButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                        deleteMessage(pos);
                                    }
                                }
                        );
                        swapubAlertDialog.setCancelButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                    }
                                }
                        );
                        swapubAlertDialog.show();
                    }
                });
            } else {
                viewHolder.swipeLayout.setSwipeEnabled(false);
            }

            if (item.getUserInfo().getID() != mWish2Info.getUserInfo().getID()) {
                viewHolder.ownerNameTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_ORANGE));
            } else {
                viewHolder.ownerNameTextView.setTextColor(mActivity.getResources().getColor(R.color.TEXT_GREEN));
            }

            mItemManger.bindView(holder.itemView, holder.getAdapterPosition());

            DKLog.w(TAG, Trace.getCurrentMethod() + "Init MessageViewHolder: "
                    + (System.currentTimeMillis() - startTime));
        }
    }

    /**
     * Click listener that carries the message it was created for; anonymous subclasses read it
     * back with getItem() and override only the callback they need, leaving the other a no-op.
     */
    private class ReplyMessageClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
        private Wish2MessageInfo mItem;

        ReplyMessageClickListener(Wish2MessageInfo item) {
            mItem = item;
        }

        public Wish2MessageInfo getItem() {
            return mItem;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so the message callbacks can scroll the list; they rely on the adapter being
        // attached by the time a response arrives.
        mRecyclerView = recyclerView;
    }

    /**
     * Position 0 is always the header. At position 1 the checks run in order: empty list gives the
     * empty view, otherwise an unfinished list gives load more, otherwise an active load gives the
     * loading row. Any other position is a message whose type is read from the list.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_VIEW;
        } else if (position == 1) {
            // With no messages, the item count is 2, so positions 0 and 1 never reach the list
            // lookup below.
            if (mWish2MessageInfoList == null || mWish2MessageInfoList.isEmpty()) {
                return EMPTY_VIEW;
            } else if (!mIsEndOfList) {
                return LOAD_MORE_VIEW;
            } else if (mIsLoading) {
                return LOADING_VIEW;
            }
        }

        // When the list is complete and idle, mHeaderCount is 1, so position 1 falls through to
        // here and shows index 0.
        int index = position - mHeaderCount;

        if (mWish2MessageInfoList.get(index).getmReplyType() == Wish2MessageInfo.IMAGE_MESSAGE) {
            return IMAGE_MESSAGE_VIEW;
        } else if (mWish2MessageInfoList.get(index).getmReplyType() == Wish2MessageInfo.PRODUCT_MESSAGE) {
            return PRODUCT_MESSAGE_VIEW;
        }

        return MESSAGE_VIEW;
    }

    /**
     * With 5 messages, end of list reached and no load running, mHeaderCount ends at 1 and the
     * count is 6; with 20 messages and more pages pending it is 2 and the count is 22.
     */
    @Override
    public int getItemCount() {
        // The header row, plus one row for the empty, load more or loading view when shown
        mHeaderCount = 1;
        if (mWish2MessageInfoList == null || mWish2MessageInfoList.isEmpty()) {
            mHeaderCount += 1;
        } else if (!mIsEndOfList) {
            mHeaderCount += 1;
        } else if (mIsLoading) {
            mHeaderCount += 1;
        }
        return mHeaderCount + mWish2MessageInfoList.size();
    }

    /**
     * Sets the one-shot flag read by mGetMessageCallback on its next successful page.
     */
    public void setScrollToBottom(boolean scrollToBottom) {
        mScrollToBottom = scrollToBottom;
    }

    /**
     * Replaces the wish shown in the header and in the owner color checks, then rebinds every row.
     */
    public void setWish2Info(Wish2Info wish2Info) {
        mWish2Info = wish2Info;
        notifyDataSetChanged();
    }

    /**
     * Requests the newest page, anchored at the current time, with the refresh flag set;
     * mGetMessageCallback's onRefresh clears the list and the end flag before parsing.
     */
    public void refreshList() {
        GetWishMessageList getWishMessageList = new GetWishMessageList(mActivity, mGetMessageCallback,
                mWish2Info.getID(),
                Utilities.getNowDateTime(),
                1,
                FETCH_COUNT);
        getWishMessageList.setIsRefreshCall(true);
        getWishMessageList.startExecute();
    }

    /**
     * Re-fetches the wish itself; mApiCallback replaces mWish2Info and pushes it to the activity
     * and header.
     */
    public void refreshWishInfo() {
        GetWishInfo getWishInfo = new GetWishInfo(mActivity, mApiCallback, mWish2Info.getID());
        getWishInfo.setIsRefreshCall(true);
        getWishInfo.startExecute();
    }

    /**
     * Fetches the next page anchored at the date of the first message in sorted order. It reads
     * index 0, so it expects a non-empty list, as when the load more row is showing.
     */
    public void loadMore() {
        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        // Rebinds only the status row at position 1 so the new loading state can show there.
        notifyItemChanged(1);
        new GetWishMessageList(mActivity, mGetMessageCallback,
                mWish2Info.getID(),
                mWish2MessageInfoList.get(0).getDate(),
                1,
                FETCH_COUNT)
                .startExecute();
    }

    /**
     * Appends a reply locally, under the placeholder ID "MessageID" and the current UTC time, so
     * it shows before the server echoes it. Nothing is added when no account is signed in, but the
     * list is still rebound.
     */
    public void addWishMessage(String message, int replyType) {
        if (mWish2MessageInfoList == null) {
            mWish2MessageInfoList = new ArrayList<>();
        }

        AccountInfo info = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());

        if (info != null) {
            mWish2MessageInfoList.add(new Wish2MessageInfo("MessageID",
                    info,
                    message,
                    Utilities.getNowDateUTCTime(),
                    replyType));
        }

        notifyDataSetChanged();
    }

    /**
     * Fetches messages past the date of the last message in the list through
     * mGetNewMessageCallback, passing 0 where loadMore passes 1. With an empty list it falls back
     * to a full refresh.
     */
    public void loadNew() {
        if (mWish2MessageInfoList != null && !mWish2MessageInfoList.isEmpty()) {
            new GetWishMessageList(mActivity, mGetNewMessageCallback,
                    mWish2Info.getID(),
                    mWish2MessageInfoList.get(mWish2MessageInfoList.size() - 1).getDate(),
                    0,
                    FETCH_COUNT)
                    .startExecute();
        } else {
            refreshList();
        }
    }

    /**
     * Handles GetWishInfo: a refresh and a normal response are processed the same way.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String apiResult) throws Exception {
            onRespond(apiName, apiResult);
        }

        @Override
        public void onRespond(String apiName, String apiResult) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + apiResult);
            try {
                JSONObject jsonObject = new JSONObject(apiResult);
                // The whole wish object is replaced, so later addMessageCount and
                // minusMessageCount calls act on the new instance.
                mWish2Info = new Wish2Info(jsonObject);
                DKLog.d(TAG, "Wish2Info = " + mWish2Info);
                mActivity.setWish2Info(mWish2Info);
                // Needs the header row to have been created, since mWishDetailView is set only in
                // HeaderViewHolder.
                mWishDetailView.setWish2Info(mWish2Info);
                notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception error) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = "
                    + apiName + ", exception = " + error.getMessage());

            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles pages fetched by loadNew; unlike mGetMessageCallback it never sets the end-of-list
     * flag from the page size.
     */
    private ApiCallback mGetNewMessageCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String apiResult) throws Exception {
            // A refresh response clears the old list and end flag before the same parsing as a
            // normal response.
            mWish2MessageInfoList.clear();
            mIsEndOfList = false;

            onRespond(apiName, apiResult);
        }

        @Override
        public void onRespond(String apiName, String apiResult) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + apiResult);
            try {
                JSONArray jsonArray = new JSONArray(apiResult);
                Wish2MessageInfo tempWish2MessageInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    tempWish2MessageInfo = new Wish2MessageInfo(jsonArray.optJSONObject(i));
                    DKLog.d(TAG, "tempWish2MessageInfo = " + tempWish2MessageInfo);
                    mWish2MessageInfoList.add(tempWish2MessageInfo);
                }
                // Sorting the whole list after appending keeps it in comparator order wherever the
                // new items belong.
                Collections.sort(mWish2MessageInfoList, Wish2MessageInfo.Comparators.ORDER);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mIsLoading = false;
            notifyDataSetChanged();
            // Always scrolls toward the end after new messages arrive, using the item count as the
            // target position.
            mRecyclerView.getLayoutManager().smoothScrollToPosition(mRecyclerView, null, getItemCount());

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);

            // A failed fetch still clears the loading flag and rebinds, so position 1 stops
            // showing the loading row.
            mIsLoading = false;
            notifyDataSetChanged();

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception error) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = "
                    + apiName + ", exception = " + error.getMessage());

            mIsLoading = false;
            notifyDataSetChanged();

            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles pages from refreshList and loadMore: fills the list, decides whether more pages
     * exist, and optionally scrolls to the end.
     */
    private ApiCallback mGetMessageCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String apiResult) throws Exception {
            // Clears the list so a refresh replaces rather than duplicates the shown messages.
            mWish2MessageInfoList.clear();
            mIsEndOfList = false;

            onRespond(apiName, apiResult);
        }

        @Override
        public void onRespond(String apiName, String apiResult) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + apiResult);
            try {
                JSONArray jsonArray = new JSONArray(apiResult);
                // With FETCH_COUNT 20, a reply of 13 items marks the end so the load more row
                // disappears; a full reply of 20 keeps it, and a later empty reply then marks the
                // end.
                if (jsonArray.length() < FETCH_COUNT) {
                    mIsEndOfList = true;
                }
                Wish2MessageInfo tempWish2MessageInfo;
                for (int i = 0; i < jsonArray.length(); i++) {
                    tempWish2MessageInfo = new Wish2MessageInfo(jsonArray.optJSONObject(i));
                    DKLog.d(TAG, "tempWish2MessageInfo = " + tempWish2MessageInfo);
                    mWish2MessageInfoList.add(tempWish2MessageInfo);
                }
                // Older pages are appended at the end of the list, so the sort is what puts them
                // back in order.
                Collections.sort(mWish2MessageInfoList, Wish2MessageInfo.Comparators.ORDER);

                // The scroll happens before notifyDataSetChanged and uses the count computed from
                // the updated list.
                if (mScrollToBottom) {
                    mRecyclerView.getLayoutManager()
                            .smoothScrollToPosition(mRecyclerView, null, getItemCount());
                    mScrollToBottom = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Done outside the try so a malformed reply still ends the loading state.
            mIsLoading = false;
            notifyDataSetChanged();

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);

            mIsLoading = false;
            notifyDataSetChanged();

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception error) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = "
                    + apiName + ", exception = " + error.getMessage());

            mIsLoading = false;
            notifyDataSetChanged();

            hideLoadingDialog(apiName);
        }
    };

    /**
     * Deletes one reply; the message is captured from the list when the request is sent, so the
     * callback still finds it if the list changes before the reply.
     */
    private class DeleteMessageCallback implements ApiCallback {
        private Wish2MessageInfo mItem;

        /**
         * Throws IndexOutOfBoundsException when the position is past the list end; deleteMessage
         * catches that and sends nothing.
         */
        DeleteMessageCallback(int position) {
            mItem = mWish2MessageInfoList.get(position);
        }

        @Override
        public void onRefresh(String apiName, String apiResult) throws Exception {
            onRespond(apiName, apiResult);
        }

        @Override
        public void onRespond(String apiName, String apiResult) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + apiResult);

            try {
                JSONObject jsonObject = new JSONObject(apiResult);
                ResultInt resultInt = new ResultInt(jsonObject);
                // Only a successful result changes local state; a failed result or malformed JSON
                // leaves the list and count untouched.
                if (resultInt.isSuccess()) {
                    // Removes the item captured when the request was sent, not the index.
                    mWish2MessageInfoList.remove(mItem);
                    // Decrements the wish's message count and re-renders the header so its count
                    // matches the removed reply.
                    minusMessageCount();
                    mWishDetailView.setWish2Info(mWish2Info);

                    // Closes any row left swiped open, since rows now shift up by one position.
                    closeAllItems();
                    notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);

            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception error) throws Exception {
            DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = "
                    + apiName + ", exception = " + error.getMessage());

            hideLoadingDialog(apiName);
        }
    }

    /**
     * Sends the delete request for the message at this list index; the same index builds the
     * callback so both refer to one message.
     */
    private void deleteMessage(int position) {
        try {
            String messageId = mWish2MessageInfoList.get(position).getID();
            new DeleteMessage(mActivity,
                    new DeleteMessageCallback(position), messageId).startExecute();
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Every row type shares R.id.swipe as its swipe layout ID, and the swipe manager only looks up
     * message rows through bindView.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Header row hosting the wish details; building it also records the view in mWishDetailView so
     * callbacks can update the header later.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        WishDetailView wishDetailView;

        HeaderViewHolder(View itemView) {
            super(itemView);
            wishDetailView = (WishDetailView) itemView.findViewById(R.id.wish_detail_view);
            wishDetailView.setActivity(mActivity);
            // The header view is built with a span of 1.
            wishDetailView.setSpan(1);
            mWishDetailView = wishDetailView;
            wishDetailView.setWish2Info(mWish2Info);
        }
    }

    /**
     * Text reply row; adds the link preview view to the shared message row fields.
     */
    private class MessageViewHolder extends BaseViewHolder {
        HyperLinkPreviewView previewView;

        MessageViewHolder(View itemView) {
            super(itemView);
            previewView = (HyperLinkPreviewView) itemView.findViewById(R.id.hyperlink_preview);
            // The preview view is given the activity as soon as the holder is built.
            previewView.bindActivity(mActivity);
        }
    }

    /**
     * Image reply row; the image is made square at full screen width once when the holder is
     * created, not on each bind.
     */
    private class ImageMessageViewHolder extends BaseViewHolder {
        SimpleDraweeView simpleDraweeView;

        ImageMessageViewHolder(Context context, View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.imageView_reply);
            ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
            params.height = params.width = Utilities.getScreenWidth(context);
            simpleDraweeView.setLayoutParams(params);
        }
    }

    /**
     * Product reply row; the product view loads its details from the message's product ID.
     */
    private class ProductMessageViewHolder extends BaseViewHolder {
        SimpleProductView productView;

        ProductMessageViewHolder(View itemView) {
            super(itemView);
            productView = (SimpleProductView) itemView.findViewById(R.id.product_view);
        }
    }

    /**
     * Fields common to all message rows. Each layout is expected to contain these IDs, and the
     * swipe layout and delete frame are used on every bind.
     */
    private class BaseViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        FrameLayout swipeDeleteFrameLayout;
        AvatarView avatarView;
        TextView ownerNameTextView;
        TextView messageTextView;
        TextView timeTextView;

        BaseViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            swipeDeleteFrameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_swipe_delete);
            avatarView = (AvatarView) itemView.findViewById(R.id.avatarView_owner);
            ownerNameTextView = (TextView) itemView.findViewById(R.id.textView_owner_name);
            messageTextView = (TextView) itemView.findViewById(R.id.textView_message);
            timeTextView = (TextView) itemView.findViewById(R.id.textView_time);
        }
    }

    /**
     * Status row at position 1 whose tap triggers loadMore.
     */
    private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        TextView loadMoreTextView;

        LoadMoreViewHolder(View itemView) {
            super(itemView);
            // The layout's RemoteTextView is stored through a plain TextView field.
            loadMoreTextView = (RemoteTextView) itemView.findViewById(R.id.text_load_more);
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ImageView loadingImageView;

        LoadingViewHolder(View itemView) {
            super(itemView);
            loadingImageView = (ImageView) itemView.findViewById(R.id.imageView_loading);
        }
    }

    /**
     * Status row shown when the wish has no replies.
     */
    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        AutoFitTextView emptyViewText;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyViewText = (AutoFitTextView) itemView.findViewById(R.id.text_placeholder);
            // Looks up the placeholder text with the application context first and retries with
            // the activity if that throws.
            try {
                emptyViewText.setText(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "WishInfoView_No_Message_Title"));
            } catch (Exception e) {
                emptyViewText.setText(RemoteGetString.getRemoteString(mActivity, "WishInfoView_No_Message_Title"));
                e.printStackTrace();
            }
        }
    }

    /**
     * Increments the count on whichever Wish2Info the adapter currently holds; callers must
     * refresh the header themselves.
     */
    public void addMessageCount() {
        mWish2Info.addMessageCount();
    }

    public void minusMessageCount() {
        mWish2Info.minusMessageCount();
    }

    /**
     * Null until the header row's holder has been created.
     */
    public WishDetailView getWishDetailView() {
        return mWishDetailView;
    }

    /**
     * Adds a tag to the dialog's pending set and shows it; the dialog stays up while any tag is
     * pending.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * Every network callback in this adapter calls this with its API name, whether or not the
     * dialog was shown for it. The dialog closes 100 ms after its last pending tag is removed.
     */
    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
