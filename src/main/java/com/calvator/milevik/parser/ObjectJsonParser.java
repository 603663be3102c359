/*
 * Turns a JSON reply string into an instance of a ModelObj subclass by reflection. parse
 * normalizes the root: a bare array is wrapped under DEFAULT_LIST_KEY, and any other non-object is
 * rejected. fromObject then walks the class and its superclasses, finds each field's value through
 * keyOf and member, and passes it to convert. convert recurses into fromObject for nested models
 * and for collections or arrays whose types contain a model, and hands everything else to one
 * shared Gson. Syntax, shape and instantiation failures all reach the caller as IOException.
 */
package com.calvator.milevik.parser;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parses a JSON reply into the declared class. Each field is read from the key its @ApiField or
 * @ApiListField names (the field name when it has neither); a key found under another case is taken
 * too. Nested models and lists of models are parsed the same way, plain values by Gson.
 */
public class ObjectJsonParser<T extends ModelObj> {

	/**
	 * The key a reply that is a bare JSON array is read under.
	 */
	public static final String DEFAULT_LIST_KEY = "default";

	/**
	 * Shared by every parser instance; it only ever converts values without a model inside.
	 */
	private static final Gson GSON = new Gson();

	private final Class<T> clazz;

	public ObjectJsonParser(Class<T> clazz) {
		this.clazz = clazz;
	}

	/**
	 * @return null for an empty reply
	 * @throws IOException when the reply is not JSON of the declared shape
	 */
	public T parse(String rsp) throws IOException {
		// Whitespace-only input counts as empty too, so "  " returns null instead of failing to
		// parse.
		if (rsp == null || rsp.trim().length() == 0) {
			return null;
		}
		JsonElement root;
		try {
			root = JsonParser.parseString(rsp);
		} catch (JsonParseException e) {
			throw new IOException("无法解析的返回: " + rsp, e);
		}
		// A top-level array such as [{...},{...}] becomes {"default": [...]}, so the target class
		// needs a field keyed default, by annotation or by name, to receive it.
		if (root.isJsonArray()) {
			JsonObject wrapper = new JsonObject();
			wrapper.add(DEFAULT_LIST_KEY, root);
			root = wrapper;
		}
		// Bare primitives such as 42 or "ok" reach this check and are rejected.
		if (!root.isJsonObject()) {
			throw new IOException("无法解析的返回: " + rsp);
		}
		try {
			return fromObject(root.getAsJsonObject(), clazz);
		} catch (JsonParseException e) {
			throw new IOException(e);
		}
	}

