/*
 * First step in loading the house detail, run off the main thread. The request goes to the
 * endpoint that matches activity.type. The result, even when null, is stored before the handler
 * gets 0 or 1, and on 0 the handler goes on to ask for the surroundings.
 */
package com.calvator.milevik.activity;

import android.os.AsyncTask;

import com.calvator.milevik.bean.HouseDetailResultBean;
import com.calvator.milevik.bean.LeaseDetailResultBean;
import com.calvator.milevik.bean.NewDetailResultBean;
import com.calvator.milevik.bean.TradeDetailResultBean;
import com.calvator.milevik.net.ApiClient;

/**
 * Loads the house (api/trade|lease|new/getdetail, by type) into detailResult; the handler gets 0
 * when it came, 1 when not (detailResult then holds the server's message, if any).
 */
public class DetailPageTask extends AsyncTask<Void, Void, HouseDetailResultBean> {
	private final NewDetailPageActivity activity;

	public DetailPageTask(NewDetailPageActivity activity) {
		this.activity = activity;
	}

	@Override
	protected HouseDetailResultBean doInBackground(Void... params) {
		try {
			// Type 2 goes to the lease endpoint and type 3 to the new-house endpoint; every other
			// value, unknown ones included, goes to trade.
			switch (activity.type) {
			case 2:
				return ApiClient.request(activity.detailRequest(), LeaseDetailResultBean.class, "api/lease/getdetail",
						activity, 0);
			case 3:
				return ApiClient.request(activity.detailRequest(), NewDetailResultBean.class, "api/new/getdetail",
						activity, 0);
			default:
				return ApiClient.request(activity.detailRequest(), TradeDetailResultBean.class, "api/trade/getdetail",
						activity, 0);
			}
		} catch (Exception e) {
			// Any exception, whether from building the request or from the call, becomes null, and
			// onPostExecute reports that as 1.
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(HouseDetailResultBean result) {
		activity.detailResult = result;
		activity.handler.sendEmptyMessage(result != null && "0".equals(result.getErrorCode()) ? 0 : 1);
	}
}
