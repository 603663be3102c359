// Stand-in for the view injector of the image loader / view injector library (com.lib.toolkit, obfuscated com.a.a.f_2).
package com.lib.toolkit;

import android.view.View;

import java.lang.reflect.Field;

public class ViewInjector {

	/**
	 * Sets every field of the holder (and of its superclasses) marked {@link ViewInject} to the
	 * view found under root by the annotation's id; a field whose id is not found stays null.
	 */
	public static void inject(Object holder, View root) {
		for (Class<?> type = holder.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View view = root.findViewById(inject.value());
				if (view == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(holder, view);
				} catch (IllegalAccessException | IllegalArgumentException e) {
					throw new RuntimeException("cannot inject " + type.getName() + "." + field.getName(), e);
				}
			}
		}
	}
}
