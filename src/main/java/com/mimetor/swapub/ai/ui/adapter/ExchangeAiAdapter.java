/*
 * Binds a RecyclerView of suggested swap chains, each row drawn from the first path of an
 * ExchangeAiDatas entry. onBindViewHolder picks a two-, three- or four-card layout by that path's
 * length, always putting the adapter's own product in the last card, then fills in the match
 * score, the section header and the offer button. The holder's uiProcess methods place images,
 * avatars and arrow icons, reset or collapse the cards with translation animations, and wire up
 * taps. In the three- and four-card layouts a first tap expands the stacked cards and only then
 * installs listeners that open product and profile pages; the expanded state is kept on the data
 * item, so a rebound row stays open. Status codes of path items and the adapter's offerStatus
 * drive both the per-card badges and whether offBtn replaces the offer button.
 */
package com.mimetor.swapub.ai.ui.adapter;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.model.ExchangeAiDatas;
import com.mimetor.swapub.ai.ui.ExchangeAiOfferActivity;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferProductPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.utils.FunctionUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Each adapter instance serves one target product: its id, image, name, owner id and offer status
 * are fixed at construction and shared by every row, while rows differ only in the path of items
 * leading to that product.
 */
public class ExchangeAiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * fromPage is compared with PUSH to choose which click event is posted; any other value,
     * including PRODUCT_DETALL, takes the other branch.
     */
    public static final int PUSH = 0;
    public static final int PRODUCT_DETALL = 1;

    private final Activity mActivity;
    private final String productId;
    private final String productImage;
    private final String productName;
    private final int productOwnerID;
    /**
     * Status code of the target product, mapped to a badge on the last card using the same groups
     * as path items (2; 3, 9, 10; 11, 12).
     */
    private final int offerStatus;
    /**
     * These counts are read only to decide whether the header of the isTitle 2 section shows its
     * divider line; both stay 0 until their setters are called.
     */
    private int countByOne;
    private int countByMore;
    /**
     * Forwarded to the offer screen as "FromPage" and also selects which click event is posted.
     */
    private int fromPage;

    /**
     * Starts empty so getItemCount returns 0 before any data arrives.
     */
    private ArrayList<ExchangeAiDatas> datas = new ArrayList<>();

    /**
     * The status argument becomes offerStatus.
     */
    public ExchangeAiAdapter(Activity mActivity, String productId, String productImage, String productName, int productOwnerID, int status, int fromPage) {
        this.mActivity = mActivity;
        this.productId = productId;
        this.productImage = productImage;
        this.productName = productName;
        this.productOwnerID = productOwnerID;
        this.offerStatus = status;
        this.fromPage = fromPage;
    }

    /**
     * Replaces the list by reference and does not notify the RecyclerView, so the caller must
     * trigger a refresh afterwards; the list must not be null because getItemCount reads its size.
     */
    public void setExchangeAiDatas(ArrayList<ExchangeAiDatas> datas) {
        this.datas = datas;
    }

    /**
     * Number of one-for-one rows; onBindViewHolder uses it only in the divider rule of the
     * multiple-offer header.
     */
    public void setFatasByOneCount(int count) {
        this.countByOne = count;
    }

    public void setFatasByMoreCount(int count) {
        this.countByMore = count;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout regardless of viewType; the number of visible cards
        // is chosen at bind time by hiding includes.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_ai, parent, false);
        return new ExchangeAiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates ExchangeAiViewHolder.
        ExchangeAiViewHolder exchangeAiViewHolder = (ExchangeAiViewHolder) holder;
        double score;
        // The pattern "#" has no fraction digits, so formatting rounds the percentage to a whole
        // number using DecimalFormat's default half-even rounding.
        DecimalFormat format = new DecimalFormat("#");

        // A row without paths is skipped entirely: none of its cards, score, header or buttons are
        // updated. Every later step reads getPairPaths().get(0), so a non-null list must hold at
        // least one path.
        if (datas.get(position).getPairPaths() == null) {
            return;
        }

        // The path length picks the layout: one path item gives two cards, two give three, three
        // give four. A longer path matches none of these and leaves the cards as the holder last
        // showed them, while the score, header and buttons below still update.
        if (datas.get(position).getPairPaths().get(0).size() == 1) {
            exchangeAiViewHolder.uiProcess1(datas.get(position));
        } else if (datas.get(position).getPairPaths().get(0).size() == 2) {
            exchangeAiViewHolder.uiProcess2(datas.get(position));
        } else if (datas.get(position).getPairPaths().get(0).size() == 3) {
            exchangeAiViewHolder.uiProcess3(datas.get(position));
        }
        // Example: a score of 0.8567 becomes 85.67, formats to "86" and parses back to 86.0.
        // String.valueOf then gives "86.0" before subZeroAndDot and the percent sign are applied.
        score = Double.parseDouble(format.format(datas.get(position).getScore() * 100.0));
        exchangeAiViewHolder.pairValue.setText(FunctionUtil.getInstance().subZeroAndDot(String.valueOf(score)) + "%");

        // The listener captures the position given at bind time and reads datas at that index when
        // tapped.
        exchangeAiViewHolder.offerBtn.setOnClickListener(v -> {
            // Only when verification passes is the row stored in the ExchangeAiDatas singleton and
            // the offer screen started. The row itself is not put in the bundle; it is passed on
            // only through the singleton set just before startActivity.
            if (PhoneNumberVerificationUtil.getInstance().verificationProcess(mActivity)) {
                ExchangeAiDatas.getInstance().setExchangeAiDatas(datas.get(position));
                Intent intent = new Intent(mActivity, ExchangeAiOfferActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ProductID", productId);
                bundle.putString("ProductImage", productImage);
                bundle.putString("ProductName", productName);
                bundle.putInt("FromPage", fromPage);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            }

            // The click event is posted whether or not verification passed. PUSH selects the
            // pair-offer event and every other fromPage the plain offer event; both carry the
            // row's score and its first path.
            if (fromPage == PUSH) {
                AddClickEventUtil.getInstance().postAiPairOfferClick(mActivity, datas.get(position).getScore(), productId, datas.get(position).getPairPaths().get(0));
            } else {
                AddClickEventUtil.getInstance().postAiOfferClick(mActivity, datas.get(position).getScore(), productId, datas.get(position).getPairPaths().get(0));
            }
        });

        // isTitle marks the first row of a section: 1 opens the offer section with no divider, 2
        // opens the multiple-offer section, and any other value hides the header. Holders are
        // recycled, so every branch sets the header's visibility.
        if (datas.get(position).isTitle() == 1) {
            exchangeAiViewHolder.layout.setVisibility(View.VISIBLE);
            exchangeAiViewHolder.line.setVisibility(View.GONE);
            exchangeAiViewHolder.title.setText(LanguageConfig.getInstance().Offer_item);
        } else if (datas.get(position).isTitle() == 2) {
            exchangeAiViewHolder.layout.setVisibility(View.VISIBLE);
            exchangeAiViewHolder.title.setText(LanguageConfig.getInstance().Multiple_offer_for_one_swap);
            // When there are no one-to-one rows (countByOne 0) but some multiple rows, nothing
            // sits above this header, so the divider is hidden. Example: counts 0 and 3 hide it,
            // while counts 2 and 3 show it.
            if (countByOne == 0 && countByMore > 0) {
                exchangeAiViewHolder.line.setVisibility(View.GONE);
            } else {
                exchangeAiViewHolder.line.setVisibility(View.VISIBLE);
            }
        } else {
            exchangeAiViewHolder.layout.setVisibility(View.GONE);
            exchangeAiViewHolder.line.setVisibility(View.GONE);
        }

        // isChanged sets the button first. The loop below can only switch to offBtn, never back,
        // so a changed row or any path item with a listed status ends up showing offBtn.
        if (datas.get(position).isChanged()) {
            exchangeAiViewHolder.offBtn.setVisibility(View.VISIBLE);
            exchangeAiViewHolder.offerBtn.setVisibility(View.GONE);
        } else {
            exchangeAiViewHolder.offBtn.setVisibility(View.GONE);
            exchangeAiViewHolder.offerBtn.setVisibility(View.VISIBLE);
        }

        // All three status groups have the same effect here: one such item anywhere in the path
        // replaces offerBtn with offBtn. They are the same groups that set badges in the
        // setVisibility methods.
        for (int i = 0; i < datas.get(position).getPairPaths().get(0).size(); i++) {
            if (datas.get(position).getPairPaths().get(0).get(i).getStatus() == 2) {
                exchangeAiViewHolder.offBtn.setVisibility(View.VISIBLE);
                exchangeAiViewHolder.offerBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getPairPaths().get(0).get(i).getStatus() == 9 || datas.get(position).getPairPaths().get(0).get(i).getStatus() == 3 || datas.get(position).getPairPaths().get(0).get(i).getStatus() == 10) {
                exchangeAiViewHolder.offBtn.setVisibility(View.VISIBLE);
                exchangeAiViewHolder.offerBtn.setVisibility(View.GONE);
            } else if (datas.get(position).getPairPaths().get(0).get(i).getStatus() == 11 || datas.get(position).getPairPaths().get(0).get(i).getStatus() == 12) {
                exchangeAiViewHolder.offBtn.setVisibility(View.VISIBLE);
                exchangeAiViewHolder.offerBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    /**
     * Holds four identical product cards, include_product1 to include_product4. The uiProcess
     * methods show two, three or four of them per row.
     */
    private final class ExchangeAiViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout includeProduct1;
        ConstraintLayout productLayout1;
        ImageView productImage1;
        CardView avatar1;
        ImageView nextIcon1;
        ImageView avatarImage1;
        ImageView offerImg1;
        ConstraintLayout includeProduct2;
        ConstraintLayout productLayout2;
        ImageView productImage2;
        CardView avatar2;
        ImageView nextIcon2;
        ImageView avatarImage2;
        ImageView offerImg2;
        ConstraintLayout includeProduct3;
        ConstraintLayout productLayout3;
        ImageView productImage3;
        CardView avatar3;
        ImageView nextIcon3;
        ImageView avatarImage3;
        ImageView offerImg3;
        ConstraintLayout includeProduct4;
        ConstraintLayout productLayout4;
        ImageView productImage4;
        CardView avatar4;
        ImageView nextIcon4;
        ImageView avatarImage4;
        ImageView offerImg4;
        LinearLayout linearLayout;
        TextView pairingIndex;
        TextView pairValue;
        Button offerBtn;
        Button offBtn;
        LinearLayout layout;
        View line;
        TextView title;

        public ExchangeAiViewHolder(@NonNull View itemView) {
            super(itemView);
            // Each include repeats the same inner ids, so inner views are looked up within their
            // own include; a lookup on itemView would return the first match only.
            includeProduct1 = itemView.findViewById(R.id.include_product1);
            productLayout1 = includeProduct1.findViewById(R.id.product_layout);
            productImage1 = includeProduct1.findViewById(R.id.product_image);
            avatar1 = includeProduct1.findViewById(R.id.avatar);
            nextIcon1 = includeProduct1.findViewById(R.id.next_icon);
            avatarImage1 = includeProduct1.findViewById(R.id.avatar_image);
            offerImg1 = includeProduct1.findViewById(R.id.offer_img);
            includeProduct2 = itemView.findViewById(R.id.include_product2);
            productLayout2 = includeProduct2.findViewById(R.id.product_layout);
            productImage2 = includeProduct2.findViewById(R.id.product_image);
            avatar2 = includeProduct2.findViewById(R.id.avatar);
            nextIcon2 = includeProduct2.findViewById(R.id.next_icon);
            avatarImage2 = includeProduct2.findViewById(R.id.avatar_image);
            offerImg2 = includeProduct2.findViewById(R.id.offer_img);
            includeProduct3 = itemView.findViewById(R.id.include_product3);
            productLayout3 = includeProduct3.findViewById(R.id.product_layout);
            productImage3 = includeProduct3.findViewById(R.id.product_image);
            avatar3 = includeProduct3.findViewById(R.id.avatar);
            nextIcon3 = includeProduct3.findViewById(R.id.next_icon);
            avatarImage3 = includeProduct3.findViewById(R.id.avatar_image);
            offerImg3 = includeProduct3.findViewById(R.id.offer_img);
            includeProduct4 = itemView.findViewById(R.id.include_product4);
            productLayout4 = includeProduct4.findViewById(R.id.product_layout);
            productImage4 = includeProduct4.findViewById(R.id.product_image);
            avatar4 = includeProduct4.findViewById(R.id.avatar);
            nextIcon4 = includeProduct4.findViewById(R.id.next_icon);
            avatarImage4 = includeProduct4.findViewById(R.id.avatar_image);
            offerImg4 = includeProduct4.findViewById(R.id.offer_img);
            linearLayout = itemView.findViewById(R.id.linearLayout);
            pairingIndex = itemView.findViewById(R.id.pairing_index);
            pairValue = itemView.findViewById(R.id.pair_value);
            offerBtn = itemView.findViewById(R.id.offer_btn);
            offBtn = itemView.findViewById(R.id.off_btn);
            layout = itemView.findViewById(R.id.layout);
            line = itemView.findViewById(R.id.line);
            title = itemView.findViewById(R.id.title);

            // These backgrounds and the two texts below are set once per holder, because no bind
            // step changes them.
            productLayout1.setBackgroundColor(Color.parseColor("#ffffff"));
            productLayout2.setBackgroundColor(Color.parseColor("#ffffff"));
            productLayout3.setBackgroundColor(Color.parseColor("#ffffff"));
            productLayout4.setBackgroundColor(Color.parseColor("#ffffff"));

            pairingIndex.setText(LanguageConfig.getInstance().Swap_number);
            offerBtn.setText(LanguageConfig.getInstance().Message_Swapper);

        }


        //兩個item的初始動畫
        private void uiProcess1(ExchangeAiDatas datas) {
            // Two-card layout: card 1 is the single path item with the current user's avatar, card
            // 2 the target product with the owner's avatar, and cards 3 and 4 are hidden.
            includeProduct1.setVisibility(View.VISIBLE);
            includeProduct2.setVisibility(View.VISIBLE);
            includeProduct3.setVisibility(View.GONE);
            includeProduct4.setVisibility(View.GONE);
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.VISIBLE);
            avatar3.setVisibility(View.GONE);
            avatar4.setVisibility(View.GONE);

            // Only the arrow after card 1 shows, using next_orange. The others are set back to
            // group_445 because a recycled holder may have shown a longer layout before.
            nextIcon1.setImageResource(R.drawable.next_orange);
            nextIcon2.setImageResource(R.drawable.group_445);
            nextIcon3.setImageResource(R.drawable.group_445);
            nextIcon4.setImageResource(R.drawable.group_445);

            nextIcon1.setVisibility(View.VISIBLE);
            nextIcon2.setVisibility(View.GONE);
            nextIcon3.setVisibility(View.GONE);
            nextIcon4.setVisibility(View.GONE);

            // A path item without pictures clears its card.
            if (datas.getPairPaths().get(0).get(0).getPictureUrls().size() > 0) {
                Glide.with(mActivity).load(datas.getPairPaths().get(0).get(0).getPictureUrls().get(0)).into(productImage1);
            } else {
                Glide.with(mActivity).clear(productImage1);
            }

            Glide.with(mActivity).load(productImage).into(productImage2);

            // Cards 3 and 4 are hidden but still get test_image, replacing any product image left
            // over from a longer layout.
            Glide.with(mActivity).load(R.drawable.test_image).into(productImage3);
            Glide.with(mActivity).load(R.drawable.test_image).into(productImage4);

            // Avatars 3 and 4 are hidden in this layout but still receive the owner's avatar.
            String uriSwapub = ApiConst.getSwapubAvatarUrl(UserProfile.getMyUserId(mActivity));
            Glide.with(mActivity).load(uriSwapub).into(avatarImage1);

            String uriOwner = ApiConst.getSwapubAvatarUrl(productOwnerID);
            Glide.with(mActivity).load(uriOwner).into(avatarImage2);
            Glide.with(mActivity).load(uriOwner).into(avatarImage3);
            Glide.with(mActivity).load(uriOwner).into(avatarImage4);

            // Zero duration with target 0 snaps cards back to their untranslated position, undoing
            // offsets left by a three- or four-card binding of this holder.
            setObjectAnimator(includeProduct2, 0, 0, 0);
            setObjectAnimator(includeProduct3, 0, 0, 0);
            setObjectAnimator(includeProduct4, 0, 0, 0);

            // Cleared because uiProcess2 installs an expand listener on linearLayout that would
            // otherwise stay active on a recycled holder; two-card rows go straight to onClick1's
            // navigation listeners.
            linearLayout.setOnClickListener(null);
            onClick1(datas); //item1、item2的點擊事件
            setVisibility1(datas); //更改是否有提出的圖標

        }

        //三個item的初始動畫
        private void uiProcess2(ExchangeAiDatas data) {
            // Three-card layout: cards 1 and 2 show path items 0 and 1, card 3 the target product.
            // Avatars appear only on card 1 (current user) and card 3 (owner).
            includeProduct1.setVisibility(View.VISIBLE);
            includeProduct2.setVisibility(View.VISIBLE);
            includeProduct3.setVisibility(View.VISIBLE);
            includeProduct4.setVisibility(View.GONE);
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.GONE);
            avatar3.setVisibility(View.VISIBLE);
            avatar4.setVisibility(View.GONE);

            // The orange arrow marks the last path step: it sits after card 2 here and after card
            // 3 in the four-card layout.
            nextIcon1.setImageResource(R.drawable.group_445);
            nextIcon2.setImageResource(R.drawable.next_orange);
            nextIcon3.setImageResource(R.drawable.group_445);
            nextIcon4.setImageResource(R.drawable.group_445);

            nextIcon1.setVisibility(View.VISIBLE);
            nextIcon2.setVisibility(View.VISIBLE);
            nextIcon3.setVisibility(View.GONE);
            nextIcon4.setVisibility(View.GONE);

            if (data.getPairPaths().get(0).get(0).getPictureUrls().size() > 0) {
                Glide.with(mActivity).load(data.getPairPaths().get(0).get(0).getPictureUrls().get(0)).into(productImage1);
            } else {
                Glide.with(mActivity).clear(productImage1);
            }

            if (data.getPairPaths().get(0).get(1).getPictureUrls().size() > 0) {
                Glide.with(mActivity).load(data.getPairPaths().get(0).get(1).getPictureUrls().get(0)).into(productImage2);
            } else {
                Glide.with(mActivity).clear(productImage2);
            }


            // Card 3 shows the target product image from the constructor; card 4 is hidden and
            // gets test_image.
            Glide.with(mActivity).load(productImage).into(productImage3);
            Glide.with(mActivity).load(R.drawable.test_image).into(productImage4);

            String uriSwapub = ApiConst.getSwapubAvatarUrl(UserProfile.getMyUserId(mActivity));
            Glide.with(mActivity).load(uriSwapub).into(avatarImage1);
            Glide.with(mActivity).load(uriSwapub).into(avatarImage2);

            String uriOwner = ApiConst.getSwapubAvatarUrl(productOwnerID);
            Glide.with(mActivity).load(uriOwner).into(avatarImage3);
            Glide.with(mActivity).load(uriOwner).into(avatarImage4);

            // The collapsed state stacks the cards: card 2 is shifted 200 pixels left and 20 down,
            // card 3 200 left, so they overlap card 1. Once the item's animationType is true, the
            // cards are placed at a 2-pixel x offset instead, which keeps the row expanded after
            // it is rebound. Both branches use zero duration, so binding itself never animates.
            if (!data.isAnimationType()) {
                setObjectAnimator(includeProduct2, 0, -200, 20);
                setObjectAnimator(includeProduct3, 0, -200, 0);
                setObjectAnimator(includeProduct4, 0, 0, 0);
            } else {
                setObjectAnimator(includeProduct2, 0, 2, 0);
                setObjectAnimator(includeProduct3, 0, 2, 0);
            }


            // Tapping the row area marks the item expanded, slides cards 2 and 3 to x 2, y 0 over
            // 500 ms, then replaces the card listeners with onClick2's. This listener repeats
            // setAnimationType1's steps and stays installed after expanding.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data.setAnimationType(true);
                    setObjectAnimator(includeProduct2, 500, 2, 0);
                    setObjectAnimator(includeProduct3, 500, 2, 0);
                    onClick2(data);
                }
            });


            // At bind, each card's first tap only expands, even when the item is already expanded.
            // Navigation listeners exist only after an expand step has run on this holder.
            includeProduct1.setOnClickListener(v -> setAnimationType1(data));

            includeProduct2.setOnClickListener(v -> setAnimationType1(data));

            includeProduct3.setOnClickListener(v -> setAnimationType1(data));

            setVisibility2(data);
        }

        //四個item的初始動畫
        private void uiProcess3(ExchangeAiDatas datas) {
            // Four-card layout: cards 1 to 3 show path items 0 to 2, with the current user's
            // avatar on card 1 only; card 4 is the target product with the owner's avatar.
            includeProduct1.setVisibility(View.VISIBLE);
            includeProduct2.setVisibility(View.VISIBLE);
            includeProduct3.setVisibility(View.VISIBLE);
            includeProduct4.setVisibility(View.VISIBLE);
            avatar1.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.GONE);
            avatar3.setVisibility(View.GONE);
            avatar4.setVisibility(View.VISIBLE);

            nextIcon1.setImageResource(R.drawable.group_445);
            nextIcon2.setImageResource(R.drawable.group_445);
            nextIcon3.setImageResource(R.drawable.next_orange);
            nextIcon4.setImageResource(R.drawable.group_445);

            nextIcon1.setVisibility(View.VISIBLE);
            nextIcon2.setVisibility(View.VISIBLE);
            nextIcon3.setVisibility(View.VISIBLE);
            nextIcon4.setVisibility(View.GONE);

            if (datas.getPairPaths().get(0).get(0).getPictureUrls().size() > 0) {
                Glide.with(mActivity).load(datas.getPairPaths().get(0).get(0).getPictureUrls().get(0)).into(productImage1);
            } else {
                Glide.with(mActivity).clear(productImage1);
            }

            if (datas.getPairPaths().get(0).get(1).getPictureUrls().size() > 0) {
                Glide.with(mActivity).load(datas.getPairPaths().get(0).get(1).getPictureUrls().get(0)).into(productImage2);
            } else {
                Glide.with(mActivity).clear(productImage2);
            }

            if (datas.getPairPaths().get(0).get(2).getPictureUrls().size() > 0) {
                Glide.with(mActivity).load(datas.getPairPaths().get(0).get(2).getPictureUrls().get(0)).into(productImage3);
            } else {
                Glide.with(mActivity).clear(productImage3);
            }


            Glide.with(mActivity).load(productImage).into(productImage4);

            String uriSwapub = ApiConst.getSwapubAvatarUrl(UserProfile.getMyUserId(mActivity));
            Glide.with(mActivity).load(uriSwapub).into(avatarImage1);
            Glide.with(mActivity).load(uriSwapub).into(avatarImage2);
            Glide.with(mActivity).load(uriSwapub).into(avatarImage3);

            String uriOwner = ApiConst.getSwapubAvatarUrl(productOwnerID);
            Glide.with(mActivity).load(uriOwner).into(avatarImage4);

            // Collapsed offsets grow with card position: card 2 at (-200, 20), card 3 at (-400,
            // 40), card 4 at (-400, 0). The expanded state places all three at x 2, y 0.
            if (!datas.isAnimationType()) {
                setObjectAnimator(includeProduct2, 0, -200, 20);
                setObjectAnimator(includeProduct3, 0, -400, 40);
                setObjectAnimator(includeProduct4, 0, -400, 0);
            } else {
                setObjectAnimator(includeProduct2, 0, 2, 0);
                setObjectAnimator(includeProduct3, 0, 2, 0);
                setObjectAnimator(includeProduct4, 0, 2, 0);
            }

            includeProduct1.setOnClickListener(v -> setAnimationType2(datas));

            includeProduct2.setOnClickListener(v -> setAnimationType2(datas));

            includeProduct3.setOnClickListener(v -> setAnimationType2(datas));

            includeProduct4.setOnClickListener(v -> setAnimationType2(datas));
            // Here only the cards expand. The row-area listener left by a previous three-card
            // binding is removed.
            linearLayout.setOnClickListener(null);

            setVisibility3(datas);
        }

        /**
         * Expand step for the three-card layout. animationType is set first so that a later rebind
         * of this item draws it expanded without animation; card 4 is not moved because it is
         * hidden in that layout.
         */
        private void setAnimationType1(ExchangeAiDatas data) {
            data.setAnimationType(true);
            setObjectAnimator(includeProduct2, 500, 2, 0);
            setObjectAnimator(includeProduct3, 500, 2, 0);
            onClick2(data);
        }

        /**
         * Four-card version: it also moves card 4 and installs onClick3's listeners, which replace
         * the expand listeners on every card.
         */
        private void setAnimationType2(ExchangeAiDatas data) {
            data.setAnimationType(true);
            setObjectAnimator(includeProduct2, 500, 2, 0);
            setObjectAnimator(includeProduct3, 500, 2, 0);
            setObjectAnimator(includeProduct4, 500, 2, 0);
            onClick3(data);
        }

        //兩個item的點擊事件
        private void onClick1(ExchangeAiDatas data) {
            // Each listener only constructs a TransferProductPage or TransferProfilePage and keeps
            // no reference to it. Card 1 passes the path item's id and card 2 the adapter's
            // productId.
            includeProduct1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, data.getPairPaths().get(0).get(0).getId());
                }
            });

            includeProduct2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, productId);
                }
            });

            // Avatar 1 uses the current user's id, read at tap time; avatar 2 uses productOwnerID.
            avatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, UserProfile.getMyUserId(mActivity));
                }
            });

            avatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, productOwnerID);
                }
            });
        }

        //三個item的點擊事件
        private void onClick2(ExchangeAiDatas data) {

            // Card ids follow path order: card 1 is path item 0, card 2 is path item 1, and card 3
            // is the adapter's productId. Avatars after the first all refer to productOwnerID.
            includeProduct1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, data.getPairPaths().get(0).get(0).getId());
                }
            });

            includeProduct2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, data.getPairPaths().get(0).get(1).getId());
                }
            });

            includeProduct3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, productId);
                }
            });

            avatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, UserProfile.getMyUserId(mActivity));
                }
            });

            avatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, productOwnerID);
                }
            });

            avatar3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, productOwnerID);
                }
            });
        }

        //四個item的點擊事件
        private void onClick3(ExchangeAiDatas data) {

            // Same mapping with three path items: cards 1 to 3 take path items 0 to 2 and card 4
            // takes productId. All avatars after the first refer to productOwnerID.
            includeProduct1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, data.getPairPaths().get(0).get(0).getId());
                }
            });

            includeProduct2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, data.getPairPaths().get(0).get(1).getId());
                }
            });

            includeProduct3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, data.getPairPaths().get(0).get(2).getId());
                }
            });

            includeProduct4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProductPage productPage = new TransferProductPage(mActivity, productId);
                }
            });

            avatar1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, UserProfile.getMyUserId(mActivity));
                }
            });

            avatar2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, productOwnerID);
                }
            });

            avatar3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, productOwnerID);
                }
            });

            avatar4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TransferProfilePage profilePage = new TransferProfilePage(mActivity, productOwnerID);
                }
            });
        }


        //更改是否有提出的圖標
        private void setVisibility1(ExchangeAiDatas datas) {

            // Badge for path item 0 on card 1: status 2 shows group_78, 3, 9 or 10 show done, and
            // 11 or 12 show tran. Any other status hides badge 1 and also clears badges 2 to 4, so
            // no badge from a previous binding survives; the offerStatus block below then sets
            // badge 2 again.
            if (datas.getPairPaths().get(0).get(0).getStatus() == 2) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.group_78);
            } else if (datas.getPairPaths().get(0).get(0).getStatus() == 9 || datas.getPairPaths().get(0).get(0).getStatus() == 3 || datas.getPairPaths().get(0).get(0).getStatus() == 10) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.done);
            } else if (datas.getPairPaths().get(0).get(0).getStatus() == 11 || datas.getPairPaths().get(0).get(0).getStatus() == 12) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.tran);
            } else {
                offerImg1.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);
                offerImg2.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);

                offerImg3.setVisibility(View.GONE);
                offerImg3.setImageResource(R.drawable.transparent);

                offerImg4.setVisibility(View.GONE);
                offerImg4.setImageResource(R.drawable.transparent);
            }

            // In this layout card 2 is the target product, so its badge reads the adapter's
            // offerStatus rather than a path item.
            if (offerStatus == 2) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.group_78);
            } else if (offerStatus == 9 || offerStatus == 3 || offerStatus == 10) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.done);
            } else if (offerStatus == 11 || offerStatus == 12) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.tran);
            } else {
                offerImg2.setVisibility(View.GONE);
            }
        }

        private void setVisibility2(ExchangeAiDatas datas) {

            // Blocks run in card order, and each sets only its own badge when its status matches.
            // An unmatched status hides its badge and the ones after it, which later blocks may
            // show again. Example: item statuses 5 and 2 with offerStatus 0 end with badge 1
            // hidden, badge 2 showing group_78 and badge 3 hidden.
            if (datas.getPairPaths().get(0).get(0).getStatus() == 2) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.group_78);
            } else if (datas.getPairPaths().get(0).get(0).getStatus() == 9 || datas.getPairPaths().get(0).get(0).getStatus() == 3 || datas.getPairPaths().get(0).get(0).getStatus() == 10) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.done);
            } else if (datas.getPairPaths().get(0).get(0).getStatus() == 11 || datas.getPairPaths().get(0).get(0).getStatus() == 12) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.tran);
            } else {
                offerImg1.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);
                offerImg2.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);

                offerImg3.setVisibility(View.GONE);
                offerImg3.setImageResource(R.drawable.transparent);

                offerImg4.setVisibility(View.GONE);
                offerImg4.setImageResource(R.drawable.transparent);
            }

            if (datas.getPairPaths().get(0).get(1).getStatus() == 2) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.group_78);
            } else if (datas.getPairPaths().get(0).get(1).getStatus() == 9 || datas.getPairPaths().get(0).get(1).getStatus() == 3 || datas.getPairPaths().get(0).get(1).getStatus() == 10) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.done);
            } else if (datas.getPairPaths().get(0).get(1).getStatus() == 11 || datas.getPairPaths().get(0).get(1).getStatus() == 12) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.tran);
            } else {
                offerImg2.setImageResource(R.drawable.transparent);
                offerImg2.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);

                offerImg3.setVisibility(View.GONE);
                offerImg3.setImageResource(R.drawable.transparent);

                offerImg4.setVisibility(View.GONE);
                offerImg4.setImageResource(R.drawable.transparent);
            }


            // In this layout card 3 is the target product, so its badge comes from offerStatus.
            if (offerStatus == 2) {
                offerImg3.setVisibility(View.VISIBLE);
                offerImg3.setImageResource(R.drawable.group_78);
            } else if (offerStatus == 9 || offerStatus == 3 || offerStatus == 10) {
                offerImg3.setVisibility(View.VISIBLE);
                offerImg3.setImageResource(R.drawable.done);
            } else if (offerStatus == 11 || offerStatus == 12) {
                offerImg3.setVisibility(View.VISIBLE);
                offerImg3.setImageResource(R.drawable.tran);
            } else {
                offerImg3.setVisibility(View.GONE);
            }
        }

        private void setVisibility3(ExchangeAiDatas datas) {

            // Same cascade over three path items, with offerStatus deciding badge 4 last.
            if (datas.getPairPaths().get(0).get(0).getStatus() == 2) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.group_78);
            } else if (datas.getPairPaths().get(0).get(0).getStatus() == 9 || datas.getPairPaths().get(0).get(0).getStatus() == 3 || datas.getPairPaths().get(0).get(0).getStatus() == 10) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.done);
            } else if (datas.getPairPaths().get(0).get(0).getStatus() == 11 || datas.getPairPaths().get(0).get(0).getStatus() == 12) {
                offerImg1.setVisibility(View.VISIBLE);
                offerImg1.setImageResource(R.drawable.tran);
            } else {
                offerImg1.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);
                offerImg2.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);

                offerImg3.setVisibility(View.GONE);
                offerImg3.setImageResource(R.drawable.transparent);

                offerImg4.setVisibility(View.GONE);
                offerImg4.setImageResource(R.drawable.transparent);
            }

            if (datas.getPairPaths().get(0).get(1).getStatus() == 2) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.group_78);
            } else if (datas.getPairPaths().get(0).get(1).getStatus() == 9 || datas.getPairPaths().get(0).get(1).getStatus() == 3 || datas.getPairPaths().get(0).get(1).getStatus() == 10) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.done);
            } else if (datas.getPairPaths().get(0).get(1).getStatus() == 11 || datas.getPairPaths().get(0).get(1).getStatus() == 12) {
                offerImg2.setVisibility(View.VISIBLE);
                offerImg2.setImageResource(R.drawable.tran);
            } else {
                offerImg2.setImageResource(R.drawable.transparent);
                offerImg2.setVisibility(View.GONE);
                offerImg2.setImageResource(R.drawable.transparent);

                offerImg3.setVisibility(View.GONE);
                offerImg3.setImageResource(R.drawable.transparent);

                offerImg4.setVisibility(View.GONE);
                offerImg4.setImageResource(R.drawable.transparent);
            }

            // Path item 2 fills card 3. An unmatched status clears badges 3 and 4 before the
            // offerStatus block sets badge 4 again.
            if (datas.getPairPaths().get(0).get(2).getStatus() == 2) {
                offerImg3.setVisibility(View.VISIBLE);
                offerImg3.setImageResource(R.drawable.group_78);
            } else if (datas.getPairPaths().get(0).get(2).getStatus() == 9 || datas.getPairPaths().get(0).get(2).getStatus() == 3 || datas.getPairPaths().get(0).get(2).getStatus() == 10) {
                offerImg3.setVisibility(View.VISIBLE);
                offerImg3.setImageResource(R.drawable.done);
            } else if (datas.getPairPaths().get(0).get(2).getStatus() == 11 || datas.getPairPaths().get(0).get(2).getStatus() == 12) {
                offerImg3.setVisibility(View.VISIBLE);
                offerImg3.setImageResource(R.drawable.tran);
            } else {
                offerImg3.setVisibility(View.GONE);
                offerImg3.setImageResource(R.drawable.transparent);

                offerImg4.setVisibility(View.GONE);
                offerImg4.setImageResource(R.drawable.transparent);
            }

            if (offerStatus == 2) {
                offerImg4.setVisibility(View.VISIBLE);
                offerImg4.setImageResource(R.drawable.group_78);
            } else if (offerStatus == 9 || offerStatus == 3 || offerStatus == 10) {
                offerImg4.setVisibility(View.VISIBLE);
                offerImg4.setImageResource(R.drawable.done);
            } else if (offerStatus == 11 || offerStatus == 12) {
                offerImg4.setVisibility(View.VISIBLE);
                offerImg4.setImageResource(R.drawable.tran);
            } else {
                offerImg4.setVisibility(View.GONE);
            }
        }

        //水平與垂直平移動畫
        private void setObjectAnimator(ConstraintLayout target, int duration, int translationXWidth, int translationYWidth) {
            // ofFloat with a single value animates from the view's current translation to the
            // given one, so a duration of 0 sets the position at once while 500 slides it. X and Y
            // use two animators started one after the other with the same duration.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(target, "translationX", translationXWidth);
            objectAnimator.setDuration(duration);
            objectAnimator.start();

            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(target, "translationY", translationYWidth);
            objectAnimator2.setDuration(duration);
            objectAnimator2.start();
        }


    }
}
