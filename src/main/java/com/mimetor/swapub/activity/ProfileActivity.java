/*
 * Shows the profile page of the account passed in the launching intent as a parcelable
 * "AccountInfo", filling a PersonalInfoAdapter list from several API calls started in onCreate.
 * Each reply comes back through mAPICallback, whose onRespond picks the branch by API class name,
 * stores the value in the adapter and refreshes one list position. A block-status request can
 * replace the whole list with a message. The settings button leads to a report dialog or a block
 * dialog, chosen by the mIsReported flag, which the IsReported reply updates. showLoadingDialog
 * and hideLoadingDialog share one LoadingDialog, tracked by API-name tags.
 */
package com.mimetor.swapub.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.ui.profile.ProfileFragment;
import com.mimetor.swapub.index.ui.profile.adapter.PersonalInfoAdapter;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBooth;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetDealedNum;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowCount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetFollowStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetStarRatingAverage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishs;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsReported;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostBlockStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostSetBlockUser;
import com.mimetor.swapub.udclibrary.apiclass.swapub.Report;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.BlurDialog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.tracker.Flurry;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for one user's profile: the signed-in user's own profile or another user's, compared by
 * account ID.
 */
public class ProfileActivity extends AppCompatActivity {
    public static final String TAG = ProfileFragment.class.getSimpleName();
    private AccountInfo mAccountInfo;
    private PersonalInfoAdapter personalInfoAdapter;
    private RecyclerView recyclerView;
    private ImageView settings;
    private ImageView mBack;
    private ProfileViewModel viewModel;
    private int userID;

    /**
     * Only touched through showLoadingDialog and hideLoadingDialog, which both do nothing while
     * this is null.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Page size used for both the first product request and the first wish request, so each asks
     * for at most 5 items.
     */
    private int mFetchCount = 5;

    /**
     * Appended to by the GetWishs branch of mAPICallback and handed whole to the adapter after
     * each reply.
     */
    private ArrayList<ProductInfo> productList = new ArrayList<>();
    private ArrayList<Wish2Info> wishList = new ArrayList<>();

