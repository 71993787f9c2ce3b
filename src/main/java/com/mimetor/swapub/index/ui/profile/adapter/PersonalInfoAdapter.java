/*
 * Builds a user profile screen as a RecyclerView of seven fixed sections: header, banner ad, "my
 * service" tiles, official-service tiles, products, wishes and social links. getItemViewType
 * returns the position, so each view-type constant is also the row where that section sits. The
 * host pushes data in through setters, and the view holders read those adapter fields when they
 * are created or bound. Holder constructors dereference mAccountInfo, so setUser has to come
 * before the adapter is attached. Most sections compare the shown account's ID with the signed-in
 * user's ID to pick an owner or visitor layout, and collapse themselves by height 0 or GONE rather
 * than leaving the list. Follow taps chain two API calls whose results are written back into the
 * adapter fields and rebind every row.
 */
package com.mimetor.swapub.index.ui.profile.adapter;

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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.ProfileFollowActivity;
import com.mimetor.swapub.activity.SettingActivity;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.google_ads.GoogleAdsByInterstitialActivity;
import com.mimetor.swapub.index.model.ProfileVIewData;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.model.profile.FollowSwapubLink;
import com.mimetor.swapub.index.service.BindDorlelioService;
import com.mimetor.swapub.index.ui.profile.MyProductActivity;
import com.mimetor.swapub.index.ui.profile.MyWishActivity;
import com.mimetor.swapub.point.ui.ExchangeActivity;
import com.mimetor.swapub.point.ui.PointsMallActivity;
import com.mimetor.swapub.record.ui.OtherUserRecordActivity;
import com.mimetor.swapub.record.ui.RecordActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostFollowStatus;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMakeWishPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileFollowPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfileRatePage;
import com.mimetor.swapub.udclibrary.interfaces.TransferTrackingPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

