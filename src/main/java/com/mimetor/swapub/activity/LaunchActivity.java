/*
 * Runs the startup screen. It reads any deep link, notification extras or app-invite link into a
 * bundle, prepares local databases and account state in a background task, and then loads the home
 * feed before handing off. onCreate parses the launch intent and starts the top-category request.
 * The first onResume starts AsyncPrepareWorkTask: its background step copies the postal-code,
 * location and block-word databases, and its post step opens WelcomeActivity when there is no
 * usable token, or else starts the product and banner requests. Whichever of those two callbacks
 * finishes second calls getCategories, as long as the application reports the newest server
 * version; that callback then passes the bundle, products and banners to TransferFairPage.
 */
package com.mimetor.swapub.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.location.LocationSearchDB;
import com.mimetor.swapub.share.DeepLink;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetBannerList;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetCategories;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetMyAccount;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetProductWithLocationAndCategory_V2;
import com.mimetor.swapub.udclibrary.apiclass.swapub.GetUserClassifyTopCategory;
import com.mimetor.swapub.udclibrary.apiclass.swapub.PostDeviceActionTracking;
import com.mimetor.swapub.udclibrary.apiclass.swapub.TrackBackInstall;
import com.mimetor.swapub.udclibrary.database.BlockWordsDB;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.ApiCallback;
import com.mimetor.swapub.udclibrary.interfaces.ApiConst;
import com.mimetor.swapub.udclibrary.interfaces.CategoryItemData;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.interfaces.ProductCache;
import com.mimetor.swapub.udclibrary.interfaces.TransferFairPage;
import com.mimetor.swapub.udclibrary.interfaces.UserProfile;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.BannerInfo;
import com.mimetor.swapub.udclibrary.objects.LogInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CColor;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.ProductInfoSet;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.tracker.FacebookTracker;
import com.mimetor.swapub.udclibrary.tracker.GATracker;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LaunchActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener {
	public static final String TAG = LaunchActivity.class.getSimpleName();
	/**
	 * Collects the keys parsed from intents (ProductID, DealID, OpenType and others). It is never
	 * cleared, so keys from an earlier intent stay when a new intent arrives. The whole bundle is
	 * forwarded either to WelcomeActivity or to TransferFairPage.
	 */
	private Bundle mDeepLinkBundle = new Bundle();
	
	private TextView mStatusTextView;
	private GoogleApiClient mGoogleApiClient;
	
	/**
	 * Incremented by each getProductInfo call, including the first, and reset to 0 in
	 * onPreExecute.
	 */
	private int mFetchDataRetryCount = 0;
	/**
	 * reGetProductInfo retries while the count is <= 3. The first attempt sets the count to 1, and
	 * retries raise it to 2, 3 and 4, so four requests go out before the cached products are used.
	 */
	private final int MAX_FETCH_DATA_COUNT = 3; // Launch API not OK, re-try get again.
	
    private GATracker mTracker;

	private Activity mContext;
	private ArrayList<ProductInfoSet> mProductInfoSets = new ArrayList<ProductInfoSet>();
	private ArrayList<BannerInfo> mBannerInfoList = new ArrayList<BannerInfo>();
	
	/**
	 * This flag and the banner flag below each go true when their request has finished. Whichever
	 * callback sets its flag second sees both flags true and is the one that calls getCategories.
	 */
	private boolean mFetchProductSuccess = false;
	private boolean mFetchBannerSuccess = false;
	private boolean isCategoryReady = false;
	/**
	 * Makes sure onResume starts the prepare task only once per activity instance, even though
	 * onResume runs again each time the screen comes back to the foreground.
	 */
	private boolean mPrepareWorkStarted = false;
	
	/**
	 * Replaced with a new LogInfo before each behavior record, so a record already handed to the
	 * tracker is not changed afterwards.
	 */
	private LogInfo log_LatestOrNearBy = new LogInfo();
	
	/**
	 * Static, so it outlives this activity and stays false for the rest of the process once
	 * setupPersonalHpInfo has run. The personal category is therefore chosen on the first launch
	 * in a process only.
	 */
	private static boolean isFirstOpenApp = true;

	public LaunchActivity() {
		mContext = this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		super.onCreate(savedInstanceState);
		// Status bar colouring uses the Window API added in Lollipop, so older devices keep their
		// default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(this.getResources().getColor(R.color.swapub_orange));
		}

		// Runs before any API class is built, since every request below depends on the server path
		// it sets.
		GlobalConst.checkServerPath(this);

		// The order matters. initViews must come first because initTrackers writes to
		// mStatusTextView. initTrackers must come before checkIntent because checkIntent sends
		// notification-click events through mTracker.
		initViews();
		initTrackers();
		initFireBase();
		
		checkIntent(getIntent());
		
		// On a first launch, the new-user event and the tracking post are sent once, and the user
		// is then marked as no longer new so that later launches take the else branch.
		if (SharedPrefsData.isNewUser(this)) {
			DKLog.w(TAG, Trace.getCurrentMethod() + "First launch, get New User!");

			mTracker.sendEvents("Login", "NewUser", String.valueOf(1), true);
			SharedPrefsData.setNewUser(this);

			// send for tracking
			new PostDeviceActionTracking(mContext, null, 1).startExecute();
		} else
			DKLog.w(TAG, Trace.getCurrentMethod() + "Old User");

// Only a successful response or refresh applies the personal-homepage setup. Errors are ignored,
// and the default category stays in place.
ApiCallback getUserClassifyCategoryCallback = new ApiCallback() {
			
			@Override
			public void onRespond(String apiCallName, String response) throws Exception {
				setupPersonalHpInfo();
			}
			
			@Override
			public void onRefresh(String apiCallName, String response) throws Exception {
				onRespond(apiCallName, response);
			}
			
			@Override
			public void onError(String apiCallname, Exception exception) throws Exception {
			}
			
			@Override
			public void onError(String apiCallName, int statusCode) throws Exception {
			}
		};
		
		GetUserClassifyTopCategory getClassifyCategory = new GetUserClassifyTopCategory(this, getUserClassifyCategoryCallback);
		getClassifyCategory.startExecute();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Later resumes return here, so the databases are not prepared twice and the fetches are
		// not repeated.
		if (mPrepareWorkStarted)
			return;
		mPrepareWorkStarted = true;
		
		mStatusTextView.setText("Getting GetCategories...");

		new AsyncPrepareWorkTask().execute();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		DKLog.d(TAG, Trace.getCurrentMethod());
		
		checkIntent(intent);
		setIntent(intent);
		
		super.onNewIntent(intent);
	}
	
	
	/**
	 * Selects the personal "YouMayLike" category as the starting category only when the profile
	 * allows the personal homepage and this is the first call in the process. isFirstOpenApp is
	 * then cleared whatever the outcome, so later responses cannot override a category the user
	 * picked.
	 */
	private void setupPersonalHpInfo() {
		// check personal hp
		DKLog.v(TAG, "UserProfile.isShowPersonalHp(): " + UserProfile.isShowPersonalHp());
		// check this is the first time open app.
		if (UserProfile.isShowPersonalHp() && isFirstOpenApp) {
			UserProfile.setIsPersonalHp(true);
			
			CategoryInfo personalCategory = new CategoryInfo("YouMayLike", "UserClassify");
			personalCategory.setCategoryItemData(new CategoryItemData(new CColor(0xFF, 0x71, 0x50), R.drawable.guess_you_like));
			UserProfile.setSelectedCategory(personalCategory);
			
			UserProfile.setSelectedCateKey("YouMayLike");
		}
		isFirstOpenApp = false;
	}
	
	/**
	 * Sends the request only when there is a token and it is not the "CANT_GET_TOKEN" sentinel;
	 * otherwise this method does nothing and no hand-off happens here.
	 */
	private void getCategories() {
		if (!TextUtils.isEmpty(ApiConst.getToken(mContext)) && !ApiConst.getToken(mContext).equals("CANT_GET_TOKEN")) {
			// The success, refresh and both error paths all build TransferFairPage. A failed
			// category request therefore still moves the user on with whatever products and
			// banners were collected.
			ApiCallback getAllCategoryCallback = new ApiCallback() {

				@Override
				public void onRespond(String apiCallName, String response) throws Exception {
					new TransferFairPage(mContext, mDeepLinkBundle, mProductInfoSets, mBannerInfoList);
				}
				
				@Override
				public void onRefresh(String apiCallName, String response) throws Exception {
					onRespond(apiCallName, response);
				}
				
				@Override
				public void onError(String apiCallname, Exception exception) throws Exception {
					onRespond(apiCallname, "");
				}
				
				@Override
				public void onError(String apiCallName, int statusCode) throws Exception {
					onRespond(apiCallName, "");
				}
			};
			
			GetCategories getCategories = new GetCategories(LaunchActivity.this, getAllCategoryCallback);
			getCategories.startExecute();
		}
	}

	/**
	 * The status text is shown only in debug builds. Any exception while inflating is printed and
	 * swallowed, and later code relies on mStatusTextView having been found.
	 */
	private void initViews() {
		try {
			setContentView(R.layout.activity_launch_layout);
			mStatusTextView = (TextView) findViewById(R.id.textView_status);
			if (DevelopeConsts.isDebug)
				mStatusTextView.setVisibility(View.VISIBLE);
			else
				mStatusTextView.setVisibility(View.GONE);

			mStatusTextView.setText("Initializing views...");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Splits startup work between threads. onPreExecute and onPostExecute run on the UI thread,
	 * doInBackground runs the database work off it, and updateProgress sends status text back to
	 * the UI through onProgressUpdate.
	 */
	private class AsyncPrepareWorkTask extends AsyncTask<Void, String, Void> {


		@Override
		protected void onPreExecute() {
			// Resetting the count here gives the product fetch started in onPostExecute its full
			// allowance of retries.
			mFetchDataRetryCount = 0;
			super.onPreExecute();
			
			// Requests each server config entry only if the profile does not already hold it; the
			// phone-login entry is requested for the device's country code.
			if (!UserProfile.hasServerConfig("launch_fastlinkmenu_invite")) {
				((UdcApplication)getApplication()).getServerConfig("launch_fastlinkmenu_invite");
			}
			if (!UserProfile.hasServerConfig("launch_phone_login")) {
				((UdcApplication)getApplication()).getServerConfig("launch_phone_login", GlobalConst.getCountryCode(getApplicationContext()));
			}
		}
		
		/**
		 * Wraps the protected publishProgress so that asyncPrepareWork, which belongs to the outer
		 * class, can post status text.
		 */
		void updateProgress(String text) {
			publishProgress(text);			
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			asyncPrepareWork(this);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			// Only the first value is shown, because updateProgress always publishes a single
			// string.
			mStatusTextView.setText(values[0]);
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// The token is read after doInBackground, which has just loaded ApiConst.TOKEN from
			// preferences. An empty token, or the sentinel compared ignoring case, sends the user
			// to login instead of fetching products.
			final String token = ApiConst.getToken(getApplicationContext());
			if (!TextUtils.isEmpty(token) && !token.equalsIgnoreCase("CANT_GET_TOKEN")) {
				getProductInfo();
				
				((UdcApplication)getApplicationContext()).getUpdatedMultiLanguageInfo();
			} else {
				startLoginAcitivty();
			}
		}
	}
	/**
	 * Runs on the background thread. It loads the saved token, sets the temp photo folder inside
	 * the app data directory and records the current version code before touching any database.
	 */
	private void asyncPrepareWork(AsyncPrepareWorkTask task) {
		ApiConst.TOKEN = SharedPrefsData.getToken(mContext.getApplicationContext());
		// use internal folder to save photos
		GlobalConst.TEMP_PHOTOS_FOLDER = ContextCompat.getDataDir(this).getPath() + "/temp_photos/";

		SharedPrefsData.saveAppVersion(this, getAppVersionCode());

		DKLog.w(TAG, Trace.getCurrentMethod() + "Start WriteDataToDB...");
		// Write postal code data to database
		task.updateProgress("Initializing postal code database...");
		PostalCodeDB postalCodeDB = new PostalCodeDB(mContext.getApplicationContext());
		postalCodeDB.open();
		// The postal-code database is copied on every launch. The location-search data below is
		// rewritten only when the device locale changes.
		postalCodeDB.copyDB(true);
		postalCodeDB.close();
		LocationSearchDB db = new LocationSearchDB(mContext.getApplicationContext());
		db.open();
		String dbLocale = db.getDBLocale();
		Configuration config = mContext.getApplicationContext().getResources().getConfiguration();
		DKLog.d(TAG, "dbLocale = " + dbLocale + ", config.locale = " + config.locale);
		// Compares the locale saved with the data against the current one. For example, saved
		// "en_US" against current "zh_TW" clears the cached country names, rewrites the data and
		// saves "zh_TW", so the next launch skips this block.
		if (!dbLocale.equalsIgnoreCase(config.locale.toString())) {
			PostalCodeDB.clearCountryNames();
			db.writeDataToDB();
			db.saveDBLocale(config.locale.toString());
		}
		db.close();

		DKLog.w(TAG, Trace.getCurrentMethod() + "End WriteDataToDB...");

		// Write block word to database
		task.updateProgress("Initializing block words database...");
		
		// Bundled block-word database version. If the stored base version is lower (0 on a fresh
		// install, for example), the bundled file is copied and 5202 is saved as both the base and
		// the last version, so the copy happens once per bundled version.
		final int DEFAULT_BLOCK_WORDS_VERSION = 5202;
		if (SharedPrefsData.getBlockWordBaseVersion(getApplicationContext()) < DEFAULT_BLOCK_WORDS_VERSION) {
			BlockWordsDB blockWordsDB = new BlockWordsDB(getApplicationContext());
			blockWordsDB.open();
			blockWordsDB.copyDB(true);
			blockWordsDB.close();
			
			SharedPrefsData.saveBlockWordBaseVersion(getApplicationContext(), DEFAULT_BLOCK_WORDS_VERSION);
			SharedPrefsData.saveBlockWordLastVersion(getApplicationContext(), DEFAULT_BLOCK_WORDS_VERSION);
		}

		// init user account info
		try {
			task.updateProgress("Initializing User account...");
			// Only posts work to the UI thread and returns at once. "Launching..." is therefore
			// shown before the account request has answered.
			initUserAccount();
			task.updateProgress("Launching...");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initUserAccount() {
		// Posted to the UI thread, where the API client and its callbacks are built and run.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ApiCallback getCallback = new ApiCallback() {
					
					@Override
					public void onRespond(String apiCallName, String response) throws Exception {
						DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", response = " + response);
						try {
							// Only a GetMyAccount response is parsed into AccountInfo and stored
							// in the profile. JSON errors are printed, and the previous account
							// info is kept.
							if (apiCallName.equals(GetMyAccount.class.getSimpleName())) {
								AccountInfo myAccount = new AccountInfo(new JSONObject(response));
								UserProfile.setMyAccountInfo(getApplicationContext(), myAccount);
							}
							} catch (JSONException e) {
								e.printStackTrace();
							}
					}
					
					@Override
					public void onRefresh(String apiCallName, String response) throws Exception {
						DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", response = " + response);
					}
					
					@Override
					public void onError(String apiCallname, Exception exception) throws Exception {
						DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallname + ", exception = " + exception.getMessage());
					}
					
					@Override
					public void onError(String apiCallName, int statusCode) throws Exception {
						DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", statusCode = " + statusCode);
					}
				};
				
				GetMyAccount getMyAccount = new GetMyAccount(mContext.getApplicationContext(), getCallback);
				// The request is built either way but sent only when the saved token is not the
				// sentinel.
				if (!SharedPrefsData.getToken(mContext.getApplicationContext()).equals("CANT_GET_TOKEN"))
					getMyAccount.startExecute();
			}
		});
	}
	
	/**
	 * Called from the retry handler 500 ms after a product error. Once the retries are used up, it
	 * loads the cached product sets, clears the banners and, if the server is the newest version,
	 * moves on to categories without waiting for the banner flag.
	 */
	private void reGetProductInfo(String message) {
		if (mFetchDataRetryCount <= MAX_FETCH_DATA_COUNT) {
			getProductInfo();
		} else {
			mProductInfoSets = ProductCache.getCachedProductInfoSet(mContext.getApplicationContext());
			if (((UdcApplication)getApplicationContext()).isNewestServerVersion()) {
				mBannerInfoList = new ArrayList<BannerInfo>();
				getCategories();
			}
		}
	}
	
	private void getProductInfo() {
		// The counter is raised before the request, so the first call sets it to 1. That value is
		// the one reGetProductInfo compares against MAX_FETCH_DATA_COUNT.
		mFetchDataRetryCount++;
		// Each attempt also requests the banners again, and the banner request runs alongside the
		// product request.
		getBanner();
		mStatusTextView.setText("Fetching product...");

		DKLog.d(TAG, "pick location = " + UserProfile.getSelectedLocation(mContext.getApplicationContext()));
		
		log_LatestOrNearBy = new LogInfo();
		log_LatestOrNearBy.setModule("Product");
		log_LatestOrNearBy.setAction("Click");
		log_LatestOrNearBy.setDataId("");
		log_LatestOrNearBy.setType(1);
		mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
		
		// Asks for 12 products in the "UserClassify" category at the selected location, with the
		// current time as the reference point.
		GetProductWithLocationAndCategory_V2 apiCall = new GetProductWithLocationAndCategory_V2(mContext.getApplicationContext(), mProductInfoCallback, Utilities.getNowDateTime(), "UserClassify", UserProfile.getSelectedLocation(mContext.getApplicationContext()), 12, false);
		apiCall.setIsRefreshCall(true);
		apiCall.startExecute();
	}
	
	/**
	 * The product and banner flags are read and written from separate callbacks, and both
	 * accessors lock on the activity so that the check-then-act in each checkCanRedirect reads a
	 * current value.
	 */
	public synchronized boolean isFetchProductSuccess() {
		return mFetchProductSuccess;
	}

	public synchronized void setFetchProductSuccess(boolean isGetProductSuccess) {
		this.mFetchProductSuccess = isGetProductSuccess;
	}
	
	public synchronized boolean isFetchBannerSuccess() {
		return mFetchBannerSuccess;
	}

	public synchronized void setFetchBannerSuccess(boolean isGetBannerSuccess) {
		this.mFetchBannerSuccess = isGetBannerSuccess;
	}
	
	private void getBanner() {
		GetBannerList bannerList = new GetBannerList(getApplicationContext(), mBannerCallback, GlobalConst.getCountryCode(getApplicationContext()));
		bannerList.setIsRefreshCall(true);
		bannerList.startExecute();
	}
	
	/**
	 * Built in a field initializer, so it runs on the thread that constructs the activity. Retries
	 * are therefore posted back through that thread's message queue instead of starting inside the
	 * error callback.
	 */
	private Handler mGetProductInfoRetryHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			reGetProductInfo((String)msg.obj);
			return true;
		}
	});
	
	private ApiCallback mProductInfoCallback = new ApiCallback() {

		@Override
		public void onRespond(String apiCallName, String response) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", response = " + response);
			
			// The stored product cache is cleared before the fresh list is parsed in.
			ProductCache.clearCachedProductInfoSet(mContext.getApplicationContext());
			
			mProductInfoSets = GetProductWithLocationAndCategory_V2.parseProductSetList(response);
			
			// Check get Product and Banner complete
			checkCanRedirect();
		}
		
		@Override
		public void onRefresh(String apiCallName, String response) throws Exception {
			DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", response = " + response);
			// A refresh empties the current list and records a "View" behavior before running the
			// normal response path.
			mProductInfoSets.clear();
			log_LatestOrNearBy = new LogInfo();
			log_LatestOrNearBy.setModule("Product");
			log_LatestOrNearBy.setAction("View");
			log_LatestOrNearBy.setDataId("");
			log_LatestOrNearBy.setType(1);
			mTracker.recordBehaviorToServer(mContext, log_LatestOrNearBy);
			
			onRespond(apiCallName, response);
		}

		@Override
		public void onError(String apiCallname, Exception exception) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallname + ", exception = " + exception.getMessage());
			Message message  = new Message();
			message.what = 0;
			message.obj = exception.getMessage();
			// Waits 500 ms and then calls reGetProductInfo with the exception message, which that
			// method does not otherwise use.
			mGetProductInfoRetryHandler.sendMessageDelayed(message, 500);
		}

		@Override
		public void onError(String apiCallName, int statusCode) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", statusCode = " + statusCode);
			Message message  = new Message();
			message.what = 0;
			message.obj = String.valueOf(statusCode);
			mGetProductInfoRetryHandler.sendMessageDelayed(message, 500);
		}
		
		// Marks the product fetch as done and moves on to categories only when the banners are
		// also done and the server reports the newest version.
		private void checkCanRedirect() {
			setFetchProductSuccess(true);
			if (isFetchBannerSuccess() && ((UdcApplication)getApplicationContext()).isNewestServerVersion()) {
				getCategories();
			}
		}
	};
	
	private ApiCallback mBannerCallback = new ApiCallback() {

		@Override
		public void onRespond(String apiCallName, String response) throws Exception {
			try {
				// Appends each banner to the list. If parsing fails partway, the banners already
				// added stay, and the fetch still counts as finished.
				JSONArray array = new JSONArray(response);
				for(int i = 0; i < array.length(); ++i) {
					BannerInfo bannerInfo = new BannerInfo(array.optJSONObject(i));
					mBannerInfoList.add(bannerInfo);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Check get Product and Banner complete
			checkCanRedirect();
		}

		@Override
		public void onRefresh(String apiCallName, String response) throws Exception {
			mBannerInfoList.clear();
			onRespond(apiCallName, response);
		}
		
		@Override
		public void onError(String apiCallname, Exception exception) throws Exception {
			// A banner error is logged but still marks the banner fetch as done, so missing
			// banners never block the hand-off.
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallname + ", Exception = " + exception.getMessage());

			checkCanRedirect();
		}

		@Override
		public void onError(String apiCallName, int statusCode) throws Exception {
			DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", statusCode = " + statusCode);

			checkCanRedirect();
		}
		
		private void checkCanRedirect() {
			setFetchBannerSuccess(true);
			if (isFetchProductSuccess() && ((UdcApplication)getApplicationContext()).isNewestServerVersion()) {
				getCategories();
			}
		}
	};
	
	private void initFireBase() {
		DKLog.d(TAG, Trace.getCurrentMethod());
		// In the China build, no GoogleApiClient is built and no invitation is checked.
		if (DevelopeConsts.isChinaVersion)
			return;
		
		// Build a GoogleApiClient with access to the App Invite API.
		mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
				.enableAutoManage(this, this)
				.addApi(AppInvite.API)
				.build();
		
		AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, null, false)
		.setResultCallback(
				new ResultCallback<AppInviteInvitationResult>() {
					@Override
					public void onResult(AppInviteInvitationResult result) {
						try {
			                    if (result.getStatus().isSuccess()) {
			                    	Intent intent = result.getInvitationIntent();
			                    	String deepLink = AppInviteReferral.getDeepLink(intent);
			                    	// The tracking code is the last slash-separated piece of the
			                    	// deep link; for "a/b/XYZ" that is "XYZ". It is stored before
			                    	// sendTrackBackInstallCode reads it from the profile.
			                    	String[] args = deepLink.split("/");
			                    	DKLog.d(TAG, Trace.getCurrentMethod() + "Get Firebase deeplink! " + args[args.length - 1]);
			                    	
			                    	UserProfile.setFireBaseLinkTrackCode(args[args.length - 1]);
			                    	sendTrackBackInstallCode();
			                    	
			                    	// Opens the invitation intent after the install tracking has
			                    	// been sent. Any failure in this block is printed and
			                    	// swallowed.
			                    	startActivity(intent);
			                    } else {
			                      DKLog.d(TAG, Trace.getCurrentMethod() + "No deep link found.");
			                    }
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
		);
	}
	
	private void sendTrackBackInstallCode() {
		DKLog.d(TAG, Trace.getCurrentMethod());
		ApiCallback callback = new ApiCallback() {

			@Override
			public void onRespond(String apiCallName, String response) throws Exception {
				DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", response = " + response);
			}
			
			@Override
			public void onRefresh(String apiCallName, String response) throws Exception {
				DKLog.d(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", response = " + response);
			}
			
			@Override
			public void onError(String apiCallname, Exception exception) throws Exception {
				DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallname + ", exception = " + exception.getMessage());
			}
			
			@Override
			public void onError(String apiCallName, int statusCode) throws Exception {
				DKLog.e(TAG, Trace.getCurrentMethod() + "apiName = " + apiCallName + ", statusCode = " + statusCode);
			}
		};
		
		// Sends the stored tracking code. The callback only logs, so a failure has no effect on
		// the startup flow.
		TrackBackInstall install = new TrackBackInstall(mContext.getApplicationContext(), callback, UserProfile.getFireBaseLinkTrackCode());
		install.setIsRefreshCall(true);
		install.startExecute();
	}
	
	@Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
		try {
			// An unresolvable error has occurred and Google APIs will not
	        // be available.
	        Log.w(TAG, "onConnectionFailed:" + connectionResult);
	        Toast.makeText(this, "Google Play Services Error: " + connectionResult.getErrorCode(),
	                Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	private void initTrackers() {
		mStatusTextView.setText("Initializing trackers...");
		// Obtain the shared Tracker instance.
		UdcApplication application = (UdcApplication) getApplication();
		mTracker = application.getDefaultTracker();

		FacebookTracker.activateApp(getApplication());
	}

	/**
	 * CLEAR_TOP removes any copy of WelcomeActivity sitting above it, and the deep-link bundle
	 * goes along as extras. finish removes this screen so Back does not return to it.
	 */
	private void startLoginAcitivty() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(getApplicationContext(), WelcomeActivity.class);
		intent.putExtras(mDeepLinkBundle);
		startActivity(intent);
		finish();
	}

	public int getAppVersionCode() {
		// Fallback returned if this package cannot be found in the package manager.
		int verCode = 116;
		try {
			PackageManager manager = getPackageManager();
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			verCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DKLog.d(TAG, "Version code: " + verCode);
		return verCode;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			DKLog.d(TAG, Trace.getCurrentMethod() + String.format("requestCode: %s, resultCode: %s", requestCode, resultCode));
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Fills mDeepLinkBundle from a VIEW link, from notification extras and from the custom scheme
	 * query. An exception anywhere here, including a link with too few pieces, is printed and ends
	 * processing of the rest of the intent.
	 */
	private void checkIntent(Intent intent) {
		DKLog.w(TAG, Trace.getCurrentMethod() + intent);
		if (intent == null)
			return;

		try {
			final String action = intent.getAction();
			final String dataString = intent.getDataString();
			final Bundle bundle = intent.getExtras();

			if (Intent.ACTION_VIEW.equals(action)) {
				if (dataString != null && DeepLink.isContainsSwapubLink(dataString)) {
					if (DeepLink.isPrivateMessage(dataString)) {
						try {
							String productID = "";
							int msgSenderID = -1;
							
							String[] args = dataString.split("/");
							for(int i = 0; i < args.length; ++i) {
								DKLog.d(TAG, Trace.getCurrentMethod() + "args[" + i + "] = " + args[i] + ";");
							}
							
							productID = args[3];
							// A non-numeric sender ID throws before either value is stored, so
							// neither key is added for that link.
							msgSenderID = Integer.parseInt(args[5]);
							
							DKLog.d(TAG, Trace.getCurrentMethod() + "productId = " + productID + ", offerUserId = " + msgSenderID);
						
							mDeepLinkBundle.putString("ProductID", productID);
							mDeepLinkBundle.putInt("OfferUserID", msgSenderID);

						} catch (NumberFormatException e1) {
							e1.printStackTrace();
						}
					} else if (DeepLink.isContainsProductId(dataString)) {
						try {
							String productID = "";
							int openType = -1;
							
							String[] args = dataString.split("/");
							for(int i = 0; i < args.length; ++i) {
								DKLog.d(TAG, Trace.getCurrentMethod() + "args[" + i + "] = " + args[i] + ";");
							}
							
							productID = args[3];
							// OpenType is read only when the link has more than five pieces, and
							// it is stored only if a value was found.
							if (args.length > 5)
								openType = Integer.parseInt(args[5]);
							
							// A product ID whose length is not 24 is logged but still stored.
							if (productID.length() != 24) {
								DKLog.e(TAG, Trace.getCurrentMethod() + "Product Id length failed: " + productID.length());
							}
							DKLog.d(TAG, Trace.getCurrentMethod() + "productID = " + productID);
							
							mDeepLinkBundle.putString("ProductID", productID);
							if (openType != -1)
								mDeepLinkBundle.putInt("OpenType", openType);
													
						} catch (NumberFormatException e1) {
							e1.printStackTrace();
						}
						
					} else if (DeepLink.isContainsDealId(dataString)) {
						String[] args = dataString.split("/");
						String dealID = args[3];
						
						DKLog.d(TAG, Trace.getCurrentMethod() + "dealID = " + dealID);
						mDeepLinkBundle.putString("DealID", dealID);

					} else if (DeepLink.isContainsWishId(dataString)) {
						try {
							String wishID = "";
							int openType = -1;
							
							String[] args = dataString.split("/");
							for(int i = 0; i < args.length; ++i) {
								DKLog.d(TAG, Trace.getCurrentMethod() + "args[" + i + "] = " + args[i] + ";");
							}
							
							wishID = args[3];
							if (args.length > 5)
								openType = Integer.parseInt(args[5]);
							
							DKLog.d(TAG, Trace.getCurrentMethod() + "wishid = " + wishID);
							mDeepLinkBundle.putString("WishID", wishID);
								
							if (openType != -1)
								mDeepLinkBundle.putInt("OpenType", openType);
							
						} catch (NumberFormatException e1) {
							e1.printStackTrace();
						}
					} else if (DeepLink.isContainsProfileId(dataString)) {
						// Takes everything after the last slash, or the whole string if there is
						// no slash.
						String profileID = dataString.substring(dataString.lastIndexOf("/") + 1);

						DKLog.d(TAG, Trace.getCurrentMethod() + "profileID = " + profileID);

						mDeepLinkBundle.putString("ProfileID", profileID);
						
					}  else if (DeepLink.isContainsClubId(dataString)) {
						String clubID = dataString.substring(dataString.lastIndexOf("/") + 1);

						DKLog.d(TAG, Trace.getCurrentMethod() + "clubID = " + clubID);

						mDeepLinkBundle.putString("ClubID", clubID);
						
					} else if (DeepLink.isContainsSearchId(dataString)) {
						String searchID = dataString.substring(dataString.lastIndexOf("/") + 1);
						// The search text is URL-decoded, so for example "%20" becomes a space
						// before it is stored.
						searchID = URLDecoder.decode(searchID, "UTF-8");
						DKLog.d(TAG, Trace.getCurrentMethod() + "searchID = " + searchID);

						mDeepLinkBundle.putString("SearchID", searchID);
						
					} else if (DeepLink.isEmailVerified(dataString)) {
						// The last path piece is URL-decoded, then Base64-decoded into UTF-8 text
						// that is saved as the email. PreFillEmail tells the next screen to use
						// it.
						String token = dataString.substring(dataString.lastIndexOf("/") + 1);
						token = URLDecoder.decode(token, "UTF-8");
						byte[] emailByte = Base64.decode(token, Base64.DEFAULT);
						String email = new String(emailByte, StandardCharsets.UTF_8);
						
						DKLog.d(TAG, Trace.getCurrentMethod() + "email = " + email);
						
						SharedPrefsData.saveEmail(getApplicationContext(), email);
						mDeepLinkBundle.putBoolean("PreFillEmail", true);
						
						String tokenValue = ApiConst.getToken(getApplicationContext());
						// Without a usable token, the login screen opens right away, still inside
						// onCreate or onNewIntent.
						if (TextUtils.isEmpty(tokenValue) || tokenValue.equals("CANT_GET_TOKEN")) {
							startLoginAcitivty();
						}
					} else if (DeepLink.isContainsSpecialZone(dataString)) {
						// Keeps the text after the last "SpecialZone" plus one separator
						// character. Any later slashes stay part of the value.
						String specialZoneID = dataString.substring(dataString.lastIndexOf("SpecialZone") + "SpecialZone".length() + 1);

						DKLog.d(TAG, Trace.getCurrentMethod() + "specialZone = " + specialZoneID);

						mDeepLinkBundle.putString("SpecialZone", specialZoneID);
						
					} else if (DeepLink.isContainsWebUrl(dataString)) {
						// As with SpecialZone, the value is the rest of the link after "WebUrl"
						// and one separator, so a full URL with its own slashes survives intact.
						String webUrl = dataString.substring(dataString.lastIndexOf("WebUrl") + "WebUrl".length() + 1);

						DKLog.d(TAG, Trace.getCurrentMethod() + "webUrl = " + webUrl);

						mDeepLinkBundle.putString("WebUrl", webUrl);
						
					}
				}
			}
			// come from notification
			if (bundle != null) {
				if (bundle.getBoolean("SwapubNotify.KEY_CLICK", false)) {
					String selectedNotifyBtn = bundle.getString("SwapubNotify.KEY_CLICK_NOTIFICAITON", "");
					char[] selectedNotifyBtnBuffer = selectedNotifyBtn.toCharArray();
					// Cuts the clicked-button label to at most 50 characters before it is sent as
					// the event action; an 80-character label sends its first 50.
					selectedNotifyBtn = String.copyValueOf(selectedNotifyBtnBuffer, 0, selectedNotifyBtn.length() <= 50 ? selectedNotifyBtn.length() : 50);
					mTracker.sendEvents("PushNotificationClick", selectedNotifyBtn, "", true);
				}
				String notificationText = bundle.getString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", "");
				if (!TextUtils.isEmpty(notificationText))
					mDeepLinkBundle.putString("SwapubNotify.KEY_SHOW_NOTIFICAITON_DIALOG", notificationText);
			}
			// This runs for every intent, not just VIEW ones. Uri.parse of a null data string
			// throws, and the outer catch then ends processing here.
			Uri dataUri = Uri.parse(dataString);
			
			String scheme = dataUri.getScheme();
			DKLog.d(TAG, Trace.getCurrentMethod() + "scheme = " + scheme);

			String host = dataUri.getHost();
			DKLog.d(TAG, Trace.getCurrentMethod() + "host = " + host);
			if (scheme == null)
				return;
			if (host == null)
				return;

			// Only this custom scheme and host are handled. Type "Bind" flags a binding and stores
			// the ID, while "BindResult" stores the result code for the next screen.
			if (scheme.equals("beangoSwapub") && host.equals("beango")) {
				String type = dataUri.getQueryParameter("Type");
				DKLog.d(TAG, Trace.getCurrentMethod() + "type = " + type);

				if (type.equals("Bind")) {
					String beangoID = dataUri.getQueryParameter("BeangoID");
					String beangoName = dataUri.getQueryParameter("BeangoName");
					String authCode = dataUri.getQueryParameter("AuthCode");

					DKLog.d(TAG, Trace.getCurrentMethod() + "beangoID = " + beangoID);
					DKLog.d(TAG, Trace.getCurrentMethod() + "beangoName = " + beangoName);
					// the auth code itself is not written to the log
					DKLog.d(TAG, Trace.getCurrentMethod() + "authCode = " + (authCode != null ? "***" : null));

					mDeepLinkBundle.putBoolean("BeangoBind", true);
					mDeepLinkBundle.putString("BeangoID", beangoID);
				} else if (type.equals("BindResult")) {
					String resultCode = dataUri.getQueryParameter("ResultCode");
					DKLog.d(TAG, Trace.getCurrentMethod() + "resultCode = " + resultCode);
					mDeepLinkBundle.putString("BeangoBindResultCode", resultCode);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
