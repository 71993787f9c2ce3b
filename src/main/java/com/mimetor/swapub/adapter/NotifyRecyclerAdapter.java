/*
 * Binds notification records to RecyclerView rows of three kinds: swipeable notification rows, one
 * empty-state placeholder, and native ad slots marked by null list entries. For each notification
 * row, the type code is looked up in NotifyConst mappings to pick the message text, avatar,
 * product thumbnail, badge, and whether the row can be swiped to delete. Tapping a row first
 * records analytics and then routes to a screen chosen by type. It then posts a read flag to the
 * server, marks the entry read locally and redraws the list. Server replies arrive at two
 * ApiCallback fields: one only checks and logs results, the other loads a delivery-order reply
 * into data objects and opens the order record screen.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.ProfileFollowActivity;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.lalaMOVE.LaLaMoveRecordActivity;
import com.mimetor.swapub.lalaMOVE.model.EsafePaymentData;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.lalaMOVE.model.ReceiverData;
import com.mimetor.swapub.lalaMOVE.model.SenderData;
import com.mimetor.swapub.lalaMOVE.util.PopupUtil;
import com.mimetor.swapub.notify.DeepLinkUtil;
import com.mimetor.swapub.record.ui.RecordActivity;
import com.mimetor.swapub.record.viewmodel.RecordViewModel;
import com.mimetor.swapub.udclibrary.activity.InquiryShippingActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteNotification;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IgnoreMessageNotification;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IgnorePublicMessageNotification;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLalaMoveOrder;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostReadNotification;
import com.mimetor.swapub.udclibrary.data.ServerConfig;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.debug.WarningMessage;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.NotifyConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferClubTopicPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferDeliveryPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOTPPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileFollowPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileRatePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingCommentPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferWishDetailPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.NotificationInfoBase;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.GetServerConfigUtil;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the swipe library's RecyclerSwipeAdapter, which provides the mItemManger and
 * closeAllItems used below. It also requires getSwipeLayoutResourceId to name the SwipeLayout
 * inside each row.
 */
