/*
 * Keeps process-wide user state in static fields: the signed-in account, notification counts, the
 * last IP-based location, the selected browse location and categories, server config values and
 * official activity info. The account, account location and selected location are cached in memory
 * and also written as JSON to the "data_cache" SharedPreferences, so their getters reload them
 * lazily after release() or a restart. The change flags are read-and-clear: setters raise them,
 * and each is* query returns the value once and then resets it. Reads of the selected location
 * check the country against PostalCodeDB and fall back to a global location when the country is
 * not supported.
 */
package com.mimetor.swapub.udclibrary.interfaces;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.text.TextUtils;
import android.view.View;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.UdcApplication;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.objects.AccountInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.AccountLocationInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.CategoryInfo;
import com.mimetor.swapub.udclibrary.objects.swapub.NotificationCount;
import com.mimetor.swapub.udclibrary.objects.swapub.ServerConfigInfo;
import com.mimetor.swapub.udclibrary.pojo.OfficialActivityInfo;
import com.mimetor.swapub.udclibrary.pojo.WebGameInfo;
import com.mimetor.swapub.udclibrary.preference.SharedPrefsData;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;
import com.mimetor.swapub.udclibrary.util.Utilities;
import com.mimetor.swapub.udclibrary.view.SwapubAlertDialog;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfile {
	
	public static final String TAG = "UserProfile";
	
	//Data Cache
	private static final String DATA_CACHE = "data_cache";
	/**
	 * Keys inside the "data_cache" preferences file; each holds one JSON string written by the
	 * matching save method.
	 */
	private static final String KEY_MY_ACCOUNT = "DataCache.KEY_MY_ACCOUNT";
	private static final String KEY_SELECTED_LOCATION = "DataCache.KEY_SELECTED_LOCATION";
	private static final String KEY_SELECTED_CATEGORY = "DataCache.KEY_SELECTED_CATEGORY";
	private static final String KEY_LAST_IP_LOCATION = "DataCache.KEY_LAST_IP_LOCATION";
	
	private static NotificationCount mNotificationCount = null;
	private static AccountInfo mMyAccountInfo = null;	
	private static AccountLocationInfo mAccountLocationInfo = null;	
	private static PoliticalSet mSelectedLocation = null;
	private static CategoryInfo mCategoryInfo = null;
	private static CategoryInfo mCategoryInfoWishWall = null;
	private static String selectedCateKey = "";
	private static String selectedCateValue = "";
	private static String selectedWishWallCateKey = "";
	private static boolean mIsClubRelease = false;
	private static boolean mIsPaymentRelease = false;
	/**
	 * Maps a server config key to its result string. It is filled by addServerConfig and read
	 * through getServerConfig, which may override one key.
	 */
	private static HashMap<String, String> mServerConfig = new HashMap<String, String>();
	/**
	 * The general flag is raised by both change setters, so it reports a change from either the
	 * main list or the wish wall, while the other two flags are raised by only one setter each.
	 */
	private static boolean mIsCategoryOrLocationChanged = false;
	/**
	 * Public, so callers can also write it directly without going through
	 * setCategoryOrLocationChanged.
	 */
	public static boolean mIsCategoryOrLocationFairChanged = false;
	private static boolean mIsCategoryOrLocationWishWallChanged = false;
	private static String mFireBaseLinkTrackCode ="";
	private static OfficialActivityInfo officialActivityInfo;
	private static boolean isNearbyMode = false;
	private static boolean isShowPersonalHp = false;
	private static boolean isPersonalHp = false;



	/**
	 * Clears only the in-memory caches. The preferences are kept, so the next account,
	 * account-location or selected-location getter reloads the stored JSON. Flags, server config,
	 * category keys and the tracking code are left as they are.
	 */
	public static void release() {
		mMyAccountInfo = null;
		mSelectedLocation = null;
		mCategoryInfo = null;
		mCategoryInfoWishWall = null;
		mNotificationCount = null;
		mAccountLocationInfo = null;
	}
	
	/**
	 * Loads from preferences only while the cache is empty. If nothing is stored, it calls
	 * UdcApplication.getMyAccount and still returns null this time, so callers must handle null.
	 */
	public static AccountInfo getMyAccountInfo(Context context){
		if (mMyAccountInfo == null) {
			mMyAccountInfo = getAccountInfo(context);
		}
		if(mMyAccountInfo == null){
			UdcApplication udcApplication = (UdcApplication) context.getApplicationContext();
			udcApplication.getMyAccount();
		}
		return mMyAccountInfo;
	}
	
	public static void setMyAccountInfo(Context context, AccountInfo accountInfo){
		// A null account, or an ID of zero or below, is ignored and the current cached account
		// stays.
		if(accountInfo == null || accountInfo.getID() <= 0){
			return;
		}

		// For status 2 the account is still cached and saved below. A dialog is also shown on the
		// top activity, and its confirm button calls Utilities.doLogout and then dismisses the
		// dialog.
		if(accountInfo.getStatus() == 2){
			final UdcApplication udcApplication = (UdcApplication) context.getApplicationContext();
			final SwapubAlertDialog swapubAlertDialog = new SwapubAlertDialog(udcApplication.getTopActivity());
			swapubAlertDialog.init(RemoteGetString.getRemoteString(udcApplication, "SwapubAlertView_Title"), RemoteGetString.getRemoteString(udcApplication, "NotificationView_ReportNotice_Account"));
			swapubAlertDialog.setConfirmButtonOnClickListener(RemoteGetString.getRemoteString(udcApplication, "SwapubAlertView_Confirm_Button"), new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utilities.doLogout(udcApplication.getTopActivity());
					swapubAlertDialog.dismiss();
				}
			});
			swapubAlertDialog.show();
		}
		mMyAccountInfo = accountInfo;
		saveAccountInfo(context);
	}
	
	/**
	 * Returns 0 both for a null context and when no account can be found, so 0 means there is no
	 * signed-in user.
	 */
	public static int getMyUserId(Context context){
		if(context == null) return 0;
		AccountInfo accountInfo = getMyAccountInfo(context);
		if(accountInfo == null) return 0;
		return accountInfo.getID();
	}
	
	/**
	 * apply() writes in the background. When the cache is null nothing is written, so any earlier
	 * stored JSON stays in place.
	 */
	private static void saveAccountInfo(Context context){
		SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();	
		String json = null;
		if(mMyAccountInfo != null){
			json = new Gson().toJson(mMyAccountInfo);
		}
		if(json != null){
			spEditor.putString(KEY_MY_ACCOUNT, json);
			spEditor.apply();
		}
	}
	
	/**
	 * An empty stored string means nothing was saved. Any parse failure is logged and turned into
	 * null, so a corrupt entry reads the same as a missing one.
	 */
	private static AccountInfo getAccountInfo(Context context){
		try {
			SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
			String accountJson = sp.getString(KEY_MY_ACCOUNT, "");
			if(!TextUtils.isEmpty(accountJson)){
				return new Gson().fromJson(accountJson, AccountInfo.class);	
			}
			
		} catch (Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * When none is set, it returns a new empty NotificationCount that is not stored, so changes
	 * made to that object are lost.
	 */
	public static NotificationCount getNotificationCount(){
		if(mNotificationCount == null){
			return new NotificationCount();
		}
		return mNotificationCount;
	}
	
	public static void setNotificationCount(NotificationCount notifCount){
		mNotificationCount = notifCount;
	}

	public static AccountLocationInfo getAccountLocationInfo(Context context){
		if(mAccountLocationInfo == null){
			mAccountLocationInfo = getAccountLocationInfoFromPreference(context);
		}
		DKLog.d(TAG, Trace.getCurrentMethod() + mAccountLocationInfo);
		return mAccountLocationInfo;
	}
	
	/**
	 * Setting null clears only the memory. The save step writes nothing, so the old stored JSON
	 * survives and the next getAccountLocationInfo call reloads it.
	 */
	public static void setAccountLocationInfo(Context context, AccountLocationInfo accountLocationInfo){
		mAccountLocationInfo = accountLocationInfo;
		saveAccountLocationInfo(context);
		DKLog.d(TAG, Trace.getCurrentMethod() + mAccountLocationInfo);
	}
	
	private static void saveAccountLocationInfo(Context context){
		SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();	
		String json = null;
		if(mAccountLocationInfo != null) json = mAccountLocationInfo.toJsonString();
		DKLog.d(TAG, Trace.getCurrentMethod() + json);
		
		if(json != null){
			spEditor.putString(KEY_LAST_IP_LOCATION, json);
			spEditor.apply();
		}
	}
	
	/**
	 * Returns null when nothing is stored or the JSON is malformed.
	 */
	private static AccountLocationInfo getAccountLocationInfoFromPreference(Context context) {
		SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
		String locationJson = sp.getString(KEY_LAST_IP_LOCATION, "");
		
		if(!TextUtils.isEmpty(locationJson)){
			try {
				JSONObject obj = new JSONObject(locationJson);
				return new AccountLocationInfo(obj);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	public static boolean isClubRelease(){
		return mIsClubRelease;
	}
	
	public static void setIsClubRelease(boolean isRelease){
		mIsClubRelease = isRelease;
	}
	
	/**
	 * China builds always count as released, whatever was set.
	 */
	public static boolean isPaymentRelease(){
		if(DevelopeConsts.isChinaVersion){
			return true;
		}
		return mIsPaymentRelease;
	}
	
	public static void setIsPaymentRelease(boolean isRelease){
		mIsPaymentRelease = isRelease;
	}
	
	public static String getFireBaseLinkTrackCode(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		return mFireBaseLinkTrackCode;
	}
	
	public static void setFireBaseLinkTrackCode(String FireBaseLinkTrackCode){
		DKLog.d(TAG, Trace.getCurrentMethod());
		mFireBaseLinkTrackCode = FireBaseLinkTrackCode;
	}
	
	public static void cleanFireBaseLinkTrackCode(){
		DKLog.d(TAG, Trace.getCurrentMethod());
		mFireBaseLinkTrackCode = "";
	}
	
	/**
	 * Reads and clears the flag. After setCategoryOrLocationChanged(true), the first call returns
	 * true and the second returns false.
	 */
	public static boolean isCategoryOrLocationChanged(){
		boolean result = mIsCategoryOrLocationChanged;
		mIsCategoryOrLocationChanged = false;
		return result;
	}

	public static boolean isCategoryOrLocationFairChanged(){
		boolean result = mIsCategoryOrLocationFairChanged;
		mIsCategoryOrLocationFairChanged = false;
		return result;
	}

	public static boolean isCategoryOrLocationWishWallChanged(){
		boolean result = mIsCategoryOrLocationWishWallChanged;
		mIsCategoryOrLocationWishWallChanged = false;
		return result;
	}
	
	/**
	 * Raises the general flag and the fair flag. The wish-wall flag is left unchanged.
	 */
	public static void setCategoryOrLocationChanged(boolean isChanged){
		mIsCategoryOrLocationChanged = isChanged;
		mIsCategoryOrLocationFairChanged = isChanged;
	}

	/**
	 * Raises the general flag and the wish-wall flag. The fair flag is left unchanged.
	 */
	public static void setCategoryOrLocationChangedWishWall(boolean isChanged){
		mIsCategoryOrLocationChanged = isChanged;
		mIsCategoryOrLocationWishWallChanged = isChanged;
	}

	/**
	 * Loads lazily, then checks on every call whether the cached country is supported, opening and
	 * closing a PostalCodeDB each time. If the country is unsupported, or an SQLException occurs,
	 * it returns a new global set and the cache is not replaced.
	 */
	public static PoliticalSet getSelectedLocation(Context context){
		if(mSelectedLocation == null){
			mSelectedLocation = getSelectedLocationFromPreference(context);
		}
		try {
			PostalCodeDB postalCodeDB = new PostalCodeDB(context);
			postalCodeDB.open();
			boolean isSupportedCountry = postalCodeDB.isCountrySupported(mSelectedLocation.getCountry().getKey());
			postalCodeDB.close();
			if(isSupportedCountry){
				return mSelectedLocation;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
		return new PoliticalSet(new Political(context, "AllGlobal", true));
	}
	
	public static void setSelectedLocation(Context context, PoliticalSet setting){
		mSelectedLocation = setting;
		saveSelectedLocation(context);
	}

	/**
	 * Works on the cached set only, so a location must already have been loaded or set before this
	 * is called.
	 */
	public static void resetSelectedLocation(Context context){
		mSelectedLocation.updateLocale(context);
	}

	/**
	 * Saves only the country, area and city keys through SimpleLocationSet, and
	 * getSelectedLocationFromPreference rebuilds the full PoliticalSet from them.
	 */
	private static void saveSelectedLocation(Context context){
		SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();	
		String json = null;
		if(mSelectedLocation != null) json = new Gson().toJson(new SimpleLocationSet(mSelectedLocation));
		DKLog.d(TAG, Trace.getCurrentMethod() + json);
		
		if(json != null){
			spEditor.putString(KEY_SELECTED_LOCATION, json);
			spEditor.apply();
		}
	}
	
	/**
	 * Compares the default location, built from the device country, with the selected location as
	 * it is currently resolved, including its global fallback.
	 */
	public static boolean isSelectedDefaultLocation(Context context) {
		return getDefaultLocation(context).equals(getSelectedLocation(context));
	}
	
	/**
	 * Removes only the stored entry. The in-memory selection stays until release() or
	 * setSelectedLocation replaces it.
	 */
	public static void clearSelectedLocation(Context context){
		SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEditor = sp.edit();	
		spEditor.remove(KEY_SELECTED_LOCATION);
		spEditor.apply();
	}
	
	/**
	 * Stored JSON wins if present. Otherwise the set is seeded from SharedPrefsData's last
	 * country, area and city, or from the device country when there is no last country. An
	 * unsupported country falls back to a global set, and the result is saved.
	 */
	private static PoliticalSet getSelectedLocationFromPreference(Context context) {
		SharedPreferences sp = context.getSharedPreferences(DATA_CACHE, Context.MODE_PRIVATE);
		String locationJson = sp.getString(KEY_SELECTED_LOCATION, "");
		if(!TextUtils.isEmpty(locationJson)){
			SimpleLocationSet settings = new Gson().fromJson(locationJson, SimpleLocationSet.class);
			return settings.toPoliticalSet(context);
		}
		
		// Area and city stay empty unless a last location supplies them, so a device-country seed
		// is country-only.
		String country = "";
		String area = "";
		String city = "";
		
		if(TextUtils.isEmpty(SharedPrefsData.getLastLocationCountry(context))){
			country = GlobalConst.getCountryCode(context);
			
			// Outside China builds, a device country of "cn" is blanked, and the empty country
			// then goes through the supported check below.
			if(!DevelopeConsts.isChinaVersion && country.equalsIgnoreCase("cn")){
				country = "";
			}
		}
		else {
			country = SharedPrefsData.getLastLocationCountry(context);
			
			if(!TextUtils.isEmpty(SharedPrefsData.getLastLocationArea(context))){
				area = SharedPrefsData.getLastLocationArea(context);
			}
			if(!TextUtils.isEmpty(SharedPrefsData.getLastLocationCity(context))){
				city = SharedPrefsData.getLastLocationCity(context);
			}
			// Clears the last-location values after reading them, so they seed the selection only
			// once. Later reads use the JSON saved below.
			SharedPrefsData.clearLastLocation(context);
		}
		
		PoliticalSet set;
		PostalCodeDB postalCodeDB = new PostalCodeDB(context);
		postalCodeDB.open();
		boolean isSupportedCountry = postalCodeDB.isCountrySupported(country);
		postalCodeDB.close();
		if(isSupportedCountry){
			set = new PoliticalSet(context, country, area, city);
		}
		else {
			// This global fallback omits the boolean argument that the other global fallbacks
			// pass.
			set = new PoliticalSet(new Political(context, "AllGlobal"));
		}
		// Saves the result, so the next cold read takes the stored-JSON branch instead of seeding
		// again.
		setSelectedLocation(context, set);
		return set;
	}
	
	/**
	 * Ignores any selection and builds a country-level set from the device country code, or a
	 * global set if that country is not supported.
	 */
	public static PoliticalSet getDefaultLocation(Context context){
		String country = GlobalConst.getCountryCode(context);
		PostalCodeDB postalCodeDB = new PostalCodeDB(context);
		postalCodeDB.open();
		boolean isSupportedCountry = postalCodeDB.isCountrySupported(country);
		postalCodeDB.close();
		if(isSupportedCountry){
			return new PoliticalSet(new Political(context, country, true));
		}
		return new PoliticalSet(new Political(context, "AllGlobal", true));
	}
	
	/**
	 * Creates an empty CategoryInfo on first use and keeps it, so edits made to the returned
	 * object persist.
	 */
	public static CategoryInfo getSelectedCategory(){
		if(mCategoryInfo == null){
			mCategoryInfo = new CategoryInfo();
		}
		return mCategoryInfo;
	}

	/**
	 * Works like getSelectedCategory but for the separate wish-wall category.
	 */
	public static CategoryInfo getSelectedCategoryWishWall(){
		if(mCategoryInfoWishWall == null){
			mCategoryInfoWishWall = new CategoryInfo();
		}
		return mCategoryInfoWishWall;
	}

	public static String getSelectedCateValue(){
		return selectedCateValue;
	}
	public static void setSelectedCateValue(String value){
		selectedCateValue = value;
	}
	
	public static void setSelectedCategory(CategoryInfo categoryInfo){
		mCategoryInfo = categoryInfo;
	}

	public static void setSelectedCategoryWishWall(CategoryInfo categoryInfo){
		mCategoryInfoWishWall = categoryInfo;
	}

	public static String getSelectedCateKey(){
		return selectedCateKey;
	}
	public static void setSelectedCateKey(String key){
		selectedCateKey = key;
	}

	public static String getSelectedWishWallCateKey(){
		return selectedWishWallCateKey;
	}
	public static void setSelectedWishWallCateKey(String key){
		selectedWishWallCateKey = key;
	}
	
	/**
	 * This class is the simple location settings
	 */
	@SuppressWarnings("unused")
	private static class SimpleLocationSet {
		private String country;
		private String area;
		private String city;
		
		/**
		 * Keeps only the keys of the country, level 2 and level 3 entries, and Gson serializes
		 * these three fields.
		 */
		SimpleLocationSet(PoliticalSet set){
			country = set.getCountry().getKey();
			area = set.getLevel2().getKey();
			city = set.getLevel3().getKey();
		}
		
		public PoliticalSet toPoliticalSet(Context context){
			return new PoliticalSet(context, country, area, city);
		}
	}

	/**
	 * An existing value for the same key is overwritten.
	 */
	public static void addServerConfig(ServerConfigInfo info)
	{
		if (mServerConfig == null){
			mServerConfig = new HashMap<String, String>();
		}
		mServerConfig.put(info.getConfigKey(), info.getResultData());
	}
	
	public static void cleanServerConfig(String key)
	{
		if (mServerConfig != null && mServerConfig.containsKey(key)) {
			mServerConfig.remove(key);
		}
	}

	/**
	 * A missing key returns "". For "launch_bonus", "false" is returned whenever payment is not
	 * released, even if the server sent another value; in China builds the stored value passes
	 * through.
	 */
	public static String getServerConfig(String key)
	{
		if (!mServerConfig.containsKey(key)){
			return "";
		}
		
		// 如果是紅利功能 需要再檢查國家版本的開關  若海外 則開關直接為false
		if (key.equals("launch_bonus") && !isPaymentRelease()) {
			return "false";
		}
		return mServerConfig.get(key);
	}

	/**
	 * Answers only whether the key is present, without the "launch_bonus" override that
	 * getServerConfig applies.
	 */
	public static boolean hasServerConfig(String key)
	{
		if (mServerConfig == null){
			mServerConfig = new HashMap<String, String>();
		}
		
		return mServerConfig.containsKey(key);
	}
	
	public static OfficialActivityInfo getOfficialActivityInfo() {
		return officialActivityInfo;
	}
	
	/**
	 * Searches the web game list in order and returns the first item whose ID equals activityId.
	 * When there is no activity info, no list or no match, it returns a new empty WebGameInfo
	 * instead of null.
	 */
	public static WebGameInfo getOfficialActivityInfoById(String activityId) {
		WebGameInfo webGameInfo = null;
		List<WebGameInfo> webGameList = null;
		if (officialActivityInfo != null) {
			webGameList = officialActivityInfo.getWebGameList();
		}
		if (webGameList != null) {
			for (WebGameInfo info : webGameList) {
				if (info.getId().equals(activityId)) {
					webGameInfo = info;
					break;
				}
			}
		}
		if (webGameInfo == null) {
			webGameInfo = new WebGameInfo();
		}
		return webGameInfo;
	}

	public static void setOfficialActivityInfo(OfficialActivityInfo info) {
		officialActivityInfo = info;
	}

	public static void setIsPersonalHp(boolean isPersonalHp) {
		UserProfile.isPersonalHp = isPersonalHp;
	}

	public static boolean isPersonalHp() {
		return isPersonalHp;
	}

	public static boolean isNearbyMode() {
		return isNearbyMode;
	}

	public static boolean isShowPersonalHp() {
		return isShowPersonalHp;
	}

	public static void setIsNearbyMode(boolean isNearbyMode) {
		UserProfile.isNearbyMode = isNearbyMode;
	}

	public static void setIsShowPersonalHp(boolean isShowPersonalHp) {
		UserProfile.isShowPersonalHp = isShowPersonalHp;
	}
}
