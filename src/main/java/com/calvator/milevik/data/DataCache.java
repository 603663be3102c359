/*
 * Gives one city's pages a local SQLite store with two tables: lists, which keeps every option
 * list as one JSON row keyed by name and tag, and collectors, which keeps collected items as JSON
 * keyed by type and item Id. All DataCache objects for a city share one open helper through
 * storeOf, so reads and writes from pages and loading tasks go to the same connection. Getters
 * decode with Gson and fall back to an empty list, except getDataVersion; savers overwrite the
 * row, and saving null removes it. Many getters are plain aliases of one another and read the same
 * row.
 */
package com.calvator.milevik.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calvator.milevik.bean.AgencyCompany;
import com.calvator.milevik.bean.AgesSection;
import com.calvator.milevik.bean.AreaSection;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.bean.BorrowRate;
import com.calvator.milevik.bean.BuildingType;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.bean.DataVersion.DataVersionResult;
import com.calvator.milevik.bean.Deck;
import com.calvator.milevik.bean.DeliveryDate;
import com.calvator.milevik.bean.Direct;
import com.calvator.milevik.bean.House_Type;
import com.calvator.milevik.bean.LeaseWay;
import com.calvator.milevik.bean.NewStatus;
import com.calvator.milevik.bean.PriceSection;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.bean.RoomType;
import com.calvator.milevik.bean.SchoolType;
import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.bean.SubwayStation;
import com.calvator.milevik.bean.collector.Building;
import com.calvator.milevik.bean.collector.HouseCollectorModel;
import com.calvator.milevik.bean.collector.Lease;
import com.calvator.milevik.bean.collector.New;
import com.calvator.milevik.bean.collector.Trade;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地缓存：每个城市一个数据库，保存筛选条件等基础数据列表和本地收藏。
 * 列表以JSON保存，按名称和标签（如1二手房、2租房、3新房）区分；读取不到时返回空列表。
 */
public class DataCache {

	private static final String LISTS = "lists";
	private static final String COLLECTORS = "collectors";
	/** Collector types, as in the remove requests: 1 trade, 2 lease, 3 new, 4 building. */
	private static final int TYPE_BUILDING = 4;
	/**
	 * Matches the three house types at once, so deletes and record-id lookups by a house Id ignore
	 * whether it was saved as trade, lease or new.
	 */
	private static final String HOUSE_TYPES = "type in (1, 2, 3)";

	/**
	 * Helpers are keyed by database path and guarded by a lock on this map; entries are only
	 * added, so a helper lasts as long as the process.
	 */
	private static final Map<String, Store> STORES = new HashMap<String, Store>();
	private static final Gson GSON = new Gson();

	private final String city;
	private final Store store;

	public DataCache(Context context, String city) {
		this.city = city;
		// Each city has its own database file, data_cache_ followed by the city string, so two
		// caches for the same city share one helper.
		this.store = storeOf(context, "data_cache_" + city);
	}

	/**
	 * One open helper per database file, shared by every DataCache of that city, so the pages and
	 * the loading tasks use the same connection.
	 */
	private static Store storeOf(Context context, String name) {
		// Prefers the application context, so the helper kept in STORES does not hold on to an
		// activity.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		String path = app.getDatabasePath(name).getPath();
		synchronized (STORES) {
			Store store = STORES.get(path);
			if (store == null) {
				store = new Store(app, name);
				STORES.put(path, store);
			}
			return store;
		}
	}

	private static final class Store extends SQLiteOpenHelper {

