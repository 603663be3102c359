/*
 * Fetches pages on a worker thread and merges them on the main thread. loadPage starts a fetch
 * unless one is running or all is set. pageLoaded appends the result and decides whether more
 * remain. getView calls loadPage when the last row is bound, and the footer's more button does the
 * same. loading, firstPage and all are changed only on the main thread, because workers hand
 * results back through handler.
 */
package com.calvator.milevik.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ViewFlipper;

import com.calvator.milevik.Client;
import com.calvator.milevik.R;
import com.calvator.milevik.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 分页列表的适配器：第一页由 executeFirst 取得，之后每滑到最后一行（或点“加载更多”）由 executeNext 取下一页，
 * 请求都在后台线程里执行；isAll 判定全部取完后去掉底部的加载栏。
 * 子类在 showLoading 里把 list_foot（第0个子视图为“加载中”，第1个为“加载更多”）加为列表的底部并记在 footerView。
 */
public abstract class BasePageListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected ViewFlipper footerView;

	private BaseActivity activity;
	private List<T> items = new ArrayList<T>();
	/**
	 * Tied to the main looper so the first load and every result run on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());
	private boolean firstPage = true;
	private boolean loading = false;
	private boolean all = false;
	private boolean footerShown = false;

	public BasePageListAdapter(BaseActivity context) {
		this.context = context;
		this.activity = context;
		// posted, so the first page is asked for after the subclass is built and set on its list
		handler.post(new Runnable() {
			public void run() {
				loadPage();
			}
		});
	}

	public abstract List<T> executeFirst(Client client) throws Exception;

	public abstract List<T> executeNext(Client client) throws Exception;

	public abstract Map<String, Object> getHolder(View v);

	public abstract int getLayoutId();

	public abstract void initItem(T item, Map<String, Object> holder);

	public abstract boolean isAll(List<T> list);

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
		// the last row is on screen: fetch the next page
		if (position == items.size() - 1) {
			loadPage();
		}
		return view;
	}

	private void loadPage() {
		// loading stops a second request while one is in flight, for example when the last row is
		// bound twice.
		if (loading || all) {
			return;
		}
		loading = true;
		if (!footerShown) {
			showLoading(true);
			footerShown = true;
		}
		// The footer shows its loading child each time a request starts.
		flipFooter(0);
		// Copied before the thread starts; firstPage changes only when a first page arrives, so a
		// failed first request is retried as a first page.
		final boolean first = firstPage;
		new Thread(new Runnable() {
			public void run() {
				List<T> page = null;
				try {
					Client client = activity.mApplication.client;
					// Any exception leaves page null, which pageLoaded treats as a failed request.
					page = first ? executeFirst(client) : executeNext(client);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final List<T> result = page;
				handler.post(new Runnable() {
					public void run() {
						pageLoaded(first, result);
					}
				});
			}
		}).start();
	}

	private void pageLoaded(boolean first, List<T> page) {
		loading = false;
		if (page != null) {
			if (first) {
				firstPage = false;
			}
			// an empty page changes nothing, so no row is bound again to ask for another
			if (!page.isEmpty()) {
				items.addAll(page);
				notifyDataSetChanged();
			}
		}
		// isAll is given every item so far, not just the new page. A failed request never sets
		// all, so the footer switches to its more child and a tap retries.
		all = page != null && isAll(items);
		if (all) {
			showLoading(false);
			footerShown = false;
		} else {
			flipFooter(1);
		}
	}

	private void flipFooter(int child) {
		// Does nothing until the subclass has set footerView, or when the footer has no child at
		// that index.
		if (footerView == null || footerView.getChildCount() <= child) {
			return;
		}
		footerView.setDisplayedChild(child);
		View more = footerView.findViewById(R.id.list_foot_more);
		// The tag marks that the click listener is already attached, so later flips do not add it
		// again.
		if (more != null && more.getTag() == null) {
			more.setTag(this);
			more.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					loadPage();
				}
			});
		}
	}
}
