// Stands in for the app's API server (replacement server): builds the JSON replies.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collection;

final class J {

	static final Gson GSON = new Gson();

	final JsonObject o = new JsonObject();

	static J j() {
		return new J();
	}

	J p(String key, Object value) {
		o.add(key, tree(value));
		return this;
	}

	/** Adds every field of another object. */
	J all(JsonObject other) {
		for (java.util.Map.Entry<String, JsonElement> e : other.entrySet()) {
			o.add(e.getKey(), e.getValue());
		}
		return this;
	}

	static JsonElement tree(Object v) {
		if (v == null) {
			return JsonNull.INSTANCE;
		}
		if (v instanceof JsonElement) {
			return (JsonElement) v;
		}
		if (v instanceof J) {
			return ((J) v).o;
		}
		if (v instanceof Number) {
			return new JsonPrimitive((Number) v);
		}
		if (v instanceof String) {
			return new JsonPrimitive((String) v);
		}
		if (v instanceof Boolean) {
			return new JsonPrimitive((Boolean) v);
		}
		if (v instanceof Collection) {
			JsonArray a = new JsonArray();
			for (Object x : (Collection<?>) v) {
				a.add(tree(x));
			}
			return a;
		}
		return GSON.toJsonTree(v);
	}

	static double r2(double d) {
		return Math.round(d * 100) / 100.0;
	}

	static double r1(double d) {
		return Math.round(d * 10) / 10.0;
	}
}
