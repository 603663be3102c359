// Stands in for the app's API server (replacement server): houses for sale (trade), for rent (lease) and new
// buildings (new): lists with their filters, details, map counts, and the price index (查房价).
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class HouseApi {

	/** A listing found by a query, with its distance (km) from the query's point, or -1. */
	static final class Hit {
		final Store.Listing l;
		final double dist;

		Hit(Store.Listing l, double dist) {
			this.l = l;
			this.dist = dist;
		}
	}

	/** Houses within this many km of a point the list is asked around (a list bean carries no radius). */
	static final double NEAR_KM = 3.0;

	private final Store st;

	HouseApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Call.Handler> r) {
		String[] kinds = { "trade", "lease", "new" };
		for (int i = 0; i < 3; i++) {
			final int kind = i + 1;
			r.put("api/" + kinds[i] + "/getlist", c -> list(c, kind));
			r.put("api/" + kinds[i] + "/getdetail", c -> detail(c, kind));
			r.put("api/" + kinds[i] + "/getregioncount", c -> regionCount(c, kind));
			if (kind < 3) {
				r.put("api/" + kinds[i] + "/getboardcount", c -> boardCount(c, kind));
				r.put("api/" + kinds[i] + "/getbuildingcount", c -> buildingCount(c, kind));
			}
		}
		r.put("api/price/getindex", this::priceIndex);
	}

	// ---- finding ----

	List<Hit> find(int kind, Params q, String city) {
		List<Hit> out = new ArrayList<Hit>();
		if (!st.hasData(city)) {
			return out;
		}
		String region = q.str("RegionCode", "ReginCode");
		Long board = q.lng("Board", "BoardId");
		Long building = q.lng("BuildingId");
		String keyword = q.str("Keyword");
		double[] price = Store.section(q.str("Price"));
		double[] area = Store.section(q.str("Area"));
		double[] age = Store.section(q.str("Age"));
		Integer roomType = q.integer("RoomType");
		Integer source = q.integer("Source");
		Long cust = q.lng("CustId");
		Long houseType = q.lng("HouseType"), deck = q.lng("Deck"), direct = q.lng("Direct");
		Double lat = q.dbl("Lat"), lng = q.dbl("Lng");
		Long school = q.lng("SchoolId");
		Integer rentWay = q.integer("RentWay");
		Integer status = q.integer("Status");
		String delivery = q.str("DeliveryDate");
		List<double[]> near = new ArrayList<double[]>();
		double nearKm = 0;
		if (q.flag("IsBus")) {
			nearKm = 1.0;
			stations(st.d.Buses, q.lng("BusId"), q.lng("BusStationId"), near);
		} else if (q.flag("IsSubway") || q.has("SubwayId", "SubwayStaionId", "SubwayStationId")) {
			nearKm = 1.5;
			stations(st.d.Subways, q.lng("SubwayId"), q.lng("SubwayStaionId", "SubwayStationId"), near);
		}
		for (Store.Listing l : st.listings(kind)) {
			if (region != null && !region.equals(l.regionCode)) {
				continue;
			}
			if (board != null && board != l.boardId) {
				continue;
			}
			if (building != null && building != l.buildingId) {
				continue;
			}
			if (keyword != null && !text(l).contains(keyword.trim())) {
				continue;
			}
			if (!Store.in(price, l.price) || !Store.in(area, l.area) || !Store.in(age, st.thisYear - l.birthYear)
					&& kind != 3) {
				continue;
			}
			if (roomType != null && roomType > 0 && (roomType >= 5 ? l.rooms < 5 : l.rooms != roomType)) {
				continue;
			}
			if (source != null && source > 0 && source != l.source) {
				continue;
			}
			if (cust != null && (l.brokerId == null || cust.longValue() != l.brokerId)) {
				continue;
			}
			if (houseType != null && houseType > 0 && houseType != l.houseType
					|| deck != null && deck > 0 && deck != l.deck
					|| direct != null && direct > 0 && direct != l.direct) {
				continue;
			}
			if (q.flag("IsHot") && !l.hot || q.flag("IsTaxless") && !l.taxless
					|| q.flag("IsUrgentSale") && !l.urgentSale || q.flag("IsUrgentRent") && !l.urgentRent
					|| q.flag("IsSchoolHouse") && l.schoolIds.isEmpty()) {
				continue;
			}
			if (school != null && !l.schoolIds.contains(school)) {
				continue;
			}
			if (kind == 2 && rentWay != null && rentWay > 0 && rentWay != l.leaseWay) {
				continue;
			}
			if (kind == 3 && status != null && status > 0 && status != l.status) {
				continue;
			}
			if (kind == 3 && delivery != null && !deliveredWithin(l.nb.DeliveryDate, delivery)) {
				continue;
			}
			if (nearKm > 0 && !near(l, near, nearKm)) {
				continue;
			}
			double dist = -1;
			if (lat != null && lng != null && lat != 0 && lng != 0 && lat < 90) {
				dist = Store.dist(lat, lng, l.lat, l.lng);
				if (dist > NEAR_KM) {
					continue;
				}
			}
			out.add(new Hit(l, dist));
		}
		sort(out, q);
		return out;
	}

	private void stations(List<Store.Line> lines, Long lineId, Long stationId, List<double[]> out) {
		for (Store.Line line : lines) {
			for (Store.Station s : line.Stations) {
				if (stationId != null ? s.Id == stationId : lineId == null || line.Id == lineId) {
					out.add(new double[] { s.Lat, s.Lng });
				}
			}
		}
	}

	private static boolean near(Store.Listing l, List<double[]> points, double km) {
		for (double[] p : points) {
			if (Store.dist(p[0], p[1], l.lat, l.lng) <= km) {
				return true;
			}
		}
		return false;
	}

	private boolean deliveredWithin(String date, String months) {
		int m;
		try {
			m = Integer.parseInt(months.trim());
		} catch (NumberFormatException e) {
			return true;
		}
		int y = Integer.parseInt(st.today.substring(0, 4)), mo = Integer.parseInt(st.today.substring(5, 7)) + m;
		y += (mo - 1) / 12;
		mo = (mo - 1) % 12 + 1;
		String limit = String.format("%04d-%02d-31", y, mo);
		return date.compareTo(limit) <= 0;
	}

	String text(Store.Listing l) {
		return l.name + " " + l.address + " " + st.boardName(l.boardId) + " " + st.regionName(l.regionCode) + " "
				+ (l.title == null ? "" : l.title);
	}

	/** Sort codes (as the app builds them): 1 price high→low, 2 low→high, 3 area large→small, 4 small→large. */
	private static void sort(List<Hit> hits, Params q) {
		Integer ps = q.integer("PriceSort"), as = q.integer("AreaSort");
		Integer code = ps != null && ps > 0 ? ps : as != null && as > 0 ? (as == 1 ? 3 : as == 2 ? 4 : as) : null;
		Comparator<Hit> cmp;
		if (code != null && code >= 1 && code <= 4) {
			Comparator<Hit> c = code <= 2 ? Comparator.comparingDouble(h -> h.l.price)
					: Comparator.comparingDouble(h -> h.l.area);
			cmp = code % 2 == 1 ? c.reversed() : c;
		} else if (!hits.isEmpty() && hits.get(0).dist >= 0) {
			cmp = Comparator.comparingDouble(h -> h.dist);
		} else {
			cmp = Comparator.comparing((Hit h) -> h.l.createTime).reversed();
		}
		cmp = cmp.thenComparingLong(h -> h.l.id);
		if (q.flag("ExpertFirst")) {
			cmp = Comparator.comparingInt((Hit h) -> h.l.source == 3 ? 0 : 1).thenComparing(cmp);
		}
		hits.sort(cmp);
	}

	// ---- rows ----

	String priceUnit(int kind) {
		return kind == 1 ? "万" : kind == 2 ? "元/月" : "元/m²";
	}

	J row(Store.Listing l, double dist) {
		J j = J.j().p("id", l.id).p("Id", l.id).p("Pic", pic(l)).p("BuildingName", l.name)
				.p("RefPrice", l.price).p("PriceUnit", priceUnit(l.kind)).p("RoomCount", l.rooms)
				.p("HollCount", l.halls).p("BldgArea", l.area).p("Dist", dist > 0 ? J.r2(dist) : 0)
				.p("Floor", l.floor).p("FloorCount", l.floorCount).p("IsExpert", l.source == 3)
				.p("HouseCommend", l.title).p("BoardName", st.boardName(l.boardId)).p("BoardId", l.boardId)
				.p("BuildingId", l.buildingId).p("RegionCode", l.regionCode)
				.p("RegionName", st.regionName(l.regionCode)).p("Address", l.address).p("CustId", l.brokerId)
				.p("IsHot", l.hot).p("IsSchoolHouse", !l.schoolIds.isEmpty());
		if (l.kind == 1) {
			j.p("IsTaxless", l.taxless).p("IsUrgentSale", l.urgentSale);
		} else if (l.kind == 2) {
			j.p("IsUrgentRent", l.urgentRent).p("Direct", st.listName("Directs", l.direct))
					.p("RentWay", st.listName("LeaseWays", l.leaseWay));
		} else {
			j.p("IsUrgentSale", false).p("IsTaxless", l.taxless).p("NewHouseType", st.listName("HouseTypes", l.houseType))
					.p("Status", l.status).p("StatusName", st.listName("NewStatuses", l.status))
					.p("DeliveryDate", l.nb.DeliveryDate);
		}
		return j;
	}

	static String pic(Store.Listing l) {
		return l.kind == 3 ? Images.newBuilding(l.id) : Images.house(l.id);
	}

	J recommend(Store.Listing l) {
		return J.j().p("Id", l.id).p("Name", l.name).p("Pic", pic(l)).p("Area", l.area).p("Price", l.price)
				.p("PriceUnit", priceUnit(l.kind)).p("RoomCount", l.rooms).p("HollCount", l.halls).p("Floor", l.floor)
				.p("FloorCount", l.floorCount).p("Deck", String.valueOf(l.deck))
				.p("DeckName", st.listName("Decks", l.deck)).p("Direct", st.listName("Directs", l.direct))
				.p("BoardName", st.boardName(l.boardId)).p("BuildingId", l.buildingId).p("HouseCommend", l.title)
				.p("IsHot", l.hot).p("IsSchoolHouse", !l.schoolIds.isEmpty()).p("IsTaxless", l.taxless)
				.p("IsUrgentRent", l.urgentRent).p("IsUrgentSale", l.urgentSale)
				.p("NewHouseType", l.kind == 3 ? st.listName("HouseTypes", l.houseType) : null)
				.p("RentWay", l.kind == 2 ? st.listName("LeaseWays", l.leaseWay) : null);
	}

	// ---- calls ----

	private Object list(Call c, int kind) {
		List<Hit> hits = find(kind, c.p, c.city());
		List<J> rows = new ArrayList<J>();
		for (Hit h : hits) {
			rows.add(row(h.l, h.dist));
		}
		return Paging.a(rows, c.pi(), c.ps(10));
	}

	private Store.Listing listing(int kind, Long id) {
		Store.Listing l = id == null ? null : st.listingById.get(id);
		if (l == null || l.kind != kind) {
			throw Call.fail("该房源已下架");
		}
		return l;
	}

	private Object detail(Call c, int kind) {
		Store.Listing l = listing(kind, c.p.lng("Id", "HouId"));
		J j = J.j();
		Store.Broker bk = l.brokerId == null ? null : st.brokers.get(l.brokerId);
		Store.Building b = st.buildings.get(l.buildingId);
		j.p("Id", l.id).p("Code", (kind == 1 ? "ES" : kind == 2 ? "ZF" : "XF") + l.id).p("InsideCode", "N" + l.id)
				.p("BuildingID", l.buildingId).p("BuildingName", l.name).p("CreateTime", l.createTime)
				.p("LastModifyTime", l.createTime).p("Address", l.address).p("RoomCount", l.rooms)
				.p("HollCount", l.halls).p("LooCount", l.loos).p("BoardName", st.boardName(l.boardId))
				.p("RegionCode", l.regionCode).p("RegionName", st.regionName(l.regionCode)).p("Floor", l.floor)
				.p("FloorCount", l.floorCount).p("BldgArea", l.area)
				// a new house's detail gives its total in 万 like a house for sale; the unit price is SinglePrice
				.p("RefPrice", kind == 3 ? J.r2(l.price * l.area / 10000) : l.price)
				.p("PriceUnit", priceUnit(kind == 3 ? 1 : kind)).p("SinglePrice", (float) Math.round(l.unit))
				.p("BuildAvgPrice", st.lastPrice(l.buildingId)).p("Deck", st.listName("Decks", l.deck))
				.p("Direct", st.listName("Directs", l.direct)).p("HouseCommend", l.title).p("Remark", l.remark)
				.p("BirthYear", String.valueOf(b != null ? b.BirthYear : l.nb.DeliveryDate.substring(0, 4)))
				.p("BuildType", st.listName("HouseTypes", l.houseType)).p("Gis", l.lat + "," + l.lng)
				.p("Pics", pic(l)).p("IsExpert", l.source == 3)
				.p("Terrace", l.house != null ? l.house.Terrace : 1).p("Cookroom", l.house != null ? l.house.Cookroom : 1);
		if (bk != null) {
			j.p("LinkMan", bk.Name).p("LinkTel", bk.Tel).p("CustId", bk.Id).p("CustType", 2).p("Photo", Images.person(bk.Id))
					.p("ShopName", bk.StoreName).p("ShopId", bk.StoreId).p("CompanyName", bk.CompanyName)
					.p("CompanyId", bk.CompanyId).p("level", bk.Level);
		} else {
			j.p("LinkMan", l.house != null ? l.house.LinkMan : l.nb.DevelopCompany)
					.p("LinkTel", l.house != null ? l.house.LinkTel : "400-800-" + l.id).p("CustType", 1).p("level", 0)
					.p("CompanyName", l.nb != null ? l.nb.DevelopCompany : null);
		}
		// neighbours in the list the detail was opened from
		Params cond = c.p.obj("ConditionModel");
		List<Hit> around = find(kind, cond != null ? cond : new Params(null), c.city());
		for (int i = 0; i < around.size(); i++) {
			if (around.get(i).l.id == l.id) {
				if (i > 0) {
					j.p("PreviousId", around.get(i - 1).l.id);
				}
				if (i + 1 < around.size()) {
					j.p("NextId", around.get(i + 1).l.id);
				}
			}
		}
		List<J> imgs = new ArrayList<J>();
		String[] titles = kind == 3 ? new String[] { "效果图", "户型图", "实景图", "样板间" }
				: new String[] { "客厅", "卧室", "厨房" };
		for (int i = 0; i < titles.length; i++) {
			imgs.add(J.j().p("Path", Images.dir(kind == 3 ? "n" : "h", l.id)).p("FileName", (i + 1) + ".png")
					.p("Title", titles[i]).p("Category", kind == 3 ? titles[i] : "室内图"));
		}
		j.p("Imgs", imgs);
		aroundNames(j, l.lat, l.lng);
		if (c.p.flag("HasRoundBuilding") || c.p.flag("HasBuildingRoundDist")) {
			List<J> rb = new ArrayList<J>(), rd = new ArrayList<J>();
			List<Store.Building> near = new ArrayList<Store.Building>(st.d.Buildings);
			near.removeIf(x -> x.Id == l.buildingId || Store.dist(x.GisLat, x.GisLng, l.lat, l.lng) > 3);
			near.sort(Comparator.comparingDouble(x -> Store.dist(x.GisLat, x.GisLng, l.lat, l.lng)));
			for (Store.Building x : near.subList(0, Math.min(5, near.size()))) {
				rb.add(J.j().p("Id", x.Id).p("Name", x.Name).p("Photo", Images.building(x.Id))
						.p("PriceAvg", st.lastPrice(x.Id)).p("Rate", st.hangRate(x.Prices))
						.p("RegionName", st.regionName(x.RegionCode)));
				rd.add(J.j().p("Id", x.Id).p("Name", x.Name)
						.p("Dist", Math.round(Store.dist(x.GisLat, x.GisLng, l.lat, l.lng) * 1000)));
			}
			if (c.p.flag("HasRoundBuilding")) {
				j.p("RoundBuildings", rb);
			}
			if (c.p.flag("HasBuildingRoundDist")) {
				j.p("RoundBuildingsDist", rd);
			}
		}
		if (c.p.flag("HasOtherHouse")) {
			List<J> other = new ArrayList<J>();
			for (Store.Listing o : st.listings(kind)) {
				if (o.buildingId == l.buildingId && o.id != l.id) {
					other.add(J.j().p("Id", o.id).p("Name", o.title).p("Area", o.area).p("Price", o.price)
							.p("PriceUnit", priceUnit(kind)));
				}
			}
			j.p("OtherHouses", other);
		}
		// similar ones: same board first, then nearest price
		int rows = c.p.integer(5, "RowsNum");
		List<Store.Listing> like = new ArrayList<Store.Listing>(st.listings(kind));
		like.removeIf(o -> o.id == l.id);
		like.sort(Comparator.comparingInt((Store.Listing o) -> o.boardId == l.boardId ? 0 : 1)
				.thenComparingDouble(o -> Math.abs(o.price - l.price)).thenComparingLong(o -> o.id));
		List<J> rec = new ArrayList<J>();
		for (Store.Listing o : like.subList(0, Math.min(Math.max(rows, 0), like.size()))) {
			rec.add(recommend(o));
		}
		j.p("RecommentList", rec);
		j.p("IsHot", l.hot).p("IsSchoolHouse", !l.schoolIds.isEmpty()).p("SchoolIds", join(l.schoolIds));
		if (kind == 1) {
			j.p("IsTaxless", l.taxless).p("IsUrgentSale", l.urgentSale).p("IsNew", l.createTime.compareTo(st.today.substring(0, 7)) >= 0)
					.p("TradeAcount", st.countListings(1, o -> o.buildingId == l.buildingId))
					.p("HangChart", hangChart(l.buildingId));
			if (c.p.flag("HasBuildingInfo") && b != null) {
				j.p("BuildingInfo", J.j().p("Id", b.Id).p("BuildingName", b.Name).p("Address", b.Address)
						.p("BirthYear", b.BirthYear).p("BuildingSize", b.BuildingSize)
						.p("BuildingType", st.listName("HouseTypes", b.BuildingType)).p("CompanyName", b.CompanyName)
						.p("FixManagePrice", b.FixManagePrice).p("GisLat", b.GisLat).p("GisLng", b.GisLng)
						.p("GreenRate", b.GreenRate).p("LeaseCount", st.countListings(2, o -> o.buildingId == b.Id))
						.p("TradeCount", st.countListings(1, o -> o.buildingId == b.Id)).p("MatialComp", b.MatialComp)
						.p("RegionCode", b.RegionCode).p("RegionName", st.regionName(b.RegionCode))
						.p("TotalHouse", b.TotalHouse).p("VolumeRate", b.VolumeRate));
			}
		} else if (kind == 2) {
			j.p("IsUrgentRent", l.urgentRent).p("LeaseWay", l.leaseWay).p("LeaseWayName", st.listName("LeaseWays", l.leaseWay))
					.p("PayWay", l.house.PayWay).p("Bail", l.house.Bail).p("HouseFixing", l.house.HouseFixing)
					.p("LeaseAcount", st.countListings(2, o -> o.buildingId == l.buildingId));
		} else {
			Store.NewBuilding n = l.nb;
			// the app adds 年 to the years and reads the dates as date-times
			j.p("ActiveDate", n.ActiveDate).p("HouseLife", n.HouseLife == null ? null : n.HouseLife.replace("年", ""))
					.p("DevelopCompany", n.DevelopCompany)
					.p("ProjectArea", n.ProjectArea).p("FixManagePrice", n.FixManagePrice).p("MatialComp", n.MatialComp)
					.p("HouseNo", n.HouseNo)
					.p("DeliveryDate", n.DeliveryDate == null || n.DeliveryDate.contains("T") ? n.DeliveryDate
							: n.DeliveryDate + "T00:00:00")
					.p("IsTaxless", n.IsTaxless)
					.p("IsUrgentSale", false).p("NewHouseType", st.listName("HouseTypes", n.HouseType))
					.p("Status", n.Status).p("StatusName", st.listName("NewStatuses", n.Status))
					.p("HangChart", hangChart(n.Id));
		}
		return j;
	}

	private static String join(List<Long> ids) {
		StringBuilder s = new StringBuilder();
		for (Long id : ids) {
			s.append(s.length() > 0 ? "," : "").append(id);
		}
		return s.toString();
	}

	/** Schools, bus and subway stops and lines within 1 km of a point, as the detail's name strings. */
	void aroundNames(J j, double lat, double lng) {
		Set<String> schools = new LinkedHashSet<String>(), busStops = new LinkedHashSet<String>(),
				busLines = new LinkedHashSet<String>(), subStops = new LinkedHashSet<String>(),
				subLines = new LinkedHashSet<String>();
		for (Store.School s : st.d.Schools) {
			if (Store.dist(s.GisLat, s.GisLng, lat, lng) <= 1.5) {
				schools.add(s.Name);
			}
		}
		for (Store.Line line : st.d.Buses) {
			for (Store.Station s : line.Stations) {
				if (Store.dist(s.Lat, s.Lng, lat, lng) <= 1.0) {
					busStops.add(s.Name);
					busLines.add(line.Name);
				}
			}
		}
		for (Store.Line line : st.d.Subways) {
			for (Store.Station s : line.Stations) {
				if (Store.dist(s.Lat, s.Lng, lat, lng) <= 1.5) {
					subStops.add(s.Name);
					subLines.add(line.Name);
				}
			}
		}
		j.p("SchoolNames", String.join(",", schools)).p("BusStops", String.join(",", busStops))
				.p("BusLines", String.join(",", busLines)).p("SubWayStops", String.join(",", subStops))
				.p("SubWayLines", String.join(",", subLines));
	}

	/** A building's asking prices against its region's, with their month-on-month rates. */
	J hangChart(long buildingId) {
		Store.Building b = st.buildings.get(buildingId);
		String name;
		String region;
		if (b != null) {
			name = b.Name;
			region = b.RegionCode;
		} else {
			Store.NewBuilding n = st.news.get(buildingId);
			name = n.Name;
			region = n.RegionCode;
		}
		List<Integer> own = st.prices(buildingId);
		List<Long> reg = st.regionPrices(region);
		List<Long> ownL = new ArrayList<Long>();
		for (Integer p : own) {
			ownL.add((long) p);
		}
		return J.j().p("BuildingID", buildingId).p("BuildingName", name).p("Labels", st.d.Months)
				.p("BuildingRate", rates(ownL)).p("RegionRate", rates(reg)).p("BuildingPrice", ownL)
				.p("RegionPrice", reg);
	}

	static List<Float> rates(List<Long> p) {
		List<Float> out = new ArrayList<Float>();
		for (int i = 0; i < p.size(); i++) {
			out.add(i == 0 || p.get(i - 1) == 0 ? 0f : (float) J.r2((p.get(i) - p.get(i - 1)) * 100.0 / p.get(i - 1)));
		}
		return out;
	}

	// ---- map counts ----

	private Params condition(Call c) {
		Params cond = c.p.obj("ConditionModel");
		return cond != null ? cond : c.p;
	}

	private static J pos(double lat, double lng) {
		return J.j().p("Lat", lat).p("Lng", lng);
	}

	private Object regionCount(Call c, int kind) {
		List<Hit> hits = find(kind, condition(c), c.city());
		List<J> out = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (Store.Region r : st.d.Regions) {
				long n = hits.stream().filter(h -> h.l.regionCode.equals(r.Code)).count();
				out.add(J.j().p("Code", r.Code).p("Name", r.Name).p("Count", n).p("CenterPos", pos(r.GisLat, r.GisLng)));
			}
		}
		return J.j().p("RegionsCount", out);
	}

	/** The bounds of a map request: {minLat, minLng, maxLat, maxLng}, or null for no bounds. */
	static double[] bounds(Params p) {
		Double a = p.dbl("SLat"), b = p.dbl("SLng"), c = p.dbl("ELat"), d = p.dbl("ELng");
		if (a == null || b == null || c == null || d == null) {
			return null;
		}
		return new double[] { Math.min(a, c), Math.min(b, d), Math.max(a, c), Math.max(b, d) };
	}

	static boolean inside(double[] box, double lat, double lng) {
		return box == null || lat >= box[0] && lat <= box[2] && lng >= box[1] && lng <= box[3];
	}

	private Object boardCount(Call c, int kind) {
		List<Hit> hits = find(kind, condition(c), c.city());
		double[] box = bounds(c.p);
		List<J> out = new ArrayList<J>();
		for (Store.Board b : st.d.Boards) {
			long n = hits.stream().filter(h -> h.l.boardId == b.Id).count();
			if (n > 0 && inside(box, b.GisLat, b.GisLng)) {
				out.add(J.j().p("Id", b.Id).p("Name", b.Name).p("Count", n).p("CenterPos", pos(b.GisLat, b.GisLng)));
			}
		}
		return J.j().p("BoardsCount", out);
	}

	private Object buildingCount(Call c, int kind) {
		List<Hit> hits = find(kind, condition(c), c.city());
		double[] box = bounds(c.p);
		List<J> builds = new ArrayList<J>();
		Map<Long, List<Hit>> byBuilding = new java.util.LinkedHashMap<Long, List<Hit>>();
		for (Hit h : hits) {
			byBuilding.computeIfAbsent(h.l.buildingId, k -> new ArrayList<Hit>()).add(h);
		}
		for (Map.Entry<Long, List<Hit>> e : byBuilding.entrySet()) {
			Store.Listing l = e.getValue().get(0).l;
			if (inside(box, l.lat, l.lng)) {
				builds.add(J.j().p("BuildingID", e.getKey()).p("BuildingName", l.name).p("Count", e.getValue().size())
						.p("BuildAvgPrice", (float) st.lastPrice(e.getKey())).p("CenterPos", pos(l.lat, l.lng)));
			}
		}
		List<J> bus = new ArrayList<J>(), sub = new ArrayList<J>();
		for (Store.Line line : st.d.Buses) {
			for (Store.Station s : line.Stations) {
				if (inside(box, s.Lat, s.Lng)) {
					long n = hits.stream().filter(h -> Store.dist(s.Lat, s.Lng, h.l.lat, h.l.lng) <= 1.0).count();
					bus.add(J.j().p("StopId", s.Id).p("StopName", s.Name).p("Count", n).p("GisLat", s.Lat)
							.p("GisLng", s.Lng));
				}
			}
		}
		for (Store.Line line : st.d.Subways) {
			for (Store.Station s : line.Stations) {
				if (inside(box, s.Lat, s.Lng)) {
					long n = hits.stream().filter(h -> Store.dist(s.Lat, s.Lng, h.l.lat, h.l.lng) <= 1.5).count();
					sub.add(J.j().p("Id", s.Id).p("Name", s.Name).p("Count", n));
				}
			}
		}
		return J.j().p("BuildingsCount", builds).p("BusStationsCount", bus).p("SubwayStationsCount", sub);
	}

	// ---- price index (查房价) ----

	private Object priceIndex(Call c) {
		String region = c.p.str("RegionCode");
		Long board = c.p.lng("BoardId");
		Long building = c.p.lng("BuildingId");
		int months = c.p.integer(6, "Months");
		String end = c.p.str("EndDate");
		List<String> all = st.d.Months;
		int last = all.size() - 1;
		if (end != null && end.length() >= 7) {
			String em = end.substring(0, 7);
			while (last > 0 && all.get(last).compareTo(em) > 0) {
				last--;
			}
		}
		int first = Math.max(0, last - Math.max(1, months) + 1);
		java.util.function.Predicate<Store.Building> scope = b -> (building == null || b.Id == building)
				&& (board == null || b.BoardId == board) && (region == null || b.RegionCode.equals(region));
		List<Long> hang = st.avgPrices(scope);
		// deals of the scope, month by month: average 元/m² and count
		int n = all.size();
		double[] sum = new double[n], area = new double[n];
		long[] count = new long[n];
		for (Store.Exchange e : st.d.Exchanges) {
			Store.Building b = st.buildings.get(e.BuildingId);
			int m = all.indexOf(e.Date.substring(0, 7));
			if (b != null && m >= 0 && scope.test(b)) {
				sum[m] += e.Price * 10000;
				area[m] += e.Area;
				count[m]++;
			}
		}
		List<Long> ex = new ArrayList<Long>();
		long carry = 0;
		for (int i = 0; i < n; i++) {
			if (area[i] > 0) {
				carry = Math.round(sum[i] / area[i]);
			}
			ex.add(carry);
		}
		J j = J.j();
		List<String> labels = new ArrayList<String>(all.subList(first, last + 1));
		j.p("HangExchangePriceChart", J.j().p("Labels", labels).p("BuildingRate", rates(hang).subList(first, last + 1))
				.p("ExchangeRate", rates(ex).subList(first, last + 1)).p("BuildingPrice", hang.subList(first, last + 1))
				.p("ExchangePrice", ex.subList(first, last + 1)));
		if (c.p.flag("IsGetCount")) {
			List<Long> counts = new ArrayList<Long>();
			for (int i = first; i <= last; i++) {
				counts.add(count[i]);
			}
			long three = 0;
			double threeSum = 0, threeArea = 0;
			for (int i = Math.max(first, last - 2); i <= last; i++) {
				three += count[i];
				threeSum += sum[i];
				threeArea += area[i];
			}
			j.p("ExchangeCountChart", J.j().p("Labels", labels).p("Count", counts).p("ExCount", count[last])
					.p("ExPrice", (float) (area[last] > 0 ? Math.round(sum[last] / area[last]) : 0)).p("ThreeMonthCount", three)
					.p("ThreeMonthPrice", (float) (threeArea > 0 ? Math.round(threeSum / threeArea) : 0)));
		}
		if (c.p.flag("IsGetRegionPrice")) {
			List<J> rp = new ArrayList<J>();
			for (Store.Region r : st.d.Regions) {
				List<Long> p = st.regionPrices(r.Code);
				rp.add(J.j().p("RegionCode", r.Code).p("RegionName", r.Name).p("HangPriceAvg", (float) p.get(last))
						.p("HangPriceAvgGrowth", last > 0 ? (float) J.r2((p.get(last) - p.get(last - 1)) * 100.0 / p.get(last - 1)) : 0f)
						.p("LeaseCount", st.countListings(2, l -> l.regionCode.equals(r.Code)))
						.p("TradeCount", st.countListings(1, l -> l.regionCode.equals(r.Code))));
			}
			j.p("RegionPriceResult", J.j().p("ErrorCode", "0").p("RegionPrices", rp));
		}
		if (c.p.flag("IsGetRecommendTrade")) {
			List<J> rows = new ArrayList<J>();
			List<Store.Listing> ls = new ArrayList<Store.Listing>(st.trades);
			ls.removeIf(l -> building != null && l.buildingId != building || board != null && l.boardId != board
					|| region != null && !l.regionCode.equals(region));
			ls.sort(Comparator.comparingInt((Store.Listing l) -> l.hot ? 0 : 1)
					.thenComparing(Comparator.comparing((Store.Listing l) -> l.createTime).reversed()));
			for (Store.Listing l : ls) {
				rows.add(row(l, -1));
			}
			j.p("RecommentList", Paging.a(rows, 1, 5).p("ErrorCode", "0"));
		}
		return j;
	}
}
