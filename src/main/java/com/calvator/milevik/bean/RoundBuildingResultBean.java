/*
 * Extends BaseResultBean with a list of RoundBuilding entries, and also declares
 * RoundBuildingDist, which holds a name, an id and a decimal distance. Both nested types are inner
 * (non-static) classes, so creating one in code needs an enclosing instance, as in outer.new
 * RoundBuilding().
 */
package com.calvator.milevik.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RoundBuildingResultBean extends BaseResultBean {
	
	public ArrayList<RoundBuilding> RoundBuildings;

	public ArrayList<RoundBuilding> getRoundBuildings() {
		return RoundBuildings;
	}

	public void setRoundBuildings(ArrayList<RoundBuilding> roundBuildings) {
		RoundBuildings = roundBuildings;
	}

	public class RoundBuilding {
		public Long Id;
		public String Name;
		public String Photo;
		/**
		 * PriceAvg and Rate are primitive doubles, so an entry that never sets them reads 0.0
		 * rather than null.
		 */
		public double PriceAvg;
		public double Rate;
		public String RegionName;

		public Long getId() {
			return Id;
		}

		public String getName() {
			return Name;
		}

		public String getPhoto() {
			return Photo;
		}

		public double getPriceAvg() {
			return PriceAvg;
		}

		public double getRate() {
			return Rate;
		}

		public String getRegionName() {
			return RegionName;
		}

		public void setId(Long id) {
			Id = id;
		}

		public void setName(String name) {
			Name = name;
		}

		public void setPhoto(String photo) {
			Photo = photo;
		}

		public void setPriceAvg(double priceAvg) {
			PriceAvg = priceAvg;
		}

		public void setRate(double rate) {
			Rate = rate;
		}

		public void setRegionName(String regionName) {
			RegionName = regionName;
		}

	}

	/**
	 * 楼盘附近小区名称和距离
	 *
	 */
	public class RoundBuildingDist {
		/**
		 * Dist is a BigDecimal, so the value keeps its exact decimal digits instead of being
		 * rounded to binary.
		 */
		public BigDecimal Dist;
		public Long Id;
		public String Name;

		public BigDecimal getDist() {
			return Dist;
		}
		public Long getId() {
			return Id;
		}
		public String getName() {
			return Name;
		}
		public void setDist(BigDecimal dist) {
			Dist = dist;
		}
		public void setId(Long id) {
			Id = id;
		}
		public void setName(String name) {
			Name = name;
		}
		
	}
}
