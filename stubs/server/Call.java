// Stands in for the app's API server (replacement server): one request as the handlers see it.
package server;

import java.util.ArrayList;
import java.util.List;

final class Call {

	interface Handler {
		Object handle(Call c);
	}

	/** A family-A error reply: {ErrorCode: code, Msg: msg}, or with status 401 the 未登录 reply. */
	static final class Fail extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;
		final int status;

		Fail(String code, String msg) {
			this(code, msg, 200);
		}

		Fail(String code, String msg, int status) {
			super(msg);
			this.code = code;
			this.status = status;
		}
	}

	final Params p;
	final Store st;
	/** "http://host:port" as the client reached it, for the full URLs family B sends. */
	final String base;
	final String path;
	Store.Session session;
	final List<String> setCookies = new ArrayList<String>();
	/** The request body as sent (an upload's bytes). */
	byte[] raw;

	Call(Params p, Store st, String base, String path) {
		this.p = p;
		this.st = st;
		this.base = base;
		this.path = path;
	}

	/** The logged-in user's id, or null. */
	Long user() {
		return session == null ? null : session.custId;
	}

	/** The logged-in user's id; without a session the call answers 401 未登录. */
	long needUser() {
		if (session == null) {
			throw new Fail("2", "未登录", 401);
		}
		return session.custId;
	}

	static Fail fail(String msg) {
		return new Fail("1", msg);
	}

	String city() {
		return p.str("City", "city", "cityName", "CityDomain");
	}

	String url(String relative) {
		return relative == null ? null : base + relative;
	}

	long pi() {
		return Math.max(1, p.lng(1, "Pi", "pageIndex", "QueryPi"));
	}

	int ps(int def) {
		int ps = p.integer(def, "Ps", "pageSize", "QueryPs");
		return ps <= 0 ? def : ps;
	}
}
