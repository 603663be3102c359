// Stands in for the app's API server (replacement server): pages of a list (page numbers from 1).
package server;

import java.util.ArrayList;
import java.util.List;

final class Paging {

	private Paging() {
	}

	static <T> List<T> page(List<T> all, long pi, int ps) {
		long from = (Math.max(1, pi) - 1) * ps;
		if (from >= all.size()) {
			return new ArrayList<T>();
		}
		return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + ps)));
	}

	static long pages(long total, int ps) {
		return ps <= 0 ? 0 : (total + ps - 1) / ps;
	}

	/** Family A page fields: {TotalCount, TotalPage, List}. */
	static J a(List<?> all, long pi, int ps) {
		return J.j().p("TotalCount", all.size()).p("TotalPage", pages(all.size(), ps)).p("List", page(all, pi, ps));
	}
}
