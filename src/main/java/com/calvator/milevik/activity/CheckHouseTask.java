package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.HousePriceIndexResult;
import com.calvator.milevik.net.ApiClient;

/**
 * Asks api/price/getindex for the price index of the city, region or board (six months, the
 * deal counts, the regions' prices and recommended houses) and hands it to the screen's handler.
 */
public class CheckHouseTask extends AsyncTask<Void, Void, HousePriceIndexResult> {
	private final CheckHouseActivity activity;

	public CheckHouseTask(CheckHouseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected HousePriceIndexResult doInBackground(Void... params) {
		try {
			return ApiClient.request(activity.queryBean, HousePriceIndexResult.class, "api/price/getindex",
					activity, 0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(HousePriceIndexResult result) {
		if (result != null && "0".equals(result.getErrorCode())) {
			activity.priceResult = result;
			activity.handler.sendEmptyMessage(CheckHouseHandler.LOADED);
		} else {
			activity.handler.obtainMessage(CheckHouseHandler.FAILED, result != null ? result.getMsg() : null)
					.sendToTarget();
		}
	}
}
