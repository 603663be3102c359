package com.calvator.milevik.fragment;

import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;

import com.calvator.milevik.R;

/**
 * A long press on a collected new house offers "删除" (context menu item 0, handled by the fragment's
 * onContextItemSelected).
 */
public class NewItemLongClickListener implements AdapterView.OnItemLongClickListener,
		View.OnCreateContextMenuListener {
	private final CollectorNewFragment fragment;

	public NewItemLongClickListener(CollectorNewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		parent.setOnCreateContextMenuListener(this);
		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, fragment.getString(R.string.detail_delete));
	}
}
