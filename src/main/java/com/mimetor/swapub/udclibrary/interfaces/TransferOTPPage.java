/*
 * Opens the OTP verification screen as soon as an instance is built. Every shorter constructor
 * fills in defaults, an empty phone number, a null next page, a null bundle and animation -1, and
 * passes everything to one of two full constructors; only the public six-flag overload reaches the
 * private one that sets mImOwner. Each full constructor stores its arguments and calls transfer,
 * which packs them into intent extras and starts the screen either for a result under REQUEST_CODE
 * or as a plain launch.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mimetor.swapub.R;

public class TransferOTPPage
{
	private final String	TAG		= TransferOTPPage.class.getSimpleName();
	
	private Activity		mActivity;
	private String	mPhoneNumber;
	/**
	 * The class to open once verification succeeds, sent as an extra; it is null whenever a
	 * constructor without this argument is used.
	 */
	private Class<?> mTransferNextPageAfterVerified;	
	/**
	 * An animation value for that next page, sent as an extra; -1 when no constructor argument
	 * supplies one.
	 */
	private int		mAnimation;
	private boolean	mReturnResult				= false;
	private boolean	mImOwner	= false;

	private Bundle	mBundle;

	/**
	 * The calling activity's onActivityResult receives this code when returnResult was true.
	 */
	public static final int REQUEST_CODE 	= 123;
		
	public TransferOTPPage(Activity activity, boolean returnResult)
	{
		this(activity, null, null, "", -1, returnResult);
	}
	
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, boolean returnResult)
	{
		this(activity, transferNextPageAfterVerified, null, "", -1, returnResult);
	}
	
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, Bundle bundle, boolean returnResult)
	{
		this(activity, transferNextPageAfterVerified, bundle, "", -1, returnResult);
	}

	public TransferOTPPage(Activity activity, String phoneNumber, boolean returnResult)
	{
		this(activity, null, null, phoneNumber, -1, returnResult);
	}
	
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, String phoneNumber, boolean returnResult)
	{
		this(activity, transferNextPageAfterVerified, null, phoneNumber, -1, returnResult);
	}
	
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, Bundle bundle, String phoneNumber, boolean returnResult)
	{
		this(activity, transferNextPageAfterVerified, bundle, phoneNumber, -1, returnResult);
	}
	
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, int animation, boolean returnResult)
	{
		this(activity, transferNextPageAfterVerified, null, "", animation, returnResult);
	}
	
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, Bundle bundle, int animation, boolean returnResult)
	{
		this(activity, transferNextPageAfterVerified, bundle, "", animation, returnResult);
	}
	
	/**
	 * The only public way to set the owner flag; it fixes the phone number to an empty string.
	 */
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, Bundle bundle, int animation, boolean returnResult, boolean imOwner)
	{
		this(activity, transferNextPageAfterVerified, bundle, "", animation, returnResult, imOwner);
	}
	
	/**
	 * Leaves mImOwner false, so no owner extra is sent.
	 */
	public TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, Bundle bundle, String phoneNumber, int animation, boolean returnResult)
	{
		mActivity = activity;
		mTransferNextPageAfterVerified = transferNextPageAfterVerified;
		mPhoneNumber = phoneNumber;
		mAnimation = animation;
		mReturnResult = returnResult;
		mBundle = bundle;
		
		transfer();
	}
	
	private TransferOTPPage(Activity activity, Class<?> transferNextPageAfterVerified, Bundle bundle, String phoneNumber, int animation, boolean returnResult, boolean imOwner)
	{
		mActivity = activity;
		mTransferNextPageAfterVerified = transferNextPageAfterVerified;
		mPhoneNumber = phoneNumber;
		mAnimation = animation;
		mReturnResult = returnResult;
		mBundle = bundle;
		mImOwner = imOwner;
		
		transfer();
	}
	
	private void transfer()
	{
		Intent intent = new Intent();
		intent.setClassName(mActivity, "com.mimetor.swapub.activity.OTPActivity");
		intent.putExtra("KEY_INTENT_OF_PHONE", mPhoneNumber);
        // Class implements Serializable, so the class object itself is stored as the extra.
        intent.putExtra("KEY_INTENT_OF_NEXT_PAGE", mTransferNextPageAfterVerified);
        intent.putExtra("KEY_INTENT_OF_NEXT_PAGE_ANIMATION", mAnimation);
        // The owner extra is added only when true; otherwise the key is absent and the receiver
        // falls back to its own default.
        if (mImOwner)
        {
            intent.putExtra(TransferPrivateMessage.IM_OWNER, mImOwner);
        }

		// The bundle's entries are copied after the fixed extras, so a key with the same name,
		// such as "KEY_INTENT_OF_PHONE", replaces the value set above.
		if (mBundle != null)
		{
			intent.putExtras(mBundle);
		}

		// With returnResult false, the caller gets no onActivityResult callback for this screen.
		if (mReturnResult)
		{
			mActivity.startActivityForResult(intent, REQUEST_CODE);
		}
		else
		{
			mActivity.startActivity(intent);
		}
		mActivity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
	}
}
