/*
 * Adapts rating data for a RecyclerView in one of two modes fixed at construction. In
 * MODE_RATING_LIST each row is a RatingStartCommentsInfo from mRatingInfoList, and tapping a row
 * opens that rating's comment page. In MODE_RATING_COMMENT the list is an optional deal-product
 * header (only when mCOfferStatus is set) followed by the comments of one StarRatingComments, and
 * the first comment carries the star score and, for the author, an edit icon. getItemCount,
 * getItemViewType and initRatingCommentViewHolder must all apply the same one-row header offset.
 * The edit icon calls CheckCanEnterStarRating, whose reply in mApiCallback either opens the rating
 * page or shows an alert, while show/hideLoadingDialog track the request by tag.
 */
package com.mimetor.swapub.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.activity.ProfileRateActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.CheckCanEnterStarRating;
import com.mimetor.swapub.udclibrary.data.rating.StarRatingComments;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingCommentPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferRatingPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.RatingStartCommentsInfo;
import com.mimetor.swapub.udclibrary.preference.SwapubSpeechRemind;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.SwapubSpeechBubble;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.OfferDetailView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utility.rating_bar.BaseRatingBar;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * ProfileRateActivity等所使用的list adapter (recycler view)
 */

public class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "RatingAdapter";
    /**
     * Mode constants chosen by the caller in the constructor; any other value makes getItemCount
     * return 0.
     */
    public static final int MODE_RATING_LIST = 5;
    public static final int MODE_RATING_COMMENT = 6;
    /**
     * View types returned by getItemViewType and dispatched on in onCreateViewHolder.
     */
    public static final int ITEM_VIEW_RATING = 200;
    public static final int ITEM_VIEW_RATING_COMMENT = 201;
    public static final int ITEM_VIEW_DEAL_PRODUCT = 202;


    /**
     * Backing list for MODE_RATING_LIST; it starts empty so getItemCount works before any update.
     */
    private ArrayList<RatingStartCommentsInfo> mRatingInfoList = new ArrayList<>();
    private StarRatingComments mStarRatingComments;
    private COfferStatus mCOfferStatus;
    private Activity mActivity;
    private LoadingDialog mLoadingDialog;


    private int mMode;
    private RatingInfo mRatingInfo;


    /**
     * Avatar sizes in pixels, computed only for MODE_RATING_COMMENT; in list mode they stay 0 and
     * are not read.
     */
    private int mDefaultSize;
    private int mCommentAvatarSize;
    private int mCommentAvatarLeftMargin;


    /**
     * Values of the "result" field in the CheckCanEnterStarRating reply, matched in
     * mApiCallback.onRespond.
     */
    public static final int STATUS_RATING_GOOD = 1;
    public static final int STATUS_RATING_BAD = 2;

    /**
     * Number of header rows placed before the comments when an offer status is present; also the
     * index shift from adapter position to comment index.
     */
    public static final int COUNT_OF_DEAL_PRODUCT_VIEW = 1;
    private SwapubSpeechBubble mSwapubSpeechBubble;

    public RatingAdapter(Activity activity, int mode) {
        super();
        mActivity = activity;
        mMode = mode;
        if (mode == MODE_RATING_COMMENT) {
            mDefaultSize = activity.getResources().getDimensionPixelOffset(R.dimen.avatar_list_common);
            // Later comments get a three-quarter-size avatar indented by the remaining quarter, so
            // the first comment stands out; with integer division a 50 px dimension gives a 37 px
            // avatar and a 12 px margin.
            mCommentAvatarSize = mDefaultSize * 3 / 4;
            mCommentAvatarLeftMargin = mDefaultSize / 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rating rows and comment rows inflate the same item layout; only the holder class
        // differs, and the comment holder also looks up the edit and arrow icons.
        if (viewType == ITEM_VIEW_RATING) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_rating_list_item, parent, false);
            return new RatingItemViewHolder(v);
        } else if (viewType == ITEM_VIEW_RATING_COMMENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_rating_list_item, parent, false);

            return new RatingCommentViewHolder(v);
        } else if (viewType == ITEM_VIEW_DEAL_PRODUCT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adapter_rating_deal_status, parent, false);
            return new DealProductViewHolder(v);
        }
        // Only the three ITEM_VIEW types produce a holder; any other type, such as the 0 from
        // super.getItemViewType when the mode matches neither constant, reaches this return.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // RatingCommentViewHolder extends RatingItemViewHolder, so the subclass must be tested
        // first or comment rows would be bound from mRatingInfoList. DealProductViewHolder matches
        // neither branch and is filled in its constructor instead.
        if (holder instanceof RatingCommentViewHolder) {
            initRatingCommentViewHolder((RatingCommentViewHolder) holder, holder.getAdapterPosition());
        } else if (holder instanceof RatingItemViewHolder) {
            initRatingItemViewHolder((RatingItemViewHolder) holder, mRatingInfoList.get(holder.getAdapterPosition()));
        }
    }


    public void updateRatingInfoList(ArrayList<RatingStartCommentsInfo> ratingInfoList) {
        // Keeps the caller's list reference itself, so changes the caller makes afterwards show up
        // on the next bind.
        mRatingInfoList = ratingInfoList;
        notifyDataSetChanged();
    }


    public void updateRatingInfoAndDealStatus(RatingInfo ratingInfo, COfferStatus COfferStatus) {
        mRatingInfo = ratingInfo;
        mCOfferStatus = COfferStatus;
        notifyDataSetChanged();
    }


    /**
     * Stores the comments and offer status without calling notifyDataSetChanged, unlike the two
     * update methods above, so the rows change only when the list is refreshed by some other call.
     */
    public void setStarRatingComments(StarRatingComments starRatingComments, COfferStatus COfferStatus) {
        mStarRatingComments = starRatingComments;
        mCOfferStatus = COfferStatus;


    }

    /**
     * 顯示此筆交易出價的商品
     */
    private class DealProductViewHolder extends RecyclerView.ViewHolder {
        OfferDetailView offerDetailView;


        DealProductViewHolder(View itemView) {
            super(itemView);
            offerDetailView = itemView.findViewById(R.id.offerDetailView);
            // The header is filled once, when the holder is created, so a recycled header keeps
            // the offer status it was created with. getItemViewType asks for this type only while
            // mCOfferStatus is non-null.
            if (mCOfferStatus != null) {
                offerDetailView.initialization(mActivity, mCOfferStatus, "");
            }
        }
    }


    @Override
    public int getItemCount() {
        if (mMode == MODE_RATING_LIST) {
            return mRatingInfoList.size();
        } else if (mMode == MODE_RATING_COMMENT) {
            // Example: with an offer status and three comments this returns 4, with position 0 as
            // the header and positions 1 to 3 as comments 0 to 2.
            int dealCount = 0;
            int commentsCount = 0;
            if (mCOfferStatus != null) {
                //此筆交易的商品
                dealCount = COUNT_OF_DEAL_PRODUCT_VIEW;
            }
            if (mStarRatingComments != null) {
                //評論內容列表
                commentsCount = mStarRatingComments.getComments().size();
            }
            return dealCount + commentsCount;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (mMode == MODE_RATING_LIST) {
            return ITEM_VIEW_RATING;
        } else if (mMode == MODE_RATING_COMMENT) {
            // Position 0 is the header only while an offer status exists; otherwise every
            // position, including 0, is a comment.
            if (position == 0 && mCOfferStatus != null) {
                return ITEM_VIEW_DEAL_PRODUCT;
            } else {
                return ITEM_VIEW_RATING_COMMENT;
            }
        }
        return super.getItemViewType(position);
    }

    private class RatingItemViewHolder extends RecyclerView.ViewHolder {
        AvatarView avatarView;
        TextView nameTextView;
        TextView commentTextView;
        TextView ratingDateTextView;
        BaseRatingBar baseRatingBar;

        /**
         * Looks up the views shared by rating rows and comment rows; RatingCommentViewHolder adds
         * its own icons on top.
         */
        RatingItemViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarView_rating);
            nameTextView = itemView.findViewById(R.id.textView_user_name);
            commentTextView = itemView.findViewById(R.id.textView_user_comment);
            ratingDateTextView = itemView.findViewById(R.id.textView_rating_date);
            baseRatingBar = itemView.findViewById(R.id.baseRatingBar);
        }
    }

    private class RatingCommentViewHolder extends RatingItemViewHolder {

        ImageView arrowImageView;
        ImageView editImageView;


        RatingCommentViewHolder(View itemView) {
            super(itemView);
            editImageView = itemView.findViewById(R.id.imageView_edit);
            arrowImageView = itemView.findViewById(R.id.imageView_arrow);
            baseRatingBar = itemView.findViewById(R.id.baseRatingBar);
        }
    }


    /**
     * Binds one rating row and, on the user's own rating page, may attach a one-time hint bubble
     * to the first row.
     */
    private void initRatingItemViewHolder(
            RatingItemViewHolder holder,
            final RatingStartCommentsInfo ratingInfo) {
        try {
            // A failed date conversion is only logged, which leaves whatever text a recycled view
            // already shows.
            holder.ratingDateTextView.setText(Utilities.getReadableDateTime(ratingInfo.getLastUpdatedDate()));
        } catch (IndexOutOfBoundsException e) {
            Log.d("e", e.toString());
        }

        String userName = ratingInfo.getmName();
        holder.avatarView.setUserInfo(ratingInfo.getmAccountID(), userName);
        holder.avatarView.setUserLevel(ratingInfo.getLevel());
        holder.avatarView.setForSwapubUse(true);
        holder.nameTextView.setText(userName);
        holder.commentTextView.setText(ratingInfo.getComment());
        holder.baseRatingBar.setRating(ratingInfo.getStarRating());


        // The click opens the comment page for this rating's ID; the anonymous listener captures
        // ratingInfo, so each bind replaces it with the current row's data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TransferRatingCommentPage(mActivity, ratingInfo.getRatingID());
            }
        });
        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity.getApplicationContext());

        if (mActivity instanceof ProfileRateActivity && mMode == MODE_RATING_LIST && null != myAccountInfo) {
            // The hint is shown only when the profile being viewed is the signed-in user's, the
            // row is at position 0, no bubble is currently showing and the stored reminder state
            // does not mark the hint as known.
            if (((ProfileRateActivity) mActivity).getAccountID() == myAccountInfo.getID()) {
                if (mSwapubSpeechBubble == null || !mSwapubSpeechBubble.isShowing()) {
                    if (holder.getAdapterPosition() == 0) {
                        if (!SwapubSpeechRemind.getKnownReplyRate(mActivity.getApplicationContext())) {
                            mSwapubSpeechBubble = new SwapubSpeechBubble(mActivity, holder.itemView, SwapubSpeechBubble.PointLocation.CENTER, SwapubSpeechBubble.ArrowDirection.TOP_LEFT);
                            mSwapubSpeechBubble.setTextKey("BubbleView_Rating_Item_Click");
                            // Pressing the bubble's button stores STATE_KNOWN, while a tap outside
                            // it stores STATE_SKIP.
                            mSwapubSpeechBubble.setButtonOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SwapubSpeechRemind.saveKnownReplyRate(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_KNOWN);
                                }
                            });
                            mSwapubSpeechBubble.setOnClickOutSideListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SwapubSpeechRemind.saveKnownReplyRate(mActivity.getApplicationContext(), SwapubSpeechRemind.STATE_SKIP);
                                }
                            });
                            mSwapubSpeechBubble.show();
                        }
                    }


                }
            }

        }

    }

    /**
     * Binds a comment row; position is the adapter position, which includes the header row when
     * there is one.
     */
    private void initRatingCommentViewHolder(
            RatingCommentViewHolder holder,
            int position) {
        if (mStarRatingComments == null) {
            return;
        }

        // Example: with an offer status, adapter position 1 maps to comment index 0.
        int dataIndex = position;
        if (mCOfferStatus != null) {
            dataIndex -= COUNT_OF_DEAL_PRODUCT_VIEW;
        }
        StarRatingComments.CommentsBean data = mStarRatingComments.getComments().get(dataIndex);
        String userName = data.getName();
        holder.avatarView.setUserInfo(data.getAccountID(), userName);
        holder.avatarView.setUserLevel(data.getLevel());
        holder.nameTextView.setText(userName);
        holder.commentTextView.setText(data.getContent());
        holder.ratingDateTextView.setText(Utilities.getReadableDateTime(data.getCreateDate()));
        holder.arrowImageView.setVisibility(View.INVISIBLE);

        // Index 0 is the comment that carries the star score; later comments hide the rating bar
        // and edit icon.
        if (dataIndex == 0) {
            //第一個才設定分數
            holder.baseRatingBar.setRating(mStarRatingComments.getStarRating());
            holder.baseRatingBar.setVisibility(View.VISIBLE);
            AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mActivity);
            // The edit icon appears only when the server allows editing and the signed-in account
            // wrote the rating; tapping it checks with the server before any edit page opens.
            if (mStarRatingComments.getAllowEdit() &&
                    myAccountInfo.getID() == mStarRatingComments.getAccountID()) {
                //是自己的才讓他可編輯評論
                holder.editImageView.setVisibility(View.VISIBLE);
                holder.editImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPromptMessage(mStarRatingComments.getAccountID(), mStarRatingComments.getRatingID());
                    }
                });
            } else {
                holder.editImageView.setVisibility(View.INVISIBLE);
            }

            // Size and left margin are set in both branches because holders are recycled; without
            // that, a row reused from a later comment would keep the smaller, indented avatar.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.avatarView.getLayoutParams();
            layoutParams.height = mDefaultSize;
            layoutParams.width = mDefaultSize;
            layoutParams.setMargins(0, layoutParams.topMargin,
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            holder.avatarView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.avatarView.getLayoutParams();
            layoutParams.height = mCommentAvatarSize;
            layoutParams.width = mCommentAvatarSize;
            layoutParams.setMargins(mCommentAvatarLeftMargin, layoutParams.topMargin,
                    layoutParams.rightMargin, layoutParams.bottomMargin);
            holder.avatarView.setLayoutParams(layoutParams);
            holder.baseRatingBar.setVisibility(View.INVISIBLE);
            holder.editImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Registers a loading tag, then starts the check; the reply arrives in mApiCallback.onRespond
     * or onError.
     */
    private void showPromptMessage(int accountId, String ratingId) {
        showLoadingDialog(CheckCanEnterStarRating.class.getSimpleName());
        new CheckCanEnterStarRating(mActivity, mApiCallback,
                accountId, ratingId).startExecute();
    }

    /**
     * Handles the CheckCanEnterStarRating reply; every path first removes the loading tag so the
     * loading dialog can close.
     */
    private ApiCallback mApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String s, String s1) throws Exception {
            // A refresh is handled exactly like a first response.
            onRespond(s, s1);
        }

        @Override
        public void onRespond(String processTag, String json) throws Exception {
            hideLoadingDialog(processTag);
            try {
                JSONObject jsonObject = new JSONObject(json);
                String message;
                // Default alert text, used for result 2 and for any result code not listed below.
                message = "over_date";

                // Result 1 sets its own message and then falls through into the shared alert
                // branch; 2 and unknown codes show "over_date"; 0 opens the rating page; 3 to 5
                // show a system error. Java matches the cases by value, so placing default before
                // case 0 does not stop 0 from being chosen.
                switch (jsonObject.getInt("result")) {
                    case STATUS_RATING_GOOD:
                        message = "SwapCompleteView_Already_Evaluate_Waring";
                    case STATUS_RATING_BAD:
                    default:
                        final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(mActivity);
                        swapubAlertDialog.init(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), message)
                        );
                        swapubAlertDialog.setConfirmButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubAlertDialog.dismiss();
                                    }
                                });
                        swapubAlertDialog.show();
                        break;

                    case 0:
                        // Opens the rating page prefilled with the first comment's text and the
                        // current score; the edit icon exists only on comment index 0, so that
                        // comment is present here.
                        new TransferRatingPage(
                                mActivity,
                                mCOfferStatus,
                                mStarRatingComments.getComments().get(0).getContent(),
                                mStarRatingComments.getStarRating());
                        break;
                    case 3:
                    case 4:
                    case 5:
                        // Codes 3 to 5 share one system-error alert with its own dialog instance.
                        message = "DeliveryInfo_System_Error";
                        final SwapubAlertDialog swapubNormalAlertDialog = new SwapubAlertDialog(mActivity);
                        swapubNormalAlertDialog.init(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"),
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), message)
                        );
                        swapubNormalAlertDialog.setConfirmButtonOnClickListener(
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        swapubNormalAlertDialog.dismiss();
                                    }
                                });

                        swapubNormalAlertDialog.show();


                }
            } catch (Exception e) {
                // A reply that is not JSON or lacks an integer "result" ends here with only a
                // stack trace and no alert; the loading tag was already removed above.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(String s, int i) throws Exception {
            // Both error callbacks only remove the loading tag and show no message to the user.
            hideLoadingDialog(s);
        }

        @Override
        public void onError(String s, Exception e) throws Exception {
            hideLoadingDialog(s);

        }
    };

    /**
     * Each request adds its own tag, so several requests can share one dialog; nothing happens
     * while mLoadingDialog is null.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // The dialog closes, after a 100 ms delay, only once every tag added by
            // showLoadingDialog has been removed.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }


}
