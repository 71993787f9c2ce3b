/*
 * Shows a one-row settings list whose switch turns the user's online status on or off, backed by
 * one GET and one POST request. onViewCreated builds the list and calls refreshUserSettings, whose
 * JSON response is parsed with Gson into onlineStatusInfo before the row is rebound. Flipping the
 * switch writes the new value into onlineStatusInfo and calls postOnlineStatusIsOpen, which shows
 * the loading dialog and, whether the call succeeds or fails, fetches the settings again so the
 * switch matches the server. Each request method declines to start while its own task is RUNNING,
 * and binding leaves the switch's state and listener alone while either task runs.
 */
package com.mimetor.swapub.fragment;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetOnlineStatusIsOpen;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostOnlineStatusIsOpen;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.objects.OnlineStatusInfo;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;

public class SettingEditUserOnlineStatusFragment extends Fragment {
    private final String TAG = "SettingEditUserOnlineStatusFragment";
    /**
     * Null until the first GET response is parsed; the adapter hides the switch while it is null,
     * and postOnlineStatusIsOpen reads the value to send from it.
     */
    private OnlineStatusInfo onlineStatusInfo;
    /**
     * Both task references are kept after starting so their status can be checked, both to block
     * duplicate requests and to freeze the switch while one is in flight.
     */
    private GetOnlineStatusIsOpen getOnlineStatusIsOpen;
    private PostOnlineStatusIsOpen postOnlineStatusIsOpen;
    private NotifyAdapter mNotifyAdapter;
    private Gson gson = new Gson();

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;
    public static SettingEditUserOnlineStatusFragment newInstance() {
        return new SettingEditUserOnlineStatusFragment();
    }
    public SettingEditUserOnlineStatusFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting_edit_online_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Also recreated on demand by showLoadingDialog if it is ever null.
        mLoadingDialog = new LoadingDialog(getActivity());
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // The adapter's constructor fetches the row label at once, so the activity must be
        // attached here.
        mNotifyAdapter = new NotifyAdapter(getActivity());
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mNotifyAdapter);

        toolbarConfigure();
        // First fetch; the switch stays hidden until this answers with data.
        refreshUserSettings();
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "OnlineStatusSettingView_Nav_Title");

        ImageButton leftImageButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftImageButton != null) {
            leftImageButton.setOnClickListener(v -> {
                getActivity().onBackPressed();
            });
        }

        ToolbarController.hideRightButton(mToolbar);
    }

    private void refreshUserSettings() {
        // A GET already in flight will rebind the row when it finishes, so a second one is not
        // started.
        if (getOnlineStatusIsOpen != null && getOnlineStatusIsOpen.getStatus() == AsyncTask.Status.RUNNING)
            return;

        mNotifyAdapter.notifyDataSetChanged();
        getOnlineStatusIsOpen = new GetOnlineStatusIsOpen(getActivity(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                // Replaces the whole object, so any value set locally by the switch is overwritten
                // by what the server returned.
                onlineStatusInfo = gson.fromJson(response, OnlineStatusInfo.class);
                mNotifyAdapter.notifyDataSetChanged();

                // The GET never calls showLoadingDialog; removing its tag only closes the dialog
                // if no other tag is still queued.
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                // On failure onlineStatusInfo keeps its previous value, so the switch shows the
                // last known state, or stays hidden if there never was one.
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);

                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());

                hideLoadingDialog(apiName);
            }
        });
        getOnlineStatusIsOpen.startExecute();
    }

    private void postOnlineStatusIsOpen() {
        // Toggles made while a POST is still running do not start another request.
        if (postOnlineStatusIsOpen != null && postOnlineStatusIsOpen.getStatus() == AsyncTask.Status.RUNNING)
            return;

        // The tag is the class's simple name, and hideLoadingDialog later removes apiName; the
        // dialog closes only once every queued tag is gone, so these two strings must match.
        showLoadingDialog(PostOnlineStatusIsOpen.class.getSimpleName());
        mNotifyAdapter.notifyDataSetChanged();
        // The value sent is the one the switch listener already wrote into onlineStatusInfo, which
        // the listener checks for null before calling here.
        postOnlineStatusIsOpen = new PostOnlineStatusIsOpen(getActivity(), new ApiCallback() {
            @Override
            public void onRefresh(String apiName, String response) throws Exception {
                onRespond(apiName, response);
            }

            @Override
            public void onRespond(String apiName, String response) throws Exception {
                DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
                // Fetching again after the POST makes the switch follow what the server stored
                // rather than the local value.
                refreshUserSettings();

                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, int statusCode) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
                // On failure the fresh GET overwrites the locally flipped isOpen with the server's
                // value, so the switch returns to its stored state.
                refreshUserSettings();
                hideLoadingDialog(apiName);
            }

            @Override
            public void onError(String apiName, Exception e) throws Exception {
                DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", Exception = " + e.getMessage());
                refreshUserSettings();

                hideLoadingDialog(apiName);
            }

        }, onlineStatusInfo.getResponse().getIsOpen());
        postOnlineStatusIsOpen.startExecute();
    }

    /**
     * Row labels are keyed by position in a SparseArray; only KEY_ONLINE_STATUS at 0 is added, so
     * getItemCount returns 1.
     */
    private class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.ItemViewHolder> {
        private SparseArray<String> mPushNotifyType = new SparseArray<>();
        private Activity mContext;
        private final int KEY_ONLINE_STATUS = 0;
        public NotifyAdapter(Activity context) {
            mContext = context;
            initData();
        }

        private void initData() {
            // The label text is looked up remotely by key through the application context.
            mPushNotifyType.append(KEY_ONLINE_STATUS, RemoteGetString.getRemoteString(mContext.getApplicationContext(), "User_Online_Status_Switch"));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            android.view.View mView = mContext.getLayoutInflater().inflate(R.layout.adapter_item_push_notify, parent, false);
            return new ItemViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            // SparseArray.get returns null for a position that has no key, which clears the text.
            holder.pushNotifyTextView.setText(mPushNotifyType.get(holder.getAdapterPosition()));

            // Picks a rounded background by position: a lone row gets updown with no divider; with
            // several rows the first gets up with a divider, the last down without, and the others
            // middle with a divider. For three rows: 0 up, 1 middle, 2 down.
            if (mPushNotifyType.size() == 1) {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_updown);
                holder.dividerFrameLayout.setVisibility(View.GONE);
            } else if (holder.getAdapterPosition() == 0) {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_up);
                holder.dividerFrameLayout.setVisibility(View.VISIBLE);
            } else if (holder.getAdapterPosition() == mPushNotifyType.size() - 1) {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_down);
                holder.dividerFrameLayout.setVisibility(View.GONE);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.listview_bg_middle);
                holder.dividerFrameLayout.setVisibility(View.VISIBLE);
            }

            // While a request runs, only visibility is set; the checked state and listener from an
            // earlier bind stay as they were.
            if ((getOnlineStatusIsOpen != null && getOnlineStatusIsOpen.getStatus() == AsyncTask.Status.RUNNING)
                    || (postOnlineStatusIsOpen != null && postOnlineStatusIsOpen.getStatus() == AsyncTask.Status.RUNNING)) {
                holder.pushNotifyCheckBox.setVisibility(View.VISIBLE);
            } else {
                holder.pushNotifyCheckBox.setEnabled(true);
                holder.pushNotifyCheckBox.setVisibility(View.VISIBLE);
                // The listener is removed before setChecked so that setting the state in code does
                // not fire a POST; it is attached again afterwards.
                holder.pushNotifyCheckBox.setOnCheckedChangeListener(null);
                switch (holder.getAdapterPosition()) {
                    case KEY_ONLINE_STATUS:
                        // Shows unchecked when there is no data yet.
                        holder.pushNotifyCheckBox.setChecked(onlineStatusInfo != null && onlineStatusInfo.getResponse().getIsOpen());
                        break;
                }
                holder.pushNotifyCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
                    // Toggles made before the first GET has answered change nothing and send
                    // nothing.
                    if (onlineStatusInfo != null) {
                        switch (holder.getAdapterPosition()) {
                            case KEY_ONLINE_STATUS:
                                onlineStatusInfo.getResponse().setIsOpen(b);
                                break;
                        }
                        postOnlineStatusIsOpen();
                    }
                });
            }

            // Runs last so it overrides the visibility set above: the switch stays hidden and
            // disabled until data exists.
            if (onlineStatusInfo == null) {
                holder.pushNotifyCheckBox.setEnabled(false);
                holder.pushNotifyCheckBox.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mPushNotifyType.size();
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            SwitchCompat pushNotifyCheckBox;
            TextView pushNotifyTextView;
            FrameLayout dividerFrameLayout;

            public ItemViewHolder(android.view.View itemView) {
                super(itemView);
                pushNotifyCheckBox = (SwitchCompat) itemView.findViewById(R.id.checkBox_push_notify);
                pushNotifyTextView = (TextView) itemView.findViewById(R.id.textView_push_notify);
                dividerFrameLayout = (FrameLayout) itemView.findViewById(R.id.frameLayout_divider);
                // Placeholder background; onBindViewHolder always replaces it by position.
                itemView.setBackgroundResource(R.drawable.listview_bg_up_selected);
            }
        }
    }

    /**
     * Tags are queued, so overlapping requests keep the dialog open until every one of them has
     * finished.
     */
    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    /**
     * Does nothing if the dialog is null; otherwise it closes after a 100 ms delay only once its
     * tag queue is empty.
     */
    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            if (mLoadingDialog.isProcessQueueEmpty())
                mLoadingDialog.closePostDelayed(100);
        }
    }
}
