/*
 * Builds the cards in a list of offer records viewed for another user. onBindViewHolder hands the
 * position to the holder's setDatas, which looks up the OfferEntity in the adapter's shared datas
 * list and fills the card in a fixed sequence. That sequence is: avatars and accepted date, the
 * record product image, the match-type icon, offered item thumbnails with price and service text,
 * the status icon from the adapter-wide type, the per-item status badges, and finally click
 * listeners. The type field is read at bind time, so calling setType and then refreshing changes
 * the status icon on every card.
 */
package com.mimetor.swapub.record.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.utils.FunctionUtil;

import java.util.ArrayList;

public class OtherUserRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Order status for the whole list, compared against ChangeOrderUIStatus values in the holder's
     * setType; it stays 0 until setType is called.
     */
    private int type;
    /**
     * Starts empty so getItemCount returns 0 before any data arrives; setDatas replaces this
     * reference rather than filling it.
     */
    private ArrayList<OfferEntity> datas = new ArrayList<>();
    private final Activity mActivity;

    public OtherUserRecordAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Only swaps the list reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh afterwards; later changes the caller makes to the same list are read
     * directly on the next bind.
     */
    public void setDatas(ArrayList<OfferEntity> datas) {
        this.datas = datas;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and holder, so viewType is not consulted and
        // onBindViewHolder can cast without checking.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record_other_user, parent, false);
        return new OrdersReceivedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrdersReceivedViewHolder viewHolder = (OrdersReceivedViewHolder) holder;
        viewHolder.setDatas(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private final class OrdersReceivedViewHolder extends RecyclerView.ViewHolder {
        LinearLayout headerLayout, bodyLayout, serviceLayout;
        ConstraintLayout proudctLayout1, proudctLayout2, proudctLayout3, offerLayout;
        LinearLayout serviceLayoutV2;
        TextView createDate, service, name, price, serviceV2;
        CardView cardView;
        ImageView icon, avatarOther, avatarOwner, proudct1, proudct2, proudct3, proudctOffer,
                productStatus1, productStatus2, productStatus3, typeIcon, productOfferStatus;

        public OrdersReceivedViewHolder(@NonNull View view) {
            super(view);
            cardView = view.findViewById(R.id.card_view);
            avatarOther = view.findViewById(R.id.avatar_other);
            avatarOwner = view.findViewById(R.id.avatar_owner);
            icon = view.findViewById(R.id.icon);

            headerLayout = view.findViewById(R.id.header_layout);
            proudctLayout1 = view.findViewById(R.id.proudct_layout1);
            proudctLayout2 = view.findViewById(R.id.proudct_layout2);
            proudctLayout3 = view.findViewById(R.id.proudct_layout3);

            proudct1 = view.findViewById(R.id.proudct1);
            proudct2 = view.findViewById(R.id.proudct2);
            proudct3 = view.findViewById(R.id.proudct3);

            productStatus1 = view.findViewById(R.id.product_status1);
            productStatus2 = view.findViewById(R.id.product_status2);
            productStatus3 = view.findViewById(R.id.product_status3);

            bodyLayout = view.findViewById(R.id.body_layout);
            price = view.findViewById(R.id.price);
            service = view.findViewById(R.id.service);

            offerLayout = view.findViewById(R.id.offer_layout);
            proudctOffer = view.findViewById(R.id.proudct_offer);
            productOfferStatus = view.findViewById(R.id.product_offer_status);
            createDate = view.findViewById(R.id.create_date);

            serviceLayout = view.findViewById(R.id.service_layout);
            typeIcon = view.findViewById(R.id.type_icon);

            serviceLayoutV2 = view.findViewById(R.id.service_layout_v2);
            serviceV2 = view.findViewById(R.id.service_v2);

        }

        public void setDatas(int position) {
            // A null entry returns before any view is touched, so none of the steps below run for
            // it.
            OfferEntity data = datas.get(position);
            if (data == null) return;

            // The other-user avatar comes from the product's second status argument and the owner
            // avatar from its first. Each opens the profile of the user it shows.
            String avatarOtherStr = ApiConst.getSwapubAvatarUrl(data.getProduct().getStatusArgu2());
            Glide.with(mActivity).load(avatarOtherStr).into(avatarOther);

            String avatarOwnerStr = ApiConst.getSwapubAvatarUrl(data.getProduct().getStatusArgu1());
            Glide.with(mActivity).load(avatarOwnerStr).into(avatarOwner);
            // The label is the localized deal-accepted string, a full-width colon and the entity's
            // updated date as formatted by dateParseV2, so the shown date comes from
            // getUpdatedDate rather than a creation date.
            String dealAccepted = LanguageConfig.getInstance().Deal_Accepted + "：" + FunctionUtil.getInstance().dateParseV2(data.getUpdatedDate());
            createDate.setText(dealAccepted);
            if (data.getProduct() != null) {
                Glide.with(mActivity).load(data.getProduct().getPictureURL()).into(proudctOffer);
            }
            // The match-type icon depends only on this entity's own type, while setType below uses
            // the adapter-wide type; the two are set independently.
            setDataType(data.getType());

            setProductInfo(data);

            // Called after setProductInfo and before checkProductType; it reads the adapter field,
            // not anything in data.
            setType();

            checkProductType(data);

            // Listeners are set last and capture this data object, so a tap acts on the entity
            // most recently bound to this holder.
            onClick(data);
        }

        private void onClick(OfferEntity data) {
            avatarOther.setOnClickListener(v -> {
                int userID = data.getProduct().getStatusArgu2();
                new TransferProfilePage(mActivity, userID);
            });
            avatarOwner.setOnClickListener(v -> {
                int userID = data.getProduct().getStatusArgu1();
                new TransferProfilePage(mActivity, userID);
            });

            // Each slot's listener opens the product at the matching index of the offer items, and
            // the size checks mirror setProductInfo so only the slots made visible there get a
            // listener. With zero items or more than three, none of the three slots is assigned
            // here.
            if (data.getOffer().getItems().size() == 1) {
                proudctLayout1.setOnClickListener(v -> new TransferProductPage(mActivity, data.getOffer().getItems().get(0).getProductID()));
            }
            if (data.getOffer().getItems().size() == 2) {
                proudctLayout1.setOnClickListener(v -> new TransferProductPage(mActivity, data.getOffer().getItems().get(0).getProductID()));
                proudctLayout2.setOnClickListener(v -> new TransferProductPage(mActivity, data.getOffer().getItems().get(1).getProductID()));
            }
            if (data.getOffer().getItems().size() == 3) {
                proudctLayout1.setOnClickListener(v -> new TransferProductPage(mActivity, data.getOffer().getItems().get(0).getProductID()));
                proudctLayout2.setOnClickListener(v -> new TransferProductPage(mActivity, data.getOffer().getItems().get(1).getProductID()));
                proudctLayout3.setOnClickListener(v -> new TransferProductPage(mActivity, data.getOffer().getItems().get(2).getProductID()));
            }

            // The large offer image opens the record's own product, separate from the offered
            // items.
            proudctOffer.setOnClickListener(v -> new TransferProductPage(mActivity, data.getProduct().getProductID()));
        }

        private void setDataType(int type) {
            // Only the AIMatch value picks the first drawable; every other type shows the second.
            Config.EnumChangeType enumChangeType = Config.EnumChangeType.getValue(type);
            if (enumChangeType == Config.EnumChangeType.AIMatch) {
                icon.setImageResource(R.drawable.group_1736);
            } else {
                icon.setImageResource(R.drawable.group_1721);
            }
        }

        /**
         * Matches the adapter-wide type against three statuses; any other value, such as 0 before
         * setType is called, leaves typeIcon with the image it already had.
         */
        private void setType() {
            if (OtherUserRecordAdapter.this.type == Config.ChangeOrderUIStatus.ToBeAgreed.getValue()) {
                typeIcon.setImageResource(R.drawable.group_1311);
            } else if (OtherUserRecordAdapter.this.type == Config.ChangeOrderUIStatus.Completed.getValue()) {
                typeIcon.setImageResource(R.drawable.group_1567);
            } else if (OtherUserRecordAdapter.this.type == Config.ChangeOrderUIStatus.Cancelled.getValue()) {
                typeIcon.setImageResource(R.drawable.group_1739);
            }
        }

        /**
         * Badges are updated only for slots that hold an item, so with two items productStatus3 is
         * not touched here.
         */
        private void checkProductType(OfferEntity data) {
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

            // The record product's status picks its badge with the same mapping as the item slots.
            // Status 2 shows the deal drawable, 3, 9 or 10 show the done drawable, 11 or 12 show
            // the tran drawable, and any other status hides the badge.
            if (data.getProduct().getStatus() == 2) {
                productOfferStatus.setVisibility(View.VISIBLE);
                productOfferStatus.setImageResource(R.drawable.common_deal_m);
            } else if (data.getProduct().getStatus() == 9 || data.getProduct().getStatus() == 3 || data.getProduct().getStatus() == 10) {
                productOfferStatus.setVisibility(View.VISIBLE);
                productOfferStatus.setImageResource(R.drawable.done);
            } else if (data.getProduct().getStatus() == 11 || data.getProduct().getStatus() == 12) {
                productOfferStatus.setVisibility(View.VISIBLE);
                productOfferStatus.setImageResource(R.drawable.tran);
            } else {
                productOfferStatus.setVisibility(View.GONE);
            }
        }

        /**
         * Badge for the first offered item, using the same status-to-drawable mapping as
         * checkProductType; it is only called when the offer has at least one item, so get(0) is
         * in range.
         */
        private void setProductType1(OfferEntity data) {
            if (data.getOffer().getItems().get(0).getStatus() == 2) {
                productStatus1.setVisibility(View.VISIBLE);
                productStatus1.setImageResource(R.drawable.common_deal_m);
            } else if (data.getOffer().getItems().get(0).getStatus() == 9 || data.getOffer().getItems().get(0).getStatus() == 3 || data.getOffer().getItems().get(0).getStatus() == 10) {
                productStatus1.setVisibility(View.VISIBLE);
                productStatus1.setImageResource(R.drawable.done);
            } else if (data.getOffer().getItems().get(0).getStatus() == 11 || data.getOffer().getItems().get(0).getStatus() == 12) {
                productStatus1.setVisibility(View.VISIBLE);
                productStatus1.setImageResource(R.drawable.tran);
            } else {
                productStatus1.setVisibility(View.GONE);
            }
        }

        /**
         * Same mapping for index 1; it is only called when the offer has two or three items.
         */
        private void setProductType2(OfferEntity data) {
            if (data.getOffer().getItems().get(1).getStatus() == 2) {
                productStatus2.setVisibility(View.VISIBLE);
                productStatus2.setImageResource(R.drawable.common_deal_m);
            } else if (data.getOffer().getItems().get(1).getStatus() == 9 || data.getOffer().getItems().get(1).getStatus() == 3 || data.getOffer().getItems().get(1).getStatus() == 10) {
                productStatus2.setVisibility(View.VISIBLE);
                productStatus2.setImageResource(R.drawable.done);
            } else if (data.getOffer().getItems().get(1).getStatus() == 11 || data.getOffer().getItems().get(1).getStatus() == 12) {
                productStatus2.setVisibility(View.VISIBLE);
                productStatus2.setImageResource(R.drawable.tran);
            } else {
                productStatus2.setVisibility(View.GONE);
            }
        }

        /**
         * Same mapping for index 2; it is only called when the offer has exactly three items.
         */
        private void setProductType3(OfferEntity data) {
            if (data.getOffer().getItems().get(2).getStatus() == 2) {
                productStatus3.setVisibility(View.VISIBLE);
                productStatus3.setImageResource(R.drawable.common_deal_m);
            } else if (data.getOffer().getItems().get(2).getStatus() == 9 || data.getOffer().getItems().get(2).getStatus() == 3 || data.getOffer().getItems().get(2).getStatus() == 10) {
                productStatus3.setVisibility(View.VISIBLE);
                productStatus3.setImageResource(R.drawable.done);
            } else if (data.getOffer().getItems().get(2).getStatus() == 11 || data.getOffer().getItems().get(2).getStatus() == 12) {
                productStatus3.setVisibility(View.VISIBLE);
                productStatus3.setImageResource(R.drawable.tran);
            } else {
                productStatus3.setVisibility(View.GONE);
            }
        }

        /**
         * Decides which parts of the card are visible; the item block runs first so that the price
         * block below can still turn bodyLayout back on.
         */
        private void setProductInfo(OfferEntity data) {
            if (data.getOffer().getItems().size() > 0) {
                headerLayout.setVisibility(View.VISIBLE);
                // The number of items picks how many thumbnail slots show: bodyLayout is hidden
                // for one or two items and shown for three.
                if (data.getOffer().getItems().size() == 1) {
                    proudctLayout1.setVisibility(View.VISIBLE);
                    proudctLayout2.setVisibility(View.GONE);
                    proudctLayout3.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.GONE);
                    Glide.with(mActivity).load(data.getOffer().getItems().get(0).getPictureUrl()).into(proudct1);
                } else if (data.getOffer().getItems().size() == 2) {
                    proudctLayout1.setVisibility(View.VISIBLE);
                    proudctLayout2.setVisibility(View.VISIBLE);
                    proudctLayout3.setVisibility(View.GONE);
                    bodyLayout.setVisibility(View.GONE);
                    Glide.with(mActivity).load(data.getOffer().getItems().get(0).getPictureUrl()).into(proudct1);
                    Glide.with(mActivity).load(data.getOffer().getItems().get(1).getPictureUrl()).into(proudct2);
                } else if (data.getOffer().getItems().size() == 3) {
                    proudctLayout1.setVisibility(View.VISIBLE);
                    proudctLayout2.setVisibility(View.VISIBLE);
                    proudctLayout3.setVisibility(View.VISIBLE);
                    bodyLayout.setVisibility(View.VISIBLE);
                    Glide.with(mActivity).load(data.getOffer().getItems().get(0).getPictureUrl()).into(proudct1);
                    Glide.with(mActivity).load(data.getOffer().getItems().get(1).getPictureUrl()).into(proudct2);
                    Glide.with(mActivity).load(data.getOffer().getItems().get(2).getPictureUrl()).into(proudct3);
                }
            } else {
                // With no offered items, header and body are both hidden; the product slots inside
                // them keep their previous visibility.
                headerLayout.setVisibility(View.GONE);
                bodyLayout.setVisibility(View.GONE);
            }

            // Price shows only when the money object is non-null and its value is not zero. For
            // example, with one item and an offer money value of 50, the item branch hides
            // bodyLayout, then this branch shows it again with the text getType() followed by a
            // space and 50.
            if (data.getOffer().getOfferMoney() == null) {
                price.setVisibility(View.GONE);
            } else {
                if (data.getOffer().getOfferMoney().getValue() == 0) {
                    price.setVisibility(View.GONE);
                } else {
                    bodyLayout.setVisibility(View.VISIBLE);
                    price.setVisibility(View.VISIBLE);
                    price.setText(data.getOffer().getOfferMoney().getType() + " " + data.getOffer().getOfferMoney().getValue());
                }
            }

            // Only an exactly empty service string hides both service rows; any other value, null
            // included, falls to the else branch and is set as the text.
            if ("".equals(data.getOffer().getOfferService())) {
                serviceLayout.setVisibility(View.GONE);
                serviceLayoutV2.setVisibility(View.GONE);
            } else {
                // With no items the text goes into the V2 row, and with one or more items into
                // serviceLayout; exactly one of the two is left visible.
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
    }

}
