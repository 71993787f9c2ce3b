/*
 * Keeps a local SQLite index of place names that backs city, area and country search.
 * writeDataToDB rebuilds the location_search table from the zones that PostalCodeDB returns for
 * each supported country, one row per zone with a key and a display name for city, area and
 * country, plus a leading worldwide row. The search methods run LIKE queries against those name
 * columns, also trying the spelling with 台 and 臺 swapped, and turn each matching row into a
 * PoliticalSet. A separate one-column table stores a locale string through saveDBLocale and
 * getDBLocale. open must run before any other method, because every query goes through the db
 * field that open assigns.
 */
package com.mimetor.swapub.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.location.Political;
import com.mimetor.swapub.udclibrary.location.PoliticalSet;
import com.mimetor.swapub.udclibrary.location.PostalCodeDB;
import com.mimetor.swapub.udclibrary.util.RemoteGetString;

import java.util.ArrayList;
import java.util.HashMap;

public class LocationSearchDB {
    private static final String TAG = "LocationSearchDB";

    public static final String KEY_ID = "_id";
    public static final String CITY_KEY_COLUMN = "city_key";
    public static final String CITY_COLUMN = "city";
    public static final String COUNTRY_KEY_COLUMN = "country_key";
    public static final String COUNTRY_COLUMN = "country";
    public static final String AREA_KEY_COLUMN = "area_key";
    public static final String AREA_COLUMN = "area";
    public static final String LOCALE_COLUMN = "locale";

    public static final String TABLE_NAME = "location_search";
    public static final String LANG_TABLE_NAME = "location_lang";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file, and on open it calls
     * onUpgrade when this value is higher.
     */
    public static final int DATABASE_VERSION = 20160818;

    private DatabaseHelper DBHelper;
    /**
     * Stays null until open is called, and every read and write method uses it without checking.
     */
    private SQLiteDatabase db;
    /**
     * Reflects only the last open or close call, and nothing else updates it.
     */
    private boolean isOpened = false;
    private Context mContext;

    public LocationSearchDB(Context context) {
        mContext = context;
        DBHelper = new DatabaseHelper(context);
    }

    /**
     * On first use getWritableDatabase creates the file and runs DatabaseHelper.onCreate before
     * returning.
     */
    public synchronized LocationSearchDB open() throws SQLException {
        DKLog.d(TAG, "DB open");
        db = DBHelper.getWritableDatabase();
        isOpened = true;
        return this;
    }

    /**
     * Closing the helper closes the database it handed out, so db must not be used again until
     * open runs anew.
     */
    public synchronized void close() {
        DKLog.d(TAG, "DB close");
        isOpened = false;
        DBHelper.close();
    }
    public boolean isOpened() {
        return isOpened;
    }

