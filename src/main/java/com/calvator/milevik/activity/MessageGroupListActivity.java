/*
 * Lists the subject group records of one type from the application's dbCache and rebuilds the list
 * on every resume, so records added elsewhere appear. Each record becomes a row with its title,
 * its content and a time to the minute. A long press asks for confirmation, then deletes the
 * record by its id and rebuilds the list. The groups field and the adapter rows come from the same
 * showGroups call, so a row's position indexes groups directly.
 */
package com.calvator.milevik.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.model.SubjectGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The user's 求购 (type 4) or 求租 (type 5) requests sent to brokers, newest first, as kept in the
 * subject group history; "新增" composes another one, a long press deletes one.
 */
public class MessageGroupListActivity extends BaseActivity implements View.OnClickListener {
	private int type;
	private ListView mListView;
	private TextView mEmptyText;
	private List<SubjectGroup> groups = new ArrayList<SubjectGroup>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_group_list);
		// With no extra the type is 4; any type other than 5 gets the 求购 title.
		type = getIntent().getIntExtra("type", 4);
		((TextView) findViewById(R.id.message_group_list_txt)).setText(type == 5 ? "我的求租" : "我的求购");
		mListView = (ListView) findViewById(R.id.message_group_list_view);
		mEmptyText = (TextView) findViewById(R.id.message_group_list_empty);
		findViewById(R.id.message_group_list_backBtn).setOnClickListener(this);
		findViewById(R.id.message_group_list_add).setOnClickListener(this);
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(MessageGroupListActivity.this).setTitle("删除该需求")
						.setMessage(groups.get(position).getContent())
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// The record is looked up again at confirm time; deleting it then
								// calling showGroups refreshes both groups and the rows.
								mApplication.dbCache.deleteSubjectGroupRecord(groups.get(position).getId(), true);
								showGroups();
							}
						}).setNegativeButton("取消", null).show();
				return true;
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A request added on the compose screen shows on return.
		showGroups();
	}

	private void showGroups() {
		// The field is replaced, not appended to, so positions always match the adapter built just
		// below.
		groups = mApplication.dbCache.getSubjectGroupRecords(type);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (SubjectGroup group : groups) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", group.getTitle());
			map.put("content", group.getContent());
			// The timestamp is in seconds and Date takes milliseconds; for example, 1000 seconds
			// becomes 1000000 ms.
			map.put("time", format.format(new Date(group.getTimestamp() * 1000L)));
			data.add(map);
		}
		// The three keys fill the item layout's title, content and time views in the same order.
		mListView.setAdapter(new SimpleAdapter(this, data, R.layout.message_group_item,
				new String[] { "title", "content", "time" }, new int[] { R.id.message_group_item_title,
						R.id.message_group_item_content, R.id.message_group_item_time }));
		// The empty text shows only when there are no records of this type.
		mEmptyText.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Any other click comes from the back button and closes the screen.
		if (v.getId() == R.id.message_group_list_add) {
			Intent intent = new Intent(this, MessageGroupAddActivity.class);
			// The compose screen gets the same type, so a new request lands in this list when
			// onResume rebuilds it.
			intent.putExtra("type", type);
			startActivity(intent);
		} else {
			finish();
		}
	}
}
