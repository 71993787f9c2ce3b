/*
 * Shows one product, identified by the "ProductID" extra, as rows of a RecyclerView, with bottom
 * actions to message the owner, copy or edit the item, or open AI matching. onCreate builds the
 * views and view models, then starts one-time loads (track count, report state, the user's own
 * products, the point balance). onResume reloads the product, its messages and message info on
 * each return. Each load observes LiveData from a view model and refreshes fixed adapter rows.
 * Copy and edit are gated by PubCoin costs from GetPointMissionList, with reward ads as a
 * fallback. Static flags on this class and on EditProductDetailFragment carry state between
 * screens.
 */
package com.mimetor.swapub.productdetall.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.internal.CallbackManagerImpl;
import com.mimetor.swapub.R;
import com.mimetor.swapub.ai.ui.ExchangeAiActivity;
import com.mimetor.swapub.ai.ui.RewardAdvertisingByCopyActivity;
import com.mimetor.swapub.blockUser.viewmodel.BlockUserViewModel;
import com.mimetor.swapub.chatroom.viewmodel.ChatRoomViewModel;
import com.mimetor.swapub.config.Config;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.databinding.ActivityProductDetallBinding;
import com.mimetor.swapub.fragment.EditProductDetailFragment;
import com.mimetor.swapub.google_ads.RewardAdvertisingByEditActivity;
import com.mimetor.swapub.index.viewmodel.ProfileViewModel;
import com.mimetor.swapub.point.model.GetPointMissionList;
import com.mimetor.swapub.point.viewmodel.PointsMallViewModel;
import com.mimetor.swapub.productdetall.ui.adapter.ProductDetallAdapter;
import com.mimetor.swapub.productdetall.viewmodel.ProductDetallViewModel;
import com.mimetor.swapub.twitter.TwitterUtility;
import com.mimetor.swapub.udclibrary.interfaces.TransferCameraPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.MessageInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfo;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.share.ShareDialogs;
import com.mimetor.swapub.udclibrary.util.ActivityUtil;
import com.mimetor.swapub.udclibrary.util.AddClickEventUtil;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.utils.DialogUtil;
import com.mimetor.swapub.utils.FunctionUtil;
import com.mimetor.swapub.utils.LoadingUtil;
import com.mimetor.swapub.utils.viewmodelprovider.ViewModelFactory;

import java.util.ArrayList;
import java.util.Objects;

