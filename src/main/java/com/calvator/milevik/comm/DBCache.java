/*
 * Stores and reads five kinds of local data in one SQLite database opened through DatabaseHelper:
 * searched keywords, favourite houses split by a numeric type, a key-value store, per-dialog house
 * summaries, and requirement records. Every method gets its own database handle from the helper,
 * runs one query or a check followed by a write, and closes each cursor it opens, so callers need
 * no setup beyond the constructor. Several tables declare UNIQUE or PRIMARY KEY columns that roll
 * back on conflict. For that reason the writers first look for an existing row and then skip,
 * delete or update it rather than insert blindly.
 */
package com.calvator.milevik.comm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calvator.milevik.model.DialogInfo;
import com.calvator.milevik.model.House;
import com.calvator.milevik.model.SubjectGroup;
import com.calvator.milevik.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 数据缓存接口
 */
public class DBCache {
	/**
	 * Every method goes through this helper; SQLiteOpenHelper keeps the opened database, so
	 * repeated getReadableDatabase/getWritableDatabase calls reuse one connection instead of
	 * reopening the file.
	 */
	private DatabaseHelper helper;
	public static final String TAG = DBCache.class.getName();
	
	/**
	 * Only builds the helper; SQLiteOpenHelper does not open or create the database file until the
	 * first get*Database call.
	 */
	public DBCache(Context ctx){
		this.helper = new DatabaseHelper(ctx);
	}
	
	
	/************************************************ 搜索与最近浏览 Start ***************************************************************/
	/**
	 * 缓存关键词搜索记录
	 * @param keyword
	 */
	public void cacheKeyword(String keyword){
		// Nothing is written when StringUtils.areNotEmpty rejects the keyword.
		if(StringUtils.areNotEmpty(keyword)) {
			SQLiteDatabase db = helper.getReadableDatabase();
			// The keyword column is UNIQUE ON CONFLICT ROLLBACK, so inserting a repeat would fail;
			// this lookup turns a repeated search into a no-op. The old row keeps its id and
			// timestamp, so a repeated keyword does not move to the front of getKeywordCache.
			Cursor cursor   = db.query(DatabaseHelper.HISTORY_TABLE_NAME, new String[] {"id"} ," keyword = ? ", new String[] {keyword}, null, null, null);
			if(cursor.getCount() > 0) {
				cursor.close();
			} else {
				cursor.close();
				db = helper.getWritableDatabase();
				ContentValues cv   = new ContentValues();
				cv.put("keyword",keyword);
				// Milliseconds since the epoch, unlike the whole seconds stored by
				// recordSubjectGroup.
				cv.put("timestamp", (new Date()).getTime());
				db.insert(DatabaseHelper.HISTORY_TABLE_NAME, "id", cv);
			}
		}
	}
	
