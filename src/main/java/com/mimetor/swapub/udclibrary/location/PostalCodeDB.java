/*
 * Gives read-only lookups over a prebuilt SQLite database of countries and their subdivisions,
 * shipped as a raw resource. copyDB writes that resource to the app's database path, and open then
 * gets a readable handle through the helper into the shared db field that every query reads. A
 * Metadata table lists the supported country keys and calling codes, and each country key names
 * its own table with level2, level3 and postal_code columns. getSupportCountries and
 * getCountryCallingCodes open the handle themselves when it is closed; the other queries expect
 * open to have been called first. Country display names are cached in a static map shared by all
 * instances.
 */
package com.mimetor.swapub.udclibrary.location;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.mimetor.swapub.DevelopeConsts;
import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class PostalCodeDB {
	/**
	 * Application context, used for the database path, resources, the locale and each Political
	 * built.
	 */
	private Context mContext;
	private final static String TAG = "PostalCodeDB";
	public static final String ROW_ID_KEY = "row_id";
	public static final String EN_KEY = "en";
	public static final String POSTAL_CODE_KEY = "postal_code";
	public static final String LEVEL_3_KEY = "level3";
	public static final String LEVEL_2_KEY = "level2";
	public static final String LEVEL2_EN_KEY = "level2_en";
	public static final String LEVEL3_EN_KEY = "level3_en";
	public static final String METADATA_TABLE = "Metadata";
	public static final String SUPPORT_COUNTRY_KEY = "support_country";
	public static final String CALLING_CODE = "calling_code";
	public static final String ALL_GLOBAL_KEY = "AllGlobal";
	public static final String ALL_ZONE_KEY = "AllZone";
	public static final String CONTINENT_INITIAL = "Continent_";
	/**
	 * Static and reset by every copyDB call, so all instances see the path from the most recent
	 * copy.
	 */
	public static String DATABASE_PATH;
	public static final String DATABASE_NAME = "postal_code.db";
	/**
	 * Passed to the helper, but onUpgrade only logs, so raising this number neither rebuilds nor
	 * recopies the file.
	 */
	public static final int DATABASE_VERSION = 20160818;
	
	/**
	 * The helper owns the connection; db stays null until open runs, which is why isOpened checks
	 * for null first.
	 */
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	
	public PostalCodeDB(Context app_context){
		mContext = app_context.getApplicationContext();
		DBHelper = new DatabaseHelper(app_context);
	}
	public void copyDB(){
		copyDB(false);
	}
	/**
	 * With overrides true, the database file and its journal are deleted first, so the copy below
	 * always runs; otherwise it copies only when the file is missing.
	 */
	public void copyDB(boolean overrides){
		long startTime = System.currentTimeMillis();
		File file = mContext.getDatabasePath(DATABASE_NAME);
		DATABASE_PATH = file.getAbsolutePath();
		DKLog.d(TAG, "DATABASE_PATH = "+DATABASE_PATH);
		if(overrides){
			file.delete();
			File journalFile = mContext.getDatabasePath("postal_code.db-journal");
			DKLog.d(TAG, "journal file = "+journalFile.getAbsolutePath());
			journalFile.delete();
		}
		try {
			if(!file.exists()){
			    InputStream database;
			    // A build flag picks which bundled raw resource becomes the database.
			    if (DevelopeConsts.isChinaVersion)
			    	database = mContext.getResources().openRawResource(R.raw.location_key_mapping_china);
			    else
			    	database = mContext.getResources().openRawResource(R.raw.location_key_mapping);
                // The databases directory may not exist yet on first run, and FileOutputStream
                // would fail without it.
                file.getParentFile().mkdirs();
				FileOutputStream os = null;
				try {
					os = new FileOutputStream(file);
					byte[] buffer = new byte[400000];
					int length;
					// read returns -1 at end of stream, which ends the loop; each chunk of up to
					// 400000 bytes is written as read.
					while ((length = database.read(buffer)) > 0) {
						os.write(buffer, 0, length);
					}
				} finally {
					// Nested finally closes the input stream even if closing the output stream
					// throws.
					try {
						if (os != null) os.close();
					} finally {
						database.close();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Removes a partly written file, so the next copyDB sees it missing and copies again
			// rather than keeping a truncated database.
			file.delete();
		}
		long endTime = System.currentTimeMillis();
		DKLog.i(TAG, Trace.getCurrentMethod()+"CopyDB(): "+(endTime-startTime)+" ms");
	}
	
	// Country keys are used as table names; quote them as SQL identifiers.
	private static String quoteTable(String key){
		// Doubles any embedded quote, so the key a"b becomes "a""b"; a null key becomes the
		// identifier "null" through String.valueOf.
		return "\""+String.valueOf(key).replace("\"", "\"\"")+"\"";
	}
	
	/**
	 * Returns false for a null or empty list, and for a single entry whose key is blank once
	 * spaces are removed, so a list holding one Political with key " " counts as having no area.
	 */
	public static boolean hasArea(ArrayList<Political> areaList){
		if(areaList == null || areaList.isEmpty())return false;
		else if(areaList.size() == 1 && TextUtils.isEmpty(areaList.get(0).getKey().replace(" ", ""))){
			return false;
		}else
			return true;
	}
	/**
	 * Synchronized with close so the shared db field and helper are not switched by two threads at
	 * once; returns this so calls can be chained.
	 */
	public synchronized PostalCodeDB open() throws SQLException 
	{
		DKLog.d(TAG, "DB open");
		db = DBHelper.getReadableDatabase();
		return this;
	}
	public synchronized void close() 
	{
		DKLog.d(TAG, "DB close");
		// Closing the helper closes the handle in db, so isOpened then reports false.
		DBHelper.close();
	}
	public boolean isOpened(){
		if(db == null)
			return false;
		else 
			return db.isOpen();
	}
	public ArrayList<Political> getSupportCountries(){
		return getSupportCountries(true);
	}
	/**
	 * With need_continent false, keys starting with "Continent_" are dropped; null values and the
	 * literal string "null" are always skipped.
	 */
	public ArrayList<Political> getSupportCountries(boolean need_continent){
		long startTime = System.currentTimeMillis();
		ArrayList<Political> supportCountries = new ArrayList<Political>();
		String ORDER_BY = ROW_ID_KEY;
		String local = mContext.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
		// In an English locale rows sort by the en column and then row_id; otherwise row_id
		// decides and en only breaks ties.
		if(local.equals(EN_KEY)) ORDER_BY = EN_KEY+", "+ORDER_BY;
		else ORDER_BY = ORDER_BY+", "+EN_KEY;
		if(!isOpened())this.open();
		try{
			Cursor cursor = db.query(METADATA_TABLE, new String[] { SUPPORT_COUNTRY_KEY },
	                null, null, null, null, ORDER_BY);
			if (cursor.moveToFirst()) { // 是否有記錄
				for(int i=0; i<cursor.getCount(); i++){
					String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
					if(code!=null && !code.equalsIgnoreCase("null") 
							&& (need_continent || !code.startsWith(CONTINENT_INITIAL))){
						Political country = new Political(mContext, code, true);
						supportCountries.add(country);
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
		}catch (SQLiteException ex){
			ex.printStackTrace();
			copyDB(true);
		}
		long endTime = System.currentTimeMillis();
		DKLog.i(TAG, Trace.getCurrentMethod()+"getSupportCountries(): "+(endTime-startTime)+" ms");
		return supportCountries;
	}
	
	
	/**
	 * Same ordering and continent filter as getSupportCountries, but a row also needs a usable
	 * calling code; SQLiteException is not caught here and reaches the caller.
	 */
	public ArrayList<CountryCallingCode> getCountryCallingCodes(boolean need_continent){
		long startTime = System.currentTimeMillis();
		ArrayList<CountryCallingCode> supportCountries = new ArrayList<CountryCallingCode>();
		String ORDER_BY = ROW_ID_KEY;
		String local = mContext.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
		if(local.equals(EN_KEY)) ORDER_BY = EN_KEY+", "+ORDER_BY;
		else ORDER_BY = ORDER_BY+", "+EN_KEY;
		if(!isOpened())this.open();

		Cursor cursor = db.query(METADATA_TABLE, new String[] { SUPPORT_COUNTRY_KEY, CALLING_CODE},
                null, null, null, null, ORDER_BY);
		if (cursor.moveToFirst()) { // 是否有記錄
			for(int i=0; i<cursor.getCount(); i++){
				String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
				String callingCode = cursor.getString(1);
				if(code!=null && !code.equalsIgnoreCase("null") && callingCode!=null && !callingCode.equalsIgnoreCase("null") 
						&& (need_continent || !code.startsWith(CONTINENT_INITIAL))){
					CountryCallingCode country = new CountryCallingCode(mContext, code, callingCode, true);
					supportCountries.add(country);
				}
				cursor.moveToNext();
			}
		}
		cursor.close();
		long endTime = System.currentTimeMillis();
		DKLog.i(TAG, Trace.getCurrentMethod()+"getSupportCountries(): "+(endTime-startTime)+" ms");
		return supportCountries;
	}
	
	/**
	 * Requires open; returns the first matching row as a CountryCallingCode, or null when the key
	 * has no row. A null key is bound as the string "null".
	 */
	public CountryCallingCode getCountryCallingCode(String selected_country_key){
		CountryCallingCode country=null;
		String where = SUPPORT_COUNTRY_KEY+"=?";
		Cursor cursor =db.query(METADATA_TABLE, new String[] { SUPPORT_COUNTRY_KEY, CALLING_CODE },
                where, new String[] { String.valueOf(selected_country_key) }, null, null, null);
		if (cursor.moveToFirst()) { // 是否有記錄
			String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
			String callingCode = cursor.getString(1);
			country = new CountryCallingCode(mContext, code, callingCode, true);
		}
		cursor.close();
		
		return country;
	}
	
	/**
	 * Reverse lookup by calling code; with no ORDER BY, when several countries share a code, which
	 * row comes back is up to SQLite.
	 */
	public CountryCallingCode getCountryByCallingCode(String calling_code){
		CountryCallingCode country=null;
		String where = CALLING_CODE+"=?";
		Cursor cursor =db.query(METADATA_TABLE, new String[] { SUPPORT_COUNTRY_KEY, CALLING_CODE },
                where, new String[] { String.valueOf(calling_code) }, null, null, null);
		if (cursor.moveToFirst()) { // 是否有記錄
			String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
			String callingCode = cursor.getString(1);
			country = new CountryCallingCode(mContext, code, callingCode, true);
		}
		cursor.close();
		
		return country;
	}
	
	/**
	 * True only when a row exists and its key is non-empty; on SQLiteException the database is
	 * recopied and false is returned.
	 */
	public boolean isCountrySupported(String selected_country_key){
		String where = SUPPORT_COUNTRY_KEY+"=?";
		try{
			Cursor cursor =db.query(METADATA_TABLE, new String[] { SUPPORT_COUNTRY_KEY },
	                where, new String[] { String.valueOf(selected_country_key) }, null, null, null);
			if (cursor.moveToFirst()) { // 是否有記錄
				String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
				
				cursor.close();
				return !TextUtils.isEmpty(code);
			}
			cursor.close();
		}catch (SQLiteException ex){
			ex.printStackTrace();
			copyDB(true);
		}
		return false;
	}
	
	/**
	 * Lazily built by getCountryName; being static, the names stay in the language used when the
	 * map was first filled until clearCountryNames runs.
	 */
	private static HashMap<String, String> countryMap;
	/**
	 * Leaves an empty map, so the next getCountryName rebuilds every name from the current locale
	 * and remote strings.
	 */
	public static void clearCountryNames(){
		if(countryMap == null || countryMap.isEmpty())countryMap = new HashMap<String, String>();
		else countryMap.clear();
	}
	public static String getCountryName(Context context, String country_code){
		Configuration conf = context.getApplicationContext().getResources().getConfiguration();
		if(countryMap == null || countryMap.isEmpty()){
			countryMap = new HashMap<String, String>();
			// The AllZone key is shown with the remote string stored under AllGlobal.
			countryMap.put(ALL_ZONE_KEY, RemoteGetString.getRemoteString(context, ALL_GLOBAL_KEY));
			for(String country : Locale.getISOCountries()){
				String translated_name = RemoteGetString.getRemoteString(context, country);
				// When the remote lookup gives back the code itself, the name falls back to the
				// Java locale name; for FR that is France under an English locale.
				if(translated_name.equalsIgnoreCase(country)){
					translated_name = new Locale("", country).getDisplayCountry(conf.locale);
				}
				countryMap.put(country, translated_name);
			}
		}
		
		// Codes outside the ISO list, such as Continent_ keys, return null instead of a name.
		if(!countryMap.containsKey(country_code)){
			DKLog.d(TAG, Trace.getCurrentMethod()+" don't have this key: "+country_code);
			return null;
		}
		
		return countryMap.get(country_code);
	}
	/**
	 * Null, empty or AllZone keys return an empty list without touching the database; a failing
	 * query, such as a key with no table, also gives an empty list.
	 */
	public ArrayList<Political> getLevel2List(String selected_country_key){
		long startTime = System.currentTimeMillis();
		ArrayList<Political> list = new ArrayList<Political>();
		if(selected_country_key==null || selected_country_key.isEmpty()
				|| selected_country_key.equalsIgnoreCase(ALL_ZONE_KEY)){
			return list;
		}
		String table = quoteTable(selected_country_key);
		String ORDER_BY = ROW_ID_KEY;
		String local = mContext.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
		if(local.equals(EN_KEY)) ORDER_BY = LEVEL2_EN_KEY+", "+ORDER_BY;
		else ORDER_BY = ORDER_BY+", "+LEVEL2_EN_KEY;
		try{
			// The distinct flag collapses repeated level2 values shared by many rows into one
			// entry each.
			Cursor cursor = db.query(true, table, new String[] { LEVEL_2_KEY},
	                null, null, null, null, ORDER_BY, null);
			if (cursor.moveToFirst()) { // 是否有記錄
				for(int i=0; i<cursor.getCount(); i++){
					String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
					if(code != null && !code.equalsIgnoreCase("null")){
						Political level2 = new Political(mContext,code);
						list.add(level2);
					}
					cursor.moveToNext();
				}
			}
			cursor.close();
		}catch (SQLiteException ex){
			DKLog.e(TAG, Trace.getCurrentMethod()+ex.getMessage());
			list.clear();
		}
		long endTime = System.currentTimeMillis();
		DKLog.i(TAG, Trace.getCurrentMethod()+"getLevel2List(): "+(endTime-startTime)+" ms");
		return list;
	}
	
	/**
	 * Builds one PoliticalSet per distinct level2 and level3 pair, with null or "null" names
	 * turned into "".
	 */
	public ArrayList<PoliticalSet> getAllZones(String selected_country_key){
		long startTime = System.currentTimeMillis();
		ArrayList<PoliticalSet> list = new ArrayList<PoliticalSet>();
		if(selected_country_key==null || selected_country_key.isEmpty()
				|| selected_country_key.equalsIgnoreCase(ALL_ZONE_KEY)){
			return list;
		}
		String table = quoteTable(selected_country_key);
		String ORDER_BY = ROW_ID_KEY;
		String local = mContext.getApplicationContext().getResources().getConfiguration().locale.getLanguage();
			if(local.equals(EN_KEY)) ORDER_BY = LEVEL3_EN_KEY+", "+ORDER_BY;
			else ORDER_BY = ORDER_BY+", "+LEVEL3_EN_KEY;
			try{
				Cursor cursor = db.query(true, table, new String[] { LEVEL_2_KEY, LEVEL_3_KEY},
		                null, null, null, null, ORDER_BY, null);
				// The English-locale sort key is level3_en here, not level2_en, so pairs are
				// ordered by their level3 names.
				if (cursor.moveToFirst()) { // 是否有記錄
					for(int i=0; i<cursor.getCount(); i++){
						String parent_code = cursor.getString(0);
						String name_code = cursor.getString(1);
						if(TextUtils.isEmpty(parent_code) || parent_code.equalsIgnoreCase("null")){
							parent_code = "";
						}
						if(TextUtils.isEmpty(name_code) || name_code.equalsIgnoreCase("null")){
							name_code = "";
						}
						PoliticalSet level3 = new PoliticalSet(mContext, selected_country_key, parent_code, name_code); 
						list.add(level3);
						cursor.moveToNext();
					}
				}else{
					// A valid key with no rows still yields one country-only set, and the catch
					// below does the same, so callers get at least one entry for any non-empty,
					// non-AllZone key.
					list.add(new PoliticalSet(mContext, selected_country_key, "", ""));
				}
				cursor.close();
			}catch (SQLiteException ex){
				DKLog.e(TAG, Trace.getCurrentMethod()+ex.getMessage());
				list.clear();
				list.add(new PoliticalSet(mContext, selected_country_key, "", ""));
			}
		long endTime = System.currentTimeMillis();
		DKLog.i(TAG, Trace.getCurrentMethod()+selected_country_key+" getAllZones(): "+(endTime-startTime)+" ms");
		return list;
	}
	
	/**
	 * A null or empty parent removes the filter and returns every distinct level3 name in the
	 * country table; otherwise only names under that level2 value.
	 */
	public ArrayList<Political> getLevel3List(String selected_country_key, String parent_level2_key){
		long startTime = System.currentTimeMillis();
		ArrayList<Political> list = new ArrayList<Political>();
		if(selected_country_key==null || selected_country_key.isEmpty()
				|| selected_country_key.equalsIgnoreCase(ALL_ZONE_KEY)){
			return list;
		}
		if(parent_level2_key == null)parent_level2_key="";
		String where = LEVEL_2_KEY+"=?";
		boolean is_en_local = mContext.getApplicationContext().getResources().getConfiguration().locale.getLanguage().equals(EN_KEY);
		try{
			String ORDER_BY = ROW_ID_KEY;
				if(is_en_local) ORDER_BY = LEVEL3_EN_KEY+", "+ORDER_BY;
				else ORDER_BY = ORDER_BY+", "+LEVEL3_EN_KEY;
				String where_country_key = quoteTable(selected_country_key);
				boolean no_parent = TextUtils.isEmpty(parent_level2_key);
				Cursor cursor = db.query(true, where_country_key, new String[] { LEVEL_3_KEY},
	            no_parent?"":where, no_parent?null:new String[] { parent_level2_key }, null, null, ORDER_BY, null);
				if (cursor.moveToFirst()) { // 是否有記錄
					for(int i=0; i<cursor.getCount(); i++){
						String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
					
						if(!TextUtils.isEmpty(code) && !code.equalsIgnoreCase("null")){
							DKLog.d(TAG, Trace.getCurrentMethod()+code);
							Political political_name = new Political(mContext,code);
							list.add(political_name);
						}
						cursor.moveToNext();
					}
				}
				cursor.close();
			}catch (SQLiteException ex){
				DKLog.e(TAG, Trace.getCurrentMethod()+ex.getMessage());
				list.clear();
			}
		long endTime = System.currentTimeMillis();
		DKLog.i(TAG, Trace.getCurrentMethod()+"getLevel3List(): "+(endTime-startTime)+" ms");
		return list;
	}
	
	/**
	 * Requires open; a null postal code drops the filter, so the first row of the table is used.
	 * Returns an empty Political when no row matches or the column is null.
	 */
	public Political getLevel2Name(String selected_country_key, String level2_postal){
		Political level2 = new Political();
		String where = POSTAL_CODE_KEY+"=?";
			Cursor cursor = db.query(quoteTable(selected_country_key), new String[] { LEVEL_2_KEY},
	                level2_postal==null?null:where, level2_postal==null?null:new String[] { level2_postal }, null, null, null);
			if (cursor.moveToFirst()) { // 是否有記錄
				String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
				if(code != null){
					level2 = new Political(mContext,code);
				}
			}
			cursor.close();
		return level2;
	}
	
	public Political getLevel3Name(String selected_country_key, String level3_postal){
		Political level3 = new Political();
		String where = POSTAL_CODE_KEY+"=?";
			Cursor cursor = db.query(quoteTable(selected_country_key), new String[] { LEVEL_3_KEY},
	                level3_postal==null?null:where, level3_postal==null?null:new String[] { level3_postal }, null, null, null);
			if (cursor.moveToFirst()) { // 是否有記錄
				String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
				
				if(code != null){
					level3 = new Political(mContext,code);
				}
			}
			cursor.close();
		return level3;
	}
	/**
	 * Looks up the level2 and level3 names for one postal code; a name replaces its empty default
	 * only when the built Political is non-empty.
	 */
	public PoliticalSet getFullName(String selected_country_key, String level3_postal){
		Political country = new Political(mContext, selected_country_key, true);
		Political level2 = new Political();
		Political level3 = new Political();
		String where = POSTAL_CODE_KEY+"=?";
			Cursor cursor = db.query(quoteTable(selected_country_key), new String[] { LEVEL_2_KEY, LEVEL_3_KEY},
	                level3_postal==null?null:where, level3_postal==null?null:new String[] { level3_postal }, null, null, null);
			if (cursor.moveToFirst()) { // 是否有記錄
				String code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
				if(code != null){
					Political result =  new Political(mContext, code);
					if(!result.isEmpty())level2 = result;
				}
				code = cursor.getString(1);
				if(code != null){
					Political result =  new Political(mContext, code);
					if(!result.isEmpty())level3 = result;
				}
			}
			cursor.close();
		// Returns a set of one, two or three parts; a non-empty level3 with an empty level2 still
		// gives the three-part set, with the empty level2 in the middle.
		if(level3.isEmpty()){
			if(level2.isEmpty()){
				return new PoliticalSet(country);
			}else{
				return new PoliticalSet(country, level2);
			}
		}else{
			return new PoliticalSet(country, level2, level3);
		}
	}
	
	/**
	 * With both names null the country key itself is returned; with only s_adm1 the lookup filters
	 * on level2; with s_adm2 set a null s_adm1 is bound as "null".
	 */
	public String getPostalCode(String selected_country_key, String s_adm1, String s_adm2){
		String where;
		String[] whereArgs;
		String postal_code = selected_country_key;
		if(s_adm2 == null){
			if(s_adm1 == null)
				return postal_code;
			else {
				where = LEVEL_2_KEY+"=?";
				whereArgs = new String[] { s_adm1 };
			}
		}else{
			where = LEVEL_2_KEY+"=? and "+ 
							LEVEL_3_KEY+"=?";
			whereArgs = new String[] { String.valueOf(s_adm1), s_adm2 };
		}
			Cursor cursor = db.query(quoteTable(selected_country_key), new String[] { POSTAL_CODE_KEY},
	                where, whereArgs, null, null, null);
			// Takes the first matching postal code; no match gives "", which callers can tell
			// apart from the both-null case.
			if (cursor.moveToFirst()) { // 是否有記錄
				postal_code = cursor.getString(0); // 取得第1個欄位（第0位）的資料
			}else{
				postal_code = "";
			}
			cursor.close();
		return postal_code;
	}
	/**
	 * onCreate builds no schema; copyDB supplies the file, and if it is missing,
	 * getReadableDatabase creates an empty database whose queries then fail for lack of tables.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		public Context context;
        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
			DKLog.w(TAG, "Upgrading database from version " + oldVersion + " to "
					+ newVersion);
		}

    }
}
