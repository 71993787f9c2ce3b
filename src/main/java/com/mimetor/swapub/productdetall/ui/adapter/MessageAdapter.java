/*
 * Shows the offers made on one product as a list, one row per MessageInfo, with each row filled in
 * by the inner holder. A row shows the sender's avatar, name and date, an optional money amount
 * and service text, up to three offered product thumbnails with status badges, and a deal marker
 * when the sender is the offer status's offer user. Tapping a row opens the offer detail through
 * TransferPrivateMessage, but only when the current user owns the product or sent that message.
 * The list, product and offer status are kept by reference as given to the constructor, and are
 * read again on every bind and tap.
 */
package com.mimetor.swapub.productdetall.ui.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferItemInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    /**
     * The caller's list is kept without copying, so its size and contents drive getItemCount and
     * each bind directly; RecyclerView only redraws after a notify call on this adapter.
     */
    private final ArrayList<MessageInfo> messageDatas;
    private final ProductInfo productInfo;
    /**
     * May be null; setMessageList checks for null and then hides the deal marker.
     */
    private final COfferStatus offerStatus;

    public MessageAdapter(Activity mActivity, ArrayList<MessageInfo> messageDatas, ProductInfo productInfo, COfferStatus offerStatus) {
        this.mActivity = mActivity;
        this.messageDatas = messageDatas;
        this.productInfo = productInfo;
        this.offerStatus = offerStatus;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates this one layout, whatever viewType is passed in.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_offer_exchange_message, parent, false);
        return new MessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds MessageViewHolder, so this check always passes for
        // holders this adapter created.
        if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).setMessageList(messageDatas.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return messageDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView's pool only
        // reuses a holder for the same position and never hands one row's views to another row.
        return position;
    }

    /**
     * Caches the row's views once per holder; setMessageList then fills them from one MessageInfo
     * on each bind.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {

        AvatarView avatarImage;
        TextView messageCount;
        TextView privateMessage;
        TextView userName;
        TextView date;
        TextView price;
        TextView service;
        ConstraintLayout layout;
        LinearLayout productLayout;
        LinearLayout priceLayout;
        LinearLayout serviceLayout;
        ConstraintLayout productLayout1;
        ImageView productImage1;
        ImageView addImage1;
        ImageView deal1;
        ConstraintLayout productLayout2;
        ImageView productImage2;
        ImageView addImage2;
        ImageView deal2;
        ConstraintLayout productLayout3;
        ImageView productImage3;
        ImageView addImage3;
        ImageView deal3;

        /**
         * Row-level deal marker, separate from the per-slot badges deal1 to deal3.
         */
        ImageView deal;
        RecyclerView messageRecyclerView;

        MessageViewHolder(View itemView) {
            super(itemView);
            avatarImage = itemView.findViewById(R.id.avatar_image);
            messageCount = itemView.findViewById(R.id.message_count);
            privateMessage = itemView.findViewById(R.id.private_message);
            userName = itemView.findViewById(R.id.user_name);
            date = itemView.findViewById(R.id.date);
            price = itemView.findViewById(R.id.price);
            service = itemView.findViewById(R.id.service);
            layout = itemView.findViewById(R.id.layout);
            productLayout = itemView.findViewById(R.id.product_layout);
            priceLayout = itemView.findViewById(R.id.price_layout);
            serviceLayout = itemView.findViewById(R.id.service_layout);

            productLayout1 = itemView.findViewById(R.id.product_layout1);
            // The three product slots reuse the same child ids, so each lookup is scoped to its
            // own slot layout; a search over itemView would return the first slot's views every
            // time.
            productImage1 = productLayout1.findViewById(R.id.product_image);
            addImage1 = productLayout1.findViewById(R.id.add_image);
            deal1 = productLayout1.findViewById(R.id.deal);

            productLayout2 = itemView.findViewById(R.id.product_layout2);
            productImage2 = productLayout2.findViewById(R.id.product_image);
            addImage2 = productLayout2.findViewById(R.id.add_image);
            deal2 = productLayout2.findViewById(R.id.deal);

            productLayout3 = itemView.findViewById(R.id.product_layout3);
            productImage3 = productLayout3.findViewById(R.id.product_image);
            addImage3 = productLayout3.findViewById(R.id.add_image);
            deal3 = productLayout3.findViewById(R.id.deal);

            deal = itemView.findViewById(R.id.offer_deal);

            messageRecyclerView = itemView.findViewById(R.id.message_recyclerView);
        }

        /**
         * Most fields get both their shown and hidden states here, so a rebind does not keep
         * values from an earlier message; the offer thumbnails are set last by setOffer.
         */
        private void setMessageList(MessageInfo messageInfo) {
            avatarImage.setUserInfo(messageInfo.getAccountID(), messageInfo.getName());
            avatarImage.setUserLevel(messageInfo.getLevel());
            userName.setText(messageInfo.getName());
            date.setText(Utilities.getReadableDateTime(messageInfo.getLastUpdatedDate()));

            // Hidden when there is no money info or its value is 0; for a value of 150 the row
            // shows "150", built by string concatenation.
            if (messageInfo.getCMoneyInfo() == null || messageInfo.getCMoneyInfo().getValue() == 0) {
                priceLayout.setVisibility(View.GONE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                price.setText("" + messageInfo.getCMoneyInfo().getValue());
            }
            // Null and empty service text are both treated as no service.
            if (messageInfo.getOfferService() == null || "".equals(messageInfo.getOfferService())) {
                serviceLayout.setVisibility(View.GONE);
            } else {
                serviceLayout.setVisibility(View.VISIBLE);
                service.setText(messageInfo.getOfferService());
            }
            // The private-message view is only updated when at least one offer exists. It is shown
            // when the money type is missing and the service is null, or when the service is empty
            // and the first offer has no product ID. For example, money info null and service null
            // shows it; service "repair" with money info null hides it.
            if (messageInfo.getOffers().size() > 0) {
                if ((messageInfo.getCMoneyInfo() == null || messageInfo.getCMoneyInfo().getType() == null) && messageInfo.getOfferService() == null) {
                    privateMessage.setVisibility(View.VISIBLE);
                } else if ("".equals(messageInfo.getOfferService()) && messageInfo.getOffers().get(0).getmProductID() == null) {
                    privateMessage.setVisibility(View.VISIBLE);
                } else {
                    privateMessage.setVisibility(View.GONE);
                }
            }

            // Compares the offer user's ID with the message's account ID; with a null offerStatus
            // the marker is always hidden.
            if (offerStatus != null && offerStatus.getOfferUser().getID() == messageInfo.getAccountID()) {
                deal.setVisibility(View.VISIBLE);
            } else {
                deal.setVisibility(View.GONE);
            }

            // Setting the listener on each bind replaces the previous one, so the tap always uses
            // this bind's messageInfo. A user who is neither the product owner nor this message's
            // sender gets no reaction, and any exception here, such as a product without an owner,
            // is printed and swallowed.
            layout.setOnClickListener(view -> {
                try {
                    if (UserProfile.getMyUserId(mActivity) == productInfo.getOwner().getID() || UserProfile.getMyUserId(mActivity) == messageInfo.getAccountID()) {
                        gotoOfferDetail(messageInfo, productInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            setOffer(messageInfo.getOffers());
        }

        /**
         * Fills up to three thumbnail slots from the offer list. Slots not needed become INVISIBLE
         * rather than GONE, so they keep their space. An add image appears after every slot that
         * has a following item: none for one item, slot 1 for two, slots 1 and 2 for three. Only
         * sizes 1, 2 and 3 configure the slots.
         */
        private void setOffer(ArrayList<OfferItemInfo> offerItemInfos) {
            if (offerItemInfos.size() == 0) {
                productLayout.setVisibility(View.GONE);
            } else {
                productLayout.setVisibility(View.VISIBLE);
                if (offerItemInfos.size() == 1) {
                    // A single offer without a product ID hides the whole product section.
                    if (offerItemInfos.get(0).getmProductID() == null) {
                        productLayout.setVisibility(View.GONE);
                    } else {
                        productLayout1.setVisibility(View.VISIBLE);
                        productLayout2.setVisibility(View.INVISIBLE);
                        productLayout3.setVisibility(View.INVISIBLE);
                        // Without a picture URL, neither the image nor the badge of slot 1 is
                        // updated. With one, for example ".../p.jpg", Glide loads ".../p_S.jpg".
                        if (offerItemInfos.get(0).getmPictureUrl() != null) {
                            Glide.with(mActivity).load(offerItemInfos.get(0).getmPictureUrl().replace(".jpg", "_S.jpg")).into(productImage1);
                            deal1.setImageResource(productStatus(offerItemInfos.get(0).getStatus()));
                        }
                        addImage1.setVisibility(View.INVISIBLE);
                        addImage2.setVisibility(View.INVISIBLE);
                        addImage3.setVisibility(View.INVISIBLE);
                    }
                } else if (offerItemInfos.size() == 2) {
                    // With two offers the section is hidden only when both lack a product ID. If
                    // just one has an ID, both slots are still shown.
                    if (offerItemInfos.get(0).getmProductID() == null && offerItemInfos.get(1).getmProductID() == null) {
                        productLayout.setVisibility(View.GONE);
                    } else {
                        productLayout1.setVisibility(View.VISIBLE);
                        productLayout2.setVisibility(View.VISIBLE);
                        productLayout3.setVisibility(View.INVISIBLE);
                        // smallPictureUrl passes a null URL through unchanged, so a missing
                        // picture reaches Glide as null instead of throwing here.
                        Glide.with(mActivity).load(smallPictureUrl(offerItemInfos.get(0).getmPictureUrl())).into(productImage1);
                        Glide.with(mActivity).load(smallPictureUrl(offerItemInfos.get(1).getmPictureUrl())).into(productImage2);
                        addImage1.setVisibility(View.VISIBLE);
                        addImage2.setVisibility(View.INVISIBLE);
                        addImage3.setVisibility(View.INVISIBLE);
                        deal1.setImageResource(productStatus(offerItemInfos.get(0).getStatus()));
                        deal2.setImageResource(productStatus(offerItemInfos.get(1).getStatus()));
                    }
                } else if (offerItemInfos.size() == 3) {
                    // As with two offers, the section is hidden only when all three offers lack a
                    // product ID.
                    if (offerItemInfos.get(0).getmProductID() == null && offerItemInfos.get(1).getmProductID() == null &&
                            offerItemInfos.get(2).getmProductID() == null) {
                        productLayout.setVisibility(View.GONE);
                    } else {
                        productLayout1.setVisibility(View.VISIBLE);
                        productLayout2.setVisibility(View.VISIBLE);
                        productLayout3.setVisibility(View.VISIBLE);
                        Glide.with(mActivity).load(smallPictureUrl(offerItemInfos.get(0).getmPictureUrl())).into(productImage1);
                        Glide.with(mActivity).load(smallPictureUrl(offerItemInfos.get(1).getmPictureUrl())).into(productImage2);
                        Glide.with(mActivity).load(smallPictureUrl(offerItemInfos.get(2).getmPictureUrl())).into(productImage3);
                        addImage1.setVisibility(View.VISIBLE);
                        addImage2.setVisibility(View.VISIBLE);
                        addImage3.setVisibility(View.INVISIBLE);
                        deal1.setImageResource(productStatus(offerItemInfos.get(0).getStatus()));
                        deal2.setImageResource(productStatus(offerItemInfos.get(1).getStatus()));
                        deal3.setImageResource(productStatus(offerItemInfos.get(2).getStatus()));
                    }
                }
            }
        }

        /**
         * Packs both objects as Parcelables under the keys "MessageInfo" and "ProductInfo" and
         * passes them with the activity to a new TransferPrivateMessage, keeping no reference to
         * it; failures are printed and swallowed.
         */
        public void gotoOfferDetail(MessageInfo message, ProductInfo product) {
            try {
                Bundle bundle = new Bundle();
                bundle.putParcelable("MessageInfo", message);
                bundle.putParcelable("ProductInfo", product);
                new TransferPrivateMessage(mActivity, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String smallPictureUrl(String url) {
            // Replaces every ".jpg" in the URL, so "a/b.jpg" becomes "a/b_S.jpg". A URL without
            // ".jpg" is returned unchanged.
            return url == null ? null : url.replace(".jpg", "_S.jpg");
        }

        /**
         * Maps an offer item's status code to a badge drawable: 2 gets its own icon, 3, 5 and 6
         * share one, 11 and 12 share another. Any other code gets a transparent drawable, which
         * also clears a badge left by an earlier bind.
         */
        private int productStatus(int status) {
            int newState;
            switch (status) {
                case 2:
                    newState = R.drawable.group_78;
                    break;
                case 5:
                case 3:
                case 6:
                    newState = R.drawable.common_close_m;
                    break;
                case 11:
                case 12:
                    newState = R.drawable.tran;
                    break;
                default:
                    newState = R.drawable.transparent;
            }
            return newState;
        }
    }
}
