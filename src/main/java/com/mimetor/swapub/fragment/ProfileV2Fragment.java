/*
 * Shows a user's profile as a three-column staggered grid of products or wishes. It also provides
 * a toolbar, a floating add button, a drag-to-delete target and first-run coach marks, plus a
 * report and block menu when the profile belongs to someone else. onViewCreated reads the account
 * and tab from the fragment arguments and launch options from the activity intent, then builds a
 * ProfileAdapter that loads further pages as the list nears its end. Network requests answer
 * through ApiCallback fields, whose replies update the report icon, refresh the list after
 * deletes, show block results or replace the profile with a message. A receiver registered in
 * onPause and removed in onResume records product and wish changes, so onResume reloads only when
 * something changed.
 */
package com.mimetor.swapub.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.ProfileAdapter;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentStaggeredGridLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteProduct;
import com.mimetor.swapub.udclibrary.apiclass.swapub.DeleteWish;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsReported;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostBlockStatus;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostSetBlockUser;
import com.mimetor.swapub.udclibrary.apiclass.swapub.Report;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.dialog.BlurDialog;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.UserStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.BonusPointInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.Flurry;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.PhoneNumberVerificationUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.FloatingAddButton;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.ProductDealDialog;
import com.mimetor.swapub.udclibrary.view.ProductView;
import com.mimetor.swapub.udclibrary.view.RemoteTextView;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.SwapubSwipeRefreshLayout;
import com.mimetor.swapub.udclibrary.view.ThemeAlertDialog;
import com.mimetor.swapub.view.WishDetailView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects a MainActivity host, since several methods cast getActivity() to it, and arguments
 * holding an "AccountInfo" parcelable and a "KEY_TAB_FOCUS" serializable.
 */
public class ProfileV2Fragment extends Fragment {

