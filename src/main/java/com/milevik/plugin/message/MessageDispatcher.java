package com.milevik.plugin.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.calvator.milevik.Constants;
import com.calvator.milevik.net.ApiClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milevik.plugin.message.dao.ChatMessageDao;
import com.milevik.plugin.message.model.DescribeSendResult;
import com.milevik.plugin.message.model.Msg;
import com.milevik.plugin.message.model.MsgList;
import com.milevik.plugin.message.model.UnreadResult;
import com.milevik.plugin.message.utils.MessageUtils;
import com.milevik.plugin.message.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 消息通信管理: the one connection of this device to the chat server.
 * <p>
 * The user is kept in the "chat_message" preferences (user_id, client_id, user_name, city_domain,
 * user_type, cookie); on this device a user id above 0 names the user, else the push client id
 * does. The server knows the user by the login cookie, else by the client id (a guest). The
 * transport is plain HTTP on the server's "api/chat/..." calls: connecting asks for the unread
 * summary (getunread), then a background thread asks for the messages sent to the user since the
 * last one it saw (getnew) every POLL_INTERVAL ms until released. Messages go out by send on a
 * second thread (pictures and voices uploaded first), history comes from getmessages. Everything
 * is stored by ChatMessageDao, and the screens hear of it on the main thread by the broadcast
 * ACTION (extra "event": state, receive, send, history, voice), the main screen and the dialog
 * list by the app's HOME_RECEIVED_ACTION and DIALOG_RECEIVED_ACTION.
 */
public class MessageDispatcher {
	public static final String ACTION = "com.fangtu.message.Action.MESSAGE_EVENT";
	private static final String PREFS = "chat_message";
	private static final long POLL_INTERVAL = 1500L;
	/** Failed calls in a row before the connection counts as lost. */
	private static final int MAX_FAILURES = 3;
	private static final int HISTORY_PAGE = 20;

