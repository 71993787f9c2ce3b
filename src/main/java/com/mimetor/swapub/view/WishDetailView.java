/*
 * Builds a wish detail card from a Wish2Info by inflating its own layout and filling the image,
 * name, description, hashtags, owner avatar, like and reply counts and share action. setSpan picks
 * between the grid style (span 2, the default) and the full detail page (span 1). Only the detail
 * page loads the report or edit/delete controls and a horizontal list of matches, which must
 * follow setActivity because it dereferences mActivity. Match pages arrive through mMatchCallback,
 * are appended to mMatchProductList or mMatchWishList, and updateMatchList tells the adapter only
 * about the new range. API callbacks remove the same tag from the shared LoadingDialog that
 * showLoadingDialog added, naming it by the API class's simple name.
 */
package com.mimetor.swapub.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.activity.MakeWishActivity;
import com.mimetor.swapub.activity.WishDetailActivity;
import com.mimetor.swapub.adapter.MatchViewAdapter;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteWish;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductSearchResult_es;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishSearchResult_es;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsReported;
import com.mimetor.swapub.udclibrary.apiclass.swapub.Report;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferHashTagWishSearch;
import com.mimetor.swapub.udclibrary.interfaces.TransferMakeWishPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPhotoViewPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.BillboardUserInfos;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.share.IntentShare;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.tracker.Flurry;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.AvatarView;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.utils.FunctionUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its only constructor takes an AttributeSet, so it is created from XML or with explicit
 * attributes. The wish data arrives later through setWish2Info.
 */
public class WishDetailView extends RelativeLayout {

    private static final String TAG = "WishDetailView";
    /**
     * Starts as the constructor's context and is replaced by the activity in setActivity, so later
     * lookups use the activity.
     */
    private Context mContext;
    /** 券商有就賦值於此 */
    private Button merchantBtn;
    private SimpleDraweeView mWishImageView;
    private RemoteTextView mWishNameTextView;
    private TextView mWishDescriptionTextView;
    private TextView hashTagTextView;
    private TextView mTimeTextView;
    private TextView mUserNameTextView;
    private AvatarView mAvatarView;
    private ImageView mShareButton;
    private RelativeLayout mShareLayout;
    private ImageView mEditOrReportButton;
    private RemoteTextView mEditOrReportTextView;
    private RelativeLayout mEditOrReportLayout;

    private RecyclerView mRecyclerView;
    private RelativeLayout matchRelativeLayout;
    private RemoteTextView productTitleTextView;

    private ImageView mDeleteButton;
	private ImageView talentIcon;					// 頭像Icon

	private LinearLayout mLayoutLikeAndReply;
	private ImageView mLikeButton;
	private TextView mLikeTextView;
	private TextView mLikeCountTextView;
	private ImageView mReplyButton;
	private TextView mReplyTextView;
	private TextView mReplyCountTextView;

    /**
     * Set by setWish2Info. The click listeners read this field when they fire, not when they are
     * created, so they always act on the wish shown last.
     */
    private Wish2Info mWish2Info;
    /**
     * Holds the latest product search task. loadMoreMatchProduct checks its status so that only
     * one page request runs at a time, then replaces it with the next request.
     */
    private GetProductSearchResult_es callGetProductSearchResult_es;
    /**
     * Same role as the product task above, for wish matches.
     */
    private GetWishSearchResult_es callGetWishSearchResult_es;
    private Activity mActivity;

    /**
     * Created only in setActivity. Until then showLoadingDialog and hideLoadingDialog do nothing.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Saved on every scroll event and restored after new items are inserted, so adding a page does
     * not move the visible position.
     */
    private Parcelable recyclerViewState;

    /**
     * 2 lays the view out as a grid cell. 1 makes it the full detail page, with larger text, a
     * marquee title, hashtags, report controls and the match list.
     */
    private int mSpanCount = 2;
    /**
     * Image width in px, computed as screen width divided by mSpanCount, minus 32dp. On a 1080 px
     * screen where 32dp is 96 px, span 2 gives 540 - 96 = 444 and span 1 gives 984.
     */
    private int mImageWidth;
    private ArrayList<ProductInfo> mMatchProductList = new ArrayList<>();
    private ArrayList<Wish2Info> mMatchWishList = new ArrayList<>();
    /**
     * The number of products the adapter already knows about. It is the start index of the next
     * notifyItemRangeInserted call.
     */
    private int lastMatchProductCountSize = 0;
    /**
     * Same as lastMatchProductCountSize, for the wish match list.
     */
    private int lastMatchWishCountSize = 0;
    private MatchViewAdapter matchViewAdapter;

    /**
     * Product is used when the viewer owns the wish and products are searched by its name. Wish is
     * used for someone else's wish, where similar wishes are searched. None makes the scroll
     * listener and updateMatchList do nothing.
     */
    public enum MatchType {
        Product,
        Wish,
        None,
    }

