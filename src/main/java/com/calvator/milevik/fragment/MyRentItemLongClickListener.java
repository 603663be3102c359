package com.calvator.milevik.fragment;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.BasePublish;

/**
 * A long press on a house to let keeps it as the selected one and lets the list show its
 * context menu: 0 "重新发布" (cancel, then publish it again), 1 "取消发布". The fragment's
 * onContextItemSelected acts on the choice.
 */
public class MyRentItemLongClickListener implements AdapterView.OnItemLongClickListener,
		View.OnCreateContextMenuListener {
	private final MyRentListFragment fragment;

	public MyRentItemLongClickListener(MyRentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (!(item instanceof BasePublish)) {
			return true;
		}
		fragment.selectedPublish = (BasePublish) item;
		parent.setOnCreateContextMenuListener(this);
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle(fragment.selectedPublish.getBuildingName());
		menu.add(0, 0, 0, R.string.publish_republish);
		menu.add(0, 1, 1, R.string.publish_cancel);
	}
}
