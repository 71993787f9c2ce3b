/*
 * Runs the welcome screen: a tutorial pager whose pages call mLoginCallback, which opens the email
 * login or sign-up activities or starts third-party sign-in through FacebookSDKManager,
 * TwitterSDKManager, Google Sign-In with Firebase, or the Dorlelio SDK. mLoginType records the
 * active flow, and onActivityResult and the shared ApiCallback handlers branch on it. Third-party
 * results go through IsRegistered, then PostLogon for known accounts, or PostRegister_V2 followed
 * by a first-time PostLogon that uploads the avatar. Successful logins end in
 * GetUserClassifyTopCategory, which hands off to TransferFairPage. A tag-counted LoadingDialog
 * stays open while requests are pending, and until a stored flag is set, onCreate also posts the
 * advertising ID once.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.adapter.TutorialPagerAdapter;
import com.mimetor.swapub.bflogin.DorlelioRequest;
import com.mimetor.swapub.bflogin.DorlelioResponse;
import com.mimetor.swapub.bflogin.DorlelioSDKResponse;
import com.mimetor.swapub.bflogin.DorlelioUtil;
import com.mimetor.swapub.bflogin.api.BindDorleLioLogon;
import com.mimetor.swapub.config.LanguageConfig;
import com.mimetor.swapub.custm.ApiService.OnResponseListenerV2;
import com.mimetor.swapub.custm.BaseLauchActivity;
import com.mimetor.swapub.custm.Util.SharedPrefsDataV2;
import com.mimetor.swapub.index.ui.AppOffShelfActivity;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUserClassifyTopCategory;
import com.mimetor.swapub.udclibrary.apiclass.swapub.IsRegistered;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostInsertRegistBeforeRecord;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostLogon;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostRegister_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostUserPhoto;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PutTwitterEmail;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.TransferFairPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.sdk.FacebookSDKManager;
import com.mimetor.swapub.udclibrary.sdk.LoginCallback;
import com.mimetor.swapub.udclibrary.sdk.TwitterSDKManager;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.LanguageCodeConverter;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.LoadingDialog;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.mimetor.swapub.udclibrary.view.TutorialViewPager;
import com.mimetor.swapub.utility.NetUtility;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import tw.dorlelio.app.beanfunsdk.login.DorlelioAuthorizeResult;
import tw.dorlelio.app.beanfunsdk.login.DorlelioLogin;

public class WelcomeActivity
    extends BaseLauchActivity
{
	/**
	 * Request codes passed to startActivityForResult for LoginActivity, SignUpActivity and
	 * WaitEmailVerifyActivity; onActivityResult matches on these before it falls back to the SDK
	 * dispatch.
	 */
	public static final int NORMAL_LOGIN_REQUEST_CODE = 20001;
	public static final int NORMAL_JOIN_REQUEST_CODE = 20002;
	public static final int NORMAL_LOGIN_WAIT_EMAIL_VERIFY_REQUEST_CODE = 20003;

	/**
	 * Result codes onActivityResult expects back from the login and sign-up activities; any other
	 * code, such as Activity.RESULT_CANCELED, triggers neither the success nor the failure
	 * callback.
	 */
	public static final int RESULT_CODE_SUCCESS = 10001;
	public static final int RESULT_CODE_FAIL    = 10002;

	public static final String TAG = "WelcomeActivity";

	/**
	 * Activity reference passed to dialogs, prefs, trackers and API requests; it is assigned at
	 * construction, so it is the same object as WelcomeActivity.this.
	 */
	private Activity            mContext = this;
	private LoadingDialog       mLoadingDialog;
	private TutorialViewPager   mTutorialViewPager;
	private CircleIndicator     mCircleIndicator;
	private TutorialPagerAdapter mTutorialPagerAdapter;

	/**
	 * Active login flow, set by the LoginCallback starters: 1 for email login or sign-up, 2 for
	 * FacebookSDKManager, 3 for Weibo, 4 for TwitterSDKManager, 7 for Google with Firebase and 8
	 * for Dorlelio. onActivityResult and the ApiCallback switches read it, so it must be set
	 * before the matching request returns.
	 */
	private int     mLoginType;
	/**
	 * Extras of the launching intent, kept so getUserClassifyCategory can pass them on to
	 * TransferFairPage after login.
	 */
	private Bundle  mDeepLinkBundle;
	/**
	 * Becomes true only when the launch extras carry PreFillEmail; later normal logins then open
	 * LoginActivity with the email prefilled.
	 */
	private boolean mEmailVerified = false;
	/**
	 * Check token returned by SignUpActivity. It is forwarded to WaitEmailVerifyActivity and
	 * cleared once that activity reports RESULT_OK.
	 */
	private String    mCheckToken;

	/**
	 * Both are created in onCreate after the deep-link check, so they stay null when onCreate
	 * returns early for PreFillEmail.
	 */
	private GoogleSignInClient mGoogleSignInClient;
	private FirebaseAuth       mAuth;

	private GATracker           mTracker;

	/**
	 * Request code for the Google sign-in intent. onActivityResult does not compare against it; it
	 * routes the result by mLoginType 7 instead.
	 */
	private static final int RC_SIGN_IN = 9001;

	/**
	 * Language code of the device configuration. It is refreshed on each onCreate and other
	 * classes can read it through this static field.
	 */
	public static String  language;

	/**
	 * Hides the page indicator on the last tutorial page and shows it again, with an animation,
	 * when the user steps back from that page.
	 */
	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener(){

		// Position selected before the current callback, used to detect a step back from the last
		// page.
		int mLastPosition = 0;

		@Override
		public void onPageScrolled(int i, float v, int i1){
		}

		@Override
		public void onPageSelected(int position){
			DKLog.d(TAG, Trace.getCurrentMethod() + position);
			// With four pages the last index is 3. Selecting 3 hides the indicator, and moving
			// from 3 to 2 runs the show animation. Any other move, such as 1 to 2, just keeps the
			// indicator visible.
			final int maxPositionCursor = mTutorialPagerAdapter.getCount() - 1;
			if(position == maxPositionCursor){
				// reached the last page, hide indicator
				setHideAnimation(mCircleIndicator);
				mCircleIndicator.setVisibility(View.GONE);
			}else if(mLastPosition == maxPositionCursor && position == (maxPositionCursor - 1)){
				// back to prev page, show indicator
				setShowAnimation(mCircleIndicator);
				mCircleIndicator.setVisibility(View.VISIBLE);
			}else{
				// keep hitting prev/next page
				mCircleIndicator.setVisibility(View.VISIBLE);
			}
			mLastPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int i){
		}
	};

	/**
	 * Entry points that the pager pages call for each sign-in option, plus the result hooks that
	 * carry each flow into the account APIs. The starters record mLoginType because the shared
	 * callbacks branch on it.
	 */
	LoginCallback mLoginCallback = new LoginCallback(){

		@Override
		public void onFacebookLogin(){
			// Without a connection, only a warning dialog is shown and mLoginType is left
			// unchanged.
			if(NetUtility.isOnline(getApplicationContext())){
				DKLog.d(TAG, Trace.getCurrentMethod());
				mLoginType = 2;
				// The callback is handed to the SDK manager before the login starts. The SDK's
				// activity result itself arrives through onActivityResult, which forwards it while
				// mLoginType is 2.
				FacebookSDKManager.setLoginCallback(mLoginCallback);
				FacebookSDKManager.startLogin(WelcomeActivity.this);
			}else{
				showNetWorkWarningDialog();
			}
		}

		@Override
		public void onTwitterLogin(){
			if(NetUtility.isOnline(getApplicationContext())){
				DKLog.d(TAG, Trace.getCurrentMethod());
				mLoginType = 4;
				TwitterSDKManager.setLoginCallback(mLoginCallback);
				TwitterSDKManager.startLogin(WelcomeActivity.this);
			}else{
				showNetWorkWarningDialog();
			}
		}

		@Override
		public void onGoogleLogin(){
			// Any exception while building or launching the sign-in intent is only printed. The
			// result comes back to onActivityResult and is parsed there while mLoginType is 7.
			try{
				if(NetUtility.isOnline(getApplicationContext())){
					mLoginType = 7;
					Intent signInIntent = mGoogleSignInClient.getSignInIntent();
					WelcomeActivity.this.startActivityForResult(signInIntent, RC_SIGN_IN);
				}else{
					showNetWorkWarningDialog();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		@Override
		public void onDorlelioLogin(){
			// Nothing here checks the network or changes mLoginType. The outcome arrives through
			// the DorlelioUtil listener installed by dorlelioInit, which sets type 8 itself on its
			// fallback path.
			login(getString(R.string.bf_login_id), "openid profile email");
		}

		@Override
		public void onNormalLogin(){
			DKLog.d(TAG, Trace.getCurrentMethod());
			mLoginType = 1;
			// Passes mEmailVerified so that a session opened from a PreFillEmail link keeps
			// prefilling the email.
			startLoginActivity(mEmailVerified);
		}

		@Override
		public void onNormalJoin(){
			DKLog.d(TAG, Trace.getCurrentMethod());
			mLoginType = 1;
			startSignUpActivity();
		}

		@Override
		public void onWeiboLogin(){
			if(NetUtility.isOnline(getApplicationContext())){
				DKLog.d(TAG, Trace.getCurrentMethod());
				mLoginType = 3;
			}else{
				showNetWorkWarningDialog();
			}
		}

		@Override
		public void onFacebookLoginResult(Result result){
			DKLog.d(TAG, Trace.getCurrentMethod() + result.name());
			try{
				// The login type is stored before the result is checked, so it is saved even for a
				// failed attempt.
				SharedPrefsData.saveLoginType(mContext, Integer.parseInt("2"));
			}catch(Exception e){
				e.printStackTrace();
			}

			if(result == Result.SUCCESS){
				// With a profile email, the check starts with that address through
				// mEmailLoginApiCallback, which falls back to the uid email. Without one, the flow
				// goes straight to the uid email check.
				if(!TextUtils.isEmpty(FacebookSDKManager.getUserProfile().getEmail())){
					isRegistered(mEmailLoginApiCallback, FacebookSDKManager.getUserProfile().getEmail(), "2");
				}else{
					isRegistered(mUidEmailLoginApiCallback, FacebookSDKManager.getUserProfile().getUidEmail(), "2");
				}
				mTracker.sendEvents("Login", "FacebookLoginOK", result.toString(), false);
			}else if(result == Result.FAILED){
				Toast.makeText(getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(), "WelcomeView_Facebook_Data_Error"), Toast.LENGTH_LONG).show();
				mTracker.sendEvents("Login", "FacebookLoginFailure", result.toString(), false);
			}
		}

		@Override
		public void onTwitterLoginResult(Result result){
			DKLog.d(TAG, Trace.getCurrentMethod() + result.name());
			try{
				SharedPrefsData.saveLoginType(mContext, Integer.parseInt("4"));
			}catch(Exception e){
				e.printStackTrace();
			}

			if(result == Result.SUCCESS){
				if(!TextUtils.isEmpty(TwitterSDKManager.getUserProfile().getEmail())){
					isRegistered(mEmailLoginApiCallback, TwitterSDKManager.getUserProfile().getUidEmail(), "4");
				}else{
					isRegistered(mUidEmailLoginApiCallback, TwitterSDKManager.getUserProfile().getUidEmail(), "4");
				}

				mTracker.sendEvents("Login", "TwitterLoginOK", result.toString(), false);
			}else if(result == Result.FAILED){
				Toast.makeText(getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(), "WelcomeView_Twitter_Data_Error"), Toast.LENGTH_LONG).show();
				mTracker.sendEvents("Login", "TwitterLoginFailure", result.toString(), false);
			}
		}

		@Override
		public void onGoogleLoginResult(Result result){
			SharedPrefsData.saveLoginType(mContext, Integer.parseInt("7"));

			if(result == Result.SUCCESS){
				// On success, the Firebase user's email is checked through
				// mUidEmailLoginApiCallback, which logs in or registers that account, and the
				// Firebase uid is stored as OPEN_ID.
				isRegistered(mUidEmailLoginApiCallback, mAuth.getCurrentUser().getEmail(), "7");
				try{
					if(mAuth!=null && mAuth.getUid()!=null) {
						SharedPrefsDataV2.INSTANCE.saveString("OPEN_ID", Objects.requireNonNull(mAuth.getUid()));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				mTracker.sendEvents("Login", "FacebookLoginOK", result.toString(), false);
			}else{
				Toast.makeText(getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(), "WelcomeView_Google_Data_Error"), Toast.LENGTH_LONG).show();
				mTracker.sendEvents("Login", "FacebookLoginFailure", String.valueOf(result), false);
			}
		}

		@Override
		public void onWeiboLoginResult(Result result){
			DKLog.d(TAG, Trace.getCurrentMethod() + result.name());
			if(result == Result.SUCCESS){

				mTracker.sendEvents("Login", "WeiboLoginOK", result.toString(), false);
			}else if(result == Result.FAILED){
				Toast.makeText(getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(), "WelcomeView_Weibo_Data_Error"), Toast.LENGTH_LONG).show();
				mTracker.sendEvents("Login", "WeiboLoginFailure", result.toString(), false);
			}
		}

		@Override
		public void onDorlelioLoginResult(Result result) {

		}

		@Override
		public void onNormalLoginResult(Result result){
			if(result == Result.SUCCESS){
				mTracker.sendEvents("Login", "LoginOK", result.toString(), false);
				// When DevelopeConsts.isChinaVersion is set, the account is fetched first and
				// mLoginApiCallback stores it before the category step. Otherwise the login type
				// is saved and the category step runs directly.
				if(DevelopeConsts.isChinaVersion){
					showLoadingDialog(GetMyAccount.class.getSimpleName());
					new GetMyAccount(getApplicationContext(), mLoginApiCallback).startExecute();
				}else{
					SharedPrefsData.saveLoginType(mContext, mLoginType);
					getUserClassifyCategory();
				}

				// ----------------------------------------------------------------------------------------------------
				// send login action tracking
				PostDeviceActionTracking postDeviceActionTracking = new PostDeviceActionTracking(mContext, null, 6);
				// The tracking record gets the stored email and phone only when they are
				// non-empty. It gets the user id only when an AccountInfo exists with an id above
				// zero, so an id of 0 is left out.
				String sEmail = SharedPrefsData.getEmail(getApplicationContext());
				String sPhone = SharedPrefsData.getPhone(getApplicationContext());
				if(!TextUtils.isEmpty(sEmail)){
					postDeviceActionTracking.setEmail(sEmail);
				}
				if(!TextUtils.isEmpty(sPhone)){
					postDeviceActionTracking.setPhoneNumber(sPhone);
				}
				AccountInfo info = UserProfile.getMyAccountInfo(getApplicationContext());
				if(info != null){
					int id = info.getID();
					if(id > 0){
						postDeviceActionTracking.setUserId(id);
					}
				}
				postDeviceActionTracking.startExecute();
			}else if(result == Result.FAILED){
				mTracker.sendEvents("Login", "LoginFailure", result.toString(), false);
			}
		}

		@Override
		public void onNormalJoinResult(Result result){
			if(result == Result.SUCCESS){
				mTracker.sendEvents("Login", "SignupOK", result.toString(), false);

				// ----------------------------------------------------------------------------------------------------
				// send signup action tracking
				PostDeviceActionTracking postDeviceActionTracking = new PostDeviceActionTracking(mContext, null, 2);
				// Two tracking records, built with third arguments 2 and 3, are sent with the same
				// email and phone before the verify screen opens.
				String sEmail = SharedPrefsData.getEmail(getApplicationContext());
				String sPhone = SharedPrefsData.getPhone(getApplicationContext());
				if(!TextUtils.isEmpty(sEmail)){
					postDeviceActionTracking.setEmail(sEmail);
				}
				if(!TextUtils.isEmpty(sPhone)){
					postDeviceActionTracking.setPhoneNumber(sPhone);
				}
				postDeviceActionTracking.startExecute();

				// ----------------------------------------------------------------------------------------------------
				// send register device infomation
				PostDeviceActionTracking postDeviceActionTrackingRegist = new PostDeviceActionTracking(mContext, null, 3);
				if(!TextUtils.isEmpty(sEmail)){
					postDeviceActionTrackingRegist.setEmail(sEmail);
				}
				if(!TextUtils.isEmpty(sPhone)){
					postDeviceActionTrackingRegist.setPhoneNumber(sPhone);
				}
				postDeviceActionTrackingRegist.startExecute();

				// ----------------------------------------------------------------------------------------------------
				// wait email verify
				Intent waitEmailVerifyIntent = new Intent();
				// WaitEmailVerifyActivity gets the token saved from the SignUpActivity result. Its
				// RESULT_OK makes onActivityResult reopen LoginActivity with the email prefilled.
				waitEmailVerifyIntent.putExtra("CheckToken", mCheckToken);
				waitEmailVerifyIntent.setClass(mContext, WaitEmailVerifyActivity.class);
				WelcomeActivity.this.startActivityForResult(waitEmailVerifyIntent, NORMAL_LOGIN_WAIT_EMAIL_VERIFY_REQUEST_CODE);
				overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.null_animation);
			}else if(result == Result.FAILED){
				mTracker.sendEvents("Login", "SignupFailure", result.toString(), false);
			}
		}
	};
	/**
	 * Dorlelio user id, nickname and email parsed in dorlelioInit. The later type-8 IsRegistered,
	 * PostLogon and PostRegister_V2 calls read them back, so this must be filled before those run.
	 */
	private DorlelioRequest mDorlelioRequest = new DorlelioRequest();
	private String bfAddress = "@dorlelio.com";

	/**
	 * Callback for the pre-registration record posted by GetGAIDTask. It only logs the response
	 * and ignores errors.
	 */
	private ApiCallback apiCallback = new ApiCallback() {
		@Override
		public void onRefresh(String apiName, String response) throws Exception {
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception {
			try {
				Log.e(TAG, "onRespond: "+response );
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception {
		}

		@Override
		public void onError(String apiName, Exception error) throws Exception {
		}
	};

	/**
	 * Steps run in this order: language, tracker, one-time device record, views, server path and
	 * Dorlelio listener, then the deep-link check. That check can return early. Only after it come
	 * the Google and Firebase clients, the log record, the loading dialog and the language code.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onCreate(savedInstanceState);

		// Runs before initViews, so the language setup happens before the layout is inflated.
		LanguageConfig.getInstance().setLanguageConfig(this);

		// ----------------------------------------------------------------------------------------------------
		// init tracker
		mTracker = ((UdcApplication)getApplication()).getDefaultTracker();

		// ----------------------------------------------------------------------------------------------------
		// record the device once before registration
		try {
			// The stored flag makes this run only until GetGAIDTask has posted the record once.
			if (!SharedPrefsData.getInsertRegistStatus(this)) {
				new GetGAIDTask().execute();
				Log.e("WelcomeActivity", "執行紀錄註冊");
			} else {
				Log.e("WelcomeActivity", "已紀錄過");
			}
		} catch(Exception e) {
			e.printStackTrace();
		}

		// ----------------------------------------------------------------------------------------------------
		// init views
		initViews();
		// check server path
		GlobalConst.checkServerPath(this);

		// Installs the Dorlelio result listener before any page can start that login.
		dorlelioInit();

		// ----------------------------------------------------------------------------------------------------
		// deep link check
		if(getIntent() != null){
			mDeepLinkBundle = getIntent().getExtras();
			if(mDeepLinkBundle != null){
				// A PreFillEmail launch jumps straight to LoginActivity and returns, skipping the
				// setup below. mLoadingDialog then stays null, so showLoadingDialog and
				// hideLoadingDialog do nothing for this instance.
				if(mDeepLinkBundle.getBoolean("PreFillEmail", false)){
					mEmailVerified = true;
					startLoginActivity(true);
					return;
				}

				AccountInfo info = mDeepLinkBundle.getParcelable("AccountInfo");
				// An AccountInfo extra with status 2 shows a notice whose confirm button logs the
				// user out through Utilities.doLogout.
				if(info != null && info.getStatus() == 2){
					final SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
					dialog.init(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(mContext, "NotificationView_ReportNotice_Account"));
					dialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(mContext, "SwapubAlertView_Confirm_Button"), new View.OnClickListener(){
						@Override
						public void onClick(View v){
							Utilities.doLogout(mContext);
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			}
		}

		// Requests an ID token, which firebaseAuthWithGoogle exchanges for a Firebase credential,
		// together with the account email.
		mGoogleSignInClient = GoogleSignIn.getClient(this,new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com").requestEmail().build());
		mAuth = FirebaseAuth.getInstance();
		// ----------------------------------------------------------------------------------------------------
		// Record log data
		mTracker.recordToServer(this, 0, false, true);

		mLoadingDialog = new LoadingDialog(this);

		try{
			Configuration configuration = getApplicationContext().getResources().getConfiguration();

			// A failure while reading the configuration is printed and leaves language at its
			// previous value.
			language = LanguageCodeConverter.getLanguageCode(configuration);
		}catch(Exception e){
			e.printStackTrace();
		}

		// When SettingActivity.isProcess is set, AppOffShelfActivity is opened on top of this
		// screen.
		if(SettingActivity.isProcess){
			Intent intent = new Intent(this, AppOffShelfActivity.class);
			startActivity(intent);
		}

	}

	/**
	 * Registers the listener that continues a Dorlelio login. The user meta is parsed and
	 * BindDorleLioLogon tries for a direct token. If that fails, checkDorlelioRegistered either
	 * returns a token or sends the user into the IsRegistered flow as type 8. The error and
	 * failure callbacks all end in bfError.
	 */
	private void dorlelioInit(){
		DorlelioUtil.getInstance().init(this);
		DorlelioUtil.getInstance().setListener(new DorlelioUtil.DorlelioLoginListener() {
			@Override
			public void onLoginSuccess(DorlelioAuthorizeResult dorlelioAuthorizeResult) {
				String bean_user = dorlelioAuthorizeResult.getUserMeta();

				Log.e("MainActivity", "onLoginSuccess: "+bean_user );

				SharedPrefsData.saveLoginType(mContext, Integer.parseInt("8"));

				Gson gson = new Gson();
				// Gson maps the user meta JSON onto DorlelioSDKResponse. Its sub becomes the user
				// id, its name the nickname, and its email the email of mDorlelioRequest.
				DorlelioSDKResponse dorlelioData= (DorlelioSDKResponse) gson.fromJson(bean_user, new TypeToken<DorlelioSDKResponse>(){}.getType());
				mDorlelioRequest.setDorleLioUserID(dorlelioData.getSub());
				mDorlelioRequest.setBeanGoNickname(dorlelioData.getName());
				mDorlelioRequest.setDorleLioEmail(dorlelioData.getEmail());

				new BindDorleLioLogon(mContext, new ApiCallback() {
					@Override
					public void onRefresh(String s, String s1) throws JSONException {
						onRespond(s,s1);
					}

					@Override
					public void onRespond(String s, String s1) throws JSONException {
						// getString throws JSONException when Result or Token is missing, and that
						// exception leaves this method before OPEN_ID is saved.
						JSONObject object = new JSONObject(s1);
						String result = object.getString("Result");
						String token = object.getString("Token");
						try{
							if(dorlelioData.getSub()!=null) {
								SharedPrefsDataV2.INSTANCE.saveString("OPEN_ID",dorlelioData.getSub());
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						// On Result "0", the bind token is stored both as the access token and
						// under key "28", and GetMyAccount continues into mLoginApiCallback.
						if(result.equals("0")){
							SharedPrefsData.setAccessToken(mContext, token);
							SharedPrefsData.saveToken(mContext, "28", token);
							GetMyAccount getMyAccount = new GetMyAccount(getApplicationContext(), mLoginApiCallback);
							getMyAccount.startExecute();

						}else {
							new com.mimetor.swapub.custm.ApiService.ApiCallback().checkDorlelioRegistered(new OnResponseListenerV2<DorlelioResponse>() {
								@Override
								public void onComplete(DorlelioResponse data, int requestCode) {
									// This is the only place the Dorlelio flow sets mLoginType to
									// 8. The case-8 branches of the IsRegistered and
									// PostRegister_V2 handlers depend on it.
									mLoginType = Integer.parseInt("8");
									if (data.getResult() == 0) {
										SharedPrefsData.setAccessToken(mContext, data.getToken());
										SharedPrefsData.saveToken(mContext, "28", data.getToken());
										GetMyAccount getMyAccount = new GetMyAccount(getApplicationContext(), mLoginApiCallback);
										getMyAccount.startExecute();

									} else if (data.getResult() == -10) {
										// A result of -10 continues with the IsRegistered check on
										// sub plus bfAddress, which then logs in or registers that
										// account.
										isRegistered(mUidEmailLoginApiCallback,dorlelioData.getSub()+bfAddress,"8");
										mTracker.sendEvents("Login", "FacebookLoginOK", String.valueOf(dorlelioAuthorizeResult), false);
									} else {
										// Any other result code, an API error, or a transport
										// failure shows the bfError toast.
										bfError(dorlelioAuthorizeResult);
									}
								}

								@Override
								public void onApiError(String apiName, int error) {
									bfError(dorlelioAuthorizeResult);
								}

								@Override
								public void onFailure(String msg) {
									bfError(dorlelioAuthorizeResult);
								}
							},mDorlelioRequest,WelcomeActivity.this);
						}
					}

					@Override
					public void onError(String s, int i) {
						bfError(dorlelioAuthorizeResult);
					}

					@Override
					public void onError(String s, Exception e) {
						bfError(dorlelioAuthorizeResult);
					}
				},dorlelioData.getSub()).execute();
			}

			@Override
			public void onLoginFailure(DorlelioAuthorizeResult dorlelioAuthorizeResult) {
				bfError(dorlelioAuthorizeResult);
			}
		});
	}

	/**
	 * Shows a long toast with the remote string for its fixed key. The Dorlelio error paths all
	 * lead here.
	 */
	private void bfError(DorlelioAuthorizeResult result) {
		Toast.makeText(getApplicationContext(), RemoteGetString.getRemoteString(getApplicationContext(), "驗證失敗"), Toast.LENGTH_LONG).show();
	}

	/**
	 * Looks up the advertising ID on a new thread and joins it, so the caller blocks until the
	 * lookup ends.
	 */
	public String getIdThread() {
		final AdvertisingIdClient.Info[] adInfo = {null};
		Thread idThread = new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					adInfo[0] = AdvertisingIdClient.getAdvertisingIdInfo(WelcomeActivity.this);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		});
		idThread.start();
		try{
			idThread.join();
		}catch(InterruptedException e){
			// An interrupt during join restores the thread's interrupt flag, then the method reads
			// whatever the worker stored.
			Thread.currentThread().interrupt();
		}
		// If the lookup threw, adInfo[0] is still null and requireNonNull throws
		// NullPointerException to the caller.
		return Objects.requireNonNull(adInfo[0]).getId();

	}

	/**
	 * Inflates the layout and wires the tutorial pager: the adapter gets the login callback and
	 * the tracker, and the indicator follows the pager.
	 */
	private void initViews(){
		setContentView(R.layout.activity_welcome_layout);

		mTutorialViewPager = (TutorialViewPager)findViewById(R.id.tutorialViewPager_login);
		mCircleIndicator = (CircleIndicator)findViewById(R.id.indicator);
		mTutorialPagerAdapter = new TutorialPagerAdapter(mContext);
		mTutorialPagerAdapter.setCallback(mLoginCallback);
		mTutorialPagerAdapter.setTracker(mTracker);

		// The tutorial flag stays on until a successful PostLogon or the category step turns it
		// off.
		if(SharedPrefsData.isTutorialEnable(this)){
			mTutorialPagerAdapter.setTutorialMode(true, mCircleIndicator);
		}else{
			mTutorialPagerAdapter.setTutorialMode(false, mCircleIndicator);
		}
		mTutorialViewPager.setAdapter(mTutorialPagerAdapter);

		mCircleIndicator.setViewPager(mTutorialViewPager);
		// Top padding equal to the status bar height keeps the indicator below the status bar.
		mCircleIndicator.setPadding(0, Utilities.getStatusBarHeight(getApplicationContext()), 0, 0);
		// Keeps up to three pages on each side of the current one alive, so moving between
		// tutorial pages does not rebuild them.
		mTutorialViewPager.setOffscreenPageLimit(3);
		mTutorialViewPager.addOnPageChangeListener(mOnPageChangeListener);
	}

	/**
	 * The animation is attached with setAnimation rather than started, so it plays when the view
	 * is next drawn.
	 */
	public void setShowAnimation(View v){
		Context context = v.getContext();
		Animation showAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_animation_enter);
		v.setAnimation(showAnim);
	}

	public void setHideAnimation(View v){
		Context context = v.getContext();
		Animation hideAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_animation_exit);
		v.setAnimation(hideAnim);
	}

	@Override
	protected void onRestart(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onRestart();
	}

	@Override
	protected void onStart(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onStart();
	}

	@Override
	protected void onResume(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onResume();
	}

	@Override
	protected void onPause(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onPause();
	}

	@Override
	protected void onStop(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onStop();
	}

	@Override
	protected void onDestroy(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onDestroy();

		// The dialog is cleared and set to null, so API callbacks that arrive after destruction
		// pass harmlessly through the null checks in showLoadingDialog and hideLoadingDialog.
		if(mLoadingDialog != null){
			mLoadingDialog.clearProcessQueue();
			mLoadingDialog.close();
			mLoadingDialog = null;
		}
	}

	/**
	 * Opens LoginActivity under NORMAL_LOGIN_REQUEST_CODE. Its RESULT_CODE_SUCCESS or
	 * RESULT_CODE_FAIL comes back as onNormalLoginResult.
	 */
	private void startLoginActivity(boolean preFillEmail){
		Intent it = new Intent();
		// CLEAR_TOP removes any activities above an existing LoginActivity in the task instead of
		// stacking a second copy.
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.setClass(mContext, LoginActivity.class);
		it.putExtra("PreFillEmail", preFillEmail);
		startActivityForResult(it, NORMAL_LOGIN_REQUEST_CODE);
		overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
	}

	private void startSignUpActivity(){
		Intent it = new Intent();
		it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		it.setClass(mContext, SignUpActivity.class);
		startActivityForResult(it, NORMAL_JOIN_REQUEST_CODE);
		overridePendingTransition(R.anim.next_slide_in_from_right, R.anim.null_animation);
	}

	/**
	 * Email login and sign-up results are handled first, and those branches return. The
	 * wait-for-verify and 123 branches fall through, so every other result also reaches the
	 * mLoginType switch, which forwards it to the active third-party SDK.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == NORMAL_LOGIN_REQUEST_CODE){
			if(resultCode == RESULT_CODE_SUCCESS){
				mLoginCallback.onNormalLoginResult(LoginCallback.Result.SUCCESS);
			}else if(resultCode == RESULT_CODE_FAIL){
				mLoginCallback.onNormalLoginResult(LoginCallback.Result.FAILED);
			}
			return;
		}else if (requestCode == NORMAL_LOGIN_WAIT_EMAIL_VERIFY_REQUEST_CODE) {
			// A verified email clears the check token and reopens LoginActivity with the email
			// prefilled.
			if (resultCode == Activity.RESULT_OK) {
				mCheckToken = "";
				startLoginActivity(true);
			}
		}else if(requestCode == NORMAL_JOIN_REQUEST_CODE){
			if(resultCode == RESULT_CODE_SUCCESS){
				if(data != null){
					// The check token from SignUpActivity is kept for the WaitEmailVerifyActivity
					// launch in onNormalJoinResult.
					mCheckToken = data.getStringExtra("CheckToken");
				}
				mLoginCallback.onNormalJoinResult(LoginCallback.Result.SUCCESS);
			}else if(resultCode == RESULT_CODE_FAIL){
				mLoginCallback.onNormalJoinResult(LoginCallback.Result.FAILED);
			}
			return;
		}else if(requestCode == 123){
			if(resultCode == Activity.RESULT_OK){
				getUserClassifyCategory();
			}
		}
		// Dispatch is by mLoginType, not requestCode. The Facebook and Twitter managers receive
		// every remaining result while their type is active, and type 3 ignores it.
		switch(mLoginType){
			case 2:
				FacebookSDKManager.onActivityResult(requestCode, resultCode, data);
				break;
			case 3:
				break;
			case 4:
				TwitterSDKManager.onActivityResult(requestCode, resultCode, data);
				break;
			case 7:
				// Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
				// getResult throws ApiException when sign-in failed or was cancelled. That case is
				// only logged, and the Firebase step does not run.
				try {
					// Google Sign In was successful, authenticate with Firebase
					GoogleSignInAccount account = task.getResult(ApiException.class);

					firebaseAuthWithGoogle(account);
				} catch (ApiException e) {
					// Google Sign In failed, update UI appropriately
					Log.w(TAG, "Google sign in failed", e);
				}
				break;
		}
	}

	/**
	 * Queues the PostLogon tag, then sends the credentials with the device id and the fixed "28"
	 * argument. The given callback handles the reply.
	 */
	private void postLogon(ApiCallback apiCallback, String email, String password, String type){
		showLoadingDialog(PostLogon.class.getSimpleName());
		new PostLogon(getApplicationContext(), apiCallback, "28", email, password, type, GlobalConst.getDeviceId(getApplicationContext())).startExecute();
	}

	/**
	 * Sends the registration with the device language inserted after the nickname.
	 * mLoginApiCallback handles the PostRegister_V2 reply and, on success, logs the new account
	 * in.
	 */
	private void postRegister(String email, String password, String type, String nickname, String firstname, String lastname, String countryId, String version, String market, String openID){
		showLoadingDialog(PostRegister_V2.class.getSimpleName());
		new PostRegister_V2(getApplicationContext(), mLoginApiCallback, email, password, type, nickname, GlobalConst.getDeviceLanguage(getApplicationContext()), firstname, lastname, countryId, version, market,openID).startExecute();
	}

	/**
	 * Continues a Twitter first login after PutTwitterEmail. It downloads the avatar for the
	 * current type and uploads it with PostUserPhoto, whose reply goes to
	 * mFirstTimeLoginApiCallback.
	 */
	private ApiCallback mPutTwitterCallback = new ApiCallback(){

		@Override
		public void onRefresh(String apiName, String response) throws Exception{
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception{
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);

			try{
				JSONObject object = new JSONObject(response);
				// Value 1 is only logged. The avatar step runs whatever Value is; only a
				// JSONException stops it.
				int value = object.optInt("Value", 0);
				if(value == 1){
					DKLog.d(TAG, "Success");
				}

				String downloadUrl = null;
				// Only types 2 and 4 supply a URL; any other type leaves downloadUrl null.
				switch(mLoginType){
					case 2:
						downloadUrl = FacebookSDKManager.getUserProfile().getAvatarLink();
						break;
					case 4:
						downloadUrl = TwitterSDKManager.getUserProfile().getAvatarLink();
						break;
				}
				Glide.with(WelcomeActivity.this)
					.asBitmap()
					.load(downloadUrl)
					.into(new SimpleTarget<Bitmap>(){

						@Override
						public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition){
							// The bitmap is written to a fixed temp file name, so each upload
							// overwrites the previous copy.
							String picturePath = Utilities.saveBitmapToFile(bitmap, GlobalConst.TEMP_PHOTOS_FOLDER + "temp_avartar.jpg");
							showLoadingDialog(PostUserPhoto.class.getSimpleName());
							new PostUserPhoto(getApplicationContext(), mFirstTimeLoginApiCallback, 1, picturePath).startExecute();
						}
					});
			}catch(JSONException e){
				e.printStackTrace();
			}
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception error) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + error.getMessage());
			hideLoadingDialog(apiName);
		}
	};

	/**
	 * Handles the PostLogon made right after a successful registration and the PostUserPhoto that
	 * follows it. On login it stores the token, uploads the provider avatar, then fetches the
	 * account through mLoginApiCallback. Type 8 skips the avatar.
	 */
	ApiCallback mFirstTimeLoginApiCallback = new ApiCallback(){

		@Override
		public void onRefresh(String apiName, String response) throws Exception{
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception{
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			try{
				if(apiName.equals(PostLogon.class.getSimpleName())){
					JSONObject object = new JSONObject(response);
					int result = object.optInt("Result", -1);
					String token = object.optString("Token", "");

					// Success needs both Result 0 and a non-empty Token. A Result of 0 with an
					// empty Token takes the failure branch.
					if(result == 0 && !TextUtils.isEmpty(token)){
						SharedPrefsData.setTutorialEnable(WelcomeActivity.this, false);
						SharedPrefsData.saveToken(WelcomeActivity.this, "28", token);
						ApiConst.TOKEN = token;

						// A Twitter account with a profile email first sends that email with
						// PutTwitterEmail, and mPutTwitterCallback then does the avatar upload.
						if(mLoginType == 4 && !TextUtils.isEmpty(TwitterSDKManager.getUserProfile().getEmail())){
							putTwitterEmail(TwitterSDKManager.getUserProfile().getEmail());
						}else{
							String downloadUrl = null;
							switch(mLoginType){
								case 8:
									showLoadingDialog(GetMyAccount.class.getSimpleName());
									new GetMyAccount(getApplicationContext(), mLoginApiCallback).startExecute();

									return;
								case 2:
									downloadUrl = FacebookSDKManager.getUserProfile().getAvatarLink();
									break;
								case 7:
									// For Google, the photo comes from the Firebase current user's
									// photo URL.
									FirebaseUser fb = mAuth.getCurrentUser();
									downloadUrl = fb.getPhotoUrl().toString();
									break;
								case 4:
									downloadUrl = TwitterSDKManager.getUserProfile().getAvatarLink();
									break;
							}
							// The layout's imageView34 serves as the Glide target. Once the bitmap
							// arrives, it is saved and uploaded, and the view is hidden.
							final ImageView img = findViewById(R.id.imageView34);
							Glide.with(getApplicationContext())
								.asBitmap()
								.load(downloadUrl)
								.listener(new RequestListener<Bitmap>() {
									@Override
									public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
										Log.e(TAG, "onLoadFailed: " );
										// Returning false lets Glide continue with its default
										// handling for the ImageView target.
										return false;
									}

									@Override
									public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
										String picturePath = Utilities.saveBitmapToFile(bitmap, GlobalConst.TEMP_PHOTOS_FOLDER + "temp_avartar.jpg");
										showLoadingDialog(PostUserPhoto.class.getSimpleName());
										new PostUserPhoto(getApplicationContext(), mFirstTimeLoginApiCallback, 1, picturePath).startExecute();
										img.setVisibility(View.GONE);
										return false;
									}
								}).into(img);
							}
					}else{
						switch(mLoginType){
							case 1:
								mTracker.sendEvents("Login", "LoginFailure", SharedPrefsData.getEmail(WelcomeActivity.this), false);
								break;
							case 8:
								mTracker.sendEvents("Login", "dorlelioSignupFailure", String.valueOf(mAuth.getCurrentUser()), false);
								break;
							case 2:
								mTracker.sendEvents("Login", "FacebookLoginFailure", FacebookSDKManager.getUserProfile().toString(), false);
								break;
							case 3:
								break;
							case 7:
								mTracker.sendEvents("Login", "FacebookSignupFailure", mAuth.getCurrentUser().toString(), false);
								break;
							case 4:
								mTracker.sendEvents("Login", "TwitterLoginFailure", TwitterSDKManager.getUserProfile().toString(), false);
								break;
							default:
								mTracker.sendEvents("Login", "LoginFailure", SharedPrefsData.getEmail(WelcomeActivity.this), false);
								break;
						}

						String remoteKey;
						// Maps the Result code to an error text key. For example, -2 picks
						// LoginError_Password, while an unlisted code such as -5 falls to
						// LoginError_Unauthorized.
						switch(result){
							case -8:
								remoteKey = "LoginError_Mail_Not_Verified";
								break;
							case -6:
								remoteKey = "LoginError_Account_Lock";
								break;
							case -1:
								remoteKey = "LoginError_Mail";
								break;
							case -2:
								remoteKey = "LoginError_Password";
								break;
							default:
								remoteKey = "LoginError_Unauthorized";
								break;
						}
						Utilities.showSwapubAlertDialog(WelcomeActivity.this, RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), remoteKey));
					}
				}else if(apiName.equals(PostUserPhoto.class.getSimpleName())){
					// After the avatar upload, the account is fetched; mLoginApiCallback stores it
					// and moves on to the category step.
					showLoadingDialog(GetMyAccount.class.getSimpleName());
					new GetMyAccount(getApplicationContext(), mLoginApiCallback).startExecute();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception error) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + error.getMessage());
			hideLoadingDialog(apiName);
		}
	};

	/**
	 * Main handler for ordinary PostLogon, GetMyAccount and PostRegister_V2 replies. A good login
	 * stores the token and fetches the account. The account reply is saved and leads to the
	 * category step. A successful registration logs the new account in through
	 * mFirstTimeLoginApiCallback.
	 */
	ApiCallback mLoginApiCallback = new ApiCallback(){

		@Override
		public void onRefresh(String apiName, String response) throws Exception{
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			onRespond(apiName, response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception{
			// When getInvalidToken reports 401, the reply is dropped and askLogout runs instead.
			// The loading tag is not removed on this path.
			if (getInvalidToken() == 401) {
				askLogout();
				return;
			}
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			try{
				JSONObject object = new JSONObject(response);

				if(apiName.equals(PostLogon.class.getSimpleName())){
					int result = object.optInt("Result", -1);
					String token = object.optString("Token", "");
					if(result == 0 && !TextUtils.isEmpty(token)){
						SharedPrefsData.setTutorialEnable(WelcomeActivity.this, false);
						SharedPrefsData.saveToken(WelcomeActivity.this, "28", token);
						ApiConst.TOKEN = token;


						if(mLoginType == 4 && !TextUtils.isEmpty(TwitterSDKManager.getUserProfile().getEmail())){
							putTwitterEmail(TwitterSDKManager.getUserProfile().getEmail());
						}else{
							showLoadingDialog(GetMyAccount.class.getSimpleName());
							new GetMyAccount(getApplicationContext(), mLoginApiCallback).startExecute();
						}
					}else{
						switch(mLoginType){
							case 1:
								mTracker.sendEvents("Login", "LoginFailure", SharedPrefsData.getEmail(WelcomeActivity.this), false);
								break;
							case 8:
								mTracker.sendEvents("Login", "dorlelioLoginFailure", "", false);
								break;
							case 2:
								mTracker.sendEvents("Login", "FacebookLoginFailure", FacebookSDKManager.getUserProfile().toString(), false);
								break;
							case 3:
								break;
							case 7:
								mTracker.sendEvents("Login", "FacebookLoginFailure", mAuth.getCurrentUser().toString(), false);
								mTracker.sendEvents("Login", "dorlelioLoginFailure", "", false);
								break;
							case 4:
								mTracker.sendEvents("Login", "TwitterLoginFailure", TwitterSDKManager.getUserProfile().toString(), false);
								break;
							default:
								mTracker.sendEvents("Login", "LoginFailure", SharedPrefsData.getEmail(WelcomeActivity.this), false);
								break;
						}

						String remoteKey;
						switch(result){
							case -8:
								remoteKey = "LoginError_Mail_Not_Verified";
								break;
							case -6:
								remoteKey = "LoginError_Account_Lock";
								break;
							case -1:
								remoteKey = "LoginError_Mail";
								break;
							case -2:
								remoteKey = "LoginError_Password";
								break;
							default:
								remoteKey = "LoginError_Unauthorized";
								break;
						}
						Utilities.showSwapubAlertDialog(WelcomeActivity.this, RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), remoteKey));
					}
				}else if(apiName.equals(GetMyAccount.class.getSimpleName())){
					// The whole GetMyAccount reply is parsed into AccountInfo and saved through
					// UserProfile before the category step.
					AccountInfo info = new AccountInfo(object);
					UserProfile.setMyAccountInfo(getApplicationContext(), info);
					getUserClassifyCategory();
				}else if(apiName.equals(PostRegister_V2.class.getSimpleName())){
					// Registration succeeds for any ResultInt of 0 or more. A missing field reads
					// as -1 and follows the failure path.
					int result = object.optInt("ResultInt", -1);
					object.optString("CheckToken");
					if(result >= 0){
						DKLog.d(TAG, Trace.getCurrentMethod() + "REGISTER SUCCESS");
						switch(mLoginType){
							case 1:
								mTracker.sendEvents("Login", "SignupOK", String.valueOf(result), false);
								break;
							case 8:
								break;
							case 2:
								mTracker.sendEvents("Login", "FacebookSignupOK", String.valueOf(result), false);
								break;
							case 7:
								mTracker.sendEvents("Login", "FacebookSignupOK", String.valueOf(result), false);
								break;
							case 4:
								mTracker.sendEvents("Login", "TwitterSignupOK", String.valueOf(result), false);
								break;
							case 3:
								mTracker.sendEvents("Login", "WeiboSignupOK", String.valueOf(result), false);
								break;
							default:
								mTracker.sendEvents("Login", "SignupOK", String.valueOf(result), false);
								break;
						}
						// The new account logs in with the credentials used to register it. Types
						// 1 and 3 have no case here, so their success stops after the tracking
						// event.
						switch(mLoginType){
							case 2:
								if(!TextUtils.isEmpty(FacebookSDKManager.getUserProfile().getEmail())){
									postLogon(mFirstTimeLoginApiCallback, FacebookSDKManager.getUserProfile().getEmail(), GlobalConst.getFacebookPassword(), FacebookSDKManager.TYPE_LOGIN_SWAPUB);
								}else{
									postLogon(mFirstTimeLoginApiCallback, FacebookSDKManager.getUserProfile().getUidEmail(), GlobalConst.getFacebookPassword(), FacebookSDKManager.TYPE_LOGIN_SWAPUB);
								}
								break;
							case 8:
								// Dorlelio accounts log in with sub plus bfAddress as the email,
								// using the fixed password and type also used in the IsRegistered
								// handlers.
								postLogon(mFirstTimeLoginApiCallback, mDorlelioRequest.getDorleLioUserID()+bfAddress,"dorlelio",String.valueOf(8));
								break;
							case 7:
								postLogon(mFirstTimeLoginApiCallback, mAuth.getCurrentUser().getEmail(), GlobalConst.getFacebookPassword(), String.valueOf(7));
								break;
							case 4:
								postLogon(mFirstTimeLoginApiCallback, TwitterSDKManager.getUserProfile().getUidEmail(), GlobalConst.getTwitterPassword(), TwitterSDKManager.TYPE_LOGIN_SWAPUB);
								break;
						}
					}else{
						switch(mLoginType){
							case 1:
								mTracker.sendEvents("Login", "SignupFailure", String.valueOf(result), false);
								break;
							case 8:
								mTracker.sendEvents("Login", "BFSignupFailure", String.valueOf(result), false);
								break;
							case 2:
								mTracker.sendEvents("Login", "FacebookSignupFailure", String.valueOf(result), false);
								break;
							case 7:
								mTracker.sendEvents("Login", "FacebookSignupFailure", String.valueOf(result), false);
								break;
							case 4:
								mTracker.sendEvents("Login", "TwitterSignupFailure", String.valueOf(result), false);
								break;
							case 3:
								mTracker.sendEvents("Login", "WeiboSignupFailure", String.valueOf(result), false);
								break;
							default:
								mTracker.sendEvents("Login", "SignupFailure", String.valueOf(result), false);
								break;
						}
						String remoteKey;
						// Maps ResultInt to a registration error text. For example, -2 gives
						// RegisterError_Mail_Duplicated, -9999 gives AlertView_Illegal_String, and
						// an unlisted code such as -4 gives RegisterError_System.
						switch(result){
							case -2:
								remoteKey = "RegisterError_Mail_Duplicated";
								DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_EMAIL_REGISTERED");
								break;
							case -3:
								remoteKey = "RegisterError_Wrong_Mail_Format";
								DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_WRONG_EMAL_FORMAT");
								break;
							case -1:
								remoteKey = "RegisterError_Name_Duplicated";
								DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_NAME_DUPLICATED");
								break;
							case -9999:
								remoteKey = "AlertView_Illegal_String";
								DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_ILLEGAL_STRING");
								break;
							default:
								remoteKey = "RegisterError_System";
								DKLog.d(TAG, Trace.getCurrentMethod() + "RESULT_SYSTEM_ERROR");
						}

						final SwapubAlertDialog dialog = new SwapubAlertDialog(WelcomeActivity.this);
						dialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), remoteKey));
						dialog.show();
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception error) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + error.getMessage());
			hideLoadingDialog(apiName);
		}
	};

	/**
	 * Handles IsRegistered for a provider's uid email, or for the Firebase or Dorlelio address.
	 * Value 1 logs in through mLoginApiCallback; any other Value registers the account with the
	 * provider's profile data.
	 */
	ApiCallback mUidEmailLoginApiCallback = new ApiCallback(){

		@Override
		public void onRefresh(String apiName, String response) throws Exception{
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception{
			if (getInvalidToken() == 401) {
				askLogout();
				return;
			}
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			try{
				// The app's versionCode is sent as the version field of each registration.
				PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				JSONObject object = new JSONObject(response);
				if(apiName.equals(IsRegistered.class.getSimpleName())){
					// A missing Value reads as -1, which counts as unregistered and leads to
					// registration.
					int value = object.optInt("Value", -1);
					object.optString("type");
					switch (mLoginType) {
						case 8:
							if(value == 1) {
								postLogon(mLoginApiCallback, mDorlelioRequest.getDorleLioUserID()+bfAddress,"dorlelio",String.valueOf(8));
							} else {
								// Dorlelio registration puts the sub in both the firstname and
								// openID slots and the Dorlelio email in the lastname slot, with
								// market DorleLio.
								postRegister(mDorlelioRequest.getDorleLioUserID()+bfAddress, "dorlelio",
										String.valueOf(8),
										mDorlelioRequest.getBeanGoNickname(),
										mDorlelioRequest.getDorleLioUserID(),
										mDorlelioRequest.getDorleLioEmail(),
										GlobalConst.getCountryCode(mContext.getApplicationContext()),
										String.valueOf(packageInfo.versionCode),
										"DorleLio",
										mDorlelioRequest.getDorleLioUserID());


							}
							break;
						case 7:
							if(value == 1){
								postLogon(mLoginApiCallback, mAuth.getCurrentUser().getEmail(), GlobalConst.getFacebookPassword(), String.valueOf(7));
							}else{
								// Google registration uses the Firebase email and display name,
								// empty first and last names, and the Firebase uid as openID.
								postRegister(mAuth.getCurrentUser().getEmail(), GlobalConst.getTwitterPassword(),
										String.valueOf(7),
										mAuth.getCurrentUser().getDisplayName(), "", "",
										GlobalConst.getCountryCode(mContext.getApplicationContext()),
										String.valueOf(packageInfo.versionCode),
										"Google",
										mAuth.getUid());
							}
							break;
						case 4:
							if(value == 1){
								postLogon(mLoginApiCallback, TwitterSDKManager.getUserProfile().getUidEmail(), GlobalConst.getTwitterPassword(), TwitterSDKManager.TYPE_LOGIN_SWAPUB);
							}else{
								String email = !TextUtils.isEmpty(TwitterSDKManager.getUserProfile().getEmail())
										? TwitterSDKManager.getUserProfile().getUidEmail()
										: TwitterSDKManager.getUserProfile().getUidEmail();
								// Twitter registers with the uid email, the profile name, and the
								// Twitter profile id as openID.
								postRegister(email, GlobalConst.getTwitterPassword(),
										TwitterSDKManager.TYPE_LOGIN_SWAPUB,
										TwitterSDKManager.getUserProfile().getName(), "", "",
										GlobalConst.getCountryCode(mContext.getApplicationContext()),
										String.valueOf(packageInfo.versionCode),
										"Twitter",
										TwitterSDKManager.getUserProfile().getId());
							}
							break;
						case 2:
							if(value == 1){
								postLogon(mLoginApiCallback, FacebookSDKManager.getUserProfile().getUidEmail(), GlobalConst.getFacebookPassword(), FacebookSDKManager.TYPE_LOGIN_SWAPUB);
							}else{
								// Facebook prefers the profile email and falls back to the uid
								// email when it is empty.
								String email = !TextUtils.isEmpty(FacebookSDKManager.getUserProfile().getEmail())
										? FacebookSDKManager.getUserProfile().getEmail()
										: FacebookSDKManager.getUserProfile().getUidEmail();
								postRegister(email, GlobalConst.getFacebookPassword(),
										FacebookSDKManager.TYPE_LOGIN_SWAPUB,
										FacebookSDKManager.getUserProfile().getName(), "", "",
										GlobalConst.getCountryCode(mContext.getApplicationContext()),
										String.valueOf(packageInfo.versionCode),
										"Facebook",
										FacebookSDKManager.getUserProfile().getId());
							}
							break;
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception error) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + error.getMessage());
			hideLoadingDialog(apiName);
		}
	};

	/**
	 * First IsRegistered step for providers that supplied a real email. Value 1 logs in with that
	 * email. Otherwise types 2, 4 and 7 check again with the uid email through
	 * mUidEmailLoginApiCallback, and type 8 registers directly.
	 */
	ApiCallback mEmailLoginApiCallback = new ApiCallback(){

		@Override
		public void onRefresh(String apiName, String response) throws Exception{
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
		}

		@Override
		public void onRespond(String apiName, String response) throws Exception{
			if (getInvalidToken() == 401) {
				askLogout();
				return;
			}

			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", response = " + response);
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			try {
				JSONObject object = new JSONObject(response);
				if(apiName.equals(IsRegistered.class.getSimpleName())){
					int value = object.optInt("Value", -1);
					object.optString("type");

					switch(mLoginType){
						case 2:
							if(value == 1){
								postLogon(mLoginApiCallback, FacebookSDKManager.getUserProfile().getEmail(), GlobalConst.getFacebookPassword(), FacebookSDKManager.TYPE_LOGIN_SWAPUB);
							}else{
								isRegistered(mUidEmailLoginApiCallback, FacebookSDKManager.getUserProfile().getUidEmail(), "2");
							}
							break;
						case 8:
							if(value == 1) {
								postLogon(mLoginApiCallback, mDorlelioRequest.getDorleLioUserID()+bfAddress,"dorlelio",String.valueOf(8));
							} else {
								postRegister(mDorlelioRequest.getDorleLioUserID()+bfAddress, "dorlelio",
										String.valueOf(8),
										mDorlelioRequest.getBeanGoNickname(),
										mDorlelioRequest.getDorleLioUserID(),
										mDorlelioRequest.getDorleLioEmail(),
										GlobalConst.getCountryCode(mContext.getApplicationContext()),
										String.valueOf(packageInfo.versionCode),
										"DorleLio",
										mDorlelioRequest.getDorleLioUserID());


							}
							break;
						case 7:
							if(value == 1){
								postLogon(mLoginApiCallback, mAuth.getCurrentUser().getEmail(), GlobalConst.getTwitterPassword(), TwitterSDKManager.TYPE_LOGIN_SWAPUB);
							}else{
								isRegistered(mUidEmailLoginApiCallback, mAuth.getCurrentUser().getEmail(), "7");
							}
							break;
						case 4:
							if(value == 1){
								postLogon(mLoginApiCallback, TwitterSDKManager.getUserProfile().getUidEmail(), GlobalConst.getTwitterPassword(), TwitterSDKManager.TYPE_LOGIN_SWAPUB);
							}else{
								isRegistered(mUidEmailLoginApiCallback, TwitterSDKManager.getUserProfile().getUidEmail(), "4");
							}
							break;
					}
				}
			}catch(JSONException e){
				e.printStackTrace();
			}
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, int errorCode) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", statusCode = " + errorCode);
			hideLoadingDialog(apiName);
		}

		@Override
		public void onError(String apiName, Exception error) throws Exception{
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiName + ", exception = " + error.getMessage());
			hideLoadingDialog(apiName);
		}
	};

	/**
	 * Queues the IsRegistered tag and sends the address with the provider type string. An
	 * exception while building the request is only printed.
	 */
	private void isRegistered(ApiCallback apiCallback, String email, String type){
		try{
			showLoadingDialog(IsRegistered.class.getSimpleName());
			new IsRegistered(getApplicationContext(), apiCallback, email, type).startExecute();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void putTwitterEmail(String email){
		showLoadingDialog(PutTwitterEmail.class.getSimpleName());
		new PutTwitterEmail(getApplicationContext(), mPutTwitterCallback, email).startExecute();
	}

	/**
	 * Queues processTag and shows the dialog. The dialog closes only after hideLoadingDialog has
	 * emptied the queue.
	 */
	public void showLoadingDialog(String processTag){
		DKLog.d(TAG, Trace.getCurrentMethod() + processTag);
		if(mLoadingDialog != null){
			mLoadingDialog.putProcessTag(processTag);
			mLoadingDialog.show();
		}
	}

	/**
	 * Schedules the close without consulting the tag queue.
	 */
	public void hideLoadingDialogPostDelayed(long delay){
		DKLog.w(TAG, Trace.getCurrentMethod());
		if(mLoadingDialog != null){
			mLoadingDialog.closePostDelayed(delay);
		}
	}

	/**
	 * Removes one tag and schedules a close 100 ms later only when no tag is left. With tags A and
	 * B queued, removing A keeps the dialog open until B is removed as well.
	 */
	public void hideLoadingDialog(String processTag){
		DKLog.w(TAG, Trace.getCurrentMethod() + processTag);
		if(mLoadingDialog != null){
			mLoadingDialog.removeProcessTag(processTag);
			if(mLoadingDialog.isProcessQueueEmpty()){
				mLoadingDialog.closePostDelayed(100);
			}
		}
	}

	/**
	 * Checks whether Twitter login is offered for the locale's country.
	 *
	 * @param locale
	 * @return True if Twitter login is supported
	 */
	public static boolean isSupportTwitterLogin(Locale locale){
		// A null locale, or one with no country, returns false.
		if(locale == null){
			return false;
		}
		DKLog.d(TAG, "locale.getCountry() = " + locale.getCountry());
		String country = locale.getCountry().toUpperCase(Locale.getDefault());
		if(TextUtils.isEmpty(country)){
			return false;
		}

		if(country.equalsIgnoreCase("jp")){// Support Japan
			return true;
		}else if(country.equalsIgnoreCase("us") ||// Support United States
			country.equalsIgnoreCase("ca")// Support Canada
		){
			return true;
		}else{
			// Every entry maps to true, so membership alone decides the answer; the map is rebuilt
			// on each call.
			HashMap<String, Boolean> map = new HashMap<>();
			map.put("AD", true);
			map.put("BY", true);
			map.put("AL", true);
			map.put("CH", true);
			map.put("AT", true);
			map.put("CS", true);
			map.put("BA", true);
			map.put("BE", true);
			map.put("CY", true);
			map.put("CZ", true);
			map.put("BG", true);
			map.put("DE", true);
			map.put("DK", true);
			map.put("EE", true);
			map.put("BV", true);
			map.put("ES", true);
			map.put("FI", true);
			map.put("FO", true);
			map.put("FR", true);
			map.put("GB", true);
			map.put("GG", true);
			map.put("GI", true);
			map.put("GR", true);
			map.put("HR", true);
			map.put("HU", true);
			map.put("IE", true);
			map.put("IM", true);
			map.put("IS", true);
			map.put("IT", true);
			map.put("JE", true);
			map.put("LI", true);
			map.put("LT", true);
			map.put("LU", true);
			map.put("LV", true);
			map.put("MC", true);
			map.put("MD", true);
			map.put("MK", true);
			map.put("MT", true);
			map.put("NL", true);
			map.put("NO", true);
			map.put("PL", true);
			map.put("PT", true);
			map.put("RO", true);
			map.put("RU", true);
			map.put("SE", true);
			map.put("SI", true);
			map.put("SJ", true);
			map.put("SK", true);
			map.put("SM", true);
			map.put("TF", true);
			map.put("UA", true);
			map.put("VA", true);
			map.put("XF", true);
			map.put("XR", true);

			// A locale with country FR returns true here, while TW returns false because it is not
			// a key.
			if(map.containsKey(country)){
				if(map.get(country)){
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Fetches the user's top categories. On any reply, it turns the tutorial off and constructs
	 * TransferFairPage with the launch extras. Errors are ignored, so no hand-off happens in that
	 * case.
	 */
	private void getUserClassifyCategory(){
		new GetUserClassifyTopCategory(this, new ApiCallback(){
			
			@Override
			public void onRefresh(String apiName, String response) throws Exception{
				onRespond(apiName, response);
			}
			
			@Override
			public void onRespond(String apiName, String response) throws Exception{
				SharedPrefsData.setTutorialEnable(WelcomeActivity.this, false);
				new TransferFairPage(mContext, mDeepLinkBundle);
			}
			
			@Override
			public void onError(String apiName, int statusCode) throws Exception{
			}
			
			@Override
			public void onError(String apiName, Exception exception) throws Exception{
			}
		}).startExecute();
	}

	/**
	 * Shows the remote network-warning text in an alert; the offline branches of the login
	 * starters call this.
	 */
	private void showNetWorkWarningDialog(){
		final SwapubAlertDialog dialog = new SwapubAlertDialog(mContext);
		dialog.init(RemoteGetString.getRemoteString(getApplicationContext(), "SwapubAlertView_Title"), RemoteGetString.getRemoteString(getApplicationContext(), "AlertView_NetWarning"));
		dialog.show();
	}


	/**
	 * Starts the Dorlelio SDK login with the given client id and scope. The outcome reaches the
	 * listener set in dorlelioInit.
	 */
	private void login(String loginId,String scope) {
		DorlelioLogin.getInstance().login(loginId,scope);
	}

	/**
	 * Exchanges the Google ID token for a Firebase credential and signs in. Success or failure is
	 * reported through onGoogleLoginResult, which continues with the IsRegistered check.
	 */
	private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
		Log.d(TAG, "firebaseAuthWithGoogle:" + account.getId());

		AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
		// Passing the activity scopes the listener to it, so the listener is removed when the
		// activity stops.
		mAuth.signInWithCredential(credential)
		    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
			    @Override
			    public void onComplete(@NonNull Task<AuthResult> task) {
				    if (task.isSuccessful()) {
					    // Sign in success, continue with the signed-in user
					    Log.d(TAG, "signInWithCredential:success");
					    FirebaseUser user = mAuth.getCurrentUser();
					    mLoginCallback.onGoogleLoginResult(LoginCallback.Result.SUCCESS);
						Log.d(TAG, ""+Objects.requireNonNull(user.getEmail()));
				    } else {
					    mLoginCallback.onGoogleLoginResult(LoginCallback.Result.FAILED);
					    Log.w(TAG, "signInWithCredential:failure", task.getException());
				    }

			    }
		    });
	}

	/**
	 * Reads the advertising ID off the main thread, then posts it as the single pre-registration
	 * record and sets the flag that stops onCreate from running it again.
	 */
	private class GetGAIDTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			String deviceUniqueIdentifier = "";
			try {
				//必須放在背景的AsyncTask
				AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
				// With limited ad tracking, a fixed text replaces the ID.
				if (adInfo.isLimitAdTrackingEnabled()) {
					deviceUniqueIdentifier = "did not found GAID... sorry"; //使用者拒絕開啟廣告識別碼
				} else {
					if (adInfo != null) {
						deviceUniqueIdentifier = adInfo.getId();
					} else {
						deviceUniqueIdentifier = "DeviceUniqueId not found";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// If the lookup throws, the empty string initialised above is returned and still
			// posted.
			return deviceUniqueIdentifier;
		}

		@Override
		protected void onPostExecute(String deviceUniqueIdentifier) {

			try {
				PostInsertRegistBeforeRecord service = new PostInsertRegistBeforeRecord(WelcomeActivity.this, apiCallback);
				JSONObject jsonObject = new JSONObject();
				// The record sends DeviceUniqueId and Type 0 through PostInsertRegistBeforeRecord,
				// whose reply only reaches the logging apiCallback.
				jsonObject.put("DeviceUniqueId", deviceUniqueIdentifier);
				jsonObject.put("Type", 0);

				service.setJson(jsonObject);
				service.execute();

				// The flag is set once the request has been started, without waiting for the
				// reply, so later launches skip this step whatever the server answered.
				SharedPrefsData.setInsertRegistStatus(WelcomeActivity.this, true); // 紀錄成功
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

}