//首頁 個人頁面 (透過UserId判斷是否為 本人or非本人)
public class PersonalInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Because getItemViewType returns the position unchanged, each constant doubles as the row
     * index of its section. Changing a value therefore moves that section, and the values must
     * stay 0 to 6 to match getItemCount.
     */
    public static final int PERSONAL_VIEW = 0;
    public static final int OTHER_ADS_VIEW = 1;
    public static final int SERVICE_VIEW = 2;
    public static final int OFFICIAL_SERVICE_VIEW = 3;
    public static final int MY_PRODUCT_VIEW = 4;
    public static final int MY_WISH_VIEW = 5;
    public static final int TRACK_VIEW = 6;

    /**
     * The account whose profile is shown. Every ownership check compares its ID with the signed-in
     * user's ID, and most click handlers read it at click time rather than capturing it.
     */
    private AccountInfo mAccountInfo;
    private final Activity mActivity;
    /**
     * Only used by the bind button in the official-service row, whose click handler calls it
     * directly. It needs to be set before that row is bound with the bind option visible.
     */
    private Listener listener;
    /**
     * Display strings shown as given, except ratingAverage, which setInfo also parses as a float
     * for the rating bar. It must hold a number whenever it is not null.
     */
    private String mPoint, ratingAverage, dealedNumCount, follower, following;
    /**
     * The two lists start empty so the size checks in setProduct and setWish work before any
     * setter runs. The setters store the caller's list itself, so later changes to it show at the
     * next bind.
     */
    private ArrayList<ProductInfo> productList = new ArrayList<>();
    private ArrayList<Wish2Info> wishList = new ArrayList<>();
    /**
     * Picks the follow button label in setFollow. The host sets it, and the PostFollowStatus
     * response overwrites it.
     */
    private boolean isFollower;

    /**
     * The activity serves as context for inflation, resources, starting screens and the profile
     * lookups, and it is shared by every holder.
     */
    public PersonalInfoAdapter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This and the other setters only store values and call no notify method. The caller has to
     * trigger a rebind for new values to appear on screen.
     */
    public void setPoint(String point) {
        mPoint = point;
    }

    public void setUser(AccountInfo account) { mAccountInfo = account; }

    public void setProductList(ArrayList<ProductInfo> list) {
        productList = list;
    }

    public void setWishList(ArrayList<Wish2Info> list) { wishList = list; }

    public void setRatingAverage(String average) { ratingAverage = average; }

    public void setDealedNum(String count) { dealedNumCount = count; }

    /**
     * Both counts are kept as text. Besides the host, the GetFollowCount response in the header
     * holder calls this with the refreshed numbers.
     */
    public void setFollower(String fan, String follow) {
        follower = fan;
        following = follow;
    }

    public void setIsFollower(boolean isFollow) { isFollower = isFollow;}

    /**
     * Maps each view type to its layout and holder. The product, wish and social-link sections
     * share item_profile_commodity and differ only in which holder fills it.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PERSONAL_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_info, parent, false);
            return new PersonalInfoViewHolder(view);
        } else if (viewType == OTHER_ADS_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_google_ads_banner, parent, false);
            return new GoogleBannerViewHolder(view);
        } else if (viewType == SERVICE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_specialized, parent, false);
            return new SpecializedViewHolder(view);
        } else if (viewType == OFFICIAL_SERVICE_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_point, parent, false);
            return new PointViewHolder(view);
        } else if (viewType == MY_PRODUCT_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_commodity, parent, false);
            return new MyProductViewHolder(view);
        } else if (viewType == MY_WISH_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_commodity, parent, false);
            return new MyWishViewHolder(view);
        } else if (viewType == TRACK_VIEW) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_commodity, parent, false);
            return new TrackViewHolder(view);
        }

        return null;
    }

    /**
     * Dispatches on the holder's class rather than the position. The service-tile and social-link
     * holders do all their work in their constructors, so binding changes nothing for them.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PersonalInfoViewHolder) {
            PersonalInfoViewHolder personalHolder = (PersonalInfoViewHolder) holder;
            personalHolder.setInfo();
            personalHolder.setFollow();
        } else if (holder instanceof SpecializedViewHolder) {
            SpecializedViewHolder specializedHolder = (SpecializedViewHolder) holder;
        } else if (holder instanceof PointViewHolder) { // 官方服務
            PointViewHolder pointHolder = (PointViewHolder) holder;
            pointHolder.setFunctionAdapter();

            // When the bind option flag is on, the row gets the active background, a click that
            // forwards to the listener and the Bind label. userLocationCheck is then called with
            // View.GONE after the layout was made visible, so whatever visibility it applies wins.
            if (BindDorlelioService.getInstance().getIsShowBindDorlelio(mActivity)) {
                pointHolder.bfLayout.setVisibility(View.VISIBLE);
                pointHolder.bfLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.profile_bf));
                FunctionUtil.getInstance().userLocationCheck(mActivity, "TW", pointHolder.bfLayout, View.GONE);
                // The listener is read when the button is tapped, not when the row is bound.
                pointHolder.bfBind.setOnClickListener(view -> listener.dorlelioBind());
                pointHolder.bfBind.setText(LanguageConfig.getInstance().Bind);
            } else {
                // With the flag off, the boolean from userLocationCheck picks between keeping the
                // layout in a bound state with no click action and hiding it outright. Both paths
                // give the disabled background and the Bound label, so a recycled row never keeps
                // a stale active click.
                if (FunctionUtil.getInstance().userLocationCheck(mActivity, "TW", pointHolder.bfLayout, View.GONE)) {
                    pointHolder.bfLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.profile_disable_bf));
                    pointHolder.bfBind.setOnClickListener(null);
                    pointHolder.bfBind.setText(LanguageConfig.getInstance().Bound);
                } else {
                    pointHolder.bfLayout.setVisibility(View.GONE);
                    pointHolder.bfLayout.setBackground(ContextCompat.getDrawable(mActivity, R.drawable.profile_disable_bf));
                    pointHolder.bfBind.setOnClickListener(null);
                    pointHolder.bfBind.setText(LanguageConfig.getInstance().Bound);
                }
            }
        } else if (holder instanceof MyProductViewHolder) {
            MyProductViewHolder myProductViewHolder = (MyProductViewHolder) holder;
            myProductViewHolder.setProduct(); // 商品
        } else if (holder instanceof MyWishViewHolder) {
            MyWishViewHolder viewHolder = (MyWishViewHolder) holder;
            viewHolder.setWish(); // 許願
        } else if (holder instanceof TrackViewHolder) {
            TrackViewHolder trackHolder = (TrackViewHolder) holder; // 追蹤
        } else if (holder instanceof GoogleBannerViewHolder) {
            GoogleBannerViewHolder viewHolder = (GoogleBannerViewHolder) holder;
            viewHolder.showGoogleAds();
        }
    }

    /**
     * Always seven rows, one per view type, whatever the data. Empty lists or a visitor view
     * shrink sections inside their own holders instead of removing rows.
     */
    @Override
    public int getItemCount() {
        return 7;
    }

    /**
     * Position and view type are the same number, so row 0 is the header, row 1 the banner, and so
     * on up to row 6 for social links.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The header row: avatar, name, description, rating, talent badges, and either the owner's
     * points card or the visitor's deal and follow counts card.
     */
    private final class PersonalInfoViewHolder extends RecyclerView.ViewHolder {

        Button merchantBtn;
        TextView talentTitle, ratingTitle;
        LinearLayout talentLayout, evaluation;
        ImageView exchangeTalent, uploadTalent, goodRatingTalent;

        TextView userName, description, average;
        BaseRatingBar baseRatingBar;

        ConstraintLayout ownerUserCard, otherUserCard;
        TextView myPoint, exchangePoint;
        TextView swapTitle, followTitle, followingTitle, changeCount, follow, followingText, attention;
        LinearLayout changeCountLayout, followLayout, followingLayout;

        TextView lastLoginTime, myPubcoin;

        /**
         * Views are looked up once and the fixed labels are set here. The last-login text is also
         * set only here, from the account present when the holder is created, so a later setUser
         * does not refresh it.
         */
        public PersonalInfoViewHolder(@NonNull View itemView) {
            super(itemView);

            /* info bar */
            merchantBtn = itemView.findViewById(R.id.merchant_btn);
            talentTitle = itemView.findViewById(R.id.talent_title);
            ratingTitle = itemView.findViewById(R.id.rating_title);
            // talent
            talentLayout = itemView.findViewById(R.id.talent_layout);
            exchangeTalent = itemView.findViewById(R.id.exchange_talent);
            uploadTalent = itemView.findViewById(R.id.upload_talent);
            goodRatingTalent = itemView.findViewById(R.id.good_rating_talent);
            // rating
            evaluation = itemView.findViewById(R.id.evaluation);
            userName = itemView.findViewById(R.id.userName);
            description = itemView.findViewById(R.id.description);
            average = itemView.findViewById(R.id.average);
            baseRatingBar = itemView.findViewById(R.id.baseRatingBar);

            // 自己才會看到的卡片
            ownerUserCard = itemView.findViewById(R.id.owner_user_card);
            // Points views are looked up inside ownerUserCard and count views inside
            // otherUserCard, so these ids only need to be unique within their card.
            myPoint = ownerUserCard.findViewById(R.id.my_point);
            exchangePoint = ownerUserCard.findViewById(R.id.exchange_point);
            // 他人才會看到的卡片
            otherUserCard = itemView.findViewById(R.id.other_user_card);
            swapTitle = otherUserCard.findViewById(R.id.swap_title);
            followTitle = otherUserCard.findViewById(R.id.follow_title);
            followingTitle = otherUserCard.findViewById(R.id.following_title);
            changeCount = otherUserCard.findViewById(R.id.change_count);
            follow = otherUserCard.findViewById(R.id.follow);
            followingText = otherUserCard.findViewById(R.id.following);
            changeCountLayout = otherUserCard.findViewById(R.id.change_count_layout);
            followLayout = otherUserCard.findViewById(R.id.follow_layout);
            followingLayout = otherUserCard.findViewById(R.id.following_layout);
            attention = otherUserCard.findViewById(R.id.attention);

            lastLoginTime = itemView.findViewById(R.id.lastLoginTime);
            myPubcoin = itemView.findViewById(R.id.my_pubcoin);
            myPubcoin.setText(LanguageConfig.getInstance().My_PubCoin);
            exchangePoint.setText(LanguageConfig.getInstance().History);
            talentTitle.setText(LanguageConfig.getInstance().talent);
            ratingTitle.setText(LanguageConfig.getInstance().Rating);
            swapTitle.setText(LanguageConfig.getInstance().ProfileView_Deal_Count_Singular);
            followTitle.setText(LanguageConfig.getInstance().FollowerView_Fans);
            followingTitle.setText(LanguageConfig.getInstance().FollowerView_Following);
            attention.setText(LanguageConfig.getInstance().FollowerView_Follow);
            // getLastDateTime turns the account's last-login value into display text using the
            // application context. setInfo only toggles this view's visibility, never its text.
            lastLoginTime.setText(FunctionUtil.getInstance().getLastDateTime(mAccountInfo.getLastLoginTime(), mActivity.getApplicationContext()));

            // Listeners are attached once per holder. Because each handler reads the adapter's
            // mAccountInfo when tapped, the handlers act on whatever account is current at that
            // moment.
            onClick();
        }

        /**
         * The avatar tap splits on ownership. The owner opens SettingActivity with
         * ONLY_SHOW_EDIT_PROFILE set to true and a slide-in transition. Anyone else gets a
         * TransferPhotoViewPage built with the avatar URL that ApiConst derives from the account
         * ID.
         */
        private void onClick() {
            AvatarView view = itemView.findViewById(R.id.avatar);
            view.setAccountInfo(mAccountInfo);
            view.getImageView().setOnClickListener(v -> {
                if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                    Intent intent = new Intent(mActivity, SettingActivity.class);
                    intent.putExtra("ONLY_SHOW_EDIT_PROFILE", true);
                    mActivity.startActivity(intent);
                    mActivity.overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
                }else {
                    String avatarUrl = ApiConst.getSwapubAvatarUrl(mAccountInfo.getID());
                    TransferPhotoViewPage page = new TransferPhotoViewPage(mActivity,
                            "AvatarPhotoView",
                            String.valueOf(mAccountInfo.getID()),
                            avatarUrl);
                }
            });

            // Opens ExchangeActivity on tab index 1. The Exchange tile in the official-service row
            // opens the same activity on tab 0, so the two entry points land on different tabs.
            exchangePoint.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, ExchangeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TAB_INDEX", 1);
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });

            // Builds a rating page for the shown account's ID.
            evaluation.setOnClickListener(v -> {
                TransferProfileRatePage page = new TransferProfileRatePage(mActivity, mAccountInfo.getID());
            });

            // The bundle key here is spelled "UserId", while the wish and product screens read
            // "UserID". Bundle keys are case-sensitive, so each must match what its target
            // activity reads.
            changeCountLayout.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, OtherUserRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("UserId", mAccountInfo.getID());
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });

            // The follower list and the following list below differ only in the FollowType they
            // pass for the same account ID.
            followLayout.setOnClickListener(v -> {
                TransferProfileFollowPage page = new TransferProfileFollowPage(mActivity, mAccountInfo.getID(), ProfileFollowActivity.FollowType.FOLLOWER);
            });

            followingLayout.setOnClickListener(v -> {
                TransferProfileFollowPage page = new TransferProfileFollowPage(mActivity, mAccountInfo.getID(), ProfileFollowActivity.FollowType.FOLLOWING);
            });

            // Starts the follow toggle. The result comes back through mAPICallback, which updates
            // the label and then refreshes both counts.
            attention.setOnClickListener(v -> {
                PostFollowStatus postFollowStatus = new PostFollowStatus(mActivity, mAPICallback, mAccountInfo.getID());
                postFollowStatus.startExecute();
            });

        }

        /**
         * Handles the two responses of the follow flow in order. The PostFollowStatus reply sets
         * the flag and relabels the button at once, then requests GetFollowCount. That reply
         * updates both counts and rebinds the list. onRefresh is routed to the same handler, and
         * both error callbacks do nothing, so a failed call leaves the label and counts as they
         * were.
         */
        private final ApiCallback mAPICallback = new ApiCallback() {
            @Override
            public void onRefresh(String action, String response) {
                onRespond(action, response);
            }

            @Override
            public void onRespond(String action, String response) {
                if (action.equals(PostFollowStatus.class.getSimpleName())) {
                    // The comparison ignores case: a body of "true" or "TRUE" means the user now
                    // follows, and any other body, including an empty one, means not following.
                    setIsFollower("true".equalsIgnoreCase(response));
                    setFollow();
                    GetFollowCount getFollowCount = new GetFollowCount(mActivity, mAPICallback, mAccountInfo.getID());
                    getFollowCount.startExecute();

                } else if (action.equals(GetFollowCount.class.getSimpleName())) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        // optInt returns 0 for a missing key. For example, a reply of
                        // {"Follower":12} sets the counts to "12" and "0".
                        int follower = obj.optInt("Follower");
                        int following = obj.optInt("Following");
                        setFollower(String.valueOf(follower), String.valueOf(following));
                        // Rebinds all seven rows. That reruns setInfo with the new counts and
                        // setFollow, recreates the product and wish adapters, and reloads the
                        // visitor banner ad.
                        notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Both error callbacks are empty, so nothing is shown to the user and no retry
            // happens.
            @Override
            public void onError(String action, Exception e) { }

            @Override
            public void onError(String action, int statusCode) { }
        };

        /**
         * Called on every bind. It writes the points, name and description, shows the last-login
         * line only to visitors, and chooses between the owner card and the visitor card.
         */
        public void setInfo() {
            myPoint.setText(mPoint);
            userName.setText(mAccountInfo.getName());
            description.setText(mAccountInfo.getDescription());
            if (checkOwner()) {
                lastLoginTime.setVisibility(View.GONE);
            } else
                lastLoginTime.setVisibility(View.VISIBLE);

            if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                ownerUserCard.setVisibility(View.VISIBLE);
                otherUserCard.setVisibility(View.GONE);
                // Runs after the owner card was made visible, so any visibility userLocationCheck
                // applies to it has the final say.
                FunctionUtil.getInstance().userLocationCheck(mActivity, "TW", ownerUserCard, View.GONE);
            } else {
                ownerUserCard.setVisibility(View.GONE);
                otherUserCard.setVisibility(View.VISIBLE);
                changeCount.setText(dealedNumCount);
                follow.setText(follower);
                followingText.setText(following);
            }

            // A null average leaves the previous text and stars in place. A value such as "4.5"
            // shows as text and sets the bar to 4.5.
            if (ratingAverage != null) {
                average.setText(ratingAverage);
                baseRatingBar.setRating(Float.parseFloat(ratingAverage));
            }

            // Badges fill fixed slots by list index, not by badge kind: entry 0 goes to
            // uploadTalent, 1 to exchangeTalent and 2 to goodRatingTalent. For example, two
            // entries show the first two slots with their icons and hide the third. A list longer
            // than three matches no branch, so the views keep whatever state they had.
            if (mAccountInfo.getBillboardUserInfos().size() == 0) { // 無人才榜
                talentLayout.setVisibility(View.GONE);
            } else if (mAccountInfo.getBillboardUserInfos().size() == 1) { // 單個人才榜
                BillboardUserInfos info = mAccountInfo.getBillboardUserInfos().get(0);
                uploadTalent.setVisibility(View.VISIBLE);
                uploadTalent.setImageResource(info.getIcon());
                exchangeTalent.setVisibility(View.GONE);
                goodRatingTalent.setVisibility(View.GONE);
            } else if (mAccountInfo.getBillboardUserInfos().size() == 2) { // 兩個人才榜
                BillboardUserInfos info = mAccountInfo.getBillboardUserInfos().get(0);
                BillboardUserInfos info1 = mAccountInfo.getBillboardUserInfos().get(1);
                uploadTalent.setVisibility(View.VISIBLE);
                exchangeTalent.setVisibility(View.VISIBLE);
                uploadTalent.setImageResource(info.getIcon());
                exchangeTalent.setImageResource(info1.getIcon());
                goodRatingTalent.setVisibility(View.GONE);
            } else if (mAccountInfo.getBillboardUserInfos().size() == 3) { // 三個人才榜
                BillboardUserInfos info = mAccountInfo.getBillboardUserInfos().get(0);
                BillboardUserInfos info1 = mAccountInfo.getBillboardUserInfos().get(1);
                BillboardUserInfos info2 = mAccountInfo.getBillboardUserInfos().get(2);
                uploadTalent.setVisibility(View.VISIBLE);
                exchangeTalent.setVisibility(View.VISIBLE);
                goodRatingTalent.setVisibility(View.VISIBLE);
                uploadTalent.setImageResource(info.getIcon());
                exchangeTalent.setImageResource(info1.getIcon());
                goodRatingTalent.setImageResource(info2.getIcon());
            }

            // Passes the account's role, merchantBtn and two drawables to userUnitTypeCheck, which
            // decides how the role badge appears.
            if (mAccountInfo != null) {
                FunctionUtil.getInstance().userUnitTypeCheck(mActivity, mAccountInfo.getRole(),
                        merchantBtn,
                        R.drawable.role_orange_right_radius,
                        R.drawable.role_green_right_radius);
            }
        }

        /**
         * Only relabels the button: Unfollow while isFollower is true, Follow otherwise. It is
         * called on bind and right after a follow toggle.
         */
        public void setFollow() {
            if (isFollower) {
                attention.setText(LanguageConfig.getInstance().FollowerView_Unfollow);
            } else {
                attention.setText(LanguageConfig.getInstance().FollowerView_Follow);
            }
        }

        /**
         * True when the shown account is the signed-in user, judged by equal integer IDs.
         */
        private boolean checkOwner() { // 判斷是否為個人主頁
            return mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID();
        }
    }

    //我的服務
    private final class SpecializedViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout myService;
        RecyclerView recyclerView;
        TextView title, buy;

        public SpecializedViewHolder(@NonNull View itemView) {
            super(itemView);
            // The order of these three entries sets the click positions 0, 1 and 2 handled below.
            ArrayList<ProfileVIewData> list = new ArrayList<>();
            list.add(new ProfileVIewData(LanguageConfig.getInstance().My_Order, R.drawable.group_309));
            list.add(new ProfileVIewData(LanguageConfig.getInstance().TrackView_Nav_Title, R.drawable.favorites));
            list.add(new ProfileVIewData(LanguageConfig.getInstance().FollowerView_Nav_Title, R.drawable.group_459));

            myService = itemView.findViewById(R.id.my_service);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            title = itemView.findViewById(R.id.title);
            buy = itemView.findViewById(R.id.buy);

            // The grid has three columns, and FunctionAdapter gets the same list size, 3, as its
            // last argument.
            GridLayoutManager layout = new GridLayoutManager(mActivity, 3);
            layout.setOrientation(GridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layout);
            FunctionAdapter adapter = new FunctionAdapter(mActivity, list, true, list.size());
            recyclerView.setAdapter(adapter);

            title.setText(LanguageConfig.getInstance().My_Store);

            // Position 0 opens RecordActivity on tab 0, position 1 builds a tracking page, and
            // position 2 builds a follower page with no user ID, unlike the header's follow links.
            adapter.setOnItemClickListener(position -> {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mActivity, RecordActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("TAB_INDEX", 0);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                        break;
                    case 1:
                        TransferTrackingPage trackingPage = new TransferTrackingPage(mActivity);
                        break;
                    case 2:
                        TransferProfileFollowPage profileFollowPage = new TransferProfileFollowPage(mActivity, ProfileFollowActivity.FollowType.FOLLOWER);
                        break;
                }
            });

            checkOwner();
        }

        /**
         * The owner branch leaves the row as inflated. A visitor's row is collapsed to 0 dp
         * height, so it stays in the list but takes no space. This runs only from the constructor,
         * so a recycled holder is not re-checked.
         */
        private void checkOwner() {
            if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {

            } else {
                ViewGroup.LayoutParams params = myService.getLayoutParams();
                params.height = Utilities.dpToPx(mActivity, 0);
                myService.setLayoutParams(params);
            }
        }
    }

    //官方服務
    private final class PointViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout officialService;
        CardView cardView;
        RecyclerView recyclerView;
        TextView title, bfBind;
        LinearLayout bfLayout;
        ConstraintLayout adsLayout;

        public PointViewHolder(@NonNull View itemView) {
            super(itemView);
            officialService = itemView.findViewById(R.id.official_service);
            cardView = itemView.findViewById(R.id.cardView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            title = itemView.findViewById(R.id.title);
            bfBind = itemView.findViewById(R.id.bf_bind);
            bfLayout = itemView.findViewById(R.id.bf_layout);
            adsLayout = itemView.findViewById(R.id.ads_layout);

            // For the owner, this shows the ad container and loads the banner. For a visitor, it
            // hides the ads and collapses the whole row to 0 dp.
            checkOwner();
        }

        /**
         * Builds a new two-item list and adapter on every bind. Item order gives position 0 to the
         * shop and position 1 to exchange.
         */
        public void setFunctionAdapter() {
            ArrayList<ProfileVIewData> list = new ArrayList<>();
            list.add(new ProfileVIewData(LanguageConfig.getInstance().Shop, R.drawable.group_344));
            list.add(new ProfileVIewData(LanguageConfig.getInstance().Exchange, R.drawable.group_1367));

            GridLayoutManager layout = new GridLayoutManager(mActivity, 2);
            layout.setOrientation(GridLayoutManager.VERTICAL); // 設定陳列為直的列表
            recyclerView.setLayoutManager(layout);
            FunctionAdapter adapter;
            // The boolean from userLocationCheck on bfLayout chooses the third FunctionAdapter
            // argument: false when it returns true, true otherwise.
            if (FunctionUtil.getInstance().userLocationCheck(mActivity, "TW", bfLayout, View.GONE))
                adapter = new FunctionAdapter(mActivity, list, false, list.size());
            else
                adapter = new FunctionAdapter(mActivity, list, true, list.size());

            // A false result from the same check on officialService collapses the row to 0 dp,
            // even for the owner whose constructor left it open.
            if (!FunctionUtil.getInstance().userLocationCheck(mActivity, "TW", officialService, View.GONE)) {
                ViewGroup.LayoutParams params = officialService.getLayoutParams();
                params.height = Utilities.dpToPx(mActivity, 0);
                officialService.setLayoutParams(params);
            }
            recyclerView.setAdapter(adapter);

            title.setText(LanguageConfig.getInstance().PubCoin_Exchange);

            // Position 0 opens PointsMallActivity. Position 1 opens ExchangeActivity on tab 0,
            // while the header's history link opens tab 1.
            adapter.setOnItemClickListener(position -> {
                switch (position) {
                    case 0:
                        Intent intent = new Intent(mActivity, PointsMallActivity.class);
                        mActivity.startActivity(intent);
                        break;
                    case 1:
                        Intent exIntent = new Intent(mActivity, ExchangeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("TAB_INDEX", 0);
                        exIntent.putExtras(bundle);
                        mActivity.startActivity(exIntent);
                        break;
                }
            });
        }

        private void checkOwner() {
            if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                adsLayout.setVisibility(View.VISIBLE);
                loadGoogleAds();
            } else {
                adsLayout.setVisibility(View.GONE);
                ViewGroup.LayoutParams params = officialService.getLayoutParams();
                params.height = Utilities.dpToPx(mActivity, 0);
                officialService.setLayoutParams(params);
            }
        }

        /**
         * The enable flag comes from the AD_Profile server-config entry via Boolean.parseBoolean.
         * A missing entry (null) or any text other than "true" in any case gives false.
         */
        public void loadGoogleAds() {
            FunctionUtil.getInstance().setGoogleAds(adsLayout, mActivity, AdSize.BANNER,
                    Config.GoogleAdsCode.profile.getValue(),
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Profile.getValue()))
            );
        }
    }

    //我的許願
    private final class MyWishViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraintLayout;
        LinearLayout layout;
        RecyclerView recyclerView;
        TextView title, more, emptyText;
        ImageView icon, emptyIcon;

        public MyWishViewHolder(@NonNull View itemView) {
            super(itemView);

            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            layout = itemView.findViewById(R.id.layout);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);
            emptyIcon = itemView.findViewById(R.id.empty_icon);
            emptyText = itemView.findViewById(R.id.empty_text);

            // The layout manager is set once here, while the adapter is replaced on every bind in
            // setWish.
            LinearLayoutManager layout = new LinearLayoutManager(mActivity);
            layout.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layout);
            icon.setImageResource(R.drawable.wish);

            title.setText(LanguageConfig.getInstance().ProfileView_My_Wish);
            more.setText(LanguageConfig.getInstance().See_more);
        }

        /**
         * checkOwner runs first so the title and "see more" click match the current account. With
         * no wishes, the placeholder is shown and the row height is left as inflated. Otherwise
         * the placeholder is hidden and the row wraps its content. A new MyWishAdapter is attached
         * on each bind in both cases.
         */
        public void setWish() {
            checkOwner();
            ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();

            if (wishList.size() == 0) {
                emptyIcon.setImageResource(R.drawable.wish);
                emptyIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.c808080));
                emptyText.setText(LanguageConfig.getInstance().No_wish_list);
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(v -> {
                    // Only the owner's tap on the empty placeholder builds a make-wish page with
                    // no wish. This check uses getMyUserId, where the other checks compare
                    // getMyAccountInfo().getID().
                    if (mAccountInfo.getID() == UserProfile.getMyUserId(mActivity)) {
                        TransferMakeWishPage page = new TransferMakeWishPage(mActivity, null);
                    }
                });
            } else {
                layout.setVisibility(View.GONE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                constraintLayout.setLayoutParams(params);
            }

            MyWishAdapter adapter = new MyWishAdapter(mActivity);
            adapter.setWishList(wishList);
            recyclerView.setAdapter(adapter);
        }

        /**
         * The owner sees the Want title, and "see more" opens MyWishActivity. A visitor sees
         * Wish_List, and when the AD_ProfileWish config parses as true, "see more" opens the
         * interstitial ad screen with the user ID and wish ad code. Otherwise the visitor gets the
         * owner's behaviour.
         */
        private void checkOwner() {
            if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                title.setText(LanguageConfig.getInstance().Want);
                onClickProcess();
            } else {
                title.setText(LanguageConfig.getInstance().Wish_List);
                if (Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_ProfileWish.getValue()))) {
                    more.setOnClickListener(v -> {
                        Intent intent = new Intent(mActivity, GoogleAdsByInterstitialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("UserID", mAccountInfo.getID());
                        bundle.putString("AdCode", Config.GoogleAdsCode.profile_wish_other.getValue());
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    });
                } else {
                    onClickProcess();
                }
            }
        }

        /**
         * The wish screen receives the shown account's ID under "UserID", read at tap time.
         */
        private void onClickProcess() {
            more.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, MyWishActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("UserID", mAccountInfo.getID());
                intent.putExtras(bundle);
                mActivity.startActivity(intent);
            });
        }
    }

    //我的商品
    private final class MyProductViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraintLayout;
        LinearLayout layout;
        RecyclerView recyclerView;
        TextView title, more, emptyText;
        ImageView emptyIcon;

        public MyProductViewHolder(@NonNull View itemView) {
            super(itemView);

            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            layout = itemView.findViewById(R.id.layout);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            emptyIcon = itemView.findViewById(R.id.empty_icon);
            emptyText = itemView.findViewById(R.id.empty_text);

            // A horizontal WrapContentLinearLayoutManager, set once, while a new product adapter
            // is attached on each bind.
            WrapContentLinearLayoutManager layout = new WrapContentLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layout);
            more.setText(LanguageConfig.getInstance().See_more);
        }

        /**
         * Same flow as setWish: fix the title and click, show the placeholder or wrap the row's
         * height, then attach a fresh MyProductAdapter over productList and notify it.
         */
        public void setProduct() {
            checkOwner();
            ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();

            if (productList.size() == 0) {
                emptyIcon.setImageResource(R.drawable.stuff);
                emptyIcon.setColorFilter(ContextCompat.getColor(mActivity, R.color.c808080));
                emptyText.setText(LanguageConfig.getInstance().No_item_list);
                layout.setVisibility(View.VISIBLE);
                layout.setOnClickListener(v -> {
                    if (mAccountInfo.getID() == UserProfile.getMyUserId(mActivity)) {
                        TransferCameraPage cameraPage = new TransferCameraPage(mActivity);
                    }
                });
            } else {
                layout.setVisibility(View.GONE);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                constraintLayout.setLayoutParams(params);
            }

            MyProductAdapter adapter = new MyProductAdapter(mActivity, false, "");
            adapter.setProductList(productList);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        /**
         * The visitor path for the ad screen stores the account with
         * AccountInfo.setCurrentAccountInfo before starting it, and passes the ID, name and
         * product ad code. That path is taken only when the AD_ProfileMoreProduct config parses as
         * true.
         */
        private void checkOwner() {
            if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                title.setText(LanguageConfig.getInstance().My_item);
                onClickProcess();
            } else {
                title.setText(LanguageConfig.getInstance().Item_List);
                if (Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_ProfileMoreProduct.getValue()))) {
                    more.setOnClickListener(v -> {
                        AccountInfo.setCurrentAccountInfo(mAccountInfo);
                        Intent intent = new Intent(mActivity, GoogleAdsByInterstitialActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("UserID", mAccountInfo.getID());
                        bundle.putString("Name", mAccountInfo.getName());
                        bundle.putString("AdCode", Config.GoogleAdsCode.profile_product_other.getValue());
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    });
                } else {
                    onClickProcess();
                }
            }
        }

        /**
         * The account is stored with setCurrentAccountInfo before startActivity is called, and the
         * ID and name also travel in the bundle.
         */
        private void onClickProcess() {
            more.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, MyProductActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("UserID", mAccountInfo.getID());
                bundle.putString("Name", mAccountInfo.getName());
                intent.putExtras(bundle);
                AccountInfo.setCurrentAccountInfo(mAccountInfo);
                mActivity.startActivity(intent);
            });
        }
    }

    /**
     * The social-link row lists the links configured for the device language, and it is collapsed
     * when there are none. Everything is set up in the constructor.
     */
    private final class TrackViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout constraintLayout;
        RecyclerView recyclerView;
        TextView title, more;
        ImageView icon;

        private String url = null;
        /**
         * Field initializers run before the constructor body, so map and language are ready when
         * the body reads them.
         */
        private final LinkedHashMap<String, FollowSwapubLink> map = FollowSwapubLink.getFollowSwapubLink();
        private final String language = GlobalConst.getDeviceLanguage(mActivity.getApplicationContext());

        public TrackViewHolder(@NonNull View itemView) {
            super(itemView);

            ArrayList<ProfileVIewData> list = new ArrayList<>();
            final ArrayList<String> links = new ArrayList<>();

            // Each non-null link adds a tile and its URL in the same order, keeping list and links
            // aligned by index. For example, with no Instagram link, position 0 is Facebook and
            // position 1 is YouTube. An unknown language adds nothing.
            if (map.get(language) != null) {
                if (map.get(language).getFb() != null) {
                    list.add(new ProfileVIewData("Facebook", R.drawable.group_368));
                    links.add(map.get(language).getFb());
                }
                if (map.get(language).getIg() != null) {
                    list.add(new ProfileVIewData("Instagram", R.drawable.group_369));
                    links.add(map.get(language).getIg());
                }
                if (map.get(language).getYt() != null) {
                    list.add(new ProfileVIewData("Youtube", R.drawable.group_374));
                    links.add(map.get(language).getYt());
                }
            }

            // The value passed to FunctionAdapter equals the link count, except that a single link
            // gives 3: one link gives 3, two give 2, three give 3 and none give 0. The grid itself
            // always has three columns.
            int spanCount = list.size();
            if (list.size() == 1) spanCount = 3;

            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            icon = itemView.findViewById(R.id.icon);

            GridLayoutManager layout = new GridLayoutManager(mActivity, 3);
            layout.setOrientation(GridLayoutManager.VERTICAL); // 設定陳列為直的列表
            recyclerView.setLayoutManager(layout);
            FunctionAdapter adapter = new FunctionAdapter(mActivity, list, true, spanCount);
            recyclerView.setAdapter(adapter);

            title.setText(LanguageConfig.getInstance().Follow_Swapub);
            title.setTextColor(Color.parseColor("#444444"));
            icon.setVisibility(View.GONE);
            more.setVisibility(View.GONE);

            // With no links for the language, the row stays in the list but is collapsed to 0 dp.
            if (list.size() == 0) {
                ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();
                params.height = Utilities.dpToPx(mActivity, 0);
                constraintLayout.setLayoutParams(params);
            }

            // Click positions map to the links in the order they were added to the list. url is a
            // field, and a null link opens nothing.
            adapter.setOnItemClickListener(position -> {
                url = (position >= 0 && position < links.size()) ? links.get(position) : null;

                if (url != null)
                    FunctionUtil.getInstance().browserProcess(mActivity, url);
            });
        }
    }

    /**
     * The banner row is the reverse of the official-service ad: hidden on the owner's own profile
     * and shown to visitors.
     */
    private final class GoogleBannerViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout adsLayout;

        public GoogleBannerViewHolder(@NonNull View itemView) {
            super(itemView);

            adsLayout = itemView.findViewById(R.id.ads_layout);
        }

        public void loadGoogleAds() {
            FunctionUtil.getInstance().setGoogleAds(adsLayout, mActivity, AdSize.BANNER, Config.GoogleAdsCode.profile.getValue(),
                    Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_Profile.getValue())));
        }

        /**
         * Runs on every bind, so a visitor's banner is reloaded each time the list rebinds,
         * including after a follow toggle.
         */
        public void showGoogleAds() {
            if (mAccountInfo.getID() == UserProfile.getMyAccountInfo(mActivity).getID()) {
                adsLayout.setVisibility(View.GONE);
            } else {
                adsLayout.setVisibility(View.VISIBLE);
                loadGoogleAds();
            }
        }
    }

    /**
     * The single callback the host implements. It is fired when the bind button in the
     * official-service row is tapped while the bind option is shown.
     */
    public interface Listener {
        void dorlelioBind();
    }
}
