/*
 * Single process-wide holder for one SQLite helper. Every operation is synchronized on this one
 * instance, so calls from different threads run one at a time. Callers must call open() first.
 * Until then, and after close(), the void writes do nothing, the insert, update and delete methods
 * return -1, and the query methods return null.
 */
package com.cyvetro.zgtgps.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

public class MyDBHelper {
	private static MyDBHelper sDBHelper = null;
	private MySQLiteHelper mSqliteHelper = null;
	
	private MyDBHelper() {
	}
	
	public static synchronized MyDBHelper instance() {
		if(sDBHelper==null) {
			sDBHelper = new MyDBHelper();
		}
		
		return sDBHelper;
	}
	
	/**
	 * Closes any database opened earlier, so calling open again with another name switches files.
	 * The file itself is only created on the first read or write that follows, not here.
	 */
	public synchronized void open(Context context, String databaseName) {
		close();
		mSqliteHelper = new MySQLiteHelper(context, databaseName, null, 1);
	}

	public synchronized void insert(String sqlCmd) {
		if(mSqliteHelper == null)
			return;

		mSqliteHelper.getWritableDatabase().execSQL(sqlCmd);
	}

	public synchronized void execSQL(String sqlCmd, Object[] bindValues){
		if(mSqliteHelper == null)
			return;
		mSqliteHelper.getWritableDatabase().execSQL(sqlCmd, bindValues);
	}
	
	/**
	 * Returns -1 both when nothing is open and when SQLiteDatabase.insert fails, for example on a
	 * unique-index clash, so the two cases look the same to the caller.
	 */
	public synchronized long insert(String tableName, ContentValues cValues) {
		if(mSqliteHelper == null)
			return -1;
		
		return mSqliteHelper.getWritableDatabase().insert(tableName, null, cValues);
	}
	
	public synchronized int update(String tableName, ContentValues cValues, String whereClause, String[] whereArgs) {
		if(mSqliteHelper == null)
			return -1;
		
		return mSqliteHelper.getWritableDatabase().update(tableName, cValues, whereClause, whereArgs);
	}
	
	public synchronized Cursor query(String tableName, String[] columns, String selection, 
									 String[] selectionArgs, String groupBy, String having, String orderBy) {
		if(mSqliteHelper == null)
			return null;
		
		return mSqliteHelper.getReadableDatabase().query(tableName, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	
	public synchronized Cursor query(String sql, String[] selectionArgs) {
		if(mSqliteHelper == null)
			return null;
		
		return mSqliteHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
	}
	
	public synchronized int delete(String tableName, String whereClause, String[] whereArgs) {
		if(mSqliteHelper == null)
			return -1;
		
		return mSqliteHelper.getReadableDatabase().delete(tableName, whereClause, whereArgs);
	}
	
	/**
	 * Nulling the field is what makes later calls fall back to their no-op results.
	 */
	public synchronized void close() {
		if(mSqliteHelper != null) {
			mSqliteHelper.close();
			mSqliteHelper = null;
		}
	}
}
