/*
 * Shows a list of offer records in a RecyclerView, with one of two row layouts picked by the
 * record mode in mType. Binding a row colors it by read state, turns swipe-to-delete on or off,
 * wires tap handlers, and may show a one-time hint bubble on the first row. Tapping an offer row
 * marks it read and reports that to the server. It then either shows an alert or asks the view
 * model for the product's messages. When it finds the matching message, it loads the product and
 * opens the private message screen. The backing list and mType are shared by all rows and can be
 * replaced from outside.
 */
package com.mimetor.swapub.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.mimetor.swapub.R;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteOfferRecord;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostReadOfferRecord;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.view.OfferDealDetailView;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utils.LoadingUtil;

import java.util.ArrayList;

/**
 * mType drives almost every choice here: the layout in getItemViewType, the row colors, whether
 * swipe is enabled, whether delete acts, and which read report is posted.
 */
public class RecordRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = RecordRecyclerViewAdapter.class.getSimpleName();
    private final AppCompatActivity mActivity;
    private final LayoutInflater mLayoutInflater;
    /**
     * The two view type values only need to differ from each other; onCreateViewHolder treats
     * anything other than VIEWTYPE_OFFER_DETAIL as the deal layout.
     */
    private final int VIEWTYPE_OFFER_DETAIL = 10;
    private final int VIEWTYPE_OFFER_DEAL_DETAIL = 11;
    /**
     * The caller's list is kept by reference, so the delete click removes items from the caller's
     * own list.
     */
    private ArrayList<OfferEntity> mOfferEntities;
    private int mType = -1;
    private ProductDetallViewModel productDetallViewModel;
    /**
     * When false, every offer row is painted as read, and no read report is posted on tap.
     */
    private boolean mReaderStatusEnable = true;
    private boolean mItemClickable = true;
    private boolean mIsProductClickable = false;
    /**
     * Once the hint bubble has actually been shown, this stays true for the life of the adapter,
     * so the bubble never appears again even if row 0 is rebound.
     */
    private boolean isBlueBubbleShown = false;
    private SwapubSpeechBubble mSwapubSpeechBubble;

    public RecordRecyclerViewAdapter(AppCompatActivity activity, ArrayList<OfferEntity> array, int type, ProductDetallViewModel viewModel) {
        mActivity = activity;
        mOfferEntities = array;
        mType = type;
        productDetallViewModel = viewModel;
        mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller has to call a
     * notify method for the rows to refresh.
     */
    public void changeOfferEntities(ArrayList<OfferEntity> array) {
        mOfferEntities = array;
    }

    /**
     * Changing the mode also changes the layout returned by getItemViewType, so the rows need a
     * full rebind afterwards.
     */
    public void changeType(int type) {
        mType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEWTYPE_OFFER_DETAIL) {
            return new RecordViewHolder(mLayoutInflater.inflate(R.layout.adapterview_offer_record_item, parent, false));
        } else {
            //VIEWTYPE_OFFER_DEAL_DETAIL
            return new OfferDealRecordViewHolder(mLayoutInflater.inflate(R.layout.adapterview_offer_deal_record_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A null entry returns early, so a recycled holder keeps whatever it was last bound to.
        final OfferEntity offerEntity = mOfferEntities.get(holder.getAdapterPosition());
        if (offerEntity == null) {
            return;
        }

        if (holder instanceof RecordViewHolder) {
            final RecordViewHolder recordViewHolder = (RecordViewHolder) holder;
            recordViewHolder.mOfferDetailView.initialization(offerEntity, mType);

            // The flag is only pushed when it is true; a false value leaves the view as
            // initialization set it.
            if (mIsProductClickable) {
                recordViewHolder.mOfferDetailView.setProductClickable(mActivity, mIsProductClickable);
            }

            if (mReaderStatusEnable) {
                //判斷讀取狀態
                initReadStatus(recordViewHolder, offerEntity);
                //判斷物件能否刪除
                setItemDeletable(recordViewHolder, offerEntity);
            } else {
                // With reader status off, setItemDeletable is skipped as well, so swipe stays
                // disabled as the view holder constructor left it.
                recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
            }

            // Delete only acts in modes 1 and 2. The position is read again at click time because
            // the row may have moved since binding. The local item is removed right away without
            // waiting for the server reply.
            recordViewHolder.mSwipeDeleteFrameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mType == 1 || mType == 2) {
                        int adapterPosition = holder.getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        new DeleteOfferRecord(mActivity, mApiCallback, mType, offerEntity.getChangeID(), offerEntity.getUpdatedDate()).startExecute();
                        recordViewHolder.mSwipeLayout.close();
                        // Removing shifts later items down; for example, deleting index 1 of three
                        // items leaves the old index 2 at index 1, which is why the whole list is
                        // rebound next.
                        mOfferEntities.remove(adapterPosition);
                        notifyDataSetChanged();
                    }
                }
            });

            if (mItemClickable) {
                recordViewHolder.mOfferDetailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemSelected(recordViewHolder, offerEntity);
                    }
                });
            }

            // The && binds tighter than the ||, so the bubble is skipped if one is already
            // showing, if the hint preference is set, if the row is not at position 0, or if a
            // bubble was shown before.
            boolean isKnownSpeech = SwapubSpeechRemind.getKnownRecordItemClick(mActivity.getApplicationContext());
            //藍泡泡只在第一筆顯示一次
            if (mSwapubSpeechBubble != null && mSwapubSpeechBubble.isShowing() || isKnownSpeech || recordViewHolder.getAdapterPosition() != 0 || isBlueBubbleShown) {
                return;
            }

            // The bubble is anchored to the first row's detail view.
            mSwapubSpeechBubble = new SwapubSpeechBubble(mActivity, recordViewHolder.mOfferDetailView, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT, 0, 80);
            mSwapubSpeechBubble.setTextKey("BubbleView_Record_Item_Click");
            mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button and an outside tap save different states, so the preference
                    // records how the hint was dismissed.
                    SwapubSpeechRemind.saveKnownRecordItemClick(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                }
            });
            mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwapubSpeechRemind.saveKnownRecordItemClick(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                }
            });
            mSwapubSpeechBubble.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The flag is set when the bubble appears, not when it is built, so a bubble
                    // that never shows does not block later attempts.
                    isBlueBubbleShown = true;
                }
            });
            mSwapubSpeechBubble.show();
        } else if (holder instanceof OfferDealRecordViewHolder) {
            final OfferDealRecordViewHolder offerDealRecordViewHolder = (OfferDealRecordViewHolder) holder;
            offerDealRecordViewHolder.mOfferDealDetailView.initialization(mActivity, offerEntity, mType);

            // Deal rows in the unread state use the deal color; read deal rows use the shared read
            // color.
            if (offerEntity.getReaded() == OfferEntity.STATUS_UNREAD) {
                offerDealRecordViewHolder.itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_deal));
            } else {
                offerDealRecordViewHolder.itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
            }
            offerDealRecordViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (offerEntity.getReaded() == OfferEntity.STATUS_UNREAD) {
                        // The target is 1 when the product's status argument equals the signed-in
                        // account's ID and 0 otherwise. The entity is not marked read locally
                        // here, so the row keeps the unread color until its data is reloaded.
                        int type = offerEntity.getProduct().getStatusArgu1() == UserProfile.getMyAccountInfo(mActivity).getID() ? 1 : 0;
                        new PostReadOfferRecord(mActivity, mApiCallback, 3, type, offerEntity.getChangeID(), offerEntity.getUpdatedDate()).startExecute();
                    }
                    // The congratulations page opens on every tap, whether or not a read report
                    // was sent.
                    new TransferCongratulationsPage(mActivity, offerEntity.getProduct().getProductID());
                }
            });
        }
    }

    /**
     * Every callback is empty, so delete and read-report results and errors are ignored; the local
     * list and read flags have already been updated before the requests go out.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRespond(String url, String data) throws Exception {

        }

        @Override
        public void onRefresh(String url, String data) throws Exception {

        }

        @Override
        public void onError(String url, Exception e) throws Exception {

        }

        @Override
        public void onError(String url, int status) throws Exception {

        }
    };

    public void getMessage(String productId, String changeID) {
        // The loading indicator is dismissed in getProduct when a matching message is found, and
        // here otherwise.
        LoadingUtil.getInstance().process(mActivity);

        // The view model result is observed with the activity as lifecycle owner. Only the first
        // message whose change ID equals changeID is used.
        productDetallViewModel.getMessage(productId).observe(mActivity, (list) -> {
            for (MessageInfo messageInfo : list) {
                if (messageInfo.getChangeID().equals(changeID)) {
                    getProduct(productId, messageInfo);
                    return;
                }
            }
            LoadingUtil.getInstance().dismiss();
        });
    }

    public void getProduct(String productId, MessageInfo messageInfo) {
        // Loading is dismissed before the product request, so the indicator covers only the
        // message lookup.
        LoadingUtil.getInstance().dismiss();

        productDetallViewModel.getProduct(productId).observe(mActivity, (productInfo) -> {
            Bundle bundle = new Bundle();
            // The message and the product travel to the private message screen as two parcelables
            // under fixed keys.
            bundle.putParcelable("MessageInfo", messageInfo);
            bundle.putParcelable("ProductInfo", productInfo);
            new TransferPrivateMessage(mActivity, bundle);
        });
    }

    /**
     * Swipe starts disabled for each new holder; setItemDeletable turns it on per binding.
     */
    private class RecordViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout mSwipeLayout;
        OfferDetailView mOfferDetailView;
        FrameLayout mSwipeDeleteFrameLayout;

        RecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mSwipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            mSwipeDeleteFrameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_swipe_delete);
            mOfferDetailView = (OfferDetailView) itemView.findViewById(R.id.offer_detail_view);
            mSwipeLayout.setSwipeEnabled(false);
        }
    }

    /**
     * The deal layout holder looks up the same view IDs as the offer holder, with the detail view
     * cast to the deal variant.
     */
    private class OfferDealRecordViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout mSwipeLayout;
        OfferDealDetailView mOfferDealDetailView;
        FrameLayout mSwipeDeleteFrameLayout;

        OfferDealRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            mSwipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            mSwipeDeleteFrameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_swipe_delete);
            mOfferDealDetailView = (OfferDealDetailView) itemView.findViewById(R.id.offer_detail_view);
            mSwipeLayout.setSwipeEnabled(false);
        }
    }

    /**
     * The row is marked read before the validity check, so even a tap that ends in the alert
     * clears the unread state.
     */
    private void onItemSelected(RecordViewHolder recordViewHolder, OfferEntity offerEntity) {
        if (mReaderStatusEnable) {
            setItemReaded(recordViewHolder, offerEntity);
        }

        // As in DealRecordRecyclerViewAdapter, an offer record whose product has ended shows the
        // alert; a deal record (types 3 and 4) always opens its messages.
        ValidOffer validOffer = new ValidOffer(offerEntity);
        if ((mType == 1 || mType == 2) && !validOffer.isValidProduct) {
            showInvalid();
            return;
        }
        getMessage(offerEntity.getProduct().getProductID(), offerEntity.getChangeID());
    }

    /**
     * A product is valid unless its status is 2, 3, 5 or 6. isValidItem becomes true if at least
     * one offer item has a status outside that set. For example, item statuses [2, 4] give true,
     * [3, 5] give false, and an empty item list gives false.
     */
    private class ValidOffer {
        private boolean isValidProduct = false;
        private boolean isValidItem = false;

        ValidOffer(OfferEntity offerEntity) {
            int productStatus = offerEntity.getProduct().getStatus();
            isValidProduct = (productStatus == 2 || productStatus == 3 || productStatus == 5 || productStatus == 6) ? false : true;

            for (OfferItemInfo offerItemInfo : offerEntity.getOffer().getItems()) {
                int offerStatus = offerItemInfo.getStatus();
                if (offerStatus == 2 || offerStatus == 3 || offerStatus == 5 || offerStatus == 6) {
                    continue;
                }
                isValidItem = true;
            }
        }
    }

    /**
     * 將未讀的記錄標為已讀並回報伺服器
     */
    private void setItemReaded(RecordViewHolder recordViewHolder, OfferEntity offerEntity) {
        // Only unread records are changed, and they are marked read locally before the request, so
        // a second tap sends nothing. Mode 1 posts type 1 with target 0, and mode 2 posts type 2
        // with target 1. Modes 3 and 4 post type 3 with target 1 when the product's status
        // argument is the signed-in ID, and 0 otherwise. Any other mode recolors the row but posts
        // nothing.
        if (offerEntity.getReaded() == OfferEntity.STATUS_UNREAD) {
            offerEntity.setReaded(OfferEntity.STATUS_READED);
            recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));

            int type = -1;
            int target = 0;
            if (mType == 1) {
                type = 1;
                target = 0;
            } else if (mType == 2) {
                type = 2;
                target = 1;
            } else if ((mType == 4) || (mType == 3)) {
                if (offerEntity.getProduct().getStatusArgu1() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                    type = 3;
                    target = 1;
                } else {
                    type = 3;
                    target = 0;
                }
            }

            DKLog.d(TAG, "setItemReaded !! type :" + type);

            if (type != -1) {
                new PostReadOfferRecord(mActivity, mApiCallback, type, target, offerEntity.getChangeID(), offerEntity.getUpdatedDate()).startExecute();
            }
        }
    }

    /**
     * 判斷是否可以刪除物件
     */
    private void setItemDeletable(RecordViewHolder recordViewHolder, OfferEntity offerEntity) {
        // Swipe is enabled only in three cases: mode 1 with an invalid product; mode 2 when the
        // product is invalid or no offer item is still valid; and any mode outside 1 to 4. For
        // example, mode 2 with product status 1 and all items at status 3 gives isValidItem false,
        // so swipe is enabled.
        ValidOffer validOffer = new ValidOffer(offerEntity);
        if (mType == 1 && validOffer.isValidProduct) {
            recordViewHolder.mSwipeLayout.setSwipeEnabled(false);

        } else if (mType == 2 && validOffer.isValidProduct && validOffer.isValidItem) {
            recordViewHolder.mSwipeLayout.setSwipeEnabled(false);

        } else if (mType == 4 || mType == 3) {
            recordViewHolder.mSwipeLayout.setSwipeEnabled(false);

        } else {
            recordViewHolder.mSwipeLayout.setSwipeEnabled(true);
        }
    }

    private void showInvalid() {
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
        // The title and message are looked up by key through RemoteGetString.
        swapubAlertDialog.init(RemoteGetString.getRemoteString(mActivity, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity, "PrivateMessageView_Deal_Offer_Error"));
        swapubAlertDialog.show();
    }

    @Override
    public int getItemViewType(int position) {
        // The result ignores position, so every row in the list uses one layout. Modes 1, 2 and 4
        // get the offer layout; every other value, including 3 and the initial -1, gets the deal
        // layout.
        if (mType == 4) {
            return VIEWTYPE_OFFER_DETAIL;
        } else if (mType == 1 || mType == 2) {
            return VIEWTYPE_OFFER_DETAIL;
        } else {
            return VIEWTYPE_OFFER_DEAL_DETAIL;
        }
    }

    @Override
    public int getItemCount() {
        return mOfferEntities.size();
    }

    private void initReadStatus(RecordViewHolder recordViewHolder, OfferEntity offerEntity) {
        // Unread rows use record_default in modes 1 and 2 and record_deal in modes 3 and 4; read
        // rows, and every other mode, use record_read.
        if (mType == 1 || mType == 2) {
            if (offerEntity.getReaded() == OfferEntity.STATUS_UNREAD) {
                recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_default));
            } else {
                recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
            }
        } else if (mType == 4 || mType == 3) {
            if (offerEntity.getReaded() == OfferEntity.STATUS_UNREAD) {
                recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_deal));
            } else {
                recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
            }
        } else {
            recordViewHolder.mOfferDetailView.setBackgroundColor(mActivity.getResources().getColor(R.color.record_read));
        }
    }

    /**
     * Nothing turns this back on, and rows already bound keep their colors until they are rebound.
     */
    public void disableReaderStatus() {
        mReaderStatusEnable = false;
    }

    /**
     * Takes effect at the next binding. Passing false only stops new listeners from being set; it
     * does not clear ones already attached.
     */
    public void setItemClickable(boolean enable) {
        mItemClickable = enable;
    }

    /**
     * Like the other setters, this is read only in onBindViewHolder, so visible rows change only
     * after a rebind.
     */
    public void setProductClickable(boolean enable) {
        mIsProductClickable = enable;
    }
}
