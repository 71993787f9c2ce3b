/*
 * Builds a deal card that sets the offered products (the multiple view) against the target product
 * (the single view), with an avatar for each side, a type icon, a title, and buttons for private
 * messaging and details. Three initialization overloads accept OfferEntity, OfferEntity_v2 or
 * COfferStatus. Each stores mType before setIconFromType or setAvatarView runs, because both
 * branch on it. The OfferEntity_v2 path also shows payment and logistics areas and picks a payment
 * message from the current user's point of view. setProductID wires the detail button separately,
 * and a ChangeIDCallBack set beforehand is told the change ID on each click.
 */
package com.mimetor.swapub.udclibrary.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostReadOfferRecord;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.TransferCongratulationsPage;
import com.mimetor.swapub.udclibrary.interfaces.TransferPrivateMessage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.swapub.COfferStatus;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity;
import com.mimetor.swapub.udclibrary.objects.swapub.OfferEntity_v2;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;

public class OfferDealDetailView extends RelativeLayout
{

    private String TAG = "OfferDealDetailView";
    private Context mContext;
    private GATracker mTracker;

    private AvatarView mSingleProductsAvatarView;
    private AvatarView mMultipleProductsAvatarView;
    private MultipleExchangeProductPreviewView mMultipleProductView;
    private ExchangeProductPreviewView mProductView;
    private ImageView mIconImageView;
    private AutoFitTextView mTitleAutoFitTextView;
    private RemoteTextView mPrivateMessageTextView;
    private RemoteTextView detail_btn;
    /**
     * Expected values are 1 to 4. Types 1 and 2 use the default icon and put the current user on
     * one avatar. Types 3 and 4 use the deal icon and take both users from the product's status
     * arguments. Any other value leaves the icon and avatars unchanged.
     */
    private int mType;

    private LinearLayout mPaymentStatusArea;
    private LinearLayout mLogisticsStatusArea;

    private RemoteTextView mPaymentStatusTextView;
    private RemoteTextView mLogisticsStatusTextView;

    /**
     * Hides both the private message button and the detail button together; setVISIBLE shows the
     * same pair.
     */
    public void setGone() {
        mPrivateMessageTextView.setVisibility(GONE);
        detail_btn.setVisibility(GONE);
    }

    public void setVISIBLE() {
        mPrivateMessageTextView.setVisibility(VISIBLE);
        detail_btn.setVisibility(VISIBLE);
    }

    public OfferDealDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        // The application context must be a UdcApplication, or this cast throws while the view is
        // being inflated.
        mTracker = ((UdcApplication)this.mContext.getApplicationContext()).getDefaultTracker();
        LayoutInflater inflater = (LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_offer_deal_detail, this, true);


        mIconImageView = (ImageView)findViewById(R.id.imageView_icon);
        mTitleAutoFitTextView = (AutoFitTextView)findViewById(R.id.autoFitTextView_title);
        mMultipleProductView=(MultipleExchangeProductPreviewView)findViewById(R.id.MultipleProductPreviewView_productsView);
        mProductView =(ExchangeProductPreviewView)findViewById(R.id.exchangeProductPreviewView_productView);

        mSingleProductsAvatarView = (AvatarView)findViewById(R.id.avatarView_singleProduct);
        mMultipleProductsAvatarView = (AvatarView)findViewById(R.id.avatarView_multipleProduct);
        mPrivateMessageTextView = (RemoteTextView)findViewById(R.id.remoteTextView_private_message);

        mPaymentStatusArea = (LinearLayout)findViewById(R.id.payment_status_area);
        mLogisticsStatusArea = (LinearLayout)findViewById(R.id.logistics_status_area);

        mPaymentStatusTextView = (RemoteTextView)findViewById(R.id.payment_status_text_view);
        mLogisticsStatusTextView = (RemoteTextView)findViewById(R.id.logistics_status_text_view);

        detail_btn = (RemoteTextView) findViewById(R.id.detail_btn);