    /**
     * Static, so it is shared by every instance and visible outside the class; set to true once
     * the user confirms a block, before the server answers.
     */
    public static boolean isBlockAccount;
    /**
     * Starts as true, so until the IsReported reply arrives a tap on the settings button opens the
     * block-only dialog instead of the report dialog.
     */
    private boolean mIsReported = true;
    /**
     * Report reason code sent to the server: list index plus 4, so the values run from 4 to 8, and
     * 8 means the block entry.
     */
    private int mReportReason = 4;
    private ConstraintLayout blockUserMessageLayout;
    private TextView blockUserMessage;
    private ImageView icon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_profile_layout);
        // If the extra is missing or not an AccountInfo, the exception is only printed,
        // mAccountInfo keeps its value and userID stays 0.
        try {
            mAccountInfo = getIntent().getParcelableExtra("AccountInfo");
            userID = mAccountInfo.getID();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The factory builds the view model, which is given this activity as its context before
        // any request.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        viewModel.setContext(ProfileActivity.this);
        blockUserMessageLayout = findViewById(R.id.blockUserMessageLayout);
        blockUserMessage = findViewById(R.id.blockUserMessage);
        recyclerView = findViewById(R.id.recyclerView);
        icon = findViewById(R.id.icon);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mBack = toolbar.findViewById(R.id.back);
        settings = toolbar.findViewById(R.id.settings);
        mBack.setVisibility(View.VISIBLE);
        settings.setVisibility(View.VISIBLE);
        mBack.setImageResource(R.drawable.navigation_back);
        // MULTIPLY tints the back arrow's pixels with the app colour.
        mBack.setColorFilter(ContextCompat.getColor(ProfileActivity.this, R.color.swapub), PorterDuff.Mode.MULTIPLY);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        personalInfoAdapter = new PersonalInfoAdapter(this);
        personalInfoAdapter.setUser(mAccountInfo);
        recyclerView.setAdapter(personalInfoAdapter);

        // Registers a tag with the loading dialog; hideLoadingDialog only closes it once every tag
        // has been removed.
        showLoadingDialog(GetBooth.class.getSimpleName());

        // Asks for products posted before the current time, so the first page is the newest ones.
        getMyProducts(Utilities.getNowDateTime());

        // First page of wishes before now; marked as a refresh call, the request may reply through
        // onRefresh, which this callback sends on to onRespond.
        GetWishs mGetWishs = new GetWishs(this, mAPICallback, Utilities.getNowDateTime(), userID, mFetchCount);
        mGetWishs.setIsRefreshCall(true);
        mGetWishs.startExecute();
        new GetStarRatingAverage(this, mAPICallback, userID).startExecute();
        new GetDealedNum(this, mAPICallback, userID).startExecute();
        new GetFollowCount(this, mAPICallback, userID).startExecute();
        new GetFollowStatus(this, mAPICallback, mAccountInfo.getID()).startExecute();
        // Point totals are only fetched when the profile belongs to the signed-in user.
        if (userID == UserProfile.getMyAccountInfo(this).getID()) {
            getUserPointStatistics();
        }
        // The block-status reply is handled by blockUserApiCallbackV2, which ignores errors and
        // can hide the whole list.
        if (mAccountInfo != null) {
            new PostBlockStatus(this, blockUserApiCallbackV2, String.valueOf(mAccountInfo.getID())).startExecute();
            // Status 2 gets a notice that finishes the activity when closed; the wording changes
            // when viewers see their own account.
            if(mAccountInfo.getStatus() == 2){
                String show = LanguageConfig.getInstance().ProfileView_ReportNotice;
                AccountInfo accountInfo = UserProfile.getMyAccountInfo(this);
                if (accountInfo != null && accountInfo.getID() == mAccountInfo.getID()) {
                    show = LanguageConfig.getInstance().NotificationView_ReportNotice_Account;
                }
                BlurDialog blurDialog = BlurDialog.newInstance(LanguageConfig.getInstance().SwapubAlertView_Title, show, 0);
                blurDialog.setOnCloseListener(new BlurDialog.OnCloseListener() {
                    @Override
                    public void onClose() {
                        ProfileActivity.this.finish();
                    }
                });
                blurDialog.show(getFragmentManager(), null);
                // Returning here skips the click listeners, the report check and the title, so the
                // page only shows the blocking dialog.
                return;
            }
        }
        // Order matters: onClick binds the settings listener, and checkReportStatus may then clear
        // mIsReported, which that listener reads on each tap.
        checkOwner();
        onClick();
        checkReportStatus();

        setTitle(getString(R.string.ProfileView_Nav_Title));
    }

    /**
     * Overload that takes a String; for the signed-in user's own profile the title is the given
     * text, for anyone else it is the viewed account's name. It also sets the settings icon the
     * same way checkOwner does.
     */
    public void setTitle(String title){
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (userID == UserProfile.getMyAccountInfo(this).getID()) {
            settings.setImageResource(R.drawable.group_299);
            ToolbarController.setTabTitle(toolbar, title);
        } else {
            settings.setImageResource(R.drawable.report);
            ToolbarController.setTabTitle(toolbar, mAccountInfo.getName());
        }
    }

    /**
     * Picks the settings icon: one drawable on the user's own profile, the report drawable on
     * anyone else's.
     */
    private void checkOwner(){
        if (userID == UserProfile.getMyAccountInfo(this).getID()) {
            settings.setImageResource(R.drawable.group_299);
        }else{
            settings.setImageResource(R.drawable.report);
        }
    }

    /**
     * The back button just finishes the activity; report() binds the settings button.
     */
    private void onClick(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        report();
    }

    /**
     * Reads point statistics before the current time and shows the valid point count in the header
     * row; the observer also dismisses the shared LoadingUtil spinner.
     */
    private void getUserPointStatistics(){
        PointsMallViewModel pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);
        pointsMallViewModel.getUserPointStatistics(Utilities.getNowDateTime(), 1).observe(this, pointHistory -> {
            LoadingUtil.getInstance().dismiss();
            personalInfoAdapter.setPoint(pointHistory.getValidPointsCount().toString());
            // Position 0 is the header row that also holds the rating, deal count and follow
            // counts.
            personalInfoAdapter.notifyItemChanged(0);
        });
    }

    /**
     * Shared callback for every profile data request and for IsReported and Report; replies are
     * told apart by the simple class name of the API.
     */
    private final ApiCallback mAPICallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) {
            onRespond(apiName, result);
        }
        @Override
        public void onError(String apiName, int errorCode) {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception ex) {
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRespond(String apiName, String result) {
            // Each element of the JSON array becomes a Wish2Info added to wishList; a parse error
            // is only printed, and the loading tag for this API is then left in place.
            if (apiName.equals(GetWishs.class.getSimpleName())) {
                try {
                    JSONArray json = new JSONArray(result);
                    for (int count = 0; count < json.length(); count++) {
                        Wish2Info info = new Wish2Info(json.optJSONObject(count));
                        wishList.add(info);
                    }
                    personalInfoAdapter.setWishList(wishList);
                    // Position 5 is the row that shows the wish list.
                    personalInfoAdapter.notifyItemChanged(5);
                    hideLoadingDialog(apiName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (apiName.equals(GetStarRatingAverage.class.getSimpleName())) {
                double ratingAverage;
                try {
                    JSONObject json = new JSONObject(result);
                    // optDouble returns NaN when the key is missing, so the header would then show
                    // "NaN".
                    ratingAverage = json.optDouble("StarRatingAverage");
                    personalInfoAdapter.setRatingAverage(String.valueOf(ratingAverage));
                    personalInfoAdapter.notifyItemChanged(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideLoadingDialog(apiName);
            } else if (apiName.equals(GetDealedNum.class.getSimpleName())) {
                // The count is shown only when the parsed result exists and reports success; the
                // loading tag is removed either way.
                ResultInt resultInt = GetDealedNum.parseResult(result);
                if (resultInt != null && resultInt.isSuccess()) {
                    int dealed = resultInt.getValue();
                    personalInfoAdapter.setDealedNum(String.valueOf(dealed));
                    personalInfoAdapter.notifyItemChanged(0);
                }
                hideLoadingDialog(apiName);
            } else if (apiName.equals(GetFollowCount.class.getSimpleName())) {
                int following, follower;
                try {
                    JSONObject json = new JSONObject(result);
                    // optInt falls back to 0 for a missing or non-numeric key, so absent counts
                    // show as "0".
                    follower = json.optInt("Follower");
                    following = json.optInt("Following");
                    personalInfoAdapter.setFollower(String.valueOf(follower), String.valueOf(following));
                    personalInfoAdapter.notifyItemChanged(0);
                    hideLoadingDialog(apiName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (apiName.equals(GetFollowStatus.class.getSimpleName())) {
                // Any reply other than the text "true", ignoring case, counts as not following.
                boolean isFollower = "true".equalsIgnoreCase(result);
                personalInfoAdapter.setIsFollower(isFollower);
                personalInfoAdapter.notifyItemChanged(0);
            } else if (apiName.equals(IsReported.class.getSimpleName())) {
                try {
                    JSONObject jobj = new JSONObject(result);
                    // A missing Value counts as 1 (already reported); only 0 enables the report
                    // dialog and animates the settings button, and any other number leaves
                    // mIsReported as it was.
                    int isReported = jobj.optInt("Value", 1);
                    if (isReported == 1) {
                        mIsReported = true;
                    } else if (isReported == 0) {
                        mIsReported = false;
                        Utilities.setShowAnimation(settings);
                    }
                } catch (JSONException e) {
                    // Two analytics events carry the same API name and user ID in swapped
                    // positions.
                    Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), 0L);
                    Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(getApplicationContext()).getID()), apiName, 0L);
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Handles the PostSetBlockUser reply: error code 11106 shows the cannot-block message, any
     * other code shows the generic response message. If ErrorCode is missing or the reply is not
     * JSON, getInt or the parser throws, no dialog appears, and the loading tag is still removed
     * below.
     */
    private ApiCallback blockUserApiCallback = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) throws Exception {
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.getInt("ErrorCode") == 11106) {
                    SwapubAlertDialog dialog = new SwapubAlertDialog(ProfileActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "cant_block"));
                    dialog.show();
                } else {
                    SwapubAlertDialog dialog = new SwapubAlertDialog(ProfileActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Respone_Message_Title"));
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Reached after both outcomes of the try block, so the block request's tag is always
            // cleared.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int errorCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception ex) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + ex.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    /**
     * Handles the PostBlockStatus reply from onCreate; errors are ignored, so the list stays
     * visible when the request fails.
     */
    private final ApiCallback blockUserApiCallbackV2 = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String result) {
            onRespond(apiName, result);
        }

        @Override
        public void onError(String apiName, int errorCode) {
        }

        @Override
        public void onError(String apiName, Exception ex) {
        }

        @Override
        public void onRespond(String apiName, String result) {
            try {
                JSONObject jobj = new JSONObject(result);
                // 1 shows the no-such-user message, 2 shows the no-search-result message; -1, used
                // when the key is missing, and any other value leave the list visible.
                int isBlockStatus = jobj.optInt("BlockStatus", -1);
                if ( isBlockStatus == 1){
                    recyclerView.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.placeholder_follow);
                    try {
                        blockUserMessage.setText(LanguageConfig.getInstance().No_Such_User);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if (isBlockStatus == 2){
                    recyclerView.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.navigation_search_rollover);
                    try {
                        blockUserMessage.setText(LanguageConfig.getInstance().SearchView_noSearch_title);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Binds the settings button. The tap does nothing unless phone verification passes and expo
     * mode is off; after that, mIsReported chooses between the full report dialog and blockUser.
     */
    private void report() {
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verification check runs first, so an unverified user never reaches the
                // expo-mode check or a dialog.
                if (!PhoneNumberVerificationUtil.getInstance().verificationProcess(ProfileActivity.this)) {
                    return;
                }

                if (DevelopeConsts.isExpoMode) {
                    return;
                }

                // Five choices: four report reasons and a block entry.
                if (!mIsReported) {
                    String[] reasonArray = new String[]{RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Reason_4"), RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Reason_5"), RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Reason_6"), RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Reason_7"), RemoteGetString.getRemoteString(getApplicationContext(), "Block_User")};
                    AlertDialog.Builder builder = new ThemeAlertDialog.Builder(ProfileActivity.this);
                    builder.setSingleChoiceItems(reasonArray, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Index to reason code: picking the third entry (index 2) gives 6, and
                            // the block entry (index 4) gives 8. If nothing is picked, the last
                            // value stays, 4 at first.
                            mReportReason = which + 4;
                        }
                    });
                    builder.setTitle(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Title"));
                    builder.setPositiveButton(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Confirm_Button"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reason 8 runs the same confirm-then-block flow as blockUser instead
                            // of sending a report.
                            if (mReportReason == 8) {
                                SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(ProfileActivity.this);
                                swapubAlertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "remind"));
                                swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Confirm_Button"), view -> {
                                    new PostSetBlockUser(ProfileActivity.this, blockUserApiCallback, String.valueOf(mAccountInfo.getID()), 0).startExecute();
                                    // Set as soon as the block request starts, without waiting for
                                    // the server reply.
                                    isBlockAccount = true;
                                    swapubAlertDialog.dismiss();
                                });
                                swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Cancel_Button"), view -> swapubAlertDialog.dismiss());
                                swapubAlertDialog.show();
                            } else {
                                if (mAccountInfo != null) {
                                    // Sends the report for the viewed account. The Report reply
                                    // matches no branch in mAPICallback.onRespond, so the
                                    // thank-you dialog and the mIsReported change below happen
                                    // whatever the server answers.
                                    new Report(getApplicationContext(), mAPICallback, mReportReason, 1, String.valueOf(mAccountInfo.getID())).startExecute();
                                    mIsReported = true;

                                    SwapubAlertDialog alertDialog = new SwapubAlertDialog(ProfileActivity.this);
                                    alertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Respone_Message_Title"));
                                    alertDialog.show();
                                }
                            }
                        }
                    });
                    builder.setNegativeButton(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Cancel_Button"), null);
                    builder.show();
                } else {
                    // Once reported, only blocking is offered.
                    blockUser();
                }
            }
        });
    }

    /**
     * Shows a one-entry dialog with only the block choice; confirming opens a reminder, and its
     * confirm button sends PostSetBlockUser for the viewed account with blockUserApiCallback as
     * the reply handler.
     */
    private void blockUser() {
        String[] reasonArray = new String[]{RemoteGetString.getRemoteString(getApplicationContext(), "Block_User")};

        AlertDialog.Builder builder = new ThemeAlertDialog.Builder(ProfileActivity.this);

        // The selection is only logged; the positive button blocks whether or not the entry was
        // picked.
        builder.setSingleChoiceItems(reasonArray, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                DKLog.d(TAG, "which = " + which);
            }
        });
        builder.setTitle(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Title"));
        builder.setPositiveButton(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Confirm_Button"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(ProfileActivity.this);
                swapubAlertDialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "remind"));
                swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Confirm_Button"), view -> {
                    new PostSetBlockUser(ProfileActivity.this, blockUserApiCallback, String.valueOf(mAccountInfo.getID()), 0).startExecute();
                    isBlockAccount = true;
                    swapubAlertDialog.dismiss();
                });
                swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Cancel_Button"), view -> swapubAlertDialog.dismiss());
                swapubAlertDialog.show();
            }
        });
        builder.setNegativeButton(RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Cancel_Button"), null);
        builder.show();
    }

    /**
     * Asks whether the viewed account has been reported; the reply goes to the IsReported branch
     * of mAPICallback, which sets mIsReported.
     */
    private void checkReportStatus() {
        if (mAccountInfo != null) {
            new IsReported(getApplicationContext(), mAPICallback, String.valueOf(mAccountInfo.getID()), 1).startExecute();
        }
    }

    /**
     * Adds the tag to the dialog's process queue and shows it, so calls for several APIs share one
     * dialog.
     */
    private void showLoadingDialog(String tag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(tag);
            mLoadingDialog.show();
        }
    }

    /**
     * Removes the tag and closes the dialog 100 ms later only when no tags remain; a tag that was
     * never added is just removed from nothing.
     */
    private void hideLoadingDialog(String tag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + tag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(tag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }

    /**
     * Loads a page of the user's products before the given time and redraws the whole list each
     * time the LiveData emits.
     */
    private void getMyProducts(String now) {
        viewModel.getMyProducts(userID, now, mFetchCount, 1).observe(this, products -> {
            personalInfoAdapter.setProductList(products);
            personalInfoAdapter.notifyDataSetChanged();
        });
    }
}
