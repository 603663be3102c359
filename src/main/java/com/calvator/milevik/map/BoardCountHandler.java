package com.calvator.milevik.map;

import android.content.Context;
import android.os.Message;

import com.calvator.milevik.bean.BoardCountResult;

/**
 * The board counts of the visible map: ANSWERED draws a count bubble on each board, FAILED and
 * NO_NETWORK (7) say why nothing was drawn.
 */
public class BoardCountHandler extends MapAnswerHandler {
	private final HouseMapActivity activity;

	public BoardCountHandler(HouseMapActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case ANSWERED:
			BoardCountResult result = activity.dealType == 2 ? activity.leaseBoardResult : activity.tradeBoardResult;
			if (agreed(result)) {
				activity.boardCounts = result.getBoardsCount();
				activity.drawBoardMarkers();
			}
			break;
		case FAILED:
		case NO_NETWORK:
			tellFailure(msg.what);
			break;
		}
	}
}
