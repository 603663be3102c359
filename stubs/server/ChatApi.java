// Stands in for the app's API server and chat service (replacement server): dialogs and messages between users,
// brokers and guest devices. Family B "/message/*" (the older screens) and the chat plug-in's calls "api/chat/*"
// share one store of dialogs.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChatApi {

	private final Store st;
	/** Uploaded pictures and voice notes by file name, kept in memory. */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();

	ChatApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Call.Handler> r) {
		r.put("/message/sendtext", this::sendText);
		r.put("/message/dialogtypecount", this::typeCount);
		r.put("/message/listdialog", c -> listDialogs(c, null));
		r.put("/message/listbeforedialog", c -> listDialogs(c, c.p.lng("begin", "recentTimeStamp")));
		r.put("/message/makeread", this::makeRead);
		r.put("/message/removedialog", this::removeDialog);
		r.put("api/chat/send", this::chatSend);
		r.put("api/chat/upload", this::upload);
		r.put("api/chat/getmessages", this::chatMessages);
		r.put("api/chat/getnew", this::chatNew);
		r.put("api/chat/getunread", this::chatUnread);
		r.put("api/chat/gettrades", c -> houses(c, 1));
		r.put("api/chat/getleases", c -> houses(c, 2));
	}

	// ---- the store ----

	private boolean known(long id) {
		return st.users.containsKey(id) || st.brokers.containsKey(id) || st.guests.containsValue(id);
	}

	private int partyType(long id) {
		return st.brokers.containsKey(id) ? 3 : 2;
	}

	private Store.Dialog dialogFor(long from, long to, long dialogId, int typeFilter, String typeKey) {
		Store.Dialog d = dialogId > 0 ? st.dialogs.get(dialogId) : null;
		if (d != null && (d.a == from || d.b == from) && (d.a == to || d.b == to)) {
			return d;
		}
		for (Store.Dialog x : st.dialogs.values()) {
			if ((x.a == from && x.b == to || x.a == to && x.b == from) && x.typeFilter == typeFilter
					&& (typeKey == null ? x.typeKey == null : typeKey.equals(x.typeKey))) {
				return x;
			}
		}
		d = new Store.Dialog();
		d.id = st.seq.getAndIncrement();
		d.a = from;
		d.b = to;
		d.aType = partyType(from);
		d.bType = partyType(to);
		d.typeFilter = typeFilter;
		d.typeKey = typeKey;
		st.dialogs.put(d.id, d);
		return d;
	}

	private Store.Msg send(Store.Dialog d, long from, int fromType, int type, String body, String tag, String platform) {
		Store.Msg m = new Store.Msg();
		m.id = st.msgSeq++;
		m.dialogId = d.id;
		m.from = from;
		m.to = d.a == from ? d.b : d.a;
		m.fromType = fromType;
		m.toType = d.a == from ? d.bType : d.aType;
		m.type = type;
		m.body = body;
		m.tag = tag;
		m.platform = platform;
		m.sentTime = st.stamp();
		d.msgs.add(m);
		d.recent = m.sentTime;
		d.removedBy.clear();
		return m;
	}

	private static int unread(Store.Dialog d, long user) {
		int n = 0;
		for (Store.Msg m : d.msgs) {
			if (m.to == user && !m.read) {
				n++;
			}
		}
		return n;
	}

	private boolean visible(Store.Dialog d, long user) {
		return (d.a == user || d.b == user) && !d.removedBy.contains(user) && !d.msgs.isEmpty();
	}

	private String tag(Store.Dialog d, long user) {
		boolean mine = d.a == user;
		if (d.myTitle == null && d.otherTitle == null) {
			// a dialog begun in the chat: each side sees the other's name and the last message
			return J.j().p("MyTitle", st.partyName(mine ? d.b : d.a)).p("MyContent", summary(d))
					.p("OtherTitle", st.partyName(user)).p("OtherContent", summary(d)).o.toString();
		}
		return J.j().p("MyTitle", mine ? d.myTitle : d.otherTitle).p("MyContent", mine ? d.myContent : d.otherContent)
				.p("OtherTitle", mine ? d.otherTitle : d.myTitle).p("OtherContent", mine ? d.otherContent : d.myContent)
				.o.toString();
	}

	private static String summary(Store.Dialog d) {
		if (d.msgs.isEmpty()) {
			return "";
		}
		Store.Msg m = d.msgs.get(d.msgs.size() - 1);
		switch (m.type) {
		case 3:
			return "[图片]";
		case 4:
			return "[语音]";
		case 5:
			return "[房源]";
		case 6:
			return "[位置]";
		default:
			return m.body;
		}
	}

	/** Contact state bits: 1 unread, 2 all read, 4 the user wrote in it, 8 the other side wrote in it. */
	private static int contactType(Store.Dialog d, long user) {
		int t = unread(d, user) > 0 ? 1 : 2;
		for (Store.Msg m : d.msgs) {
			t |= m.from == user ? 4 : 8;
		}
		return t;
	}

	private J dialogRow(Store.Dialog d, long user) {
		boolean mine = d.a == user;
		return J.j().p("DialogId", d.id).p("OtherId", mine ? d.b : d.a).p("OtherAppType", mine ? d.bType : d.aType)
				.p("TypeFilter", d.typeFilter).p("TypeKey", d.typeKey).p("Tag", tag(d, user))
				.p("ContactType", contactType(d, user)).p("Count", d.msgs.size()).p("UnReadCount", unread(d, user))
				.p("RecentTimeStamp", d.recent);
	}

	// ---- family B ----

	private static J code(boolean ok) {
		return J.j().p("Code", ok ? 1 : 0);
	}

	private Object sendText(Call c) {
		long from = c.p.lng(0, "from"), to = c.p.lng(0, "to");
		String text = c.p.str("text");
		if (from <= 0 || to <= 0 || from == to || !known(to) || text == null || text.trim().isEmpty()) {
			return code(false).p("Msg", text == null || text.trim().isEmpty() ? "消息内容为空" : "接收人不存在");
		}
		int dialogType = c.p.integer(1, "dialogtype");
		Store.Dialog d = dialogFor(from, to, c.p.lng(0, "dialogid"), dialogType, c.p.str("dialogkey"));
		if (d.a == from && d.myTitle == null) {
			d.myTitle = c.p.str("myTitle");
			d.myContent = c.p.str("myContent");
			d.otherTitle = c.p.str("otherTitle");
			d.otherContent = c.p.str("otherContent");
		}
		int fromType = c.p.integer(2, "fromtype");
		if (d.a == from) {
			d.aType = fromType;
			d.bType = c.p.integer(d.bType, "totype");
		}
		Store.Msg m = send(d, from, fromType, 1, text, c.p.str("tag"), "android");
		return code(true).p("Data", J.j().p("MessageId", m.id).p("DialogId", d.id).p("SentTime", m.sentTime));
	}

	private Object typeCount(Call c) {
		long user = c.p.lng(0, "userId");
		int unread = 0, dialogs = 0;
		for (Store.Dialog d : st.dialogs.values()) {
			if (visible(d, user)) {
				dialogs++;
				unread += unread(d, user);
			}
		}
		List<J> data = new ArrayList<J>();
		data.add(J.j().p("Key", 1).p("Value", unread));
		data.add(J.j().p("Key", 2).p("Value", dialogs));
		return J.j().p("Data", data);
	}

	private Object listDialogs(Call c, Long before) {
		long user = c.p.lng(0, "userId");
		int filter = c.p.integer(0, "filterState");
		List<Store.Dialog> all = new ArrayList<Store.Dialog>();
		for (Store.Dialog d : st.dialogs.values()) {
			if (visible(d, user) && (filter == 0 || (contactType(d, user) & filter) != 0)) {
				all.add(d);
			}
		}
		all.sort(Comparator.comparingLong((Store.Dialog d) -> -d.recent));
		int total = all.size();
		if (before != null) {
			all.removeIf(d -> d.recent >= before);
		}
		List<J> rows = new ArrayList<J>();
		for (Store.Dialog d : all.subList(0, Math.min(c.ps(20), all.size()))) {
			rows.add(dialogRow(d, user));
		}
		return J.j().p("Datas", rows).p("TotalCount", total);
	}

	private Store.Dialog ownDialog(Call c) {
		long user = c.p.lng(0, "userId");
		Store.Dialog d = st.dialogs.get(c.p.lng(0, "dialogId"));
		return d != null && (d.a == user || d.b == user) ? d : null;
	}

	private Object makeRead(Call c) {
		Store.Dialog d = ownDialog(c);
		if (d == null) {
			return code(false).p("Msg", "会话不存在");
		}
		long user = c.p.lng(0, "userId");
		int n = 0;
		for (Store.Msg m : d.msgs) {
			if (m.to == user && !m.read) {
				m.read = true;
				n++;
			}
		}
		return code(true).p("Count", n);
	}

	private Object removeDialog(Call c) {
		Store.Dialog d = ownDialog(c);
		if (d == null) {
			return code(false).p("Msg", "会话不存在");
		}
		long user = c.p.lng(0, "userId");
		d.removedBy.add(user);
		for (Store.Msg m : d.msgs) {
			if (m.to == user) {
				m.read = true;
			}
		}
		return code(true);
	}

	// ---- chat plug-in (family A conventions) ----

	/** The chat user: the logged-in user, else a guest id for the device (ClientId/Cid). */
	private long me(Call c) {
		if (c.user() != null) {
			return c.user();
		}
		String cid = c.p.str("ClientId", "Cid");
		if (cid == null) {
			throw new Call.Fail("2", "未登录", 401);
		}
		return st.guestId(cid);
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
	}

	private J messageC(Store.Msg m) {
		Store.Dialog d = st.dialogs.get(m.dialogId);
		long previous = 0;
		for (Store.Msg x : d.msgs) {
			if (x.id < m.id) {
				previous = x.id;
			}
		}
		return J.j().p("MsgId", m.id).p("PreviousId", previous).p("From", m.from).p("FromType", m.fromType)
				.p("FromName", st.partyName(m.from)).p("To", m.to).p("ToType", m.toType).p("MsgType", m.type)
				.p("Msg", m.body).p("FileUrl", m.fileUrl).p("DateTime", time(m.sentTime)).p("Platform", m.platform).p("DialogId", m.dialogId)
				.p("IsRead", m.read);
	}

	private Object chatSend(Call c) {
		long from = me(c);
		Long to = c.p.lng("To", "OuterId", "ReceiverId");
		String body = c.p.str("Msg", "Body", "Content");
		if (to == null || to == from || !known(to)) {
			throw Call.fail("接收人不存在");
		}
		if (body == null || body.isEmpty()) {
			throw Call.fail("消息内容为空");
		}
		int type = c.p.integer(1, "MsgType", "Type");
		String fileUrl = c.p.str("FileUrl");
		if ((type == 3 || type == 4) && (fileUrl == null || file(fileUrl.substring(fileUrl.lastIndexOf('/') + 1)) == null)) {
			throw Call.fail("文件不存在");
		}
		Store.Dialog d = dialogFor(from, to, c.p.lng(0, "DialogId"), c.p.integer(1, "DialogType", "TypeFilter"),
				c.p.str("DialogKey", "TypeKey"));
		Store.Msg prev = d.msgs.isEmpty() ? null : d.msgs.get(d.msgs.size() - 1);
		Store.Msg m = send(d, from, c.p.integer(partyType(from), "FromType"), type, body, c.p.str("Tag"),
				c.p.str("Platform"));
		m.fileUrl = fileUrl;
		m.length = c.p.dbl("Length") == null ? 0 : c.p.dbl("Length");
		Store.Broker k = st.brokers.get(to);
		boolean online = k != null ? k.IsOnline : st.sessions.values().stream().anyMatch(s -> s.custId == to);
		J j = J.j().p("MsgId", m.id).p("PreviousId", prev == null ? 0 : prev.id).p("IsOnline", online)
				.p("DialogId", d.id).p("DateTime", time(m.sentTime));
		if (k != null) {
			j.p("Info", J.j().p("BrokerName", k.Name).p("CompanyName", k.CompanyName).p("StoreName", k.StoreName)
					.p("BrokerType", k.BrokerType).p("Tel", k.Tel).p("Intr", k.Intr));
		}
		return j;
	}

	/** Keeps the body's bytes (a picture or voice note) under a new name; Name gives its extension. */
	private Object upload(Call c) {
		long user = me(c);
		if (c.raw == null || c.raw.length == 0) {
			throw Call.fail("文件为空");
		}
		String name = c.p.str("Name");
		String ext = name == null || name.lastIndexOf('.') < 0 ? ""
				: name.substring(name.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "").toLowerCase();
		String unique = user + "_" + st.seq.getAndIncrement() + ext;
		files.put(unique, c.raw);
		return J.j().p("FileUrl", "/chatfile/" + unique);
	}

	/** An uploaded file's bytes, or null. */
	byte[] file(String name) {
		return files.get(name);
	}

	static String fileType(String path) {
		String p = path.toLowerCase();
		return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
				: p.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
	}

	private Object chatMessages(Call c) {
		long user = me(c);
		Long other = c.p.lng("OtherId", "OuterId", "CustId");
		Long since = c.p.lng("SinceId", "SId"), before = c.p.lng("BeforeId");
		int count = c.p.integer(20, "Count", "Ps");
		List<Store.Msg> ms = new ArrayList<Store.Msg>();
		for (Store.Dialog d : st.dialogs.values()) {
			if ((d.a == user || d.b == user) && (other == null || d.a == other || d.b == other)) {
				for (Store.Msg m : d.msgs) {
					if ((since == null || m.id > since) && (before == null || before <= 0 || m.id < before)) {
						ms.add(m);
					}
				}
			}
		}
		ms.sort(Comparator.comparingLong(m -> m.id));
		if (ms.size() > count) {
			ms = since != null ? ms.subList(0, count) : ms.subList(ms.size() - count, ms.size());
		}
		int read = 0;
		List<J> rows = new ArrayList<J>();
		for (Store.Msg m : ms) {
			if (m.to == user && !m.read) {
				m.read = true;
				read++;
			}
			rows.add(messageC(m));
		}
		return J.j().p("Messages", rows).p("SetReadCount", read);
	}

	/** Everything sent to the user after a message id (what a live connection would have pushed). */
	private Object chatNew(Call c) {
		long user = me(c);
		long since = c.p.lng(0, "SinceId", "MsgId");
		List<Store.Msg> ms = new ArrayList<Store.Msg>();
		for (Store.Dialog d : st.dialogs.values()) {
			for (Store.Msg m : d.msgs) {
				if (m.to == user && m.id > since) {
					ms.add(m);
				}
			}
		}
		ms.sort(Comparator.comparingLong(m -> m.id));
		List<J> rows = new ArrayList<J>();
		for (Store.Msg m : ms) {
			rows.add(messageC(m));
		}
		return J.j().p("Messages", rows).p("SetReadCount", 0);
	}

	private Object chatUnread(Call c) {
		long user = me(c);
		Map<Long, List<Store.Msg>> byOther = new LinkedHashMap<Long, List<Store.Msg>>();
		for (Store.Dialog d : st.dialogs.values()) {
			for (Store.Msg m : d.msgs) {
				if (m.to == user && !m.read) {
					byOther.computeIfAbsent(m.from, k -> new ArrayList<Store.Msg>()).add(m);
				}
			}
		}
		List<J> rows = new ArrayList<J>();
		for (Map.Entry<Long, List<Store.Msg>> e : byOther.entrySet()) {
			Store.Msg last = e.getValue().get(e.getValue().size() - 1);
			String cid = null;
			for (Map.Entry<String, Long> g : st.guests.entrySet()) {
				if (g.getValue().equals(e.getKey())) {
					cid = g.getKey();
				}
			}
			rows.add(J.j().p("CustId", e.getKey()).p("Cid", cid).p("CustName", st.partyName(e.getKey()))
					.p("Photo", st.partyPhoto(e.getKey())).p("Count", e.getValue().size()).p("LastMsg", last.body)
					.p("LastTime", time(last.sentTime)));
		}
		rows.sort(Comparator.comparing((J j) -> j.o.get("LastTime").getAsString()).reversed());
		return J.j().p("Unreads", rows);
	}

	/** A broker's houses to send in a chat (the broker named, else the user as broker). */
	private Object houses(Call c, int kind) {
		Long broker = c.p.lng("CustId", "BrokerId");
		if (broker == null) {
			broker = me(c);
		}
		long b = broker;
		List<J> rows = new ArrayList<J>();
		for (Store.Listing l : st.listings(kind)) {
			if (l.brokerId != null && l.brokerId == b) {
				rows.add(J.j().p("Id", l.id).p("BuildingName", l.name).p("RegionName", st.regionName(l.regionCode))
						.p("BoardName", st.boardName(l.boardId)).p("HouseCommend", l.title).p("RoomCount", l.rooms)
						.p("HollCount", l.halls).p("BldgArea", l.area).p("RefPrice", l.price).p("Pics", HouseApi.pic(l))
						.p("Floor", l.floor).p("FloorCount", l.floorCount));
			}
		}
		int ps = c.ps(10);
		return J.j().p(kind == 1 ? "Trades" : "Leases", Paging.page(rows, c.pi(), ps)).p("ExpireDate", 30)
				.p("DisplayDate", 7).p("TotalCount", rows.size()).p("TotalPage", Paging.pages(rows.size(), ps));
	}
}