    /**
     * 整理PostalCodeDB內容，寫入Search DB
     */
    public void writeDataToDB() {
        // The logged duration covers opening PostalCodeDB, the delete and every insert.
        long startTime = System.currentTimeMillis();
        StringBuffer sql = new StringBuffer();
        sql.append("INSERT INTO " + TABLE_NAME + " (");
        sql.append(CITY_KEY_COLUMN + ", ");
        sql.append(CITY_COLUMN + ", ");
        sql.append(AREA_KEY_COLUMN + ", ");
        sql.append(AREA_COLUMN + ", ");
        sql.append(COUNTRY_KEY_COLUMN + ", ");
        sql.append(COUNTRY_COLUMN + ") ");
        // The six placeholders follow the column order city key, city, area key, area, country
        // key, country, which the bindString indexes 1 to 6 below use.
        sql.append(" VALUES (?, ?, ?, ?, ?, ?);");

        PostalCodeDB postalCodeDB = new PostalCodeDB(mContext);
        postalCodeDB.open();
        // The old rows are deleted before the transaction begins, so that delete commits on its
        // own; if an insert later throws, the rollback removes only the new rows and leaves the
        // table empty.
        deleteAllData();

        ArrayList<Political> countries = postalCodeDB.getSupportCountries();
        // One transaction around all inserts spares SQLite a separate commit for every zone row.
        db.beginTransaction();
        try {
        // The first row is a worldwide entry with empty city and area and the country key
        // AllGlobal, named by the remote string for that key, so a country search can match it.
        SQLiteStatement stmt = db.compileStatement(sql.toString());
        stmt.bindString(1, "");
        stmt.bindString(2, "");
        stmt.bindString(3, "");
        stmt.bindString(4, "");
        stmt.bindString(5, "AllGlobal");
        stmt.bindString(6, RemoteGetString.getRemoteString(mContext, "AllGlobal"));
        stmt.executeInsert();
        for (int i = 0; i < countries.size(); i++) {
            // Keys that start with Continent_ are skipped, so getAllZones is asked only for the
            // remaining keys.
            if (!countries.get(i).getKey().startsWith("Continent_")) {
                ArrayList<PoliticalSet> politicals = postalCodeDB.getAllZones(countries.get(i).getKey());
                for (int j = 0; j < politicals.size(); j++) {
                    stmt = db.compileStatement(sql.toString());
                    // Level 3 fills the city columns and level 2 the area columns. A level whose
                    // key is null, empty or AllZone (in any case) is stored as two empty strings,
                    // so a zone covering a whole country gets a row with only country data.
                    Political cities = politicals.get(j).getLevel3();
                    Political areas = politicals.get(j).getLevel2();
                    Political country = politicals.get(j).getCountry();

                    if (!TextUtils.isEmpty(cities.getKey()) && !cities.getKey().equalsIgnoreCase("AllZone")) {
                        stmt.bindString(1, cities.getKey());
                        stmt.bindString(2, cities.getName());
                    }
                    else {
                        stmt.bindString(1, "");
                        stmt.bindString(2, "");
                    }
                    if (!TextUtils.isEmpty(areas.getKey()) && !areas.getKey().equalsIgnoreCase("AllZone")) {
                        stmt.bindString(3, areas.getKey());
                        stmt.bindString(4, areas.getName());
                    }
                    else {
                        stmt.bindString(3, "");
                        stmt.bindString(4, "");
                    }
                    // A null country key or name becomes an empty string because bindString
                    // rejects null values.
                    stmt.bindString(5, country.getKey() != null ? country.getKey() : "");
                    stmt.bindString(6, country.getName() != null ? country.getName() : "");
                    stmt.executeInsert();
                }
            }
        }
        db.setTransactionSuccessful();
        } finally {
        // Ends the transaction whether or not setTransactionSuccessful was reached, and always
        // closes the PostalCodeDB opened above.
        db.endTransaction();
        postalCodeDB.close();
        }
        DKLog.d(TAG, Trace.getCurrentMethod() + "Spent " + (System.currentTimeMillis() - startTime) + " to write data");
    }