public class NotifyRecyclerAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance shares whichever callback was set most recently.
     */
    private static OnclickCallBack mOnclickCallBack;
    private final String TAG = "NotifyRecyclerAdapter";
    private AppCompatActivity mActivity;
    /**
     * Entries may be null; getItemViewType turns each null entry into an ad row rather than a
     * notification row.
     */
    private ArrayList<NotificationInfoBase> mNotifyList = new ArrayList<>();
    /**
     * Only when this is true and the list is empty does the adapter report one placeholder row
     * instead of zero rows.
     */
    private boolean mIsEndOfList = false;
    /**
     * View-type codes returned by getItemViewType. onCreateViewHolder and onBindViewHolder treat
     * any code other than NORMAL_VIEW and EMPTY_VIEW as an ad row.
     */
    private final static int NORMAL_VIEW = 200;
    private final static int EMPTY_VIEW = 201;
    private final static int ADS_VIEW = 202;
    /**
     * Static, so a value set through any instance applies to all of them. It is passed to
     * loadNativeAds each time an ad row is bound.
     */
    public static boolean isCTRRecord;
    private AdLoader adLoader;
    private String mAdcode = "";
    private String mAdContent = "";
    /**
     * Badge categories returned by getProductOfferOrDeal. onBindViewHolder uses them to choose the
     * badge drawable and the border colour around the product image.
     */
    private final int NONE = -1;
    private final int OFFER = 0;
    private final int DEAL = 1;
    private final int PAYMENT = 2;
    /**
     * Static and shared by all instances. The NeedRating tap does nothing while this is still
     * null.
     */
    private static RecordViewModel mRecordViewModel;
    /**
     * Passed to loadNativeAds with each ad binding and compared in getItemViewType.
     */
    private int mType;

    public void setNotifyCallBack(final OnclickCallBack onclickCallBack) {
        mOnclickCallBack = onclickCallBack;
    }

    public void setRecordViewModel(RecordViewModel recordViewModel) {
        mRecordViewModel = recordViewModel;
    }

    /**
     * A null, finishing or already destroyed activity all count as destroyed. The isDestroyed call
     * needs API 17, so below that version only isFinishing is checked.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * Looks up a notification row's views once per holder. All content views are searched for
     * inside notifyBackground, so the layout must nest them under that container.
     */
    private class NormalViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout swipeLayout;
        FrameLayout deleteButton;
        ConstraintLayout notifyBackground;
        AvatarView avatarView;
        TextView messageTextView;
        TextView dateTextView;
        ImageView productBorder;
        SimpleDraweeView productImageView;
        ImageView dealMarkBorder;
        ImageView dealMarkImageView;
        ImageView talentIcon;
        TextView aiIcon;

        NormalViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            deleteButton = (FrameLayout) itemView.findViewById(R.id.frameLayout_swipe_delete);
            notifyBackground = (ConstraintLayout) itemView.findViewById(R.id.notify_background);

            avatarView = (AvatarView) notifyBackground.findViewById(R.id.imageview_avatar);
            messageTextView = (TextView) notifyBackground.findViewById(R.id.textView_message);
            dateTextView = (TextView) notifyBackground.findViewById(R.id.textView_date);
            productBorder = (ImageView) notifyBackground.findViewById(R.id.imageView_product_border);
            productImageView = (SimpleDraweeView) notifyBackground.findViewById(R.id.imageView_product);

            dealMarkBorder = (ImageView) notifyBackground.findViewById(R.id.imageView_offer_deal_border);
            dealMarkImageView = (ImageView) notifyBackground.findViewById(R.id.imageView_offer_or_deal);
            talentIcon = (ImageView) notifyBackground.findViewById(R.id.talent_icon);
            aiIcon = (TextView) notifyBackground.findViewById(R.id.ai_icon);
        }
    }

    /**
     * Holds the image and remote-keyed text of the placeholder shown when the list has ended
     * empty.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        ImageView emptyViewImage;
        RemoteTextView emptyViewText;

        EmptyViewHolder(View itemView) {
            super(itemView);
            emptyViewImage = (ImageView) itemView.findViewById(R.id.empty_view_image);
            emptyViewText = (RemoteTextView) itemView.findViewById(R.id.empty_view_text);
        }
    }

    /**
     * Registering the image and text views with the native ad view tells the ad SDK where to draw
     * the ad's image and advertiser name.
     */
    public class MatchAdsViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout adConstraintLayout;
        UnifiedNativeAdView adView;
        ImageView mImageView;
        TextView mTextView;

        UnifiedNativeAdView getAdView() {
            return adView;
        }

        /**
         * The ad view is looked up first because the two child views are found inside it, not
         * inside the row root.
         */
        MatchAdsViewHolder(View itemView) {
            super(itemView);
            adView = itemView.findViewById(R.id.unified_nativeAdview_mactch_ads);
            adConstraintLayout = itemView.findViewById(R.id.constraintLayout_match_ads);
            adView.setImageView(adView.findViewById(R.id.imageview_match_ads));
            adView.setAdvertiserView(adView.findViewById(R.id.textview_match_ads));
        }
    }

    /**
     * The list is kept by reference, not copied. Items the caller adds show up after a notify
     * call, and removals made here change the caller's list too.
     */
    public NotifyRecyclerAdapter(AppCompatActivity activity, ArrayList<NotificationInfoBase> notifyList, int type) {
        mActivity = activity;
        mNotifyList = notifyList;
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // The view type comes from getItemViewType. The default branch catches ADS_VIEW and any
        // other unexpected code.
        switch (viewType) {

            case NORMAL_VIEW:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterview_notify, parent, false);
                viewHolder = new NormalViewHolder(normalView);
                break;
            case EMPTY_VIEW:
                View emptyView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapterview_club_list_empty, parent, false);
                // The placeholder fills the screen minus two header heights. For example, a 1920
                // px screen with a 144 px header gives 1920 − 288 = 1632 px.
                int topbarHeight = mActivity.getResources().getDimensionPixelOffset(R.dimen.header_height);
                ViewGroup.LayoutParams emptyViewParams = emptyView.getLayoutParams();
                emptyViewParams.height = Utilities.getScreenHeight(mActivity) - topbarHeight*2;
                emptyView.setLayoutParams(emptyViewParams);
                viewHolder = new EmptyViewHolder(emptyView);
                break;
            default:
                View adsView = LayoutInflater.from(parent.getContext()).inflate(R.layout.match_ads_item_view, parent, false);
                viewHolder = new MatchAdsViewHolder(adsView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder class was chosen from the same view type, so each cast below matches what
        // onCreateViewHolder built.
        switch (getItemViewType(position)) {
            case NORMAL_VIEW:
                final NormalViewHolder normalViewHolder = (NormalViewHolder)holder;
                final NotificationInfoBase info = mNotifyList.get(position);
                // Unread entries get the highlight colour. Both branches set the background, so a
                // recycled row never keeps a previous item's colour.
                if(info.getReaded()) {
                    normalViewHolder.notifyBackground.setBackgroundResource(android.R.color.white);
                }
                else {
                    normalViewHolder.notifyBackground.setBackgroundResource(R.color.LIST_HIGHLIGHT_GREEN);
                }

                // getNotifyMessage builds the localized text from the type and its arguments;
                // surrounding whitespace is stripped before display.
                normalViewHolder.messageTextView.setText(getNotifyMessage(info).trim());
                normalViewHolder.dateTextView.setText(Utilities.getRelativeTimeFromNow(mActivity.getApplicationContext(), info.getLastUpdatedDate()));
                // System-originated types show the app icon, except OfficialGame entries with a
                // non-empty avatar URL. The user level is cleared, and the image gets a listener
                // that does nothing, so tapping it opens no profile.
                if(info.getType() == NotifyConst.MarketingMessage
                        || info.getType() == NotifyConst.SystemNotice
                        || info.getType() == NotifyConst.OfficialGame){
                    if(info.getType() == NotifyConst.OfficialGame
                            && info.getAvatarUrl() != null
                            && !info.getAvatarUrl().isEmpty()) {
                        normalViewHolder.avatarView.setImageURI(info.getAvatarUrl());
                    } else {
                        normalViewHolder.avatarView.setImageResource(R.drawable.swapub_ic_launcher);
                    }
                    normalViewHolder.avatarView.setUserLevel(0);
                    normalViewHolder.avatarView.getImageView().setOnClickListener(view -> {});
                } else {
                    // An account ID of 0 is treated as having no sender: the avatar shows the app
                    // icon and tapping it does nothing.
                    if (info.getAccountID() == 0){
                        normalViewHolder.avatarView.setUserLevel(0);
                        normalViewHolder.avatarView.setImageResource(R.drawable.swapub_ic_launcher);
                        normalViewHolder.avatarView.getImageView().setOnClickListener(view -> {});
                    }else {
                        // Any other sender gets their avatar and level, and tapping the image is
                        // enabled through the AvatarView's own handling.
                        normalViewHolder.avatarView.setUserInfo(info.getAccountID());
                        normalViewHolder.avatarView.setUserLevel(info.getLevel());
                        normalViewHolder.avatarView.setClickable();
                    }

                }

                // Both branches set every image-related view, because holders are recycled and
                // must not keep a previous row's thumbnail or badge.
                if(isShowProductImage(info)) {
                    normalViewHolder.productImageView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(info.getObjects())) {
                        normalViewHolder.productImageView.setImageURI(Utilities.getProductImagePath(info.getObjects(), "S"));
                        // If no product ID can be extracted from the image URL, the exception is
                        // only printed and no new tap listener is attached.
                        try{
                            final String productID = Utilities.getProductIdFromImageUrl(info.getObjects());
                            normalViewHolder.productImageView.setOnClickListener(
                                view -> new TransferProductPage(mActivity, productID));
                        }catch(StringIndexOutOfBoundsException e){
                            e.printStackTrace();
                        }
                    }

                    // Offers get the "sent" badge with an orange border, deals a green border, and
                    // payment types the payment badge with an orange border.
                    int productOfferOrDeal = getProductOfferOrDeal(info);
                    if(productOfferOrDeal == OFFER){
                        normalViewHolder.dealMarkBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.dealMarkImageView.setImageResource(R.drawable.notify_offer_sent);
                        normalViewHolder.productBorder.setImageResource(R.color.BG_ORANGE);
                    } else if(productOfferOrDeal == DEAL){
                        normalViewHolder.dealMarkBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.dealMarkImageView.setImageResource(R.drawable.notify_offer_deal);
                        normalViewHolder.productBorder.setImageResource(R.color.BG_GREEN);
                    } else if(productOfferOrDeal == PAYMENT){
                        normalViewHolder.dealMarkBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.dealMarkImageView.setImageResource(R.drawable.payment2);
                        normalViewHolder.productBorder.setImageResource(R.color.BG_ORANGE);
                    } else {
                        normalViewHolder.dealMarkBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.productBorder.setVisibility(View.VISIBLE);
                        normalViewHolder.dealMarkImageView.setImageResource(android.R.color.transparent);
                        normalViewHolder.productBorder.setImageResource(android.R.color.transparent);
                    }
                } else {
                    // Without a thumbnail the borders collapse with GONE, and setImageResource(0)
                    // clears the badge drawable left from any earlier binding.
                    normalViewHolder.productImageView.setVisibility(View.GONE);
                    normalViewHolder.productBorder.setVisibility(View.GONE);
                    normalViewHolder.dealMarkImageView.setImageResource(0);
                    normalViewHolder.dealMarkBorder.setVisibility(View.GONE);

                }

                // A type is deletable only if it is present in the mapping and mapped to true.
                // Otherwise swiping is disabled and the delete button's listener is cleared.
                if(NotifyConst.getCanDeleteMapping().indexOfKey(info.getType()) >= 0 && NotifyConst.getCanDeleteMapping().get(info.getType())){
                    normalViewHolder.swipeLayout.setSwipeEnabled(true);
                    normalViewHolder.deleteButton.setOnClickListener(view -> {
                        try {
                            // In expo mode the delete button only closes the swiped row; nothing
                            // is sent or removed.
                            if(DevelopeConsts.isExpoMode){
                                closeAllItems();
                                return;
                            }
                            // The delete request is fired without waiting for its reply. The reply
                            // reaches mNotifyCallback, which only warns when Value is negative.
                            new DeleteNotification(mActivity, mNotifyCallback, info.getId(), Utilities.getNowDateTime()).startExecute();
                            // For mutable types, a dialog also offers to ignore further messages;
                            // the row's removal below does not wait for the dialog.
                            if(NotifyConst.getCanMuteMapping().indexOfKey(info.getType()) >= 0 && NotifyConst.getCanMuteMapping().get(info.getType())){
                                showMuteConfirmDialog(info, position);
                            }
                            // ModifyOfferProductInfo entries are deleted on the server but stay in
                            // the local list.
                            if(info.getType() != NotifyConst.ModifyOfferProductInfo) {
                                // The holder's current adapter position is used, not the bind-time
                                // position, because earlier removals may have shifted the row.
                                // NO_POSITION and out-of-range values skip the removal.
                                int adapterPosition = holder.getAdapterPosition();
                                if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mNotifyList.size()) {
                                    mNotifyList.remove(adapterPosition);
                                }
                            }
                            // Closing every swiped row before the full refresh keeps rows rebound
                            // at new positions from staying open.
                            closeAllItems();
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } else {
                    normalViewHolder.swipeLayout.setSwipeEnabled(false);
                    normalViewHolder.deleteButton.setOnClickListener(null);
                }

                // On tap: record the click, route by type, post the read flag, mark the local
                // entry read, then refresh so the highlight clears. Any exception along the way is
                // printed and stops the remaining steps.
                normalViewHolder.notifyBackground.setOnClickListener(view -> {
                    try{
                        AddClickEventUtil.getInstance().notifyClickEvent(mActivity, info);
                        onNotifyClick(info);
                        new PostReadNotification(mActivity, mNotifyCallback, info.getId(), info.getLastUpdatedDate()).startExecute();
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mNotifyList.size()) {
                            mNotifyList.get(adapterPosition).setReaded(true);
                        }
                        DKLog.d(TAG, "Type #" + info.getType() + ", data = " + info.toString());
                        notifyDataSetChanged();
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                });
                // Lets the swipe library's item manager track this row's open or closed state by
                // position.
                mItemManger.bindView(holder.itemView, position);
                new BillboardUserInfos().setBillboard(info.getBillboardUserInfos(),normalViewHolder.talentIcon);
                // The AI marker appears only when the first integer argument maps to the AIMatch
                // change type. Missing or empty arguments hide it.
                if (info.getArguInt() != null && !info.getArguInt().isEmpty()) {
                    if (info.getArguInt().size() > 0 && Config.EnumChangeType.getValue(info.getArguInt().get(0)) == Config.EnumChangeType.AIMatch){
                        normalViewHolder.aiIcon.setVisibility(View.VISIBLE);
                    } else{
                        normalViewHolder.aiIcon.setVisibility(View.GONE);
                    }
                } else {
                    normalViewHolder.aiIcon.setVisibility(View.GONE);
                }

                break;
            case EMPTY_VIEW:
                // The placeholder always shows the notification artwork and the "no notification"
                // text key.
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder)holder;

                emptyViewHolder.emptyViewImage.setImageResource(R.drawable.placeholder_notification);
                emptyViewHolder.emptyViewText.setTextKey(LanguageConfig.getInstance().NotificationView_No_Notification);
                break;
            default:
                MatchAdsViewHolder adsViewHolder = (MatchAdsViewHolder)holder;
                // Each binding of an ad row asks the ad loader to fill it, passing this adapter's
                // type and the static isCTRRecord flag.
                FunctionUtil.getInstance().loadNativeAds(mActivity, adsViewHolder.getAdView(), Config.GoogleAdsCode.notifycation.getValue(), mType, isCTRRecord, true);
                break;
        }
    }

    /**
     * For an empty list this changes getItemCount from 0 to 1, so the RecyclerView has to be
     * notified before the placeholder appears.
     */
    public void setIsEndOfList(boolean isEndOfList) {
        mIsEndOfList = isEndOfList;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public int getItemCount() {
        // For an empty list the count is 0 until the end is reached, then 1 for the placeholder.
        // Otherwise null ad slots are counted, so 3 notifications plus 1 ad slot give 4.
        return (mNotifyList.isEmpty() && mIsEndOfList) ? 1 : mNotifyList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An empty list at its end shows a single placeholder row. Otherwise a null entry marks an
        // ad slot, and this check runs before any other check that looks at the list's contents.
        if(mNotifyList.isEmpty() && mIsEndOfList){
            return EMPTY_VIEW;
        }
        // A null entry is an ad slot. Every other entry becomes a normal row, because this list
        // has at least one entry on this path.
        if(mNotifyList.get(position) == null){
           return ADS_VIEW;
        }else if(mType == 2){
            if((mNotifyList == null || mNotifyList.isEmpty()) && mIsEndOfList){
                return EMPTY_VIEW;
            }else{
                return NORMAL_VIEW;
            }
        }else {
            if((mNotifyList == null || mNotifyList.isEmpty()) && mIsEndOfList){
                return EMPTY_VIEW;
            }else{
                return NORMAL_VIEW;
            }
        }
    }

    /**
     * The type's string key is looked up first and stays empty for unmapped types. Payment types
     * always return from their own branch. Presco and isLalamoveNotify types usually return early,
     * but can fall through to the general per-type switch at the end.
     */
    private String getNotifyMessage(NotificationInfoBase info){
        SparseArray<String> notifyTypeAndStringKeyMapping = NotifyConst.getNotifyTypeAndStringKeyMapping();
        String stringKey = "";
        if(notifyTypeAndStringKeyMapping.indexOfKey(info.getType()) >= 0){
            stringKey = notifyTypeAndStringKeyMapping.get(info.getType());
        }

        String userName = info.getName();

        // Payment types ignore the string key and use fixed localized texts chosen by type. A
        // payment type that none of the switch cases match keeps an empty message.
        if(NotifyConst.isPaymentNotify(info.getType())){
            String returnMsg = "";
            switch (info.getType()) {
                case NotifyConst.PaymentFlow_Suggest_PerformanceBond:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowSuuggest;
                    break;

                case NotifyConst.PaymentFlow_Agree_PerformanceBond:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowAgree;
                    break;

                case NotifyConst.PaymentFlow_Reject_PerformanceBond:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowReject;
                    break;

                case NotifyConst.PaymentFlow_ReRecommendation_PerformanceBond:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowReRecommendation;
                    break;

                case NotifyConst.PaymentFlow_AlreadyDeposit:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowAlreadyDeposit;
                    break;

                case NotifyConst.PaymentFlow_AlreadyReceivedGood:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowAlreadyReceivedGood;
                    break;

                case NotifyConst.PaymentFlow_AlreadyRefunded:
                    returnMsg = LanguageConfig.getInstance().NotificationView_paymentFlowAlreadyRefunded;
                    break;

                case NotifyConst.PaymentFlow_Cancel_By_Other_Side:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowCancelByOtherSide;
                    break;

                case NotifyConst.PaymentFlow_Cancel_By_My_Side:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowCancelByMySide;
                    break;

                case NotifyConst.PaymentFlow_HasReceivedDeposit:
                    returnMsg = LanguageConfig.getInstance().NotificationView_PaymentFlowHasReceivedDeposit;
                    break;
                case NotifyConst.PaymentFlow_PendingPayment_Already_Canceled:
                    returnMsg = LanguageConfig.getInstance().CashPayPreviewView_Not_Paid_Yet_Popup;
                    break;
            }
            // These five types return the text alone. For the other payment types, the sender's
            // name is prefixed.
            if(info.getType() == NotifyConst.PaymentFlow_Cancel_By_Other_Side
                || info.getType() == NotifyConst.PaymentFlow_Cancel_By_My_Side
                    || info.getType() == NotifyConst.PaymentFlow_AlreadyRefunded
                    || info.getType() == NotifyConst.PaymentFlow_HasReceivedDeposit
                    || info.getType() == NotifyConst.PaymentFlow_PendingPayment_Already_Canceled){
                return returnMsg;
            }
            // The name and text are joined with one space, so name N and text T give "N T". A null
            // name appears as the text "null".
            return String.format("%s %s", userName, returnMsg);
        }else if(NotifyConst.isPrescoNotify(info.getType())){
            DKLog.d(TAG, "NotifyInfo: " + info.toString());
            // With exactly one string argument the template is filled without arguments. Otherwise
            // argument index 1 is inserted, and for AlreadyArriveStore indices 1 to 3.
            if(info.getArguStr().size() == 1) {
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey);
            }else {
                switch (info.getType()) {
                    case NotifyConst.Presco_AlreadySendWaitDelivery:
                    case NotifyConst.Presco_AlreadyPickUp:
                    case NotifyConst.Presco_WaitReturn:
                    case NotifyConst.Presco_AlreadyArriveReturnStore:
                    case NotifyConst.Presco_InDCWaitPickUp:
                        return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, info.getArguStr().get(1));
                    case NotifyConst.Presco_AlreadyArriveStore:
                        return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, info.getArguStr().get(1), info.getArguStr().get(2), info.getArguStr().get(3));
                    // Presco types not listed here fall through to the isLalamoveNotify check and
                    // then to the general switch.
                    default:
                        break;
                }
            }
        }
        // This is a separate if, not an else-if, so presco types that fell through above are
        // checked here too.
        if(NotifyConst.isLalamoveNotify(info.getType())){
            DKLog.d(TAG, "NotifyInfo: " + info.toString());
            try {
                if (info.getArguStr().size() == 1) {
                    return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey);
                } else {
                    return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, info.getArguStr().get(1));
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        switch (info.getType()) {
            case NotifyConst.MarketingMessage:
            case NotifyConst.ReportNotice:
            case NotifyConst.SystemNotice:
            case NotifyConst.OfficialGame:
                // For these types the first string argument is the message text itself, with no
                // template.
                return info.getArguStr().get(0);

            case NotifyConst.Offer_rejected:
                return LanguageConfig.getInstance().Offer_rejected;

            case NotifyConst.TrackIsClose:
            case NotifyConst.TrackIsDeal:
            case NotifyConst.ProductInfoChange:
            case NotifyConst.OfferingButClose:
            case NotifyConst.OfferingButDeal:
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, info.getArguStr().get(0));

            case NotifyConst.AddPMsgToMyProduct:
            case NotifyConst.AddPMsgToSomeoneProduct:
            case NotifyConst.ModifyOfferProductInfo:
                // The sender's name fills the first placeholder and the first string argument
                // fills the second.
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, userName, info.getArguStr().get(0));

            case NotifyConst.LikeCombination:
            case NotifyConst.TrackCombination:
            case NotifyConst.FollowCombination:
                // getCompoundName merges several senders into one phrase, which fills the
                // template.
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, getCompoundName(info));

            case NotifyConst.AddPMsgToMyProductCombination:
            case NotifyConst.AddPMsgToSomeoneProductCombination:
            case NotifyConst.AddPMsgToMyWishWall:
            case NotifyConst.AddPMsgToSomeoneWishWall:
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, getCompoundName(info), info.getArguStr().get(0));

            case NotifyConst.FolloweeAddProduct:
                // Only the sender's name is inserted; the second template argument is passed as an
                // empty string.
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, info.getName(), "");

            case NotifyConst.AddMsgToMyRatingComment:
            case NotifyConst.AddMsgToOthersInMyRatingComment:
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, userName);

            case NotifyConst.ClubBeInvitedBySomeone:
            case NotifyConst.ClubSomeoneWantJoinClub:
            case NotifyConst.ClubBecomeOwnerBySomeone:
            case NotifyConst.ClubAddMsgToMyTopic:
            case NotifyConst.ClubMyTopicBeLiked:
            case NotifyConst.ClubMyMessageBeLiked:
            case NotifyConst.ClubMyReplyBeLiked:
            case NotifyConst.ClubAddReplyToMyMessage:
                // For club types the sender's name is put in front of the template text, separated
                // by a space.
                return info.getName() + " " + RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey);

            default:
                // Unlisted types fill the template with the sender's name and an empty second
                // argument. A null result becomes an empty string, so the trim in onBindViewHolder
                // cannot fail on it.
                return RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, userName, "") == null?
                        "":RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), stringKey, userName, "");
        }
    }

    /**
     * 判斷 Notification 是否需要顯示商品圖
     */
    private boolean isShowProductImage(NotificationInfoBase info) {

        // Entries with no object string have nothing to show, so the check comes before any type
        // test.
        if(TextUtils.isEmpty(info.getObjects()))
            return false;

        // 車廂通知
        if(NotifyConst.isClubNotify(info.getType())) {
            return false;
        }

        // These person-related and system types have no product image even when they carry an
        // object string.
        switch (info.getType()) {
            case NotifyConst.Follow:
            case NotifyConst.FollowCombination:
            case NotifyConst.MarketingMessage:
            case NotifyConst.SystemNotice:
            case NotifyConst.OfficialGame:
                return false;
        }

        return true;
    }

    /**
     * Offer and ModifyOffer count as offers, DealToOffer and IamDeal as deals, and any other
     * payment type as payment. Everything else is NONE.
     */
    private int getProductOfferOrDeal(NotificationInfoBase info){
        switch (info.getType()){
            case NotifyConst.Offer:
            case NotifyConst.ModifyOffer:
                return OFFER;
            case NotifyConst.DealToOffer:
            case NotifyConst.IamDeal:
                return DEAL;
            default:
                if(NotifyConst.isPaymentNotify(info.getType()))
                    return PAYMENT;
                else
                    return NONE;
        }
    }

    /**
     * Builds a combined sender phrase from the main name, the last extra user and the user count.
     * For example, 5 users give remain 3 and the "multiple" template; 2 users give remain 0 and
     * the two-name template.
     */
    private String getCompoundName(NotificationInfoBase info){
        String userName = info.getName();
        // With no extra users, or when the count leaves a negative remainder, the plain name is
        // returned.
        if(info.getExtraUser().isEmpty()) return userName;
        String lastUser = "";
        // The loop only keeps the last element, so only the final extra user is named.
        for (String extra: info.getExtraUser()) {
            lastUser = extra;
        }

        int remain = info.getUserCount() - 2;
        if(remain > 0) {
            userName = RemoteGetString.getRemoteStringV2(mActivity, "NotificationView_Combine_Mutiple_User_Name", info.getName(), lastUser, remain);
        }else if(remain == 0) {
            userName = RemoteGetString.getRemoteStringV2(mActivity, "NotificationView_Combine_Two_User_Name", info.getName(), lastUser);
        }
        return userName;
    }

    /**
     * Asks whether to ignore further messages of this kind. Confirming sends a request keyed by
     * relation ID, and cancelling only closes the dialog.
     */
    private void showMuteConfirmDialog(final NotificationInfoBase info, final int position){
        final SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
        dialog.init(LanguageConfig.getInstance().SwapubAlertView_Title, LanguageConfig.getInstance().NotificationView_Ignore_AlertView_Title);
        dialog.setConfirmButtonOnClickListener(LanguageConfig.getInstance().NotificationView_Ignore_Confirm_Button, view -> {
            dialog.dismiss();
            // Wish-wall messages go through IgnoreMessageNotification and the list is left
            // unchanged. Every other type goes through IgnorePublicMessageNotification and also
            // removes an entry locally.
            if(info.getType() == NotifyConst.AddPMsgToSomeoneWishWall){
                new IgnoreMessageNotification(mActivity.getApplicationContext(), mNotifyCallback, info.getRelationID()).startExecute();
            } else {
                new IgnorePublicMessageNotification(mActivity.getApplicationContext(), mNotifyCallback, info.getRelationID()).startExecute();
                try {
                    // This removes the entry at the position captured when the row was bound. An
                    // exception from the removal is printed and ignored.
                    mNotifyList.remove(position);
                    notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });
        dialog.setCancelButtonOnClickListener(LanguageConfig.getInstance().NotificationView_Ignore_Cancel_Button, view -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Opens the record screen on tab 0. Every payment type except pending-payment cancellation
     * ends up here, as do Offer, ModifyOffer, CancelOffer, Offer_rejected and argument-less Reply
     * entries.
     */
    private void recordPageProcess(){
        Intent intent = new Intent(mActivity, RecordActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("TAB_INDEX",0);
        intent.putExtras(bundle);

        mActivity.startActivity(intent);
    }

    /**
     * Analytics are sent first and their failures are only logged. Payment, Presco and
     * isLalamoveNotify categories are each handled and return before the per-type switch.
     */
    private void onNotifyClick(NotificationInfoBase info){
        DKLog.i(TAG, String.format(Locale.getDefault(), "type=%d, account_id=%d", info.getType(), info.getAccountID()));
        try {
            // The application must be a UdcApplication; a failed cast or a tracker error is logged
            // and navigation still goes ahead.
            GATracker defaultTracker = ((UdcApplication) mActivity.getApplication()).getDefaultTracker();
            defaultTracker.sendEvents("Notification", String.valueOf(info.getType()), true);
            if(info.getLogInfo() != null){
                defaultTracker.recordBehaviorToServer(mActivity, info.getLogInfo());
            }
        } catch (Exception e) {
            DKLog.e(TAG, Trace.getCurrentMethod() + e.toString());
        }

        if(NotifyConst.isPaymentNotify(info.getType())) {
            // Both branches open the record screen. The first integer argument is read but does
            // not change the destination.
            if(info.getType() == NotifyConst.PaymentFlow_AlreadyRefunded || info.getType() == NotifyConst.PaymentFlow_HasReceivedDeposit) {

                if(info.getArguInt() == null || info.getArguInt().isEmpty()) {
                    recordPageProcess();
                }
                else {
                    int tab =info.getArguInt().get(0);
                    recordPageProcess();
                }
            } else if(info.getType() == NotifyConst.PaymentFlow_PendingPayment_Already_Canceled) {
                // Cancelled pending payments open the congratulations page for the relation ID
                // instead of the record screen.
                new TransferCongratulationsPage(mActivity, info.getRelationID());
            } else {
                recordPageProcess();
            }
            return;
        }else if(NotifyConst.isPrescoNotify(info.getType())){
            DKLog.d(TAG, "NotifyInfo: " + info.toString());
            // The first string argument is used as the delivery ID for the shipping inquiry
            // screen; a missing argument throws before the screen opens.
            Intent intent = new Intent();
            Bundle b = new Bundle();
            b.putString("InquiryShippingActivity.KEY_DELIVERY_METHOD", GlobalConst.KEY_PRESCO_SHIPPING);
            b.putString("InquiryShippingActivity.KEY_DELIVERY_ID", info.getArguStr().get(0));
            intent.putExtras(b);
            intent.setClass(mActivity, InquiryShippingActivity.class);
            mActivity.startActivity(intent);
            // The transition must be overridden right after startActivity to replace the default
            // animation with a slide-up.
            mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
            return;
        }else if(NotifyConst.isLalamoveNotify(info.getType())){
            DKLog.d(TAG, "NotifyInfo: " + info.toString());
            try {
                // The second string argument becomes the ChangeID of the order request. If it is
                // missing, the exception is caught and a "can't find order" dialog is shown
                // instead.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("ChangeID", info.getArguStr().get(1));

                PostLalaMoveOrder postLalaMoveOrder = new PostLalaMoveOrder(mActivity, jsonObject, apiLalaCallback);
                // The loading dialog is tagged with the API class's simple name. apiLalaCallback
                // hides it using the apiName it receives, so the two must match.
                showLoadingDialog(PostLalaMoveOrder.class.getSimpleName());
                postLalaMoveOrder.startExecute();
            } catch (Exception e) {
                e.printStackTrace();
                showDialog(LanguageConfig.getInstance().DeliveryInfo_Cant_Find_Order_ID);
            }
            return;
        }
        switch (info.getType()){
            case NotifyConst.MarketingMessage:
            case NotifyConst.SystemNotice:
            case NotifyConst.OfficialGame: {
                try {
                    // A third string argument naming a smart-match key opens the product or wish
                    // page directly. split("=")[1] takes the text after the first '=', so
                    // "ProductIDToSmartMatch=123" yields "123". The break leaves the switch.
                    if(info.getArguStr() != null && info.getArguStr().size() >= 3){
                        if(info.getArguStr().get(2).contains("ProductIDToSmartMatch")){
                            String productId = info.getArguStr().get(2).split("=")[1];
                            new TransferProductPage(mActivity, productId, TransferProductPage.OpenType.SmartMatch);
                            break;
                        }else if(info.getArguStr().get(2).contains("WishIDToSmartMatch")){
                            String wishIdSmartMatch = info.getArguStr().get(2).split("=")[1];
                            new TransferWishDetailPage(mActivity, wishIdSmartMatch, TransferProductPage.OpenType.SmartMatch, false);
                            break;
                        }
                    }

                    // If fewer than two string arguments exist, urlStr stays null and Uri.parse
                    // throws NullPointerException, which the catch below absorbs without opening
                    // anything.
                    String urlStr = null;
                    if(info.getArguStr() != null && info.getArguStr().size() > 1){
                        urlStr = info.getArguStr().get(1);
                    }

                    DeepLinkUtil deepLink = DeepLinkUtil.getInstance();
                    Uri mUri = Uri.parse(urlStr);
                    GetServerConfigUtil mConfig = new GetServerConfigUtil();
                    // Routing happens only once the server config arrives. URLs with the app's
                    // link prefix go to setDeepLinkInfoV2, URLs with the site prefix go through
                    // setDeepLinkInfo and deepLinkProcess, and anything else opens with
                    // ACTION_VIEW.
                    mConfig.getServerConfig(mActivity, new GetServerConfigUtil.ServerConfigObserver() {
                        @Override
                        public void result(ServerConfig config) {
                            if(mUri.toString().contains("https://link.shop.example/link?path=")){
                                deepLink.setDeepLinkInfoV2(mUri, mActivity, 1);
                            }else if(mUri.toString().contains("https://www.shop.example/?")){
                                deepLink.setDeepLinkInfo(mUri);
                                deepLink.deepLinkProcess(mActivity);
                            }else{
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(mUri.toString()));
                                mActivity.startActivity(intent);
                            }
                        }

                    });
                }catch(NullPointerException e){
                    e.printStackTrace();
                }
            }break;

            case NotifyConst.AddPMsgToMyProduct:
            case NotifyConst.AddPMsgToSomeoneProduct:
            case NotifyConst.AddPMsgToMyProductCombination:
            case NotifyConst.AddPMsgToSomeoneProductCombination:
                // Product message notifications, single or combined, open the product page on its
                // message tab.
                new TransferProductPage(mActivity, info.getRelationID(), TransferProductPage.TabFocus.Message, true);
                break;

            case NotifyConst.Reply:
                // A Reply without integer arguments opens the record screen. Otherwise the first
                // integer is passed to the product page with the relation ID.
                if(info.getArguInt() == null || info.getArguInt().isEmpty()) {
                    recordPageProcess();
                }
                else {
                    new TransferProductPage(mActivity, info.getRelationID(), info.getArguInt().get(0));
                }
                break;
            case NotifyConst.DealToOffer:
            case NotifyConst.IamDeal:
                new TransferCongratulationsPage(mActivity, info.getRelationID());
                break;
            case NotifyConst.NeedRating:
                try {
                    // A loading indicator covers the deal lookup. Each value the returned LiveData
                    // emits while the activity is alive dismisses it and opens the rating page.
                    if(mRecordViewModel != null){
                        LoadingUtil.getInstance().process(mActivity);
                        mRecordViewModel.getProductDeal(info.getArguStr().get(0)).observe(mActivity, status -> {
                            LoadingUtil.getInstance().dismiss();
                            new TransferRatingPage(mActivity, status);
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case NotifyConst.GetRating:
                new TransferProfileRatePage(mActivity);
                break;

            case NotifyConst.DeliveryNotice:
                // If reading the relation ID fails or returns an empty value, the delivery page is
                // not opened.
                String targetProductID = "";
                try {
                    targetProductID = info.getRelationID();
                }catch(Exception e){
                    e.printStackTrace();
                }
                if(!TextUtils.isEmpty(targetProductID)){
                    new TransferDeliveryPage(mActivity, targetProductID);
                }
                break;
            case NotifyConst.FolloweeAddWishWall:
                new TransferWishDetailPage(mActivity, info.getRelationID());
                break;

            case NotifyConst.AddPMsgToMyWishWall:
            case NotifyConst.AddPMsgToSomeoneWishWall:
                new TransferWishDetailPage(mActivity, info.getRelationID(), true);
                break;
            case NotifyConst.AddMsgToMyRatingComment:
            case NotifyConst.AddMsgToOthersInMyRatingComment:
                new TransferRatingCommentPage(mActivity, info.getRelationID());
                break;
            case NotifyConst.ClubMyTopicBeLiked:
            case NotifyConst.ClubMyMessageBeLiked:
                DKLog.d(TAG, "Type #" + info.getType() + ", data = " + info.toString());
                // Club topic pages take the second string argument, the relation ID and the
                // current user's ID. The final flag is true only for ClubAddMsgToMyTopic.
                new TransferClubTopicPage(mActivity, info.getArguStr().get(1),  info.getRelationID(), UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID(), false);
                break;
            case NotifyConst.ClubAddMsgToMyTopic:
                new TransferClubTopicPage(mActivity, info.getArguStr().get(1),  info.getRelationID(),  UserProfile.getMyAccountInfo(mActivity.getApplicationContext()).getID(), true);
                break;
            // These types open nothing, although the caller still marks them read.
            case NotifyConst.OfferingButDeal:
            case NotifyConst.ClubMyReplyBeLiked:
            case NotifyConst.ClubRepliedMessageGotNewMsg:
            case NotifyConst.ClubToBeClubOwnerInvitationAccepted:
            case NotifyConst.ClubToBeClubOwnerInvitationRejected:
                break;
            case NotifyConst.Register_OTPVerifyNotice:
                AccountInfo userInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                DKLog.d(TAG, Trace.getCurrentMethod() + userInfo);
                // The OTP page receives the registered phone as country code and number joined by
                // ';'.
                new TransferOTPPage(mActivity, null, null, userInfo.getVerification().registerPhoneCountryCode + ";" + userInfo.getVerification().registerPhoneNumber, R.anim.slide_in_from_bottom, true);
                break;
            case NotifyConst.ClubBeInvitedBySomeone:
            case NotifyConst.ClubInvitedToBeOwner:
                onClubInvitedToBeOwner(info);
                break;
            case NotifyConst.Offer: {
                try {
                    // If phone verification does not pass, the method returns without opening the
                    // record screen.
                    if (!PhoneNumberVerificationUtil.getInstance().verificationProcess(mActivity))
                        return;
                    recordPageProcess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }break;
            case NotifyConst.ModifyOffer: {
                if (!PhoneNumberVerificationUtil.getInstance().verificationProcess(mActivity))
                    return;
                recordPageProcess();
            }break;
            case NotifyConst.Follow:
            case NotifyConst.FollowCombination:
                new TransferProfileFollowPage(mActivity, ProfileFollowActivity.FollowType.FOLLOWER);
                break;
            case NotifyConst.CancelOffer:
            case NotifyConst.Offer_rejected:
                recordPageProcess();
                break;
            // Any type not listed above opens the product page for its relation ID.
            default:
                new TransferProductPage(mActivity, info.getRelationID());
                break;
        }
    }

    private void onClubInvitedToBeOwner(final NotificationInfoBase info){

    }

    /**
     * One dialog is created lazily and shared. Each caller adds a tag, so several pending
     * operations keep it open together.
     */
    public void showLoadingDialog(String processTag){
        if(mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(mActivity);

        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * Removing a tag closes the dialog 100 ms later only when no tags remain. With two pending
     * tags, the first hide leaves it showing.
     */
    public void hideLoadingDialog(String processTag){
        if(mLoadingDialog != null){
            mLoadingDialog.removeProcessTag(processTag);
            if(mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Shows a simple alert under the remote "alert title" string with the given message.
     */
    private void showDialog(String msg){
        SwapubAlertDialog errorDialog = new SwapubAlertDialog (mActivity);
        errorDialog.init(RemoteGetString.getRemoteStringV2(mActivity.getApplicationContext(), "SwapubAlertView_Title"), msg);
        errorDialog.show();
    }

    /**
     * Callback for passing a key and value to the adapter's owner, set through setNotifyCallBack.
     */
    public interface OnclickCallBack {
        void OnClick(String key, String value);
    }

    /**
     * Handles replies to delete, ignore and read requests. Only a negative Value from
     * DeleteNotification reaches the user, as a warning; the other outcomes are only logged.
     */
    private ApiCallback mNotifyCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String responseString) throws Exception {
            // A refresh reply is handled exactly like a normal reply.
            onRespond(apiName, responseString);
        }

        @Override
        public void onRespond(String apiName, String responseString) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + responseString);
            try{
                JSONObject json = new JSONObject(responseString);
                // optInt gives 0 when Value is missing. The ignore checks (== 0) treat that as
                // failure, while the delete and read checks (< 0) do not.
                int value = json.optInt("Value");
                if(apiName.equals(DeleteNotification.class.getSimpleName())){

                    if(value < 0){
                        new WarningMessage(mActivity, "AlertView_Server_APIWarning", Trace.getCurrentMethod() + apiName + " " + responseString + " = " + responseString).show();
                    }
                }else if(apiName.equals(IgnoreMessageNotification.class.getSimpleName())){

                    if(value == 0){
                        DKLog.d(TAG, "IgnoreMessageNotification failed");
                    }
                }else if(apiName.equals(IgnorePublicMessageNotification.class.getSimpleName())){

                    if(value == 0){
                        DKLog.d(TAG, "IgnorePublicMessageNotification failed");
                    }
                }else if(apiName.equals(PostReadNotification.class.getSimpleName())){
                    if(value < 0){
                        DKLog.d(TAG, "PostReadNotification failed");
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) {
            // Transport errors for these requests are only logged; local list changes already made
            // are not rolled back.
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = "  + apiName + ", statusCode = " + statusCode );
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + e.getMessage());
        }
    };

    /**
     * Created on the first showLoadingDialog call and reused afterwards.
     */
    private LoadingDialog mLoadingDialog;
    private PopupUtil popupUtil = PopupUtil.getPopupUtil();

    /**
     * Handles the delivery-order reply requested from onNotifyClick. It hides the loading tag
     * first, then either fills the order data and opens the record activity, or shows an error
     * popup.
     */
    private ApiCallback apiLalaCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String responseString) {
            onRespond(apiName, responseString);
        }

        @Override
        public void onRespond(String apiName, String responseString) {
            try {
                // The dialog is hidden before parsing, so it closes even when the reply turns out
                // to be malformed.
                hideLoadingDialog(apiName);
                // The quotation and payment objects come from getInstance. Sender and receiver
                // objects are new for each reply and are attached to the quotation below.
                QuotationData quotationData = QuotationData.getInstance();
                EsafePaymentData paymentData = EsafePaymentData.getInstance();
                SenderData senderData = new SenderData();
                ReceiverData receiverData = new ReceiverData();

                JSONObject json = new JSONObject(responseString);
                // getInt throws when ErrorCode is missing; the catch then prints the error and no
                // popup or screen is shown.
                int errorCode = json.getInt("ErrorCode");
                switch (errorCode){
                    case 0:
                        // Each of these fields is required: getString or getInt throw on a missing
                        // key, which stops the activity from starting.
                        String lalamoveOrderId = json.getString("LalaMoveOrderId");
                        String transId = json.getString("TransId");
                        int orderStatus = json.getInt("OrderStatus");
                        String receiptAddress = json.getString("ReceiptAddress");
                        int carType = json.getInt("CarType");
                        int specialType = json.getInt("SpecialType");
                        String deliveryTime = json.getString("DeliveryTime");
                        String reMark = json.getString("ReMark");

                        JSONObject sender = json.getJSONObject("Sender");
                        String sendName = sender.getString("Name");
                        String sendPhone = sender.getString("Phone");
                        String sendAddress = sender.getString("Address");
                        String sendContactName = sender.getString("ContactName");
                        // TitleOrTaxId is optional for both parties and defaults to an empty
                        // string.
                        String sendTitleOrTaxId = sender.has("TitleOrTaxId") ? sender.getString("TitleOrTaxId"):"";

                        senderData.setName(sendName);
                        senderData.setPhone(sendPhone);
                        senderData.setAddress(sendAddress);
                        senderData.setContactName(sendContactName);
                        senderData.setTitleOrTaxId(sendTitleOrTaxId);

                        JSONObject receiver = json.getJSONObject("Receiver");
                        String receiverName = receiver.getString("Name");
                        String receiverPhone = receiver.getString("Phone");
                        String receiverAddress = receiver.getString("Address");
                        String receiverContactName = receiver.getString("ContactName");
                        String receiverTitleOrTaxId = receiver.has("TitleOrTaxId") ? receiver.getString("TitleOrTaxId"):"";

                        receiverData.setName(receiverName);
                        receiverData.setPhone(receiverPhone);
                        receiverData.setAddress(receiverAddress);
                        receiverData.setContactName(receiverContactName);
                        receiverData.setTitleOrTaxId(receiverTitleOrTaxId);

                        // All amounts are read as integers from the nested AllAmount object, and
                        // the currency as a string.
                        JSONObject allAmount = json.getJSONObject("AllAmount");
                        int totalAmount = allAmount.getInt("TotalAmount");
                        String currency = allAmount.getString("Currency");
                        int lalaAmount = allAmount.getInt("LalaAmount");
                        int discountAmount = allAmount.getInt("DiscountAmount");

                        // The order ID goes to the payment data. Every other value, including both
                        // parties, goes to the quotation data before the record activity starts.
                        paymentData.setOrderRef(lalamoveOrderId);
                        quotationData.setTransactionId(transId);
                        quotationData.setInvoiceAddress(receiptAddress);
                        quotationData.setCarType(carType);
                        quotationData.setSpecialType(specialType);
                        quotationData.setDeliveryTime(deliveryTime);
                        quotationData.setReMark(reMark);
                        quotationData.setTotalAmount(totalAmount);
                        quotationData.setCurrency(currency);
                        quotationData.setLalaAmount(lalaAmount);
                        quotationData.setDiscountAmount(discountAmount);
                        quotationData.setOrderStatus(orderStatus);
                        quotationData.setSenderData(senderData);
                        quotationData.setReceiverData(receiverData);
                        Intent intent = new Intent(mActivity, LaLaMoveRecordActivity.class);
                        mActivity.startActivity(intent);
                        break;
                    // Each known error code shows its own fixed popup text.
                    case 10017:
                        popupUtil.showErrorPopup(mActivity, "地址錯誤");
                        break;
                    case 10011:
                        popupUtil.showErrorPopup(mActivity, "優惠碼已使用過");
                        break;
                    case 10012:
                        popupUtil.showErrorPopup(mActivity, "優惠碼長度超過20");
                        break;
                    case 10013:
                        popupUtil.showErrorPopup(mActivity, "錯誤優惠碼");
                        break;
                    case 100001:
                        popupUtil.showErrorPopup(mActivity, "電話號碼錯誤");
                        break;
                    default:
                        // Any other code shows a generic popup with the numeric code appended in
                        // parentheses.
                        popupUtil.showErrorPopup(mActivity, "其他錯誤(" + errorCode + ")");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String apiName, int statusCode) {
            // Failed requests only release the loading tag; no message is shown to the user.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            hideLoadingDialog(apiName);
        }
    };

}
