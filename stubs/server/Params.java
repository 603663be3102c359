// Stands in for the app's API server (replacement server): the request's parameters, read by name without regard to case.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Params {

	final JsonObject o;

	Params(JsonObject o) {
		this.o = o == null ? new JsonObject() : o;
	}

	/** Query string and body merged: a JSON body as it is, any other body as form fields. */
	static Params parse(String query, String body) {
		JsonObject o = new JsonObject();
		form(o, query);
		if (body != null) {
			String b = body.trim();
			if (b.startsWith("{")) {
				try {
					JsonObject j = JsonParser.parseString(b).getAsJsonObject();
					for (Map.Entry<String, JsonElement> e : j.entrySet()) {
						o.add(e.getKey(), e.getValue());
					}
				} catch (RuntimeException e) {
					form(o, b);
				}
			} else {
				form(o, b);
			}
		}
		return new Params(o);
	}

	private static void form(JsonObject o, String s) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = dec(i < 0 ? pair : pair.substring(0, i));
			String v = i < 0 ? "" : dec(pair.substring(i + 1));
			o.add(k, new JsonPrimitive(v));
		}
	}

	private static String dec(String s) {
		try {
			return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
		} catch (Exception e) {
			return s;
		}
	}

	JsonElement raw(String... names) {
		for (String n : names) {
			JsonElement e = o.get(n);
			if (e == null) {
				for (Map.Entry<String, JsonElement> en : o.entrySet()) {
					if (en.getKey().equalsIgnoreCase(n)) {
						e = en.getValue();
						break;
					}
				}
			}
			if (e != null && !e.isJsonNull()) {
				if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().isEmpty()) {
					continue;
				}
				return e;
			}
		}
		return null;
	}

	boolean has(String... names) {
		return raw(names) != null;
	}

	String str(String... names) {
		JsonElement e = raw(names);
		if (e == null) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	Double dbl(String... names) {
		JsonElement e = raw(names);
		if (e == null || !e.isJsonPrimitive()) {
			return null;
		}
		try {
			return Double.valueOf(e.getAsString().trim());
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	Long lng(String... names) {
		Double d = dbl(names);
		return d == null ? null : Long.valueOf(Math.round(d));
	}

	Integer integer(String... names) {
		Double d = dbl(names);
		return d == null ? null : Integer.valueOf((int) Math.round(d));
	}

	long lng(long def, String... names) {
		Long l = lng(names);
		return l == null ? def : l;
	}

	int integer(int def, String... names) {
		Integer i = integer(names);
		return i == null ? def : i;
	}

	/** True only for a JSON true or the text "true"/"1". */
	boolean flag(String... names) {
		JsonElement e = raw(names);
		if (e == null || !e.isJsonPrimitive()) {
			return false;
		}
		String s = e.getAsString().trim();
		return s.equalsIgnoreCase("true") || s.equals("1");
	}

	Boolean bool(String... names) {
		JsonElement e = raw(names);
		if (e == null || !e.isJsonPrimitive()) {
			return null;
		}
		return flag(names);
	}

	/** A nested object, also when it came as JSON text (a form field or a string value). */
	Params obj(String... names) {
		JsonElement e = raw(names);
		if (e == null) {
			return null;
		}
		if (e.isJsonObject()) {
			return new Params(e.getAsJsonObject());
		}
		if (e.isJsonPrimitive()) {
			try {
				JsonElement j = JsonParser.parseString(e.getAsString());
				if (j.isJsonObject()) {
					return new Params(j.getAsJsonObject());
				}
			} catch (RuntimeException ex) {
				return null;
			}
		}
		return null;
	}

	List<Long> longs(String... names) {
		List<Long> out = new ArrayList<Long>();
		JsonElement e = raw(names);
		if (e == null) {
			return out;
		}
		if (e.isJsonPrimitive()) {
			for (String s : e.getAsString().replace("[", "").replace("]", "").split(",")) {
				try {
					out.add(Long.valueOf(s.trim()));
				} catch (NumberFormatException ex) {
					// skipped
				}
			}
		} else if (e.isJsonArray()) {
			JsonArray a = e.getAsJsonArray();
			for (JsonElement x : a) {
				try {
					out.add(x.getAsLong());
				} catch (RuntimeException ex) {
					// skipped
				}
			}
		}
		return out;
	}
}
