/*
 * Paged result that carries the collected New items in the public News list, beside the paging
 * fields of PageResultBean.
 */
package com.calvator.milevik.bean.collector;

import com.calvator.milevik.bean.PageResultBean;
import java.util.ArrayList;

/**
 * 我收藏的新房
 */
public class NewCollectorListResult extends PageResultBean {
	private static final long serialVersionUID = 1662464065035944396L;
	public ArrayList<New> News;

	public ArrayList<New> getNews() {
		return News;
	}

	public void setNews(ArrayList<New> news) {
		News = news;
	}
}