public class ProductDetallActivity extends AppCompatActivity {
    /**
     * Static, so they outlive any one instance. onResume reads each flag and clears it before
     * running the copy or edit step, so one request runs once.
     */
    public static boolean isEditProcess = false;
    public static boolean isCopyProcess = false;
    private ActivityProductDetallBinding binding;
    private String productID;
    private ProductDetallViewModel productDetallViewModel;
    private PointsMallViewModel pointsMallViewModel;
    private ChatRoomViewModel chatRoomViewModel;
    private ProductInfo mProduct;
    private BlockUserViewModel blockUserViewModel;
    private ProductDetallAdapter adapter;
    /**
     * Starts empty, so the AI button shows its no-products alert until getMyProducts delivers the
     * user's list.
     */
    private ArrayList<ProductInfo> datas = new ArrayList<>();
    private MessageInfo messageInfo;
    private boolean ismHasUserNormalOffered;
    /**
     * PubCoin costs of the AI, copy and edit actions, read once in onCreate. If the lookup throws,
     * any cost not yet assigned stays 0, and a cost of 0 or less makes that action free in the
     * point checks below.
     */
    private int aiPoint;
    private int copyPoint;
    private int editPoint;
    /**
     * Valid point balance from getMyPoint. It is 0 until that load returns, so before then any
     * positive cost counts as unaffordable.
     */
    private int myPoint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProductDetallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers this instance in ActivityUtil's shared map under the class's simple name; a
        // second instance replaces the first under the same key.
        ActivityUtil.map.put(ProductDetallActivity.class.getSimpleName(), this);
        // requireNonNull makes a launch with no extras fail here with a NullPointerException
        // instead of later. A missing "ProductID" key still yields null.
        productID = Objects.requireNonNull(getIntent().getExtras()).getString("ProductID");
        productDetallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProductDetallViewModel.class);
        productDetallViewModel.setContext(this);
        pointsMallViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(PointsMallViewModel.class);
        pointsMallViewModel.setContext(this);
        blockUserViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(BlockUserViewModel.class);
        blockUserViewModel.setContext(this);
        chatRoomViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ChatRoomViewModel.class);
        chatRoomViewModel.setContext(this);
        // Each cost is looked up by its PointSendType value; a missing entry throws in
        // requireNonNull. The catch logs it, and any cost not yet read keeps its 0 default.
        try{
            aiPoint = Objects.requireNonNull(GetPointMissionList.getInstance().getDatas().get(Config.PointSendType.AdReword.getValue())).getPointCount();
            copyPoint =Objects.requireNonNull(GetPointMissionList.getInstance().getDatas().get(Config.PointSendType.AdProductFast.getValue())).getPointCount();
            editPoint = Objects.requireNonNull(GetPointMissionList.getInstance().getDatas().get(Config.PointSendType.EditProduct.getValue())).getPointCount();
        }catch (Exception e){
            e.printStackTrace();
        }
		
        // viewInit must run first because it creates the adapter that the observers of the
        // following loads write into.
        viewInit();
        getGetProductTrackCount();
        isReported();
        getMyProducts();
        getMyPoint();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These three loads repeat on every resume, so edits, deals and new messages made on other
        // screens show up on return. The other loads run only once, in onCreate.
        getProduct();
        getMessage();
        getMessageInfo();
        // copyPageProcess and editPageProcess pass mProduct as it was last loaded. The fresh
        // getProduct above is asynchronous and has not replaced it yet.
        if(isCopyProcess){
            isCopyProcess = false;
            copyPageProcess();
        }
        if(isEditProcess){
            isEditProcess = false;
            editPageProcess();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets back to true the three static fragment flags that copyPageProcess and
        // editPageProcess set to false, so later uses of the fragment see them reset.
        EditProductDetailFragment.isUpload=true;
        EditProductDetailFragment.isEdit= true;
        EditProductDetailFragment.isGetSettings = true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logs the back click only when a product has loaded, because the event needs its ID. The
        // toolbar back button does the same check.
        if (mProduct != null) {
            AddClickEventUtil.getInstance().postProductDetailBackClick(this, this.mProduct.getID(),
                    UserProfile.getMyUserId(this));
        }
        finish();
    }
    private void viewInit(){
        binding.toolbar.message.setVisibility(View.GONE);

        binding.toolbar.back.setVisibility(View.VISIBLE);
        binding.toolbar.back.setOnClickListener(v -> {
            if (mProduct != null) {
                AddClickEventUtil.getInstance().postProductDetailBackClick(this, mProduct.getID(),
                        UserProfile.getMyUserId(this));
            }
            finish();
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ProductDetallAdapter(this);
        binding.recyclerView.setAdapter(adapter);

        binding.messageBtn.setText(LanguageConfig.getInstance().TextMessageView_Private_Message_Button_Title);
        binding.copyBtn.setText(LanguageConfig.getInstance().copy_item);
        binding.editBtn.setText(LanguageConfig.getInstance().edit_item);
       
        //AI
        FunctionUtil.getInstance().userLocationCheck(this,"TW",binding.aiBtn,View.GONE);
        binding.aiBtn.setVisibility(View.GONE);

        adapter.setShareCallback(mShareCallback);
        adapter.setProductDetallListener(new ProductDetallAdapter.ProductDetallListener() {
            @Override
            public void postTrack() {
                LoadingUtil.getInstance().process(ProductDetallActivity.this);
                // After the server confirms, only the local tracked flag is set; the count is
                // fetched again rather than incremented locally.
                productDetallViewModel.postTrack(productID).observe(ProductDetallActivity.this, integer -> {
                    LoadingUtil.getInstance().dismiss();
                    mProduct.setIsTracked(true);
                    getGetProductTrackCount();
                });
            }
            @Override
            public void deleteTrack() {
                LoadingUtil.getInstance().process(ProductDetallActivity.this);
                productDetallViewModel.deleteTrack(productID).observe(ProductDetallActivity.this, integer -> {
                    LoadingUtil.getInstance().dismiss();
                    mProduct.setIsTracked(false);
                    getGetProductTrackCount();
                });
            }
            @Override
            public void report(int value) {
                LoadingUtil.getInstance().process(ProductDetallActivity.this);
                productDetallViewModel.report(productID,value).observe(ProductDetallActivity.this, integer -> {
                    LoadingUtil.getInstance().dismiss();
                    // The result can arrive after the user has left the screen, and a dialog
                    // cannot be shown on a finishing activity.
                    if(isFinishing())
                        return;
                    var dialog = new SwapubAlertDialog(ProductDetallActivity.this);
                    dialog.init(RemoteGetString.getRemoteString(getApplicationContext(),"SwapubAlertView_Title") , RemoteGetString.getRemoteString(getApplicationContext(), "ReportView_Respone_Message_Title"));
                    dialog.show();

                });
            }
        });
        binding.messageBtn.setOnClickListener(v -> goToPrivateMessage());
        binding.aiBtn.setOnClickListener(v -> {
			// datas comes from getMyProducts, so AI matching needs at least one product of the
			// user's own. The alert text is a fixed literal.
			if(datas.size() == 0 ){
				showAlert("您目前尚未上傳物品。\n趕快上傳物品，讓AI換物快速幫您配對吧！");
			}
			else{
				try {
					Intent intent = new Intent(this, ExchangeAiActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("ProductID",productID);
					// Sends the first picture URL, or an empty string when the product has no
					// pictures.
					if(mProduct.getPictureUrls().size() > 0){
						bundle.putString("ProductImage",mProduct.getPictureUrls().get(0));
					}else{
						bundle.putString("ProductImage","");
					}

					bundle.putString("ProductName",mProduct.getProductName());
					bundle.putInt("ProductOwnerID",mProduct.getOwner().getID());
					bundle.putInt("Status",mProduct.getStatus());
					intent.putExtras(bundle);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
        binding.copyBtn.setOnClickListener(v -> {
            // Outside "TW" any positive copy cost goes straight to a reward ad. Otherwise: a cost
            // of 0 copies at once. With cost 5 and balance 8, the user may choose ads or points.
            // With cost 5 and balance 3, only the ad is offered.
            if(!"TW".equals(FunctionUtil.getInstance().getUserCountry(this)) && copyPoint > 0) {
                rewardAdvertisingCopyPageProcess();
                return;
            }
            if(copyPointCheck()) {
                copyPageProcess();
            } else {
                // The balance is enough to cover the cost, so the dialog offers paying with points
                // as well as watching an ad.
                if(pointDeductionCheck()){
                    String message = LanguageConfig.getInstance().Copy_almost_done + "\n" +
                            String.format(LanguageConfig.getInstance().View_Ads_or_PubCoin, copyPoint);
                    showAdsPointByCopyAlert(message);
                }else{
                    String message = String.format(LanguageConfig.getInstance().Copy_item_needs, copyPoint);
                    showAdsByCopyAlert(message);
                }
            }
        });
        binding.editBtn.setOnClickListener(v -> {
            // Same gating as copy but with editPoint. Outside "TW" any positive cost jumps to the
            // edit reward ad.
            if(!"TW".equals(FunctionUtil.getInstance().getUserCountry(this)) && editPoint > 0) {
                rewardAdvertisingEditPageProcess();
                return;
            }

            if(editPointCheck()) {
                editPageProcess();
            } else {
                if(pointDeductionCheckByEditProduct()){
                    String message = String.format(LanguageConfig.getInstance().Choose_ads_or_paid,editPoint);
                    showAdsPointByEditAlert(message);
                }else{
                    // Used when the balance is below editPoint. The cost is concatenated into a
                    // fixed literal instead of a LanguageConfig template.
                    String message = "使用編輯物品須扣"+editPoint+"個 PubCoin !\n目前您的 PubCoin 數量不足，\n按下“確定”立即觀看廣告獲取 PubCoin。";
                    showAdsByEditAlert(message);
                }
            }
        });

    }
    public void getGetProductTrackCount() {
        // The track count is shown in adapter row 1, so only that row is refreshed.
        productDetallViewModel.getProductTrackCount(productID).observe(this, integer -> {
            adapter.setTrackCount(integer);
            adapter.notifyItemChanged(1);
        });
    }
    public void getProduct() {
        // The loading indicator stays up until getBlockStatus's observer or setNoProductInfo
        // dismisses it. A product with an owner keeps it up through the block-status call.
        LoadingUtil.getInstance().process(this);
        productDetallViewModel.getProduct(productID).observe(this, product -> {
            mProduct = product;
            binding.toolbar.title.setSelected(true);
            // Rows are filled only after the block check, so a blocked owner's product is never
            // drawn.
            getBlockStatus(product);
        });
    }
    public void getBlockStatus(ProductInfo product) {
        try {
            if (product != null) {
                if (product.getOwner() != null) {
                    blockUserViewModel.postBlockStatus(String.valueOf(product.getOwner().getID())).observe(this, status -> {
                        LoadingUtil.getInstance().dismiss();
                        // A status of 1 or 2 is treated like a missing product: the list and
                        // actions are hidden and the no-item message is shown.
                        if (status == 1 || status == 2) {
                            setNoProductInfo();
                            return;
                        }
                        if (product.getProductName() == null) {
                            binding.toolbar.title.setText("");
                        } else {
                            binding.toolbar.title.setText(product.getProductName());
                        }
                        adapter.setUser(product.getOwner());
                        adapter.setProduct(product);

                        // Refreshes product rows 0, 1, 2 and 4. Row 3 waits for getArList, and row
                        // 5 waits for getMessage.
                        adapter.notifyItemChanged(0);
                        adapter.notifyItemChanged(1);
                        adapter.notifyItemChanged(2);
                        adapter.notifyItemChanged(4);

                        // Starts the chained similar-list loads. getArList runs only after
                        // getEsList's result arrives.
                        getEsList(product);
                        // isOwner sets which bottom layout is visible, then isDeal may hide it.
                        // Swapping the order would undo isDeal's hiding.
                        isOwner();
                        isDeal();
                        ismHasUserNormalOffered = product.ismHasUserNormalOffered();
                    });
                } else {
                    setNoProductInfo();
                }
            } else {
                setNoProductInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void getEsList(ProductInfo product) {
        // Queries by product ID and name. The result is stored without a refresh; row 3 is redrawn
        // once the AR list arrives.
        productDetallViewModel.getEsList(productID,product.getProductName()).observe(this, esList -> {
            adapter.setEsList(esList);
            getArList();
        });
    }
    public void getArList() {
        productDetallViewModel.getArList(productID).observe(this, arList -> {
            adapter.setArList(arList);
            adapter.notifyItemChanged(3);
        });
    }
    private void isReported() {
        productDetallViewModel.isReported(productID).observe(this, integer -> {
            adapter.setIsReported(integer);
            adapter.notifyItemChanged(1);
        });
    }
    public void getMessage(){
        // The deal status is requested only after messages arrive, and row 5 is refreshed once
        // both are set. Each resume adds a fresh pair of observers.
        productDetallViewModel.getMessage(productID).observe(this, messages -> {
            adapter.setMessageList(messages);
            productDetallViewModel.getProductDeal(productID).observe(this, status -> {
                adapter.setProductDeal(status);
                adapter.notifyItemChanged(5);
            });
        });
    }
    public void getMessageInfo(){
        // Cached for goToPrivateMessage; it stays null if the screen is left before this returns.
        productDetallViewModel.getMessageInfo(productID).observe(this, messageInfo -> {
           this.messageInfo = messageInfo;
        });
    }
    private void getMyProducts(){
        var profileViewModel = new ViewModelProvider(this, new ViewModelFactory()).get(ProfileViewModel.class);
        profileViewModel.setContext(this);
        // Loads the user's own products, passing the current time, 20 and 1 as given. Only the
        // list's size is used, by the AI button.
        profileViewModel.getMyProducts(UserProfile.getMyUserId(this),  FunctionUtil.getInstance().getNowDateTime(), 20, 1).observe(this ,datas -> {
            this.datas = datas;
        });
    }
    private void getMyPoint(){
        // Also dismisses the loading indicator, which may have been shown by getProduct.
        pointsMallViewModel.getUserPointStatistics(Utilities.getNowDateTime(),5).observe(this, userPointData -> {
            LoadingUtil.getInstance().dismiss();
            myPoint = userPointData.getValidPointsCount();
            if(aiPointCheck()){
               binding.freeBtn.setVisibility(View.GONE);
            }else{
                binding.freeBtn.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Each cost check treats 0 or a negative value as free, which includes the 0 left by a failed
     * lookup in onCreate.
     */
    private boolean aiPointCheck(){
        return aiPoint <= 0;
    }
    private boolean copyPointCheck(){
        return copyPoint <= 0;
    }
    private boolean editPointCheck(){
        return editPoint <= 0;
    }
    /**
     * Equal counts pass: a balance of 5 covers a cost of 5.
     */
    private boolean pointDeductionCheck(){
        return myPoint >= copyPoint;
    }
    private boolean pointDeductionCheckByEditProduct(){
        return myPoint >= editPoint;
    }
    private void isOwner(){
        // Compares the signed-in user's ID with the owner's ID: owners get the owner layout,
        // everyone else gets the offer layout. Needs mProduct and its owner to be loaded.
        if (UserProfile.getMyUserId(this) == mProduct.getOwner().getID()) {
            binding.linearLayoutOwner.setVisibility(View.VISIBLE);
            binding.linearLayoutOffer.setVisibility(View.GONE);
        }
        else {

            binding.linearLayoutOwner.setVisibility(View.GONE);
            binding.linearLayoutOffer.setVisibility(View.VISIBLE);
        }
    }
    // Hides the bottom action layouts depending on the product status code
    private void isDeal(){
        // For owners, a deal, payment or send status hides both layouts, while a closed status
        // hides only the owner layout. For others, any of the six statuses hides both.
        if(UserProfile.getMyUserId(this) == mProduct.getOwner().getID()){
            if(mProduct.getStatus() == ProductInfo.STATUS_DEAL ||
                    mProduct.getStatus() == ProductInfo.STATUS_PAYMENT ||
                    mProduct.getStatus() == ProductInfo.STATUS_SEND){
                binding.linearLayoutOffer.setVisibility(View.GONE);
                binding.linearLayoutOwner.setVisibility(View.GONE);
            }else if(mProduct.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED ||
                    mProduct.getStatus() == ProductInfo.STATUS_CLOSED ||
                    mProduct.getStatus() == ProductInfo.STATUS_USER_CLOSED){
                binding.linearLayoutOwner.setVisibility(View.GONE);
            }
        }
        else{
            if(mProduct.getStatus() == ProductInfo.STATUS_DEAL ||
                    mProduct.getStatus() == ProductInfo.STATUS_CLOSED ||
                    mProduct.getStatus() == ProductInfo.STATUS_OFFICAIAL_CLOSED ||
                    mProduct.getStatus() == ProductInfo.STATUS_USER_CLOSED ||
                    mProduct.getStatus() == ProductInfo.STATUS_PAYMENT ||
                    mProduct.getStatus() == ProductInfo.STATUS_SEND){
                binding.linearLayoutOffer.setVisibility(View.GONE);
                binding.linearLayoutOwner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Facebook and Twitter sharing both use the product's first picture URL, so a product without
     * pictures throws here. mProduct must be loaded before the share row is used.
     */
    private final ShareDialogs.ShareCallback mShareCallback = new ShareDialogs.ShareCallback() {
        @Override
        public void shareFacebook(String url, String shortUrl) {
            FacebookSDKManager.shareToFB(ProductDetallActivity.this, url, mProduct.getProductName(), mProduct.getDescription(), shortUrl, mProduct.getPictureUrls().get(0));
        }
        @Override
        public void shareTwitter(String url) {
            TwitterUtility.setTwitterTempShareName(mProduct.getProductName());
            TwitterUtility.doShareTweetCheckLoginBefore(ProductDetallActivity.this, url, mProduct.getPictureUrls().get(0), 1);
        }
        @Override
        public void shareWeibo(String url) {

        }
    };
    public void goToPrivateMessage() {
        try {
            if(mProduct !=null){
                AddClickEventUtil.getInstance().postProductDetailMessageClick(this, mProduct.getID(),UserProfile.getMyUserId(this));
            }
            // A blank MessageInfo stands in when getMessageInfo has not returned, so the bundle
            // always carries one.
            if(messageInfo == null){
                messageInfo = new MessageInfo();
            }
            Bundle bundle = new Bundle();
            bundle.putParcelable("MessageInfo",messageInfo);
            bundle.putParcelable("ProductInfo", mProduct);
            bundle.putBoolean("ismHasUserNormalOffered",ismHasUserNormalOffered);
            new TransferPrivateMessage(this,bundle);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void showAlert(String message){
        DialogUtil.getInstance().showAlert(
                this,
                getString(R.string.SwapubAlertView_Title),
                message,false
        ).observe(this, integer -> {

        });
    }
    /**
     * The dialog reports 0 for paying with points, which sets bUsedPoint before copying, and -1
     * for watching the reward ad. Any other value does nothing.
     */
    private void showAdsPointByCopyAlert(String message){
        DialogUtil.getInstance().showAdsAlert(
                this,
                LanguageConfig.getInstance().Reminder,
                message,true
        ).observe(this, integer -> {
            if(integer == 0){
                EditProductDetailFragment.bUsedPoint = true;
                copyPageProcess();
            }else if(integer == -1){
                rewardAdvertisingCopyPageProcess();
            }
        });
    }
    private void showAdsPointByEditAlert(String message){
        DialogUtil.getInstance().showAdsAlert(
                this,
                LanguageConfig.getInstance().Reminder,
                message,true
        ).observe(this, integer -> {
            if(integer == 0){
                EditProductDetailFragment.bUsedByEditPoint = true;
                editPageProcess();
            }else if(integer == -1){
                rewardAdvertisingEditPageProcess();
            }
        });
    }
    /**
     * Only the confirm result 0 leads to the reward ad; any other value just closes the dialog.
     */
    private void showAdsByCopyAlert(String message){
        DialogUtil.getInstance().showAlert(
                this,
                getString(R.string.SwapubAlertView_Title),
                message,true
        ).observe(this, integer -> {
            if(integer == 0)
                rewardAdvertisingCopyPageProcess();
        });
    }
    private void showAdsByEditAlert(String message){
        DialogUtil.getInstance().showAlert(
                this,
                getString(R.string.SwapubAlertView_Title),
                message,true
        ).observe(this, integer -> {
            if(integer == 0)
                rewardAdvertisingEditPageProcess();
        });
    }
    /**
     * Clears bUsedPoint so the copy flow that follows the ad is not recorded as paid with points.
     */
    private void rewardAdvertisingCopyPageProcess(){
        try {
            EditProductDetailFragment.bUsedPoint = false;
            startActivity(new Intent(this, RewardAdvertisingByCopyActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same as the copy ad path, but it clears the edit-specific point flag and opens the edit ad
     * activity.
     */
    private void rewardAdvertisingEditPageProcess(){
        try {
            EditProductDetailFragment.bUsedByEditPoint = false;
            startActivity(new Intent(this, RewardAdvertisingByEditActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Copy and edit differ only in isEdit: false here and true in editPageProcess. Both clear
     * isUpload and isGetSettings before opening the camera page with mProduct.
     */
    private void copyPageProcess(){
        EditProductDetailFragment.isEdit= false;
        EditProductDetailFragment.isUpload=false;
        EditProductDetailFragment.isGetSettings = false;
        new TransferCameraPage(this ,  mProduct);
    }
    private void editPageProcess(){
        EditProductDetailFragment.isEdit= true;
        EditProductDetailFragment.isUpload=false;
        EditProductDetailFragment.isGetSettings = false;
        new TransferCameraPage(this ,  mProduct);
    }
    /**
     * Dismisses loading itself, because the block-status observer that would normally do so is
     * skipped or returns early.
     */
    private void setNoProductInfo(){
        LoadingUtil.getInstance().dismiss();
        binding.recyclerView.setVisibility(View.GONE);
        binding.linearLayoutOwner.setVisibility(View.GONE);
        binding.linearLayoutOffer.setVisibility(View.GONE);
        binding.blockUserMessageLayout.setVisibility(View.VISIBLE);
        binding.blockUserMessage.setText(LanguageConfig.getInstance().No_Such_Item);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 140 is routed to TwitterUtility, and the Facebook login request code to
        // FacebookSDKManager. Other codes are ignored.
        if(140 == requestCode){
            TwitterUtility.onActivityResult(requestCode, resultCode, data);
        }else if(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode)
            FacebookSDKManager.onActivityResult(requestCode, resultCode, data);
    }

}