		Store(Context context, String name) {
			super(context, name, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// One JSON row per (name, tag); lists with no tag use the empty string.
			db.execSQL("create table " + LISTS + " (name text not null, tag text not null, json text,"
					+ " primary key (name, tag))");
			// new_id keeps the server record id beside the item's own Id, so lookups need not
			// parse the JSON.
			db.execSQL("create table " + COLLECTORS + " (type integer not null, item_id integer,"
					+ " new_id integer, json text, primary key (type, item_id))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Any version change drops both tables, losing the cached lists and the local
			// collectors, and then builds them again.
			db.execSQL("drop table if exists " + LISTS);
			db.execSQL("drop table if exists " + COLLECTORS);
			onCreate(db);
		}
	}

	/* ---------------- lists ---------------- */

	private String json(String name, String tag) {
		Cursor c = store.getReadableDatabase().query(LISTS, new String[] { "json" },
				"name = ? and tag = ?", new String[] { name, tag }, null, null, null);
		try {
			// The primary key allows at most one row, so only the first row is read.
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	private <T> ArrayList<T> getList(String name, String tag, Type type) {
		String json = json(name, tag);
		// A missing row and a stored JSON null both end as an empty list, so the list getters
		// built on this never return null.
		ArrayList<T> list = json == null ? null : GSON.<ArrayList<T>>fromJson(json, type);
		return list == null ? new ArrayList<T>() : list;
	}

	private void put(String name, String tag, Object value) {
		// Saving null deletes only the row for that tag, and a later get then returns an empty
		// list.
		if (value == null) {
			clear(name, tag);
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("name", name);
		cv.put("tag", tag);
		cv.put("json", GSON.toJson(value));
		// REPLACE overwrites any earlier list with the same name and tag.
		store.getWritableDatabase().insertWithOnConflict(LISTS, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * A null tag clears the list under every tag.
	 */
	private void clear(String name, String tag) {
		if (tag == null) {
			store.getWritableDatabase().delete(LISTS, "name = ?", new String[] { name });
		} else {
			store.getWritableDatabase().delete(LISTS, "name = ? and tag = ?", new String[] { name, tag });
		}
	}

	private static String tag(int tag) {
		return String.valueOf(tag);
	}

	// 区县
	public ArrayList<Region> getRegions() {
		return getList("regions", "", new TypeToken<ArrayList<Region>>() {}.getType());
	}

	public void saveRegions(ArrayList<Region> regions) {
		put("regions", "", regions);
	}

	public void clearRegions() {
		clear("regions", null);
	}

	// 板块，按区县代码
	public ArrayList<Board> getBoards(String regionCode) {
		// String.valueOf turns a null region code into the tag "null", so a list saved and read
		// with null still matches.
		return getList("boards", String.valueOf(regionCode), new TypeToken<ArrayList<Board>>() {}.getType());
	}

	public void saveBoards(ArrayList<Board> boards, String regionCode) {
		put("boards", String.valueOf(regionCode), boards);
	}

	// 开通城市
	public ArrayList<City> getCities() {
		return getList("cities", "", new TypeToken<ArrayList<City>>() {}.getType());
	}

	public void saveCities(ArrayList<City> cities) {
		put("cities", "", cities);
	}

	public void clearCities() {
		clear("cities", null);
	}

	/**
	 * The open city this cache belongs to, or null when the city list holds no such domain.
	 */
	public City getCachedCity() {
		for (City c : getCities()) {
			// The constructor's city string is compared with each City's domain, and the first
			// match is returned.
			if (c.getDomain() != null && c.getDomain().equals(city)) {
				return c;
			}
		}
		return null;
	}

	// 地铁线路及站点
	public ArrayList<SubwayLine> getSubwayLines() {
		return getList("subway_lines", "", new TypeToken<ArrayList<SubwayLine>>() {}.getType());
	}

	public ArrayList<SubwayLine> getSubways() {
		return getSubwayLines();
	}

	public void saveSubwayLines(ArrayList<SubwayLine> lines) {
		put("subway_lines", "", lines);
	}

	public void clearSubways() {
		clear("subway_lines", null);
		// Station lists are tagged per line, so a null tag drops the stations of every line
		// together with the lines.
		clear("subway_stations", null);
	}

	public ArrayList<SubwayStation> getStations(Long lineId) {
		return getList("subway_stations", String.valueOf(lineId), new TypeToken<ArrayList<SubwayStation>>() {}.getType());
	}

	public void saveStations(ArrayList<SubwayStation> stations, Long lineId) {
		put("subway_stations", String.valueOf(lineId), stations);
	}

	// 价格区间
	public ArrayList<PriceSection> getPricesSections(int type) {
		// Each listing type has its own price list, tagged with the decimal text of the type; type
		// 2 is stored under "2".
		return getList("prices", tag(type), new TypeToken<ArrayList<PriceSection>>() {}.getType());
	}

	public ArrayList<PriceSection> getPriceSections(int type) {
		return getPricesSections(type);
	}

	public ArrayList<PriceSection> getPrices(int type) {
		return getPricesSections(type);
	}

	public void savePricesSections(ArrayList<PriceSection> prices, int type) {
		put("prices", tag(type), prices);
	}

	public void clearPrices(int type) {
		// Clears only this type's tag, whereas clearAges drops the ages of every type.
		clear("prices", tag(type));
	}

	// 小区均价区间
	public ArrayList<PriceSection> getBuildingPrices() {
		return getList("building_prices", "", new TypeToken<ArrayList<PriceSection>>() {}.getType());
	}

	public ArrayList<PriceSection> getPriceSections() {
		return getBuildingPrices();
	}

	public void saveBuildingPrices(ArrayList<PriceSection> prices) {
		put("building_prices", "", prices);
	}

	// 小区类型
	public ArrayList<BuildingType> getBuildingTypes() {
		return getList("building_types", "", new TypeToken<ArrayList<BuildingType>>() {}.getType());
	}

	public ArrayList<BuildingType> getBuildingHouseTypes() {
		return getBuildingTypes();
	}

	public void saveBuildingTypes(ArrayList<BuildingType> types) {
		put("building_types", "", types);
	}

	public void clearBuildingHouseTypes() {
		clear("building_types", null);
	}

	// 面积区间
	public ArrayList<AreaSection> getAreaSections(int type) {
		return getList("areas", tag(type), new TypeToken<ArrayList<AreaSection>>() {}.getType());
	}

	public ArrayList<AreaSection> getAreas(int type) {
		return getAreaSections(type);
	}

	public void saveAreaSections(ArrayList<AreaSection> areas, int type) {
		put("areas", tag(type), areas);
	}

	public void clearAreas(int type) {
		clear("areas", tag(type));
	}

	// 房龄
	public ArrayList<AgesSection> getHouseAges(int type) {
		return getList("ages", tag(type), new TypeToken<ArrayList<AgesSection>>() {}.getType());
	}

	public ArrayList<AgesSection> getAgeSections(int type) {
		return getHouseAges(type);
	}

	public ArrayList<AgesSection> getAges(int type) {
		return getHouseAges(type);
	}

	public void saveHouseAges(ArrayList<AgesSection> ages, int type) {
		put("ages", tag(type), ages);
	}

	public void clearAges() {
		clear("ages", null);
	}

	// 朝向
	public ArrayList<Direct> getDirectSections(int type) {
		return getList("directs", tag(type), new TypeToken<ArrayList<Direct>>() {}.getType());
	}

	public ArrayList<Direct> getDirects(int type) {
		return getDirectSections(type);
	}

	public ArrayList<Direct> getDirections(int type) {
		return getDirectSections(type);
	}

	public void saveDirectSections(ArrayList<Direct> directs, int type) {
		put("directs", tag(type), directs);
	}

	public void clearDirections(int type) {
		clear("directs", tag(type));
	}

	// 装修
	public ArrayList<Deck> getDecks(int type) {
		return getList("decks", tag(type), new TypeToken<ArrayList<Deck>>() {}.getType());
	}

	public void saveDecks(ArrayList<Deck> decks, int type) {
		put("decks", tag(type), decks);
	}

	public void clearDecks(int type) {
		clear("decks", tag(type));
	}

	// 房屋类型
	public ArrayList<House_Type> getHouseTypes(int type) {
		return getList("house_types", tag(type), new TypeToken<ArrayList<House_Type>>() {}.getType());
	}

	public void saveHouseTypes(ArrayList<House_Type> houseTypes, int type) {
		put("house_types", tag(type), houseTypes);
	}

	public void clearHouseTypes(int type) {
		clear("house_types", tag(type));
	}

	// 租赁方式
	public ArrayList<LeaseWay> getLeaseWays() {
		return getList("lease_ways", "", new TypeToken<ArrayList<LeaseWay>>() {}.getType());
	}

	public ArrayList<LeaseWay> getRentWays() {
		return getLeaseWays();
	}

	public void saveLeaseWays(ArrayList<LeaseWay> leaseWays) {
		put("lease_ways", "", leaseWays);
	}

	public void clearRentWays() {
		clear("lease_ways", null);
	}

	// 房源来源（本地构造的静态选项），3为新房
	public ArrayList<CustomInfo> getSources(int type) {
		return getList("sources", tag(type), new TypeToken<ArrayList<CustomInfo>>() {}.getType());
	}

	public ArrayList<CustomInfo> getStaticOptions(int type) {
		return getSources(type);
	}

	public ArrayList<CustomInfo> getStaticNewOptions() {
		// Fixed to tag 3, the new-house options.
		return getSources(3);
	}

	public void saveSources(ArrayList<CustomInfo> sources, int type) {
		put("sources", tag(type), sources);
	}

	// 排序方式
	public ArrayList<CustomInfo> getSorts() {
		return getList("sorts", "", new TypeToken<ArrayList<CustomInfo>>() {}.getType());
	}

	public ArrayList<CustomInfo> getSortInfos() {
		return getSorts();
	}

	public void saveSorts(ArrayList<CustomInfo> sorts) {
		put("sorts", "", sorts);
	}

	// 常用项（1小区，2公交，3学校）
	public ArrayList<CustomInfo> getCustomInfos(int type) {
		return getList("custom_infos", tag(type), new TypeToken<ArrayList<CustomInfo>>() {}.getType());
	}

	public void saveCustomInfos(ArrayList<CustomInfo> infos, int type) {
		put("custom_infos", tag(type), infos);
	}

	// 交房时间
	public ArrayList<DeliveryDate> getDeliveryDates() {
		return getList("delivery_dates", "", new TypeToken<ArrayList<DeliveryDate>>() {}.getType());
	}

	public void saveDeliveryDates(ArrayList<DeliveryDate> dates) {
		put("delivery_dates", "", dates);
	}

	public void clearDeliveryDates() {
		clear("delivery_dates", null);
	}

	// 新房状态
	public ArrayList<NewStatus> getNewStatuses() {
		return getList("new_statuses", "", new TypeToken<ArrayList<NewStatus>>() {}.getType());
	}

	public void saveNewStatuses(ArrayList<NewStatus> statuses) {
		put("new_statuses", "", statuses);
	}

	public void clearNewStatuses() {
		clear("new_statuses", null);
	}

	// 贷款利率
	public ArrayList<BorrowRate> getBorrowRates() {
		return getList("borrow_rates", "", new TypeToken<ArrayList<BorrowRate>>() {}.getType());
	}

	public ArrayList<BorrowRate> getRates() {
		return getBorrowRates();
	}

	public void saveBorrowRates(ArrayList<BorrowRate> rates) {
		put("borrow_rates", "", rates);
	}

	public void clearRates() {
		clear("borrow_rates", null);
	}

	// 利率选项
	public ArrayList<CustomInfo> getRateOptions() {
		return getList("rate_options", "", new TypeToken<ArrayList<CustomInfo>>() {}.getType());
	}

	public void saveRateOptions(ArrayList<CustomInfo> options) {
		put("rate_options", "", options);
	}

	public void clearRateOptions() {
		clear("rate_options", null);
	}

	// 户型
	public ArrayList<RoomType> getRoomTypes() {
		return getList("room_types", "", new TypeToken<ArrayList<RoomType>>() {}.getType());
	}

	public void saveRoomTypes(ArrayList<RoomType> roomTypes) {
		put("room_types", "", roomTypes);
	}

	public void clearRoomTypes() {
		clear("room_types", null);
	}

	// 学校类型
	public ArrayList<SchoolType> getSchoolTypes() {
		return getList("school_types", "", new TypeToken<ArrayList<SchoolType>>() {}.getType());
	}

	public void saveSchoolTypes(ArrayList<SchoolType> types) {
		put("school_types", "", types);
	}

	public void clearSchoolTypes() {
		clear("school_types", null);
	}

	// 中介公司及费率
	public ArrayList<AgencyCompany> getCompanies() {
		return getList("agency_companies", "", new TypeToken<ArrayList<AgencyCompany>>() {}.getType());
	}

	public void saveAgencyFees(ArrayList<AgencyCompany> companies) {
		put("agency_companies", "", companies);
	}

	/**
	 * The company titles, in list order.
	 */
	public ArrayList<String> getAgencyFees() {
		ArrayList<String> titles = new ArrayList<String>();
		for (AgencyCompany company : getCompanies()) {
			// Titles are copied in stored order; a company without a title adds a null entry.
			titles.add(company.getTitle());
		}
		return titles;
	}

	public AgencyCompany getCompany(String title) {
		for (AgencyCompany company : getCompanies()) {
			// Returns the first company whose title equals the argument; a null argument matches
			// none.
			if (company.getTitle() != null && company.getTitle().equals(title)) {
				return company;
			}
		}
		return null;
	}

	// 数据版本
	public DataVersionResult getDataVersion() {
		String json = json("data_version", "");
		// Unlike the list getters, this returns null when no version has been saved.
		return json == null ? null : GSON.fromJson(json, DataVersionResult.class);
	}

	public void saveDataVersion(DataVersionResult version) {
		put("data_version", "", version);
	}

	/* ---------------- collectors ---------------- */

	private static Class<?> collectorClass(int type) {
		switch (type) {
		case 1:
			return Trade.class;
		case 2:
			return Lease.class;
		case 3:
			return New.class;
		// Any type other than 1 to 3, TYPE_BUILDING included, is read back as Building.
		default:
			return Building.class;
		}
	}

	/**
	 * Saves or replaces the collected item of the type by its Id, keeping its server record id
	 * (NewId) in a column of its own.
	 */
	private void putCollector(int type, Long itemId, Object item) {
		JsonElement tree = GSON.toJsonTree(item);
		// NewId is looked up by its serialized field name, so new_id is filled only for items
		// whose JSON carries NewId, such as New; the item has to serialize to a JSON object.
		JsonElement newId = tree.getAsJsonObject().get("NewId");
		ContentValues cv = new ContentValues();
		cv.put("type", type);
		cv.put("item_id", itemId);
		if (newId != null && !newId.isJsonNull()) {
			cv.put("new_id", newId.getAsLong());
		} else {
			cv.putNull("new_id");
		}
		cv.put("json", GSON.toJson(tree));
		// The (type, item_id) key with REPLACE keeps one row per item: saving it again deletes the
		// old row and inserts a new one, which then sorts last by rowid.
		store.getWritableDatabase().insertWithOnConflict(COLLECTORS, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	@SuppressWarnings("unchecked")
	private <T> ArrayList<T> collectors(int type) {
		ArrayList<T> items = new ArrayList<T>();
		Class<?> cls = collectorClass(type);
		Cursor c = store.getReadableDatabase().query(COLLECTORS, new String[] { "json" }, "type = ?",
				new String[] { tag(type) }, null, null, "rowid");
		try {
			while (c.moveToNext()) {
				items.add((T) GSON.fromJson(c.getString(0), cls));
			}
		} finally {
			c.close();
		}
		return items;
	}

	private boolean deleteCollector(String typeClause, Long itemId) {
		if (itemId == null) {
			// A null Id deletes nothing and reports false.
			return false;
		}
		// Returns true when at least one row matched the type clause and the Id.
		return store.getWritableDatabase().delete(COLLECTORS, typeClause + " and item_id = ?",
				new String[] { String.valueOf(itemId) }) > 0;
	}

	private Long newId(String typeClause, Long itemId) {
		if (itemId == null) {
			return null;
		}
		Cursor c = store.getReadableDatabase().query(COLLECTORS, new String[] { "new_id" },
				typeClause + " and item_id = ? and new_id is not null", new String[] { String.valueOf(itemId) },
				null, null, null);
		try {
			// Returns the first matching row that has a record id; the result is null when there
			// is none.
			return c.moveToFirst() ? c.getLong(0) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * type: 1 二手房, 2 租房, 3 新房
	 */
	public void insertCollector(HouseCollectorModel house, int type) {
		// The house's own Id is the key, so collecting the same house again under the same type
		// replaces its entry.
		putCollector(type, house.getId(), house);
	}

	public void saveHouse(HouseCollectorModel house, int type) {
		putCollector(type, house.getId(), house);
	}

	public void saveBuilding(Building building) {
		putCollector(TYPE_BUILDING, building.getId(), building);
	}

	/**
	 * The elements are Trade, Lease or New, following type.
	 */
	public ArrayList<? extends HouseCollectorModel> queryCollectors(int type) {
		// The cast is unchecked; the elements are of whatever class collectorClass picks for the
		// type.
		return this.<HouseCollectorModel>collectors(type);
	}

	public ArrayList<? extends HouseCollectorModel> getHouses(int type) {
		return queryCollectors(type);
	}

	public ArrayList<Building> getBuildings() {
		return collectors(TYPE_BUILDING);
	}

	/**
	 * Deletes the collected house (trade, lease or new) with this Id.
	 */
	public boolean deleteCollector(Long id) {
		return deleteCollector(HOUSE_TYPES, id);
	}

	public boolean deleteHouse(Long id) {
		return deleteCollector(HOUSE_TYPES, id);
	}

	public boolean deleteBuilding(Long id) {
		return deleteCollector("type = " + TYPE_BUILDING, id);
	}

	public boolean isCollected(Long id) {
		if (id == null) {
			return false;
		}
		// Searches all four types, buildings included, so a house and a building that share an Id
		// both count as collected.
		Cursor c = store.getReadableDatabase().query(COLLECTORS, new String[] { "type" }, "item_id = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		try {
			return c.getCount() > 0;
		} finally {
			c.close();
		}
	}

	/**
	 * The server record id (NewId) of the collected house with this Id, or null.
	 */
	public Long getCollectorId(Long id) {
		return newId(HOUSE_TYPES, id);
	}

	/**
	 * The server record id (NewId) of the collected building with this Id, or null.
	 */
	public Long getRecordId(long id) {
		// The primitive id is boxed, so the null check in newId never applies here.
		return newId("type = " + TYPE_BUILDING, id);
	}

}
