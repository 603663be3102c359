/*
 * Fills a per-city DataCache with lookup lists: area, price, direct, age, deck and room sections;
 * regions and their boards; subway lines and stations; open cities, rates, fees, statuses and
 * option lists. Each list is fetched from the server through ApiClient only when its cached list
 * is empty. Most lists come in pairs. The asynchronous loader runs the check-fetch-save sequence
 * in an AsyncTask and then, on the main thread, posts a numbered empty message to
 * application.getUserInfo() once fresh data has been stored; its synchronous twin does the same
 * work on the calling thread and returns an error-code string. Several lists are also partitioned
 * by an int tag, which is passed to both the cache read and the cache write, while the source and
 * sort lists are built locally instead of being requested. Exceptions are printed and swallowed,
 * so a failed fetch leaves the cache empty and the next call tries again.
 */
package com.calvator.milevik.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.calvator.milevik.base.BaseApplication;
import com.calvator.milevik.bean.AgencyFeeRateResult;
import com.calvator.milevik.bean.AreasSectionResultBean;
import com.calvator.milevik.bean.BaseBean;
import com.calvator.milevik.bean.Board;
import com.calvator.milevik.bean.BoardBean;
import com.calvator.milevik.bean.BoardsResultBean;
import com.calvator.milevik.bean.BorrowRateResultBean;
import com.calvator.milevik.bean.BuildingTypesResult;
import com.calvator.milevik.bean.CityBean;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.bean.DecksSectionResultBean;
import com.calvator.milevik.bean.DeliveryDatesResultBean;
import com.calvator.milevik.bean.DirectSectionResultBean;
import com.calvator.milevik.bean.HouseAgeResultBean;
import com.calvator.milevik.bean.HouseTypesResultBean;
import com.calvator.milevik.bean.LeaseWayResultBean;
import com.calvator.milevik.bean.NewStatusResultBean;
import com.calvator.milevik.bean.OpenCitiesResultBean;
import com.calvator.milevik.bean.PricesSectionResult;
import com.calvator.milevik.bean.PricesSectionResultBean;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.bean.RegionsResultBean;
import com.calvator.milevik.bean.RoomTypesResultBean;
import com.calvator.milevik.bean.SchoolTypeResult;
import com.calvator.milevik.bean.SubwayLine;
import com.calvator.milevik.bean.SubwayLineBean;
import com.calvator.milevik.bean.SubwayLineResultBean;
import com.calvator.milevik.bean.SubwayStation;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.net.ApiClient;

import java.util.ArrayList;

/**
 * 加载相关数据的同步和异步方法
 */
