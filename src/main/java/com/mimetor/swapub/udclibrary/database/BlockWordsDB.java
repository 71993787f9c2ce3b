/*
 * Keeps a country-scoped list of blocked words in a SQLite file that ships as a raw resource and
 * is copied into the app's database directory. copyDB must run before open, because the helper's
 * onCreate builds no table and the data exists only once the bundled file is in place. After open,
 * getBlockWords reads the values for the device's country. syncBlockWord applies insert, update or
 * delete records through the same shared db handle. Rows are matched on key plus upper-cased
 * country.
 */
package com.mimetor.swapub.udclibrary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mimetor.swapub.R;
import com.mimetor.swapub.udclibrary.debug.DKLog;
import com.mimetor.swapub.udclibrary.debug.Trace;
import com.mimetor.swapub.udclibrary.interfaces.GlobalConst;
import com.mimetor.swapub.udclibrary.objects.swapub.BlockKeywordInfo_V2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class BlockWordsDB
{
    private final String TAG = "BlockWordsDB";

    /**
     * The helper compares this number with the version stored in the file; onUpgrade only logs, so
     * an existing copy keeps its rows unless copyDB(true) replaces it.
     */
    private final int DATABASE_VERSION = 20171002;  //yyyyMMdd, 越新版本數字越大
    private final String DATABASE_NAME = "block_words.db";
    /**
     * Set only by copyDB, so it stays null until that method runs.
     */
    private String DATABASE_PATH;
    private final String TABLE_NAME = "BlockWords";
    private final String KEY = "key";
    private final String VALUE = "value";
    private final String COUNTRY = "country";

    /**
     * Every query and write below uses this handle; it is null until open() runs, so those methods
     * need open() first.
     */
    private SQLiteDatabase db;
    private DatabaseHelper DBHelper;
    private boolean isOpened = false;

    private Context mContext;

    public BlockWordsDB(Context context)
    {
        mContext = context.getApplicationContext();
        DBHelper = new DatabaseHelper(context);
    }

    public void copyDB()
    {
        copyDB(false);
    }

    public void copyDB(boolean forceCopyDB)
    {
        long time = System.currentTimeMillis();
        File dbFile = mContext.getDatabasePath(DATABASE_NAME);
        DATABASE_PATH = dbFile.getAbsolutePath();
        DKLog.d(TAG, "DATABASE_PATH = " + DATABASE_PATH);
        // Forcing deletes the existing file and its journal, which makes the copy below run.
        if ( forceCopyDB )
        {
            // force copy DB
            if ( dbFile.exists() )
                dbFile.delete();

            // 需一併刪除 journal file
            File journalFile = mContext.getDatabasePath(DATABASE_NAME + "-journal");
            DKLog.d(TAG, "journal file = " + journalFile.getAbsolutePath());
            if (journalFile.exists() )
                journalFile.delete();
        }

        try
        {
            // Without forcing, an existing file is left untouched, so plain copyDB() copies only
            // on first run.
            if (!dbFile.exists())
            {
                // Creates the databases directory, which may not exist before any database has
                // been opened.
                dbFile.getParentFile().mkdirs();
                // Both streams are closed before the catch below runs.
                try (InputStream is = mContext.getResources().openRawResource(R.raw.block_words);
                     FileOutputStream fos = new FileOutputStream(dbFile))
                {
                    // Copies in chunks of up to 400000 bytes until read reports the end of the
                    // stream.
                    byte[] buffer = new byte[400000];
                    int count = 0;
                    while ((count = is.read(buffer)) > 0)
                    {
                        fos.write(buffer, 0, count);
                    }
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
            // A failed copy removes the partial file, so the next copyDB call retries instead of
            // keeping a truncated database.
            dbFile.delete();
        }

        DKLog.i(TAG, Trace.getCurrentMethod() + "CopyDB(): " + (System.currentTimeMillis() - time) + " ms");
    }

    /**
     * Synchronized with close so the handle and the flag change together; returns this for
     * chaining, e.g. new BlockWordsDB(ctx).open().
     */
    public synchronized BlockWordsDB open() throws SQLException
    {
        DKLog.d(TAG, "DB open");
        db = DBHelper.getReadableDatabase();
        isOpened = true;
        return this;
    }

    public synchronized void close()
    {
        DKLog.d(TAG, "DB close");
        // close clears the flag but keeps the db field, so callers should check isOpened before
        // querying.
        isOpened = false;
        DBHelper.close();
    }

    public boolean isOpened()
    {
        return isOpened;
    }

    public ArrayList<String> getBlockWords()
    {
        ArrayList<String> blockWords = new ArrayList<String>();
        try
        {
            String selection = COUNTRY + "=?";
            // The country code is upper-cased to match rows written by addNewBlockWord and
            // updateBlockWord, which also upper-case it.
            String[] selectionArgs = new String[] {GlobalConst.getCountryCode(mContext.getApplicationContext()).toUpperCase()};
            Cursor mCursor = db.query(TABLE_NAME, new String[] {VALUE}, selection, selectionArgs, null, null, null, null);
            if (mCursor.moveToFirst())
            {
                // moveToFirst has already placed the cursor on row 0, so each pass reads and then
                // advances; with 3 rows, indexes 0 to 2 are read, and the last moveToNext leaves
                // the cursor past the end.
                for (int i = 0 ; i < mCursor.getCount() ; i++)
                {
                    String blockStringTemp = mCursor.getString(0);
                    DKLog.d(TAG, Trace.getCurrentMethod() + "blockString #" + i + ": " + blockStringTemp);
                    blockWords.add(blockStringTemp);
                    mCursor.moveToNext();
                }
            }
            mCursor.close();
        }
        catch (SQLException e)
        {
            // Errors are only printed; the caller gets whatever was gathered, possibly an empty
            // list.
            e.printStackTrace();
        }

        return blockWords;
    }

    public void syncBlockWord(BlockKeywordInfo_V2 blockKeywordInfo)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + blockKeywordInfo);
        if (blockKeywordInfo.getType().equalsIgnoreCase("I"))
        {
            if (isKeyExist(blockKeywordInfo.getKey(), blockKeywordInfo.getCountry()))
                updateBlockWord(blockKeywordInfo);
            else
                addNewBlockWord(blockKeywordInfo);
        }
        else if (blockKeywordInfo.getType().equalsIgnoreCase("U"))
        {
            if (isKeyExist(blockKeywordInfo.getKey(), blockKeywordInfo.getCountry()))
                updateBlockWord(blockKeywordInfo);
            else
                addNewBlockWord(blockKeywordInfo);
        }
        else if (blockKeywordInfo.getType().equalsIgnoreCase("D"))
        {
            // Deletion does not check for the row first; deleting an absent key removes nothing.
            deleteBlockWord(blockKeywordInfo);
        }
    }

    private void addNewBlockWord(BlockKeywordInfo_V2 blockKeywordInfo)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + blockKeywordInfo);
        try
        {
            ContentValues values = new ContentValues();
            values.put(KEY, blockKeywordInfo.getKey());
            values.put(VALUE, blockKeywordInfo.getValue());
            values.put(COUNTRY, blockKeywordInfo.getCountry().toUpperCase());

            db.insert(TABLE_NAME, null, values);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns false on a query error as well as when no row matches, which makes syncBlockWord
     * insert in both cases.
     */
    private boolean isKeyExist(String key, String country)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + key);
        boolean exist = false;
        try
        {
            String selection = KEY + "=? and " + COUNTRY + "=?";
            String[] selectionArgs = new String[] {String.valueOf(key), country.toUpperCase()};
            Cursor mCursor = db.query(TABLE_NAME, new String[] {KEY}, selection, selectionArgs, null, null, null, null);
            if (mCursor.moveToFirst() && mCursor.getCount() > 0)
                exist = true;

            mCursor.close();
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            exist = false;
        }

        return exist;
    }

    private void updateBlockWord(BlockKeywordInfo_V2 blockKeywordInfo)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + blockKeywordInfo);
        try
        {
            ContentValues values = new ContentValues();
            // Key and country are rewritten with the same values used to find the row, so in
            // effect only the value changes.
            values.put(KEY, blockKeywordInfo.getKey());
            values.put(VALUE, blockKeywordInfo.getValue());
            values.put(COUNTRY, blockKeywordInfo.getCountry().toUpperCase());

            String whereClause = KEY + "=? and " + COUNTRY + "=?";
            String[] whereArgs = new String[] {String.valueOf(blockKeywordInfo.getKey()), blockKeywordInfo.getCountry().toUpperCase()};
            db.update(TABLE_NAME, values, whereClause, whereArgs);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    private void deleteBlockWord(BlockKeywordInfo_V2 blockKeywordInfo)
    {
        DKLog.d(TAG, Trace.getCurrentMethod() + blockKeywordInfo);
        try
        {
            String whereClause = KEY + "=? and " + COUNTRY + "=?";
            String[] whereArgs = new String[] {String.valueOf(blockKeywordInfo.getKey()), blockKeywordInfo.getCountry().toUpperCase()};
            db.delete(TABLE_NAME, whereClause, whereArgs);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    private class DatabaseHelper extends SQLiteOpenHelper
    {
        public Context context;

        DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        /**
         * Left empty because the schema and rows come from the file copied by copyDB, not from SQL
         * here.
         */
        @Override
        public void onCreate(SQLiteDatabase db)
        {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            DKLog.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
        }
    }
}