    /**
     * Changed only in setWish2Info, at the moment a first-page search starts.
     */
    public MatchType mMatchType = MatchType.None;

    /** -1: 未取得, 0: 未檢舉, 1: 已檢舉 */
    private int mIsReported = -1;
    /**
     * Kept so that checkReportStatus can skip starting a second status query while one is still
     * running.
     */
    private IsReported callIsReported;

    /**
     * The application's default tracker, used for the photo screen name and report events.
     */
    private GATracker mTracker;

    public WishDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below resolve against them.
        layoutInflater.inflate(R.layout.wish_detail_view, this, true);

        // The cast requires the application object to be a UdcApplication.
        mTracker = ((UdcApplication) mContext.getApplicationContext()).getDefaultTracker();

        merchantBtn = findViewById(R.id.merchant_btn);
        mWishImageView = findViewById(R.id.imageView_wish);
        mWishNameTextView = findViewById(R.id.textView_title);
        mWishDescriptionTextView = findViewById(R.id.textView_description);
        hashTagTextView = findViewById(R.id.textView_product_hashtag);
        mTimeTextView = findViewById(R.id.textView_time);
        mUserNameTextView = findViewById(R.id.textView_name);
        mAvatarView = findViewById(R.id.avatar_view);
        // Runs once, after the first layout pass: it redraws the title now that the avatar has its
        // size, then unregisters itself so it does not run again on later layouts.
        mAvatarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWishNameTextView.invalidate();
                mAvatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        mShareButton = findViewById(R.id.imageView_share_button);
        mShareLayout = findViewById(R.id.layout_share_button);
        mEditOrReportButton = findViewById(R.id.imageView_edit_or_report);
        mEditOrReportTextView = findViewById(R.id.textView_edit_or_report);
        mEditOrReportLayout = findViewById(R.id.layout_edit_or_report);

        mRecyclerView = findViewById(R.id.match_recycler_view);
        matchRelativeLayout = findViewById(R.id.relativeLayout_match);
        productTitleTextView = findViewById(R.id.textView_match_title);

        mDeleteButton = findViewById(R.id.imageView_delete_button);
        mLayoutLikeAndReply = findViewById(R.id.layout_like_and_reply);
        mLikeButton = findViewById(R.id.imageView_like_button);
        mLikeTextView = findViewById(R.id.textView_like_button);
        mLikeCountTextView = findViewById(R.id.textView_like_count);
        mReplyButton = findViewById(R.id.imageView_reply_button);
        mReplyTextView = findViewById(R.id.textView_reply_button);
        mReplyCountTextView = findViewById(R.id.textView_reply_count);

        talentIcon = findViewById(R.id.talent_icon);

		mLikeButton.setOnClickListener(v -> {
		});

