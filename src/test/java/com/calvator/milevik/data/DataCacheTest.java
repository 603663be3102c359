/*
 * Checks DataCache, one instance per city name on the same application, saving and reading
 * regions, cities, agency companies and collected houses. Each test makes fresh hangzhou and
 * shanghai caches and checks that what goes into one is not found through the other. A plain
 * Application is configured, so these tests need no server and no app start-up.
 */
package com.calvator.milevik.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calvator.milevik.bean.AgencyCompany;
import com.calvator.milevik.bean.City;
import com.calvator.milevik.bean.Region;
import com.calvator.milevik.bean.collector.Lease;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The per-city cache: each city's lists apart, and what was saved comes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataCacheTest {

	private DataCache hangzhou;
	private DataCache shanghai;

	@Before
	public void setUp() {
		// Both caches share one context; only the city name passed here tells them apart.
		Application context = RuntimeEnvironment.getApplication();
		hangzhou = new DataCache(context, "hangzhou");
		shanghai = new DataCache(context, "shanghai");
	}

	/**
	 * Builds a region with only the code and name set, the two fields read back.
	 */
	private static Region region(String code, String name) {
		Region r = new Region();
		r.setCode(code);
		r.setName(name);
		return r;
	}

	@Test
	public void keepsEachCitysListsApart() {
		ArrayList<Region> regions = new ArrayList<Region>();
		regions.add(region("330106", "西湖区"));
		regions.add(region("330102", "上城区"));
		// The list comes back in the order saved, index 0 the first region added.
		hangzhou.saveRegions(regions);

		assertEquals(2, hangzhou.getRegions().size());
		assertEquals("西湖区", hangzhou.getRegions().get(0).getName());
		assertEquals("330102", hangzhou.getRegions().get(1).getCode());
		// another city has its own database: nothing saved there, an empty list (never null)
		assertTrue(shanghai.getRegions().isEmpty());

		// After clearing, the city's regions read as empty, not null.
		hangzhou.clearRegions();
		assertTrue(hangzhou.getRegions().isEmpty());
	}

	@Test
	public void findsTheCachedCityAndAgencyTitles() {
		ArrayList<City> cities = new ArrayList<City>();
		City hz = new City();
		hz.setDomain("hangzhou");
		hz.setName("杭州");
		cities.add(hz);
		// The same list goes into both caches, yet only the hangzhou cache finds a city: these
		// assertions need the cached city to be the saved one whose domain equals the cache's
		// name.
		hangzhou.saveCities(cities);
		shanghai.saveCities(cities);
		assertEquals("杭州", hangzhou.getCachedCity().getName());
		assertNull(shanghai.getCachedCity());

		ArrayList<AgencyCompany> companies = new ArrayList<AgencyCompany>();
		AgencyCompany company = new AgencyCompany();
		company.setTitle("我爱我家");
		companies.add(company);
		hangzhou.saveAgencyFees(companies);
		// getAgencyFees yields the saved titles, and getCompany looks a company up by its title,
		// giving null for one never saved.
		assertEquals("我爱我家", hangzhou.getAgencyFees().get(0));
		assertEquals("我爱我家", hangzhou.getCompany("我爱我家").getTitle());
		assertNull(hangzhou.getCompany("链家"));
	}

	@Test
	public void keepsCollectedHousesWithTheirRecordIds() {
		// The house id 42 and its record id 7 are kept together, so getCollectorId(42) returns 7.
		Lease lease = new Lease();
		lease.setId(42L);
		lease.setNewId(7L);
		lease.setBuildingName("翠苑一区");
		// Saved under kind 2; getHouses(2) finds it, and queryCollectors(1) finds nothing.
		hangzhou.saveHouse(lease, 2);

		assertTrue(hangzhou.isCollected(42L));
		assertFalse(shanghai.isCollected(42L));
		assertEquals(Long.valueOf(7L), hangzhou.getCollectorId(42L));
		@SuppressWarnings("unchecked")
		ArrayList<Lease> leases = (ArrayList<Lease>) hangzhou.getHouses(2);
		assertEquals(1, leases.size());
		assertEquals("翠苑一区", leases.get(0).getBuildingName());
		assertTrue(hangzhou.queryCollectors(1).isEmpty());

		// deleteHouse reports true only when a row was removed, so deleting again gives false.
		assertTrue(hangzhou.deleteHouse(42L));
		assertFalse(hangzhou.isCollected(42L));
		assertFalse(hangzhou.deleteHouse(42L));
	}
}
