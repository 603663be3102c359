// Stands in for the app's API server (replacement server): estates (小区/楼盘), schools, bus and subway look-ups,
// brokers.
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class BuildingApi {

	private final Store st;

	BuildingApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Call.Handler> r) {
		r.put("api/building/getlist", this::list);
		r.put("api/building/getdetail", this::detail);
		r.put("api/building/getroundinfo", this::roundInfo);
		r.put("api/building/getimgs", this::imgs);
		r.put("api/building/getexchanges", this::exchanges);
		r.put("api/building/query", this::query);
		r.put("api/building/getroundbrokers", this::roundBrokers);
		r.put("api/school/query", this::schoolQuery);
		r.put("api/school/getmapbuildings", this::mapBuildings);
		r.put("api/bus/query", this::busQuery);
		r.put("api/bus/getstations", this::busStations);
		r.put("api/bus/getround", this::busRound);
		r.put("api/broker/getdetail", this::brokerDetail);
	}

	// ---- estates ----

	long tradeCount(long buildingId) {
		return st.countListings(1, l -> l.buildingId == buildingId);
	}

	long leaseCount(long buildingId) {
		return st.countListings(2, l -> l.buildingId == buildingId);
	}

	String schoolNames(long buildingId) {
		List<String> names = new ArrayList<String>();
		for (Long id : st.schoolsOf(buildingId)) {
			names.add(st.schools.get(id).Name);
		}
		return String.join(",", names);
	}

	J row(Store.Building b, double dist) {
		StringBuilder ids = new StringBuilder();
		for (Long id : st.schoolsOf(b.Id)) {
			ids.append(ids.length() > 0 ? "," : "").append(id);
		}
		return J.j().p("Id", b.Id).p("BuildingName", b.Name).p("BoardId", b.BoardId).p("BoardName", st.boardName(b.BoardId))
				.p("Address", b.Address).p("Photo", Images.building(b.Id)).p("HangRate", st.hangRate(b.Prices))
				.p("Dist", dist > 0 ? J.r2(dist) : 0.0).p("LeaseCount", leaseCount(b.Id)).p("TradeCount", tradeCount(b.Id))
				.p("BuildAvgPrice", (double) st.lastPrice(b.Id)).p("BirthYear", b.BirthYear).p("RegionCode", b.RegionCode)
				.p("RegionName", st.regionName(b.RegionCode)).p("SchoolIds", ids.toString())
				.p("SchoolNames", schoolNames(b.Id)).p("GisLat", b.GisLat).p("GisLng", b.GisLng);
	}

	private Object list(Call c) {
		List<J> rows = new ArrayList<J>();
		if (!st.hasData(c.city())) {
			return Paging.a(rows, 1, 10);
		}
		String region = c.p.str("ReginCode", "RegionCode");
		Long board = c.p.lng("Board", "BoardId");
		Long id = c.p.lng("BuildingId");
		Long type = c.p.lng("BuildingType");
		String keyword = c.p.str("Keyword");
		double[] price = Store.section(c.p.str("Price"));
		double[] birth = Store.section(c.p.str("BirthYear"));
		Double lat = c.p.dbl("Lat"), lng = c.p.dbl("Lng");
		boolean near = lat != null && lng != null && lat != 0 && lng != 0 && lat < 90;
		List<Store.Building> found = new ArrayList<Store.Building>();
		for (Store.Building b : st.d.Buildings) {
			int year = Integer.parseInt(b.BirthYear);
			double yearOrAge = birth != null && birth[0] < 1900 && birth[1] < 1900 ? st.thisYear - year : year;
			if (region != null && !region.equals(b.RegionCode) || board != null && board != b.BoardId
					|| id != null && id != b.Id || type != null && type > 0 && type != b.BuildingType
					|| keyword != null && !(b.Name + b.Address + st.boardName(b.BoardId)).contains(keyword.trim())
					|| !Store.in(price, st.lastPrice(b.Id)) || !Store.in(birth, yearOrAge)
					|| near && Store.dist(lat, lng, b.GisLat, b.GisLng) > HouseApi.NEAR_KM) {
				continue;
			}
			found.add(b);
		}
		Integer priceSort = c.p.integer("PriceAvgSort"), rateSort = c.p.integer("RateSort");
		Comparator<Store.Building> cmp;
		if (priceSort != null && priceSort > 0) {
			cmp = Comparator.comparingInt(b -> st.lastPrice(b.Id));
			cmp = priceSort == 1 ? cmp.reversed() : cmp;
		} else if (rateSort != null && rateSort > 0) {
			cmp = Comparator.comparingDouble(b -> st.hangRate(b.Prices));
			cmp = rateSort == 1 ? cmp.reversed() : cmp;
		} else if (near) {
			cmp = Comparator.comparingDouble(b -> Store.dist(lat, lng, b.GisLat, b.GisLng));
		} else {
			cmp = Comparator.comparingLong(b -> -(tradeCount(b.Id) + leaseCount(b.Id)));
		}
		found.sort(cmp.thenComparingLong(b -> b.Id));
		for (Store.Building b : found) {
			rows.add(row(b, near ? Store.dist(lat, lng, b.GisLat, b.GisLng) : -1));
		}
		return Paging.a(rows, c.pi(), c.ps(10));
	}

	/** The page an estate is shared as: its name, address, average price and introduction. */
	static String estatePage(Store st, String id) {
		Store.Building b;
		try {
			b = st.buildings.get(Long.parseLong(id));
		} catch (NumberFormatException e) {
			b = null;
		}
		if (b == null) {
			return "";
		}
		return "<html><head><meta charset=\"utf-8\"><title>" + b.Name + "</title></head><body><h2>" + b.Name
				+ "</h2><p>" + b.Address + "</p><p>均价 " + st.lastPrice(b.Id) + " 元/m²</p><p>" + b.Intro
				+ "</p></body></html>";
	}

	private Store.Building building(Long id) {
		Store.Building b = id == null ? null : st.buildings.get(id);
		if (b == null) {
			throw Call.fail("没有这个小区");
		}
		return b;
	}

	private List<J> exchangeRows(long buildingId) {
		List<J> out = new ArrayList<J>();
		for (int i = st.d.Exchanges.size() - 1; i >= 0; i--) {
			Store.Exchange e = st.d.Exchanges.get(i);
			if (e.BuildingId == buildingId) {
				out.add(J.j().p("Addr", e.Addr).p("Area", String.valueOf(e.Area)).p("ExCompany", e.Company)
						.p("ExDate", e.Date).p("Price", String.valueOf(e.Price))
						.p("Single", String.valueOf(Math.round(e.Price * 10000 / e.Area))));
			}
		}
		return out;
	}

	private Object detail(Call c) {
		Store.Building b = building(c.p.lng("Id", "BuildingId"));
		J j = row(b, -1);
		j.o.remove("Dist");
		HouseApi houses = new HouseApi(st);
		J around = J.j();
		houses.aroundNames(around, b.GisLat, b.GisLng);
		// deals of the last six months
		List<String> months = st.d.Months;
		String from = months.get(Math.max(0, months.size() - 6));
		double sum = 0, area = 0;
		long count = 0;
		for (Store.Exchange e : st.d.Exchanges) {
			if (e.BuildingId == b.Id && e.Date.compareTo(from) >= 0) {
				sum += e.Price * 10000;
				area += e.Area;
				count++;
			}
		}
		j.p("GisLat", b.GisLat).p("GisLng", b.GisLng).p("ProjectIntru", b.Intro)
				.p("SubWayLines", around.o.get("SubWayLines")).p("BusLines", around.o.get("BusLines"))
				.p("Schools", schoolNames(b.Id)).p("TradeExPriceAvg", area > 0 ? (double) Math.round(sum / area) : 0.0)
				.p("TradeExPriceRate", st.hangRate(b.Prices)).p("HalfYearExCount", count).p("ProjectArea", b.ProjectArea)
				.p("BuildingType", st.listName("HouseTypes", b.BuildingType)).p("BuildingSize", b.BuildingSize)
				.p("TotalHouse", b.TotalHouse).p("FloorStatus", b.FloorStatus).p("VolumeRate", b.VolumeRate)
				.p("GreenRate", b.GreenRate).p("CompanyName", b.CompanyName).p("FixManagePrice", b.FixManagePrice)
				.p("MatialComp", b.MatialComp).p("MotoPos", b.MotoPos).p("BuildingIds", String.valueOf(b.Id))
				.p("SellCount", tradeCount(b.Id)).p("Imgs", imgList(b.Id)).p("PriceChart", houses.hangChart(b.Id))
				.p("Exchanges", exchangeRows(b.Id));
		if (c.p.flag("HasTrade")) {
			List<J> t = new ArrayList<J>();
			for (Store.Listing l : st.trades) {
				if (l.buildingId == b.Id) {
					t.add(houses.recommend(l));
				}
			}
			j.p("TradeHouses", t);
		}
		if (c.p.flag("HasLease")) {
			List<J> t = new ArrayList<J>();
			for (Store.Listing l : st.leases) {
				if (l.buildingId == b.Id) {
					t.add(houses.recommend(l));
				}
			}
			j.p("LeaseHouses", t);
		}
		if (c.p.flag("HasRoundBrokers")) {
			List<J> rb = new ArrayList<J>();
			for (Store.Broker k : brokersFor(b, 5, true, null)) {
				rb.add(roundBroker(k));
			}
			j.p("RoundBrokers", rb);
		}
		return j;
	}

	private List<J> imgList(long id) {
		List<J> out = new ArrayList<J>();
		String[] titles = { "外景", "园林", "大门", "户型图" };
		for (int i = 0; i < titles.length; i++) {
			out.add(J.j().p("Path", Images.dir("b", id)).p("FileName", (i + 1) + ".png").p("Title", titles[i])
					.p("IsRoomType", i == 3));
		}
		return out;
	}

	private Object imgs(Call c) {
		Store.Building b = building(c.p.lng("Id", "BuildingId"));
		List<J> all = imgList(b.Id);
		Boolean roomType = c.p.bool("IsRoomType");
		if (roomType != null) {
			all.removeIf(i -> i.o.get("IsRoomType").getAsBoolean() != roomType);
		}
		if (c.p.flag("IsBetter")) {
			all = all.subList(0, Math.min(2, all.size()));
		}
		return J.j().p("TotalCount", all.size()).p("TotalPage", Paging.pages(all.size(), c.ps(15)))
				.p("Imgs", Paging.page(all, c.pi(), c.ps(15)));
	}

	private Object exchanges(Call c) {
		Store.Building b = building(c.p.lng("BuildingId", "Id"));
		List<J> rows = exchangeRows(b.Id);
		int ps = c.ps(10);
		return J.j().p("TotalCount", rows.size()).p("TotalPage", Paging.pages(rows.size(), ps))
				.p("Exchanges", Paging.page(rows, c.pi(), ps)).p("List", Paging.page(rows, c.pi(), ps));
	}

	private Object query(Call c) {
		String k = c.p.str("Keyword");
		List<J> rows = new ArrayList<J>();
		if (k != null && st.hasData(c.city())) {
			for (Store.Building b : st.d.Buildings) {
				if (b.Name.contains(k.trim()) || b.Address.contains(k.trim())) {
					J j = J.j().p("Id", b.Id).p("Name", b.Name);
					if (c.p.flag("IsGetAddress") || !c.p.has("IsGetAddress")) {
						j.p("Address", b.Address);
					}
					if (c.p.flag("IsGetGis") || !c.p.has("IsGetGis")) {
						j.p("GisLat", b.GisLat).p("GisLng", b.GisLng);
					}
					rows.add(j);
				}
			}
		}
		int ps = c.ps(10);
		return J.j().p("TotalCount", rows.size()).p("TotalPage", Paging.pages(rows.size(), ps))
				.p("Buildings", Paging.page(rows, c.pi(), ps));
	}

	private Object roundInfo(Call c) {
		Long id = c.p.lng("BuildingId", "Id");
		Double lat = c.p.dbl("GisLat"), lng = c.p.dbl("GisLng");
		if (id != null && st.buildings.containsKey(id) && (lat == null || lat == 0 || lat >= 500)) {
			lat = st.buildings.get(id).GisLat;
			lng = st.buildings.get(id).GisLng;
		}
		if (lat == null || lng == null || lat >= 500) {
			throw Call.fail("没有位置信息");
		}
		double la = lat, ln = lng;
		Map<String, List<Object[]>> byType = new java.util.LinkedHashMap<String, List<Object[]>>();
		for (String t : new String[] { "学校", "医疗", "购物", "交通", "公园", "银行" }) {
			byType.put(t, new ArrayList<Object[]>());
		}
		for (Store.School s : st.d.Schools) {
			byType.get("学校").add(new Object[] { s.Name, Store.dist(la, ln, s.GisLat, s.GisLng) });
		}
		for (Store.Facility f : st.d.Facilities) {
			byType.computeIfAbsent(f.Type, k -> new ArrayList<Object[]>())
					.add(new Object[] { f.Name, Store.dist(la, ln, f.GisLat, f.GisLng) });
		}
		for (Store.Line line : st.d.Subways) {
			for (Store.Station s : line.Stations) {
				byType.get("交通").add(new Object[] { s.Name + "地铁站(" + line.Name + ")", Store.dist(la, ln, s.Lat, s.Lng) });
			}
		}
		for (Store.Line line : st.d.Buses) {
			for (Store.Station s : line.Stations) {
				byType.get("交通").add(new Object[] { s.Name + "公交站(" + line.Name + ")", Store.dist(la, ln, s.Lat, s.Lng) });
			}
		}
		List<J> out = new ArrayList<J>();
		for (Map.Entry<String, List<Object[]>> e : byType.entrySet()) {
			List<Object[]> items = e.getValue();
			items.removeIf(x -> (Double) x[1] > 3.0);
			items.sort(Comparator.comparingDouble(x -> (Double) x[1]));
			if (items.isEmpty()) {
				continue;
			}
			List<J> rows = new ArrayList<J>();
			for (Object[] x : items.subList(0, Math.min(5, items.size()))) {
				rows.add(J.j().p("Name", x[0]).p("Dist", Math.round((Double) x[1] * 1000)));
			}
			out.add(J.j().p("Type", e.getKey()).p("items", rows).p("Items", rows));
		}
		return J.j().p("RoundInfos", out);
	}

	// ---- brokers ----

	J roundBroker(Store.Broker k) {
		return J.j().p("Id", k.Id).p("Name", k.Name).p("Photo", Images.person(k.Id)).p("CompanyId", k.CompanyId)
				.p("CompanyName", k.CompanyName).p("StoreId", k.StoreId).p("StoreName", k.StoreName)
				.p("IsExpert", k.IsExpert).p("IsOnline", k.IsOnline).p("Level", k.Level).p("ReplyRate", k.ReplyRate)
				.p("LeaseCount", st.countListings(2, l -> l.brokerId != null && l.brokerId == k.Id))
				.p("TradeCount", st.countListings(1, l -> l.brokerId != null && l.brokerId == k.Id));
	}

	List<J> serviceBoards(Store.Broker k) {
		List<J> out = new ArrayList<J>();
		for (Long id : k.ServiceBoards) {
			Store.Board b = st.boards.get(id);
			out.add(J.j().p("BoardId", id).p("Name", b.Name).p("RegionCode", b.RegionCode));
		}
		return out;
	}

	List<J> serviceBuildings(Store.Broker k) {
		List<J> out = new ArrayList<J>();
		for (Long id : k.ServiceBuildings) {
			out.add(J.j().p("Id", id).p("Name", st.buildings.get(id).Name));
		}
		return out;
	}

	String serviceBoardNames(Store.Broker k) {
		List<String> n = new ArrayList<String>();
		for (Long id : k.ServiceBoards) {
			n.add(st.boardName(id));
		}
		return String.join(",", n);
	}

	String serviceBuildingNames(Store.Broker k) {
		List<String> n = new ArrayList<String>();
		for (Long id : k.ServiceBuildings) {
			n.add(st.buildings.get(id).Name);
		}
		return String.join(",", n);
	}

	/** The broker bean's row (also the followed-broker row). */
	J broker(Store.Broker k) {
		return roundBroker(k).p("Tel", k.Tel).p("Phone", k.Tel).p("ServiceBoardName", serviceBoardNames(k))
				.p("ServiceBuildingName", serviceBuildingNames(k)).p("IsWorkCert", true).p("IsPhotoCert", true)
				.p("IsCardCert", k.Level >= 2).p("IsBusiCard", k.Level >= 3)
				.p("Coord", J.j().p("Lat", k.GisLat).p("Lng", k.GisLng)).p("ServiceBoards", serviceBoards(k))
				.p("ServiceBuildings", serviceBuildings(k));
	}

	/** Brokers serving an estate (its buildings, then its board), then, to fill, the nearest others. */
	List<Store.Broker> brokersFor(Store.Building b, int limit, boolean fill, Boolean expert) {
		List<Store.Broker> all = new ArrayList<Store.Broker>(st.d.Brokers);
		all.removeIf(k -> expert != null && expert && !k.IsExpert);
		all.sort(Comparator.comparingInt((Store.Broker k) -> k.ServiceBuildings.contains(b.Id) ? 0
				: k.ServiceBoards.contains(b.BoardId) ? 1 : 2)
				.thenComparingDouble(k -> Store.dist(k.GisLat, k.GisLng, b.GisLat, b.GisLng)));
		if (!fill) {
			all.removeIf(k -> !k.ServiceBuildings.contains(b.Id) && !k.ServiceBoards.contains(b.BoardId));
		}
		return all.subList(0, Math.min(limit, all.size()));
	}

	private Object roundBrokers(Call c) {
		Long id = c.p.lng("BuildingId");
		int limit = c.p.integer(10, "Limit");
		Boolean expert = c.p.bool("IsExpert");
		boolean fill = !c.p.has("IsRoundFill") || c.p.flag("IsRoundFill");
		List<Store.Broker> ks;
		if (id != null && st.buildings.containsKey(id)) {
			ks = brokersFor(st.buildings.get(id), limit, fill, expert != null && expert ? true : null);
		} else {
			Double lat = c.p.dbl("GisLat"), lng = c.p.dbl("GisLng");
			ks = new ArrayList<Store.Broker>(st.d.Brokers);
			if (expert != null && expert) {
				ks.removeIf(k -> !k.IsExpert);
			}
			if (lat != null && lng != null) {
				ks.sort(Comparator.comparingDouble(k -> Store.dist(lat, lng, k.GisLat, k.GisLng)));
			}
			ks = ks.subList(0, Math.min(limit, ks.size()));
		}
		Integer type = c.p.integer("Type");
		List<J> out = new ArrayList<J>();
		for (Store.Broker k : ks) {
			out.add(roundBroker(k));
		}
		if (type != null && (type == 1 || type == 2)) {
			String key = type == 1 ? "TradeCount" : "LeaseCount";
			out.sort(Comparator.comparingLong((J j) -> -j.o.get(key).getAsLong()));
		}
		return J.j().p("Brokers", out);
	}

	private Object brokerDetail(Call c) {
		Long id = c.p.lng("Id", "BrokerId");
		Store.Broker k = id == null ? null : st.brokers.get(id);
		if (k == null) {
			throw Call.fail("没有这个经纪人");
		}
		J b = broker(k).p("BrokerType", k.BrokerType).p("WorkTime", k.WorkTime).p("Bulletin", k.Bulletin);
		if (c.p.flag("HasDescription") || !c.p.has("HasDescription")) {
			b.p("Intr", k.Intr);
		}
		return J.j().p("broker", b).p("Broker", b);
	}

	// ---- schools ----

	private Object schoolQuery(Call c) {
		String k = c.p.str("Keyword", "Name");
		Long type = c.p.lng("Type", "SchoolType");
		List<J> rows = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (Store.School s : st.d.Schools) {
				if ((k == null || s.Name.contains(k.trim())) && (type == null || type <= 0 || type == s.Type)) {
					rows.add(J.j().p("Id", s.Id).p("Code", s.Id).p("Name", s.Name).p("GisLat", s.GisLat)
							.p("GisLng", s.GisLng).p("Lat", s.GisLat).p("Lng", s.GisLng).p("Type", s.Type)
							.p("TypeName", st.listName("SchoolTypes", s.Type)).p("Level", s.Level)
							.p("Address", s.Address).p("RegionName", st.regionName(s.RegionCode))
							.p("BuildingCount", s.BuildingIds.size()));
				}
			}
		}
		int ps = c.ps(10);
		List<J> page = Paging.page(rows, c.pi(), ps);
		return J.j().p("TotalCount", rows.size()).p("TotalPage", Paging.pages(rows.size(), ps)).p("Schools", page)
				.p("List", page);
	}

	private Object mapBuildings(Call c) {
		double[] box = HouseApi.bounds(c.p);
		Long type = c.p.lng("Type");
		List<J> builds = new ArrayList<J>(), units = new ArrayList<J>();
		for (Store.School s : st.d.Schools) {
			if (type != null && type > 0 && type != s.Type) {
				continue;
			}
			if (HouseApi.inside(box, s.GisLat, s.GisLng)) {
				units.add(J.j().p("id", s.Id).p("Id", s.Id).p("HotName", s.Name)
						.p("ShortHotName", s.Name.length() > 4 ? s.Name.substring(0, 4) : s.Name).p("GisLat", s.GisLat)
						.p("GisLng", s.GisLng).p("EposX", Math.round(s.GisLng * 1e5)).p("EposY", Math.round(s.GisLat * 1e5)));
			}
			for (Long id : s.BuildingIds) {
				Store.Building b = st.buildings.get(id);
				boolean dup = false;
				for (J j : builds) {
					dup |= j.o.get("id").getAsLong() == id;
				}
				if (!dup && HouseApi.inside(box, b.GisLat, b.GisLng)) {
					List<Long> rp = st.regionPrices(b.RegionCode);
					builds.add(J.j().p("id", b.Id).p("Id", b.Id).p("BuildingName", b.Name)
							.p("BuildAvgPrice", (double) st.lastPrice(b.Id)).p("RandAvgPrice", String.valueOf(rp.get(rp.size() - 1)))
							.p("GisLat", b.GisLat).p("GisLng", b.GisLng).p("EposX", Math.round(b.GisLng * 1e5))
							.p("EposY", Math.round(b.GisLat * 1e5)).p("TrackEposStr", s.Name));
				}
			}
		}
		int ps = c.p.integer(100, "pageSize");
		long pi = c.p.lng(1, "pageIndex");
		return J.j().p("Building", Paging.page(builds, pi, ps)).p("Unit", units).p("TotalCount", builds.size());
	}

	// ---- bus ----

	private static String ends(Store.Line l, int direction) {
		List<Store.Station> s = l.Stations;
		Store.Station a = s.get(0), b = s.get(s.size() - 1);
		return direction == 0 ? a.Name + "-" + b.Name : b.Name + "-" + a.Name;
	}

	private Object busQuery(Call c) {
		String k = c.p.str("Keyword");
		boolean dir = c.p.flag("HasDirection");
		List<J> rows = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (Store.Line l : st.d.Buses) {
				boolean stop = false;
				for (Store.Station s : l.Stations) {
					stop |= k != null && s.Name.contains(k.trim());
				}
				if (k == null || l.Name.contains(k.trim()) || stop) {
					for (int d = 0; d < (dir ? 2 : 1); d++) {
						J j = J.j().p("Id", l.Id).p("Code", l.Id).p("Name", dir ? l.Name + "(" + ends(l, d) + ")" : l.Name)
								.p("LineName", l.Name).p("StartStop", l.Stations.get(d == 0 ? 0 : l.Stations.size() - 1).Name)
								.p("EndStop", l.Stations.get(d == 0 ? l.Stations.size() - 1 : 0).Name);
						if (dir) {
							j.p("Direction", d);
						}
						rows.add(j);
					}
				}
			}
		}
		int ps = c.ps(10);
		List<J> page = Paging.page(rows, c.pi(), ps);
		return J.j().p("TotalCount", rows.size()).p("TotalPage", Paging.pages(rows.size(), ps)).p("Buses", page)
				.p("List", page);
	}

	private J busDirection(Store.Line l, int d, boolean coords) {
		List<Store.Station> s = new ArrayList<Store.Station>(l.Stations);
		if (d == 1) {
			java.util.Collections.reverse(s);
		}
		List<J> cs = new ArrayList<J>(), ss = new ArrayList<J>();
		for (int i = 0; i < s.size(); i++) {
			J pos = J.j().p("Lat", s.get(i).Lat).p("Lng", s.get(i).Lng);
			cs.add(pos);
			ss.add(J.j().p("Id", s.get(i).Id).p("Index", i).p("Name", s.get(i).Name).p("Coord", pos));
		}
		J j = J.j().p("Id", l.Id).p("Name", l.Name + "(" + ends(l, d) + ")").p("Direction", d).p("Stations", ss);
		if (coords) {
			j.p("Coords", cs);
		}
		return j;
	}

	private Object busStations(Call c) {
		Long id = c.p.lng("LineId", "Id", "BusId");
		Integer d = c.p.integer("Direction");
		boolean coords = !c.p.has("IsWithCoord") || c.p.flag("IsWithCoord");
		List<J> out = new ArrayList<J>();
		for (Store.Line l : st.d.Buses) {
			if (id != null && l.Id == id) {
				for (int x = 0; x < 2; x++) {
					if (d == null || d < 0 || d == x) {
						out.add(busDirection(l, x, coords));
					}
				}
			}
		}
		if (out.isEmpty()) {
			throw Call.fail("没有这条公交线路");
		}
		return J.j().p("BusStations", out);
	}

	private Object busRound(Call c) {
		Double lat = c.p.dbl("Lat"), lng = c.p.dbl("Lng");
		if (lat == null || lng == null) {
			throw Call.fail("没有位置信息");
		}
		int dist = c.p.integer(1000, "Dist");
		Integer d = c.p.integer("Direction");
		List<J> out = new ArrayList<J>();
		for (Store.Line l : st.d.Buses) {
			double best = Double.MAX_VALUE;
			for (Store.Station s : l.Stations) {
				best = Math.min(best, Store.dist(lat, lng, s.Lat, s.Lng) * 1000);
			}
			if (best <= dist) {
				for (int x = 0; x < 2; x++) {
					if (d == null || d < 0 || d == x) {
						out.add(J.j().p("Id", l.Id).p("Name", l.Name + "(" + ends(l, x) + ")").p("Direction", x)
								.p("Dist", Math.round(best)));
					}
				}
			}
		}
		return J.j().p("Buses", out);
	}
}
