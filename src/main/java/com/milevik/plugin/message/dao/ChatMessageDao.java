package com.milevik.plugin.message.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.milevik.plugin.message.ChatMessage;
import com.milevik.plugin.message.MessageType;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地消息库: the messages of each user (owner) with each contact (outer), and the contacts.
 */
public class ChatMessageDao {
	private static final String DB_NAME = "chat_message.db";
	private static final String COLUMNS = "_id, outer_id, outer_type, outer_name, msg_type, content, date_time,"
			+ " file_path, file_url, is_com, is_done, avatar, s_id, l_s_id";

	/**
	 * Oldest first: by the time to the second, then the server's order (messages not on the
	 * server yet last), then the order stored.
	 */
	private static final String ORDER = "substr(date_time, 1, 19) %1$s, s_id = 0 %1$s, s_id %1$s, _id %1$s";

	private static DbHelper helper;

	private SQLiteDatabase db;

	public ChatMessageDao(Context context) {
		db = open(context.getApplicationContext() != null ? context.getApplicationContext() : context);
	}

	/**
	 * One helper for the whole process, so the dispatcher's thread and the screens share one
	 * connection. A new one is made when the database file changed (another application).
	 */
	private static synchronized SQLiteDatabase open(Context context) {
		String path = context.getDatabasePath(DB_NAME).getAbsolutePath();
		if (helper == null || !path.equals(helper.path)) {
			if (helper != null) {
				helper.close();
			}
			helper = new DbHelper(context, path);
		}
		return helper.getWritableDatabase();
	}

