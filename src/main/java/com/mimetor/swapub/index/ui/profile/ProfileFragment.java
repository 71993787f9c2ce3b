/*
 * Shows the signed-in user's own profile as a RecyclerView whose single PersonalInfoAdapter
 * receives the user, points, star rating, products, wishes and binding status, each from a
 * separate request that redraws its row. onViewCreated binds views, shows the loading indicator
 * and starts the rating, binding-status and points requests; onResume re-reads the user and
 * refetches products, wishes and points; onHiddenChanged refreshes title and points when the
 * fragment is shown again. All API replies go through one ApiCallback, mAPICallback, which
 * branches on the request class's simple name. Account binding runs as a chain: external login,
 * IsBindAccount, an optional confirmation dialog, BindDorleLioProcess, then a fresh
 * GetDorleLioStatus, with the DorlelioRequest and DorleLioStatus singletons carrying state between
 * steps.
 */
package com.mimetor.swapub.index.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimetor.swapub.R;
import com.mimetor.swapub.bflogin.DorlelioRequest;
import com.mimetor.swapub.bflogin.DorlelioSDKResponse;
import com.mimetor.swapub.bflogin.DorlelioUtil;
import com.mimetor.swapub.bflogin.api.BindDorleLioProcess;
import com.mimetor.swapub.bflogin.api.GetDorleLioStatus;
import com.mimetor.swapub.bflogin.api.IsBindAccount;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.index.model.DorleLioStatus;
import com.mimetor.swapub.index.service.BindDorlelioService;
import com.mimetor.swapub.index.ui.MainActivity;
import com.mimetor.swapub.index.ui.message.PrivateMessageListFragment;
import com.mimetor.swapub.index.ui.profile.adapter.PersonalInfoAdapter;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.point.model.UserPointStatistics;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetStarRatingAverage;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetWishs;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ToolbarController;
import com.mimetor.swapub.udclibrary.interfaces.TransferDealRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferMyRecordPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferSettingPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.Wish2Info;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tw.dorlelio.app.beanfunsdk.login.DorlelioAuthorizeResult;
import tw.dorlelio.app.beanfunsdk.login.DorlelioLogin;

