/*
 * Turns a list of RecordData trade records into RecyclerView cards and wires each card's buttons
 * to a callback listener or to other screens. Two adapter-wide settings decide, for every row,
 * which date label, deadline text, status icon and button group show: type, compared with
 * Config.ChangeOrderUIStatus values, and pageType, compared with 1 and 2. Binding runs through the
 * single view holder. setDatas reads the record, then setDataType, setProductInfo, setType,
 * setButtonType, checkProductType and onClick run in that order over the same views. The caller
 * sets the data, type, pageType and listener before rows are bound, since binding reads these
 * fields directly.
 */
package com.mimetor.swapub.record.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.record.model.RecordData;
import com.mimetor.swapub.record.ui.CargoHistoryActivity;
import com.mimetor.swapub.record.ui.OrderDetallActivity;
import com.mimetor.swapub.record.ui.PaymentActivity;
import com.mimetor.swapub.record.ui.SendActivity;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;

/**
 * Uses one view type: every row is an OrdersReceivedViewHolder over item_record, and all per-row
 * decisions are made at bind time from the record and the adapter's type and pageType fields.
 */
public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setDatas is called; setDatas swaps
     * the reference rather than filling this list.
     */
    private ArrayList<RecordData> datas= new ArrayList<>();
    /**
     * Null until setRecordCallBackListener runs. Every button that calls it checks for null first,
     * so taps on those buttons do nothing while no listener is set.
     */
    private RecordCallBackListener listener;
    /**
     * Serves as Glide's lifecycle owner, as the context for intents and drawables, and as the
     * input to the user-country lookups in setButtonType.
     */
    private final Activity mActivity;
    /**
     * Order status for the whole list, compared against Config.ChangeOrderUIStatus values. It is
     * read at bind time and at click time, so changing it affects a row only when that row is
     * rebound or clicked.
     */
    private int type;
    /**
     * Only the values 1 and 2 are tested. A value of 1 selects the user-as-payer branches in
     * setButtonType and in the payment click, and 2 shows the contact layout on cancelled rows;
     * any other value falls into the else branches.
     */
    private int pageType;


    /**
     * Actions the host screen handles for the card buttons; every call passes IDs taken from the
     * record bound to the tapped row.
     */
    public interface RecordCallBackListener {
        void rating(String productID);
        void changeOffer(String productID, String changeID );
        void cancelOffer(String msgID);
        void refuseOffer(String changeID);
        /**
         * isItemsBean is true when the offer holds no items, as onClick computes from the item
         * count at tap time.
         */
        void order(String productID, String changeID, boolean isItemsBean);
        void freight(String productID, String changeID);
    }

    /**
     * The activity is kept for the adapter's lifetime and shared by every holder for image loading
     * and for starting screens.
     */
    public RecordAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Can be set or replaced at any time, because the click lambdas read this field when tapped,
     * not when bound.
     */
    public void setRecordCallBackListener(RecordCallBackListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the caller's list itself and does not call notifyDataSetChanged, so the caller must
     * notify the adapter after setting it. Passing null makes getItemCount throw on its size()
     * call.
     */
    public void setDatas(ArrayList<RecordData> datas) {
        this.datas = datas;
    }

    /**
     * Does not refresh bound rows; a new value shows only once rows are rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so that the layout params from item_record apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record, parent, false);
        return new OrdersReceivedViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder only creates OrdersReceivedViewHolder; the holder
     * reads its record from datas by position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrdersReceivedViewHolder) holder).setDatas(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds every view of one card, found once in the constructor, and rebinds them for each
     * record. Because rows are recycled, each status branch sets the visibility of the layouts it
     * manages, so that a reused card does not show the previous record's group.
     */
    private final class OrdersReceivedViewHolder extends RecyclerView.ViewHolder {

        CardView cardView;

        ImageView avatar;
        TextView name;
        ImageView icon;

        LinearLayout headerLayout;
        ConstraintLayout proudctLayout1;
        ConstraintLayout proudctLayout2;
        ConstraintLayout proudctLayout3;

        ImageView proudct1;
        ImageView proudct2;
        ImageView proudct3;
        ImageView productStatus1;
        ImageView productStatus2;
        ImageView productStatus3;

        LinearLayout bodyLayout;
        TextView price;
        TextView service;

        ConstraintLayout offerLayout;
        ImageView proudctOffer;
        ImageView productOfferStatus;

        TextView createDate;
        LinearLayout bottomLayout;
        LinearLayout serviceLayout;

        // 交易完成
        LinearLayout completedLayout;
        Button privateMessageBtn;
        Button ratingBtn;
        // 進行中
        LinearLayout exchangeLayout;
        ImageView privateMessageBtnv3;
        Button cancelBtn;
        Button changeBtn;
        // 等待接受
        LinearLayout toBeConfirmedLayout;
        LinearLayout toBeConfirmedByAiLayout;
        LinearLayout toBeShippedLayout;
        LinearLayout toBeLogisticsLayout;
        LinearLayout transportHistoryLayout;
        LinearLayout serviceBtnLayout;
        ImageView privateMessageBtnv2;
        Button refuseBtn;
        Button orderBtn;

        TextView effectiveTime;

        ImageView typeIcon;

        LinearLayout serviceLayoutV2;
        TextView serviceV2;

        // 待付款
        Button cancelBtnV2;
        Button privateMessageBtnV4;
        Button paymentBtn;
        // 待寄件
        Button privateMessageBtnV5;
        Button logisticsBtn;
        // 待配送
        Button privateMessageBtnV6;
        Button transportHistoryBtn;
        // 已完成
        Button privateMessageBtnV7;
        Button serviceBtn;
        // 已取消
        Button privateMessageBtnV8;

        /**
         * Looks up all child views once and sets the button labels. The labels are read from
         * LanguageConfig only here, when a holder is created, and not on rebinding.
         */
        public OrdersReceivedViewHolder(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_view);
            avatar = (ImageView) view.findViewById(R.id.avatar);
            name = (TextView) view.findViewById(R.id.name);
            icon = (ImageView) view.findViewById(R.id.icon);
            headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
            proudctLayout1 = (ConstraintLayout) view.findViewById(R.id.proudct_layout1);
            proudctLayout2 = (ConstraintLayout) view.findViewById(R.id.proudct_layout2);
            proudctLayout3 = (ConstraintLayout) view.findViewById(R.id.proudct_layout3);
            proudct1 = (ImageView) view.findViewById(R.id.proudct1);
            proudct2 = (ImageView) view.findViewById(R.id.proudct2);
            proudct3 = (ImageView) view.findViewById(R.id.proudct3);
            productStatus1 = (ImageView) view.findViewById(R.id.product_status1);
            productStatus2 = (ImageView) view.findViewById(R.id.product_status2);
            productStatus3 = (ImageView) view.findViewById(R.id.product_status3);
            bodyLayout = (LinearLayout) view.findViewById(R.id.body_layout);
            price = (TextView) view.findViewById(R.id.price);
            service = (TextView) view.findViewById(R.id.service);

            offerLayout = (ConstraintLayout)  view.findViewById(R.id.offer_layout);
            proudctOffer = (ImageView) view.findViewById(R.id.proudct_offer);
            productOfferStatus = (ImageView) view.findViewById(R.id.product_offer_status);

            createDate = (TextView) view.findViewById(R.id.create_date);
            bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
            serviceLayout = (LinearLayout) view.findViewById(R.id.service_layout);
            completedLayout = (LinearLayout) view.findViewById(R.id.completed_layout);
            privateMessageBtn = (Button) view.findViewById(R.id.private_message_btn);
            ratingBtn = (Button) view.findViewById(R.id.rating_btn);
            exchangeLayout = (LinearLayout) view.findViewById(R.id.exchange_layout);
            privateMessageBtnv3 = (ImageView) view.findViewById(R.id.private_message_btn_v3);
            cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
            changeBtn = (Button) view.findViewById(R.id.change_btn);
            toBeConfirmedLayout = (LinearLayout) view.findViewById(R.id.to_be_confirmed_layout);
            toBeConfirmedByAiLayout = (LinearLayout) view.findViewById(R.id.to_be_confirmed_by_ai_layout);
            toBeShippedLayout = (LinearLayout) view.findViewById(R.id.to_be_shipped_layout);
            toBeLogisticsLayout = (LinearLayout) view.findViewById(R.id.to_be_logistics_layout);
            transportHistoryLayout = (LinearLayout) view.findViewById(R.id.transport_history_layout);
            serviceBtnLayout = (LinearLayout) view.findViewById(R.id.service_btn_layout);
            privateMessageBtnv2 = (ImageView) view.findViewById(R.id.private_message_btn_v2);
            refuseBtn = (Button) view.findViewById(R.id.refuse_btn);
            orderBtn = (Button) view.findViewById(R.id.order_btn);

            effectiveTime = (TextView) view.findViewById(R.id.effective_time);

            typeIcon = (ImageView) view.findViewById(R.id.type_icon);

            serviceLayoutV2 = (LinearLayout) view.findViewById(R.id.service_layout_v2);
            serviceV2 = (TextView) view.findViewById(R.id.service_v2);

            // 待付款
            cancelBtnV2 = (Button) view.findViewById(R.id.cancel_btn_v2);
            privateMessageBtnV4 = (Button) view.findViewById(R.id.private_message_btn_v4);
            paymentBtn = (Button) view.findViewById(R.id.payment_btn);
            // 待寄件
            privateMessageBtnV5 = (Button) view.findViewById(R.id.private_message_btn_v5);
            logisticsBtn = (Button) view.findViewById(R.id.logistics_btn);
            // 待配送
            privateMessageBtnV6 = (Button) view.findViewById(R.id.private_message_btn_v6);
            transportHistoryBtn = (Button) view.findViewById(R.id.transport_history_btn);
            // 已完成
            privateMessageBtnV7 = (Button) view.findViewById(R.id.private_message_btn_v7);
            serviceBtn = (Button) view.findViewById(R.id.service_btn);
            // 已取消
            privateMessageBtnV8 = (Button) view.findViewById(R.id.private_message_btn_v8);

            // The private-message buttons on every status group share the
            // SwapCompleteView_Private_Message label.
            privateMessageBtn.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
            ratingBtn.setText(LanguageConfig.getInstance().SwapEvaluateView_Tip);
            cancelBtn.setText( LanguageConfig.getInstance().PrivateMessageView_Cancel_Offer_Button);
            changeBtn.setText( LanguageConfig.getInstance().PrivateMessageView_Change_Offer_Button);
            // These labels are fixed literals, as are the payment and transport-history labels
            // below, so unlike the LanguageConfig labels they do not change with the configured
            // language.
            refuseBtn.setText("婉拒交換");
            orderBtn.setText("同意成交");

            cancelBtnV2.setText( LanguageConfig.getInstance().PrivateMessageView_Cancel_Offer_Button);
            privateMessageBtnV4.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
            paymentBtn.setText("我要付款");

            privateMessageBtnV5.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
            logisticsBtn.setText(LanguageConfig.getInstance().SwapCompleteView_Delivery);

            privateMessageBtnV6.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
            transportHistoryBtn.setText("運送歷程");

            privateMessageBtnV7.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
            serviceBtn.setText(LanguageConfig.getInstance().Contact_Us);

            privateMessageBtnV8.setText(LanguageConfig.getInstance().SwapCompleteView_Private_Message);
        }

        /**
         * Binds the record at position: avatar and name, the date and deadline texts chosen by
         * type, the offered-on product image, then the helper steps in order, ending with onClick
         * so that the listeners capture this record. A null record skips all of this, and the
         * views keep what the previous bind set.
         */
        public void setDatas(int position) {

            // position comes from onBindViewHolder and is within datas, because getItemCount
            // returns the list's size.
            RecordData data = datas.get(position);

            GlobalConst.getDeviceLanguage(mActivity);

            if (data != null) {

                // The avatar URL is built from the other user's ID through ApiConst rather than
                // taken from the record; datas.get(position) here is the same object as data.
                String url= ApiConst.getSwapubAvatarUrl(datas.get(position).getTargetUser().getID());

                Glide.with(mActivity)
                        .load(url)
                        .into(avatar);

                name.setText(data.getOtherSideName());
                // When the updated date equals this placeholder literal, the date label is emptied
                // instead of formatted; the same literal guards each deadline branch below.
                if("0001-01-01T00:00:00Z".equals(data.getUpdatedDate())) {
                    createDate.setText("");
                } else {
                    // ToBeAgreed, Pendingpayment, ToBeProduct and ToBeGetProduct share the
                    // Deal_Accepted prefix, while Completed and Cancelled use their own labels.
                    // Any other type leaves createDate untouched.
                    if (type == Config.ChangeOrderUIStatus.ToBeAgreed.getValue()) {
                        createDate.setText(LanguageConfig.getInstance().Deal_Accepted+"："+ FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate()));
                    } else if (type == Config.ChangeOrderUIStatus.Pendingpayment.getValue()) {
                        createDate.setText(LanguageConfig.getInstance().Deal_Accepted+"："+ FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate()));
                    } else if (type == Config.ChangeOrderUIStatus.ToBeProduct.getValue()) {
                        createDate.setText(LanguageConfig.getInstance().Deal_Accepted+"："+ FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate()));
                    } else if (type == Config.ChangeOrderUIStatus.ToBeGetProduct.getValue()) {
                        createDate.setText(LanguageConfig.getInstance().Deal_Accepted+"："+ FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate()));
                    } else if (type == Config.ChangeOrderUIStatus.Completed.getValue()) {
                        createDate.setText(LanguageConfig.getInstance().Order_Complete_Date+"："+ FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate()));
                    } else if (type == Config.ChangeOrderUIStatus.Cancelled.getValue()) {
                        createDate.setText(LanguageConfig.getInstance().Order_Cancel_Date+"："+ FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate()));
                    }
                }

                // Made visible first and hidden only in the final else, so a recycled row that was
                // hidden shows again for the three deadline statuses.
                effectiveTime.setVisibility(View.VISIBLE);
                // Each deadline is the updated date plus a fixed day count passed to
                // getCurrentDateAddDay: 5 days here, 3 for Pendingpayment and 6 for ToBeProduct.
                // For an updated date on day D, a ToBeAgreed row shows day D+5 in the helper's
                // format.
                if (type == Config.ChangeOrderUIStatus.ToBeAgreed.getValue()) {
                    if("0001-01-01T00:00:00Z".equals(data.getUpdatedDate())) {
                        effectiveTime.setText("");
                    } else {
                        try {
                            // If date parsing or formatting throws, the exception is printed and
                            // effectiveTime keeps whatever text it already held.
                            effectiveTime.setText(String.format(LanguageConfig.getInstance().Please_comfirm_the_order_before, FunctionUtil.getInstance().getCurrentDateAddDay(data.getUpdatedDate(),5)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type == Config.ChangeOrderUIStatus.Pendingpayment.getValue()) {
                    if("0001-01-01T00:00:00Z".equals(data.getUpdatedDate())) {
                        effectiveTime.setText("");
                    } else {
                        try {
                            effectiveTime.setText(String.format("請在%s前完成付款", FunctionUtil.getInstance().getCurrentDateAddDay(data.getUpdatedDate(),3)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (type == Config.ChangeOrderUIStatus.ToBeProduct.getValue()) {
                    if("0001-01-01T00:00:00Z".equals(data.getUpdatedDate())) {
                        effectiveTime.setText("");
                    } else {
                        try {
                            effectiveTime.setText(String.format("請在%s前完成寄件", FunctionUtil.getInstance().getCurrentDateAddDay(data.getUpdatedDate(),6)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // ToBeGetProduct, Completed, Cancelled and any other type show no deadline.
                    effectiveTime.setVisibility(View.GONE);
                }

                // The offered-on product image loads only when a product exists; otherwise
                // proudctOffer keeps its previous image.
                if (data.getProduct() != null) {
                    Glide.with(mActivity)
                            .load(data.getProduct().getPictureURL())
                            .into(proudctOffer);
                }

                // setDataType works from the record's own type, while setType and setButtonType
                // use the adapter's type field. onClick runs last and attaches listeners that
                // capture this record.
                setDataType(data.getType());
                setProductInfo(data);
                setType();
                setButtonType(data);
                checkProductType(data);
                onClick(data);
            }
        }

        /**
         * Attaches every click listener for this record. Each bind replaces the previous record's
         * listeners on these views, and the lambdas read type, pageType and listener when tapped.
         */
        private void onClick(RecordData data) {

            // Tapping the avatar opens the other user's profile through TransferProfilePage.
            avatar.setOnClickListener(view -> {
                new TransferProfilePage(mActivity, data.getTargetUser().getID());
            });

            // The card itself responds only when the list type is Completed; for other statuses
            // the tap does nothing.
            cardView.setOnClickListener(view -> {
                // 已完成 查看詳情
                if (type == Config.ChangeOrderUIStatus.Completed.getValue()) {
                    Intent intent = new Intent(mActivity, OrderDetallActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("ProductId", data.getProduct().getProductID());
                    bundle.putString("ChangeID", data.getChangeID());
                    bundle.putString("MsgId", data.getMsgID());
                    // The whole record is stored in the shared RecordData instance before launch,
                    // alongside the ID extras in the bundle.
                    RecordData.getInstance().setRecordData(data);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);
                }
            });

            // Rating sends the record's product ID; the other listener buttons below send message
            // or change IDs, as each callback declares.
            ratingBtn.setOnClickListener(view-> {
                if (listener != null) {
                    listener.rating(data.getProduct().getProductID());
                }
            });

            // cancelBtn and cancelBtnV2 both cancel by message ID, not by change ID.
            cancelBtn.setOnClickListener(view-> {
                if (listener != null) {
                    listener.cancelOffer(data.getMsgID());
                }
            });

            cancelBtnV2.setOnClickListener(view-> {
                if (listener != null) {
                    listener.cancelOffer(data.getMsgID());
                }
            });

            // changeOffer gets both the product ID and the change ID, while refuseOffer below
            // needs only the change ID.
            changeBtn.setOnClickListener(view-> {
                if (listener != null) {
                    listener.changeOffer(data.getProduct().getProductID(), data.getChangeID() );
                }
            });

            refuseBtn.setOnClickListener(view -> {
                if (listener != null) {
                    listener.refuseOffer(data.getChangeID());
                }
            });

            // The third argument is true only for an empty item list: an offer with zero items
            // passes true, and one with two items passes false.
            orderBtn.setOnClickListener(view -> {
                if (listener != null) {
                    listener.order(data.getProduct().getProductID(), data.getChangeID(), data.getOffer().getItems().size() <= 0);
                }
            });

            // Product thumbnails get open-product listeners only for item counts 1 to 3, matching
            // the three layouts, and each layout opens the item at its own index.
            if (data.getOffer().getItems().size() == 1) {
                proudctLayout1.setOnClickListener(view -> {
                    new TransferProductPage(mActivity, data.getOffer().getItems().get(0).getProductID());
                });
            }

            if (data.getOffer().getItems().size() == 2) {
                proudctLayout1.setOnClickListener(view -> {
                    new TransferProductPage(mActivity, data.getOffer().getItems().get(0).getProductID());
                });
                proudctLayout2.setOnClickListener(view -> {
                    new TransferProductPage(mActivity, data.getOffer().getItems().get(1).getProductID());
                });
            }

            if (data.getOffer().getItems().size() == 3) {
                proudctLayout1.setOnClickListener(view -> {
                    new TransferProductPage(mActivity, data.getOffer().getItems().get(0).getProductID());
                });
                proudctLayout2.setOnClickListener(view -> {
                    new TransferProductPage(mActivity, data.getOffer().getItems().get(1).getProductID());
                });
                proudctLayout3.setOnClickListener(view -> {
                    new TransferProductPage(mActivity, data.getOffer().getItems().get(2).getProductID());
                });
            }

            // The offered-on image opens the page of the record's main product from getProduct(),
            // separate from the offer items.
            proudctOffer.setOnClickListener(view -> {
                new TransferProductPage(mActivity, data.getProduct().getProductID());
            });

            // Builds the PaymentActivity extras. ChangeID is always added, then numbered
            // PictureUrl, ProductName and ProductID keys taken either from the record's product or
            // from the offer items, depending on pageType.
            paymentBtn.setOnClickListener(view -> {
                Intent intent = new Intent(mActivity, PaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ChangeID", data.getChangeID());
                if (pageType == 1) { // 範圍：付款人為使用者本人，因此圖片等資訊由被付款人的產品而來
                    bundle.putString("PictureUrl1", data.getProduct().getPictureURL());
                    bundle.putString("ProductName1", data.getProduct().getProductName());
                    bundle.putString("ProductID1", data.getProduct().getProductID());
                } else { // 範圍：付款人為對方，因此圖片等資訊由使用者本身產品來
                    // Only the one-item case adds ProductName1. Two or three items add just
                    // pictures and IDs, and zero items or more than three add no product keys.
                    if (data.getOffer().getItems().size() == 1) {
                        bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                        bundle.putString("ProductName1", data.getOffer().getItems().get(0).getProductName());
                        bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    }

                    if (data.getOffer().getItems().size() == 2) {
                        bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                        bundle.putString("PictureUrl2", data.getOffer().getItems().get(1).getPictureUrl());
                        bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                        bundle.putString("ProductID2", data.getOffer().getItems().get(1).getProductID());
                    }

                    if (data.getOffer().getItems().size() == 3) {
                        bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                        bundle.putString("PictureUrl2", data.getOffer().getItems().get(1).getPictureUrl());
                        bundle.putString("PictureUrl3", data.getOffer().getItems().get(2).getPictureUrl());
                        bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                        bundle.putString("ProductID2", data.getOffer().getItems().get(1).getProductID());
                        bundle.putString("ProductID3", data.getOffer().getItems().get(2).getProductID());
                    }
                }
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });

            // SendActivity always gets the offer items, whatever pageType is. Keys are numbered
            // from 1 in item order, so two items give ProductID1, ProductID2, PictureUrl1 and
            // PictureUrl2.
            logisticsBtn.setOnClickListener(view -> {

                Intent intent = new Intent(mActivity, SendActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ChangeID", data.getChangeID());

                if (data.getOffer().getItems().size() == 1) {
                    bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                }

                if (data.getOffer().getItems().size() == 2) {
                    bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    bundle.putString("ProductID2", data.getOffer().getItems().get(1).getProductID());
                    bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                    bundle.putString("PictureUrl2", data.getOffer().getItems().get(1).getPictureUrl());
                }

                if (data.getOffer().getItems().size() == 3) {
                    bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    bundle.putString("ProductID2", data.getOffer().getItems().get(1).getProductID());
                    bundle.putString("ProductID3", data.getOffer().getItems().get(2).getProductID());
                    bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                    bundle.putString("PictureUrl2", data.getOffer().getItems().get(1).getPictureUrl());
                    bundle.putString("PictureUrl3", data.getOffer().getItems().get(2).getPictureUrl());
                }

                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });

            // CargoHistoryActivity gets both sides: unnumbered ProductID and PictureUrl keys for
            // the record's product, plus numbered keys for up to three offer items.
            transportHistoryBtn.setOnClickListener(view -> {

                Intent intent = new Intent(mActivity, CargoHistoryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ChangeID", data.getChangeID());
                bundle.putString("ProductID", data.getProduct().getProductID());
                bundle.putString("PictureUrl", data.getProduct().getPictureURL());
                if (data.getOffer().getItems().size() == 1) {
                    bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                }

                if (data.getOffer().getItems().size() == 2) {
                    bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    bundle.putString("ProductID2", data.getOffer().getItems().get(1).getProductID());
                    bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                    bundle.putString("PictureUrl2", data.getOffer().getItems().get(1).getPictureUrl());
                }

                if (data.getOffer().getItems().size() == 3) {
                    bundle.putString("ProductID1", data.getOffer().getItems().get(0).getProductID());
                    bundle.putString("ProductID2", data.getOffer().getItems().get(1).getProductID());
                    bundle.putString("ProductID3", data.getOffer().getItems().get(2).getProductID());
                    bundle.putString("PictureUrl1", data.getOffer().getItems().get(0).getPictureUrl());
                    bundle.putString("PictureUrl2", data.getOffer().getItems().get(1).getPictureUrl());
                    bundle.putString("PictureUrl3", data.getOffer().getItems().get(2).getPictureUrl());
                }

                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });

            // Opens a mail chooser for contacting support. The subject joins the feedback title
            // with a fixed suffix, and the body appends device details from
            // Utilities.getSystemInfo.
            serviceBtn.setOnClickListener(view -> {
                String subject = LanguageConfig.getInstance().SettingView_Feedback_Title + " 3.3.3-711460";
                String body = LanguageConfig.getInstance().SettingView_Feedback_Body;
                body += "\n\n" + Utilities.getSystemInfo(mActivity.getApplicationContext());
                String[] mailto = {"service@support.example"};
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_EMAIL, mailto);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                // The message/rfc822 type makes the chooser list apps that handle email messages;
                // createChooser with a null title leaves the heading to the system.
                sendIntent.setType("message/rfc822");
                mActivity.startActivity(Intent.createChooser(sendIntent, null));
            });

            // All eight private-message buttons, one per status group, route to the same
            // privateMessageProcess call.
            privateMessageBtn.setOnClickListener(view-> {
                privateMessageProcess(data);
            });

            // 等待接受
            privateMessageBtnv2.setOnClickListener(view-> {
                privateMessageProcess(data);
            });

            privateMessageBtnv3.setOnClickListener(view-> {
                privateMessageProcess(data);
            });

            privateMessageBtnV4.setOnClickListener(view -> {
                privateMessageProcess(data);
            });

            privateMessageBtnV5.setOnClickListener(view -> {
                privateMessageProcess(data);
            });

            privateMessageBtnV6.setOnClickListener(view -> {
                privateMessageProcess(data);
            });

            privateMessageBtnV7.setOnClickListener(view -> {
                privateMessageProcess(data);
            });

            privateMessageBtnV8.setOnClickListener(view -> {
                privateMessageProcess(data);
            });

        }

        /**
         * Opens the chat for this trade with the other user's ID, the message ID, the product's
         * name and ID, and the change ID, all read from the record at tap time.
         */
        private void privateMessageProcess(RecordData data) {
            new TransferPrivateMessage(mActivity, data.getTargetUser().getID(), data.getMsgID(), data.getProduct().getProductName(), data.getProduct().getProductID(), data.getChangeID());
        }

        /**
         * Chooses the card's corner icon from the record's own change type: AIMatch gets one
         * drawable and every other value gets the other. The parameter shadows the adapter's type
         * field.
         */
        private void setDataType(int type) {
            if (Config.EnumChangeType.getValue(type) == Config.EnumChangeType.AIMatch) {
                icon.setImageResource(R.drawable.group_1736);
            } else {
                icon.setImageResource(R.drawable.group_1721);
            }
        }

        /**
         * Sets the status icon from the adapter-wide type. Completed, Pendingpayment, ToBeProduct
         * and ToBeGetProduct share one drawable, and a type that matches none of the branches
         * leaves the icon from the previous bind.
         */
        private void setType() {
            if (type == Config.ChangeOrderUIStatus.ToBeAgreed.getValue()) {
                typeIcon.setImageResource(R.drawable.group_1311);
            } else if (type == Config.ChangeOrderUIStatus.Completed.getValue()
                    || type == Config.ChangeOrderUIStatus.Pendingpayment.getValue()
                    || type == Config.ChangeOrderUIStatus.ToBeProduct.getValue()
                    || type == Config.ChangeOrderUIStatus.ToBeGetProduct.getValue()) {
                typeIcon.setImageResource(R.drawable.group_1567);
            } else if (type == Config.ChangeOrderUIStatus.Cancelled.getValue()) {
                typeIcon.setImageResource(R.drawable.group_1739);
            }
        }

        /**
         * Shows status badges for up to three offer items, then for the main product; item counts
         * outside 1 to 3 skip the item badges. Each item helper uses the same status-to-drawable
         * mapping as the product branch below.
         */
        private void checkProductType(RecordData data) {
            if (data.getOffer().getItems().size() == 1) {
                setProductType1(data);
            } else if (data.getOffer().getItems().size() == 2) {
                setProductType1(data);
                setProductType2(data);
            } else if (data.getOffer().getItems().size() == 3) {
                setProductType1(data);
                setProductType2(data);
                setProductType3(data);
            }
            // Product status: 2 deal, 9 / 3 / 10 done, 11 / 12 tran
            if (data.getProduct().getStatus().intValue() == 2) {
                productOfferStatus.setVisibility(View.VISIBLE);
                productOfferStatus.setImageResource(R.drawable.common_deal_m);
            } else if (data.getProduct().getStatus().intValue() == 9 || data.getProduct().getStatus().intValue() == 3 || data.getProduct().getStatus().intValue() == 10 ) {
                productOfferStatus.setVisibility(View.VISIBLE);
                productOfferStatus.setImageResource(R.drawable.done);
            } else if (data.getProduct().getStatus().intValue() == 11 || data.getProduct().getStatus().intValue() == 12) {
                productOfferStatus.setVisibility(View.VISIBLE);
                productOfferStatus.setImageResource(R.drawable.tran);
            } else {
                productOfferStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Badge for the first offer item. It is called only when at least one item exists, so
         * get(0) is in range.
         */
        private void setProductType1(RecordData data) {
            if (data.getOffer().getItems().get(0).getStatus().intValue() == 2) {
                productStatus1.setVisibility(View.VISIBLE);
                productStatus1.setImageResource(R.drawable.common_deal_m);
            } else if (data.getOffer().getItems().get(0).getStatus().intValue() == 9 || data.getOffer().getItems().get(0).getStatus().intValue() == 3 || data.getOffer().getItems().get(0).getStatus().intValue() == 10) {
                productStatus1.setVisibility(View.VISIBLE);
                productStatus1.setImageResource(R.drawable.done);
            } else if (data.getOffer().getItems().get(0).getStatus().intValue() == 11 || data.getOffer().getItems().get(0).getStatus().intValue() == 12 ) {
                productStatus1.setVisibility(View.VISIBLE);
                productStatus1.setImageResource(R.drawable.tran);
            } else {
                productStatus1.setVisibility(View.GONE);
            }
        }

        /**
         * Badge for the second offer item, called only for two or three items.
         */
        private void setProductType2(RecordData data) {
            if (data.getOffer().getItems().get(1).getStatus().intValue() == 2) {
                productStatus2.setVisibility(View.VISIBLE);
                productStatus2.setImageResource(R.drawable.common_deal_m);
            } else if (data.getOffer().getItems().get(1).getStatus().intValue() == 9 || data.getOffer().getItems().get(1).getStatus().intValue() == 3 || data.getOffer().getItems().get(1).getStatus().intValue() == 10) {
                productStatus2.setVisibility(View.VISIBLE);
                productStatus2.setImageResource(R.drawable.done);
            } else if (data.getOffer().getItems().get(1).getStatus().intValue() == 11 || data.getOffer().getItems().get(1).getStatus().intValue() == 12 ) {
                productStatus2.setVisibility(View.VISIBLE);
                productStatus2.setImageResource(R.drawable.tran);
            } else {
                productStatus2.setVisibility(View.GONE);
            }
        }

        /**
         * Badge for the third offer item, called only when there are exactly three items.
         */
        private void setProductType3(RecordData data) {
            if (data.getOffer().getItems().get(2).getStatus().intValue() == 2) {
                productStatus3.setVisibility(View.VISIBLE);
                productStatus3.setImageResource(R.drawable.common_deal_m);
            } else if (data.getOffer().getItems().get(2).getStatus().intValue() == 9 || data.getOffer().getItems().get(2).getStatus().intValue() == 3 || data.getOffer().getItems().get(2).getStatus().intValue() == 10) {
                productStatus3.setVisibility(View.VISIBLE);
                productStatus3.setImageResource(R.drawable.done);
            } else if (data.getOffer().getItems().get(2).getStatus().intValue() == 11 || data.getOffer().getItems().get(2).getStatus().intValue() == 12 ) {
                productStatus3.setVisibility(View.VISIBLE);
                productStatus3.setImageResource(R.drawable.tran);
            } else {
                productStatus3.setVisibility(View.GONE);
            }
        }

        /**
         * Picks which action layout the bottom bar shows, from type and pageType. Each status
         * branch hides the layouts that belong to other statuses, so a recycled card shows one
         * group.
         */
        private void setButtonType(RecordData data) {

            // Reset to visible on every bind because the Cancelled branch can hide the whole bar;
            // without this reset, a recycled cancelled card would keep the bar hidden for other
            // statuses.
            bottomLayout.setVisibility(View.VISIBLE);
            if (type == Config.ChangeOrderUIStatus.ToBeAgreed.getValue()) {
                if (pageType == 1) { // 範圍：付款人為使用者本人
                    completedLayout.setVisibility(View.GONE);
                    exchangeLayout.setVisibility(View.GONE);
                    toBeShippedLayout.setVisibility(View.GONE);
                    toBeLogisticsLayout.setVisibility(View.GONE);
                    transportHistoryLayout.setVisibility(View.GONE);
                    toBeConfirmedLayout.setVisibility(View.VISIBLE);
                    serviceBtnLayout.setVisibility(View.GONE);

                    // Both controls start visible and are hidden when the product or any offer
                    // item has a status that isVisibility accepts. For example, product status 5
                    // with one item at status 3 hides both, since 3 is in the accepted set.
                    privateMessageBtnv2.setVisibility(View.VISIBLE);
                    orderBtn.setVisibility(View.VISIBLE);
                    // The product check comes first, so a flagged product hides both controls
                    // whatever the item count.
                    if (isVisibility(data.getProduct().getStatus())) {
                        privateMessageBtnv2.setVisibility(View.GONE);
                        orderBtn.setVisibility(View.GONE);
                    } else if (data.getOffer().getItems().size() == 1) {
                        if (isVisibility(data.getProduct().getStatus()) || isVisibility(data.getOffer().getItems().get(0).getStatus())) {
                            privateMessageBtnv2.setVisibility(View.GONE);
                            orderBtn.setVisibility(View.GONE);
                        }
                    } else if (data.getOffer().getItems().size() == 2) {
                        if (isVisibility(data.getProduct().getStatus()) || isVisibility(data.getOffer().getItems().get(0).getStatus()) || isVisibility(data.getOffer().getItems().get(1).getStatus())) {
                            privateMessageBtnv2.setVisibility(View.GONE);
                            orderBtn.setVisibility(View.GONE);
                        }
                    } else if (data.getOffer().getItems().size() == 3) {
                        if (isVisibility(data.getProduct().getStatus()) || isVisibility(data.getOffer().getItems().get(0).getStatus()) || isVisibility(data.getOffer().getItems().get(1).getStatus()) || isVisibility(data.getOffer().getItems().get(2).getStatus())) {
                            privateMessageBtnv2.setVisibility(View.GONE);
                            orderBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // With no offer items, or more than three, the message button stays and
                        // the order button is hidden.
                        privateMessageBtnv2.setVisibility(View.VISIBLE);
                        orderBtn.setVisibility(View.GONE);
                    }
                } else { // 範圍：付款人為對方
                    // Here the record's change type decides: AIMatch rows show the AI confirmation
                    // layout, and all other rows show the exchange layout.
                    if (Config.EnumChangeType.getValue(data.getType()) == Config.EnumChangeType.AIMatch) {
                        completedLayout.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                        toBeShippedLayout.setVisibility(View.GONE);
                        toBeLogisticsLayout.setVisibility(View.GONE);
                        transportHistoryLayout.setVisibility(View.GONE);
                        toBeConfirmedByAiLayout.setVisibility(View.VISIBLE);
                        toBeConfirmedLayout.setVisibility(View.GONE);
                        serviceBtnLayout.setVisibility(View.GONE);
                    } else {
                        completedLayout.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.VISIBLE);
                        toBeShippedLayout.setVisibility(View.GONE);
                        toBeLogisticsLayout.setVisibility(View.GONE);
                        transportHistoryLayout.setVisibility(View.GONE);
                        toBeConfirmedByAiLayout.setVisibility(View.GONE);
                        toBeConfirmedLayout.setVisibility(View.GONE);
                        serviceBtnLayout.setVisibility(View.GONE);
                    }
                }
            } else if (type == Config.ChangeOrderUIStatus.Pendingpayment.getValue()) {
                completedLayout.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.GONE);
                toBeConfirmedLayout.setVisibility(View.GONE);
                toBeConfirmedByAiLayout.setVisibility(View.GONE);
                toBeLogisticsLayout.setVisibility(View.GONE);
                transportHistoryLayout.setVisibility(View.GONE);
                serviceBtnLayout.setVisibility(View.GONE);
                // Once the record is paid, the payment button is disabled and turned grey, so taps
                // no longer start PaymentActivity; unpaid rows get an enabled orange button.
                if (data.isPayed()) { // 已付款
                    paymentBtn.setEnabled(false);
                    paymentBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.normal_gary_button));
                } else { // 未付款
                    paymentBtn.setEnabled(true);
                    paymentBtn.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.normal_orange_button));
                }
                // The shipping layout appears only when FunctionUtil reports the user's country as
                // TW; the same country test gates the logistics layout and the completed layout
                // below.
                if ("TW".equals(FunctionUtil.getInstance().getUserCountry(mActivity))) {
                    toBeShippedLayout.setVisibility(View.VISIBLE);
                } else {
                    toBeShippedLayout.setVisibility(View.GONE);
                }
                // Only pageType 1 changes the payment button's visibility here: when the other
                // user's role maps to Public_Welfare, the button is hidden.
                if (pageType == 1) { // 範圍：付款人為使用者本人
                    // 公益機構設定：此準則依據公益單位判斷其待付款區塊僅畫面呈現 不開啟功能
                    if (Config.UserUnitType.getValue(data.getTargetUser().getRoleType()) == Config.UserUnitType.Public_Welfare) {
                        paymentBtn.setVisibility(View.GONE);
                    } else {
                        paymentBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == Config.ChangeOrderUIStatus.ToBeProduct.getValue()) {
                // ToBeProduct mirrors Pendingpayment, but with the logistics layout and
                // logisticsBtn, which opens SendActivity.
                completedLayout.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.GONE);
                toBeConfirmedLayout.setVisibility(View.GONE);
                toBeShippedLayout.setVisibility(View.GONE);
                toBeConfirmedByAiLayout.setVisibility(View.GONE);
                transportHistoryLayout.setVisibility(View.GONE);
                serviceBtnLayout.setVisibility(View.GONE);
                if ("TW".equals(FunctionUtil.getInstance().getUserCountry(mActivity))) {
                    toBeLogisticsLayout.setVisibility(View.VISIBLE);
                } else {
                    toBeLogisticsLayout.setVisibility(View.GONE);
                }
                if (pageType == 1) { // 範圍：付款人為使用者本人
                    // 公益機構設定：此準則依據公益單位判斷其待付款區塊僅畫面呈現 不開啟功能
                    if (Config.UserUnitType.getValue(data.getTargetUser().getRoleType()) == Config.UserUnitType.Public_Welfare) {
                        logisticsBtn.setVisibility(View.GONE);
                    } else {
                        logisticsBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == Config.ChangeOrderUIStatus.ToBeGetProduct.getValue()) {
                completedLayout.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.GONE);
                toBeConfirmedLayout.setVisibility(View.GONE);
                toBeConfirmedByAiLayout.setVisibility(View.GONE);
                toBeLogisticsLayout.setVisibility(View.GONE);
                toBeShippedLayout.setVisibility(View.GONE);
                // ToBeGetProduct always shows the transport-history layout; for pageType 1, the
                // button inside it is hidden when the other user is Public_Welfare.
                transportHistoryLayout.setVisibility(View.VISIBLE);
                serviceBtnLayout.setVisibility(View.GONE);
                if (pageType == 1) { // 範圍：付款人為使用者本人
                    // 公益機構設定：此準則依據公益單位判斷其待付款區塊僅畫面呈現 不開啟功能
                    if (Config.UserUnitType.getValue(data.getTargetUser().getRoleType()) == Config.UserUnitType.Public_Welfare) {
                        transportHistoryBtn.setVisibility(View.GONE);
                    } else {
                        transportHistoryBtn.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == Config.ChangeOrderUIStatus.Completed.getValue()) {
                // completedLayout is made visible here and then settled by the country check: TW
                // users get the completed layout, and others get toBeConfirmedByAiLayout in its
                // place.
                completedLayout.setVisibility(View.VISIBLE);
                exchangeLayout.setVisibility(View.GONE);
                toBeConfirmedLayout.setVisibility(View.GONE);
                toBeConfirmedByAiLayout.setVisibility(View.GONE);
                toBeShippedLayout.setVisibility(View.GONE);
                toBeLogisticsLayout.setVisibility(View.GONE);
                transportHistoryLayout.setVisibility(View.GONE);
                serviceBtnLayout.setVisibility(View.GONE);
                if ("TW".equals(FunctionUtil.getInstance().getUserCountry(mActivity))) {
                    completedLayout.setVisibility(View.VISIBLE);
                    toBeConfirmedByAiLayout.setVisibility(View.GONE);
                } else {
                    completedLayout.setVisibility(View.GONE);
                    toBeConfirmedByAiLayout.setVisibility(View.VISIBLE);
                }
            } else if (type == Config.ChangeOrderUIStatus.Cancelled.getValue()) {
                completedLayout.setVisibility(View.GONE);
                exchangeLayout.setVisibility(View.GONE);
                toBeConfirmedLayout.setVisibility(View.GONE);
                toBeConfirmedByAiLayout.setVisibility(View.GONE);
                toBeShippedLayout.setVisibility(View.GONE);
                toBeLogisticsLayout.setVisibility(View.GONE);
                transportHistoryLayout.setVisibility(View.GONE);
                // Cancelled rows keep the bottom bar only on pageType 2, where the contact layout
                // shows; on any other pageType the whole bar is hidden.
                if (pageType == 2) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    serviceBtnLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout.setVisibility(View.GONE);
                    serviceBtnLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Fills the header thumbnails, the price and the offered service from data.getOffer(). The
         * visibility of bodyLayout is decided in steps, so a later check can turn it back on.
         */
        private void setProductInfo(RecordData data) {

            // One or two items hide bodyLayout, while three show it. For a count above three, the
            // header shows but no thumbnail branch runs.
            if (data.getOffer().getItems().size() > 0) {
                headerLayout.setVisibility(View.VISIBLE);
                if (data.getOffer().getItems().size() == 1) {
                    proudctLayout1.setVisibility(View.VISIBLE);
                    proudctLayout2.setVisibility(View.GONE);
                    proudctLayout3.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.GONE);
                    Glide.with(mActivity)
                            .load(data.getOffer().getItems().get(0).getPictureUrl())
                            .into(proudct1);
                } else if (data.getOffer().getItems().size() == 2) {
                    proudctLayout1.setVisibility(View.VISIBLE);
                    proudctLayout2.setVisibility(View.VISIBLE);
                    proudctLayout3.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.GONE);
                    Glide.with(mActivity)
                            .load(data.getOffer().getItems().get(0).getPictureUrl())
                            .into(proudct1);

                    Glide.with(mActivity)
                            .load(data.getOffer().getItems().get(1).getPictureUrl())
                            .into(proudct2);
                } else if (data.getOffer().getItems().size() == 3) {
                    proudctLayout1.setVisibility(View.VISIBLE);
                    proudctLayout2.setVisibility(View.VISIBLE);
                    proudctLayout3.setVisibility(View.VISIBLE);
                    bodyLayout.setVisibility(View.VISIBLE);
                    Glide.with(mActivity)
                            .load(data.getOffer().getItems().get(0).getPictureUrl())
                            .into(proudct1);

                    Glide.with(mActivity)
                            .load(data.getOffer().getItems().get(1).getPictureUrl())
                            .into(proudct2);

                    Glide.with(mActivity)
                            .load(data.getOffer().getItems().get(2).getPictureUrl())
                            .into(proudct3);
                }
            } else {
                headerLayout.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.GONE);
            }

            // A non-zero offer amount forces bodyLayout visible even when the item count hid it.
            // For example, two items with a value of 500 show the body with price text made of the
            // money type, a space and 500. A null or zero amount hides only the price.
            if (data.getOffer().getOfferMoney() == null) {
                price.setVisibility(View.GONE);
            } else {
                int value = data.getOffer().getOfferMoney().getValue();
                if (value == 0) {
                    price.setVisibility(View.GONE);
                } else {
                    bodyLayout.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    price.setText(data.getOffer().getOfferMoney().getType() + " " + data.getOffer().getOfferMoney().getValue());
                }
            }

            // Only an exact empty string hides both service layouts; a null service fails this
            // test and is shown. With no items the service text goes to serviceLayoutV2, otherwise
            // to serviceLayout, so exactly one of the two is visible.
            if ("".equals(data.getOffer().getOfferService())) {
                serviceLayout.setVisibility(View.GONE);
                serviceLayoutV2.setVisibility(View.GONE);
            } else {
                if (data.getOffer().getItems().size() == 0) {
                    serviceLayout.setVisibility(View.GONE);
                    serviceLayoutV2.setVisibility(View.VISIBLE);
                    serviceV2.setText(data.getOffer().getOfferService());
                } else {
                    serviceLayoutV2.setVisibility(View.GONE);
                    serviceLayout.setVisibility(View.VISIBLE);
                    service.setText(data.getOffer().getOfferService());
                }
            }
        }

        // True for statuses 2, 9, 3 and 10
        private boolean isVisibility(int productItemStatus) {
            // The accepted set is the union of the deal badge code and the three done badge codes
            // in checkProductType; 11 and 12, which show the tran badge, return false.
            if (productItemStatus == 2 || productItemStatus == 9 || productItemStatus == 3 || productItemStatus == 10) {
                return true;
            } else {
                return false;
            }
        }
    }
}
