/*
 * Shows a swipeable list of private-message threads, where each row gives the other party's
 * avatar, the name, a last-message preview, a relative time and a product thumbnail, plus
 * full-height empty-state rows and banner-ad rows. getItemViewType picks the row kind from the
 * shared mPrivateMessageList, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it and wires its clicks. Tapping a row opens the thread and marks it
 * read. The swipe-revealed delete button calls the delete API and removes the row at once. The
 * notification toggle reports the flipped state through OnAdapterFunction, which the host must set
 * for the toggle to do anything.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeletePrivateMessage;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.CommentInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.PrivateMsgNotifyInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;

/**
 * Extends the swipe library's adapter so that its mItemManger tracks which row's SwipeLayout is
 * open, which is why every message row must be bound through mItemManger.
 */
public class PrivateMessageListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private final String TAG = "PrivateMessageListAdapter";
    private Activity mActivity;
    /**
     * Backing rows, where a null entry is an ad slot and an empty or null list shows one
     * empty-state row; the constructor and setPrivateMessageList keep the caller's list reference,
     * so changes to that list show up here.
     */
    private ArrayList<PrivateMessageInfo> mPrivateMessageList = new ArrayList<>();
    /**
     * Stays null if the application context is not a UdcApplication or the lookup throws, because
     * the exception is caught and printed.
     */
    private GATracker mTracker;

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder; the three
     * values only need to differ from one another.
     */
    private static final int NORMAL_VIEW = 200;
    private static final int EMPTY_VIEW = 201;
    private static final int ADS_VIEW = 202;

    private boolean mIsEndOfList = false;
    /**
     * Host callback for notification-toggle taps; while it is null, tapping the toggle changes
     * nothing.
     */
    private OnAdapterFunction onAdapterFunction;

    /**
     * Swaps the list without notifying RecyclerView, so the caller must trigger a notify call for
     * the rows to redraw.
     */
    public void setPrivateMessageList(ArrayList<PrivateMessageInfo> privateMessageList) {
        mPrivateMessageList = privateMessageList;
    }

    public PrivateMessageListAdapter(Activity activity, ArrayList<PrivateMessageInfo> list) {
        mActivity = activity;
        mPrivateMessageList = list;
        try {
            mTracker = ((UdcApplication) activity.getApplicationContext()).getDefaultTracker();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returned only for an unknown view type, and getItemViewType never produces one.
        RecyclerView.ViewHolder holder = null;
        if (viewType == NORMAL_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterview_private_message_list, parent, false);
            return new NormalViewHolder(view);
        } else if (viewType == EMPTY_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterview_club_list_empty, parent, false);

            // The empty state fills the screen minus two header heights, so a 1920 px screen with
            // a 150 px header gives 1920 - 300 = 1620 px.
            int height = mActivity.getResources().getDimensionPixelOffset(R.dimen.header_height);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = Utilities.getScreenHeight(mActivity) - (height * 2);
            view.setLayoutParams(params);

            return new EmptyViewHolder(view);
        } else if(viewType == ADS_VIEW){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_ads_banner, parent, false);
            return new MatchAdsViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Reads the entry by getAdapterPosition rather than by the position argument, and info
            // and item refer to the same entry.
            PrivateMessageInfo info = mPrivateMessageList.get(normalViewHolder.getAdapterPosition());

            final PrivateMessageInfo item = mPrivateMessageList.get(normalViewHolder.getAdapterPosition());
            // Passes the bound item to PrivateMessageAdapter.setInfo on every bind, so the last
            // row bound is the one passed.
            PrivateMessageAdapter.setInfo(item);

            // An unread thread gets the green highlight, and the row click below marks it read and
            // rebinds it so it turns white.
            if (item.isRead()) {
                normalViewHolder.notifyBackground.setBackgroundResource(android.R.color.white);
            } else {
                normalViewHolder.notifyBackground.setBackgroundResource(R.color.LIST_HIGHLIGHT_GREEN);
            }

            if (item.isStore()) {
                normalViewHolder.storeImg.setVisibility(View.VISIBLE);
            } else {
                normalViewHolder.storeImg.setVisibility(View.GONE);
            }

            // This BillboardUserInfos instance exists only to apply the item's billboard data to
            // talentIcon.
            BillboardUserInfos billboardUserInfos = new BillboardUserInfos();
            billboardUserInfos.setBillboard(item.getBillboardUserInfos(), normalViewHolder.talentIcon);

            // The icon's enabled state mirrors whether notifications are on for this thread.
            normalViewHolder.notifyTriggerIcon.setEnabled(info.isNotifyOn());
            // Flips the icon at once and sends the host the opposite of the current isNotifyOn,
            // with the message ID and the bind position; info itself is not updated here.
            normalViewHolder.triggerContainer.setOnClickListener(view -> {
                if (onAdapterFunction != null && info != null) {
                    normalViewHolder.notifyTriggerIcon.setEnabled(!info.isNotifyOn());
                    onAdapterFunction.changeMsgNotifyTrigger(new PrivateMsgNotifyInfo(info.getMessageID(),
                            !info.isNotifyOn(), position));
                }
            });

            normalViewHolder.nameTextView.setText(item.getSenderName());
            // A non-text last comment shows a fixed localized label instead of its content,
            // CancelOffer and reject share one label, and any other type shows getLastComment as
            // text.
            if (item.getLastCommentType() == CommentInfo.Picture) {
                normalViewHolder.messageTextView.setText(LanguageConfig.getInstance().PrivateMessageListView_PhotoMessage);
            } else if (item.getLastCommentType() == CommentInfo.NewOffer) {
                normalViewHolder.messageTextView.setText(LanguageConfig.getInstance().Make_an_offer);
            } else if (item.getLastCommentType() == CommentInfo.ChangeOffer) {
                normalViewHolder.messageTextView.setText(LanguageConfig.getInstance().PrivateMessageView_System_Message_Change_Offer);
            } else if (item.getLastCommentType() == CommentInfo.CancelOffer || item.getLastCommentType() == CommentInfo.reject) {
                normalViewHolder.messageTextView.setText(LanguageConfig.getInstance().PrivateMessageView_System_Message_Cancel_Offer);
            } else if (item.getLastCommentType() == CommentInfo.Delivery) {
                normalViewHolder.messageTextView.setText(LanguageConfig.getInstance().Product_Info_Delivery);
            } else {
                normalViewHolder.messageTextView.setText(String.valueOf(item.getLastComment()));
            }
            normalViewHolder.dateTextView.setText(Utilities.getRelativeTimeFromNow(mActivity.getApplicationContext(), item.getLastCommentTime()));

            int accountID;
            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mActivity.getApplication());
            if (accountInfo == null || item.getSenderID() != accountInfo.getID()) {
                accountID = item.getSenderID();
            } else {
                accountID = item.getProductOwnerID();
            }

            normalViewHolder.avatarView.setUserInfo(accountID);

            // The level is set only when an account is signed in and the sender is someone else.
            if (accountInfo != null && item.getSenderID() != accountInfo.getID()) {
                normalViewHolder.avatarView.setUserLevel(item.getSenderLevel());
            }

            normalViewHolder.avatarView.setClickable();


            // Rows without a product URL hide the product thumbnail entirely.
            if (TextUtils.isEmpty(item.getProductURL())) {
                normalViewHolder.productView.setVisibility(View.GONE);
            } else {
                normalViewHolder.productView.setVisibility(View.VISIBLE);
                normalViewHolder.productView.setProductInfo(new ProductInfo(item.getProductID(), item.getProductURL(), item.getProductStatus()), false);
                // A tap builds a TransferProductPage for this item's product ID, and that
                // construction is the whole action.
                normalViewHolder.productView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TransferProductPage product = new TransferProductPage(mActivity, item.getProductID());
                    }
                });

            }

            // The border colour encodes product status: the three closed states use
            // club_delete_background, a deal uses BG_GREEN, payment or sent uses c8fc741, and any
            // other status hides the border.
            if (item.getProductStatus() == ProductInfo.STATUS_CLOSED || item.getProductStatus() == ProductInfo.STATUS_CLOSED_FROM_OFFICIAL || item.getProductStatus() == ProductInfo.STATUS_DEAL_AND_THEN_CLOSED) {
                normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                normalViewHolder.productBorder.setImageResource(R.color.club_delete_background);
            } else {
                if (item.getProductStatus() == ProductInfo.STATUS_DEAL) {
                    normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                    normalViewHolder.productBorder.setImageResource(R.color.BG_GREEN);
                } else if (item.getProductStatus() == ProductInfo.STATUS_PAYMENT || item.getProductStatus() == ProductInfo.STATUS_SEND) {
                    normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                    normalViewHolder.productBorder.setImageResource(R.color.c8fc741);
                } else {
                    normalViewHolder.productBorder.setVisibility(View.GONE);
                }
            }
            normalViewHolder.notifyBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AccountInfo myAccountInfo = com.mimetor.swapub.udclibrary.interfaces.UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                        int myAccountID = myAccountInfo.getID();
                        int productOwnerID = item.getProductOwnerID();
                        int senderID = item.getSenderID();
                        int targetAccountID = (myAccountID == productOwnerID)? senderID : productOwnerID;
                        new TransferPrivateMessage(mActivity, targetAccountID, item.getMessageID(), item.getmProductName(), item.getProductID(), item.getChangeID());
                        item.setRead(true);
                        notifyItemChanged(normalViewHolder.getAdapterPosition());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            normalViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ignores taps while the row has no adapter position, such as while it is
                    // being removed.
                    if (normalViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        deleteMessage(normalViewHolder.getAdapterPosition(), item.getMessageID());
                    }

                }
            });
            // Registers this row with the swipe item manager so its open or closed state follows
            // the position.
            mItemManger.bindView(holder.itemView, normalViewHolder.getAdapterPosition());

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyHolder = (EmptyViewHolder) holder;

            emptyHolder.emptyViewImage.setImageResource(R.drawable.product_message_message_rollover);
            // Tints the empty-state icon grey and loads its text from the remote string key.
            emptyHolder.emptyViewImage.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.BG_888_GREY));
            emptyHolder.emptyViewText.setTextKey("PrivateMessageListView_No_Message");
        } else if (holder instanceof MatchAdsViewHolder) {
            MatchAdsViewHolder adsViewHolder = (MatchAdsViewHolder) holder;
            // Fills the ad row with a banner for the private_message_list ad code. The last
            // argument parses the AD_CommentList server config value, and anything other than
            // "true" (case-insensitive), including a missing value, gives false.
            FunctionUtil.getInstance().setGoogleAds(adsViewHolder.adsLayout,
                    mActivity,
                    AdSize.BANNER,
                    Config.GoogleAdsCode.private_message_list.getValue(),
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_CommentList.getValue())));
        }
    }

    /**
     * Fires the delete request and removes the row locally right away without waiting for the
     * reply. A failed request is only logged, so the row stays gone locally until the list is
     * reloaded.
     */
    private void deleteMessage(int position, String messageID) {

        new DeletePrivateMessage(mActivity, new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                // A refresh reply is handled exactly like a normal reply.
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                // On a reply, logs it and asks the application to refresh its notification count.
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                ((UdcApplication) mActivity.getApplication()).getNotificationCount();
            }

            @Override
            public void onError(String apiName, int errorStatus) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorStatus);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
            }
        }, messageID).startExecute();

        // Guards against a stale position past the end, so position 2 in a 2-item list removes
        // nothing.
        if (mPrivateMessageList != null && !mPrivateMessageList.isEmpty() && mPrivateMessageList.size() > position) {
            mPrivateMessageList.remove(position);
            if (mPrivateMessageList.isEmpty()) {
                // The count stays 1, as the same row now shows the empty state.
                notifyItemChanged(position);
            } else {
                notifyItemRemoved(position);
            }
        }

    }

    @Override
    public int getItemCount() {
        // An empty or null list still reports one row so that the empty-state view appears.
        if (mPrivateMessageList == null || mPrivateMessageList.isEmpty()) {
            return 1;
        }
        return mPrivateMessageList == null ? 0 : mPrivateMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mPrivateMessageList == null || mPrivateMessageList.isEmpty()) {
            return EMPTY_VIEW;
        } else if (mPrivateMessageList.get(position) == null) {
            // null entries mark ad slots
            return ADS_VIEW;
        }
        return NORMAL_VIEW;
    }

    public void setOnAdapterFunction(OnAdapterFunction onAdapterFunction) {
        this.onAdapterFunction = onAdapterFunction;
    }

    /**
     * Tells the swipe library which child id in each row is the SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId(int i) {
        return R.id.swipe;
    }

    /**
     * Holds one message row's views. The product view's offer-status ratio and the swipe area's
     * width are set once at creation, not on each bind.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout swipeLayout;
        ConstraintLayout deleteButton;
        ConstraintLayout notifyBackground;
        AvatarView avatarView;
        TextView nameTextView;
        TextView messageTextView;
        TextView dateTextView;
        ProductView productView;
        ImageView productBorder;
        ImageView storeImg;
        ImageView talentIcon;
        ImageView notifyTriggerIcon;
        ConstraintLayout swipeBottom;
        ConstraintLayout triggerContainer;

        NormalViewHolder(View view) {
            super(view);
            swipeLayout = view.findViewById(R.id.swipe);
            deleteButton = view.findViewById(R.id.notify_delete_container);
            notifyBackground = view.findViewById(R.id.notify_background);
            avatarView = view.findViewById(R.id.imageview_avatar);
            nameTextView = view.findViewById(R.id.textView_name);
            messageTextView = view.findViewById(R.id.textView_message);
            dateTextView = view.findViewById(R.id.textView_date);
            productView = view.findViewById(R.id.product_view);
            productView.setOfferStatusRatio(0.5f);
            productBorder = view.findViewById(R.id.imageView_product_border);
            storeImg = view.findViewById(R.id.store_img);
            talentIcon = view.findViewById(R.id.talent_icon);
            notifyTriggerIcon = view.findViewById(R.id.notify_trigger_icon);
            swipeBottom = view.findViewById(R.id.swipe_bottom);
            triggerContainer = view.findViewById(R.id.notify_trigger_container);

            adjustLayout();
        }

        /**
         * Makes the swipe-revealed delete area 30% of the screen width, so a 1080 px screen gives
         * 324 px.
         */
        private void adjustLayout() {
            ViewGroup.LayoutParams params = swipeBottom.getLayoutParams();
            params.width = (int) (Utilities.getScreenWidth(mActivity) * 0.3);
            swipeBottom.setLayoutParams(params);
        }
    }

    /**
     * Holds the empty-state icon and its remotely keyed text.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;

        EmptyViewHolder(View view) {
            super(view);
            emptyViewImage = view.findViewById(R.id.empty_view_image);
            emptyViewText = view.findViewById(R.id.empty_view_text);
        }
    }


    /**
     * Implemented by the host to apply a thread's notification change; info carries the message
     * ID, the requested on/off state and the row position.
     */
    public interface OnAdapterFunction {
        void changeMsgNotifyTrigger(PrivateMsgNotifyInfo info);
    }

    /**
     * Row holding the container the banner ad is placed into on each bind.
     */
    public static class MatchAdsViewHolder extends RecyclerView.ViewHolder{
        ConstraintLayout adsLayout;

        MatchAdsViewHolder(View itemView){
            super(itemView);
            adsLayout = itemView.findViewById(R.id.ads_layout);
        }
    }
}