public class LoadingDataUtils {
	/**
	 * 异步加载面积区间数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadAreas(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		// The cache check and the request both run inside doInBackground, so the calling thread
		// never touches DataCache or the network. As AsyncTask requires, execute() must be called
		// from the main thread, and each task instance runs only once.
		AsyncTask<Void, Void, AreasSectionResultBean> task = new AsyncTask<Void, Void, AreasSectionResultBean>() {

			@Override
			protected AreasSectionResultBean doInBackground(Void... arg0) {
				// A new DataCache is opened on each run for the city that the application reports
				// when the background work starts. If the city changes before the task runs, a
				// different cache is checked and filled.
				DataCache dataCache = new DataCache(context,
						application.getCity());
				// Only an empty list for this tag triggers a fetch. Any cached entries skip
				// straight to returning null, so no message is sent for a cache hit.
				if (dataCache.getAreaSections(tag).size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						// The request bean carries the current city and the caller's token, and
						// the path comes from the caller's url, so one method serves any endpoint
						// that answers with an AreasSectionResultBean. A null response would throw
						// on the getter below and be caught.
						AreasSectionResultBean result = (AreasSectionResultBean) ApiClient
								.request(cityBean, AreasSectionResultBean.class,
										url, context, 0);
						if (result.getAreasSection() != null) {
							dataCache.saveAreaSections(result.getAreasSection(), tag);
						}
						// This return sits outside the null check, so the result reaches
						// onPostExecute even when no section list came back. Message 14 can then
						// follow a response whose code is "0" but which saved nothing.
						return result;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reached on a cache hit or after a caught exception; onPostExecute then does
				// nothing.
				return null;
			}

			@Override
			protected void onPostExecute(AreasSectionResultBean result) {
				// Runs on the main thread. Message 14 is posted only when a result exists and its
				// error code is exactly the string "0"; any other code is dropped with no
				// callback.
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(14);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Synchronous twin of loadAreas, which blocks on the network and so belongs on a worker
	 * thread. It returns the server's error code only after a section list has been saved. A cache
	 * hit, a null list or a caught exception all return "0", so the code alone does not separate a
	 * hit from a failure.
	 */
	public static String loadArea(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getAreaSections(tag).size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				AreasSectionResultBean result = (AreasSectionResultBean) ApiClient
						.request(cityBean, AreasSectionResultBean.class, url, context,
								0);
				if (result.getAreasSection() != null) {
					dataCache.saveAreaSections(result.getAreasSection(), tag);
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 加载某个区县下的板块数据，缓存中已有数据时返回"0"，否则返回null
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static String loadBoards(final Context context, final String token,
			final BaseApplication application, final Region region) {
		// Starts as "0", and that value survives only when the region's boards are already cached.
		String code = "0";
		DataCache dataCache = new DataCache(context, application.getCity());
		ArrayList<Board> boards = new ArrayList<Board>();
		// Boards are cached per region code, and the list allocated on the line above is replaced
		// by the cache's list.
		boards = dataCache.getBoards(region.getCode());
		// 如果缓存中没有数据存在
		if (boards.size() == 0) {
			BoardBean boardBean = new BoardBean();
			boardBean.setCity(application.getCity());
			boardBean.setRegionCode(region.getCode());
			boardBean.setToken(token);
			try {
				BoardsResultBean result = (BoardsResultBean) ApiClient.request(
						boardBean, BoardsResultBean.class, "api/common/getboards",
						context,0);
				if (result.getBoards() != null) {
					dataCache.saveBoards(result.getBoards(), region.getCode());
					result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set whenever the cache was empty on entry, whether or not the fetch and save
			// succeeded. A null return therefore means a fetch was attempted, and "0" means
			// nothing was requested.
			code = null;
		}
		return code;
	}

	/**
	 * 异步加载区县及各个区县下的板块数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadRegions(final Context context, final String token,
			final BaseApplication application) {
		// Created on the calling thread and captured by the outer task and by every per-region
		// board task. All of them therefore read and write one cache object, bound to the city
		// that was current at call time.
		final DataCache dataCache = new DataCache(context,
				application.getCity());
		AsyncTask<Void, Void, ArrayList<Region>> task = new AsyncTask<Void, Void, ArrayList<Region>>() {

			@Override
			protected ArrayList<Region> doInBackground(Void... arg0) {
				// This ends up as the cached list or the freshly fetched one. If the fetch fails,
				// it stays the empty cached list, and no board tasks start.
				ArrayList<Region> regions = new ArrayList<Region>();
				regions = dataCache.getRegions();
				if (regions.size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						RegionsResultBean result = (RegionsResultBean) ApiClient
								.request(cityBean, RegionsResultBean.class,
										"api/common/getregions", context,0);
						if (result.getRegions() != null) {
							dataCache.saveRegions(result.getRegions());
							regions = result.getRegions();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Returned whether the regions came from the cache or the network, so the board
				// loading in onPostExecute also runs for cached regions.
				return regions;
			}

			@Override
			protected void onPostExecute(final ArrayList<Region> regions) {
				// On the main thread, one board task starts for each region; with AsyncTask's
				// default serial executor they run one after another. Example: for three regions
				// of which two already have boards cached, three tasks start, but only one request
				// is made and at most one message 11 is posted.
				if (regions != null) {
					for (final Region region : regions) {
						AsyncTask<Void, Void, BoardsResultBean> task = new AsyncTask<Void, Void, BoardsResultBean>() {

							@Override
							protected BoardsResultBean doInBackground(
									Void... arg0) {
								ArrayList<Board> boards = new ArrayList<Board>();
								boards = dataCache.getBoards(region.getCode());
								// 如果缓存中没有数据存在
								if (boards.size() == 0) {
									// Same request as loadBoards. It is built only for a region
									// whose cached board list is empty, and it carries that
									// region's code.
									BoardBean cityBean = new BoardBean();
									cityBean.setCity(application.getCity());
									cityBean.setRegionCode(region.getCode());
									cityBean.setToken(token);
									try {
										BoardsResultBean result = (BoardsResultBean) ApiClient
												.request(cityBean,
														BoardsResultBean.class,
														"api/common/getboards",
														context,0);
										if (result.getBoards() != null) {
											dataCache.saveBoards(result.getBoards(),
													region.getCode());
											// Returned only after saving, so a non-null result
											// means this region's boards were just stored. A
											// region with cached boards, a null board list or a
											// failed fetch yields null.
											return result;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								return null;
							}

							@Override
							protected void onPostExecute(BoardsResultBean result) {
								// Posted once per region that received fresh boards with code "0",
								// so a listener may receive message 11 several times for one
								// loadRegions call.
								if (result != null) {
									if (result.getErrorCode().equals("0")) {
										application.getUserInfo()
												.sendEmptyMessage(11);
									}
								}
							}
						};
						task.execute();
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * 加载区县数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static ArrayList<Region> loadRegion(final Context context,
			final String token, final BaseApplication application) {
		// Blocking version of only the region half of loadRegions; it loads no boards. It returns
		// fetched regions after saving them, and otherwise the cached list, which is empty, not
		// null, when the fetch fails.
		DataCache dataCache = new DataCache(context, application.getCity());
		ArrayList<Region> regions = new ArrayList<Region>();
		regions = dataCache.getRegions();
		if (regions.size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				RegionsResultBean result = (RegionsResultBean) ApiClient.request(
						cityBean, RegionsResultBean.class,
						"api/common/getregions", context,0);
				if (result.getRegions() != null) {
					dataCache.saveRegions(result.getRegions());
					regions = result.getRegions();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return regions;
	}

	/**
	 * 异步加载开通城市数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadCities(final Context context, final String token,
			final BaseApplication application) {
		// The open-city list is requested with a BaseBean that holds only the token, so unlike the
		// other requests it sends no city. The cache is still opened under the application's
		// current city.
		AsyncTask<Void, Void, OpenCitiesResultBean> task = new AsyncTask<Void, Void, OpenCitiesResultBean>() {

			@Override
			protected OpenCitiesResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getCities().size() == 0) {
					BaseBean baseBean = new BaseBean();
					baseBean.setToken(token);
					try {
						OpenCitiesResultBean result = (OpenCitiesResultBean) ApiClient
								.request(baseBean, OpenCitiesResultBean.class,
										"api/common/getcities", context,0);
						if (result.getCities() != null) {
							dataCache.saveCities(result.getCities());
							// Only a saved city list reaches onPostExecute, which then posts
							// message 16 when the error code is "0".
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(OpenCitiesResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(16);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * 加载开通城市数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static String loadCity(final Context context, final String token,
			final BaseApplication application) {
		// Blocking twin of loadCities. It returns the server's code after saving the city list,
		// and "0" for a cache hit, a null list or an exception.
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getCities().size() == 0) {
			BaseBean baseBean = new BaseBean();
			baseBean.setToken(token);
			try {
				OpenCitiesResultBean result = (OpenCitiesResultBean) ApiClient
						.request(baseBean, OpenCitiesResultBean.class,
								"api/common/getcities", context,0);
				if (result.getCities() != null) {
					dataCache.saveCities(result.getCities());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载地铁线路及站点数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadSub(final Context context, final String token,
			final BaseApplication application) {
		// Shared by the outer line task and by every per-line station task, in the same way as the
		// cache in loadRegions.
		final DataCache dataCache = new DataCache(context,
				application.getCity());
		AsyncTask<Void, Void, ArrayList<SubwayLine>> task = new AsyncTask<Void, Void, ArrayList<SubwayLine>>() {

			@Override
			protected ArrayList<SubwayLine> doInBackground(Void... arg0) {
				ArrayList<SubwayLine> lines = new ArrayList<SubwayLine>();
				lines = dataCache.getSubwayLines();
				if (lines.size() == 0) {
					SubwayLineBean line = new SubwayLineBean();
					line.setCity(application.getCity());
					// Both flags are set on the line request, and the station tasks below take
					// stations from the returned line objects instead of making another request.
					line.setIsWithStaions(true);
					line.setIsWithCoord(true);
					line.setToken(token);
					try {
						SubwayLineResultBean result = (SubwayLineResultBean) ApiClient
								.request(line, SubwayLineResultBean.class,
										"api/subway/getlines", context,0);

						// A null line list falls through to returning the cached list, which is
						// empty on this path.
						ArrayList<SubwayLine> fetchedLines = result.getLines();
						if (fetchedLines != null) {
							dataCache.saveSubwayLines(fetchedLines);
							return fetchedLines;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Reached on a cache hit or a failed fetch. Cached lines are returned as well, so
				// station caching still runs for them.
				return lines;
			}

			@Override
			protected void onPostExecute(final ArrayList<SubwayLine> lines) {
				// One station task is started per line on the main thread; a line whose
				// getStations() returns null saves nothing and posts nothing.
				if (lines != null) {
					for (final SubwayLine line : lines) {
						AsyncTask<Void, Void, ArrayList<SubwayStation>> task = new AsyncTask<Void, Void, ArrayList<SubwayStation>>() {

							@Override
							protected ArrayList<SubwayStation> doInBackground(
									Void... arg0) {
								// Stations are cached per line id and saved only when none are
								// cached for that id yet. No network call happens in this task.
								if (dataCache.getStations(line.getId()).size() == 0) {
									try {
										ArrayList<SubwayStation> stations = line.getStations();
										if (stations != null) {
											dataCache.saveStations(stations,
													line.getId());
											return stations;
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								return null;
							}

							@Override
							protected void onPostExecute(
									ArrayList<SubwayStation> result) {
								// Posted for each line whose stations were saved. There is no
								// error-code check, because no server response is involved here.
								if (result != null) {
									application.getUserInfo().sendEmptyMessage(
											17);
								}
							}

						};
						task.execute();
					}
				}
			}

		};
		task.execute();
	}

	/**
	 * 加载地铁线路及站点数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static ArrayList<SubwayLine> loadSubway(final Context context,
			final String token, final BaseApplication application) {
		// Blocking version of only the line half of loadSub. It returns fetched lines after saving
		// them, and otherwise the cached list, which is empty when the fetch failed. Stations are
		// not cached here; loadStations does that one line at a time.
		DataCache dataCache = new DataCache(context, application.getCity());
		ArrayList<SubwayLine> lines = new ArrayList<SubwayLine>();
		lines = dataCache.getSubwayLines();
		if (lines.size() == 0) {
			SubwayLineBean line = new SubwayLineBean();
			line.setCity(application.getCity());
			line.setIsWithStaions(true);
			line.setIsWithCoord(true);
			line.setToken(token);
			try {
				SubwayLineResultBean result = (SubwayLineResultBean) ApiClient
						.request(line, SubwayLineResultBean.class,
								"api/subway/getlines", context,0);
				ArrayList<SubwayLine> fetchedLines = result.getLines();
				if (fetchedLines != null) {
					dataCache.saveSubwayLines(fetchedLines);
					return fetchedLines;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return lines;
	}

	/**
	 * 加载地铁站点数据
	 * 
	 * @param context
	 * @param city
	 * @param subwayLine
	 */
	public static String loadStations(final Context context, final String city,
			final SubwayLine subwayLine) {
		// The city comes from a parameter instead of the application, so the caller must pass the
		// city the lines were cached under. The line's own station list is copied into the cache
		// only when none is cached for its id, and the method returns "0" on every path, even when
		// stations are null or the save throws.
		DataCache dataCache = new DataCache(context, city);
		if (dataCache.getStations(subwayLine.getId()).size() == 0) {
			try {
				ArrayList<SubwayStation> stations = subwayLine.getStations();
				if (stations != null) {
					dataCache.saveStations(stations, subwayLine.getId());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载价格数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadPrices(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		// Same tag-and-url pattern as loadAreas, applied to price sections, except that the result
		// reaches onPostExecute only when a section list was saved. A saved list with code "0"
		// posts message 20.
		AsyncTask<Void, Void, PricesSectionResultBean> task = new AsyncTask<Void, Void, PricesSectionResultBean>() {

			@Override
			protected PricesSectionResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getPricesSections(tag).size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						PricesSectionResultBean result = (PricesSectionResultBean) ApiClient.request(
								cityBean, PricesSectionResultBean.class, url,
								context, 0);
						if (result.getPricesSection() != null) {
							dataCache.savePricesSections(result.getPricesSection(), tag);
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(PricesSectionResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(20);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadPrices. It returns the server's code after a save to this tag, and "0"
	 * for a cache hit, a null list or an exception.
	 */
	public static String loadPrice(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getPricesSections(tag).size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				PricesSectionResultBean result = (PricesSectionResultBean) ApiClient
						.request(cityBean, PricesSectionResultBean.class, url,
								context, 0);
				if (result.getPricesSection() != null) {
					dataCache.savePricesSections(result.getPricesSection(), tag);
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载楼盘价格区间数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadBuildPrices(final Context context,
			final String token, final BaseApplication application) {
		// Building price sections are cached without a tag and always requested from the fixed
		// building price path, separately from the tagged lists of loadPrices. A saved list with
		// code "0" posts message 12.
		AsyncTask<Void, Void, PricesSectionResult> task = new AsyncTask<Void, Void, PricesSectionResult>() {

			@Override
			protected PricesSectionResult doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getBuildingPrices().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						PricesSectionResult result = (PricesSectionResult) ApiClient.request(cityBean,
								PricesSectionResult.class,
								"api/building/getpricessection", context,0);
						if (result.getPricesSection() != null) {
							dataCache.saveBuildingPrices(result.getPricesSection());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(PricesSectionResult result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(12);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadBuildPrices. It returns the server's code after a save, and "0" for a
	 * cache hit or any failure.
	 */
	public static String loadBuildPrice(final Context context, final String token,
			final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getBuildingPrices().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				PricesSectionResult result = (PricesSectionResult) ApiClient.request(cityBean,
						PricesSectionResult.class,
						"api/building/getpricessection", context,0);
				if (result.getPricesSection() != null) {
					dataCache.saveBuildingPrices(result.getPricesSection());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载楼盘的类型数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadBuildTypes(final Context context,
			final String token, final BaseApplication application) {
		// Building types are cached without a tag and requested from a fixed building path. Only a
		// saved list reaches onPostExecute, and code "0" then posts message 13.
		AsyncTask<Void, Void, BuildingTypesResult> task = new AsyncTask<Void, Void, BuildingTypesResult>() {

			@Override
			protected BuildingTypesResult doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getBuildingTypes().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						BuildingTypesResult result = (BuildingTypesResult) ApiClient.request(cityBean,
								BuildingTypesResult.class,
								"api/building/gethousetype", context,0);
						if (result.getHouseTypes() != null) {
							dataCache.saveBuildingTypes(result.getHouseTypes());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(BuildingTypesResult result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(13);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadBuildTypes; it reports the same way, with the server's code after a
	 * save and "0" otherwise.
	 */
	public static String loadBuildType(final Context context,
			final String token, final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getBuildingTypes().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				BuildingTypesResult result = (BuildingTypesResult) ApiClient.request(
						cityBean, BuildingTypesResult.class,
						"api/building/gethousetype", context,0);
				if (result.getHouseTypes() != null) {
					dataCache.saveBuildingTypes(result.getHouseTypes());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载房屋朝向数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadDirects(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		// Direct sections are keyed by tag and requested from the caller's url. The result is
		// handed on only after a save, and a saved list with code "0" posts message 22.
		AsyncTask<Void, Void, DirectSectionResultBean> task = new AsyncTask<Void, Void, DirectSectionResultBean>() {

			@Override
			protected DirectSectionResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getDirectSections(tag).size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						DirectSectionResultBean result = (DirectSectionResultBean) ApiClient.request(
								cityBean, DirectSectionResultBean.class, url,
								context, 0);
						if (result.getDirectSection() != null) {
							dataCache.saveDirectSections(result.getDirectSection(), tag);
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(DirectSectionResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(22);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadDirects. It returns the error code only after a save to this tag, and
	 * "0" for a hit, a null list or an exception.
	 */
	public static String loadDirect(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getDirectSections(tag).size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				DirectSectionResultBean result = (DirectSectionResultBean) ApiClient.request(
						cityBean, DirectSectionResultBean.class, url,
						context, 0);
				if (result.getDirectSection() != null) {
					dataCache.saveDirectSections(result.getDirectSection(), tag);
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载楼龄数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadAges(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		// Age sections are keyed by tag and requested from the caller's url. The result is handed
		// on only after a save, and code "0" then posts message 21.
		AsyncTask<Void, Void, HouseAgeResultBean> task = new AsyncTask<Void, Void, HouseAgeResultBean>() {

			@Override
			protected HouseAgeResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getHouseAges(tag).size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						HouseAgeResultBean result = (HouseAgeResultBean) ApiClient.request(cityBean,
								HouseAgeResultBean.class, url, context,0);
						if (result.getAgesSection() != null) {
							dataCache.saveHouseAges(result.getAgesSection(), tag);
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(HouseAgeResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(21);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadAges, reporting the server's code after a save and "0" otherwise.
	 */
	public static String loadAge(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getHouseAges(tag).size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				HouseAgeResultBean result = (HouseAgeResultBean) ApiClient.request(
						cityBean, HouseAgeResultBean.class, url, context,0);
				if (result.getAgesSection() != null) {
					dataCache.saveHouseAges(result.getAgesSection(), tag);
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载户型数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadHouseTypes(final Context context,
			final String token, final BaseApplication application,
			final int tag, final String url) {
		// House types are cached under the tag but always requested from the fixed trade
		// house-type path. A saved list with code "0" posts message 24.
		AsyncTask<Void, Void, HouseTypesResultBean> task = new AsyncTask<Void, Void, HouseTypesResultBean>() {

			@Override
			protected HouseTypesResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getHouseTypes(tag).size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						HouseTypesResultBean result = (HouseTypesResultBean) ApiClient.request(cityBean,
								HouseTypesResultBean.class,
								"api/trade/gethousetype", context,0);
						if (result.getHouseTypes() != null) {
							dataCache.saveHouseTypes(result.getHouseTypes(), tag);
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(HouseTypesResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(24);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadHouseTypes, with the same fixed path and the same tag keying. It
	 * returns the server's code after a save, and "0" for a hit or any failure.
	 */
	public static String loadHouseType(final Context context,
			final String token, final BaseApplication application,
			final int tag, final String url) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getHouseTypes(tag).size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				HouseTypesResultBean result = (HouseTypesResultBean) ApiClient.request(
						cityBean, HouseTypesResultBean.class,
						"api/trade/gethousetype", context,0);
				if (result.getHouseTypes() != null) {
					dataCache.saveHouseTypes(result.getHouseTypes(), tag);
					return result.getErrorCode();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载租赁方式数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadLeaseWays(final Context context,
			final String token, final BaseApplication application) {
		// Lease ways are cached without a tag and requested from a fixed lease path. Only a saved
		// list reaches onPostExecute, and code "0" then posts message 25.
		AsyncTask<Void, Void, LeaseWayResultBean> task = new AsyncTask<Void, Void, LeaseWayResultBean>() {

			@Override
			protected LeaseWayResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getLeaseWays().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						LeaseWayResultBean result = (LeaseWayResultBean) ApiClient.request(cityBean,
								LeaseWayResultBean.class,
								"api/lease/getleaseway", context,0);
						if (result.getLeaseWays() != null) {
							dataCache.saveLeaseWays(result.getLeaseWays());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(LeaseWayResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(25);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadLeaseWays, returning the server's code after a save and "0" otherwise.
	 */
	public static String loadLeaseWay(final Context context,
			final String token, final BaseApplication application) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getLeaseWays().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				LeaseWayResultBean result = (LeaseWayResultBean) ApiClient.request(
						cityBean, LeaseWayResultBean.class,
						"api/lease/getleaseway", context,0);
				if (result.getLeaseWays() != null) {
					dataCache.saveLeaseWays(result.getLeaseWays());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载信息来源数据
	 * 
	 * @param context
	 * @param application
	 */
	public static void loadSources(final Context context, final BaseApplication application,
			final int tag) {
		// The source list is built locally with no request, so no token is needed. It is cached
		// under the tag for the current city.
		AsyncTask<Void, Void, ArrayList<CustomInfo>> task = new AsyncTask<Void, Void, ArrayList<CustomInfo>>() {

			@Override
			protected ArrayList<CustomInfo> doInBackground(
					Void... arg0) {
				DataCache dataCache = new DataCache(context, application.getCity());
				ArrayList<CustomInfo> sources = new ArrayList<CustomInfo>();
				sources = dataCache.getSources(tag);
				if (sources.size() == 0) {
					// The loop runs i from 0 to 3 but has no case 0, so exactly three entries are
					// added, with codes 1, 2 and 3 in that order. The CustomInfo created for i = 0
					// is discarded.
					for (int i = 0; i < 4; i++) {
						CustomInfo source = new CustomInfo();
						switch (i) {
						case 1:
							source.setName("房东");
							source.setCode(1);
							sources.add(source);
							break;
						case 2:
							source.setName("经纪人");
							source.setCode(2);
							sources.add(source);
							break;
						case 3:
							source.setName("专家");
							source.setCode(3);
							sources.add(source);
							break;
						}
					}
					if (sources != null) {
						try {
							// If saving throws, the exception is printed and the method falls
							// through to null, so no message 26 is posted.
							dataCache.saveSources(sources, tag);
							return sources;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Also null on a cache hit, so message 26 means the list was just built and saved.
				return null;
			}

			@Override
			protected void onPostExecute(
					ArrayList<CustomInfo> result) {
				// There is no error-code check, because these entries come from no server
				// response.
				if (result != null) {
					application.getUserInfo().sendEmptyMessage(26);
				}
			}
		};
		task.execute();
	}
	/**
	 * Blocking twin of loadSources. It builds the same three entries for the tag and returns "0"
	 * on every path, including a save that throws.
	 */
	public static String loadSource(final Context context, final BaseApplication application,
			final int tag) {
		DataCache dataCache = new DataCache(context, application.getCity());
		ArrayList<CustomInfo> sources = new ArrayList<CustomInfo>();
		sources = dataCache.getSources(tag);
		if (sources.size() == 0) {
			for (int i = 0; i < 4; i++) {
				CustomInfo source = new CustomInfo();
				switch (i) {
				case 1:
					source.setName("房东");
					source.setCode(1);
					sources.add(source);
					break;
				case 2:
					source.setName("经纪人");
					source.setCode(2);
					sources.add(source);
					break;
				case 3:
					source.setName("专家");
					source.setCode(3);
					sources.add(source);
					break;
				}
			}
			if (sources != null) {
				try {
					dataCache.saveSources(sources, tag);
					return "0";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "0";
	}

	/**
	 * 异步加载排序方式数据
	 * 
	 * @param context
	 */
	public static void loadSorts(final Context context, final BaseApplication application) {
		// The sort options are built locally with no request and cached without a tag under the
		// current city.
		AsyncTask<Void, Void, ArrayList<CustomInfo>> task = new AsyncTask<Void, Void, ArrayList<CustomInfo>>() {

			@Override
			protected ArrayList<CustomInfo> doInBackground(
					Void... arg0) {
				DataCache dataCache = new DataCache(context, application.getCity());
				ArrayList<CustomInfo> sorts = new ArrayList<CustomInfo>();
				sorts = dataCache.getSorts();
				if (sorts.size() == 0) {
					// i runs from 1 to 4, and the default branch handles i = 4. This gives four
					// options with codes 1 to 4: total price high to low, total price low to high,
					// area large to small and area small to large.
					for (int i = 1; i < 5; i++) {
						CustomInfo sort = new CustomInfo();
						switch (i) {
						case 1:
							sort.setName("总价由高到低");
							sort.setCode(1);
							sorts.add(sort);
							break;
						case 2:
							sort.setName("总价由低到高");
							sort.setCode(2);
							sorts.add(sort);
							break;
						case 3:
							sort.setName("面积由大到小");
							sort.setCode(3);
							sorts.add(sort);
							break;
						default:
							sort.setName("面积由小到大");
							sort.setCode(4);
							sorts.add(sort);
							break;
						}
					}
					if (sorts != null) {
						try {
							// If saving throws, the exception is printed and null is returned, so
							// message 30 is posted only after a successful save of a freshly built
							// list.
							dataCache.saveSorts(sorts);
							return sorts;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(
					ArrayList<CustomInfo> result) {
				if (result != null) {
					application.getUserInfo().sendEmptyMessage(30);
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadSorts. It builds the same four options and returns "0" on every path.
	 */
	public static String loadSort(final Context context, final BaseApplication application) {
		DataCache dataCache = new DataCache(context, application.getCity());
		ArrayList<CustomInfo> sorts = new ArrayList<CustomInfo>();
		sorts = dataCache.getSorts();
		if (sorts.size() == 0) {
			for (int i = 1; i < 5; i++) {
				CustomInfo sort = new CustomInfo();
				switch (i) {
				case 1:
					sort.setName("总价由高到低");
					sort.setCode(1);
					sorts.add(sort);
					break;
				case 2:
					sort.setName("总价由低到高");
					sort.setCode(2);
					sorts.add(sort);
					break;
				case 3:
					sort.setName("面积由大到小");
					sort.setCode(3);
					sorts.add(sort);
					break;
				default:
					sort.setName("面积由小到大");
					sort.setCode(4);
					sorts.add(sort);
					break;
				}
			}
			if (sorts != null) {
				try {
					dataCache.saveSorts(sorts);
					return "0";
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return "0";
	}

	/**
	 * 异步加载贷款利率数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadBorrowRates(final Context context, final String token,
			final BaseApplication application) {
		// Borrow rates are cached without a tag and requested from a fixed common path. Only a
		// saved list reaches onPostExecute, and code "0" then posts message 31.
		AsyncTask<Void, Void, BorrowRateResultBean> task = new AsyncTask<Void, Void, BorrowRateResultBean>() {

			@Override
			protected BorrowRateResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getBorrowRates().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						BorrowRateResultBean result = (BorrowRateResultBean) ApiClient.request(cityBean,
								BorrowRateResultBean.class,
								"api/common/getrates", context,0);
						if (result.getBorrowRates() != null) {
							dataCache.saveBorrowRates(result.getBorrowRates());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(BorrowRateResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(31);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadBorrowRates. It returns the server's code after a save, and "0" for a
	 * hit, a null list or an exception.
	 */
	public static String loadRates(final Context context, final String token, final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getBorrowRates().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				BorrowRateResultBean result = (BorrowRateResultBean) ApiClient.request(cityBean,
						BorrowRateResultBean.class,
						"api/common/getrates", context,0);
				if (result.getBorrowRates() != null) {
					dataCache.saveBorrowRates(result.getBorrowRates());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载佣金比例数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadAgencyFees(final Context context, final String token,
			final BaseApplication application) {
		// The fee list arrives through getCompanies() and is stored as the agency fee list, with
		// no tag. Only a saved list with code "0" posts message 15.
		AsyncTask<Void, Void, AgencyFeeRateResult> task = new AsyncTask<Void, Void, AgencyFeeRateResult>() {

			@Override
			protected AgencyFeeRateResult doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getAgencyFees().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						AgencyFeeRateResult result = (AgencyFeeRateResult) ApiClient.request(cityBean,
								AgencyFeeRateResult.class,
								"api/common/getagencyfee", context,0);
						if (result.getCompanies() != null) {
							dataCache.saveAgencyFees(result.getCompanies());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(AgencyFeeRateResult result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(15);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadAgencyFees, returning the server's code after a save and "0" otherwise.
	 */
	public static String loadAgencyFee(final Context context, final String token,
			final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getAgencyFees().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				AgencyFeeRateResult result = (AgencyFeeRateResult) ApiClient.request(cityBean,
						AgencyFeeRateResult.class,
						"api/common/getagencyfee", context,0);
				if (result.getCompanies() != null) {
					dataCache.saveAgencyFees(result.getCompanies());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载交房日期数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadDeliveryDates(final Context context,
			final String token, final BaseApplication application) {
		// Delivery dates are cached without a tag and requested from a fixed path. A saved list
		// with code "0" posts message 28.
		AsyncTask<Void, Void, DeliveryDatesResultBean> task = new AsyncTask<Void, Void, DeliveryDatesResultBean>() {

			@Override
			protected DeliveryDatesResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getDeliveryDates().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						DeliveryDatesResultBean result = (DeliveryDatesResultBean) ApiClient.request(
								cityBean, DeliveryDatesResultBean.class,
								"api/new/getdeliverydate", context,0);
						if (result.getDeliveryDates() != null) {
							dataCache.saveDeliveryDates(result.getDeliveryDates());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(DeliveryDatesResultBean result) {
				// Posted only for a freshly fetched list, like every other async loader here.
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(28);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadDeliveryDates. It returns the server's code after a save, and "0" for a
	 * hit or any failure.
	 */
	public static String loadDeliveryDate(final Context context, final String token,
			final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getDeliveryDates().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				DeliveryDatesResultBean result = (DeliveryDatesResultBean) ApiClient.request(
						cityBean, DeliveryDatesResultBean.class,
						"api/new/getdeliverydate", context,0);
				if (result.getDeliveryDates() != null) {
					dataCache.saveDeliveryDates(result.getDeliveryDates());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载新盘状态数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadNewOrStatus(final Context context,
			final String token, final BaseApplication application) {
		// The status list is cached without a tag and requested from a fixed path. Only a saved
		// list reaches onPostExecute, and code "0" then posts message 29.
		AsyncTask<Void, Void, NewStatusResultBean> task = new AsyncTask<Void, Void, NewStatusResultBean>() {

			@Override
			protected NewStatusResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getNewStatuses().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						NewStatusResultBean result = (NewStatusResultBean) ApiClient
								.request(cityBean, NewStatusResultBean.class,
										"api/new/getnewstatus", context,0);
						if (result.getNewStatusList() != null) {
							dataCache.saveNewStatuses(result.getNewStatusList());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(NewStatusResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(29);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadNewOrStatus, returning the server's code after a save and "0"
	 * otherwise.
	 */
	public static String loadNewStatus(final Context context, final String token,
			final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getNewStatuses().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				NewStatusResultBean result = (NewStatusResultBean) ApiClient
						.request(cityBean, NewStatusResultBean.class,
								"api/new/getnewstatus", context,0);
				if (result.getNewStatusList() != null) {
					dataCache.saveNewStatuses(result.getNewStatusList());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载楼层数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadDecks(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		// Deck sections are keyed by tag and requested from the caller's url. The result is handed
		// on only after a save, and code "0" then posts message 23.
		AsyncTask<Void, Void, DecksSectionResultBean> task = new AsyncTask<Void, Void, DecksSectionResultBean>() {

			@Override
			protected DecksSectionResultBean doInBackground(
					Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getDecks(tag).size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						DecksSectionResultBean result = (DecksSectionResultBean) ApiClient.request(
								cityBean, DecksSectionResultBean.class, url,
								context, 0);
						if (result.getDecks() != null) {
							dataCache.saveDecks(result.getDecks(), tag);
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(DecksSectionResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(23);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadDecks. It returns the error code only after a save to this tag, and "0"
	 * for a hit, a null list or an exception.
	 */
	public static String loadDect(final Context context, final String token,
			final BaseApplication application, final int tag, final String url) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getDecks(tag).size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				DecksSectionResultBean result = (DecksSectionResultBean) ApiClient.request(
						cityBean, DecksSectionResultBean.class, url,
						context, 0);
				if (result.getDecks() != null) {
					dataCache.saveDecks(result.getDecks(), tag);
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载房间数数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadRoomCount(final Context context,
			final String token, final BaseApplication application) {
		// Room types are cached without a tag and requested from a fixed common path. A saved list
		// with code "0" posts message 19.
		AsyncTask<Void, Void, RoomTypesResultBean> task = new AsyncTask<Void, Void, RoomTypesResultBean>() {

			@Override
			protected RoomTypesResultBean doInBackground(Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getRoomTypes().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						RoomTypesResultBean result = (RoomTypesResultBean) ApiClient.request(cityBean,
								RoomTypesResultBean.class,
								"api/common/getroomtypes", context,0);
						if (result.getRoomTypes() != null) {
							dataCache.saveRoomTypes(result.getRoomTypes());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(RoomTypesResultBean result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(19);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadRoomCount, returning the server's code after a save and "0" otherwise.
	 */
	public static String loadRoom(final Context context, final String token,
			final BaseApplication application) {
		DataCache dataCache = new DataCache(context, application.getCity());
		if (dataCache.getRoomTypes().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				RoomTypesResultBean result = (RoomTypesResultBean) ApiClient.request(
						cityBean, RoomTypesResultBean.class,
						"api/common/getroomtypes", context,0);
				if (result.getRoomTypes() != null) {
					dataCache.saveRoomTypes(result.getRoomTypes());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}

	/**
	 * 异步加载学校类型数据
	 * 
	 * @param context
	 * @param token
	 * @param application
	 */
	public static void loadSchoolTypes(final Context context,
			final String token, final BaseApplication application) {
		// School types are cached without a tag and requested from a fixed school path. Only a
		// saved list reaches onPostExecute, and code "0" then posts message 32.
		AsyncTask<Void, Void, SchoolTypeResult> task = new AsyncTask<Void, Void, SchoolTypeResult>() {

			@Override
			protected SchoolTypeResult doInBackground(
					Void... arg0) {
				DataCache dataCache = new DataCache(context,
						application.getCity());
				if (dataCache.getSchoolTypes().size() == 0) {
					CityBean cityBean = new CityBean();
					cityBean.setCity(application.getCity());
					cityBean.setToken(token);
					try {
						SchoolTypeResult result = (SchoolTypeResult) ApiClient.request(cityBean,
								SchoolTypeResult.class,
								"api/school/getschooltype", context,0);
						if (result.getTypes() != null) {
							dataCache.saveSchoolTypes(result.getTypes());
							return result;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(
					SchoolTypeResult result) {
				if (result != null) {
					if (result.getErrorCode().equals("0")) {
						application.getUserInfo().sendEmptyMessage(32);
					}
				}
			}
		};
		task.execute();
	}

	/**
	 * Blocking twin of loadSchoolTypes. It returns the server's code after a save, and "0" for a
	 * cache hit, a null list or an exception.
	 */
	public static String loadSchoolType(final Context context,
			final String token, final BaseApplication application) {
		DataCache dataCache = new DataCache(context,
				application.getCity());
		if (dataCache.getSchoolTypes().size() == 0) {
			CityBean cityBean = new CityBean();
			cityBean.setCity(application.getCity());
			cityBean.setToken(token);
			try {
				SchoolTypeResult result = (SchoolTypeResult) ApiClient.request(cityBean,
						SchoolTypeResult.class,
						"api/school/getschooltype", context,0);
				if (result.getTypes() != null) {
					dataCache.saveSchoolTypes(result.getTypes());
					return result.getErrorCode();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "0";
	}
}
