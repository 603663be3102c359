package com.calvator.milevik.widget;

import com.calvator.milevik.Client;
import com.calvator.milevik.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次取完的列表适配器：executeFirst 在后台线程里取数据，取到后刷新列表；取数期间 showLoading(true)。
 * 即只有一页的 BasePageListAdapter。
 */
public abstract class BaseLoadList<T> extends BasePageListAdapter<T> {

	public BaseLoadList(BaseActivity context) {
		super(context);
	}

	/** There is no next page. */
	public List<T> executeNext(Client client) {
		return new ArrayList<T>();
	}

	/** The first answer is the whole list. */
	public boolean isAll(List<T> list) {
		return true;
	}
}
