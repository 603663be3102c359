// Stands in for the app's API server (replacement server): start-up, cities and condition lists, users and SMS
// codes, feedback, valuation, the ads' pages, the newest app version and the map's POI search.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

final class CommonApi {

	private static final SecureRandom RANDOM = new SecureRandom();
	private static final long SMS_LIFE = 10 * 60 * 1000L;

	private final Store st;

	CommonApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Call.Handler> r) {
		r.put("api/common/gettoken", this::token);
		r.put("api/chat/gettoken", this::token);
		r.put("api/common/getdataversion", c -> st.d.DataVersion);
		r.put("api/common/getcities", this::cities);
		r.put("api/common/getregions", this::regions);
		r.put("api/common/getboards", this::boards);
		r.put("api/common/getroomtypes", c -> J.j().p("RoomTypes", idNames(c, "RoomTypes")));
		r.put("api/common/getrates", c -> J.j().p("BorrowRates", st.hasData(c.city()) ? st.d.BorrowRates : new JsonArray()));
		r.put("api/common/getagencyfee", c -> {
			JsonArray a = st.hasData(c.city()) ? st.d.AgencyFees : new JsonArray();
			return J.j().p("companies", a).p("Companies", a);
		});
		r.put("api/subway/getlines", this::subwayLines);
		r.put("api/school/getschooltype", c -> J.j().p("Types", idNames(c, "SchoolTypes")));
		r.put("api/building/getpricessection", c -> J.j().p("PricesSection", sections(c, "BuildingPrices")));
		r.put("api/building/gethousetype", c -> J.j().p("HouseTypes", idNames(c, "HouseTypes")));
		for (String k : new String[] { "trade", "lease", "new" }) {
			String prices = k.equals("trade") ? "TradePrices" : k.equals("lease") ? "LeasePrices" : "NewPrices";
			r.put("api/" + k + "/getpricessection", c -> J.j().p("PricesSection", sections(c, prices)));
			r.put("api/" + k + "/getareassection", c -> J.j().p("AreasSection", sections(c, "Areas")));
			r.put("api/" + k + "/gethousetype", c -> J.j().p("HouseTypes", idNames(c, "HouseTypes")));
		}
		r.put("api/trade/gethouseageresult", c -> J.j().p("AgesSection", sections(c, "Ages")));
		for (String k : new String[] { "trade", "lease" }) {
			r.put("api/" + k + "/getdirect", c -> {
				JsonArray a = idNames(c, "Directs");
				return J.j().p("DirectSection", a).p("HouseTypes", a);
			});
			r.put("api/" + k + "/getdecks", c -> {
				JsonArray a = idNames(c, "Decks");
				return J.j().p("Decks", a).p("HouseTypes", a);
			});
		}
		r.put("api/lease/getleaseway", c -> {
			JsonArray a = idNames(c, "LeaseWays");
			return J.j().p("leaseWays", a).p("LeaseWays", a);
		});
		r.put("api/new/getdeliverydate", c -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : list(c, "DeliveryDates")) {
				out.add(J.j().p("Label", e.getAsJsonArray().get(0)).p("Months", e.getAsJsonArray().get(1)).o);
			}
			return J.j().p("DeliveryDates", out);
		});
		r.put("api/new/getnewstatus", c -> J.j().p("NewStatusList", idNames(c, "NewStatuses")));

		r.put("api/common/login", this::login);
		r.put("api/common/logout", this::logout);
		r.put("api/common/sendsmscode", this::sendSms);
		r.put("api/common/validsmscode", this::validSms);
		r.put("api/common/register", this::register);
		r.put("api/common/findpassword", this::findPassword);
		r.put("api/common/feedback", this::feedback);
		r.put("api/common/valuation", this::valuation);
		r.put("/tool/tryupdate", this::tryUpdate);
		r.put("api/map/poi", this::poi);
	}

	// ---- start-up and lists ----

	private Object token(Call c) {
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) {
			s.append(String.format("%02x", x));
		}
		return J.j().p("Token", s.toString()).p("ExpireAt", System.currentTimeMillis() + 2 * 3600 * 1000L);
	}

	private Object cities(Call c) {
		List<Object> out = new ArrayList<Object>();
		for (Store.City city : st.d.Cities) {
			out.add(J.j().p("Domain", city.Domain).p("Name", city.Name).p("RegionCode", city.RegionCode)
					.p("GisLat", city.GisLat).p("GisLng", city.GisLng));
		}
		return J.j().p("Cities", out);
	}

	private Object regions(Call c) {
		List<Object> out = new ArrayList<Object>();
		if (st.hasData(c.city())) {
			for (Store.Region r : st.d.Regions) {
				out.add(J.j().p("Code", r.Code).p("Name", r.Name).p("GisLat", r.GisLat).p("GisLng", r.GisLng));
			}
		}
		return J.j().p("Regions", out);
	}

	private Object boards(Call c) {
		String region = c.p.str("RegionCode", "Region", "ReginCode");
		List<Object> out = new ArrayList<Object>();
		if (st.hasData(c.city())) {
			for (Store.Board b : st.d.Boards) {
				if (region == null || region.equals(b.RegionCode)) {
					out.add(J.j().p("Id", b.Id).p("Name", b.Name).p("GisLat", b.GisLat).p("GisLng", b.GisLng)
							.p("RegionCode", b.RegionCode));
				}
			}
		}
		return J.j().p("Boards", out);
	}

	private JsonArray list(Call c, String name) {
		return st.hasData(c.city()) ? st.d.Lists.getAsJsonArray(name) : new JsonArray();
	}

	private JsonArray idNames(Call c, String name) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list(c, name)) {
			out.add(J.j().p("Id", e.getAsJsonArray().get(0)).p("Name", e.getAsJsonArray().get(1)).o);
		}
		return out;
	}

	private JsonArray sections(Call c, String name) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list(c, name)) {
			out.add(J.j().p("Label", e.getAsJsonArray().get(0)).p("Section", e.getAsJsonArray().get(1)).o);
		}
		return out;
	}

	private Object subwayLines(Call c) {
		boolean stations = !c.p.has("IsWithStaions", "IsWithStations") || c.p.flag("IsWithStaions", "IsWithStations");
		boolean coords = !c.p.has("IsWithCoord") || c.p.flag("IsWithCoord");
		List<Object> out = new ArrayList<Object>();
		if (st.hasData(c.city())) {
			for (Store.Line l : st.d.Subways) {
				out.add(line(l, stations, coords));
			}
		}
		return J.j().p("Lines", out);
	}

	static J line(Store.Line l, boolean stations, boolean coords) {
		J j = J.j().p("Id", l.Id).p("Name", l.Name);
		List<Object> cs = new ArrayList<Object>(), ss = new ArrayList<Object>();
		for (Store.Station s : l.Stations) {
			J pos = J.j().p("Lat", s.Lat).p("Lng", s.Lng);
			cs.add(pos);
			ss.add(J.j().p("Id", s.Id).p("Name", s.Name).p("Coord", pos));
		}
		if (coords) {
			j.p("Coords", cs);
		}
		if (stations) {
			j.p("Stations", ss);
		}
		return j;
	}

	// ---- users ----

	private Object login(Call c) {
		String name = c.p.str("Name", "Account", "Phone");
		String password = c.p.str("Password", "PassWord");
		String code = c.p.str("Code");
		Store.User u = st.userByAccount(name);
		if (u == null) {
			throw Call.fail("用户不存在");
		}
		if (password != null) {
			if (!password.equals(u.Password)) {
				throw Call.fail("用户名或密码错误");
			}
		} else if (code == null || !codeMatches(u.Phone, code, -1)) {
			throw Call.fail("用户名或密码错误");
		}
		Store.Session s = new Store.Session();
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		StringBuilder sid = new StringBuilder();
		for (byte x : b) {
			sid.append(String.format("%02x", x));
		}
		s.sid = sid.toString();
		s.custId = u.CustId;
		st.sessions.put(s.sid, s);
		c.setCookies.add("SID=" + s.sid + "; Path=/; HttpOnly");
		Store.City city = st.city(c.city());
		if (city == null) {
			city = st.city(null);
		}
		return J.j().p("CityDomain", city.Domain).p("CityName", city.Name).p("CustName", u.CustName)
				.p("Photo", u.Photo).p("ObjectName", u.CustName).p("CustType", u.CustType).p("CustId", u.CustId);
	}

	private Object logout(Call c) {
		if (c.session != null) {
			st.sessions.remove(c.session.sid);
			c.setCookies.add("SID=; Path=/; Max-Age=0");
		}
		return J.j();
	}

	static boolean validPhone(String phone) {
		return phone != null && phone.matches("1\\d{10}");
	}

	private Object sendSms(Call c) {
		String phone = c.p.str("Phone", "Mobile");
		String account = c.p.str("Account");
		int op = c.p.integer(0, "Op");
		if (phone == null && op == 1) {
			Store.User u = st.userByAccount(account);
			phone = u == null ? null : u.Phone;
		}
		if (!validPhone(phone)) {
			throw Call.fail("请输入正确的手机号");
		}
		Store.User u = st.userByAccount(phone);
		if (op == 0 && u != null) {
			throw Call.fail("该手机号已注册");
		}
		if (op == 1) {
			Store.User acc = account == null ? u : st.userByAccount(account);
			if (acc == null || u == null || acc.CustId != u.CustId) {
				throw Call.fail("账号不存在");
			}
		}
		Store.SmsCode old = st.smsCodes.get(phone);
		long now = System.currentTimeMillis();
		if (old != null && old.op == op && old.expireAt - SMS_LIFE + 60 * 1000L > now) {
			throw Call.fail("验证码已发送，请1分钟后再试");
		}
		Store.SmsCode code = new Store.SmsCode();
		code.code = String.format("%04d", RANDOM.nextInt(10000));
		code.op = op;
		code.expireAt = now + SMS_LIFE;
		st.smsCodes.put(phone, code);
		if (st.printSms) {
			System.out.println("短信 " + phone + ": 验证码 " + code.code);
		}
		return J.j().p("ExpireAt", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(code.expireAt)));
	}

	/** The phone's last code, unexpired, for the operation (op -1 = any). */
	private boolean codeMatches(String phone, String code, int op) {
		Store.SmsCode s = phone == null ? null : st.smsCodes.get(phone);
		return s != null && code != null && s.code.equals(code.trim()) && (op < 0 || s.op == op)
				&& s.expireAt > System.currentTimeMillis();
	}

	private Object validSms(Call c) {
		String phone = c.p.str("Phone", "Mobile");
		if (phone == null) {
			Store.User u = st.userByAccount(c.p.str("Account"));
			phone = u == null ? null : u.Phone;
		}
		if (!codeMatches(phone, c.p.str("Code"), c.p.integer(1, "Op"))) {
			throw Call.fail("验证码错误或已过期");
		}
		return J.j();
	}

	private Object register(Call c) {
		String phone = c.p.str("Phone");
		String password = c.p.str("Password", "PassWord");
		if (!validPhone(phone)) {
			throw Call.fail("请输入正确的手机号");
		}
		if (password == null || password.length() < 6) {
			throw Call.fail("密码至少6位");
		}
		if (st.userByAccount(phone) != null) {
			throw Call.fail("该手机号已注册");
		}
		if (!codeMatches(phone, c.p.str("Code"), 0)) {
			throw Call.fail("验证码错误或已过期");
		}
		st.smsCodes.remove(phone);
		Store.User u = new Store.User();
		u.CustId = st.userSeq++;
		u.Phone = phone;
		u.Password = password;
		String name = c.p.str("CustName");
		u.CustName = name != null ? name : "用户" + phone.substring(7);
		u.CustType = c.p.integer(1, "Type", "CustType");
		st.users.put(u.CustId, u);
		return J.j().p("CustId", u.CustId);
	}

	private Object findPassword(Call c) {
		String phone = c.p.str("Mobile", "Phone");
		Store.User u = st.userByAccount(c.p.str("Account"));
		if (u == null) {
			u = st.userByAccount(phone);
		}
		if (u == null || (phone != null && !phone.equals(u.Phone))) {
			throw Call.fail("账号不存在");
		}
		if (!codeMatches(u.Phone, c.p.str("Code"), 1)) {
			throw Call.fail("验证码错误或已过期");
		}
		String password = c.p.str("Password", "PassWord");
		if (password == null || password.length() < 6) {
			throw Call.fail("密码至少6位");
		}
		u.Password = password;
		st.smsCodes.remove(u.Phone);
		return J.j();
	}

	// ---- feedback, valuation, ads, version ----

	private Object feedback(Call c) {
		String content = c.p.str("Content");
		if (content == null || content.trim().isEmpty()) {
			throw Call.fail("反馈内容不能为空");
		}
		JsonObject f = J.j().p("Id", st.feedbacks.size() + 1).p("Content", content.trim())
				.p("CustId", c.user() != null ? c.user() : c.p.lng("CustId")).p("IsPublic", c.p.flag("IsPublic"))
				.p("Link", c.p.str("Link")).p("Person", c.p.str("Person")).p("City", c.city())
				.p("CreateTime", st.now()).o;
		st.feedbacks.add(f);
		return J.j().p("Id", f.get("Id"));
	}

	private Object valuation(Call c) {
		String name = c.p.str("filter", "BuildingName");
		Float area = c.p.dbl("area") == null ? null : c.p.dbl("area").floatValue();
		if (name == null || name.trim().isEmpty()) {
			throw Call.fail("请输入小区名称");
		}
		if (area == null || area <= 0) {
			throw Call.fail("请输入面积");
		}
		Store.Building b = null;
		for (Store.Building x : st.d.Buildings) {
			if (x.Name.equals(name.trim())) {
				b = x;
			}
		}
		if (b == null) {
			for (Store.Building x : st.d.Buildings) {
				if (x.Name.contains(name.trim()) || name.contains(x.Name)) {
					b = x;
					break;
				}
			}
		}
		if (b == null) {
			throw Call.fail("没有找到该小区");
		}
		double unit = st.lastPrice(b.Id);
		Integer floor = c.p.integer("floor"), total = c.p.integer("totalfloor");
		if (floor != null && total != null && total > 0) {
			if (floor <= 1) {
				unit *= 0.97;
			} else if (floor >= total && total > 6) {
				unit *= 0.98;
			} else if (floor * 1.0 / total >= 0.3 && floor * 1.0 / total <= 0.8) {
				unit *= 1.02;
			}
		}
		String toward = c.p.str("toward");
		if (toward != null && (toward.contains("南北") || toward.equals("1"))) {
			unit *= 1.02;
		} else if (toward != null && (toward.contains("北") || toward.equals("5"))) {
			unit *= 0.98;
		}
		String reno = c.p.str("renovation");
		if (reno != null) {
			if (reno.contains("豪") || reno.equals("4")) {
				unit *= 1.05;
			} else if (reno.contains("精") || reno.equals("3")) {
				unit *= 1.03;
			} else if (reno.contains("毛") || reno.equals("1")) {
				unit *= 0.97;
			}
		}
		Integer built = c.p.integer("builted_time");
		int year = built != null && built > 1900 ? built : Integer.parseInt(b.BirthYear);
		int age = st.thisYear - year;
		if (age > 10) {
			unit *= Math.max(0.8, 1 - (age - 10) * 0.005);
		}
		// rent per m² from the building's own rentals, else from its region's
		double rentSum = 0, rentArea = 0;
		for (Store.Listing l : st.leases) {
			if (l.buildingId == b.Id && l.leaseWay == 98) {
				rentSum += l.price;
				rentArea += l.area;
			}
		}
		if (rentArea == 0) {
			for (Store.Listing l : st.leases) {
				if (l.regionCode.equals(b.RegionCode) && l.leaseWay == 98) {
					rentSum += l.price;
					rentArea += l.area;
				}
			}
		}
		double rent = rentArea == 0 ? unit * area * 0.0018 : rentSum / rentArea * area;
		return J.j().p("Price", (float) Math.round(unit)).p("Rent", (float) Math.round(rent))
				.p("TotalPrice", (float) J.r1(unit * area / 10000)).p("BuildingId", b.Id).p("BuildingName", b.Name);
	}

	/** The page an ad opens: what the ad points at, from the data. Empty for an unknown ad. */
	static String adPage(Store st, String id) {
		for (Store.Ad a : st.d.Ads) {
			if (String.valueOf(a.Id).equals(id)) {
				StringBuilder s = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(a.Title)
						.append("</title></head><body><h2>").append(a.Title).append("</h2>");
				if (a.NewId != null && st.news.containsKey(a.NewId)) {
					Store.NewBuilding n = st.news.get(a.NewId);
					s.append("<p>").append(n.Intro).append("</p><p>均价 ").append(n.Price).append(" 元/m²，")
							.append(n.Address).append("</p>");
				} else if (a.TradeId != null && st.listingById.containsKey(a.TradeId)) {
					Store.Listing l = st.listingById.get(a.TradeId);
					s.append("<p>").append(l.title).append("</p><p>").append(l.price).append(" 万</p>");
				}
				return s.append("</body></html>").toString();
			}
		}
		return "";
	}

	/** Family B update check: NeedUpdate when the client names an older version (or names none). */
	private Object tryUpdate(Call c) {
		Store.AppVersion v = st.d.AppVersion;
		String mine = c.p.str("versionCode", "version", "versionName", "appVersion", "clientVersion");
		boolean need;
		if (mine == null) {
			need = true;
		} else if (mine.matches("\\d+")) {
			need = Integer.parseInt(mine) < v.VersionCode;
		} else {
			need = compareVersion(mine, v.VersionName) < 0;
		}
		List<Object> infos = new ArrayList<Object>();
		infos.add(J.j().p("NewVersion", v.VersionName).p("Introduction", v.Log).p("AppNickName", v.AppNickName)
				.p("ClientOS", v.ClientOS).p("ClientOSVersion", v.ClientOSVersion).p("ClientOSName", v.ClientOSName)
				.p("VersionCode", v.VersionCode).p("Size", v.Size).p("Url", c.url("/download/" + v.File)));
		return J.j().p("NeedUpdate", need).p("UpdateInfos", infos);
	}

	static int compareVersion(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
			if (p != q) {
				return p < q ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parse(String s) {
		try {
			return Integer.parseInt(s.replaceAll("\\D", ""));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- map search (for the map SDK stand-in) ----

	/** Everything with a name and a place: estates, new buildings, schools, facilities, stations. */
	private List<J> places() {
		List<J> out = new ArrayList<J>();
		for (Store.Building b : st.d.Buildings) {
			out.add(place(b.Name, b.Address, b.GisLat, b.GisLng, "小区"));
		}
		for (Store.NewBuilding n : st.d.News) {
			out.add(place(n.Name, n.Address, n.GisLat, n.GisLng, "楼盘"));
		}
		for (Store.School s : st.d.Schools) {
			out.add(place(s.Name, s.Address, s.GisLat, s.GisLng, "学校"));
		}
		for (Store.Facility f : st.d.Facilities) {
			out.add(place(f.Name, f.Address, f.GisLat, f.GisLng, f.Type));
		}
		for (Store.Line l : st.d.Subways) {
			for (Store.Station s : l.Stations) {
				out.add(place(s.Name + "(地铁站)", l.Name, s.Lat, s.Lng, "地铁站"));
			}
		}
		for (Store.Line l : st.d.Buses) {
			for (Store.Station s : l.Stations) {
				out.add(place(s.Name + "(公交站)", l.Name, s.Lat, s.Lng, "公交站"));
			}
		}
		return out;
	}

	private static J place(String name, String address, double lat, double lng, String type) {
		return J.j().p("Name", name).p("Address", address).p("Lat", lat).p("Lng", lng).p("Type", type);
	}

	private static boolean matches(J place, String keyword) {
		if (keyword == null || keyword.trim().isEmpty()) {
			return true;
		}
		String k = keyword.trim();
		return place.o.get("Name").getAsString().contains(k) || place.o.get("Address").getAsString().contains(k)
				|| place.o.get("Type").getAsString().contains(k) || k.contains(place.o.get("Type").getAsString());
	}

	private Object poi(Call c) {
		String keyword = c.p.str("Keyword", "Query");
		Double lat = c.p.dbl("Lat"), lng = c.p.dbl("Lng");
		Double radius = c.p.dbl("Radius");
		double r = radius == null || radius <= 0 ? 2000 : radius;
		List<J> found = new ArrayList<J>();
		for (J p : places()) {
			if (!matches(p, keyword)) {
				continue;
			}
			if (lat != null && lng != null) {
				double km = Store.dist(lat, lng, p.o.get("Lat").getAsDouble(), p.o.get("Lng").getAsDouble());
				if (km * 1000 > r) {
					continue;
				}
				p.p("Distance", Math.round(km * 1000));
			}
			found.add(p);
		}
		if (lat != null && lng != null) {
			found.sort(Comparator.comparingLong(p -> p.o.get("Distance").getAsLong()));
		}
		int ps = c.ps(10);
		long pi = c.p.lng(1, "Pi", "PageNum") < 1 ? 1 : c.p.lng(1, "Pi", "PageNum");
		List<J> page = Paging.page(found, pi, ps);
		return J.j().p("Total", found.size()).p("Pois", page);
	}
}
