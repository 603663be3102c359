/*
 * Offers the current city's cached rent sections in a dialog. The choice goes straight into the
 * fragment's onActivityResult as request 0, the same path a picker activity's answer takes.
 */
package com.calvator.milevik.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.calvator.milevik.bean.PriceSection;
import com.calvator.milevik.data.DataCache;
import com.calvator.milevik.utils.LoadingDataUtils;

import java.util.ArrayList;

/**
 * The rent filter of the rentals list: the rent sections ("不限" first) are offered in a picker;
 * the pick comes back like a picker's answer to request 0 (priceCode, priceName).
 */
public class PriceFilterClickListener implements View.OnClickListener {
	private final BusHouseListFragment fragment;

	public PriceFilterClickListener(BusHouseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The 2 passed here and to loadPrices selects the same kind of section list in both calls.
		final ArrayList<PriceSection> prices = new DataCache(fragment.getActivity(), fragment.app.getCity())
				.getPriceSections(2);
		// When nothing is cached yet, a load is started but the dialog still opens right away,
		// holding only 不限.
		if (prices.isEmpty()) {
			LoadingDataUtils.loadPrices(fragment.getActivity(), fragment.token, fragment.app, 2,
					"api/lease/getpricessection");
		}
		// Index 0 is 不限, so the picked index which maps to prices.get(which - 1). Example: with
		// three sections, picking item 2 sends the second section.
		String[] names = new String[prices.size() + 1];
		names[0] = "不限";
		for (int i = 0; i < prices.size(); i++) {
			names[i + 1] = prices.get(i).getLabel();
		}
		new AlertDialog.Builder(fragment.getActivity()).setTitle("租金")
				.setItems(names, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent data = new Intent();
						// Choosing 不限 (which 0) sends an Intent without priceCode or priceName.
						if (which > 0) {
							data.putExtra("priceCode", prices.get(which - 1).getSection());
							data.putExtra("priceName", prices.get(which - 1).getLabel());
						}
						fragment.onActivityResult(0, 0, data);
					}
				}).show();
	}
}
