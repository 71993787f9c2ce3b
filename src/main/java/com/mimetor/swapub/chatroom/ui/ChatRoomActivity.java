/*
 * Runs a private chat about one product with another user, combining a REST history load with live
 * SignalR events. onCreate reads the intent extras, sets up the view models, list and input
 * handlers, loads the other user's profile and the message history, and opens a SignalR session
 * for msgId. onResume reloads the product, then the message info, which can replace msgId and
 * reconnect the session. Text and photos go out over the hub connection. When no conversation
 * exists yet, postMessage creates one first and then, after a delay, retries the action recorded
 * in seedType. Incoming hub events are appended to commentDatas and the list scrolls to the newest
 * item.
 */
package com.mimetor.swapub.chatroom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.blockUser.viewmodel.BlockUserViewModel;
import com.mimetor.swapub.chatroom.ui.adapter.ChatRoomAdapter;
import com.mimetor.swapub.chatroom.viewmodel.ChatRoomViewModel;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityChatRoomBinding;
import com.mimetor.swapub.index.model.ServerConfig;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.record.ui.OrderDetallActivity;
import com.mimetor.swapub.record.ui.RecordActivity;
import com.mimetor.swapub.udclibrary.adapters.WrapContentLinearLayoutManager;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferConfirmationPageV2;
import com.mimetor.swapub.udclibrary.interfaces.TransferEmailVerifyPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferOfferPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferProfilePage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CommentInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.utility.signalr.IPrivateMessageListener;
import com.mimetor.swapub.utility.signalr.SignalRUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;
import com.google.android.gms.ads.AdSize;
import com.microsoft.signalr.OnClosedCallback;

import java.util.ArrayList;

public class ChatRoomActivity extends AppCompatActivity {
    private static final String TAG = "ChatRoomActivity";
    private ProductDetallViewModel productDetallViewModel;
    private ActivityChatRoomBinding binding;
    private RecyclerView.SmoothScroller mSmoothScroller;
    /**
     * Singleton shared through getInstance; the private message listener set on it here is cleared
     * again in onDestroy.
     */
    private final SignalRUtil mSignalRUtil = SignalRUtil.getInstance();
    /**
     * Conversation id. It is null or empty until an extra, getMessageInfo or postMessage supplies
     * one, and while empty every send goes through postMessage first.
     */
    private String msgId;
    /**
     * Replaced wholesale by getMessageList and appended to by the hub callbacks before each
     * notifyDataSetChange.
     */
    private ArrayList<CommentInfo> commentDatas = new ArrayList<>();
    private ChatRoomAdapter mAdapter;
    private AccountInfo accountInfo;
    private BlockUserViewModel blockUserViewModel;
    private ChatRoomViewModel chatRoomViewModel;
    private String productName;
    private int targetUserId;
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Set from the camera result in onActivityResult, before postUploadCommentPicture reads it.
     */
    private String tempImageFilePath;

