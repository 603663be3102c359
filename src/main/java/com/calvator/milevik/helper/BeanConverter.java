/*
 * Copies fields by name with reflection. convert walks the target class and its superclasses, and
 * find looks up the same name in the source's hierarchy, taking the subclass's field first. adapt
 * fits each non-null value to the target field's type, with wrap mapping primitive types to their
 * boxes so numbers can be converted.
 */
package com.calvator.milevik.helper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 实体对象转换：新建目标类型的对象，把源对象中同名且类型相容的字段值复制过去（数字类型之间按值转换）
 */
public class BeanConverter {

	/**
	 * @throws IllegalAccessException when the target type cannot be created or a field not written
	 */
	public static <T> T convert(Object src, Class<T> cls) throws IllegalAccessException {
		if (src == null) {
			return null;
		}
		T target;
		try {
			// Needs an accessible no-argument constructor. An InstantiationException is rethrown
			// as IllegalAccessException with the cause attached, so callers handle one exception
			// type.
			target = cls.newInstance();
		} catch (InstantiationException e) {
			IllegalAccessException failure = new IllegalAccessException("cannot create " + cls.getName());
			failure.initCause(e);
			throw failure;
		}
		for (Class<?> type = cls; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
						|| field.isSynthetic()) {
					continue;
				}
				Field from = find(src.getClass(), field.getName());
				if (from == null) {
					continue;
				}
				from.setAccessible(true);
				Object value = from.get(src);
				// A null source value leaves the new object's field at its default.
				if (value == null) {
					continue;
				}
				value = adapt(value, field.getType());
				if (value != null) {
					field.setAccessible(true);
					field.set(target, value);
				}
			}
		}
		return target;
	}

	private static Field find(Class<?> type, String name) {
		for (; type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equals(name) && !Modifier.isStatic(field.getModifiers())) {
					return field;
				}
			}
		}
		return null;
	}

	private static Object adapt(Object value, Class<?> to) {
		if (to.isInstance(value)) {
			return value;
		}
		if (!(value instanceof Number)) {
			// A non-number passes only if it already fits the field; a primitive boolean field
			// accepts a Boolean this way. Anything else returns null, and the field is skipped.
			return to.isPrimitive() && wrap(to).isInstance(value) ? value : null;
		}
		Number n = (Number) value;
		Class<?> w = wrap(to);
		// Numbers convert by value. For example, a Long 3000000000 copied into an int field
		// becomes -1294967296. Byte fields and other number classes get null.
		if (w == Long.class) {
			return n.longValue();
		} else if (w == Integer.class) {
			return n.intValue();
		} else if (w == Double.class) {
			return n.doubleValue();
		} else if (w == Float.class) {
			return n.floatValue();
		} else if (w == Short.class) {
			return n.shortValue();
		}
		return null;
	}

	private static Class<?> wrap(Class<?> type) {
		if (type == long.class) {
			return Long.class;
		} else if (type == int.class) {
			return Integer.class;
		} else if (type == double.class) {
			return Double.class;
		} else if (type == float.class) {
			return Float.class;
		} else if (type == short.class) {
			return Short.class;
		} else if (type == boolean.class) {
			return Boolean.class;
		}
		return type;
	}
}