public class ProfileFragment extends Fragment{
    public static final String TAG = "ProfileFragment";
    private View mView;
    private LinearLayout exchangeHistoryLayout;
    private RecyclerView recyclerView;
    private PersonalInfoAdapter personalInfoAdapter;
    private ArrayList<ProductInfo> productList = new ArrayList<>();
    private final ArrayList<Wish2Info> wishList = new ArrayList<>();
    /**
     * Set to false when a tap hides the exchange-history panel.
     */
    public boolean exchangeHistoryVisibility;
    private int userID;
    private ImageView back;
    private ImageView settings;
    private Button discussExchangeBtn, dealHistoryBtn;
    private ProfileViewModel viewModel;
    private String title;
    /**
     * Kept so the next getUserPointStatistics call can detach the previous observers before
     * observing a new result; without it every refresh would add another observer to an older
     * LiveData.
     */
    private LiveData<UserPointStatistics> pointStatisticsLiveData;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment switched with hide/show gets no onResume, so the title and points refresh for
        // a returning tab happens here.
        if(!hidden){
            // 显示当前Fragment
            PrivateMessageListFragment.isCurrentPage = false;
            setTitle(title);
            ((MainActivity) Objects.requireNonNull(getActivity())).setCustomBarVisibility(false);
            getUserPointStatistics();

        }
    }


    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates from the container's context, so the fragment must be added with a container
        // view. mView is stored because setTitle and later lookups read from it.
        return mView = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_profile_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Marks the message list as not the current page, matching what onHiddenChanged does when
        // the tab is shown again.
        PrivateMessageListFragment.isCurrentPage = false;
        title = LanguageConfig.getInstance().profileTitle;
        // Captured once; the rating, DorleLio status, wish and product requests all use this ID.
        userID = UserProfile.getMyAccountInfo(getActivity()).getID();
        ((MainActivity) Objects.requireNonNull(getActivity())).setCustomBarVisibility(false);
        // The login listener is registered here, before setListener lets the adapter start a
        // login, so a login result always finds a listener.
        dorlelioInit();

        // Scoped to this fragment and given the activity as context; onResume, which runs after
        // onViewCreated, relies on it being set for getMyProducts.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        viewModel.setContext(requireActivity());

        exchangeHistoryLayout = mView.findViewById(R.id.exchange_history_layout);
        recyclerView = mView.findViewById(R.id.recyclerView);
        back = mView.findViewById(R.id.back);
        settings = mView.findViewById(R.id.settings);
        discussExchangeBtn = mView.findViewById(R.id.discuss_exchange_btn);
        dealHistoryBtn = mView.findViewById(R.id.deal_history_btn);
        // Own profile: no back arrow, settings shown. INVISIBLE keeps the arrow's space in the
        // toolbar.
        back.setVisibility(View.INVISIBLE);
        settings.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        personalInfoAdapter = new PersonalInfoAdapter(getActivity());
        // The adapter starts with the stored account so the header row draws before any network
        // reply arrives.
        personalInfoAdapter.setUser(UserProfile.getMyAccountInfo(getActivity()));
        recyclerView.setAdapter(personalInfoAdapter);

        exchangeHistoryLayout.setOnClickListener(v -> {
            if (exchangeHistoryLayout.getVisibility() == View.VISIBLE){
                exchangeHistoryVisibility = false;
                exchangeHistoryLayout.setVisibility(View.GONE);
            }
        });

        setListener();
        // Dismissed by the first points-statistics result, by any onError, or by a bind reply; the
        // rating and status replies leave it showing.
        LoadingUtil.getInstance().process(requireActivity());
        new GetStarRatingAverage(getActivity(), mAPICallback, userID).startExecute();
        new GetDorleLioStatus(getActivity(), mAPICallback, userID).startExecute();
        getUserPointStatistics();
        checkOwner();
        onClick();
        setTitle(title);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (personalInfoAdapter != null){
            personalInfoAdapter.setUser(UserProfile.getMyAccountInfo(getActivity()));    //get user value
            personalInfoAdapter.notifyItemChanged(0);
        }
        getMyProducts(Utilities.getNowDateTime());
        GetWishs getWishs = new GetWishs(getActivity(), mAPICallback, Utilities.getNowDateTime(), userID, 5);
        getWishs.setIsRefreshCall(true);
        getWishs.startExecute();
        // On first display this runs after the call in onViewCreated, so two requests go out; the
        // removal step in getUserPointStatistics keeps only the latest observer.
        getUserPointStatistics();
    }

    /**
     * Reads mView and settings, so it works only after onViewCreated has bound them; calling it
     * earlier throws a NullPointerException.
     */
    public void setTitle(String s) {
        Toolbar mToolbar = mView.findViewById(R.id.toolbar);
        settings.setImageResource(R.drawable.group_299);
        ToolbarController.setTabTitle(mToolbar, s);
    }

    private void checkOwner() {
        settings.setImageResource(R.drawable.group_299);
    }

    private void getUserPointStatistics(){
        // Scoped to this fragment, so each call reuses the same ViewModel. Each call replaces the
        // previous observer, owned by the fragment's view.
        PointsMallViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        viewModel.setContext(getActivity());
        if (pointStatisticsLiveData != null) {
            pointStatisticsLiveData.removeObservers(getViewLifecycleOwner());
        }
        pointStatisticsLiveData = viewModel.getUserPointStatistics(Utilities.getNowDateTime(),1);
        pointStatisticsLiveData.observe(getViewLifecycleOwner(), pointStatisticsData -> {
            LoadingUtil.getInstance().dismiss();
            // The result must carry a non-null valid points count; its text goes into the header
            // row at position 0.
            personalInfoAdapter.setPoint(pointStatisticsData.getValidPointsCount().toString());
            personalInfoAdapter.notifyItemChanged(0);
        });
    }

    private void onClick(){
        // The page switch happens inside each Transfer class's constructor; the created objects
        // are not kept.
        settings.setOnClickListener(view -> new TransferSettingPage(getActivity()));
        discussExchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferMyRecordPage transferMyRecordPage = new TransferMyRecordPage(requireActivity());
            }
        });

        dealHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferDealRecordPage transferDealRecordPage = new TransferDealRecordPage(requireActivity());
            }
        });
    }

    //	Start callback
    private final ApiCallback mAPICallback = new ApiCallback() {
        @Override
        public void onRefresh(String objectName, String result) {
            onRespond(objectName, result);
        }

        // Errors leave rows at their previous values; the loading indicator is dismissed here.
        @Override
        public void onError(String objectName, Exception errorCode) {
            LoadingUtil.getInstance().dismiss();
            // Only a failed bind shows a toast; other failed requests just dismiss the loading
            // indicator.
            if (objectName.equals(BindDorleLioProcess.class.getSimpleName())) {
                Toast.makeText(requireActivity(), "綁定失敗", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(String objectName, int errorCode) {
            LoadingUtil.getInstance().dismiss();
            if (objectName.equals(BindDorleLioProcess.class.getSimpleName())) {
                Toast.makeText(requireActivity(), "綁定失敗", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRespond(String objectName, String JSONStringOfResult) {
            if (objectName.equals(GetWishs.class
                    .getSimpleName())){
                try {
                    // Cleared first so a refresh replaces the list rather than appending. If the
                    // body is not a JSON array, the list stays empty and the adapter is not
                    // notified.
                    wishList.clear();
                    JSONArray data = new JSONArray(JSONStringOfResult);
                    for(int i = 0; i < data.length(); i++){
                        Wish2Info wish2Info = new Wish2Info(data.optJSONObject(i));
                        wishList.add(wish2Info);
                    }

                    personalInfoAdapter.setWishList(wishList);
                    // Row positions are fixed by the adapter: 0 is the header with user, points
                    // and rating. Changing the adapter's row order means updating these indexes.
                    personalInfoAdapter.notifyItemChanged(5);   //wish list row
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if (objectName.equals(GetStarRatingAverage.class.getSimpleName())){
                try {
                    JSONObject jsonObject = new JSONObject(JSONStringOfResult);
                    // optDouble yields NaN when the key is missing, which String.valueOf turns
                    // into "NaN"; a value of 4 shows as "4.0".
                    double s = jsonObject.optDouble("StarRatingAverage");
                    personalInfoAdapter.setRatingAverage(String.valueOf(s));
                    personalInfoAdapter.notifyItemChanged(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else if(objectName.equals(GetDorleLioStatus.class.getSimpleName())){
                // A malformed body raises Gson's JsonSyntaxException, which this branch does not
                // catch.
                DorleLioStatus respond = new Gson().fromJson(JSONStringOfResult, new TypeToken<DorleLioStatus>(){}.getType());
                // Stored in the shared DorleLioStatus instance before the full redraw, so any row
                // reading it sees the new state.
                DorleLioStatus.getInstance().setDorleLioStatus(respond);
                personalInfoAdapter.notifyDataSetChanged();
            }else if(objectName.equals(BindDorleLioProcess.class.getSimpleName())){
                LoadingUtil.getInstance().dismiss();

                //绑定成功作提示
                if (Boolean.parseBoolean(JSONStringOfResult)) {
                    Toast.makeText(requireActivity(), "綁定成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(requireActivity(), "綁定失敗", Toast.LENGTH_SHORT).show();
                }
                // After any bind reply, points and binding status are refetched. The ID is read
                // fresh from the stored account rather than taken from userID.
                getUserPointStatistics();

                int ID = UserProfile.getMyAccountInfo(getActivity()).getID();
                new GetDorleLioStatus(getActivity(), mAPICallback, ID).startExecute();
            }else if(objectName.equals(IsBindAccount.class.getSimpleName())){
                String bindAlertMessage;
                // Same parseBoolean rule: only a "true" body counts as an existing binding.
                boolean result = Boolean.parseBoolean(JSONStringOfResult);

                // True means another Swapub account is already bound to dorlelio!, so confirming
                // moves the binding to the current account.
                if(result){
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("您的另一個Swapub帳號已經與beanfun!綁定。\n");
                    stringBuilder.append("按下「確定」即同意以目前帳號綁定bf!，並解除另一帳號與bf!的綁定。");
                    bindAlertMessage = stringBuilder.toString();
                }else {
                     BindDorlelioService bindDorlelioService = BindDorlelioService.getInstance();
                     // Otherwise the message comes from BindDorlelioService, based on the status
                     // it holds.
                     bindAlertMessage = bindDorlelioService.getBindAlertMessage(bindDorlelioService.getDorlelioStatus());
                }

                // When no message is produced, binding starts at once, with no dialog and without
                // showing the loading indicator.
                if (bindAlertMessage.equals("")) {
                    new BindDorleLioProcess(requireActivity(), mAPICallback).startExecute();
                } else {
                    LiveData<Integer> answer = DialogUtil.getInstance().showAlert(requireActivity(), "Swapub", bindAlertMessage, true);
                    // Any value the dialog emits starts the bind; the value itself is not checked.
                    // The loading indicator is shown first so that the BindDorleLioProcess reply
                    // can dismiss it.
                    answer.observe(requireActivity(), new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            LoadingUtil.getInstance().process(requireActivity());
                            new BindDorleLioProcess(requireActivity(), mAPICallback).startExecute();

                        }
                    });
                }
            }
        }
    };
    //	End callback
    
    private void getMyProducts(String nowTime) {
        // Observed with the fragment itself as owner, not its view lifecycle. A product reply
        // redraws every row because it replaces the whole product list.
        viewModel.getMyProducts(userID, nowTime, 5, 1).observe(this, new Observer<ArrayList<ProductInfo>>() {
            @Override
            public void onChanged(ArrayList<ProductInfo> productInfos) {
                personalInfoAdapter.setProductList(productInfos);
                personalInfoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setListener() {
        // The adapter's bind action starts the external login with the client id from resources
        // and the standard OpenID Connect scopes openid, profile and email. The result comes back
        // through the listener set in dorlelioInit.
        personalInfoAdapter.setListener(() -> DorlelioLogin.getInstance().login(
                requireActivity().getApplicationContext()
                        .getString(R.string.bf_login_id),
                "openid profile email"));
    }

    private void dorlelioInit(){
        // init must run with the activity before setListener so that login results reach this
        // listener.
        DorlelioUtil.getInstance().init(requireActivity());
        DorlelioUtil.getInstance().setListener(new DorlelioUtil.DorlelioLoginListener() {
            @Override
            public void onLoginSuccess(DorlelioAuthorizeResult result) {
                String userMeta = result.getUserMeta();
                // userMeta is JSON from the dorlelio SDK. Its fields fill a request stored in the
                // shared DorlelioRequest instance, which is set before IsBindAccount runs.
                DorlelioSDKResponse sdkResponse = new Gson().fromJson(userMeta, new TypeToken<DorlelioSDKResponse>(){}.getType());
                DorlelioRequest request = new DorlelioRequest();

                // The OpenID subject, name and email claims become the user ID, nickname and email
                // of the bind request.
                request.setDorleLioUserID(sdkResponse.getSub());
                request.setBeanGoNickname(sdkResponse.getName());
                request.setDorleLioEmail(sdkResponse.getEmail());
                DorlelioRequest.getInstance().setDorlelioRequest(request);

                // Checks whether another account already holds this dorlelio! binding, so the user
                // can confirm before the bind.
                new IsBindAccount(getActivity(), mAPICallback).startExecute();
            }

            @Override
            public void onLoginFailure(DorlelioAuthorizeResult result) {
                // A failed or cancelled login only shows a toast; no request is sent and the
                // binding state is unchanged.
                bfError(result);
            }
        });
    }

    private void bfError(DorlelioAuthorizeResult result){
        // Uses the application context for both the toast and the RemoteGetString lookup, so the
        // message does not depend on this fragment's view.
        Toast.makeText(requireActivity().getApplicationContext(),
                RemoteGetString.getRemoteString(requireActivity().getApplicationContext(), "驗證失敗"),
                Toast.LENGTH_LONG).show();
    }

}
