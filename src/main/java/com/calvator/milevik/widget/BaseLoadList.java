package com.calvator.milevik.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calvator.milevik.Client;
import com.calvator.milevik.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一次取完的列表适配器：executeFirst 在后台线程里取数据，取到后刷新列表；取数期间 showLoading(true)。
 */
public abstract class BaseLoadList<T> extends BaseAdapter {

	protected Context context;

	private BaseActivity activity;
	private List<T> items = new ArrayList<T>();
	private Handler handler = new Handler(Looper.getMainLooper());

	public BaseLoadList(BaseActivity context) {
		this.context = context;
		this.activity = context;
		// posted, so the load starts after the subclass is built and set on its list
		handler.post(new Runnable() {
			public void run() {
				load();
			}
		});
	}

	public abstract List<T> executeFirst(Client client) throws Exception;

	public abstract Map<String, Object> getHolder(View v);

	public abstract int getLayoutId();

	public abstract void initItem(T item, Map<String, Object> holder);

	public abstract void showLoading(boolean show);

	public int getCount() {
		return items.size();
	}

	public T getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		Map<String, Object> holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
			holder = getHolder(view);
			view.setTag(holder);
		} else {
			holder = (Map<String, Object>) view.getTag();
		}
		initItem(items.get(position), holder);
		return view;
	}

	private void load() {
		showLoading(true);
		new Thread(new Runnable() {
			public void run() {
				List<T> list = null;
				try {
					list = executeFirst(activity.mApplication.client);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final List<T> result = list;
				handler.post(new Runnable() {
					public void run() {
						if (result != null) {
							items.addAll(result);
							notifyDataSetChanged();
						}
						showLoading(false);
					}
				});
			}
		}).start();
	}
}