        mSingleProductsAvatarView.setForSwapubUse(true);
        mMultipleProductsAvatarView.setForSwapubUse(true);
    }


    /**
     * mType is assigned first so that the icon and avatar helpers below branch on this call's type
     * rather than a previous one.
     */
    public void initialization(final Activity activity, final OfferEntity offerEntity, int type)
    {
        this.mType = type;

        mMultipleProductView.initialization(offerEntity.getOffer());
        mProductView.initialization(offerEntity.getProduct());

        setIconFromType();
        setTitleText(offerEntity.getUpdatedDate());
        setAvatarView(offerEntity);

        mPrivateMessageTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The event label joins product ID and target user ID with an underscore, so
                // product 12 and user 34 give "12_34".
                mTracker.sendEvents("MyDealViewShowPrivateMessageButton",
                                    String.valueOf(UserProfile.getMyAccountInfo(mContext).getID()),
                                    offerEntity.getProduct().getProductID() + "_" + offerEntity.getTargetUser().getID(),
                                    true);
                // The private message is opened for the product and target user of the entity
                // captured when initialization ran, not at click time.
                new TransferPrivateMessage(activity, offerEntity.getProduct().getProductID(), offerEntity.getTargetUser().getID(), 0);
            }
        });


    }

    public void initialization(final Activity activity, final OfferEntity_v2 offerEntity, int type)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + offerEntity);

        this.mType = type;

        mMultipleProductView.initialization(offerEntity.getOffer());
        mProductView.initialization(offerEntity.getProduct());

        setIconFromType();
        setTitleText(offerEntity.getUpdatedDate());
        setAvatarView(offerEntity);

        mPrivateMessageTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mTracker.sendEvents("MyDealViewShowPrivateMessageButton",
                                    String.valueOf(UserProfile.getMyAccountInfo(mContext).getID()),
                                    offerEntity.getProduct().getProductID() + "_" + offerEntity.getTargetUser().getID(),
                                    true);
                new TransferPrivateMessage(activity, offerEntity.getProduct().getProductID(), offerEntity.getTargetUser().getID(), 0);
            }
        });

        // Both areas are hidden first so that a reused card does not keep areas shown for an
        // earlier entity.
        mPaymentStatusArea.setVisibility(GONE);
        mLogisticsStatusArea.setVisibility(GONE);

        // Change status 5 shows only the payment area, 6 only logistics, and 7 both. The payment
        // area also needs UserProfile.isPaymentRelease() to be true, and any other status leaves
        // both hidden.
        if (offerEntity.getChangeStatus() == 5)
        {
            if (UserProfile.isPaymentRelease())
            {
                mPaymentStatusArea.setVisibility(VISIBLE);
            }
        }
        else if (offerEntity.getChangeStatus() == 6)
        {
            mLogisticsStatusArea.setVisibility(VISIBLE);
        }
        // 顯示出貨 + 金流通知
        else if (offerEntity.getChangeStatus() == 7)
        {
            if (UserProfile.isPaymentRelease())
            {
                mPaymentStatusArea.setVisibility(VISIBLE);
            }

            mLogisticsStatusArea.setVisibility(VISIBLE);
        }

        int productOwnerPaymentFlowStatus;
        int offerPaymentFlowStatus;
        // Swaps perspective: if the current user is the product's statusArgu1, the owner's status
        // counts as "own"; otherwise the two are exchanged. For example, a viewer who is not that
        // user, with owner status 3 and offer status 5, gets own 5 and other 3.
        if (UserProfile.getMyAccountInfo(mContext).getID() == offerEntity.getProduct().getStatusArgu1())
        {
            productOwnerPaymentFlowStatus = offerEntity.getProductOwnerPaymentFlowStatus();
            offerPaymentFlowStatus = offerEntity.getOfferPaymentFlowStatus();
        }
        else
        {
            productOwnerPaymentFlowStatus = offerEntity.getOfferPaymentFlowStatus();
            offerPaymentFlowStatus = offerEntity.getProductOwnerPaymentFlowStatus();
        }

        //私訊裡 指定購買扣款狀態
        mPaymentStatusTextView.setText("");

        //等待對方回應
        if (productOwnerPaymentFlowStatus == 1 && offerPaymentFlowStatus == 2)
        {
            mPaymentStatusTextView.setTextKey("DepositStepView_Waiting_For_Response");
        }
        else if (productOwnerPaymentFlowStatus == 2 &&
                 (offerPaymentFlowStatus == 1 || offerPaymentFlowStatus == 6))
        {
            // Uses the two-argument setTextKey with an empty second argument.
            mPaymentStatusTextView.setTextKey("PrivateMessageCashView_Wanna_Use_CashFlow", "");
        }

        else if (productOwnerPaymentFlowStatus == 6)
        {
            mPaymentStatusTextView.setTextKey("DepositStepView_Re_Waiting_For_Response");
        }

        //請進行付款
        else if (productOwnerPaymentFlowStatus == 3 &&
                 (offerPaymentFlowStatus == 3 || offerPaymentFlowStatus == 4))
        {
            // Two remote strings are joined with a comma and a space; no key form is used here
            // because the text is composed.
            mPaymentStatusTextView.setText(RemoteGetString.getRemoteString(mContext, "PrivateMessageCashView_Use_CashFlow") + ", " + RemoteGetString.getRemoteString(mContext, "CashPayCheckView_Go_To_Deposit"));
        }
        else if (productOwnerPaymentFlowStatus == 3 && offerPaymentFlowStatus == 5)
        {
            mPaymentStatusTextView.setText(RemoteGetString.getRemoteString(mContext, "CashPayCheckView_Wait_You_Deposit") + ", " + RemoteGetString.getRemoteString(mContext, "CashPayCheckView_Go_To_Deposit"));
        }
        else if ((productOwnerPaymentFlowStatus == 5 && offerPaymentFlowStatus == 7) ||
                 (productOwnerPaymentFlowStatus == 5 && offerPaymentFlowStatus == 5) ||
                 (productOwnerPaymentFlowStatus == 7 && offerPaymentFlowStatus == 5))
        {
            mPaymentStatusTextView.setTextKey("DepositStepView_Pay_Ok_Can_Send");
        }

        else if (productOwnerPaymentFlowStatus == 4 || productOwnerPaymentFlowStatus == 5)
        {
            mPaymentStatusTextView.setText(RemoteGetString.getRemoteString(mContext, "DepositStepView_You_Pay_OK") + ", " + RemoteGetString.getRemoteString(mContext, "DepositStepView_Go_To_Check"));
        }
        else if (productOwnerPaymentFlowStatus == 7 && offerPaymentFlowStatus == 7)
        {
            mPaymentStatusTextView.setTextKey("CashConfirmView_Good_Receipt");
        }
        else if (productOwnerPaymentFlowStatus == 12)
        {
            mPaymentStatusTextView.setTextKey("NotificationView_paymentFlowAlreadyRefunded");
        }
        else if (productOwnerPaymentFlowStatus == 10)
        {
            mPaymentStatusTextView.setTextKey("DepositStepView_Cancel_Transaction_From_My_Side");
        }
        else if (productOwnerPaymentFlowStatus == 9)
        {
            mPaymentStatusTextView.setTextKey("DepositStepView_Cancel_Transaction_From_Other_Side");
        }
    }


    /**
     * Fixes the type at 4, so the deal icon is used and status marks are hidden. The given title
     * is shown in green instead of a relative date. Users come straight from the COfferStatus, and
     * products are made clickable with isReadStatus true. No private message listener is set on
     * this path.
     */
    public void initialization(final Activity activity, COfferStatus cofferStatus, String title)
    {
        mType = 4;
        setIconFromType();
        mTitleAutoFitTextView.setText(title);
        mTitleAutoFitTextView.setTextColor(mContext.getResources().getColor(R.color.TEXT_GREEN));
        mMultipleProductView.initialization(cofferStatus.getOffer());
        mProductView.initialization(cofferStatus.getProduct());

        mMultipleProductsAvatarView.setActivity(activity);
        mSingleProductsAvatarView.setActivity(activity);
        mMultipleProductsAvatarView.setUserInfo(cofferStatus.getOfferUser());
        mSingleProductsAvatarView.setUserInfo(cofferStatus.getOwnerUser());

        mProductView.hideStatusMark();
        mMultipleProductView.hideStatusMark();

        boolean isReadStatus = true;
        mProductView.setProductClickable(activity, isReadStatus);
        mMultipleProductView.setProductClickable(activity, isReadStatus);
    }


    public void setProductClickable(Activity activity, boolean isReadStatus)
    {
        mProductView.setProductClickable(activity, isReadStatus);
        mMultipleProductView.setProductClickable(activity, isReadStatus);
    }


    /**
     * The multiple avatar stands for the offering side and the single avatar for the product side.
     * Type 1 puts the current account on the offering side and the target user on the product
     * side, and type 2 reverses this. Types 3 and 4 set level -1 and load statusArgu2 and
     * statusArgu1.
     */
    public void setAvatarView(OfferEntity offerEntity)
    {
        switch(mType)
        {
            case 1:
                mMultipleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                mSingleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                break;
            case 2:
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                mSingleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                break;
            case 3:
            case 4:
                mMultipleProductsAvatarView.setUserLevel(-1);
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu2());
                mSingleProductsAvatarView.setUserLevel(-1);
                mSingleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu1());
                break;
        }
    }


    /**
     * Same mapping as the OfferEntity version, for OfferEntity_v2.
     */
    public void setAvatarView(OfferEntity_v2 offerEntity)
    {
        switch(mType)
        {
            case 1:
                mMultipleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                mSingleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());

                break;
            case 2:
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getTargetUser());
                mSingleProductsAvatarView.setAccountInfo(UserProfile.getMyAccountInfo(mContext));
                break;
            case 3:
            case 4:
                mMultipleProductsAvatarView.setUserLevel(-1);
                mMultipleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu2());
                mSingleProductsAvatarView.setUserLevel(-1);
                mSingleProductsAvatarView.setUserInfo(offerEntity.getProduct().getStatusArgu1());
                break;
        }
    }


    public void setTitleText(String date)
    {
        // The date string is turned into a time relative to now before display.
        String relativeFromNow = Utilities.getRelativeTimeFromNow(mContext, date);
        mTitleAutoFitTextView.setText(relativeFromNow);
    }


    /**
     * For types 3 and 4 the status marks on both product views are also hidden; types 1 and 2 only
     * change the icon.
     */
    private void setIconFromType()
    {
        switch(mType)
        {
            case 1:
            case 2:
                mIconImageView.setImageResource(R.drawable.record_default);
                break;
            case 3:
            case 4:
                mProductView.hideStatusMark();
                mMultipleProductView.hideStatusMark();
                mIconImageView.setImageResource(R.drawable.record_deal);
                break;
        }
    }

    /**
     * Optional; when null, detail clicks skip the change ID notification.
     */
    private ChangeIDCallBack changeIDCallBack;

    public interface ChangeIDCallBack {
        public void onChangeIDResult(String changeId);
    }

    public void setChangeIDCallBack(ChangeIDCallBack changeIDCallBack) {
        this.changeIDCallBack = changeIDCallBack;
    }

    /**
     * Each call replaces the detail button's listener. On click the callback gets the change ID
     * first. An unread entity (getReaded() of 0) then posts a read record whose flag is 1 when the
     * current user is the product's statusArgu1, and 0 otherwise. Finally the congratulations page
     * opens for productID.
     */
    public void setProductID(Activity activity, OfferEntity_v2 offerEntity_v2, ApiCallback apiCallback, String productID) {
        detail_btn.setOnClickListener(v -> {
            if (changeIDCallBack != null) {
                changeIDCallBack.onChangeIDResult(offerEntity_v2.getChangeID());
            }
            if (offerEntity_v2.getReaded() == 0) {
                // The comparison uses the activity passed in to look up the current account, not
                // the view's stored context.
                boolean targeEqualSelf = offerEntity_v2.getProduct().getStatusArgu1() == UserProfile.getMyAccountInfo(activity).getID();

                new PostReadOfferRecord(activity, apiCallback, 3, targeEqualSelf ? 1 : 0, offerEntity_v2.getChangeID(), offerEntity_v2.getUpdatedDate()).startExecute();
            }
            new TransferCongratulationsPage(activity, productID);
        });
    }
}
