// Stand-in for Umeng update's UmengUpdateListener (com.umeng.update): told the outcome of UmengUpdateAgent.update.
package com.umeng.update;

public interface UmengUpdateListener {
	/** status is one of UpdateStatus; response is set only with UpdateStatus.Yes. */
	void onUpdateReturned(int status, UpdateResponse response);
}
