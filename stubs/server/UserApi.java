// Stands in for the app's API server (replacement server): favourites (collector), following brokers, publishing
// houses to sell or let, and buy/rent requirements (also the old screens' /req/add).
package server;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {

	private final Store st;
	private final BuildingApi buildings;
	private final HouseApi houses;

	UserApi(Store st) {
		this.st = st;
		this.buildings = new BuildingApi(st);
		this.houses = new HouseApi(st);
	}

	void register(Map<String, Call.Handler> r) {
		r.put("api/collector/add", this::collect);
		r.put("api/collector/remove", this::uncollect);
		r.put("api/collector/iscollected", this::isCollected);
		r.put("api/collector/gettrades", c -> favList(c, 1));
		r.put("api/collector/getleases", c -> favList(c, 2));
		r.put("api/collector/getnews", c -> favList(c, 3));
		r.put("api/collector/getbuildings", c -> favList(c, 4));
		r.put("api/collector/getbrokers", this::followedBrokers);
		r.put("api/broker/isattention", this::isAttention);
		r.put("api/broker/attention", this::attention);
		r.put("api/publish/sell", c -> publish(c, 0));
		r.put("api/publish/rent", c -> publish(c, 1));
		r.put("api/publish/getmine", this::myPublishes);
		r.put("api/publish/cancel", this::cancelPublish);
		r.put("api/publish/getbrokers", this::publishBrokers);
		r.put("api/req/submit", this::submitReq);
		r.put("api/req/getbrokers", this::reqBrokers);
		r.put("/req/add", this::reqAdd);
	}

	// ---- favourites ----

	private List<Store.Fav> favs(long user) {
		return st.favs.computeIfAbsent(user, k -> new ArrayList<Store.Fav>());
	}

	private Object collect(Call c) {
		long user = c.needUser();
		String[] keys = { "TradeInfo", "LeaseInfo", "NewInfo", "BuildingInfo" };
		for (int i = 0; i < keys.length; i++) {
			Params info = c.p.obj(keys[i]);
			if (info == null) {
				continue;
			}
			int type = i + 1;
			Long id = info.lng("Id");
			if (id == null || (type == 4 ? !st.buildings.containsKey(id) : !st.listingById.containsKey(id)
					|| st.listingById.get(id).kind != type)) {
				throw Call.fail(type == 4 ? "没有这个小区" : "该房源已下架");
			}
			for (Store.Fav f : favs(user)) {
				if (f.type == type && f.infoId == id) {
					return J.j().p("NewId", f.newId);
				}
			}
			Store.Fav f = new Store.Fav();
			f.newId = st.seq.getAndIncrement();
			f.type = type;
			f.infoId = id;
			f.info = info.o;
			favs(user).add(0, f);
			return J.j().p("NewId", f.newId);
		}
		Params broker = c.p.obj("BrokerInfo");
		if (broker != null) {
			Long id = broker.lng("Id");
			if (id == null || !st.brokers.containsKey(id)) {
				throw Call.fail("没有这个经纪人");
			}
			follows(followerKey(c)).put(id, st.now());
			return J.j().p("NewId", id);
		}
		throw Call.fail("收藏内容为空");
	}

	private Object uncollect(Call c) {
		long user = c.needUser();
		Integer type = c.p.integer("Type");
		List<Long> ids = c.p.longs("Id");
		int removed = 0;
		if (c.p.has("IsRemoveAttention") || type != null && type == 5) {
			Map<Long, String> f = follows(followerKey(c));
			for (Long id : ids) {
				removed += f.remove(id) != null ? 1 : 0;
			}
			return J.j().p("Count", removed);
		}
		for (Iterator<Store.Fav> it = favs(user).iterator(); it.hasNext();) {
			Store.Fav f = it.next();
			if ((type == null || f.type == type) && ids.contains(f.newId)) {
				it.remove();
				removed++;
			}
		}
		if (removed == 0) {
			// ids of the houses themselves are taken too
			for (Iterator<Store.Fav> it = favs(user).iterator(); it.hasNext();) {
				Store.Fav f = it.next();
				if ((type == null || f.type == type) && ids.contains(f.infoId)) {
					it.remove();
					removed++;
				}
			}
		}
		if (removed == 0 && !ids.isEmpty()) {
			throw Call.fail("收藏不存在");
		}
		return J.j().p("Count", removed);
	}

	private Object isCollected(Call c) {
		Long user = c.user();
		Long id = c.p.lng("InfoId", "Id");
		int type = c.p.integer(1, "Type");
		if (user != null && id != null) {
			for (Store.Fav f : favs(user)) {
				if (f.type == type && f.infoId == id) {
					return J.j().p("NewId", f.newId);
				}
			}
		}
		return J.j();
	}

	private Object favList(Call c, int type) {
		long user = c.needUser();
		List<J> rows = new ArrayList<J>();
		for (Store.Fav f : favs(user)) {
			if (f.type != type) {
				continue;
			}
			J row;
			if (type == 4) {
				Store.Building b = st.buildings.get(f.infoId);
				row = J.j().p("Id", b.Id).p("BuildingName", b.Name).p("BoardName", st.boardName(b.BoardId))
						.p("RegionName", st.regionName(b.RegionCode)).p("Photo", Images.building(b.Id))
						.p("BuildAvgPrice", (double) st.lastPrice(b.Id)).p("HangRate", st.hangRate(b.Prices))
						.p("LeaseCount", buildings.leaseCount(b.Id)).p("TradeCount", buildings.tradeCount(b.Id));
			} else {
				Store.Listing l = st.listingById.get(f.infoId);
				if (l == null) {
					row = J.j().all(f.info);
				} else {
					J r = houses.row(l, -1);
					row = J.j().p("Id", l.id).p("BldgArea", (float) l.area).p("BoardId", l.boardId)
							.p("BoardName", st.boardName(l.boardId)).p("BuildingId", l.buildingId).p("BuildingName", l.name)
							.p("Floor", l.floor).p("FloorCount", l.floorCount).p("HollCount", l.halls)
							.p("HouseCommend", l.title).p("Pics", HouseApi.pic(l)).p("PriceUnit", houses.priceUnit(l.kind))
							.p("RefPrice", (float) l.price).p("RoomCount", l.rooms);
					for (String k : new String[] { "IsHot", "IsSchoolHouse", "IsTaxless", "IsUrgentSale", "IsUrgentRent",
							"Direct", "RentWay", "NewHouseType" }) {
						if (r.o.has(k)) {
							row.p(k, r.o.get(k));
						}
					}
				}
			}
			rows.add(row.p("NewId", f.newId));
		}
		// rows under the list's own name too (Trades, Leases, News, Buildings)
		J page = Paging.a(rows, c.pi(), c.ps(50));
		return page.p(new String[] { "Trades", "Leases", "News", "Buildings" }[type - 1], page.o.get("List"));
	}

	// ---- following brokers ----

	/** Who follows: the logged-in user, else the device. */
	private String followerKey(Call c) {
		if (c.user() != null) {
			return String.valueOf(c.user());
		}
		Long cust = c.p.lng("CustId");
		if (cust != null && cust > 0) {
			return String.valueOf(cust);
		}
		String cid = c.p.str("Cid", "ClientId");
		return cid == null ? "" : "cid:" + cid;
	}

	private LinkedHashMap<Long, String> follows(String key) {
		return st.attentions.computeIfAbsent(key, k -> new LinkedHashMap<Long, String>());
	}

	private Object isAttention(Call c) {
		Long target = c.p.lng("TargetCustId", "BrokerId");
		return J.j().p("IsAttention", target != null && follows(followerKey(c)).containsKey(target));
	}

	private Object attention(Call c) {
		Long target = c.p.lng("TargetCustId", "BrokerId");
		if (target == null || !st.brokers.containsKey(target) && !st.users.containsKey(target)) {
			throw Call.fail("没有这个经纪人");
		}
		String key = followerKey(c);
		if (key.isEmpty()) {
			throw Call.fail("缺少设备标识");
		}
		if (c.p.integer(0, "Type") == 1) {
			follows(key).remove(target);
		} else {
			follows(key).put(target, st.now());
		}
		return J.j().p("IsAttention", follows(key).containsKey(target));
	}

	private Object followedBrokers(Call c) {
		long user = c.needUser();
		List<J> rows = new ArrayList<J>();
		List<String> keys = new ArrayList<String>();
		keys.add(String.valueOf(user));
		String cid = c.p.str("Cid", "ClientId");
		if (cid != null) {
			keys.add("cid:" + cid);
		}
		List<Long> seen = new ArrayList<Long>();
		for (String key : keys) {
			for (Long id : follows(key).keySet()) {
				Store.Broker k = st.brokers.get(id);
				if (k != null && !seen.contains(id)) {
					seen.add(id);
					rows.add(buildings.broker(k).p("NewId", id));
				}
			}
		}
		int ps = c.ps(50);
		return J.j().p("TotalCount", rows.size()).p("TotalPage", Paging.pages(rows.size(), ps))
				.p("Brokers", Paging.page(rows, c.pi(), ps));
	}

	// ---- publishing ----

	private Object publish(Call c, int type) {
		Store.Publish p = new Store.Publish();
		p.type = type;
		p.buildingId = c.p.lng("BuildingId");
		p.buildingName = c.p.str("BuildingName");
		Store.Building b = p.buildingId == null ? null : st.buildings.get(p.buildingId);
		if (b == null && p.buildingName != null) {
			for (Store.Building x : st.d.Buildings) {
				if (x.Name.equals(p.buildingName.trim())) {
					b = x;
				}
			}
		}
		if (b == null && (p.buildingName == null || p.buildingName.trim().isEmpty())) {
			throw Call.fail("请选择小区");
		}
		Double area = c.p.dbl("Area"), price = c.p.dbl("Price");
		if (area == null || area <= 0) {
			throw Call.fail("请输入面积");
		}
		if (price == null || price <= 0) {
			throw Call.fail(type == 0 ? "请输入售价" : "请输入租金");
		}
		p.phone = c.p.str("Phone");
		if (!CommonApi.validPhone(p.phone)) {
			throw Call.fail("请输入正确的手机号");
		}
		if (b != null) {
			p.buildingId = b.Id;
			p.buildingName = b.Name;
		}
		p.area = area.floatValue();
		p.price = price.floatValue();
		p.roomCount = c.p.integer("RoomCount");
		p.custName = c.p.str("CustName");
		p.custId = c.user() != null ? c.user() : c.p.lng("CustId");
		p.clientId = c.p.str("ClientId");
		p.platform = c.p.str("Platform");
		p.description = c.p.str("Description");
		p.createTime = st.now();
		p.id = st.seq.getAndIncrement();
		if (b != null) {
			for (Store.Broker k : buildings.brokersFor(b, 5, false, null)) {
				p.brokers.add(k.Id);
			}
		}
		st.publishes.add(p);
		return J.j().p("NoticeCustCount", (long) p.brokers.size()).p("Id", p.id);
	}

	private boolean owns(Call c, Long custId, String clientId) {
		Long user = c.user() != null ? c.user() : c.p.lng("CustId");
		if (user != null && user > 0) {
			return user.equals(custId);
		}
		String cid = c.p.str("ClientId", "Cid");
		return cid != null && cid.equals(clientId);
	}

	private Object myPublishes(Call c) {
		Integer type = c.p.integer("PublishType");
		List<J> rows = new ArrayList<J>();
		for (int i = st.publishes.size() - 1; i >= 0; i--) {
			Store.Publish p = st.publishes.get(i);
			if (!p.cancelled && (type == null || type == p.type) && owns(c, p.custId, p.clientId)) {
				rows.add(J.j().p("Id", p.id).p("BuildingId", p.buildingId).p("BuildingName", p.buildingName)
						.p("Area", p.area).p("Price", p.price).p("RoomCount", p.roomCount).p("Phone", p.phone)
						.p("Platform", p.platform).p("Description", p.description).p("CreateTime", p.createTime)
						.p("BrokerCount", p.brokers.size()));
			}
		}
		return Paging.a(rows, c.pi(), c.ps(10));
	}

	private Store.Publish publishOf(Call c) {
		Long id = c.p.lng("PublishId", "Id");
		for (Store.Publish p : st.publishes) {
			if (id != null && p.id == id && !p.cancelled) {
				if (!owns(c, p.custId, p.clientId)) {
					throw Call.fail("无权操作该房源");
				}
				return p;
			}
		}
		throw Call.fail("该房源不存在");
	}

	private Object cancelPublish(Call c) {
		publishOf(c).cancelled = true;
		return J.j();
	}

	private List<J> brokerRows(List<Long> ids, String since, long ownerId) {
		List<J> rows = new ArrayList<J>();
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
		long t0;
		try {
			t0 = f.parse(since).getTime();
		} catch (java.text.ParseException e) {
			t0 = System.currentTimeMillis();
		}
		for (int i = 0; i < ids.size(); i++) {
			Store.Broker k = st.brokers.get(ids.get(i));
			rows.add(J.j().p("PublishCustId", ownerId * 100 + i + 1).p("BrokerId", k.Id)
					.p("RobTime", f.format(new java.util.Date(t0 + (i + 1) * 7 * 60 * 1000L)))
					.p("CompanyName", k.CompanyName).p("Name", k.Name).p("Photo", Images.person(k.Id)).p("Phone", k.Tel)
					.p("Level", k.Level));
		}
		return rows;
	}

	private Object publishBrokers(Call c) {
		Store.Publish p = publishOf(c);
		return Paging.a(brokerRows(p.brokers, p.createTime, p.id), c.pi(), c.ps(10));
	}

	// ---- requirements (求购/求租) ----

	private List<Long> brokersForArea(String region, Long board) {
		List<Long> out = new ArrayList<Long>();
		for (Store.Broker k : st.d.Brokers) {
			boolean ok = false;
			for (Long b : k.ServiceBoards) {
				ok |= board != null && board > 0 ? b.equals(board)
						: region != null && st.boards.get(b).RegionCode.equals(region);
			}
			if (ok) {
				out.add(k.Id);
			}
		}
		return out;
	}

	private Object submitReq(Call c) {
		Store.Req q = new Store.Req();
		q.phone = c.p.str("Phone");
		if (!CommonApi.validPhone(q.phone)) {
			throw Call.fail("请输入正确的手机号");
		}
		q.regionCode = c.p.str("RegionCode");
		q.boardId = c.p.lng("BoardId");
		if (q.regionCode == null && q.boardId != null && st.boards.containsKey(q.boardId)) {
			q.regionCode = st.boards.get(q.boardId).RegionCode;
		}
		if (q.regionCode == null || !st.regions.containsKey(q.regionCode)) {
			throw Call.fail("请选择区域");
		}
		q.type = c.p.integer(0, "ReqType", "Type");
		q.regionName = st.regionName(q.regionCode);
		q.boardName = q.boardId != null ? st.boardName(q.boardId) : c.p.str("BoardName");
		q.areaName = c.p.str("AreaName");
		q.roomName = c.p.str("RoomName");
		q.roomCount = c.p.integer("RoomCount");
		q.lowArea = f(c.p.dbl("LowArea"));
		q.highArea = f(c.p.dbl("HignArea", "HighArea"));
		q.lowPrice = f(c.p.dbl("LowPrice"));
		q.highPrice = f(c.p.dbl("HignPrice", "HighPrice"));
		q.custName = c.p.str("CustName");
		q.custId = c.user() != null ? c.user() : c.p.lng("CustId");
		q.clientId = c.p.str("ClientId");
		q.platform = c.p.str("Platform");
		q.description = c.p.str("Description");
		q.createTime = st.now();
		q.id = st.seq.getAndIncrement();
		q.brokers.addAll(brokersForArea(q.regionCode, q.boardId));
		st.reqs.add(q);
		return J.j().p("NoticeCustCount", (long) q.brokers.size()).p("Id", q.id);
	}

	private static Float f(Double d) {
		return d == null ? null : d.floatValue();
	}

	private Store.Req reqOf(Call c) {
		Long id = c.p.lng("ReqId", "Id");
		for (Store.Req q : st.reqs) {
			if (id != null && q.id == id) {
				if (!owns(c, q.custId, q.clientId)) {
					throw Call.fail("无权操作该需求");
				}
				return q;
			}
		}
		throw Call.fail("该需求不存在");
	}

	private Object reqBrokers(Call c) {
		Store.Req q = reqOf(c);
		return Paging.a(brokerRows(q.brokers, q.createTime, q.id), c.pi(), c.ps(10));
	}

	/** The old screens' requirement (family B, form fields): brokers of the region, nearest first. */
	private Object reqAdd(Call c) {
		Store.Req q = new Store.Req();
		q.phone = c.p.str("tel");
		q.custName = c.p.str("custName");
		if (q.phone == null || q.phone.trim().isEmpty()) {
			throw new Call.Fail("1", "请输入联系电话");
		}
		q.regionCode = c.p.str("regionCode");
		q.regionName = c.p.str("regionName");
		q.boardName = c.p.str("plateName");
		for (Store.Board b : st.d.Boards) {
			if (b.Name.equals(q.boardName)) {
				q.boardId = b.Id;
			}
		}
		q.price = c.p.str("price");
		q.areaName = c.p.str("arear", "area");
		q.roomName = c.p.str("houseType");
		q.type = c.p.integer(0, "reqType");
		q.createTime = st.now();
		q.id = st.seq.getAndIncrement();
		List<Long> ids = brokersForArea(q.regionCode, q.boardId);
		Double lat = c.p.dbl("epoX"), lng = c.p.dbl("epoY");
		if (ids.isEmpty()) {
			for (Store.Broker k : st.d.Brokers) {
				ids.add(k.Id);
			}
		}
		if (lat != null && lng != null && lat != 0) {
			ids.sort(java.util.Comparator.comparingDouble(id -> Store.dist(lat, lng, st.brokers.get(id).GisLat,
					st.brokers.get(id).GisLng)));
		}
		q.brokers.addAll(ids.subList(0, Math.min(5, ids.size())));
		st.reqs.add(q);
		List<J> rows = new ArrayList<J>();
		for (Long id : q.brokers) {
			Store.Broker k = st.brokers.get(id);
			rows.add(J.j().p("BrokerId", k.Id).p("BrokerName", k.Name).p("Tel", k.Tel));
		}
		return J.j().p("Code", 1).p("ReqId", q.id).p("Broker", rows);
	}

}