	private static <M> M fromObject(JsonObject json, Class<M> cls) throws IOException {
		M obj = newInstance(cls);
		// Superclass fields are filled too, so fields declared on bases such as Response are
		// parsed as well; the walk stops before Object.
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				// Static, transient and compiler-generated fields are never read or written.
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
					continue;
				}
				String key = keyOf(field);
				JsonElement value = member(json, key);
				// A missing key or a JSON null leaves the field as the no-argument constructor set
				// it, instead of writing null over it.
				if (value == null || value.isJsonNull()) {
					continue;
				}
				try {
					// Needed because the model fields are private.
					field.setAccessible(true);
					field.set(obj, convert(value, field.getGenericType()));
				} catch (IllegalAccessException e) {
					throw new IOException(e);
				}
			}
		}
		return obj;
	}

	/**
	 * ApiField wins when a field carries both annotations; an unannotated field is looked up by
	 * its Java name.
	 */
	private static String keyOf(Field field) {
		ApiField apiField = field.getAnnotation(ApiField.class);
		if (apiField != null) {
			return apiField.value();
		}
		ApiListField listField = field.getAnnotation(ApiListField.class);
		if (listField != null) {
			return listField.value();
		}
		return field.getName();
	}

	/**
	 * Exact match first; otherwise the first key that is equal ignoring case, in the object's
	 * entry order, so "KeyWord" matches "keyword". If two keys differ only in case and neither
	 * matches exactly, the earlier one is used.
	 */
	private static JsonElement member(JsonObject json, String key) {
		JsonElement value = json.get(key);
		if (value != null) {
			return value;
		}
		for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(key)) {
				return entry.getValue();
			}
		}
		return null;
	}

	private static Object convert(JsonElement value, Type type) throws IOException {
		if (value == null || value.isJsonNull()) {
			return null;
		}
		Class<?> raw = rawType(type);
		// Any ModelObj subtype recurses into fromObject; a non-object value here, such as a
		// string, is an error rather than being skipped.
		if (ModelObj.class.isAssignableFrom(raw)) {
			if (!value.isJsonObject()) {
				throw new IOException("需要对象: " + value);
			}
			return fromObject(value.getAsJsonObject(), raw);
		}
		// Only collections whose type arguments mention a model take this path; List<String> and
		// the like go to Gson below.
		if (Collection.class.isAssignableFrom(raw) && containsModel(type)) {
			Type elementType = Object.class;
			if (type instanceof ParameterizedType) {
				elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
			}
			// Set-typed fields get an insertion-ordered LinkedHashSet and all other collections an
			// ArrayList, so the field's declared type must accept one of these.
			Collection<Object> list = Set.class.isAssignableFrom(raw)
					? new LinkedHashSet<Object>() : new ArrayList<Object>();
			// Each element goes back through convert, so List<List<Model>> nests, and a JSON null
			// in the array becomes a null entry.
			for (JsonElement item : asArray(value)) {
				list.add(convert(item, elementType));
			}
			return list;
		}
		// Model arrays such as Model[] are allocated at the exact component class, so the result
		// can be assigned to the field.
		if (raw.isArray() && containsModel(type)) {
			Type componentType = type instanceof GenericArrayType
					? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
			JsonArray items = asArray(value);
			// For a three-item JSON array this makes a length-3 array of the component's raw
			// class, filled in JSON order.
			Object array = Array.newInstance(rawType(componentType), items.size());
			for (int i = 0; i < items.size(); i++) {
				Array.set(array, i, convert(items.get(i), componentType));
			}
			return array;
		}
		// Everything without a model inside, such as strings, numbers, booleans, List<String> or
		// maps, is converted by Gson against the full generic type.
		return GSON.fromJson(value, type);
	}

	/**
	 * A single value where a list is declared, for example "Items": {...} for a List<Item>,
	 * becomes a one-element list instead of an error.
	 */
	private static JsonArray asArray(JsonElement value) {
		if (value.isJsonArray()) {
			return value.getAsJsonArray();
		}
		// a single element where a list is declared
		JsonArray array = new JsonArray();
		array.add(value);
		return array;
	}

	/**
	 * Searches the type tree: arrays by component, parameterized types by any argument, wildcards
	 * by their first upper bound. Type variables and anything else count as holding no model.
	 */
	private static boolean containsModel(Type type) {
		if (type instanceof Class) {
			Class<?> cls = (Class<?>) type;
			return cls.isArray() ? containsModel(cls.getComponentType()) : ModelObj.class.isAssignableFrom(cls);
		}
		if (type instanceof ParameterizedType) {
			for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
				if (containsModel(arg)) {
					return true;
				}
			}
			return false;
		}
		if (type instanceof GenericArrayType) {
			return containsModel(((GenericArrayType) type).getGenericComponentType());
		}
		if (type instanceof WildcardType) {
			return containsModel(((WildcardType) type).getUpperBounds()[0]);
		}
		return false;
	}

	/**
	 * Erases a Type to a Class that can be tested or instantiated. A generic array becomes the
	 * array class of its erased component, found by allocating a zero-length array; a wildcard
	 * becomes its first upper bound, and anything else becomes Object.
	 */
	private static Class<?> rawType(Type type) {
		if (type instanceof Class) {
			return (Class<?>) type;
		}
		if (type instanceof ParameterizedType) {
			return (Class<?>) ((ParameterizedType) type).getRawType();
		}
		if (type instanceof GenericArrayType) {
			return Array.newInstance(rawType(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		}
		if (type instanceof WildcardType) {
			return rawType(((WildcardType) type).getUpperBounds()[0]);
		}
		return Object.class;
	}

	/**
	 * Needs a no-argument constructor, which may be private; a missing or throwing constructor
	 * becomes an IOException naming the class.
	 */
	private static <M> M newInstance(Class<M> cls) throws IOException {
		try {
			Constructor<M> ctor = cls.getDeclaredConstructor();
			ctor.setAccessible(true);
			return ctor.newInstance();
		} catch (Exception e) {
			throw new IOException("无法创建 " + cls.getName(), e);
		}
	}
}
