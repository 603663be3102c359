/*
 * Creates and versions the local SQLite database that DBCache reads and writes. SQLiteOpenHelper
 * calls onCreate when the file does not exist yet, which builds five tables. It calls onUpgrade
 * when the stored version is lower than V. That method drops every known table, including four
 * names onCreate never builds, and then reruns onCreate, so all cached rows are lost on any
 * upgrade.
 */
package com.calvator.milevik.comm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据缓存的DBHelper
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	public static final String DB_NAME = "kplus_milevik_buyer";
	/**
	 * Existing installs only pick up a changed CREATE statement through onUpgrade, so schema edits
	 * need this number raised.
	 */
	public static final int V = 12;
	
	public static final String TAG = DatabaseHelper.class.getName();
	/** 访问历史表  */
	public static final String HISTORY_TABLE_NAME = "keyword_history";
	/** 潜客表 */
	public static final String SUBJECT_TABLE_NAME = "subject_history";
	/** 消息表 */
	public static final String MESSAGE_TABLE_NAME = "message_history";
	/** 用户信息表 */
	public static final String USER_NAME = "user";
	/** 统计 */
	public static final String STA_TABLE_NAME = "statistics";
	/** 站内消息 - 房源收藏 */
	public static final String FAVORITE_TABLE_NAME = "favorite";
	/** 系统数据缓存 */
	public static final String SYS_TEMP = "sys_temp";
	/** 会话对象基本信息 */
	public static final String DIALOG_INFO = "dialog_info";
	/** 需求备份 */
	public static final String SUBJECT_GROUP_TABLE_NAME = "subject_group_history";
	
	
	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, V);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "";
		
		// ON CONFLICT ROLLBACK makes a duplicate keyword insert fail, which is why cacheKeyword
		// checks first; AUTOINCREMENT ids give the newest-first order used by getKeywordCache.
		sql = "CREATE TABLE " + HISTORY_TABLE_NAME + "(" +
					"id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT ( 1 )," +
					"keyword   VARCHAR NOT NULL UNIQUE ON CONFLICT ROLLBACK," +
					"timestamp DATE);";
		db.execSQL(sql);
		
		
		// Nothing here stops two rows with the same hid and type; DBCache.recordFavHouse removes
		// old rows itself.
		sql = "CREATE TABLE " + FAVORITE_TABLE_NAME + "(" +
				"id INTEGER PRIMARY KEY AUTOINCREMENT DEFAULT ( 1 )," +
				"hid        INTEGER NOT NULL," +
				"image      TEXT," +
				"title      TEXT," +
				"roomCount  INTEGER," +
				"hollCount  INTEGER," +
				"address    TEXT," +
				"BldgArea   TEXT," +
				"RegionName TEXT," +
				"price      TEXT," +
				"type       INTEGER)";
		db.execSQL(sql);

		// The brackets quote the column name key; its UNIQUE ON CONFLICT ROLLBACK is why putValue
		// deletes before inserting.
		sql = "CREATE TABLE " + SYS_TEMP + "(" +
				"id    INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL DEFAULT ( 1 )," + 
				"[key] TEXT    UNIQUE ON CONFLICT ROLLBACK," + 
				"value TEXT);";
		db.execSQL(sql);
		
		// An INTEGER PRIMARY KEY aliases the rowid and has no AUTOINCREMENT, so the caller must
		// supply dialogId.
		sql = "CREATE TABLE " + DIALOG_INFO + "(" +
				"dialogId             INTEGER PRIMARY KEY ASC ON CONFLICT ROLLBACK NOT NULL," +
				"otherHeaderImagePath TEXT," +
				"dialogType           INTEGER NOT NULL," +
				"title                TEXT," +
				"roomCount            INTEGER," +
				"hollCount            INTEGER," +
				"area                 TEXT," +
				"price                TEXT," +
				"priceUnit            TEXT," +
				"region               TEXT," +
				"houseImg             TEXT);";
		db.execSQL(sql);
		
		// LONG gets NUMERIC affinity in SQLite, which still stores whole-second timestamps as
		// integers.
		sql ="CREATE TABLE " + SUBJECT_GROUP_TABLE_NAME + "(" + 
				"id        INTEGER PRIMARY KEY ASC AUTOINCREMENT NOT NULL DEFAULT ( 1 )," +
				"type      INTEGER," +
				"reqId     TEXT," +
				"title     TEXT," +
				"content   TEXT," +
				"timestamp LONG," +
				"isDeleted INTEGER" +
			");";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "";
		
		// oldVersion and newVersion are ignored; every upgrade path drops everything and rebuilds.
		sql = "DROP TABLE IF EXISTS '" + FAVORITE_TABLE_NAME + "'";
		db.execSQL(sql);

		sql = "DROP TABLE IF EXISTS '" + SYS_TEMP + "'";
		db.execSQL(sql);

		sql = "DROP TABLE IF EXISTS '" + DIALOG_INFO + "'";
		db.execSQL(sql);
		
		sql = "DROP TABLE IF EXISTS '" + SUBJECT_GROUP_TABLE_NAME + "'";
		db.execSQL(sql);
		
		sql = "DROP TABLE IF EXISTS '" + HISTORY_TABLE_NAME + "'";
		db.execSQL(sql);
		// These four tables are never created by onCreate; IF EXISTS keeps dropping them from
		// failing when they are absent.
		sql = "DROP TABLE IF EXISTS '" + STA_TABLE_NAME + "'";
		db.execSQL(sql);
		sql = "DROP TABLE IF EXISTS '" + USER_NAME + "'";
		db.execSQL(sql);
		sql = "DROP TABLE IF EXISTS '" + SUBJECT_TABLE_NAME + "'";
		db.execSQL(sql);
		sql = "DROP TABLE IF EXISTS '" + MESSAGE_TABLE_NAME + "'";
		db.execSQL(sql);
		
		// Recreates the five tables empty.
		onCreate(db);
	}
}
