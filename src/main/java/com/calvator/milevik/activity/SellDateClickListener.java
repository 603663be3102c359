package com.calvator.milevik.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.calvator.milevik.R;

import java.util.Calendar;

/**
 * The viewing-date row asks for the day from which the house can be seen, from today on; the day
 * shows in the row and goes into the listing's description.
 */
public class SellDateClickListener implements View.OnClickListener {
	private final SellActivity activity;

	public SellDateClickListener(SellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final TextView dateText = (TextView) v.findViewById(R.id.sell_date_text);
		Calendar today = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				dateText.setText(String.format("%04d-%02d-%02d", year, month + 1, day));
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		// from today's first moment: the calendar holds the day shown at midnight, and a later minimum throws
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		dialog.getDatePicker().setMinDate(today.getTimeInMillis());
		dialog.show();
	}
}
