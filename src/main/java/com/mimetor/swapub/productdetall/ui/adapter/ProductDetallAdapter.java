/*
 * Shows a product's detail page as a RecyclerView with a fixed six rows, each its own view type:
 * photo header, description with share, report and track actions, swap terms, two related-product
 * carousels, a medium ad, and messages. The host pushes data in through the setters: user,
 * product, offer status, lists, track count and report state. Each row's view holder reads these
 * shared fields when it binds, so the setters must run before the rows bind, or be followed by a
 * rebind. Tracking and reporting go out through ProductDetallListener, and sharing goes through
 * ShareDialogs with the host's ShareCallback.
 */
package com.mimetor.swapub.productdetall.ui.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.ui.profile.adapter.MyProductAdapter;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.TransferHashTagSearch;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.share.IntentShare;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Every view holder is an inner class that reads the adapter's fields directly, so any setter call
 * changes what the next bind of any row shows. Rows are never added or removed; they hide or
 * shrink their own views.
 */
public class ProductDetallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity mActivity;
    private AccountInfo mAccountInfo;
    private ProductInfo mProduct;
    private COfferStatus offerStatus;
    /**
     * Number shown next to the favorites icon; a new value only appears after the description row
     * binds again.
     */
    private int trackCount;
    /**
     * Report state read by the description row: 0 enables the reason dialog and 1 means already
     * reported. The default -1 is neither, so the icon keeps its layout tint and a tap shows the
     * already-reported notice.
     */
    private int mIsReported = -1;
    /**
     * Reason code sent to listener.report: the chosen list index plus one, so 1 to 3. It keeps its
     * last value between dialogs, but confirming needs a fresh choice because the button starts
     * disabled.
     */
    private int mReportReason = 1;
    /**
     * Called from the track and report click handlers without a null check, so it must be set
     * before the user can tap them.
     */
    private ProductDetallListener listener;
    private ShareDialogs.ShareCallback mShareCallback;
    /**
     * Both lists start empty, so the carousel row collapses to zero height until the host supplies
     * data; the setters replace the reference with the caller's list.
     */
    private ArrayList<ProductInfo> esList = new ArrayList<>();
    private ArrayList<ProductInfo> arList = new ArrayList<>();
    /**
     * Rendered by the last row; its size also feeds the count in that row's header.
     */
    private ArrayList<MessageInfo> messageDatas = new ArrayList<>();

    public ProductDetallAdapter(Activity activity) {
        mActivity = activity;
    }

    public interface ProductDetallListener {
        void deleteTrack();

        void postTrack();

        void report(int reportReason);
    }

    public void setProductDetallListener(ProductDetallListener listener) {
        this.listener = listener;
    }

    public void setShareCallback(ShareDialogs.ShareCallback shareCallback) {
        mShareCallback = shareCallback;
    }

    /**
     * Ownership is judged from this account's ID in isOwner; while it is null, the description row
     * leaves the favorites, report and exposure controls in their layout state.
     */
    public void setUser(AccountInfo accountInfo) {
        mAccountInfo = accountInfo;
    }

    public void setProduct(ProductInfo productInfo) {
        mProduct = productInfo;
    }

    /**
     * Used only when the message row binds, where it is passed on to MessageAdapter together with
     * the product and messages.
     */
    public void setProductDeal(COfferStatus offerStatus) {
        this.offerStatus = offerStatus;
    }

    public void setEsList(ArrayList<ProductInfo> list) {
        esList = list;
    }

    public void setArList(ArrayList<ProductInfo> list) {
        arList = list;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setIsReported(int isReported) {
        mIsReported = isReported;
    }

    public void setMessageList(ArrayList<MessageInfo> messageDatas) {
        this.messageDatas = messageDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header layout is inflated before the switch and serves type 0 and any unexpected
        // type; every other case inflates its own layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detall_header, parent, false);
        switch (viewType) {
            case 0:
                return new ProductHeaderViewHolder(view);
            case 1:
                return new ProductDesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detall_des, parent, false));
            case 2:
                return new InfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detall_info, parent, false));
            case 3:
                return new ProductListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_detall_list, parent, false));
            case 4:
                return new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_ads_layout, parent, false));
            case 5:
                return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_offer_exchange_message_list, parent, false));
            default:
                return new ProductHeaderViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class, not position. AdsViewHolder has no branch because its ad
        // loads once, in its constructor.
        if (holder instanceof ProductHeaderViewHolder) {
            ((ProductHeaderViewHolder) holder).setInfo();
        } else if (holder instanceof ProductDesViewHolder) {
            ProductDesViewHolder des = ((ProductDesViewHolder) holder);
            des.setInfo();
            // Listeners are set again on every bind and replace the previous ones, so each tap
            // reads the current mProduct and mIsReported rather than values captured earlier.
            des.share.setOnClickListener(view -> {
                if (mProduct == null) {
                    return;
                }
                ShareDialogs shareDialogs = new ShareDialogs();
                // The link is built from the product ID only; the same link goes into the message
                // text and into the bundle below.
                String shareLink = shareDialogs.getProductShareLink(mProduct.getID());
                AccountInfo userInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());
                Bundle info;
                String shareString;
                // Another person's product, or one without a signed-in account or owner, is shared
                // in the other-user wording.
                if (userInfo == null || mProduct == null || mProduct.getOwner() == null || userInfo.getID() != mProduct.getOwner().getID()) {
                    shareString = IntentShare.getOtherUserShareProductString(mActivity, mProduct.getProductName(), shareLink);
                } else {
                    shareString = IntentShare.getMyShareProductString(mActivity, mProduct.getProductName(), shareLink);
                }
                // The preview image is the first picture URL at size "L", so sharing needs at
                // least one picture; get(0) on an empty list throws.
                info = shareDialogs.createShareInfo(shareString,
                        Utilities.getProductImagePath(mProduct.getPictureUrls().get(0), "L"),
                        ShareDialogs.ShareItem.Product, mProduct.getProductName());
                info.putString("KEY_SHARE_LINK", shareLink);
                shareDialogs.open(mActivity, info, mShareCallback);
            });

            des.report.setOnClickListener(view -> {
                //1.判斷會員是否通過驗證
                if (!PhoneNumberVerificationUtil.getInstance().verificationProcess(mActivity)) {
                    return;
                }

                // In expo mode reporting does nothing, but only after the verification step has
                // already run.
                if (DevelopeConsts.isExpoMode) {
                    return;
                }

                //2.沒有檢舉過後才能檢舉
                if (mIsReported == 0) {
                    // The three reason labels come from remote strings, and their order fixes the
                    // codes: the first is 1, the second 2, the third 3.
                    final String[] reason = new String[]{
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_1"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_2"),
                            RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_3")};
                    AlertDialog.Builder builder = new ThemeAlertDialog.Builder(mActivity);
                    // Nothing is preselected (-1). Picking a reason stores its code and enables
                    // the confirm button, which the show listener disabled, so a report cannot be
                    // sent without a choice.
                    builder.setSingleChoiceItems(reason, -1, (dialog, which) -> {
                        mReportReason = which + 1;
                        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                    });

                    builder.setTitle(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Title"));
                    builder.setPositiveButton(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Confirm_Button")
                            , (dialog, which) -> {
                                // On confirm the product is marked reported and tinted orange
                                // right away, without waiting on the listener, so a later tap
                                // takes the already-reported branch.
                                if (mProduct != null) {
                                    listener.report(mReportReason);
                                    mIsReported = 1;
                                    des.report.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                                }
                            });
                    builder.setNegativeButton(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Cancel_Button"), null);
                    AlertDialog dialog = builder.create();
                    // Disabling happens in the show listener because the dialog's buttons can only
                    // be fetched once the dialog has been shown.
                    dialog.setOnShowListener(dialog1 -> ((AlertDialog) dialog1).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false));
                    dialog.show();
                } else {
                    // Reached when mIsReported is 1, or still -1 because the host never set it: a
                    // one-button notice that is dismissed by its confirm button.
                    final SwapubAlertDialog dialog = new SwapubAlertDialog(mActivity);
                    dialog.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title")
                            , RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reported"));
                    dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Confirm_Button"),
                            v -> dialog.dismiss());
                    dialog.show();

                }
            });
        } else if (holder instanceof ProductListViewHolder) {
            // Both carousels rebuild on each bind. setArList runs second because only it sets the
            // container height and the divider, and it looks at both lists.
            ProductListViewHolder list = ((ProductListViewHolder) holder);
            list.setEsList();
            list.setArList();
        } else if (holder instanceof InfoViewHolder) {
            ((InfoViewHolder) holder).setInfo();
        } else if (holder instanceof MessageViewHolder) {
            ((MessageViewHolder) holder).setMessageList();
        }
    }

    /**
     * Compares the signed-in user's ID with mAccountInfo's ID. Callers must check mAccountInfo for
     * null first, as ProductDesViewHolder.setInfo does.
     */
    private boolean isOwner() {
        return UserProfile.getMyUserId(mActivity) == mAccountInfo.getID();
    }

    @Override
    public int getItemCount() {
        // Always six rows whatever data is present; empty rows hide their parts or, for the
        // carousels, shrink to zero height.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        // Position doubles as view type, 0 to 5, matching the cases in onCreateViewHolder. Each
        // row therefore gets its own holder type, and reordering rows means changing both places.
        return position;
    }

    //commodity1 commodity2 commodity3 main commodity
    private final class ProductHeaderViewHolder extends RecyclerView.ViewHolder {
        ViewPager2 viewPager2;
        TabLayout tabLayout;
        LinearLayout layout;
        AvatarView avatarImage;
        TextView productName;
        TextView productCity;
        TextView distance;
        TextView productDate;
        ImageView deal;
        Button merchantBtn;
        /**
         * Kept across binds so the callback and mediator from the previous bind can be removed
         * before new ones are attached to the same pager.
         */
        ViewPager2.OnPageChangeCallback pageChangeCallback;
        TabLayoutMediator tabLayoutMediator;

        public ProductHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            viewPager2 = itemView.findViewById(R.id.viewpager2);
            tabLayout = itemView.findViewById(R.id.tabLayout);
            layout = itemView.findViewById(R.id.layout);
            avatarImage = itemView.findViewById(R.id.avatar_image);
            productName = itemView.findViewById(R.id.product_name);
            productCity = itemView.findViewById(R.id.product_city);
            distance = itemView.findViewById(R.id.distance);
            productDate = itemView.findViewById(R.id.product_date);
            deal = itemView.findViewById(R.id.deal);
            merchantBtn = itemView.findViewById(R.id.merchant_btn);
        }

        /**
         * Does nothing until mProduct is set. Then it fills the pictures, owner avatar and name,
         * place, distance, relative update time, a status badge and the owner's role badge.
         */
        private void setInfo() {
            if (mProduct != null) {
                setProductImage();

                if (mProduct.getOwner() != null) {
                    avatarImage.setUserInfo(mProduct.getOwner().getID(), mProduct.getOwner().getName());
                    avatarImage.setUserLevel(mProduct.getOwner().getLevel());
                    avatarImage.setVisibility(View.VISIBLE);
                    productName.setText(mProduct.getOwner().getName());
                }
                // Unlike the owner, the location is used without a null check, so the product must
                // carry one.
                productCity.setText(mProduct.getLocation().toFullPlaceString(mActivity.getApplicationContext()));
                setLocationDistance();
                productDate.setText(Utilities.getRelativeTimeFromNow(mActivity.getApplicationContext(),
                        mProduct.getLastUpdateDate()));
                layout.setVisibility(View.VISIBLE);
                // The status badge has three icons: one for a deal, one shared by the three closed
                // states, and one shared by payment and shipping. Any other status hides it.
                if (mProduct.getStatus() == ProductInfo.STATUS_DEAL) {
                    deal.setVisibility(View.VISIBLE);
                    deal.setImageResource(R.drawable.group_78);
                } else if (mProduct.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED || mProduct.getStatus() == ProductInfo.STATUS_CLOSED || mProduct.getStatus() == ProductInfo.STATUS_USER_CLOSED) {
                    deal.setVisibility(View.VISIBLE);
                    deal.setImageResource(R.drawable.done);
                } else if (mProduct.getStatus() == ProductInfo.STATUS_PAYMENT || mProduct.getStatus() == ProductInfo.STATUS_SEND) {
                    deal.setVisibility(View.VISIBLE);
                    deal.setImageResource(R.drawable.tran);
                } else {
                    deal.setVisibility(View.GONE);
                }

                if (mProduct.getOwner() != null) {
                    // The role badge is styled by FunctionUtil from the owner's role, choosing
                    // between the orange and green rounded drawables.
                    FunctionUtil.getInstance().userUnitTypeCheck(mActivity, mProduct.getOwner().getRole(), merchantBtn, R.drawable.role_orange_radius, R.drawable.role_green_radius);
                }
            }
        }

        private void setLocationDistance() {
            String actualDistance;
            // No own location, or a distance of -1.0, counts as unknown and shows N/A; that branch
            // does not change the view's visibility.
            if (mProduct.getMyLocation() == null || mProduct.getDistanceWithMe() == -1.0) {
                actualDistance = "N/A";
                distance.setText(actualDistance);
            } else {
                distance.setVisibility(View.VISIBLE);
                double distanceByMeter = mProduct.getDistanceWithMe();
                // Meters become kilometres, with 0.5 as the smallest value shown. For example, 230
                // m is 0.23 km and shows 0.5, while 1840 m is 1.84 km and shows 1.8; both are
                // followed by the TrackView_KM text.
                double distanceKm = distanceByMeter / 1000;

                double showDistance = distanceKm;
                if (distanceKm < 0.5) {
                    showDistance = 0.5;
                }

                String distanceKM = RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "TrackView_KM");
                // Formats with the device's default locale, so the decimal separator follows the
                // user's settings.
                actualDistance = String.format(Locale.getDefault(), "%.1f %s", showDistance, distanceKM);
                distance.setText(actualDistance);
            }
        }

        private void setProductImage() {
            // Each bind builds a new image adapter for the current product and moves the pager
            // back to the first picture.
            ProductImageAdapter productImageAdapter = new ProductImageAdapter(mActivity, mProduct);
            viewPager2.setAdapter(productImageAdapter);
            viewPager2.setCurrentItem(0);
            // Removing the callback from the previous bind keeps callbacks from piling up on a
            // recycled pager. The new callback only forwards to the base class methods.
            if (pageChangeCallback != null) {
                viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
            }
            pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            };
            viewPager2.registerOnPageChangeCallback(pageChangeCallback);

            //tablayout 長度控制
            if (mProduct.getPictureUrls() != null) {
                // The tab strip is 20 dp wide per picture, so 4 pictures give 80 dp, converted to
                // pixels; with no picture list the width stays as laid out.
                int length = mProduct.getPictureUrls().size() * 20;
                ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
                layoutParams.width = Utilities.dpToPx(mActivity, length);
                tabLayout.setLayoutParams(layoutParams);
            }

            // The old mediator is detached before a new one links the tabs to the new adapter, so
            // two mediators never drive the same pager. The empty configurer gives each tab no
            // text or icon.
            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> {

            });
            tabLayoutMediator.attach();
        }
    }

    //detail and icon
    private final class ProductDesViewHolder extends RecyclerView.ViewHolder {
        Button exposureBtn;
        ImageView report;
        ImageView favoritesImage;
        ImageView share;
        TextView des;
        TextView tags;
        CardView desLayout;
        TextView favorites;

        public ProductDesViewHolder(@NonNull View itemView) {
            super(itemView);
            desLayout = itemView.findViewById(R.id.des_layout);
            exposureBtn = itemView.findViewById(R.id.exposure_btn);
            report = itemView.findViewById(R.id.report);
            favoritesImage = itemView.findViewById(R.id.favorites_image);
            share = itemView.findViewById(R.id.share);
            des = itemView.findViewById(R.id.des);
            tags = itemView.findViewById(R.id.tags);
            favorites = itemView.findViewById(R.id.favorites);
        }

        /**
         * Owners lose favorites, report and exposure. Other viewers get the favorites count and
         * report, while the exposure button stays hidden in both cases; nothing here changes while
         * mAccountInfo is null.
         */
        private void setInfo() {
            if (mAccountInfo != null) {
                if (isOwner()) {
                    favoritesImage.setVisibility(View.GONE);
                    favorites.setVisibility(View.GONE);
                    report.setVisibility(View.GONE);
                    exposureBtn.setVisibility(View.GONE);
                } else {
                    favorites.setVisibility(View.VISIBLE);
                    report.setVisibility(View.VISIBLE);
                    exposureBtn.setVisibility(View.GONE);
                }
            }
            if (mProduct != null) {
                desLayout.setVisibility(View.VISIBLE);
                des.setText(mProduct.getDescription());
                // setTrack, setIsReported and setTags all read mProduct without their own checks,
                // so they run only inside this null check.
                setTrack();
                setIsReported();//檢舉狀態設定
                setTags();
            }
        }

        private void setTrack() {
            // Concatenating with an empty string turns the int into its decimal text, for example
            // 12 becomes "12".
            favorites.setText("" + trackCount);
            if (mProduct.isIsTracked()) {
                favoritesImage.setImageResource(R.drawable.feed_clip_rollover);
                favorites.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
            } else {
                favoritesImage.setImageResource(R.drawable.feed_clip);
                favorites.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.c808080));
            }

            // The click only asks the listener to add or remove tracking, based on the flag at tap
            // time. The icon, colour and count change only when the host updates the product and
            // count and the row binds again.
            favoritesImage.setOnClickListener(v -> {
                if (mProduct.isIsTracked()) {
                    listener.deleteTrack();
                } else {
                    listener.postTrack();
                }
            });
        }

        private void setIsReported() {
            // Only 1 (orange) and 0 (grey) restyle the icon; -1 leaves it as laid out. Each branch
            // assigns back the value it just tested, so the state is unchanged.
            if (mIsReported == 1) {
                mIsReported = 1;
                report.setImageResource(R.drawable.report);
                report.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
            } else if (mIsReported == 0) {
                mIsReported = 0;
                report.setImageResource(R.drawable.report);
                report.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
            }
        }

        private void setTags() {
            if (mProduct.getTags() == null) {
                tags.setVisibility(View.GONE);
            } else {
                // The text is cleared before appending, so a rebind does not repeat the tags; an
                // empty tag list leaves the view visible but blank.
                tags.setText("");
                tags.setVisibility(View.VISIBLE);

                for (int i = 0; i < mProduct.getTags().size(); i++) {
                    final String tag = mProduct.getTags().get(i);

                    // Each tag becomes "#tag" with a clickable span over its whole length that
                    // opens a hashtag search for it. The empty updateDrawState skips
                    // ClickableSpan's default link colour and underline.
                    SpannableStringBuilder hashTag = new SpannableStringBuilder("#" + tag);
                    hashTag.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            new TransferHashTagSearch(mActivity, tag);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {

                        }
                    }, 0, hashTag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tags.setMovementMethod(FunctionUtil.MyLinkedMovementMethod.getInstance()); // for item clicks
                    tags.append(hashTag);
                    // A space follows every tag, so tags a and b produce "#a #b " with a trailing
                    // space.
                    tags.append(" ");
                }
            }
        }
    }

    //貨幣 起始範圍 等等資訊
    private class InfoViewHolder extends RecyclerView.ViewHolder {
        LinearLayout freeLayout;
        LinearLayout exchangeProductLayout;
        LinearLayout priceRangeLayout;
        LinearLayout buyLayout;
        LinearLayout exchangeServiceLayout;
        TextView exchangeProductTitle;
        TextView demandServiceTitle;
        TextView freeToGiveTitle;
        TextView deliveryModeTitle;
        TextView exchangeProduct;
        TextView priceRangeColumn;
        TextView priceRange;
        TextView buyColumn;
        TextView buy;
        TextView demandService;
        TextView deliveryModeTextView;
        ConstraintLayout adsLayout;

        public InfoViewHolder(@NonNull View itemView) {
            super(itemView);
            freeLayout = itemView.findViewById(R.id.free_layout);
            exchangeProductLayout = itemView.findViewById(R.id.exchange_product_layout);
            priceRangeLayout = itemView.findViewById(R.id.price_range_layout);
            buyLayout = itemView.findViewById(R.id.buy_layout);
            exchangeServiceLayout = itemView.findViewById(R.id.exchange_service_layout);
            exchangeProductTitle = itemView.findViewById(R.id.exchange_product_title);
            demandServiceTitle = itemView.findViewById(R.id.demand_service_title);
            freeToGiveTitle = itemView.findViewById(R.id.freeToGive_title);
            deliveryModeTitle = itemView.findViewById(R.id.delivery_mode_title);
            exchangeProduct = itemView.findViewById(R.id.exchange_product);
            priceRangeColumn = itemView.findViewById(R.id.price_range_column);
            priceRange = itemView.findViewById(R.id.price_range);
            buyColumn = itemView.findViewById(R.id.buy_column);
            buy = itemView.findViewById(R.id.buy);
            demandService = itemView.findViewById(R.id.demand_service);
            deliveryModeTextView = itemView.findViewById(R.id.delivery_mode);
            adsLayout = itemView.findViewById(R.id.ads_layout);

            // Labels come from LanguageConfig once, when the holder is created, so a language
            // change shows only in newly created holders.
            priceRangeColumn.setText(LanguageConfig.getInstance().EditProductInfoView_Wants_Stuff_Price);
            exchangeProductTitle.setText(LanguageConfig.getInstance().exchangeProductTitle);
            demandServiceTitle.setText(LanguageConfig.getInstance().i_want_to_swap_for_service);
            freeToGiveTitle.setText(LanguageConfig.getInstance().freeToGiveTitle);
            deliveryModeTitle.setText(LanguageConfig.getInstance().EditProductInfoView_Delivery_Mode);
            buyColumn.setText(LanguageConfig.getInstance().Buy);
        }

        /**
         * The free or wanted rows and the banner ad are set first. The delivery text, price range
         * and buy rows change only when the product has an options list.
         */
        private void setInfo() {
            if (mProduct != null) {
                isFreeToGive();
                loadGoogleAds();

                StringBuilder stringBuilder = new StringBuilder();
                if (mProduct.getOptions() != null) {
                    // Options are string flags at indices 1, 2 and 3, each parsed to an int, with
                    // 1 meaning on; a shorter list skips the missing ones and index 0 is not read.
                    // For example, options [x, 1, 0, 1] give the global-swapping line, then the
                    // post line and each non-empty delivery info line.
                    String globalSwapping;
                    int globalSwappingFlag;
                    //交換方式 1.全球換 2.見面換 3.送貨換
                    if (mProduct.getOptions().size() >= 2) {
                        globalSwappingFlag = Integer.parseInt(mProduct.getOptions().get(1));
                        if (globalSwappingFlag == 1) {
                            globalSwapping = LanguageConfig.getInstance().Product_Info_Global_Swapping;
                            stringBuilder.append(globalSwapping);
                            stringBuilder.append("\n");
                        }
                    }
                    String faceInfo;
                    int faceInfoFlag;
                    if (mProduct.getOptions().size() >= 3) {
                        faceInfoFlag = Integer.parseInt(mProduct.getOptions().get(2));
                        if (faceInfoFlag == 1) {
                            faceInfo = LanguageConfig.getInstance().Product_Info_In_Person_Swapping;
                            stringBuilder.append(faceInfo);
                            stringBuilder.append("\n");

                            if (mProduct.getFaceToFaceInfos() != null) {
                                String faceStr;
                                for (int i = 0; i < mProduct.getFaceToFaceInfos().size(); i++) {
                                    faceStr = mProduct.getFaceToFaceInfos().get(i);
                                    // Empty in-person entries are skipped, so they leave no blank
                                    // lines; each kept entry ends with a newline, as the labels
                                    // do.
                                    if (!"".equals(faceStr)) {
                                        stringBuilder.append(faceStr);
                                        stringBuilder.append("\n");
                                    }

                                }
                            }
                        }
                    }
                    String deliveryMode;
                    int deliveryModeFlag;
                    if (mProduct.getOptions().size() >= 4) {
                        deliveryModeFlag = Integer.parseInt(mProduct.getOptions().get(3));
                        if (deliveryModeFlag == 1) {
                            deliveryMode = LanguageConfig.getInstance().EditProductInfoView_Delivery_Post;
                            stringBuilder.append(deliveryMode);
                            stringBuilder.append("\n");

                            if (mProduct.getInfos() != null) {
                                String deliveryModeStr;
                                for (int i = 0; i < mProduct.getInfos().size(); i++) {
                                    deliveryModeStr = mProduct.getInfos().get(i);
                                    if (!"".equals(deliveryModeStr)) {
                                        stringBuilder.append(deliveryModeStr);
                                        stringBuilder.append("\n");
                                    }
                                }
                            }
                        }
                    }
                    // The text keeps the newline after its last line; with all flags off it is
                    // empty.
                    deliveryModeTextView.setText(stringBuilder.toString());
                    //希望價格區間
                    try {
                        // If both bounds are 0 the row is hidden. Otherwise it shows the start's
                        // type and both values, so start 100 and end 500 of type T give "T 100 ~
                        // 500"; the end's type is not shown. Any exception, such as a missing swap
                        // target, is printed and leaves the row as it was.
                        if (mProduct.getSwapTargetInfo().getPriceStart().getValue() == 0 && mProduct.getSwapTargetInfo().getPriceEnd().getValue() == 0) {
                            priceRangeLayout.setVisibility(View.GONE);
                        } else {
                            priceRangeLayout.setVisibility(View.VISIBLE);
                            priceRange.setText(mProduct.getSwapTargetInfo().getPriceStart().getType() + " " + mProduct.getSwapTargetInfo().getPriceStart().getValue() + " " +
                                    "~" + " " + mProduct.getSwapTargetInfo().getPriceEnd().getValue());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //希望買賣的物品
                    try {
                        // A null money object or a value of 0 hides the buy row; otherwise it
                        // shows the type and amount, such as "T 300".
                        if (mProduct.getWants().getMoneyInfo() == null) {
                            buyLayout.setVisibility(View.GONE);
                        } else {
                            if (mProduct.getWants().getMoneyInfo().getValue() == 0) {
                                buyLayout.setVisibility(View.GONE);
                            } else {
                                buyLayout.setVisibility(View.VISIBLE);
                                buy.setText(mProduct.getWants().getMoneyInfo().getType() + " " + mProduct.getWants().getMoneyInfo().getValue());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Free items show only the free row. Otherwise the wants data is read by index: index 0 is
         * the wanted item, used only when the list has more than one entry, and index 1 is the
         * wanted service, used only when the list has exactly two.
         */
        private void isFreeToGive() {
            if (mProduct != null) {
                if (mProduct.isFreeToGive()) {
                    freeLayout.setVisibility(View.VISIBLE);
                    exchangeProductLayout.setVisibility(View.GONE);
                    exchangeServiceLayout.setVisibility(View.GONE);
                } else {
                    freeLayout.setVisibility(View.GONE);
                    exchangeProductLayout.setVisibility(View.VISIBLE);
                    exchangeServiceLayout.setVisibility(View.VISIBLE);
                    if (mProduct.getWants() != null) {
                        if (mProduct.getWants().getData() != null) {
                            //希望物品
                            if (mProduct.getWants().getData().size() > 1) {
                                if ("".equals(mProduct.getWants().getData().get(0))) {
                                    exchangeProductLayout.setVisibility(View.GONE);
                                } else {
                                    exchangeProductLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                exchangeProductLayout.setVisibility(View.GONE);
                            }
                            // The exchange text is the money line, included only when the value is
                            // above 0, followed by the item. For example, money T 300 and data
                            // [books, ""] give "T 300\nbooks", with the service row hidden.
                            StringBuilder exchangeSNItems = new StringBuilder();
                            //希望金額
                            String type = mProduct.getWants().getMoneyInfo() != null ? mProduct.getWants().getMoneyInfo().getType() : "";
                            long value = mProduct.getWants().getMoneyInfo() != null ? mProduct.getWants().getMoneyInfo().getValue() : 0;

                            //把金額跟物品拼接一起
                            if (value > 0) {
                                exchangeSNItems.append(type)
                                        .append(" ")
                                        .append(value)
                                        .append("\n");
                            }
                            if (mProduct.getWants().getData().size() > 1) {
                                String exchangeProducts = mProduct.getWants().getData().get(0);
                                exchangeSNItems.append(exchangeProducts);
                            }
                            exchangeProduct.setText(exchangeSNItems.toString());

                            //如果exchangeProducts 沒有資料 就隱藏
                            if (exchangeSNItems.toString().length() == 0) {
                                // This check can only hide the row. When index 0 is empty, the row
                                // was hidden above and stays hidden, even if the money line makes
                                // the text non-empty.
                                exchangeProductLayout.setVisibility(View.GONE);
                            }

                            //希望服務
                            if (mProduct.getWants().getData().size() == 2) {
                                // Exactly two entries are needed for the service, and an empty
                                // string at index 1 hides the row.
                                if ("".equals(mProduct.getWants().getData().get(1))) {
                                    exchangeServiceLayout.setVisibility(View.GONE);
                                } else {
                                    exchangeServiceLayout.setVisibility(View.VISIBLE);
                                    demandService.setText(mProduct.getWants().getData().get(1));
                                }
                            } else {
                                exchangeServiceLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }

        /**
         * The banner is switched by the server config value for the middle slot.
         * Boolean.parseBoolean gives false for a missing value or for anything other than "true",
         * ignoring case.
         */
        public void loadGoogleAds() {
            FunctionUtil.getInstance().setGoogleAds(
                    adsLayout, mActivity, AdSize.BANNER,
                    Config.GoogleAdsCode.product_body.getValue(),
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_ProductInfoMiddle.getValue())));
        }
    }

    /**
     * Two horizontal carousels of related products, each with a title. A shared divider view sits
     * between them, and the outer container drops to zero height when both lists are empty.
     */
    private final class ProductListViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        LinearLayout esLayout;
        LinearLayout arLayout;
        RecyclerView esRecyclerView;
        RecyclerView arRecyclerView;
        TextView title_es;
        TextView title_ar;
        View view;

        public ProductListViewHolder(@NonNull View itemView) {
            super(itemView);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            esLayout = itemView.findViewById(R.id.es_layout);
            arLayout = itemView.findViewById(R.id.ar_layout);
            esRecyclerView = itemView.findViewById(R.id.es_recyclerView);
            arRecyclerView = itemView.findViewById(R.id.ar_recyclerView);
            view = itemView.findViewById(R.id.view);
            title_es = itemView.findViewById(R.id.title_es);
            title_ar = itemView.findViewById(R.id.title_ar);
            // Each carousel gets its own layout manager, because a RecyclerView cannot share one
            // with another.
            WrapContentLinearLayoutManager esLayoutManager = new WrapContentLinearLayoutManager(
                    mActivity, LinearLayoutManager.HORIZONTAL, false);
            esRecyclerView.setLayoutManager(esLayoutManager);
            WrapContentLinearLayoutManager arLayoutManager = new WrapContentLinearLayoutManager(
                    mActivity, LinearLayoutManager.HORIZONTAL, false);
            arRecyclerView.setLayoutManager(arLayoutManager);

            title_es.setText(LanguageConfig.getInstance().esTitle);
            title_ar.setText(LanguageConfig.getInstance().arTitle);
        }

        public void setEsList() {
            // An empty list hides its section and the divider; setArList, which runs afterwards,
            // decides whether the divider comes back.
            if (esList.size() == 0) {
                view.setVisibility(View.GONE);
                esLayout.setVisibility(View.GONE);
            } else {
                esLayout.setVisibility(View.VISIBLE);
            }

            // A new adapter is built on each bind with the "ES" tag, and the AR carousel uses
            // "AR", so the adapters never carry state from earlier binds.
            MyProductAdapter esAdapter = new MyProductAdapter(mActivity, true, "ES");
            esAdapter.setProductList(esList);
            esRecyclerView.setAdapter(esAdapter);
            esAdapter.notifyDataSetChanged();
        }

        public void setArList() {
            if (arList.size() == 0) {
                view.setVisibility(View.GONE);
                arLayout.setVisibility(View.GONE);
            } else {
                arLayout.setVisibility(View.VISIBLE);
            }
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            // The height is 0 dp when both lists are empty and wrap content otherwise. The divider
            // is shown again only when both lists have items.
            if (esList.size() == 0 && arList.size() == 0) {
                layoutParams.height = Utilities.dpToPx(mActivity, 0);
            } else if (esList.size() != 0 && arList.size() != 0) {
                view.setVisibility(View.VISIBLE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            constraintLayout.setLayoutParams(layoutParams);


            MyProductAdapter arAdapter = new MyProductAdapter(mActivity, true, "AR");
            arAdapter.setProductList(arList);
            arRecyclerView.setAdapter(arAdapter);
            arAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows messageDatas as a vertical list under a header holding the message count.
     */
    private class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView messageCount;
        RecyclerView messageRecyclerView;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            messageCount = itemView.findViewById(R.id.message_count);
            messageRecyclerView = itemView.findViewById(R.id.message_recyclerView);
        }

        private void setMessageList() {
            // The layout manager and adapter are rebuilt on each bind, so the list always reflects
            // the current messageDatas, mProduct and offerStatus.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            messageRecyclerView.setLayoutManager(layoutManager);
            MessageAdapter messageAdapter = new MessageAdapter(mActivity, messageDatas, mProduct, offerStatus);
            messageRecyclerView.setAdapter(messageAdapter);
            messageAdapter.notifyDataSetChanged();

            // The count is the current list size, so 3 messages give the leaveMessage label
            // followed by " (3)".
            messageCount.setText(LanguageConfig.getInstance().leaveMessage + " (" + messageDatas.size() + ")");
        }
    }

    /**
     * Loads its medium-rectangle ad in the constructor, so the ad loads once per created holder
     * and is not refreshed on rebind.
     */
    private class AdsViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;

        AdsViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ad_view_container);
            loadGoogleAds();
        }

        /**
         * Switched on or off by the server config value for the product-info ad. A missing value
         * parses as false, as in the info row's banner.
         */
        public void loadGoogleAds() {
            FunctionUtil.getInstance().setGoogleAds(
                    container, mActivity, AdSize.MEDIUM_RECTANGLE,
                    Config.GoogleAdsCode.product.getValue(),
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_ProductInfo.getValue())));
        }
    }
}