        // Uses the default span of 2. setSpan recomputes the width if the span changes, and
        // setImage reads it, so setSpan should come before setWish2Info.
        mImageWidth = Utilities.getScreenWidth(mContext) / mSpanCount - Utilities.dpToPx(mContext, 32);
    }

    /**
     * Splits on ownership. If the signed-in account owns the wish, the shared button becomes an
     * edit pen that opens the make-wish page in Edit mode, and the delete button deletes after a
     * confirmation. Otherwise delete is hidden, the button becomes a report action, and
     * checkReportStatus fetches mIsReported.
     */
    private void initReportedData() {
        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());
        // Needs the wish, the signed-in account and the wish's user all present with equal IDs. If
        // any of them is missing, the report branch is taken.
        if (mWish2Info != null && myAccountInfo != null && mWish2Info.getUserInfo() != null && myAccountInfo.getID() == mWish2Info.getUserInfo().getID()) {
            if (mEditOrReportButton != null) {
                mEditOrReportLayout.setVisibility(VISIBLE);
                mEditOrReportButton.setImageResource(R.drawable.product_edit_pen);
                mEditOrReportTextView.setTextKey("ProductInfoView_Icon_Edit");
                mEditOrReportButton.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("Wish2Info", mWish2Info);
                    bundle.putSerializable("Mode", MakeWishActivity.Mode.Edit);
                    new TransferMakeWishPage(mActivity, bundle);
                });
            }
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(VISIBLE);
                mDeleteButton.setOnClickListener(v -> {
                    SwapubAlertDialog swapubAlertView = new SwapubAlertDialog(mActivity);
                    swapubAlertView.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "Product_Delete_Alert_View_Content"));
                    swapubAlertView.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Confirm_Button"), view -> {
                        swapubAlertView.dismiss();
                        // The tag is the API's simple name, the same string the delete callback
                        // receives as apiName, so hideLoadingDialog removes exactly this tag.
                        showLoadingDialog(DeleteWish.class.getSimpleName());
                        new DeleteWish(mActivity.getApplicationContext(), mDeleteApiCallback, mWish2Info.getID()).startExecute();
                    });
                    swapubAlertView.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Cancel_Button"), view -> swapubAlertView.dismiss());
                    swapubAlertView.show();
                });
            }
        } else {
            if (mDeleteButton != null) {
                mDeleteButton.setVisibility(GONE);
            }
            if (mEditOrReportButton != null) {
                mEditOrReportLayout.setVisibility(VISIBLE);
                mEditOrReportButton.setImageResource(R.drawable.report);
                mEditOrReportTextView.setTextKey("ProductInfoView_Icon_Report");
                mEditOrReportButton.setOnClickListener(view -> {
                    // The phone verification step comes first. When it returns false the tap is
                    // ignored, with no report dialog and no message.
                    if (!PhoneNumberVerificationUtil.getInstance().verificationProcess(mActivity)) {
                        return;
                    }
                    // In expo mode the tap does nothing. The listener is also removed at the end
                    // of this method.
                    if (DevelopeConsts.isExpoMode) return;
                    // The reason picker opens only when the server said 0. Any other value,
                    // including -1 before the status query answers, shows the already-reported
                    // message.
                    if (mIsReported == 0) {
                        String[] choices = new String[]{
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_1"),
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_2"),
                                RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reason_3")
                        };
                        AlertDialog.Builder builder = new ThemeAlertDialog.Builder(mActivity);
                        // Choice index 0 to 2 maps to reason 1 to 3; for example the third item
                        // (which = 2) stores 3. Choosing an item enables the confirm button that
                        // the show listener disabled, so confirming requires a choice.
                        builder.setSingleChoiceItems(choices, -1, (dialog, which) -> {
                            DKLog.d(TAG, "which = " + which);
                            mReportReason = which + 1;
                            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
                        });
                        builder.setTitle(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Title"));
                        builder.setPositiveButton(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Confirm_Button"), (dialog, which) -> {
                            if (mWish2Info != null) {
                                (new Report(mActivity.getApplicationContext(), mReportApiCallback, mReportReason, 3, mWish2Info.getID())).startExecute();
                                // The view is marked as reported and turned orange before the
                                // server replies, so a second tap shows the already-reported
                                // message. The Report response then calls checkReportStatus to
                                // match the server state.
                                mIsReported = 1;
                                mEditOrReportButton.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                                mEditOrReportTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                                mTracker.sendEvents("ReportProduct", mWish2Info.getName(), String.valueOf(mReportReason), true);

                                SwapubAlertDialog swapubAlertView = new SwapubAlertDialog(mActivity);
                                swapubAlertView.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Respone_Message_Title"));
                                swapubAlertView.show();
                            }
                        });
                        builder.setNegativeButton(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Cancel_Button"), null);
                        AlertDialog alertDialog = builder.create();
                        // The dialog's buttons can only be reached once it has been shown, so the
                        // confirm button is disabled in the show listener, not before show().
                        alertDialog.setOnShowListener(dialogInterface -> ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false));
                        alertDialog.show();
                    } else {
                        SwapubAlertDialog swapubAlertView = new SwapubAlertDialog(mActivity);
                        swapubAlertView.init(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Reported"));
                        swapubAlertView.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mActivity.getApplicationContext(), "ReportView_Confirm_Button"), view1 -> swapubAlertView.dismiss());
                        swapubAlertView.show();
                    }
                });
            }
            // Only non-owners query report state. For owners mIsReported stays at -1.
            checkReportStatus();
        }

        // Expo mode clears the edit/report click listener for owners and non-owners. The delete
        // button's listener is left in place.
        if (DevelopeConsts.isExpoMode) {
            if (mEditOrReportButton != null) {
                mEditOrReportButton.setOnClickListener(null);
            }
        }
    }

    /**
     * Holds reason 1 to 3 from the picker and defaults to 1. It is read when Report is sent and in
     * the tracking event.
     */
    int mReportReason = 1;

    /**
     * Does nothing without a wish or while a previous query is running. The answer comes back
     * through the IsReported branch of mReportApiCallback.
     */
    private void checkReportStatus() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mWish2Info != null) {
            if (callIsReported != null && callIsReported.getStatus() == AsyncTask.Status.RUNNING) {
                return;
            }
            callIsReported = new IsReported(mActivity.getApplicationContext(), mReportApiCallback, mWish2Info.getID(), 3);
            callIsReported.startExecute();
        }
    }

    /**
     * Shared by IsReported and Report and dispatched on apiName. onRefresh just forwards to
     * onRespond.
     */
    private ApiCallback mReportApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                if (apiName.equals(IsReported.class.getSimpleName())) {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "Value" counts as 1. For example {"Value":0} gives a grey report
                    // icon and allows reporting, {"Value":1} gives orange, and any other number
                    // changes nothing.
                    int value = jsonObject.optInt("Value", 1);
                    if (value == 1) {
                        mIsReported = 1;
                        mEditOrReportButton.setImageResource(R.drawable.report);
                        mEditOrReportTextView.setTextKey("ProductInfoView_Icon_Report");
                        mEditOrReportButton.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                        mEditOrReportTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_ORANGE));
                    } else if (value == 0) {
                        mIsReported = 0;
                        mEditOrReportButton.setImageResource(R.drawable.report);
                        mEditOrReportTextView.setTextKey("ProductInfoView_Icon_Report");
                        mEditOrReportButton.setColorFilter(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                        mEditOrReportTextView.setTextColor(ContextCompat.getColor(mActivity.getApplicationContext(), R.color.TEXT_AAA));
                    }
                } else if (apiName.equals(Report.class.getSimpleName())) {
                    // After a report is sent, the status is fetched again so the icon follows the
                    // server.
                    checkReportStatus();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs after both branches and after a JSON failure, so this API's loading tag is
            // always released.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private ApiCallback mDeleteApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

            try {
                if (apiName.equals(DeleteWish.class.getSimpleName())) {
                    ResultInt resultInt = new ResultInt(new JSONObject(response));
                    // On success it broadcasts "ACTION_WISH_DELETE" for any receivers of that
                    // action, then finishes the host activity. Calling overridePendingTransition
                    // right after finish sets the slide-out-to-right exit animation.
                    if (resultInt.isSuccess()) {
                        Intent intent = new Intent("ACTION_WISH_DELETE");
                        mContext.sendBroadcast(intent);
                        mActivity.finish();
                        mActivity.overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
                    }
                }
            } catch (JSONException e) {
                // On unparsable JSON two Flurry events record the API name and the user's ID, and
                // the screen stays open.
                Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()), 0L);
                Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID()), apiName, 0L);
                e.printStackTrace();
            }
            // Runs on every path, so a failed delete also closes the loading dialog that
            // showLoadingDialog opened.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Used only to turn product search responses into ProductInfo lists. Wish responses are parsed
     * by hand.
     */
    private Gson gson = new Gson();

    /**
     * Pages through matches. When the last fully visible position equals the list's last index,
     * the next page is requested; for example, with 20 products and position 19 visible, the
     * offset is 20. onScrolled can repeat at the end, but the RUNNING check in loadMore prevents a
     * duplicate request.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            switch (mMatchType) {
                case Product:
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == mMatchProductList.size() - 1) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Match list end!");
                            loadMoreMatchProduct();
                        }
                    break;
                case Wish:
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == mMatchWishList.size() - 1) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "Match list end!");
                            loadMoreMatchWish();
                        }
                    break;
            }
            // Saved after every scroll so updateMatchList can restore this position after
            // inserting items.
            recyclerViewState = layoutManager.onSaveInstanceState();
        }
    };

    /**
     * Serves both search APIs. onRefresh clears both lists before parsing, so a refresh result
     * replaces the lists and other responses extend them.
     */
    private ApiCallback mMatchCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            mMatchProductList.clear();
            mMatchWishList.clear();
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                if (apiName.equals(GetProductSearchResult_es.class.getSimpleName())) {
                    // Products are parsed by Gson into a list and appended. Wishes are built one
                    // JSON object at a time through the Wish2Info constructor.
                    ArrayList<ProductInfo> productInfoArrayList = gson.fromJson(response, new TypeToken<ArrayList<ProductInfo>>(){}.getType());
                    mMatchProductList.addAll(productInfoArrayList);
                    // Asks the host detail activity to scroll to the match section once data has
                    // arrived.
                    if (mActivity instanceof WishDetailActivity) {
                        ((WishDetailActivity)mActivity).scrollToSmartMatch();
                    }
                } else if (apiName.equals(GetWishSearchResult_es.class.getSimpleName())) {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i ++) {
                        Wish2Info wish2Info = new Wish2Info(jsonArray.optJSONObject(i));
                        mMatchWishList.add(wish2Info);
                    }
                    if (mActivity instanceof WishDetailActivity) {
                        ((WishDetailActivity)mActivity).scrollToSmartMatch();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on parse errors and on the error callbacks too, so the section's visibility
            // matches whatever the list now holds.
            updateMatchList();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            updateMatchList();
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            updateMatchList();
            hideLoadingDialog(apiName);
        }
    };

    /**
     * An empty list hides the section. Otherwise the section is shown with the title for its type,
     * the adapter gets the list, and only the new tail is announced; for example, with last = 20
     * and size = 35 it calls notifyItemRangeInserted(20, 15) and sets last to 35. The saved scroll
     * state is then restored.
     */
    private void updateMatchList() {
        switch (mMatchType) {
            case Product:
                if (!mMatchProductList.isEmpty()) {
                    matchRelativeLayout.setVisibility(View.VISIBLE);
                    productTitleTextView.setTextKey("WishInfoView_SmartMatchView_Title_MyWish");
                    matchViewAdapter.setMatchProductList(mMatchProductList);
                    matchViewAdapter.notifyItemRangeInserted(lastMatchProductCountSize, mMatchProductList.size() - lastMatchProductCountSize);
                    lastMatchProductCountSize = mMatchProductList.size();
                    mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                } else {
                    matchRelativeLayout.setVisibility(View.GONE);
                }
                break;
            case Wish:
                if (!mMatchWishList.isEmpty()) {
                    matchRelativeLayout.setVisibility(View.VISIBLE);
                    productTitleTextView.setTextKey("WishInfoView_SmartMatchView_Title_OtherWish");
                    matchViewAdapter.setMatchWishList(mMatchWishList);
                    matchViewAdapter.notifyItemRangeInserted(lastMatchWishCountSize, mMatchWishList.size() - lastMatchWishCountSize);
                    lastMatchWishCountSize = mMatchWishList.size();
                    mRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
                } else {
                    matchRelativeLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the given number of px to the right of every item and leaves the other edges at zero.
     */
    public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration{

        private final int horzontalSpaceweight;

        public HorizontalSpaceItemDecoration(int horzontalSpaceweight) {
            this.horzontalSpaceweight = horzontalSpaceweight;
        }

        @Override
        public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state) {
            outRect.right = horzontalSpaceweight;
        }
    }

    /**
     * Must be called before the detail page is set up. It makes the activity the context and
     * creates the loading dialog, replacing any earlier dialog along with its pending tags.
     */
    public void setActivity(Activity activity) {
        mContext = activity;
        mActivity = activity;
        mLoadingDialog = new LoadingDialog(mActivity);
    }

    public void setDescriptionMaxLine(int maxLine) {
        mWishDescriptionTextView.setMaxLines(maxLine);
    }

    /**
     * Every span value recomputes mImageWidth. Only span 1 also enlarges the text, sets the avatar
     * to 60dp and shows the share button and the like and reply labels; other values leave any
     * earlier styling as it was.
     */
    public void setSpan(int spanCount) {
        this.mSpanCount = spanCount;
        mImageWidth = Utilities.getScreenWidth(mContext) / spanCount - Utilities.dpToPx(mContext, 32);

        if (mSpanCount == 1) {
            mWishNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            mWishDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            hashTagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);

            ViewGroup.LayoutParams avatarLayoutParams = mAvatarView.getLayoutParams();
            avatarLayoutParams.width = Utilities.dpToPx(mContext, 60);
            avatarLayoutParams.height = Utilities.dpToPx(mContext, 60);
            mAvatarView.setLayoutParams(avatarLayoutParams);

            mUserNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            mShareLayout.setVisibility(VISIBLE);
            mLikeTextView.setVisibility(VISIBLE);
            mReplyTextView.setVisibility(VISIBLE);

        }
    }

    /**
     * Requests the next page at offset equal to the current list size. It needs
     * callGetProductSearchResult_es to exist, which holds whenever mMatchType is Product, because
     * setWish2Info creates that task at the same moment it sets the type.
     */
    public void loadMoreMatchProduct() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (callGetProductSearchResult_es.getStatus() != AsyncTask.Status.RUNNING) {
            callGetProductSearchResult_es = new GetProductSearchResult_es(mContext, mMatchCallback, mWish2Info.getName(), mMatchProductList.size());
            callGetProductSearchResult_es.startExecute();
        } else {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching....");
        }
    }

    /**
     * Same as loadMoreMatchProduct, for wishes. The task exists whenever mMatchType is Wish.
     */
    public void loadMoreMatchWish() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (callGetWishSearchResult_es.getStatus() != AsyncTask.Status.RUNNING) {
            callGetWishSearchResult_es = new GetWishSearchResult_es(mContext, mMatchCallback, mWish2Info.getName(), mMatchWishList.size());
            callGetWishSearchResult_es.startExecute();
        } else {
            DKLog.w(TAG, Trace.getCurrentMethod() + "Fetching....");
        }
    }

    public Wish2Info getWish2Info() {
        return mWish2Info;
    }

    /**
     * Fills every field from the wish. setSpan and, for span 1, setActivity must be called first,
     * because the image size, hashtags, report controls and match search all depend on them.
     * Calling it again updates the texts and reuses the existing lists.
     */
    public void setWish2Info(final Wish2Info wish2Info) {
        this.mWish2Info = wish2Info;
        setImage();
        mWishNameTextView.setText(mWish2Info.getName());
        // A null or empty description hides the text so that it takes up no space.
        if (TextUtils.isEmpty(mWish2Info.getDescription())) {
            mWishDescriptionTextView.setVisibility(GONE);
        } else {
            mWishDescriptionTextView.setVisibility(View.VISIBLE);
            mWishDescriptionTextView.setText(mWish2Info.getDescription());
        }

        // Tags are shown only when there are tags, an activity to open search from, and the detail
        // span. The text is cleared in both branches so tags from an earlier wish never remain.
        if (mWish2Info.getTags() == null || mWish2Info.getTags().isEmpty() || mActivity == null || mSpanCount != 1) {
            hashTagTextView.setVisibility(GONE);
            hashTagTextView.setText("");
        } else {
            hashTagTextView.setVisibility(View.VISIBLE);
            hashTagTextView.setText("");
            for (int i = 0; i < mWish2Info.getTags().size(); i++) {
                final String tag = mWish2Info.getTags().get(i);
                // Each tag becomes a clickable "#tag" followed by a space, and the click searches
                // for the bare tag. For example, tags a and b render as "#a #b ".
                SpannableString linkSpan = makeLinkSpan("#" + tag, v -> {
                    DKLog.d(TAG, "v = " + v.getId() + ", text = #" + tag);
                    new TransferHashTagWishSearch(mActivity, tag);
                });
                hashTagTextView.append(linkSpan);
                hashTagTextView.append(" ");
            }
            // The scrolling method is replaced by LinkMovementMethod in makeLinksFocusable when
            // links are clickable. That class extends ScrollingMovementMethod, so the row still
            // scrolls.
            hashTagTextView.setMovementMethod(new ScrollingMovementMethod());
            // Stops the parent from taking the gesture so the tag row can scroll inside its
            // container. Returning false lets the TextView still handle the touch.
            hashTagTextView.setOnTouchListener((v, event) -> {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
            makeLinksFocusable(hashTagTextView);

        }

        // The date is shown relative to now.
        mTimeTextView.setText(Utilities.getRelativeTimeFromNow(mContext, mWish2Info.getDate()));
        // With no owner info, the name and avatar are hidden.
        if (mWish2Info.getUserInfo() == null) {
            mUserNameTextView.setVisibility(GONE);
            mAvatarView.setVisibility(GONE);
        } else {
            mUserNameTextView.setVisibility(VISIBLE);
            mAvatarView.setVisibility(VISIBLE);

            mUserNameTextView.setText(mWish2Info.getUserInfo().getName());
            mAvatarView.setSimpleUserInfo(mWish2Info.getUserInfo());
            mAvatarView.setOnlineStatus(mWish2Info.getUserInfo().getOnlineStatus());
        }

        // The share link is built from the wish ID. The text uses the owner phrasing when the
        // signed-in account owns the wish and the other-user phrasing otherwise, and the image
        // uses the "L" size. The link is also stored under KEY_SHARE_LINK, and mShareCallback
        // handles Facebook and Twitter.
        mShareButton.setOnClickListener(view -> {
            ShareDialogs shareDialogs = new ShareDialogs();
            String shareLink = shareDialogs.getWishShareLink(mWish2Info.getID());
            Bundle productShareInfo = shareDialogs.createShareInfo(UserProfile.getMyAccountInfo(mContext.getApplicationContext()) != null && mWish2Info.getUserInfo() != null && UserProfile.getMyAccountInfo(mContext.getApplicationContext()).getID() == mWish2Info.getUserInfo().getID() ? IntentShare.getMyShareWishString(mContext, mWish2Info.getName(), shareLink) : IntentShare.getOtherUserShareWishString(mContext, mWish2Info.getName(), shareLink), Utilities.getProductImagePath(mWish2Info.getPictureUrl(), "L"), ShareDialogs.ShareItem.Wish, mWish2Info.getName());
            productShareInfo.putString("KEY_SHARE_LINK", shareLink);
            shareDialogs.open(mContext, productShareInfo, mShareCallback);
        });

		// A liked wish shows the highlighted icon and an orange count. Otherwise the plain icon
		// and a grey count are shown.
		if (mWish2Info.isLiked()) {
			mLikeButton.setImageResource(R.drawable.like_like_rollover);
			mLikeCountTextView.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.TEXT_ORANGE));
		} else {
			mLikeButton.setImageResource(R.drawable.like_like);
			mLikeCountTextView.setTextColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.TEXT_AAA));
		}

		mLikeCountTextView.setText(String.valueOf(mWish2Info.getLikeCount()));
		mReplyCountTextView.setText(String.valueOf(mWish2Info.getMessageCount()));

        // Only the detail page loads report state and the match list.
        if (mSpanCount == 1) {
            initReportedData();
            // The recycler is set up only while the list for this viewer is still empty. Its
            // height is screen width / 5 capped at 300, plus 150 px: 1080 gives 216 + 150 = 366,
            // and 1600 gives 300 + 150 = 450.
            if ((isMyWish() && mMatchProductList.isEmpty()) || (!isMyWish() && mMatchWishList.isEmpty()) ) {
                WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                mRecyclerView.setLayoutManager(layoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(25));
                mRecyclerView.setScrollbarFadingEnabled(true);
                // The adapter is created once and set only when the recycler has none. Later calls
                // swap the same adapter back in and keep its items.
                if (matchViewAdapter == null) {
                    matchViewAdapter = new MatchViewAdapter(mActivity);
                    if (mRecyclerView.getAdapter() == null) {
                        mRecyclerView.setAdapter(matchViewAdapter);
                    }
                } else {
                    mRecyclerView.swapAdapter(matchViewAdapter, false);
                }
                ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
                layoutParams.height = Utilities.getScreenWidth(mContext) / 5 > 300 ? 300 + 150 : Utilities.getScreenWidth(mContext) / 5 + 150;
                mRecyclerView.setLayoutParams(layoutParams);

                // Hidden until results arrive. updateMatchList shows the section when a list is
                // non-empty.
                matchRelativeLayout.setVisibility(GONE);
            }

            mRecyclerView.addOnScrollListener(mOnScrollListener);

            // An owner gets products that match the wish name, and anyone else gets similar
            // wishes, each starting at offset 0 as a refresh call. If the list already has items,
            // the section is shown and the host scrolls to it without a new request.
            if (isMyWish()) {
                if (mMatchProductList.isEmpty()) {
                    mMatchType = MatchType.Product;
                    callGetProductSearchResult_es = new GetProductSearchResult_es(mContext, mMatchCallback, mWish2Info.getName(), 0);
                    callGetProductSearchResult_es.setIsRefreshCall(true);
                    callGetProductSearchResult_es.startExecute();
                } else {
                    matchRelativeLayout.setVisibility(VISIBLE);
                    if (mActivity instanceof WishDetailActivity) {
                        ((WishDetailActivity)mActivity).scrollToSmartMatch();
                    }
                }
            } else {
                if (mMatchWishList.isEmpty()) {
                    mMatchType = MatchType.Wish;
                    callGetWishSearchResult_es = new GetWishSearchResult_es(mContext, mMatchCallback, mWish2Info.getName(), 0);
                    callGetWishSearchResult_es.setIsRefreshCall(true);
                    callGetWishSearchResult_es.startExecute();
                } else {
                    matchRelativeLayout.setVisibility(VISIBLE);
                    if (mActivity instanceof WishDetailActivity) {
                        ((WishDetailActivity)mActivity).scrollToSmartMatch();
                    }
                }
            }
        }

        // On the detail page the title scrolls as an endless marquee (repeat limit -1). A marquee
        // runs only on a selected view, hence setSelected and the focus flags. Grid cells truncate
        // the title with an ellipsis and keep the online hint's space while hiding it.
        if (mSpanCount == 1) {
            mWishNameTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mWishNameTextView.setMarqueeRepeatLimit(-1);
            mWishNameTextView.setFocusable(true);
            mWishNameTextView.setFocusableInTouchMode(true);
            mWishNameTextView.setSelected(true);
            mAvatarView.setOnlineHintVisibility(View.VISIBLE);
        } else {
            mWishNameTextView.setEllipsize(TextUtils.TruncateAt.END);
            mAvatarView.setOnlineHintVisibility(INVISIBLE);
        }

        /** 頭像顯示 */
        new BillboardUserInfos().setBillboard(wish2Info.getBillboardUserInfos(),talentIcon);

        // The merchant button is styled from the wish's role with the orange and green rounded
        // backgrounds.
        if (wish2Info != null)
            FunctionUtil.getInstance().userUnitTypeCheck(mContext,wish2Info.getRole(),merchantBtn,
                    R.drawable.role_orange_radius,R.drawable.role_green_radius);
    }

    /**
     * Hides the image when there is no URL. Otherwise width is mImageWidth and height is width
     * times the picture ratio; for example, 444 with ratio 1.5 gives 666. The placeholder is the
     * wish's color, or black if it has none. On span 1 the "M" image loads first and "XL" replaces
     * it, while grids load only "M".
     */
    private void setImage() {
        if (mWish2Info.getPictureUrl() == null || TextUtils.isEmpty(mWish2Info.getPictureUrl())) {
            mWishImageView.setVisibility(GONE);
        } else {
            mWishImageView.setVisibility(VISIBLE);
            ViewGroup.LayoutParams layoutParams = mWishImageView.getLayoutParams();
            layoutParams.width = mImageWidth;
            layoutParams.height = (int)(mImageWidth * mWish2Info.getPictureSize().getRatio());
            mWishImageView.setLayoutParams(layoutParams);
            ColorDrawable placeHolder = (mWish2Info.getPictureColor() == null) ? new ColorDrawable(Color.rgb(0,0,0)) : new ColorDrawable(mWish2Info.getPictureColor().getColor());
            mWishImageView.getHierarchy().setPlaceholderImage(placeHolder);
            mWishImageView.getHierarchy().setFadeDuration(0);
            Uri lowResUri = null, highResUri;
            if (mSpanCount == 1) {
                lowResUri = Uri.parse(Utilities.getProductImagePath(mWish2Info.getPictureUrl(), "M"));
                highResUri = Uri.parse(Utilities.getProductImagePath(mWish2Info.getPictureUrl(), "XL"));
            } else {
                highResUri = Uri.parse(Utilities.getProductImagePath(mWish2Info.getPictureUrl(), "M"));
            }
            PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
            if (lowResUri != null) {
                builder.setLowResImageRequest(ImageRequest.fromUri(lowResUri));
            }
            builder.setImageRequest(ImageRequest.fromUri(highResUri))
                    .setOldController(mWishImageView.getController());
            mWishImageView.setController(builder.build());
            if (mSpanCount == 1) {
                // Only the detail page opens the full-size photo. It starts from the activity when
                // there is one and from mContext otherwise.
                mWishImageView.setOnClickListener(v -> {
                    mTracker.setScreenName("WishPhotoView", false);
                    if (mActivity == null) {
                        new TransferPhotoViewPage(mContext, "WishPhotoView", mWish2Info.getID(), Utilities.getProductImagePath(mWish2Info.getPictureUrl(), "XL"));
                    } else {
                        new TransferPhotoViewPage(mActivity, "WishPhotoView", mWish2Info.getID(), Utilities.getProductImagePath(mWish2Info.getPictureUrl(), "XL"));
                    }
                });
            }
        }
    }

    /**
     * Counts the list that matches the viewer: products for the owner, wishes for anyone else.
     */
    public int getSmartMatchItemSize() {
        if (isMyWish()) {
            if (mMatchProductList == null) {
                return 0;
            }
            return mMatchProductList.size();
        } else {
            if (mMatchWishList == null) {
                return 0;
            }
            return mMatchWishList.size();
        }
    }

    public RecyclerView getSmartMatchView() {
        return mRecyclerView;
    }

    /**
     * Needs mWish2Info to be set. It returns true only when an account is signed in, the wish has
     * a user, and their IDs are equal.
     */
    private boolean isMyWish() {
        AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(mContext);
        return myAccountInfo != null && mWish2Info.getUserInfo() != null && mWish2Info.getUserInfo().getID() == myAccountInfo.getID();
    }

    /**
     * Facebook gets the share name plus the wish's name, description, link and picture. Weibo does
     * nothing. Twitter stores the wish name first, then posts the link and picture with a flag of
     * 2.
     */
    ShareDialogs.ShareCallback mShareCallback = new ShareDialogs.ShareCallback() {
        @Override
        public void shareFacebook(String name, String link) {
            FacebookSDKManager.shareToFB(mActivity, name, mWish2Info.getName(), mWish2Info.getDescription(), link, mWish2Info.getPictureUrl());
        }

        @Override
        public void shareWeibo(String WeiboComment) {

        }

        @Override
        public void shareTwitter(String link) {
            TwitterUtility.setTwitterTempShareName(mWish2Info.getName());
            TwitterUtility.doShareTweetCheckLoginBefore(mActivity, link, mWish2Info.getPictureUrl(), 2);
        }
    };

    /**
     * Adds the tag to the dialog's queue and shows it. This does nothing before setActivity.
     */
    public void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);

        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes the tag and closes the dialog after 200 ms only when no tags remain. With tags A and
     * B pending, hiding A keeps it open and hiding B closes it.
     */
    public void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);

        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty()){
                mLoadingDialog.closePostDelayed(200);
            }
        }
    }

    // Span that forwards clicks to the given listener and draws the link without underline
    private static class ClickableString extends ClickableSpan {
        /**
         * Called for every click on the span.
         */
        private View.OnClickListener mListener;
        /**
         * Used only to resolve the link color.
         */
        private Context mContext;
        public ClickableString(Context context, View.OnClickListener listener) {
            mContext = context;
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Keeps the default link styling, then removes the underline and replaces the color
            // with club_blue.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(mContext, R.color.club_blue));
        }
    }


    // Make The SnippingString Clickable As Like As Anchor Tag
    private SpannableString makeLinkSpan(CharSequence text,
                                         View.OnClickListener listener) {
        // The span covers the whole text. With INCLUSIVE_EXCLUSIVE, text inserted at its start
        // joins the span and text added at its end does not, so the space appended after each tag
        // stays unlinked. It reads mActivity, so the caller only uses it once an activity is set.
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableString(mActivity.getApplicationContext(), listener), 0, text.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return link;
    }

    // Make the TextView Show The Link To User
    private void makeLinksFocusable(TextView tv) {
        // Switches to LinkMovementMethod only when the current method is not one already and links
        // are clickable. In that case long-click is also turned off, so a long press does not
        // start text selection over the tags.
        MovementMethod m = tv.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (tv.getLinksClickable()) {
                tv.setMovementMethod(LinkMovementMethod.getInstance());
                tv.setLongClickable(false);
            }
        }
    }

}