    public static final String TAG = "ProfileFragment";
    /**
     * Set to true when the user confirms a block in either block dialog; this class only ever sets
     * it to true and never resets it, and being static it is shared across instances.
     */
    public static boolean isBlockAccount = false;
    /**
     * Used to show coach mark trigger view on the "Add product" button
     */
    private final int SHOW_COACHMARK_ADD_PRODUCT = 1;
    /**
     * Used to show coach mark trigger view on the "Add wish" button
     */
    private final int SHOW_COACHMARK_ADD_WISH = 2;
    /**
     * Used to show coach mark trigger view on the "Drag to delete" button
     */
    private final int SHOW_COACHMARK_DELETE = 3;
    /**
     * Used to identify whether "Add product" coach mark history exists
     */
    private final String COACHMARK_ADD_PRODUCT = "_AddProduct";
    /**
     * Used to identify whether "Add wish" coach mark history exists
     */
    private final String COACHMARK_ADD_WISH = "_AddWish";
    /**
     * Used to identify whether "Drag to delete" coach mark history exists
     */
    private final String COACHMARK_DELETE = "_Delete";
    /**
     * Held only weakly. registerBroadcastReceiver creates a new receiver when this is null or its
     * referent is gone, and unregisterBroadcastReceiver clears and nulls it, so the two calls stay
     * paired.
     */
    public WeakReference<UpdateBroadcastReceiver> mUpdateBroadcastReceiver;
    /**
     * Static and written in onViewCreated from the "isStore" intent extra, defaulting to false
     * when the extra is absent; every instance sees the value written by the most recent one.
     */
    public static Boolean isStore;
    /**
     * Created during field initialisation, so the handler is bound to the looper of the thread
     * that constructs the fragment; the message codes 1 to 3 select which hint handleMessage
     * draws.
     */
    private Handler mCoachmarkHandler = getCoachmarkHandler();
    private RecyclerView mRecyclerView;
    private ProfileAdapter mAdapter;
    private GATracker mTracker;
    private ProductDealDialog mProductDealDialog;
    private FloatingAddButton mAddButton;
    private LoadingDialog mLoadingDialog;
    private AccountInfo mAccountInfo;
    private Toolbar mToolbar;
    private ImageView mReportButton;
    /**
     * Replaced in onViewCreated by the "KEY_TAB_FOCUS" argument and passed to a new adapter; after
     * that, the scroll listener and checkCoachMark read the adapter's own mTabFocus, not this
     * field.
     */
    private TransferProfilePage.TabFocus mTabFocus = TransferProfilePage.TabFocus.Product;
    /**
     * Set from the "FROM_SIDE_BAR" intent extra; when true the toolbar shows the menu button
     * instead of a back or close icon.
     */
    private boolean mFromSideBar = false;
    /**
     * Last action seen by the delete target's drag listener, starting at ACTION_DRAG_ENDED.
     * Comparing against it lets the scale animations start only when the action changes, not on
     * every repeated location event.
     */
    private int mLastDragEventAction = DragEvent.ACTION_DRAG_ENDED;
    private ImageView mDeleteImageView;
    private View mDraggedView;
    /**
     * Set by onDragStart to the ProductInfo or Wish2Info behind the dragged view; if the view is
     * neither type the previous value is left in place.
     */
    private Object mDraggedItem;
    /**
     * Starts true, so the report button opens the block-only dialog until an IsReported reply with
     * Value 0 switches it to false.
     */
    private boolean mIsReported = true;
    private View mView;
    private RelativeLayout coachMarkRelativeLayout;
    private ConstraintLayout blockUserMessageLayout;
    private RelativeLayout relativeLayout;
    private TextView blockUserMessage;
    private ImageView icon;
    private SwapubSwipeRefreshLayout mSwapubSwipeRefreshLayout;
    private BonusPointInfo mBonusPointInfo;
    /**
     * Zero means no pending change. UpdateBroadcastReceiver writes 1 to 7 by action, but onResume
     * only checks for nonzero before refreshing and then resets it to zero.
     */
    int mUpdateAction = 0;
    /**
     * Read from the "AnimationType" intent extra: 1 gives a close icon and a slide-to-bottom exit,
     * 0 gives a back icon and a slide-to-right exit, and other values give a back icon and the
     * default exit.
     */
    private int mAnimationType = 0;
    /**
     * Reason code sent with Report. The reason dialog sets it to the chosen index plus 4, so 4 to
     * 7 are the listed reasons and 8 is the Block_User entry; it keeps its last value between
     * dialogs.
     */
    int mReportReason = 4;
    private Context mContext;
    /**
     * Hides the add button while the user drags the list and shows it again 500 ms after any other
     * scroll state. It also asks the adapter for more items once the last visible position comes
     * close to the end.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);

            DKLog.d(TAG, "newState = " + newState);
            try {
                // Exceptions from the add button are printed and swallowed so a scroll event never
                // stops the list.
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    if (mAddButton != null) {
                        mAddButton.hideMainButtonImmediately();
                    }
                } else {
                    if (mAddButton != null) {
                        mAddButton.showMainButtonPostDelayed(500);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) view.getLayoutManager();

            // max starts at 2 and adds the focused tab's item count; divider is the lookahead
            // factor (3 for products, 2 otherwise). With 20 products, max is 22 and the threshold
            // is 22 - 3*3 = 13. With 10 wishes it is 12 - 2*3 = 6. On a tab that is neither, max
            // stays 2 and the threshold is -4, so any visible position triggers loadmore.
            int max = 2;
            int divider;
            if (mAdapter.mTabFocus == TransferProfilePage.TabFocus.Product) {
                max += mAdapter.getProductSize();
                divider = 3;
            } else {
                if (mAdapter.mTabFocus == TransferProfilePage.TabFocus.Wish) {
                    max += mAdapter.getWishSize();
                }
                divider = 2;
            }
            // One last-visible position per span; only the final array entry is compared. The
            // check runs on every scroll callback, so loadmore can be called many times in a row
            // while the list sits past the threshold.
            int[] positions = layoutManager.findLastVisibleItemPositions(null);
            DKLog.d(TAG, "lastPositions = " + positions[positions.length - 1]);
            DKLog.d(TAG, "lastIndex = " + max);
            if (positions[positions.length - 1] > max - divider * 3) {
                mAdapter.loadmore();
            }
        }
    };
    /**
     * Handles DeleteProduct and DeleteWish replies. The list is refreshed only on success, and the
     * loading tag named after the API is removed in every outcome, errors included, so the dialog
     * opened in onDragDrop always closes.
     */
    private ApiCallback mDeleteApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                // apiName is compared with the API's simple class name, the same tag
                // showLoadingDialog received in onDragDrop, which is what pairs the show and hide
                // calls.
                if (apiName.equals(DeleteProduct.class.getSimpleName())) {
                    // DeleteProduct answers with plain text compared case-insensitively to "true",
                    // while DeleteWish answers with a JSON object read through ResultInt.
                    if (response.equalsIgnoreCase("true")) {
                        mAdapter.refreshList();
                    }
                } else if (apiName.equals(DeleteWish.class.getSimpleName())) {
                    ResultInt resultInt = new ResultInt(new JSONObject(response));
                    if (resultInt.isSuccess()) {
                        mAdapter.refreshList();
                    }
                }
            } catch (JSONException e) {
                // A reply that fails to parse is sent to Flurry as two events, keyed by API name
                // and by the current user's ID, before the loading tag is removed below.
                Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()), 0);
                Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()), apiName, 0);
                e.printStackTrace();
            }
            hideLoadingDialog(apiName);

        }


        // Refresh replies are handled exactly like normal replies.
        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);

        }


        @Override
        public void onError(String apiName, int httpCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + httpCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);

        }
    };
    /**
     * Receives both IsReported and Report replies. Only IsReported has a branch; a Report reply
     * just removes its loading tag, which was never added because Report is sent without
     * showLoadingDialog.
     */
    private ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                if (apiName.equals(IsReported.class.getSimpleName())) {
                    // A missing Value counts as 1. A value of 1 marks the user as already reported
                    // with the rollover icon; 0 enables full reporting, shows the plain icon and
                    // animates the button in; any other value leaves the state unchanged.
                    int Value = new JSONObject(response).optInt("Value", 1);
                    if (Value == 1) {
                        mIsReported = true;
                        mReportButton.setImageResource(R.drawable.report_rollover);
                    } else if (Value == 0) {
                        mIsReported = false;
                        mReportButton.setImageResource(R.drawable.report);
                        Utilities.setShowAnimation(mReportButton);
                    }
                }
            } catch (JSONException e) {
                Flurry.sendEvents("RequestDataError", apiName, String.valueOf(UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()), 0);
                Flurry.sendEvents("RequestDataErrorUserID", String.valueOf(UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()), apiName, 0);
                e.printStackTrace();

            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);

        }


        @Override
        public void onError(String apiName, int httpCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + httpCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);

        }
    };

    /**
     * Shows the outcome of PostSetBlockUser. An ErrorCode of 11106 gets the "cant_block" message;
     * any other code gets the generic report-response message.
     */
    private ApiCallback blockUserApiCallback = new ApiCallback() {

        @Override
        public void onRespond(String apiName, String response) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
            try {
                JSONObject resp = new JSONObject(response);

                // getInt throws when ErrorCode is missing or not a number. The catch below then
                // skips both dialogs, but the loading tag is still removed.
                int erroCode = resp.getInt("ErrorCode");
                if (erroCode == 11106) {

                    SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                    swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "cant_block"));
                    swapubAlertDialog.show();
                } else {

                    SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                    swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Respone_Message_Title"));
                    swapubAlertDialog.show();
                }


            } catch (Exception e) {
                e.printStackTrace();

            }
            hideLoadingDialog(apiName);
        }

        @Override
        public void onRefresh(String apiName, String response) throws Exception {
            onRespond(apiName, response);

        }


        @Override
        public void onError(String apiName, int httpCode) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + httpCode);
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception e) throws Exception {
            DKLog.d(TAG, Trace.getCurrentMethod() + e.getMessage());
            hideLoadingDialog(apiName);

        }
    };

    /**
     * Runs when a fragment transaction shows or hides this fragment; on becoming visible it sets
     * the profile title again and hides MainActivity's custom bar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setTitle(getString(R.string.ProfileView_Nav_Title));
            ((MainActivity) getActivity()).setCustomBarVisibility(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Keeps the inflated root in mView, which setTitle and every findViewById in onViewCreated
        // use, so those calls must not run before this method.
        mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_profile_layout_v2, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        setTitle(getString(R.string.ProfileView_Nav_Title));
        ((MainActivity) getActivity()).setCustomBarVisibility(false);
        {
            try {
                // A missing tracker is only logged; the tracker calls in toolbarConfigure and the
                // report dialog then throw into their surrounding catch blocks.
                mTracker = ((UdcApplication) getActivity().getApplicationContext()).getDefaultTracker();
            } catch (Exception e1) {
                DKLog.e(TAG, Trace.getCurrentMethod() + e1.toString());
            }
            // One try covers all the setup below, so an exception in any step, such as absent
            // arguments, silently stops every later step.
            try {
                mLoadingDialog = new LoadingDialog(getActivity());
                mAccountInfo = getArguments().getParcelable("AccountInfo");
                mTabFocus = ((TransferProfilePage.TabFocus) getArguments().getSerializable("KEY_TAB_FOCUS"));
                // Launch options come from the host activity's intent, not the fragment arguments;
                // absent extras give false, 0 or null.
                mFromSideBar = getActivity().getIntent().getBooleanExtra("FROM_SIDE_BAR", false);
                mAnimationType = getActivity().getIntent().getIntExtra("AnimationType", 0);
                mBonusPointInfo = getActivity().getIntent().getParcelableExtra("BonusPointInfo");
                isStore = getActivity().getIntent().getBooleanExtra("isStore",false);
                mSwapubSwipeRefreshLayout = (SwapubSwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh_layout);
                mRecyclerView = (RecyclerView) mView.findViewById(R.id.profile_recycler_view);
                // Three columns, matching the product lookahead factor of 3 used by the scroll
                // listener.
                mRecyclerView.setLayoutManager(new WrapContentStaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.addOnScrollListener(onScrollListener);
                mDeleteImageView = (ImageView) mView.findViewById(R.id.imageView_menu_delete);
                icon = mView.findViewById(R.id.icon);
                coachMarkRelativeLayout = (RelativeLayout) mView.findViewById(R.id.relativeLayout_product_coachmark);
                relativeLayout = mView.findViewById(R.id.relativeLayout);
                blockUserMessageLayout = mView.findViewById(R.id.blockUserMessageLayout);
                blockUserMessage = mView.findViewById(R.id.blockUserMessage);
                mToolbar = (Toolbar) mView.findViewById(R.id.toolbar);

                // Must follow the lookup of mToolbar and the reads of mAccountInfo, mFromSideBar
                // and mAnimationType, because toolbarConfigure uses all of them.
                toolbarConfigure();
                try {
                    // The block message starts with the No_Such_User text; blockUserApiCallbackV2
                    // may later replace both text and icon.
                    String s = getActivity().getApplicationContext().getString(R.string.No_Such_User);
                    blockUserMessage.setText(s);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An account with status UserStatusClosedFromOfficial only gets a notice: the
                // list, add button and drag target are never set up, and closing the notice
                // finishes the screen. When the closed account is the current user's own, the
                // account-specific text replaces the general one.
                if (mAccountInfo != null && mAccountInfo.getStatus() == UserStatus.UserStatusClosedFromOfficial) {
                    String data = RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ProfileView_ReportNotice");
                    AccountInfo myAccountInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());
                    if (myAccountInfo != null && myAccountInfo.getID() == mAccountInfo.getID()) {
                        data = RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "NotificationView_ReportNotice_Account");
                    }
                    BlurDialog blurDialog = BlurDialog.newInstance(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), data, 0);
                    blurDialog.setOnCloseListener(new BlurDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            DKLog.d(TAG, Trace.getCurrentMethod());
                            close();
                        }
                    });
                    // Shown through the activity's framework fragment manager; the close listener
                    // calls close(), which finishes the activity.
                    blurDialog.show(getActivity().getFragmentManager(), null);
                } else {
                    // Pull to refresh reloads through the adapter and stops the spinner at once
                    // instead of waiting for the reload to finish.
                    mSwapubSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            if (mAdapter != null) {
                                mAdapter.refreshList();
                            }
                            mSwapubSwipeRefreshLayout.setRefreshing(false);
                        }
                    });
                    mAddButton = (FloatingAddButton) mView.findViewById(R.id.add_button);
                    mAddButton.bindActivity(getActivity());
                    mAddButton.showMainButtonPostDelayed(500);
                    // Reuses an adapter that outlived a view recreation. If the RecyclerView lost
                    // it, it is attached again; if both still hold it, it gets the current account
                    // and is redrawn. A new adapter is made only when none exists.
                    if (mAdapter == null || mRecyclerView.getAdapter() == null) {
                        if (mAdapter == null) {
                            mAdapter = new ProfileAdapter(this, (MainActivity) getActivity(), mAccountInfo, mTabFocus);
                        }
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setAccountInfo(mAccountInfo);
                        mAdapter.notifyDataSetChanged();
                    }
                    // The delete icon is the drop target for item drags; onDragStart makes it
                    // visible and the drag-end branch hides it again.
                    mDeleteImageView.setOnDragListener(new View.OnDragListener() {
                        @Override
                        public boolean onDrag(View v, DragEvent event) {
                            DKLog.d(TAG, Trace.getCurrentMethod() + "action = " + event.getAction());
                            switch (event.getAction()) {
                                case DragEvent.ACTION_DRAG_LOCATION:
                                    // Location events repeat while a drag hovers over the icon;
                                    // comparing with the previous action starts the scale-up once
                                    // each time the drag enters.
                                    if (mLastDragEventAction != DragEvent.ACTION_DRAG_LOCATION) {
                                        Animation menuScaleUpAni = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.menu_scale_up);
                                        mDeleteImageView.startAnimation(menuScaleUpAni);
                                    }
                                    break;
                                // Scale-down runs once when the drag leaves, for the same reason
                                // as the scale-up.
                                case DragEvent.ACTION_DRAG_EXITED:
                                    if (mLastDragEventAction != DragEvent.ACTION_DRAG_EXITED) {
                                        Animation menuScaleDownAni = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.menu_scale_down);
                                        mDeleteImageView.startAnimation(menuScaleDownAni);
                                    }
                                    break;
                                // A drop onto the icon only asks for confirmation through
                                // onDragDrop; nothing is deleted until the user confirms.
                                case DragEvent.ACTION_DROP:
                                    onDragDrop();
                                    break;
                                // Drag end arrives whether or not a drop happened. It hides the
                                // target, shows the dragged view again and redraws the list;
                                // mDraggedView is set by onDragStart, which therefore has to run
                                // before any drag reaches this listener.
                                case DragEvent.ACTION_DRAG_ENDED:
                                    mDeleteImageView.clearAnimation();
                                    mDeleteImageView.setVisibility(View.GONE);
                                    mDraggedView.setVisibility(View.VISIBLE);
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                    break;
                            }
                            // Recording every action is what lets the next location or exit event
                            // tell whether the state changed; returning true keeps this view
                            // receiving the drag's events.
                            mLastDragEventAction = event.getAction();
                            return true;
                        }
                    });
                    // Starts the first load. The block status of the viewed account is then
                    // fetched, and blockUserApiCallbackV2 may swap the profile for a message.
                    mAdapter.refreshList();
                    if (mAccountInfo != null) {
                        PostBlockStatus getBlockStatusV2 = new PostBlockStatus(getActivity(), blockUserApiCallbackV2, String.valueOf(mAccountInfo.getID()));
                        getBlockStatusV2.startExecute();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DKLog.e(TAG, Trace.getCurrentMethod());
        // Sets two static flags on EditProductDetailFragment each time this screen comes back to
        // the foreground.
        EditProductDetailFragment.isEdit = true;
        EditProductDetailFragment.isGetSettings = true;

        if (mAddButton != null) {
            mAddButton.showMainButtonPostDelayed(500);
        }
        try {
            if (mProductDealDialog != null) {
                mProductDealDialog.resume();
            }
            // On the user's own profile, the latest stored account replaces the copy from the
            // arguments and is pushed to the adapter, so profile edits made on other screens
            // appear here.
            if (mAccountInfo != null && mAccountInfo.getID() == UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()) {
                mAccountInfo = UserProfile.getMyAccountInfo(getActivity().getApplicationContext());
                if (mAdapter != null) {
                    mAdapter.refreshAccountInfo(mAccountInfo);
                }
            }
            // The receiver only listens while the fragment is paused. It is removed before
            // mUpdateAction is checked, so a change recorded while away causes one refresh and the
            // flag is cleared afterwards.
            unregisterBroadcastReceiver();
            if (mUpdateAction != 0) {
                refreshList();
            }
            mUpdateAction = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        super.onPause();
        // Registering here records product and wish changes broadcast while another screen is on
        // top, for onResume to act on.
        registerBroadcastReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the deal dialog only while it is shown; onResume resumes it whenever one has been
        // created.
        if (mProductDealDialog != null && mProductDealDialog.isShown()) {
            mProductDealDialog.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending tags and closes the dialog; nulling the field turns later
        // showLoadingDialog and hideLoadingDialog calls from requests still in flight into no-ops.
        if (mLoadingDialog != null) {
            mLoadingDialog.clearProcessQueue();
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
        // A receiver left from an onPause without a later onResume is removed here.
        unregisterBroadcastReceiver();
        System.gc();
    }

    /**
     * Looks up the toolbar through mView each time instead of using mToolbar, so it needs only the
     * inflated view; onHiddenChanged and onViewCreated both rely on that.
     */
    public void setTitle(String title) {
        Toolbar toolbar = (Toolbar) mView.findViewById(R.id.toolbar);
        ToolbarController.setTabTitle(toolbar, title);
    }

    /**
     * Does nothing once the adapter is gone, as after close releases it.
     */
    public void refreshList() {
        if (mAdapter != null) {
            mAdapter.refreshList();
        }
    }

    /**
     * Chooses the first-run hint and tells the adapter whether a hint is active. Another user's
     * profile never gets one, while a null account is treated like the user's own. On the product
     * tab, an empty list gets the add-product hint and a non-empty one the drag-to-delete hint;
     * the wish tab gets the add-wish hint. A hint is skipped once its history key, for example
     * "ProfileMyView_AddProduct", is stored. The 700 ms delay gives the grid time to lay out the
     * item the hint copies.
     */
    public void checkCoachMark() {
        if (mAccountInfo != null && mAccountInfo.getID() != UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()) {
            coachMarkRelativeLayout.setVisibility(View.GONE);
            mAdapter.setCoachMarkEnable(false);
            return;
        }
        if (mAdapter.mTabFocus == TransferProfilePage.TabFocus.Product) {
            if (mAdapter.getProductSize() <= 0) {
                if (!SharedPrefsData.getCoachMarkHistory(getActivity(), "ProfileMyView" + COACHMARK_ADD_PRODUCT)) {
                    mAdapter.setCoachMarkEnable(true);
                    mCoachmarkHandler.sendEmptyMessageDelayed(SHOW_COACHMARK_ADD_PRODUCT, 700);
                } else {
                    mAdapter.setCoachMarkEnable(false);
                }
            } else {
                if (!SharedPrefsData.getCoachMarkHistory(getActivity(), "ProfileMyView" + COACHMARK_DELETE)) {
                    mAdapter.setCoachMarkEnable(true);
                    mCoachmarkHandler.sendEmptyMessageDelayed(SHOW_COACHMARK_DELETE, 700);
                } else {
                    mAdapter.setCoachMarkEnable(false);
                }
            }
        } else {
            if (mAdapter.mTabFocus == TransferProfilePage.TabFocus.Wish) {
                if (!SharedPrefsData.getCoachMarkHistory(getActivity(), "ProfileMyView" + COACHMARK_ADD_WISH)) {
                    mAdapter.setCoachMarkEnable(true);
                    mCoachmarkHandler.sendEmptyMessageDelayed(SHOW_COACHMARK_ADD_WISH, 700);
                } else {
                    mAdapter.setCoachMarkEnable(false);
                }
            }
        }
    }

    /**
     * On the user's own profile, the title comes from a string key and no right button is shown.
     * On another user's profile, the title is their name, two tracker events record the visit in
     * both directions, and a report button is added whose state checkReportStatus loads. With no
     * account, the method stops after the first step.
     */
    private void toolbarConfigure() {
        try {
            if (mAccountInfo != null && mAccountInfo.getID() == UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()) {
                ToolbarController.setHeaderTitleStringKey(mToolbar, "ProfileView_Nav_Title");
            } else if (mAccountInfo != null){
                ToolbarController.setHeaderTitle(mToolbar, mAccountInfo.getName());
                mTracker.sendEvents("OwnerInterestByOtherUser", String.valueOf(UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()), String.valueOf(mAccountInfo.getID()), true);
                mTracker.sendEvents("OtherUserInterestByOwner", String.valueOf(mAccountInfo.getID()), String.valueOf(UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()), true);
            }else {
                return;
            }
            DKLog.d(TAG, Trace.getCurrentMethod() + mFromSideBar);
            // Navigation icon: the menu button when opened from the side bar, otherwise close for
            // AnimationType 1 and back for any other value.
            int backResId = R.drawable.combo_navigation_back;
            if (mAnimationType == 1) {
                backResId = R.drawable.combo_navigation_close;
            }
            ToolbarController.setLeftButtonResource(mToolbar, mFromSideBar ? R.drawable.header_menu_button : backResId);
            ToolbarController.hideRightButton(mToolbar);
            if (mAccountInfo != null && mAccountInfo.getID() == UserProfile.getMyAccountInfo(getActivity().getApplicationContext()).getID()) {
                ToolbarController.hideRightButton(mToolbar);
            } else {
                // The right button starts in the rollover (already reported) look and stays so
                // until the IsReported reply says otherwise.
                mReportButton = ToolbarController.setRightButtonResource(mToolbar, R.drawable.report_rollover);
                mReportButton.setVisibility(View.VISIBLE);
                if (mReportButton != null) {
                    mReportButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reporting requires a verified phone number, so a false result from
                            // verificationProcess stops here; expo mode turns the button into a
                            // no-op.
                            boolean verify = PhoneNumberVerificationUtil.getInstance().verificationProcess(getActivity());
                            if (!verify) {
                                return;
                            }
                            if (DevelopeConsts.isExpoMode) {
                                return;
                            }
                            // Not yet reported: a reason list with blocking as the last item.
                            // Already reported: only the block option, through blockUser.
                            if (!mIsReported) {
                                String[] items = new String[]{
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Reason_4"),
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Reason_5"),
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Reason_6"),
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Reason_7"),
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "Block_User")
                                };
                                AlertDialog.Builder builder = new ThemeAlertDialog.Builder(getActivity());
                                builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        DKLog.d(TAG, "which = " + which);
                                        // Index 0 to 3 map to reasons 4 to 7, and index 4, the
                                        // Block_User entry, maps to 8. With no selection made, the
                                        // field keeps its last value, initially 4.
                                        mReportReason = which + 4;

                                    }
                                });
                                builder.setTitle(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Title"));
                                builder.setPositiveButton(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Confirm_Button"), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Reason 8 asks for a second confirmation and then sends
                                        // PostSetBlockUser instead of a report; the answer goes to
                                        // blockUserApiCallback.
                                        if (mReportReason == 8) {
                                            SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                                            swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "remind"));
                                            swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Confirm_Button"), v -> {
                                                PostSetBlockUser setBlockUserApi = new PostSetBlockUser(getActivity(), blockUserApiCallback, String.valueOf(mAccountInfo.getID()), 0);
                                                setBlockUserApi.startExecute();
                                                isBlockAccount = true;
                                                swapubAlertDialog.dismiss();
                                            });
                                            swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Cancel_Button"), v -> swapubAlertDialog.dismiss());
                                            swapubAlertDialog.show();

                                        } else {
                                            if (mAccountInfo != null) {

                                                // The button switches to the reported state right
                                                // after sending, without waiting for the Report
                                                // reply, and the thank-you dialog appears at once; a
                                                // failed report is only logged by mApiCallback.
                                                Report report = new Report(getActivity().getApplicationContext(), mApiCallback, mReportReason, 1, String.valueOf(mAccountInfo.getID()));
                                                report.startExecute();
                                                mIsReported = true;

                                                mReportButton.setImageResource(R.drawable.report_rollover);
                                                mTracker.sendEvents("ReportUser", mAccountInfo.getName(), String.valueOf(mReportReason), true);
                                                SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                                                swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Respone_Message_Title"));
                                                swapubAlertDialog.show();
                                            }
                                        }
                                    }
                                });
                                // A null listener makes the negative button simply dismiss the
                                // dialog.
                                builder.setNegativeButton(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Cancel_Button"), null);
                                builder.show();
                            } else {
                                blockUser();

                            }
                        }
                    });
                }


                // Runs for every profile that is not the user's own, so the report icon reflects
                // the server state soon after the screen opens.
                checkReportStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when the viewed user is already reported, so only blocking is offered. Picking the
     * single item changes nothing. The confirm button opens a second "remind" dialog, and
     * confirming that sends PostSetBlockUser for the viewed account and sets isBlockAccount.
     */
    void blockUser() {
        String[] items = new String[]{
                RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "Block_User")
        };
        AlertDialog.Builder builder = new ThemeAlertDialog.Builder(getActivity());
        builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DKLog.d(TAG, "which = " + which);

            }
        });
        builder.setTitle(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Title"));
        builder.setPositiveButton(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Confirm_Button"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
                swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "remind"));
                swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Confirm_Button"), v -> {
                    PostSetBlockUser setBlockUserApi = new PostSetBlockUser(getActivity(), blockUserApiCallback, String.valueOf(mAccountInfo.getID()), 0);
                    setBlockUserApi.startExecute();
                    isBlockAccount = true;
                    swapubAlertDialog.dismiss();
                });
                swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Cancel_Button"), v -> swapubAlertDialog.dismiss());
                swapubAlertDialog.show();
            }
        });
        builder.setNegativeButton(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ReportView_Cancel_Button"), null);
        builder.show();
    }

    /**
     * Asks whether the current user has already reported the viewed account; the reply goes to
     * mApiCallback, which sets mIsReported and the button icon.
     */
    private void checkReportStatus() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mAccountInfo != null) {
            IsReported isReported = new IsReported(getActivity().getApplicationContext(), mApiCallback, String.valueOf(mAccountInfo.getID()), 1);
            isReported.startExecute();
        }
    }

    /**
     * Entry point for item drags. It records the dragged view and its data so the drop and
     * drag-end handling know what to delete and what to show again, and reveals the delete target.
     */
    public void onDragStart(View v) {
        mDraggedView = v;


        if (v instanceof ProductView) {
            mDraggedItem = ((ProductView) v).getProductInfo();

        } else if (v instanceof WishDetailView) {
            mDraggedItem = ((WishDetailView) v).getWish2Info();
        }
        mDeleteImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Confirms deletion of the item recorded by onDragStart. On confirm, a product goes to
     * DeleteProduct and a wish to DeleteWish. Each is tagged in the loading dialog by the API
     * class name, which mDeleteApiCallback removes when the reply or error arrives; cancel only
     * closes the dialog.
     */
    public void onDragDrop() {
        if (mDraggedItem == null) {
            return;
        }
        SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(getActivity());
        swapubAlertDialog.init(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "ProfileView_Delete_Alert_View_Content"));
        swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapubAlertDialog.dismiss();
                if (mDraggedItem instanceof ProductInfo) {
                    showLoadingDialog(DeleteProduct.class.getSimpleName());
                    DeleteProduct deleteProduct = new DeleteProduct(getActivity().getApplicationContext(), mDeleteApiCallback, ((ProductInfo) mDraggedItem).getID());
                    deleteProduct.startExecute();
                } else if (mDraggedItem instanceof Wish2Info) {
                    showLoadingDialog(DeleteWish.class.getSimpleName());
                    DeleteWish deleteWish = new DeleteWish(getActivity().getApplicationContext(), mDeleteApiCallback, ((Wish2Info) mDraggedItem).getID());
                    deleteWish.startExecute();
                }
            }
        });
        swapubAlertDialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Cancel_Button"), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swapubAlertDialog.dismiss();
            }
        });
        swapubAlertDialog.show();
    }

    /**
     * Keeps the dialog in a field so onStop and onResume can pause and resume it; each call
     * replaces the previous reference.
     */
    public void showProductDealDialog(COfferStatus mOfferStatusList) {
        mProductDealDialog = new ProductDealDialog(getActivity());
        mProductDealDialog.show(mOfferStatusList);
    }

    /**
     * Returns the "BonusPointInfo" intent extra read in onViewCreated; null when the intent had
     * none or before that method has run.
     */
    public BonusPointInfo getBonusPointInfo() {
        return mBonusPointInfo;
    }

    /**
     * Draws a hint overlay. The target grid item is copied into a bitmap at the same screen spot,
     * an arrow and a text label are added next to it, and the overlay stays until tapped. The tap
     * hides it, stores the history key and turns off the adapter's hint mode. If the target
     * position has no view holder yet, the message is dropped without a retry.
     */
    private Handler getCoachmarkHandler() {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                try {
                    DKLog.d(TAG, Trace.getCurrentMethod());
                    final int[] location = new int[2];
                    RecyclerView.ViewHolder viewHolder;
                    View view;
                    Bitmap bmp;

                    // Screen coordinates from getLocationOnScreen are shifted up by the header and
                    // status bar heights so the copy lands inside the overlay layout.
                    int headerHeight = getResources().getDimensionPixelSize(R.dimen.header_height);
                    int padding = Utilities.dpToPx(getActivity().getApplicationContext(), 8);
                    // Removes any previous hint so only one is drawn at a time.
                    coachMarkRelativeLayout.removeAllViewsInLayout();
                    switch (msg.what) {
                        case SHOW_COACHMARK_ADD_PRODUCT: {
                            try {
                                // The add hints copy adapter position 2 and the delete hint copies
                                // position 3; a null holder means that position is not laid out
                                // yet.
                                viewHolder = mRecyclerView.findViewHolderForAdapterPosition(2);
                                if (viewHolder != null) {
                                    view = viewHolder.itemView;
                                    if (view != null) {
                                        view.getLocationOnScreen(location);
                                        DKLog.d(TAG, "location: x = " + location[0] + ", y = " + location[1]);
                                        bmp = Utilities.loadBitmapFromView(view);
                                        int height = view.getHeight();
                                        int width = view.getWidth();

                                        ImageView imageView = new ImageView(getActivity().getApplicationContext());
                                        imageView.setId(R.id.coachmark_add_product);
                                        coachMarkRelativeLayout.addView(imageView);
                                        imageView.setImageBitmap(bmp);

                                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                                        layoutParams.width = width;
                                        layoutParams.height = height;
                                        // Example: an item at screen y 600 with a 168 px header
                                        // and a 72 px status bar gets a top margin of 600 - 168 -
                                        // 72 = 360, placing the copy over the original.
                                        layoutParams.setMargins(location[0], location[1] - headerHeight - Utilities.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
                                        imageView.setLayoutParams(layoutParams);

                                        ImageView arrow = new ImageView(getActivity().getApplicationContext());
                                        arrow.setId(R.id.coachmark_add_product_arrow);
                                        coachMarkRelativeLayout.addView(arrow);
                                        arrow.setImageResource(R.drawable.help_add_wish_arrow);
                                        RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
                                        arrowLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
                                        // The arrow's top sits at the copy's vertical middle: with
                                        // the numbers above and a 300 px tall item, 600 - 168 +
                                        // 150 - 72 = 510.
                                        arrowLayoutParams.setMargins(padding, location[1] - headerHeight + (height / 2) - Utilities.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
                                        arrow.setLayoutParams(arrowLayoutParams);

                                        RemoteTextView remoteTextView = new RemoteTextView(getActivity().getApplicationContext());
                                        remoteTextView.setTextColor(getActivity().getApplicationContext().getResources().getColor(android.R.color.white));
                                        remoteTextView.setTextKey("CoachMarkView_AddProduct");
                                        coachMarkRelativeLayout.addView(remoteTextView);
                                        RelativeLayout.LayoutParams remoteTextViewLayoutParams = (RelativeLayout.LayoutParams) remoteTextView.getLayoutParams();
                                        // The label goes below the arrow and to the right of the
                                        // copied item.
                                        remoteTextViewLayoutParams.addRule(RelativeLayout.BELOW, arrow.getId());
                                        remoteTextViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
                                        remoteTextViewLayoutParams.setMargins(padding, padding, 0, 0);
                                        remoteTextView.setLayoutParams(remoteTextViewLayoutParams);

                                        try {
                                            coachMarkRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    coachMarkRelativeLayout.setVisibility(View.GONE);
                                                    SharedPrefsData.setCoachMarkHistory(getActivity(), "ProfileMyView" + COACHMARK_ADD_PRODUCT);
                                                    mAdapter.setCoachMarkEnable(false);
                                                    // Position 0 is redrawn after hint mode is switched
                                                    // off; the other two tap handlers do the same.
                                                    mAdapter.notifyItemChanged(0);
                                                }
                                            });
                                            coachMarkRelativeLayout.setVisibility(View.VISIBLE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        DKLog.d(TAG, Trace.getCurrentMethod() + "view == null, Retry coachmark");
                                        // Any queued duplicate is removed before a retry is queued
                                        // 200 ms later, so at most one retry is pending for this
                                        // hint.
                                        if (mCoachmarkHandler.hasMessages(SHOW_COACHMARK_ADD_PRODUCT)) {
                                            mCoachmarkHandler.removeMessages(SHOW_COACHMARK_ADD_PRODUCT);
                                        }
                                        mCoachmarkHandler.sendEmptyMessageDelayed(SHOW_COACHMARK_ADD_PRODUCT, 200);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case SHOW_COACHMARK_ADD_WISH: {
                            // The add-wish hint follows the same steps as add-product, with its
                            // own ids, text key and arrow height.
                            viewHolder = mRecyclerView.findViewHolderForAdapterPosition(2);
                            if (viewHolder != null) {
                                view = viewHolder.itemView;
                                if (view != null) {
                                    view.getLocationOnScreen(location);
                                    DKLog.d(TAG, "location: x = " + location[0] + ", y = " + location[1]);
                                    bmp = Utilities.loadBitmapFromView(view);

                                    int height = view.getHeight();
                                    int width = view.getWidth();

                                    ImageView imageView = new ImageView(getActivity().getApplicationContext());
                                    imageView.setId(R.id.coachmark_add_wish);
                                    coachMarkRelativeLayout.addView(imageView);
                                    imageView.setImageBitmap(bmp);

                                    ViewGroup.MarginLayoutParams imageViewLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                                    imageViewLayoutParams.width = width;
                                    imageViewLayoutParams.height = height;
                                    imageViewLayoutParams.setMargins(location[0], location[1] - headerHeight - Utilities.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
                                    imageView.setLayoutParams(imageViewLayoutParams);

                                    ImageView arrow = new ImageView(getActivity().getApplicationContext());
                                    arrow.setId(R.id.coachmark_add_wish_arrow);
                                    arrow.setImageResource(R.drawable.help_add_wish_arrow);
                                    coachMarkRelativeLayout.addView(arrow);
                                    RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
                                    arrowLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());

                                    // The arrow's top sits a third of the item height below the
                                    // copy's top: 600 - (168 - 100) - 72 = 460 for a 300 px item.
                                    arrowLayoutParams.setMargins(padding, location[1] - (headerHeight - (height / 3)) - Utilities.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
                                    arrow.setLayoutParams(arrowLayoutParams);

                                    RemoteTextView remoteTextView = new RemoteTextView(getActivity().getApplicationContext());
                                    remoteTextView.setTextColor(getResources().getColor(android.R.color.white));
                                    remoteTextView.setTextKey("CoachMarkView_AddWish");
                                    coachMarkRelativeLayout.addView(remoteTextView);
                                    RelativeLayout.LayoutParams remoteTextViewLayoutParams = (RelativeLayout.LayoutParams) remoteTextView.getLayoutParams();
                                    remoteTextViewLayoutParams.addRule(RelativeLayout.BELOW, arrow.getId());
                                    remoteTextViewLayoutParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
                                    remoteTextViewLayoutParams.setMargins(padding, padding, 0, 0);
                                    remoteTextView.setLayoutParams(remoteTextViewLayoutParams);

                                    coachMarkRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            coachMarkRelativeLayout.setVisibility(View.GONE);
                                            if (mAdapter != null) {
                                                SharedPrefsData.setCoachMarkHistory(getActivity(), "ProfileMyView" + COACHMARK_ADD_WISH);
                                                mAdapter.setCoachMarkEnable(false);
                                                mAdapter.notifyItemChanged(0);
                                            }
                                        }
                                    });
                                    coachMarkRelativeLayout.setVisibility(View.VISIBLE);

                                } else {
                                    DKLog.d(TAG, Trace.getCurrentMethod() + "view == null, Retry coachmark");
                                    // Same single-pending-retry rule as the product hint.
                                    if (mCoachmarkHandler.hasMessages(SHOW_COACHMARK_ADD_WISH)) {
                                        mCoachmarkHandler.removeMessages(SHOW_COACHMARK_ADD_WISH);
                                    }
                                    mCoachmarkHandler.sendEmptyMessageDelayed(SHOW_COACHMARK_ADD_WISH, 200);
                                }
                            }
                            break;
                        }
                        case SHOW_COACHMARK_DELETE: {
                            // The drag-to-delete hint copies position 3, the item whose long press
                            // starts a drag.
                            viewHolder = mRecyclerView.findViewHolderForAdapterPosition(3);
                            if (viewHolder != null) {
                                view = viewHolder.itemView;
                                if (view != null) {
                                    view.getLocationOnScreen(location);
                                    DKLog.d(TAG, "location: x = " + location[0] + ", y = " + location[1]);
                                    bmp = Utilities.loadBitmapFromView(view);

                                    int height = view.getHeight();
                                    int width = view.getWidth();

                                    ImageView imageView = new ImageView(getActivity().getApplicationContext());
                                    imageView.setId(R.id.coachmark_delete_product);
                                    coachMarkRelativeLayout.addView(imageView);
                                    imageView.setImageBitmap(bmp);

                                    ViewGroup.MarginLayoutParams imageViewLayoutParams = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
                                    imageViewLayoutParams.width = width;
                                    imageViewLayoutParams.height = height;
                                    imageViewLayoutParams.setMargins(location[0], location[1] - headerHeight - Utilities.getStatusBarHeight(getActivity().getApplicationContext()), 0, 0);
                                    imageView.setLayoutParams(imageViewLayoutParams);

                                    RemoteTextView remoteTextView = new RemoteTextView(getActivity().getApplicationContext());
                                    remoteTextView.setTextColor(getResources().getColor(android.R.color.white));
                                    remoteTextView.setTextKey("CoachMarkView_DeleteItem");
                                    coachMarkRelativeLayout.addView(remoteTextView);
                                    RelativeLayout.LayoutParams remoteTextViewLayoutParams = (RelativeLayout.LayoutParams) remoteTextView.getLayoutParams();
                                    remoteTextViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    // The label is centred horizontally and placed 25 dp above the
                                    // copied item's top.
                                    remoteTextViewLayoutParams.setMargins(0, location[1] - headerHeight - Utilities.dpToPx(getActivity().getApplicationContext(), 25) - Utilities.getStatusBarHeight(getActivity()), 0, 0);
                                    remoteTextView.setLayoutParams(remoteTextViewLayoutParams);

                                    ImageView arrow = new ImageView(getActivity().getApplicationContext());
                                    coachMarkRelativeLayout.addView(arrow);
                                    arrow.setImageResource(R.drawable.menu_delete);
                                    RelativeLayout.LayoutParams arrowLayoutParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
                                    // The delete icon is drawn at the floating action button's
                                    // default size, centred horizontally 16 dp above the overlay's
                                    // bottom edge.
                                    arrowLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.floating_action_button_default_size);
                                    arrowLayoutParams.height = getResources().getDimensionPixelSize(R.dimen.floating_action_button_default_size);
                                    arrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    arrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                    arrowLayoutParams.setMargins(0, 0, 0, Utilities.dpToPx(getActivity().getApplicationContext(), 16));
                                    arrow.setLayoutParams(arrowLayoutParams);

                                    ImageView longPressArrow = new ImageView(getActivity().getApplicationContext());
                                    longPressArrow.setImageResource(R.drawable.help_long_press_arrow);
                                    coachMarkRelativeLayout.addView(longPressArrow);
                                    RelativeLayout.LayoutParams longPressArrowLayoutParams = (RelativeLayout.LayoutParams) longPressArrow.getLayoutParams();
                                    longPressArrowLayoutParams.addRule(RelativeLayout.BELOW, imageView.getId());
                                    longPressArrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                    // The negative top margin pulls the long-press arrow up by a
                                    // third of the item height so it overlaps the lower part of
                                    // the copy.
                                    longPressArrowLayoutParams.setMargins(0, 0 - (height / 3), 0, 0);
                                    longPressArrow.setLayoutParams(longPressArrowLayoutParams);

                                    coachMarkRelativeLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            coachMarkRelativeLayout.setVisibility(View.GONE);
                                            SharedPrefsData.setCoachMarkHistory(getActivity(), "ProfileMyView" + COACHMARK_DELETE);
                                            mAdapter.setCoachMarkEnable(false);
                                            mAdapter.notifyItemChanged(0);
                                        }
                                    });
                                    coachMarkRelativeLayout.setVisibility(View.VISIBLE);

                                } else {
                                    DKLog.d(TAG, Trace.getCurrentMethod() + "view == null, Retry coachmark");
                                    // Same single-pending-retry rule as the other hints.
                                    if (mCoachmarkHandler.hasMessages(SHOW_COACHMARK_DELETE)) {
                                        mCoachmarkHandler.removeMessages(SHOW_COACHMARK_DELETE);
                                    }
                                    mCoachmarkHandler.sendEmptyMessageDelayed(SHOW_COACHMARK_DELETE, 200);
                                }
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every message counts as handled, including unknown codes and ones whose drawing
                // threw.
                return true;
            }
        });
    }

    /**
     * Each request adds its tag before the dialog is shown, so overlapping requests share one
     * dialog. After onDestroy the field is null and nothing happens.
     */
    private void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.putProcessTag(processTag);
            mLoadingDialog.show();
        }
    }

    /**
     * The dialog closes 100 ms after the last tag is removed; tags of requests still running keep
     * it open.
     */
    private void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100);
            }
        }
    }


    /**
     * Skipped while a receiver is still held, so a second onPause without an onResume between them
     * does not register twice.
     */
    private void registerBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBroadcastReceiver == null || mUpdateBroadcastReceiver.get() == null) {
            mUpdateBroadcastReceiver = new WeakReference(new UpdateBroadcastReceiver());
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_PRODUCT_UPLOAD");
            intentFilter.addAction("ACTION_PRODUCT_EDIT");
            intentFilter.addAction("ACTION_PRODUCT_DELETE");
            intentFilter.addAction("ACTION_PRODUCT_CHANGE_OFFER");
            intentFilter.addAction("ACTION_WISH_UPLOAD");
            intentFilter.addAction("ACTION_WISH_EDIT");
            intentFilter.addAction("ACTION_WISH_DELETE");
            getActivity().registerReceiver(mUpdateBroadcastReceiver.get(), intentFilter);
        }
    }

    /**
     * Does nothing when no receiver is held, which lets onResume, onDestroy and close all call it
     * in any order.
     */
    private void unregisterBroadcastReceiver() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        if (mUpdateBroadcastReceiver != null && mUpdateBroadcastReceiver.get() != null) {
            getActivity().unregisterReceiver(mUpdateBroadcastReceiver.get());
            mUpdateBroadcastReceiver.clear();
            mUpdateBroadcastReceiver = null;
        }


    }
    /**
     * Reads BlockStatus from the PostBlockStatus reply. Values 1 and 2 replace the profile content
     * with the message layout, each with its own icon and text. A missing key reads as -1 and,
     * like any other value, leaves the profile visible. Errors are ignored, so the profile also
     * stays as it is on failure.
     */
    private ApiCallback blockUserApiCallbackV2 = new ApiCallback() {
        @Override
        public void onRefresh(String apiName, String response) {
            onRespond(apiName, response);
        }

        @Override
        public void onRespond(String apiName, String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                int statusCode = jsonObject.optInt("BlockStatus", -1);
                if (statusCode == 1) {
                    relativeLayout.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.placeholder_follow);
                    try {
                        String s = getActivity().getApplicationContext().getString(R.string.No_Such_User);
                        blockUserMessage.setText(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (statusCode == 2) {
                    relativeLayout.setVisibility(View.GONE);
                    blockUserMessageLayout.setVisibility(View.VISIBLE);
                    icon.setImageResource(R.drawable.navigation_search_rollover);
                    try {
                        String s = getActivity().getApplicationContext().getString(R.string.SearchView_noSearch_title);
                        blockUserMessage.setText(s);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(String apiName, int httpCode) {

        }

        @Override
        public void onError(String apiName, Exception e) {

        }
    };

    /**
     * Finishes the host activity at once and picks the exit animation from mAnimationType. Half a
     * second later it detaches and releases the adapter and drops every pending hint message, so
     * refreshList and the hint handler do nothing afterwards.
     */
    public void close() {
        DKLog.d(TAG, Trace.getCurrentMethod());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.setAdapter(null);
                }
                if (mAdapter != null) {
                    mAdapter.release();
                    mAdapter = null;
                }
                mCoachmarkHandler.removeCallbacksAndMessages(null);
            }
        }, 500);
        {
            // The receiver is removed before the activity finishes, so it is not left registered
            // with a finished activity.
            unregisterBroadcastReceiver();
            getActivity().finish();

            // Values other than 0 and 1 keep the default exit transition.
            if (mAnimationType == 0) {
                getActivity().overridePendingTransition(R.anim.null_animation, R.anim.back_slide_out_to_right);
            } else if (mAnimationType == 1) {
                getActivity().overridePendingTransition(R.anim.null_animation, R.anim.slide_out_to_bottom);
            }
        }
    }

    /**
     * Only records which change arrived, as a code in mUpdateAction; the actual refresh waits for
     * onResume. A later broadcast overwrites an earlier code, which makes no difference because
     * onResume only tests for nonzero.
     */
    class UpdateBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            DKLog.d(TAG, Trace.getCurrentMethod() + action);
            switch (action) {
                case "ACTION_PRODUCT_UPLOAD":
                    mUpdateAction = 1;
                    break;
                case "ACTION_PRODUCT_EDIT":
                    mUpdateAction = 2;
                    break;
                case "ACTION_PRODUCT_DELETE":
                    mUpdateAction = 3;
                    break;
                case "ACTION_PRODUCT_CHANGE_OFFER":
                    mUpdateAction = 4;
                    break;
                case "ACTION_WISH_UPLOAD":
                    mUpdateAction = 5;
                    break;
                case "ACTION_WISH_EDIT":
                    mUpdateAction = 6;
                    break;
                case "ACTION_WISH_DELETE":
                    mUpdateAction = 7;
                    break;
            }
        }

    }
}