	/**
	 * A page of the conversation, oldest first: limit messages, skipping the offset newest.
	 */
	public List<ChatMessage> getMessages(String userId, String outerId, int limit, int offset) {
		Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM message WHERE owner = ? AND outer_id = ?"
				+ " ORDER BY " + String.format(ORDER, "DESC") + " LIMIT ? OFFSET ?",
				new String[] { userId, outerId, String.valueOf(limit), String.valueOf(offset) });
		List<ChatMessage> list = read(cursor);
		Collections.reverse(list);
		return list;
	}

	/**
	 * The whole conversation, oldest first.
	 */
	public List<ChatMessage> getMessages(String userId, String outerId) {
		Cursor cursor = db.rawQuery("SELECT " + COLUMNS + " FROM message WHERE owner = ? AND outer_id = ?"
				+ " ORDER BY " + String.format(ORDER, "ASC"), new String[] { userId, outerId });
		return read(cursor);
	}

	public void markAsRead(String userId, String outerId) {
		ContentValues values = new ContentValues();
		values.put("is_read", 1);
		db.update("message", values, "owner = ? AND outer_id = ? AND is_read = 0", new String[] { userId, outerId });
	}

	/**
	 * Keeps the contact of the conversation and sets its unread count back to 0.
	 */
	public void resetConversation(String userId, String outerId) {
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		if (db.update("contact", values, "owner = ? AND outer_id = ?", new String[] { userId, outerId }) == 0) {
			values.put("owner", userId);
			values.put("outer_id", outerId);
			db.insert("contact", null, values);
		}
	}

	public void saveContact(String userId, String outerId, String name, String photo) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("photo", photo);
		if (db.update("contact", values, "owner = ? AND outer_id = ?", new String[] { userId, outerId }) == 0) {
			values.put("owner", userId);
			values.put("outer_id", outerId);
			values.put("unread", 0);
			db.insert("contact", null, values);
		}
	}

	/**
	 * Stores a message of the owner and returns its local id.
	 */
	public long saveMessage(String userId, ChatMessage message, boolean read) {
		ContentValues values = toValues(message);
		values.put("owner", userId);
		values.put("is_read", read ? 1 : 0);
		return db.insert("message", null, values);
	}

	/**
	 * Stores a message that came from the server unless its server id is stored already. Returns
	 * whether it was new. A new unread message counts on its contact.
	 */
	public boolean saveReceived(String userId, ChatMessage message, boolean read) {
		Cursor cursor = db.rawQuery("SELECT _id FROM message WHERE owner = ? AND outer_id = ? AND s_id = ?",
				new String[] { userId, message.getOuterId(), String.valueOf(message.getsId()) });
		boolean known = cursor.moveToFirst();
		cursor.close();
		if (known) {
			return false;
		}
		message.setMsgId(String.valueOf(saveMessage(userId, message, read)));
		if (message.isComMsg() && !read) {
			db.execSQL("UPDATE contact SET unread = unread + 1 WHERE owner = ? AND outer_id = ?",
					new Object[] { userId, message.getOuterId() });
		}
		return true;
	}

	/**
	 * Writes back what changed on a stored message: its state, server ids, content and files.
	 */
	public void updateMessage(long id, ChatMessage message) {
		db.update("message", toValues(message), "_id = ?", new String[] { String.valueOf(id) });
	}

	public boolean exists(long id) {
		Cursor cursor = db.rawQuery("SELECT _id FROM message WHERE _id = ?", new String[] { String.valueOf(id) });
		boolean found = cursor.moveToFirst();
		cursor.close();
		return found;
	}

	private static ContentValues toValues(ChatMessage message) {
		ContentValues values = new ContentValues();
		values.put("outer_id", message.getOuterId());
		values.put("outer_type", message.getOuterType());
		values.put("outer_name", message.getOuterName());
		values.put("msg_type", message.getMsgType() != null ? message.getMsgType().name() : MessageType.Text.name());
		values.put("content", message.getMsgContent());
		values.put("date_time", message.getDateTime());
		values.put("file_path", message.getFilePath());
		values.put("file_url", message.getFileUrl());
		values.put("is_com", message.isComMsg() ? 1 : 0);
		values.put("is_done", message.isDone() ? 1 : 0);
		values.put("avatar", message.getAvatar());
		values.put("s_id", message.getsId());
		values.put("l_s_id", message.getlSId());
		return values;
	}

	private static List<ChatMessage> read(Cursor cursor) {
		List<ChatMessage> list = new ArrayList<ChatMessage>();
		while (cursor.moveToNext()) {
			MessageType type;
			try {
				type = MessageType.valueOf(cursor.getString(4));
			} catch (Exception e) {
				type = MessageType.Text;
			}
			ChatMessage message = new ChatMessage(String.valueOf(cursor.getLong(0)), cursor.getString(5),
					cursor.getString(1), cursor.getInt(2), cursor.getString(3), type, cursor.getString(6),
					cursor.getString(7), cursor.getString(8), cursor.getInt(9) == 1, cursor.getInt(10) == 1,
					cursor.getString(11));
			message.setsId(cursor.getLong(12));
			message.setlSId(cursor.getLong(13));
			// An image's content is its size, {"width":640,"height":480}; the row sizes itself by it.
			if (type == MessageType.Image && message.getMsgContent() != null) {
				try {
					JSONObject size = new JSONObject(message.getMsgContent());
					if (size.optInt("width") > 0 && size.optInt("height") > 0) {
						message.setPlugs(new int[] { size.optInt("width"), size.optInt("height") });
					}
				} catch (Exception e) {
					// not a size
				}
			}
			list.add(message);
		}
		cursor.close();
		return list;
	}

	private static class DbHelper extends SQLiteOpenHelper {
		final String path;

		DbHelper(Context context, String path) {
			super(context, DB_NAME, null, 1);
			this.path = path;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE message (_id INTEGER PRIMARY KEY AUTOINCREMENT, owner TEXT NOT NULL,"
					+ " outer_id TEXT NOT NULL, outer_type INTEGER, outer_name TEXT, msg_type TEXT, content TEXT,"
					+ " date_time TEXT, file_path TEXT, file_url TEXT, is_com INTEGER, is_done INTEGER, avatar TEXT,"
					+ " s_id INTEGER DEFAULT 0, l_s_id INTEGER DEFAULT 0, is_read INTEGER DEFAULT 0)");
			db.execSQL("CREATE INDEX message_pair ON message (owner, outer_id, date_time)");
			db.execSQL("CREATE TABLE contact (owner TEXT NOT NULL, outer_id TEXT NOT NULL, name TEXT, photo TEXT,"
					+ " unread INTEGER DEFAULT 0, PRIMARY KEY (owner, outer_id))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
