/*
 * Keeps one persistent counter in an SQLite table. The helper creates the table and inserts one
 * row with count 0 when the database is first made; the adapter then reads, increments or resets
 * that row. open() must be called before getCount, countPlus or countClear, since they use the
 * database it stores. close() releases it and allows a later open().
 */
package com.elvavel.sushichain.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InternalDBAdapter {

    private static final String DATABASE_NAME = "sushichain";
    private static final String DATABASE_TABLE_BIRTHDAY = "my_count";
    private static final int DATABASE_VERSION = 1;

    /**
     * Count is unique, so an update that gives two rows the same value fails. countPlus and
     * countClear update every row, so they rely on the table holding only the one seeded row.
     */
    private static final String DATABASE_CREATE_COUNT =
        "create table " + DATABASE_TABLE_BIRTHDAY + " (_id integer primary key autoincrement,"
        + "count integer unique not null);";

    private final Context mCtx;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    class DatabaseHelper extends SQLiteOpenHelper {
    	public DatabaseHelper(Context context) {
    		super(context, DATABASE_NAME, null, DATABASE_VERSION);
    	}
    	
    	@Override
    	public void onCreate(SQLiteDatabase db) {
    		// onCreate runs only when the database does not yet exist, so the seed row is inserted
    		// once and not on every open.
    		db.execSQL(DATABASE_CREATE_COUNT);
    		
    		// init value
			ContentValues initialValues = new ContentValues();
	        initialValues.put("count", 0);
	        db.insert(DATABASE_TABLE_BIRTHDAY, null, initialValues);
    	}
    	
    	/**
    	 * This method is empty, so raising DATABASE_VERSION leaves the existing table and its
    	 * count as they are.
    	 */
    	@Override
    	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	}
    	
    	@Override
    	public synchronized void close() {
    		super.close();
    	}
    }

    public InternalDBAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Open the db. If it cannot be opened, try to create a new instance of
     * the db. If it cannot be created, throw an exception to signal the failure
     *
     * @return the writable database
     * @throws SQLException if the database could be neither opened or created
     */
    public SQLiteDatabase open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return mDb;
    }

    public void close() {
    	// Each reference is set to null after closing, so calling close twice, or before open,
    	// does nothing.
    	if(mDb!=null){
            mDb.close();
            mDb=null;   		
    	}
    	if(mDbHelper!=null){
    		 mDbHelper.close();
    		 mDbHelper = null;
    	}
    }

    public void countPlus() {
		// This reads the count and writes it back plus one, e.g. a stored 4 becomes 5.
		int count = getCount();
		
		ContentValues vals = new ContentValues();
		vals.put("count", count+1);
		mDb.update(DATABASE_TABLE_BIRTHDAY, vals, null, null);
    }
    
    public void countClear() {
		ContentValues vals = new ContentValues();
		vals.put("count", 0);
		mDb.update(DATABASE_TABLE_BIRTHDAY, vals, null, null);
	}

    /**
     * Rows come back ordered by _id, and column index 1 is count, as fixed by the projection. An
     * empty table would make moveToFirst return false and getInt throw.
     */
    public int getCount() {
		Cursor mCursor =
			mDb.query(true, DATABASE_TABLE_BIRTHDAY, new String[] {"_id", "count"},
		               null, null, null, null, "_id", null);
		
		mCursor.moveToFirst();
		int count = mCursor.getInt(1);
		mCursor.close();
		
        return count;
    }
}