	/**
	 * 获取关键词记录 关键词记录按记录先后插入相反的顺序排列
	 * @param limit 返回结果的条数
	 * @return
	 */
	public List<String> getKeywordCache(int limit){
		SQLiteDatabase db = helper.getWritableDatabase();
		// AUTOINCREMENT ids only grow, so sorting by id descending lists the newest search first;
		// keywords saved as a, b, c with limit 2 give [c, b]. The limit is passed as text, and
		// SQLite treats a negative limit as no limit.
		Cursor cursor = db.query(
				DatabaseHelper.HISTORY_TABLE_NAME, 
				new String[] {"keyword"},
				null, null, 
				null, null, 
				"id desc",
				"" + limit
		);
		List<String> list = new ArrayList<String>();
		while(cursor.moveToNext()) {
			String keyword = cursor.getString(0);
			list.add(keyword);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 清空所有记录
	 */
	public void deleteAllKeyword() {
		SQLiteDatabase db = helper.getWritableDatabase();
		// A null where clause deletes every row; AUTOINCREMENT's sequence is not reset, so
		// keywords added later still get larger ids.
		db.delete(DatabaseHelper.HISTORY_TABLE_NAME, null, new String[0]);
	}
	
	/************************************************ 搜索与最近浏览 END ****************************************************************/
	
	
	/************************************************ 收藏-新房/二手房 Start ***************************************************************/
	
	/**
	 * 记录收藏房源记录
	 * @param h	房源对象
	 */
	public void recordFavHouse(House h, int type) {
		// The house and its id must be non-null, since toString is called on the id.
		String houseId = h.getHouId().toString();
		// The favorite table has no uniqueness on hid and type, so any row already saved for this
		// house and type is deleted here. Re-saving therefore replaces the row with fresh fields
		// and a new, larger id instead of adding a duplicate.
		Cursor cursor   = helper.getReadableDatabase().query(DatabaseHelper.FAVORITE_TABLE_NAME, 
				new String[] {"id"}, " hid = ? and type = ? ", new String[]{houseId, type + ""}, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			helper.getWritableDatabase().delete(DatabaseHelper.FAVORITE_TABLE_NAME, " hid = ? and type = ? ", new String[]{houseId, type + ""});
		}
		cursor.close();

		ContentValues cv   = new ContentValues();
		cv.put("hid", h.getHouId());
		cv.put("image", h.getPicPath());
		cv.put("title", h.getTitle());
		cv.put("roomCount", h.getRoomCount());
		cv.put("hollCount", h.getHollCount());
		cv.put("address", h.getAddress());
		cv.put("BldgArea", h.getBldgArea());
		cv.put("RegionName", h.getRegionName());
		// A null refPrice puts the rent into the shared price column; getFavHouseRecords reads
		// that column back as rent only when type is 2.
		if(h.getRefPrice() == null) {
			cv.put("price", h.getRefRent());
		} else {
			cv.put("price", h.getRefPrice());
		}
		cv.put("type", type);

		helper.getWritableDatabase().insert(DatabaseHelper.FAVORITE_TABLE_NAME, "id", cv);
	}
	
	/**
	 * 获取所有收藏房源信息
	 * @return
	 */
	public List<House> getFavHouseRecords(String limit, int type) {
		List<House> list = new ArrayList<House>();
		SQLiteDatabase db = helper.getReadableDatabase();
		// A null limit string means no limit; with no ORDER BY the query itself guarantees no
		// particular order.
		Cursor cursor = db.query(
				DatabaseHelper.FAVORITE_TABLE_NAME, 
				new String[]{"hid", "title", "image", "roomCount", "hollCount", "address", "BldgArea", "RegionName", "price"},
				" type = ? ", 
				new String[]{type + ""}, 
				null, null, 
				null, 
				limit
		);
		while(cursor.moveToNext()) {
			House h = new House();
			// Columns are looked up by name, so the mapping stays right if the projection order
			// changes.
			h.setHouId(cursor.getLong(cursor.getColumnIndex("hid")));
			h.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			h.setPicPath(cursor.getString(cursor.getColumnIndex("image")));
			h.setRoomCount(cursor.getInt(cursor.getColumnIndex("roomCount")));
			h.setHollCount(cursor.getInt(cursor.getColumnIndex("hollCount")));
			h.setAddress(cursor.getString(cursor.getColumnIndex("address")));
			h.setBldgArea(cursor.getString(cursor.getColumnIndex("BldgArea")));
			h.setRegionName(cursor.getString(cursor.getColumnIndex("RegionName")));
			// Mirrors recordFavHouse: type 2 rows are read back as rent and all other types as
			// reference price.
			if(type == 2) {
				h.setRefRent(cursor.getString(cursor.getColumnIndex("price")));
			} else {
				h.setRefPrice(cursor.getString(cursor.getColumnIndex("price")));
			}
			list.add(h);
		}
		cursor.close();
		return list;
	}
	
	/**
	 * 根据房源信息判断是否有保存记录
	 * @param hid		房源ID
	 * @param type		房源类型
	 * @return
	 */
	public boolean	haveFavHouseRecord(long hid, int type) {
		// True when at least one favourite row matches both the house id and the type.
		boolean have = false;
		Cursor cursor   = helper.getReadableDatabase().query(DatabaseHelper.FAVORITE_TABLE_NAME, new String[] {"id"}, 
				" hid = ? and type = ? ", new String[] {hid + "", type+ ""}, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			have = true;
		} else {
			cursor.close();
		}
		return have;
	}
	
	/**
	 * 获取收藏房源记录总记录数
	 * @return
	 */
	public int getFavHouseRecordsCount(int type) {
		int rs = 0;
		// type is an int, so concatenating it yields plain digits; count(*) always returns one
		// row, so the else branch only guards an empty cursor.
		String sql = "select count(*) from favorite where type = " + type;
		Cursor cursor = helper.getReadableDatabase().rawQuery(sql,null);
		if (cursor.moveToNext()) {
			rs = cursor.getInt(0);
			cursor.close();
		} else {
			cursor.close();
		}
		return rs;
	}

	/**
	 * 根据房源删除收藏房源记录
	 * @param hid
	 * @return
	 */
	public int deleteFavHouseRecord(long hid, int type) {
		// Returns the number of rows removed, 0 when nothing matched.
		return helper.getWritableDatabase().delete(
				DatabaseHelper.FAVORITE_TABLE_NAME,
				"hid = ? and type = ? ", 
				new String[]{hid + "", type + ""}
		);
	}
	
	/**
	 * 根据房源类型删除收藏房源记录
	 * @param type
	 * @return
	 */
	public int clearFavHouseRecords(int type) {
		// Removes every favourite of one type and returns how many rows were deleted.
		return helper.getWritableDatabase().delete(
				DatabaseHelper.FAVORITE_TABLE_NAME,
				"type = ? ", 
				new String[]{type + ""}
		);
	}

	/************************************************ 收藏-新房/二手房 END ***************************************************************/
	
	
	/************************************************ 系统临时Key-Value Start ***************************************************************/
	
	/**
	 * 获取系统临时参数
	 * @param key
	 */
	public String getValue(String key) {
		// Stays null when the key has no row, and also when the stored value itself is null.
		String value = null;
		SQLiteDatabase db = helper.getWritableDatabase(); 
		Cursor c = db.query(
				DatabaseHelper.SYS_TEMP, 
				new String[] {"value"}, 
				"key = ?", 
				new String[] { key},
				null, null, null
			);
		if(c.moveToNext()){
			value = c.getString(0);
			c.close();
		} else {
			c.close();
		}
		return value;
	}

	/**
	 * 缓存系统临时数据
	 * @param key		关键字
	 * @param value		交互的值
	 */
	public void putValue(String key, String value){
		// The key column is UNIQUE ON CONFLICT ROLLBACK, so any existing row is deleted before
		// inserting; the last write wins and the row gets a new id.
		Cursor cursor = helper.getReadableDatabase().query(DatabaseHelper.SYS_TEMP, new String[] {"value"}, 
				" key = ? ", new String[] {key}, null, null, null);
		if (cursor.getCount() > 0) {
			cursor.close();
			helper.getReadableDatabase().delete(DatabaseHelper.SYS_TEMP, " key = ? ", new String[]{key});
		}
		cursor.close();
		
		ContentValues cv   = new ContentValues();
		cv.put("key", key);
		cv.put("value", value);
		helper.getWritableDatabase().insert(DatabaseHelper.SYS_TEMP, "id", cv);
	}
	/************************************************ 系统临时Key-Value END ***************************************************************/
	
	
	/************************************************ 聊天记录列表-Dialog Info Start ***************************************************************/
	/**
	 * 保存会话对象房源基本信息
	 * @param info
	 */
	public void saveDialogInfo(DialogInfo info) {
		// A null info or a dialogId of 0 is treated as absent, and nothing is saved.
		if(info != null && info.getDialogId() != 0) {
			Cursor cursor   = helper.getReadableDatabase().query(DatabaseHelper.DIALOG_INFO, new String[] {"dialogId"}, 
					" dialogId = ? ", new String[] {info.getDialogId()+""}, null, null, null);
			if (cursor.getCount() > 0) {
				cursor.close();
				// An existing row is updated in place; updateDialogInfo keeps the stored header
				// image path when the new one is null.
				updateDialogInfo(info.getDialogId(), info);
			}else{
				cursor.close();
				ContentValues cv   = new ContentValues();
				cv.put("dialogId", info.getDialogId());
				cv.put("otherHeaderImagePath", info.getOtherHeaderImagePath());
				cv.put("dialogType", info.getDialogType());
				cv.put("title", info.getTitle());
				cv.put("roomCount", info.getRoomCount());
				cv.put("hollCount", info.getHollCount());
				cv.put("area", info.getArea());
				cv.put("price", info.getPrice());
				cv.put("priceUnit", info.getPriceUnit());
				cv.put("region", info.getRegion());
				cv.put("houseImg", info.getHouseImg());
				// dialogId is the table's INTEGER PRIMARY KEY with ON CONFLICT ROLLBACK, so
				// inserting a duplicate would fail; that is why the existence check comes first.
				helper.getWritableDatabase().insert(DatabaseHelper.DIALOG_INFO, "dialogId", cv);
			}
		}
	}
	
	/**
	 * 根据会话ID查询会话对象基本信息
	 * @param dialogId
	 */
	public DialogInfo getDialogInfo(long dialogId) {
		// Returns null when no row has this dialogId.
		DialogInfo info = null;
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor c = db.query(
				DatabaseHelper.DIALOG_INFO, 
				new String[]{"dialogId","otherHeaderImagePath", "dialogType", "title", "roomCount", "hollCount", "area", "price", "priceUnit", "region", "houseImg"},
				" dialogId = ? ", 
				new String[]{dialogId + ""}, 
				null, null, null
		);

		if (c.moveToNext()){
			info = new DialogInfo();
			info.setDialogId(c.getLong(c.getColumnIndex("dialogId")));
			info.setOtherHeaderImagePath(c.getString(c.getColumnIndex("otherHeaderImagePath")));
			info.setDialogType(c.getInt(c.getColumnIndex("dialogType")));
			info.setTitle(c.getString(c.getColumnIndex("title")));
			info.setRoomCount(c.getInt(c.getColumnIndex("roomCount")));
			info.setHollCount(c.getInt(c.getColumnIndex("hollCount")));
			info.setArea(c.getString(c.getColumnIndex("area")));
			info.setPrice(c.getString(c.getColumnIndex("price")));
			info.setPriceUnit(c.getString(c.getColumnIndex("priceUnit")));
			info.setRegion(c.getString(c.getColumnIndex("region")));
			info.setHouseImg(c.getString(c.getColumnIndex("houseImg")));
			c.close();
		} else {
			c.close();
		}
		return info;
	}
	
	/**
	 * 更新会话对象信息
	 * @param dialogId
	 * @param info
	 */
	public void updateDialogInfo(long dialogId, DialogInfo info) {
		// Only otherHeaderImagePath is skipped when null. Every other column is overwritten, and
		// putting a null value in ContentValues writes SQL NULL, so a null title clears the stored
		// title.
		String whereClause = "dialogId = ?";
		String[] whereArgs = {dialogId + ""};
		ContentValues cv = new ContentValues();
		if(info.getOtherHeaderImagePath() != null) {
			cv.put("otherHeaderImagePath", info.getOtherHeaderImagePath());
		}
		cv.put("dialogType", info.getDialogType());
		cv.put("title", info.getTitle());
		cv.put("roomCount", info.getRoomCount());
		cv.put("hollCount", info.getHollCount());
		cv.put("area", info.getArea());
		cv.put("price", info.getPrice());
		cv.put("priceUnit", info.getPriceUnit());
		cv.put("region", info.getRegion());
		cv.put("houseImg", info.getHouseImg());
		// When no row matches, update changes nothing and creates nothing; new rows come only from
		// saveDialogInfo.
		helper.getWritableDatabase().update(DatabaseHelper.DIALOG_INFO, cv, whereClause, whereArgs);
	}
	/************************************************ 聊天记录列表-Dialog Info END ***************************************************************/
	
	
	/************************************************ 需求记录 -Subject Group Recording Start ***************************************************************/
	/**
	 * 记录需求信息
	 * @param subjectGroup
	 */
	public void recordSubjectGroup(SubjectGroup subjectGroup) {
		// reqId becomes the primary key value, so deleteSubjectGroupRecord can address the record
		// by that id. A second record with the same id makes insert fail, and
		// SQLiteDatabase.insert reports this by returning -1 rather than throwing.
		ContentValues cv   = new ContentValues();
		cv.put("id", Integer.valueOf(subjectGroup.getReqId()));
		cv.put("type", subjectGroup.getType());
		cv.put("title", subjectGroup.getTitle());
		cv.put("reqId", subjectGroup.getReqId());
		cv.put("content", subjectGroup.getContent());
		// Whole seconds since the epoch, used by getSubjectGroupRecords to sort newest first.
		cv.put("timestamp", System.currentTimeMillis()/1000L);
		cv.put("isDeleted", subjectGroup.getIsDeleted());
		helper.getWritableDatabase().insert(DatabaseHelper.SUBJECT_GROUP_TABLE_NAME, "id", cv );
	}
	
	/**
	 * 删除需求记录
	 * @param id
	 * @param isDeleted
	 */
	public void deleteSubjectGroupRecord(int id, boolean isDeleted) {
		// A soft delete: only the isDeleted flag changes and the row stays. Passing false sets it
		// back to 0, which makes the record visible again to getSubjectGroupRecords.
		String whereClause = "id = ? ";
		String[] whereArgs = {id + ""};
		ContentValues cv = new ContentValues();
		cv.put("isDeleted", isDeleted ? 1 : 0);
		helper.getWritableDatabase().update(DatabaseHelper.SUBJECT_GROUP_TABLE_NAME, cv, whereClause, whereArgs);
	}
	
	/**
	 * 获取需求记录列表
	 * @return
	 */
	public List<SubjectGroup> getSubjectGroupRecords(int type) {
		List<SubjectGroup> list = new ArrayList<SubjectGroup>();
		// Returns only records of the given type whose flag is 0, newest timestamp first, with no
		// limit.
		Cursor cursor = helper.getReadableDatabase().query(
				DatabaseHelper.SUBJECT_GROUP_TABLE_NAME, 
				new String[] { "id", "type", "reqId", "title", "content", "timestamp", "isDeleted" }, 
				" isDeleted = ? and type = ? " , 
				new String[] { 0 + "", type + "" }, 
				null, null, 
				"timestamp desc", 
				null
		);
		while (cursor.moveToNext()) {
			SubjectGroup group = new SubjectGroup();
			group.setId(cursor.getInt(cursor.getColumnIndex("id")));
			group.setType(cursor.getInt(cursor.getColumnIndex("type")));
			group.setReqId(cursor.getString(cursor.getColumnIndex("reqId")));
			group.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			group.setContent(cursor.getString(cursor.getColumnIndex("content")));
			group.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
			group.setIsDeleted(cursor.getInt(cursor.getColumnIndex("isDeleted")));
			
			list.add(group);
		}
		cursor.close();
		return list;
	}
	/************************************************ 需求记录 -Subject Group Recording END ***************************************************************/
}