    /**
     * 到DB搜尋縣市名
     * @param queryStr 縣市名
     * @return 搜尋結果
     */
    public HashMap<Integer, PoliticalSet> searchCityName(String queryStr) {
        HashMap<Integer, PoliticalSet> result = new HashMap<Integer, PoliticalSet>();
        // sqlEscapeString quotes the pattern and doubles single quotes, but a % or _ in the user's
        // text still acts as a LIKE wildcard. The trailing % makes this a prefix match, and
        // SQLite's LIKE ignores case only for ASCII letters.
        String query = CITY_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr + "%");
        // For example, 台北 yields city like '台北%' or city like '臺北%'. A query holding both
        // characters gets both swapped forms, each replacing every occurrence.
        if (queryStr.contains("台")) {
            query += " or " + CITY_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr.replace("台", "臺") + "%");
        }
        if (queryStr.contains("臺")) {
            query += " or " + CITY_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr.replace("臺", "台") + "%");
        }

        Cursor db_city;
        // Selecting _id keeps DISTINCT from merging rows. The map is keyed by _id, so
        // searchAreaName and searchCountryName can skip rows already found here. The query sorts
        // by ascending country key, but the HashMap does not keep that order.
        db_city = db.query(true, TABLE_NAME, new String[]{KEY_ID, CITY_KEY_COLUMN, AREA_KEY_COLUMN, COUNTRY_KEY_COLUMN}, query, null, null, null, COUNTRY_KEY_COLUMN, null);
        if (db_city.moveToFirst()) {
            // The loop runs getCount times after moveToFirst, so each row is read once; an empty
            // cursor gives an empty map.
            for (int index = 0; index < db_city.getCount(); index++) {
                String country = db_city.getString(3);
                String area = db_city.getString(2);
                String city = db_city.getString(1);
                // A null area or city key becomes an empty string before the PoliticalSet is
                // built, while the country key is passed as read.
                area = (area == null) ? "" : area;
                city = (city == null) ? "" : city;
                result.put(db_city.getInt(0), new PoliticalSet(mContext, country, area, city));
                db_city.moveToNext();
            }
        }
        db_city.close();
        return result;
    }

    /**
     * Without _id in the column list, DISTINCT collapses rows that share the same city, area and
     * country keys. The list keeps the descending country key order from the query.
     */
    public ArrayList<PoliticalSet> searchCityNameArray(String queryStr) throws SQLiteException {
        ArrayList<PoliticalSet> result = new ArrayList<PoliticalSet>();
        String query = CITY_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr + "%");
        if (queryStr.contains("台")) {
            query += " or " + CITY_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr.replace("台", "臺") + "%");
        }
        if (queryStr.contains("臺")) {
            query += " or " + CITY_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr.replace("臺", "台") + "%");
        }

        Cursor db_city;
        db_city = db.query(true, TABLE_NAME, new String[]{CITY_KEY_COLUMN, AREA_KEY_COLUMN, COUNTRY_KEY_COLUMN}, query, null, null, null, COUNTRY_KEY_COLUMN + " DESC", null);
        if (db_city.moveToFirst()) {
            for (int index = 0; index < db_city.getCount(); index++) {
                String country = db_city.getString(2);
                String area = db_city.getString(1);
                String city = db_city.getString(0);
                area = (area == null) ? "" : area;
                city = (city == null) ? "" : city;
                result.add(new PoliticalSet(mContext, country, area, city));
                db_city.moveToNext();
            }
        }
        db_city.close();
        return result;
    }

    /**
     * 到DB搜尋地區名
     * @param queryStr 地區名
     * @return 搜尋結果
     */
    public HashMap<Integer, PoliticalSet> searchAreaName(String queryStr, HashMap<Integer, PoliticalSet> hasResult) {
        HashMap<Integer, PoliticalSet> result = new HashMap<Integer, PoliticalSet>();
        // The leading and trailing % make this a substring match, looser than the prefix match
        // used for city names; 北, for example, matches any area name that contains it.
        String query = AREA_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr + "%");
        if (queryStr.contains("台")) {
            query += " or " + AREA_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr.replace("台", "臺") + "%");
        }
        if (queryStr.contains("臺")) {
            query += " or " + AREA_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr.replace("臺", "台") + "%");
        }

        Cursor db_area;
        db_area = db.query(true, TABLE_NAME, new String[]{KEY_ID, CITY_KEY_COLUMN, AREA_KEY_COLUMN, COUNTRY_KEY_COLUMN}, query, null, null, null, null, null);
        if (db_area.moveToFirst()) {
            for (int index = 0; index < db_area.getCount(); index++) {
                String country = db_area.getString(3);
                String area = db_area.getString(2);
                String city = db_area.getString(1);
                area = (area == null) ? "" : area;
                city = (city == null) ? "" : city;
                int id = db_area.getInt(0);
                // hasResult must be non-null. Ids already in it, such as those from
                // searchCityName, are left out, so the caller can merge the maps without
                // duplicates.
                if (!hasResult.containsKey(id)) {
                    result.put(id, new PoliticalSet(mContext, country, area, city));
                }
                db_area.moveToNext();
            }
        }
        db_area.close();
        return result;
    }

    /**
     * 到DB搜尋國家名
     * @param queryStr 國家名
     * @return 搜尋結果
     */
    public HashMap<Integer, PoliticalSet> searchCountryName(String queryStr, HashMap<Integer, PoliticalSet> hasResult) {
        HashMap<Integer, PoliticalSet> result = new HashMap<Integer, PoliticalSet>();
        // Uses the same substring pattern and id filtering as searchAreaName, on the country name
        // column, so one matching country returns every zone row stored under it.
        String query = COUNTRY_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr + "%");
        if (queryStr.contains("台")) {
            query += " or " + COUNTRY_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr.replace("台", "臺") + "%");
        }
        if (queryStr.contains("臺")) {
            query += " or " + COUNTRY_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr.replace("臺", "台") + "%");
        }

        Cursor db_country;
        db_country = db.query(true, TABLE_NAME, new String[]{KEY_ID, CITY_KEY_COLUMN, AREA_KEY_COLUMN, COUNTRY_KEY_COLUMN}, query, null, null, null, null, null);
        if (db_country.moveToFirst()) {
            for (int index = 0; index < db_country.getCount(); index++) {
                String country = db_country.getString(3);
                String area = db_country.getString(2);
                String city = db_country.getString(1);
                area = (area == null) ? "" : area;
                city = (city == null) ? "" : city;
                int id = db_country.getInt(0);
                if (!hasResult.containsKey(id)) {
                    result.put(id, new PoliticalSet(mContext, country, area, city));
                }
                db_country.moveToNext();
            }
        }
        db_country.close();
        return result;
    }

    public ArrayList<PoliticalSet> searchOnlyAreaName(String queryStr) throws SQLiteException {
        ArrayList<String> hasResult = new ArrayList<String>();
        ArrayList<PoliticalSet> result = new ArrayList<PoliticalSet>();
        // This is a prefix match, unlike the substring match in searchAreaName. With an empty
        // queryStr the pattern is '%', which also matches rows whose area is empty.
        String query = AREA_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr + "%");
        if (queryStr.contains("台")) {
            query += " or " + AREA_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr.replace("台", "臺") + "%");
        }
        if (queryStr.contains("臺")) {
            query += " or " + AREA_COLUMN + " like " + DatabaseUtils.sqlEscapeString(queryStr.replace("臺", "台") + "%");
        }

        Cursor db_area;
        // GROUP BY area key returns one row per area key, taking the country key from an arbitrary
        // row in that group; the rows are ordered by country key.
        db_area = db.query(true, TABLE_NAME, new String[]{AREA_KEY_COLUMN, COUNTRY_KEY_COLUMN}, query, null, AREA_KEY_COLUMN, null, COUNTRY_KEY_COLUMN, null);
        if (db_area.moveToFirst()) {
            for (int index = 0; index < db_area.getCount(); index++) {
                String country = db_area.getString(1);
                String area = db_area.getString(0);
                // hasResult collects the area keys already added, and each PoliticalSet carries an
                // empty city.
                if (!hasResult.contains(area)) {
                    result.add(new PoliticalSet(mContext, country, area, ""));
                    hasResult.add(area);
                }
                db_area.moveToNext();
            }
        }
        db_area.close();
        return result;
    }

    public ArrayList<PoliticalSet> searchOnlyCountryName(String queryStr) throws SQLiteException {
        ArrayList<PoliticalSet> result = new ArrayList<>();
        // The SQL filter is only a loose substring match on country names; the prefix test runs in
        // Java below.
        String query = COUNTRY_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr + "%");
        if (queryStr.contains("台")) {
            query += " or " + COUNTRY_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr.replace("台", "臺") + "%");
        }
        if (queryStr.contains("臺")) {
            query += " or " + COUNTRY_COLUMN + " like " + DatabaseUtils.sqlEscapeString("%" + queryStr.replace("臺", "台") + "%");
        }

        Cursor db_country;
        // Only the country name column is selected, so DISTINCT returns each name once however
        // many zone rows carry it. That name, not a key, is what is passed to Political and
        // PoliticalSet.
        db_country = db.query(true, TABLE_NAME, new String[]{COUNTRY_COLUMN}, query, null, null, null, null, null);
        if (db_country.moveToFirst()) {
            for (int index = 0; index < db_country.getCount(); index++) {
                String country = db_country.getString(0);
                Log.e(TAG, "searchOnlyCountryName: " + country);
                Political countryPolitical = new Political(mContext, country, true);
                String countryName = countryPolitical.getNameWithoutEmoji(mContext);
                // This is a case-insensitive prefix check on the name from getNameWithoutEmoji.
                // For example, the query an passes the SQL filter for Japan but fails here, while
                // ja is kept.
                if (countryName.toLowerCase().startsWith(queryStr.toLowerCase())) {
                    result.add(new PoliticalSet(mContext, country, "", ""));
                }
                else if (queryStr.contains("台")) {
                    if (countryName.toLowerCase().startsWith(queryStr.replace("台", "臺").toLowerCase())) {
                        result.add(new PoliticalSet(mContext, country, "", ""));
                    }
                }
                else if (queryStr.contains("臺")) {
                    if (countryName.toLowerCase().startsWith(queryStr.replace("臺", "台").toLowerCase())) {
                        result.add(new PoliticalSet(mContext, country, "", ""));
                    }
                }
                db_country.moveToNext();
            }
        }
        db_country.close();
        return result;
    }

    /**
     * 刪除DB所有資料
     */
    public void deleteAllData() {
        // A null where clause removes every row. Rows inserted afterwards get larger _id values
        // than any deleted row.
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * 刪除語系資料
     */
    public void deleteLangData() {
        db.delete(LANG_TABLE_NAME, null, null);
    }

    public void saveDBLocale(String locale) {
        // Deleting first keeps at most one row in location_lang, so getDBLocale reads back the
        // last saved value. The delete and the insert are separate statements, not one
        // transaction.
        deleteLangData();
        ContentValues cv = new ContentValues();
        cv.put(LOCALE_COLUMN, locale);
        db.insert(LANG_TABLE_NAME, null, cv);
    }

    public String getDBLocale() {
        // Returns the locale from the first row, or an empty string when none has been saved.
        Cursor locale = db.query(LANG_TABLE_NAME, new String[]{LOCALE_COLUMN}, null, null, null, null, null);
        String s = "";
        if (locale.moveToFirst()) {
            s = locale.getString(0);
        }
        locale.close();
        return s;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        public Context context;

        public DatabaseHelper(Context ctx) {
            // The database file takes the search table's name, location_search.
            super(ctx, TABLE_NAME, null, DATABASE_VERSION);
            context = ctx;
        }

        /**
         * Runs only when the file does not exist yet and creates both tables. AUTOINCREMENT on _id
         * makes SQLite never reuse an id that a deleted row had, even after deleteAllData.
         */
        @Override
        public void onCreate(SQLiteDatabase arg0) {
            // create table
            String DATABASE_CREATE_TABLE_SEARCH = "CREATE TABLE " + TABLE_NAME
                    + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + CITY_KEY_COLUMN + " TEXT, "
                    + CITY_COLUMN + " TEXT, "
                    + AREA_KEY_COLUMN + " TEXT, "
                    + AREA_COLUMN + " TEXT, "
                    + COUNTRY_KEY_COLUMN + " TEXT, "
                    + COUNTRY_COLUMN + " TEXT);";
            arg0.execSQL(DATABASE_CREATE_TABLE_SEARCH);
            String DATABASE_CREATE_TABLE_LANG = "CREATE TABLE " + LANG_TABLE_NAME
                    + " (" + LOCALE_COLUMN + " TEXT);";
            arg0.execSQL(DATABASE_CREATE_TABLE_LANG);
        }

        /**
         * Only logs the old and new version numbers, and the existing tables and rows stay as they
         * were.
         */
        @Override
        public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {
            DKLog.w(TAG, "Upgrading database from version " + arg1 + " to "
                    + arg2);
        }
    }
}