    //api
    private ProductInfo mProduct;
    private MessageInfo messageInfo;
    private String mProductID;
    private String mChangeID;
    /**
     * Pending action name, either "postComment" or "uploadCommentPicture", which the delayed part
     * of postMessage reads to resume the send that triggered it.
     */
    private String seedType;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChatRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without extras these fields stay null and targetUserId stays 0, so the profile and block
        // lookups run for id 0.
        if (getIntent().getExtras() != null) {
            mChangeID = getIntent().getExtras().getString("ChangeID");
            mProductID = getIntent().getExtras().getString("ProductID");
            productName = getIntent().getExtras().getString("productName");
            targetUserId = getIntent().getExtras().getInt("targetUserId");
            msgId = getIntent().getExtras().getString("msgId");
        }
        blockUserViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(BlockUserViewModel.class);
        blockUserViewModel.setContext(this);
        chatRoomViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ChatRoomViewModel.class);
        chatRoomViewModel.setContext(this);
        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(this);

        // init() must run before getMessageList, because the list callback uses mAdapter and
        // layoutManager. init(msgId) then opens the hub session, possibly with a null id that
        // getMessageInfo later replaces.
        init();
        getAccountInfo();
        getMessageList();
        onClick();
        init(msgId);
        loadGoogleAds();
        getBlockStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the product and the order button state refresh.
        // The loading dialog shown in getProduct is dismissed at the end of getMessageInfo.
        getProduct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is cleared before the connection stops, so late hub events no longer append
        // to this screen's list.
        mSignalRUtil.setIPrivateMessageListener(null);
        if (mSignalRUtil.mHubConnection != null) {
            mSignalRUtil.mHubConnection.stop();
            // Registered after stop() is called and only logs the close.
            mSignalRUtil.mHubConnection.onClosed(new OnClosedCallback() {
                @Override
                public void invoke(Exception e) {
                    Log.e(TAG, "signalR: onClosed");
                }
            });
        }
    }

    private void init() {
        layoutManager = new WrapContentLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Items stack from the bottom, so a short conversation sits next to the input, like a
        // chat.
        layoutManager.setStackFromEnd(true);
        mAdapter = new ChatRoomAdapter(this);
        mAdapter.setMsgId(msgId);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(view -> finish());
        binding.toolbar.title.setText(productName);
        binding.textInput.setHint(LanguageConfig.getInstance().TextMessageView_Leave_A_Message);

        // SNAP_TO_START lines the target item's top up with the list's top when the smooth scroll
        // ends.
        mSmoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    public void loadGoogleAds() {
        // The last argument comes from the server config map. Boolean.parseBoolean gives false for
        // null or for anything other than "true" in any letter case.
        FunctionUtil.getInstance().setGoogleAds(binding.adsLayout,
                this, AdSize.BANNER,
                Config.GoogleAdsCode.private_message_detail.getValue(),
                Boolean.parseBoolean(ServerConfig.getInstance().getDatas().get(Config.ServerConfigType.AD_CommentDetail.getValue())));
    }

    private void onClick() {
        binding.camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In expo mode the camera button does nothing.
                if (DevelopeConsts.isExpoMode){
                    return;
                }
                AccountInfo account = UserProfile.getMyAccountInfo(getApplicationContext());
                // The camera opens only when both email and phone are verified; a null account or
                // any unverified flag leads to the verification page instead. A successful camera
                // result comes back through onActivityResult with TransferCameraPage.REQUEST_CODE.
                if (account != null && account.getVerification().emailVerified && account.getVerification().phoneNumberVerified) {
                    TransferCameraPage transferCameraPage = new TransferCameraPage(ChatRoomActivity.this, msgId);
                } else {
                    TransferEmailVerifyPage transferEmailVerifyPage = new TransferEmailVerifyPage(ChatRoomActivity.this);
                }
            }
        });
        binding.imageViewMessageSend.setOnClickListener(view -> {
            // Text that is empty after trimming is ignored; otherwise the trimmed text is sent.
            if (!TextUtils.isEmpty(binding.textInput.getText().toString().trim())) {
                postComment(binding.textInput.getText().toString().trim());
                hideKeyBord();
            }
        });
        // Returns true to consume the editor action only when a message went out, and false so the
        // default IME handling runs on empty input.
        binding.textInput.setOnEditorActionListener((v, actionId, event) -> {
            if (!TextUtils.isEmpty(binding.textInput.getText().toString().trim())) {
                postComment(binding.textInput.getText().toString().trim());
                hideKeyBord();
                return true;
            }
            return false;
        });
    }

    /**
     * 收鍵盤
     */
    private void hideKeyBord() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void getAccountInfo() {
        ProfileViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        viewModel.setContext(this);
        // The observer fills the header each time profile data arrives, and the avatar becomes
        // clickable only after that.
        viewModel.getAccountInfo(targetUserId).observe(this, accountInfo -> {
            this.accountInfo = accountInfo;
            String url = ApiConst.getSwapubAvatarUrl(accountInfo.getID());
            Glide.with(this).load(url).into(binding.avatar);
            binding.name.setText(this.accountInfo.getName());
            // Exact string match: when the login time equals this value the indicator is hidden
            // and lastLoginTime is left unchanged, otherwise a relative time is shown.
            if ("0001-01-01T00:00:00".equals(this.accountInfo.getLastLoginTime())) {
                binding.lastLoginImage.setVisibility(View.GONE);
            } else {
                binding.lastLoginImage.setVisibility(View.VISIBLE);
                binding.lastLoginTime.setText(FunctionUtil.getInstance().getLastDateTime(this.accountInfo.getLastLoginTime(), getApplicationContext()));
            }
            binding.avatar.setOnClickListener(view -> {
                new TransferProfilePage(this, this.accountInfo.getID());
            });
        });
    }

    private void getMessageList() {
        // Loads the history up to the current time and replaces commentDatas with the result, so
        // the list shows exactly what the server returned.
        chatRoomViewModel.getMessageList(msgId, FunctionUtil.getInstance().getNowDateTime()).observe(this, commentInfos -> {
            commentDatas = commentInfos;
            mAdapter.setCommentDatas(commentDatas);
            notifyDataSetChange();
        });
    }

    private void postUploadCommentPicture() {
        LoadingUtil.getInstance().process(this);
        // Double quotes are stripped from the response before it is sent over the hub; for example
        // the response "\"abc\"" becomes abc.
        chatRoomViewModel.postUploadCommentPicture(msgId, tempImageFilePath).observe(this, s -> {
            LoadingUtil.getInstance().dismiss();
            uploadCommentPicture(s.replace("\"", ""));
        });
    }

    //api+++++++++++++++++++++//
    public void getProduct() {
        // Chains two requests: the product first, then getMessageInfo, which ends with hiding this
        // loading dialog.
        LoadingUtil.getInstance().process(this);
        productDetallViewModel.getProduct(mProductID).observe(this, productInfo -> {
            mProduct = productInfo;
            getMessageInfo();
        });
    }

    public void getMessageInfo() {
        productDetallViewModel.getMessageInfo(mProductID).observe(this, messageInfo -> {
            this.messageInfo = messageInfo;
            // A null messageInfo or id throws inside this try and is only printed, so the button
            // state below is still set and the loading dialog still dismissed.
            try {
                if (messageInfo.getID() != null && !"".equals(messageInfo.getID())) {
                    // Computed before msgId is overwritten. For example, if msgId is null and the
                    // server returns "m1", changed is true. The adapter then gets "m1", the
                    // history reloads, and the hub restarts on the new session.
                    boolean changed = !messageInfo.getID().equals(msgId);
                    msgId = messageInfo.getID();
                    if (changed) {
                        mAdapter.setMsgId(msgId);
                        getMessageList();
                        if (mSignalRUtil.mHubConnection != null) {
                            mSignalRUtil.mHubConnection.stop();
                        }
                        init(msgId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A non-empty ChangeID extra picks the order-button rules based on it; otherwise the
            // rules based on the product's offer flag are used.
            if (mChangeID != null && !"".equals(mChangeID)) {
                setBtnStatusByChangeId();
            } else {
                setBtnStatus();
            }
            LoadingUtil.getInstance().dismiss();
        });
    }

    private void postMessage() {
        // With no product loaded yet, nothing is created and no loading dialog is shown.
        if (mProduct != null) {
            LoadingUtil.getInstance().process(this);
            // Creates the conversation for the product with the Normal change type, then stores
            // its id in msgId.
            chatRoomViewModel.postMessage(mProduct.getID(), Config.EnumChangeType.Normal.getValue()).observe(this, messageInfo -> {
                this.messageInfo = messageInfo;
                try {
                    if (messageInfo.getID() != null && !"".equals(this.messageInfo.getID())) {
                        msgId = this.messageInfo.getID();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reconnects only when the hub exists and its state's text is exactly
                // "DISCONNECTED".
                if (mSignalRUtil.mHubConnection != null && "DISCONNECTED".equals(mSignalRUtil.mHubConnection.getConnectionState().toString())) {
                    init(msgId);
                }
                // Waits 2000 ms before resuming the pending send, which gives the reconnect
                // started above time to run. The text is read from the input again at that point,
                // so the message sent is what the field holds then.
                new Handler().postDelayed(() -> {
                    LoadingUtil.getInstance().dismiss();
                    if (("postComment").equals(seedType)) {
                        if (!TextUtils.isEmpty(binding.textInput.getText().toString().trim())) {
                            postComment(binding.textInput.getText().toString().trim());
                        }
                    } else if (("uploadCommentPicture").equals(seedType)) {
                        postUploadCommentPicture();
                    }
                }, 2000);
            });
        }
    }

    public void getBlockStatus() {
        try {
            // Status 1 shows the blocked-account text and 2 the cannot-message text. Both remove
            // the camera and send listeners and make the input unfocusable; any other value leaves
            // sending enabled.
            blockUserViewModel.postBlockStatus(String.valueOf(targetUserId)).observe(this, integer -> {
                // 封鎖狀態 1 或 2 時停用發送
                if (integer == 1) {
                    binding.camera.setOnClickListener(null);
                    binding.textInput.setText(LanguageConfig.getInstance().block_account);
                    binding.textInput.setFocusable(false);
                    binding.imageViewMessageSend.setOnClickListener(null);
                } else if (integer == 2) {
                    binding.camera.setOnClickListener(null);
                    binding.textInput.setText(LanguageConfig.getInstance().not_able_to_send_Private_Message);
                    binding.textInput.setFocusable(false);
                    binding.imageViewMessageSend.setOnClickListener(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three independent checks run in order and later ones override earlier ones; each catches its
     * own exceptions, for example when mProduct is still null. Example: not offered, not the owner
     * and an open status leave the button hidden, while being the owner always ends on a visible
     * My Order button.
     */
    private void setBtnStatus() {
        try {
            // If the user has already offered, My Order is shown. Otherwise the offer action is
            // wired but the button stays hidden.
            if (mProduct.ismHasUserNormalOffered()) {
                binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.group_309_white), null, null, null);
                binding.orderBtn.setText(LanguageConfig.getInstance().My_Order);
                binding.orderBtn.setOnClickListener(v -> recordPageProcess());
                binding.orderBtn.setVisibility(View.VISIBLE);
            } else {
                binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.offer), null, null, null);
                binding.orderBtn.setText(LanguageConfig.getInstance().OfferView_Title);
                binding.orderBtn.setOnClickListener(v -> gotoOfferDetail());
                binding.orderBtn.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mProduct.getOwner().getID() == UserProfile.getMyUserId(this)) {
                binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.group_309_white), null, null, null);
                binding.orderBtn.setText(LanguageConfig.getInstance().My_Order);
                binding.orderBtn.setOnClickListener(v -> recordPageProcess());
                binding.orderBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Any of these five statuses forces My Order, whatever the two checks above decided.
            if (mProduct.getStatus() == ProductInfo.STATUS_DEAL
                    || mProduct.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED
                    || mProduct.getStatus() == ProductInfo.STATUS_USER_CLOSED
                    || mProduct.getStatus() == ProductInfo.STATUS_PAYMENT
                    || mProduct.getStatus() == ProductInfo.STATUS_SEND) {
                binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.group_309_white), null, null, null);
                binding.orderBtn.setText(LanguageConfig.getInstance().My_Order);
                binding.orderBtn.setOnClickListener(v -> recordPageProcess());
                binding.orderBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setBtnStatusByChangeId() {
        // An empty change id wires the hidden offer button; any other value shows My Order. The
        // owner and status checks below then override this as in setBtnStatus.
        if ("".equals(mChangeID)) {
            binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.offer), null, null, null);
            binding.orderBtn.setText(LanguageConfig.getInstance().OfferView_Title);
            binding.orderBtn.setOnClickListener(v -> gotoOfferDetail());
            binding.orderBtn.setVisibility(View.GONE);
        } else {
            binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.group_309_white), null, null, null);
            binding.orderBtn.setText(LanguageConfig.getInstance().My_Order);
            binding.orderBtn.setOnClickListener(v -> recordPageProcess());
            binding.orderBtn.setVisibility(View.VISIBLE);
        }

        try {
            if (mProduct.getOwner().getID() == UserProfile.getMyUserId(this)) {
                binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.group_309_white), null, null, null);
                binding.orderBtn.setText(LanguageConfig.getInstance().My_Order);
                binding.orderBtn.setOnClickListener(v -> recordPageProcess());
                binding.orderBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mProduct.getStatus() == ProductInfo.STATUS_DEAL
                    || mProduct.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED
                    || mProduct.getStatus() == ProductInfo.STATUS_USER_CLOSED
                    || mProduct.getStatus() == ProductInfo.STATUS_PAYMENT
                    || mProduct.getStatus() == ProductInfo.STATUS_SEND) {
                binding.orderBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.group_309_white), null, null, null);
                binding.orderBtn.setText(LanguageConfig.getInstance().My_Order);
                binding.orderBtn.setOnClickListener(v -> recordPageProcess());
                binding.orderBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoOfferDetail() {
        // The offer page receives the product, the message info and the NewOffer mode. The click
        // is tracked only when a product is loaded.
        Bundle bundle = new Bundle();
        bundle.putParcelable("ProductInfo", mProduct);
        bundle.putParcelable("MessageInfo", messageInfo);
        bundle.putSerializable("Mode", TransferConfirmationPageV2.Mode.NewOffer);
        TransferOfferPage transferOfferPage = new TransferOfferPage(this, bundle);
        if (mProduct != null) {
            AddClickEventUtil.getInstance().postProductDetailProposeClick(this, mProduct.getID(), UserProfile.getMyUserId(this));
        }
    }

    private void recordPageProcess() {
        // When RecordActivity.pageCount is 0, a RecordActivity opens on tab 0. Otherwise this
        // screen finishes, and any OrderDetallActivity stored in ActivityUtil.map is finished too
        // and its entry set to null.
        if (RecordActivity.pageCount == 0) {
            // 跳轉到訂單頁
            Intent intent = new Intent(this, RecordActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_INDEX", 0);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            // 關掉訂單詳情頁
            finish();
            if (ActivityUtil.map.get(OrderDetallActivity.class.getSimpleName()) != null) {
                try {
                    ActivityUtil.map.get(OrderDetallActivity.class.getSimpleName()).finish();
                    ActivityUtil.map.put(OrderDetallActivity.class.getSimpleName(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    //api---------------------//

    private void putComment(String mComment) {
        // Saves the comment through the view model, in step with the hub broadcast made in
        // postComment.
        chatRoomViewModel.putComment(msgId, mComment);
    }

    private void notifyDataSetChange() {
        // Waits 100 ms, then refreshes the list and scrolls to the last index only when there are
        // items; for example, 5 items scroll to position 4.
        binding.recyclerView.postDelayed(() -> {
            if (mAdapter != null && mAdapter.getItemCount() > 0) {
                mAdapter.notifyDataSetChanged();
                mSmoothScroller.setTargetPosition(mAdapter.getItemCount() - 1);
                layoutManager.startSmoothScroll(mSmoothScroller);
            }
        }, 100);
    }


    /**
     * signalR
     */
    private void init(String mSessionID) {
        // Hub setup and receiver registration run on a worker thread. The listener below is set
        // right away on the calling thread, so it is in place before the connection comes up.
        new Thread(() -> {
            mSignalRUtil.init(this, mSessionID, ApiConst.getToken(this));
            mSignalRUtil.messageRegisterReveiver();
        }).start();
        mSignalRUtil.setIPrivateMessageListener(new IPrivateMessageListener() {
            @Override
            public void getComment(Integer mAccountID, String mComment) {
                Log.e(TAG, "getComment: " + mComment);
                // Incoming text is stamped with the device's current time, not a server time.
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setmAccountID(mAccountID);
                commentInfo.setmComment(mComment);
                commentInfo.setmType(CommentInfo.Normal); // 文字訊息
                commentInfo.setmCreateDate(FunctionUtil.getInstance().getDateTime());
                commentDatas.add(commentInfo);
                notifyDataSetChange();
            }

            @Override
            public void getPicture(int mAccountID, String mPictureUrl) {
                Log.e(TAG, "getPicture: " + mPictureUrl);
                // The picture URL is stored in the comment field and the Picture type tells the
                // adapter to render it as an image.
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setmAccountID(mAccountID);
                commentInfo.setmComment(mPictureUrl);
                commentInfo.setmType(CommentInfo.Picture); // 圖片訊息
                commentInfo.setmCreateDate(FunctionUtil.getInstance().getDateTime());
                commentDatas.add(commentInfo);
                notifyDataSetChange();
            }

            @Override
            public void getCancelOffer(int mAccountID) {
                Log.e(TAG, "getCancelOffer: " + mAccountID);
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setmAccountID(mAccountID);
                // Offer cancellations carry no text; only the type and the sender are kept.
                commentInfo.setmComment("");
                commentInfo.setmType(CommentInfo.CancelOffer); // 取消出價
                commentInfo.setmCreateDate(FunctionUtil.getInstance().getDateTime());
                commentDatas.add(commentInfo);
                notifyDataSetChange();
            }

            @Override
            public void getChangeOffer(int mAccountID, String mComment) {
                Log.e(TAG, "getChangeOffer: " + mAccountID);
                CommentInfo commentInfo = new CommentInfo();
                commentInfo.setmAccountID(mAccountID);
                // The incoming comment text is not kept for an offer change; only the ChangeOffer
                // type is recorded.
                commentInfo.setmComment("");
                commentInfo.setmType(CommentInfo.ChangeOffer);
                commentInfo.setmCreateDate(FunctionUtil.getInstance().getDateTime());
                commentDatas.add(commentInfo);
                notifyDataSetChange();
            }

            @Override
            public void getMakeDeal(int mAccountID, String mComment) {
                // A deal event is only logged and adds nothing to the list.
                Log.e(TAG, "getMakeDeal: " + mComment);
            }
        });
    }

    private void postComment(String msg) {
        try {
            seedType = "postComment";
            // With no conversation yet, the text stays in the input so the delayed step in
            // postMessage can read it and send it.
            if (TextUtils.isEmpty(msgId)) {
                postMessage();
            } else {
                // The hub broadcast comes first, then the saved copy, then the input is cleared.
                // An exception, for example from a missing connection, skips the remaining steps,
                // so the input keeps its text.
                mSignalRUtil.mHubConnection.send("BroadcastComment", msg);
                putComment(msg);
                binding.textInput.setText("");
                binding.textInput.setHint(LanguageConfig.getInstance().TextMessageView_Leave_A_Message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 發送圖片
    private void uploadCommentPicture(String imageBase64) {
        // The hub send runs off the main thread, and failures are only printed.
        new Thread(() -> {
            try {
                mSignalRUtil.mHubConnection.send("UploadCommentPicture", imageBase64);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled. It follows the same path as text: create the
        // conversation first when msgId is empty, otherwise upload right away.
        if (requestCode == TransferCameraPage.REQUEST_CODE && resultCode == RESULT_OK) {
            tempImageFilePath = data.getStringExtra("FilePath");
            seedType = "uploadCommentPicture";
            if (TextUtils.isEmpty(msgId)) {
                postMessage();
            } else {
                postUploadCommentPicture();
            }
        }
    }
}
