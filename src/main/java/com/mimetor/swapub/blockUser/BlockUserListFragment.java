/*
 * Shows the blocked-user list in a vertical RecyclerView under a toolbar with a back button. Once
 * the view is created it requests the list. The shared ApiCallback parses the reply, stores it in
 * the GetBlockUserDatas singleton and installs a new adapter. That adapter's item clicks send an
 * unblock request and then request the list again. The loading dialog tracks process tags and
 * closes only when none remain.
 */
package com.mimetor.swapub.blockUser;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.blockUser.adapter.BlockUserListAdapter;
import com.mimetor.swapub.blockUser.model.GetBlockUserDatas;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBlockUserList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostSetBlockUser;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.google.gson.Gson;

import java.util.Objects;

public class BlockUserListFragment extends Fragment {

    private final String TAG = BlockUserListFragment.class.getSimpleName();

    private Toolbar mToolbar;
    private RecyclerView mRecyclerView;
    private LoadingDialog mLoadingDialog;

    /**
     * Shared singleton. Each parsed reply overwrites its block-user info, so other readers of it
     * see the latest list.
     */
    private GetBlockUserDatas data = GetBlockUserDatas.getInstance();

    private BlockUserListAdapter blockUserListAdapter;

    public static BlockUserListFragment newInstance() {
        return new BlockUserListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blockuserlist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here, and again in showLoadingDialog if it is still null, so the dialog exists
        // before the first request is started below.
        mLoadingDialog = new LoadingDialog(getActivity());

        mToolbar = view.findViewById(R.id.toolbar);
        mRecyclerView = view.findViewById(R.id.recyclerView);

        Context context = getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // requireNonNull throws if the fragment is not attached to an activity at this point.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(Objects.requireNonNull(getActivity()),
                DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(linearLayoutManager);

        toolbarConfigure();

        getBlockUserList();
    }

    private void toolbarConfigure() {
        ToolbarController.setHeaderTitleStringKey(mToolbar, "User_Blocked");
        ImageButton leftButton = ToolbarController.setLeftButtonResource(mToolbar, R.drawable.combo_navigation_back);
        if (leftButton != null) {
            // Back runs the activity's back handling. requireNonNull throws if the fragment has
            // been detached by the time of the click.
            leftButton.setOnClickListener(view -> Objects.requireNonNull(getActivity()).onBackPressed());
        }
        ToolbarController.hideRightButton(mToolbar);
    }

    private final ApiCallback mApiCallback = new ApiCallback() {

        @Override
        public void onRefresh(String apiName, String result) {
            // A refresh reply is handled exactly like a first reply.
            onRespond(apiName, result);
        }

        @Override
        public void onRespond(String apiName, String result) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + result);

            try {
                // If parsing or binding throws, the trace is printed and the adapter already on
                // screen stays.
                GetBlockUserDatas blockUserDatas = new Gson().fromJson(result, GetBlockUserDatas.class);

                data.setBlockUserInfo(blockUserDatas.getBlockUserInfo());

                // A fresh adapter is built from each reply, so initBlockUserListener must run
                // again to put the click listener on the new adapter.
                blockUserListAdapter = new BlockUserListAdapter(blockUserDatas, getActivity());

                mRecyclerView.setAdapter(blockUserListAdapter);
                blockUserListAdapter.notifyDataSetChanged();

                initBlockUserListener();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sits outside the try, so the loading tag is removed even when the reply cannot be
            // parsed.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, int statusCode) {
            DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + statusCode);
            // Errors only log and release the loading tag, leaving the current list on screen.
            hideLoadingDialog(apiName);
        }

        @Override
        public void onError(String apiName, Exception ex) {
            DKLog.d(TAG, Trace.getCurrentMethod() + ex.getMessage());
            hideLoadingDialog(apiName);
        }
    };

    private void initBlockUserListener() {

        //解除封鎖按鈕
        blockUserListAdapter.setOnItemClickListener(position -> {

            // Sends the clicked position as text together with the value 1. On a reply the list is
            // fetched again, which rebuilds the adapter. Both error handlers are empty, so a
            // failed unblock leaves the list unchanged and shows no message.
            PostSetBlockUser postSetBlockUser = new PostSetBlockUser(getActivity(), new ApiCallback() {
                @Override
                public void onRefresh(String apiName, String result) {
                    onRespond(apiName, result);
                }

                @Override
                public void onRespond(String apiName, String result) {
                    getBlockUserList();
                }

                @Override
                public void onError(String apiName, int statusCode) {

                }

                @Override
                public void onError(String apiName, Exception ex) {

                }
            } , String.valueOf(position), 1);

            postSetBlockUser.startExecute();
        });

    }

    /**
     * Starts the request before showing the dialog. The tag put here is GetBlockUserList's simple
     * name, and the reply's apiName must equal it for hideLoadingDialog to clear it.
     */
    final void getBlockUserList() {
        GetBlockUserList getBlockUserList = new GetBlockUserList(getActivity(), mApiCallback);
        getBlockUserList.startExecute();

        showLoadingDialog(GetBlockUserList.class.getSimpleName());
    }

    public void showLoadingDialog(String processTag) {
        DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        // The tag is recorded so that hideLoadingDialog can remove it. The dialog stays up while
        // any recorded tag remains.
        mLoadingDialog.putProcessTag(processTag);
        mLoadingDialog.show();
    }

    public void hideLoadingDialog(String processTag) {
        DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
        if (mLoadingDialog != null) {
            mLoadingDialog.removeProcessTag(processTag);
            // Closes 100 ms later, and only once no tag is left. If no dialog exists yet, nothing
            // happens.
            if (mLoadingDialog.isProcessQueueEmpty()) {
                mLoadingDialog.closePostDelayed(100L);
            }
        }
    }
}
