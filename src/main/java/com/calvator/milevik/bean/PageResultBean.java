/*
 * Base for paged results, adding TotalCount and TotalPage to BaseResultBean. Both are primitive
 * longs, so they read 0 when never set, the same as for an empty result.
 */
package com.calvator.milevik.bean;

/**
 * 带页的基类列表结果
 * 
 * @ClassName: PageResultBean
 */
public class PageResultBean extends BaseResultBean {
	private static final long serialVersionUID = -7439066135506751614L;
	public long TotalCount; // 总条数
	public long TotalPage;// 总页数

	public long getTotalCount() {
		return TotalCount;
	}

	public long getTotalPage() {
		return TotalPage;
	}

	public void setTotalCount(long TotalCount) {
		this.TotalCount = TotalCount;
	}

	public void setTotalPage(long TotalPage) {
		this.TotalPage = TotalPage;
	}

}