	private static MessageDispatcher instance;
	private static volatile ConnectionState2 connectionState = ConnectionState2.Disconnected;

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** Sends, history and downloads, one after the other, for every connection of the process. */
	private static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "MessageDispatcher-worker");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());
	private final Gson gson = new Gson();
	private volatile boolean running;
	private Thread pollThread;

	private MessageDispatcher(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		ApiClient.init(this.context);
	}

	public static synchronized MessageDispatcher getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDispatcher(context);
			instance.connect();
		}
		return instance;
	}

	/**
	 * Stores who uses the chat on this device and connects as that user.
	 */
	public static void initialize(Context context, String cityDomain, String clientId, String osVersion,
			String displayName, long userId, int userType, String cookie, boolean needBind) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("city_domain", cityDomain);
		if (clientId != null && clientId.length() > 0) {
			editor.putString("client_id", clientId);
		}
		editor.putString("os_version", osVersion);
		editor.putString("user_name", displayName);
		editor.putLong("user_id", userId);
		editor.putInt("user_type", userType);
		editor.putString("cookie", cookie);
		editor.putBoolean("is_need_bind", needBind);
		editor.commit();
		reConnect(context);
	}

	public static void setCookie(Context context, String cookie) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("cookie", cookie).commit();
	}

	public static void setUserId(Context context, int userId) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("user_id", userId).commit();
	}

	/**
	 * Drops the connection and connects again with what the preferences hold now.
	 */
	public static synchronized void reConnect(Context context) {
		if (instance != null) {
			instance.stop();
		}
		instance = new MessageDispatcher(context);
		instance.connect();
	}

	public static synchronized void release() {
		if (instance != null) {
			instance.stop();
			instance.setState(ConnectionState2.Disconnected);
		}
	}

	public static ConnectionState2 getConnectionState() {
		return connectionState;
	}

	/**
	 * Stores the message and sends it. Returns its local id. The message itself learns the
	 * outcome: its server ids and done on success, not done (the retry icon) on failure.
	 */
	public long sendMessage(final ChatMessage message) {
		final String me = getUserId();
		final ChatMessageDao dao = new ChatMessageDao(context);
		long id = 0L;
		try {
			id = message.getMsgId() != null ? Long.parseLong(message.getMsgId()) : 0L;
		} catch (NumberFormatException e) {
			id = 0L;
		}
		if (id > 0L && dao.exists(id)) {
			// a retry of a stored message
			message.setIsDone(true);
			dao.updateMessage(id, message);
		} else {
			id = dao.saveMessage(me, message, true);
			message.setMsgId(String.valueOf(id));
		}
		final long localId = id;
		SharedPreferences sp = prefs();
		final Map<String, Object> params = user();
		params.put("FromType", sp.getInt("user_type", 1));
		params.put("To", message.getOuterId());
		params.put("ToType", message.getOuterType());
		params.put("MsgType", message.getMsgType().ordinal() + 1);
		params.put("Msg", message.getMsgContent());
		params.put("Platform", "android");
		if (message.getMsgType() == MessageType.Voice) {
			params.put("Length", message.getMsgContent());
		}
		final String cookie = sp.getString("cookie", "");
		final String filePath = message.getFilePath();
		final String knownUrl = message.getFileUrl();
		worker.execute(new Runnable() {
			@Override
			public void run() {
				DescribeSendResult result = null;
				String fileUrl = knownUrl;
				try {
					if ((message.getMsgType() == MessageType.Voice || message.getMsgType() == MessageType.Image)
							&& (fileUrl == null || fileUrl.length() == 0)) {
						fileUrl = upload(filePath, cookie);
					}
					params.put("FileUrl", fileUrl);
					result = gson.fromJson(MessageUtils.post("api/chat/send", params, cookie), DescribeSendResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final DescribeSendResult sent = result != null && result.getErrorCode() == 0 ? result : null;
				final String url = fileUrl;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (sent != null) {
							message.setsId(sent.getMsgId());
							message.setlSId(sent.getPreviousId());
							message.setFileUrl(url);
							message.setIsDone(true);
							if (message.getMsgType() == MessageType.Description && sent.getInfo() != null) {
								message.setMsgContent(gson.toJson(sent.getInfo()));
							}
						} else {
							message.setIsDone(false);
						}
						new ChatMessageDao(context).updateMessage(localId, message);
						broadcast("send", message.getOuterId(), sent != null ? 1 : 0, 0L);
					}
				});
			}
		});
		return localId;
	}

	/**
	 * Fetches the conversation with outerId from the server: the page before the message with
	 * server id sId, or the newest page when sId is 0. New messages are stored (marked read: the
	 * conversation is on screen), messages whose ids are in ids are known already. Unless silent,
	 * the screen hears "history" with the number of new messages (-1 when the server failed).
	 */
	public static void getUnreadMessage(final String outerId, final String title, final String avatar,
			final List<Long> ids, final long sId, final boolean silent) {
		final MessageDispatcher dispatcher = instance;
		if (dispatcher == null) {
			return;
		}
		final String me = dispatcher.getUserId();
		final String cookie = dispatcher.prefs().getString("cookie", "");
		final Map<String, Object> params = dispatcher.user();
		params.put("OtherId", outerId);
		params.put("BeforeId", sId);
		params.put("Count", HISTORY_PAGE);
		worker.execute(new Runnable() {
			@Override
			public void run() {
				int count = -1;
				int setRead = 0;
				try {
					MsgList list = dispatcher.gson.fromJson(MessageUtils.post("api/chat/getmessages", params, cookie),
							MsgList.class);
					if (list != null && list.getErrorCode() == 0) {
						count = 0;
						setRead = list.getSetReadCount();
						ChatMessageDao dao = new ChatMessageDao(dispatcher.context);
						if (list.getMessages() != null) {
							for (Msg msg : list.getMessages()) {
								if (ids != null && ids.contains(msg.getMsgId())) {
									continue;
								}
								boolean incoming = outerId.equals(msg.getFrom());
								if (dao.saveReceived(me, dispatcher.toChatMessage(me, msg, incoming, title, avatar), true)) {
									count++;
								}
							}
						}
						dao.markAsRead(me, outerId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final int stored = count;
				final boolean readChanged = setRead > 0;
				dispatcher.handler.post(new Runnable() {
					@Override
					public void run() {
						if (!silent) {
							dispatcher.broadcast("history", outerId, stored, sId);
						}
						if (readChanged) {
							dispatcher.context.sendBroadcast(new Intent(Constants.HOME_RECEIVED_ACTION));
						}
					}
				});
			}
		});
	}

	/**
	 * Fetches the voice file of a received message into the user's sound folder. While it runs the
	 * row reads 下载中; a failure leaves the path "none" (the retry icon).
	 */
	public static void downloadVoice(final ChatMessage message) {
		final MessageDispatcher dispatcher = instance;
		final String fileUrl = message.getFileUrl();
		if (dispatcher == null || fileUrl == null || fileUrl.length() == 0 || !dispatcher.downloading.add(fileUrl)) {
			return;
		}
		final File target = new File(StorageUtils.getRootPath(dispatcher.context) + "/" + dispatcher.getUserId()
				+ "/sound/" + fileUrl.substring(fileUrl.lastIndexOf('/') + 1));
		worker.execute(new Runnable() {
			@Override
			public void run() {
				boolean ok;
				try {
					MessageUtils.download(fileUrl, target);
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
					ok = false;
				}
				final boolean done = ok;
				dispatcher.handler.post(new Runnable() {
					@Override
					public void run() {
						dispatcher.downloading.remove(fileUrl);
						message.setFilePath(done ? target.getAbsolutePath() : "none");
						try {
							new ChatMessageDao(dispatcher.context).updateMessage(Long.parseLong(message.getMsgId()), message);
						} catch (NumberFormatException e) {
							// not stored
						}
						dispatcher.broadcast("voice", message.getOuterId(), done ? 1 : 0, 0L);
					}
				});
			}
		});
	}

	/**
	 * The chat's name for this user on this device: the user id when above 0, else the push client
	 * id. The local messages are stored under it.
	 */
	String getUserId() {
		SharedPreferences sp = prefs();
		long userId = sp.getLong("user_id", 0L);
		return userId > 0L ? String.valueOf(userId) : sp.getString("client_id", "");
	}

	/**
	 * The parameters every call carries: the device's client id, by which the server knows a guest
	 * (a logged-in user it knows by the cookie).
	 */
	private Map<String, Object> user() {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("ClientId", prefs().getString("client_id", ""));
		return params;
	}

	private SharedPreferences prefs() {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private void connect() {
		running = true;
		setState(ConnectionState2.Connecting);
		pollThread = new Thread(new Runnable() {
			@Override
			public void run() {
				poll();
			}
		}, "MessageDispatcher");
		pollThread.setDaemon(true);
		pollThread.start();
	}

	private void stop() {
		running = false;
		if (pollThread != null) {
			pollThread.interrupt();
			pollThread = null;
		}
	}

	/**
	 * The poll thread: connects, then asks for new messages until stopped. Failed calls switch to
	 * Reconnecting; MAX_FAILURES in a row end it as Disconnected.
	 */
	private void poll() {
		boolean connected = false;
		int failures = 0;
		while (running) {
			try {
				if (!connected) {
					announce();
					connected = true;
				}
				String me = getUserId();
				String cursor = "last_msg_id_" + me;
				Map<String, Object> params = user();
				params.put("SinceId", prefs().getLong(cursor, 0L));
				MsgList list = gson.fromJson(MessageUtils.post("api/chat/getnew", params, prefs().getString("cookie", "")),
						MsgList.class);
				if (list == null || list.getErrorCode() != 0) {
					throw new IOException(list == null ? "no reply" : list.getMsg());
				}
				failures = 0;
				synchronized (MessageDispatcher.class) {
					if (running) {
						setState(ConnectionState2.Connected);
					}
				}
				if (running && list.getMessages() != null && list.getMessages().size() > 0) {
					long last = received(me, list.getMessages());
					prefs().edit().putLong(cursor, last).commit();
				}
			} catch (Exception e) {
				if (!running) {
					break;
				}
				failures++;
				connected = false;
				if (failures >= MAX_FAILURES) {
					running = false;
					setState(ConnectionState2.Disconnected);
					break;
				}
				setState(ConnectionState2.Reconnecting);
			}
			try {
				Thread.sleep(POLL_INTERVAL);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	/**
	 * Connects: with a login cookie the user is the one logged in (PatrolerInfo's CustId); the
	 * server's unread summary (getunread) proves it answers, and unread messages waiting there
	 * refresh the main screen's count.
	 */
	private void announce() throws IOException {
		SharedPreferences sp = prefs();
		String cookie = sp.getString("cookie", "");
		if (cookie != null && cookie.length() > 0) {
			String custId = context.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).getString("CustId", null);
			try {
				if (custId != null && Long.parseLong(custId) > 0L) {
					sp.edit().putLong("user_id", Long.parseLong(custId)).commit();
				}
			} catch (NumberFormatException e) {
				// no logged-in user to take
			}
		}
		if (getUserId().length() == 0) {
			throw new IOException("no user");
		}
		UnreadResult unread = gson.fromJson(MessageUtils.post("api/chat/getunread", user(), cookie), UnreadResult.class);
		if (unread == null || unread.getErrorCode() != 0) {
			throw new IOException(unread == null ? "no reply" : unread.getMsg());
		}
		if (unread.getUnreads() != null && !unread.getUnreads().isEmpty()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					context.sendBroadcast(new Intent(Constants.HOME_RECEIVED_ACTION));
				}
			});
		}
	}

	/**
	 * Stores messages sent to the user as unread and tells the screens, per conversation. Returns
	 * the newest message id.
	 */
	private long received(String me, List<Msg> messages) {
		ChatMessageDao dao = new ChatMessageDao(context);
		final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		long dialogId = 0L;
		long last = 0L;
		for (Msg msg : messages) {
			last = Math.max(last, msg.getMsgId());
			ChatMessage message = toChatMessage(me, msg, true, msg.getFromName(), null);
			dao.saveContact(me, message.getOuterId(), msg.getFromName(), null);
			if (dao.saveReceived(me, message, false)) {
				Integer count = counts.get(message.getOuterId());
				counts.put(message.getOuterId(), count == null ? 1 : count + 1);
				dialogId = Math.max(dialogId, msg.getDialogId());
			}
		}
		if (counts.isEmpty()) {
			return last;
		}
		final long newestDialog = dialogId;
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (Map.Entry<String, Integer> entry : counts.entrySet()) {
					broadcast("receive", entry.getKey(), entry.getValue(), 0L);
				}
				context.sendBroadcast(new Intent(Constants.HOME_RECEIVED_ACTION));
				Intent dialog = new Intent(Constants.DIALOG_RECEIVED_ACTION);
				dialog.putExtra("dialogId", newestDialog);
				context.sendBroadcast(dialog);
			}
		});
		return last;
	}

	/**
	 * A server message as the chat shows it; incoming ones are the other side's. The server's
	 * 2015-03-08T14:05:00 becomes 2015-03-08 14:05:00, as the chat writes its times.
	 */
	private ChatMessage toChatMessage(String me, Msg msg, boolean incoming, String title, String avatar) {
		String outerId = incoming ? msg.getFrom() : msg.getTo();
		int outerType = incoming ? msg.getFromType() : msg.getToType();
		MessageType[] types = MessageType.values();
		MessageType type = msg.getMsgType() >= 1 && msg.getMsgType() <= types.length ? types[msg.getMsgType() - 1]
				: MessageType.Text;
		// A voice sent from this device may still be in the sound folder under its file name.
		String filePath = "";
		if (type == MessageType.Voice && !incoming && msg.getFileUrl() != null) {
			File own = new File(StorageUtils.getRootPath(context) + "/" + me + "/sound/"
					+ msg.getFileUrl().substring(msg.getFileUrl().lastIndexOf('/') + 1));
			if (own.isFile()) {
				filePath = own.getAbsolutePath();
			}
		}
		ChatMessage message = new ChatMessage(null, msg.getMsg(), outerId, outerType,
				incoming && msg.getFromName() != null ? msg.getFromName() : title, type,
				msg.getDateTime() != null ? msg.getDateTime().replace('T', ' ') : null, filePath, msg.getFileUrl(),
				incoming, true, avatar);
		message.setsId(msg.getMsgId());
		message.setlSId(msg.getPreviousId());
		return message;
	}

	private String upload(String filePath, String cookie) throws IOException {
		File file = new File(filePath);
		if (!file.isFile()) {
			throw new IOException("no file " + filePath);
		}
		Map<String, Object> params = user();
		params.put("Name", file.getName());
		JsonObject reply = JsonParser.parseString(MessageUtils.upload("api/chat/upload", params, file, cookie))
				.getAsJsonObject();
		if (!reply.has("FileUrl") || reply.get("FileUrl").isJsonNull()
				|| (reply.has("ErrorCode") && reply.get("ErrorCode").getAsInt() != 0)) {
			throw new IOException("upload refused");
		}
		return reply.get("FileUrl").getAsString();
	}

	private void setState(final ConnectionState2 state) {
		if (connectionState == state) {
			return;
		}
		connectionState = state;
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(ACTION);
				intent.putExtra("event", "state");
				intent.putExtra("state", state.name());
				context.sendBroadcast(intent);
			}
		});
	}

	private void broadcast(String event, String outerId, int count, long sId) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("event", event);
		intent.putExtra("outerid", outerId);
		intent.putExtra("count", count);
		intent.putExtra("sid", sId);
		context.sendBroadcast(intent);
	}
}
