// Stands in for the app's API server (replacement server): the data of data.json, its indexes, and the state the calls change.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class Store {

	// ---- data.json ----

	static final class City {
		String Domain, Name, RegionCode;
		List<String> Aliases;
		double GisLat, GisLng;
	}

	static final class Region {
		String Code, Name;
		double GisLat, GisLng;
	}

	static final class Board {
		long Id;
		String Name, RegionCode;
		double GisLat, GisLng;
	}

	static final class Station {
		long Id;
		String Name;
		double Lat, Lng;
	}

	static final class Line {
		long Id;
		String Name;
		List<Station> Stations;
	}

	static final class School {
		long Id;
		String Name, Level, RegionCode, Address;
		int Type;
		double GisLat, GisLng;
		List<Long> BuildingIds;
	}

	static final class Facility {
		long Id;
		String Name, Type, Address;
		double GisLat, GisLng;
	}

	static final class Building {
		long Id, BoardId, TotalHouse;
		String Name, RegionCode, Address, BirthYear, BuildingSize, ProjectArea, VolumeRate, GreenRate, CompanyName,
				MatialComp, MotoPos, FloorStatus, Intro;
		int BuildingType;
		double GisLat, GisLng, FixManagePrice;
		List<Integer> Prices;
	}

	static final class House {
		long Id, BuildingId;
		int RoomCount, HollCount, LooCount, Floor, FloorCount, Direct, Deck, HouseType, Terrace, Cookroom, Source;
		int LeaseWay;
		double BldgArea, Price;
		int Rent;
		Long BrokerId;
		String LinkMan, LinkTel, Title, Remark, CreateTime, PayWay, Bail, HouseFixing;
		boolean IsHot, IsTaxless, IsUrgentSale, IsUrgentRent;
	}

	static final class NewBuilding {
		long Id, BoardId;
		String Name, RegionCode, Address, DeliveryDate, ActiveDate, HouseLife, DevelopCompany, ProjectArea, MatialComp,
				HouseNo, Intro;
		double GisLat, GisLng, FixManagePrice, BldgArea;
		int Price, Status, HouseType, RoomCount, HollCount;
		boolean IsHot, IsTaxless;
		List<Integer> Prices;
	}

	static final class Broker {
		long Id, CompanyId, StoreId;
		String Name, Tel, CompanyName, StoreName, WorkTime, Intr, Bulletin;
		int Level, BrokerType, Score;
		boolean IsExpert, IsOnline;
		double ReplyRate, GisLat, GisLng;
		List<Long> ServiceBoards, ServiceBuildings;
	}

	static final class Exchange {
		long BuildingId;
		String Date, Company, Addr;
		double Area, Price;
	}

	static final class User {
		long CustId;
		String Phone, Password, CustName, Photo;
		int CustType = 1;
	}

	static final class Ad {
		long Id;
		String AdCode, Title;
		Long NewId, TradeId;
	}

	static final class AppVersion {
		int VersionCode, Size;
		String VersionName, Log, File, AppNickName, ClientOS, ClientOSName, ClientOSVersion;
	}

	static final class Data {
		List<String> Months;
		List<City> Cities;
		String City;
		List<Region> Regions;
		List<Board> Boards;
		List<Line> Subways, Buses;
		List<School> Schools;
		List<Facility> Facilities;
		List<Building> Buildings;
		List<House> Trades, Leases;
		List<NewBuilding> News;
		List<Broker> Brokers;
		List<Exchange> Exchanges;
		JsonArray AgencyFees, BorrowRates;
		JsonObject Lists, DataVersion;
		List<User> Users;
		List<Ad> Ads;
		AppVersion AppVersion;
	}

	/** One listing of any kind (1 trade, 2 lease, 3 new), with what the filters and rows need. */
	static final class Listing {
		int kind;
		long id, buildingId, boardId;
		String name, regionCode, address, title, remark, createTime;
		double lat, lng, area, price, unit;
		int rooms, halls, loos, floor, floorCount, direct, deck, houseType, source, leaseWay, birthYear, status;
		Long brokerId;
		boolean hot, taxless, urgentSale, urgentRent;
		List<Long> schoolIds = new ArrayList<Long>();
		House house;
		NewBuilding nb;
		double dist = -1;
	}

	// ---- state kept in memory ----

	static final class Session {
		String sid;
		long custId;
	}

	static final class SmsCode {
		String code;
		int op;
		long expireAt;
	}

	static final class Fav {
		long newId;
		int type;
		long infoId;
		JsonObject info;
	}

	static final class Publish {
		long id;
		int type;
		Long buildingId, custId;
		String buildingName, phone, custName, clientId, platform, description, createTime;
		Float area, price;
		Integer roomCount;
		boolean cancelled;
		List<Long> brokers = new ArrayList<Long>();
	}

	static final class Req {
		long id;
		int type;
		String regionCode, regionName, boardName, areaName, roomName, phone, custName, clientId, platform,
				description, createTime, price;
		Long boardId, custId;
		Float lowArea, highArea, lowPrice, highPrice;
		Integer roomCount;
		List<Long> brokers = new ArrayList<Long>();
	}

	static final class Msg {
		long id, dialogId, from, to, sentTime;
		int fromType, toType, type;
		String body, tag, platform, fileUrl;
		double length;
		boolean read;
	}

	static final class Dialog {
		long id, a, b;
		int aType, bType, typeFilter;
		String typeKey, myTitle, myContent, otherTitle, otherContent;
		Set<Long> removedBy = new HashSet<Long>();
		List<Msg> msgs = new ArrayList<Msg>();
		long recent;
	}

	final Data d;
	final Map<String, City> cityByDomain = new HashMap<String, City>();
	final Map<String, Region> regions = new LinkedHashMap<String, Region>();
	final Map<Long, Board> boards = new LinkedHashMap<Long, Board>();
	final Map<Long, Building> buildings = new LinkedHashMap<Long, Building>();
	final Map<Long, Broker> brokers = new LinkedHashMap<Long, Broker>();
	final Map<Long, School> schools = new LinkedHashMap<Long, School>();
	final Map<Long, NewBuilding> news = new LinkedHashMap<Long, NewBuilding>();
	final List<Listing> trades = new ArrayList<Listing>(), leases = new ArrayList<Listing>(),
			newList = new ArrayList<Listing>();
	final Map<Long, Listing> listingById = new HashMap<Long, Listing>();
	final int thisYear;
	/** The last day of the last month of the price data: "today" for dates the answers compute. */
	final String today;

	final Map<Long, User> users = new LinkedHashMap<Long, User>();
	final Map<String, Session> sessions = new HashMap<String, Session>();
	final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
	final Map<Long, List<Fav>> favs = new HashMap<Long, List<Fav>>();
	/** key: follower (cust id or "cid:" + device id) → followed broker ids with the time. */
	final Map<String, LinkedHashMap<Long, String>> attentions = new HashMap<String, LinkedHashMap<Long, String>>();
	final List<Publish> publishes = new ArrayList<Publish>();
	final List<Req> reqs = new ArrayList<Req>();
	final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
	final Map<Long, Dialog> dialogs = new LinkedHashMap<Long, Dialog>();
	final Map<String, Long> guests = new HashMap<String, Long>();
	final AtomicLong seq = new AtomicLong(1);
	/** Set when run from the command line: the SMS codes sent are printed (the phone of a manual run). */
	volatile boolean printSms;
	long userSeq = 10001, guestSeq = 900001, msgSeq = 1, lastStamp;

	Store() {
		InputStream in = Store.class.getResourceAsStream("/server/data.json");
		if (in == null) {
			throw new IllegalStateException("/server/data.json is not on the class path");
		}
		try {
			d = J.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
			in.close();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		for (City c : d.Cities) {
			cityByDomain.put(c.Domain.toLowerCase(), c);
			cityByDomain.put(c.Name, c);
			if (c.Aliases != null) {
				for (String a : c.Aliases) {
					cityByDomain.put(a.toLowerCase(), c);
				}
			}
		}
		for (Region r : d.Regions) {
			regions.put(r.Code, r);
		}
		for (Board b : d.Boards) {
			boards.put(b.Id, b);
		}
		for (Building b : d.Buildings) {
			buildings.put(b.Id, b);
		}
		for (Broker b : d.Brokers) {
			brokers.put(b.Id, b);
		}
		for (School s : d.Schools) {
			schools.put(s.Id, s);
		}
		for (NewBuilding n : d.News) {
			news.put(n.Id, n);
		}
		String last = d.Months.get(d.Months.size() - 1);
		thisYear = Integer.parseInt(last.substring(0, 4));
		int m = Integer.parseInt(last.substring(5, 7));
		today = last + "-" + (m == 2 ? "28" : (m == 4 || m == 6 || m == 9 || m == 11) ? "30" : "31");
		for (House h : d.Trades) {
			add(trades, listing(1, h));
		}
		for (House h : d.Leases) {
			add(leases, listing(2, h));
		}
		for (NewBuilding n : d.News) {
			add(newList, listing(n));
		}
		for (User u : d.Users) {
			users.put(u.CustId, u);
			userSeq = Math.max(userSeq, u.CustId + 1);
		}
	}

	private void add(List<Listing> list, Listing l) {
		list.add(l);
		listingById.put(l.id, l);
	}

	private Listing listing(int kind, House h) {
		Building b = buildings.get(h.BuildingId);
		Listing l = new Listing();
		l.kind = kind;
		l.house = h;
		l.id = h.Id;
		l.buildingId = b.Id;
		l.boardId = b.BoardId;
		l.name = b.Name;
		l.regionCode = b.RegionCode;
		l.address = b.Address;
		l.lat = b.GisLat;
		l.lng = b.GisLng;
		l.area = h.BldgArea;
		l.price = kind == 1 ? h.Price : h.Rent;
		l.unit = kind == 1 ? h.Price * 10000 / h.BldgArea : h.Rent / h.BldgArea;
		l.rooms = h.RoomCount;
		l.halls = h.HollCount;
		l.loos = h.LooCount;
		l.floor = h.Floor;
		l.floorCount = h.FloorCount;
		l.direct = h.Direct;
		l.deck = h.Deck;
		l.houseType = h.HouseType;
		l.source = h.Source;
		l.leaseWay = h.LeaseWay;
		l.birthYear = Integer.parseInt(b.BirthYear);
		l.brokerId = h.BrokerId;
		l.hot = h.IsHot;
		l.taxless = h.IsTaxless;
		l.urgentSale = h.IsUrgentSale;
		l.urgentRent = h.IsUrgentRent;
		l.title = h.Title;
		l.remark = h.Remark;
		l.createTime = h.CreateTime;
		l.schoolIds = schoolsOf(b.Id);
		return l;
	}

	private Listing listing(NewBuilding n) {
		Listing l = new Listing();
		l.kind = 3;
		l.nb = n;
		l.id = n.Id;
		l.buildingId = n.Id;
		l.boardId = n.BoardId;
		l.name = n.Name;
		l.regionCode = n.RegionCode;
		l.address = n.Address;
		l.lat = n.GisLat;
		l.lng = n.GisLng;
		l.area = n.BldgArea;
		l.price = n.Price;
		l.unit = n.Price;
		l.rooms = n.RoomCount;
		l.halls = n.HollCount;
		l.loos = 2;
		l.houseType = n.HouseType;
		l.status = n.Status;
		l.birthYear = Integer.parseInt(n.DeliveryDate.substring(0, 4));
		l.hot = n.IsHot;
		l.taxless = n.IsTaxless;
		l.title = n.Intro;
		l.remark = n.Intro;
		l.createTime = n.ActiveDate + "T09:00:00";
		l.source = 2;
		for (School s : d.Schools) {
			if (dist(s.GisLat, s.GisLng, n.GisLat, n.GisLng) < 1.5) {
				l.schoolIds.add(s.Id);
			}
		}
		return l;
	}

	List<Long> schoolsOf(long buildingId) {
		List<Long> out = new ArrayList<Long>();
		for (School s : d.Schools) {
			if (s.BuildingIds != null && s.BuildingIds.contains(buildingId)) {
				out.add(s.Id);
			}
		}
		return out;
	}

	List<Listing> listings(int kind) {
		return kind == 1 ? trades : kind == 2 ? leases : newList;
	}

	// ---- look-ups ----

	/** The city a request names (domain, alias or name); none named = the data's city. */
	City city(String domain) {
		if (domain == null || domain.isEmpty()) {
			return cityByDomain.get(d.City);
		}
		return cityByDomain.get(domain.toLowerCase());
	}

	/** Only the data's city has regions, buildings and houses. */
	boolean hasData(String domain) {
		City c = city(domain);
		return c != null && c.Domain.equals(d.City);
	}

	String regionName(String code) {
		Region r = regions.get(code);
		return r == null ? "" : r.Name;
	}

	String boardName(long id) {
		Board b = boards.get(id);
		return b == null ? "" : b.Name;
	}

	String listName(String list, long id) {
		JsonArray a = d.Lists.getAsJsonArray(list);
		for (int i = 0; i < a.size(); i++) {
			JsonArray row = a.get(i).getAsJsonArray();
			if (row.get(0).getAsLong() == id) {
				return row.get(1).getAsString();
			}
		}
		return "";
	}

	User userByAccount(String account) {
		if (account == null) {
			return null;
		}
		for (User u : users.values()) {
			if (account.equals(u.Phone) || account.equals(u.CustName) || account.equals(String.valueOf(u.CustId))) {
				return u;
			}
		}
		return null;
	}

	/** The name shown for a chat or dialog party: a user, a broker or a guest device. */
	String partyName(long id) {
		User u = users.get(id);
		if (u != null) {
			return u.CustName;
		}
		Broker b = brokers.get(id);
		if (b != null) {
			return b.Name;
		}
		return "访客" + id;
	}

	String partyPhoto(long id) {
		if (brokers.containsKey(id)) {
			return Images.person(id);
		}
		User u = users.get(id);
		return u == null ? null : u.Photo;
	}

	synchronized long guestId(String clientId) {
		Long id = guests.get(clientId);
		if (id == null) {
			id = guestSeq++;
			guests.put(clientId, id);
		}
		return id;
	}

	/** Strictly increasing time stamps, so cursors over them never skip or repeat. */
	synchronized long stamp() {
		long now = System.currentTimeMillis();
		lastStamp = Math.max(now, lastStamp + 1);
		return lastStamp;
	}

	// ---- geometry, sections, prices ----

	/** Distance in km between two GIS points. */
	static double dist(double lat1, double lng1, double lat2, double lng2) {
		double r = 6371.0;
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * r * Math.asin(Math.sqrt(a));
	}

	/** A section code "low-high", "low-", "-high" or "low"; null when it is none of these. */
	static double[] section(String code) {
		if (code == null || code.trim().isEmpty()) {
			return null;
		}
		String c = code.trim();
		double lo = Double.NEGATIVE_INFINITY, hi = Double.POSITIVE_INFINITY;
		try {
			int i = c.indexOf('-', 1);
			if (c.startsWith("-")) {
				hi = Double.parseDouble(c.substring(1));
			} else if (i < 0) {
				lo = Double.parseDouble(c);
			} else {
				lo = Double.parseDouble(c.substring(0, i));
				String h = c.substring(i + 1).trim();
				if (!h.isEmpty()) {
					hi = Double.parseDouble(h);
				}
			}
		} catch (NumberFormatException e) {
			return null;
		}
		return new double[] { lo, hi };
	}

	static boolean in(double[] sec, double v) {
		return sec == null || (v >= sec[0] && v < sec[1]);
	}

	/** A building's monthly average asking price (元/m²), month by month as d.Months. */
	List<Integer> prices(long buildingId) {
		Building b = buildings.get(buildingId);
		if (b != null) {
			return b.Prices;
		}
		NewBuilding n = news.get(buildingId);
		return n == null ? Collections.<Integer>emptyList() : n.Prices;
	}

	int lastPrice(long buildingId) {
		List<Integer> p = prices(buildingId);
		return p.isEmpty() ? 0 : p.get(p.size() - 1);
	}

	/** Month-on-month change of the last month, in percent. */
	double hangRate(List<? extends Number> p) {
		if (p.size() < 2 || p.get(p.size() - 2).doubleValue() == 0) {
			return 0;
		}
		double a = p.get(p.size() - 2).doubleValue(), b = p.get(p.size() - 1).doubleValue();
		return J.r2((b - a) * 100 / a);
	}

	/** Average monthly price over the buildings that pass the test. */
	List<Long> avgPrices(java.util.function.Predicate<Building> test) {
		int n = d.Months.size();
		double[] sum = new double[n];
		int count = 0;
		for (Building b : d.Buildings) {
			if (test.test(b)) {
				count++;
				for (int i = 0; i < n; i++) {
					sum[i] += b.Prices.get(i);
				}
			}
		}
		List<Long> out = new ArrayList<Long>();
		for (int i = 0; i < n; i++) {
			out.add(count == 0 ? 0L : Math.round(sum[i] / count));
		}
		return out;
	}

	List<Long> regionPrices(String code) {
		return avgPrices(b -> b.RegionCode.equals(code));
	}

	long countListings(int kind, java.util.function.Predicate<Listing> test) {
		long n = 0;
		for (Listing l : listings(kind)) {
			if (test.test(l)) {
				n++;
			}
		}
		return n;
	}

	String now() {
		return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date());
	}
}
