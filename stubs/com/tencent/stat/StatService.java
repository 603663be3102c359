// Stand-in for Tencent MTA's StatService (com.tencent.stat): records custom events instead of reporting them.
package com.tencent.stat;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StatService {
	private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	/** Records the event as "id" followed by its arguments, e.g. "onCreate []". */
	public static void trackCustomEvent(Context context, String eventId, String... args) {
		events.add(eventId + " " + Arrays.toString(args));
	}
}
