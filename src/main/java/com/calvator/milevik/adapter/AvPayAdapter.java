/*
 * Binds a list of CustomInfo entries to rows that each show an amount and a period number. getView
 * reads each entry's name as a decimal amount and its code as the period. Row views are recycled
 * through a holder kept in the view tag.
 */
package com.calvator.milevik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.CustomInfo;
import com.calvator.milevik.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AvPayAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * The constructor replaces this with the caller's list, so the adapter reads that same list
	 * rather than a copy.
	 */
	ArrayList<CustomInfo> items = new ArrayList<CustomInfo>();
	
	public AvPayAdapter(ArrayList<CustomInfo> items,Context context){
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.items = items;
		
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// A position at or past the end returns null instead of throwing.
		return position < getCount() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AvPayHolder holder = null;
		View v = convertView;
		// Only a newly inflated row looks up its two text views; a recycled row gets them back
		// from its tag.
		if (v == null) {
			v = inflater.inflate(R.layout.avpaylist_item, null);
			holder = new AvPayHolder(this, (byte) 0);
			holder.amount = (TextView) v.findViewById(R.id.customer_notice_amount_text);
			holder.period = (TextView) v.findViewById(R.id.customer_notice_period_text);
			v.setTag(holder);
		} else {
			holder = (AvPayHolder) v.getTag();
		}
		// The name string is rounded half-up to two places, so "12.345" becomes 12.35. doubleValue
		// drops trailing zeros, so "100" shows as 100.0 and not 100.00.
		double amount = Utils.str2bigDecimal(items.get(position).getName()).setScale( 2 , BigDecimal.ROUND_HALF_UP).doubleValue();
		holder.amount.setText(amount + "元");
		holder.period.setText("第" + items.get(position).getCode() + "期(月)");
		return v;
	}

}
