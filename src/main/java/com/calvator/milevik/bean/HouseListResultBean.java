/*
 * Holds the second-hand house records that a house list returns, as two nested types. House is a
 * static nested class with the listing fields shared with other beans, and Lease also extends it.
 * WebHouse extends House with owner, region and building fields. WebHouse is an inner, non-static
 * class, so an instance can only be made through an existing HouseListResultBean, as outer.new
 * WebHouse(). Every field is public and also has a plain getter and setter, so both routes read
 * and write the same value.
 */
package com.calvator.milevik.bean;

/**
 * 
 * 二手房列表结果bean
 * 
 * @ClassName: HouseListResultBean
 */
public class HouseListResultBean {

	/**
	 * 
	 * 网站列表的二手房
	 * 
	 * @ClassName: WebHouse
	 */
	public class WebHouse extends House {

		/**
		 * The WebHouse fields start here. Each is boxed or a String, so an unset value is null,
		 * except IsLandlord, which is a primitive and reads false until set.
		 */
		public String LinkMan; // 联系人电话
		public Long CustId; // 用户id
		public Long BoardId; // 版块id
		public String LastModifyTime; // 最后修改时间
		public Integer ImgsCount; // 图片数量
		public String RegionCode; // 区域号
		public String RegionName; // 区域名称
		public String BirthYear; // 建成年份
		public String DeckName; // 楼盘名称
		/**
		 * As a primitive boolean, a missing value and an explicit false look the same. Its getter
		 * is isIsLandlord because the property name itself begins with Is.
		 */
		public boolean IsLandlord; // 是否是房主直卖
		public String Address; // 地址
		public Long BuildingId; // 楼盘id

		public String getAddress() {
			return Address;
		}

		public String getBirthYear() {
			return BirthYear;
		}

		public Long getBoardId() {
			return BoardId;
		}

		public Long getBuildingId() {
			return BuildingId;
		}

		public Long getCustId() {
			return CustId;
		}

		public String getDeckName() {
			return DeckName;
		}

		public Integer getImgsCount() {
			return ImgsCount;
		}

		public String getLastModifyTime() {
			return LastModifyTime;
		}

		public String getLinkMan() {
			return LinkMan;
		}

		public String getRegionCode() {
			return RegionCode;
		}

		public String getRegionName() {
			return RegionName;
		}

		public boolean isIsLandlord() {
			return IsLandlord;
		}

		public void setAddress(String Address) {
			this.Address = Address;
		}

		public void setBirthYear(String BirthYear) {
			this.BirthYear = BirthYear;
		}

		public void setBoardId(Long BoardId) {
			this.BoardId = BoardId;
		}

		public void setBuildingId(Long BuildingId) {
			this.BuildingId = BuildingId;
		}

		public void setCustId(Long CustId) {
			this.CustId = CustId;
		}

		public void setDeckName(String DeckName) {
			this.DeckName = DeckName;
		}

		public void setImgsCount(Integer ImgsCount) {
			this.ImgsCount = ImgsCount;
		}

		public void setIsLandlord(boolean IsLandlord) {
			this.IsLandlord = IsLandlord;
		}

		public void setLastModifyTime(String LastModifyTime) {
			this.LastModifyTime = LastModifyTime;
		}

		public void setLinkMan(String LinkMan) {
			this.LinkMan = LinkMan;
		}

		public void setRegionCode(String RegionCode) {
			this.RegionCode = RegionCode;
		}

		public void setRegionName(String RegionName) {
			this.RegionName = RegionName;
		}

	}

	/**
	 * 
	 * 二手房列表
	 * 
	 * @ClassName: House
	 */
	public static class House {

		/**
		 * The House fields start here. WebHouse and Lease both inherit them, so renaming or
		 * retyping one changes all three types.
		 */
		public Long id; // 二手房id
		public String Pic; // 二手房封面图片
		public String BuildingName; // 楼盘名称
		/**
		 * RefPrice and BldgArea are primitive floats and read 0 when never set. Dist uses the
		 * boxed Float and stays null instead, so code testing for a missing distance must check
		 * null, not zero.
		 */
		public float RefPrice; // 参考单价
		public String PriceUnit; // 价格单位
		/**
		 * RoomCount, HollCount, Floor and FloorCount are boxed Integers, so any of them may be
		 * null and must be checked before unboxing into arithmetic.
		 */
		public Integer RoomCount; // 室
		public Integer HollCount; // 厅
		public float BldgArea; // 面积
		public Float Dist; // 距离
		public Integer Floor; // 所在楼层数
		public Integer FloorCount; // 总楼层数
		/**
		 * This is a primitive boolean like IsLandlord: it reads false when unset and is read
		 * through isIsExpert.
		 */
		public boolean IsExpert; // 是否是房博士
		public String HouseCommend; // 文章或者是介绍
		public String BoardName; // 版块名称

		public float getBldgArea() {
			return BldgArea;
		}

		public String getBoardName() {
			return BoardName;
		}

		public String getBuildingName() {
			return BuildingName;
		}

		public Float getDist() {
			return Dist;
		}

		public Integer getFloor() {
			return Floor;
		}

		public Integer getFloorCount() {
			return FloorCount;
		}

		public Integer getHollCount() {
			return HollCount;
		}

		public String getHouseCommend() {
			return HouseCommend;
		}

		public Long getId() {
			return id;
		}

		public String getPic() {
			return Pic;
		}

		public String getPriceUnit() {
			return PriceUnit;
		}

		public float getRefPrice() {
			return RefPrice;
		}

		public Integer getRoomCount() {
			return RoomCount;
		}

		public boolean isIsExpert() {
			return IsExpert;
		}

		public void setBldgArea(float BldgArea) {
			this.BldgArea = BldgArea;
		}

		public void setBoardName(String BoardName) {
			this.BoardName = BoardName;
		}

		public void setBuildingName(String BuildingName) {
			this.BuildingName = BuildingName;
		}

		public void setDist(Float Dist) {
			this.Dist = Dist;
		}

		public void setFloor(Integer Floor) {
			this.Floor = Floor;
		}

		public void setFloorCount(Integer FloorCount) {
			this.FloorCount = FloorCount;
		}

		public void setHollCount(Integer HollCount) {
			this.HollCount = HollCount;
		}

		public void setHouseCommend(String HouseCommend) {
			this.HouseCommend = HouseCommend;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public void setIsExpert(boolean IsExpert) {
			this.IsExpert = IsExpert;
		}

		public void setPic(String Pic) {
			this.Pic = Pic;
		}

		public void setPriceUnit(String PriceUnit) {
			this.PriceUnit = PriceUnit;
		}

		public void setRefPrice(float RefPrice) {
			this.RefPrice = RefPrice;
		}

		public void setRoomCount(Integer RoomCount) {
			this.RoomCount = RoomCount;
		}

	}

}
