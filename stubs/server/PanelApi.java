// Stands in for the app's API server (replacement server): the older screens' calls (family B): /panel/*,
// /house/*, /building/*, /broker/*. Replies carry the @ApiField keys of the app's model and response classes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class PanelApi {

	private final Store st;

	PanelApi(Store st) {
		this.st = st;
	}

	void register(Map<String, Call.Handler> r) {
		r.put("/panel/city", this::cities);
		r.put("/panel/region", this::regions);
		r.put("/panel/board", this::boards);
		r.put("/panel/tradeprice", c -> priceParams(c, "TradePrices", 1));
		r.put("/panel/leaseprice", c -> priceParams(c, "LeasePrices", 1));
		r.put("/panel/traderoomarea", c -> priceParams(c, "Areas", 2));
		r.put("/panel/leaseroomarea", c -> priceParams(c, "Areas", 2));
		r.put("/panel/roomtype", c -> idParams("RoomTypes", "Id"));
		r.put("/panel/housekind", c -> idParams("HouseTypes", "KindId"));
		r.put("/house/list", c -> houseList(c, lease(c) ? 2 : 1));
		r.put("/house/leaselist", c -> houseList(c, 2));
		r.put("/house/get", c -> house(c, lease(c) ? 2 : 1));
		r.put("/house/leaseget", c -> house(c, 2));
		r.put("/building/list", this::buildingList);
		r.put("/building/get", this::building);
		r.put("/building/vols", this::vols);
		r.put("/building/tradepricetrend", this::trend);
		r.put("/broker/list", this::brokerList);
		r.put("/broker/get", this::broker);
	}

	private static boolean lease(Call c) {
		return c.p.flag("isLease", "lease") || c.p.integer(1, "type", "houseType") == 2;
	}

	private static J list(List<?> rows) {
		return J.j().p("default", rows);
	}

	private Object cities(Call c) {
		List<J> out = new ArrayList<J>();
		for (Store.City city : st.d.Cities) {
			out.add(J.j().p("CityName", city.Name).p("Domain", city.Domain));
		}
		return list(out);
	}

	private Object regions(Call c) {
		List<J> out = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (Store.Region r : st.d.Regions) {
				out.add(J.j().p("RegionCode", r.Code).p("RegionName", r.Name));
			}
		}
		return list(out);
	}

	private Object boards(Call c) {
		String region = c.p.str("region", "regionCode");
		List<J> out = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (Store.Board b : st.d.Boards) {
				if (region == null || region.equals(b.RegionCode)) {
					out.add(J.j().p("BoradId", b.Id).p("BoardId", b.Id).p("BoardName", b.Name));
				}
			}
		}
		return list(Paging.page(out, c.pi(), c.ps(50)));
	}

	/** Query parameters from a section list: PriceLow/PriceHigh (mode 1) or AreaLow/AreaHigh (2); 0 = open. */
	private Object priceParams(Call c, String name, int mode) {
		List<J> out = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (JsonElement e : st.d.Lists.getAsJsonArray(name)) {
				JsonArray row = e.getAsJsonArray();
				double[] s = Store.section(row.get(1).getAsString());
				double lo = Double.isInfinite(s[0]) ? 0 : s[0], hi = Double.isInfinite(s[1]) ? 0 : s[1];
				String k = mode == 1 ? "Price" : "Area";
				out.add(J.j().p("DisplayName", row.get(0).getAsString()).p(k + "Low", (float) lo).p(k + "High", (float) hi));
			}
		}
		return J.j().p("default", out).p("Parameters", out);
	}

	private Object idParams(String name, String key) {
		List<J> out = new ArrayList<J>();
		for (JsonElement e : st.d.Lists.getAsJsonArray(name)) {
			JsonArray row = e.getAsJsonArray();
			out.add(J.j().p("DisplayName", row.get(1).getAsString()).p(key, row.get(0).getAsLong()));
		}
		return J.j().p("default", out).p("Parameters", out);
	}

	private static J page(String key, List<J> all, Call c, int ps) {
		List<J> rows = Paging.page(all, c.pi(), ps);
		return J.j().p(key, rows).p("QueryPi", c.pi()).p("QueryPs", ps).p("RankCount", all.size())
				.p("ReturnCount", rows.size()).p("TotalCount", all.size());
	}

	// ---- houses ----

	private J houseModel(Call c, Store.Listing l) {
		Store.Building b = st.buildings.get(l.buildingId);
		long board = l.boardId;
		boolean trade = l.kind == 1;
		return J.j().p("HouId", l.id).p("Title", l.title).p("CreatedTime", l.createTime)
				.p("RefPrice", trade ? String.valueOf(l.price) : String.valueOf((long) l.price))
				.p("RefRent", trade ? null : String.valueOf((long) l.price)).p("PriceUnit", trade ? 350L : 351L)
				.p("HollCount", l.halls).p("RoomCount", l.rooms).p("LooCount", l.loos)
				.p("LastModifyDesc", l.createTime.substring(0, 10) + "更新").p("BirthYear", b.BirthYear)
				.p("BldgArea", String.valueOf(l.area)).p("HouseKind", st.listName("HouseTypes", l.houseType))
				.p("DeckName", st.listName("Decks", l.deck)).p("Floor", l.floor).p("FloorCount", l.floorCount)
				.p("DirectName", st.listName("Directs", l.direct)).p("HouseFixing", trade ? null : l.house.HouseFixing)
				.p("BuildingId", l.buildingId).p("BuildingName", l.name).p("RegionCode", l.regionCode)
				.p("RegionName", st.regionName(l.regionCode)).p("PicPath", c.url(Images.dir("h", l.id) + "m_1.png"))
				.p("Remark", l.remark).p("PosX", Math.round(l.lng * 1e5)).p("PosY", Math.round(l.lat * 1e5))
				.p("GisLat", l.lat).p("GisLng", l.lng).p("PayWay", trade ? null : l.house.PayWay)
				.p("Bail", trade ? null : l.house.Bail).p("LeaseWay", trade ? 0L : (long) l.leaseWay).p("Address", l.address)
				.p("IsHot", l.hot).p("IsExpert", l.source == 3).p("IsHonor", l.source != 1).p("IsUrgentSale", l.urgentSale || l.urgentRent)
				.p("IsRecommend", l.hot).p("IsFreeDuty", l.taxless).p("IsNew", l.createTime.compareTo(st.today.substring(0, 7)) >= 0)
				.p("IsSchoold", !l.schoolIds.isEmpty()).p("SchoolNames", new BuildingApi(st).schoolNames(l.buildingId))
				.p("BuildingLeaseNum", st.countListings(2, o -> o.buildingId == l.buildingId))
				.p("BoardLeaseNum", st.countListings(2, o -> o.boardId == board && similar(o, (float) l.price)))
				.p("BuildingTradeNum", st.countListings(1, o -> o.buildingId == l.buildingId))
				.p("BoardTradeNum", st.countListings(1, o -> o.boardId == board && similar(o, (float) l.price))).p("TargetBoardId", board);
	}

	/** "同价位": the price (万 for a sale, 元/月 for a rental) within 15% of the asked one. */
	private static boolean similar(Store.Listing l, float price) {
		return Math.abs(l.price - price) <= price * 0.15;
	}

	private Object houseList(Call c, int kind) {
		Params q = c.p.obj("qry", "query");
		if (q == null) {
			q = new Params(null);
		}
		List<HouseApi.Hit> hits = new ArrayList<HouseApi.Hit>();
		if (st.hasData(c.city())) {
			Double lat = q.dbl("Lat"), lng = q.dbl("Lng"), radius = q.dbl("Radius");
			String k = q.str("KeyWord", "Keyword");
			Float avg = q.dbl("PriceAverage") == null ? null : q.dbl("PriceAverage").floatValue();
			HouseApi houses = new HouseApi(st);
			for (Store.Listing l : st.listings(kind)) {
				double dist = -1;
				if (q.flag("HasSurround") && lat != null && lng != null) {
					dist = Store.dist(lat, lng, l.lat, l.lng);
					if (dist > (radius == null || radius <= 0 ? 1 : radius)) {
						continue;
					}
				}
				if (q.flag("HasRegion") && !String.valueOf(q.str("RegionCode")).equals(l.regionCode)
						|| q.flag("HasBoard") && q.lng(0, "BoardId") != l.boardId
						|| q.flag("HasBuilding") && q.lng(0, "BuildingId") != l.buildingId
						|| q.flag("HasKeyWord") && k != null && !houses.text(l).contains(k.trim())
						|| q.flag("HasBroker") && (l.brokerId == null || q.lng(0, "BrokerId") != l.brokerId)
						|| q.flag("HasHouseKind") && q.lng(0, "HouseKindId") != l.houseType) {
					continue;
				}
				if (q.flag("HasRoomArea")) {
					double lo = q.dbl("AreaLow") == null ? 0 : q.dbl("AreaLow"), hi = q.dbl("AreaHigh") == null ? 0 : q.dbl("AreaHigh");
					if (l.area < lo || hi > 0 && l.area >= hi) {
						continue;
					}
				}
				if (q.flag("HasPrice")) {
					if (q.has("PriceLow", "PriceHigh")) {
						double lo = q.dbl("PriceLow") == null ? 0 : q.dbl("PriceLow"), hi = q.dbl("PriceHigh") == null ? 0 : q.dbl("PriceHigh");
						if (l.price < lo || hi > 0 && l.price >= hi) {
							continue;
						}
					}
					if (avg != null && avg > 0 && !similar(l, avg)) {
						continue;
					}
				}
				if (q.flag("HasRoomCount")) {
					int rc = q.integer(0, "RoomCount");
					if (rc >= 5 ? l.rooms < 5 : l.rooms != rc) {
						continue;
					}
				}
				hits.add(new HouseApi.Hit(l, dist));
			}
		}
		if (!hits.isEmpty() && hits.get(0).dist >= 0) {
			hits.sort(Comparator.comparingDouble(h -> h.dist));
		} else {
			hits.sort(Comparator.comparing((HouseApi.Hit h) -> h.l.createTime).reversed());
		}
		List<J> rows = new ArrayList<J>();
		for (HouseApi.Hit h : hits) {
			rows.add(houseModel(c, h.l));
		}
		return page("HouseList", rows, c, c.ps(10));
	}

	private J brokerModel(Call c, Store.Broker k) {
		return J.j().p("BrokerId", k.Id).p("Photo", c.url(Images.dir("p", k.Id) + "m_1.png")).p("BrokerName", k.Name)
				.p("Tel", k.Tel).p("CompanyName", k.CompanyName).p("BrokerScore", k.Score).p("HasCoordinate", true)
				.p("PosX", Math.round(k.GisLng * 1e5)).p("PosY", Math.round(k.GisLat * 1e5)).p("GisLat", k.GisLat)
				.p("GisLng", k.GisLng);
	}

	private Object house(Call c, int kind) {
		Long id = c.p.lng("id", "houId");
		Store.Listing l = id == null ? null : st.listingById.get(id);
		if (l == null || l.kind != kind) {
			return J.j().p("IsSuccess", false);
		}
		J broker;
		if (l.brokerId != null) {
			broker = brokerModel(c, st.brokers.get(l.brokerId));
		} else {
			broker = J.j().p("BrokerId", 0L).p("BrokerName", l.house.LinkMan).p("Tel", l.house.LinkTel)
					.p("CompanyName", "个人").p("BrokerScore", 0).p("HasCoordinate", false);
		}
		List<J> imgs = new ArrayList<J>();
		String cat = kind == 1 ? "t" : "l";
		String[] titles = { "客厅", "卧室", "户型图" };
		for (int i = 0; i < titles.length; i++) {
			imgs.add(J.j().p("ResId", l.id * 10 + i + 1).p("Title", titles[i]).p("Path", c.url(Images.dir("h", l.id)))
					.p("FileName", "l_" + (i + 1) + ".png").p("Category", cat + (i == 2 ? "ht" : "pic")));
		}
		return J.j().p("IsSuccess", true).p("House", houseModel(c, l)).p("Broker", broker)
				.p(kind == 1 ? "TradeHouseImgs" : "LeaseHouseImgs", imgs);
	}

	// ---- buildings ----

	private J buildingModel(Call c, Store.Building b) {
		HouseApi h = new HouseApi(st);
		J around = J.j();
		h.aroundNames(around, b.GisLat, b.GisLng);
		String traffic = around.o.get("SubWayLines").getAsString() + " " + around.o.get("BusLines").getAsString();
		long trade = st.countListings(1, l -> l.buildingId == b.Id), lease = st.countListings(2, l -> l.buildingId == b.Id);
		return J.j().p("BuildingID", b.Id).p("BuildingName", b.Name).p("TotleHourse", b.TotalHouse).p("SellCount", trade)
				.p("TotalCount", trade + lease).p("Address", b.Address).p("Traffic", traffic.trim())
				.p("PosX", Math.round(b.GisLng * 1e5)).p("PosY", Math.round(b.GisLat * 1e5)).p("GisLat", b.GisLat)
				.p("GisLng", b.GisLng).p("Photo", c.url(Images.dir("b", b.Id) + "m_1.png")).p("HouseTradeAmount", trade)
				.p("HouseLeaseAmount", lease).p("HangPrice", (double) st.lastPrice(b.Id)).p("ProjectIntro", b.Intro);
	}

	private Object buildingList(Call c) {
		Params q = c.p.obj("qry", "query");
		String k = q == null || !q.flag("HasKeyWord") ? null : q.str("KeyWord", "Keyword");
		List<J> rows = new ArrayList<J>();
		if (st.hasData(c.city())) {
			for (Store.Building b : st.d.Buildings) {
				if (k == null || (b.Name + b.Address + st.boardName(b.BoardId)).contains(k.trim())) {
					rows.add(buildingModel(c, b));
				}
			}
		}
		return page("BuildingList", rows, c, c.ps(10));
	}

	private Store.Building buildingOf(Call c) {
		Long id = c.p.lng("id", "buildingId");
		Store.Building b = id == null ? null : st.buildings.get(id);
		if (b == null) {
			throw new Call.Fail("1", "没有这个小区", 404);
		}
		return b;
	}

	private Object building(Call c) {
		return buildingModel(c, buildingOf(c));
	}

	private Object vols(Call c) {
		Store.Building b = buildingOf(c);
		List<J> rows = new ArrayList<J>();
		for (int i = st.d.Exchanges.size() - 1; i >= 0; i--) {
			Store.Exchange e = st.d.Exchanges.get(i);
			if (e.BuildingId == b.Id) {
				rows.add(J.j().p("Address", b.Name + e.Addr).p("Area", e.Area).p("Price", Math.round(e.Price * 10000)).p("ExDate", e.Date));
			}
		}
		return page("VolDetails", rows, c, c.ps(10));
	}

	private Object trend(Call c) {
		Store.Building b = buildingOf(c);
		List<J> rows = new ArrayList<J>();
		for (int i = 0; i < st.d.Months.size(); i++) {
			String m = st.d.Months.get(i);
			rows.add(J.j().p("Year", Integer.parseInt(m.substring(0, 4))).p("Month", Integer.parseInt(m.substring(5, 7)))
					.p("TradeHangPriceAvg", (double) b.Prices.get(i)));
		}
		return list(rows);
	}

	// ---- brokers ----

	private Object brokerList(Call c) {
		Params q = c.p.obj("qry", "query");
		List<Store.Broker> ks = new ArrayList<Store.Broker>();
		if (st.hasData(c.city())) {
			ks.addAll(st.d.Brokers);
		}
		if (q != null && q.flag("HasKeyWord") && q.str("KeyWord", "Keyword") != null) {
			String k = q.str("KeyWord", "Keyword").trim();
			BuildingApi b = new BuildingApi(st);
			ks.removeIf(x -> !(x.Name + x.CompanyName + x.StoreName + b.serviceBoardNames(x)).contains(k));
		}
		if (q != null && q.flag("HasSurround") && q.dbl("Lat") != null && q.dbl("Lng") != null) {
			double lat = q.dbl("Lat"), lng = q.dbl("Lng"), radius = q.dbl("Radius") == null ? 1 : q.dbl("Radius");
			ks.removeIf(x -> Store.dist(lat, lng, x.GisLat, x.GisLng) > radius);
			ks.sort(Comparator.comparingDouble(x -> Store.dist(lat, lng, x.GisLat, x.GisLng)));
		}
		List<J> rows = new ArrayList<J>();
		for (Store.Broker k : ks) {
			rows.add(brokerModel(c, k));
		}
		return page("Brokers", rows, c, c.ps(10));
	}

	private Object broker(Call c) {
		Long id = c.p.lng("id", "brokerId");
		Store.Broker k = id == null ? null : st.brokers.get(id);
		if (k == null) {
			throw new Call.Fail("1", "没有这个经纪人", 404);
		}
		return brokerModel(c, k);
	}
}
