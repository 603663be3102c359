package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.R;
import com.calvator.milevik.bean.BoardCountResult;
import com.calvator.milevik.callback.DataHandler;
import com.calvator.milevik.utils.ToastUtils;
import com.calvator.milevik.utils.Utils;

/**
 * The board counts of the visible map: ANSWERED draws a count bubble on each board, FAILED and
 * NO_NETWORK (7) say why nothing was drawn.
 */
public class BoardCountHandler extends DataHandler {
	static final int ANSWERED = 0;
	static final int FAILED = 1;
	static final int NO_NETWORK = 7;

	private final HouseMapActivity activity;
	private final Context context;

	public BoardCountHandler(HouseMapActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			BoardCountResult result = activity.dealType == 2 ? activity.leaseBoardResult : activity.tradeBoardResult;
			if ("0".equals(result.getErrorCode())) {
				activity.boardCounts = result.getBoardsCount();
				activity.drawBoardMarkers();
			} else {
				ToastUtils.showToast(context, Utils.isNullOrEmpty(result.getMsg())
						? context.getString(R.string.maps_load_failed) : result.getMsg());
			}
			break;
		case FAILED:
			ToastUtils.showToast(context, R.string.maps_load_failed);
			break;
		case NO_NETWORK:
			ToastUtils.showToast(context, R.string.maps_no_network);
			break;
		}
	}
}
