/*
 * Holds the app's SQLite schema as table-name and CREATE statement constants, and builds all nine
 * tables when a database file is new. SQLiteOpenHelper calls onCreate the first time a readable or
 * writable database is requested for a file that does not exist yet. MyDBHelper makes that request
 * lazily from its query and write methods. Most tables carry a unique index that decides which
 * rows count as duplicates.
 */
package com.cyvetro.zgtgps.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MySQLiteHelper extends SQLiteOpenHelper {
	/**
	 * Log tag for the creation message in onCreate.
	 */
	public static final String TAG = "MySQLiteHelper";
	
	/**
	 * Each name is spliced into the CREATE statements below. Because onCreate runs only for new
	 * files, changing a name here leaves existing files with the old table.
	 */
	public static final String TABLE_SYSCONFIG = "sysconfig";
	public static final String TABLE_USERINFO = "userinfo"; 
	public static final String TABLE_TEMPVALUEITEM = "tempvalueitem";
	public static final String TABLE_LOCALIZATION = "localization";
	public static final String TABLE_CARLISTS = "carlists"; 
	public static final String TABLE_CARGETADDRESSINFO = "cargetaddressinfo";
	public static final String TABLE_CARGPSLOG = "cargpslog";
	public static final String TABLE_CARGPSLOGINFO = "cargpsloginfo";
	public static final String TABLE_POSITIONDATAINFO = "positiondatainfo";
	
	/**
	 * Every table starts with recno INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns
	 * increasing row ids that are not reused after deletes. IF NOT EXISTS lets the statement run
	 * again without error.
	 */
	public static final String SQL_CREATE_LOCALIZATION = "CREATE TABLE IF NOT EXISTS "+ TABLE_LOCALIZATION + "(recno INTEGER PRIMARY KEY AUTOINCREMENT,localizationversion text,localizationcountry text,uikey text,uicontent text) ";
	/**
	 * Unique over (uikey, localizationversion, localizationcountry), which allows one text per key
	 * for each version and country pair. Putting uikey first also lets lookups by uikey alone use
	 * the index.
	 */
	public static final String SQL_CREATE_LOCALIZATION_INDEX = "CREATE UNIQUE INDEX IF NOT EXISTS "+TABLE_LOCALIZATION +"_version_country_uikey_idx on "+TABLE_LOCALIZATION+ "(uikey,localizationversion,localizationcountry)" ;
	/**
	 * Has no index, so duplicate tempvalue rows are allowed.
	 */
	public static final String SQL_CREATE_TEMPVALUEITEM = "CREATE TABLE IF NOT EXISTS "+TABLE_TEMPVALUEITEM+"(recno INTEGER PRIMARY KEY AUTOINCREMENT,tempvalue text) ";
	public static final String SQL_CREATE_USERINFO = "CREATE TABLE IF NOT EXISTS "+ TABLE_USERINFO +"(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,username text,password text,displayname text," +
			"firstname text,lastname text,address text,email text,phonenumber text,city text,state text,country text,postalcode text) ";
	/**
	 * Allows at most one userinfo row per userid.
	 */
	public static final String SQL_CREATE_USERINFO_INDEX = "CREATE UNIQUE INDEX if not exists "+TABLE_USERINFO+"_userid_idx on "+TABLE_USERINFO+"(userid)";
	
	public static final String SQL_CREATE_SYSCONFIG = "CREATE TABLE IF NOT EXISTS " + TABLE_SYSCONFIG + "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,configid integer,configname text,configvalue text,configdesc text)";
	/**
	 * Allows one row per (userid, configid), so inserting user u1 with config 3 a second time
	 * fails.
	 */
	public static final String SQL_CREATE_SYSCONFIG_INDEX = "CREATE UNIQUE INDEX if not exists "+TABLE_SYSCONFIG+"_userid_configid_idx on "+TABLE_SYSCONFIG+"(userid,configid)";
	
	public static final String SQL_CREATE_CARLISTS = "CREATE TABLE IF NOT EXISTS "+ TABLE_CARLISTS +"(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer,monitor_status integer," +
			"mobile_vehicleregistration text,linkman1 text,mobile_driver text,mobile_consumer_id integer,mobile_consumer_name text,mobile_id text," +
			"mobile_type integer,mobile_sim text,mobile_sn text,netparameter text,gpstime text,recvtime text,longitude real,latitude real,speed real," +
			"head integer,gpsvalid integer,gpsstate text,userstatu text,flag integer,mileages real,oilcapacity real,temperature real,address text,operation_status text,systemaddress text) ";
	/**
	 * Allows at most one row per (userid, car_id); inserting a second row for the same pair fails.
	 */
	public static final String SQL_CREATE_CARLISTS_INDEX = "CREATE UNIQUE INDEX if not exists "+TABLE_CARLISTS+"_userid_carid_idx on "+TABLE_CARLISTS+"(userid,car_id)";
	
	public static final String SQL_CREATE_CARGETADDRESSINFO = "CREATE TABLE IF NOT EXISTS " + TABLE_CARGETADDRESSINFO + "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer,gpstime text,longitude real," +
			"latitude real,gpsvalid integer,data_source text,data_destination text,sourcetype integer,itemposition integer) ";
	/**
	 * Rows are distinct per user, car, gpstime and sourcetype, so the same fix can be stored once
	 * for each sourcetype.
	 */
	public static final String SQL_CREATE_CARGETADDRESSINFO_INDEX = "CREATE UNIQUE INDEX if not exists "+ TABLE_CARGETADDRESSINFO + "_userid_carid_gpstime_sourcetype_idx on " + TABLE_CARGETADDRESSINFO + "(userid,car_id,gpstime,sourcetype)";
	
	public static final String SQL_CREATE_CARGPSLOG = "CREATE TABLE IF NOT EXISTS " + TABLE_CARGPSLOG + "(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer," +
			"recid integer,gpstime text,recvtime text,longitude real," +
			"latitude real,speed real,head integer,gpsvalid integer," +
			"gpsstate text,userstatu text,flag integer,mileages real," +
			"oilcapacity real,temperature real) ";
	/**
	 * Rejects a repeated recid for the same user and car.
	 */
	public static final String SQL_CREATE_CARGPSLOG_INDEX = "CREATE UNIQUE INDEX if not exists "+ TABLE_CARGPSLOG + "_userid_carid_recid_idx on " + TABLE_CARGPSLOG + "(userid,car_id,recid)";
	
	public static final String SQL_CREATE_CARGPSLOGINFO = "CREATE TABLE IF NOT EXISTS "+TABLE_CARGPSLOGINFO+"(recno INTEGER PRIMARY KEY AUTOINCREMENT,userid text,car_id integer," +
			"gpstime_starttime text,gpstime_endtime text) ";
	/**
	 * Allows a single start and end gpstime pair per user and car.
	 */
	public static final String SQL_CREATE_CARGPSLOGINFO_INDEX = "CREATE UNIQUE INDEX if not exists "+ TABLE_CARGPSLOGINFO + "_userid_carid_idx on " + TABLE_CARGPSLOGINFO + "(userid,car_id)";
	
	public static final String SQL_CREATE_POSITIONDATAINFO = "CREATE TABLE IF NOT EXISTS "+TABLE_POSITIONDATAINFO+"(recno INTEGER PRIMARY KEY AUTOINCREMENT,deviceid text,devicetype text,userid text," +
			"updatetime text,coortype text,loctype integer,radius real," +
			"direction real,gpstime text,recvtime text,longitude real,latitude real,speed real," +
			"head integer,gpsvalid integer,gpsstate text,userstatu text,flag integer,mileages real," +
			"oilcapacity real,temperature real) ";
	/**
	 * Keyed on recno only, so no other column combination is unique and one deviceid can have any
	 * number of rows.
	 */
	public static final String SQL_CREATE_POSITIONDATAINFO_INDEX = "CREATE UNIQUE INDEX if not exists "+ TABLE_POSITIONDATAINFO + "_recno_idx on " + TABLE_POSITIONDATAINFO + "(recno)";

	public MySQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Each index statement comes after its own table because CREATE INDEX fails when the table
		// does not exist yet.
		db.execSQL(SQL_CREATE_SYSCONFIG);
		db.execSQL(SQL_CREATE_SYSCONFIG_INDEX);
		
		db.execSQL(SQL_CREATE_USERINFO);
		db.execSQL(SQL_CREATE_USERINFO_INDEX);
		
		db.execSQL(SQL_CREATE_TEMPVALUEITEM);
		
		db.execSQL(SQL_CREATE_LOCALIZATION);
		db.execSQL(SQL_CREATE_LOCALIZATION_INDEX);
		
		db.execSQL(SQL_CREATE_CARLISTS);
		db.execSQL(SQL_CREATE_CARLISTS_INDEX);
		
		db.execSQL(SQL_CREATE_CARGETADDRESSINFO);
		db.execSQL(SQL_CREATE_CARGETADDRESSINFO_INDEX);
		
		db.execSQL(SQL_CREATE_CARGPSLOG);
		db.execSQL(SQL_CREATE_CARGPSLOG_INDEX);
		
		db.execSQL(SQL_CREATE_CARGPSLOGINFO);
		db.execSQL(SQL_CREATE_CARGPSLOGINFO_INDEX);
		
		db.execSQL(SQL_CREATE_POSITIONDATAINFO);
		db.execSQL(SQL_CREATE_POSITIONDATAINFO_INDEX);
		
		// Verbose log that fires once per new database file.
		Log.v(TAG, "db oncreate()");
		
	}

	/**
	 * Left empty, so a higher version passed to the constructor leaves existing tables unchanged;
	 * MyDBHelper.open passes version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		
	}
}
