/*
 * Shows two push-notification switches, one for private messages and one for smart matches, backed
 * by user settings that are fetched from and posted to the server. onViewCreated builds the
 * toolbar and list, then refreshUserSettings loads the settings into mUserSettingsInfo and rebinds
 * the list. Toggling a switch flips the matching flag in mUserSettingsInfo, logs a tracker event
 * and calls postUserSettings, and a successful post triggers a fresh load. The two request fields
 * are shared with the adapter, which leaves switch states alone while either request runs and
 * disables the switches until settings exist.
 */
package com.mimetor.swapub.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUserSettings;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserSettings;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ResultInt;
import com.mimetor.swapub.udclibrary.objects.swapub.UserSettingsInfo;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingEditPushNotifyFragment extends Fragment {
    private final String TAG = "SettingEditPushNotifyFragment";
    private RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;
    private NotifyAdapter mNotifyAdapter;
    /**
     * Kept after starting so later calls and onBindViewHolder can test whether the load is still
     * running; the post request field below is used the same way.
     */
    private GetUserSettings callGetUserSettings;
    private PostUserSettings callPostUserSettings;
    /**
     * Null until a load returns ResultCode 0 with a Data object; while null, every switch is
     * unchecked and disabled and toggles are ignored.
     */
    private UserSettingsInfo mUserSettingsInfo;
    private Toolbar mToolbar;
    /**
     * Analytics tracker taken from the application in onCreate and used only for switch-toggle
     * events.
     */
    private GATracker mTracker;

    /**
     * Takes no arguments; everything the screen shows comes from the settings load.
     */
    public static SettingEditPushNotifyFragment newInstance() {
        return new SettingEditPushNotifyFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The tracker comes from the hosting activity's application object, cast to
        // UdcApplication.
        mTracker = ((UdcApplication) getActivity().getApplication()).getDefaultTracker();
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_setting_edit_push_notify, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingDialog = new LoadingDialog(getActivity());
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);


        // The adapter builds its two labelled rows in its constructor, so the list has rows before
        // any settings arrive.
        mNotifyAdapter = new NotifyAdapter(getActivity());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mNotifyAdapter);

        toolbarConfigure();

        // Started last, after the adapter is attached, because the response callback rebinds
        // through mNotifyAdapter.
        refreshUserSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * toolbar設定
     */
    private void toolbarConfigure(){
        ToolbarController.setHeaderTitleStringKey(mToolbar, "NotificationSettingView_Nav_Title");
        ImageButton btn = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);

        // setLeftButtonResource may return null; the back handler is only wired when a button came
        // back.
        if (btn != null){
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            });
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    /**
     * [取得會員設定]
     */
    private void refreshUserSettings() {
        // Skips a second load while one is still running, e.g. when a post succeeds before the
        // previous load has finished; the running load rebinds on its own.
        if (callGetUserSettings != null && callGetUserSettings.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        // Requests a rebind; onBindViewHolder checks the running status of both requests to decide
        // whether to reset switch states.
        mNotifyAdapter.notifyDataSetChanged();
        callGetUserSettings = new GetUserSettings(getActivity(), new ApiCallback() {
                    @Override
                    public void onRefresh(String apiName, String result) throws Exception {
                        // Refreshed results take the same parsing path as a normal response.
                        onRespond(apiName, result);
                    }

                    @Override
                    public void onRespond(String apiName, String result) throws Exception {
                        DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);

                        try {
                            JSONObject root = new JSONObject(result);
                            // A missing or non-numeric ResultCode gives -1, which matches no case,
                            // so mUserSettingsInfo keeps its previous value.
                            int ResultCode = root.optInt("ResultCode", -1);

                            switch (ResultCode) {
                                case 0:
                                    JSONObject jsonData = root.optJSONObject("Data");
                                    if (jsonData != null) {
                                        // Replaces the whole settings object, so any local flip
                                        // that was never sent is overwritten by the server values.
                                        mUserSettingsInfo = new UserSettingsInfo(jsonData);

                                        DKLog.d(TAG, Trace.getCurrentMethod() + "mUserSettingsInfo = " + mUserSettingsInfo);

                                        // When the system blocks this app's notifications, both
                                        // turn-off flags are forced to true locally so both
                                        // switches show as off, whatever the server stored;
                                        // nothing in this callback posts that back.
                                        if (getActivity() != null && !NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                                            mUserSettingsInfo.setTurnOffDealedPush(true);
                                            mUserSettingsInfo.setTurnOffSmartMatchPush(true);
                                        }
                                    }
                                    break;
                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged; the rebind and dialog hide
                            // below still run.
                            e.printStackTrace();
                        }
                        mNotifyAdapter.notifyDataSetChanged();
                        // Every outcome, whether success, unknown code, parse failure or either
                        // error callback, ends by removing this API's tag from the loading dialog.
                        hideLoadingDialog(apiName);
                    }

                    @Override
                    public void onError(String apiName, int statusCode) throws Exception {
                        DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                        hideLoadingDialog(apiName);
                    }

                    @Override
                    public void onError(String apiName, Exception ex) throws Exception {
                        DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex.getMessage());
                        hideLoadingDialog(apiName);
                    }
                }
        );

        callGetUserSettings.startExecute();
    }

    /**
     * [編輯會員設定] 設定成功直接重新取得會員設定
     */
    private void postUserSettings() {
        // As with the load, a second post is dropped while one runs; the flag already flipped by
        // the switch stays in mUserSettingsInfo until the next post sends it or the next load
        // overwrites it.
        if (callPostUserSettings != null && callPostUserSettings.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        // The tag keeps the loading dialog open until hideLoadingDialog removes it.
        showLoadingDialog(PostUserSettings.class.getSimpleName());

        // Requests a rebind; rows bound while a post runs keep their current switch states.
        mNotifyAdapter.notifyDataSetChanged();
        // The request body is mUserSettingsInfo serialized at this moment, so it carries the flag
        // just flipped by the listener; the only caller reaches here with mUserSettingsInfo
        // non-null.
        callPostUserSettings = new PostUserSettings(getActivity(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String result) throws Exception {
                onRespond(apiName, result);
            }

            @Override
            public void onRespond(String apiName, String result) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);
                try {
                    JSONObject root = new JSONObject(result);
                    ResultInt data = new ResultInt(root);
                    // ResultInt reads the result code from the root object; only 0 counts as
                    // success.
                    switch (data.getValue()) {
                        case 0:
                            // On success the settings are fetched again rather than kept locally,
                            // so the switches end up showing what the server stored.
                            refreshUserSettings();
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Removes the tag named by apiName; refreshUserSettings never calls
                // showLoadingDialog, so the reload adds no tag of its own.
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception ex) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + ex.getMessage());
                hideLoadingDialog(apiName);
            }
        }, mUserSettingsInfo.toJSONObject());

        callPostUserSettings.startExecute();
    }

    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        // Creates the dialog lazily in case it was not built yet, for example when called before
        // onViewCreated.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * Tags act as a set of open processes: each show adds one, each hide removes one, and the
     * empty check runs on every hide even when the tag was never added.
     */
    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // Example: a post adds its tag to an otherwise empty queue; when hide removes that tag
            // the queue is empty, and closePostDelayed(100L) dismisses the dialog 100 milliseconds
            // later.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }

    /**
     * Adapter over two fixed rows whose keys double as adapter positions: key 0 is the
     * private-message switch and key 1 the smart-match switch, matched by position in
     * onBindViewHolder and in the toggle listener.
     */
    private class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ItemViewHolder> {
        /**
         * Maps row keys to labels; its size is the item count, so adding a row needs an entry here
         * and a case in both switch statements below.
         */
        private SparseArray<String> mPushNotifyType = new SparseArray<>();
        private final int KEY_PRIVATE_MESSAGE = 0;
        private final int KEY_SMART_MATCH = 1;
        private Activity mContext;

        private void initData() {
            // Labels are looked up by key through RemoteGetString and appended in ascending key
            // order, which SparseArray.append handles without searching.
            mPushNotifyType.append(KEY_PRIVATE_MESSAGE, RemoteGetString.getRemoteString(mContext.getApplicationContext(), "Notification_Private_Message_Switch"));
            mPushNotifyType.append(KEY_SMART_MATCH, RemoteGetString.getRemoteString(mContext.getApplicationContext(), "Notification_Smart_Match_Switch"));
            initPushNotifyStatus();
        }

        private void initPushNotifyStatus(){

        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            SwitchCompat pushNotifyCheckBox;
            TextView pushNotifyTextView;
            FrameLayout dividerFrameLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                pushNotifyCheckBox = (SwitchCompat) itemView.findViewById(R.id.checkBox_push_notify);
                pushNotifyTextView = (TextView) itemView.findViewById(R.id.textView_push_notify);
                dividerFrameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_divider);
                // Placeholder background, replaced on every bind according to the row's position.
                itemView.setBackgroundResource(R.drawable.listview_bg_up_selected);
            }
        }

        public NotifyAdapter(Activity context) {
            mContext = context;
            initData();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mContext.getLayoutInflater().inflate(R.layout.adapter_item_push_notify, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // The adapter position equals the SparseArray key because keys 0 and 1 are appended in
            // order; it is read from the holder rather than from the position argument.
            holder.pushNotifyTextView.setText(mPushNotifyType.get(holder.getAdapterPosition()));

            // The first row gets the top background and a divider, the last row the bottom
            // background and no divider, any other row the middle one; with the two rows here, row
            // 0 is top and row 1 is bottom.
            if (holder.getAdapterPosition() == 0) {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_up);
                holder.dividerFrameLayout.setVisibility(View.VISIBLE);
            } else if (holder.getAdapterPosition() == mPushNotifyType.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_down);
                holder.dividerFrameLayout.setVisibility(View.GONE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_middle);
                holder.dividerFrameLayout.setVisibility(View.VISIBLE);
            }

            // 載入或送出設定中，只顯示開關不重設狀態
            if ((callGetUserSettings != null && callGetUserSettings.getStatus() == AsyncTask.Status.RUNNING) ||
                    (callPostUserSettings != null && callPostUserSettings.getStatus() == AsyncTask.Status.RUNNING)) {

                // In this branch the listener from the previous bind stays attached and the
                // checked state is not touched, so a rebind mid-request neither fires a toggle nor
                // shows half-updated values.
                holder.pushNotifyCheckBox.setVisibility(View.VISIBLE);

            } else {
                holder.pushNotifyCheckBox.setEnabled(true);
                holder.pushNotifyCheckBox.setVisibility(View.VISIBLE);
                // The old listener must come off before setChecked, or setting the state from data
                // would fire it, flip the flag and post again.
                holder.pushNotifyCheckBox.setOnCheckedChangeListener(null);
                switch (holder.getAdapterPosition()) {
                    case KEY_PRIVATE_MESSAGE:
                        if (mUserSettingsInfo == null) {
                            holder.pushNotifyCheckBox.setChecked(false);
                        } else {
                            // The switch shows the inverse of the turn-off flag: a false flag
                            // means checked.
                            holder.pushNotifyCheckBox.setChecked(!mUserSettingsInfo.isTurnOffDealedPush());
                        }
                        break;
                    case KEY_SMART_MATCH:
                        if (mUserSettingsInfo == null) {
                            holder.pushNotifyCheckBox.setChecked(false);
                        } else {
                            holder.pushNotifyCheckBox.setChecked(!mUserSettingsInfo.isTurnOffSmartMatchPush());
                        }
                        break;
                }

                // Attached only after the state is set, so only user changes reach it.
                holder.pushNotifyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Without loaded settings a toggle changes nothing and posts nothing; the
                        // switch is also disabled in that state.
                        if (mUserSettingsInfo != null) {

                            // 要開啟通知狀態要請使用者去開
                            DKLog.d(TAG, Trace.getCurrentMethod() + "areNotificationsEnabled = " + NotificationManagerCompat.from(mContext).areNotificationsEnabled());
                            // Only turning a switch on while system notifications are blocked
                            // prompts the user; the flag flip and post below happen whether or not
                            // the dialog is shown.
                            if (!NotificationManagerCompat.from(getActivity()).areNotificationsEnabled() && isChecked) {
                                final SwapubAlertDialog dialog = new SwapubAlertDialog(getActivity());
                                dialog.init(
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Title"),
                                        RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "Notification_Confirm_Notify_Status"));

                                dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                        Activity aty = getActivity();
                                        // The activity may be gone or finishing by the time the
                                        // user confirms, so system settings are opened only when
                                        // it is still alive.
                                        if (aty != null && !aty.isFinishing()) {
                                            gotoSettingsNotification(aty);
                                        }
                                    }
                                });

                                dialog.setCancelButtonOnClickListener(RemoteGetString.getRemoteString(getActivity().getApplicationContext(), "SwapubAlertView_Cancel_Button"), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });

                                dialog.show();
                            }

                            // The account is read only to label tracker events; with no account
                            // the toggle still flips and posts, just without an event.
                            AccountInfo accountInfo = UserProfile.getMyAccountInfo(mContext.getApplicationContext());

                            // TODO:要改成鍵值對應
                            switch (holder.getAdapterPosition()) {
                                case KEY_PRIVATE_MESSAGE:
                                    // The flag is flipped rather than set from isChecked, which
                                    // agrees because the bind showed the inverse of the flag.
                                    // Example: a false flag shows checked; the user unchecks,
                                    // isChecked is false, and the flag becomes true, meaning
                                    // turned off.
                                    mUserSettingsInfo.setTurnOffDealedPush(!mUserSettingsInfo.isTurnOffDealedPush());

                                    // Tracker
                                    if (accountInfo != null) {
                                        // The event carries the account ID as its label and "On"
                                        // or "Off" from the new switch state.
                                        mTracker.sendEvents(
                                                "SettingView_Notification_PrivateMessage",
                                                String.valueOf(accountInfo.getID()),
                                                isChecked ? "On": "Off",
                                                true);
                                    }

                                    break;
                                case KEY_SMART_MATCH:
                                    mUserSettingsInfo.setTurnOffSmartMatchPush(!mUserSettingsInfo.isTurnOffSmartMatchPush());

                                    // Tracker
                                    if (accountInfo != null) {
                                        mTracker.sendEvents(
                                                "SettingView_Notification_SmartMatch",
                                                String.valueOf(accountInfo.getID()),
                                                isChecked ? "On": "Off",
                                                true);
                                    }
                                    break;
                            }

                            // Sends the whole settings object; success leads to a reload and a
                            // rebind.
                            postUserSettings();

                        }
                    }
                });
            }

            // 無取得資料 開關反灰
            if (mUserSettingsInfo == null) {
                // Runs after either branch, so even a switch enabled above ends up disabled when
                // no settings have loaded.
                holder.pushNotifyCheckBox.setEnabled(false);
            }
        }

        @Override
        public int getItemCount() {
            // Two here, one for each appended label.
            return mPushNotifyType.size();
        }

    }

    /**
     * Open to specific notification settings page for each version
     */
    private void gotoSettingsNotification(Activity activity) {
        // API 26 and later use the public per-app notification settings action with the package
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
            startActivity(intent);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            // API 21 to 25 use the same action by its string, with "app_package" and "app_uid"
            // extras.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            startActivity(intent);

        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // API 19 only opens the app's details page; API 20 and anything below 19 match no
            // branch, so nothing is started.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            startActivity(intent);
        }
    }
}
