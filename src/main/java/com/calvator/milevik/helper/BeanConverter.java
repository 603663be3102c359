package com.calvator.milevik.helper;

import com.google.gson.Gson;

/**
 * 实体对象转换：同名字段按JSON往返复制到目标类型
 */
public class BeanConverter {

	private static final Gson GSON = new Gson();

	public static <T> T convert(Object src, Class<T> cls) {
		if (src == null) {
			return null;
		}
		return GSON.fromJson(GSON.toJsonTree(src), cls);
	}

}
