/*
 * Lists a user's offer and deal records in a RecyclerView, with mType choosing both the layout and
 * the behaviour: types 1, 2 and 4 use a swipeable OfferDetailView row, and every other type uses
 * an OfferDealDetailView row. When a detail row is bound, the adapter sets its read/unread colour
 * and whether swipe-delete is allowed. Tapping a detail row posts a read record, then opens a
 * product, private-message or congratulations page, or shows an error dialog, depending on type
 * and on ValidOffer. Deal rows can show a one-time speech-bubble hint on the first row, and are
 * hidden when the other party is in the shared block list. Each request started here reports to
 * mApiCallback.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.lalaMOVE.model.QuotationData;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteOfferRecord;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostReadOfferRecord;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity_v2;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.view.OfferDealDetailView;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import java.util.ArrayList;

public class DealRecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One hint bubble shared by all rows; it is kept so that a bind doesn't open a second bubble
     * while one is showing.
     */
    private SwapubSpeechBubble mSwapubSpeechBubble;
    private final String TAG = "RecordRecyclerViewAdapter";
    private final int VIEWTYPE_OFFER_DETAIL = 10;
    private final int VIEWTYPE_OFFER_DEAL_DETAIL = 11;

    private boolean mReaderStatusEnable = true;
    private boolean mItemClickable = true;
    private boolean mIsProductClickable = false;
    /**
     * Set once the bubble has appeared and never cleared in this class, so the hint shows at most
     * once per adapter instance, even when row 0 is bound again.
     */
    private boolean isBlueBubbleShown = false;

    /**
     * Record type, 1 to 4 in the branches below. It picks the view type, the read colours, the
     * swipe rules, the click target and the values that setItemReaded posts.
     */
    private int mType;
    private final Activity mActivity;
    private final LayoutInflater mLayoutInflater;
    private ArrayList<OfferEntity_v2> mOfferEntities;
    /**
     * Shared singletons: bean receives the change ID reported by deal rows, and data supplies the
     * blocked-user list.
     */
    private QuotationData bean = QuotationData.getInstance();
    private GetBlockUserDatas data = GetBlockUserDatas.getInstance();

    public DealRecordRecyclerViewAdapter(Activity activity, ArrayList<OfferEntity_v2> offerEntities, int type) {
        mActivity = activity;
        mOfferEntities = offerEntities;
        mType = type;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the list reference and notifies nothing, so the new list appears once the caller
     * notifies the adapter.
     */
    public void changeOfferEntities(ArrayList<OfferEntity_v2> offerEntities) {
        mOfferEntities = offerEntities;
    }

    /**
     * getItemViewType reads mType, so moving between type 3 and a detail type changes which row
     * layout gets created.
     */
    public void changeType(int type) {
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == VIEWTYPE_OFFER_DETAIL)
            return new RecordViewHolder(mLayoutInflater.inflate(R.layout.adapterview_offer_record_item, parent, false));
        else
            return new OfferDealRecordViewHolder(mLayoutInflater.inflate(R.layout.adapterview_offer_deal_record_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Takes the entity from the holder's current adapter position, not from the position
        // argument; the block-user code further down uses position.
        final OfferEntity_v2 offerEntity = mOfferEntities.get(holder.getAdapterPosition());

        // A null entry is skipped, so the holder keeps whatever an earlier bind left in it.
        if (offerEntity == null)
            return;

        if (holder instanceof RecordViewHolder) {
            final RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            recordViewHolder.mOfferDetailView.initialization(offerEntity, mType);

            if (mIsProductClickable)
                recordViewHolder.mOfferDetailView.setProductClickable(mActivity, mIsProductClickable);

            // With read status off, the row is drawn in the read colour and setItemDeletable is
            // skipped, so swipe stays in its existing state, which is disabled for a newly created
            // holder.
            if (mReaderStatusEnable) {
                initReadStatus(recordViewHolder, offerEntity);
                setItemDeletable(recordViewHolder, offerEntity);
            } else {
                recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
            }

            recordViewHolder.mSwipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Only types 1 and 2 delete. The row is removed from the local list and
                    // redrawn at once, without waiting for the request. The position is read at
                    // click time because earlier removals may have shifted it.
                    if (mType == 1 || mType == 2) {
                        new DeleteOfferRecord(mActivity, mApiCallback, mType, offerEntity.getChangeID(), offerEntity.getUpdatedDate()).startExecute();
                        recordViewHolder.mSwipeLayout.close();
                        mOfferEntities.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                    }
                }
            });

            // Only detail rows get this item click; deal rows get no item click from this adapter.
            if (mItemClickable) {

                recordViewHolder.mOfferDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemSelected(recordViewHolder, offerEntity);
                    }
                });
            }
        } else if (holder instanceof OfferDealRecordViewHolder) {
            final OfferDealRecordViewHolder dealHolder = (OfferDealRecordViewHolder) holder;
            dealHolder.mOfferDealDetailView.initialization(mActivity, offerEntity, mType);

            //read status
            if (offerEntity.getReaded() == OfferEntity_v2.STATUS_UNREAD)
                dealHolder.itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_deal));
            else
                dealHolder.itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));

            // The change ID reported by the deal view is stored in the shared QuotationData
            // singleton, where it can be read outside this adapter.
            dealHolder.mOfferDealDetailView.setChangeIDCallBack(new OfferDealDetailView.ChangeIDCallBack() {
                @Override
                public void onChangeIDResult(String changeID) {

                    bean.setChangeID(changeID);
                }
            });

            dealHolder.mOfferDealDetailView.setProductID(mActivity, offerEntity, mApiCallback, offerEntity.getProduct().getProductID());

            //bubble speech
            boolean isKnownDealRecordItemClick = SwapubSpeechRemind.getKnownDealRecordItemClick(mActivity.getApplicationContext());

            // All four must hold: no bubble is showing now, the saved SwapubSpeechRemind flag is
            // off, this is row 0, and this adapter has not shown a bubble yet.
            if ((mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) && !isKnownDealRecordItemClick && dealHolder.getAdapterPosition() == 0 && !isBlueBubbleShown)
            {
                mSwapubSpeechBubble = new SwapubSpeechBubble(mActivity , dealHolder.itemView, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT, 0, 80);

                mSwapubSpeechBubble.setTextKey("BubbleView_DealRecord_Item_Click");
                // The button saves STATE_KNOWN and a tap outside saves STATE_SKIP, to the same
                // preference the check above reads.
                mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownDealRecordItemClick(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                    }
                });
                mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SwapubSpeechRemind.saveKnownDealRecordItemClick(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                    }
                });
                // renew that job bubbleview is showing or not;
                mSwapubSpeechBubble.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        // The flag flips only once the dialog reports that it has been shown.
                        isBlueBubbleShown = true;
                    }
                });
                mSwapubSpeechBubble.show();
            }

            // about block user, if user is blockUser, setGone()
            try {
                int OtherUserID;
                int myAccountID = UserProfile.getMyAccountInfo(UdcApplication.getAppContext()).getID();

                // The other party is whichever of statusArgu1 and statusArgu2 isn't the current
                // account. With my ID 7, argu1 7 and argu2 12, OtherUserID is 12; with argu1 5 it
                // is 5.
                if(myAccountID != mOfferEntities.get(position).getProduct().getStatusArgu1())
                    OtherUserID = mOfferEntities.get(position).getProduct().getStatusArgu1();
                else
                    OtherUserID = mOfferEntities.get(position).getProduct().getStatusArgu2();

                // Hides the row on the first match and stops; each non-matching entry before that
                // match makes the row visible. With an empty block list, or if any call in this
                // block throws, neither call runs and the row keeps its earlier visibility.
                for (GetBlockUserDatas.BlockUserInfoBean bean : data.getBlockUserInfo()) {
                    if (bean.getAccountId() == OtherUserID) {
                        dealHolder.mOfferDealDetailView.setGone();
                        break;
                    } else
                        dealHolder.mOfferDealDetailView.setVISIBLE();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Receives the results of the delete, read-post and product-ID requests; all four handlers are
     * empty, so responses and errors are dropped.
     */
    private ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String type, String result) throws Exception {
        }

        @Override
        public void onRefresh(String type, String result) throws Exception {
        }

        @Override
        public void onError(String type, Exception e) throws Exception {
        }

        @Override
        public void onError(String type, int statusCode) throws Exception {
        }
    };

    private void onItemSelected(RecordViewHolder holder, OfferEntity_v2 entity) {

        if (mReaderStatusEnable)
            setItemReaded(holder, entity);

        ValidOffer validOffer = new ValidOffer(entity);

        // Type 1 with a valid product is caught by the product-page branch first, so the later
        // 1-or-2 branch only opens a private message for type 2 with a valid product. Type 1 with
        // an invalid product, and type 2 with an invalid product but an open item, fall through to
        // the error dialog.
        if (mType == 3 || mType == 4) {
            // 強制成交
            new TransferCongratulationsPage(mActivity, entity.getProduct().getProductID());
        } else if (mType == 1 && validOffer.isValidProduct) {
            //自有場次
            new TransferProductPage(mActivity, entity.getProduct().getProductID(),
                    TransferProductPage.TabFocus.Offer);

        } else if (mType == 2 && !validOffer.isValidProduct && !validOffer.isValidItem) {
            //別人拍賣的商品物品已下架、售完或已結標，不可聯絡他人
            showInvalid();

        } else if ((mType == 1 || mType == 2) && validOffer.isValidProduct) {
            new TransferPrivateMessage(mActivity, entity.getProduct().getProductID(), entity.getTargetUser().getID(), 0);
        } else {
            //其他場合，回應操作不可
            // 已經售完，不可交換
            showInvalid();
        }
    }

    private void setItemReaded(RecordViewHolder holder, OfferEntity_v2 entity) {

        // Only an unread record changes: it is marked read locally, recoloured, and a read post is
        // sent. For types 3 and 4, item is 1 when statusArgu1 is the current account ID, else 0;
        // for example, my ID 7 with argu1 7 gives type 3, item 1. Any other mType leaves type at
        // -1, and nothing is posted.
        if (entity.getReaded() == OfferEntity_v2.STATUS_UNREAD) {
            int type = -1;
            int item = 0;
            entity.setReaded(OfferEntity_v2.STATUS_READED);
            holder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));

            if (mType == 1) {
                type = 1;
                item = 0;

            } else if (mType == 2) {
                type = 2;
                item = 1;

            } else if (mType == 3 || mType == 4) {
                type = 3;
                item = (entity.getProduct().getStatusArgu1() == UserProfile.getMyAccountInfo(mActivity).getID()) ? 1 : 0;
            }

            DKLog.d(TAG, "setItemReaded !! type :" + type);

            if (type != -1)
                new PostReadOfferRecord(mActivity, mApiCallback, type, item, entity.getChangeID(), entity.getUpdatedDate()).startExecute();
        }
    }

    /**
     * Swipe-delete is allowed for type 1 with an invalid product, for type 2 unless both the
     * product and some item are valid, and for any mType outside 1-4. For example, type 2 with
     * product status 2 can be swiped.
     */
    private void setItemDeletable(RecordViewHolder holder, OfferEntity_v2 entity) {

        ValidOffer validOffer = new ValidOffer(entity);

        if (mType == 1 && validOffer.isValidProduct) {
            //自有場次 且未結標
            holder.mSwipeLayout.setSwipeEnabled(false);

        } else if (mType == 2 && validOffer.isValidProduct && validOffer.isValidItem) {
            // 其他會員 且商品與物品開啟狀態
            holder.mSwipeLayout.setSwipeEnabled(false);

        } else if (mType == 3 || mType == 4) {
            //交易紀錄
            holder.mSwipeLayout.setSwipeEnabled(false);

        } else {
            holder.mSwipeLayout.setSwipeEnabled(true);
        }
    }

    private void showInvalid() {
        SwapubAlertDialog alertDialog = new SwapubAlertDialog(mActivity);
        alertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"),
                RemoteGetString.getRemoteString(mActivity, "PrivateMessageView_Deal_Offer_Error"));
        alertDialog.show();
    }

    /**
     * Status 2 or 3 counts as closed for the product and for each item. isValidItem becomes true
     * when any item has another status, so an empty item list leaves it false.
     */
    private class ValidOffer {

        private boolean isValidProduct;
        private boolean isValidItem = false;

        ValidOffer(OfferEntity_v2 entity) {

            // 判斷物品與場次是否在開啟狀態
            int status = entity.getProduct().getStatus();
            if (status != 3 && status != 2)
                isValidProduct = true;
            else
                isValidProduct = false;

            // 是否還有任一物品是開啟狀態
            ArrayList<OfferItemInfo> offeritems = entity.getOffer().getItems();
            for (OfferItemInfo info : offeritems) {
                if (info.getStatus() != 3 && info.getStatus() != 2)
                    isValidItem = true;
            }
        }
    }

    /**
     * Depends only on mType, so every row in the list uses the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (mType == 4 || mType == 1 || mType == 2)
            viewType = VIEWTYPE_OFFER_DETAIL;
        else
            viewType = VIEWTYPE_OFFER_DEAL_DETAIL;

        return viewType;
    }

    @Override
    public int getItemCount() {
        return mOfferEntities.size();
    }

    private class RecordViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout mSwipeLayout;
        OfferDetailView mOfferDetailView;
        FrameLayout mSwipeDeleteFrameLayout;

        RecordViewHolder(View itemView) {
            super(itemView);
            mSwipeLayout = itemView.findViewById(R.id.swipe);
            mSwipeDeleteFrameLayout = itemView.findViewById(R.id.frameLayout_swipe_delete);
            mOfferDetailView = itemView.findViewById(R.id.offer_detail_view);

            // Both holder types start with swipe disabled; only setItemDeletable turns it on, and
            // only for detail rows.
            mSwipeLayout.setSwipeEnabled(false);
        }
    }

    private class OfferDealRecordViewHolder extends RecyclerView.ViewHolder {

        SwipeLayout mSwipeLayout;
        OfferDealDetailView mOfferDealDetailView;
        FrameLayout mSwipeDeleteFrameLayout;

        OfferDealRecordViewHolder(View itemView) {
            super(itemView);
            mSwipeLayout = itemView.findViewById(R.id.swipe);
            mSwipeDeleteFrameLayout = itemView.findViewById(R.id.frameLayout_swipe_delete);
            mOfferDealDetailView = itemView.findViewById(R.id.offer_detail_view);

            mSwipeLayout.setSwipeEnabled(false);
        }
    }

    /**
     * Unread records use record_default for types 1 and 2 and record_deal for types 3 and 4; read
     * records, and any other type, use record_read.
     */
    private void initReadStatus(RecordViewHolder holder, OfferEntity_v2 entity) {
        if ((mType == 1 || mType == 2) && (entity.getReaded() == OfferEntity_v2.STATUS_UNREAD))
            holder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_default));
        else if ((mType == 3 || mType == 4) && (entity.getReaded() == OfferEntity_v2.STATUS_UNREAD))
            holder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_deal));
        else
            holder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
    }

    /**
     * One-way switch: no call in this class turns it back on. While it is off, row taps also skip
     * setItemReaded, so no read post is sent.
     */
    public void disableReaderStatus() {
        mReaderStatusEnable = false;
    }

    public void setItemClickable(boolean isClickable) {
        mItemClickable = isClickable;
    }

    /**
     * Applied during binding only when true, passing the activity on to
     * OfferDetailView.setProductClickable.
     */
    public void setProductClickable(boolean isProductClickable) {
        mIsProductClickable = isProductClickable;
    }



}
